/*
 * Handles a missing sleep apnea check-in. It still produces a save step, with no description id
 * and no feedback text, and then goes straight to the home screen. SleepNullAlgo returns only the
 * home screen, whereas this chain keeps the save step first.
 */
package com.selritra.domain.sleepapnea.elog.feedback.algo;

import com.selritra.domain.core.elog.feedback.FeedbackAlgorithm;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.domain.core.elog.feedback.messagefamily.SaveEntryMessage;
import com.selritra.domain.core.elog.feedback.messagefamily.ShowHomeScreenMessage;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

public class SleepApneaNullAlgo extends FeedbackAlgorithm{


    public SleepApneaNullAlgo(){
    }

    @Override
    public Message CreateMessage() throws DomainObjectNotFoundException {
        FeedBackSequenceMessage saveEntryMessage = new SaveEntryMessage();

        ShowHomeScreenMessage showHomeScreenMsg = new ShowHomeScreenMessage();
        saveEntryMessage.SetFeedBackSequenceNextMessage(showHomeScreenMsg);

        return saveEntryMessage;
    }
}
