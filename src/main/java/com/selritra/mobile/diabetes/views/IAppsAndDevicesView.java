/*
 * Declares the apps-and-devices screen's operations: listing apps and devices under a custom SDK
 * id, showing CGM and pump options, confirming disconnects through dialog attributes, showing
 * loading, server-failure and no-network states, and starting external or Health Connect
 * connections.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IIntList;
import com.selritra.framework.IStringList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.controllers.AppsAndDevicesController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface IAppsAndDevicesView extends IView {

    void ShowAppsAndDevicesList(IStringList apps, String customSdkId);

    void ShowCgmView(IIntList cgmArray, IStringList cgmStringArray, int cgmUser, String customSdkId);

    void HideAppsAndDevicesList();

    void ShowHumanApiFooterView();

    void ShowDisconnectConfirmationDialogForCGM(IDialogAttributes dialogAttributes);

    void ShowDisconnectConfirmationDialogForLibreCGM(IDialogAttributes dialogAttributes);

    void NavigateToExternalProvider(int type);

    /**
     * Hands the AppsAndDevicesController itself to the view, together with the provider type and
     * screen type ids.
     */
    void ShowExternalAppConnectView(AppsAndDevicesController controller, int type, int screenType);

    void ShowDisconnectConfirmationDialog(IDialogAttributes dialogAttributes);

    void ShowConnectDeviceLabel();

    void ShowPumpCgmView(String customSdkId, int userPumpId, int userCgmId);

    void ShowNotificationsView();

    void ShowLoadingView(String message);

    void HideLoadingView();

    void ShowServerFailureDialog(IDialogAttributes dialogAttributes);

    void NavigateToPreviousView();

    void ShowCGMAlreadyConnectedPopup(IDialogAttributes dialogAttributes);

    void DisconnectGoogleFit();

    void ShowNoNetworkDialog(IDialogAttributes dialogAttributes);

    void ConnectToHealthConnect();

    void ShowDialog(IDialogAttributes dialogAttributes);

    /**
     * The only query in the interface; every other member is a void command.
     */
    boolean IsSHealthAvailable();
}
