/*
 * Presenter for a screen that adds or edits one weight log entry: it holds a working copy of the
 * entry, fills the view's weight, measurement type and date/time fields, and checks and saves the
 * typed value when Save is pressed. The constructor runs OnCreate, which gathers the platform
 * services, the patient, the cached log book collection and the listener registrations, before
 * SetCurrentWeightEntry builds the working entry. OnViewLoaded then fills the view from that
 * entry, and date clicks route through setObservationDateTime, which keeps the entry no later than
 * now. Saving goes through validateAndApplyWeight, then the goal lookup, the notifications and the
 * feedback flow. OnDestroy undoes the registrations made in OnCreate.
 */
package com.selritra.mobile.weight.controller;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.weight.elog.Weight;
import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.domain.weight.elog.WeightValidationRange;
import com.selritra.domain.weight.elog.datareader.WeightDataReaderFactoryLocator;
import com.selritra.domain.weight.elog.feedback.WeightFeedback;
import com.selritra.domain.weight.elog.feedback.WeightGoal;
import com.selritra.domain.weight.elog.service.WeightElogEntryService;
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
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.asynctask.IListModelChangeListener;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.controllers.HomeController;
import com.selritra.mobile.diabetes.eventsubscribers.MicroChallengeEventSubscriber;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightMeterLookUpDTO;
import com.selritra.mobile.diabetes.util.PatientUtil;
import com.selritra.mobile.diabetes.viewmodel.LogBookModel;
import com.selritra.mobile.diabetes.viewmodel.LogBookModelCollection;
import com.selritra.mobile.weight.sync.WeightQueuryEnricherFactoryLocator;
import com.selritra.mobile.weight.view.IWeightEntryView;

public class WeightEntryController extends Presenter implements IListModelChangeListener, INotificationListener {

    public static final String TAG = "WeightEntryController";

    private IWeightEntryView view;

    /**
     * Chooses which analytics events the cancel and save handlers log: a value of 1 logs the log
     * book edit events, and any other value logs the add-value events.
     */
    private final int mode;

    private LogBookModelCollection logBookModelCollection;

    private LogBookModel logBookModel;
    /**
     * Positions in the measurement type picker list. They differ from the stored measurement type
     * codes: index 0 goes with code 1 (self recorded) and index 1 goes with code 2 (clinic
     * recorded).
     */
    private static final int SELF_RECORDED_INDEX = 0;
    private static final int CLINIC_RECORDED_INDEX = 1;
    private DataAccessObjectFactory dataAccessObjectFactory;
    private DiabetesQueryEnricher diabetesQueryEnricher;
    private IFormatDataType formatDataType;
    private IStringService stringService;
    private ITimeZoneProvider timeZoneProvider;
    private IStringList measurementTypeList;
    /**
     * Measurement type code written into the new Weight on save. It is kept in step with
     * measurementTypeIndex by OnViewLoaded and OnMeasurementTypeSelect.
     */
    private int measurementType;
    private int measurementTypeIndex;
    /**
     * Working copy that the screen edits. For an edit it is a deep clone of mOriginalWeightEntry,
     * so the original stays unchanged and can be compared on save.
     */
    public WeightElogEntry mCurrentWeightEntry;
    public WeightElogEntry mOriginalWeightEntry;
    private INotificationCenter notificationCenter;
    private FlagManagerLookUpDTO flagManagerLookUp;
    private PatientLookUpDTO patient;

    private boolean dppShipmentEnabled;

    /**
     * Set when the user goes to goal setting, so that setDateTimeOnRefresh resets the entry time
     * to now once on return.
     */
    private boolean goalSetPending;

