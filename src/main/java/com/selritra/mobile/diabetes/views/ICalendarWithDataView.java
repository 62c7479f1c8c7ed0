/*
 * Contract for a calendar with data: it takes week view modes and weekday labels, then shows or
 * hides month data by year and month.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.viewmodel.goal.calendar.CalendarDataHeaderViewModel;

public interface ICalendarWithDataView extends IView
{
    void SetWeekViewModeList(IWDObjectList viewModes);
	
	void SetWeekDays(IStringList weekDays);
	
	/**
	 * Year and month pick the page, and a header model plus one view model per day fill it.
	 */
	void ShowDataView(int currentYear, int currentMonth, CalendarDataHeaderViewModel headerViewModel, IWDObjectList daysViewModels);
	
	/**
	 * The meal plan variant takes calendar day items and no header model.
	 */
	void ShowMealPlanGoalDataView(int year, int monthOfTheYear, IWDObjectList calendarDaysItems);
	
	void HideDataView(int year, int monthOfTheYear);
    
}
