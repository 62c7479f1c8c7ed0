/*
 * Adds helpers for line-style logbook charts on top of LogbookChartModel: a median, localized day
 * and month name arrays, JSON point and series builders, and the mapping from an entry time to an
 * x position on a day-of-week chart. That mapping runs through GetDayForDayOfWeekChart, which
 * takes a weekday index, either fixed from Sunday or sliding from the inherited mStartDateTime,
 * and then adds a fraction of a day chosen by GetTimeSlot. All calendar work is done in UTC.
 */
package com.selritra.mobile.diabetes.viewmodel.graphs;

import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IDoubleList;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDJsonArray;
import com.selritra.framework.IWDJsonObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.collections.ILongWDObjectListDictionary;

public class LogbookLineChartModel extends LogbookChartModel
{
	
	public  static final int MINIMUN_REQUIRED_DATA_POINTS_FOR_CAROUSEL = 10;	
	
	//Add the Blood Glucoses for the same DateTimeInMilliseconds to this list
	protected ILongWDObjectListDictionary mTimeStampAndBgEntriesDictionary;
	
	protected IResourceProvider mResourceProvider;
	
	public LogbookLineChartModel( IDateTime fromDateTime, IDateTime toDateTime, IWDObjectList weeklyTrendsInputParametersModelList )
	{
		super( fromDateTime,  toDateTime, weeklyTrendsInputParametersModelList );
		
		mTimeStampAndBgEntriesDictionary = mMobilePlatformFactory.CreateLongWDObjectListDictionary();
		mResourceProvider = mMobilePlatformFactory.GetResourceProvider();
	}

	/**
	 * Does not sort, so it returns the median only when values arrive in ascending order. With an
	 * even count it averages the two middle items, so [2, 4, 6, 8] gives (4 + 6) / 2 = 5; with an
	 * odd count it takes the middle item, so [1, 3, 5] gives 3; an empty list gives 0.
	 */
	protected double CalculateMedian(IDoubleList values) {
		double median = 0;

		if (values.Count() > 0) {
			if (values.Count() % 2 == 0) {
				median = (values.GetItem((values.Count() / 2) - 1) + values.GetItem(values.Count() / 2)) / 2.0;
			}
			else {
				median = values.GetItem(values.Count() / 2);
			}
		}
		return median;
	}

	/**
	 * Order runs from Sunday to Saturday and each name's array position is its index, so
	 * reordering changes which label each index shows.
	 */
	protected IWDJsonArray CreateDailyChartDayNames()
	{
		IWDJsonArray dayNamesArray = mMobilePlatformFactory.CreateJsonArray();
		dayNamesArray.Put( mResourceProvider.GetString( "STR_SUNDAY_SHORT" ) );
		dayNamesArray.Put( mResourceProvider.GetString( "STR_MONDAY_SHORT" ) );
		dayNamesArray.Put( mResourceProvider.GetString( "STR_TUESDAY_SHORT" ) );
		dayNamesArray.Put( mResourceProvider.GetString( "STR_WEDNESDAY_SHORT" ) );
		dayNamesArray.Put( mResourceProvider.GetString( "STR_THURSDAY_SHORT" ) );
		dayNamesArray.Put( mResourceProvider.GetString( "STR_FRIDAY_SHORT" ) );
		dayNamesArray.Put( mResourceProvider.GetString( "STR_SATURDAY_SHORT" ) );
		return dayNamesArray;
	}

