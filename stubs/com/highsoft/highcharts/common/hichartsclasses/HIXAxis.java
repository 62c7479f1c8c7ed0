// Stand-in for Highcharts (not served by the registry): keeps the options the code sets.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFoundation;
import com.highsoft.highcharts.common.HIColor;
import java.util.ArrayList;

/**
 * Only these x-axis options exist here; the library class also has others, such as reversed and
 * opposite, which this stub gives only to HIYAxis, and a getter for every option rather than just
 * gridLineColor, labels, max, min, plotLines, tickPositions and title.
 */
public class HIXAxis extends HIFoundation {
    public void setCategories(ArrayList categories) {
        set("categories", categories);
    }

    public void setDateTimeLabelFormats(HIDateTimeLabelFormats dateTimeLabelFormats) {
        set("dateTimeLabelFormats", dateTimeLabelFormats);
    }

    public void setEndOnTick(Boolean endOnTick) {
        set("endOnTick", endOnTick);
    }

    public void setGridLineColor(HIColor gridLineColor) {
        set("gridLineColor", gridLineColor);
    }

    public HIColor getGridLineColor() {
        return (HIColor) get("gridLineColor");
    }

    public void setGridLineDashStyle(String gridLineDashStyle) {
        set("gridLineDashStyle", gridLineDashStyle);
    }

    public void setGridLineWidth(Number gridLineWidth) {
        set("gridLineWidth", gridLineWidth);
    }

    public void setLabels(HILabels labels) {
        set("labels", labels);
    }

    public HILabels getLabels() {
        return (HILabels) get("labels");
    }

    public void setLineColor(HIColor lineColor) {
        set("lineColor", lineColor);
    }

    public void setLineWidth(Number lineWidth) {
        set("lineWidth", lineWidth);
    }

    public void setMax(Number max) {
        set("max", max);
    }

    public Number getMax() {
        return (Number) get("max");
    }

    public void setMaxPadding(Number maxPadding) {
        set("maxPadding", maxPadding);
    }

    public void setMin(Number min) {
        set("min", min);
    }

    public Number getMin() {
        return (Number) get("min");
    }

    public void setMinPadding(Number minPadding) {
        set("minPadding", minPadding);
    }

    public void setMinorGridLineColor(HIColor minorGridLineColor) {
        set("minorGridLineColor", minorGridLineColor);
    }

    public void setMinorGridLineDashStyle(String minorGridLineDashStyle) {
        set("minorGridLineDashStyle", minorGridLineDashStyle);
    }

    public void setMinorGridLineWidth(Number minorGridLineWidth) {
        set("minorGridLineWidth", minorGridLineWidth);
    }

    public void setMinorTickColor(HIColor minorTickColor) {
        set("minorTickColor", minorTickColor);
    }

    public void setMinorTickInterval(Number minorTickInterval) {
        set("minorTickInterval", minorTickInterval);
    }

    public void setMinorTickLength(Number minorTickLength) {
        set("minorTickLength", minorTickLength);
    }

    public void setMinorTickPosition(String minorTickPosition) {
        set("minorTickPosition", minorTickPosition);
    }

    public void setMinorTickWidth(Number minorTickWidth) {
        set("minorTickWidth", minorTickWidth);
    }

    public void setMinorTicks(Boolean minorTicks) {
        set("minorTicks", minorTicks);
    }

    public void setPlotBands(ArrayList plotBands) {
        set("plotBands", plotBands);
    }

    public void setPlotLines(ArrayList plotLines) {
        set("plotLines", plotLines);
    }

    public ArrayList getPlotLines() {
        return (ArrayList) get("plotLines");
    }

    public void setShowLastLabel(Boolean showLastLabel) {
        set("showLastLabel", showLastLabel);
    }

    public void setTickColor(HIColor tickColor) {
        set("tickColor", tickColor);
    }

    public void setTickInterval(Number tickInterval) {
        set("tickInterval", tickInterval);
    }

    public void setTickLength(Number tickLength) {
        set("tickLength", tickLength);
    }

    public void setTickPixelInterval(Number tickPixelInterval) {
        set("tickPixelInterval", tickPixelInterval);
    }

    public void setTickPositions(ArrayList tickPositions) {
        set("tickPositions", tickPositions);
    }

    public ArrayList getTickPositions() {
        return (ArrayList) get("tickPositions");
    }

    public void setTickWidth(Number tickWidth) {
        set("tickWidth", tickWidth);
    }

    public void setTitle(HITitle title) {
        set("title", title);
    }

    public HITitle getTitle() {
        return (HITitle) get("title");
    }

    public void setType(String type) {
        set("type", type);
    }

    public void setVisible(Boolean visible) {
        set("visible", visible);
    }
}
