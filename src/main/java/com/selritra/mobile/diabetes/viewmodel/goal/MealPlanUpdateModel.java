package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.IWDObject;

/**
 * The Class MealPlanUpdateModel.
 * This is for handle the data which can be retrieved from the UI after user do the
 * changes in the serving of food items.
 */
public class MealPlanUpdateModel implements IWDObject {

    /** The Constant CLASS_NAME. */
    private static final String CLASS_NAME = "MealPlanUpdateModel";
    /** The activityTypeId. */
    public int ActivityTypeId;
    
    /** The dayNumber. */
    public int DayNumber;
    
    /** The contentId. */
    public String ContentId;
    
    /** The servingSize. */
    public double ServingSize;

   /**
    * Instantiates a new meal plan update model.
    *
    * @param activityTypeId the activity type id
    * @param dayNumber the day number
    * @param contentId the content id
    * @param servingSize the serving size
    */
   public MealPlanUpdateModel(int activityTypeId, int dayNumber, String contentId,
            double servingSize) {
        // The first three values pick out the item and ServingSize carries its new amount. All
        // four are stored unchanged, with no validation.
        super();
        this.ActivityTypeId = activityTypeId;
        this.DayNumber = dayNumber;
        this.ContentId = contentId;
        this.ServingSize = servingSize;
    }
    
    /*
     * (non-Javadoc)
     * @see com.selritra.framework.IWDObject#GetClassName()
     */
    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }

   
}
