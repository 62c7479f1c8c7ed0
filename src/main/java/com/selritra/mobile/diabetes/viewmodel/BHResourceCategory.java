/*
 * Holds the id and name of one resource category, both set by the constructor.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;

public class BHResourceCategory implements IWDObject {

    public String mId;
    public String mName;

    public BHResourceCategory(String id, String name) {
        mId = id;
        mName = name;
    }

    @Override
    public String GetClassName() {
        return "BHResourceCategory";
    }
}
