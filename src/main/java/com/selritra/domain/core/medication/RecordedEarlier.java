/*
 * Value holder for one recorded medication entry: the time it was recorded, a time zone id and an
 * offset in minutes, the medication's name, class id, dose and note, and a prescription
 * administration time in minutes. Every field has a getter and a setter that store and return
 * values without checks or conversions.
 */
package com.selritra.domain.core.medication;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObject;

/**
 * This entity represents a RecordedEarlier data as medication
 */
public class RecordedEarlier implements IWDObject {
    public static final String CLASS_NAME = "RecordedEarlier";

    /**
     * The recorded time, zone id and offset are stored separately and never reconciled here, so
     * callers must keep them consistent.
     */
    private IDateTime recordedTime;
    private String timeZoneId;
    private int timeZoneOffSetInMins;
    private String medName;
    private int medClassId;
    /**
     * Dose is single precision; medClassId is a plain int with no link to any Medication object in
     * this class.
     */
    private float medDose;
    private int prescriptionAdminTimeInMins;
	/**
	 * Defaults to null like the other object fields, while the primitive fields default to 0 until
	 * their setters run.
	 */
	private String medNote;

    @Override
    public String GetClassName() {
        return RecordedEarlier.CLASS_NAME;
    }

    public int GetMedClassId() {
        return this.medClassId;
    }

    public float GetMedDose() {
        return this.medDose;
    }

    public String GetMedName() {
        return this.medName;
    }
    
    public String GetMedNote() {
        return this.medNote;
    }
    
    public int GetPrescriptionAdminTimeInMins() {
        return this.prescriptionAdminTimeInMins;
    }

    public IDateTime GetRecordedTime() {
        return this.recordedTime;
    }

    public String GetTimeZoneId() {
        return this.timeZoneId;
    }

    public int GetTimeZoneOffSetInMins() {
        return this.timeZoneOffSetInMins;
    }

    public void SetMedClassId(final int medClassId) {
        this.medClassId = medClassId;
    }

    public void SetMedDose(final float medDose) {
        this.medDose = medDose;
    }

    public void SetMedName(final String medName) {
        this.medName = medName;
    }
    
    public void SetMedNote(final String medNote) {
        this.medNote = medNote;
    }

    public void SetPrescriptionAdminTimeInMins(final int prescriptionAdminTimeInMins) {
        this.prescriptionAdminTimeInMins = prescriptionAdminTimeInMins;
    }

    public void SetRecordedTime(final IDateTime recordedTime) {
        this.recordedTime = recordedTime;
    }

    public void SetTimeZoneId(final String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    public void SetTimeZoneOffSetInMins(final int timeZoneOffSetInMins) {
        this.timeZoneOffSetInMins = timeZoneOffSetInMins;
    }
}
