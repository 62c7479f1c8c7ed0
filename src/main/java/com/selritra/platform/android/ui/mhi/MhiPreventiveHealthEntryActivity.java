/*
 * Provides the Android screen for entering one preventive-health screening record: a screening
 * spinner, a date field and Save/Cancel buttons in the navigation bar. The activity does no logic
 * of its own: user actions go to a MhiPreventiveHealthEntryController, which calls back through
 * the IMhiPreventiveHealthEntryView methods to fill the spinner, set the date, toggle the Save
 * button, show dialogs or close the screen. The controller is built from the registered
 * MhiPreventiveHealthController in onCreate, registered under its own name, and removed again in
 * OnDestroy. Pop-up and picker screens report back through activity-result callbacks that forward
 * the outcome to the controller.
 */
package com.selritra.platform.android.ui.mhi;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.selritra.mobile.diabetes.controllers.MhiListController;
import com.selritra.mobile.diabetes.controllers.MhiPreventiveHealthController;
import com.selritra.mobile.diabetes.controllers.MhiPreventiveHealthEntryController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.PreventiveHealthHistoryDTO;
import com.selritra.mobile.diabetes.views.IMhiPreventiveHealthEntryView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.CustomInputView;
import com.selritra.platform.android.ui.customcomponents.CustomSpinnerView;
import com.selritra.platform.android.ui.customcomponents.LatoButton;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.elog.DateTimePicker;
import com.selritra.platform.android.util.UIUtils;

import java.util.ArrayList;

public class MhiPreventiveHealthEntryActivity extends DsmActivity implements IMhiPreventiveHealthEntryView {
    private MhiPreventiveHealthEntryController controller;

    private NavigationBar navigationBar;
    private View addLayout;

    private PreventiveHealthHistoryDTO selectedHistoryDto;
    private CustomSpinnerView screeningSpinner;
    private CustomInputView dateInput;

    /**
     * Set only by the Save button; once true, closing the screen logs an analytics event, so
     * Cancel and Back close without logging.
     */
    private boolean addPressed;

    @Override
    public void SetSelectedDate(String date) {
        dateInput.setInputValue(date);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stops before any controller or view exists, so every view field stays null for this
        // instance.
        if(mIsSqlEnvironmentLost){
            finish();
            return;
        }

        // Must run before loadView, which ends with controller.OnViewLoaded() and wires click
        // handlers that call the controller.
        loadController();
        loadView();
    }

    private void loadController() {
        MhiPreventiveHealthController con = ((MhiPreventiveHealthController) mDsmApplication.getController("MhiPreventiveHealthController"));
        // Read once here; getObservationCode later uses its ObservationId for analytics names.
        selectedHistoryDto = con.GetSelectedPreventiveHealthHistoryDto();

        controller = new MhiPreventiveHealthEntryController(this, con);
        // Registered by name so other code can look the controller up through the application;
        // OnDestroy removes this same key.
        mDsmApplication.registerController("MhiPreventiveHealthEntryController", controller);
    }

    private void loadView() {
        setContentView(R.layout.activity_mhi_preventive_health_entry);

        addLayout = (findViewById(R.id.mhi_preventive_health_add_relativelayout_for_itself));
        navigationBar = findViewById(R.id.global_app_header);
        LatoButton rightButton = navigationBar.mRightButton;
        rightButton.setText(getResources().getString(R.string.LBL_SAVE));
        navigationBar.mRightButton.setEnabled(true);
        navigationBar.mRightButton.setSelected(true);
        screeningSpinner = (CustomSpinnerView) findViewById(R.id.mhi_preventive_health_list_item_spinner_for_screening);
        dateInput = findViewById(R.id.rl_mhi_preventive_health_entry_view);

        navigationBar.setLeftActionButtonLabel(getResources().getString(R.string.LBL_CANCEL));
        navigationBar.mLeftAction.setOnClickListener((v) -> {
            controller.OnBackButtonClick();
            NavigateToPreventiveHealthHistoryView();
        });
        rightButton.setOnClickListener((v) -> {
            addPressed = true;
            controller.OnAddButtonClick();
        });

        // The date is chosen only through the picker flow, so the soft keyboard is suppressed and
        // taps go to the controller instead.
        dateInput.ShowKeyBoard(false);
        dateInput.setDropDownArrow(true);
        dateInput.setInputFieldHint(getString(R.string.LBL_DATE));
        dateInput.setOnEditTextClickCallback(() -> handleDateFieldClick());

        screeningSpinner.SetSpinnerEventListener((position, value) -> handleScreeningSelect(position,value));

        navigationBar.SetToolBarAndStatusBarColor(this);
        controller.OnViewLoaded();
    }

    private void handleDateFieldClick() {
        controller.OnDateTimeEdit();
    }

