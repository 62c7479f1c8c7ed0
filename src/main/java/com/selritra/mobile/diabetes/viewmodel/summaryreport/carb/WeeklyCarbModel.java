package com.selritra.mobile.diabetes.viewmodel.summaryreport.carb;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.viewmodel.summaryreport.WeeklyReportModel;

/**
 * Weekly carb card data on top of WeeklyReportModel. Every field is public and starts at Java's
 * zero, false or null until the builder sets it.
 */
public class WeeklyCarbModel  extends WeeklyReportModel
{
	/**
	 * GetClassName returns this same text, so anything that matches models by class name depends
	 * on it. Change both together.
	 */
	public static final String	TAG	= "CarbInsightItemModel";
	/**
	 * Carb insight item list
	 */
	public IWDObjectList		mCarbInsightModelList;
	/**
	 * To show carb graph
	 */
	public IWDObjectList		mCarbSummaryModelList;
	/**
	 * To get the goal of the carb target
	 */
	public FoodGoalSummaryModel	mFoodGoalSummaryModel;
	/**
	 * flag for WM meals
	 */
	public boolean				mIsWMFoodCard;
	/**
	 * flag for DPP carb insights
	 */
	public boolean				mIsDPPFoodCard;
	/**
	 * flag for DPP carb model
	 */
	public boolean 				IsDppCarbModel;
	/**
	 * Carbs target range list
	 */
	public IWDObjectList		mCarbsTargetRangeList;
	/**
	 * Color for target range
	 */
	public String				mCarbsTargetColor;
	/**
	 * Calorie goal value
	 */
	public int					mCalorieGoalValue;
	/**
	 * Carbs value label
	 */
	public String				mCarbsValueLabel;
	/**
	 * Fat value label
	 */
	public String				mFatValueLabel;
	/**
	 * Protein value label
	 */
	public String				mProteinValueLabel;
	/**
	 * Calories value label
	 */
	public String				mCaloriesValueLabel;
	/**
	 * Carb calories in percentage
	 */
	public String				mCarbsCaloriesPercent;
	/**
	 * Fat calories percentage
	 */
	public String				mFatCaloriesPercent;
	/**
	 * Protein calories in percentage
	 */
	public String				mProteinCaloriesPercent;
	/**
	 * Carbs progress bar value
	 */
	public float				CarbsProgressVale;
	/**
	 * Protein bar value
	 */
	public float				ProteinProgressVale;
	/**
	 * Fat bar value
	 */
	public float				FatProgressVale;
	/**
	 * Graph column color
	 */
	public String				mGraphColumnColor;

	/**
	 * The percentage fields here are display strings, while FoodGoalSummaryModel holds the same
	 * percentages as ints.
	 */
	@Override
	public String GetClassName()
	{
		// Literal copy of TAG; keep the two identical.
		return "CarbInsightItemModel";
	}
	
}
