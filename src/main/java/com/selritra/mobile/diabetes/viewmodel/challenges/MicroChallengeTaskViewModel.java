/*
 * Holds one micro-challenge task's display text, completion status, navigation target and resource
 * link.
 */
package com.selritra.mobile.diabetes.viewmodel.challenges;

import com.selritra.framework.IWDObject;

/**
 * MicroChallengeTaskViewModel.java
 * <p>
 * This class presents view model object class for Micro-challenge tasks.
 */
public class MicroChallengeTaskViewModel implements IWDObject {
    public static final String CLASS_NAME = "MicroChallengeTaskViewModel";
    public String Title;
    public String Description;
    public String AnalyticsEventName;
    public String MicroChallengeEntryID;
    /**
     * True or false is the only completion state this model can carry.
     */
    public boolean Status;
    public int TaskID;
    public int NavigationID;
    public String ResourcesLink;
    public boolean showNavigationArrow;

    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }
}
