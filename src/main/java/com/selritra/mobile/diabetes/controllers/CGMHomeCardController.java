/*
 * Drives a CGM glucose card in one of two modes, home or logbook day, chosen once through
 * viewMode. On creation it reads the saved graph filter and registers for notification ids that
 * depend on the mode. refreshCard then does two things: on home it shows the latest reading and
 * any real-time feedback, and in both modes it rebuilds the chart for the current
 * startTime/endTime window. Chart entry lists and carbs, insulin or exercise changes arrive
 * through OnNotificationEvent, which checks them against the current window before loading them
 * into trendChartModel. The freshness of the latest EGV is measured against a per-device sync
 * interval, and that interval is also fed into the feedback rules.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.core.medication.MedPrescription;
import com.selritra.domain.core.observationmodel.Observation;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.cgm.Glucose;
import com.selritra.domain.diabetes.elog.cgm.feedback.GlucoseFeedback;
import com.selritra.domain.diabetes.elog.feedback.FeedbackMessageContent;
import com.selritra.domain.diabetes.medication.DiabetesDose;
import com.selritra.domain.diabetes.medication.DiabetesMedication;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.asynctasks.ReadCGMBgEntryListAsyncTask;
import com.selritra.mobile.diabetes.asynctasks.ReadCgmBgEntriesAsyncTask;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.PatientConfigUpdateLookUpDAO;
import com.selritra.mobile.diabetes.sync.dtos.CGMBgEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.CGMDeviceInfoLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.GlucosePredictionLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientConfigUpdateLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientConfigUpdateRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.util.ChartUtil;
import com.selritra.mobile.diabetes.util.PatientUtil;
import com.selritra.mobile.diabetes.viewmodel.LogBookDateAdjuster;
import com.selritra.mobile.diabetes.viewmodel.cgm.CgmGlucoseMessageUrgencyRules;
import com.selritra.mobile.diabetes.viewmodel.cgm.GlucoseFeedbackViewModel;
import com.selritra.mobile.diabetes.viewmodel.cgm.GlucoseTrendViewModel;
import com.selritra.mobile.diabetes.viewmodel.chart.cgm.CarbsInsulinAndExerciseChartModel;
import com.selritra.mobile.diabetes.viewmodel.chart.cgm.CgmTrendChartModel;
import com.selritra.mobile.diabetes.views.ICGMHomeCardView;

public class CGMHomeCardController extends Presenter implements INotificationListener
{
	/**
	 * Receives every UI update. It is assigned in the constructor and cleared in OnDestroy, after
	 * the listeners have been removed.
	 */
	private ICGMHomeCardView view;
	private IFormatDataType formatDataType;
	private INotificationCenter notificationCenter;
	/**
	 * Either VIEW_MODE_HOME or VIEW_MODE_LOGBOOK. It decides which notifications are registered,
	 * whether the latest reading is shown, and how the time window is built. Registration and
	 * unregistration both read it, so it is final to keep the two sets identical.
	 */
	private final int viewMode;

	//Domain
	/**
	 * Domain object for the real time feedback part. Determines if a messasge needs to be sent to the user based on the glucose values.
	 * 	  Display the message along with the alert image/dialog.
	 */
	private GlucoseFeedback glucoseFeedback;

	/**
	 * True when the latest EGV is the one that feedback was last given for.
	 */
	private boolean isFeedbackForLatestEgv;

	/**
	 * True when the latest EGV is the one that feedback was last given for.
	 */
	private boolean isFeedbackForLatestEgvDuplicate;

	//VM
	/**
	 * View Model for Glucose display component.
	 */
	private GlucoseFeedbackViewModel feedbackViewModel;
	/**
	 * Replaced on every filter selection. The 214, 408-412 handlers write into its sub-models, so
	 * they depend on OnChartFilterListItemSelect having built it first.
	 */
	private CgmTrendChartModel trendChartModel;

	/**
	 * Category of the message: 1 is red, 2 is amber and any other value is green.
	 */
	private int messageCategory;
	/**
	 * Set by notification 175; the card is refreshed on the next notification 417.
	 */
	private boolean cgmDataRefreshPending;
	/**
	 * Used together with netRequestQueuer by saveCgmGraphFilter: the first saves the config
	 * locally and the second queues the same filter for upload.
	 */
	private DiabetesQueryEnricher queryEnricher;
	private IDiabetesNetRequestQueuer netRequestQueuer;
	private PatientConfigUpdateLookUpDAO patientConfigDao;
	/**
	 * Read once in OnCreate to pick the initial filter. saveCgmGraphFilter re-reads it before each
	 * save so that buildConfigUpdateRequest copies current values.
	 */
	private PatientConfigUpdateLookUpDTO patientConfigDto;
	/**
	 * Position in the filter list (FILTER_3_HOURS..FILTER_24_HOURS, 0 to 3). It is not the stored
	 * graph filter type, which runs from 1 to 4.
	 */
	private int selectedFilterIndex;
	/**
	 * Computed once in OnCreate from the patient's pregnancy and pump details, then passed into
	 * every GlucoseFeedback built by updateFeedback.
	 */
	private boolean isPregnantOrOnPump;
	/**
	 * Written as a side effect of isReadingFresh and read by updateFeedback. loadLatestReading
	 * therefore runs updateGlucoseDisplay, which calls isReadingFresh, before updateFeedback.
	 */
	private int syncIntervalMinutes;
	/**
	 * On home, endTime is now and startTime is endTime minus the filter's hours; for example, a 6
	 * hour filter at 14:00 gives 08:00 to 14:00. In logbook mode the window is the selected day,
	 * from startTime to startTime plus ONE_DAY_MILLISECONDS.
	 */
	private IDateTime startTime;
	private IDateTime endTime;
	/**
	 * Static and public, so it is shared by all instances. While it is true, OnViewUpdate does
	 * nothing and loadLatestReading skips updateFeedback.
	 */
	public static boolean preventRTFBPopupInInsulinCalculatorFLow = false;

	// Chart filter indices used by the home CGM card
	private static final int FILTER_3_HOURS = 0;
	private static final int FILTER_6_HOURS = 1;
	private static final int FILTER_12_HOURS = 2;
	private static final int FILTER_24_HOURS = 3;
	private static final int FILTER_LAST_INDEX = 3;

	// Hours represented by the home CGM chart filters
	private static final int THREE_HOURS = 3;
	private static final int SIX_HOURS = 6;
	private static final int TWELVE_HOURS = 12;
	private static final int TWENTY_FOUR_HOURS = 24;

	// Numeric encodings used by the home CGM patient settings
	private static final int DEXCOM_CGM_DEVICE_ID = 1;
	private static final int LIBRE_CGM_DEVICE_ID = 2;
	private static final int LIBRE3_CGM_DEVICE_ID = 3;
	private static final int DEFAULT_LIBRE_SYNC_INTERVAL_MINUTES = 15;
	private static final int DEFAULT_DATA_SYNC_INTERVAL_MINUTES = 5;
	private static final int DEFAULT_SYNC_INTERVAL_MINUTES = 22;
	/**
	 * Filter values stored in the patient config's CGMGraphSelectedFilter. For example, a stored 3
	 * maps to index FILTER_12_HOURS, which gives a 12 hour window.
	 */
	private static final int FILTER_TYPE_3_HOURS = 1;
	private static final int FILTER_TYPE_6_HOURS = 2;
	private static final int FILTER_TYPE_12_HOURS = 3;
	private static final int FILTER_TYPE_24_HOURS = 4;
	private static final int PATIENT_TYPE_OR_MODE_FLAG = 1;
	/**
	 * Feature id checked with PatientUtil.isFeatureAllowed. On home it forces the 3 hour index in
	 * OnCreate and replaces the filter list with the prediction view.
	 */
	private static final int LIGHTNING_EXPERIENCE_PRE_ENROLL_FLAG = 1134;

	// Minutes within which the latest EGV still allows the prediction view
	private static final double PREDICTION_FRESHNESS_MINUTES = 15.0;

	// Milliseconds in one minute for freshness calculations
	private static final long MILLIS_PER_MINUTE = 60000L;

	// Milliseconds in one day for the logbook time window
	private static final long ONE_DAY_MILLISECONDS = 86400000L;

	// Trend rate used when the reading is out of range
	private static final double DEFAULT_TREND_RATE = 9.9999999E07;

	// Color hexes used across the CGM home card (view and cell)
	private static final String COLOR_RED = "#ff3d29";
	private static final String COLOR_AMBER = "#f78303";

	/**
	 * Default color used when CGM Feedback is not applicable
	 */

	private static final String COLOR_GREEN = "#00aa13";

	/**
	 * Returned by GetClassName.
	 */
	public static final String TAG = "CGMHomeCardController";
	/**
	 * view mode of the home screen
	 */
	public static final int VIEW_MODE_HOME = 1;

	/**
	 * view mode of the logbook screen
	 */
	public static final int VIEW_MODE_LOGBOOK = 2;
	public static final String CGM_MESSAGE_URGENCY_ID = "cgmMessageUrgencyId";

	/**
	 * viewMode is assigned before OnCreate runs, because RegisterNotifications reads it. Since
	 * OnCreate is called here, the config read and the listener registration both happen at
	 * construction.
	 */
	public CGMHomeCardController(ICGMHomeCardView view, int viewMode)
	{
		super(view);
		this.view = view;
		this.viewMode = viewMode;
		this.OnCreate();
	}

	/**
	 * Registers three groups: home-only ids, ids shared by both modes, and logbook-only ids.
	 * UnRegisterNotifications must list exactly the same ids for each mode, or listeners would
	 * outlive OnDestroy.
	 */
	private void RegisterNotifications()
	{

		if (viewMode == VIEW_MODE_HOME)
		{
			this.notificationCenter.RegisterNotificationListener(175, this);
			this.notificationCenter.RegisterNotificationListener(417, this);
			this.notificationCenter.RegisterNotificationListener(416, this);
			this.notificationCenter.RegisterNotificationListener(415, this);
			this.notificationCenter.RegisterNotificationListener(412, this);
			this.notificationCenter.RegisterNotificationListener(414, this);
			this.notificationCenter.RegisterNotificationListener(519, this);
			this.notificationCenter.RegisterNotificationListener(542, this);
			this.notificationCenter.RegisterNotificationListener(543, this);
		}
		this.notificationCenter.RegisterNotificationListener(83, this);
		this.notificationCenter.RegisterNotificationListener(406, this);

		this.notificationCenter.RegisterNotificationListener(408, this);
		this.notificationCenter.RegisterNotificationListener(409, this);
		this.notificationCenter.RegisterNotificationListener(410, this);
		this.notificationCenter.RegisterNotificationListener(411, this);

		if (viewMode == VIEW_MODE_LOGBOOK)
		{
			this.notificationCenter.RegisterNotificationListener(413, this);
			this.notificationCenter.RegisterNotificationListener(214, this);
		}


	}

	/**
	 * Compares the two dates as strings formatted in UTC. The pattern holds month, day and weekday
	 * but no year.
	 */
	private boolean isSameDay( IDateTime dateOne, IDateTime dateTwo)
	{
		String dateOneString = this.formatDataType.FormatDateTime(dateOne, "MMM d, EEE", "UTC", 0) ;
		String dateTwoString = this.formatDataType.FormatDateTime(dateTwo, "MMM d, EEE", "UTC", 0) ;
		IStringService stringService = mMobilePlatformFactory.CreateStringService();
		return stringService.IsEqual(dateOneString, dateTwoString);
	}

	private void UnRegisterNotifications()
	{
		if (viewMode == VIEW_MODE_HOME)
		{
			this.notificationCenter.UnRegisterNotificationListener(175, this);
			this.notificationCenter.UnRegisterNotificationListener(417, this);
			this.notificationCenter.UnRegisterNotificationListener(416, this);
			this.notificationCenter.UnRegisterNotificationListener(415, this);
			this.notificationCenter.UnRegisterNotificationListener(412, this);
			this.notificationCenter.UnRegisterNotificationListener(414, this);
			this.notificationCenter.UnRegisterNotificationListener(519, this);
			this.notificationCenter.UnRegisterNotificationListener(542, this);
			this.notificationCenter.UnRegisterNotificationListener(543, this);
		}
		this.notificationCenter.UnRegisterNotificationListener(83, this);
		this.notificationCenter.UnRegisterNotificationListener(406, this);

		this.notificationCenter.UnRegisterNotificationListener(408, this);
		this.notificationCenter.UnRegisterNotificationListener(409, this);
		this.notificationCenter.UnRegisterNotificationListener(410, this);
		this.notificationCenter.UnRegisterNotificationListener(411, this);

		if (viewMode == VIEW_MODE_LOGBOOK)
		{
			this.notificationCenter.UnRegisterNotificationListener(413, this);
			this.notificationCenter.UnRegisterNotificationListener(214, this);

		}
	}

	@Override
	public String GetClassName()
	{
		return TAG;

	}

	/**
	 * refreshCard runs first, so the chart and latest reading are requested before the title or
	 * the filter list is set.
	 */
	@Override
	public void OnViewLoaded()
	{
		super.OnViewLoaded();

		refreshCard();

		if (viewMode == VIEW_MODE_LOGBOOK)
		{
			// The title key depends on whether the patient's device is id 1, and an insulin label
			// is appended when a short-acting insulin medication is available.
			IMutableString mutableString = mMobilePlatformFactory.CreateMutableString();
			if (AppSupportResource.GetPatient().CGMDeviceId == DEXCOM_CGM_DEVICE_ID)
			{
				mutableString.AppendString(this.GetString("LogbookDayChartView_CGM_TITLE"));
			}
			else
			{
				mutableString.AppendString(this.GetString("LogbookDayChartView_Libre_CGM_TITLE"));
			}
			DiabetesQueryEnricher dataController = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
			if (dataController.IsShortActingInsulinMedAvailable())
			{
				mutableString.AppendString(" ").AppendString(this.GetString("LogbookDayChartView_INSULIN"));
			}

			view.ShowTitle(mutableString.ReturnString());
		}
		else
		{
			//Home view
			if (mMobilePlatformFactory.GetApplicationId() == 1)
			{
				// Application id 1: the view calls the CGM sync API after a delay.
				view.CallAPIWithASecondDelay();
			}
			// When the feature is allowed, OnCreate has already fixed the index to 3 hours, so the
			// filter list is hidden instead of shown.
			if(PatientUtil.isFeatureAllowed(LIGHTNING_EXPERIENCE_PRE_ENROLL_FLAG))
			{
				view.ShowCGMPredictionViewAndHideFilters();
			}
			else
			{
				view.ShowChartFilterList(buildFilterLabels(), this.selectedFilterIndex);
			}

		}
	}

	/**
	 * A new GlucoseFeedbackViewModel is created so that no value, message or trend from the
	 * previous reading carries into the refresh.
	 */
	public void OnViewUpdate()
	{
		if (((viewMode == VIEW_MODE_HOME) && (!preventRTFBPopupInInsulinCalculatorFLow)))
		{
			this.feedbackViewModel = new GlucoseFeedbackViewModel();
			loadLatestReading();
		}
	}

	/**
	 * notificationCenter is assigned before RegisterNotifications, which dereferences it, so
	 * registration must stay the last step.
	 */
	@Override
	public void OnCreate()
	{
		super.OnCreate();
		 this.queryEnricher =
				 DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
		 this.netRequestQueuer =
				 (IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
		this.patientConfigDao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientConfigUpdateLookUpDAO();
		// The DTO is used right away. For example, a stored CGMGraphSelectedFilter of 2 becomes
		// index FILTER_6_HOURS unless the home feature flag forces 3 hours.
		this.patientConfigDto = this.patientConfigDao.Read(null, false);
		int defaultFilterIndex= graphFilterToIndex(patientConfigDto.CGMGraphSelectedFilter);
		this.selectedFilterIndex = (viewMode == VIEW_MODE_HOME && PatientUtil.isFeatureAllowed(LIGHTNING_EXPERIENCE_PRE_ENROLL_FLAG)) ? FILTER_3_HOURS : defaultFilterIndex;

		this.formatDataType = mMobilePlatformFactory.CreateFormatDataType();
		this.notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
		this.isPregnantOrOnPump = AppSupportResource.GetPatient().PregnancyDetails != null || AppSupportResource.GetPatient().InsulinPumpDetails != null;

		this.RegisterNotifications();
	}

	/**
	 * Listeners are removed before notificationCenter is set to null, because
	 * UnRegisterNotifications uses it.
	 */
	@Override
	public void OnDestroy()
	{
		this.UnRegisterNotifications();
		notificationCenter=null;
		formatDataType = null;
		view = null;
		super.OnDestroy();
	}

	@Override
	public void OnNotificationEvent(int notificationType, IWDObject data)
	{
		switch (notificationType)
		{
			// These three ids trigger a full refresh: latest reading on home, plus chart rebuild
			// and source image.
			case 83:
			case 406:
			case 415:
				refreshCard();
				break;

			case 175:
				cgmDataRefreshPending = true;
				break;

			// data is a list with the chart date at item 0 and the entries at item 1. Entries are
			// drawn only if that date falls on the same day as startTime, so a result for a
			// previously selected day is ignored.
			case 214:
				IWDObjectList chartMetadata = (IWDObjectList) data;
				if (isSameDay((IDateTime) chartMetadata.GetItem(0), startTime))
				{
					IWDObjectList chartBgEntries = (IWDObjectList) chartMetadata.GetItem(1);
					trendChartModel.logbookDayBgChartModel.loadCgmBgData(chartBgEntries);
					view.LoadBgChartView(trendChartModel.logbookDayBgChartModel);
				}
				break;

			case 519:
				view.AnimatePlayIcon(5);
				break;

			// Builds a new carbs, insulin and exercise model for the current window with only the
			// carbs series reloaded. The insulin and exercise series, raw and merged, are copied
			// from the previous model.
			case 408:
				updateTimeWindow();
				boolean isReport= viewMode == VIEW_MODE_LOGBOOK;
				CarbsInsulinAndExerciseChartModel carbsInsulinAndExerciseChartModel =
						new CarbsInsulinAndExerciseChartModel(startTime, endTime, isReport);
					carbsInsulinAndExerciseChartModel.loadCarbsDataPoints();
					CarbsInsulinAndExerciseChartModel currentCarbsInsulinAndExerciseChartModel = trendChartModel.carbsInsulinAndExerciseChartModel;

					carbsInsulinAndExerciseChartModel.insulinDataPoints = currentCarbsInsulinAndExerciseChartModel.insulinDataPoints;
					carbsInsulinAndExerciseChartModel.mergedInsulinDataPoints = currentCarbsInsulinAndExerciseChartModel.mergedInsulinDataPoints;

					carbsInsulinAndExerciseChartModel.exerciseDataPoints = currentCarbsInsulinAndExerciseChartModel.exerciseDataPoints;
					carbsInsulinAndExerciseChartModel.mergedExerciseDataPoints = currentCarbsInsulinAndExerciseChartModel.mergedExerciseDataPoints;

					trendChartModel.carbsInsulinAndExerciseChartModel = carbsInsulinAndExerciseChartModel;

				view.LoadCarbsInsulinAndExerciseChartView(carbsInsulinAndExerciseChartModel);
				break;

			// Same rebuild as 408, but here only the insulin series is reloaded and the carbs and
			// exercise series are copied.
			case 409:
			case 410:
				updateTimeWindow();
				boolean isReportView= viewMode == VIEW_MODE_LOGBOOK;
				CarbsInsulinAndExerciseChartModel carbsInsulinAndExerciseChartModel1 =
						new CarbsInsulinAndExerciseChartModel(startTime, endTime,
								isReportView);

					carbsInsulinAndExerciseChartModel1.carbsDataPoints = this.trendChartModel.carbsInsulinAndExerciseChartModel.carbsDataPoints;
					carbsInsulinAndExerciseChartModel1.mergedCarbsDataPoints = this.trendChartModel.carbsInsulinAndExerciseChartModel.mergedCarbsDataPoints;

					carbsInsulinAndExerciseChartModel1.loadInsulinDataPoints();
					carbsInsulinAndExerciseChartModel1.exerciseDataPoints = this.trendChartModel.carbsInsulinAndExerciseChartModel.exerciseDataPoints;
					carbsInsulinAndExerciseChartModel1.mergedExerciseDataPoints = this.trendChartModel.carbsInsulinAndExerciseChartModel.mergedExerciseDataPoints;

					trendChartModel.carbsInsulinAndExerciseChartModel = carbsInsulinAndExerciseChartModel1;

				view.LoadCarbsInsulinAndExerciseChartView(carbsInsulinAndExerciseChartModel1);
				break;

			// Same rebuild again, with only the exercise series reloaded from the data source.
			case 411:
				updateTimeWindow();
				boolean isExerciseReportView= viewMode == VIEW_MODE_LOGBOOK;
				CarbsInsulinAndExerciseChartModel exerciseChartModel =
						new CarbsInsulinAndExerciseChartModel(startTime, endTime,
								isExerciseReportView);
					CarbsInsulinAndExerciseChartModel previousChartModel = this.trendChartModel.carbsInsulinAndExerciseChartModel;

					exerciseChartModel.carbsDataPoints = previousChartModel.carbsDataPoints;
					exerciseChartModel.mergedCarbsDataPoints = previousChartModel.mergedCarbsDataPoints;
					exerciseChartModel.insulinDataPoints = previousChartModel.insulinDataPoints;
					exerciseChartModel.mergedInsulinDataPoints = previousChartModel.mergedInsulinDataPoints;

					exerciseChartModel.loadExerciseDataPoints();

					trendChartModel.carbsInsulinAndExerciseChartModel = exerciseChartModel;

				view.LoadCarbsInsulinAndExerciseChartView(exerciseChartModel);
				break;

			// The date at item 0 must equal endTime to the millisecond. On home, updateTimeWindow
			// moves endTime on every refresh, so entries answering an older request are dropped.
			case 412:
				IWDObjectList cgmMetadata = (IWDObjectList) data;
				IDateTime loadedDate = (IDateTime) cgmMetadata.GetItem(0);
				if(loadedDate.GetTimeInMilliseconds() == endTime.GetTimeInMilliseconds())
				{
					IWDObjectList bgEntries = (IWDObjectList) cgmMetadata.GetItem(1);

					IWDObjectList dexcomBgEntries = mMobilePlatformFactory.CreateWDObjectList();
					IWDObjectList libreBgEntries = mMobilePlatformFactory.CreateWDObjectList();

					// Entries are split by device id: id 1 goes to one list and every other id to
					// the other, and null entries are skipped. A patient on device 3 is therefore
					// charted with all non-1 entries, including device 2 entries.
					if (bgEntries != null && bgEntries.Count() > 0)
					{
						for (int index = 0; index < bgEntries.Count(); index++)
						{
							Observation entry = (BloodGlucose) bgEntries.GetItem(index);

							if (entry != null)
							{
								if (entry.GetCgmDeviceId() == DEXCOM_CGM_DEVICE_ID) {
									dexcomBgEntries.AddItem(entry);
								} else {
									libreBgEntries.AddItem(entry);
								}
							}
						}
					}

					boolean isPatientInDexcomCGMDeviceID= AppSupportResource.GetPatient().CGMDeviceId == DEXCOM_CGM_DEVICE_ID;
					IWDObjectList filteredData = isPatientInDexcomCGMDeviceID ? dexcomBgEntries : libreBgEntries;
					trendChartModel.logbookDayBgChartModel.loadCgmBgData(filteredData);
					view.LoadBgChartView(trendChartModel.logbookDayBgChartModel);
				}
				break;

			// The selected date becomes the start of a 24 hour window. refreshCard then keeps this
			// window, because OnChartFilterListItemSelect only sets a logbook window when
			// startTime is null.
			case 413:
				IDateTime selectedDate = (IDateTime) data;
				startTime = selectedDate;
				endTime = mMobilePlatformFactory.CreateDateTime(selectedDate.GetTimeInMilliseconds() + ONE_DAY_MILLISECONDS);
				refreshCard();
				break;

			// A new view model is created only for device id 1 when none exists yet; otherwise the
			// current one is reused.
			case 414:
				if(AppSupportResource.GetPatient().CGMDeviceId == DEXCOM_CGM_DEVICE_ID && feedbackViewModel == null){
					this.feedbackViewModel = new GlucoseFeedbackViewModel();
				}
				loadLatestReading();
				break;

			case 416:
				// If the data is not fresh, hide the cgm card's data views.
				if (!isReadingFresh(DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
						.getCGMBgEntryDAO().GetLatestCgmEGVEntryQueryDTO())) {
					view.ShowNoDataAvailableView();
					view.HideFeedbackDialogIfVisible();
					view.HideInfoIcon();
					view.HideLoadingView();
				}
				break;

			// The pending flag is cleared after the refresh, so one 175 leads to at most one
			// refresh.
			case 417:
				if (cgmDataRefreshPending)
				{
					refreshCard();
					cgmDataRefreshPending = false;
				}
				break;

			default:
				break;
		}
	}

	public void OnSeeGlucoseImpactButtonClick(){
		AnalyticsUtil.logbookCGMSeeGlucoseImpactButtonClick();
		view.NavigateToLogbookOverviewScreen();
	}

	/**
	 * messageCategory is the category from the last updateFeedback that reached a device 1
	 * message. It is 0 before any such call.
	 */
	public  void OnInfoIconClick()
	{
		AnalyticsUtil.logCgmRtfbInfoIconClickEvent(messageCategory);
		view.NavigateToRealTimeFeedbackView(messageCategory);
	}

	/**
	 * Navigates only when the latest EGV is under 15 minutes old and a non-empty prediction list
	 * exists; otherwise it shows the no-data dialog.
	 */
	public void OnCGMPredictionPlayButtonClick()
	{
		if(isPredictionPlayable())
		{
			view.NavigateToCGMPredictionView();
		}
		else
		{
			view.ShowNoDataAlertDialog(buildNoPredictedDataDialog());
		}
	}

	/**
	 * A single-button dialog with an error logo and text alignment 1.
	 */
	private IDialogAttributes buildNoPredictedDataDialog()
	{
		String title = GetString("NO_PREDICTED_CGM_DATA_DIALOG_TITLE");
		String message = GetString("NO_PREDICTED_CGM_DATA_DIALOG_DESCRIPTION");
		IStringList buttonLabels = mMobilePlatformFactory.CreateStringList();
		buttonLabels.AddItem(GetString("global_label_OK"));
		IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(title, message, buttonLabels);
		dialogAttributes.setTextAlignment(1);
		dialogAttributes.SetLogoToBeVisible(true);
		dialogAttributes.SetLogoImageName("ic_error");
		return dialogAttributes;
	}

	public void OnNoDataInfoIconClick()
	{
		AnalyticsUtil.logLibreCGMEvents("Home_CGM_data_info", "HOME_SCREEN");
		IStringList buttons = mMobilePlatformFactory.CreateStringList();
		String titleText = GetString("no_data_home_card_title");

		String message;
		// The device id is read from the query enricher's patient rather than AppSupportResource.
		// Ids other than 1, 2 and 3 fall through to the generic message key.
		int CGM = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().CGMDeviceId;
		if (CGM == LIBRE_CGM_DEVICE_ID) {
			message = GetString("no_data_home_pop_up_libre2_description");
		} else if (CGM == LIBRE3_CGM_DEVICE_ID) {
			message = GetString("no_data_home_pop_up_libre3_description");
		} else if (CGM == DEXCOM_CGM_DEVICE_ID) {
			message = GetString("no_data_home_pop_up_description");
		} else {
			message = GetString("no_data_home_pop_up_libre_description");
		}

		buttons.AddItem(this.GetString("global_label_OK"));
		IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(titleText, message, buttons);
		dialogAttributes.setTextAlignment(1);
		dialogAttributes.SetLogoToBeVisible(true);
		dialogAttributes.SetMarginToBeVisible(true);
		dialogAttributes.SetLogoImageName("ic_error");
		// The message strings are rendered as HTML in this dialog.
		dialogAttributes.setContentTypeToHtml(true);
		view.ShowNoDataAlertDialog(dialogAttributes);
	}

	/**
	 * Sets the index, logs the event, sets the window, requests entries for it and installs a new
	 * chart model. Only a home selection with sScrollPending true saves the filter, and
	 * refreshCard passes false so refreshes never save.
	 */
	public void OnChartFilterListItemSelect(int index, boolean sScrollPending)
	{
		selectedFilterIndex=index;
		logFilterEvent(index);

		if (viewMode == VIEW_MODE_LOGBOOK)
		{
			// The first logbook selection without a chosen day defaults to today's midnight,
			// converted to UTC by LogBookDateAdjuster, plus 24 hours.
			if(this.startTime==null)
			{
				this.startTime= LogBookDateAdjuster.AdjustToday12amInUserTimeZoneTo12amInUTC(null,mMobilePlatformFactory);
						this.endTime= mMobilePlatformFactory.CreateDateTime(this.startTime.GetTimeInMilliseconds()+ ONE_DAY_MILLISECONDS);
			}
		}
		else
		{
			updateTimeWindow();
		}

		if(viewMode == VIEW_MODE_LOGBOOK){
			loadBgEntryList(startTime, endTime);
			view.HideSeeGlucoseImpactButton();
		}else{
			loadCgmBgEntries(startTime, endTime);
			view.HideSeeGlucoseImpactButton();
			if (sScrollPending) {
				saveCgmGraphFilter(selectedFilterIndex);
			}
		}
		// The new model is built after the async load has been started. Entries that later arrive
		// through 412 or 214 are written into this model, not the previous one.
		trendChartModel = new CgmTrendChartModel(startTime, endTime, viewMode == VIEW_MODE_LOGBOOK, true, false);
		view.ShowChartView(trendChartModel);
	}

	/**
	 * Re-reads the config so that the other filter fields are current. It writes the stored filter
	 * type, saves locally, then queues an upload built from the same DTO.
	 */
	private void saveCgmGraphFilter(int index) {
		this.patientConfigDao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientConfigUpdateLookUpDAO();
		this.patientConfigDto = this.patientConfigDao.Read(null, false);
		this.patientConfigDto.CGMGraphSelectedFilter = filterToGraphFilter(index);
		queryEnricher.SavePatientConfigDetail(this.patientConfigDto);
		this.netRequestQueuer.FireSavePatientConfigDetails(buildConfigUpdateRequest());
	}

	/**
	 * Moves the end time back by the selected filter's hours; for example, 14:30 with index
	 * FILTER_12_HOURS gives 02:30. An index outside 0 to 3 gives 0 hours, so start equals end.
	 */
	private IDateTime getFilterStartTime(IDateTime endDateTime) {
		ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(endDateTime, null, 0);
		calendarAdapter.AddHoursAndMinsOfDay(-filterToHours(selectedFilterIndex),0);
		return calendarAdapter.GetDateTime();
	}

	// Filter conversion helpers
	private int graphFilterToIndex(int graphFilter) {
		switch (graphFilter) {
			case FILTER_TYPE_12_HOURS:
				return FILTER_12_HOURS;
			case FILTER_TYPE_24_HOURS:
				return FILTER_24_HOURS;
			case FILTER_TYPE_6_HOURS:
				return FILTER_6_HOURS;
			default:
				return FILTER_3_HOURS;
		}
	}

	/**
	 * Inverse of graphFilterToIndex. An index outside 0 to 3 yields 0, which graphFilterToIndex
	 * reads back as 3 hours.
	 */
	private int filterToGraphFilter(int filterIndex) {
		switch (filterIndex) {
			case FILTER_3_HOURS:
				return FILTER_TYPE_3_HOURS;
			case FILTER_6_HOURS:
				return FILTER_TYPE_6_HOURS;
			case FILTER_12_HOURS:
				return FILTER_TYPE_12_HOURS;
			case FILTER_24_HOURS:
				return FILTER_TYPE_24_HOURS;
			default:
				return 0;
		}
	}

	private int filterToHours(int filterIndex) {
		switch (filterIndex) {
			case FILTER_24_HOURS:
				return TWENTY_FOUR_HOURS;
			case FILTER_12_HOURS:
				return TWELVE_HOURS;
			case FILTER_6_HOURS:
				return SIX_HOURS;
			case FILTER_3_HOURS:
				return THREE_HOURS;
			default:
				return 0;
		}
	}

	/**
	 * Logs one event per known index and nothing for other values. The events are tagged
	 * HOME_SCREEN in both view modes.
	 */
	private void logFilterEvent(int index) {
		if (index == FILTER_3_HOURS) {
			AnalyticsUtil.logLibreCGMEvents("Home_CGM_time_3hr",
					"HOME_SCREEN");
		} else if (index == FILTER_6_HOURS) {
			AnalyticsUtil.logLibreCGMEvents("Home_CGM_time_6hr",
					"HOME_SCREEN");
		} else if (index == FILTER_12_HOURS) {
			AnalyticsUtil.logLibreCGMEvents("Home_CGM_time_12hr",
					"HOME_SCREEN");
		} else if (index == FILTER_24_HOURS) {
			AnalyticsUtil.logLibreCGMEvents("Home_CGM_time_24hr",
					"HOME_SCREEN");
		}
	}

	/**
	 * The label order fixes the indices: 0 is 3 hours, 1 is 6, 2 is 12 and 3 is 24.
	 */
	private IStringList buildFilterLabels() {
		IStringList filterList = mMobilePlatformFactory.CreateStringList();
		filterList.AddItem(THREE_HOURS + " " + GetString("global_label_HOURS_SHORT"));
		filterList.AddItem(SIX_HOURS + " " + GetString("global_label_HOURS_SHORT"));
		filterList.AddItem(TWELVE_HOURS + " " + GetString("global_label_HOURS_SHORT"));
		filterList.AddItem(TWENTY_FOUR_HOURS + " " + GetString("global_label_HOURS_SHORT"));
		return filterList;
	}

	/**
	 * Only the home window follows the clock. The logbook window comes from notification 413 or
	 * the default day set in OnChartFilterListItemSelect.
	 */
	private void updateTimeWindow() {
		if (viewMode == VIEW_MODE_HOME) {
			IDateTime currentDateTime = mMobilePlatformFactory.CreateDateTime();
			endTime = currentDateTime;
			startTime = getFilterStartTime(currentDateTime);
		}
	}

	/**
	 * For a fresh reading, values above 400 show the HIGH label and values below 40 show LOW, both
	 * with no unit and the default trend rate. Values from 40 to 400 inclusive are formatted with
	 * the "0" pattern plus the BG unit and the reading's own trend rate; for example, 401 shows
	 * HIGH and 400 shows a number. A stale or missing reading shows a loading view while
	 * BaseController.mIsCGMDataSyncing is set, otherwise the no-data view.
	 */
	private void updateGlucoseDisplay(CGMBgEntryDTO countingEgvDto) {
		if (isReadingFresh(countingEgvDto)) {
			double glucoseValue = countingEgvDto.BGValue;
			double trendRate = DEFAULT_TREND_RATE;
			if (glucoseValue > 400) {
				feedbackViewModel.glucoseValue = GetString("global_label_HIGH_UPPERCASE");
				feedbackViewModel.glucoseUom = null;
			} else if (glucoseValue < 40) {
				feedbackViewModel.glucoseValue = GetString("global_label_LOW_UPPERCASE");
				feedbackViewModel.glucoseUom = null;
			} else {
				feedbackViewModel.glucoseValue = formatDataType.FormatDouble(glucoseValue, "0", true);
				feedbackViewModel.glucoseUom = AppSupportResource.GetBgUnit();
				trendRate = countingEgvDto.GlucoseTrendRate;
			}
			feedbackViewModel.trendViewModel = new GlucoseTrendViewModel(trendRate, AppSupportResource.GetPatient().CGMDeviceId);

			// Builds the last-reading text by replacing "$" in the template with the reading's
			// time, shown in the reading's own zone id and offset. Only the device 2 and 3 display
			// uses it.
			IDateTime displayDateTime = mMobilePlatformFactory.CreateDateTime(countingEgvDto.ObservationDateTime.UnixTimeStampInMillis);
			IStringService stringService = mMobilePlatformFactory.CreateStringService();
			String lastReadingTemplate = GetString("last_glucose_reading");
			DateTimeInfoDTO observationDateTime = countingEgvDto.ObservationDateTime;
			String lastReadingText = stringService.ReplaceAll(lastReadingTemplate, "$",
					ChartUtil.prepareDisplayTime(displayDateTime, observationDateTime.OlsonId, observationDateTime.TimeZoneOffsetInMins));

			// Device 1 gets the trend display without the reading time, devices 2 and 3 get it
			// with the time, and any other device id shows nothing here.
			if (AppSupportResource.GetPatient().CGMDeviceId == DEXCOM_CGM_DEVICE_ID) {
				view.ShowEstimatedGlucoseTrend(feedbackViewModel.glucoseValue, feedbackViewModel.glucoseUom, feedbackViewModel.trendViewModel);
			} else if (AppSupportResource.GetPatient().CGMDeviceId == LIBRE_CGM_DEVICE_ID || AppSupportResource.GetPatient().CGMDeviceId == LIBRE3_CGM_DEVICE_ID) {
				view.ShowEstimatedGlucoseTrendForLibre(feedbackViewModel.glucoseValue, feedbackViewModel.glucoseUom, feedbackViewModel.trendViewModel, lastReadingText);
			}


		} else if (BaseController.mIsCGMDataSyncing) {
			view.ShowLoadingView();
		} else {
			view.ShowNoDataAvailableView();

			view.HideLoadingView();
		}
	}

	/**
	 * Evaluates real-time feedback for the latest EGV and sets the info icon and popup. A null
	 * reading only hides the icon.
	 */
	private void updateFeedback(CGMBgEntryDTO countingEgvDto)
	{
		if(countingEgvDto == null)
		{
			view.HideInfoIcon();
			return;
		}
		Glucose glucose = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter().ConvertToGlucose(countingEgvDto);
		PatientLookUpDTO patientLookUpDTO = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
		FlagManagerLookUpDTO flagManagerLookUpDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);

		// The stored timestamp defaults to 0. The comparison happens before the flag is updated
		// below, so the first evaluation of a new reading counts as not yet given feedback.
		long lastFeedbackObservationDateTime = flagManagerLookUpDTO.GetLong("Flag_LAST_CGM_FEEBACK_EGV_OBSERVATION_DATETIME", 0l);
		isFeedbackForLatestEgv = (lastFeedbackObservationDateTime == countingEgvDto.ObservationDateTime.UnixTimeStampInMillis);
		isFeedbackForLatestEgvDuplicate = (lastFeedbackObservationDateTime == countingEgvDto.ObservationDateTime.UnixTimeStampInMillis);
		// True when either PatientType or ProductMode equals 1.
		boolean hasPatientTypeOrModeFlag = (AppSupportResource.GetPatient().PatientType == PATIENT_TYPE_OR_MODE_FLAG) || (AppSupportResource.GetPatient().ProductMode == PATIENT_TYPE_OR_MODE_FLAG);
		boolean hasNonFixedShortActingDose = false;
		IEntityList medPrescriptionList = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().RetrieveAllMedPrescriptionActiveAndOnHold();
		// Scans active and on-hold prescriptions of short-acting medications and sets the flag if
		// any dose is not a plain fixed dose. For example, a dose with an insulin-to-carb ratio
		// sets it.
		for (int i = 0; i < medPrescriptionList.Count(); i++) {
			MedPrescription prescription = (MedPrescription) medPrescriptionList.GetItem(i);
			DiabetesMedication medication = (DiabetesMedication) prescription.GetMedication();
			if (medication.IsShortActingMedication()) {
				IEntityList doseList = prescription.GetDoseList();
				if (doseList != null) {
					for (int j = 0; j < doseList.Count(); j++) {
						DiabetesDose dose = (DiabetesDose) doseList.GetItem(j);
						if (!isPlainFixedDose(dose)) {
							hasNonFixedShortActingDose = true;
						}
					}
				}
			}
		}
		// syncIntervalMinutes here holds the value set by the isReadingFresh call in the preceding
		// updateGlucoseDisplay.
		this.glucoseFeedback = new GlucoseFeedback(glucose,patientLookUpDTO.MRSegment,AppSupportResource.GetPatient().DiseaseCombinationID,hasPatientTypeOrModeFlag, hasNonFixedShortActingDose, syncIntervalMinutes, this.isPregnantOrOnPump);
		try
		{
			if(this.glucoseFeedback.IsFeedbackApplicable())
			{
				if(glucose.GetCgmDeviceId()==DEXCOM_CGM_DEVICE_ID)
				{
					FeedbackMessageContent feedback = this.glucoseFeedback.GetFeedbackMessageContent();
					feedbackViewModel.message = feedback.GetMessageContent();
					//Feedback is shown only for Dexcom
					messageCategory = feedback.GetMessageCategory();
					String color = colorForCategory(messageCategory);
					// The reading's timestamp is recorded for every applicable device 1 reading,
					// whether or not feedback status is 1.
					flagManagerLookUpDTO.PutLong("Flag_LAST_CGM_FEEBACK_EGV_OBSERVATION_DATETIME", countingEgvDto.ObservationDateTime.UnixTimeStampInMillis);
					// With status 1 the icon is shown, its second argument true for a reading that
					// had no feedback yet. The popup additionally needs IsActionNeeded and a trend
					// view model.
					if (patientLookUpDTO.CGMFeedbackStatus == 1)
					{
						view.ShowInfoIcon(color, !isFeedbackForLatestEgv, AppSupportResource.GetPatient().CGMDeviceId);
						// Show the popup only for an EGV that has not had feedback yet.
						if (this.glucoseFeedback.IsActionNeeded() && feedbackViewModel.trendViewModel!=null && !isFeedbackForLatestEgv)
						{
							view.ShowFeedbackDialog(feedbackViewModel);
						}
					}
					else
					{
						view.HideInfoIcon();
					}
				}
				else
				{
					view.HideInfoIcon();
				}
			}
			else
			{
				view.HideInfoIcon();
			}
		} catch (DomainObjectNotFoundException domainObjectNotFoundException)
		{
			mMobilePlatformFactory.GetLogger().Debug("domain_exception", domainObjectNotFoundException.GetMessage());
			view.HideInfoIcon();
		}
	}
	private String colorForCategory(int messageCategory)
	{
		// 1 is urgent (red), 2 is caution (amber)
		switch (messageCategory)
		{
			case 1:
				return COLOR_RED;
			case 2:
				return COLOR_AMBER;
			
			default:
				return COLOR_GREEN;
		}
	}

	private String updateMessageCategoryColor(double glucoseValue, int mrSegment, double trendRate,
			boolean hasPatientTypeOrModeFlag, boolean hasNonFixedShortActingDose, boolean isPregnantOrOnPump)
	{
		messageCategory = new CgmGlucoseMessageUrgencyRules(glucoseValue, mrSegment, trendRate,
				hasPatientTypeOrModeFlag, hasNonFixedShortActingDose, isPregnantOrOnPump).GetMessageCategory();
		return colorForCategory(messageCategory);
	}

	/**
	 * Returns false for a null reading. Otherwise it takes the sync interval for the patient's
	 * device from the device info list, falling back to 15 minutes for device 2, 5 for devices 1
	 * and 3, and 22 for any other device. The reading is fresh when its age is at most that many
	 * minutes; for example, with 5 minutes, an age of exactly 5:00 is fresh and 5:00.001 is not.
	 */
	private boolean isReadingFresh(CGMBgEntryDTO countingEgvDto)
	{
		if (countingEgvDto == null)
			return false;


		IWDObjectList syncIntervalList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getCGMDeviceInfoListLookUpDAO().Read(null, false);

		int libreSyncInterval = DEFAULT_LIBRE_SYNC_INTERVAL_MINUTES;
		int dexcomSyncInterval = DEFAULT_DATA_SYNC_INTERVAL_MINUTES;
		int freestyleSyncInterval = DEFAULT_DATA_SYNC_INTERVAL_MINUTES;

		if (syncIntervalList != null && syncIntervalList.Count() > 0) {
			for (int i = 0; i < syncIntervalList.Count(); i++) {
				CGMDeviceInfoLookUpDTO deviceInfo = (CGMDeviceInfoLookUpDTO) syncIntervalList.GetItem(i);
				int deviceId = deviceInfo.DeviceID;
				if (deviceId == LIBRE_CGM_DEVICE_ID) {
					libreSyncInterval = deviceInfo.DataSyncingInterval;
				} else if (deviceId == LIBRE3_CGM_DEVICE_ID) {
					freestyleSyncInterval = deviceInfo.DataSyncingInterval;
				} else if (deviceId == DEXCOM_CGM_DEVICE_ID) {
					dexcomSyncInterval = deviceInfo.DataSyncingInterval;
				}
			}
		}

		int dataSyncInterval;

		if (AppSupportResource.GetPatient().CGMDeviceId == LIBRE_CGM_DEVICE_ID) {
			dataSyncInterval = libreSyncInterval;
		} else if (AppSupportResource.GetPatient().CGMDeviceId == LIBRE3_CGM_DEVICE_ID) {
			dataSyncInterval = freestyleSyncInterval;
		} else if (AppSupportResource.GetPatient().CGMDeviceId == DEXCOM_CGM_DEVICE_ID) {
			dataSyncInterval = dexcomSyncInterval;
		} else {
			dataSyncInterval = DEFAULT_SYNC_INTERVAL_MINUTES;
		}

		// Stored for updateFeedback even when the reading turns out stale.
		syncIntervalMinutes = dataSyncInterval;
		
		IDateTime dateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime();

		long currentTime = dateTime.GetTimeInMilliseconds();

		long timeDifference = currentTime - countingEgvDto.ObservationDateTime.UnixTimeStampInMillis;

		return (timeDifference <= dataSyncInterval * MILLIS_PER_MINUTE);
	}

	/**
	 * With no latest EGV the timestamp is 0, so the elapsed time is the full epoch time and the
	 * check fails.
	 */
	private boolean isPredictionPlayable()
	{
		IDateTime currentDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime();
		long timeElapsedInMillis = currentDateTime.GetTimeInMilliseconds() - getLatestEgvTimestampMillis();
		long timeElapsedInMinutes = timeElapsedInMillis / MILLIS_PER_MINUTE;
		return timeElapsedInMinutes < PREDICTION_FRESHNESS_MINUTES && hasPredictedGlucose();
	}

	private long getLatestEgvTimestampMillis()
	{
		CGMBgEntryDTO countingEgvDto = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getCGMBgEntryDAO().GetLatestCgmEGVEntryQueryDTO();
		if(countingEgvDto != null && countingEgvDto.ObservationDateTime != null)
		{
			return countingEgvDto.ObservationDateTime.UnixTimeStampInMillis;
		}
		return 0;
	}

	/**
	 * Requires both a prediction DTO and at least one predicted glucose entry.
	 */
	private boolean hasPredictedGlucose()
	{
		GlucosePredictionLookUpDTO glucosePrediction = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetGlucosePredictionLookUpDTO();
		return glucosePrediction != null && glucosePrediction.PredictedGlucoseList.Count() > 0;
	}

   /*Method to load  Bg Entry list*/
	private void loadBgEntryList(IDateTime startTime, IDateTime endTime)
	{
		// Logbook path. Nothing is read back here; the shown 214 and 412 handlers load entries
		// into the chart model.
		new ReadCGMBgEntryListAsyncTask(startTime, endTime).Execute();
	}

	/**
	 * Home path; also not awaited here.
	 */
	private void loadCgmBgEntries(IDateTime startTime, IDateTime endTime) {
		new ReadCgmBgEntriesAsyncTask(startTime, endTime).Execute();
	}

	/**
	 * Display first, then feedback, because updateFeedback uses the syncIntervalMinutes set while
	 * checking freshness. Feedback runs only for type 2 or combination disease, pregnancy or an
	 * insulin pump.
	 */
	private void loadLatestReading()
	{
		CGMBgEntryDTO countingEgvDto = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getCGMBgEntryDAO().GetLatestCgmEGVEntryQueryDTO();
		updateGlucoseDisplay(countingEgvDto);
		if(preventRTFBPopupInInsulinCalculatorFLow == false){
			if(AppSupportResource.IsDiseaseType2DiabetesOrCombination()
					|| AppSupportResource.GetPatient().PregnancyDetails!=null
					|| AppSupportResource.GetPatient().InsulinPumpDetails!=null){
				updateFeedback(countingEgvDto);
			}
		}
	}

	/**
	 * On home it resets the view model and reloads the latest reading. Both modes rebuild the
	 * chart for the current index without saving it. The source image is skipped only when the
	 * feature flag is allowed and the device is not id 1.
	 */
	private void refreshCard()
	{
		if (viewMode == VIEW_MODE_HOME)
		{
			this.feedbackViewModel = new GlucoseFeedbackViewModel();
			loadLatestReading();
		}

		OnChartFilterListItemSelect(selectedFilterIndex, false);
		if (!PatientUtil.isFeatureAllowed(LIGHTNING_EXPERIENCE_PRE_ENROLL_FLAG) || AppSupportResource.GetPatient().CGMDeviceId == DEXCOM_CGM_DEVICE_ID) {
			updateCgmSourceImage();
		}

	}

	/**
	 * The language flag "es" selects the alternate image for either device group. Devices other
	 * than id 1 also get the disclaimer text.
	 */
	private void updateCgmSourceImage() {
		IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
		FlagManagerLookUpDTO flagManagerLookUpDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);
		String languageCode = flagManagerLookUpDTO.GetString("Flag_APPICATION_LANGUAGE_CODE", null);

		if (AppSupportResource.GetPatient().CGMDeviceId == DEXCOM_CGM_DEVICE_ID) {
			if (stringService.IsEqual(languageCode, "es")) {
				view.SetCGMSourceImage("dexcom_logo_spanish");
			} else {
				view.SetCGMSourceImage("dexcom_logo");
			}
		} else {
			if (stringService.IsEqual(languageCode, "es")) {
				view.SetCGMSourceImage("cgm_fs_spanish");
			} else {
				view.SetCGMSourceImage("libre");
			}

			view.SetCGMDisclaimerContent(GetString("libre_cgm_disclaimer_lbl"));
		}
	}

	/**
	 * Queues a CGM BG sync request with false, through the same queuer type that OnCreate casts.
	 */
	public void CallAPIForiOS(){
		((IDiabetesNetRequestQueuer)mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer()).QueueCGMBGSyncRequest(false);
	}

	/**
	 * Copies the three graph filter fields from patientConfigDto, so it must run after
	 * saveCgmGraphFilter has updated that DTO.
	 */
	private PatientConfigUpdateRequestDTO buildConfigUpdateRequest() {
		PatientConfigUpdateRequestDTO requestDto = new PatientConfigUpdateRequestDTO();
		requestDto.CGMGraphSelectedFilter = patientConfigDto.CGMGraphSelectedFilter;
		requestDto.DosageGraphSelectedFilterIndex = patientConfigDto.DosageGraphSelectedFilterIndex;
		requestDto.WeightGraphSelectedFilterIndex = patientConfigDto.WeightGraphSelectedFilterIndex;
		return requestDto;
	}

	/**
	 * A plain fixed dose has no insulin-to-carb ratio, no BG dosing type and a positive fixed
	 * amount. A null dose or a fixed amount of 0 fails, and updateFeedback then counts it as
	 * non-fixed.
	 */
	private boolean isPlainFixedDose(DiabetesDose dose) {
		return dose != null && dose.GetInsulinToCarbRatio() == null && dose.GetBgDosingType() == null && dose.GetFixedAmount() > 0;
	}
}
