/*
 * Drives the screen for adding or editing one blood glucose log entry. The view reports taps and
 * typed values, and this presenter applies them to a working entry, mCurrentDMElogEntry. For an
 * edit, that working entry is a deep clone of the entry passed in, which is kept as
 * originalElogEntry; for a new entry it is the given entry or a default built at the selected
 * time. The constructor must run OnCreate before SetCurrentDMElogEntry, and OnViewLoaded then
 * binds the notes controller and the BG and carbs view that later handlers use. Carbs, insulin and
 * medication summaries come from the day's LogBookModel in a shared LogBookModelCollection, which
 * calls back through OnChangesEnd when loading ends. Saving compares the working entry with the
 * original, may post notification 248 for the app rating flow, and hands off to the feedback
 * visitor controller; OnDestroy unregisters the listeners and drops every reference.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.core.elog.feedback.messagefamily.FeedBackSequenceMessage;
import com.selritra.domain.diabetes.elog.BGTargetContainer;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.datareader.DiabetesDataReaderFactoryLocator;
import com.selritra.domain.diabetes.elog.feedback.BloodGlucoseFeedback;
import com.selritra.domain.diabetes.elog.service.DiabetesElogEntryService;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntList;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.ITimeZoneProvider;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;
import com.selritra.framework.exceptions.InvalidDataException;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.asynctask.IListModelChangeListener;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.AppRatingRequestDAO;
import com.selritra.mobile.diabetes.sync.dtos.AppRatingRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.BGMeterLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.BgEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.LanguageLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.RatingFeatureItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.RatingFeatureLookUpDTO;
import com.selritra.mobile.diabetes.sync.manualdaos.ActivityTypeDAO;
import com.selritra.mobile.diabetes.viewmodel.FoodEntryModel;
import com.selritra.mobile.diabetes.viewmodel.InsulinEntryModel;
import com.selritra.mobile.diabetes.viewmodel.LogBookItem;
import com.selritra.mobile.diabetes.viewmodel.LogBookModel;
import com.selritra.mobile.diabetes.viewmodel.LogBookModelCollection;
import com.selritra.mobile.diabetes.viewmodel.NonMedEntryReadingTypeList;
import com.selritra.mobile.diabetes.views.IElogBgAndCarbsView;
import com.selritra.mobile.diabetes.views.IElogEntryView;
import com.selritra.mobile.diabetes.views.INavigationBar;

/**
 * Controller for the blood glucose log entry screen.
 */
public class ElogEntryController extends Presenter implements IListModelChangeListener, INotificationListener {

    /**
     * Name returned by GetClassName and used as the RemoteLogger tag.
     */
    public static final String TAG = "ElogEntryController";
    private IElogEntryView elogEntryView;
    private DiabetesQueryEnricher queryEnricher;
    /**
     * Model of the entry's day. It is set by refreshLogBookModel, OnChangesEnd or OnUpdateMeds,
     * read by the summary updates under OnUpdate, invalidated on notification 20 and cleared in
     * OnDestroy.
     */
    private LogBookModel logBookModel;
    /**
     * Shared collection from the elog cache. This presenter registers as its change listener in
     * OnCreate, moves that registration in SetCurrentDMElogEntry when reused for another edit, and
     * removes it in OnDestroy.
     */
    private LogBookModelCollection logBookModelCollection;
    /**
     * Obtained in OnCreate and used both to register for notifications 20 and 215 and to post
     * notifications 319 and 248 while saving.
     */
    private INotificationCenter notificationCenter;
    /**
     * Request code that OnDialogButtonClick must see before it saves through
     * saveBloodGlucoseEntry.
     */
    private static final int BG_DIALOG_REQUEST_CODE = 102;
    private static final int DEFAULT_LAUNCH_MODE = 1;
    private static final int INITIAL_INDEX = 0;
    public static final int LAUNCH_MODE_LOGBOOK = 1;
    public static final int LAUNCH_MODE_HOME = 2;
    public static final int LAUNCH_MODE_MICRO_CHALLENGE_SEARCH_FOOD = 3;
    public static final int LAUNCH_MODE_MICRO_CHALLENGE_BARCODE_SCAN = 4;
    public static final int LAUNCH_MODE_MICRO_CHALLENGE_IMAGE_SCAN = 5;

    /**
     * The entry passed in for an edit. CompareEntity checks the working entry against it to detect
     * changes, and ResetBloodGlucoseValue restores the reading from it. It stays null for new
     * entries, and OnCancelDialogNoButtonClick and ResetBloodGlucoseValue branch on that.
     */
    private DiabetesElogEntry originalElogEntry;
    /**
     * Working entry that every handler reads and changes; both save paths and the cancel path
     * compare it with originalElogEntry.
     */
    public DiabetesElogEntry mCurrentDMElogEntry;
    /**
     * Entry handed to the food diary. It is the day's matching food entry with carbs when
     * OnUpdateCarbsElement finds one, otherwise the working entry itself.
     */
    public DiabetesElogEntry mCarbDMElogEntry;
    private IStringService stringService;
    private ActivityTypeDAO activityTypeDAO;
    private NonMedEntryReadingTypeList readingTypeList;
    private ITimeZoneProvider timeZoneProvider;
    private IFormatDataType formatDataType;
    private INavigationBar navigationBar;
    /**
     * Zero when the after-meal choice does not apply, otherwise 1 or 2. It is copied into each
     * BloodGlucose built from input and written to the reading when the choice changes.
     */
    private int afterMealTimeSlot = 0;
    /**
     * Recomputed on every updateAfterMealSlot call and read by applyAfterMealSlotView to show or
     * hide the slot control.
     */
    private boolean afterMealApplicable;
    /**
     * Read once in OnCreate; when false, updateAfterMealSlot forces the slot to 0 and hides it.
     */
    private boolean isDipDisease;
    /**
     * Earlier entry that the current reading can be a recheck of, as found by loadParentElogEntry.
     * The recheck message, the check box handler and the info dialog all read it.
     */
    private DiabetesElogEntry parentElogEntry;
    private FlagManagerLookUpDTO flagManagerLookUp;

    /**
     * Set when the user opens the time picker, or for entries whose date and time are locked;
     * while true, confirming an activity no longer moves the observation time.
     */
    private boolean timeEdited;
    /**
     * Set together with timeEdited by OnEditTimeClick and cleared for locked entries.
     * updateAfterMealSlot treats it like an activity edit when deciding whether an edited entry
     * may keep its stored slot.
     */
    private boolean timeEditLocked;
    /**
     * Set once the user confirms a different activity; from then on a time change no longer
     * re-derives the activity from the time of day.
     */
    private boolean activityEdited;
    /**
     * Time text without the " Uhr" suffix, cached for OnTimeUpdatedInfoIconClicked.
     */
    private String timeLabel;
    /**
     * Label last shown in the activity field, cached for the activity and time info messages.
     */
    private String activityTypeLabel;
    /**
     * Sum computed by updateInsulinSummary. OnInsulinElementClick opens the insulin entry view
     * when it is zero and the meds view otherwise.
     */
    private int insulinUnits;
    private IElogBgAndCarbsView bgAndCarbsView;
    /**
     * Static, so it is shared by every instance. Both save paths set it to true before any other
     * check, and nothing in this class sets it back.
     */
    public static boolean mIsSaveButtonClicked;
    private DataAccessObjectFactory dataAccessObjectFactory;

    private NotesController notesController;
    /**
     * Set when a meter sync view is launched and cleared by the next OnUpdateMeds; while it is
     * set, ShowTimeSyncPopIfRequired shows no popup.
     */
    private boolean meterSyncPending;

    /**
     * OnCreate must run first, because SetCurrentDMElogEntry uses the query enricher and reading
     * type list that it creates when building a default entry. The notes controller is still null
     * at this point, so SetCurrentDMElogEntry does not re-create notes here.
     */
    public ElogEntryController(IElogEntryView view, DiabetesElogEntry currentDMElogEntry, boolean isEdit, IDateTime selectedTime) {
        super(view);
        elogEntryView = view;
        OnCreate();
        SetCurrentDMElogEntry(currentDMElogEntry, isEdit, selectedTime);
    }

    /**
     * Pulls a future observation time back to the device's current time; an entry opened for a
     * time ten minutes ahead is therefore stored at now. Past times are left as they are.
     */
    private void clampObservationToNow() {
        IDateTime now = mMobilePlatformFactory.CreateDateTime();
        if(mCurrentDMElogEntry.GetObservationDateTime().GetTimeInMilliseconds() > now.GetTimeInMilliseconds()){
            mCurrentDMElogEntry.SetObservationDateTime(now);
        }
    }

    /**
     * The minute of the day is taken in the entry's own time zone, so 07:30 there gives 450
     * whatever the device zone is. The reading type list turns that minute into a picker index and
     * then an activity id. The id is written even when unchanged, and the return value tells
     * callers whether it differed so they can show the activity info message.
     */
    private boolean syncActivityTypeFromTime() {
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(mCurrentDMElogEntry.GetObservationDateTime(), mCurrentDMElogEntry.GetTimeZoneId(), mCurrentDMElogEntry.GetTimeZoneOffsetInMinutes());
        int minsOfTheDay =calendarAdapter.GetMinsOfTheDay();
        int selectedIndex = readingTypeList.LoadSelectedReadingTypeInPickerAsPerElogTime(minsOfTheDay);
        int reading = readingTypeList.GetReadingTypeID(selectedIndex);
        boolean isTypeChnage = reading!=mCurrentDMElogEntry.GetActivityTypeId();
        mCurrentDMElogEntry.SetActivityTypeId(reading);
        return isTypeChnage;
    }

