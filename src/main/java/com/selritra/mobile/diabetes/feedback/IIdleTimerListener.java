package com.selritra.mobile.diabetes.feedback;

/**
 * Receives the ticks and the end of an IIdleTimer.
 */
public interface IIdleTimerListener {

	void OnIdleTimerFinish();

	void OnIdleTimerTickInMillies(long milliSeconds);
}
