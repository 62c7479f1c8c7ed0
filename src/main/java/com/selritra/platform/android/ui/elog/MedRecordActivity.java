/*
 * Screen for recording one scheduled medication dose. It reads a date-time and a scheduled slot id
 * from the launching intent and builds a MedAdminEntryController from them. It then serves as that
 * controller's view, showing the name, description, dose list, checkbox state and dialogs the
 * controller pushes. Each user action (Done, Cancel, checkbox, dose pick, safety row) is forwarded
 * back to the controller. onCreate builds the controller before loading the layout, because the
 * listeners and the final OnViewLoaded call all use it.
 */
package com.selritra.platform.android.ui.elog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.wrappers.DateTimeAdapter;
import com.selritra.framework.IStringList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.MedAdminEntryController;
import com.selritra.mobile.diabetes.controllers.NavigationBarController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.views.IMedAdminEntryView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.CustomCheckBox;
import com.selritra.platform.android.ui.customcomponents.CustomSpinnerView;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;

import java.util.ArrayList;

public class MedRecordActivity extends DsmActivity implements IMedAdminEntryView {

    /**
     * Intent keys that callers must use when starting this screen. The slot id is read as an int
     * and the date-time as a Parcelable DateTimeAdapter.
     */
    public static final String INTENT_EXTRA_INT_SCHEDULED_SLOT_ID = "INTENT_EXTRA_INT_SCHEDULED_SLOT_ID";
    public static final String INTENT_EXTRA_DATETIME = "INTENT_EXTRA_DATETIME";

