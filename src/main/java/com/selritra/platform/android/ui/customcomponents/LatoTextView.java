/*
 * Text view that applies theme color keys from XML to its text, compound-drawable icons, border
 * stroke and a pressed/selected/default text selector, and sets a typeface from TypefaceCache.
 * Keys are read only outside layout preview; then applyAllColors runs four steps in order. The
 * selector step comes last because it derives its fallback colors from the text colors the earlier
 * step may have just set. Public setters let callers change the icon tint key, the text color key
 * or the typeface later. The setCompoundDrawablesWithIntrinsicBounds override re-tints icons
 * whenever they are replaced by resource id.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import com.selritra.mobile.diabetes.util.ThemingUtil;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.theme.ThemeManager;

public class LatoTextView extends AppCompatTextView {
    /**
     * Keys are null unless read from XML. Every apply step skips a null key and ignores a key that
     * resolves to 0.
     */
    String textColorKey;
    String drawableTintColorKey;
    String stateListDefaultColorKey;
    String stateListPressedColorKey;
    String stateListSelectedColorKey;
    String borderColorKey;
    float strokeWidth;
    public LatoTextView(Context context) {
        this(context, null);
    }

    public LatoTextView(Context context, AttributeSet attrs) {
        // The third argument is passed as the default style attribute, supplied by
        // ThemingUtil.GetStyle().
        super(context, attrs, ThemingUtil.GetStyle());
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LatoTextView);
            int style = a.getInt(R.styleable.LatoTextView_textStyle, -1);
            // In layout preview no keys are read and no colors are applied, so the preview shows
            // the XML colors.
            if (!isInEditMode()) {
                setTypeface(TypefaceCache.get(context.getAssets(), style));
                textColorKey = a.getString(R.styleable.LatoTextView_textColorKey);
                drawableTintColorKey = a.getString(R.styleable.LatoTextView_drawableTintColorKey);
                stateListDefaultColorKey = a.getString(R.styleable.LatoTextView_stateListDefaultColorKey);
                stateListPressedColorKey = a.getString(R.styleable.LatoTextView_stateListPressedColorKey);
                stateListSelectedColorKey = a.getString(R.styleable.LatoTextView_stateListSelectedColorKey);
                borderColorKey = a.getString(R.styleable.LatoTextView_borderColorKey);
                strokeWidth = a.getFloat(R.styleable.LatoTextView_strokeWidthKey, 0);
                // The steps ignore attrs and read only the fields set above.
                applyAllColors(attrs); // Single entry point
                a.recycle();
            }
            }
        }


    /* -------------------- Theme Color Handling -------------------- */
    /**
     * Applies:
     * - Text color
     * - Drawable tint (left, top, right, bottom)
     * - Border color
     * - StateList selector color for text
     */
    private void applyAllColors(AttributeSet attrs) {
        // Order matters: applySelectorStateColor reads getTextColors(), so running it after
        // applyTextColor makes the themed text color the fallback for unset selector keys.
        applyTextColor();
        applyDrawableTint();
        applyBorderColor();
        applySelectorStateColor();
    }

    private void applyTextColor() {
        if (textColorKey != null) {
            int color = ThemeManager.getColorValue(textColorKey);
            if (color != 0) {
                setTextColor(color);
            }
        }
    }

    // Applies theme color to compound drawable icons
    private void applyDrawableTint() {
        if (drawableTintColorKey != null) {
            int color = ThemeManager.getColorValue(drawableTintColorKey);
            if (color != 0) {
                TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(color));
            }
        }
    }

    private void applyBorderColor() {
        if (borderColorKey != null) {
            int borderColor = ThemeManager.getColorValue(borderColorKey);
            if (borderColor != 0) {
                // Only GradientDrawable backgrounds get the stroke. Width is strokeWidth times
                // system density, truncated; for example, 2 × 2.625 = 5.25 gives 5 px.
                Drawable background = getBackground();
                if (background != null && background instanceof GradientDrawable) {
                    GradientDrawable shape = (GradientDrawable) background;
                    int width = (int) (strokeWidth * Resources.getSystem().getDisplayMetrics().density);
                    shape.setStroke(width, borderColor);
                }
            }
        }
 }
    private void applySelectorStateColor() {
        // Without a selected key, setSelectorStateColor returns at once, so the text color from
        // applyTextColor stays.
        ColorStateList originalColor = getTextColors(); // Get existing text color state list
        setSelectorStateColor(originalColor);
    }

    public void SetDrawableTintColorKey(String drawableTintColorKey) {
        this.drawableTintColorKey = drawableTintColorKey;
        applyDrawableTint();
    }
    /**
     * Updates the typeface/style and invalidates.
     */
    public void UpdateStyle(int style) {
        // Style codes are the same ints read from the textStyle attribute; invalidate() requests a
        // redraw with the new typeface.
        setTypeface(TypefaceCache.get(getContext().getAssets(), style));
        invalidate();
    }
        @Override
        public void setCompoundDrawablesWithIntrinsicBounds ( int left, int top, int right, int bottom){
            // Re-tints after the drawables are replaced, using the current drawableTintColorKey.
            super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
            applyDrawableTint();
        }

    // Apply theme color to the text color state list
    public void setSelectorStateColor(ColorStateList colorStateList) {
        // The selector is built only when a selected key exists, so pressed or default keys alone
        // do nothing. Past this point the list must be non-null, because its colors are read for
        // fallbacks.
        if (stateListSelectedColorKey == null) return;
        if (stateListSelectedColorKey != null) {
            int[][] stateSpecs = {
                    {android.R.attr.state_pressed},
                    {android.R.attr.state_selected},
                    {android.R.attr.state_empty},
                    {} // default fallback
            };
            int[] colors = new int[4];
            // colors[0] falls back to the existing pressed color when no pressed key exists.
            if (stateListPressedColorKey != null) {
                int pressEndcolor = ThemeManager.getColorValue(stateListPressedColorKey);
                colors[0] = (pressEndcolor != 0) ? pressEndcolor
                        : colorStateList.getColorForState(new int[]{android.R.attr.state_pressed}, 0);
            } else {
                colors[0] = colorStateList.getColorForState(new int[]{android.R.attr.state_pressed},
                        colorStateList.getDefaultColor());
            }
            if (stateListSelectedColorKey != null) {
                int selectedColor = ThemeManager.getColorValue(stateListSelectedColorKey);
                colors[1] = (selectedColor != 0) ? selectedColor
                        : colorStateList.getColorForState(new int[]{android.R.attr.state_selected}, 0);
            }

            // Example: a default key resolving to gray fills both the state_empty and catch-all
            // entries with gray. Without a default key, both take the list's default color.
            if (stateListDefaultColorKey != null) {
                int defaultnormalColor = ThemeManager.getColorValue(stateListDefaultColorKey);
                if (defaultnormalColor != 0) {
                    colors[2] = defaultnormalColor;
                    colors[3] = defaultnormalColor;
                } else {
                    int[] emptyState = {android.R.attr.state_empty};
                    colors[2] = colorStateList.getColorForState(emptyState, 0);
                    colors[3] = colorStateList.getColorForState(emptyState, 0);
                }
            } else {
                int normalColor = colorStateList.getDefaultColor();
                colors[2] = normalColor;
                colors[3] = normalColor;
            }

            // The first matching spec wins, so pressed outranks selected, and the empty spec
            // matches every remaining state.
            ColorStateList csl = new ColorStateList(stateSpecs, colors);
            setTextColor(csl);
        }

    }
    public void setTextColorKey(String  textColorKey)
    {
        // Applies the new key at once. A null key or a 0 color keeps the current text color, and
        // the selector is not rebuilt.
        this.textColorKey = textColorKey;
        applyTextColor();
    }
    public void setThemeTextColor()
    {
        // Resolves the stored key again through ThemeManager and applies the result.
        applyTextColor();
    }
}