    /**
     * Save path used when the BG dialog confirms with result 0. It follows OnSaveButtonClick but
     * skips the hasUnsavedChanges test and considers the rating prompt only for entries with a
     * reading. After feedback, it posts notification 334 for new entries that hold a reading.
     */
    private void saveBloodGlucoseEntry() {
        if (mCurrentDMElogEntry == null) {
            return;
        }
        mIsSaveButtonClicked = true;
        boolean isHypo=false, isHyper=false;
        PatientLookUpDTO patientLookUpDTO = queryEnricher.GetPatient();
        // A patient flag of 1 counts as connected, and a connected patient is not offered the
        // rating prompt below.
        boolean isCGMConnected = (patientLookUpDTO.IsCGMConnected == 1) ? true : false;
        if (mCurrentDMElogEntry.GetBloodGlucose() != null) {
            // Targets are read for the reading's patient. Hypo and hyper are judged on the reading
            // held now, before the view's text is parsed again below.
            BGTargetContainer bgTargetContainer = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory().GetBGTargetDataReader().GetBGTargetContainer(mCurrentDMElogEntry.GetBloodGlucose().GetPatientId());
             isHypo = mCurrentDMElogEntry.GetBloodGlucose().IsHypo(bgTargetContainer);
             isHyper = mCurrentDMElogEntry.GetBloodGlucose().IsHyper(bgTargetContainer);
            if(isHypo){
                // Notification 319 is posted for a low reading even if the later parse fails and
                // the save stops.
                notificationCenter.PostNotification(319, null);
            }
        }
        // The stored code is passed on, so a reading set by the high or low button keeps its
        // marker value instead of being re-read from the field text.
        short bgCode = 0;
        if(mCurrentDMElogEntry.GetBloodGlucose()!=null){
            bgCode = mCurrentDMElogEntry.GetBloodGlucose().GetBgCode();
        }
        // A false result means the input could not be parsed. With displayErrorMsg true, the error
        // dialog has already been shown and the reading cleared, so nothing is saved.
        if (OnBloodGlucoseEditCompleted(bgAndCarbsView.GetBGData(), true, bgCode)) {

            // SetCurrentDMElogEntry can swap the working entry object, so the notes controller is
            // pointed at the current one before the typed note is written into it.
            if(notesController.mCurrentElogEntry != mCurrentDMElogEntry){
                notesController.mCurrentElogEntry = mCurrentDMElogEntry;
            }
            notesController.SetFreeTextNote();

            if(mCurrentDMElogEntry.IsEditEntry()) {
                // An edit identical to the original is closed without saving, unless its reading
                // still owes feedback; in that case saving goes on so the feedback flow can run.
                if (originalElogEntry.CompareEntity(mCurrentDMElogEntry) && !isFeedbackPending(mCurrentDMElogEntry)) {
                    // The edit entry screen is removed when nothing was changed.
                    elogEntryView.RemoveElogView();
                    return;
                }
            }
            else if(DiabetesElogEntryService.IsDMElogEntryEmpty(mCurrentDMElogEntry)){
                //The New entry screen is cleared without Saving it
                elogEntryView.RemoveElogView();
                return;
            }

            // The app rating decision starts here: feature 1054 must be on, the reading must be
            // neither hypo nor hyper, and no CGM may be connected. Requests are keyed by the
            // feature id string "7".
            if(mCurrentDMElogEntry.GetBloodGlucose() != null && AppSupportResource.isFeatureEnabled(1054)) {
                if (!isHypo && !isHyper && !isCGMConnected) {
                    int requestCode = 7;
                    RatingFeatureLookUpDTO ratingFeatureDTO = null;
                    RatingFeatureItemDTO ratingFeatureItemDTO = null;
                    // The loops compare every item's FeatureID in every lookup group with "7". The
                    // break ends only the current group's item loop, and the two variables keep
                    // the values the loops last assigned for the interval lookups below.
                    IWDObjectList ratingFeatureList = dataAccessObjectFactory.getRatingFeatureListLookUpDAO().Read(null, false);
                    for (int i = 0; i < ratingFeatureList.Count(); i++) {
                        ratingFeatureDTO = (RatingFeatureLookUpDTO) ratingFeatureList.GetItem(i);
                        for (int j = 0; j < ratingFeatureDTO.AppRatingFeatureList.Count(); j++) {
                            ratingFeatureItemDTO = (RatingFeatureItemDTO) ratingFeatureDTO.AppRatingFeatureList.GetItem(j);
                            if (stringService.IsEqual(ratingFeatureItemDTO.FeatureID, stringService.GetStringValueOfInt(requestCode))) {
                                break;
                            }
                        }
                    }
                    AppRatingRequestDAO appRatingRequestDAO = dataAccessObjectFactory.getAppRatingRequestDAO();
                    // All stored rating requests; a null or empty list goes straight to the prompt
                    // in the final else branch.
                    IWDObjectList ratingFeatureRequestList = appRatingRequestDAO.GetAllRecords();
                    if (ratingFeatureRequestList != null && ratingFeatureRequestList.Count() > 0) {
                        ratingFeatureRequestList = elogEntryView.GetBaseController().sort(ratingFeatureRequestList, 0, ratingFeatureRequestList.Count() - 1);
                        // After BaseController.sort, the last element of the list decides which
                        // path is taken.
                        AppRatingRequestDTO ratingFeatureRequestObject = (AppRatingRequestDTO) ratingFeatureRequestList.GetItem(ratingFeatureRequestList.Count() - 1);
                        // With status 0 the prompt is posted at once, after
                        // BaseController.AppRatingFeatureID is set to "7".
                        if (ratingFeatureRequestObject.PromptStatus == 0) { //not yet prompted
                            BaseController.AppRatingFeatureID = stringService.GetStringValueOfInt(requestCode);
                            notificationCenter.PostNotification(248, null);
                        } else if (ratingFeatureDTO != null && ratingFeatureItemDTO != null) {
                            // Each status branch turns the last prompted time, its zone offset and
                            // Olson id, and a day interval into the earliest time a new prompt is
                            // allowed. Rate-now and no-thanks use the group's intervals; snoozed
                            // uses the item's.
                            IDateTime now = mMobilePlatformFactory.CreateDateTime();
                            long currentDateTimeInMillis = now.GetTimeInMilliseconds();
                            long promptDateTimeInMillis = 0;
                            if (ratingFeatureRequestObject.PromptStatus == 1) { //rate now
                                promptDateTimeInMillis = elogEntryView.GetBaseController().GetDateTimeInMilliesForRateNow(ratingFeatureRequestObject.PromptedDateTime.UnixTimeStampInMillis, ratingFeatureRequestObject.PromptedDateTime.TimeZoneOffsetInMins, ratingFeatureRequestObject.PromptedDateTime.OlsonId, ratingFeatureDTO.RateUsIntervalInDays);
                            } else if (ratingFeatureRequestObject.PromptStatus == 2) { //snoozed
                                promptDateTimeInMillis = elogEntryView.GetBaseController().GetDateTimeInMilliesForLater(ratingFeatureRequestObject.PromptedDateTime.UnixTimeStampInMillis, ratingFeatureRequestObject.PromptedDateTime.TimeZoneOffsetInMins, ratingFeatureRequestObject.PromptedDateTime.OlsonId, ratingFeatureItemDTO.SnoozedDurationInDays);
                            } else { //no thanks
                                promptDateTimeInMillis = elogEntryView.GetBaseController().GetDateTimeInMilliesForNoThanks(ratingFeatureRequestObject.PromptedDateTime.UnixTimeStampInMillis, ratingFeatureRequestObject.PromptedDateTime.TimeZoneOffsetInMins, ratingFeatureRequestObject.PromptedDateTime.OlsonId, ratingFeatureDTO.NoThanksIntervalInDays);
                            }
                            // The record for feature "7" itself decides the prompt. With none
                            // stored, the prompt is posted once the current time is past the
                            // computed time. A stored status of 1 suppresses it, and any other
                            // status prompts once that time has passed.
                            AppRatingRequestDTO ratingFeatureRequestObjectLocal = appRatingRequestDAO.GetRecord(stringService.GetStringValueOfInt(requestCode));
                            if (ratingFeatureRequestObjectLocal == null) {
                                if (currentDateTimeInMillis > promptDateTimeInMillis) {
                                    BaseController.AppRatingFeatureID = stringService.GetStringValueOfInt(requestCode);
                                    notificationCenter.PostNotification(248, null);
                                }
                            } else {
                                if (ratingFeatureRequestObjectLocal.PromptStatus == 1) {
                                } else if (currentDateTimeInMillis > promptDateTimeInMillis) {
                                    BaseController.AppRatingFeatureID = stringService.GetStringValueOfInt(requestCode);
                                    notificationCenter.PostNotification(248, null);
                                }
                            }
                        }
                    } else {
                        BaseController.AppRatingFeatureID = stringService.GetStringValueOfInt(requestCode);
                        notificationCenter.PostNotification(248, null);
                    }
                }
            }

            // Captured before CallFeedBack, which can remove the view, so the follow-up below
            // still knows whether this was a new entry.
            boolean savedOnAddEntry = false;
            if(!mCurrentDMElogEntry.IsEditEntry()){
                savedOnAddEntry = true;
            }
            CallFeedBack(isHypo, isHyper);
            if (!IsDestroying() && savedOnAddEntry) {
                if (mCurrentDMElogEntry.GetBloodGlucose() != null) {
                    // New entries with a reading post notification 334, carrying the rule list and
                    // the entry.
                    logBookModelCollectionNotify();
                }
                ((FeedBackSequenceMessage) elogEntryView.GetFeedBackMessageVisitor().GetCurrentMessage()).GetNextMessage().Accept(elogEntryView.GetFeedBackMessageVisitor());
            }

        }
    }



    /**
     * Integer division truncates at both steps: 5,459,999 ms gives 5,459 s and then 90 min.
     */
    private long millisToMinutes(long diff) {
        long seconds =diff/1000;
        return seconds/60;
    }

	/**
	 * Builds the default entry in the current time zone at the given observation time, for the
	 * enriched patient. The caller then fixes the activity and clamps the time.
	 */
	private DiabetesElogEntry createDefaultElogEntry(IDateTime selectedTime) {
        IDateTime observationDateTime = selectedTime;
        DiabetesElogEntry newDMElogEntry = DiabetesElogEntryService.CreateDMElogEntryForCurrentTimeZoneAndObservationDateTime(observationDateTime, queryEnricher.GetPatient().PatientId, 1);
        return newDMElogEntry;
    }

    /**
     * Turns an insulin administration slot into the activity id it is summed under: slots 1, 2, 3
     * and 4 become 1, 3, 5 and 7, and any other slot becomes 34.
     */
    private int mapMedSlotToActivity(int slot) {
        switch (slot) {
            case 1:
                return 1;
            case 2:
                return 3;
            case 3:
                return 5;
            case 4:
                return 7;
            default:
                return 34;
        }
    }

    /**
     * Up to 90 whole minutes, after truncation, gives category 1; 91 or more gives 2. A negative
     * difference, from a meal logged after the reading, also gives 1.
     */
    private int getElapsedCategory(long elapsedMillis) {
        long minutes = millisToMinutes(elapsedMillis);
        return minutes <= 90 ? 1 : 2;
    }

    /**
     * Maps the working entry's activity 2, 4 or 6 to 1, 3 or 5, the activity whose latest food or
     * BG entry computeAfterMealSlotFromHistory looks up. Any other activity yields 0.
     */
    private int mapActivityToCategory() {
        switch (mCurrentDMElogEntry.GetActivityTypeId()) {
            case 2:
                return 1;
            case 4:
                return 3;
            case 6:
                return 5;
            default:
                return 0;
        }
    }

    private int getBgUnitFlag() {
        return (AppSupportResource.GetBgUnitId() == 17) ? 1 : 0;
    }

    private void hideRecheckControls() {
        elogEntryView.GetElogBgAndCarbsView().HideRecheckMessageAndInfoIcon();
        elogEntryView.GetElogBgAndCarbsView().HideRecheckCheckBox();
    }

    /**
     * These are the same three activity ids that mapActivityToCategory, updateInsulinSummary and
     * OnUpdateCarbsElement remap; only they let updateAfterMealSlot show a slot.
     */
    private boolean isMealActivity() {
        return mCurrentDMElogEntry.GetActivityTypeId() == 6 ||
                mCurrentDMElogEntry.GetActivityTypeId() == 2 ||
                mCurrentDMElogEntry.GetActivityTypeId() == 4;
    }

    /**
     * Counts looked-up meters whose name does not contain "OneTouch" and whose Status is not 3; a
     * null or empty lookup list gives false. OnViewLoaded combines the result with
     * IsOTRMeterPaired to decide whether the sync control is shown.
     */
    private boolean hasBgMeterDevices() {
        IWDObjectList pairedDevices = mMobilePlatformFactory.CreateWDObjectList();
        IStringService stringService = mMobilePlatformFactory.CreateStringService();
        IWDObjectList bgMeterList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBGMeterListLookUpDAO().Read(null, false);
        if (bgMeterList != null) {
            if (bgMeterList.Count() > 0) {
                for (int i = 0; i < bgMeterList.Count(); i++) {
                    BGMeterLookUpDTO pair = (BGMeterLookUpDTO) bgMeterList.GetItem(i);
                    if (!stringService.IsContains(pair.Name, "OneTouch") && pair.Status != 3) {
                        pairedDevices.AddItem(pair);
                    }
                }
            }
        }
        boolean hasBgMeterDevices = (pairedDevices.Count() > 0);
        return hasBgMeterDevices;
    }

    /**
     * The model key is midnight UTC of the entry's local calendar day, built by copying year,
     * month and day into a UTC calendar. An entry at 23:30 local time at offset -300 therefore
     * keys its own local day, not the following UTC day. The end bound is that key plus 86,400,000
     * ms.
     */
    private void refreshLogBookModel() {
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(mCurrentDMElogEntry.GetObservationDateTime(), mCurrentDMElogEntry.GetTimeZoneId(), mCurrentDMElogEntry.GetTimeZoneOffsetInMinutes());
        ICalendarAdapter utcCalendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(null, "UTC", 0);
        utcCalendarAdapter.SetMonth(calendarAdapter.GetMonth());
        utcCalendarAdapter.SetDayOfMonth(calendarAdapter.GetDayOfMonth());
        utcCalendarAdapter.SetYear(calendarAdapter.GetYear());
        IDateTime startOfDay = utcCalendarAdapter.GetDateWithOutTime();
        IDateTime endOfDay = mMobilePlatformFactory.CreateDateTime(startOfDay.GetTimeInMilliseconds()+24*3600*1000);
        logBookModel = logBookModelCollection.GetLogBookModel(startOfDay);
        // A ready cached model is used at once. Otherwise the collection loads the day, and
        // OnChangesEnd runs OnUpdate when loading finishes.
        if (logBookModel != null && logBookModel.IsModelReady()) {
            OnUpdate();
        }
        else{
            logBookModelCollection.LoadLogBookModel(startOfDay, endOfDay);
        }
    }

    /**
     * Called for notification 20; it expects logBookModel to have been set by an earlier refresh.
     */
    private void invalidateLogBookModel() {
        logBookModel.Invalidate();
    }

