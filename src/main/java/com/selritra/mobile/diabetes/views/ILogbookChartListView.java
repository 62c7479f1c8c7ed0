/*
 * Declares the logbook chart list screen. Factory methods create pie and line chart views by an
 * int chart type, and commands set the day range, show the chart view list and move to one chart
 * by position.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;

public interface ILogbookChartListView extends IView {
    void ShowInfoView(String chartTitle,String summary, ILineChartView lineChartView,String unit);
    void SetGraphsTitle(String title);
    /**
     * chartType picks the kind of chart, and no constants for it are declared here. Each factory
     * returns the view it creates.
     */
    IPieChartView CreatePieChartView(int chartType);
    ILineChartView CreateLineChartView(int chartType);
    void SetDaysRangeList(IStringList daysRanges);
    ILineChartView CreateSampleLineChartView(int chartType);
    IPieChartView CreateTimeInRangeGraphView();
    void SetDaysRange(int daysRange);
    void ShowLogbookAverageView(int daysRange);
    void ShowMessage(String message);
    void ShowOrHideInjectionLayout(boolean show);
    void ShowChartViewList(IWDObjectList viewList, int position);
    void NavigateToChartView(int position);
    void NavigateTrendsChartView(int chartType);
    void ScrollToChartView(int position);
}
