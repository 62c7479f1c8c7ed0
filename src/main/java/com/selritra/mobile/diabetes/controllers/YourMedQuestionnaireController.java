/*
 * Drives a registration questionnaire screen about the user's medication. OnCreate picks a
 * registration step lookup, and OnViewLoaded builds the question-and-answer list from it, hands it
 * to the view and disables Next. Selecting a radio option writes the option value into the shared
 * registration request model, enables Next and remembers the step to go to. OnNextButtonClick logs
 * analytics and navigates by that remembered step id.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IIntList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.RegistrationQuestionAnswerDTO;
import com.selritra.mobile.diabetes.sync.dtos.RegistrationStepLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.registration.QuestionAnswerDataProvider;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationModelLocator;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationRequestModel;
import com.selritra.mobile.diabetes.views.IYourMedQuestionnaireView;

public class YourMedQuestionnaireController extends Presenter
{
    public static final String TAG                              = "YourMedQuestionnaireController";
    /**
     * Step ids compared against nextStepId in OnNextButtonClick. The help-screen id is what the
     * default branch passes to the view.
     */
    public static final int    STEP_ID_REGISTRATION_MED_PRESCRIPTION_HELP_SCREEN = 10;
    public static final int    STEP_ID_ADD_MEDICATION           = 7;
    public static final int    STEP_ID_ABOUT_YOU                = 5;
    public static final int    STEP_ID_ABOUT_YOU_MOUNJARO                = 22;
    public static final int    STEP_ID_ADD_MEDICATION_MOUNJARO           = 19;
    /**
     * Option values that OnRadioOptionSelect stores as MedicationPrescriptionType.
     */
    public static final int    OPTION_ONE_SELECTED              = 1;
    public static final int    OPTION_TWO_SELECTED              = 2;
    public static final int    OPTION_THREE_SELECTED            = 3;

    private final IYourMedQuestionnaireView    view;
    /**
     * Shared model from RegistrationModelLocator. This controller writes the chosen option into it
     * and reads it back when the view loads.
     */
    private RegistrationRequestModel registrationRequest;
    private RegistrationStepLookUpDTO stepLookUp;
    private IWDObjectList questionAnswerList;
    /**
     * Step id passed with the last radio selection. It stays 0 until a selection is made, and 0
     * falls to the default branch in OnNextButtonClick.
     */
    private int nextStepId;

    /**
     * Instantiates a new controller.
     *
     * @param iYourMedQuestionnaireView
     *            the view
     */
    public YourMedQuestionnaireController(final IYourMedQuestionnaireView iYourMedQuestionnaireView)
    {
        super(iYourMedQuestionnaireView);
        view = iYourMedQuestionnaireView;

        // Runs OnCreate in the constructor so stepLookUp is set before OnViewLoaded uses it.
        OnCreate();
    }

    private IWDObjectList buildQuestionAnswerList(RegistrationStepLookUpDTO stepLookUp)
    {
        // Holds the prescription type as the only indication id when one was chosen. A value of 0
        // counts as unchosen and leaves the list empty.
        IIntList indicationIdList = mMobilePlatformFactory.CreateIntList();
        if( registrationRequest!=null)
        {
            int prescriptionId = registrationRequest.MedicationPrescriptionType;
            //If value is assigned
            if(prescriptionId!=0){
                indicationIdList.AddItem(prescriptionId);
            }
        }

        IWDObjectList questionAnswerList = mMobilePlatformFactory.CreateWDObjectList();
        // stepLookUp must be non-null here, but OnCreate sets it only when a registration request
        // exists.
        IWDObjectList questions = stepLookUp.RegistrationQuestionList;
        if(questions!=null && questions.Count() >0 )
        {
            for (int index = 0; index < questions.Count(); index++)
            {
                RegistrationQuestionAnswerDTO question = (RegistrationQuestionAnswerDTO) questions.GetItem(index);
                // Each pass replaces the list, so the result is the one built for the last
                // question. With no questions, the empty list created above is returned.
                questionAnswerList = QuestionAnswerDataProvider
                        .createQuestionAndAnswerListModel(question, indicationIdList);
            }
        }
        return questionAnswerList;
    }

    @Override
    public String GetClassName()
    {
        return TAG;
    }

    public void OnBackButtonClick()
    {
        view.NavigateToAdverseEventScreen();
    }

    @Override
    public void OnCreate()
    {
        super.OnCreate();

        questionAnswerList = mMobilePlatformFactory.CreateWDObjectList();
        registrationRequest = RegistrationModelLocator.getRegistrationRequestModel();
        DiabetesQueryEnricher queryEnricher = DiabetesQueuryEnricherFactoryLocator
                .GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        if(registrationRequest!=null){
            // Medication id 888888 selects step lookup 2; any other id selects 17.
            if(registrationRequest.MedicationId == 888888){
                stepLookUp = queryEnricher.GetRegistrationStepLookUpDTO(2);
            }else{
                stepLookUp = queryEnricher.GetRegistrationStepLookUpDTO(17);
            }
        }

    }

    public void OnIndicationSafetyLinkClicked()
    {
    }

    public void OnNextButtonClick()
    {
        // Requires a registration request. Option one logs an extra event before navigating.
        if(registrationRequest.MedicationPrescriptionType == YourMedQuestionnaireController.OPTION_ONE_SELECTED) {
            AnalyticsUtil.logRegistrationAddMedYesHaveMedNextButtonClick();
        }
        switch (nextStepId)
        {
            // Any step id not listed below, including 0, goes to the help screen.
            default:
                AnalyticsUtil.logREGAddMedNoNextClick();
                view.NavigateToLillyDirectScreen(STEP_ID_REGISTRATION_MED_PRESCRIPTION_HELP_SCREEN);
                break;

            case STEP_ID_ABOUT_YOU:
            case STEP_ID_ABOUT_YOU_MOUNJARO:
                AnalyticsUtil.logNoMedicationYetNextClick();
                // The chosen step id is passed along to the screen.
                view.NavigateToAboutYouScreen(nextStepId);
                break;

            case STEP_ID_ADD_MEDICATION:
            case STEP_ID_ADD_MEDICATION_MOUNJARO:
                view.NavigateToAddMedicationScreen(nextStepId);
                break;
        }
    }

    public void OnRadioOptionSelect(int selectedOptionValue, int nextStepId)
    {
        // Stored on the shared model so OnViewLoaded can restore this selection if the view loads
        // again.
        registrationRequest.MedicationPrescriptionType = selectedOptionValue;
        view.EnableNextButton();
        this.nextStepId = nextStepId;

        // Only option three logs an event here.
        switch(selectedOptionValue){
            case OPTION_ONE_SELECTED:
                break;
            case OPTION_TWO_SELECTED:
                break;
            case OPTION_THREE_SELECTED:
                AnalyticsUtil.logREGAddMedNoClick();
                break;
        }
    }

    @Override
    public void OnViewLoaded()
    {
        super.OnViewLoaded();

        // Rebuilt on every view load. Next is then disabled until OnRadioOptionSelect enables it.
        questionAnswerList = buildQuestionAnswerList(stepLookUp);
        view.SetQuestionAnswerList(questionAnswerList);
        view.DisableNextButton();
        if(registrationRequest != null)
        {
            int prescriptionId = registrationRequest.MedicationPrescriptionType;
            // A nonzero stored type restores the radio selection.
            if(prescriptionId!=0){
                view.SetRadioOptionSelectState(prescriptionId);
            }
        }
    }

}
