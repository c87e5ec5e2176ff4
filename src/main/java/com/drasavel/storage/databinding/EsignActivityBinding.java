/*
 * Ties the esign_activity layout to a holder for its LinearLayout root and the single WebView
 * inside it. inflate builds the tree and passes the root to bind. bind finds the WebView by id and
 * throws, naming the id, if it is absent.
 */
package com.drasavel.storage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drasavel.storage.R;

public final class EsignActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WebView webView;

    private EsignActivityBinding(@NonNull LinearLayout rootView, @NonNull WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EsignActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so the returned root is detached and the caller must add it to a
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EsignActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the inflated view, not the parent, is what bind receives.
        // Attaching is done below only on request.
        View root = inflater.inflate(R.layout.esign_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EsignActivityBinding bind(@NonNull View rootView) {
        // With a single required child, this check throws directly instead of using a labeled
        // block.
        int id = R.id.web_view;
        WebView webView = ViewBindings.findChildViewById(rootView, id);
        if (webView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast runs only after the WebView is found, so a non-LinearLayout root throws
        // ClassCastException here.
        return new EsignActivityBinding((LinearLayout) rootView, webView);
    }
}
