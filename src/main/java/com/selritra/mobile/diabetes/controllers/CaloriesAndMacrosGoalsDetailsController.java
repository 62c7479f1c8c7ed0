/*
 * Loads one patient goal and turns its logged entries into per-day lists, chart models and
 * highlight texts for a goal details view. The goal is found either by record id or as the first
 * saved goal for the goal type. The goal type selects the data: 5 reads food entries, 9 activity
 * entries and 13 sleep entries. Construction runs OnCreate, which fixes the date range, fetches
 * entries, builds day labels and per-day totals, averages and the GoalDetailsModel, then fills it
 * for a completed, in-progress or no-data state; OnViewLoaded later hands that model to the view.
 * Per-day lists line up by index with dateTimes and with the day-of-year strings in
 * dayOfMonthLabels, which also serve as dictionary keys. Stopping a goal goes from a confirmation
 * dialog to a queued discontinue request; notification 438 then stores status 3 and returns home,
 * while 439 shows a server error.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IDoubleList;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntList;
import com.selritra.framework.IIntWDObjectDictionary;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.ITimeZoneProvider;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.GoalDiscontinueRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.GoalFrequencyDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.util.BgAndBpGoalUtil;
import com.selritra.mobile.diabetes.util.CaloriesAndMacrosGoalDetailUtil;
import com.selritra.mobile.diabetes.util.CaloriesAndMacrosGoalUtil;
import com.selritra.mobile.diabetes.viewmodel.goal.ActivityDataModel;
import com.selritra.mobile.diabetes.viewmodel.goal.ActivityGoalProgressModel;
import com.selritra.mobile.diabetes.viewmodel.goal.CaloriesAndMacroLineChartModel;
import com.selritra.mobile.diabetes.viewmodel.goal.CaloriesAndMacrosGoalDetailsInfoModel;
import com.selritra.mobile.diabetes.viewmodel.goal.CaloriesAndMacrosPieChartModel;
import com.selritra.mobile.diabetes.viewmodel.goal.GoalDetailsInfoModel;
import com.selritra.mobile.diabetes.viewmodel.goal.GoalDetailsModel;
import com.selritra.mobile.diabetes.viewmodel.goal.GoalHighlightsInfoModel;
import com.selritra.mobile.diabetes.viewmodel.goal.MacrosDataModel;
import com.selritra.mobile.diabetes.viewmodel.goal.SleepDataModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.LogbookXAndYPointsModel;
import com.selritra.mobile.diabetes.views.ICaloriesAndMacrosGoalDetailsView;

/**
 * This controller is used as a presenter in an MVP design pattern to present data related to caloriesAndMacros goal
 * Details. It also handles the actions when Stop goal button is clicked and logs Analytics on various user action from
 * this screen.
 */
public class CaloriesAndMacrosGoalsDetailsController extends Presenter implements INotificationListener
{

    /**
     * The goal shown on this screen, read by every builder below; when neither lookup in OnCreate
     * finds one, nothing is built and goalDetailsModel stays null.
     */
    private PatientGoalDetailDTO patientGoalDetail;
    /**
     * Built by prepareGoalDetailsModel, then completed with details and highlights by the
     * show*State methods, and finally passed to the view in OnViewLoaded.
     */
    private GoalDetailsModel goalDetailsModel;
    private IFormatDataType formatDataType;
    /**
     * Per-day averages over the days passed, set only by computeAverageMacros for goal type 5 and
     * left at 0 for other types; they feed the pie chart and the type 5 highlight texts.
     */
    private int averageCalories;
    private int averageCarbs;
    private int averageProtein;
    private int averageFat;
    /**
     * One date per goal day, returned by getDateTimesUpTo; its order fixes the position of every
     * per-day list and label. OnCreate starts it as an empty list and loadDataLists replaces it.
     */
    IWDObjectList dateTimes;
    private ICaloriesAndMacrosGoalDetailsView detailsView;
    private IStringService stringService;
    private DiabetesQueryEnricher queryEnricher;
    /**
     * Entries of the goal's kind inside the goal range: MacrosDataModel items for type 5,
     * ActivityDataModel for 9 and SleepDataModel for 13, the last refiltered in populateDayData.
     * Its count decides the no-data views and is the divisor of several averages.
     */
    private IWDObjectList dateFilteredEntries;
    /**
     * Assigned only for goal type 9, in populateDayData, and null for other types, which is why
     * getWeeklyPapMinutes checks for null before reading it.
     */
    private IIntList activityMinutesPerDay;
    private IIntList caloriesPerDay;
    private IIntList carbsPerDay;
    private IIntList proteinPerDay;
    private IIntList fatPerDay;
    private IStringList dayOfMonthLabels;
    /**
     * Formatted date labels with an upper-cased first letter; createChartModel gives this same
     * list object to every chart as its x-axis points.
     */
    private IStringList dateLabels;
    /**
     * Per-day sums for goal type 13. Usage values are treated as minutes, since createMinutesPoint
     * divides them by 60. A day whose only entry had a zero value sums to the -1 marker.
     */
    private IDoubleList papUsagePerDay;
    /**
     * Reused point lists that buildPapUsagePoints and buildAverageEventPoints clear and refill;
     * the chart models keep references to these same objects.
     */
    private IWDObjectList papUsageDataPoints;
    private IDoubleList averageEventPerDay;
    private IWDObjectList averageEventDataPoints;
    /**
     * The start is one millisecond after the stored goal start, and the end is the last goal day
     * from computeEndDate; the 12Am getters turn both into midnight UTC for queries.
     */
    private IDateTime startDateTimeCache;
    private IDateTime endDateTimeCache;
    private CaloriesAndMacrosGoalDetailsInfoModel caloriesAndMacrosDetailsInfo;
    private GoalHighlightsInfoModel goalHighlightsInfo;
    private final String goalRecordId;
    private String analyticsScreenName;
    private final int goalType;
    public static final String TAG = "CaloriesAndMacrosGoalsDetailsController";
    /**
     * Selectors passed to buildSleepDictionary and getStatus to choose between usage values and
     * event averages; they are separate from the chart type numbers used by createChartModel.
     */
    public static final int PAP_USAGE_CONSTANT = 666;
    public static final int AVERAGE_EVENT_EACH_HOUR_CONSTANT = 777;
    /**
     * Heights drawn for a day whose value is the -1 marker, so that such a day still gets a small
     * visible point instead of none.
     */
    private static final double MINUTES_NO_DATA_Y = 0.1;
    private static final double EVENTS_NO_DATA_Y = 0.5;

    /**
     * Constructor for controller used to show details about calories and macros goal
     */
    public CaloriesAndMacrosGoalsDetailsController(ICaloriesAndMacrosGoalDetailsView view, String recordId, int goalType)
    {
        // goalRecordId and goalType are assigned before OnCreate runs, because OnCreate reads both
        // to find the goal; the analytics name is set before any click can log with it.
        super(view);
        this.detailsView = view;
        this.goalRecordId = recordId;
        this.goalType = goalType;
        setAnalyticsScreenName(goalType);

        OnCreate();
    }

    @Override
    public String GetClassName()
    {
        return "CaloriesAndMacrosGoalsDetailsController";
    }

    /**
     * Used to perform back button click event
     */
    public void OnBackButtonClick()
    {
        // isGoalCompleted is evaluated again here, and for types 9 and 13 that means querying
        // entries once more.
        AnalyticsUtil.logGoalDetailsBackButtonClickEvent(goalType, isGoalCompleted(), analyticsScreenName);
        detailsView.NavigateToHomeView();
    }

    /**
     * Logs analytics when the stop goal dialog is cancelled
     */
    public void LogEventOnStopGoalDialogCancelButtonClick()
    {
        AnalyticsUtil.logGoalDetailsStopGoalDialogCancelClick(goalType, analyticsScreenName);
    }

    // Refer definition in parent class
    @Override
    public void OnCreate()
    {
        // The lists are created before any builder runs, so populateDayData can append labels; the
        // per-day lists and dateFilteredEntries are replaced later by newly built lists.
        super.OnCreate();
        caloriesPerDay = mMobilePlatformFactory.CreateIntList();
        carbsPerDay = mMobilePlatformFactory.CreateIntList();
        proteinPerDay = mMobilePlatformFactory.CreateIntList();
        dateTimes = mMobilePlatformFactory.CreateWDObjectList();
        dateFilteredEntries = mMobilePlatformFactory.CreateWDObjectList();
        fatPerDay = mMobilePlatformFactory.CreateIntList();
        dayOfMonthLabels = mMobilePlatformFactory.CreateStringList();
        dateLabels = mMobilePlatformFactory.CreateStringList();
        papUsageDataPoints = mMobilePlatformFactory.CreateWDObjectList();
        averageEventDataPoints = mMobilePlatformFactory.CreateWDObjectList();
        caloriesAndMacrosDetailsInfo = new CaloriesAndMacrosGoalDetailsInfoModel();
        goalHighlightsInfo = new GoalHighlightsInfoModel();
        formatDataType = mMobilePlatformFactory.CreateFormatDataType();
        stringService = mMobilePlatformFactory.CreateStringService();
        queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        // Without a record id, the saved goal for this type is looked up with argument 1, and with
        // argument 2 only when the first lookup returns null.
        if (goalRecordId == null)
        {
            patientGoalDetail = queryEnricher.GetSavedGoalDetails(goalType, 1);
            if (patientGoalDetail == null)
            {

                patientGoalDetail = queryEnricher.GetSavedGoalDetails(goalType, 2);

            }

        }
        else
        {
            patientGoalDetail = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientGoalDetailDAO()
                    .GetRecord(goalRecordId);
        }

        // The steps below must keep this order: each one reads the fields that the step before it
        // wrote.
        if (patientGoalDetail != null)
        {
            // startDateTimeCache has to be set before loadDataLists, which reads it through
            // getStartDateTimeDateTime12AmInUtc.
            startDateTimeCache = mMobilePlatformFactory.CreateDateTime(patientGoalDetail.StartDateTimeInMillis + 1);
            endDateTimeCache = computeEndDate();
            // Fills dateTimes and dateFilteredEntries, which populateDayData then walks.
            loadDataLists();
            // Builds labels and per-day lists, which computeAverageMacros and createChartModel
            // read.
            populateDayData();
            if (goalType == 5)
            {
                // The averages must exist before prepareGoalDetailsModel, because
                // createPieChartModel copies them.
                computeAverageMacros();
            }
            prepareGoalDetailsModel();
            // The state is chosen in this order: completed first, then in progress with no entries
            // entered, else in progress with data; each state method writes into goalDetailsModel,
            // so it must come after prepareGoalDetailsModel.
            if (isGoalCompleted())
            {
                showCompletedState();

            }
            else if (!CaloriesAndMacrosGoalUtil.isDataEntered(dateFilteredEntries))
            {
                showInProgressNoData();
            }
            else
            {
                showInProgressState();
            }
        }
        // Listeners are registered even when no goal was found.
        registerNotificationListeners();
    }

    // Refer definition in parent class
    @Override
    public void OnDestroy()
    {
        // Unregistering comes first so that OnNotificationEvent, which uses detailsView and
        // patientGoalDetail, cannot run after those fields are cleared.
        unregisterNotificationListeners();
        detailsView = null;
        patientGoalDetail = null;
        stringService = null;
        formatDataType = null;
        goalDetailsModel = null;
        caloriesAndMacrosDetailsInfo = null;
        goalHighlightsInfo = null;
        queryEnricher = null;
        caloriesPerDay = null;
        dateFilteredEntries = null;
        activityMinutesPerDay = null;
        carbsPerDay = null;
        proteinPerDay = null;
        fatPerDay = null;
        startDateTimeCache = null;
        endDateTimeCache = null;
        super.OnDestroy();
    }