    /**
     * Builds a new reading from typed text when the entry has none; empty text leaves the entry
     * untouched and returns true. With a non-zero code the text is parsed as a plain number,
     * otherwise it goes through AppSupportResource.GetBloodGlucose. An actual value of 0 means the
     * parsed value is used for both. On InvalidDataException it returns false, clearing the
     * reading and showing the error dialog only when displayErrorMsg is true.
     */
    private boolean createBloodGlucoseFromInput(String bloodGlucoseInput, double actualBloodGlucose, boolean displayErrorMsg, short bloodGlucoseCode) {
        BloodGlucose bloodGlucose;
        // Taken before parsing and stored as the reading's entry time.
        IDateTime entryDateTime = mMobilePlatformFactory.CreateDateTime();
        IStringService stringService = mMobilePlatformFactory.CreateStringService();
        PatientLookUpDTO patientLookUpDTO = queryEnricher.GetPatient();
        String patientId = stringService.GetStringValueOfLong(patientLookUpDTO.PatientId);
        if (this.stringService.GetStringLength(bloodGlucoseInput) > 0) {
            try {
                double bgValue;
                if(bloodGlucoseCode != 0){
                    bgValue = this.stringService.ParseDouble(bloodGlucoseInput);
                    if(actualBloodGlucose == 0){
                        actualBloodGlucose = bgValue;
                    }
                }
                else{
                    bgValue = AppSupportResource.GetBloodGlucose(bloodGlucoseInput);
                    if(actualBloodGlucose == 0){
                        actualBloodGlucose = bgValue;
                    }
                }
                // Stores the value last set by updateAfterMealSlot or a slot tap as the reading's
                // after-meal slot, together with the app's current unit and the entry's time, zone
                // and activity.
                bloodGlucose = new BloodGlucose(patientLookUpDTO.PatientId, mCurrentDMElogEntry.GetObservationDateTime(), patientId, 1, mCurrentDMElogEntry.GetTimeZoneOffsetInMinutes(), mCurrentDMElogEntry.GetTimeZoneId(), mCurrentDMElogEntry.GetActivityTypeId(), bgValue, AppSupportResource.GetBgUnitId(),afterMealTimeSlot);
                bloodGlucose.SetActualBloodGlucose(actualBloodGlucose);
                bloodGlucose.SetBgCode(bloodGlucoseCode);
                bloodGlucose.SetEntryDateTime(entryDateTime);
                bloodGlucose.SetEditEntry(mCurrentDMElogEntry.IsEditEntry());
            } catch (InvalidDataException ex) {
                if(displayErrorMsg){
                    mCurrentDMElogEntry.SetBloodGlucose(null);
                    OnInvalidBloodGlucoseInput();
                }
                return false;
            }
            // Each reading built from input gets a fresh random external id.
            bloodGlucose.SetExternalEntryId(mMobilePlatformFactory.GetUUIDGenerator().GetRandomUUID());
            mCurrentDMElogEntry.SetBloodGlucose(bloodGlucose);
        }

        return true;
    }

    /**
     * Shown only when feature 1065 is on and a short-acting insulin medicine is available. The
     * activity is remapped (2→1, 4→3, 6→5), and insulin items from list 0 of the model's type 3
     * are summed when their slot maps to it. For activity 2, slot-1 doses of 4 and 6 units show
     * "10"; a zero sum shows an empty field.
     */
    private void updateInsulinSummary() {
        if (AppSupportResource.isFeatureEnabled(1065) && queryEnricher.IsShortActingInsulinMedAvailable()) {
            int activityTypeId = mCurrentDMElogEntry.GetActivityTypeId();
            if (activityTypeId == 2) {
                activityTypeId = 1;
            } else if (activityTypeId == 4) {
                activityTypeId = 3;
            } else if (activityTypeId == 6) {
                activityTypeId = 5;
            }
            // Reset before summing, so a repeated refresh does not add to the previous total.
            insulinUnits = 0;
            InsulinEntryModel insulinEntryModel = (InsulinEntryModel) logBookModel.GetElogEntryTypeModel(3);
            if (insulinEntryModel != null) {
                IWDObjectList insulinEntries = insulinEntryModel.GetElogEntryItemList(0);
                for (int i = 0; i < insulinEntries.Count(); i++) {
                    LogBookItem insulinEntry = (LogBookItem) insulinEntries.GetItem(i);
                    int mappedActivityType = mapMedSlotToActivity(insulinEntry.taggedMedAdministration.GetMedAdminSlot());
                    if (mappedActivityType == activityTypeId) {
                        insulinUnits += insulinEntry.taggedMedAdministration.GetValue();
                    }
                }
            }
            if (insulinUnits > 0) {
                elogEntryView.ShowInsulinView(stringService.GetStringValueOfInt(insulinUnits));
            } else {
                elogEntryView.ShowInsulinView("");
            }
        } else {
            elogEntryView.HideInsulinView();
        }
    }

    /**
     * Builds a context dictionary holding the rule numbers 1, 16 and 13 under "Rules_List" and the
     * working entry under "Elog_Data". It posts that dictionary as notification 334 through the
     * locator's notification center.
     */
    private void logBookModelCollectionNotify(){
        IMobilePlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IStringWDObjectDictionary ctxObject = mobilePlatformFactory.CreateStringWDObjectDictionary();
        IIntList ruleNoList = mobilePlatformFactory.CreateIntList();
        ruleNoList.AddItem(1);
        ruleNoList.AddItem(16);
        ruleNoList.AddItem(13);

        ctxObject.AddItem("Rules_List", ruleNoList);
        ctxObject.AddItem("Elog_Data", mCurrentDMElogEntry);
        mobilePlatformFactory.GetNotificationCenter().PostNotification(334, ctxObject);
    }

    /**
     * Configures after meal time slot for the current entry.
     * The slot only applies to DIP users with a meal activity; otherwise it is hidden.
     * Edit entries keep the persisted slot unless the time or the activity was edited;
     * a changed activity resets the slot to 1. New entries, and edited entries whose
     * feedback is still pending, derive the slot from the day's history.
     */
    private void updateAfterMealSlot() {
        // Cleared first, so a previous meal activity does not leave the control visible after the
        // checks below return early.
        afterMealApplicable = false;

        if (!isDipDisease) {
            afterMealTimeSlot = 0;
            applyAfterMealSlotView();
            return;
        }

        if (!isMealActivity()) {
            afterMealTimeSlot = 0;
            applyAfterMealSlotView();
            return;
        }

        afterMealApplicable = true;

        if (mCurrentDMElogEntry.IsEditEntry()) {
            if (timeEditLocked || activityEdited) {
                // A changed activity resets the stored slot to 1. If the reading still owes
                // feedback, the shown slot is worked out from the day's history instead.
                if (originalElogEntry.GetActivityTypeId() != mCurrentDMElogEntry.GetActivityTypeId()) {
                    mCurrentDMElogEntry.GetBloodGlucose().SetAfterMealTimeSlot(1);
                    if (isFeedbackPending(mCurrentDMElogEntry)) {
                        afterMealTimeSlot = computeAfterMealSlotFromHistory();
                        applyAfterMealSlotView();
                        return;
                    } else {
                        afterMealTimeSlot = 1;
                        applyAfterMealSlotView();
                        return;
                    }
                } else {
                    // With the same activity as the original, the original's persisted slot is
                    // copied back, undoing any slot tap since the edit began. It is then shown,
                    // unless pending feedback calls for the history value.
                    mCurrentDMElogEntry.GetBloodGlucose().SetAfterMealTimeSlot(originalElogEntry.GetBloodGlucose().GetAfterMealTimeSlot());
                    if (isFeedbackPending(mCurrentDMElogEntry)) {
                        afterMealTimeSlot = computeAfterMealSlotFromHistory();
                        applyAfterMealSlotView();
                        return;
                    } else {
                        afterMealTimeSlot = mCurrentDMElogEntry.GetBloodGlucose().GetAfterMealTimeSlot();
                        applyAfterMealSlotView();
                        return;
                    }
                }
            }
            else {
				// Neither the time nor the activity was edited, so the slot stored with the
				// reading is shown unchanged.
				afterMealTimeSlot = mCurrentDMElogEntry.GetBloodGlucose().GetAfterMealTimeSlot();
                applyAfterMealSlotView();
                return;
            }
        }

        // Only new entries reach this point, and their slot always comes from the day's history.
        afterMealTimeSlot = computeAfterMealSlotFromHistory();
        applyAfterMealSlotView();
    }

    /**
     * Slot 1 selects option 0 and slot 2 selects option 1; any other value leaves the selection
     * unchanged. When the control is hidden, the slot (0 on that path) is written to the reading,
     * so a stale value is not saved.
     */
    private void applyAfterMealSlotView() {
        if (afterMealApplicable) {
            elogEntryView.ShowAfterMealTimeSlotView();
            if (afterMealTimeSlot == 1) {
                elogEntryView.SetAfterMealTimeHourSelected(0);
            } else if (afterMealTimeSlot == 2) {
                elogEntryView.SetAfterMealTimeHourSelected(1);
            }
        } else {
            elogEntryView.HideAfterMealTimeSlotView();
            if (mCurrentDMElogEntry.GetBloodGlucose() != null) {
                mCurrentDMElogEntry.GetBloodGlucose().SetAfterMealTimeSlot(afterMealTimeSlot);
            }
        }
    }

    /**
     * Fills the recheck template by replacing $BG with the parent's formatted value, $unit with
     * the unit label and $time with the parent's local time. The label comes from the working
     * reading's unit id, 1 or 17; any other id leaves it null. The check box is offered only when
     * the working reading's retest type is 2.
     */
    private void showRecheckMessage() {
        String parentBgValue = AppSupportResource.GetBloodGlucose(parentElogEntry.GetBloodGlucose().GetBloodGlucose(), parentElogEntry.GetBloodGlucose().GetBgCode());
        String parentBgTime = formatDataType.FormatDateTime(parentElogEntry.GetObservationDateTime(), AppSupportResource.GetLocalizedDateTimeFormat("h:mm a"), parentElogEntry.GetTimeZoneId(), parentElogEntry.GetTimeZoneOffsetInMinutes());

        PatientLookUpDTO patientLookUpDTO = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
        // " Uhr" is appended when the device uses a 24-hour clock and the patient's CountryId is
        // 38.
        boolean displayDeUhr = (mMobilePlatformFactory.IsDeviceTimeFormatIs24Hours()) && (patientLookUpDTO != null && patientLookUpDTO.CountryId == 38);
        if (displayDeUhr) {
            parentBgTime += " Uhr";
        }

        String bgUom = null;
        if (mCurrentDMElogEntry.GetBloodGlucose().GetBGUnitId() == 1) {
            bgUom = GetString("BG_UNIT_MG_PER_DL");
        } else if (mCurrentDMElogEntry.GetBloodGlucose().GetBGUnitId() == 17) {
            bgUom = GetString("BG_UNIT_MMOL_PER_L");
        }

        String recheckMsg = GetString("ElogEntryView_RECHECK_BG_MESSAGE");
        String recheckMsgwithBg = stringService.ReplaceAll(recheckMsg, "$BG", parentBgValue);
        String recheckMsgwithUOm = stringService.ReplaceAll(recheckMsgwithBg, "$unit", bgUom);
        String finalString = stringService.ReplaceAll(recheckMsgwithUOm, "$time", parentBgTime);

        elogEntryView.GetElogBgAndCarbsView().ShowRecheckMessageAndInfoIcon(finalString);

        if (mCurrentDMElogEntry.GetBloodGlucose().GetBgRetestType() == 2) {
            elogEntryView.GetElogBgAndCarbsView().ShowRecheckCheckBox();
        }
    }

    /**
     * One OK option with text alignment 2; OnSyncWithMeterButtonClick shows this dialog instead of
     * starting a meter sync while another sync flow runs.
     */
    private void showSyncInProgressDialog() {
        String alertMessage = GetString("background_sync_going_on_wait_text");
        IStringList optionList = mMobilePlatformFactory.CreateStringList();
        optionList.AddItem(GetString("global_label_OK"));
        IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(null, alertMessage, optionList);
        dialogAttributes.setTextAlignment(2);
        elogEntryView.ShowSyncGoingOnDialog(dialogAttributes);

    }

