/*
 * Drives the Discover screen. It reads stored home-screen tasks, keeps the ones whose ScreenType
 * is 2, gives each an icon, a button label and colors, and passes the cards to the view as one
 * group. The cards are rebuilt from storage on every refresh. A refresh runs when the view loads,
 * when a registered notification arrives with no payload, and after a task is removed. Dismissing
 * a card or receiving a notification deletes the task locally and queues a status update. A button
 * click queues a viewed request and then navigates through the navigation bar controller. The
 * constructor calls OnCreate, which creates the shared group list, the color dictionary and the
 * service references before the view can trigger a load.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringDictionary;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.daos.FlagManagerLookUpDAO;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.core.theme.WDColor;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.HomeScreenTaskDAO;
import com.selritra.mobile.diabetes.sync.dtos.AppThemeLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskDTO;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskRequestDTO;
import com.selritra.mobile.diabetes.viewmodel.HomeTaskGroupModel;
import com.selritra.mobile.diabetes.views.IDiscoverView;
import com.selritra.mobile.diabetes.views.INavigationBar;

/**
 * Acts as the presenter for IDiscoverView and also as a notification listener. OnNotificationEvent
 * handles every event id it is registered for.
 */
public class DiscoverController extends Presenter implements INotificationListener {

	/**
	 * Serves as the log tag and is also the value returned by GetClassName.
	 */
	public static final String TAG = "DiscoverController";
	private final IDiscoverView view;
	private IDiabetesNetRequestQueuer requestQueuer;
	private INotificationCenter notificationCenter;
	/**
	 * Holds the card groups passed to the view. A load adds at most one group, because
	 * addTaskToGroup creates a group only when homeTaskGroup is null. That is why OnCardDismiss
	 * reads only index 0.
	 */
	private IWDObjectList taskGroups;
	/**
	 * The group that cards are appended to. It is null until the first card of a load is added,
	 * and refresh resets it to null.
	 */
	private HomeTaskGroupModel homeTaskGroup;
	private DataAccessObjectFactory dataAccessFactory;
	/**
	 * The id of the most recent notification event. It is stored before the event is handled and
	 * read by updateTaskListView.
	 */
	private int lastEventId;
	/**
	 * The platform application type, read in OnCreate. Values 4 and 7 switch some cards to other
	 * button colors or labels.
	 */
	private int applicationType;
	/**
	 * Maps the six discover color keys to color strings. It is built only in OnCreate, so the
	 * cards keep the theme that was stored at creation time.
	 */
	private IStringDictionary colorDictionary;

	public DiscoverController(IDiscoverView view) {
		super(view);
		this.view = view;
		// OnCreate runs here, so the group list, the services and the color dictionary are ready
		// as soon as the presenter is constructed.
		this.OnCreate();
	}

	private void RegisterNotifications() {

		// These three ids stay registered until OnDestroy. Ids 139, 140 and 143 are registered
		// only while matching cards are being configured.
		notificationCenter.RegisterNotificationListener(161, this);
		notificationCenter.RegisterNotificationListener(138, this);
		notificationCenter.RegisterNotificationListener(137, this);

	}

	private void ShowNoNetworkDialog() {
		String messageBody = GetString("global_message_NO_NETWORK");
		IStringList buttonList = mMobilePlatformFactory.CreateStringList();
		buttonList.AddItem(GetString("global_label_OK"));
		IDialogAttributes dialogAttr = mMobilePlatformFactory
				.CreateDialogAttributes("", messageBody, buttonList);
		// The dialog has an empty title and a single OK button, and it is shown through the base
		// view.
		dialogAttr.SetDialogType(2);
		view.GetBaseView().ShowDataNotAvailableDialog(dialogAttr);
	}

	/**
	 * Appends a configured card to the current group. The first card of a load creates the group
	 * and adds it to taskGroups, so every card of one load ends up in the same group.
	 */
	private void addTaskToGroup(HomeScreenTaskDTO task) {

		/*
		 * If the group header is not set then create and add the first group with
		 * header
		 */
		if (homeTaskGroup == null) {
			homeTaskGroup = new HomeTaskGroupModel();
			// Add group to group list
			taskGroups.AddItem(homeTaskGroup);
		}

		// The task list is created lazily, so a newly built group can take its first card.
		if (homeTaskGroup.mTaskList == null) {
			homeTaskGroup.mTaskList = mMobilePlatformFactory.CreateWDObjectList();
		}

		homeTaskGroup.mTaskList.AddItem(task);

	}

