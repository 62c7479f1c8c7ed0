/*
 * Builds the feedback chain for a critical-high reading on a hypo recheck, using the
 * restart-allowed hyper recheck branch message from HyperglycemiaAlgo. A new entry starts at the
 * e-log entry screen and then goes to the branch message. An edited entry gets the branch message
 * directly. CreateLastMessage gives a feedback message with MSG_10_8 and colour code 2, followed
 * by the home screen.
 */
package com.selritra.domain.diabetes.elog.feedback.algo;

import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.domain.core.elog.feedback.messagefamily.ShowHomeScreenMessage;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.ShowElogEntryScreen;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

/*
 * An algorithm for the scenario when the recheck value is critical High
 */
public class HypoRecheckCriticalHighAlgo
		extends HyperglycemiaAlgo
{
	private final BloodGlucose bloodGlucose;

	public HypoRecheckCriticalHighAlgo(BloodGlucose pBloodGlucose)
	{
		bloodGlucose = pBloodGlucose;
	}

	@Override
	public Message CreateLastMessage()
			throws DomainObjectNotFoundException
	{
		// Same shape as the hyper recheck critical-high last message, differing only in the
		// description id.
		FeedBackSequenceMessage lMessage = new FeedBackSequenceMessage();
		lMessage.setMessageTitleId("Feedback");
		lMessage.setMessageDescriptionId("MSG_10_8");

		lMessage.setColorCode(2);

		lMessage.SetFeedBackSequenceNextMessage(new ShowHomeScreenMessage());
		return lMessage;
	}

	@Override
	public Message CreateMessage()
			throws DomainObjectNotFoundException
	{
		// Passing true picks the MSG_9_1 branch, whose options are save-and-home and the
		// three-hour recheck timer.
		Message lHyperRecheckMessage = CreateHyperRecheckMessage(bloodGlucose.GetMeterType(),
				bloodGlucose.IsEditEntry(), true);
		if (bloodGlucose.IsEditEntry()) {
			return lHyperRecheckMessage;
		}
		// New entries first show the entry screen and then move on to the branch message.
		ShowElogEntryScreen lElogEntryMessage = new ShowElogEntryScreen();
		lElogEntryMessage.SetFeedBackSequenceNextMessage(lHyperRecheckMessage);
		return lElogEntryMessage;
	}
}
