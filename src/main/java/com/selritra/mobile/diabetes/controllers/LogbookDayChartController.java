/*
 * Builds the data for a one-day logbook chart with a blood glucose panel, a carbs bubble panel and
 * an insulin column panel, and hands it to an ILogbookDayChartView as one LogbookDayChartModel.
 * OnCreate runs from the constructor and, in carousel mode, fixes today's day window and asks the
 * shared LogBookModelCollection to load it. OnViewLoaded then sets zones, target lines, axis ticks
 * and colours, and marks the view as loaded. buildChart reads the day's LogBookModel, turns its
 * glucose, carb and insulin entries into x/y points with HTML tooltips, and sends the combined
 * model to the view. CGM readings arrive separately through notification 214 and are drawn as line
 * segments by OnNotificationEvent. The steps share state through fields, so OnViewLoaded has to
 * run before buildChart for the Y-axis maximum and the zone list to exist.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.core.medication.MedAdministration;
import com.selritra.domain.core.observationmodel.Observation;
import com.selritra.domain.diabetes.elog.BGSlab;
import com.selritra.domain.diabetes.elog.BGTargetContainer;
import com.selritra.domain.diabetes.elog.BGTargets;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.Carbs;
import com.selritra.domain.diabetes.elog.datareader.DiabetesDataReaderFactoryLocator;
import com.selritra.domain.diabetes.elog.feedback.algo.FeedbackHelper;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IDoubleList;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntList;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.asynctask.IListModelChangeListener;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.asynctasks.ReadCGMBgEntryListAsyncTask;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.DtoToDomainObjectConverter;
import com.selritra.mobile.diabetes.sync.daos.ChartBucketLookUpDAO;
import com.selritra.mobile.diabetes.sync.dtos.BucketDTO;
import com.selritra.mobile.diabetes.sync.dtos.CGMBgEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealScheduleLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.BloodGlucoseModel;
import com.selritra.mobile.diabetes.viewmodel.FoodEntryModel;
import com.selritra.mobile.diabetes.viewmodel.InsulinEntryModel;
import com.selritra.mobile.diabetes.viewmodel.LogBookDateAdjuster;
import com.selritra.mobile.diabetes.viewmodel.LogBookItem;
import com.selritra.mobile.diabetes.viewmodel.LogBookModel;
import com.selritra.mobile.diabetes.viewmodel.LogBookModelCollection;
import com.selritra.mobile.diabetes.viewmodel.fooddiary.FoodDiaryModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.LogbookDayBgChartModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.LogbookDayCarbsChartModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.LogbookDayChartModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.LogbookDayInsulinChartModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.LogbookXAndYPointsModel;
import com.selritra.mobile.diabetes.views.ILogbookDayChartView;

/**
 * Acts as the presenter for the day chart. It listens for list-model change events from the log
 * book collection and for notification 214, which carries CGM readings.
 */
public class LogbookDayChartController extends Presenter implements IListModelChangeListener, INotificationListener {

    public static final String TAG = "LogbookDayChartController";

    /**
     * 60000 ms times 360 gives 21,600,000 ms, the spacing of the X-axis ticks, so a 24-hour day
     * gets a label every six hours.
     */
    private static final int SIX_HOURS_MILLIS = 60000 * 360;

    /**
     * The launch mode decides who supplies the day. In logbook mode the parent
     * LogbookListController hands over the model through reloadLogBookModel and is told whether to
     * show the chart; in carousel mode this presenter loads today's model itself.
     */
    public static final int LAUNCH_MODE_LOGBOOK = 1;
    public static final int LAUNCH_MODE_CAROUSEL = 2;

    private static final int HALF_HOUR_MINUTES = 30;
    private static final int HOUR_MINUTES = 60;
    private static final int DEFAULT_CARB_STEP = 30;
    private static final int MIN_CARB_STEP = 5;
    private static final int DEFAULT_Y_AXIS_STEP = 15;
    /**
     * Compared with the patient's IsCGMConnected value; only an exact match switches the chart to
     * CGM behaviour.
     */
    private static final int DEFAULT_FLAG = 1;

    /**
     * Threshold for the insulin Y axis: a largest dose below 15 keeps the fixed 0/5/10/15 ticks,
     * and a larger one is rounded up to a multiple of 15.
     */
    private static final int MAX_INSULIN_TICK = 15;

    private IFormatDataType formatDataType;
    private IStringService stringService;

    private DiabetesQueryEnricher queryEnricher;
    private INotificationCenter notificationCenter;
    /**
     * The day window. OnCreate sets it in carousel mode and loadModelEntries overwrites it from
     * the log book model; it is used to pick the model, set the X-axis range and run the same-day
     * checks.
     */
    private IDateTime startDateTime;
    private IDateTime endDateTime;
    private LogBookModel logBookModel;
    private BGTargetContainer bgTargetContainer;
    private double lowerTargetBg;
    private double upperTargetBg;
    /**
     * Chart zone buckets read from the bucket DAO in OnViewLoaded; Type 3 buckets become CGM zones
     * and Type 1 buckets become manual zones.
     */
    private IWDObjectList bucketList;
    /**
     * Holds one inner list per continuous CGM line segment, rebuilt on every CGM notification.
     */
    private IWDObjectList bgPointGroups;
    /**
     * Log book items for blood glucose; items without a BloodGlucose value are skipped when
     * plotting.
     */
    private IWDObjectList bgEntries;
    private IDoubleList targetLabels;
    /**
     * Largest BG Y-axis tick, taken in OnViewLoaded. Plotted glucose values are clamped to it, so
     * until OnViewLoaded runs it is 0.0 and every point would be pinned at 0.
     */
    private double maxYAxisValue;
    private IWDObjectList carbEntries;
    private IWDObjectList insulinEntries;
    private LogbookDayChartModel chartModel;
    private LogbookDayBgChartModel bgChartModel;
    private LogbookDayCarbsChartModel carbsChartModel;
    private LogbookDayInsulinChartModel insulinChartModel;
    private boolean isCgmConnected;
    private LogBookModelCollection logBookModelCollection;
    /**
     * Set at the end of OnViewLoaded. OnChangesEnd builds only once it is true, because the axis
     * and zone setup must exist first.
     */
    private boolean viewLoaded;


