/*
 * Builds the recheck card from its layout, makes itself the view of a new
 * HomeRecheckTimerController, and then hands itself to the task list controller. From then on the
 * presenter drives the card. It creates the countdown through CraeteBgRecheckTimer, pushes digits
 * and unit labels through the setters, and switches between the countdown layout and the
 * recheck-now label. It also asks for a system alarm that wakes the app when the recheck time
 * comes. OnDestroy stops any running timer before destroying the presenter, then drops the
 * presenter and application references.
 */
package com.selritra.platform.android.ui.home;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selritra.android.core.DsmApplication;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.HomeRecheckTimerController;
import com.selritra.mobile.diabetes.controllers.HomeTaskListController;
import com.selritra.mobile.diabetes.feedback.IBgRecheckTimer;
import com.selritra.mobile.diabetes.feedback.IBgRecheckTimerListener;
import com.selritra.mobile.diabetes.views.IHomeRecheckView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.feedback.BgRecheckTimer;
import com.selritra.platform.android.ui.recheck.WakeUpApplication;
import com.selritra.platform.android.util.PermissionsUtils;

/**
 * RelativeLayout card that serves as the view for HomeRecheckTimerController: the countdown to the
 * next blood glucose recheck, then "recheck now" while the window is open. The task list
 * controller attaches the card and starts the timer through OnAddRecheckCardComplete.
 */
public class HomeRecheckFragment extends android.widget.RelativeLayout implements IHomeRecheckView {

    // Request code and component must match between scheduling and cancelling the wake-up.
    private static final int RECHECK_ALARM_REQUEST_CODE = 54321;

    private DsmApplication app;
    /**
     * Presenter created in the constructor; null after OnDestroy, which is why OnDestroy checks it
     * before use.
     */
    private HomeRecheckTimerController controller;
    private TextView recheckNowLabel;
    /**
     * Parent of the "recheck your BG in" label and the countdown digits, so hiding it hides the
     * whole countdown and not just the label.
     */
    private View recheckYourBgInLayout;
    private TextView recheckYourBgInLabel;
    /**
     * The left and right digit fields show either hours and minutes or minutes and seconds; the
     * matching unit labels below say which.
     */
    private TextView timeHoursOrMinutes;
    private TextView timeMinutesOrSeconds;
    private TextView hoursOrMinutesLabel;
    private TextView minutesOrSecondsLabel;

    public HomeRecheckFragment(Context context, HomeTaskListController taskListController) {
        super(context);
        this.app = DsmApplication.getInstance();
        // Inflated with no root and then added as a child, so the layout sits inside this
        // RelativeLayout.
        View view = View.inflate(context, R.layout.home_task_recheck_view, null);
        this.recheckNowLabel = view.findViewById(R.id.home_textview_for_recheck_now_label);
        this.recheckYourBgInLayout = view.findViewById(R.id.home_recheck_your_bg_in_layout);
        this.recheckYourBgInLabel = view.findViewById(R.id.home_textview_for_recheck_your_bg_in_label);
        this.timeHoursOrMinutes = view.findViewById(R.id.home_and_elog_textview_for_recheck_time_mins_or_hours);
        this.hoursOrMinutesLabel = view.findViewById(R.id.home_and_elog_textview_for_mins_or_hours_label);
        this.timeMinutesOrSeconds = view.findViewById(R.id.home_and_elog_textview_for_recheck_time_seconds_or_mins);
        this.minutesOrSecondsLabel = view.findViewById(R.id.home_and_elog_textview_for_seconds_or_mins_label);
        addView(view);
        // Created only after every view field is found, so any setter the presenter calls back
        // into has its target ready.
        this.controller = new HomeRecheckTimerController(this);
        // The timer's finish reports to the home presenter's task list.
        this.controller.SetParentPresenter(this.app.getController("HomeController"));
        // Runs last, so the task list receives a card whose presenter and views are fully set up.
        taskListController.OnAddRecheckCardComplete(this);
    }

