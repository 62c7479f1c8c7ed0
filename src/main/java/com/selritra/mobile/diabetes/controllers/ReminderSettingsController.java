package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IIntIntDictionary;
import com.selritra.framework.IIntWDObjectDictionary;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.ReminderDAO;
import com.selritra.mobile.diabetes.sync.dtos.ActionPlanProgressResponseLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.GoalReminderRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReminderDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReminderEventDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReminderRequestDTO;
import com.selritra.mobile.diabetes.util.ActionPlanReminderUtil;
import com.selritra.mobile.diabetes.util.GoalReminderUtil;
import com.selritra.mobile.diabetes.viewmodel.ReminderViewModel;
import com.selritra.mobile.diabetes.viewmodel.goal.GoalRemindersModel;
import com.selritra.mobile.diabetes.views.IReminderSettingsView;

/**
 * Controller for the Reminder Settings view.
 */
public class ReminderSettingsController extends Presenter implements INotificationListener
{
    public static final String TAG = "ReminderSettingsController";
    private IReminderSettingsView view;

    // Constants
    public static final int DEFAULT_REMINDER_TIME_IN_MINUTES_ACTION_PLAN = 570;

    // Goal Reminder Data Model
    private IWDObjectList reminderModels;
    private IWDObjectList goalDetails;
    private IWDObjectList originalModels;
    private IIntIntDictionary goalTypeIndex;
    private int activeGoalReminderCount;

    // Save Data Model
    private ReminderDTO reminderDto;
    private String actionPlanId;
    /**
     * Minutes after midnight. 570 is 9 * 60 + 30, that is 9:30, used when no action plan reminder
     * is stored.
     */
    private int originalReminderTime = DEFAULT_REMINDER_TIME_IN_MINUTES_ACTION_PLAN;
    private int reminderTime = DEFAULT_REMINDER_TIME_IN_MINUTES_ACTION_PLAN;
    private boolean originalActionPlanReminderOn;
    private boolean actionPlanReminderOn;
    private IIntWDObjectDictionary pendingGoalRequests;
    private IIntWDObjectDictionary pendingGoalDetails;
    private boolean saveCompleted;
    private boolean saving;
    private ReminderRequestDTO pendingReminderRequest;
    private ActionPlanProgressResponseLookUpDTO actionPlanProgress;
    private IStringService stringService;

    /**
     * Constructor.
     *
     * @param view
     *            the ReminderSettingsView handled by this controller
     */
    public ReminderSettingsController(IReminderSettingsView view)
    {
        super(view);
        this.view = view;
        // The constructor runs OnCreate itself, so the data is loaded before the view calls
        // OnViewLoaded.
        this.OnCreate();
    }

    /**
     * Counts the number of goal reminders needed to calculate the goal reminders switch footer
     * text.
     *
     * @return number of goal reminders enabled
     */
    private int countActiveGoalReminders()
    {
        int count = 0;
        // reminderModels is null after OnDestroy, which gives a count of 0.
        if(reminderModels == null)
        {
            return count;
        }

        for(int i = 0; i < reminderModels.Count(); i++)
        {
            ReminderViewModel model = (ReminderViewModel) reminderModels.GetItem(i);
            if(model.isReminderOn)
            {
                count++;
            }
        }

        return count;
    }

    /**
     * Builds a GoalReminderRequestDTO object based on the given data model.
     *
     * @param goalViewModel
     *            to be used to build the request.
     * @return Goal reminder request for server.
     */
    private GoalReminderRequestDTO buildGoalReminderRequest(ReminderViewModel goalViewModel)
    {
        GoalRemindersModel goalModel;
        GoalReminderRequestDTO goalReminderRequestDTO;
        // An on goal sends reminders built from its weekly frequency. An off goal sends an empty
        // list, which leaves that goal with no reminders.
        if(goalViewModel.isReminderOn)
        {
            goalModel = new GoalRemindersModel(
                            goalViewModel.taggedPatientGoalDetailDTO.GoalFrequency.WeeklyFrequency);
            goalReminderRequestDTO = GoalReminderUtil.CreateGoalReminderRequestDTO(goalModel,
                            goalViewModel.taggedPatientGoalDetailDTO);
        }
        else
        {
            goalReminderRequestDTO = GoalReminderUtil.CreateGoalReminderRequestDTO(
                            mMobilePlatformFactory.CreateWDObjectList(),
                            goalViewModel.taggedPatientGoalDetailDTO);
        }
        return goalReminderRequestDTO;
    }

