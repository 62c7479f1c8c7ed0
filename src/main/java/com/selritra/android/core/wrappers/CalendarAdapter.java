/*
 * Wraps one java.util.Calendar so that the framework's calendar interface can read fields, do date
 * arithmetic and find day, week and month boundaries in a chosen time zone. The constructor first
 * resolves the zone through the platform's time zone provider, then sets the start instant, or
 * keeps the current time when none is given. Getters that return instants wrap the calendar's
 * millisecond value in DateTimeAdapter. The Add and Set methods, and GetDateTimeListUpto, change
 * the shared calendar in place, so any later read sees the new date.
 */
package com.selritra.android.core.wrappers;

import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarAdapter implements ICalendarAdapter {

    private final Calendar mCalendar;

    /**
     * A null startTime leaves the calendar at the instant it was created, seen in the resolved
     * zone.
     */
    public CalendarAdapter(IDateTime startTime, String timeZoneIdorGmtOffset,
                           int formatId) {
        mCalendar = Calendar.getInstance();
        SetTimeZoneIdFor(timeZoneIdorGmtOffset,formatId);
        if (startTime != null) {
            mCalendar.setTimeInMillis(startTime.GetTimeInMilliseconds());
        }
    }

    @Override
    public void AddDaysOfMonth(int daysToAdd) {
        mCalendar.add(Calendar.DATE, daysToAdd);
    }

    @Override
    public void AddDaysOfYear(int daysToAdd) {
        mCalendar.add(Calendar.DAY_OF_YEAR, daysToAdd);
    }

    @Override
    public void AddHoursAndMinsOfDay(int hoursToAdd, int minsToAdd) {
        mCalendar.add(Calendar.HOUR_OF_DAY, hoursToAdd);
        mCalendar.add(Calendar.MINUTE, minsToAdd);
    }

    @Override
    public void AddMonthsOfYear(int monthsToAdd) {
        mCalendar.add(Calendar.MONTH, monthsToAdd);
    }

    @Override
    public void AddYears(int yearsToAdd) {
        mCalendar.add(Calendar.YEAR, yearsToAdd);

    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public IDateTime GetDateTime() {
        return new DateTimeAdapter(mCalendar.getTimeInMillis());
    }

    /**
     * Adds one entry per day and moves this calendar forward as it goes, so afterwards it sits one
     * day past the last entry. For example, a start of Monday 09:00 and an end of Wednesday 10:00
     * yield Monday, Tuesday and Wednesday at 09:00, and leave the calendar on Thursday 09:00. If
     * the start is already after the end, the list is empty and the calendar is unchanged.
     */
    @Override
    public IWDObjectList GetDateTimeListUpto(IDateTime endTime) {

        IWDObjectList dateTimeList = PlatformFactoryLocator.GetPlatformFactory()
                .CreateWDObjectList();

        ICalendarAdapter endCal = PlatformFactoryLocator
                .GetPlatformFactory().CreateCalendarAdapter(
                        endTime, GetOlsonIdOrGmtOffset(),
                        GetTimeZoneOffsetInMins());


        while (this.GetDateTime().GetTimeInMilliseconds() <= endCal.GetDateTime().GetTimeInMilliseconds()) {
            dateTimeList.AddItem(this.GetDateTime());
            this.AddDaysOfMonth(1);
        }

        return dateTimeList;
    }

    /**
     * Works on a clone, so this calendar keeps its time. The result is local midnight in the
     * calendar's own zone, not UTC midnight.
     */
    @Override
    public IDateTime GetDateWithOutTime() {
        Calendar clonedCal = (Calendar) mCalendar.clone();
        clonedCal.set(Calendar.AM_PM, 0);
        clonedCal.set(Calendar.HOUR_OF_DAY, 0);
        clonedCal.set(Calendar.MINUTE, 0);
        clonedCal.set(Calendar.SECOND, 0);
        clonedCal.set(Calendar.MILLISECOND, 0);

        return new DateTimeAdapter(clonedCal.getTimeInMillis());
    }

    @Override
    public int GetDayOfMonth() {
        return mCalendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public int GetDayOfWeek() {
        return mCalendar.get(Calendar.DAY_OF_WEEK);
    }

    @Override
    public int GetDayOfYear() {
        return mCalendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * When the week starts on Sunday (value 1), the day is set to 7, which is Saturday. Adding one
     * day gives the next Sunday at 00:00, and subtracting 1000 ms gives Saturday 23:59:59.000.
     */
    @Override
    public IDateTime GetEndDateTimeOfWeek() {
        Calendar clonedCalendar = (Calendar) mCalendar.clone();
        clonedCalendar.setTimeInMillis(this.GetDateWithOutTime()
                .GetTimeInMilliseconds());
        clonedCalendar.set(Calendar.DAY_OF_WEEK, 6 + clonedCalendar
                .getFirstDayOfWeek());
        clonedCalendar.add(Calendar.DATE, 1);
        long endTime = clonedCalendar.getTimeInMillis() - 1000;
        return new DateTimeAdapter(endTime);

    }

    @Override
    public int GetMaximumSupportedYear() {
        return mCalendar.getActualMaximum(Calendar.YEAR);
    }

    /**
     * Counts whole minutes since local midnight, so 14:30 gives 14 * 60 + 30 = 870.
     */
    @Override
    public int GetMinsOfTheDay() {
        int time = mCalendar.get(Calendar.HOUR_OF_DAY) * 60;
        time += mCalendar.get(Calendar.MINUTE);
        return time;

    }

    /**
     * Uses Calendar's zero-based months, so January is 0.
     */
    @Override
    public int GetMonth() {
        return mCalendar.get(Calendar.MONTH);
    }

    @Override
    public String GetOlsonIdOrGmtOffset() {
        return mCalendar.getTimeZone().getID();
    }

    /**
     * For example, 14:30:15 gives 870 * 60 + 15 = 52215.
     */
    @Override
    public int GetSecondsOfTheDay() {
        int time = GetMinsOfTheDay() * 60;
        time += mCalendar.get(Calendar.SECOND);
        return time;
    }

    @Override
    public IDateTime GetStartDateTimeOfMonth() {

        Calendar clonedCalendar = (Calendar) mCalendar.clone();

        // start from the date without time
        clonedCalendar.setTimeInMillis(this.GetDateWithOutTime()
                .GetTimeInMilliseconds());
        // set date of month as start date of month
        clonedCalendar.set(Calendar.DAY_OF_MONTH, clonedCalendar
                .getActualMinimum(Calendar.DAY_OF_MONTH));

        return new DateTimeAdapter(clonedCalendar.getTimeInMillis());
    }

    /**
     * Sets the day to the locale's first day of the week within the same week, so the result can
     * fall before the current date.
     */
    @Override
    public IDateTime GetStartDateTimeOfWeek() {
        Calendar clonedCalendar = (Calendar) mCalendar.clone();
        // start from the date without time
        clonedCalendar.setTimeInMillis(this.GetDateWithOutTime()
                .GetTimeInMilliseconds());
        // set day of week as start day of week
        clonedCalendar.set(Calendar.DAY_OF_WEEK, clonedCalendar
                .getFirstDayOfWeek());

        return new DateTimeAdapter(clonedCalendar.getTimeInMillis());
    }

    @Override
    public int GetTimeOfTheDay() {
        return mCalendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Includes any daylight saving shift in force at the calendar's current instant. An offset of
     * +05:30 gives 19800000 ms / 60000 = 330.
     */
    @Override
    public int GetTimeZoneOffsetInMins() {
        TimeZone timeZone = mCalendar.getTimeZone();
        int offset = timeZone.getOffset(mCalendar.getTimeInMillis()) / (1000 * 60);
        return offset;
    }

    @Override
    public int GetTotalDaysInMonth() {
        return this.mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);

    }

    @Override
    public int GetWeekOfYear() {
        return mCalendar.get(Calendar.WEEK_OF_YEAR);
    }

    @Override
    public int GetYear() {
        return mCalendar.get(Calendar.YEAR);
    }

    @Override
    public void SetDateTime(IDateTime newDateTime) {

        if (newDateTime != null) {
            mCalendar.setTimeInMillis(newDateTime.GetTimeInMilliseconds());
        }

    }

    @Override
    public void SetDayOfMonth(int dayOfMonth) {

        mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    }

    @Override
    public void SetHoursIn24HrFormat(int hours) {

        mCalendar.set(Calendar.HOUR_OF_DAY, hours);
    }

    @Override
    public void SetMilliSeconds(int millis) {

        mCalendar.set(Calendar.MILLISECOND, millis);
    }

    /**
     * Splits a count of minutes since midnight into hour and minute, so 150 sets 02:30. The
     * lenient default Calendar rolls an hour of 24 or more into the next day.
     */
    @Override
    public void SetMinutes(int mins) {
        int hours = mins / 60;
        int remMin = mins % 60;
        mCalendar.set(Calendar.HOUR_OF_DAY, hours);
        mCalendar.set(Calendar.MINUTE, remMin);

    }

    @Override
    public void SetMonth(int month) {
        mCalendar.set(Calendar.MONTH, month);
    }

    @Override
    public void SetSeconds(int seconds) {
        mCalendar.set(Calendar.SECOND, seconds);
    }

    /**
     * Keeps the absolute instant by saving it before the zone changes and setting it again after,
     * so only the field values such as hour and day move. TimeZone.getTimeZone falls back to GMT
     * for an ID it cannot read.
     */
    @Override
    public void SetTimeZoneIdFor(String timeZoneIdorGmtOffset, int formatId) {
        long currentTimeMillis = this.mCalendar.getTimeInMillis();
        String olsonTzId = ((TimeZoneAdapter) PlatformFactoryLocator
                .GetPlatformFactory().GetTimeZoneProvider())
                .GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatId(timeZoneIdorGmtOffset,
                        formatId);
        TimeZone tz = TimeZone.getTimeZone(olsonTzId);
        mCalendar.setTimeZone(tz);
        mCalendar.setTimeInMillis(currentTimeMillis);
    }

    @Override
    public void SetYear(int year) {
        mCalendar.set(Calendar.YEAR, year);
    }

}
