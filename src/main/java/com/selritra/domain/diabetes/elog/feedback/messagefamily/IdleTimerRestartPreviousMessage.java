package com.selritra.domain.diabetes.elog.feedback.messagefamily;

import com.selritra.domain.core.elog.feedback.messagefamily.IFeedBackMessageVisitor;

/**
 * Timer message that restarts the idle timer and then shows its previous message again. Its
 * duration is kept in the base class.
 */
public class IdleTimerRestartPreviousMessage extends TimerMessage {

	public static final String CLASS_NAME = "IdleTimerRestartPreviousMessage";

	public IdleTimerRestartPreviousMessage(int seconds) {
		super(seconds);
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

	@Override
	public void Accept(IFeedBackMessageVisitor visitor) {
		((IDiabetesFeedBackMessageVisitor)visitor).VisitIdleTimerRestartPreviousMessage(this);
	}
}
