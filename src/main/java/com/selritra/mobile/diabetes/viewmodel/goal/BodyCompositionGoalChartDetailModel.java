/*
 * Builds the data behind a body-composition goal chart: the goal's date range and its display
 * label, current check-in values, waist data points, the y-axis range and tick list, and the
 * x-axis tick interval. The constructor reads the progress lookup once and sets the date range
 * before the label, because the label formats goalEndDateTimeInMillisForXAxis. It also builds the
 * waist points before the axis ticks, because updateWaistYAxisRange reads the first point. When
 * the lookup holds no entries, construction stops after the goal type, date range, label and
 * today's date are set, and the other fields keep their defaults. Each series builder reads the
 * lookup again through the DAO.
 */
package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntList;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.LanguageSelectionController;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.daos.BodyCompositionGoalMyProgressResponseLookUpDAO;
import com.selritra.mobile.diabetes.sync.dtos.BodyCompositionGoalDTO;
import com.selritra.mobile.diabetes.sync.dtos.BodyCompositionGoalMyProgressResponseLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.BodyTrendDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.util.LogbookUtils;

/**
 * class for body composition goal chart details
 */
public class BodyCompositionGoalChartDetailModel implements IWDObject {
    /**
     * Label of the form "start - end", built by setGoalDurationForTimeFrame with both ends
     * formatted in the goal's start time zone.
     */
    public String goalDurationForTimeFrame;
    /**
     * Midnight of the start passed to the constructor, in the goal's start time zone; the left
     * edge of the chart's x-axis.
     */
    public long goalStartDateTimeInMillisForXAxis;
    /**
     * Right edge of the x-axis: the constructor's end argument when it is non-zero, otherwise one
     * minute before the midnight that closes the full goal duration, counted from
     * StartDateTimeInMillis.
     */
    public long goalEndDateTimeInMillisForXAxis;
    /**
     * The passed start moved forward by the goal duration minus one day, so it falls on the goal's
     * last day rather than on the minute before the following midnight.
     */
    public long goalEndDateTimeForCalculatingDuration;

    /**
     * Raw string from the last lookup entry; set only when the goal type is 15.
     */
    public String currentWaistCircumference;

    /**
     * Three localized range labels in the order 3 months, 2 months, 1 month.
     */
    public IStringList graphPickerList;
    /**
     * Used by the constructor's language check.
     */
    private IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
    /**
     * Formats both ends of the date-range label.
     */
    private IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();

    /**
     * Midnight of today in the goal's start time zone, taken when the model is built.
     */
    public long currentDateTimeInMillis;
    public int goalType;

    public String currentMuscleMass;
    /**
     * Pants fit length and description come from the last lookup entry and are set only when the
     * goal type is 16.
     */
    public String currentHowMyPantsFit;
    public String currentHowMyPantsFitDescription;
    public String currentBodyFat;
    /**
     * Returned by GetClassName.
     */
    private static final String className = "BodyCompositionGoalChartDetailModel";

    /**
     * 20 by default and 1 for goal type 16; set in initAxisTicks.
     */
    public int mYAxisTickInterval;
    /**
     * 1, 2 or 3 for goals of 4, 8 or 12 weeks; any other duration leaves it unchanged, which is 0
     * on a new model.
     */
    public int mXAxisTickInterval;
    /**
     * Y range: taken from updateWaistYAxisRange for type 15 and fixed at 1 to 5 for type 16; other
     * types keep their current values.
     */
    public int mYAxisMinValue;
    public int mYAxisMaxValue;
    /**
     * Ascending tick values that start at mYAxisMinValue, built by initAxisTicks.
     */
    public IIntList mYAxisTickList;
    /**
     * Filled only for goal type 15; an empty result sets toShowNoDataView.
     */
    public IWDObjectList mWaistCircumferenceDataPoints;
    public IWDObjectList mBodyFatDataPoints;
    public IWDObjectList mMuscleMassDataPoints;
    public IWDObjectList mMyPantFitDataPoints;


