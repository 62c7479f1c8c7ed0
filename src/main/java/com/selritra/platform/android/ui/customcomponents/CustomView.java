/*
 * View that, when inflated from XML with a borderColorKey attribute, recolors its background with
 * the theme color for that key. A ColorStateListDrawable background gets a new state list that
 * uses the themed color for the pressed and selected states and keeps its own colors for the rest.
 * Any other background is replaced by a plain themed color. Views built in code, without the key
 * or without a background are left unchanged.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.theme.ThemeManager;

public class CustomView extends View {
  /**
   * Theme key from the borderColorKey attribute; it is null if the attribute is absent.
   */
  String borderColorKey;

  public CustomView(Context context) {
    this(context, null);
  }

  public CustomView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    if (attrs != null) {
      TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomView);
      borderColorKey = a.getString(R.styleable.CustomView_borderColorKey);
      // Called after the key is read but before recycle; it needs only the stored key and the
      // background that super set from XML.
      applyBackground();
      a.recycle();
    }
  }

  private void applyBackgroundColor() {
    if (borderColorKey != null) {
      int color = ThemeManager.getColorValue(borderColorKey);
      if (color != 0) {
        setBackgroundColor(color);
      }
    }
  }

  //for ColorStateListDrawable backgrounds: themed color for pressed and selected states
  private void applyBorderColor(ColorStateListDrawable drawable) {
    if (borderColorKey != null) {
      int color = ThemeManager.getColorValue(borderColorKey);
      if (color != 0) {
        ColorStateList colorStateList = drawable.getColorStateList();
        // ColorStateList picks the first entry whose states all match, so pressed and selected
        // take precedence over the later entries, and the empty set at the end catches everything
        // else.
        int[][] states = new int[][]{
            new int[]{android.R.attr.state_pressed},
            new int[]{android.R.attr.state_selected},
            new int[]{-android.R.attr.state_enabled},
            new int[]{android.R.attr.state_focused},
            new int[]{android.R.attr.state_checked},
            new int[]{android.R.attr.state_empty},
            new int[]{}
        };

        // The colors line up by index with the states. Disabled takes the original color for no
        // state, and focused and checked take the original colors for enabled plus that state, so
        // only pressed and selected change. A view that is both focused and pressed matches
        // pressed first and shows the themed color.
        int[] colors = new int[]{
            color,
            color,
            colorStateList.getColorForState(new int[]{}, colorStateList.getDefaultColor()),
            colorStateList.getColorForState(
                new int[]{android.R.attr.state_enabled, android.R.attr.state_focused},
                colorStateList.getDefaultColor()),
            colorStateList.getColorForState(
                new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
                colorStateList.getDefaultColor()),
            colorStateList.getColorForState(new int[]{android.R.attr.state_empty}, 0),
            colorStateList.getDefaultColor()
        };
        ColorStateList coloredColorState = new ColorStateList(states, colors);

        // The drawable is changed in place, so the existing background shows the new colors.
        drawable.setColorStateList(coloredColorState);
      }
    }
  }

  private void applyBackground() {
    Drawable background = getBackground();
    // Without a background there is nothing to theme, even when a key is set.
    if (background != null) {
      if (background instanceof ColorStateListDrawable) {
        applyBorderColor((ColorStateListDrawable) background);
      } else {
        // setBackgroundColor swaps a non-color background for a solid color, so any shape or
        // border it had is dropped.
        applyBackgroundColor();
      }
    }
  }
}
