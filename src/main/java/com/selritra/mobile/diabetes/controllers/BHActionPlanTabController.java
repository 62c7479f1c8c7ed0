/*
 * Presents the behavioural-health action plan tab: it loads the user's current action plan and
 * completed plans, and turns user taps into network requests. Loading starts only once the
 * "OpenDatabaseAsyncTask" has finished, either when the view loads or when the completion event
 * arrives. Replies come back as notification ids handled in OnNotificationEvent, which fills the
 * view and caches the current plan. The current plan, selected completed plan and selected journal
 * are kept in fields, so later view calls (review, delete, charts, date text) depend on earlier
 * taps having set them.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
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
import com.selritra.mobile.diabetes.eventsubscribers.MicroChallengeEventSubscriber;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.ActionPlanProgressResponseLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.ActionProgressRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.CompletedActionPlanEntityDTO;
import com.selritra.mobile.diabetes.sync.dtos.CompletedActionPlanResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.CompletedJournalEntityDTO;
import com.selritra.mobile.diabetes.sync.dtos.CompletedJournalRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.CompletedJournalResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.DetailQuestionAnswerDTO;
import com.selritra.mobile.diabetes.sync.dtos.LanguageLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.NotificationStatusRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReminderDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReminderEventDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReminderRequestDTO;
import com.selritra.mobile.diabetes.views.IBHActionPlanTabView;
import com.selritra.mobile.diabetes.views.INavigationBar;

/*
 * This controller handles ActionPlanTabView
 * 
 */
public class BHActionPlanTabController extends Presenter implements INotificationListener, IEventSubscriber {
	public static final String TAG = "BHActionPlanTabController";

	private INotificationCenter notificationCenter;
	private IAsyncTask asyncTask;

	private IStringService stringService;
	private IBHActionPlanTabView view;
	private IDiabetesNetRequestQueuer netRequestQueuer;

	/**
	 * Set from the enricher on notification 383 and cleared on 385; delete and continue actions
	 * read it, so they expect a plan to have been shown first.
	 */
	private ActionPlanProgressResponseLookUpDTO currentActionPlan;
	/**
	 * Set by OnCompletedAPItemSelected or built from the current plan in
	 * OnContinueActionPlanClicked; isSleepIssuesAP and isSocialSkillsAP read it without a null
	 * check.
	 */
	private CompletedActionPlanEntityDTO selectedActionPlan;
	private CompletedJournalResponseDTO selectedJournalResponse;

	/**
	 * Set only through OnJournalEntityClicked or its setter; getSleepIssuesChartsData falls back
	 * to an empty list while it is null.
	 */
	private CompletedJournalEntityDTO selectedJournalEntity;

	public INavigationBar mNavigationBar;

	public BHActionPlanTabController(IBHActionPlanTabView viewContext) {
		super(viewContext);
		this.view = viewContext;
		// The constructor runs OnCreate itself, so the platform services are fetched before the
		// view can call back into this presenter.
		OnCreate();
	}

	@Override
	public void OnCreate() {
		super.OnCreate();
		notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
		// The cache may not hold this task, leaving asyncTask null; then loading starts only from
		// the event bus subscription below.
		asyncTask = mMobilePlatformFactory.GetAsynTaskCache().GetAsyncTask("OpenDatabaseAsyncTask");
		mMobilePlatformFactory.GetEventBus().Subscribe("OpenDatabaseAsyncTaskCompletedEvent", this);

		stringService = mMobilePlatformFactory.CreateStringService();

		// The cast assumes the platform's queuer implements the diabetes-specific request methods
		// used throughout this class.
		netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();

		SetSingleton(true);
	}

	@Override
	public void OnViewLoaded() {
		OnViewUpdate();
	}

	/**
	 * Covers the case where the database task finished before the view loaded, so its completion
	 * event was ignored by OnEvent.
	 */
	public void OnViewUpdate() {
		if (asyncTask != null && asyncTask.IsCompleted()) {
			setUpActionPlans();
		}
	}

	@Override
	public void OnDestroy() {
		// Listeners are removed before notificationCenter is set to null, because
		// UnRegisterNotifications calls through that field.
		UnRegisterNotifications();
		mNavigationBar = null;
		view = null;
		notificationCenter = null;
		asyncTask = null;

		super.OnDestroy();
	}

