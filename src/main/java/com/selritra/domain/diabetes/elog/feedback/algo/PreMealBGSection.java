/*
 * Derives a message-id suffix from the patient's most recent non-recheck reading of a paired
 * activity type. SingleMessageAlgo appends it to its pre-meal ids. An empty string means no suffix
 * applies.
 */
package com.selritra.domain.diabetes.elog.feedback.algo;

import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.datareader.DiabetesDataReaderFactoryLocator;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

public class PreMealBGSection {

	public static String GetPreMealSection(BloodGlucose bloodGlucose)throws DomainObjectNotFoundException {
		int activityID = bloodGlucose.GetActivityTypeId();
        int temp = 0;
        // Only activity types 2, 4 and 6 have a pair (1, 3 and 5); any other type keeps 0 and gets
        // the empty suffix.
        switch (activityID) {
            case 2:
                temp = 1;
                break;
            case 4:
                temp = 3;
                break;
            case 6:
                temp = 5;
                break;
        }
        if (temp != 0) {
            // 10800 seconds is a three-hour look-back; if no entry falls in that window, the
            // suffix is empty.
            BloodGlucose last2HourEntry = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory()
                    .GetDiabetesElogDataReader()
                    .GetLatestNonRecheckBloodGlucoseEntryForActivityTypeId(temp, 10800, bloodGlucose.GetPatientId());
            if (last2HourEntry != null) {
    			int sectionId = FeedbackHelper.GetBGSlabSectionIdForBloodGlucose(last2HourEntry);
            	// Sections 1–2 give _2, 3–5 give _345, 6 gives _6 and 7–8 give _78; any other
            	// section falls through to the empty suffix.
            	switch (sectionId) {
            	case 3:
            	case 4:
            	case 5:
            		return "_345";
            	case 1:
            	case 2:
            		return "_2";
    				
    			case 6: 
            		return "_6";
            	case 7:
            	case 8:
            		return "_78";
            	}

            }
        }
        return "";
    
	}
	
}
