// Stand-in for Highcharts (not served by the registry): keeps the options the code sets.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFoundation;
import java.util.ArrayList;

/**
 * Only these top-level options exist here; the library class also has others, such as responsive,
 * and a getter for every option, not just chart, plotOptions, series, time, tooltip and xAxis.
 */
@SuppressWarnings("unchecked")
public class HIOptions extends HIFoundation {
    public void setAccessibility(HIAccessibility accessibility) {
        set("accessibility", accessibility);
    }

    public void setChart(HIChart chart) {
        set("chart", chart);
    }

    public HIChart getChart() {
        return (HIChart) get("chart");
    }

    public void setColors(ArrayList colors) {
        set("colors", colors);
    }

    public void setCredits(HICredits credits) {
        set("credits", credits);
    }

    public void setExporting(HIExporting exporting) {
        set("exporting", exporting);
    }

    public void setLegend(HILegend legend) {
        set("legend", legend);
    }

    public void setPlotOptions(HIPlotOptions plotOptions) {
        set("plotOptions", plotOptions);
    }

    public HIPlotOptions getPlotOptions() {
        return (HIPlotOptions) get("plotOptions");
    }

    public void setSeries(ArrayList series) {
        set("series", series);
    }

    public ArrayList getSeries() {
        return (ArrayList) get("series");
    }

    public void setSubtitle(HISubtitle subtitle) {
        set("subtitle", subtitle);
    }

    public void setTime(HITime time) {
        set("time", time);
    }

    public HITime getTime() {
        return (HITime) get("time");
    }

    public void setTitle(HITitle title) {
        set("title", title);
    }

    public void setTooltip(HITooltip tooltip) {
        set("tooltip", tooltip);
    }

    public HITooltip getTooltip() {
        return (HITooltip) get("tooltip");
    }

    public void setXAxis(ArrayList xAxis) {
        set("xAxis", xAxis);
    }

    public ArrayList<HIXAxis> getXAxis() {
        return (ArrayList<HIXAxis>) get("xAxis");
    }

    public void setYAxis(ArrayList yAxis) {
        set("yAxis", yAxis);
    }
}
