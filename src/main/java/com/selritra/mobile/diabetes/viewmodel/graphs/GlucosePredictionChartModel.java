/*
 * Holds what a glucose prediction chart renders, mostly as public fields. The four-argument
 * constructor builds the x-axis model from the range and the current time. It takes the y-axis
 * ticks, formatter and axis model from LogbookDayBgChartModel, a target color from resources, and
 * the point styles, and starts with empty CGM and predicted-range lists. Callers then supply
 * readings through loadCgmBgData and predicted ranges through setGlucosePredictedRangePoints. The
 * no-argument constructor sets only the factory and converter, leaving the other fields null and
 * mIsTodayOnly false.
 */
package com.selritra.mobile.diabetes.viewmodel.graphs;

import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IDoubleList;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.DtoToDomainObjectConverter;
import com.selritra.mobile.diabetes.sync.dtos.CGMBgEntryDTO;
import com.selritra.mobile.diabetes.viewmodel.chart.ChartPointModel;
import com.selritra.mobile.diabetes.viewmodel.chart.ChartPointStyleModel;
import com.selritra.mobile.diabetes.viewmodel.chart.ChartYAxisModel;
import com.selritra.mobile.diabetes.viewmodel.factories.ChartPointFactory;

public class GlucosePredictionChartModel implements IWDObject {

    public static final String TAG = GlucosePredictionChartModel.class.getSimpleName();

    private final IMobilePlatformFactory mPlatformFactory;

    private final DtoToDomainObjectConverter mDtoConverter;
    private IDateTime mDateTimeHolder;
    private boolean mIsTodayOnly;
    private IDateTime mStartDateTime;

    public IDateTime mCurrentTime;
    public CGMXAxisPredictionGraphModel mCGMXAxisPredictionGraphModel;
    /**
     * mBGTargetList and the manual-entry, event and zone lists are never assigned in this class;
     * they stay null unless set from outside.
     */
    public IDoubleList mBGTargetList;
    public IDoubleList mYAxisTicks;
    public String mYAxisLabel;
    public String mYAxisLabelFormatter;
    public ChartYAxisModel yAxisModel;
    public String mBGTargetPlotColor;
    public IWDObjectList mCGMDataPoints;
    public IWDObjectList mGlucosePredictedRangePoints;
    public ChartPointStyleModel mManualEntryPointStyleModel;
    public ChartPointStyleModel mCgmPointStyleModel;
    public ChartPointStyleModel mCgmSelectedPointStyleModel;
    public IWDObjectList mManualEntryDataPoints; // contains all manual entries
    public IWDObjectList mManualEntryInTargetDataPoints; // contains manual entries in target range
    public IWDObjectList mManualEntryHighDataPoints; // contains manual entries in high range
    public IWDObjectList mManualEntryVeryHighDataPoints; // contains manual entries in very high range
    public IWDObjectList mManualEntryLowDataPoints; // contains manual entries in low range
    public IWDObjectList mCGMAEventDataPoints;
    public IWDObjectList mCGMBEventDataPoints;
    public IWDObjectList mGraphZoneList;

    public GlucosePredictionChartModel() {
        mPlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        mDtoConverter = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter();
    }


    /**
     * fromTime, toTime and currentTime must be non-null, because their milliseconds are read at
     * once.
     */
    public GlucosePredictionChartModel(IDateTime fromTime, IDateTime toTime, boolean isTodayOnly, IDateTime currentTime) {
        mPlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();

        mDtoConverter = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter();

        mIsTodayOnly = isTodayOnly;
        mStartDateTime = fromTime;
        mCurrentTime = currentTime;
        // Passes raw milliseconds; the axis model applies the user's time-zone shift itself, so
        // shifting here too would move the axis twice.
        mCGMXAxisPredictionGraphModel = new CGMXAxisPredictionGraphModel(fromTime.GetTimeInMilliseconds(),
                toTime.GetTimeInMilliseconds(),
                mCurrentTime.GetTimeInMilliseconds());

        mYAxisTicks = LogbookDayBgChartModel.prepareYAxisTicksForCGM();
        mYAxisLabel = "";
        mYAxisLabelFormatter = LogbookDayBgChartModel.prepareYAxisLabelFormatterForCGM();

        yAxisModel = LogbookDayBgChartModel.prepareYAxisModel();
        mBGTargetPlotColor = mPlatformFactory.GetResourceProvider().GetColorHexValue(
                "bg_line_chart_target_area_color");
        mCGMDataPoints = mPlatformFactory.CreateWDObjectList();
        mGlucosePredictedRangePoints = mPlatformFactory.CreateWDObjectList();
        mManualEntryPointStyleModel = new ChartPointStyleModel( 4, 0, "0b75de", null);

        mCgmPointStyleModel = new ChartPointStyleModel( 2.5, 0, "000000", null);
        mCgmSelectedPointStyleModel = new ChartPointStyleModel( 3, 2, "ffffff", "000000");

        setUpTimeRange(fromTime, toTime);
    }

