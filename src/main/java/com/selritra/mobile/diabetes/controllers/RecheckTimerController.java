/*
 * Drives a countdown view until a blood glucose recheck is due, and schedules a system alarm for
 * that moment. When the view loads, the target time is fixed once as now plus the recheck delay.
 * Then a platform timer is started that calls back once a second. On each tick the remaining time
 * is formatted as minutes:seconds, or as hours:minutes from one hour on. Once the target has
 * passed, the timer is stopped and the home view is shown. Stopping or destroying the controller
 * halts the timer and cancels the pending alarm.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.feedback.IBgRecheckTimer;
import com.selritra.mobile.diabetes.feedback.IBgRecheckTimerListener;
import com.selritra.mobile.diabetes.views.IRecheckTimerView;

/**
 * Registered as the timer's listener in StartTimers, so OnBgTimerTick and OnBgRecheckTimerFinish
 * arrive through IBgRecheckTimerListener.
 */
public class RecheckTimerController extends Presenter implements IBgRecheckTimerListener {
	
	public static final String TAG = "RecheckTimerController";
	private IRecheckTimerView recheckTimerView;
	private IResourceProvider resourceProvider;
	/**
	 * Total delay before the recheck; it sets the target time and the length of the platform
	 * timer.
	 */
	private long recheckDelayInMillis;
	
	/**
	 * Passed unchanged to the view when the wake-up alarm is scheduled.
	 */
	protected long mRecheckWindowTimeInMillies;
	/**
	 * Absolute recheck deadline; it stays null until PrepareRecheckDateTime runs and is cleared
	 * again in OnDestroy.
	 */
	protected IDateTime mRecheckDateTime;
	protected IBgRecheckTimer mBgRecheckTimer;
	protected BloodGlucose mParentRecheckEntry;
	/**
	 * These two flags make the unit labels get set once per display mode rather than on every
	 * tick; OnViewUpdate clears only the hour/minute one.
	 */
	protected boolean mSkipHourMinsLabelSet;
	protected boolean mSkipMinSecondsLabelSet;
	protected boolean mAreTimersStopped;
	
	public RecheckTimerController(IRecheckTimerView view, long recheckDelayInMillis, long recheckWindowTimeInMillies, BloodGlucose parentRecheckEntry) {
		super(view);
		recheckTimerView = view;
		// Init runs before the resource provider is fetched and only stores values; no timer
		// starts until OnViewLoaded.
		Init(recheckDelayInMillis, recheckWindowTimeInMillies, parentRecheckEntry);
		this.resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
	}

	public boolean AreTimersStopped() {
		return mAreTimersStopped;
	}

	public String GetClassName() {
		return TAG;
	}
	
	public BloodGlucose GetParentRecheckEntry() {
		return mParentRecheckEntry;
	}
	
	protected void Init(long recheckDelayInMillis, long recheckWindowTimeInMillies, BloodGlucose parentRecheckEntry) {
		mParentRecheckEntry = parentRecheckEntry;
		this.recheckDelayInMillis = recheckDelayInMillis;
		mRecheckWindowTimeInMillies = recheckWindowTimeInMillies;
	}

	/**
	 * Needs mRecheckDateTime and mMobilePlatformFactory to be set, which PrepareRecheckDateTime
	 * does before StartTimers reaches here.
	 */
	protected void LaunchSystemAlaramForRecheck()
	{
		IDateTime dateTime = mMobilePlatformFactory.CreateDateTime();
		long currentTimeinmilis = dateTime.GetTimeInMilliseconds();
		long recheckTimeinmilis = mRecheckDateTime.GetTimeInMilliseconds();
		long delayTime = recheckTimeinmilis - currentTimeinmilis;
		// A deadline that is now or already past schedules no alarm, since the tick handler will
		// finish the countdown anyway.
		if(delayTime <= 0)
			return;
		// Works out to the recheck time itself, for example now 1,000 plus delay 600,000 gives
		// 601,000.
		long recheckAlarmTimeInMillis = currentTimeinmilis + delayTime;		
		recheckTimerView.ScheduleSystemAlaramToWakeUpApplicationForRecheck(recheckAlarmTimeInMillis,  mRecheckWindowTimeInMillies);
	}
	
