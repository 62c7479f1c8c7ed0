/*
 * Shows goal reminders and forwards the user's changes to them: an all-reminders switch, a default
 * reminder, and one switch and time row per weekday, all driven by a GoalRemindersController
 * acting as presenter. The controller is built in a constructor or, after re-creation, in onCreate
 * from the saved arguments. bindViews then wires each switch and time row to a controller call,
 * and starts loading once exact-alarm permission is known. The controller answers through the
 * IGoalRemindersView methods: they set texts and switch states, open the date-time picker (whose
 * result comes back through dateTimePickerLauncher) and show dialogs. Turning on the all-reminders
 * or default switch first passes through the host DsmActivity's exact-alarm permission check,
 * using the two listener classes in this package.
 */
package com.selritra.platform.android.ui.goal.reminders;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.wrappers.DateTimeAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.GoalRemindersController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.GoalStepDTO;
import com.selritra.mobile.diabetes.viewmodel.goal.GoalReminderFrequencyModel;
import com.selritra.mobile.diabetes.views.IGoalRemindersView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.elog.DateTimePicker;
import com.selritra.platform.android.ui.settings.reminders.GoalRemindersActivity;
import com.selritra.platform.android.util.PermissionsUtils;
import com.selritra.platform.android.util.UIUtils;
import com.selritra.platform.android.util.WebUtils;

import java.util.Objects;

public class GoalRemindersFragment extends Fragment implements IGoalRemindersView {
    /**
     * Set only on the isEdit path, meaning the first constructor or its re-creation in onCreate;
     * while it is null, NavigateToPreviousView and OnDestroy do nothing.
     */
    private DsmApplication app;
    /**
     * Reassigned from getActivity() in onCreate, and passed to the exact-alarm permission check in
     * bindViews.
     */
    private Activity activity;
    /**
     * Set by a constructor or by onCreate, and cleared in onDestroy, so anything that reaches it
     * afterwards finds null.
     */
    private GoalRemindersController controller;
    /**
     * These view fields stay null until bindViews runs from onViewCreated, so the controller's Set
     * and Show callbacks that touch them work only once the view exists.
     */
    private LatoTextView reminderTitleView, reminderDescriptionView, reminderTextView, defaultTextView;
    private LatoTextView sundayTextView, mondayTextView, tuesdayTextView, wednesdayTextView, thursdayTextView, fridayTextView, saturdayTextView;
    private LatoTextView defaultTimerView, frequencyDaysView;
    private SwitchCompat reminderSwitch, defaultReminderSwitch, sundayReminderSwitch, mondayReminderSwitch, tuesdayReminderSwitch, wednesdayReminderSwitch, thursdayReminderSwitch, fridayReminderSwitch, saturdayReminderSwitch;
    private LatoTextView sundayTimeView, mondayTimeView, tuesdayTimeView, wednesdayTimeView, thursdayTimeView, fridayTimeView, saturdayTimeView;
    /**
     * Stays -1 unless the first constructor, or onCreate re-creating such a fragment, sets it.
     * bindViews shows the title and shifts margins only when it is above zero, so fragments built
     * with the step constructor never do.
     */
    private int requestMode = -1;

    /**
     * Used by the system when it re-creates the fragment. onCreate builds the controller again
     * from the arguments the other constructors kept.
     */
    public GoalRemindersFragment() {
    }

    /**
     * Edit-mode constructor: the Context must be an Activity or the cast throws. It builds the
     * controller at once and stores requestMode and isEdit so that onCreate can rebuild it; the
     * isEdit key is what later marks this path.
     */
    public GoalRemindersFragment(Context context, int requestMode, boolean isEdit) {
        activity = (Activity) context;
        app = DsmApplication.getInstance();
        this.requestMode = requestMode;
        controller = new GoalRemindersController(this, requestMode, isEdit);
        Bundle args = new Bundle();
        args.putInt("requestMode", requestMode);
        args.putBoolean("isEdit", isEdit);
        setArguments(args);
    }

    /**
     * Step constructor: builds the controller from a goal step and a frequency model, and saves
     * both as serializable arguments. It sets neither app nor requestMode, so requestMode stays -1
     * and the title block in bindViews stays hidden.
     */
    public GoalRemindersFragment(GoalStepDTO step, GoalReminderFrequencyModel reminderFrequency, int requestMode) {
        controller = new GoalRemindersController(this, step, reminderFrequency, requestMode);
        Bundle args = new Bundle();
        args.putSerializable("step", step);
        args.putSerializable("reminderFrequency", reminderFrequency);
        args.putInt("requestMode", requestMode);
        setArguments(args);
    }

