package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.domain.diabetes.elog.service.DiabetesElogEntryService;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.mobile.core.IMobilePlatformFactory;

/**
 * Date adjuster class is used to convert Today12am as per user's time zone to be adjusted in UTC time zone
 * 
 */
public class LogBookDateAdjuster
{

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 milliseconds, well within int range.
     */
    public static final int DAY = 24 * 60 * 60 * 1000;

    /**
     * This method is used to currentDateTime adjusted to 12am date as per user's time zone then adjusted in UTC time zone so that
     * as per UTC it should be the same day in user time zone
     * 
     */
    public static IDateTime AdjustToday12amInUserTimeZoneTo12amInUTC(IDateTime currentDateTime,
            IMobilePlatformFactory platformFactory)
    {
        ICalendarAdapter utcCalenderAdapter = platformFactory.CreateCalendarAdapter(currentDateTime, "UTC", 0);
        IDateTime utcCalendarDateTime;
        // A date in the future or older than one month is replaced by the current system time
        // before its day is taken.
        if (!isWithinPastMonth(utcCalenderAdapter.GetDateTime(), platformFactory))
        {
            IDateTime systemDateTime = platformFactory.CreateDateTime();
            utcCalenderAdapter.SetDateTime(systemDateTime);
        }
        utcCalendarDateTime = utcCalenderAdapter.GetDateWithOutTime();
        // The L suffix keeps the product long. An offset of -300 minutes gives -18,000,000 ms, so
        // 5 hours are added.
        long utc12am = utcCalendarDateTime.GetTimeInMilliseconds() - platformFactory.GetTimeZoneProvider()
                .GetTimeZoneOffsetInMinutesForUserTimeZone(utcCalendarDateTime) * 60 * 1000L;

        ICalendarAdapter currentTimeCalendarAdapter = platformFactory.CreateCalendarAdapter(
                platformFactory.CreateDateTime(), null, 0);
        long current12amIn12am = currentTimeCalendarAdapter.GetDateWithOutTime().GetTimeInMilliseconds();

        long utcDate;
        // Each pass moves both adapters by the same number of days, so they stay in step. The loop
        // ends only once the current-day adapter's midnight equals the midnight captured above.
        do
        {
            if (utc12am > current12amIn12am)
            {
                currentTimeCalendarAdapter.AddDaysOfMonth(-1);
                utcCalenderAdapter.AddDaysOfMonth(-1);
            }
            else if (utc12am < current12amIn12am)
            {
                currentTimeCalendarAdapter.AddDaysOfMonth(1);
                utcCalenderAdapter.AddDaysOfMonth(1);
            }

            // from here on the adjusted current day is compared with the original one
            utc12am = currentTimeCalendarAdapter.GetDateWithOutTime().GetTimeInMilliseconds();
            utcDate = utcCalenderAdapter.GetDateWithOutTime().GetTimeInMilliseconds();

        } while (utc12am != current12amIn12am);

        // The result is the midnight held by utcCalenderAdapter after the loop.
        return platformFactory.CreateDateTime(utcDate);
    }

    /**
     * This method will return the day to enter for a day based on user's time zone, with the time part taken from the current
     * time of the day
     */
    public static IDateTime CreateObservationDateTimeForSelectedDateTime(long selectedObservationDateTime,
            IMobilePlatformFactory platformFactory)
    {
        IDateTime selectedDateTime = platformFactory.CreateDateTime(selectedObservationDateTime);
        long dateTimeIn12am = DiabetesElogEntryService.GetDateTimeInMilliesWithAdjustedTimezone(selectedDateTime,
                null, 0, true);
        ICalendarAdapter currentTimeCalendarAdapter = platformFactory.CreateCalendarAdapter(null, null, 0);
        // At 10:30:15 this is 37,815, which is added as 37,815,000 ms. The 1000L keeps the product
        // long.
        int secondsOfTheDay = currentTimeCalendarAdapter.GetSecondsOfTheDay();
        return platformFactory.CreateDateTime(dateTimeIn12am + secondsOfTheDay * 1000L);
    }

    /**
     * Both ends are inclusive. The lower bound is midnight in UTC one month before now; the upper
     * bound is the current instant itself, not a midnight.
     */
    private static boolean isWithinPastMonth(IDateTime date, IMobilePlatformFactory platformFactory)
    {

        ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(platformFactory.CreateDateTime(),
                "UTC", 0);
        long current12amIn12am = calendarAdapter.GetDateTime().GetTimeInMilliseconds();
        calendarAdapter.AddMonthsOfYear(-1);
        long monthAgo12amIn12am = calendarAdapter.GetDateWithOutTime().GetTimeInMilliseconds();
        return ( (date.GetTimeInMilliseconds() >= monthAgo12amIn12am) && (date.GetTimeInMilliseconds() <= current12amIn12am) );
    }

    /**
     * 
     * @return 12am of today in users timezone
     */

    public static long Get12amOfTodayInUserTimeZone(IMobilePlatformFactory platformFactory)
    {
        ICalendarAdapter nowCalendarAdapter = platformFactory.CreateCalendarAdapter(platformFactory.CreateDateTime(), null,
                0);
        IDateTime today12am = nowCalendarAdapter.GetDateWithOutTime();
        return today12am.GetTimeInMilliseconds();
    }

    /**
     * 
     * @return date time converted to 12am date in user's time zone.
     */

    public static long Get12amOfDateTimeInUserTimeZone(IDateTime dateTime, IMobilePlatformFactory platformFactory)
    {
        // For an offset of +330 minutes, 19,800,000 ms are subtracted.
        long offsetForDate = platformFactory.GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(dateTime) * 60 * 1000L;
        return dateTime.GetTimeInMilliseconds() - offsetForDate;
    }

}
