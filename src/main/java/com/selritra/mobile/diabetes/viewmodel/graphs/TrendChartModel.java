/*
 * Builds a BG trend chart over a date window with one x-axis label per day. initialize reads the
 * BG target slabs into three limits, then fills the day labels and a date lookup keyed by
 * formatted date. It places each graphable entry at its day offset from the start, flags
 * out-of-range readings with a separate point type, averages the readings for each x position, and
 * converts both point lists to output pairs. The date lookup must be filled before entries are
 * placed, and the limits must be read before the y labels are built.
 */
package com.selritra.mobile.diabetes.viewmodel.graphs;

import com.selritra.domain.diabetes.elog.BGSlab;
import com.selritra.domain.diabetes.elog.BGTargetContainer;
import com.selritra.domain.diabetes.elog.datareader.DiabetesDataReaderFactoryLocator;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IStringService;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;

public class TrendChartModel extends AxisChartModel {

    public final static String CLASS_NAME = "TrendChartModel";

    private final IPlatformFactory platformFactory = PlatformFactoryLocator.GetPlatformFactory();
    private final IMobilePlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
    private final IStringService stringService = platformFactory.CreateStringService();
    /**
     * Maps a UTC date formatted as MM/dd/yyyy to its IDateTime. PopulateXAxisLabelsList fills it,
     * and PopulateXYPointsForGraphableEntries reads it to look up entries by their date label.
     */
    private final IStringWDObjectDictionary dateByLabelMap = platformFactory.CreateStringWDObjectDictionary();
    /**
     * Divides day offsets into x values; with SCALE_ONE_WEEK it is 1, so x equals the day index.
     */
    private int xScale;
    private double lowerBgLimit;
    private double upperBgLimit;
    /**
     * Highest upper limit among the activity type 2, section 4 slabs, truncated to a whole number;
     * it is 0 when that list is empty.
     */
    private double maxBgLimit;

    public static final int SCALE_ONE_WEEK = 1;
    public static final double MIN_BG_IN_MMOL_MER_L = 4.0;
    public static final double MAX_BG_IN_MMOL_MER_L = 15.0;
    public static final double MIN_BG_IN_MG_PER_DL = 70.0;
    public static final double MAX_BG_IN_MG_PER_DL = 299.0;
    public static final int MINS_IN_A_DAY = 1440;

    public TrendChartModel(IDateTime startDate, IDateTime endDate, IEntityList graphableEntities) {
        super(startDate, endDate, graphableEntities);
        initialize();
    }

    // Method, which takes in start and end date times and calculates the number of days. Ignores any time part of date times.
    private int getDaysBetween(IDateTime startDate, IDateTime endDate) {
        // Whole days come from dividing minutes by MINS_IN_A_DAY with truncation: 2 days 23 hours
        // is 4,260 minutes, which gives 2.
        long diffSecs = endDate.GetDifferenceInSeconds(startDate);
        diffSecs = diffSecs / 60;   // diffSecs is now in mins
        return (int) diffSecs / MINS_IN_A_DAY;
    }

    // Returns actual point type, if BG value is in range; or returns a different point type if BG value is out of range.
    private int getDataPointType(GraphableEntry entry) {
        // The bounds depend on the BG unit id: id 1 uses 70 to 299, id 17 uses 4.0 to 15.0, and
        // any other id never marks a reading out of range. The bounds are inclusive, so 299 keeps
        // the entry's own type, while 320 under id 1 returns 3.
        int entryPointType = entry.GetEntryType();
        boolean isMgBgOutOfRange = false;
        boolean isMmolBgOutOfRange = false;
        if (AppSupportResource.GetBgUnitId() == 1) {
            isMgBgOutOfRange = (entry.GetBgValue() < MIN_BG_IN_MG_PER_DL || entry.GetBgValue() > MAX_BG_IN_MG_PER_DL) ? true : false;
        }
        if (AppSupportResource.GetBgUnitId() == 17) {
            isMmolBgOutOfRange = (entry.GetBgValue() < MIN_BG_IN_MMOL_MER_L || entry.GetBgValue() > MAX_BG_IN_MMOL_MER_L) ? true : false;
        }

        if (isMgBgOutOfRange || isMmolBgOutOfRange) {
            return 3;
        }

        return entryPointType;
    }

