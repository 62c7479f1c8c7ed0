/*
 * Binds the blood glucose and carbs rows of the log entry screen to ElogEntryController. The
 * constructor looks up each child view and wires its listeners and accessibility text, and the
 * interface methods let the controller push values, unit labels, keyboard rules and visibility
 * into those views. Input flows the other way. Typing in the BG field runs myTextWatcher, which
 * passes the text to OnBloodGlucoseEditCompleted, and the HI and LO buttons, delete key, recheck
 * checkbox and carb row call the matching controller handlers. The meter HI/LO panel is shown when
 * the BG field gains focus or is tapped, and hidden on focus loss, IME back or Done.
 */
package com.selritra.platform.android.ui.elog;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.selritra.android.core.ViewUtils;
import com.selritra.android.core.customviews.ImeBackInterceptedEditText;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.ElogEntryController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.views.IElogBgAndCarbsView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

/**
 * Interface between ElogEntryController and ElogEntryView's BgAndCarbsView
 *
 */
public class ElogBgAndCarbsView implements IElogBgAndCarbsView {
    private final ElogEntryController entryController;
    private final ElogEntryActivity activity;
    private final RelativeLayout recheckLayout;
    private final Button highButton;
    private final Button lowButton;
    /**
     * Panel holding the HI and LO buttons; besides focus changes, it is also hidden by the recheck
     * info icon, IME back and the Done action.
     */
    private final RelativeLayout meterShowingLayout;
    private final TextView bgSourceView;
    private final TextView recheckLabel;
    private final CheckBox hyperBgCheckBox;
    /**
     * Each setFilters call on this field replaces the whole filter array, so the length cap is
     * whichever of SetKeyBoardTypeAndMaxInputLength, SetBloodGlucose, the HI/LO handlers or the
     * delete key ran last.
     */
    private final ImeBackInterceptedEditText bgEditText;
    private final TextView bgUnitView;
    private final LinearLayout carbContainer;
    private final TextView carbInputView;
    private final TextView carbUnitView;
    private final ImageView rightArrowView;
    private final ImageView addIconView;


    /**
     * bgAndCarbView must contain every id looked up here; findViewById returns null for a missing
     * id, and the listener setup on that view then throws NullPointerException.
     */
    public ElogBgAndCarbsView(RelativeLayout bgAndCarbView, ElogEntryController entryController, ElogEntryActivity activity) {
        this.entryController = entryController;
        this.activity = activity;

        RelativeLayout bgItemLayout = bgAndCarbView.findViewById(R.id.elog_relativelayout_for_itself);
        RelativeLayout bloodglucoseLayout = bgAndCarbView.findViewById(R.id.elog_relativelayout_for_bg_and_recheck);
        recheckLayout = bgAndCarbView.findViewById(R.id.elog_relativelayout_for_bgrecheck);
        meterShowingLayout = bgAndCarbView.findViewById(R.id.elog_view_meter_is_showing_linearlayout);

        // setup for tap through click
        meterShowingLayout.setOnClickListener(null);

        highButton = bgAndCarbView.findViewById(R.id.elog_view_meter_high_button);
        lowButton = bgAndCarbView.findViewById(R.id.elog_view_meter_low_button);
        View bgContainerSeparator = bloodglucoseLayout.findViewById(R.id.bg_value_and_unit_separator);

        ConstraintLayout bgEntryContainer = bloodglucoseLayout.findViewById(R.id.bg_entry_container);

        bgSourceView = bloodglucoseLayout.findViewById(R.id.tv_value_synced_from_meter);
        ImageView recheckInfoIconImageView = recheckLayout.findViewById(R.id.elog_recheck_item_imageview_for_recheckinfoicon);
        recheckInfoIconImageView.setOnClickListener(this::onRecheckInfoIconClicked);


        recheckLabel = recheckLayout.findViewById(R.id.elog_recheck_item_textview_for_recheckinfolabel);
        hyperBgCheckBox = recheckLayout.findViewById(R.id.elog_recheck_item_checkbox_for_ishyperbg);
        hyperBgCheckBox.setOnClickListener(this::onRecheckCheckBoxClicked);


        bgEditText = bloodglucoseLayout.findViewById(R.id.elog_edittext_for_bginput);
        AccessibilityHandler.setAccessibilityTextForEditText(activity, bgEditText, activity.getString(R.string.ElogEntryView_BLOOD_GLUCOSE));
        // The watcher is attached here, so every later setText on this field also reaches it,
        // including SetBloodGlucose and ResetBloodGlucoseItem.
        bgEditText.addTextChangedListener(myTextWatcher);
        bgUnitView = bloodglucoseLayout.findViewById(R.id.elog_textview_for_bginputunit);
        LatoTextView bgErrorMessageLabel = bloodglucoseLayout.findViewById(R.id.tv_weight_entry_error_message);

        // The separator, container and error label are locals with no fields, so the lambda
        // captures them and passes them to onBgFocusChanged as parameters.
        bgEditText.setOnFocusChangeListener((view, hasFocus) ->
                onBgFocusChanged(bgErrorMessageLabel, bgEntryContainer,
                        activity, bgContainerSeparator, view, hasFocus)
        );

        bgEditText.setOnClickListener(this::onBgEditTextClicked);

        bgEditText.setOnEditTextImeBackListener(this::onBgImeBack);

        highButton.setOnClickListener(this::onHighButtonClicked);

        lowButton.setOnClickListener(this::onLowButtonClicked);

        bgEditText.setOnKeyListener(this::onBgKey);

        bgEditText.setOnEditorActionListener(this::onBgEditorAction);

        RelativeLayout carbItemLayout = bgAndCarbView.findViewById(R.id.elog_relativelayout_for_carb);
        carbContainer = carbItemLayout.findViewById(R.id.elog_carb_item_relativelayout_for_carbunitandvalue);
        carbInputView = carbItemLayout.findViewById(R.id.elog_edittext_for_carbinput);
        carbUnitView = carbItemLayout.findViewById(R.id.elog_carb_item_textview_for_carbunit);
        rightArrowView = carbItemLayout.findViewById(R.id.elog_carb_imageview_for_right_arrow);
        addIconView = carbItemLayout.findViewById(R.id.elog_carb_imageview_for_add_icon);

        carbItemLayout.setOnClickListener(this::onCarbRowClicked);


        AccessibilityHandler.setAccessibilityTextForImageView(recheckInfoIconImageView,
                activity.getString(R.string.ACD_for_info_icon));
        AccessibilityHandler.setAccessibilityForSelectedClickAction(meterShowingLayout,
                activity.getString(R.string.ElogEntryView_METER_DISPLAYED_LBL));
    }

