/*
 * Navigational message with no fields whose Accept dispatches to VisitCallAlgoMessage.
 */
package com.selritra.domain.core.elog.feedback.messagefamily;

public class CallAlgoMessage extends NavigationalMessage
{
	public CallAlgoMessage()
	{}

	public void Accept(IFeedBackMessageVisitor visitor)
	{
		visitor.VisitCallAlgoMessage(this);
	}
}