    // Refer definition in parent class
    @Override
    public void OnViewLoaded()
    {
        super.OnViewLoaded();
        // Relies on goalDetailsModel built in OnCreate, so a goal must have been found.
        detailsView.ShowGoalDetailsView(goalDetailsModel);
        if (goalType == 5)
        {
            // The numbers passed here match the ones createChartModel used to build each model: 4
            // calories, 1 carbs, 2 protein, 3 fat, 5 activity, 6 usage, 7 events.
            detailsView.ShowLineGraphForMacrosByType(goalDetailsModel.caloriesChartModel, 4);
            detailsView.ShowLineGraphForMacrosByType(goalDetailsModel.carbChartModel, 1);
            detailsView.ShowLineGraphForMacrosByType(goalDetailsModel.proteinChartModel, 2);
            detailsView.ShowLineGraphForMacrosByType(goalDetailsModel.fatChartModel, 3);
            detailsView.ShowPieGraphForMacros(goalDetailsModel.macrosPieChartModel);
        }
        else if (goalType == 9)
        {
            detailsView.ShowLineGraphForMacrosByType(goalDetailsModel.activityChartModel, 5);
            // Computes weekly progress and sends it to the view in a separate call.
            showActivityProgress();
        }
        else if (goalType == 13)
        {
            detailsView.ShowLineGraphForMacrosByType(goalDetailsModel.papUsageChartModel, 6);
            detailsView.ShowLineGraphForMacrosByType(goalDetailsModel.averageEventEachHourChartModel, 7);
        }
        // Details and highlights hold whichever state OnCreate chose.
        detailsView.ShowDetailsAndHighlightsView(goalDetailsModel.caloriesAndMacrosGoalDetailsInfoModel,
                goalDetailsModel.goalHighlightsInfoModel);
        // The completion card and the hidden stop button both follow from isGoalCompleted,
        // evaluated once here and again in updateStopGoalButtonVisibility.
        if (isGoalCompleted())
        {

            detailsView.ShowCompletionCardView();
        }
        updateStopGoalButtonVisibility();

    }

    /**
     * Macros pieChart on click event
     */
    public void onMacroDataSelectionTap(int item)
    {
        // The index follows the picker list order built in createPieChartModel: 0 is grams, 1 is
        // percent; any index other than 0 logs the percent event.
        goalDetailsModel.macrosPieChartModel.macrosSelectionType = item;
        if (item == 0)
        {
            AnalyticsUtil.logGoalDetailsClickEvents("Home_DNT_Data_Grams", analyticsScreenName);
        }
        else
        {
            AnalyticsUtil.logGoalDetailsClickEvents("Home_DNT_Data_Percent", analyticsScreenName);

        }
        detailsView.ShowPieGraphForMacros(goalDetailsModel.macrosPieChartModel);
    }

    /**
     * view DialogBox for selecting picker option in pie graph
     */
    public void onShowPickerClick()
    {
        // The list shown here is built once in createPieChartModel, and the view reports the
        // chosen index back through onMacroDataSelectionTap.
        detailsView.showMacroPickerList(goalDetailsModel.macrosPieChartModel.graphPickerList);

    }

    private void registerNotificationListeners()
    {
        // Both events are handled in OnNotificationEvent and are unregistered in OnDestroy.
        mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(438, this);
        mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(439, this);
    }

    /**
     * For each goal date this adds a day-of-year label and a capitalised date label, then builds
     * the per-day lists for the goal type. Labels are appended to the lists created in OnCreate
     * and never cleared.
     */
    private void populateDayData()
    {
        // dateTimes is never null after OnCreate creates it, so this check only matters when the
        // method is called from elsewhere.
        if (dateTimes != null)
        {
            for (int i = 0; i < dateTimes.Count(); i++)
            {
                IDateTime date = (IDateTime) dateTimes.GetItem(i);
                // Each date is read in the goal's start zone, so the day-of-year label matches the
                // day the goal started in.
                ICalendarAdapter cal = mMobilePlatformFactory.CreateCalendarAdapter(date, patientGoalDetail.StartDateTimeOlsonId,
                        patientGoalDetail.StartDateTimeOffsetInMinutes);
                int dayOfYear = cal.GetDayOfYear();
                dayOfMonthLabels.AddItem(stringService.GetStringValueOfInt(dayOfYear));
                // The date is formatted with the pattern stored under "MMMM_d" in the start zone,
                // then its first character is upper-cased and the rest appended, so "march 5"
                // becomes "March 5".
                String date1 = this.formatDataType.FormatDateTime(date, GetString("MMMM_d"), patientGoalDetail.StartDateTimeOlsonId,
                        patientGoalDetail.StartDateTimeOffsetInMinutes);
                final IMutableString mutableString = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
                char charAt = this.stringService.GetCharAt(date1, 0);
                String firstLater = this.stringService.GetUpperCaseOfString(charAt + "");
                String restOfString = stringService.SubString(date1, 1, this.stringService.GetStringLength(date1));
                mutableString.AppendString(firstLater).AppendString(restOfString);
                dateLabels.AddItem(mutableString.ReturnString());

            }
            if (goalType == 5)
            {
                caloriesPerDay = toIntList(buildMacroDictionary(dateTimes, dateFilteredEntries, 4));
                carbsPerDay = toIntList(buildMacroDictionary(dateTimes, dateFilteredEntries, 1));
                proteinPerDay = toIntList(buildMacroDictionary(dateTimes, dateFilteredEntries, 2));
                fatPerDay = toIntList(buildMacroDictionary(dateTimes, dateFilteredEntries, 3));
            }
            else if (goalType == 9)
            {
                // The -1 graph type is ignored, since buildMacroValues for type 9 always reads the
                // exercise duration.
                activityMinutesPerDay = toIntList(buildMacroDictionary(dateTimes, dateFilteredEntries, -1));
            }
            else if (goalType == 13)
            {
                // dateFilteredEntries is replaced by the filtered sleep list here, so every later
                // count for type 13, such as the no-data checks and the chart averages, sees only
                // the filtered entries.
                dateFilteredEntries = CaloriesAndMacrosGoalUtil.filterSleepListByPapEntries(
                        dateFilteredEntries, getStartDateTimeDateTime(), getGoalEndTimeDateTime(), patientGoalDetail.GoalFrequency
                                .DurationInWeeks, false, patientGoalDetail);
                papUsagePerDay = toDoubleList(buildSleepDictionary(dateTimes, dateFilteredEntries, PAP_USAGE_CONSTANT));
                averageEventPerDay = toDoubleList(buildSleepDictionary(dateTimes, dateFilteredEntries, AVERAGE_EVENT_EACH_HOUR_CONSTANT));
            }

        }

    }

    private void prepareGoalDetailsModel()
    {
        // A fresh model is built on each call, and only the chart fields for the current goal type
        // are set.
        goalDetailsModel = new GoalDetailsModel();
        if (goalType == 5)
        {
            goalDetailsModel.caloriesChartModel = createChartModel(4);
            goalDetailsModel.carbChartModel = createChartModel(1);
            goalDetailsModel.proteinChartModel = createChartModel(2);
            goalDetailsModel.fatChartModel = createChartModel(3);
            goalDetailsModel.macrosPieChartModel = createPieChartModel();
        }
        else if (goalType == 9)
        {
            goalDetailsModel.activityChartModel = createChartModel(5);
        }
        else if (goalType == 13)
        {
            goalDetailsModel.papUsageChartModel = createChartModel(6);
            goalDetailsModel.averageEventEachHourChartModel = createChartModel(7);
        }
        // Empty details and highlights are placeholders that the show*State methods overwrite with
        // the filled models.
        goalDetailsModel.goalHighlightsInfoModel = new GoalHighlightsInfoModel();
        goalDetailsModel.goalDetailsInfoModel = new GoalDetailsInfoModel();
        // The duration text is produced by the detail utility from the goal itself.
        goalDetailsModel.GoalDuration = CaloriesAndMacrosGoalDetailUtil.prepareGoalDurationTime(patientGoalDetail);

    }

    private CaloriesAndMacrosPieChartModel createPieChartModel()
    {
        // Grams are copied from the type 5 averages, so for other goal types they stay 0 and
        // isNoDataApplicable becomes true.
        CaloriesAndMacrosPieChartModel pieChartModel = new CaloriesAndMacrosPieChartModel();
        pieChartModel.averageCarbInGram = averageCarbs;
        pieChartModel.averageProteinInGram = averageProtein;
        pieChartModel.averageFatInGram = averageFat;
        // Each percent is that macro's share of the summed grams of carbs, protein and fat, as
        // computed by calculatePercent.
        pieChartModel.averageCarbInPercent = CaloriesAndMacrosGoalUtil.calculatePercent(averageCarbs, pieChartModel.averageCarbInGram
                + pieChartModel.averageProteinInGram + pieChartModel.averageFatInGram);
        pieChartModel.averageProteinInPercent = CaloriesAndMacrosGoalUtil.calculatePercent(averageProtein,
                averageCarbs + averageProtein + averageFat);
        pieChartModel.averageFatInPercent = CaloriesAndMacrosGoalUtil.calculatePercent(averageFat, averageCarbs + averageProtein
                + averageFat);
        pieChartModel.carbColor = "#072d7e";
        pieChartModel.proteinColor = "#0b75de";
        pieChartModel.fatColor = "#f6b32b";
        // check if no data present
        pieChartModel.isNoDataApplicable = pieChartModel.averageCarbInGram + pieChartModel.averageFatInGram
                + pieChartModel.averageProteinInGram == 0;
        // The picker order grams then percent is the index contract used by
        // onMacroDataSelectionTap.
        IStringList graphPickerList = mMobilePlatformFactory.CreateStringList();
        graphPickerList.AddItem(GetString("grams_label"));
        graphPickerList.AddItem(GetString("percent_label"));
        pieChartModel.graphPickerList = graphPickerList;
        // The chart opens in grams, index 0.
        pieChartModel.macrosSelectionType = 0;
        return pieChartModel;
    }