    /**
     * Compares days by formatting both values as "MMM d, EEE" in the device zone and comparing
     * the text, so days are the user's local calendar days.
     */
    private boolean isSameDay(IDateTime time1, IDateTime time2) {
        IFormatDataType formatDataType = mPlatformFactory.CreateFormatDataType();
        IStringService stringService = mPlatformFactory.CreateStringService();
        String time1FormattedAsDayName = formatDataType.FormatDateTime(time1, "MMM d, EEE", null, 0);
        String time2FormattedAsDayName = formatDataType.FormatDateTime(time2, "MMM d, EEE", null, 0);
        return stringService.IsEqual(time1FormattedAsDayName, time2FormattedAsDayName);
    }

    /**
     * Builds a fresh list on each call, so a new load replaces the earlier points instead of
     * adding to them. A null input gives an empty list, and null items are skipped. Items whose
     * class name is CGMBgEntryDTO, ignoring case, are converted to BloodGlucose; any other item
     * must already be a BloodGlucose or the cast fails.
     */
    private void populateCgmDataPoints(IWDObjectList cgmDataObjects) {
        mCGMDataPoints = mPlatformFactory.CreateWDObjectList();
        IStringService stringService = mPlatformFactory.CreateStringService();
        for (int i = 0; cgmDataObjects != null && i < cgmDataObjects.Count(); i++) {
            IWDObject dataObj = cgmDataObjects.GetItem(i);
            if (dataObj != null) {
                BloodGlucose cgmObj;
                if (stringService.CompareToIgnoreCase(dataObj.GetClassName(), "CGMBgEntryDTO") == 0) {
                    CGMBgEntryDTO cgmDto = (CGMBgEntryDTO) dataObj;
                    cgmObj = mDtoConverter.ConvertToBloodGlucose(cgmDto);
                } else {
                    cgmObj = (BloodGlucose) dataObj;
                }

                ChartPointModel data = ChartPointFactory.createChartPointModelWithTooltip(cgmObj, mIsTodayOnly);
                mCGMDataPoints.AddItem(data);
            }
        }

        if (mCGMDataPoints.Count() > 0) {

            // The item at index 0 is the one that may be marked selected; which reading that is
            // depends on the order of the input list.
            ChartPointModel latestPointModel = (ChartPointModel) mCGMDataPoints.GetItem(0);

            // Uses the device clock at load time, not mCurrentTime from the constructor. With the
            // no-argument constructor mIsTodayOnly is false, so the first point is always selected
            // and mStartDateTime, still null, is never read.
            IDateTime now = mPlatformFactory.CreateDateTime();
            if (!mIsTodayOnly || isSameDay(now, mStartDateTime)) {
                // select the first point unless the today-only range starts on another day
                latestPointModel.isSelected = true;
            }
        }
    }

    private void setUpTimeRange(IDateTime fromTime, IDateTime toTime) {
    }

    public void setGlucosePredictedRangePoints(IWDObjectList glucosePredictedRangePoints) {
        // Replaces the reference outright, dropping the list made in the constructor.
        mGlucosePredictedRangePoints = glucosePredictedRangePoints;
    }

    public void loadCgmBgData(IWDObjectList cgmBgData) {
        populateCgmDataPoints(cgmBgData);
    }

    @Override
    public String GetClassName() {
        return TAG;
    }
}
