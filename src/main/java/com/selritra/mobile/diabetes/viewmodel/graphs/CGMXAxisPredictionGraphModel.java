/*
 * Builds the x-axis settings for a time-axis chart that marks the current moment. The constructor
 * shifts the start, end and current times by the user's time-zone offset. It then derives, in
 * order, the whole-hour span, hourly labels stepping back from the end, and a JavaScript label
 * formatter string for Highcharts; all are final and only read afterwards through getters. The
 * shifted values, read as UTC, give the user's wall-clock time, which is why the label calendar is
 * created in UTC.
 */
package com.selritra.mobile.diabetes.viewmodel.graphs;

import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.collections.ILongList;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;

public class CGMXAxisPredictionGraphModel implements IWDObject {


    public static final String TAG = CGMXAxisPredictionGraphModel.class.getSimpleName();
    private static final int TICK_INTERVAL_MILLIS = 6 * 60 * 60 * 1000;
    private static final String HOUR_FORMAT = "%l:%M%P";
    private final long mStartDateTimeInMillis;
    private final long mEndDateTimeInMillis;
    private final long mCurrentTimeInMillis;
    private final int mHoursSpan;
    private final ILongList mLabelList;
    private final String mLabelFormatter;
    IMobilePlatformFactory mPlatformFactory;

    public CGMXAxisPredictionGraphModel(long startDateTimeInMillis, long endDateTimeInMillis, long currentTimeInMillis) {
        mPlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IDateTime userTime = mPlatformFactory.CreateDateTime(endDateTimeInMillis);
        // The offset is taken for the end time only and applied to all three values, so the whole
        // range is moved by one single amount.
        int timezoneOffset = mPlatformFactory.GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(userTime);
        timezoneOffset *= 60 * 1000;
        mStartDateTimeInMillis = startDateTimeInMillis + timezoneOffset;
        mEndDateTimeInMillis = endDateTimeInMillis + timezoneOffset;
        mCurrentTimeInMillis = currentTimeInMillis + timezoneOffset;
        mPlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        mHoursSpan = calculateHoursSpan();
        mLabelList = buildLabelList();
        mLabelFormatter = buildLabelFormatter();
    }

    private int calculateHoursSpan() {
        // Truncates toward zero; for example, a 3 h 30 min range gives 3.
        return (int) ((mEndDateTimeInMillis - mStartDateTimeInMillis) / (60 * 60 * 1000));
    }

    /**
     * Starts at the end and steps back one hour at a time while the time is not before the start,
     * then sorts ascending. Labels keep the end's minutes: an end of 12:20 and a start of 09:00
     * give 09:20, 10:20, 11:20 and 12:20. An end before the start gives an empty list.
     */
    private ILongList buildLabelList() {
        IDateTime endDateTime = mPlatformFactory.CreateDateTime(mEndDateTimeInMillis);
        ICalendarAdapter endCalendar = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(endDateTime, "UTC", 0);

        ILongList labelList = mPlatformFactory.CreateLongList();
        long timeInMillis = mEndDateTimeInMillis;
        while (timeInMillis >= mStartDateTimeInMillis) {
            labelList.AddItem(timeInMillis);

            endCalendar.AddHoursAndMinsOfDay(-1, 0);
            IDateTime newTime = endCalendar.GetDateTime();
            timeInMillis = newTime.GetTimeInMilliseconds();
        }

        labelList.SortInAscendingOrder();
        return labelList;
    }

    /**
     * Reads the app language flag, defaulting to en. For es, every label except the last becomes
     * Highcharts '%l%P' text with dots placed after the a or p and after the m, so 9am becomes
     * 9a.m. and 10pm becomes 10p.m.; the last label shows the now label. Other languages show the
     * now label on the tick whose value equals the shifted current time, and '%l:%M%P' text
     * everywhere else.
     */
    private String buildLabelFormatter() {
        String languageCode = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false)
                .GetString("Flag_APPICATION_LANGUAGE_CODE", "en");
        IStringService stringService = mPlatformFactory.CreateStringService();
        languageCode = stringService.GetLowerCaseOfString(languageCode);
        String nowLabel = mPlatformFactory.GetResourceProvider().GetString("global_label_NOW");
        if (stringService.IsEqual(languageCode, "es")) {
            String Function = "function() { if(this.isLast) { return '" + nowLabel + "';} else { " +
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
            return Function;

        } else {
            String Function = "function () { if(this.value == '" + mCurrentTimeInMillis + "') { return '" + nowLabel +
                    "';} else { return Highcharts.dateFormat('%l:%M%P',this.value); } }";
            return Function;

        }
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

    public long getCurrentTimeInMillis() {
        return mCurrentTimeInMillis;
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
        // Divides the span by 12; for example, 6 hours gives 1,800,000 ms. The int product stays
        // in range for spans up to 596 hours.
        return (mHoursSpan * 60 * 60 * 1000) / 12;
    }

    public String getHourFormat() {
        return HOUR_FORMAT;
    }


}
