/*
 * Declares a medication day-and-time step screen's operations: showing the medication name and a
 * picker, setting the question list, the day option and the time of day by id, toggling next, and
 * navigating to the property, add-medication or reminder screens.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;

public interface IAddMedicationDayTimeView extends IView{
	
	void ShowMedNameLogo(String medName);

	void ShowPickerView();

	void DisableNextButton();

	void EnableNextButton();

	void NavigateToAddMedPropertyScreen();

	void NavigateToAddMedScreen();
	
	void SetQuestionAnswerList(IWDObjectList questionAnswerList);
	
	void SetDayOption(String dayOption, int id);
	
	void SetTimeOfTheDay(int id);

	void NavigateToMedicationReminderScreen();

}
