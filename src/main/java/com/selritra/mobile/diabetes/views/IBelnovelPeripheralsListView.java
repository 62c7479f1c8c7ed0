/*
 * Declares the contract for a view that lists peripherals available to add, extending IView. All
 * ten of its methods return void, so none of them hands a result back to the caller.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.sync.dtos.DeviceDTO;

public interface IBelnovelPeripheralsListView extends IView {
    void SetNavigationBarTitle(String title);

    void NavigateToConnectToOneTouchView(String displayName, String userId, String accessToken);

    void NavigateToConnectToOmronBPMeterView(int deviceType, String bluetoothSerialNumber);

    void ShowPhoneBluetoothTurnOnOption();

    void CheckForPhoneBluetoothStatus();

    void ShowAvailablePeripheralList(IWDObjectList availablePeripherals);

    void NavigateToConnectPeripheralView(int categoryType, DeviceDTO selectedDevice);

    /**
     * Credentials are three plain strings in the order user name, password, organisation id;
     * callers must keep that order, since all three share the type String.
     */
    void StartBelnovelSession(String userName, String password, String orgId);

    void ShowLoadingView(String loadingTitle);

    void HideLoadingView();
}
