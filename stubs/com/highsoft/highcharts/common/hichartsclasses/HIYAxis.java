// Stand-in for Highcharts (not served by the registry): keeps the options the code sets.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFoundation;
import com.highsoft.highcharts.common.HIColor;
import java.util.ArrayList;

/**
 * Only these y-axis options exist here; the library class also has others, such as stackLabels,
 * and a getter for every option, not just labels, max, min, plotLines and title.
 */
public class HIYAxis extends HIFoundation {
    public void setEndOnTick(Boolean endOnTick) {
        set("endOnTick", endOnTick);
    }

    public void setGridLineColor(HIColor gridLineColor) {
        set("gridLineColor", gridLineColor);
    }

    public void setGridLineWidth(Number gridLineWidth) {
        set("gridLineWidth", gridLineWidth);
    }

    public void setGridZIndex(Number gridZIndex) {
        set("gridZIndex", gridZIndex);
    }

    public void setLabels(HILabels labels) {
        set("labels", labels);
    }

    public HILabels getLabels() {
        return (HILabels) get("labels");
    }

    public void setLineWidth(Number lineWidth) {
        set("lineWidth", lineWidth);
    }

    public void setLinkedTo(Number linkedTo) {
        set("linkedTo", linkedTo);
    }

    public void setMax(Number max) {
        set("max", max);
    }

    public Number getMax() {
        return (Number) get("max");
    }

    public void setMin(Number min) {
        set("min", min);
    }

    public Number getMin() {
        return (Number) get("min");
    }

    public void setOpposite(Boolean opposite) {
        set("opposite", opposite);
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

    public void setReversed(Boolean reversed) {
        set("reversed", reversed);
    }

    public void setShowFirstLabel(Boolean showFirstLabel) {
        set("showFirstLabel", showFirstLabel);
    }

    public void setShowLastLabel(Boolean showLastLabel) {
        set("showLastLabel", showLastLabel);
    }

    public void setTickInterval(Number tickInterval) {
        set("tickInterval", tickInterval);
    }

    public void setTickPositions(ArrayList tickPositions) {
        set("tickPositions", tickPositions);
    }

    public void setTitle(HITitle title) {
        set("title", title);
    }

    public HITitle getTitle() {
        return (HITitle) get("title");
    }
}
