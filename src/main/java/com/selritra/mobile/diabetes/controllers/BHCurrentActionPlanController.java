/*
 * Runs a step-by-step action plan screen. It reads the user's progress record from the local query
 * enricher, requests the plan details through the network queuer, and shows the page whose step ID
 * and page number match that record. Loading starts only after the database-open task has
 * finished, either from OnViewLoaded or from its completion event. Results come back as numbered
 * notifications: 386 delivers the plan, while 384, 387 and 32 drive exits, page advances and
 * reminders. Back and next buttons follow the page's negative or positive flow and send answers
 * according to the page type, and advancePage builds a progress request that is held in
 * pendingProgressRequest until savePendingProgress sends it.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.core.medication.AsNeeded;
import com.selritra.domain.core.recurrence.Frequency;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.asynctask.IAsyncTask;
import com.selritra.mobile.core.eventbus.DomainEvent;
import com.selritra.mobile.core.eventbus.IEventSubscriber;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.ActionPlanDTO;
import com.selritra.mobile.diabetes.sync.dtos.ActionPlanProgressEntryRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ActionPlanProgressResponseLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.ActionPlanRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.ActionPlanResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.ActionStepDTO;
import com.selritra.mobile.diabetes.sync.dtos.JournalActionPlanDTO;
import com.selritra.mobile.diabetes.sync.dtos.JournalQuestionAnswerDTO;
import com.selritra.mobile.diabetes.sync.dtos.JournalQuestionAnswerEntryRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.JournalSelectionDTO;
import com.selritra.mobile.diabetes.sync.dtos.PageDTO;
import com.selritra.mobile.diabetes.sync.dtos.QuestionAnswerSelectionDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReminderDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReminderEventDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReminderFrequencyDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReminderRequestDTO;
import com.selritra.mobile.diabetes.util.ActionPlanReminderUtil;
import com.selritra.mobile.diabetes.viewmodel.BHJournalSelectionItem;
import com.selritra.mobile.diabetes.views.IBHCurrentActionPlanView;

public class BHCurrentActionPlanController extends Presenter implements
		INotificationListener, IEventSubscriber
{
	public static final String	TAG							= "BHCurrentActionPlanController";

	/**
	 * Set by the constructor and cleared in OnDestroy; notification handlers stop early once
	 * mIsDestroying is set, so they do not reach it after teardown.
	 */
	private IBHCurrentActionPlanView	view					= null;

	private IStringService				stringService			= null;
	private INotificationCenter			notificationCenter		= null;
	private IAsyncTask					openDatabaseTask		= null;
	private IDiabetesNetRequestQueuer	netRequestQueuer		= null;

	/**
	 * Its NextStepID and NextPageNumber choose the step and page to show; advancePage overwrites
	 * NextPageNumber in memory as the user moves on.
	 */
	private ActionPlanProgressResponseLookUpDTO	actionPlanProgress	= null;
	/**
	 * Null means the details are not loaded yet. loadActionPlan then requests them, and
	 * OnNextButtonClicked does nothing until they arrive.
	 */
	private ActionPlanDTO						actionPlan			= null;
	private ActionStepDTO						currentStep			= null;
	private PageDTO								currentPage			= null;
	private JournalActionPlanDTO				journalActionPlanDTO	= null;

	/**
	 * Built by saveCurrentProgress and sent only by savePendingProgress, so a request that has not
	 * been sent is replaced by the next saveCurrentProgress call.
	 */
	private ActionPlanProgressEntryRequestDTO	pendingProgressRequest	= null;
	/**
	 * Page number chosen by the last back or next click; advancePage and the 384 handler read it
	 * to decide where to go.
	 */
	private String								nextPageNumber			= null;
	/**
	 * Copied from the chosen flow's RefreshData; a value of 1 makes advancePage drop and reload
	 * the whole plan.
	 */
	private int									refreshData;
	
	/**
	 * Reminder slot IDs are the action plan ID times this factor plus a suffix, for example plan
	 * 42 gives 42002 for weekly and 42003 for monthly.
	 */
	public static final int MULTIPLICATION_FACTOR_FOR_REMINDER_EVENT_SLOT_ID = 1000;
	/**
	 * 9 × 60 = 540 minutes after midnight, that is 09:00.
	 */
	public static final int MINS_FOR_REMINDER_TIME = 9*60;
	public static final int NO_OF_DAYS_IN_MONTH = 30;
	public static final int NO_OF_DAYS_IN_WEEK = 7;
	
	/**
	 * Read and reset only by the 384 handler, which then sends the user home.
	 */
	private boolean								exitRequested					= false;
	/**
	 * Set when the weekly reminder is created at plan completion, so the next 32 notification also
	 * creates the monthly reminder, once.
	 */
	private boolean								reminderPending					= false;

	public BHCurrentActionPlanController(IBHCurrentActionPlanView view)
	{
		super(view);
		this.view = view;
		// The constructor runs OnCreate itself, so the platform services and the event-bus
		// subscription exist before the view loads.
		OnCreate();
	}

	@Override
	public void OnCreate()
	{
		super.OnCreate();
		notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
		openDatabaseTask = mMobilePlatformFactory.GetAsynTaskCache()
				.GetAsyncTask("OpenDatabaseAsyncTask");
		// Lets OnEvent start loading if the database finishes opening after the view has loaded.
		mMobilePlatformFactory.GetEventBus().Subscribe(
				"OpenDatabaseAsyncTaskCompletedEvent", this);
		stringService = mMobilePlatformFactory.CreateStringService();
		netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
				.GetNetworkTaskHandler().GetNetRequestQueuer();

		SetSingleton(true);
	}

	@Override
	public String GetClassName()
	{
		return TAG;
	}

	/**
	 * Fires the request unconditionally, unlike fetchCurrentActionPlan, which fires only when the
	 * application ID is 2.
	 */
	public void FireActionPlanRequest()
	{
		netRequestQueuer.FireBHGetCurrentActionPlanRequest();
	}

	public void RegisterNotifications()
	{
		// The same five notification IDs must be listed in UnRegisterNotifications, or a listener
		// outlives the controller.
		mMobilePlatformFactory.GetReminderEventSubscriber().SubscribeEvents(); 
		notificationCenter.RegisterNotificationListener(386, this);
		notificationCenter.RegisterNotificationListener(384, this);
		notificationCenter.RegisterNotificationListener(387, this);
		notificationCenter.RegisterNotificationListener(32, this);
		notificationCenter.RegisterNotificationListener(380, this);
	}

	public void UnRegisterNotifications()
	{
		mMobilePlatformFactory.GetReminderEventSubscriber().UnSubscribeEvents(); 
		// Also drops the event-bus subscription made in OnCreate; RegisterNotifications does not
		// renew it, so after this call the completion event no longer reaches OnEvent.
		mMobilePlatformFactory.GetEventBus().Unsubscribe(
				"OpenDatabaseAsyncTaskCompletedEvent", this);

		notificationCenter.UnRegisterNotificationListener(386, this);
		notificationCenter.UnRegisterNotificationListener(384, this);
		notificationCenter.UnRegisterNotificationListener(387, this);
		notificationCenter.UnRegisterNotificationListener(32, this);
		notificationCenter.UnRegisterNotificationListener(380, this);
		
	}

	@Override
	public void OnViewLoaded()
	{
		super.OnViewLoaded();
		// When the database is not open yet, nothing loads here and OnEvent takes over on the
		// completion event.
		if (openDatabaseTask != null && openDatabaseTask.IsCompleted())
		{
			actionPlanProgress = DiabetesQueuryEnricherFactoryLocator
					.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
					.GetActionPlanProgress();
			initFlow();
			loadActionPlan();
		}
	}

	/**
	 * Reruns the whole load path, so it registers listeners and fires the plan requests again.
	 */
	public void OnViewUpdate()
	{
		OnViewLoaded();
	}

	@Override
	public void OnDestroy()
	{
		// Unregistering must come before notificationCenter is nulled, because
		// UnRegisterNotifications calls through it.
		UnRegisterNotifications();
		view = null;
		notificationCenter = null;
		openDatabaseTask = null;
		super.OnDestroy();
	}

	@Override
	public void OnEvent(DomainEvent event)
	{
		// Requires a loaded view, so if the database finishes first, OnViewLoaded does the loading
		// instead.
		if (!mIsDestroying && mIsViewLoaded
				&& stringService.IsEqual(event.GetEventId(), "OpenDatabaseAsyncTaskCompletedEvent"))
		{
			actionPlanProgress = DiabetesQueuryEnricherFactoryLocator
					.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
					.GetActionPlanProgress();
			initFlow();
			loadActionPlan();
		}
	}

	private void initFlow()
	{
		// Listeners are registered before any request is fired, so the responses are not missed.
		RegisterNotifications();
		fetchCurrentActionPlan();
	}

	private void fetchCurrentActionPlan()
	{
		this.view.ShowLoadingIndicator(GetString("bh_loading_message_text"));
		this.view.DelayCallingAPIforiOS();
		// Only application ID 2 fires the request here; other applications rely on the view's
		// DelayCallingAPIforiOS call.
		if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationId()==2){
			netRequestQueuer.FireBHGetCurrentActionPlanRequest();
		}
	}

	private void showCurrentPage()
	{
		// The step must be found before the page, since findNextPage searches only the current
		// step's page list; either lookup failing sends the user home.
		if (!selectNextStep())
		{
			view.GoHome();
			return;
		}

		if (!findNextPage())
		{
			view.GoHome();
			return;
		}

		view.LoadActionPlanPage(currentPage);
		
		// Page type 10 additionally posts notification 425 with no payload.
		if(currentPage.PageType == 10)
		{
			notificationCenter.PostNotification(425, null);
		}
		
		view.SetNegativeButton(currentPage.NegativeFlow);
		view.SetPositiveButton(currentPage.PositiveFlow);
		// Progress is reported out of a fixed maximum of 100.
		view.SetActionPlanStepProgress(currentPage.ProgressPercentage, 100);
		// For these page types, opening the page sends any held progress request at once; for
		// other types it stays held until a later flush.
		switch (currentPage.PageType)
		{
		case 6:
		case 8:
		case 9:
		case 14:
		case 16:
		case 15:
		case 11:
		case 12:
		case 4:
			savePendingProgress();
		break;
		}
	}

	private boolean findNextPage()
	{
		// Compares page numbers as strings and takes the first match; currentStep must already be
		// set.
		IWDObjectList pageList = currentStep.PageList;
		for (int i = 0; i < pageList.Count(); i++)
		{
			PageDTO nextPage = (PageDTO) pageList.GetItem(i);
			if (stringService.IsEqual(nextPage.PageNumber,
					actionPlanProgress.NextPageNumber))
			{
				currentPage = nextPage;
				return true;
			}
		}
		return false;
	}

	private boolean selectNextStep()
	{
		// Returns false when no step id matches, leaving currentStep null.
		currentStep = findActionStep(actionPlanProgress.NextStepID);
		return currentStep != null;
	}

	private ActionStepDTO findActionStep(String stepId)
	{
		// Returns the first step whose StepID equals stepId, or null; actionPlan must be non-null
		// here.
		IWDObjectList stepList = actionPlan.ActionStepList;
		for (int i = 0; i < stepList.Count(); i++)
		{
			ActionStepDTO nextStep = (ActionStepDTO) stepList.GetItem(i);
			if (stringService.IsEqual(nextStep.StepID, stepId))
			{
				return nextStep;
			}
		}
		return null;
	}

	public ActionStepDTO getCurrentStep()
	{
		return currentStep;
	}

	public PageDTO getCurrentPage()
	{
		return currentPage;
	}

	@Override
	public void OnNotificationEvent(int noteId, IWDObject payload)
	{
		if (this.mIsDestroying)
			return;
		switch (noteId)
		{
		case 384:
			// Refires the current plan request for application ID 2, then uses nextPageNumber to
			// decide whether to leave the screen.
			this.view.DelayCallingAPIforiOS();
			if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationId()==2){
				netRequestQueuer.FireBHGetCurrentActionPlanRequest();
			}
			// With no page chosen yet, or a page number other than 999 or 1000 and no exit flag
			// set, the screen stays as it is.
			if (nextPageNumber != null)
			{
				// page number 999 leaves the action plan, 1000 starts a new one
				if (stringService.ParseInt(nextPageNumber) == 999 || exitRequested)
				{
					view.HideLoadingIndicator();
					view.GoHome();
					exitRequested = false;
					break;
				}
				else if (stringService.ParseInt(nextPageNumber) == 1000)
				{
					view.HideLoadingIndicator();
					view.StartNewActionPlanScreen();
					break;
				}

			}
			break;
		case 386:
			// The plan is taken only when the response holds exactly one; an empty, null or longer
			// list just hides the indicator.
			view.HideLoadingIndicator();
			ActionPlanResponseDTO actionPlanResponse = (ActionPlanResponseDTO) payload;
			if (actionPlanResponse.ActionPlanList != null
					&& actionPlanResponse.ActionPlanList.Count() == 1)
			{
				actionPlan = (ActionPlanDTO) actionPlanResponse.ActionPlanList
						.GetItem(0);
				showCurrentPage();
			}
			break;
		case 32:
			view.HideLoadingIndicator();
			// Creates the monthly reminder only after deferWeeklyReminder set the flag, then
			// clears it so later 32 notifications do nothing.
			if(reminderPending)
			{
				createMonthlyReminder(); 
				reminderPending = false;
			}
			break;
		case 387:
			view.HideLoadingIndicator();
			// Advances with step status "0" using the nextPageNumber and refreshData stored by the
			// last button click.
			advancePage("0");
			break;
		}

	}

	public void OnBackButtonClicked()
	{
		
		// Requires a current page; the negative flow's target and refresh flag are stored before
		// any request is sent.
		String currentStepStatus = currentPage.NegativeFlow.IsStepCompleted;
	    nextPageNumber = currentPage.NegativeFlow.NextPageNumber;  
	    
	    refreshData = currentPage.NegativeFlow.RefreshData;
		// Review pages (type 9) save their answers marked as a back click; other pages advance at
		// once.
		if (currentPage.PageType == 9)
		{
			this.view.ShowLoadingIndicator(GetString("bh_loading_message_text"));
			IWDObjectList list = view.GetAnswersForJournalEntryPage();
			saveReviewAnswers(list,true);
		}
		else{
			advancePage(currentStepStatus);
		}
		
		
	}

	public void OnNextButtonClicked()
	{
		// Ignores clicks until the plan details have loaded.
		if (actionPlan != null)
		{
			String currentStepStatus = currentPage.PositiveFlow.IsStepCompleted;
			nextPageNumber = currentPage.PositiveFlow.NextPageNumber;
	
			// A page number that ParseInt rejects is replaced by "0", so later parsing in
			// advancePage and the 384 handler gets a number.
			try
			{
				stringService.ParseInt(nextPageNumber);
			}
			catch(Exception e)
			{
				nextPageNumber = "0";
			}
	
			refreshData = currentPage.PositiveFlow.RefreshData;
	
			// Type 15 turns each chosen journal item into an answer whose text is its 1-based
			// position on the page.
			if (currentPage.PageType == 15)
			{
				IWDObjectList selectedJournalEntries = view
						.GetAnswersForJournalEntryPage();
				IWDObjectList actionPlanlist = mMobilePlatformFactory
						.CreateWDObjectList();
				for (int i = 0; i < selectedJournalEntries.Count(); i++)
				{
					JournalActionPlanDTO actionPlanItem = (JournalActionPlanDTO) selectedJournalEntries
							.GetItem(i);
					// Null items and items with ID 0 are left out.
					if (actionPlanItem != null && actionPlanItem.ID != 0)
					{
						JournalQuestionAnswerDTO answers = new JournalQuestionAnswerDTO();
						answers.ActionPlanID = actionPlan.ActionPlanID;
						answers.QuestionID = actionPlanItem.ID;
						answers.QuestionType = 4;
						IDateTime dateTime = mMobilePlatformFactory
								.CreateDateTime();
						answers.AnswerText = getJournalPosition(
								currentPage.JournalActionPlanList,
								actionPlanItem.ID);
						answers.AnsweredDateTime = dateTime.GetTimeInMilliseconds();
						actionPlanlist.AddItem(answers);
	
					}
				}
				saveReviewAnswers(actionPlanlist,false);
			}
			else if (currentPage.PageType == 6
					|| currentPage.PageType == 8
					|| currentPage.PageType == 9
					|| currentPage.PageType == 14
					|| currentPage.PageType == 16)
			{
				// These page types send answers only when the view returns some; an empty or null
				// list advances straight away.
				this.view.ShowLoadingIndicator(GetString("bh_loading_message_text"));
				IWDObjectList list = view.GetAnswersForJournalEntryPage();
				if(list != null && list.Count() > 0){
					saveReviewAnswers(list,false);
				}else{
					advancePage(currentStepStatus);
				}
			}
			else if (currentPage.PageType == 11)
			{
				// Type 11 sends one request per selection, through saveJournalSelections.
				this.view.ShowLoadingIndicator(GetString("bh_loading_message_text"));
				IWDObjectList selectedAnswers = view
						.GetAnswersForJournalEntryPage();
				saveJournalSelections(selectedAnswers);
			}
			else if (currentPage.PageType == 12)
			{
				// Type 12 sends all answers in a single request, through saveJournalAnswers.
				this.view.ShowLoadingIndicator(GetString("bh_loading_message_text"));
				IWDObjectList journalSelectionList = view
						.GetAnswersForJournalEntryPage();
				saveJournalAnswers(journalSelectionList);
				
			}else if(currentPage.PageType == 4){
				// Progress is built and sent before the daily reminder is saved at the time the
				// user picked; the page is not advanced here.
				this.view.ShowLoadingIndicator(GetString("bh_loading_message_text"));
				int time = this.view.getDailyReminderTime();
				saveCurrentProgress(currentStepStatus);
				savePendingProgress();
				createDailyReminder(time);
			}
			else
			{
				advancePage(currentStepStatus);
			}
		}
	}

	private String getJournalPosition(IWDObjectList journalActionPlanList,
			int actionPlanId)
	{
		// Example: entries with IDs 7, 12 and 3 and actionPlanId 12 give "2".
		for (int i = 0; i < journalActionPlanList.Count(); i++)
		{
			JournalActionPlanDTO actionPlan = (JournalActionPlanDTO) journalActionPlanList
					.GetItem(i);
			if (actionPlan.ID == actionPlanId)
			{
				return stringService.GetStringValueOfInt(i + 1);
			}

		}
		// An ID that is not on the page falls back to "1".
		return "1";
	}

	private void saveJournalAnswers(IWDObjectList journalSelectionList)
	{
		// Builds one request whose question list holds one answer per item, stamped with the
		// user's time zone offset and ID.
		JournalQuestionAnswerEntryRequestDTO journalSelections = new JournalQuestionAnswerEntryRequestDTO();

		journalSelections.ActionJournalQuestionList = mMobilePlatformFactory
				.CreateWDObjectList();
		journalSelections.ActionPlanID = this.actionPlan.ActionPlanID;
		IDateTime dateTime = mMobilePlatformFactory.CreateDateTime();
		journalSelections.EntryDateTime = dateTime.GetTimeInMilliseconds();

		journalSelections.PageNumber = stringService
				.ParseInt(currentPage.PageNumber);
		journalSelections.StepID = stringService.ParseInt(currentStep.StepID);
		journalSelections.PatternID = this.actionPlanProgress.PatternID;
		
		journalSelections.TimeZoneOffset = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(dateTime);
		journalSelections.TimeZoneID = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
		journalSelections.ActionPlanEntryID = actionPlanProgress.ActionPlanEntryID;
		
		IWDObjectList list = mMobilePlatformFactory.CreateWDObjectList();
		for (int i = 0; i < journalSelectionList.Count(); i++)
		{
			BHJournalSelectionItem listItem = (BHJournalSelectionItem) journalSelectionList
					.GetItem(i);
			// Overwritten on each pass, so the request carries the last item's journal ID; an
			// empty list leaves it unset.
			journalSelections.EntryID = listItem.mJournalID;
			JournalQuestionAnswerDTO answers = new JournalQuestionAnswerDTO();
			answers.QuestionID = stringService.ParseInt(listItem.mQuestionId);
			answers.AnswerText = listItem.mAnswer;
			// A selected item is sent with skip value 2, an unselected one with 1.
			if (listItem.isSelected)
				answers.IsQuestionSkipped = 2;
			else
				answers.IsQuestionSkipped = 1;
			list.AddItem(answers);
		}
		
		journalSelections.ActionJournalQuestionList = list;

		netRequestQueuer.BHSaveJournalAnswers(journalSelections);
	}

	private void saveJournalSelections(IWDObjectList journalSelectionList)
	{
		// Sends a separate request for each item with an empty question list; an empty selection
		// list sends nothing.
		for (int i = 0; i < journalSelectionList.Count(); i++)
		{
			BHJournalSelectionItem listItem = (BHJournalSelectionItem) journalSelectionList
					.GetItem(i);
			IDateTime dateTime = mMobilePlatformFactory.CreateDateTime();
			JournalQuestionAnswerEntryRequestDTO journalSelections = new JournalQuestionAnswerEntryRequestDTO();
			journalSelections.ActionJournalQuestionList = mMobilePlatformFactory
					.CreateWDObjectList();
			journalSelections.ActionPlanID = actionPlan.ActionPlanID;
			journalSelections.EntryDateTime = dateTime.GetTimeInMilliseconds();
			journalSelections.PageNumber = stringService.ParseInt(currentPage.PageNumber);
			journalSelections.StepID = stringService.ParseInt(currentStep.StepID);
			journalSelections.PatternID = actionPlanProgress.PatternID;
			journalSelections.EntryID = listItem.mJournalID;
			if (listItem.isSelected)
			{
				journalSelections.IsSkipped = 2;
			}
			else
			{
				journalSelections.IsSkipped = 1;
			}
			
			journalSelections.TimeZoneOffset = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(dateTime);
			journalSelections.TimeZoneID = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
			journalSelections.ActionPlanEntryID = actionPlanProgress.ActionPlanEntryID;
			netRequestQueuer.BHSaveJournalAnswers(journalSelections);
		}
	}
	
	private void saveReviewAnswers(IWDObjectList journalSelectionList,boolean isBackClicked){

		IDateTime dateTime = mMobilePlatformFactory.CreateDateTime();
		JournalQuestionAnswerEntryRequestDTO journalSelections = new JournalQuestionAnswerEntryRequestDTO();
		// The list from the view is sent as it is, without building new answer objects.
		journalSelections.ActionJournalQuestionList = journalSelectionList;
		journalSelections.ActionPlanID = actionPlan.ActionPlanID;
		journalSelections.EntryDateTime = dateTime.GetTimeInMilliseconds();
		journalSelections.PageNumber = stringService.ParseInt(currentPage.PageNumber);
		journalSelections.StepID = stringService.ParseInt(currentStep.StepID);
		journalSelections.PatternID = actionPlanProgress.PatternID;
		journalSelections.ActionPlanEntryID = actionPlanProgress.ActionPlanEntryID;
		// Reuses the review entry's ID when the page has one, and marks it skipped only on a back
		// click; otherwise a fresh random UUID starts a new entry.
		if(currentPage.ReviewAllJournal != null && currentPage.ReviewAllJournal.EntryID != null){
			journalSelections.EntryID = currentPage.ReviewAllJournal.EntryID;
			if(isBackClicked){
				journalSelections.IsSkipped = 1;
			}
		}else{
			journalSelections.EntryID = mMobilePlatformFactory.GetUUIDGenerator().GetRandomUUID();
		}
		
		journalSelections.TimeZoneOffset = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(dateTime);
		journalSelections.TimeZoneID = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
		netRequestQueuer.BHSaveJournalAnswers(journalSelections);
	
	}

	private void advancePage(String currentStepStatus)
	{
		// Both flows and both of their page numbers must be present before the completion check
		// runs.
		if (currentPage != null
				&& currentPage.NegativeFlow != null
				&& currentPage.PositiveFlow != null
				&& currentPage.NegativeFlow.NextPageNumber != null
				&& currentPage.PositiveFlow.NextPageNumber != null)
		{

			// This local shadows the field only inside the block; everything after it uses the
			// field set by the button handler.
			String nextPageNumber = currentPage.PositiveFlow.NextPageNumber;
			String negativeFlowNextPageNumber = currentPage.NegativeFlow.NextPageNumber;
			// A negative target of 1000 with a positive target of 999 marks the last page, which
			// schedules the reminders and tells the view the plan is done.
			if (stringService.ParseInt(negativeFlowNextPageNumber) == 1000
					&& stringService.ParseInt(nextPageNumber) == 999)
			{
				
				deferWeeklyReminder();
				view.ActionPlanCompleted();
				
			}
		}
		// Progress is recorded against the page being left, before NextPageNumber moves on.
		saveCurrentProgress(currentStepStatus);
		actionPlanProgress.NextPageNumber = nextPageNumber;
		// A refresh reloads the plan from the server; loadActionPlan shows the loading indicator
		// because actionPlan is now null.
		if (refreshData == 1)
		{   
			actionPlan = null;
			loadActionPlan();
			savePendingProgress();
		}
		else{
			// For 999 and 1000 no page is shown here; progress is sent, and the 384 handler reads
			// nextPageNumber to leave the screen or start a new plan.
			if (stringService.ParseInt(nextPageNumber) == 999)
			{
				this.view.ShowLoadingIndicator(GetString("bh_loading_message_text"));
				savePendingProgress();
			}
			else if (stringService.ParseInt(nextPageNumber) == 1000)
			{
				this.view.ShowLoadingIndicator(GetString("bh_loading_message_text"));
				savePendingProgress();
			}
			else
			{
				// Any other number is looked up in the current step, and showCurrentPage sends the
				// user home if it is not found.
				showCurrentPage();
			}
		}
	}	
	
	private void loadActionPlan()
	{
		if (!(actionPlan == null))
			showCurrentPage();
		else
		{
			this.view.ShowLoadingIndicator(GetString("bh_loading_message_text"));
			ActionPlanRequestDTO request = new ActionPlanRequestDTO();
			// The plan ID comes from the progress record as a string and is parsed for the
			// request.
			request.ActionPlanID = stringService
					.ParseInt(actionPlanProgress.ActionPlanID);
			netRequestQueuer.FireBHCurrentActionPlanDetails(request);
		}
		
	}

	public void OnCloseButtonClicked()
	{
		view.GoHome();
	}

	public void setJournalActionPlanDTO(
			JournalActionPlanDTO journalActionPlanDTO)
	{
		this.journalActionPlanDTO = journalActionPlanDTO;
	}

	public JournalActionPlanDTO getJournalActionPlanDTO()
	{
		return journalActionPlanDTO;
	}

	public IWDObjectList GetJournalSelectionList()
	{
		// Flattens the page's journal entries into one item per question answer, each carrying its
		// entry's ID and time; for example, entries with 3 and 2 answers give 5 items.
		IWDObjectList journalSelectionList = this.currentPage.JournalSelectionList;
		IWDObjectList returnList = mMobilePlatformFactory
				.CreateWDObjectList();
		String journalID, questionID;
		long dateTime;

		for (int i = 0; i < journalSelectionList.Count(); i++)
		{
			JournalSelectionDTO listItem = (JournalSelectionDTO) journalSelectionList
					.GetItem(i);
			journalID = listItem.EntryID;
			dateTime = listItem.EntryDateTime;
			for (int j = 0; j < listItem.QuestionAnswerSelectionList.Count(); j++)
			{
				QuestionAnswerSelectionDTO subListItem = (QuestionAnswerSelectionDTO) listItem.QuestionAnswerSelectionList
						.GetItem(j);
				questionID = subListItem.QuestionID;
				String questionInformation = subListItem.QuestionText;
				String answerText = subListItem.AnswerText;
				BHJournalSelectionItem answerListItem = new BHJournalSelectionItem(
						journalID, dateTime, questionID, questionInformation,
						answerText);
				returnList.AddItem(answerListItem);
			}
		}
		return returnList;
	}
	
	public void saveCurrentProgress(String currentStepStatus)
	{
		ActionPlanProgressEntryRequestDTO progress = new ActionPlanProgressEntryRequestDTO();
		// Records the current page, status 1 and the progress record's step, together with the
		// given completion flag parsed as an integer.
		progress.PageNumber = stringService.ParseInt(currentPage.PageNumber);
		progress.StatusID = 1;
		progress.PatternID = actionPlanProgress.PatternID;
		progress.ActionPlanID = actionPlan.ActionPlanID;
		progress.ActionPlanEntryID = actionPlanProgress.ActionPlanEntryID;
		progress.StepID = stringService
				.ParseInt(actionPlanProgress.NextStepID);
		progress.IsStepCompleted = stringService
				.ParseInt(currentStepStatus);
		IDateTime dateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
		progress.TimeZoneOffset = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(dateTime);
		progress.TimeZoneID = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
		// Only stored; savePendingProgress sends it.
		pendingProgressRequest = progress;
		
	}
	
	private void savePendingProgress()
	{
		// Sends at most once: the field is cleared whether or not there was a request, so a second
		// call does nothing.
		if (this.pendingProgressRequest != null)
		{
			netRequestQueuer
					.SaveBHActionPlanProgress(this.pendingProgressRequest);
		}
		this.pendingProgressRequest = null;
	}

	public ActionPlanDTO getActionPlanDetails()
	{
		return actionPlan;
	}


	private void createMonthlyReminder() {
		// Both helpers ring at 09:00; the monthly one starts 30 days ahead and the weekly one 7
		// days ahead.
		createReminder(MINS_FOR_REMINDER_TIME, NO_OF_DAYS_IN_MONTH);
	}
	
	private void createWeeklyReminder() {
		createReminder(MINS_FOR_REMINDER_TIME, NO_OF_DAYS_IN_WEEK);
	}
	
	public void createDailyReminder(int minutesAfterMidnight){
		// ActionPlanReminderUtil builds the reminder; it is sent as a one-item list.
		ReminderDTO reminder = ActionPlanReminderUtil.createDailyReminder(minutesAfterMidnight, actionPlanProgress.ActionPlanID);
		IWDObjectList reminderList = mMobilePlatformFactory
				.CreateWDObjectList();
		reminderList.AddItem(reminder);
		ReminderRequestDTO request = new ReminderRequestDTO();
		request.ReminderList = reminderList;
		netRequestQueuer.FireSaveRemindersRequest(request);
	}
	private void deferWeeklyReminder() {
		// The flag is set before the weekly reminder is sent, so the 32 handler can add the
		// monthly one.
		reminderPending = true;
		createWeeklyReminder();
	}
	
	private void createReminder(int minutesAfterMidnight, int numberOfDaysInInterval) {
		ReminderDTO reminder = new ReminderDTO();
		// Uses an as-needed frequency, with an end date of 0 and a random reminder ID.
		reminder.Type = 8;
		reminder.EndDate = 0L;
		ReminderFrequencyDTO frequencyDTO = new ReminderFrequencyDTO();
		Frequency mFrequency = new AsNeeded();
        frequencyDTO.FrequencyId = mFrequency.GetType();
        frequencyDTO.Expression = mFrequency.GetExpression();
		reminder.Frequency= frequencyDTO;
		reminder.RRule = mFrequency.GetRRule();
		reminder.ReminderId = PlatformFactoryLocator.GetPlatformFactory().GetUUIDGenerator().GetRandomUUID();
		IDateTime actualDateTime = mMobilePlatformFactory.CreateDateTime();
		ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(actualDateTime, null, 0);
		// Start is today's midnight plus the interval plus the time zone offset; for example, 7
		// days with an offset of 60 minutes adds 604,800,000 + 3,600,000 ms.
		reminder.StartDate = calendarAdapter.GetDateWithOutTime().GetTimeInMilliseconds() + numberOfDaysInInterval * 86400000L + calendarAdapter.GetTimeZoneOffsetInMins() * 60000L;
		// It rings at its event's time, minutes after midnight, with no lead time.
		reminder.TimeDifferenceInMinutesToShowReminder = 0;
		
		IWDObjectList reminderEventList = mMobilePlatformFactory
				.CreateWDObjectList();
		
		ReminderEventDTO event = new ReminderEventDTO();
		int eventSlotId = stringService
				.ParseInt(actionPlanProgress.ActionPlanID);
		event.EventSlotId = eventSlotId;
		event.EventTimeInMinutes = minutesAfterMidnight;
		// The slot ID set above is always replaced: plan ID × 1000 + 2 for weekly, + 3 for any
		// other interval.
		if(numberOfDaysInInterval == NO_OF_DAYS_IN_WEEK){
			event.EventSlotId = MULTIPLICATION_FACTOR_FOR_REMINDER_EVENT_SLOT_ID * eventSlotId + 2;
		}else {
			event.EventSlotId = MULTIPLICATION_FACTOR_FOR_REMINDER_EVENT_SLOT_ID * eventSlotId + 3;
		}
		
		reminderEventList.AddItem(event);
		reminder.ReminderEventList = reminderEventList;
		
		// Title and description depend on the interval length and the plan ID.
		ActionPlanReminderUtil.fillTitleAndDescription(reminder, numberOfDaysInInterval, actionPlanProgress.ActionPlanID);
		
		IWDObjectList reminderList = mMobilePlatformFactory
				.CreateWDObjectList();
		reminderList.AddItem(reminder);
		ReminderRequestDTO request = new ReminderRequestDTO();
		request.ReminderList = reminderList;
		netRequestQueuer.FireSaveRemindersRequest(request);
	}	
}
