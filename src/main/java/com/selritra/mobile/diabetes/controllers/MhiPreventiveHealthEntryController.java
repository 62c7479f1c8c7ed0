/*
 * Drives the screen for adding one preventive-health entry for the observation the parent
 * controller has selected. The constructor runs OnCreate, which takes that observation, the
 * platform services and a default date of now, then registers for notifications. OnViewLoaded
 * fills the title, the date and, for observations 80, 81 and 82 only, a list of screening answers.
 * Date and answer picks update state and the save button, and a save builds a request with one
 * entry, queues it on the network queuer and shows progress. A notification with code 112 ends the
 * flow by returning to the history view, after the foot-exam case posts extra notifications.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.AnswerDTO;
import com.selritra.mobile.diabetes.sync.dtos.HealthInfoSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PreventiveHealthDTO;
import com.selritra.mobile.diabetes.sync.dtos.PreventiveHealthHistoryDTO;
import com.selritra.mobile.diabetes.sync.dtos.QuestionAnswerDTO;
import com.selritra.mobile.diabetes.views.IMhiPreventiveHealthEntryView;

/**
 * Acts as presenter and notification listener at once, so OnDestroy must unregister the same codes
 * that OnCreate registers.
 */
public class MhiPreventiveHealthEntryController extends Presenter implements INotificationListener {

    /**
     * Returned by GetClassName and used as the remote log tag.
     */
    public static final String TAG = "MhiPreventiveHealthEntryController";

    private IMhiPreventiveHealthEntryView view;

    private INotificationCenter notificationCenter;

    private IResourceProvider resourceProvider;

    private MhiPreventiveHealthController parentController;

    /**
     * Observation being entered, read from the parent in OnCreate. Its ObservationId picks the
     * branch in most methods, and option selection writes the chosen answer into the first item of
     * its HistoryList, which save then reads.
     */
    private PreventiveHealthHistoryDTO healthHistory;

    /**
     * Date sent with the save. It starts as the same object as initialDateTime, is replaced by
     * picker choices and is cut to a date without time by setRecordedDate.
     */
    private IDateTime selectedDateTime;

    /**
     * Creation time of the controller, shown as the default date in initView.
     */
    private IDateTime initialDateTime;

    /**
     * Answer labels for the screening picker, with the placeholder label at index 0. Only initView
     * builds it, and only for observations 80, 81 and 82, so the option callbacks assume one of
     * those.
     */
    private IStringList screeningOptions;

    /**
     * Label of the chosen answer, or null while the placeholder or nothing is chosen. Only whether
     * it is null feeds the save button state.
     */
    private String selectedScreeningValue;

    /**
     * Values written to Value on save for observation 81, for answer indices 1, 2 and any other.
     */
    public static final int FATTY_LIVER_LOW_RISK = 1;
    public static final int FATTY_LIVER_INTERMEDIATE_RISK = 2;
    public static final int FATTY_LIVER_HIGH_RISK = 3;

    /**
     * Values written to Value on save for observation 80, for answer indices 1, 2 and any other.
     */
    public static final int BONE_HEALTH_NORMAL = 1;
    public static final int BONE_HEALTH_OSTEOPENIA = 2;
    public static final int BONE_HEALTH_OSTEOPOROSIS = 3;

    /**
     * Values written to Value on save for observation 82: index 2 gives high, every other index
     * normal.
     */
    public static final int HEART_FAILURE_SCREENING_NORMAL = 1;
    public static final int HEART_FAILURE_SCREENING_HIGH = 2;

    /**
     * Observation id matched in eventLogForPreventiveHealthSaveButton.
     */
    public static final int PREVENTIVE_HEALTH_COVID19 = 73;

    /**
     * Calls OnCreate itself, so view and parentController must be assigned first: OnCreate reads
     * the parent and registers with the notification center.
     */
    public MhiPreventiveHealthEntryController(IMhiPreventiveHealthEntryView view,MhiPreventiveHealthController parentController) {
        super(view);
        this.view = view;
        this.parentController = parentController;
        OnCreate();
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        // The parent must already have a selected observation, because later methods read
        // healthHistory without a null check.
        healthHistory = parentController.GetSelectedPreventiveHealthHistoryDto();
        notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        resourceProvider = mMobilePlatformFactory.GetResourceProvider();
        initialDateTime = mMobilePlatformFactory.CreateDateTime();
        // Both fields refer to the same object until the user picks a date.
        selectedDateTime = initialDateTime;
        // Registration uses notificationCenter, so it has to come after that field is set.
        registerNotificationListeners();
    }

