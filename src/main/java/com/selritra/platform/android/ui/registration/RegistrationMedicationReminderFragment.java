/*
 * Drives the medication reminder step of registration as the view side of a
 * MedicationReminderController presenter. onViewCreated resolves the application, picks the parent
 * or complete-registration controller from the launch mode, creates and registers the reminder
 * controller, binds views and restores earlier choices. The controller then calls back through the
 * IMedicationReminderView methods to fill texts, show either the reminder panel or the medication
 * summary, change the Next button and open a date-time picker. Switch and click events go back to
 * the controller, and turning the reminder on first asks the hosting DsmActivity about exact
 * alarms through AlarmPermissionAdapter.
 */
package com.selritra.platform.android.ui.registration;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.wrappers.DateTimeAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.CompleteRegistrationController;
import com.selritra.mobile.diabetes.controllers.MedicationReminderController;
import com.selritra.mobile.diabetes.controllers.RegistrationParentController;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationModelLocator;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationRequestModel;
import com.selritra.mobile.diabetes.views.IMedicationReminderView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoButton;
import com.selritra.platform.android.ui.elog.DateTimePicker;
import com.selritra.platform.android.util.UIUtils;
import com.selritra.platform.android.util.WebUtils;

public class RegistrationMedicationReminderFragment extends Fragment implements IMedicationReminderView {
    /**
     * Sub-screen number from the arguments, 0 when absent; 5 makes onViewCreated open on the
     * medication summary instead of the reminder panel.
     */
    private int subScreenId;
    /**
     * Launch mode from the arguments, 0 when absent: 1 selects the registration parent controller,
     * any other value the complete-registration controller, and 2 also hides the shared bottom
     * buttons and forwards Next button state to that controller.
     */
    private int launchMode;
    public static String TAG = "RegistrationMedicationReminderFragment";
    private DsmApplication application;
    /**
     * Set in onCreate from the host type; at most one of parentActivity and hostActivity is
     * non-null, and both stay null for any other host, which skips Next button styling and title
     * updates.
     */
    private RegistrationParentActivity parentActivity;
    private RegistrationParentController parentController;
    private CompleteRegistrationController completeRegistrationController;
    private Activity hostActivity;
    private ImageView mealImage;
    private TextView safetyWarningText;

    private MedicationReminderController medicationReminderController;

    private ActivityResultLauncher<Intent> dateTimePickerLauncher;
    private RegistrationRequestModel requestModel;

    private LatoButton nextButton;
    private TextView mealTypeText;
    private TextView noMedText;
    private TextView noMedSubText;
    private TextView mealTimeText;
    private TextView noMedItemText;
    private TextView noMedItemSubText;
    private TextView reminderTimeText;
    private TextView reminderStatusText;
    /**
     * Public so AlarmPermissionAdapter can uncheck it when the exact-alarm permission is denied.
     */
    public SwitchCompat mSwitchForReminder;
    private LinearLayout medSummaryLayout;
    private ConstraintLayout medicationReminderContainer;


    /**
     * Needs application to be set first. It creates the reminder controller bound to this view and
     * registers it under "MedicationReminderController" so OnDestroy can remove it by the same
     * name.
     */
    private void loadController() {

        if (getArguments() != null) {
            launchMode = getArguments().getInt("launchmode", 0);
            subScreenId = getArguments().getInt("SUB_SCREEN_ID", 0);
        }
        if (launchMode == 1) {
            parentController = (RegistrationParentController) application.getController("RegistrationParentController");
        } else {
            completeRegistrationController = (CompleteRegistrationController) application.getController("CompleteRegistrationController");
        }
        medicationReminderController = new MedicationReminderController(RegistrationMedicationReminderFragment.this, subScreenId);
        application.registerController("MedicationReminderController", medicationReminderController);
    }

