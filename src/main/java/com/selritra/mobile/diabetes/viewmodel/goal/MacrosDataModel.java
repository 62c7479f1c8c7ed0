package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.IWDObject;

import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;

/**
 * The Class MacrosDataModel. This Model class being used for store the calorie data.
 * 
 */
public class MacrosDataModel implements IWDObject {
    
    /** The Constant CLASS_NAME. */
    private static final String   CLASS_NAME       = "MacrosDataModel";
    
    /**  Brief information of food item. */
    public ElogFoodItemDTO        foodDetail;
    
    /** This field having created time for food item in Milli Seconds. */
    public long                   createdTimeInMilies;
    
    /** This field described created in which day of the month. */
    public int 				 	  createdDayOfMonth;
    public int createdDayOfYear;
    
    /*
     * (non-Javadoc)
     * 
     * @see com.selritra.framework.IWDObject#GetClassName()
     */
    @Override
    public String GetClassName() {
        // The creation time is held both in milliseconds and as a day of the month. Nothing here
        // keeps the two consistent, so callers set both.
        return CLASS_NAME;
    }
}
