/*
 * Picks the feedback algorithm for a sleep entry by comparing it with the previous entry.
 * GetAlgorithm uses SleepNullAlgo when there is no current entry, or when
 * IsFeedbackComponentUpdated reports that rating, start time and end time all match the previous
 * entry. Otherwise an entry with a positive average event rate gets the PAP usage algorithm, and
 * every other entry gets the plain sleep algorithm.
 */
package com.selritra.domain.sleep.feedback;

import com.selritra.domain.core.elog.feedback.FeedbackAlgorithm;
import com.selritra.domain.core.elog.feedback.ObservationFeedback;
import com.selritra.domain.diabetes.elog.Sleep;
import com.selritra.domain.sleep.feedback.algo.PapDeviceUsageMessageAlgo;
import com.selritra.domain.sleep.feedback.algo.SleepMessageAlgo;
import com.selritra.domain.sleep.feedback.algo.SleepNullAlgo;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

public class SleepFeedback extends ObservationFeedback
{
    public static final int RULE_THREE_NA = 1;
    public static final int RULE_THREE_NO = 2;

    public static final String CLASS_NAME = "SleepFeedback";
    private final Sleep currentSleep;
    private final Sleep previousSleep;
    private boolean flagged;

    /**
     * Class Constructor
     *
     * @param sleep current observation
     * @param previousSleep previous observation
     * @param flagged flag stored with this feedback
     */
    public SleepFeedback(Sleep sleep, Sleep previousSleep, boolean flagged) {
        super(sleep);
        this.currentSleep = sleep;
        this.previousSleep = previousSleep;
        this.flagged = flagged;
    }

    public FeedbackAlgorithm GetAlgorithm() throws DomainObjectNotFoundException {
        FeedbackAlgorithm algorithm;

        // IsFeedbackComponentUpdated returns true for a null current entry, so the explicit null
        // test is what sends that case here; without it the next branch would read a field of
        // null.
        if (currentSleep == null || !IsFeedbackComponentUpdated()) {
            algorithm = new SleepNullAlgo();
        } else if (currentSleep.averageEventEachHour > 0) {
            algorithm = new PapDeviceUsageMessageAlgo(currentSleep);
        }
        else {
            algorithm = new SleepMessageAlgo(currentSleep);
        }

        return algorithm;
    }

    @Override
    public String GetClassName()
    {
        return CLASS_NAME;
    }

    /**
     * @return true if and only if the feedback component is updated.
     * @throws DomainObjectNotFoundException When required domain object not found
     */
    @Override
    protected boolean IsFeedbackComponentUpdated() throws DomainObjectNotFoundException {
        // True when either entry is missing, so a first entry with no predecessor always counts as
        // changed. Otherwise it is true as soon as one of the three compared values differs.
        return currentSleep == null || previousSleep == null ||
               currentSleep.GetSleepRating() != previousSleep.GetSleepRating() ||
               currentSleep.GetStartTime() != previousSleep.GetStartTime() ||
               currentSleep.GetEndTime() != previousSleep.GetEndTime();
    }
}