    private ILogbookDayChartView view;
    private final int launchMode;

    public LogbookDayChartController(ILogbookDayChartView view, int launchMode) {
        super(view);
        this.view = view;
        this.launchMode = launchMode;
        // OnCreate runs from the constructor, so everything it initialises is ready before the
        // view calls OnViewLoaded.
        OnCreate();
    }

    /**
     * Reads the meal schedules and calls createScheduleTime with the lower and upper limits of
     * each schedule whose reading type id is 1, 3 or 5. A null list is treated as empty.
     */
    private void loadMealScheduleZones() {
        IWDObjectList mealScheduleItems = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMealScheduleListLookUpDAO().Read(null, false);
        for (int i = 0; mealScheduleItems != null && i < mealScheduleItems.Count(); i++) {
            MealScheduleLookUpDTO mealSchedule = (MealScheduleLookUpDTO) mealScheduleItems.GetItem(i);
            int readingTypeId = mealSchedule.ReadingTypeId;
            switch (readingTypeId) {
                case 1:
                case 3:
                case 5:
                    createScheduleTime(mealSchedule.LowerLimit, mealSchedule.UpperLimit);
                    break;
            }
        }
    }

    /**
     * The order of steps matters. loadModelEntries sets bgEntries and the start and end dates that
     * configureXAxis and the CGM task use, buildBgPoints must follow it, and buildCarbsPoints
     * reads the carbEntries set by loadCarbEntries. CGM points are not drawn here; they follow
     * through notification 214.
     */
    private void buildChart() {
        // CGM state is read again on each build, so the title and the CGM load follow the
        // patient's current value.
        isCgmConnected = queryEnricher.GetPatient().IsCGMConnected == DEFAULT_FLAG;
        loadModelEntries();
        IMutableString titleSb = mMobilePlatformFactory.CreateMutableString();
        if (isCgmConnected) {
            loadCgmEntries();
            titleSb.AppendString(GetString("LogbookDayChartView_CGM_TITLE"));
        } else {
            titleSb.AppendString(GetString("LogbookDayChartView_NON_CGM_TITLE"));
        }
        configureXAxis();
        buildBgPoints();
        loadMealScheduleZones();
        loadCarbEntries();
        buildCarbsPoints();
        // The insulin label is appended to the title and the insulin panel filled only when
        // short-acting insulin is available; otherwise the view hides that panel.
        if (queryEnricher.IsShortActingInsulinMedAvailable()) {
            titleSb.AppendString(" ").AppendString(GetString("LogbookDayChartView_INSULIN"));
            loadInsulinEntries();
            buildInsulinPoints();
        } else {
            view.HideInsulinChartGraph();
        }
        view.SetTitle(titleSb.ReturnString());

        // The three panel models are attached on every build so the view receives one combined
        // model carrying the freshly built point lists.
        chartModel.mLogbookDayBgChartModel = bgChartModel;
        chartModel.mLogbookDayCarbsChartModel = carbsChartModel;
        chartModel.mLogbookDayInsulinChartModel = insulinChartModel;

        view.LoadLogbookDayChartGraph(chartModel);
    }

    /**
     * BG Target lines are same for bgPoints for particular day. Just lower limit and upper target limits
     */
    private void buildTargetLabels() {
        // A new list is created on each call, with the lower limit first and the upper limit
        // second, both already in display units from loadBgTargets.
        targetLabels = mMobilePlatformFactory.CreateDoubleList();
        targetLabels.AddItem(lowerTargetBg);
        targetLabels.AddItem(upperTargetBg);
    }

    /**
     * Converts each CGM DTO into a BloodGlucose and splits the points into runs. A new run starts
     * whenever the previous point's x minus the new point's x exceeds 360,000 ms, so splits happen
     * only when readings go from newer to older. For example, readings at 10:00, 9:55 and 9:45
     * give a run of two points and a second run starting at 9:45. A null list leaves bgPointGroups
     * empty, and DTOs that convert to null are skipped without breaking a run.
     */
    private void buildCgmBgPoints(IWDObjectList bgEntries) {
        bgPointGroups = mMobilePlatformFactory.CreateWDObjectList();
        if (bgEntries != null) {
            IWDObjectList cgmBGPointsGroup = mMobilePlatformFactory.CreateWDObjectList();
            DtoToDomainObjectConverter converter = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter();
            for (int count = 0; count < bgEntries.Count(); count++) {
                CGMBgEntryDTO cgmBgEntry = (CGMBgEntryDTO) bgEntries.GetItem(count);
                BloodGlucose bloodGlucose = converter.ConvertToBloodGlucose(cgmBgEntry);

                if (bloodGlucose != null) {
                    LogbookXAndYPointsModel bgPoint = toBgPoint(bloodGlucose);
                    // The run is added to bgPointGroups as soon as it gets its first point. Later
                    // points are appended to that same list object, so they appear in the group
                    // without adding it again.
                    if (cgmBGPointsGroup.Count() == 0) {
                        cgmBGPointsGroup.AddItem(bgPoint);
                        bgPointGroups.AddItem(cgmBGPointsGroup);
                    } else {
                        int lastIndex = cgmBGPointsGroup.Count() - 1;
                        LogbookXAndYPointsModel lastItem = (LogbookXAndYPointsModel) cgmBGPointsGroup.GetItem(lastIndex);
                        long timeDifferenceInMillis = lastItem.x - bgPoint.x;

                        // a gap of more than six minutes between readings starts a new line segment
                        if (timeDifferenceInMillis > 360000L) {
                            cgmBGPointsGroup = mMobilePlatformFactory.CreateWDObjectList();
                            cgmBGPointsGroup.AddItem(bgPoint);
                            bgPointGroups.AddItem(cgmBGPointsGroup);
                        } else {
                            cgmBGPointsGroup.AddItem(bgPoint);
                        }
                    }
                }
            }
        }
    }

