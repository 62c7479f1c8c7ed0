/*
 * Shows one strategy's title, description and image and turns it into the user's action plan.
 * Selecting it creates a plan directly when there is no current plan or when the current plan has
 * status 2; otherwise the view shows a confirmation dialog. CreateNewActionPlan first queues a
 * delete of any active plan, plus a deletion of the daily type-7 reminder, and then stops. When
 * notification 385 arrives, the cached progress is cleared and creation runs again, this time
 * queuing the save and posting navigation id 11. Notification 384 hides the progress dialog and
 * returns to the home screen.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.eventsubscribers.MicroChallengeEventSubscriber;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.ActionPlanProgressEntryRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ActionPlanProgressResponseLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.ActionProgressRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatternDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReminderDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReminderEventDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReminderRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.StrategyDTO;
import com.selritra.mobile.diabetes.views.IBHStrategyDetailView;

public class BHStrategyDetailController extends Presenter implements
		INotificationListener {

	private INotificationCenter notificationCenter;
	private IDiabetesNetRequestQueuer queuer;
	private IBHStrategyDetailView view;
	private IStringService stringService;
	private StrategyDTO strategy;
	private PatternDTO pattern;
	/**
	 * Set by the constructor and set to null when notification 385 arrives; it decides between
	 * direct creation, the dialog, and delete-first.
	 */
	private ActionPlanProgressResponseLookUpDTO actionPlanProgress;
	public static final String TAG = "BHStrategyDetailController";

	@Override
	public String GetClassName() {
		return "BHStrategyDetailController";
	}

	/**
	 * Takes the strategy and pattern currently selected in the list controller; the other
	 * constructor receives them directly.
	 */
	public BHStrategyDetailController(BHStrategyListController controller,
			ActionPlanProgressResponseLookUpDTO actionPlanProgressResponseLookUpDTO,IBHStrategyDetailView view) {

		super(view);
		this.view = view;
		this.strategy = controller.GetSelectedStrategy();
		this.pattern = controller.GetSelectedPattern();
		this.actionPlanProgress = actionPlanProgressResponseLookUpDTO;
		OnCreate();
	}

	public BHStrategyDetailController(StrategyDTO strategy, PatternDTO pattern,
			ActionPlanProgressResponseLookUpDTO actionPlanProgress,
			IBHStrategyDetailView view) {

		super(view);
		this.view = view;
		this.strategy = strategy;
		this.pattern = pattern;
		this.actionPlanProgress = actionPlanProgress;
		OnCreate();
	}

	@Override
	public void OnCreate() {

		super.OnCreate();
		this.stringService = this.mMobilePlatformFactory
				.CreateStringService();
		this.mResourceProvider = this.mMobilePlatformFactory
				.GetResourceProvider();
		this.notificationCenter = this.mMobilePlatformFactory
				.GetNotificationCenter();
		this.queuer = (IDiabetesNetRequestQueuer) this.mMobilePlatformFactory
				.GetNetworkTaskHandler().GetNetRequestQueuer();
		RegisterNotifications();
	}

	@Override
	public void OnViewLoaded() {

		super.OnViewLoaded();
		this.showStrategyDetails();
	}

	public void RegisterNotifications() {

		// Rewards events are subscribed each time notifications are registered.
		mMobilePlatformFactory.GetRewardsEventSubscriber().SubscribeEvents();
		this.notificationCenter.RegisterNotificationListener(
				383, this);
		this.notificationCenter.RegisterNotificationListener(
				384, this);
		this.notificationCenter.RegisterNotificationListener(
				385, this);
		this.notificationCenter.RegisterNotificationListener(
				380, this);

	}

	public void UnRegisterNotifications() {

		this.notificationCenter.UnRegisterNotificationListener(
				383, this);
		this.notificationCenter.UnRegisterNotificationListener(
				384, this);
		this.notificationCenter.UnRegisterNotificationListener(
				385, this);

		this.notificationCenter.UnRegisterNotificationListener(
				380, this);
	}

	@Override
	public void OnDestroy() {

		// Listeners are removed before notificationCenter is cleared, because
		// UnRegisterNotifications uses that field.
		UnRegisterNotifications();
		this.notificationCenter = null;
		super.OnDestroy();
	}

	@Override
	public void OnNotificationEvent(int notificationID, IWDObject response) {

		switch (notificationID) {
		case 385:

			// Clearing both the field and the cached progress first makes deleteActivePlanIfExists
			// return true, so the CreateNewActionPlan call below queues the new plan instead of
			// another delete.
			actionPlanProgress = null;
			DiabetesQueuryEnricherFactoryLocator
					.GetDiabetesQueryEnricherFactory()
					.GetDiabetesQueryEnricher().SaveActionPlanProgress(null);
			AnalyticsUtil.logActionPlanDelete();
			CreateNewActionPlan();

			break;

		case 384:
			view.DelayCallingAPIforiOS();
			// A fresh current-plan request is queued only when the application id is 2; the
			// progress dialog is hidden and the view goes home in every case.
			if (MobilePlatformFactoryLocator.GetMobilePlatformFactory()
					.GetApplicationId() == 2) {

				queuer.FireBHGetCurrentActionPlanRequest();
			}
			this.view.HideProgressDialog();

			this.view.GoToHomeScreen();
			break;

		}
	}

	private void showStrategyDetails() {

		this.view.ShowStrategyTitle(this.strategy.Title);
		this.view.ShowStrategyDescription(this.strategy.Description);
		this.view.ShowStrategyImage(this.strategy.ImageName);
	}

	public void OnSelectButtonClicked() {

		// With no progress, or with a missing plan or entry id, there is nothing to replace, so
		// creation runs directly.
		if(actionPlanProgress == null || stringService.IsNullOrEmpty(actionPlanProgress.ActionPlanID) 
				|| stringService.IsNullOrEmpty(actionPlanProgress.ActionPlanEntryID)){
			CreateNewActionPlan();
			AnalyticsUtil.logActionPlanCreated();
		}
		// status 2 marks a finished action plan
		else if (actionPlanProgress.CurrentStatus != 2) {
			// Any status other than 2 counts as active, so the user must choose between the Delete
			// and Cancel buttons, added in that order.
			String title = this.GetString("active_action_plan_already_exist");
			String message = this
					.GetString("action_plan_delete_to_create_new_action_plan");
			IStringList buttonLabels = this.mMobilePlatformFactory
					.CreateStringList();
			buttonLabels.AddItem(this.GetString("global_label_DELETE"));
			buttonLabels.AddItem(this.GetString("global_label_cancel"));
			IDialogAttributes dialogAttributes = this.mMobilePlatformFactory
					.CreateDialogAttributes(title, message, buttonLabels);
			this.view.ShowEndExistingPlanDialog(dialogAttributes);
			AnalyticsUtil.logActionPlanDeletePopupView();
		}
		else{
			// A finished plan (status 2) is replaced without asking; deleteActivePlanIfExists also
			// lets status 2 through.
			AnalyticsUtil.logActionPlanCreated();
			CreateNewActionPlan();
		}
	}

	public void CreateNewActionPlan() {

		// The progress dialog is shown before the active-plan check, so when only a delete is
		// queued it stays up; HideProgressDialog is called only on notification 384.
		this.view.ShowProgressDialog(this.GetString("bh_loading_message_text"));
		if (!deleteActivePlanIfExists())
			return;
		// The new entry starts at page 0 and step 0 with status 1; PatternID is parsed from its
		// string form, and the strategy id becomes the ActionPlanID.
		ActionPlanProgressEntryRequestDTO actionPlanProgressEntryRequestDTO = new ActionPlanProgressEntryRequestDTO();
		actionPlanProgressEntryRequestDTO.PageNumber = 0;
		actionPlanProgressEntryRequestDTO.StatusID = 1;
		actionPlanProgressEntryRequestDTO.PatternID = this.stringService
				.ParseInt(this.pattern.PatternID);
		actionPlanProgressEntryRequestDTO.ActionPlanID = this.strategy.StrategyID;
		actionPlanProgressEntryRequestDTO.StepID = 0;
		// The offset is computed for the current moment in the user's time zone, and the zone id
		// is sent alongside it.
		IDateTime dateTime = PlatformFactoryLocator.GetPlatformFactory()
				.CreateDateTime();
		actionPlanProgressEntryRequestDTO.TimeZoneOffset = PlatformFactoryLocator
				.GetPlatformFactory().GetTimeZoneProvider()
				.GetTimeZoneOffsetInMinutesForUserTimeZone(dateTime);
		actionPlanProgressEntryRequestDTO.TimeZoneID = PlatformFactoryLocator
				.GetPlatformFactory().GetTimeZoneProvider()
				.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();

		this.queuer.SaveBHActionPlanProgress(actionPlanProgressEntryRequestDTO);
		// Navigation is posted right after queuing, without waiting for the save reply.
		openActionPlanScreen();
	}

	private void openActionPlanScreen() {
		INotificationCenter notificationCenter = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().GetNotificationCenter();
		
		final MicroChallengeEventSubscriber.TaskDetails details = new MicroChallengeEventSubscriber.TaskDetails();
		details.NavigationID = 11;
		notificationCenter.PostNotification(451,
				details);
	}

	/**
	 * Returns false after queuing the delete of an active plan and of its daily reminder, which
	 * stops CreateNewActionPlan; returns true when there is no active plan, including a plan with
	 * status 2.
	 */
	private boolean deleteActivePlanIfExists() {

		if (actionPlanProgress != null
				&& !stringService.IsNullOrEmpty(actionPlanProgress.ActionPlanID)
				&& !stringService.IsNullOrEmpty(actionPlanProgress.ActionPlanEntryID)
				&& actionPlanProgress.CurrentStatus != 2) {
			ActionProgressRequestDTO actionProgressRequest = new ActionProgressRequestDTO();
			actionProgressRequest.ActionPlanID = actionPlanProgress.ActionPlanID;
			actionProgressRequest.PatternID = actionPlanProgress.PatternID;
			actionProgressRequest.ActionPlanEntryID = actionPlanProgress.ActionPlanEntryID;
			queuer.DeleteBHActionPlanProgress(actionProgressRequest);
			deleteDailyReminder();
			AnalyticsUtil.logDeleteActionPlanToStartNewOne();
			return false;

		}
		return true;
	}

	public void FireActionPlanRequest() {

		this.queuer.FireBHGetCurrentActionPlanRequest();
	}

	/**
	 * Reads labels through the factory's resource provider on each call rather than through a
	 * cached field.
	 */
	@Override
	protected String GetString(String label) {

		return this.mMobilePlatformFactory.GetResourceProvider()
				.GetString(label);
	}
	
	/**
	 * Finds the first type-7 reminder and queues it as deleted; the local table is not changed
	 * here.
	 */
	public void deleteDailyReminder() {

		DataAccessObjectFactory daoFactory = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory();
		IWDObjectList reminderList = daoFactory.getReminderDAO()
				.GetAllRecords();
		ReminderDTO reminder = null;
		if (reminderList != null) {
			int reminderCount = reminderList.Count();

			for (int i = 0; i < reminderCount; i++) {
				reminder = (ReminderDTO) reminderList.GetItem(i);
				// 7 is the daily action plan reminder type
				if (reminder.Type == 7) {
					break;
				}
				// Reset for each non-match, so that after the loop a null value means no type-7
				// reminder was found.
				reminder = null;
			}
		}

		if (null == reminder) {
			return;
		}

		// status 3 marks the reminder as deleted
		reminder.Status = 3;

		// The event list is replaced by one default ReminderEventDTO before sending.
		IWDObjectList reminderEventList = mMobilePlatformFactory
				.CreateWDObjectList();
		reminderEventList.AddItem(new ReminderEventDTO());

		reminder.ReminderEventList = reminderEventList;

		IWDObjectList reminderList1 = mMobilePlatformFactory
				.CreateWDObjectList();
		reminderList1.AddItem(reminder);
		ReminderRequestDTO requestDTO = new ReminderRequestDTO();
		requestDTO.ReminderList = reminderList1;
		queuer.FireSaveRemindersRequest(requestDTO);
	}
}
