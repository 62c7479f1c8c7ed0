/*
 * Builds the data behind one day's blood glucose chart. The four-argument constructor fixes the
 * date range and precomputes the y axis (ticks, a JavaScript label formatter, a target band), the
 * target range and the point styles; loadBgData and loadCgmBgData fill the point lists afterwards.
 * loadBgData reads stored entries for the range through the DAO, converts each DTO to
 * BloodGlucose, and files each chart point into a low, in-target, high or very-high list by its
 * feedback section. loadCgmBgData takes CGM items the caller already has, accepts both DTOs and
 * BloodGlucose objects, and may mark the first point as selected. The target values, ticks and
 * band all branch the same way on unit id 17 and disease type, so they must be changed together.
 */
package com.selritra.mobile.diabetes.viewmodel.graphs;

import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.feedback.algo.FeedbackHelper;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IDoubleList;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.DtoToDomainObjectConverter;
import com.selritra.mobile.diabetes.sync.dtos.BgEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.CGMBgEntryDTO;
import com.selritra.mobile.diabetes.viewmodel.chart.ChartPlotBandModel;
import com.selritra.mobile.diabetes.viewmodel.chart.ChartPointModel;
import com.selritra.mobile.diabetes.viewmodel.chart.ChartPointStyleModel;
import com.selritra.mobile.diabetes.viewmodel.chart.ChartYAxisModel;
import com.selritra.mobile.diabetes.viewmodel.factories.ChartPointFactory;

public class LogbookDayBgChartModel implements IWDObject
{
    public String mYAxisLabel;
    public IDoubleList mYAxisTicks;
    public String mYAxisLabelFormatter;
    public ChartYAxisModel yAxisModel;

    public ChartPointStyleModel mManualEntryPointStyleModel;
    public ChartPointStyleModel mCgmPointStyleModel;
    public ChartPointStyleModel mCgmSelectedPointStyleModel;


    /**
     * Holds every manual point in input order; each point is also added to at most one of the four
     * section lists below, so those lists together can hold fewer points than this one.
     */
    public IWDObjectList mManualEntryDataPoints;
    public IWDObjectList mManualEntryLowDataPoints;
    public IWDObjectList mManualEntryInTargetDataPoints;
    public IWDObjectList mManualEntryHighDataPoints;
    public IWDObjectList mManualEntryVeryHighDataPoints;
    public IWDObjectList mCGMDataPoints;


    public IWDObjectList mCGMAEventDataPoints;
    public IWDObjectList mCGMBEventDataPoints;


    public IWDObjectList mGraphZoneList;
    public IDoubleList mBGTargetList;
    public String mBGTargetPlotColor;

    public CGMXAxisTrendGraphModel mCGMXAxisTrendGraphModel;

    public long foodObservationDateTimeInMillis;
    public long peakValueAfterTwoHoursObservationDateTimeInMillis;

    private final IMobilePlatformFactory platformFactory;
    private final DtoToDomainObjectConverter dtoConverter;
    /**
     * Set only by the four-argument constructor; with the no-argument constructor they stay null
     * and false.
     */
    private IDateTime endDateTime;
    private IDateTime startDateTime;
    private boolean isTodayChart;

    /**
     * Top of the y axis when the unit id is not 17; the label formatter puts '>' before the tick
     * equal to it, and every non-17 branch of prepareYAxisTicksForCGM ends with this value.
     */
    private static final int MAX_BG_VALUE = 400;
    private static final int MAX_BG_VALUE_MMOL = 20;
    public static final String TAG = "LogbookDayBgChartModel";

    /**
     * Leaves every chart field null, including the section lists, the axis model and the CGM list.
     */
    public LogbookDayBgChartModel(){
        this.platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        this.dtoConverter = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter();
    }
    /**
     * startDateTime and endDateTime must be non-null, because both are read for the trend graph
     * model at once.
     */
    public LogbookDayBgChartModel(IDateTime startDateTime, IDateTime endDateTime, boolean isTodayChart, boolean isInternalLoggingTypeLT4) {

        this.platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        this.dtoConverter = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter();
        this.startDateTime = startDateTime;
        this.endDateTime = endDateTime;
        this.isTodayChart = isTodayChart;
        this.mCGMXAxisTrendGraphModel = new CGMXAxisTrendGraphModel(startDateTime.GetTimeInMilliseconds(), endDateTime.GetTimeInMilliseconds(), isTodayChart);
        // prepareYAxisModel builds its own tick list and formatter again, so mYAxisTicks and
        // yAxisModel.labelList are separate lists holding equal values.
        this.mYAxisTicks = prepareYAxisTicksForCGM();
        this.mYAxisLabel = "";
        this.mYAxisLabelFormatter = prepareYAxisLabelFormatterForCGM();
        this.yAxisModel = prepareYAxisModel();

        this.mBGTargetList = createBgTargetList();

        this.mBGTargetPlotColor = platformFactory.GetResourceProvider().GetColorHexValue("bg_line_chart_target_area_color");

        // Starts empty so a chart that never gets a CGM load still has a list to read;
        // loadCgmBgData replaces it.
        this.mCGMDataPoints = platformFactory.CreateWDObjectList();

        // intialize the point styles for each of the chart type
        this.mManualEntryPointStyleModel = new ChartPointStyleModel(4, 0, "003A6C", null);
        this.mCgmPointStyleModel = new ChartPointStyleModel(2.5, 0, "000000", null);
        this.mCgmSelectedPointStyleModel = new ChartPointStyleModel(3, 2, "ffffff", "000000");


    }