    private CaloriesAndMacroLineChartModel createChartModel(int type)
    {
        // The defaults below apply to any type a branch leaves unset; for example, type 7 keeps
        // dailyGoal and dailyAverage at 0.
        CaloriesAndMacroLineChartModel chartModel = new CaloriesAndMacroLineChartModel();
        String suggestedValueOfMacro = "";
        int yAxisMaxValue = 0, dailyGoal = 0, dailyAverage = 0, yIntervalValue = 0;
        double dailyAverageActivity = 0.0;
        String columnHexColor = "#003A6C";
        String graphTitle = "";
        IIntList mDataPoints = null;
        IWDObjectList mPapDataPoints = null;
        int mXAxisTickInterval = 5;
        IStringList yAxisPoints = null;
        if (type == 4)
        {
            // The goal line is capped at the 3000 axis maximum while the target label shows the
            // unclamped value: a goal of 3400 draws at 3000 but reads "- 3400".
            dailyGoal = formatDataType.RoundOffToNearestInt(patientGoalDetail.CaloriesAndMacrosGoalDetails.Calories);
            if (dailyGoal > 3000)
            {
                dailyGoal = 3000;
            }
            else
            {
                dailyGoal = formatDataType.RoundOffToNearestInt(patientGoalDetail.CaloriesAndMacrosGoalDetails.Calories);
            }
            yAxisMaxValue = 3000;
            suggestedValueOfMacro = GetString("LogbookBgAverageView_LBL_TARGET") + " - "
                    + formatDataType.RoundOffToNearestInt(patientGoalDetail.CaloriesAndMacrosGoalDetails.Calories) + " "
                    + GetString("global_label_CALORIES");
            graphTitle = GetString("global_label_CALORIES");
            // When nothing was logged the average is 0 without calling the averaging helper;
            // otherwise the total is averaged over numberOfDaysPassed.
            dailyAverage = CaloriesAndMacrosGoalUtil.calculateTotalMacroTillNow(caloriesPerDay) == 0 ? 0
                    : CaloriesAndMacrosGoalUtil.calculateAverageFoodForDays(CaloriesAndMacrosGoalUtil.numberOfDaysPassed(patientGoalDetail),
                            CaloriesAndMacrosGoalUtil.calculateTotalMacroTillNow(caloriesPerDay), patientGoalDetail);
            mDataPoints = caloriesPerDay;
            yIntervalValue = 600;
            yAxisPoints = CaloriesAndMacrosGoalDetailUtil.prepareYAxisDataSetForCalorie();
        }
        else if (type == 1)
        {
            // The carb goal is capped at the 300 g axis maximum in the same way, for example 320 g
            // draws at 300 while the label shows 320g.
            if (formatDataType.RoundOffToNearestInt(patientGoalDetail.CaloriesAndMacrosGoalDetails.SuggestedCarbohydratesInGrams) > 300)
            {
                dailyGoal = 300;
            }
            else
            {
                dailyGoal = formatDataType.RoundOffToNearestInt(patientGoalDetail.CaloriesAndMacrosGoalDetails.SuggestedCarbohydratesInGrams);
            }
            yAxisMaxValue = 300;
            suggestedValueOfMacro = GetString("LogbookBgAverageView_LBL_TARGET")
                    + " - "
                    + formatDataType.RoundOffToNearestInt(patientGoalDetail.CaloriesAndMacrosGoalDetails.SuggestedCarbohydratesInGrams)
                    + "g";
            graphTitle = GetString("global_label_CARBS") + " (g)";
            mDataPoints = carbsPerDay;
            dailyAverage = CaloriesAndMacrosGoalUtil.calculateTotalMacroTillNow(mDataPoints) == 0 ? 0
                    : (CaloriesAndMacrosGoalUtil.calculateAverageFoodForDays(
                            CaloriesAndMacrosGoalUtil.numberOfDaysPassed(patientGoalDetail),
                            CaloriesAndMacrosGoalUtil.calculateTotalMacroTillNow(carbsPerDay), patientGoalDetail));
            yIntervalValue = 100;
            columnHexColor = "#072d7e";
            yAxisPoints = CaloriesAndMacrosGoalDetailUtil.prepareYAxisDataSeForCarb();
        }
        else if (type == 2)
        {
            // The protein goal is capped at the 180 g axis maximum; the target label keeps the
            // rounded real value.
            if (formatDataType.RoundOffToNearestInt(patientGoalDetail.CaloriesAndMacrosGoalDetails.SuggestedProteinInGrams) > 180)
            {
                dailyGoal = 180;
            }
            else
            {
                dailyGoal = formatDataType.RoundOffToNearestInt(patientGoalDetail.CaloriesAndMacrosGoalDetails.SuggestedProteinInGrams);
            }
            yAxisMaxValue = 180;
            suggestedValueOfMacro = GetString("LogbookBgAverageView_LBL_TARGET")
                    + " - "
                    + formatDataType.RoundOffToNearestInt(patientGoalDetail.CaloriesAndMacrosGoalDetails.SuggestedProteinInGrams)
                    + "g";
            graphTitle = GetString("global_label_PROTEIN") + " (g)";
            mDataPoints = proteinPerDay;
            dailyAverage = CaloriesAndMacrosGoalUtil.calculateTotalMacroTillNow(mDataPoints) == 0 ? 0 : (CaloriesAndMacrosGoalUtil
                    .calculateAverageFoodForDays(CaloriesAndMacrosGoalUtil.numberOfDaysPassed(patientGoalDetail),
                            CaloriesAndMacrosGoalUtil.calculateTotalMacroTillNow(proteinPerDay), patientGoalDetail));
            yIntervalValue = 60;
            columnHexColor = "#0b78e3";
            yAxisPoints = CaloriesAndMacrosGoalDetailUtil.prepareYAxisDataSeForProtein();
        }
        else if (type == 3)
        {
            // The fat goal is capped at the 75 g axis maximum, for example 90 g draws at 75 while
            // the label shows 90g.
            if (formatDataType.RoundOffToNearestInt(patientGoalDetail.CaloriesAndMacrosGoalDetails.SuggestedFatInGrams) > 75)
            {
                dailyGoal = 75;
            }
            else
            {
                dailyGoal = formatDataType.RoundOffToNearestInt(patientGoalDetail.CaloriesAndMacrosGoalDetails.SuggestedFatInGrams);
            }
            yAxisMaxValue = 75;
            suggestedValueOfMacro = GetString("LogbookBgAverageView_LBL_TARGET") + " - "
                    + formatDataType.RoundOffToNearestInt(patientGoalDetail.CaloriesAndMacrosGoalDetails.SuggestedFatInGrams) + "g";
            graphTitle = GetString("global_label_FAT") + " (g)";
            mDataPoints = fatPerDay;
            dailyAverage = CaloriesAndMacrosGoalUtil.calculateTotalMacroTillNow(fatPerDay) == 0 ? 0
                    : CaloriesAndMacrosGoalUtil.calculateAverageFoodForDays(CaloriesAndMacrosGoalUtil.numberOfDaysPassed(patientGoalDetail),
                            CaloriesAndMacrosGoalUtil.calculateTotalMacroTillNow(fatPerDay), patientGoalDetail);
            yIntervalValue = 25;
            columnHexColor = "#f6b32b";
            yAxisPoints = CaloriesAndMacrosGoalDetailUtil.prepareYAxisDataSeForFat();
        }
        else if (type == 5)
        {
            // The daily minutes goal is capped at the 75 axis maximum; this chart has no title or
            // target label, but it records the current day number.
            dailyGoal = patientGoalDetail.GoalFrequency.DailyFrequencyInMinutes > 75 ? 75
                    : (patientGoalDetail.GoalFrequency.DailyFrequencyInMinutes);
            yAxisMaxValue = 75;
            graphTitle = "";
            mDataPoints = activityMinutesPerDay;
            dailyAverage = CaloriesAndMacrosGoalUtil.calculateTotalMacroTillNow(activityMinutesPerDay) == 0 ? 0
                    : CaloriesAndMacrosGoalUtil.calculateAverageFoodForDays(CaloriesAndMacrosGoalUtil.numberOfDaysPassed(patientGoalDetail),
                            CaloriesAndMacrosGoalUtil.calculateTotalMacroTillNow(activityMinutesPerDay), patientGoalDetail);
            yIntervalValue = 15;
            yAxisPoints = CaloriesAndMacrosGoalDetailUtil.prepareYAxisDataSeForActivityLineGraph();
            chartModel.currentDayNumber = CaloriesAndMacrosGoalUtil.numberOfDaysPassed(patientGoalDetail);

        }
        else if (type == 6)
        {
            // The daily hours goal is capped at the 10-hour axis maximum; exactly 7 hours uses its
            // own target string, and any other value fills $VALUE with the rounded hours.
            dailyGoal = patientGoalDetail.GoalFrequency.DailyFrequencyInHours > 10 ? 10
                    : (patientGoalDetail.GoalFrequency.DailyFrequencyInHours);
            yAxisMaxValue = 10;
            suggestedValueOfMacro = patientGoalDetail.GoalFrequency.DailyFrequencyInHours == 7 ? GetString(
                    "pap_goal_details_personal_target_7_hrs") : this.stringService.ReplaceAll(
                    GetString("pap_goal_details_personal_target"), "$VALUE", this.stringService
                            .GetStringValueOfInt(formatDataType.RoundOffToNearestInt(patientGoalDetail.GoalFrequency.DailyFrequencyInHours)));
            graphTitle = "";
            mDataPoints = null;
            mPapDataPoints = buildPapUsagePoints(papUsagePerDay);
            dailyAverage = 0;
            // The average is taken over the number of filtered entries rather than over the days
            // passed, and it goes into dailyAverageInDouble, leaving the int average at 0.
            dailyAverageActivity = CaloriesAndMacrosGoalUtil.calculateTotalValueFromDoubleList(papUsagePerDay) == 0 ? 0
                    : CaloriesAndMacrosGoalUtil.calculateAverageForDouble(dateFilteredEntries.Count(),
                            CaloriesAndMacrosGoalUtil.calculateTotalValueFromDoubleList(papUsagePerDay));
            yIntervalValue = 2;
            yAxisPoints = CaloriesAndMacrosGoalDetailUtil.prepareYAxisDataSetForPAPUsageLineGraph();

        }
        else if (type == 7)
        {
            // The event chart sets no daily goal; its average also uses the filtered entry count
            // as the divisor.
            yAxisMaxValue = 40;
            suggestedValueOfMacro = GetString("pap_goal_general_target");
            mPapDataPoints = buildAverageEventPoints(averageEventPerDay);
            dailyAverageActivity = CaloriesAndMacrosGoalUtil.calculateAverageForDouble(dateFilteredEntries.Count(),
                    CaloriesAndMacrosGoalUtil.calculateTotalValueFromDoubleList(averageEventPerDay));

            yIntervalValue = 8;
            yAxisPoints = CaloriesAndMacrosGoalDetailUtil.prepareYAxisDataSetForAverageEventLineGraph();
        }
        else
        {
            // An unknown type gets an empty column color and a zero x tick interval, with all
            // other values left at their defaults.
            columnHexColor = "";
            mXAxisTickInterval = 0;
        }
        // Marks the chart when the current language code is "es".
        chartModel.isSpanishUser = stringService.IsEqual(LanguageSelectionController.getCurrentLanguage().LanguageCode, "es");
        chartModel.graphTitle = graphTitle;
        chartModel.targetContent = suggestedValueOfMacro;
        chartModel.mYAxisMaxValue = yAxisMaxValue;
        chartModel.mYAxisMinValue = 0;
        chartModel.mYAxisTickInterval = yIntervalValue;
        chartModel.mXAxisTickInterval = mXAxisTickInterval;
        chartModel.noOfWeeks = patientGoalDetail.GoalFrequency.DurationInWeeks;
        chartModel.mDataPoints = mDataPoints;
        chartModel.mPapDataPoints = mPapDataPoints;
        chartModel.yAxisPoints = yAxisPoints;
        chartModel.dailyAverage = dailyAverage;
        chartModel.dailyAverageInDouble = dailyAverageActivity;
        chartModel.dailyGoal = dailyGoal;
        chartModel.targetHexColor = "#00aa13";
        chartModel.columnHexColor = columnHexColor;
        // Every chart shares the same dateLabels object, so changing it affects all of them.
        chartModel.xAxisPoints = dateLabels;
        // The no-data view is shown only when the filtered entry list is empty.
        chartModel.toShowNoDataView = dateFilteredEntries.Count() > 0 ? false : true;
        return chartModel;

    }

    /**
     * Splits minutes into whole hours and the remainder: 125.0 becomes "<b>2</b> ", the short
     * hours label, then "<b>5</b> " and the short minutes label.
     */
    private String buildDurationTooltip(double minuteValue)
    {
        double mins = minuteValue;
        int hrs = 0, remainningWithoutHrToMins = 0;
        // A negative input, such as the -1 marker, keeps both parts at 0.
        if (mins >= 0.0)
        {
            hrs = (int) (mins / 60);
            remainningWithoutHrToMins = (int) (mins - (hrs * 60));
        }
        IMutableString mutableString = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
        mutableString.AppendString("<b>").AppendInt(hrs).AppendString("</b> ").AppendString(GetString("global_label_Hrs_SHORT"))
                .AppendString(" ").AppendString("<b>").AppendInt(remainningWithoutHrToMins).AppendString("</b> ")
                .AppendString(GetString("global_label_MINS_SHORT"));
        return mutableString.ReturnString();
    }

    private IWDObject createMinutesPoint(double min)
    {
        LogbookXAndYPointsModel point = new LogbookXAndYPointsModel();
        // The -1 marker gets the fixed no-data height, and its tooltip reads 0 hours 0 minutes.
        if (min == -1.0)
        {
            point.y = MINUTES_NO_DATA_Y;
        }
        else
        {
            // Minutes are shown as hours with one decimal: 450 becomes 7.5.
            double min1 = min / 60.0;
            final double formatDoubleToDouble1 = formatDataType.FormatDoubleToDouble(min1, "0.0");
            point.y = formatDoubleToDouble1;
        }
        point.mTooltipString = buildDurationTooltip(min);
        return point;
    }

    /**
     * As with minutes, the -1 marker is drawn at the no-data height, here with a zero-event
     * tooltip.
     */
    private IWDObject createEventPoint(double eventvalue)
    {
        LogbookXAndYPointsModel point = new LogbookXAndYPointsModel();
        if (eventvalue == -1.0)
        {
            point.y = EVENTS_NO_DATA_Y;
            point.mTooltipString = buildEventTooltip(0);
            return point;
        }
        // The value is rounded to one decimal for the y position, while the tooltip gets the
        // original value.
        double eventCountDouble = formatDataType.FormatDoubleToDouble(eventvalue, "0.0");
        point.y = eventCountDouble;
        point.mTooltipString = buildEventTooltip(eventvalue);
        return point;

    }