    public double currentDayWaistCircumferenceValue;
    public double currentDayGoalWeightValue;
    public double currentDayBodyFatValue;
    public double currentDayMuscleMassValue;
    /**
     * True only for goal type 15 when no waist point was produced; it stays false after an early
     * return.
     */
    public boolean toShowNoDataView;
    /**
     * True when the current language code equals "es".
     */
    public boolean isSpanishUser;
    /**
     * Set by isStartDateCurrentDay; false after an early return.
     */
    public boolean isStartAndCurrentDaySame;
    /**
     * 11 hours, or 39,600,000 ms, that the series builders subtract from the start of their range.
     */
    private static final long dayStartOffsetMillis = 11 * 60 * 60 * 1000;
    /**
     * 13 hours, or 46,800,000 ms, that the series builders add to the end of their range.
     */
    private static final long dayEndOffsetMillis = 13 * 60 * 60 * 1000;


    /**
     * Leaves all public fields at their defaults; the string and format services are still created
     * by their field initializers.
     */
    public BodyCompositionGoalChartDetailModel() {
    }

    /**
     * public constructor
     */
    public BodyCompositionGoalChartDetailModel(PatientGoalDetailDTO patientGoalDetailDTO, long goalStartDateInMillis, long goalEndDateInMillis, int frequencyType) {
        // Set first so that it holds even when the constructor returns early below.
        this.goalType = patientGoalDetailDTO.GoalType;

        BodyCompositionGoalMyProgressResponseLookUpDAO bodyCompositionGoalMyProgressResponseLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBodyCompositionGoalMyProgressResponseLookUpDAO();
        // The progress lookup is read once here; the series builders each read it again.
        BodyCompositionGoalMyProgressResponseLookUpDTO bodyCompositionGoalMyProgressResponseLookUpDTO = bodyCompositionGoalMyProgressResponseLookUpDAO.Read(null, false);
        BodyTrendDTO bodyTrendDTO = bodyCompositionGoalMyProgressResponseLookUpDTO.BodyTrend;
        // Must run before setGoalDurationForTimeFrame, which formats the
        // goalEndDateTimeInMillisForXAxis value set here.
        this.initGoalDateRange(goalStartDateInMillis, goalEndDateInMillis, patientGoalDetailDTO);
        this.setGoalDurationForTimeFrame(patientGoalDetailDTO, frequencyType);

        IDateTime currentDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime();
        // Today is truncated to midnight in the goal's start zone, so it lines up with the x-axis
        // start, which is truncated the same way.
        long currentDayInMill = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateCalendarAdapter(currentDateTime, patientGoalDetailDTO.StartDateTimeOlsonId, patientGoalDetailDTO.StartDateTimeOffsetInMinutes).GetDateWithOutTime().GetTimeInMilliseconds();
        this.currentDateTimeInMillis = currentDayInMill;

        IWDObjectList bodyCompositionGoalDTOList = bodyCompositionGoalMyProgressResponseLookUpDTO.BodyCompositionGoals;
        // With no entries the constructor returns here: the picker list, points, ticks and flags
        // keep their defaults.
        if (bodyCompositionGoalDTOList == null || bodyCompositionGoalDTOList.Count() == 0) {
            return;
        } else {
            // The entry at the end of the list's order supplies the current values.
            BodyCompositionGoalDTO bodyCompositionGoalDTO = (BodyCompositionGoalDTO) bodyCompositionGoalDTOList.GetItem(bodyCompositionGoalDTOList.Count() - 1);
            int goaltype = patientGoalDetailDTO.GoalType;

            // Goal types other than 15 and 16 copy no current value.
            if (goaltype == 15) {
                this.currentWaistCircumference = bodyCompositionGoalDTO.WaistCircumference;
            } else if (goaltype == 16) {
                this.currentHowMyPantsFit = bodyCompositionGoalDTO.PantsFitLength;
                this.currentHowMyPantsFitDescription = bodyCompositionGoalDTO.PantsFitDescription;
            }

            this.graphPickerList = BodyCompositionGoalChartDetailModel.createGraphPickerList(patientGoalDetailDTO);
            if (this.goalType == 15) {
                // Built before initAxisTicks because updateWaistYAxisRange reads the first point.
                // The range runs from the raw passed start, not the midnight-truncated x-axis
                // start, to the computed x-axis end.
                this.mWaistCircumferenceDataPoints = BodyCompositionGoalChartDetailModel.createWaistCircumferenceDataPoints(goalStartDateInMillis, this.goalEndDateTimeInMillisForXAxis, patientGoalDetailDTO);
            }
            this.initAxisTicks(patientGoalDetailDTO.GoalType, patientGoalDetailDTO);

            if (patientGoalDetailDTO.GoalType == 15) {
                // The points can be empty even when entries exist, if every entry has a zero waist
                // date.
                if (mWaistCircumferenceDataPoints == null || mWaistCircumferenceDataPoints.Count() == 0) {
                    toShowNoDataView = true;
                } else toShowNoDataView = false;
            }

            this.isSpanishUser = this.stringService.IsEqual(LanguageSelectionController.getCurrentLanguage().LanguageCode, "es");
            this.isStartAndCurrentDaySame = this.isStartDateCurrentDay(patientGoalDetailDTO);
        }
    }

