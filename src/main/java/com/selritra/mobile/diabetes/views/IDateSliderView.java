/*
 * Shows the slider from an IEntityList of days with one DateSliderDayItem marked as selected, and
 * sets the date text through a separate call.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IEntityList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.viewmodel.DateSliderDayItem;

/**
 * View of DateSliderController.
 */
public interface IDateSliderView extends IView {
	void SetDateValue(String value);
	void ShowDateSliderView(IEntityList datasets, DateSliderDayItem selectedDay);
}
