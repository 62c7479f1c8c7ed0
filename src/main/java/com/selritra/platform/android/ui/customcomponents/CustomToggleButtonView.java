/*
 * Row of option buttons built from a string list, with a description label and an info icon above
 * or beside it. SetButtonList rebuilds the buttons on every call and can show one option as
 * selected. A click on an enabled row records the index and value, styles every other button as
 * unselected, styles the clicked one as selected and reports the index to the option listener.
 * Each style method also sets the button's accessibility text to its label plus a selected,
 * unselected or disabled phrase. selectedIndex and selectedValue change only on clicks, not when
 * SetButtonList marks an initial option.
 */
package com.selritra.platform.android.ui.customcomponents;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.selritra.framework.IStringList;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

public class CustomToggleButtonView extends ConstraintLayout
{
  /**
   * Holds only the option buttons, since deselectOtherButtons casts every child to Button.
   */
  private LinearLayout buttonLayout;
  private LatoTextView descriptionView;
  private Context context;
  private ImageView infoIcon;
  private OnInfoEventListener infoClickListener;
  private OnOptionEventListener optionListener;
  private String selectedValue;
  /**
   * Is -1 until the first click and is not reset by SetButtonList.
   */
  private int selectedIndex = -1;

  
  public CustomToggleButtonView(@NonNull Context context)
  {
    super(context);
    this.context = context;
    initView();
  }

  public CustomToggleButtonView(@NonNull Context context, @Nullable AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
    initView();
  }

  private void initView()
  {
    // Inflated without a parent, so its layout params are set by hand before it is added to this
    // view.
    View rootView = View.inflate(context, R.layout.custom_toggle_button_view, null);

    LayoutParams gdcParamsButton = new LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    rootView.setLayoutParams(gdcParamsButton);

    buttonLayout = rootView.findViewById(R.id.button_layout);

    descriptionView = rootView.findViewById(R.id.input_description);
    infoIcon = rootView.findViewById(R.id.info_icon);
    infoIcon.setOnClickListener(this::onInfoIconClicked);
    this.addView(rootView);

    // The info icon gets a spoken label because it has no text.
    AccessibilityHandler.setAccessibilityTextForImageView(infoIcon, getResources().getString(R.string.ACD_for_info_icon));
  }

  public void SetButtonList(IStringList optionList, int selectedOption, int questionId, boolean isEnable, boolean isProgramEnabled)
  {
    // Button ids are the option index plus questionId * 10; for questionId 4, options 0, 1 and 2
    // get ids 40, 41 and 42. Each tag holds the index and the base, such as "2_40".
    int uniqueId = questionId * 10;

    // Counting total number of buttons
    final int n = optionList.Count();
    buttonLayout.removeAllViews();
    buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
    // The weight sum equals the option count and each button has weight 1, so the buttons share
    // the width equally.
    buttonLayout.setWeightSum(optionList.Count());
    for (int i = 0; i < n; i++)
    {
      Button btn = new Button(context);
      LinearLayout.LayoutParams gdcParamsButton = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
      gdcParamsButton.weight = 1;
      // The margins are raw pixels, 10 on the left and 10 on the right.
      gdcParamsButton.setMargins(10, 0, 10, 0);
      btn.setLayoutParams(gdcParamsButton);
      // Removing the state list animator drops the button's default pressed elevation change.
      btn.setStateListAnimator(null);
      int btnId = i + uniqueId;
      btn.setId(btnId);
      btn.setTag(Integer.toString(i) + "_" + Integer.toString(uniqueId));
      btn.setText(optionList.GetItem(i));

      // The preselected option is styled as selected even in a disabled row; any other option gets
      // the disabled style when either flag is false.
      if (selectedOption == i)
      {
        setSelectedButtonUI(btn);
      }
        // Set Programmatically disabled button
      else if (!isEnable || !isProgramEnabled)
      {
        setDisableButtonUI(btn);
      }
      else
      {
        setUnselectedButtonUI(btn);
      }
      // Typeface style 6 from TypefaceCache is applied to every button regardless of its state.
      Typeface typeface1 = TypefaceCache.get(context.getAssets(), 6);
      btn.setTypeface(typeface1);

      // The flags are captured for this call, so a later SetButtonList with other flags replaces
      // these listeners along with the buttons.
      btn.setOnClickListener(v -> onOptionButtonClicked(isEnable, isProgramEnabled, btn, optionList, v));
      buttonLayout.addView(btn);
    }
  }


