/*
 * Draws a one-day logbook as three stacked Highcharts views (blood glucose, carbs and insulin) and
 * serves as the view side of a LogbookDayChartController created at inflation. The controller
 * pushes data in through the ILogbookDayChartView methods. SetLegends must come first, since
 * buildBgChart reads the stored legend buckets. LoadLogbookDayChartGraph then builds each chart's
 * HIOptions from one LogbookDayChartModel, and LoadCGMBGSeriesDataPoints may later append spline
 * series to the BG options kept in the chartOptions, series and zones fields. Each build hands its
 * options to the chart view and posts a reload 100 ms later on the main looper.
 */
package com.selritra.platform.android.ui.logbook;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.highsoft.highcharts.common.HIColor;
import com.highsoft.highcharts.common.hichartsclasses.HIBubble;
import com.highsoft.highcharts.common.hichartsclasses.HICSSObject;
import com.highsoft.highcharts.common.hichartsclasses.HIColumn;
import com.highsoft.highcharts.common.hichartsclasses.HIDataLabels;
import com.highsoft.highcharts.common.hichartsclasses.HIDateTimeLabelFormats;
import com.highsoft.highcharts.common.hichartsclasses.HIHour;
import com.highsoft.highcharts.common.hichartsclasses.HIHover;
import com.highsoft.highcharts.common.hichartsclasses.HIInactive;
import com.highsoft.highcharts.common.hichartsclasses.HILabels;
import com.highsoft.highcharts.common.hichartsclasses.HIMarker;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIPlotBands;
import com.highsoft.highcharts.common.hichartsclasses.HIScatter;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HIShadowOptionsObject;
import com.highsoft.highcharts.common.hichartsclasses.HISpline;
import com.highsoft.highcharts.common.hichartsclasses.HIStates;
import com.highsoft.highcharts.common.hichartsclasses.HIStyle;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HITooltip;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIZones;
import com.highsoft.highcharts.core.HIChartView;
import com.highsoft.highcharts.core.HIFunction;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.HIChartHelper;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.LogbookDayChartController;
import com.selritra.mobile.diabetes.sync.dtos.BucketDTO;
import com.selritra.mobile.diabetes.viewmodel.graphs.LogbookDayBgChartModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.LogbookDayCarbsChartModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.LogbookDayChartModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.LogbookDayInsulinChartModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.LogbookXAndYPointsModel;
import com.selritra.mobile.diabetes.views.ILogbookDayChartView;
import com.selritra.platform.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

public class LogbookDayChartLayout extends RelativeLayout implements ILogbookDayChartView {

    public static final String LAUNCH_MODE = "LAUNCH_MODE";

    private Context context;

    /**
     * legendItems, legendColors and legendTexts are parallel arrays: slot i of each refers to the
     * same legend row, and SetLegends writes bucket i into slot i.
     */
    private final RelativeLayout[] legendItems = new RelativeLayout[5];

    /**
     * Starts true and only HideInsulinChartGraph clears it; it is read inside
     * LoadLogbookDayChartGraph and buildCarbsChart, so hiding must happen before the model is
     * loaded to change the layout.
     */
    private boolean insulinChartVisible = true;
    private LogbookDayChartModel model;
    /**
     * Holds the BG chart's options only; buildCarbsChart and buildInsulinChart declare locals of
     * the same name, so LoadCGMBGSeriesDataPoints appends to exactly what buildBgChart left here.
     */
    private HIOptions chartOptions;
    /**
     * After buildBgChart this has four scatter series in fixed order: in target, low, high, very
     * high; LoadCGMBGSeriesDataPoints grows it with spline series placed after them.
     */
    private HISeries[] series;
    /**
     * Built from the model's zone buckets in buildBgChart and attached to every CGM spline, so the
     * line colour changes with the value band it crosses.
     */
    private HIZones[] zones;
    private TextView chartTitle;
    private RelativeLayout creditsLayout;
    private View[] legendColors = new View[5];
    private TextView[] legendTexts = new TextView[5];
    private IWDObjectList legends;
    /**
     * Mode 1 for the three framework constructors; only mode 1 registers and later unregisters the
     * controller under the shared key.
     */
    private int mode;
    private LogbookDayChartController controller;
    /**
     * Kept as fields so ShowTooltips and HideTooltips can flip their enabled flag after the charts
     * are built.
     */
    private HITooltip bgTooltip;
    private HITooltip carbsTooltip;
    private HITooltip insulinTooltip;
    private HIChartView bgChartView;
    private HIChartView carbsChartView;
    private HIChartView insulinChartView;

    /**
     * The three standard view constructors fix mode to 1; the four-argument form lets a caller
     * choose another mode for the controller.
     */
    public LogbookDayChartLayout(Context context) {
        super(context);
        inflateView(context, 1);
    }

