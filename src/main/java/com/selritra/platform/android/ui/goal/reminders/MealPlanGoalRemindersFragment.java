/*
 * Shows meal reminders for three days (breakfast, lunch and dinner rows per day) and passes every
 * user action to a MealPlanGoalRemindersController, which drives the screen back through the view
 * methods implemented here. Once the layout is inflated, bindViews finds each widget inside its
 * own day layout and attaches listeners. It then starts the controller, either directly or after
 * the host DsmActivity is asked about exact-alarm scheduling. Time edits leave through
 * ShowDateTimePicker, which records the reminder being edited, and return through
 * timePickerLauncher. The loading dialog lives in a static DsmActivity field, and switches changed
 * from code reach the controller just as taps do.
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
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.wrappers.DateTimeAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.collections.ILongList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.MealPlanGoalRemindersController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.viewmodel.goal.MealPlanGoalReminderDayModel;
import com.selritra.mobile.diabetes.viewmodel.goal.calendar.MealPlanGoalReminderActivityModel;
import com.selritra.mobile.diabetes.views.IMealPlanGoalRemindersView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.elog.DateTimePicker;
import com.selritra.platform.android.ui.settings.reminders.GoalRemindersActivity;
import com.selritra.platform.android.util.PermissionsUtils;
import com.selritra.platform.android.util.UIUtils;
import com.selritra.platform.android.util.WebUtils;

import java.util.Objects;

/**
 * Each day's widgets are separate fields rather than a per-day structure, so any change to how one
 * day is shown or handled has to be made three times, once for each day.
 */
public class MealPlanGoalRemindersFragment extends Fragment implements IMealPlanGoalRemindersView {

