/*
 * Runs the screen for logging one exercise entry or editing an existing one, as a presenter
 * between an exercise view and the diabetes e-log storage. The constructor picks or builds the
 * working entry, and OnViewLoaded fills the type list, the duration fields and the date/time
 * labels from it. Date arrows, pickers and duration inputs then change the working entry and the
 * cached hour/minute fields. OnSaveButtonClick checks those values, builds an Exercise, queues the
 * change for the server, stores it locally, posts notifications and then either leaves the screen
 * or starts the feedback flow.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.Exercise;
import com.selritra.domain.diabetes.elog.service.DiabetesElogEntryService;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntList;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;
import com.selritra.framework.exceptions.InvalidDataException;
import com.selritra.mobile.activity.controller.ActivityFeedbackVisitorController;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.eventsubscribers.MicroChallengeEventSubscriber;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.ExerciseEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.ExerciseItem;
import com.selritra.mobile.diabetes.views.IExerciseView;

/**
 * Presenter whose state lives in the working entry and the two duration fields, so callbacks must
 * arrive after construction and after OnViewLoaded has built the type list.
 */
public class ExerciseController extends Presenter{

    public static final String  TAG = "ExerciseController";
    private IExerciseView view;
    /**
     * Set only when editing: it holds the caller's entry unchanged, while edits go to a deep
     * clone, and both are handed to AddElogToDB.
     */
    private DiabetesElogEntry originalDMElogEntry;
    /**
     * Working entry that every date, time and save step reads and writes; in edit mode it is a
     * deep clone, otherwise it is the caller's own object or a newly created entry.
     */
    public DiabetesElogEntry mCurrentDMElogEntry;
    private IResourceProvider resourceProvider;
    private IWDObjectList exerciseTypesList;
    private IStringService stringService;
    private IFormatDataType formatDataType;
    private DiabetesQueryEnricher diabetesQueryEnricher;
    private DataAccessObjectFactory dataAccessObjectFactory;
    /**
     * The value 1 selects the edit-entry analytics events on save and on back; any other value is
     * logged as a new entry.
     */
    private final int mode;
    /**
     * Cached duration parts, set from the stored exercise in OnViewLoaded and from the two input
     * callbacks, and combined into minutes only on save.
     */
    private int hourDuration;
    private int minDuration;
    private FlagManagerLookUpDTO flagManagerLookUp;
    /**
     * Latest exercise entry that was already stored before this save, filled in OnSaveButtonClick
     * and passed to the feedback controller in CallFeedBack.
     */
    private DiabetesElogEntry previousElogEntry;

