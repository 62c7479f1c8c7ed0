/*
 * Holds one resource's id, name, link, duration, image name and list of categories, all set by the
 * constructor and exposed as public fields.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;

public class BHResourceItem implements IWDObject {

    public String mId;
    public String mName;
    /**
     * Duration is kept as a long; its unit is whatever the code that builds the item supplies.
     */
    public long mDuration;
    public String mResourceUrl;
    /**
     * Category objects for this resource, stored as the list passed to the constructor.
     */
    public IWDObjectList mCategories;
    public String mImageName;

    public BHResourceItem(String id, String name, String resourceUrl,
                          long duration, String imageName, IWDObjectList categories) {
        mId = id;
        mResourceUrl = resourceUrl;
        mName = name;
        mDuration = duration;
        mImageName = imageName;
        mCategories = categories;
    }

    @Override
    public String GetClassName() {
        return "BHResourceItem";
    }
}
