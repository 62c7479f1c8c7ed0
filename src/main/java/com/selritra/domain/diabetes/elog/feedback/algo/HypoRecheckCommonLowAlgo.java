/*
 * Handles a low hypo recheck by checking how long ago the parent entry was observed. Under 300
 * seconds, it hands the entry and the elapsed seconds to HypoRecheckLowLessThan5MinsAlgo.
 * Otherwise it hands the entry to CriticalLowAndLowAlgo with a true flag. It returns the message
 * built by whichever algorithm it chose.
 */
package com.selritra.domain.diabetes.elog.feedback.algo;

import com.selritra.domain.core.elog.feedback.FeedbackAlgorithm;
import com.selritra.domain.core.elog.feedback.messagefamily.Message;
import com.selritra.domain.core.observationmodel.Observation;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.datareader.DiabetesDataReaderFactoryLocator;
import com.selritra.domain.diabetes.elog.datareader.IDiabetesElogDataReader;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

/*
 * An algorithm for the scenario when the low recheck value is CommonLow
 */
public class HypoRecheckCommonLowAlgo
        extends FeedbackAlgorithm {
    private final BloodGlucose bloodGlucose;
    private final IDiabetesElogDataReader dataReader;

    public HypoRecheckCommonLowAlgo(BloodGlucose pBloodGlucose)
            throws DomainObjectNotFoundException {
        bloodGlucose = pBloodGlucose;
        // Reader used to load the parent entry when the message is created.
        dataReader = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory().GetDiabetesElogDataReader();
    }

    @Override
    public Message CreateMessage()
            throws DomainObjectNotFoundException {
        Message lMessage;
        String parentEntryId = bloodGlucose.GetParentEntryId();
        Observation obs = dataReader.GetBloodGlucoseForEntryId(parentEntryId);
        // Seconds between a newly created date-time and the parent observation's time, cast to
        // int.
        int lDifference = (int) PlatformFactoryLocator.GetPlatformFactory().CreateDateTime()
                .GetDifferenceInSeconds(obs.GetObservationDateTime());
        // recheck within five minutes of the parent entry
        if (lDifference < 300) {
            // The comparison is strict. For example, 240 seconds takes this path, while exactly
            // 300 seconds takes the else branch.
            HypoRecheckLowLessThan5MinsAlgo lLowLessThan5Mins = new HypoRecheckLowLessThan5MinsAlgo(bloodGlucose, lDifference);
            lMessage = lLowLessThan5Mins.CreateMessage();
        } else {

            // Past the five-minute window, the general low-value algorithm builds the message.
            CriticalLowAndLowAlgo lCriticalLowAndLowAlgo = new CriticalLowAndLowAlgo(bloodGlucose, true);
            lMessage = lCriticalLowAndLowAlgo.CreateMessage();
        }

        return lMessage;
    }
}
