/*
 * Declares the logbook container screen, a navigatable view. It hands out its child list and date
 * slider views, marks which of its logbook, overview and trends tabs is selected, and exposes its
 * HomeController.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.mobile.diabetes.controllers.HomeController;

public interface ILogbookView extends INavigatableView {
    void ShowLogBookListView();
    void ShowLogbookButtonSelected(boolean isAction);
    void ShowOverviewButtonSelected(boolean isAction);
    void ShowTrendsButtonSelected(boolean isAction);
    ILogbookListView GetLogbookListView();
    IDateSliderView GetDateSliderView();
    void SetTitle(String title);
    void ShowLogBookHeader();
    void HideLogbookHeaderGroup();
    void ShowLogBookHeaderGroup();
    HomeController GetHomeController();
    /**
     * Three ints in a fixed order: tab type, default journal view index, then graphs tab type.
     * Swapping them still compiles.
     */
    void ShowLogbookChart(int selectedTabType, int defaultJournalViewIndex, int selectedGraphsTabType);
    void NavigateToFoodDiaryView(DiabetesElogEntry elogFoodItemView, int MealType);
    void ShowOrHideLoadingCard(String tag, boolean show, boolean isPredialog);
    void HideLogBookHeader();
    void StartDataSyncing();
}
