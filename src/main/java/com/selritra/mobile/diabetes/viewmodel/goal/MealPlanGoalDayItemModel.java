package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;

/**
 * The has the meal plan item list.
 */
public class MealPlanGoalDayItemModel implements IWDObject
{

	/** The class name. */
	private static final String CLASS_NAME           = "MealPlanGoalDayItemModel";

	/** Meal plan day number.e.g:-1,2 and 3 */
	public int                  DayNumber;

	/** Meal plan  date time in milliseconds. */
	public long                 MealPlanDayDateTimeInMillis;
	
	/** Meal plan  date time in Text using selected language. */
	public String               MealPlanDateTimeText;
	
	/** list of Meal plan for breakfast, lunch snack etc. */
	public IWDObjectList        MealPlanModelList;

	/** Meal plan is for preview or after subscribed the goal */
	public boolean              IsPreviewMealPlan;

	/**
	 * Instantiates a new meal plan goal day item model.
	 * 
	 * @param mealPlanDayDateTimeInMillis
	 *            the meal plan date time in millis
	 * @param dayNumber
	 *            the day number
	 * @param MealPlanModelList
	 *            the meal plan list
	 * @param isPreviewMealPlan
	 *            the is preview meal plan
	 * @param mealPlanDateTimeText
	 *            the meal plan date time text
	 */
	public MealPlanGoalDayItemModel(long mealPlanDayDateTimeInMillis, int dayNumber, IWDObjectList MealPlanModelList,
			boolean isPreviewMealPlan, String mealPlanDateTimeText)
	{
		// The argument order differs from the field layout: the timestamp comes first and the
		// display text last. The list is stored by reference, not copied, so later changes to it
		// show through this model.
		super();
		this.MealPlanDayDateTimeInMillis = mealPlanDayDateTimeInMillis;
		this.DayNumber = dayNumber;
		this.MealPlanModelList = MealPlanModelList;
		this.IsPreviewMealPlan = isPreviewMealPlan;
		this.MealPlanDateTimeText = mealPlanDateTimeText;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.selritra.framework.IWDObject#GetClassName()
	 */
	@Override
	public String GetClassName()
	{
		// The name returned is the fixed constant, not derived from the runtime class.
		return CLASS_NAME;
	}
}
