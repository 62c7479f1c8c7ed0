/*
 * Holds the values for an insulin-to-carb-ratio dose entry: an integer carb amount plus label,
 * unit, dose and description strings. The constructor reads the label and the units text from the
 * platform resource provider, so PlatformFactoryLocator must return a platform factory when an
 * instance is created. The rest is plain get/set state.
 */
package com.selritra.mobile.diabetes.viewmodel.medication;

import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObject;
import com.selritra.framework.PlatformFactoryLocator;

/**
 * This class has the attributes for Insulin-To-Carb Ratio Factor
 */
public class MhiInsulinToCarbRatio implements IWDObject {

    /* Definitions and Attributes */
    public static final String CLASS_NAME = "MhiInsulinToCarbRatio";
    /**
     * Stored as a whole number and left at 0 until setCarbValue is called, so it cannot hold a
     * fractional amount.
     */
    private int carbValue;
    private String medDose;
    private String medUnit;
    private String description;
    private String label;

    /**
     * Constructor
     */
    public MhiInsulinToCarbRatio() {
        IResourceProvider resourceProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
        label = resourceProvider.GetString("Mhi_LBL_INSULIN_To_CARB_RATIO_ALL_CAPS"); //NON-NLS
        medUnit = resourceProvider.GetString("LBL_UNITS"); //NON-NLS 
        // Dose and description begin empty instead of null, so they can be displayed before they
        // are filled in.
        medDose = ""; //NON-NLS
        description = ""; //NON-NLS
    }

    /* (non-Javadoc)
    * @see com.selritra.framework.IWDObject#GetClassName()
    */
    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }

    public int getCarbValue() {
        return carbValue;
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

    public void setCarbValue(final int carbValue) {
        this.carbValue = carbValue;
    }

    public void setDescription(final String description) {
        this.description = description;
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
