/*
 * Shows a health provider's name, practice address, optional customer care contact and the first
 * appointment, as a passive view driven by a controller. onCreate builds the controller and
 * registers it with the application, inflates the layout and wires listeners, then calls
 * OnViewLoaded so the controller pushes data back through the IMhiProviderView setters. Taps on
 * add, the appointment row, a long press, back and the phone number are all forwarded to the
 * controller. Confirmation, error and no-network popups run as PopUpDialog activities, and their
 * OK results reach the controller through three result launchers. onDestroy unbinds the views and
 * unregisters the controller.
 */
package com.selritra.platform.android.ui.mhi;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.content.res.AppCompatResources;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.MhiProviderController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.AppointmentDTO;
import com.selritra.mobile.diabetes.views.IMhiProviderView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.firebase.analytics.DsmAnalyticsUtils;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.util.PreferenceUtils;
import com.selritra.platform.android.util.UIUtils;

public class MhiProviderActivity extends DsmActivity implements IMhiProviderView {
    /**
     * Created in loadController and set to null in OnDestroy, so it holds a value only between
     * those two calls.
     */
    private MhiProviderController mMhiProviderController;
    private TextView mProviderNameTextView;
    private TextView mProviderAdressTextView;
    private LatoTextView mAddAppointmentWarningText;
    private RelativeLayout mAppointmentLayout;
    private RelativeLayout mAppointmentInfoLayout;
    private ImageView mAlarmIcon;
    private TextView mAlarmLabel;
    private View mGraySeperator;
    private NavigationBar header;
    private View rootLayout;
    private View mSeperator1;
    private View mSeperator2;
    private TextView mCustomerCareInformation;
    private TextView mCustomerCarePhoneNumber;

