/*
 * Builds the shortest feedback sequence for a weight entry: a save-entry step whose next step is
 * the home screen, with no feedback text between them. CreateMessage returns the head of that
 * two-step chain.
 */
package com.selritra.domain.weight.elog.feedback.algo;

import com.selritra.domain.core.elog.feedback.FeedbackAlgorithm;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.domain.core.elog.feedback.messagefamily.SaveEntryMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.ShowHomeScreenMessage;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

public class WeightNullAlgo extends FeedbackAlgorithm
{
	

	@Override
	public Message CreateMessage() throws DomainObjectNotFoundException
	{
		FeedBackSequenceMessage feedbackScreen1 = new SaveEntryMessage();
		//mark the leaf node with the home screen message
		FeedBackSequenceMessage endOfCourseScreen = new ShowHomeScreenMessage();
		// The save message is returned as the head, so it runs first and leads straight to the
		// home screen.
		feedbackScreen1.SetFeedBackSequenceNextMessage(endOfCourseScreen);
		return feedbackScreen1;
	}
}