    /**
     * Only afterTextChanged acts, and it runs after typed edits and programmatic setText calls
     * alike.
     */
    protected TextWatcher myTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            if (entryController.mCurrentDMElogEntry.GetBloodGlucose() != null) {
                entryController.mCurrentDMElogEntry.GetBloodGlucose().GetAfterMealTimeSlot();
            } else if (DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().
                    GetDiabetesQueryEnricher().GetPatient().PregnancyDetails != null) {
                isEligibleActivityType(entryController.mCurrentDMElogEntry.GetActivityTypeId());

            }

            // A lone "." becomes "0." with the cursor at the end. That setText re-enters this
            // method with "0.", which no longer matches, so the rewrite happens only once. Both
            // the nested call and this call then continue with "0.".
            if (s.toString().equals(".")) {
                bgEditText.setText(String.format("0%s", s));
                bgEditText.setSelection(bgEditText.getText().length());
            }
            // stop here when the reading already carries a non-zero BG code
            if (entryController.mCurrentDMElogEntry.GetBloodGlucose() != null && entryController.mCurrentDMElogEntry.GetBloodGlucose().GetBgCode() != 0) {
                return;
            }

            // Reached when the entry has no BG reading yet or its BG code is 0; the activity is
            // told first, then the controller gets the current field text with false and code 0.
            activity.OnBGValueEntered();

