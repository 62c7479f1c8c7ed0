/*
 * Declares the BG average screen of the logbook: chart data comes as one string, header, subtitle
 * and week title as text, legends and averages as lists, filter choices as a string list, plus a
 * way back to the logbook.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;

/**
 * View of LogbookBGAverageController.
 */
public interface ILogbookBgAverageView extends IView {
	void LoadChartData(String chartData);
	void SetChartHeader(String title);
	void SetChartSubTitle(String yearRange);
	void SetLegends(IWDObjectList legendList);
	void SetWeekTitle(String label);
	void ShowAverageFilterList(IStringList filterList);
	void ShowAverageList(IWDObjectList averageList);
	void ShowLogbookView();
}
