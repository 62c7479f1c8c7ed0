/*
 * Holds one learn category's id, name and icon image name for display.
 */
package com.selritra.mobile.diabetes.viewmodel.learn;

import com.selritra.framework.IWDObject;

//Learn category view model
public class LearnCategoryViewModel implements IWDObject {

    public String CategoryImageName; //Image Icon
    public String CategoryName; //Category Name
    public int CategoryId;
    /**
     * Not final, so reassigning it changes what GetClassName returns for all instances.
     */
    public static String TAG = "LearnCategoryViewModel";

    @Override
    public String GetClassName() {
        return TAG;
    }

}
