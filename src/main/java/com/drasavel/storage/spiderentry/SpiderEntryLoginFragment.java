/*
 * Sign-in screen fragment that only inflates its layout and keeps no state of its own.
 */
package com.drasavel.storage.spiderentry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drasavel.storage.R;
import com.drasavel.storage.fragments.BaseFragment;

/**
 * Sign-in screen of the SpiderEntry app (spiderentry_login_fragment). Nothing starts it yet.
 */
public class SpiderEntryLoginFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.spiderentry_login_fragment, container, false);
    }
}