    /**
     * A value of exactly 0 prints "0" directly; the -1 marker also arrives here as 0.
     */
    private String buildEventTooltip(double averageEventEachHour)
    {
        IMutableString mutableString = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
        if (averageEventEachHour == 0)
        {
            mutableString.AppendString("<b>").AppendString("0").AppendString("</b> ")
                    .AppendString(GetString("goal_wear_pap_device_event_tooltip_text"));
            return mutableString.ReturnString();
        }
        // The tooltip shows whole events: 3.7 is formatted to 3.7 and then truncated by the int
        // cast to "3".
        double tempHour = formatDataType.FormatDoubleToDouble(averageEventEachHour, "0.0");
        mutableString.AppendString("<b>").AppendString(this.stringService.GetStringValueOfInt((int) tempHour)).AppendString("</b> ")
                .AppendString(GetString("goal_wear_pap_device_event_tooltip_text"));
        return mutableString.ReturnString();

    }

    /**
     * The field list is cleared and refilled rather than replaced, so any earlier chart model
     * holding it sees the new points.
     */
    private IWDObjectList buildPapUsagePoints(IDoubleList data)
    {
        papUsageDataPoints.RemoveAll();
        for (int i = 0; i < data.Count(); i++)
        {
            papUsageDataPoints.AddItem(createMinutesPoint(data.GetItem(i)));
        }
        return papUsageDataPoints;
    }

    private IWDObjectList buildAverageEventPoints(IDoubleList data)
    {
        averageEventDataPoints.RemoveAll();
        for (int i = 0; i < data.Count(); i++)
        {
            averageEventDataPoints.AddItem(createEventPoint(data.GetItem(i)));
        }
        return averageEventDataPoints;
    }

    /**
     * set ui according to computed status
     */
    private void showCompletedState()
    {
        // Fills the shared "you will" texts and then overrides the titles with completed wording.
        updateYouWillSection();
        setCompletionFlags(true);
        // Completed state marks the "you will" part completed, while the in-progress states make
        // it visible instead.
        caloriesAndMacrosDetailsInfo.isYouWillCompleted = true;
        goalHighlightsInfo.goalHighlightsContent = buildHighlightsContent(true);
        goalHighlightsInfo.goalHighlightsTitle = GetString("all_weeks");
        caloriesAndMacrosDetailsInfo.youWillTitle = GetString("you_goal_was_to");
        // Type 9 replaces the generic title set two lines above and the in-progress selection
        // title set by updateYouWillSection.
        if (goalType == 9)
        {
            caloriesAndMacrosDetailsInfo.youWillTitle = GetString("activity_your_goal_was_to");
            caloriesAndMacrosDetailsInfo.userSelectionTitle = GetString("activity_goal_user_selection_completed");
        }
        goalDetailsModel.goalHighlightsInfoModel = goalHighlightsInfo;
        goalDetailsModel.caloriesAndMacrosGoalDetailsInfoModel = caloriesAndMacrosDetailsInfo;
    }

    /**
     * set ui according to computed status
     */
    private void showInProgressState()
    {
        // Uses the in-progress highlight text built from the logged data.
        updateYouWillSection();
        setCompletionFlags(false);
        caloriesAndMacrosDetailsInfo.shouldYouWillVisible = true;
        goalHighlightsInfo.goalHighlightsContent = buildHighlightsContent(false);
        goalHighlightsInfo.goalHighlightsTitle = GetString("all_weeks");
        goalDetailsModel.goalHighlightsInfoModel = goalHighlightsInfo;
        goalDetailsModel.caloriesAndMacrosGoalDetailsInfoModel = caloriesAndMacrosDetailsInfo;

    }

    /**
     * set ui according to computed status
     */
    private void showInProgressNoData()
    {
        // Reached only when isDataEntered found no data in dateFilteredEntries.
        updateYouWillSection();
        setCompletionFlags(false);
        caloriesAndMacrosDetailsInfo.shouldYouWillVisible = true;
        // With no filtered entries in the first seven days (up to 6 passed), the first-week no-data
        // text is chosen; otherwise the later no-data text is used.
        if ((CaloriesAndMacrosGoalUtil.numberOfDaysPassed(patientGoalDetail) <= 6) && (dateFilteredEntries.Count() <= 0))
        {
            // Type 5 uses its first no-data text during the first seven days.
            if (goalType == 5)
            {
                goalHighlightsInfo.goalHighlightsContent = GetString("highlights1_no_data");
            }
            else if (goalType == 9)
            {
                goalHighlightsInfo.goalHighlightsContent = GetString("activity_goal_highlights_no_data_first_week");
            }
            else if (goalType == 13)
            {
                goalHighlightsInfo.goalHighlightsContent = GetString("pap_goal_highlight_w1_with_no_data");
            }

        }
        else
        {
            // From day 7 onward, or when filtered entries exist, the later no-data texts are used.
            if (goalType == 5)
            {
                goalHighlightsInfo.goalHighlightsContent = GetString("highlights2_no_data");
            }
            else if (goalType == 9)
            {
                goalHighlightsInfo.goalHighlightsContent = GetString("activity_goal_highlights_no_data");
            }
            else if (goalType == 13)
            {
                goalHighlightsInfo.goalHighlightsContent = GetString("pap_goal_highlight_w1_with_data");
            }
        }
        goalDetailsModel.goalHighlightsInfoModel = goalHighlightsInfo;
        goalDetailsModel.caloriesAndMacrosGoalDetailsInfoModel = caloriesAndMacrosDetailsInfo;
    }

