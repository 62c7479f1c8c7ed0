/*
 * Presenter for the screen that adds or edits one blood pressure log entry. It keeps a working
 * entry and fills the view's date, time, measurement type and reading fields, then reacts to
 * clicks. On save it turns the typed values into a BloodPressure on that entry, starts the
 * feedback flow and posts notification 217. The constructor runs OnCreate to get platform services
 * and register listeners, then SetCurrentBPEntry to choose or build the entry; OnViewLoaded later
 * fills the view and takes the notes presenter from it. In edit mode the working entry is a deep
 * clone, so save can compare it with the untouched original, and OnDestroy removes the
 * registrations made in OnCreate.
 */
package com.selritra.mobile.bloodpressure.controller;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.bloodpressure.elog.BPElogEntry;
import com.selritra.domain.bloodpressure.elog.BloodPressure;
import com.selritra.domain.bloodpressure.elog.feedback.BloodPressureFeedback;
import com.selritra.domain.bloodpressure.elog.service.BPElogEntryService;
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
import com.selritra.mobile.bloodpressure.view.IBPEntryView;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.asynctask.IListModelChangeListener;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.controllers.HomeController;
import com.selritra.mobile.diabetes.controllers.NotesController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.BPMeterLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.TargetItemDTO;
import com.selritra.mobile.diabetes.viewmodel.LogBookModel;
import com.selritra.mobile.diabetes.viewmodel.LogBookModelCollection;

/**
 * Registers as a change listener on the log book model collection, which reports load completion
 * through OnChangesEnd, and as a listener for notification 215 from the notification center.
 */
public class BPEntryController extends Presenter implements IListModelChangeListener, INotificationListener
{
    public static final String TAG = "BPEntryController";
    
    private IBPEntryView view;
    
    private DiabetesQueryEnricher queryEnricher;
    
    private IStringService stringService;
    
    private ITimeZoneProvider timeZoneProvider;
    
    private IFormatDataType dateFormatter;
    
    /**
     * Working entry that the view edits and that save writes into. In edit mode it is a deep clone
     * of mOriginalBPEntry; otherwise it is the passed entry or a newly created one.
     */
    public BPElogEntry mCurrentBPEntry;    
    
    /**
     * Unchanged entry that save compares against in edit mode. It stays null for new entries
     * unless an edit entry was set earlier, which is why applyBloodPressureInput null-checks it.
     */
    public BPElogEntry mOriginalBPEntry;
    
    /**
     * Taken from the notes view in OnViewLoaded; save and cancel call it, so the view must have
     * loaded before either runs.
     */
    private NotesController notesController;
    
    private IStringList measurementTypeList;
    
    /**
     * Measurement type code stored in the reading built on save: 1 for the first picker choice
     * (self measured) and 2 for the second, paired with measurementTypeIndex 0 and 1.
     */
    private int measurementType;
    
    private int measurementTypeIndex;
    
    /**
     * Log book model for the entry's day; it may stay null until the collection finishes loading
     * and OnChangesEnd looks it up again.
     */
    private LogBookModel logBookModel;
    
    private INotificationCenter notificationCenter;
    
    private LogBookModelCollection logBookModelCollection;
    
    private DataAccessObjectFactory dataAccessObjectFactory;
    
    /**
     * Picker positions; OnViewLoaded adds the two labels to measurementTypeList in this order.
     */
    public final static int MEASUREMENT_TYPE_SELF_RECORDED_INDEX = 0;
    
    public final static int MEASUREMENT_TYPE_DOCTOR_RECORDED_INDEX = 1;
    
    /**
     * Value 1 selects the edit-entry analytics events in save and cancel; any other value logs the
     * add-value events.
     */
    private final int entryMode;
    
    private FlagManagerLookUpDTO flagManagerLookUp;
    
    /**
     * OnCreate must run before SetCurrentBPEntry because the new-entry path reads the patient from
     * queryEnricher, which OnCreate sets. notesController is still null at this point, so the
     * notes reload in SetCurrentBPEntry is skipped.
     */
    public BPEntryController(IBPEntryView view, BPElogEntry entry, boolean isOnEditMode, IDateTime entryDateTime, int entryMode)
    {
        super(view);
        this.view = view;
        this.entryMode = entryMode;
        // Call initializers
        OnCreate();
        SetCurrentBPEntry(entry, isOnEditMode, entryDateTime);
    }
    
    /**
     * Passes the working and original entries plus the view's message visitor to the view's
     * feedback controller, then starts its flow; the original may be null for a new entry.
     */
    public void CallFeedBack()
    {
        BPFeedbackVisitorController feedbackVisitorController = view.GetBPFeedBackVisitorController();
        feedbackVisitorController.SetCurrentElogEntry(mCurrentBPEntry);
        feedbackVisitorController.SetOriginalElogEntry(mOriginalBPEntry);
        feedbackVisitorController.SetFeedbackMessageVisitor(view.GetBPFeedBackMessageVisitor());
        feedbackVisitorController.CallFeedbackFlow();
    }
    
