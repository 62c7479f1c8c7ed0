package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.IWDObject;

/**
 * The Class MealPlanRecipeItemModel.
 * 
 */
public class MealPlanRecipeItemModel implements IWDObject {

    /** The Constant CLASS_NAME. */
    private static final String CLASS_NAME = "MealPlanRecipeItemModel";

    /** The image url. */
    public String               ImageUrl;

    /** The title. */
    public String               Title;

    /** The calories. */
    public String               Calories;

    /** The carbs. */
    public String               Carbs;

    /*
     * (non-Javadoc)
     * @see com.selritra.framework.IWDObject#GetClassName()
     */
    @Override
    public String GetClassName() {
        // Calories and carbs are held as display strings, so they need parsing before any
        // arithmetic.
        return CLASS_NAME;
    }

}
