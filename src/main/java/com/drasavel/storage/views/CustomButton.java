package com.drasavel.storage.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button in the app font: the layout's "font" attribute, else FontUtils' default.
 */
public class CustomButton extends AppCompatButton {

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontUtils.setCustomFont(this, context, attrs);
    }
}
