package com.selritra.mobile.diabetes.viewmodel.summaryreport.bg;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;

/**
 * This model contains the Insight model for BG.
 */
public class BGInsightModel implements IWDObject {

    /**
     * Not final, unlike the other models. Reassigning it changes what GetClassName returns for
     * every instance.
     */
    public static String TAG = "BGInsightModel";

    public IWDObjectList mBGPairModelList;

    public WeeklyBGModel mBGDetail;

    public String mResourceCategoryId;

    public int mType;

    public String mTitle, mSubTitle, mInsightMessage, mMessage;

    public boolean isCGMGraph;

    public String mBGPairType;

    /**
     * Method to return the Class Name.
     *
     * @return Return the name of the Class
     */
    @Override
    public String GetClassName() {
        return TAG;
    }
}
