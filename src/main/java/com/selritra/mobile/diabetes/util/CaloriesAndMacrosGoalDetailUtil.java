/*
 * Supplies fixed y-axis label lists for nutrition, activity and usage charts, and formats a goal's
 * date range for display. Each prepareYAxis method builds a new platform string list of evenly
 * spaced labels; the last label carries a ">" prefix. The GRAPH_TYPE and MACROS constants are
 * plain int codes for chart kinds and for gram or percent macro display. prepareGoalDurationTime
 * turns a goal's start time, time zone and week count into a "start - end" string.
 */
package com.selritra.mobile.diabetes.util;

import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IStringList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;

public class CaloriesAndMacrosGoalDetailUtil 
{
	/**
	 * Codes for showing macros in grams (0) or as percentages (1).
	 */
	public static final int MACROS_DATA_SELECTION_TYPE_GRAM 	= 0;
	public static final int MACROS_DATA_SELECTION_TYPE_PERCENT 	= 1;
	
	/**
	 * Chart kind codes 1 to 7. The first three are the macro charts that match the carb, protein
	 * and fat label lists below.
	 */
	public static final int GRAPH_TYPE_CARB 						= 1;
	public static final int GRAPH_TYPE_PROTEIN 						= 2;
	public static final int GRAPH_TYPE_FAT 							= 3;
	
	public static final int GRAPH_TYPE_CALORIE 						= 4;
	public static final int GRAPH_TYPE_ACTIVITY 					= 5;
	public static final int GRAPH_TYPE_PAP_USAGE 					= 6;
	public static final int GRAPH_TYPE_AVERAGE_EVENT_EACH_HOUR 		= 7;
	
	/**
	 * Four labels stepping by 100 from 0. The top label ">300" reads as 300 or more.
	 */
	public static IStringList prepareYAxisDataSeForCarb() 
	{
		final IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		final IStringList yDataSeCarb = platformFactory.CreateStringList();
	    yDataSeCarb.AddItem("0");
	    yDataSeCarb.AddItem("100");
	    yDataSeCarb.AddItem("200");
	    yDataSeCarb.AddItem(">300");
	    return yDataSeCarb;		
	}
	/**
	 * Four labels stepping by 60, topped by ">180".
	 */
	public static IStringList prepareYAxisDataSeForProtein() 
	{
		final IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		final IStringList yDataSeProtein = platformFactory.CreateStringList();
		yDataSeProtein.AddItem("0");
	    yDataSeProtein.AddItem("60");
	    yDataSeProtein.AddItem("120");
	    yDataSeProtein.AddItem(">180");
	    return yDataSeProtein;		
	}
	/**
	 * Four labels stepping by 25, topped by ">75".
	 */
	public static IStringList prepareYAxisDataSeForFat()
	{
		final IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		final IStringList yDataSeFat = platformFactory.CreateStringList();
	    yDataSeFat.AddItem("0");
	    yDataSeFat.AddItem("25");
	    yDataSeFat.AddItem("50");
	    yDataSeFat.AddItem(">75");
	    return yDataSeFat;	
	}
	/**
	 * Six labels stepping by 15, topped by ">75".
	 */
	public static IStringList prepareYAxisDataSeForActivityLineGraph()
	{
		final IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		final IStringList yDataSeActivity = platformFactory.CreateStringList();
	    yDataSeActivity.AddItem("0");
	    yDataSeActivity.AddItem("15");
	    yDataSeActivity.AddItem("30");
	    yDataSeActivity.AddItem("45");
	    yDataSeActivity.AddItem("60");
	    yDataSeActivity.AddItem(">75");
	    return yDataSeActivity;	
	}
	/**
	 * Six labels stepping by 600, topped by ">3000".
	 */
	public static IStringList prepareYAxisDataSetForCalorie()
	{
		final IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		final IStringList yDataSeActivity = platformFactory.CreateStringList();
	    yDataSeActivity.AddItem("0");
	    yDataSeActivity.AddItem("600");
	    yDataSeActivity.AddItem("1200");
	    yDataSeActivity.AddItem("1800");
	    yDataSeActivity.AddItem("2400");
	    yDataSeActivity.AddItem(">3000");
	    return yDataSeActivity;	
	}
	/**
	 * Six labels stepping by 2, topped by ">10".
	 */
	public static IStringList prepareYAxisDataSetForPAPUsageLineGraph()
	{
		final IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		final IStringList yDataSeActivity = platformFactory.CreateStringList();
	    yDataSeActivity.AddItem("0");
	    yDataSeActivity.AddItem("2");
	    yDataSeActivity.AddItem("4");
	    yDataSeActivity.AddItem("6");
	    yDataSeActivity.AddItem("8");
	    yDataSeActivity.AddItem(">10");
	    return yDataSeActivity;	
	}
	/**
	 * Six labels stepping by 8, topped by ">40".
	 */
	public static IStringList prepareYAxisDataSetForAverageEventLineGraph()
	{
		final IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		final IStringList yDataSeActivity = platformFactory.CreateStringList();
	    yDataSeActivity.AddItem("0");
	    yDataSeActivity.AddItem("8");
	    yDataSeActivity.AddItem("16");
	    yDataSeActivity.AddItem("24");
	    yDataSeActivity.AddItem("32");
	    yDataSeActivity.AddItem(">40");
	    return yDataSeActivity;	
	}
	
	/**
	 * Returns the goal's start and end dates joined by " - ". The end is the last day of the
	 * period: DurationInWeeks * 7 - 1 days are added to the start. A 2-week goal starting on the
	 * 1st adds 13 days and ends on the 14th, which is 14 days counted inclusively. goalDetail and
	 * its GoalFrequency must not be null.
	 */
	public static String prepareGoalDurationTime(PatientGoalDetailDTO goalDetail) 
	{	
		final IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		final IFormatDataType formatter = platformFactory.CreateFormatDataType();
		
		IDateTime start = platformFactory.CreateDateTime(goalDetail.StartDateTimeInMillis);
		// The goal's Olson id and offset go to both the adapter and the formatter, so the day
		// arithmetic and both printed dates use the same zone.
		final ICalendarAdapter adapter = platformFactory.CreateCalendarAdapter(start, goalDetail.StartDateTimeOlsonId, goalDetail.StartDateTimeOffsetInMinutes);
		
		// last day of the goal period
		adapter.AddDaysOfMonth(goalDetail.GoalFrequency.DurationInWeeks * 7 - 1);
		
		IDateTime end = adapter.GetDateWithOutTime();
		
		// The date pattern is read from resources through LogbookUtils.GetString, and the same
		// pattern is used for both ends of the range.
		String duration = formatter.FormatDateTime(start, LogbookUtils.GetString("MMM_dd_Date"), goalDetail.StartDateTimeOlsonId, goalDetail.StartDateTimeOffsetInMinutes);
		duration += " - "+ formatter.FormatDateTime(end, LogbookUtils.GetString("MMM_dd_Date"), goalDetail.StartDateTimeOlsonId, goalDetail.StartDateTimeOffsetInMinutes);
		
		return duration;
	}
}
