/*
 * Carries no data. Accept dispatches to the visitor's VisitShowActivityEntryScreen, and
 * GetClassName returns the fixed name.
 */
package com.selritra.domain.activity.feedback.messages;

import com.selritra.domain.core.elog.feedback.messagefamily.IFeedBackMessageVisitor;
import com.selritra.domain.core.elog.feedback.messagefamily.NavigationalMessage;

/**
 * Navigational message: the visitor goes back to the activity entry screen.
 */
public class ShowActivityEntryScreen extends NavigationalMessage
{
	public static final String CLASS_NAME = "ShowActivityEntryScreen";

	public ShowActivityEntryScreen()
	{
		super();
	}

	/**
	 * The visitor is cast to IActivityFeedbackMessageVisitor, so passing a visitor without that
	 * interface throws ClassCastException.
	 */
	@Override
	public void Accept(IFeedBackMessageVisitor visitor)
	{
		((IActivityFeedbackMessageVisitor)visitor).VisitShowActivityEntryScreen(this);
	}

	@Override
	public String GetClassName()
	{
		return CLASS_NAME;
	}
}