    /**
     * Call order matters: the target limits feed PopulateYAxisLabelsList, the date lookup from
     * PopulateXAxisLabelsList feeds PopulateXYPointsForGraphableEntries, and the average line
     * reads the data points those calls produce.
     */
    private void initialize() {
        // Scale is a week interval
        xScale = SCALE_ONE_WEEK;
        mYAxisScale = 100;
        mDataPointsList = mobilePlatformFactory.CreateSortableEntityList();
        mAverageLinePointsList = mobilePlatformFactory.CreateSortableEntityList();

        // Lower and upper limits come from the section 4 slab of activity type 1.
        BGTargetContainer bgTargetContainer = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory()
                .GetBGTargetDataReader().GetBGTargetContainer(0L);
        BGSlab noActivityNightSlab = bgTargetContainer.GetBgTargetsForActivityTypeId(1).GetBGSlabForSectionId(4);
        lowerBgLimit = noActivityNightSlab.GetLowerLimit();
        upperBgLimit = noActivityNightSlab.GetUpperLimit();

        // The maximum starts from the first slab and is replaced by any later slab whose truncated
        // upper limit is at least as high; upper limits 180.5 and 200.9 give 180 and then 200.
        IWDObjectList postMealNightSlabList = bgTargetContainer.GetBgTargetsForActivityTypeId(2).GetBGSlabForSectionList(4);
        int globalMaxLimitValue = 0;
        for(int i = 0; i < postMealNightSlabList.Count(); i++) {
            if(globalMaxLimitValue == 0){
                globalMaxLimitValue = (int)((BGSlab)postMealNightSlabList.GetItem(i)).GetUpperLimit();
            }else if(globalMaxLimitValue <= (int)((BGSlab)postMealNightSlabList.GetItem(i)).GetUpperLimit()){
                globalMaxLimitValue = (int)((BGSlab)postMealNightSlabList.GetItem(i)).GetUpperLimit();
            }
        }
        maxBgLimit = globalMaxLimitValue;
        PopulateXAxisLabelsList();
        PopulateXAxisDayLabelList();
        PopulateYAxisLabelsList();
        PopulateXYPointsForGraphableEntries();
        CalculatePointsForAverageLine();

        // The output pair lists are built only after all points and the average line exist.
        mDataPoints = ConvertCoordinateObjectsToXYPairsWithMealType(mDataPointsList);
        mAverageLinePoints = ConvertCoordinateObjectsToXYPairs(mAverageLinePointsList);
    }

