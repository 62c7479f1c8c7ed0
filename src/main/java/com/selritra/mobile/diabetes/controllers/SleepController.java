/*
 * Drives a screen for adding or editing one sleep log entry. It holds bed and wake times, a
 * rating, notes and optional PAP usage and event figures, checks them, and on save writes the
 * entry to the local database and queues a delta for the server. The constructor runs OnCreate to
 * fetch services, then fixes the day window and picks or builds the working entry. OnViewLoaded
 * must follow, because it seeds the times, fills the view and obtains the NotesController that
 * save and cancel use. Picker callbacks write bedTimeMillis or wakeTimeMillis, and
 * validateAndStoreTimes either copies them into the last-valid fields or rolls them back, so the
 * last-valid pair is what labels show and what save stores.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.Sleep;
import com.selritra.domain.diabetes.elog.service.DiabetesElogEntryService;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.ITimeZoneProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.InvalidDataException;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.diabetes.eventsubscribers.MicroChallengeEventSubscriber;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.LanguageLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepDTO;
import com.selritra.mobile.diabetes.viewmodel.LogBookDateAdjuster;
import com.selritra.mobile.diabetes.views.ISleepView;

/**
 * Presenter for ISleepView: the public On... methods are view callbacks, and the private helpers
 * read and write the shared time, rating and PAP fields.
 */
public class SleepController extends Presenter{

	private ISleepView view;
	private IResourceProvider resourceProvider;
	private ITimeZoneProvider timeZoneProvider;
	private DiabetesQueryEnricher diabetesQueryEnricher;
	private NotesController notesController;
	private SleepFeedbackVisitorController feedbackVisitorController;
	
	/**
	 * Working entry that save fills and persists; in edit mode it is a deep clone of
	 * originalElogEntry, not the object passed in.
	 */
	public DiabetesElogEntry mCurrentDMElogEntry;
	IStringService stringService;
	
	/**
	 * Times under edit; they may briefly hold a rejected pair until validateAndStoreTimes accepts
	 * it or reverts it.
	 */
	private long bedTimeMillis;
	private long wakeTimeMillis;
	/**
	 * Last pair that passed the minimum-duration check; labels, picker defaults and the Sleep
	 * built on save read these, and both stay 0 until the first accepted pair.
	 */
	private long lastValidBedTimeMillis;
	private long lastValidWakeTimeMillis;
	/**
	 * Set by ShowDateTimePickerView so the picker result goes to bed time when true and to wake
	 * time when false.
	 */
	private boolean isPickingBedTime;
	/**
	 * Value 1 selects the edit-entry analytics events on save and cancel; any other value selects
	 * the add-value events.
	 */
	private final int launchMode;
	/**
	 * Untouched entry handed in for editing, passed alongside the copy to the database and the
	 * feedback flow; it stays null when adding.
	 */
	private DiabetesElogEntry originalElogEntry;
	/**
	 * 0 means unrated, as GetRatingIcon and GetRatingText treat it.
	 */
	private int sleepRating;
	private String sleepNotes;
	/**
	 * Together with selectedDateTime, bounds the one-day window searched for already-rated sleeps.
	 */
	private IDateTime endOfDayDateTime;
	private IDateTime selectedDateTime;
	private DataAccessObjectFactory dataAccessObjectFactory;
	private IFormatDataType formatDataType;

	/**
	 * Hours and minutes pair shown by the PAP picker, defaulting to 6 h 0 min; syncPapUsageFields
	 * converts between this pair and papUsageInMinutes.
	 */
	private int papUsageHours = 6;
    private int papUsageMinutes = 0;
    /**
     * papUsageSet and averageEventSet record whether the user supplied each PAP figure;
     * updateSaveButtonState requires both or neither.
     */
    private boolean papUsageSet;
    /**
     * Set to -1 in initializeFromElogEntry when the entry has no sleep yet, and
     * averageEventsPerHour likewise.
     */
    private int papUsageInMinutes = 0;
    private boolean averageEventSet;
    private double averageEventsPerHour = 0;
	
	public static final String TAG = "SleepController";

	public static final int PICKER_BED_TIME = 1;
	public static final int PICKER_WAKE_TIME = 2;
	/**
	 * Multiplied by 1000 in the span and overlap checks, giving 86,400,000 ms.
	 */
	public static final int SECONDS_IN_TWENTY_FOUR_HOURS = 86400;
	
	/**
	 * OnCreate must run before SetCurrentDMElogEntry, because building a new entry reads the
	 * patient from diabetesQueryEnricher, which OnCreate assigns.
	 */
	public SleepController(ISleepView view, DiabetesElogEntry mCurrentDMElogEntry, boolean isEditEntry, IDateTime selectedDateTime, int launchMode) {
		super(view);
		this.view = view;
		this.launchMode = launchMode;
		OnCreate();
		
		SetCurrentDMElogEntry(mCurrentDMElogEntry, isEditEntry, selectedDateTime);
	}
	
	/**
	 * Fixes the day window and chooses the working entry: an edit gets a clone, a supplied entry
	 * is used directly, and otherwise a new one is created.
	 */
	private void SetCurrentDMElogEntry(DiabetesElogEntry mCurrentDMElogEntry,
			boolean isEditEntry, IDateTime selectedDateTime) {
		// Without a selected date the current moment is used as the starting point.
		IDateTime currentDate = selectedDateTime != null ? selectedDateTime : mMobilePlatformFactory.CreateDateTime();
		currentDate = LogBookDateAdjuster.AdjustToday12amInUserTimeZoneTo12amInUTC(currentDate, mMobilePlatformFactory);
		this.selectedDateTime = currentDate;
	
		// The window end is exactly 86,400,000 ms after the adjusted start.
		this.endOfDayDateTime = mMobilePlatformFactory.CreateDateTime(currentDate.GetTimeInMilliseconds() + 24*60*60*1000l);
		
		// notesController is assigned in OnViewLoaded, after construction, so the null check lets
		// the constructor proceed before it exists.
		if(notesController != null){
			notesController.OnCreate();
			notesController.OnViewLoaded();
		}

		if(isEditEntry){
			// Edit a copy so the original entry stays untouched until saved
			this.originalElogEntry = mCurrentDMElogEntry;
			this.mCurrentDMElogEntry = (DiabetesElogEntry) mCurrentDMElogEntry.DeepCloneEntity();
			this.mCurrentDMElogEntry.SetEditEntry(true);
			// The original is flagged as an edit as well as the copy.
			originalElogEntry.SetEditEntry(true);
		}else if(mCurrentDMElogEntry != null){
			this.mCurrentDMElogEntry = mCurrentDMElogEntry;
		}else{
			// A new entry is created for the patient from diabetesQueryEnricher using the
			// selectedDateTime argument as passed in, not the adjusted currentDate.
			this.mCurrentDMElogEntry = DiabetesElogEntryService.CreateDMElogEntryForCurrentTimeZoneAndObservationDateTime(selectedDateTime, diabetesQueryEnricher.GetPatient().PatientId, 1);
		}
	}

