/*
 * Holds the user's prescription answers as the screens set them, for RegistrationModelAdapter to
 * read. The adapter reads the PAP, dosage, reason, start, scheduled-day and time-of-day values
 * through getters. It reads MedTakingDateInfo and goalReminderDTO directly as public fields. A
 * null in either of those two makes the adapter fall back to the current time or leave the
 * reminder unset. Int fields that were never set read as 0.
 */
package com.selritra.mobile.diabetes.viewmodel.registration;

import com.selritra.framework.IDateTime;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.dtos.GoalReminderDTO;

public class RegistrationPrescriptionRequestModel {
    /**
     * Copied to IsPAPDeviceEnabled only on the adapter's 888888 or AppSupportResource branch;
     * otherwise the adapter sends 0 instead.
     */
    private int papDeviceId;
    private int medDosageType;
    /**
     * Chooses the disease combination in the adapter. Registration maps 2 to 29 and everything
     * else to 15, while the change request maps 1 to 15 and everything else to 29.
     */
    private int medReasonId;
    private int startedTakingMed;
    private String selectedDateTime;
    private int selectedTimeInMins;
    private IDateTime timeOfStartedTakingMed;
    private boolean indicationChecked;
    private boolean safetySummaryChecked;
    private boolean reminderChecked;
    /**
     * The adapter copies this field by field into its own DTO, so the request never holds this
     * instance.
     */
    public DateTimeInfoDTO MedTakingDateInfo;
    private int medTakenScheduledDay;
    private int medTakenTimeOfTheDay;

    public GoalReminderDTO goalReminderDTO;

    public boolean isSetDefaultTime;

    public void setPAPDeviceId(int papDeviceId) {
        this.papDeviceId = papDeviceId;
    }

    public int getPAPDeviceID() {
        return papDeviceId;
    }

    public void setMedDosageType(int medDosageType) {
        this.medDosageType = medDosageType;
    }

    public int getMedDosageType() {
        return medDosageType;
    }

    public int getMedReasonID() {
        return medReasonId;
    }

    public void setMedReasonID(int medReasonId) {
        this.medReasonId = medReasonId;
    }

    public int getStartedTakingMed() {
        return startedTakingMed;
    }

    public void setStartedTakingMed(int startedTakingMed) {
        this.startedTakingMed = startedTakingMed;
    }

    public IDateTime getTimeOfStartedTakingMed() {
        return timeOfStartedTakingMed;
    }

    public void setTimeOfStartedTakingMed(IDateTime timeOfStartedTakingMed) {
        this.timeOfStartedTakingMed = timeOfStartedTakingMed;
    }

    public boolean isIndicationChecked() {
        return indicationChecked;
    }

    public void setIndicationChecked(boolean indicationChecked) {
        this.indicationChecked = indicationChecked;
    }

    public boolean isSafetySummaryChecked() {
        return safetySummaryChecked;
    }

    public void setSafetySummaryChecked(boolean safetySummaryChecked) {
        this.safetySummaryChecked = safetySummaryChecked;
    }

    public boolean isReminderChecked() {
        return reminderChecked;
    }

    public void setReminderChecked(boolean reminderChecked) {
        this.reminderChecked = reminderChecked;
    }

    public String getSelectedDateTime() {
        return selectedDateTime;
    }

    public void setSelectedDateTime(String selectedDateTime) {
        this.selectedDateTime = selectedDateTime;
    }

    public int getSelectedTimeInMins() {
        return selectedTimeInMins;
    }

    public void setSelectedTimeInMins(int selectedTimeInMins) {
        this.selectedTimeInMins = selectedTimeInMins;
    }

    public int getMedTakenScheduledDay() {
        return medTakenScheduledDay;
    }

    public void setMedTakenScheduledDay(int medTakenScheduledDay) {
        this.medTakenScheduledDay = medTakenScheduledDay;
    }

    public int getMedTakenTimeOfTheDay() {
        return medTakenTimeOfTheDay;
    }

    public void setMedTakenTimeOfTheDay(int medTakenTimeOfTheDay) {
        this.medTakenTimeOfTheDay = medTakenTimeOfTheDay;
    }
}
