/*
 * A ProgressBar coloured from a theme key. The tintColorKey XML attribute names a colour that
 * ThemeManager resolves, and that colour tints the indeterminate drawable and the progress layer
 * with SRC_IN, which keeps each drawable's shape and alpha but replaces its colour. Tinting
 * happens once, in the attribute constructor; no key, or a colour that resolves to
 * Color.TRANSPARENT, leaves the default drawables.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.annotation.ColorInt;

import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.theme.ThemeManager;

public class ThemedProgressBar extends ProgressBar {

    String tintColorKey;

    public ThemedProgressBar(Context context) {
        super(context);
    }

    public ThemedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ThemedProgressBar);
            this.tintColorKey = a.getString(R.styleable.ThemedProgressBar_tintColorKey);
            applyTints(attrs);
            // The key was already copied into a String, so the TypedArray can be released right
            // after tinting.
            a.recycle();
        }
    }

    private void applyTints(AttributeSet attrs) {
        tintIndeterminateDrawable();
        tintProgressDrawable();
    }

    private void tintIndeterminateDrawable() {
        if (tintColorKey != null) {
            @ColorInt int tintColor = ThemeManager.getColorValue(tintColorKey);
            if (tintColor != Color.TRANSPARENT) {
                Drawable d = getIndeterminateDrawable();
                d.setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN));
                setIndeterminateDrawable(d);
            }
        }
    }

    private void tintProgressDrawable() {
        if (tintColorKey != null) {
            @ColorInt int tintColor = ThemeManager.getColorValue(tintColorKey);
            if (tintColor != Color.TRANSPARENT) {
                Drawable d = getProgressDrawable();
                // Only a LayerDrawable whose android.R.id.progress layer is a ScaleDrawable gets
                // tinted. Background and secondary-progress layers keep their colours, and any
                // other drawable is left untouched.
                if (d instanceof LayerDrawable) {
                    Drawable progress = ((LayerDrawable) d).findDrawableByLayerId(android.R.id.progress);
                    if (progress != null) {
                        if (progress instanceof ScaleDrawable)
                            ((ScaleDrawable)progress).setColorFilter(new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN));
                    }
                }

            }
        }
    }
}
