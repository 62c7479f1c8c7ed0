package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;

/**
 * An item of the entry menu: title and image name.
 */
public class MenuItemModel implements IWDObject {

	public static final String CLASS_NAME = "MenuItemModel";

	public String title;
	public String imageResourceId;

	public MenuItemModel(String title, String imageResourceId) {
		this.title = title;
		this.imageResourceId = imageResourceId;
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
