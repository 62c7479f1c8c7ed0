/*
 * Represents one calendar date tile. From a tagged date-time it formats a date label and a day
 * label, and classifies the date as previous, current or future against today in the given Olson
 * zone and offset. When a goal with GoalType 11 has a meal-plan item list, only dates found in its
 * meal-plan date list get those statuses, and every other date stays inactive. Selection sits on
 * top of this: setDateSelected switches dateStatus to selected and later restores the saved
 * taggedDateStatus. Callers can also attach an arbitrary tagged object.
 */
package com.selritra.mobile.diabetes.viewmodel.goal.calendar;

import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.collections.ILongList;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.util.MealPlanGoalUtil;

/**
 * View model for an individual date tile
 */
public class CalendarDateViewModel implements IWDObject {

	public static final String CLASS_NAME = "CalendarDateViewModel";

	/**
	 * computeDateStatus only yields 1, 2, 3 or 5, and setDateSelected yields 4; 6 and 7 are never
	 * computed here and reach dateStatus only through setTaggedDateStatus followed by
	 * setDateSelected(false).
	 */
	public static int DATE_STATUS_INACTIVE_DATE = 1;
	public static int DATE_STATUS_PREVIOUS_DATE = 2;
	public static int DATE_STATUS_CURRENT_DATE = 3;
	public static int DATE_STATUS_SELECTED_DATE = 4;
	public static int DATE_STATUS_FUTURE_DATE = 5;
	public static int DATE_STATUS_PARTIALLY_COMPLETE_DATE = 6;
	public static int DATE_STATUS_COMPLETED_DATE = 7;

	public String date;
	public String day;
	// one of inactive, previous, current, selected, future, completed,
	// partially_completed date status
	public int dateStatus;
	/**
	 * The status check compares the raw milliseconds of this value with the starts of today and
	 * tomorrow.
	 */
	public final IDateTime taggedDateTime12Am;
	public final String taggedOlsonId;
	public final int taggedTimezoneOffsetInMinutes;
	private boolean dateSelected;
	/**
	 * Holds the status restored on deselect. The meal-plan constructor copies the computed status
	 * into it; the other constructor leaves it at 0 until setTaggedDateStatus is called.
	 */
	private int taggedDateStatus;

	private IWDObject taggedObject;

	private PatientGoalDetailDTO goalDetail;

	// constructor for meal plan calender
	public CalendarDateViewModel(final IDateTime taggedDateTime12Am,
			final PatientGoalDetailDTO goalDetail) {
		super();
		this.taggedDateTime12Am = taggedDateTime12Am;
		this.taggedOlsonId = null;
		this.taggedTimezoneOffsetInMinutes = 0;
		// Must be assigned before populateFields, because computeDateStatus reads goalDetail; the
		// olson id stays null and the offset 0 for every formatter and calendar adapter.
		this.goalDetail = goalDetail;
		populateFields("dd");
		taggedDateStatus = dateStatus;
	}

	public CalendarDateViewModel(final IDateTime taggedDateTime12Am,
			final String dateFormat, final String taggedOlsonId,
			final int taggedTimezoneOffsetInMinutes) {
		super();
		this.taggedDateTime12Am = taggedDateTime12Am;
		this.taggedOlsonId = taggedOlsonId;
		this.taggedTimezoneOffsetInMinutes = taggedTimezoneOffsetInMinutes;
		// goalDetail stays null here, so computeDateStatus always takes the plain previous,
		// current or future branch.
		populateFields(dateFormat);
	}