    @Override
    public String GetClassName()
    {
        return TAG;
    }

    /**
     * Hides progress for any of the three registered codes, but only code 112 posts the follow-up
     * notifications and navigates back to history.
     */
    @Override
    public void OnNotificationEvent(int event, IWDObject dataObject) {
        view.HideProgressView();
        if (event == 112) {
            // A code of 0 means nothing is posted. Only observation 18 sets them, so for it two
            // code-140 notifications go out, each a string list of "20" followed by "5" or "10".
            int reachedGoalNotificationCode = 0;
            int consecutiveGoalReachedNotificationCode = 0;
            // 18: foot exam
            if (healthHistory.ObservationId == 18 ) {
                reachedGoalNotificationCode = 5;
                consecutiveGoalReachedNotificationCode = 10;
            }
            IStringService strService = mMobilePlatformFactory.CreateStringService();

            if (reachedGoalNotificationCode != 0) {
                IStringList cgmNotifications = mMobilePlatformFactory.CreateStringList();
                cgmNotifications.AddItem(strService.GetStringValueOfInt(20));
                cgmNotifications.AddItem(strService.GetStringValueOfInt(reachedGoalNotificationCode));
                notificationCenter.PostNotification(140, cgmNotifications);
            }
            if (consecutiveGoalReachedNotificationCode != 0) {
                IStringList gameNotifications = mMobilePlatformFactory.CreateStringList();
                gameNotifications.AddItem(strService.GetStringValueOfInt(20));
                gameNotifications.AddItem(strService.GetStringValueOfInt(consecutiveGoalReachedNotificationCode));
                notificationCenter.PostNotification(140, gameNotifications);
            }
            // Runs for every observation once 112 arrives, not just the foot exam.
            view.NavigateToPreventiveHealthHistoryView();
        }

    }

    @Override
    public void OnDestroy() {
        view = null;
        // Must run before notificationCenter is set to null below, since it calls the center; it
        // stops further events from reaching this presenter after the view reference is gone.
        unregisterNotificationListeners();
        notificationCenter=null;
        resourceProvider=null;
        parentController=null;
        initialDateTime=null;
        screeningOptions=null;
        selectedScreeningValue=null;
        super.OnDestroy();
    }

    /**
     * Upper bound passed to the picker: the current time in milliseconds, taken fresh on each
     * call.
     */
    public long LoadMaxAllowedDateTimeForPicker() {
        IDateTime todaysDate = mMobilePlatformFactory.CreateDateTime();
        return todaysDate.GetTimeInMilliseconds();
    }

    /**
     * Lower bound for the picker from the patient's date of birth, shifted by the user time-zone
     * offset at that date. With an offset of 330 minutes it returns the birth timestamp minus
     * 19,800,000 ms. The patient lookup must return a patient, because DateOfBirth is read without
     * a check.
     */
    public long LoadDateTimeLowerBoundInMillies() {
        PatientLookUpDTO patient = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
        long dateOfBirthTimeStampInMillies = patient.DateOfBirth;
        IDateTime dateOfBirth = mMobilePlatformFactory.CreateDateTime(dateOfBirthTimeStampInMillies);
        int timeZoneOffset = mMobilePlatformFactory.GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(dateOfBirth);
        // The 60000L literal makes the product a long before the subtraction.
        return dateOfBirthTimeStampInMillies - (timeZoneOffset * 60000L);
    }

    public void OnDateTimeEdit() {
        RemoteLogger.i(TAG,"User clicked DateTimePicker for set date");
        // Recreates a current date when selectedDateTime is null, so the picker always opens on
        // some date; both bounds are recomputed on every open.
        if(selectedDateTime == null) {
            selectedDateTime = mMobilePlatformFactory.CreateDateTime();
        }
        view.ShowDateTimePicker(1,selectedDateTime,null,0,LoadDateTimeLowerBoundInMillies(), LoadMaxAllowedDateTimeForPicker());
    }

    public void OnDateTimeSetButtonClick(IDateTime setDate){
        selectedDateTime = setDate;
        // Keeps the picked date for the save and shows it in the MM_DD_YYYY resource format.
        String formattedDate = mMobilePlatformFactory.CreateFormatDataType().FormatDateTime(setDate, GetString("MM_DD_YYYY"), null, 0);
        view.SetSelectedDate(formattedDate);
    }

