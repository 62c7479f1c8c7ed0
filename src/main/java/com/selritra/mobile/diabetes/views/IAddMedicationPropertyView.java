/*
 * Declares the medication property step's screen operations: toggling next, showing or hiding the
 * PAP question, marking the selected reason, dose and PAP radio options by id, and navigating.
 * getJsonInString is its only member that returns data, a string list for a given file path.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IStringList;
import com.selritra.mobile.core.mvp.IView;

public interface IAddMedicationPropertyView extends IView {

	void DisableNextButton();

	void EnableNextButton();

	void NavigateToAddMedDayAndTimeView();

	void NavigateToPreviousView();
	
	IStringList getJsonInString(String filePath);

	void ShowPAPQuestion();

	void HidePAPQuestion();
	
	void SetMedReasonRadioOptionSelectState(int currentapplicationView);
	
	void SetMedDoseRadioOptionSelectState(int currentSelectedStateId);
	
	void SetPAPRadioOptionSelectState(int currentSelectedStateId);
	
	
}
