/*
 * Pairs a meal plan type code with its display name. The four constants give type codes 1 to 4 for
 * mealPlanType, but the constructor stores whatever value it is given without checking it against
 * them.
 */
package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.IWDObject;

public class EatingPatternModel implements IWDObject {
	
	public static final int EATING_PATTERN_TYPE_BALANCED_NUTRITION 	= 1; 
	public static final int EATING_PATTERN_TYPE_LOW_CARB 			= 2; 
	public static final int EATING_PATTERN_TYPE_LOW_FAT 			= 3; 
	public static final int EATING_PATTERN_TYPE_HIGH_PROTEIN 		= 4;
	
	public int MealPlanType;
	public String MealPlanName;
	
	private static final String CLASS_NAME = "EatingPatternModel";
	
	public EatingPatternModel(int mealPlanType,String mealPlanName){
		this.MealPlanType = mealPlanType;
		this.MealPlanName = mealPlanName;
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

}
