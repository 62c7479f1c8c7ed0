/*
 * Builds the feedback chain for a very-high reading on a hyper recheck. It uses the non-restart
 * hyper recheck branch message, whose "OPT_9_0_2" option leads to this class's CreateLastMessage,
 * the home screen. A feedback message with colour code 4 is also built. Its description is MSG_6_7
 * plus a suffix that compares the recheck with the parent entry's value, and its next message is
 * the branch message. The chain returned is entry screen, then save entry, then the branch
 * message. An edited entry starts at save entry.
 */
package com.selritra.domain.diabetes.elog.feedback.algo;

import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.domain.core.elog.feedback.messagefamily.SaveEntryMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.ShowHomeScreenMessage;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.datareader.DiabetesDataReaderFactoryLocator;
import com.selritra.domain.diabetes.elog.datareader.IDiabetesElogDataReader;
import com.selritra.domain.diabetes.elog.feedback.messagefamily.ShowElogEntryScreen;
import com.selritra.framework.IMutableString;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

/*
 * An algorithm for the scenario when the recheck value is very High
 */
public class HyperRecheckVeryHighAlgo
        extends HyperglycemiaAlgo {
    private final BloodGlucose bloodGlucose;
    /**
     * Reader used to load the parent entry when the trend suffix is built.
     */
    private final IDiabetesElogDataReader dataReader;

    public HyperRecheckVeryHighAlgo(BloodGlucose pBloodGlucose)
            throws DomainObjectNotFoundException {
        bloodGlucose = pBloodGlucose;

        dataReader = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory().GetDiabetesElogDataReader();

    }

    /*
     * Suffix telling how the recheck value compares to the parent entry's value.
     */
    private String glucoseTrendSuffix()
            throws DomainObjectNotFoundException {
        // The difference is parent minus recheck. Above 30 gives _IMP, for example parent 300 and
        // recheck 260 give 40. Below -30 gives _HIGH, for example 250 and 290 give -40. Anything
        // from -30 to 30 inclusive gives _SAME. Loading the parent can throw
        // DomainObjectNotFoundException.
        String parentEntryId = bloodGlucose.GetParentEntryId();
        double bloodGlucoseDiff =
                dataReader.GetBloodGlucoseForEntryId(parentEntryId).GetBloodGlucose() - bloodGlucose.GetBloodGlucose();
        if (bloodGlucoseDiff > 30) {
            return "_IMP";
        } else if (bloodGlucoseDiff < -30) {
            return "_HIGH";
        }

        return "_SAME";
    }

    /**
     * The base class calls this while building the non-restart branch and uses the result as the
     * target of the "OPT_9_0_2" option.
     */
    @Override
    public Message CreateLastMessage()
            throws DomainObjectNotFoundException {

        return new ShowHomeScreenMessage();
    }

    @Override
    public Message CreateMessage()
            throws DomainObjectNotFoundException {

        // Passing false picks the MSG_9_0 branch with colour code 4, so CreateLastMessage is
        // called from inside this call.
        Message lHyperRecheckMsg = CreateHyperRecheckMessage(bloodGlucose.GetMeterType(), bloodGlucose.IsEditEntry(), false);

        FeedBackSequenceMessage lFeedBackSequenceMsg = new FeedBackSequenceMessage();
        // The close button is turned off on this feedback message.
        lFeedBackSequenceMsg.setCloseButtonApplicable(false);
        lFeedBackSequenceMsg.setMessageTitleId("Feedback");
        lFeedBackSequenceMsg.setColorCode(4);
        // Joins the fixed id with the trend suffix through the platform's mutable string, giving
        // for example "MSG_6_7_SAME".
        IMutableString lDescriptionId = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
        lDescriptionId.SetMutableString("MSG_6_7");
        lDescriptionId.AppendString(glucoseTrendSuffix());

        lFeedBackSequenceMsg.setMessageDescriptionId(lDescriptionId.ReturnString());

        lFeedBackSequenceMsg.SetFeedBackSequenceNextMessage(lHyperRecheckMsg);

        // The save-entry message leads straight to the branch message, so the entry is stored
        // before the recheck choice is shown.
        SaveEntryMessage lSaveEntryMsg = new SaveEntryMessage();
        lSaveEntryMsg.SetFeedBackSequenceNextMessage(lHyperRecheckMsg);

        if (bloodGlucose.IsEditEntry()) {
            return lSaveEntryMsg;
        }

        ShowElogEntryScreen lElogEntryScreen = new ShowElogEntryScreen();
        lElogEntryScreen.SetFeedBackSequenceNextMessage(lSaveEntryMsg);
        return lElogEntryScreen;
    }
}
