/*
 * Declares the meal inspiration screen. It sets its title, shows inspiration items and opens a
 * recipe or recipe list, passing paging state such as the current page or a page index.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;

public interface IMealInspirationView extends IView {
    void ShowMealInspirationItems();
    void SetNavigationTitle(String title);
    void NavigateToRecipeDetailsView(String id, boolean shouldNavigationToCalendarView, int mealType, int currentPage, boolean navigatefromsearchview);
    void ShowMealInspirationList(IWDObjectList mealInspirationViewModel);
    void NavigateToPreviousView();
    void NavigateToRecipeList(IWDObjectList mealInspirationViewModel, int pageindex);
}