    /**
     * If user click on Yes on delete confirmation popup then ask for
     * controller to do the removal/ deletion of the appointment
     */
    ActivityResultLauncher<Intent> mConfirmationDialogResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Marks this screen as the application's current activity again before acting
                    // on the result, because the popup ran as a separate activity.
                    mDsmApplication.setCurrentActivity(MhiProviderActivity.this);
                    // Only RESULT_OK acts; a cancelled or dismissed popup leaves the appointment
                    // untouched.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        mMhiProviderController.OnDeleteConfirmationDialogYesButtonClick();
                    }
                }
            });

    /**
     * If the error dialog is confirmed then hand the back action to the controller
     */
    ActivityResultLauncher<Intent> mErrorDialogResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Same re-registration as in the confirmation callback, for the same reason.
                    mDsmApplication.setCurrentActivity(MhiProviderActivity.this);
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // Confirming the error popup takes the same path as pressing back.
                        mMhiProviderController.OnBackButtonClick();
                    }
                }
            });

    /**
     * If the no network dialog is confirmed then ask the controller to retry
     */
    ActivityResultLauncher<Intent> mNoNetworkDialogResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Same re-registration as in the confirmation callback, for the same reason.
                    mDsmApplication.setCurrentActivity(MhiProviderActivity.this);
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // Only an OK result asks the controller to retry; any other result leaves
                        // the screen as it is.
                        mMhiProviderController.OnRetryButtonClick();
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the inherited flag is set, the activity finishes without creating the controller or
        // inflating the layout, so none of the view fields are assigned.
        if (mIsSqlEnvironmentLost) {
            finish();
        } else {
            // The controller must exist before loadView, because the listeners wired there call it
            // and loadView ends by calling OnViewLoaded on it.
            loadController();

            loadView();
        }

    }

    private void loadController() {
        mMhiProviderController = new MhiProviderController(this);

        // The key "MhiProviderController" must match the one passed to removeController in
        // OnDestroy.
        mDsmApplication.registerController("MhiProviderController", mMhiProviderController);
    }

    private void loadView() {
        setContentView(R.layout.activity_mhi_provider_information);

        rootLayout = findViewById(R.id.mhi_relativelayout_for_itself);
        header = findViewById(R.id.global_app_header);
        mProviderNameTextView = findViewById(R.id.mhi_provider_name);
        mProviderAdressTextView = findViewById(R.id.mhi_provider_address);
        mCustomerCareInformation = findViewById(R.id.mhi_customercareinfo_info);
        mCustomerCarePhoneNumber = findViewById(R.id.contact_us_button_for_phonenumber);
        mSeperator1 = findViewById(R.id.provider_view_separator_1);
        mSeperator2 = findViewById(R.id.provider_view_separator_2);
        mAppointmentLayout = findViewById(R.id.rl_for_appointments);
        RelativeLayout appointmentLabelLayout = findViewById(R.id.appointment_label_view);
        // Hides the top separator of the appointment label row.
        appointmentLabelLayout.findViewById(R.id.item_seperator1).setVisibility(View.GONE);
        TextView appointmentLabelTextView = appointmentLabelLayout.findViewById(R.id.textview_for_label);

        appointmentLabelTextView.setTextColor(this.getColor(R.color.global_default_text_unselected_color));
        appointmentLabelTextView.setText(getResources().getString(R.string.MhiLifeStyleView_APPOINTMENT_LABEL));

        // The "add appointment" control is the add text view inside the label row, not a separate
        // button; DisabledAddButton and EnabledAddButton toggle it.
        mAddAppointmentWarningText = appointmentLabelLayout.findViewById(R.id.textview_for_add);
        mAlarmIcon = findViewById(R.id.appointment_alert_on_off);
        mAppointmentInfoLayout = findViewById(R.id.rl_for_appointments_info_view);
        mAlarmLabel = findViewById(R.id.appointment_alert_label);
        mGraySeperator = findViewById(R.id.gray_seprator);

        mAddAppointmentWarningText.setOnClickListener(view -> mMhiProviderController.OnAddAppointmentButtonClick());
        mAppointmentInfoLayout.setOnClickListener(view -> mMhiProviderController.OnAppointmentItemClick());
        // The appointment row stays hidden until ShowAppointmentList receives a non-empty list.
        mAppointmentInfoLayout.setVisibility(View.GONE);

        mAppointmentInfoLayout.setOnLongClickListener(view -> {
            return onAppointmentLongClick(view);
        });
        header.setTitle(getResources().getString(R.string.mhi_label_PROVIDER));
        header.mBackButton.setVisibility(View.VISIBLE);
        header.mBackButton.setOnClickListener(view -> {
            onBackClick(view);
        });

        // Called last so that every view field is already assigned when the controller starts
        // calling the setters.
        mMhiProviderController.OnViewLoaded();

    }

    private boolean onAppointmentLongClick(View view) {
        mMhiProviderController.DispatchDeleteRequiredEvent();
        // Returning true consumes the long press, so the plain click listener on the same row does
        // not also fire.
        return true;
    }

    private void onBackClick(View view) {
        // Sends the header back button through the overridden onBackPressed, so it and the system
        // back key both reach the controller.
        onBackPressed();
    }

    private void dialCustomerCare(View view) {
        // The number is read from the text of the tapped view; a label "12345" becomes the URI
        // "tel:12345".
        final String callPhone = "tel:" + ((TextView) view).getText().toString();
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(callPhone));
        startActivity(intent);
        // The analytics event is logged after the dialer has been started.
        logCustomerCareCall();
    }

    /**
     * This part of code log the event of clicking on customer care button
     */
    private void logCustomerCareCall() {
        Bundle eventBundle = new Bundle();
        eventBundle.putString("action", "click");
        eventBundle.putString("label", "Provider");

        DsmAnalyticsUtils dsmAnalyticsUtils = DsmAnalyticsUtils.getInstance(DsmApplication.getContext());

        //Sends accountid and userid as user properties
        if (PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null) {
            dsmAnalyticsUtils.setUserProperty(PreferenceUtils.getExternalAccountid(), PreferenceUtils.getExternalUserid());
        }

        // The bundle carries action "click" and label "Provider" for the customer care call event.
        getAnalyticsInstance().logEvent("ProviderView_CallCustomerCare", eventBundle);

    }

    @Override
    public void DisabledAddButton() {
        mAddAppointmentWarningText.setEnabled(false);
        // Half opacity shows the disabled state; EnabledAddButton restores full opacity and
        // re-enables the view.
        mAddAppointmentWarningText.setAlpha(.5f);
    }

    @Override
    public void EnabledAddButton() {
        mAddAppointmentWarningText.setEnabled(true);
        mAddAppointmentWarningText.setAlpha(1f);
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        return mMhiProviderController;
    }

    @Override
    public void HideCustomerInfo() {
        mCustomerCareInformation.setVisibility(View.GONE);
        mCustomerCarePhoneNumber.setVisibility(View.GONE);
        mSeperator1.setVisibility(View.GONE);
        mSeperator2.setVisibility(View.GONE);
    }

    @Override
    public void HideProgressView() {
        // Reads the loading dialog into a local and dismisses it only if it exists and is showing,
        // so a call before ShowProgressView or a second call does nothing.
        Dialog loadingDialog = sLoadingDialog;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            sLoadingDialog.dismiss();
        }
    }

    @Override
    public void NavigateToEntryView() {
        // Opens the appointment entry screen without any extras.
        Intent viewImpl = new Intent(this, MhiAppointmentActivity.class);
        startActivity(viewImpl);
    }

    @Override
    public void NavigateToMhiListView() {
        // Returning to the list is done by finishing this activity.
        finish();
    }

    @Override
    public void OnDestroy() {
        // Clears the header and root view references, unbinds the view tree, removes the
        // controller from the application registry and drops it.
        header = null;
        ViewUtils.UnbindReferences(rootLayout);
        rootLayout = null;
        mDsmApplication.removeController("MhiProviderController");
        mMhiProviderController = null;

    }

    @Override
    public void SetCustomerCareInfo(String customerCareInformation, String customerCarePhoneNumber) {
        // Shows all four customer care views, which HideCustomerInfo hides again, and reattaches
        // the dial listener on every call.
        mCustomerCareInformation.setVisibility(View.VISIBLE);
        mCustomerCarePhoneNumber.setVisibility(View.VISIBLE);
        mSeperator1.setVisibility(View.VISIBLE);
        mSeperator2.setVisibility(View.VISIBLE);

        mCustomerCareInformation.setText(customerCareInformation);
        mCustomerCarePhoneNumber.setText(customerCarePhoneNumber);

        mCustomerCarePhoneNumber.setOnClickListener(view -> {
            dialCustomerCare(view);
        });
    }

    @Override
    public void SetPracticeDetails(String practiceAddress) {
        mProviderAdressTextView.setText(practiceAddress);
    }

    @Override
    public void SetProvider(String provider) {
        mProviderNameTextView.setText(provider);
    }

    @Override
    public void ShowAppointmentList(IWDObjectList appointmentList) {
        // An empty list hides both the appointment row and its separator.
        if (appointmentList.Count() == 0) {
            mAppointmentInfoLayout.setVisibility(View.GONE);
            mGraySeperator.setVisibility(View.GONE);
        } else {
            mAppointmentInfoLayout.setVisibility(View.VISIBLE);
            mGraySeperator.setVisibility(View.VISIBLE);

            // Only the first item is displayed, and it must be an AppointmentDTO or the cast
            // throws.
            AppointmentDTO appointmentDTO = (AppointmentDTO) appointmentList.GetItem(0);

            // The reminder icon follows the appointment's alert flag.
            if (appointmentDTO.isAlertOn) {
                mAlarmIcon.setImageDrawable(AppCompatResources.getDrawable(
                        this, R.drawable.reminder_on_v30));
            } else {
                mAlarmIcon.setImageDrawable(AppCompatResources.getDrawable(
                        this, R.drawable.reminder_off_v30));
            }

            // Joins the display date and time with a comma, so a date "D" and a time "T" show as
            // "D, T".
            mAlarmLabel.setText(String.format("%s, %s", appointmentDTO.AppointmentDisplayDate, appointmentDTO.AppointmentDisplayTime));

        }
    }

    @Override
    public void ShowDeleteConfirmationDialog(IDialogAttributes dialogAttributes) {
        // The dialog attributes travel as the Parcelable extra "DialogAttributes", so the object
        // passed in must implement Parcelable; the popup's result comes back to the confirmation
        // launcher.
        Intent returnIntent = new Intent(getApplicationContext(), PopUpDialog.class);
        returnIntent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        mConfirmationDialogResultLauncher.launch(returnIntent);
    }

    @Override
    public void ShowErrorDialog(IDialogAttributes dialogAttributes) {
        // Same extra as the delete dialog; the result is handled by the error launcher.
        Intent returnIntent = new Intent(this, PopUpDialog.class);
        returnIntent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        mErrorDialogResultLauncher.launch(returnIntent);
    }

    @Override
    public void ShowMessageView(String message) {
        // Messages reuse the provider name view and make it visible.
        mProviderNameTextView.setVisibility(View.VISIBLE);
        mProviderNameTextView.setText(message);
    }

    @Override
    public void ShowNoNetworkDialogForAppointment(IDialogAttributes dialogAttributes) {
        // Same extra as the other dialogs; the result is handled by the no-network launcher.
        Intent returnIntent = new Intent(this, PopUpDialog.class);
        returnIntent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        mNoNetworkDialogResultLauncher.launch(returnIntent);
    }

    @Override
    public void ShowProgressView() {
        // Each call creates a new dialog and replaces the held reference. It cannot be cancelled,
        // so only HideProgressView closes it.
        sLoadingDialog = new ProgressDialog(this, R.style.ProgressDialogStyleForPrimary);
        sLoadingDialog.setMessage(getResources().getString(R.string.HealthInfo_PLEASE_WAIT_LBL));
        sLoadingDialog.setCancelable(false);
        sLoadingDialog.setIndeterminate(true);
        sLoadingDialog.show();
        // The progress bar is looked up only after show(), because the dialog builds its views
        // when it is shown.
        ProgressBar progress = sLoadingDialog.findViewById(android.R.id.progress);
        Drawable indDrawable = progress.getIndeterminateDrawable();
        // Tints the spinner with the theme's primary loading indicator colour.
        indDrawable.setTint(UIUtils.getThemeColorInInt(MhiProviderActivity.this, "primaryLoadingIndicatorColor", R.attr.primaryLoadingIndicatorColor));

    }

    @Override
    public void ShowProviderView() {
        // Reveals the name, address and appointment section; the customer care views are
        // controlled separately.
        mProviderNameTextView.setVisibility(View.VISIBLE);
        mProviderAdressTextView.setVisibility(View.VISIBLE);
        mAppointmentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // super is never called, so the controller alone decides what back does, for example
        // finishing through NavigateToMhiListView.
        mMhiProviderController.OnBackButtonClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs the view cleanup after the framework's own teardown.
        OnDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the current screen to "Provider" on every resume, including returns from popups and
        // the dialer.
        setCurrentScreen("Provider");
    }
}