    /**
     * Each carb log book item becomes one bubble at the meal's local time. The bubble is sized by
     * getCarbBubbleSize, and the raw gram value appears only in the tooltip. The finished list
     * replaces the carbs model's point list even when it is empty.
     */
    private void buildCarbsPoints() {
        IWDObjectList carbsDataPoints = mMobilePlatformFactory.CreateWDObjectList();
        for (int i = 0; carbEntries != null && i < carbEntries.Count(); i++) {
            LogBookItem logBookItem = (LogBookItem) carbEntries.GetItem(i);
            LogbookXAndYPointsModel carbsPoint = new LogbookXAndYPointsModel();
            IDateTime carbTime = getCarbTime(logBookItem);
            Carbs carbs = logBookItem.taggedDMElogEntry.GetCarbs();
            carbsPoint.x = carbTime.GetTimeInMilliseconds();
            carbsPoint.y = getCarbBubbleSize(carbs.GetCarbValue());
            carbsPoint.mTooltipString = getCarbsTooltip(carbs);
            carbsDataPoints.AddItem(carbsPoint);
        }
        carbsChartModel.mCarbsDataPoints = carbsDataPoints;
    }

    /**
     * Plots only items whose insulin type is null, empty or "s" in any letter case; other types
     * are dropped. The points must be stored in the insulin model before buildInsulinYAxisTicks
     * runs, because it reads them from there to find the largest dose.
     */
    private void buildInsulinPoints() {
        IWDObjectList insulinPoints = mMobilePlatformFactory.CreateWDObjectList();
        for (int i = 0; insulinEntries != null && i < insulinEntries.Count(); i++) {
            LogBookItem logBookItem = (LogBookItem) insulinEntries.GetItem(i);
            MedAdministration insulinObject = logBookItem.taggedMedAdministration;
            String insulinType = insulinObject.GetInsulinType();
            if (stringService.IsNullOrEmpty(insulinType) || stringService.IsEqual(stringService.GetLowerCaseOfString(insulinType), "s")) {
                LogbookXAndYPointsModel insulinPoint = new LogbookXAndYPointsModel();
                IDateTime insulinLocalDateTime = getLocalDateTime(insulinObject);
                insulinPoint.x = insulinLocalDateTime.GetTimeInMilliseconds();
                insulinPoint.y = getInsulinValue(insulinObject.GetValue());
                insulinPoint.mTooltipString = getInsulinTooltip(insulinObject);
                insulinPoint.mPointValue = insulinObject.GetValue();
                insulinPoints.AddItem(insulinPoint);
            }
        }
        insulinChartModel.mInsulinDataPoints = insulinPoints;
        // These ticks and the formatter replace the defaults set by configureInsulinYAxis in
        // OnViewLoaded, so once the chart is built the '>' prefix at 15 is no longer shown.
        insulinChartModel.mYAxisTicks = buildInsulinYAxisTicks();

        insulinChartModel.mYAxisLabelFormatter = "function () {return this.value + 'u' ;}";
    }

    /**
     * Default insulin axis, set up in OnViewLoaded: fixed ticks from 0 to 15 in steps of 5, with
     * the top tick labelled as ">15u" by the JavaScript formatter.
     */
    private void configureInsulinYAxis() {
        IDoubleList insulinTicks = mMobilePlatformFactory.CreateDoubleList();
        insulinTicks.AddItem(0.0);
        insulinTicks.AddItem(5.0);
        insulinTicks.AddItem(10.0);
        insulinTicks.AddItem(15.0);

        insulinChartModel.mYAxisTicks = insulinTicks;
        insulinChartModel.mYAxisLabel = "";
        insulinChartModel.mYAxisLabelFormatter = "function () {if (this.value == 15) {return '>' + this.value + 'u';} else {return this.value + 'u' ;}}";
    }

    /**
     * Sorts manual glucose readings into four series by the BG slab section id that FeedbackHelper
     * returns. Id 4 goes to in-target and ids 1 to 3 to low. Ids 5 and 6 go to high, and ids 7 and
     * 8 go to high when exactly three graph zones exist, otherwise to very high. Other ids and
     * items without a BloodGlucose are not plotted. The method reads bgChartModel.mGraphZoneList,
     * so the zones from OnViewLoaded must already be built.
     */
    private void buildBgPoints() {
        IWDObjectList inTargetDataPoints = mMobilePlatformFactory.CreateWDObjectList();
        IWDObjectList lowDataPoints = mMobilePlatformFactory.CreateWDObjectList();
        IWDObjectList highDataPoints = mMobilePlatformFactory.CreateWDObjectList();
        IWDObjectList veryHighDataPoints = mMobilePlatformFactory.CreateWDObjectList();

        for (int i = 0; bgEntries != null && i < bgEntries.Count(); i++) {
            LogBookItem logBookItem = (LogBookItem) bgEntries.GetItem(i);
            if (logBookItem.taggedDMElogEntry.GetBloodGlucose() != null) {
                int sectionId = FeedbackHelper.GetBGSlabSectionIdForBloodGlucose(logBookItem.taggedDMElogEntry.GetBloodGlucose());
                if (sectionId == 4) {
                    inTargetDataPoints.AddItem(toBgPoint(logBookItem.taggedDMElogEntry.GetBloodGlucose()));
                } else if (sectionId == 2 || sectionId == 1 || sectionId == 3) {
                    lowDataPoints.AddItem(toBgPoint(logBookItem.taggedDMElogEntry.GetBloodGlucose()));
                } else if (sectionId == 6 || sectionId == 5) {
                    highDataPoints.AddItem(toBgPoint(logBookItem.taggedDMElogEntry.GetBloodGlucose()));
                } else if (sectionId == 7 || sectionId == 8) {
                    IWDObjectList mGraphZoneList = bgChartModel.mGraphZoneList;
                    if (mGraphZoneList != null && mGraphZoneList.Count() == 3) {
                        highDataPoints.AddItem(toBgPoint(logBookItem.taggedDMElogEntry.GetBloodGlucose()));
                    } else {
                        veryHighDataPoints.AddItem(toBgPoint(logBookItem.taggedDMElogEntry.GetBloodGlucose()));
                    }
                }
            }
        }

        bgChartModel.mManualEntryInTargetDataPoints = inTargetDataPoints;
        bgChartModel.mManualEntryLowDataPoints = lowDataPoints;
        bgChartModel.mManualEntryHighDataPoints = highDataPoints;
        bgChartModel.mManualEntryVeryHighDataPoints = veryHighDataPoints;
    }

