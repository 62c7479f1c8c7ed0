/*
 * Contract for entering a body composition value: pants-fit choices or a body fat and muscle view,
 * a date-time picker, save-button control, progress and error display, and reading back what the
 * user typed.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IIntList;
import com.selritra.framework.IStringList;
import com.selritra.mobile.core.mvp.IView;

public interface IBodyCompositionEntryView extends IView
{
	/**
	 * The fit types and their display strings come as two separate lists, an IIntList and an
	 * IStringList.
	 */
	void ShowPantsFitView(IIntList pantsFitType, IStringList pantsFitData);
	void ShowEntryErrorMessage(String title);
	void ShowProgressView(String message);
	void SetBodyCompositionEntryLabel(String entryType);
	void EnableSaveButton();
	void DisableSaveButton();
	void ShowBodyFatMuscleView();
	void NavigateToPreviousView();
	/**
	 * The picker gets its type, the starting IDateTime, a label, an int threshold, and start and
	 * end bounds as longs.
	 */
	void ShowDateTimePicker(int dateTypePicker, IDateTime date, String entryLabel, int thresholdLimit, long startDate, long endDate);
	void SetSelectedDate(String date);
	void SetNavigationBarTitle(String title);
	void ShowCompositionEntryView();
	void HideProgressView();
	/**
	 * Pulls the raw typed text from the view as a String; any parsing or checking is left to the
	 * caller.
	 */
	String GetUserEnteredValue();
	void HideSaveButton();
}
