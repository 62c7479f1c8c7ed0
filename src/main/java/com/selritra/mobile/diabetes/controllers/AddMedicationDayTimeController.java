/*
 * Drives the screen where the user picks the weekday and time of day for a medication, storing
 * both in the shared RegistrationRequestModel. The constructor runs OnCreate to pick a
 * registration step, and OnViewLoaded builds the question list, shows the logo and restores
 * earlier choices. Two flags track whether a day and a time have been chosen.
 * validateToEnableNextButton enables Next only when both are set, and it runs after every
 * selection and after restore.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IIntList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.RegistrationQuestionAnswerDTO;
import com.selritra.mobile.diabetes.sync.dtos.RegistrationStepLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.registration.QuestionAnswerDataProvider;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationModelLocator;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationPrescriptionRequestModel;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationRequestModel;
import com.selritra.mobile.diabetes.views.IAddMedicationDayTimeView;

/**
 * Controller class used to perform business logic for the Add Medication day and time screen
 */
public class AddMedicationDayTimeController extends Presenter {

    public static final String TAG = "AddMedicationDayTimeController";
    private IAddMedicationDayTimeView view;
    private IWDObjectList questionAnswerList;
    private RegistrationStepLookUpDTO stepLookUp;
    /**
     * Set by a day selection or by a restored non-zero day; it never goes back to false here.
     */
    private boolean dayOptionSelected;
    private boolean timeOptionSelected;
    private RegistrationRequestModel registrationRequest;
    /**
     * Copied from the request only during restore; 1 selects the REG analytics events, any other
     * value the Home ones.
     */
    private int medicationPrescriptionType;

    public AddMedicationDayTimeController(IAddMedicationDayTimeView view) {
        super(view);
        this.view = view;
        OnCreate();
    }

    /**
     * {@inheritDoc}
     *
     * @return this controller's class name
     */
    @Override
    public String GetClassName() {
        return "AddMedicationDayTimeController";
    }

    /**
     * Logs the day-picker cancel only once a day has been chosen. It then routes back by
     * MedicationId: 888888 to the property screen, otherwise to the add-medication screen,
     * mirroring that screen's Next routing.
     */
    public void OnBackButtonClick() {
        if(dayOptionSelected){
            AnalyticsUtil.logREGAddMedDayOfTheWeekCancelClick();
        }
        AnalyticsUtil.logREGAddMedTimingBackClick();
        if (registrationRequest.MedicationId == 888888) {
            view.NavigateToAddMedPropertyScreen();
        } else {
            view.NavigateToAddMedScreen();
        }
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        questionAnswerList = mMobilePlatformFactory.CreateWDObjectList();
        registrationRequest = RegistrationModelLocator.getRegistrationRequestModel();
        DiabetesQueryEnricher diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        // Same three-way branch as the add-medication screen, giving step 7 where that screen uses
        // 5 and 14 where it uses 13. Step stays null without a registration request, and
        // buildQuestionAnswerList dereferences it.
        if (registrationRequest != null) {
            if (AppSupportResource.GetPatient() == null) {
                if (registrationRequest.MedicationId == 888888) {
                    stepLookUp = diabetesQueryEnricher.GetRegistrationStepLookUpDTO(7);
                } else {
                    stepLookUp = diabetesQueryEnricher.GetRegistrationStepLookUpDTO(14);
                }
            }else{
                if (registrationRequest.isMedicationChangedFlow) {
                    if (!AppSupportResource.IsZepboundUser()) {
                        stepLookUp = diabetesQueryEnricher.GetRegistrationStepLookUpDTO(7);
                    } else {
                        stepLookUp = diabetesQueryEnricher.GetRegistrationStepLookUpDTO(14);
                    }
                } else {
                    if (AppSupportResource.IsZepboundUser()) {
                        stepLookUp = diabetesQueryEnricher.GetRegistrationStepLookUpDTO(7);
                    } else {
                        stepLookUp = diabetesQueryEnricher.GetRegistrationStepLookUpDTO(14);
                    }
                }
            }
        }
    }

    public void OnDaySelectorFieldClick() {
        view.ShowPickerView();
    }

    /**
     * Writes the day into the shared model before updating the view. The day value doubles as the
     * option id that buildQuestionAnswerList preselects next time.
     */
    public void OnDayOptionSelectClick(int dayOfWeekValue) {
        if (medicationPrescriptionType == 1) {
            AnalyticsUtil.logREGAddMedDayOfTheWeekClick();
            AnalyticsUtil.logREGAddMedDayOfTheWeekDoneClick();
        }else{
            AnalyticsUtil.logHomeAddMedDayOfTheWeekClick();
            AnalyticsUtil.logHomeAddMedDayOfTheWeekDoneClick();
        }
        dayOptionSelected = true;
        registrationRequest.registrationPrescriptionRequestModel.setMedTakenScheduledDay(dayOfWeekValue);
        view.SetDayOption(QuestionAnswerDataProvider.GetWeekDaysString(dayOfWeekValue), dayOfWeekValue);
        validateToEnableNextButton();
    }

