/*
 * Feedback algorithm for entries that get no feedback. It produces a save-entry message whose next
 * step is the home screen, with no feedback message in between.
 */
package com.selritra.domain.bloodpressure.elog.feedback.algo;

import com.selritra.domain.core.elog.feedback.FeedbackAlgorithm;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.domain.core.elog.feedback.messagefamily.SaveEntryMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.ShowHomeScreenMessage;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

public class BPNullAlgo extends FeedbackAlgorithm {

	@Override
	public Message CreateMessage() throws DomainObjectNotFoundException {
		// Same chain as BPSingleMessageAlgo, minus the middle feedback message.
		FeedBackSequenceMessage sequenceMessage = new SaveEntryMessage();
		sequenceMessage.SetFeedBackSequenceNextMessage(new ShowHomeScreenMessage());
		return sequenceMessage;
	}
}
