/*
 * Declares the contract for a view that lists connected peripherals, extending IView. It receives
 * lists and strings to display and a BGMeterLookUpDTO to delete. Its single query,
 * GetMCKPairedDevicesList, returns an IWDObjectList that the caller reads back.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.BGMeterLookUpDTO;

public interface IBelnovelPeripheralConnectedListView extends IView {
    void ShowConnectedPeripheralList(IWDObjectList connectedPeripherals);

    IWDObjectList GetMCKPairedDevicesList();

    void SetNavigationBarTitle(String title);

    void NavigateToAvailablePeripheralListView(int categoryType);

    /**
     * Takes the whole BGMeterLookUpDTO rather than an id, so the implementation gets the full
     * meter record to remove.
     */
    void DeleteOTRMeter(BGMeterLookUpDTO deviceToDelete);

    void ShowDeleteConfirmationDialog(IDialogAttributes dialogAttributes);

    void ShowNotificationsView();

    /**
     * Title, category type and pump type arrive together in that order; the two ints share a type,
     * so their order must be kept.
     */
    void ShowPumpUserGlucoseMeterScreen(String title, int categoryType, int pumpType);

    void ShowEmptyListView(String emptyListViewTitle);

    void setButtonTitle(String buttonTitle);

    void VerifyThePermission();
}
