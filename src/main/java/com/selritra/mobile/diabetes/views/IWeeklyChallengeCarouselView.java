/*
 * Declares the weekly challenge carousel: the presenter builds each slide with
 * CreateWeeklyChallengeCarouslItem, which returns an IWelcomeMessageItemView from a title, an
 * image resource name and a message, then passes all slides as one list. Its success, options and
 * network dialogs, loading pair and prescription navigation mirror IHomeWeeklyChallengeStartView.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

/**
 * View of WeeklyChallengeCarouselController.
 */
public interface IWeeklyChallengeCarouselView extends IView {
	IWelcomeMessageItemView CreateWeeklyChallengeCarouslItem(String featureTitle, String imageResourceName, String message);
	void HideLoadingView();
	void NavigateToHomeView();
	void NavigateToMedPrescriptionListView();
	void SetCarouselContent(IWDObjectList dataSet);
	void ShowChallengeStartSuccessDialog(IDialogAttributes dialogCreateAttribute);
	void ShowChallengeStartSuccessDialogWithOptions(IDialogAttributes dialogCreateAttribute);
	void ShowLoadingView();
	void ShowNetworkErrorDialog(IDialogAttributes dialogCreateAttribute);
	void ShowSkipButton();
}
