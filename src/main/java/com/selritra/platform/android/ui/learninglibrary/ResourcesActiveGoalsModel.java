/*
 * Holds a goal's display text and ImageView as an IWDObject that reports the fixed class name
 * ResourcesActiveGoals.
 */
package com.selritra.platform.android.ui.learninglibrary;

import android.widget.ImageView;

import com.selritra.framework.IWDObject;

public class ResourcesActiveGoalsModel implements IWDObject {

    private static final String CLASS_NAME = "ResourcesActiveGoals";
    public String mActiveGoalText;
    public ImageView mActiveGoalImageView;

    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }
}
