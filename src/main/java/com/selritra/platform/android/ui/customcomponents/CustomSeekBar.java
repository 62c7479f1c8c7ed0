/*
 * Seek bar that, when built from XML with a thumbColorKey attribute, tints both the thumb and the
 * progress track with the theme colour for that key. The one-argument constructor reads no
 * attributes, so a seek bar built that way keeps its default tints.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.theme.ThemeManager;

public class CustomSeekBar extends AppCompatSeekBar {

    String thumbColorKey;

    public CustomSeekBar(@NonNull Context context) {
        super(context);
    }

    public CustomSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomSeekBar);
            thumbColorKey = a.getString(R.styleable.CustomSeekBar_thumbColorKey);
            a.recycle();

            initTints();
        }
    }

    private void initTints() {
        applyTints();
    }

    /**
     * Does nothing when the key is absent or the theme returns 0 for it.
     */
    private void applyTints() {
        if (thumbColorKey != null) {
            int thumbColor = ThemeManager.getColorValue(thumbColorKey);
            if (thumbColor != 0) {
                // A single empty state set matches every state, so the list yields the same colour
                // whether the bar is pressed, focused or disabled.
                int[][] states = new int[][]{
                        new int[]{}
                };
                int[] colors = new int[]{
                        thumbColor
                };
                ColorStateList colorStateList = new ColorStateList(states, colors);
                setThumbTintList(colorStateList);
                // The same list is reused for the progress track, so the track matches the thumb.
                setProgressTintList(colorStateList);
            }
        }
    }
}