	/**
	 * Loads tasks through the DAO's priority query and keeps their order. It filters them to
	 * Discover cards and configures each one. Each card is added to the group by configureTask,
	 * configureLearningTask or configureLabTask, not by this method.
	 */
	private void loadPriorityTasks() {

		HomeScreenTaskDAO dao = dataAccessFactory.getHomeScreenTaskDAO();
		IWDObjectList allTasks = dao.GetHomeTaskListByPriorityQueryDTO();

		// With no stored tasks the method returns before the 139 and 140 listeners are removed, so
		// any registrations left from an earlier load remain.
		if (allTasks == null || allTasks.Count() == 0)
			return;

		IWDObjectList listForDiscoverCard = mMobilePlatformFactory
				.CreateWDObjectList();

		// Only ScreenType 2 tasks become Discover cards. A task that replaceTask has set to
		// ScreenType 1 is left out on the next load.
		for (int i = 0; i < allTasks.Count(); i++) {
			HomeScreenTaskDTO htDto = (HomeScreenTaskDTO) allTasks.GetItem(i);
			if (htDto.ScreenType == 2) {
				listForDiscoverCard.AddItem(htDto);
			}
		}

		// The learning and lab listeners are dropped before configuration. configureLearningTask
		// and configureLabTask register them again only when this load contains a card of their
		// kind.
		notificationCenter.UnRegisterNotificationListener(139, this);
		notificationCenter.UnRegisterNotificationListener(140, this);

		for (int i = 0; i < listForDiscoverCard.Count(); i++) {
			HomeScreenTaskDTO htDto = (HomeScreenTaskDTO) listForDiscoverCard
					.GetItem(i);
			mMobilePlatformFactory.GetLogger().Debug(
					TAG,
					"Data Loading ---> taskType = " + htDto.TaskType
							+ ", subTaskType = " + htDto.SubTaskType + ", statusId = "
							+ htDto.StatusId);

			// configureTask adds types 1, 63, 88, 93 and 83 to the group itself. Types 24 and 20
			// go through its default case and are configured by the switch below. Any other type
			// is never added to the group.
			htDto = configureTask(htDto);
			switch (htDto.TaskType) {
			case 24:
				configureLearningTask(htDto);
				break;
			case 20:
				configureLabTask(htDto);
				break;
			}
		}
	}

	/**
	 * Clearing taskGroups and homeTaskGroup first makes addTaskToGroup start a new group, so no
	 * card from the previous load is kept. The loading indicator shown here is hidden again in
	 * updateTaskListView.
	 */
	private void refresh() {
		view.ShowLoadingIndicator();
		taskGroups.RemoveAll();
		homeTaskGroup = null;
		loadPriorityTasks();
		updateTaskListView();
	}

	/**
	 * Builds a copy of the task with its id, type, subtype, notified time and the current time as
	 * the viewed time. It queues the copy as a persistable home-task update. Learning and lab
	 * clicks use this path.
	 */
	private void markTaskViewed(HomeScreenTaskDTO task) {

		HomeScreenTaskDTO homeTaskDTO = new HomeScreenTaskDTO();
		homeTaskDTO.TaskID = task.TaskID;
		homeTaskDTO.SubTaskType = task.SubTaskType;
		homeTaskDTO.TaskType = task.TaskType;
		homeTaskDTO.NotifiedDateInMillis = task.NotifiedDateInMillis;
		homeTaskDTO.UserViewedDateTimeInMillis = mMobilePlatformFactory
				.CreateDateTime().GetTimeInMilliseconds();

		HomeScreenTaskRequestDTO requestDTO = new HomeScreenTaskRequestDTO();
		IWDObjectList stateList = mMobilePlatformFactory.CreateWDObjectList();
		// StatusId 7 is set on the card held in the group, not on the copy queued below.
		task.StatusId = 7;
		stateList.AddItem(homeTaskDTO);
		requestDTO.HomeScreenNotificationList = stateList;

		mMobilePlatformFactory.GetLogger().Debug(
				TAG,
				"Viewed ---> taskType = " + task.TaskType + ", subTaskType = "
						+ task.SubTaskType + ", statusId = " + task.StatusId);
		requestQueuer.QueueHomeTaskUpdatePersistableRequest(requestDTO);
	}
	/**
	 * Builds the same kind of copy as markTaskViewed, but leaves the card's StatusId alone and
	 * queues it as a viewed request instead of a persistable update.
	 */
	private void queueViewedRequest(HomeScreenTaskDTO task) {

		HomeScreenTaskDTO homeTaskDTO = new HomeScreenTaskDTO();
		homeTaskDTO.TaskID = task.TaskID;
		homeTaskDTO.SubTaskType = task.SubTaskType;
		homeTaskDTO.TaskType = task.TaskType;
		homeTaskDTO.NotifiedDateInMillis = task.NotifiedDateInMillis;
		homeTaskDTO.UserViewedDateTimeInMillis = mMobilePlatformFactory
				.CreateDateTime().GetTimeInMilliseconds();

		HomeScreenTaskRequestDTO requestDTO = new HomeScreenTaskRequestDTO();
		IWDObjectList stateList = mMobilePlatformFactory.CreateWDObjectList();
		stateList.AddItem(homeTaskDTO);
		requestDTO.HomeScreenNotificationList = stateList;
		requestQueuer.QueueHomeTaskViewedRequest(requestDTO);
	}
	/**
	 * Queues a single status change for a task type. A subTaskType of -1 means there is no
	 * subtype, so SubTaskType keeps its default. Example: (63, -1, 5) queues one DTO with TaskType
	 * 63 and StatusId 5, and no subtype set.
	 */
	private void queueTaskUpdate(int taskType, int subTaskType, int statusId) {

		HomeScreenTaskRequestDTO requestDTO = new HomeScreenTaskRequestDTO();
		IWDObjectList stateList = mMobilePlatformFactory.CreateWDObjectList();

		HomeScreenTaskDTO homeTaskDTO = new HomeScreenTaskDTO();
		homeTaskDTO.TaskType = taskType;
		homeTaskDTO.StatusId = statusId;
		if (subTaskType != -1) {
			homeTaskDTO.SubTaskType = subTaskType;
		}

		stateList.AddItem(homeTaskDTO);
		requestDTO.HomeScreenNotificationList = stateList;
		requestQueuer.QueueHomeTaskUpdatePersistableRequest(requestDTO);
	}