    private void PostRewardsPointCalculationNotification()
    {
        IStringWDObjectDictionary elogRewardsPointsCalciDic = mMobilePlatformFactory.CreateStringWDObjectDictionary();
        IIntList ruleNodeList = mMobilePlatformFactory.CreateIntList();
        ruleNodeList.AddItem(22);
        elogRewardsPointsCalciDic.AddItem("Rules_List", ruleNodeList);
        elogRewardsPointsCalciDic.AddItem("Elog_Data", mCurrentBPEntry);
        INotificationCenter notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        notificationCenter.PostNotification(334,
                elogRewardsPointsCalciDic);
    }
    
    @Override
    public String GetClassName()
    {
        return TAG;
    }
    
    @Override
    public boolean IsModelReady()
    {
        return false;
    }
    
    /**
     * Earliest time the pickers allow: the patient's date of birth shifted by the user time zone
     * offset now in effect, converted from minutes to milliseconds. For example, an offset of 330
     * minutes adds 330*60*1000 = 19,800,000 ms. The cast makes the multiplication run in long
     * arithmetic.
     */
    public long LoadDateTimeLowerBoundInMillies()
    {
        //Set the date of birth as the lower bounds for the date
        PatientLookUpDTO patientLookUpDTO = queryEnricher.GetPatient();
        int tzOffset = timeZoneProvider.GetTimeZoneOffsetInMinutesForUserTimeZone(mMobilePlatformFactory.CreateDateTime());
        long lowerBoundTzInMillis = ((long)tzOffset)*60*1000;
        long minAllowedDateTimeInMillies = patientLookUpDTO.DateOfBirth + lowerBoundTzInMillis;
        return minAllowedDateTimeInMillies;
    }
    
    /**
     * The latest time the pickers allow is the current moment; changeObservationDateTime also
     * clamps any later value.
     */
    public long LoadMaxAllowedDateTimeForPicker()
    {
        IDateTime temp = mMobilePlatformFactory.CreateDateTime();
        return temp.GetTimeInMilliseconds();
    }
    
    @Override
    public void OnAddListModelObject(IWDObject modelObject)
    {
        
    }
    
    public void OnBPIntroductionViewRecordButtonClicked()
    {
        AnalyticsUtil.logRecordMyBPButtonClick();
        view.HideBPIntroductionDialog();
    }
    
    /**
     * Stores the free text note first, as save does. It then logs the cancel event that matches
     * entryMode and closes the view without applying the typed values.
     */
    public void OnCancelButtonClick()
    {
        notesController.SetFreeTextNote();
        if (this.entryMode == 1)
        {
            AnalyticsUtil.logLogbookBPEditEntryCancel();
        }
        else
        {
            AnalyticsUtil.logAllBPAddValueCancel();
        }
        view.RemoveBPEntryView();
    }
    
    @Override
    public void OnChangesBegin()
    {
        
    }
    
    /**
     * Called when the log book collection finishes a change. It fills logBookModel only if the
     * earlier lookup found nothing, so a model that was found but was not yet ready is not fetched
     * again here.
     */
    @Override
    public void OnChangesEnd()
    {
        // No log book model was found for the entry's date yet, so look it up now.
        if (logBookModel == null)
        {
            IDateTime entryTime = mCurrentBPEntry.GetObservationDateTime();
            int tzOffset = mCurrentBPEntry.GetTimeZoneOffsetInMinutes();
            String tzId = mCurrentBPEntry.GetTimeZoneId();
            // The round trip through MM/dd/yyyy text keys the lookup by the entry's local calendar
            // day. An entry at 01:30 in a zone 330 minutes ahead of UTC lies on the previous day
            // in UTC, yet it formats as its local day and parses to UTC midnight of that day, the
            // same key loadLogBookModelForDate uses.
            String formattedStr = dateFormatter.FormatDateTime(entryTime, "MM/dd/yyyy",
                    tzId, tzOffset);
            // The date is formatted in the entry's time zone and parsed back as UTC, giving the entry's day as a UTC date.
            IDateTime observeDateTime = dateFormatter.FormatStringToDateTime(formattedStr,
                    "MM/dd/yyyy",
                    "UTC", 0);
            logBookModel = logBookModelCollection.GetLogBookModel(observeDateTime);
        }
    }
    
    /**
     * Logs the pairing event and opens the monitor list view with mode 2; the skip handler below
     * only hides the dialog.
     */
    public void OnConnectBPMonitorDialogConnectButtonClick()
    {
        AnalyticsUtil.logAllBPMPairConnect();
        view.NavigateToBPMonitorListView(2);
    }
    
    public void OnConnectBPMonitorDialogSkipButtonClick()
    {
        AnalyticsUtil.logAllBPMPairSkip();
        view.HideConnectBPMonitorDialog();
    }
    
    /**
     * Sets up the state that later methods use without null checks. It registers for notification
     * 215 and for log book collection changes, then creates the services, the patient query
     * enricher, the flag store and the measurement type list. OnDestroy removes both
     * registrations.
     */
    @Override
    public void OnCreate()
    {
        super.OnCreate();
        notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        notificationCenter.RegisterNotificationListener(215, this);
        
        stringService = mMobilePlatformFactory.CreateStringService();
        dateFormatter = mMobilePlatformFactory.CreateFormatDataType();
        this.queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                .GetDiabetesQueryEnricher();
        this.timeZoneProvider = mMobilePlatformFactory.GetTimeZoneProvider();
        measurementTypeList = mMobilePlatformFactory.CreateStringList();
        dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        // Flags are read once here; OnViewLoaded reads and writes the BP target flag through this
        // object.
        flagManagerLookUp = dataAccessObjectFactory.getFlagManagerLookUpDAO().Read(null, false);
        logBookModelCollection = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getElogCache().GetLogBookModelCollection();
        logBookModelCollection.AddListModelChangeListener(this);
        
    }
    
