/*
 * Declares the survey screen, which extends INavigatableView: loading questions for a view id,
 * progress overlay, titles, done-button state, cancel alert, feedback and a sleep intro section.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface IPsychosocialSurveyView extends INavigatableView {
    void LoadSurveyView(IWDObjectList surveyQuestionList, int viewId);

    void ShowProgressOverLay(String message);

    void HideProgressOverLay();

    void ShowNoNetworkDialog(IDialogAttributes dialogAttributes);

    void NavigateToHomeView();

    void SetDoneButtonText(String text);

    void ShowSurveyTitleView(String specialtySurveys);

    void ShowSurveyDescriptionView(String text);

    void HideOrShowCancelButton(boolean visibility);

    /**
     * Takes the dialog title and message plus the list of button titles to offer.
     */
    void ShowAlertOnCancelButtonAction(String titleText, String messageText, IStringList buttonList);

    void DisplayFeedbackView(String feedbackContents);

    /**
     * EnableDoneButton and DisableDoneButton both take a view id and a question id, so the caller
     * identifies which question's button to change.
     */
    void EnableDoneButton(int viewId, int questionId);

    void DisableDoneButton(int viewId, int questionId);

    void ShowShadowOnDoneButtonCardView();

    void SetSleepContent(String content);

    /**
     * Unlike LoadSurveyView, reloading passes no view id.
     */
    void ReloadSurveyView(IWDObjectList questionList);

    void ShowOrHideSleepIntroView(boolean visiblity);
}