    /**
     * Shows the entry's date and time in its own zone, and enables the next-day arrow unless the
     * shown date is today.
     */
    private void updateDateTimeDisplay() {
        LanguageLookUpDTO languageLookUp = LanguageSelectionController.getCurrentLanguage();
        String formattedDate;
        String currentDate;
        // For Spanish in the US, the date uses "EEE, d 'de' MMM", its first letter is upper-cased,
        // and a dot right before the first comma is dropped. For example, "lun., 3 de feb."
        // becomes "Lun, 3 de feb.".
        if (stringService.IsEqual(languageLookUp.LanguageCode, "es") && stringService.IsEqual(AppSupportResource.GetCountryCode(), "US")) {
            formattedDate = formatDataType.FormatDateTime(mCurrentDMElogEntry.GetObservationDateTime(), "EEE, d 'de' MMM", mCurrentDMElogEntry.GetTimeZoneId(), mCurrentDMElogEntry.GetTimeZoneOffsetInMinutes());
            char first_character = stringService.GetCharAt(formattedDate, 0);
            String first_part_upper_case = stringService.GetUpperCaseOfString("" + first_character);
            String second_part = stringService.SubString(formattedDate, 1, stringService.GetStringLength(formattedDate));
            currentDate = first_part_upper_case + second_part;
            int indexComma = stringService.IndexOf(currentDate, ",");
            String dotOrNot = stringService.GetCharAt(currentDate, indexComma - 1) + "";
            if (stringService.IsEqual(".", dotOrNot)) {
                String first = stringService.SubString(currentDate, 0, indexComma - 1);
                String last = stringService.SubString(currentDate, indexComma, stringService.GetStringLength(currentDate));
                currentDate = first + last;
            }
        } else {
            formattedDate = formatDataType.FormatDateTime(mCurrentDMElogEntry.GetObservationDateTime(), GetString("NEW_ENTRY_SCREENS_DATE_FORMAT"), mCurrentDMElogEntry.GetTimeZoneId(), mCurrentDMElogEntry.GetTimeZoneOffsetInMinutes());
            currentDate = formattedDate;
        }
        elogEntryView.SetDateValue(currentDate);
        String timeValueText = formatDataType.FormatDateTime(mCurrentDMElogEntry.GetObservationDateTime(), AppSupportResource.GetLocalizedDateTimeFormat("h:mm a"), mCurrentDMElogEntry.GetTimeZoneId(), mCurrentDMElogEntry.GetTimeZoneOffsetInMinutes());
        // Here the suffix depends on the app's country code "DE", while the recheck texts use the
        // patient's CountryId.
        if (stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE") && mMobilePlatformFactory.IsDeviceTimeFormatIs24Hours()) {
            elogEntryView.SetTimeValue(timeValueText + " Uhr");
        } else {
            elogEntryView.SetTimeValue(timeValueText);
        }
        // Stored without the suffix for the time info message.
        timeLabel = timeValueText;
        String todayTime = "";
        if (stringService.IsEqual(languageLookUp.LanguageCode, "es") && stringService.IsEqual(AppSupportResource.GetCountryCode(), "US")) {
            todayTime = formatDataType.FormatDateTime(mMobilePlatformFactory.CreateDateTime(), "EEE, d 'de' MMM", mCurrentDMElogEntry.GetTimeZoneId(), mCurrentDMElogEntry.GetTimeZoneOffsetInMinutes());
        } else {
            todayTime = formatDataType.FormatDateTime(mMobilePlatformFactory.CreateDateTime(), "MMM d, EEE", mCurrentDMElogEntry.GetTimeZoneId(), mCurrentDMElogEntry.GetTimeZoneOffsetInMinutes());
        }
        // Today is formatted in the entry's zone and compared, ignoring case, with the
        // un-capitalised formattedDate. In the Spanish case both sides use the same pattern. In
        // the other case they match only when the NEW_ENTRY_SCREENS_DATE_FORMAT resource yields
        // the same text as "MMM d, EEE".
        int compareText = stringService.CompareToIgnoreCase(todayTime, formattedDate);
        if (compareText == 0) {
            elogEntryView.DisableDateRightArrow();
        } else {
            elogEntryView.EnableDateRightArrow();
        }
    }

    /**
     * Id 0 shows the LBL_SELECT_ACTIVITY placeholder, and any other id shows the DAO's label; the
     * label is cached for the info messages.
     */
    private void updateActivityTypeLabel(int activityTypeId) {
        String label = GetString("LBL_SELECT_ACTIVITY");
        if (activityTypeId != 0) {
            label = activityTypeDAO.GetActivityTypeLabel(activityTypeId);
        }

        activityTypeLabel = label;

        elogEntryView.SetActivityTypeValue(label);
    }

    /**
     * The service receives the working entry and the CGM flag. If a parent is found, the recheck
     * message is shown; if none is found, the recheck message, icon and check box are hidden.
     */
    private void loadParentElogEntry() {
        PatientLookUpDTO patientLookUpDTO = queryEnricher.GetPatient();
        boolean isCGMConnected = (patientLookUpDTO.IsCGMConnected == 1) ? true : false;
        parentElogEntry = DiabetesElogEntryService.GetParentElogAndUpdateCurrentElogEntry(mCurrentDMElogEntry, isCGMConnected);

        if (parentElogEntry != null) {
            showRecheckMessage();
        } else {
            hideRecheckControls();
        }
    }

    /**
     * Validates the decimal places of the blood glucose input against the current unit.
     */
    private boolean validateBloodGlucoseInput(String input) {
        int decimalIndex = stringService.IndexOf(input, ".");
        if (decimalIndex >= 0) {
            String decimalPart = stringService.SubString(input, decimalIndex, stringService.GetStringLength(input) - 1);
            int decimalLength = stringService.GetStringLength(decimalPart);
            if (decimalLength == 0 || decimalLength > getBgUnitFlag()) {
                ShowValidationMessage(DiabetesElogEntryService.GetBgValidationErrorMessage(GetString("MSG_ERROR_VALID_BG"), AppSupportResource.GetBgUnitId()));
                return false;
            }
        }
        return true;
    }

    /**
     * Clamps readings of some meter types to the 20 - 600 range.
     */
    private double clampBloodGlucoseValue(BloodGlucose bloodGlucose) {
        double bgValue = bloodGlucose.GetBloodGlucose();
        int meterType = bloodGlucose.GetMeterType();
        if (meterType == 4 || meterType == 6 ||
            meterType == 7) {
            // A meter type 4 reading of 650 shows as 600, and one of 15 shows as 20. Both bounds
            // are inclusive, and other meter types are shown as stored.
            if (bgValue >= 600) {
                bgValue = 600;
            } else if (bgValue <= 20) {
                bgValue = 20;
            }
        }
        return bgValue;
    }

    /**
     * Derives the after meal slot from the latest food or BG entry of the day
     * for the related activity; defaults to 1.
     */
    private int computeAfterMealSlotFromHistory() {
        // The day here starts at midnight in the entry's own zone, unlike the UTC key used for the
        // log book model; the range ends 86,400,000 ms later.
        IDateTime startOfDay = mMobilePlatformFactory.CreateCalendarAdapter(mCurrentDMElogEntry.GetObservationDateTime(), mCurrentDMElogEntry.GetTimeZoneId(), mCurrentDMElogEntry.GetTimeZoneOffsetInMinutes()).GetDateWithOutTime();
        IDateTime endOfDay = mMobilePlatformFactory.CreateDateTime(startOfDay.GetTimeInMilliseconds() + 24 * 3600 * 1000);
        int previousMealActivity = mapActivityToCategory();
        ElogFoodItemDTO foodEntry = queryEnricher.GetLatestFoodEntryForActivityTypeIdQueryDTO(startOfDay,
                endOfDay, previousMealActivity);
        BgEntryDTO bgEntry = queryEnricher.GetLatestBloodGlucoseEntryForActivityTypeId(startOfDay,
                endOfDay, previousMealActivity);
        // A food entry takes precedence over a BG entry. A meal logged 75 minutes before the
        // reading gives slot 1; one logged 120 minutes before gives slot 2.
        if (foodEntry != null) {
            long diff = mCurrentDMElogEntry.GetObservationDateTime().GetTimeInMilliseconds() - foodEntry.ObservationDateTime.UnixTimeStampInMillis;
            return getElapsedCategory(diff);
        }
        if (bgEntry != null) {
            long diff = mCurrentDMElogEntry.GetObservationDateTime().GetTimeInMilliseconds() - bgEntry.ObservationDateTime.UnixTimeStampInMillis;
            return getElapsedCategory(diff);
        }
        return 1;
    }

    /**
     * Feedback is pending when the BloodGlucoseFeedback rules, given the CGM and premix flags, say
     * it applies and the reading has not shown it yet. A missing domain object counts as not
     * pending.
     */
    private boolean isFeedbackPending(DiabetesElogEntry diabetesElogEntry) {
        boolean isFeedbackPending = false;
        PatientLookUpDTO patientLookUpDTO = queryEnricher.GetPatient();
        boolean isCGMConnected = (patientLookUpDTO.IsCGMConnected == 1) ? true : false;
        boolean isPremixInsulinAddedAndTypeOneUser = AppSupportResource.IsPremixInsulinAddedAndTypeOneUser();
        BloodGlucoseFeedback bloodGlucoseFeedback = new BloodGlucoseFeedback(diabetesElogEntry.GetBloodGlucose(),isCGMConnected,isPremixInsulinAddedAndTypeOneUser);
        try{
            if (bloodGlucoseFeedback.IsFeedbackApplicable() && !diabetesElogEntry.GetBloodGlucose().IsFeedbackShown()) {
                isFeedbackPending = true;
            }
        }
        catch (DomainObjectNotFoundException ex){
            isFeedbackPending = false;
        }
        return isFeedbackPending;
    }

    /**
     * True when the entry holds a reading, any note, or typed free text that has not yet been
     * written as a note.
     */
    private boolean hasUnsavedChanges() {
        return IsBloodGlucoseEntry() || mCurrentDMElogEntry.GetNotesList().Count() > 0 || !stringService.IsNullOrEmpty(notesController.freeTextDescription);
    }

    /**
     * Writes the typed note and hands the feedback controller the current and original entries and
     * the message visitor. For a hypo or hyper reading it starts the feedback flow and keeps the
     * view; otherwise it raises the save event and closes the view.
     */
    public void CallFeedBack(boolean isHypo, boolean isHyper) {
        notesController.SetFreeTextNote();
        FeedBackVisitorController feedBackVisitorController = elogEntryView.GetFeedBackVisitorController();
        feedBackVisitorController.SetCurrentElogEntry(mCurrentDMElogEntry);
        feedBackVisitorController.SetOriginalElogEntry(originalElogEntry);
        feedBackVisitorController.SetFeedBackMessageVisitor(elogEntryView.GetFeedBackMessageVisitor());
        if(isHypo || isHyper){
            feedBackVisitorController.CallFeedbackFlow();
        }
        else{
            feedBackVisitorController.OnSaveEntryEvent(null);
            if(elogEntryView != null){
                elogEntryView.RemoveElogView();
            }
        }
    }

    /**
     * Maximum characters for the BG field: 3 for unit id 1 and 4 for any other unit.
     */
    public int GetBGInputLength() {
        return AppSupportResource.GetBgUnitId() == 1 ? 3 : 4;

    }

    /**
     * Keyboard type paired with GetBGInputLength: 1 for unit id 1, 2 for any other unit.
     */
    public int GetBGInputType() {
        return AppSupportResource.GetBgUnitId() == 1 ? 1 : 2;
    }

