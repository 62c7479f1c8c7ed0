/*
 * Holds one micro-challenge tile's text, image, lock flag and its category and global ordering
 * values.
 */
package com.selritra.mobile.diabetes.viewmodel.challenges;

import com.selritra.framework.IWDObject;

/**
 * MicroChallengeViewModel.java
 * <p>
 * This class presents view model object class for Micro-challenge.
 */
public class MicroChallengeViewModel implements IWDObject {
    public static final String CLASS_NAME = "MicroChallengeViewModel";
    public String ChallengesImageName;
    public String Title;
    public String Description;
    public boolean ShowLockIconVisible;
    public int CategoryId;
    public int ChallengeID;
    /**
     * This order and GlobalDisplayOrder are separate fields, so a caller can sort within a
     * category or across all challenges.
     */
    public int ChallengeDisplayOrder;
    public int GlobalDisplayOrder;

    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }
}