    /**
     * The picked value goes through changeObservationDateTime, so a future pick is replaced by the
     * current time and the date and time labels refresh.
     */
    public void OnDateTimeSetButtonClick(long timeInMillies)
    {
        changeObservationDateTime(mMobilePlatformFactory.CreateDateTime(timeInMillies));
    }
    
    /**
     * Unregisters exactly what OnCreate registered, then drops references before calling the
     * superclass. OnNotificationEvent returns early while mIsDestroying is set.
     */
    @Override
    public void OnDestroy()
    {
        notificationCenter.UnRegisterNotificationListener(215, this);
        logBookModelCollection.RemoveListModelChangeListener(this);
        view = null;
        mCurrentBPEntry = null;
        mOriginalBPEntry = null;
        stringService = null;
        timeZoneProvider = null;
        dateFormatter = null;
        super.OnDestroy();
    }
    
    /**
     * Opens the picker in mode 1, limited between the date of birth bound and now; the time click
     * below uses mode 2 with the same bounds.
     */
    public void OnEditDateClick()
    {
        IDateTime entryDateTime = mCurrentBPEntry.GetObservationDateTime();
        view.ShowDateTimePicker(1, entryDateTime, null,
                0, LoadDateTimeLowerBoundInMillies(), LoadMaxAllowedDateTimeForPicker());
    }
    
    public void OnEditTimeClick()
    {
        IDateTime entryDateTime = mCurrentBPEntry.GetObservationDateTime();
        view.ShowDateTimePicker(2, entryDateTime, null,
                0, LoadDateTimeLowerBoundInMillies(), LoadMaxAllowedDateTimeForPicker());
    }
    
    /**
     * Index 0 stores type 1 and index 1 stores type 2, and each updates the label; any other index
     * keeps the previous values. A reading that came from a meter (meter type not 0) overrides the
     * choice back to the first type and locks the field, so selecting index 1 on a meter entry
     * still leaves measurementType at 1.
     */
    public void OnMeasurementTypeSelect(int index)
    {
        if (index == MEASUREMENT_TYPE_SELF_RECORDED_INDEX)
        {
            measurementTypeIndex = index;
            measurementType = 1;
            view.SetMeasurementTypeValue(GetString("ZEPBOUND_BP_ENTRY_MEASUREMENT_TYPE_SELF_MEASURED"));
        }
        else if (index == MEASUREMENT_TYPE_DOCTOR_RECORDED_INDEX)
        {
            measurementTypeIndex = index;
            measurementType = 2;
            view.SetMeasurementTypeValue(GetString("ZEPBOUND_BP_ENTRY_MEASUREMENT_TYPE_HCP_MEASURED"));
        }
        
        if (mCurrentBPEntry.GetBloodPressure() != null
                && mCurrentBPEntry.GetBloodPressure().GetMeterType() != 0)
        {
            measurementTypeIndex = MEASUREMENT_TYPE_SELF_RECORDED_INDEX;
            measurementType = 1;
            view.SetAndDisableMeasurementTypeField(GetString("ZEPBOUND_BP_ENTRY_MEASUREMENT_TYPE_SELF_MEASURED"));
        }
        
    }
    
    /**
     * Moves the observation one calendar day forward in the entry's own time zone. If that lands
     * after now, changeObservationDateTime uses now instead. For example, an entry at 23:00
     * yesterday with the clock at 10:00 becomes today at 10:00, not 23:00.
     */
    public void OnNextDateClick()
    {
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(
                mCurrentBPEntry.GetObservationDateTime(),
                mCurrentBPEntry.GetTimeZoneId(),
                mCurrentBPEntry.GetTimeZoneOffsetInMinutes());
        calendarAdapter.AddDaysOfYear(1);
        changeObservationDateTime(calendarAdapter.GetDateTime());
    }
    
    @Override
    public void OnNoChangeMade()
    {
        
    }
    
    @Override
    public void OnNoItemFound()
    {
        
    }
    
    /**
     * Ignores events once destruction has begun. Notification 215 starts view syncing only when
     * none of the three HomeController sync flags is set; other ids do nothing.
     */
    @Override
    public void OnNotificationEvent(int notificationId, IWDObject modelObject)
    {
        if (mIsDestroying)
        {
            return;
        }
        switch (notificationId)
        {
            case 215:
            {
                if (!HomeController.isOTRSyncGoingOn && !HomeController.isBelnovelSyncGoingOn && !HomeController.isOmronCuffSyncGoingOn)
                {
                    view.StartDataSyncing();
                }
            }
                break;
        }
    }
    
    /**
     * Steps one day back in the entry's time zone and refreshes the labels through
     * changeObservationDateTime.
     */
    public void OnPreviousDateClick()
    {
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(
                mCurrentBPEntry.GetObservationDateTime(),
                mCurrentBPEntry.GetTimeZoneId(),
                mCurrentBPEntry.GetTimeZoneOffsetInMinutes());
        calendarAdapter.AddDaysOfYear(-1);
        changeObservationDateTime(calendarAdapter.GetDateTime());
    }
    