	/**
	 * Upper bound for the picker, read at the moment the picker opens.
	 */
	private long LoadMaxAllowedDateTimeForPicker() {
	    // Times in the future cannot be picked
        return mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
	}
	
	/**
	 * Checks run in order: a span over 24 hours, overlap with other stored sleeps, then the
	 * minimum duration; each failure shows a dialog and leaves the screen open without saving.
	 */
	public void OnSaveButtonClick() {
		if (isSleepSpanOverOneDay()) {
			showInvalidDurationError();
			return;
		}
		// Runs before validateAndStoreTimes, so both span checks read the raw bedTimeMillis and
		// wakeTimeMillis fields.
		if (findOverlappingSleeps().Count() > 0) {
			showOverlapError();
			return;
		}

		if (!validateAndStoreTimes()) {
			return;
		}
		
		try{

			// An edited entry from a source the app may not edit keeps its times; only rating,
			// notes and PAP fields are written onto its existing Sleep.
			if(mCurrentDMElogEntry.IsEditEntry() && !AppSupportResource.IsRecordEditable(mCurrentDMElogEntry.GetSourceType())){
				mCurrentDMElogEntry.GetSleep().SetSleepRating(this.sleepRating);
				mCurrentDMElogEntry.GetSleep().SetNotes(this.sleepNotes);
				mCurrentDMElogEntry.GetSleep().SetPAPUsageInMinutes(papUsageInMinutes);
				mCurrentDMElogEntry.GetSleep().SetAverageEventEachHour(averageEventsPerHour);
			}else{
				// Otherwise the observation time derives from the last valid wake time in the
				// entry's zone, and a fresh Sleep replaces any previous one while keeping the
				// entry id and edit flag, so an edit targets the same record.
				IDateTime observationDateTime = DiabetesElogEntryService.GetObservationDateTimeForSleep(mMobilePlatformFactory.CreateDateTime(this.lastValidWakeTimeMillis), mCurrentDMElogEntry.GetTimeZoneId(), mCurrentDMElogEntry.GetTimeZoneOffsetInMinutes());
				mCurrentDMElogEntry.SetObservationDateTime(observationDateTime);
				DiabetesElogEntryService.updateTimeZoneInfoForElog(mCurrentDMElogEntry);
				// Start and end come from the last valid bed and wake millis.
				Sleep mSleep = new Sleep(mCurrentDMElogEntry.GetPatientId(), mCurrentDMElogEntry.GetObservationDateTime(), mCurrentDMElogEntry.GetCreatedBy(),
						1, mCurrentDMElogEntry.GetTimeZoneOffsetInMinutes(), mCurrentDMElogEntry.GetTimeZoneId(), 
						this.lastValidBedTimeMillis, this.lastValidWakeTimeMillis);
				mSleep.SetEntryId(mCurrentDMElogEntry.GetEntryId());
				mSleep.SetEditEntry(mCurrentDMElogEntry.IsEditEntry());
				mSleep.SetEntryDateTime(mMobilePlatformFactory.CreateDateTime());
				mSleep.SetSleepRating(sleepRating);
				mSleep.SetNotes(sleepNotes);
				
				mCurrentDMElogEntry.SetSleep(mSleep);
				
				//PAP usage
				mSleep.SetPAPUsageInMinutes(papUsageInMinutes);
				mSleep.SetAverageEventEachHour(averageEventsPerHour);
			}
			
			// Points the notes controller at the working entry, which differs from its reference
			// after cloning, before the free-text note is written into it.
			if(notesController.mCurrentElogEntry != mCurrentDMElogEntry){
				notesController.mCurrentElogEntry = this.mCurrentDMElogEntry; 
			}
			notesController.SetFreeTextNote();
			// The server send comes before the local write; a DomainException is handled inside
			// SendElogEntryToServer, so the DB write still runs.
			SendElogEntryToServer();
			AddElogToDB();
			
			// The notification carries the observation time set above.
			postSleepNotification();
			
			if(launchMode == 1)
				AnalyticsUtil.logLogbookSleepEditEntrySave();
			else
				AnalyticsUtil.logAllSLPAddValueSave();
			
			// Reached only when no InvalidDataException was thrown; otherwise the screen stays
			// open and no message is shown.
			this.view.NavigateToPreviousView();
		}catch(InvalidDataException ex){
		}
	}

	/**
	 * Passes both entries; originalElogEntry is null for new entries.
	 */
	private void AddElogToDB() {
		diabetesQueryEnricher.AddElogToDB(this.mCurrentDMElogEntry, this.originalElogEntry);		
	}

	/**
	 * Only the delta returned by the service is queued; a null delta queues nothing.
	 */
	private void SendElogEntryToServer(){
		try{
			DiabetesElogEntry diabetesEntryToPush = DiabetesElogEntryService.GetDeltaDiabetesElogEntryWithUpdatedStatusForEntry(this.mCurrentDMElogEntry);

			if(diabetesEntryToPush != null){
				IDiabetesNetRequestQueuer requestQueuer = (IDiabetesNetRequestQueuer) this.mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
				requestQueuer.SendElogEntryToServer(diabetesEntryToPush);
			}
		}catch(DomainException ex){
		}
	}

