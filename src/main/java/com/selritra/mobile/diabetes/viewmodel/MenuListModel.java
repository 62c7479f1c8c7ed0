package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;

/**
 * A row of a menu or settings list: image name, title and, for device rows, the device category.
 */
public class MenuListModel implements IWDObject {

	public static final String CLASS_NAME = "MenuListModel";

	public String imageName;
	public String title;
	public String subTitle;
	public int categoryType;

	public MenuListModel(String imageName, String title) {
		this.imageName = imageName;
		this.title = title;
	}

	public MenuListModel(String imageName, String title, String subTitle) {
		this.imageName = imageName;
		this.title = title;
		this.subTitle = subTitle;
	}

	public MenuListModel(String imageName, String title, int categoryType) {
		this.imageName = imageName;
		this.title = title;
		this.categoryType = categoryType;
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
