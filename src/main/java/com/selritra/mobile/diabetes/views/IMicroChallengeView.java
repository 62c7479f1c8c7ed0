/*
 * Declares the main micro challenge screen contract on top of INavigatableView. Topic categories
 * and the challenge list arrive as IWDObjectList, completed challenges as an int-keyed dictionary
 * of lists, and one active challenge as a details model. Boolean switches control the intro card,
 * the baseline card and the empty messages on the active and completed screens.
 * SetSelectedTabIndex picks the tab, and navigation leads to the join, baseline entry or preview
 * screens.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IIntWDObjectListDictionary;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.viewmodel.challenges.MicroChallengeDetailsViewModel;

/**
 * Specifies methods for performing different view operations on micro challenge Screen
 */
public interface IMicroChallengeView extends INavigatableView {

    void SetNavigationBarTitle(String titleForHomeScreenCell);

    void NavigateToPreviousScreen();

    void ShowHideIntroChallengeScreen(boolean showChallengeIntroCard);

    void ShowTopicCategoryList(IWDObjectList summary);

    /**
     * All three identifiers are ints, including topicName, whereas
     * NavigateToCompletedChallengePreviewScreen takes the topic name as a String.
     */
    void NavigateToJoinChallengeScreen(int challengeId, int challengeCategory, int topicName);

    void NavigateToBaseLineEntryScreen();

    void ShowActiveChallengeDetails(MicroChallengeDetailsViewModel microChallenge);

    void ShowStopChallengeConfirmationPopup(IDialogAttributes iDialogAttributes);

    void ShowCompletedChallengesList(IIntWDObjectListDictionary completedDictionary);

    void ShowHideEmptyMessageForCompletedScreen(boolean showEmptyMessage);

    void ShowDialog(IDialogAttributes dialogAttributes);

    void SetSelectedTabIndex(int tabIndex);

    void NavigateToCompletedChallengePreviewScreen(String topicName);

    void ShowChallengeList(IWDObjectList challengeList);

    void ShowHideEmptyMessageForActiveScreen(boolean showEmptyMessage);

    void ShowHideBaselineDatEntryCard(boolean showCard);

    void ShowMicroChallengeCompletedDialog(IDialogAttributes iDialogAttributes);

    void ShowLoadingView(String message);

    void HideLoadingView();
}
