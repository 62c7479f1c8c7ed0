/*
 * Groups what is known about one scheduled dose of a medication: the administration time as a
 * number and as display text, a reminder flag, a slot id, and one object for each of four dose
 * kinds (fixed dose, correction factor, insulin-to-carb ratio and sliding scale). There is no
 * constructor, so every reference field starts null and every int starts at 0 until a setter runs.
 * MhiMedication collects instances through AddMhiMedDoseItem and reads them back by index.
 */
package com.selritra.mobile.diabetes.viewmodel.medication;

import com.selritra.framework.IWDObject;

/**
 * This class has the attributes for Med Dose.
 */
public class MhiMedDose implements IWDObject {

    /* Definitions and Attributes */
    public static final String CLASS_NAME = "MhiMedDose";
    /**
     * Kept alongside prescriptionAdminTimeAndLabel; the two are set independently, and nothing
     * here keeps them consistent with each other.
     */
    private int prescriptionAdminTime;
    private String prescriptionAdminTimeAndLabel;
    /**
     * Declared as an int rather than a boolean, so any integer can be stored; this class does not
     * interpret the value.
     */
    private int isReminderOn;
    /**
     * Each of the four dose-kind references is independent and optional: a getter returns null for
     * any kind that was never set, so callers must check for null before using it.
     */
    private MhiFixedDose mhiFixedDose;
    private MhiCorrectionFactor mhiCorrectionFactor;
    private MhiInsulinToCarbRatio mhiInsulinToCarbRatio;
    private MhiSlidingScale mhiSlidingScale;
    /**
     * Stored exactly as given and reads 0 until setPrescribedSlotId is called.
     */
    private int prescribedSlotId;

    /* (non-Javadoc)
    * @see com.selritra.framework.IWDObject#GetClassName()
    */
    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }

    /**
     * @return the isReminderOn
     */
    public int getIsReminderOn() {
        return isReminderOn;
    }

    public MhiCorrectionFactor getMhiCorrectionFactor() {
        return mhiCorrectionFactor;
    }

    public MhiFixedDose getMhiFixedDose() {
        return mhiFixedDose;
    }

    public MhiInsulinToCarbRatio getMhiInsulinToCarbRatio() {
        return mhiInsulinToCarbRatio;
    }

    public MhiSlidingScale getMhiSlidingScale() {
        return mhiSlidingScale;
    }

    public int getPrescribedSlotId() {
        return prescribedSlotId;
    }

    /**
     * @return the prescriptionAdminTime
     */
    public int getPrescriptionAdminTime() {
        return prescriptionAdminTime;
    }

    /**
     * @return the prescriptionAdminTimeAndLabel
     */
    public String getPrescriptionAdminTimeAndLabel() {
        return prescriptionAdminTimeAndLabel;
    }

    /**
     * @param isReminderOn the isReminderOn to set
     */
    public void setIsReminderOn(final int isReminderOn) {
        this.isReminderOn = isReminderOn;
    }

    public void setMhiCorrectionFactor(final MhiCorrectionFactor mhiCorrectionFactor) {
        this.mhiCorrectionFactor = mhiCorrectionFactor;
    }

    public void setMhiFixedDose(final MhiFixedDose mhiFixedDose) {
        this.mhiFixedDose = mhiFixedDose;
    }

    public void setMhiInsulinToCarbRatio(final MhiInsulinToCarbRatio mhiInsulinToCarbRatio) {
        this.mhiInsulinToCarbRatio = mhiInsulinToCarbRatio;
    }

    public void setMhiSlidingScale(final MhiSlidingScale mhiSlidingScale) {
        this.mhiSlidingScale = mhiSlidingScale;
    }

    public void setPrescribedSlotId(final int prescribedSlotId) {
        this.prescribedSlotId = prescribedSlotId;
    }

    /**
     * @param prescriptionAdminTime the prescriptionAdminTime to set
     */
    public void setPrescriptionAdminTime(final int prescriptionAdminTime) {
        this.prescriptionAdminTime = prescriptionAdminTime;
    }

    /**
     * @param prescriptionAdminTimeAndLabel the prescriptionAdminTimeAndLabel to set
     */
    public void setPrescriptionAdminTimeAndLabel(final String prescriptionAdminTimeAndLabel) {
        this.prescriptionAdminTimeAndLabel = prescriptionAdminTimeAndLabel;
    }
}