    /**
     * Order matters here. The note is stored and the typed values are applied to the working entry
     * before any comparison, so CompareEntity sees the edits. Nothing is saved when the entry is
     * null or the input is rejected, and the method also needs notesController from OnViewLoaded.
     */
    public void OnSaveButtonClick()
    {
        if (mCurrentBPEntry == null)
        {
            return;
        }
        notesController.SetFreeTextNote();
        boolean isValidSystolicDiastolic = applyBloodPressureInput();
        if (!isValidSystolicDiastolic)
        {
            return;
        }
        // Keeps the notes presenter working on the same object that is compared and passed to the
        // feedback flow.
        if (notesController.mCurrentElogEntry != mCurrentBPEntry)
        {
            notesController.mCurrentElogEntry = mCurrentBPEntry;
        }
        // An edit entry closes without feedback only if the clone still equals the original and no
        // unshown feedback is due for the reading. A new entry closes when the service reports it
        // as empty.
        if (mCurrentBPEntry.IsEditEntry())
        {
            if (mOriginalBPEntry.CompareEntity(mCurrentBPEntry) && !isFeedbackNeeded(mCurrentBPEntry))
            {
                // Nothing changed and no feedback pending
                view.RemoveBPEntryView();
                return;
            }
        }
        else
        {
            if (BPElogEntryService.IsBPElogEntryEmpty(mCurrentBPEntry))
            {
                // User did not enter any details. Ignore the creation
                view.RemoveBPEntryView();
                return;
            }
        }
        // The feedback flow receives the updated entry; the analytics events and notification 217,
        // carrying the string form of 89, follow it.
        CallFeedBack();
        if (this.entryMode == 1)
        {
            AnalyticsUtil.logLogbookBPEditEntrySave();
        }
        else
        {
            AnalyticsUtil.logAllBPAddValue();
            AnalyticsUtil.logAllBPAddValueSave();
            
        }
        mCurrentBPEntry.IsEditEntry();
        IStringList paramList = mMobilePlatformFactory.CreateStringList();
        IStringService stringService = mMobilePlatformFactory.CreateStringService();
        
        String postData = stringService.GetStringValueOfInt(89);
        
        paramList.AddItem(postData);
        INotificationCenter notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        notificationCenter.PostNotification(217, paramList);
        
    }
    
    /**
     * Refuses to start while any sync flow is running. With at least one qualifying meter (see
     * hasBPMeter) it launches one sync view with arguments 7 and 2; otherwise it launches the
     * other sync view with code 1004.
     */
    public void OnSyncWithMonitorButtonClick()
    {
        if (HomeController.isAnySyncFlowGoingOn())
        {
            showSyncGoingOnDialog();
            return;
        }
        if (hasBPMeter())
        {
            view.LaunchBelnovelSyncView(7,
                    2);
            
        }
        else
        {
            view.LaunchOmronBPSyncView(1004);
        }
    }
    
    /**
     * New entries are stamped with the current time zone, the given observation time and the
     * patient id; the trailing 1 is passed through unchanged.
     */
    private BPElogEntry createNewEntry(IDateTime entryTime)
    {
        BPElogEntry newBPEntry = BPElogEntryService.CreateBPElogEntryForCurrentTimeZoneAndObservationDateTime(
                entryTime, queryEnricher.GetPatient().PatientId, 1);
        return newBPEntry;
    }
    
    private String getTargetBloodPressureText(int diabetesType)
    {
        switch (diabetesType)
        {
            case 1:
                return "130/80";
            case 2:
                return "140/90";
            case 3:
                return "150/90";
            case 4:
                return "140/80";
        }
        return null;
    }
    
    /**
     * True when the meter lookup list holds at least one meter whose Name lacks the substring
     * tested below and whose Status is not 3. A list of two meters, one with status 3 and one
     * whose name matches the substring, yields false. A null or empty list also yields false.
     */
    private boolean hasBPMeter()
    {
        IWDObjectList filteredList = mMobilePlatformFactory.CreateWDObjectList();
        IStringService stringService = mMobilePlatformFactory.CreateStringService();
        DataAccessObjectFactory factory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        IWDObjectList omronSensorList = factory.getBPMeterListLookUpDAO().Read(null, false);
        
        if (omronSensorList != null && omronSensorList.Count() > 0)
        {
            for (int i = 0; i < omronSensorList.Count(); i++)
            {
                BPMeterLookUpDTO sensor = (BPMeterLookUpDTO)(omronSensorList.GetItem(i));
                if (!stringService
                        .IsContains(sensor.Name, "Evolv") && sensor.Status != 3)
                {
                    filteredList.AddItem(sensor);
                }
            }
        }
        return filteredList.Count() > 0 ? true : false;
    }
    
