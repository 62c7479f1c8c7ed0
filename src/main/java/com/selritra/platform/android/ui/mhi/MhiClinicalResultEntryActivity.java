/*
 * Screen for entering one clinical result: a value, an optional paired second value, a date and,
 * when offered, one of two units. It is the view half of an MVP pair with
 * MhiClinicalResultEntryController. onCreate builds that controller from the history controller's
 * selected result and registers it with the application. It then wires the widgets and calls
 * OnViewLoaded, and the controller pushes labels, limits and options back through the
 * IMhiClinicalResultEntryView setters. User actions go to the controller, which answers through
 * the Show, Set and Navigate methods; dialogs and the date picker run as separate activities whose
 * results return through launchers.
 */
package com.selritra.platform.android.ui.mhi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.android.core.wrappers.DateTimeAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringList;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.MhiClinicalResultEntryController;
import com.selritra.mobile.diabetes.controllers.MhiClinicalResultHistoryController;
import com.selritra.mobile.diabetes.controllers.MhiListController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.ClinicalResultHistoryDTO;
import com.selritra.mobile.diabetes.views.IMhiClinicalResultEntryView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.CustomInputView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.elog.DateTimePicker;
import com.selritra.platform.android.util.UIUtils;

import org.jetbrains.annotations.NotNull;

public class MhiClinicalResultEntryActivity extends DsmActivity implements IMhiClinicalResultEntryView {

    public static final String TAG = "MhiClinicalResultEntryActivity";

    /**
     * Root view handed to ViewUtils.UnbindReferences in OnDestroy.
     */
    private View relativeLayout;
    private NavigationBar navigationBar;
    private MhiClinicalResultEntryController controller;
    /**
     * Captured once in loadController; its ObservationId picks the name used in save analytics.
     */
    private ClinicalResultHistoryDTO selectedResultDto;

    /**
     * Set by the Save button and read on navigation, so leaving by Cancel or Back without pressing
     * Save logs no save event.
     */
    private boolean saveRequested = false;
    private LinearLayout uomOptionsList;
    /**
     * Two unit options; taps send index 0 or 1 to the controller, matching the order they were
     * filled in SetUomOptionList.
     */
    private TextView mcgMgOption, mgGmOption;
    private View uomSeparatorView;
    private CustomInputView valueInputView, pairedValueInputView, dateInputView;

