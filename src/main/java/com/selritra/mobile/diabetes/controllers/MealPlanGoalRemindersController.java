/*
 * Drives a screen where a user sets breakfast, lunch and dinner reminders for up to three days of
 * a meal plan goal. It keeps one activity model per day and meal in fields, plus one day model per
 * day. OnCreate, which both constructors call, picks a mode. With a list of meal plan dates passed
 * in, days start at default times. Without one, the latest goal detail is read from local storage
 * and its saved reminders are matched to the goal's dates by formatted day. View handlers then
 * replace, retime or null those fields, and getReminderList gathers what is still on. Saving
 * queues an update request, and the two registered notification events either store the sent
 * reminders locally and go back, or show an error.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.collections.ILongList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.GoalReminderDTO;
import com.selritra.mobile.diabetes.sync.dtos.GoalReminderRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.LanguageLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.util.GoalReminderUtil;
import com.selritra.mobile.diabetes.util.MealPlanGoalReminderUtil;
import com.selritra.mobile.diabetes.util.MealPlanGoalUtil;
import com.selritra.mobile.diabetes.viewmodel.goal.MealPlanGoalReminderDayModel;
import com.selritra.mobile.diabetes.viewmodel.goal.calendar.MealPlanGoalReminderActivityModel;
import com.selritra.mobile.diabetes.views.IMealPlanGoalRemindersView;

/**
 * Controller class to manage meal plan goal reminders
 * 
 */
