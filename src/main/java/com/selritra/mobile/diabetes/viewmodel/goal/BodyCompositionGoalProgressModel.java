/*
 * Groups a goal type, a completion flag and a list of body-composition data models for a progress
 * view.
 */
package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;

public class BodyCompositionGoalProgressModel implements IWDObject {
    public int goalType;
    public boolean isGoalCompleted;
    /**
     * Each instance creates its own empty list, so the list is non-null from construction.
     */
    public IWDObjectList bodyCompositionDataModelList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();

    @Override
    public String GetClassName() {
        return null;
    }
}