    /**
     * A reading marked with code 2 or 1 yields 600 or 20 whatever the text says; otherwise the
     * text is converted through AppSupportResource.
     */
    public double GetBgDoubleValueSet(String str){
        if (mCurrentDMElogEntry.GetBloodGlucose() != null) {
            if (mCurrentDMElogEntry.GetBloodGlucose().GetBgCode() == 2) {
                double bgValue = 600;
                return bgValue;
            } else if (mCurrentDMElogEntry.GetBloodGlucose().GetBgCode() == 1) {
                return 20;
            }
        }
        return AppSupportResource.GetBloodGlucose(str);
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    public boolean IsBloodGlucoseEntry() {
        return mCurrentDMElogEntry.GetBloodGlucose() != null;
    }

    /**
     * Always reports not ready.
     */
    @Override
    public boolean IsModelReady() {
        return false;
    }

    public boolean IsRecheckEntry() {
        BloodGlucose bloodGlucose = mCurrentDMElogEntry.GetBloodGlucose();
        return bloodGlucose != null && bloodGlucose.IsRetest();
    }

    /**
     * Earliest selectable time: the birth date value shifted by the user zone's current offset,
     * converted as a long at 60,000 ms per minute. An offset of 60 adds 3,600,000 ms.
     */
    public long LoadDateTimeLowerBoundInMillies() {
        PatientLookUpDTO patientLookUp = queryEnricher.GetPatient();
        int dateOfBirthTimeZone = timeZoneProvider.GetTimeZoneOffsetInMinutesForUserTimeZone(mMobilePlatformFactory.CreateDateTime());
        return patientLookUp.DateOfBirth + dateOfBirthTimeZone * 60000L;
    }

    /**
     * The picker cannot go past the current time; OnDateTimeSetButtonClick clamps again if a later
     * time still arrives.
     */
    public long LoadMaxAllowedDateTimeForPicker() {
        IDateTime now =mMobilePlatformFactory.CreateDateTime();
        return now.GetTimeInMilliseconds();
    }

    public void OnActivityUpdatedInfoIconClicked() {
        // $ACTIVITY_TYPE is replaced with the label cached by updateActivityTypeLabel.
        String infoMsg = stringService.ReplaceAll(GetString("ElogEntryView_ALERT_MESSAGE_FOR_ACTIVITY"), "$ACTIVITY_TYPE", activityTypeLabel);
        elogEntryView.ShowActivityUpdatedInfoMessage(infoMsg);
    }

    @Override
    public void OnAddListModelObject(IWDObject object) {

    }

    /**
     * Option 0 means slot 1, and any other option means slot 2. The choice is written to the
     * reading if one exists, and the BG colour is refreshed.
     */
    public void OnAfterMealTimeSlotClicked(int selectedIndex) {
        if (selectedIndex == 0) {
            afterMealTimeSlot = 1;
        } else {
            afterMealTimeSlot = 2;
        }
        elogEntryView.SetAfterMealTimeHourSelected(selectedIndex);
        if (mCurrentDMElogEntry.GetBloodGlucose() != null) {
            mCurrentDMElogEntry.GetBloodGlucose().SetAfterMealTimeSlot(afterMealTimeSlot);
        }
        bgAndCarbsView.UpdateBGColourOnActivityChange();
    }

    /**
     * A reading set by the high or low button is cleared here: the field is emptied, the edit is
     * re-run with code 0, and false is returned. For a typed reading, or with no reading, it
     * changes nothing and returns true.
     */
    public boolean OnBgValueDelete(){
        if (mCurrentDMElogEntry.GetBloodGlucose() != null && mCurrentDMElogEntry.GetBloodGlucose().GetBgCode() != 0) {
            String bloodglucose = "";
            bgAndCarbsView.SetBloodGlucose(bloodglucose);
            OnBloodGlucoseEditCompleted(bloodglucose ,false ,(short)0);
            return false;
        }else{
            return true;
        }
    }

    /**
     * Applies the field text to the working entry. Codes 2 and 1 replace the text with "600" or
     * "20" and record 601 or 19 as the actual value. An existing reading is rebuilt only if its
     * value or code changed, and a value of 0 removes it; with no reading, one is created from the
     * text. Afterwards the parent entry is looked up again for the recheck UI.
     */
    public boolean OnBloodGlucoseEditCompleted(String bloodGlucoseInput, boolean displayErrorMsg, short bgCode) {
        double actualBloodGlucose = 0;
        if(bgCode == 2){
            bloodGlucoseInput = "600";
            actualBloodGlucose = 601;
        }
        else if(bgCode == 1){
            bloodGlucoseInput = "20";
            actualBloodGlucose = 19;
        }

        //Toggling save Button visibility
        elogEntryView.EnableAndDisableSaveButton((stringService.GetStringLength(bloodGlucoseInput) > 0) || elogEntryView.IsNotesSelected());

        try {
            BloodGlucose temp = mCurrentDMElogEntry.GetBloodGlucose();
            if (temp != null) {
                AnalyticsUtil.logAllBGEditEntry();
                double oldBgValue = mCurrentDMElogEntry.GetBloodGlucose().GetBloodGlucose();
                short oldBgCode = mCurrentDMElogEntry.GetBloodGlucose().GetBgCode();
                double currentBgValue;
                // Coded values are parsed as plain numbers and manual readings (meter type 0) are
                // converted from the text. For meter readings the field text is ignored and the
                // stored value is kept.
                if (bgCode !=0) {
                    currentBgValue = stringService.ParseDouble(bloodGlucoseInput);
                } else if (temp.GetMeterType() == 0) {
                    currentBgValue = AppSupportResource.GetBloodGlucose(bloodGlucoseInput);
                } else {
                    currentBgValue = oldBgValue;
                }
                if(actualBloodGlucose == 0){
                    actualBloodGlucose = currentBgValue;
                }
                if (currentBgValue == 0) {
                    mCurrentDMElogEntry.SetBloodGlucose(null);
                } else if (oldBgValue != currentBgValue || bgCode != oldBgCode) {
                    int currentBgUnitId = AppSupportResource.GetBgUnitId();
                    // The rebuilt reading has id 0 but keeps the entry id, the parent entry id
                    // and, when set, the external id. It uses the app's current unit and takes now
                    // as its entry time.
                    BloodGlucose newBloodGlucose = new BloodGlucose(0l, temp.GetObservationDateTime(), temp.GetCreatedBy(), 1, temp.GetTimeZoneOffsetInMinutes(), temp.GetTimeZoneId(), temp.GetActivityTypeId(), currentBgValue, currentBgUnitId, afterMealTimeSlot);
                    newBloodGlucose.SetActualBloodGlucose(actualBloodGlucose);
                    newBloodGlucose.SetBgCode(bgCode);
                    newBloodGlucose.SetEntryId(mCurrentDMElogEntry.GetEntryId());
                    newBloodGlucose.SetExternalEntryId(temp.GetExternalEntryId() == null ? mMobilePlatformFactory.GetUUIDGenerator().GetRandomUUID() : temp.GetExternalEntryId());
                    newBloodGlucose.SetParentEntryId(temp.GetParentEntryId());
                    IDateTime entryDateTime = mMobilePlatformFactory.CreateDateTime();
                    newBloodGlucose.SetEntryDateTime(entryDateTime);
                    newBloodGlucose.SetEditEntry(mCurrentDMElogEntry.IsEditEntry());
                    mCurrentDMElogEntry.SetBloodGlucose(newBloodGlucose);
                }
            } else {
                AnalyticsUtil.logAllBGAddValue();
                if (!createBloodGlucoseFromInput(bloodGlucoseInput, actualBloodGlucose, displayErrorMsg, bgCode)) {
                    return false;
                }
            }
            loadParentElogEntry();
        } catch (InvalidDataException ex) {
            if(displayErrorMsg){
                mCurrentDMElogEntry.SetBloodGlucose(null);
                OnInvalidBloodGlucoseInput();
            }
            return false;
        }
        return true;
    }

    /**
     * The typed note is written first so the comparison sees it. A non-empty entry that differs
     * from the original goes through OnCancelDialogNoButtonClick; otherwise the cancel is logged
     * as an add or an edit and the view closes.
     */
    public void OnCancelButtonClick() {
        notesController.SetFreeTextNote();
        if (!DiabetesElogEntryService.IsDMElogEntryEmpty(mCurrentDMElogEntry) && !mCurrentDMElogEntry.CompareEntity(originalElogEntry)) {
            OnCancelDialogNoButtonClick();
        }
        else {
            if (mCurrentDMElogEntry.IsEditEntry()) {
                AnalyticsUtil.logAllBGEditEntryCancel();
            } else {
                AnalyticsUtil.logAllBGAddValueCancel();
            }
            elogEntryView.RemoveElogView();
        }
    }

    /**
     * With no original, any stored copy of this new entry is deleted through RemoveEntry before
     * the view closes.
     */
    public void OnCancelDialogNoButtonClick() {
        if (originalElogEntry == null) {
            RemoveEntry();
        }
        elogEntryView.RemoveElogView();
    }

    /**
     * Opens the food diary on the entry chosen by the last OnUpdateCarbsElement.
     */
    public void OnCarbElementClick() {
        elogEntryView.NavigateToFoodDiaryView(mCarbDMElogEntry);
    }

    @Override
    public void OnChangesBegin() {

    }

    /**
     * Called when the collection finishes loading. If no model was assigned yet, it is fetched by
     * midnight UTC of the entry's local date, the same key refreshLogBookModel builds. That key is
     * obtained by formatting the date as "MM/dd/yyyy" in the entry's zone and parsing it back as
     * UTC.
     */
    @Override
    public void OnChangesEnd() {
        if (logBookModel == null) {
            IDateTime startDateTime = mCurrentDMElogEntry.GetObservationDateTime();
            int offSet = mCurrentDMElogEntry.GetTimeZoneOffsetInMinutes();
            String tz = mCurrentDMElogEntry.GetTimeZoneId();
            String dateTimeString = formatDataType.FormatDateTime(startDateTime, "MM/dd/yyyy", tz, offSet);
            IDateTime date = formatDataType.FormatStringToDateTime(dateTimeString, "MM/dd/yyyy", "UTC", 0);
            logBookModel = logBookModelCollection.GetLogBookModel(date);
        }
        OnUpdate();
    }

    public void OnConnectBPMonitorDialogConnectButtonClick() {
        AnalyticsUtil.logAllBGMPairConnect();    // logging Connect Button Clicked during BG Add/Edit Entry.
        elogEntryView.NavigateToBGMeterListView(1);
    }

    public void OnConnectBPMonitorDialogSkipButtonClick() {
        AnalyticsUtil.logAllBGMPairSkip();     // logging Skip Button Clicked during BG Add/Edit Entry.
        elogEntryView.HideConnectBGMeterDialog();
    }

    /**
     * Registers for notifications 20 and 215, which OnDestroy unregisters. It also acquires the
     * services, DAO, reading type list and cache collection that the other methods use, and fixes
     * isDipDisease for the presenter's lifetime.
     */
    @Override
    public void OnCreate() {
        super.OnCreate();
        notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        notificationCenter.RegisterNotificationListener(20, this);
        notificationCenter.RegisterNotificationListener(215, this);

        stringService = mMobilePlatformFactory.CreateStringService();
        queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        activityTypeDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getActivityTypeDAO();
        timeZoneProvider = mMobilePlatformFactory.GetTimeZoneProvider();
        formatDataType = mMobilePlatformFactory.CreateFormatDataType();
        readingTypeList = new NonMedEntryReadingTypeList();
        logBookModelCollection = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getElogCache().GetLogBookModelCollection();
        logBookModelCollection.AddListModelChangeListener(this);
        dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        flagManagerLookUp = dataAccessObjectFactory.getFlagManagerLookUpDAO().Read(null, false);
        isDipDisease = AppSupportResource.IsDiseaseDIPOrCombination();
    }

    /**
     * Re-renders the date and time from the entry, which a cancelled picker leaves unchanged.
     */
    public void OnDateTimePickerCancelButtonClick() {
        updateDateTimeDisplay();
    }

    /**
     * Applies a new observation time, clamping a future time to now; it returns false when it
     * clamped. If only the time was edited, the activity is then re-derived from the new time of
     * day.
     */
    public boolean OnDateTimeSetButtonClick(IDateTime dateTime) {
        IDateTime currentDateTime = mMobilePlatformFactory.CreateDateTime();
        boolean isCurrentDateTime = true;
        if (dateTime.GetTimeInMilliseconds() > currentDateTime.GetTimeInMilliseconds()) {
            isCurrentDateTime = false;
            dateTime = currentDateTime;
        }

        // The entry's zone information is refreshed from the new time before anything is formatted
        // from it.
        mCurrentDMElogEntry.SetObservationDateTime(dateTime);
        DiabetesElogEntryService.updateTimeZoneInfoForElog(mCurrentDMElogEntry);

        // A time change drops the reading's retest link. The source type is then set to 1 and
        // feedback marked unshown, before the parent lookup runs again.
        if (IsBloodGlucoseEntry()) {
            mCurrentDMElogEntry.GetBloodGlucose().SetBgRetest(null);
        }
        updateDateTimeDisplay();

        if (mCurrentDMElogEntry.GetBloodGlucose() != null) {
            mCurrentDMElogEntry.GetBloodGlucose().SetSourceType(1);
            mCurrentDMElogEntry.GetBloodGlucose().SetFeedbackShown(false);
        }
        loadParentElogEntry();
        elogEntryView.HideActivityUpdatedInfoMessage();
        elogEntryView.HideActivityUpdatedInfoIcon();
        if (timeEdited && !activityEdited) {
            boolean typeChanged = syncActivityTypeFromTime();
            updateActivityTypeLabel(mCurrentDMElogEntry.GetActivityTypeId());
            elogEntryView.SetActivityTypeSelectedIndex(readingTypeList.GetReadingTypeIndex(mCurrentDMElogEntry.GetActivityTypeId()));
            if (typeChanged) {
                FlagManagerLookUpDTO flagManager = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);
                // The first activity change caused by a time edit opens the full message and sets
                // the flag; later ones only show the icon.
                if (!flagManager.GetBoolean("Flag_IS_NEW_ENTRY_ACTIVITY_INFO_SHOWN_FIRST_TIME", false)) {
                    flagManager.PutBoolean("Flag_IS_NEW_ENTRY_ACTIVITY_INFO_SHOWN_FIRST_TIME", true);
                    OnActivityUpdatedInfoIconClicked();

                } else {
                    elogEntryView.ShowActivityUpdatedInfoIcon();
                }
                // On this path the log book model is reloaded only when the activity changed; with
                // the same activity, only the after-meal slot is recomputed.
                refreshLogBookModel();
                updateAfterMealSlot();
                return isCurrentDateTime;
            }
            updateAfterMealSlot();
            return isCurrentDateTime;
        }
        // Reached when the activity is not derived from the time. The model for the possibly new
        // day is loaded, and the slot is recomputed.
        refreshLogBookModel();
        updateAfterMealSlot();
        return isCurrentDateTime;
    }

