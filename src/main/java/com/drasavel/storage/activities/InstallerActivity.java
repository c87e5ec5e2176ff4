package com.drasavel.storage.activities;

import android.view.ViewGroup;

import com.drasavel.storage.BaseFragmentActivity;
import com.drasavel.storage.R;

/**
 * Screen for installers, reached with code 90001: shows activity_installer in the fragment area.
 */
public class InstallerActivity extends BaseFragmentActivity {

    @Override
    protected void setUpActivity() {
        ViewGroup container = findViewById(R.id.fragment);
        container.removeAllViews();
        getLayoutInflater().inflate(R.layout.activity_installer, container, true);
    }

    @Override
    protected boolean hasFloatingNav() {
        return false;
    }
}