    /**
     * sequentially build 'Calories' , 'carbs' , 'protein' and 'Fat' macros statistics which is further use to visible
     * view elements
     */
    private String buildHighlightsContent(boolean completed)
    {
        // Type 5 builds one paragraph for each macro whose availability flag is 1, separated by
        // blank lines and followed by a closing text.
        if (goalType == 5)
        {
            IMutableString highlightMutableString = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
            String statusTemp = "", content = "";
            int calories = formatDataType.RoundOffToNearestInt(patientGoalDetail.CaloriesAndMacrosGoalDetails.Calories);
            // The calorie paragraph uses a different template for completed and in-progress goals,
            // while the macro paragraphs below use the same template in both cases.
            if (patientGoalDetail.CaloriesAndMacrosGoalDetails.IsCaloriesAvailable == 1)
            {
                if (completed)
                {
                    statusTemp = GetString("highlights1_completed_data");
                    content = this.stringService.ReplaceAll(statusTemp, "$calories", this.stringService.GetStringValueOfInt(averageCalories));

                }
                else
                {
                    statusTemp = GetString("highlights1_progress_data");
                    content = this.stringService.ReplaceAll(statusTemp, "$calories", this.stringService.GetStringValueOfInt(averageCalories));

                }
                // A status phrase is appended that compares the rounded average with the goal
                // value.
                content = content
                        + CaloriesAndMacrosGoalUtil.getMacroContentStatus(averageCalories,
                                patientGoalDetail.CaloriesAndMacrosGoalDetails.Calories);
                highlightMutableString.AppendString(content).AppendString("\n\n");
            }

            // $calorie is filled with the average grams, and $percent with the share that
            // getMacrosPercentByType works out from the calorie goal and the carb average.
            if (patientGoalDetail.CaloriesAndMacrosGoalDetails.IsCarbohydratesAvailable == 1)
            {
                statusTemp = GetString("highlights2_completed_data");
                statusTemp = this.stringService.ReplaceAll(statusTemp, "$calorie", this.stringService.GetStringValueOfInt(averageCarbs));
                statusTemp = this.stringService
                        .ReplaceAll(statusTemp, "$percent", CaloriesAndMacrosGoalUtil.getMacrosPercentByType(calories,
                                1, CaloriesAndMacrosGoalUtil.calculateAverageFoodForDays(
                                        CaloriesAndMacrosGoalUtil.numberOfDaysPassed(patientGoalDetail),
                                        CaloriesAndMacrosGoalUtil.calculateTotalMacroTillNow(carbsPerDay), patientGoalDetail))
                                + "%");
                statusTemp = statusTemp
                        + CaloriesAndMacrosGoalUtil.getMacroContentStatus(averageCarbs,
                                patientGoalDetail.CaloriesAndMacrosGoalDetails.SuggestedCarbohydratesInGrams);
                highlightMutableString.AppendString(statusTemp).AppendString("\n\n");
            }

            if (patientGoalDetail.CaloriesAndMacrosGoalDetails.IsProtiensAvailable == 1)
            {
                statusTemp = GetString("highlights3_completed_data");
                statusTemp = this.stringService.ReplaceAll(statusTemp, "$calorie", this.stringService.GetStringValueOfInt(averageProtein));
                statusTemp = this.stringService
                        .ReplaceAll(
                                statusTemp,
                                "$percent",
                                CaloriesAndMacrosGoalUtil.getMacrosPercentByType(calories, 2,
                                        CaloriesAndMacrosGoalUtil.calculateAverageFoodForDays(
                                                CaloriesAndMacrosGoalUtil.numberOfDaysPassed(patientGoalDetail),
                                                CaloriesAndMacrosGoalUtil.calculateTotalMacroTillNow(proteinPerDay), patientGoalDetail))
                                        + "%");

                statusTemp = statusTemp
                        + CaloriesAndMacrosGoalUtil.getMacroContentStatus(averageProtein,
                                patientGoalDetail.CaloriesAndMacrosGoalDetails.SuggestedProteinInGrams);
                highlightMutableString.AppendString(statusTemp).AppendString("\n\n");
            }

            if (patientGoalDetail.CaloriesAndMacrosGoalDetails.IsFatAvailable == 1)
            {
                statusTemp = GetString("highlights4_completed_data");
                statusTemp = this.stringService.ReplaceAll(statusTemp, "$calorie", this.stringService.GetStringValueOfInt(averageFat));
                statusTemp = this.stringService.ReplaceAll(statusTemp, "$percent", CaloriesAndMacrosGoalUtil.getMacrosPercentByType(calories,
                        3, CaloriesAndMacrosGoalUtil.calculateAverageFoodForDays(
                                CaloriesAndMacrosGoalUtil.numberOfDaysPassed(patientGoalDetail),
                                CaloriesAndMacrosGoalUtil.calculateTotalMacroTillNow(fatPerDay), patientGoalDetail)) + "%");
                statusTemp = statusTemp
                        + CaloriesAndMacrosGoalUtil.getMacroContentStatus(averageFat,
                                patientGoalDetail.CaloriesAndMacrosGoalDetails.SuggestedFatInGrams);
                highlightMutableString.AppendString(statusTemp).AppendString("\n\n");
            }
            // The closing text is appended even when no macro paragraph was added.
            statusTemp = GetString("highlights5_completed_data");
            highlightMutableString.AppendString(statusTemp);
            return highlightMutableString.ReturnString();
        }
        else if (goalType == 9)
        {
            // A completed goal reports weekly averages over all weeks so far through
            // getActivityMinutesPerWeek and countActivityDaysCompleted.
            if (completed)
            {
                String highlights_activity_1 = GetString("activity_highlights_completed_data_1");
                String highlights_activity_1_source = this.stringService.ReplaceAll(highlights_activity_1, GetString("$MINUTES"),
                        this.stringService.GetStringValueOfInt(getActivityMinutesPerWeek()));
                String status = getActivityStatusText(false, true);
                String highlights_activity_1_with_status = highlights_activity_1_source + " " + status;
                String highlights_activity_2 = GetString("activity_highlights_completed_data_2");
                String highlights_activity_2_source = this.stringService.ReplaceAll(highlights_activity_2, GetString("$DAYS"),
                        this.stringService.GetStringValueOfInt(countActivityDaysCompleted()));
                String days_status = getActivityStatusText(true, true);
                String highlights_activity_2_with_status = highlights_activity_2_source + " " + days_status;
                String highlights_activity_3_source = GetString("activity_highlights_progress_data_3");
                return highlights_activity_1_with_status + "\n\n" + highlights_activity_2_with_status + "\n\n"
                        + highlights_activity_3_source;
            }
            // During the first seven days of an unfinished goal, only the no-data text is
            // returned.
            if (CaloriesAndMacrosGoalUtil.numberOfDaysPassed(patientGoalDetail) <= 6)
            {
                return GetString("activity_goal_highlights_no_data");
            }
            else
            {
                // Later in an unfinished goal, the text reports the current week's minutes from
                // getWeeklyPapMinutes and the current week's active days.
                String highlights_activity_1 = GetString("activity_highlights_progress_data_1");
                String highlights_activity_1_source = this.stringService.ReplaceAll(highlights_activity_1, GetString("$MINUTES"),
                        this.stringService.GetStringValueOfInt(getWeeklyPapMinutes()));
                String status = getActivityStatusText(false, false);
                String highlights_activity_1_with_status = highlights_activity_1_source + " " + status;
                String highlights_activity_2 = GetString("activity_highlights_progress_data_2");
                String highlights_activity_2_source = this.stringService.ReplaceAll(highlights_activity_2, GetString("$DAYS"),
                        this.stringService.GetStringValueOfInt(countWeeklyActivityDays()));
                String days_status = getActivityStatusText(true, false);
                String highlights_activity_2_with_status = highlights_activity_2_source + " " + days_status;
                String highlights_activity_3_source = GetString("activity_highlights_progress_data_3");
                return highlights_activity_1_with_status + "\n\n" + highlights_activity_2_with_status + "\n\n"
                        + highlights_activity_3_source;
            }

        }
        else if (goalType == 13)
        {
            // During the first seven days, type 13 returns the week-one text followed by its
            // closing text.
            if (CaloriesAndMacrosGoalUtil.numberOfDaysPassed(patientGoalDetail) <= 6)
            {
                return CaloriesAndMacrosGoalUtil.appendBRTagBetweenTwoString(GetString("pap_goal_highlight_w1_with_data"),
                        GetString("pap_goal_highlight_w1_with_data_closing"), true);
            }
            // This branch applies while the current week is below 2 and is not the goal's last
            // week.
            if (CaloriesAndMacrosGoalUtil.GetCurrentWeek(patientGoalDetail) < 2
                    && CaloriesAndMacrosGoalUtil.GetCurrentWeek(patientGoalDetail) != patientGoalDetail.GoalFrequency.DurationInWeeks)
            {
                double averageEventEachHourWeekWise = CaloriesAndMacrosGoalUtil.calculateAverage(CaloriesAndMacrosGoalUtil
                        .getDataEntriesCount(averageEventPerDay, true, CaloriesAndMacrosGoalUtil.GetCurrentWeek(patientGoalDetail),
                                false), CaloriesAndMacrosGoalUtil.calculateTotalDataTillNow(averageEventPerDay, false,
                        patientGoalDetail.GoalFrequency.DurationInWeeks));
                double papUsageAverageInMinsWeekWise = CaloriesAndMacrosGoalUtil
                        .calculateAverage(CaloriesAndMacrosGoalUtil.getDataEntriesCount(papUsagePerDay, true,
                                patientGoalDetail.GoalFrequency.DurationInWeeks, false), CaloriesAndMacrosGoalUtil
                                .calculateTotalDataTillNow(papUsagePerDay, false, patientGoalDetail.GoalFrequency.DurationInWeeks));

                // Average minutes are split into floored hours and rounded remaining minutes: 455
                // becomes 7 hours and 35 minutes.
                String highlights_pap_w2_1 = this.stringService.ReplaceAll(GetString("pap_goal_highlight_pap_with_data"),
                        GetString("$hours"), this.stringService.GetStringValueOfInt(formatDataType
                                .RoundOffToNearestInt(formatDataType.GetFloorInDouble((papUsageAverageInMinsWeekWise / 60.0)))));

                highlights_pap_w2_1 = this.stringService.ReplaceAll(highlights_pap_w2_1, GetString("$minutes"),
                        this.stringService.GetStringValueOfInt(formatDataType.RoundOffToNearestInt(papUsageAverageInMinsWeekWise % 60.0)));

                String highlight_average_with_data = this.stringService.ReplaceAll(
                        GetString("pap_goal_highlight_average_with_data"), GetString("$EventPerHour"),
                        this.stringService.GetStringValueOfDouble(averageEventEachHourWeekWise));
                highlights_pap_w2_1 = CaloriesAndMacrosGoalUtil.appendBRTagBetweenTwoString(
                        CaloriesAndMacrosGoalUtil.addBulletPointInString(highlights_pap_w2_1),
                        CaloriesAndMacrosGoalUtil.addBulletPointInString(highlight_average_with_data), false);
                return CaloriesAndMacrosGoalUtil.appendBRTagBetweenTwoString(highlights_pap_w2_1,
                        GetString("pap_goal_highlight_w1_last_day_continue"), false);

            }
            else
            {

                // From week 2 onward, or in a one-week goal, the averages are taken over the
                // current week's range.
                double averageEventEachHourWeekWise = CaloriesAndMacrosGoalUtil.calculateAverage(
                        CaloriesAndMacrosGoalUtil.getDataEntriesCount(averageEventPerDay, true,
                                CaloriesAndMacrosGoalUtil.GetCurrentWeek(patientGoalDetail), true), CaloriesAndMacrosGoalUtil
                                .calculateTotalDataTillNow(averageEventPerDay, true,
                                        CaloriesAndMacrosGoalUtil.GetCurrentWeek(patientGoalDetail)));
                double papUsageAverageInMinsWeekWise = CaloriesAndMacrosGoalUtil.calculateAverage(
                        CaloriesAndMacrosGoalUtil.getDataEntriesCount(papUsagePerDay, true,
                                CaloriesAndMacrosGoalUtil.GetCurrentWeek(patientGoalDetail), true), CaloriesAndMacrosGoalUtil
                                .calculateTotalDataTillNow(papUsagePerDay, true, CaloriesAndMacrosGoalUtil.GetCurrentWeek(patientGoalDetail)));

                String highlights_pap_w2_1 = this.stringService.ReplaceAll(GetString("pap_goal_highlight_pap_with_data"),
                        GetString("$hours"), this.stringService.GetStringValueOfInt(formatDataType
                                .RoundOffToNearestInt(formatDataType.GetFloorInDouble((papUsageAverageInMinsWeekWise / 60.0)))));

                highlights_pap_w2_1 = this.stringService.ReplaceAll(highlights_pap_w2_1, GetString("$minutes"),
                        this.stringService.GetStringValueOfInt(formatDataType.RoundOffToNearestInt(papUsageAverageInMinsWeekWise % 60.0)));

                String highlight_average_with_data = this.stringService.ReplaceAll(
                        GetString("pap_goal_highlight_all_week2_and_further_weeks_event_each_hours"), GetString("$EventPerHour"),
                        formatDataType.FormatDouble(averageEventEachHourWeekWise, "0.0", true));

                // The usage status comes from getStatus with the usage selector, is turned into a
                // bullet, and its hours and minutes placeholders are filled from the same weekly
                // average.
                String statusPapUsage = CaloriesAndMacrosGoalUtil.getStatus(papUsagePerDay, patientGoalDetail, PAP_USAGE_CONSTANT,
                        false);
                papUsageAverageInMinsWeekWise = CaloriesAndMacrosGoalUtil.calculateAverage(CaloriesAndMacrosGoalUtil
                        .getDataEntriesCount(papUsagePerDay, true, CaloriesAndMacrosGoalUtil.GetCurrentWeek(patientGoalDetail), true),
                        CaloriesAndMacrosGoalUtil.calculateTotalDataTillNow(papUsagePerDay, true,
                                CaloriesAndMacrosGoalUtil.GetCurrentWeek(patientGoalDetail)));
                averageEventEachHourWeekWise = CaloriesAndMacrosGoalUtil.calculateAverage(CaloriesAndMacrosGoalUtil
                        .getDataEntriesCount(averageEventPerDay, true, CaloriesAndMacrosGoalUtil.GetCurrentWeek(patientGoalDetail), true),
                        CaloriesAndMacrosGoalUtil.calculateTotalDataTillNow(averageEventPerDay, true,
                                CaloriesAndMacrosGoalUtil.GetCurrentWeek(patientGoalDetail)));
                statusPapUsage = CaloriesAndMacrosGoalUtil.addBulletPointInString(statusPapUsage);
                statusPapUsage = this.stringService.ReplaceAll(statusPapUsage, GetString("$hours"),
                        this.stringService.GetStringValueOfInt(formatDataType
                                .RoundOffToNearestInt(formatDataType.GetFloorInDouble((papUsageAverageInMinsWeekWise / 60.0)))));
                statusPapUsage = this.stringService.ReplaceAll(statusPapUsage, GetString("$minutes"),
                        this.stringService.GetStringValueOfInt(formatDataType.RoundOffToNearestInt(papUsageAverageInMinsWeekWise % 60.0)));

                String statusAverageEvent = CaloriesAndMacrosGoalUtil.getStatus(averageEventPerDay, patientGoalDetail,
                        AVERAGE_EVENT_EACH_HOUR_CONSTANT, false);
                statusAverageEvent = CaloriesAndMacrosGoalUtil.addBulletPointInString(statusAverageEvent);
                statusAverageEvent = this.stringService.ReplaceAll(statusAverageEvent, GetString("$EventPerHour"),
                        formatDataType.FormatDouble(averageEventEachHourWeekWise, "0.0", true));
                highlights_pap_w2_1 = CaloriesAndMacrosGoalUtil.appendBRTagBetweenTwoString(highlights_pap_w2_1, statusPapUsage, false);
                String highlight_average_with_data_source = CaloriesAndMacrosGoalUtil.appendBRTagBetweenTwoString(highlight_average_with_data,
                        statusAverageEvent, false);
                highlights_pap_w2_1 = CaloriesAndMacrosGoalUtil.appendBRTagBetweenTwoString(highlights_pap_w2_1,
                        highlight_average_with_data_source, false);

                // The final line comes from getStatus with selector 0 and the last flag set to
                // true.
                String statusLastDayContent = CaloriesAndMacrosGoalUtil.getStatus(papUsagePerDay, patientGoalDetail, 0, true);

                return CaloriesAndMacrosGoalUtil.appendBRTagBetweenTwoString(highlights_pap_w2_1, statusLastDayContent, false);

            }

        }
        // Goal types other than 5, 9 and 13 get an empty highlight text.
        return "";
    }

    private boolean isGoalCompleted()
    {
        // A goal counts as completed when its status is 2 or its end date has passed; otherwise
        // types 9 and 13 also count as completed when every week met its weekly target.
        if (patientGoalDetail.GoalStatus == 2
                || CaloriesAndMacrosGoalUtil.isEndDatePassed(patientGoalDetail))
        {
            return true;
        }
        else
        {
            // This check reads the goal's own GoalType field, not the goalType the controller was
            // built with.
            if (patientGoalDetail.GoalType == 9)
            {
                IDateTime dateTimeUtcParameter = getEndDateTimeDateTime12AmInUtc();
                IWDObjectList activityList = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                        .GetDiabetesQueryEnricher()
                        .GetActivityEntryListWithObservationDateTimeBetween(getStartDateTimeDateTime12AmInUtc(), dateTimeUtcParameter);
                // The entries are fetched once, and each week number from 1 to the duration is
                // looked up in a per-week dictionary.
                for (int i = 1; i <= patientGoalDetail.GoalFrequency.DurationInWeeks; i++)
                {
                    IIntWDObjectDictionary weeklyActivityList = BgAndBpGoalUtil.getWeeklyActivityList(activityList,
                            getStartDateTimeDateTime12AmInUtc(), dateTimeUtcParameter, i);
                    ActivityDataModel weeklyActivityListItem = (ActivityDataModel) weeklyActivityList.GetItem(i);
                    // The weekly target is daily minutes times weekly frequency: 30 min on 5 days
                    // gives 150, so any week under 150 makes the goal incomplete.
                    if ((patientGoalDetail.GoalFrequency.DailyFrequencyInMinutes * patientGoalDetail.GoalFrequency.WeeklyFrequency) > weeklyActivityListItem.weeklyDuration)
                    {
                        return false;
                    }
                }
                return true;
            }
            else if (patientGoalDetail.GoalType == 13)
            {
                IWDObjectList sleepList = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                        .GetDiabetesQueryEnricher()
                        .GetSleepOrPapEntry(getStartDateTimeDateTime12AmInUtc(), getEndDateTimeDateTime12AmInUtc(), true);
                for (int i = 1; i <= patientGoalDetail.GoalFrequency.DurationInWeeks; i++)
                {

                    IIntWDObjectDictionary sleepDataList = BgAndBpGoalUtil.getSleepDataWeekly(sleepList, getStartDateTimeDateTime12AmInUtc(),
                            getEndDateTimeDateTime12AmInUtc(), i);
                    SleepDataModel model = (SleepDataModel) sleepDataList.GetItem(i);
                    // Daily hours are turned into weekly minutes: 7 h on 5 days gives 2100
                    // minutes, compared with the week's total usage.
                    if ((patientGoalDetail.GoalFrequency.DailyFrequencyInHours * 60 * patientGoalDetail.GoalFrequency.WeeklyFrequency) > model.totalPapDurationInMinutesWeekly)
                    {
                        return false;
                    }
                }
                return true;

            }
            // Any other type that is neither status 2 nor past its end date is not completed.
            return false;
        }
    }

