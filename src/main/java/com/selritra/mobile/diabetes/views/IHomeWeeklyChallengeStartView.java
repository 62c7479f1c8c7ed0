/*
 * Declares what a presenter drives on the weekly challenge start screen: show and hide pairs for
 * loading and for the video thumbnail, dialogs built from IDialogAttributes, a video by name, and
 * exits to home, medication prescriptions or the challenge carousel. As an INavigatableView it
 * also hands out its navigation bar.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

/**
 * View of HomeWeeklyChallengeStartController.
 */
public interface IHomeWeeklyChallengeStartView extends INavigatableView {
	void HideLoadingView();
	void HideVideoThumbnail();
	void NavigateToHomeScreen();
	void NavigateToMedPrescriptionListView();
	void NavigateToWeeklyChallengeCarouselView();
	void SetVideoThumbnail(String imageURL);
	void ShowChallengeStartSuccessDialog(IDialogAttributes dialogAttributes);
	void ShowChallengeStartSuccessDialogWithOptions(IDialogAttributes dialogAttributes);
	void ShowLoadingView();
	void ShowNetworkErrorDialog(IDialogAttributes dialogAttributes);
	void ShowVideo(String videoName);
}
