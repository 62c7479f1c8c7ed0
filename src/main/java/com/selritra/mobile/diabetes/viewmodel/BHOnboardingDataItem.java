/*
 * Holds the image resource id, title and description for one onboarding feature, all set by the
 * constructor and exposed as public fields.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;

public class BHOnboardingDataItem implements IWDObject {

    public static final String CLASS_NAME = "BHOnboardingDataItem";

    public String mImageResourceId;
    public String mFeatureTitle;
    public String mFeatureDescription;

    public BHOnboardingDataItem(String imageResId, String featureTitle, String featureDescription) {
        mImageResourceId = imageResId;
        mFeatureTitle = featureTitle;
        mFeatureDescription = featureDescription;
    }

    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }
}
