/*
 * Holds display text for one insulin entry: active insulin, insulin name, and the administered
 * dose with its time.
 */
package com.selritra.mobile.diabetes.viewmodel.medication;

import com.selritra.framework.IWDObject;

public class IOBDetailModel implements IWDObject {

    private static final String CLASS_NAME = "IOBDetailModel";

    public String activeInsulin;
    public String insulinName;
    public String medAdminDoseAndTime;

    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }
}
