/*
 * Edit text that themes its cursor, selection handles, border, background fill and
 * compound-drawable icons from color keys resolved through ThemeManager. The two-argument
 * constructor reads the keys and typeface style from XML, then colors the cursor before the
 * background. Icon tint is applied only when drawables are set through the overridden resource-id
 * setter. Keys that are null or resolve to 0 leave the existing color in place.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.TextViewCompat;

import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.theme.ThemeManager;

public class LatoEditText extends AppCompatEditText {
    /**
     * Keys are package-visible and stay null unless read from XML or set through
     * SetDrawableTintColorKey.
     */
    String borderColorKey;
    String backgroundColorKey;
    String iconColorKey;
    String textCursorDrawableColorKey;
    float strokeWidth;
    public LatoEditText(Context context) {
        this(context, null);
    }

    public LatoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LatoEditText);
            int style = a.getInt(R.styleable.LatoEditText_textStyle, -1);
            iconColorKey = a.getString(R.styleable.LatoEditText_iconColorKey);
            textCursorDrawableColorKey = a.getString(R.styleable.LatoEditText_textCursorDrawableColorKey);
            borderColorKey = a.getString(R.styleable.LatoEditText_borderColorKey);
            backgroundColorKey = a.getString(R.styleable.LatoEditText_backgroundColorKey);
            strokeWidth = a.getFloat(R.styleable.LatoEditText_strokeWidthKey, 0);
            // Runs after all keys are read and after super() has set the XML background that
            // receives the border and fill.
            applyThemeColors();
            a.recycle();

            if (!isInEditMode()) {
                setTypeface(TypefaceCache.get(context.getAssets(), style));
            }
        }
    }

    /**
     * This constructor reads no attributes, so every key stays null and neither theme colors nor
     * the custom typeface are applied.
     */
    public LatoEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /* ---------------- Theme Color Handling ---------------- */

    private void applyThemeColors() {
        applyCursorColor();
        applyBorderAndBackground();
    }

    private void applyBorderAndBackground() {
        Drawable background = getBackground();
        // Only GradientDrawable backgrounds are themed; any other type is left unchanged.
        if (background instanceof GradientDrawable) {
            GradientDrawable shape = (GradientDrawable) background;

            // Border color
            if (borderColorKey != null) {
                int borderColor = ThemeManager.getColorValue(borderColorKey);
                if (borderColor != 0) {
                    // Example: strokeWidth 1 at system density 3.0 gives a 3 px stroke, while the
                    // default strokeWidth of 0 gives 0 px.
                    int width = (int) (strokeWidth * Resources.getSystem().getDisplayMetrics().density);
                    shape.setStroke(width, borderColor);
                }
            }

            // Background color
            if (backgroundColorKey != null) {
                int bgColor = ThemeManager.getColorValue(backgroundColorKey);
                if (bgColor != 0) {
                    shape.setColor(bgColor);
                }
            }
        }
    }

    private void applyCursorColor() {
        // Cursor + selection handles
        if (textCursorDrawableColorKey != null) {
            int cursorColor = ThemeManager.getColorValue(textCursorDrawableColorKey);
            if (cursorColor != 0) {
                // A GradientDrawable cursor gets the color as its fill. Any other drawable is
                // color-filtered with SRC_ATOP, which keeps its shape but paints it in the new
                // color.
                Drawable d = getTextCursorDrawable();
                PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(cursorColor, PorterDuff.Mode.SRC_ATOP);
                // Tint Cursor
                if (d instanceof GradientDrawable) {
                    ((GradientDrawable) d).setColor(cursorColor);
                } else if (d != null) {
                    d.setColorFilter(porterDuffColorFilter);
                }
                // Tint Selection Handles
                DrawableCompat.setTint(getTextSelectHandleLeft(), cursorColor);
                DrawableCompat.setTint(getTextSelectHandleRight(), cursorColor);
                DrawableCompat.setTint(getTextSelectHandle(), cursorColor);
                // Re-apply cursor drawable
                setTextCursorDrawable(d);
            }
        }
    }

    // Applies theme color to compound drawable icons
    private void applyTintList() {
        // The key is resolved each time this runs, so icons set later through the overridden
        // setter pick up the current theme value.
        if (iconColorKey != null) {
            int color = ThemeManager.getColorValue(iconColorKey);
            if (color != 0) {
                TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(color));
            }
        }
    }

    public void SetDrawableTintColorKey(String drawableTintColorKey) {
        // The given key replaces the cursor color key, and the cursor and handles are re-tinted
        // right away.
        this.textCursorDrawableColorKey = drawableTintColorKey;
        applyCursorColor();
    }

        /**
         * Only this resource-id overload re-applies the icon tint after the drawables are
         * replaced.
         */
        @Override
        public void setCompoundDrawablesWithIntrinsicBounds ( int left, int top, int right, int bottom){
            super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
            applyTintList();
        }
    }
