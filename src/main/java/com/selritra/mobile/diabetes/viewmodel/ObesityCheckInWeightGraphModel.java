/*
 * Builds the data for a weight check-in graph over a window of dayCount days that ends at the
 * current time. The result covers a rounded current weight, the logged weight points, a Y axis
 * scaled from the lowest weight, the X-axis tick spacing, a date-range caption and markers for the
 * start dates of medications that Medication.IsObesityGLP1Medication accepts. All the work happens
 * in the constructor, which stops right after the first lookup when no nonzero weight is found.
 * The steps share state, so their order matters: the X range feeds the weight query and the
 * caption, and the weight query sets minWeight for the Y axis. The medication markers then read
 * both mXAxisTickInterval and the Y tick list.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.domain.core.medication.MedPrescription;
import com.selritra.domain.core.medication.Medication;
import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntList;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.collections.ILongList;
import com.selritra.mobile.diabetes.controllers.LanguageSelectionController;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.ELogWeightEntryDTO;
import com.selritra.mobile.diabetes.util.LogbookUtils;
import com.selritra.mobile.diabetes.viewmodel.goal.WeightGoalDataPointModel;
import com.selritra.mobile.weight.sync.WeightDtoToDomainObjectConverter;
import com.selritra.mobile.weight.sync.WeightQueuryEnricherFactoryLocator;

public class ObesityCheckInWeightGraphModel implements IWDObject {

    private static final String CLASS_NAME = "ObesityCheckInWeightGraphModel";
    /**
     * 84 and 364 are the dayCount values that initYAxis maps to X tick intervals of 3 and 13. 364
     * also switches the caption to the pattern with the year and makes the dose markers snap to
     * weekly timestamps.
     */
    public static final int MAX_DAYS_COUNT_FOR_WEIGHT_GOAL = 84;
    public static final int MAX_DAYS_COUNT_FOR_WEIGHT_GOAL_DPP = 364;
    public static final int NUMBER_OF_WEEKS_FOR_1_MONTHS = 4;
    public static final int NUMBER_OF_WEEKS_FOR_3_MONTHS = 12;
    public static final int NUMBER_OF_WEEKS_FOR_6_MONTHS = 28;
    /**
     * The 28-day and 196-day windows get X tick intervals of 1 and 7 in initYAxis.
     */
    public static final int NUMBER_OF_DAYS_IN_1_MONTH = 28;
    public static final int NUMBER_OF_DAYS_IN_6_MONTHS = 196;
    public static final int NUMBER_OF_WEEKS_FOR_12_MONTHS = 52;
    public static final int TICK_INTERVAL_FOR_12_MONTHS = 13;
    /**
     * These are pads for both weight queries: each window starts 13 hours before its nominal start
     * and ends 11 hours after now. The 11-hour value also places each dose marker 11 hours after
     * midnight of its start date.
     */
    public static final long MILLISECONDS_IN_11_HOURS = 39600000L;
    public static final long MILLISECONDS_IN_13_HOURS = 46800000L;
    public String mCurrentWeight;
    /**
     * Holds the lowest weight seen by buildWeightDataPoints, seeded with the current weight. It
     * stays 0 when the weight query returns null, and the constructor reads that 0 as "use the
     * current weight".
     */
    double minWeight = 0;
    public int mYAxisMinValue;
    public int mYAxisMaxValue;
    public int mYAxisTickInterval;
    /**
     * Holds six ticks starting at mYAxisMinValue; the last tick is reused as the height of every
     * dose marker.
     */
    public IIntList mYAxisTickList;
    /**
     * Stays 0 for any dayCount other than 28, 84, 196 or 364.
     */
    public int mXAxisTickInterval;
    /**
     * Is null when the weight query returned null.
     */
    public IWDObjectList mDataPoints;
    public IWDObjectList mDoseChangesDataPoints;

    /**
     * The start field holds the current time, and the end field holds the earlier edge of the
     * window: either the caller's graphEndDate or dayCount days before now.
     */
    public long mGraphStartDateTimeInMillisForXAxis;
    public long mGraphEndDateTimeInMillisForXAxis;

    private final IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
    private final IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();

    public String mGraphDurationForTimeFrame;
    public IStringList mGraphPickerList;
    public long mCurrentDateTimeInMillis;
    /**
     * True when the current language code equals "es".
     */
    public boolean mIsSpanishUser = false;
    public int mMedCheckInWeightGraphValue;
    public int mStartWeightValue;

    /**
     * A graphEndDate of 0 means dayCount days before currentDateTimeInMillis; zoneID and offset
     * only affect the caption formatting.
     */
    public ObesityCheckInWeightGraphModel(long currentDateTimeInMillis, String zoneID, int offset, long graphEndDate, int dayCount) {

        mCurrentWeight = findWeightNearDate(currentDateTimeInMillis, dayCount);
        // Without a current weight no graph is built, so mDataPoints, mYAxisTickList and
        // mDoseChangesDataPoints stay null and the numbers stay 0.
        if (mCurrentWeight == null) {
            return;
        }

        initXAxisDateRange(currentDateTimeInMillis, graphEndDate, dayCount);
        updateGraphDurationText(currentDateTimeInMillis, zoneID, offset, dayCount);
        mCurrentDateTimeInMillis = currentDateTimeInMillis;
        mGraphPickerList = createGraphPickerList();
        // The earlier edge of the window goes in as the second argument, which
        // buildWeightDataPoints uses as the start of its query.
        mDataPoints = buildWeightDataPoints(currentDateTimeInMillis, mGraphEndDateTimeInMillisForXAxis);
        // A zero minWeight, as left when the weight query returns null, falls back to the current
        // weight.
        double min = minWeight == 0 ? stringService.ParseDouble(mCurrentWeight) : minWeight;
        initYAxis(min, dayCount);
        // Must run after initYAxis, because the marker height comes from mYAxisTickList and the
        // weekly snapping depends on mXAxisTickInterval.
        mDoseChangesDataPoints = buildDosageChangeDataPoints(currentDateTimeInMillis, dayCount);
        mIsSpanishUser = stringService.IsEqual(LanguageSelectionController.getCurrentLanguage().LanguageCode, "es");
    }

    /**
     * Casts to long before multiplying because 364 days is 31,449,600,000 ms, which is beyond the
     * int range, while 28 days gives 2,419,200,000 ms.
     */
    public long getNumberOfDaysInMilliSeconds(int dayCount) {

        return ((long) dayCount) * 24 * 3600 * 1000;
    }

    /**
     * Queries logged weights from dayCount days plus 13 hours before now up to 11 hours after now,
     * and looks only at the first entry the DAO returns. A missing entry or a zero weight yields
     * null; otherwise it returns the weight passed through RoundOffToNearestInt, as a string.
     */
    private String findWeightNearDate(long currentDateTimeInMillis, int dayCount) {
        IDateTime startDate = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime
                (currentDateTimeInMillis - getNumberOfDaysInMilliSeconds(dayCount) - MILLISECONDS_IN_13_HOURS);
        IDateTime endDate = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime
                (currentDateTimeInMillis + MILLISECONDS_IN_11_HOURS);
        IWDObjectList weightEntryDtoList;
        weightEntryDtoList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getELogWeightEntryDAO()
                .GetWeightElogEntryListBetweenDateTimesQueryDTO(startDate, endDate);
        if (weightEntryDtoList != null) {
            ELogWeightEntryDTO weightEntryDto = (ELogWeightEntryDTO) weightEntryDtoList.GetItem(0);
            if (weightEntryDto != null && weightEntryDto.WeightEntry != null && weightEntryDto.WeightEntry.Weight != 0.0) {
                int roundOffWeightResult = formatDataType.RoundOffToNearestInt(weightEntryDto.WeightEntry.Weight);
                return stringService.GetStringValueOfInt(roundOffWeightResult);
            }
        }
        return null;
    }

    /**
     * Steps of 604,800,000 ms, including the start and excluding the end; a 364-day window gives
     * 52 timestamps, since the 53rd would equal the end. The list is empty when the start is not
     * before the end.
     */
    private ILongList buildWeekTimestamps(long startTimeInMillis, long endTimeInMillis) {
        ILongList perWeekTimestamp = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateLongList();
        while (startTimeInMillis < endTimeInMillis) {
            perWeekTimestamp.AddItem(startTimeInMillis);
            startTimeInMillis = startTimeInMillis + 7 * 24 * 60 * 60 * 1000;
        }
        return perWeekTimestamp;
    }

    /**
     * Resource labels come in 1, 3, 6 and 12 month order, so a picker index follows that order.
     */
    private static IStringList createGraphPickerList() {
        IStringList list = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringList();
        IResourceProvider provider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        list.AddItem(provider.GetString("graph_pickerList_item_1month"));
        list.AddItem(provider.GetString("graph_pickerList_item_3months"));
        list.AddItem(provider.GetString("graph_pickerList_item_6months"));
        list.AddItem(provider.GetString("graph_pickerList_item_12months"));
        return list;
    }

    /**
     * An endDate of 0 derives the earlier edge as startDate minus daysCount days; any other value
     * is used unchanged, whether or not it matches daysCount.
     */
    private void initXAxisDateRange(long startDate, long endDate, int daysCount) {
        mGraphStartDateTimeInMillisForXAxis = startDate;
        IDateTime minDate = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime
                (startDate - getNumberOfDaysInMilliSeconds(daysCount));
        if (endDate == 0) {
            mGraphEndDateTimeInMillisForXAxis = minDate.GetTimeInMilliseconds();

        } else {
            mGraphEndDateTimeInMillisForXAxis = endDate;
        }
    }

    /**
     * The earlier edge goes in as the first argument, so the caption reads from the earlier date
     * to the current date.
     */
    private void updateGraphDurationText(long currentDateTime, String zoneID, int offset, int dayCount) {
        IDateTime startDate = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(currentDateTime);
        IDateTime endDate = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(mGraphEndDateTimeInMillisForXAxis);
        mGraphDurationForTimeFrame = getDisplayableGraphDateRange(endDate, startDate, zoneID, offset, dayCount);
    }

    /**
     * Adds one marker per prescription, active or discontinued, whose medication passes
     * IsObesityGLP1Medication and whose start date, cut to midnight, lies within dayCount days
     * before now, bounds included.
     */
    private IWDObjectList buildDosageChangeDataPoints(long currentDateTimeInMillis, int dayCount) {
        IPlatformFactory factory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IWDObjectList dataPoints = factory.CreateWDObjectList();
        IEntityList medPrescriptionRetList;
        medPrescriptionRetList = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
                .RetrieveAllMedPrescriptionActiveAndDiscontinue();
        if (medPrescriptionRetList != null && medPrescriptionRetList.Count() > 0) {
            for (int index = 0; index < medPrescriptionRetList.Count(); index++) {
                MedPrescription medPrescription = (MedPrescription) medPrescriptionRetList.GetItem(index);
                if (Medication.IsObesityGLP1Medication(medPrescription.GetMedication().GetMedNameId())) {
                    WeightGoalDataPointModel goalDataPoint = new WeightGoalDataPointModel();
                    IDateTime dateTime = factory.CreateCalendarAdapter(medPrescription.GetStartDate(), null, 0).GetDateWithOutTime();
                    IDateTime observationDateTime = factory.CreateDateTime(dateTime.GetTimeInMilliseconds() + MILLISECONDS_IN_11_HOURS);
                    // The range check uses the midnight date, while the plotted time is 11 hours
                    // later.
                    if (dateTime.GetTimeInMilliseconds() >= (currentDateTimeInMillis - getNumberOfDaysInMilliSeconds(dayCount)) &&
                            dateTime.GetTimeInMilliseconds() <= currentDateTimeInMillis) {
                        // In the 12-month view the marker snaps to the weekly timestamp nearest
                        // its time and keeps its exact time in MedDosageChangesDateTimeInMillis;
                        // other views plot the exact time and leave that field unset.
                        if (mXAxisTickInterval == TICK_INTERVAL_FOR_12_MONTHS) {

                            ILongList medWeekLongList = buildWeekTimestamps(currentDateTimeInMillis - getNumberOfDaysInMilliSeconds(dayCount), currentDateTimeInMillis);
                            goalDataPoint.ObservationDateTimeInMillis = getDosageChangeDateOfClosestWeek(medWeekLongList, observationDateTime.GetTimeInMilliseconds());
                            goalDataPoint.MedDosageChangesDateTimeInMillis = observationDateTime.GetTimeInMilliseconds();
                        } else {
                            goalDataPoint.ObservationDateTimeInMillis = observationDateTime.GetTimeInMilliseconds();
                        }
                        // Markers sit at the top tick: the rounded minimum plus 40.
                        goalDataPoint.WeightValue = mYAxisTickList.GetItem(mYAxisTickList.Count() - 1);
                        // The label is the name, a space, then the strength and unit with no space
                        // between them.
                        goalDataPoint.MedName = medPrescription.GetMedication().GetName() + " " +
                                medPrescription.GetMedication().GetStrength() + medPrescription.GetMedication().GetDosageUOM();
                        dataPoints.AddItem(goalDataPoint);
                    }
                }
            }
        }
        return dataPoints;
    }

    /**
     * Scans the list for the item with the smallest absolute distance to inputDate and expects at
     * least one item. The strict less-than keeps the earlier item on ties: items 0 and 604,800,000
     * with input 302,400,000 return 0.
     */
    public static long getDosageChangeDateOfClosestWeek(ILongList list, long inputDate) {
        long result = list.GetItem(0);
        long minDiff = list.GetItem(0) - inputDate;
        if (minDiff < 0) {
            minDiff = -minDiff;
        }
        for (int i = 1; i < list.Count(); i++) {
            long currentValue = list.GetItem(i);
            long currentDiff = currentValue - inputDate;
            if (currentDiff < 0) {
                currentDiff = -currentDiff;
            }
            if (currentDiff < minDiff) {
                result = currentValue;
                minDiff = currentDiff;
            }
        }

        return result;
    }

    /**
     * Returns null and leaves minWeight unchanged when the query gives null.
     */
    private IWDObjectList buildWeightDataPoints(long currentDateTimeInMillis, long startDateTimeInMillis) {
        IPlatformFactory factory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IWDObjectList dataPoints = factory.CreateWDObjectList();
        IDateTime startDate = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(startDateTimeInMillis - MILLISECONDS_IN_13_HOURS);
        IDateTime endDate = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(currentDateTimeInMillis + MILLISECONDS_IN_11_HOURS);
        IWDObjectList weightEntryDtoList;
        weightEntryDtoList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getELogWeightEntryDAO()
                .GetWeightElogEntryListBetweenDateTimesQueryDTO(startDate, endDate);
        if (weightEntryDtoList != null) {
            final WeightDtoToDomainObjectConverter converter = WeightQueuryEnricherFactoryLocator.GetWeightQueryEnricherFactory().GetWeightDtoToDomainObjectConverter();
            // Seeding with the current weight means minWeight is never above it.
            minWeight = stringService.ParseDouble(mCurrentWeight);
            for (int index = 0; index < weightEntryDtoList.Count(); index++) {
                WeightElogEntry weightElogEntry = converter.ConvertToWeightElogEntry((ELogWeightEntryDTO) weightEntryDtoList.GetItem(index));
                if (weightElogEntry.GetWeight() != null) {
                    WeightGoalDataPointModel weightGoalDataPoint = new WeightGoalDataPointModel();
                    weightGoalDataPoint.ObservationDateTimeInMillis = weightElogEntry.GetObservationDateTime().GetTimeInMilliseconds();
                    weightGoalDataPoint.WeightValue = weightElogEntry.GetWeight().GetWeight();
                    // The minimum counts status-3 entries too, so the Y axis can be scaled to a
                    // weight that is not plotted.
                    if (minWeight > weightElogEntry.GetWeight().GetWeight()) {
                        minWeight = weightElogEntry.GetWeight().GetWeight();
                    }

                    // Entries with observation status 3 are not plotted
                    if (weightElogEntry.GetObservationStatus() != 3) {

                        dataPoints.AddItem(weightGoalDataPoint);
                    }
                }
            }
            return dataPoints;
        }
        return null;
    }

    /**
     * With a min of 187 the axis runs from 177 to 237 with ticks at 177, 187, 197, 207, 217 and
     * 227, so the top tick lies 10 below the maximum.
     */
    private void initYAxis(double min, int dayCount) {
        double minWeight = formatDataType.RoundOffToNearestInt(min);
        mYAxisMinValue = (int) (minWeight - 10);
        mYAxisMaxValue = (int) (minWeight + 50);
        mYAxisTickInterval = 10;

        final IIntList tickList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateIntList();
        for (int i = 0, value = mYAxisMinValue; i < 6; ++i, value += mYAxisTickInterval) {
            tickList.AddItem(value);
        }
        mYAxisTickList = tickList;

        // Only these four dayCount values set the X interval; any other value keeps the previous
        // one, which is 0 on a new object.
        if (dayCount == MAX_DAYS_COUNT_FOR_WEIGHT_GOAL) {
            mXAxisTickInterval = 3;
        } else if (dayCount == MAX_DAYS_COUNT_FOR_WEIGHT_GOAL_DPP) {
            mXAxisTickInterval = TICK_INTERVAL_FOR_12_MONTHS;
        } else if (dayCount == NUMBER_OF_DAYS_IN_6_MONTHS) {
            mXAxisTickInterval = 7;
        } else if (dayCount == NUMBER_OF_DAYS_IN_1_MONTH) {
            mXAxisTickInterval = 1;
        }
    }

    /**
     * Both dates use a localized pattern, and only the pattern for 364 days includes the year;
     * they are joined with " - ".
     */
    public String getDisplayableGraphDateRange(final IDateTime startTime, final IDateTime endTime, String zoneID, int offset, int dayCount) {
        String date_format = null;
        if (dayCount != MAX_DAYS_COUNT_FOR_WEIGHT_GOAL_DPP) {
            date_format = LogbookUtils.GetString("MMM_dd_Date");
        } else {
            date_format = LogbookUtils.GetString("MMM_dd_Date_Year");
        }
        final String startTimeString = formatDataType.FormatDateTime(startTime, date_format, zoneID, offset);
        final String endTimeString = formatDataType.FormatDateTime(endTime, date_format, zoneID, offset);

        final StringBuilder builder = new StringBuilder();
        builder.append(startTimeString).append(" - ").append(endTimeString);

        return builder.toString();
    }

    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }
}
