package com.selritra.mobile.diabetes.viewmodel.challenges;

import com.selritra.framework.IWDObject;

/**
 * MicroChallengeCompletedViewModel.java
 * <p>
 * This class presents view model object class for Micro-challenge completed.
 */
public class MicroChallengeCompletedViewModel implements IWDObject {
    /**
     * Public constant returned by GetClassName.
     */
    public static final String CLASS_NAME = "MicroChallengeCompletedViewModel";
    /**
     * The entry ID is a String, while the category and challenge IDs are ints.
     */
    public String ChallengeEntryID;
    public String ChallengesImageName;
    public String Title;
    public String SubTitle;
    public int CategoryID;
    public int ChallengeID;

    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }
}
