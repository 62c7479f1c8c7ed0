/*
 * Resolves a time zone id string: either an Olson id or a "GMT±HH:MM" form built from a minute
 * offset. The device zone is captured once when the adapter is created, and every method reads
 * that one instance. Offset strings are built on first request and then served from a map keyed by
 * the minute offset.
 */
package com.selritra.android.core.wrappers;

import android.annotation.SuppressLint;

import com.selritra.framework.IDateTime;
import com.selritra.framework.ITimeZoneProvider;

import java.util.HashMap;
import java.util.TimeZone;

/**
 * This class implements the interface ITimeZoneProvider.
 */
@SuppressLint("UseSparseArrays")
public class TimeZoneAdapter implements ITimeZoneProvider
{
	/**
	 * TimeZone.getDefault() runs once, at construction, so every lookup on this adapter reports
	 * the zone that was default at that moment.
	 */
	private final TimeZone timeZone = TimeZone.getDefault();
	/**
	 * Holds one formatted string per distinct minute offset ever requested, so it grows with each
	 * new offset.
	 */
	private final HashMap<Integer, String> gmtCache = new HashMap<Integer, String>();  

	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}
	/* ********************************************************
	 * These methods provide access to the time zone of the device
	 * via the Java API specific to the Android OS.
	 * ********************************************************/
	public String GetOlsonIdOfUserTimeZone()
	{
		return timeZone.getID();
	}

	@Override
	public String GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatId(String profileTimeZone, int offsetFromGMTInMin) {
		String timeZoneId = null;
		// A null profile zone together with a zero offset counts as "not set" and gives the device
		// zone, not "GMT+00:00". A profile id is kept as given if it starts with "GMT" or is a
		// known Olson id. Otherwise the offset is formatted.
		if(profileTimeZone== null && offsetFromGMTInMin == 0){
			timeZoneId = GetOlsonIdOfUserTimeZone();
		}
		else if(profileTimeZone != null && (profileTimeZone.startsWith("GMT") || IsOlsonIdAvailable(profileTimeZone)))
			timeZoneId = profileTimeZone;
		else
			timeZoneId = GetTimeZoneOffsetInFormatGMTPlusOrMinusHHColonMMFor(offsetFromGMTInMin);
		return timeZoneId;
	}

	@Override
	public String GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone() {
		String timeZoneId = GetOlsonIdOfUserTimeZone();
		// If the device zone has no id, the offset in minutes is taken at the instant of a new
		// DateTimeAdapter and formatted instead.
		if(null == timeZoneId) {
			int timeZoneOffsetInMinutesFromGMT = GetTimeZoneOffsetInMinutesForUserTimeZone(new DateTimeAdapter());
	        timeZoneId = GetTimeZoneOffsetInFormatGMTPlusOrMinusHHColonMMFor(timeZoneOffsetInMinutesFromGMT);
		}
		return timeZoneId;
	}

	/**
	 * Example: -330 gives abs 330, hours 5 and minutes 30, so "GMT-05:30". 600 gives "GMT+10:00",
	 * and 0 gives "GMT+00:00". Hours and minutes both come from the absolute value; only the sign
	 * character shows direction.
	 */
	public String GetTimeZoneOffsetInFormatGMTPlusOrMinusHHColonMMFor(int offsetFromGMTInMin)
	{
		String gmtOffset = gmtCache.get(offsetFromGMTInMin);

		if(null == gmtOffset) {
			int offsetMinutes = Math.abs(offsetFromGMTInMin);
			int hours = Math.abs(offsetMinutes)/60;
			int minutes = offsetMinutes%60;
			StringBuilder formatBuilder = new StringBuilder();
			if(hours < 10) {
				formatBuilder.append("0");
			} else {
				formatBuilder.append("");
			}
			String offsetFormat = "GMT"+ (offsetFromGMTInMin < 0?'-':'+') + formatBuilder.append(hours).toString() +
					":" + (minutes < 10 ? "0"+minutes : ""+minutes );
			gmtCache.put(offsetFromGMTInMin, offsetFormat);
		}
		// Read back from the map, so a first call and a cached call return the same stored string.
		return gmtCache.get(offsetFromGMTInMin);
	}

	public boolean IsOlsonIdAvailable(String olsonId)
	{
		// TimeZone.getTimeZone returns the GMT zone for an id it does not recognise, so a "GMT"
		// result means unknown. Ids that are themselves "GMT" or "UTC" also report false.
		TimeZone tmZone	 =  TimeZone.getTimeZone(olsonId);
		return (!(tmZone.getID().equalsIgnoreCase("GMT") || tmZone.getID().equalsIgnoreCase("UTC")));
	}

	/**
	 * getOffset includes any daylight saving in force at the given instant, and integer division
	 * drops leftover seconds.
	 */
	@Override
	public int GetTimeZoneOffsetInMinutesForUserTimeZone(IDateTime aDateTime) {
		// Returns offset in minutes for the device time zone
		return timeZone.getOffset(aDateTime.GetTimeInMilliseconds())/(60*1000);
	}

}
