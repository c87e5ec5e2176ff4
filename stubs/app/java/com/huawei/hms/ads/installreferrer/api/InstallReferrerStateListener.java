package com.huawei.hms.ads.installreferrer.api;

/**
 * A stand-in for the Huawei install referrer interface, which no registry serves: Branch names it when its
 * session starts, and without it Branch fails to load on the JVM. Nothing implements or calls it.
 */
public interface InstallReferrerStateListener {
}
