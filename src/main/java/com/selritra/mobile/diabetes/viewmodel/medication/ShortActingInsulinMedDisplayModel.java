package com.selritra.mobile.diabetes.viewmodel.medication;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;

/**
 * ShortActingInsulinMedDisplayModel holds the display details associated with a short acting insulin medication item.
 */
public class ShortActingInsulinMedDisplayModel implements IWDObject {
    
    /**
     * The fields below are public and have no initializers. The strings and mSlidingScaleDoseList
     * are null and mIsMultipleDose is false until a caller sets them.
     */
    private static final String CLASS_NAME = "ShortActingInsulinMedDisplayModel";
    
    /**
     * the name of the short acting insulin medication
     */
    public String mInsulinName;
    
    /**
     * flag indicating that there is more than one dose prescribed for this short acting insulin medication  
     */
    public boolean mIsMultipleDose;  
    
    /**
     * fixed dose amount
     */
    public String mFixedDose;  
                
    /**
     * Insulin Carbohydrate Ratio description. 
     */
    public String mICRDose;    
    
    /**
     * correction factor description. 
     */
    public String mCorrectionFactorDose;
    
    /**
     * the sliding scale doses
     */
    public IWDObjectList mSlidingScaleDoseList;
    

        
    /* (non-Javadoc)
     * @see com.selritra.framework.IWDObject#GetClassName()
     */
    @Override
    public String GetClassName() {
        return ShortActingInsulinMedDisplayModel.CLASS_NAME;
    }

}
