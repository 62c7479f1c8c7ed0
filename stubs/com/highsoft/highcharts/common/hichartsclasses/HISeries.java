// Stand-in for Highcharts (not served by the registry): keeps the options the code sets.
package com.highsoft.highcharts.common.hichartsclasses;

import com.highsoft.highcharts.core.HIFoundation;
import com.highsoft.highcharts.common.HIColor;
import java.util.ArrayList;

/**
 * Only these series options exist here, kept in the inherited map; the library class also has
 * others, such as visible and point, and a getter for every option, where this stub reads back
 * only events, marker, states and tooltip.
 */
public class HISeries extends HIFoundation {
    public void setAllowPointSelect(Boolean allowPointSelect) {
        set("allowPointSelect", allowPointSelect);
    }

    public void setBorderColor(HIColor borderColor) {
        set("borderColor", borderColor);
    }

    public void setBorderRadius(HIBorderRadiusOptionsObject borderRadius) {
        set("borderRadius", borderRadius);
    }

    public void setBorderWidth(Number borderWidth) {
        set("borderWidth", borderWidth);
    }

    public void setColor(HIColor color) {
        set("color", color);
    }

    public void setDashStyle(String dashStyle) {
        set("dashStyle", dashStyle);
    }

    public void setData(ArrayList data) {
        set("data", data);
    }

    public void setDataLabels(ArrayList dataLabels) {
        set("dataLabels", dataLabels);
    }

    public void setEnableMouseTracking(Boolean enableMouseTracking) {
        set("enableMouseTracking", enableMouseTracking);
    }

    public void setEvents(HIEvents events) {
        set("events", events);
    }

    public HIEvents getEvents() {
        return (HIEvents) get("events");
    }

    public void setFillColor(HIColor fillColor) {
        set("fillColor", fillColor);
    }

    public void setFillOpacity(Number fillOpacity) {
        set("fillOpacity", fillOpacity);
    }

    public void setFindNearestPointBy(String findNearestPointBy) {
        set("findNearestPointBy", findNearestPointBy);
    }

    public void setGroupPadding(Number groupPadding) {
        set("groupPadding", groupPadding);
    }

    public void setInnerSize(String innerSize) {
        set("innerSize", innerSize);
    }

    public void setLineColor(HIColor lineColor) {
        set("lineColor", lineColor);
    }

    public void setLineWidth(Number lineWidth) {
        set("lineWidth", lineWidth);
    }

    public void setLinkedTo(String linkedTo) {
        set("linkedTo", linkedTo);
    }

    public void setMarker(HIMarker marker) {
        set("marker", marker);
    }

    public HIMarker getMarker() {
        return (HIMarker) get("marker");
    }

    public void setMaxSize(Number maxSize) {
        set("maxSize", maxSize);
    }

    public void setMinSize(Number minSize) {
        set("minSize", minSize);
    }

    public void setName(String name) {
        set("name", name);
    }

    public void setPointPlacement(Number pointPlacement) {
        set("pointPlacement", pointPlacement);
    }

    public void setPointWidth(Number pointWidth) {
        set("pointWidth", pointWidth);
    }

    public void setShowInLegend(Boolean showInLegend) {
        set("showInLegend", showInLegend);
    }

    public void setSize(Number size) {
        set("size", size);
    }

    public void setSizeByAbsoluteValue(Boolean sizeByAbsoluteValue) {
        set("sizeByAbsoluteValue", sizeByAbsoluteValue);
    }

    public void setStacking(String stacking) {
        set("stacking", stacking);
    }

    public void setStartAngle(Number startAngle) {
        set("startAngle", startAngle);
    }

    public void setStates(HIStates states) {
        set("states", states);
    }

    public HIStates getStates() {
        return (HIStates) get("states");
    }

    public void setStickyTracking(Boolean stickyTracking) {
        set("stickyTracking", stickyTracking);
    }

    public void setTooltip(HITooltip tooltip) {
        set("tooltip", tooltip);
    }

    public HITooltip getTooltip() {
        return (HITooltip) get("tooltip");
    }

    public void setTurboThreshold(Number turboThreshold) {
        set("turboThreshold", turboThreshold);
    }

    public void setType(String type) {
        set("type", type);
    }

    public void setZIndex(Number zIndex) {
        set("zIndex", zIndex);
    }

    public void setZMax(Number zMax) {
        set("zMax", zMax);
    }

    public void setZMin(Number zMin) {
        set("zMin", zMin);
    }

    public void setZones(ArrayList zones) {
        set("zones", zones);
    }
}
