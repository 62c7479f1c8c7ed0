/*
 * Base class for hypoglycemia feedback algorithms. It supplies one shared recheck chain and
 * requires each subclass to provide CreateLastMessage.
 */
package com.selritra.domain.diabetes.elog.feedback.algo;

import com.selritra.domain.core.elog.feedback.FeedbackAlgorithm;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.domain.core.elog.feedback.messagefamily.SaveEntryMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.ShowHomeScreenMessage;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.IdleTimerStopMessage;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.UpdateRecheckTimerMessage;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

public abstract class HypoglycemiaAlgo extends FeedbackAlgorithm{
	
	/**
	 * The chain runs from the idle-timer stop to the recheck timer update with 900, then saves the
	 * entry and ends at the home screen. The returned head is the stop message, so a caller must
	 * start there to run every step.
	 */
	public Message CreateHypoRecheckMessage()
			throws DomainObjectNotFoundException {
		FeedBackSequenceMessage startRecheckTimerMsg = new IdleTimerStopMessage();

		UpdateRecheckTimerMessage updateRecheck = new UpdateRecheckTimerMessage(
				900);

		startRecheckTimerMsg.SetFeedBackSequenceNextMessage(updateRecheck);

		Message showElogEntryScreen = new ShowHomeScreenMessage();
		FeedBackSequenceMessage saveEntry = new SaveEntryMessage();
		updateRecheck.setNextMessage(saveEntry);
		saveEntry.SetFeedBackSequenceNextMessage(showElogEntryScreen);

		return startRecheckTimerMsg;

	}

	protected abstract Message CreateLastMessage()  throws DomainObjectNotFoundException;
	
}