    /**
     * Formats both dates in UTC with the pattern "MMM d, EEE" and compares the strings, so the
     * time of day is ignored and the year is not part of the test; for example 23:59 and 00:30 UTC
     * on the same date match.
     */
    private boolean isSameDay(IDateTime date1, IDateTime date2)
    {
        IFormatDataType formatDataType = platformFactory.CreateFormatDataType();
        String stringDate1 = formatDataType.FormatDateTime(date1, "MMM d, EEE", "UTC", 0);
        String stringDate2 = formatDataType.FormatDateTime(date2, "MMM d, EEE", "UTC", 0);

        IStringService stringService = platformFactory.CreateStringService();

        return stringService.IsEqual(stringDate1, stringDate2);
    }

    private void addGlucosePointToSection(ChartPointModel chartPoint, BloodGlucose bloodGlucose) {
        // The section depends on the reading, its activity type and its after-meal slot, so two
        // equal readings can land in different lists.
        int sectionId = FeedbackHelper.GetBGSectionForBloodGlucose(bloodGlucose.GetBloodGlucose(), bloodGlucose.GetActivityTypeId(), 0, bloodGlucose.GetAfterMealTimeSlot());

        addPointToSectionList(chartPoint, sectionId);
    }

    // Sections 1-3 are low, 4 in target, 5-6 high and 7-8 very high
    private void addPointToSectionList(ChartPointModel chartPoint, int sectionId) {
        // A section outside 1 to 8 matches no case, so its point stays only in
        // mManualEntryDataPoints; the four lists must already exist, which
        // buildManualEntryDataPoints ensures before calling here.
        switch (sectionId) {
            case 1:
            case 2:
            case 3:
                mManualEntryLowDataPoints.AddItem(chartPoint);
                break;
            case 4:
                mManualEntryInTargetDataPoints.AddItem(chartPoint);
                break;
            case 5:
            case 6:
                mManualEntryHighDataPoints.AddItem(chartPoint);
                break;
            case 7:
            case 8:
                mManualEntryVeryHighDataPoints.AddItem(chartPoint);
                break;
        }
    }

    private void buildManualEntryDataPoints(IWDObjectList bloodGlucoseList) {
        // All five lists are recreated on every call, so a repeated loadBgData replaces earlier
        // points instead of appending, and a null input leaves them empty.
        mManualEntryLowDataPoints = platformFactory.CreateWDObjectList();
        mManualEntryInTargetDataPoints = platformFactory.CreateWDObjectList();
        mManualEntryHighDataPoints = platformFactory.CreateWDObjectList();
        mManualEntryVeryHighDataPoints = platformFactory.CreateWDObjectList();

        mManualEntryDataPoints = platformFactory.CreateWDObjectList();
        for (int i = 0; bloodGlucoseList != null && i < bloodGlucoseList.Count(); i++) {

            BloodGlucose bloodGlucose = (BloodGlucose) bloodGlucoseList.GetItem(i);
            // Each point is built once, and the same object goes into both its section list and
            // the full list.
            ChartPointModel chartPoint = ChartPointFactory.createChartPointModelWithTooltip(
                    bloodGlucose, isTodayChart);

            addGlucosePointToSection(chartPoint, bloodGlucose);

            this.mManualEntryDataPoints.AddItem(chartPoint);
        }
    }

