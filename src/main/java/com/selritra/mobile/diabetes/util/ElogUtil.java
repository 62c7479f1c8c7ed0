/*
 * Builds observation instants for e-log entries by adding the current time of day to a given date.
 * The UTC variant first converts a UTC-midnight date to midnight in the current zone through
 * DateTimeUtil, then takes the same path.
 */
package com.selritra.mobile.diabetes.util;

import com.selritra.domain.core.elog.ElogEntry;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IPlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.util.DateTimeUtil;

public abstract class ElogUtil
{
    public static ElogEntry sCachedElogEntry;
    
    public static IDateTime CreateObservationDateTimeForDateTime12Am(IDateTime otherElogDate)
    {
        IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        // The adapter wraps the present moment with no zone id and zero offset; its seconds-of-day
        // become the added part. Example: 3,600 seconds adds 3,600,000 ms.
        ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(platformFactory.CreateDateTime(),null,0);
        long timeInSeconds = calendarAdapter.GetSecondsOfTheDay();
        return platformFactory.CreateDateTime(otherElogDate.GetTimeInMilliseconds() + timeInSeconds * 1000);
    }
    
    public static IDateTime CreateObservationDateTimeForDateTime12AmInUtc(IDateTime otherElogDate)
    {
        return CreateObservationDateTimeForDateTime12Am(DateTimeUtil.convertDateTime12AmInUtcTo12AmInCurrentTimezone(otherElogDate));
    }  
    
}
