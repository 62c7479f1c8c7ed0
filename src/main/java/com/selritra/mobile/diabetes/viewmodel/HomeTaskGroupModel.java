/*
 * Pairs a group title with its task list. The list stays null until a caller assigns one, since no
 * constructor sets it.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;

/**
 * A titled group of home screen tasks.
 */
public class HomeTaskGroupModel implements IWDObject {

	public static final String CLASS_NAME = "HomeTaskGroupModel";

	public String mTitle;
	public IWDObjectList mTaskList;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
