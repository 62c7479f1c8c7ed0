/*
 * Toolbar with a back button, a title, a support icon and a percentage progress bar, inflated from
 * a layout and added as this view's single child. All three constructors pass
 * ThemingUtil.GetStyle() as the default style attribute, so the defStyle argument is not used, and
 * then build the view the same way. Clicks on the back button and the support icon are forwarded
 * to listeners set later. setProgressValue updates the bar, its percent label and the spoken
 * description together, and the bar and label are hidden from accessibility so that their
 * container speaks for them.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.selritra.mobile.diabetes.util.ThemingUtil;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

public class CustomToolbarWithProgressView extends ConstraintLayout
{
  /**
   * Is the constructor's context, kept for resource lookups after construction.
   */
  private Context context;
  private LatoTextView backButton, titleView, progressValueView;
  private ImageView supportNavImageView;
  private OnBackButtonClickEventListener backClickListener;
  private OnEventListener supportNavListener;
  private ProgressBar progressBar;
  private RelativeLayout headerView;
  private LinearLayout progressViewLayout;

  public CustomToolbarWithProgressView(Context context)
  {
    super(context, null, ThemingUtil.GetStyle());
    this.context = context;
    initView();
  }

  public CustomToolbarWithProgressView(Context context, AttributeSet attrs)
  {
    super(context, attrs, ThemingUtil.GetStyle());
    this.context = context;
    initView();
  }

  public CustomToolbarWithProgressView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, ThemingUtil.GetStyle());
    this.context = context;
    initView();
  }

  private void initView()
  {
    // Inflated without a parent, so its layout params are set by hand before it is added to this
    // view.
    View rootView = View.inflate(context, R.layout.custom_toolbar_with_progress_view, null);

    headerView = rootView.findViewById(R.id.headerView);
    // The header starts with primaryBackgroundColor; setHeaderBackGround can override it later.
    headerView.setBackgroundColor(UIUtils.getThemeColorInInt(context, "primaryBackgroundColor", R.attr.primaryBackgroundColor));
    progressBar = rootView.findViewById(R.id.progress_bar);
    LayoutParams gdcParamsButton = new LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    rootView.setLayoutParams(gdcParamsButton);

    // The initial tint comes from the course_completed color resource; setProgressbarTintColor
    // replaces it.
    progressBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.course_completed)));
    progressValueView = rootView.findViewById(R.id.progress_bar_value);

    titleView = rootView.findViewById(R.id.toolbar_title);
    backButton = rootView.findViewById(R.id.toolbar_back_button);
    // Clicks go to private handlers that check for a null callback, so clicks before a callback is
    // set do nothing.
    backButton.setOnClickListener(this::onBackButtonClicked);
    supportNavImageView = rootView.findViewById(R.id.support_nav_bar_view);
    supportNavImageView.setOnClickListener(this::onSupportNavClicked);
    this.addView(rootView);

    AccessibilityHandler.setAccessibilityHeading(titleView);
    progressViewLayout = rootView.findViewById(R.id.progress_view);

    // The container is the single accessibility node for progress; the bar and label are excluded
    // so that the value is read once, from the description set in setProgressTextValue.
    AccessibilityHandler.SetImportantForAccessibility(progressViewLayout, View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    AccessibilityHandler.SetImportantForAccessibility(progressBar, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    AccessibilityHandler.SetImportantForAccessibility(progressValueView, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    AccessibilityHandler.setAccessibilityTextForView(supportNavImageView, context.getString(R.string.ACD_for_phone_icon));

  }

  /**
   * Returns the container that carries the progress accessibility text.
   */
  public LinearLayout GetProgressBarViewLayout()
  {
    return progressViewLayout;
  }

  public ImageView GetSupportNavBarView()
  {
    return supportNavImageView;
  }

  /**
   * Hides the bar and its label but leaves the container, and its accessibility description, as
   * they are.
   */
  public void hideProgressBar()
  {
    progressBar.setVisibility(GONE);
    progressValueView.setVisibility(GONE);
  }

  public void hideSupportNavBarImageView()
  {
    supportNavImageView.setVisibility(GONE);
  }

  /**
   * Changes only the header view's visibility; this view itself is untouched.
   */
  public void hideToolbarWithProgressView()
  {
    this.headerView.setVisibility(GONE);
  }

  private void onBackButtonClicked(View v)
  {
    if (backClickListener != null)
    {
      backClickListener.onBackButtonClick();
    }
  }

  private void onSupportNavClicked(View v)
  {
    if (supportNavListener != null)
    {
      supportNavListener.onSupportNavBarClick();
    }
  }

  public void setBackButtonClickCallback(OnBackButtonClickEventListener onBackClick)
  {
    this.backClickListener = onBackClick;
  }

  /**
   * Takes a color value, unlike setProgressbarTintColor, which takes a color resource id.
   */
  public void setHeaderBackGround(int color)
  {
    this.headerView.setBackgroundColor(color);
  }

  public void setProgressMax(int maxValue)
  {
    progressBar.setMax(maxValue);
  }

  /**
   * The label shows the raw progress value followed by a percent sign, whatever the max is;
   * progress 50 shows "50%".
   */
  public void setProgressTextValue()
  {
    int value = progressBar.getProgress();
    progressValueView.setText(String.valueOf(value).concat("%"));
    // The spoken text is the label plus the progress phrase, set on the container that acts as the
    // accessibility node.
    String progressDescription = progressValueView.getText().toString().concat(" ").concat(context.getString(R.string.ACD_for_progress_bar));
    AccessibilityHandler.setAccessibilityTextForView(progressViewLayout, progressDescription);
  }

  public void setProgressValue(int value)
  {
    // ProgressBar keeps the value within its range, and the label then reads the stored value
    // back, so the label shows that limited value rather than the argument.
    progressBar.setProgress(value);
    setProgressTextValue();
  }

  public void setProgressbarTintColor(int color)
  {
    // The argument is resolved through ContextCompat, so it must be a color resource id, not a
    // color value.
    progressBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, color)));
  }

  public void setSupportNavBarClickCallback(OnEventListener supportNavBarClick)
  {
    this.supportNavListener = supportNavBarClick;
  }

  public void setToolbarTitle(String title)
  {
    this.titleView.setText(title);
  }

  public void setToolbarTitleColor(int color)
  {
    this.titleView.setTextColor(color);
  }

  public void showBackButton()
  {
    this.backButton.setVisibility(VISIBLE);
  }

  public void showProgressBar()
  {
    progressBar.setVisibility(VISIBLE);
    progressValueView.setVisibility(VISIBLE);
  }

  public void showSupportNavBarImageView()
  {
    supportNavImageView.setVisibility(VISIBLE);
  }

  public void showToolbarWithProgressView()
  {
    this.headerView.setVisibility(VISIBLE);
  }

  public interface OnBackButtonClickEventListener
  {
    void onBackButtonClick();
  }

  public interface OnEventListener
  {
    void onSupportNavBarClick();
  }

}