	/**
	 * Passes the groups to the view, then switches between the empty-feed message and the card
	 * list, and finally hides the loading indicator that refresh showed.
	 */
	private void updateTaskListView() {

		view.ShowTaskList(taskGroups);

		// The no-feed message depends only on the first group slot being null. When it is not
		// null, the empty-cards message is hidden.
		if (taskGroups.GetItem(0) == null
				|| (taskGroups.GetItem(0) == null && lastEventId == 137)) {
			view.ShowEmptyContentMessage(GetString("discover_screen_no_feed_message"));
		} else {
			view.HideEmptyCardsMessage();
		}
		view.HideLoadingIndicator();
	}
	/**
	 * Removes all six ids this presenter can register, including 139, 140 and 143, which card
	 * configuration adds.
	 */
	private void unregisterNotifications() {


		notificationCenter.UnRegisterNotificationListener(161, this);
		notificationCenter.UnRegisterNotificationListener(138, this);
		notificationCenter.UnRegisterNotificationListener(137, this);
		notificationCenter.UnRegisterNotificationListener(139, this);
		notificationCenter.UnRegisterNotificationListener(140, this);
		notificationCenter.UnRegisterNotificationListener(143, this);
	}

	/**
	 * Finds the in-memory card of originalTaskType and turns it into newTaskType with the matching
	 * string TaskID and ScreenType 1. It then saves that card and deletes the stored row with the
	 * old id. If no card of that type is loaded, nothing changes.
	 */
	private void replaceTask(int originalTaskType, int newTaskType) {
		HomeScreenTaskDTO taskDTO = findTask(originalTaskType);
		if (taskDTO != null) {
			taskDTO.TaskType = newTaskType;
			IStringService stringService = mMobilePlatformFactory.CreateStringService();
			taskDTO.TaskID = stringService.GetStringValueOfInt(newTaskType);
			taskDTO.ScreenType = 1;
			HomeScreenTaskDAO homeScreenTaskDAO = dataAccessFactory.getHomeScreenTaskDAO();
			// The update and the delete share one transaction, so the renamed task and the removal
			// of the old id are committed together.
			homeScreenTaskDAO.StartTransaction();
			homeScreenTaskDAO.UpdateRecord(taskDTO);
			homeScreenTaskDAO.DeleteHomeScreenTaskById(stringService.GetStringValueOfInt(originalTaskType));
			homeScreenTaskDAO.CommitTransaction();

		}
	}

	/**
	 * Configures the fixed task types and adds each to the group. It returns the same DTO it was
	 * given, so the caller's switch on TaskType still sees the original type.
	 */
	private HomeScreenTaskDTO configureTask(HomeScreenTaskDTO htdto) {
		IStringList options = mMobilePlatformFactory.CreateStringList();

		// Every case here fills the options in the same order: button label, text color, button
		// color, then button text color.
		switch (htdto.TaskType) {
			case 1:
				htdto.IconName = "about_medication";
				options.AddItem(GetString("home_task_view_RECORD_NOW"));
				options.AddItem(colorDictionary.GetItem("discover_text_color_dark"));
				// For application type 4 this card uses the dark button with light text, and for
				// every other type the light button with dark text.
				if (applicationType == 4) {
					options.AddItem(colorDictionary.GetItem("discover_btn_color_dark"));
					options.AddItem(colorDictionary.GetItem("discover_btn_txt_color_light"));
				} else {
					options.AddItem(colorDictionary.GetItem("discover_btn_color_light"));
					options.AddItem(colorDictionary.GetItem("discover_btn_txt_color_dark"));
				}
				break;

			case 63:
				htdto.IconName = "start_weekly_challenge" ;
				options.AddItem(GetString("global_label_GET_STARTED"));
				options.AddItem(colorDictionary.GetItem("discover_text_color_dark"));
				options.AddItem(colorDictionary.GetItem("discover_btn_color_light"));
				options.AddItem(colorDictionary.GetItem("discover_btn_txt_color_dark"));
				break;

			case 88:
				htdto.IconName = "record_recent_reading";
				options.AddItem(GetString("global_label_GET_STARTED"));
				options.AddItem(colorDictionary.GetItem("discover_text_color_light"));
				options.AddItem(colorDictionary.GetItem("discover_btn_color_light"));
				options.AddItem(colorDictionary.GetItem("discover_btn_txt_color_dark"));
				break;
			case 93:
				htdto.IconName = "pair_your_weight_scale";
				options.AddItem(GetString("global_label_GET_STARTED"));
				options.AddItem(colorDictionary.GetItem("discover_text_color_light"));
				options.AddItem(colorDictionary.GetItem("discover_btn_color_light"));
				options.AddItem(colorDictionary.GetItem("discover_btn_txt_color_dark"));
				break;
			case 83:
				htdto.IconName = "cgm_discover";
				options.AddItem(GetString("label_get_started"));
				options.AddItem(colorDictionary.GetItem("discover_text_color_dark"));
				options.AddItem(colorDictionary.GetItem("discover_btn_color_dark"));
				options.AddItem(colorDictionary.GetItem("discover_btn_txt_color_light"));
				break;
			default:
				// Other task types are configured by the learning and lab handlers
				return htdto;
		}

		htdto.OptionsList = options;

		addTaskToGroup(htdto);

		return htdto;
	}