    /**
     * Keys the log book by the entry's local calendar day expressed as UTC midnight: year, month
     * and day are read in the entry's zone and copied into a UTC calendar. The range to load runs
     * from that midnight to 86,400,000 ms later, exactly 24 hours. A load is requested only when
     * no model exists or the model is not ready; completion arrives through OnChangesEnd.
     */
    private void loadLogBookModelForDate()
    {
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(
                mCurrentBPEntry.GetObservationDateTime(), mCurrentBPEntry.GetTimeZoneId(),
                mCurrentBPEntry.GetTimeZoneOffsetInMinutes());
        
        ICalendarAdapter utcCalendar = mMobilePlatformFactory.CreateCalendarAdapter(null,
                "UTC", 0);
        
        utcCalendar.SetMonth(calendarAdapter.GetMonth());
        utcCalendar.SetDayOfMonth(calendarAdapter.GetDayOfMonth());
        utcCalendar.SetYear(calendarAdapter.GetYear());
        
        IDateTime startDateTime = utcCalendar.GetDateWithOutTime();
        IDateTime stopDateTime = mMobilePlatformFactory
                .CreateDateTime(startDateTime.GetTimeInMilliseconds() + 86400000L);
        
        logBookModel = logBookModelCollection.GetLogBookModel(startDateTime);
        
        if (logBookModel == null || !logBookModel.IsModelReady())
        {
            logBookModelCollection.LoadLogBookModel(startDateTime, stopDateTime);
        }
    }
    
    @Override
    public void OnUpdateAddListModelObject(IWDObject modelObject)
    {
        
    }
    
    /**
     * Fills the view once it exists: title, one-time BP target message, notes presenter, date and
     * time labels, measurement type picker, stored readings for edits, sync button visibility and
     * the read-only state for locked entries. It then requests the day's log book. Everything
     * after the title is skipped when there is no working entry.
     */
    @Override
    public void OnViewLoaded()
    {
        super.OnViewLoaded();
        view.SetTitle(GetString("BP_ENTRY_TITLE_LABEL"));
        if (mCurrentBPEntry == null)
        {
            return;
        }
        // Display the BP target info only if the patient has not added any BP meters and it has not been shown before.
        boolean isZepboundBP = AppSupportResource.IsZepboundUser();
        IWDObjectList bpMterListLookUpDTOList = dataAccessObjectFactory.getBPMeterListLookUpDAO().Read(null, false);
        boolean isBPTargetMessageDisplayed = flagManagerLookUp.GetBoolean("Flag_IS_BP_TARGET_RANGE_SHOWN", false);
        if (bpMterListLookUpDTOList != null && bpMterListLookUpDTOList.Count() > 0)
        {
            // Once a meter has been added, the target info is not shown any more.
            flagManagerLookUp.PutBoolean("Flag_IS_BP_TARGET_RANGE_SHOWN", true);
        }
        else if(!isBPTargetMessageDisplayed)
        {
            String infoMessage = GetString("BP_INTRODUCTION_SCREEN_LABEL");
            // Reads the target list for id 9. The second item (index 1) supplies the range text
            // with every '<' removed, and that text replaces the $Target placeholder; with fewer
            // than two items the placeholder becomes an empty string.
            IWDObjectList bpTarget = queryEnricher.GetTargetId(9);
            String formattedBPTargetText = "";
            if (bpTarget != null && bpTarget.Count() > 1)
            {
                TargetItemDTO item = (TargetItemDTO)bpTarget.GetItem(1);
                formattedBPTargetText = stringService.ReplaceAll(item.DisplayName,"<", "");
            }
            formattedBPTargetText = stringService.ReplaceAll(infoMessage, "$Target", formattedBPTargetText);
            // The second argument is true unless the user flag from AppSupportResource is set. The
            // flag is then stored so the message is not shown again.
            view.ShowBPTargetInfoView(formattedBPTargetText, !isZepboundBP);
            flagManagerLookUp.PutBoolean("Flag_IS_BP_TARGET_RANGE_SHOWN", true);
        }
        
        if(!isZepboundBP)
        {
            view.HideZepboundInjection();
        }
        // Input fields accept at most three characters, so readings up to 999.
        view.SetMaxInputLength(3);
        // Reuses the notes view's presenter as a child controller; the check prevents adding it
        // twice when the view loads again.
        notesController = (NotesController)view.GetNotesView().GetPresenter();
        if (!IsComponentControllerAlreadyAdded(notesController))
        {
            AddToComponentControllerList(notesController);
        }
        updateDateTimeDisplay();
        // Labels are added in index order 0 then 1, matching the MEASUREMENT_TYPE_*_INDEX
        // constants; the default selection is index 0 with code 1.
        measurementTypeList.AddItem(GetString("ZEPBOUND_BP_ENTRY_MEASUREMENT_TYPE_SELF_MEASURED"));
        measurementTypeList.AddItem(GetString("ZEPBOUND_BP_ENTRY_MEASUREMENT_TYPE_HCP_MEASURED"));
        measurementTypeIndex = MEASUREMENT_TYPE_SELF_RECORDED_INDEX;
        measurementType = 1;
        String measurementTypeStringToDisplay = GetString("ZEPBOUND_BP_ENTRY_MEASUREMENT_TYPE_SELF_MEASURED");
        // For edits, the stored measurement type code sets the picker position: 1 maps to index 0,
        // 2 to index 1, and anything else keeps the default. Only readings above zero are written
        // back into the text fields, so a zero heart rate leaves its field empty.
        if (mCurrentBPEntry.IsEditEntry())
        {
            BloodPressure bloodPressure = mCurrentBPEntry.GetBloodPressure();
            if (bloodPressure != null)
            {
                if (bloodPressure.GetMeasurementType() == 1)
                {
                    measurementTypeIndex = MEASUREMENT_TYPE_SELF_RECORDED_INDEX;
                    measurementType = 1;
                    measurementTypeStringToDisplay = GetString("ZEPBOUND_BP_ENTRY_MEASUREMENT_TYPE_SELF_MEASURED");
                }
                else if (bloodPressure.GetMeasurementType() == 2)
                {
                    measurementTypeIndex = MEASUREMENT_TYPE_DOCTOR_RECORDED_INDEX;
                    measurementType = 2;
                    measurementTypeStringToDisplay = GetString("ZEPBOUND_BP_ENTRY_MEASUREMENT_TYPE_HCP_MEASURED");
                }
                
                if (mCurrentBPEntry.GetBloodPressure().GetDiastolic() > 0)
                {
                    view.SetDiastolicBPValue(stringService.GetStringValueOfInt(mCurrentBPEntry.GetBloodPressure()
                            .GetDiastolic()));
                }
                if (mCurrentBPEntry.GetBloodPressure().GetSystolic() > 0)
                {
                    view.SetSystolicBPValue(stringService.GetStringValueOfInt(mCurrentBPEntry.GetBloodPressure()
                            .GetSystolic()));
                }
                if (mCurrentBPEntry.GetBloodPressure().GetHeartRate() > 0)
                {
                    view.SetHeartRateValue(stringService.GetStringValueOfInt(mCurrentBPEntry.GetBloodPressure()
                            .GetHeartRate()));
                }
                
            }
        }
        // The sync button is shown if a qualifying meter exists or the home controller reports a
        // paired meter; the lock-down block below may hide it again.
        if (hasBPMeter() || view.GetHomeController().IsOmronEvolvMeterPaired())
        {
            view.ShowSyncWithMonitorView();
        }
        else
        {
            view.HideSyncWithMonitorView();
        }
        view.ShowMeasurementTypePicker(measurementTypeList, measurementTypeIndex);
        view.SetMeasurementTypeValue(measurementTypeStringToDisplay);
        // If the record is not editable or comes from a meter (meter type other than 0),
        // the BP fields are disabled.
        // The measurement type is disabled as well.
        if (mCurrentBPEntry.GetBloodPressure() != null)
        {
            int meterType = mCurrentBPEntry.GetBloodPressure().GetMeterType();
            // Fields stay editable only when the source type is editable and the meter type is 0.
            // For example, a meter type 5 reading keeps pulse entry open but loses the BP, date
            // and time fields, and it is forced to the first measurement type.
            if (!(AppSupportResource.IsRecordEditable(mCurrentBPEntry.GetSourceType()) && meterType == 0))
            {
                // Meter type 5 keeps the pulse rate field enabled
                if (meterType != 5)
                {
                    view.DisablePulseRateTextField();
                }
                view.HideSyncWithMonitorView();
                view.ShowBPMeterIcon(meterType);
                view.DisableDateAndTimeView();
                view.DisableBPTextFields();
                measurementTypeIndex = MEASUREMENT_TYPE_SELF_RECORDED_INDEX;
                measurementType = 1;
                view.SetAndDisableMeasurementTypeField(GetString("ZEPBOUND_BP_ENTRY_MEASUREMENT_TYPE_SELF_MEASURED"));
            }
        }
        // Runs last because it reads the working entry's observation time and zone.
        loadLogBookModelForDate();
    }
    