	/**
	 * Writes the free-text note through the notes controller, but makes no DB write or server send
	 * before leaving.
	 */
	public void OnCancelButtonClick() {
		notesController.SetFreeTextNote();
		if(launchMode == 1)
			AnalyticsUtil.logLogbookSleepEditEntryCancel();
		else
			AnalyticsUtil.logAllSLPAddValueCancel();
		
		this.view.NavigateToPreviousView();
	}

	/**
	 * Gives the feedback controller both entries, the PAP device setting and whether the goal DAO
	 * returns a goal row for (13, 1), then starts its flow.
	 */
	private void CallFeedBack() {
		notesController.SetFreeTextNote();
		feedbackVisitorController = view.GetSleepFeedBackVisitorController();
		feedbackVisitorController.SetFeedbackMessageVisitor(view.GetSleepFeedbackMessageVisitor());
		feedbackVisitorController.SetCurrentElogEntry(this.mCurrentDMElogEntry); 
		feedbackVisitorController.SetOriginalElogEntry(this.originalElogEntry);
		
		feedbackVisitorController.SetPapDeviceUsage(AppSupportResource.IsPAPDeviceEnabled());

		PatientGoalDetailDTO papGoal = dataAccessObjectFactory.getPatientGoalDetailDAO().GetLatestGoalDetailsQueryDTO(13, 1);
		feedbackVisitorController.SetPapDeviceGoal(papGoal != null);
		feedbackVisitorController.CallFeedbackFlow();
	}

	/**
	 * Returns stored sleeps, other than this entry and those with ObservationStatus 3, whose span
	 * overlaps the current one; the list is empty for sources the app may not edit.
	 */
	private IWDObjectList findOverlappingSleeps() {
		/*
		 * If the sleep entry is of a source type different from our app, skip the validation
		 */
		IWDObjectList overlappedSleeps = mMobilePlatformFactory.CreateWDObjectList();
		if (!AppSupportResource.IsRecordEditable(mCurrentDMElogEntry.GetSourceType())) {
			return overlappedSleeps;
		}
		/*
		 * Load the sleeps in a range widened by a day on each side of [bedTimeMillis, wakeTimeMillis]
		 * and keep those that overlap [bedTimeMillis, wakeTimeMillis].
		 */
		long granular_interval_begin = this.bedTimeMillis - SleepController.SECONDS_IN_TWENTY_FOUR_HOURS * 1000l;
		long granular_interval_end = this.wakeTimeMillis + SleepController.SECONDS_IN_TWENTY_FOUR_HOURS * 1000l;
		
		IDateTime rangeBegin = mMobilePlatformFactory.CreateDateTime(granular_interval_begin);
		IDateTime rangeEnd = mMobilePlatformFactory.CreateDateTime(granular_interval_end);
		IWDObjectList sleepsInRange = dataAccessObjectFactory.getSleepDAO().GetSleepListBetweenDateTimesQueryDTO(rangeBegin,rangeEnd);
		
		SleepDTO currentSleep;
		long sleepStartTime;
		long sleepEndTime;
		
		if (sleepsInRange != null) {
			for (int i = 0; i < sleepsInRange.Count(); i++) {
				currentSleep = (SleepDTO) sleepsInRange.GetItem(i);
				// Skipping the entry's own id stops an edited sleep from clashing with its stored
				// version.
				if (currentSleep.ObservationStatus != 3
						&& !stringService.IsEqual(currentSleep.EntryId,this.mCurrentDMElogEntry.GetEntryId())) {
					sleepStartTime = currentSleep.StartDateTimeInMillis;
					sleepEndTime = currentSleep.EndDateTimeInMillis;
					// Spans that only touch do not count. Example with this sleep at 22:00–06:00:
					// a stored 05:00–07:00 matches the first clause, while 18:00–22:00 and
					// 06:00–09:00 match none, and an identical 22:00–06:00 matches the first
					// clause.
					boolean isOverlapped = (sleepStartTime < this.wakeTimeMillis
							&& sleepEndTime >= this.wakeTimeMillis)
							|| (sleepEndTime > this.bedTimeMillis && sleepStartTime <= this.bedTimeMillis)
							|| (sleepStartTime > this.bedTimeMillis && sleepEndTime < this.wakeTimeMillis)
							|| (sleepStartTime < this.bedTimeMillis && sleepEndTime > this.wakeTimeMillis);
					if (isOverlapped) {
						overlappedSleeps.AddItem(currentSleep);
					}
				}
			}
		}
		return overlappedSleeps;
	}

	/**
	 * Stores the picked time into the field chosen by the last ShowDateTimePickerView call, after
	 * zeroing seconds and milliseconds in the entry's zone; a time later than now is replaced by
	 * the current moment.
	 */
	public void OnDateTimePickerSetButtonClick(IDateTime selectedDateTime) {
		IDateTime currentDateTime = mMobilePlatformFactory.CreateDateTime();
		ICalendarAdapter adapter = mMobilePlatformFactory.CreateCalendarAdapter(selectedDateTime, mCurrentDMElogEntry.GetTimeZoneId(),
				mCurrentDMElogEntry.GetTimeZoneOffsetInMinutes());
		adapter.SetMilliSeconds(0);
		adapter.SetSeconds(0);
		IDateTime selectedDateTimeInUserTimeZone = adapter.GetDateTime();
		if (selectedDateTimeInUserTimeZone.GetTimeInMilliseconds() <= currentDateTime.GetTimeInMilliseconds()) {
			currentDateTime = selectedDateTimeInUserTimeZone;
		}
		if (isPickingBedTime) {
			this.bedTimeMillis = currentDateTime.GetTimeInMilliseconds();
		} else {
			this.wakeTimeMillis = currentDateTime.GetTimeInMilliseconds();
		}
		AnalyticsUtil.logAllSLPAddValue();
		// This may revert the field just set if the span falls under a minute.
		refreshDisplayIfValid();
		// The rating view is shown only when hasExistingRatingForDay returns false.
		this.view.ShowHideSleepRatingView(!hasExistingRatingForDay());
	}
	
	/**
	 * Kept in the field only; it reaches the entry on save.
	 */
	public void UpdateSelectedSleepRating(int selectedEnumValue){
		AnalyticsUtil.logSleepRating("Logbook_SLP_Rating", "Logbook_Access");
		this.sleepRating = selectedEnumValue;
	}
	
