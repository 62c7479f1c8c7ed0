/*
 * Double dispatch for one diabetes feedback message: Accept sends the message to its matching
 * visit method, and GetClassName reports the fixed name held in CLASS_NAME.
 */
package com.selritra.domain.diabetes.elog.feedback.messagefamily;

import com.selritra.domain.core.elog.feedback.messagefamily.NavigationalMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.IFeedBackMessageVisitor;

/**
 * Navigational message: the visitor asks for the reading type of the entry.
 */
public class ShowReadingTypeMessage extends NavigationalMessage
{
	/**
	 * The name GetClassName returns, the same as the simple class name.
	 */
	public static final String CLASS_NAME = "ShowReadingTypeMessage";

	public ShowReadingTypeMessage()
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
		((IDiabetesFeedBackMessageVisitor)visitor).VisitShowReadingTypeMessage(this);
	}

	@Override
	public String GetClassName()
	{
		return CLASS_NAME;
	}
}
