/*
 * Declares the contract for a goals screen: a presenter hands it the active and completed goal
 * lists and asks it to open a completion or progress screen for each goal kind. Most completion
 * navigators take a goal id and a ui guid string. The mental wellbeing, meal plan and sleep
 * navigators take a goal type and name instead.
 */
package com.selritra.mobile.diabetes.views.listeners;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;

public interface IResourcesGoalView extends IView {

	public void ShowActiveGoals(IWDObjectList objectList);

	public void SetCompletedGoals(IWDObjectList iwdObjectList);

	public void NavigateToBpCompletionView(int goalID, String uiGuid);

	public void NavigateToWeightCompletionView(int goalID, String uiGuid);

	public void NavigateToBodyCompositionGoalMyProgressView(final int goalUniqueId);

	public void NavigateToFoodAndDrinksCompletionView(int goalID, String uiGuid);

	public void NavigateToActivityOrCMCompletionView(int goalID, String uiGuid);

	public void NavigateToMentallwellbeingGoalCompletionView(final int _goalType, String goalName);

	public void NavigateToMealPlanGoalCompletionView(final int _goalType, String goalName);

	public void NavigateToSleepGoalCompletionView(final int _goalType,String goalName);

	public void NavigateToBgCompletionView(int goalID, String uiGuid);
}