	/**
	 * Twelve names in calendar order, with January at index 0.
	 */
	protected IWDJsonArray CreateDailyChartMonthNames()
	{
		IWDJsonArray monthNamesArray = mMobilePlatformFactory.CreateJsonArray();
		monthNamesArray.Put( mResourceProvider.GetString( "LBL_JANUARY" ) );
		monthNamesArray.Put( mResourceProvider.GetString( "LBL_FEBRUARY" ) );
		monthNamesArray.Put( mResourceProvider.GetString( "LBL_MARCH" ) );
		monthNamesArray.Put( mResourceProvider.GetString( "LBL_APRIL" ) );
		monthNamesArray.Put( mResourceProvider.GetString( "LBL_MAY" ) );
		monthNamesArray.Put( mResourceProvider.GetString( "LBL_JUNE" ) );
		monthNamesArray.Put( mResourceProvider.GetString( "LBL_JULY" ) );
		monthNamesArray.Put( mResourceProvider.GetString( "LBL_AUGUST" ) );
		monthNamesArray.Put( mResourceProvider.GetString( "LBL_SEPTEMBER" ) );
		monthNamesArray.Put( mResourceProvider.GetString( "LBL_OCTOBER" ) );
		monthNamesArray.Put( mResourceProvider.GetString( "LBL_NOVEMBER" ) );
		monthNamesArray.Put( mResourceProvider.GetString( "LBL_DECEMBER" ) );
		return monthNamesArray;
	}
	
	/**
	 * Builds an [x, y] pair with x first.
	 */
	protected IWDJsonArray CreatePointArray( double x, double y )
	{
		IWDJsonArray pointArray = mMobilePlatformFactory.CreateJsonArray();
		pointArray.Put( x );
		pointArray.Put( y );
		
		return pointArray;
	}	

	/**
	 * A series carries its data under "points" and one color for all points under "pointsColor".
	 */
	protected IWDJsonObject createSeriesJson( IWDJsonArray dataArray, String color)
	{
		IWDJsonObject seriesJson = mMobilePlatformFactory.CreateJsonObject();
		seriesJson.Put( "points", dataArray );
		seriesJson.Put( "pointsColor", color );
		return seriesJson;
	}
	
	/**
	 * The whole part is the weekday index, from GetSlidingDay or GetDayOfWeek minus 1, and the
	 * fraction places the entry within its day. With considerTimeSlot, 6 AM to noon adds 0.25,
	 * noon to 6 PM adds 0.5, 6 PM to midnight adds 0.75, and the two slots before 6 AM hit the
	 * default and add nothing; without it every entry is centered at +0.5. For example, index 2 at
	 * 13:00 gives 2.5 and index 2 at 02:00 gives 2.0.
	 */
	protected float GetDayForDayOfWeekChart(IDateTime dateTime, boolean considerTimeSlot, boolean showLastEneties) {
		float dayNumber;
		ICalendarAdapter dateTimeCalendar = mMobilePlatformFactory.CreateCalendarAdapter(dateTime, "UTC", 0);

		if (showLastEneties) {
			dayNumber = GetSlidingDay(dateTimeCalendar);
		} else {
			dayNumber = dateTimeCalendar.GetDayOfWeek() - 1;
		}

		int timeSlot = GetTimeSlot(dateTime);

		if (considerTimeSlot) {
			switch (timeSlot) {
				case TIME_SLOT_6_AM_TO_9_AM:
					dayNumber = (float) (dayNumber + 0.25);
					break;

				case TIME_SLOT_9_AM_TO_12_PM:
					dayNumber = (float) (dayNumber + 0.25);
					break;

				case TIME_SLOT_12_PM_TO_3_PM:
					dayNumber = (float) (dayNumber + 0.5);
					break;

				case TIME_SLOT_3_PM_TO_6_PM:
					dayNumber = (float) (dayNumber + 0.5);
					break;

				case TIME_SLOT_6_PM_TO_9_PM:
					dayNumber = (float) (dayNumber + 0.75);
					break;

				case TIME_SLOT_9_PM_TO_12_AM:
					dayNumber = (float) (dayNumber + 0.75);
					break;

				default:
					break;
			}
		} else {
			dayNumber = (float) (dayNumber + 0.5);
		}

		return dayNumber;
	}