    /**
     * Besides storing the time, sets isSetDefaultTime on the model so later steps can see a time
     * was chosen here.
     */
    public void OnTimeOfTheDayOptionSelectClick(int timeOfTheDay) {
        if (medicationPrescriptionType == 1) {
            AnalyticsUtil.logREGAddMedTimeClick();
        }else{
            AnalyticsUtil.logHomeAddMedTimeClick();
        }
        timeOptionSelected = true;
        registrationRequest.registrationPrescriptionRequestModel.setMedTakenTimeOfTheDay(timeOfTheDay);
        registrationRequest.registrationPrescriptionRequestModel.isSetDefaultTime = true;
        view.SetTimeOfTheDay(timeOfTheDay);
        validateToEnableNextButton();
    }

    /**
     * No check is made here; Next is reachable only after validateToEnableNextButton enabled it.
     */
    public void OnNextButtonClick() {
        AnalyticsUtil.logREGAddMedTimingNextClick();
        view.NavigateToMedicationReminderScreen();
    }

    /**
     * Treats 0 as unset for both the day and the time. For example, a stored day of 3 with time 0
     * restores the day, sets only dayOptionSelected and leaves Next disabled.
     */
    private void restoreSavedState() {
        if (registrationRequest == null) {
            return;
        }
        RegistrationPrescriptionRequestModel registrationPrescriptionRequestModel = registrationRequest.registrationPrescriptionRequestModel;
        if (registrationPrescriptionRequestModel != null) {
            medicationPrescriptionType = registrationRequest.MedicationPrescriptionType;
            int dayOfWeekValue = registrationPrescriptionRequestModel.getMedTakenScheduledDay();
            int timeOfTheDay = registrationPrescriptionRequestModel.getMedTakenTimeOfTheDay();
            if (dayOfWeekValue != 0) {
                view.SetDayOption(QuestionAnswerDataProvider.GetWeekDaysString(dayOfWeekValue), dayOfWeekValue);
                dayOptionSelected = true;
            }
            if (timeOfTheDay != 0) {
                view.SetTimeOfTheDay(timeOfTheDay);
                timeOptionSelected = true;
            }
            validateToEnableNextButton();
        }

    }

    /**
     * Public, so the view may re-check state. Both the day and the time flags must be true for
     * Next to be enabled.
     */
    public void validateToEnableNextButton() {
        if (dayOptionSelected && timeOptionSelected) {
            view.EnableNextButton();
        } else {
            view.DisableNextButton();
        }
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        // Must precede restoreSavedState, because loadQuestionsAndLogo disables Next and the
        // restore may enable it.
        loadQuestionsAndLogo();
        restoreSavedState();
    }

    private void loadQuestionsAndLogo() {
        questionAnswerList = buildQuestionAnswerList(stepLookUp);
        view.SetQuestionAnswerList(questionAnswerList);
        view.DisableNextButton();
        if (AppSupportResource.GetPatient() == null) {
            if (registrationRequest.MedicationId == 888888) {
                view.ShowMedNameLogo("zepbound_logo");
            } else {
                view.ShowMedNameLogo("mounjaro_logo");
            }
        } else {
            if (registrationRequest.isMedicationChangedFlow) {
                if (!AppSupportResource.IsZepboundUser()) {
                    view.ShowMedNameLogo("zepbound_logo");
                } else {
                    view.ShowMedNameLogo("mounjaro_logo");
                }
            } else {
                if (AppSupportResource.IsZepboundUser()) {
                    view.ShowMedNameLogo("zepbound_logo");
                } else {
                    view.ShowMedNameLogo("mounjaro_logo");
                }
            }
        }
    }

    /**
     * Builds one list model per question in the step and passes every model the same preselected
     * ids: the stored day and time, each skipped when 0. Throws if stepLookUp is null.
     */
    private IWDObjectList buildQuestionAnswerList(RegistrationStepLookUpDTO stepLookUp) {
        IIntList preselectedItemIds = mMobilePlatformFactory.CreateIntList();
        if (registrationRequest != null) {
            RegistrationPrescriptionRequestModel registrationPrescriptionRequestModel = registrationRequest.registrationPrescriptionRequestModel;
            if (registrationPrescriptionRequestModel != null && registrationPrescriptionRequestModel.getMedTakenScheduledDay() != 0) {
                preselectedItemIds.AddItem(registrationRequest.registrationPrescriptionRequestModel.getMedTakenScheduledDay());
            }
            registrationPrescriptionRequestModel = registrationRequest.registrationPrescriptionRequestModel;
            if (registrationPrescriptionRequestModel != null && registrationPrescriptionRequestModel.getMedTakenTimeOfTheDay() != 0) {
                preselectedItemIds.AddItem(registrationRequest.registrationPrescriptionRequestModel.getMedTakenTimeOfTheDay());
            }
        }
        IWDObjectList optionsList = mMobilePlatformFactory.CreateWDObjectList();
        IWDObjectList registrationQuestionList = stepLookUp.RegistrationQuestionList;
        if (registrationQuestionList != null && registrationQuestionList.Count() > 0) {
            for (int j = 0; j < registrationQuestionList.Count(); j++) {
                RegistrationQuestionAnswerDTO questionAnswerDTO = (RegistrationQuestionAnswerDTO) registrationQuestionList.GetItem(j);
                optionsList.AddItem(QuestionAnswerDataProvider.createQuestionAndAnswerListModel(questionAnswerDTO, preselectedItemIds));
            }
        }
        return optionsList;
    }
}
