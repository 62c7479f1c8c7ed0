/*
 * Declares the contract for a medication questionnaire screen, extending IView. It takes the
 * questions and answers as an IWDObjectList, marks the chosen radio option by index, enables or
 * disables the next button, and navigates onward with an int disease id.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;

public interface IYourMedQuestionnaireView extends IView {

    void SetQuestionAnswerList(IWDObjectList iwdObjectList);

    void SetRadioOptionSelectState(int selectedIndex);

    void NavigateToAboutYouScreen(int diseaseId);

    void NavigateToAddMedicationScreen(int diseaseId);

    void NavigateToPreviousView();

    void NavigateToLillyDirectScreen(int diseaseId);

    void NavigateToAdverseEventScreen();

    void EnableNextButton();

    void DisableNextButton();
}