    private void buildCgmDataPoints(IWDObjectList cgmBloodGlucoseList) {
        // Recreated on every call, so a repeated load replaces the earlier points.
        this.mCGMDataPoints = platformFactory.CreateWDObjectList();
        IStringService stringConversionService = platformFactory.CreateStringService();
        for (int i = 0; cgmBloodGlucoseList != null && i < cgmBloodGlucoseList.Count(); i++) {

            IWDObject obj = cgmBloodGlucoseList.GetItem(i);
            if (obj != null) {
                BloodGlucose cgmBGObj;
                // Items whose class name equals CGMBgEntryDTO, ignoring case, are converted; any
                // other non-null item is cast straight to BloodGlucose, so the list may mix these
                // two kinds, and any other type fails the cast.
                if (stringConversionService.CompareToIgnoreCase(obj.GetClassName(), "CGMBgEntryDTO") == 0) {
                    CGMBgEntryDTO cgmBgEntryDTO = (CGMBgEntryDTO) obj;

                    cgmBGObj = dtoConverter.ConvertToBloodGlucose(cgmBgEntryDTO);
                } else {
                    cgmBGObj = (BloodGlucose) obj;
                }

                // A conversion that returns null is skipped, so the point count can be lower than
                // the item count.
                if (cgmBGObj != null) {
                    ChartPointModel chartPoint = ChartPointFactory.createChartPointModelWithTooltip(
                            cgmBGObj, isTodayChart);
                    this.mCGMDataPoints.AddItem(chartPoint);
                }
            }

        }

        // Only the first point, in input order, can be selected: on any chart with isTodayChart
        // false, and on today's chart only when startDateTime falls on the same UTC month, day and
        // weekday as the date from CreateDateTime.
        if (this.mCGMDataPoints.Count() > 0) {
            IWDObject Obj = this.mCGMDataPoints.GetItem(0);
            ChartPointModel chartPoint = ((ChartPointModel)Obj);
            IDateTime currentDate = platformFactory.CreateDateTime();
            if (!isTodayChart || isSameDay(currentDate, this.startDateTime)) {
                chartPoint.isSelected = true;
            }
        }


    }

    /**
     * Returns the lower and then the upper target value: 4 and 10 for unit id 17, otherwise 63 and
     * 140 if either DIP check passes, 70 and 180 for type 2, and 70 and 140 in every other case.
     * The DIP checks run first, so a profile matching both DIP and type 2 gets 63 and 140.
     */
    private IDoubleList createBgTargetList() {
        IDoubleList list = platformFactory.CreateDoubleList();

        if (AppSupportResource.GetBgUnitId() == 17) {
            list.AddItem(4d);
            list.AddItem(10d);
        }
        else
        {
            if (AppSupportResource.IsDiseaseDIPOrCombination() || AppSupportResource.IsDiseaseDIP_IPOrCombination()) {
                list.AddItem(63d);
                list.AddItem(140d);
            }
            else if (AppSupportResource.IsDiseaseType2DiabetesOrCombination()) {
                list.AddItem(70d);
                list.AddItem(180d);
            }
            else {
                list.AddItem(70d);
                list.AddItem(140d);
            }
        }

        return list;
    }

    /**
     * Makes one band with the same bounds as createBgTargetList, passed as longs; it is static and
     * looks up the platform factory itself, so it works without an instance.
     */
    private static IWDObjectList createInTargetPlotBands()
    {
        IWDObjectList list = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        String bgChartInTargetAreaColor = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetColorHexValue("bg_chart_in_target_area_color");
        if (AppSupportResource.GetBgUnitId() == 17) {
            list.AddItem(new ChartPlotBandModel(4L, 10L, bgChartInTargetAreaColor));
        }
        else {
            if (AppSupportResource.IsDiseaseDIPOrCombination() || AppSupportResource.IsDiseaseDIP_IPOrCombination()) {
                list.AddItem(new ChartPlotBandModel(63L, 140L, bgChartInTargetAreaColor));
            }
            else if (AppSupportResource.IsDiseaseType2DiabetesOrCombination()) {
                list.AddItem(new ChartPlotBandModel(70L, 180L, bgChartInTargetAreaColor));

            }
            else {
                list.AddItem(new ChartPlotBandModel(70L, 140L, bgChartInTargetAreaColor));
            }
        }
        return list;
    }
    //Load Manual Blood Glucose Entry Data
    public void loadBgData() {
        // Relies on the date range from the four-argument constructor; the list it gets back
        // already holds BloodGlucose objects converted from DTOs.
        IWDObjectList bgCGMlist = fetchBgEntries(this.startDateTime, this.endDateTime);
        buildManualEntryDataPoints(bgCGMlist);
    }

    public void loadCgmBgData(IWDObjectList cgmBGObjectList) {
        // Takes items the caller has already fetched, unlike loadBgData, which queries storage
        // itself.
        buildCgmDataPoints(cgmBGObjectList);
    }
    private IWDObjectList fetchBgEntries(IDateTime startDateTime, IDateTime endDateTime) {
        // A null query result gives an empty list; each result item must be a BgEntryDTO, and each
        // converted object is added just as the converter returns it.
        IWDObjectList bgEntriesList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();

        IWDObjectList queryResult = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBgEntryDAO().GetBGEntryListBetweenDateTimesQueryDTO(startDateTime, endDateTime);
        if (queryResult != null) {
            for (int i = 0; i < queryResult.Count(); i++) {
                BgEntryDTO bgEntryDTO = (BgEntryDTO) queryResult.GetItem(i);
                BloodGlucose bgObject = dtoConverter.ConvertToBloodGlucose(bgEntryDTO);
                bgEntriesList.AddItem(bgObject);
            }
        }
        return bgEntriesList;
    }

