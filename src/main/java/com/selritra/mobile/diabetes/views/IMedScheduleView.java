/*
 * Declares the medication schedule screen contract. Besides display calls, it acts as a factory:
 * CreateMedScheduleGroupView and CreateMedScheduleItemView return view objects built from ready
 * strings and a position. LoadPreparedScheduledGroupList then receives the prepared groups as one
 * IWDObjectList. It also covers dialogs, a loading state, the schedule-by option list, pickers and
 * navigation to other medication screens.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface IMedScheduleView extends IView {
	
	/**
	 * Tells the View to show the medication schedule medications.
	 */
	void loadMedScheduleMedList();
	
	/**
	 * The group view is built from already formatted Strings, so any date or time formatting must
	 * happen before this call.
	 */
	IMedScheduleGroupView CreateMedScheduleGroupView(boolean canBeTogglable, String scheduledDateAsString, String prescriptionNames, String timeOfDayAsString);

	IMedScheduleItemView CreateMedScheduleItemView(String medicationName, String medicationResponse, int position);

	/**
	 * Groups arrive in one batch, so the whole list is prepared before the view receives it.
	 */
	void LoadPreparedScheduledGroupList(IWDObjectList preparedEntryGroups);


	void NavigateToWebView(String url);

	void ShowDialogOnBackButton(IDialogAttributes dialogAttributes);

	void ShowLoadingView(String labelWithUnfocusedOptionalsMarked);

	void HideLoadingView();

	void ShowNoItemMed(String message);

	void HideNoItemMed();

	void NavigateToMedicationListView();

	void ShowHideAddMedDescriptionView(String actionSheetTitle, int maxStrengthLabel, int maxDoseLabel, boolean isHowDidYouGetMed);

	void NavigateToMedicationManagedListView();

	void ShowFeedbackView(String feedbackMsg);

	void ShowScheduleByView();

	void ShowCancelButton();

	void ShowViewByMode();

	void ShowAddNewMedPrescriptionView();

	void ShowOptionsList();

	void HideOptionsList();

	void SetScheduleByOptionSelected(int index);

	void ShowVideoView(String url);

	void ShowServerErrorDialog(IDialogAttributes dialogAttributes);

	void ShowNoNetworkDialog(IDialogAttributes dialogAttributes);

	void ShowMedOccurenceView(int medNumber);

	/**
	 * tag and target are int identifiers handed to the picker, and minDate and maxdate are long
	 * limits on the range that can be chosen.
	 */
	void ShowDateTimePicker(int tag, IDateTime date, String format, int target, long minDate, long maxdate);

	void ShowVideoList(int selectedTab);

	void ShowScheduleReminderView();

}
