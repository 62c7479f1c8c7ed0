/*
 * An Android screen for entering a dated weight or height reading, acting as the view for
 * MhiWeightAndHeightEntryController. onCreate builds the controller from the view mode in the
 * launching intent and registers it with the application, then inflates and wires the layout. Text
 * edits, spinner picks, save, cancel and date picks are forwarded to the controller, which calls
 * back through the IMhiWeightAndHeightEntryView methods to show or hide fields, toggle saving,
 * open dialogs and finish. Date picking and back confirmation run as child activities whose
 * results return through two ActivityResultLaunchers. The saveRequested flag links the save button
 * to the final navigation, so the analytics event is logged only when the flag is set.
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
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.android.core.wrappers.DateTimeAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.MhiLifeStyleController;
import com.selritra.mobile.diabetes.controllers.MhiWeightAndHeightEntryController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.views.IMhiWeightAndHeightEntryView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.CustomInputView;
import com.selritra.platform.android.ui.customcomponents.CustomSpinnerView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.elog.DateTimePicker;
import com.selritra.platform.android.util.UIUtils;

import java.util.ArrayList;

public class MhiWeightAndHeightEntryActivity extends DsmActivity implements IMhiWeightAndHeightEntryView {


    private MhiWeightAndHeightEntryController controller;
    private NavigationBar navigationBar;
    private View rootView;

    private CustomInputView dateInput;
    private CustomInputView weightInput;
    private CustomInputView heightInput;
    private CustomSpinnerView feetSpinner;
    private CustomSpinnerView inchSpinner;

    /**
     * Read from the launching intent, defaulting to 0. It is passed to the controller and also
     * picks the weight input filter (6 and above get the decimal filter) and the analytics label
     * (3 means weight, anything else height).
     */
    private int viewMode;
    /**
     * True from a save click until back or cancel clears it; read when the screen finishes.
     */
    private boolean saveRequested;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from activities started with startActivityForResult, such as the error dialog
        // with request code 1, land here. The result itself is ignored, and only the application's
        // current activity is restored.
        mDsmApplication.setCurrentActivity(this);
    }

    @Override
    public void onBackPressed() {
        // Back finishes the screen directly without asking the controller, so no back confirmation
        // dialog is shown on this path. Clearing the flag first keeps the entry analytics event
        // from firing.
        saveRequested = false;
        this.NavigateToWeightAndHeightHistoryView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the flag inherited from DsmActivity is set, the screen closes before any controller
        // exists. loadController must run before loadView, because loadView reads viewMode and
        // ends by calling the controller's OnViewLoaded.
        if(mIsSqlEnvironmentLost) {
            finish();
            return;
        }
        loadController();
        loadView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.OnDestroy();
    }

    /**
     * Launchers are registered as field initializers, which happens during construction. This
     * satisfies the AndroidX rule that registerForActivityResult is called before the activity
     * reaches STARTED.
     */
    ActivityResultLauncher<Intent> dateTimePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    mDsmApplication.setCurrentActivity(MhiWeightAndHeightEntryActivity.this);
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // On RESULT_OK the returned intent is expected to carry the chosen value
                        // under this key; the value is handed unchanged to the controller.
                        DateTimeAdapter selectedDateTimeInPicker = result.getData().getParcelableExtra("SelectedDateTimeInPicker");
                        getWeightHeightController().OnDateTimeSetButtonClick(selectedDateTimeInPicker);
                    }
                }
            });

    ActivityResultLauncher<Intent> backConfirmationLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    mDsmApplication.setCurrentActivity(MhiWeightAndHeightEntryActivity.this);
                    // Any result other than RESULT_OK, including RESULT_CANCELED, is reported to
                    // the controller as a No answer.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        getWeightHeightController().OnBackConfirmationDialogYesButtonClick();
                    } else {
                        getWeightHeightController().OnBackConfirmationDialogNoButtonClick();
                    }
                }
            });

    private MhiWeightAndHeightEntryController getWeightHeightController() {
        return controller;
    }

    private void loadView() {

        setContentView(R.layout.activity_mhi_weight_and_height_entry);

        rootView = findViewById(R.id.mhi_weight_and_height_relativelayout_for_itself);

        navigationBar = (NavigationBar) findViewById(R.id.global_app_header);
        // The right header button serves as Save; its enabled state is later driven by
        // EnableSaveButton and DisableSaveButton.
        navigationBar.mRightButton.setText(getResources().getString(R.string.LBL_SAVE));
        dateInput = findViewById(R.id.weight_height_date_value);
        weightInput = findViewById(R.id.clinical_result_weight_observation_value);
        feetSpinner = findViewById(R.id.lifestyle_height_listitem_spinner_for_ft);
        inchSpinner = findViewById(R.id.lifestyle_height_listitem_spinner_for_in);

        feetSpinner.RemoveSpinnerLayoutMargin();
        inchSpinner.RemoveSpinnerLayoutMargin();
        dateInput.setInputFieldHint(getString(R.string.LBL_DATE));
        dateInput.ShowKeyBoard(false);
        dateInput.setDropDownArrow(true);

        // Filters are installed from viewMode, which loadController has already set.
        applyWeightFilter(viewMode);

        // The key listener limits typed characters to digits and '.', and the raw input type asks
        // for a numeric keyboard with sign and decimal keys. The getters still turn any comma into
        // a dot before the controller reads the text.
        weightInput.getInputView().setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        weightInput.getInputView().setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        heightInput = findViewById(R.id.clinical_result_height_in_cm_observation_value);
        // Height in centimetres is capped at six characters and stays hidden until the controller
        // calls ShowEntryFieldForHeight.
        heightInput.getInputView().setFilters(new InputFilter[] {new InputFilter.LengthFilter(6)});
        heightInput.setVisibility(View.GONE);

        // Default title; the controller can replace it through SetTitle.
        navigationBar.setTitle(getResources().getString(R.string.Mhi_preventive_health_add_date_label));

        dateInput.setOnEditTextClickCallback(() -> handleDateTimeEdit());

        navigationBar.setLeftActionButtonLabel(getResources().getString(R.string.LBL_CANCEL));

        navigationBar.mLeftAction.setOnClickListener(view -> {
            saveRequested = false;
            getWeightHeightController().OnCancelButtonClick();
        });
        navigationBar.mRightButton.setOnClickListener(view -> onSaveClicked(view));

        feetSpinner.SetSpinnerEventListener((selectedPosition, selectedItem) -> onFeetSelected(selectedPosition, selectedItem));
        inchSpinner.SetSpinnerEventListener((selectedPosition, selectedItem) -> onInchSelected(selectedPosition, selectedItem));

        weightInput.getInputView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every change, including each keystroke and programmatic edits. The
                // controller then pulls the text back through GetUserEnteredWeightValue.
                getWeightHeightController().OnWeightEditComplete();
            }
        });

        heightInput.getInputView().addTextChangedListener(new TextWatcher(){

            @Override
            public void afterTextChanged(Editable s) {
                getWeightHeightController().OnHeightInCentimeterEditComplete();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

        });

        navigationBar.SetToolBarAndStatusBarColor(this);
        // Called last, once every field and listener exists, because the controller calls back
        // into view methods that dereference these fields.
        getWeightHeightController().OnViewLoaded();


    }

    /**
     * The flag is set before the controller runs because the controller may navigate away straight
     * away. NavigateToWeightAndHeightHistoryView reads the flag to decide whether to log the
     * analytics event. The flag is cleared when the user leaves with back or cancel.
     */
    private void onSaveClicked(View v) {
        saveRequested = true;
        getWeightHeightController().OnSaveButtonClick();
    }

    private void onFeetSelected(int variable, String s) {
        // The spinner position is shifted down by one before reaching the controller. Position 1
        // becomes index 0, and position 0 becomes -1.
        getWeightHeightController().OnFeetItemSelect(variable-1);
    }

    // Accepts up to two integer digits and one decimal digit.
    private InputFilter createDecimalInputFilter()
    {
       int digitsBeforeZero = 2;
       int digitsAfterZero = 1;
        return new InputFilter()
        {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The filter checks the text as it would look after the edit, not the inserted
                // fragment alone, by splicing source into a copy of dest.
                StringBuilder resultbuilder = new StringBuilder(dest);
                resultbuilder.replace(dstart, dend, source.subSequence(start, end).toString());
                String result = resultbuilder.toString();
               // With the values above this builds (([0-9]{1})([0-9]{0,1})?)?(\.[0-9]{0,1})?. Text
               // such as "72.5", "7", "." and the empty string matches, while "123" and "7.25"
               // fail.
               String regex = "(([0-9]{1})([0-9]{0," + (digitsBeforeZero - 1) + "})?)?(\\.[0-9]{0," + digitsAfterZero + "})?";
                if (!result.matches(regex))
                {
                    // A rejected insertion returns "" and drops the typed text. A rejected
                    // deletion has an empty source, so it returns the removed dest slice and the
                    // deletion is undone. For example, deleting the dot from "12.5" would leave
                    // "125", which fails the pattern, so the dot stays. Returning null accepts the
                    // edit unchanged.
                    return source.length() == 0 ? dest.subSequence(dstart, dend) : "";
                }
                return null;
            }
        };
    }

    private void onInchSelected(int inch, String s) {
        // Same shift as the feet spinner: position n reaches the controller as n-1.
        getWeightHeightController().OnInchItemSelect(inch-1);

    }

    private void handleDateTimeEdit() {
        this.controller.OnDateTimeEdit();
    }

    private void loadController() {
        MhiLifeStyleController lifeStyleController =
                (MhiLifeStyleController)this.mDsmApplication.getController("MhiLifeStyleController");

        viewMode = getIntent().getIntExtra("INTENT_EXTRA_VIEW_MODE", 0);

        this.controller = new MhiWeightAndHeightEntryController(this, viewMode, lifeStyleController);
        // Registered by name so the controller can be looked up through the application; OnDestroy
        // removes it under the same name.
        this.mDsmApplication.registerController("MhiWeightAndHeightEntryController", controller);

    }

    @Override
    public void DisableSaveButton() {
        navigationBar.mRightButton.setEnabled(false);
        navigationBar.mRightButton.setSelected(false);
        // Disabled, unselected and grey text together give the disabled look; EnableSaveButton
        // reverses all three, using the theme's active text color.
        navigationBar.mRightButton.setTextColor(getColor(R.color.disabled_gray));

    }

    @Override
    public void EnableSaveButton() {
        navigationBar.mRightButton.setEnabled(true);
        navigationBar.mRightButton.setSelected(true);
        navigationBar.mRightButton.setTextColor(UIUtils.getThemeColorInInt(this, "activeTextColor", R.attr.activeTextColor));
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public String GetHeightInCm() {
        // Commas become dots so input typed with a comma decimal separator reaches the controller
        // in dot form, e.g. "172,5" becomes "172.5".
        return heightInput.getInputView().getText().toString().replace(",", ".");
    }

    @Override
    public Presenter GetPresenter() {
        return this.controller;
    }

    @Override
    public String GetUserEnteredWeightValue() {
        return weightInput.getInputView().getText().toString().replace(",", ".");
    }

    @Override
    public void HideHeightFeetInchView() {
        feetSpinner.setVisibility(View.GONE);
        inchSpinner.setVisibility(View.GONE);
    }

    @Override
    public void HideProgressView() {
        // The dialog reference comes from the base activity and is set in ShowProgressView. The
        // checks make this a no-op when no dialog was created or it is already gone.
        if (sLoadingDialog != null && sLoadingDialog.isShowing()) {
            sLoadingDialog.dismiss();
        }
    }

    @Override
    public void NavigateToWeightAndHeightHistoryView() {
        // Only a finish that follows a save click logs the event; back and cancel reach here with
        // the flag cleared.
        if(saveRequested) {
            trackEntryAdded();
        }
        finish();
    }

    @Override
    public void OnDestroy() {
        navigationBar = null;

        // Views are unbound and the controller is unregistered and dropped so neither outlives the
        // activity.
        ViewUtils.UnbindReferences(rootView);
        rootView = null;

        this.mDsmApplication.removeController("MhiWeightAndHeightEntryController");
        this.controller = null;

    }

    @Override
    public void SetFeetList(IStringList strTokens) {

        ArrayList<String> list = new ArrayList<String>();
        // The spinner takes a java.util list, so the IStringList items are copied in order.
        for (int i = 0; i<strTokens.Count(); i++){
            list.add(strTokens.GetItem(i));
        }
        feetSpinner.prepareAndSetPlaceHolder(getString(R.string.pred_height_feet_hint_text), list);

    }

    @Override
    public void SetHeightLabel(String s) {

    }

    @Override
    public void SetInchList(IStringList strTokens) {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i<strTokens.Count(); i++){
            list.add(strTokens.GetItem(i));
        }
        inchSpinner.prepareAndSetPlaceHolder(getString(R.string.pred_height_inches_hint_text), list);

    }

    @Override
    public void SetSelectedDate(String date) {
        this.dateInput.setInputValue(date);
    }

    @Override
    public void SetTitle(String title) {
        navigationBar.setTitle(title);
    }

    @Override
    public void SetWeightLabel(String s) {
        this.weightInput.setInputFieldHint(s);
    }

    @Override
    public void SetWeightUomLabel(String s) {

    }

    @Override
    public void ShowBackConfirmationDialog(IDialogAttributes dialogAttributes) {
        Intent intent = new Intent(this, PopUpDialog.class);
        // The cast throws ClassCastException unless the attributes object also implements
        // Parcelable. The answer returns through backConfirmationLauncher.
        intent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        backConfirmationLauncher.launch(intent);

    }

    @Override
    public void ShowDateTimePicker(int pickerMode, IDateTime dateTime, String timezoneID, int timeZoneOffsetInMins, long lowerDateTimeLimitInMillis, long upperDateTimeLimitInMillis) {
        Intent intent = new Intent(this, DateTimePicker.class);
        intent.putExtra("INTENT_EXTRA_PICKERMODE", pickerMode);
        intent.putExtra("INTENT_EXTRA_DATETIME", (Parcelable) dateTime);
        intent.putExtra("INTENT_EXTRA_TIMEZONE_ID", timezoneID);
        intent.putExtra("INTENT_EXTRA_TIMEZONE_OFFSET_IN_MINS", timeZoneOffsetInMins);
        intent.putExtra("INTENT_EXTRA_LOWERLIMIT", lowerDateTimeLimitInMillis);
        intent.putExtra("INTENT_EXTRA_UPPERLIMIT", upperDateTimeLimitInMillis);
        dateTimePickerLauncher.launch(intent);
    }

    @Override
    public void ShowEntryFieldForHeight() {
        heightInput.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowErrorDialog(IDialogAttributes dialogAttributes) {
        Intent dialogIntent = new Intent(this, PopUpDialog.class);
        dialogIntent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        // Uses the older result API with request code 1, so the dismissal lands in
        // onActivityResult, which only restores the current activity.
        startActivityForResult(dialogIntent, 1);
    }

    @Override
    public void ShowHeightErrorMessage(String s) {
        // Height errors are shown on the inch spinner.
        inchSpinner.showErrorView(s);
    }

    @Override
    public void ShowHeightView() {
        // Only the weight field is hidden here; the feet and inch spinners keep their current
        // visibility.
        weightInput.setVisibility(View.GONE);
    }

    @Override
    public void ShowProgressView(String s) {
        sLoadingDialog = new ProgressDialog(this, R.style.ProgressDialogStyleForPrimary);
        sLoadingDialog.setMessage(s);
        sLoadingDialog.setCancelable(false);
        sLoadingDialog.setIndeterminate(true);
        sLoadingDialog.show();
        // The progress bar is looked up after show(), once the dialog's content is inflated, and
        // tinted with the theme's loading color.
        ProgressBar progressBar = sLoadingDialog.findViewById(android.R.id.progress);
        progressBar.getIndeterminateDrawable().setTint(UIUtils.getThemeColorInInt(this, "primaryLoadingIndicatorColor", R.attr.primaryLoadingIndicatorColor));

    }

    @Override
    public void ShowWeightErrorMessage(String s) {
        weightInput.showErrorView(true, true, s);
    }

    @Override
    public void ShowWeightView() {
        feetSpinner.setVisibility(View.GONE);
        inchSpinner.setVisibility(View.GONE);
        weightInput.setVisibility(View.VISIBLE);
    }

    private void trackEntryAdded() {
        String eventName;
        // Mode 3 counts as weight, and every other mode as height. For mode 3 the event is named
        // "Lifestyle:Weight_Entry_added", and its bundle label is "Lifestyle:Weight_Entry".
        if(viewMode == 3) {
            eventName = "Lifestyle" + ":Weight_Entry";
        }
        else {
            eventName = "Lifestyle" + ":Height_Entry";
        }
        Bundle bundle = new Bundle();
        bundle.putString("action", "click");
        bundle.putString("label", eventName);
        getAnalyticsInstance().logEvent(eventName+"_added",bundle);
    }

    private void applyWeightFilter(int viewMode){
        // Modes 6 and above use the decimal filter, at most two integer digits and one decimal.
        // Lower modes only cap the length at five characters, so "123.4" is accepted there.
        if(viewMode>=6){
            weightInput.getInputView().setFilters(new InputFilter[] {createDecimalInputFilter()});
        }
        else {
            weightInput.getInputView().setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        }
    }
}
