/*
 * Returns one standalone feedback message (title Feedback, MSG_12_9, color code 2) with no next
 * message set, so no save or home-screen step follows it, unlike the other algorithms here.
 */
package com.selritra.domain.diabetes.elog.feedback.algo;

import com.selritra.domain.core.elog.feedback.FeedbackAlgorithm;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

public class NonBGExerciseAlgo extends FeedbackAlgorithm{

	@Override
	public Message CreateMessage() throws DomainObjectNotFoundException {
		FeedBackMessage firstMessage =new FeedBackSequenceMessage();
		
		firstMessage.setMessageTitleId("Feedback");
		firstMessage.setMessageDescriptionId("MSG_12_9");
		firstMessage.setColorCode(2);
		
		return firstMessage;
	}
}
