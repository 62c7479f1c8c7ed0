/*
 * Declares the logbook day chart: the main graph comes in a LogbookDayChartModel, while CGM BG
 * series points arrive separately as a list with tooltip text.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.viewmodel.graphs.LogbookDayChartModel;

/**
 * View of LogbookDayChartController.
 */
public interface ILogbookDayChartView extends IView {
	/**
	 * The insulin graph and the credits view can only be hidden through this interface; it
	 * declares no matching show calls.
	 */
	void HideInsulinChartGraph();
	void HideLogbookDayChartCreditsView();
	void LoadCGMBGSeriesDataPoints(IWDObjectList cgmSeriesList, String tooltip);
	void LoadLogbookDayChartGraph(LogbookDayChartModel chartViewModel);
	void SetLegends(IWDObjectList mGraphBucketList);
	void SetTitle(String title);
}
