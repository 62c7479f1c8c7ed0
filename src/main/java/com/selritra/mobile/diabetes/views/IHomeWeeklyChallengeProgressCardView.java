/*
 * Declares a weekly challenge progress card: a description list, a progress percentage as an int
 * with separate display text, and two detail navigations.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;

public interface IHomeWeeklyChallengeProgressCardView extends INavigatableView {
    void SetWeeklyChallengeDescription(IWDObjectList weelyChallengeDescription);
    void SetWeeklyChallengeProgressBarPercentage(int percentage);
    void SetWeeklyProgressPercentageText(String text);
    void NavigateToWeeklyChallengeDetailedView();
    void NavigateToDPPWeeklyGoalDetailedView();

}
