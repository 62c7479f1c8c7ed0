/*
 * Double dispatch target for the message family: each concrete message's Accept calls the Visit
 * method for its own type, so a visitor handles every kind without casts. SetCurrentMessage and
 * GetCurrentMessage let it track which message is current.
 */
package com.selritra.domain.core.elog.feedback.messagefamily;

import com.selritra.framework.IWDObject;

public interface IFeedBackMessageVisitor extends IWDObject 
{
	public void VisitBranchMessage(FeedBackBranchMessage feedBackMessage);
	public void SetCurrentMessage(FeedBackMessage currentMessage);
	public FeedBackMessage GetCurrentMessage();
    public void VisitVideoSequenceMessage(VideoSequenceMessage videoSequenceMessage);
    public void VisitSequenceMessage(FeedBackSequenceMessage feedBackSequenceMessage);
    public void VisitShowHomeScreenMessage(ShowHomeScreenMessage showHomeScreenMessage);
    public void VisitSaveEntryMessage(SaveEntryMessage saveEntryMessage);
	public void VisitMultiBranchMessage(FeedBackMultiBranchMessage feedBackMessage);
	public void VisitCallAlgoMessage(CallAlgoMessage callAlgoMessage);
}