    private void handleScreeningSelect(int position, String value) {
        // Spinner position 0 is the placeholder from prepareAndSetPlaceHolder, so positions shift
        // down by one: position 3 becomes item 2, and picking the placeholder sends -1.
        controller.OnScreeningItemSelect(position-1);
    }

    /**
     * Maps the selected history's ObservationId to the code used in analytics names; any id not
     * listed gives an empty string.
     */
    private String getObservationCode(){
        String lObservationCode="";
        switch (selectedHistoryDto.ObservationId) {
            case 18:
                lObservationCode="Foot_Exam";
                break;
            case 16:
                lObservationCode="Dilated_Eye_Exam";
                break;
            case 22:
                lObservationCode="DSME";
                break;
            case 67:
                lObservationCode="MNT";
                break;
            case 36:
                lObservationCode="ABI_Screening";
                break;
            case 17:
                lObservationCode="Influenza_Vaccine";
                break;
            case 24:
                lObservationCode="Pneumonia_Vaccine";
                break;
            case 63:
                lObservationCode="HeptitisB_Vaccine";
                break;
            default:
                lObservationCode="";
        }

        return lObservationCode;

    }

    private void trackPreventiveHealthEvent() {
        MhiListController mhiListController = (MhiListController) mDsmApplication.getController("MhiListController");
        // Label starts with "Home_" only when MhiListController holds a selected index of 0 or
        // more. Example: index 0 and ObservationId 18 give label
        // "Home_Preventive_Health:Foot_Exam" and event "HealthInfo_PreventiveH_Foot_Exam"; index
        // -1 gives "Preventive_Health:Foot_Exam".
        String moduleName = mhiListController.mTempItemSelectedIndex > -1 ? "Home" + "_" : "";
        moduleName += "Preventive_Health";
        moduleName += ":";
        moduleName+= getObservationCode();
        Bundle bundle = new Bundle();
        bundle.putString("action", "click");
        bundle.putString("label", moduleName);
        getAnalyticsInstance().logEvent("HealthInfo_PreventiveH_" + getObservationCode(), bundle);
    }

    @Override
    public void ShowBackConfirmationDialog(IDialogAttributes dialogAttributes) {
        Intent intent = new Intent(this, PopUpDialog.class);
        // The cast requires the controller's dialog attributes to implement Parcelable; otherwise
        // it throws ClassCastException.
        intent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);