    /**
     * For each x position, averages its y values and truncates the result to int, so 123.7 becomes
     * 123. The result list is sorted by x only when it holds more than two points.
     */
    @Override
    protected void CalculatePointsForAverageLine() {
        if (mDataPointsList != null) {
            for (int idx = 0; idx < mDataPointsList.Count(); idx++) {
                XAndYsPair xysPair = (XAndYsPair) mDataPointsList.GetItem(idx);
                double average = GetAverage(xysPair.getYs());
                int y = (int) average;
                XAndYsPair averageXAndYPair = new XAndYsPair(xysPair.getX(), y);
                mAverageLinePointsList.AddItem(averageXAndYPair);
            }
            if (mAverageLinePointsList.Count() > 2) {
                mAverageLinePointsList.SortInAscendingOrder();
            }
        }
    }

    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }

    @Override
    protected void PopulateXAxisDayLabelList() {
        // Seven one-letter labels in the order S, M, T, W, T, F, S.
        mXAxisDayLabelList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
        mXAxisDayLabelList.AddItem("S");
        mXAxisDayLabelList.AddItem("M");
        mXAxisDayLabelList.AddItem("T");
        mXAxisDayLabelList.AddItem("W");
        mXAxisDayLabelList.AddItem("T");
        mXAxisDayLabelList.AddItem("F");
        mXAxisDayLabelList.AddItem("S");
    }

    @Override
    protected void PopulateXAxisLabelsList() {
        // Produces one label per day from start to end. Each label is the day's millisecond
        // timestamp as a string, while the lookup key is the same day formatted as MM/dd/yyyy in
        // UTC.
        IDateTime dateStart = mStartDate.DeepCloneDateTime();
        IDateTime dateEnd = mEndDate.DeepCloneDateTime();
        ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(dateStart, "UTC", 0);
        IWDObjectList dateTimeList = calendarAdapter.GetDateTimeListUpto(dateEnd);
        mXAxisLabelsList = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
        IFormatDataType formatDataType = platformFactory.CreateFormatDataType();
        for (int idx = 0; idx < dateTimeList.Count(); idx++) {
            IDateTime dateTime = (IDateTime) dateTimeList.GetItem(idx);
            String date = formatDataType.FormatDateTime(dateTime, "MM/dd/yyyy", "UTC", 0);
            mXAxisLabelsList.AddItem(stringService.GetStringValueOfLong(dateTime.GetTimeInMilliseconds()));
            dateByLabelMap.AddItem(date, dateTime);
        }
    }

    @Override
    protected void PopulateXYPointsForGraphableEntries() {
        // Day offsets are measured from UTC midnight of the start date.
        ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(mStartDate, "UTC", 0);
        IDateTime referenceDateWithOutTime = calendarAdapter.GetDateWithOutTime();

        IDateTime entryDate = platformFactory.CreateDateTime();
        // One calendar adapter is reused for every entry; SetDateTime rebinds it before each
        // lookup.
        ICalendarAdapter entryCalendarAdapter = platformFactory.CreateCalendarAdapter(entryDate, "UTC", 0);

        // Entries are walked from last to first. Each entry's date label selects its day from the
        // lookup, and x is the whole-day distance from the start divided by xScale: an entry three
        // days after the start gets x 3.0.
        for (int idx = mGraphableEntities.Count() - 1; idx >= 0; idx--) {
            GraphableEntry graphableEntry = (GraphableEntry) mGraphableEntities.GetItem(idx);
            double bgValue = graphableEntry.GetBgValue();
            String dateLabel = graphableEntry.GetDateLabel();
            int pointType = getDataPointType(graphableEntry);

            entryDate = (IDateTime)dateByLabelMap.GetItem(dateLabel);
            entryCalendarAdapter.SetDateTime(entryDate);
            IDateTime entryDateOnly = entryCalendarAdapter.GetDateWithOutTime();
            int daysBetweenStartAndCurrentEntry = getDaysBetween(referenceDateWithOutTime, entryDateOnly);
            double scaledX = (double) daysBetweenStartAndCurrentEntry / xScale;
            AddToDataPointsList(scaledX, bgValue, pointType);
        }
    }

    /**
     * Unit id 17 gets the three limits followed by the fixed marks 17, 22 and 28, with 10 inserted
     * when the max limit is below 10. Other units get 70 first when the lower limit is above 70,
     * then the limits, then 200 when the max is below 200, then 300, 400 and 500. Example: limits
     * 80, 140 and 180 give 70, 80, 140, 180, 200, 300, 400, 500.
     */
    @Override
    protected void PopulateYAxisLabelsList() {
        mYAxisLabelsList = PlatformFactoryLocator.GetPlatformFactory().CreateDoubleList();
        if (AppSupportResource.GetBgUnitId() == 17) {
            mYAxisLabelsList.AddItem(lowerBgLimit);
            mYAxisLabelsList.AddItem(upperBgLimit);
            mYAxisLabelsList.AddItem(maxBgLimit);
            if (maxBgLimit < 10) {
                mYAxisLabelsList.AddItem(10.0);
            }
            mYAxisLabelsList.AddItem(17.0);
            mYAxisLabelsList.AddItem(22.0);
            mYAxisLabelsList.AddItem(28.0);
        } else {
            if (lowerBgLimit > 70) {
                mYAxisLabelsList.AddItem(70.0);
            }
            mYAxisLabelsList.AddItem(lowerBgLimit);
            mYAxisLabelsList.AddItem(upperBgLimit);
            mYAxisLabelsList.AddItem(maxBgLimit);
            if (maxBgLimit < 200) {
                mYAxisLabelsList.AddItem(200.0);
            }
            mYAxisLabelsList.AddItem(300.0);
            mYAxisLabelsList.AddItem(400.0);
            mYAxisLabelsList.AddItem(500.0);
        }
        // The in-target list holds just the three limits, whatever the unit.
        mYAxisInTargetLabelsList = PlatformFactoryLocator.GetPlatformFactory().CreateDoubleList();
        mYAxisInTargetLabelsList.AddItem(lowerBgLimit);
        mYAxisInTargetLabelsList.AddItem(upperBgLimit);
        mYAxisInTargetLabelsList.AddItem(maxBgLimit);
    }
}