	/**
	 * Analytics fire only for non-empty text, but any value, even null or empty, replaces
	 * sleepNotes.
	 */
	public void  UpdateSleepRatingNotes(String stringText){
		if(!stringService.IsNullOrEmpty(stringText)) {

			AnalyticsUtil.logSleepRatingNotesAdded(
					"Logbook_SLP_Notes", 
					"Logbook_Access");
		}
		this.sleepNotes = stringText;

	}
	
	/**
	 * Opens the picker on the last valid time of the chosen field, bounded by the patient's birth
	 * date and now; an unknown pickerType leaves isPickingBedTime unchanged and passes a null
	 * date.
	 */
	public void ShowDateTimePickerView(int pickerType) {
	    IDateTime sleepDateTime = null;
	    switch (pickerType) {
			case PICKER_BED_TIME:
				isPickingBedTime = true;
			    sleepDateTime = mMobilePlatformFactory.CreateDateTime(this.lastValidBedTimeMillis);
			    break;
			case PICKER_WAKE_TIME:
				isPickingBedTime = false;
				sleepDateTime = mMobilePlatformFactory.CreateDateTime(this.lastValidWakeTimeMillis);
			    break;
	    }
	    this.view.ShowDateTimePicker(0, sleepDateTime, null,
	    		0, getBirthDateTimeMillis(),LoadMaxAllowedDateTimeForPicker());
	}

	/**
	 * Shifts the stored birth date by the user's current zone offset; for example, an offset of
	 * -300 min adds -18,000,000 ms.
	 */
	private long getBirthDateTimeMillis() {
		PatientLookUpDTO patient = diabetesQueryEnricher.GetPatient();
		int MillisecondsPerMinute = 60*1000;
		int timeZoneReqdForDate = timeZoneProvider.GetTimeZoneOffsetInMinutesForUserTimeZone(mMobilePlatformFactory.CreateDateTime());
		return patient.DateOfBirth + (timeZoneReqdForDate*MillisecondsPerMinute);
	}
	
	/**
	 * Posts notification 451 with navigation id 6 and the entry's observation time through the
	 * platform notification center.
	 */
	private void postSleepNotification(){
		INotificationCenter notificationCenter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter();

		MicroChallengeEventSubscriber.TaskDetails taskDetails = new MicroChallengeEventSubscriber.TaskDetails();
		taskDetails.NavigationID = 6;
		taskDetails.dateTime = this.mCurrentDMElogEntry.GetObservationDateTime();
		notificationCenter.PostNotification(451, taskDetails);
	}

	/**
	 * Fills the date, time and marker labels for bed time from lastValidBedTimeMillis.
	 */
	private void updateBedTimeLabels() {
	    String dateStrLabel = formatTime(lastValidBedTimeMillis, GetString("NEW_ENTRY_SCREENS_DATE_FORMAT"));
	    LanguageLookUpDTO lut = LanguageSelectionController.getCurrentLanguage();
        // Spanish with country code US: the date label is rebuilt as the uppercased first
        // character, the piece from SubString(1, 3), a comma, then the text from index 4 to the
        // end.
        if (stringService.IsEqual(lut.LanguageCode, "es") && stringService.IsEqual(AppSupportResource.GetCountryCode(), "US")) {
            IMutableString ms = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
            char firstCharacter = stringService.GetCharAt(dateStrLabel, 0);
             
            
            //concatenate  test(dateStrLabel) with first character in uppercase
            String firstMonthCharacer = stringService.GetUpperCaseOfString(firstCharacter + "");
            String everyThingFrom2ndChar = stringService.SubString(dateStrLabel,1,3);
            String everythingExceptMM = stringService.SubString(dateStrLabel,4,stringService.GetStringLength(dateStrLabel));
            everyThingFrom2ndChar = firstMonthCharacer  + everyThingFrom2ndChar;
            @SuppressWarnings("unused")

            String stringWithCommaInMonth = ms.AppendString(everyThingFrom2ndChar)
                    .AppendString(",")
                    .AppendString(everythingExceptMM)
                    .ReturnString();
            dateStrLabel = stringWithCommaInMonth;
        }
		this.view.SetBedTimeDateLabel(dateStrLabel);
		this.view.SetBedTimeLabel(formatTime(lastValidBedTimeMillis, AppSupportResource.GetLocalizedDateTimeFormat("h:mm")));
		// Country DE with a 24-hour device clock appends " Uhr" to the marker label; every other
		// case shows the plain "a" format.
		if(stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE")){
            if(mMobilePlatformFactory.IsDeviceTimeFormatIs24Hours())
            {
                String UhrLabel = formatTime(lastValidBedTimeMillis, AppSupportResource.GetLocalizedDateTimeFormat("a"));
                UhrLabel += " Uhr";
                this.view.SetBedTimeAMPMLabel(UhrLabel);
            }
            else{
                this.view.SetBedTimeAMPMLabel(formatTime(lastValidBedTimeMillis, AppSupportResource.GetLocalizedDateTimeFormat("a")));
            }
        }else {
            this.view.SetBedTimeAMPMLabel(formatTime(lastValidBedTimeMillis, AppSupportResource.GetLocalizedDateTimeFormat("a")));
        }
	}

	/**
	 * All label formatting uses the entry's zone id and offset rather than the device zone.
	 */
	private String formatTime(long timeInMillis, String format) {
		IDateTime time = mMobilePlatformFactory.CreateDateTime(timeInMillis);
		return formatDataType.FormatDateTime(time, format, mCurrentDMElogEntry.GetTimeZoneId(), mCurrentDMElogEntry.GetTimeZoneOffsetInMinutes());
	}

