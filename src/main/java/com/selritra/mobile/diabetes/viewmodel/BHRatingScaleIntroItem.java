/*
 * Holds a title, message and image name for a rating scale intro; the constructor takes the
 * message before the title.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;

public class BHRatingScaleIntroItem implements IWDObject {

    public String mTitle;
    public String mMessage;
    public String mImageName;

    public BHRatingScaleIntroItem(String message, String title, String imageName) {
        mMessage = message;
        mTitle = title;
        mImageName = imageName;
    }

    @Override
    public String GetClassName() {
        return "BHRatingScaleIntroItem";
    }
}
