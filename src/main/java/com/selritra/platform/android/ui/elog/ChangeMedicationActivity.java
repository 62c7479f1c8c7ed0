package com.selritra.platform.android.ui.elog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.selritra.android.core.DsmActivity;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.ChangeMedicalConditionController;
import com.selritra.mobile.diabetes.controllers.NavigationBarController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.views.IChangeMedicalConditionView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;

/**
 * Activity  used to change the medicine prescription.
 */

public class ChangeMedicationActivity extends DsmActivity implements IChangeMedicalConditionView {
    //region Intent Extras
    public static final String INTENT_EXTRA_STRING_PRESCRIPTION_GUID = "INTENT_EXTRA_STRING_PRESCRIPTION_GUID";
    //endregion
    private ChangeMedicalConditionController controller;
    /**
     * All views below are assigned in bindViews or setupHeader and stay null until loadUi runs.
     */
    private ScrollView scrollView;
    private RadioGroup dosageFormGroup;
    private RadioButton penRadio;
    private RadioButton vialRadio;
    private RadioGroup conditionGroup;
    private RadioButton obesityRadio;
    private RadioButton apneaRadio;
    private RadioGroup yesNoGroup;
    private RadioButton yesRadio;
    private RadioButton noRadio;
    private RelativeLayout indicationSafetyLayout;
    private LatoTextView yesNoLabel;
    private NavigationBar navigationBar;