public class MealPlanGoalRemindersController extends Presenter implements
        INotificationListener {

    /**
     * Returned by GetClassName to name this presenter.
     */
    public static final String TAG = "MealPlanGoalRemindersController";

    /**
     * Meal type ids, used both as ActivityTypeId on activity models and to match a saved
     * reminder's reminderSlotId in createActivityModel; the values are not consecutive, so code
     * compares against these constants rather than using them as indexes.
     */
    private static final int MEAL_TYPE_BREAKFAST = 1;
    private static final int MEAL_TYPE_LUNCH = 3;
    private static final int MEAL_TYPE_DINNER = 5;

    // Default reminder times in minutes of the day
    private static final int DEFAULT_BREAKFAST_TIME = 540;
    /**
     * Reminder times count minutes from midnight: breakfast's 540 is 9 × 60, shown as 9:00 AM;
     * this 750 is 12 × 60 + 30, shown as 12:30 PM; dinner's 1050 is 17 × 60 + 30, shown as 5:30 PM
     * once formatted with the h:mm a pattern.
     */
    private static final int DEFAULT_LUNCH_TIME = 750;
    private static final int DEFAULT_DINNER_TIME = 1050;

    /**
     * One-based day numbers stored in day models and DayNumber fields; the date lists are
     * zero-based, so day n reads index n − 1, as the day switch handlers do with GetItem(0),
     * GetItem(1) and GetItem(2).
     */
    private static final int DAY_1 = 1;
    private static final int DAY_2 = 2;
    private static final int DAY_3 = 3;

    /**
     * Goal type passed to the local goal detail lookup, sent as GoalType and, in string form, as
     * RequestId of the update request, and logged with the reminder switch analytics.
     */
    private static final int MEAL_PROVIDED_GOAL = 11;

    /**
     * Notification ids registered in registerListeners and dropped in unregisterListeners;
     * OnNotificationEvent treats the first as a successful update and the second as a failed one.
     */
    private static final int EVENT_UPDATE_MEAL_PLAN_REMINDERS = 482;
    private static final int EVENT_ERROR_UPDATE_MEAL_PLAN_REMINDERS = 483;

    /**
     * A string resource key, not a pattern itself: every date format call passes
     * GetString(EE_MMMDD), so the visible layout comes from the resource for the current language.
     */
    private static final String EE_MMMDD = "EEE_MMM_DD";
    /**
     * Compared with AppSupportResource.GetCountryCode() to decide, together with the es language
     * code, whether a date string is rewritten.
     */
    private static final String US = "US";
    private static final String COMMA = ",";

    /**
     * Final and set before OnCreate runs from either constructor, so the build methods and
     * handlers can reach it during construction.
     */
    private final IMealPlanGoalRemindersView view;
    /**
     * Both services are created in OnCreate before any date list is built; every method that
     * formats or compares dates reads these fields, except the two activity builders, which make
     * their own formatter.
     */
    private IStringService stringService;
    private IFormatDataType formatDataType;
    /**
     * Set only on the path without passed-in dates, by loadGoalDetail in OnCreate; saveReminders
     * hands it to the DTO conversion, and the success event writes the sent reminders into it
     * before saving it locally.
     */
    private PatientGoalDetailDTO goalDetail;
    /**
     * Meal plan dates in milliseconds taken from the loaded goal detail; the day and meal switch
     * handlers read it only when existingMealPlanDates is null.
     */
    private ILongList mealPlanDateList;
    /**
     * Mode switch checked in OnCreate, OnViewLoaded and every switch handler: non-null means the
     * caller supplied the dates and days start from default times; null means the goal detail and
     * its saved reminders are loaded.
     */
    private ILongList existingMealPlanDates;

    /**
     * Day models built once in OnCreate and handed to the view in OnViewLoaded and on permission
     * denial; toggling a day later replaces day1Model to day3Model but not the entries already in
     * this list.
     */
    private IWDObjectList dayModelList;

    /**
     * Current model per day, or null once its day switch is off; getReminderList uses a null day
     * model to drop that day's meals even if their activity fields are still set. On the
     * reminder-loading path a day model stays null when no saved reminder falls on that day's
     * date.
     */
    private MealPlanGoalReminderDayModel day1Model;
    private MealPlanGoalReminderDayModel day2Model;
    private MealPlanGoalReminderDayModel day3Model;

    /**
     * One activity per day and meal, shared by the builders, the time picker, the set button
     * handler and getReminderList; a null field means that meal's reminder is off. Building a day
     * or matching a reminder replaces the field with a new object, so lists built earlier keep the
     * old objects.
     */
    private MealPlanGoalReminderActivityModel day1Breakfast;
    private MealPlanGoalReminderActivityModel day1Lunch;
    private MealPlanGoalReminderActivityModel day1Dinner;

    private MealPlanGoalReminderActivityModel day2Breakfast;
    private MealPlanGoalReminderActivityModel day2Lunch;
    private MealPlanGoalReminderActivityModel day2Dinner;

    private MealPlanGoalReminderActivityModel day3Breakfast;
    private MealPlanGoalReminderActivityModel day3Lunch;
    private MealPlanGoalReminderActivityModel day3Dinner;
    /**
     * The reminder DTOs sent by the latest saveReminders call, kept so the success notification
     * stores exactly what was sent instead of rebuilding from fields that may have changed while
     * the request was queued.
     */
    private IWDObjectList savedReminderList;

    /**
     * Used when the caller supplies the meal plan dates, which puts the controller in
     * default-times mode.
     */
    public MealPlanGoalRemindersController(IMealPlanGoalRemindersView view,
            ILongList existingMealPlanDates) {
        super(view);
        this.view = view;
        // Must be assigned before OnCreate runs, because OnCreate branches on this field to pick
        // how the day list is built.
        this.existingMealPlanDates = existingMealPlanDates;
        // Runs the whole setup from the constructor: services, day models and notification
        // listeners are in place as soon as construction returns.
        this.OnCreate();
    }

    /**
     * Leaves existingMealPlanDates null, so OnCreate loads the meal plan goal detail and builds
     * days from its saved reminders.
     */
    public MealPlanGoalRemindersController(IMealPlanGoalRemindersView view) {
        super(view);
        this.view = view;
        this.OnCreate();
    }

    /**
     * Shows the time picker set to the reminder time of the given activity.
     * 
     * @param activityModel
     *            The activity whose time is to be picked.
     */
    private void showTimePicker(MealPlanGoalReminderActivityModel activityModel) {
        // Builds a date time whose time of day is the activity's stored minutes and opens the
        // view's picker with it; the activity goes along as the last argument, and it must be
        // non-null because its minutes are read first.
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory
                .CreateCalendarAdapter(null, null, 0);
        // For example, an activity at 750 minutes opens the picker at 12:30.
        calendarAdapter.SetMinutes(activityModel.mealPlanTimeInMins);
        // The pick comes back through OnDateTimePickerSetButtonClick with the day number and meal
        // type.
        view.ShowDateTimePicker(2, calendarAdapter.GetDateTime(),
                null, 0, 0L, 0L, activityModel);
    }

    /**
     * build the day activity with default times if there are no existing meal
     * plan goal reminders.
     * 
     * @param mealPlanDate
     *            The day for which the default time is to be build.
     * @param dayCount
     *            Day number. It will tell which day activity is needed to be
     *            built. ex: day1, day2 or day3
     * @return List of breakfast, lunch and dinner activities of the day
     */
    private IWDObjectList buildDayActivities(IDateTime mealPlanDate,
            int dayCount) {
        // Each matching block overwrites that day's three activity fields, so calling this for a
        // day discards any times picked or loaded before for it.
        IWDObjectList activityModelList = mMobilePlatformFactory
                .CreateWDObjectList();
        // A local formatter shadows the field, so the activities built here do not read the field
        // set in OnCreate.
        IFormatDataType formatDataType = mMobilePlatformFactory
                .CreateFormatDataType();
        // Exactly one block runs for days 1 to 3; any other count falls through and returns an
        // empty list.
        if (dayCount == 1) {
            day1Breakfast = new MealPlanGoalReminderActivityModel();
            day1Breakfast.ActivityType = MealPlanGoalUtil
                    .getActivityTypeName(MEAL_TYPE_BREAKFAST);
            day1Breakfast.DayNumber = dayCount;
            day1Breakfast.ActivityTypeId = MEAL_TYPE_BREAKFAST;
            day1Breakfast.mealPlanTimeInMins = DEFAULT_BREAKFAST_TIME;
            // FormatMinutes turns the minute count into display text, e.g. 540 becomes 9:00 AM,
            // while mealPlanTimeInMins keeps the number the time picker starts from.
            day1Breakfast.DateTime = formatDataType.FormatMinutes(
                    DEFAULT_BREAKFAST_TIME, "h:mm a");
            day1Breakfast.mealPlanDateTime = mealPlanDate;
            day1Breakfast.isTurnedOn = true;

            day1Lunch = new MealPlanGoalReminderActivityModel();
            day1Lunch.ActivityType = MealPlanGoalUtil
                    .getActivityTypeName(MEAL_TYPE_LUNCH);
            day1Lunch.DayNumber = dayCount;
            day1Lunch.ActivityTypeId = MEAL_TYPE_LUNCH;
            day1Lunch.mealPlanTimeInMins = DEFAULT_LUNCH_TIME;
            day1Lunch.DateTime = formatDataType.FormatMinutes(
                    DEFAULT_LUNCH_TIME, "h:mm a");
            day1Lunch.mealPlanDateTime = mealPlanDate;
            day1Lunch.isTurnedOn = true;

            day1Dinner = new MealPlanGoalReminderActivityModel();
            day1Dinner.ActivityType = MealPlanGoalUtil
                    .getActivityTypeName(MEAL_TYPE_DINNER);
            day1Dinner.ActivityTypeId = MEAL_TYPE_DINNER;
            day1Dinner.DayNumber = dayCount;
            day1Dinner.mealPlanTimeInMins = DEFAULT_DINNER_TIME;
            day1Dinner.DateTime = formatDataType.FormatMinutes(
                    DEFAULT_DINNER_TIME, "h:mm a");
            day1Dinner.mealPlanDateTime = mealPlanDate;
            day1Dinner.isTurnedOn = true;

            // Items go in breakfast, lunch, dinner order, which is the order the day model
            // receives them.
            activityModelList.AddItem(day1Breakfast);
            activityModelList.AddItem(day1Lunch);
            activityModelList.AddItem(day1Dinner);
        }

        // Day 2 repeats the day 1 steps on its own fields with the same defaults.
        if (dayCount == 2) {
            day2Breakfast = new MealPlanGoalReminderActivityModel();
            day2Breakfast.ActivityType = MealPlanGoalUtil
                    .getActivityTypeName(MEAL_TYPE_BREAKFAST);
            day2Breakfast.ActivityTypeId = MEAL_TYPE_BREAKFAST;
            day2Breakfast.DayNumber = dayCount;
            day2Breakfast.mealPlanTimeInMins = DEFAULT_BREAKFAST_TIME;
            day2Breakfast.DateTime = formatDataType.FormatMinutes(
                    DEFAULT_BREAKFAST_TIME, "h:mm a");
            day2Breakfast.mealPlanDateTime = mealPlanDate;
            day2Breakfast.isTurnedOn = true;

            day2Lunch = new MealPlanGoalReminderActivityModel();
            day2Lunch.ActivityType = MealPlanGoalUtil
                    .getActivityTypeName(MEAL_TYPE_LUNCH);
            day2Lunch.ActivityTypeId = MEAL_TYPE_LUNCH;
            day2Lunch.DayNumber = dayCount;
            day2Lunch.mealPlanTimeInMins = DEFAULT_LUNCH_TIME;
            day2Lunch.DateTime = formatDataType.FormatMinutes(
                    DEFAULT_LUNCH_TIME, "h:mm a");
            day2Lunch.mealPlanDateTime = mealPlanDate;
            day2Lunch.isTurnedOn = true;

            day2Dinner = new MealPlanGoalReminderActivityModel();
            day2Dinner.ActivityType = MealPlanGoalUtil
                    .getActivityTypeName(MEAL_TYPE_DINNER);
            day2Dinner.ActivityTypeId = MEAL_TYPE_DINNER;
            day2Dinner.mealPlanTimeInMins = DEFAULT_DINNER_TIME;
            day2Dinner.DayNumber = dayCount;
            day2Dinner.DateTime = formatDataType.FormatMinutes(
                    DEFAULT_DINNER_TIME, "h:mm a");
            day2Dinner.mealPlanDateTime = mealPlanDate;
            day2Dinner.isTurnedOn = true;

            activityModelList.AddItem(day2Breakfast);
            activityModelList.AddItem(day2Lunch);
            activityModelList.AddItem(day2Dinner);
        }

        // Day 3 likewise; only the fields and DayNumber differ.
        if (dayCount == 3) {
            day3Breakfast = new MealPlanGoalReminderActivityModel();
            day3Breakfast.ActivityType = MealPlanGoalUtil
                    .getActivityTypeName(MEAL_TYPE_BREAKFAST);
            day3Breakfast.ActivityTypeId = MEAL_TYPE_BREAKFAST;
            day3Breakfast.mealPlanTimeInMins = DEFAULT_BREAKFAST_TIME;
            day3Breakfast.DayNumber = dayCount;
            day3Breakfast.DateTime = formatDataType.FormatMinutes(
                    DEFAULT_BREAKFAST_TIME, "h:mm a");
            day3Breakfast.mealPlanDateTime = mealPlanDate;
            day3Breakfast.isTurnedOn = true;

            day3Lunch = new MealPlanGoalReminderActivityModel();
            day3Lunch.ActivityType = MealPlanGoalUtil
                    .getActivityTypeName(MEAL_TYPE_LUNCH);
            day3Lunch.ActivityTypeId = MEAL_TYPE_LUNCH;
            day3Lunch.DayNumber = dayCount;
            day3Lunch.mealPlanTimeInMins = DEFAULT_LUNCH_TIME;
            day3Lunch.DateTime = formatDataType.FormatMinutes(DEFAULT_LUNCH_TIME,
                    "h:mm a");
            day3Lunch.mealPlanDateTime = mealPlanDate;
            day3Lunch.isTurnedOn = true;

            day3Dinner = new MealPlanGoalReminderActivityModel();
            day3Dinner.ActivityType = MealPlanGoalUtil
                    .getActivityTypeName(MEAL_TYPE_DINNER);
            day3Dinner.ActivityTypeId = MEAL_TYPE_DINNER;
            day3Dinner.mealPlanTimeInMins = DEFAULT_DINNER_TIME;
            day3Dinner.DayNumber = dayCount;
            day3Dinner.DateTime = formatDataType.FormatMinutes(
                    DEFAULT_DINNER_TIME, "h:mm a");
            day3Dinner.mealPlanDateTime = mealPlanDate;
            day3Dinner.isTurnedOn = true;

            activityModelList.AddItem(day3Breakfast);
            activityModelList.AddItem(day3Lunch);
            activityModelList.AddItem(day3Dinner);
        }
        return activityModelList;
    }

    /**
     * Builds an activity model out of activity details.
     * 
     * @param dateTime
     *            The meal plan date of the activity
     * @param dayNumber
     *            Day number of the activity
     * @param activityType
     *            Meal type of the activity
     * @param time
     *            Reminder time in minutes of the day
     * @return The built activity model, or null for an unknown day or meal
     *         type
     */
    private MealPlanGoalReminderActivityModel createActivityModel(
            IDateTime dateTime, int dayNumber, int activityType, int time) {

        // Unlike buildDayActivities, this sets one activity for one meal from a saved time instead
        // of a default, and still overwrites the matching field so later picker and switch events
        // act on the loaded reminder.
        IFormatDataType formatDataType = mMobilePlatformFactory
                .CreateFormatDataType();

        // The day number picks the field group and the activity type picks the meal; a type other
        // than breakfast, lunch or dinner leaves the fields untouched and drops through to the
        // final return.
        if (dayNumber == 1) {
            if (activityType == MEAL_TYPE_BREAKFAST) {
                day1Breakfast = new MealPlanGoalReminderActivityModel();
                day1Breakfast.ActivityType = MealPlanGoalUtil
                        .getActivityTypeName(MEAL_TYPE_BREAKFAST);
                day1Breakfast.DayNumber = dayNumber;
                day1Breakfast.ActivityTypeId = MEAL_TYPE_BREAKFAST;
                day1Breakfast.mealPlanTimeInMins = time;
                day1Breakfast.DateTime = formatDataType.FormatMinutes(time,
                        "h:mm a");
                day1Breakfast.mealPlanDateTime = dateTime;
                day1Breakfast.isTurnedOn = true;

                return day1Breakfast;
            } else if (activityType == MEAL_TYPE_LUNCH) {
                day1Lunch = new MealPlanGoalReminderActivityModel();
                day1Lunch.ActivityType = MealPlanGoalUtil
                        .getActivityTypeName(MEAL_TYPE_LUNCH);
                day1Lunch.DayNumber = dayNumber;
                day1Lunch.ActivityTypeId = MEAL_TYPE_LUNCH;
                day1Lunch.mealPlanTimeInMins = time;
                day1Lunch.DateTime = formatDataType.FormatMinutes(time,
                        "h:mm a");
                day1Lunch.mealPlanDateTime = dateTime;
                day1Lunch.isTurnedOn = true;
                return day1Lunch;
            } else if (activityType == MEAL_TYPE_DINNER) {
                day1Dinner = new MealPlanGoalReminderActivityModel();
                day1Dinner.ActivityType = MealPlanGoalUtil
                        .getActivityTypeName(MEAL_TYPE_DINNER);
                day1Dinner.ActivityTypeId = MEAL_TYPE_DINNER;
                day1Dinner.DayNumber = dayNumber;
                day1Dinner.mealPlanTimeInMins = time;
                day1Dinner.DateTime = formatDataType.FormatMinutes(time,
                        "h:mm a");
                day1Dinner.mealPlanDateTime = dateTime;
                day1Dinner.isTurnedOn = true;
                return day1Dinner;
            }
        }

        // Days 2 and 3 follow the same pattern, each branch returning the field it just replaced.
        if (dayNumber == 2) {
            if (activityType == MEAL_TYPE_BREAKFAST) {
                day2Breakfast = new MealPlanGoalReminderActivityModel();
                day2Breakfast.ActivityType = MealPlanGoalUtil
                        .getActivityTypeName(MEAL_TYPE_BREAKFAST);
                day2Breakfast.ActivityTypeId = MEAL_TYPE_BREAKFAST;
                day2Breakfast.DayNumber = dayNumber;
                day2Breakfast.mealPlanTimeInMins = time;
                day2Breakfast.DateTime = formatDataType.FormatMinutes(time,
                        "h:mm a");
                day2Breakfast.mealPlanDateTime = dateTime;
                day2Breakfast.isTurnedOn = true;
                return day2Breakfast;
            } else if (activityType == MEAL_TYPE_LUNCH) {
                day2Lunch = new MealPlanGoalReminderActivityModel();
                day2Lunch.ActivityType = MealPlanGoalUtil
                        .getActivityTypeName(MEAL_TYPE_LUNCH);
                day2Lunch.ActivityTypeId = MEAL_TYPE_LUNCH;
                day2Lunch.DayNumber = dayNumber;
                day2Lunch.mealPlanTimeInMins = time;
                day2Lunch.DateTime = formatDataType.FormatMinutes(time,
                        "h:mm a");
                day2Lunch.mealPlanDateTime = dateTime;
                day2Lunch.isTurnedOn = true;
                return day2Lunch;
            } else if (activityType == MEAL_TYPE_DINNER) {
                day2Dinner = new MealPlanGoalReminderActivityModel();
                day2Dinner.ActivityType = MealPlanGoalUtil
                        .getActivityTypeName(MEAL_TYPE_DINNER);
                day2Dinner.ActivityTypeId = MEAL_TYPE_DINNER;
                day2Dinner.mealPlanTimeInMins = time;
                day2Dinner.DayNumber = dayNumber;
                day2Dinner.DateTime = formatDataType.FormatMinutes(time,
                        "h:mm a");
                day2Dinner.mealPlanDateTime = dateTime;
                day2Dinner.isTurnedOn = true;
                return day2Dinner;
            }
        }

        if (dayNumber == 3) {
            if (activityType == MEAL_TYPE_BREAKFAST) {
                day3Breakfast = new MealPlanGoalReminderActivityModel();
                day3Breakfast.ActivityType = MealPlanGoalUtil
                        .getActivityTypeName(MEAL_TYPE_BREAKFAST);
                day3Breakfast.ActivityTypeId = MEAL_TYPE_BREAKFAST;
                day3Breakfast.mealPlanTimeInMins = time;
                day3Breakfast.DayNumber = dayNumber;
                day3Breakfast.DateTime = formatDataType.FormatMinutes(time,
                        "h:mm a");
                day3Breakfast.mealPlanDateTime = dateTime;
                day3Breakfast.isTurnedOn = true;
                return day3Breakfast;
            } else if (activityType == MEAL_TYPE_LUNCH) {
                day3Lunch = new MealPlanGoalReminderActivityModel();
                day3Lunch.ActivityType = MealPlanGoalUtil
                        .getActivityTypeName(MEAL_TYPE_LUNCH);
                day3Lunch.ActivityTypeId = MEAL_TYPE_LUNCH;
                day3Lunch.mealPlanTimeInMins = time;
                day3Lunch.DayNumber = dayNumber;
                day3Lunch.DateTime = formatDataType.FormatMinutes(time,
                        "h:mm a");
                day3Lunch.mealPlanDateTime = dateTime;
                day3Lunch.isTurnedOn = true;
                return day3Lunch;
            } else if (activityType == MEAL_TYPE_DINNER) {
                day3Dinner = new MealPlanGoalReminderActivityModel();
                day3Dinner.ActivityType = MealPlanGoalUtil
                        .getActivityTypeName(MEAL_TYPE_DINNER);
                day3Dinner.ActivityTypeId = MEAL_TYPE_DINNER;
                day3Dinner.mealPlanTimeInMins = time;
                day3Dinner.DayNumber = dayNumber;
                day3Dinner.DateTime = formatDataType.FormatMinutes(time,
                        "h:mm a");
                day3Dinner.mealPlanDateTime = dateTime;
                day3Dinner.isTurnedOn = true;
                return day3Dinner;
            }
        }
        // Reached for a day outside 1 to 3 or an unknown meal type; buildDayListFromReminders adds
        // whatever comes back to the day's activity list.
        return null;
    }

    /**
     * Based on the current language, formats the date string to be displayed on
     * UI in different languages.
     * 
     * @return IStringList containing formatted date strings.
     */
    private IStringList formatDateStrings() {
        // Produces one display string per date of the loaded goal detail, not just the first
        // three; OnViewLoaded calls it only when no dates were passed in, the only path where
        // goalDetail is loaded.
        ILongList mealPlanDates = MealPlanGoalUtil
                .getMealPlanDateList(goalDetail);
        IStringList formattedDateStrings = mMobilePlatformFactory
                .CreateStringList();

        // Each date goes through a calendar adapter before formatting, the same steps
        // buildDayListFromDates uses for its day titles.
        for (int i = 0; i < mealPlanDates.Count(); i++) {
            long gaolReminderMilliSec = mealPlanDates.GetItem(i);
            IDateTime dateTime = mMobilePlatformFactory
                    .CreateDateTime(gaolReminderMilliSec);

            ICalendarAdapter calendarAdapter = mMobilePlatformFactory
                    .CreateCalendarAdapter(dateTime, null, 0);
            IDateTime date = calendarAdapter.GetDateTime();
            String dateString = formatDataType.FormatDateTime(date,
                    GetString(EE_MMMDD), null, 0);

            // Spanish in the US: capitalise the first letter and add a comma.
            LanguageLookUpDTO currentLanguage = LanguageSelectionController
                    .getCurrentLanguage();
            // The rewrite applies only when the language code is es and the country code is US;
            // any other combination keeps the formatted text as it is.
            if (stringService.IsEqual(currentLanguage.LanguageCode,
                    "es")
                    && stringService.IsEqual(
                            AppSupportResource.GetCountryCode(), US)) {
                IMutableString formattedDateString = MobilePlatformFactoryLocator
                        .GetMobilePlatformFactory().CreateMutableString();
                // Rebuilds the string as the first character upper-cased, characters 1 and 2, a
                // comma, then everything from index 4 on, leaving out the character at index 3.
                // Taking the third SubString argument as an end index, as the final call with the
                // full length implies, abc_xyz becomes Abc,xyz. The text needs at least four
                // characters for these positions to exist.
                String day = String.valueOf(stringService.GetCharAt(
                        dateString, 0));
                day = stringService.GetUpperCaseOfString(day);
                String month = stringService.SubString(dateString, 1, 3);
                String date1 = stringService.SubString(dateString, 4,
                        stringService.GetStringLength(dateString));
                formattedDateString.AppendString(day).AppendString(month)
                        .AppendString(COMMA).AppendString(date1);
                // The rebuilt text replaces the formatted string for this date only.
                dateString = formattedDateString.ReturnString();
            }
            formattedDateStrings.AddItem(dateString);
        }
        return formattedDateStrings;
    }

    /**
     * Loads the meal plan goal details from local storage.
     * 
     * @return The meal plan details fetched from local storage.
     */
    private PatientGoalDetailDTO loadGoalDetail() {
        // Reads the latest stored detail for the meal goal type; the result is dereferenced
        // straight away, so the lookup must return a detail.
        PatientGoalDetailDTO mealPlanGoalDetail = DataAccessObjectFactoryLocator
                .getDataAccessObjectFactory().getPatientGoalDetailDAO()
                .GetLatestGoalDetailsQueryDTO(MEAL_PROVIDED_GOAL, 1);
        // Replacing a missing reminder list with an empty one lets buildDayListFromReminders loop
        // over it directly; with no reminders, every day model stays unset.
        if (mealPlanGoalDetail.GoalReminderList == null) {
            mealPlanGoalDetail.GoalReminderList = MobilePlatformFactoryLocator
                    .GetMobilePlatformFactory().CreateWDObjectList();
        }
        return mealPlanGoalDetail;
    }

    /**
     * Logs the analytics click event for the given meal type.
     */
    private void logMealTypeClick(int activityType) {
        // Only the three meal ids log an event and any other id is ignored; the second argument is
        // the same for all three, so events differ only in the meal-specific name.
        switch (activityType) {
        case MEAL_TYPE_BREAKFAST:
            AnalyticsUtil.logGoalCreationClickEvents(
                    "GOA_MealPlan_Reminder_Breakfast",
                    "CREATE_TRY_A_MEAL_PLAN_GOAL");
            break;

        case MEAL_TYPE_LUNCH:
            AnalyticsUtil.logGoalCreationClickEvents(
                    "GOA_MealPlan_Reminder_Lunch",
                    "CREATE_TRY_A_MEAL_PLAN_GOAL");
            break;

        case MEAL_TYPE_DINNER:
            AnalyticsUtil.logGoalCreationClickEvents(
                    "GOA_MealPlan_Reminder_Dinner",
                    "CREATE_TRY_A_MEAL_PLAN_GOAL");
            break;

        default:
            break;
        }
    }

    /**
     * Builds list of reminder models to be shown to view.
     * 
     * @return List of all meal plan goal reminders
     */
    private IWDObjectList buildDayListFromDates() {
        // Default-times path: the first three passed-in dates become days 1, 2 and 3, each with
        // breakfast, lunch and dinner at the default times; later dates are read and formatted but
        // produce no day model.
        IWDObjectList dayModelList = mMobilePlatformFactory
                .CreateWDObjectList();
        // Reads the caller's list, which OnCreate only routes here when existingMealPlanDates is
        // non-null.
        for (int i = 0; i < existingMealPlanDates.Count(); i++) {
            // Each date arrives in milliseconds and is turned into a platform date time before
            // formatting.
            long gaolReminderMilliSec = existingMealPlanDates.GetItem(i);
            IDateTime dateTime = mMobilePlatformFactory
                    .CreateDateTime(gaolReminderMilliSec);

            ICalendarAdapter calendarAdapter = mMobilePlatformFactory
                    .CreateCalendarAdapter(dateTime, null, 0);
            IDateTime date = calendarAdapter.GetDateTime();
            String dateString = formatDataType.FormatDateTime(date,
                    GetString(EE_MMMDD), null, 0);

            // Spanish in the US: capitalise the first letter and add a comma.
            LanguageLookUpDTO currentLanguage = LanguageSelectionController
                    .getCurrentLanguage();
            // Same es-in-the-US rewrite as formatDateStrings, so titles built here match the
            // strings that method gives the view.
            if (stringService.IsEqual(currentLanguage.LanguageCode,
                    "es")
                    && stringService.IsEqual(
                            AppSupportResource.GetCountryCode(), US)) {
                IMutableString formattedDateString = MobilePlatformFactoryLocator
                        .GetMobilePlatformFactory().CreateMutableString();
                String day = String.valueOf(stringService.GetCharAt(
                        dateString, 0));
                day = stringService.GetUpperCaseOfString(day);
                String month = stringService.SubString(dateString, 1, 3);
                String date1 = stringService.SubString(dateString, 4,
                        stringService.GetStringLength(dateString));
                formattedDateString.AppendString(day).AppendString(month)
                        .AppendString(COMMA).AppendString(date1);
                dateString = formattedDateString.ReturnString();
            }

            // The loop index picks the day, index 0 being day 1; buildDayActivities also resets
            // that day's three activity fields, so those fields are the objects inside the day
            // model built here.
            if (i == 0) {
                day1Model = new MealPlanGoalReminderDayModel(dateString, true,
                        DAY_1, buildDayActivities(dateTime, DAY_1));
                dayModelList.AddItem(day1Model);
            } else if (i == 1) {
                day2Model = new MealPlanGoalReminderDayModel(dateString, true,
                        DAY_2, buildDayActivities(dateTime, DAY_2));
                dayModelList.AddItem(day2Model);
            } else if (i == 2) {
                day3Model = new MealPlanGoalReminderDayModel(dateString, true,
                        DAY_3, buildDayActivities(dateTime, DAY_3));
                dayModelList.AddItem(day3Model);
            }
        }
        return dayModelList;
    }

    /**
     * Builds list of reminder models to be shown to view.
     * 
     * @return List of all meal plan goal reminders
     */
    private IWDObjectList buildDayListFromReminders() {
        // Reminder-loading path: saved reminders of goalDetail are grouped by day by comparing
        // formatted dates, and each match becomes an activity on day 1, 2 or 3 in the order the
        // reminders are stored.
        IWDObjectList dayModelList = mMobilePlatformFactory
                .CreateWDObjectList();
        // One activity list per day; a day model built below keeps a reference to its list, so
        // later matches added to the list also appear in that model.
        IWDObjectList dayMealActivityList1 = mMobilePlatformFactory
                .CreateWDObjectList();
        IWDObjectList dayMealActivityList2 = mMobilePlatformFactory
                .CreateWDObjectList();
        IWDObjectList dayMealActivityList3 = mMobilePlatformFactory
                .CreateWDObjectList();
        IWDObjectList goalRemindersList = mMobilePlatformFactory
                .CreateWDObjectList();

        // This local list shadows the field and holds GoalReminderDTO items, which the casts below
        // depend on.
        for (int i = 0; i < goalDetail.GoalReminderList.Count(); i++) {
            dayModelList.AddItem(goalDetail.GoalReminderList.GetItem(i));
        }
        // Same helper that fills mealPlanDateList in OnCreate, so loop index i lines up with the
        // indexes the switch handlers read.
        ILongList mealPlanDates = MealPlanGoalUtil
                .getMealPlanDateList(goalDetail);

        // Only indexes 0 to 2 do anything; extra dates are formatted and skipped.
        for (int i = 0; i < mealPlanDates.Count(); i++) {
            long gaolReminderMilliSec = mealPlanDates.GetItem(i);
            IDateTime dateTime = mMobilePlatformFactory
                    .CreateDateTime(gaolReminderMilliSec);

            ICalendarAdapter calendarAdapter = mMobilePlatformFactory
                    .CreateCalendarAdapter(dateTime, null, 0);
            IDateTime date = calendarAdapter.GetDateTime();
            // This string skips the es-in-the-US rewrite; it is compared with reminder dates
            // formatted the same way and becomes the day title as is.
            String dateString = formatDataType.FormatDateTime(date,
                    GetString(EE_MMMDD), null, 0);

            // For day 1 model
            if (i == 0) {
                // Every reminder is checked against this day's date; reminders on other days are
                // picked up in the block for their own day, and one whose date matches none of the
                // first three days is not shown.
                for (int j = 0; j < dayModelList.Count(); j++) {
                    GoalReminderDTO goalReminder = (GoalReminderDTO) dayModelList
                            .GetItem(j);
                    IDateTime reminderDateTime = mMobilePlatformFactory
                            .CreateDateTime(goalReminder
                                    .StartDateInMilliSeconds);
                    // Matching on formatted text rather than raw milliseconds lets a reminder's
                    // start time differ from the plan date's time as long as both format to the
                    // same text.
                    String reminderDateString = formatDataType
                            .FormatDateTime(reminderDateTime,
                                    GetString(EE_MMMDD), null, 0);
                    if (stringService.IsEqual(reminderDateString, dateString)) {
                        dayMealActivityList1
                                .AddItem(createActivityModel(dateTime, 1,
                                        goalReminder.reminderSlotId,
                                        goalReminder.reminderTimeInMinutes));
                        // The day model is rebuilt on each match with the same list, so after the
                        // loop it holds every matched activity; with no match it keeps the value
                        // it already had.
                        day1Model = new MealPlanGoalReminderDayModel(dateString,
                                true, DAY_1, dayMealActivityList1);
                    }
                }

                // With application id 1, a day with no matched reminder is left out of the result;
                // for any other id the day model is added even when null, so the result has one
                // entry per date from index 0 to 2.
                if (mMobilePlatformFactory.GetApplicationId() == 1) {
                    if (day1Model != null) {
                        goalRemindersList.AddItem(day1Model);
                    }
                } else {
                    goalRemindersList.AddItem(day1Model);
                }
            }
            // For day 2 model
            if (i == 1) {
                // Day 2 block: the same matching as day 1, feeding dayMealActivityList2 and
                // day2Model.
                for (int j = 0; j < dayModelList.Count(); j++) {
                    GoalReminderDTO goalReminder = (GoalReminderDTO) dayModelList
                            .GetItem(j);
                    IDateTime reminderDateTime = mMobilePlatformFactory
                            .CreateDateTime(goalReminder
                                    .StartDateInMilliSeconds);

                    String reminderDateString = formatDataType
                            .FormatDateTime(reminderDateTime,
                                    GetString(EE_MMMDD), null, 0);
                    if (stringService.IsEqual(reminderDateString, dateString)) {
                        dayMealActivityList2
                                .AddItem(createActivityModel(dateTime, 2,
                                        goalReminder.reminderSlotId,
                                        goalReminder.reminderTimeInMinutes));
                        day2Model = new MealPlanGoalReminderDayModel(dateString,
                                true, DAY_2, dayMealActivityList2);
                    }
                }
                if (mMobilePlatformFactory.GetApplicationId() == 1) {
                    if (day2Model != null) {
                        goalRemindersList.AddItem(day2Model);
                    }
                } else {
                    goalRemindersList.AddItem(day2Model);
                }
            }
            // For day 3 model
            if (i == 2) {
                // Day 3 block: the same matching against the date at index 2.
                for (int j = 0; j < dayModelList.Count(); j++) {
                    GoalReminderDTO goalReminder = (GoalReminderDTO) dayModelList
                            .GetItem(j);
                    IDateTime reminderDateTime = mMobilePlatformFactory
                            .CreateDateTime(goalReminder
                                    .StartDateInMilliSeconds);
                    String reminderDateString = formatDataType
                            .FormatDateTime(reminderDateTime,
                                    GetString(EE_MMMDD), null, 0);
                    if (stringService.IsEqual(reminderDateString, dateString)) {
                        dayMealActivityList3
                                .AddItem(createActivityModel(dateTime, 3,
                                        goalReminder.reminderSlotId,
                                        goalReminder.reminderTimeInMinutes));
                        day3Model = new MealPlanGoalReminderDayModel(dateString,
                                true, DAY_3, dayMealActivityList3);
                    }
                }
                if (mMobilePlatformFactory.GetApplicationId() == 1) {
                    if (day3Model != null) {
                        goalRemindersList.AddItem(day3Model);
                    }
                } else {
                    goalRemindersList.AddItem(day3Model);
                }
            }
        }
        return goalRemindersList;
    }

    /**
     * Queues the request for syncing updates to server
     */
    private void queueSyncUpdates() {
        // The cast to the diabetes-specific queue is needed for its sync request method and
        // requires the network handler to return that type.
        IDiabetesNetRequestQueuer diabetesNetRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
                .GetNetworkTaskHandler()
                .GetNetRequestQueuer();
        diabetesNetRequestQueuer.QueueSyncUpdatesRequest();
    }
    
    /**
     * Queues the reminder request
     */
    private void queueReminderRequest() {
        // Called after a successful update, once the reminders are saved locally, to queue the
        // follow-up reminder request.
        IDiabetesNetRequestQueuer diabetesNetRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
                .GetNetworkTaskHandler()
                .GetNetRequestQueuer();
        diabetesNetRequestQueuer.QueueReminderRequest();
    }
    
    /**
     * Registering the controller notifications
     */
    private void registerListeners() {
        // Both ids route to OnNotificationEvent; OnCreate registers them and OnDestroy removes
        // them through unregisterListeners.
        mMobilePlatformFactory.GetNotificationCenter()
                .RegisterNotificationListener(
                        EVENT_UPDATE_MEAL_PLAN_REMINDERS,
                        this);
        mMobilePlatformFactory.GetNotificationCenter()
                .RegisterNotificationListener(
                        EVENT_ERROR_UPDATE_MEAL_PLAN_REMINDERS,
                        this);

    }

    /**
     * Initiate the server call for saving reminders
     */
    private void saveReminders() {
        // The loading view stays up until OnNotificationEvent hides it, which it does for both the
        // success and the error event.
        view.ShowLoadingView(GetString("global_label_PLEASE_WAIT"));

        GoalReminderRequestDTO reminderRequest = new GoalReminderRequestDTO();
        // RequestId is the goal type in string form, the same value sent as GoalType.
        reminderRequest.RequestId = mMobilePlatformFactory
                .CreateStringService().GetStringValueOfInt(MEAL_PROVIDED_GOAL);
        reminderRequest.GoalType = MEAL_PROVIDED_GOAL;
        // Converts the enabled activities to reminder DTOs with the goal detail; the result stays
        // in savedReminderList so the success handler can store it.
        savedReminderList = MealPlanGoalReminderUtil.GetGoalReminderDtoList(
                getReminderList(), goalDetail);
        reminderRequest.GoalReminderList = savedReminderList;
        // The diabetes-specific queue interface provides the update-goal-reminders request method.
        IDiabetesNetRequestQueuer diabetesNetRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
                .GetNetworkTaskHandler()
                .GetNetRequestQueuer();
        // Only queues the request; the outcome arrives later as one of the two registered
        // notification events.
        diabetesNetRequestQueuer.QueueUpdateGoalRemindersRequest(reminderRequest);

    }

    /**
     * Shows the server error
     */
    private void showServerError() {

        // Shows a single OK option with the generic server error text and an empty title.
        String dialogMessage = GetString(StringResource.MSG_SERVER_ERROR);

        IStringList optionList = mMobilePlatformFactory.CreateStringList();
        // The OK label is read from mResourceProvider directly rather than through GetString.
        optionList.AddItem(mResourceProvider
                .GetString("global_label_OK"));

        IDialogAttributes dialogAttributes = mMobilePlatformFactory
                .CreateDialogAttributes("", dialogMessage, optionList);

        dialogAttributes.SetDialogType(2);

        view.ShowDialog(dialogAttributes);
    }

    /**
     * Removing the controller notifications
     */
    private void unregisterListeners() {
        // Removes the same two ids that registerListeners added; OnDestroy calls this before the
        // parent's OnDestroy.
        mMobilePlatformFactory.GetNotificationCenter()
                .UnRegisterNotificationListener(
                        EVENT_UPDATE_MEAL_PLAN_REMINDERS,
                        this);
        mMobilePlatformFactory.GetNotificationCenter()
                .UnRegisterNotificationListener(
                        EVENT_ERROR_UPDATE_MEAL_PLAN_REMINDERS,
                        this);

    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    /**
     * Get the goal reminder list to be saved to local db
     * 
     * @return reminder list
     */
    public IWDObjectList GetGoalReminderDtoList() {
        // Same conversion as saveReminders but passes null for the goal detail, so it can be
        // called on the default-times path where goalDetail is never set.
        return MealPlanGoalReminderUtil.GetGoalReminderDtoList(
                getReminderList(), null);
    }

    /**
     * Invoked when user clicks on the back button.
     */
    public void OnBackButtonClick() {
        // Logs the back click and leaves without sending anything to the server.
        AnalyticsUtil.logSettingReminderClickEvents(
                "SET_Reminders_Goal_Back",
                "Settings");
        view.NavigateToPreviousView();
    }

    /**
     * Called when controller is created.
     */
    @Override
    public void OnCreate() {
        super.OnCreate();
        // Services are created before the day list because both build paths format dates with
        // formatDataType and compare strings with stringService.
        stringService = mMobilePlatformFactory.CreateStringService();
        formatDataType = mMobilePlatformFactory.CreateFormatDataType();

        // Null dates select the loading path: the goal detail and its date list are read first
        // because buildDayListFromReminders and the switch handlers depend on them.
        if (existingMealPlanDates == null) {
            goalDetail = loadGoalDetail();
            mealPlanDateList = MealPlanGoalUtil.getMealPlanDateList(goalDetail);
            dayModelList = buildDayListFromReminders();
        } else {
            // Caller-supplied dates: every day starts from default times, and goalDetail and
            // mealPlanDateList remain null.
            dayModelList = buildDayListFromDates();
        }
        // Registered last, once the day models exist.
        registerListeners();
    }

    /**
     * Sets the time picked for the given day and meal type and updates the
     * view.
     * 
     * @param dayCount
     *            Day number of the reminder
     * @param activityTypeId
     *            Meal type of the reminder
     * @param selectedDateTime
     *            The picked date time in milliseconds
     */
    public void OnDateTimePickerSetButtonClick(int dayCount, int activityTypeId,
            long selectedDateTime) {
        // Logs the meal click first for any day; the analytics helper ignores meal ids it does not
        // know.
        logMealTypeClick(activityTypeId);
        // Only the minutes of the picked time are kept; the date part of selectedDateTime is
        // discarded, so the activity keeps its own meal plan date. The matching activity field
        // must be non-null, which holds while its meal switch is on.
        if (dayCount == 1) {
            if (activityTypeId == MEAL_TYPE_BREAKFAST) {
                // Breakfast date clicked.
                // set the date and time.
                IDateTime setDateTime = mMobilePlatformFactory
                        .CreateDateTime(selectedDateTime);
                ICalendarAdapter calendarAdapter = mMobilePlatformFactory
                        .CreateCalendarAdapter(setDateTime, null, 0);
                // For example, a picked time of 7:45 in the morning gives 7 × 60 + 45 = 465
                // minutes, which then displays as 7:45 AM.
                day1Breakfast.mealPlanTimeInMins = calendarAdapter
                        .GetMinsOfTheDay();

                // set the displayed time of the activity
                day1Breakfast.DateTime = formatDataType.FormatMinutes(
                        day1Breakfast.mealPlanTimeInMins, "h:mm a");
                // The view gets the same object getReminderList returns, so the new time is what a
                // save sends.
                view.SetDay1BreakfastTime(day1Breakfast);
            } else if (activityTypeId == MEAL_TYPE_LUNCH) {
                IDateTime setDateTime = mMobilePlatformFactory
                        .CreateDateTime(selectedDateTime);
                ICalendarAdapter calendarAdapter = mMobilePlatformFactory
                        .CreateCalendarAdapter(setDateTime, null, 0);
                day1Lunch.mealPlanTimeInMins = calendarAdapter
                        .GetMinsOfTheDay();
                day1Lunch.DateTime = formatDataType.FormatMinutes(
                        day1Lunch.mealPlanTimeInMins, "h:mm a");
                view.SetDay1LunchTime(day1Lunch);

            } else if (activityTypeId == MEAL_TYPE_DINNER) {
                IDateTime setDateTime = mMobilePlatformFactory
                        .CreateDateTime(selectedDateTime);
                ICalendarAdapter calendarAdapter = mMobilePlatformFactory
                        .CreateCalendarAdapter(setDateTime, null, 0);
                day1Dinner.mealPlanTimeInMins = calendarAdapter
                        .GetMinsOfTheDay();
                day1Dinner.DateTime = formatDataType.FormatMinutes(
                        day1Dinner.mealPlanTimeInMins, "h:mm a");
                view.SetDay1DinnerTime(day1Dinner);

            }
        }

        // Day 2 repeats the day 1 steps on its own fields.
        if (dayCount == 2) {
            if (activityTypeId == MEAL_TYPE_BREAKFAST) {
                IDateTime setDateTime = mMobilePlatformFactory
                        .CreateDateTime(selectedDateTime);
                ICalendarAdapter calendarAdapter = mMobilePlatformFactory
                        .CreateCalendarAdapter(setDateTime, null, 0);
                day2Breakfast.mealPlanTimeInMins = calendarAdapter
                        .GetMinsOfTheDay();
                day2Breakfast.DateTime = formatDataType.FormatMinutes(
                        day2Breakfast.mealPlanTimeInMins, "h:mm a");
                view.SetDay2BreakfastTime(day2Breakfast);

            } else if (activityTypeId == MEAL_TYPE_LUNCH) {

                IDateTime setDateTime = mMobilePlatformFactory
                        .CreateDateTime(selectedDateTime);
                ICalendarAdapter calendarAdapter = mMobilePlatformFactory
                        .CreateCalendarAdapter(setDateTime, null, 0);
                day2Lunch.mealPlanTimeInMins = calendarAdapter
                        .GetMinsOfTheDay();
                day2Lunch.DateTime = formatDataType.FormatMinutes(
                        day2Lunch.mealPlanTimeInMins, "h:mm a");
                view.SetDay2LunchTime(day2Lunch);

            } else if (activityTypeId == MEAL_TYPE_DINNER) {
                IDateTime setDateTime = mMobilePlatformFactory
                        .CreateDateTime(selectedDateTime);
                ICalendarAdapter calendarAdapter = mMobilePlatformFactory
                        .CreateCalendarAdapter(setDateTime, null, 0);
                day2Dinner.mealPlanTimeInMins = calendarAdapter
                        .GetMinsOfTheDay();
                day2Dinner.DateTime = formatDataType.FormatMinutes(
                        day2Dinner.mealPlanTimeInMins, "h:mm a");
                view.SetDay2DinnerTime(day2Dinner);
            }
        }

        // Day 3 likewise, on the day 3 fields.
        if (dayCount == 3) {
            if (activityTypeId == MEAL_TYPE_BREAKFAST) {
                IDateTime setDateTime = mMobilePlatformFactory
                        .CreateDateTime(selectedDateTime);
                ICalendarAdapter calendarAdapter = mMobilePlatformFactory
                        .CreateCalendarAdapter(setDateTime, null, 0);

                day3Breakfast.mealPlanTimeInMins = calendarAdapter
                        .GetMinsOfTheDay();
                day3Breakfast.DateTime = formatDataType.FormatMinutes(
                        day3Breakfast.mealPlanTimeInMins, "h:mm a");
                view.SetDay3BreakfastTime(day3Breakfast);

            } else if (activityTypeId == MEAL_TYPE_LUNCH) {

                IDateTime setDateTime = mMobilePlatformFactory
                        .CreateDateTime(selectedDateTime);
                ICalendarAdapter calendarAdapter = mMobilePlatformFactory
                        .CreateCalendarAdapter(setDateTime, null, 0);
                day3Lunch.mealPlanTimeInMins = calendarAdapter
                        .GetMinsOfTheDay();
                day3Lunch.DateTime = formatDataType.FormatMinutes(
                        day3Lunch.mealPlanTimeInMins, "h:mm a");
                view.SetDay3LunchTime(day3Lunch);

            } else if (activityTypeId == MEAL_TYPE_DINNER) {
                IDateTime setDateTime = mMobilePlatformFactory
                        .CreateDateTime(selectedDateTime);
                ICalendarAdapter calendarAdapter = mMobilePlatformFactory
                        .CreateCalendarAdapter(setDateTime, null, 0);

                day3Dinner.mealPlanTimeInMins = calendarAdapter
                        .GetMinsOfTheDay();
                day3Dinner.DateTime = formatDataType.FormatMinutes(
                        day3Dinner.mealPlanTimeInMins, "h:mm a");
                view.SetDay3DinnerTime(day3Dinner);
            }
        }
    }

    public void OnDay1BreakfastDateClick() {
        // Opens the picker at day 1's stored breakfast time.
        showTimePicker(day1Breakfast);
    }

    /**
     * Turning it on keeps an existing activity and its time and creates one at 540 minutes only
     * when the field is null; because turning it off nulls the field, an off-then-on always comes
     * back at the default time.
     */
    public void OnDay1BreakfastSwitchStateChanged(boolean isEnabled) {
        if (isEnabled) {
            IDateTime mealPlanDate;
            // Day 1 reads index 0 of whichever date list the current mode uses, so that list must
            // hold at least one date.
            if (existingMealPlanDates != null) {
                mealPlanDate = mMobilePlatformFactory
                        .CreateDateTime(existingMealPlanDates.GetItem(0));
                
            }else{
                mealPlanDate = mMobilePlatformFactory
                        .CreateDateTime(mealPlanDateList.GetItem(0));
            }

            if (day1Breakfast == null) {

                day1Breakfast = new MealPlanGoalReminderActivityModel();
                day1Breakfast.ActivityType = MealPlanGoalUtil
                        .getActivityTypeName(MEAL_TYPE_BREAKFAST);
                day1Breakfast.ActivityTypeId = MEAL_TYPE_BREAKFAST;
                day1Breakfast.mealPlanTimeInMins = DEFAULT_BREAKFAST_TIME;
                day1Breakfast.DayNumber = 1;
                day1Breakfast.DateTime = formatDataType.FormatMinutes(
                        DEFAULT_BREAKFAST_TIME, "h:mm a");
                day1Breakfast.mealPlanDateTime = mealPlanDate;
                day1Breakfast.isTurnedOn = true;
                view.SetDay1BreakfastTime(day1Breakfast);
            } else {
                // An existing activity is handed back unchanged, keeping its time.
                view.SetDay1BreakfastTime(day1Breakfast);
            }
        } else {
            // Null is passed to the view as the off state, and getReminderList skips null fields,
            // so this meal is left out of the next save.
            day1Breakfast = null;
            view.SetDay1BreakfastTime(day1Breakfast);
        }
    }

    public void OnDay1DinnerDateClick() {
        showTimePicker(day1Dinner);
    }

    /**
     * Same on and off rules as day 1 breakfast, with 1050 minutes as the default.
     */
    public void OnDay1DinnerSwitchStateChanged(boolean isEnabled) {
        if (isEnabled) {
            IDateTime mealPlanDate;
            if (existingMealPlanDates != null) {
                mealPlanDate = mMobilePlatformFactory
                        .CreateDateTime(existingMealPlanDates.GetItem(0));
            }else{
                mealPlanDate = mMobilePlatformFactory
                        .CreateDateTime(mealPlanDateList.GetItem(0));
            }
            
            if (day1Dinner == null) {
                day1Dinner = new MealPlanGoalReminderActivityModel();
                day1Dinner.ActivityType = MealPlanGoalUtil
                        .getActivityTypeName(MEAL_TYPE_DINNER);
                day1Dinner.ActivityTypeId = MEAL_TYPE_DINNER;
                day1Dinner.mealPlanTimeInMins = DEFAULT_DINNER_TIME;
                day1Dinner.DateTime = formatDataType.FormatMinutes(
                        DEFAULT_DINNER_TIME, "h:mm a");
                day1Dinner.mealPlanDateTime = mealPlanDate;
                day1Dinner.isTurnedOn = true;
                day1Dinner.DayNumber = 1;
                view.SetDay1DinnerTime(day1Dinner);
            } else {
                view.SetDay1DinnerTime(day1Dinner);
            }
        } else {
            day1Dinner = null;
            view.SetDay1DinnerTime(day1Dinner);
        }
    }

    public void OnDay1LunchDateClick() {
        showTimePicker(day1Lunch);
    }

    /**
     * Same rules with 750 minutes as the default lunch time.
     */
    public void OnDay1LunchSwitchStateChanged(boolean isEnabled) {
        if (isEnabled) {
            IDateTime mealPlanDate;
            if(existingMealPlanDates != null){
                mealPlanDate = mMobilePlatformFactory
                        .CreateDateTime(existingMealPlanDates.GetItem(0));
            }else{
                mealPlanDate = mMobilePlatformFactory
                        .CreateDateTime(mealPlanDateList.GetItem(0));
            }

            if (day1Lunch == null) {
                day1Lunch = new MealPlanGoalReminderActivityModel();
                day1Lunch.ActivityType = MealPlanGoalUtil
                        .getActivityTypeName(MEAL_TYPE_LUNCH);
                day1Lunch.ActivityTypeId = MEAL_TYPE_LUNCH;
                day1Lunch.mealPlanTimeInMins = DEFAULT_LUNCH_TIME;
                day1Lunch.DateTime = formatDataType.FormatMinutes(
                        DEFAULT_LUNCH_TIME, "h:mm a");
                day1Lunch.mealPlanDateTime = mealPlanDate;
                day1Lunch.DayNumber = 1;
                day1Lunch.isTurnedOn = true;
                view.SetDay1LunchTime(day1Lunch);
            } else {
                view.SetDay1LunchTime(day1Lunch);
            }
        } else {
            day1Lunch = null;
            view.SetDay1LunchTime(day1Lunch);
        }
    }

    /**
     * Show/hides the day 1 reminder.
     * 
     * @param isEnabled
     *            True to show, false to hide.
     */
    public void OnDay1SwitchStateChanged(boolean isEnabled) {
        // Logs the switch state with the goal type before acting on it.
        AnalyticsUtil.logAllRemindersSwitchEventFromGoalCreation(isEnabled,
                MEAL_PROVIDED_GOAL);
        if (isEnabled) {
            IDateTime mealPlanDate;
            if (existingMealPlanDates != null) {
                mealPlanDate = mMobilePlatformFactory
                        .CreateDateTime(existingMealPlanDates.GetItem(0));
            } else {
                mealPlanDate = mMobilePlatformFactory
                        .CreateDateTime(mealPlanDateList.GetItem(0));
            }
            ICalendarAdapter calendarAdapter = mMobilePlatformFactory
                    .CreateCalendarAdapter(mealPlanDate, null, 0);
            IDateTime date = calendarAdapter.GetDateTime();
            String dateString = formatDataType.FormatDateTime(date,
                    GetString(EE_MMMDD), null, 0);
            // Rebuilding the day resets all three meals to default times and turns them on,
            // replacing times picked or loaded before.
            day1Model = new MealPlanGoalReminderDayModel(dateString, true,
                    DAY_1, buildDayActivities(date, DAY_1));
            view.ShowDay1RemindersView(day1Model);
        } else {
            // The activity fields keep their values, but getReminderList removes them because this
            // day model is null.
            day1Model = null;
            view.HideDay1RemindersView();
        }
    }

    public void OnDay2BreakfastDateClick() {
        showTimePicker(day2Breakfast);
    }

    /**
     * Day 2 handlers read index 1 of the active date list, so that list must hold at least two
     * dates.
     */
    public void OnDay2BreakfastSwitchStateChanged(boolean isEnabled) {
        if (isEnabled) {
            IDateTime mealPlanDate;
            if (existingMealPlanDates != null) {
                mealPlanDate = mMobilePlatformFactory
                        .CreateDateTime(existingMealPlanDates.GetItem(1));
            } else {
                mealPlanDate = mMobilePlatformFactory
                        .CreateDateTime(mealPlanDateList.GetItem(1));
            }

            if (day2Breakfast == null) {
                day2Breakfast = new MealPlanGoalReminderActivityModel();
                day2Breakfast.ActivityType = MealPlanGoalUtil
                        .getActivityTypeName(MEAL_TYPE_BREAKFAST);
                day2Breakfast.ActivityTypeId = MEAL_TYPE_BREAKFAST;
                day2Breakfast.mealPlanTimeInMins = DEFAULT_BREAKFAST_TIME;
                day2Breakfast.DateTime = formatDataType.FormatMinutes(
                        DEFAULT_BREAKFAST_TIME, "h:mm a");
                day2Breakfast.mealPlanDateTime = mealPlanDate;
                day2Breakfast.isTurnedOn = true;
                day2Breakfast.DayNumber = 2;
                view.SetDay2BreakfastTime(day2Breakfast);
            } else {
                view.SetDay2BreakfastTime(day2Breakfast);
            }
        } else {
            // Off clears day 2 breakfast so later saves skip it.
            day2Breakfast = null;
            view.SetDay2BreakfastTime(day2Breakfast);
        }

    }

    public void OnDay2DinnerDateClick() {
        showTimePicker(day2Dinner);
    }

    /**
     * Day 2 dinner: index 1 and the 1050-minute default.
     */
    public void OnDay2DinnerSwitchStateChanged(boolean isEnabled) {
        if (isEnabled) {
            IDateTime mealPlanDate;
            if (existingMealPlanDates != null) {
                mealPlanDate = mMobilePlatformFactory
                        .CreateDateTime(existingMealPlanDates.GetItem(1));
            } else {
                mealPlanDate = mMobilePlatformFactory
                        .CreateDateTime(mealPlanDateList.GetItem(1));
            }

            if (day2Dinner == null) {
                day2Dinner = new MealPlanGoalReminderActivityModel();
                day2Dinner.ActivityType = MealPlanGoalUtil
                        .getActivityTypeName(MEAL_TYPE_DINNER);
                day2Dinner.ActivityTypeId = MEAL_TYPE_DINNER;
                day2Dinner.mealPlanTimeInMins = DEFAULT_DINNER_TIME;
                day2Dinner.DateTime = formatDataType.FormatMinutes(
                        DEFAULT_DINNER_TIME, "h:mm a");
                day2Dinner.mealPlanDateTime = mealPlanDate;
                day2Dinner.isTurnedOn = true;
                day2Dinner.DayNumber = 2;
                view.SetDay2DinnerTime(day2Dinner);
            } else {
                view.SetDay2DinnerTime(day2Dinner);
            }
        } else {
            day2Dinner = null;
            view.SetDay2DinnerTime(day2Dinner);
        }
    }

    public void OnDay2LunchDateClick() {
        showTimePicker(day2Lunch);
    }

    /**
     * Day 2 lunch: index 1 and the 750-minute default.
     */
    public void OnDay2LunchSwitchStateChanged(boolean isEnabled) {
        if (isEnabled) {
            IDateTime mealPlanDate;
            if (existingMealPlanDates != null) {
                mealPlanDate = mMobilePlatformFactory
                        .CreateDateTime(existingMealPlanDates.GetItem(1));
            } else {
                mealPlanDate = mMobilePlatformFactory
                        .CreateDateTime(mealPlanDateList.GetItem(1));
            }

            if (day2Lunch == null) {
                day2Lunch = new MealPlanGoalReminderActivityModel();
                day2Lunch.ActivityType = MealPlanGoalUtil
                        .getActivityTypeName(MEAL_TYPE_LUNCH);
                day2Lunch.ActivityTypeId = MEAL_TYPE_LUNCH;
                day2Lunch.mealPlanTimeInMins = DEFAULT_LUNCH_TIME;
                day2Lunch.DateTime = formatDataType.FormatMinutes(
                        DEFAULT_LUNCH_TIME, "h:mm a");
                day2Lunch.mealPlanDateTime = mealPlanDate;
                day2Lunch.isTurnedOn = true;
                day2Lunch.DayNumber = 2;
                view.SetDay2LunchTime(day2Lunch);

            } else {
                view.SetDay2LunchTime(day2Lunch);
            }
        } else {
            day2Lunch = null;
            view.SetDay2LunchTime(null);
        }
    }

    /**
     * Show/hides the day 2 reminder.
     * 
     * @param isEnabled
     *            True to show, false to hide.
     */
    public void OnDay2SwitchStateChanged(boolean isEnabled) {
        // Logs the switch state with the goal type before acting on it.
        AnalyticsUtil.logAllRemindersSwitchEventFromGoalCreation(isEnabled,
                MEAL_PROVIDED_GOAL);
        if (isEnabled) {
            IDateTime mealPlanDate;
            if (existingMealPlanDates != null) {
                mealPlanDate = mMobilePlatformFactory
                        .CreateDateTime(existingMealPlanDates.GetItem(1));
            } else {
                mealPlanDate = mMobilePlatformFactory
                        .CreateDateTime(mealPlanDateList.GetItem(1));
            }

            ICalendarAdapter calendarAdapter = mMobilePlatformFactory
                    .CreateCalendarAdapter(mealPlanDate, null, 0);
            IDateTime date = calendarAdapter.GetDateTime();
            String dateString = formatDataType.FormatDateTime(date,
                    GetString(EE_MMMDD), null, 0);
            // Replaces day 2's meals with defaults, as the day 1 switch does for day 1.
            day2Model = new MealPlanGoalReminderDayModel(dateString, true,
                    DAY_2, buildDayActivities(date, DAY_2));
            view.ShowDay2RemindersView(day2Model);
        } else {
            // Nulling day2Model alone is enough for getReminderList to drop all day 2 meals.
            day2Model = null;
            view.HideDay2RemindersView();
        }
    }

    public void OnDay3BreakfastDateClick() {
        showTimePicker(day3Breakfast);
    }

    /**
     * Day 3 handlers read index 2, so the active date list must hold at least three dates.
     */
    public void OnDay3BreakfastSwitchStateChanged(boolean isEnabled) {
        if (isEnabled) {
            IDateTime mealPlanDate;
            if (existingMealPlanDates != null) {
                mealPlanDate = mMobilePlatformFactory
                        .CreateDateTime(existingMealPlanDates.GetItem(2));
            } else {
                mealPlanDate = mMobilePlatformFactory
                        .CreateDateTime(mealPlanDateList.GetItem(2));
            }

            if (day3Breakfast == null) {
                day3Breakfast = new MealPlanGoalReminderActivityModel();
                day3Breakfast.ActivityType = MealPlanGoalUtil
                        .getActivityTypeName(MEAL_TYPE_BREAKFAST);
                day3Breakfast.ActivityTypeId = MEAL_TYPE_BREAKFAST;
                day3Breakfast.mealPlanTimeInMins = DEFAULT_BREAKFAST_TIME;
                day3Breakfast.DateTime = formatDataType.FormatMinutes(
                        DEFAULT_BREAKFAST_TIME, "h:mm a");
                day3Breakfast.mealPlanDateTime = mealPlanDate;
                day3Breakfast.isTurnedOn = true;
                day3Breakfast.DayNumber = 3;
                view.SetDay3BreakfastTime(day3Breakfast);
            } else {
                view.SetDay3BreakfastTime(day3Breakfast);
            }
        } else {
            day3Breakfast = null;
            view.SetDay3BreakfastTime(null);
        }
    }

    public void OnDay3DinnerDateClick() {
        showTimePicker(day3Dinner);
    }

    /**
     * Day 3 dinner: index 2 and the 1050-minute default.
     */
    public void OnDay3DinnerSwitchStateChanged(boolean isEnabled) {
        if (isEnabled) {
            IDateTime mealPlanDate;
            if (existingMealPlanDates != null) {
                mealPlanDate = mMobilePlatformFactory
                        .CreateDateTime(existingMealPlanDates.GetItem(2));
            } else {
                mealPlanDate = mMobilePlatformFactory
                        .CreateDateTime(mealPlanDateList.GetItem(2));
            }
            if (day3Dinner == null) {
                day3Dinner = new MealPlanGoalReminderActivityModel();
                day3Dinner.ActivityType = MealPlanGoalUtil
                        .getActivityTypeName(MEAL_TYPE_DINNER);
                day3Dinner.ActivityTypeId = MEAL_TYPE_DINNER;
                day3Dinner.mealPlanTimeInMins = DEFAULT_DINNER_TIME;
                day3Dinner.DateTime = formatDataType.FormatMinutes(
                        DEFAULT_DINNER_TIME, "h:mm a");
                day3Dinner.mealPlanDateTime = mealPlanDate;
                day3Dinner.isTurnedOn = true;
                day3Dinner.DayNumber = 3;
                view.SetDay3DinnerTime(day3Dinner);
            } else {
                view.SetDay3DinnerTime(day3Dinner);
            }
        } else {
            day3Dinner = null;
            view.SetDay3DinnerTime(null);
        }
    }

    public void OnDay3LunchDateClick() {
        showTimePicker(day3Lunch);
    }

    /**
     * Day 3 lunch: index 2 and the 750-minute default.
     */
    public void OnDay3LunchSwitchStateChanged(boolean isEnabled) {
        if (isEnabled) {
            IDateTime mealPlanDate;
            if (existingMealPlanDates != null) {
                mealPlanDate = mMobilePlatformFactory
                        .CreateDateTime(existingMealPlanDates.GetItem(2));
            } else {
                mealPlanDate = mMobilePlatformFactory
                        .CreateDateTime(mealPlanDateList.GetItem(2));
            }

            if (day3Lunch == null) {
                day3Lunch = new MealPlanGoalReminderActivityModel();
                day3Lunch.ActivityType = MealPlanGoalUtil
                        .getActivityTypeName(MEAL_TYPE_LUNCH);
                day3Lunch.ActivityTypeId = MEAL_TYPE_LUNCH;
                day3Lunch.mealPlanTimeInMins = DEFAULT_LUNCH_TIME;
                day3Lunch.DateTime = formatDataType.FormatMinutes(
                        DEFAULT_LUNCH_TIME, "h:mm a");
                day3Lunch.mealPlanDateTime = mealPlanDate;
                day3Lunch.isTurnedOn = true;
                day3Lunch.DayNumber = 3;
                view.SetDay3LunchTime(day3Lunch);
            } else {
                view.SetDay3LunchTime(day3Lunch);
            }
        } else {
            day3Lunch = null;
            view.SetDay3LunchTime(null);
        }
    }

    /**
     * Show/hides the day 3 reminder.
     * 
     * @param isEnabled
     *            True to show, false to hide.
     */
    public void OnDay3SwitchStateChanged(boolean isEnabled) {
        AnalyticsUtil.logAllRemindersSwitchEventFromGoalCreation(isEnabled,
                MEAL_PROVIDED_GOAL);
        if (isEnabled) {
            IDateTime mealPlanDate;
            if (existingMealPlanDates != null) {
                mealPlanDate = mMobilePlatformFactory
                        .CreateDateTime(existingMealPlanDates.GetItem(2));
            } else {
                mealPlanDate = mMobilePlatformFactory
                        .CreateDateTime(mealPlanDateList.GetItem(2));
            }

            ICalendarAdapter calendarAdapter = mMobilePlatformFactory
                    .CreateCalendarAdapter(mealPlanDate, null, 0);
            IDateTime date = calendarAdapter.GetDateTime();
            String dateString = formatDataType.FormatDateTime(date,
                    GetString(EE_MMMDD), null, 0);
            // Replaces day 3's meals with defaults.
            day3Model = new MealPlanGoalReminderDayModel(dateString, true,
                    DAY_3, buildDayActivities(date, DAY_3));
            view.ShowDay3RemindersView(day3Model);
        } else {
            // Nulling day3Model alone is enough for getReminderList to drop all day 3 meals.
            day3Model = null;
            view.HideDay3RemindersView();
        }
    }

    /**
     * Clears the goal detail and every day and activity reference, then unregisters the two events
     * before the parent's teardown.
     */
    @Override
    public void OnDestroy() {

        goalDetail = null;
        day1Model = null;
        day2Model = null;
        day3Model = null;
        day1Breakfast = null;
        day1Lunch = null;
        day1Dinner = null;
        day2Breakfast = null;
        day2Lunch = null;
        day2Dinner = null;
        day3Breakfast = null;
        day3Lunch = null;
        day3Dinner = null;
        unregisterListeners();
        super.OnDestroy();
    }

    /**
     * Handles the result of the meal plan reminders update request: on
     * success saves the reminders locally and goes back, on error shows the
     * server error.
     */
    @Override
    public void OnNotificationEvent(int notificationId, IWDObject iwdObject) {
        // The loading view is hidden first for either event, so the screen is usable again whether
        // the save worked or not.
        view.HideLoadingView();
        switch (notificationId) {
        case EVENT_UPDATE_MEAL_PLAN_REMINDERS:
            // Copies the reminders captured when the request was built into the goal detail; this
            // needs goalDetail, which is loaded only when no dates were passed to the constructor.
            goalDetail.GoalReminderList = savedReminderList;
            // Saving to the local database comes before queuing the reminder request and leaving
            // the screen.
            GoalReminderUtil.SaveReminderInDatabase(goalDetail);
            queueReminderRequest();
            view.NavigateToPreviousView();
            break;
        case EVENT_ERROR_UPDATE_MEAL_PLAN_REMINDERS:
            // Fields are left as they are, so pressing save again rebuilds the request from the
            // current settings.
            showServerError();
            break;
        }
    }

    /**
     * Sends the updated reminders to the server on press of the save button.
     */
    public void OnSaveButtonClick() {
        saveReminders();
    }

    /**
     * Called when the view is loaded.
     */
    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();

        view.SetTitleAnDescription(
                GetString("mealplan_goal_screen_header"),
                GetString("reminder_mealplan_goal_description"));
        // The loading path enables save and also sends one display string per goal date; the
        // default path passes only the day models.
        if (existingMealPlanDates == null) {
            view.SetSaveButtonEnabled(true);
            view.ShowUpdatedReminderList(dayModelList, formatDateStrings());
        } else {

            view.ShowDefaultReminderList(dayModelList);
        }
    }

    /**
     * User has denied the required permissions to set alerts. Hide all day data
     * and show message and setting button
     */
    public void ShowDefaultReminderListOnPermissionDenied() {
        if (view == null) {
            return;
        }
        // Sets the same title and description as OnViewLoaded before showing the list for the
        // denied case.
        view.SetTitleAnDescription(
                GetString("mealplan_goal_screen_header"),
                GetString("reminder_mealplan_goal_description"));

        view.ShowDefaultReminderListOnPermissionDenied(dayModelList);
    }

    /**
     * Gathers the activities still on, in day 1 to 3 and breakfast, lunch, dinner order, then
     * takes out the meals of any day whose model is null. For example, with all nine meals set and
     * day 2 switched off, the list ends with six entries: day 1's three and day 3's three.
     */
    public IWDObjectList getReminderList() {
        IWDObjectList list = mMobilePlatformFactory.CreateWDObjectList();
        if (day1Breakfast != null) {
            list.AddItem(day1Breakfast);
        }
      
        if (day1Lunch != null) {
            list.AddItem(day1Lunch);
        }
        if (day1Dinner != null) {
            list.AddItem(day1Dinner);
        }
        if (day2Breakfast != null) {
            list.AddItem(day2Breakfast);
        }
        
        if (day2Lunch != null) {
            list.AddItem(day2Lunch);
        }
        if (day2Dinner != null) {
            list.AddItem(day2Dinner);
        }

        if (day3Breakfast != null) {
            list.AddItem(day3Breakfast);
        }
        if (day3Lunch != null) {
            list.AddItem(day3Lunch);
        }
        if (day3Dinner != null) {
            list.AddItem(day3Dinner);
        }
        // Removal is by reference; a null field was never added, so no entry matches it.
        if(day1Model == null){
            list.Remove(day1Breakfast);
            list.Remove(day1Lunch);
            list.Remove(day1Dinner);
        }
        
        if(day2Model == null){
            list.Remove(day2Breakfast);
            list.Remove(day2Lunch);
            list.Remove(day2Dinner);
        }
        if(day3Model == null){
            list.Remove(day3Breakfast);
            list.Remove(day3Lunch);
            list.Remove(day3Dinner);
        }
        return list;

    }

}