    /**
     * Package-level accessor that lets DefaultReminderPermissionListener uncheck the default
     * switch.
     */
    static SwitchCompat getDefaultReminderSwitch(GoalRemindersFragment fragment) {
        return fragment.defaultReminderSwitch;
    }

    /**
     * Package-level accessor the permission listeners use to reach the controller; it returns null
     * once onDestroy has run.
     */
    static GoalRemindersController getController(GoalRemindersFragment fragment) {
        return fragment.controller;
    }

    /**
     * Points To Controller
     *
     * @return GET reference to Controller.
     */
    @Override
    public Presenter GetPresenter() {
        // Returns null once onDestroy has cleared the controller.
        return controller;
    }



    /**
     * Hides Loading View.
     */
    @Override
    public void HideLoadingView() {
        // Works on the static DsmActivity.sLoadingDialog, so it closes whichever dialog that
        // shared field currently holds.
        try {
            if (DsmActivity.sLoadingDialog != null && DsmActivity.sLoadingDialog.isShowing())
                DsmActivity.sLoadingDialog.dismiss();
        } catch (IllegalArgumentException ex) {

        } finally {
            // Runs even when dismiss throws an IllegalArgumentException, which is swallowed, so
            // the field is cleared in every case and the next ShowLoadingView starts fresh.
            DsmActivity.sLoadingDialog = null;
        }
    }

    /**
     * Finishes the current activity.
     */
    @Override
    public void NavigateToPreviousView() {
        // Finishes whatever activity DsmApplication reports as current, which need not be
        // getActivity(); with app null nothing happens.
        if (app != null && app.getCurrentActivity() != null)
            app.getCurrentActivity().finish();
    }

    @Override
    public void OnDestroy() {

        // Fragments built through the step constructor never set app, so for them this returns
        // early and only onDestroy clears the controller.
        if (app == null)
            return;

        controller = null;
        // Asks the application to drop its controller entry under the name
        // GoalRemindersController.
        app.removeController("GoalRemindersController");
    }

    public void OnSaveButtonClick() {
        // This fragment binds no save view itself, so saving runs only when a caller invokes this
        // method.
        controller.OnSaveButtonClick();
    }

