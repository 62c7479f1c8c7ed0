package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.IWDObject;

/**
 * The Class MealPlanTypeGoalModel. This model holds the info related to meal plan types like meal plan type
 * Mediterranean or Vegetarian or Dash diet and etc.
 */
public class MealPlanTypeGoalModel implements IWDObject {
    
    /** The Constant MEAL_PLAN_TYPE_MEDITERRANEAN. Constant value to represent Mediterranean Meal Plan type. */
    public static final int    MEAL_PLAN_TYPE_MEDITERRANEAN = 1;
    
    /** The Constant MEAL_PLAN_TYPE_VEGETARIAN. Constant value to represent Vegetarian Meal Plan type. */
    public static final int    MEAL_PLAN_TYPE_VEGETARIAN    = 2;
    
    /** The Constant MEAL_PLAN_TYPE_DASH. Constant value to represent Dash Meal Plan type. */
    public static final int    MEAL_PLAN_TYPE_DASH          = 3;
    
    /** The Constant MEAL_PLAN_TYPE_LOW_CARB. Constant value to represent Low Carb Meal Plan type. */
    public static final int    MEAL_PLAN_TYPE_LOW_CARB      = 4;
    
    /** The Constant MEAL_PLAN_TYPE_HEALTHY_EATING. Constant value to represent Healthy Eating Meal Plan type. */
    public static final int    MEAL_PLAN_TYPE_HEALTHY_EATING      = 5;

    
    /** The Constant CLASS_NAME. */
    private static final String CLASS_NAME = "MealPlanTypeGoalModel";
    
    /** The meal plan type. */
    public int                  MealPlanType;
    
    /** The meal plan name. */
    public String               MealPlanName;
    
    /**
     * Instantiates a new meal plan type goal model.
     * 
     * @param mealPlanType the meal plan type
     * @param mealPlanName the meal plan name
     */
    public MealPlanTypeGoalModel(int mealPlanType, String mealPlanName) {
        // mealPlanType is meant to be one of the MEAL_PLAN_TYPE_ constants (1 to 5), but no check
        // is made and any int is stored unchanged. The name is kept exactly as given.
        super();
        MealPlanType = mealPlanType;
        MealPlanName = mealPlanName;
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