    public LogbookDayChartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView(context, 1);
    }

    public LogbookDayChartLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateView(context, 1);
    }

    public LogbookDayChartLayout(Context context, int mode) {
        super(context);
        this.inflateView(context, mode);
    }

    /**
     * Builds the BG chart: a datetime x axis, a y axis with fixed ticks and a target band, a
     * shared tooltip, colour zones and four scatter series of manual entries, then installs the
     * options and schedules a reload. Requires model and legends to be set.
     */
    private void buildBgChart(){
        //Extract common model
        chartOptions = new HIOptions();
        // Also stores the result in the chartOptions field rather than a local, because
        // LoadCGMBGSeriesDataPoints later adds series to these same options.
        LogbookDayBgChartModel bgChartModel = model.mLogbookDayBgChartModel;
        //Initialize series points
        series = new HISeries[4];

        //Title
        HITitle title = HIChartHelper.GetHITitle("");
        chartOptions.setTitle(title);

        //X Axis
        HIXAxis xaxis = new HIXAxis();
        xaxis.setGridLineColor(HIColor.initWithName(model.mGraphAxisColor));
        xaxis.setTickLength(0);
        xaxis.setLineColor(HIColor.initWithHexValue("FFFFFF"));
        xaxis.setType("datetime");
        // Min, max and tick interval come from the same model fields in all three builders, so the
        // charts share one time window and one grid spacing.
        xaxis.setMin(model.mXAxisStartDateTimeInMillis);
        xaxis.setMax(model.mXAxisEndDateTimeInMillis);
        xaxis.setTickInterval(model.mXAxisInterval);

        xaxis.setVisible(true);
        HILabels xlabels = new HILabels();
        xaxis.setLabels(xlabels);
        // The formatter returns an empty string for every tick, so the BG chart shows vertical
        // grid lines but no time text; time labels are drawn on the carbs or insulin x axis
        // instead.
        xaxis.getLabels().setFormatter(new HIFunction("function () {return ''}"));

        HIDateTimeLabelFormats datetime = new HIDateTimeLabelFormats();
        HIHour hour = new HIHour();
        // Wraps the model's hour format in a one-element list used as the datetime label format
        // for hour-level ticks.
        hour.setList(new ArrayList<String>(Arrays.asList(model.mXAxisHourFormat)));
        datetime.setHour(hour);
        xaxis.setDateTimeLabelFormats(datetime);

        chartOptions.setXAxis(new ArrayList<HIXAxis>() {
            {
                add(xaxis);
            }
        });

        //Y- Axis
        HIPlotBands bgTargetPlotBand = HIChartHelper.GetHIPlotBands(bgChartModel.mBGTargetList.GetItem(0), bgChartModel.mBGTargetList.GetItem(1), bgChartModel.mBGTargetPlotColor);

        HIYAxis yaxis = new HIYAxis();
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText(bgChartModel.mYAxisLabel);
        yaxis.setLabels(new HILabels());
        // Min is the first tick and max the last: with ticks 0, 100, 200, 300, 400 the axis runs 0
        // to 400 with labels only at those values, and showFirstLabel false hides the 0 label. An
        // empty tick list makes Count() - 1 equal -1.
        yaxis.setMin(bgChartModel.mYAxisTicks.GetItem(0));
        yaxis.setMax(bgChartModel.mYAxisTicks.GetItem(bgChartModel.mYAxisTicks.Count() - 1));
        yaxis.setShowFirstLabel(false);
        ArrayList<Number> tickPositions = new ArrayList<Number>();
        for (int i = 0; i < bgChartModel.mYAxisTicks.Count(); i++)
            tickPositions.add(bgChartModel.mYAxisTicks.GetItem(i));
        yaxis.setTickPositions(tickPositions);
        // The model supplies JavaScript function source, which HIFunction passes to the chart to
        // format each y label.
        yaxis.getLabels().setFormatter(new HIFunction(bgChartModel.mYAxisLabelFormatter));

        yaxis.setPlotBands(new ArrayList<HIPlotBands>(Collections.singletonList(bgTargetPlotBand)));
        chartOptions.setYAxis(new ArrayList<HIYAxis>() {
            {
                add(yaxis);
            }
        });

        //tool tip
        bgTooltip = new HITooltip();
        // A single-space header suppresses the default series heading, and {point.tooltip} reads
        // the "tooltip" key that every point map in this class carries.
        bgTooltip.setHeaderFormat(" ");
        bgTooltip.setPointFormat("{point.tooltip}");
        bgTooltip.setBorderRadius(6);
        bgTooltip.setBorderWidth(1);

        //shadow
        HIShadowOptionsObject shadow = new HIShadowOptionsObject();
        // A transparent shadow colour leaves the tooltip with only its one-pixel border at 30%
        // black alpha.
        shadow.setColor("transparent");
        bgTooltip.setShadow(shadow);

        bgTooltip.setBackgroundColor(HIColor.initWithName("#FFFFFF"));
        bgTooltip.setBorderColor(HIColor.initWithRGBA(0, 0, 0, .3));
        bgTooltip.setEnabled(true);

        HICSSObject css = new HICSSObject();
        css.setFontSize("12");
        bgTooltip.setStyle(css);

        chartOptions.setTooltip(bgTooltip);

        //chart colors change based on zone
        zones = new HIZones[bgChartModel.mGraphZoneList.Count()];
        for (int i = 0; i < bgChartModel.mGraphZoneList.Count(); i++) {
            HIZones zone = new HIZones();
            BucketDTO bucketDTO = (BucketDTO) bgChartModel.mGraphZoneList.GetItem(i);
            zone.setValue(bucketDTO.UpperLimit);
            zone.setColor(HIColor.initWithName(bucketDTO.Color));
            zones[i] = zone;
        }

        // Each colour keeps its initial value unless a legend bucket with a matching English or
        // Spanish name is found below.
        String inTargetSeriesPointColor = "";
        String lowSeriesPointColor = "";
        String highSeriesPointColor = "";
        String veryHighSeriesPointColor = "";


        for (int i = 0; i < legends.Count(); i++) {
            BucketDTO bucketDTO = (BucketDTO) legends.GetItem(i);
            // For application type 3 there is no "Very High" case; the High colour is copied into
            // the very-high series so those points match high ones. Other types read the very-high
            // colour from its own bucket.
            if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3) {
                switch (bucketDTO.Name) {
                    case "In Target":
                    case "En objetivo":
                        inTargetSeriesPointColor = bucketDTO.Color;
                        break;
                    case "Low":
                    case "Bajo":
                        lowSeriesPointColor = bucketDTO.Color;
                        break;
                    case "High":
                    case "Alto":
                        highSeriesPointColor = bucketDTO.Color;
                        veryHighSeriesPointColor = highSeriesPointColor;
                        break;
                }
            } else {
                switch (bucketDTO.Name) {
                    case "In Target":
                    case "En objetivo":
                        inTargetSeriesPointColor = bucketDTO.Color;
                        break;
                    case "Low":
                    case "Bajo":
                        lowSeriesPointColor = bucketDTO.Color;
                        break;
                    case "High":
                    case "Alto":
                        highSeriesPointColor = bucketDTO.Color;
                        break;
                    case "Very High":
                    case "Muy alto":
                        veryHighSeriesPointColor = bucketDTO.Color;
                        break;
                }
            }
        }

        // The array order here fixes the indices described on the series field; CGM splines are
        // written starting at index 4.
        series[0] = createScatterSeries(bgChartModel.mManualEntryInTargetDataPoints, inTargetSeriesPointColor);
        series[1] = createScatterSeries(bgChartModel.mManualEntryLowDataPoints, lowSeriesPointColor);
        series[2] = createScatterSeries(bgChartModel.mManualEntryHighDataPoints, highSeriesPointColor);
        series[3] = createScatterSeries(bgChartModel.mManualEntryVeryHighDataPoints, veryHighSeriesPointColor);

        chartOptions.setSeries(new ArrayList<>(Arrays.asList(series)));
        // The helper's return value is reassigned and that object is the one handed to the view.
        chartOptions = HIChartHelper.RemoveHIOptionsLegendsCreditsAndExporting(chartOptions);

        bgChartView.setOptions(chartOptions);
        // The reload runs 100 ms after setOptions on the main looper; reloadBgChart checks for
        // null because OnDestroy may clear the view before the post fires.
        new Handler(Looper.getMainLooper()).postDelayed(this::reloadBgChart, 100);
    }

    /**
     * Builds the carbs strip: a 0 to 1 y axis filled by a background band, one bubble per carb
     * entry on a middle line, and a datetime x axis shown only when the insulin chart is hidden.
     */
    private void buildCarbsChart(){
        //Extract common model
        HIOptions chartOptions = new HIOptions();
        LogbookDayCarbsChartModel mLogbookDayCarbsChartModel = model.mLogbookDayCarbsChartModel;

        //Title
        HITitle title = HIChartHelper.GetHITitle("");
        chartOptions.setTitle(title);

        //X Axis
        HIXAxis xaxis = new HIXAxis();
        xaxis.setGridLineColor(HIColor.initWithName(model.mGraphAxisColor));
        xaxis.setTickLength(0);
        xaxis.setLineColor(HIColor.initWithName(model.mGraphAxisColor));
        xaxis.setType("datetime");
        xaxis.setMin(model.mXAxisStartDateTimeInMillis);
        xaxis.setMax(model.mXAxisEndDateTimeInMillis);
        xaxis.setTickInterval(model.mXAxisInterval);

        HILabels xlabels = new HILabels();
        xlabels.setFormatter(new HIFunction(model.mXAxisLabelFormatter));
        xaxis.setLabels(xlabels);
        // With the insulin chart shown, the carbs view is set to the 100px dimension and its x
        // axis is hidden, since the insulin chart carries the time labels; otherwise it grows to
        // the 140px dimension and shows its own axis.
        if(insulinChartVisible) {
            ViewGroup.LayoutParams params = carbsChartView.getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.global_default_height_100px);
            carbsChartView.setLayoutParams(params);
            xaxis.setVisible(false);
        }
        else{
            ViewGroup.LayoutParams params = carbsChartView.getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.global_default_height_140px);
            carbsChartView.setLayoutParams(params);
            xaxis.setVisible(true);
        }


        chartOptions.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});


        //Y- Axis
        HIPlotBands carbsPlotBand = HIChartHelper.GetHIPlotBands(0, 1, mLogbookDayCarbsChartModel.mGraphBackgroundColor);

        HIYAxis yaxis = new HIYAxis();
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("");
        yaxis.setLabels(new HILabels());
        // No horizontal grid lines and empty y labels leave the strip as a plain coloured bar
        // behind the bubbles.
        yaxis.setGridLineWidth(0);
        yaxis.setMin(0);
        yaxis.setMax(1);
        yaxis.setLabels(new HILabels());
        yaxis.getLabels().setFormatter(new HIFunction("function () {return ''}"));

        yaxis.setPlotBands(new ArrayList<HIPlotBands>(Collections.singletonList(carbsPlotBand)));

        chartOptions.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});

        //tool tip
        carbsTooltip = new HITooltip();
        carbsTooltip.setHeaderFormat(" ");
        carbsTooltip.setPointFormat("{point.tooltip}");
        carbsTooltip.setBorderRadius(6);
        carbsTooltip.setBorderWidth(1);

        //shadow
        HIShadowOptionsObject shadow = new HIShadowOptionsObject();
        shadow.setColor("transparent");
        carbsTooltip.setShadow(shadow);

        carbsTooltip.setBackgroundColor(HIColor.initWithName("#FFFFFF"));
        carbsTooltip.setBorderColor(HIColor.initWithRGBA(0, 0, 0, .3));
        carbsTooltip.setEnabled(true);

        HICSSObject css = new HICSSObject();
        // Smaller font and 5px padding than the BG and insulin tooltips.
        css.setFontSize("10");
        carbsTooltip.setStyle(css);
        carbsTooltip.setPadding(5);
        chartOptions.setTooltip(carbsTooltip);

        HIBubble bubbleSeries = new HIBubble();
        bubbleSeries.setName(" ");
        HashMap[] datasets = new HashMap[mLogbookDayCarbsChartModel.mCarbsDataPoints.Count()];
        bubbleSeries.setData(new ArrayList<HashMap>());
        for (int i = 0; i < mLogbookDayCarbsChartModel.mCarbsDataPoints.Count(); i++) {
            LogbookXAndYPointsModel carbsXAndYPointsModel = (LogbookXAndYPointsModel)
                    mLogbookDayCarbsChartModel.mCarbsDataPoints.GetItem(i);
            HashMap<String, Object> carbsDataSet = new HashMap<String, Object>();
            carbsDataSet.put("x", carbsXAndYPointsModel.x);
            // Every bubble sits at y 0.5, the centre of the 0 to 1 axis; the carb amount goes into
            // z, which sets bubble size rather than height.
            carbsDataSet.put("y", 0.5);
            carbsDataSet.put("z", carbsXAndYPointsModel.y);
            carbsDataSet.put("tooltip", carbsXAndYPointsModel.mTooltipString);
            datasets[i] = carbsDataSet;
        }
        bubbleSeries.setData(new ArrayList<HashMap>(Arrays.asList(datasets)));
        // z from 0 to 30 maps onto sizes from 0 to 30 pixels, so a z of 0 gives the smallest
        // bubble.
        bubbleSeries.setMinSize(0);
        bubbleSeries.setMaxSize(30);
        bubbleSeries.setPointPlacement(0);
        bubbleSeries.setZMin(0);
        bubbleSeries.setZMax(30);
        bubbleSeries.setColor(HIColor.initWithName(mLogbookDayCarbsChartModel.mCarbsBubbleColor));

        HIMarker marker = new HIMarker();
        bubbleSeries.setMarker(marker);
        bubbleSeries.getMarker().setFillColor(HIColor.initWithName(mLogbookDayCarbsChartModel.mCarbsBubbleColor));
        bubbleSeries.getMarker().setColor(HIColor.initWithName(mLogbookDayCarbsChartModel.mCarbsBubbleColor));
        bubbleSeries.getMarker().setLineWidth(0);

        // Applied before the series goes into the options, so the bubble settings are in place
        // when setOptions runs.
        HIChartHelper.DisableInActiveStateForHIBubble(bubbleSeries);
        chartOptions.setSeries(new ArrayList<>(Collections.singletonList(bubbleSeries)));
        chartOptions = HIChartHelper.RemoveHIOptionsLegendsCreditsAndExporting(chartOptions);
        carbsChartView.setOptions(chartOptions);
        new Handler(Looper.getMainLooper()).postDelayed(this::reloadCarbsChart, 100);
    }

    /**
     * Builds the insulin column chart with labelled x and y axes from the model and schedules its
     * reload; it is called only when insulinChartVisible is true.
     */
    private void buildInsulinChart(){
        //Extract common model
        HIOptions chartOptions = new HIOptions();
        // Makes the view visible again, since LoadLogbookDayChartGraph sets it to GONE when
        // insulin is hidden.
        insulinChartView.setVisibility(View.VISIBLE);
        LogbookDayInsulinChartModel mLogbookDayInsulinChartModel = model.mLogbookDayInsulinChartModel;

        //Title
        HITitle title = HIChartHelper.GetHITitle("");
        chartOptions.setTitle(title);

        HIXAxis xAxis = new HIXAxis();
        xAxis.setGridLineColor(HIColor.initWithName(model.mGraphAxisColor));
        xAxis.setTickLength(0);
        xAxis.setLineColor(HIColor.initWithName(model.mGraphAxisColor));
        xAxis.setType("datetime");
        xAxis.setMin(model.mXAxisStartDateTimeInMillis);
        xAxis.setMax(model.mXAxisEndDateTimeInMillis);
        xAxis.setTickInterval(model.mXAxisInterval);

        HILabels xlabels = new HILabels();
        HICSSObject css = new HICSSObject();
        css.setFontSize("10");
        xlabels.setStyle(css);
        // Unlike the BG chart, this axis uses the model's formatter at a 10px font, so it supplies
        // the time text for the stack.
        xlabels.setFormatter(new HIFunction(model.mXAxisLabelFormatter));
        xAxis.setLabels(xlabels);
        chartOptions.setXAxis(new ArrayList<HIXAxis>() {{
            add(xAxis);
        }});


        //Y- Axis
        HIYAxis yaxis = new HIYAxis();
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText(mLogbookDayInsulinChartModel.mYAxisLabel);
        yaxis.setLabels(new HILabels());
        // Same first-and-last tick rule as the BG axis, but the first label stays visible here
        // because showFirstLabel is not set.
        yaxis.setMin(mLogbookDayInsulinChartModel.mYAxisTicks.GetItem(0));
        yaxis.setMax(mLogbookDayInsulinChartModel.mYAxisTicks.GetItem(mLogbookDayInsulinChartModel.mYAxisTicks.Count() - 1));
        ArrayList<Number> tickPositions = new ArrayList<Number>();
        for (int i = 0; i < mLogbookDayInsulinChartModel.mYAxisTicks.Count(); i++)
            tickPositions.add(mLogbookDayInsulinChartModel.mYAxisTicks.GetItem(i));
        yaxis.setTickPositions(tickPositions);
        yaxis.getLabels().setFormatter(new HIFunction(mLogbookDayInsulinChartModel.mYAxisLabelFormatter));
        chartOptions.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});

        //tool tip
        insulinTooltip = new HITooltip();
        insulinTooltip.setHeaderFormat(" ");
        insulinTooltip.setPointFormat("{point.tooltip}");

        insulinTooltip.setBorderRadius(6);

        //shadow
        HIShadowOptionsObject shadow = new HIShadowOptionsObject();
        shadow.setColor("transparent");
        insulinTooltip.setShadow(shadow);

        insulinTooltip.setBackgroundColor(HIColor.initWithName("#FFFFFF"));
        insulinTooltip.setBorderColor(HIColor.initWithRGBA(0, 0, 0, .3));
        insulinTooltip.setBorderWidth(1);
        insulinTooltip.setEnabled(true);

        HICSSObject cssStyle = new HICSSObject();
        cssStyle.setFontSize("12");
        insulinTooltip.setStyle(cssStyle);
        chartOptions.setTooltip(insulinTooltip);
        HIColumn columnPlot = new HIColumn();
        HashMap[] insulinDataSets = new HashMap[mLogbookDayInsulinChartModel.mInsulinDataPoints.Count()];
        for (int i = 0; i < mLogbookDayInsulinChartModel.mInsulinDataPoints.Count(); i++) {
            LogbookXAndYPointsModel insulinXAndYPointsModel = (LogbookXAndYPointsModel)
                    mLogbookDayInsulinChartModel.mInsulinDataPoints.GetItem(i);
            HashMap<String, Object> insulinDataSet = new HashMap<String, Object>();
            insulinDataSet.put("x", insulinXAndYPointsModel.x);
            // Unlike the carbs bubbles, y is the dose itself, so column height follows the value.
            insulinDataSet.put("y", insulinXAndYPointsModel.y);
            insulinDataSet.put("tooltip", insulinXAndYPointsModel.mTooltipString);
            insulinDataSets[i] = insulinDataSet;
        }
        columnPlot.setData(new ArrayList<HashMap>(Arrays.asList(insulinDataSets)));
        columnPlot.setColor(HIColor.initWithName(mLogbookDayInsulinChartModel.mInsulinColumnColor));
        columnPlot.setBorderColor(HIColor.initWithName(mLogbookDayInsulinChartModel.mInsulinColumnColor));
        // A fixed 8-pixel width keeps columns the same width whatever the number of points or the
        // time range.
        columnPlot.setPointWidth(8);
        chartOptions.setSeries(new ArrayList<>(Collections.singletonList(columnPlot)));
        chartOptions = HIChartHelper.RemoveHIOptionsLegendsCreditsAndExporting(chartOptions);
        insulinChartView.setOptions(chartOptions);
        new Handler(Looper.getMainLooper()).postDelayed(this::reloadInsulinChart, 100);
    }

    /**
     * Turns a list of LogbookXAndYPointsModel into a scatter series of 4px circles in the given
     * colour, each point a map with x, y and tooltip keys.
     */
    private HISeries createScatterSeries(IWDObjectList inputSeries, String color) {
        HISeries seriesPlot = new HIScatter();
        HIMarker marker = new HIMarker();
        marker.setSymbol("circle");
        marker.setRadius(4);
        seriesPlot.setMarker(marker);
        seriesPlot.setName(" ");
        // The helper is called before data and colour are set.
        HIChartHelper.DisableInActiveStateForHIScatter(seriesPlot, false);


        HashMap[] inputSeriesData = new HashMap[inputSeries.Count()];
        for (int i = 0; i < inputSeries.Count(); i++) {
            LogbookXAndYPointsModel bgXAndYPointsModel = (LogbookXAndYPointsModel)
                    inputSeries.GetItem(i);
            HashMap<String, Object> inputSeriesDataSet = new HashMap<String, Object>();
            inputSeriesDataSet.put("x", bgXAndYPointsModel.x);
            double inputVal = bgXAndYPointsModel.y;
            // Only a value of exactly 400.0 is changed: 400.0 is plotted as 399.9, while 399.0 or
            // 401.0 pass through unchanged. The tooltip string is not altered.
            if (inputVal == 400.0) {
                inputVal = 399.9;
            }
            inputSeriesDataSet.put("y", inputVal);
            inputSeriesDataSet.put("tooltip", bgXAndYPointsModel.mTooltipString);
            inputSeriesData[i] = inputSeriesDataSet;
        }

        seriesPlot.setColor(HIColor.initWithName(color));
        seriesPlot.setData(new ArrayList<>(Arrays.asList(inputSeriesData)));

        return seriesPlot;
    }

    /**
     * Order matters: the controller must exist before bindViews, which ends by calling
     * controller.OnViewLoaded(), and the views are bound before that call so the controller's
     * callbacks find them set.
     */
    private void inflateView(Context context, int mode) {
        this.context = context;
        this.mode = mode;
        View chartView = View.inflate(context, R.layout.logbook_day_chart_fragment, null);
        createController();
        bindViews(chartView);
        addView(chartView);
    }

    /**
     * Each reload helper is the target of a delayed post; the null check covers a post that fires
     * after OnDestroy has cleared the view.
     */
    private void reloadBgChart() {
        if (bgChartView != null) bgChartView.reload();
    }

    private void reloadCarbsChart() {
        if (carbsChartView != null) carbsChartView.reload();
    }

    private void reloadInsulinChart() {
        if (insulinChartView != null) insulinChartView.reload();
    }

    /**
     * Same body as reloadBgChart; used as the delayed target after CGM series are appended.
     */
    private void reloadBgChartWithSeries() {
        if (bgChartView != null) bgChartView.reload();
    }

    /**
     * The controller is given this view and the mode.
     */
    private void createController() {
        controller = new LogbookDayChartController(this, mode);
        // Only mode 1 registers under the shared key. OnDestroy removes that key only in mode 1.
        if (mode == 1) {
            DsmApplication.getInstance().registerController("LogbookDayChartController", controller);
        }
    }

    /**
     * Looks up the title, the three chart views, the food icon, four legend rows with their colour
     * swatch and text, and the credits layout, then notifies the controller.
     */
    private void bindViews(View view) {

        chartTitle = (TextView) view.findViewById(R.id.bg_carbs_insulin_chart_title);

        bgChartView = (HIChartView) view.findViewById(R.id.bg_high_chart_view);
        carbsChartView = (HIChartView) view.findViewById(R.id.carbs_high_chart_view);
        insulinChartView = (HIChartView) view.findViewById(R.id.insulin_high_chart_view);
        ImageView foodIcon = (ImageView) view.findViewById(R.id.bg_carbs_insulin_chart_food_icon);
        // Each legend row is a copy of one inner layout, so the swatch and text ids are looked up
        // inside each row rather than in the whole view.
        legendItems[0] = (RelativeLayout) view.findViewById(R.id.logbook_day_chart_legend_item_1);
        legendColors[0] = legendItems[0].findViewById(R.id.logbook_bg_legend_color);
        legendTexts[0] = (TextView) legendItems[0].findViewById(R.id.logbook_bg_legend_text);
        legendItems[1] = (RelativeLayout) view.findViewById(R.id.logbook_day_chart_legend_item_2);
        legendColors[1] = legendItems[1].findViewById(R.id.logbook_bg_legend_color);
        legendTexts[1] = (TextView) legendItems[1].findViewById(R.id.logbook_bg_legend_text);
        legendItems[2] = (RelativeLayout) view.findViewById(R.id.logbook_day_chart_legend_item_3);
        legendColors[2] = legendItems[2].findViewById(R.id.logbook_bg_legend_color);
        legendTexts[2] = (TextView) legendItems[2].findViewById(R.id.logbook_bg_legend_text);
        legendItems[3] = (RelativeLayout) view.findViewById(R.id.logbook_day_chart_legend_item_4);
        legendColors[3] = legendItems[3].findViewById(R.id.logbook_bg_legend_color);
        legendTexts[3] = (TextView) legendItems[3].findViewById(R.id.logbook_bg_legend_text);
        creditsLayout = (RelativeLayout) view.findViewById(R.id.logbook_day_chart_credits_layout);
        processFoodIcon(foodIcon);

        // Runs last, after every field above is set.
        controller.OnViewLoaded();
    }

    private void processFoodIcon(ImageView imageView) {
        // Moves the icon to the top of its parent's drawing order so overlapping chart views do
        // not cover it.
        imageView.bringToFront();

    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public void HideInsulinChartGraph() {
        insulinChartVisible = false;
    }

    @Override
    public void HideLogbookDayChartCreditsView() {
        creditsLayout.setVisibility(View.GONE);
    }

    /**
     * Disables whichever of the three tooltip objects exist; the null checks cover a call before a
     * chart is built or after OnDestroy.
     */
    public void HideTooltips() {
        if(bgTooltip != null)
            bgTooltip.setEnabled(false);
        if(carbsTooltip != null)
            carbsTooltip.setEnabled(false);
        if(insulinTooltip != null)
            insulinTooltip.setEnabled(false);
    }

    @Override
    public void LoadCGMBGSeriesDataPoints(IWDObjectList cgmSeriesList, String tooltip) {
        // An empty list returns at once, leaving the BG chart and the series array unchanged.
        if (cgmSeriesList.Count() == 0) {
            return;
        }
        HISeries[] cgmSeries;
        // Grows the array to hold the existing series plus one per CGM list: with 4 scatter series
        // and 2 lists the new length is 6, and the splines land at indices 4 and 5.
        cgmSeries = new HISeries[series.length + cgmSeriesList.Count()];
        for (int i = 0; i < series.length; i++) {
            cgmSeries[i] = series[i];
        }
        series = cgmSeries;
        for (int i = 0; i < cgmSeriesList.Count(); i++) {
            HISpline cgmSeriesPlot = new HISpline();
            cgmSeriesPlot.setLineWidth(2.5);
            cgmSeriesPlot.setStates(new HIStates());
            cgmSeriesPlot.getStates().setHover(new HIHover());
            // The hover width equals the normal 2.5 width, so the line does not thicken when
            // touched.
            cgmSeriesPlot.getStates().getHover().setLineWidth(2.5);
            cgmSeriesPlot.setName(" ");

            HIMarker cgmMarker = new HIMarker();
            cgmMarker.setEnabled(false);
            cgmSeriesPlot.setMarker(cgmMarker);


            HIDataLabels datalabel = new HIDataLabels();
            // The tooltip argument is JavaScript function source used as the data-label formatter,
            // drawn at 20px and nudged 3px down from the point's centre.
            datalabel.setFormatter(new HIFunction(tooltip));
            datalabel.setEnabled(true);
            datalabel.setCrop(false);
            datalabel.setOverflow(String.valueOf(false));
            datalabel.setAlign("center");
            datalabel.setVerticalAlign("middle");
            datalabel.setY(3);
            HIStyle cssStyle = new HIStyle();
            cssStyle.setFontSize(20);
            datalabel.setStyle(cssStyle);

            cgmSeriesPlot.getStates().setInactive(new HIInactive());
            // With the inactive state disabled, the other series keep full opacity while one is
            // hovered.
            cgmSeriesPlot.getStates().getInactive().setEnabled(false);
            // Each item of cgmSeriesList is itself a list of points forming one spline.
            IWDObjectList cgmDataList = (IWDObjectList) cgmSeriesList.GetItem(i);
            HashMap[] cgmDataSets = new HashMap[cgmDataList.Count()];
            for (int j = 0; j < cgmDataList.Count(); j++) {
                LogbookXAndYPointsModel cgmXAndYPointsModel = (LogbookXAndYPointsModel)
                        cgmDataList.GetItem(j);
                HashMap<String, Object> cgmDataSet = new HashMap<String, Object>();
                cgmDataSet.put("x", cgmXAndYPointsModel.x);
                cgmDataSet.put("y", cgmXAndYPointsModel.y);
                cgmDataSet.put("tooltip", cgmXAndYPointsModel.mTooltipString);
                cgmDataSets[j] = cgmDataSet;
            }
            cgmSeriesPlot.setData(new ArrayList<>(Arrays.asList(cgmDataSets)));
            // Every spline gets a list over the same zones array built in buildBgChart.
            cgmSeriesPlot.setZones(new ArrayList<>(Arrays.asList(zones)));
            cgmSeriesPlot.setDataLabels(new ArrayList<>(Arrays.asList(new HIDataLabels[]{datalabel})));
            series[4 + i] = cgmSeriesPlot;
        }
        // The whole series array, scatter and splines, replaces the series in the stored BG
        // options before they are handed to the view again.
        chartOptions.setSeries(new ArrayList<>(Arrays.asList(series)));
        bgChartView.setOptions(chartOptions);
        new Handler(Looper.getMainLooper()).postDelayed(this::reloadBgChartWithSeries, 100);
    }

    @Override
    public void LoadLogbookDayChartGraph(LogbookDayChartModel chartViewModel) {
        this.model = chartViewModel;
        buildBgChart();
        buildCarbsChart();
        if(insulinChartVisible){
            buildInsulinChart();
        }else{
            insulinChartView.setVisibility(View.GONE);
        }
    }

    @Override
    public void OnDestroy() {
        // Returns early when context is null.
        if (context == null) return;

        // Unregisters only in mode 1, matching createController, which registers only in that
        // mode.
        if (mode == 1) {
            DsmApplication.getInstance().removeController("LogbookDayChartController");
        }
        // Clears the model, view, legend and tooltip references; pending reload posts then find
        // null views and do nothing.
        model = null;
        chartTitle = null;
        bgChartView = null;
        carbsChartView = null;
        insulinChartView = null;
        creditsLayout = null;
        legendColors = null;
        legendTexts = null;

        bgTooltip = null;
        carbsTooltip = null;
        insulinTooltip = null;
    }

    public void ResetGraphs() {
        // Installs one shared empty HIOptions on all three views and keeps it in chartOptions;
        // needs the chart views to be bound.
        chartOptions = new HIOptions();
        bgChartView.setOptions(chartOptions);
        carbsChartView.setOptions(chartOptions);
        insulinChartView.setOptions(chartOptions);
    }

    @Override
    public void SetLegends(IWDObjectList mGraphBucketList) {
        legends = mGraphBucketList;
        for (int i = 0; i < mGraphBucketList.Count(); i++) {
            RelativeLayout item = legendItems[i];
            item.setVisibility(View.VISIBLE);
            BucketDTO bucketDTO = (BucketDTO)mGraphBucketList.GetItem(i);
            // The swatch background must be a GradientDrawable for this cast; Color.parseColor
            // throws IllegalArgumentException if a bucket's colour string does not parse.
            GradientDrawable shape = (GradientDrawable) legendColors[i].getBackground();
            shape.setColor(Color.parseColor(bucketDTO.Color));
            legendColors[i].setBackground(shape);
            legendTexts[i].setText(bucketDTO.Name);
        }
    }

    @Override
    public void SetTitle(String title) {
        chartTitle.setText(title);
    }

    /**
     * Mirror of HideTooltips: re-enables whichever tooltip objects exist, with the same null
     * checks.
     */
    public void ShowTooltips() {
        if(bgTooltip != null)
            bgTooltip.setEnabled(true);
        if(carbsTooltip != null)
            carbsTooltip.setEnabled(true);
        if(insulinTooltip != null)
            insulinTooltip.setEnabled(true);
    }
}