    /**
     * The X axis spans startDateTime to endDateTime, with ticks every six hours and hour labels in
     * Highcharts "%l%P" form, such as "3pm". For application language "es" (case-insensitive, with
     * "en" as the default) the label is rebuilt with dots: "3pm" has length 3 and becomes "3p.m.",
     * and "12pm" becomes "12p.m.".
     */
    private void configureXAxis() {
        chartModel.mXAxisStartDateTimeInMillis = startDateTime.GetTimeInMilliseconds();
        chartModel.mXAxisEndDateTimeInMillis = endDateTime.GetTimeInMilliseconds();
        chartModel.mXAxisInterval = SIX_HOURS_MILLIS;
        chartModel.mXAxisHourFormat = "%l%P";

        String countryCode = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO()
                .Read(null, false).GetString("Flag_APPICATION_LANGUAGE_CODE", "en");
        IStringService stringService = mMobilePlatformFactory.CreateStringService();
        if (stringService.IsEqual(stringService.GetLowerCaseOfString(countryCode), "es")) {
            chartModel.mXAxisLabelFormatter = "function() {var timeString = Highcharts.dateFormat('%l%P',this.value); var firstString = '';var middleString = '';var lastString = '';if(timeString.length === 3){firstString = timeString.substring(0, 1); middleString = timeString.substring(1, 2); lastString = timeString.substring(2, 3);}else{firstString = timeString.substring(0, 2); middleString = timeString.substring(2, 3); lastString = timeString.substring(3, 4);}return firstString+middleString+'.'+lastString+'.';}";
        } else {
            chartModel.mXAxisLabelFormatter = "function () {return Highcharts.dateFormat('%l%P',this.value);}";
        }
    }

    /**
     * Finds the largest raw dose among the stored insulin points; below 15 the fixed ticks 0, 5,
     * 10 and 15 are kept. Otherwise the largest dose is rounded up to the next multiple of 15, and
     * ticks 0, two thirds, one third and that value are added in that order. A largest dose of
     * 22.5 gives 30, so the ticks are 0, 20, 10 and 30.
     */
    private IDoubleList buildInsulinYAxisTicks() {
        IDoubleList ticks = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDoubleList();
        double maxInsulinValue = 0.0f;
        IWDObjectList insulinPoints = insulinChartModel.mInsulinDataPoints;
        for (int i = 0; insulinPoints != null && i < insulinPoints.Count(); i++) {
            LogbookXAndYPointsModel point = (LogbookXAndYPointsModel) insulinChartModel.mInsulinDataPoints.GetItem(i);
            if (maxInsulinValue < point.mPointValue) {
                maxInsulinValue = point.mPointValue;
            }
        }

        if (maxInsulinValue < MAX_INSULIN_TICK) {
            ticks.AddItem(0.0);
            ticks.AddItem(5.0);
            ticks.AddItem(10.0);
            ticks.AddItem(15.0);
            return ticks;
        }

        ticks.AddItem(0.0);
        double yAxisStep = roundUpToStep(maxInsulinValue, MAX_INSULIN_TICK);
        ticks.AddItem((yAxisStep * 2) / 3);
        ticks.AddItem(yAxisStep / 3);
        ticks.AddItem(yAxisStep);
        return ticks;
    }

    /**
     * Truncates the value to an int, lowers it to a multiple of step and adds one step, so a
     * positive value moves to the next multiple above it. For example, 22.5 with step 15 gives 15
     * + 15 = 30, and exactly 15 also gives 30.
     */
    private double roundUpToStep(double value, int step) {
        return (((int) value / step) * step) + step;
    }

    //------------------------------------------------
    // Notifications
    //------------------------------------------------

    private void RegisterNotifications() {
        // Subscribes to notification 214, which OnNotificationEvent handles as the CGM readings
        // for a day; OnDestroy unsubscribes with the same id.
        notificationCenter.RegisterNotificationListener(214, this);
    }

    private void UnRegisterNotifications() {
        notificationCenter.UnRegisterNotificationListener(214, this);
    }

    //------------------------------------------------
    // Utilities
    //------------------------------------------------

    private boolean isSameDay(IDateTime dateTime1, IDateTime dateTime2) {
        // Formats both dates in UTC as month, day and weekday and compares the strings, so times
        // on the same UTC calendar day match whatever their time of day.
        String val1 = formatDataType.FormatDateTime(dateTime1, "MMM d, EEE", "UTC", 0);
        String val2 = formatDataType.FormatDateTime(dateTime2, "MMM d, EEE", "UTC", 0);
        return mMobilePlatformFactory.CreateStringService().IsEqual(val1, val2);
    }

    /**
     * The limits are minutes after the day's start, and their integer midpoint is added to
     * startDateTime. Limits of 420 and 541 give a midpoint of 480 minutes, eight hours after the
     * start.
     */
    private IDateTime createScheduleTime(int lowerLimit, int upperLimit) {
        long averageOfTime = (lowerLimit + upperLimit) / 2;
        long endMillis = averageOfTime * 60 * 1000;
        return mMobilePlatformFactory.CreateDateTime(startDateTime.GetTimeInMilliseconds() + endMillis);
    }

    /**
     * Sets x to the reading's local time in milliseconds and y to the converted value clamped to
     * the axis maximum. Readings above the top tick are drawn on it, while the tooltip still shows
     * the unclamped value.
     */
    private LogbookXAndYPointsModel toBgPoint(BloodGlucose bloodGlucose) {
        LogbookXAndYPointsModel bgPoint = new LogbookXAndYPointsModel();
        IDateTime bloodGlucoseLocalDateTime = getLocalDateTime(bloodGlucose);
        bgPoint.x = bloodGlucoseLocalDateTime.GetTimeInMilliseconds();
        bgPoint.y = getClampedBg(bloodGlucose.GetBloodGlucose());
        bgPoint.mTooltipString = getBgTooltip(bloodGlucose);
        return bgPoint;
    }