	/**
	 * Deletes a stored task and returns the DAO's result. A subtype of -1 deletes by the task type
	 * as a string id, and any other subtype deletes by both values. Example: (63, -1) deletes id
	 * "63", while (20, 4) runs the type-and-subtype query.
	 */
	private boolean deleteTask(int taskType, int subTaskType) {

		boolean deletedStatus= false;
		HomeScreenTaskDAO taskDao = dataAccessFactory.getHomeScreenTaskDAO();
		if (subTaskType != -1) {
			deletedStatus= taskDao.DeleteHomeScreenTaskByIdQueryDTO(taskType, subTaskType);
		} else {
			deletedStatus= taskDao.DeleteHomeScreenTaskById(String.valueOf(taskType));
		}
		return deletedStatus;

	}

	/**
	 * Removes a task with a given status. It logs the request and deletes the task locally, and
	 * only then queues the status update and reloads the cards. OnCardDismiss passes status 5 and
	 * notification removals pass status 3.
	 */
	private void removeTask(int taskType, int subTaskType, int statusId) {

		mMobilePlatformFactory.GetLogger().Debug(
				TAG,
				"Delete --> taskType = " + taskType + ", subTaskType = "
						+ subTaskType + ", statusId = " + statusId);
		boolean deletedStatus= deleteTask(taskType, subTaskType);
		// If the local delete fails, the card stays on screen and no update is sent.
		if(deletedStatus) {
			queueTaskUpdate(taskType, subTaskType, statusId);
			refresh();
		}
	}

	/**
	 * Deletes eleven fixed task types locally. It then queues one persistable update whose request
	 * lists all eleven, each with subtype 0.
	 */
	private void dismissDefaultTasks() {
		HomeScreenTaskRequestDTO request = new HomeScreenTaskRequestDTO();
		IWDObjectList taskList = mMobilePlatformFactory.CreateWDObjectList();

		taskList.AddItem(createTaskDto(83, 0));
		taskList.AddItem(createTaskDto(84, 0));
		taskList.AddItem(createTaskDto(63, 0));
		taskList.AddItem(createTaskDto(64, 0));
		taskList.AddItem(createTaskDto(65, 0));
		taskList.AddItem(createTaskDto(67, 0));
		taskList.AddItem(createTaskDto(59, 0));
		taskList.AddItem(createTaskDto(61, 0));
		taskList.AddItem(createTaskDto(60, 0));
		taskList.AddItem(createTaskDto(66, 0));
		taskList.AddItem(createTaskDto(62, 0));

		request.HomeScreenNotificationList = taskList;

		// Each DTO has SubTaskType 0 rather than -1, so deleteTask uses the type-and-subtype query
		// for all eleven types. The result of each delete is not checked.
		for (int i = 0; i < taskList.Count(); i++) {
			HomeScreenTaskDTO taskDto = (HomeScreenTaskDTO) taskList.GetItem(i);
			deleteTask(taskDto.TaskType, taskDto.SubTaskType);
		}
		request.HomeScreenNotificationList = taskList;
		requestQueuer.QueueHomeTaskUpdatePersistableRequest(request);

	}



	/**
	 * Maps a task to the name used in analytics and in the click log. Types 20 and 24 are keyed
	 * further by subtype. Any pair with no case, such as type 24 with subtype 3, returns an empty
	 * string.
	 */
	private String getAnalyticsName(HomeScreenTaskDTO task){
		switch (task.TaskType){
			case 1:
				return "TELL_ABOUT_MEDICATION";
			case 6:
				return "TELL_ABOUT_SCHEDULE";
			case 63:
				return "WEEKLY_CHALLENGE_START";
			case 88:
				return "BP_MONITOR";
			case 93:
				return "PAIR_WEIGHT_SCALE";
			case 83:
				return "CGM";
			case 20:
				switch (task.SubTaskType) {
					case 1:
						return "A1C_MISSING";
					case 2:
						return "HDL_MISSING";
					case 3:
						return "LDL_MISSING";
					case 4:
						return "BP_MISSING";
					case 5:
						return "FOOT_EXAM_MISSING";
					case 6:
						return "A1C_OVERDUE";
					case 7:
						return "HDL_OVERDUE";
					case 8:
						return "LDL_OVERDUE";
					case 9:
						return "BP_OVERDUE";
					case 10:
						return "FOOT_EXAM_OVERDUE";
				}
				return "";
			case 24:
				switch (task.SubTaskType) {
					case 1:
						return "FD_CARBS_VIDEO";
					case 2:
						return "FD_CARBS_ESTIMATOR";
					case 4:
						return "FD_MED_REMINDER";
					case 5:
						return "FD_ASK_AN_EXPERT";
					case 6:
						return "FD_CARBS_ARTICLE";
					case 9:
						return "FD_ACTIVITY_TRACKER";
					case 10:
						return "FD_ARTICLE";
					case 11:
						return "FD_VIDEO";
					case 12:
						return "FD_RECIPES";
					case 13:
						return "SYNC_HEALTH_DATA";
					case 14:
						return "FD_BLOOD_PRESSURE";
					case 15:
						return "FD_WEIGHT";
					case 16:
						return "FD_WEIGHT_GOAL";
					case 18:
						return "FD_SODIUM";
					case 19:
						return "FD_EXERCISE_ROUTINE";
					case 20:
						return "FD_BP_VIDEO";
					case 21:
						return "FD_WEIGHT_REMINDER";
					case 22:
						return "FD_MEAL_PLANNER";
					case 23:
						return "FD_SIRI_SHORTCUT";
				}
				return "";
		}
		return "";

	}

