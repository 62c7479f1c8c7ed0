package com.selritra.domain.activity.feedback.messages;

import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.IFeedBackMessageVisitor;

/**
 * Sequence message whose description id keys the activity feedback content shown in a dialog.
 */
public class ActivityFeedbackMessage extends FeedBackSequenceMessage
{
	public static final String CLASS_NAME = "ActivityFeedbackMessage";

	public ActivityFeedbackMessage()
	{
		super();
	}

	@Override
	public void Accept(IFeedBackMessageVisitor visitor)
	{
		((IActivityFeedbackMessageVisitor)visitor).VisitFeedbackScreen(this);
	}

	@Override
	public String GetClassName()
	{
		return CLASS_NAME;
	}
}
