package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;

/**
 * This class contains the view model to display on Home card for PAP tracking view
 * 
 */
public class HomePapGoalTrackingModel implements IWDObject {
    
    /** The class name. */
    private static final String CLASS_NAME           = "HomePapGoalTrackingModel";
    
    /** The goal start date (to be shown on the chart). */
    public long                goalStartDateTimeInMillisForXAxis;
    
    /** The goal end date (to be shown on the chart). */
    public long                goalEndDateTimeInMillisForXAxis;
    
    /** value of the x axis marks */
    public int                  mXAxisTickInterval;
    
    /** value of the y axis marks */
    public int                  mYAxisTickInterval;
    
    /** minimum value of the y axis */
    public int                  mYAxisMinValue;
    
    /** maximum value of the y axis */
    public int                  mYAxisMaxValue;
    
    /** The chart data points. */
    public IWDObjectList       mDataPoints = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
            .CreateWDObjectList();
    
    /*
     * (non-Javadoc)
     * 
     * @see com.selritra.framework.IWDObject#GetClassName()
     */
    @Override
    public String GetClassName() {
        // Unlike the lists in the other models here, mDataPoints is created through the platform
        // factory when the object is built, so it is never null at first. The axis bounds and tick
        // intervals all stay 0 until set.
        return CLASS_NAME;
    }
    
}
