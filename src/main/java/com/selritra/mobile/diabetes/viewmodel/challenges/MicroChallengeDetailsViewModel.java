/*
 * Holds the display data for one micro-challenge, including its progress and its task list.
 */
package com.selritra.mobile.diabetes.viewmodel.challenges;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;

/**
 * MicroChallengeDetailsViewModel.java
 * <p>
 * This class presents view model object class for Micro-challenge details.
 */
public class MicroChallengeDetailsViewModel implements IWDObject {
    public static final String CLASS_NAME = "MicroChallengeDetailsViewModel";
    public String ChallengesImageName;
    public String Title;
    public String Description;
    public String ShortDescription;
    public String Duration;
    public String FooterTitle;
    public String FooterDescription;
    /**
     * A whole-number percentage; this class does not limit it to a range.
     */
    public int ProgressPercentage;
    public int CategoryID;
    public int ChallengeID;
    public String MicroChallengeEntryID;
    /**
     * Declared as a generic object list, so the element type is not checked here.
     */
    public IWDObjectList MicroChallengeTasksList;

    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }
}
