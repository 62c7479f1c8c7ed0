/*
 * Declares the PAP application container. It hands out each sub-screen view the presenter fills
 * (invitation, government and private insurance, household, signature, terms), shows a sub-screen
 * by id with its title and right button text, and owns the next button, progress, dialogs, the
 * enrollment form download and the way home.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

/**
 * View of PapController.
 */
public interface IPapView extends IView {
	void DisableNextButton();
	void DownloadPAPEnrollmentForm(String papDocumentUrl);
	void EnableNextButton();
	IPapApplicationSignatureView GetPapApplicationSignatureView();
	IPapInsuranceView GetPapGovernmentInsuranceView();
	IPapHouseholdInformationView GetPapHouseholdInformationView();
	IPapInvitationView GetPapInvitationView();
	IPapInsuranceView GetPapPrivateInsuranceView();
	IPapTermsOfServiceView GetPapTermsOfServiceView();
	void HideProgressView();
	/**
	 * Redraws the screen for an event detail signal id.
	 */
	void RefreshScreen(int EventDetailSignalId);
	void ShowCancelMyAppConfirmationDialog(IDialogAttributes dialogAttributes);
	void ShowErrorDialog(IDialogAttributes dialogAttributes);
	void ShowHomeScreen();
	void ShowPapSubScreenWithTitle(int screenId, String title, String rightButtonText);
	void ShowProgressView(String message);
	void ShowThankYouDialog(IDialogAttributes dialogAttributes);
}