  private void onOptionButtonClicked(boolean isEnable, boolean isProgramEnabled, Button btn, IStringList optionList, View v)
  {
    // Disabled rows ignore clicks without changing the selection or notifying.
    if (!isEnable || !isProgramEnabled)
    {
      return;
    }
    String btnIdTag = (String) btn.getTag();
    // The index is the part of the tag before the underscore, so the tag "2_40" gives index 2,
    // which is then used to read the value from the list.
    selectedIndex = Integer.parseInt(btnIdTag.split("_")[0]);
    selectedValue = optionList.GetItem(selectedIndex);
    // The other buttons are reset first, so only the clicked button ends up in the selected style.
    deselectOtherButtons(buttonLayout, btn);
    setSelectedButtonUI(btn);
    if (optionListener != null)
    {
      optionListener.onOptionSelected(selectedIndex);
    }
  }


  private void onInfoIconClicked(View v)
  {
    if (infoClickListener != null)
    {
      infoClickListener.onInfoIconClick();
    }
  }


  private void deselectOtherButtons(LinearLayout buttonListLayout, Button selectedButton)
  {
    for (int i = 0; i < buttonListLayout.getChildCount(); i++)
    {
      Button button = (Button) buttonListLayout.getChildAt(i);
      // Matches by id rather than by reference; every other child gets the unselected style and
      // becomes clickable again.
      if (selectedButton.getId() != button.getId())
      {
        setUnselectedButtonUI((Button) buttonListLayout.getChildAt(i));
      }
    }
  }


  private void setDisableButtonUI(Button button)
  {
    button.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_corner_with_disabled_pastel_gray_border));
    button.setTextColor(ContextCompat.getColor(context, R.color.disabled_text_color));

    // The accessibility text is the label followed by the disabled phrase, passed with false, as
    // in the selected style, while unselected buttons pass true.
    String text = button.getText().toString().concat(" ").concat(context.getString(R.string.ACD_for_Data_Disabled));
    AccessibilityHandler.SetAccessibilityForCustomButton(button, text, false);
  }


  private void setSelectedButtonUI(Button button)
  {
    AccessibilityHandler.clearAccessibilityEvents(button);
    Drawable selectedButton = ContextCompat.getDrawable(context, R.drawable.rounded_corner_with_brand_blue_selector);
    // The base drawable is themed in two steps, a secondaryThemeColor fill and then a 1.92
    // primaryThemeColor border, each step returning the drawable that the next one uses.
    selectedButton = UIUtils.getThemedBackgroundForDrawable("secondaryThemeColor", "", selectedButton);
    selectedButton = UIUtils.getThemedBorder("primaryThemeColor", "", selectedButton, 1.92F);

    button.setBackground(selectedButton);


    button.setTextColor(ContextCompat.getColor(context, R.color.white));

    // A selected button is not clickable, so tapping it again does nothing until
    // setUnselectedButtonUI makes it clickable.
    button.setClickable(false);
    // If a screen reader already focuses the button, the new state is announced at once; the
    // content description below is set in either case.
    if (button.isAccessibilityFocused())
    {
      String text = button.getText().toString().concat(" ").concat(context.getString(R.string.ACD_FOR_SELECTED));
      AccessibilityHandler.announceAccessibilityView(button, text);
    }
    String text = button.getText().toString().concat(" ").concat(context.getString(R.string.ACD_FOR_SELECTED));
    AccessibilityHandler.SetAccessibilityForCustomButton(button, text, false);
    // Focus moves to the newly selected button, including when SetButtonList marks the initial
    // option.
    button.requestFocus();
  }


  private void setUnselectedButtonUI(Button button)
  {
    button.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_corner_with_disabled_gray_border));
    button.setTextColor(UIUtils.getThemeColorInInt(context, "primaryTextColor", R.attr.primaryTextColor));
    button.setClickable(true);
    String text = button.getText().toString().concat(" ").concat(context.getString(R.string.ACD_FOR_UNSELECTED));
    AccessibilityHandler.SetAccessibilityForCustomButton(button, text, true);
  }


  public String getSelectedButtonValue()
  {
    // Null until the user clicks an enabled option; an option preselected by SetButtonList is not
    // reported here.
    return this.selectedValue;
  }


  public void hideInfoIcon()
  {
    this.infoIcon.setVisibility(GONE);
  }


  public void setInfoClickCallback(OnInfoEventListener onInfoClick)
  {
    this.infoClickListener = onInfoClick;
  }


  public void setInputFieldDescription(String desc)
  {
    // The description is made visible whenever text is set, even empty text.
    descriptionView.setVisibility(VISIBLE);
    this.descriptionView.setText(desc);
  }


  public void setOptionSelectionCallback(OnOptionEventListener optionListener)
  {
    this.optionListener = optionListener;
  }


  public void showInfoIcon()
  {
    this.infoIcon.setVisibility(VISIBLE);
  }

  public interface OnInfoEventListener
  {
    void onInfoIconClick();
  }

  public interface OnOptionEventListener
  {
    void onOptionSelected(int option);
  }
}
