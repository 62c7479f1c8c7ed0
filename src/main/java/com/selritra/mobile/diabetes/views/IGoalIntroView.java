/*
 * Declares the goal intro screen contract: set the title, header, header image and description,
 * show or hide a safety summary, and navigate back, to setup, to goal choice or to a summary page.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;

public interface IGoalIntroView extends IView
{
    void HideSafetySummary();
    void NavigateToPreviousView();
    void NavigateToGoalSetUpView(int goalType);
    void NavigateToSafetyAndIndicationSummeryPage(String nextPageButtonTitle);
    void SetHeader(String description);
    void SetTitle(String title);
    void SetHeaderImage(String imageId);
    void ShowSafetySummary();
    void SetDescription(String description, boolean isSetupNow);
    void NavigateToChooseAGoalView(int goalType);
}
