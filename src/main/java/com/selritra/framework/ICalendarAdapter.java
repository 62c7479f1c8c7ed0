/*
 * Calendar arithmetic and field access over one date-time in one time zone. Add methods shift the
 * held time, Set methods overwrite one field, and Get methods read single fields or derived points
 * such as the starts of a week or month. IPlatformFactory.CreateCalendarAdapter builds one from a
 * time, a zone id or GMT offset, and a format id.
 */
package com.selritra.framework;

public interface ICalendarAdapter extends IWDObject {

	void AddDaysOfMonth(int daysToAdd);
	void AddDaysOfYear(int daysToAdd);
	void AddHoursAndMinsOfDay(int hoursToAdd, int minsToAdd);
	void AddMonthsOfYear(int monthsToAdd);
	void AddYears(int yearsToAdd);
	IDateTime GetDateTime();
	IWDObjectList GetDateTimeListUpto(IDateTime endTime);
	IDateTime GetDateWithOutTime();
	int GetDayOfMonth();
	int GetDayOfWeek();
	int GetDayOfYear();
	IDateTime GetEndDateTimeOfWeek();
	int GetMaximumSupportedYear();
	int GetMinsOfTheDay();
	int GetMonth();
	String GetOlsonIdOrGmtOffset();
	int GetSecondsOfTheDay();
	IDateTime GetStartDateTimeOfMonth();
	IDateTime GetStartDateTimeOfWeek();
	int GetTimeOfTheDay();
	int GetTimeZoneOffsetInMins();
	int GetTotalDaysInMonth();
	int GetWeekOfYear();
	int GetYear();
	void SetDateTime(IDateTime newDateTime);
	void SetDayOfMonth(int dayOfMonth);
	void SetHoursIn24HrFormat(int hours);
	void SetMilliSeconds(int millis);
	void SetMinutes(int mins);
	void SetMonth(int month);
	void SetSeconds(int seconds);
	void SetTimeZoneIdFor(String timeZoneIdorGmtOffset, int formatId);
	void SetYear(int year);
}
