package com.selritra.platform.android.ui.customcomponents;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.theme.ThemeManager;

/**
 * Custom ImageView class with support for dynamic drawable tint updates
 */

public class CustomImageView extends AppCompatImageView {

    /**
     * Theme color keys from XML, resolved through ThemeManager each time a tint is applied. A null
     * key means no tint for that state.
     */
    String tintColorKey;
    String disabledTintColorKey;

    /**
     * Constructor for CustomImageView.
     * @param context The context in which the view is running
     */
    public CustomImageView(Context context) {
        super(context);
    }
    /**
     * Constructor for CustomImageView.
     * @param context The context in which the view is running
     * @param attrs   The attributes of the XML tag that is inflating the view
     */
    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor reads the keys; the others leave them null, so those views are
        // never tinted. refreshTint runs after super has loaded the drawable from XML and before
        // the TypedArray is recycled.
        if(attrs!=null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomImageView);
            tintColorKey = typedArray.getString(R.styleable.CustomImageView_drawableTintColorKey);
            disabledTintColorKey = typedArray.getString(R.styleable.CustomImageView_disabledDrawableTintColorKey);
            refreshTint();
            typedArray.recycle();
        }
    }

    /**
     * Constructor for CustomImageView.
     * @param context   The context in which the view is running
     * @param attrs     The attributes of the XML tag that is inflating the view
     * @param defStyle  The default style to apply to this view
     */
    public CustomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void refreshTint() {
        applyTintToDrawable();
    }

    private void applyBackgroundTint() {
        if (tintColorKey != null) {
            int colorValue = ThemeManager.getColorValue(tintColorKey);
            // A resolved value of 0 is treated as "no color" and skipped, so fully transparent
            // black can never be applied.
            if (colorValue != 0) {
                setTintColor(colorValue);
            }
        }
    }

    private void setTintColor(int colorValue) {
        setImageTintList(ColorStateList.valueOf(colorValue));
    }

    private void applyStateTint(Drawable drawable, boolean active) {
        if (active) {
            // Apply active state tint color
            if (tintColorKey != null) {
                int colorValue = ThemeManager.getColorValue(tintColorKey);
                if (colorValue != 0) {
                    drawable.setTint(colorValue);
                }
            }
        } else {
            // Apply disabled state tint color
            if (disabledTintColorKey != null) {
                int colorValue = ThemeManager.getColorValue(disabledTintColorKey);
                if (colorValue != 0) {
                    drawable.setTint(colorValue);
                }
            }
        }
    }
    private void applyTintToDrawable() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // State lists are tinted per state. Any other drawable is tinted as a whole through
            // the image tint list.
            if(drawable instanceof StateListDrawable) {
                applyTintToStates((StateListDrawable) drawable.mutate());
            }else {
                applyBackgroundTint();
            }
        }
    }

    private void applyTintToStates(StateListDrawable stateListDrawable) {
        int stateCount = stateListDrawable.getStateCount();
        for (int i = 0; i < stateCount; i++) {
            int[] stateSet = stateListDrawable.getStateSet(i);
            Drawable stateDrawable = stateListDrawable.getStateDrawable(i);
            boolean isActiveState = isActiveState(stateSet);
            boolean isInactiveState = isInactiveState(stateSet);
            if (isActiveState) {
                // Apply active state tint color
                applyStateTint(stateDrawable, true);
            } else if (isInactiveState) {
                // Apply disabled state tint color
                applyStateTint(stateDrawable, false);
            }
        }
    }

    /**
     * Only the first attribute of each state set is compared, e.g. {state_pressed, -state_enabled}
     * counts as active. An empty set is never active.
     */
    private boolean isActiveState(int[] stateSet) {
        if(stateSet.length==0){
            return false;
        }
        int[][] activeStates = {
                {android.R.attr.state_pressed},
                {android.R.attr.state_selected},
                {android.R.attr.state_enabled},
                {android.R.attr.state_checked}
        };
        for (int[] state : activeStates) {
            if (state[0] == stateSet[0]) {
                return true;
            }
        }
        return false;
    }
    private boolean isInactiveState(int[] stateSet) {
        // An empty state set, the default item, counts as inactive and gets the disabled tint.
        // States matching neither list keep their own colors.
        if(stateSet.length==0){
            return true;
        }
        int[][] inactiveStates = {
                {android.R.attr.state_empty},
                {-android.R.attr.state_pressed},
                {-android.R.attr.state_selected},
                {-android.R.attr.state_enabled},
                {-android.R.attr.state_checked}
        };

        for (int[] state : inactiveStates) {
            if (state[0] == stateSet[0]) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        // Despite its name, applyBackgroundTint sets the image tint list, not the background.
        applyBackgroundTint();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // A new drawable carries no per-state tints, so they are applied again.
        refreshTint();
    }
}
