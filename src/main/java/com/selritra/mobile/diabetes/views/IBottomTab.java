/*
 * Navigatable bottom-tab container contract. It builds the tab list from an int-keyed dictionary,
 * shows or removes each tab's screen, updates the badge count, shows a safety-summary warning link
 * and updates the watch language.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IIntWDObjectDictionary;

public interface IBottomTab extends INavigatableView 
{
    /**
     * Tabs arrive as an IIntWDObjectDictionary keyed by int, which gives each tab entry an int
     * key.
     */
    void CreateNavigationBottomTabListList(IIntWDObjectDictionary list);
    void ShowHomeScreenView(); 
    void ShowMoreView();
    /**
     * The logbook screen is opened at a given IDateTime. ShowLogBookScreenView below takes no time
     * argument.
     */
    void ShowLogbookScreenView(IDateTime currentTime);
    void ShowResourcesView();
    void RemoveHomeView();
    void RemoveMoreView();
    void RemoveLogBookView();
    void RemoveResourceview();
    void UpdateBadgeCount(int badgeCount);
    void RemoveLearnView();
    void ShowLearnView();
    void ShowCustomerHomeScreenView();
    void ShowLogBookScreenView();
    void ShowDiscoverView();
    void ShowBHDiscoverView();
    void RemoveDiscoverView();
	void ShowActionPlanView();
	void ShowLearningLibraryView();
	void ShowJournalView();
	void RemoveLearningLibraryView();
	void ShowSafetySummaryWarningLink(boolean isHypo);
	void UpdateAppleWatchLanguage();

}