	/**
	 * Same layout rules as updateBedTimeLabels, applied to lastValidWakeTimeMillis and the wake
	 * labels.
	 */
	private void updateWakeTimeLabels() {
	    String dateStrLabel = formatTime(lastValidWakeTimeMillis, GetString("NEW_ENTRY_SCREENS_DATE_FORMAT"));
        LanguageLookUpDTO lut = LanguageSelectionController.getCurrentLanguage();
        if (stringService.IsEqual(lut.LanguageCode, "es") && stringService.IsEqual(AppSupportResource.GetCountryCode(), "US")) {
            IMutableString ms = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
            char firstCharacter = stringService.GetCharAt(dateStrLabel,0);
             
            //concatenate  test(dateStrLabel) with first character in uppercase
            String firstMonthCharacer = stringService.GetUpperCaseOfString(firstCharacter + "");
            String everyThingFrom2ndChar = stringService.SubString(dateStrLabel,1,3);
            String everythingExceptMM = stringService.SubString(dateStrLabel,4,stringService.GetStringLength(dateStrLabel));
            everyThingFrom2ndChar = firstMonthCharacer  + everyThingFrom2ndChar;
            @SuppressWarnings("unused")

            String stringWithCommaInMonth = ms.AppendString(everyThingFrom2ndChar)
                    .AppendString(",")
                    .AppendString(everythingExceptMM)
                    .ReturnString();
            dateStrLabel = stringWithCommaInMonth;
        }
        
		this.view.SetWakeTimeDateLabel(dateStrLabel);
		this.view.SetWakeTimeLabel(formatTime(lastValidWakeTimeMillis, AppSupportResource.GetLocalizedDateTimeFormat("h:mm")));
		if(stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE")){
            if(mMobilePlatformFactory.IsDeviceTimeFormatIs24Hours())
            {
                String UhrLabel = formatTime(lastValidWakeTimeMillis, AppSupportResource.GetLocalizedDateTimeFormat("a"));
                UhrLabel += " Uhr";
                this.view.SetWakeTimeAMPMLabel(UhrLabel);
            }
            else{
                this.view.SetWakeTimeAMPMLabel(formatTime(lastValidWakeTimeMillis, AppSupportResource.GetLocalizedDateTimeFormat("a")));
            }
        }else {
            this.view.SetWakeTimeAMPMLabel(formatTime(lastValidWakeTimeMillis, AppSupportResource.GetLocalizedDateTimeFormat("a")));
		}
	}

	/**
	 * Splits the span into whole hours and leftover minutes, dropping seconds: 22:30 to 06:15 is
	 * 27,900 s, or 465 min, shown as 7 and 45.
	 */
	private void updateDurationLabels() {
		IDateTime bedTime = mMobilePlatformFactory.CreateDateTime(this.lastValidBedTimeMillis);
		IDateTime wakeTime = mMobilePlatformFactory.CreateDateTime(this.lastValidWakeTimeMillis);
		long durationInMinutes = wakeTime.GetDifferenceInSeconds(bedTime) / 60;
		IStringService stringService = mMobilePlatformFactory.CreateStringService();
		this.view.SetDurationInHrs(stringService.GetStringValueOfLong(durationInMinutes / 60));
		this.view.SetDurationInMins(stringService.GetStringValueOfLong(durationInMinutes % 60));
	}

	/**
	 * Seeds the times, PAP state, rating and notes from the entry, then refreshes the labels
	 * through the validation path.
	 */
	private void initializeFromElogEntry() {
		Sleep sleep = mCurrentDMElogEntry.GetSleep();
		this.view.EnableSaveButton();
		// No Sleep yet, or a Sleep with status 3: default times are used and both PAP values are
		// marked -1.
		if (sleep == null || sleep.GetStatus() == 3) {
			IDateTime currentTime = mCurrentDMElogEntry.GetObservationDateTime();
			
			// Default to 9 pm of the previous day until 8 hours later
			ICalendarAdapter calAdapter = mMobilePlatformFactory.CreateCalendarAdapter(
					currentTime, mCurrentDMElogEntry.GetTimeZoneId(),
					mCurrentDMElogEntry.GetTimeZoneOffsetInMinutes());
			calAdapter.AddDaysOfMonth(- 1);
			calAdapter.SetMilliSeconds(0);
			calAdapter.SetSeconds(0);
			calAdapter.SetMinutes(0);
			calAdapter.SetHoursIn24HrFormat(21);

			this.bedTimeMillis = calAdapter.GetDateTime()
					.GetTimeInMilliseconds();
			// Wake defaults to bed + 8 h, which is 05:00 on the observation day, capped at the
			// observation time: an observation at 03:00 gives 21:00–03:00, and one at 07:00 gives
			// 21:00–05:00.
			calAdapter.AddHoursAndMinsOfDay(8, 0);

            if (!AppSupportResource.IsPAPDeviceEnabled()) {
				this.view.HidePapUsageView();
			}else{
				this.view.ShowPAPUsageSelectionView(papUsageHours, papUsageMinutes);
			}

            this.averageEventsPerHour = -1;
            this.papUsageInMinutes = -1;
			if(calAdapter.GetDateTime().GetTimeInMilliseconds() >  mCurrentDMElogEntry.GetObservationDateTime().GetTimeInMilliseconds() ) {
				this.wakeTimeMillis = currentTime.GetTimeInMilliseconds();
			} else {
				this.wakeTimeMillis = calAdapter.GetDateTime()
					.GetTimeInMilliseconds();
			}
		} else {
			// An existing sleep supplies the stored times, rating, notes and PAP values.
			this.bedTimeMillis = sleep.GetStartTime();
			this.wakeTimeMillis = sleep.GetEndTime();
			this.sleepRating = sleep.GetSleepRating();
			this.sleepNotes = sleep.GetNotes();
			this.averageEventsPerHour = sleep.GetAverageEventEachHour();
			this.papUsageInMinutes = sleep.GetPAPUsageInMinutes();
            this.view.ShowPAPUsageSelectionView(papUsageHours, papUsageMinutes);

			// Splits the stored total minutes into the picker pair. Under the disease combination
			// check, both set flags become true only when the PAP minutes are not -1.
			this.syncPapUsageFields(true);

				if (AppSupportResource.IsDiseaseSleepApneaCombination()) {
                    if (papUsageInMinutes != -1) {
                        this.view.ShowPAPUsageSelectionView(papUsageHours, papUsageMinutes);
                        this.view.UpdatePAPUsageData(papUsageHours + " " + GetString("global_label_Hrs_SHORT") + ", " + papUsageMinutes + " " + GetString
                                ("global_label_MINS_SHORT"));
                        this.view.UpdateAverageEventEachHourData(averageEventsPerHour);
                        this.papUsageSet = true;
                        this.averageEventSet = true;
					} else if (!AppSupportResource.IsPAPDeviceEnabled()) {
                        this.view.HidePapUsageView();
					}
					// Source type 40 hides the PAP view even after it was shown above.
					if (sleep.GetSourceType() == 40) {
						this.view.HidePapUsageView();
					}
				} else {
					this.view.HidePapUsageView();
				}
        }
		refreshDisplayIfValid();
	}
	
