/*
 * A screen for adding or editing an appointment. It builds an MhiAppointmentController in onCreate
 * from the provider controller already registered in the application, and registers the new
 * controller under its own name. Taps on the form and the navigation bar are forwarded to the
 * controller, which drives the screen back through the IMhiAppointmentView methods. Delete
 * confirmation, no-network retry and date/time picking each run as a separate activity launched
 * through a result launcher, and only an OK result is passed on to the controller. The alert
 * choice swaps the form for a list in place: ShowAlertSelectPickerView and HideAlertView toggle
 * the same rows. OnDestroy unbinds the views and unregisters the controller.
 */
package com.selritra.platform.android.ui.mhi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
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
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.MhiAppointmentController;
import com.selritra.mobile.diabetes.controllers.MhiProviderController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.viewmodel.PickerAttributes;
import com.selritra.mobile.diabetes.views.IMhiAppointmentView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.elog.DateTimePicker;
import com.selritra.platform.android.ui.medprescription.MedSelectionTypesListAdapter;
import com.selritra.platform.android.util.UIUtils;

public class MhiAppointmentActivity extends DsmActivity implements IMhiAppointmentView {

    /**
     * Saved by SetTitle so that HideAlertView can restore the form title after the picker has
     * replaced it with its own. If SetTitle never ran, the restored title is null.
     */
    private String title;
    private View rootView;
    private TextView providerNameView;
    private TextView dateValueView;
    private TextView timeValueView;
    private TextView alertValueView;
    private Button deleteAppointmentButton;
    private ListView alertListView;

    private NavigationBar navigationBar;
    private MhiAppointmentController controller;

