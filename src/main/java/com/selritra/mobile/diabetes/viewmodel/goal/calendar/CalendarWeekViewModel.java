package com.selritra.mobile.diabetes.viewmodel.goal.calendar;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;

/**
 * The viewmodel for a week displayed in the calender
 * each will contain calender date view model
 *
 */
public class CalendarWeekViewModel implements IWDObject {

	public static final String CLASS_NAME = "CalendarWeekViewModel";
	public final IWDObjectList dateViewModelList;

	public CalendarWeekViewModel(final IWDObjectList dateViewModelList) {
		super();
		// Keeps the given list itself. Its size and element types are not checked here.
		this.dateViewModelList = dateViewModelList;
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
