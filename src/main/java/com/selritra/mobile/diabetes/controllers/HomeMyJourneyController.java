/*
 * Builds the home screen journey card from a stored home screen task and sends card clicks to the
 * journey screens. OnCreate gets the platform services and loads the task record "166", falling
 * back to "167". OnViewLoaded reads the task's first journey detail and fills a card model, either
 * with fixed styling for type 166 or with a week date range, week label and colours from the
 * detail. It also stores the detail's week id. OnCardClick then passes that stored week id to the
 * view along with the chosen navigation target.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IMutableString;
import com.selritra.framework.ITimeZoneProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.theme.WDColor;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.daos.HomeScreenTaskDAO;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskDTO;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.JourneyDetailDTO;
import com.selritra.mobile.diabetes.viewmodel.MedCheckInHomeCardDataModel;
import com.selritra.mobile.diabetes.views.IHomeMyJourneyView;

/**
 * Controller class for Journey home card view
 *
 */
public class HomeMyJourneyController extends Presenter {

    public static final String TAG = "HomeMyJourneyController";

    private IHomeMyJourneyView view;

    /**
     * Set by OnViewLoaded from the first journey detail and stays null until then; OnCardClick
     * passes it to the view.
     */
    private String journeyWeekId;

    private IFormatDataType formatter;

    private ITimeZoneProvider timeZoneProvider;

    /**
     * The record loaded in OnCreate; it stays null when neither task id has a record.
     */
    private HomeScreenTaskDTO task;

    private HomeScreenTaskDAO taskDao;

    /**
     * Helps in updating the task state to persistable queue
     */
    private IDiabetesNetRequestQueuer queuer;


    public HomeMyJourneyController(IHomeMyJourneyView view) {
        super(view);
        this.view = view;
        // The constructor runs OnCreate itself, so the task and services are ready before the view
        // loads.
        this.OnCreate();
    }

