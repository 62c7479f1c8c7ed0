/*
 * Gives the user's time zone as an Olson id, as a GMT offset string or as an offset in minutes at
 * a given date-time. It also checks whether an Olson id is available.
 */
package com.selritra.framework;

public interface ITimeZoneProvider extends IWDObject {

	String GetOlsonIdOfUserTimeZone();
	String GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatId(String profileTimeZone, int offsetFromGMTInMin);
	String GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
	String GetTimeZoneOffsetInFormatGMTPlusOrMinusHHColonMMFor(int offsetFromGMTInMin);
	boolean IsOlsonIdAvailable(String olsonId);
	int GetTimeZoneOffsetInMinutesForUserTimeZone(IDateTime aDateTime);
}
