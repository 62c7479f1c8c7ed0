/*
 * Turns numeric activity type ids into display text. The constructor fills a fixed table from id
 * to resource key, and GetActivityTypeLabel looks up the key and asks the platform resource
 * provider for its string.
 */
package com.selritra.mobile.diabetes.sync.manualdaos;

import com.selritra.framework.IResourceProvider;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;

import java.util.HashMap;

public class ActivityTypeDAO
{
    private HashMap<Integer, String> mActivityTypeLabels;

    /**
     * Fetched once per instance during construction, before the constructor body runs.
     */
    private final IResourceProvider mResourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();

    public ActivityTypeDAO()
    {
        loadActivityTypesLabels();
    }

    // Maps activity type ids to their resource label keys
    private void loadActivityTypesLabels()
    {
        mActivityTypeLabels = new HashMap<Integer, String>();

        mActivityTypeLabels.put(1, "LBL_RT_B4_BREAKFAST");

        mActivityTypeLabels.put(2, "LBL_RT_AFTER_BREAKFAST");

        mActivityTypeLabels.put(3, "LBL_RT_B4_LUNCH");

        mActivityTypeLabels.put(4, "LBL_RT_AFTER_LUNCH");

        mActivityTypeLabels.put(5, "LBL_RT_B4_DINNER");

        mActivityTypeLabels.put(6, "LBL_RT_AFTER_DINNER");

        mActivityTypeLabels.put(7, "LBL_RT_BEDTIME");

        mActivityTypeLabels.put(8, "LBL_RT_B4_EXERCISE");

        mActivityTypeLabels.put(9, "LBL_RT_AFTER_EXERCISE");

        mActivityTypeLabels.put(12, "LBL_RT_SNACK");
        mActivityTypeLabels.put(14, "LBL_RT_FASTING");
        mActivityTypeLabels.put(31, "LBL_RT_JUST_CHECKING");
    }

    public String GetActivityTypeLabel(int iId)
    {
        // Id 0 returns null without touching the table. Any other id missing from the table, such
        // as 10, passes a null key to GetString.
        if (iId == 0)
        {
            return null;
        }
        return mResourceProvider.GetString(mActivityTypeLabels.get(iId));
    }

    public String GetClassName()
    {
        return this.getClass().getSimpleName();
    }

}
