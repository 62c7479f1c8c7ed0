/*
 * Declares the calls a journey screen accepts: setting title and instruction text, filling the
 * active and completed journey lists, toggling empty-state views and the navigation bar, showing
 * loading and dialogs, and moving to the weekly detail or full map screens. isNetworkAvailable is
 * the only member that returns data; every other call is a one-way command.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface IMyJourneyView extends IView {
    public void NavigateToPreviousScreen();

    public void ShowOrHideMyJourneyNavigationBar(boolean isShow);

    public void SetMyJourneyTitle(String title);

    public void SetMyJourneyInstruction(String instruction);

    public void SetActiveJourneyDetails(IWDObjectList journeyList);

    public void SetCompleteJourneyData(IWDObjectList journeyList);

    /**
     * The identifiers follow the title here, but NavigateToFullMapScreen below takes the node id
     * first, a level in the middle and the journey id last. All are ints, so callers must match
     * each signature's order by hand.
     */
    public void NavigateToWeeklyDetailScreen(String title, int nodeId,int journyId);

    public void NavigateToFullMapScreen(int nodeId, int level, int journeyID);

    public void ShowErrorDialog(IDialogAttributes attributes);

    public void ShowHideActiveJourneyEmptyScreen(boolean isShow);

    public void ShowHideCompleteJourneyEmptyScreen(boolean isShow);

    public void SetNoActiveOrNoCompleteLabel(String noActiveOrNoCompleteLabel);

    public void ShowLoadingView(String msg);

    public void HideLoadingView();

    public void ShowNotOnlinePopupDialog(IDialogAttributes attributes);

    public boolean isNetworkAvailable();
}