    public void OnBackButtonClick() {
        // Only logs the cancel event for the observation; it neither navigates nor shows a dialog.
        eventLogForPreventiveHealthBackButton(healthHistory.ObservationId);
    }

    public void OnAddButtonClick() {
        // Logs before saving. saveHealthInfo queues the request and shows progress, and the return
        // to history waits for notification 112.
        eventLogForPreventiveHealthSaveButton(healthHistory.ObservationId);
        saveHealthInfo(healthHistory);
    }

    /**
     * Index 0 is the placeholder added first in initView, so choosing it clears the selection and
     * disables save. Any other index stores the label, rechecks the save button and writes the
     * pick into the history entry. Clearing first means a return to the placeholder leaves
     * selectedScreeningValue null.
     */
    public void OnScreeningItemSelect(int index) {
        selectedScreeningValue = null;
        if(index == 0) {
            view.DisableSaveButton();
        } else {
            selectedScreeningValue = screeningOptions.GetItem(index);
            updateSaveButtonState();
            OnPreventiveHealthOptionSelect(index);
        }
    }

    /**
     * Writes the pick into the first HistoryList item, so saveHealthInfo can read item 0 for
     * observations 80, 81 and 82. If the list is null or empty, it first creates a list holding
     * one new item. Example: choosing index 2 sets DisplayValue to the third label and
     * SelectedIndex to 2.
     */
    public void OnPreventiveHealthOptionSelect(int index) {
        PreventiveHealthDTO item;
        if (healthHistory.HistoryList != null && healthHistory.HistoryList.Count() > 0) {
            item = (PreventiveHealthDTO) healthHistory.HistoryList.GetItem(0);
        } else {
            item = new PreventiveHealthDTO();
            // An existing empty list is replaced by a new one, not filled.
            healthHistory.HistoryList = mMobilePlatformFactory.CreateWDObjectList();
            healthHistory.HistoryList.AddItem(item);
        }
        item.DisplayValue = screeningOptions.GetItem(index);
        item.SelectedIndex = index;
    }

    public void OnSaveConfirmationDialogOkButtonClick() {
        eventLogForPreventiveHealthSaveOkAction(healthHistory.ObservationId);
        // Unlike the 112 notification path, this navigation follows the user's OK on the save
        // confirmation.
        view.NavigateToPreventiveHealthHistoryView();
    }

    @Override
    public void OnViewLoaded() {
        initView();
    }

    private void initView() {
        IStringService stringService = mMobilePlatformFactory.CreateStringService();
        view.SetTitle(healthHistory.DisplayName);
        String currentDate = mMobilePlatformFactory.CreateFormatDataType().FormatDateTime(initialDateTime, GetString("MM_DD_YYYY"), null, 0);
        view.SetSelectedDate(currentDate);
        // Load data. 80: bone health, 81: fatty liver, 82: heart failure screening.
        if((healthHistory.ObservationId == 81)
                || (healthHistory.ObservationId == 80)
                || (healthHistory.ObservationId == 82)) {

            // Only item 0 of the question list is used, and the list itself must be non-null for
            // these observations.
            IWDObjectList questionAnswerList = healthHistory.QuestionsAnswersList;
            screeningOptions = mMobilePlatformFactory.CreateStringList();
            // The placeholder at index 0 shifts each answer by one. Answer n in AnswerDTOList
            // becomes option n+1, and that is the SelectedIndex that saveHealthInfo maps to a
            // Value.
            screeningOptions.AddItem(GetString("global_SELECT_LABEL"));
            QuestionAnswerDTO questionAnswer = (QuestionAnswerDTO)questionAnswerList.GetItem(0);

            // With no question entry the screening view is not set, and the options hold only the
            // placeholder.
            if(questionAnswer != null) {
                if(questionAnswer.AnswerDTOList != null && questionAnswer.AnswerDTOList.Count() > 0) {
                    for (int index = 0; index < questionAnswer.AnswerDTOList.Count(); index++) {
                        AnswerDTO answer = (AnswerDTO) questionAnswer.AnswerDTOList.GetItem(index);
                        screeningOptions.AddItem(answer.AnswerDescription);
                    }
                }
                // The placeholder text, when non-empty, replaces the question text as the hint.
                String hintText = questionAnswer.QuestionContent;
                if(!(stringService.IsNullOrEmpty(questionAnswer.PlaceHolder))) {
                    hintText = questionAnswer.PlaceHolder;
                }
                view.SetScreeningView(questionAnswer.QuestionContent, hintText, screeningOptions, 0);
            }
        } else {
            // Date-only observations show no picker, and updateSaveButtonState enables save for
            // them right away.
            view.HideScreeningView();
            updateSaveButtonState();
            return;
        }
        // For screening observations save starts disabled, since selectedScreeningValue is still
        // null.
        updateSaveButtonState();
    }