    /**
     * In edit mode the passed entry becomes the original and a deep clone becomes the working
     * entry, both marked as edits, so changes stay off the original until save. If the notes
     * presenter exists, it is recreated and reloaded from the clone. A working entry already
     * present marks a repeat call, and then the log book listener is registered again on the
     * collection from the cache. In add mode a passed entry is used directly, and null creates a
     * new entry at entryTime.
     */
    public void SetCurrentBPEntry(BPElogEntry currentBPEntry, boolean isEditEntry, IDateTime entryTime)
    {
        if (isEditEntry)
        {
            boolean isCommentsLoaded = false;
            if (mCurrentBPEntry != null)
            {
                isCommentsLoaded = true;
            }
            mOriginalBPEntry = currentBPEntry;
            mCurrentBPEntry = (BPElogEntry) mOriginalBPEntry.DeepCloneEntity();
            mCurrentBPEntry.SetEditEntry(true);
            mOriginalBPEntry.SetEditEntry(true);
            
            // This is done because if the component controller is already created, this will perform incremental load of notes from the clone.
            // So reset the clone and load it again.
            
            if (notesController != null)
            {
                notesController.OnCreate();
                notesController.OnViewLoaded();
            }
            if(isCommentsLoaded)
            {
                //Deregistering the listmodelListener and re adding it, so that the model checks its update flag and performs an automatic update.
                logBookModelCollection.RemoveListModelChangeListener(this);
                logBookModelCollection = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                        .getElogCache().GetLogBookModelCollection();
                logBookModelCollection.AddListModelChangeListener(this);
            }
        }
        else
        {
            if (currentBPEntry != null)
            {
                mCurrentBPEntry = currentBPEntry;
            }
            else
            {
                mCurrentBPEntry = createNewEntry(entryTime);
            }
        }
    }
    