    /**
     * Listeners are removed before the fields are nulled, and super.OnDestroy runs last.
     */
    @Override
    public void OnDestroy() {

        notificationCenter.UnRegisterNotificationListener(20, this);
        notificationCenter.UnRegisterNotificationListener(215, this);
        logBookModelCollection.RemoveListModelChangeListener(this);
        logBookModel = null;
        logBookModelCollection = null;
        elogEntryView = null;
        bgAndCarbsView = null;
        mCurrentDMElogEntry = null;
        originalElogEntry = null;
        mCarbDMElogEntry = null;
        activityTypeDAO = null;
        stringService = null;
        readingTypeList = null;
        timeZoneProvider = null;
        formatDataType = null;
        parentElogEntry = null;
        notesController = null;
        super.OnDestroy();
    }

    /**
     * Only dialog 102 answered with result 0 saves; other codes and results are ignored.
     */
    public void OnDialogButtonClick(int dialogRequestCode, int resultCode) {
        if (dialogRequestCode == BG_DIALOG_REQUEST_CODE) {
            if (resultCode == 0) {
                saveBloodGlucoseEntry();
            }

        }
    }

    /**
     * Opens picker mode 1 for the date, bounded from the birth date to now.
     */
    public void OnEditDateClick() {
        elogEntryView.ShowDateTimePicker(1, mCurrentDMElogEntry.GetObservationDateTime(), null, 0, LoadDateTimeLowerBoundInMillies(), LoadMaxAllowedDateTimeForPicker());
    }

    /**
     * The flags are set when the picker opens, so the activity stops moving the time even if the
     * picker is then cancelled.
     */
    public void OnEditTimeClick() {
        // log to identify the user interacting with the edit time.
        RemoteLogger.i(TAG, "User clicked for edit time");
        timeEdited = true;
        timeEditLocked = true;
        elogEntryView.HideTimeUpdatedInfoIcon();
        elogEntryView.HideTimeUpdatedInfoMessage();
        elogEntryView.ShowDateTimePicker(2, mCurrentDMElogEntry.GetObservationDateTime(), null, 0, LoadDateTimeLowerBoundInMillies(), LoadMaxAllowedDateTimeForPicker());
    }

    /**
     * Sets the high marker: the edit runs with code 2 and no error dialog, and the field shows 600
     * formatted for code 2.
     */
    public void OnHighBgButtonTapped(){
        String bgValue = "600";
        OnBloodGlucoseEditCompleted(bgValue, false, (short)2);
        double bgVal = 600;
        short code = 2;
        bgAndCarbsView.SetBloodGlucose(AppSupportResource.GetBloodGlucose(bgVal, code));
    }

    /**
     * With no insulin summed for this activity, it opens insulin entry and passes this presenter
     * along; otherwise it shows the meds view.
     */
    public void OnInsulinElementClick() {
        if (insulinUnits == 0) {
            navigationBar.NavigateToInsulinEntryView(0, this, null);
        } else {
            OnMedElementClick();
        }

    }

    /**
     * Logs the error, resets the BG field, and shows a type-2 dialog with the unit-specific
     * validation message and a single OK option.
     */
    public void OnInvalidBloodGlucoseInput() {
        AnalyticsUtil.logbook_All_BG_BGerror();
        bgAndCarbsView.ResetBloodGlucoseItem();
        String alertMessage = DiabetesElogEntryService.GetBgValidationErrorMessage(GetString("MSG_ERROR_VALID_BG"), AppSupportResource.GetBgUnitId());
        IStringList optionList = mMobilePlatformFactory.CreateStringList();
        optionList.AddItem(GetString("global_label_OK"));
        IMobilePlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IDialogAttributes dialogAttributes = mobilePlatformFactory.CreateDialogAttributes("", alertMessage, optionList);
        dialogAttributes.setTextAlignment(1);
        dialogAttributes.SetDialogType(2);
        elogEntryView.ShowInvalidBloodGlucoseError(dialogAttributes);
    }

    public void OnLowBgButtonTapped(){
        String bgValue = "20";
        OnBloodGlucoseEditCompleted(bgValue, false, (short)1);
        double bgVal = 20;
        short code = 1;
        bgAndCarbsView.SetBloodGlucose(AppSupportResource.GetBloodGlucose(bgVal, code));
    }

    public void OnMedElementClick() {
        elogEntryView.ShowMedsView();
    }

    /**
     * Moves the entry one calendar day forward in its own zone and applies it through
     * OnDateTimeSetButtonClick, so a result later than now is clamped to now.
     */
    public void OnNextDateClick() {
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(mCurrentDMElogEntry.GetObservationDateTime(), mCurrentDMElogEntry.GetTimeZoneId(), mCurrentDMElogEntry.GetTimeZoneOffsetInMinutes());
        calendarAdapter.AddDaysOfYear(1);
        OnDateTimeSetButtonClick(calendarAdapter.GetDateTime());
    }

    @Override
    public void OnNoChangeMade() {

    }

    @Override
    public void OnNoItemFound() {

    }

    /**
     * Ignored once the presenter is destroying. Notification 20 invalidates the day's model.
     * Notification 215 starts a data sync unless an OTR, Belnovel or Omron cuff sync is already
     * running.
     */
    @Override
    public void OnNotificationEvent(int notificationId, IWDObject contextObject) {
        if (!mIsDestroying) {
            if (notificationId == 20) {
                invalidateLogBookModel();
            } else if (notificationId == 215) {
                if(!HomeController.isOTRSyncGoingOn && !HomeController.isBelnovelSyncGoingOn && !HomeController.isOmronCuffSyncGoingOn) {
                    elogEntryView.StartDataSyncing();
                }
            }
        }
    }

    /**
     * Works like OnNextDateClick but moves one day back, so no clamping is needed.
     */
    public void OnPreviousDateClick() {
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(mCurrentDMElogEntry.GetObservationDateTime(), mCurrentDMElogEntry.GetTimeZoneId(), mCurrentDMElogEntry.GetTimeZoneOffsetInMinutes());
        calendarAdapter.AddDaysOfYear(-1);
        OnDateTimeSetButtonClick(calendarAdapter.GetDateTime());
    }

