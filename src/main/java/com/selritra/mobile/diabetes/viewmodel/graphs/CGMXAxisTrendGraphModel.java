/*
 * Builds x-axis settings for a trend chart covering a span of hours. The constructor shifts start
 * and end by the user's time-zone offset unless isLocalTime is set, then derives the whole-hour
 * span, a label list and a JavaScript label formatter for Highcharts. The span sets how far apart
 * labels sit. Labels always include the exact end time and otherwise fall on whole hours counting
 * back from it. createInstance builds a model that ends at the current time.
 */
package com.selritra.mobile.diabetes.viewmodel.graphs;

import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.collections.ILongList;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;

public class CGMXAxisTrendGraphModel implements IWDObject {


    public static final String TAG = CGMXAxisTrendGraphModel.class.getSimpleName();
    private static final int TICK_INTERVAL_MILLIS = 6 * 60 * 60 * 1000;
    private static final String HOUR_FORMAT_COMPACT = "%l%P";
    private final long mStartDateTimeInMillis;
    private final long mEndDateTimeInMillis;
    private final int mHoursSpan;
    private final boolean mIsLocalTime;
    private final ILongList mLabelList;
    private final String mLabelFormatter;
    IMobilePlatformFactory mPlatformFactory;

    public CGMXAxisTrendGraphModel(long startDateTimeInMillis, long endDateTimeInMillis, boolean isLocalTime){
        mPlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IDateTime userTime = mPlatformFactory.CreateDateTime(endDateTimeInMillis);
        int timezoneOffset = mPlatformFactory.GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(userTime);
        // Only the end time's offset is used, so start and end are always moved by the same
        // amount.
        timezoneOffset *= 60 * 1000;
        
        if (isLocalTime) {
            mStartDateTimeInMillis = startDateTimeInMillis;
            mEndDateTimeInMillis = endDateTimeInMillis;
        } else {
            mStartDateTimeInMillis = startDateTimeInMillis + timezoneOffset;
            mEndDateTimeInMillis = endDateTimeInMillis + timezoneOffset;
        }
        mHoursSpan = calculateHoursSpan();
        // Must be set before buildLabelFormatter runs, because that method reads it; set any
        // later, the final field would still read false there.
        mIsLocalTime = isLocalTime;
        mLabelList = buildLabelList();
        mLabelFormatter = buildLabelFormatter();
    }


    private int calculateHoursSpan() {
        return (int) ((mEndDateTimeInMillis - mStartDateTimeInMillis) / (60 * 60 * 1000));
    }

    /**
     * Adds the end first, then one whole-hour label before it when that label is far enough from
     * the end. It then adds more whole-hour labels every halfDayHours hours until they fall before
     * the start, and sorts ascending. Example, a 6-hour span ending 14:20: the calendar goes back
     * 2 h 20 min to 12:00, which is 140 minutes away and is added. Then 10:00 is added, and 08:00
     * falls before the start of 08:20 and ends the loop, giving 10:00, 12:00 and 14:20.
     */
    private ILongList buildLabelList() {
        IDateTime endDateTime = mPlatformFactory.CreateDateTime(mEndDateTimeInMillis);
        ICalendarAdapter endCalendar = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(endDateTime, "UTC", 0);

        ILongList labelList = mPlatformFactory.CreateLongList();

        labelList.AddItem(mEndDateTimeInMillis);

        int labelTimeInterval = 0; // min
        int timeIntoLocalDayLabels = 0; // hours back to the first whole-hour label
        int halfDayHours = 0; // hours between labels: 1,2,4,8

        // Spans of 2, 3, 6, 8, 12 or 24 hours have their own values. Any other span takes the
        // 3-hour values, so the step below is never zero and the label loop always ends.
        switch (mHoursSpan) {
            case 2:
                labelTimeInterval = 30;
                halfDayHours = 1;
                timeIntoLocalDayLabels = 1;
                break;
            case 3:
            default:
                labelTimeInterval = 30;
                halfDayHours = 1;
                timeIntoLocalDayLabels = 1;
                break;
            case 6:
                labelTimeInterval = 60;
                halfDayHours = 2;
                timeIntoLocalDayLabels = 2;
                break;
            case 8:
                labelTimeInterval = 60;
                halfDayHours = 2;
                timeIntoLocalDayLabels = 2;
                break;
            case 12:
                labelTimeInterval = 120;
                halfDayHours = 4;
                timeIntoLocalDayLabels = 4;
                break;
            case 24:
                labelTimeInterval = 240;
                halfDayHours = 8;
                timeIntoLocalDayLabels = 8;
                break;
        }



        // Minutes past the hour of the end; the calendar is in UTC over a shifted time, so this is
        // the wall-clock minute.
        int currentTimeLabelMinOffset = endCalendar.GetMinsOfTheDay() % 60;
        // For 30-minute spacing the first whole-hour label is the hour the end falls in; for wider
        // spacing it goes back the case's hour count further.
        timeIntoLocalDayLabels = labelTimeInterval >= 60 ? timeIntoLocalDayLabels : 0;
        endCalendar.AddHoursAndMinsOfDay(-timeIntoLocalDayLabels, -currentTimeLabelMinOffset);

        long timeInMillis = endCalendar.GetDateTime().GetTimeInMilliseconds();
        // Converts this to the minutes between the end and that whole-hour label. Example, a
        // 3-hour span ending 14:20: the label is 14:00, and 20 minutes is below 30, so it is left
        // out to avoid crowding the end, and the loop then adds 13:00 and 12:00. When the end
        // already sits on the hour with 30-minute spacing, the distance is 0 and no duplicate of
        // the end is added.
        timeIntoLocalDayLabels = (timeIntoLocalDayLabels * 60) + currentTimeLabelMinOffset;
        if (timeIntoLocalDayLabels >= labelTimeInterval) {
            labelList.AddItem(timeInMillis);
        }

        // Steps back from the whole-hour label whether or not it was added, so the spacing is
        // always counted from it.
        endCalendar.AddHoursAndMinsOfDay(-halfDayHours, 0);

        timeInMillis = endCalendar.GetDateTime().GetTimeInMilliseconds();
        while (timeInMillis >= mStartDateTimeInMillis) {
            labelList.AddItem(timeInMillis);
            endCalendar.AddHoursAndMinsOfDay(-halfDayHours, 0);
            timeInMillis = endCalendar.GetDateTime().GetTimeInMilliseconds();

        }
        labelList.SortInAscendingOrder();
        return labelList;
    }

