package com.drasavel.storage.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import java.lang.ref.SoftReference;
import java.util.Hashtable;

public class FontUtils {

    public static final Hashtable<String, SoftReference<Typeface>> fontCache = new Hashtable<>();

    public static void setCustomFont(View view, Context context, AttributeSet attributeSet) {

        if (attributeSet == null)
            return;

        String customFont = "";

        // Only a "font" attribute that is a resource reference counts. A literal value gives ID 0
        // and is skipped. If the attribute appears twice, the last one wins.
        for (int i = 0; i < attributeSet.getAttributeCount(); i++) {
            if (attributeSet.getAttributeName(i).equals("font")) {
                int attribResourceId = attributeSet.getAttributeResourceValue(i, 0);

                if (attribResourceId != 0) {
                    customFont = context.getResources().getString(attribResourceId);
                }
            }
        }

        setCustomFont(view, context, customFont);
    }

    public static boolean setCustomFont(View view, Context context, String customFont) {

        // Empty or null falls back to "Metropolis-Regular.otf", loaded from assets/fonts.
        if (TextUtils.isEmpty(customFont))
            customFont = "Metropolis-Regular.otf";

        try {
            Typeface typeface = getFont(context, customFont);
            // Button extends TextView, so it takes the first branch. Any other view fails the
            // cast, and the method returns false.
            if (view instanceof TextView) {
                ((TextView) view).setTypeface(typeface);
            } else {
                //Button
                ((Button) view).setTypeface(typeface);
            }
        } catch (Exception ignored) {//ignore
            return false;
        }
        return true;
    }

    public static Typeface getFont(Context context, String name) {

        // Locking the cache lets concurrent callers for the same name share one load. Soft
        // references let the VM drop unused typefaces under memory pressure, and they are reloaded
        // on the next call.
        synchronized (fontCache) {
            if (fontCache.get(name) != null) {
                SoftReference<Typeface> ref = fontCache.get(name);
                if (ref.get() != null) {
                    return ref.get();
                }
            }

            // createFromAsset throws if "fonts/" + name is missing. Nothing is cached in that
            // case.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + name);
            fontCache.put(name, new SoftReference<>(typeface));

            return typeface;

        }
    }

    /**
     * Used to set a custom style for a span
     *
     * @param context The context to use
     * @param message The message to use
     * @param start The index start
     * @param end The index end
     * @param fontId The font Id
     * @param textSize The font size
     * @param fontStyle The style
     */
    public static SpannableString setStyleSpan(
            Context context,
            String message,
            int start,
            int end,
            int fontId,
            int textSize,
            int fontStyle) {

        // Create the initial span
        SpannableString spannableString = new SpannableString(message);

        // Apply font and style
        Typeface tf = ResourcesCompat.getFont(context, fontId);
        // The font's typeface goes first, so the style span below derives its style from it.
        // start and end must satisfy 0 <= start <= end <= message length.
        spannableString.setSpan(new MetricAffectingSpan() {
            @Override
            public void updateMeasureState(TextPaint paint) {
                paint.setTypeface(tf);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setTypeface(tf);
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(fontStyle), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // The true flag makes textSize a dp value: 16 gives 16dp.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSize, true);
        spannableString.setSpan(sizeSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableString;
    }
}
