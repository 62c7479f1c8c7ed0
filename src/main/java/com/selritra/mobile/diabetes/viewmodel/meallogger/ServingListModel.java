/*
 * Backs one row of a food list: three serving labels, calories and sodium text, a selection flag,
 * the food item both as an ElogFoodItemDTO and as a domain FoodItem, a source code, a boolean flag
 * and two image references.
 */
package com.selritra.mobile.diabetes.viewmodel.meallogger;

import com.selritra.domain.diabetes.elog.FoodItem;
import com.selritra.framework.IWDObject;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;

/**
 * A row of a food list: labels, selection and the food item it shows.
 */
public class ServingListModel implements IWDObject {

	public static final String CLASS_NAME = "ServingListModel";

	public String mServingLeftLabel;
	public String mServingRightLabel;
	public String mServingRightSubLabel;
	public String mServingCaloriesLabel;
	public String mServingSodiumLabel;
	public boolean mIsSelected;
	public ElogFoodItemDTO mTaggedElogFoodItemDTO;
	public FoodItem mTaggedFoodItem;
	public int foodSource;
	public boolean isSHealth;
	public String displayImage;
	public String foodItemImage;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
