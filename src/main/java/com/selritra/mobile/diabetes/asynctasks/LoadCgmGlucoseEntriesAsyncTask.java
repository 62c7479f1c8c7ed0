/*
 * Turns per-day CGM glucose data and per-day min/max dates into a list of line-graph detail
 * models, one per min/max entry, and posts it as notification 485. Execute hands the task to the
 * SQLite connector; Run stores the built list in result, and OnAsyncTaskComplete marks the task
 * finished and posts result only if it is non-null, so nothing is sent unless Run finished first.
 * Each model gets fixed glucose ticks, x-axis bounds shifted by the entry's timezone offset, a
 * Highcharts label formatter, a day name and that day's readings.
 */
package com.selritra.mobile.diabetes.asynctasks;

import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntList;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.asynctask.IAsyncTask;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.ISQLiteConnector;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.viewmodel.graphs.LogbookXAndYPointsModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.cgmgraph.BGLineDailyGraphModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.cgmgraph.BGLineGraphModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.cgmgraph.BGLineMinMaxDateModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.cgmgraph.LineGraphDetailModel;

public class LoadCgmGlucoseEntriesAsyncTask implements IAsyncTask {

    public static final String CLASS_NAME = "LoadCgmBgEntriesAsyncTask";
    private final IWDObjectList dailyGraphList;
    private final IWDObjectList minMaxDateList;
    private boolean finished;
    /**
     * Written by Run and read by OnAsyncTaskComplete; it stays null if Run never ran, and then
     * nothing is posted.
     */
    private IWDObjectList result;
    /**
     * Index of the entry to flag as best day; it is only flagged when that day also has readings.
     */
    int bestDayIndex;

    public LoadCgmGlucoseEntriesAsyncTask(IWDObjectList dailyGraphList, IWDObjectList minMaxDateList, int bestDayIndex) {
        this.dailyGraphList = dailyGraphList;
        this.minMaxDateList = minMaxDateList;
        this.bestDayIndex = bestDayIndex;
    }

    /**
     * Builds an HTML tooltip of the form time<br><b>glucose</b> unit, with the time formatted from
     * the reading's instant using the localized "h:mm a" pattern and the reading's own timezone
     * offset.
     */
    private String buildTooltip(BGLineGraphModel bgLineGraphModel) {
        IMobilePlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IFormatDataType formatDataType = platformFactory.CreateFormatDataType();
        IStringService stringService = platformFactory.CreateStringService();

        String time = formatDataType.FormatDateTime(MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(bgLineGraphModel.ObservationDateTime), AppSupportResource.GetLocalizedDateTimeFormat("h:mm a"), null, bgLineGraphModel.TimezoneOffset);
        // " Uhr" is appended only when the country code is DE and the device uses a 24-hour clock;
        // other countries, or DE on a 12-hour clock, keep the plain time.
        boolean isGermanCountry = stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE");
        if (isGermanCountry) {
            if (platformFactory.IsDeviceTimeFormatIs24Hours()) {
                time = time + " Uhr";
            }
        }

        IMutableString result = platformFactory.CreateMutableString();
        result.AppendString(time);
        result.AppendString("<br>");
        result.AppendString("<b>");
        // The value is formatted through AppSupportResource with the argument 3, and the unit
        // follows after a space, outside the bold tags.
        result.AppendString(AppSupportResource.GetBloodGlucose(bgLineGraphModel.GlucoseValue, (short) 3));
        result.AppendString("</b>");
        result.AppendString(" ");
        result.AppendString(AppSupportResource.GetBgUnit());
        return result.ReturnString();
    }

    /**
     * Returns a possibly empty list of points for day index i; readings whose WeekNumber differs
     * from i are skipped, so a day's list holds only its own readings.
     */
    private IWDObjectList buildDataPoints(BGLineDailyGraphModel bgLineDailyGraphModel, int i) {
        IWDObjectList dataPoints = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        if (bgLineDailyGraphModel.BGLineGraphModelList.Count() > 0) {
            for (int j = 0; j < bgLineDailyGraphModel.BGLineGraphModelList.Count(); j++) {
                BGLineGraphModel bgLineGraphModel = (BGLineGraphModel) bgLineDailyGraphModel.BGLineGraphModelList.GetItem(j);
                if (i == bgLineGraphModel.WeekNumber) {
                    LogbookXAndYPointsModel logbookXAndYPointsModel = new LogbookXAndYPointsModel();
                    IDateTime dateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(bgLineGraphModel.ObservationDateTime);
                    //convert UTC/GMT date time with offset into current timezone and offset time
                    ICalendarAdapter calendarAdapter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateCalendarAdapter(dateTime, null, bgLineGraphModel.TimezoneOffset);
                    // x is the reading time in milliseconds after shifting by the reading's
                    // timezone offset through the calendar adapter, y is the raw glucose value,
                    // and each point carries its own tooltip.
                    logbookXAndYPointsModel.x = calendarAdapter.GetDateTime().GetTimeInMilliseconds();
                    logbookXAndYPointsModel.mPointValue = bgLineGraphModel.GlucoseValue;
                    logbookXAndYPointsModel.mTooltipString = buildTooltip(bgLineGraphModel);
                    dataPoints.AddItem(logbookXAndYPointsModel);
                }
            }
        }
        return dataPoints;
    }

