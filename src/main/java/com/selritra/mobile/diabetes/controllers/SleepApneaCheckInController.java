/*
 * Runs the sleep apnea check-in questionnaire. OnViewLoaded reads the question lookup and builds
 * one view model per question plus a parallel list of question-answer records. The view reports
 * each choice through UpdateQuestionAnsDataModel, which keeps both lists in step and enables
 * saving only when every question is answered. OnSaveButtonClick then builds a SleepApnea entry
 * for the current patient and time and passes it to the feedback flow obtained from the view.
 * Notifications 463, 465 and 464 are listened for between OnCreate and OnDestroy; each one hides
 * the loading view and then either navigates back or shows a server or network error dialog.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.apnea.symptom.SleepApneaCheckInEntry;
import com.selritra.domain.apnea.symptom.SleepApneaCheckInSelection;
import com.selritra.domain.sleepapnea.elog.SleepApnea;
import com.selritra.domain.sleepapnea.elog.SleepApneaCheckinQuestionAnswer;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.QuestionAnswerDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepApneaCheckInQuestionAnswersLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepApneaCheckInQuestionnaireRequestDTO;
import com.selritra.mobile.diabetes.viewmodel.sleepApneaCheckIn.SleepApneaCheckInQuestionAnsDataModel;
import com.selritra.mobile.diabetes.views.ISleepApneaCheckInListView;

public class SleepApneaCheckInController extends Presenter implements INotificationListener {

    public static final String TAG = "SleepApneaCheckInController";

    private ISleepApneaCheckInListView view;
    private INotificationCenter notificationCenter;

    /**
     * View models in question order. The answers list below holds one record per model in the same
     * order, matched by question id.
     */
    private IWDObjectList questionAnswerModels;
    private IWDObjectList checkInAnswers;
    /**
     * Read by buildQuestionAnswerModels to preselect answers; while it is null, every model starts
     * with answer id 0.
     */
    private SleepApneaCheckInEntry checkInEntry;
    /**
     * True only after the last UpdateQuestionAnsDataModel call found every model checked;
     * OnSaveButtonClick does nothing while it is false.
     */
    private boolean allAnswered;

    public SleepApneaCheckInController(ISleepApneaCheckInListView view) {
        super(view);
        this.view = view;
        OnCreate();
    }

    /**
     * Shows a server-error dialog with a single OK button, a blank title and dialog type 2.
     */
    private void ShowErrorDialog() {
        String failedToSaveMesage = GetString(StringResource.MSG_SERVER_ERROR);
        IStringList buttons = this.mMobilePlatformFactory.CreateStringList();
        buttons.AddItem(this.mResourceProvider.GetString("global_label_OK"));
        IDialogAttributes dialogAttributes = this.mMobilePlatformFactory.CreateDialogAttributes(" ",
                failedToSaveMesage, buttons);
        dialogAttributes.SetDialogType(2);
        this.view.ShowDialog(dialogAttributes);
    }

    /**
     * Offers Retry and Cancel, in that order, and uses the default dialog type since none is set.
     */
    private void ShowNetworkErrorDialog() {
        String failedToSaveMesage = GetString("global_message_NO_NETWORK");
        IStringList buttons = this.mMobilePlatformFactory.CreateStringList();
        buttons.AddItem(GetString("global_label_RETRY"));
        buttons.AddItem(GetString("LBL_CANCEL"));
        IDialogAttributes dialogAttributes = this.mMobilePlatformFactory.CreateDialogAttributes("",
                failedToSaveMesage, buttons);
        this.view.ShowDialog(dialogAttributes);
    }

    /**
     * Captures one instant as milliseconds, together with the user's time zone id and the offset
     * in minutes computed for that same instant.
     */
    private DateTimeInfoDTO createDateTimeInfo(IDateTime dateTime) {
        DateTimeInfoDTO theDtoEntry = new DateTimeInfoDTO();

        int timeZoneOffsetInMinutes = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(dateTime);
        // outputs the device time zone as OLSON id if it is present else outputs
        // the GMT offset format id.
        String timeZoneId = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();

        theDtoEntry.UnixTimeStampInMillis = dateTime.GetTimeInMilliseconds();
        theDtoEntry.OlsonId = timeZoneId;
        theDtoEntry.TimeZoneOffsetInMins = timeZoneOffsetInMinutes;
        return theDtoEntry;
    }

    /**
     * Sets the entry and the message visitor on the view's feedback controller before
     * CallFeedbackFlow, so the flow starts with both already in place.
     */
    private void startFeedbackFlow(SleepApnea apnea) {
        SleepApneaCheckInFeedbackVisitorController feedbackVisitorController = this.view.GetSleepApneaCheckInFeedbackVisitorController();
        feedbackVisitorController.SetCurrentEntry(apnea);
        feedbackVisitorController.SetFeedbackMessageVisitor(this.view.GetSleepApneaCheckInFeedbackMessageVisitor());
        feedbackVisitorController.CallFeedbackFlow();
    }

    /**
     * For each question, looks in the existing entry for a selection whose check-in id equals the
     * question's QuestionID and uses its symptom selection id; the first match wins. With a null
     * entry or an empty selection list, the answer id stays 0 for that model.
     */
    private IWDObjectList buildQuestionAnswerModels(IWDObjectList questionAnswerList, SleepApneaCheckInEntry checkInEntry) {
        IWDObjectList models = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        for (int index = 0; index < questionAnswerList.Count(); index++) {
            QuestionAnswerDTO questionDto = (QuestionAnswerDTO) questionAnswerList.GetItem(index);
            int selectedAnswerId = 0;
            if (checkInEntry != null && checkInEntry.getSleepCheckInSelectionList() != null
                    && checkInEntry.getSleepCheckInSelectionList().Count() > 0) {
                for (int i = 0; i < checkInEntry.getSleepCheckInSelectionList().Count(); i++) {
                    SleepApneaCheckInSelection checkInSelection = (SleepApneaCheckInSelection) checkInEntry.getSleepCheckInSelectionList().GetItem(i);
                    if (checkInSelection.getCheckInId() == questionDto.QuestionID) {
                        selectedAnswerId = checkInSelection.getSymptomSelectionId();
                        break;
                    }
                }
            }
            SleepApneaCheckInQuestionAnsDataModel sleepApneaCheckInQuestionDataModel = new SleepApneaCheckInQuestionAnsDataModel(questionDto,
                    selectedAnswerId);
            models.AddItem(sleepApneaCheckInQuestionDataModel);
        }

        return models;
    }

    /**
     * Makes one answer record per model, in model order, copying the question and answer ids and
     * stamping each with the current time in milliseconds. At load time the answer ids are
     * whatever the models start with, and UpdateQuestionAnsDataModel overwrites them later.
     */
    private IWDObjectList buildCheckInAnswers(IWDObjectList questionAnswerModels) {
        IWDObjectList checkInAnsList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        SleepApneaCheckInQuestionAnsDataModel questionAnswerModel;
        for (int index = 0; index < questionAnswerModels.Count(); index++) {
            SleepApneaCheckinQuestionAnswer checkInQuestionAnswer = new SleepApneaCheckinQuestionAnswer();
            questionAnswerModel = (SleepApneaCheckInQuestionAnsDataModel) questionAnswerModels.GetItem(index);
            checkInQuestionAnswer.SetQuestionID(questionAnswerModel.getSelectedQuestionId());
            checkInQuestionAnswer.SetAnswerID(questionAnswerModel.getSelectedAnswerId());
            checkInQuestionAnswer.SetObservationEntryDateTime(mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds());
            checkInAnsList.AddItem(checkInQuestionAnswer);
        }

        return checkInAnsList;
    }

    /**
     * Builds an entry stamped with the current time, the user's time zone id and the offset for
     * that time.
     */
    private SleepApneaCheckInEntry createCheckInEntry() {

        // catch the observation DateTime and update to the sleep entry domain
        // entity.
        IDateTime dateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();

        // Get Time zone offset
        int timeZoneOffsetInMinutes = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(dateTime);

        // outputs the device time zone as OLSON id if it is present else outputs
        // the GMT offset format id.
        String timeZoneId = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();

        SleepApneaCheckInEntry checkInEntry = new SleepApneaCheckInEntry();
        checkInEntry.setObservedDateTime(dateTime);
        checkInEntry.setTimeZoneId(timeZoneId);
        checkInEntry.setTimeZoneOffsetInMinutes(timeZoneOffsetInMinutes);

        return checkInEntry;
    }

    /**
     * Reads the questionnaire lookup and copies its questionAnswerList items into a fresh list, so
     * adding to or removing from the returned list leaves the lookup's own list as it was.
     */
    private IWDObjectList loadQuestionAnswers() {
        IWDObjectList questionAnsList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        SleepApneaCheckInQuestionAnswersLookUpDTO lookupDTO = DataAccessObjectFactoryLocator
                .getDataAccessObjectFactory().getSleepApneaCheckInQuestionAnswersLookUpDAO().Read(null, false);
        for (int index = 0; index < lookupDTO.questionAnswerList.Count(); index++) {
            questionAnsList.AddItem(lookupDTO.questionAnswerList.GetItem(index));
        }
        return questionAnsList;
    }


    private void registerNotificationListeners() {
        // 463: entry request succeeded, 465: request failed, 464: network error
        this.mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(463, this);
        this.mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(465, this);
        this.mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(464, this);
    }

    /**
     * Hands the request DTO to the platform's request queuer, cast to the diabetes-specific queuer
     * interface.
     */
    private void queueCheckInRequest(SleepApneaCheckInQuestionnaireRequestDTO checkInRequestDTO) {
        IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) this.mMobilePlatformFactory.GetNetworkTaskHandler()
                .GetNetRequestQueuer();
        netRequestQueuer.QueueSleepApneaCheckInTrackerEntryRequest(checkInRequestDTO);
    }

    /**
     * Removes the same three ids that registerNotificationListeners adds. The two lists must stay
     * in sync, or a listener outlives the controller.
     */
    private void unregisterNotificationListeners() {
        this.mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(463, this);
        this.mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(465, this);
        this.mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(464, this);
    }


    @Override
    public String GetClassName() {
        return TAG;
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        // Cached for OnSaveButtonClick. Listeners are registered here, so they are active from
        // construction, because the constructor calls OnCreate.
        this.notificationCenter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter();
        registerNotificationListeners();
    }


    @Override
    public void OnDestroy() {
        // Unregistering comes first so that no notification reaches OnNotificationEvent once the
        // view reference below is cleared.
        unregisterNotificationListeners();

        this.checkInEntry = null;
        this.questionAnswerModels = null;
        this.checkInAnswers = null;
        this.view = null;
        this.notificationCenter = null;
        super.OnDestroy();
    }


    @Override
    public void OnNotificationEvent(int notificationId, IWDObject notificationObject) {
        // Every handled case hides the loading view shown by OnSaveButtonClick before reacting;
        // other ids are ignored.
        switch (notificationId) {
            // Check in entry network error notification..
            case 464: {
                this.view.HideLoadingView();
                ShowNetworkErrorDialog();
            }
            break;
            // Check in entry failure notification..
            case 465: {
                this.view.HideLoadingView();
                ShowErrorDialog();
            }
            break;
            // Check in entry success notification..
            case 463: {
                this.view.HideLoadingView();
                this.view.NavigateToPreviousScreen();

            }
            break;
        }
    }

    public void OnSaveButtonClick() {

        // Saving depends on allAnswered, which UpdateQuestionAnsDataModel maintains; with the
        // questionnaire incomplete, the click has no effect.
        if (allAnswered == true) {

            AnalyticsUtil.logSurveyEvent("Home_Survey_SA_Save", "SURVEY");

            // 1. Display Progress Indicator
            this.view.ShowLoadingView(GetString("global_label_PLEASE_WAIT"));

            // 2. Notify the view controller about the save operation.
            this.notificationCenter.PostNotification(463, null);

            // Constructing DTO
            PatientLookUpDTO patientLookUpDTO = DiabetesQueuryEnricherFactoryLocator
                    .GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();

            IDateTime dateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
            // The patient name passed to SleepApnea is the patient id rendered as a string; for
            // example, 1042 becomes "1042".
            String patientName = PlatformFactoryLocator.GetPlatformFactory().CreateStringService()
                    .GetStringValueOfLong(patientLookUpDTO.PatientId);

            // Get Time zone offset
            String timeZoneId = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider()
                    .GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
            int timeZoneOffset = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider()
                    .GetTimeZoneOffsetInMinutesForUserTimeZone(dateTime);

            // The time zone id and offset are taken for the same dateTime used as the entry's
            // observation time.
            SleepApnea sleepApnea = new SleepApnea(patientLookUpDTO.PatientId, dateTime,
                    patientName, 1, timeZoneOffset, timeZoneId);
            // Each save gets a fresh random UUID as its entry id.
            sleepApnea.SetEntryId(PlatformFactoryLocator.GetPlatformFactory().GetUUIDGenerator().GetRandomUUID());

            // Set all the QuestionAnsware list
            sleepApnea.SetSleepApneaCheckInList(this.checkInAnswers);

            IWDObjectList symptomList = this.mMobilePlatformFactory.CreateWDObjectList();

            // Set symptom selected list.
            for (int i = 0; i < this.checkInAnswers.Count(); i++) {
                SleepApneaCheckinQuestionAnswer answer = (SleepApneaCheckinQuestionAnswer) this.checkInAnswers.GetItem(i);
                if (answer.GetAnswerID() != 3)
                    symptomList.AddItem(answer);
            }

            sleepApnea.setSymptomList(symptomList);

            // Hand the entry over to the feedback flow
            this.startFeedbackFlow(sleepApnea);
        }
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        // The submit button starts disabled until UpdateQuestionAnsDataModel finds every question
        // answered.
        this.view.DisableSubmitButton();
        // Load the model required for the view.
        IWDObjectList questioAnswerList = this.loadQuestionAnswers();
        this.questionAnswerModels = this.buildQuestionAnswerModels(questioAnswerList, this.checkInEntry);
        // Answers are built from the models just created, so this order matters; both lists share
        // index order and question ids.
        this.checkInAnswers = this.buildCheckInAnswers(this.questionAnswerModels);
        this.view.setSleepApneaCheckInQuestionAnswerDataList(this.questionAnswerModels);
    }

    /**
     * Records a choice for the model at position, storing selectedIndex both as the answer id and
     * as the answer index. It then copies that answer id into every answer record with the same
     * question id.
     */
    public void UpdateQuestionAnsDataModel(int position, int selectedIndex) {
        SleepApneaCheckInQuestionAnsDataModel dataModel = (SleepApneaCheckInQuestionAnsDataModel) this.questionAnswerModels.GetItem(position);
        dataModel.setIsAnswerChecked(true);
        dataModel.setSelectedAnswerId(selectedIndex);
        dataModel.setSelectedAnsIndex(selectedIndex);

        SleepApneaCheckinQuestionAnswer checkInQuestionAnswer;
        for (int index = 0; index < this.checkInAnswers.Count(); index++) {
            checkInQuestionAnswer = (SleepApneaCheckinQuestionAnswer) this.checkInAnswers.GetItem(index);
            if (checkInQuestionAnswer.GetQuestionID() == dataModel.getQuestionDto().QuestionID) {
                checkInQuestionAnswer.SetAnswerID(dataModel.getSelectedAnswerId());
            }
        }

        // Recomputes allAnswered. The loop stops at the first unchecked model, setting false and
        // disabling submit; only when all models are checked does it finish with true and submit
        // enabled. With models 0 and 2 of three checked, it enables at 0, then disables and stops
        // at 1. An empty model list leaves allAnswered unchanged.
        for (int index = 0; index < this.questionAnswerModels.Count(); index++) {
            dataModel = (SleepApneaCheckInQuestionAnsDataModel) this.questionAnswerModels.GetItem(index);
            if (dataModel.isAnswerChecked() == false) {
                this.allAnswered = false;
                this.view.DisableSubmitButton();
                break;
            } else {
                this.allAnswered = true;
                this.view.EnableSubmitButton();
            }
        }

    }
}
