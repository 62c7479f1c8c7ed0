/*
 * Screen for turning a daily reminder on or off and choosing its time, kept as minutes since
 * midnight and stored in preferences. onCreate loads the home controller's current action plan and
 * creates a BHRemindersController, then wires up the views. The controller calls back through the
 * view interface to set the title, enable Save, show dialogs and go home. The switch state and the
 * chosen time are written to preferences as soon as they change. Save sends the action to the
 * controller only when an action plan exists. Without a plan, the screen disables the switch and
 * Save and stores a time of 0.
 */
package com.selritra.platform.android.ui.behavioralhealth.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BHHomeController;
import com.selritra.mobile.diabetes.controllers.BHRemindersController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.ActionPlanProgressResponseLookUpDTO;
import com.selritra.mobile.diabetes.views.IBHRemindersView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.behavioralhealth.utils.BHActivityUtils;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.elog.DurationPicker;
import com.selritra.platform.android.util.PreferenceUtils;

import java.util.Locale;

public class BHRemindersActivity extends DsmActivity implements IBHRemindersView {

    public static final String TAG = "BHRemindersActivity";
    private SwitchCompat reminderSwitch;
    private BHRemindersController controller;
    private NavigationBar navigationBar;
    private View navigationLayout;
    /**
     * Minutes since midnight; a value of 0 counts as unset and becomes 9:30 (570) when displayed.
     */
    private int reminderTimeMinutes;
    private LatoTextView reminderValueText;
    private LatoTextView titleText;
    /**
     * Null means there is no current action plan: Save and the switch are disabled, and tapping
     * Save only shows a toast and closes the screen.
     */
    private ActionPlanProgressResponseLookUpDTO actionPlanResponse;

