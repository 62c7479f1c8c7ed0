/*
 * Groups a title, a date label and an object list of nutrient items, with a fixed name returned by
 * GetClassName.
 */
package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;

public class CaloriesAndMacrosHomeTrackerModel implements IWDObject{
	
	private static final String CLASS_NAME = "CaloriesAndMacrosHomeTrackerModel";
	public IWDObjectList  mNutrientItem;
	public String  dateLabel;
	public String  title;
	

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
