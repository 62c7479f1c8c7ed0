package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObject;

/**
 * Title, choices and selected index of a picker.
 */
public class PickerAttributes implements IWDObject {

	public static final String CLASS_NAME = "PickerAttributes";

	public String title;
	public IStringList dataList;
	public int selectedIndex;

	public PickerAttributes(String title, IStringList dataList, int selectedIndex) {
		this.title = title;
		this.dataList = dataList;
		this.selectedIndex = selectedIndex;
	}

	/**
	 * The two last arguments are taken for the callers' sake; no screen reads them.
	 */
	public PickerAttributes(String title, IStringList dataList, int selectedIndex, boolean isMultipleSelection, String doneButtonTitle) {
		this(title, dataList, selectedIndex);
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
