/*
 * Builds the feedback chain for a hyper recheck whose value is normal. The constructor works out a
 * section once, using the patient's targets for activity type 33 rather than the entry's own
 * activity. That section then picks both the description id and the colour code. The chain is
 * entry screen, then save entry, then the feedback message, then the home screen. An edited entry
 * starts at the save step.
 */
package com.selritra.domain.diabetes.elog.feedback.algo;

import com.selritra.domain.core.elog.feedback.FeedbackAlgorithm;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.domain.core.elog.feedback.messagefamily.SaveEntryMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.ShowHomeScreenMessage;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.datareader.DiabetesDataReaderFactoryLocator;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.ShowElogEntryScreen;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

/*
 * An algorithm for the scenario when the recheck value is Normal
 */
public class HyperRecheckNormalAlgo
        extends FeedbackAlgorithm {
    private final BloodGlucose bloodGlucose;
    /**
     * Fixed in the constructor, so a later change to the entry's glucose value does not change the
     * message.
     */
    private final int sectionId;

    public HyperRecheckNormalAlgo(BloodGlucose pBloodGlucose) {
        bloodGlucose = pBloodGlucose;
        // targets of activity type 33 decide the section
        int lActivityId = 33;
        double lBloodGlucose = bloodGlucose.GetBloodGlucose();
        // Looks up the patient's target container, then the activity-33 targets, then the slab
        // holding the value for the entry's after-meal slot, and keeps that slab's section id.
        sectionId = (DiabetesDataReaderFactoryLocator
                .GetDiabetesDataReaderFactory().GetBGTargetDataReader())
                .GetBGTargetContainer(bloodGlucose.GetPatientId())
                .GetBgTargetsForActivityTypeId(lActivityId)
                .GetBGSlabForBGValue(lBloodGlucose, bloodGlucose.GetAfterMealTimeSlot())
                .GetSectionID();
    }

    /**
     * The empty cases fall through, so sections 3, 4, 5 and 6 all return colour code 2; for
     * example section 4 drops down to case 6. Every other section returns 0.
     */
    private int colorCode() {
        switch (sectionId) {
            case 4:

            case 3:

            case 5:

            case 6:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Sections 3 to 5 map to MSG_5_3 to MSG_5_5, and section 6 maps to MSG_6_6. Any other section
     * returns null, and that null is passed straight to the message.
     */
    private String messageDescriptionId() {
        switch (sectionId) {
            case 3:
                return "MSG_5_3";

            case 4:
                return "MSG_5_4";
            case 5:

                return "MSG_5_5";

            case 6:
                return "MSG_6_6";
        }
        return null;
    }

    @Override
    public Message CreateMessage() throws DomainObjectNotFoundException {
        ShowElogEntryScreen lElogEntryScreen = null;
        SaveEntryMessage lSaveEntry = new SaveEntryMessage();
        FeedBackSequenceMessage lFeedBackSequenceMessage = new FeedBackSequenceMessage();
        lFeedBackSequenceMessage.setMessageTitleId("Feedback");
        lFeedBackSequenceMessage.setMessageDescriptionId(messageDescriptionId());
        lFeedBackSequenceMessage.setColorCode(colorCode());

        // All the links are set before the entry point is chosen, so both entry points lead to the
        // same save, feedback and home-screen tail.
        lElogEntryScreen = new ShowElogEntryScreen();
        lElogEntryScreen.SetFeedBackSequenceNextMessage(lSaveEntry);
        lSaveEntry.SetFeedBackSequenceNextMessage(lFeedBackSequenceMessage);
        lFeedBackSequenceMessage.SetFeedBackSequenceNextMessage(new ShowHomeScreenMessage());
        // An edited entry is already on screen, so the chain starts at saving.
        if (bloodGlucose.IsEditEntry())
            return lSaveEntry;
        return lElogEntryScreen;
    }
}
