package com.drasavel.storage.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The arrow at the end of a list row that leads on; its text comes from the layout.
 */
public class DisclosureView extends AppCompatTextView {

    public DisclosureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