    /**
     * Parses the three text fields, counting an empty field as 0, and returns false after showing
     * the error dialog when the input is rejected. If the original had both values and both fields
     * are now empty, the blood pressure becomes null and the result is true. Nothing typed and no
     * notes, or both values typed as zero, gives false; nothing typed but notes present gives true
     * with the entry untouched. Otherwise a new BloodPressure replaces the old one, so heart rate
     * 72 alone builds a reading of 0/0/72.
     */
    private boolean applyBloodPressureInput()
    {
        PatientLookUpDTO patient = queryEnricher.GetPatient();
        try
        {
            int systolic = stringService.GetStringLength(view.GetSystolicBPValue()) > 0 ? stringService
                    .ParseInt(view.GetSystolicBPValue()) : 0;
            int diastolic = stringService.GetStringLength(view.GetDiastolicBPValue()) > 0 ? stringService
                    .ParseInt(view.GetDiastolicBPValue()) : 0;
            int heartRate = stringService.GetStringLength(view.GetHeartRateValue()) > 0 ? stringService
                    .ParseInt(view.GetHeartRateValue()) : 0;
            // If the original entry had systolic and diastolic values and both are now empty, remove the blood pressure.
            if (mOriginalBPEntry != null && mOriginalBPEntry.GetBloodPressure() != null && mCurrentBPEntry != null
                    && mCurrentBPEntry.GetBloodPressure() != null
                    && mOriginalBPEntry.GetBloodPressure().GetSystolic() != 0
                    && systolic == 0
                    && mOriginalBPEntry.GetBloodPressure().GetDiastolic() != 0
                    && diastolic == 0)
            {
                mCurrentBPEntry.SetBloodPressure(null);
                return true;
            }
            boolean containsNotesOrFreeText = false;
            if(mCurrentBPEntry != null && (mCurrentBPEntry.GetNotesCount() > 0 || mCurrentBPEntry.GetFreeTextComment() != null))
            {
                containsNotesOrFreeText = true;
            }
            
            // Nothing entered at all, or systolic and diastolic entered but both parsed as zero: invalid input.
            if ((systolic == 0 && diastolic == 0 && heartRate == 0 && !containsNotesOrFreeText)
                    || (stringService.GetStringLength(view.GetSystolicBPValue()) > 0
                            && stringService.GetStringLength(view.GetDiastolicBPValue()) > 0 && systolic == 0 && diastolic == 0))
            {
                showInvalidBPError(patient.PatientId);
                return false;
            }
            
            if (systolic == 0 && diastolic == 0 && heartRate == 0)
            {
                return true;
            }
            // The reading copies the entry's time, creator, time zone and id, and takes
            // measurementType from the picker; its entry time is now and its edit flag follows the
            // entry.
            BloodPressure bp = new BloodPressure(patient.PatientId,
                    mCurrentBPEntry.GetObservationDateTime(), mCurrentBPEntry.GetCreatedBy(),
                    1,
                    mCurrentBPEntry.GetTimeZoneOffsetInMinutes(), mCurrentBPEntry.GetTimeZoneId(), measurementType,
                    systolic, diastolic, heartRate);
            bp.SetEntryId(mCurrentBPEntry.GetEntryId());
            bp.SetEntryDateTime(mMobilePlatformFactory.CreateDateTime());
            bp.SetEditEntry(mCurrentBPEntry.IsEditEntry());
            
            // If it is a BP meter entry, pass the old meter type to the new blood pressure
            if (mCurrentBPEntry.GetBloodPressure() != null)
            {
                // Carrying over the meter type keeps a meter reading locked when it is reopened.
                // Carrying over the feedback-shown state lets isFeedbackNeeded see that feedback
                // was already given.
                bp.SetMeterType(mCurrentBPEntry.GetBloodPressure().GetMeterType());
                bp.SetFeedbackShown(mCurrentBPEntry.GetBloodPressure().IsFeedbackShown());
            }
            mCurrentBPEntry.SetBloodPressure(bp);
            return true;
        }
        catch (InvalidDataException invalidDataException)
        {
            showInvalidBPError(patient.PatientId);
            return false;
            
        }
        
    }
    
    /**
     * Logs the event, clears the BP fields and shows a dialog with one OK button and an empty
     * title.
     */
    private void showInvalidBPError(long patientId)
    {
        AnalyticsUtil.logAddInvalidBPValue();
        view.ResetBloodPressureItems();
        String okString = GetString("global_label_OK");
        String title = "";
        String message = GetString("MSG_ERROR_INVALID_BP");
        IStringList bpList = mMobilePlatformFactory.CreateStringList();
        bpList.AddItem(okString);
        
        IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .CreateDialogAttributes(title, message, bpList);
        dialogAttributes.setTextAlignment(1);
        dialogAttributes.SetDialogType(2);
        view.ShowInvalidBloodPressureError(dialogAttributes);
    }
    
    /**
     * Shown instead of starting a sync while another sync flow is running; the dialog has a single
     * OK button.
     */
    private void showSyncGoingOnDialog()
    {
        String message = GetString("background_sync_going_on_wait_text");
        IStringList stringList = mMobilePlatformFactory.CreateStringList();
        stringList.AddItem(GetString("global_label_OK"));
        IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(null, message,
                stringList);
        dialogAttributes.setTextAlignment(2);
        view.ShowSyncGoingOnDialog(dialogAttributes);
    }
    
