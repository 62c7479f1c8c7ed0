/*
 * Declares the contract for a settings list screen, extending INavigatableView rather than IView
 * directly. It receives the settings and the apps-and-devices entries as separate lists and routes
 * to other screens through its navigation methods. IsSHealthAvailable is its only method that
 * returns a value.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface ISettingsListView extends INavigatableView {
    void NavigateToDPPStarLoginView();

    /**
     * The first list holds the settings and the second the apps and devices; both are
     * IWDObjectList, so swapped arguments would still compile.
     */
    void ShowSettingsList(IWDObjectList settings, IWDObjectList appsAndDevices);

    void SetTitle(String title);

    void ShowLogoutConfirmationDialog(IDialogAttributes dialogAttributes);

    void NavigateToLoginView();

    void ShowDataNotAvailableDialog(IDialogAttributes dialogAttributes);

    void ShowAppsAndDeviceView(int categoryType);

    void NavigateToSiriShortCutView();

    void ShowProfileDetailsEditView();

    void ShowPinSettingsView();

    boolean IsSHealthAvailable();

    void ShowRemindersView();

    void ShowNotificationsView();

    void ShowBelnovelPeripheralListView(int categoryType);

    void NavigateToManageConsentView();

    void showContectToImportData(boolean visibility);

    void ShowConnectionDeviceList(IWDObjectList deviceList);
}
