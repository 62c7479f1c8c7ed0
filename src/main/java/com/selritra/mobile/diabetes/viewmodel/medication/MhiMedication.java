/*
 * Holds the details of one prescribed medication for display and editing: name, strength,
 * frequency, reason taken, conflict messages, insulin type, an editable flag, a prescription GUID
 * and an ordered list of MhiMedDose entries. The constructor creates the dose list once through
 * the platform factory. AddMhiMedDoseItem then fills it, and callers read it by count and index.
 * getFrequencyInterval is the only derived value, computed from the frequency id and the current
 * number of doses.
 */
package com.selritra.mobile.diabetes.viewmodel.medication;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;

/**
 * This class has the attributes to hold details for medication
 */
public class MhiMedication implements IWDObject {

    /* Definitions and Attributes */
    public static final String CLASS_NAME = "MhiMedication";
    private String medName ;
    private int medNameId;
    private String medStrength;
    private String frequencyLabel;
    private int frequecyId;
    private String prescriptionConflictMsgTitle;
    private String prescriptionConflictMsg;
    private int takenReasonId;
    private String medSubTitle;
    private String medTakenReason;
    /**
     * The final modifier means this list object is created once and only its contents change.
     * GetMhiMedDoseList returns this same list, so items added through it are counted and indexed
     * by the other dose methods.
     */
    private final IWDObjectList mhiMedDoseList;
    private String insulinType;
    private boolean medicationEditable;
    private String prescriptionGuid;

    /**
     * Constructor
     */
    public MhiMedication() {
        // Display strings start empty and ids start at 0, while medSubTitle, medTakenReason,
        // insulinType and prescriptionGuid are not set here and stay null until their setters run.
        medName = "";
        medNameId = 0;
        medStrength = "";
        frequencyLabel = ""; //NON-NLS
        frequecyId = 0;
        prescriptionConflictMsgTitle = ""; //NON-NLS
        prescriptionConflictMsg = ""; //NON-NLS
        // PlatformFactoryLocator must return a platform factory at construction time, because the
        // dose list cannot be created without one.
        mhiMedDoseList = PlatformFactoryLocator.GetPlatformFactory().CreateWDObjectList();
    }

    public void AddMhiMedDoseItem(final MhiMedDose mhiMedDose) {
        mhiMedDoseList.AddItem(mhiMedDose);
    }

    /* (non-Javadoc)
    * @see com.selritra.framework.IWDObject#GetClassName()
    */
    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }

    /**
     * @return the mhiMedDoseList
     */
    public IWDObjectList GetMhiMedDoseList() {
        return mhiMedDoseList;
    }

    public int GetMhiMedDoseListItemCount() {
        return this.mhiMedDoseList.Count();
    }

    /**
     * The stored item is cast to MhiMedDose, so every item in the list must be an MhiMedDose; an
     * item of another IWDObject type added through GetMhiMedDoseList would make this cast throw a
     * ClassCastException.
     */
    public MhiMedDose GetMhiMedDoseListItems(final int index) {
        return (MhiMedDose) this.mhiMedDoseList.GetItem(index);
    }

    public String GetPrescriptionConflictMsg() {
        return prescriptionConflictMsg;
    }

    /**
     * @return the prescriptionConflictMsgTitle
     */
    public String GetPrescriptionConflictMsgTitle() {
        return prescriptionConflictMsgTitle;
    }

    /**
     * @return the takenReasonId
     */
    public int GetTakenReasonId() {
        return takenReasonId;
    }

    public void SetPrescriptionConflictMsg(final String prescriptionConflictMsg) {
        this.prescriptionConflictMsg = prescriptionConflictMsg;
    }

    /**
     * @param prescriptionConflictMsgTitle the prescriptionConflictMsgTitle to
     * set
     */
    public void SetPrescriptionConflictMsgTitle(final String prescriptionConflictMsgTitle) {
        this.prescriptionConflictMsgTitle = prescriptionConflictMsgTitle;
    }

    /**
     * @param takenReasonId the takenReasonId to set
     */
    public void SetTakenReasonId(final int takenReasonId) {
        this.takenReasonId = takenReasonId;
    }

    public int getFrequecyId() {
        return frequecyId;
    }

    public int getFrequencyInterval() {
        // Frequency id 5 gives 0 whatever the doses are, and any other id gives the number of
        // doses in the list. For example, id 2 with three doses added returns 3, while id 5 with
        // the same three doses returns 0.
        return (frequecyId == 5) ? 0 : GetMhiMedDoseListItemCount();
    }

    public String getFrequencyLabel() {
        return frequencyLabel;
    }

    public String getInsulinType() {
        return insulinType;
    }

    public String getMedName() {
        return medName;
    }

    public int getMedNameId() {
        return medNameId;
    }

    public String getMedStrength() {
        return medStrength;
    }

    public String getMedSubTitle() {
        return medSubTitle;
    }

    public String getMedTakenReason() {
        return medTakenReason;
    }

    public String getPrescriptionGuid() {
        return prescriptionGuid;
    }

    public boolean isMedicationEditable() {
        return medicationEditable;
    }

    public void setFrequecyId(final int frequecyId) {
        this.frequecyId = frequecyId;
    }

    /**
     * Despite its name, this setter writes frequencyLabel, which is the value getFrequencyLabel
     * returns.
     */
    public void setFrequencyString(final String frequencyLabel) {
        this.frequencyLabel = frequencyLabel;
    }

    public void setInsulinType(final String insulinType) {
        this.insulinType = insulinType;
    }

    public void setMedName(final String medName) {
        this.medName = medName;
    }

    public void setMedNameId(final int medNameId) {
        this.medNameId = medNameId;
    }

    public void setMedStrength(final String medStrength) {
        this.medStrength = medStrength;
    }

    public void setMedSubTitle(final String medSubTitle) {
        this.medSubTitle = medSubTitle;
    }

    public void setMedTakenReason(final String medTakenReason) {
        this.medTakenReason = medTakenReason;
    }

    public void setMedicationEditable(final boolean medicationEditable) {
        this.medicationEditable = medicationEditable;
    }

    public void setPrescriptionGuid(final String prescriptionGuid) {
        this.prescriptionGuid = prescriptionGuid;
    }

}
