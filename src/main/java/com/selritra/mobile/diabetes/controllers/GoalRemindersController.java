/*
 * Presenter for a goal's weekly reminder screen: it keeps one on/off switch and time for each
 * weekday, a default-reminder switch, an "all reminders" switch and a frequency label, and pushes
 * them to IGoalRemindersView. Editing an existing goal loads its saved reminders and keeps a copy,
 * `originalModel`, so the save button is enabled only when `reminderModel` differs from it.
 * Creating a goal passes a GoalStepDTO and frequency model instead, and `goalDetail` stays null.
 * Saving queues a network update and waits for notification 452 or 453; 452 writes the sent list
 * to the local database and navigates back. Listeners are registered in OnCreate and removed in
 * OnDestroy.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.GoalReminderDTO;
import com.selritra.mobile.diabetes.sync.dtos.GoalReminderRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.GoalStepDTO;
import com.selritra.mobile.diabetes.sync.dtos.LanguageLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.util.GoalReminderUtil;
import com.selritra.mobile.diabetes.viewmodel.goal.GoalReminderFrequencyModel;
import com.selritra.mobile.diabetes.viewmodel.goal.GoalReminderWeekDayModel;
import com.selritra.mobile.diabetes.viewmodel.goal.GoalRemindersModel;
import com.selritra.mobile.diabetes.views.IGoalRemindersView;

import java.util.Calendar;

/**
 * Both constructors finish by calling OnCreate, so every field that OnCreate branches on must be
 * assigned before that call.
 */
public class GoalRemindersController extends Presenter implements INotificationListener {

    public static final String TAG = "GoalRemindersController";
    private IGoalRemindersView view;
    /**
     * Set only by the goal-creation constructor; when present it supplies the header and
     * description text.
     */
    private GoalStepDTO goalStep;
    /**
     * Assigned directly in the creation flow; otherwise copied from goalDetail.GoalType in
     * OnCreate, and then used by isWaistOrPantsGoal.
     */
    private int goalType;
    /**
     * Null in the goal-creation flow. Many methods test this null to choose between creation
     * behaviour and editing behaviour.
     */
    private PatientGoalDetailDTO goalDetail;
    private boolean isNewGoal;
    /**
     * Working copy of the seven day models that the switches and the time picker edit.
     */
    private GoalRemindersModel reminderModel;
    /**
     * Baseline for hasChanges. It is either a per-day copy made by cloneModelToOriginal, or a
     * fresh all-off model when isNewGoal is set.
     */
    private GoalRemindersModel originalModel;
    /**
     * Holds the default-reminder switch and its time. It is separate from the seven day models and
     * is not part of the baseline copy.
     */
    private GoalReminderWeekDayModel defaultReminderModel;
    private boolean allRemindersOn = true;
    /**
     * A java.util.Calendar day constant (SUNDAY through SATURDAY). It is written by each
     * On*ReminderTimeClick and read when the picker returns.
     */
    private int selectedDay;
    private IFormatDataType dataFormatter;
    private IStringService stringService;
    private int pendingIndex = -1;
    /**
     * Today's weekday name, formatted in UTC. initModels passes it to the model for waist and
     * pants goals.
     */
    private String weekDayName;
    /**
     * The list that was last sent to the server. It is kept so that the success notification
     * stores exactly that list, not the model as it stands at the time of the reply.
     */
    private IWDObjectList pendingReminderList;
    private String dateTitle;
    /**
     * Supplied only in the creation flow. When present, its weeklyFrequencyValue takes priority
     * over goalDetail's frequency.
     */
    private GoalReminderFrequencyModel frequencyModel;

    /**
     * Editing flow. The goal is loaded before OnCreate runs, because OnCreate branches on
     * goalDetail and isNewGoal.
     */
    public GoalRemindersController(IGoalRemindersView view, int goalId, boolean isNewGoal) {
        super(view);
        this.view = view;
        this.goalDetail = loadGoalDetail(goalId);
        this.isNewGoal = isNewGoal;
        OnCreate();
    }