    /**
     * Formats the time with the localised "h:mm a" pattern at the reading's own offset, and
     * appends " Uhr" only for country code "DE" on a 24-hour device clock. After a line break, the
     * value follows in bold, then the unit.
     */
    private String getBgTooltip(BloodGlucose bloodGlucose) {
        String timeFormat = AppSupportResource.GetLocalizedDateTimeFormat("h:mm a");
        IDateTime bgDateTime = bloodGlucose.GetObservationDateTime();
        int timeZoneOffset = bloodGlucose.GetTimeZoneOffsetInMinutes();
        String bgTime = formatDataType.FormatDateTime(bgDateTime, timeFormat, null, timeZoneOffset);

        if (stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE") && mMobilePlatformFactory.IsDeviceTimeFormatIs24Hours()) {
            bgTime += " Uhr";
        }
        IMutableString msb = mMobilePlatformFactory.CreateMutableString();
        msb.AppendString(bgTime);
        msb.AppendString("<br>");
        msb.AppendString("<b>");
        msb.AppendString(AppSupportResource.GetBloodGlucose(bloodGlucose.GetBloodGlucose(), bloodGlucose.GetBgCode()));
        msb.AppendString("</b>");
        msb.AppendString(" ");
        msb.AppendString(AppSupportResource.GetBgUnit());
        return msb.ReturnString();
    }

    /**
     * Converts the value to display units first, then caps it at maxYAxisValue; values at or below
     * the cap pass through unchanged.
     */
    private double getClampedBg(double bloodGlucoseValue) {
        double convertedBG = AppSupportResource.GetConvertedBloodGlucose(bloodGlucoseValue);
        if (convertedBG > maxYAxisValue) {
            return maxYAxisValue;
        }
        return convertedBG;
    }

    /**
     * The tooltip shows the meal title, a line break, and the bold gram value with the localised
     * unit.
     */
    private String getCarbsTooltip(Carbs carbs) {
        IMutableString msb = mMobilePlatformFactory.CreateMutableString();
        msb.AppendString(getMealTitle(carbs));
        msb.AppendString("<br>");
        msb.AppendString("<b>");
        msb.AppendInt(carbs.GetCarbValue());
        msb.AppendString("</b>");
        msb.AppendString(" ");
        msb.AppendString(GetString("FoodDiaryView_GRAM_PER_CARBS_UNIT"));
        return msb.ReturnString();
    }

    /**
     * Maps grams to three bubble sizes: above 60 gives 30, above 30 up to 60 gives 15, and 1 to 30
     * gives 5. Values below 1, such as 0 or 0.5, are returned unchanged, so a 0 g entry gets a
     * bubble of size zero.
     */
    private double getCarbBubbleSize(double carbsDisplayValue) {
        if (carbsDisplayValue > 60.0f) {
            return 30.0f;
        } else if (carbsDisplayValue <= 60.0f && carbsDisplayValue > 30.0f) {
            return 15.0f;
        } else if (carbsDisplayValue <= 30.0f && carbsDisplayValue >= 1.0f) {
            return 5.0f;
        } else {
            return carbsDisplayValue;
        }
    }

    /**
     * Returns a new bucket that carries over the colour, id list, name and type, with both limits
     * converted to display units. The source bucket in bucketList is left unchanged.
     */
    private BucketDTO convertBucketUnits(BucketDTO zoneBucket) {
        BucketDTO cgmBucket = new BucketDTO();
        cgmBucket.Color = zoneBucket.Color;
        cgmBucket.IdList = zoneBucket.IdList;
        cgmBucket.Name = zoneBucket.Name;
        cgmBucket.Type = zoneBucket.Type;
        cgmBucket.UpperLimit = AppSupportResource.GetConvertedBloodGlucose(zoneBucket.UpperLimit);
        cgmBucket.LowerLimit = AppSupportResource.GetConvertedBloodGlucose(zoneBucket.LowerLimit);
        return cgmBucket;
    }

    private IDateTime getCarbTime(LogBookItem logBookItem) {
        Carbs carbs = logBookItem.taggedDMElogEntry.GetCarbs();
        return getLocalDateTime(carbs);
    }

    /**
     * Activity types 1, 3 and 5 map to the breakfast, lunch and dinner labels, and 12 maps to the
     * snack title from FoodDiaryModel; any other id returns null.
     */
    private String getMealTitle(Carbs carbEntry) {
        int activityTypeId = carbEntry.GetActivityTypeId();
        String title = null;
        switch (activityTypeId) {
            case 1:
                title = GetString("LBL_BREAKFAST");
                break;
            case 3:
                title = GetString("LBL_LUNCH");
                break;
            case 5:
                title = GetString("LBL_DINNER");
                break;
            case 12:
                title = FoodDiaryModel.GetTitleForSnack(carbEntry);
                break;
        }
        return title;
    }

    /**
     * Shifts the stored instant by the observation's own offset, giving a local wall-clock time in
     * milliseconds. An offset of -300 minutes subtracts 18,000,000 ms. The last factor is a long,
     * so the millisecond product is computed as a long.
     */
    private IDateTime getLocalDateTime(Observation observation) {
        IDateTime observationDateTime = observation.GetObservationDateTime();
        int offsetInMinutes = observation.GetTimeZoneOffsetInMinutes();
        return mMobilePlatformFactory.CreateDateTime(observationDateTime.GetTimeInMilliseconds() + (offsetInMinutes * 60 * 1000L));
    }

    /**
     * Uses the same layout as the BG tooltip, with the dose formatted to two decimals (4.5 shows
     * as "4.50") followed by the localised units label.
     */
    private String getInsulinTooltip(MedAdministration insulinObject) {
        String timeFormat = AppSupportResource.GetLocalizedDateTimeFormat("h:mm a");
        IDateTime observationDateTime = insulinObject.GetObservationDateTime();
        int timeZoneOffset = insulinObject.GetTimeZoneOffsetInMinutes();
        String time = formatDataType.FormatDateTime(observationDateTime, timeFormat, null, timeZoneOffset);

        IMutableString msb = mMobilePlatformFactory.CreateMutableString();
        msb.AppendString(time);
        msb.AppendString("<br>");
        msb.AppendString("<b>");
        msb.AppendString(formatDataType.FormatFloat(insulinObject.GetValue(), "0.00"));
        msb.AppendString("</b>");
        msb.AppendString(" ");
        msb.AppendString(GetString("LBL_UNITS"));
        return msb.ReturnString();
    }

    /**
     * Returns the dose unchanged, so the column height equals the raw dose.
     */
    private double getInsulinValue(double insulinValue) {
        return insulinValue;
    }

