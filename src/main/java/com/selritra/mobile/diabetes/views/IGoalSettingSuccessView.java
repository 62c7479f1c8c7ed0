/*
 * Declares the goal-setting success screen contract: the caller shows description text, a JSON
 * string and one of several goal summaries, then navigates home, to a meal preview, to a related
 * goal or to a journey view.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;

public interface IGoalSettingSuccessView extends IView {

	void ShowSuccessDescriptionContent(String successViewDescription);
	void ShowYouWillView(String youWillJSONString);
	void NavigateToPreviewMealView(PatientGoalDetailDTO goalDetailDto);
	/**
	 * This is the only method that returns a value, a boolean reported by the view.
	 */
	boolean IsMyJourneyFlow();
	void ShowWeightGoalSummaryView(String weightGoalDescription);
	void ShowBodyCompositionSummaryView(String bodyGoalDescription);
	void ShowCaloriesMacrosSummaryView(String carbs, String carbsDescription,
                                       String calories, String caloriesDescription);
	void ShowBGOrBPSummaryView(String title, String description);
	void NavigateToHome();
	void NavigateToRelatedGoalView(int nextGoalId, int weight);
    void NavigateToMyjourneyView();
}
