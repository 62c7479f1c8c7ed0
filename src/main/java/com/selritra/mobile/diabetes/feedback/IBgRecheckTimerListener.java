package com.selritra.mobile.diabetes.feedback;

/**
 * Receives the ticks and the end of an IBgRecheckTimer.
 */
public interface IBgRecheckTimerListener {

	void OnBgRecheckTimerFinish();

	void OnBgTimerTick();
}
