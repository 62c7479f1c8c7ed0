/*
 * Checks Daily, Weekly, EveryTwoWeeks and Monthly frequencies through IsScheduledOn(day, start,
 * end). Every date is built as a whole number of days from a fixed Monday noon, and a null end
 * means the schedule runs on with no end date.
 */
package com.selritra.domain.core.recurrence;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selritra.framework.IDateTime;
import com.selritra.framework.PlatformFactoryLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Whether a prescription's frequency schedules a dose on a day, between its start and end dates,
 * as the dose filter asks.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

	/** Monday 1 January 2024, 12:00 UTC. */
	private static final long MONDAY_NOON = 1704110400000L;
	/**
	 * Milliseconds in a day. Counting from noon keeps each offset on the same calendar date in any
	 * zone within twelve hours of UTC.
	 */
	private static final long DAY = 24 * 3600 * 1000L;

	private static IDateTime day(int offset) {
		return PlatformFactoryLocator.GetPlatformFactory().CreateDateTime(MONDAY_NOON + offset * DAY);
	}

	@Test
	public void dailyEveryOtherDayCountsFromTheStartDate() {
		Frequency daily = new Daily("2");
		// Doses fall on every second day counted from the start: offsets 0, 2 and 366 are due and
		// 1 is not. Offset 366 crosses the leap day and still counts plain days. Day -2 is before
		// the start, and day 6 is after an end on day 5.
		assertTrue(daily.IsScheduledOn(day(0), day(0), null));
		assertFalse(daily.IsScheduledOn(day(1), day(0), null));
		assertTrue(daily.IsScheduledOn(day(2), day(0), null));
		assertTrue(daily.IsScheduledOn(day(366), day(0), null));
		assertFalse(daily.IsScheduledOn(day(-2), day(0), null));
		assertFalse(daily.IsScheduledOn(day(6), day(0), day(5)));
	}

	@Test
	public void weeklyMatchesItsWeekdaysUntilTheEndDate() {
		Weekly weekly = new Weekly();
		weekly.AddDay(2); // Monday
		weekly.AddDay(4); // Wednesday
		// Day 0 is a Monday and day 2 a Wednesday; day 3, a Thursday, is skipped. Day 9 is the
		// next Wednesday, and it drops out once the end is day 8.
		assertTrue(weekly.IsScheduledOn(day(0), day(0), null));
		assertTrue(weekly.IsScheduledOn(day(2), day(0), null));
		assertFalse(weekly.IsScheduledOn(day(3), day(0), null));
		assertTrue(weekly.IsScheduledOn(day(9), day(0), null));
		assertFalse(weekly.IsScheduledOn(day(9), day(0), day(8)));
	}

	@Test
	public void everyTwoWeeksStartsAtItsFirstDoseDay() {
		// started 20 January for the 5th: the first dose is on 5 February
		Frequency twoWeeks = new EveryTwoWeeks("1,16");
		// Day 19 is 20 January. Days 35 and 49 are 5 and 19 February, two weeks apart, while day
		// 21 comes before the first dose and is not due.
		assertTrue(twoWeeks.IsScheduledOn(day(35), day(19), null));
		assertTrue(twoWeeks.IsScheduledOn(day(49), day(19), null));
		assertFalse(twoWeeks.IsScheduledOn(day(21), day(19), null));
	}

	@Test
	public void monthlyOnThe31stFallsOnTheLastDayOfAShorterMonth() {
		Frequency monthly = new Monthly("1," + (1 << 30)); // day 31
		// Day 59 is 29 February 2024, the last day of a leap February, so it takes the place of
		// the 31st. Day 58 is not due.
		assertTrue(monthly.IsScheduledOn(day(59), day(0), null)); // 29 February
		assertFalse(monthly.IsScheduledOn(day(58), day(0), null));
	}
}