    private int getZeroValue() {
        return 0;
    }

    /**
     * True when now lies strictly between midnight of the goal's start day, in its start zone, and
     * 24 hours after it. Example: with that midnight at 1,000,000 ms and now at 50,000,000 ms,
     * 1,000,000 < 50,000,000 < 87,400,000, so the result is true; at exactly 1,000,000 ms it is
     * false.
     */
    private boolean isStartDateCurrentDay(PatientGoalDetailDTO userPatientGoalDetailDTO) {
        boolean isCurrentDate = false;
        IDateTime startDate = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(userPatientGoalDetailDTO.StartDateTimeInMillis);
        long currentTimeInMillis = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        IDateTime startDateWithoutTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateCalendarAdapter(startDate, userPatientGoalDetailDTO.StartDateTimeOlsonId, userPatientGoalDetailDTO.StartDateTimeOffsetInMinutes).GetDateWithOutTime();
        if (startDateWithoutTime.GetTimeInMilliseconds() < currentTimeInMillis && startDateWithoutTime.GetTimeInMilliseconds() + 24 * 60 * 60 * 1000 > currentTimeInMillis)
            isCurrentDate = true;
        return isCurrentDate;
    }

    /**
     * Last minute of the goal period that starts on the goal's start day.
     */
    private IDateTime computeGoalEndDateTime(int goalDuration, PatientGoalDetailDTO patientGoalDetailDTO) {
        IDateTime goalEndDateTime;
        IDateTime goalStartDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(patientGoalDetailDTO.StartDateTimeInMillis);
        ICalendarAdapter calendarAdapter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateCalendarAdapter(goalStartDateTime, patientGoalDetailDTO.StartDateTimeOlsonId, patientGoalDetailDTO.StartDateTimeOffsetInMinutes);
        // Truncate to midnight of the start day before adding days, so the time of day of the
        // start does not carry over.
        calendarAdapter.SetDateTime(calendarAdapter.GetDateWithOutTime());
        calendarAdapter.AddDaysOfMonth(goalDuration);
        // Step back one minute so the result is the last minute of the final day. Example: a
        // duration of 28 from day D reaches midnight of D+28, and the result is 23:59 on D+27.
        calendarAdapter.AddHoursAndMinsOfDay(0, -1);
        goalEndDateTime = calendarAdapter.GetDateTime();

        return goalEndDateTime;
    }

    /**
     * Returns a new list on each call; the labels come from the resource provider by key, in the
     * order 3, 2, 1 months.
     */
    private static IStringList createGraphPickerList(PatientGoalDetailDTO patientGoalDetailDTO) {
        IStringList graphPickerList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringList();

        IResourceProvider textManager = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        graphPickerList.AddItem(textManager.GetString("graph_pickerList_item_3months"));
        graphPickerList.AddItem(textManager.GetString("graph_pickerList_item_2months"));
        graphPickerList.AddItem(textManager.GetString("graph_pickerList_item_1month"));

        return graphPickerList;
    }

