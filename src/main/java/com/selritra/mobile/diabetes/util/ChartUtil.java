/*
 * Builds display strings and display instants for observation times on charts, and orders chart
 * points. The three prepareDisplayTime overloads unpack a DTO or an Observation into an instant, a
 * zone id and an offset, then pass them to one formatter. That formatter reads the static
 * offset-to-label table, which is filled when the class loads. sortChartPointModelList reorders a
 * list of ChartPointModel in place by ascending x, using getMaxIndex to find the point for each
 * position. The exercise and insulin chart utilities call it on their results.
 */
package com.selritra.mobile.diabetes.util;

import com.selritra.domain.core.observationmodel.Observation;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IIntStringDictionary;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.viewmodel.chart.ChartPointModel;

public abstract class ChartUtil
{
    /**
     * Used by the daily-chart fetches to widen their query window: this value (46,800,000 ms) is
     * added past the end date, and the next one (39,600,000 ms) is taken off the start date.
     */
    public static final long MILLISECONDS_IN_11_HOURS = 46800000;
    public static final long MILLISECONDS_IN_13_HOURS = 39600000;
    
    
    /**
     * Maps a UTC offset in whole minutes to a short zone label, one label per key.
     * prepareDisplayTime appends the label when an observation's offset differs from the user's
     * and is a key here. Offsets not listed, such as 345 or 570, make the formatter print its own
     * zone text instead. The field is public and not final, so entries added or replaced elsewhere
     * change that choice.
     */
    public static IIntStringDictionary timezoneOffsetMinutesAndDisplayIdMap;
    
