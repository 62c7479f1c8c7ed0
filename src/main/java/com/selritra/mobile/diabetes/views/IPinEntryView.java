/*
 * Declares PIN-entry screen commands for title, colours, back button, app closing and navigation
 * to other screens.
 */
package com.selritra.mobile.diabetes.views;

public interface IPinEntryView extends INavigatableView {
    void SetTitle(String text);

    void CloseApplication();

    void ShowSettingsView();

    void HideBackButton();

    void SetColor(String colorPrimaryDark, String statusBarColor);

    void ShowHomeView();
}