	/* (non-Javadoc)
	 * @see com.selritra.mobile.diabetes.feedback.IBgRecheckTimerListener#OnBgRecheckTimerFinish()
	 */
	public void OnBgRecheckTimerFinish() {
		// Called from the tick handler once the deadline has passed, as well as by the timer
		// itself.
		mBgRecheckTimer.StopBgRecheckTimer();
		recheckTimerView.ShowHomeView();
	}
	
	/* (non-Javadoc)
	 * @see com.selritra.mobile.diabetes.feedback.IBgRecheckTimerListener#OnBgTimerTick()
	 */
	public void OnBgTimerTick() {
		IDateTime dateTime = mMobilePlatformFactory.CreateDateTime();
		long recheckTimeinmilis = mRecheckDateTime.GetTimeInMilliseconds();
		long currentTimeinmilis = dateTime.GetTimeInMilliseconds();
		long diffTimeinmilis = recheckTimeinmilis - currentTimeinmilis;
		
		// Integer division truncates toward zero, so -999 ms becomes 0 seconds and the countdown
		// finishes only once the deadline is at least a full second past.
		int remainingTimeinseconds = (int)(diffTimeinmilis/(1000));
		if(remainingTimeinseconds < 0)
		{
			OnBgRecheckTimerFinish();
		}
		else 
		{
			UpdateRecheckTimerView(remainingTimeinseconds);
		}	
	}

	public void OnCreate() {
		super.OnCreate();
	}
	
	/**
	 * Timer and alarm are stopped before the references they use are nulled.
	 */
	public void OnDestroy() {
		StopCurrentTimerIfAny();
		
		recheckTimerView= null;
		mBgRecheckTimer= null;
		resourceProvider= null;
		mRecheckDateTime= null;
		mParentRecheckEntry= null;
		
		super.OnDestroy();
	}
	
	public void OnViewExit() {
		mBgRecheckTimer.StopBgRecheckTimer();
	}

	public void OnViewLoaded() {
		// Computes the deadline only when none exists yet, so reloading the view keeps the
		// original target rather than pushing it later.
		PrepareRecheckDateTime(recheckDelayInMillis);
		StartTimers();
	}

	public void OnViewUpdate() {
		String minuteLabel = resourceProvider.GetString("HomeRecheckView_RECHECK_YOUR_BG_MINUTE_LABEL");
		String secondsLabel = resourceProvider.GetString("HomeRecheckView_RECHECK_YOUR_BG_SECOND_LABEL");
		
		recheckTimerView.SetTimeUnitHourOrMinutes(minuteLabel);
		recheckTimerView.SetTimeUnitMinutesOrSeconds(secondsLabel);	
		// Lets the next tick of an hour or more switch the labels back to hours and minutes.
		mSkipHourMinsLabelSet = false;
	}

	protected void PrepareRecheckDateTime(long rechecksaveddelaywindowinmilies)
	{
		if(mRecheckDateTime == null)
		{
			// Sets the shared factory that LaunchSystemAlaramForRecheck and OnBgTimerTick use
			// later.
			mMobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
			IDateTime dateTime = mMobilePlatformFactory.CreateDateTime();
			long currentinmilis = dateTime.GetTimeInMilliseconds();
			currentinmilis = currentinmilis + rechecksaveddelaywindowinmilies;
			mRecheckDateTime = mMobilePlatformFactory.CreateDateTime(currentinmilis);
		}
	}
	
