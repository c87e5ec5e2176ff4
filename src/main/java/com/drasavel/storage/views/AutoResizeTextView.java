/*
 * Text view that refits its text size when its width or its text changes. fitText measures the
 * text with a copy of the paint and steps down one pixel at a time from the size read at
 * construction, until the text fits or half that size is reached. The start is always that fixed
 * size, so shorter text grows back.
 */
package com.drasavel.storage.views;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * A single-line text view that shrinks its text, down to half the layout's size, until it fits
 * its width.
 */
public class AutoResizeTextView extends CustomTextView {

    private final float maxTextSize;

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read after the super constructor applied the layout's size, so it is the upper bound of
        // every later fit.
        maxTextSize = getTextSize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText(w);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Runs once from the super constructor, before maxTextSize is set.
        if (maxTextSize > 0) {
            fitText(getWidth());
        }
    }

    private void fitText(int width) {
        int available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Before layout the width is 0, so fitting waits for onSizeChanged.
        if (available <= 0) {
            return;
        }
        TextPaint paint = new TextPaint(getPaint());
        String text = getText().toString();
        float size = maxTextSize;
        paint.setTextSize(size);
        // With a 40 px maximum, the loop stops at 20 px even if the text still overflows.
        while (size > maxTextSize / 2 && paint.measureText(text) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        // Skips a redundant setTextSize, which would ask for a new layout.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