    /**
     * Error popups return here, and the result only re-marks this activity as current.
     */
    ActivityResultLauncher<Intent> errorDialogLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onErrorDialogResult(result));

    ActivityResultLauncher<Intent> dateTimePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // The callback runs after another activity was in front, so this activity is
                    // marked current again before the controller reacts.
                    mDsmApplication.setCurrentActivity(MhiClinicalResultEntryActivity.this);
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // The key must match the extra DateTimePicker returns, and on RESULT_OK
                        // the result data is read without a null check.
                        DateTimeAdapter dateTimeSetInPicker = (DateTimeAdapter) result.getData().getParcelableExtra("SelectedDateTimeInPicker");
                        getController().OnDateTimeSetButtonClick(dateTimeSetInPicker);
                    }
                }
            });

    ActivityResultLauncher<Intent> backConfirmationLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    mDsmApplication.setCurrentActivity(MhiClinicalResultEntryActivity.this);
                    // Only RESULT_OK counts as Yes; any other code, including the popup being
                    // dismissed with Back, is handled as No.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        getController().OnBackConfirmationDialogYesButtonClick();
                    } else {
                        getController().OnBackConfirmationDialogNoButtonClick();
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the base class reports the SQL environment lost, the screen closes without creating
        // a controller or inflating the layout.
        if (mIsSqlEnvironmentLost) {
            finish();
        } else {
            // The controller must exist first: loadView ends with controller.OnViewLoaded and its
            // listeners call into it.
            loadController();
            loadView();
        }
    }

    private void loadController() {
        // The history controller must already be registered under this key; the cast and the call
        // below would fail otherwise.
        MhiClinicalResultHistoryController clinicalResultHistoryController = (MhiClinicalResultHistoryController) mDsmApplication.getController("MhiClinicalResultHistoryController");
        selectedResultDto = clinicalResultHistoryController.GetSelectedClincalResultHistoryDto();
        controller = new MhiClinicalResultEntryController(this, clinicalResultHistoryController);
        // Registered under a fixed key so other code can look it up; OnDestroy removes the same
        // key.
        mDsmApplication.registerController("MhiClinicalResultEntryController", controller);
    }

    private void loadView() {
        setContentView(R.layout.activity_mhi_clinical_result_entry);
        relativeLayout = findViewById(R.id.mhi_relativelayout_for_itself);
        ConstraintLayout clinicalResultEntryViewLayout = findViewById(R.id.mhi_clinical_result_entry_view_three);

        valueInputView = (CustomInputView) clinicalResultEntryViewLayout.findViewById(R.id.clinical_result_observation_value_input_view1);
        pairedValueInputView = (CustomInputView) clinicalResultEntryViewLayout.findViewById(R.id.clinical_result_observation_value_input_view2);
        dateInputView = (CustomInputView) clinicalResultEntryViewLayout.findViewById(R.id.clinical_result_date_value);

        uomOptionsList = (LinearLayout) clinicalResultEntryViewLayout.findViewById(R.id.mhi_uom_options_list);
        mcgMgOption = (TextView) clinicalResultEntryViewLayout.findViewById(R.id.radio_btn_mcg_mg);

        mgGmOption = (TextView) clinicalResultEntryViewLayout.findViewById(R.id.radio_btn_mg_gm);
        // The second option starts in the plain white style; only the first gets selected styling
        // in SetUomOptionList.
        mgGmOption.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        uomSeparatorView = clinicalResultEntryViewLayout.findViewById(R.id.view_separator_for_uom_option);

        // The input type is set first: setting it sets the text again, which would validate before
        // the screen is loaded.
        valueInputView.getInputView().setInputType(InputType.TYPE_CLASS_NUMBER);
        pairedValueInputView.getInputView().setInputType(InputType.TYPE_CLASS_NUMBER);
        // Every text change in either field, including programmatic ones, asks the controller to
        // validate both inputs.
        valueInputView.getInputView().addTextChangedListener(new MhiClinicalResultEntryActivity.ValidationTextWatcher());
        pairedValueInputView.getInputView().addTextChangedListener(new MhiClinicalResultEntryActivity.ValidationTextWatcher());
        dateInputView.setInputFieldHint(getString(R.string.LBL_DATE));
        // The paired field stays hidden until the controller calls ShowPairedView.
        pairedValueInputView.setVisibility(View.GONE);

        dateInputView.setOnEditTextClickCallback(this::onDateEditClick);
        // The date field opens the picker through the click callback instead of the soft keyboard.
        dateInputView.ShowKeyBoard(false);
        dateInputView.setDropDownArrow(true);

        navigationBar = (NavigationBar) findViewById(R.id.global_app_header);
        navigationBar.mRightButton.setText(getResources().getString(R.string.LBL_SAVE));
        navigationBar.setLeftActionButtonLabel(getResources().getString(R.string.LBL_CANCEL));

        // Cancel finishes directly through NavigateToClinicalResultHistoryView and does not go
        // through the controller's back confirmation.
        navigationBar.mLeftAction.setOnClickListener(view -> NavigateToClinicalResultHistoryView());
        navigationBar.mRightButton.setOnClickListener(this::onSaveClick);
        mcgMgOption.setOnClickListener(this::onMcgMgOptionClick);
        mgGmOption.setOnClickListener(this::onMgGmOptionClick);

        navigationBar.SetToolBarAndStatusBarColor(this);
        // Called last so every widget the controller's setters touch is already bound.
        controller.OnViewLoaded();
    }

    private void onDateEditClick() {
        controller.OnDateTimeEdit();
    }

    private void onSaveClick(View view) {
        // The flag is set before the controller call so that, if the controller navigates back as
        // part of saving, logSaveAnalytics runs.
        saveRequested = true;
        controller.OnSaveButtonClick();
    }

    private void onMcgMgOptionClick(View view) {
        // Both options are reset to the unselected look, then only the tapped one gets white text
        // on the themed selected background.
        DisableAllViews();
        mcgMgOption.setSelected(true);
        mgGmOption.setSelected(false);
        mcgMgOption.setTextColor(getColor(R.color.white));
        mcgMgOption.setBackground(UIUtils.getThemedBackgroundForDrawable("primaryButtonColor", "",
                ContextCompat.getDrawable(this, R.drawable.recipe_details_selected_labels)));
        controller.OnUomOptionSelect(0);
    }

    private void onMgGmOptionClick(View view) {
        DisableAllViews();
        mcgMgOption.setSelected(false);
        mgGmOption.setSelected(true);
        mgGmOption.setTextColor(getColor(R.color.white));
        mgGmOption.setBackground(UIUtils.getThemedBackgroundForDrawable("primaryButtonColor", "",
                ContextCompat.getDrawable(this, R.drawable.recipe_details_selected_labels)));
        // Index 1 is the second entry of the list given to SetUomOptionList.
        controller.OnUomOptionSelect(1);
    }

    private void onErrorDialogResult(ActivityResult result) {
        mDsmApplication.setCurrentActivity(this);
        result.getResultCode();
    }

    /**
     * Resets only colours and backgrounds of both unit options; callers set the selected flags.
     */
    public void DisableAllViews() {
        mcgMgOption.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mcgMgOption.setTextColor(UIUtils.getThemeColorInInt(this, "primaryThemeColor", R.attr.primaryThemeColor));
        mgGmOption.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mgGmOption.setTextColor(UIUtils.getThemeColorInInt(this, "primaryThemeColor", R.attr.primaryThemeColor));
    }

    @Override
    public void DisableSaveButton() {
        // Enabled and selected are changed together so the button's look follows whether it can be
        // pressed.
        navigationBar.mRightButton.setEnabled(false);
        navigationBar.mRightButton.setSelected(false);
    }

    @Override
    public void EnableSaveButton() {
        navigationBar.mRightButton.setSelected(true);
        navigationBar.mRightButton.setEnabled(true);
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public String GetPairedValue() {
        // A decimal comma is turned into a dot, so "7,5" is passed to the controller as "7.5";
        // GetValue does the same for the main field.
        return pairedValueInputView.getInputView().getText().toString().replace(",", ".");
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public String GetValue() {
        return valueInputView.getInputView().getText().toString().replace(",", ".");
    }

    @Override
    public void HideErrorIcon() {

    }

    @Override
    public void HidePairedErrorIcon() {

    }

    @Override
    public void HideProgressView() {
        // sLoadingDialog is a base-class field; calling this with no dialog shown does nothing.
        if (sLoadingDialog != null && sLoadingDialog.isShowing()) {
            sLoadingDialog.dismiss();
        }
    }

    @Override
    public void NavigateToClinicalResultHistoryView() {
        // Analytics are logged only when Save was pressed earlier on this screen; the activity
        // finishes in either case.
        if (saveRequested) {
            logSaveAnalytics();
        }
        finish();
    }

    private void logSaveAnalytics() {
        MhiListController controller = (MhiListController) mDsmApplication.getController("MhiListController");
        String tempTipsOrAlertsText = "";
        // The list controller may be missing; a selected index above -1 adds a "Home_" prefix.
        if (controller != null && controller.mTempItemSelectedIndex > -1) {
            tempTipsOrAlertsText = "Home" + "_";
        }
        // Example: with that index set and ObservationId 6, the label becomes
        // "Home_Clinical_Results:A1C".
        String parentEvent = tempTipsOrAlertsText + "Clinical_Results";
        String labelEvent = parentEvent + ":";
        String observationLabelEvent = labelEvent + getObservationName();
        Bundle clinicalResultsBundle = new Bundle();
        clinicalResultsBundle.putString("action", "click");
        clinicalResultsBundle.putString("label", observationLabelEvent);
        // The ratio observation logs under a fixed event name, while every other observation uses
        // the full label as the event name.
        if (getObservationName().equals("Urine_Microalbumin_Or_Creatinine_Ratio")) {
            getAnalyticsInstance().logEvent("Urine_Microalbumin_Or_CreatinineRatioAdd", clinicalResultsBundle);
        } else {
            getAnalyticsInstance().logEvent(observationLabelEvent, clinicalResultsBundle);
        }
    }

    private String getObservationName() {
        // Maps the selected result's ObservationId to an analytics name; 9 and 10 both give "BP",
        // and any unlisted id gives "", leaving a label ending in "Clinical_Results:".
        switch (selectedResultDto.ObservationId) {
            case 6:
                return "A1C";
            case 65:
                return "eGFR";
            case 30:
                return "Triglycerides";
            case 19:
                return "HDL";
            case 21:
                return "LDL";
            case 9:
            case 10:
                return "BP";
            case 31:
                return "Urine_Microalbumin_Or_Creatinine_Ratio";
            case 13:
                return "Serum_Creatinine";
            default:
                return "";
        }
    }

    @Override
    public void OnDestroy() {
        navigationBar = null;
        ViewUtils.UnbindReferences(relativeLayout);
        relativeLayout = null;
        // Removes the controller registered in loadController, so a later lookup by that key finds
        // nothing.
        mDsmApplication.removeController("MhiClinicalResultEntryController");
        controller = null;
        valueInputView = null;
        pairedValueInputView = null;
        dateInputView = null;
    }

    @Override
    public void SetDateLabel(String dateLabel) {

    }

    @Override
    public void SetItemLabel(String itemLabel) {
        valueInputView.setInputFieldHint(itemLabel);
    }

    @Override
    public void SetKeyBoardTypeAndMaxInputLengthForObservation(int keyboardType, int maxInputLength) {

        // Type 2 allows signed decimals in both fields; type 1 sets only the main field to whole
        // numbers; any other type keeps the number type set in loadView.
        switch (keyboardType) {
            case 2:
                valueInputView.getInputView().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                pairedValueInputView.getInputView().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                // For these countries the key listener also accepts a comma. setRawInputType then
                // sets the numeric keyboard again without replacing that listener.
                if (AppSupportResource.IsEuropeanCountry()) {
                    valueInputView.getInputView().setKeyListener(DigitsKeyListener.getInstance("0123456789.,"));
                    valueInputView.getInputView().setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                    pairedValueInputView.getInputView().setKeyListener(DigitsKeyListener.getInstance("0123456789.,"));
                    pairedValueInputView.getInputView().setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
                }
                break;
            case 1:
                valueInputView.getInputView().setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            default:
                break;
        }

        // The length filter replaces any existing filters on both fields, whatever the keyboard
        // type; for example a limit of 3 stops input at "120".
        valueInputView.getInputView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxInputLength)});
        pairedValueInputView.getInputView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxInputLength)});
    }

    @Override
    public void SetPairedLabel(String pairedLabel) {
        pairedValueInputView.setInputFieldHint(pairedLabel);
    }

    @Override
    public void SetPairedUomLabel(String pairedUomLabel) {

    }

    @Override
    public void SetSelectedDate(String selectedDate) {
        dateInputView.setInputValue(selectedDate);
    }

    @Override
    public void SetTitle(String title) {
        navigationBar.setTitle(title);
    }

    @Override
    public void SetUomLabel(String UomLabel) {

    }

    @Override
    public void SetUomOptionList(@NotNull IStringList uomOptions, int defaultSelectedPosition) {
        // The options row and separator are shown whenever this is called, even for an empty list,
        // in which case both options are hidden.
        uomOptionsList.setVisibility(View.VISIBLE);
        uomSeparatorView.setVisibility(View.VISIBLE);
        if (uomOptions.Count() > 0) {
            mcgMgOption.setText(uomOptions.GetItem(0).trim());
            // The first option is drawn as selected; the second keeps the white style until
            // tapped.
            mcgMgOption.setSelected(true);
            mcgMgOption.setVisibility(View.VISIBLE);
            mcgMgOption.setTextColor(getColor(R.color.white));
            mcgMgOption.setBackground(UIUtils.getThemedBackgroundForDrawable("primaryButtonColor", "",
                    ContextCompat.getDrawable(this, R.drawable.recipe_details_selected_labels)));
        } else {
            mcgMgOption.setVisibility(View.GONE);
        }
        if (uomOptions.Count() > 1) {
            mgGmOption.setText(uomOptions.GetItem(1).trim());
            mgGmOption.setVisibility(View.VISIBLE);
        } else {
            mgGmOption.setVisibility(View.GONE);
        }
    }

    @Override
    public void ShowBackConfirmationDialog(IDialogAttributes dialogAttribute) {
        Intent intent = new Intent(this, PopUpDialog.class);
        // The attributes are passed as a Parcelable, so the implementation given must be
        // Parcelable or the cast throws; the popup's result goes to backConfirmationLauncher.
        intent.putExtra(("DialogAttributes"), ((Parcelable) dialogAttribute));
        backConfirmationLauncher.launch(intent);
    }

    @Override
    public void ShowDateTimePicker(int clickedFrom, IDateTime selectedDateTime, String timeZoneId, int timeZoneOffsetInMins, long lowerLimit, long upperLimit){
        RemoteLogger.i(TAG, "User clicked DateTimePicker for set date");
        Intent intent = new Intent(this, DateTimePicker.class);
        intent.putExtra("INTENT_EXTRA_PICKERMODE", clickedFrom);
        intent.putExtra("INTENT_EXTRA_DATETIME", ((Parcelable) selectedDateTime));
        intent.putExtra("INTENT_EXTRA_TIMEZONE_ID", timeZoneId);
        intent.putExtra("INTENT_EXTRA_TIMEZONE_OFFSET_IN_MINS", timeZoneOffsetInMins);
        intent.putExtra("INTENT_EXTRA_LOWERLIMIT", lowerLimit);
        intent.putExtra("INTENT_EXTRA_UPPERLIMIT", upperLimit);
        dateTimePickerLauncher.launch(intent);
    }

    @Override
    public void ShowErrorDialog(IDialogAttributes dialogAttributes) {
        Intent intent = new Intent(this, PopUpDialog.class);
        // Same popup activity as the back confirmation, but its result only re-marks this activity
        // as current.
        intent.putExtra(("DialogAttributes"), ((Parcelable) dialogAttributes));
        errorDialogLauncher.launch(intent);
    }

    @Override
    public void ShowErrorIcon(String errorMessage) {
        // The error is drawn on the main field only; ShowPairedErrorIcon covers the second field.
        valueInputView.showErrorView(true, true, errorMessage);
    }

    @Override
    public void ShowPairedErrorIcon(String errorMessage) {
        pairedValueInputView.showErrorView(true, true, errorMessage);
    }

    @Override
    public void ShowPairedView() {
        pairedValueInputView.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowProgressView(String text) {
        // A new dialog is created on each call and cannot be cancelled, so it stays up until
        // HideProgressView dismisses it.
        sLoadingDialog = new ProgressDialog(this, R.style.ProgressDialogStyleForPrimary);
        sLoadingDialog.setMessage(text);
        sLoadingDialog.setCancelable(false);
        sLoadingDialog.setIndeterminate(true);
        sLoadingDialog.show();
        // The progress bar is looked up only after show(), once the dialog's views exist, and its
        // spinner is tinted with the theme's loading colour.
        ProgressBar progressBar = (ProgressBar) sLoadingDialog.findViewById(android.R.id.progress);
        progressBar.getIndeterminateDrawable().setTint(UIUtils.getThemeColorInInt(this,
                "primaryLoadingIndicatorColor", R.attr.primaryLoadingIndicatorColor));
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the same navigation as Cancel, which may log
        // save analytics.
        super.onBackPressed();
        NavigateToClinicalResultHistoryView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The lifecycle callback forwards to the view interface's OnDestroy, which clears
        // references and unregisters the controller.
        OnDestroy();
    }

    /**
     * Ignores the text itself and only triggers validation once each edit is applied.
     */
    private class ValidationTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            getController().validateInputView();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
        }
    }

    /**
     * Package-private accessor used by the launcher callbacks and the text watcher to reach the
     * current controller.
     */
    MhiClinicalResultEntryController getController() {
        return controller;
    }

}
