/*
 * Navigational message whose Accept calls VisitShowHomeScreenMessage; it adds no fields or
 * comparison of its own.
 */
package com.selritra.domain.core.elog.feedback.messagefamily;

public class ShowHomeScreenMessage extends NavigationalMessage
{

	public ShowHomeScreenMessage()
	{
		super();
	}
	
	public void Accept(IFeedBackMessageVisitor visitor)
	{
		visitor.VisitShowHomeScreenMessage(this);
	}
}
