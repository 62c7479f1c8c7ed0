package com.selritra.platform.android.ui.feedback;

import com.selritra.android.core.utils.CountDownTimer;
import com.selritra.mobile.diabetes.feedback.IBgRecheckTimer;
import com.selritra.mobile.diabetes.feedback.IBgRecheckTimerListener;

/**
 * class BgRecheckTimer implements IBgRecheckTimer interface
 * and extends CountDownTimer.
 */
public class BgRecheckTimer extends CountDownTimer implements IBgRecheckTimer {

	//////////////////////////////////////////////////////////////////////////
	// Private Fields
	//////////////////////////////////////////////////////////////////////////
	private IBgRecheckTimerListener bgRecheckTimerListener;
	
	/*******************************************************************
	 * BgRecheckTimer Constructor 
	 * @param aMillisInFuture
	 * @param aCountDownInterval
	 * @param aBgRecheckTimerListener
	 */
	public BgRecheckTimer(long aMillisInFuture, long aCountDownInterval, IBgRecheckTimerListener aBgRecheckTimerListener) {
		// The base CountDownTimer does the timing. This class only forwards its callbacks.
		super(aMillisInFuture, aCountDownInterval);
		// The listener must be non-null before the timer starts, because onTick and onFinish call
		// it without a check.
		SetBgRecheckTimerListener(aBgRecheckTimerListener);
	}

	/*******************************************************************
	 * @return const string defining the class name (non-Javadoc)
	 * @see com.selritra.mobile.diabetes.feedback.IBgRecheckTimer#GetClassName()
	 */
	@Override
	public String GetClassName() {
		// This is the runtime class name, so a subclass reports its own name.
		return getClass().getSimpleName();
	}
	
	/*******************************************************************
	 *  SetBgRecheckTimerListener method, sets the listener notified by the timer.
	 * (non-Javadoc)
	 * @see com.selritra.mobile.diabetes.feedback.IBgRecheckTimer#
	 * SetBgRecheckTimerListener(com.selritra.mobile.
	 * diabetes.feedback.IBgRecheckTimerListener)
	 */
	@Override
	public void SetBgRecheckTimerListener(IBgRecheckTimerListener aBgRecheckTimerListener) {
		// The listener can be swapped while the timer runs. The next callback goes to the new one.
		bgRecheckTimerListener = aBgRecheckTimerListener;
	}
	
	/*******************************************************************
	 * StartBgRecheckTimer() method, starts the timer for recheck BG.
	 * (non-Javadoc)
	 * @see com.selritra.mobile.diabetes.feedback.IBgRecheckTimer#StartBgRecheckTimer()
	 */
	@Override
	public void StartBgRecheckTimer() {
		start();
	}
	
	/*******************************************************************
	 * StopBgRecheckTimer() method, stops the BG recheck timer.
	 * (non-Javadoc)
	 * @see com.selritra.mobile.diabetes.feedback.IBgRecheckTimer#StopBgRecheckTimer()
	 */
	@Override
	public void StopBgRecheckTimer() {
		cancel();
	}
	
	/*******************************************************************
	 * onFinish method, called when BG recheck timer countdown finishes
	 */
	@Override
	public void onFinish() {
		bgRecheckTimerListener.OnBgRecheckTimerFinish();
	}

	/*******************************************************************
	 * onTick method, called on every count down interval.
	 */
	@Override
	public void onTick(long aMillisUntilFinished) {
		// aMillisUntilFinished is dropped, so the listener learns only that a tick happened and
		// must track the remaining time itself.
		bgRecheckTimerListener.OnBgTimerTick();
	}
}