    /**
     * Acts only when the confirmed activity differs from the entry's. It sets the activity and
     * marks it edited. Unless the time was edited, it moves the observation to the activity's
     * average meal time for the entry, or to the current minute of the day when the activity has
     * none (-1).
     */
    public void OnReadingTypePickerDoneButtonClick(int selectedIndex) {
        // log to identify the user interacting with the select log entry type.
        RemoteLogger.i(TAG, "User click for select log entry type");
        int readingTypeId = readingTypeList != null ? readingTypeList.GetReadingTypeID(selectedIndex) : 0;
        if (mCurrentDMElogEntry == null || readingTypeId != mCurrentDMElogEntry.GetActivityTypeId()) {
            if (elogEntryView != null) {
                elogEntryView.HideActivityUpdatedInfoMessage();
                elogEntryView.HideActivityUpdatedInfoIcon();
                elogEntryView.HideTimeUpdatedInfoIcon();
                elogEntryView.HideTimeUpdatedInfoMessage();

                mCurrentDMElogEntry.SetActivityTypeId(readingTypeId);
                updateActivityTypeLabel(readingTypeId);
                // Set before the time is moved, so OnDateTimeSetButtonClick does not derive the
                // activity back from the new time.
                activityEdited = true;
                if (!timeEdited) {
                    long timeinmilies = DiabetesElogEntryService.GetDateTimeInMilliesWithAdjustedTimezone(mCurrentDMElogEntry.GetObservationDateTime(), mCurrentDMElogEntry.GetTimeZoneId(), mCurrentDMElogEntry.GetTimeZoneOffsetInMinutes(), false);
                    int minsSinceStartOfTheDay = readingTypeList.GetAverageMealScheduleTimeForActivityType(readingTypeId);
                    if(minsSinceStartOfTheDay != -1) {
                        // The service's value for the entry's time is the base; an average of 480
                        // minutes adds 28,800,000 ms to it.
                        IDateTime dateTime = mMobilePlatformFactory.CreateDateTime(timeinmilies + (minsSinceStartOfTheDay * 60000L));
                        boolean dateTimeSelectedFromPicker = OnDateTimeSetButtonClick(dateTime);
                        // The time info is shown only when the new time was not clamped to now.
                        // The first time it opens the full message and sets the flag; later times
                        // only show the icon.
                        if (dateTimeSelectedFromPicker) {
                            FlagManagerLookUpDTO flagManager = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);
                            if (!flagManager.GetBoolean("Flag_IS_NEW_ENTRY_TIME_INFO_SHOWN_FIRST_TIME", false)) {
                                flagManager.PutBoolean("Flag_IS_NEW_ENTRY_TIME_INFO_SHOWN_FIRST_TIME", true);
                                OnTimeUpdatedInfoIconClicked();
                            } else {
                                elogEntryView.ShowTimeUpdatedInfoIcon();
                            }
                        }
                    } else{
                        // A calendar for the current time in the entry's zone supplies the minute
                        // of the day; at 14:05 it adds 845 × 60,000 = 50,700,000 ms.
                        ICalendarAdapter cal=mMobilePlatformFactory.CreateCalendarAdapter(null,mCurrentDMElogEntry.GetTimeZoneId(),mCurrentDMElogEntry.GetTimeZoneOffsetInMinutes());
                        long min=timeinmilies+(cal.GetMinsOfTheDay()*60000L);
                        OnDateTimeSetButtonClick(mMobilePlatformFactory.CreateDateTime(min));
                    }
                }
                // A changed activity resets the source type and the shown-feedback marker, just as
                // a time change does.
                if (mCurrentDMElogEntry.GetBloodGlucose() != null) {
                    mCurrentDMElogEntry.GetBloodGlucose().SetSourceType(1);
                    mCurrentDMElogEntry.GetBloodGlucose().SetFeedbackShown(false);
                }
                refreshLogBookModel();
                if (activityEdited) {
                    updateAfterMealSlot();
                    bgAndCarbsView.UpdateBGColourOnActivityChange();
                }

            }
        }
    }

    /**
     * Updates only the label while scrolling; the entry's activity changes only on Done.
     */
    public void OnReadingTypePickerScroll(int selectedIndex) {
        int readingTypeId = readingTypeList.GetReadingTypeID(selectedIndex);
        updateActivityTypeLabel(readingTypeId);
    }

    /**
     * Links the reading to the parent entry named in the recheck message. The check box is offered
     * only after loadParentElogEntry has found a parent.
     */
    public void OnRecheckCheckBoxChecked() {
        if (mCurrentDMElogEntry.GetBloodGlucose() != null) {
            mCurrentDMElogEntry.GetBloodGlucose().SetParentEntryId(parentElogEntry.GetEntryId());
        }
    }

    public void OnRecheckCheckBoxUnChecked() {
        if (mCurrentDMElogEntry.GetBloodGlucose() != null) {
            mCurrentDMElogEntry.GetBloodGlucose().SetParentEntryId(null);//setting parent entry id as null if recheck check box unchecked
        }
    }

    /**
     * Picks template 085, or 086 for retest type 2, and replaces $bgUom with the unit label. It
     * then replaces the first occurrence of the localized $FN, $BG and $time tokens with the
     * patient's first name, the parent's formatted value and its local time. The dialog shows
     * HTML, a close icon and no options.
     */
    public void OnRecheckInfoIconClick() {
        AnalyticsUtil.logbook_All_BG_RecheckBG_info();
        String alertMessage = GetString("ElogEntryView_NOTIFICATION_085_MESSAGE");
        String bgUom = null;
        if (mCurrentDMElogEntry.GetBloodGlucose().GetBGUnitId() == 1) {
            bgUom = GetString("BG_UNIT_MG_PER_DL");
        } else if (mCurrentDMElogEntry.GetBloodGlucose().GetBGUnitId() == 17) {
            bgUom = GetString("BG_UNIT_MMOL_PER_L");
        }
        String message = stringService.ReplaceAll(alertMessage, "$bgUom", bgUom);
        if (mCurrentDMElogEntry.GetBloodGlucose().GetBgRetestType() == 2) {
            alertMessage = GetString("ElogEntryView_NOTIFICATION_086_MESSAGE");
            message = stringService.ReplaceAll(alertMessage, "$bgUom", bgUom);
        }
        PatientLookUpDTO patientLookUpDTO = queryEnricher.GetPatient();
        message = StringResource.replaceFirst(message, GetString("$FN"), patientLookUpDTO.FirstName);
        BloodGlucose bloodGlucose = parentElogEntry.GetBloodGlucose();

        double bloodGlucoseValue = bloodGlucose.GetBloodGlucose();
        IFormatDataType formatDataType = mMobilePlatformFactory.CreateFormatDataType();

        String timeValueText = formatDataType.FormatDateTime(bloodGlucose.GetObservationDateTime(), AppSupportResource.GetLocalizedDateTimeFormat("h:mm a"), bloodGlucose.GetTimeZoneId(), bloodGlucose.GetTimeZoneOffsetInMinutes());
        boolean displayDeUhr = (patientLookUpDTO.CountryId == 38) && (mMobilePlatformFactory.IsDeviceTimeFormatIs24Hours());
        if (displayDeUhr) {
            timeValueText += " Uhr";
        }

        message =  StringResource.replaceFirst(message, GetString("$BG"), AppSupportResource.GetBloodGlucose(bloodGlucoseValue, bloodGlucose.GetBgCode()));

        message = StringResource.replaceFirst(message, GetString("$time"), timeValueText);
        String title = GetString("ElogEntryView_LBL_RECHECK");

        IMobilePlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IDialogAttributes dialogAttributes = mobilePlatformFactory.CreateDialogAttributes(title, message, null);
        dialogAttributes.setContentTypeToHtml(true);
        dialogAttributes.SetCrossImageToBeVisible(true);
        elogEntryView.ShowRecheckInformationDialog(dialogAttributes);
    }

    /**
     * Main save path. It checks originalElogEntry before the edit comparison, logs analytics for
     * closes without saving, and runs rating, feedback and the next message only when
     * hasUnsavedChanges holds. Unlike saveBloodGlucoseEntry, its rating prompt does not require a
     * reading, and it does not post notification 334.
     */
    public void OnSaveButtonClick() {
        // Logging Action taken by the user on selection of Save button on Add, Edit and delete BG Add Entry
        RemoteLogger.i(TAG, "User click OnSaveButtonClick for add BG entry");

        if (mCurrentDMElogEntry == null) {
            return;
        }
        mIsSaveButtonClicked = true;
        boolean isHypo=false, isHyper=false;
        PatientLookUpDTO patientLookUpDTO = queryEnricher.GetPatient();
        boolean isCGMConnected = (patientLookUpDTO.IsCGMConnected == 1) ? true : false;
        if (mCurrentDMElogEntry.GetBloodGlucose() != null) {
            BGTargetContainer bgTargetContainer = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory().GetBGTargetDataReader().GetBGTargetContainer(mCurrentDMElogEntry.GetBloodGlucose().GetPatientId());
            isHypo = mCurrentDMElogEntry.GetBloodGlucose().IsHypo(bgTargetContainer);
            isHyper = mCurrentDMElogEntry.GetBloodGlucose().IsHyper(bgTargetContainer);
            if(isHypo){
                notificationCenter.PostNotification(319, null);
            }
        }
        short bgCode = 0;
        if(mCurrentDMElogEntry.GetBloodGlucose()!=null){
            bgCode = mCurrentDMElogEntry.GetBloodGlucose().GetBgCode();
        }
        if (OnBloodGlucoseEditCompleted(bgAndCarbsView.GetBGData(), true, bgCode)) {
            if(notesController.mCurrentElogEntry != mCurrentDMElogEntry){
                notesController.mCurrentElogEntry = mCurrentDMElogEntry;
            }
            notesController.SetFreeTextNote();

            // With no original entry, the new-entry emptiness check below applies instead.
            if(originalElogEntry != null && mCurrentDMElogEntry.IsEditEntry()) {
                if (originalElogEntry.CompareEntity(mCurrentDMElogEntry) && !isFeedbackPending(mCurrentDMElogEntry)) {
                    // The edit entry screen is removed when nothing was changed.
                    AnalyticsUtil.logAllBGEditEntrySave();
                    elogEntryView.RemoveElogView();
                    return;
                }
            }
            else if(DiabetesElogEntryService.IsDMElogEntryEmpty(mCurrentDMElogEntry)){
                //The New entry screen is cleared without Saving it
                AnalyticsUtil.logAllBGAddValueSave();
                elogEntryView.RemoveElogView();
                return;
            }

            // The rating prompt is considered only when the entry holds a reading, a note or typed
            // free text and feature 1054 is on. Feedback and the next message run whenever the
            // entry holds such content. The prompt rules match saveBloodGlucoseEntry.
            if(hasUnsavedChanges()){
                if(AppSupportResource.isFeatureEnabled(1054) && !isHypo && !isHyper && !isCGMConnected) {
                    int requestCode = 7;
                    RatingFeatureLookUpDTO ratingFeatureDTO=null;
                    RatingFeatureItemDTO ratingFeatureItemDTO=null;
                    IWDObjectList ratingFeatureList = dataAccessObjectFactory.getRatingFeatureListLookUpDAO().Read(null,false);
                    for(int i =0; i < ratingFeatureList.Count(); i++){
                        ratingFeatureDTO = (RatingFeatureLookUpDTO) ratingFeatureList.GetItem(i);
                        for(int j=0; j < ratingFeatureDTO.AppRatingFeatureList.Count(); j++){
                            ratingFeatureItemDTO =  (RatingFeatureItemDTO)ratingFeatureDTO.AppRatingFeatureList.GetItem(j);
                            if(stringService.IsEqual(ratingFeatureItemDTO.FeatureID,stringService.GetStringValueOfInt(requestCode)))//break and fetch intervals for which feature
                                break;
                        }
                    }
                    AppRatingRequestDAO appRatingRequestDAO = dataAccessObjectFactory.getAppRatingRequestDAO();
                    IWDObjectList ratingFeatureRequestList = appRatingRequestDAO.GetAllRecords();
                    // The base controller is also checked for null before it sorts the requests
                    // and computes prompt times.
                    if(ratingFeatureRequestList != null && ratingFeatureRequestList.Count() > 0 && elogEntryView.GetBaseController() != null) {
                        ratingFeatureRequestList = elogEntryView.GetBaseController().sort(ratingFeatureRequestList, 0, ratingFeatureRequestList.Count() - 1); //sort and check for last record based on prompt status
                        AppRatingRequestDTO ratingFeatureRequestObject = (AppRatingRequestDTO) ratingFeatureRequestList.GetItem(ratingFeatureRequestList.Count() - 1);
                        if (ratingFeatureRequestObject.PromptStatus == 0) { //not yet prompted
                            BaseController.AppRatingFeatureID = stringService.GetStringValueOfInt(requestCode);
                            notificationCenter.PostNotification(248, null);
                        } else if (ratingFeatureDTO != null && ratingFeatureItemDTO != null) {
                            IDateTime now = mMobilePlatformFactory.CreateDateTime();
                            long currentDateTimeInMillis = now.GetTimeInMilliseconds();
                            long promptDateTimeInMillis = 0;
                            if (ratingFeatureRequestObject.PromptStatus == 1) { //rate now
                                promptDateTimeInMillis = elogEntryView.GetBaseController().GetDateTimeInMilliesForRateNow(ratingFeatureRequestObject.PromptedDateTime.UnixTimeStampInMillis,ratingFeatureRequestObject.PromptedDateTime.TimeZoneOffsetInMins,ratingFeatureRequestObject.PromptedDateTime.OlsonId,ratingFeatureDTO.RateUsIntervalInDays);
                            } else if (ratingFeatureRequestObject.PromptStatus == 2) { //snoozed
                                promptDateTimeInMillis = elogEntryView.GetBaseController().GetDateTimeInMilliesForLater(ratingFeatureRequestObject.PromptedDateTime.UnixTimeStampInMillis,ratingFeatureRequestObject.PromptedDateTime.TimeZoneOffsetInMins,ratingFeatureRequestObject.PromptedDateTime.OlsonId,ratingFeatureItemDTO.SnoozedDurationInDays);
                            } else { //no thanks
                                promptDateTimeInMillis = elogEntryView.GetBaseController().GetDateTimeInMilliesForNoThanks(ratingFeatureRequestObject.PromptedDateTime.UnixTimeStampInMillis,ratingFeatureRequestObject.PromptedDateTime.TimeZoneOffsetInMins,ratingFeatureRequestObject.PromptedDateTime.OlsonId,ratingFeatureDTO.NoThanksIntervalInDays);
                            }
                            AppRatingRequestDTO ratingFeatureRequestObjectLocal = appRatingRequestDAO.GetRecord(stringService.GetStringValueOfInt(requestCode));
                            if (ratingFeatureRequestObjectLocal == null) {
                                if (currentDateTimeInMillis > promptDateTimeInMillis) {
                                    BaseController.AppRatingFeatureID = stringService.GetStringValueOfInt(requestCode);
                                    notificationCenter.PostNotification(248, null);
                                }
                            } else { //prompted at least once and not rated
                                if (ratingFeatureRequestObjectLocal.PromptStatus == 1) {
                                } else if (currentDateTimeInMillis > promptDateTimeInMillis) {
                                    BaseController.AppRatingFeatureID = stringService.GetStringValueOfInt(requestCode);
                                    notificationCenter.PostNotification(248, null);
                                }
                            }
                        }
                    }
                    else { //received this first time
                        BaseController.AppRatingFeatureID = stringService.GetStringValueOfInt(requestCode);
                        notificationCenter.PostNotification(248, null);
                    }
                }

                boolean savedOnAddEntry = false;
                if(!mCurrentDMElogEntry.IsEditEntry()){
                    savedOnAddEntry = true;
                }
                CallFeedBack(isHypo, isHyper);
                if (!IsDestroying() && savedOnAddEntry) {
                    mCurrentDMElogEntry.GetBloodGlucose();
                    ((FeedBackSequenceMessage) elogEntryView.GetFeedBackMessageVisitor().GetCurrentMessage()).GetNextMessage().Accept(elogEntryView.GetFeedBackMessageVisitor());
                }
            }

        }
    }

    /**
     * If any sync is running, it shows the wait dialog and does nothing else. Otherwise it sets
     * meterSyncPending, which keeps the time-stamp popup hidden until the next OnUpdateMeds.
     */
    public void OnSyncWithMeterButtonClick() {
        if (HomeController.isAnySyncFlowGoingOn()) {
            showSyncInProgressDialog();
            return;
        }
        meterSyncPending = true;
        // A paired OTR meter takes precedence over the Belnovel sync view.
        if(elogEntryView.IsOTRMeterPaired()){
            elogEntryView.LaunchOTRMeterSyncView(2, 104);
        }
        else{
            elogEntryView.LaunchBelnovelSyncView(6, 1);
        }
    }

    /**
     * Fills $ACTIVITY_TYPE and $TIME from the cached labels.
     */
    public void OnTimeUpdatedInfoIconClicked() {
        String timeInfo = stringService.ReplaceAll(GetString("ElogEntryView_ALERT_MESSAGE_FOR_TIME"), "$ACTIVITY_TYPE", activityTypeLabel);
        String finalInfoMsg = stringService.ReplaceAll(timeInfo, "$TIME", timeLabel);
        elogEntryView.ShowTimeUpdatedInfoMessage(finalInfoMsg);

    }

    /**
     * Refreshes the three summaries in order. Carbs and insulin read logBookModel directly, so a
     * model must already be assigned; OnUpdateMeds loads one itself when it is missing.
     */
    public void OnUpdate() {
        OnUpdateCarbsElement();
        updateInsulinSummary();
        OnUpdateMeds();
    }

    @Override
    public void OnUpdateAddListModelObject(IWDObject object) {

    }

    /**
     * Activities 2, 4 and 6 are folded to 1, 3 and 5. For category 12, the carbs entry is the food
     * entry whose observation time matches to the millisecond; otherwise it is the model's item
     * for that category. Application type 6 shows total calories, truncated to int, instead of
     * carbs. With no match, the working entry becomes the carb target and the field is blank.
     */
    public void OnUpdateCarbsElement() {
        int currentCategory = mCurrentDMElogEntry.GetActivityTypeId();
        if (currentCategory == 2) {
            currentCategory = 1;
        } else if (currentCategory == 4) {
            currentCategory = 3;
        } else if (currentCategory == 6) {
            currentCategory = 5;
        }
        DiabetesElogEntry carbLogEntry = null;
        FoodEntryModel foodEntryModel = (FoodEntryModel) logBookModel.GetElogEntryTypeModel(2);
        if (currentCategory == 12) {
            IWDObjectList elogItemList = foodEntryModel.GetDiabetesElogEntryItemList(currentCategory);
            for (int i = 0; i < elogItemList.Count(); i++) {
                DiabetesElogEntry itemDM = (DiabetesElogEntry) elogItemList.GetItem(i);
                long time1 = mCurrentDMElogEntry.GetObservationDateTime().GetTimeInMilliseconds();
                long time2 = itemDM.GetObservationDateTime().GetTimeInMilliseconds();
                if (time1 == time2) {
                    carbLogEntry = itemDM;
                    break;
                }
            }
        } else {
            carbLogEntry = foodEntryModel.GetElogEntryItem(1, currentCategory);
        }

        if (carbLogEntry != null && carbLogEntry.GetCarbs() != null) {
            mCarbDMElogEntry = carbLogEntry;
            if (mMobilePlatformFactory.GetApplicationType() == 6) {
                int totalCalories = (int) carbLogEntry.GetTotalCalories();
                bgAndCarbsView.SetCarbsTaken(stringService.GetStringValueOfInt(totalCalories));
            } else {
                bgAndCarbsView.SetCarbsTaken(stringService.GetStringValueOfInt(carbLogEntry.GetCarbs().GetCarbValue()));
            }
        } else {
            mCarbDMElogEntry = mCurrentDMElogEntry;
            bgAndCarbsView.SetCarbsTaken("");
        }
    }

    /**
     * Every update clears meterSyncPending. With no model yet, the current UTC day is loaded and
     * fetched; then the count of medication administrations is shown, or hidden when it is zero.
     */
    public void OnUpdateMeds() {
        if (meterSyncPending) {
            meterSyncPending = false;
        }
        if(logBookModel == null) {
            ICalendarAdapter utcCalendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(null, "UTC", 0);
            IDateTime startOfDay = utcCalendarAdapter.GetDateWithOutTime();
            IDateTime endOfDay = mMobilePlatformFactory.CreateDateTime(startOfDay.GetTimeInMilliseconds() + 24 * 3600 * 1000);
            logBookModelCollection.LoadLogBookModel(startOfDay,endOfDay);
            logBookModel = logBookModelCollection.GetLogBookModel(startOfDay);
        }
        int count = logBookModel.GetNoOfMedAdministrationDone();
        if (count > 0) {
            String countString = mMobilePlatformFactory.CreateMutableString().AppendInt(count).ReturnString();
            elogEntryView.ShowMedicationCount(countString);
        } else {
            elogEntryView.HideMedicationCount();
        }
    }

    /**
     * Does nothing without a working entry. Otherwise it binds the navigation bar, the notes
     * controller (added as a component once) and the BG and carbs view, then fills the labels,
     * picker, date and time. Readings from a meter show their source icon and trigger the parent
     * lookup, as rechecks do. Non-editable sources and meter readings lock the BG value, date and
     * time. Finally the day's model is refreshed and the after-meal slot set.
     */
    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        if (mCurrentDMElogEntry == null) {
            return;
        }

        navigationBar = elogEntryView.GetNavigationBar();
        elogEntryView.CancelCurrentlyRunningTimersIfAny();
        notesController = (NotesController) elogEntryView.GetNotesView().GetPresenter();
        if (!IsComponentControllerAlreadyAdded(notesController)) {
            this.AddToComponentControllerList(notesController);
        }

        elogEntryView.SetTitle(GetString("ElogEntryView_NEW_ENTRY_TITLE"));
        elogEntryView.HideTimeUpdatedInfoIcon();
        elogEntryView.HideTimeUpdatedInfoMessage();
        elogEntryView.HideActivityUpdatedInfoIcon();
        elogEntryView.HideActivityUpdatedInfoMessage();

        // A negative id is treated as 0, which shows the placeholder label.
        int activityId = (mCurrentDMElogEntry.GetActivityTypeId() > 0) ? mCurrentDMElogEntry.GetActivityTypeId() : 0;
        bgAndCarbsView = elogEntryView.GetElogBgAndCarbsView();
        bgAndCarbsView.SetBgUomLabel(AppSupportResource.GetBgUnit());
        bgAndCarbsView.SetKeyBoardTypeAndMaxInputLength(GetBGInputType(), GetBGInputLength());
        updateActivityTypeLabel(activityId);
        SetActivityTypeList();
        updateDateTimeDisplay();
        hideRecheckControls();
        int meterType = 0;
        if (IsBloodGlucoseEntry()) {
            meterType = mCurrentDMElogEntry.GetBloodGlucose().GetMeterType();
            if (meterType != 0) {
                bgAndCarbsView.ShowBgSourceIcon(meterType);
            } else {
                bgAndCarbsView.HideBgSourceIcon();
            }
            if (IsRecheckEntry() || meterType != 0) {
                loadParentElogEntry();
            }
            // Display only: the clamped value is shown while the stored reading keeps its own
            // value.
            double bgValue = clampBloodGlucoseValue(mCurrentDMElogEntry.GetBloodGlucose());
            bgAndCarbsView.SetBloodGlucose(AppSupportResource.GetBloodGlucose(bgValue, mCurrentDMElogEntry.GetBloodGlucose().GetBgCode()));

        }
        // For edits, the edit title replaces the new-entry title set above.
        if (mCurrentDMElogEntry.IsEditEntry()) {
            elogEntryView.SetTitle(GetString("LBL_EDIT"));
        }




        if (!AppSupportResource.IsRecordEditable(mCurrentDMElogEntry.GetSourceType()) || (meterType != 0)) {
            bgAndCarbsView.DisableBloodGlucose();
            elogEntryView.DisableDateAndTime();
            // timeEdited keeps activity picks from moving the locked time, and timeEditLocked
            // false lets updateAfterMealSlot keep the stored slot.
            timeEdited = true;
            timeEditLocked = false;
        }
        // The sync control is shown when an OTR meter is paired or hasBgMeterDevices finds another
        // meter.
        if (!elogEntryView.IsOTRMeterPaired() && !hasBgMeterDevices()) {
            elogEntryView.HideSyncWithMeterView();
        } else {
            elogEntryView.ShowSyncWithMeterView();
        }
        // Save starts enabled for edits and disabled for new entries, until
        // OnBloodGlucoseEditCompleted enables it for non-empty input or selected notes.
        elogEntryView.EnableAndDisableSaveButton(mCurrentDMElogEntry.IsEditEntry() ? true : false);

        refreshLogBookModel();
        updateAfterMealSlot();
    }

    /**
     * Looks up the entry's deleted form. If one exists, the local ELOG row is deleted by id and
     * the deleted entry is queued for the server; a DomainObjectNotFoundException leaves
     * everything as it was.
     */
    public void RemoveEntry() {

        try {
            DiabetesElogEntry deletedDMElogEntry = DiabetesElogEntryService.GetDeletedEntryForElogEntryId(mCurrentDMElogEntry.GetEntryId());
            if (deletedDMElogEntry != null) {
                DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getELOGEntryDAO().DeleteELOGEntryById(mCurrentDMElogEntry.GetEntryId());
                IMobilePlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
                IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) mobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
                netRequestQueuer.SendElogEntryToServer(deletedDMElogEntry);
            }
        } catch (DomainObjectNotFoundException e) {

        }
    }

    /**
     * Undoes BG typing. A new entry loses its reading. An edit with an original reading gets that
     * reading back, keeps its current activity and time, which are reapplied after
     * SetBloodGlucose, and has its feedback marked unshown. The parent is then looked up again,
     * and the field shows the restored text.
     */
    public void ResetBloodGlucoseValue() {
        bgAndCarbsView.ResetBloodGlucoseItem();
        String bloodGlucoseInput = "";
        if (originalElogEntry == null) {
            mCurrentDMElogEntry.SetBloodGlucose(null);
        } else if (originalElogEntry.GetBloodGlucose() != null) {
            bloodGlucoseInput = AppSupportResource.GetBloodGlucose(originalElogEntry.GetBloodGlucose().GetBloodGlucose(), originalElogEntry.GetBloodGlucose().GetBgCode());
            int activityId = mCurrentDMElogEntry.GetActivityTypeId();
            IDateTime observationDatetime = mCurrentDMElogEntry.GetObservationDateTime();
            mCurrentDMElogEntry.SetBloodGlucose(originalElogEntry.GetBloodGlucose());
            mCurrentDMElogEntry.SetActivityTypeId(activityId);
            mCurrentDMElogEntry.SetObservationDateTime(observationDatetime);
            mCurrentDMElogEntry.GetBloodGlucose().SetFeedbackShown(false);
        }
        loadParentElogEntry();
        bgAndCarbsView.SetBloodGlucose(bloodGlucoseInput);
    }

    /**
     * The keyboard is hidden before the picker opens, and the entry's activity is preselected.
     */
    public void SetActivityTypeList() {
        elogEntryView.HideVirtualKeyBoard();
        IStringList imagelist = readingTypeList.GetReadingTypeLabelList();
        int activityId = mCurrentDMElogEntry.GetActivityTypeId();
        int selectedIndex = readingTypeList.GetReadingTypeIndex(activityId);
        elogEntryView.ShowActivityTypePicker(imagelist, selectedIndex);
    }

    /**
     * For edits, the passed entry becomes the original and a deep clone becomes the working entry,
     * both marked as edits. A non-null working entry before the call means the presenter is being
     * reused, so it re-attaches to the cache's current collection; an existing notes controller is
     * re-created. New entries use the given entry, or a default whose activity comes from the
     * selected time before that time is clamped to now.
     */
    public void SetCurrentDMElogEntry(DiabetesElogEntry elogEntry, boolean isEdit,IDateTime selectedTime) {
        if (isEdit) {
            boolean isEditFromHomeScreen = false;
            if (mCurrentDMElogEntry != null) {
                isEditFromHomeScreen = true;
            }
            originalElogEntry = elogEntry;
            mCurrentDMElogEntry = (DiabetesElogEntry) elogEntry.DeepCloneEntity();
            mCurrentDMElogEntry.SetEditEntry(true);
            originalElogEntry.SetEditEntry(true);
            if (notesController != null) {
                notesController.OnCreate();
                notesController.OnViewLoaded();
            }
            if (isEditFromHomeScreen) {
                logBookModelCollection.RemoveListModelChangeListener(this);
                logBookModelCollection = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getElogCache().GetLogBookModelCollection();
                logBookModelCollection.AddListModelChangeListener(this);
            }

        } else {
            if(elogEntry != null) {
                mCurrentDMElogEntry = elogEntry;
            }
            else {
                mCurrentDMElogEntry = createDefaultElogEntry(selectedTime);
                syncActivityTypeFromTime();
                clampObservationToNow();
            }
        }
    }

    /**
     * Offers the time-stamp popup, with Yes and No, when the entry time differs from now by at
     * least 60 seconds, the reading is manual or absent, and no meter sync is pending. An entry 90
     * seconds old qualifies. $date and $time are formatted with resource-defined patterns in the
     * entry's zone.
     */
    public void ShowTimeSyncPopIfRequired(){
        IDateTime entryTime = mCurrentDMElogEntry.GetObservationDateTime();
        long diff = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetDifferenceInSeconds(entryTime);
        int MeterType = 0;
        if (mCurrentDMElogEntry.GetBloodGlucose() != null)
            MeterType = mCurrentDMElogEntry.GetBloodGlucose().GetMeterType();
        if(diff >= 60 && MeterType == 0 && !meterSyncPending){
            int entryTzOffsetInMin =  mCurrentDMElogEntry.GetTimeZoneOffsetInMinutes();
            String entryTzId = mCurrentDMElogEntry.GetTimeZoneId();
            String entryDate = formatDataType.FormatDateTime(entryTime,GetString("MMM_d_Date"),entryTzId,entryTzOffsetInMin);
            String entryTime1 = formatDataType.FormatDateTime(entryTime,GetString("GTIME_h_mm_a"),entryTzId,entryTzOffsetInMin);
            String alertMessage = GetString("ADD_Entry_Tme_Stamp_Message");
            alertMessage = stringService.ReplaceAll(alertMessage,"$date",entryDate);
            alertMessage = stringService.ReplaceAll(alertMessage,"$time",entryTime1);
            IStringList optionList = mMobilePlatformFactory.CreateStringList();
            optionList.AddItem(GetString("global_label_YES"));
            optionList.AddItem(GetString("global_label_NO"));
            IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes("", alertMessage, optionList);
            dialogAttributes.setTextAlignment(2);
            elogEntryView.ShowTimeStampSyncPopup(dialogAttributes);
        }
    }

    /**
     * Same dialog as OnInvalidBloodGlucoseInput, but with a caller-supplied message and no
     * analytics event.
     */
    public void ShowValidationMessage(String msg) {
        bgAndCarbsView.ResetBloodGlucoseItem();
        IStringList optionList = mMobilePlatformFactory.CreateStringList();
        optionList.AddItem(GetString("global_label_OK"));
        IMobilePlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IDialogAttributes dialogAttributes = mobilePlatformFactory.CreateDialogAttributes("", msg, optionList);
        dialogAttributes.setTextAlignment(1);
        dialogAttributes.SetDialogType(2);
        elogEntryView.ShowInvalidBloodGlucoseError(dialogAttributes);
    }

    /**
     * Sets the observation to now through the full time-change path, including the activity and
     * slot updates.
     */
    public void UpdateLatestObservationDateTime() {
        IDateTime now = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime();
        OnDateTimeSetButtonClick(now);
    }

    /**
     * The order matters: index 0 maps to slot 1 and index 1 to slot 2 in
     * OnAfterMealTimeSlotClicked and applyAfterMealSlotView.
     */
    public IStringList getAfterMealTimeSlotOptions() {
        IStringList options = mMobilePlatformFactory.CreateStringList();
        options.AddItem(GetString("ABOUT_ONE_HOUR_AGO"));
        options.AddItem(GetString("ABOUT_TWO_HOURS_AGO"));
        return options;
    }
}