	private int computeDateStatus(final IDateTime taggedDateTime,
			final String olsonId, final int timeZoneOffset) {
		int status = DATE_STATUS_INACTIVE_DATE;
		final IDateTime todaysDateTime12AM = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateDateTime();
		final IPlatformFactory platformFactory = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory();
		final ICalendarAdapter calenderApdpter = MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().CreateCalendarAdapter(
						todaysDateTime12AM, olsonId, timeZoneOffset);

		// Removes the time from today, then moves the adapter to that start and adds one day to
		// get tomorrow's start; "current" is the range from today's start up to, but not
		// including, tomorrow's start.
		final IDateTime todaysDateWithout12AM = calenderApdpter
				.GetDateWithOutTime();
		calenderApdpter.SetDateTime(todaysDateWithout12AM);
		calenderApdpter.AddDaysOfMonth(1);
		final IDateTime tomorrowDateTime12AM = calenderApdpter.GetDateTime();

		if (goalDetail != null && goalDetail.GoalType == 11
				&& goalDetail.MealPlanGoalItemDTOList != null) {
			ILongList mpdtl = MealPlanGoalUtil.getMealPlanDateList(goalDetail);

			for (int i = 0; i < mpdtl.Count(); i++) {
				IDateTime mpdate = platformFactory.CreateDateTime(mpdtl.GetItem(i));;
				// Both dates are reduced to a date without time in the same zone, so a meal-plan
				// entry later in the day still matches a tile at that day's start.
				IDateTime date = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateCalendarAdapter(mpdate, olsonId, timeZoneOffset).GetDateWithOutTime();
				IDateTime taggedate = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateCalendarAdapter(taggedDateTime, olsonId, timeZoneOffset).GetDateWithOutTime();
				if(date.GetTimeInMilliseconds() == taggedate.GetTimeInMilliseconds()){
					
					if (taggedDateTime.GetTimeInMilliseconds() < todaysDateWithout12AM
							.GetTimeInMilliseconds()) {
						status = DATE_STATUS_PREVIOUS_DATE;
					} else if (taggedDateTime.GetTimeInMilliseconds() >= tomorrowDateTime12AM
							.GetTimeInMilliseconds()) {
						status = DATE_STATUS_FUTURE_DATE;
					} else {
						status = DATE_STATUS_CURRENT_DATE;
					}
					
					// Returns on the first match; if no meal-plan date matches, the loop ends and
					// the status stays inactive.
					return status;
				}
			}
		} else {
			// Example: a tile at yesterday's start is previous, one at today's start is current,
			// and one exactly at tomorrow's start is future because of the >= test.
			if (taggedDateTime.GetTimeInMilliseconds() < todaysDateWithout12AM
					.GetTimeInMilliseconds()) {
				status = DATE_STATUS_PREVIOUS_DATE;
			} else if (taggedDateTime.GetTimeInMilliseconds() >= tomorrowDateTime12AM
					.GetTimeInMilliseconds()) {
				status = DATE_STATUS_FUTURE_DATE;
			} else {
				status = DATE_STATUS_CURRENT_DATE;
			}
		}
		
		return status;
	}

	/**
	 * The date label, the status and the day label all use the tile's own zone and offset.
	 */
	private void populateFields(final String dateFormat) {
		date = formatDate(taggedDateTime12Am, dateFormat, this.taggedOlsonId,
				this.taggedTimezoneOffsetInMinutes);
		dateStatus = computeDateStatus(taggedDateTime12Am, this.taggedOlsonId,
				this.taggedTimezoneOffsetInMinutes);
		day = formatDate(taggedDateTime12Am, "EEEEE", this.taggedOlsonId,
				this.taggedTimezoneOffsetInMinutes);
	}

	private static String formatDate(final IDateTime dateTime,
			final String dateFormat, final String olsonId,
			final int timeZoneOffset) {
		return MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.CreateFormatDataType()
				.FormatDateTime(dateTime, dateFormat, olsonId, timeZoneOffset);
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

	public IWDObject getTaggedObject() {
		return taggedObject;
	}

	public boolean isDateSelected() {
		return dateSelected;
	}

	public void setDateSelected(final boolean dateSelected) {
		this.dateSelected = dateSelected;
		// Deselecting restores taggedDateStatus, so changes made through setTaggedDateStatus take
		// effect on the next setDateSelected call.
		dateStatus = dateSelected ? DATE_STATUS_SELECTED_DATE : taggedDateStatus;
	}

	public void setTaggedDateStatus(final int taggedDateStatus) {
		this.taggedDateStatus = taggedDateStatus;
	}

	/**
	 * Stored and returned unchanged by getTaggedObject; no other code in this class reads it.
	 */
	public void setTaggedObject(final IWDObject taggedObject) {
		this.taggedObject = taggedObject;
	}
}
