/*
 * Declares the current action plan page's operations on top of INavigatableView: loading a
 * PageDTO, setting the positive and negative buttons from DTOs, showing step progress, dialogs and
 * loading state, and going home or starting a new plan.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.NegativeButtonDTO;
import com.selritra.mobile.diabetes.sync.dtos.PageDTO;
import com.selritra.mobile.diabetes.sync.dtos.PositiveButtonDTO;

public interface IBHCurrentActionPlanView extends INavigatableView {

	void LoadActionPlanPage(PageDTO currentPage);
	
	void ShowDataNotAvailableDialog(IDialogAttributes dialogAttributes);
	
	void ShowGenericDialog(IDialogAttributes dialogAttributes);

	void HideLoadingIndicator();

	void ActionPlanCompleted();

	void ShowLoadingIndicator(String message);

	void DelayCallingAPIforiOS();

	void SetPositiveButton(PositiveButtonDTO positiveButtonDTO);
	
	void SetNegativeButton(NegativeButtonDTO negativeButtonDTO);

	/**
	 * This and getDailyReminderTime are the only members that return values, letting the caller
	 * read the journal answers and the reminder time back from the screen.
	 */
	IWDObjectList GetAnswersForJournalEntryPage();

	int getDailyReminderTime();

	void GoHome();

	void StartNewActionPlanScreen();

	void SetActionPlanStepProgress(int progressPercentage, int totalSteps);

}
