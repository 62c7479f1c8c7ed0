package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;

/**
 * The model class for HomeMealPlan card.
 */
public class HomeMealPlanModel implements IWDObject {
    
    /** The class name. */
    private static final String CLASS_NAME = "HomeMealPlanModel";
    
    /** The meal plan date. */
    public String               MealDate;
    
    /** The meal plan type, e.g. DASH, Mediterranean or Vegetarian. */
    public String               MealPlanType;
    
    /** Duration of meal plan. */
    public String               Duration;

    /** Meal plan days details. */
    public IWDObjectList        HomeMealPlanDayModelList;
    
    /** Date Header UI to be visible or invisible */
    public boolean toShowDateDataView;
    

    /*
     * (non-Javadoc)
     * 
     * @see com.selritra.framework.IWDObject#GetClassName()
     */
    @Override
    public String GetClassName() {
        // HomeMealPlanDayModelList starts null and is set only by callers. The date, plan type and
        // duration are held as display strings, not as parsed values.
        return CLASS_NAME;
    }
}
