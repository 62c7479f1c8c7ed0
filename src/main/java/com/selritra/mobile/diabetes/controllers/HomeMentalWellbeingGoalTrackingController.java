package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IStringService;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.PatientGoalDetailDAO;
import com.selritra.mobile.diabetes.sync.dtos.FeelingEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.GoalFrequencyDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.viewmodel.goal.PatientGoalDetailsModel;
import com.selritra.mobile.diabetes.viewmodel.goal.RatingChartDetailsModel;
import com.selritra.mobile.diabetes.viewmodel.goal.RatingViewModel;
import com.selritra.mobile.diabetes.views.IHomeMentalWellbeingGoalTrackingView;

/**
 * Controller class for anxiety and mood goal tracking
 * on the home screen
 */
public class HomeMentalWellbeingGoalTrackingController extends
        Presenter implements INotificationListener {

    public static final String TAG = "HomeMentalWellbeingGoalTrackingController";
    public static final String DATE_FORMAT_MM_SLASH_dd = "MM/dd";
    private final int goalType;
    private IHomeMentalWellbeingGoalTrackingView view;
    private PatientGoalDetailDTO goalDetailDto;

    /**
     * Goal details model.
     * Contains start date, duration and completion status.
     */
    private PatientGoalDetailsModel goalDetailsModel;

    /**
     * Model containing data required for the chart.
     */
    private RatingChartDetailsModel ratingChartModel;

    /**
     * Result of {@link #buildWeeks(IDateTime)}
     */
    private IWDObjectList weekPages;

    /**
     * Hash table of date string to ratings for that date.
     * Each element is a list of {@link RatingViewModel}.
     */
    private IStringWDObjectDictionary dateToRatingsMap;

    /**
     * Total number of weeks for goal tracking.
     * Not be confused with {@link com.selritra.mobile.diabetes.sync.dtos.GoalFrequencyDTO#DurationInWeeks}
     * for daily tracking.
     */
    private int weekCount;

    /**
     * Number of days in one week of goal tracking.
     */
    private int daysPerWeek;

    /**
     * Total number entries logged for the entire goal tracking period
     * that belong to the selected goal {@link #goalType}.
     */
    private int taggedEntryCount;

    private int currentWeekIndex;

    /**
     * Is it a daily tracking goal ?
     */
    boolean dailyTracking;

    private IDiabetesNetRequestQueuer queuer;
    private INotificationCenter notificationCenter;

    /**
     * @param view     View instance
     * @param goalType Currently active goal Id
     */
    public HomeMentalWellbeingGoalTrackingController(IHomeMentalWellbeingGoalTrackingView view, int goalType) {
        super(view);
        this.view = view;
        this.goalType = goalType;
        this.OnCreate();
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    @Override
    public void OnCreate() {
        super.OnCreate();

        this.notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        this.queuer = (IDiabetesNetRequestQueuer)
                mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
        PatientGoalDetailDAO goalDao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getPatientGoalDetailDAO();
        goalDetailDto = goalDao.GetLatestGoalDetailsQueryDTO(this.goalType);
        // A goal in status 3 is replaced by the latest goal of the same type looked up with 1, and
        // only if that finds nothing, with 2. If neither exists, the status 3 goal is kept.
        if (goalDetailDto.GoalStatus
                == 3) {
            goalDetailDto = goalDao.GetLatestGoalDetailsQueryDTO(this.goalType, 1);
            if (goalDetailDto == null) {
                goalDetailDto = goalDao.GetLatestGoalDetailsQueryDTO(this.goalType, 2);
            }
            if (goalDetailDto == null) {
                goalDetailDto = goalDao.GetLatestGoalDetailsQueryDTO(this.goalType);
            }
        }

        goalDetailsModel = new PatientGoalDetailsModel(goalDetailDto);

        IDateTime goalStartDateInUtc = goalDetailsModel.getStartDateTimeDateTime12AmInUtc();

        dateToRatingsMap = mMobilePlatformFactory.CreateStringWDObjectDictionary();

        GoalFrequencyDTO frequency = goalDetailsModel.patientGoalDetailDto.GoalFrequency;
        // A goal is tracked daily when it asks for more than one rating a day or fewer than two a
        // week. For example, daily 2 and weekly 7 is daily, and daily 1 and weekly 3 is weekly.
        dailyTracking = frequency.DailyFrequency > 1 || frequency.WeeklyFrequency < 2;

        weekCount = frequency.DurationInWeeks;
        daysPerWeek = 7;
        // In daily tracking a "week" page is one day. weekCount becomes the number of days in the
        // goal, and daysPerWeek becomes the number of ratings per day. For example, a 14-day goal
        // at 3 a day gives 14 pages of 3 slots.
        if (dailyTracking) {
            weekCount = goalDetailsModel.getGoalDurationInDays();
            daysPerWeek = goalDetailsModel.patientGoalDetailDto.GoalFrequency.DailyFrequency;
        }
        // Must run after dailyTracking is set, because the offset is counted in days or in weeks
        // depending on it.
        currentWeekIndex = currentWeekOffset();
        // Order matters. buildWeeks fills dateToRatingsMap, loadFeelingEntries looks entries up in
        // that map, and tagRatingsWithEntries reads the entries matched there. weekCount and
        // daysPerWeek must be final before this call.
        weekPages = buildWeeks(goalDetailsModel.goalStartDateTime);
        loadFeelingEntries(goalStartDateInUtc);
        tagRatingsWithEntries();
        createRatingChartModel(goalDetailDto);
        // Registered last, so a notification can only reach a fully built controller.
        registerNotificationListener();
    }

    @Override
    public void OnDestroy() {
        // Unregister before clearing fields, because OnNotificationEvent dereferences
        // goalDetailsModel.
        unregisterNotificationListener();
        view = null;
        goalDetailsModel = null;
        ratingChartModel = null;
        dateToRatingsMap = null;
        weekPages = null;
        super.OnDestroy();
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        if (goalDetailsModel.isGoalCompleted()) {
            view.HideProgressAndShowCompletedView();
        } else {
            view.SetGoalDateRange
                    (goalDetailsModel.getDisplayableGoalDateRange(1));

            // With no tagged entry in the whole goal period, the week view is replaced by the
            // prompt to log a rating.
            if (taggedEntryCount == 0) {
                view.HideWeekViewAndShowCheckElogView();
            } else {
                // Visibility follows DurationInWeeks, not weekCount. In daily tracking, a one-week
                // goal hides the buttons although it has several day pages.
                view.SetPreviousAndNextButtonVisibility
                        (goalDetailsModel.patientGoalDetailDto.GoalFrequency.DurationInWeeks > 1);

                /**
                 * Weird-naming: We are using the week label for the textual section
                 * to display the current week or day based on tracking type.
                 */
                view.SetCurrentWeek(getWeekLabel());

                updateNavigationButtons(currentWeekIndex, weekCount);

                // Draw the current week
                updateWeekView();

                view.setGraphModel(ratingChartModel);
                updateAverageRating();
            }
        }
    }

    /**
     * Updates the average rating shown on the screen.
     * It computes the average of only the rated days in the entire
     * goal duration.
     */
    private void updateAverageRating() {
        IFormatDataType formatDataType =
                mMobilePlatformFactory.CreateFormatDataType();
        int ratedCount = 0;
        double total = 0;
        for (int i = 0; i < weekPages.Count(); i++) {
            WeekPageModel page = (WeekPageModel) weekPages.GetItem(i);
            for (int j = 0; j < page.days.Count(); j++) {
                RatingViewModel rating = (RatingViewModel) page.days.GetItem(j);
                // Only ratings above 0 count, so unrated days do not pull the average down. For
                // example, ratings 4, 0, 7, 7 give 18 / 3 = 6, shown with the icon for 6.
                if (rating.rating > 0) {
                    total += rating.rating;
                    ratedCount++;
                }
            }
        }

        int average = 0;
        String iconName = null;
        // With no rated day the view gets 0 and a null icon name.
        if (ratedCount > 0) {
            average = formatDataType.RoundOffToNearestInt(total / ratedCount);
            iconName = getRatingIcon(average);
        }
        view.setAverageRating(average, iconName);
    }

    /**
     * Creates the model containing data required for the chart.
     */
    private void createRatingChartModel(PatientGoalDetailDTO goalDetailDto) {
        ratingChartModel = new RatingChartDetailsModel(goalDetailsModel, goalDetailDto);
    }

    private void updateWeekView() {
        WeekPageModel page = (WeekPageModel) weekPages.GetItem(currentWeekIndex);
        view.SetDateViewModelList(page.days, goalType);
    }

    /**
     * Enables or disables the week navigation buttons.
     * For example if we are on week 1, there is no point of enabling the
     * previous button.
     *
     * @param weekIndex Current zero based index of goal tracking on which we are
     *                  on.
     * @param weekCount Total number of weeks for current goal tracking duration.
     */
    private void updateNavigationButtons(int weekIndex, int weekCount) {
        // Both flags are false when weekCount is 1, since index 0 is then also the last index.
        boolean prevEnable = weekIndex != 0;
        boolean nextEnable = weekIndex != (weekCount - 1);

        view.SetPreviousButtonEnabled(prevEnable);
        view.SetNextButtonEnabled(nextEnable);
    }

    /**
     * Go to the previous week if available
     */
    public void OnPreviousWeekButtonClick() {
        if (currentWeekIndex == 0) {
            return;
        }
        // Buttons are toggled only at the edges, not recomputed. These steps must stay in step
        // with updateNavigationButtons.
        if (currentWeekIndex == (weekCount - 1)) {
            view.SetNextButtonEnabled(true);
        }

        currentWeekIndex--;
        if (currentWeekIndex == 0) {
            view.SetPreviousButtonEnabled(false);
        }

        // Re-draw the week view.
        view.SetCurrentWeek(getWeekLabel());
        updateWeekView();
    }

    /**
     * Go to the next week if available
     */
    public void OnNextWeekButtonClick() {
        int lastTrackingIndex = weekCount - 1;
        if (currentWeekIndex == lastTrackingIndex) {
            return;
        }
        // Leaving index 0 is the only case that re-enables Previous.
        if (currentWeekIndex == 0) {
            view.SetPreviousButtonEnabled(true);
        }

        currentWeekIndex++;
        if (currentWeekIndex == lastTrackingIndex) {
            view.SetNextButtonEnabled(false);
        }

        // Re-draw the week view.
        view.SetCurrentWeek(getWeekLabel());
        updateWeekView();
    }

    /**
     * On clicking a particular date's entry
     *
     * @param index index of item in the week
     */
    public void OnDateClick(int index) {
        IStringService stringService = PlatformFactoryLocator.GetPlatformFactory()
                .CreateStringService();
        WeekPageModel weekPageModel = (WeekPageModel) weekPages.GetItem(currentWeekIndex);
        RatingViewModel viewModel = (RatingViewModel) weekPageModel.days.GetItem(index);

        //Checking for Future day images
        if (stringService.IsEqual(viewModel.imageResourceId, "icon_mood_card_future_day")) {
        }
        //Checking for existing rating details
        else {
            IDateTime tagged_datetime_te = viewModel.taggedDateTime12Am;
            int mode;
            FeelingEntryDTO dto;
            // A day without an entry opens the rating screen in mode 1 with a new DTO. A day with
            // an entry opens it in mode 2 with that entry.
            if (viewModel.getTaggedObject() == null) {
                mode = 1;
                dto = new FeelingEntryDTO();
            } else {
                mode = 2;
                dto = (FeelingEntryDTO) viewModel.getTaggedObject();
            }
            // goalType 7 logs the anxiety event, and every other type logs the mood event.
            if (goalType == 7) {
                AnalyticsUtil.logGoalCardClick("Home_Anxiety_RatingEntry");
            } else {
                AnalyticsUtil.logGoalCardClick("Home_Mood_RatingEntry");
            }
            view.NavigateToRatingScaleScreen(dto, tagged_datetime_te.GetTimeInMilliseconds(),
                    ratingScaleType(goalType), mode);
        }
    }

    public void OnCardViewClick() {
        if (goalDetailsModel.isGoalCompleted()) {
            if (goalType == 7) {
                AnalyticsUtil.logGoalCardClick("Home_Anxiety_Complete_Progress");
            } else {
                AnalyticsUtil.logGoalCardClick("Home_Mood_Complete_Progress");
            }
        }else{
            if (goalType == 7) {
                AnalyticsUtil.logGoalCardClick("Home_Anxiety_Data");
            } else {
                AnalyticsUtil.logGoalCardClick("Home_Mood_Data");
            }
        }
        view.NavigateToGoalDetailsView(goalType);
    }

    public void OnCheckRatingIconClick() {
        if (goalType == 7) {
            AnalyticsUtil.logGoalCardClick("Home_Anxiety_RatingEntry");
        } else {
            AnalyticsUtil.logGoalCardClick("Home_Mood_RatingEntry");
        }
        // No day is selected here, so 0 is passed as the time, with a new DTO and mode 1.
        view.NavigateToRatingScaleScreen(new FeelingEntryDTO(), 0, ratingScaleType(goalType),
                1);
    }

    private void registerNotificationListener() {
        // Event id 476 must match the one in unregisterNotificationListener.
        mMobilePlatformFactory.GetNotificationCenter().
                RegisterNotificationListener(476, this);
    }

    @Override
    public void OnNotificationEvent(int eventId, IWDObject notificationData) {
        // The event id and data are ignored. Pages are rebuilt, entries and the chart are reloaded,
        // then the whole card is redrawn through OnViewLoaded.
        taggedEntryCount = 0;
        dateToRatingsMap = mMobilePlatformFactory.CreateStringWDObjectDictionary();
        weekPages = buildWeeks(goalDetailsModel.goalStartDateTime);
        loadFeelingEntries(goalDetailsModel.getStartDateTimeDateTime12AmInUtc());
        tagRatingsWithEntries();
        createRatingChartModel(goalDetailDto);
        OnViewLoaded();
    }

    private void unregisterNotificationListener() {
        mMobilePlatformFactory.GetNotificationCenter().
                UnRegisterNotificationListener(476,
                        this);
    }

    /**
     * Creates a list of {@link RatingViewModel} for the given date.
     * It does not do any data matching to entries.
     *
     * @param dateInUtc Date for which the model list has to be returned.
     * @return List of {@link RatingViewModel}
     */
    private IWDObjectList buildWeekModels(IDateTime dateInUtc, int daysInWeek) {
        IStringService stringService =
                mMobilePlatformFactory.CreateStringService();
        IWDObjectList dayList =
                mMobilePlatformFactory.CreateWDObjectList();
        // Every slot of the day gets the same date. Its label is the slot number, so 3 slots read
        // "1", "2", "3".
        for (int i = 0; i < daysInWeek; i++) {
            RatingViewModel viewModel =
                    new RatingViewModel(dateInUtc, DATE_FORMAT_MM_SLASH_dd,
                            goalDetailDto.StartDateTimeOlsonId,
                            goalDetailDto.StartDateTimeOffsetInMinutes);
            viewModel.date = stringService.GetStringValueOfInt(i + 1);
            dayList.AddItem(viewModel);
        }
        return dayList;
    }

    /**
     * Creates a date empty ratings model for each week and day for the timeline.
     *
     * @param date Start date of the goal.
     * @return List of {@link WeekPageModel}
     */
    private IWDObjectList buildWeeks(IDateTime date) {
        IWDObjectList weeks = mMobilePlatformFactory.CreateWDObjectList();
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(date,
                goalDetailDto.StartDateTimeOlsonId,
                goalDetailDto.StartDateTimeOffsetInMinutes);

        for (int weekNo = 0; weekNo < weekCount; weekNo++) {
            WeekPageModel weekPageModel = new WeekPageModel();

            // Daily tracking advances the calendar one day per page and keys all of that day's
            // slots under one date. Weekly tracking advances one day per slot and keys each slot
            // on its own, in a one-element list.
            if (dailyTracking) {
                IDateTime currentDate = calendarAdapter.GetDateTime();
                weekPageModel.days = buildWeekModels(currentDate, daysPerWeek);
                addDayList(currentDate, weekPageModel.days);

                calendarAdapter.AddDaysOfMonth(1);
            } else {
                weekPageModel.days =
                        mMobilePlatformFactory.CreateWDObjectList();
                for (int i = 0; i < daysPerWeek; i++) {
                    IDateTime currentDate = calendarAdapter.GetDateWithOutTime();
                    RatingViewModel viewModel =
                            new RatingViewModel(currentDate, DATE_FORMAT_MM_SLASH_dd,
                                    goalDetailDto.StartDateTimeOlsonId,
                                    goalDetailDto.StartDateTimeOffsetInMinutes);
                    weekPageModel.days.AddItem(viewModel);
                    addRatingForDate(currentDate, viewModel);

                    calendarAdapter.AddDaysOfMonth(1);
                }
            }
            weeks.AddItem(weekPageModel);
        }
        return weeks;
    }

    /**
     * Loads feeling entries for the goal duration and matches them
     * to their dates. The entries are {@link FeelingEntryDTO} stored in
     * {@link RatingViewModel#getTaggedObject()}.
     *
     * @param goalStartDateInUtc Start date of goal
     */
    private void loadFeelingEntries(IDateTime goalStartDateInUtc) {

        IDateTime goalEndDateInUtc =
                goalDetailsModel.getEndDateTimeDateTime12AmInUtc();
        IWDObjectList entryList = DiabetesQueuryEnricherFactoryLocator
                .GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().
                        GetFeelingEntryList(goalStartDateInUtc, goalEndDateInUtc, ratingScaleType(goalType));

        matchEntriesToDates(entryList);
    }

    /**
     * Matches the entries to its respective week page and date after that.
     *
     * @param entries Entries fetched from DB
     */
    private void matchEntriesToDates(IWDObjectList entries) {
        IDateTime entryDt;

        // Entries are walked from the last to the first.
        for (int i = entries.Count() - 1; i >= 0; i--) {
            FeelingEntryDTO dto = (FeelingEntryDTO) entries.GetItem(i);

            entryDt = mMobilePlatformFactory.CreateDateTime(dto.EntryDateTime);
            // The key uses the entry's own time zone, while map keys use the goal start zone. Both
            // must use the "dd MMM yyyy" pattern of formatDateKey to match.
            String dateKey = MobilePlatformFactoryLocator.GetMobilePlatformFactory().
                    CreateFormatDataType().FormatDateTime(entryDt,
                    "dd MMM yyyy", dto.TimeZoneId, dto.TimeZoneOffset);
            IWDObjectList dayList = (IWDObjectList) dateToRatingsMap.GetItem(dateKey);
            // Entries whose date has no page are dropped.
            if (dayList != null) {
                if (dailyTracking) {
                    for (int j = 0; j < dayList.Count(); j++) {
                        RatingViewModel viewModel = (RatingViewModel) dayList.GetItem(j);
                        // Daily entries beyond the day's slot count find no free slot and are
                        // dropped.
                        if (viewModel.getTaggedObject() == null) {
                            viewModel.setTaggedObject(dto);
                            break;
                        }
                    }
                } else {
                    // We are optimizing as there is only one element in the list
                    // for weekly tracking.
                    RatingViewModel viewModel = (RatingViewModel) dayList.GetItem(0);
                    viewModel.setTaggedObject(dto);
                }
            }
        }
    }

    /**
     * Sets the rating and icon of each day in {@link #weekPages} from its
     * tagged entry and counts the tagged entries.
     */
    private void tagRatingsWithEntries() {
        RatingViewModel model;
        FeelingEntryDTO dto;

        for (int i = 0; i < weekPages.Count(); i++) {
            WeekPageModel page = (WeekPageModel) weekPages.GetItem(i);
            for (int j = 0; j < page.days.Count(); j++) {
                model = (RatingViewModel) page.days.GetItem(j);
                dto = (FeelingEntryDTO) model.getTaggedObject();
                if (dto != null) {
                    model.imageResourceId = getRatingIcon(dto.Rating);
                    model.rating = dto.Rating;
                    // This count decides in OnViewLoaded whether the week view or the logging
                    // prompt is shown.
                    taggedEntryCount++;
                }
            }
        }
    }

    /**
     * Generates the label of the current page: the date (prefixed for today)
     * for daily tracking, else the week number.
     *
     * @return Label for the current week or day
     */
    private String getWeekLabel() {
        IStringService service = mMobilePlatformFactory.CreateStringService();
        if (dailyTracking) {
            WeekPageModel weekPageModel = (WeekPageModel) weekPages.GetItem(currentWeekIndex);
            RatingViewModel ratingViewModel = (RatingViewModel) weekPageModel.days.GetItem(0);
            IFormatDataType formatDataType = mMobilePlatformFactory.CreateFormatDataType();
            // "Today" is judged in the time zone of the page's first slot. It covers the half-open
            // range from today's midnight to tomorrow's midnight.
            IDateTime datetimeCurrent = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime();//fetch current datetime
            ICalendarAdapter calendarAdapter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateCalendarAdapter(datetimeCurrent, ratingViewModel.taggedOlsonId, ratingViewModel.taggedTimezoneOffsetInMinutes);
            IDateTime todayStartTime = calendarAdapter.GetDateWithOutTime();
            calendarAdapter.SetDateTime(todayStartTime);
            calendarAdapter.AddDaysOfMonth(1);//considering today's date & look till tomorrow
            IDateTime nextdayStartTime = calendarAdapter.GetDateTime();
            if ((ratingViewModel.taggedDateTime12Am.GetTimeInMilliseconds() >= todayStartTime.GetTimeInMilliseconds()) && (ratingViewModel.taggedDateTime12Am.GetTimeInMilliseconds() < nextdayStartTime.GetTimeInMilliseconds())) {
                String formatTextforToday = "";
                formatTextforToday += GetString("today_text");
                // The date is formatted in UTC with offset 0, because taggedDateTime12Am is a
                // midnight value.
                formatTextforToday += formatDataType.FormatDateTime(ratingViewModel.taggedDateTime12Am, GetString("MMM_dd_Date"), "UTC", 0);
                return formatTextforToday;
            } else {
                return formatDataType.FormatDateTime(ratingViewModel.taggedDateTime12Am, GetString("MMM_dd_Date"), "UTC", 0);
            }
        }
        // "$count" is replaced by the 1-based page number, so index 2 reads "3".
        return service.ReplaceAll(GetString("global_week_dollar_count"), "$count", service.GetStringValueOfInt(currentWeekIndex + 1));
    }

    /**
     * Returns the icon name for a rating.
     *
     * @param rating Rating value.
     * @return Name of the icon
     */
    private String getRatingIcon(int rating) {
        String iconName;
        // Bands are up to 3, 4 to 6, 7 to 9, and 10 or more. Zero and negative ratings fall in the
        // first band.
        if (rating <= 3) {
            iconName = "mood_very_sad_sleep_entry";
        } else if (rating <= 6) {
            iconName = "mood_sad_sleep_entry";
        } else if (rating <= 9) {
            iconName = "mood_happy_sleep_entry";
        } else {
            iconName = "mood_very_happy_sleep_entry";
        }
        return iconName;
    }

    /**
     * Returns the 0 based index of current week based on the days since the goal started.
     *
     * @return Zero based index of the current week, or of the current day for daily tracking.
     */
    private int currentWeekOffset() {
        // The day count is taken as 1 on the start day. For daily tracking, day 8 gives index 7.
        // For weekly tracking, days 1 to 7 give 0 and day 15 gives (15 - 1) / 7 = 2.
        int daysCount = goalDetailsModel.getDaysCountSinceGoalStarted();
        if (dailyTracking) {
            return daysCount - 1;
        }
        return (daysCount - 1) / 7;
    }

    /**
     * Gets the type of rating scale for the goal type.
     *
     * @param goalType Anxiety or Mood goal.
     * @return Rating scale type, or 0 for any other goal type.
     */
    private int ratingScaleType(int goalType) {
        // The same mapping is used for the entry query and the rating screen, so both must agree.
        // 8 maps to 1, 7 maps to 2, and anything else maps to 0.
        if (goalType == 8) {
            return 1;
        }
        if (goalType == 7) {
            return 2;
        }
        return 0;
    }

    /**
     * Adds the list of ratings for a day of daily tracking to hash table.
     * This list is required to find which day object is stored on which
     * date.
     *
     * @param date          Date of the day
     * @param dateViewModel List of rating view models for the day.
     */
    private void addDayList(IDateTime date, IWDObjectList dateViewModel) {
        String formattedDate = formatDateKey(date);
        // All slots of a daily page share this one key, which lets matchEntriesToDates fill them
        // in turn.
        dateToRatingsMap.AddItem(formattedDate, dateViewModel);
    }

    /**
     * Adds an entry for the date.
     *
     * @param date          Date based on which the entry is to be stored.
     * @param dateViewModel View model containing data that is going to be displayed.
     */
    private void addRatingForDate(IDateTime date, RatingViewModel dateViewModel) {
        String formattedDate = formatDateKey(date);
        IWDObjectList list =
                mMobilePlatformFactory.CreateWDObjectList();

        list.AddItem(dateViewModel);
        dateToRatingsMap.AddItem(formattedDate, list);
    }

    private String formatDateKey(IDateTime date) {
        IFormatDataType dataType =
                MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                        .CreateFormatDataType();
        // Keys are formatted in the goal start zone, so the time of day never changes the key.
        return dataType.FormatDateTime(date, "dd MMM yyyy",
                goalDetailDto.StartDateTimeOlsonId,
                goalDetailDto.StartDateTimeOffsetInMinutes);
    }

    /**
     * One navigable page: a week of days for weekly tracking, or the rating slots of one day for
     * daily tracking.
     */
    static class WeekPageModel implements IWDObject {
        IWDObjectList days;

        @Override
        public String GetClassName() {
            return "PageModel";
        }
    }
}
