package com.selritra.mobile.diabetes.feedback;

import com.selritra.framework.IWDObject;

/**
 * Count-down until a blood glucose recheck; it reports to its listener every tick and at the end.
 */
public interface IBgRecheckTimer extends IWDObject {

	void SetBgRecheckTimerListener(IBgRecheckTimerListener aBgRecheckTimerListener);

	void StartBgRecheckTimer();

	void StopBgRecheckTimer();
}
