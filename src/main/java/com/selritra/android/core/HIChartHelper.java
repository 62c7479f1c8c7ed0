/*
 * Static helpers that build or adjust Highcharts option objects. The builders create y-axes,
 * x-axes, columns, plot bands, plot lines and titles, copying framework list types into ArrayLists
 * item by item. The Disable methods turn off inactive, and sometimes hover, series states. The
 * Remove methods switch off exporting, credits and the legend. Each mutator changes the object it
 * is given and returns that same object, so calls can be chained.
 */
package com.selritra.android.core;

import com.highsoft.highcharts.common.HIColor;
import com.highsoft.highcharts.common.hichartsclasses.HIArea;
import com.highsoft.highcharts.common.hichartsclasses.HIBubble;
import com.highsoft.highcharts.common.hichartsclasses.HICSSObject;
import com.highsoft.highcharts.common.hichartsclasses.HIColumn;
import com.highsoft.highcharts.common.hichartsclasses.HICredits;
import com.highsoft.highcharts.common.hichartsclasses.HIExporting;
import com.highsoft.highcharts.common.hichartsclasses.HIHover;
import com.highsoft.highcharts.common.hichartsclasses.HIInactive;
import com.highsoft.highcharts.common.hichartsclasses.HILabel;
import com.highsoft.highcharts.common.hichartsclasses.HILabels;
import com.highsoft.highcharts.common.hichartsclasses.HILegend;
import com.highsoft.highcharts.common.hichartsclasses.HILine;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIPie;
import com.highsoft.highcharts.common.hichartsclasses.HIPlotBands;
import com.highsoft.highcharts.common.hichartsclasses.HIPlotLines;
import com.highsoft.highcharts.common.hichartsclasses.HIPlotOptions;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HISpline;
import com.highsoft.highcharts.common.hichartsclasses.HIStates;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.core.HIFunction;
import com.selritra.framework.IDoubleList;
import com.selritra.framework.IIntList;
import com.selritra.framework.IStringList;

import java.util.ArrayList;

public class HIChartHelper
{
    /**
     * Copies each tick position in order, so an empty list gives an empty tick array. The
     * formatter string is wrapped in HIFunction, which means it must hold JavaScript function
     * source text, not plain label text.
     */
    public static HIYAxis GetHIYAxis(String title, IIntList tickPositions, Number min, Number max, String formatter)
    {
        HIYAxis yAxis = new HIYAxis();
        yAxis.setTitle(new HITitle());
        yAxis.getTitle().setText(title);
        yAxis.setMin(min);
        yAxis.setMax(max);
        ArrayList<Number> tickPos = new ArrayList<>();
        for (int i = 0; i < tickPositions.Count(); ++i) {
            tickPos.add(tickPositions.GetItem(i));
        }
        yAxis.setTickPositions(tickPos);
        yAxis.setLabels(new HILabels());
        yAxis.getLabels().setFormatter(new HIFunction(formatter));
        return yAxis;
    }

    /**
     * Behaves the same as the int overload, but takes double tick positions, for example 0.5, 1.0
     * and 1.5.
     */
    public static HIYAxis GetHIYAxis(String title, IDoubleList tickPositions, Number min, Number max, String formatter)
    {
        HIYAxis yAxis = new HIYAxis();
        yAxis.setTitle(new HITitle());
        yAxis.getTitle().setText(title);
        yAxis.setMin(min);
        yAxis.setMax(max);
        ArrayList<Number> tickPos = new ArrayList<>();
        for (int i = 0; i < tickPositions.Count(); ++i) {
            tickPos.add(tickPositions.GetItem(i));
        }
        yAxis.setTickPositions(tickPos);
        yAxis.setLabels(new HILabels());
        yAxis.getLabels().setFormatter(new HIFunction(formatter));
        return yAxis;
    }