    /**
     * Sets the three range fields from the passed start and end. The constructor needs
     * goalEndDateTimeInMillisForXAxis set here before it builds the label and the waist points.
     */
    private void initGoalDateRange(long goalStartDateTimeInMillis, long goalEndDateTimeInMillis, PatientGoalDetailDTO patientGoalDetailDTO) {
        IDateTime goalStartDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(goalStartDateTimeInMillis);
        ICalendarAdapter calendarAdapter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateCalendarAdapter(goalStartDateTime, patientGoalDetailDTO.StartDateTimeOlsonId, patientGoalDetailDTO.StartDateTimeOffsetInMinutes);

        // Taken before any days are added below, so it holds midnight of the start day.
        IDateTime goalStartDateWithoutTime = calendarAdapter.GetDateWithOutTime();

        // The value from getGoalDuration is used as a count of days, both here and in
        // computeGoalEndDateTime.
        int goalDuration = GoalDetailsModel.getGoalDuration(patientGoalDetailDTO.GoalFrequency.DurationInWeeks);
        // Adds the duration minus one, so the result falls on the goal's last day; with a duration
        // of 28, the passed start moves 27 days ahead.
        calendarAdapter.AddDaysOfMonth(goalDuration - 1);
        IDateTime goalEndDateTime = calendarAdapter.GetDateTime();
        this.goalStartDateTimeInMillisForXAxis = goalStartDateWithoutTime.GetTimeInMilliseconds();

        this.goalEndDateTimeForCalculatingDuration = goalEndDateTime.GetTimeInMilliseconds();
        // Zero means the caller gave no end, so the end is derived from StartDateTimeInMillis and
        // the same duration.
        if (goalEndDateTimeInMillis == 0) {
            this.goalEndDateTimeInMillisForXAxis = this.computeGoalEndDateTime(goalDuration, patientGoalDetailDTO).GetTimeInMilliseconds();
        } else {
            this.goalEndDateTimeInMillisForXAxis = goalEndDateTimeInMillis;
        }
    }

    /**
     * When the lookup has no list, returns one zero-valued point at the goal start. Otherwise it
     * makes one point per entry, but only for goal type 15 and only where the waist date is
     * non-zero; each point takes the body-fat date as its time and the parsed BodyFatPercentage as
     * its value.
     */
    private static IWDObjectList createBodyFatDataPoints(long start, long end, PatientGoalDetailDTO patientGoalDetailDTO) {

        IWDObjectList BodyCompositionBodyFatDataPoints = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();

        IDateTime startDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(start);
        IDateTime endDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(end);
        // Start pulled back 11 hours and end pushed forward 13 hours.
        IDateTime extendedStartTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(startDateTime.GetTimeInMilliseconds() - dayStartOffsetMillis);
        IDateTime extendedEndTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(endDateTime.GetTimeInMilliseconds() + dayEndOffsetMillis);

        IDateTime modifiedDateTime;
        if (patientGoalDetailDTO.GoalStatus == 2 && 0 != patientGoalDetailDTO.ModifiedDateTimeInMillis) {
            modifiedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(patientGoalDetailDTO.ModifiedDateTimeInMillis);
        }

        // Read again here instead of reusing the constructor's copy.
        BodyCompositionGoalMyProgressResponseLookUpDAO bodyCompositionGoalMyProgressResponseLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBodyCompositionGoalMyProgressResponseLookUpDAO();
        BodyCompositionGoalMyProgressResponseLookUpDTO bodyCompositionGoalMyProgressResponseLookUpDTO = bodyCompositionGoalMyProgressResponseLookUpDAO.Read(null, false);
        if (bodyCompositionGoalMyProgressResponseLookUpDTO.BodyCompositionGoals == null) {
            BodyCompositionMuscleMassDataPointModel bodyCompositionBodyFatDataPointModel = new BodyCompositionMuscleMassDataPointModel();
            bodyCompositionBodyFatDataPointModel.ObservationDateTimeInMillis = patientGoalDetailDTO.StartDateTimeInMillis;
            bodyCompositionBodyFatDataPointModel.bodyFatValue = 0;
            BodyCompositionBodyFatDataPoints.AddItem(bodyCompositionBodyFatDataPointModel);
            return BodyCompositionBodyFatDataPoints;
        }
        IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
        for (int index = 0; index < bodyCompositionGoalMyProgressResponseLookUpDTO.BodyCompositionGoals.Count(); index++) {
            BodyCompositionGoalDTO bodyCompositionGoalDTO = (BodyCompositionGoalDTO) bodyCompositionGoalMyProgressResponseLookUpDTO.BodyCompositionGoals.GetItem(index);
            if (patientGoalDetailDTO.GoalType == 15) {

                if (bodyCompositionGoalDTO.SelectedWaistCircumferenceDateInMilliSeconds != 0) {
                    BodyCompositionMuscleMassDataPointModel bodyCompositionBodyFatDataPointModel = new BodyCompositionMuscleMassDataPointModel();
                    bodyCompositionBodyFatDataPointModel.ObservationDateTimeInMillis = bodyCompositionGoalDTO.SelectedBodyFatPercentageDateInMilliSeconds;
                    bodyCompositionBodyFatDataPointModel.bodyFatValue = stringService.ParseDouble(bodyCompositionGoalDTO.BodyFatPercentage);
                    BodyCompositionBodyFatDataPoints.AddItem(bodyCompositionBodyFatDataPointModel);
                }
            }
        }
        return BodyCompositionBodyFatDataPoints;
    }


