/*
 * Shows a recheck countdown card as a themed LinearLayout. The view implements IWDBgHomeInterface
 * and passes itself to the WDRecheckTimerBgCardServiceImpl it builds. Clicks on the card are sent
 * to that service, and the interface setters update the countdown numbers, unit labels, the
 * recheck-now state and visibility. Showing or hiding the card is also reported to the
 * IWDSdkBgTimerInterface host. The view can schedule a wake-up broadcast to WakeUpApplication
 * through AlarmManager.
 */
package com.selritra.platform.android.ui.wdui.view;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selritra.android.core.DsmApplication;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.feedback.IBgRecheckTimer;
import com.selritra.mobile.diabetes.feedback.IBgRecheckTimerListener;
import com.selritra.mobile.diabetes.util.ThemingUtil;
import com.selritra.mobile.wdlibrary.wdcommon.wdinterface.IWDBgHomeInterface;
import com.selritra.mobile.wdlibrary.wdcommon.wdinterface.IWDSdkBgTimerInterface;
import com.selritra.mobile.wdlibrary.wdcommon.wdservice.WDRecheckTimerBgCardServiceImpl;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.feedback.BgRecheckTimer;
import com.selritra.platform.android.ui.recheck.WakeUpApplication;
import com.selritra.platform.android.util.PermissionsUtils;

public class WDRecheckTimerView extends LinearLayout implements IWDBgHomeInterface {
    TextView recheckLabel;
    LinearLayout recheckLayout;
    TextView timerHoursOrMinutesView;
    TextView timerSecondsOrMinutesView;
    TextView hoursOrMinutesLabel;
    TextView secondsOrMinutesLabel;
    private Context context;
    IWDSdkBgTimerInterface bgTimerInterface;

    public WDRecheckTimerView(Context context, IWDSdkBgTimerInterface bgTimerInterface) {
        super(context,null, ThemingUtil.GetStyle());
        // Applying the style to the theme with force set to true makes its attributes, such as
        // primaryThemeColor read in SetRecheckNow, resolve from that style.
        getContext().getTheme().applyStyle(ThemingUtil.GetStyle(),true);

        this.context = context;
        this.bgTimerInterface = bgTimerInterface;
        // initViews binds every child view that the setters below use, so it has to run before any
        // interface method is called.
        initViews();
    }

    private void initViews() {
        // Passing this as the root attaches the inflated children to this layout, so the
        // findViewById calls below search them.
        inflate(getContext(), R.layout.wd_sdk_recheck_timer_card, this);

        recheckLayout = findViewById(R.id.recheck_ll);
        recheckLabel = (TextView) findViewById(R.id.home_textview_for_recheck_your_bg_in_label);
        timerHoursOrMinutesView = (TextView) findViewById(R.id.home_and_elog_textview_for_recheck_time_mins_or_hours);
        hoursOrMinutesLabel = findViewById(R.id.home_and_elog_textview_for_mins_or_hours_label);
        timerSecondsOrMinutesView = (TextView) findViewById(R.id.home_and_elog_textview_for_recheck_time_seconds_or_mins);
        secondsOrMinutesLabel = findViewById(R.id.home_and_elog_textview_for_seconds_or_mins_label);

        // The service is given this view as its IWDBgHomeInterface, and taps on the card are
        // handed to it.
        WDRecheckTimerBgCardServiceImpl bgCardService = new WDRecheckTimerBgCardServiceImpl(this);
        recheckLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bgCardService.OnRecheckViewClick();
                }
      });
    }

    @Override
    public void CancelSystemAlaramIfAny() {

    }

    @Override
    public IBgRecheckTimer CraeteBgRecheckTimer(long recheckRemainingTimeInMillies, long recheckIntervalInMillies, IBgRecheckTimerListener bgRecheckTimerListener) {
        return new BgRecheckTimer(recheckRemainingTimeInMillies, recheckIntervalInMillies,bgRecheckTimerListener);

    }

    @Override
    public String GetClassName() {
        return null;
    }

    @Override
    public Presenter GetPresenter() {
        return null;
    }


    @Override
    public void OnDestroy() {

    }

    @Override
    public void ScheduleSystemAlaramToWakeUpApplicationForRecheck(long recheckRemainingTimeInMillies, long recheckIntervalInMillies) {
        // No alarm is scheduled, and nothing else happens, unless the exact-alarm permission is
        // granted.
        if(PermissionsUtils.hasScheduleExactAlarmsPermission(DsmApplication.getContext())) {
            Intent alarmIntent = new Intent(DsmApplication.getContext(), WakeUpApplication.class);
            // The extras carry both times to the WakeUpApplication receiver.
            alarmIntent.putExtra("WakeUpTimeInMillies", recheckRemainingTimeInMillies); // Pass any additional data
            alarmIntent.putExtra("WindowTimeInMillies", recheckIntervalInMillies); // Pass any additional data

            int requestCode = 54321; // Unique request code
            // Because the request code is fixed and FLAG_UPDATE_CURRENT is set, a later call
            // reuses the same PendingIntent and replaces its extras instead of adding a second
            // one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(DsmApplication.getContext(), requestCode, alarmIntent, PendingIntent.FLAG_IMMUTABLE|PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) DsmApplication.getContext().getSystemService(Context.ALARM_SERVICE);

            int alarmType = AlarmManager.RTC_WAKEUP;
            // With RTC_WAKEUP the trigger value is read as wall-clock time in epoch milliseconds
            // and wakes the device, and recheckRemainingTimeInMillies is passed directly as that
            // trigger.
            alarmManager.set(alarmType, recheckRemainingTimeInMillies, pendingIntent);
        }
    }

    @Override
    public void SetRecheckNow() {
        recheckLayout.setBackground(null);

        TypedValue typedValue = new TypedValue();
        // With resolveRefs set to true, typedValue.data holds the resolved colour value of the
        // theme attribute.
        getContext().getTheme().resolveAttribute(R.attr.primaryThemeColor, typedValue, true);
        int color = typedValue.data;
        recheckLayout.setBackgroundColor(color);

        // The label text is fixed here rather than read from resources.
        recheckLabel.setText("Recheck your Bg Now");

    }

    @Override
    public void SetRecheckTimerTime(String hoursAndMinutesOrMinutesAndSeconds, String minutesOrSeconds) {
        // The first string goes to the larger-unit field and the second to the smaller-unit field.
        // For example, "01" and "30" read as 1 hour 30 minutes or 1 minute 30 seconds, depending
        // on the unit labels set separately.
        timerHoursOrMinutesView.setText(hoursAndMinutesOrMinutesAndSeconds);
        timerSecondsOrMinutesView.setText(minutesOrSeconds);
    }

    @Override
    public void SetShowOrHide(boolean show) {
        // Visibility and the host stay in step: showing also adds the view through
        // bgTimerInterface, and hiding removes it.
        if (show) {
            recheckLayout.setVisibility(View.VISIBLE);
            bgTimerInterface.AddView();
        } else {
            recheckLayout.setVisibility(View.GONE);
            bgTimerInterface.RemoveView();
        }
    }

    @Override
    public void SetTimeUnitHourOrMinutes(String strText) {
        hoursOrMinutesLabel.setText(strText);
    }

    @Override
    public void SetTimeUnitMinutesOrSeconds(String strText) {
        secondsOrMinutesLabel.setText(strText);

    }

    @Override
    public void ShowHomeView() {
        // Showing the home view puts the card into the recheck-now state.
        SetRecheckNow();
    }


}
