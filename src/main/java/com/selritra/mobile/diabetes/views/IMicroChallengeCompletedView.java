/*
 * Declares the completed challenge screen contract: show or hide a completed history list, load
 * one challenge's details model, then open a preview by topic name or go back.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.viewmodel.challenges.MicroChallengeDetailsViewModel;

public interface IMicroChallengeCompletedView extends IView{

    void ShowCompletedHistoryChallengesList(IWDObjectList completedList);

    void HideCompletedHistoryChallengesList();

    void LoadChallengeDetails(MicroChallengeDetailsViewModel microChallengeDetails);

    void NavigateToCompletedChallengePreviewScreen(String topicName);

    void NavigateTpPreviousScreen();
}
