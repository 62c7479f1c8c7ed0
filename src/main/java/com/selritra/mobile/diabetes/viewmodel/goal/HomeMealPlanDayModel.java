package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;

/**
 * The Class HomeMealPlanDayModel. 
 * 
 * This class holds the detailed information for particular day in meal plan.
 */
public class HomeMealPlanDayModel implements IWDObject {
    
    /** The Constant TAG. */
    public static final String TAG                       = "HomeMealPlanDayModel";
    
    /** meal plan date in milliseconds. */
    public long                MealPlanDateInMillis;
    
    /** The meal plan date. */
    public String              MealPlanDate;
    
    /** The day meal plan info list for Breakfast,Lunch, Dinner and Day Snacks. */
    public IWDObjectList       HomeMealPlanDayItemList;
    
    

    /* (non-Javadoc)
     * @see com.selritra.framework.IWDObject#GetClassName()
     */
    @Override
    public String GetClassName() {
        // The public TAG constant serves as the class name. HomeMealPlanDayItemList is never
        // created here and stays null until a caller assigns a list.
        return TAG;
    }
    
}