    @Override
    public void OnCreate() {
        super.OnCreate();

        this.formatter = mMobilePlatformFactory.CreateFormatDataType();
        this.timeZoneProvider = mMobilePlatformFactory.GetTimeZoneProvider();
        this.queuer = (IDiabetesNetRequestQueuer)
                mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
        this.taskDao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getHomeScreenTaskDAO();
        // Record "166" is preferred; "167" is looked up only when "166" has no record.
        task = taskDao.GetRecord("166");
        if (task == null) {
            task = taskDao.GetRecord("167");
        }
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();

        // With no task or an empty detail list the method returns before ShowCardDetails, so the
        // view keeps its current content.
        if (task == null || task.JourneyDetailsList == null || task.JourneyDetailsList.Count() <= 0)
            return;

        JourneyDetailDTO journeyDetailDTO = (JourneyDetailDTO) task.JourneyDetailsList.GetItem(0);

        MedCheckInHomeCardDataModel model = new MedCheckInHomeCardDataModel();

        this.journeyWeekId = journeyDetailDTO.JourneyWeekID;

        // Type 166 gets a fixed title, image, resource id and colours; any other type takes its
        // title from the detail's start timestamp and its image, colours, week task id and journey
        // type from the detail.
        if (task.TaskType == 166) {
            model.setTitle(GetString("my_journey"));
            model.setContent(journeyDetailDTO.JourneyTitle);
            model.thumbnailImageUrl =
                    buildImageUrl("Journey_Home_Screen_First_Card.jpg");
            model.setResourceId("1");
            model.backgroundColor = new WDColor("#027095");
            model.textColor = new WDColor("#ffffff");
        } else {
            long startTimeStamp =
                    journeyDetailDTO.JourneyDetailsDateTimeInfo.UnixTimeStampInMillis;
            model.setTitle(formatWeekDateRange(startTimeStamp));
            model.setContent(GetString("week") + " " + journeyDetailDTO.JourneyWeekID +
                    ": " + journeyDetailDTO.JourneyTitle);
            model.thumbnailImageUrl = buildImageUrl(journeyDetailDTO.JourneyImagePath);

            model.setResourceId(journeyDetailDTO.JourneyWeekID);
            model.backgroundColor = new WDColor(journeyDetailDTO.JourneyColor);
            model.textColor = new WDColor(journeyDetailDTO.JourneyTextColor);
            model.setWeekTaskId(journeyDetailDTO.WeekTaskId);
            model.setJourneyType(journeyDetailDTO.JourneyType);
        }

        view.ShowCardDetails(model);
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    public void OnCardClick() {
        // Types 166 and 164 log analytics and open the journey overview; 167 opens the week
        // detail; any other type does nothing.
        if (task.TaskType == 166 ||
                task.TaskType == 164) {
            AnalyticsUtil.logHomeMedSupportJourneyGuidedCardClick();
            view.NavigateToMyJourneyView(journeyWeekId, 2);
        } else if (task.TaskType == 167) {
            view.NavigateToJourneyWeekDetail(journeyWeekId, 2);
        }
    }

    /**
     * Queues an update task to notify the server.
     *
     * @param task Original task DTO
     * @param taskType Task Id which is to be set
     */
    private void queueTaskUpdate(HomeScreenTaskDTO task, int taskType) {
        // Builds a one-item request from a new DTO. The new type becomes both its TaskID, as text,
        // and its TaskType. The subtype and notified date are copied from the given task, and the
        // viewed time is the current time.
        HomeScreenTaskDTO updateTask = new HomeScreenTaskDTO();
        updateTask.TaskID = "" + taskType;
        updateTask.SubTaskType = task.SubTaskType;
        updateTask.TaskType = taskType;
        updateTask.NotifiedDateInMillis = task.NotifiedDateInMillis;
        updateTask.UserViewedDateTimeInMillis =
                mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();

        HomeScreenTaskRequestDTO homeScreenTaskRequestDTO = new HomeScreenTaskRequestDTO();
        IWDObjectList requestList = mMobilePlatformFactory.CreateWDObjectList();
        requestList.AddItem(updateTask);
        homeScreenTaskRequestDTO.HomeScreenNotificationList = requestList;

        queuer.QueueHomeTaskUpdatePersistableRequest(homeScreenTaskRequestDTO);
    }

    private String formatWeekDateRange(long startTimeStamp) {
        IDateTime startDate = mMobilePlatformFactory.CreateDateTime(startTimeStamp);
        // 604800000 ms is 7 × 24 × 3600 × 1000, so the end is exactly one week after the start.
        IDateTime endDate = mMobilePlatformFactory.CreateDateTime
                (startTimeStamp + 604800000L);

        // Both ends are formatted in the user's time zone, with the offset taken at the start
        // date.
        String olsonId =
                timeZoneProvider.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
        int offsetInMinutes =
                timeZoneProvider.GetTimeZoneOffsetInMinutesForUserTimeZone(startDate);

        String startDateString = formatter.FormatDateTime(startDate, GetString("MMM_dd_Date"), olsonId,
                offsetInMinutes);

        startDateString += "-";

        ICalendarAdapter calendarAdapter =
                mMobilePlatformFactory.CreateCalendarAdapter(endDate, olsonId, offsetInMinutes);

        // The end is cut back to midnight of its own day. Subtracting one millisecond then lands
        // on the last moment of the previous day. For a start on day 1, the range therefore ends
        // on day 7, not day 8.
        endDate = calendarAdapter.GetDateWithOutTime();

        /**
         * One millisecond before the start of the end day.
         */
        endDate = mMobilePlatformFactory.CreateDateTime
                (endDate.GetTimeInMilliseconds() - 1);

        startDateString += formatter.FormatDateTime(endDate, GetString("MMM_dd_Date"), olsonId,
                offsetInMinutes);

        return startDateString;
    }

    private String buildImageUrl(String relativePath) {
        IMobilePlatformFactory factory =
                MobilePlatformFactoryLocator.GetMobilePlatformFactory();

        IMutableString mutableString = factory.CreateMutableString();
        mutableString.AppendString(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL);
        // An application id of 2 selects "android"; any other id selects "iphone". The URL is the
        // download base, then the platform folder, '/', and the relative path.
        mutableString.AppendString(factory.GetApplicationId() ==
                2 ?
                "android" : "iphone");
        mutableString.AppendChar('/');
        mutableString.AppendString(relativePath);

        return mutableString.ReturnString();
    }

}
