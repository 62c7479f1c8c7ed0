/*
 * Declares the journeys header: page title, back navigation, and switching between active and
 * complete tabs, with a tab also selectable by index.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;

public interface IJourneysHeaderView extends IView {
    void NavigateToPreviousScreen();
    void setPageTitle(String pageTitle);
    void SetSelectedTabIndex(int i);
    void ShowActiveTab();
    void ShowCompleteTab();
}
