/*
 * Declares the learning library screen. The presenter shows or hides the search bar and its
 * navigation-bar icon, clears the search field, and sets the item list and title. It also
 * navigates to the linked content kinds, among them articles, videos, recipes, meal planning,
 * curriculum and hybrid web pages. Errors and empty results go through dialogs built from
 * IDialogAttributes, and saving goes through a show and hide overlay pair.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;

public interface ILearningLibraryView extends INavigatableView {
    /**
     * ShowPreviousView is overloaded. This form passes back the header collection and a strategy
     * id, while the no-argument form near the end passes nothing.
     */
    void ShowPreviousView(IWDObjectList libraryHeaderCollection, String strategyId);
    void ShowSearchBarView();
    void HideSearchBarView();
    void HideSearchIconInNavigationBar();
    void ShowSearchIconInNavigationBar();
    void ShowDiabetesEducatorView();
    void ShowLearningLibraryItemsList();
    void ShowArticle();
    void ShowVideo(String videoId, int currentVideoId);
    void ShowMeditationView();
    void ShowActionPlanView();
    void ShowGoalSView();
    void ShowChallengesView();
    void ReturnHeaderListAndSubList(IWDObjectList film);
    void SetLearningLibraryItemsList(IWDObjectList items);
    void SetTitle(String title);
    void NavigateToGroceryListView();
    void NavigateToRecipeListView();
    void ClearSearchField();
    void NavigateToInspirationView();
    void NavigateToLearningLibraryCommonListView(LearningLibraryDTO learningLibraryRow);
    void ShowLivingWithDiabetesView();
    void NavigateToMealPlanner();
    void NavigateToMealInspirationView();
    void ShowRecipeViewWithTitle(String viewResourceOverRecipes);
    void ShowDataNotAvailableDialog(IDialogAttributes dialogAttributes);
    void ShowNoItemsAvailableDialog(IDialogAttributes dialogAttributes);
    void ShowNetworkErrorDialog(IDialogAttributes dialogAttributes);
    void ShowMedicationResourcesView();
    void ShowMovementResourcesView(String physicalYearId);
    void ShowSaveProgressOverLay(String message);
    void HideSaveProgressOverLay();
    /**
     * Opens a hybrid screen with two URLs and a view id.
     */
    void ShowHybridView(String url, String loadUrl, int viewId);

    void ShowPreviousView();

    void ShowCurriculumView(String lessonIntroId);
}
