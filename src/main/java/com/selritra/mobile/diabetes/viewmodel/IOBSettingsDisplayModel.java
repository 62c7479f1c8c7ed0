/*
 * Plain data holder for an insulin medication name, a DIA display string and whether DIA is
 * editable.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;

public class IOBSettingsDisplayModel implements IWDObject{
    private static final String CLASS_NAME = "IOBSettingsDisplayModel";
    public String insulinMedName;
    public boolean isDIAEditable;
    public String displayDIA;

    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }
}
