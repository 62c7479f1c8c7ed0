/*
 * Builds the feedback chain for an exercise entry: entry screen, save, then home screen, starting
 * at the save step when only saving is requested. For activity type 8, the save step instead leads
 * into the message from NonBGExerciseAlgo, which is then followed by a fresh home-screen message.
 */
package com.selritra.domain.diabetes.elog.feedback.algo;

import com.selritra.domain.core.elog.feedback.FeedbackAlgorithm;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.domain.core.elog.feedback.messagefamily.SaveEntryMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.ShowHomeScreenMessage;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.ShowElogEntryScreen;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

public class ExerciseActivityAlgo extends FeedbackAlgorithm{
	private final int activityTypeId;
	private final boolean isEntrySaveOnly;
	
	public ExerciseActivityAlgo(int activityTypeId, boolean isEntrySaveOnly) {
		this.activityTypeId = activityTypeId;
		this.isEntrySaveOnly = isEntrySaveOnly;
	}

	@Override
	public Message CreateMessage() throws DomainObjectNotFoundException {
		FeedBackSequenceMessage showExerciseEntry = new ShowElogEntryScreen();
		FeedBackSequenceMessage nextMessage = new SaveEntryMessage();
		FeedBackSequenceMessage messageToDashBoardScreen	=	new ShowHomeScreenMessage();
		nextMessage.SetFeedBackSequenceNextMessage(messageToDashBoardScreen);
		showExerciseEntry.SetFeedBackSequenceNextMessage(nextMessage);
		// Overwrites the save step's home-screen link set above. The cast requires
		// NonBGExerciseAlgo to return a FeedBackSequenceMessage.
		if(activityTypeId == 8)	{
			NonBGExerciseAlgo nonBGExerciseAlgo = new NonBGExerciseAlgo();
			FeedBackSequenceMessage nonBGExerciseMessage = (FeedBackSequenceMessage) nonBGExerciseAlgo.CreateMessage();
			nonBGExerciseMessage.SetFeedBackSequenceNextMessage(new ShowHomeScreenMessage());
			nextMessage.SetFeedBackSequenceNextMessage(nonBGExerciseMessage);
		}
		// Save-only callers skip the entry screen but keep the rest of the chain.
		if(isEntrySaveOnly)
			return nextMessage;
		else
			return showExerciseEntry;
	}
}
