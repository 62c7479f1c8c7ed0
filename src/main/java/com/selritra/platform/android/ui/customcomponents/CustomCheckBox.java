/*
 * A checkbox that restyles its background and text colors from theme color keys given as XML
 * attributes. The two-argument constructor reads the keys and a stroke width. applyStyles then
 * mutates the background's StateListDrawable: the checked GradientDrawable gets a fill color, and
 * the unchecked and default ones get a border stroke. Next it rebuilds the text colors as a
 * three-row ColorStateList for checked, unchecked and default. Keys that resolve to nonzero colors
 * are used, and otherwise the current text colors are kept. A zero color from ThemeManager means
 * the existing value is kept.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.theme.ThemeManager;

public class CustomCheckBox extends AppCompatCheckBox {

    String backgroundColorKey;
    String disabledBorderColorKey;
    float strokeWidth;
    String textColorKey;
    String disabledTextColorKey;

    /**
     * The one-argument constructor applies no styling.
     */
    public CustomCheckBox(Context context) {
        super(context);
    }

    public CustomCheckBox(
            Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context
                    .obtainStyledAttributes(attrs,
                            R.styleable.CustomCheckBox);
            backgroundColorKey = a.getString(R.styleable.CustomCheckBox_backgroundColorKey);
            disabledBorderColorKey = a.getString(R.styleable.CustomCheckBox_disabledBorderColorKey);
            // A float in dp that is 0 when absent; applyStateColor converts it to pixels.
            strokeWidth = a.getFloat(R.styleable.CustomCheckBox_strokeWidthKey, 0.0f);
            textColorKey = a.getString(R.styleable.CustomCheckBox_textColorKey);
            disabledTextColorKey = a.getString(R.styleable.CustomCheckBox_disabledTextColorKey);
            // Recycled before applyStyles, which uses only the copied field values.
            a.recycle();
            applyStyles();
        }
    }

    private void applyStateDrawables() {
        // Only a StateListDrawable background is restyled; other background types are left as they
        // are. mutate gives this view its own drawable state, so the color changes do not reach
        // other views that share the resource drawable.
        Drawable drawable = getBackground();
        if (drawable instanceof StateListDrawable) {
            StateListDrawable slDrawable = (StateListDrawable) drawable.mutate();
            applyStateDrawableColors(slDrawable);
        }
    }

    /**
     * A checked drawable only gets its fill color set. An unchecked drawable only gets a border
     * stroke, and its fill is left alone.
     */
    private void applyStateColor(GradientDrawable gradientDrawable, boolean isChecked) {
        if (isChecked) {
            if (backgroundColorKey != null) {
                int color = ThemeManager.getColorValue(backgroundColorKey);
                if (color != 0) {
                    gradientDrawable.setColor(color);
                }
            }
        } else {
            if (disabledBorderColorKey != null) {
                int disbaledBorderColor = ThemeManager.getColorValue(disabledBorderColorKey);
                if (disbaledBorderColor != 0) {
                    // Converts dp to px with the system density and truncates. For example, 1.5 at
                    // density 2.75 gives 4.125, so the stroke is 4 px.
                    int strokeLineWidth = (int) (strokeWidth * Resources.getSystem().getDisplayMetrics().density);
                    gradientDrawable.setStroke(strokeLineWidth, disbaledBorderColor);
                }
            }
        }
    }

    private void applyStateDrawableColors(StateListDrawable drawable) {
        // A negative index means no entry matched, and then this step is skipped.
        int checkedID = drawable.findStateDrawableIndex(new int[] {android.R.attr.state_checked});
        if(checkedID>-1) {
            Drawable checked = drawable.getStateDrawable(checkedID);
            if (checked != null && checked instanceof GradientDrawable) {
                GradientDrawable gradientDrawableChecked = ((GradientDrawable) checked);
                applyStateColor(gradientDrawableChecked, true);
            }
        }
        // A negative attribute value means "not checked", so this lookup targets the unchecked
        // entry.
        int unCheckedID = drawable.findStateDrawableIndex(new int[]{-android.R.attr.state_checked});
        if(unCheckedID>-1) {
            Drawable unChecked = drawable.getStateDrawable(unCheckedID);
            if (unChecked != null && unChecked instanceof GradientDrawable) {
                GradientDrawable gradientDrawableUnChecked = ((GradientDrawable) unChecked);
                applyStateColor(gradientDrawableUnChecked, false);
            }
        }
        // The empty state set is looked up and styled like the unchecked case, so whichever entry
        // it resolves to gets the border stroke.
        int defaultID = drawable.findStateDrawableIndex(new int[]{});
        if(defaultID>-1) {
            Drawable unChecked = drawable.getStateDrawable(defaultID);
            if (unChecked != null && unChecked instanceof GradientDrawable) {
                GradientDrawable gradientDrawableUnChecked = ((GradientDrawable) unChecked);
                applyStateColor(gradientDrawableUnChecked, false);
            }
        }
    }

    private void applyTextColors() {
        ColorStateList colorStateList = this.getTextColors();
        if (colorStateList != null) {
            // Create an ordering for our different states...
            final int[][] states = new int[3][];
            final int[] colors = new int[3];
            int i = 0;

            // Add the states. Any functional state should be here.
            states[i] = new int[]{android.R.attr.state_checked};
            // Checked text color comes from textColorKey if it resolves to nonzero. Otherwise the
            // current color for the checked state is used, with transparent as the fallback.
            if (this.textColorKey != null) {
                int color = ThemeManager.getColorValue(this.textColorKey);
                if (color != 0) {
                    colors[i] = color;
                } else {
                    colors[i] = colorStateList.getColorForState(new int[]{android.R.attr.state_checked}, Color.TRANSPARENT);
                }
            } else {
                colors[i] = colorStateList.getColorForState(new int[]{android.R.attr.state_checked}, Color.TRANSPARENT);
            }
            i++;
            states[i] = new int[]{-android.R.attr.state_checked};
            // The unchecked color is written to both colors[1] and colors[2], so the default row
            // looks the same as the unchecked row.
            if (this.disabledTextColorKey != null) {
                int disabledLineColor = ThemeManager.getColorValue(this.disabledTextColorKey);
                if (disabledLineColor != 0) {
                    colors[i] = disabledLineColor;
                    colors[i + 1] = disabledLineColor;
                } else {
                    colors[i] = colorStateList.getColorForState(new int[]{-android.R.attr.state_checked}, Color.TRANSPARENT);
                    colors[i + 1] = colorStateList.getColorForState(new int[]{-android.R.attr.state_checked}, Color.TRANSPARENT);
                }
            } else {
                colors[i] = colorStateList.getColorForState(new int[]{-android.R.attr.state_checked}, Color.TRANSPARENT);
                colors[i + 1] = colorStateList.getColorForState(new int[]{-android.R.attr.state_checked}, Color.TRANSPARENT);
            }
            i++;

            // Add the default, this matches any state
            states[i] = new int[]{};

            // Replaces the whole text color list, so any other states in the old list, such as
            // disabled or pressed, collapse into these three rows.
            this.setTextColor(new ColorStateList(states, colors));
        }
    }
    private void applyStyles() {
        // Background colors are applied first, then text colors; neither step depends on the
        // other.
        applyStateDrawables();
        applyTextColors();
    }
}
