/*
 * Drives the screen for joining one micro challenge, identified by category and challenge IDs
 * given at construction. OnViewLoaded loads the challenge lookup into the challenge field, and
 * most later handlers read its title for analytics, so they depend on the view having loaded
 * first. Joining checks for an active challenge: with none it fires a create request at once,
 * otherwise it asks to stop the active one and fires an update request. Results arrive
 * asynchronously through OnNotificationEvent for five notification IDs registered in OnCreate and
 * unregistered in OnDestroy.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.ITimeZoneProvider;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.MicroChallengeHistoryDAO;
import com.selritra.mobile.diabetes.sync.dtos.ChallengesDTO;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengeCreateRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengeHistoryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengeHistoryTasksDTO;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengeTasksDTO;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengeUpdateRequestDTO;
import com.selritra.mobile.diabetes.viewmodel.challenges.MicroChallengeDetailsViewModel;
import com.selritra.mobile.diabetes.views.IMicroChallengeJoinView;

public class MicroChallengeStartController extends Presenter implements
		INotificationListener {

	private final IMicroChallengeJoinView view;
	private final int categoryId;
	private final int challengeId;
	private ChallengesDTO challenge;
	private IStringService stringService;
	private INotificationCenter notificationCenter;
	private IDiabetesNetRequestQueuer requestQueuer;
	/**
	 * Replaced on each startJoinChallenge call and read back by saveChallengeHistory when
	 * notification 446 arrives, so the saved history matches the last request sent.
	 */
	private MicroChallengeCreateRequestDTO createRequest;
	private DiabetesQueryEnricher queryEnricher;
	private DataAccessObjectFactory dataAccessFactory;
	/**
	 * Set only when a join finds an active challenge; the stop confirmation, the stop update and
	 * markChallengeStopped all read it, so they need that branch to have run.
	 */
	private MicroChallengeDetailsViewModel challengeModel;
    public static final int LAUNCH_FROM_HOME = 1;
    public static final int LAUNCH_FROM_RESOURCES = 2;
    public static final String TAG = "MicroChallengeStartController";
	/**
	 * Selects the analytics prefix; a value other than the two constants logs nothing but the
	 * action still proceeds.
	 */
	private int launchSource;

	public MicroChallengeStartController(IMicroChallengeJoinView view,
			int categoryId, int challengeId, int launchSource) {
		super(view);
		this.categoryId = categoryId;
		this.challengeId = challengeId;
		this.view = view;
		this.launchSource = launchSource;
		OnCreate();
	}

	private void ShowErrorDialog() {
		String message = GetString(StringResource.MSG_SERVER_ERROR);
		IStringList menuItemLables = mMobilePlatformFactory
				.CreateStringList();
		menuItemLables.AddItem(mResourceProvider
				.GetString("global_label_OK"));
		IDialogAttributes attr = mMobilePlatformFactory
				.CreateDialogAttributes(" ", message, menuItemLables);
		attr.SetDialogType(2);
		view.ShowDialog(attr);
	}

	/**
	 * Offers retry first and cancel second; unlike the server error dialog it sets no dialog type
	 * and uses an empty title.
	 */
	private void ShowNetworkErrorDialog() {
		String message = GetString("global_message_NO_NETWORK");
		IStringList menuItemLables = mMobilePlatformFactory.CreateStringList();
		menuItemLables.AddItem(GetString("global_label_RETRY"));
		menuItemLables.AddItem(GetString("LBL_CANCEL"));
		IDialogAttributes attr = mMobilePlatformFactory.CreateDialogAttributes(
				"", message, menuItemLables);		
		view.ShowDialog(attr);
	}

	/**
	 * Must list the same IDs as registerNotifications so no registration outlives the presenter.
	 */
	private void UnRegisterNotifications() {
		notificationCenter.UnRegisterNotificationListener(446, this);
		notificationCenter.UnRegisterNotificationListener(447, this);
		notificationCenter.UnRegisterNotificationListener(448, this);
		notificationCenter.UnRegisterNotificationListener(449, this);
		notificationCenter.UnRegisterNotificationListener(450, this);
	}

	/**
	 * Home launches remove spaces from the event name while resource launches turn them into
	 * underscores, so a title such as Walk More gives Home_CHL_WalkMore_Join or
	 * RESO_CHL_Walk_More_Join.
	 */
	private void startJoinChallenge() {
		
		/*analytic events*/
		if(launchSource == LAUNCH_FROM_HOME){
			String analyticEvent = "Home_CHL_$Value_Join";
			analyticEvent = stringService.ReplaceAll(analyticEvent, "$Value",
					challenge.Title);
			analyticEvent = stringService.ReplaceAll(analyticEvent, " ", "");
			AnalyticsUtil.logMicroChallengeClickEvents(analyticEvent,
					"JOIN_MICRO_CHALLENGE");
		}else if(launchSource == LAUNCH_FROM_RESOURCES){
			String analyticEvent = "RESO_CHL_$Value_Join";
			analyticEvent = stringService.ReplaceAll(analyticEvent, "$Value",
					challenge.Title);
			analyticEvent = stringService.ReplaceAll(analyticEvent, " ", "_");
			AnalyticsUtil.logMicroChallengeClickEvents(analyticEvent,
					"JOIN_MICRO_CHALLENGE");
		}
		
		
		// A fresh request with a new random entry ID is built on every call, including the one
		// chained after a stop; the category comes from the constructor, the challenge ID from the
		// loaded lookup, and the status is 1.
		this.createRequest = new MicroChallengeCreateRequestDTO();
		String randomUUID = PlatformFactoryLocator.GetPlatformFactory()
				.GetUUIDGenerator().GetRandomUUID();
		createRequest.CategoryID = categoryId;
		fillCreateRequestDates(createRequest);
		createRequest.MicroChallengeEntryID = randomUUID;
		createRequest.EntryDateTime = createCurrentDateTimeInfo();
		createRequest.ChallengeID = challenge.ChallengeID;
		createRequest.ChallengeStatus = 1;
		// The loading view stays up until OnNotificationEvent hides it, which it does first for
		// any notification ID.
		view.ShowLoadingView(GetString("global_label_PLEASE_WAIT"));
		requestQueuer.FireCreateChallengeRequest(createRequest);
	}

	/**
	 * Only the first item is used; OnJoinButtonClicked calls this only when the list is non-empty,
	 * so GetItem(0) exists.
	 */
	private MicroChallengeDetailsViewModel buildActiveChallengeModel(
			IWDObjectList list) {
		MicroChallengeHistoryDTO historyDto = (MicroChallengeHistoryDTO) list
				.GetItem(0);
		ChallengesDTO dto = queryEnricher.GetMicroChallengesDetailDTO(
				historyDto.CategoryID, historyDto.ChallengeID);
		MicroChallengeDetailsViewModel model = queryEnricher
				.ConvertChallengeTransactionDtoToModel(dto, historyDto, false);
		return model;
	}

	
	/**
	 * Builds new history task objects field by field instead of reusing the lookup's tasks; an
	 * empty list yields an empty list.
	 */
	private IWDObjectList copyTasks(IWDObjectList list) {
		IWDObjectList newList = mMobilePlatformFactory.CreateWDObjectList();
		for( int i=0; i < list.Count(); i ++) {
			MicroChallengeTasksDTO oldTask = (MicroChallengeTasksDTO) list.GetItem(i);
			MicroChallengeHistoryTasksDTO newTask = new MicroChallengeHistoryTasksDTO();
			newTask.TaskID = oldTask.TaskID;
			newTask.Title = oldTask.Title;
			newTask.Description = oldTask.Description;
			newTask.NavigationID = oldTask.NavigationID;
			newTask.ResourcesLink = oldTask.ResourcesLink;			
			newList.AddItem(newTask);
		}
		return newList;
	}

	/**
	 * The timestamp comes from an adapter built over a fresh date-time with the UTC zone, while
	 * the offset and Olson ID describe the user's time zone, so the request carries both the
	 * instant and the local zone.
	 */
	private DateTimeInfoDTO createCurrentDateTimeInfo() {
		IDateTime dateTime = mMobilePlatformFactory.CreateDateTime();
		ICalendarAdapter calendarAdapter = mMobilePlatformFactory
				.CreateCalendarAdapter(dateTime, "UTC", 0);
		long unixTimeStampInMillis = calendarAdapter.GetDateTime()
				.GetTimeInMilliseconds();
		ITimeZoneProvider timeZoneProvider = mMobilePlatformFactory
				.GetTimeZoneProvider();
		int timeZoneOffsetInMins = timeZoneProvider
				.GetTimeZoneOffsetInMinutesForUserTimeZone(dateTime);
		String olsenID = timeZoneProvider
				.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
		DateTimeInfoDTO dateTimeInfo = new DateTimeInfoDTO();
		dateTimeInfo.UnixTimeStampInMillis = unixTimeStampInMillis;
		dateTimeInfo.TimeZoneOffsetInMins = timeZoneOffsetInMins;
		dateTimeInfo.OlsonId = olsenID;
		return dateTimeInfo;
	}

	private void registerNotifications() {
		notificationCenter.RegisterNotificationListener(446, this);
		notificationCenter.RegisterNotificationListener(447, this);
		notificationCenter.RegisterNotificationListener(448, this);
		notificationCenter.RegisterNotificationListener(449, this);
		notificationCenter.RegisterNotificationListener(450, this);
	}

	/**
	 * Combines the constructor IDs, the dates, status and entry ID of the last create request and
	 * the tasks of the loaded lookup, so both createRequest and challenge must already be set.
	 */
	private void saveChallengeHistory() {

		MicroChallengeHistoryDTO dto = new MicroChallengeHistoryDTO();
		dto.CategoryID = categoryId;
		dto.ChallengeID = challengeId;
		dto.EndDate = createRequest.EndDate;
		dto.StartDate = createRequest.StartDate;
		dto.ChallengeStatus = createRequest.ChallengeStatus;
		dto.MicroChallengeEntryID = createRequest.MicroChallengeEntryID;
		dto.TasksList = copyTasks(challenge.MicroChallengeTasksList);
		dto.TimeZoneOffsetInMins = createRequest.EntryDateTime.TimeZoneOffsetInMins;
		MicroChallengeHistoryDAO dao = dataAccessFactory
				.getMicroChallengeHistoryDAO();
		dao.UpdateRecord(dto);
	}

	/**
	 * The start is the current date without its time part; the end is that date moved seven days
	 * forward minus 60000 ms. For a start of day D at 00:00 the end is day D+6 at 23:59, so the
	 * window covers seven whole days.
	 */
	private void fillCreateRequestDates(MicroChallengeCreateRequestDTO createRequest) {
		ICalendarAdapter calendarAdapter = mMobilePlatformFactory
				.CreateCalendarAdapter(null, null, 0);
		createRequest.StartDate = calendarAdapter.GetDateWithOutTime()
				.GetTimeInMilliseconds();
		calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(
				calendarAdapter.GetDateWithOutTime(), null, 0);
		calendarAdapter.AddDaysOfMonth(7);
		createRequest.EndDate = calendarAdapter.GetDateWithOutTime()
				.GetTimeInMilliseconds()
				- 60000L;
	}

	private void showStopActiveChallengeConfirmation() {
		String title = GetString("stop_active_challenge_confirmation_title");
		String description = GetString("stop_active_challenge_confirmation_description");
		// This text uses the uppercase $VALUE placeholder and the active challenge's title, not
		// the title of the challenge being joined.
		description = stringService.ReplaceAll(description, "$VALUE", challengeModel.Title);
		IStringList menuItemLables = mMobilePlatformFactory
				.CreateStringList();
		menuItemLables.AddItem(GetString("stop_challenge"));
		menuItemLables.AddItem(GetString("LBL_CANCEL"));
		IDialogAttributes attr = mMobilePlatformFactory
				.CreateDialogAttributes(title, description, menuItemLables);
		view.ShowStopActiveChallengeConfirmationPopup(attr);
	}

	/**
	 * Re-reads the stored record of the active entry and writes it back with status 3, the same
	 * status the update request sent; no other field changes.
	 */
	private void markChallengeStopped() {
		MicroChallengeHistoryDAO microChallengeHistoryDAO = dataAccessFactory
				.getMicroChallengeHistoryDAO();
		MicroChallengeHistoryDTO dto = microChallengeHistoryDAO
				.GetRecord(challengeModel.MicroChallengeEntryID);
		dto.ChallengeStatus = 3;
		microChallengeHistoryDAO.UpdateRecord(dto);
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

	public void OnBackButtonCLicked() {
		if(launchSource == LAUNCH_FROM_HOME){
			String analyticEvent = "Home_CHL_$Value_Join_Back";
			analyticEvent = stringService.ReplaceAll(analyticEvent, "$Value",
					challenge.Title);
			analyticEvent = stringService.ReplaceAll(analyticEvent, " ", "");
			AnalyticsUtil.logMicroChallengeClickEvents(analyticEvent,
					"JOIN_MICRO_CHALLENGE");
		}else if(launchSource == LAUNCH_FROM_RESOURCES){
			String analyticEvent = "RESO_CHL_$Value_Join_Back";
			analyticEvent = stringService.ReplaceAll(analyticEvent, "$Value",
					challenge.Title);
			analyticEvent = stringService.ReplaceAll(analyticEvent, " ", "_");
			AnalyticsUtil.logMicroChallengeClickEvents(analyticEvent,
					"JOIN_MICRO_CHALLENGE");
		}
		view.NavigateToPreviousScreen();
	}

	@Override
	public void OnCreate() {
		super.OnCreate();
		stringService = mMobilePlatformFactory.CreateStringService();
		notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
		dataAccessFactory = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory();
		queryEnricher = DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
		requestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
				.GetNetworkTaskHandler().GetNetRequestQueuer();
		registerNotifications();
	}

	@Override
	public void OnDestroy() {
		super.OnDestroy();
		// The null check keeps a repeated OnDestroy from unregistering twice, since the field is
		// cleared right after.
		if (notificationCenter != null) {
			UnRegisterNotifications();
		}
		notificationCenter = null;
	}

	public void OnJoinButtonClicked() {
		IWDObjectList list = queryEnricher.GetActiveChallengeList();
		if (list.Count() == 0) {
			startJoinChallenge();
		} else {
			challengeModel = buildActiveChallengeModel(list);
			showStopActiveChallengeConfirmation();
		}
	}

	@Override
	public void OnNotificationEvent(int notificationId, IWDObject content) {
		view.HideLoadingView();		
		switch (notificationId) {
		case 446:
			saveChallengeHistory();
			// Navigates back to the previous screen once the history is saved.
			view.NavigateToPreviousScreen();
			break;
		case 447:
		case 449:
			ShowErrorDialog();
			break;
		case 450:
			ShowNetworkErrorDialog();
			break;
		// The active entry is first given status 3 locally, then the original join starts, which
		// shows the loading view again and waits for a further notification.
		case 448: 
			markChallengeStopped();
			startJoinChallenge();
			break;
		default:
			break;
		}

	}

	/**
	 * Always uses the Home prefix whatever launchSource is, and the title of the challenge being
	 * joined; the request itself is built from challengeModel, so it targets the challenge already
	 * running.
	 */
	public void OnStopActiveChallengeAgreed() {
		
		//go analytics
		String analyticEvent = "Home_CHL_$Value_Stop_Stop";
		analyticEvent = stringService.ReplaceAll(analyticEvent, "$Value",
				challenge.Title);
		analyticEvent = stringService.ReplaceAll(analyticEvent, " ", "");
		AnalyticsUtil.logMicroChallengeClickEvents(analyticEvent,
				"JOIN_MICRO_CHALLENGE");
		
		MicroChallengeUpdateRequestDTO dto = new MicroChallengeUpdateRequestDTO();
		dto.CategoryID = challengeModel.CategoryID;
		dto.ChallengeID = challengeModel.ChallengeID;
		dto.ChallengeStatus = 3;		
		dto.MicroChallengeEntryID = challengeModel.MicroChallengeEntryID;
		dto.EntryDateTime = createCurrentDateTimeInfo();
		view.ShowLoadingView(GetString("global_label_PLEASE_WAIT"));
		requestQueuer.FireUpdateChallengeRequest(dto);
	}

	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		this.challenge = queryEnricher.GetMicroChallengesDetailDTO(categoryId,
				challengeId);
		MicroChallengeDetailsViewModel model = queryEnricher
				.ConvertChallengeLookupDtoToModel(this.challenge);
		view.LoadChallengeDetails(model);
		// The completed list does not depend on this challenge; an empty result hides the section.
		IWDObjectList list = queryEnricher.GetCompletedChallengesViewModelList();
		if (list.Count() == 0) {
			view.HideCompletedHistoryChallengesList();
		}
		else {
			view.ShowCompletedHistoryChallengesList(list);
		}
	}

	/**
	 * Logs the title of the challenge on this screen, not that of the clicked entry.
	 */
	public void OpenTheCompletedChallenge(String clickedEntryId) {
		
		//go analytics
		String analyticEvent = "Home_CHL_$Value_History";
		analyticEvent = stringService.ReplaceAll(analyticEvent, "$Value",
				challenge.Title);
		analyticEvent = stringService.ReplaceAll(analyticEvent, " ", "");
		AnalyticsUtil.logMicroChallengeClickEvents(analyticEvent,
				"JOIN_MICRO_CHALLENGE");
		
		view.NavigateToCompletedChallengePreviewScreen(clickedEntryId);
		
	}
}