    /**
     * Takes entry i's min date shifted by its offset and maps day of week 1 to 6 onto WEEK_DAY_1
     * to WEEK_DAY_6; any other value, including 7, falls through to WEEK_DAY_7. GetItem(i) has no
     * bounds check, so i must be a valid index.
     */
    private String weekDayName(IWDObjectList minMaxDateList, int i) {
        String weekDayName = "";
        BGLineMinMaxDateModel bgLineMinMaxDateModel = (BGLineMinMaxDateModel) minMaxDateList.GetItem(i);
        IDateTime dateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(bgLineMinMaxDateModel.MinDateInMillisecond);
        ICalendarAdapter calendarAdapter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateCalendarAdapter(dateTime, null, bgLineMinMaxDateModel.TimezoneOffset);
        IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        if (calendarAdapter.GetDayOfWeek() == 1) {
            weekDayName = resourceProvider.GetString("WEEK_DAY_1");
        } else if (calendarAdapter.GetDayOfWeek() == 2) {
            weekDayName = resourceProvider.GetString("WEEK_DAY_2");
        } else if (calendarAdapter.GetDayOfWeek() == 3) {
            weekDayName = resourceProvider.GetString("WEEK_DAY_3");
        } else if (calendarAdapter.GetDayOfWeek() == 4) {
            weekDayName = resourceProvider.GetString("WEEK_DAY_4");
        } else if (calendarAdapter.GetDayOfWeek() == 5) {
            weekDayName = resourceProvider.GetString("WEEK_DAY_5");
        } else if (calendarAdapter.GetDayOfWeek() == 6) {
            weekDayName = resourceProvider.GetString("WEEK_DAY_6");
        } else {
            weekDayName = resourceProvider.GetString("WEEK_DAY_7");
        }
        return weekDayName;
    }

    /**
     * Returns the lower (isMin) or upper x-axis bound in milliseconds for entry i, shifted by that
     * entry's timezone offset. If i is past the list end, the entry is null, or its
     * MinDateInMillisecond is not positive, fixed fallbacks are returned; they are 86,400,000 ms
     * apart, so the axis still spans 24 hours.
     */
    private long axisBoundMillis(IWDObjectList minMaxDateList, boolean isMin, int i) {
        if (minMaxDateList.Count() > 0 && minMaxDateList.Count() >= i + 1) {
            BGLineMinMaxDateModel bgLineMinMaxDateModel = (BGLineMinMaxDateModel) minMaxDateList.GetItem(i);
            if (isMin) {
                if (bgLineMinMaxDateModel != null && bgLineMinMaxDateModel.MinDateInMillisecond > 0) {
                    IDateTime dateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(bgLineMinMaxDateModel.MinDateInMillisecond);
                    //convert UTC/GMT date time with offset into current timezone and offset time
                    ICalendarAdapter calendarAdapter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateCalendarAdapter(dateTime, null, bgLineMinMaxDateModel.TimezoneOffset);
                    return calendarAdapter.GetDateTime().GetTimeInMilliseconds();
                } else return 1704326400000L;
            } else {
                if (bgLineMinMaxDateModel != null && bgLineMinMaxDateModel.MinDateInMillisecond > 0) {
                    IDateTime dateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(bgLineMinMaxDateModel.MaxDateInMillisecond);
                    //convert UTC/GMT date time with offset into current timezone and offset time
                    ICalendarAdapter calendarAdapter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateCalendarAdapter(dateTime, null, bgLineMinMaxDateModel.TimezoneOffset);
                    return calendarAdapter.GetDateTime().GetTimeInMilliseconds();
                } else return 1704412800000L;
            }
        } else {
            if (isMin) return 1704326400000L;
            else return 1704412800000L;
        }
    }

