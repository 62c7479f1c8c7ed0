/*
 * Builds the save chain with no feedback text: entry screen, then save, then home screen. For an
 * edited entry the entry screen is skipped and the chain starts at save.
 */
package com.selritra.domain.diabetes.elog.feedback.algo;

import com.selritra.domain.core.elog.feedback.FeedbackAlgorithm;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.domain.core.elog.feedback.messagefamily.SaveEntryMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.ShowHomeScreenMessage;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.ShowElogEntryScreen;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

public class NullAlgo extends FeedbackAlgorithm{

	private final boolean editEntry;

	public NullAlgo(boolean isEditEntry) {
		editEntry = isEditEntry;
	}

	@Override
	public Message CreateMessage() throws DomainObjectNotFoundException {
		FeedBackSequenceMessage firstMessage= new ShowElogEntryScreen();
        
        FeedBackSequenceMessage lastMessage = new SaveEntryMessage();
        firstMessage.SetFeedBackSequenceNextMessage(lastMessage);
        
		Message resturnMsg = lastMessage;
		if(editEntry){
			 resturnMsg = lastMessage;
		 }else{
			 resturnMsg = firstMessage;
		 }
		
		 // This is linked after the head is chosen; either head still reaches it, because the
		 // entry screen already points to save.
		 lastMessage.SetFeedBackSequenceNextMessage( new ShowHomeScreenMessage());
		 
		 return resturnMsg;
	}

}