	/**
	 * Builds a bare DTO that carries only the task type and subtype. dismissDefaultTasks uses it
	 * to list the tasks it deletes and reports.
	 */
	private HomeScreenTaskDTO createTaskDto(int taskType, int subTaskType) {
		HomeScreenTaskDTO taskDto = new HomeScreenTaskDTO();
		taskDto.TaskType = taskType;
		if (subTaskType != -1) {
			taskDto.SubTaskType = subTaskType;
		}
		taskDto.SubTaskType = subTaskType;
		return taskDto;
	}

	/**
	 * Returns the first loaded card whose TaskType matches, searching groups in order and skipping
	 * groups without a task list. It returns null when no card matches. Example: after a load with
	 * one group holding types 1 and 63, findTask(63) returns the second card.
	 */
	private HomeScreenTaskDTO findTask(int taskType) {
		for (int i = 0; i < taskGroups.Count(); i++) {
			HomeTaskGroupModel group = (HomeTaskGroupModel) taskGroups.GetItem(i);
			for (int j = 0;group.mTaskList!=null &&  j < group.mTaskList.Count(); j++) {
				HomeScreenTaskDTO task = (HomeScreenTaskDTO) group.mTaskList.GetItem(j);
				if (task.TaskType == taskType) {
					return task;
				}
			}
		}
		return null;
	}
	/**
	 * Static, and reaches the DAO factory and the platform factory through their locators rather
	 * than instance fields. It reads the six discover colors from resources first, then applies
	 * the theme color if a theme record exists.
	 */
	private static IStringDictionary buildColorDictionary() {
		AppThemeLookUpDTO themeLookUpDTO= DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getAppThemeLookUpDAO()
				.Read(null,false);
		IMobilePlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		IResourceProvider resourceProvider = mobilePlatformFactory.GetResourceProvider();
		IStringDictionary colorDictionary = mobilePlatformFactory.CreateStringDictionary();
		colorDictionary.AddItem("discover_text_color_light", resourceProvider.GetColorHexValue("discover_text_color_light"));
		colorDictionary.AddItem("discover_text_color_dark", resourceProvider.GetColorHexValue("discover_text_color_dark"));
		colorDictionary.AddItem("discover_btn_color_light", resourceProvider.GetColorHexValue("discover_btn_color_light"));
		colorDictionary.AddItem("discover_btn_color_dark", resourceProvider.GetColorHexValue("discover_btn_color_dark"));
		colorDictionary.AddItem("discover_btn_txt_color_light", resourceProvider.GetColorHexValue("discover_btn_txt_color_light"));
		colorDictionary.AddItem("discover_btn_txt_color_dark", resourceProvider.GetColorHexValue("discover_btn_txt_color_dark"));


		// The app theme color, when present, overrides the dark button colors
		if(themeLookUpDTO != null){
			final WDColor wdColor = new WDColor(themeLookUpDTO.primaryThemeColor);

			String primaryThemeColor;
			// Application id 1 formats the theme color with colorHex, and every other id with
			// hashPrefixedColorHex.
			if(mobilePlatformFactory.GetApplicationId() == 1)
				primaryThemeColor = wdColor.colorHex();
			else
				primaryThemeColor = wdColor.hashPrefixedColorHex();

			// Both dark keys take the same theme color. Dark-button cards therefore show it on the
			// button, and light-button cards with dark text show it in their text.
			colorDictionary.AddItem("discover_btn_color_dark", primaryThemeColor);
			colorDictionary.AddItem("discover_btn_txt_color_dark", primaryThemeColor);
		}
		return colorDictionary;
	}