    /**
     * Host activity. The Context constructor sets it, onCreate replaces it with getActivity(), and
     * bindViews passes it to the exact-alarm permission check.
     */
    private Activity activity;
    /**
     * Only the no-argument and Context constructors set this. With the days-list constructor it
     * stays null, so OnDestroy returns early and NavigateToPreviousView does nothing.
     */
    private DsmApplication application;
    /**
     * Every constructor creates the controller. onDestroy sets it back to null, so any listener or
     * result callback that runs after destruction sees null here.
     */
    private MealPlanGoalRemindersController controller;
    private LatoTextView titleView,descriptionView,day1BreakfastTime,day1LunchTime,day1DinnerTime,day2BreakfastTime,
            day2LunchTime,day2DinnerTime,day3BreakfastTime,day3LunchTime,day3DinnerTime,day1BreakfastLabel,day1LunchLabel,
            day1DinnerLabel,day2BreakfastLabel,day2LunchLabel,day2DinnerLabel,day3BreakfastLabel,day3LunchLabel,day3DinnerLabel,
            day1DateView,day2DateView,day3DateView;
    private LinearLayout day1Layout,day2Layout,day3Layout;
    private CardView day1Card,day2Card,day3Card;
    private SwitchCompat day1Switch,day2Switch,day3Switch,day1BreakfastSwitch,day1LunchSwitch,day1DinnerSwitch,
            day2BreakfastSwitch,day2LunchSwitch,day2DinnerSwitch,day3BreakfastSwitch,day3LunchSwitch,day3DinnerSwitch;
    /**
     * The reminder whose time is being edited. ShowDateTimePicker sets it and the picker result
     * callback reads its DayNumber and ActivityTypeId. It holds whatever the last picker launch
     * stored.
     */
    private MealPlanGoalReminderActivityModel selectedReminder;
    /**
     * Registered as a field initializer, so registration happens while the fragment is being
     * constructed, before it is started, which the Activity Result API requires.
     */
    ActivityResultLauncher<Intent> timePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // A cancelled picker returns a code other than RESULT_OK and is ignored, so the
            // controller sees no change and the displayed time stays as it was.
            if (result.getResultCode() == Activity.RESULT_OK) {
                // The extra key is a string literal that must match the key DateTimePicker writes.
                // A result without that extra would leave dtAdapter null.
                DateTimeAdapter dtAdapter = result.getData().getParcelableExtra("SelectedDateTimeInPicker");
                // The day and meal come from selectedReminder rather than from the result, so this
                // relies on ShowDateTimePicker having run for this launch.
                controller.OnDateTimePickerSetButtonClick(selectedReminder.DayNumber, selectedReminder.ActivityTypeId, dtAdapter.GetTimeInMilliseconds());
            }
        }
    });

    /**
     * Passes the caller's days list to the controller. Only this constructor supplies one, and it
     * leaves application unset.
     */
    public  MealPlanGoalRemindersFragment(ILongList daysList) {
        controller = new MealPlanGoalRemindersController(this, daysList);
    }

    /**
     * Used by the system when it recreates the fragment. The host activity is taken in onCreate.
     */
    public MealPlanGoalRemindersFragment() {
        application = DsmApplication.getInstance();
        // Unlike the list constructor, no days list reaches the controller here.
        controller = new MealPlanGoalRemindersController(this);
    }

    public MealPlanGoalRemindersFragment(Context context) {
        // The cast throws ClassCastException if the context is not an Activity, for example an
        // application context.
        activity = (Activity) context;
        application = DsmApplication.getInstance();
        controller = new MealPlanGoalRemindersController(this);
    }

    @Override
    public String GetClassName() {
        // Simple name only, without the package, so the value is the same as the class name in the
        // source.
        return getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        // Returns the same controller the constructors created, or null once onDestroy has run.
        return controller;
    }

    @Override
    public void HideDay1RemindersView() {
        // GONE removes the card from layout, so the day's date row and switch stay visible while
        // the reminder rows disappear.
        day1Card.setVisibility(View.GONE);
    }

    @Override
    public void HideDay2RemindersView() {
        day2Card.setVisibility(View.GONE);
    }

    @Override
    public void HideDay3RemindersView() {
        day3Card.setVisibility(View.GONE);
    }

    @Override
    public void HideLoadingView() {
        // sLoadingDialog is a static field on DsmActivity shared by every screen that uses it, so
        // this dismisses whatever dialog was stored last, even if another screen stored it.
        try {
            if ((DsmActivity.sLoadingDialog != null) && (DsmActivity.sLoadingDialog.isShowing())) {
                DsmActivity.sLoadingDialog.dismiss();
            }
        }catch (IllegalArgumentException e){
            // ignored
        }
        finally {
            // The field is cleared whether or not dismiss succeeded, so a later ShowLoadingView
            // always starts with a fresh dialog.
            DsmActivity.sLoadingDialog = null;
        }
    }

    @Override
    public void NavigateToPreviousView() {
        // Finishes whichever activity the application reports as current, which is not necessarily
        // this fragment's host.
        if (application != null && application.getCurrentActivity() != null) {
            application.getCurrentActivity().finish();
        }
    }

    @Override
    public void OnDestroy() {
        // With the days-list constructor application is null and this returns at once, so the
        // controller registration is not removed. onDestroy therefore clears controller itself as
        // well.
        if (application == null) {
            return;
        }
        controller = null;
        // The string key must match the one the controller was registered under with the
        // application.
        application.removeController("MealPlanGoalRemindersController");
    }
    /**
     * Public entry outside the view interface that passes the save action straight to the
     * controller.
     */
    public void OnSaveButtonClick(){
        controller.OnSaveButtonClick();
    }

    @Override
    public void SetDay1BreakfastTime(MealPlanGoalReminderActivityModel reminder) {
        // A null reminder hides only the time text. The row's switch is not touched, so its
        // checked state stays whatever was last set. The other eight setters follow the same rule
        // for their own row.
        if(reminder == null){
            day1BreakfastTime.setVisibility(View.GONE);
        } else {
            day1BreakfastTime.setVisibility(View.VISIBLE);
            day1BreakfastTime.setText(reminder.DateTime);
        }
    }

    @Override
    public void SetDay1DinnerTime(MealPlanGoalReminderActivityModel reminder) {
        if(reminder == null){
            day1DinnerTime.setVisibility(View.GONE);
        } else {
            day1DinnerTime.setVisibility(View.VISIBLE);
            day1DinnerTime.setText(reminder.DateTime);
        }
    }

    @Override
    public void SetDay1LunchTime(MealPlanGoalReminderActivityModel reminder) {
        if(reminder == null){
            day1LunchTime.setVisibility(View.GONE);
        } else {
            day1LunchTime.setVisibility(View.VISIBLE);
            day1LunchTime.setText(reminder.DateTime);
        }
    }

    @Override
    public void SetDay2BreakfastTime(MealPlanGoalReminderActivityModel reminder) {
        if(reminder == null){
            day2BreakfastTime.setVisibility(View.GONE);
        } else {
            day2BreakfastTime.setVisibility(View.VISIBLE);
            day2BreakfastTime.setText(reminder.DateTime);
        }
    }

    @Override
    public void SetDay2DinnerTime(MealPlanGoalReminderActivityModel reminder) {
        if(reminder == null){
            day2DinnerTime.setVisibility(View.GONE);
        } else {
            day2DinnerTime.setVisibility(View.VISIBLE);
            day2DinnerTime.setText(reminder.DateTime);
        }
    }

    @Override
    public void SetDay2LunchTime(MealPlanGoalReminderActivityModel reminder) {
        if(reminder == null){
            day2LunchTime.setVisibility(View.GONE);
        } else {
            day2LunchTime.setVisibility(View.VISIBLE);
            day2LunchTime.setText(reminder.DateTime);
        }
    }

    @Override
    public void SetDay3BreakfastTime(MealPlanGoalReminderActivityModel reminder) {
        if(reminder == null){
            day3BreakfastTime.setVisibility(View.GONE);
        } else {
            day3BreakfastTime.setVisibility(View.VISIBLE);
            day3BreakfastTime.setText(reminder.DateTime);
        }
    }

    @Override
    public void SetDay3DinnerTime(MealPlanGoalReminderActivityModel reminder) {
        if(reminder == null){
            day3DinnerTime.setVisibility(View.GONE);
        } else {
            day3DinnerTime.setVisibility(View.VISIBLE);
            day3DinnerTime.setText(reminder.DateTime);
        }
    }

    @Override
    public void SetDay3LunchTime(MealPlanGoalReminderActivityModel reminder) {
        if(reminder == null){
            day3LunchTime.setVisibility(View.GONE);
        } else {
            day3LunchTime.setVisibility(View.VISIBLE);
            day3LunchTime.setText(reminder.DateTime);
        }
    }

    @Override
    public void SetSaveButtonEnabled(boolean isEnabled) {
        // The save button belongs to the host screen, so the call is forwarded only when the host
        // is a GoalRemindersActivity and is otherwise ignored.
        if (getActivity() instanceof GoalRemindersActivity) {
            ((GoalRemindersActivity) getActivity()).SetSaveButtonEnabled(isEnabled);
        }
    }

    @Override
    public void SetTitleAnDescription(String title, String desc) {
        titleView.setText(title);
        // The description is parsed as HTML by WebUtils.fromHtml, so markup in desc is rendered
        // instead of shown as text. The title is set as plain text.
        descriptionView.setText(WebUtils.fromHtml(desc));
    }

    @Override
    public void ShowDateTimePicker(int min, IDateTime time, String timeZoneId,
                                   int timeZoneOffsetInMins, long minTimeInMilliseconds,
                                   long maxTimeInMilliseconds,MealPlanGoalReminderActivityModel reminder) {
        // Stored before launching so the result callback knows which day and meal the picked time
        // belongs to. Launching again overwrites it.
        selectedReminder = reminder;
        Intent  intent = new Intent(getActivity(),DateTimePicker.class);
        // The parameter named min is what the picker receives as its mode. It is not a bound; the
        // bounds travel as the two millisecond limits below.
        intent.putExtra("INTENT_EXTRA_PICKERMODE", min);
        // The cast throws ClassCastException unless the IDateTime implementation passed in is also
        // Parcelable.
        intent.putExtra("INTENT_EXTRA_DATETIME", (Parcelable) time);
        intent.putExtra("INTENT_EXTRA_TIMEZONE_ID", timeZoneId);
        intent.putExtra("INTENT_EXTRA_TIMEZONE_OFFSET_IN_MINS", timeZoneOffsetInMins);
        intent.putExtra("INTENT_EXTRA_LOWERLIMIT",  minTimeInMilliseconds);
        intent.putExtra("INTENT_EXTRA_UPPERLIMIT",  maxTimeInMilliseconds);
        // Sent as false, next to the explicit upper limit given above.
        intent.putExtra("INTENT_EXTRA_NO_UPPERLIMIT", false);
        // The result arrives later, asynchronously, in timePickerLauncher's callback, not in this
        // method.
        timePickerLauncher.launch(intent);
    }

    @Override
    public void ShowDay1RemindersView(MealPlanGoalReminderDayModel day1Reminder) {
        // Shows the card and fills in only the meals present in the list. Rows whose type id is
        // absent keep their earlier visibility, text and switch state; nothing here hides or
        // unchecks them.
        day1Card.setVisibility(View.VISIBLE);
        // An empty reminder list leaves the card visible with every row unchanged.
        for(int i=0; i<day1Reminder.mealPlanActivityTypeReminderList.Count();i++){
            MealPlanGoalReminderActivityModel rem = (MealPlanGoalReminderActivityModel) day1Reminder.mealPlanActivityTypeReminderList.GetItem(i);
            // Type id 1 drives the breakfast row, 3 the lunch row and 5 the dinner row. Any other
            // id is skipped. Each check is separate, so one reminder matches at most one row.
            if(rem.ActivityTypeId == 1){
                day1BreakfastTime.setVisibility(View.VISIBLE);
                // setChecked fires the breakfast switch listener when the state actually changes,
                // which calls OnDay1BreakfastSwitchStateChanged(true) on the controller.
                day1BreakfastSwitch.setChecked(true);
                day1BreakfastTime.setText(rem.DateTime);
            }
            if(rem.ActivityTypeId == 3){
                day1LunchTime.setVisibility(View.VISIBLE);
                day1LunchSwitch.setChecked(true);
                day1LunchTime.setText(rem.DateTime);
            }
            if(rem.ActivityTypeId == 5){
                day1DinnerTime.setVisibility(View.VISIBLE);
                day1DinnerSwitch.setChecked(true);
                day1DinnerTime.setText(rem.DateTime);
            }
        }
    }

    @Override
    public void ShowDay2RemindersView(MealPlanGoalReminderDayModel day2Reminder) {
        // Same id-to-row mapping and rules as ShowDay1RemindersView, applied to day 2's widgets.
        day2Card.setVisibility(View.VISIBLE);
        for(int i=0; i<day2Reminder.mealPlanActivityTypeReminderList.Count();i++){
            MealPlanGoalReminderActivityModel rem = (MealPlanGoalReminderActivityModel) day2Reminder.mealPlanActivityTypeReminderList.GetItem(i);
            if(rem.ActivityTypeId == 1){
                day2BreakfastTime.setVisibility(View.VISIBLE);
                day2BreakfastSwitch.setChecked(true);
                day2BreakfastTime.setText(rem.DateTime);
            }
            if(rem.ActivityTypeId == 3){
                day2LunchTime.setVisibility(View.VISIBLE);
                day2LunchSwitch.setChecked(true);
                day2LunchTime.setText(rem.DateTime);
            }
            if(rem.ActivityTypeId == 5){
                day2DinnerTime.setVisibility(View.VISIBLE);
                day2DinnerSwitch.setChecked(true);
                day2DinnerTime.setText(rem.DateTime);
            }
        }
    }

    @Override
    public void ShowDay3RemindersView(MealPlanGoalReminderDayModel day3Reminder) {
        // Same id-to-row mapping and rules as ShowDay1RemindersView, applied to day 3's widgets.
        day3Card.setVisibility(View.VISIBLE);
        for(int i=0; i<day3Reminder.mealPlanActivityTypeReminderList.Count();i++){
            MealPlanGoalReminderActivityModel rem = (MealPlanGoalReminderActivityModel) day3Reminder.mealPlanActivityTypeReminderList.GetItem(i);
            if(rem.ActivityTypeId == 1){
                day3BreakfastTime.setVisibility(View.VISIBLE);
                day3BreakfastSwitch.setChecked(true);
                day3BreakfastTime.setText(rem.DateTime);
            }
            if(rem.ActivityTypeId == 3){
                day3LunchTime.setVisibility(View.VISIBLE);
                day3LunchSwitch.setChecked(true);
                day3LunchTime.setText(rem.DateTime);
            }
            if(rem.ActivityTypeId == 5){
                day3DinnerTime.setVisibility(View.VISIBLE);
                day3DinnerSwitch.setChecked(true);
                day3DinnerTime.setText(rem.DateTime);
            }
        }
    }

    @Override
    public void ShowDefaultReminderList(IWDObjectList daysReminderList) {
        // Reads positions 0, 1 and 2 directly, so the list must hold at least three days in day
        // order. Each day's reminder list must hold at least three entries.
        MealPlanGoalReminderDayModel firstDay = (MealPlanGoalReminderDayModel)daysReminderList.GetItem(0);
        MealPlanGoalReminderDayModel secondDay = (MealPlanGoalReminderDayModel)daysReminderList.GetItem(1);
        MealPlanGoalReminderDayModel thirdDay = (MealPlanGoalReminderDayModel)daysReminderList.GetItem(2);
        // The whole day layouts are made visible, but the cards inside are not. A card hidden
        // earlier by HideDayNRemindersView stays hidden.
        day1Layout.setVisibility(View.VISIBLE);
        day2Layout.setVisibility(View.VISIBLE);
        day3Layout.setVisibility(View.VISIBLE);
        day1DateView.setText(firstDay.dateTime);
        day2DateView.setText(secondDay.dateTime);
        day3DateView.setText(thirdDay.dateTime);
        // Position, not ActivityTypeId, picks the row here: entry 0 goes to breakfast, 1 to lunch
        // and 2 to dinner. A list in another order would put times in the wrong rows.
        MealPlanGoalReminderActivityModel first = (MealPlanGoalReminderActivityModel) firstDay.mealPlanActivityTypeReminderList.GetItem(0);
        day1BreakfastTime.setText(first.DateTime);
        // Every meal switch is checked, and each one that changes state calls its controller
        // handler with true. Time text views are not made visible here.
        day1BreakfastSwitch.setChecked(true);
        MealPlanGoalReminderActivityModel second = (MealPlanGoalReminderActivityModel) firstDay.mealPlanActivityTypeReminderList.GetItem(1);
        day1LunchTime.setText(second.DateTime);
        day1LunchSwitch.setChecked(true);
        MealPlanGoalReminderActivityModel third = (MealPlanGoalReminderActivityModel) firstDay.mealPlanActivityTypeReminderList.GetItem(2);
        day1DinnerTime.setText(third.DateTime);
        day1DinnerSwitch.setChecked(true);

        // Day 2 follows the same positional mapping: entry 0 breakfast, 1 lunch, 2 dinner.
        MealPlanGoalReminderActivityModel fourth = (MealPlanGoalReminderActivityModel) secondDay.mealPlanActivityTypeReminderList.GetItem(0);
        day2BreakfastTime.setText(fourth.DateTime);
        day2BreakfastSwitch.setChecked(true);
        MealPlanGoalReminderActivityModel five = (MealPlanGoalReminderActivityModel) secondDay.mealPlanActivityTypeReminderList.GetItem(1);
        day2LunchTime.setText(five.DateTime);
        day2LunchSwitch.setChecked(true);
        MealPlanGoalReminderActivityModel six = (MealPlanGoalReminderActivityModel) secondDay.mealPlanActivityTypeReminderList.GetItem(2);
        day2DinnerTime.setText(six.DateTime);
        day2DinnerSwitch.setChecked(true);

        // Day 3 follows the same positional mapping. Nine controller calls can result in total,
        // one per meal switch that changes.
        MealPlanGoalReminderActivityModel seven = (MealPlanGoalReminderActivityModel) thirdDay.mealPlanActivityTypeReminderList.GetItem(0);
        day3BreakfastTime.setText(seven.DateTime);
        day3BreakfastSwitch.setChecked(true);
        MealPlanGoalReminderActivityModel eight = (MealPlanGoalReminderActivityModel) thirdDay.mealPlanActivityTypeReminderList.GetItem(1);
        day3LunchTime.setText(eight.DateTime);
        day3LunchSwitch.setChecked(true);
        MealPlanGoalReminderActivityModel nine = (MealPlanGoalReminderActivityModel) thirdDay.mealPlanActivityTypeReminderList.GetItem(2);
        day3DinnerTime.setText(nine.DateTime);
        day3DinnerSwitch.setChecked(true);
    }

    @Override
    public void ShowDefaultReminderListOnPermissionDenied(IWDObjectList daysReminderList) {
        // Like ShowDefaultReminderList, this needs at least three days in the list. It uses only
        // their dates; reminders are not read.
        MealPlanGoalReminderDayModel firstDay = (MealPlanGoalReminderDayModel)daysReminderList.GetItem(0);
        MealPlanGoalReminderDayModel secondDay = (MealPlanGoalReminderDayModel)daysReminderList.GetItem(1);
        MealPlanGoalReminderDayModel thirdDay = (MealPlanGoalReminderDayModel)daysReminderList.GetItem(2);
        day1Layout.setVisibility(View.VISIBLE);
        day2Layout.setVisibility(View.VISIBLE);
        day3Layout.setVisibility(View.VISIBLE);
        day1DateView.setText(firstDay.dateTime);
        day2DateView.setText(secondDay.dateTime);
        day3DateView.setText(thirdDay.dateTime);
        // Unchecking a day switch that was checked fires its listener, which calls
        // OnDayNSwitchStateChanged(false). That listener path does not open the permission
        // request, because only a checked value does.
        day1Switch.setChecked(false);
        day2Switch.setChecked(false);
        day3Switch.setChecked(false);
        // Hides the three cards so only the date rows and the now-off day switches remain.
        HideDay1RemindersView();
        HideDay2RemindersView();
        HideDay3RemindersView();
    }

    @Override
    public void ShowDialog(IDialogAttributes dialog) {
        // requireNonNull makes a detached fragment fail at once with NullPointerException instead
        // of building a dialog with no context.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Objects.requireNonNull(getActivity()));
        alertDialogBuilder.setTitle(dialog.getTitle());
        alertDialogBuilder.setMessage(dialog.getMessage());
        // Only the first option title is used, and that button just dismisses. Any further titles
        // in the list are ignored and no result goes back to the controller.
        alertDialogBuilder.setPositiveButton(dialog.getOptionButtonTitles().GetItem(0),
                (dialog1, which) -> dialog1.dismiss());
        AlertDialog alertDialog = alertDialogBuilder.create();
        // Touching outside does not close the dialog, so the button is the only way out apart from
        // the back key.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        // An AlertDialog creates its buttons only once shown, so the colour is applied after
        // show(). The null check covers a button that still does not exist.
        TextView b = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // The colour is read from the current theme's primaryThemeColor attribute through UIUtils,
        // so the button matches the rest of the themed screen.
        int primaryThemeColor = UIUtils.getThemeColorInInt(requireContext(), "primaryThemeColor", R.attr.primaryThemeColor);
        if(null != b) b.setTextColor(primaryThemeColor);
    }

    @Override
    public void ShowLoadingView(String message) {
        // Creates a new dialog every time and overwrites the static field. A dialog stored earlier
        // is not dismissed here, and HideLoadingView can then reach only this latest one.
        DsmActivity.sLoadingDialog = new ProgressDialog(getActivity(), R.style.ProgressDialogStyleForPrimary );
        DsmActivity.sLoadingDialog.setMessage(message);
        // Not cancellable, so only HideLoadingView closes it. Back presses and outside taps leave
        // it showing.
        DsmActivity.sLoadingDialog.setCancelable(false);
        DsmActivity.sLoadingDialog.setIndeterminate(true);
        DsmActivity.sLoadingDialog.show();
    }

    @Override
    public void ShowUpdatedReminderList(IWDObjectList daysReminderList, IStringList daysDates) {
        MealPlanGoalReminderDayModel firstDay = null;
        MealPlanGoalReminderDayModel secondDay = null;
        MealPlanGoalReminderDayModel thirdDay = null;
        // Null entries are copied out first so the dayNumber loop below can read every item
        // without checking for null.
        IWDObjectList filtered = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        for(int i=0; i<daysReminderList.Count(); i++){
            MealPlanGoalReminderDayModel day = (MealPlanGoalReminderDayModel) daysReminderList.GetItem(i);
            if(day != null){
                filtered.AddItem(day);
            }
        }
        // Days are matched by dayNumber, not by position. If two days share a number, the later
        // one wins. Example: [null, day 3, day 1] filters to [day 3, day 1], giving firstDay = day
        // 1, secondDay = null and thirdDay = day 3.
        for(int i=0; i<filtered.Count(); i++){
            MealPlanGoalReminderDayModel day = (MealPlanGoalReminderDayModel) filtered.GetItem(i);
            if(day.dayNumber == 1){
                firstDay = (MealPlanGoalReminderDayModel) filtered.GetItem(i);
            }
            if(day.dayNumber == 2){
                secondDay = (MealPlanGoalReminderDayModel) filtered.GetItem(i);
            }
            if(day.dayNumber == 3){
                thirdDay = (MealPlanGoalReminderDayModel) filtered.GetItem(i);
            }
        }

        // Dates come from daysDates positions 0 to 2, separate from the reminder list. So a day
        // with no reminder model still shows its date.
        day1DateView.setText(daysDates.GetItem(0));
        day2DateView.setText(daysDates.GetItem(1));
        day3DateView.setText(daysDates.GetItem(2));

        // A missing day, or a day whose reminder list is null, turns its switch off and hides its
        // card. Continuing the example, day 2 is switched off, and if its switch was on, that
        // calls OnDay2SwitchStateChanged(false).
        if(firstDay != null){
            if(firstDay.mealPlanActivityTypeReminderList != null) {
                for(int i=0; i<firstDay.mealPlanActivityTypeReminderList.Count();i++){
                    MealPlanGoalReminderActivityModel rem = (MealPlanGoalReminderActivityModel) firstDay.mealPlanActivityTypeReminderList.GetItem(i);
                    // Here the meal ids are tested as an else-if chain, with the same mapping: 1
                    // breakfast, 3 lunch, 5 dinner. Rows for missing meals are left as they were.
                    if(rem.ActivityTypeId == 1){
                        day1BreakfastTime.setVisibility(View.VISIBLE);
                        day1BreakfastTime.setText(rem.DateTime);
                        day1BreakfastSwitch.setChecked(true);
                    } else if(rem.ActivityTypeId == 3){
                        day1LunchTime.setVisibility(View.VISIBLE);
                        day1LunchTime.setText(rem.DateTime);
                        day1LunchSwitch.setChecked(true);
                    } else if(rem.ActivityTypeId == 5){
                        day1DinnerTime.setVisibility(View.VISIBLE);
                        day1DinnerTime.setText(rem.DateTime);
                        day1DinnerSwitch.setChecked(true);
                    }
                }
            }else {
                day1Switch.setChecked(false);
                day1Card.setVisibility(View.GONE);
            }
        } else {
            day1Switch.setChecked(false);
            day1Card.setVisibility(View.GONE);
        }

        // Same handling as the first day, applied to the second day's widgets.
        if(secondDay != null){
            if(secondDay.mealPlanActivityTypeReminderList != null) {
                for(int i=0; i<secondDay.mealPlanActivityTypeReminderList.Count();i++){
                    MealPlanGoalReminderActivityModel rem = (MealPlanGoalReminderActivityModel) secondDay.mealPlanActivityTypeReminderList.GetItem(i);
                    if(rem.ActivityTypeId == 1){
                        day2BreakfastTime.setVisibility(View.VISIBLE);
                        day2BreakfastTime.setText(rem.DateTime);
                        day2BreakfastSwitch.setChecked(true);
                    } else if(rem.ActivityTypeId == 3){
                        day2LunchTime.setVisibility(View.VISIBLE);
                        day2LunchTime.setText(rem.DateTime);
                        day2LunchSwitch.setChecked(true);
                    } else if(rem.ActivityTypeId == 5){
                        day2DinnerTime.setVisibility(View.VISIBLE);
                        day2DinnerTime.setText(rem.DateTime);
                        day2DinnerSwitch.setChecked(true);
                    }
                }
            }else {
                day2Switch.setChecked(false);
                day2Card.setVisibility(View.GONE);
            }
        } else {
            day2Switch.setChecked(false);
            day2Card.setVisibility(View.GONE);
        }

        // Same handling as the first day, applied to the third day's widgets.
        if(thirdDay != null){
            if(thirdDay.mealPlanActivityTypeReminderList != null) {
                for(int i=0; i<thirdDay.mealPlanActivityTypeReminderList.Count();i++){
                    MealPlanGoalReminderActivityModel rem = (MealPlanGoalReminderActivityModel) thirdDay.mealPlanActivityTypeReminderList.GetItem(i);
                    if(rem.ActivityTypeId == 1){
                        day3BreakfastTime.setVisibility(View.VISIBLE);
                        day3BreakfastTime.setText(rem.DateTime);
                        day3BreakfastSwitch.setChecked(true);
                    } else if(rem.ActivityTypeId == 3){
                        day3LunchTime.setVisibility(View.VISIBLE);
                        day3LunchTime.setText(rem.DateTime);
                        day3LunchSwitch.setChecked(true);
                    } else if(rem.ActivityTypeId == 5){
                        day3DinnerTime.setVisibility(View.VISIBLE);
                        day3DinnerTime.setText(rem.DateTime);
                        day3DinnerSwitch.setChecked(true);
                    }
                }
            }else {
                day3Switch.setChecked(false);
                day3Card.setVisibility(View.GONE);
            }
        } else {
            day3Switch.setChecked(false);
            day3Card.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces any activity given to the Context constructor with the activity the fragment is
        // actually attached to. This runs before onViewCreated, so bindViews sees the attached
        // host.
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to its
        // container itself.
        return inflater.inflate(R.layout.mealplan_goal_reminders_view, container, false);
    }

    @Override
    public void onDestroy() {
        // OnDestroy may return early without clearing controller, so controller is also cleared
        // here before the superclass runs.
        OnDestroy();
        controller = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The host must be a DsmActivity, or the cast below throws. It records this screen's name
        // on resume.
        super.onResume();
        ((DsmActivity) getActivity()).setCurrentScreen("GOAL_REMINDERS");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Widgets are looked up and the controller is started here, after the layout exists. So no
        // view method can be called before bindViews has run.
        bindViews(view);
    }

    private void bindViews(View view) {
        titleView = view.findViewById(R.id.reminder_title_view);
        descriptionView = view.findViewById(R.id.reminder_description_view);

        // The three day layouts hold children with the same ids. Every lookup below is therefore
        // made on its own day layout, because a lookup on the root view would return only the
        // first match.
        day1Layout = view.findViewById(R.id.mealplan_day1_rem_layout);
        day2Layout = view.findViewById(R.id.mealplan_day2_rem_layout);
        day3Layout = view.findViewById(R.id.mealplan_day3_rem_layout);

        day1Card = day1Layout.findViewById(R.id.mealplan_reminders_activity_layout);
        day2Card = day2Layout.findViewById(R.id.mealplan_reminders_activity_layout);
        day3Card = day3Layout.findViewById(R.id.mealplan_reminders_activity_layout);
        /// Day 1 initialization
        day1DateView = day1Layout.findViewById(R.id.mp_date_view);
        day1Switch = day1Layout.findViewById(R.id.day_switch);
        // The day switches are checked before any listener is attached, so this first state is not
        // reported to the controller.
        day1Switch.setChecked(true);
        day1BreakfastLabel = day1Layout.findViewById(R.id.breakfast_rem_tv);
        day1LunchLabel = day1Layout.findViewById(R.id.lunch_rem_tv);
        day1DinnerLabel = day1Layout.findViewById(R.id.dinner_rem_tv);
        day1BreakfastTime = day1Layout.findViewById(R.id.breakfast_rem_time);
        day1LunchTime = day1Layout.findViewById(R.id.lunch_rem_time);
        day1DinnerTime = day1Layout.findViewById(R.id.dinner_rem_time);

        day1BreakfastSwitch = day1Layout.findViewById(R.id.breakfast_rem_switch);
        day1LunchSwitch = day1Layout.findViewById(R.id.lunch_rem_switch);
        day1DinnerSwitch = day1Layout.findViewById(R.id.dinner_rem_switch);
        // setLabelFor links each text view to its switch, so accessibility services read the date
        // or meal name as that switch's label.
        day1DateView.setLabelFor(day1Switch.getId());
        day1BreakfastLabel.setLabelFor(day1BreakfastSwitch.getId());
        day1LunchLabel.setLabelFor(day1LunchSwitch.getId());
        day1DinnerLabel.setLabelFor(day1DinnerSwitch.getId());
        /// Day 2 initialization
        day2DateView = day2Layout.findViewById(R.id.mp_date_view);
        day2Switch = day2Layout.findViewById(R.id.day_switch);
        day2Switch.setChecked(true);
        day2BreakfastTime = day2Layout.findViewById(R.id.breakfast_rem_time);
        day2BreakfastLabel = day2Layout.findViewById(R.id.breakfast_rem_tv);
        day2LunchLabel = day2Layout.findViewById(R.id.lunch_rem_tv);
        day2DinnerLabel = day2Layout.findViewById(R.id.dinner_rem_tv);
        day2LunchTime = day2Layout.findViewById(R.id.lunch_rem_time);
        day2DinnerTime = day2Layout.findViewById(R.id.dinner_rem_time);

        day2BreakfastSwitch = day2Layout.findViewById(R.id.breakfast_rem_switch);
        day2LunchSwitch = day2Layout.findViewById(R.id.lunch_rem_switch);
        day2DinnerSwitch = day2Layout.findViewById(R.id.dinner_rem_switch);
        day2DateView.setLabelFor(day2Switch.getId());
        day2BreakfastLabel.setLabelFor(day2BreakfastSwitch.getId());
        day2LunchLabel.setLabelFor(day2LunchSwitch.getId());
        day2DinnerLabel.setLabelFor(day2DinnerSwitch.getId());

        /// Day 3 initialization
        day3DateView = day3Layout.findViewById(R.id.mp_date_view);
        day3Switch = day3Layout.findViewById(R.id.day_switch);
        day3Switch.setChecked(true);
        day3BreakfastTime = day3Layout.findViewById(R.id.breakfast_rem_time);
        day3BreakfastLabel = day3Layout.findViewById(R.id.breakfast_rem_tv);
        day3LunchLabel = day3Layout.findViewById(R.id.lunch_rem_tv);
        day3DinnerLabel = day3Layout.findViewById(R.id.dinner_rem_tv);
        day3LunchTime = day3Layout.findViewById(R.id.lunch_rem_time);
        day3DinnerTime = day3Layout.findViewById(R.id.dinner_rem_time);

        day3BreakfastSwitch = day3Layout.findViewById(R.id.breakfast_rem_switch);
        day3LunchSwitch = day3Layout.findViewById(R.id.lunch_rem_switch);
        day3DinnerSwitch = day3Layout.findViewById(R.id.dinner_rem_switch);
        day3DateView.setLabelFor(day3Switch.getId());
        day3BreakfastLabel.setLabelFor(day3BreakfastSwitch.getId());
        day3LunchLabel.setLabelFor(day3LunchSwitch.getId());
        day3DinnerLabel.setLabelFor(day3DinnerSwitch.getId());


        // Tapping a time text sends the request to the controller without the view.
        // ShowDateTimePicker is the view method that opens the picker and records the reminder.
        day1BreakfastTime.setOnClickListener(view1 -> onDay1BreakfastClick(view1));
        day1LunchTime.setOnClickListener(view1 -> onDay1LunchClick(view1));
        day1DinnerTime.setOnClickListener(view1 -> onDay1DinnerClick(view1));
        day2BreakfastTime.setOnClickListener(view1 -> onDay2BreakfastClick(view1));
        day2LunchTime.setOnClickListener(view1 -> onDay2LunchClick(view1));
        day2DinnerTime.setOnClickListener(view1 -> onDay2DinnerClick(view1));
        day3BreakfastTime.setOnClickListener(view1 -> onDay3BreakfastClick(view1));
        day3LunchTime.setOnClickListener(view1 -> onDay3LunchClick(view1));
        day3DinnerTime.setOnClickListener(view1 -> onDay3DinnerClick(view1));
        // Listeners are attached only after every widget is bound and set up. So every later
        // setChecked, by the user or by the controller's view calls, reaches the controller.
        day1Switch.setOnCheckedChangeListener((compoundButton, b) -> onDay1SwitchChanged(compoundButton, b));
        day2Switch.setOnCheckedChangeListener((compoundButton, b) -> onDay2SwitchChanged(compoundButton, b));
        day3Switch.setOnCheckedChangeListener((compoundButton, b) -> onDay3SwitchChanged(compoundButton, b));
        day1BreakfastSwitch.setOnCheckedChangeListener((compoundButton, b) -> onDay1BreakfastSwitchChanged(compoundButton, b));
        day1LunchSwitch.setOnCheckedChangeListener((compoundButton, b) -> onDay1LunchSwitchChanged(compoundButton, b));
        day1DinnerSwitch.setOnCheckedChangeListener((compoundButton, b) -> onDay1DinnerSwitchChanged(compoundButton, b));
        day2BreakfastSwitch.setOnCheckedChangeListener((compoundButton, b) -> onDay2BreakfastSwitchChanged(compoundButton, b));
        day2LunchSwitch.setOnCheckedChangeListener((compoundButton, b) -> onDay2LunchSwitchChanged(compoundButton, b));
        day2DinnerSwitch.setOnCheckedChangeListener((compoundButton, b) -> onDay2DinnerSwitchChanged(compoundButton, b));
        day3BreakfastSwitch.setOnCheckedChangeListener((compoundButton, b) -> onDay3BreakfastSwitchChanged(compoundButton, b));
        day3LunchSwitch.setOnCheckedChangeListener((compoundButton, b) -> onDay3LunchSwitchChanged(compoundButton, b));
        day3DinnerSwitch.setOnCheckedChangeListener((compoundButton, b) -> onDay3DinnerSwitchChanged(compoundButton, b));

        // The controller starts only after the exact-alarm check. If permission is missing, the
        // request goes through the host DsmActivity, and one of the two callbacks below decides
        // whether the normal or the denied setup runs.
        if (PermissionsUtils.hasScheduleExactAlarmsPermission(activity)) {
            controller.OnViewLoaded();
        } else {
            ((DsmActivity) getActivity()).canScheduleExactAlarms(new DsmActivity.AlarmPermissionListener() {
                @Override
                public void onPermissionDenied() {
                    // On refusal the controller is asked for the all-off layout, which reaches
                    // ShowDefaultReminderListOnPermissionDenied.
                    controller.ShowDefaultReminderListOnPermissionDenied();
                }

                @Override
                public void onPermissionGranted() {
                    controller.OnViewLoaded();
                }
            });
        }
    }

    private void onDay1SwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only turning a day on needs exact-alarm permission, so only a checked value goes through
        // the request. Turning off is reported at once.
        if(isChecked){
            ((DsmActivity) getActivity()).canScheduleExactAlarms(new DsmActivity.AlarmPermissionListener() {
                @Override
                public void onPermissionDenied() {
                    // On refusal the controller is told false first. Then the switch is turned
                    // back off, and because the state changes, its listener fires again, so the
                    // controller receives false a second time.
                    controller.OnDay1SwitchStateChanged(false);
                    day1Switch.setChecked(false);
                }

                @Override
                public void onPermissionGranted() {
                    // Grant reports true to the controller. Day 2 and day 3 pass isChecked
                    // instead, which is also true on this path.
                    controller.OnDay1SwitchStateChanged(true);
                }
            });
        } else {
            controller.OnDay1SwitchStateChanged(false);
        }
    }

    private void onDay2SwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        if(isChecked){
            ((DsmActivity) getActivity()).canScheduleExactAlarms(new DsmActivity.AlarmPermissionListener() {
                @Override
                public void onPermissionDenied() {
                    controller.OnDay2SwitchStateChanged(false);
                    day2Switch.setChecked(false);
                }

                @Override
                public void onPermissionGranted() {
                    // isChecked is captured from the enclosing call and is true here, because this
                    // listener is created only for a checked switch.
                    controller.OnDay2SwitchStateChanged(isChecked);
                }
            });
        } else {
            controller.OnDay2SwitchStateChanged(false);
        }
    }

    private void onDay3SwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        if(isChecked){
            ((DsmActivity) getActivity()).canScheduleExactAlarms(new DsmActivity.AlarmPermissionListener() {
                @Override
                public void onPermissionDenied() {
                    controller.OnDay3SwitchStateChanged(false);
                    day3Switch.setChecked(false);
                }

                @Override
                public void onPermissionGranted() {
                    controller.OnDay3SwitchStateChanged(isChecked);
                }
            });
        } else {
            controller.OnDay3SwitchStateChanged(false);
        }
    }

    private void onDay1BreakfastSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        // Meal switches need no permission step and pass their state straight through, including
        // changes made from code by the Show and Set methods.
        controller.OnDay1BreakfastSwitchStateChanged(isChecked);
    }

    private void onDay1LunchSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        controller.OnDay1LunchSwitchStateChanged(isChecked);
    }

    private void onDay1DinnerSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        controller.OnDay1DinnerSwitchStateChanged(isChecked);
    }

    private void onDay2BreakfastSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        controller.OnDay2BreakfastSwitchStateChanged(isChecked);
    }

    private void onDay2LunchSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        controller.OnDay2LunchSwitchStateChanged(isChecked);
    }

    private void onDay2DinnerSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        controller.OnDay2DinnerSwitchStateChanged(isChecked);
    }

    private void onDay3BreakfastSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        controller.OnDay3BreakfastSwitchStateChanged(isChecked);
    }

    private void onDay3LunchSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        controller.OnDay3LunchSwitchStateChanged(isChecked);
    }

    private void onDay3DinnerSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        controller.OnDay3DinnerSwitchStateChanged(isChecked);
    }

    private void onDay1BreakfastClick(View view) {
        // Each time tap names its day and meal only through which controller method it calls. The
        // view argument is not used.
        controller.OnDay1BreakfastDateClick();
    }

    private void onDay1LunchClick(View view) {
        controller.OnDay1LunchDateClick();
    }

    private void onDay1DinnerClick(View view) {
        controller.OnDay1DinnerDateClick();
    }

    private void onDay2BreakfastClick(View view) {
        controller.OnDay2BreakfastDateClick();
    }

    private void onDay2LunchClick(View view) {
        controller.OnDay2LunchDateClick();
    }

    private void onDay2DinnerClick(View view) {
        controller.OnDay2DinnerDateClick();
    }

    private void onDay3BreakfastClick(View view) {
        controller.OnDay3BreakfastDateClick();
    }

    private void onDay3LunchClick(View view) {
        controller.OnDay3LunchDateClick();
    }

    private void onDay3DinnerClick(View view) {
        controller.OnDay3DinnerDateClick();
    }

}