    private CustomSpinnerView doseSpinner;
    private CustomCheckBox medCheckBox;
    private MedAdminEntryController controller;
    private NavigationBar navigationBar;
    private LatoTextView medNameView;
    private LatoTextView medDescriptionView;
    private LatoTextView safetyWarningView;
    private RelativeLayout indicationSafetyLayout;

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadController();
        loadUi();
    }

    private void loadController() {
        // If the extra is absent this is null, and it is passed to the controller unchanged.
        DateTimeAdapter dateTime = getIntent().getParcelableExtra(INTENT_EXTRA_DATETIME);
        // A missing slot id falls back to 0.
        int scheduledSlotId = getIntent().getIntExtra(INTENT_EXTRA_INT_SCHEDULED_SLOT_ID, 0);
        controller = new MedAdminEntryController(this, dateTime, scheduledSlotId);
    }

    private void loadUi() {
        // The layout must be inflated before bindViews, since findViewById only finds views in the
        // current content view.
        setContentView(R.layout.activity_record_med);
        bindViews();
        configureHeader();
        setListeners();
        // This is called last, after views are bound and listeners set, so any view setter the
        // controller calls in response finds non-null fields.
        controller.OnViewLoaded();
    }

    @Override
    public void ReSetDoseList(IStringList doses) {
        ArrayList<String> items = new ArrayList<String>();
        for (int i = 0; i < doses.Count(); i++) {
            items.add(doses.GetItem(i));
        }
        doseSpinner.prepareAndSetPlaceHolder("Dose", items);
        // dose spinner should not display the label
        doseSpinner.hideLabel();
        doseSpinner.setVisibility(View.VISIBLE);
    }

    @Override
    public void ResetDosePickerIndex(int index) {

    }

    @Override
    public void SetDoneButtonEnabled(boolean enabled) {
        // The controller decides when Done may be pressed, for example once a dose has been
        // chosen.
        navigationBar.mRightButton.setEnabled(enabled);
    }

    @Override
    public void SetDose(String dose) {

    }

    @Override
    public void SetDoseList(IStringList doses) {
        ArrayList<String> items = new ArrayList<String>();
        for (int i = 0; i < doses.Count(); i++) {
            items.add(doses.GetItem(i));
        }
        doseSpinner.prepareAndSetPlaceHolder("Dose", items);
        doseSpinner.setVisibility(View.VISIBLE);
    }

    @Override
    public void SetMedCheckBoxChecked(boolean isChecked) {
        medCheckBox.setChecked(isChecked);
    }

    @Override
    public void SetMedicationDescription(String description) {
        medDescriptionView.setText(description);
    }

    @Override
    public void SetMedicationName(String name) {
        medNameView.setText(name);
    }

    @Override
    public void ShowDialog(IDialogAttributes dialogAttributes) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(dialogAttributes.getTitle());
        builder.setMessage(dialogAttributes.getMessage());

        // With two or more titles, title 0 becomes the negative button, reporting 0, and title 1
        // becomes the positive button, reporting 1. Any further titles are not shown. For example,
        // "Cancel" and "Delete" report 0 and 1. With a single title it is shown as the positive
        // button and reports 0.
        if (dialogAttributes.getOptionButtonTitles().Count() > 1) {

            builder.setNegativeButton(dialogAttributes.getOptionButtonTitles().GetItem(0), (dialogInterface, which) -> onNegativeDialogButtonClick(dialogInterface, which));
            builder.setPositiveButton(dialogAttributes.getOptionButtonTitles().GetItem(1), (dialogInterface, which) -> onPositiveDialogButtonClick(dialogInterface, which));
        } else {
            builder.setPositiveButton(dialogAttributes.getOptionButtonTitles().GetItem(0), (dialogInterface, which) -> onSingleDialogButtonClick(dialogInterface, which));
        }

        builder.show();
    }

    @Override
    public void ShowDosePicker(IStringList doses, int selectedDoseIndex) {

    }

    /**
     * Each click handler passes the clicked title's position to the controller and then dismisses
     * the dialog.
     */
    private void onSingleDialogButtonClick(DialogInterface dialogInterface, int which) {
        controller.OnDialogButtonClick(0);
        dialogInterface.dismiss();
    }

    private void onNegativeDialogButtonClick(DialogInterface dialogInterface, int which) {
        controller.OnDialogButtonClick(0);
        dialogInterface.dismiss();
    }

    private void onPositiveDialogButtonClick(DialogInterface dialogInterface, int which) {
        controller.OnDialogButtonClick(1);
        dialogInterface.dismiss();
    }


    /**
     * Returns null once OnDestroy has run.
     */
    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    /**
     * Invoked by the controller, for example after a save, to close this screen.
     */
    @Override
    public void NavigateToPreviousView() {
        finish();
    }

    @Override
    public void OnDestroy() {
        super.onDestroy();
        // Drops the activity's reference to the controller.
        controller = null;
    }

    private void onDoneButtonClick(View view) {
        controller.OnDoneButtonClick();
    }

    private void onCancelButtonClick(View view) {
        // The cancel event is logged here, and the close then goes through back-press handling
        // instead of the controller.
        AnalyticsUtil.logAllMedEditMedChangedDoseCancel();
        onBackPressed();
    }

    private void onMedCheckboxChanged(CompoundButton compoundButton, boolean isChecked) {
        controller.OnMedCheckboxClick(isChecked);
    }

    /**
     * For example, choosing the first real dose arrives as position 1 and reaches the controller
     * as index 0. Choosing the placeholder would send -1.
     */
    private void onDoseSelected(int position, String item) {
        // the spinner's first entry is the "Dose" placeholder
        controller.OnDoseSelect(position -1);
    }

    private void bindViews() {
        navigationBar = findViewById(R.id.global_app_header);
        doseSpinner = findViewById(R.id.select_dose_spinner);
        medCheckBox = findViewById(R.id.med_checkbox);
        medNameView = findViewById(R.id.med_name);
        medDescriptionView = findViewById(R.id.med_des);
        indicationSafetyLayout = findViewById(R.id.indication_safety_rl);
        safetyWarningView = findViewById(R.id.indication_saftey_textview);

        // The safety-row text is picked from two string resources by a user-type check in
        // AppSupportResource.
        if (AppSupportResource.IsMounjaroUser()) {
            safetyWarningView.setText(getResources().getString(R.string.your_medication_mounjaro_safety_warning_lbl));
        } else {
            safetyWarningView.setText(getResources().getString(R.string.safety_warning_lbl));
        }
    }

    private void onIndicationsSafetyClick(View view) {
        // The navigation bar's controller is attached only on first use. The cast then assumes
        // that this presenter is a NavigationBarController.
        if (navigationBar.GetPresenter() == null) {
            navigationBar.attachToController();
        }
        ((NavigationBarController) navigationBar.GetPresenter()).OnIndicationsAndSafetyWarningClick();
    }

    /**
     * Every control is wired to a private handler that forwards the action to the controller. The
     * only exception is Cancel, which finishes through back-press handling.
     */
    private void setListeners() {
        navigationBar.mRightButton.setOnClickListener(view -> onDoneButtonClick(view));
        navigationBar.mLeftAction.setOnClickListener(view -> onCancelButtonClick(view));
        medCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> onMedCheckboxChanged(compoundButton, isChecked));
        doseSpinner.SetSpinnerEventListener((position, item) -> onDoseSelected(position, item));
        indicationSafetyLayout.setOnClickListener(view -> onIndicationsSafetyClick(view));
    }

    private void configureHeader() {
        navigationBar.setTitle("Record Medication");
        // The right button is shown and labelled Done, and from then on its enabled state is set
        // only through SetDoneButtonEnabled.
        navigationBar.mRightButton.setVisibility(View.VISIBLE);
        navigationBar.mRightButton.setText(getResources().getString(R.string.done));
        navigationBar.setLeftActionButtonLabel(getResources().getString(R.string.LBL_CANCEL));
    }

}
