/*
 * Relative layout that draws a themed border on its own background. XML attributes give a theme
 * colour key and a stroke width in dp, and the stroke is set once during construction. Only a
 * GradientDrawable background gets a border; any other background, a missing key or a theme colour
 * of 0 leaves it unchanged.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.theme.ThemeManager;

public class CustomRelativeLayout extends RelativeLayout {

    String borderColorKey;
    float strokeWidth;

    public CustomRelativeLayout(Context context) {
        this(context, null);
    }
    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomRelativeLayout);
            borderColorKey = a.getString(R.styleable.CustomRelativeLayout_borderColorKey);
            strokeWidth = a.getFloat(R.styleable.CustomRelativeLayout_strokeWidthKey, 0.0F);
            // Runs after both attributes are stored in fields, because applyBorder reads the
            // fields rather than the TypedArray.
            applyBorder();
            a.recycle();

        }
    }

    private void applyBorder() {
        Drawable bg = this.getBackground();

        if (bg instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) bg;

            if (borderColorKey != null) {
                int color = ThemeManager.getColorValue(borderColorKey);
                if (color != 0) {
                    // The width is scaled from dp to pixels with the system display density and
                    // truncated; 1.5 at density 2.0 gives a 3 px stroke.
                    gradientDrawable.setStroke((int) (strokeWidth * Resources.getSystem().getDisplayMetrics().density), color);
                }
            }

        }
    }
}
