/*
 * Backs the exercise entry screen. The controller sets the exercise type list and selection, the
 * duration in hours and minutes, and the date and time text. It toggles the save button and the
 * next-date arrow and opens a bounded date-time picker. It shows dialogs for a missing type, a
 * time stamp sync and the activity tracker link.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.domain.core.elog.feedback.messagefamily.IFeedBackMessageVisitor;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.activity.controller.ActivityFeedbackVisitorController;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

/**
 * View of ExerciseController.
 */
public interface IExerciseView extends IView {
	void DisableDateRightArrow();
	void DisableSaveButton();
	void EnableDateRightArrow();
	void EnableSaveButton();
	/**
	 * Both feedback helpers are obtained from the view rather than passed in by the controller.
	 */
	IFeedBackMessageVisitor GetActivityFeedBackMessageVisitor();
	ActivityFeedbackVisitorController GetActivityFeedBackVisitorController();
	int GetExerciseSelectedIndex();
	void HideConnectActivityTrackerDialog();
	void NavigateToActivityTrackerView(int launchMode);
	void SetDateValue(String val);
	void SetExerciseDurationHourValue(int hour);
	void SetExerciseDurationMinValue(int min);
	void SetExerciseTypeValue(int position);
	void SetExerciseTypesList(IWDObjectList exerciseDmTypeList);
	void SetTimeValue(String val);
	/**
	 * Limits are given in ticks, and the time zone both as an id and as an offset in minutes.
	 */
	void ShowDateTimePicker(int dateTimePickerMode, IDateTime observationDateTime, String localObservationTimeZoneID, int localObservationTimeZoneOffsetInMins, long lowerDateTimeLimitInTicks, long upperDateTimeLimitInTicks);
	void ShowExerciseTypeNeededDialog(IDialogAttributes dialogAttributes);
	/**
	 * Returns to the previous view carrying the id of the associated entry.
	 */
	void ShowPreviousView(String associatedEntryID);
	void ShowTimeStampSyncPopup(IDialogAttributes dialogAttributes);
}