    // Activity result launcher for popup dialog
    ActivityResultLauncher<Intent> genericDialogLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onPopUpResult);

    // Activity result launcher for duration picker
    ActivityResultLauncher<Intent> durationPickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                // Both launchers are registered in field initializers, so registration happens
                // before the activity starts, as the Activity Result API requires.
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only RESULT_OK changes the time; for example, hour 7 and minute 45 give 465,
                    // which updateReminderTimeText then shows and saves.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();

                        // Reads the same hour and minute keys that openDurationPicker sends in.
                        Bundle timeBundle = data.getBundleExtra("INTENT_EXTRA_SELECTED_DURATION");
                        int selectedHour = timeBundle.getInt("INTENT_EXTRA_HOUR");
                        int selectedMin = timeBundle.getInt("INTENT_EXTRA_MINUTE");
                        reminderTimeMinutes = (60 * selectedHour) + selectedMin;
                        updateReminderTimeText();
                    }
                }
            });

    @Override
    public int GetReminderTimeInMinutes() {
        return this.reminderTimeMinutes;
    }

    @Override
    public void GoHome() {
        // Removes the progress dialog shown by the Save click before the screen closes.
        dismissProgressDialog();
        finish();
    }

    @Override
    public void OnDestroy() {
        // A null application means setup never ran or this teardown has already run; the method
        // ends by nulling it, so a second call returns at once.
        if (mDsmApplication == null) {
            return;
        }
        // The controller is torn down first, while its view references are still set, and then
        // every reference is dropped.
        this.controller.OnDestroy();
        this.navigationBar = null;
        this.titleText = null;
        this.reminderSwitch = null;
        this.reminderValueText = null;
        this.controller = null;
        this.navigationLayout = null;
        this.actionPlanResponse = null;
        super.mDsmApplication = null;
    }

    @Override
    public void SetSaveButtonEnabled(final boolean enabledStatus) {
        // Enabled state and text colour change together: white when enabled, grey when disabled.
        if (enabledStatus) {
            this.navigationBar.mRightButton.setEnabled(true);
            this.navigationBar.mRightButton.setTextColor(getColor(R.color.white));
        } else {
            this.navigationBar.mRightButton.setEnabled(false);
            this.navigationBar.mRightButton.setTextColor(getColor(R.color.grey_disable));
        }
    }

    @Override
    public void SetTitle(final String title) {
        this.titleText.setText(title);
        // Restores the stored switch state and time each time the title is set.
        reminderSwitch.setChecked(PreferenceUtils.getNotifications());
        reminderTimeMinutes = PreferenceUtils.getNotificationsTime();

        // Only a stored time above 0 with the switch on is shown; for example, a stored 0 forces
        // the switch off and tells the controller it is disabled.
        if (reminderTimeMinutes > 0 && reminderSwitch.isChecked()) {
            updateReminderTimeText();
            controller.isReminderSwitchIsEnable(true);
        } else {
            reminderSwitch.setChecked(false);
            controller.isReminderSwitchIsEnable(false);
        }

        // The listener is attached after the setChecked calls, so restoring state does not trigger
        // onReminderSwitchChanged or rewrite preferences.
        reminderSwitch.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) ->
                        onReminderSwitchChanged(buttonView, isChecked)
        );
    }

    /**
     * This method Shows a popup dialog and callback returns the result back to the @onPopUpResult method.
     *
     * @param dialogAttributes Needs a valid DialogAttributes object to create the popup dialog.
     */
    @Override
    public void ShowGenericDialog(final IDialogAttributes dialogAttributes) {
        // Any IDialogAttributes that is not a DialogAttributes throws ClassCastException here.
        DialogAttributes attribute = (DialogAttributes) dialogAttributes;

        Intent intent = new Intent(this, PopUpDialog.class);
        intent.putExtra("DialogAttributes", attribute);
        intent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);

        genericDialogLauncher.launch(intent);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bh_activity_reminder);

        // Must be set before loadController, which looks up the home controller through it.
        this.mDsmApplication = DsmApplication.getInstance();

        //Load Controller
        loadController();

        //Load View
        loadView();
    }

    private void loadController() {
        // The action plan is read once at creation and is not refreshed on resume.
        BHHomeController homeController = (BHHomeController) mDsmApplication.getController("BHHomeController");
        actionPlanResponse = homeController.getCurrentActionPlanResponse();

        // Must run before loadView, which uses the controller and actionPlanResponse.
        controller = new BHRemindersController(this);
    }

    private void loadView() {
        //Set Action Bar
        navigationBar = findViewById(R.id.global_app_header);
        navigationLayout = findViewById(R.id.navigationbar_layout);
        navigationBar.mGnbTitle.setText(getResources().getString(R.string.LBL_REMINDERS));
        navigationBar.mBackButton.setTextColor(getColor(R.color.white));
        // Clearing every compound drawable leaves the back button as plain text.
        navigationBar.mBackButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        navigationBar.mBackButton.setText(getStringFromResource("LBL_BACK"));
        // The lambdas below capture self to reach fields and methods of this activity.
        final BHRemindersActivity self = BHRemindersActivity.this;
        navigationBar.mBackButton.setOnClickListener((view) -> self.finish());
        navigationBar.mRightButton.setText(getResources().getString(R.string.LBL_SAVE));

        titleText = findViewById(R.id.bh_reminder_title_text);
        reminderSwitch = findViewById(R.id.bh_reminder_toggle_status);
        reminderValueText = findViewById(R.id.bh_reminder_value);

        // The mental well-being type only changes the Save button background; any other type gets
        // the full light palette.
        if (AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
            navigationBar.mRightButton.setBackgroundResource(R.drawable.bh_global_navigationbar_rightbtn_jnj);
        } else {
            applyNavigationColors();
        }

        navigationBar.mRightButton.setOnClickListener((view) -> {
            // With no plan, nothing is saved: a toast is shown and the screen closes.
            if (self.actionPlanResponse == null) {
                Toast.makeText(self, self.getString(R.string.toast_msg_cant_reminder_no_actionplan), Toast.LENGTH_SHORT).show();
                self.finish();
            } else {
                // The progress dialog stays up until GoHome or onPause dismisses it.
                self.createProgressDialog(self.getString(R.string.bh_loading_message_text));
                self.controller.OnSaveButtonClicked();
            }
        });

        reminderValueText.setOnClickListener((view) -> self.onReminderValueClicked(view));

        BHActivityUtils.applyBHStarColorBg(self, navigationBar, null);

        // Runs only after every view is found and every listener is set, so controller callbacks
        // can use them.
        controller.OnViewLoaded();

        // Applied after OnViewLoaded and overrides whatever state it restored. The stored time of
        // 0 makes the time-and-switch check in SetTitle fail on any later call.
        if (actionPlanResponse == null) {
            navigationBar.mRightButton.setEnabled(false);
            navigationBar.mRightButton.setTextColor(getColor(R.color.grey_disable));
            reminderSwitch.setEnabled(false);
            reminderSwitch.setChecked(false);

            //Saving Reminder value 0 as no action plan
            PreferenceUtils.setNotificationsTime(0);

            Toast.makeText(BHRemindersActivity.this, getString(R.string.no_active_action_plan_found), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Callback for to get popup dialog result back.
     *
     * @param result Activity result giving result code.
     */
    private void onPopUpResult(ActivityResult result) {
        // Only RESULT_OK closes the screen; any other result leaves it open.
        if (result.getResultCode() == Activity.RESULT_OK) {
            finish();
        }
    }

    private void applyNavigationColors() {
        this.getWindow().setStatusBarColor(getColor(R.color.nbh_background_color));
        // The light status bar flag makes the status bar icons dark against the light background
        // colour.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        findViewById(R.id.main_layout).setBackgroundColor(getColor(R.color.nbh_background_color));
        navigationBar.mBackButton.setTextColor(getColor(R.color.charcoal));
        navigationLayout.setBackgroundColor(getColor(R.color.white));
        navigationBar.mGnbTitle.setTextColor(getColor(R.color.charcoal));
        this.titleText.setTextColor(getColor(R.color.charcoal));
        this.reminderValueText.setTextColor(ContextCompat.getColor(this, R.color.active_selector));
        ((TextView) this.findViewById(R.id.reminder_tab)).setTextColor(getColor(R.color.charcoal));
        navigationBar.mRightButton.setBackgroundResource(R.drawable.global_navigationbar_rightbtn_jnj);
        navigationBar.mRightButton.setText(this.getResources().getString(R.string.LBL_SAVE));
        this.navigationBar.mRightButton.setTextColor(ContextCompat.getColor(this, R.color.active_selector));
    }

    @Override
    protected void onPause() {
        super.onPause();
        dismissProgressDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so the controller
        // refreshes the view after a return from the picker or a dialog.
        controller.OnViewLoaded();
    }

    @Override
    protected void onDestroy() {
        // Framework teardown runs first, then the activity's own release of controller and views.
        super.onDestroy();
        OnDestroy();
    }

    @Override
    public Presenter GetPresenter() {
        return null;
    }

    @Override
    public String GetClassName() {
        return null;
    }

    /**
     * This method will Store the reminder switch ON/OFF status in preference and shows or clears the reminder time based on value of isChecked.
     *
     * @param buttonView Reference of reminder switch
     * @param isChecked  True if reminder switch Toggle is ON otherwise false
     */
    private void onReminderSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // The switch state is stored immediately and does not wait for Save.
        saveNotificationsEnabled(isChecked);

        if (isChecked) {
            // Turning the switch on shows the time and saves it, with 0 becoming 9:30.
            updateReminderTimeText();
            controller.isReminderSwitchIsEnable(isChecked);
        } else {
            // set empty if false
            reminderValueText.setText("");
            controller.isReminderSwitchIsEnable(isChecked);
        }
    }

    private void saveNotificationsEnabled(boolean enabled) {
        PreferenceUtils.setNotifications(enabled);
    }

    private void onReminderValueClicked(View view) {
        openDurationPicker();
    }

    private void openDurationPicker() {
        int notificationTime = PreferenceUtils.getNotificationsTime();
        // The picker opens on the stored time; a stored 0 becomes 570, which the picker receives
        // as hour 9 and minute 30.
        if (notificationTime == 0) {
            notificationTime = (9 * 60) + 30;
        }

        Intent intent = new Intent(this, DurationPicker.class);
        // For example, a stored 1035 is sent as hour 17 and minute 15.
        intent.putExtra("INTENT_EXTRA_HOUR", notificationTime / 60);
        intent.putExtra("INTENT_EXTRA_MINUTE", notificationTime % 60);
        intent.putExtra("INTENT_EXTRA_24_HR_PICKER", false);
        intent.putExtra("INTENT_EXTRA_HIDE_HOURS_DISPLAY", true);

        durationPickerLauncher.launch(intent);
    }

    private void updateReminderTimeText() {
        RemoteLogger.i(TAG, "User has clicked set reminder time");
        // Every call also writes reminderTimeMinutes back to preferences at the end, so showing
        // the time from SetTitle, the switch or the picker also saves it.
        int hour = reminderTimeMinutes / 60;
        int minute = reminderTimeMinutes % 60;

        // Midnight counts as unset: the field itself becomes 570, so 9:30 is what gets saved.
        if (hour == 0 && minute == 0) {
            reminderTimeMinutes = (9 * 60) + 30;
            hour = 9;
            minute = 30;
        }

        // In 12-hour mode, 1035 minutes (17:15) shows as 5:15 PM, 720 as 12:00 PM, and 20 as 12:20
        // AM, since hour 0 becomes 12.
        if (!DateFormat.is24HourFormat(this)) {
            String meridiem = "AM";
            if (hour > 12) {
                hour = hour - 12;
                meridiem = "PM";
            } else if (hour == 12) {
                meridiem = "PM";
            } else if (hour == 0) {
                hour = 12;
            }
            // Minutes are zero-padded to two digits, so 545 minutes shows as 9:05 AM.
            reminderValueText.setText(String.format(Locale.getDefault(), "%d:%02d %s", hour, minute, meridiem));
        } else {
            reminderValueText.setText(String.format(Locale.getDefault(), "%d:%02d", hour, minute));
        }
        //save reminder time in preference
        PreferenceUtils.setNotificationsTime(reminderTimeMinutes);
    }
}
