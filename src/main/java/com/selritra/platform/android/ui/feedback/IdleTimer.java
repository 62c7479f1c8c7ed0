/*
 * Adapts the countdown timer to the idle-timer interface. Start and stop map to start and cancel,
 * and finish and tick events are forwarded to the single listener. The listener must be set before
 * starting, because both callbacks call it without a null check.
 */
package com.selritra.platform.android.ui.feedback;

import com.selritra.android.core.utils.CountDownTimer;
import com.selritra.mobile.diabetes.feedback.IIdleTimer;
import com.selritra.mobile.diabetes.feedback.IIdleTimerListener;

public class IdleTimer extends CountDownTimer implements IIdleTimer {

	private IIdleTimerListener idleTimerListener;

	public IdleTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	@Override
	public String GetClassName() {
		return getClass().getSimpleName();
	}

	@Override
	public void SetIdleTimerListener(IIdleTimerListener pIdleTimerListener) {
		this.idleTimerListener = pIdleTimerListener;
	}

	@Override
	public void StartIdleTimer() {
		this.start();
	}

	@Override
	public void StopIdleTimer() {
		this.cancel();
	}

	@Override
	public void onFinish() {
		// Throws if no listener was set; FeedbackVisitor always sets itself before calling
		// StartIdleTimer.
		this.idleTimerListener.OnIdleTimerFinish();
	}

	@Override
	public void onTick(long milliSeconds) {
		this.idleTimerListener.OnIdleTimerTickInMillies(milliSeconds);
	}

}