	/**
	 * Makes the weekday of mStartDateTime position 0 and counts forward, giving 0 to 6. If the
	 * start's GetDayOfWeek is 4 (today = 3), an entry with day 4 gives 4 - 3 = 1, then 0; day 5
	 * gives 1; day 3 gives 0, raised by 7 to 7, then 6.
	 */
	protected int GetSlidingDay(ICalendarAdapter dateTimeCalendar){
		int today = mMobilePlatformFactory.CreateCalendarAdapter(mStartDateTime, "UTC", 0).GetDayOfWeek()- 1;
		int lastLisitDay = dateTimeCalendar.GetDayOfWeek() - today;

		if (lastLisitDay <= 0)
			lastLisitDay += 7;

		return (lastLisitDay - 1);
	}
	
	/**
	 * Takes the seconds between the entry and its own UTC midnight and picks a 3-hour bucket; for
	 * example 10:30 is 37800 seconds, at least 32400 and below 43200, so it returns
	 * TIME_SLOT_9_AM_TO_12_PM.
	 */
	protected int GetTimeSlot(IDateTime dateTime) {
		ICalendarAdapter dateTimeCalendar = mMobilePlatformFactory.CreateCalendarAdapter(dateTime, "UTC", 0);
		IDateTime todayAtMidnight = dateTimeCalendar.GetDateWithOutTime();

		long datetimeInTime = dateTime.GetDifferenceInSeconds(todayAtMidnight);

		if (datetimeInTime >= 0 && datetimeInTime < SECONDS_IN_3_HOURS) {
			return TIME_SLOT_12_AM_TO_3_AM;
		} else if (datetimeInTime < SECONDS_IN_6_HOURS) {
			return TIME_SLOT_3_AM_TO_6_AM;
		} else if (datetimeInTime < SECONDS_IN_9_HOURS) {
			return TIME_SLOT_6_AM_TO_9_AM;
		} else if (datetimeInTime < SECONDS_IN_12_HOURS) {
			return TIME_SLOT_9_AM_TO_12_PM;
		} else if (datetimeInTime < SECONDS_IN_15_HOURS) {
			return TIME_SLOT_12_PM_TO_3_PM;
		} else if (datetimeInTime < SECONDS_IN_18_HOURS) {
			return TIME_SLOT_3_PM_TO_6_PM;
		} else if (datetimeInTime < SECONDS_IN_21_HOURS) {
			return TIME_SLOT_6_PM_TO_9_PM;
		} else {
			return TIME_SLOT_9_PM_TO_12_AM;
		}
	}

	/**
	 * Slot boundaries in seconds after UTC midnight, each 3 hours apart (3 × 3600 = 10800).
	 */
	protected final static int SECONDS_IN_3_HOURS = 10800;
	protected final static int SECONDS_IN_6_HOURS = 21600;
	protected final static int SECONDS_IN_9_HOURS = 32400;
	protected final static int SECONDS_IN_12_HOURS = 43200;
	protected final static int SECONDS_IN_15_HOURS = 54000;
	protected final static int SECONDS_IN_18_HOURS = 64800;
	protected final static int SECONDS_IN_21_HOURS = 75600;
	protected final static int MILLISECONDS_IN_12_HOURS = 43200000 ;

	/**
	 * Slots are numbered from 6 AM, so the two slots after midnight come last, as 7 and 8.
	 */
	protected final static int TIME_SLOT_6_AM_TO_9_AM = 1;
	protected final static int TIME_SLOT_9_AM_TO_12_PM = 2;
	protected final static int TIME_SLOT_12_PM_TO_3_PM = 3;
	protected final static int TIME_SLOT_3_PM_TO_6_PM = 4;
	protected final static int TIME_SLOT_6_PM_TO_9_PM = 5;
	protected final static int TIME_SLOT_9_PM_TO_12_AM = 6;
	protected final static int TIME_SLOT_12_AM_TO_3_AM = 7;
	protected final static int TIME_SLOT_3_AM_TO_6_AM = 8;	
}