	/**
	 * Configures a learning card by subtype and adds it to the group. A subtype with no case gets
	 * a null icon and an empty options list, but the card is still added.
	 */
	private HomeScreenTaskDTO configureLearningTask(HomeScreenTaskDTO htdto) {

		IStringList options = mMobilePlatformFactory.CreateStringList();
		// Registered once per learning card. loadPriorityTasks removes this registration at the
		// start of the next load.
		notificationCenter.RegisterNotificationListener(139, this);
		String iconName = null;
		switch (htdto.SubTaskType) {
			case 1:
			case 11:
				iconName = "confused_about_carbs";
				options.AddItem(GetString("global_label_LEARN_MORE"));
				options.AddItem(colorDictionary.GetItem("discover_text_color_light"));
				options.AddItem(colorDictionary.GetItem("discover_btn_color_light"));
				options.AddItem(colorDictionary.GetItem("discover_btn_txt_color_dark"));
				break;
			case 2:
			case 18:
				iconName = "counting_carbs";
				options.AddItem(GetString("global_label_GET_STARTED"));
				options.AddItem(colorDictionary.GetItem("discover_text_color_light"));
				options.AddItem(colorDictionary.GetItem("discover_btn_color_light"));
				options.AddItem(colorDictionary.GetItem("discover_btn_txt_color_dark"));
				break;
			case 4:
				iconName = "med_reminder";
				options.AddItem(GetString("global_label_GET_STARTED"));
				options.AddItem(colorDictionary.GetItem("discover_text_color_light"));
				options.AddItem(colorDictionary.GetItem("discover_btn_color_light"));
				options.AddItem(colorDictionary.GetItem("discover_btn_txt_color_dark"));
				break;
			case 5:
				iconName = "ask_an_expert";
				options.AddItem(GetString("global_label_GET_STARTED"));
				options.AddItem(colorDictionary.GetItem("discover_text_color_light"));
				options.AddItem(colorDictionary.GetItem("discover_btn_color_light"));
				options.AddItem(colorDictionary.GetItem("discover_btn_txt_color_dark"));
				// The unregister and register pair leaves this listener registered once for 143,
				// even when several refreshes configure this card.
				notificationCenter.UnRegisterNotificationListener(143, this);
				notificationCenter.RegisterNotificationListener(143, this);
				break;
			case 6:
			case 10:
				// This case adds only the label and leaves out the three color entries, as do
				// subtypes 12 and 14.
				iconName = "book_icon";
				options.AddItem(GetString("global_label_LEARN_MORE"));
				break;
			case 9:
				iconName = "sync_your_tracker";
				options.AddItem(GetString("global_label_GET_STARTED"));
				options.AddItem(colorDictionary.GetItem("discover_text_color_light"));
				options.AddItem(colorDictionary.GetItem("discover_btn_color_light"));
				options.AddItem(colorDictionary.GetItem("discover_btn_txt_color_dark"));
				break;
			case 12:
				iconName = "inner_chef_v27";
				options.AddItem(GetString("global_label_VIEW"));
				break;
			case 13:
				iconName = "import_labs_and_meds";
				options.AddItem(GetString("global_label_GET_STARTED"));
				options.AddItem(colorDictionary.GetItem("discover_text_color_light"));
				options.AddItem(colorDictionary.GetItem("discover_btn_color_light"));
				options.AddItem(colorDictionary.GetItem("discover_btn_txt_color_dark"));
				break;
			case 14:
				iconName = "elog_menu_bp_icon";
				options.AddItem(GetString("global_label_GET_STARTED"));
				break;
			case 15:
			case 16:
			case 21:
				iconName = "set_weight_goal";
				options.AddItem(GetString("global_label_GET_STARTED"));
				options.AddItem(colorDictionary.GetItem("discover_text_color_light"));
				options.AddItem(colorDictionary.GetItem("discover_btn_color_light"));
				options.AddItem(colorDictionary.GetItem("discover_btn_txt_color_dark"));
				break;
			case 19:
				iconName = "need_exercise_routine";
				options.AddItem(GetString("global_label_LEARN_MORE"));
				options.AddItem(colorDictionary.GetItem("discover_text_color_dark"));
				// Application type 7 gives this card the light button with dark text, and the
				// other types the dark button with light text.
				if (applicationType == 7) {
					options.AddItem(colorDictionary.GetItem("discover_btn_color_light"));
					options.AddItem(colorDictionary.GetItem("discover_btn_txt_color_dark"));
				} else {
					options.AddItem(colorDictionary.GetItem("discover_btn_color_dark"));
					options.AddItem(colorDictionary.GetItem("discover_btn_txt_color_light"));
				}
				break;
			case 20:
				iconName = "movie_time";
				options.AddItem(GetString("global_label_WATCH_NOW"));
				options.AddItem(colorDictionary.GetItem("discover_text_color_dark"));
				options.AddItem(colorDictionary.GetItem("discover_btn_color_dark"));
				options.AddItem(colorDictionary.GetItem("discover_btn_txt_color_light"));
				break;
			case 22:
				iconName = "meal_planner";
				options.AddItem(GetString("global_label_GET_STARTED"));
				options.AddItem(colorDictionary.GetItem("discover_text_color_dark"));
				options.AddItem(colorDictionary.GetItem("discover_btn_color_light"));
				options.AddItem(colorDictionary.GetItem("discover_btn_txt_color_dark"));
				break;
			case 23:
				// The card is not shown where the view does not support it
				if(!view.IsSiriKitCardApplicable()) return htdto;
				iconName = "let_Siri_help";
				options.AddItem(GetString("global_label_GET_STARTED"));
				options.AddItem(colorDictionary.GetItem("discover_text_color_light"));
				options.AddItem(colorDictionary.GetItem("discover_btn_color_light"));
				options.AddItem(colorDictionary.GetItem("discover_btn_txt_color_dark"));
				break;
		}

		// Learning cards show the task Content as their Description.
		htdto.Description = htdto.Content;
		htdto.IconName = iconName;
		htdto.OptionsList = options;

		addTaskToGroup(htdto);
		return htdto;

	}

