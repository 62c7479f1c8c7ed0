/*
 * Chooses the feedback text id for an activity entry and wraps it in a message chain. The id has
 * three parts: a prefix set by the entry type, a band for exercise duration, and a band for how
 * long ago the previous exercise was. CreateMessage returns a SaveEntryMessage whose next message
 * is the feedback, which in turn leads to ShowHomeScreenMessage.
 */
package com.selritra.domain.activity.feedback.algo;

import com.selritra.domain.core.elog.feedback.FeedbackAlgorithm;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.domain.core.elog.feedback.messagefamily.SaveEntryMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.ShowHomeScreenMessage;
import com.selritra.domain.diabetes.elog.Exercise;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

public class ActivityMessageAlgo extends FeedbackAlgorithm {
    private final Exercise currentExercise;
    private final Exercise previousExercise;
    /**
     * Only assigned in the constructor; it selects the id prefix.
     */
    private boolean isActivityEntry;

    public ActivityMessageAlgo(final Exercise currentExercise, Exercise previousExercise, boolean isActivityEntry) throws DomainObjectNotFoundException {

        this.currentExercise = currentExercise;
        this.previousExercise = previousExercise;
        this.isActivityEntry = isActivityEntry;
    }

    /**
     * Integer division truncates toward zero. 47 hours gives 1. A previous entry 5 hours after the
     * current one gives 0, and one 30 hours after gives -1.
     */
    private long daysBetween(long millisSinceEpoch1, long millisSinceEpoch2)
    {
        final long DAY_IN_MILLIS = 24L * 60L  * 60L * 1000L;

        long millisInterval = (millisSinceEpoch1 - millisSinceEpoch2);
        long days = millisInterval / DAY_IN_MILLIS;

        return days;
    }

    /**
     * Delegates to buildMessageId, which does all the work.
     */
    private String getMessageId()
    {
        String messageId = buildMessageId();

        return messageId;
    }

    private String buildMessageId()
    {
        String messageId;
        // Activity entries use the "msg_activity" prefix; every other entry uses "MSG".
        if (isActivityEntry) {
            messageId = "msg_activity";
        } else {
            messageId = "MSG";
        }

        // The boundary is inclusive: a duration of 30 adds "_2" and 29 adds "_1".
        boolean hasGoodExercise = currentExercise.GetExerciseDuration() >= 30;
        if (hasGoodExercise) {
            messageId = messageId + "_2";
        } else {
            messageId = messageId + "_1";
        }

        // Example: an activity entry of duration 45 with a previous exercise 36 hours earlier
        // gives days 1, so "msg_activity_2_2". With no previous exercise the last part is "_1",
        // the same as a same-day previous entry. Negative day counts fall through to "_3".
        if (previousExercise != null) {
            long currentDateMillis = currentExercise.GetObservationDateTime().GetTimeInMilliseconds();
            long prevExerciseMillis = previousExercise.GetObservationDateTime().GetTimeInMilliseconds();
            long days = daysBetween(currentDateMillis, prevExerciseMillis);
            if (days == 0) {
                messageId = messageId + "_1";
            } else if (days > 0 && days <= 2) {
                messageId = messageId + "_2";
            } else {
                messageId = messageId + "_3";
            }
        } else {
            messageId = messageId + "_1";
        }

        return messageId;
    }

    @Override
    public Message CreateMessage() throws DomainObjectNotFoundException {
        // The feedback message has title id "Feedback" and the built id as its description.
        final FeedBackSequenceMessage activityMessage = new FeedBackSequenceMessage();
        activityMessage.setMessageTitleId( "Feedback" );
        String messageId = getMessageId();
        activityMessage.setMessageDescriptionId( messageId );

        // add ShowHomeScreenMessage to move to the home screen after the message
        activityMessage.SetFeedBackSequenceNextMessage( new ShowHomeScreenMessage() );

        // add SaveEntryMessage to save the entered data
        final FeedBackSequenceMessage saveEntryMessage = new SaveEntryMessage();
        // The save step comes first in the chain, so the entry is saved before the feedback is
        // shown. The returned head is the save message, not the feedback.
        saveEntryMessage.SetFeedBackSequenceNextMessage( activityMessage );
        return saveEntryMessage;
    }

}
