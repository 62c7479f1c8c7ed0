/*
 * Declares the provider and appointments screen: provider name, practice address, customer care
 * text with a phone number, and an appointment list, with an add button the presenter enables or
 * disables, and progress, message, delete-confirmation and error calls.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

/**
 * View of MhiProviderController.
 */
public interface IMhiProviderView extends IView {
	void DisabledAddButton();
	void EnabledAddButton();
	void HideCustomerInfo();
	void HideProgressView();
	void NavigateToEntryView();
	void NavigateToMhiListView();
	void SetCustomerCareInfo(String customerCareInformation, String customerCarePhoneNumber);
	void SetPracticeDetails(String practiceAddress);
	void SetProvider(String provider);
	void ShowAppointmentList(IWDObjectList appointmentList);
	void ShowDeleteConfirmationDialog(IDialogAttributes dialogAttributes);
	void ShowErrorDialog(IDialogAttributes dialogAttributes);
	void ShowMessageView(String message);
	/**
	 * A no-network dialog for appointments, kept apart from ShowErrorDialog.
	 */
	void ShowNoNetworkDialogForAppointment(IDialogAttributes dialogAttributes);
	/**
	 * Unlike the other health record views, ShowProgressView here takes no message.
	 */
	void ShowProgressView();
	void ShowProviderView();
}