	/**
	 * Zero-pads each value below 10 to two digits; for example 7 and 5 become "07" and "05", while
	 * 12 stays "12".
	 */
	private void updateTimeLabels(int hhOrMM, int mmOrSS) {

		IMutableString mutableString = mMobilePlatformFactory.CreateMutableString();
		String hhorMMString = "";
		String mmorSSString = "";
		
		if (hhOrMM < 10)
			mutableString.AppendString("0").AppendInt(hhOrMM);
		else
			mutableString.AppendInt(hhOrMM);

		hhorMMString = mutableString.ReturnString();
		// The same builder is reused for the second value, so it has to be emptied first.
		mutableString.SetMutableString("");

		if (mmOrSS < 10)
			mutableString.AppendString("0").AppendInt(mmOrSS);
		else
			mutableString.AppendInt(mmOrSS);

		mmorSSString = mutableString.ReturnString();
		recheckTimerView.SetRecheckTimerTime(hhorMMString, mmorSSString);
	}
	
	public void SetView(IView view) {
		super.SetView(view);
		// Keeps the typed view reference in step with the base presenter; a view that is not an
		// IRecheckTimerView fails the cast.
		recheckTimerView = (IRecheckTimerView)view;
	}

	public void StartTimers() {	
		mAreTimersStopped = false;
		// The timer runs for the full configured delay and ticks every 1000 ms, with this
		// controller as the listener.
		mBgRecheckTimer = recheckTimerView.CraeteBgRecheckTimer(recheckDelayInMillis, 1000L, this);
		mBgRecheckTimer.StartBgRecheckTimer();
		// Start a system alaram to wake up the application for recheck.
		LaunchSystemAlaramForRecheck();
	}
	
	/**
	 * Either existing reference marks the timers stopped, so a controller with only a view still
	 * counts as stopped after the alarm is cancelled.
	 */
	public void StopCurrentTimerIfAny() {
		if(mBgRecheckTimer != null)
		{
			mAreTimersStopped = true;
			mBgRecheckTimer.StopBgRecheckTimer();
		}
		if(recheckTimerView != null)
		{
			mAreTimersStopped = true;
			recheckTimerView.CancelSystemAlaramIfAny();
		}
	}
	
	protected void UpdateRecheckTimerView(int remainingtimeinseconds)
	{
		// Fetched again on every tick, so labels still resolve after OnDestroy has nulled the
		// field.
		resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		
		int hhOrMM = 0;
		int mmOrSS = 0;

		if (null != recheckTimerView) {

			// Example: 125 seconds gives 2 and 5, shown as "02:05" with minute and second labels.
			hhOrMM = remainingtimeinseconds / 60;
			mmOrSS = remainingtimeinseconds % 60;
			int hh = 0;
			// From one hour on, show hours and minutes instead of minutes and seconds.
			if (hhOrMM > 59) {
				// Example: 3725 seconds gives 62 minutes, which becomes 1 hour and 2 minutes,
				// shown as "01:02" with hour and minute labels.
				hh = hhOrMM / 60;
				mmOrSS = hhOrMM % 60;
				hhOrMM = hh;
			}
			updateTimeLabels(hhOrMM, mmOrSS);			
			if (!mSkipHourMinsLabelSet && hh > 0) {
				recheckTimerView.SetTimeUnitHourOrMinutes(resourceProvider.GetString("global_label_HOURS_SHORT"));
				recheckTimerView.SetTimeUnitMinutesOrSeconds(resourceProvider.GetString("HomeRecheckView_RECHECK_YOUR_BG_MINUTE_LABEL"));
				mSkipHourMinsLabelSet = true;
			}

			if (!mSkipMinSecondsLabelSet && hh <= 0) {
				recheckTimerView.SetTimeUnitHourOrMinutes(resourceProvider.GetString("HomeRecheckView_RECHECK_YOUR_BG_MINUTE_LABEL"));
				recheckTimerView.SetTimeUnitMinutesOrSeconds(resourceProvider.GetString("HomeRecheckView_RECHECK_YOUR_BG_SECOND_LABEL"));
				mSkipMinSecondsLabelSet = true;
			}
		}
	}
}