    /**
     * this function appropriately take care for visible/not-visible of any view option
     */
    private void setCompletionFlags(boolean completed)
    {
        // All four macro sections always share the same completion flag.
        caloriesAndMacrosDetailsInfo.isCalorieCompleted = completed;
        caloriesAndMacrosDetailsInfo.isCarbCompleted = completed;
        caloriesAndMacrosDetailsInfo.isProteinCompleted = completed;
        caloriesAndMacrosDetailsInfo.isFatCompleted = completed;

    }

    private void showActivityProgress()
    {
        ActivityGoalProgressModel progressData;
        // A new list is built on each call, with one progress item for each complete seven-day
        // block.
        IWDObjectList weeklyActivityProgressList = mMobilePlatformFactory.CreateWDObjectList();
        GoalFrequencyDTO goalFrequencyTemp = patientGoalDetail.GoalFrequency;
        // The weekly goal is daily minutes times weekly frequency, for example 30 × 5 = 150.
        int mWeeklyGoal = goalFrequencyTemp.DailyFrequencyInMinutes * goalFrequencyTemp.WeeklyFrequency;
        String avgPeriod = this.stringService.GetStringValueOfInt(getAverageActivityMinutesPerDay());
        int completedPeriodInWeeks = CaloriesAndMacrosGoalUtil.calculateTotalMacroTillNow(activityMinutesPerDay);
        // The weekly average is the total minutes divided by the current week number, for example
        // 300 minutes in week 2 gives 150.
        String weeklyAvgPeriod = this.stringService.GetStringValueOfInt(completedPeriodInWeeks == 0 ? 0
                : completedPeriodInWeeks / CaloriesAndMacrosGoalUtil.GetCurrentWeek(patientGoalDetail));
        String dailyPeriodGoal = this.stringService.GetStringValueOfInt(patientGoalDetail.GoalFrequency.DailyFrequencyInMinutes);
        String overAllGoal = this.stringService.GetStringValueOfInt(mWeeklyGoal);
        // When no per-day values exist, the view receives an empty progress list with the summary
        // strings.
        if (!(activityMinutesPerDay.Count() == 0))
        {
            int numberOfdays = (patientGoalDetail.GoalFrequency.DurationInWeeks * 7);
            // The loop reads one value per goal day, so it requires activityMinutesPerDay to hold
            // at least DurationInWeeks × 7 items.
            for (int i = 0, daysCounter = 1, sum = 0; i < numberOfdays; i++, daysCounter++)
            {
                progressData = new ActivityGoalProgressModel();
                int dailyProgres = activityMinutesPerDay.GetItem(i);
                sum += dailyProgres;
                String minutesToGoString;
                // The minutes-to-go text never goes below 0: once the running sum passes the goal
                // it shows 0.
                if (sum > mWeeklyGoal)
                {
                    minutesToGoString = this.stringService.ReplaceAll(GetString("minutes_to_go"), "$minutes", "0");
                }
                else
                {
                    minutesToGoString = this.stringService.ReplaceAll(GetString("minutes_to_go"), "$minutes", this.stringService
                            .GetStringValueOfInt(mWeeklyGoal - sum));
                }
                // Every seventh day closes a week: its sum becomes the progress item and the sum
                // resets to 0.
                if (daysCounter % 7 == 0)
                {
                    progressData.currentlyAchievedGoal = this.stringService.GetStringValueOfInt(sum);
                    // Progress is a percentage of the weekly goal, for example 120 of 150 gives
                    // 80.0, and it can go above 100.
                    progressData.progress = (float) (sum) / (float) (mWeeklyGoal) * 100.0f;
                    progressData.week = GetString("Week_Label") + " " + (weeklyActivityProgressList.Count() + 1);
                    progressData.minutesToGoText = minutesToGoString;
                    weeklyActivityProgressList.AddItem(progressData);
                    sum = 0;
                }

            }
        }
        // Sends the weekly progress list with the weekly and daily averages and goals as strings.
        this.detailsView.ShowActivityProgressData(weeklyActivityProgressList, weeklyAvgPeriod, overAllGoal, avgPeriod,
                dailyPeriodGoal);
    }

    // Refer definition in parent class
    @Override
    public void OnNotificationEvent(int eventId, IWDObject eventData)
    {
        // Event 438 stores status 3 on the goal through the DAO before navigating home.
        if (eventId == 438)
        {
            patientGoalDetail.GoalStatus = 3;
            DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientGoalDetailDAO().UpdateRecord(patientGoalDetail);
            detailsView.NavigateToHomeView();
        }
        else
        {
            // Any other event, and 439 is the only other one registered, shows the server error
            // dialog.
            ShowErrorDialog();
        }
    }

    private void unregisterNotificationListeners()
    {
        // These must match the ids registered in registerNotificationListeners.
        mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(438, this);
        mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(439, this);
    }

    private void computeAverageMacros()
    {
        // Each average divides its macro total over the days passed, using
        // calculateAverageFoodForDays.
        averageCalories = CaloriesAndMacrosGoalUtil.calculateAverageFoodForDays(CaloriesAndMacrosGoalUtil.numberOfDaysPassed(patientGoalDetail),
                CaloriesAndMacrosGoalUtil.calculateTotalMacroTillNow(caloriesPerDay), patientGoalDetail);
        averageCarbs = CaloriesAndMacrosGoalUtil.calculateAverageFoodForDays(CaloriesAndMacrosGoalUtil.numberOfDaysPassed(patientGoalDetail),
                CaloriesAndMacrosGoalUtil.calculateTotalMacroTillNow(carbsPerDay), patientGoalDetail);
        averageProtein = CaloriesAndMacrosGoalUtil.calculateAverageFoodForDays(CaloriesAndMacrosGoalUtil.numberOfDaysPassed(patientGoalDetail),
                CaloriesAndMacrosGoalUtil.calculateTotalMacroTillNow(proteinPerDay), patientGoalDetail);
        averageFat = CaloriesAndMacrosGoalUtil.calculateAverageFoodForDays(CaloriesAndMacrosGoalUtil.numberOfDaysPassed(patientGoalDetail),
                CaloriesAndMacrosGoalUtil.calculateTotalMacroTillNow(fatPerDay), patientGoalDetail);

    }

    /**
     * Used to perform Stop Goal Dialog positive button click event
     */
    public void OnStopGoalDialogButtonClick()
    {
        AnalyticsUtil.logGoalDetailsStopGoalDialogButtonClick(goalType, analyticsScreenName);
        // The loading view is shown before the request is queued.
        detailsView.ShowLoadingView(GetString("global_label_PLEASE_WAIT"));
        GoalDiscontinueRequestDTO stopGoalRequest = buildStopGoalRequest();
        IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler()
                .GetNetRequestQueuer();
        // The request carries only the goal type and the current time with its zone.
        netRequestQueuer.QueueStopGoalRequest(stopGoalRequest);
    }

    /**
     * Used to perform Stop Goal button click event
     */
    public void OnStopGoalButtonClick()
    {
        // This only opens the confirmation dialog; the request is queued from
        // OnStopGoalDialogButtonClick.
        AnalyticsUtil.logGoalDetailsStopGoalButtonClickEvent(goalType, analyticsScreenName);
        String title = GetString("Stop_This_Goal");
        String description = GetString("Stop_This_Goal_Description");
        IStringList buttonTitles = mMobilePlatformFactory.CreateStringList();
        buttonTitles.AddItem(GetString("Stop_Goal"));
        buttonTitles.AddItem(GetString("global_label_cancel"));
        IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(title, description, buttonTitles);
        // Both dialogs on this screen use dialog type 2.
        dialogAttributes.SetDialogType(2);
        detailsView.ShowStopGoalDialog(dialogAttributes);
    }

    private DateTimeInfoDTO buildCurrentDateTimeInfo()
    {
        // Records the current instant with the user's zone id and offset at that instant.
        IDateTime currentDateTime = mMobilePlatformFactory.CreateDateTime();
        ITimeZoneProvider zoneProvider = mMobilePlatformFactory.GetTimeZoneProvider();
        DateTimeInfoDTO dateTimeInfo = new DateTimeInfoDTO();
        dateTimeInfo.UnixTimeStampInMillis = currentDateTime.GetTimeInMilliseconds();
        dateTimeInfo.OlsonId = zoneProvider.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
        dateTimeInfo.TimeZoneOffsetInMins = zoneProvider.GetTimeZoneOffsetInMinutesForUserTimeZone(currentDateTime);
        return dateTimeInfo;
    }

    private void updateStopGoalButtonVisibility()
    {
        // The stop button is shown only while the goal is not completed, and deciding that may
        // query entries again.
        boolean isGoalInProgress = !isGoalCompleted();
        detailsView.ShowStopGoalButtonVisibility(isGoalInProgress);
    }

    private GoalDiscontinueRequestDTO buildStopGoalRequest()
    {
        // The request carries only the goal type and the time of stopping.
        GoalDiscontinueRequestDTO stopGoalRequest = new GoalDiscontinueRequestDTO();
        stopGoalRequest.GoalType = goalType;
        stopGoalRequest.DiscontinuedDateTime = buildCurrentDateTimeInfo();
        return stopGoalRequest;
    }

    private String getActivityStatusText(boolean isDaysStatus, boolean activityCompleted)
    {
        // Days mode compares active days with the weekly frequency, and minutes mode compares
        // minutes with daily minutes × weekly frequency.
        if (isDaysStatus)
        {
            int daysCompleted = activityCompleted ? countActivityDaysCompleted() : countWeeklyActivityDays();
            // An exact match gives status 3 (with a completed variant), more than the target gives
            // status 2, and less gives status 1; for example, 6 days against 5 gives status 2.
            if (daysCompleted == patientGoalDetail.GoalFrequency.WeeklyFrequency)
            {
                if (activityCompleted)
                {
                    return GetString("activity_goal_day_status_completed_3");
                }
                else
                {
                    return GetString("activity_goal_day_status_3");
                }
            }
            else if (daysCompleted > patientGoalDetail.GoalFrequency.WeeklyFrequency)
            {
                return GetString("activity_goal_day_status_2");
            }
            else
            {
                return GetString("activity_goal_day_status_1");
            }
        }
        else
        {
            // Completed goals use the per-week average over all weeks, while unfinished ones use
            // the current week's sum; for example, 160 against 30 × 5 = 150 gives status 2.
            int minutesCompleted = activityCompleted ? getActivityMinutesPerWeek() : getWeeklyPapMinutes();
            int totalMinutes = patientGoalDetail.GoalFrequency.DailyFrequencyInMinutes * patientGoalDetail.GoalFrequency.WeeklyFrequency;
            if (minutesCompleted == totalMinutes)
            {
                if (activityCompleted)
                {
                    return GetString("activity_goal_minutes_status_completed_3");
                }
                else
                {
                    return GetString("activity_goal_minutes_status_3");
                }
            }
            else if (minutesCompleted > totalMinutes)
            {
                return GetString("activity_goal_minutes_status_2");
            }
            else
            {
                return GetString("activity_goal_minutes_status_1");
            }
        }
    }

