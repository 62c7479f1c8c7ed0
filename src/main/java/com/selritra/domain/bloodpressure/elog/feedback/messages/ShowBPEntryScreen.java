/*
 * Carries no data. Accept dispatches to the visitor's VisitShowBPEntryScreen, and GetClassName
 * returns the fixed name.
 */
package com.selritra.domain.bloodpressure.elog.feedback.messages;

import com.selritra.domain.core.elog.feedback.messagefamily.IFeedBackMessageVisitor;
import com.selritra.domain.core.elog.feedback.messagefamily.NavigationalMessage;

/**
 * Navigational message: the visitor goes back to the blood pressure entry screen.
 */
public class ShowBPEntryScreen extends NavigationalMessage
{
	public static final String CLASS_NAME = "ShowBPEntryScreen";

	public ShowBPEntryScreen()
	{
		super();
	}

	/**
	 * The visitor is cast to IBPFeedBackMessageVisitor, so passing a visitor without that
	 * interface throws ClassCastException.
	 */
	@Override
	public void Accept(IFeedBackMessageVisitor visitor)
	{
		((IBPFeedBackMessageVisitor)visitor).VisitShowBPEntryScreen(this);
	}

	@Override
	public String GetClassName()
	{
		return CLASS_NAME;
	}
}
