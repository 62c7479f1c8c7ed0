/*
 * Drives the screen that asks whether the user has already started a medication and, if so, when.
 * The constructor runs OnCreate, which picks a registration step and prepares state. OnViewLoaded
 * then builds the question list, shows the logo and replays any answer already kept in the shared
 * RegistrationRequestModel. Radio and date-picker callbacks write the answer and the chosen date
 * back into that same model's prescription part. Next routes by MedicationId, and analytics events
 * depend on the prescription type and the medication-change flag.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IIntList;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.RegistrationQuestionAnswerDTO;
import com.selritra.mobile.diabetes.sync.dtos.RegistrationStepLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.registration.QuestionAnswerDataProvider;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationModelLocator;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationPrescriptionRequestModel;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationRequestModel;
import com.selritra.mobile.diabetes.views.IAddMedicationView;

/**
 * Controller class used to perform business logic for the Add Medication screen
 */
public class AddMedicationController extends Presenter {

    public static final String TAG = "AddMedicationController";
    private final IAddMedicationView view;
    private IWDObjectList questionAnswerList;
    private RegistrationStepLookUpDTO stepLookUp;
    private RegistrationRequestModel registrationRequest;
    private int medicationPrescriptionType;
    private IDateTime selectedDateTime;
    /**
     * Lower bound in epoch milliseconds handed to the date picker; ShowTheDateField chooses
     * between this and the next constant with the same branch that picks the step and the logo.
     */
    private static final long zepboundDateLimitMillis = 1701388800000L;
    private static final long mounjaroDateLimitMillis = 1654560000000L;


    public AddMedicationController(IAddMedicationView view) {
        super(view);
        this.view = view;
        // Runs the setup here so stepLookUp and registrationRequest are ready before the view
        // calls OnViewLoaded.
        OnCreate();
    }

    /**
     * {@inheritDoc}
     *
     * @return this controller's class name
     */
    @Override
    public String GetClassName() {
        return "AddMedicationController";
    }

    public void OnBackButtonClick() {
        logBackClick();
        view.NavigateToYourMedScreen();
    }

    /**
     * Opens the picker at the given date and uses UTC with offset 0. The range runs from a chosen
     * lower limit up to the current time. The lower limit stays 0 when there is no registration
     * request. Otherwise it follows the three-way branch used by OnCreate and
     * loadQuestionsAndLogo: with no patient, MedicationId 888888 selects the first limit. For a
     * patient in the medication-change flow, the user-type check is inverted. In the plain flow,
     * the check is used directly.
     */
    public void ShowTheDateField(IDateTime selectedDateTime) {
        long minDate = 0;
        if (registrationRequest != null) {
            PatientLookUpDTO patientLookUpDTO = AppSupportResource.GetPatient();
            // With no patient record, the choice rests only on the medication id in the request.
            if (patientLookUpDTO == null) {
                if (registrationRequest.MedicationId == 888888) {
                    minDate = zepboundDateLimitMillis;
                } else {
                    minDate = mounjaroDateLimitMillis;
                }
            } else if (registrationRequest.isMedicationChangedFlow) {
                if (!AppSupportResource.IsZepboundUser()) {
                    minDate = zepboundDateLimitMillis;
                } else {
                    minDate = mounjaroDateLimitMillis;
                }
            } else {
                if (AppSupportResource.IsZepboundUser()) {
                    minDate = zepboundDateLimitMillis;
                } else {
                    minDate = mounjaroDateLimitMillis;
                }
            }
        }
        view.ShowDatePickerView(1,
                selectedDateTime, "UTC", 0, minDate, getCurrentTimeMillis());
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        // Replaced by loadQuestionsAndLogo once the view loads.
        questionAnswerList = mMobilePlatformFactory.CreateWDObjectList();
        // Shared across the registration screens, so answers written here are what the day/time
        // screen and later steps read.
        registrationRequest = RegistrationModelLocator.getRegistrationRequestModel();
        DiabetesQueryEnricher diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        if (registrationRequest != null) {
            // Same three-way branch as the date limits and the logo, so each step id pairs with
            // one limit and one logo. Step stays null when there is no registration request, and
            // buildQuestionAnswerList dereferences it.
            if (AppSupportResource.GetPatient() == null) {
                if (registrationRequest.MedicationId == 888888) {
                    stepLookUp = diabetesQueryEnricher.GetRegistrationStepLookUpDTO(5);
                } else {
                    stepLookUp = diabetesQueryEnricher.GetRegistrationStepLookUpDTO(13);
                }
            } else {
                if (registrationRequest.isMedicationChangedFlow) {
                    if (!AppSupportResource.IsZepboundUser()) {
                        stepLookUp = diabetesQueryEnricher.GetRegistrationStepLookUpDTO(5);
                    } else {
                        stepLookUp = diabetesQueryEnricher.GetRegistrationStepLookUpDTO(13);
                    }
                } else {
                    if (AppSupportResource.IsZepboundUser()) {
                        stepLookUp = diabetesQueryEnricher.GetRegistrationStepLookUpDTO(5);
                    } else {
                        stepLookUp = diabetesQueryEnricher.GetRegistrationStepLookUpDTO(13);
                    }
                }

            }
        }
        // Starts the picker's initial value at a freshly created platform date-time until the user
        // sets one.
        selectedDateTime = mMobilePlatformFactory.CreateDateTime();
    }