    @Override
    public void SetAllRemindersSwitchStatus(boolean isChecked) {
        // setChecked runs onReminderSwitchChanged only when the state actually changes. The
        // frequency text shows only while reminders are on; false hides it with GONE, so it takes
        // no layout space.
        reminderSwitch.setChecked(isChecked);
        if (isChecked) {
            frequencyDaysView.setVisibility(View.VISIBLE);
        } else {
            frequencyDaysView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the default reminder time and default switch state in default reminder view
     *
     * @param timeAsString     time
     * @param isChecked        switch state
     */
    @Override
    public void SetDefaultReminderView(String timeAsString, boolean isChecked) {
        defaultTimerView.setText(timeAsString);
        // If this flips the switch, onDefaultSwitchChanged runs, and a true value there goes
        // through the exact-alarm check before reaching the controller.
        defaultReminderSwitch.setChecked(isChecked);
    }

    /**
     * Sets the reminder Subject Text View
     *
     * @param menuTitle Default Title
     */
    @Override
    public void SetDefaultView(String menuTitle) {
        defaultTextView.setText(menuTitle);
    }

    @Override
    public void SetDescription(String desc) {
        // The description is treated as HTML and converted by WebUtils.fromHtml before display.
        reminderDescriptionView.setText(WebUtils.fromHtml(desc));
    }

    @Override
    public void SetFrequency(String frequency) {
        // Sets the text only; whether it is visible is decided by SetAllRemindersSwitchStatus.
        frequencyDaysView.setText(frequency);
    }

    /**
     * Sets the friday reminder time and friday switch state in friday reminder view
     *
     * @param timeAsString  time
     * @param isChecked     switch state
     */
    @Override
    public void SetFridayReminderView(String timeAsString, boolean isChecked) {
        fridayTimeView.setText(timeAsString);
        // When this flips the switch, onFridaySwitchChanged reports the same value back to the
        // controller; the other weekday setters behave the same way.
        fridayReminderSwitch.setChecked(isChecked);
    }

    /**
     * Sets the monday reminder time and monday switch state in monday reminder view
     *
     * @param timeAsString  time
     * @param isChecked     switch state
     */
    @Override
    public void SetMondayReminderView(String timeAsString, boolean isChecked) {
        mondayTimeView.setText(timeAsString);
        mondayReminderSwitch.setChecked(isChecked);
    }

    /**
     * Sets the reminder Subject Text View.
     *
     * @param menuTitle reminderTitle
     */
    @Override
    public void SetReminderView(String menuTitle) {
        reminderTextView.setText(menuTitle);
    }

    /**
     * Sets the saturday reminder time and saturday switch state in saturday reminder view
     *
     * @param timeAsString time
     * @param isChecked    switch state
     */
    @Override
    public void SetSaturdayReminderView(String timeAsString, boolean isChecked) {
        saturdayTimeView.setText(timeAsString);
        saturdayReminderSwitch.setChecked(isChecked);
    }

    @Override
    public void SetSaveButtonEnabled(boolean enable) {
        // Only a GoalRemindersActivity host has a save button to toggle; under any other host the
        // request is ignored.
        if (getActivity() instanceof GoalRemindersActivity) {
            ((GoalRemindersActivity) getActivity()).SetSaveButtonEnabled(enable);
        }
    }

    /**
     * Sets the sunday reminder time and sunday switch state in sunday reminder view
     *
     * @param timeAsString time
     * @param isChecked    switch state
     */
    @Override
    public void SetSundayReminderView(String timeAsString, boolean isChecked) {
        sundayTimeView.setText(timeAsString);
        sundayReminderSwitch.setChecked(isChecked);
    }

    /**
     * Sets the thursday reminder time and thursday switch state in thursday reminder view
     *
     * @param timeAsString time
     * @param isChecked    switch state
     */
    @Override
    public void SetThursdayReminderView(String timeAsString, boolean isChecked) {
        thursdayTimeView.setText(timeAsString);
        thursdayReminderSwitch.setChecked(isChecked);
    }

    /**
     * Sets the tuesday reminder time and tuesday switch state in tuesday reminder view
     *
     * @param timeAsString time
     * @param isChecked    switch state
     */
    @Override
    public void SetTuesdayReminderView(String timeAsString, boolean isChecked) {
        tuesdayTimeView.setText(timeAsString);
        tuesdayReminderSwitch.setChecked(isChecked);
    }

    /**
     * Sets the wednesday reminder time and wednesday switch state in wednesday reminder view
     *
     * @param timeAsString time
     * @param isChecked    switch state
     */
    @Override
    public void SetWednesdayReminderView(String timeAsString, boolean isChecked) {
        wednesdayTimeView.setText(timeAsString);
        wednesdayReminderSwitch.setChecked(isChecked);
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created. One launcher serves every time row and the callback passes only the
     * time, so which row the time belongs to is left to the controller's own state.
     */
    ActivityResultLauncher<Intent> dateTimePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Any other result code, such as a cancelled picker, is ignored and leaves the
                    // controller untouched.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        // The picker must return result data carrying a DateTimeAdapter under this
                        // key, or this line throws.
                        DateTimeAdapter dateTimeAdapter = data.getParcelableExtra("SelectedDateTimeInPicker");
                        // Only the chosen instant, in milliseconds, goes back to the controller.
                        controller.OnDateTimePickerSetButtonClick(dateTimeAdapter.GetTimeInMilliseconds());
                    }
                }
            });

    @Override
    public void ShowDateTimePicker(int dateMode, IDateTime dateTime, String timeZone, int timeZoneOffsetInMins, long lowerLimit, long upperLimit) {
        // These extra keys form the contract with DateTimePicker. The IDateTime passed in must
        // also be Parcelable, since the cast when adding the extra throws otherwise.
        Intent intent = new Intent(getActivity(), DateTimePicker.class);
        intent.putExtra("INTENT_EXTRA_PICKERMODE", dateMode);
        intent.putExtra("INTENT_EXTRA_DATETIME", (Parcelable) dateTime);
        intent.putExtra("INTENT_EXTRA_TIMEZONE_ID", timeZone);
        intent.putExtra("INTENT_EXTRA_TIMEZONE_OFFSET_IN_MINS", timeZoneOffsetInMins);
        intent.putExtra("INTENT_EXTRA_LOWERLIMIT", lowerLimit);
        intent.putExtra("INTENT_EXTRA_UPPERLIMIT", upperLimit);
        intent.putExtra("INTENT_EXTRA_NO_UPPERLIMIT", false);
        // The chosen value arrives later through dateTimePickerLauncher, not as a return value.
        dateTimePickerLauncher.launch(intent);
    }

    @Override
    public void ShowDialog(IDialogAttributes dialogAttributes) {
        // requireNonNull fails at once if the fragment is no longer attached to an activity.
        final AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));

        builder.setTitle(dialogAttributes.getTitle());
        builder.setMessage(dialogAttributes.getMessage());

        // Only the first option title is used, giving the dialog a single positive button that
        // just dismisses it.
        String positiveText = dialogAttributes.getOptionButtonTitles().GetItem(0);
        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        final AlertDialog dialog = builder.create();
        // A touch outside does not close the dialog, but it stays cancelable, so the back key can
        // still dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Dialog buttons exist only after show(), so the lookup and the null check follow it; the
        // button text then takes the theme's primary color.
        TextView mOkButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        int mSpinnerColor = UIUtils.getThemeColorInInt(requireContext(), "primaryThemeColor", R.attr.primaryThemeColor);
        if (mOkButton != null) {
            mOkButton.setTextColor(mSpinnerColor);
        }
    }

    /**
     * Sets the header title in screen.
     *
     * @param header reminder title
     */
    @Override
    public void ShowHeaderView(String header) {
        reminderTitleView.setText(header);
    }

    /**
     * Displays Loading.
     *
     * @param message String Message to display.
     */
    @Override
    public void ShowLoadingView(String message) {
        // Overwrites the shared static dialog reference; HideLoadingView later dismisses and
        // clears whatever that field holds.
        DsmActivity.sLoadingDialog = new ProgressDialog(getActivity(), R.style.ProgressDialogStyleForPrimary);
        DsmActivity.sLoadingDialog.setMessage(message);
        // Not cancelable, so it stays on screen until HideLoadingView is called.
        DsmActivity.sLoadingDialog.setCancelable(false);
        DsmActivity.sLoadingDialog.setIndeterminate(true);
        DsmActivity.sLoadingDialog.show();
        // Looked up after show() because the dialog builds its layout when first shown; the
        // spinner is then tinted with the theme's loading-indicator color.
        ProgressBar progress = DsmActivity.sLoadingDialog.findViewById(android.R.id.progress); //here you get the reference of progress bar
        progress.getIndeterminateDrawable().setTint(UIUtils.getThemeColorInInt(requireContext(), "primaryLoadingIndicatorColor", R.attr.primaryLoadingIndicatorColor));
    }

    /**
     * Returns the simple class name.
     */
    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Covers the step constructor and re-creation, which never set activity.
        activity = getActivity();
        // controller is null here only when the system re-created the fragment through the
        // no-argument constructor; a fragment built by one of the other constructors keeps its own
        // controller.
        if (controller == null) {
            // requireArguments throws if the no-argument constructor was used directly without
            // setArguments.
            Bundle args = requireArguments();
            // Only the edit-mode constructor stores isEdit, so its presence decides which
            // controller constructor to rebuild with, and it also restores app and requestMode for
            // that path.
            if (args.containsKey("isEdit")) {
                app = DsmApplication.getInstance();
                requestMode = args.getInt("requestMode");
                controller = new GoalRemindersController(this, requestMode, args.getBoolean("isEdit"));
            } else {
                // Step path: requestMode is read only for the controller, so the field stays -1
                // and app stays null.
                controller = new GoalRemindersController(this, (GoalStepDTO) args.getSerializable("step"),
                        (GoalReminderFrequencyModel) args.getSerializable("reminderFrequency"), args.getInt("requestMode"));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_setting_goal_reminders, container, false);
    }

    @Override
    public void onDestroy() {
        // OnDestroy may return early when app is null, so the controller is cleared here again for
        // every path.
        OnDestroy();
        controller = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Then reports this screen's name to the host, which must be a DsmActivity or the cast
        // throws.
        super.onResume();
        ((DsmActivity) getActivity()).setCurrentScreen("GOAL_REMINDERS");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    private void bindViews(View view) {
        reminderTitleView = view.findViewById(R.id.reminder_title_view);
        reminderDescriptionView = view.findViewById(R.id.reminder_description_view);
        LinearLayout reminderLayoutHeader = view.findViewById(R.id.reminders_LinearLayoutView);
        reminderTextView = view.findViewById(R.id.reminders_textView);
        defaultTextView = view.findViewById(R.id.default_textView);
        sundayTextView = view.findViewById(R.id.sunday_textView);
        mondayTextView = view.findViewById(R.id.monday_textView);
        tuesdayTextView = view.findViewById(R.id.tuesday_textView);
        wednesdayTextView = view.findViewById(R.id.wednesday_textView);
        thursdayTextView = view.findViewById(R.id.thrusday_textView);
        fridayTextView = view.findViewById(R.id.friday_textView);
        saturdayTextView = view.findViewById(R.id.saturday_textView);
        defaultTimerView = view.findViewById(R.id.default_timer_textView);
        frequencyDaysView = view.findViewById(R.id.frequency_days_textView);
        sundayTimeView = view.findViewById(R.id.sunday_time_textView);
        mondayTimeView = view.findViewById(R.id.monday_time_textView);
        tuesdayTimeView = view.findViewById(R.id.tuesday_time_textview);
        wednesdayTimeView = view.findViewById(R.id.wednesday_time_textview);
        thursdayTimeView = view.findViewById(R.id.thrusday_time_textview);
        fridayTimeView = view.findViewById(R.id.friday_time_textview);
        saturdayTimeView = view.findViewById(R.id.saturday_time_textview);
        reminderSwitch = view.findViewById(R.id.reminder_switch);
        defaultReminderSwitch = view.findViewById(R.id.default_reminder_switch);
        sundayReminderSwitch = view.findViewById(R.id.sunday_reminder_switch);
        mondayReminderSwitch = view.findViewById(R.id.monday_reminder_switch);
        tuesdayReminderSwitch = view.findViewById(R.id.tuesday_reminder_switch);
        wednesdayReminderSwitch = view.findViewById(R.id.wednesday_reminder_switch);
        thursdayReminderSwitch = view.findViewById(R.id.thrusday_reminder_switch);
        fridayReminderSwitch = view.findViewById(R.id.friday_reminder_switch);
        saturdayReminderSwitch = view.findViewById(R.id.saturday_reminder_switch);
        // Pairs each label with its switch so that accessibility services announce the label for
        // that switch.
        reminderTextView.setLabelFor(reminderSwitch.getId());
        defaultTextView.setLabelFor(defaultReminderSwitch.getId());
        sundayTextView.setLabelFor(sundayReminderSwitch.getId());
        mondayTextView.setLabelFor(mondayReminderSwitch.getId());
        tuesdayTextView.setLabelFor(tuesdayReminderSwitch.getId());
        wednesdayTextView.setLabelFor(wednesdayReminderSwitch.getId());
        thursdayTextView.setLabelFor(thursdayReminderSwitch.getId());
        fridayTextView.setLabelFor(fridayReminderSwitch.getId());
        saturdayTextView.setLabelFor(saturdayReminderSwitch.getId());

        // Each tap on a time row is forwarded to the controller's handler for that row.
        defaultTimerView.setOnClickListener(this::onDefaultTimeClick);
        sundayTimeView.setOnClickListener(this::onSundayTimeClick);
        mondayTimeView.setOnClickListener(this::onMondayTimeClick);
        tuesdayTimeView.setOnClickListener(this::onTuesdayTimeClick);
        wednesdayTimeView.setOnClickListener(this::onWednesdayTimeClick);
        thursdayTimeView.setOnClickListener(this::onThursdayTimeClick);
        fridayTimeView.setOnClickListener(this::onFridayTimeClick);
        saturdayTimeView.setOnClickListener(this::onSaturdayTimeClick);

        //Bind Changing the setting screen header title and description
        if (requestMode > 0) {
            // Pushes the header and the description down, with top margins of 88 and 50, to make
            // room for the now-visible title.
            reminderTitleView.setVisibility(View.VISIBLE);
            reminderTitleView.setText(getString(R.string.set_goal_reminders));
            UIUtils.setMargins(reminderLayoutHeader, 5, 88, 5, 0);
            UIUtils.setMargins(reminderDescriptionView, 5, 50, 5, 0);
        }

        // Listeners are attached before OnViewLoaded, so any switch state the controller changes
        // during loading also reaches these handlers.
        reminderSwitch.setOnCheckedChangeListener(this::onReminderSwitchChanged);
        defaultReminderSwitch.setOnCheckedChangeListener(this::onDefaultSwitchChanged);
        sundayReminderSwitch.setOnCheckedChangeListener(this::onSundaySwitchChanged);
        mondayReminderSwitch.setOnCheckedChangeListener(this::onMondaySwitchChanged);
        tuesdayReminderSwitch.setOnCheckedChangeListener(this::onTuesdaySwitchChanged);
        wednesdayReminderSwitch.setOnCheckedChangeListener(this::onWednesdaySwitchChanged);
        thursdayReminderSwitch.setOnCheckedChangeListener(this::onThursdaySwitchChanged);
        fridayReminderSwitch.setOnCheckedChangeListener(this::onFridaySwitchChanged);
        saturdayReminderSwitch.setOnCheckedChangeListener(this::onSaturdaySwitchChanged);

        // Runs before the permission branch, so the header and description are filled even if
        // exact-alarm permission is refused.
        controller.SetDefaultHeaderAndDescription();

        // With permission already granted, loading starts at once; otherwise the host's permission
        // check runs first, and loading waits for a grant.
        if (PermissionsUtils.hasScheduleExactAlarmsPermission(activity)) {
            controller.OnViewLoaded();
        } else {
            ((DsmActivity) getActivity()).canScheduleExactAlarms(new DsmActivity.AlarmPermissionListener() {
                @Override
                public void onPermissionDenied() {
                    // On a denial OnViewLoaded is never called; instead the controller is told
                    // reminders are off and the switch is unchecked.
                    controller.OnAllRemindersSwitchStateChange(false);
                    reminderSwitch.setChecked(false);
                }

                @Override
                public void onPermissionGranted() {
                    controller.OnViewLoaded();
                }
            });
        }
    }

    /**
     * Turning reminders on must pass the exact-alarm check first, and the controller hears true
     * only from AllRemindersPermissionListener on a grant. A denial unchecks the switch, which
     * re-enters this handler with false.
     */
    private void onReminderSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            ((DsmActivity) getActivity()).canScheduleExactAlarms(new AllRemindersPermissionListener(this, isChecked));
        } else {
            // Turning reminders off needs no permission and is forwarded at once.
            controller.OnAllRemindersSwitchStateChange(isChecked);
            reminderSwitch.setChecked(false);
        }
    }

    /**
     * Uses the same gate as the all-reminders switch: enabling waits on
     * DefaultReminderPermissionListener, while disabling goes straight to the controller.
     */
    private void onDefaultSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            ((DsmActivity) getActivity()).canScheduleExactAlarms(new DefaultReminderPermissionListener(this, isChecked));
        } else {
            controller.OnDefaultReminderSwitchStateChange(false);
        }
    }

    /**
     * Weekday switches and time rows forward straight to the controller with no permission check,
     * unlike the all-reminders and default switches.
     */
    private void onFridaySwitchChanged(CompoundButton buttonView, boolean isChecked) {
        controller.OnFridayReminderSwitchStateChange(isChecked);
    }

    private void onFridayTimeClick(View view) {
        controller.OnFridayReminderTimeClick();
    }

    private void onDefaultTimeClick(View view) {
        controller.OnDefaultReminderTimeClick();
    }

    private void onSundaySwitchChanged(CompoundButton buttonView, boolean isChecked) {
        controller.OnSundayReminderSwitchStateChange(isChecked);
    }

    private void onSundayTimeClick(View view) {
        controller.OnSundayReminderTimeClick();
    }

    private void onMondaySwitchChanged(CompoundButton buttonView, boolean isChecked) {
        controller.OnMondayReminderSwitchStateChange(isChecked);
    }

    private void onMondayTimeClick(View view) {
        controller.OnMondayReminderTimeClick();
    }

    private void onTuesdaySwitchChanged(CompoundButton buttonView, boolean isChecked) {
        controller.OnTuesdayReminderSwitchStateChange(isChecked);
    }

    private void onTuesdayTimeClick(View view) {
        controller.OnTuesdayReminderTimeClick();
    }

    private void onWednesdaySwitchChanged(CompoundButton buttonView, boolean isChecked) {
        controller.OnWednesdayReminderSwitchStateChange(isChecked);
    }

    private void onWednesdayTimeClick(View view) {
        controller.OnWednesdayReminderTimeClick();
    }

    private void onThursdaySwitchChanged(CompoundButton buttonView, boolean isChecked) {
        controller.OnThursdayReminderSwitchStateChange(isChecked);
    }

    private void onThursdayTimeClick(View view) {
        controller.OnThursdayReminderTimeClick();
    }

    private void onSaturdaySwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // Forwards every Saturday switch change as it comes, including changes caused by
        // SetSaturdayReminderView.
        controller.OnSaturdayReminderSwitchStateChange(isChecked);
    }

    private void onSaturdayTimeClick(View view) {
        controller.OnSaturdayReminderTimeClick();
    }
}