	/**
	 * Shows the rating view unless, for a new entry or an edit rated 0, some sleep in the selected
	 * day window other than status 3 already has a rating; it then hides the view and warns once.
	 */
	private void updateSleepRatingVisibility(){

		this.view.ShowHideSleepRatingView(true);
		
		if(!this.mCurrentDMElogEntry.IsEditEntry() || mCurrentDMElogEntry.GetSleep().GetSleepRating() == 0){
			IWDObjectList todaysSleeps = diabetesQueryEnricher.GetSleepEntries(selectedDateTime, endOfDayDateTime);
			if(todaysSleeps != null){
				SleepDTO sleepForDay;
				
				for(int i = 0; i < todaysSleeps.Count(); i++){
					sleepForDay = (SleepDTO) todaysSleeps.GetItem(i);
					
					if(sleepForDay.ObservationStatus != 3 && sleepForDay.SleepRating != 0){
						this.view.ShowHideSleepRatingView(false);
						showRatingWarning();
						break;
					}
				}
			}
		}

	}
	
	/**
	 * Dialog for spans over 24 hours; the overlap and rating dialogs share this layout and differ
	 * only in their text keys.
	 */
	private void showInvalidDurationError() {
		String message = resourceProvider
				.GetString("SLEEP_VIEW_INVALID_DURATION_ERROR_MSG");
		String title = resourceProvider
				.GetString("SLEEP_VIEW_INVALID_BED_TIME_ERROR_TITLE");
		IStringList buttonList = mMobilePlatformFactory.CreateStringList();
		buttonList.AddItem(resourceProvider.GetString("global_label_OK"));
		IDialogAttributes dialogAttrs = mMobilePlatformFactory
				.CreateDialogAttributes(title, message, buttonList);
		dialogAttrs.SetDialogType(2);
		view.ShowErrorDialog(dialogAttrs);
	}

	private void showOverlapError() {
		String message = resourceProvider
				.GetString("SLEEP_VIEW_OVERLAP_DURATION_ERROR_MSG");
		String title = resourceProvider
				.GetString("SLEEP_VIEW_INVALID_BED_TIME_ERROR_TITLE");
		IStringList buttonList = mMobilePlatformFactory.CreateStringList();
		buttonList.AddItem(resourceProvider.GetString("global_label_OK"));
		IDialogAttributes dialogAttrs = mMobilePlatformFactory
				.CreateDialogAttributes(title, message, buttonList);
		dialogAttrs.SetDialogType(2);
		view.ShowErrorDialog(dialogAttrs);
	}

	private void showRatingWarning() {
		String message = resourceProvider
				.GetString("SLEEP_VIEW_RATING_WARNING_MSG");
		String title = resourceProvider
				.GetString("SLEEP_VIEW_RATING_WARNING_TITLE");
		IStringList buttonList = mMobilePlatformFactory.CreateStringList();
		buttonList.AddItem(resourceProvider.GetString("global_label_OK"));
		IDialogAttributes dialogAttrs = mMobilePlatformFactory
				.CreateDialogAttributes(title, message, buttonList);
		dialogAttrs.SetDialogType(2);
		view.ShowErrorDialog(dialogAttrs);
	}

	/**
	 * Labels refresh only for an accepted pair; on rejection the fields were already reverted and
	 * the dialog shown.
	 */
	private void refreshDisplayIfValid() {
		if (validateAndStoreTimes()) {
			updateBedTimeLabels();
			updateWakeTimeLabels();
			updateDurationLabels();
			this.view.UpdateRatingData(sleepRating);
			this.view.UpdateNotesData(sleepNotes);
		}
	}

	/**
	 * Rejects spans under 60 seconds, including wake before bed; 23:00 to 23:00:30 gives 30 s, so
	 * both fields roll back. Success is the only path that updates the last-valid pair.
	 */
	private boolean validateAndStoreTimes() {
		IDateTime bedTime = mMobilePlatformFactory.CreateDateTime(this.bedTimeMillis);
		IDateTime wakeTime = mMobilePlatformFactory.CreateDateTime(this.wakeTimeMillis);
		long durationInSeconds = wakeTime.GetDifferenceInSeconds(bedTime);
		
		if (durationInSeconds < 60) {
			String message = resourceProvider
					.GetString("SLEEP_VIEW_INVALID_BED_TIME_ERROR_MSG");
			String title = resourceProvider
					.GetString("SLEEP_VIEW_INVALID_BED_TIME_ERROR_TITLE");
		    IStringList buttonList = mMobilePlatformFactory.CreateStringList();
		    buttonList.AddItem(resourceProvider.GetString("global_label_OK"));
			IDialogAttributes dialogAttrs = mMobilePlatformFactory.CreateDialogAttributes(
					title, message, buttonList);
			dialogAttrs.SetDialogType(2);
			view.ShowErrorDialog(dialogAttrs);
			// Revert to the last valid times
			this.bedTimeMillis = this.lastValidBedTimeMillis;
			this.wakeTimeMillis = this.lastValidWakeTimeMillis;
			return false;
		}
		this.lastValidBedTimeMillis = this.bedTimeMillis;
		this.lastValidWakeTimeMillis = this.wakeTimeMillis;
		return true;
	}

	/**
	 * PAP picker result: recomputes the total minutes, so 7 h 20 min becomes 440, then re-checks
	 * the save rules.
	 */
	public void OnSelectDurationInputComplete(int hrs, int mins) {
		this.papUsageSet = true;
        this.papUsageHours = hrs;
        this.papUsageMinutes = mins;

		syncPapUsageFields(false);
        AnalyticsUtil.logAddPAPUsageEvents();
        updateSaveButtonState();
    }