    /**
     * The label starts at StartDateTimeInMillis but ends at goalEndDateTimeInMillisForXAxis, so
     * initGoalDateRange must run first.
     */
    private void setGoalDurationForTimeFrame(PatientGoalDetailDTO userPatientGoalDetailDTO, int frequencyType) {
        IDateTime startDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(userPatientGoalDetailDTO.StartDateTimeInMillis);
        IDateTime endDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(this.goalEndDateTimeInMillisForXAxis);
        this.goalDurationForTimeFrame = getDisplayableGoalDateRange(startDateTime, endDateTime, userPatientGoalDetailDTO, frequencyType);
    }

    /**
     * Both dates use the localized pattern under the key "MMM_dd_Date_Year" and the goal's start
     * zone, and are joined with " - ".
     */
    public String getDisplayableGoalDateRange(IDateTime goalStartDate, IDateTime goalEndDate, PatientGoalDetailDTO userPatientGoalDetailDTO, int frequencyType) {
        String strStartDate = LogbookUtils.GetString("MMM_dd_Date_Year");
        String formattedStartDate = formatDataType.FormatDateTime(goalStartDate, strStartDate, userPatientGoalDetailDTO.StartDateTimeOlsonId, userPatientGoalDetailDTO.StartDateTimeOffsetInMinutes);
        String formattedEndDate = formatDataType.FormatDateTime(goalEndDate, strStartDate, userPatientGoalDetailDTO.StartDateTimeOlsonId, userPatientGoalDetailDTO.StartDateTimeOffsetInMinutes);
        String displayableGoalDuration = formattedStartDate + " - " + formattedEndDate;
        return displayableGoalDuration;
    }

    /**
     * Works like the body-fat builder, but keeps every entry with a non-zero muscle-mass date
     * whatever the goal type, and stores the time in MuscleMassObservationDateTimeInMillis.
     */
    private static IWDObjectList createMuscleMassDataPoints(long start, long end, PatientGoalDetailDTO patientGoalDetailDTO) {
        IWDObjectList BodyCompositionMuscleMassDataPoints = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();

        IDateTime startDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(start);
        IDateTime endDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(end);
        IDateTime extendedStartTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(startDateTime.GetTimeInMilliseconds() - dayStartOffsetMillis);
        IDateTime extendedEndTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(endDateTime.GetTimeInMilliseconds() + dayEndOffsetMillis);

        IDateTime modifiedDateTime;
        if (patientGoalDetailDTO.GoalStatus == 2 && 0 != patientGoalDetailDTO.ModifiedDateTimeInMillis) {
            modifiedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(patientGoalDetailDTO.ModifiedDateTimeInMillis);
        }

        BodyCompositionGoalMyProgressResponseLookUpDAO bodyCompositionGoalMyProgressResponseLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBodyCompositionGoalMyProgressResponseLookUpDAO();
        BodyCompositionGoalMyProgressResponseLookUpDTO bodyCompositionGoalMyProgressResponseLookUpDTO = bodyCompositionGoalMyProgressResponseLookUpDAO.Read(null, false);
        // With no list, a single zero point at the goal start keeps the result non-empty.
        if (bodyCompositionGoalMyProgressResponseLookUpDTO.BodyCompositionGoals == null) {
            BodyCompositionMuscleMassDataPointModel bodyCompositionMuscleMassDataPointModel = new BodyCompositionMuscleMassDataPointModel();
            bodyCompositionMuscleMassDataPointModel.MuscleMassObservationDateTimeInMillis = patientGoalDetailDTO.StartDateTimeInMillis;
            bodyCompositionMuscleMassDataPointModel.muscleMassValue = 0;
            BodyCompositionMuscleMassDataPoints.AddItem(bodyCompositionMuscleMassDataPointModel);
            return BodyCompositionMuscleMassDataPoints;
        }
        IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
        for (int index = 0; index < bodyCompositionGoalMyProgressResponseLookUpDTO.BodyCompositionGoals.Count(); index++) {
            BodyCompositionGoalDTO bodyCompositionGoalDTO = (BodyCompositionGoalDTO) bodyCompositionGoalMyProgressResponseLookUpDTO.BodyCompositionGoals.GetItem(index);

            if (bodyCompositionGoalDTO.SelectedMuscleMassPercentageDateInMilliSeconds != 0) {
                BodyCompositionMuscleMassDataPointModel bodyCompositionMuscleMassDataPointModel = new BodyCompositionMuscleMassDataPointModel();
                bodyCompositionMuscleMassDataPointModel.MuscleMassObservationDateTimeInMillis = bodyCompositionGoalDTO.SelectedMuscleMassPercentageDateInMilliSeconds;
                bodyCompositionMuscleMassDataPointModel.muscleMassValue = stringService.ParseDouble(bodyCompositionGoalDTO.MuscleMassPercentage);
                BodyCompositionMuscleMassDataPoints.AddItem(bodyCompositionMuscleMassDataPointModel);
            }
        }
        return BodyCompositionMuscleMassDataPoints;
    }

