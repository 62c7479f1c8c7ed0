/*
 * Runs the baseline data screen. It loads the first step of goal 1 into an embedded questionnaire,
 * checks each typed answer, and submits the answers to the server. OnCreate fetches the goal
 * details and registers for save-success, save-failure and network-error notifications.
 * OnViewLoaded creates the questionnaire controller and wires this class as its listener and
 * validation handler, which must happen before submit. After a successful save, the returned
 * weight entry is stored, notification 458 is awaited, follow-up requests are queued, and when 458
 * arrives the patient's baseline flag is saved and the view goes back. Validation keeps systolic
 * and diastolic state across calls, so the two values are checked as a pair.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.weight.elog.WeightValidationRange;
import com.selritra.domain.weight.elog.datareader.WeightDataReaderFactoryLocator;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.ITimeZoneProvider;
import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.core.sync.manualdaos.SecurityInformationLookUpDAO;
import com.selritra.mobile.diabetes.dataproviders.goal.QuestionnaireDataProvider;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.ELogWeightEntryDAO;
import com.selritra.mobile.diabetes.sync.daos.PatientLookUpDAO;
import com.selritra.mobile.diabetes.sync.dtos.AnswerOptionsUserInputDTO;
import com.selritra.mobile.diabetes.sync.dtos.AnswerUserInputDTO;
import com.selritra.mobile.diabetes.sync.dtos.BaselineDataSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.BaselineDataSaveResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELogWeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.GoalDetailsLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.GoalStepDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.QuestionAnswerUserInputDTO;
import com.selritra.mobile.diabetes.viewmodel.ValidationResult;
import com.selritra.mobile.diabetes.views.IBaselineDataCollectionView;

public class BaselineDataCollectionController extends Presenter implements INotificationListener,
        QuestionnaireController.IQuestionnaireListener, QuestionnaireController.IQuestionnaireValidationHandler {

    /**
     * Set once the user has confirmed the collected baseline data.
     */
    public static boolean IsDataCollect = false;

    /**
     * Tag for controller.
     */
    public static final String TAG = "BaselineDataCollectionController";

    /**
     * It specifies this view is going to be launched for the first time after onboarding.
     */
    public static final int LAUNCH_MODE_ONBOARDING = 0x01;
    /**
     * Stores the reference for the view.
     */
    private IBaselineDataCollectionView view;
    /**
     * Stores the goal details.
     */
    private GoalDetailsLookUpDTO goalDetails;

    /**
     * Stores the controller to handle the building and handling of questions in questionnaire.
     */
    private QuestionnaireController questionnaireController;

    /**
     * Compared only with LAUNCH_MODE_ONBOARDING. In that mode cancel is hidden and ignored, and
     * the success OK button may hand control to the onboarding flow manager instead of going back.
     */
    private int launchMode;

    //Flag to Determine if systolic Data exists, in that case diastolic is mandatory.
    private boolean flagSystolicDataExists = false;

    //Flag to Determine if Diastolic Data exists, in that case systolic is mandatory.
    private boolean flagDiastolicDataExists = false;

    //Flag which tells that systolic has to be shown as error along with (systolic,diastolic) pair error.
    private boolean systolicError = false;

   //Flag which tells that diastolic has to be shown as error along with (systolic,diastolic) pair error.
    private boolean diastolicError = false;

    //systolic data
    private float systolicData = 0;

    //diastolic data
    private float diastolicData = 0;

    /**
     * 1. Ctor.
     * 2. Sets the reference to view.
     * 3. Sets the launch mode.
     * 4. Calls onCreate
     *
     * @param view
     * @param launchMode
     */
    public BaselineDataCollectionController(IBaselineDataCollectionView view, int launchMode) {
        super(view);

        this.view = view;
        this.launchMode = launchMode;
        // OnCreate runs from the constructor, so goal details are loaded and notifications
        // registered before the view can call OnViewLoaded.
        OnCreate();
    }

    /**
     * Shown when the save-failure notification arrives. It has a blank title, the server-error
     * text and a single OK button, and dialog type 2 is set on the attributes.
     */
    private void ShowErrorDialog() {
        String strTitle = " ";
        String strMessage = GetString(StringResource.MSG_SERVER_ERROR);
        IStringList strlstButtonTitle = mMobilePlatformFactory.CreateStringList();
        strlstButtonTitle.AddItem(mResourceProvider.GetString("global_label_OK"));

        IDialogAttributes dialogAttr = mMobilePlatformFactory.CreateDialogAttributes(strTitle, strMessage,
                strlstButtonTitle);
        dialogAttr.SetDialogType(2);

        view.ShowDialog(dialogAttr);
    }

    /**
     * Shown on the network-error notification. The buttons are listed retry first, then cancel,
     * with an empty title.
     */
    private void ShowNetworkErrorDialog() {
        String strMessage = GetString("global_message_NO_NETWORK");
        IStringList strlstButtonTitle = mMobilePlatformFactory.CreateStringList();
        strlstButtonTitle.AddItem(GetString("global_label_RETRY"));
        strlstButtonTitle.AddItem(GetString("LBL_CANCEL"));

        IDialogAttributes dialogAttr = mMobilePlatformFactory.CreateDialogAttributes("", strMessage, strlstButtonTitle);
        view.ShowNetworkErrorDialog(dialogAttr);
    }

    /**
     * Shows or hides the safety-information layout based on a user flag from AppSupportResource;
     * it runs at the end of OnViewLoaded.
     */
    private void updateSafetyLayout() {
        view.ShouldShowIndicationSafetyLayout(AppSupportResource.IsZepboundUser());
    }

    /**
     * Sets IsGoalBaselineDataAvialable to 1 on the locally stored patient and writes the record
     * back. It runs only from the 458 case, after a successful save.
     */
    private void saveGoalBaselineFlag() {
        DiabetesQueryEnricher diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();

        PatientLookUpDTO patientLookUpDTO = diabetesQueryEnricher.GetPatient();

        patientLookUpDTO.IsGoalBaselineDataAvialable = 1;

        diabetesQueryEnricher.SavePatient(patientLookUpDTO);

    }

    /**
     * The stored learning-library sync time is set to 0 and the category map is emptied before a
     * sync is queued. The queued sync therefore runs with no earlier sync time or categories
     * stored locally.
     */
    private void resetLearningLibrary() {
        DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getFlagManagerLookUpDAO()
                .Read(null, false)
                .PutLong("Flag_LearningLibraryContentSync_Date_Time", 0L);

        DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLearnCategoryMapDAO().DeleteAll();

        IDiabetesNetRequestQueuer diabetesNetRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();

        diabetesNetRequestQueuer.QueueLearningLibrarySyncRequest();
    }

    /**
     * Built fresh from the questionnaire's current answers on each call. Both submitData and
     * QueueHomeTaskListRequest build one, so each reads the answers held at that moment.
     */
    private BaselineDataSaveRequestDTO buildSaveRequest() {
        BaselineDataSaveRequestDTO requestDTO = new BaselineDataSaveRequestDTO();

        requestDTO.EntryDateTime = buildEntryDateTime();
        requestDTO.QuestionAnswerUserInputList = questionnaireController.GetQuestionAnswerUserInputDTOList();

        return requestDTO;
    }

    /**
     * The time zone offset is computed for the same IDateTime that supplies the timestamp, so the
     * offset matches the stamped instant, for example across a daylight-saving change.
     */
    private DateTimeInfoDTO buildEntryDateTime() {
        IDateTime dateTime = mMobilePlatformFactory.CreateDateTime();
        ITimeZoneProvider timeZoneProvider = mMobilePlatformFactory.GetTimeZoneProvider();

        DateTimeInfoDTO dateTimeInfoDTO = new DateTimeInfoDTO();

        dateTimeInfoDTO.UnixTimeStampInMillis = dateTime.GetTimeInMilliseconds();
        dateTimeInfoDTO.OlsonId = timeZoneProvider.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
        dateTimeInfoDTO.TimeZoneOffsetInMins = timeZoneProvider.GetTimeZoneOffsetInMinutesForUserTimeZone(dateTime);

        return dateTimeInfoDTO;
    }

    /**
     * Fills three tokens of the BASELINE_RANGE_VALIDATION template in turn. For example, "A1C",
     * "1%" and "20%" give the message used for question 5.
     */
    private String buildRangeMessage(String observationName, String min, String max) {
        IStringService stringService = mMobilePlatformFactory.CreateStringService();

        String message = stringService.ReplaceAll(GetString("BASELINE_RANGE_VALIDATION"), "$observationName", observationName);
        message = stringService.ReplaceAll(message, "$MIN_RANGE", min);
        message = stringService.ReplaceAll(message, "$MAX_RANGE", max);

        return message;
    }

    /*
     *   Builds the weight validation message from the patient's allowed weight range.
     */
    private String buildWeightValidationMessage(double value) {

        // Stays empty when no patient is found or when the value lies inside the patient's allowed
        // range. In those cases ValidateAnswer returns its error with an empty message.
        String patientWeightValidationMsg = "";
        DiabetesQueryEnricher diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        PatientLookUpDTO patientLookUpDTO = diabetesQueryEnricher.GetPatient();
        if (patientLookUpDTO != null) {
            // The limits are read per patient ID from the weight data reader, separately from the
            // fixed 80–999 bounds in ValidateAnswer.
            WeightValidationRange weightValidationRange = WeightDataReaderFactoryLocator.GetWeightDataReaderFactory().GetWeightValidationRangeDataReader().GetWeightValidationRange(patientLookUpDTO.PatientId);
            double minAllowedWeight = weightValidationRange.GetWeightLowerLimit();
            double maxAllowedWeight = weightValidationRange.GetWeightUpperLimit();

            IStringService stringService = mMobilePlatformFactory.CreateStringService();

            if ((value > maxAllowedWeight) || (value < minAllowedWeight)) {
                // Both bounds are formatted with AppSupportResource.GetWeight before they replace
                // the $LOW and $HIGH tokens.
                patientWeightValidationMsg = stringService.ReplaceAll(GetString("MSG_ERROR_INVALID_WEIGHT"), "$LOW", AppSupportResource.GetWeight(minAllowedWeight));
                patientWeightValidationMsg = stringService.ReplaceAll(patientWeightValidationMsg, "$HIGH", AppSupportResource.GetWeight(maxAllowedWeight));
            }

        }

        return patientWeightValidationMsg;
    }

    /**
     * Notification 458 is not registered here; the save-success case registers it only after a
     * save completes.
     */
    private void registerNotifications() {
        mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(432, this);

        mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(431, this);

        mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(442, this);
    }

    /**
     * Does not remove 458; OnDestroy unregisters that one separately.
     */
    private void unregisterNotifications() {
        mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(442, this);

        mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(432, this);

        mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(431, this);
    }

    /**
     * Reads the patient record keyed by the mobile security key. It stores 1 only when the answer
     * text is exactly "true", and 2 otherwise, so "True" gives 2. Nothing is written if no patient
     * record exists.
     */
    private void updatePapDeviceEnabled(String papDevice) {
        SecurityInformationLookUpDAO securityInformationLookUpDAO =
                DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                        .getSecurityInformationLookUpDAO();

        PatientLookUpDAO patientLookUpDAO =
                DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                        .getPatientLookUpDAO();

        PatientLookUpDTO patientLookUpDTO = patientLookUpDAO.Read(securityInformationLookUpDAO.GetMobileSKey(), true);
        if (patientLookUpDTO != null) {
            patientLookUpDTO.IsPAPDeviceEnabled = papDevice.equals("true") ? 1 : 2;
            DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                    .getPatientLookUpDAO()
                    .Write(patientLookUpDTO, securityInformationLookUpDAO.GetMobileSKey(), false);
        }
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    /**
     * Starting any edit disables submit. Only OnQuestionnaireCompleteWithValidation enables it
     * again.
     */
    @Override
    public void OnAnswerEditStart(int questionID, int answerID) {
        view.DisableSubmitButton();
    }

    /**
     * Only an invalid result acts here. A valid edit leaves the button as it is until the
     * questionnaire reports completion; the same holds for the two callbacks below.
     */
    @Override
    public void OnAnswerOptionLinkedAnswerEditComplete(int questionID, int answerOptionID, int answerID, String answerText, boolean isValid) {
        if (!isValid) {
            view.DisableSubmitButton();
        }
    }

    @Override
    public void OnAnswerOptionSelect(int questionID, int answerOptionID, int answerID, boolean isValid) {
        if (!isValid) {
            view.DisableSubmitButton();
        }
    }

    @Override
    public void OnAnswerTextEditComplete(int questionID, int answerID, String answerText, boolean isValid) {
        if (!isValid) {
            view.DisableSubmitButton();
        }
    }

    /**
     * It notifies this controller that cancel button was clicked.
     * 1. If launch mode of the screen is ONBOARDING then it does nothing otherwise
     * 2. Logs the cancel click event.
     * 3. Navigates to the previous view on which user is previously navigated.
     */
    public void OnCancelButtonClick() {
        if (launchMode != LAUNCH_MODE_ONBOARDING) {
            AnalyticsUtil.logBaselineButtonClickEvents("ONB_Baseline_Cancel");
            view.NavigateToPreviousView();
        }
    }

    /**
     * @see Presenter#OnCreate()
     */
    @Override
    public void OnCreate() {
        super.OnCreate();

        // Goal 1 is fetched once per controller. OnViewLoaded reads its first step, so the goal
        // must have at least one step.
        goalDetails = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
                .GetGoalDetails(1);

        registerNotifications();
    }

    /**
     * @see Presenter#OnDestroy()
     */
    @Override
    public void OnDestroy() {
        unregisterNotifications();

        // 458 is removed here as well, because it stays registered if the screen closes between a
        // successful save and the follow-up notification.
        mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(458, this);

        this.view = null;

        this.questionnaireController = null;

        this.goalDetails = null;

        super.OnDestroy();
    }

    /**
     * In this case this notification can comes if:
     * <ul>
     * <li>baseline data are saved.
     * <li>An error occurs while calling the data saving service.
     * </ul>
     *
     * @see INotificationListener#OnNotificationEvent(int, IWDObject)
     */
    @Override
    public void OnNotificationEvent(int eventID, IWDObject pData) {
        switch (eventID) {
            // baseline data saved
            case 431:

                // The payload is cast to the save response. Its weight entry gets a top-level
                // timestamp copied from the observation time before the local record is updated.
                BaselineDataSaveResponseDTO responseDTO = (BaselineDataSaveResponseDTO) pData;

                ELogWeightEntryDAO eLogWeightEntryDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getELogWeightEntryDAO();
                ELogWeightEntryDTO eLogWeightEntryDTO = responseDTO.ELogWeightEntry;
                eLogWeightEntryDTO.UnixTimeStampInMillis = eLogWeightEntryDTO.WeightEntry.ObservationDateTime.UnixTimeStampInMillis;
                eLogWeightEntryDAO.UpdateRecord(eLogWeightEntryDTO);

                // Registered only at this point, so case 458 can run only after a successful save.
                mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(
                        458, this);

                mMobilePlatformFactory.GetNotificationCenter().PostNotification(489, null);

                mMobilePlatformFactory.GetNotificationCenter().PostNotification(
                        533, null);

                // Besides the home task list, this queues a sync-updates request and may reset the
                // learning library and store the device flag.
                QueueHomeTaskListRequest();

                break;

            // baseline data save failed
            case 432:
                // The failure cases leave the listeners registered, so a retried submit reports
                // back through the same cases.
                view.HideLoadingView();
                ShowErrorDialog();
                break;

            // network error
            case 442:
                view.HideLoadingView();
                ShowNetworkErrorDialog();
                break;

            // follow-up sync after saving finished
            case 458:
                // Unregistered first, so a repeated 458 does not save the flag or navigate a
                // second time.
                mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(
                        458, this);

                view.HideLoadingView();

                // The flag is saved before navigating, so the previous view can read the updated
                // patient record.
                saveGoalBaselineFlag();

                view.NavigateToPreviousView();

                break;
        }
    }

    @Override
    public void OnQuestionnaireCompleteWithValidation() {
        // This is the only place submit is enabled again.
        view.EnableSubmitBtton();
    }

    /**
     * It notifies this controller that clicking the submit button.
     * 1. Logs the submit click event.
     * 2. Calls a method of the view that shows loading view.
     * 3. Calls submitData() method to post the request for saving baseline data over network.
     */
    public void OnSubmitButtonClick() {
        AnalyticsUtil.logBaselineButtonClickEvents("ONB_Baseline_Submit");

        view.ShowLoadingView(GetString("global_label_PLEASE_WAIT"));
        submitData();
    }

    public void OnSuccessViewOkButtonClick() {

        // Notification 489 is posted on every path, even when onboarding takes over navigation.
        AnalyticsUtil.logBaselineButtonClickEvents("ONB_Baseline_Success_Ok");

        mMobilePlatformFactory.GetNotificationCenter().PostNotification(489, null);

        // In onboarding mode with onboarding unfinished, the flow manager moves to its next step
        // and the method returns before navigating back and before IsDataCollect is set. Otherwise
        // the view goes back and IsDataCollect becomes true.
        if (launchMode == LAUNCH_MODE_ONBOARDING) {
            OnboardingFlowManager sOnboardingFlowManager = BaseController.sOnboardingFlowManager;
            if ((!sOnboardingFlowManager.IsOnboardingComplete())) {
                sOnboardingFlowManager.navigateCurrentStep(false);
                return;
            }
        }
        view.NavigateToPreviousView();


        IsDataCollect = true;
    }

    /**
     * @see Presenter#OnViewLoaded()
     */
    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        if (launchMode == LAUNCH_MODE_ONBOARDING) {
            view.HideCancelButton();
        }

        // Only the first step of the goal is used to build the questionnaire.
        GoalStepDTO goalStepDTO = (GoalStepDTO) goalDetails.GoalStepList.GetItem(0);

        view.SetTitle(goalStepDTO.StepTitle);

        // Submit starts disabled and stays so until the questionnaire reports completion.
        view.DisableSubmitButton();

        // The questionnaire controller comes from the view created here. The guard keeps the same
        // controller from being added twice if the view loads again.
        questionnaireController = (QuestionnaireController) view.CreateQuestionnaireView(goalStepDTO,
                new QuestionnaireDataProvider(), 1).GetPresenter();

        if (!IsComponentControllerAlreadyAdded(questionnaireController))
        {
            AddToComponentControllerList(questionnaireController);
        }

        // After this wiring, edit events and the validation calls, ValidateAnswer and
        // checkBpError, come to this controller.
        questionnaireController.SetListener(this);

        questionnaireController.SetValidationHandler(this);

        updateSafetyLayout();
    }

    /**
     * Called from the save-success case. When the disease-combination check holds, it finds the
     * first answer to question 12 and takes its first selected option. It then resets the learning
     * library and stores the PAP flag from that option's value.
     */
    void QueueHomeTaskListRequest() {
        IDiabetesNetRequestQueuer diabetesNetRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();

        diabetesNetRequestQueuer.QueueHomeTaskListRequest();

        diabetesNetRequestQueuer.QueueSyncUpdatesRequest();

        BaselineDataSaveRequestDTO baselineDataSaveRequestDTO = buildSaveRequest();

        if (AppSupportResource.IsDiseaseSleepApneaCombination()) {
            if (baselineDataSaveRequestDTO.QuestionAnswerUserInputList.Count() > 0) {
                for (int index = 0; index < baselineDataSaveRequestDTO.QuestionAnswerUserInputList.Count(); index++) {
                    QuestionAnswerUserInputDTO questionAnswerUserInputDTO = (QuestionAnswerUserInputDTO) baselineDataSaveRequestDTO.QuestionAnswerUserInputList.GetItem(index);
                    if (questionAnswerUserInputDTO.QuestionID == 12) {
                        // Question 12 needs at least one answer with at least one selected option.
                        AnswerUserInputDTO answerUserInputDTO = (AnswerUserInputDTO) questionAnswerUserInputDTO.AnswerUserInputList.GetItem(0);
                        AnswerOptionsUserInputDTO answerOptionsUserInputDTO = (AnswerOptionsUserInputDTO) answerUserInputDTO.selectedOptionUserInputList.GetItem(0);
                        resetLearningLibrary();
                        updatePapDeviceEnabled(answerOptionsUserInputDTO.AnswerOptionValue);
                        break;
                    }
                }
            }
        }

    }

    @Override
    public ValidationResult ValidateAnswer(int questionID, int answerID, String answerText) {
        IStringService stringService = mMobilePlatformFactory.CreateStringService();
        // value stays -1 when the text is blank or not a number, so it fails every lower bound
        // below. For example, "abc" on question 5 is not blank, gives -1, and is an error.
        double value = -1;

        boolean isBlank = stringService.IsNullOrEmpty(answerText);
        if(!isBlank && stringService.IsNumber(answerText))
        {
            value = stringService.ParseFloat(answerText);
        }

        // Blank text also gives -1 here, so this answer is required. Values such as 79 or 1000 get
        // the patient-range message.
        if (questionID == 2) {

            if (value < 80 || value > 999) {
                return new ValidationResult(questionID, answerID, ValidationResult.RESULT_TYPE_ERROR, answerText, buildWeightValidationMessage(value));
            }

        } else if (questionID == 5) {

            // A blank A1C is allowed, while 0.5 or 21 gets the 1%–20% message.
            if ((value < 1 || value > 20) && !isBlank) {
                return new ValidationResult(questionID, answerID, ValidationResult.RESULT_TYPE_ERROR, answerText, buildRangeMessage(GetString("an_A1C"), "1%", "20%"));
            }

        } else if (answerID == 1) {
            // Any other question is handled by answer ID: 1 for systolic and 2 for diastolic. The
            // value is stored before the range check, so a blank or out-of-range entry still
            // replaces the stored systolic value, with blank stored as -1.
            systolicData = (float) value;
            if ((value < 20 || value > 300) && !isBlank) {
                return new ValidationResult(questionID, answerID, ValidationResult.RESULT_TYPE_ERROR, answerText, GetString("baseline_systolic_error_msg"));
            }

            // Records whether systolic text is present, for the diastolic branch to check.
            flagSystolicDataExists = !isBlank;

            // When only one value of the pair is filled, the answer is INVALID with no message, so
            // submit stays off until both or neither are given. For example, systolic 120 with
            // diastolic blank is INVALID.
            if ((!isBlank && !flagDiastolicDataExists) || (flagDiastolicDataExists && isBlank)) {
                diastolicError = false;
                return new ValidationResult(questionID, answerID, ValidationResult.RESULT_TYPE_INVALID, "", null);
            }
            // Re-checks the stored diastolic value against 20–200. For example, a stored diastolic
            // of 250 makes a valid systolic report an error.
            if ((diastolicData > 0) && (diastolicData < 20 || diastolicData > 200)) {
                return new ValidationResult(questionID, answerID, ValidationResult.RESULT_TYPE_ERROR, answerText, GetString("baseline_systolic_error_msg"));
            } else if (value > 0 && diastolicData > 0 && !(diastolicData < value)) {
                //Systolic and Diastolic values entered(allowed) but Systolic error for invalid combination.
                diastolicError = false;
                // Systolic must be greater than diastolic. Both 80 over 90 and 90 over 90 mark
                // systolic as the side to flag in checkBpError.
                systolicError = true;
                return new ValidationResult(questionID, answerID, ValidationResult.RESULT_TYPE_ERROR, answerText, GetString("baseline_systolic_error_msg"));
            } else if (diastolicData > 0) {
                //Systolic and Diastolic values entered(allowed) and form a valid combination; diastolicError is set.
                diastolicError = true;
            }

        } else if (answerID == 2) {
            // Mirrors the systolic branch: the value is stored before its 20–200 range check.
            diastolicData = (float) value;
            if ((value < 20 || value > 200) && !isBlank) {
                return new ValidationResult(questionID, answerID, ValidationResult.RESULT_TYPE_ERROR, answerText, GetString("baseline_diastolic_error_msg"));
            }

            flagDiastolicDataExists = !isBlank;

            if ((!isBlank && !flagSystolicDataExists) || (flagSystolicDataExists && isBlank)) {
                systolicError = false;
                return new ValidationResult(questionID, answerID, ValidationResult.RESULT_TYPE_INVALID, "", null);
            }
            // Here a stored systolic outside 20–300 yields INVALID with no message, not an error.
            if ((systolicData > 0) && (systolicData < 20 || systolicData > 300)) {
                return new ValidationResult(questionID, answerID, ValidationResult.RESULT_TYPE_INVALID, answerText, null);
            } else if (systolicData > 0 && value > 0 && !(value < systolicData)) {
                //Systolic and Diastolic values entered(allowed) but Diastolic error for invalid combination.
                diastolicError = true;
                // For example, systolic 120 with diastolic 130 marks diastolic as the side to
                // flag.
                systolicError = false;
                return new ValidationResult(questionID, answerID, ValidationResult.RESULT_TYPE_ERROR, answerText, GetString("baseline_diastolic_error_msg"));
            } else if (systolicData > 0) {
                //Systolic and Diastolic values entered(allowed) and form a valid combination; systolicError is set.
                systolicError = true;
            }
        }
        // Reached by in-range answers and, in the blood-pressure branches, by a consistent pair.
        return new ValidationResult(questionID, answerID, ValidationResult.RESULT_TYPE_VALID, "", null);
    }

    /**
     * Results come back as notifications 431, 432 or 442, which OnNotificationEvent handles.
     */
    void submitData() {
        IDiabetesNetRequestQueuer diabetesNetRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();

        diabetesNetRequestQueuer.QueueBaselineDataSaveRequest(buildSaveRequest());
    }

    @Override
    public int checkBpError() {
        if (systolicError) {
            return 1;
        } else if (diastolicError) {
            return 2;
        } else {
            return 0;
        }
    }
}