            entryController.OnBloodGlucoseEditCompleted(bgEditText.getText().toString(), false, (short) 0);

        }
    };

    public void HideMeterHighLowView() {
        meterShowingLayout.setVisibility(View.GONE);
    }

    /**
     * Resets backgrounds, text colours and clickable flags. The selected flags set by the tap
     * handlers stay as they were.
     */
    public void resetLowHiBtns() {

        // Both buttons become tappable again, undoing the setClickable(false) that the HI and LO
        // handlers put on the chosen button.
        highButton.setClickable(true);
        lowButton.setClickable(true);
        highButton.setBackground(AppCompatResources.getDrawable(activity, R.drawable.metershown_hi_button_unselected));
        highButton.setTextColor(ContextCompat.getColor(activity, R.color.gray));
        lowButton.setBackground(AppCompatResources.getDrawable(activity, R.drawable.metershown_low_button_unselected));
        lowButton.setTextColor(ContextCompat.getColor(activity, R.color.gray));
    }

    /**
     * Returns the live view, so text or filter changes made through it reach myTextWatcher like
     * any other edit.
     */
    public ImeBackInterceptedEditText getBloodGlucoseEditText() {
        return bgEditText;
    }

    private boolean isEligibleActivityType(int activityId) {

        return activityId == 6 || activityId == 2 || activityId == 4;

    }

    /**
     * IElogBgAndCarbsView Interface Overrides
     */

    @Override
    public void SetBgUomLabel(String label) {
        bgUnitView.setText(label);
    }


    @Override
    public void DisableBloodGlucose() {
        bgEditText.setEnabled(false);
    }

    @Override
    public void UpdateBGColourOnActivityChange() {
        if (entryController.mCurrentDMElogEntry.GetBloodGlucose() != null) {
            entryController.mCurrentDMElogEntry.GetBloodGlucose().GetAfterMealTimeSlot();
        } else if (DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().
                GetDiabetesQueryEnricher().GetPatient().PregnancyDetails != null) {
            isEligibleActivityType(entryController.mCurrentDMElogEntry.GetActivityTypeId());

        }
        if (bgEditText.getText() != null) {
            bgEditText.getText().toString();

        }
    }

    @Override
    public void HideBgSourceIcon() {
        bgSourceView.setVisibility(View.GONE);
    }

    @Override
    public void ShowBgSourceIcon(int sourceCode) {
        // Source code 5 sets a left drawable; any other code shows the view with whatever drawable
        // it already had.
        if (sourceCode == 5) {
            bgSourceView.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(activity, R.drawable.logbook_healthkit_logo), null, null, null);
        }
        bgSourceView.setVisibility(View.VISIBLE);
    }

    @Override
    public void HideRecheckMessageAndInfoIcon() {
        this.recheckLayout.setVisibility(View.GONE);
    }

    @Override
    public void ShowRecheckMessageAndInfoIcon(String recheckLabel) {
        // The parameter shadows the recheckLabel field, so this. is what selects the TextView.
        this.recheckLayout.setVisibility(View.VISIBLE);
        this.recheckLabel.setText(recheckLabel);
    }

    @Override
    public void ShowRecheckCheckBox() {
        this.hyperBgCheckBox.setVisibility(View.VISIBLE);
    }

    @Override
    public void HideRecheckCheckBox() {
        this.hyperBgCheckBox.setVisibility(View.GONE);
    }

    @Override
    public void SetKeyBoardTypeAndMaxInputLength(int keyboardType, int maxLength) {
        // Type 1 gives whole-number input, and any other value also allows a sign and a decimal
        // point. When IsEuropeanCountry is true, the key listener accepts both '.' and ',' as
        // separators. setRawInputType then re-applies the numeric type, which setKeyListener may
        // have replaced with the listener's own type.
        if (keyboardType == 1) {
            bgEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            bgEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            if (AppSupportResource.IsEuropeanCountry()) {
                bgEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789.,"));
                bgEditText.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
        }
        // Replaces any earlier filters, including the 2-character cap from HI/LO; maxLength 3
        // would stop input at "123".
        bgEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter((maxLength))});

    }

    @Override
    public void ResetBloodGlucoseItem() {
        // Clearing the field runs myTextWatcher, so the controller receives "" unless the entry
        // already holds a non-zero BG code.
        bgEditText.setText("");
    }

    /**
     * value must not be null. "HI" and "LO" get a 2-character cap, and anything else gets the
     * controller's BG input length. The setText below also runs myTextWatcher.
     */
    @Override
    public void SetBloodGlucose(String value) {
        if (value.equals("HI") || value.equals("LO")) {
            bgEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter((2))});
        } else {
            bgEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter((entryController.GetBGInputLength()))});
        }
        bgEditText.setText(value);
    }

    @Override
    public String GetBGData() {
        return bgEditText.getText().toString();
    }

    @Override
    public void SetCarbsTaken(String carb) {
        // An empty string shows only the add icon; any non-empty value, such as "45", shows the
        // value container and right arrow and hides the add icon.
        if (carb.length() > 0) {
            carbContainer.setVisibility(View.VISIBLE);
            rightArrowView.setVisibility(View.VISIBLE);
            addIconView.setVisibility(View.GONE);
        } else {
            carbContainer.setVisibility(View.GONE);
            rightArrowView.setVisibility(View.GONE);
            addIconView.setVisibility(View.VISIBLE);
        }
        carbInputView.setText(carb);
        // Application type 6 swaps the unit label for the calories string; other types keep
        // whatever unit text the layout had.
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 6) {
            carbUnitView.setText(R.string.FoodDiaryView_label_CALORIES);
        }
    }

    /**
     * IMobileView Interface Overrides
     */

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void OnDestroy() {

    }

    @Override
    public Presenter GetPresenter() {
        // No presenter is attached to this view, so callers get null.
        return null;
    }

    /**
     * Event Handlers
     */

    private void onRecheckInfoIconClicked(View view) {
        // Besides notifying the controller, a tap on the info icon hides the meter panel.
        entryController.OnRecheckInfoIconClick();
        meterShowingLayout.setVisibility(View.GONE);
    }

    private void onRecheckCheckBoxClicked(View view) {
        // CompoundButton toggles its state before the click listener runs, so isChecked already
        // reports the new state.
        if (((CheckBox) view).isChecked()) {
            entryController.OnRecheckCheckBoxChecked();
        } else {
            entryController.OnRecheckCheckBoxUnChecked();
        }
    }

    /**
     * On focus the entry container gets the themed primary-colour border, and the separator
     * becomes enabled and selected. On focus loss the separator gets a grey background and the
     * container a grey-bordered background. Focus gain changes only the separator's enabled and
     * selected state, not that grey colour.
     */
    private void onBgFocusChanged(LatoTextView bgErrorMessageLabel, ConstraintLayout bgEntryContainer, ElogEntryActivity activity, View bgContainerSeparator, View view, boolean hasFocus) {
        if (hasFocus) {
            // show the Meter
            meterShowingLayout.setVisibility(View.VISIBLE);
            bgErrorMessageLabel.setVisibility(View.GONE);
            bgEntryContainer.setBackground(UIUtils.getThemedBorder("primaryThemeColor", "",
                    ContextCompat.getDrawable(activity, R.drawable.rounded_corner_with_brand_blue_border), 0.96f));
            bgContainerSeparator.setEnabled(true);
            bgContainerSeparator.setSelected(true);
            // With accessibility on and text present, the cursor goes to the end so new digits
            // append; with "12" it lands at index 2.
            if (AccessibilityHandler.isAccessibilityEnabled(this.activity) &&
                    !bgEditText.getText().toString().isEmpty()) {
                bgEditText.setSelection(bgEditText.getText().length());
            }
        } else {
            // hide the Meter on focus lost
            meterShowingLayout.setVisibility(View.GONE);
            bgContainerSeparator.setEnabled(false);
            bgContainerSeparator.setSelected(false);
            bgContainerSeparator.setBackgroundColor(activity.getColor(R.color.disabled_gray));
            bgEntryContainer.setBackgroundResource(R.drawable.rounded_corner_with_taupe_gray_border_ghost_white_bg);
        }
    }

    private void onBgEditTextClicked(View view) {
        meterShowingLayout.setVisibility(View.VISIBLE);
    }

    private void onBgImeBack(ImeBackInterceptedEditText view, String text) {
        HideMeterHighLowView();
    }

    private void onHighButtonClicked(View view) {
        // Styles HI as selected and LO as unselected, then tells the controller. It caps the field
        // at 2 characters to fit "HI" and makes only HI unclickable, so a repeat tap cannot re-run
        // this while LO stays tappable for switching.
        highButton.setBackground(AppCompatResources.getDrawable(activity, R.drawable.metershown_button_high_selected));
        lowButton.setBackground(AppCompatResources.getDrawable(activity, R.drawable.metershown_low_button_unselected));
        highButton.setTextColor(ContextCompat.getColor(activity, R.color.white));
        lowButton.setTextColor(ContextCompat.getColor(activity, R.color.gray));
        entryController.OnHighBgButtonTapped();
        bgEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter((2))});
        highButton.setSelected(true);
        lowButton.setSelected(false);
        highButton.setClickable(false);
        lowButton.setClickable(true);
    }

    private void onLowButtonClicked(View view) {
        // Same sequence as onHighButtonClicked with the roles swapped: LO is styled as selected
        // and made unclickable, and HI stays tappable.
        highButton.setBackground(AppCompatResources.getDrawable(activity, R.drawable.metershown_hi_button_unselected));
        lowButton.setBackground(AppCompatResources.getDrawable(activity, R.drawable.metershown_button_low_selected));
        highButton.setTextColor(ContextCompat.getColor(activity, R.color.gray));
        lowButton.setTextColor(ContextCompat.getColor(activity, R.color.white));
        entryController.OnLowBgButtonTapped();
        bgEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter((2))});
        highButton.setSelected(false);
        lowButton.setSelected(true);
        lowButton.setClickable(false);
        highButton.setClickable(true);
    }

    private boolean onBgKey(View view, int keyCode, KeyEvent keyEvent) {
        // The key action is not checked, so both the down and up events of a DEL key each run this
        // block. It tells the controller, re-enables both buttons and restores the controller's
        // length cap in place of the 2-character HI/LO cap.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            entryController.OnBgValueDelete();
            resetLowHiBtns();
            bgEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter((entryController.GetBGInputLength()))});
        }
        // Returning false leaves the key unconsumed, so the EditText still performs the deletion
        // itself.
        return false;
    }

    private boolean onBgEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Done hides the keyboard and meter panel and consumes the action; any other action
        // returns false so the default handling runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            ViewUtils.hideVirturalKeyboard(bgEditText);
            meterShowingLayout.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    private void onCarbRowClicked(View view) {
        entryController.OnCarbElementClick();
    }


}
