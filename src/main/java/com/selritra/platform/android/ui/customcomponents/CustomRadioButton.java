/*
 * Radio button that applies a typeface chosen by the textStyle attribute and can tint its compound
 * drawables with a theme colour looked up through the disabledIconColorKey attribute. Each time
 * drawables are set, the tint is applied or cleared. The override decides by the checked state at
 * that moment, and the overload decides by an explicit flag.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.TextViewCompat;

import com.selritra.mobile.diabetes.util.ThemingUtil;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.theme.ThemeManager;

public class CustomRadioButton extends AppCompatRadioButton {
    String disabledIconColorKey;
    public CustomRadioButton(Context context) {
        this(context, null);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);

        // Decided once, from the checked state at the time of the call: unchecked buttons get the
        // theme tint and checked ones have any tint removed.
        if (!isChecked()) {
            applyIconTint();
        } else {
            TextViewCompat.setCompoundDrawableTintList(this, null);
        }
    }
    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomRadioButton);

            // Defaults to -1 when the attribute is absent, and that value is passed to
            // TypefaceCache unchanged.
            int textStyle = a.getInt(R.styleable.CustomRadioButton_textStyle, -1);
            disabledIconColorKey = a.getString(R.styleable.CustomRadioButton_disabledIconColorKey);

            a.recycle();

            // Skipped when the view is drawn in a layout editor preview.
            if (!isInEditMode()) {
                setTypeface( TypefaceCache.get(context.getAssets(), textStyle) );
            }
        }
    }
    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom,boolean notApplyThemeColor){
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        // Passing true clears any tint and false applies the theme tint, whatever the checked
        // state.
        if(!notApplyThemeColor) {
            applyIconTint();
        }
        else{
            TextViewCompat.setCompoundDrawableTintList(this, null);
        }
    }
    public CustomRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, ThemingUtil.GetStyle());
    }

    /**
     * Leaves the current tint unchanged when no key was set, as with the one-argument constructor,
     * or when the theme returns 0 for the key.
     */
    private void applyIconTint() {
        // Tint the radio button drawables with the theme's disabled icon colour
        if (disabledIconColorKey != null) {
            int color = ThemeManager.getColorValue(disabledIconColorKey);
            if(color!=0) {
                TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(color));
            }
        }
    }
}
