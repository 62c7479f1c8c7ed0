/*
 * Declares the weekly challenge reminder screen: the description is set as plain text or as a
 * LinkedString, a reminder is set for an entry id at a time in milliseconds, and an image call
 * takes before-meal and after-meal BG strings, entry text and a carb flag.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IDateTime;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.viewmodel.LinkedString;

/**
 * View of WeeklyChallengeReminderScheduleController.
 */
public interface IWeeklyChallengeReminderScheduleView extends IView {
	void NavigateToHomeView();
	void SetDescription(String description);
	void SetDescription(LinkedString description);
	void SetReminder(int entryId, long reminderDateTimeInMillis);
	void SetReminderButtonTitle(String title);
	/**
	 * The picker takes a mode, a starting IDateTime, a time zone name with its offset in minutes,
	 * and min and max times.
	 */
	void ShowDateTimePicker(int pickerMode, IDateTime dateTime, String timeZone, int timeZoneOffsetMin, long minTime, long maxTime);
	void ShowImage(String bgBeforeMeal, String bgAfterMeal, String entryText, boolean isCarbEntry);
}