    /**
     * Copies the current zone list in reverse order for the legend. Manual zones were already
     * built in reverse, so their legend ends up in bucketList order, while CGM zones appear
     * reversed. A missing model or zone list gives an empty legend.
     */
    private IWDObjectList getLegendBuckets() {
        IWDObjectList legendBucket = mMobilePlatformFactory.CreateWDObjectList();
        if (bgChartModel != null && bgChartModel.mGraphZoneList != null) {
            for (int i = bgChartModel.mGraphZoneList.Count() - 1; i >= 0; i--) {
                legendBucket.AddItem((BucketDTO) bgChartModel.mGraphZoneList.GetItem(i));
            }
        }
        return legendBucket;
    }

    /**
     * Changes the given bucket in place and returns it. It takes the highest section id in the
     * bucket's IdList, reads the slabs for that section from the activity type 2 targets, and
     * keeps the largest upper limit truncated to an int; for slab upper limits 140, 180 and 160 it
     * keeps 180. That value is stored, converted, as UpperLimit. With no targets or slabs the
     * level stays 0, and the converted 0 is stored.
     */
    private BucketDTO fillBucketUpperLimit(BucketDTO manualZone) {
        BucketDTO manualBucket = manualZone;
        IIntList idList = manualBucket.IdList;
        int maxSectionId = 0;
        for (int bucketIdList = 0; idList != null && bucketIdList < idList.Count(); bucketIdList++) {
            if (idList.GetItem(bucketIdList) > maxSectionId) {
                maxSectionId = idList.GetItem(bucketIdList);
            }
        }
        BGTargets bgTargets = bgTargetContainer != null ? bgTargetContainer.GetBgTargetsForActivityTypeId(2) : null;
        IWDObjectList BgSlabForSectionList = bgTargets != null ? bgTargets.GetBGSlabForSectionList(maxSectionId) : null;

        int bgLevel = 0;
        for (int slabIndex = 0; BgSlabForSectionList != null && slabIndex < BgSlabForSectionList.Count(); slabIndex++) {
            if (bgLevel == 0) {
                bgLevel = (int) ((BGSlab) BgSlabForSectionList.GetItem(slabIndex)).GetUpperLimit();
            } else if (bgLevel > (int) ((BGSlab) BgSlabForSectionList.GetItem(slabIndex)).GetUpperLimit()) {
                continue;
            } else {
                bgLevel = (int) ((BGSlab) BgSlabForSectionList.GetItem(slabIndex)).GetUpperLimit();
            }
        }
        manualBucket.UpperLimit = AppSupportResource.GetConvertedBloodGlucose(bgLevel);
        return manualBucket;
    }

    /**
     * Sets the upper target line to the largest slab upper limit for section 4 under activity type
     * 2, using the same scan as fillBucketUpperLimit. The lower target line is the lower limit of
     * the section 4 slab under activity type 1; if that slab is absent, lowerTargetBg keeps its
     * previous value. Both values are converted to display units, and a null container changes
     * neither.
     */
    private void loadBgTargets() {
        bgTargetContainer = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory().GetBGTargetDataReader().GetBGTargetContainer(0L);
        if (bgTargetContainer != null) {
            BGTargets preMealBgTarget = bgTargetContainer.GetBgTargetsForActivityTypeId(2);
            BGSlab inRangeBGSlab = null;
            IWDObjectList BgSlabForSectionList = null;
            if (preMealBgTarget != null) {
                BgSlabForSectionList = preMealBgTarget.GetBGSlabForSectionList(4);
            }

            int bgLevel = 0;
            for (int slabIndex = 0; BgSlabForSectionList != null && slabIndex < BgSlabForSectionList.Count(); slabIndex++) {
                if (bgLevel == 0) {
                    bgLevel = (int) ((BGSlab) BgSlabForSectionList.GetItem(slabIndex)).GetUpperLimit();
                } else if (bgLevel > (int) ((BGSlab) BgSlabForSectionList.GetItem(slabIndex)).GetUpperLimit()) {
                    continue;
                } else {
                    bgLevel = (int) ((BGSlab) BgSlabForSectionList.GetItem(slabIndex)).GetUpperLimit();
                }
            }
            upperTargetBg = AppSupportResource.GetConvertedBloodGlucose(bgLevel);

            BGTargets postMealBgTargets = bgTargetContainer.GetBgTargetsForActivityTypeId(1);
            if (postMealBgTargets != null) {
                inRangeBGSlab = postMealBgTargets.GetBGSlabForSectionId(4);
            }

            if (inRangeBGSlab != null) {
                lowerTargetBg = AppSupportResource.GetConvertedBloodGlucose(inRangeBGSlab.GetLowerLimit());
            }
        }
    }

    /**
     * Keeps only Type 3 buckets, converted to display units and in their list order, as the BG
     * panel's zones.
     */
    private void buildCgmZones() {
        IWDObjectList cgmZones = mMobilePlatformFactory.CreateWDObjectList();
        for (int i = 0; bucketList != null && i < bucketList.Count(); i++) {
            BucketDTO bucket = (BucketDTO) bucketList.GetItem(i);
            if (bucket.Type == 3) {
                cgmZones.AddItem(convertBucketUnits(bucket));
            }
        }
        bgChartModel.mGraphZoneList = cgmZones;
    }

    /**
     * Walks bucketList from the end, so Type 1 buckets are collected in reverse order, each with
     * its upper limit recomputed from the BG targets. loadBgTargets must run first because
     * fillBucketUpperLimit reads bgTargetContainer. A null list leaves the previous zone list in
     * place.
     */
    private void buildManualZones() {
        if (bucketList == null) {
            return;
        }
        IWDObjectList manualZones = mMobilePlatformFactory.CreateWDObjectList();
        for (int i = bucketList.Count() - 1; i >= 0; i--) {
            BucketDTO bucket = (BucketDTO) bucketList.GetItem(i);
            if (bucket.Type == 1) {
                BucketDTO filledManualZone = fillBucketUpperLimit(bucket);
                manualZones.AddItem(filledManualZone);
            }
        }
        bgChartModel.mGraphZoneList = manualZones;
    }

