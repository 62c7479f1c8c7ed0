/*
 * Declares the operations an about-you form screen implements: filling the name, email and
 * date-of-birth fields, showing per-field error messages and a date picker bounded by minDate and
 * maxDate, listing gender options, showing or hiding progress, toggling the next button and moving
 * between pages. All members are void commands, so the screen reports nothing back through this
 * interface.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;

/* View interface class for AboutYouView */
public interface IAboutYouView extends IView {

	void ShowFirstNameErrorMesage(String message);

	void ShowLastNameErrorMessage(String message);

	void ShowDOBNotMetDialog(String message);

	void SetFirstName(String firstName);

	void SetLastName(String lastName);

	void SetEmailId(String emailId);

	void ShowDateTimePicker(int type, IDateTime dateTime, String title, int resourceProvider, long minDate,
			long maxDate);

	void SetDateOfBirth(String result);

	void DisplayGender(IWDObjectList genderList);

	void EnableNextButton();

	void DisableEmailId();

	void DisableNextButton();

	void NavigateToNextPage();

	void NavigateToPreviousPage();

	void ShowProgressView(String waitHeading);

	void HideProgressView();

	void ShowPolicyIdErrorMessage(String message);

	void ShowMemberidErrorMessage(String message);

	void SetBackAndNextBtnContent(String leftTitle, String rightTitle);

}
