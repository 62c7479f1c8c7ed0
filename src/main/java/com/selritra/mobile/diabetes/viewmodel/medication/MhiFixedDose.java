/*
 * Holds display text for a fixed-dose entry: a localized label read from the platform resource
 * provider at construction, plus dose, unit and free-form dose information strings that callers
 * set. The class does no computation.
 */
package com.selritra.mobile.diabetes.viewmodel.medication;

import com.selritra.framework.IWDObject;
import com.selritra.framework.PlatformFactoryLocator;

/**
 * This class has the attributes for Fixed Dose.
 */
public class MhiFixedDose implements IWDObject {

    /* Definitions and Attributes */
    public static final String CLASS_NAME = "MhiFixedDose";
    /**
     * The constructor does not set this field, so it stays null until setDoseInformation is
     * called, unlike medDose and medUnit, which start empty.
     */
    private String doseInformation;
    private String medDose;
    private String medUnit;
    private String label;

    /**
     * Constructor
     */
    public MhiFixedDose() {
        label = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider().GetString("Mhi_LBL_FIXED_DOSE_ALL_CAPS");
        medDose = ""; //NON-NLS
        // The unit starts empty here, whereas the correction-factor and carb-ratio classes preload
        // a localized units label.
        medUnit = ""; //NON-NLS
    }

    /* (non-Javadoc)
    * @see com.selritra.framework.IWDObject#GetClassName()
    */
    @Override
    public String GetClassName() {
        return CLASS_NAME;

    }

    public String getDoseInformation() {
        return doseInformation;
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

    public void setDoseInformation(final String doseInformation) {
        this.doseInformation = doseInformation;
    }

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
