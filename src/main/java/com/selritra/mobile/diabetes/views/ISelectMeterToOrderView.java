/*
 * Declares a screen that shows a list of devices available to order.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;

public interface ISelectMeterToOrderView extends IView{
    void ShowAvailableDevicesList(IWDObjectList deviceList);
}
