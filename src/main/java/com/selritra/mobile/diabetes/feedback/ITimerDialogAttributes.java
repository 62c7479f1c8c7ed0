package com.selritra.mobile.diabetes.feedback;

/**
 * Attributes of a feedback dialog that counts down.
 */
public interface ITimerDialogAttributes extends IDialogAttributes {

	long GetTimerDurationInSeconds();

	void SetTimerDuraionInSeconds(long timer);
}