    /**
     * Counts the goal days that have at least one activity entry, averaged per week
     */
    private int countActivityDaysCompleted()
    {
        int completedDays = 0;
        // For each goal date, a day counts once when any entry falls on it; the break stops after
        // the first match.
        for (int i = 0; i < dateLabels.Count(); i++)
        {
            for (int k = 0; k < dateFilteredEntries.Count(); k++)
            {
                ActivityDataModel model = (ActivityDataModel) dateFilteredEntries.GetItem(k);
                IDateTime dateObjectItem = (IDateTime) dateTimes.GetItem(i);
                // Dates and entries are matched by day of year, each entry in its own zone. This
                // calendar is built without an Olson id, using just the start offset.
                int dayOfWeek = mMobilePlatformFactory.CreateCalendarAdapter(dateObjectItem, null,
                        patientGoalDetail.StartDateTimeOffsetInMinutes).GetDayOfYear();
                // Dates without a matching label index are skipped.
                if (i <= (dayOfMonthLabels.Count() - 1))
                {
                    if (model.createdDayOfYear == dayOfWeek)
                    {
                        completedDays++;
                        break;
                    }
                }
            }
        }
        // Integer division by the current week number truncates: 11 active days in week 2 gives 5.
        completedDays = completedDays / CaloriesAndMacrosGoalUtil.GetCurrentWeek(patientGoalDetail);
        return completedDays;
    }

    private int getActivityMinutesPerWeek()
    {
        // The total minutes are divided by the current week number with integer division: 310 in
        // week 2 gives 155.
        int activityPerDay = CaloriesAndMacrosGoalUtil.calculateTotalMacroTillNow(activityMinutesPerDay)
                / CaloriesAndMacrosGoalUtil.GetCurrentWeek(patientGoalDetail);
        return activityPerDay;
    }

    private int getAverageActivityMinutesPerDay()
    {
        // A negative total returns 0.
        int avgActvityMints = CaloriesAndMacrosGoalUtil.calculateTotalMacroTillNow(activityMinutesPerDay);
        if (avgActvityMints < 0)
            return 0;
        else
        {
            if (dateFilteredEntries.Count() == 0)
            {
                return 0;
            }
            // The divisor is the number of entries, not days: 300 minutes over 4 entries gives 75.
            return CaloriesAndMacrosGoalUtil.calculateTotalMacroTillNow(activityMinutesPerDay) / dateFilteredEntries.Count();
        }

    }

    /**
     * Counts the days of the current week that have at least one activity entry
     */
    private int countWeeklyActivityDays()
    {
        // The first and last day indexes of the current week come from the utility.
        int weekStartText = CaloriesAndMacrosGoalUtil.getStartOrEndIndexForTheWeek(true, patientGoalDetail, false);
        int weekEndText = CaloriesAndMacrosGoalUtil.getStartOrEndIndexForTheWeek(false, patientGoalDetail, false);
        int completedDays = 0;
        for (int i = weekStartText; i <= weekEndText; i++)
        {
            for (int k = 0; k < dateFilteredEntries.Count(); k++)
            {
                ActivityDataModel model = (ActivityDataModel) dateFilteredEntries.GetItem(k);
                if (i <= (dayOfMonthLabels.Count() - 1))
                {
                    // Entry days are compared with the parsed day-of-year labels, and each day
                    // counts at most once.
                    if (model.createdDayOfYear == this.stringService.ParseInt(dayOfMonthLabels.GetItem(i)))
                    {
                        completedDays++;
                        break;
                    }
                }
            }
        }
        return completedDays;
    }

    // Sums the activity minutes logged in the current week
    private int getWeeklyPapMinutes()
    {
        int weekPap = 0;
        // The week's indexes come from the same utility as countWeeklyActivityDays.
        int startIndex = CaloriesAndMacrosGoalUtil.getStartOrEndIndexForTheWeek(true, patientGoalDetail, false);
        int endIndex = CaloriesAndMacrosGoalUtil.getStartOrEndIndexForTheWeek(false, patientGoalDetail, false);
        if ((activityMinutesPerDay != null) && (activityMinutesPerDay.Count() > 0))
        {
            // The loop sums from the start index through the end index, or up to the end of the
            // list if it is shorter: indexes 7 to 13 give the second week.
            for (int i = startIndex; i < activityMinutesPerDay.Count(); i++)
            {
                weekPap += activityMinutesPerDay.GetItem(i);
                if (i == endIndex)
                    break;
            }

        }
        return weekPap;
    }

    private void setAnalyticsScreenName(int goalType)
    {
        // Other goal types leave the screen name null for analytics.
        if (goalType == 5)
        {
            analyticsScreenName = "CALORIES_MACROS_GOAL_DETAILS";

        }
        else if (goalType == 9)
        {

            analyticsScreenName = "ACTIVIY_GOAL_DETAILS";

        }
        else if (goalType == 13)
        {

            analyticsScreenName = "WEAR_A_PAP_DEVICE_GOAL_DETAILS";

        }

    }

    private void updateYouWillSection()
    {
        // Builds the shared "you will" text; its $day and $week placeholders are filled after the
        // type branch.
        GoalFrequencyDTO goalFrequencyTemp = patientGoalDetail.GoalFrequency;
        String days = this.stringService.GetStringValueOfInt(goalFrequencyTemp.WeeklyFrequency);
        String weeks = this.stringService.GetStringValueOfInt(goalFrequencyTemp.DurationInWeeks);
        String daysYouWill = "";
        String weeksYouWill = "";

        // The word is plural only above 1: a frequency of 1 reads "1 day", 3 reads "3 days".
        if (goalFrequencyTemp.WeeklyFrequency > 1)
        {
            daysYouWill = days + " " + GetString("days");
        }
        else
        {
            daysYouWill = days + " " + GetString("day");
        }

        // The week text always adds the day count: 4 weeks reads "4 weeks (28 days)".
        if (goalFrequencyTemp.DurationInWeeks > 1)
        {
            weeksYouWill = weeks + " " + GetString("weeks_label") + " " + "(" + (goalFrequencyTemp.DurationInWeeks * 7) + " "
                    + GetString("days") + ")";
        }
        else
        {
            weeksYouWill = weeks + " " + GetString("week_label") + " " + "("
                    + (goalFrequencyTemp.DurationInWeeks * 7) + " " + GetString("days") + ")";
        }
        String youWillTemp = "";
        if (goalType == 5)
        {
            String calories = this.stringService.GetStringValueOfInt(formatDataType
                    .RoundOffToNearestInt(patientGoalDetail.CaloriesAndMacrosGoalDetails.Calories));
            String calorieGoalText = GetString("calories_goal_set_summary");
            // The calorie template uses a bare "$" placeholder, filled with the rounded calorie
            // goal.
            calorieGoalText = this.stringService.ReplaceAll(calorieGoalText, "$", calories);

            String carbGoal = this.stringService.GetStringValueOfInt(formatDataType
                    .RoundOffToNearestInt(patientGoalDetail.CaloriesAndMacrosGoalDetails.SuggestedCarbohydratesInGrams));
            String carbGoalText = GetString("carb_goal_set_summary");
            carbGoalText = this.stringService.ReplaceAll(carbGoalText, "$carb", carbGoal);
            carbGoalText = this.stringService.ReplaceAll(carbGoalText, "$percent", this.stringService
                    .GetStringValueOfInt(formatDataType
                            .RoundOffToNearestInt(patientGoalDetail.CaloriesAndMacrosGoalDetails.SuggestedCarbohydratesInPercentage)));

            String protienGoal = this.stringService.GetStringValueOfInt(formatDataType
                    .RoundOffToNearestInt(patientGoalDetail.CaloriesAndMacrosGoalDetails.SuggestedProteinInGrams));
            String protienGoalText = GetString("protein_goal_set_summary");
            // The protein and fat templates also use the "$carb" placeholder for their grams.
            protienGoalText = this.stringService.ReplaceAll(protienGoalText, "$carb", protienGoal);
            protienGoalText = this.stringService.ReplaceAll(protienGoalText, "$percent", this.stringService
                    .GetStringValueOfInt(formatDataType
                            .RoundOffToNearestInt(patientGoalDetail.CaloriesAndMacrosGoalDetails.SuggestedProteinInPercentage)));

            String fatGoal = this.stringService.GetStringValueOfInt(formatDataType
                    .RoundOffToNearestInt(patientGoalDetail.CaloriesAndMacrosGoalDetails.SuggestedFatInGrams));
            String fatGoalText = GetString("fat_goal_set_summary");
            fatGoalText = this.stringService.ReplaceAll(fatGoalText, "$carb", fatGoal);
            fatGoalText = this.stringService.ReplaceAll(fatGoalText, "$percent", this.stringService
                    .GetStringValueOfInt(formatDataType
                            .RoundOffToNearestInt(patientGoalDetail.CaloriesAndMacrosGoalDetails.SuggestedFatInPercentage)));
            caloriesAndMacrosDetailsInfo.calorieContent = calorieGoalText;
            caloriesAndMacrosDetailsInfo.carbContent = carbGoalText;
            caloriesAndMacrosDetailsInfo.proteinContent = protienGoalText;
            caloriesAndMacrosDetailsInfo.fatContent = fatGoalText;

            youWillTemp = GetString("calorie_and_macro_you_will_summary");
            caloriesAndMacrosDetailsInfo.calorieGoalTitle = GetString("you_have_set_a_goal_to_have_label");
            caloriesAndMacrosDetailsInfo.MacrosGoalTitle = GetString("with_macros_in_these_amounts_label");
            caloriesAndMacrosDetailsInfo.youWillTitle = GetString("you_will_label");
        }
        else if (goalType == 9)
        {
            caloriesAndMacrosDetailsInfo.userSelectionTitle = GetString("activity_goal_user_selection_inprogress");
            caloriesAndMacrosDetailsInfo.youWillTitle = GetString("you_will_label");
            // The habits HTML is built from the goal's hash-separated habit list.
            caloriesAndMacrosDetailsInfo.habitsHtml = BgAndBpGoalUtil.prepareHabitsDescription(
                    patientGoalDetail.ActivityGoalDetails.HashSeparatedHabitList, goalType);
            youWillTemp = BgAndBpGoalUtil.prepareActivitySummary(patientGoalDetail.GoalFrequency);
        }
        else if (goalType == 13)
        {
            caloriesAndMacrosDetailsInfo.userSelectionTitle = GetString("goal_details_goal_in_progress_habits_title");
            caloriesAndMacrosDetailsInfo.youWillTitle = GetString("you_will_label");
            caloriesAndMacrosDetailsInfo.habitsHtml = BgAndBpGoalUtil.prepareHabitsDescription(
                    patientGoalDetail.PAPDeviceGoalDetails.HashSeparatedHabitList, goalType);

            youWillTemp = BgAndBpGoalUtil.preparePAPSummary(patientGoalDetail.GoalFrequency);

        }

        // For type 5 the template is fixed; for types 9 and 13 it comes from the goal utilities,
        // and any of them may contain these placeholders.
        youWillTemp = this.stringService.ReplaceAll(youWillTemp, "$day", daysYouWill);
        youWillTemp = this.stringService.ReplaceAll(youWillTemp, "$week", weeksYouWill);
        caloriesAndMacrosDetailsInfo.youWillContent = youWillTemp;
        // The section is always made visible, whichever state calls this method.
        caloriesAndMacrosDetailsInfo.shouldYouWillVisible = true;

    }

    private void ShowErrorDialog()
    {
        // The server error dialog has a one-space title and a single OK button.
        String message = GetString(StringResource.MSG_SERVER_ERROR);
        IStringList buttonTitles = mMobilePlatformFactory.CreateStringList();
        buttonTitles.AddItem(mResourceProvider.GetString("global_label_OK"));
        IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(" ", message, buttonTitles);
        dialogAttributes.SetDialogType(2);
        detailsView.ShowErrorDialog(dialogAttributes);

    }

    public IDateTime getStartDateTimeDateTime12AmInUtc()
    {
        // Converts the start cache to midnight UTC using the goal's start zone.
        return CaloriesAndMacrosGoalUtil.getDateTime12AmInUtc(startDateTimeCache, this.patientGoalDetail.StartDateTimeOlsonId,
                this.patientGoalDetail.StartDateTimeOffsetInMinutes);
    }

    public IDateTime getEndDateTimeDateTime12AmInUtc()
    {
        // The end is also converted with the start zone and offset, so both ends share one zone.
        return CaloriesAndMacrosGoalUtil.getDateTime12AmInUtc(endDateTimeCache, this.patientGoalDetail.StartDateTimeOlsonId,
                this.patientGoalDetail.StartDateTimeOffsetInMinutes);

    }

