/*
 * Drives the My Journey screen: when the view loads, it requests journey map details over the
 * network and marks a home screen task as viewed. The view is then filled from the asynchronous
 * reply that the notification center delivers. Journeys with status 1 become the active journey.
 * Journeys with status 2 become the active one in modes 2 and 3; in other modes they become home
 * cards in a list that MyJourneyCompletedController reads through GetCompletedList. OnCreate,
 * which the constructor calls, registers the listeners, and each one is dropped after its first
 * event or in OnDestroy.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.ITimeZoneProvider;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.theme.WDColor;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskDTO;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.JourneyDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.JourneyMapAllResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.JourneyMapDetailsRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.JourneyMapResponseDTO;
import com.selritra.mobile.diabetes.viewmodel.MedCheckInHomeCardDataModel;
import com.selritra.mobile.diabetes.views.IMyJourneyView;

public class MyJourneyActiveController extends Presenter implements INotificationListener
{
	/**
	 * Screen mode. Modes 2 and 3 treat a status 2 journey as the active one and make the close
	 * button go back. Modes 1, 2 and 3 show the navigation bar.
	 */
	private int	mode;
	
	private IMyJourneyView journeyView;
	public static final String TAG = "MyJourneyActiveController";
	private INotificationCenter notificationCenter;
	private IFormatDataType formatDataType;
	private ITimeZoneProvider timeZoneProvider;
	private IStringService stringService;
	/**
	 * Holds the last status 1 journey in the reply, or in modes 2 and 3 the last status 1 or 2
	 * journey. It stays null when nothing matches, which selects the empty screen.
	 */
	private JourneyMapResponseDTO activeJourney;
	/**
	 * Home cards for completed journeys. Created in OnCreate and appended to while a 511 reply is
	 * processed; the completed controller reads it.
	 */
	private IWDObjectList completedList;
	private int journeyType;
	/**
	 * Starts as the constructor value and is replaced by the active journey's status once a 511
	 * reply contains one. It is passed on when navigating to the weekly detail screen.
	 */
	private int journeyStatus;
	String journeyId;
	
	public static final int Guided_Journey_Completed 	= 2; 
	public static final int Guided_Journey_Active		= 1;

	public static final int Week_Task_UnLocked			= 1;
	public static final int Week_Task_Locked			= 2;

	
	public MyJourneyActiveController(IMyJourneyView view, int mode , String  journeyid,int journeyType, int journeyStatus)
	{
		super(view);
		this.mode = mode;
		journeyView = view;
		this.journeyId = journeyid;
		this.journeyType= journeyType;
		this.journeyStatus = journeyStatus;
		// Called here so the services exist and the listeners are registered before the view can
		// load and send a request.
		OnCreate();
	}

	@Override
	public void OnCreate()
	{
		super.OnCreate();
		notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
		formatDataType = mMobilePlatformFactory.CreateFormatDataType();
		timeZoneProvider = mMobilePlatformFactory.GetTimeZoneProvider();
		stringService =  mMobilePlatformFactory.CreateStringService();
		completedList = mMobilePlatformFactory.CreateWDObjectList();
		registerNotifications();
	}

	@Override
	public void OnDestroy() 
	{
		super.OnDestroy();
		
		if(notificationCenter != null)
		{
			// 136 is removed separately because UnRegisterNotifications only covers the three
			// journey map codes.
			notificationCenter.UnRegisterNotificationListener(136, this);
			UnRegisterNotifications();
			
		}
	}
	@Override
	public void OnViewLoaded()
	{
		super.OnViewLoaded();
		updateNavigationBar();
		fetchJourneyDetails();
		loadHomeScreenTask();
	}
	
	// 511/512/513: journey map success, failure and no network; 136: home screen task update
	private void registerNotifications() 
	{
		notificationCenter.RegisterNotificationListener(511, this);
		notificationCenter.RegisterNotificationListener(512, this);
		notificationCenter.RegisterNotificationListener(513, this);
		notificationCenter.RegisterNotificationListener(136, this);
	}
	
	private void UnRegisterNotifications() 
	{
		notificationCenter.UnRegisterNotificationListener(511, this);
		notificationCenter.UnRegisterNotificationListener(512, this);
		notificationCenter.UnRegisterNotificationListener(513, this);
	}
	
	private void processJourneyList(IWDObjectList journeyList)
	{
		// Later items overwrite earlier ones, so with several matches the last one in the list
		// becomes activeJourney. Statuses other than 1 and 2 are skipped.
		for (int i = 0; i < journeyList.Count(); i++)
		{
			JourneyMapResponseDTO item = (JourneyMapResponseDTO) journeyList.GetItem(i);
			int status = item.JourneyStatus;
			if (status == 1)
				activeJourney = item;
			else if (status == 2)
			{
				if (mode == 2 || mode == 3)
				{
					activeJourney = item;
				}
				else
				{
					// The card copies the date range, title, colors and image from the journey, so
					// the completed screen can render it without the DTO.
					MedCheckInHomeCardDataModel homeCardDataModel = new MedCheckInHomeCardDataModel();
					String formattedDate = formatDateRange(item.JourneyWeekStartDate, item.JourneyLastWeekStartDate);
				 	homeCardDataModel.setCompletionFormattedDate(formattedDate);
					homeCardDataModel.setTitle(GetString("my_journey"));
					homeCardDataModel.setContent(item.JourneyMapTitle);
					homeCardDataModel.backgroundColor = new WDColor(item.JourneyCardColor);
					homeCardDataModel.textColor  = new WDColor(item.JourneyCardTextColor);
					homeCardDataModel.thumbnailImageUrl = item.JourneyImage;
					homeCardDataModel.setJourneyType(item.JourneyType);
					homeCardDataModel.setJourneyStatus(item.JourneyStatus);
					completedList.AddItem(homeCardDataModel);
				}
			}
		}
	}

	private void fetchJourneyDetails() 
	{
		if (journeyView.isNetworkAvailable())
		{
			// OnNotificationEvent hides this loading view when any registered code arrives.
			journeyView.ShowLoadingView(GetString("global_label_PLEASE_WAIT"));
			JourneyMapDetailsRequestDTO requestDTO = new JourneyMapDetailsRequestDTO();
			
			requestDTO.JourneyType = journeyType;
			
			// Medication name ids for Zepbound and Mounjaro users
			if (AppSupportResource.IsZepboundUser()) {
				// A user who passes neither check sends the request with MedNameID left at its
				// default.
				requestDTO.MedNameID = 888888;
			} else if(AppSupportResource.IsMounjaroUser()){
				requestDTO.MedNameID = 888889;
			}
			
			((IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler()
					.GetNetRequestQueuer()).FetchJourneyMapDetails(requestDTO);
		}
		else
			showNoNetworkDialog();
	}

	/**
	 * Builds a range from the first week's start to the last day of the final week, in the user's
	 * time zone. Example: if the last week starts on day D, the end becomes D+7, is cut to
	 * midnight, and then steps back 1 ms to the final moment of D+6. The range therefore covers
	 * all seven days of that week.
	 */
	private String formatDateRange(long startTimeInMillis, long endTimeInMillis)
	{
		IDateTime startDate = mMobilePlatformFactory.CreateDateTime(startTimeInMillis);
		IDateTime endDate = mMobilePlatformFactory.CreateDateTime(endTimeInMillis);
		// Seven days are added to the start of the last week, so the end date lands on the day
		// after that week ends.
		endDate = addDays(endDate, 7);

		String userTZId = timeZoneProvider.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
		// This offset is taken at the start date and is also used to format the end date.
		int userTZOffsetInMins = timeZoneProvider.GetTimeZoneOffsetInMinutesForUserTimeZone(startDate);

		String formattedStartDate = formatDataType.FormatDateTime(startDate, GetString("MMM_dd_Date"), userTZId, userTZOffsetInMins);
		formattedStartDate += "-";

		// The time of day is removed in the user's zone, so the 1 ms step back lands at the end of
		// the previous local day rather than partway through it.
		IDateTime endDateWithoutTime = mMobilePlatformFactory.CreateCalendarAdapter(endDate, userTZId, userTZOffsetInMins).GetDateWithOutTime();
		IDateTime converted = mMobilePlatformFactory.CreateDateTime(endDateWithoutTime.GetTimeInMilliseconds() - 1);

		String formattedEndDate = formatDataType.FormatDateTime(converted, GetString("MMM_dd_yyyy"), userTZId, userTZOffsetInMins);
		return (formattedStartDate + formattedEndDate);
	}

	private IDateTime addDays(IDateTime date, int days) 
	{
		// Uses UTC with zero offset, independent of the user zone used for formatting.
		ICalendarAdapter calAdapter = mMobilePlatformFactory.CreateCalendarAdapter(date, "UTC", 0);
		calAdapter.AddDaysOfMonth(days);
		return calAdapter.GetDateTime();
	}

	private void updateNavigationBar()
	{
		if (mode == 2 || mode == 1 ||
				mode == 3)
			journeyView.ShowOrHideMyJourneyNavigationBar(true);
		else
			journeyView.ShowOrHideMyJourneyNavigationBar(false);
	}

	private void showNoNetworkDialog() 
	{
		String message = GetString("global_message_NO_NETWORK");
		IStringList stringList = mMobilePlatformFactory.CreateStringList();
		stringList.AddItem(GetString("global_label_OK"));
		
		IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes("", message, stringList);
		dialogAttributes.setTextAlignment(2);
		dialogAttributes.SetDialogType(2);
		journeyView.ShowNotOnlinePopupDialog(dialogAttributes);
	}
	
	private void showErrorDialog(IStringList message)
	{
		// The second entry carries the message text, so the list must hold at least two items.
		String errorMessage = message.GetItem(1);
		String errorTitle = GetString("global_label_ERROR");

		IStringList stringList = mMobilePlatformFactory.CreateStringList();
		stringList.AddItem(GetString("global_label_OK"));

		IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(errorTitle, errorMessage, stringList);
		dialogAttributes.setTextAlignment(2);
		dialogAttributes.SetDialogType(2);
		journeyView.ShowErrorDialog(dialogAttributes);
	}
	
	@Override
	public void OnNotificationEvent(int notificationCode, IWDObject object)
	{
		// Runs for every code, including 136, which fetchJourneyDetails did not start.
		journeyView.HideLoadingView();
		switch (notificationCode)
		{
			case 511:
				JourneyMapAllResponseDTO responseDTO = (JourneyMapAllResponseDTO) object;
				processJourneyList(responseDTO.JourneyMapResponseList);
				// A non-null activeJourney shows the active view with that journey's week details.
				// A null one shows the empty screen with the no-active label.
				if (activeJourney != null)
				{
					journeyView.ShowHideActiveJourneyEmptyScreen(true);
					journeyView.SetMyJourneyTitle(activeJourney.JourneyMapTitle);
					journeyView.SetMyJourneyInstruction(activeJourney.JourneyMapDescription);
					journeyView.SetActiveJourneyDetails(activeJourney.JourneyMapWeekDetailsList);
					journeyStatus = activeJourney.JourneyStatus;
				}
				else
				{
					journeyView.ShowHideActiveJourneyEmptyScreen(false);
					journeyView.SetNoActiveOrNoCompleteLabel(GetString("No_active_label"));
				}
				// Drops all three journey map listeners after any one of them fires, so later 511
				// events are ignored and completedList is filled only once per registration.
				UnRegisterNotifications();
				break;

			case 512:
				showErrorDialog((IStringList) object);
				UnRegisterNotifications();
				break;
			case 513:
				showNoNetworkDialog();
				UnRegisterNotifications();
				break;
			case 136:
				((IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler()
						.GetNetRequestQueuer()).QueueHomeTaskListRequest();
				// Only 136 is removed here. The journey map listeners stay until a 511, 512 or 513
				// event arrives.
				notificationCenter.UnRegisterNotificationListener(notificationCode, this);
				break;

		}
	}
	
	private void loadHomeScreenTask() 
	{
		// Marks the guided journey task (166) as viewed, or falls back to the
		// med check-in task (164) when it holds a journey card.
		HomeScreenTaskDTO dto = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getHomeScreenTaskDAO()
				.GetRecord("166");
		// Task 166 takes priority. The med check-in task is checked only when 166 has no stored
		// record.
		if(dto == null){
			dto = MedCheckInMessageHelper.getHomeScreenTaskDTOForMedCheckIn();
			if (dto != null)
			{
				IWDObjectList jourenyobjectLit = dto.JourneyDetailsList;
				if (jourenyobjectLit != null && jourenyobjectLit.Count() > 0)
				{
					// Stops at the first detail with card type 1, so at most one update is queued.
					// If there is no task 166, no med check-in task, or no such card, nothing is
					// queued.
					for (int i = 0; i < dto.JourneyDetailsList.Count(); i++)
					{
						JourneyDetailDTO journeyDetailDTO = null;
						journeyDetailDTO = (JourneyDetailDTO) dto.JourneyDetailsList.GetItem(i);
						if (journeyDetailDTO != null
								&& journeyDetailDTO.JourneyCardType == 1)
						{
							queueTaskUpdate(dto, 164);
							return;
						}
					}
				}
			}
		}else{
			queueTaskUpdate(dto, 166);
		}
		
		
	}

	public void onCloseButtonClick()
	{
		AnalyticsUtil.logHomeMedSupportJourneyXOnClick();
		// Outside modes 2 and 3, the close button opens the weekly detail for this controller's
		// journey. In those modes it returns to the previous screen.
		if (mode != 2 && mode != 3) 
		{
			AnalyticsUtil.logHomeMedSupportJourneyWeekOnClick(this.journeyId);
			journeyView.NavigateToWeeklyDetailScreen(journeyId, journeyType, journeyStatus);
		} 
		else 
		{
			journeyView.NavigateToPreviousScreen();
		}
	}

	public void ShowJourneyDetailScreen(int journeyId, int week) 
	{
		// Passes week where onCloseButtonClick passes journeyType. The numeric id is turned into
		// text through the string service for navigation.
		AnalyticsUtil.logHomeMedSupportJourneyWeekOnClick(""+journeyId);
		journeyView.NavigateToWeeklyDetailScreen(stringService.GetStringValueOfInt(journeyId), week,journeyStatus);
	}
	
	public IWDObjectList GetCompletedList()
	{
		return completedList;
	}
	
	private void queueTaskUpdate(HomeScreenTaskDTO homeScreenDTO, int taskId)
	{
		HomeScreenTaskDTO savedTaskDTO = new HomeScreenTaskDTO();
		
		// TaskID is the id as text, while TaskType holds the same number. SubTaskType and the
		// notified time come from the stored task, and the viewed time is the current moment.
		savedTaskDTO.TaskID = "" + taskId;
		savedTaskDTO.SubTaskType = homeScreenDTO.SubTaskType;
		savedTaskDTO.TaskType = taskId;
		savedTaskDTO.NotifiedDateInMillis = homeScreenDTO.NotifiedDateInMillis;
		savedTaskDTO.UserViewedDateTimeInMillis = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
		
		HomeScreenTaskRequestDTO dtoRequest = new HomeScreenTaskRequestDTO();
		IWDObjectList notificationList  = mMobilePlatformFactory.CreateWDObjectList();
		notificationList.AddItem(savedTaskDTO);
		// The update is sent as a list holding only this one task.
		dtoRequest.HomeScreenNotificationList = notificationList;
		((IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler()
				.GetNetRequestQueuer()).QueueHomeTaskUpdatePersistableRequest(dtoRequest);
	}
	
	@Override
	public String GetClassName()
	{
		return (TAG);
	}
}
