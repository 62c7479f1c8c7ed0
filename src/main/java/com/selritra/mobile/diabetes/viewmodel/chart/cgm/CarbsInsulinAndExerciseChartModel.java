/*
 * Builds the carbs, insulin and exercise marker overlay for a trend chart between a start and an
 * end time. The constructor fixes the axes, the span in whole hours and the tooltip limit. Each
 * load method then fetches one series and splits it into groups of points near a group's first
 * point. A group of one goes to the plain list, and a group of two or more becomes one combined
 * point from ChartPointFactory in the merged list. The grouping window depends on the span, so
 * points merge only for spans of 3, 6, 12 or 24 hours.
 */
package com.selritra.mobile.diabetes.viewmodel.chart.cgm;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IDoubleList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.util.CarbsChartUtil;
import com.selritra.mobile.diabetes.util.ExerciseChartUtil;
import com.selritra.mobile.diabetes.util.InsulinChartUtil;
import com.selritra.mobile.diabetes.viewmodel.chart.ChartPointModel;
import com.selritra.mobile.diabetes.viewmodel.chart.ChartXAxisModel;
import com.selritra.mobile.diabetes.viewmodel.chart.ChartYAxisModel;
import com.selritra.mobile.diabetes.viewmodel.factories.ChartPointFactory;

/***
 * A chart model for showing Insulin, Carbs and Exercises Data in data points in CGMTrendChart
 *
 */
public class CarbsInsulinAndExerciseChartModel {


    public final ChartXAxisModel xAxisModel;
    public final ChartYAxisModel yAxisModel;
    /**
     * Read once from the query enricher in the constructor, this decides the y range, the extra y
     * label and the tooltip limit.
     */
    public final boolean shouldInsulinBeShown;
    private final IDateTime startTime;
    private final IDateTime endTime;
    private final boolean inUtc;
    /**
     * Truncated whole hours; it picks the merge window in isWithinMergeWindow.
     */
    private final int spanHours;
    /**
     * Passed to ChartPointFactory.createMergedChartPointModel, where it caps how many entries a
     * merged tooltip lists.
     */
    private final int tooltipLimit;
    /**
     * These six lists stay null until the matching load method runs, and each run replaces them.
     */
    public IWDObjectList carbsDataPoints;
    public IWDObjectList exerciseDataPoints;
    public IWDObjectList insulinDataPoints;
    public IWDObjectList mergedCarbsDataPoints;
    public IWDObjectList mergedExerciseDataPoints;
    public IWDObjectList mergedInsulinDataPoints;

    public CarbsInsulinAndExerciseChartModel(IDateTime startTime, IDateTime endTime, boolean inUtc) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.inUtc = inUtc;

