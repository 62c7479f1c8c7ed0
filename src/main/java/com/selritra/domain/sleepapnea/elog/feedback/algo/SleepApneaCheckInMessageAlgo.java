/*
 * Derives a feedback message id for a sleep apnea check-in from its symptom list: which symptom
 * was reported, how many were reported, and whether any were. The id takes the form
 * msg_<type>_<count>_<state>. CreateMessage puts it on a titled feedback step that sits between a
 * save-entry step and the home screen. The count method also sets the symptomState field that the
 * id builder reads, so the two must run in that order.
 */
package com.selritra.domain.sleepapnea.elog.feedback.algo;

import com.selritra.domain.core.elog.feedback.FeedbackAlgorithm;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.domain.core.elog.feedback.messagefamily.SaveEntryMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.ShowHomeScreenMessage;
import com.selritra.domain.sleepapnea.elog.SleepApnea;
import com.selritra.domain.sleepapnea.elog.SleepApneaCheckinQuestionAnswer;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

public class SleepApneaCheckInMessageAlgo extends FeedbackAlgorithm{

    private SleepApnea sleepApnea;
    /**
     * Written only by getSymptomCountLevel; it stays 0 until that method has run.
     */
    private int symptomState;
    public static final int SYMPTOM_FREQUENCY_NONE = 1;
    public static final int SYMPTOM_FREQUENCY_NOT_NONE = 2;
    public static final int SYMPTOM_COUNT_ONE = 1;
    public static final int SYMPTOM_COUNT_TWO = 2;
    public static final int SYMPTOM_COUNT_THREE_OR_MORE = 3;
    public static final int SYMPTOM_COUNT_ZERO = 4;

    //OSA symptoms
    public static final int SYMPTOM_HAPPEND_MOST_DAYS = 1;
    public static final int SYMPTOM_HAPPEND_SOME_DAYS = 2;
    public static final int SYMPTOM_HAPPEND_NO_DAYS = 3;

    public static final int SYMPTOM_NONREFRESHING_SLEEP = 1;
    public static final int SYMPTOM_MORNING_HEADACHES = 2;
    public static final int SYMPTOM_EXCESSIVE_SLEEPINESS = 3;
    public static final int SYMPTOM_MEMORY_PROBLEMS_OR_DECREASED_CONCENTRATION = 4;
    public static final int SYMPTOM_IRRITABILITY = 5;
    public static final int SYMPTOM_SLEEP_FRAGMENTATION = 6;
    public static final int SYMPTOM_NONE = 7;
    public static final int SYMPTOM_ANY = 8;

    public SleepApneaCheckInMessageAlgo(final SleepApnea sleepApnea){
        this.sleepApnea = sleepApnea;
    }



    /**
     * Get Symptom id
     *
     * @return SymptomID
     */
    private int getSymptomType(){
        // A null or empty list gives 7, and more than one entry gives 8 whichever symptoms they
        // are. Exactly one entry gives that entry's question id, cast from the list's first item.
        int symptomType;
        IWDObjectList answerList = sleepApnea.getSymptomList();

        if(answerList != null && answerList.Count() > 0) {
            symptomType = answerList.Count() > 1 ? SYMPTOM_ANY :
                    ((SleepApneaCheckinQuestionAnswer) answerList.GetItem(0)).GetQuestionID();
        }
        else {
            symptomType = SYMPTOM_NONE;
        }

        return symptomType;
    }

    /**
     * Four count levels: more than 2 entries gives 3, exactly 2 gives 2, exactly 1 gives 1, and
     * none gives 4, so zero sorts after the others rather than before them. symptomState becomes 2
     * whenever there is at least one entry and 1 otherwise.
     */
    private int getSymptomCountLevel() {
        int SymptomCount;
        IWDObjectList answerList = sleepApnea.getSymptomList();
        // a missing symptom list counts as no symptoms
        int i = answerList == null ? 0 : answerList.Count();

        if(i > 2) {
            SymptomCount =  SYMPTOM_COUNT_THREE_OR_MORE;
            symptomState = SYMPTOM_FREQUENCY_NOT_NONE;
        }
        else if(i == 2){
            SymptomCount = SYMPTOM_COUNT_TWO;
            symptomState = SYMPTOM_FREQUENCY_NOT_NONE;
        }
        else if(i == 1){
            SymptomCount = SYMPTOM_COUNT_ONE;
            symptomState = SYMPTOM_FREQUENCY_NOT_NONE;
        }
        else{
            symptomState = SYMPTOM_FREQUENCY_NONE;
            SymptomCount = SYMPTOM_COUNT_ZERO;
        }

        return SymptomCount;

    }

    /**
     * Build the message description id
     *
     * @return Message description identifier
     */
    private String buildDescriptionId(){
        // Examples: no symptoms gives msg_7_4_1, one symptom whose question id is 3 gives
        // msg_3_1_2, and two symptoms give msg_8_2_2.
        IMutableString mutableString = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
        mutableString.AppendString("msg_");

        mutableString.AppendInt(getSymptomType());
        mutableString.AppendString("_");

        mutableString.AppendInt(getSymptomCountLevel());
        mutableString.AppendString("_");

        // symptomState is read only after getSymptomCountLevel set it on the append above. Moving
        // this line earlier would read the default 0 on a first build, or a value left from an
        // earlier build.
        mutableString.AppendInt(symptomState);

        return mutableString.ReturnString();
    }

    @Override
    public Message CreateMessage() throws DomainObjectNotFoundException {
        FeedBackSequenceMessage maxFeedBackSequenceMessage = new FeedBackSequenceMessage();
        maxFeedBackSequenceMessage.setMessageTitleId("Feedback");
        maxFeedBackSequenceMessage.setMessageDescriptionId(buildDescriptionId());

        ShowHomeScreenMessage homeScreenMessage = new ShowHomeScreenMessage();
        maxFeedBackSequenceMessage.SetFeedBackSequenceNextMessage(homeScreenMessage);

        // Unlike in the sleep algorithms, the save step gets no description id here; only the
        // feedback step carries it.
        FeedBackSequenceMessage saveMessage = new SaveEntryMessage();
        saveMessage.SetFeedBackSequenceNextMessage(maxFeedBackSequenceMessage);

        return saveMessage;
    }
}