	/**
	 * Pads a bare decimal point: ".5" becomes "0.5" and "5." becomes "5.0"; text without a point
	 * comes back unchanged.
	 */
	private String normalizeDecimal(String value) {
		if (stringService.IsContains(value, ".") == true) {
			int index = stringService.IndexOf(value, ".");
			if (index == 0) {
				return "0" + value;
			}
			if (index == stringService.GetStringLength(value) - 1) {
				return value + "0";
			}
		}
		return value;
	}

    /**
     * Allows averages up to 60 inclusive. When the string form has a point, an integer part above
     * 60 fails, and an integer part of 60 with a positive fraction fails: "60.0" passes, while
     * "60.5" and "61.0" fail.
     */
    private boolean validateAverageEventEachHour() {
		// Hide error messages unless we're about to show one
		view.ShowOrHidePAPUsageErrorMessage("", false);
		view.ShowOrHideAverageEventErrorMessage("", false);

		if(averageEventSet) {
			if(stringService.IsContains(stringService.GetStringValueOfDouble(averageEventsPerHour), "." )){
				IStringList substrings = stringService.SplitString(stringService.GetStringValueOfDouble(averageEventsPerHour), "\\.");
				if(substrings.Count() > 0) {
					if (stringService.ParseInt(substrings.GetItem(0)) > 60) {
						AnalyticsUtil.logAddAverageEventEachHourEventsError();
						view.ShowOrHideAverageEventErrorMessage(GetString("average_even_each_hour_0_60_validation"), true);
						return false;
					}
					if( substrings.Count() > 1 && stringService.ParseInt(substrings.GetItem(1)) > 0
									&& stringService.ParseInt(substrings.GetItem(0)) == 60 ){
						AnalyticsUtil.logAddAverageEventEachHourEventsError();
						view.ShowOrHideAverageEventErrorMessage(GetString("average_even_each_hour_0_60_validation"), true);
						return false;
					}
				}
			} else {
				if (averageEventsPerHour > 60) {
					view.ShowOrHideAverageEventErrorMessage(GetString("average_even_each_hour_0_60_validation"), true);
					AnalyticsUtil.logAddAverageEventEachHourEventsError();
					return false;
				}
			}
		} else {
			if (averageEventsPerHour > 60) {
				view.ShowOrHideAverageEventErrorMessage(GetString("average_even_each_hour_0_60_validation"), true);
				AnalyticsUtil.logAddAverageEventEachHourEventsError();
				return false;
			}
		}

		return true;
	}

    /**
     * true converts the total to the pair, so 395 gives 6 h 35 min; false converts the pair to the
     * total. A total of -1 yields 0 h and -1 min.
     */
    private void syncPapUsageFields(boolean isInternalUpdate) {
		if (isInternalUpdate){
			this.papUsageHours = this.papUsageInMinutes / 60;
			this.papUsageMinutes = this.papUsageInMinutes - papUsageHours*60;
		} else {
			this.papUsageInMinutes = this.papUsageHours*60 + this.papUsageMinutes;
		}
	}

	/**
	 * The comparison against 86,400 s is strict, so exactly 24 hours passes; sources the app may
	 * not edit always pass.
	 */
	private boolean isSleepSpanOverOneDay() {
		/*
		 * If the sleep entry is of a source type different from our app, skip the validation
		 */
		if (!AppSupportResource.IsRecordEditable(mCurrentDMElogEntry.GetSourceType())) {
			return false;
		}

		IDateTime bedTime = mMobilePlatformFactory.CreateDateTime(this.bedTimeMillis);
		IDateTime wakeTime = mMobilePlatformFactory.CreateDateTime(this.wakeTimeMillis);
		long durationInSeconds = wakeTime.GetDifferenceInSeconds(bedTime);
		return durationInSeconds > SECONDS_IN_TWENTY_FOUR_HOURS;
	}

	/**
	 * For an edit entry this returns true exactly when the entry's own sleep rating is 0.
	 * Otherwise it shows the rating warning and returns true if any non-deleted sleep from midnight of the
	 * wake day, computed with no time zone id and offset 0, to one day later has a rating.
	 */
	private boolean hasExistingRatingForDay() {
		if (mCurrentDMElogEntry != null && mCurrentDMElogEntry.IsEditEntry()) {
			return mCurrentDMElogEntry.GetSleep().sleepRating == 0;
		}

		IDateTime currentDateTime = mMobilePlatformFactory.CreateDateTime(this.lastValidWakeTimeMillis);
		ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(currentDateTime, null, 0);
		IDateTime nextday12am = calendarAdapter.GetDateWithOutTime();
		calendarAdapter.AddDaysOfMonth(1);
		IDateTime day12pm = calendarAdapter.GetDateTime();
		
		IWDObjectList sleepsInRange = diabetesQueryEnricher.GetSleepEntries(nextday12am,day12pm);
		
		SleepDTO currentSleep;
		
		if (sleepsInRange != null) {
			for (int i = 0; i < sleepsInRange.Count(); i++) {
				currentSleep = (SleepDTO) sleepsInRange.GetItem(i);
				if (currentSleep.ObservationStatus != 3 && currentSleep.SleepRating != 0) {
					showRatingWarning();
					return true;
				}
			}
		}
		
		return false;
	}

    /**
     * Both PAP figures must be given together, and the average must pass its range check; the
     * return value says whether saving was enabled.
     */
    private boolean updateSaveButtonState() {

        if ((papUsageSet && !averageEventSet)) {
            view.ShowOrHideAverageEventErrorMessage(GetString("average_even_each_hour_empty_msg"), true);
            view.DisableSaveButton();
            return false;
        }

        if (!papUsageSet && averageEventSet) {
            AnalyticsUtil.logPapUsageError();
            view.ShowOrHidePAPUsageErrorMessage(GetString("pap_empty_msg"), true);
            view.DisableSaveButton();
            return false;
        }

        if (!validateAverageEventEachHour()) {
            view.DisableSaveButton();
            return false;
		}

		if (papUsageSet && averageEventSet) {
		    view.ShowOrHidePAPUsageErrorMessage("", false);
			view.ShowOrHideAverageEventErrorMessage("", false);
			view.EnableSaveButton();
            return true;
        }
		view.ShowOrHidePAPUsageErrorMessage("", false);
		view.ShowOrHideAverageEventErrorMessage("", false);
		view.EnableSaveButton();
		return true;
	}