    /**
     * to update y axis range from the first waist data point
     */
    private void updateWaistYAxisRange() {
        if (this.mWaistCircumferenceDataPoints == null || this.mWaistCircumferenceDataPoints.Count() == 0) {
            return;
        } else {
            BodyCompositionWaistCircumferenceDataPointModel waistDatapoint = (BodyCompositionWaistCircumferenceDataPointModel) this.mWaistCircumferenceDataPoints.GetItem(0);

            // Rounded to the nearest whole number before the range is chosen.
            int waist = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType().RoundOffToNearestInt(waistDatapoint.waistCircumferenceValue);

            // Near the edges the range is clamped; otherwise it spans six on either side. Example:
            // 30 gives 24 to 36, 5 gives 1 to 11 and 97 gives 88 to 100; the boundary value 94
            // gives 88 to 100 on either branch.
            if (waist < 8) {
                this.mYAxisMinValue = 1;
                this.mYAxisMaxValue = 11;
            } else if (waist > 94) {
                this.mYAxisMinValue = 88;
                this.mYAxisMaxValue = 100;
            } else {
                this.mYAxisMinValue = waist - 2 * 3;
                this.mYAxisMaxValue = waist + 2 * 3;
            }
        }
    }

    /**
     * Makes one point per lookup entry with a non-zero waist date, in list order, with the value
     * parsed from the WaistCircumference string. A missing list yields a single zero point at the
     * goal start instead.
     */
    private static IWDObjectList createWaistCircumferenceDataPoints(long start, long end, PatientGoalDetailDTO patientGoalDetailDTO) {
        IWDObjectList BodyCompositionWaistCircumferenceDataPoints = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();

        IDateTime startDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(start);
        IDateTime endDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(end);
        IDateTime extendedStartTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(startDateTime.GetTimeInMilliseconds() - dayStartOffsetMillis);
        IDateTime extendedEndTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(endDateTime.GetTimeInMilliseconds() + dayEndOffsetMillis);

        IDateTime modifiedDateTime;
        if (patientGoalDetailDTO.GoalStatus == 2 && 0 != patientGoalDetailDTO.ModifiedDateTimeInMillis) {
            modifiedDateTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(patientGoalDetailDTO.ModifiedDateTimeInMillis);
        }

        BodyCompositionGoalMyProgressResponseLookUpDAO bodyCompositionGoalMyProgressResponseLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBodyCompositionGoalMyProgressResponseLookUpDAO();
        BodyCompositionGoalMyProgressResponseLookUpDTO bodyCompositionGoalMyProgressResponseLookUpDTO = bodyCompositionGoalMyProgressResponseLookUpDAO.Read(null, false);
        if (bodyCompositionGoalMyProgressResponseLookUpDTO.BodyCompositionGoals == null) {
            BodyCompositionWaistCircumferenceDataPointModel BodyCompositionWaistCircumferenceDataPointModel = new BodyCompositionWaistCircumferenceDataPointModel();
            BodyCompositionWaistCircumferenceDataPointModel.ObservationDateTimeInMillis = patientGoalDetailDTO.StartDateTimeInMillis;
            BodyCompositionWaistCircumferenceDataPointModel.waistCircumferenceValue = 0;
            BodyCompositionWaistCircumferenceDataPoints.AddItem(BodyCompositionWaistCircumferenceDataPointModel);
            return BodyCompositionWaistCircumferenceDataPoints;
        }
        IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
        for (int index = 0; index < bodyCompositionGoalMyProgressResponseLookUpDTO.BodyCompositionGoals.Count(); index++) {
            BodyCompositionGoalDTO bodyCompositionGoalDTO = (BodyCompositionGoalDTO) bodyCompositionGoalMyProgressResponseLookUpDTO.BodyCompositionGoals.GetItem(index);
            // Entries without a chosen waist date are skipped.
            if (bodyCompositionGoalDTO.SelectedWaistCircumferenceDateInMilliSeconds != 0) {
                BodyCompositionWaistCircumferenceDataPointModel BodyCompositionWaistCircumferenceDataPointModel = new BodyCompositionWaistCircumferenceDataPointModel();
                BodyCompositionWaistCircumferenceDataPointModel.ObservationDateTimeInMillis = bodyCompositionGoalDTO.SelectedWaistCircumferenceDateInMilliSeconds;
                BodyCompositionWaistCircumferenceDataPointModel.waistCircumferenceValue = stringService.ParseDouble(bodyCompositionGoalDTO.WaistCircumference);
                BodyCompositionWaistCircumferenceDataPoints.AddItem(BodyCompositionWaistCircumferenceDataPointModel);
            }
        }
        return BodyCompositionWaistCircumferenceDataPoints;
    }

