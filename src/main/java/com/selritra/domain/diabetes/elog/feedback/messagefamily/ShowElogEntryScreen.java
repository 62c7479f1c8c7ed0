/*
 * Double dispatch for one diabetes feedback message: Accept routes the message to its own visit
 * method on the visitor, and GetClassName reports the fixed name below.
 */
package com.selritra.domain.diabetes.elog.feedback.messagefamily;

import com.selritra.domain.core.elog.feedback.messagefamily.NavigationalMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.IFeedBackMessageVisitor;

/**
 * Navigational message: the visitor opens the entry screen again.
 */
public class ShowElogEntryScreen extends NavigationalMessage
{
	/**
	 * The name GetClassName returns, the same as the simple class name.
	 */
	public static final String CLASS_NAME = "ShowElogEntryScreen";

	public ShowElogEntryScreen()
	{
		super();
	}

	/**
	 * The visitor must implement IDiabetesFeedBackMessageVisitor; any other visitor makes this
	 * cast throw ClassCastException.
	 */
	@Override
	public void Accept(IFeedBackMessageVisitor visitor)
	{
		((IDiabetesFeedBackMessageVisitor)visitor).VisitShowElogEntryScreen(this);
	}

	@Override
	public String GetClassName()
	{
		return CLASS_NAME;
	}
}
