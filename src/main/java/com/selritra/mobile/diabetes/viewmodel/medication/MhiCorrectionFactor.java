/*
 * Holds the values shown for a correction-factor dose entry: three blood-glucose numbers
 * (threshold, target and correction) and display strings for the label, unit, description and
 * dose. The constructor reads the label and unit text from the platform resource provider, so
 * PlatformFactoryLocator must return a platform factory before an instance is built. Everything
 * else is plain get/set state with no checks and no derived values.
 */
package com.selritra.mobile.diabetes.viewmodel.medication;

import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObject;
import com.selritra.framework.PlatformFactoryLocator;

/**
 * This class has the attributes for Correction Factor.
 */
public class MhiCorrectionFactor implements IWDObject {

    /* Definitions and Attributes */
    public static final String CLASS_NAME = "MhiCorrectionFactor";
    /**
     * The constructor does not set the three bg values, so each reads 0.0 until its setter is
     * called.
     */
    private double bgThreshold;
    private double bgTarget;
    private double bgCorrection;
    private String label;
    private String medUnit;
    private String description;
    private String medDose;

    /**
     * Constructor
     */
    public MhiCorrectionFactor() {
        // The provider is looked up once and reused for both localized strings below.
        IResourceProvider resourceProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
        label = resourceProvider.GetString("Mhi_LBL_CORRECTION_FACTOR_ALL_CAPS"); //NON-NLS
        medUnit = resourceProvider.GetString("LBL_UNITS"); //NON-NLS
        // Description and dose start as empty strings rather than null, so callers that read them
        // before any setter still get text they can display or concatenate.
        description = ""; //NON-NLS
        medDose = ""; //NON-NLS
    }

    /* (non-Javadoc)
    * @see com.selritra.framework.IWDObject#GetClassName()
    */
    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }

    /**
     * @return the bgCorrection
     */
    public double GetBgCorrection() {
        return bgCorrection;
    }

    /**
     * @return the bgTarget
     */
    public double GetBgTarget() {
        return bgTarget;
    }

    /**
     * @return the bgThreshold
     */
    public double GetBgThreshold() {
        return bgThreshold;
    }

    /**
     * @param bgCorrection the bgCorrection to set
     */
    public void SetBgCorrection(final double bgCorrection) {
        this.bgCorrection = bgCorrection;
    }

    /**
     * @param bgTarget the bgTarget to set
     */
    public void SetBgTarget(final double bgTarget) {
        this.bgTarget = bgTarget;
    }

    /**
     * @param bgThreshold the bgThreshold to set
     */
    public void SetBgThreshold(final double bgThreshold) {
        this.bgThreshold = bgThreshold;
    }

    public String getDescription() {
        return description;
    }

    public String getLabel() {
        return label;
    }

    public String getMedDose() {
        return medDose;
    }

    public String getMedUnit() {
        return medUnit;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    /**
     * Replaces the localized label chosen in the constructor, and nothing in this class restores
     * it afterwards.
     */
    public void setLabel(final String label) {
        this.label = label;
    }

    public void setMedDose(final String medDose) {
        this.medDose = medDose;
    }

    public void setMedUnit(final String medUnit) {
        this.medUnit = medUnit;
    }
}