    @Override
    public void OnDestroy() {
        super.OnDestroy();
    }

    /**
     * Returns true while no date has been saved, that is, while MedTakingDateInfo is still null.
     * OnRadioOptionSelect disables Next in exactly that case. Requires a non-null prescription
     * model.
     */
    public boolean IsDateSelected() {
        boolean isDateSelected = (registrationRequest.registrationPrescriptionRequestModel.MedTakingDateInfo == null);
        return isDateSelected;
    }

    /**
     * Builds the list from the step's question at index 1 (the date question). This list goes
     * through UpdateList rather than SetQuestionAnswerList.
     */
    public void ShowDateField() {
        IWDObjectList questionAnswerList = buildQuestionAnswerList(stepLookUp, 1);
        view.UpdateList(questionAnswerList);
    }

    public void HideTheDateField() {
        view.HideDatePickerView();
    }

    /**
     * Replays a previously stored answer after the questions are loaded. The prescription type is
     * copied only when a prescription model exists, otherwise it stays 0 and the log methods take
     * their non-1 branches. Value 1 with a stored time shows the date and enables Next. Value 2
     * enables Next and hides the picker. Anything else, including 0 for unanswered or 1 without a
     * date, leaves Next disabled.
     */
    private void restoreSelectedState() {
        if (registrationRequest == null) {
            return;
        }
        if (registrationRequest.registrationPrescriptionRequestModel != null) {
            medicationPrescriptionType = registrationRequest.MedicationPrescriptionType;
            view.DisableNextButton();
        }
        RegistrationPrescriptionRequestModel registrationPrescriptionRequestModel = registrationRequest.registrationPrescriptionRequestModel;
        if (registrationPrescriptionRequestModel == null) {
            return;
        }
        int startedTakingMedicationValue = registrationPrescriptionRequestModel.getStartedTakingMed();
        if (startedTakingMedicationValue == 1 && registrationPrescriptionRequestModel.getTimeOfStartedTakingMed() != null) {
            ShowDateField();
            // Formats in UTC with offset 0 to match how the picker was opened, so the shown day
            // equals the picked day.
            String selectedDateText = mMobilePlatformFactory.CreateFormatDataType().FormatDateTime(registrationPrescriptionRequestModel.getTimeOfStartedTakingMed(), GetString("MM_DD_YYYY"), "UTC", 0);
            view.SetRadioOptionSelectState(startedTakingMedicationValue);
            view.SetSelectedDate(selectedDateText);
            view.EnableNextButton();
        } else if (startedTakingMedicationValue == 2) {
            view.SetRadioOptionSelectState(startedTakingMedicationValue);
            view.EnableNextButton();
            HideTheDateField();
        } else {
            view.DisableNextButton();
        }
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        // Must run before restoreSelectedState. loadQuestionsAndLogo disables Next, and the
        // restore may then re-enable it.
        loadQuestionsAndLogo();
        restoreSelectedState();
    }

