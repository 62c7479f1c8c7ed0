/*
 * Plain holder pairing a device object with its elopsedTime string; GetClassName returns a
 * per-instance className field.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;

public class ConnectedDeviceDetailModel implements IWDObject {

    public String elopsedTime ;
    public IWDObject deviceObject;
    String className = "ConnectedDeviceDetailModel";

    @Override
    public String GetClassName() {
        return className;
    }
}
