package com.selritra.domain.diabetes.elog.feedback.messagefamily;

import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.IFeedBackMessageVisitor;

/**
 * Stops the idle (recheck) timer, then the visitor goes on with the next message.
 */
public class IdleTimerStopMessage extends FeedBackSequenceMessage
{
	public static final String CLASS_NAME = "IdleTimerStopMessage";

	public IdleTimerStopMessage()
	{
		super();
	}

	@Override
	public void Accept(IFeedBackMessageVisitor visitor)
	{
		((IDiabetesFeedBackMessageVisitor)visitor).VisitIdleTimerStopMessage(this);
	}

	@Override
	public String GetClassName()
	{
		return CLASS_NAME;
	}
}