    /**
     * Question index 0 is the yes/no question; any stored answer is preselected. Next starts
     * disabled until an answer is restored or chosen. The logo uses the same branch as OnCreate.
     */
    private void loadQuestionsAndLogo() {
        questionAnswerList = buildQuestionAnswerList(stepLookUp, 0);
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
     * Stores the option id straight into the shared model, so 1 and 2 are the same codes
     * restoreSelectedState and OnNextButtonClick test. Choosing 1 shows the date question and
     * enables Next only if a date was already saved. Any other id enables Next and hides the
     * picker.
     */
    public void OnRadioOptionSelect(int selectedOptionId) {
        registrationRequest.registrationPrescriptionRequestModel.setStartedTakingMed(selectedOptionId);
        if (selectedOptionId == 1) {
            logYesClick();
            ShowDateField();
            boolean isDateSelected = IsDateSelected();
            if (isDateSelected) {
                view.DisableNextButton();
            } else {
                view.EnableNextButton();
            }
        } else {
            view.EnableNextButton();
            HideTheDateField();
        }
    }

    public void OnNextButtonClick() {
        logNextClick();
        // Extra event only when the stored answer is 2.
        if(registrationRequest.registrationPrescriptionRequestModel.getStartedTakingMed() == 2) {
            AnalyticsUtil.logRegistrationSelectedNoForMedicationQuestionsAndClickedNxet();
        }
        // MedicationId 888888 goes to the property screen and every other id to the day/time
        // screen. The day/time controller's back button mirrors this routing.
        if (registrationRequest.MedicationId == 888888) {
            view.NavigateToAddMedicationPropertyScreen();
        } else {
            view.NavigateToAddMedicationDayTimeScreen();
        }
    }


    public void OnDateFieldClick() {
        ShowTheDateField(selectedDateTime);
    }

    // modeFlag is the index of the step's question that gets built
    private IWDObjectList buildQuestionAnswerList(RegistrationStepLookUpDTO stepLookUp, int modeFlag) {
        // Holds at most one id: the stored started-taking answer, skipped when it is 0
        // (unanswered).
        IIntList preselectedItemIds = mMobilePlatformFactory.CreateIntList();
        if (registrationRequest != null && registrationRequest.registrationPrescriptionRequestModel != null && registrationRequest.registrationPrescriptionRequestModel.getStartedTakingMed() != 0) {
            preselectedItemIds.AddItem(registrationRequest.registrationPrescriptionRequestModel.getStartedTakingMed());
        }
        IWDObjectList optionsList = mMobilePlatformFactory.CreateWDObjectList();
        // Throws if stepLookUp is null, and GetItem(modeFlag) needs at least modeFlag + 1
        // questions.
        IWDObjectList registrationQuestionList = stepLookUp.RegistrationQuestionList;
        if (registrationQuestionList != null && registrationQuestionList.Count() > 0) {
            for (int i = 0; i < registrationQuestionList.Count(); i++) {
                optionsList = QuestionAnswerDataProvider.createQuestionAndAnswerListModel((RegistrationQuestionAnswerDTO) registrationQuestionList.GetItem(modeFlag), preselectedItemIds);
            }
        }
        return optionsList;
    }

    /**
     * Keeps the date so OnDateFieldClick reopens the picker on it. The date is shown formatted in
     * UTC and saved into the model before the analytics event fires.
     */
    public void OnDateTimeSetButtonClick(IDateTime dateTime) {
        selectedDateTime = dateTime;
        view.EnableNextButton();
        String selectedDate = mMobilePlatformFactory.CreateFormatDataType().FormatDateTime(dateTime, GetString("MM_DD_YYYY"), "UTC", 0);
        view.SetSelectedDate(selectedDate);
        saveMedTakingDate(dateTime);
        logYesDateClick();
    }

    /**
     * Stores the raw date plus a DateTimeInfoDTO. The timestamp is the UTC calendar time minus the
     * user's zone offset, so midnight of the picked day is expressed in the user's zone. For
     * example, an offset of 330 minutes subtracts 330 × 60 × 1000 = 19,800,000 ms. An offset of
     * -300 adds 18,000,000 ms. The offset and zone id are kept alongside the timestamp.
     */
    private void saveMedTakingDate(IDateTime dateTime) {
        registrationRequest.registrationPrescriptionRequestModel.setTimeOfStartedTakingMed(dateTime);
        registrationRequest.registrationPrescriptionRequestModel.MedTakingDateInfo = new DateTimeInfoDTO();
        IDateTime calendarAdapterDateTime = mMobilePlatformFactory.CreateCalendarAdapter(dateTime, "UTC", 0).GetDateTime();
        int offsetMinute = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(calendarAdapterDateTime);
        String timeZoneId = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
        // The cast makes the multiplication long arithmetic.
        registrationRequest.registrationPrescriptionRequestModel.MedTakingDateInfo.UnixTimeStampInMillis = calendarAdapterDateTime.GetTimeInMilliseconds() - ((long) offsetMinute * 60 * 1000);
        registrationRequest.registrationPrescriptionRequestModel.MedTakingDateInfo.TimeZoneOffsetInMins = offsetMinute;
        registrationRequest.registrationPrescriptionRequestModel.MedTakingDateInfo.OlsonId = timeZoneId;
    }

    /**
     * Upper bound for the picker, so future dates cannot be chosen.
     */
    private long getCurrentTimeMillis() {
        return mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
    }

    private void logBackClick() {
        if (registrationRequest.isMedicationChangedFlow) {
            AnalyticsUtil.logMedsChangeMedBackClick();
        } else {
            AnalyticsUtil.logAddMedTakingMedBackClick();
        }
    }

    /**
     * Prescription type 1 logs the add-med event. Otherwise the change flag decides between the
     * medication-change and home events. logYesClick uses the same order of checks.
     */
    private void logYesDateClick() {
        if (medicationPrescriptionType == 1) {
            AnalyticsUtil.logAddMedTakingYesDateClick();
        } else {
            if (registrationRequest.isMedicationChangedFlow) {
                AnalyticsUtil.logMedsChangeMedYesDateClick();
            } else {
                AnalyticsUtil.logHomeUnlockAddMedYesDateClick();
            }
        }
    }
    private void logNextClick() {
        if (registrationRequest.isMedicationChangedFlow) {
            AnalyticsUtil.logMedsChangeMedNextClick();
        } else {
            AnalyticsUtil.logAddMedTakingMedNextClick();
        }
    }
    private void logYesClick() {
        if(medicationPrescriptionType == 1){
            AnalyticsUtil.logAddMedTakingYesClick();
        }
        else if(registrationRequest.isMedicationChangedFlow){
            AnalyticsUtil.logMedsChangeMedYesClick();
        }
        else{
            AnalyticsUtil.logHomeUnlockAddMedYesClick();
        }
    }
}
