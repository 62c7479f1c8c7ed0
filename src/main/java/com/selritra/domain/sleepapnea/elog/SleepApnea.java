package com.selritra.domain.sleepapnea.elog;

import com.selritra.domain.core.observationmodel.MeasuredObservation;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;

/**
 * Sleep apnea check-in observation holding two answer lists.
 */
public class SleepApnea extends MeasuredObservation {

    /**
     * Both lists stay null until their setters are called, so readers must allow null.
     */
    private IWDObjectList sleepApneaCheckInList;
    private IWDObjectList symptomList;

    /**
     * Constructor
     *
     * @param entryId Entry ID
     * @param dateOfObservation Date of the observation
     * @param deviceNo Device number
     * @param observationType Observation type
     * @param observationTypeComponent Observation type component
     * @param userNotes User notes
     */
    public SleepApnea(long entryId, IDateTime dateOfObservation, String deviceNo, int observationType, int observationTypeComponent, String userNotes) {
        // The other arguments go to the base observation unchanged.
        super(entryId, dateOfObservation, deviceNo, observationType, observationTypeComponent, userNotes, 1);
    }

    public IWDObjectList GetSleepApneaCheckInList() {
        return sleepApneaCheckInList;
    }

    public void SetSleepApneaCheckInList(IWDObjectList sleepApneaCheckInList) {
        this.sleepApneaCheckInList = sleepApneaCheckInList;
    }

    /**
     * Read by the check-in message algorithm, which treats null as no symptoms.
     */
    public IWDObjectList getSymptomList() {
        return symptomList;
    }

    public void setSymptomList(IWDObjectList symptomList) {
        this.symptomList = symptomList;
    }
}
