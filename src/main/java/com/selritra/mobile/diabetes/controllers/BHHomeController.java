/*
 * Presenter for a home screen that shows the current action plan card, profile picture and
 * invitation cards, and reacts to a database-ready event and numbered notifications. The
 * constructor runs OnCreate, which collects the notification center, the cached database-open
 * task, the string service, the request queuer and the query enricher, and subscribes to the
 * database-completed event. Once the view has loaded and that task has completed,
 * refreshHomeScreen registers listeners, draws any cached progress and fires a fetch. Responses
 * come back through OnNotificationEvent, which re-reads the enricher and redraws. The
 * actionPlanProgress field holds the last progress shown, and three static booleans carry state
 * across instances.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.asynctask.IAsyncTask;
import com.selritra.mobile.core.eventbus.DomainEvent;
import com.selritra.mobile.core.eventbus.IEventSubscriber;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.core.theme.WDColor;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.WDColorResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.HomeScreenTaskDAO;
import com.selritra.mobile.diabetes.sync.dtos.ActionPlanProgressResponseLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.ActionProgressRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.CompletedActionPlanEntityDTO;
import com.selritra.mobile.diabetes.sync.dtos.CompletedActionPlanResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.FeelingEntryInactivityResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskDTO;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReminderDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReminderEventDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReminderRequestDTO;
import com.selritra.mobile.diabetes.views.IBHHomeView;
import com.selritra.mobile.diabetes.views.INavigationBar;

public class BHHomeController extends Presenter implements INotificationListener , IEventSubscriber
{

	/**
	 * Used both as the log tag and as the value returned by GetClassName.
	 */
	public static final String TAG = "BHHomeController";
	private IBHHomeView view;
	public INavigationBar mNavigationBar;
	private INotificationCenter notificationCenter;
	private IAsyncTask openDatabaseTask;
	private IDiabetesNetRequestQueuer netRequestQueuer;
	private IStringService stringService;
	private DiabetesQueryEnricher queryEnricher;
	/**
	 * Null until showActionPlanProgress runs and set back to null on notification 385.
	 * DeleteCurrentActionPlan, OnContinueActionPlanClicked and OnDeleteActionPlanClicked
	 * dereference it, so they need a plan to have been shown first.
	 */
	private ActionPlanProgressResponseLookUpDTO actionPlanProgress;
	/**
	 * Per instance: set once the inactivity dialog is shown, and checked by the 388 branch so the
	 * dialog appears at most once per presenter.
	 */
	boolean inactivityReminderShown = false;
	private WDColor cardBackgroundColor;
	private WDColor cardTextColor;
	/**
	 * Static, so it outlives this instance; showActionPlanProgress rewrites it from CurrentStatus
	 * == 2 each time a plan with an ID is drawn.
	 */
	public static boolean IsCurrentActionPlanCompleted;
	/**
	 * Static and set by showInactivityReminder, so the inactivity request goes out once until
	 * OnDestroy resets it.
	 */
	private static boolean inactivityChecked;
	/**
	 * Written only by handleCompletedActionPlans, and kept from earlier calls when no match is
	 * found.
	 */
	public static boolean IsReviewedStatus;

	public BHHomeController(IBHHomeView view)
	{
		super(view);
		this.view = view;
		// OnCreate runs inside the constructor so every dependency exists before the first view or
		// event callback arrives.
		OnCreate();
	}

	/**
	 * Acts only when the list is non-empty, a plan is held and its CurrentStatus is 2. It scans
	 * for the first entry with the same ActionPlanEntryID. For example, with three entries where
	 * the second matches with ReviewedStatus 1, the flag becomes true and the third entry is never
	 * examined.
	 */
	private void handleCompletedActionPlans(CompletedActionPlanResponseDTO cpDTO)
	{
		IWDObjectList completedAPs = cpDTO.CompletedActionPlans;
		int completedCount = completedAPs.Count();
		if (completedCount > 0 && (actionPlanProgress != null))
		{
			for (int i = 0; i < completedCount; i++)
			{
				CompletedActionPlanEntityDTO completedAPDTO = (CompletedActionPlanEntityDTO) completedAPs.GetItem(i);
				// If similar Action plan found reviewed status true take it as current action plan is reviewed earlier.
				if (stringService.IsEqual(completedAPDTO.ActionPlanEntryID, actionPlanProgress.ActionPlanEntryID)
						&& actionPlanProgress.CurrentStatus == 2)
				{
					IsReviewedStatus = (completedAPDTO.ReviewedStatus == 1);
					return;
				}
			}
		}
	}

	/**
	 * Does nothing outside mental well-being. Online, it shows the loading text and calls the
	 * view's delay hook, but the request itself is fired only when the application id is 2.
	 * Offline, it hides the indicator and shows an "oops" dialog with a single OK button.
	 */
	private void fetchActionPlanOrShowOffline()
	{
		if (AppSupportResource.IsDiseaseTypeMentalWellBeing())
		{
			if (mMobilePlatformFactory.isNetworkConnected())
			{
				view.ShowLoadingIndicator(this.GetString("bh_loading_message_text"));
				view.DelayCallingAPIforiOS();
				if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationId() == 2)
				{
					netRequestQueuer.FireBHGetCurrentActionPlanRequest();
				}
			}
			else
			{
				view.HideLoadingIndicator();
				IStringList btnTitleList = mMobilePlatformFactory.CreateStringList();
				btnTitleList.AddItem(this.GetString("global_label_OK"));
				IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(this.GetString("oops_label"),
						this.GetString("NO_NETWORK_CONNECTED_TEXT"), btnTitleList);
				view.ShowNoInternetConnectionDialog(dialogAttributes);
			}
		}
	}

	private void loadActionPlanProgress()
	{
		// A null cache means nothing has been stored yet. In that case a fetch is requested (again
		// only for application id 2) and nothing is drawn until notification 383 arrives.
		ActionPlanProgressResponseLookUpDTO actionPlanProgressResponse = queryEnricher.GetActionPlanProgress();
		if (actionPlanProgressResponse == null)
		{
			view.DelayCallingAPIforiOS();
			if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationId() == 2)
			{
				netRequestQueuer.FireBHGetCurrentActionPlanRequest();
			}
			return;
		}

		showActionPlanProgress(actionPlanProgressResponse);
	}

	private void refreshHomeScreen()
	{
		// Listeners are registered before the next two calls so the responses to the requests they
		// fire reach OnNotificationEvent.
		RegisterNotifications();
		loadActionPlanProgress();
		fetchActionPlanOrShowOffline();
		if (AppSupportResource.IsDiseaseTypeMentalWellBeing())
		{
			loadProfilePicture();
		}
	}

	/**
	 * Wraps one task in a single-item list. A subTaskType of -1 means "none", so SubTaskType is
	 * left at its default value.
	 */
	private void queueHomeTaskUpdate(int taskType, int subTaskType, int statusId, String taskId)
	{
		HomeScreenTaskRequestDTO homeScreenTaskRequestDTO = new HomeScreenTaskRequestDTO();
		IWDObjectList homeScreenTasklist = mMobilePlatformFactory.CreateWDObjectList();
		HomeScreenTaskDTO homeScreenTaskDTO = new HomeScreenTaskDTO();
		homeScreenTaskDTO.TaskType = taskType;
		homeScreenTaskDTO.StatusId = statusId;
		homeScreenTaskDTO.TaskID = taskId;
		if (subTaskType != -1)
		{
			homeScreenTaskDTO.SubTaskType = subTaskType;
		}
		homeScreenTasklist.AddItem(homeScreenTaskDTO);
		homeScreenTaskRequestDTO.HomeScreenNotificationList = homeScreenTasklist;

		netRequestQueuer.QueueHomeTaskUpdatePersistableRequest(homeScreenTaskRequestDTO);
	}

	private void loadProfilePicture()
	{
		DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
		// The mobile key from the security DAO is the key used to read the patient record. When
		// there is no patient or no picture, nothing is set on the view.
		String secretKey = dataAccessObjectFactory.getSecurityInformationLookUpDAO().GetMobileSKey();
		PatientLookUpDTO patientLookUpDTO = dataAccessObjectFactory.getPatientLookUpDAO().Read(secretKey, true);
		if (patientLookUpDTO != null && patientLookUpDTO.Base64EncodedProfilePicture != null)
		{

			// The profile picture is stored as Base64 text and decoded to raw bytes for the view.
			byte[] profilePicture = mMobilePlatformFactory.CreateFormatDataType()
					.DecodeBase64EncodedString(patientLookUpDTO.Base64EncodedProfilePicture);
			view.SetProfilePicture(profilePicture);
		}
	}

	private void showActionPlanProgress(ActionPlanProgressResponseLookUpDTO actionPlanProgressResponse)
	{
		// Fires before the null check below, so even an empty state triggers the one-time
		// inactivity request for mental well-being.
		if (!inactivityChecked && AppSupportResource.IsDiseaseTypeMentalWellBeing())
		{
			netRequestQueuer.BHGetFeelingEntryInactivityDetails();
		}
		actionPlanProgress = actionPlanProgressResponse;
		// A response without an ActionPlanID is treated like no plan: only
		// UserHasActiveActionPlan(false) is sent.
		if (actionPlanProgressResponse != null && (actionPlanProgressResponse.ActionPlanID != null))
		{
			// The numeric plan id chooses the card colours, which are kept in fields for the
			// getters further down.
			int actionPlanId = stringService.ParseInt(actionPlanProgressResponse.ActionPlanID);
			cardBackgroundColor = WDColorResource.GetActionPlanCardBackgroundColor(actionPlanId);
			cardTextColor = WDColorResource.GetActionPlanCardTextColor(actionPlanId);

			view.SetCurrentActionPlanColors(cardBackgroundColor, cardTextColor);
			view.UserHasActiveActionPlan(true);
			view.UpdateCurrentActionPlanImage(actionPlanProgressResponse.ImageName);

			// With CurrentStep 2, TotalStep 5 and resource text X, the label reads "2 X 5". The
			// same string goes to analytics, the remote log and the view.
			String progressText = actionPlanProgressResponse.CurrentStep + " " + mResourceProvider.GetString("bh_ap_current_ap_text") + " "
					+ actionPlanProgressResponse.TotalStep;
				AnalyticsUtil.logActionPlanProgress(progressText);
			RemoteLogger.i(TAG, "ActionPlanProgress: " + progressText);

			view.UpdateCurrentActionPlanProgress(actionPlanProgressResponse.CurrentStep, actionPlanProgressResponse.TotalStep, progressText);
			view.UpdateCurrentActionPlanTitle(actionPlanProgressResponse.ActionPlanTitle, actionPlanProgressResponse.ProgressTitle);
			view.UpdateCurrentActionPlanButtonText(actionPlanProgressResponse.ButtonText);
			// Status 2 means completed. It hides the delete button, deletes the daily reminder and
			// triggers the completed-plans fetch whose reply (396) sets IsReviewedStatus.
			boolean isActionPlanCompleted = (actionPlanProgressResponse.CurrentStatus == 2);
			IsCurrentActionPlanCompleted = isActionPlanCompleted;
			view.HideActionPlanDeleteButton(isActionPlanCompleted);
			view.HideActionPlanView(actionPlanProgressResponse.HideActionPlan == 1);
			// delete daily reminder if action plan is completed.
			if (actionPlanProgressResponse.CurrentStatus == 2)
			{
				deleteDailyReminder();
			}
			FlagManagerLookUpDTO flagMgrDTO =DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);
			// The launch-by-reminder flag defaults to false and is removed from the flag object
			// once read.
			boolean isReminderForNudge = flagMgrDTO.GetBoolean("Flag_APP_LAUNCHED_BY_BHStar_REMINDER", false);
			if(isReminderForNudge) {
				flagMgrDTO.Remove("Flag_APP_LAUNCHED_BY_BHStar_REMINDER");
				// Outside mental well-being and application type 8 the action plan view is opened directly.
				if (!AppSupportResource.IsDiseaseTypeMentalWellBeing()
						&& !(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType()==8)) {
					view.ShowActionPlanView();
				}else {
					view.LoadTab("Action_Plan");
				}
			}
			if (IsCurrentActionPlanCompleted)
			{
				netRequestQueuer.BHFetchCompletedActionPlans();
			}
		}
		else
		{
			view.UserHasActiveActionPlan(false);
		}

	}

	/**
	 * With a sub type, the local record is deleted by type and sub type; otherwise by the task
	 * type turned into a string. The boolean result decides whether onInvitationCardClick queues
	 * the server update.
	 */
	private boolean deleteHomeScreenTask(int taskType, int subTaskType)
	{
		DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
		HomeScreenTaskDAO homeScreenTaskDAO = dataAccessObjectFactory.getHomeScreenTaskDAO();
		// delete homescreen task from local db
		boolean isHomeScreenTaskRecordDeleted;
		if (subTaskType != -1)
		{
			isHomeScreenTaskRecordDeleted = homeScreenTaskDAO.DeleteHomeScreenTaskByIdQueryDTO(taskType, subTaskType);
		}
		else
		{
			isHomeScreenTaskRecordDeleted = homeScreenTaskDAO.DeleteHomeScreenTaskById(taskType + "");
		}
		return isHomeScreenTaskRecordDeleted;
	}

	private void showNoNetworkDialog()
	{
		String noNetworkMessage = this.GetString("global_message_NO_NETWORK");
		IStringList btnTitleList = mMobilePlatformFactory.CreateStringList();
		btnTitleList.AddItem(this.GetString("global_label_OK"));
		// Uses an empty title and a single OK button, unlike the titled dialog in
		// fetchActionPlanOrShowOffline.
		IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes("", noNetworkMessage, btnTitleList);
		view.ShowNoNetworkDialog(dialogAttributes);
	}

	private void showInactivityReminder(FeelingEntryInactivityResponseDTO feelingEntryInactivityResponseDTO)
	{
		// Marked as checked before the checks below, so a null response or
		// IndicateUserForInactivity == 2 still ends further requests until OnDestroy.
		inactivityChecked = true;
		RemoteLogger.i(TAG, "Check if RTFB Inactivity then Load ShowReminder dialog");
		if (feelingEntryInactivityResponseDTO != null
				&& !(feelingEntryInactivityResponseDTO.IndicateUserForInactivity == 2))
		{
			IStringList btnTitleList = mMobilePlatformFactory.CreateStringList();
			btnTitleList.AddItem(GetString("global_label_CLOSE"));
			String inactivityMessage = GetString("rtfb_inactivity_message");
			PatientLookUpDTO patientLookUpDTO = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
					.GetDiabetesQueryEnricher().GetPatient();
			// The $FN placeholder in the message is replaced with the patient's first name.
			inactivityMessage = stringService.ReplaceAll(inactivityMessage, "$FN", patientLookUpDTO.FirstName);
			IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(
					GetString("MedScheduleScreen_LBL_REMINDER"), inactivityMessage, btnTitleList);
			view.ShowReminderDialog(dialogAttributes);
			inactivityReminderShown = true;
		}
	}

    /**********************************************************************************************************
     * VIEW life cycle methods
     **********************************************************************************************************/

    @Override
    public void OnViewLoaded()
    {
        super.OnViewLoaded();
        OnViewUpdate();
    }

    public void OnViewUpdate()
    {
        // For mental well-being the home screen is only refreshed once onboarding is complete
        OnboardingFlowManager sOnboardingFlowManager = BaseController.sOnboardingFlowManager;
        if (!AppSupportResource.IsDiseaseTypeMentalWellBeing() ||
            sOnboardingFlowManager.IsOnboardingComplete())
        {
            // When the database task is missing or still running, nothing happens here. The
            // refresh then comes from OnEvent when the completion event published on the event bus
            // arrives.
            if ((openDatabaseTask != null) && (openDatabaseTask.IsCompleted()))
            {
                refreshHomeScreen();
            }
        }
    }

	@Override
	public void OnDestroy()
	{
		// Must run before notificationCenter is nulled, because UnRegisterNotifications uses it.
		UnRegisterNotifications();
		mNavigationBar = null;
		view = null;
		notificationCenter = null;
		openDatabaseTask = null;
		// Resetting the static flag lets the next presenter instance request inactivity details
		// again.
		inactivityChecked = false;
		super.OnDestroy();
	}

	/**********************************************************************************************************
	 * PRESENTER methods
	 **********************************************************************************************************/
	@Override
	public void OnCreate()
	{
		super.OnCreate();
		notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
		// Fetched by name from the task cache and may be null, which OnViewUpdate checks before
		// refreshing.
		openDatabaseTask = mMobilePlatformFactory.GetAsynTaskCache().GetAsyncTask("OpenDatabaseAsyncTask");
		mMobilePlatformFactory.GetEventBus().Subscribe("OpenDatabaseAsyncTaskCompletedEvent", this);
		stringService = mMobilePlatformFactory.CreateStringService();
		netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
		queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
		SetSingleton(true);
	}

	@Override
	public String GetClassName()
	{

		return TAG;
	}

	/**
	 * Runs on every refresh. The ids must match those in UnRegisterNotifications and in the
	 * branches of OnNotificationEvent.
	 */
	public void RegisterNotifications()
	{
		mMobilePlatformFactory.GetReminderEventSubscriber().SubscribeEvents();
		notificationCenter.RegisterNotificationListener(31, this);
		notificationCenter.RegisterNotificationListener(383, this);
		notificationCenter.RegisterNotificationListener(385, this);
		notificationCenter.RegisterNotificationListener(396, this);
		notificationCenter.RegisterNotificationListener(380, this);
		notificationCenter.RegisterNotificationListener(388, this);
	}

	public void UnRegisterNotifications()
	{
		mMobilePlatformFactory.GetReminderEventSubscriber().UnSubscribeEvents();
		// Also removes the event-bus subscription made in OnCreate, so once unregistered, the
		// database-completed event no longer reaches this presenter.
		mMobilePlatformFactory.GetEventBus().Unsubscribe("OpenDatabaseAsyncTaskCompletedEvent", this);
		notificationCenter.UnRegisterNotificationListener(31, this);
		notificationCenter.UnRegisterNotificationListener(383, this);
		notificationCenter.UnRegisterNotificationListener(385, this);
		notificationCenter.UnRegisterNotificationListener(396, this);
		notificationCenter.UnRegisterNotificationListener(380, this);
		notificationCenter.UnRegisterNotificationListener(388, this);

	}

	@Override
	public void OnEvent(DomainEvent event)
	{
		// Events that arrive before the view loads are dropped, because OnViewLoaded checks the
		// task state itself.
		if (mIsDestroying || !mIsViewLoaded)
		{
			return;
		}
		if (stringService.IsEqual(event.GetEventId(), "OpenDatabaseAsyncTaskCompletedEvent"))
		{
			refreshHomeScreen();
		}
	}

	@Override
	public void OnNotificationEvent(int msgId, IWDObject data)
	{
		if (mIsDestroying)
		{
			return;
		}
		// The loading indicator is hidden for every notification; application id 2 uses the
		// delay-specific variant.
		if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationId() == 2)
		{
			view.HideLoadingForHomeDelay();
		}
		else
		{
			view.HideLoadingIndicator();
		}
		if (msgId == 31)
		{
			RemoteLogger.i(TAG, "Load ActionPlan Progress For MentalWellBeing");
			// Listener 31 is removed after the first fetch, but the next refresh registers it
			// again.
			fetchActionPlanOrShowOffline();
			notificationCenter.UnRegisterNotificationListener(31, this);
		}
		else if (msgId == 383)
		{
			// The notification payload is not used; the freshly stored progress is read back from
			// the enricher.
			ActionPlanProgressResponseLookUpDTO actionplanProgressResponse = queryEnricher.GetActionPlanProgress();
			showActionPlanProgress(actionplanProgressResponse);
		}
		else if (msgId == 385)
		{
			RemoteLogger.i(TAG, "ActionPlanDelete");
			AnalyticsUtil.logActionPlanDelete();
			// Clears the field and the cache before drawing, so later reads see no plan and the
			// view shows the empty state.
			actionPlanProgress = null;
			queryEnricher.SaveActionPlanProgress(null);
			showActionPlanProgress(null);
		}
		else if (msgId == 396)
		{
			handleCompletedActionPlans((CompletedActionPlanResponseDTO) data);
		}
		else if ((msgId == 388)
				&& ((AppSupportResource.IsDiseaseTypeMentalWellBeing() && !inactivityReminderShown)
				|| (AppSupportResource.IsMentalWellBeingEnabledAtAccountLevel() && !inactivityReminderShown)))
		{
			showInactivityReminder((FeelingEntryInactivityResponseDTO) data);

		}
	}

	/*********************************************************************************************************
	 * OTHER methods
	 **********************************************************************************************************/

	public boolean DeleteCurrentActionPlan()
	{
		view.ShowLoadingIndicator(this.GetString("bh_loading_message_text"));
		ActionProgressRequestDTO requestDTO = new ActionProgressRequestDTO();
		// Copies the three ids from the held progress, which must not be null. The method also
		// deletes the daily reminder and always returns false.
		requestDTO.ActionPlanID = actionPlanProgress.ActionPlanID;
		requestDTO.PatternID = actionPlanProgress.PatternID;
		requestDTO.ActionPlanEntryID = actionPlanProgress.ActionPlanEntryID;
		netRequestQueuer.DeleteBHActionPlanProgress(requestDTO);
		deleteDailyReminder();
		return false;
	}

	/*
	 * Marks the daily reminder (type 7) as deleted and sends the change.
	 */
	public void deleteDailyReminder()
	{
		RemoteLogger.i(TAG, "Fire Reminder delete daily request");
		IWDObjectList allReminders = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getReminderDAO()
				.GetAllRecords();
		// Only the first reminder of that type is used; later ones are left untouched.
		ReminderDTO reminderDTO = null;
		if (allReminders != null)
		{
			int size = allReminders.Count();
			for (int i = 0; i < size; i++)
			{
				ReminderDTO candidateDTO = (ReminderDTO) allReminders.GetItem(i);
				if (candidateDTO.Type == 7)
				{
					reminderDTO = candidateDTO;
					break;
				}
			}
		}

		// Nothing to delete if no daily reminder exists
		if (reminderDTO == null)
		{
			return;
		}

		reminderDTO.Status = 3;// delete status
		// The reminder's event list is replaced with a single empty event before it is sent in a
		// one-item request.
		reminderDTO.ReminderEventList = mMobilePlatformFactory.CreateWDObjectList();
		ReminderEventDTO reminderEventDTO = new ReminderEventDTO();
		reminderDTO.ReminderEventList.AddItem(reminderEventDTO);

		IWDObjectList remindersList = mMobilePlatformFactory.CreateWDObjectList();
		remindersList.AddItem(reminderDTO);

		ReminderRequestDTO reminderRequest = new ReminderRequestDTO();
		reminderRequest.ReminderList = remindersList;
		netRequestQueuer.FireSaveRemindersRequest(reminderRequest);
	}

	public void OnContinueActionPlanClicked()
	{
		// A NextStepID of 1001 opens the action plan, as a tab for application type 7 with mental
		// well-being and as a view otherwise. Any other id is handed to the view.
		if (stringService.ParseInt(actionPlanProgress.NextStepID) == 1001)
		{
			if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7 
				&& AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
				view.LoadTab("Action_Plan");
			} else {
				view.ShowActionPlanView();
			}
		}
		else
		{
			view.HandleContinueActionPlan();
		}
	}

	public void FireActionPlanRequest()
	{
		netRequestQueuer.FireBHGetCurrentActionPlanRequest();
	}

	public void OnMeditationCardClicked()
	{
		view.LoadTab("Resources");
	}

	public void OnDiscoverCardClicked()
	{
		view.ShowChoosePatternView();
	}

	/*
	 * Handle Delete action Plan confirmation dialogue.
	 */
	public void OnDeleteActionPlanClicked()
	{
		// Buttons are added as Delete then Cancel, so the view sees Delete at index 0.
		IStringList actionButtonList = mMobilePlatformFactory.CreateStringList();
		actionButtonList.AddItem(GetString("global_label_DELETE"));
		actionButtonList.AddItem(GetString("LBL_CANCEL"));

		String deleteDialogMessage = GetString("bh_actionplan_delete_dialog_message");
		// The $ACTION_PLAN placeholder is replaced with the held plan's title, so a plan must be
		// loaded.
		deleteDialogMessage = stringService.ReplaceAll(deleteDialogMessage, "$ACTION_PLAN", actionPlanProgress.ActionPlanTitle);

		IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(GetString("bh_actionplan_delete_dialog_title"),
				deleteDialogMessage, actionButtonList);

		view.ConfirmDeleteActionPlan(dialogAttributes);
		RemoteLogger.i(TAG, "Confirm Delete Action Plan Popup View");
			AnalyticsUtil.logActionPlanDeletePopupView();
	}

	/**
	 * Null until a plan with an ID is drawn, and kept at the last plan's colours after a delete.
	 */
	public WDColor getCardBackgroundColor()
	{
		return cardBackgroundColor;
	}

	public WDColor getCardTextColor()
	{
		return cardTextColor;
	}

	public void onInvitationCardClick(int taskType, int subTaskType, int statusId, String taskId)
	{
		// Offline, only the no-network dialog is shown and nothing is deleted or queued.
		if (mMobilePlatformFactory.isNetworkConnected())
		{
			// Type 142 queues the update without a local delete and opens the resources screen.
			// Other types are deleted locally first, the server update is queued only if that
			// delete succeeded, and the pattern chooser opens either way.
			if (taskType != 142)
			{
				if (deleteHomeScreenTask(taskType, subTaskType))
				{
					queueHomeTaskUpdate(taskType, subTaskType, statusId, taskId);
				}
				view.ShowChoosePatternView();
			}
			else
			{
				queueHomeTaskUpdate(taskType, subTaskType, statusId, taskId);
				view.NavigateToBHResourceScreen();
			}
		}
		else
		{
			showNoNetworkDialog();
		}
	}

	public void showPatternsListView()
	{
		view.ShowChoosePatternView();
	}

	/**
	 * Returns the last drawn progress, or null when none is held or after a delete.
	 */
	public ActionPlanProgressResponseLookUpDTO getCurrentActionPlanResponse()
	{
		return actionPlanProgress;
	}

}
