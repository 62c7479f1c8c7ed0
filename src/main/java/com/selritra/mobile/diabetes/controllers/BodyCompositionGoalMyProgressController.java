/*
 * Drives a body-composition goal progress screen for two goal types, waist circumference (15) and
 * pants fit (16). On creation it loads the goal record, queues a network read of progress data,
 * reads the locally cached progress lookup, and turns each cached check-in period into a labelled
 * check-in model with a status code relative to the period containing the current time. View
 * callbacks render that model, log analytics, and start the stop-goal flow, which queues a
 * discontinue request. Results come back through notification-center events, which refresh the
 * check-in view, show an error dialog, or mark the goal locally and go home. Listeners are
 * registered at the end of OnCreate and removed in OnDestroy, so a controller must be destroyed to
 * stop receiving events.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.ITimeZoneProvider;
import com.selritra.framework.IWDObject;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.BodyCompositionGoalDTO;
import com.selritra.mobile.diabetes.sync.dtos.BodyCompositionGoalMyProgressRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.BodyCompositionGoalMyProgressResponseLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.GoalDiscontinueRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.util.CaloriesAndMacrosGoalDetailUtil;
import com.selritra.mobile.diabetes.viewmodel.goal.BodyCompositionGoalCheckInModel;
import com.selritra.mobile.diabetes.viewmodel.goal.BodyCompositionGoalProgressModel;
import com.selritra.mobile.diabetes.viewmodel.goal.GoalDetailsModel;
import com.selritra.mobile.diabetes.viewmodel.goal.PatientGoalDetailsModel;
import com.selritra.mobile.diabetes.views.IBodyCompositionGoalMyProgressView;

public class BodyCompositionGoalMyProgressController extends Presenter implements INotificationListener {
    public static final String TAG = "BodyCompositionGoalMyProgressController";
    /**
     * Kept separately from the presenter base so screen-specific calls such as ShowCheckInView can
     * be made without casting.
     */
    private final IBodyCompositionGoalMyProgressView view;
    /**
     * When null, loadGoalDetails looks the goal up by type through the query enricher instead of
     * by id.
     */
    private final String goalId;
    /**
     * Selects the title key, analytics event names, screen name and which measurement each
     * check-in carries; only 15 and 16 have branches.
     */
    private final int goalType;
    private PatientGoalDetailDTO goalDetail;
    private PatientGoalDetailsModel patientGoalDetailsModel;
    private GoalDetailsModel goalDetailsModel;
    /**
     * Cached progress data from the local DAO, read in OnCreate and ReloadCheckInViewData; null
     * leaves the progress model with no check-ins.
     */
    private BodyCompositionGoalMyProgressResponseLookUpDTO responseLookUp;
    private IStringService stringService;
    private DiabetesQueryEnricher diabetesQueryEnricher;
    /**
     * Set in OnViewLoaded and sent with stop-goal and back-button analytics, so those events carry
     * null if fired before the view has loaded.
     */
    private String screenName;
    private DataAccessObjectFactory dataAccessObjectFactory;
    private IFormatDataType formatDataType;
    //region initalisation
    public BodyCompositionGoalMyProgressController(IBodyCompositionGoalMyProgressView iBodyCompositionGoalMyProgressView, String goalId, int goalType) {
        super(iBodyCompositionGoalMyProgressView);
        this.view = iBodyCompositionGoalMyProgressView;
        this.goalId = goalId;
        this.goalType = goalType;
        // All setup runs inside the constructor, so the goal is loaded, the network request is
        // queued and listeners are registered as soon as the controller is built.
        OnCreate();
    }

    @Override
    public String GetClassName() {
        return null;
    }
    //endregion

    @Override
    public void OnCreate() {
        super.OnCreate();
        dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        formatDataType = mMobilePlatformFactory.CreateFormatDataType();
        stringService = mMobilePlatformFactory.CreateStringService();
        diabetesQueryEnricher  = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        // Must run before the PatientGoalDetailsModel is built, because that model and the later
        // progress model both read goalDetail.
        loadGoalDetails();
        patientGoalDetailsModel = new PatientGoalDetailsModel(goalDetail);
        // The read request is queued even when no goal record was found; only the model building
        // below depends on goalDetail.
        fireMyProgressReadRequest(goalType);
        if(goalDetail != null) {
            // Progress is built from the cached lookup already on the device, so the first render
            // does not wait for the request queued above.
            responseLookUp = dataAccessObjectFactory.getBodyCompositionGoalMyProgressResponseLookUpDAO().Read(null, false);
            buildProgressModel();
        }
        registerNotificationListeners();
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        // For goal types other than 15 and 16 the title key is null and that null is passed to
        // GetString.
        view.SetTitle(GetString(getGoalTitleKey()));
        // With no goal record there is no model to show, so only the screen name is set and the
        // title stays the only content.
        if (goalDetailsModel == null) {
            screenName = getScreenName(goalType);
            return;
        }
        view.SetGoalDurationDateRange(goalDetailsModel.GoalDuration);
        // A completed goal swaps the stop button for a completion card, since stopping a finished
        // goal has no purpose.
        if(isGoalCompleted()){
            view.ShowCompletionCardView(GetString("body_composition_goal_completed"), "");
            view.ShowStopGoalButtonVisibility(false);
        }else{
            view.ShowStopGoalButtonVisibility(true);
        }
        // Passes false here, while reload and notification refreshes pass true for the same model.
        view.ShowCheckInView(goalDetailsModel.bodyCompositionGoalProgressModel, false);
        view.ShowGoalDetailsView(goalDetailsModel);
        view.ShowGoalHighlightView(goalDetailsModel.goalHighlightsInfoModel);
        view.ShowHighChartGraphView(goalDetailsModel.bodyCompositionGoalChartDetailModel);
        screenName = getScreenName(goalType);
    }

    @Override
    public void OnDestroy() {
        super.OnDestroy();
        // Removes exactly the five ids registered in OnCreate so the notification center keeps no
        // reference to a destroyed controller.
        unregisterNotificationListeners();
    }

    private void loadGoalDetails() {
        // Without an id the enricher is asked for a saved goal of this type with second argument
        // 1, then with 2 only if the first lookup returns null.
        if (goalId == null) {
            goalDetail = diabetesQueryEnricher.GetSavedGoalDetails(goalType, 1) ;
            if(goalDetail == null ){
                goalDetail = diabetesQueryEnricher.GetSavedGoalDetails(goalType, 2);
            }
        } else {
            goalDetail = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientGoalDetailDAO().GetRecord(goalId);
        }
    }

    private String getGoalTitleKey() {
        // Returns a string resource key, not display text; callers resolve it with GetString.
        switch (goalType) {
            case 15:
                return "waist_circumference_goal_label";
            case 16:
                return "how_my_pants_fit_goal_label";
            default:
                return null;
        }
    }

    private void fireMyProgressReadRequest(int goalType) {
        BodyCompositionGoalMyProgressRequestDTO request = new BodyCompositionGoalMyProgressRequestDTO();
        request.GoalType = goalType;
        // The queuer is cast to the diabetes-specific interface to reach the body-composition read
        // method.
        IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
        netRequestQueuer.FireBodyCompositionMyProgressReadRequest(request);
    }

    private boolean isGoalCompleted(){
        // Only status 2 counts as completed; callers must ensure goalDetail is non-null, as
        // OnBackButtonClick and the reload path call this without a check.
        return goalDetail.GoalStatus == 2;
    }
    private void buildProgressModel() {
        // Requires goalDetail and patientGoalDetailsModel to be set, which OnCreate guarantees
        // only when goalDetail is non-null.
        goalDetailsModel = new GoalDetailsModel(goalType, goalDetail, patientGoalDetailsModel.isGoalCompleted());

        goalDetailsModel.GoalDuration = CaloriesAndMacrosGoalDetailUtil.prepareGoalDurationTime(goalDetail);
        BodyCompositionGoalProgressModel progressModel = new BodyCompositionGoalProgressModel();
        progressModel.goalType = goalType;
        // Computed once before the loop and copied into every check-in, so all check-ins agree on
        // which period is current.
        int currentWeekIndex = findCurrentCheckInIndex();
        if (responseLookUp != null) {
            // The list index doubles as the check-in index, so the lookup's order decides the
            // numbering shown as "Check 1", "Check 2" and so on.
            for (int i = 0; i < responseLookUp.BodyCompositionGoals.Count(); i++) {
                BodyCompositionGoalDTO dto = (BodyCompositionGoalDTO) responseLookUp.BodyCompositionGoals.GetItem(i);
                BodyCompositionGoalCheckInModel checkInModel = buildCheckInModel(dto, i, currentWeekIndex);
                checkInModel.ToDateInMilliSeconds = dto.ToDateInMilliSeconds;
                checkInModel.currentWeekIndex = currentWeekIndex;
                progressModel.bodyCompositionDataModelList.AddItem(checkInModel);
            }
            // Left at its default when there is no lookup, because the flag is only set inside
            // this branch.
            progressModel.isGoalCompleted = isGoalCompleted();
        }
        goalDetailsModel.bodyCompositionGoalProgressModel = progressModel;
    }

    private BodyCompositionGoalCheckInModel buildCheckInModel(BodyCompositionGoalDTO bodyCompositionGoalDTO, int checkIndex, int currentWeekIndex) {
        BodyCompositionGoalCheckInModel checkInModel = new BodyCompositionGoalCheckInModel();
        checkInModel.goalType = goalType;
        checkInModel.checkIndex = checkIndex;
        // Label is the MY_PROGRESS_CHECK text, a space, the 1-based number, a center-dot symbol
        // and the date range; for checkIndex 0 the number shown is 1.
        checkInModel.checkInDateLabel =
                (MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString()).AppendString(
                        GetString("MY_PROGRESS_CHECK")).AppendString(
                        " ").AppendString(
                        stringService.GetStringValueOfInt(checkIndex + 1)).AppendString(
                        GetString("center_dot_symbol")).AppendString(
                        buildDateRangeLabel(bodyCompositionGoalDTO)).ReturnString();

        checkInModel.ImageSourceId = "goal_progress_check_feature";

        // Status codes depend on whether a measurement exists and where the check-in sits relative
        // to the current index; for example with current index 2, an empty check-in at index 1
        // gets 1, at index 2 gets 7, at index 3 gets 5.
        switch (goalType) {
            case 15:
                checkInModel.WaistCircumference = bodyCompositionGoalDTO.WaistCircumference;
                checkInModel.WaistCircumferenceUnit = GetString("MY_PROGRESS_INCHES");
                long waistCircumferenceDateInMilliSeconds = bodyCompositionGoalDTO.SelectedWaistCircumferenceDateInMilliSeconds;
                // A zero selection date means no waist measurement has been entered for this
                // period.
                if (waistCircumferenceDateInMilliSeconds == 0) {
                    if (checkIndex < currentWeekIndex) {
                        checkInModel.checkStatus = 1;
                    } else if (checkIndex == currentWeekIndex) {
                        checkInModel.ImageSourceId = "goal_progress_check_current";
                        checkInModel.checkStatus = 7;
                    } else {
                        checkInModel.checkStatus = 5;
                    }
                } else {
                    checkInModel.SelectedWaistCircumferenceDate =
                            formatMillisDate(waistCircumferenceDateInMilliSeconds);
                    // With a measurement, earlier periods get status 6 and the current or later
                    // periods get 4, and both show the completed image.
                    if (checkIndex < currentWeekIndex) {
                        checkInModel.checkStatus = 6;
                    } else{
                        checkInModel.checkStatus = 4;
                    }
                    checkInModel.ImageSourceId = "goal_progress_check_complete";
                }

                break;
            case 16:
                checkInModel.PantsFitLength = bodyCompositionGoalDTO.PantsFitLength;
                checkInModel.PantsFitDescription = bodyCompositionGoalDTO.PantsFitDescription;
                // For pants fit an empty or null length is treated as no entry, mirroring the
                // zero-date test used for waist circumference.
                if(stringService.IsNullOrEmpty(checkInModel.PantsFitLength)){
                    if (checkIndex < currentWeekIndex) {
                        checkInModel.checkStatus = 1;
                    } else if (checkIndex == currentWeekIndex) {
                        checkInModel.ImageSourceId = "goal_progress_check_current";
                        checkInModel.checkStatus = 7;
                    } else {
                        checkInModel.checkStatus = 5;
                    }
                } else {
                    if (checkIndex < currentWeekIndex) {
                        checkInModel.checkStatus = 6;
                    } else{
                        checkInModel.checkStatus = 4;
                    }
                    checkInModel.ImageSourceId = "goal_progress_check_complete";
                }
                break;
        }
        return checkInModel;
    }

    private int findCurrentCheckInIndex() {
        // Each period's bounds are normalised the same way as in buildDateRangeLabel, so the label
        // and the current-period match use the same millisecond values.
        IFormatDataType formatDataType = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
        IPlatformFactory appPlatformFactory = PlatformFactoryLocator.GetPlatformFactory();
        IDateTime localDateTime = mMobilePlatformFactory.CreateDateTime();
        // The current instant is read through a calendar adapter fixed at UTC with a zero offset
        // before being compared with the period bounds.
        ICalendarAdapter calendarAdapter = appPlatformFactory.CreateCalendarAdapter(localDateTime, "UTC", 0 /* Offset in minute */);
        IDateTime dateTime = calendarAdapter.GetDateTime();
        long currentTimeInMilliSeconds = dateTime.GetTimeInMilliseconds();
        int currentWeekIndex = 0;

        if(responseLookUp != null && responseLookUp.BodyCompositionGoals != null  && responseLookUp.BodyCompositionGoals.Count() > 0) {
            // i and currentWeekIndex advance together, so when the loop breaks on a match
            // currentWeekIndex equals the matching position.
            for (int i = 0; i < responseLookUp.BodyCompositionGoals.Count(); i++, currentWeekIndex++) {
                BodyCompositionGoalDTO bodyCompositionGoalDTO = (BodyCompositionGoalDTO) responseLookUp.BodyCompositionGoals.GetItem(i);
                long goalWeekStartDate = normalizeMillis(formatDataType, bodyCompositionGoalDTO.FromDateInMilliSeconds);
                long goalWeekEndDate = normalizeMillis(formatDataType, bodyCompositionGoalDTO.ToDateInMilliSeconds);
                // Bounds are inclusive at both ends; with three periods and now inside the second,
                // the loop stops at 1 and returns 1.
                if (goalWeekStartDate <= currentTimeInMilliSeconds && goalWeekEndDate >= currentTimeInMilliSeconds)
                    break;
                else if (currentWeekIndex == (responseLookUp.BodyCompositionGoals.Count() - 1)) {
                    // No check-in period contains the current time; the last one is used instead.
                    currentWeekIndex = -1;
                    break;
                }
            }
            // The -1 marker from the last-period branch becomes Count - 1; for three periods that
            // are all in the past, or all in the future, the result is 2.
            if(currentWeekIndex == -1){
                currentWeekIndex = responseLookUp.BodyCompositionGoals.Count() - 1;
            }
        }else{
            // Returns -1 when there are no periods, which makes every check-in index compare as
            // later than the current one.
            currentWeekIndex = -1;
        }
        return currentWeekIndex;
    }

    private String buildDateRangeLabel(BodyCompositionGoalDTO checkIn) {
        IFormatDataType formatDataType = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
        long fromDateInMilliSeconds = normalizeMillis(formatDataType, checkIn.FromDateInMilliSeconds);
        long toDateInMilliSeconds = normalizeMillis(formatDataType, checkIn.ToDateInMilliSeconds);
        // Both ends use the MMM_dd_Date pattern from resources, so the range text has no year.
        String fromMonthDateStr = formatUserDate(fromDateInMilliSeconds, mResourceProvider.GetString("MMM_dd_Date"));
        String toMonthDateStr = formatUserDate(toDateInMilliSeconds, mResourceProvider.GetString("MMM_dd_Date"));
        return (MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString()).AppendString(
                fromMonthDateStr).AppendString(
                " ").AppendString(
                GetString("to")).AppendString(
                " ").AppendString(
                toMonthDateStr).ReturnString();
    }

    /**
     * The offset returned by the time-zone provider is in minutes despite the variable name;
     * multiplying by 60000 turns it into milliseconds, so an offset of -300 shifts the instant by
     * 18,000,000 ms, and the shifted time is then formatted with the user's zone id and offset.
     */
    private String formatUserDate(long unixTimestampInMills, String dateFormat) {
        ITimeZoneProvider iTimeZoneProvider = mMobilePlatformFactory.GetTimeZoneProvider();
        IDateTime dateTime = mMobilePlatformFactory.CreateDateTime(unixTimestampInMills);
        String olsonId = iTimeZoneProvider.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
        int offsetMs = iTimeZoneProvider.GetTimeZoneOffsetInMinutesForUserTimeZone(dateTime);
        IDateTime offsetTime = mMobilePlatformFactory.CreateDateTime(unixTimestampInMills - (offsetMs * 60000));
        return formatDataType.FormatDateTime(offsetTime, dateFormat, olsonId, offsetMs);
    }

    private String formatMillisDate(long unixTimeMillis) {
        // Normalises first, then formats with the DATE_MMM_D_YYYY pattern, which is used for the
        // selected measurement date of waist check-ins.
        long dateTime = normalizeMillis(PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType(), unixTimeMillis);

        return formatUserDate(dateTime, mResourceProvider.GetString("DATE_MMM_D_YYYY"));
    }

    private long normalizeMillis(IFormatDataType formatDataType, long unixTimeMillis) {
        // Returns the milliseconds read back from a platform date-time built from the input; the
        // formatDataType argument is not used in the computation.
        return PlatformFactoryLocator.GetPlatformFactory().CreateDateTime(unixTimeMillis).GetTimeInMilliseconds();
    }

    //region screen events
    public void ReloadCheckInViewData(){
        // Re-reads the cached lookup and goal record so a newly saved check-in or status change is
        // reflected; patientGoalDetailsModel is not recreated here.
        responseLookUp = dataAccessObjectFactory.getBodyCompositionGoalMyProgressResponseLookUpDAO().Read(null, false);
        loadGoalDetails();
        buildProgressModel();
        // Only the check-in section and completion state are refreshed; duration, details,
        // highlights and chart views are left as first shown.
        view.ShowCheckInView(goalDetailsModel.bodyCompositionGoalProgressModel, true);
        if (isGoalCompleted()) {
            view.ShowCompletionCardView(GetString("body_composition_goal_completed"), "");
            view.ShowStopGoalButtonVisibility(false);
        } else {
            view.ShowStopGoalButtonVisibility(true);
        }
    }

    public void OnProgressCheckClick(BodyCompositionGoalCheckInModel currentCheckInModel, boolean isUpdateFlow) {
        // Logs first, then navigates; isUpdateFlow is passed through unchanged to the measurement
        // entry screen.
        logAddCheckClick();
        view.NavigateToBodyMeasurementEntryView(currentCheckInModel, isUpdateFlow);
    }

    public void OnStopGoalButtonClick() {
        // Only shows a confirmation dialog; nothing is sent until OnStopGoalDialogButtonClick
        // runs.
        AnalyticsUtil.logGoalDetailsStopGoalButtonClickEvent(goalType, screenName);
        String title = GetString("Stop_This_Goal");
        String message = GetString("Stop_This_Goal_Description");
        IStringList btnTitleList = mMobilePlatformFactory.CreateStringList();
        // Button order is Stop Goal then Cancel; the view decides which button calls which
        // handler.
        btnTitleList.AddItem(GetString("Stop_Goal"));
        btnTitleList.AddItem(GetString("global_label_cancel"));
        IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(title, message, btnTitleList);
        dialogAttributes.SetDialogType(2);
        view.ShowStopGoalDialog(dialogAttributes);
    }

    public void OnStopGoalDialogButtonClick() {
        AnalyticsUtil.logGoalDetailsStopGoalDialogButtonClick(goalType, screenName);
        // The loading view is shown before queuing; in the notification handler shown here only
        // event 552 hides it.
        view.ShowLoadingView(GetString("global_label_PLEASE_WAIT"));
        IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
        GoalDiscontinueRequestDTO request = buildGoalDiscontinueRequest();
        netRequestQueuer.QueueStopGoalRequest(request);
    }

    public void OnBackButtonClick() {
        // Calls isGoalCompleted, so this requires a loaded goal record.
        AnalyticsUtil.logGoalDetailsBackButtonClickEvent(goalType, isGoalCompleted(), screenName);
        view.NavigateToHomeView();
    }

    public void OnHighLightTabSelected(){
        // Goal types other than 15 and 16 log nothing in this and the other tab and add-check
        // analytics methods.
        switch (goalType) {
            case 15:
                AnalyticsUtil.logGoalDetailsClickEvents("Home_WC_Data_Highlights", "BODY_COMPOSITION_GOAL_HIGHLIGHTS_TAB");
                return;
            case 16:
                AnalyticsUtil.logGoalDetailsClickEvents("Home_Pants_Data_Highlights", "BODY_COMPOSITION_GOAL_HIGHLIGHTS_TAB");
                return;
        }
    }
    public void OnGaolDetailTabSelected(){
        switch (goalType) {
            case 15:
                AnalyticsUtil.logGoalDetailsClickEvents("Home_WC_Data_Details", "BODY_COMPOSITION_GOAL_DETAILS_TAB");
                return;
            case 16:
                AnalyticsUtil.logGoalDetailsClickEvents("Home_Pants_Data_Details", "BODY_COMPOSITION_GOAL_DETAILS_TAB");
                return;
        }

    }

    private void logAddCheckClick() {
        switch (goalType) {
            case 15:
                AnalyticsUtil.logGoalAddCheckClick("Home_Goal_WC_ViewDetails_Add", "BODY_COMPOSITION_GOAL_MY_PROGRESS");
                return;
            case 16:
                AnalyticsUtil.logGoalAddCheckClick("Home_Goal_Pants_ViewDetails_Add", "BODY_COMPOSITION_GOAL_MY_PROGRESS");
                return;
        }

    }

    public void LogEventOnStopGoalDialogCancelButtonClick() {
        AnalyticsUtil.logGoalDetailsStopGoalDialogCancelClick(goalType, screenName);
    }
    //endregion

    private String getScreenName(int goalType) {
        // The field is assigned a default as a side effect, and the returned value is what
        // OnViewLoaded finally stores; unknown goal types map to GOAL_BFMM_MY_PROGRESS.
        screenName = "GOAL_BFMM_MY_PROGRESS";
        switch (goalType) {
            case 15:
                return "GOAL_WC_MY_PROGRESS";
            case 16:
                return "GOAL_PANTS_MY_PROGRESS";
        }
        return "GOAL_BFMM_MY_PROGRESS";
    }

    //region Update web
    private DateTimeInfoDTO buildDateTimeInfo() {
        // Captures the moment of the stop request, with the user's zone id and the offset in
        // effect at that instant.
        IDateTime dateTime = mMobilePlatformFactory.CreateDateTime();
        ITimeZoneProvider timezone = mMobilePlatformFactory.GetTimeZoneProvider();

        DateTimeInfoDTO timeInfoDTO = new DateTimeInfoDTO();
        timeInfoDTO.UnixTimeStampInMillis = dateTime.GetTimeInMilliseconds();
        timeInfoDTO.OlsonId = timezone.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
        timeInfoDTO.TimeZoneOffsetInMins = timezone.GetTimeZoneOffsetInMinutesForUserTimeZone(dateTime);
        return timeInfoDTO;
    }

    private GoalDiscontinueRequestDTO buildGoalDiscontinueRequest() {
        GoalDiscontinueRequestDTO discontinueRequest = new GoalDiscontinueRequestDTO();
        discontinueRequest.GoalType = goalType;
        // The goal is identified by type and discontinue time only; goalId is not sent.
        discontinueRequest.DiscontinuedDateTime = buildDateTimeInfo();
        return discontinueRequest;
    }
    //endregion

    //region notification handling
    @Override
    public void OnNotificationEvent(int notificationId, IWDObject object) {
        // Only 438, 439 and 552 have cases; the other registered ids reach this method but match
        // no branch.
        switch (notificationId) {
            case 439:
                ShowErrorDialog();
                break;
            case 552:
                view.HideLoadingView();
                // Refreshes from the current in-memory model without re-reading the lookup, and
                // needs goalDetailsModel to have been built.
                view.ShowCheckInView(goalDetailsModel.bodyCompositionGoalProgressModel, true);
                return;
            case 438:
                // Status 3 is written to the local goal record and saved before leaving the
                // screen, so the stored record no longer reads as completed or active.
                goalDetail.GoalStatus = 3;
                DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientGoalDetailDAO().UpdateRecord(goalDetail);
                view.NavigateToHomeView();
        }
    }

    private IDateTime calculateGoalEndDate() {
        // Goal end date: start date without time plus the goal duration, minus one day.
        IDateTime dateTime = mMobilePlatformFactory.CreateDateTime(goalDetail.StartDateTimeInMillis);
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(
                dateTime, goalDetail.StartDateTimeOlsonId, goalDetail.StartDateTimeOffsetInMinutes);
        dateTime = calendarAdapter.GetDateWithOutTime();
        calendarAdapter.SetDateTime(dateTime);
        // With DurationInWeeks of 4 the adapter adds 27 days, so the end falls on the 28th day
        // counting the start day as the first.
        calendarAdapter.AddDaysOfMonth(goalDetail.GoalFrequency.DurationInWeeks * 7 - 1);
        dateTime = calendarAdapter.GetDateTime();
        return dateTime;
    }

    private void registerNotificationListeners() {
        // Registration happens at the end of OnCreate, after the model is built, so handlers that
        // read goalDetailsModel find it built whenever a goal record was found.
        mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(438, this);
        mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(439, this);
        mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(552, this);
        mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(553, this);
        mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(554, this);
    }

    private void unregisterNotificationListeners() {
        mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(438, this);
        mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(439, this);
        mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(552, this);
        mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(553, this);
        mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(554, this);
    }
    //endregion

    // Shows a generic server error dialog
    private void ShowErrorDialog() {
        String message = GetString(StringResource.MSG_SERVER_ERROR);
        IStringList btnTitleList = mMobilePlatformFactory.CreateStringList();
        btnTitleList.AddItem(mResourceProvider.GetString("global_label_OK"));
        // The title is a single space rather than empty text, and dialog type 2 matches the
        // stop-goal confirmation dialog.
        IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(" ", message, btnTitleList);
        dialogAttributes.SetDialogType(2);
        view.ShowErrorDialog(dialogAttributes);
    }
}
