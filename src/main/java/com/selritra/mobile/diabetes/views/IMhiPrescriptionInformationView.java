/*
 * Declares the prescription information screen: one prescription DTO fills the prescription view,
 * pharmacy text comes with a separate phone number, and a refill option string and the product
 * refill view sit beside progress, message and error calls.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.BlueStarPrescriptionDTO;

/**
 * View of MhiPrescriptionInformationController.
 */
public interface IMhiPrescriptionInformationView extends IView {
	void HideProgressView();
	void NavigateToMhiListView();
	void SetPharmacyInfo(String textForPharmacyInfo, String phoneNumber);
	void ShowErrorDialog(IDialogAttributes dialogAttributes);
	void ShowMessageView(String message);
	void ShowPrescriptionView(BlueStarPrescriptionDTO prescriptionDto);
	void ShowProductRefillView();
	void ShowProgressView(String message);
	void ShowRefillOption(String refillOption);
}
