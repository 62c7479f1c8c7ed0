/*
 * Declares the host for a multi-step registration flow: it switches to each step screen, sets the
 * title, recreates itself, shows loading, error, no-network and help dialogs, and can dial a
 * number. Most step methods take the current position first plus a title, so the caller passes its
 * place in the flow on every move; several add an int such as status, a default flag, a time of
 * day or a current step. Every member returns void.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface IParentRegistrationView extends IView {
    public void ShowServerErrorPopUp(IDialogAttributes attribute);

    public void ShowNoNetworkPopup(IDialogAttributes attribute);

    public void NavigateToIntendedUseScreen(int currentPosition, String title);

    public void NavigateToYourMedQuestionnaireScreen(int currentPosition, String title);

    public void NavigateToSafetySummaryWarningsscreen(int currentPosition, String title);

    public void NavigateToGetStartedScreen();

    public void RecreateView();

    /**
     * Both this and NavigateToPreviousView below go back with no arguments, so an implementer
     * supplies each.
     */
    public void NavigateToPreviousScreen();

    void ShowLoadingScreen(String message);

    void HideLoadingScreen();

    public void SetTitle(String title);

    public void NavigateToUserDetailScreen(int currentPosition, String title);

    /**
     * Unlike the other step methods, the position comes last, after title and message.
     */
    public void NavigateToLoadingScreen(String title, String message, int currentpositon);

    /**
     * currentStep sits between position and title, as in NavigateToAdditionalConsents; both are
     * ints, so mixing them up still compiles.
     */
    public void NavigateToAdverseEventScreen(int currentPosition, int currentStep, String title);

    public void NavigateToMedicationSelectionScreen(int currentPosition, String title);

    public void NavigateToAboutYouScreen(int currentPosition, String title,int status);

    public void NavigateToAddMedScreen(int currentPosition, String title,int status);

    public void NavigateToAddMedicationDayTimeScreen(int currentPosition, String title, int defaultFlag);

    public void NavigateToAddMedicationPropertyScreen(int currentPosition, String title, int defaultFlag);

    /**
     * status comes before timeOFDay, and both are ints after the title.
     */
    public void NavigateToAddReminderScreen(int currentPosition, String title, int status, int timeOFDay);

    void NavigateToPreviousView();

    public void ShowHelpInfoDialog(IDialogAttributes attribute);

    void CallTheNumber(String phoneNumber);


    void NavigateToSafetyAndIndicationSummeryPage(String title);

    public void NavigateToAdditionalConsents(int currentPosition, int currentStep, String title);

    public void NavigateToLillyDirectScreen(int currentPosition, String title);
}