    public void OnBackConfirmationDialogNoButtonClick() {
        // Leaves without saving.
        view.NavigateToPreventiveHealthHistoryView();
    }

    public void OnBackConfirmationDialogYesButtonClick() {
        // Yes saves through the same path as the add button, including its analytics event.
        OnAddButtonClick();
    }

    /**
     * Screening observations need both an answer and a date, while all others can always save.
     * selectedDateTime starts non-null, so in practice the answer decides.
     */
    private void updateSaveButtonState() {
        if(healthHistory.ObservationId == 81
                || healthHistory.ObservationId == 80
                || healthHistory.ObservationId == 82) {
            if(selectedScreeningValue == null || selectedDateTime == null) {
                view.DisableSaveButton();
            } else {
                view.EnableSaveButton();
            }
        } else {
            view.EnableSaveButton();
        }
    }

    /**
     * Must match unregisterNotificationListeners code for code. Only 112 gets special handling in
     * OnNotificationEvent; the other codes just hide progress.
     */
    private void registerNotificationListeners(){
        this.notificationCenter.RegisterNotificationListener(106, this);
        this.notificationCenter.RegisterNotificationListener(10, this);
        this.notificationCenter.RegisterNotificationListener(112, this);
    }

    private void unregisterNotificationListeners() {
        this.notificationCenter.UnRegisterNotificationListener(106, this);
        this.notificationCenter.UnRegisterNotificationListener(10, this);
        this.notificationCenter.UnRegisterNotificationListener(112, this);
    }