    /**
     * Empty input clears averageEventSet but leaves the last parsed averageEventsPerHour, which
     * the range check still reads; other input is trimmed and normalized before parsing.
     */
    public void OnAverageEventEachHourUpdate(String averageUsage) {
		if(stringService.IsNullOrEmpty(averageUsage)){
			averageEventSet = false;
		}
		else {
			averageEventSet = true;
			averageEventsPerHour = stringService.ParseDouble(normalizeDecimal(stringService.TrimString(averageUsage)));
		}
        AnalyticsUtil.logAddAverageEventEachHourEvents();
        updateSaveButtonState();
    }

	/**
	 * Times and labels are set up first, and notesController becomes available only at the end, so
	 * save and cancel depend on this having run.
	 */
	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();

		initializeFromElogEntry();

        UpdateConnectActivityTracker();
        
		updateSleepRatingVisibility();
		
		view.ShowHideEditing(AppSupportResource.IsRecordEditable(mCurrentDMElogEntry.GetSourceType()));

		notesController = (NotesController) view.GetNotesView().GetPresenter();
		if(!IsComponentControllerAlreadyAdded(notesController)){
			AddToComponentControllerList(notesController);
		}
	}

	/**
	 * Fetches the DAO factory, query enricher and platform services that the other methods use;
	 * the constructor calls this before choosing the entry.
	 */
	@Override
	public void OnCreate() {
		super.OnCreate();

		dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
		diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
		resourceProvider = mMobilePlatformFactory.GetResourceProvider();
		timeZoneProvider = mMobilePlatformFactory.GetTimeZoneProvider();
		formatDataType = mMobilePlatformFactory.CreateFormatDataType();
		stringService = mMobilePlatformFactory.CreateStringService();
	}
	
	/**
	 * Drops references to the view, services and entries, so the controller must not be used after
	 * this.
	 */
	@Override
	public void OnDestroy() {
		super.OnDestroy();
		
		this.view = null;
		this.resourceProvider = null;
		this.timeZoneProvider = null;
		this.formatDataType = null;
		this.diabetesQueryEnricher = null;
		this.mCurrentDMElogEntry = null;
		this.originalElogEntry = null;
		this.notesController = null;
		this.feedbackVisitorController = null;
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

	/**
	 * Maps the patient's tracker type to a logo resource name. Type 5 shows the connect prompt;
	 * any other type shows the connected view, with an empty image name for unlisted types.
	 */
	public void UpdateConnectActivityTracker() {
		String imageName = "";
		
		PatientLookUpDTO mCurrentPatient = diabetesQueryEnricher.GetPatient();

		// Logo for the connected activity tracker type
		switch (mCurrentPatient.ExternalActivityTrackerType) {
		  case 20:
			  imageName = "sleep_entry_apple_health_kit_logo";
			  break;		  
		  case 37:
			  imageName = "googlefit_logo";
			  break;		  
		  case 23:
			  imageName = "sleep_entry_fitbit_logo";
			  break;
		  case 24:
			  imageName = "sleep_entry_misfit_logo";
			  break;
		  case 25:
			  imageName = "sleep_entry_garmin_logo";
			  break;
		  case 34:
			  imageName = "sleep_entry_withings_logo";
			  break;
		  case 35:
			  imageName = "sleep_entry_polar_logo";
			  break;
		  case 36:
			  imageName = "sleep_entry_starva_logo";
			  break;
		  case 40:
			  imageName = "health_connect_logo";
			  break;
		  default:
			  break;
		}
		
		// No tracker connected
		if (mCurrentPatient.ExternalActivityTrackerType == 5) {
			this.view.ShowConnectTrackerView();
		} else {
			this.view.ShowTrackerConnectedView(imageName);
		}
	}

	/**
	 * Opens the apps and devices screen through the navigation bar's presenter, passing 3.
	 */
	public void OnConnectActivityTrackerClicked() {
		AnalyticsUtil.logSleepConnectHFT("Logbook_SLP_ConnectHFT", "Logbook_Access");
		NavigationBarController navigationController = (NavigationBarController) this.view
				.GetNavigationBar().GetPresenter();
		navigationController.ShowAppsAndDeviceView(3);

	}

	/**
	 * Info popup with HTML content, dialog type 3 and an info logo resource.
	 */
	public void onInfoIconClick() {
		IStringList buttonList = mMobilePlatformFactory.CreateStringList();
		buttonList.AddItem(resourceProvider.GetString("global_label_OK"));
		IDialogAttributes dialogAttrs =
				mMobilePlatformFactory.CreateDialogAttributes(resourceProvider.GetString("pap_result_info_title"), GetString("pap_result_info_content"), buttonList);
		dialogAttrs.SetLogoImageName(resourceProvider.GetString("blue_info_circle_light"));
		dialogAttrs.SetDialogType(3);
		dialogAttrs.setContentTypeToHtml(true);
		view.ShowInfoIconPopup(dialogAttrs);
		AnalyticsUtil.logPAPInfoClick();
	}

	/**
	 * Buckets: 0, up to 3, 4–6, 7–9, and 10 or more; a negative value falls into the up-to-3
	 * bucket. For example, 5 gives mood_sad_sleep_entry.
	 */
	public String GetRatingIcon(int ratingValue) {
		if(ratingValue == 0){
			return "mood_sleep_default";
		}else if(ratingValue <= 3){
			return "mood_very_sad_sleep_entry";
		}else if(ratingValue <= 6){
			return "mood_sad_sleep_entry";
		}else if(ratingValue <= 9){
			return "mood_happy_sleep_entry";
		}else{
			return "mood_very_happy_sleep_entry";
		}
	}
	
	/**
	 * Same buckets as GetRatingIcon, returning localized text instead of an icon name.
	 */
	public String GetRatingText(int ratingValue){
		if(ratingValue == 0){
			return GetString("sleep_entry_rate_your_sleep_text");
		}else if(ratingValue <= 3){
			return GetString("bh_rating_sleep_low_text");
		}else if(ratingValue <= 6){
			return GetString("bh_rating_sleep_medium_text");
		}else if(ratingValue <= 9){
			return GetString("bh_rating_sleep_high_text");
		}else{
			return GetString("bh_rating_sleep_very_high_text");
		}
	}
}
