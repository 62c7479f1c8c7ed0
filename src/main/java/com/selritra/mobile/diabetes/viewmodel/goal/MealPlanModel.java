package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.IWDObject;

/**
 * The Class MealPlanModel. This class holds the info related to each activity type for different meal
 * plans differing from category like Mediterranean,Vegetarian, Dash diet and Low Carbs.
 */
public class MealPlanModel implements IWDObject {
    
    /** The meal plan GetClassName class */
    private static final String CLASS_NAME       = "MealPlanModel";
    
    /** The MealPlanActivityType represent either Breakfast, Lunch, Dinner and Day Snacks. */
    public int                  ActivityType;
    
    /** learning library contentId. */
    public String               ContentId;
    
    /** The serving size represent units of recipe in Meal Plan day after selecting a different meal plan. */
    public double               ServingSize;
    
    /** The day number 1, 2 ... N. */
    public int                  DayNumber;
    
    /** This flag represents whether this current instance holding the data for preview meal plan or actual. */
    public boolean              IsPreviewMealPlan;
    
    /** The basic recipes information like Title, Photo Url and Nutrition. */
    public MealPlanRecipeItemModel        mealPlanRecipeItemModel;
    
    /**
     * Instantiates a new meal plan model.
     * @param activityType the activity type
     * @param contentId the content id
     * @param servingSize the serving size
     * @param dayNumber the dayNumber
     * @param mealPlanRecipeItemModel the recipe item model
     * @param isPreviewMealPlan the is preview meal plan
     */
    public MealPlanModel(int activityType, String contentId, double servingSize, int dayNumber,
            MealPlanRecipeItemModel mealPlanRecipeItemModel, boolean isPreviewMealPlan) {
        // ServingSize is a double, so fractional servings are kept. The recipe model is stored as
        // passed, which may be null. IsPreviewMealPlan separates preview items from the items of a
        // subscribed plan.
        super();
        this.ActivityType = activityType;
        this.ContentId = contentId;
        this.ServingSize = servingSize;
        this.DayNumber = dayNumber;
        this.mealPlanRecipeItemModel = mealPlanRecipeItemModel;
        this.IsPreviewMealPlan = isPreviewMealPlan;
    }
    
    /** 
     * {@inheritDoc}
     */
    @Override
    public String GetClassName() {
        // The name returned is the fixed constant, not the runtime class.
        return CLASS_NAME;
    }
}