    /**
     * Stores both ints under the same keys loadController reads, so the values come back from the
     * arguments Bundle when the fragment is re-created.
     */
    public static RegistrationMedicationReminderFragment newInstance(int launchMode, int subScreenId) {
        RegistrationMedicationReminderFragment fragment = new RegistrationMedicationReminderFragment();
        Bundle args = new Bundle();
        args.putInt("launchmode", launchMode);
        args.putInt("SUB_SCREEN_ID", subScreenId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Package-level accessor for AlarmPermissionAdapter, which cannot read the private controller
     * field.
     */
    static MedicationReminderController getMedicationReminderController(RegistrationMedicationReminderFragment fragment) {
        return fragment.medicationReminderController;
    }

    /**
     * Records the host under the field matching its type and fetches the shared registration
     * request model; controllers and views are set up later in onViewCreated.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof RegistrationParentActivity) {
            parentActivity = (RegistrationParentActivity) requireActivity();
        } else if (getActivity() instanceof CompleteRegistrationActivity) {
            hostActivity = requireActivity();
        }

        requestModel = RegistrationModelLocator.getRegistrationRequestModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_registration_medication_reminder, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Order matters: loadController needs application, bindViews needs the controller for
     * OnViewLoaded and its listeners, and PopulatePreviousData needs bound views. For sub-screen 5
     * the summary is shown and the reminder panel hidden after that, whatever OnViewLoaded
     * displayed.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        application = DsmApplication.getInstance();
        loadController();
        bindViews(view);
        PopulatePreviousData();
        if (subScreenId == 5) {
            if (launchMode == 2) {
                medSummaryLayout.setBackgroundColor(getResources().getColor(R.color.primary_background_color));
            }
            ShowMedSummaryView();
            HideMedicationReminderScreen();
        }
    }

    /**
     * Theme colors are read from the activity passed in; the enabled counterpart does not call
     * setEnabled and leaves that to EnableNextButton.
     */
    private void styleNextButtonDisabled(Activity activity) {
        nextButton.setEnabled(false);
        nextButton.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryDisabledButtonTextColor", R.attr.primaryDisabledButtonTextColor));
        nextButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_gray, 0);
        nextButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_btn_disabled));
    }

    private void styleNextButtonEnabled(Activity activity) {
        nextButton.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryButtonTextColor", R.attr.primaryButtonTextColor));
        nextButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_white, 0);
        nextButton.setBackground(ContextCompat.getDrawable(activity, R.drawable.global_onboarding_button_background_drawable));
    }

    private void onReminderTimeClick(View v) {
        medicationReminderController.OnTimeClicked();
    }

    /**
     * loadController sets only one flow controller, so this forwards to whichever exists; with
     * neither, the tap does nothing.
     */
    private void onIndicationsClick(View v) {
        if (parentController != null) {
            parentController.OnIndicationsAndSafetyWarningClick();
        } else if (completeRegistrationController != null) {
            completeRegistrationController.OnIndicationsAndSafetyWarningClick();
        }
    }

    private void onNextClick(View v) {
        medicationReminderController.OnNextButtonClick();
    }

    private void onBackClick(View v) {
        medicationReminderController.OnBackButtonClick();
    }

    /**
     * The checked state goes into currentState before the permission check, so the
     * complete-registration flow records the choice at once. AlarmPermissionAdapter later either
     * enables the reminder in the controller or unchecks the switch, which re-enters this method
     * with false. Turning on needs the host to be a DsmActivity because of the cast.
     */
    private void onReminderSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (completeRegistrationController != null) {
            completeRegistrationController.currentState.reminderEnabled = isChecked;
        }
        if (isChecked) {
            DsmActivity dsmActivity = (DsmActivity) requireActivity();
            dsmActivity.canScheduleExactAlarms(new AlarmPermissionAdapter(this));
        } else {
            // Switching off needs no permission and goes straight to the controller.
            medicationReminderController.OnToggleButtonClicked(false);
        }
    }

    /**
     * Only RESULT_OK with data is used, so cancelling the picker leaves the reminder time as it
     * was; the picked value is tagged SOURCE_USER for the controller.
     */
    private void onDateTimePicked(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent resultData = result.getData();
            if (resultData != null) {
                // The extra must hold a DateTimeAdapter or the cast throws ClassCastException.
                DateTimeAdapter dt = (DateTimeAdapter)resultData.getParcelableExtra("SelectedDateTimeInPicker");
                medicationReminderController.SetReminderTimeLabel(dt, MedicationReminderController.SOURCE_USER);
            }
        }
    }

    private void bindViews(View view) {
        View globalButtonLayout = view.findViewById(R.id.global_bottom_button_layout);
        View viewBg = view.findViewById(R.id.background_view);
        RelativeLayout indication_safety_rl = view.findViewById(R.id.indication_safety_rl);
        LatoButton backButton = view.findViewById(R.id.back_button);
        safetyWarningText = view.findViewById(R.id.indication_and_safety_textview);
        safetyWarningText.setText(WebUtils.getSafetyWarningMessage());
        nextButton = view.findViewById(R.id.next_button);

        mealTypeText = view.findViewById(R.id.med_schedule_item_meal_type_textView);
        noMedText = view.findViewById(R.id.med_schedule_no_med_item_textview);
        noMedSubText = view.findViewById(R.id.med_schedule_no_med_item_textview2);
        mealTimeText = view.findViewById(R.id.med_schedule_item_meal_time_textView);
        mSwitchForReminder = view.findViewById(R.id.med_schedule_switch_for_reminder);
        medSummaryLayout = view.findViewById(R.id.med_added_layout);
        medicationReminderContainer = view.findViewById(R.id.view_container);
        mealImage = view.findViewById(R.id.ivMeal);

        // The time label is underlined and clickable; a tap goes to the controller's
        // OnTimeClicked.
        mealTimeText.setPaintFlags(mealTimeText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        mealTimeText.setOnClickListener((v) -> onReminderTimeClick(v));
        indication_safety_rl.setOnClickListener((v) -> onIndicationsClick(v));
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClick(v);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick(v);
            }
        });

        // Looked up inside noMedItemLayout, so these resolve within that layout even though
        // noMedText uses the same id on the whole view.
        RelativeLayout noMedItemLayout = view.findViewById(R.id.med_schedule_no_med_item_rlayout);
        noMedItemText = noMedItemLayout.findViewById(R.id.med_schedule_no_med_item_textview);
        noMedItemSubText = noMedItemLayout.findViewById(R.id.med_schedule_no_med_item_textview2);
        reminderStatusText = noMedItemLayout.findViewById(R.id.reminder_status);
        reminderTimeText = noMedItemLayout.findViewById(R.id.reminder_time);

        // Set before PopulatePreviousData runs, so restoring a checked switch there fires this
        // listener and starts the exact-alarm check.
        mSwitchForReminder.setOnCheckedChangeListener((btnView, isChecked) -> onReminderSwitchChanged(btnView, isChecked));
        // Registered during onViewCreated, before the fragment is started, as the Activity Result
        // API requires; ShowDateTimePicker launches through it.
        dateTimePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onDateTimePicked(result));
        if (launchMode == 2) {
            globalButtonLayout.setVisibility(View.GONE);
            viewBg.setVisibility(View.GONE);
        }
        // Both panels start hidden; the controller's OnViewLoaded decides which to show through
        // ShowMedicationReminderScreen or ShowMedSummaryView.
        medicationReminderContainer.setVisibility(View.GONE);
        medSummaryLayout.setVisibility(View.GONE);
        medicationReminderController.OnViewLoaded();
    }

    /**
     * In launch mode 2 the bottom buttons are hidden, so the state is also forwarded to the
     * complete-registration controller. The local button is changed only for a known host; with
     * neither host it is left as it was.
     */
    @Override
    public void DisableNextButton() {
        if (launchMode == 2){
            completeRegistrationController.DisableNextButton();
        }
        if(hostActivity != null) {
            styleNextButtonDisabled(hostActivity);
        } else if(parentActivity != null){
            styleNextButtonDisabled(parentActivity);
        }

    }

    /**
     * Unlike DisableNextButton, setEnabled(true) runs for every host; only the styling depends on
     * which host field is set.
     */
    @Override
    public void EnableNextButton() {
        if (launchMode == 2){
            completeRegistrationController.EnableNextButton();
        }
        nextButton.setEnabled(true);
        if(hostActivity != null) {
            styleNextButtonEnabled(hostActivity);
        } else if(parentActivity != null){
            styleNextButtonEnabled(parentActivity);
        }
    }


    /**
     * Returns the static TAG, a public non-final field.
     */
    @Override
    public String GetClassName() {
        return TAG;
    }

    @Override
    public Presenter GetPresenter() {
        return this.medicationReminderController;
    }

    @Override
    public void HideMedSummaryView() {
        medSummaryLayout.setVisibility(View.GONE);
    }

    @Override
    public void HideMedicationReminderScreen() {
        medicationReminderContainer.setVisibility(View.GONE);
    }

    @Override
    public void NavigateToAboutYouScreen() {
        if (parentController != null) {
            parentController.OnMedicationReminderNextButtonClick();
        } else {
            if (completeRegistrationController != null) {
                completeRegistrationController.NavigateToHomeScreen();
            }
        }
    }

    @Override
    public void NavigateToPreviousScreen() {
        if (parentController != null) {
            parentController.OnMedicationReminderBackButtonClick();
        }
    }

    /**
     * Teardown for the view interface, separate from the lifecycle onDestroy: unregisters the
     * reminder controller and drops references. The null check on application makes a second call
     * return at once; view callbacks must not arrive afterward, since the view fields are null.
     */
    @Override
    public void OnDestroy() {
        if(application == null) return;

        application.removeController("MedicationReminderController");

        hostActivity = null;
        parentActivity = null;
        application = null;
        medicationReminderController = null;
        parentController = null;
        nextButton = null;
        mealTypeText = null;
        noMedText = null;
        noMedSubText = null;
        mealTimeText = null;
        noMedItemText = null;
        noMedItemSubText = null;
        reminderTimeText = null;
        reminderStatusText = null;
        mSwitchForReminder = null;
        medSummaryLayout = null;
        medicationReminderContainer = null;
        dateTimePickerLauncher = null;
    }

    /**
     * Only the complete-registration flow restores state. Setting the switch goes through the
     * listener bound earlier, so a saved true re-runs the exact-alarm check. The time label is
     * restored only when a time was saved and the reminder is enabled; reminderTime must be
     * non-null for isEmpty. Example: reminderEnabled false with a saved time leaves the switch off
     * and skips the label.
     */
    public void PopulatePreviousData() {
        if (completeRegistrationController != null) {
            mSwitchForReminder.setChecked(completeRegistrationController.currentState.reminderEnabled);
            if (!completeRegistrationController.currentState.reminderTime.isEmpty()) {
                if (completeRegistrationController.currentState.reminderEnabled) {
                    setReminderTime(completeRegistrationController.currentState.reminderTime);
                }
            }
            // Runs after the switch and time are restored, so the controller sees the restored
            // state.
            completeRegistrationController.UpDateNextButtonState();
        }
    }

    /**
     * The same no-medication texts go to both the reminder panel and the no-med item layout. The
     * image name is resolved to a drawable id in this app's package through the platform resource
     * provider.
     */
    @Override
    public void SetMedicationReminderScreen(String mealType, String mealImageName, String noMedReminders, String noMedReminders2, String mealTime) {
        mealTypeText.setText(mealType);
        noMedText.setText(noMedReminders);
        noMedSubText.setText(noMedReminders2);
        mealTimeText.setText(mealTime);

        int mealImageId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider()
                .GetResourceIdentifier(mealImageName, "drawable", getContext().getPackageName());
        mealImage.setImageResource(mealImageId);

        noMedItemText.setText(noMedReminders);
        noMedItemSubText.setText(noMedReminders2);

    }

    /**
     * The dateTime is cast to Parcelable, so a non-Parcelable value throws ClassCastException.
     * Limits and time zone travel as extras, INTENT_EXTRA_NO_UPPERLIMIT is always false here, and
     * the result returns through onDateTimePicked.
     */
    @Override
    public void ShowDateTimePicker(int pickerMode, IDateTime dateTime, String timeZoneID, int timeZoneOffsetInMins, long lowerLimit, long upperLimit) {
        Intent intent = new Intent(getActivity(), DateTimePicker.class);
        intent.putExtra("INTENT_EXTRA_PICKERMODE", pickerMode);
        intent.putExtra("INTENT_EXTRA_DATETIME", (Parcelable) dateTime);
        intent.putExtra("INTENT_EXTRA_TIMEZONE_ID", timeZoneID);
        intent.putExtra("INTENT_EXTRA_TIMEZONE_OFFSET_IN_MINS", timeZoneOffsetInMins);
        intent.putExtra("INTENT_EXTRA_LOWERLIMIT", lowerLimit);
        intent.putExtra("INTENT_EXTRA_UPPERLIMIT", upperLimit);
        intent.putExtra("INTENT_EXTRA_NO_UPPERLIMIT", false);
        dateTimePickerLauncher.launch(intent);
    }

    /**
     * Title and progress change only under RegistrationParentActivity; other hosts just see the
     * summary appear.
     */
    @Override
    public void ShowMedSummaryView() {
        if (parentActivity != null) {
            parentActivity.UpdateScreenTitleAndProgress(getResources().getString(R.string.medication_added), 90);
        }
        medSummaryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowMedicationReminderScreen() {
        if (parentActivity != null) {
            parentActivity.UpdateScreenTitleAndProgress(getResources().getString(R.string.medication_reminder), 90);
        }
        medicationReminderContainer.setVisibility(View.VISIBLE);
    }

    /**
     * setChecked fires the switch listener when the value changes: turning on starts the
     * exact-alarm check, turning off calls OnToggleButtonClicked(false). The time views are shown
     * or hidden to match enabled.
     */
    @Override
    public void setReminderStatus(boolean enabled, String status) {
        reminderStatusText.setText(status);
        mSwitchForReminder.setChecked(enabled);
        if (enabled) {
            mealTimeText.setVisibility(View.VISIBLE);
            reminderTimeText.setVisibility(View.VISIBLE);
        } else {
            mealTimeText.setVisibility(View.GONE);
            reminderTimeText.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the time views only when the switch is on but never hides them; the text is set either
     * way, so it is ready if the switch turns on later. In the complete-registration flow the
     * label is also stored in currentState, which PopulatePreviousData reads back.
     */
    @Override
    public void setReminderTime(String reminderTimeLabel) {
        if (mSwitchForReminder.isChecked()) {
            mealTimeText.setVisibility(View.VISIBLE);
            reminderTimeText.setVisibility(View.VISIBLE);
        }
        mealTimeText.setText(reminderTimeLabel);
        reminderTimeText.setText(reminderTimeLabel);
        if (completeRegistrationController != null) {
            completeRegistrationController.currentState.reminderTime = reminderTimeLabel;
        }
    }

}
