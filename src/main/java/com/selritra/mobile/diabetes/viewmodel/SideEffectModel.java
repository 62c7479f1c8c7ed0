/*
 * Holds one side effect's image reference, title, description and active flag, all set by the
 * constructor and exposed as public fields.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;

public class SideEffectModel implements IWDObject {
    public String Image;
    public String Title;
    public String Description;
    public boolean isActive;

    public SideEffectModel(String image, String title, String description, boolean active) {
        Image = image;
        Title = title;
        Description = description;
        isActive = active;
    }


    @Override
    public String GetClassName() {
        return null;
    }
}
