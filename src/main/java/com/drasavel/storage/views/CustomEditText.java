package com.drasavel.storage.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A edit text in the app font: the layout's "font" attribute, else FontUtils' default.
 */
public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontUtils.setCustomFont(this, context, attrs);
    }
}