	/**
	 * Configures a lab card by subtype and adds it to the group. An unmatched subtype keeps its
	 * existing IconName and gets no options, but the card is still added.
	 */
	private HomeScreenTaskDTO configureLabTask(HomeScreenTaskDTO htdto) {

		IStringList options = mMobilePlatformFactory.CreateStringList();
		// Registered once per lab card. Like 139, it is removed at the start of every load that
		// finds stored tasks.
		notificationCenter.RegisterNotificationListener(140, this);
		switch (htdto.SubTaskType) {
			case 4:
				htdto.IconName="record_recent_reading";
						options.AddItem(GetString("home_task_view_RECORD_NOW"));
						options.AddItem(colorDictionary.GetItem("discover_text_color_light"));
						options.AddItem(colorDictionary.GetItem("discover_btn_color_light"));
						options.AddItem(colorDictionary.GetItem("discover_btn_txt_color_dark"));
						break;
			case 5:
				htdto.IconName="foot_check";
						options.AddItem(GetString("home_task_view_RECORD_NOW"));
						options.AddItem(colorDictionary.GetItem("discover_text_color_dark"));
						options.AddItem(colorDictionary.GetItem("discover_btn_color_light"));
						options.AddItem(colorDictionary.GetItem("discover_btn_txt_color_dark"));
						break;
			case 9:
				htdto.IconName="record_recent_reading";
				// Application type 7 labels this card "update now", and every other type uses
				// "record now".
				if(applicationType == 7)
				{
					options.AddItem(GetString("home_task_view_UPDATE_NOW"));
				}else
					options.AddItem(GetString("home_task_view_RECORD_NOW"));
				options.AddItem(colorDictionary.GetItem("discover_text_color_light"));
				options.AddItem(colorDictionary.GetItem("discover_btn_color_light"));
				options.AddItem(colorDictionary.GetItem("discover_btn_txt_color_dark"));
				break;
			case 10:
				htdto.IconName="foot_check";
						options.AddItem(GetString("home_task_view_RECORD_NOW"));
						options.AddItem(colorDictionary.GetItem("discover_text_color_dark"));
						options.AddItem(colorDictionary.GetItem("discover_btn_color_light"));
						options.AddItem(colorDictionary.GetItem("discover_btn_txt_color_dark"));
						break;
			case 6:
			case 1:
						htdto.IconName="missing_a1c";
						options.AddItem(GetString("home_task_view_RECORD_NOW"));
						options.AddItem(colorDictionary.GetItem("discover_text_color_light"));
						options.AddItem(colorDictionary.GetItem("discover_btn_color_light"));
						options.AddItem(colorDictionary.GetItem("discover_btn_txt_color_dark"));
						break;
			case 7:
			case 8:
			case 2:
			case 3:
						htdto.IconName="how_is_your_cholesterol";
						options.AddItem(GetString("home_task_view_RECORD_NOW"));
						options.AddItem(colorDictionary.GetItem("discover_text_color_light"));
						if (applicationType == 4) {
							options.AddItem(colorDictionary.GetItem("discover_btn_color_dark"));
							options.AddItem(colorDictionary.GetItem("discover_btn_txt_color_light"));
						} else {
							options.AddItem(colorDictionary.GetItem("discover_btn_color_light"));
							options.AddItem(colorDictionary.GetItem("discover_btn_txt_color_dark"));
						}
						break;

		}
		htdto.Description = htdto.Content;
		htdto.OptionsList = options;

		addTaskToGroup(htdto);

		return htdto;
	}
	@Override
	public String GetClassName() {
		return TAG;
	}

	/**
	 * Position indexes the single group at index 0; section is not read. After logging analytics,
	 * the card is removed with status 5, which deletes it, queues the update and reloads. Example:
	 * dismissing position 2 removes the third card.
	 */
	public void OnCardDismiss(int position, int section) {
		HomeTaskGroupModel groupModel = (HomeTaskGroupModel) taskGroups
				.GetItem(0);
		HomeScreenTaskDTO htDto = (HomeScreenTaskDTO) groupModel.mTaskList
				.GetItem(position);
		AnalyticsUtil.logMoreDiscoverCardDelete(getAnalyticsName(htDto));
		removeTask(htDto.TaskType, htDto.SubTaskType, 5);

	}

	/**
	 * Sets up the shared fields in dependency order. The notification center must exist before
	 * RegisterNotifications, and the application type and color dictionary must exist before
	 * OnViewLoaded configures any card.
	 */
	@Override
	public void OnCreate() {
		super.OnCreate();
		taskGroups = mMobilePlatformFactory.CreateWDObjectList();
		notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
		requestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
				.GetNetworkTaskHandler().GetNetRequestQueuer();
		dataAccessFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
		RegisterNotifications();
		applicationType = mMobilePlatformFactory.GetApplicationType();
		colorDictionary = buildColorDictionary();
	}

	@Override
	public void OnDestroy() {
		// Listeners are removed before the base presenter is destroyed, so the center no longer
		// calls back into this presenter.
		unregisterNotifications();
		super.OnDestroy();
	}

	/**
	 * Records the event id and applies any event-specific change. It then either reloads the cards
	 * or removes the task named in the payload.
	 */
	@Override
	public void OnNotificationEvent(int eventId, IWDObject notificationParam) {
		lastEventId = eventId;

		switch (eventId) {

			case 161:
				// Turns the loaded task 63 into 64 with ScreenType 1. A later reload drops it from
				// Discover because only ScreenType 2 tasks are kept.
				replaceTask(63, 64);
				break;

			case 211:
				dismissDefaultTasks();
				break;
		}

		// With no payload the cards simply reload. Otherwise the payload is read as a string list
		// naming a task. Example: ["20","4"] gives removeTask(20, 4, 3), and ["63"] has one item,
		// so the subtype is -1 and the delete uses id "63".
		if (notificationParam == null) {
			refresh();
		} else {
			IStringList strList = (IStringList) notificationParam;
			IStringService stringService = mMobilePlatformFactory.CreateStringService();
			int taskType = stringService.ParseInt(strList.GetItem(0));
			int subTaskType = strList.Count() == 2 ? stringService.ParseInt(strList.GetItem(1)) : -1;
			removeTask(taskType, subTaskType, 3);
		}


	}


