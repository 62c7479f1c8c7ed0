/*
 * Declares the micro-challenge home card: list suggested challenges, show one in-progress
 * challenge, set the card title and subtitle, hide the active card once it expires, show a locked
 * dialog, and navigate to related screens.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.viewmodel.challenges.MicroChallengeDetailsViewModel;

public interface IHomeTaskMicroChallengeView extends INavigatableView {

    void ShowSuggestedMicroChallengeItemsList(IWDObjectList items);
    void ShowInProgressMicroChallengeView(MicroChallengeDetailsViewModel item);
    void NavigateMicroChallengeScreen();
    void NavigateToBaselineDetailsScreen();
    void SetCardTitleAndSubTileText(String cardTitle, String cardSubText);
    void HideActiveChallengeCardOnExpire();
    void ShowChallengeLockedDialog(IDialogAttributes lockedContent);
    /**
     * Joining needs the challenge id together with the user's journey id and journey phase id.
     */
    void NavigateJoinChallengeScreen(int challengeId, int userJourneyId, int userJourneyPhaseId);

}