    /**
     * Builds the Reminder Request in a format consumable by the server.
     *
     * @return Reminder DTO.
     */
    private ReminderRequestDTO buildReminderRequest()
    {
        ReminderRequestDTO reminderRequestDTO = new ReminderRequestDTO();
        reminderRequestDTO.ReminderList = mMobilePlatformFactory.CreateWDObjectList();
        ReminderDTO reminderDTO = reminderDto;
        if(actionPlanReminderOn)
        {
            reminderDTO = ActionPlanReminderUtil.createActionPlanDailyReminderDTO(reminderDTO,
                            reminderTime, actionPlanId);
        }
        else
        {
            // Status 3 marks the stored reminder for deletion. saveReminderToDatabase deletes by
            // ReminderId instead of updating when it sees this value. The DTO loaded in OnCreate
            // is changed in place.
            reminderDTO.Status = 3;
        }
        reminderRequestDTO.ReminderList.AddItem(reminderDTO);
        return reminderRequestDTO;
    }

    /**
     * Formats the time using Minutes.
     *
     * @param minutes
     *            used to format the date.
     * @return Formatted time.
     */
    private String formatTime(int minutes)
    {
        // "h:mm a" gives a 12-hour clock with an AM/PM marker, for example "9:30 AM".
        return mMobilePlatformFactory.CreateFormatDataType().FormatMinutes(minutes, "h:mm a");
    }

    /**
     * Formats the time using Minutes.
     *
     * @param minutes
     *            used to format the date
     * @param isOn
     *            represents the given switch is on or not
     * @return Formatted time if On, else return null.
     */
    private String formatTimeIfOn(boolean isOn, int minutes)
    {
        return isOn ? formatTime(minutes) : null;
    }

    /**
     * Saves the reminder once all necessary data is ready.
     */
    private void completeSaveWhenReady()
    {
        // This is true when the action plan reminder did not change, or when its save already
        // succeeded (306 sets saveCompleted). The screen closes only after that and after every
        // queued goal request has been answered.
        boolean noActionRemiderChanges = !(hasChanges() && !saveCompleted);
        boolean noGoalReminderChanges = pendingGoalRequests == null
                        || pendingGoalRequests.GetKeys().Count() == 0;
        if(noActionRemiderChanges && noGoalReminderChanges)
        {
            DiabetesNetRequestQueuer diabetesNetRequestQueuer;
            diabetesNetRequestQueuer = (DiabetesNetRequestQueuer) mMobilePlatformFactory
                            .GetNetworkTaskHandler().GetNetRequestQueuer();
            // The reminder request is queued before leaving the screen.
            diabetesNetRequestQueuer.QueueReminderRequest();
            view.HideLoadingView();
            view.NavigateToHomeView();
        }
    }

    /**
     * Checks if the action plan reminder has any changes to be saved.
     *
     * @return true if the action plan reminder switch or its time changed.
     */
    private boolean hasChanges()
    {
        if(originalActionPlanReminderOn != actionPlanReminderOn)
        {
            return true;
        }

        // A time change counts only while the reminder is on. Switching it off makes any edited
        // time irrelevant.
        return actionPlanReminderOn ? originalReminderTime != reminderTime : false;
    }

