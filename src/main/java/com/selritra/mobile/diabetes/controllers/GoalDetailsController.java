/*
 * Drives a goal details screen for one patient goal and pushes its data to an IGoalDetailsView.
 * Construction loads the goal record, either by guid or as the latest record of the goal type with
 * a status fallback, then builds the goal-type-specific models and registers for notifications.
 * OnViewLoaded then fills the view with the title, completion card, date range, calendar, weight
 * or sleep charts and the weight check-in section. Calendar taps open entry editors. Notifications
 * refresh calendars, close the goal or report check-in results. Time-frame picks recompute a chart
 * end time and rebuild the chart models. Most methods read the shared patientGoalDetailDTO and
 * goalDetailsModel, so OnCreate must run first.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.bloodpressure.elog.BPElogEntry;
import com.selritra.domain.core.observationmodel.Observation;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.FoodItem;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IDoubleList;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntWDObjectDictionary;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.ITimeZoneProvider;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;
import com.selritra.mobile.bloodpressure.sync.BPQueuryEnricherFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.ELogWeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.GoalDiscontinueRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightGoalConfidenceCheckInDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightGoalConfidenceCheckInRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightGoalEntryLookUpDTO;
import com.selritra.mobile.diabetes.util.CaloriesAndMacrosGoalDetailUtil;
import com.selritra.mobile.diabetes.util.CaloriesAndMacrosGoalUtil;
import com.selritra.mobile.diabetes.util.ElogUtil;
import com.selritra.mobile.diabetes.util.PatientUtil;
import com.selritra.mobile.diabetes.viewmodel.goal.BgGoalCalendarDataProvider;
import com.selritra.mobile.diabetes.viewmodel.goal.BpGoalCalendarDataProvider;
import com.selritra.mobile.diabetes.viewmodel.goal.CaloriesAndMacroLineChartModel;
import com.selritra.mobile.diabetes.viewmodel.goal.FoodAndDrinksCalendarDataProvider;
import com.selritra.mobile.diabetes.viewmodel.goal.GoalDetailsModel;
import com.selritra.mobile.diabetes.viewmodel.goal.MealPlanGoalCalendarDataProvider;
import com.selritra.mobile.diabetes.viewmodel.goal.PatientGoalDetailsModel;
import com.selritra.mobile.diabetes.viewmodel.goal.RatingChartDetailsModel;
import com.selritra.mobile.diabetes.viewmodel.goal.SleepDataModel;
import com.selritra.mobile.diabetes.viewmodel.goal.SleepRatingChartDetailsModel;
import com.selritra.mobile.diabetes.viewmodel.goal.WeightGoalChartDetailsModel;
import com.selritra.mobile.diabetes.viewmodel.goal.WeightGoalCheckInMessageModel;
import com.selritra.mobile.diabetes.views.IGoalDetailsView;

public class GoalDetailsController extends Presenter implements INotificationListener,
        CalendarWithDataController.ICalendarWithDataListener
{
    /**
     * Identifier returned by GetClassName.
     */
    public static final String TAG = "GoalDetailsController";

    private IGoalDetailsView view;
    /**
     * Fixed per instance; every switch and if chain below branches on it, so the same number must
     * mean the same goal kind in each of them.
     */
    private final int goalType;
    /**
     * A null guid tells OnCreate to load the latest goal of goalType instead of a specific record.
     */
    private String goalGuid;

    /**
     * The record everything else reads. The 438 and 461 notification handlers change its
     * GoalStatus to 3 in place before saving it, so the same object stays in use after the update.
     */
    private PatientGoalDetailDTO patientGoalDetailDTO;
    /**
     * Wraps patientGoalDetailDTO and supplies completion state, entry counts and date-range text.
     * OnDestroy clears it.
     */
    private PatientGoalDetailsModel patientGoalDetailsModel;
    /**
     * What the view renders in ShowGoalDetailsView. initModels sets it, and updateChartModels
     * later replaces its chart sub-models.
     */
    private GoalDetailsModel goalDetailsModel;
    /**
     * Set only by setupCalendar. Every refresh*Calendar method dereferences it, so they require
     * setupCalendar to have run first.
     */
    private CalendarWithDataController calendarController;
    /**
     * Calendar data sources. Each is created in initModels for its own goal type and replaced when
     * a refresh is called with true.
     */
    private BgGoalCalendarDataProvider bgCalendarDataProvider;
    private BpGoalCalendarDataProvider bpCalendarDataProvider;
    private FoodAndDrinksCalendarDataProvider foodAndDrinksCalendarDataProvider;
    private MealPlanGoalCalendarDataProvider mealPlanCalendarDataProvider;
    private String screenName;
    private IStringService stringService;
    private IFormatDataType formatDataType;
    /**
     * Starts empty and is replaced by loadCalendarData with one date per goal day. dayNumbers and
     * xAxisLabels are appended in the same order.
     */
    private IWDObjectList dateTimeList;
    /**
     * Holds one day-of-year string per entry of dateTimeList, in the same order. buildDailyTotals
     * relies on this index alignment.
     */
    private IStringList dayNumbers;
    /**
     * Per-day rounded sleep totals in the order of dateTimeList. It stays null unless
     * loadCalendarData got a non-null date list, and createCaloriesAndMacroChartModel reads it.
     */
    private IDoubleList dailyValues;
    /**
     * SleepDataModel items for the goal window, grouped by buildSleepMinutesList on their
     * createdDayOfYear.
     */
    private IWDObjectList sleepList;
    /**
     * One capitalised date label per entry of dateTimeList, used as chart x-axis points.
     */
    private IStringList xAxisLabels;
    private IWDObjectList usageList;
    /**
     * Created only in initModels for goal type 4. The 502/503/504 handlers, showCheckInSection and
     * OnEditResponseClick read it, so those paths need a type 4 goal.
     */
    private WeightGoalCheckInMessageModel checkInMessageModel;
    /**
     * Last saved confidence answer. OnCreate loads it only on the latest-goal path, and the 502
     * handler reloads it. When it is null, the check-in options are shown without feedback.
     */
    private WeightGoalConfidenceCheckInDTO confidenceCheckIn;
    /**
     * A score of -1.0 means there is no prediction, and showCheckInSection then hides the check-in
     * area.
     */
    private double weightLossPredictionScore;
    /**
     * Set when a type 4 goal picks the three-month frame. updateChartModels consumes it and resets
     * it after the charts reload.
     */
    private boolean showThreeMonthChartPending;

    /**
     * Calls OnCreate itself, so all loading and listener registration happen during construction.
     * The fields are assigned before that call because OnCreate reads goalType and goalGuid.
     */
    public GoalDetailsController(IGoalDetailsView view, int goalType, String goalGuid)
    {
        super(view);
        this.view = view;
        this.goalType = goalType;
        this.goalGuid = goalGuid;
        OnCreate();
    }

    @Override
    public void OnCreate()
    {
        super.OnCreate();

        // The services and lists are created before the goal is loaded because loadCalendarData,
        // reached through initModels for type 12, appends to dayNumbers and xAxisLabels and uses
        // stringService.
        this.stringService = mMobilePlatformFactory.CreateStringService();
        this.formatDataType = mMobilePlatformFactory.CreateFormatDataType();
        this.dateTimeList = mMobilePlatformFactory.CreateWDObjectList();
        this.dayNumbers = mMobilePlatformFactory.CreateStringList();
        this.sleepList = mMobilePlatformFactory.CreateWDObjectList();
        this.xAxisLabels = mMobilePlatformFactory.CreateStringList();
        this.usageList = mMobilePlatformFactory.CreateWDObjectList();

        if (this.goalGuid == null)
        {
            // The first latest-record lookup is assumed non-null, because GoalStatus is read from
            // it straight away.
            this.patientGoalDetailDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                    .getPatientGoalDetailDAO().GetLatestGoalDetailsQueryDTO(this.goalType);

            // When the latest record has status 3, the latest record queried with status 1 is used
            // instead, failing that the one queried with status 2, and failing both the latest.
            if (this.patientGoalDetailDTO.GoalStatus == 3)
            {
                this.patientGoalDetailDTO = DataAccessObjectFactoryLocator
                        .getDataAccessObjectFactory().getPatientGoalDetailDAO()
                        .GetLatestGoalDetailsQueryDTO(this.goalType, 1);

                if (this.patientGoalDetailDTO == null)
                {
                    this.patientGoalDetailDTO = DataAccessObjectFactoryLocator
                            .getDataAccessObjectFactory().getPatientGoalDetailDAO()
                            .GetLatestGoalDetailsQueryDTO(this.goalType, 2);

                }
                if (this.patientGoalDetailDTO == null)
                {
                    this.patientGoalDetailDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                            .getPatientGoalDetailDAO().GetLatestGoalDetailsQueryDTO(this.goalType);
                }
            }

            // This lookup needs patientGoalDetailDTO to be settled by the fallback above, since it
            // keys on the chosen goal's guid.
            this.confidenceCheckIn = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                    .getWeightGoalConfidenceCheckInDAO()
                    .GetRecord(this.patientGoalDetailDTO.GoalGuid);
        }
        else
        {
            // With an explicit guid the record is read directly, and confidenceCheckIn is left
            // unset.
            this.patientGoalDetailDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                    .getPatientGoalDetailDAO().GetRecord(this.goalGuid);
        }

        // Must precede initModels, because every branch there passes patientGoalDetailsModel or
        // asks it whether the goal is completed.
        this.patientGoalDetailsModel = new PatientGoalDetailsModel(this.patientGoalDetailDTO);
        initModels(this.goalType);
        // Registered after the models exist, so a notification handler finds its calendar provider
        // already created.
        registerNotificationListeners();

        // Computed last, but only analytics calls read it, and they all come after construction.
        this.screenName = GetScreenName(this.goalType);
    }

    @Override
    public String GetClassName()
    {
        return TAG;
    }

    @Override
    public void OnDestroy()
    {
        // Listeners are removed before the view reference is cleared, because OnNotificationEvent
        // dereferences this.view first.
        unregisterNotificationListeners();
        this.view = null;
        this.patientGoalDetailsModel = null;
        this.goalDetailsModel = null;
        super.OnDestroy();
    }

    public int GetGoalType()
    {
        return this.goalType;
    }

    public PatientGoalDetailDTO GetPatientGoalDetailsDto()
    {
        return this.patientGoalDetailDTO;
    }

    /**
     * Maps a goal type to the analytics screen name. Types 4 and 6 share a name, and any type not
     * listed yields the empty string.
     */
    public String GetScreenName(int goalType)
    {
        String screenName = "";

        switch (goalType)
        {
            case 2:
                screenName = "BG_LEVEL_GOAL_DETAILS";
                break;
            case 3:
                screenName = "BP_GOAL_DETAILS";
                break;
            case 6:
            case 4:
                screenName = "WEIGHT_GOAL_DETAILS";
                break;
            case 10:
                screenName = "CREATE_FOOD_AND_DRINKS_GOAL";
                break;
            case 8:
                screenName = "MOOD_GOAL_DETAILS";
                break;
            case 7:
                screenName = "ANXIETY_GOAL_DETAILS";
                break;
            case 11:
                screenName = "TRY_A_MEAL_PLAN_GOAL_DETAILS";
                break;
            case 12:
                screenName = "CREATE_SLEEP_BETTER_GOAL";
                break;

        }

        return screenName;
    }


    /**
     * Builds goalDetailsModel for the goal type. Calendar types 2, 3, 10 and 11 pass a provider
     * that is also kept in a field for later refreshes. Types 4, 6, 7 and 8 pass the DTO and
     * completion state. For an unlisted type, goalDetailsModel stays null.
     */
    private void initModels(int goalType)
    {
        switch (goalType)
        {
            case 2:
                this.bgCalendarDataProvider = new BgGoalCalendarDataProvider(
                        this.patientGoalDetailsModel);
                this.goalDetailsModel = new GoalDetailsModel(this.patientGoalDetailsModel,
                        this.bgCalendarDataProvider);
                break;

            case 3:
                this.bpCalendarDataProvider = new BpGoalCalendarDataProvider(
                        this.patientGoalDetailsModel);
                this.goalDetailsModel = new GoalDetailsModel(this.patientGoalDetailsModel,
                        this.bpCalendarDataProvider);
                break;

            case 4:
                this.goalDetailsModel = new GoalDetailsModel(goalType,
                        this.patientGoalDetailDTO, this.patientGoalDetailsModel.isGoalCompleted());
                // The only step that sets type 4 apart from type 6 here. It builds the message
                // model that the confidence check-in flow reads.
                this.checkInMessageModel = new WeightGoalCheckInMessageModel(
                        this.patientGoalDetailDTO);
                // falls through

            case 6:
                this.goalDetailsModel = new GoalDetailsModel(goalType,
                        this.patientGoalDetailDTO, this.patientGoalDetailsModel.isGoalCompleted());
                break;
            case 7:
            case 8:
                this.goalDetailsModel = new GoalDetailsModel(goalType,
                        this.patientGoalDetailsModel, this.patientGoalDetailDTO,
                        this.patientGoalDetailsModel.isGoalCompleted());
                break;
            case 10:
                this.foodAndDrinksCalendarDataProvider = new FoodAndDrinksCalendarDataProvider(
                        this.patientGoalDetailsModel);
                this.goalDetailsModel = new GoalDetailsModel(this.patientGoalDetailsModel,
                        this.foodAndDrinksCalendarDataProvider);
                break;

            case 11:
                this.mealPlanCalendarDataProvider = new MealPlanGoalCalendarDataProvider(
                        this.patientGoalDetailsModel, this.patientGoalDetailDTO);
                this.goalDetailsModel = new GoalDetailsModel(this.patientGoalDetailsModel,
                        this.mealPlanCalendarDataProvider);
                break;

            // Has to run before createCaloriesAndMacroChartModel, which reads sleepList,
            // dailyValues and xAxisLabels that loadCalendarData fills.
            case 12:
                loadCalendarData();
                this.goalDetailsModel = new GoalDetailsModel(this.patientGoalDetailsModel,
                        this.patientGoalDetailDTO, createCaloriesAndMacroChartModel());
                // A second chart model is built from the same data and stored as
                // papUsageChartModel. OnViewLoaded passes this one to the sleep duration graph.
                goalDetailsModel.papUsageChartModel = createCaloriesAndMacroChartModel();
                break;
        }
    }

    /**
     * Type-specific ids match the cases in OnNotificationEvent: 406 for BG, 407 for BP, 470 for
     * food, 471 for meal plan, and 502 to 504 for the type 4 check-in. Ids 438 and 439 are
     * registered for every goal type.
     */
    private void registerNotificationListeners()
    {
        if (this.goalType == 2)
        {
            mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(406, this);
        }
        else if (this.goalType == 3)
        {
            mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(407, this);
        }
        else if (this.goalType == 10)
        {
            mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(470, this);
        }
        else if (this.goalType == 11)
        {
            mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(471, this);
        }
        else if (this.goalType == 4)
        {
            // Confidence check-in result, error and no-network events
            mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(502, this);
            mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(503, this);
            mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(504, this);
        }
        // Registered for every goal type, whatever branch ran above.
        mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(438, this);
        mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(439, this);
    }

    /**
     * Must mirror registerNotificationListeners id for id. Id 461 is not handled here because it
     * is registered and removed inside OnNotificationEvent.
     */
    private void unregisterNotificationListeners()
    {
        if (this.goalType == 2)
        {
            mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(406, this);

        }
        else if (this.goalType == 3)
        {
            mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(407, this);

        }
        else if (this.goalType == 10)
        {
            mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(470, this);
        }
        else if (this.goalType == 11)
        {
            mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(471, this);
        }
        else if (this.goalType == 4)
        {
            mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(502, this);
            mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(503, this);
            mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(504, this);
        }
        mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(438, this);
        mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(439, this);
    }

    @Override
    public void OnNotificationEvent(int identifier, IWDObject senderObject)
    {
        // Runs for every identifier, so any pending loading indicator, for example from a
        // stop-goal or check-in request, is dismissed before the case is handled.
        this.view.HideLoadingView();
        // Id 439 is registered but has no case, so it reaches default and shows the server error
        // dialog.
        switch (identifier)
        {
            case 406:
                // Passing true rebuilds the provider so that newly saved entries are counted
                // before the calendar reloads.
                refreshBgCalendar(true);
                break;

            case 407:
                refreshBpCalendar(true);
                break;
            case 470:
                refreshFoodCalendar(true);
                break;

            case 471:
                refreshMealPlanCalendar(true);
                break;

            case 438:
                // Because && binds tighter than ||, this reads type 4, or type 6 at risk, or
                // lifestyle enabled. For example, type 6 not at risk with lifestyle off takes the
                // else branch.
                if (this.goalType == 4 ||
                        this.goalType == 6 &&
                                AppSupportResource
                                        .IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure() ||
                        AppSupportResource.IsLifeStyleEnabled())
                {
                    mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(461,
                            this);
                }
                else
                {
                    // Sets the goal to status 3 in the local store, which is the status OnCreate
                    // treats as needing the status 1 or status 2 fallback, and then leaves the
                    // screen.
                    PatientGoalDetailDTO patientGoalDetailDTO = this.patientGoalDetailDTO;
                    patientGoalDetailDTO.GoalStatus = 3;
                    DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                            .getPatientGoalDetailDAO()
                            .UpdateRecord(patientGoalDetailDTO);

                    this.view.NavigateToHomeView();
                    break;
                }
                // falls through
            case 461:
                // The first branch of 438 falls into this case, so after 438 the goal is also
                // marked status 3, saved locally and the home view is requested here.
                mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(461, this);
                PatientGoalDetailDTO patientGoalDetail = this.patientGoalDetailDTO;
                patientGoalDetail.GoalStatus = 3;
                DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                        .getPatientGoalDetailDAO()
                        .UpdateRecord(patientGoalDetail);

                this.view.NavigateToHomeView();
                break;

            case 502:
                // Re-reads the saved answer so the feedback shown matches what was stored, and
                // then looks up the matching message.
                this.confidenceCheckIn = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                        .getWeightGoalConfidenceCheckInDAO()
                        .GetRecord(this.patientGoalDetailDTO.GoalGuid);
                this.view.ShowCheckInFeedbackView(
                        this.confidenceCheckIn.SelectedGoalConfidenceId,
                        this.checkInMessageModel.getFeedbackMessage(
                                this.confidenceCheckIn.SelectedGoalConfidenceId));
                break;
            case 503:
                // After a failed submit the options are shown again so the user can answer once
                // more.
                ShowErrorDialog();
                this.view.ShowCheckInView(this.checkInMessageModel.optionList);
                break;
            case 504:
                ShowNetworkErrorDialog();
                this.view.ShowCheckInView(this.checkInMessageModel.optionList);
                break;

            default:
                ShowErrorDialog();
        }
    }

    private void loadCalendarData()
    {
        // Midnight of the start day converted by the util, shifted back 39600000 ms (11 hours) to
        // set the start of the sleep query window.
        IDateTime startDate = getStartDateTimeDateTime12AmInUtc();
        IDateTime endDate = calculateGoalEndDateTime();
        IDateTime dateTime = mMobilePlatformFactory
                .CreateDateTime(startDate.GetTimeInMilliseconds() - 39600000L);

        // Days run from the start date without its time part to calculateGoalEndDateTime, which is
        // start plus DurationInWeeks*7 days minus one minute.
        this.dateTimeList = getDateTimeList(getStartDateTimeDateTime(), endDate);
        this.sleepList = CaloriesAndMacrosGoalUtil.getSleepListByDate(dateTime, endDate, false);

        if (this.dateTimeList != null)
        {
            for (int i = 0; i < this.dateTimeList.Count(); i++)
            {
                IDateTime aDateTime = (IDateTime) this.dateTimeList
                        .GetItem(i);
                PatientGoalDetailDTO goalDetailDTO = this.patientGoalDetailDTO;
                // A goal with status 2 has its day-of-year taken with offset 0, and other statuses
                // use the goal's start offset. The sleep dictionary keys always use offset 0.
                if (goalDetailDTO.GoalStatus == 2)
                {
                    this.dayNumbers.AddItem(this.stringService.GetStringValueOfInt(
                            mMobilePlatformFactory.CreateCalendarAdapter(aDateTime, "mm", 0)
                                    .GetDayOfYear()));
                }
                else
                {
                    this.dayNumbers.AddItem(this.stringService.GetStringValueOfInt(
                            mMobilePlatformFactory.CreateCalendarAdapter(aDateTime, "mm",
                                    goalDetailDTO.StartDateTimeOffsetInMinutes).GetDayOfYear()));
                }
                // Formatted in the goal's own time zone with the pattern from the MMMM_d string
                // resource. GetCharAt(…, 0) below therefore expects a non-empty result.
                String formattedDate = formatDataType
                        .FormatDateTime(aDateTime, GetString("MMMM_d"), goalDetailDTO
                                        .StartDateTimeOlsonId,
                                goalDetailDTO.StartDateTimeOffsetInMinutes);

                // Capitalise the first letter of the formatted date
                IMutableString label = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                        .CreateMutableString();
                char firstChar = this.stringService.GetCharAt(formattedDate, 0);
                String firstLetter = this.stringService.GetUpperCaseOfString("" + firstChar);
                String remainder = this.stringService.SubString(formattedDate, 1,
                        this.stringService.GetStringLength(formattedDate));
                // Upper-cases only the first character, so a formatted value like "march 5"
                // becomes "March 5".
                label.AppendString(firstLetter).AppendString(remainder);
                this.xAxisLabels.AddItem(label.ReturnString());
            }

            // Runs only when a date list exists. Otherwise dailyValues stays null.
            this.dailyValues = buildDailyTotals(
                    buildSleepDictionary(this.dateTimeList, this.sleepList));
        }
    }

    /**
     * Saves the answer locally first and then queues the network request. The outcome comes back
     * as notification 502, 503 or 504.
     */
    private void submitConfidenceCheckIn(int selectedConfidenceId)
    {
        IDiabetesNetRequestQueuer requestQueuer = (IDiabetesNetRequestQueuer)
                mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
        DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getWeightGoalConfidenceCheckInDAO()
                .UpdateRecord(createConfidenceCheckInDto(selectedConfidenceId));

        WeightGoalConfidenceCheckInRequestDTO weightGoalConfidenceCheckInRequestDTO =
                createConfidenceCheckInRequestDto(selectedConfidenceId);
        requestQueuer.QueueWeightGoalConfidenceCheckInRequest(weightGoalConfidenceCheckInRequestDTO);
    }

    private void ShowErrorDialog()
    {
        this.view.HideLoadingView();

        String errMsg = GetString(StringResource.MSG_SERVER_ERROR);
        IStringList buttonLabels = mMobilePlatformFactory.CreateStringList();
        buttonLabels.AddItem(mResourceProvider.GetString("global_label_OK"));

        // The title is a single space, with one OK button. Dialog type 2 is the same type the
        // stop-goal dialog uses.
        IDialogAttributes attributes = mMobilePlatformFactory.CreateDialogAttributes(" ", errMsg,
                buttonLabels);
        attributes.SetDialogType(2);

        this.view.ShowErrorDialog(attributes);
    }

    /**
     * Offers retry and cancel. Unlike ShowErrorDialog it does not hide the loading view, because
     * its caller, OnNotificationEvent, has already done so.
     */
    private void ShowNetworkErrorDialog()
    {
        String errMsg = GetString("global_message_NO_NETWORK");
        IStringList buttonLabels = mMobilePlatformFactory.CreateStringList();
        buttonLabels.AddItem(GetString("global_label_RETRY"));
        buttonLabels.AddItem(GetString("LBL_CANCEL"));

        IDialogAttributes attributes = mMobilePlatformFactory.CreateDialogAttributes("", errMsg,
                buttonLabels);

        this.view.ShowErrorDialog(attributes);
    }

    /**
     * Static, so it can run without a controller. If no weight goal lookup record exists it does
     * nothing. Otherwise it queues the stop request with the new status and then saves the same
     * object locally.
     */
    public static void StopCurrentWeightGoal(int goalStatus)
    {
        WeightGoalEntryLookUpDTO currentWeightGoal = GetWeightGoalEntryRecord();
        if (currentWeightGoal != null)
        {
            currentWeightGoal.Status = goalStatus;

            IDiabetesNetRequestQueuer requestQueuer = (IDiabetesNetRequestQueuer)
                    MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler()
                            .GetNetRequestQueuer();
            requestQueuer.QueueStopWeightGoalEntryRequest(currentWeightGoal);
            UpdateWeightGoalEntryRecord(currentWeightGoal);
        }
    }

    /**
     * Reads the weight goal lookup record with a null key and false flag, and Write below uses the
     * same pair, so both calls address the same stored entry.
     */
    public static WeightGoalEntryLookUpDTO GetWeightGoalEntryRecord()
    {
        return DataAccessObjectFactoryLocator
                .getDataAccessObjectFactory()
                .getWeightGoalEntryLookUpDAO()
                .Read(null, false);
    }

    public static void UpdateWeightGoalEntryRecord(WeightGoalEntryLookUpDTO goalEntryLookUpDTO)
    {
        DataAccessObjectFactoryLocator
                .getDataAccessObjectFactory()
                .getWeightGoalEntryLookUpDAO()
                .Write(goalEntryLookUpDTO, null, false);
    }

    /**
     * The calendar adapter is built in the goal's start zone and offset, and it lists dates from
     * dateTime up to goalEndDateTime.
     */
    private IWDObjectList getDateTimeList(IDateTime dateTime, IDateTime goalEndDateTime)
    {
        IWDObjectList dateTimeList = this.mMobilePlatformFactory
                .CreateCalendarAdapter(dateTime, this.patientGoalDetailDTO.StartDateTimeOlsonId,
                        this.patientGoalDetailDTO.StartDateTimeOffsetInMinutes)
                .GetDateTimeListUpto(goalEndDateTime);
        return dateTimeList;
    }

    /**
     * Replaces the chart sub-model for the goal type: rating chart for 7 and 8, sleep rating chart
     * for 12, weight chart for any other type. Each gets the new end time for its x-axis.
     */
    private void updateChartModels(long goalEndDateTimeInMillis, int goalDurationInDays)
    {
        if (this.goalType == 7 || this.goalType == 8)
        {
            this.goalDetailsModel.ratingChartDetailsModel = new RatingChartDetailsModel(
                    this.patientGoalDetailsModel, this.patientGoalDetailDTO);
            this.goalDetailsModel.ratingChartDetailsModel
                    .goalEndDateTimeInMillisForXAxis = goalEndDateTimeInMillis;
        }
        else if (this.goalType == 12)
        {

            this.goalDetailsModel.sleepRatingChartDetailsModel = new SleepRatingChartDetailsModel(
                    this.patientGoalDetailDTO, this.patientGoalDetailDTO.StartDateTimeInMillis,
                    goalEndDateTimeInMillis);

            this.goalDetailsModel.sleepRatingChartDetailsModel.goalEndDateTimeInMillisForXAxis =
                    goalEndDateTimeInMillis;
        }
        else
        {
            this.goalDetailsModel.weightGoalChartDetailsModel = new WeightGoalChartDetailsModel(
                    this.patientGoalDetailDTO, this.patientGoalDetailDTO.StartDateTimeInMillis,
                    goalEndDateTimeInMillis, goalDurationInDays);

            this.goalDetailsModel.weightGoalChartDetailsModel.goalEndDateTimeInMillisForXAxis =
                    goalEndDateTimeInMillis;
        }
        // Application id 2 only reloads the graph. Other ids rerun the whole OnViewLoaded, which
        // rebuilds every section of the view and, for type 4, shows the three-month chart again.
        if (this.mMobilePlatformFactory.GetApplicationId() == 2)
        {
            this.view.ReloadGraph();
        }
        else
        {
            OnViewLoaded();
        }

        // The pending three-month chart is shown only after the reload above, so the reload cannot
        // override it. The flag is then cleared so a later pick does not repeat it.
        if (this.showThreeMonthChartPending &&
                this.goalType == 4)
        {
            this.view.ShowThreeMonthChart();
            this.showThreeMonthChartPending = false;
        }
    }

    /**
     * Keys are day of year (1 to 366), so the days of a goal shorter than a year stay apart. Each
     * key maps to the durations observed on that day of the year.
     */
    private IIntWDObjectDictionary buildSleepDictionary(IWDObjectList dateList,
                                                        IWDObjectList sleepMinutesList)
    {
        IIntWDObjectDictionary sleepDictionary =
                this.mMobilePlatformFactory.CreateIntWDObjectDictionary();
        for (int i = 0; i < dateList.Count(); i++)
        {
            IDateTime dateTime = (IDateTime) dateList.GetItem(i);
            // The key uses "mm" with offset 0, whatever the goal's status.
            int day = this.mMobilePlatformFactory
                    .CreateCalendarAdapter(dateTime, "mm", 0).GetDayOfYear();

            // Scans the whole sleep list once per day, so the work grows with days times entries.
            IDoubleList sleepList = buildSleepMinutesList(sleepMinutesList, day);
            sleepDictionary.AddItem(day, sleepList);
        }
        return sleepDictionary;
    }

    /**
     * Collects whole minutes for every sleep entry whose createdDayOfYear equals day. A null list
     * gives an empty list.
     */
    IDoubleList buildSleepMinutesList(IWDObjectList sleepMinutesList, int day)
    {
        IDoubleList dailySleepList = this.mMobilePlatformFactory.CreateDoubleList();
        if (sleepMinutesList != null)
        {
            for (int i = 0; i < sleepMinutesList.Count(); i++)
            {
                SleepDataModel sleepDataModel = (SleepDataModel) sleepMinutesList.GetItem(i);

                if (sleepDataModel.createdDayOfYear == day)
                {

                    SleepDTO sleepDTO = sleepDataModel.sleepDTO;
                    // Integer division truncates. For example, 5430000 ms gives 5430 s and 90
                    // minutes, with the half minute dropped.
                    int sleepDurationInSeconds = ((int) sleepDTO.EndDateTimeInMillis - (int)
                            sleepDTO.StartDateTimeInMillis) / 1000;
                    int sleepDurationInMinutes = sleepDurationInSeconds / 60;
                    dailySleepList.AddItem(sleepDurationInMinutes);
                }
            }
        }
        return dailySleepList;
    }

    /**
     * The view creates and shows the calendar and returns its presenter. It is added to the
     * component list only once, even if OnViewLoaded runs again. Setting the listener routes
     * calendar clicks back to this controller.
     */
    private void setupCalendar()
    {
        this.calendarController =
                (CalendarWithDataController) this.view
                        .CreateAndShowCalendarWithDataView(this.patientGoalDetailsModel
                                        .goalStartDateTime,
                        this.goalType).GetPresenter();

        if (!IsComponentControllerAlreadyAdded(this.calendarController))
        {
            this.AddToComponentControllerList(this.calendarController);
        }
        this.calendarController.SetListner(this);
    }

    /**
     * Only goal types with a calendar provider (2, 3, 10 and 11) get a calendar. The first refresh
     * passes false and reuses the provider built in initModels.
     */
    private void setupCalendarForGoalType()
    {
        if (this.goalType == 2)
        {
            setupCalendar();
            refreshBgCalendar(false);
        }
        else if (this.goalType == 3)
        {
            setupCalendar();
            refreshBpCalendar(false);
        }
        else if (this.goalType == 10)
        {
            setupCalendar();
            refreshFoodCalendar(false);
        }
        else if (this.goalType == 11)
        {
            setupCalendar();
            refreshMealPlanCalendar(false);
        }
    }

    private void refreshBgCalendar(boolean initializeModel)
    {
        if (initializeModel)
        {
            this.bgCalendarDataProvider = new BgGoalCalendarDataProvider(this.patientGoalDetailsModel);
        }
        this.calendarController.SetDataProvider(this.bgCalendarDataProvider);
        // The header shows completed entries over the goal's total, for example "3/14".
        this.view
                .SetCalendarHeader(this.bgCalendarDataProvider.GetCompletedEntriesCount() + "/" +
                        this.patientGoalDetailsModel.getTotalGoalEntriesCount());
        this.calendarController.ReloadData();
    }

    private void refreshBpCalendar(boolean initializeModel)
    {
        if (initializeModel)
        {
            this.bpCalendarDataProvider = new BpGoalCalendarDataProvider(this.patientGoalDetailsModel);
        }
        this.calendarController.SetDataProvider(this.bpCalendarDataProvider);
        this.view
                .SetCalendarHeader(this.bpCalendarDataProvider.GetCompletedEntriesCount() + "/" +
                        this.patientGoalDetailsModel.getTotalGoalEntriesCount());
        this.calendarController.ReloadData();
    }

    private void refreshFoodCalendar(boolean initializeModel)
    {
        if (initializeModel)
        {
            this.foodAndDrinksCalendarDataProvider =
                    new FoodAndDrinksCalendarDataProvider(this.patientGoalDetailsModel);
        }
        this.calendarController.SetDataProvider(this.foodAndDrinksCalendarDataProvider);
        // Uses the food-and-drinks entry total as the denominator instead of
        // getTotalGoalEntriesCount.
        this.view.SetCalendarHeader(foodAndDrinksCalendarDataProvider.GetCompletedEntriesCount() +
                "/" + patientGoalDetailsModel.getTotalFoodAndDrinksGoalEntriesCount());
        this.calendarController.ReloadData();
    }

    private void refreshMealPlanCalendar(boolean initializeModel)
    {
        if (initializeModel)
        {
            this.mealPlanCalendarDataProvider =
                    new MealPlanGoalCalendarDataProvider(this.patientGoalDetailsModel,
                            this.patientGoalDetailDTO);
        }

        this.calendarController.SetDataProvider(this.mealPlanCalendarDataProvider);
        // The denominator is fixed at 9, so four completed entries show as "4/9".
        this.view.SetCalendarHeader(
                this.mealPlanCalendarDataProvider.GetCompletedEntriesCount() + "/9");
        this.calendarController.ReloadData();
    }

    /**
     * Resolves the tapped calendar item to its full log entry and opens the matching editor in
     * edit mode. If the entry cannot be found, the exception is caught and nothing opens. Goal
     * types other than 2, 3 and 10 ignore the tap.
     */
    @Override
    public void OnDataElogItemClick(IDateTime nativeDateTime, int index)
    {
        DomainObjectNotFoundException doe;
        if (this.goalType == 2)
        {
            Observation observation = this.bgCalendarDataProvider.GetBgEntry(nativeDateTime, index);
            try
            {
                DiabetesElogEntry bgElog = DiabetesQueuryEnricherFactoryLocator
                        .GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
                        .GetEntryForId(observation.GetEntryId());

                this.view.GetNavigationBar().NavigateToBgEntryView(bgElog, true, null);
            }
            catch (DomainObjectNotFoundException doe1)
            {
                doe = doe1;
            }
        }
        else if (this.goalType == 3)
        {
            Observation observation = this.bpCalendarDataProvider.GetBpEntry(nativeDateTime, index);
            try
            {
                BPElogEntry bpElog = BPQueuryEnricherFactoryLocator.GetBPQueryEnricherFactory()
                        .GetBPQueryEnricher()
                        .GetEntryForId(observation.GetEntryId());
                this.view.GetNavigationBar().NavigateToBpEntryView(bpElog, true, null);
            }
            catch (DomainObjectNotFoundException doe2)
            {
                doe = doe2;
            }
        }
        else if (this.goalType == 10)
        {
            // With FoodType 6 every tapped item is treated as water. Otherwise items that are not
            // FoodItem instances fall back to the water lookup.
            if (this.patientGoalDetailDTO.FoodAndDrinksGoalDetails
                    .FoodType == 6)
            {
                navigateWaterItemsToFoodDiaryView(nativeDateTime, index);
            }
            else
            {
                if (this.foodAndDrinksCalendarDataProvider
                        .GetFoodAndDrinksEntry(nativeDateTime, index) instanceof FoodItem)
                {
                    Observation foodElogEntry = (FoodItem) this.foodAndDrinksCalendarDataProvider
                            .GetFoodAndDrinksEntry(nativeDateTime, index);
                    try
                    {
                        DiabetesElogEntry diabetesElog =
                                DiabetesQueuryEnricherFactoryLocator
                                        .GetDiabetesQueryEnricherFactory()
                                        .GetDiabetesQueryEnricher().GetEntryForId(
                                        foodElogEntry.GetEntryId());
                        this.view.GetNavigationBar().NavigateToFoodDiaryView(diabetesElog, true, null);
                    }
                    catch (DomainObjectNotFoundException doe3)
                    {
                        doe = doe3;
                    }
                }
                else
                {
                    navigateWaterItemsToFoodDiaryView(nativeDateTime, index);
                }
            }
        }
    }

    /**
     * Looks up the water observation for the date and index and opens it in the food diary. A
     * missing entry is ignored.
     */
    public void navigateWaterItemsToFoodDiaryView(IDateTime nativeDateTime, int index)
    {
        Observation waterElogEntry = this.foodAndDrinksCalendarDataProvider
                .GetWaterEntry(nativeDateTime, index);
        try
        {
            DiabetesElogEntry diabetesElog = DiabetesQueuryEnricherFactoryLocator
                    .GetDiabetesQueryEnricherFactory()
                    .GetDiabetesQueryEnricher().GetEntryForId(waterElogEntry.GetEntryId());
            this.view.GetNavigationBar().NavigateToFoodDiaryView(diabetesElog, true, null);
        }
        catch (DomainObjectNotFoundException doe)
        {
            // Do nothing
        }
    }

    @Override
    public void OnDataAddElogButtonClick(IDateTime nativeDateTime)
    {
        // The tapped date is normalised to 12 AM so that the new entry's category date falls on
        // that day. The null entry and false flag mean the editor opens in create mode.
        IDateTime dtCategoryDate = ElogUtil.CreateObservationDateTimeForDateTime12Am(nativeDateTime);
        if (this.goalType == 2)
        {
            AnalyticsUtil.logGoalDetailsClickEvents("Home_BGL_Data_Details_Day_AddBG", screenName);
            this.view.GetNavigationBar().NavigateToBgEntryView(null, false, dtCategoryDate);
        }
        else if (this.goalType == 3)
        {
            AnalyticsUtil.logGoalDetailsClickEvents("Home_BP_Data_Details_Day_AddBG", screenName);
            this.view.GetNavigationBar().NavigateToBpEntryView(null, false, dtCategoryDate);
        }
        else if (this.goalType == 10)
        {
            this.view.GetNavigationBar().NavigateToFoodDiaryView(null, false, dtCategoryDate);
        }
    }

    @Override
    public void OnViewLogbookLinkClick(IDateTime nativeDateTime)
    {
        this.view.GetNavigationBar().ShowLogBookView(nativeDateTime);
    }

    @Override
    public void OnMealPlanAddButtonClick(long startDateTime,int mealCount,String aggregateMealPlanRecipeGuid)
    {
        // Passes the meal plan start time, guid and meal count through, with the fixed value 8 as
        // the last argument.
        this.view.GetNavigationBar().NavigateToRecipeView(startDateTime, aggregateMealPlanRecipeGuid,mealCount, 8);
    }

    private void loadWeightLossPredictionScore()
    {
        // Reads the score from the home screen task record with key "148". The record is assumed
        // to exist.
        this.weightLossPredictionScore = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getHomeScreenTaskDAO().GetRecord("148").WeightLossPredictionScore;
    }

    /**
     * With no prediction chart or a score of -1.0, both the message and the check-in are hidden. A
     * score of 51.0 or more is on track: check-in hidden and message 1 shown. For example, a score
     * of 50.9 is off track and shows the off-track chart, an optional message 2 and the options.
     */
    private void showCheckInSection()
    {
        if (shouldShowPredictionChart() &&
                this.weightLossPredictionScore != -1.0)
        {
            if (this.weightLossPredictionScore >= 51.0)
            {
                this.view.HideCheckInView();
                this.view.ShowAndHideOnTrackChartView(true);
                this.view.SetTrackMessage(this.checkInMessageModel
                                .getTrackMessage(1),
                        checkInMessageModel.disclaimer, 1);
            }
            else
            {
                this.view.ShowAndHideOffTrackChartView(true);
                if (shouldShowOffTrackMessage())
                {
                    this.view.SetTrackMessage(this.checkInMessageModel
                                    .getTrackMessage(2),
                            checkInMessageModel.disclaimer,
                            2);
                }
                else
                {
                    this.view.HideTrackMessageView();
                }
                this.view.SetCheckInTitleAndQuestion(checkInMessageModel.title,
                        checkInMessageModel.question);
                // A previous answer adds its feedback under the options. Without one, only the
                // options appear.
                if (this.confidenceCheckIn != null)
                {
                    this.view.ShowCheckInView(checkInMessageModel.optionList);
                    this.view.ShowCheckInFeedbackView(
                            this.confidenceCheckIn.SelectedGoalConfidenceId,
                            checkInMessageModel.getFeedbackMessage(
                                    this.confidenceCheckIn.SelectedGoalConfidenceId));
                }
                else
                {
                    this.view.ShowCheckInView(checkInMessageModel.optionList);
                }
            }
        }
        else
        {
            this.view.HideTrackMessageView();
            this.view.HideCheckInView();
        }
    }

    private boolean shouldShowPredictionChart()
    {
        return this.checkInMessageModel.isWeightPredictionApplicable();
    }

    private boolean shouldShowOffTrackMessage()
    {
        return this.checkInMessageModel.isOffTrackMessageApplicable();
    }

    /**
     * Walks the dictionary by position, reads each day key from dayNumbers and sums that day's
     * values. Each value is rounded before summing, so [420.4, 60.6] gives 420 + 61 = 481. A
     * missing or empty day adds 0.
     */
    private IDoubleList buildDailyTotals(IIntWDObjectDictionary dailyValues)
    {
        IDoubleList dailyTotalList = this.mMobilePlatformFactory.CreateDoubleList();

        if (dailyValues != null)
        {
            for (int i = 0; i < dailyValues.Count(); i++)
            {
                // Index i walks dayNumbers, which loadCalendarData fills in the same order as
                // dateTimeList. The day number read here is the dictionary key, so the two must
                // stay aligned and both keyed by day of year.
                int day = this.stringService.ParseInt(this.dayNumbers.GetItem(i));

                IDoubleList valuesForDay = (IDoubleList) dailyValues.GetItem(day);
                if (valuesForDay != null && valuesForDay.Count() > 0)
                {
                    int totalCalories = 0;
                    for (int j = 0; j < valuesForDay.Count(); j++)
                    {
                        totalCalories += this.formatDataType
                                .RoundOffToNearestInt(valuesForDay.GetItem(j));
                    }
                    if (totalCalories == 0)
                    {
                        dailyTotalList.AddItem(0d);
                    }
                    else
                    {
                        dailyTotalList
                                .AddItem(this.formatDataType.RoundOffToNearestInt(totalCalories));
                    }
                }
                else
                {
                    dailyTotalList.AddItem(0d);
                }
            }
        }

        return dailyTotalList;
    }

    /**
     * Takes midnight of the start day in the goal's zone, adds days, then steps back one minute to
     * the last minute of the final day. For example, a start of Mar 1 10:00 with 7 days gives Mar
     * 7 23:59.
     */
    private IDateTime calculateDateTimeAfterDays(int days)
    {

        IDateTime calculatedDateTime =
                mMobilePlatformFactory.CreateDateTime(patientGoalDetailDTO.StartDateTimeInMillis);

        ICalendarAdapter calendar = this.mMobilePlatformFactory
                .CreateCalendarAdapter(calculatedDateTime,
                        this.patientGoalDetailDTO.StartDateTimeOlsonId,
                        this.patientGoalDetailDTO.StartDateTimeOffsetInMinutes);

        calendar.SetDateTime(calendar.GetDateWithOutTime());

        calendar.AddDaysOfMonth(days);
        calendar.AddHoursAndMinsOfDay(0, -1);

        calculatedDateTime = calendar.GetDateTime();
        return calculatedDateTime;
    }

    /**
     * Same steps as calculateDateTimeAfterDays, with DurationInWeeks*7 days. For example, a 4-week
     * goal starting Mar 1 ends Mar 28 23:59.
     */
    private IDateTime calculateGoalEndDateTime()
    {
        IDateTime calculatedDateTime =
                mMobilePlatformFactory.CreateDateTime(patientGoalDetailDTO.StartDateTimeInMillis);

        ICalendarAdapter calendar = this.mMobilePlatformFactory
                .CreateCalendarAdapter(calculatedDateTime,
                        this.patientGoalDetailDTO.StartDateTimeOlsonId,
                        this.patientGoalDetailDTO.StartDateTimeOffsetInMinutes);

        calendar.SetDateTime(calendar.GetDateWithOutTime());

        calendar.AddDaysOfMonth(
                patientGoalDetailDTO.GoalFrequency.DurationInWeeks * 7);

        calendar.AddHoursAndMinsOfDay(0, -1);

        calculatedDateTime = calendar.GetDateTime();
        return calculatedDateTime;
    }

    /**
     * Builds the sleep duration chart model from loadCalendarData's output. The y-axis runs 0 to
     * 10 in steps of 2, with a target line at 7 hours. An empty sleep list switches the chart to
     * its no-data view.
     */
    private CaloriesAndMacroLineChartModel createCaloriesAndMacroChartModel()
    {
        CaloriesAndMacroLineChartModel model = new CaloriesAndMacroLineChartModel();
        String graphTitle = "";
        String targetText =
                this.stringService.GetUpperCaseOfString(GetString("LogbookBgAverageView_LBL_TARGET")) +
                        " - 7 "
                        + GetString("global_label_Hrs_SHORT");

        double dailyCalorieIntake = 0d;
        if (this.sleepList.Count() != 0)
        {
            // Divides by the number of sleep entries rather than the number of days. For example,
            // 840 total over 2 entries gives 420, and an empty list keeps the value at 0.
            dailyCalorieIntake =
                    CaloriesAndMacrosGoalUtil.calculateTotalValueFromDoubleList(dailyValues) /
                            this.sleepList.Count();
        }

        IWDObjectList papDataPoints = CaloriesAndMacrosGoalUtil
                .prepareDataPointModelForGoalUsageCharts(dailyValues, usageList);

        IStringList xAxisPoints = this.xAxisLabels;
        IStringList yAxisPoints = CaloriesAndMacrosGoalDetailUtil
                .prepareYAxisDataSetForPAPUsageLineGraph();
        String targetHexColor = "#00aa13";
        String columnHexColor = "#003A6C";

        model.isSpanishUser = this.stringService.IsEqual(
                LanguageSelectionController.getCurrentLanguage().LanguageCode,
                "es");
        model.graphTitle = graphTitle;
        model.yAxisPoints = yAxisPoints;
        model.targetContent = targetText;
        model.mYAxisMaxValue = 10;
        model.mYAxisMinValue = 0;
        model.mYAxisTickInterval = 2;
        model.mXAxisTickInterval = 5;
        model.noOfWeeks = this.patientGoalDetailDTO.GoalFrequency.DurationInWeeks;
        model.mDataPoints = null;
        model.mPapDataPoints = papDataPoints;
        model.xAxisPoints = xAxisPoints;
        model.dailyAverageInDouble = dailyCalorieIntake;
        model.dailyAverage = 0;
        model.dailyGoal = 7;
        model.targetHexColor = targetHexColor;
        model.columnHexColor = columnHexColor;
        model.toShowNoDataView = this.sleepList.Count() <= 0;

        return model;
    }

    /**
     * Returns the goal's start instant truncated to its date in the goal's own zone and offset.
     */
    public IDateTime getStartDateTimeDateTime()
    {
        IDateTime date =
                MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                        .CreateDateTime(patientGoalDetailDTO.StartDateTimeInMillis);
        ICalendarAdapter calendarAdapter =
                MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateCalendarAdapter(
                        date, this.patientGoalDetailDTO.StartDateTimeOlsonId,
                        this.patientGoalDetailDTO.StartDateTimeOffsetInMinutes);
        return calendarAdapter.GetDateWithOutTime();
    }


    public IDateTime getStartDateTimeDateTime12AmInUtc()
    {
        // Adds 1 ms to the start instant before the util converts it to 12 AM UTC.
        IDateTime date = mMobilePlatformFactory.CreateDateTime(patientGoalDetailDTO
                .StartDateTimeInMillis + 1L);

        return CaloriesAndMacrosGoalUtil.getDateTime12AmInUtc(date,
                this.patientGoalDetailDTO.StartDateTimeOlsonId,
                this.patientGoalDetailDTO.StartDateTimeOffsetInMinutes);
    }

    /**
     * Captures the current instant with the user's current zone id and offset, not the goal's
     * zone.
     */
    private DateTimeInfoDTO createDateTimeInfo()
    {
        IDateTime dateTime = mMobilePlatformFactory.CreateDateTime();

        ITimeZoneProvider timeZoneProvider = mMobilePlatformFactory.GetTimeZoneProvider();

        DateTimeInfoDTO goalDiscontinueRequestDateTime = new DateTimeInfoDTO();
        goalDiscontinueRequestDateTime.UnixTimeStampInMillis = dateTime.GetTimeInMilliseconds();
        goalDiscontinueRequestDateTime.OlsonId =
                timeZoneProvider.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
        goalDiscontinueRequestDateTime.TimeZoneOffsetInMins =
                timeZoneProvider.GetTimeZoneOffsetInMinutesForUserTimeZone(dateTime);

        return goalDiscontinueRequestDateTime;
    }

    private GoalDiscontinueRequestDTO createDiscontinueRequest()
    {
        GoalDiscontinueRequestDTO goalDiscontinueRequest = new GoalDiscontinueRequestDTO();
        goalDiscontinueRequest.GoalType = this.goalType;
        goalDiscontinueRequest.DiscontinuedDateTime = createDateTimeInfo();

        return goalDiscontinueRequest;
    }

    /**
     * The local record and the request built below carry the same guid and answer id, so the
     * stored answer matches what is sent.
     */
    private WeightGoalConfidenceCheckInDTO createConfidenceCheckInDto(int checkInOptionId)
    {
        WeightGoalConfidenceCheckInDTO confidenceCheckInDTO =
                new WeightGoalConfidenceCheckInDTO();
        confidenceCheckInDTO.GoalGuid = this.patientGoalDetailDTO.GoalGuid;
        confidenceCheckInDTO.SelectedGoalConfidenceId = checkInOptionId;

        return confidenceCheckInDTO;
    }

    private WeightGoalConfidenceCheckInRequestDTO createConfidenceCheckInRequestDto(
            int checkInOptionId)
    {
        WeightGoalConfidenceCheckInRequestDTO request =
                new WeightGoalConfidenceCheckInRequestDTO();
        request.SelectedGoalConfidenceId = checkInOptionId;
        request.GoalGuid = this.patientGoalDetailDTO.GoalGuid;

        return request;
    }

    /**
     * Returns null for an unlisted goal type, and OnViewLoaded passes that to GetString.
     */
    private String getTitleKey()
    {
        String key = null;
        switch (this.goalType)
        {
            case 2:
                key = "goal_details_bg_goal_title";
                break;

            case 3:
                key = "goal_details_bp_goal_title";
                break;

            case 4:
                key = "goal_details_weight_goal_title";
                break;

            case 8:
                key = "goal_details_better_mood_goal_title";
                break;

            case 7:
                key = "goal_details_anxiety_goal_title";
                break;

            case 10:
                key = "goal_details_food_drinks_goal_title";
                break;

            case 11:
                key = "try_a_meal_plan_goal";
                break;

            case 12:
                key = "goal_details_sleep_goal_title";
                break;

            case 6:
                key = "goal_details_maintain_weight_goal_title";
                break;
        }

        return key;
    }

    /**
     * Converts weeks to days. The picker passes week counts, for example 52 weeks gives 364 days.
     */
    public int getGoalDurationInDays(int durationInWeeks)
    {
        return durationInWeeks * 7;
    }

    private String getCurrentWeightText(PatientGoalDetailDTO patientGoalDetailDto)
    {
        IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .CreateFormatDataType();
        IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .CreateStringService();

        // Looks for weight entries from 46800000 ms (13 hours) before the goal start to 39600000
        // ms (11 hours) after the weight chart's x-axis end. Only the first item returned is used.
        IWDObjectList weightList =
                DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getELogWeightEntryDAO()
                        .GetWeightElogEntryListBetweenDateTimesQueryDTO(
                        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                                .CreateDateTime(patientGoalDetailDto
                                        .StartDateTimeInMillis - 46800000L),
                        MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                                .CreateDateTime(this.goalDetailsModel.weightGoalChartDetailsModel
                                        .goalEndDateTimeInMillisForXAxis + 39600000L));

        if (weightList != null)
        {
            ELogWeightEntryDTO entryDto = (ELogWeightEntryDTO) weightList.GetItem(0);
            if (entryDto != null)
            {
                WeightEntryDTO weightEntry = entryDto.WeightEntry;
                if (weightEntry != null &&
                        weightEntry.Weight != 0d)
                {
                    return stringService
                            .GetStringValueOfInt(formatDataType.RoundOffToNearestInt(weightEntry.Weight));
                }
            }
        }
        // Falls back to the starting goal weight, rounded. For example, 182.6 becomes "183".
        return stringService.GetStringValueOfInt(
                formatDataType.RoundOffToNearestInt(patientGoalDetailDto.WeightGoalDetails
                        .StartGoalWeightInPounds));
    }

    private String getCompletionMessageKey()
    {
        String key = null;
        switch (this.goalType)
        {
            case 2:
                key = "goal_details_bg_goal_completion_message";
                break;

            case 3:
                key = "goal_details_bp_goal_completion_message";
                break;
            case 4:
            case 6:
                key = "goal_details_weight_goal_completion_message";
                break;
            case 7:
                key = "goal_details_anxiety_goal_completion_message";
                break;
            case 8:
                key =
                        "goal_details_better_mood_goal_completion_message";
                break;
            case 10:
                key =
                        "goal_details_food_and_drinks_goal_completion_message";
                break;
            case 11:
                key = "goal_details_mealplan_goal_completion_message";
                break;
            case 12:
                key = "goal_details_sleep_goal_completion_message";
                break;
        }

        return key;
    }

    /**
     * Also rerun by updateChartModels on platforms other than application 2, so each step here
     * must be safe to repeat.
     */
    @Override
    public void OnViewLoaded()
    {
        super.OnViewLoaded();
        this.view.SetTitle(GetString(getTitleKey()));

        boolean goalCompleted = this.patientGoalDetailsModel.isGoalCompleted();
        if (goalCompleted)
        {
            this.view.ShowCompletionCardView(GetString(getCompletionMessageKey()), "");
        }

        // The view always receives format 2, but for type 6 the model stores format 3 instead.
        String goalDuration = this.patientGoalDetailsModel.getDisplayableGoalDateRange(2);
        this.view.SetGoalDurationDateRange(goalDuration);

        setupCalendarForGoalType();
        if (this.patientGoalDetailDTO.GoalType == 6)
        {
            this.goalDetailsModel.GoalDuration = this.patientGoalDetailsModel
                    .getDisplayableGoalDateRange(3);
        }
        else
        {
            this.goalDetailsModel.GoalDuration = goalDuration;
        }

        if (this.patientGoalDetailDTO.GoalType == 4 ||
                this.patientGoalDetailDTO.GoalType == 6)
        {
            String weight = getCurrentWeightText(this.patientGoalDetailDTO);

            // A null weight or one that rounded to "0" is shown as "---".
            if (weight == null || stringService.IsEqual(weight, "0"))
            {
                weight = "---";
            }
            this.goalDetailsModel.weightGoalChartDetailsModel.currentWeight = weight;
        }

        this.view.ShowGoalDetailsView(this.goalDetailsModel);

        if (this.goalType == 12)
        {
            this.view.ShowGraphForSleepAvgDuration(this.goalDetailsModel.papUsageChartModel);
            this.view.ShowGraphForSleepAvgRating(this.goalDetailsModel.sleepRatingChartDetailsModel);
        }

        // An at-risk type 4 goal whose flag is 1 always hides the stop button. In every other case
        // the button shows only while the goal is not completed.
        if (AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure() &&
                this.goalType == 4 &&
                this.patientGoalDetailDTO.WeightGoalDetails.ToShowStopGoalButtonForDPP == 1)
        {
            this.view.ShowStopGoalButtonVisibility(false);
        }
        else
        {
            this.view.ShowStopGoalButtonVisibility(!goalCompleted);
        }

        if (this.patientGoalDetailDTO.GoalType == 4)
        {
            this.view.ShowThreeMonthChart();
            // The prediction and check-in section needs feature 1133. Without it, the section is
            // hidden as for other goal types.
            if (PatientUtil.isFeatureAllowed(1133))
            {
                loadWeightLossPredictionScore();
                showCheckInSection();

            }
            else
            {
                this.view.HideTrackMessageView();
                this.view.HideCheckInView();
            }
        }
        else
        {
            this.view.HideTrackMessageView();
            this.view.HideCheckInView();
        }
    }

    public void OnMealPlanPreviewClick()
    {
        AnalyticsUtil.logGoalCreationClickEvents("Home_MealPlan_Details_Preview",
                "TRY_A_MEAL_PLAN_GOAL_DETAILS");
        this.view.NavigateToPreviewMealView(this.patientGoalDetailDTO);
    }

    public void OnCheckInOptionSelected(int selectedConfidenceId)
    {
        // The loading view stays until notification 502, 503 or 504 arrives and
        // OnNotificationEvent hides it.
        this.view.ShowLoadingView(GetString("global_label_PLEASE_WAIT"));
        submitConfidenceCheckIn(selectedConfidenceId);
    }

    public void OnStopGoalButtonClick()
    {
        // Builds a type 2 dialog whose buttons are stop first, then cancel.
        AnalyticsUtil.logGoalDetailsStopGoalButtonClickEvent(this.goalType, this.screenName);
        String dialogTitle = GetString("Stop_This_Goal");
        String dialogMessage = GetString("Stop_This_Goal_Description");

        IStringList dialogButtons = mMobilePlatformFactory.CreateStringList();
        dialogButtons.AddItem(GetString("Stop_Goal"));
        dialogButtons
                .AddItem(GetString("global_label_cancel"));

        IDialogAttributes attributes = mMobilePlatformFactory.CreateDialogAttributes(dialogTitle,
                dialogMessage, dialogButtons);
        attributes.SetDialogType(2);
        this.view.ShowStopGoalDialog(attributes);
    }

    public void LogEventOnDialogCancelButtonClick()
    {
        AnalyticsUtil.logGoalDetailsStopGoalDialogCancelClick(this.goalType, this.screenName);
    }

    public void OnStopGoalDialogButtonClick()
    {
        // Logs, shows the loading view, and queues the discontinue request stamped with the
        // current time and the user's zone.
        AnalyticsUtil.logGoalDetailsStopGoalDialogButtonClick(this.goalType, this.screenName);
        this.view.ShowLoadingView(GetString("global_label_PLEASE_WAIT"));
        IDiabetesNetRequestQueuer requestQueuer = (IDiabetesNetRequestQueuer)
                this.mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();

        requestQueuer.QueueStopGoalRequest(createDiscontinueRequest());
    }

    public void OnBackButtonClick()
    {
        AnalyticsUtil.logGoalDetailsBackButtonClickEvent(this.goalType,
                this.patientGoalDetailsModel.isGoalCompleted(), this.screenName);
        this.view.NavigateToHomeView();
    }

    public void OnEditResponseClick()
    {
        // Shows the answer options again so the user can change a submitted answer.
        this.view.ShowCheckInView(checkInMessageModel.optionList);
    }

    /**
     * The end time is recomputed before the picker content is set, so goalDurationForTimeFrame is
     * read from the newly rebuilt weight chart model.
     */
    public void OnPickerItemClick(int pickedItem)
    {
        updateEndDateTimeBasedOnPicking(pickedItem);
        this.view.SetPickerSelectionContent(pickedItem, goalDetailsModel
                .weightGoalChartDetailsModel.goalDurationForTimeFrame);
    }

    public void OnGraphPickerClick()
    {
        this.view.ShowPickerList(
                this.goalDetailsModel.weightGoalChartDetailsModel.graphPickerList);
    }

    public void updateEndDateTimeBasedOnPicking(int pickedItem)
    {
        IStringService stringService = this.mMobilePlatformFactory.CreateStringService();
        IDateTime dateTime =
                this.mMobilePlatformFactory.CreateDateTime(this.patientGoalDetailDTO.StartDateTimeInMillis);
        ICalendarAdapter calendar = this.mMobilePlatformFactory
                .CreateCalendarAdapter(dateTime, this.patientGoalDetailDTO.StartDateTimeOlsonId,
                        this.patientGoalDetailDTO.StartDateTimeOffsetInMinutes);
        int completionDurationInDays = 0;
        IStringList pickList = this.goalDetailsModel.weightGoalChartDetailsModel.graphPickerList;
        String pickedValue = "";
        // An index outside the list leaves pickedValue empty, no label matches, and the duration
        // stays 0 days.
        for (int i = 0; i < pickList.Count(); i++)
        {
            if (i == pickedItem)
            {
                pickedValue = pickList.GetItem(i);
            }
        }

        // Map the picked time frame label to a duration in days
        if (stringService.IsEqual(pickedValue, GetString("graph_pickerList_item_12months")))
        {
            AnalyticsUtil.logGoalDetailsClickEvents("Home_WLG_Data_12mo", screenName);
            completionDurationInDays =
                    getGoalDurationInDays(52);
        }
        else if (stringService.IsEqual(pickedValue, GetString("graph_pickerList_item_6months")))
        {
            // Six months is 28 weeks for type 4 and 24 weeks for other types.
            if (this.goalType == 4)
            {
                AnalyticsUtil.logGoalDetailsClickEvents("Home_WLG_Data_6mo", screenName);
                completionDurationInDays =
                        getGoalDurationInDays(28);
            }
            else
            {
                AnalyticsUtil.logGoalDetailsClickEvents("Home_Weight_Data_6mo", screenName);
                completionDurationInDays =
                        getGoalDurationInDays(24);
            }
        }
        else if (stringService.IsEqual(pickedValue, GetString("graph_pickerList_item_3months")))
        {
            if (this.goalType == 4)
            {
                if (AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure())
                {
                    AnalyticsUtil.logGoalDetailsClickEvents("Home_WLG_Data_3mo", screenName);
                }
                else
                {
                    AnalyticsUtil.logGoalDetailsClickEvents("Home_ReachWT_Data_3mo", screenName);
                }

                completionDurationInDays =
                        getGoalDurationInDays(12);
                // Marks the three-month chart to be shown once updateChartModels has reloaded the
                // charts.
                this.showThreeMonthChartPending = true;
            }
            else
            {
                AnalyticsUtil.logGoalDetailsClickEvents("Home_WeightGoal_Data_3mo", screenName);
                completionDurationInDays=
                        getGoalDurationInDays(12);
            }
        }
        else if (stringService.IsEqual(pickedValue, GetString("graph_pickerList_item_1month")))
        {
            if (this.goalType == 4)
            {
                if (AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure())
                {
                    AnalyticsUtil.logGoalDetailsClickEvents("Home_WLG_Data_1mo", screenName);
                }
                else
                {
                    AnalyticsUtil.logGoalDetailsClickEvents("Home_ReachWT_Data_1mo", screenName);
                }
            }
            else
            {
                AnalyticsUtil.logGoalDetailsClickEvents("Home_Weight_Data_1mo", screenName);
            }
            completionDurationInDays =
                    getGoalDurationInDays(4);
        }
        else if (stringService.IsEqual(pickedValue, GetString("graph_pickerList_item_1week")))
        {
            if (AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure())
            {
                AnalyticsUtil.logGoalDetailsClickEvents("Home_WLG_Data_1wk", screenName);
            }
            else
            {
                AnalyticsUtil.logGoalDetailsClickEvents("Home_ReachWT_Data_1wk", screenName);
            }

            completionDurationInDays =
                    getGoalDurationInDays(1);
        }
        else if (stringService.IsEqual(pickedValue, GetString("graph_pickerList_item_5months")))
        {
            AnalyticsUtil.logGoalDetailsClickEvents("Home_Weight_Data_5mo", screenName);
            completionDurationInDays =
                    getGoalDurationInDays(20);
        }
        else if (stringService.IsEqual(pickedValue, GetString("graph_pickerList_item_4months")))
        {
            AnalyticsUtil.logGoalDetailsClickEvents("Home_Weight_Data_4mo", screenName);
            completionDurationInDays =
                    getGoalDurationInDays(16);
        }
        else if (stringService.IsEqual(pickedValue, GetString("graph_pickerList_item_2months")))
        {
            AnalyticsUtil.logGoalDetailsClickEvents("Home_Weight_Data_2mo", screenName);
            completionDurationInDays =
                    getGoalDurationInDays(8);
        }

        long goalEndTimeInMillis;

        // This shifted calendar kept the start time of day, and only the one-week branch below
        // reads it.
        calendar.AddDaysOfMonth(completionDurationInDays);

        // For the one-week frame the end is the shifted date without its time part
        if (completionDurationInDays == getGoalDurationInDays(1))
        {
            dateTime = calendar.GetDateWithOutTime();
        }
        else
        {
            // Other frames end at the last minute before the shifted midnight. A 0-day result from
            // an unmatched pick gives 23:59 on the day before the start.
            dateTime = calculateDateTimeAfterDays(completionDurationInDays);
        }

        goalEndTimeInMillis = dateTime.GetTimeInMilliseconds();
        updateChartModels(goalEndTimeInMillis, completionDurationInDays);
    }
}
