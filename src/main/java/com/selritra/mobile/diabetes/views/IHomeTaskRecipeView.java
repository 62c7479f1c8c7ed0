/*
 * Sets the recipe name, carbs, calories and title as strings and the recipe list as objects, and
 * asks the view for a random int given a min and a max.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;

/**
 * View of HomeTaskRecipeController.
 */
public interface IHomeTaskRecipeView extends INavigatableView {
	int GenerateRandomNumber(int min, int max);
	void SetCalories(String calories);
	void SetCarbs(String carbs);
	void SetRecipeList(IWDObjectList recipeList);
	void SetRecipeName(String recipeName);
	void SetTitle(String title);
}
