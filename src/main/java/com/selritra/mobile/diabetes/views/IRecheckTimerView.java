/*
 * Declares the BG recheck timer screen: the view builds the IBgRecheckTimer and can schedule or
 * cancel a system alarm that wakes the application for the recheck.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IBgRecheckTimer;
import com.selritra.mobile.diabetes.feedback.IBgRecheckTimerListener;

/**
 * View of RecheckTimerController.
 */
public interface IRecheckTimerView extends IView {
	void CancelSystemAlaramIfAny();
	/**
	 * The timer is built from a duration, a delay before data reads are re-enabled, and a
	 * listener, all times in milliseconds.
	 */
	IBgRecheckTimer CraeteBgRecheckTimer(long durationInMillis, long dataReadReenableDelayInMillis, IBgRecheckTimerListener listener);
	void ScheduleSystemAlaramToWakeUpApplicationForRecheck(long durationInMilliSecond, long wakeUpTimeInMillies);
	/**
	 * Time arrives as two strings whose units are set separately, as hours and minutes or as
	 * minutes and seconds.
	 */
	void SetRecheckTimerTime(String time_hour_or_minte, String time_minute_or_second);
	void SetTimeUnitHourOrMinutes(String lable);
	void SetTimeUnitMinutesOrSeconds(String lable);
	void ShowHomeView();
}
