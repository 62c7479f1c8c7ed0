/*
 * Drives the logbook screen. It holds the selected day, wires the date slider, logbook list and
 * navigation bar presenters taken from the view, and switches between the list, the overview chart
 * and the trends chart. A date click, from the slider or from OnViewUpdate, posts the date to the
 * notification center and updates both child presenters. When mental well-being is enabled at
 * account level, it also requests mood and journal data, and the reply comes back through
 * OnNotificationEvent. The child presenters exist only after OnViewLoaded and the navigation bar
 * presenter only after OnViewUpdate, so calls that use them need that order.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.services.UsageTracker;
import com.selritra.mobile.diabetes.medication.MedicationAdministration;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.MoodAndJournalByDateRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.MoodAndJournalResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.PregnancyDetailsDTO;
import com.selritra.mobile.diabetes.viewmodel.LogBookDateAdjuster;
import com.selritra.mobile.diabetes.views.ILogbookView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.mobile.diabetes.views.listeners.IDateItemClickListener;

public class LogbookController extends Presenter implements
		INotificationListener, IDateItemClickListener {

	public static final String TAG = "LogbookController";

	private IResourceProvider resourceProvider;
	private IDateTime selectedDate;
	private IDateTime newEntryObservationDate;
	private IDiabetesNetRequestQueuer netRequestQueuer;
	private ILogbookView view;
	private LogbookListController logbookListController;
	private DateSliderController dateSliderController;
	private NavigationBarController navigationBarController;
	private INotificationCenter notificationCenter;
	private INavigationBar navigationBar;
	/**
	 * Start of the selected day in the user's time zone. Only OnDateItemClick sets it, so it is 0
	 * until the first date click.
	 */
	private long selectedDateMillis;
	/**
	 * Only mode 2 opens an initial tab in OnViewLoaded, where initialTab 1 picks overview and 2
	 * picks trends.
	 */
	private final int viewMode;
	/**
	 * Set by NavigateToFoodDiaryView and cleared by OnViewUpdate.
	 */
	public DiabetesElogEntry mSelectedElogEntry;
	/**
	 * These two flags make a repeated overview or trends click do nothing; at most one is true,
	 * and OnLogbookButtonClick clears both.
	 */
	private boolean isOverviewSelected;
	private boolean isTrendsSelected;
	/**
	 * 39 weeks and 6 days is 39 × 7 + 6 = 279 days.
	 */
	public static final int PREGNANCY_39_WEEKS_6_DAYS = 279;
	private IDateTime initialDate;
	private final int initialTab;
	private MoodAndJournalResponseDTO moodAndJournal;

	/**
	 * True only for combination ids 5 and 25; OnViewLoaded uses it to pick the single header with
	 * a title.
	 */
	private boolean isSpecialDiseaseCombination() {
		boolean isSpecialCombination = false;

		int diseaseCombination = DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
				.GetPatient().DiseaseCombinationID;

		if ((diseaseCombination == 5)
				|| (diseaseCombination == 25)) {
			isSpecialCombination = true;
		}
		return isSpecialCombination;
	}

	/**
	 * unregisterNotificationListeners removes the same three ids, so keep both lists in step when
	 * an id is added.
	 */
	private void registerNotificationListeners() {
		notificationCenter.RegisterNotificationListener(
				215, this);
		notificationCenter.RegisterNotificationListener(
				422,
				this);
		notificationCenter
				.RegisterNotificationListener(424, this);
	}

	private void unregisterNotificationListeners() {
		notificationCenter.UnRegisterNotificationListener(
				215, this);
		notificationCenter.UnRegisterNotificationListener(
				422,
				this);
		notificationCenter.UnRegisterNotificationListener(424, this);
	}

	public LogbookController(ILogbookView view, int viewMode, int initialTab, IDateTime initialDate) {
		super(view);
		this.view = view;
		this.viewMode = viewMode;
		this.initialTab = initialTab;
		this.initialDate = initialDate;
		// OnCreate runs after viewMode, initialTab and initialDate are assigned, because it reads
		// initialDate.
		OnCreate();
	}

	/**
	 * These forwarders use navigationBarController, which is assigned only in OnViewUpdate and
	 * cleared in OnDestroy.
	 */
	public void OnAddEntryItemClick() {
		navigationBarController.OnAddEntryItemClick();
	}

	public void OnBPAddEntryItemClick() {
		navigationBarController.OnBPEntryItemClick();
	}

	public void OnWeightEntryItemClick() {
		navigationBarController.OnWeightEntryItemClick();
	}

    public void OnBackButtonClick() {
		navigationBarController.OnBackButtonClick();
	}

	@Override
	public void OnCreate() {
		super.OnCreate();
		// Starts from now unless a start date was passed in.
		selectedDate = mMobilePlatformFactory.CreateDateTime();
		if(initialDate != null) {
			selectedDate = initialDate;
		}
		IFormatDataType dateTimeUtil = mMobilePlatformFactory
				.CreateFormatDataType();
		// Drop the time of day from the selected date
		String strFromDate = dateTimeUtil.FormatDateTime(selectedDate,
				"dd MMM yyyy", null, 0);
		// Parsing the formatted day back in UTC gives midnight UTC of that day.
		selectedDate = dateTimeUtil.FormatStringToDateTime(strFromDate,
				"dd MMM yyyy", "UTC", 0);
		resourceProvider = mMobilePlatformFactory.GetResourceProvider();
		UsageTracker.TrackUsageFor(1, 1);
		netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
				.GetNetworkTaskHandler().GetNetRequestQueuer();
		notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
		registerNotificationListeners();
	}

	@Override
	public void OnDateItemClick(IDateTime dateTime) {

		// When mental well-being is enabled, an offline device hides the feature cards and shows a
		// no-network card. An online device shows a loading card and queues the request, and the
		// reply is handled under notification 422.
		if(AppSupportResource.IsMentalWellBeingEnabledAtAccountLevel()) {

			if (!mMobilePlatformFactory.isNetworkConnected()) {
				logbookListController.HideFeatureCards();
				view.ShowOrHideLoadingCard(
						GetString("NO_NETWORK_CONNECTED_TEXT"), true,
						false);
			} else {

				view.ShowOrHideLoadingCard(
						GetString("loading_data_text"), true,
						true);
				MoodAndJournalByDateRequestDTO requestDTO = new MoodAndJournalByDateRequestDTO();
				requestDTO.CurrentDateTimeInMilliseconds = dateTime.GetTimeInMilliseconds();
				netRequestQueuer.BHGetJournalAndMoodDetails(requestDTO);
			}
		}
		selectedDate = dateTime;
		notificationCenter.PostNotification(
				413,
				selectedDate);
		selectedDateMillis = LogBookDateAdjuster
				.Get12amOfDateTimeInUserTimeZone(selectedDate,
						mMobilePlatformFactory);
		dateSliderController.OnViewUpdate(selectedDate);
		logbookListController.OnViewUpdate(selectedDate);
		// Reset to the raw selected date here; GetNewEntryObservationDateTimeForSelectedDateTime
		// later replaces it with a value derived from selectedDateMillis.
		newEntryObservationDate = selectedDate;

		if (AppSupportResource.IsDiseaseDIPOrCombination() || AppSupportResource.IsDiseaseDIP_IPOrCombination()) {

			PregnancyDetailsDTO pregnancyDetails = DiabetesQueuryEnricherFactoryLocator
					.GetDiabetesQueryEnricherFactory()
					.GetDiabetesQueryEnricher().GetPatient().PregnancyDetails;
			// Needs a due date above 0 and at most 279 pregnancy days. For example, 279 days
			// updates the gestational week, while 280 days skips the update.
			if (pregnancyDetails != null && pregnancyDetails.DueDate > 0 && pregnancyDetails.PregnancyInDays <= PREGNANCY_39_WEEKS_6_DAYS) {
				logbookListController.SetCurrentGestationalWeek();
			}
		}
	}

	public IDateTime GetNewEntryObservationDateTimeForSelectedDateTime() {
		newEntryObservationDate = LogBookDateAdjuster
				.CreateObservationDateTimeForSelectedDateTime(
						selectedDateMillis, mMobilePlatformFactory);
		return newEntryObservationDate;
	}

	public MoodAndJournalResponseDTO GetMoodAndJournalResponseDTO() {
		return moodAndJournal;
	}

	/**
	 * Built from selectedDateMillis, so it follows the last date click; before any click it is
	 * built from 0 ms.
	 */
	public IDateTime GetSelected12AMObservationDateTime() {
		IDateTime selectedDateAt12AM = mMobilePlatformFactory
				.CreateDateTime(selectedDateMillis);
		return selectedDateAt12AM;
	}

	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		view.ShowLogBookListView();
		navigationBar = view.GetNavigationBar();
		dateSliderController = (DateSliderController) view.GetDateSliderView()
				.GetPresenter();
		dateSliderController.SetDateItemClickListener(this);
		AddToComponentControllerList(dateSliderController);
		logbookListController = (LogbookListController) view
				.GetLogbookListView().GetPresenter();
		AddToComponentControllerList(logbookListController);

		// Headers are chosen in order. A CGM user, or application type 7 that passes the
		// combination check in AppSupportResource, gets the header group. Otherwise application
		// type 6, combination 5 or 25, or lifestyle gets the single header with the logbook title.
		// Everything else gets the header group.
		if (logbookListController.isCGMUser || (MobilePlatformFactoryLocator.GetMobilePlatformFactory()
						.GetApplicationType() == 7 && AppSupportResource.IsZepboundDieaseCombination())) {
			view.HideLogBookHeader();
			view.ShowLogBookHeaderGroup();
		} else if (MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.GetApplicationType() == 6
				|| isSpecialDiseaseCombination() || AppSupportResource.IsLifeStyleEnabled()) {
			view.HideLogbookHeaderGroup();
			view.ShowLogBookHeader();
			view.SetTitle(resourceProvider
					.GetString("LBL_LOGBOOK"));
		} else {
			view.HideLogBookHeader();
			view.ShowLogBookHeaderGroup();
		}
		// Opens the initial tab only in view mode 2; any other initialTab value leaves the list
		// view shown at the top of this method.
		if (viewMode == 2) {
			if (this.initialTab == 1) {
				OnOverviewButtonClick();
			} else if (this.initialTab == 2) {
				OnTrendsButtonClick();
			}
		}
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

	@Override
	public void OnDestroy() {
		view = null;
		resourceProvider = null;
		selectedDate = null;
		newEntryObservationDate = null;
		navigationBar = null;
		navigationBarController = null;
		logbookListController = null;
		unregisterNotificationListeners();
		super.OnDestroy();
	}

	/**
	 * Fetches the navigation bar presenter again on each call. It registers that presenter and the
	 * list presenter the first time and re-parents them on later calls. It then runs
	 * OnDateItemClick for the current day to refresh the slider and list. It must follow
	 * OnViewLoaded, which sets navigationBar and logbookListController.
	 */
	public void OnViewUpdate() {
		mSelectedElogEntry = null;
		navigationBarController = (NavigationBarController) navigationBar
				.GetPresenter();
		if (!IsComponentControllerAlreadyAdded(navigationBarController)) {
			AddToComponentControllerList(navigationBarController);
		} else {
			navigationBarController.SetParentPresenter(this);
		}
		if (!IsComponentControllerAlreadyAdded(logbookListController)) {
			AddToComponentControllerList(logbookListController);
		} else {
			logbookListController.SetParentPresenter(this);
		}
		OnDateItemClick(selectedDate);
	}

	/**
	 * The second argument to ShowLogbookChart is 1 here and 2 for trends; -1 is the same trend
	 * start position that the no-argument trends click passes.
	 */
	public void OnOverviewButtonClick() {

		if (!isOverviewSelected) {
			UsageTracker.TrackUsageFor(
					43,
					1);
			view.ShowLogbookChart(1,
					1, -1);
			isOverviewSelected = true;
			isTrendsSelected = false;
			view.ShowOverviewButtonSelected(true);
			AnalyticsUtil.logLogbookOverviewAccess();
			RemoteLogger.i(TAG, "User clicked Overview Button");
		}

	}

	public void OnLogbookButtonClick() {
		view.ShowLogBookListView();
		isOverviewSelected = false;
		isTrendsSelected = false;
		view.ShowLogbookButtonSelected(true);
		RemoteLogger.i(TAG, "User clicked Logbook Button");
	}

	/**
	 * The analytics calls come after the guarded overload, so they are logged even when trends was
	 * already selected.
	 */
	public void OnTrendsButtonClick() {
		OnTrendsButtonClick(-1);
		AnalyticsUtil.logLogbookTrendsAccess();
		AnalyticsUtil.LogLogbookTrendsAGPOnClick();
	}

	/**
	 * trendFromPosition goes straight to the view. Because of the guard, a second call with a
	 * different position is ignored until another tab is chosen.
	 */
	public void OnTrendsButtonClick(int trendFromPosition) {
		if (!isTrendsSelected) {
			UsageTracker.TrackUsageFor(
					43,
					1);
			view.ShowLogbookChart(1,
					2, trendFromPosition);
			isTrendsSelected = true;
			isOverviewSelected = false;
			view.ShowTrendsButtonSelected(true);
			RemoteLogger.i(TAG, "User clicked Trends Button");
		}
	}

	public void OnInsulinEntryItemClick() {
		navigationBar.NavigateToInsulinEntryView(
				1, null, null);
	}

	public void NavigateToInsulinEntryView(
			MedicationAdministration medicationAdmin) {
		navigationBar.NavigateToInsulinEntryView(
				4, null,
				medicationAdmin);
	}

	public void NavigateToFoodDiaryView(DiabetesElogEntry selectedElogEntry,
			int viewMode) {
		this.mSelectedElogEntry = selectedElogEntry;
		view.NavigateToFoodDiaryView(selectedElogEntry, viewMode);
	}

	/**
	 * Only passes the flag and the identifier to navigationBarController; nothing here navigates.
	 */
	public void NavigateToWeightEntry(boolean isFromLogBook,
			String selectedDate) {
		navigationBarController.SetIsFromLogBookStatus(isFromLogBook);
		navigationBarController.SetLogBookIdentifier(selectedDate);
	}

	@Override
	public void OnNotificationEvent(int notificationId, IWDObject data) {

		switch (notificationId) {
		case 215:
			// Data sync starts only if none of the three HomeController sync flags is set.
			if(!HomeController.isOTRSyncGoingOn && !HomeController.isBelnovelSyncGoingOn
                    && !HomeController.isOmronCuffSyncGoingOn) {
				view.StartDataSyncing();
			}
			break;
		case 422:
			// The stored reply is what GetMoodAndJournalResponseDTO returns. The list refreshes
			// only for a non-null reply, but the loading card is hidden either way.
			moodAndJournal = (MoodAndJournalResponseDTO) data;
			if(moodAndJournal != null) {
				logbookListController.RefreshBHList();
			}
			view.ShowOrHideLoadingCard("", false, false);
			break;
		}
	}

}