    // Disable hover and inactive state for time range graph
    public static HIPlotOptions DisableHIHoverAndInactiveStateForTimeRangeGraph(HIPlotOptions hIPlotOptions)
    {
        // Requires getColumn() to be non-null, or this throws NullPointerException. A fresh
        // HIStates replaces any states already set on the column options, so earlier state
        // settings are lost.
        hIPlotOptions.getColumn().setStates(new HIStates());
        hIPlotOptions.getColumn().getStates().setInactive(new HIInactive());
        hIPlotOptions.getColumn().getStates().getInactive().setEnabled(false);
        hIPlotOptions.getColumn().getStates().setHover(new HIHover());
        hIPlotOptions.getColumn().getStates().getHover().setEnabled(false);
        return hIPlotOptions;
    }

    /**
     * Replacing the states object also discards any hover setting made earlier on this column.
     */
    public static HIColumn DisableHIInActiveStateForHIColumn(HIColumn hIColumn)
    {
        hIColumn.setStates(new HIStates());
        hIColumn.getStates().setInactive(new HIInactive());
        hIColumn.getStates().getInactive().setEnabled(false);
        return hIColumn;
    }

    /**
     * Disables both inactive and hover on a new HIStates, so hovering a slice gives no highlight
     * and does not dim the other slices.
     */
    public static HIPie DisableHIInActiveStateForPieChart(HIPie hIPie)
    {
        hIPie.setStates(new HIStates());
        hIPie.getStates().setInactive(new HIInactive());
        hIPie.getStates().getInactive().setEnabled(false);
        hIPie.getStates().setHover(new HIHover());
        hIPie.getStates().getHover().setEnabled(false);
        return hIPie;
    }

    public static HIPlotOptions DisableHIInActiveStateForScatterPlotLines(HIPlotOptions hIPlotOptions)
    {
        // Unlike most helpers here, this reuses the existing states object, so getScatter() and
        // its getStates() must both already be non-null.
        hIPlotOptions.getScatter().getStates().setInactive(new HIInactive());
        hIPlotOptions.getScatter().getStates().getInactive().setEnabled(false);
        return hIPlotOptions;
    }

    public static HIArea DisableInActiveStateForHIArea(HIArea hiArea)
    {
        hiArea.setStates(new HIStates());
        hiArea.getStates().setInactive(new HIInactive());
        hiArea.getStates().getInactive().setEnabled(false);
        return hiArea;
    }

    public static HIBubble DisableInActiveStateForHIBubble(HIBubble hiBubble)
    {
        hiBubble.setStates(new HIStates());
        hiBubble.getStates().setInactive(new HIInactive());
        hiBubble.getStates().getInactive().setEnabled(false);
        return hiBubble;
    }

    public static HILine DisableInActiveStateForHILine(HILine hiLine)
    {
        hiLine.setStates(new HIStates());
        hiLine.getStates().setInactive(new HIInactive());
        hiLine.getStates().getInactive().setEnabled(false);
        return hiLine;
    }

    /**
     * Replaces the column states entirely. Calling this after
     * DisableHIHoverAndInactiveStateForTimeRangeGraph turns hover back on, because the new
     * HIStates has no hover setting.
     */
    public static HIPlotOptions DisableInActiveStateForHIPlotOptions(HIPlotOptions hIPlotOptions)
    {
        hIPlotOptions.getColumn().setStates(new HIStates());
        hIPlotOptions.getColumn().getStates().setInactive(new HIInactive());
        hIPlotOptions.getColumn().getStates().getInactive().setEnabled(false);
        return hIPlotOptions;
    }

    /**
     * Inactive is always disabled; hover is disabled only when hover is true. With false, hover
     * keeps the library's default because the new states object has no hover entry.
     */
    public static HISeries DisableInActiveStateForHIScatter(HISeries hiSeries, boolean hover)
    {
        hiSeries.setStates(new HIStates());
        hiSeries.getStates().setInactive(new HIInactive());
        hiSeries.getStates().getInactive().setEnabled(false);
        if (hover) {
            hiSeries.getStates().setHover(new HIHover());
            hiSeries.getStates().getHover().setEnabled(false);
        }
        return hiSeries;
    }