    private IDateTime computeEndDate()
    {
        // Starts from the stored start, not the +1 ms cache.
        IDateTime startDate = mMobilePlatformFactory.CreateDateTime(this.patientGoalDetail.StartDateTimeInMillis);
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(startDate,
                patientGoalDetail.StartDateTimeOlsonId, patientGoalDetail.StartDateTimeOffsetInMinutes);
        // Time is dropped first, so the result is the start of the last goal day.
        IDateTime currentDate = calendarAdapter.GetDateWithOutTime();
        calendarAdapter.SetDateTime(currentDate);
        int endDateTotal = patientGoalDetail.GoalFrequency.DurationInWeeks * 7;
        // The last day is duration × 7 − 1 days after the start: 4 weeks gives 27 days later.
        calendarAdapter.AddDaysOfMonth(endDateTotal - 1);
        return calendarAdapter.GetDateTime();

    }

    private IWDObjectList getDateTimesUpTo(IDateTime startDate, IDateTime endDate)
    {

        // The dates come from the calendar adapter in the goal's start zone, one per day up to the
        // end date.
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(startDate,
                patientGoalDetail.StartDateTimeOlsonId, patientGoalDetail.StartDateTimeOffsetInMinutes);
        return calendarAdapter.GetDateTimeListUpto(endDate);

    }

    private void loadDataLists()
    {
        // Fetches entries of the goal's kind from midnight UTC of the start day to the goal's last
        // day.
        dateTimes = getDateTimesUpTo(getStartDateTimeDateTime(), getGoalEndTimeDateTime());
        if (goalType == 5)
        {
            // Type 5 entries are queried through the shared query enricher, while types 9 and 13
            // use utility lookups.
            dateFilteredEntries = CaloriesAndMacrosGoalUtil.getFoodListByDate(queryEnricher,
                    getStartDateTimeDateTime12AmInUtc(), getGoalEndTimeDateTime());

        }
        else if (goalType == 9)
        {
            dateFilteredEntries = CaloriesAndMacrosGoalUtil.getActivityListByDate(getStartDateTimeDateTime12AmInUtc(),
                    getGoalEndTimeDateTime());

        }
        else if (goalType == 13)
        {
            dateFilteredEntries = CaloriesAndMacrosGoalUtil.getSleepListByDate(getStartDateTimeDateTime12AmInUtc(),
                    getGoalEndTimeDateTime(), true);
        }
    }

    public IDateTime getGoalEndTimeDateTime()
    {
        // Adds getGoalDuration − 1 days to the start in the goal's zone and drops the time.
        IDateTime startDate = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(
                this.patientGoalDetail.StartDateTimeInMillis);
        ICalendarAdapter calendarAdapter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateCalendarAdapter(startDate,
                this.patientGoalDetail.StartDateTimeOlsonId, this.patientGoalDetail.StartDateTimeOffsetInMinutes);
        calendarAdapter.AddDaysOfMonth(GoalDetailsModel.getGoalDuration(this.patientGoalDetail.GoalFrequency.DurationInWeeks) - 1);
        return calendarAdapter.GetDateWithOutTime();
    }

    public IDateTime getStartDateTimeDateTime()
    {
        IDateTime startDate = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(
                this.patientGoalDetail.StartDateTimeInMillis);
        // Returns the goal's start day with the time removed, in the start zone.
        return MobilePlatformFactoryLocator
                .GetMobilePlatformFactory()
                .CreateCalendarAdapter(startDate, this.patientGoalDetail.StartDateTimeOlsonId,
                        this.patientGoalDetail.StartDateTimeOffsetInMinutes).GetDateWithOutTime();
    }

    /**
     * Returns one value per entry observed on the given day of the year, in the entry's own zone.
     * Food values are rounded and negatives become 0. Activity durations are rounded without
     * clamping. Other goal types get an empty list.
     */
    IIntList buildMacroValues(IWDObjectList listObjects, int dayOfYear, int graphtype)
    {
        // An empty list is returned for a null input or for goal types other than 5 and 9.
        IIntList valueList = mMobilePlatformFactory.CreateIntList();
        if (listObjects != null)
        {

            // graphtype picks the food field: 4 calories, 1 carbs, 2 protein, 3 fat; any other
            // value adds nothing.
            if (goalType == 5)
            {

                for (int i = 0; i < listObjects.Count(); i++)
                {
                    MacrosDataModel model = (MacrosDataModel) listObjects.GetItem(i);
                    if (model.createdDayOfYear == dayOfYear)
                    {
                        if (graphtype == 4)
                        {
                            // Negative values become 0 after rounding: −3.4 rounds to −3 and is
                            // stored as 0.
                            valueList.AddItem(formatDataType.RoundOffToNearestInt(model.foodDetail.Calories) > 0 ? formatDataType
                                    .RoundOffToNearestInt(model.foodDetail.Calories) : 0);
                        }
                        else if (graphtype == 1)
                        {
                            valueList.AddItem(formatDataType.RoundOffToNearestInt(model.foodDetail.Carbs) > 0 ? formatDataType
                                    .RoundOffToNearestInt(model.foodDetail.Carbs) : 0);
                        }
                        else if (graphtype == 2)
                        {
                            valueList.AddItem(formatDataType.RoundOffToNearestInt(model.foodDetail.Protein) > 0 ? formatDataType
                                    .RoundOffToNearestInt(model.foodDetail.Protein) : 0);
                        }
                        else if (graphtype == 3)
                        {
                            valueList.AddItem(formatDataType.RoundOffToNearestInt(model.foodDetail.Fat) > 0 ? formatDataType
                                    .RoundOffToNearestInt(model.foodDetail.Fat) : 0);
                        }

                    }
                }
            }
            else if (goalType == 9)
            {
                for (int i = 0; i < listObjects.Count(); i++)
                {
                    ActivityDataModel model = (ActivityDataModel) listObjects.GetItem(i);
                    if (model.createdDayOfYear == dayOfYear)
                    {
                        // Each matching activity entry adds its rounded exercise duration.
                        valueList.AddItem(formatDataType.RoundOffToNearestInt(model.activityDetail.ExerciseDuration));
                    }
                }
            }
        }
        return valueList;
    }

    IDoubleList buildSleepValues(IWDObjectList listObjects, int dayOfYear, int graphType)
    {
        // Only goal type 13 produces values; otherwise the list stays empty.
        IDoubleList valueList = mMobilePlatformFactory.CreateDoubleList();
        if (listObjects != null && goalType == 13)
        {
            for (int i = 0; i < listObjects.Count(); i++)
            {
                SleepDataModel model = (SleepDataModel) listObjects.GetItem(i);
                if (model.createdDayOfYear == dayOfYear)
                {
                    // A zero value keeps the −1 marker, so a day whose only entry is 0 is drawn at
                    // the no-data height.
                    double tempValue = -1;
                    if (graphType == PAP_USAGE_CONSTANT)
                    {
                        int tempValueInMins = model.sleepDTO.PAPUsage;
                        if (tempValueInMins != 0)
                        {
                            // The usage is formatted with pattern 0.00 and parsed back: 420
                            // becomes 420.0.
                            String formatedValue = formatDataType.FormatDouble(tempValueInMins, "0.00", true);
                            tempValue = this.stringService.ParseDouble(formatedValue);
                        }
                        valueList.AddItem(tempValue);
                    }
                    else if (graphType == AVERAGE_EVENT_EACH_HOUR_CONSTANT)
                    {
                        double averageEvent = model.sleepDTO.AverageEventEachHour;
                        if (averageEvent != 0)
                        {
                            tempValue = this.stringService.ParseDouble(formatDataType.FormatDouble(averageEvent, "0.00", true));
                        }
                        valueList.AddItem(tempValue);
                    }
                }
            }
        }
        return valueList;
    }

    /**
     * Keys are days of year computed in the goal's Olson zone, while buildSleepDictionary uses the
     * offset only.
     */
    private IIntWDObjectDictionary buildMacroDictionary(IWDObjectList dates, IWDObjectList listObjects, int graphtype)
    {
        // One entry per goal date, keyed by that date's day of year, holding the values for that
        // day.
        IIntWDObjectDictionary dict = mMobilePlatformFactory.CreateIntWDObjectDictionary();

        for (int i = 0; i < dates.Count(); i++)
        {
            IDateTime dateTime = (IDateTime) dates.GetItem(i);
            ICalendarAdapter cal = mMobilePlatformFactory.CreateCalendarAdapter(dateTime, patientGoalDetail.StartDateTimeOlsonId,
                    patientGoalDetail.StartDateTimeOffsetInMinutes);
            int dayOfYear = cal.GetDayOfYear();

            IIntList valueList = buildMacroValues(listObjects, dayOfYear, graphtype);
            // Dates with no entries still get a key with an empty list, which toIntList turns into
            // 0.
            dict.AddItem(dayOfYear, valueList);
        }

        return dict;

    }

    private IIntWDObjectDictionary buildSleepDictionary(IWDObjectList dates, IWDObjectList listObjects, int graphtype)
    {
        IIntWDObjectDictionary dict = mMobilePlatformFactory.CreateIntWDObjectDictionary();
        for (int i = 0; i < dates.Count(); i++)
        {
            IDateTime dateTime = (IDateTime) dates.GetItem(i);
            ICalendarAdapter cal = mMobilePlatformFactory.CreateCalendarAdapter(dateTime, null,
                    patientGoalDetail.StartDateTimeOffsetInMinutes);
            int dayOfYear = cal.GetDayOfYear();
            IDoubleList valueList = buildSleepValues(listObjects, dayOfYear, graphtype);
            dict.AddItem(dayOfYear, valueList);
        }

        return dict;

    }

    private IIntList toIntList(IIntWDObjectDictionary dictioaney)
    {
        // Returns an empty list for a null dictionary.
        IIntList valueList = mMobilePlatformFactory.CreateIntList();
        if (dictioaney == null)
            return valueList;
        for (int i = 0; i < dictioaney.Count(); i++)
        {
            int valueInDouble = 0;
            // Position i takes its key from the i-th day label, so labels must already exist for
            // every dictionary position.
            int key = this.stringService.ParseInt(dayOfMonthLabels.GetItem(i));
            IIntList valueListofkey = (IIntList) dictioaney.GetItem(key);
            if (valueListofkey != null && valueListofkey.Count() > 0)
            {

                for (int j = 0; j < valueListofkey.Count(); j++)
                {
                    // Values are summed per day: entries of 300 and 450 give 750.
                    valueInDouble += formatDataType.RoundOffToNearestInt(valueListofkey.GetItem(j));
                }
                // A sum of 0 and an empty day both add 0, so every position gets a value.
                if (valueInDouble == 0)
                {
                    valueList.AddItem(0);
                }
                else
                {
                    valueList.AddItem(formatDataType.RoundOffToNearestInt(valueInDouble));
                }

            }
            else
            {
                valueList.AddItem(0);
            }
        }
        return valueList;
    }

    private IDoubleList toDoubleList(IIntWDObjectDictionary dictioaney)
    {
        // Returns an empty list for a null dictionary.
        IDoubleList valueList = mMobilePlatformFactory.CreateDoubleList();
        if (dictioaney == null)
            return valueList;
        for (int i = 0; i < dictioaney.Count(); i++)
        {
            double valueInDouble = 0;
            // Same keying as toIntList: the i-th label gives the day of year whose values are
            // summed for position i.
            int key = this.stringService.ParseInt(dayOfMonthLabels.GetItem(i));

            IDoubleList valueListofkey = (IDoubleList) dictioaney.GetItem(key);
            if (valueListofkey != null && valueListofkey.Count() > 0)
            {

                for (int j = 0; j < valueListofkey.Count(); j++)
                {
                    // Values are added without rounding, so −1 markers take part in the sum.
                    valueInDouble = valueInDouble + valueListofkey.GetItem(j);

                }
                valueList.AddItem(valueInDouble);

            }
            else
            {
                // A day without entries becomes 0.0, which createMinutesPoint draws at height 0,
                // not at the no-data height.
                valueList.AddItem(0.0);

            }

        }
        return valueList;
    }

}