    public WeightEntryController(IWeightEntryView view, WeightElogEntry originalWeightEntry, boolean isEditEntry, IDateTime dateTime, int mode) {
        super(view);
        this.view = view;
        this.mode = mode;

        // OnCreate must run before SetCurrentWeightEntry, because creating a default entry reads
        // the patient through diabetesQueryEnricher and re-subscribing uses
        // logBookModelCollection.
        OnCreate();
        SetCurrentWeightEntry(originalWeightEntry, isEditEntry, dateTime);
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        // Subscribes to notification 215, which OnNotificationEvent handles by starting a data
        // sync. OnDestroy removes this subscription.
        notificationCenter.RegisterNotificationListener(215, this);

        diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        patient = diabetesQueryEnricher.GetPatient();

        stringService = mMobilePlatformFactory.CreateStringService();
        formatDataType = mMobilePlatformFactory.CreateFormatDataType();
        measurementTypeList = mMobilePlatformFactory.CreateStringList();

        timeZoneProvider = mMobilePlatformFactory.GetTimeZoneProvider();

        dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();

        logBookModelCollection = dataAccessObjectFactory.getElogCache().GetLogBookModelCollection();
        // Registers this presenter for list model changes, so OnChangesEnd can pick up the day's
        // log book model once the collection finishes loading.
        logBookModelCollection.AddListModelChangeListener(this);

        flagManagerLookUp = dataAccessObjectFactory.getFlagManagerLookUpDAO().Read(null, false);

        // Reduces the patient's integer flag to a boolean: only the value 1 counts as enabled.
        // OnViewLoaded uses it to lock a weight field that already has a value.
        dppShipmentEnabled = (diabetesQueryEnricher.GetPatient().DPPShipmentEnabled == 1) ? true : false;
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    @Override
    public void OnDestroy() {
        // Both subscriptions are removed before the references are cleared, so later callbacks
        // from the notification center or the collection do not reach a nulled view.
        notificationCenter.UnRegisterNotificationListener(215, this);
        logBookModelCollection.RemoveListModelChangeListener(this);

        view = null;
        mCurrentWeightEntry = null;
        mOriginalWeightEntry = null;
        stringService = null;
        timeZoneProvider = null;
        formatDataType = null;

        super.OnDestroy();
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();

        // Runs before the entry check below, so the reminder and goal section is set up even when
        // there is no entry or observation time.
        updateTrackingReminderAndGoalViews();

        view.SetTitle(GetString("WEIGHT_ENTRY_TITLE_LABEL"));

        // The rest of the view setup needs an entry with an observation time, because the
        // date/time fields, the log book load and the lock checks all read it.
        if (mCurrentWeightEntry != null && mCurrentWeightEntry.GetObservationDateTime() != null) {

            double weight;

            if (mCurrentWeightEntry.GetWeight() != null) {
                weight = mCurrentWeightEntry.GetWeight().GetWeight();
            } else {
                // A missing Weight is shown as 0.0. For a new entry the value is never written to
                // the view, because SetWeightValue is called only in the edit branch.
                weight = 0.0;
            }

            view.SetMaxInputLength(2, 5);
            String weightUomString = AppSupportResource.GetWeightUnit();
            view.SetWeightUomLabel(weightUomString);

            refreshDateTimeViews();

            /**
             * Measurement type defaults to self recorded.
             */
            measurementTypeList.AddItem(GetString("WEIGHT_ENTRY_MEASUREMENT_TYPE_SELF_RECORDED"));
            measurementTypeList.AddItem(GetString("WEIGHT_ENTRY_MEASUREMENT_TYPE_CLINIC_RECORDED"));
            // New entries start as self recorded. The edit branch below replaces this only when
            // the stored code is 1 or 2; any other code keeps the self-recorded default.
            measurementTypeIndex = SELF_RECORDED_INDEX;
            measurementType = 1;
            String defaultMeasurementType = GetString("WEIGHT_ENTRY_MEASUREMENT_TYPE_SELF_RECORDED");

            if (mCurrentWeightEntry.IsEditEntry()) {
                // This branch reads GetWeight() without a null check, so an entry in edit mode is
                // expected to carry a Weight.
                if (mCurrentWeightEntry.GetWeight().GetMeasurementType() == 1) {
                    measurementTypeIndex = SELF_RECORDED_INDEX;
                    measurementType = 1;
                    defaultMeasurementType = GetString("WEIGHT_ENTRY_MEASUREMENT_TYPE_SELF_RECORDED");
                } else if (mCurrentWeightEntry.GetWeight().GetMeasurementType() == 2) {
                    measurementTypeIndex = CLINIC_RECORDED_INDEX;
                    measurementType = 2;
                    defaultMeasurementType = GetString("WEIGHT_ENTRY_MEASUREMENT_TYPE_CLINIC_RECORDED");
                }

                view.SetWeightValue(AppSupportResource.GetWeight(weight));


                // An existing entry already has a value, so Save is enabled at once. A new entry
                // keeps Save disabled until OnWeightEditComplete sees text in the field.
                view.EnableSaveButton();
            } else {
                view.DisableSaveButton();
            }

            view.ShowMeasurementTypePicker(measurementTypeList, measurementTypeIndex);
            view.SetMeasurementTypeValue(defaultMeasurementType);

            /**
             * if the record is not editable or comes from a meter then disable date, weight and measurement type fields
             */
            if (mCurrentWeightEntry.GetWeight() != null) {
                int meterType = mCurrentWeightEntry.GetWeight().GetMeterType();
                // The fields are locked when the source type is not editable or when the weight
                // came from a meter (any meter type other than 0). The measurement type is also
                // forced back to self recorded, which replaces the choice made above.
                if (!AppSupportResource.IsRecordEditable(mCurrentWeightEntry.GetSourceType()) || meterType != 0) {
                    view.ShowWeightMeterIcon(meterType);
                    view.DisableDateAndTimeView();
                    view.DisableWeightField();
                    measurementTypeIndex = SELF_RECORDED_INDEX;
                    measurementType = 1;
                    view.SetAndDisableMeasurementTypeField(GetString("WEIGHT_ENTRY_MEASUREMENT_TYPE_SELF_RECORDED"));
                }
            }

            // The sync-from-scale option is shown only when at least one stored weight meter has a
            // status other than 3.
            if (hasWeightMeters()) {
                view.ShowSyncFromWeightScaleView();
            } else {
                view.HideSyncFromWeightScaleView();
            }

            /**
             * Loads the log book model for the entry date up front, unless it is already loaded.
             */
            loadLogBookModelForEntryDate();

            /**
             * For this application type, or when DPP shipment is enabled, an existing weight value
             * cannot be changed by the user.
             */
            if ((mMobilePlatformFactory.GetApplicationType() == 6) || dppShipmentEnabled) {
                // The field is locked only when it already holds a non-empty value, so an empty
                // new entry can still be typed into.
                if (view.GetWeightValue() != null && !stringService.IsEqual(view.GetWeightValue(), "")) {
                    view.DisableWeightField();
                }
            }
        }
    }

    public void OnViewUpdate() {

        // The current goal label is shown only when all three conditions hold: the application
        // type is not 6, the at-risk disease check returns false, and feature 1043 is enabled.
        if (!(mMobilePlatformFactory.GetApplicationType() == 6) &&
                (!AppSupportResource.IsDiseaseAtRiskOfDiabetesOrCombination()) &&
                AppSupportResource.isFeatureEnabled(1043)) {
            showCurrentWeightGoal();
        }
    }

    private void showCurrentWeightGoal() {
        // No goal label is shown for patients with pregnancy details or for application type 7.
        if ((diabetesQueryEnricher.GetPatient().PregnancyDetails != null) || (mMobilePlatformFactory.GetApplicationType() == 7)) {
            return;
        }

        WeightGoal currentGoal = WeightQueuryEnricherFactoryLocator.GetWeightQueryEnricherFactory().GetWeightQueryEnricher().GetActiveWeightGoal(diabetesQueryEnricher.GetPatient().PatientId);
        if (currentGoal != null) {
            String displayString = GetString("WeightEntryView_CURRENT_GOAL_LABEL_VALUE");
            // The placeholders $VALUE and $UOM in the localized template are filled with the
            // goal's target weight and the display unit.
            displayString = stringService.ReplaceAll(displayString, "$VALUE", AppSupportResource.GetWeight(currentGoal.GetTargetWeight()));
            displayString = stringService.ReplaceAll(displayString, "$UOM", AppSupportResource.GetWeightUnit());

            view.ShowCurrentWeightGoalLabel(displayString);
        } else {
            view.ShowCurrentWeightGoalLabel(GetString("WeightEntryView_SET_A_GOAL_WEIGHT"));
        }
    }

    public void OnMeasurementTypeSelect(int index) {
        RemoteLogger.i(TAG, "User select measurement type");
        // Maps the picker index to the stored code (0 to 1, 1 to 2) and updates the label. Any
        // other index leaves the current selection unchanged.
        if (index == SELF_RECORDED_INDEX) {
            measurementTypeIndex = index;
            measurementType = 1;
            view.SetMeasurementTypeValue(GetString("WEIGHT_ENTRY_MEASUREMENT_TYPE_SELF_RECORDED"));
        } else if (index == CLINIC_RECORDED_INDEX) {
            measurementTypeIndex = index;
            measurementType = 2;
            view.SetMeasurementTypeValue(GetString("WEIGHT_ENTRY_MEASUREMENT_TYPE_CLINIC_RECORDED"));
        }

        /**
         * if entry is coming from meter then disable measurement type field
         */
        if (mCurrentWeightEntry.GetWeight() != null) {
            int meterType = mCurrentWeightEntry.GetWeight().GetMeterType();
            if (meterType != 0) {
                measurementTypeIndex = SELF_RECORDED_INDEX;
                measurementType = 1;
                view.SetAndDisableMeasurementTypeField(GetString("WEIGHT_ENTRY_MEASUREMENT_TYPE_SELF_RECORDED"));
            }
        }
    }

    public void SetCurrentWeightEntry(WeightElogEntry originalWeightEntry, boolean isEditEntry, IDateTime dateTime) {
        // In edit mode the caller's entry is kept as the original, and the screen works on a deep
        // clone of it.
        if (isEditEntry) {
            boolean hasCurrentEntry = (mCurrentWeightEntry != null);
            mOriginalWeightEntry = originalWeightEntry;
            mCurrentWeightEntry = (WeightElogEntry) originalWeightEntry.DeepCloneEntity();

            if (mCurrentWeightEntry != null && mCurrentWeightEntry.GetWeight() != null)
                if (mOriginalWeightEntry != null && mOriginalWeightEntry.GetWeight() != null) {
                    // Copies the baseline flag from the original onto the clone, so the clone
                    // keeps the same baseline status as the original.
                    mCurrentWeightEntry.GetWeight().SetIsBaselineWeight(mOriginalWeightEntry.GetWeight().GetIsBaselineWeight());
                }

            mCurrentWeightEntry.SetEditEntry(true);
            mOriginalWeightEntry.SetEditEntry(true);

            // When a current entry already existed, this call is a later re-initialisation. The
            // listener is then moved to the collection that the cache returns now, in case it is a
            // different instance.
            if (hasCurrentEntry) {
                logBookModelCollection.RemoveListModelChangeListener(this);
                logBookModelCollection = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getElogCache().GetLogBookModelCollection();
                logBookModelCollection.AddListModelChangeListener(this);
            }
        } else {
            if (originalWeightEntry == null) {
                // With no entry supplied, a new entry is created for the given time in the current
                // time zone. Otherwise the supplied entry is used directly, without cloning.
                mCurrentWeightEntry = createDefaultWeightEntry(dateTime);
            } else {
                mCurrentWeightEntry = originalWeightEntry;
            }
        }
    }


    public void ShowTimeSyncPopIfRequired() {
        if (mCurrentWeightEntry != null) {
            IDateTime entryDateTime = mCurrentWeightEntry.GetObservationDateTime();
            IDateTime currDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime();
            // The prompt appears only when the entry has a time and the difference reported
            // between now and that time is at least 60 seconds. The date and time in the message
            // are formatted in the entry's own zone and offset.
            if (entryDateTime != null && currDateTime.GetDifferenceInSeconds(entryDateTime) >= 60L) {
                int timeZoneOffset = mCurrentWeightEntry.GetTimeZoneOffsetInMinutes();
                String timeZoneId = mCurrentWeightEntry.GetTimeZoneId();

                IDateTime dateTime = mCurrentWeightEntry.GetObservationDateTime();
                String date = formatDataType.FormatDateTime(dateTime, GetString("MMM_d_Date"), timeZoneId, timeZoneOffset);
                String time = formatDataType.FormatDateTime(dateTime, GetString("GTIME_h_mm_a"), timeZoneId, timeZoneOffset);

                String timeStampSyncMsg = GetString("ADD_Entry_Tme_Stamp_Message");
                timeStampSyncMsg = stringService.ReplaceAll(timeStampSyncMsg, "$date", date);
                timeStampSyncMsg = stringService.ReplaceAll(timeStampSyncMsg, "$time", time);

                IStringList buttonLabels = mMobilePlatformFactory.CreateStringList();
                buttonLabels.AddItem(GetString("global_label_YES"));
                buttonLabels.AddItem(GetString("global_label_NO"));
                IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes("", timeStampSyncMsg, buttonLabels);
                // The Yes/No answer is handled by the view. Accepting can lead to
                // UpdateLatestObservationDateTime, which moves the entry to the current time.
                dialogAttributes.setTextAlignment(2);

                view.ShowTimeStampSyncPopup(dialogAttributes);
            }
        }
    }

    public void UpdateLatestObservationDateTime() {
        setObservationDateTime(MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime());
    }

    public void OnCancelButtonClick() {
        if (mode == 1) {
            AnalyticsUtil.logLogbookWeightEditEntryCancel();
        } else {
            AnalyticsUtil.logAllWTAddValueCancel();
        }
        view.RemoveWeightEntryView();
    }

    public void OnConnectBPMonitorDialogConnectButtonClick() {
        AnalyticsUtil.logAllWeightPairConnect();
        view.NavigateToWeightScaleListView(3);
    }

    public void OnConnectBPMonitorDialogSkipButtonClick() {
        AnalyticsUtil.logAllWeightPairSkip();
        view.HideConnectWeightScaleDialog();
    }

    public void OnSyncFromScaleViewClick() {

        // A sync flow that is already running blocks a new scale sync, and the user gets an
        // information dialog instead.
        if (HomeController.isAnySyncFlowGoingOn()) {
            showSyncInProgressDialog();
        } else {
            view.LaunchBelnovelSyncView(8, 3);
        }
    }

    private void updateTrackingReminderAndGoalViews() {

        // The first case applies when the patient has both pregnancy and insulin pump details, or
        // when the application type is 7. When neither detail is present, no branch matches and
        // the view keeps its default state.
        if ((patient.PregnancyDetails != null && patient.InsulinPumpDetails != null) || (mMobilePlatformFactory.GetApplicationType() == 7)) {
            view.HideSetTrackingReminderAndGoalWeightView();
        } else if (patient.PregnancyDetails == null && patient.InsulinPumpDetails != null) {
            view.ShowSetTrackingReminderAndGoalWeightView();
        } else if (patient.PregnancyDetails != null) {
            view.ShowOnlyReminderView();
        }
    }

    private boolean hasWeightMeters() {
        // Only meters whose Status is not 3 are collected. The method returns true if at least one
        // such meter is found, and false when the DAO returns null or an empty list.
        IWDObjectList refinedMeterList = mMobilePlatformFactory.CreateWDObjectList();
        IWDObjectList weightMeters = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getWeightMeterListLookUpDAO().Read(null, false);
        if (weightMeters != null && weightMeters.Count() > 0) {
            for (int counter = 0; counter < weightMeters.Count(); counter++) {
                WeightMeterLookUpDTO weightMeterLookUpDTO = (WeightMeterLookUpDTO) weightMeters.GetItem(counter);
                if (weightMeterLookUpDTO.Status != 3) {
                    refinedMeterList.AddItem(weightMeterLookUpDTO);
                }
            }
        }
        return refinedMeterList.Count() > 0;
    }

    @Override
    public boolean IsModelReady() {
        return false;
    }

    @Override
    public void OnAddListModelObject(IWDObject wdObject) {
    }

    @Override
    public void OnUpdateAddListModelObject(IWDObject wdObject) {
    }

    @Override
    public void OnNoItemFound() {
    }

    @Override
    public void OnChangesBegin() {
    }

    @Override
    public void OnChangesEnd() {
        // This is a fallback for the case where loadLogBookModelForEntryDate found no model. After
        // the load finishes, the entry's local calendar date is taken at UTC midnight and used to
        // look the model up.
        if (logBookModel == null && mCurrentWeightEntry != null) {
            IDateTime observationDateTime = mCurrentWeightEntry.GetObservationDateTime();
            int timeZoneOffsetInMiliSeconds = mCurrentWeightEntry.GetTimeZoneOffsetInMinutes();
            String mCurrentTimeZone = mCurrentWeightEntry.GetTimeZoneId();
            // Formatting to MM/dd/yyyy in the entry's zone and parsing that string back in UTC
            // keeps only the local calendar day. For example, 23:30 local on day D becomes D 00:00
            // UTC, even if that instant already falls on day D+1 in UTC.
            String date = formatDataType.FormatDateTime(observationDateTime, "MM/dd/yyyy", mCurrentTimeZone, timeZoneOffsetInMiliSeconds);

            IDateTime dateInUTC = formatDataType.FormatStringToDateTime(date, "MM/dd/yyyy", "UTC", 0);

            logBookModel = logBookModelCollection.GetLogBookModel(dateInUTC);
        }
    }

    @Override
    public void OnNoChangeMade() {
    }

    @Override
    public void OnNotificationEvent(int notificationId, IWDObject registeredWDObject) {
        // Notifications that arrive while the presenter is being destroyed are ignored, so the
        // view is not touched during teardown.
        if (mIsDestroying == true)
            return;

        switch (notificationId) {
            case 215: {
                // A sync is started only when none of the three tracked sync flows is running.
                if (!HomeController.isOTRSyncGoingOn && !HomeController.isBelnovelSyncGoingOn && !HomeController.isOmronCuffSyncGoingOn) {
                    view.StartDataSyncing();
                }
                break;
            }
            default:
                break;
        }
    }

    private void setObservationDateTime(IDateTime dateTime) {
        IDateTime timeToSaveInEntry;
        IDateTime currentDateTime = mMobilePlatformFactory.CreateDateTime();

        // Times later than now are replaced by now. For example, if it is 18:00 and the user picks
        // 21:00 today, or steps forward a day to 21:00, the entry is saved at 18:00.
        if (dateTime.GetTimeInMilliseconds() > currentDateTime.GetTimeInMilliseconds()) {
            timeToSaveInEntry = currentDateTime;
        } else {
            timeToSaveInEntry = dateTime;
        }

        mCurrentWeightEntry.SetObservationDateTime(timeToSaveInEntry);

        // The date and time labels and the state of the next-day arrow are refreshed after every
        // change to the observation time.
        refreshDateTimeViews();
    }

    private WeightElogEntry createDefaultWeightEntry(IDateTime currentDateForEntryCreation) {
        return WeightElogEntryService.CreateWeightElogEntryForCurrentTimeZoneAndObservationDateTime(currentDateForEntryCreation, diabetesQueryEnricher.GetPatient().PatientId, 1);
    }

    public void OnSetTrackingRemindersClick() {
        AnalyticsUtil.logAllWTReminders();
        RemoteLogger.i(TAG, "User clicked for set tracking reminders");
        view.NavigateToWeightReminderView();
    }

    public void OnSetGoalButtonClick() {
        goalSetPending = true;
        AnalyticsUtil.logAllWTAddGoal();
        RemoteLogger.i(TAG, "User clicked for set weight Goal");
        view.NavigateToWeightGoalSettingView();
    }

    public void OnWeightEditComplete() {
        if (stringService.IsNullOrEmpty(view.GetWeightValue())) {
            view.DisableSaveButton();
        } else {
            view.EnableSaveButton();
            AnalyticsUtil.logAllWTAddValue();
        }
    }

    /**
     * Earliest selectable date: the patient's date of birth shifted by the user's time zone offset.
     *
     * @return lower bound in milliseconds
     */
    public long LoadDateTimeLowerBoundInMillies() {
        PatientLookUpDTO patientLookUpDTO = diabetesQueryEnricher.GetPatient();
        int zoneOffsetInMinutes = timeZoneProvider.GetTimeZoneOffsetInMinutesForUserTimeZone(mMobilePlatformFactory.CreateDateTime());
        // The offset is given in minutes and is converted to milliseconds before it is added to
        // the birth date. For example, an offset of -300 minutes adds -300 × 60 × 1000 =
        // -18,000,000 ms.
        return patientLookUpDTO.DateOfBirth + (zoneOffsetInMinutes * 60 * 1000L);
    }

    public long LoadMaxAllowedDateTimeForPicker() {
        // The upper bound for the picker is the current instant, so the picker cannot select a
        // future time.
        return mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
    }

    public void OnPreviousDateClick() {
        // The calendar is built in the entry's own time zone and offset, so subtracting a day
        // moves back one local calendar day and keeps the time of day.
        ICalendarAdapter adapter = mMobilePlatformFactory.CreateCalendarAdapter(mCurrentWeightEntry.GetObservationDateTime(), mCurrentWeightEntry.GetTimeZoneId(), mCurrentWeightEntry.GetTimeZoneOffsetInMinutes());
        adapter.AddDaysOfYear(-1);
        IDateTime timeToSaveInEntry = adapter.GetDateTime();
        setObservationDateTime(timeToSaveInEntry);
    }

    public void OnNextDateClick() {
        ICalendarAdapter adapter = mMobilePlatformFactory.CreateCalendarAdapter(mCurrentWeightEntry.GetObservationDateTime(), mCurrentWeightEntry.GetTimeZoneId(), mCurrentWeightEntry.GetTimeZoneOffsetInMinutes());
        adapter.AddDaysOfYear(1);
        setObservationDateTime(adapter.GetDateTime());
    }

    public void OnDateTimeSetButtonClick(long timeInMillies) {
        IDateTime dateTime = mMobilePlatformFactory.CreateDateTime(timeInMillies);
        setObservationDateTime(dateTime);
    }

    public void OnEditDateClick() {
        RemoteLogger.i(TAG, "User clicked for edit date");

        IDateTime selectedDatePlaceHolder = mCurrentWeightEntry.GetObservationDateTime();

        // Picker mode 1 selects the date and mode 2 (in OnEditTimeClick) selects the time. Both
        // use the same birth-date and now bounds.
        view.ShowDateTimePicker(1, selectedDatePlaceHolder, null, 0, LoadDateTimeLowerBoundInMillies(), LoadMaxAllowedDateTimeForPicker());
    }

    public void OnEditTimeClick() {
        RemoteLogger.i(TAG, "User clicked for edit time");

        IDateTime selectedTimePlaceHolder = mCurrentWeightEntry.GetObservationDateTime();

        view.ShowDateTimePicker(2, selectedTimePlaceHolder, null, 0, LoadDateTimeLowerBoundInMillies(), LoadMaxAllowedDateTimeForPicker());
    }

    public void OnSaveButtonClick() {
        RemoteLogger.i(TAG, "User clicked Save button for add Current weight entry");
        if (mCurrentWeightEntry == null) {
            return;
        }

        // A failed validation has already shown its error dialog and disabled Save, so this method
        // only needs to return.
        if (!validateAndApplyWeight()) {
            return;
        }
        WeightGoal mGoal=getWeightGoal();

        if (mCurrentWeightEntry.IsEditEntry()) {
            // An edit that leaves the entry unchanged just closes the screen. Feedback that is due
            // but not yet shown still lets the save go ahead.
            if (mOriginalWeightEntry.CompareEntity(mCurrentWeightEntry) && !needsFeedback(mCurrentWeightEntry,mGoal)) {
                view.RemoveWeightEntryView();
                return;
            }
        } else {
            // A new entry that the entry service reports as empty is closed without saving or
            // posting any notifications.
            if (WeightElogEntryService.IsWeightElogEntryEmpty(mCurrentWeightEntry)) {
                view.RemoveWeightEntryView();
                return;
            }
        }

        IStringList notificationData = mMobilePlatformFactory.CreateStringList();
        // Notifications 222 and 533 both receive one string item, which holds the integer 91
        // converted to a string.
        notificationData.AddItem(mMobilePlatformFactory.CreateStringService().GetStringValueOfInt(91));

        mMobilePlatformFactory.GetNotificationCenter().PostNotification(222, notificationData);
        mMobilePlatformFactory.GetNotificationCenter().PostNotification(533, notificationData);

        // The feedback flow receives the current entry, the original entry and the goal. For a new
        // entry, mOriginalWeightEntry is only set if the screen earlier handled an edit.
        showFeedbackFlow(mGoal);

        if (mode == 1) {
            AnalyticsUtil.logLogbookWeightEditEntrySave();
        } else {
            AnalyticsUtil.logAllWTAddValueSave();
        }

        // Only new entries post the rules notification (334) and the navigation notification
        // (451). Edits stop after the feedback flow and analytics.
        if (!mCurrentWeightEntry.IsEditEntry()) {
            postWeightEntryNotification();
            postNavigationNotification();
        }

    }

    private boolean validateAndApplyWeight() {
        PatientLookUpDTO patient = diabetesQueryEnricher.GetPatient();

        double weightValue = 0.0;

        try {
            // A meter reading keeps its stored value and measurement type. It skips text parsing
            // and unit conversion, and it replaces any measurementType chosen on screen.
            if (mCurrentWeightEntry.GetWeight() != null && mCurrentWeightEntry.GetWeight().GetMeterType() != 0) {
                //since we will deal with system wt, there will be no check for wt unit conversion
                weightValue = mCurrentWeightEntry.GetWeight().GetWeight();
                measurementType = mCurrentWeightEntry.GetWeight().GetMeasurementType();
            } else {
                if (stringService.GetStringLength(view.GetWeightValue()) > 0) {
                    String relWeightValue = view.GetWeightValue();
                    // Commas are replaced with dots, so a decimal comma such as "72,5" parses as
                    // 72.5.
                    relWeightValue = stringService.ReplaceAll(relWeightValue, ",", ".");//to handle the locale based 123,45
                    if (stringService.IsNumber(relWeightValue)) {
                        weightValue = stringService.ParseDouble(relWeightValue);
                    } else {
                        showInvalidWeightError(weightValue, patient.PatientId);
                        return false;
                    }

                    // When the display unit id is 19, the parsed number is passed through the
                    // kilograms-to-pounds conversion before it is stored.
                    if (AppSupportResource.GetWeightUnitId() == 19) {
                        weightValue = Weight.GetConvertedWeightFromKgToLbs(weightValue);
                    }
                }
            }

        } catch (NumberFormatException idException) {
            showInvalidWeightError(weightValue, patient.PatientId);
            return false;
        }

        Weight weight = null;

        // A weight of zero counts as invalid. This covers an empty field, which leaves weightValue
        // at 0.0, and produces the invalid-weight dialog.
        if (weightValue != 0.0 && !(weightValue == 0)) {
            try {
                // A new Weight is built from the entry's identity and time fields with the
                // resolved measurement type. Its constructor can throw InvalidDataException, which
                // is handled below by the same error dialog.
                weight = new Weight(patient.PatientId, mCurrentWeightEntry.GetObservationDateTime(), mCurrentWeightEntry.GetCreatedBy(), 1, mCurrentWeightEntry.GetTimeZoneOffsetInMinutes(), mCurrentWeightEntry.GetTimeZoneId(), measurementType, weightValue);

                weight.SetEntryId(mCurrentWeightEntry.GetEntryId());
                weight.SetEntryDateTime(mMobilePlatformFactory.CreateDateTime());
                weight.SetEditEntry(mCurrentWeightEntry.IsEditEntry());
                // When the entry had a previous Weight, its meter type, feedback-shown flag and
                // baseline flag are copied over, so that replacing the Weight object keeps them.
                if (mCurrentWeightEntry.GetWeight() != null) {
                    weight.SetMeterType(mCurrentWeightEntry.GetWeight().GetMeterType());
                    weight.SetFeedbackShown(mCurrentWeightEntry.GetWeight().IsFeedbackShown());
                    weight.SetIsBaselineWeight(mCurrentWeightEntry.GetWeight().GetIsBaselineWeight());
                }

                mCurrentWeightEntry.SetWeight(weight);

                return true;
            } catch (InvalidDataException idException) {
                showInvalidWeightError(weightValue, patient.PatientId);
                return false;
            }

        } else {
            showInvalidWeightError(weightValue, patient.PatientId);
            return false;
        }

    }

    private void postNavigationNotification() {
        INotificationCenter notificationCenter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter();
        MicroChallengeEventSubscriber.TaskDetails taskDetails = new MicroChallengeEventSubscriber.TaskDetails();
        // Posts notification 451 with navigation id 13 and the entry's observation time, for the
        // micro-challenge subscriber.
        taskDetails.NavigationID = 13;
        taskDetails.dateTime = mCurrentWeightEntry.GetObservationDateTime();
        notificationCenter.PostNotification(451, taskDetails);
    }

    private void postWeightEntryNotification() {
        IStringWDObjectDictionary rulesData = mMobilePlatformFactory.CreateStringWDObjectDictionary();
        IIntList rules = mMobilePlatformFactory.CreateIntList();
        // The rules notification lists rule ids 20 and 21 under "Rules_List", with the saved entry
        // under "Elog_Data".
        rules.AddItem(20);
        rules.AddItem(21);
        rulesData.AddItem("Rules_List", rules);
        rulesData.AddItem("Elog_Data", mCurrentWeightEntry);
        mMobilePlatformFactory.GetNotificationCenter().PostNotification(334, rulesData);
    }

    private void showInvalidWeightError(double weightValue, long patientId) {
        // The weight input is reset and Save is disabled before the dialog is shown, so the user
        // has to type a value again.
        view.ResetWeightItems();
        view.DisableSaveButton();

        WeightValidationRange weightValidationRange = WeightDataReaderFactoryLocator.GetWeightDataReaderFactory().GetWeightValidationRangeDataReader().GetWeightValidationRange(patientId);

        double lowerWeightLimit = weightValidationRange.GetWeightLowerLimit();
        double upperWeightLimit = weightValidationRange.GetWeightUpperLimit();

        String errorMsg = "";
        // The range message with $LOW and $HIGH is used only when the value lies outside the
        // patient's range. A value inside the range, such as a non-numeric input parsed as 0.0
        // against a lower limit of 0.0, produces a dialog with an empty message.
        if ((weightValue > upperWeightLimit) || (weightValue < lowerWeightLimit)) {
            errorMsg = GetString("MSG_ERROR_INVALID_WEIGHT");
            errorMsg = stringService.ReplaceAll(errorMsg, "$LOW", AppSupportResource.GetWeight(lowerWeightLimit));
            errorMsg = stringService.ReplaceAll(errorMsg, "$HIGH", AppSupportResource.GetWeight(upperWeightLimit));
        }

        IStringList buttonTextList = mMobilePlatformFactory.CreateStringList();
        buttonTextList.AddItem(GetString("global_label_OK"));

        IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes("", errorMsg, buttonTextList);

        dialogAttributes.setTextAlignment(1);
        dialogAttributes.SetDialogType(2);

        AnalyticsUtil.logAllWTValueError();
        view.ShowInvalidWeightValueError(dialogAttributes);
    }

    private WeightGoal getWeightGoal() {

        WeightGoal weightGoal;

        // When lifestyle feedback applies, the goal is built from the latest goal detail record.
        // Otherwise the patient's active goal is used. Either path can produce null, which
        // showFeedbackFlow allows for.
        if (PatientUtil.isWeightLifestyleFeedbackApplicable()) {
            PatientGoalDetailDTO patientGoalDetailDTO = dataAccessObjectFactory.getPatientGoalDetailDAO().GetLatestGoalDetailsQueryDTO(4, 1);
            weightGoal = WeightQueuryEnricherFactoryLocator.GetWeightQueryEnricherFactory().GetWeightDtoToDomainObjectConverter().ConvertToWeightGoal(patientGoalDetailDTO);
        } else {
            weightGoal = WeightQueuryEnricherFactoryLocator.GetWeightQueryEnricherFactory().GetWeightQueryEnricher().GetActiveWeightGoal(diabetesQueryEnricher.GetPatient().PatientId);
        }

        return weightGoal;

    }


    private void showFeedbackFlow(WeightGoal mGoal) {
        WeightFeedbackVisitorController visitorController = view.GetWeightFeedBackVisitorController();

        visitorController.SetCurrentElogEntry(mCurrentWeightEntry);
        visitorController.SetOriginalElogEntry(mOriginalWeightEntry);
        visitorController.SetFeedbackMessageVisitor(view.GetWeightFeedbackMessageVisitor());

        if (mGoal != null) {
            // The goal is passed on only when one was found, so a missing goal leaves the feedback
            // controller's goal unset.
            visitorController.SetWeightGoal(mGoal);
        }

        visitorController.CallFeedbackFlow();
    }

    /**
     * Returns true only when the Weight exists, feedback applies to it for the given goal, and
     * feedback has not been shown for it yet. A DomainObjectNotFoundException during the check
     * counts as no feedback.
     */
    private boolean needsFeedback(WeightElogEntry weightElogEntry, WeightGoal mGoal) {
        if (weightElogEntry.GetWeight() == null) {
            return false;
        }
        boolean frontEndCheck = AppSupportResource.IsPremixInsulinAddedAndTypeOneUser();
        WeightFeedback weightFeedback = new WeightFeedback(weightElogEntry.GetWeight(), frontEndCheck, mGoal);

        try {
            if(weightFeedback.IsFeedbackApplicable() && !(weightElogEntry.GetWeight().IsFeedbackShown()) ) {
                return true;
            }
        }
        catch (DomainObjectNotFoundException e) {
            return false;
        }
        return false;
    }

    public void setDateTimeOnRefresh() {
        // The flag is cleared before acting, so the entry time moves to now only once after each
        // visit to goal setting.
        if(goalSetPending){
            goalSetPending = false;
            IDateTime currentDate = mMobilePlatformFactory.CreateDateTime();
            mCurrentWeightEntry.SetObservationDateTime(currentDate);
            refreshDateTimeViews();
        }
    }

    private void showSyncInProgressDialog() {
        String syncInProgressStringValue = GetString("background_sync_going_on_wait_text");
        IStringList btnLabelList = mMobilePlatformFactory.CreateStringList();
        btnLabelList.AddItem(GetString("global_label_OK"));
        IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(null, syncInProgressStringValue, btnLabelList);
        dialogAttributes.setTextAlignment(2);
        view.ShowSyncGoingOnDialog(dialogAttributes);
    }

    private void loadLogBookModelForEntryDate() {
        ICalendarAdapter entryCalendar = mMobilePlatformFactory.CreateCalendarAdapter(mCurrentWeightEntry.GetObservationDateTime(), mCurrentWeightEntry.GetTimeZoneId(), mCurrentWeightEntry.GetTimeZoneOffsetInMinutes());
        // A UTC calendar receives the entry's local year, month and day. This gives that calendar
        // day's midnight in UTC, which is the key the log book collection uses.
        ICalendarAdapter utcCalendar = mMobilePlatformFactory.CreateCalendarAdapter(null, "UTC", 0);
        utcCalendar.SetMonth(entryCalendar.GetMonth());
        utcCalendar.SetDayOfMonth(entryCalendar.GetDayOfMonth());
        utcCalendar.SetYear(entryCalendar.GetYear());

        //entry day in UTC, spanning one full day
        IDateTime startDate = utcCalendar.GetDateWithOutTime();
        // The range to load covers exactly one day: 86,400,000 ms is 24 × 60 × 60 × 1000.
        IDateTime endDate = mMobilePlatformFactory.CreateDateTime(startDate.GetTimeInMilliseconds() + 86400000L);

        logBookModel = logBookModelCollection.GetLogBookModel(startDate);
        // A model that is already ready is reused. If the model is missing or not yet ready, a
        // load starts, and OnChangesEnd picks up the model when it finishes.
        if (logBookModel != null && logBookModel.IsModelReady()) {
            return;
        }
        logBookModelCollection.LoadLogBookModel(startDate, endDate);
    }

    private void refreshDateTimeViews() {
        // The date and time are formatted in the entry's own time zone and offset, not the
        // device's.
        String date = formatDataType.FormatDateTime(mCurrentWeightEntry.GetObservationDateTime(), GetString("NEW_ENTRY_SCREENS_DATE_FORMAT"), mCurrentWeightEntry.GetTimeZoneId(), mCurrentWeightEntry.GetTimeZoneOffsetInMinutes());
        view.SetDateValue(date);

        String time = formatDataType.FormatDateTime(mCurrentWeightEntry.GetObservationDateTime(), AppSupportResource.GetLocalizedDateTimeFormat("h:mm a"), mCurrentWeightEntry.GetTimeZoneId(), mCurrentWeightEntry.GetTimeZoneOffsetInMinutes());

        //For the German locale with a 24 hour device time format the time value is appended with "Uhr"
        if ((stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE")) && mMobilePlatformFactory.IsDeviceTimeFormatIs24Hours()) {
            view.SetTimeValue(time + " " + "Uhr");
        } else {
            view.SetTimeValue(time);
        }

        IDateTime currentDateTime = mMobilePlatformFactory.CreateDateTime();
        IDateTime patientDefaultTimeZoneDateTime = currentDateTime;

        // Today's date is formatted in the entry's zone with the same pattern as the entry date,
        // so the two strings can be compared directly.
        String todaysDateString = formatDataType.FormatDateTime(patientDefaultTimeZoneDateTime, GetString("NEW_ENTRY_SCREENS_DATE_FORMAT"), mCurrentWeightEntry.GetTimeZoneId(), mCurrentWeightEntry.GetTimeZoneOffsetInMinutes());

        // When the entry is already on today's date, the next-day arrow is disabled, so stepping
        // forward cannot reach a future day.
        if (stringService.IsEqual(todaysDateString, date)) {
            view.DisableDateRightArrow();
        } else {
            view.EnableDateRightArrow();
        }
    }
}
