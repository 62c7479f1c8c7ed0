package com.selritra.mobile.diabetes.viewmodel;


/**
 * A row of the shortcuts list: image name and title.
 */
public class SiriShortCutsListModel extends MenuListModel {

	public static final String CLASS_NAME = "SiriShortCutsListModel";

	public SiriShortCutsListModel(String imageName, String title) {
		super(imageName, title);
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
