/*
 * Declares the self-assessment screen: program questions and descriptions, continue and enroll
 * buttons, token clearing, a popup for no selection, and navigation to login or registration.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.viewmodel.SelfAssessmentQuestionModel;

public interface ISelfAssessmentQuestionView extends IView {

    void SetContinueButtonVisibility(boolean value);

    void NavigateToLoginBasicInformationView();

    /**
     * Diabetes, prediabetes, blood pressure and heart failure sections each take a
     * SelfAssessmentQuestionModel to show and have a matching Hide method.
     */
    void SetDiabetesViewQuestionAndDescription(SelfAssessmentQuestionModel askedForDiabetesQuestion);

    void SetEnrollButtonVisibility(boolean visible, boolean value);

    void SetPreDiabetesViewQuestionAndDescription(SelfAssessmentQuestionModel askedForPrediabetesQuestion);

    void SetBloodPressureViewQuestionAndDescription(SelfAssessmentQuestionModel selfAssessmentQuestionModel);

    void SetHeartFailureViewQuestionAndDescription(SelfAssessmentQuestionModel selfAssessmentQuestionModel);

    void ShowSelectedProgramDescriptionView(String selfAssesmentProgramDescription);

    void HideDiabetesViewQuestionAndDescription();

    void HidePreDiabetesViewQuestionAndDescription();

    void HideBloodPressureViewQuestionAndDescription();

    void HideHeartFailureViewQuestionAndDescription();

    void DisableContinueButton();

    void EnableContinueButton();

    /**
     * The diabetes type section is shown with a model too, but is hidden through
     * HideDiabetesTypeView.
     */
    void SetDiabetesTypeQuestionAndDescription(SelfAssessmentQuestionModel selfAssessmentQuestionModel);

    void ShowMentalWellBeingProgramDescriptionView(String description);

    void HideDiabetesTypeView();

    void ClearTemporaryToken();

    void NavigateToDPPRegistrationView(int selfAssessmentDppRegistrationInternalId);

    /**
     * The popup receives its title, message and close button label as strings.
     */
    void ShowSelectAtleastOneHealthConditionPopup(String title, String alertMessage, String close);

    void NavigateToLoginView();

    void RefreshScreen();
}