    private IWDObjectList fetchCgmBgEntries(IDateTime startDateTime, IDateTime endDateTime) {
        IWDObjectList cgmBgEntriesList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        // Works like fetchBgEntries but reads the CGM DAO and expects CGMBgEntryDTO items.
        IWDObjectList queryResult = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getCGMBgEntryDAO().GetCGMBGEntryListBetweenDateTimesQueryDTO(startDateTime, endDateTime);
        if (queryResult != null) {
            for (int i = 0; i < queryResult.Count(); i++) {
                CGMBgEntryDTO cgmBgEntryDTO = (CGMBgEntryDTO) queryResult.GetItem(i);
                BloodGlucose bgObject = dtoConverter.ConvertToBloodGlucose(cgmBgEntryDTO);
                cgmBgEntriesList.AddItem(bgObject);
            }
        }
        return cgmBgEntriesList;
    }

    @Override
    public String GetClassName() {
        return TAG;
    }


    /**
     * Returns JavaScript source for a label function that reads this.value, appends the suffix to
     * every label, puts '>' before a value exactly equal to the maximum, and wraps the result in
     * bold tags. For unit id 17, 20 gives '<b>>20.0</b>' and 4 gives '<b>4.0</b>'; otherwise 400
     * gives '<b>>400</b>'.
     */
    public static String prepareYAxisLabelFormatterForCGM()
    {
        String yAxisSuffix = "";
        int maxBgValue = MAX_BG_VALUE;

        if(AppSupportResource.GetBgUnitId() == 17)
        {
            yAxisSuffix = ".0";
            maxBgValue = MAX_BG_VALUE_MMOL;
        }

        String yAxisLabelFormatter = "function () "
                + "{ var prefix = ''; "
                + "var suffix = '" + yAxisSuffix + "'; "
                + "if (this.value == " + maxBgValue + ") "
                + "{ prefix = '>'}; "
                + "return '<b>' + prefix + this.value + suffix"
                + "+  '</b>' ;"
                + "}";
        return yAxisLabelFormatter;
    }


    /**
     * The axis runs from 0 to 20 for unit id 17 and from 0 to 400 otherwise, matching the last
     * tick so that the '>' label sits at the top; tick marks get zero length.
     */
    public static ChartYAxisModel prepareYAxisModel()
    {
        int maxBgValue = MAX_BG_VALUE;
        if (AppSupportResource.GetBgUnitId() == 17)
        {
            maxBgValue = MAX_BG_VALUE_MMOL;
        }

        ChartYAxisModel cgmChartYAxisModel = new ChartYAxisModel(0, maxBgValue);

        cgmChartYAxisModel.title = "";
        cgmChartYAxisModel.labelList = prepareYAxisTicksForCGM();
        cgmChartYAxisModel.labelFormatter = prepareYAxisLabelFormatterForCGM();
        cgmChartYAxisModel.tickLength = 0;
        cgmChartYAxisModel.plotBandList = createInTargetPlotBands();

        return cgmChartYAxisModel;
    }

    /**
     * Each case has five ticks: 0, the two target bounds from createBgTargetList, one upper mark
     * and the axis maximum; for example the type 2 branch gives 0, 70, 180, 300, 400.
     */
    public static IDoubleList prepareYAxisTicksForCGM()
    {
        IDoubleList list = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDoubleList();
        if (AppSupportResource.GetBgUnitId() == 17) {
            list.AddItem(0d);
            list.AddItem(4d);
            list.AddItem(10d);
            list.AddItem(17d);
            list.AddItem(20d);
        }
        else
        {
            if (AppSupportResource.IsDiseaseDIPOrCombination() || AppSupportResource.IsDiseaseDIP_IPOrCombination()) {
                list.AddItem(0d);
                list.AddItem(63d);
                list.AddItem(140d);
                list.AddItem(300d);
                list.AddItem(400d);
            }
            else if (AppSupportResource.IsDiseaseType2DiabetesOrCombination()) {
                list.AddItem(0d);
                list.AddItem(70d);
                list.AddItem(180d);
                list.AddItem(300d);
                list.AddItem(400d);
            }
            else {
                list.AddItem(0d);
                list.AddItem(70d);
                list.AddItem(140d);
                list.AddItem(250d);
                list.AddItem(400d);
            }
        }

        return list;
    }
}
