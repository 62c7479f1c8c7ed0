/*
 * Declares what a chart screen must render: chart data, time-in-range graphs, titles, legends,
 * info icons and a fallback message. Unlike most view interfaces beside it, it extends IWDObject
 * instead of IView.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;

public interface IPieChartView extends IWDObject {
    void LoadChartData(String titleTag);

    void LoadTimeInRangesGraph(IWDObjectList bgTimeInRangesLegends);

    void LoadTimeInRangesCGMGraph(IWDObjectList cgmBgTimeInRangesLegend);

    void SetTitle(String text);

    void SetSubTitle(String text);

    void ShowOrHideSubTitle(boolean visible);

    void SetBgLegends(IWDObjectList bgLegends, boolean dropdownHidden);

    void HideInfoIcon();

    void HideContentAndShowMessage(String message);

    void ShowBpInfoIcon();

    void ShowNumberOfDaysText(String numberOfDays);

    void HideBelowRangeGlucose();

    /**
     * Both the text and the seconds arrive as strings.
     */
    void ShowBelowRangeGlucose(String text, String seconds);

    void ShowInfoIcon(boolean isOneForty);

    void ShowCGMLogo(String sensorLogoUrl);
}
