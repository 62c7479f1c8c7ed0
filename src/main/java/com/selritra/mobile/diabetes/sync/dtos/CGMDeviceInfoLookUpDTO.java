/*
 * Plain data carrier for one monitoring device: a numeric id, a name and a syncing interval,
 * tagged with its event id and class name for the DataObject framework; it defines no cloning or
 * equality of its own.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class CGMDeviceInfoLookUpDTO extends DataObject {

    public final static String EVENT_ID = "CGMDeviceInfoLookUpDTO";
    public final static String TAG = "CGMDeviceInfoLookUpDTO";
    private static final long serialVersionUID = ObjectStreamClass.lookup(CGMDeviceInfoLookUpDTO.class).getSerialVersionUID();

    public int DeviceID;
    public int DataSyncingInterval;
    public String DeviceName;
    public String CRUDOperation = "U";

    @Override
    public String GetEventId() {
        return EVENT_ID;
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

}
