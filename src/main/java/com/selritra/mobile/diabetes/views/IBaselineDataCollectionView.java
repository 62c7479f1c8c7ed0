/*
 * Contract for a baseline data collection screen. The view builds a questionnaire view for each
 * goal step, the submit button is turned on and off as answers change, and the screen shows
 * loading, success or dialogs and navigates back or home.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.dataproviders.goal.IQuestionnaireDataProvider;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.GoalStepDTO;

public interface IBaselineDataCollectionView extends IView
{
    /**
     * Returns the created IQuestionnaireView, so the caller keeps a handle to it. goalStepIndex
     * says which step it belongs to.
     */
    IQuestionnaireView CreateQuestionnaireView(GoalStepDTO goalStep, IQuestionnaireDataProvider dataProvider, int goalStepIndex);
    void SetTitle(String title);
    void ShowDialog(IDialogAttributes attributes);
    void DisableSubmitButton();
    void EnableSubmitBtton();
    void NavigateToPreviousView();
    void NavigateToHomeView();
    void ShowSuccessView();
    void ShowLoadingView(String message);
    void HideLoadingView();
	void HideCancelButton();
	void ShowNetworkErrorDialog(IDialogAttributes details);
	void ShouldShowIndicationSafetyLayout(boolean shouldShow);
}
