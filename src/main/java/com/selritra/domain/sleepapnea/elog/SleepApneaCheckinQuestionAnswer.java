/*
 * Holds one check-in answer as the observation entry timestamp, a question id and an answer id,
 * and reports a fixed class name. When a check-in has exactly one symptom entry, that entry's
 * question id becomes the symptom part of the feedback message id.
 */
package com.selritra.domain.sleepapnea.elog;

import com.selritra.framework.IWDObject;

public class SleepApneaCheckinQuestionAnswer implements IWDObject {

    private long observationEntryDateTime;
    private int questionId;
    private int answerId;

    private static final String CLASS_NAME = "SleepApneaCheckinQuestionAnswer";

    public int GetAnswerID() {
        return answerId;
    }

    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }

    public long GetObservationEntryDateTime() {
        return observationEntryDateTime;
    }

    public int GetQuestionID(){
        return questionId;
    }

    public void SetAnswerID(int answerId) {
        this.answerId = answerId;
    }

    public void SetObservationEntryDateTime(long observationEntryDateTime) {
        this.observationEntryDateTime = observationEntryDateTime;
    }

    public void SetQuestionID(int questionId) {
        this.questionId = questionId;
    }
}