    /**
     * Checks if there are any changes for any goal reminder to be saved.
     *
     * @return true if any goal reminder switch differs from its original state.
     */
    private boolean hasGoalReminderChanges()
    {
        // Position i in reminderModels and originalModels refers to the same goal. Both lists are
        // built and replaced at the same indexes.
        for(int i = 0; i < reminderModels.Count(); i++)
        {
            ReminderViewModel model = (ReminderViewModel) reminderModels.GetItem(i);
            ReminderViewModel originalModel = (ReminderViewModel) originalModels.GetItem(i);

            if(model.isReminderOn != originalModel.isReminderOn)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Refreshes the goal reminder section of the view.
     */
    private void refreshGoalReminderView()
    {
        // nothing to show if there are 0 goals
        if(reminderModels.Count() == 0)
        {
            return;
        }

        view.ShowGoalReminderView(activeGoalReminderCount > 0);
        view.SetGoalReminderList(reminderModels);
        view.SetGoalReminderViewFooter(buildFooterText(activeGoalReminderCount));
    }

    /**
     * Builds the footer text which is added to the Goal reminder count.
     *
     * @param count
     *            is the number of active goal reminders
     * @return formatted string to display
     */
    private String buildFooterText(int count)
    {
        IStringService stringService = mMobilePlatformFactory.CreateStringService();
        String baseString = GetString("reminder_settings_dollar_count_reminders");
        return stringService.ReplaceAll(baseString, "$count",
                        stringService.GetStringValueOfInt(count));
    }

    /**
     * To build all the goal viewModels to be displayed on the view.
     *
     * @return IWDObjectList which contain the viewModel Data.
     */
    private IWDObjectList buildReminderViewModels()
    {
        IWDObjectList viewModels = mMobilePlatformFactory.CreateWDObjectList();
        goalTypeIndex = mMobilePlatformFactory.CreateIntIntDictionary();
        activeGoalReminderCount = 0;

        if(goalDetails == null)
        {
            return viewModels;
        }

        for(int i = 0; i < goalDetails.Count(); i++)
        {
            PatientGoalDetailDTO goalDetailDTO = (PatientGoalDetailDTO) goalDetails.GetItem(i);
            ReminderViewModel viewModel = new ReminderViewModel(goalDetailDTO);

            if(viewModel.isReminderOn)
            {
                activeGoalReminderCount++;
            }

            viewModels.AddItem(viewModel);
            // create an index so we can replace the correct row after a remote update
            goalTypeIndex.AddItem(goalDetailDTO.GoalType, i);
        }

        return viewModels;
    }

    /**
     * To register the notifications.
     */
    private void registerNotificationListeners()
    {
        // These codes must match the ones handled in OnNotificationEvent and removed in
        // unregisterNotificationListeners.
        mMobilePlatformFactory.GetNotificationCenter()
                        .RegisterNotificationListener(452, this);
        mMobilePlatformFactory.GetNotificationCenter()
                        .RegisterNotificationListener(453, this);
        mMobilePlatformFactory.GetNotificationCenter()
                        .RegisterNotificationListener(454, this);

        mMobilePlatformFactory.GetNotificationCenter()
                        .RegisterNotificationListener(306, this);

        mMobilePlatformFactory.GetNotificationCenter()
                        .RegisterNotificationListener(307, this);
        mMobilePlatformFactory.GetNotificationCenter()
                        .RegisterNotificationListener(308, this);
    }

    /**
     * Saves the reminder DTO object into the database, or deletes it if it was removed.
     *
     * @param reminderDTO
     *            is the ReminderDTO object.
     */
    private void saveReminderToDatabase(ReminderDTO reminderDTO)
    {
        DataAccessObjectFactory daoFactory = DataAccessObjectFactoryLocator
                        .getDataAccessObjectFactory();
        ReminderDAO reminderDAO = daoFactory.getReminderDAO();

        // The delete or update runs inside one transaction.
        reminderDAO.StartTransaction();

        if(reminderDTO.Status == 3)
        {
            reminderDAO.DeleteReminderById(reminderDTO.ReminderId);
        }
        else
        {
            reminderDAO.UpdateRecord(reminderDTO);
        }
        reminderDAO.CommitTransaction();
    }

    /**
     * Queues a request to update the reminders of the given goal on the server.
     *
     * @param viewModel
     *            is the ReminderViewModel of each goal.
     */
    private void queueGoalReminderUpdate(ReminderViewModel viewModel)
    {
        GoalReminderRequestDTO reminderRequest = buildGoalReminderRequest(viewModel);
        pendingGoalRequests.AddItem(viewModel.taggedPatientGoalDetailDTO.GoalType, reminderRequest);
        pendingGoalDetails.AddItem(viewModel.taggedPatientGoalDetailDTO.GoalType,
                        viewModel.taggedPatientGoalDetailDTO);
        IDiabetesNetRequestQueuer diabetesNetRequestQueuer;
        diabetesNetRequestQueuer = ((IDiabetesNetRequestQueuer) mMobilePlatformFactory
                        .GetNetworkTaskHandler().GetNetRequestQueuer());
        diabetesNetRequestQueuer.QueueUpdateGoalRemindersRequest(reminderRequest);
    }

    /**
     * To fire the remiderrequest to server and save it when it gets the success call from server.
     */
    private void sendSaveRemindersRequest()
    {
        // actionPlanId is set only in OnViewLoaded when an action plan exists. Without it, no
        // action plan request is sent.
        if(actionPlanId == null)
        {
            return;
        }

        if(hasChanges())
        {
            pendingReminderRequest = buildReminderRequest();
            ((IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler()
                            .GetNetRequestQueuer()).FireSaveRemindersRequest(pendingReminderRequest);
        }
    }

    /**
     * Queues a reminder request if the related reminders has any data changes.
     */
    private void queueChangedGoalReminders()
    {
        for(int i = 0; i < reminderModels.Count(); i++)
        {
            ReminderViewModel originalModel = (ReminderViewModel) originalModels.GetItem(i);
            ReminderViewModel reminderModel = (ReminderViewModel) reminderModels.GetItem(i);
            if(reminderModel.isReminderOn != originalModel.isReminderOn)
            {
                queueGoalReminderUpdate(reminderModel);
            }
        }
    }

    /**
     * Checks if there any changes in reminder settings
     *
     * @return goal reminder changes and action plan changes
     */
    private boolean hasAnyChanges()
    {
        return hasGoalReminderChanges() || hasChanges();
    }

    /**
     * To display the server error dialog when a reminder request failed.
     */
    private void showServerErrorDialog()
    {
        String msg = GetString(StringResource.MSG_SERVER_ERROR);
        IStringList buttonList = mMobilePlatformFactory.CreateStringList();
        buttonList.AddItem(mResourceProvider.GetString("global_label_OK"));
        IDialogAttributes dialogInfo = mMobilePlatformFactory.CreateDialogAttributes("", msg,
                        buttonList);
        dialogInfo.SetDialogType(2);
        view.ShowDialog(dialogInfo);
    }

    /**
     * To display a dialog to the user saying the reminder is not set when switch is on.
     */
    private void showNoActionPlanDialog()
    {
        String methodName, msgToUser, title;
        methodName = TAG;
        RemoteLogger.i(methodName, "Show reminder not set dialog");
        title = GetString("LBL_REMINDERS");
        msgToUser = GetString("remainder_not_set_dialog_msg_to_user");
        IStringList buttonList = mMobilePlatformFactory.CreateStringList();
        buttonList.AddItem(GetString("global_label_OK"));
        IDialogAttributes dialogInfo = mMobilePlatformFactory.CreateDialogAttributes(title,
                        msgToUser, buttonList);
        view.ShowNoActiveActionPlanMessage(dialogInfo);
    }

    /**
     * To unregister all the given notification.
     */
    private void unregisterNotificationListeners()
    {
        mMobilePlatformFactory.GetNotificationCenter()
                        .UnRegisterNotificationListener(
                                        452,
                                        this);
        mMobilePlatformFactory.GetNotificationCenter()
                        .UnRegisterNotificationListener(
                                        453,
                                        this);
        mMobilePlatformFactory.GetNotificationCenter()
                        .UnRegisterNotificationListener(
                                        454,
                                        this);
        mMobilePlatformFactory.GetNotificationCenter()
                        .UnRegisterNotificationListener(
                                        306,
                                        this);
        mMobilePlatformFactory.GetNotificationCenter()
                        .UnRegisterNotificationListener(
                                        307,
                                        this);
        mMobilePlatformFactory.GetNotificationCenter()
                        .UnRegisterNotificationListener(
                                        308,
                                        this);
    }

    /**
     * To set all the reminders based on the given value
     *
     * @param reminder
     *            value to be displayed
     */
    private void setAllGoalReminders(boolean reminder)
    {
        for(int i = 0; i < reminderModels.Count(); i++)
        {
            ReminderViewModel viewModel = (ReminderViewModel) reminderModels.GetItem(i);
            viewModel.isReminderOn = reminder;
        }
        // After setting every row, the count is either all goals or none.
        activeGoalReminderCount = reminder ? reminderModels.Count() : 0;
    }

    @Override
    public String GetClassName()
    {
        return "ReminderSettingsController";
    }

    /**
     * Launches the date picker to pick a new reminder time.
     */
    public void OnActionPlanReminderTimeClick()
    {
        // The picker opens on the current reminder time.
        ICalendarAdapter cal = mMobilePlatformFactory.CreateCalendarAdapter(null, null, 0);
        cal.SetMinutes(reminderTime);
        view.ShowDateTimePicker(2, cal.GetDateTime(), null, 0, 0L, 0L);
    }

    /**
     * Handles a change of the action plan reminder switch.
     *
     * @param isReminderOn
     *            is the boolean value to on/off switch state
     */
    public void OnActionPlanRemindersSwitchStateChange(boolean isReminderOn)
    {
        if(isReminderOn)
        {

            DataAccessObjectFactory daoFactory = DataAccessObjectFactoryLocator
                            .getDataAccessObjectFactory();
            ReminderDAO reminderDAO = daoFactory.getReminderDAO();
            IWDObjectList reminderList = reminderDAO.GetAllRecords();

            ReminderDTO reminderDTO = null;
            if(reminderList != null)
            {
                int count = reminderList.Count();
                for(int i = 0; i < count; i++)
                {
                    ReminderDTO dto = (ReminderDTO) reminderList.GetItem(i);
                    if(dto.Type == 7)
                    {
                        // This keeps the type 7 reminder with the latest StartDate. Because the
                        // comparison is strict, a tie keeps the one met first in the list.
                        if(reminderDTO != null)
                        {
                            if(reminderDTO.StartDate < dto.StartDate)
                            {
                                reminderDTO = dto;
                            }
                        }
                        if(reminderDTO == null)
                        {
                            reminderDTO = dto;
                        }
                    }
                }
            }

            // With no stored type 7 reminder, the switch may turn on only when the action plan
            // progress has CurrentStatus 1 and CurrentStep of at least 1. Otherwise the dialog is
            // shown and the switch state is left unchanged.
            if(reminderDTO == null)
            {
                if(actionPlanProgress == null
                                || actionPlanProgress.CurrentStatus != 1)
                {
                    showNoActionPlanDialog();
                    return;
                }
                else if(actionPlanProgress.CurrentStep < 1)
                {
                    showNoActionPlanDialog();
                    return;
                }
                actionPlanReminderOn = isReminderOn;
                view.SetActionPlanReminderTime(formatTimeIfOn(isReminderOn, reminderTime));
                view.SetSaveButtonEnabled(hasAnyChanges());
            }
        }

        // This is also reached after the branch above has already applied the change. It then only
        // logs and returns, so the view is not updated twice.
        if(actionPlanReminderOn == isReminderOn)
        {
            AnalyticsUtil.logSettingReminderClickEvents(
                            "SET_Reminders_ActionPlan_ON",
                            "Settings");
            return;
        }
        actionPlanReminderOn = isReminderOn;
        view.SetActionPlanReminderTime(formatTimeIfOn(isReminderOn, reminderTime));
        view.SetSaveButtonEnabled(hasAnyChanges());

        if(isReminderOn)
        {
            AnalyticsUtil.logSettingReminderClickEvents(
                            "SET_Reminders_ActionPlan_ON",
                            "Settings");
        }
        else
        {
            AnalyticsUtil.logSettingReminderClickEvents(
                            "SET_Reminders_ActionPlan_OFF",
                            "Settings");
        }
    }

    @Override
    public void OnCreate()
    {
        super.OnCreate();

        stringService = mMobilePlatformFactory.CreateStringService();
        DataAccessObjectFactory daoFactory = DataAccessObjectFactoryLocator
                        .getDataAccessObjectFactory();

        // Initiate Goal Reminder Data
        goalDetails = daoFactory.getPatientGoalDetailDAO()
                        .GetGoalDetailsListBasedOnGoalStatusQueryDTO(1);
        // Two separate builds give two lists of distinct view models. originalModels is the
        // unedited baseline, and reminderModels is what the switches change. Both follow
        // goalDetails order, which is what the index-by-index comparisons rely on. The second call
        // leaves goalTypeIndex and activeGoalReminderCount as they were after the first.
        originalModels = buildReminderViewModels();
        reminderModels = buildReminderViewModels();

        // Initiate Action Plan Reminder Data
        ReminderDAO reminderDAO = daoFactory.getReminderDAO();
        IWDObjectList reminderList = reminderDAO.GetReminderListForReminderIdQueryDTO(7);
        if(reminderList != null && reminderList.Count() > 0)
        {
            reminderDto = (ReminderDTO) reminderList.GetItem(0);
            originalActionPlanReminderOn = true;
            actionPlanReminderOn = true;
            // The same time goes into the original and the current value, so hasChanges starts
            // false. The reminder's first event is taken as the daily reminder time.
            reminderTime = originalReminderTime = ((ReminderEventDTO) reminderDto.ReminderEventList
                            .GetItem(0)).EventTimeInMinutes;
        }

        registerNotificationListeners();
    }

    /**
     * Updates the reminder time when a new time is set by the user and the Set button is clicked.
     *
     * @param dateTime
     *            to be used to update the reminder time
     */
    public void OnDateTimePickerSetButtonClick(long dateTime)
    {
        IDateTime dt = mMobilePlatformFactory.CreateDateTime(dateTime);
        ICalendarAdapter cal = mMobilePlatformFactory.CreateCalendarAdapter(dt, null, 0);
        // Only the time of day is kept; the picked date is discarded.
        reminderTime = cal.GetMinsOfTheDay();
        view.SetActionPlanReminderTime(formatTime(reminderTime));
        view.SetSaveButtonEnabled(hasAnyChanges());
    }

    @Override
    public void OnDestroy()
    {
        // Listeners are removed before the view is cleared, so no further notification reaches a
        // null view.
        unregisterNotificationListeners();
        view = null;
        goalDetails = null;
        reminderModels = null;
        super.OnDestroy();
    }

    /**
     * Launches the goal reminders modal for the selected goal.
     *
     * @param index
     *            The index of the goal reminders edit schedule cell.
     */
    public void OnGoalEditScheduleClick(int index)
    {
        AnalyticsUtil.logSettingReminderClickEvents(
                        "SET_Reminders_Goal_EditSchedule",
                        "Settings");
        ReminderViewModel previousModel = (ReminderViewModel) originalModels.GetItem(index);
        ReminderViewModel currentModel = (ReminderViewModel) reminderModels.GetItem(index);
        boolean hasChanges = previousModel.isReminderOn != currentModel.isReminderOn;

        // Under application id 1, goal type 11 opens the meal plan reminders screen, which takes
        // no goal type or change flag.
        if(mMobilePlatformFactory.GetApplicationId() == 1)
        {
            int goalType = currentModel.taggedPatientGoalDetailDTO.GoalType;
            switch(goalType)
            {
            case 11:
                view.NavigateToMealPlanGoalRemindersView();
                break;
            default:
                view.NavigateToGoalRemindersView(goalType, hasChanges);
                break;
            }
        }
        else
        {
            view.NavigateToGoalRemindersView(currentModel.taggedPatientGoalDetailDTO.GoalType,
                            hasChanges);
        }
    }

    /**
     * Turns the reminder of the selected goal on or off.
     *
     * @param index
     *            The index of the goal reminder cell.
     * @param isReminderOn
     *            representation of the switch state off/on
     */
    public void OnGoalReminderSwitchStateChange(int index, boolean isReminderOn)
    {
        ReminderViewModel reminderModel = (ReminderViewModel) reminderModels.GetItem(index);
        if(reminderModel.isReminderOn == isReminderOn)
        {
            return;
        }

        reminderModel.isReminderOn = isReminderOn;
        // The early return above ensures each real change adjusts the count exactly once.
        activeGoalReminderCount = isReminderOn ? activeGoalReminderCount + 1
                        : activeGoalReminderCount - 1;
        view.ShowGoalReminderView(activeGoalReminderCount > 0);
        view.SetGoalReminderViewFooter(buildFooterText(activeGoalReminderCount));
        view.SetSaveButtonEnabled(hasAnyChanges());
    }

    /**
     * Turns all goal reminders on or off.
     *
     * @param isReminderOn
     *            representation of the switch state off/on
     */
    public void OnGoalRemindersSwitchStateChange(boolean isReminderOn)
    {
        // Relational operators bind tighter than ==, so this reads (activeGoalReminderCount > 0)
        // == isReminderOn. It returns early when the master switch already matches whether any
        // goal reminder is on.
        if(activeGoalReminderCount > 0 == isReminderOn)
        {
            return;
        }

        if(isReminderOn)
        {
            // Turning all goal reminders on first restores each goal's stored state from
            // goalDetails. Only when none of them was stored as on are all of them switched on.
            // The rebuilt list keeps goalDetails order, so it stays index-aligned with
            // originalModels.
            reminderModels = buildReminderViewModels();
            if(activeGoalReminderCount == 0)
            {
                setAllGoalReminders(true);
            }
        }
        else
        {
            setAllGoalReminders(false);
        }

        view.SetGoalReminderList(reminderModels);
        view.SetGoalReminderViewFooter(buildFooterText(activeGoalReminderCount));
        view.SetSaveButtonEnabled(hasAnyChanges());

        if(isReminderOn)
        {
            AnalyticsUtil.logSettingReminderClickEvents(
                            "SET_Reminders_Goal_ON",
                            "Settings");
        }
        else
        {
            AnalyticsUtil.logSettingReminderClickEvents(
                            "SET_Reminders_Goal_OFF",
                            "Settings");
        }
    }

    /**
     * Navigates to the Medications view.
     */
    public void OnMedicationClick()
    {
        view.NavigateToMedicationView();
    }

    @Override
    public void OnNotificationEvent(int notificationCode, IWDObject eventParams)
    {
        // While a save is running, notifications report save results only. A remote goal update
        // (454) is ignored until saving is cleared.
        if(saving)
        {
            switch(notificationCode)
            {
            case 452:
                // During a save, the first item of this list is the key under which the request
                // was stored, which is the goal's GoalType (see queueGoalReminderUpdate), not a
                // list position. A goal of type 11 comes back as "11" and finds the request and
                // goal detail stored under 11.
                IStringList goalRemindersRequestIndex = (IStringList) eventParams;
                String requestIndexAsString = goalRemindersRequestIndex.GetItem(0);
                int requestIndex = mMobilePlatformFactory.CreateStringService()
                                .ParseInt(requestIndexAsString);
                GoalReminderRequestDTO request = (GoalReminderRequestDTO) pendingGoalRequests
                                .GetItem(requestIndex);
                PatientGoalDetailDTO goalDetailDTO = (PatientGoalDetailDTO) pendingGoalDetails
                                .GetItem(requestIndex);
                // The goal detail takes the reminder list that was sent to the server before it is
                // written locally, so the database matches what the server accepted.
                goalDetailDTO.GoalReminderList = request.GoalReminderList;
                GoalReminderUtil.SaveReminderInDatabase(goalDetailDTO);
                // Removing the answered request is what lets completeSaveWhenReady see an empty
                // dictionary once every goal update has come back.
                pendingGoalRequests.RemoveItem(requestIndex);
                completeSaveWhenReady();
                break;

            case 453:
            case 307:
            case 308:
                // Clearing saving on failure lets later notifications, such as 454, be handled
                // again. The next save creates fresh pending dictionaries.
                saving = false;
                view.HideLoadingView();
                showServerErrorDialog();
                break;

            case 306:
            {
                // A 306 with no action plan request built by this controller is ignored.
                if(pendingReminderRequest == null)
                {
                    return;
                }
                saveReminderToDatabase((ReminderDTO) pendingReminderRequest.ReminderList
                                .GetItem(0));
                saveCompleted = true;
                completeSaveWhenReady();
                break;
            }

            default:
                break;
            }

            return;
        }

        if(notificationCode == 454)
        {
            PatientGoalDetailDTO goalDetailDTO = (PatientGoalDetailDTO) eventParams;
            int idx = goalTypeIndex.GetItem(goalDetailDTO.GoalType);
            // The updated goal replaces its row at the same index in all three lists, keeping them
            // aligned. Both view models are built from the new DTO, so that goal counts as
            // unchanged afterwards.
            goalDetails.ReplaceItemAtIndex(goalDetailDTO, idx);

            // create view models from the updated PatientGoalDetailDTO object
            ReminderViewModel originalModel = new ReminderViewModel(goalDetailDTO);
            ReminderViewModel reminderModel = new ReminderViewModel(goalDetailDTO);
            originalModels.ReplaceItemAtIndex(originalModel, idx);
            reminderModels.ReplaceItemAtIndex(reminderModel, idx);

            // This is a full recount rather than +1/-1, because the replaced goal's on state may
            // differ from the row it replaced.
            activeGoalReminderCount = countActiveGoalReminders();
            refreshGoalReminderView();
            view.SetSaveButtonEnabled(hasAnyChanges());
        }
    }

    /**
     * Launches the loading view while saving the goal reminders request consumed by the server.
     */
    public void OnSaveButtonClick()
    {
        AnalyticsUtil.logSettingReminderClickEvents("SET_Reminders_Save",
                        "Settings");
        saving = true;
        view.ShowLoadingView(GetString("global_label_PLEASE_WAIT"));
        // New dictionaries are created for each save, before queueChangedGoalReminders fills them.
        // Their emptiness decides when the save is complete.
        pendingGoalRequests = mMobilePlatformFactory.CreateIntWDObjectDictionary();
        pendingGoalDetails = mMobilePlatformFactory.CreateIntWDObjectDictionary();
        queueChangedGoalReminders();
        sendSaveRemindersRequest();
    }

    @Override
    public void OnViewLoaded()
    {
        super.OnViewLoaded();

        refreshGoalReminderView();
        ShowProcessText();

        // Fetch Action Plan data after view is displayed
        actionPlanProgress = DiabetesQueuryEnricherFactoryLocator
                        .GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
                        .GetActionPlanProgress();

        // A non-null ActionPlanEntryID is what makes the action plan section appear.
        if(actionPlanProgress != null && actionPlanProgress.ActionPlanEntryID != null)
        {
            // User has an action plan.
            // UI will show action plan section.
            actionPlanId = actionPlanProgress.ActionPlanID;
            view.ShowActionPlanReminderView(actionPlanReminderOn);
            view.SetActionPlanDetails(actionPlanProgress.ActionPlanTitle);
            view.SetActionPlanReminderTime(formatTimeIfOn(actionPlanReminderOn, reminderTime));
        }

        // Nothing has been edited yet when the view loads, so saving starts disabled.
        view.SetSaveButtonEnabled(false);
    }

    /**
     * Builds the text to be displayed in the consent section.
     */
    public void ShowProcessText()
    {
        String processText = GetString("medication_reminder_description");
        int start, end;
        // "@" and "^" mark the span to highlight. Both indexes are taken before the markers are
        // removed. Removing "@" shifts everything after it left by one, so end - 1 is the position
        // just past the marked text. In "Read @terms^ now", start is 5 and end - 1 is 10, covering
        // "terms" in "Read terms now".
        start = stringService.IndexOf(processText, "@");
        end = stringService.IndexOf(processText, "^");
        processText = stringService.ReplaceAll(processText, "@", "");
        processText = stringService.ReplaceAll(processText, "^", "");

        view.SetConsentToProcessText(processText, start, end - 1);
    }
}