        backConfirmationLauncher.launch(intent);
    }

    /**
     * Registered as a field initializer because AndroidX needs launchers registered before the
     * activity reaches STARTED.
     */
    ActivityResultLauncher<Intent> backConfirmationLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // The pop-up was the foreground screen, so this activity is recorded again as
                    // the current one before the controller reacts.
                    mDsmApplication.setCurrentActivity(MhiPreventiveHealthEntryActivity.this);
                    // Only RESULT_OK counts as Yes; any other result, including dismissal with
                    // Back, goes to the No handler.
                    if (result.getResultCode() == RESULT_OK) {
                        getEntryController(MhiPreventiveHealthEntryActivity.this).OnBackConfirmationDialogYesButtonClick();
                    } else {
                        getEntryController(MhiPreventiveHealthEntryActivity.this).OnBackConfirmationDialogNoButtonClick();
                    }
                }
            });

    ActivityResultLauncher<Intent> dateTimePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    mDsmApplication.setCurrentActivity(MhiPreventiveHealthEntryActivity.this);
                    // A cancelled picker sends nothing to the controller, so the date shown stays
                    // unchanged.
                    if(result.getResultCode() == RESULT_OK){
                        // The picker returns its choice under this extra key as a DateTimeAdapter.
                        DateTimeAdapter dateTime = result.getData().getParcelableExtra("SelectedDateTimeInPicker");
                        getEntryController(MhiPreventiveHealthEntryActivity.this).OnDateTimeSetButtonClick(dateTime);
                    }
                }
            });

    @Override
    public void ShowDateTimePicker(int pickerMode, IDateTime currentDateTime, String timeZoneId, int timeZoneOffsetInMins, long lowerLimit, long upperLimit) {
        Intent dateTimePickerIntent = new Intent(this, DateTimePicker.class);
        dateTimePickerIntent.putExtra("INTENT_EXTRA_PICKERMODE", pickerMode);
        dateTimePickerIntent.putExtra("INTENT_EXTRA_DATETIME", (Parcelable) currentDateTime);
        dateTimePickerIntent.putExtra("INTENT_EXTRA_TIMEZONE_ID", timeZoneId);
        dateTimePickerIntent.putExtra("INTENT_EXTRA_TIMEZONE_OFFSET_IN_MINS", timeZoneOffsetInMins);
        dateTimePickerIntent.putExtra("INTENT_EXTRA_LOWERLIMIT", lowerLimit);
        dateTimePickerIntent.putExtra("INTENT_EXTRA_UPPERLIMIT", upperLimit);
        dateTimePickerLauncher.launch(dateTimePickerIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the framework teardown to release views and drop the controller registration.
        OnDestroy();
    }

    @Override
    public void ShowErrorDialog(IDialogAttributes dialogAttributes) {
        Intent intent = new Intent(this, PopUpDialog.class);
        intent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        // Request code 1 marks the error dialog; onActivityResult only re-registers this activity
        // for it.
        startActivityForResult(intent, 1);
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public void ShowProgressView(String message) {
        // The loading dialog is a static field shared through DsmActivity, so each call replaces
        // whatever dialog was stored there before.
        DsmActivity.sLoadingDialog = new ProgressDialog(this, R.style.ProgressDialogStyleForPrimary);
        DsmActivity.sLoadingDialog.setMessage(message);
        DsmActivity.sLoadingDialog.setCancelable(false);
        DsmActivity.sLoadingDialog.setIndeterminate(true);
        sLoadingDialog.show();
        // Looked up after show(), because a dialog builds its content views only when first shown,
        // so the progress view is not there before.
        ProgressBar mProgressBar = (ProgressBar) DsmActivity.sLoadingDialog.findViewById(android.R.id.progress);
        mProgressBar.getIndeterminateDrawable().setTint(UIUtils.getThemeColorInInt(this, "primaryLoadingIndicatorColor", R.attr.primaryLoadingIndicatorColor));
    }

    @Override
    public void HideProgressView() {
        Dialog loadingDialog = DsmActivity.sLoadingDialog;
        // Safe to call when no dialog exists or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            DsmActivity.sLoadingDialog.dismiss();
        }
    }

    @Override
    public void OnDestroy() {
        navigationBar = null;
        // After this, controller is null, so callbacks that run later and use getEntryController
        // would see null.
        ViewUtils.UnbindReferences(addLayout);
        addLayout = null;
        mDsmApplication.removeController("MhiPreventiveHealthEntryController");
        controller = null;
        screeningSpinner = null;
    }

    @Override
    public void SetTitle(String title) {
        navigationBar.setTitle(title);
    }

    @Override
    public void NavigateToPreventiveHealthHistoryView() {
        // Analytics fire only on paths that went through Save.
        if (addPressed) {
            trackPreventiveHealthEvent();
        }
        finish();
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public void HideScreeningView() {
        screeningSpinner.setVisibility(View.GONE);
    }

    @Override
    public void ShowScreeningView() {
        screeningSpinner.setVisibility(View.VISIBLE);
    }

    @Override
    public void SetScreeningView(String descriptionText, String initialText, IStringList values, int defaultValueIndex) {
        ShowScreeningView();
        ArrayList<String> listValues = new ArrayList<>();
        for (int i = 0; i < values.Count(); i++) {
            listValues.add(values.GetItem(i));
        }
        // Spinner positions are offset by one for the placeholder, so default index 2 selects
        // position 3.
        screeningSpinner.setSpinnerSelectionValue(defaultValueIndex + 1);
        screeningSpinner.RemoveInputDescriptionPadding();
        screeningSpinner.setInputFieldDescription(descriptionText);
        screeningSpinner.prepareAndSetPlaceHolder(initialText, listValues);

        if (listValues.size() > 1) {
            // Posting runs the selection after the current UI work, so it is applied after the
            // placeholder and list set above; with one value or none it is skipped.
            screeningSpinner.post(() -> selectScreeningPosition(defaultValueIndex));
        }
    }

    private void selectScreeningPosition(int position) {
        screeningSpinner.setSpinnerSelectionValue(position + 1);
    }

    @Override
    public void EnableSaveButton() {
        navigationBar.mRightButton.setEnabled(true);
        navigationBar.mRightButton.setSelected(true);
        // Enabled and selected state plus the theme's active text color together give the active
        // look; DisableSaveButton reverses all three.
        navigationBar.mRightButton.setTextColor(UIUtils.getThemeColorInInt(this, "activeTextColor", R.attr.activeTextColor));
    }

    @Override
    public void DisableSaveButton() {
        navigationBar.mRightButton.setEnabled(false);
        navigationBar.mRightButton.setSelected(false);
        navigationBar.mRightButton.setTextColor(getColor(R.color.disabled_gray));
    }

    /**
     * Static accessor used by the launcher callbacks; it reads the controller field at call time,
     * not when the callback was created.
     */
    static MhiPreventiveHealthEntryController getEntryController(MhiPreventiveHealthEntryActivity entryActivity) {
        return entryActivity.controller;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Goes through the same closing path as Cancel, so Back after Save still logs the event.
        NavigateToPreventiveHealthHistoryView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mDsmApplication.setCurrentActivity(this);
        if (requestCode == 1) {
            // Nothing to do once the error dialog closes.
        } else if (requestCode == 4 && resultCode == RESULT_OK) {
            // Request code 4 with RESULT_OK is treated as confirmation of the save dialog and
            // passed to the controller.
            controller.OnSaveConfirmationDialogOkButtonClick();
        }
    }
}
