package com.drasavel.storage;

import androidx.fragment.app.Fragment;

/**
 * What a hosted fragment asks of its activity: swap fragments, set the title and show or hide the
 * floating home button.
 */
public interface ActivityCallbacks {

    void setFabVisibility(boolean show);

    void setFragment(Fragment fragment);

    void setFragment(Fragment fragment, boolean backstack, String name);

    void setActionBarTitle(String title, boolean enableBackButton);

    void setActionBarTitle(int resId, boolean enableBackButton);
}