    /**
     * Returns true only when at least one item carries a BloodGlucose value. A null list gives
     * false, and so does an empty one, because zero skipped items equals a count of zero.
     */
    private boolean hasBgReadings(IWDObjectList bgEntries) {
        boolean hasBgReading = false;
        if (bgEntries != null) {
            int skipManualReadingCount = 0;
            for (int i = 0; i < bgEntries.Count(); i++) {
                LogBookItem logBookItem = (LogBookItem) bgEntries.GetItem(i);
                if (logBookItem.taggedDMElogEntry.GetBloodGlucose() == null) {
                    skipManualReadingCount++;
                }
            }

            if (skipManualReadingCount != bgEntries.Count()) {
                hasBgReading = true;
            }
        }
        return hasBgReading;
    }

    /**
     * A null model counts as having no insulin entries.
     */
    private boolean hasInsulinEntries(InsulinEntryModel insulinModel) {
        if (insulinModel == null) {
            return false;
        } else {
            return !insulinModel.IsModelEmpty();
        }
    }

    /**
     * Takes the BG item list from the type 1 entry model (null if that model is absent) and the
     * day bounds from the log book model; later steps use them for the axis and the CGM query.
     */
    private void loadModelEntries() {
        BloodGlucoseModel bloodGlucoseModel = (BloodGlucoseModel) logBookModel.GetElogEntryTypeModel(1);
        bgEntries = bloodGlucoseModel != null ? bloodGlucoseModel.GetElogEntryItemList(0) : null;

        startDateTime = logBookModel.GetLogBookModelStartDate();
        endDateTime = logBookModel.GetLogBookModelEndDate();
    }

    /**
     * Starts the CGM read for the current window without waiting, and buildChart goes on with the
     * other panels while it runs.
     */
    private void loadCgmEntries() {
        ReadCGMBgEntryListAsyncTask cgmBgEntryListAsyncTask = new ReadCGMBgEntryListAsyncTask(startDateTime, endDateTime);
        cgmBgEntryListAsyncTask.Execute();
    }

    /**
     * Reads the item list of the type 2 entry model, which buildCarbsPoints then plots.
     */
    private void loadCarbEntries() {
        FoodEntryModel foodEntryModel = (FoodEntryModel) logBookModel.GetElogEntryTypeModel(2);
        carbEntries = foodEntryModel.GetElogEntryItemList(0);
    }

    /**
     * A missing type 3 model yields an empty list rather than null, so buildInsulinPoints produces
     * an empty series.
     */
    private void loadInsulinEntries() {
        InsulinEntryModel insulinEntryModel = (InsulinEntryModel) logBookModel.GetElogEntryTypeModel(3);
        insulinEntries = insulinEntryModel != null ? insulinEntryModel.GetElogEntryItemList(0) : mMobilePlatformFactory.CreateWDObjectList();
    }

    //------------------------------------------------
    // Overrides Presenter
    //------------------------------------------------
    @Override
    public String GetClassName() {

        return TAG;
    }

    @Override
    public boolean IsModelReady() {
        return false;
    }

    @Override
    public void OnAddListModelObject(IWDObject iwdObject) {

    }

    @Override
    public void OnChangesBegin() {

    }

    /**
     * Runs when the collection finishes a change. The model for startDateTime is fetched again,
     * and the chart is rebuilt only if the view is loaded and still attached.
     */
    @Override
    public void OnChangesEnd() {
        logBookModel = logBookModelCollection.GetLogBookModel(startDateTime);
        if (viewLoaded && view != null && logBookModel != null) {
            buildChart();
        }
    }

    /**
     * Creates the services, registers for CGM notifications and creates the four chart models that
     * later steps fill. In carousel mode the window is today's midnight in the user's time zone,
     * adjusted to UTC, plus 86,400,000 ms. This presenter then registers for collection changes
     * and requests a load when the model is absent or not ready; the result arrives through
     * OnChangesEnd.
     */
    @Override
    public void OnCreate() {
        super.OnCreate();
        formatDataType = mMobilePlatformFactory.CreateFormatDataType();
        stringService = mMobilePlatformFactory.CreateStringService();
        notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        RegisterNotifications();

        queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();

        isCgmConnected = queryEnricher.GetPatient().IsCGMConnected == DEFAULT_FLAG;
        chartModel = new LogbookDayChartModel();
        bgChartModel = new LogbookDayBgChartModel();
        carbsChartModel = new LogbookDayCarbsChartModel();
        insulinChartModel = new LogbookDayInsulinChartModel();

        if (launchMode == LAUNCH_MODE_CAROUSEL) {
            startDateTime = LogBookDateAdjuster.AdjustToday12amInUserTimeZoneTo12amInUTC(null, mMobilePlatformFactory);
            endDateTime = mMobilePlatformFactory.CreateDateTime(startDateTime.GetTimeInMilliseconds() + 24 * 60 * 60 * 1000);
            logBookModelCollection = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getElogCache().GetLogBookModelCollection();
            logBookModelCollection.AddListModelChangeListener(this);
            logBookModel = logBookModelCollection.GetLogBookModel(startDateTime);
            if (logBookModel == null || !logBookModel.IsModelReady()) {
                logBookModelCollection.LoadLogBookModel(startDateTime, endDateTime);
            }
        }
    }

    /**
     * Unregisters the notification listener and the collection listener before clearing the
     * references they need, then drops the cached lists and services; the base OnDestroy runs
     * last.
     */
    @Override
    public void OnDestroy() {
        UnRegisterNotifications();
        notificationCenter = null;
        if (logBookModelCollection != null) {
            logBookModelCollection.RemoveListModelChangeListener(this);
        }
        view = null;
        logBookModelCollection = null;
        mMobilePlatformFactory = null;
        formatDataType = null;
        mResourceProvider = null;
        stringService = null;
        logBookModel = null;
        bgPointGroups = null;
        bgEntries = null;
        targetLabels = null;
        bgTargetContainer = null;
        bucketList = null;
        carbEntries = null;
        insulinEntries = null;
        queryEnricher = null;
        super.OnDestroy();

    }

    @Override
    public void OnNoChangeMade() {

    }

    @Override
    public void OnNoItemFound() {

    }

