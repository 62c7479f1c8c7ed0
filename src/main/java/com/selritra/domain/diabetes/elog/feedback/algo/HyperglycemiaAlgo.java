/*
 * Base class for the hyper recheck algorithms. It builds a shared "ATTENTION" multi-branch message
 * with the close button off and two options. One option starts a recheck timer, and its chain then
 * saves the entry and returns home. Subclasses call CreateHyperRecheckMessage from their
 * CreateMessage and supply CreateLastMessage. The flag pIsRestartAllowed decides whether the
 * second option saves and goes home, or goes to the subclass's last message.
 */
package com.selritra.domain.diabetes.elog.feedback.algo;

import com.selritra.domain.core.elog.feedback.FeedbackAlgorithm;
import com.selritra.domain.core.elog.feedback.messagefamily.CallAlgoMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackMultiBranchMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.domain.core.elog.feedback.messagefamily.SaveEntryMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.ShowHomeScreenMessage;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.ResetBloodGlucoseEntryMessage;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.ShowElogEntryScreen;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.UpdateRecheckTimerMessage;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

/**
 * An abstract hyperglycemia algo from which hyper recheck algos inherit. It builds the hyper
 * recheck message shared by those algos.
 */
public abstract class HyperglycemiaAlgo
        extends FeedbackAlgorithm {

    /**
     * Construct the hyper recheck message, offering a recheck timer of three hours
     * (10800 seconds).
     *
     * @param pMeterType
     * @param pEditEntry
     * @param pIsRestartAllowed
     */
    public Message CreateHyperRecheckMessage(final int pMeterType, boolean pEditEntry,
                                             final boolean pIsRestartAllowed)
            throws DomainObjectNotFoundException {

        UpdateRecheckTimerMessage lUpdateRecheckTimer;
        FeedBackMultiBranchMessage lHyperRecheckMessage;

        // The reset message is followed by the entry screen for edited entries, and by a
        // CallAlgoMessage otherwise.
        FeedBackSequenceMessage lResetGlucoseEntryMessage = new ResetBloodGlucoseEntryMessage();
        if (pEditEntry) {
            lResetGlucoseEntryMessage.SetFeedBackSequenceNextMessage(
                    new ShowElogEntryScreen());
        } else {
            lResetGlucoseEntryMessage
                    .SetFeedBackSequenceNextMessage(new CallAlgoMessage());
        }

        // The timer is set to 10800 seconds, which is three hours.
        lUpdateRecheckTimer = new UpdateRecheckTimerMessage(
                10800);
        FeedBackSequenceMessage lSaveEntryMsg = new SaveEntryMessage();
        lSaveEntryMsg
                .SetFeedBackSequenceNextMessage(new ShowHomeScreenMessage());

        // The timer's next step is the same save-entry instance that the "OPT_9_1_2" option uses,
        // so both paths save and then show the home screen.
        lUpdateRecheckTimer.setNextMessage(lSaveEntryMsg);

        lHyperRecheckMessage = new FeedBackMultiBranchMessage();
        lHyperRecheckMessage.setCloseButtonApplicable(false);
        lHyperRecheckMessage.setMessageTitleId("ATTENTION");

        // With restart allowed, the message uses colour code 1, MSG_9_1, "OPT_9_1_2" for
        // save-and-home and "OPT_9_1_1" for the timer.
        if (pIsRestartAllowed) {
            lHyperRecheckMessage.setColorCode(1);
            lHyperRecheckMessage.setMessageDescriptionId("MSG_9_1");
            lHyperRecheckMessage.feedbackMultiBranchMessageLookUp
                    .AddItem("OPT_9_1_2", lSaveEntryMsg);
            lHyperRecheckMessage.feedbackMultiBranchMessageLookUp
                    .AddItem("OPT_9_1_1", lUpdateRecheckTimer);
        } else {
            // Otherwise it uses colour code 4 and MSG_9_0. "OPT_9_0_2" goes to the subclass's last
            // message, which is built at this point, so any DomainObjectNotFoundException it
            // throws passes out of this method.
            lHyperRecheckMessage.setColorCode(4);
            lHyperRecheckMessage.setMessageDescriptionId("MSG_9_0");
            lHyperRecheckMessage.feedbackMultiBranchMessageLookUp
                    .AddItem("OPT_9_0_2", CreateLastMessage());
            lHyperRecheckMessage.feedbackMultiBranchMessageLookUp
                    .AddItem("OPT_9_0_1", lUpdateRecheckTimer);
        }
        return lHyperRecheckMessage;
    }

    /*
     * The last message of the hyper recheck sequence.
     */
    public abstract Message CreateLastMessage()
            throws DomainObjectNotFoundException;
}
