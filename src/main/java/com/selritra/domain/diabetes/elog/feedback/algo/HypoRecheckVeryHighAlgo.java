/*
 * Builds the feedback chain for this recheck case by handing the entry's meter type and edit flag
 * to the inherited CreateHyperRecheckMessage. The save step leads straight into that chain.
 * CreateLastMessage is overridden to return a home screen message. A new entry gets the e-log
 * entry screen before the save step.
 */
package com.selritra.domain.diabetes.elog.feedback.algo;

import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.domain.core.elog.feedback.messagefamily.SaveEntryMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.ShowHomeScreenMessage;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.ShowElogEntryScreen;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

public class HypoRecheckVeryHighAlgo extends HyperglycemiaAlgo {

	private final BloodGlucose glucose;

	public HypoRecheckVeryHighAlgo(BloodGlucose glucose) {
		this.glucose = glucose;
	
	}

	@Override
	public Message CreateLastMessage()  {
		return new ShowHomeScreenMessage();
	}

	@Override
	public Message CreateMessage() throws DomainObjectNotFoundException {

		int device = glucose.GetMeterType();
		boolean isEdit = glucose.IsEditEntry();
		
		
		// Meter type and edit flag come from the entry, and the third argument is always false
		// here.
		Message lastMessage = CreateHyperRecheckMessage(device,isEdit,false);
		
		FeedBackSequenceMessage msg = new FeedBackSequenceMessage();
		msg.setCloseButtonApplicable(false);
		msg.setMessageTitleId("Feedback");
		msg.setMessageDescriptionId("MSG_10_7");
		msg.setColorCode(4);
		msg.SetFeedBackSequenceNextMessage(lastMessage);
		
		FeedBackSequenceMessage bgEntrySaveMessage = new SaveEntryMessage();
		bgEntrySaveMessage.SetFeedBackSequenceNextMessage(lastMessage);
		
		// An edited entry starts at save; a new entry shows the entry screen first, which points
		// to the same save step.
		if(isEdit==true){
			return bgEntrySaveMessage;
		}else {
			
			FeedBackSequenceMessage showElogEntryScreen = new ShowElogEntryScreen();
			showElogEntryScreen.SetFeedBackSequenceNextMessage(bgEntrySaveMessage);
			 return showElogEntryScreen;
		}
		
	}
	
	
}
