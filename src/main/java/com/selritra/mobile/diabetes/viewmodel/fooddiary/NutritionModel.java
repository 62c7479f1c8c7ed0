/*
 * Carries the nutrient amounts of one recognised food as public doubles that the caller fills
 * directly, and reports its type through GetClassName as the fixed CLASS_NAME string.
 */
package com.selritra.mobile.diabetes.viewmodel.fooddiary;

import com.selritra.framework.IWDObject;

/**
 * Nutrition of a food recognised in a meal photo; -1 marks a nutrient not supplied.
 */
public class NutritionModel implements IWDObject {

	/**
	 * Matches the simple class name, but renaming the class leaves this string unchanged.
	 */
	public static final String CLASS_NAME = "NutritionModel";

	public double calories;
	public double totalCarbs;
	public double sugars;
	public double dietaryFiber;
	public double protein;
	public double totalFat;
	public double saturatedFat;
	public double transFat;
	public double monounsaturatedFat;
	public double polyunsaturatedFat;
	public double sodium;
	public double potassium;
	public double calcium;
	public double iron;
	public double vitaminA;
	public double vitaminC;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
