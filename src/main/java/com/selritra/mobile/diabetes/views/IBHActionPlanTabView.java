/*
 * Declares the action plan tab's operations: showing or hiding a loading indicator; updating the
 * current plan's title, image, step progress and button text; confirming deletion; hiding the plan
 * or its delete button; offering pattern choice; and listing completed plans and their journal
 * entries.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.CompletedJournalResponseDTO;

public interface IBHActionPlanTabView extends IView {
	
	void HideLoadingIndicator();

	void UpdateCurrentActionPlanTitle(String completedPages, String message);

	void UpdateCurrentActionPlanImage(String titleImage);

	void UpdateCurrentActionPlanProgress(int totalSteps, int completionPercentage);

	void UpdateCurrentActionPlanButtonText(String buttonText);
	
	void ConfirmDeleteActionPlan(IDialogAttributes dialogAttributes);

	void DelayCallingAPIforiOS();

	void UserHasActiveActionPlan(boolean userHasActiveActionPlan);
	
	void HandleContinueActionPlan();

	void HideActionPlanDeleteButton(boolean screenName);

	void HideActionPlanView(boolean screenName);
	
	void ShowChoosePatternView();
	
	void ShowLoadingIndicator(String message);

	void ShowCompletedActionPlanJournalList(
			CompletedJournalResponseDTO completedJournalResponseDTO);

	void ShowCompletedActionPlansList(IWDObjectList list);

}
