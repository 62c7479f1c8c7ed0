package com.selritra.domain.activity.feedback.algo;

import com.selritra.domain.core.elog.feedback.FeedbackAlgorithm;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.domain.core.elog.feedback.messagefamily.SaveEntryMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.ShowHomeScreenMessage;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

/**
 * Simple Algorithm to display the Home screen without displaying any message.
 * It sends a {@link SaveEntryMessage} followed by a {@link ShowHomeScreenMessage}.
 * Used when no activity feedback applies.
 *
 */
public class ActivityNullAlgo extends FeedbackAlgorithm {

	@Override
	public Message CreateMessage() throws DomainObjectNotFoundException {
		// Same chain as ActivityMessageAlgo without the feedback text, so the entry is still saved
		// and the home screen is still reached.
		final FeedBackSequenceMessage showNewTrackerScreen = new SaveEntryMessage();
		showNewTrackerScreen.SetFeedBackSequenceNextMessage( new ShowHomeScreenMessage() );
		return showNewTrackerScreen;
	}
}
