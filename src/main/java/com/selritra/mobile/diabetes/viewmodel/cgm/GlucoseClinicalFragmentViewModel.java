package com.selritra.mobile.diabetes.viewmodel.cgm;

import com.selritra.framework.IWDObject;

/**
 * GlucoseClinicalFragmentViewModel
 *
 * This class presents view model object class for Target Range content.
 */
public class GlucoseClinicalFragmentViewModel implements IWDObject {
    /**
     * Returned by GetClassName, and it matches the simple name of this view model.
     */
    private static final String CLASS_NAME="GlucoseClinicalFragmentViewModel";
    public String ClinicalContent;
    public String ImageName;

    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }
}
