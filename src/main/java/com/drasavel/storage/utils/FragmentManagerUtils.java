package com.drasavel.storage.utils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class FragmentManagerUtils {

    /**
     * Pops every entry of the activity's fragment back stack at once.
     */
    public static void clearBackStack(FragmentActivity activity) {
        activity.getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
