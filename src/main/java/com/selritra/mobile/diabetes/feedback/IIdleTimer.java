package com.selritra.mobile.diabetes.feedback;

import com.selritra.framework.IWDObject;

/**
 * Count-down of the time a feedback screen may stay idle.
 */
public interface IIdleTimer extends IWDObject {

	void SetIdleTimerListener(IIdleTimerListener pIdleTimerListener);

	void StartIdleTimer();

	void StopIdleTimer();
}
