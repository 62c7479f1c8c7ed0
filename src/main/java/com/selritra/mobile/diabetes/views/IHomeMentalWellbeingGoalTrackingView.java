/*
 * Declares a weekly goal-tracking card for mental wellbeing, extending INavigatableView so it can
 * open other screens. The list of date items arrives together with the index of the current goal
 * week. Previous and next buttons have separate enabled setters plus one shared visibility setter.
 * The rating-scale navigation passes the selected date item, the current goal level id, the goal
 * id and the week number.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.viewmodel.goal.RatingChartDetailsModel;

public interface IHomeMentalWellbeingGoalTrackingView extends INavigatableView {
    public void SetDateViewModelList(IWDObjectList dateViewModelList, int currentGoalWeekIndex);
    public void SetCurrentWeek(String dateFormat);
    public void SetPreviousButtonEnabled(boolean enable);
    public void SetNextButtonEnabled(boolean enable);
    public void setAverageRating(int percentage, String ratingText);
    public void setGraphModel(RatingChartDetailsModel graphModel);
    public void HideProgressAndShowCompletedView();
    public void HideWeekViewAndShowCheckElogView();
    public void SetPreviousAndNextButtonVisibility(boolean visibility);
    public void SetGoalDateRange(String dateRange);
    public void NavigateToGoalDetailsView(int goalId);
    public void NavigateToRatingScaleScreen(IWDObject selectedDateViewModel, long currentGoalLevelId, int goalId,int currentweek);
}