    /**
     * OnCreate has to run before SetCurrentDMElogEntry, because building a new entry there reads
     * the patient through diabetesQueryEnricher, which OnCreate assigns.
     */
    public ExerciseController(IExerciseView view, DiabetesElogEntry elogEntry, boolean bEditRecord, IDateTime obsDatetime, int mode) {
        super(view);
        this.view = view;
        this.mode = mode;

        OnCreate();
        SetCurrentDMElogEntry(elogEntry, bEditRecord, obsDatetime);
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        stringService = mMobilePlatformFactory.CreateStringService();
        formatDataType = mMobilePlatformFactory.CreateFormatDataType();
        flagManagerLookUp = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);
    }

    /**
     * Finds the newest stored exercise in two steps: the DAO gives the latest exercise DTO, and
     * its EntryId is then looked up as a full entry. Returns null when there is no DTO, when it
     * has no EntryId, or when DomainObjectNotFoundException is thrown.
     */
    private DiabetesElogEntry loadLatestEntry(){
        ExerciseEntryDTO lastExercise = null;
        DiabetesElogEntry latestEntry = null;
        try {
            lastExercise = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().
                    getExerciseEntryDAO().GetLatestExerciseEntryQueryDTO();

            if(lastExercise != null && lastExercise.EntryId != null){
                latestEntry = diabetesQueryEnricher.GetEntryForId(lastExercise.EntryId);
            }
        }catch (DomainObjectNotFoundException ex){
        }

        return latestEntry;
    }
    @Override
    public void OnViewLoaded(){
        DisableSaveButton();
        populateExerciseTypes();
        Exercise exercise = mCurrentDMElogEntry.GetExercise();

        // An exercise whose status is 3 is handled like a missing one: the fields stay empty and
        // Save stays disabled.
        if (exercise != null && exercise.GetStatus() != 3) {
            int totalDurationInMins = mCurrentDMElogEntry.GetExercise().GetExerciseDuration();

            // Splits the stored minutes into the two fields, e.g. 95 minutes gives hourDuration 1
            // and minDuration 35.
            hourDuration = totalDurationInMins/60;
            minDuration = totalDurationInMins%60;
            view.SetExerciseDurationHourValue(hourDuration);
            view.SetExerciseDurationMinValue(minDuration);

            int selectIndex = findExerciseTypeIndex(exercise.GetExerciseType());
            if(selectIndex != -1){
                view.SetExerciseTypeValue(selectIndex);
            }else {
                // Unknown activity type: select the last option
                view.SetExerciseTypeValue(exerciseTypesList.Count() -1);
            }

            EnableSaveButton();
        }
        // The date and time labels are refreshed whether or not an exercise was filled in.
        updateDateTimeDisplay(mCurrentDMElogEntry.GetObservationDateTime());

    }

    /**
     * Queues only the delta the service builds for the working entry; nothing is sent when that
     * delta is null. A DomainException is caught here, so the caller's save continues with the
     * local store.
     */
    public void SendElogEntryToServer() {
    		try
    		{
            	DiabetesElogEntry elogDelta = DiabetesElogEntryService.GetDeltaDiabetesElogEntryWithUpdatedStatusForEntry(mCurrentDMElogEntry);
            	if(elogDelta!=null) 
                    ((IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer()).SendElogEntryToServer(elogDelta);
            }
	        catch(DomainException e)
	        {
	        }
            
    }


    @Override
    public String GetClassName() {

        return TAG;
    }

    /**
     * Drops the references to the view, the entries and the services before the base class cleans
     * up.
     */
    @Override
    public void OnDestroy()
    {
        view = null;
        resourceProvider = null;
        mCurrentDMElogEntry = null;
        originalDMElogEntry = null;
        exerciseTypesList = null;
        stringService = null;
        super.OnDestroy();

    }

    /**
     * Linear search that returns the list position, not the type code, e.g. type 100 (walking) is
     * found at index 9. Returns -1 when no item has that code.
     */
    private int findExerciseTypeIndex(int exerciseType)
    {
        for(int i = 0; i < exerciseTypesList.Count(); i++)
        {
            ExerciseItem exerciseItem = (ExerciseItem)exerciseTypesList.GetItem(i);
            if (exerciseItem.mActivityType == exerciseType)
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Builds a new list on each call, replacing the previous one, with codes 100 to 111 in display
     * order rather than code order. OnSaveButtonClick and findExerciseTypeIndex both map view
     * indexes through this order, so a reordering here changes which type a selected row saves.
     */
    private void populateExerciseTypes()
    {
        exerciseTypesList = mMobilePlatformFactory.CreateWDObjectList();

        ExerciseItem bicycle = new ExerciseItem(103, GetString("EXERCISE_TYPE_BS_BICYCLING"), "activity_type_bicycling_unselected");
        ExerciseItem aerobics = new ExerciseItem(108, GetString("EXERCISE_TYPE_BS_DANCING_AEROBICS"), "activity_type_aerobics_unselected");
        ExerciseItem lawn = new ExerciseItem(107, GetString("EXERCISE_TYPE_BS_GARDENING_LAWN"), "activity_type_lawn_unselected");
        ExerciseItem hikingIcon = new ExerciseItem(102, GetString("EXERCISE_TYPE_BS_HIKING"), "activity_type_hiking_unselected");
        ExerciseItem homeActivities = new ExerciseItem(106, GetString("EXERCISE_TYPE_BS_HOME_ACTIVITIES"), "activity_type_home_activities_unselected");
        ExerciseItem running = new ExerciseItem(101, GetString("EXERCISE_TYPE_BS_RUNNING"), "activity_type_running_unselected");
        ExerciseItem skiing = new ExerciseItem(109, GetString("EXERCISE_TYPE_BS_SKIING_SKATING"), "activity_type_skating_unselected");
        ExerciseItem traininig = new ExerciseItem(105, GetString("EXERCISE_TYPE_BS_STRENGTH_TRAINING"), "activity_type_training_unselected");
        ExerciseItem swimming = new ExerciseItem(104, GetString("EXERCISE_TYPE_BS_SWIMMING"), "activity_type_swimming_unselected");
        ExerciseItem walking = new ExerciseItem(100, GetString("EXERCISE_TYPE_BS_WALKING"), "activity_type_walking_unselected");
        ExerciseItem yoga = new ExerciseItem(110, GetString("EXERCISE_TYPE_BS_YOGA_PILATES"), "activity_type_yoga_pilates_unselected");
        ExerciseItem other = new ExerciseItem(111, GetString("EXERCISE_TYPE_BS_OTHER"), "activity_type_other_unselected");

        exerciseTypesList.AddItem(bicycle);
        exerciseTypesList.AddItem(aerobics);
        exerciseTypesList.AddItem(lawn);
        exerciseTypesList.AddItem(hikingIcon);
        exerciseTypesList.AddItem(homeActivities);
        exerciseTypesList.AddItem(running);
        exerciseTypesList.AddItem(skiing);
        exerciseTypesList.AddItem(traininig);
        exerciseTypesList.AddItem(swimming);
        exerciseTypesList.AddItem(walking);
        exerciseTypesList.AddItem(yoga);
        exerciseTypesList.AddItem(other);

        view.SetExerciseTypesList(exerciseTypesList);
    }

    /**
     * Any time after now is clamped to now. Unlike OnDateTimeInputCompleted, it does not call
     * updateTimeZoneInfoForElog, so the entry keeps its current zone fields.
     */
    private void applyObservationDateTime(IDateTime selectedDateTime) {
        IDateTime currentDateTime = mMobilePlatformFactory.CreateDateTime();
        if (selectedDateTime.GetTimeInMilliseconds() > currentDateTime.GetTimeInMilliseconds()) {
            selectedDateTime = currentDateTime;
        }

        mCurrentDMElogEntry.SetObservationDateTime(selectedDateTime);
        updateDateTimeDisplay(selectedDateTime);
    }

    /**
     * The date label uses the passed time, but the time label reads the entry's stored observation
     * time; both are formatted in the entry's own zone and offset.
     */
    private void updateDateTimeDisplay(IDateTime dateTime) {
        String currentDateStr = formatDataType.FormatDateTime(dateTime,
                GetString("NEW_ENTRY_SCREENS_DATE_FORMAT"),
                mCurrentDMElogEntry.GetTimeZoneId(),
                mCurrentDMElogEntry.GetTimeZoneOffsetInMinutes());

        view.SetDateValue(currentDateStr);

        String currentTimeStr = formatDataType.FormatDateTime(mCurrentDMElogEntry.GetObservationDateTime(),
                AppSupportResource.GetLocalizedDateTimeFormat("h:mm a"),
                mCurrentDMElogEntry.GetTimeZoneId(),
                mCurrentDMElogEntry.GetTimeZoneOffsetInMinutes());

        String countryCode = AppSupportResource.GetCountryCode();
        // For country code DE with a 24-hour device clock, " Uhr" is appended to the formatted
        // time.
        if (stringService.IsEqual(countryCode, "DE") && mMobilePlatformFactory.IsDeviceTimeFormatIs24Hours()) {
            currentTimeStr = currentTimeStr + " Uhr";
        }
        view.SetTimeValue(currentTimeStr);

        // Today is formatted with the same pattern and zone as the shown date, so equal strings
        // mean the same calendar day in the entry's zone.
        String todayText = formatDataType.FormatDateTime(mMobilePlatformFactory.CreateDateTime(),
                GetString("NEW_ENTRY_SCREENS_DATE_FORMAT"),
                mCurrentDMElogEntry.GetTimeZoneId(),
                mCurrentDMElogEntry.GetTimeZoneOffsetInMinutes());

        // disable the next-day arrow if the shown date is today.
        if (stringService.IsEqual(todayText, currentDateStr)) {
           view.DisableDateRightArrow();
        } else {
            view.EnableDateRightArrow();
        }
    }

    public void OnDatePickerPrevIconClick() {
        // The adapter works in the entry's zone, so stepping back a day keeps the wall-clock time
        // in that zone.
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(mCurrentDMElogEntry.GetObservationDateTime(),
                mCurrentDMElogEntry.GetTimeZoneId(),
                mCurrentDMElogEntry.GetTimeZoneOffsetInMinutes());

        calendarAdapter.AddDaysOfYear(-1);
        applyObservationDateTime(calendarAdapter.GetDateTime());
    }

    public void OnDatePickerNextIconClick() {
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(mCurrentDMElogEntry.GetObservationDateTime(),
                mCurrentDMElogEntry.GetTimeZoneId(),
                mCurrentDMElogEntry.GetTimeZoneOffsetInMinutes());

        // Stepping forward past the present is clamped to now by applyObservationDateTime, e.g.
        // yesterday 20:00 at 09:00 today becomes 09:00 today.
        calendarAdapter.AddDaysOfYear(1);
        applyObservationDateTime(calendarAdapter.GetDateTime());
    }

    public void OnEditDateClick() {
        // Both pickers are limited to the range from the patient's birth date to now; the two
        // methods differ only in the first argument.
        view.ShowDateTimePicker(1,
                mCurrentDMElogEntry.GetObservationDateTime(),
                null, 0, LoadDateTimeLowerBoundInMillies(), LoadMaxAllowedDateTimeForPicker());
    }

    public void OnEditTimeClick() {
        view.ShowDateTimePicker(2,
                mCurrentDMElogEntry.GetObservationDateTime(),
                null, 0, LoadDateTimeLowerBoundInMillies(), LoadMaxAllowedDateTimeForPicker());
    }

    /**
     * Clamps a future choice to now, stores it, refreshes the entry's time zone fields for the new
     * time, then redraws the labels.
     */
    public void OnDateTimeInputCompleted(IDateTime observationDateTime) {
        IDateTime currentDateTime = mMobilePlatformFactory.CreateDateTime();
        if (observationDateTime.GetTimeInMilliseconds() > currentDateTime.GetTimeInMilliseconds()) {
            observationDateTime = currentDateTime;
        }

        mCurrentDMElogEntry.SetObservationDateTime(observationDateTime);
        DiabetesElogEntryService.updateTimeZoneInfoForElog(mCurrentDMElogEntry);
        updateDateTimeDisplay(observationDateTime);
    }

    /**
     * One OK-only dialog used for three cases: no type selected, a total duration of zero, and an
     * InvalidDataException while saving.
     */
    private void showExerciseTypeNeeded()
    {
        String title = "";
        String message = resourceProvider.GetString("EXERCISE_TYPE_NEEDED_ERROR");
        IStringList buttons = mMobilePlatformFactory.CreateStringList();
        buttons.AddItem(resourceProvider.GetString("global_label_OK"));
        IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .CreateDialogAttributes(title, message, buttons);
        dialogAttributes.SetDialogType(2);
        view.ShowExerciseTypeNeededDialog(dialogAttributes);
    }

    /**
     * Carries the observation time of the entry with navigation id 10 so subscribers can tie the
     * event to the logged date.
     */
    private void postMicroChallengeNotification()
    {
        INotificationCenter notificationCenter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter();
        MicroChallengeEventSubscriber.TaskDetails taskDetails = new MicroChallengeEventSubscriber.TaskDetails();
        taskDetails.NavigationID = 10;
        taskDetails.dateTime = mCurrentDMElogEntry.GetObservationDateTime();
        notificationCenter.PostNotification(451, taskDetails);
    }

    /**
     * The order matters: validation first, then the server queue, then reading the previous latest
     * entry before the local store so it reflects what was saved before this entry, then
     * notifications and navigation.
     */
    public void OnSaveButtonClick() {

        int selectedType;
        if(view.GetExerciseSelectedIndex() > -1 ) {
            ExerciseItem selectedExerItem = (ExerciseItem) exerciseTypesList.GetItem(view.GetExerciseSelectedIndex());
            selectedType = selectedExerItem.mActivityType;
          }else{
            showExerciseTypeNeeded();
            return;
        }

        // Example: 1 hour and 35 minutes gives 95; only a total of 0 is rejected, and the parts
        // are not range-checked.
        int exerciseDuration = (hourDuration * 60) + minDuration;
        if ( exerciseDuration == 0)
        {
            showExerciseTypeNeeded();
            return;
        }

        try {
            IDateTime entryDateTime = mMobilePlatformFactory.CreateDateTime();
            // A new Exercise is built from the working entry's patient, time, creator and zone,
            // with the duration in minutes and the chosen type code.
            Exercise exercise = new Exercise(mCurrentDMElogEntry.GetPatientId(),
                    mCurrentDMElogEntry.GetObservationDateTime(), mCurrentDMElogEntry.GetCreatedBy(),
                    1, mCurrentDMElogEntry.GetTimeZoneOffsetInMinutes(),mCurrentDMElogEntry.GetTimeZoneId(),
                    mCurrentDMElogEntry.GetActivityTypeId(), hourDuration * 60 + minDuration, selectedType, 0, 0);

            // Copying the entry id and the edit flag lets an edit replace the stored exercise
            // instead of adding a second one.
            exercise.SetEntryId(mCurrentDMElogEntry.GetEntryId());
            exercise.SetEditEntry(mCurrentDMElogEntry.IsEditEntry());
            exercise.SetEntryDateTime(entryDateTime);
            mCurrentDMElogEntry.SetExercise(exercise);

            SendElogEntryToServer();

            /**** Remember the latest stored entry, then store this one ****/
            previousElogEntry = loadLatestEntry();
            // Stores the working entry together with the original, which is null for a new entry.
            AddElogToDB();

            /**** Post notification to evaluate goals ***/
            IMobilePlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
            // The goal notification 334 carries a rules list holding only rule 4 and the saved
            // entry, under the keys "Rules_List" and "Elog_Data".
            IIntList rulesList = mobilePlatformFactory.CreateIntList();
            rulesList.AddItem(4);
            IStringWDObjectDictionary dictionary = mobilePlatformFactory.CreateStringWDObjectDictionary();
            dictionary.AddItem("Rules_List", rulesList);
            dictionary.AddItem("Elog_Data", mCurrentDMElogEntry);
            INotificationCenter notificationCenter = mobilePlatformFactory.GetNotificationCenter();
            notificationCenter.PostNotification(334, dictionary);

            // Post notification for micro challenges
            postMicroChallengeNotification();


            // Go back to the previous view, or start the feedback flow when it is enabled
            if( MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 6
                    && (!AppSupportResource.IsDiseaseAtRiskOfDiabetesOrCombination()
                    || AppSupportResource.IsDiseaseHeartFailureOrCombination())
                    && !AppSupportResource.IsLifeStyleEnabled())
            {
                // Taken when the application type is not 6, lifestyle is off, and the disease
                // check allows it; the screen closes with the saved entry id and there is no
                // feedback.
                view.ShowPreviousView(mCurrentDMElogEntry.GetExercise().GetEntryId());
            }
            else if(!AppSupportResource.isFeatureEnabled(1133)){
                // Feature 1133 being off also closes the screen directly.
                view.ShowPreviousView(mCurrentDMElogEntry.GetExercise().GetEntryId());
            }
            else{
                // The feedback flow takes over here; this branch does not call ShowPreviousView.
                CallFeedBack();
            }

            // Analytics are logged after navigation has been started, in both modes.
            if (mode == 1) {
                AnalyticsUtil.logLogbookActivityEditEntrySave();
                RemoteLogger.i(TAG, "User saved exercise entry");
            } else { // NEW_ENTRY mode
                AnalyticsUtil.logAllACTAddActivitySave();
            }

        }catch (InvalidDataException ex){
            // The message is logged and the same dialog as for a missing type is shown; the screen
            // stays open.
            RemoteLogger.i(TAG, "Exercise entry not saved: " + ex.getMessage());
            showExerciseTypeNeeded();
        }
    }

    /**
     * In edit mode the entry must not be null: it is kept as the original and a deep clone becomes
     * the working copy, with both flagged as edits. Otherwise a given entry is used directly, or a
     * new one is created for the current patient at the given time with activity type 31.
     */
    public void SetCurrentDMElogEntry(DiabetesElogEntry diabetesElogEntry, boolean bEditRecord, IDateTime currentDateTime) {

        if(bEditRecord == true) {
            originalDMElogEntry = diabetesElogEntry;
            mCurrentDMElogEntry = (DiabetesElogEntry)diabetesElogEntry.DeepCloneEntity();
            mCurrentDMElogEntry.SetEditEntry(true);
            originalDMElogEntry.SetEditEntry(true);
        }
        else {
            if( diabetesElogEntry != null) {
                mCurrentDMElogEntry = diabetesElogEntry;
            } else  {
                mCurrentDMElogEntry = DiabetesElogEntryService.CreateDMElogEntryForCurrentTimeZoneAndObservationDateTime(currentDateTime,
                        diabetesQueryEnricher.GetPatient().PatientId,1);
                mCurrentDMElogEntry.SetActivityTypeId(31);
            }
        }
    }

    /**
     * Lower picker bound: the patient's birth date shifted by the user zone offset, e.g. an offset
     * of 60 minutes adds 3,600,000 ms.
     */
    public long LoadDateTimeLowerBoundInMillies() {
        // Set minimum date to patient DOB.
        PatientLookUpDTO patient = DiabetesQueuryEnricherFactoryLocator.
                GetDiabetesQueryEnricherFactory().
                GetDiabetesQueryEnricher().GetPatient();

        int offset = mMobilePlatformFactory.GetTimeZoneProvider()
                .GetTimeZoneOffsetInMinutesForUserTimeZone(mMobilePlatformFactory.CreateDateTime());

        return patient.DateOfBirth + offset * 60000L;
    }

    /**
     * Upper picker bound is the current instant, which matches the clamping to now applied to
     * every date change.
     */
    public long LoadMaxAllowedDateTimeForPicker() {
        return mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
    }

    /**
     * Leaves for the tracker screen with argument 3; this presenter stores nothing on this path.
     */
    public void OnConnectActivityTrackerDialogConnectButtonClick() {
        view.NavigateToActivityTrackerView(3);
    }

    /**
     * Runs OnViewLoaded again, which rebuilds the type list, disables Save and refills the fields
     * from the stored exercise.
     */
    public void OnConnectActivityTrackerDialogSkipButtonClick() {
        OnViewLoaded();
        view.HideConnectActivityTrackerDialog();
    }

    /**
     * Text that is not a number sets 0, so a bad hour entry counts as zero hours in the save
     * check.
     */
    public void OnHourDurationInputCompleted(String duration) {
        if (stringService.IsNumber(duration)) {
            hourDuration = stringService.ParseInt(duration);
        } else {
            hourDuration = 0;
        }
    }

    /**
     * Same rule as the hour input: text that is not a number sets minDuration to 0.
     */
    public void OnMinDurationInputCompleted(String duration) {
        if (stringService.IsNumber(duration)) {
            minDuration = stringService.ParseInt(duration);
        } else {
            minDuration = 0;
        }
    }

    /**
     * Sets the observation time to now through the same path as a picker result, so the zone
     * fields are refreshed as well.
     */
    public void UpdateLatestObservationDateTime() {
        IDateTime dateTimeNow = mMobilePlatformFactory.CreateDateTime();
        OnDateTimeInputCompleted(dateTimeNow);
        AnalyticsUtil.LogExerciseLoginLogbookCompleteYes();
    }

    public void DisableSaveButton() {
        view.DisableSaveButton();
    }

    /**
     * Logs an analytics event on each call, including when OnViewLoaded prefills a stored
     * exercise.
     */
    public void EnableSaveButton() {
        AnalyticsUtil.logAllACTAddActivity();
        view.EnableSaveButton();
    }

    /**
     * TimeStamp sync pop
     */
    public void ShowTimeSyncPopIfRequired() {
        IDateTime observationDateTime = mCurrentDMElogEntry.GetObservationDateTime();
        IDateTime currentDateTime = mMobilePlatformFactory.CreateDateTime();

        // If observationDateTime is less than a minute of current datetime
        // No need to show time stamp pop up
        final long ONE_MIN = 60;
        // The popup is shown only when the difference is at least 60 seconds; for example, 90
        // seconds shows it and 30 seconds does not.
        long diff = currentDateTime.GetDifferenceInSeconds(observationDateTime);
        if (diff >= ONE_MIN) {
            int timezoneInMin = mCurrentDMElogEntry.GetTimeZoneOffsetInMinutes();
            String timezoneName = mCurrentDMElogEntry.GetTimeZoneId();

            String dateString = formatDataType.FormatDateTime(observationDateTime,
                    GetString("MMM_d_Date"),
                    timezoneName, timezoneInMin);

            String timeString = formatDataType.FormatDateTime(observationDateTime,
                    GetString("GTIME_h_mm_a"),
                    timezoneName, timezoneInMin);

            String title = "";
            String message = GetString("ADD_Entry_Tme_Stamp_Message");
            // The localized message holds $date and $time placeholders, filled with the
            // observation date and time formatted in the entry's zone.
            message = stringService.ReplaceAll(message, "$date", dateString);
            message = stringService.ReplaceAll(message, "$time", timeString);
            IStringList buttons = mMobilePlatformFactory.CreateStringList();
            buttons.AddItem(GetString("global_label_YES"));
            buttons.AddItem(GetString("global_label_NO"));

            IDialogAttributes dialogAttrs = mMobilePlatformFactory.CreateDialogAttributes(title, message, buttons);
            dialogAttrs.setTextAlignment(2);
            view.ShowTimeStampSyncPopup(dialogAttrs);
        }
    }

    /**
     * Logs the cancel event for the mode and leaves with a null id, unlike the save path, which
     * passes the saved entry id.
     */
    public void OnBackButtonClick() {
        if (mode == 1) {
            AnalyticsUtil.logLogbookActivityEditEntryCancel();
        } else { // NEW_ENTRY mode
            AnalyticsUtil.logAllACTAddActivityCancel();
        }

        view.ShowPreviousView(null);
    }

    /**
     * Stores the entry through the enricher, then posts notification 411 with no payload so
     * listeners know an activity changed.
     */
    public void AddElogToDB(){

        diabetesQueryEnricher.AddElogToDB(mCurrentDMElogEntry,originalDMElogEntry);
        /****Post notification that an activity was added****/
        INotificationCenter notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        notificationCenter.PostNotification(411, null);
    }

    /**
     * Relies on previousElogEntry from OnSaveButtonClick; if it is called before a save, the
     * previous entry passed on is null or stale.
     */
    public void CallFeedBack(){
        ActivityFeedbackVisitorController activityFeedbackVisitorController;
        activityFeedbackVisitorController = view.GetActivityFeedBackVisitorController();
        activityFeedbackVisitorController.SetCurrentElogEntry(mCurrentDMElogEntry);
        /***Edit Activity use case - Passing the previous activity entry***/
        activityFeedbackVisitorController.SetPreviousElogEntry(previousElogEntry);
        /***Logic to show the right activity feedback message****/
        activityFeedbackVisitorController.SetFeedbackMessageVisitor(view.GetActivityFeedBackMessageVisitor());
        activityFeedbackVisitorController.CallFeedbackFlow();
    }
}