    /**
     * Picks one of four formatters from the language flag (default en) and mIsLocalTime. For es,
     * '%l%P' text such as 2pm becomes 2p.m.; other languages keep the plain text. When
     * mIsLocalTime is false, the last tick shows the now label in place of a time.
     */
    private String buildLabelFormatter() {
        String languageCode = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false)
                .GetString("Flag_APPICATION_LANGUAGE_CODE", "en");
        IStringService stringService = mPlatformFactory.CreateStringService();
        languageCode = stringService.GetLowerCaseOfString(languageCode);
        String nowLabel = mPlatformFactory.GetResourceProvider().GetString("global_label_NOW");
        if (stringService.IsEqual(languageCode, "es")) {
            String Function = "";
            if (mIsLocalTime) {
                Function = "function() {" +
                        "var timeString = Highcharts.dateFormat('%l%P',this.value); " +
                        "var firstString = '';" +
                        "var middleString = '';" +
                        "var lastString = '';" +
                        "if(timeString.length === 3){" +
                        "firstString = timeString.substring(0, 1); " +
                        "middleString = timeString.substring(1, 2); " +
                        "lastString = timeString.substring(2, 3);" +
                        "}else{" +
                        "firstString = timeString.substring(0, 2); " +
                        "middleString = timeString.substring(2, 3); " +
                        "lastString = timeString.substring(3, 4);" +
                        "}" +
                        "return firstString+middleString+'.'+lastString+'.'; }";
            } else {
                Function = "function() { if(this.isLast) { return '" + nowLabel + "';} else { " +
                        "var timeString = Highcharts.dateFormat('%l%P',this.value); " +
                        "var firstString = '';" +
                        "var middleString = '';" +
                        "var lastString = '';" +
                        "if(timeString.length === 3){" +
                        "firstString = timeString.substring(0, 1); " +
                        "middleString = timeString.substring(1, 2); " +
                        "lastString = timeString.substring(2, 3);" +
                        "}else{" +
                        "firstString = timeString.substring(0, 2); " +
                        "middleString = timeString.substring(2, 3); " +
                        "lastString = timeString.substring(3, 4);" +
                        "}" +
                        "return firstString+middleString+'.'+lastString+'.'; }}";
            }
            return Function;

        } else {
            String Function = "";
            if (mIsLocalTime) {
                Function = "function () { return Highcharts.dateFormat('%l%P',this.value);}";
            } else {
                Function = "function () { if(this.isLast) { return '" + nowLabel + "';} else { return Highcharts.dateFormat('%l%P',this.value); } }";
            }
            return Function;

        }
    }

    /**
     * Uses the user's current time as the end and a calendar moved back numberOfHours hours as the
     * start. It passes false so the constructor applies the time-zone shift. numberOfHours becomes
     * the span, so values other than 2, 3, 6, 8, 12 and 24 fall back to the 3-hour spacing.
     */
    public static CGMXAxisTrendGraphModel createInstance(int numberOfHours){
        IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IDateTime userTime = platformFactory.CreateDateTime();
        int timezoneOffset = platformFactory.GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(userTime);
        timezoneOffset *= 60 * 1000;
        ICalendarAdapter calendar = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(userTime, null, 0);
        long startTime = calendar.GetDateTime().GetTimeInMilliseconds();


        long endDateTime = startTime;
        ICalendarAdapter rangeCalendar = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(userTime, null, 0);
        rangeCalendar.AddHoursAndMinsOfDay(-numberOfHours, 0);
        long startDateTime = rangeCalendar.GetDateTime().GetTimeInMilliseconds();
        return new CGMXAxisTrendGraphModel(startDateTime, endDateTime, false);
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    public long getStartDateTimeInMillis() {
        return mStartDateTimeInMillis;
    }

    public long getEndDateTimeInMillis() {
        return mEndDateTimeInMillis;
    }

    public String getLabelFormatter() {
        return mLabelFormatter;
    }

    public ILongList getLabelList() {
        return mLabelList;
    }

    public long getTickInterval() {
        return TICK_INTERVAL_MILLIS;
    }

    public int getMinorTicksInterval() {
        // Divides the span by 12; for example, 24 hours gives 7,200,000 ms, two hours.
        return (mHoursSpan * 60 * 60 * 1000) / 12;
    }

    public String getHourFormat() {
        return HOUR_FORMAT_COMPACT;
    }


}
