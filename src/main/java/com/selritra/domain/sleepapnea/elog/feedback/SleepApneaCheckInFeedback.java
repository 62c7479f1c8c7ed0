/*
 * Chooses the feedback algorithm for a sleep apnea check-in. A null check-in gets
 * SleepApneaNullAlgo, which saves and returns home; any other check-in gets the symptom-based
 * check-in algorithm.
 */
package com.selritra.domain.sleepapnea.elog.feedback;

import com.selritra.domain.core.elog.feedback.FeedbackAlgorithm;
import com.selritra.domain.core.elog.feedback.ObservationFeedback;
import com.selritra.domain.sleepapnea.elog.SleepApnea;
import com.selritra.domain.sleepapnea.elog.feedback.algo.SleepApneaCheckInMessageAlgo;
import com.selritra.domain.sleepapnea.elog.feedback.algo.SleepApneaNullAlgo;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

public class SleepApneaCheckInFeedback extends ObservationFeedback {

    public static final String TAG = "SleepApneaCheckInFeedback";
    private SleepApnea sleepApnea;

    public SleepApneaCheckInFeedback(final SleepApnea sleepApnea){
        super(sleepApnea);
        this.sleepApnea = sleepApnea;
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    public FeedbackAlgorithm GetAlgorithm() throws DomainObjectNotFoundException {
        FeedbackAlgorithm algorithm = null;
        // Unlike SleepFeedback, selection here never consults IsFeedbackComponentUpdated, so every
        // non-null check-in gets the message algorithm.
        if(sleepApnea == null){
            return new SleepApneaNullAlgo();
        }
        else {
            algorithm = new SleepApneaCheckInMessageAlgo(sleepApnea);
        }

        return algorithm;
    }

    @Override
    protected boolean IsFeedbackComponentUpdated() throws DomainObjectNotFoundException {
        // Always false, whatever the check-in holds.
        return false;
    }
}
