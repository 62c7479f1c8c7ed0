/*
 * Implements the tobacco usage entry screen, and the same screen can also show an alcohol or
 * substance status list; a TobaccoUsageController makes the decisions and the activity only
 * displays results and passes input along. onCreate builds the controller from the intent's
 * observation id and registers it with the application, then inflates and wires the views, and
 * only then calls OnViewLoaded, because the controller answers by calling the ITobaccoUsageView
 * setters here. Taps, spinner picks, typed years and picker or dialog results are all forwarded to
 * the controller. The assessmentEntryShown flag switches the screen between the add link and the
 * entry form, and back presses use it to collapse the form or finish. OnDestroy unregisters the
 * controller and releases the views.
 */
package com.selritra.platform.android.ui.mhi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.android.core.wrappers.DateTimeAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.MhiMedicalHistoryController;
import com.selritra.mobile.diabetes.controllers.TobaccoUsageController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.SmokingStatusDTO;
import com.selritra.mobile.diabetes.views.ITobaccoUsageView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.CustomInputView;
import com.selritra.platform.android.ui.customcomponents.CustomSpinnerView;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.elog.DateTimePicker;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity for adding the tobacco smoking status
 */
public class MhiTobaccoUsageActivity extends DsmActivity implements ITobaccoUsageView {
    /**
     * Owns the screen's state and decides which views appear. It is created in loadController,
     * registered with the application under "TobaccoUsageController", and cleared in OnDestroy.
     */
    private TobaccoUsageController controller;

    private View rootView;
    private NavigationBar navigationBar;

    private CustomInputView yearsOfSmokingInput;
    private CustomInputView quitDateInput;
    private LinearLayout addResultLayout;
    private CustomSpinnerView smokingStatusSpinner;
    private CustomSpinnerView packsSpinner;

    /**
     * True while the entry form is showing instead of the add link. onBackPressed reads it to
     * choose between collapsing the form and finishing the activity.
     */
    private boolean assessmentEntryShown;
    private View lifeStyleSmokeView;
    private LatoTextView addLinkView;

    private TextView tobaccoInfoLabel;
    private WebView descriptionWebView;

