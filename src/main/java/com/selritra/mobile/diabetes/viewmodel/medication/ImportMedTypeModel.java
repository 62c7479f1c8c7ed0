/*
 * Groups import medication models under one category name, in an object list that the caller fills
 * for that category.
 */
package com.selritra.mobile.diabetes.viewmodel.medication;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;

public class ImportMedTypeModel implements IWDObject {

    private static final String CLASS_NAME = "ImportMedTypeModel";
    public String category;
    public IWDObjectList importMedModelList;

    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }
}