    /**
     * Reads the payload as a list whose item 0 is the date of the readings and item 1 is the list
     * of CGM entries; readings for another day are ignored. In logbook mode the parent is told
     * whether the day has anything to show. Data labels stay empty unless the chart shows today
     * and readings exist; in that case the point matching the series' first x is labelled "*".
     */
    @Override
    public void OnNotificationEvent(int notificationId, IWDObject iwdObject) {
        if (view != null && notificationId == 214) {
            IWDObjectList cgmReadingBgList = (IWDObjectList) iwdObject;
            boolean hasCGMReadings = isSameDay((IDateTime) cgmReadingBgList.GetItem(0), startDateTime);
            if (hasCGMReadings) {
                cgmReadingBgList = (IWDObjectList) cgmReadingBgList.GetItem(1);
                hasCGMReadings = cgmReadingBgList != null && cgmReadingBgList.Count() > 0;
                if (launchMode == LAUNCH_MODE_LOGBOOK) {
                    ((LogbookListController) mParentPresenter).setDayChartVisible(hasAnyEntries(hasCGMReadings));
                }
                String formatter = "function(){return ''}";
                if (isSameDay(startDateTime, LogBookDateAdjuster.AdjustToday12amInUserTimeZoneTo12amInUTC(null, mMobilePlatformFactory)) && hasCGMReadings) {
                    formatter = "function(){var isLatestEntry=false; if(this.point.x === this.series.data[0].x){isLatestEntry=true;} return isLatestEntry?'*':'';}";
                }
                buildCgmBgPoints(cgmReadingBgList);
                view.LoadCGMBGSeriesDataPoints(bgPointGroups, formatter);
            }
        }
    }

    @Override
    public void OnUpdateAddListModelObject(IWDObject iwdObject) {

    }

    /**
     * Sets up everything that does not depend on the day's entries: the zones, target lines and
     * legend (which differ between CGM and manual modes), then the BG Y ticks, colours and default
     * insulin axis. Setting viewLoaded lets OnChangesEnd build, and in carousel mode the chart is
     * built at once if the model is already present.
     */
    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        chartModel.mGraphAxisColor = mResourceProvider.GetColorHexValue("weekly_report_summary_axis_label_color");

        ChartBucketLookUpDAO bucketLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getChartBucketLookUpDAO();
        bucketList = bucketLookUpDAO.Read(null, false).BucketList;

        isCgmConnected = queryEnricher.GetPatient().IsCGMConnected == DEFAULT_FLAG;
        if (isCgmConnected) {
            buildCgmZones();
            // In CGM mode the target lines come from the query enricher rather than from the BG
            // targets, and the credits view stays visible.
            targetLabels = queryEnricher.GetYAxisInTargetLabels();
        } else {
            loadBgTargets();
            buildManualZones();
            buildTargetLabels();
            view.HideLogbookDayChartCreditsView();
        }

        view.SetLegends(getLegendBuckets());
        bgChartModel.mYAxisTicks = queryEnricher.GetYAxisLabels(isCgmConnected);
        bgChartModel.mYAxisLabel = "";

        // The last tick is the top of the BG axis: it bounds the clamped points, and the label
        // formatter adds '>' to ticks at or above it.
        maxYAxisValue = bgChartModel.mYAxisTicks.GetItem(bgChartModel.mYAxisTicks.Count() - 1);
        // For BG unit id 17 the labels use one decimal and include 0; for other units values are
        // shown as given, and 0 or below gets no label.
        if (AppSupportResource.GetBgUnitId() == 17) {
            bgChartModel.mYAxisLabelFormatter = "function () {if (this.value >= " + maxYAxisValue + ") {return '>' + this.value.toFixed(1);} else if(this.value >= 0) {return this.value.toFixed(1);}}";
        } else {
            bgChartModel.mYAxisLabelFormatter = "function () {if (this.value >= " + maxYAxisValue + ") {return '>' + this.value;} else if(this.value > 0) {return this.value;}}";
        }

        bgChartModel.mBGTargetList = targetLabels;
        bgChartModel.mBGTargetPlotColor = mResourceProvider.GetColorHexValue("bg_line_chart_target_area_color");
        carbsChartModel.mGraphBackgroundColor = mResourceProvider.GetColorHexValue("crabs_chart_background_color");
        carbsChartModel.mCarbsBubbleColor = mResourceProvider.GetColorHexValue("weekly_report_carb_chart_column_color");
        configureInsulinYAxis();
        insulinChartModel.mInsulinColumnColor = mResourceProvider.GetColorHexValue("weekly_report_fast_acting_insulin_chart_column_color");
        viewLoaded = true;
        if (launchMode == LAUNCH_MODE_CAROUSEL && logBookModel != null) {
            buildChart();
        }
    }

    /**
     * Returns false without a model. With CGM connected and readings present it returns true;
     * without CGM it returns true exactly when short-acting insulin is available. Only the case of
     * CGM connected with no readings reaches the final check of BG readings, food entries and
     * insulin entries.
     */
    boolean hasAnyEntries(boolean hasCGMReadings) {
        if (logBookModel == null) {
            return false;
        }
        BloodGlucoseModel bloodGlucoseModel = (BloodGlucoseModel) logBookModel.GetElogEntryTypeModel(1);
        FoodEntryModel foodEntryModel = (FoodEntryModel) logBookModel.GetElogEntryTypeModel(2);
        InsulinEntryModel insulinEntryModel = (InsulinEntryModel) logBookModel.GetElogEntryTypeModel(3);
        IWDObjectList bgEntries = bloodGlucoseModel != null ? bloodGlucoseModel.GetElogEntryItemList(0) : null;
        boolean isFoodEntriesEmpty = foodEntryModel.IsModelEmpty();

        if (isCgmConnected) {
            if (hasCGMReadings) {
                return true;
            }
        } else if (queryEnricher.IsShortActingInsulinMedAvailable()) {
            return true;
        } else if (!queryEnricher.IsShortActingInsulinMedAvailable()) {
            return false;
        }
        return hasBgReadings(bgEntries) || !isFoodEntriesEmpty || hasInsulinEntries(insulinEntryModel);
    }

    /**
     * Used in logbook mode: takes the parent's current model and rebuilds at once, without the
     * viewLoaded check used in OnChangesEnd, so it must be called after OnViewLoaded.
     */
    void reloadLogBookModel() {
        logBookModel = ((LogbookListController) mParentPresenter).getCurrentLogBookModel();
        buildChart();
    }
}