    public static HISpline DisableInActiveStateForHISpline(HISpline hiSpline)
    {
        // Reuses the spline's existing states object, so getStates() must be non-null. Any hover
        // settings already on it are kept.
        hiSpline.getStates().setInactive(new HIInactive());
        hiSpline.getStates().getInactive().setEnabled(false);
        return hiSpline;
    }

    /**
     * Only the inactive entry is replaced; every other setting on the given states object stays as
     * it is.
     */
    public static HIStates DisableInActiveStateForHIStates(HIStates hiStates)
    {
        hiStates.setInactive(new HIInactive());
        hiStates.getInactive().setEnabled(false);
        return hiStates;
    }

    /**
     * The color is given as a name string passed to HIColor.initWithName. Every value in the list
     * becomes one data point, in list order.
     */
    public static HIColumn GetHIColumn(String name, IDoubleList sampleValues, Number pointWidth, String color)
    {
        HIColumn column = new HIColumn();
        column.setName(name);
        ArrayList<Number> data = new ArrayList<>();
        for (int i = 0; i < sampleValues.Count(); ++i) {
            data.add(sampleValues.GetItem(i));
        }
        column.setData(data);
        column.setColor(HIColor.initWithName(color));
        column.setPointWidth(pointWidth);
        return column;
    }

    public static HIPlotBands GetHIPlotBands(Number from, Number to, String color)
    {
        HIPlotBands plotBands = new HIPlotBands();
        plotBands.setColor(HIColor.initWithName(color));
        plotBands.setFrom(from);
        plotBands.setTo(to);
        return plotBands;
    }

    /**
     * The one color string is used for both the label text (through CSS) and the 2-pixel line. The
     * label is right-aligned and shifted 3 pixels left, so it sits just inside the right end of
     * the line.
     */
    public static HIPlotLines GetHIPlotLines(String text, Number value, String color)
    {
        HIPlotLines plotLines = new HIPlotLines();
        HILabel label = new HILabel();
        label.setText(text);
        label.setStyle(new HICSSObject());
        label.getStyle().setColor(color);
        label.setAlign("right");
        label.setX(-3);
        plotLines.setLabel(label);
        plotLines.setWidth(2);
        plotLines.setValue(value);
        plotLines.setColor(HIColor.initWithName(color));
        return plotLines;
    }

    public static HITitle GetHITitle(String text)
    {
        HITitle title = new HITitle();
        title.setText(text);
        return title;
    }

    /**
     * Despite its name, gridlineWidth is a switch: true sets a 1-pixel grid line in the given
     * color, and false leaves the grid settings alone. The tick length and axis line color are set
     * in both cases.
     */
    public static HIXAxis GetHIXAxis(IStringList categories, boolean gridlineWidth, Number tickLength, String color)
    {
        HIXAxis xAxis = new HIXAxis();
        ArrayList<String> xCategories = new ArrayList<>();
        for (int i = 0; i < categories.Count(); ++i) {
            xCategories.add(categories.GetItem(i));
        }
        xAxis.setCategories(xCategories);
        if (gridlineWidth) {
            xAxis.setGridLineWidth(1);
            xAxis.setGridLineColor(HIColor.initWithName(color));
        }
        xAxis.setTickLength(tickLength);
        xAxis.setLineColor(HIColor.initWithName(color));
        return xAxis;
    }

    /**
     * New exporting and credits objects replace any that the options already had.
     */
    public static HIOptions RemoveHIOptionsCreditsAndExporting(HIOptions options)
    {
        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);
        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);
        return options;
    }

    public static HIOptions RemoveHIOptionsLegendsCreditsAndExporting(HIOptions options)
    {
        HILegend legend = new HILegend();
        legend.setEnabled(false);
        options.setLegend(legend);
        // The legend is set first, and then the shared helper disables exporting and credits, so
        // this one call turns off all three.
        return RemoveHIOptionsCreditsAndExporting(options);
    }
}