    /**
     * Registered as a field initializer so registration happens before the activity reaches
     * STARTED, which AndroidX requires of registerForActivityResult.
     */
    ActivityResultLauncher<Intent> intentLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    result.getResultCode();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller must exist before loadUi, because loadUi ends with
        // controller.OnViewLoaded().
        loadController();
        loadUi();
    }

    @Override
    public void OnDestroy() {

    }

    /**
     * inflates the layout of the current activity
     */
    private void loadUi() {
        // Order matters: views and the header must be bound before OnViewLoaded, since the
        // controller's callbacks (SetDosageForm, SetSaveButtonEnabled, etc.) use these fields.
        setContentView(R.layout.activity_change_medical_condition);
        bindViews();
        setupHeader();
        setupListeners();
        controller.OnViewLoaded();
    }

    /**
     * Binds all the views created from the layout
     */
    private void bindViews() {
        scrollView = findViewById(R.id.scroll_main_layout);
        dosageFormGroup = findViewById(R.id.radioGroup);
        penRadio = findViewById(R.id.radio_pen);
        vialRadio = findViewById(R.id.radio_vial);
        conditionGroup = findViewById(R.id.radioGroupCondition);
        obesityRadio = findViewById(R.id.radio_obesity);
        apneaRadio = findViewById(R.id.radio_apnea);
        yesNoGroup = findViewById(R.id.radioGroupYesNo);
        yesRadio = findViewById(R.id.radio_yes);
        noRadio = findViewById(R.id.radio_no);
        indicationSafetyLayout = findViewById(R.id.indication_safety_rl);
        yesNoLabel = findViewById(R.id.tvLabelYesNo);
    }

    /**
     * Sets up the title and the buttons of the navigation bar
     */
    private void setupHeader() {

        navigationBar = findViewById(R.id.global_app_header);
        navigationBar.setTitle("Change Medical Condition");
        navigationBar.mRightButton.setVisibility(View.VISIBLE);
        navigationBar.mRightButton.setText(getResources().getString(R.string.LBL_SAVE));
        navigationBar.mRightButton.setOnClickListener(this::onSaveButtonClick);
        navigationBar.setLeftActionButtonLabel(getResources().getString(R.string.LBL_CANCEL));
        navigationBar.mLeftAction.setOnClickListener(this::onCancelClick);
    }


    /**
     * Control the listeners of the viewElements
     */
    private void setupListeners() {
        penRadio.setOnClickListener(this::onPenSelected);
        vialRadio.setOnClickListener(this::onVialSelected);
        apneaRadio.setOnClickListener(this::onApneaSelected);
        obesityRadio.setOnClickListener(this::onObesitySelected);
        yesRadio.setOnClickListener(this::onYesSelected);
        noRadio.setOnClickListener(this::onNoSelected);
        indicationSafetyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigationBarController navigationBarController;
                        // Attaches the navigation bar to its controller on first use, then casts
                        // it. The cast assumes the presenter is a NavigationBarController.
                        if (getNavigationBar().GetPresenter() == null) {
                            getNavigationBar().attachToController();
                        }
                        navigationBarController = (NavigationBarController) (getNavigationBar().GetPresenter());
                        navigationBarController.OnIndicationsAndSafetyWarningClick();
                    }
                }
        );
    }

    /**
     * Saves the prescription when the user press on the option SAVE.
     *
     * @param view the view of the SAVE button.
     */
    private void onSaveButtonClick(View view) {
        controller.OnSaveButtonClicked();
    }

    /**
     * Cancels the modification of the prescription.
     *
     * @param view the view of the CANCEL button.
     */
    private void onCancelClick(View view) {
        AnalyticsUtil.logEditMed_ChangeCondition_Cancel();
        // Cancel goes through onBackPressed, while a completed save leaves through
        // NavigateToPreviousView, which finishes directly.
        onBackPressed();
    }

   /**
     * Called when the pen option is selected.
     *
     * @param view the view of the PEN selected.
     */
    private void onPenSelected(View view) {
        // 1: pen
        controller.OnDosageFormSelect(1);
    }

    /**
     * Called when the vial option is selected.
     *
     * @param view the view of the VIAL selected.
     */
    private void onVialSelected(View view) {
        // 2: vial
        controller.OnDosageFormSelect(2);
    }

    /**
     * Called when the apnea condition is selected; scrolls to the bottom of the screen.
     *
     * @param view the view of the APNEA selected.
     */
    private void onApneaSelected(View view) {
        // 2: apnea
        controller.OnConditionSelect(2);
        // Posting defers the scroll until after the current layout pass, so it reaches the bottom
        // of the content as laid out after this selection.
        scrollView.post(this::scrollToBottom);
    }

    /**
     * Called when the obesity condition is selected.
     *
     * @param view the view of the OBESITY selected.
     */
    private void onObesitySelected(View view) {
        // 1: obesity
        controller.OnConditionSelect(1);
    }

    /**
     * Called when the user answers yes to positive airway pressure usage.
     *
     * @param view the view of the YES selected.
     */
    private void onYesSelected(View view) {
        // 1: yes
        controller.OnPositiveAirwayPressureSelect(1);
    }

    /**
     * Called when the user answers no to positive airway pressure usage.
     *
     * @param view the view of the NO selected.
     */
    private void onNoSelected(View view) {
        // 2: no
        controller.OnPositiveAirwayPressureSelect(2);
    }

    /**
     * Scrolls to the bottom of the screen
     */
    private void scrollToBottom() {
        scrollView.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * Creates the controller of this view
     */
    private void loadController() {
        // Null when the starting intent has no such extra. The value is passed to the controller
        // as is.
        String extraPrescriptionGUID = getIntent().getStringExtra(INTENT_EXTRA_STRING_PRESCRIPTION_GUID);
        controller = new ChangeMedicalConditionController(this, extraPrescriptionGUID);
    }

    @Override
    public void SetConditionForPrescription(int conditionForPrescription) {
        // Any value other than 1, including 0 or an unknown code, checks apnea. One of the two is
        // always selected.
        if (conditionForPrescription == 1) {
            conditionGroup.check(R.id.radio_obesity);
        } else {
            conditionGroup.check(R.id.radio_apnea);
        }

    }

    @Override
    public void SetDosageForm(int dosageForm) {
        // Values other than 1 and 2 leave the current selection unchanged.
        if (dosageForm == 1) {
            dosageFormGroup.check(R.id.radio_pen);
        } else if (dosageForm == 2) {
            dosageFormGroup.check(R.id.radio_vial);
        }

    }

    @Override
    public void SetPositiveAirWayPressureUsage(int positiveAirWayPressureUsage) {
        // Cleared first so that a value other than 1 or 2 leaves neither yes nor no checked,
        // rather than keeping an earlier answer.
        yesNoGroup.clearCheck();

        if (positiveAirWayPressureUsage == 1) {
            yesNoGroup.check(R.id.radio_yes);
        } else if (positiveAirWayPressureUsage == 2) {
            yesNoGroup.check(R.id.radio_no);
        }


    }

    @Override
    public void SetPositiveAirwayPressureViewVisibility(boolean shouldShow) {
        // GONE rather than INVISIBLE, so the hidden label and group take up no space in the
        // layout.
        int visibility = (shouldShow ? View.VISIBLE : View.GONE);

        yesNoLabel.setVisibility(visibility);
        yesNoGroup.setVisibility(visibility);

    }

    @Override
    public void ShowLoadingView(String message) {
        createProgressDialog(message);
    }

    @Override
    public void HideLoadingView() {
        dismissProgressDialog();
    }

    @Override
    public void ShowDialog(IDialogAttributes dialog) {
        // Throws ClassCastException if the controller passes any IDialogAttributes other than
        // DialogAttributes.
        DialogAttributes dialogAttributes = (DialogAttributes) dialog;
        Intent intent = new Intent(this, PopUpDialog.class);
        intent.putExtra(BOOL_EXTRA_DO_SQL_CHECK, false);
        intent.putExtra("DialogAttributes",dialogAttributes);
        intentLauncher.launch(intent);
    }

    @Override
    public void SetSaveButtonEnabled(boolean shouldEnable) {
        // Relies on setupHeader having already assigned navigationBar.
        navigationBar.mRightButton.setEnabled(shouldEnable);

    }

    @Override
    public void NavigateToPreviousView() {
        finish();
    }

    @Override
    public String GetClassName() {
        // Returns the runtime class's simple name, so a subclass reports its own name.
        return this.getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    private NavigationBar getNavigationBar(){
        return this.navigationBar;
    }
}
