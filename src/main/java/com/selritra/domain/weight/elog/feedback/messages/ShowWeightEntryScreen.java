/*
 * Double dispatch for one weight feedback message: Accept sends the message to its matching visit
 * method, and GetClassName reports the fixed name held in CLASS_NAME.
 */
package com.selritra.domain.weight.elog.feedback.messages;

import com.selritra.domain.core.elog.feedback.messagefamily.IFeedBackMessageVisitor;
import com.selritra.domain.core.elog.feedback.messagefamily.NavigationalMessage;

/**
 * Navigational message: the visitor goes back to the weight entry screen.
 */
public class ShowWeightEntryScreen extends NavigationalMessage
{
	/**
	 * The name GetClassName returns, the same as the simple class name.
	 */
	public static final String CLASS_NAME = "ShowWeightEntryScreen";

	public ShowWeightEntryScreen()
	{
		super();
	}

	/**
	 * The visitor must implement IWeightFeedbackMessageVisitor; any other visitor makes this cast
	 * throw ClassCastException.
	 */
	@Override
	public void Accept(IFeedBackMessageVisitor visitor)
	{
		((IWeightFeedbackMessageVisitor)visitor).VisitShowWeightEntryScreen(this);
	}

	@Override
	public String GetClassName()
	{
		return CLASS_NAME;
	}
}