    /**
     * For type 15 the waist points must already be built. Sets the y range, the y tick list and
     * the x tick interval.
     */
    private void initAxisTicks(int goalType, PatientGoalDetailDTO patientGoalDetailDTO) {
        // default interval of 20 on the Y-Axis
        this.mYAxisTickInterval = 20;

        // adjust y axis range for the goal type
        if (goalType == 15) {
            this.updateWaistYAxisRange();
        } else if (goalType == 16) {
            this.mYAxisTickInterval = 1;
            this.mYAxisMinValue = 1;
            this.mYAxisMaxValue = 5;
        }
        // start advances in the loop below while mYAxisMinValue stays fixed.
        int start = this.mYAxisMinValue;

        IIntList yAxisTicks = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateIntList();

        yAxisTicks.AddItem(start);

        // Number of ticks added after the minimum for type 15.
        int numberOfTicksOutsidePadding = 6;

        // Ticks step by 2 from the minimum, seven in all. Example: a range of 24 to 36 gives 24,
        // 26, 28, 30, 32, 34, 36, ending on the maximum.
        if (goalType == 15) {
            int tickVal = this.mYAxisMinValue;

            for (int i = 0; i < numberOfTicksOutsidePadding; ++i) {
                tickVal = tickVal + 2;
                yAxisTicks.AddItem(tickVal);
            }
            this.mYAxisTickList = yAxisTicks;
        } else {

            // After the minimum, one tick per unit up to the maximum: 1, 2, 3, 4, 5.
            for (int i = this.mYAxisMinValue; i < this.mYAxisMaxValue; ++i) {
                // For types other than 15 and 16, min and max are still 0 on a new model, so the
                // loop adds nothing and the list holds only 0.
                start++;
                yAxisTicks.AddItem(start);
            }
            this.mYAxisTickList = yAxisTicks;
        }

        // DurationInWeeks is read directly here, not through getGoalDuration.
        int goalDuration = patientGoalDetailDTO.GoalFrequency.DurationInWeeks;
        if (goalDuration == 4)
            this.mXAxisTickInterval = 1;
        else if (goalDuration == 8)
            this.mXAxisTickInterval = 2;
        else if (goalDuration == 12)
            this.mXAxisTickInterval = 3;

    }

    /**
     * Returns the fixed className constant.
     */
    @Override
    public String GetClassName() {
        return className;
    }
}
