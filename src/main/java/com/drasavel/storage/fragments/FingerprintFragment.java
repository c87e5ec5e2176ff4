/*
 * Both buttons end in done, which records that the offer was seen and pops the parent fragment
 * manager's back stack. Only the enable button also stores the fingerprint_enabled flag.
 */
package com.drasavel.storage.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.drasavel.storage.databinding.FingerprintSetupBinding;

/**
 * Offers fingerprint sign-in once. Enable or skip marks the offer as seen and returns home.
 */
public class FingerprintFragment extends BaseFragment {

    public static FingerprintFragment getInstance() {
        return new FingerprintFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FingerprintSetupBinding binding = FingerprintSetupBinding.inflate(inflater, container, false);
        binding.enable.setOnClickListener(v -> {
            // The key is a plain string here, so any code that reads the flag must use the same
            // spelling.
            prefsHelper.setBoolean("fingerprint_enabled", true);
            done();
        });
        binding.skip.setOnClickListener(v -> done());
        return binding.getRoot();
    }

    private void done() {
        prefsHelper.setSeenFingerPrintDialog();
        getParentFragmentManager().popBackStack();
    }
}