	@Override
	public void OnEvent(DomainEvent event) {
		// Events arriving during teardown or before the view loads are dropped; OnViewUpdate later
		// picks up an already completed task.
		if (mIsDestroying || !mIsViewLoaded) {
			return;
		}

		if (stringService.IsEqual(event.GetEventId(), "OpenDatabaseAsyncTaskCompletedEvent")) {
			setUpActionPlans();
		}
	}

	private void setUpActionPlans() {
		// Listeners are registered before the requests go out, so replies posted as notifications
		// cannot arrive unheard.
		RegisterNotifications();
		loadActionPlans();
	}

	public void RegisterNotifications() {
		notificationCenter.RegisterNotificationListener(383, this);
		notificationCenter.RegisterNotificationListener(385, this);
		notificationCenter.RegisterNotificationListener(396, this);
		notificationCenter.RegisterNotificationListener(397, this);
		// Id 380 has no branch in OnNotificationEvent, so for it only the loading-indicator
		// handling runs.
		notificationCenter.RegisterNotificationListener(380, this);
	}

	public void UnRegisterNotifications() {
		notificationCenter.UnRegisterNotificationListener(383, this);
		notificationCenter.UnRegisterNotificationListener(385, this);
		notificationCenter.UnRegisterNotificationListener(396, this);
		notificationCenter.UnRegisterNotificationListener(397, this);
		notificationCenter.UnRegisterNotificationListener(380, this);
	}

	@Override
	public void OnNotificationEvent(int notificationId, IWDObject domain) {
		if (mIsDestroying) {
			return;
		}

		// With application id 2 every notification hides the loading indicator; otherwise 396
		// leaves it showing until another reply arrives.
		if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationId() == 2) {
			view.HideLoadingIndicator();
		} else if (notificationId != 396) {
			view.HideLoadingIndicator();
		}

		DiabetesQueryEnricher enricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
				.GetDiabetesQueryEnricher();

