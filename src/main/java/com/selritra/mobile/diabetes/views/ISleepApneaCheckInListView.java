/*
 * Declares the contract for a sleep apnea check-in question list, extending INavigatableView. It
 * receives the question-and-answer data as an IWDObjectList and switches the submit button with
 * EnableSubmitButton and DisableSubmitButton. Two getters hand out a feedback message visitor and
 * its controller.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.domain.core.elog.feedback.messagefamily.IFeedBackMessageVisitor;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.controllers.SleepApneaCheckInFeedbackVisitorController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface ISleepApneaCheckInListView extends INavigatableView {
    void setSleepApneaCheckInQuestionAnswerDataList(IWDObjectList sleepApneaCheckInQuestionAnswerDataList);

    void ShowLoadingView(String loadingTitle);

    void HideLoadingView();

    void EnableSubmitButton();

    void DisableSubmitButton();

    /**
     * Returns the visitor as the core IFeedBackMessageVisitor interface, unlike the controller
     * getter below, which returns a concrete class.
     */
    IFeedBackMessageVisitor GetSleepApneaCheckInFeedbackMessageVisitor();

    void NavigateToPreviousScreen();

    SleepApneaCheckInFeedbackVisitorController GetSleepApneaCheckInFeedbackVisitorController();
     void ShowDialog(IDialogAttributes dialogAttributes);
}
