/*
 * Shows the reminder settings that ReminderSettingsController feeds in through the
 * IReminderSettingsView calls. onCreate builds the views, then creates and registers the
 * controller and calls OnViewLoaded, after which the controller pushes back times, lists, texts
 * and which sections show. User input flows the other way as controller calls. Switch states set
 * by the controller pass through setSwitchChecked so they are not echoed back. The time picker and
 * pop-up dialogs return through launchers registered when the activity is constructed, and
 * OnDestroy unregisters and releases the controller.
 */
package com.selritra.platform.android.ui.settings.reminders;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SwitchCompat;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.android.core.wrappers.DateTimeAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.ReminderSettingsController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.views.IReminderSettingsView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.elog.DateTimePicker;
import com.selritra.platform.android.ui.elog.MedScheduleActivity;
import com.selritra.platform.android.ui.home.HomeActivity;

/**
 * Reminder settings: the action plan's daily reminder (switch and time), one switch per active
 * goal with a link to its schedule, and a link to the medication reminders. Every change goes to
 * ReminderSettingsController; the header's Save button, enabled by the controller, saves them.
 */
public class RemindersSettingActivity extends DsmActivity implements IReminderSettingsView {

    /**
     * Used as the remote log tag and returned by GetClassName.
     */
    public static final String TAG = "RemindersSettingActivity";
    /**
     * The same goal type GoalRemindersActivity treats as a meal plan, so that screen shows the
     * meal plan fragment.
     */
    private static final int GOAL_TYPE_MEAL_PLAN = 11;

    private ReminderSettingsController mController;
    private NavigationBar mNavigationBar;
    private View mActionPlanLayout;
    private SwitchCompat mActionPlanSwitch;
    private TextView mActionPlanTitleView;
    private TextView mActionPlanTimeView;
    private View mGoalRemindersLayout;
    private SwitchCompat mGoalRemindersSwitch;
    private ListView mGoalRemindersListView;
    private TextView mGoalRemindersFooterView;
    private TextView mConsentTextView;
    /**
     * True while the screen sets a switch to what the controller reports, so that change is not
     * sent back to the controller.
     */
    private boolean mIsSettingSwitch;