    /**
     * Receives the date-time picker result started by ShowDateTimePicker. It is registered as a
     * field initializer because registerForActivityResult must be called before the activity is
     * started.
     */
    ActivityResultLauncher<Intent> pickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Here, no request code
                    mDsmApplication.setCurrentActivity(MhiTobaccoUsageActivity.this);
                    // Only an OK result carries a picked value, so a cancelled picker leaves the
                    // controller untouched.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        // The picker returns its choice as a DateTimeAdapter parcelable under
                        // "SelectedDateTimeInPicker". The controller receives it and decides how
                        // the quit date view should change.
                        DateTimeAdapter timeAdapter = (DateTimeAdapter) data.getParcelableExtra("SelectedDateTimeInPicker");
                        MhiTobaccoUsageActivity.this.getController().OnQuitDateTimePickerDoneClick(timeAdapter);
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the base activity reports that the SQL environment was lost, the screen closes before
        // any controller or view is built.
        if(mIsSqlEnvironmentLost) {
            finish();
            return;
        }else {
            loadController();
            loadView();
        }
    }

    /**
     * This method is used to load corresponding controller
     */
    private void loadController() {
        // The observation id defaults to 0 when the caller passes none. The controller is built
        // with this id and with the medical-history controller that the application looks up by
        // name.
        int ObservationId = getIntent().getIntExtra("ObservationId", 0);
        MhiMedicalHistoryController mhiMedicalHistoryController = (MhiMedicalHistoryController) this.mDsmApplication.getController("MhiMedicalHistoryController");
        controller = new TobaccoUsageController(this, mhiMedicalHistoryController, ObservationId);

        // Registering by name lets other code find this controller through the application.
        // OnDestroy removes the same key.
        mDsmApplication.registerController("TobaccoUsageController", controller);

    }

    /**
     * This method is used to load view
     */
    private void loadView() {
        setContentView(R.layout.activity_mhi_tobacco_usage);
        rootView = findViewById(R.id.mhi_relativelayout_for_itself);
        navigationBar = (NavigationBar) findViewById(R.id.global_app_header);

        navigationBar.mRightButton.setText(getResources().getString(R.string.LBL_SAVE));
        // Save stays invisible until one of the Show...AssessmentEntryView methods reveals it, and
        // onBackPressed hides it again.
        navigationBar.mRightButton.setVisibility(View.INVISIBLE);
        navigationBar.mRightButton.setOnClickListener(v -> {
            // Taps are ignored while another window, such as a dialog, holds focus, so save is not
            // triggered behind it.
            if (v.hasWindowFocus()) {
                controller.OnSaveButtonClick();
            }
        });

        navigationBar.setLeftActionButtonLabel(getResources().getString(R.string.LBL_BACK));

        navigationBar.mLeftAction.setOnClickListener(v -> onBackPressed());

        MhiTobaccoUsageActivity activity = this;

        lifeStyleSmokeView = findViewById(R.id.mhi_life_style_smoke_view);

        smokingStatusSpinner =  (CustomSpinnerView) lifeStyleSmokeView.findViewById(R.id.tobacco_usage_list_item_spinner_for_smoking_status);
        packsSpinner =  (CustomSpinnerView) lifeStyleSmokeView.findViewById(R.id.tobacco_usage_list_item_spinner_for_pack);

        yearsOfSmokingInput = (CustomInputView) lifeStyleSmokeView.findViewById(R.id.tobacco_usage_for_number_of_year);
        quitDateInput = (CustomInputView) lifeStyleSmokeView.findViewById(R.id.tobacco_usage_for_date_selection);
        // The entry form stays hidden until the add link is tapped and the controller opens it
        // through ShowSmokingAssessmentEntryView or ShowAlcoholOrSubstanceAssessmentEntryView.
        lifeStyleSmokeView.setVisibility(View.GONE);
        // The quit date field acts as a dropdown that opens a picker, so the soft keyboard is
        // suppressed for it.
        quitDateInput.setDropDownArrow(true);
        quitDateInput.ShowKeyBoard(false);

        yearsOfSmokingInput.setInputFieldHint(getString(R.string.HealthInfo_MedicalHistory_CHOOSE_YEAR));
        // A numeric keyboard plus a two-character length filter limits typed years to 0 through
        // 99.
        yearsOfSmokingInput.getInputView().setInputType(InputType.TYPE_CLASS_NUMBER);
        yearsOfSmokingInput.getInputView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        yearsOfSmokingInput.getInputView().addTextChangedListener(new YearsTextWatcher());
        yearsOfSmokingInput.getInputView().setOnFocusChangeListener((v, hasFocus) -> activity.onYearsFocusChanged(v, hasFocus));

        // This local names the included add-result row, whose label is hidden and whose add link
        // is kept. The field of the same name is assigned separately, from
        // layout_add_result_and_description, and is the container that gets hidden when the form
        // opens.
        View addResultLayout = findViewById(R.id.add_your_result_view);
        addResultLayout.findViewById(R.id.textview_for_label).setVisibility(View.GONE);
        addLinkView = (LatoTextView) addResultLayout.findViewById(R.id.textview_for_add);
        this.addResultLayout = (LinearLayout) findViewById(R.id.layout_add_result_and_description);
        addLinkView.setText(getString(R.string.record_smoking_status));
        addLinkView.setOnClickListener(v -> activity.onAddResultClicked(v));

        // Spinner callbacks report raw positions; the handlers below subtract one before calling
        // the controller.
        smokingStatusSpinner.SetSpinnerEventListener((position, value) -> activity.onSmokingStatusSelected(position, value));
        packsSpinner.SetSpinnerEventListener((position, value) -> activity.onPacksSelected(position, value));
        quitDateInput.setOnEditTextClickCallback(() -> activity.onQuitDateClicked());

        tobaccoInfoLabel = (TextView) findViewById(R.id.textview_for_tobaccoinfo_label);
        descriptionWebView = (WebView) findViewById(R.id.webview_for_item_tobacco_description);

        // Starts Safe Browsing initialization. The callback only returns its success flag, so the
        // outcome is not acted on.
        WebView.startSafeBrowsing(this, b1 -> b1.booleanValue());
        descriptionWebView.getSettings().setSafeBrowsingEnabled(true);

        // Consuming and disabling long-press means the description offers no text selection or
        // context menu.
        descriptionWebView.setOnLongClickListener(v -> true);
        descriptionWebView.setLongClickable(false);
        descriptionWebView.setHapticFeedbackEnabled(false);

        navigationBar.SetToolBarAndStatusBarColor(this);

        // This call comes last because the controller immediately fills the views, so every view
        // and listener must already exist.
        controller.OnViewLoaded();
    }

    @Override
    public void DisableSaveButton() {
        // Enabled and selected are changed together so the button's look matches whether it can be
        // used.
        navigationBar.mRightButton.setEnabled(false);
        navigationBar.mRightButton.setSelected(false);
    }

    @Override
    public void EnableSaveButton() {
        navigationBar.mRightButton.setEnabled(true);
        navigationBar.mRightButton.setSelected(true);
    }

    @Override
    public String GetClassName() {
        return MhiTobaccoUsageActivity.this.getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        return null;
    }

    @Override
    public void HideAveragePacksView() {
        packsSpinner.setVisibility(View.GONE);
    }

    @Override
    public void HideErrorIconForAveragePacks() {

    }

    @Override
    public void HideErrorIconYearsOfSmoking() {

    }

    @Override
    public void HideProgressView() {
        // Dismisses only a dialog that exists and is showing, so a call before ShowProgressView,
        // or a second call, does nothing.
        if(sLoadingDialog != null && sLoadingDialog.isShowing()) {
            sLoadingDialog.dismiss();
        }
    }

    @Override
    public void HideQuitDateView() {
        quitDateInput.setVisibility(View.GONE);
    }

    @Override
    public void HideYearsOfSmokingView() {
        yearsOfSmokingInput.setVisibility(View.GONE);
    }

    @Override
    public void NavigateToLifestyleView() {
        finish();
    }

    @Override
    public void OnDestroy() {
        // Runs from onDestroy after super. It unbinds the view tree, removes the application's
        // reference to the controller and drops the local reference.
        navigationBar = null;
        ViewUtils.UnbindReferences(rootView);
        rootView = null;
        mDsmApplication.removeController("TobaccoUsageController");
        controller = null;
    }

    @Override
    public void SetAlcoholStatusView(String title, String alcoholStatus, IStringList statusList, int selectedStatusId) {
        // Copies the status strings into a plain list for the spinner. Spinner positions are one
        // higher than controller ids: for example, selectedStatusId 1 selects position 2.
        List<String> list = new ArrayList();
        for(int i = 0 ; i < statusList.Count(); i ++) {
            list.add(statusList.GetItem(i));
        }

        smokingStatusSpinner.setVisibility(View.VISIBLE);
        smokingStatusSpinner.setSpinnerSelectionValue(selectedStatusId+1);
        smokingStatusSpinner.RemoveInputDescriptionPadding();
        smokingStatusSpinner.setInputFieldDescription(title);
        smokingStatusSpinner.prepareAndSetPlaceHolder(alcoholStatus, list);
        // When the list has more than one item, the selection is applied again on a later pass of
        // the spinner's message queue, after prepareAndSetPlaceHolder has replaced the items. A
        // list of one item skips this.
        if(list.size() > 1)
            smokingStatusSpinner.post(() -> restoreSmokingStatusSelection(selectedStatusId));
    }

    @Override
    public void SetAveragePacksList(IStringList avragePackList) {
        List<String> list = new ArrayList();
        for(int i = 0 ; i < avragePackList.Count(); i++) {
            list.add(avragePackList.GetItem(i));
        }

        // The placeholder text is always the packs-per-day string, whatever title is set through
        // SetAveragePacksTitle.
        packsSpinner.prepareAndSetPlaceHolder(getString(R.string.mhi_life_style_packs_per_day), list);
    }

    @Override
    public void SetAveragePacksTitle(String avTitle) {
        packsSpinner.setInputFieldDescription(avTitle);
    }

    @Override
    public void SetAveragePacksValue(String avValue, int selectedId) {
        // Only the index is used, shifted by one to a spinner position; the display text avValue
        // is not read.
        packsSpinner.setSpinnerSelectionValue(selectedId+1);
    }

    @Override
    public void SetInfoAndAddLink(String tobaccoInfoLabelText, String tobaccoInfoDescription, String recordSmokingStatusLabelText) {
        addLinkView.setText(recordSmokingStatusLabelText);
        tobaccoInfoLabel.setText(tobaccoInfoLabelText);
        String myHtmlString = "<html><head><style type=\"text/css\">@font-face {font-family: Museosans-Regular; src: url(\"file:///android_asset/Font/Museosans-Regular.otf\")} @font-face {font-family: Museosans-Bold; src: url(\"file:///android_asset/Font/Museosans-Bold.otf\")} body {font-family:Museosans-Regular;font-size:17px; font-weight:normal;color:#000000;padding:0px 23px;margin:0px} b{font-family:Museosans-Bold;} dd {display: list-item;list-style-type: disc;}ul,ol{padding:0 0 0 14px}</style></head><body>" + tobaccoInfoDescription + "</body></html>";
        // Loaded with a null base URL as text/html in utf-8.
        descriptionWebView.loadDataWithBaseURL(null, myHtmlString, "text/html", "utf-8", null);
        descriptionWebView.getSettings().setAllowFileAccess(true);
        descriptionWebView.setBackgroundColor(Color.TRANSPARENT);
    }



    @Override
    public void SetNavigationBarTitle(String title) {
        navigationBar.setTitle(title);
    }

    @Override
    public void SetSmokingStatus(String smokingStatusTitle, IWDObjectList smokingStatusList) {
        smokingStatusSpinner.setVisibility(View.VISIBLE);
        smokingStatusSpinner.setInputFieldDescription(smokingStatusTitle);

        List<String> list = new ArrayList();
        for(int i = 0 ; i < smokingStatusList.Count(); i ++) {
            // The cast means every item in the list must be a SmokingStatusDTO. Its
            // SmokingStatusDisplayText is what the spinner shows.
            list.add(((SmokingStatusDTO)smokingStatusList.GetItem(i)).SmokingStatusDisplayText);
        }

        smokingStatusSpinner.prepareAndSetPlaceHolder(getString(R.string.mhi_life_style_smoking_status), list);
    }

    @Override
    public void SetSmokingStatusValue(String smokingStatusDispalyText, int selectedId) {
        // Besides selecting the status at selectedId plus one, this also makes the packs spinner
        // visible.
        packsSpinner.setVisibility(View.VISIBLE);
        smokingStatusSpinner.setSpinnerSelectionValue(selectedId+1);
    }

    @Override
    public void SetSubstanceStatusView(String title, String subsatnceStatus, IStringList statusList, int selectedStatusId) {
        // Works like SetAlcoholStatusView, but the posted re-selection goes through
        // restoreSubstanceSelection.
        List<String> list = new ArrayList();
        for(int i = 0 ; i < statusList.Count(); i ++) {
            list.add(statusList.GetItem(i));
        }

        smokingStatusSpinner.setVisibility(View.VISIBLE);
        smokingStatusSpinner.setSpinnerSelectionValue(selectedStatusId+1);
        smokingStatusSpinner.RemoveInputDescriptionPadding();
        smokingStatusSpinner.setInputFieldDescription(title);
        smokingStatusSpinner.prepareAndSetPlaceHolder(subsatnceStatus, list);
        if(list.size() > 1)
            smokingStatusSpinner.post(() -> restoreSubstanceSelection(selectedStatusId));
    }

    private void onYearsFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            // When accessibility is on and the field already has text, gaining focus moves the
            // cursor to the end of the text.
            if (AccessibilityHandler.isAccessibilityEnabled(this) &&
                    !yearsOfSmokingInput.getInputView().getText().toString().isEmpty()) {
                yearsOfSmokingInput.getInputView().setSelection(yearsOfSmokingInput.getInputView().getText().length());
            }
        }
    }


    @Override
    public void ShowAlcoholOrSubstanceAssessmentEntryView(final int subsatnceStatus) {
        // Opens the entry form with only the status spinner: packs, years and quit date are
        // hidden. The spinner reference is looked up again from the form, and the int argument is
        // not read.
        addResultLayout.setVisibility(View.GONE);
        lifeStyleSmokeView.setVisibility(View.VISIBLE);
        smokingStatusSpinner = (CustomSpinnerView) lifeStyleSmokeView.findViewById(R.id.tobacco_usage_list_item_spinner_for_smoking_status);

        packsSpinner.setVisibility(View.GONE);
        yearsOfSmokingInput.setVisibility(View.GONE);
        quitDateInput.setVisibility(View.GONE);
        navigationBar.mRightButton.setVisibility(View.VISIBLE);
        assessmentEntryShown = true;
    }

    @Override
    public void ShowAveragePacksView() {
        packsSpinner.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowBackConfirmationDialog(IDialogAttributes dialogAttributes) {
        // Launched with request code 3. onActivityResult turns OK into the controller's yes
        // handler and any other result into its no handler.
        Intent intent = new Intent(this, PopUpDialog.class);
        intent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        startActivityForResult(intent, 3);
    }

    @Override
    public void ShowDateTimePicker(int pickerMode, IDateTime selectedDateInDto, String timeZoneId,
                                   int timeZoneOffsetInMin, long maxDate, long minDate) {
        // Sends the picker settings as intent extras and launches through pickerLauncher, so the
        // result arrives in that launcher's callback rather than in onActivityResult.
        Intent intent = new Intent(this, DateTimePicker.class);
        intent.putExtra("INTENT_EXTRA_PICKERMODE", pickerMode);
        intent.putExtra("INTENT_EXTRA_DATETIME", (Parcelable) selectedDateInDto);
        intent.putExtra("INTENT_EXTRA_TIMEZONE_ID", timeZoneId);
        intent.putExtra("INTENT_EXTRA_TIMEZONE_OFFSET_IN_MINS", timeZoneOffsetInMin);
        intent.putExtra("INTENT_EXTRA_LOWERLIMIT", maxDate);
        intent.putExtra("INTENT_EXTRA_UPPERLIMIT", minDate);
        pickerLauncher.launch(intent);
    }

    @Override
    public void ShowErrorIconForAveragePacks() {

    }

    @Override
    public void ShowErrorIconForYearsOfSmoking(String value) {
        // The two boolean flags and the message go straight to the custom input's error display.
        yearsOfSmokingInput.showErrorView(true, true, value);
    }

    @Override
    public void ShowProgressView() {
        // A new non-cancelable, indeterminate dialog is created on every call and stored in
        // sLoadingDialog. HideProgressView dismisses whatever that field holds last.
        sLoadingDialog = new ProgressDialog(this, R.style.ProgressDialogStyleForPrimary);
        sLoadingDialog.setMessage(getResources().getString(R.string.HealthInfo_SAVE_WAIT_LBL));
        sLoadingDialog.setCancelable(false);
        sLoadingDialog.setIndeterminate(true);
        sLoadingDialog.show();
        ProgressBar view =  sLoadingDialog.findViewById(android.R.id.progress);
        // The spinner is tinted after show(), because the progress view is looked up from the
        // shown dialog.
        view.getIndeterminateDrawable().setTint(UIUtils.getThemeColorInInt(this, "primaryLoadingIndicatorColor", R.attr.primaryLoadingIndicatorColor));
    }

    @Override
    public void ShowQuitDateView(String title, String value) {
        quitDateInput.setInputFieldDescription(title);
        quitDateInput.setInputValue(value);
        quitDateInput.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowSaveErrorDialog(IDialogAttributes dialogAttributes) {
        // Launched with request code 1. onActivityResult ignores that result, so closing the error
        // dialog changes nothing.
        Intent intent = new Intent(this, PopUpDialog.class);
        intent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        startActivityForResult(intent, 1);
    }

    @Override
    public void ShowSmokingAssessmentEntryView() {
        addResultLayout.setVisibility(View.GONE);
        lifeStyleSmokeView.setVisibility(View.VISIBLE);
        navigationBar.mRightButton.setVisibility(View.VISIBLE);
        assessmentEntryShown = true;
    }

    @Override
    public void ShowYearsOfSmokingView(String formattedString, String value) {
        yearsOfSmokingInput.setVisibility(View.VISIBLE);
        yearsOfSmokingInput.setInputFieldDescription(formattedString);
        yearsOfSmokingInput.setInputValue(value);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The current activity is set again for every result, because a pop-up or picker activity
        // was in front in the meantime.
        mDsmApplication.setCurrentActivity(this);

        switch (requestCode) {
            case 1:
                break;

            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    controller.OnBackConfirmationDialogYesButtonClick();
                } else {
                    controller.OnBackConfirmationDialogNoButtonClick();
                }
                break;

            // Only an OK result reaches the controller's save-confirmation handler; any other
            // result is ignored.
            case 4:
                if (resultCode == Activity.RESULT_OK) {
                    controller.OnSaveConfirmationDialogOkButtonClick();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Every back press is logged and reported to the controller before the local view state
        // changes.
        AnalyticsUtil.logHINMHXSmokeCancel();
        controller.OnBackButtonClick();
        // From the open form, back collapses to the add link and hides save. From the add-link
        // state it finishes the activity.
        if(assessmentEntryShown) {
            navigationBar.mRightButton.setVisibility(View.INVISIBLE);
            addResultLayout.setVisibility(View.VISIBLE);
            assessmentEntryShown = false;
            lifeStyleSmokeView.setVisibility(View.GONE);
        } else {
            NavigateToLifestyleView();
        }

    }

    /**
     * This method will return controller object
     *
     * @return TobaccoUsageController object
     */
    private TobaccoUsageController getController() {
        return this.controller;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The interface's OnDestroy cleanup runs after the platform's onDestroy.
        OnDestroy();
    }

    private void onAddResultClicked(View v) {
            getController().OnRecordSmokingStatusClicked();
    }

    private void onSmokingStatusSelected(int position, String value) {
        // Converts the spinner position back to a controller index: position 3 becomes 2, so the
        // first real item reaches the controller as 0 and the placeholder position 0 arrives as
        // -1.
        getController().OnSmokingStatusSelect(position - 1);
    }

    private void onPacksSelected(int position, String value) {
        // Uses the same one-position shift as the status spinner, so controller index 0 is spinner
        // position 1.
        getController().OnAveragePacksSelect(position - 1);
    }

    private void onQuitDateClicked() {
        getController().OnQuitDateEdit();
    }

    private void restoreSmokingStatusSelection(int selectedId) {
        // Applied after posting, so the selection survives the items being replaced by
        // prepareAndSetPlaceHolder.
        smokingStatusSpinner.setSpinnerSelectionValue(selectedId + 1);
    }

    private void restoreSubstanceSelection(int selectedId) {
        smokingStatusSpinner.setSpinnerSelectionValue(selectedId + 1);
    }


    /**
     * Only onTextChanged does anything: every character typed or deleted sends the whole current
     * text to the controller, for example "1" and then "12" while typing 12.
     */
    private class YearsTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            getController().OnYearsOfSmokingEditComplete(s.toString());

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