    @Override
    public BaseController GetBaseController() {
        // Looks up the shared base presenter in the application's registry under the simple class
        // name "BaseController".
        return (BaseController) this.app.getController(BaseController.class.getSimpleName());
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        return this.controller;
    }

    @Override
    public void OnDestroy() {
        if (this.controller != null) {
            // The timer is stopped before the presenter is destroyed, so no tick can reach the
            // presenter while it is torn down.
            this.controller.StopCurrentTimerIfAny();
            this.controller.OnDestroy();
        }
        this.controller = null;
        this.app = null;
    }

    @Override
    public void HideRecheckNowLabel() {
        this.recheckNowLabel.setVisibility(View.GONE);
    }

    @Override
    public void HideRecheckYourBgInLabel() {
        // Hides the whole countdown layout, not only its label.
        this.recheckYourBgInLayout.setVisibility(View.GONE);
    }

    @Override
    public void SetRecheckNowLabel(String label) {
        this.recheckNowLabel.setText(label);
    }

    @Override
    public void SetRecheckYourBgInLabel(String label) {
        this.recheckYourBgInLabel.setText(label);
    }

    @Override
    public void ShowRecheckNowLabel() {
        this.recheckNowLabel.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowRecheckYourBgInLabel() {
        this.recheckYourBgInLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void CancelSystemAlaramIfAny() {
        Context context = DsmApplication.getContext();
        // Without the exact-alarm permission nothing was scheduled by this card, so there is
        // nothing to cancel.
        if (PermissionsUtils.hasScheduleExactAlarmsPermission(context)) {
            Intent intent = new Intent(context, WakeUpApplication.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, RECHECK_ALARM_REQUEST_CODE, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
        }
    }

    @Override
    public IBgRecheckTimer CraeteBgRecheckTimer(long durationInMillis, long dataReadReenableDelayInMillis, IBgRecheckTimerListener listener) {
        // The presenter sees only the IBgRecheckTimer interface; the Android timer class stays on
        // this side.
        return new BgRecheckTimer(durationInMillis, dataReadReenableDelayInMillis, listener);
    }

    /**
     * The first argument is the absolute wall-clock time the alarm fires at.
     */
    @Override
    public void ScheduleSystemAlaramToWakeUpApplicationForRecheck(long durationInMilliSecond, long wakeUpTimeInMillies) {
        Context context = DsmApplication.getContext();
        // Without the exact-alarm permission no alarm is set and the call does nothing.
        if (PermissionsUtils.hasScheduleExactAlarmsPermission(context)) {
            Intent intent = new Intent(context, WakeUpApplication.class);
            // The extra named "WakeUpTimeInMillies" carries the first argument, the same time the
            // alarm is set for; "WindowTimeInMillies" carries the second.
            intent.putExtra("WakeUpTimeInMillies", durationInMilliSecond);
            intent.putExtra("WindowTimeInMillies", wakeUpTimeInMillies);
            // FLAG_UPDATE_CURRENT with the shared request code reuses a matching PendingIntent and
            // refreshes its extras. Because AlarmManager replaces an alarm with an equal
            // PendingIntent, a reschedule moves the alarm rather than adding another.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, RECHECK_ALARM_REQUEST_CODE, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
                    .set(AlarmManager.RTC_WAKEUP, durationInMilliSecond, pendingIntent);
        }
    }

    @Override
    public void SetRecheckTimerTime(String timeHourOrMinute, String timeMinuteOrSecond) {
        // Both digit fields are set together; the unit labels are set by separate calls and must
        // agree with them.
        this.timeHoursOrMinutes.setText(timeHourOrMinute);
        this.timeMinutesOrSeconds.setText(timeMinuteOrSecond);
    }

    @Override
    public void SetTimeUnitHourOrMinutes(String label) {
        this.hoursOrMinutesLabel.setText(label);
    }

    @Override
    public void SetTimeUnitMinutesOrSeconds(String label) {
        this.minutesOrSecondsLabel.setText(label);
    }

    /**
     * The card already sits on the home screen, so there is nothing to navigate to.
     */
    @Override
    public void ShowHomeView() {
    }
}