        spanHours = computeSpanHours();
        xAxisModel = createXAxisModel(startTime, endTime, inUtc);
        shouldInsulinBeShown = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().IsShortActingInsulinMedAvailable();
        yAxisModel = createYAxisModel(shouldInsulinBeShown);
        // This must run after shouldInsulinBeShown is assigned, because computeTooltipLimit reads
        // it; any earlier, it would see the default false and give 2.
        tooltipLimit = computeTooltipLimit();
    }

    private static String buildEmptyTooltipFunction() {
        // This is a JavaScript function returning an empty string, used as the label formatter so
        // that axis labels render blank.
        return "function () {return ''}";
    }

    /***
     * Number of whole hours between the start and end time of the chart.
     *
     * @return
     */
    private int computeSpanHours() {
        // Integer division truncates; for example, a span of 3 h 59 min is 14,340,000 ms, and
        // 14,340,000 / 3,600,000 gives 3.
        return (int) ((endTime.GetTimeInMilliseconds() - startTime.GetTimeInMilliseconds()) / (60 * 60 * 1000));
    }

    private static ChartXAxisModel createXAxisModel(IDateTime startTime, IDateTime endTime, boolean inUtc) {
        // The zone offset is taken at endTime in minutes and turned into milliseconds, so -300
        // minutes gives -18,000,000.
        int utcOffsetMilis = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(endTime) * 60 * 1000;

        long startTimeInMilliSeconds = startTime.GetTimeInMilliseconds();
        long endTimeInMilliSeconds = endTime.GetTimeInMilliseconds();

        // Both bounds get the same shift, so the axis keeps its width and only moves onto local
        // wall-clock time.
        if (!inUtc) {
            startTimeInMilliSeconds += utcOffsetMilis;
            endTimeInMilliSeconds += utcOffsetMilis;
        }

        ChartXAxisModel xAxisModel = new ChartXAxisModel(startTimeInMilliSeconds, endTimeInMilliSeconds);
        xAxisModel.title = "";
        xAxisModel.labelList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDoubleList();
        xAxisModel.labelFormatter = buildEmptyTooltipFunction();
        xAxisModel.tickLength = 0;

        return xAxisModel;
    }

    private static IDoubleList createYLabelList(boolean shouldInsulinBeShown) {
        IDoubleList yLabels = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDoubleList();
        yLabels.AddItem(0d);
        yLabels.AddItem(1d);
        yLabels.AddItem(2d);

        // With insulin there is a fourth row, so the labels run 0 to 3 instead of 0 to 2, matching
        // the y range below.
        if (shouldInsulinBeShown)
            yLabels.AddItem(3d);

        return yLabels;
    }

    private static ChartYAxisModel createYAxisModel(boolean shouldInsulinBeShown) {
        ChartYAxisModel yAxisModel = shouldInsulinBeShown ? new ChartYAxisModel(0L, 3L) : new ChartYAxisModel(0L, 2L);
        yAxisModel.title = "";
        yAxisModel.labelList = createYLabelList(shouldInsulinBeShown);
        yAxisModel.labelFormatter = buildEmptyTooltipFunction();
        yAxisModel.tickLength = 0;

        return yAxisModel;
    }

    /**
     * Return listOfData points which are to be consolidated.
     *
     * @param dataPointList
     * @param startIndex
     * @return
     */
    private IWDObjectList collectMergeGroup(IWDObjectList dataPointList, int startIndex) {
        // It returns null past the end; the load loops call it only while startIndex is below
        // Count().
        if (startIndex > (dataPointList.Count() - 1))
            return null;

        IWDObjectList mergeGroup = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();

        ChartPointModel dataPointModel, mergeBaseDataPointModel;
        mergeBaseDataPointModel = (ChartPointModel) dataPointList.GetItem(startIndex);
        mergeGroup.AddItem(mergeBaseDataPointModel);

        // Each later point is compared with the base point, not with its neighbour, so every
        // member lies within one window of the group's first point.
        for (int index = startIndex + 1; index < dataPointList.Count(); index++) {
            dataPointModel = (ChartPointModel) dataPointList.GetItem(index);

            if (isWithinMergeWindow(mergeBaseDataPointModel, dataPointModel))
                mergeGroup.AddItem(dataPointModel);
        }

        return mergeGroup;
    }

    /**
     * Determine if the two data points are within the merge window.
     *
     * @param mergeBaseDataPointModel
     * @param dataPointModel
     * @return
     */
    private boolean isWithinMergeWindow(ChartPointModel mergeBaseDataPointModel, ChartPointModel dataPointModel) {
        // This is the absolute gap in x, which holds milliseconds since the factory stores times
        // with GetTimeInMilliseconds.
        double differenceInMillisecs = (mergeBaseDataPointModel.x > dataPointModel.x)
                ? mergeBaseDataPointModel.x - dataPointModel.x : dataPointModel.x - mergeBaseDataPointModel.x;
        double differenceInMins = differenceInMillisecs / 60000.0;

        // The windows are 30 min for 3 h, 60 for 6 h, 120 for 12 h and 240 for 24 h. Any other
        // span returns false, so every point stays alone. For a 6 h span, points 45 min apart
        // merge and points 75 min apart do not.
        return (spanHours == 3 && differenceInMins <= 30) || (spanHours == 6 && differenceInMins <= 60)
                || (spanHours == 12 && differenceInMins <= 120) || (spanHours == 24 && differenceInMins <= 240);
    }

    /***
     * Limit used when building the tooltip of merged data points.
     *
     * @return
     */
    private int computeTooltipLimit() {
        return shouldInsulinBeShown ? 3 : 2;
    }

    public void loadCarbsDataPoints() {
        // The value is 2 when insulin is shown and 1 otherwise, and it is forwarded unchanged to
        // CarbsChartUtil.
        int dataRenderOptions = shouldInsulinBeShown ? 2 : 1;
        IWDObjectList dataPointList = CarbsChartUtil.getDataPoints(startTime, endTime, inUtc, dataRenderOptions);

        // Fresh lists on every call mean a reload replaces the earlier points instead of adding to
        // them.
        carbsDataPoints = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        mergedCarbsDataPoints = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();

        IWDObjectList mergedDataPoint;
        int startIndex = 0;
        while (startIndex < dataPointList.Count()) {
            mergedDataPoint = collectMergeGroup(dataPointList, startIndex);

            // For a one-point group the factory hands back that same point, so singles are stored
            // unchanged.
            ChartPointModel computedChartPointModel = ChartPointFactory.createMergedChartPointModel(mergedDataPoint, this.tooltipLimit);

            if (mergedDataPoint.Count() > 1) {
                mergedCarbsDataPoints.AddItem(computedChartPointModel);
            } else {
                carbsDataPoints.AddItem(computedChartPointModel);
            }

            // The loop advances by the group's size. For a 3 h span with points at 10:00, 10:20
            // and 10:45, the first group is 10:00 and 10:20 (20 min), so startIndex becomes 2, and
            // 10:45 then forms a single.
            startIndex += mergedDataPoint.Count();
        }
    }

    /***
     * Loads the carbs, exercise and insulin data points overlay on the chart
     *
     */
    public void loadDataPoints() {
        // The three loads are independent; each fills only its own pair of lists.
        loadCarbsDataPoints();
        loadInsulinDataPoints();
        loadExerciseDataPoints();
    }

    public void loadExerciseDataPoints() {
        // This follows the same grouping as loadCarbsDataPoints, with no render option passed.
        IWDObjectList dataPointList = ExerciseChartUtil.getDataPoints(startTime, endTime, inUtc);

        exerciseDataPoints = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        mergedExerciseDataPoints = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();

        IWDObjectList mergedDataPoint;
        int startIndex = 0;
        while (startIndex < dataPointList.Count()) {
            mergedDataPoint = collectMergeGroup(dataPointList, startIndex);

            ChartPointModel computedChartPointModel = ChartPointFactory.createMergedChartPointModel(mergedDataPoint, this.tooltipLimit);

            if (mergedDataPoint.Count() > 1) {
                mergedExerciseDataPoints.AddItem(computedChartPointModel);
            } else {
                exerciseDataPoints.AddItem(computedChartPointModel);
            }
            startIndex += mergedDataPoint.Count();
        }
    }

    public void loadInsulinDataPoints() {
        // This follows the same grouping as loadCarbsDataPoints; the insulin series is loaded even
        // when shouldInsulinBeShown is false.
        IWDObjectList dataPointList = InsulinChartUtil.getDataPoints(startTime, endTime, inUtc);

        insulinDataPoints = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        mergedInsulinDataPoints = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();

        IWDObjectList mergedDataPoint;
        int startIndex = 0;
        while (startIndex < dataPointList.Count()) {
            mergedDataPoint = collectMergeGroup(dataPointList, startIndex);

            ChartPointModel computedChartPointModel = ChartPointFactory.createMergedChartPointModel(mergedDataPoint, this.tooltipLimit);

            if (mergedDataPoint.Count() > 1) {
                mergedInsulinDataPoints.AddItem(computedChartPointModel);
            } else {
                insulinDataPoints.AddItem(computedChartPointModel);
            }

            startIndex += mergedDataPoint.Count();
        }
    }
}
