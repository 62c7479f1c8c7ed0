/*
 * Declares the join challenge screen contract. It shares the details model and completed history
 * list calls with the completed challenge screen. It adds a confirmation popup for stopping an
 * active challenge, a general dialog and a loading view with a message.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.viewmodel.challenges.MicroChallengeDetailsViewModel;

/**
 *Specifies methods for performing different view operations on join challenge Screen
 */
public interface IMicroChallengeJoinView extends IView {

    void NavigateToPreviousScreen();

    /**
     * Stopping has its own dialog call, so the stop confirmation is built separately from other
     * dialogs.
     */
    void ShowStopActiveChallengeConfirmationPopup(IDialogAttributes iDialogAttributes);

    void ShowDialog(IDialogAttributes iDialogAttributes);

    void LoadChallengeDetails(MicroChallengeDetailsViewModel microChallengeDetails);

    void ShowCompletedHistoryChallengesList(IWDObjectList completedList);

    void HideCompletedHistoryChallengesList();

    void NavigateToCompletedChallengePreviewScreen(String topicName);

    void ShowLoadingView(String message);

    void HideLoadingView();
}