	/**
	 * Handles a card's button. It logs the click, reports the card as viewed and navigates
	 * according to type and subtype. The navigation bar controller is taken from the view's
	 * navigation bar presenter.
	 */
	public void OnPositiveButtonClick(HomeScreenTaskDTO task) {

		RemoteLogger.i(TAG,
				"User clicked discover card "+getAnalyticsName(task)+" list items");

		AnalyticsUtil.logMoreDiscoverCardClick(getAnalyticsName(task));
		int taskType = task.TaskType;
		int subTaskType = task.SubTaskType;
		NavigationBarController navBarController = (NavigationBarController) view
				.GetNavigationBar().GetPresenter();
		INavigationBar navBar = (INavigationBar) navBarController.GetView();

		// Learning and lab cards are marked viewed by markTaskViewed inside their own cases
		// instead of this viewed request.
		if(taskType != 24 && taskType != 20) {
			queueViewedRequest(task);
		}
		switch (taskType) {

			case 1:
				navBarController.ShowMedicationListView(3);
				break;
			case 63:
				navBarController.OnToWeeklyChallengeStartViewClick();
				break;

			case 88:
				navBarController.NavigateToAppropriateMeterList(2);
				break;
			case 93:
				navBarController.NavigateToAppropriateMeterList(3);
				break;
			case 83:
				navBarController.OnCGMConnectEntryItemClick();
				break;

			case 20:
				markTaskViewed(task);
				FlagManagerLookUpDAO flagManagerLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
						.getFlagManagerLookUpDAO();
				FlagManagerLookUpDTO flagManagerLookUpDTO = flagManagerLookUpDAO.Read(null,false);
				// Some subtypes also delete the stored task. The card list is not reloaded here,
				// so the card stays in memory until the next refresh.
				switch (subTaskType) {

					case 1:
					case 2:
					case 3:
						//for notification screen navigation , need to clear back stack.
						flagManagerLookUpDTO.PutBoolean("FLAG_CLEAR_BACK_STACK", true);
						navBarController.OnHealthInfoItemClickWithIndex(2, subTaskType);
						deleteTask(taskType, subTaskType);
						break;
					case 4:
					case 9:
						navBarController.OnBPEntryItemClick();
						deleteTask(taskType, subTaskType);
						break;
					case 5:
						//for notification screen navigation , need to clear back stack.
						flagManagerLookUpDTO.PutBoolean("FLAG_CLEAR_BACK_STACK", true);
						navBarController.OnHealthInfoItemClickWithIndex(3, subTaskType);
						deleteTask(taskType, subTaskType);
						break;
					case 10:
						flagManagerLookUpDTO.PutBoolean("FLAG_CLEAR_BACK_STACK", true);
						navBarController.OnHealthInfoItemClickWithIndex(3, subTaskType);
						break;
					case 6:
					case 7:
					case 8:
						flagManagerLookUpDTO.PutBoolean("FLAG_CLEAR_BACK_STACK", true);
						navBarController.OnHealthInfoItemClickWithIndex(2, subTaskType);
						break;


				}
				break;

			case 24:
				markTaskViewed(task);
				// As with lab cards, some subtypes delete the stored task either before or after
				// navigating, without reloading the card list.
				switch (subTaskType) {
					case 2:
					case 18:
						navBarController.ShowFoodDiaryView();
						break;
					case 15:
						navBarController.NavigateToAppropriateMeterList(3);
						break;
					case 19:
						navBarController.ShowLearningLibraryView("185");
						break;
					case 4:
						navBarController.ShowMedScheduleView();
						break;
					case 14:
						navBarController.OnBPEntryItemClick();
						break;
					case 21:
						navBarController.OnWeightTrackingRemindersItemClick();
						break;
					case 16:
						deleteTask(taskType, subTaskType);
						navBarController.OnWeightGoalEntryItemClick();
						break;
					case 9:
						navBarController.ShowAppsAndDeviceView(3);
						deleteTask(taskType, subTaskType);
						break;
					case 13:
						navBarController.ShowAppsAndDeviceView(5);
						break;
					case 1:
						deleteTask(taskType, subTaskType);
						navBarController.ShowLearningLibraryView("274");
						break;
					case 10:
						navBarController.ShowLearningLibraryView("36");
						break;
					case 6:
						deleteTask(taskType, subTaskType);
						navBarController.ShowLearningLibraryView("37");
						break;
					case 11:
						navBarController.ShowLearningLibraryView("61");
						break;
					case 12:
						navBarController.ShowLearningLibraryView("1");
						break;
					case 23:
						navBarController.OnSiriShortcutItemClick();
						deleteTask(taskType, subTaskType);
						break;
					case 22:
						navBarController.OnMealPlanEntryViewViewClick();
						deleteTask(taskType, subTaskType);
						break;
					case 20:
						navBarController.ShowLearningLibraryView("91");
						break;
				}

				break;
		}
	}

	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		view.SetTitle(GetString("LBL_DISCOVER"));

		refresh();
	}
	/**
	 * Queues a sync of updates, then stores the current time as the last sync time in the flag
	 * record.
	 */
	public void QueueSyncUpdateRequest() {
		requestQueuer.QueueSyncUpdatesRequest();
		FlagManagerLookUpDAO flagManagerLookUpDAO = dataAccessFactory.getFlagManagerLookUpDAO();
		// Without the flag DAO the sync is still queued, but the timestamp is not stored.
		if (flagManagerLookUpDAO != null) {
			FlagManagerLookUpDTO flagManagerLookUpDTO = flagManagerLookUpDAO.Read(null,false);
			flagManagerLookUpDTO.PutLong("Flag_LASTSYNC_DATE_TIME", mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds());
		}
	}
}
