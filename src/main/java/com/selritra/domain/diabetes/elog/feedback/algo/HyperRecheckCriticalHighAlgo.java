/*
 * Builds the feedback chain for a critical-high reading on a hyper recheck by reusing the
 * restart-allowed hyper recheck branch message from HyperglycemiaAlgo. For a new entry the chain
 * starts at the e-log entry screen and then goes to that branch message. For an edited entry the
 * branch message is returned on its own. CreateLastMessage supplies a feedback message with
 * description MSG_6_8 and colour code 2, followed by the home screen.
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
public class HyperRecheckCriticalHighAlgo
        extends HyperglycemiaAlgo {
    /**
     * Entry whose meter type and edit flag are passed to the base class and decide where the chain
     * starts.
     */
    private final BloodGlucose bloodGlucose;

    public HyperRecheckCriticalHighAlgo(BloodGlucose pBloodGlucose) {
        bloodGlucose = pBloodGlucose;
    }

    @Override
    public Message CreateLastMessage() {
        FeedBackSequenceMessage lMessage = new FeedBackSequenceMessage();
        lMessage.setMessageTitleId("Feedback");
        lMessage.setMessageDescriptionId("MSG_6_8");

        lMessage.setColorCode(2);

        lMessage.SetFeedBackSequenceNextMessage(new ShowHomeScreenMessage());
        return lMessage;
    }

    @Override
    public Message CreateMessage() throws DomainObjectNotFoundException {
        // Passing true picks the base-class branch with description MSG_9_1 and colour code 1.
        Message lHyperRecheckMessage = CreateHyperRecheckMessage(bloodGlucose.GetMeterType(), bloodGlucose.IsEditEntry(), true);
        if (bloodGlucose.IsEditEntry()) {
            return lHyperRecheckMessage;
        }
        // Only new entries go through the entry screen first, so the branch message is reached
        // after it.
        ShowElogEntryScreen lElogEntryMessage = new ShowElogEntryScreen();
        lElogEntryMessage.SetFeedBackSequenceNextMessage(lHyperRecheckMessage);
        return lElogEntryMessage;
    }
}
