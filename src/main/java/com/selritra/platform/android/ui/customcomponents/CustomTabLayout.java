/*
 * Extends the Material tab strip so that each tab shows its label in its own TextView. That
 * TextView switches between a bold and a regular font, and between the selected color and the
 * default color of the tab text color list. Each tab gets its TextView when it is added. A
 * listener, registered in both constructors, restyles tabs as the selection changes, and a pass
 * posted after attachment restyles every tab from the current selected position. When the layout
 * comes from XML, an optional theme key sets the color of the selection indicator.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.tabs.TabLayout;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.theme.ThemeManager;

public class CustomTabLayout extends TabLayout {

  /**
   * Loaded once per instance in initFontsAndListener; addTab and applyTabTextStyle pick one of the
   * two by selection state.
   */
  private Typeface boldTypeface;
  private Typeface regularTypeface;
  /**
   * Theme color key read from the backgroundColorKey XML attribute; it is null when the attribute
   * is absent or the layout is built in code.
   */
  String backgroundColorKey;

  public CustomTabLayout(@NonNull Context context) {
    super(context);
    initFontsAndListener();
  }

  public CustomTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);

    initFontsAndListener();

    if (attrs != null) {
      TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTabLayout);
      backgroundColorKey = a.getString(R.styleable.CustomTabLayout_backgroundColorKey);
      a.recycle();
      // Runs after recycle because it needs only the stored key, not the TypedArray.
      applyIndicatorColor();
    }
  }

  private void applyIndicatorColor() {
    if (backgroundColorKey != null) {
      int color = ThemeManager.getColorValue(backgroundColorKey);
      // A result of 0 is treated as no themed color, so the indicator keeps its styled color.
      if (color != 0) { setSelectedTabIndicatorColor(color); }
    }
  }

  private void initFontsAndListener() {
    boldTypeface = ResourcesCompat.getFont(getContext(), R.font.museosans_700);
    regularTypeface = ResourcesCompat.getFont(getContext(), R.font.museosans_regular);

    // Unselect restyles the tab losing selection and select restyles the tab gaining it, so only
    // the changing pair is touched; reselecting a tab changes nothing.
    addOnTabSelectedListener(new OnTabSelectedListener() {
      @Override
      public void onTabSelected(Tab tab) {
        updateTabStyle(CustomTabLayout.this, tab, true);
      }

      @Override
      public void onTabUnselected(Tab tab) {
        updateTabStyle(CustomTabLayout.this, tab, false);
      }

      @Override
      public void onTabReselected(Tab tab) {

      }
    });
  }

  /**
   * Restyles every tab by comparing its index with the selected position; with three tabs and
   * position 1, tab 1 goes bold in the selected color and tabs 0 and 2 go regular in the default
   * color. Null tabs are skipped.
   */
  private void refreshTabStyles() {
    for (int i = 0; i < getTabCount(); i++) {
      Tab tab = getTabAt(i);
      if (tab != null) {
        boolean selected = (i == getSelectedTabPosition());
        applyTabTextStyle(tab, selected);
      }
    }
  }

  private void applyTabTextStyle(Tab tab, boolean selected) {
    View customView = tab.getCustomView();
    // Tabs whose custom view is not a TextView are left untouched.
    if (customView instanceof TextView) {
      TextView tv = (TextView) customView;
      tv.setTypeface(selected ? boldTypeface : regularTypeface);
      ColorStateList tabTextColors = getTabTextColors();
      // The selected color is looked up for state_selected alone and falls back to the list's
      // default color when no entry matches; unselected tabs use the default color.
      int selectedTabTextColor = tabTextColors.getColorForState(new int[]{android.R.attr.state_selected},
          tabTextColors.getDefaultColor());
      int deselectedTabTextColor = tabTextColors.getDefaultColor();
      int textColor = selected ? selectedTabTextColor : deselectedTabTextColor;
      tv.setTextColor(textColor);
    }
  }

  /**
   * Static bridge from the anonymous listener; it only forwards to applyTabTextStyle on the given
   * layout.
   */
  private static void updateTabStyle(CustomTabLayout tabLayout, Tab tab, boolean selected) {
    tabLayout.applyTabTextStyle(tab, selected);
  }

  @Override
  public void addTab(@NonNull Tab tab, boolean setSelected) {
    super.addTab(tab, setSelected);

    // The custom view copies the tab's text at this moment, and its font and color follow the
    // setSelected flag for the initial state; setTextSize here is in scaled pixels.
    TextView tabTxt = new TextView(getContext());
    tabTxt.setText(tab.getText());
    tabTxt.setGravity(Gravity.CENTER);
    tabTxt.setTextSize(16);
    tabTxt.setTypeface(setSelected ? boldTypeface : regularTypeface);
    ColorStateList tabTextColors = getTabTextColors();
    int selectedTabTextColor = tabTextColors.getColorForState(new int[]{android.R.attr.state_selected},
        tabTextColors.getDefaultColor());
    int deselectedTabTextColor = tabTextColors.getDefaultColor();
    int textColor = setSelected ? selectedTabTextColor : deselectedTabTextColor;
    tabTxt.setTextColor(textColor);

    tab.setCustomView(tabTxt);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Posting defers the full restyle until the UI thread has finished its pending work, so the
    // styles follow the selected position at that point rather than the flags given to addTab.
    post(this::refreshTabStyles);
  }
}
