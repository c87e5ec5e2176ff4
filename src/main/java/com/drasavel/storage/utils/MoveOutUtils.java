/*
 * Asks for confirmation in a dialog naming the unit, and only its send button calls
 * ApiService.moveOut. The callback then shows a second dialog with the server's message, or with
 * the error text when no message came back. Dismissing the first dialog sends nothing.
 */
package com.drasavel.storage.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.drasavel.storage.R;
import com.drasavel.storage.models.Unit;
import com.drasavel.storage.services.ApiService;

/**
 * The move-out notice: confirmed first, then sent for the unit; the server's answer is shown.
 */
public class MoveOutUtils {

    /**
     * The unit must be non-null, since its name is read before any dialog shows.
     */
    public static void doMoveOut(Activity activity, Unit unit) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.move_out_title)
                .setMessage(activity.getString(R.string.move_out_confirm, unit.unitName))
                .setNegativeButton(R.string.dismiss, null)
                .setPositiveButton(R.string.move_out_send, (dialog, which) ->
                        ApiService.moveOut(unit, (message, error) -> {
                            // The answer comes back later, so a screen the user has already left
                            // gets no dialog and the result is dropped.
                            if (activity.isFinishing()) {
                                return;
                            }
                            new AlertDialog.Builder(activity)
                                    .setTitle(R.string.move_out_title)
                                    .setMessage(message != null ? message : error)
                                    .setPositiveButton(R.string.dismiss, null)
                                    .show();
                        }))
                .show();
    }
}
