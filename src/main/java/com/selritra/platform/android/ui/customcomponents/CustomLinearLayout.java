/*
 * A LinearLayout that recolors its background drawable from theme keys given as XML attributes.
 * The two-argument constructor reads a border-color key, a background-color key and a stroke
 * width, then applies the stroke and the fill once. Each step runs only when its key is set, the
 * theme returns a nonzero color and the background is a GradientDrawable. The one-argument
 * constructor applies no theming.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.theme.ThemeManager;

public class CustomLinearLayout extends LinearLayout{
    /**
     * Theme keys passed to ThemeManager; a null key, when the attribute is absent, skips that
     * step.
     */
    String borderColorKey;
    String backgroundColorKey;
    /**
     * Border width in dp; it defaults to 0 when the attribute is missing.
     */
    float strokeWidth;
    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomLinearLayout);
            borderColorKey = typedArray.getString(R.styleable.CustomLinearLayout_borderColorKey);
            backgroundColorKey = typedArray.getString(R.styleable.CustomLinearLayout_backgroundColorKey);
            strokeWidth  = typedArray.getFloat(R.styleable.CustomLinearLayout_strokeWidthKey, 0F);
            applyThemeColors();
            typedArray.recycle();
        }
    }

    /**
     * Applies background color theming if the background is a GradientDrawable.
     */
    private void applyBackgroundColor() {
        if (backgroundColorKey != null) {
            int backgroundColor = ThemeManager.getColorValue(backgroundColorKey);
            // A color value of 0 is treated as "no themed color", and the XML background is left
            // as it is.
            if (backgroundColor != 0) {
                Drawable background = this.getBackground();
                if (background instanceof GradientDrawable) {
                    ((GradientDrawable) background).setColor(backgroundColor);
                }
            }
        }
    }

    /**
     * Applies a themed border stroke if the background is a GradientDrawable.
     */
    private void applyBorderStroke() {
        if (borderColorKey != null) {
            int borderColor = ThemeManager.getColorValue(borderColorKey);
            if (borderColor != 0) {
                Drawable background = this.getBackground();
                if (background instanceof GradientDrawable) {
                    ((GradientDrawable) background).setStroke((int)(strokeWidth * Resources.getSystem().getDisplayMetrics().density), borderColor);
                }
            }
        }
    }

    /**
     * Coordinates the application of border and background colors based on theme values.
     */
    private void applyThemeColors() {
        applyBorderStroke();
        applyBackgroundColor();
    }
}