    static
    {
        // Filled once, when the class first loads, from a dictionary made by the platform factory,
        // so the locator must already supply a factory at that point.
        timezoneOffsetMinutesAndDisplayIdMap = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateIntStringDictionary();
        
        timezoneOffsetMinutesAndDisplayIdMap.AddItem(-720, "IDLW");
        timezoneOffsetMinutesAndDisplayIdMap.AddItem(-660, "SST");
        timezoneOffsetMinutesAndDisplayIdMap.AddItem(-600, "HST");
        timezoneOffsetMinutesAndDisplayIdMap.AddItem(-540, "AKST");
        timezoneOffsetMinutesAndDisplayIdMap.AddItem(-480, "PST");
        timezoneOffsetMinutesAndDisplayIdMap.AddItem(-420, "MST");
        timezoneOffsetMinutesAndDisplayIdMap.AddItem(-360, "CST");
        timezoneOffsetMinutesAndDisplayIdMap.AddItem(-300, "EST");
        timezoneOffsetMinutesAndDisplayIdMap.AddItem(-240, "AST");
        timezoneOffsetMinutesAndDisplayIdMap.AddItem(-180, "ADT");
        timezoneOffsetMinutesAndDisplayIdMap.AddItem(-120, "UYST");
        timezoneOffsetMinutesAndDisplayIdMap.AddItem(-60, "CVT");
        timezoneOffsetMinutesAndDisplayIdMap.AddItem(0, "UTC");
        timezoneOffsetMinutesAndDisplayIdMap.AddItem(60, "CET");
        timezoneOffsetMinutesAndDisplayIdMap.AddItem(120, "EET");
        timezoneOffsetMinutesAndDisplayIdMap.AddItem(180, "IOT");
        timezoneOffsetMinutesAndDisplayIdMap.AddItem(240, "GST");
        timezoneOffsetMinutesAndDisplayIdMap.AddItem(330, "IST");
        timezoneOffsetMinutesAndDisplayIdMap.AddItem(360, "BST");
        timezoneOffsetMinutesAndDisplayIdMap.AddItem(420, "THA");
        timezoneOffsetMinutesAndDisplayIdMap.AddItem(480, "WST");
        timezoneOffsetMinutesAndDisplayIdMap.AddItem(540, "JST");
        timezoneOffsetMinutesAndDisplayIdMap.AddItem(600, "AEST");
        timezoneOffsetMinutesAndDisplayIdMap.AddItem(660, "SBT");
        timezoneOffsetMinutesAndDisplayIdMap.AddItem(720, "NZDT");
    }
    
    
    /**
     * Formats the time of day for an instant as seen in the observation's own zone, in one of
     * three cases. If the offsets are equal, the pattern is plain "h:mm a". If they differ and the
     * table has a label, the plain time is followed by that label. If they differ and there is no
     * label, the pattern becomes "h:mm a zzz". Example: a user at -300 viewing an observation at
     * 330 gets the time followed by " IST", while an observation at 345 gets the zzz pattern. The
     * pattern first passes through the app's localized format lookup.
     */
    public static  String prepareDisplayTime(IDateTime observationDateTime, String observationTimezoneId,int observationTimezoneOffset)
    {
        IMobilePlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IStringService stringService = platformFactory.CreateStringService();
        // Looked up for the observation's own instant, not for the current time.
        int userTimeZoneOffset = platformFactory.GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(observationDateTime);
        
        String timeFormat = "h:mm a";
        // Only offsets that differ and are unlisted get the formatter's zone text. Listed ones are
        // labelled from the table further down, so the two suffixes never both appear.
        if((userTimeZoneOffset != observationTimezoneOffset) && !timezoneOffsetMinutesAndDisplayIdMap.ContainsKey(observationTimezoneOffset))
        {
            timeFormat = "h:mm a zzz";
        }
        
        String displayTime = platformFactory.CreateFormatDataType().FormatDateTime(observationDateTime, AppSupportResource.GetLocalizedDateTimeFormat(timeFormat), observationTimezoneId, observationTimezoneOffset);
        // The " Uhr" suffix is added before any zone label, so a label, when added, follows it:
        // "<time> Uhr CET".
        if(stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE") && platformFactory.IsDeviceTimeFormatIs24Hours())
        {
            displayTime = displayTime + " Uhr";
        }
        
        // Returns here unless the offsets differ and the table holds a label for the observation's
        // offset.
        if(!((userTimeZoneOffset != observationTimezoneOffset) && timezoneOffsetMinutesAndDisplayIdMap.ContainsKey(observationTimezoneOffset)))
        {            
            return displayTime;
        }
        
        return displayTime + " " + timezoneOffsetMinutesAndDisplayIdMap.GetItem(observationTimezoneOffset);        
    }
    
    /**
     * The DTO's epoch milliseconds become the instant, and its Olson id and minute offset are
     * passed on unchanged.
     */
    public static String prepareDisplayTime(DateTimeInfoDTO dateTimeInfo)
    {
        IMobilePlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IDateTime observationDateTime = platformFactory.CreateDateTime(dateTimeInfo.UnixTimeStampInMillis);
        String observationTimezoneId = dateTimeInfo.OlsonId;
        int observationTimezoneOffset = dateTimeInfo.TimeZoneOffsetInMins;
        
        return prepareDisplayTime(observationDateTime, observationTimezoneId, observationTimezoneOffset);
        
    }
    
    public static String prepareDisplayTime(Observation observation)
    {
        return prepareDisplayTime(observation.GetObservationDateTime(), observation.GetTimeZoneId(), observation.GetTimeZoneOffsetInMinutes());
    }
    
    // Index of the point with the smallest x at or after startIndex.
    private static int getMaxIndex(IWDObjectList list, int startIndex)
    {
        // Moves only on a strictly smaller x, so among equal x values the earliest index wins. If
        // startIndex is the last index, it is returned unchanged.
        int index = startIndex;
        for (int i = startIndex + 1; i < list.Count(); i++)
        {
            ChartPointModel p1 = (ChartPointModel)list.GetItem(i);
            ChartPointModel p2 = (ChartPointModel)list.GetItem(index);
            if (p1.x < p2.x)
            {
                index = i;
            }
        }
        return index;
    }
    
    /**
     * Shifts the instant by the user's offset in force at that instant, so the result's UTC fields
     * read as the user's local clock. Example: an offset of -300 subtracts 18,000,000 ms. With
     * offsets of a few hundred minutes, the int product stays in range.
     */
    public static IDateTime getDisplayDateTime(Observation observation)
    {
        IDateTime date = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(observation.GetObservationDateTime().GetTimeInMilliseconds());
        int localTimezoneOffsetInMins = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(date);
        
        return MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(observation.GetObservationDateTime().GetTimeInMilliseconds() + localTimezoneOffsetInMins * 60 * 1000);                  
    } 
    
    /**
     * Same shift, but by the offset stored with the observation, so the clock reads as where it
     * was recorded. Example: +330 adds 19,800,000 ms. The long literal keeps the product in long.
     */
    public static IDateTime getDisplayDateTimeInUTC(Observation observation)
    {
        return MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(observation.GetObservationDateTime().GetTimeInMilliseconds() + observation.GetTimeZoneOffsetInMinutes() * 60 * 1000L);                 
    }     
     
    
    
    /**
     * Selection sort by ascending x, in place: each pass swaps the smallest remaining point into
     * position i. It is quadratic in list size and not stable, since a swap can carry an earlier
     * point past points with equal x. Empty and one-item lists are left untouched.
     */
    public static void sortChartPointModelList(IWDObjectList list)
    {
        for (int i = 0; i < list.Count(); i++)
        {
            // Held before the swap because the first ReplaceItemAtIndex overwrites slot i.
            ChartPointModel p1 = (ChartPointModel)list.GetItem(i);
            int maxIndex = getMaxIndex(list, i);
            if (maxIndex != i)
            {
                list.ReplaceItemAtIndex((ChartPointModel)list.GetItem(maxIndex), i);
                list.ReplaceItemAtIndex(p1, maxIndex);
            }
        }
    }
}
