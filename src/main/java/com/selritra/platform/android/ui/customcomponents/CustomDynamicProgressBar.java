/*
 * ProgressBar subclass that can be built from code or from XML. Its four constructors match
 * ProgressBar's overloads and pass their arguments straight through. The overrides for the
 * indeterminate drawable and the progress tint only call super, so the widget behaves exactly like
 * ProgressBar.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

public class CustomDynamicProgressBar extends ProgressBar {

    public CustomDynamicProgressBar(Context context) {
        super(context);
    }

    public CustomDynamicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDynamicProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This constructor and setProgressTintList both rely on ProgressBar members that exist only
     * from API 21.
     */
    public CustomDynamicProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setIndeterminateDrawable(Drawable d) {
        super.setIndeterminateDrawable(d);
    }

    @Override
    public void setProgressTintList(@Nullable ColorStateList tint) {
        super.setProgressTintList(tint);
    }
}
