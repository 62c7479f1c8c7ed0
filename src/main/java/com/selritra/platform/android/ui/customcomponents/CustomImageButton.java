/*
 * AppCompatImageButton subclass whose constructors pass straight through and whose
 * setImageResource override only calls super. A private helper builds a tint from the
 * colorPrimary_byram color.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import com.selritra.platform.android.R;

public class CustomImageButton extends AppCompatImageButton {

    public CustomImageButton(Context context) {
        super(context);
    }

    public CustomImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void applyTintColor() {
        int color = ContextCompat.getColor(getContext(), R.color.colorPrimary_byram);
        // ColorStateList.valueOf gives the same color for every state, so pressed, disabled and
        // normal would all be tinted alike.
        ColorStateList colorStateList = ColorStateList.valueOf(color);
        setImageTintList(colorStateList);
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);

    }
}
