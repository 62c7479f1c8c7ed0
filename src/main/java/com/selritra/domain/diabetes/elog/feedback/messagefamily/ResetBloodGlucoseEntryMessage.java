package com.selritra.domain.diabetes.elog.feedback.messagefamily;

import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.IFeedBackMessageVisitor;

/**
 * Clears the blood glucose value of the entry being made, then the visitor goes on with the next message.
 */
public class ResetBloodGlucoseEntryMessage extends FeedBackSequenceMessage
{
	public static final String CLASS_NAME = "ResetBloodGlucoseEntryMessage";

	public ResetBloodGlucoseEntryMessage()
	{
		super();
	}

	@Override
	public void Accept(IFeedBackMessageVisitor visitor)
	{
		((IDiabetesFeedBackMessageVisitor)visitor).VisitResetBloodGlucoseEntryMessage(this);
	}

	@Override
	public String GetClassName()
	{
		return CLASS_NAME;
	}
}