    /**
     * Formats the date and time in the entry's own zone. The right arrow is disabled when the
     * entry's formatted date equals today's date in that same zone, so next-day stepping stops at
     * today.
     */
    private void updateDateTimeDisplay()
    {
        String dateString = dateFormatter.FormatDateTime(mCurrentBPEntry.GetObservationDateTime(),
                GetString("NEW_ENTRY_SCREENS_DATE_FORMAT"),
                mCurrentBPEntry.GetTimeZoneId(),
                mCurrentBPEntry.GetTimeZoneOffsetInMinutes());
        view.SetDateValue(dateString);
        String timeString = dateFormatter.FormatDateTime(mCurrentBPEntry.GetObservationDateTime(), 
                AppSupportResource.GetLocalizedDateTimeFormat("h:mm a"),
                mCurrentBPEntry.GetTimeZoneId(),
                mCurrentBPEntry.GetTimeZoneOffsetInMinutes());
        // With country code DE and a 24-hour device clock, ' Uhr' is appended, so a formatted
        // '14:30' becomes '14:30 Uhr'.
        if (stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE")
                && mMobilePlatformFactory.IsDeviceTimeFormatIs24Hours())
        {
            timeString = timeString + " Uhr";
        }
        view.SetTimeValue(timeString);
        IDateTime currentDateTime = mMobilePlatformFactory.CreateDateTime();
        String currentDateString = dateFormatter.FormatDateTime(currentDateTime,
                GetString("NEW_ENTRY_SCREENS_DATE_FORMAT"),
                mCurrentBPEntry.GetTimeZoneId(),
                mCurrentBPEntry.GetTimeZoneOffsetInMinutes());
        if (stringService
                .IsEqual(currentDateString, dateString))
        {
            view.DisableDateRightArrow();
        }
        else
        {
            view.EnableDateRightArrow();
        }
    }
    
    
    /**
     * True only when the BloodPressureFeedback built from the entry's reading says feedback
     * applies and the reading is not yet marked as shown. A DomainObjectNotFoundException counts
     * as no feedback needed.
     */
    private boolean isFeedbackNeeded(BPElogEntry bpEntry)
    {
        boolean isReadyForInsulineCalculation = AppSupportResource.IsPremixInsulinAddedAndTypeOneUser();
        BloodPressureFeedback feedback = new BloodPressureFeedback(bpEntry.GetBloodPressure(), isReadyForInsulineCalculation);
        try
        {
            if (feedback.IsFeedbackApplicable() && !bpEntry.GetBloodPressure().IsFeedbackShown())
            {
                return true;
            }
        }
        catch (DomainObjectNotFoundException exception)
        {
            return false;
        }
        return false;
    }
    
    /**
     * Offers to move the timestamp to now when the difference between now and the observation is
     * at least 60 seconds and both fall on the same formatted day in the entry's zone. $date and
     * $time in the message become the observation's day and time; an entry from an earlier day
     * gets no prompt.
     */
    public void ShowTimeSyncPopIfRequired()
    {
        
        IDateTime currentDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime();
        IDateTime observationDateTime = mCurrentBPEntry.GetObservationDateTime();
        long diffInSecond = currentDateTime.GetDifferenceInSeconds(observationDateTime);
        if (diffInSecond >= 60)
        {
            int tzOffset = mCurrentBPEntry.GetTimeZoneOffsetInMinutes();
            String tzId = mCurrentBPEntry.GetTimeZoneId();
            
            String currentDateValue = dateFormatter.FormatDateTime(currentDateTime,
                    GetString("MMM_d_Date"),
                    tzId, tzOffset);
            String selecetdDateValue = dateFormatter.FormatDateTime(observationDateTime,
                    GetString("MMM_d_Date"),
                    tzId, tzOffset);
            String selectedTimeValue = dateFormatter.FormatDateTime(observationDateTime,
                    GetString("GTIME_h_mm_a"),
                    tzId, tzOffset);
            
            if (stringService.IsEqual(selecetdDateValue, currentDateValue))
            {
                String message = GetString("ADD_Entry_Tme_Stamp_Message");
                message = stringService.ReplaceAll(message, "$date", selecetdDateValue);
                message = stringService.ReplaceAll(message, "$time", selectedTimeValue);
                IStringList values = mMobilePlatformFactory.CreateStringList();
                values.AddItem(GetString("global_label_YES"));
                values.AddItem(GetString("global_label_NO"));
                IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes("", message,
                        values);
                dialogAttributes.setTextAlignment(2);
                view.ShowTimeStampSyncPopup(dialogAttributes);
            }
        }
    }
    
    /**
     * Resets the observation to the current moment and refreshes the labels.
     */
    public void UpdateLatestObservationDateTime()
    {
        changeObservationDateTime(MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime());
    }
    
    /**
     * Clamps future times to now before storing, so date stepping and picked values never store a
     * future time, and the labels and arrow state are refreshed on each call. A value one hour
     * ahead is replaced by the current time.
     */
    private void changeObservationDateTime(IDateTime newObservationDateTime)
    {
        // If the date is in the future, use the current date time instead.
        IDateTime currentDateTime = mMobilePlatformFactory.CreateDateTime();
        IDateTime updatedDateTime = newObservationDateTime;
        if(newObservationDateTime.GetTimeInMilliseconds() > currentDateTime.GetTimeInMilliseconds())
        {
            updatedDateTime = currentDateTime;
        }
        mCurrentBPEntry.SetObservationDateTime(updatedDateTime);
        updateDateTimeDisplay();
    }
}