    /**
     * Returns a Highcharts axis label function as JavaScript source using %l%P (hour 1 to 12
     * without padding plus lowercase am/pm); the language flag is read, defaulted to "en" and
     * lowercased on every call.
     */
    private String buildLabelFormatter() {
        String jsFormatter = "function () {return Highcharts.dateFormat('%l%P',this.value);}";
        String languageCode = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false).GetString("Flag_APPICATION_LANGUAGE_CODE", "en");
        IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
        languageCode = stringService.GetLowerCaseOfString(languageCode);
        // For Spanish the label is split around its am/pm letter and dotted: a three-character
        // label like 9am becomes 9a.m., and a four-character one like 10pm becomes 10p.m.
        if (stringService.IsEqual(languageCode, "es")) {
            jsFormatter = "function() {var timeString = Highcharts.dateFormat('%l%P',this.value); var firstString = '';var middleString = '';var lastString = '';if(timeString.length === 3){firstString = timeString.substring(0, 1); middleString = timeString.substring(1, 2); lastString = timeString.substring(2, 3);}else{firstString = timeString.substring(0, 2); middleString = timeString.substring(2, 3); lastString = timeString.substring(3, 4);}return firstString+middleString+'.'+lastString+'.';}";
        }
        return jsFormatter;
    }

    /**
     * Returns the glucose tick values that prepareCGMGlucoseList assigns to each model's yAxis.
     * The type 2 check runs first, so it wins when both disease checks would pass, and every set
     * runs from 0 to 400, matching MAX_X_AXIS_LIMIT.
     */
    public static IIntList prepareXAxisData(){
        IIntList tickValueList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateIntList();
        if(AppSupportResource.IsDiseaseType2DiabetesOrCombination()){
            tickValueList.AddItem(0);
            tickValueList.AddItem(70);
            tickValueList.AddItem(180);
            tickValueList.AddItem(250);
            tickValueList.AddItem(400);
        } else if(AppSupportResource.IsDiseaseDIPOrCombination()){
            tickValueList.AddItem(0);
            tickValueList.AddItem(63);
            tickValueList.AddItem(140);
            tickValueList.AddItem(300);
            tickValueList.AddItem(400);
        } else {
            tickValueList.AddItem(0);
            tickValueList.AddItem(70);
            tickValueList.AddItem(140);
            tickValueList.AddItem(250);
            tickValueList.AddItem(400);
        }
        return tickValueList;
    }

    @Override
    public void Execute() {
        // finished is reset before the query is handed over, so IsCompleted reports false for the
        // whole run, including when the same task object is executed again.
        this.finished = false;
        ISQLiteConnector connector = DataStoreFactoryLocator.GetDataStoreFactory().GetSQLiteConnector();
        connector.ExecuteQuery(this);
    }

    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }

    @Override
    public boolean IsCompleted() {
        return finished;
    }

    @Override
    public void OnAsyncTaskComplete() {
        // finished is set before posting, so the task counts as completed even when result is null
        // and no notification goes out.
        finished = true;
        if (result != null) {
            MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter().PostNotification(485, result);
        }
    }

    @Override
    public void Run() {
        result = prepareCGMGlucoseList(dailyGraphList, minMaxDateList, bestDayIndex);
    }

    /**
     * Builds one LineGraphDetailModel per min/max entry and pairs each index with the daily graph
     * at the same index, so dailyGraphList must hold at least as many items as minMaxDateArray.
     */
    public IWDObjectList prepareCGMGlucoseList(IWDObjectList dailyGraphList, IWDObjectList minMaxDateArray,int bestDayIndex) {
        IWDObjectList resultList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        for (int index = 0; index < minMaxDateArray.Count(); index++) {
            BGLineDailyGraphModel bgLineDailyGraphModel = (BGLineDailyGraphModel) dailyGraphList.GetItem(index);
            LineGraphDetailModel lineGraphDetailModel = new LineGraphDetailModel();
            lineGraphDetailModel.yAxis = prepareXAxisData();
            lineGraphDetailModel.MAX_X_AXIS_LIMIT = 400;
            // Example: with bestDayIndex 3, only index 3 is flagged, and only if that day has at
            // least one reading.
            lineGraphDetailModel.isBestDay = bgLineDailyGraphModel.BGLineGraphModelList.Count()>0&&(bestDayIndex==index);
            lineGraphDetailModel.mXAxisMinDateTimeInMillis = axisBoundMillis(minMaxDateArray, true, index);
            lineGraphDetailModel.mXAxisMaxDateTimeInMillis = axisBoundMillis(minMaxDateArray, false, index);
            lineGraphDetailModel.mXAxisLabelFormatter = buildLabelFormatter();
            lineGraphDetailModel.mXAxisHourFormat = "%l%P";
            lineGraphDetailModel.mCurrentDayName = weekDayName(minMaxDateArray, index);
            if (bgLineDailyGraphModel.BGLineGraphModelList.Count() > 0) {
                // Points are attached only when the day's WeekNumber equals its position in the
                // list; otherwise dataPoints keeps whatever LineGraphDetailModel sets by default.
                if (bgLineDailyGraphModel.WeekNumber == index) {
                    lineGraphDetailModel.dataPoints = buildDataPoints(bgLineDailyGraphModel, index);
                }
            }
            // Entry 0 is labelled with the week_average resource, replacing the weekday name
            // computed for it above.
            if (index == 0) {
                IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
                lineGraphDetailModel.mCurrentDayName = resourceProvider.GetString("week_average");
            }
            resultList.AddItem(lineGraphDetailModel);
        }
        return resultList;
    }
}
