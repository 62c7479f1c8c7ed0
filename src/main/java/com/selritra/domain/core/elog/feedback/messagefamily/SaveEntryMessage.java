/*
 * Sequence message whose Accept calls VisitSaveEntryMessage; one constructor sets previousMessage
 * directly, with the default button flags.
 */
package com.selritra.domain.core.elog.feedback.messagefamily;

public class SaveEntryMessage extends FeedBackSequenceMessage
{

	public SaveEntryMessage(boolean backButtonEnable)
	{
		super(backButtonEnable);
	}
	public SaveEntryMessage(Message previousMessage)
	{
		this.previousMessage = previousMessage;
	}
	public SaveEntryMessage()
	{
	}
	
	public void Accept(IFeedBackMessageVisitor visitor)
	{
		visitor.VisitSaveEntryMessage(this);
	}
}
