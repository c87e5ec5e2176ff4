// Stand-in for Fast Android Networking (not served by any registry), written from its callers in
// DrasaVelApiService.
package com.androidnetworking.common;

/**
 * A request's priority. OkHttp has no priorities, so it is accepted and not used.
 */
public enum Priority {
    HIGH
}
