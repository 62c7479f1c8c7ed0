package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;

/**
 * An exercise type on the exercise screen: activity type, title and image name.
 */
public class ExerciseItem implements IWDObject {

	public static final String CLASS_NAME = "ExerciseItem";

	public int mActivityType;
	public String mTitle;
	public String mImageResID;

	public ExerciseItem(int activityType, String title, String imageResID) {
		mActivityType = activityType;
		mTitle = title;
		mImageResID = imageResID;
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