    // The picker returns the chosen time under "SelectedDateTimeInPicker"; a cancel keeps the time.
    private final ActivityResultLauncher<Intent> mDateTimePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::onDateTimePicked);

    // A reminder-not-set dialog only informs; its result needs no action.
    private final ActivityResultLauncher<Intent> mDialogLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> { });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishing here leaves mController null, so OnDestroy skips its cleanup.
        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        }
        setContentView(R.layout.activity_reminders_setting);
        // The views must exist before OnViewLoaded, because the controller calls back into them
        // during it.
        loadView();
        mController = new ReminderSettingsController(this);
        // Registered under its TAG so the application can reach it; OnDestroy removes it again.
        mDsmApplication.registerController(ReminderSettingsController.TAG, mController);
        mController.OnViewLoaded();
    }

    private void loadView() {
        mNavigationBar = findViewById(R.id.global_app_header);
        mNavigationBar.SetToolBarAndStatusBarColor(this);
        mNavigationBar.setTitle(getString(R.string.LBL_REMINDERS));
        mNavigationBar.mBackButton.setVisibility(View.VISIBLE);
        mNavigationBar.mBackButton.setOnClickListener(v -> finish());
        mNavigationBar.mRightButton.setVisibility(View.VISIBLE);
        mNavigationBar.mRightButton.setText(R.string.LBL_SAVE);
        // The lambda reads mController when clicked, so creating the controller after loadView is
        // fine.
        mNavigationBar.mRightButton.setOnClickListener(v -> mController.OnSaveButtonClick());

        mActionPlanLayout = findViewById(R.id.action_plan_relative_layout);
        mActionPlanSwitch = findViewById(R.id.action_plan_reminder_switch);
        mActionPlanTitleView = findViewById(R.id.action_plan_textView);
        mActionPlanTimeView = findViewById(R.id.action_plan_time_textView);
        mGoalRemindersLayout = findViewById(R.id.reminders_setting_goal_layout);
        mGoalRemindersSwitch = findViewById(R.id.reminders_setting_goal_switch);
        mGoalRemindersListView = findViewById(R.id.reminders_setting_goal_list_view);
        mGoalRemindersFooterView = findViewById(R.id.reminders_setting_goal_footer_text_view);
        mConsentTextView = findViewById(R.id.reminders_setting_consent_text_view);

        // The action plan section stays hidden until the controller finds an action plan.
        mActionPlanLayout.setVisibility(View.GONE);
        // These listeners are attached before the controller pushes any state, which is why every
        // state the controller sets goes through setSwitchChecked.
        mActionPlanSwitch.setOnCheckedChangeListener((button, isChecked) -> onActionPlanSwitchChanged(isChecked));
        mActionPlanTimeView.setOnClickListener(v -> mController.OnActionPlanReminderTimeClick());
        mGoalRemindersSwitch.setOnCheckedChangeListener((button, isChecked) -> onGoalRemindersSwitchChanged(isChecked));
        findViewById(R.id.reminders_setting_medication_text_view).setOnClickListener(v -> mController.OnMedicationClick());
    }

    private void setSwitchChecked(SwitchCompat reminderSwitch, boolean isChecked) {
        // setChecked calls the change listener at once when the state actually changes, so the
        // flag is raised around it and the handlers return early; setting the current state calls
        // no listener.
        mIsSettingSwitch = true;
        reminderSwitch.setChecked(isChecked);
        mIsSettingSwitch = false;
    }

    private void onActionPlanSwitchChanged(boolean isChecked) {
        if (mIsSettingSwitch) {
            return;
        }
        // Turning the reminder on needs the exact-alarm permission; a refusal turns the switch off.
        if (!isChecked) {
            // Turning a reminder off needs no permission and is reported at once.
            mController.OnActionPlanRemindersSwitchStateChange(false);
            return;
        }
        // The controller hears about "on" only after permission is granted. On denial the switch
        // is set back through setSwitchChecked, so the controller hears neither change.
        canScheduleExactAlarms(new AlarmPermissionListener() {
            @Override
            public void onPermissionGranted() {
                mController.OnActionPlanRemindersSwitchStateChange(true);
            }

            @Override
            public void onPermissionDenied() {
                setSwitchChecked(mActionPlanSwitch, false);
            }
        });
    }

    /**
     * Same flow as the action plan switch, for the goal reminders.
     */
    private void onGoalRemindersSwitchChanged(boolean isChecked) {
        if (mIsSettingSwitch) {
            return;
        }
        if (!isChecked) {
            mController.OnGoalRemindersSwitchStateChange(false);
            return;
        }
        canScheduleExactAlarms(new AlarmPermissionListener() {
            @Override
            public void onPermissionGranted() {
                mController.OnGoalRemindersSwitchStateChange(true);
            }

            @Override
            public void onPermissionDenied() {
                setSwitchChecked(mGoalRemindersSwitch, false);
            }
        });
    }

    private void onDateTimePicked(ActivityResult result) {
        // Only RESULT_OK with data counts; a cancel, no data or a missing extra leaves the
        // controller untouched.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            DateTimeAdapter dateTimeAdapter = result.getData().getParcelableExtra("SelectedDateTimeInPicker");
            if (dateTimeAdapter != null) {
                // The controller receives the chosen time in milliseconds.
                mController.OnDateTimePickerSetButtonClick(dateTimeAdapter.GetTimeInMilliseconds());
            }
        }
    }

    @Override
    public void SetActionPlanReminderTime(String reminderTime) {
        // A null time means the reminder is off.
        mActionPlanTimeView.setText(reminderTime == null ? "" : reminderTime);
        mActionPlanTimeView.setVisibility(reminderTime == null ? View.GONE : View.VISIBLE);
        // The switch follows whether a time exists: "7:00 AM" checks it, while null unchecks it
        // and hides the time view.
        setSwitchChecked(mActionPlanSwitch, reminderTime != null);
    }

    @Override
    public void SetActionPlanDetails(String displayText) {
        mActionPlanTitleView.setText(displayText);
    }

    @Override
    public void SetGoalReminderList(IWDObjectList goalReminderList) {
        // Each call builds a new adapter and redraws the whole list; the rows get the controller,
        // so their actions go straight to it.
        mGoalRemindersListView.setAdapter(new RemindersSettingListAdapter(this, goalReminderList, mController));
    }

    @Override
    public void SetGoalReminderViewFooter(String footerText) {
        mGoalRemindersFooterView.setText(footerText);
    }

    @Override
    public void SetConsentToProcessText(String text, int start, int end) {
        SpannableString spannable = new SpannableString(text);
        // start and end are -1 based when the markers were missing; then nothing is highlighted.
        if (start >= 0 && end > start && end <= text.length()) {
            // The bold span covers start up to but not including end: start 10 and end 20 bold
            // characters 10 to 19. The bounds check above keeps setSpan from throwing on a bad
            // range.
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mConsentTextView.setText(spannable);
    }

    @Override
    public void ShowGoalReminderView(boolean visible) {
        // The section is always shown once this is called; visible only controls the list and the
        // switch.
        mGoalRemindersLayout.setVisibility(View.VISIBLE);
        mGoalRemindersListView.setVisibility(visible ? View.VISIBLE : View.GONE);
        setSwitchChecked(mGoalRemindersSwitch, visible);
    }

    @Override
    public void ShowActionPlanReminderView(boolean visible) {
        // Reveals the section hidden in loadView; visible only sets the switch.
        mActionPlanLayout.setVisibility(View.VISIBLE);
        setSwitchChecked(mActionPlanSwitch, visible);
    }

    @Override
    public void ShowDateTimePicker(int positiveBtnStringId, IDateTime initialDateTime, String title, int spinnerMode, long minDate, long maxDate) {
        // The keys are those DateTimePicker reads: the mode (2: time), the start time and limits.
        Intent intent = new Intent(this, DateTimePicker.class);
        intent.putExtra("INTENT_EXTRA_PICKERMODE", positiveBtnStringId);
        intent.putExtra("INTENT_EXTRA_DATETIME", (Parcelable) initialDateTime);
        intent.putExtra("INTENT_EXTRA_TIMEZONE_ID", title);
        intent.putExtra("INTENT_EXTRA_TIMEZONE_OFFSET_IN_MINS", spinnerMode);
        intent.putExtra("INTENT_EXTRA_LOWERLIMIT", minDate);
        intent.putExtra("INTENT_EXTRA_UPPERLIMIT", maxDate);
        intent.putExtra("INTENT_EXTRA_NO_UPPERLIMIT", false);
        // The chosen time comes back through onDateTimePicked.
        mDateTimePickerLauncher.launch(intent);
    }

    @Override
    public void ShowDialog(IDialogAttributes dialogMsg) {
        showPopUp(dialogMsg);
    }

    @Override
    public void ShowNoActiveActionPlanMessage(IDialogAttributes dialogMsg) {
        // The switch stays off, since the controller did not accept the change.
        setSwitchChecked(mActionPlanSwitch, false);
        showPopUp(dialogMsg);
    }

    private void showPopUp(IDialogAttributes dialogAttributes) {
        Intent intent = new Intent(this, PopUpDialog.class);
        // The pop-up is started with its SQL check flag off.
        intent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        // The cast needs the controller to pass a DialogAttributes; any other IDialogAttributes
        // throws ClassCastException here.
        intent.putExtra("DialogAttributes", (DialogAttributes) dialogAttributes);
        mDialogLauncher.launch(intent);
    }

    @Override
    public void NavigateToGoalRemindersView(int goalType, boolean hasChanges) {
        // Logs the goal type remotely before opening its reminders.
        RemoteLogger.i(TAG, "User opened the reminders of goal type " + goalType);
        Intent intent = new Intent(this, GoalRemindersActivity.class);
        intent.putExtra(GoalRemindersActivity.INTENT_EXTRA_INTEGER_GOAL_TYPE, goalType);
        // hasChanges is passed on to the GoalRemindersFragment.
        intent.putExtra(GoalRemindersActivity.INTENT_EXTRA_BOOLEAN_HAS_CHANGES, hasChanges);
        startActivity(intent);
    }

    @Override
    public void NavigateToMealPlanGoalRemindersView() {
        Intent intent = new Intent(this, GoalRemindersActivity.class);
        // No has-changes extra is sent; the meal plan fragment does not take one.
        intent.putExtra(GoalRemindersActivity.INTENT_EXTRA_INTEGER_GOAL_TYPE, GOAL_TYPE_MEAL_PLAN);
        startActivity(intent);
    }

    @Override
    public void NavigateToMedicationView() {
        startActivity(new Intent(this, MedScheduleActivity.class));
    }

    @Override
    public void NavigateToHomeView() {
        finish();
        // Clears all controllers except HomeController; home is started only when it was gone.
        boolean wasHomeControllerPresent = mDsmApplication.removeAllBut("HomeController");
        // With no current activity there is nothing to start from, so no home screen is opened.
        if (!wasHomeControllerPresent && mDsmApplication.getCurrentActivity() != null) {
            mDsmApplication.getCurrentActivity().startActivity(new Intent(mDsmApplication.getCurrentActivity(), HomeActivity.class));
        }
    }

    @Override
    public void ShowLoadingView(String pleaseWaitText) {
        createProgressDialog(pleaseWaitText);
    }

    @Override
    public void HideLoadingView() {
        dismissProgressDialog();
    }

    @Override
    public void SetSaveButtonEnabled(boolean enabled) {
        // Dims a disabled Save button to half opacity, as GoalRemindersActivity does.
        mNavigationBar.mRightButton.setEnabled(enabled);
        mNavigationBar.mRightButton.setAlpha(enabled ? 1.0f : 0.5f);
    }

    @Override
    public Presenter GetPresenter() {
        // Becomes null after OnDestroy.
        return mController;
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    @Override
    public void OnDestroy() {
        // The guard skips cleanup when onCreate finished early, and makes a second call do nothing
        // once the controller is nulled.
        if (mDsmApplication == null || mController == null) {
            return;
        }
        // Unregistered first, so the application no longer hands out the controller that is
        // destroyed next.
        mDsmApplication.removeController(ReminderSettingsController.TAG);
        mController.OnDestroy();
        mController = null;
        ViewUtils.UnbindReferences(mGoalRemindersListView);
    }

    @Override
    protected void onDestroy() {
        // The view cleanup runs before the base class's own onDestroy.
        OnDestroy();
        super.onDestroy();
    }
}
