package com.drasavel.storage.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * A check box in the app font: the layout's "font" attribute, else FontUtils' default.
 */
public class CustomCheckbox extends AppCompatCheckBox {

    public CustomCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontUtils.setCustomFont(this, context, attrs);
    }
}