		// Id 383 reads the stored progress from the enricher rather than the posted domain object,
		// while 396 and 397 cast the domain object to their response types.
		if (notificationId == 383) {
			showCurrentActionPlan(enricher.GetActionPlanProgress());
		} else if (notificationId == 385) {
			AnalyticsUtil.logActionPlanDelete();
			// After a delete the cached plan and the enricher's stored progress are both cleared,
			// then both lists are fetched again to refresh the tab.
			currentActionPlan = null;
			enricher.SaveActionPlanProgress(currentActionPlan);
			loadActionPlans();
		} else if (notificationId == 396) {
			showCompletedActionPlans((CompletedActionPlanResponseDTO) domain);
		} else if (notificationId == 397) {
			showCompletedJournal((CompletedJournalResponseDTO) domain);
		}
	}

	private void loadActionPlans() {
		view.ShowLoadingIndicator(GetString("bh_loading_message_text"));

		// Delay calling of API for iOS platform
		view.DelayCallingAPIforiOS();
		if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationId() == 2) {
			netRequestQueuer.FireBHGetCurrentActionPlanRequest();
		}
		// The completed-plan list is requested on every platform; with application id 2 the
		// current-plan request is also fired, and the replies come back as notifications 383 and
		// 396.
		netRequestQueuer.BHFetchCompletedActionPlans();
	}

	private void showCompletedActionPlans(CompletedActionPlanResponseDTO actionPlans) {
		view.ShowCompletedActionPlansList(actionPlans.CompletedActionPlans);
	}

	private void showCompletedJournal(CompletedJournalResponseDTO journalResponse) {
		selectedJournalResponse = journalResponse;
		// The response is cached before display so getSelectedAPJournalDetails returns what the
		// journal list shows.
		view.ShowCompletedActionPlanJournalList(journalResponse);
	}

	private void showCurrentActionPlan(ActionPlanProgressResponseLookUpDTO actionPlanResponse) {
		currentActionPlan = actionPlanResponse;

		// Show action plan only if there is any active action plan
		if (currentActionPlan == null || currentActionPlan.ActionPlanID == null || currentActionPlan.CurrentStatus == 2) {
			view.UserHasActiveActionPlan(false);
			view.HideActionPlanDeleteButton(true);
		} else {
			view.UserHasActiveActionPlan(true);

			view.UpdateCurrentActionPlanImage(currentActionPlan.ImageName);

			int stepRatio = currentActionPlan.CurrentStep;
			int totalStep = currentActionPlan.TotalStep;
			view.UpdateCurrentActionPlanProgress(stepRatio, totalStep);

			String actionPlanTitle = currentActionPlan.ActionPlanTitle;
			String apProgressTitle = currentActionPlan.ProgressTitle;
			view.UpdateCurrentActionPlanTitle(actionPlanTitle, apProgressTitle);

			view.UpdateCurrentActionPlanButtonText(currentActionPlan.ButtonText);

			// Inside this branch CurrentStatus is never 2, so this passes false and the delete
			// button is shown.
			view.HideActionPlanDeleteButton(currentActionPlan.CurrentStatus == 2);

			view.HideActionPlanView(currentActionPlan.HideActionPlan == 1);
		}
	}

	/**
	 * The journal request's reply arrives as notification 397 and is shown by
	 * showCompletedJournal; the entry is also marked read right away.
	 */
	public void OnCompletedAPItemSelected(CompletedActionPlanEntityDTO actionPlanEntry) {
		RemoteLogger.i(TAG, "User has clicked On Completed Action Plan");
		AnalyticsUtil.logViewCompletedActionPlan();
		selectedActionPlan = actionPlanEntry;

		view.ShowLoadingIndicator(GetString("bh_loading_message_text"));
		CompletedJournalRequestDTO request = new CompletedJournalRequestDTO();
		request.ActionPlanEntryID = actionPlanEntry.ActionPlanEntryID;
		request.ActionPlanID = actionPlanEntry.ActionPlanID;
		request.PatternID = actionPlanEntry.PatternID;
		netRequestQueuer.BHFetchJournalsForActionPlan(request);
		markNotificationRead(actionPlanEntry);
	}

	private void markNotificationRead(CompletedActionPlanEntityDTO actionPlanEntry) {
		// The entry passed in is changed in place, so a list the view still holds sees
		// ShowNotification become 2 without reloading.
		actionPlanEntry.ShowNotification = 2;

		NotificationStatusRequestDTO notificationStatusRequestDTO = new NotificationStatusRequestDTO();
		notificationStatusRequestDTO.ActionPlanEntryID = actionPlanEntry.ActionPlanEntryID;
		notificationStatusRequestDTO.ActionPlanID = actionPlanEntry.ActionPlanID;
		notificationStatusRequestDTO.PatternID = actionPlanEntry.PatternID;
		notificationStatusRequestDTO.Status = actionPlanEntry.Status;
		netRequestQueuer.BHMarkNotificationReadForCompletedAP(notificationStatusRequestDTO);
	}

	public void OnContinueActionPlanClicked() {
		RemoteLogger.i(TAG, "User has clicked Continue Action Plan");

		AnalyticsUtil.logViewActionPlanFromActionPlanScreen();
		// The analytics event above is logged even when no current plan is cached and nothing else
		// happens.
		if (currentActionPlan == null) {
			return;
		}

		// When NextStepID parses to 1001 the tap opens the plan's journals instead of continuing
		// the plan.
		int nextStepID = stringService.ParseInt(currentActionPlan.NextStepID);
		if (nextStepID == 1001) {
			OnReviewButtonClicked(currentActionPlan);

			// A completed-plan entry is built from the current plan so the selected-plan getters
			// and markNotificationRead work as if a completed item were tapped; the int PatternID
			// is turned into a string to fit that type.
			selectedActionPlan = new CompletedActionPlanEntityDTO();
			selectedActionPlan.ActionPlanEntryID = currentActionPlan.ActionPlanEntryID;
			selectedActionPlan.ActionPlanID = currentActionPlan.ActionPlanID;
			selectedActionPlan.PatternID = stringService.GetStringValueOfInt(currentActionPlan.PatternID);
			selectedActionPlan.Title = currentActionPlan.ActionPlanTitle;
			markNotificationRead(selectedActionPlan);
			return;
		}

		view.HandleContinueActionPlan();
	}

	/**
	 * The parameter hides the field of the same name, so the request uses whichever plan the
	 * caller passes.
	 */
	public void OnReviewButtonClicked(ActionPlanProgressResponseLookUpDTO currentActionPlan) {
		view.ShowLoadingIndicator(GetString("bh_loading_message_text"));

		CompletedJournalRequestDTO request = new CompletedJournalRequestDTO();
		request.ActionPlanEntryID = currentActionPlan.ActionPlanEntryID;
		request.ActionPlanID = currentActionPlan.ActionPlanID;
		request.PatternID = stringService.GetStringValueOfInt(currentActionPlan.PatternID);
		netRequestQueuer.BHFetchJournalsForActionPlan(request);
	}

	public void OnDeleteActionPlanClicked() {
		RemoteLogger.i(TAG, "User has clicked On Delete Action Plan ");
		//Analytics Event
		AnalyticsUtil.logMentalWellbeingClickEvent("All_MWB_ActPlan_Deleted");
		IStringList actionList = mMobilePlatformFactory.CreateStringList();
		actionList.AddItem(GetString("global_label_DELETE"));
		actionList.AddItem(GetString("LBL_CANCEL"));

		String message = GetString("bh_actionplan_delete_dialog_message");
		// Needs a cached current plan, since its title is put into the "$ACTION_PLAN" placeholder
		// of the dialog message.
		message = stringService.ReplaceAll(message, "$ACTION_PLAN", currentActionPlan.ActionPlanTitle);
		IDialogAttributes attribs = mMobilePlatformFactory.CreateDialogAttributes(GetString("bh_actionplan_delete_dialog_title"), message, actionList);
		view.ConfirmDeleteActionPlan(attribs);
	}

	public void OnDiscoverCardClicked() {
		
		// The navigation notification 451, carrying NavigationID 15, is posted before the click is
		// logged and the pattern chooser is shown.
		this.postMicroChallengeNavigation();
		RemoteLogger.i(TAG, "User has clicked Discover Card ");
		//Analytics Event
		AnalyticsUtil.logMentalWellbeingClickEvent("All_MWB_Explore");
		view.ShowChoosePatternView();
	}

	private void postMicroChallengeNavigation() {

		INotificationCenter notificationCentre = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter();
		MicroChallengeEventSubscriber.TaskDetails taskDetails = new MicroChallengeEventSubscriber.TaskDetails();
		taskDetails.NavigationID = 15;
		notificationCentre.PostNotification(451, taskDetails);

	}

	/**
	 * Queues the delete request and the reminder deactivation together without waiting for either;
	 * the value returned is false in every case.
	 */
	public boolean DeleteCurrentActionPlan() {
		RemoteLogger.i(TAG, "User has clicked Delete Current Action Plan");
		view.ShowLoadingIndicator(GetString("bh_loading_message_text"));
		ActionProgressRequestDTO deleteRequest = new ActionProgressRequestDTO();
		deleteRequest.ActionPlanID = currentActionPlan.ActionPlanID;
		deleteRequest.PatternID = currentActionPlan.PatternID;
		deleteRequest.ActionPlanEntryID = currentActionPlan.ActionPlanEntryID;
		netRequestQueuer.DeleteBHActionPlanProgress(deleteRequest);
		// Requires currentActionPlan to be non-null, since its ids are read above.
		deleteDailyReminder();
		return false;
	}

	 // Deactivates the daily reminder, if any, and saves it

   public void deleteDailyReminder() {

       // The loop keeps the first reminder with Type 7 and resets the variable for every other
       // one, so after the loop it is null unless a match was found.
       ReminderDTO reminder = null;

       IWDObjectList reminderList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getReminderDAO()
               .GetAllRecords();
       if (reminderList != null) {
           int listSize = reminderList.Count();
           for (int index = 0; index < listSize; index++) {
               reminder = (ReminderDTO) reminderList.GetItem(index);
               if (reminder.Type == 7) {
                   break;
               } else {
                   reminder = null;
               }
           }
       }
       if (reminder != null) {
           // update status
           reminder.Status = 3;

           IWDObjectList reminderEventList = mMobilePlatformFactory.CreateWDObjectList();
           ReminderEventDTO event = new ReminderEventDTO();
           reminderEventList.AddItem(event);
           reminder.ReminderEventList = reminderEventList;

           IWDObjectList list = mMobilePlatformFactory.CreateWDObjectList();
           list.AddItem(reminder);


           // The request wraps a list holding just this one reminder.
           ReminderRequestDTO dto = new ReminderRequestDTO();
           dto.ReminderList = list;
           netRequestQueuer.FireSaveRemindersRequest(dto);
       }
   }

	public ActionPlanProgressResponseLookUpDTO getCurrentActionPlanResponse() {
		return currentActionPlan;
	}

	public CompletedActionPlanEntityDTO GetCompletedActionPlanEntityDTO() {
		return selectedActionPlan;
	}

	public CompletedJournalResponseDTO getSelectedAPJournalDetails() {
		return selectedJournalResponse;
	}

	public void setSelectedAPJournalDetails(CompletedJournalResponseDTO selectedJournalResponse) {
		this.selectedJournalResponse = selectedJournalResponse;
	}

	/**
	 * Compares the parsed ActionPlanID of the selected plan, so it requires a plan to have been
	 * selected first.
	 */
	public boolean isSleepIssuesAP() {
		return (stringService.ParseInt(selectedActionPlan.ActionPlanID) == 6);
	}

	public boolean isSocialSkillsAP() {
		return (stringService.ParseInt(selectedActionPlan.ActionPlanID) == 3);
	}

	public CompletedJournalEntityDTO getSelectedAPJournalEntity() {
		return selectedJournalEntity;
	}

	public void setSelectedAPJournalEntity(CompletedJournalEntityDTO selectedJournalEntity) {
		this.selectedJournalEntity = selectedJournalEntity;
	}

	public void OnJournalEntityClicked(CompletedJournalEntityDTO completedJournalEntityDTO) {
		selectedJournalEntity = completedJournalEntityDTO;
	}

	/**
	 * Starts from an empty list so callers get a list rather than null when no entity or answers
	 * exist; otherwise it returns the first answer's MoodSleepChartDetails, which may itself be
	 * null.
	 */
	public IWDObjectList getSleepIssuesChartsData() {
		IWDObjectList moodSleepChartList = mMobilePlatformFactory.CreateWDObjectList();

		if (selectedJournalEntity != null) {
			IWDObjectList detailQuestionAnswerList = selectedJournalEntity.DetailQuestionAnswerList;

			if (detailQuestionAnswerList != null && detailQuestionAnswerList.Count() != 0) {

				DetailQuestionAnswerDTO detailQuestionAnswerDTO = (DetailQuestionAnswerDTO) detailQuestionAnswerList.GetItem(0);
				moodSleepChartList = detailQuestionAnswerDTO.MoodSleepChartDetails;
			}
		}
		return moodSleepChartList;
	}

	/**
	 * Despite its name this stores nothing: it formats EntryDateTime with the pattern stored under
	 * resource key "EEE_MMM_DD_YYYY" and returns the text.
	 */
	public String setDateTime(CompletedJournalEntityDTO apJournalDetail) {
		String day = "";
		String dayName = "";
		String month = "";
		// A fresh string service is taken here, hiding the field of the same name.
		IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
		IDateTime apJournalDetailEntryDateTimeObject = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(apJournalDetail.EntryDateTime);
		IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
		IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
		LanguageLookUpDTO language = LanguageSelectionController.getCurrentLanguage();
		String finalDateTime = formatDataType.FormatDateTimeToString(apJournalDetailEntryDateTimeObject, resourceProvider.GetString("EEE_MMM_DD_YYYY"), null,
				0);
		// The text is rebuilt only when the current language code is "es" and the app country code
		// is "US"; otherwise the formatted string is returned unchanged.
		if (stringService.IsEqual(language.LanguageCode, "es") && stringService.IsEqual(AppSupportResource.GetCountryCode(), "US")) {
			IMutableString ms = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
			// The first character is upper-cased, the SubString call from index 1 supplies the
			// rest of the day part, a comma is added, and the text from index 4 to the end follows
			// it.
			dayName = "" + stringService.GetCharAt(finalDateTime, 0);
			dayName = stringService.GetUpperCaseOfString(dayName);
			day = stringService.SubString(finalDateTime, 1, 3);
			month = stringService.SubString(finalDateTime, 4, stringService.GetStringLength(finalDateTime));
			ms.AppendString(dayName).AppendString(day).AppendString(",").AppendString(month);
			finalDateTime = ms.ReturnString();
		}
		return finalDateTime;
	}

	@Override
	public String GetClassName() {
		return TAG;
	}
}
