/*
 * Declares the add-medication screen's operations: toggling next, setting or updating the
 * question-answer list, showing the medication name, showing a date picker bounded by minDate and
 * maxDate and then the picked date, marking a radio option by id, and navigating to the
 * your-medication, property and day-time screens.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;

public interface IAddMedicationView extends IView{

	void EnableNextButton();

	void DisableNextButton();

	void SetQuestionAnswerList(IWDObjectList q);

	void NavigateToYourMedScreen();
	
	void NavigateToAddMedicationPropertyScreen();

	void ShowMedNameLogo(String medName);

	void UpdateList(IWDObjectList qList);
	
	void ShowDatePickerView(int type, IDateTime dateTime, String title, int resourceProvider, long minDate,
			long maxDate);
	
	void SetSelectedDate(String result);
	
	void HideDatePickerView();

	void NavigateToAddMedicationDayTimeScreen();

	void SetRadioOptionSelectState(int id);
}