    /**
     * The launchers are registered while fields are initialised, before the activity starts, as
     * registerForActivityResult requires. A result other than RESULT_OK, such as a dismissed
     * dialog, leaves the appointment untouched.
     */
    ActivityResultLauncher<Intent> deleteConfirmationLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        controller.OnDeleteConfirmationDialogYesButtonClick();
                    }
                }
            });

    /**
     * An OK result from the no-network dialog asks the controller to retry. Any other result does
     * nothing further here.
     */
    ActivityResultLauncher<Intent> noNetworkLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        controller.OnRetryButtonClick();
                    }
                }
            });

    ActivityResultLauncher<Intent> dateTimePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // On RESULT_OK the picker must return data carrying a DateTimeAdapter
                        // under this key. A missing intent would throw here, before the controller
                        // is reached.
                        DateTimeAdapter dateTimeInPicker = (DateTimeAdapter) result.getData()
                                .getParcelableExtra("SelectedDateTimeInPicker");
                        controller.OnDateTimeSetButtonClick(dateTimeInPicker);
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the database environment has been lost, the activity finishes before any controller
        // or view exists, so none of the later callbacks are set up.
        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        }

        // The controller must exist before loadView, because loadView wires listeners that call it
        // and finishes by calling OnViewLoaded.
        loadController();
        loadView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OnDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen directly. The controller decides,
        // and it can call NavigateToProviderView to finish.
        controller.OnBackButtonClick();
    }

    @Override
    public boolean IsAlertViewVisible(){
        // Lets the controller tell whether the screen is in alert-picking mode or form mode.
        return(alertListView.getVisibility() == View.VISIBLE);
    }

    @Override
    public void ShowAlertSelectPickerView(final PickerAttributes requestPickerAttribute){
        // Puts the screen into picker mode: the picker's title replaces the form title, the form
        // rows and their separators are hidden, and the list is shown. The right button is made
        // INVISIBLE rather than GONE, so the bar keeps its layout.
        navigationBar.setTitle(requestPickerAttribute.title);
        providerNameView.setVisibility(View.GONE);
        findViewById(R.id.rl_mhi_date_view).setVisibility(View.GONE);
        findViewById(R.id.rl_mhi_time_view).setVisibility(View.GONE);
        findViewById(R.id.rl_alert_view).setVisibility(View.GONE);
        findViewById(R.id.rl_mhi_date_seprator).setVisibility(View.GONE);
        findViewById(R.id.rl_mhi_time_seprator).setVisibility(View.GONE);
        findViewById(R.id.rl_mhi_alert_seprator).setVisibility(View.GONE);
        alertListView.setVisibility(View.VISIBLE);
        // The adapter is created with the preselected index, so the current alert choice is marked
        // when the list opens.
        MedSelectionTypesListAdapter pickerAdapter = new MedSelectionTypesListAdapter(this, requestPickerAttribute.selectedIndex);
        pickerAdapter.updateDataSet(requestPickerAttribute.dataList);
        alertListView.setAdapter(pickerAdapter);
        navigationBar.mRightButton.setVisibility(View.INVISIBLE);
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        navigationBar.mLeftAction.setVisibility(View.GONE);
        // A tap restores the form before reporting the position, so any alert value the controller
        // sets afterwards lands on a visible row.
        alertListView.setOnItemClickListener((adapterView, view, i, l) -> onAlertItemSelected(adapterView, view, i, l));
    }

    @Override
    public void SetAlertValue(String alertLabel){
        alertValueView.setText(alertLabel);
    }

    @Override
    public void HideAlertView(){
        alertListView.setVisibility(View.GONE);
        // The provider name row is shown again only for an existing entry. A new appointment keeps
        // it hidden.
        if(controller.IsEditEntry())
            providerNameView.setVisibility(View.VISIBLE);
        findViewById(R.id.rl_mhi_date_view).setVisibility(View.VISIBLE);
        findViewById(R.id.rl_mhi_time_view).setVisibility(View.VISIBLE);
        findViewById(R.id.rl_alert_view).setVisibility(View.VISIBLE);
        findViewById(R.id.rl_mhi_date_seprator).setVisibility(View.VISIBLE);
        findViewById(R.id.rl_mhi_time_seprator).setVisibility(View.VISIBLE);
        findViewById(R.id.rl_mhi_alert_seprator).setVisibility(View.VISIBLE);
        navigationBar.mRightButton.setVisibility(View.VISIBLE);
        navigationBar.mBackButton.setVisibility(View.GONE);
        navigationBar.mLeftAction.setVisibility(View.VISIBLE);
        // Restores the title kept from SetTitle, undoing the picker title.
        navigationBar.setTitle(title);
    }

    private void onAlertItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        HideAlertView();
        controller.OnPickerItemSelect(position);
    }

    @Override
    public void SetAddOrDoneButtonTitle(String title){
        navigationBar.mRightButton.setText(title);
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    private void loadController() {
        // The provider controller must already be registered under this name. The cast assumes
        // that whatever is registered there is an MhiProviderController.
        MhiProviderController providerController = (MhiProviderController) mDsmApplication.getController("MhiProviderController");
        controller = new MhiAppointmentController(this, providerController);
        // Registering under this name lets other code find the controller, and OnDestroy removes
        // it under the same name.
        mDsmApplication.registerController("MhiAppointmentController",  controller);
    }

    private void loadView() {
        setContentView(R.layout.activity_mhi_appointment);
        rootView = findViewById(R.id.mhi_relativelayout_for_itself);
        navigationBar = (NavigationBar) findViewById(R.id.global_app_header);
        providerNameView = (TextView) findViewById(R.id.tv_provider_name);
        dateValueView = (TextView) findViewById(R.id.tv_date_value);
        timeValueView = (TextView) findViewById(R.id.tv_time_value);
        alertValueView = (TextView) findViewById(R.id.tv_alert_value);
        alertValueView.setOnClickListener(view -> controller.OnAlertViewClick());
        alertListView = (ListView) findViewById(R.id.lv_for_alert);
        deleteAppointmentButton = (Button) findViewById(R.id.delete_appointment_button);
        deleteAppointmentButton.setOnClickListener(view -> controller.DispatchDeleteRequiredEvent());

        navigationBar.mBackButton.setOnClickListener(view -> onBackButtonClicked(view));

        // The left action acts as a cancel button, and it goes through onBackPressed so that
        // cancel and the system back key follow the same controller path.
        navigationBar.setLeftActionButtonLabel(getResources().getString(R.string.LBL_CANCEL));
        navigationBar.mLeftAction.setOnClickListener(view -> onLeftActionClicked(view));

        dateValueView.setOnClickListener(view -> onDateClicked(view));

        timeValueView.setOnClickListener(view -> onTimeClicked(view));

        navigationBar.mRightButton.setOnClickListener(view -> onAddOrDoneClicked(view));
        controller.OnViewLoaded();
    }

    private void onBackButtonClicked(View view) {
        controller.OnBackButtonClick();
    }

    private void onLeftActionClicked(View view) {
        onBackPressed();
    }

    private void onDateClicked(View view) {
        controller.OnDateTimeEdit();
    }

    private void onTimeClicked(View view) {
        controller.OnTimeButtonClick();
    }

    private void onAddOrDoneClicked(View view) {
        controller.OnAddOrDoneButtonClicked();
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public void ShowNoNetworkDialogForAppointment(IDialogAttributes dialogAttributes){
        Intent noNetworkIntent = new Intent(this, PopUpDialog.class);
        // dialogAttributes must implement Parcelable, or the cast throws before the dialog is
        // launched.
        noNetworkIntent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        noNetworkLauncher.launch(noNetworkIntent);
    }

    @Override
    public void SetTitle(String title) {
        this.title = title;
        navigationBar.setTitle(title);
    }

    @Override
    public void ShowProviderName(String text) {
        providerNameView.setVisibility(View.VISIBLE);
        providerNameView.setText(text);
    }

    @Override
    public void SetDateValue(String text) {
        dateValueView.setText(text);
    }

    @Override
    public void SetTimeValue(String text) {
        timeValueView.setText(text);
    }

    @Override
    public void ShowDeleteAppointmentButton() {
        deleteAppointmentButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowDeleteConfirmationDialog(IDialogAttributes dialogAttributes) {
        Intent dialogIntent = new Intent(getApplicationContext(), PopUpDialog.class);
        dialogIntent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        deleteConfirmationLauncher.launch(dialogIntent);
    }

    @Override
    public void NavigateToProviderView() {
        // Finishing the activity returns to the screen below it. The name comes from the view
        // interface.
        finish();
    }

    @Override
    public void OnDestroy() {
        // Clearing these references lets the view tree and the controller be garbage collected.
        // The controller entry is removed from the application registry so it is not found after
        // the screen is gone.
        navigationBar = null;
        ViewUtils.UnbindReferences(rootView);
        rootView = null;
        mDsmApplication.removeController("MhiAppointmentController");
        controller = null;
    }

    @Override
    public void ShowDateTimePicker(int inPickerMode, IDateTime inLowerLimitDateTime, String inTimezoneID, int inTimezoneOffsetInMins, long inLowerLimit, long inUpperLimit) {
        Intent intent = new Intent(this, DateTimePicker.class);
        intent.putExtra("INTENT_EXTRA_PICKERMODE", inPickerMode);
        intent.putExtra("INTENT_EXTRA_DATETIME", (Parcelable) inLowerLimitDateTime);
        intent.putExtra("INTENT_EXTRA_TIMEZONE_ID", inTimezoneID);
        intent.putExtra("INTENT_EXTRA_TIMEZONE_OFFSET_IN_MINS", inTimezoneOffsetInMins);
        intent.putExtra("INTENT_EXTRA_LOWERLIMIT", inLowerLimit);
        intent.putExtra("INTENT_EXTRA_UPPERLIMIT", inUpperLimit);
        intent.putExtra("INTENT_EXTRA_IS_LOWER_LIMIT_APPLICABLE", true);
        intent.putExtra("INTENT_EXTRA_NO_UPPERLIMIT", true);
        dateTimePickerLauncher.launch(intent);
    }
    @Override
    public void ShowProgressView(){
        // sLoadingDialog is inherited from the base activity. The dialog cannot be cancelled by
        // the user, so it stays up until HideProgressView dismisses it.
        sLoadingDialog = new ProgressDialog(this, R.style.ProgressDialogStyleForPrimary);
        sLoadingDialog.setMessage(getResources().getString(R.string.HealthInfo_PLEASE_WAIT_LBL));
        sLoadingDialog.setCancelable(false);
        sLoadingDialog.setIndeterminate(true);
        sLoadingDialog.show();
        // The progress bar is looked up after show(), since the dialog builds its content when it
        // is first shown. The tint comes from the theme attribute for the primary loading
        // indicator.
        ProgressBar progressBar = sLoadingDialog.findViewById(android.R.id.progress);
        progressBar.getIndeterminateDrawable().setTint(UIUtils.getThemeColorInInt(this,
                "primaryLoadingIndicatorColor", R.attr.primaryLoadingIndicatorColor));
    }

    @Override
    public void HideProgressView(){
        // Calling this when no dialog exists or it is already dismissed does nothing.
        if (sLoadingDialog != null && sLoadingDialog.isShowing()) {
            sLoadingDialog.dismiss();
        }
    }
}