    /**
     * Creation flow. goalDetail and isNewGoal keep their defaults (null and false), so OnCreate
     * takes its first branch.
     */
    public GoalRemindersController(IGoalRemindersView view, GoalStepDTO goalStep, GoalReminderFrequencyModel frequencyModel, int goalType) {
        super(view);
        this.view = view;
        this.goalStep = goalStep;
        this.frequencyModel = frequencyModel;
        this.goalType = goalType;
        OnCreate();

    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    /**
     * Builds DTOs from the current working model and goalDetail; goalDetail may be null in the
     * creation flow.
     */
    public IWDObjectList GetGoalReminderDTOList() {

        return GoalReminderUtil.GetGoalReminderDTOList(reminderModel, goalDetail);
    }

    /**
     * Returns early on an unchanged state, so repeated events from the view cause no analytics or
     * model resets.
     */
    public void OnAllRemindersSwitchStateChange(boolean newState) {
        if (allRemindersOn == newState) {
            return;
        }

        allRemindersOn = newState;
        if (newState) {
            // A goal with no saved reminders is seeded with fresh models from the frequency.
            // Otherwise the saved reminders are reloaded, which discards any unsaved per-day
            // edits.
            if (goalDetail == null || goalDetail.GoalReminderList == null || goalDetail.GoalReminderList.Count() == 0) {
                AnalyticsUtil.logAllRemindersSwitchEventFromGoalCreation(true, goalType);

                // Initialize the models
                initModels();
                // Creation flow: this is the frequency model value. Otherwise it is the number of
                // days whose switch is on.
                int weeklyFrequency = getWeeklyFrequency();
                view.SetFrequency(frequencyText(weeklyFrequency));
            } else {
                // Load the saved reminders of the goal
                loadRemindersFromGoal(goalDetail);
                updateFrequencyView();
            }
        } else {
            // The analytics event fires only in the creation flow, where goalDetail is null.
            if (goalDetail == null) {
                AnalyticsUtil.logAllRemindersSwitchEventFromGoalCreation(false, goalType);
            }

            // A count of 0 makes frequencyText return null, which clears the label.
            view.SetFrequency(frequencyText(0));
            // Only the on flags are cleared here; the stored day times are kept.
            defaultReminderModel.setReminderOn(false);
            reminderModel.setRemindersOn(false);
        }

        // Both branches end with a redraw of all eight rows and a save-button check.
        refreshReminderViews();
        updateSaveButton();
    }

    public void OnBackButtonClick() {
        AnalyticsUtil.logSettingReminderClickEvents("SET_Reminders_Goal_Back", "Settings");
        view.NavigateToPreviousView();
    }

    @Override
    public void OnCreate() {
        super.OnCreate();

        dataFormatter = mMobilePlatformFactory.CreateFormatDataType();
        stringService = mMobilePlatformFactory.CreateStringService();
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory
                .CreateCalendarAdapter(null, null, 0);
        IDateTime currentDate = calendarAdapter.GetDateWithOutTime();
        IDateTime currentDateTime = mMobilePlatformFactory.CreateDateTime();
        String timeFormat = GetString("FOOD_DIARY_ENTRY_SCREEN_DATE_FORMAT");
        LanguageLookUpDTO language = LanguageSelectionController.getCurrentLanguage();
        IDateTime currentTime = mMobilePlatformFactory.CreateDateTime();

        // For Spanish (US) the week day name is capitalized
        if (stringService.IsEqual(language.LanguageCode, "es")
                && stringService.IsEqual(AppSupportResource.GetCountryCode(), "US")) {
            // "EEEE" gives the full weekday name of the current moment in UTC.
            weekDayName = dataFormatter.FormatDateTime(currentDateTime, "EEEE", "UTC", 0);
            // Upper-cases character 0 and appends the rest of the name from index 1.
            String firstletter = stringService.GetUpperCaseOfString
                    (stringService.GetCharAt(weekDayName, 0) + "");
            weekDayName = firstletter
                    + stringService.SubString(weekDayName, 1, weekDayName.length());
        } else {
            weekDayName = dataFormatter.FormatDateTime(currentDateTime,
                    "EEEE", "UTC", 0);
        }

        dateTitle = dataFormatter.FormatDateTime(mMobilePlatformFactory.CreateDateTime(),
                "EEEE, d 'de' MMM yyyy", "UTC", 0);
        // Three cases: creation (goalDetail null), a goal flagged new, and an existing goal.
        // weekDayName is set above first, because initModels needs it for waist and pants goals.
        if (goalDetail == null) {
            initModels();
            cloneModelToOriginal(reminderModel);
        } else if (isNewGoal) {
            goalType = goalDetail.GoalType;
            initModels();
            // The freshly initialised reminders are compared against an all-off model, not against
            // a copy of themselves. This lets them differ from the baseline before the user
            // changes anything.
            originalModel = new GoalRemindersModel(false);
        } else {
            goalType = goalDetail.GoalType;
            loadRemindersFromGoal(goalDetail);
            cloneModelToOriginal(reminderModel);
        }

        registerListeners();
    }

    /**
     * Applies the picked time to the day chosen by the last time-row click. If the time is not the
     * default, the default switch is turned off through its own handler, which also redraws that
     * row and logs analytics.
     */
    public void OnDateTimePickerSetButtonClick(long selectedTimeInMilliseconds) {
        IDateTime selectedTime = mMobilePlatformFactory
                .CreateDateTime(selectedTimeInMilliseconds);
        // Assumes a time-row click came first. Otherwise selectedDay is still 0, which is not a
        // Calendar day constant.
        GoalReminderWeekDayModel daySwitch = reminderModel.getGoalReminderWeekDayModel(selectedDay);
        daySwitch.setReminderTime(selectedTime);
        // If the user has set a custom time, turn off the default reminder
        boolean isDefaultTime = daySwitch.isDefaultTime();
        if (!isDefaultTime) {
            OnDefaultReminderSwitchStateChange(false);
        }
        refreshReminderViews();
        updateSaveButton();
    }

    /**
     * Turning the switch on resets every day's time to the default and redraws. Turning it off
     * leaves the custom times as they are.
     */
    public void OnDefaultReminderSwitchStateChange(boolean newState) {
        if (defaultReminderModel.isReminderOn() == newState) {
            return;
        }

        defaultReminderModel.setReminderOn(newState);
        view.SetDefaultReminderView(defaultReminderModel.reminderTime(), newState);
        if (newState) {
            // A null goalDetail means the creation flow, which logs to a different analytics
            // event.
            if (goalDetail == null) {
                AnalyticsUtil.logDefaultRemindersSwitchEventFromGoalCreation(true, goalType);
            } else {
                AnalyticsUtil.logSettingReminderClickEvents("SET_Reminders_Goal_Default_ON", "Settings");
            }

            reminderModel.resetRemindersTimeToDefault();
            refreshReminderViews();
        } else {
            if (goalDetail == null) {
                AnalyticsUtil.logDefaultRemindersSwitchEventFromGoalCreation(false, goalType);
            } else {
                AnalyticsUtil.logSettingReminderClickEvents("SET_Reminders_Goal_Default_OFF", "Settings");
            }
        }

        updateSaveButton();
    }

    public void OnDefaultReminderTimeClick() {

    }

    /**
     * Listeners are removed before the view is cleared, so a late 452 or 453 is not delivered to a
     * null view.
     */
    @Override
    public void OnDestroy() {
        unregisterListeners();

        view = null;
        goalStep = null;
        defaultReminderModel = null;
        originalModel = null;
        reminderModel = null;
        super.OnDestroy();
    }

    /**
     * This and the other six day handlers share one pattern. For waist or pants goals only one day
     * may be active, so every other day's view and model are switched off. The chosen day is set
     * again afterwards so it keeps newState.
     */
    public void OnFridayReminderSwitchStateChange(boolean newState) {
        if (reminderModel.fridayModel.isReminderOn() == newState) {
            return;
        }

        reminderModel.fridayModel.setReminderOn(newState);
        view.SetFridayReminderView(reminderModel.fridayModel.reminderTime(), newState);
        if (isWaistOrPantsGoal()) {
            view.SetSundayReminderView("", false);
            view.SetMondayReminderView("", false);
            view.SetTuesdayReminderView("", false);
            view.SetWednesdayReminderView("", false);
            view.SetThursdayReminderView("", false);
            view.SetSaturdayReminderView("", false);
            reminderModel.sundayModel.setReminderOn(false);
            reminderModel.mondayModel.setReminderOn(false);
            reminderModel.tuesdayModel.setReminderOn(false);
            reminderModel.wednesdayModel.setReminderOn(false);
            reminderModel.thursdayModel.setReminderOn(false);
            reminderModel.fridayModel.setReminderOn(newState);
            reminderModel.saturdayModel.setReminderOn(false);
            view.SetFridayReminderView(reminderModel.fridayModel.reminderTime(), newState);
        }
        updateSaveButton();
        // Keeps the master switch on if this day turned on or any other day is still on.
        updateAllRemindersSwitch(newState);
        updateFrequencyView();
    }

    public void OnFridayReminderTimeClick() {
        // Stored so that OnDateTimePickerSetButtonClick writes the picked time to Friday.
        selectedDay = Calendar.FRIDAY;
        showTimePicker(reminderModel.fridayModel.reminderTimeInMinutes());
    }

    public void OnMondayReminderSwitchStateChange(boolean newState) {
        if (reminderModel.mondayModel.isReminderOn() == newState) {
            return;
        }

        reminderModel.mondayModel.setReminderOn(newState);
        view.SetMondayReminderView(reminderModel.mondayModel.reminderTime(), newState);
        if (isWaistOrPantsGoal()) {
            view.SetSundayReminderView("", false);
            view.SetTuesdayReminderView("", false);
            view.SetWednesdayReminderView("", false);
            view.SetThursdayReminderView("", false);
            view.SetFridayReminderView("", false);
            view.SetSaturdayReminderView("", false);
            reminderModel.sundayModel.setReminderOn(false);
            reminderModel.mondayModel.setReminderOn(newState);
            reminderModel.tuesdayModel.setReminderOn(false);
            reminderModel.wednesdayModel.setReminderOn(false);
            reminderModel.thursdayModel.setReminderOn(false);
            reminderModel.fridayModel.setReminderOn(false);
            reminderModel.saturdayModel.setReminderOn(false);
            view.SetMondayReminderView(reminderModel.mondayModel.reminderTime(), newState);
        }
        updateSaveButton();
        updateAllRemindersSwitch(newState);
        updateFrequencyView();
    }

    public void OnMondayReminderTimeClick() {
        selectedDay = Calendar.MONDAY;
        showTimePicker(reminderModel.mondayModel.reminderTimeInMinutes());
    }

    @Override
    public void OnNotificationEvent(int messageId, IWDObject body) {
        view.HideLoadingView();
        switch (messageId) {

            // 452 and 453 are the two ids registered in registerListeners.
            case 452:

                // Save the successfully updated object in cached (DB)
                // since the remote DB is updated now too
                goalDetail.GoalReminderList = pendingReminderList;
                GoalReminderUtil.SaveReminderInDatabase(goalDetail);
                sendReminderRequest();
                mMobilePlatformFactory.GetNotificationCenter()
                        .PostNotification(454,
                                goalDetail);
                view.NavigateToPreviousView();
                break;

            case 453:
                showServerError();
                break;

            default:
                // Ignore by default
                break;
        }
    }

    public void OnSaturdayReminderSwitchStateChange(boolean newState) {
        if (reminderModel.saturdayModel.isReminderOn() == newState) {
            return;
        }

        reminderModel.saturdayModel.setReminderOn(newState);
        view.SetSaturdayReminderView(reminderModel.saturdayModel.reminderTime(), newState);
        if (isWaistOrPantsGoal()) {
            view.SetSundayReminderView("", false);
            view.SetMondayReminderView("", false);
            view.SetTuesdayReminderView("", false);
            view.SetWednesdayReminderView("", false);
            view.SetThursdayReminderView("", false);
            view.SetFridayReminderView("", false);
            reminderModel.sundayModel.setReminderOn(false);
            reminderModel.mondayModel.setReminderOn(false);
            reminderModel.tuesdayModel.setReminderOn(false);
            reminderModel.wednesdayModel.setReminderOn(false);
            reminderModel.thursdayModel.setReminderOn(false);
            reminderModel.fridayModel.setReminderOn(false);
            reminderModel.saturdayModel.setReminderOn(newState);
            view.SetSaturdayReminderView(reminderModel.saturdayModel.reminderTime(), newState);
        }
        updateSaveButton();
        updateAllRemindersSwitch(newState);
        updateFrequencyView();
    }

    public void OnSaturdayReminderTimeClick() {
        selectedDay = Calendar.SATURDAY;
        showTimePicker(reminderModel.saturdayModel.reminderTimeInMinutes());
    }

    public void OnSaveButtonClick() {
        saveReminders();
    }

    public void OnSundayReminderSwitchStateChange(boolean newState) {
        if (reminderModel.sundayModel.isReminderOn() == newState) {
            return;
        }

        reminderModel.sundayModel.setReminderOn(newState);
        view.SetSundayReminderView(reminderModel.sundayModel.reminderTime(), newState);
        if (isWaistOrPantsGoal()) {
            view.SetMondayReminderView("", false);
            view.SetTuesdayReminderView("", false);
            view.SetWednesdayReminderView("", false);
            view.SetThursdayReminderView("", false);
            view.SetFridayReminderView("", false);
            view.SetSaturdayReminderView("", false);
            reminderModel.sundayModel.setReminderOn(newState);
            reminderModel.mondayModel.setReminderOn(false);
            reminderModel.tuesdayModel.setReminderOn(false);
            reminderModel.wednesdayModel.setReminderOn(false);
            reminderModel.thursdayModel.setReminderOn(false);
            reminderModel.fridayModel.setReminderOn(false);
            reminderModel.saturdayModel.setReminderOn(false);
            view.SetSundayReminderView(reminderModel.sundayModel.reminderTime(), newState);
        }
        updateSaveButton();
        updateAllRemindersSwitch(newState);
        updateFrequencyView();
    }

    public void OnSundayReminderTimeClick() {
        selectedDay = Calendar.SUNDAY;
        showTimePicker(reminderModel.sundayModel.reminderTimeInMinutes());
    }

    public void OnThursdayReminderSwitchStateChange(boolean newState) {
        if (reminderModel.thursdayModel.isReminderOn() == newState) {
            return;
        }

        reminderModel.thursdayModel.setReminderOn(newState);
        view.SetThursdayReminderView(reminderModel.thursdayModel.reminderTime(), newState);
        if (isWaistOrPantsGoal()) {
            view.SetSundayReminderView("", false);
            view.SetMondayReminderView("", false);
            view.SetTuesdayReminderView("", false);
            view.SetWednesdayReminderView("", false);
            view.SetFridayReminderView("", false);
            view.SetSaturdayReminderView("", false);
            reminderModel.sundayModel.setReminderOn(false);
            reminderModel.mondayModel.setReminderOn(false);
            reminderModel.tuesdayModel.setReminderOn(false);
            reminderModel.wednesdayModel.setReminderOn(false);
            reminderModel.thursdayModel.setReminderOn(newState);
            reminderModel.fridayModel.setReminderOn(false);
            reminderModel.saturdayModel.setReminderOn(false);
            view.SetThursdayReminderView(reminderModel.thursdayModel.reminderTime(), newState);
        }
        updateSaveButton();
        updateAllRemindersSwitch(newState);
        updateFrequencyView();
    }

    public void OnThursdayReminderTimeClick() {
        selectedDay = Calendar.THURSDAY;
        showTimePicker(reminderModel.thursdayModel.reminderTimeInMinutes());
    }

    public void OnTuesdayReminderSwitchStateChange(boolean newState) {
        if (reminderModel.tuesdayModel.isReminderOn() == newState) {
            return;
        }

        reminderModel.tuesdayModel.setReminderOn(newState);
        view.SetTuesdayReminderView(reminderModel.tuesdayModel.reminderTime(), newState);
        if (isWaistOrPantsGoal()) {
            view.SetSundayReminderView("", false);
            view.SetMondayReminderView("", false);
            view.SetWednesdayReminderView("", false);
            view.SetThursdayReminderView("", false);
            view.SetFridayReminderView("", false);
            view.SetSaturdayReminderView("", false);
            reminderModel.sundayModel.setReminderOn(false);
            reminderModel.mondayModel.setReminderOn(false);
            reminderModel.tuesdayModel.setReminderOn(newState);
            reminderModel.wednesdayModel.setReminderOn(false);
            reminderModel.thursdayModel.setReminderOn(false);
            reminderModel.fridayModel.setReminderOn(false);
            reminderModel.saturdayModel.setReminderOn(false);
            view.SetTuesdayReminderView(reminderModel.tuesdayModel.reminderTime(), newState);
        }
        updateSaveButton();
        updateAllRemindersSwitch(newState);
        updateFrequencyView();
    }

    public void OnTuesdayReminderTimeClick() {
        selectedDay = Calendar.TUESDAY;
        showTimePicker(reminderModel.tuesdayModel.reminderTimeInMinutes());
    }

    @Override
    public void OnViewLoaded() {
        // Disables save before drawing; updateSaveButton at the end enables it again if changes
        // exist and goalDetail is present.
        super.OnViewLoaded();
        view.SetSaveButtonEnabled(false);
        if (goalStep != null) {
            view.ShowHeaderView(goalStep.StepHeaderContent);
        }
        // With no goalStep the description comes from goalDetail's type, so one of the two must be
        // present.
        view.SetDescription(resolveDescription(goalStep));
        if (isWaistOrPantsGoal()) {
            view.SetReminderView(GetString("reminders_LBL"));
            view.SetDefaultView(GetString("reminders_defaul_text"));
        }
        view.SetAllRemindersSwitchStatus(allRemindersOn);
        // Waist and pants goals show the goal's own frequency setting, not the count of active
        // days.
        if (isWaistOrPantsGoal()) {
            int weeklyFrequency = 1;
            if (frequencyModel != null) {
                weeklyFrequency = frequencyModel.weeklyFrequencyValue;
            } else {
                weeklyFrequency = goalDetail.GoalFrequency.WeeklyFrequency;
            }
            view.SetFrequency(frequencyText(weeklyFrequency));
        } else {
            view.SetFrequency(frequencyText(getWeeklyFrequency()));
        }

        refreshReminderViews();
        updateSaveButton();
    }

    public void OnWednesdayReminderSwitchStateChange(boolean newState) {
        if (reminderModel.wednesdayModel.isReminderOn() == newState) {
            return;
        }

        reminderModel.wednesdayModel.setReminderOn(newState);
        view.SetWednesdayReminderView(reminderModel.wednesdayModel.reminderTime(), newState);
        if (isWaistOrPantsGoal()) {
            view.SetSundayReminderView("", false);
            view.SetMondayReminderView("", false);
            view.SetTuesdayReminderView("", false);
            view.SetThursdayReminderView("", false);
            view.SetFridayReminderView("", false);
            view.SetSaturdayReminderView("", false);
            reminderModel.sundayModel.setReminderOn(false);
            reminderModel.mondayModel.setReminderOn(false);
            reminderModel.tuesdayModel.setReminderOn(false);
            reminderModel.wednesdayModel.setReminderOn(newState);
            reminderModel.thursdayModel.setReminderOn(false);
            reminderModel.fridayModel.setReminderOn(false);
            reminderModel.saturdayModel.setReminderOn(false);
            view.SetWednesdayReminderView(reminderModel.wednesdayModel.reminderTime(), newState);
        }
        updateSaveButton();
        updateAllRemindersSwitch(newState);
        updateFrequencyView();
    }

    public void OnWednesdayReminderTimeClick() {
        selectedDay = Calendar.WEDNESDAY;
        showTimePicker(reminderModel.wednesdayModel.reminderTimeInMinutes());
    }

    /**
     * Null-guards the view, so it does nothing once OnDestroy has run.
     */
    public void SetDefaultHeaderAndDescription() {
        if (null != view) {
            if (goalStep != null) {
                view.ShowHeaderView(goalStep.StepHeaderContent);
            }
            view.SetDescription(resolveDescription(goalStep));
            if (isWaistOrPantsGoal()) {
                view.SetReminderView(GetString("reminders_LBL"));
                view.SetDefaultView(GetString("reminders_defaul_text"));
            }
        }
    }

    /**
     * Logs the selection, then opens the picker preset to the given minutes through a calendar
     * adapter.
     */
    private void showTimePicker(int initialTimeInMinutes) {
        AnalyticsUtil.logGoalReminderTimeSelectionClickEvent(goalType, selectedDay);
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory
                .CreateCalendarAdapter(null, null, 0);
        calendarAdapter.SetMinutes(initialTimeInMinutes);

        // 2 selects the time picker
        view.ShowDateTimePicker(2, calendarAdapter.GetDateTime(),
                null, 0, 0L, 0L);
    }

    // Waist circumference (15) and pants fit (16) goals
    private boolean isWaistOrPantsGoal() {
        return goalType == 15 || goalType == 16;
    }

    /**
     * Does nothing in the creation flow, so the save button stays disabled there from
     * OnViewLoaded. The save analytics event is logged on every check that finds changes, not on
     * the save click itself.
     */
    private void updateSaveButton() {
        if (null != goalDetail) {
            view.SetSaveButtonEnabled(hasChanges());
            if (hasChanges()) {
                // Analytics
                AnalyticsUtil.logSettingReminderClickEvents("SET_Reminders_Goal_Save", "Settings");
            }
        }
    }

    /**
     * Maps a goal type to a string-resource key. Types 4 and 6 share one key, and an unknown type
     * gives null, which is passed on to GetString.
     */
    private String goalDescriptionKey(int goalType) {
        switch (goalType) {
            case 2:
                return "reminders_goal_bg_goal_description";
            case 3:
                return "reminders_goal_bp_goal_description";
            case 4:
            case 6:
                return "reminders_goal_weight_goal_description";
            case 5:
                return "reminders_goal_calories_and_macros_goal_description";
            case 10:
                return "reminders_food_and_drinks_goal_description";
            case 9:
                return "reminder_activity_goal_description";
            case 12:
                return "reminder_sleep_goal_description";
            case 7:
                return "reminder_anxiety_goal_description";
            case 8:
                return "reminder_mood_goal_description";
            case 13:
                return "reminder_wear_a_pap_device_goal_description";
            case 11:
                return "reminder_mealplan_goal_description";
            case 15:
                return "reminder_goal_waist_circumference_description";
            case 16:
                return "reminder_goal_my_pants_fit_description";
            default:
                return null;
        }
    }

    private String resolveDescription(GoalStepDTO goalStep) {
        if (goalStep != null) {
            return goalStep.StepDescription;
        }

        return GetString(goalDescriptionKey(goalDetail.GoalType));
    }

    /**
     * A missing reminder list is replaced with an empty one, so the later Count() calls in
     * OnAllRemindersSwitchStateChange and loadRemindersFromGoal can rely on a non-null list.
     */
    private PatientGoalDetailDTO loadGoalDetail(int goalId) {
        PatientGoalDetailDTO goalDetail =
                DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientGoalDetailDAO()
                        .GetLatestGoalDetailsQueryDTO(goalId, 1);

        if (goalDetail.GoalReminderList == null) {
            goalDetail.GoalReminderList =
                    MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        }

        return goalDetail;
    }

    /**
     * The frequency model wins if present. Otherwise the value is the number of days that are on;
     * for example, Monday, Wednesday and Friday on gives 3.
     */
    private int getWeeklyFrequency() {
        if (this.frequencyModel != null) {
            return this.frequencyModel.weeklyFrequencyValue;
        }

        return reminderModel.getDayOfWeekCountWithReminderOn();
    }

    /**
     * 0 gives null and 1 gives the one-day label. For other goals, a count of 3 replaces "$count"
     * in the template with "3". Waist and pants goals show 2 as the every-other-week label and any
     * other value above 1 as the once-a-month label.
     */
    private String frequencyText(int count) {
        if (count == 0) {
            return null;
        } else if (count == 1) {
            return GetString("reminders_goal_one_day_a_week");
        } else {
            if (!isWaistOrPantsGoal()) {
                IStringService stringService = mMobilePlatformFactory.CreateStringService();
                String countString = GetString("reminders_goal_dollar_count_day_a_week");
                return stringService.ReplaceAll(countString, "$count",
                        stringService.GetStringValueOfInt(count));
            } else {
                if (count == 2) {
                    return GetString("Evey_Other_week_label");
                } else {
                    return GetString("Once_Month_label");
                }
            }
        }
    }

    /**
     * The default reminder starts on. The frequency comes from frequencyModel, or from goalDetail
     * when there is none, so one of the two must be non-null. Waist and pants goals also get
     * weekDayName.
     */
    private void initModels() {
        defaultReminderModel = new GoalReminderWeekDayModel(true);

        int frequency;
        if (this.frequencyModel != null) {
            frequency = this.frequencyModel.weeklyFrequencyValue;
        } else {
            frequency = goalDetail.GoalFrequency.WeeklyFrequency;
        }
        if (!isWaistOrPantsGoal())
            reminderModel = new GoalRemindersModel(frequency);
        else
            reminderModel = new GoalRemindersModel(frequency, weekDayName);
    }

    /**
     * Each saved DTO replaces its weekday's model with an active one at the stored minutes. Day
     * values outside Calendar.SUNDAY..SATURDAY are skipped, and if a day appears twice the later
     * entry wins. The master switch is on exactly when at least one reminder was saved.
     */
    private void loadRemindersFromGoal(PatientGoalDetailDTO goalDetail) {
        // Initialize all day models with false reminderOn so that The UI doesn't reflect
        // any of the reminders switches right away
        defaultReminderModel = new GoalReminderWeekDayModel(false);
        reminderModel = new GoalRemindersModel(false);

        allRemindersOn = goalDetail.GoalReminderList.Count() > 0;
        for (int index = 0; index < goalDetail.GoalReminderList.Count(); index++) {
            GoalReminderDTO reminderDTO =
                    (GoalReminderDTO) goalDetail.GoalReminderList.GetItem(index);
            GoalReminderWeekDayModel dayModel =
                    new GoalReminderWeekDayModel(reminderDTO.reminderTimeInMinutes, true);
            switch (reminderDTO.dayOfWeek) {
                case Calendar.MONDAY:
                    reminderModel.mondayModel = dayModel;
                    break;
                case Calendar.TUESDAY:
                    reminderModel.tuesdayModel = dayModel;
                    break;
                case Calendar.WEDNESDAY:
                    reminderModel.wednesdayModel = dayModel;
                    break;
                case Calendar.THURSDAY:
                    reminderModel.thursdayModel = dayModel;
                    break;
                case Calendar.FRIDAY:
                    reminderModel.fridayModel = dayModel;
                    break;
                case Calendar.SATURDAY:
                    reminderModel.saturdayModel = dayModel;
                    break;
                case Calendar.SUNDAY:
                    reminderModel.sundayModel = dayModel;
                    break;
            }
        }
    }

    /**
     * New day models are built rather than reusing references, so later edits to reminderModel's
     * day models cannot change the baseline. defaultReminderModel is not copied.
     */
    private void cloneModelToOriginal(GoalRemindersModel model) {
        originalModel = new GoalRemindersModel();
        originalModel.sundayModel = new GoalReminderWeekDayModel(model.sundayModel.reminderTimeInMinutes(),
                model.sundayModel.isReminderOn());
        originalModel.mondayModel = new GoalReminderWeekDayModel(model.mondayModel.reminderTimeInMinutes(),
                model.mondayModel.isReminderOn());
        originalModel.tuesdayModel = new GoalReminderWeekDayModel(model.tuesdayModel.reminderTimeInMinutes(),
                model.tuesdayModel.isReminderOn());
        originalModel.wednesdayModel = new GoalReminderWeekDayModel(model.wednesdayModel.reminderTimeInMinutes(),
                model.wednesdayModel.isReminderOn());
        originalModel.thursdayModel = new GoalReminderWeekDayModel(model.thursdayModel.reminderTimeInMinutes(),
                model.thursdayModel.isReminderOn());
        originalModel.fridayModel = new GoalReminderWeekDayModel(model.fridayModel.reminderTimeInMinutes(),
                model.fridayModel.isReminderOn());
        originalModel.saturdayModel = new GoalReminderWeekDayModel(model.saturdayModel.reminderTimeInMinutes(),
                model.saturdayModel.isReminderOn());
    }

    /**
     * Pushes the default row and all seven day rows from the models, so any change to model state
     * needs this call before it shows.
     */
    private void refreshReminderViews() {
        view.SetDefaultReminderView(defaultReminderModel.reminderTime(),
                defaultReminderModel.isReminderOn());
        view.SetSundayReminderView(reminderModel.sundayModel.reminderTime(),
                reminderModel.sundayModel.isReminderOn());
        view.SetMondayReminderView(reminderModel.mondayModel.reminderTime(),
                reminderModel.mondayModel.isReminderOn());
        view.SetTuesdayReminderView(reminderModel.tuesdayModel.reminderTime(),
                reminderModel.tuesdayModel.isReminderOn());
        view.SetWednesdayReminderView(reminderModel.wednesdayModel.reminderTime(),
                reminderModel.wednesdayModel.isReminderOn());
        view.SetThursdayReminderView(reminderModel.thursdayModel.reminderTime(),
                reminderModel.thursdayModel.isReminderOn());
        view.SetFridayReminderView(reminderModel.fridayModel.reminderTime(),
                reminderModel.fridayModel.isReminderOn());
        view.SetSaturdayReminderView(reminderModel.saturdayModel.reminderTime(),
                reminderModel.saturdayModel.isReminderOn());
    }

    /**
     * Runs only after a successful goal update, in the 452 branch.
     */
    private void sendReminderRequest() {
        IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
        netRequestQueuer.QueueReminderRequest();
    }

    /**
     * Paired with unregisterListeners in OnDestroy. A controller that is never destroyed stays
     * registered.
     */
    private void registerListeners() {
        mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(
                452, this);
        mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(
                453, this);
    }

    /**
     * The save button takes this result directly, so compare returning true is what counts as a
     * change.
     */
    private boolean hasChanges() {
        return reminderModel.compare(originalModel);
    }

    /**
     * The request is built from the current working model. Its list is kept in pendingReminderList
     * until the reply arrives as notification 452 or 453.
     */
    private void saveReminders() {
        view.ShowLoadingView(GetString("global_label_PLEASE_WAIT"));

        // Send request to the server for updating the new reminder list
        GoalReminderRequestDTO goalReminderRequestDTO =
                GoalReminderUtil.CreateGoalReminderRequestDTO(reminderModel, goalDetail);
        pendingReminderList = goalReminderRequestDTO.GoalReminderList;
        IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
        netRequestQueuer.QueueUpdateGoalRemindersRequest(goalReminderRequestDTO);
    }

    /**
     * Shows the server-error text in a dialog of type 2 with a single OK button.
     */
    private void showServerError() {
        String text = GetString(StringResource.MSG_SERVER_ERROR);
        IStringList titleList = mMobilePlatformFactory.CreateStringList();
        titleList.AddItem(mResourceProvider.GetString("global_label_OK"));
        IDialogAttributes dialogAttr =
                mMobilePlatformFactory.CreateDialogAttributes("", text, titleList);
        dialogAttr.SetDialogType(2);
        view.ShowDialog(dialogAttr);
    }

    private void unregisterListeners() {
        mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(
                452, this);
        mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(
                453, this);
    }

    /**
     * For example, turning Monday off while Friday is on gives isOn false, but isAnyReminderOn is
     * true, so the switch stays on.
     */
    private void updateAllRemindersSwitch(boolean isOn) {
        allRemindersOn = isOn || reminderModel.isAnyReminderOn();
        view.SetAllRemindersSwitchStatus(allRemindersOn);
    }

    /**
     * Waist and pants goals use frequencyModel or goalDetail's weekly frequency, defaulting to 1
     * only until that read. Other goals count active days; for example, Tuesday and Thursday on
     * gives 2.
     */
    private void updateFrequencyView() {
        if (isWaistOrPantsGoal()) {
            int weeklyFrequency = 1;
            if (this.frequencyModel != null) {
                weeklyFrequency = this.frequencyModel.weeklyFrequencyValue;
            } else {
                weeklyFrequency = goalDetail.GoalFrequency.WeeklyFrequency;
            }
            view.SetFrequency(frequencyText(weeklyFrequency));
        } else {
            int weeklyFrequency = reminderModel.getDayOfWeekCountWithReminderOn();
            view.SetFrequency(frequencyText(weeklyFrequency));
        }
    }

}