    /**
     * For 80, 81 and 82 the first HistoryList item must exist, as OnPreventiveHealthOptionSelect
     * ensures, and its SelectedIndex is mapped in place to a Value. Other observations send a new
     * empty entry carrying only status and date. The request wraps a fresh history object holding
     * the observation id, input mode and this one entry.
     */
    private void saveHealthInfo(PreventiveHealthHistoryDTO mPreventiveHealthHistoryDTO) {
        PreventiveHealthDTO preventiveHealthDTO;
        if (healthHistory.ObservationId == 80) {
            preventiveHealthDTO = (PreventiveHealthDTO) mPreventiveHealthHistoryDTO.HistoryList.GetItem(0);
            // Example: index 2 gives BONE_HEALTH_OSTEOPENIA, and any index other than 1 or 2 falls
            // to osteoporosis.
            if (preventiveHealthDTO.SelectedIndex == 1) {
                preventiveHealthDTO.Value = BONE_HEALTH_NORMAL;
            } else if (preventiveHealthDTO.SelectedIndex == 2) {
                preventiveHealthDTO.Value = BONE_HEALTH_OSTEOPENIA;
            } else {
                preventiveHealthDTO.Value = BONE_HEALTH_OSTEOPOROSIS;
            }
        } else if (healthHistory.ObservationId == 82) {
            preventiveHealthDTO = (PreventiveHealthDTO) mPreventiveHealthHistoryDTO.HistoryList.GetItem(0);
            // Only index 2 counts as high; every other index, including 1, sends normal.
            if (preventiveHealthDTO.SelectedIndex == 2) {
                preventiveHealthDTO.Value = HEART_FAILURE_SCREENING_HIGH;
            } else {
                preventiveHealthDTO.Value = HEART_FAILURE_SCREENING_NORMAL;
            }
        } else if (healthHistory.ObservationId == 81) {
            preventiveHealthDTO = (PreventiveHealthDTO) mPreventiveHealthHistoryDTO.HistoryList.GetItem(0);
            // Same mapping as bone health: 1 is low, 2 intermediate, anything else high.
            if (preventiveHealthDTO.SelectedIndex == 1) {
                preventiveHealthDTO.Value = FATTY_LIVER_LOW_RISK;
            } else if (preventiveHealthDTO.SelectedIndex == 2) {
                preventiveHealthDTO.Value = FATTY_LIVER_INTERMEDIATE_RISK;
            } else {
                preventiveHealthDTO.Value = FATTY_LIVER_HIGH_RISK;
            }
        } else {
            preventiveHealthDTO = new PreventiveHealthDTO();
        }
        HealthInfoSaveRequestDTO saveRequest = new HealthInfoSaveRequestDTO();
        PreventiveHealthHistoryDTO historyDTO = new PreventiveHealthHistoryDTO();
        saveRequest.PreventiveHealthHistoryDTO = historyDTO;
        historyDTO.ObservationId = healthHistory.ObservationId;
        historyDTO.HistoryList = mMobilePlatformFactory.CreateWDObjectList();

        // MHIType 3 and ObservationStatus 1 are fixed for every save from this screen.
        saveRequest.MHIType = 3;
        preventiveHealthDTO.ObservationStatus = 1;
        saveRequest.PreventiveHealthHistoryDTO.InputMode = healthHistory.InputMode;
        // Sets RecordedDate and, as a side effect, truncates selectedDateTime.
        setRecordedDate(preventiveHealthDTO);
        saveRequest.PreventiveHealthHistoryDTO.HistoryList.AddItem(preventiveHealthDTO);
        // The platform queuer is cast to the diabetes queuer interface. The result arrives later
        // as a notification, and OnNotificationEvent hides the progress view.
        IDiabetesNetRequestQueuer netQueuer = (IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
        netQueuer.FireCreateHealthInfoRequest(saveRequest);
        view.ShowProgressView(GetString("HealthInfo_SAVE_WAIT_LBL"));
    }

    /**
     * Truncates the chosen date to one without time and stores it back into selectedDateTime, so a
     * repeated save starts from the truncated value. The offset is taken after that reassignment,
     * so it is the offset at the truncated date. The timestamp adds that offset: with -300 minutes
     * it moves back 18,000,000 ms. The offset and the Olson or GMT-offset id are sent with it.
     */
    private void setRecordedDate(PreventiveHealthDTO preventiveDto) {
        DateTimeInfoDTO dateTimeDetailsDTO = new DateTimeInfoDTO();
        IDateTime date = mMobilePlatformFactory.CreateCalendarAdapter(selectedDateTime, null, 0).GetDateWithOutTime();
        selectedDateTime=date;
        int timeZoneOffsetInMinutes = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(this.selectedDateTime);
        String timeZoneOlsonIdOrGmtOffsetFormatId = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
        dateTimeDetailsDTO.UnixTimeStampInMillis = this.selectedDateTime.GetTimeInMilliseconds() + (timeZoneOffsetInMinutes * 60000L);
        dateTimeDetailsDTO.TimeZoneOffsetInMins = timeZoneOffsetInMinutes;
        dateTimeDetailsDTO.OlsonId = timeZoneOlsonIdOrGmtOffsetFormatId;
        preventiveDto.RecordedDate = dateTimeDetailsDTO;
    }

    private void showLeaveConfirmationDialog() {

        IResourceProvider mResourceProvider = mMobilePlatformFactory.GetResourceProvider();
        String message = mResourceProvider.GetString("global_message_LEAVE_WITHOUT_SAVING");
        IStringList buttonLabels = mMobilePlatformFactory.CreateStringList();
        buttonLabels.AddItem(resourceProvider.GetString("global_label_YES"));
        buttonLabels.AddItem(resourceProvider.GetString("global_label_NO"));

        // Uses a single-space title, with Yes added to the labels before No.
        IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(" ", message, buttonLabels);
        view.ShowBackConfirmationDialog(dialogAttributes);
    }

    /**
     * Maps the observation id to its cancel analytics event; ids without a case, such as 73, log
     * nothing.
     */
    public void eventLogForPreventiveHealthBackButton(int observationType) {
        switch (observationType) {
            case 17:
                AnalyticsUtil.logHINPREVFLUCancel();
                break;
            case 18:
                AnalyticsUtil.logHINPREVCFECancel();
                break;
            case 16:
                AnalyticsUtil.logHINPREVDEECancel();
                break;
            case 15:
                AnalyticsUtil.logHINPREDENCancel();
                break;
            case 24:
                AnalyticsUtil.logHINPREVPNEUMOCancel();
                break;
            case 67:
                AnalyticsUtil.logHINPREVMNTCancel();
                break;
            case 36:
                AnalyticsUtil.logHINPREVABICancel();
                break;
            case 22:
                AnalyticsUtil.logHINPREVDSMESCancel();
                break;
            case 80:
                AnalyticsUtil.logHINPREVBHSCancel();
                break;
            case 81:
                AnalyticsUtil.logHINPREVFLSCancel();
                break;
            case 82:
                AnalyticsUtil.logHINPREVHFSCancel();
                break;
            case 83:
                AnalyticsUtil.logHINPREVRSVCancel();
                break;
        }
    }

    /**
     * Logs a remote info line and an analytics save event for each listed observation. 73 logs
     * only the analytics event, and unlisted ids log nothing.
     */
    public void eventLogForPreventiveHealthSaveButton(int observationType) {
        switch (observationType) {
            case 17:
                RemoteLogger.i(TAG,"User saved dates of PREVENTIVE_HEALTH_FLU_VACC");
                AnalyticsUtil.logHINPREVFLUSave();
                break;
            case 18:
                RemoteLogger.i(TAG,"User saved dates of PREVENTIVE_HEALTH_FOOT_EXAM");
                AnalyticsUtil.logHINPREVCFESave();
                break;
            case 16:
                RemoteLogger.i(TAG,"User saved dates of PREVENTIVE_HEALTH_DILATED_EYE_EXAM");
                AnalyticsUtil.logHINPREVDEESave();
                break;
            case 15:
                RemoteLogger.i(TAG,"User saved dates of PREVENTIVE_HEALTH_DENTAL_EXAM");
                AnalyticsUtil.logMoreHealthInfoPreventiveHealthDentalExamEntrySave();
                break;
            case 24:
                RemoteLogger.i(TAG,"User saved dates of PREVENTIVE_HEALTH_PNEUM_VACC");
                AnalyticsUtil.logHINPREVPNEUMOSave();
                break;
            case 67:
                RemoteLogger.i(TAG,"User saved dates of PREVENTIVE_HEALTH_MNT");
                AnalyticsUtil.logHINPREVMNTSave();
                break;
            case 36:
                RemoteLogger.i(TAG,"User saved dates of PREVENTIVE_HEALTH_ABI_SCREENING");
                AnalyticsUtil.logHINPREVABISave();
                break;
            case 22:
                RemoteLogger.i(TAG,"User saved dates of PREVENTIVE_HEALTH_DSME");
                AnalyticsUtil.logHINPREVDSMESSave();
                break;
            case 80:
                RemoteLogger.i(TAG,"User saved dates of PREVENTIVE_HEALTH_BONE_HEALTH_SCREENING");
                AnalyticsUtil.logHINPREVBHSSave();
                break;
            case 81:
                RemoteLogger.i(TAG,"User saved dates of PREVENTIVE_HEALTH_FATTY_LIVER_SCREENING");
                AnalyticsUtil.logHINPREVFLSSave();
                break;
            case 82:
                RemoteLogger.i(TAG,"User saved dates of PREVENTIVE_HEALTH_HEART_FAILURE_SCREENING");
                AnalyticsUtil.logHINPREVHFSSave();
                break;
            case 83:
                RemoteLogger.i(TAG,"User saved dates of PREVENTIVE_HEALTH_RSV_Vaccine");
                AnalyticsUtil.logHINPREVRSVSave();
                break;
            case PREVENTIVE_HEALTH_COVID19:
                AnalyticsUtil.logHINPRECOVID19Save();
                break;
        }
    }

    /**
     * Covers fewer ids than the save logger, plus 63, which has no save or cancel case; every
     * other id falls to the empty default.
     */
    public void eventLogForPreventiveHealthSaveOkAction(int observationType) {
        switch (observationType) {
            case 17:
                AnalyticsUtil.logHINPREVFLUSaveOK();
                break;
            case 24:
                AnalyticsUtil.logHINPREVPNEUMOSaveOK();
                break;
            case 67:
                AnalyticsUtil.logHINPREVMNTSaveOK();
                break;
            case 36:
                AnalyticsUtil.logHINPREVABISaveOK();
                break;
            case 22:
                AnalyticsUtil.logHINPREVDSMESSaveOK();
                break;
            case 63:
                AnalyticsUtil.logHINPREVHEPBSaveOK();
                break;

            default:
                break;
        }
    }
}
