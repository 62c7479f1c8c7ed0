/*
 * Extends ILaunchFlowHostView for device validation: a loading bar with a message, a country list
 * and its selection, a next button that the controller can enable and query through
 * ShouldNextButtonEnabled, dialogs for authentication failure, no network and server errors, and
 * closing the app.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IStringList;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

/**
 * View of DeviceValidationController.
 */
public interface IDeviceValidationView extends ILaunchFlowHostView {
	void CloseApplication();
	void CountryCodeSelected();
	void EnableNextButton();
	void HideLoadingBar();
	void SetMessage(String loadingMessage);
	void SetSelectedCountry(String selectedCountry);
	boolean ShouldNextButtonEnabled();
	void ShowAuthenitcateFailureDialog(IDialogAttributes attributes);
	void ShowCountryList(IStringList list);
	void ShowLoadingBar();
	void ShowNoNetworkDialog(IDialogAttributes dialogAttr);
	void ShowServerErrorDialog(IDialogAttributes dialogAttr);
}
