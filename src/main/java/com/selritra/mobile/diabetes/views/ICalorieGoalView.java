/*
 * Shows a calorie goal and its info as text, sets a float slider position, and can navigate to the
 * food diary.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;

/**
 * View of CalorieGoalController.
 */
public interface ICalorieGoalView extends IView {
	void NavigateToFoodDiaryView();
	void SetCalorieGoal(String calorieGoal);
	void SetCalorieGoalInfo(String calorieInfo);
	void SetCalorieGoalSlider(float value);
}
