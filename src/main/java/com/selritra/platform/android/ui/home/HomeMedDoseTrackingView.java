/*
 * Shows a home-screen card with a medication dose history chart, built with Highcharts, above a
 * header holding the previous dose and the date range, plus a time-frame picker. The constructor
 * creates the controller before binding views, because bindViews ends by calling
 * controller.OnViewLoaded. The controller is then expected to push a model through
 * ShowMedDosageDetails, which stores it, fills the header and builds the chart. ReloadGraph
 * repeats those two steps with the stored model, so it relies on ShowMedDosageDetails having run
 * first. A picker tap goes to the controller, which calls ShowPickerList; the chosen position goes
 * back to the controller, and SetPickerSelectionContent then updates the picker and date texts.
 */
package com.selritra.platform.android.ui.home;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.highsoft.highcharts.common.HIColor;
import com.highsoft.highcharts.common.HIGradient;
import com.highsoft.highcharts.common.HIStop;
import com.highsoft.highcharts.common.hichartsclasses.HIArea;
import com.highsoft.highcharts.common.hichartsclasses.HICSSObject;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HICredits;
import com.highsoft.highcharts.common.hichartsclasses.HIExporting;
import com.highsoft.highcharts.common.hichartsclasses.HIHover;
import com.highsoft.highcharts.common.hichartsclasses.HILabels;
import com.highsoft.highcharts.common.hichartsclasses.HILegend;
import com.highsoft.highcharts.common.hichartsclasses.HILine;
import com.highsoft.highcharts.common.hichartsclasses.HIMarker;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIPlotLines;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HIStates;
import com.highsoft.highcharts.common.hichartsclasses.HISubtitle;
import com.highsoft.highcharts.common.hichartsclasses.HITime;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HITooltip;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.core.HIChartView;
import com.highsoft.highcharts.core.HIFunction;
import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IDoubleList;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.HomeMedDosageTrackingController;
import com.selritra.mobile.diabetes.viewmodel.goal.WeightGoalDataPointModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.HomeGraphChartDetailsModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.HomeMedDosageTrackingModel;
import com.selritra.mobile.diabetes.views.IHomeMedDosageTrackingView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.cgmretrospective.ImmutableListPair;
import com.selritra.platform.android.ui.customcomponents.CustomAutoCompleteTextView;
import com.selritra.platform.android.ui.vimeo.Utils;
import com.selritra.platform.android.util.UIUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Objects;

public class HomeMedDoseTrackingView extends RelativeLayout implements IHomeMedDosageTrackingView {

    private static final String TAG = "HomeMedDoseTrackingView";
    private final Activity activity;
    private final DsmApplication app;
    private HomeMedDosageTrackingModel model;
    private HIChartView chartView;
    private CustomAutoCompleteTextView timeFramePicker;
    /**
     * Series list from the last buildChart call, replaced on every rebuild.
     */
    ArrayList seriesList;
    /**
     * Passed to the controller; in bindViews a value of 1 shows the time-frame picker and any
     * other value hides it.
     */
    private int displayMode = 1;
    /**
     * Identifies the dosage for the controller; it stays -1 only until the constructor assigns it.
     */
    private int dosageId = -1;
    private TextView previousDoseLabel;
    private TextView previousDoseValueView;
    private TextView dateView;
    private HomeMedDosageTrackingController controller;
    /**
     * Holds the x axis from the most recent buildChart; each rebuild replaces it.
     */
    HIXAxis xAxis;
    /**
     * Holds the last per-tick plot line built in the loop in buildChart.
     */
    HIPlotLines plotLine;

    public HomeMedDoseTrackingView(Context context, int displayMode,int dosageId) {
        super(context);
        this.activity = (Activity)context;
        app = DsmApplication.getInstance();
        this.displayMode = displayMode;
        this.dosageId = dosageId;
        //inflate the view
        View rootView = inflate(activity, R.layout.home_screen_carousel_dose_graph, null);
        // The controller must exist before bindViews, since bindViews calls
        // controller.OnViewLoaded.
        createController();
        bindViews(rootView);
        addView(rootView);
    }

    /**
     * Returns tick timestamps from startTime up to but not including endTime. Interval 0 steps one
     * day; 4 and 6 step that many days; any other value steps that many weeks. For example,
     * interval 2 gives a 14-day step. Interval 0 over a 7-day span gives 7 ticks, at day 0 through
     * day 6. If endTime is not after startTime, the list is empty.
     */
    private ArrayList<Number> buildTimestamps(long startTime, long endTime, int interval) {
        ArrayList<Number> timestamps = new ArrayList<>();
        // One day per tick by default; intervals 4 and 6 count in days, all others in weeks
        long step = 86400000L;
        if (interval != 0) {
            if (interval != 4 && interval != 6) {
                step = 604800000L;
            }
            step *= interval;
        }
        for (long time = startTime; time < endTime; time = time + step) {
            timestamps.add(Long.valueOf(time));
        }
        return timestamps;
    }

    /**
     * Builds a new style object on each call, so the x-axis and y-axis labels do not share one
     * instance.
     */
    private static HICSSObject createLabelStyle() {
        HICSSObject labelStyle = new HICSSObject();
        labelStyle.setFontFamily("Museosans-Bold");
        labelStyle.setFontSize("12");
        labelStyle.setFontWeight("500");
        return labelStyle;
    }

    /**
     * Shrinks the picker and date text only when the display is zoomed. The last size set on each
     * view is the one that stays: 10 for the date and 12 for the picker.
     */
    private void applyZoomedTextSizes() {
        if (Utils.isDisplayZoomed(getContext())) {
            timeFramePicker.setTextSize(11);
            dateView.setTextSize(11);
            dateView.setTextSize(10);
            timeFramePicker.setTextSize(12);
        }
    }
    /**
     * Only the position reaches the controller, which resolves it to a time frame.
     */
    private void onPickerItemSelected(AdapterView<?> parent, View view, int position, long id) {
        controller.OnPickerItemClick(position);
    }

    private void onGraphPickerClicked(View v) {
        controller.OnGraphPickerClick();
    }
    private void createController() {
        controller = new HomeMedDosageTrackingController(this,displayMode,dosageId);
    }

    /**
     * Rebuilds the complete chart options from the current model on every call and then redraws
     * the view. It needs model, model.homeGraphChartDetailsModel and its yAxisMedDosageList to be
     * non-null. A null medDosageDataPoints list is allowed and just gives an empty series.
     */
    private void buildChart() {
        HIOptions options = new HIOptions();
        // Handle datetimes in local time
        options.setTime(new HITime());
        options.getTime().setUseUTC(false);
        // Disable Highcharts exporting and credits on charts
        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);
        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);
        HITitle title = new HITitle();
        title.setText("");
        options.setTitle(title);
        HISubtitle subtitle = new HISubtitle();
        subtitle.setText("");
        options.setSubtitle(subtitle);
        ArrayList seriesData = new ArrayList<>();
        IWDObjectList dataPoints = model.homeGraphChartDetailsModel.medDosageDataPoints;
        if (dataPoints != null) {
            for (int index = 0; index < dataPoints.Count(); index++) {
                // Each item is cast to WeightGoalDataPointModel, and its WeightValue is plotted as
                // the dose. Points become (observation time in ms, value) pairs.
                WeightGoalDataPointModel weightGoalDataPointModel = (WeightGoalDataPointModel) dataPoints.GetItem(index);
                seriesData.add(ImmutableListPair.of(Long.valueOf(weightGoalDataPointModel.ObservationDateTimeInMillis), Double.valueOf(weightGoalDataPointModel.WeightValue)));
            }
        }
        HIYAxis yAxis = new HIYAxis();
        HITitle yAxisTitle = new HITitle();
        yAxisTitle.setText("");
        yAxis.setTitle(yAxisTitle);
        // The y range comes straight from the model rather than from the data.
        yAxis.setMin(this.model.homeGraphChartDetailsModel.yAxisMinValue);
        yAxis.setMax(this.model.homeGraphChartDetailsModel.yAxisMaxValue);
        IDoubleList yAxisData = this.model.homeGraphChartDetailsModel.yAxisMedDosageList;
        ArrayList<Number> yTickPositions = new ArrayList<>();
        // The y ticks are exactly the values in the model's list, in list order.
        for (int index=0;index<yAxisData.Count() ;index++ ){
                yTickPositions.add(yAxisData.GetItem(index));
        }
        yAxis.setTickPositions(yTickPositions);
        HILabels yLabels = new HILabels();
        yLabels.setStyle(createLabelStyle());
        // Every branch returns the value followed by " mg", so a tick at 20 reads "20 mg".
        yLabels.setFormatter(new HIFunction("function() { if(this.value == this.axis.getExtremes().max) return  + this.value + \' mg\';if(this.value == this.axis.getExtremes().min) return  + this.value + \' mg\'; " + "" + " else return this.value+ \' mg\'}"));
        yAxis.setLabels(yLabels);
        HILine linePlot = new HILine();
        linePlot.setDashStyle("dot");
        linePlot.setColor(HIColor.initWithRGBA(0, 170, 19, 1.0d));
        ArrayList<Integer> lineDate = new ArrayList<>();
        lineDate.add(this.model.homeGraphChartDetailsModel.yAxisMaxValue);
        lineDate.add(this.model.homeGraphChartDetailsModel.yAxisMinValue);
        linePlot.setData(lineDate);
        this.xAxis = new HIXAxis();
        this.xAxis.setType("datetime");
        // The lower x bound is endDateTimeInMillisForXAxis. buildTimestamps below also starts from
        // it, so both treat it as the earlier end of the range.
        this.xAxis.setMin(this.model.homeGraphChartDetailsModel.endDateTimeInMillisForXAxis);
        this.xAxis.setMax(this.model.homeGraphChartDetailsModel.startDateTimeInMillisForXAxis);
        this.xAxis.setLineColor(HIColor.initWithRGBA(213, 213, 213, 1.0d));
        this.xAxis.setGridLineDashStyle("dash");
        this.xAxis.setLineWidth(1);
        HILabels xLabels = new HILabels();
        xLabels.setStyle(createLabelStyle());
        // A tick interval of 0 labels the ticks with abbreviated weekday names; any other interval
        // uses an abbreviated month and day of month.
        if (this.model.homeGraphChartDetailsModel.xAxisTickInterval == 0) {
            xLabels.setFormat("{value:%a}");
        } else {
            xLabels.setFormat("{value:%b %e}");
        }
        this.xAxis.setLabels(xLabels);
        this.xAxis.getLabels().setAlign("left");
        // The plot-line list has to exist before the loops below call getPlotLines().add.
        this.xAxis.setPlotLines(new ArrayList());
        HomeGraphChartDetailsModel chartDetails = this.model.homeGraphChartDetailsModel;
        ArrayList<Number> vals = buildTimestamps(chartDetails.endDateTimeInMillisForXAxis, chartDetails.startDateTimeInMillisForXAxis, chartDetails.xAxisTickInterval);
        this.xAxis.setTickPositions(vals);
        // When there are exactly 5 or 8 ticks, the last tick is dropped. For example, 8 daily
        // ticks become 7. Other counts are left as they are.
        if (this.xAxis.getTickPositions().size() == 5 || this.xAxis.getTickPositions().size() == 8) {
            this.xAxis.getTickPositions().remove(this.xAxis.getTickPositions().size() - 1);
        }
        this.xAxis.setTickColor(HIColor.initWithRGBA(213, 213, 213, 1.0d));
        // Draws a dashed light-grey vertical line at each generated timestamp, giving a vertical
        // grid.
        for (Number val : vals) {
            this.plotLine = new HIPlotLines();
            this.plotLine.setDashStyle("dash");
            this.plotLine.setWidth(1);
            this.plotLine.setColor(HIColor.initWithRGBA(213, 213, 213, 1.0d));
            this.plotLine.setValue(val);
            this.xAxis.getPlotLines().add(this.plotLine);
        }
        // buildTimestamps never includes the upper bound, so this line marks that edge separately.
        // Its zIndex of -1 keeps it below the default layer.
        HIPlotLines plotLine2 = new HIPlotLines();
        plotLine2.setDashStyle("dash");
        plotLine2.setWidth(1);
        plotLine2.setColor(HIColor.initWithRGBA(213, 213, 213, 1.0d));
        plotLine2.setValue(Long.valueOf(this.model.homeGraphChartDetailsModel.startDateTimeInMillisForXAxis));
        plotLine2.setZIndex(-1);
        this.xAxis.getPlotLines().add(plotLine2);
        ArrayList<HIXAxis> xAxisList = new ArrayList<>();
        xAxisList.add(this.xAxis);
        options.setXAxis(xAxisList);
        ArrayList<HIYAxis> yAxisList = new ArrayList<>();
        yAxisList.add(yAxis);
        options.setYAxis(yAxisList);
        HILegend legend = new HILegend();
        legend.setEnabled(false);
        options.setLegend(legend);
        HIChart chart = new HIChart();
        chart.setType("line");
        chart.setMarginTop(30);
        options.setChart(chart);
        options.getChart().setMarginTop(7);
        // With reflow off, the chart does not resize itself when its container size changes after
        // rendering.
        options.getChart().setReflow(false);
        HIArea seriesPlotArea = new HIArea();
        seriesPlotArea.setData(seriesData);
        seriesPlotArea.setName("");
        // x1 and x2 are equal, so the gradient runs vertically. It fades the fill from 39% opaque
        // navy at the top to fully transparent at the bottom.
        HIGradient gradient = new HIGradient(0.9f, 0.0f, 0.9f, 0.9f);
        LinkedList<HIStop> stopList = new LinkedList<>();
        stopList.add(new HIStop(0.0f, HIColor.initWithRGBA(0, 58, 108, 0.39d)));
        stopList.add(new HIStop(1.0f, HIColor.initWithRGBA(0, 58, 108, 0.0d)));
        seriesPlotArea.setFillColor(HIColor.initWithLinearGradient(gradient, stopList));
        seriesPlotArea.setLineWidth(1);
        seriesPlotArea.setLineColor(HIColor.initWithHexValue("003A6C"));
        seriesPlotArea.setStickyTracking(false);
        // With sticky tracking off and nearest-point search set to "xy", a tooltip only shows for
        // the point actually under the touch, not for the closest one along x.
        seriesPlotArea.setFindNearestPointBy("xy");
        HIMarker markerObj = new HIMarker();
        markerObj.setEnabled(true);
        markerObj.setStates(new HIStates());
        markerObj.getStates().setHover(new HIHover());
        // Markers are drawn as white-ringed circles but do not grow on hover.
        markerObj.getStates().getHover().setEnabled(false);
        seriesPlotArea.setMarker(markerObj);
        seriesPlotArea.getMarker().setFillColor(HIColor.initWithHexValue("003A6C"));
        seriesPlotArea.getMarker().setLineColor(HIColor.initWithName("white"));
        seriesPlotArea.getMarker().setLineWidth(2);
        seriesPlotArea.getMarker().setSymbol("circle");
        HITooltip tooltip = new HITooltip();
        // The header is emptied, so the tooltip shows only the point's date and its value in mg.
        tooltip.setPointFormat("<span style=\'color:{point.color}\'></span> {point.x: %b %d} <br> <b>{point.y} </b>mg");
        tooltip.setHeaderFormat("");
        tooltip.setBorderColor(HIColor.initWithRGBA(148, 148, 148, 1.0d));
        tooltip.setBorderWidth(1);
        HICSSObject toolTipStyle = new HICSSObject();
        toolTipStyle.setOpacity(1);
        tooltip.setStyle(toolTipStyle);
        options.setTooltip(tooltip);
        // A second series over the same data with mouse tracking off. It adds a translucent line,
        // and tooltips still come only from the area series.
        HISeries linePlot1 = new HISeries();
        linePlot1.setData(seriesData);
        linePlot1.setColor(HIColor.initWithRGBA(0, 58, 108, 0.39d));
        linePlot1.setName("");
        linePlot1.setEnableMouseTracking(false);
        linePlot1.setFindNearestPointBy("xy");
        linePlot1.setStickyTracking(false);
        seriesList = new ArrayList();
        // The line series is added first, so the area series is drawn after it.
        seriesList.add(linePlot1);
        seriesList.add(seriesPlotArea);
        options.setSeries(seriesList);
        seriesList.size();
        seriesData.toString();
        Objects.toString(this.xAxis.getMin());
        Objects.toString(this.xAxis.getMax());
        Objects.toString(yAxis.getMin());
        Objects.toString(yAxis.getMax());
        // setOptions alone does not redraw the view; reload applies the new options.
        chartView.setOptions(options);
        chartView.reload();

    }

    /**
     * Looks up every view before calling controller.OnViewLoaded, because the controller may call
     * straight back into the view methods that use them.
     */
    private void bindViews(View rootView) {
        chartView = (HIChartView) rootView.findViewById(R.id.dose_details_graph);
        previousDoseLabel = (TextView) rootView.findViewById(R.id.previous_dose_tv);
        previousDoseValueView = (TextView) rootView.findViewById(R.id.previous_dose_value_tv);
        dateView = (TextView) rootView.findViewById(R.id.tv_date_view);

        timeFramePicker = (CustomAutoCompleteTextView) rootView.findViewById(R.id.graph_time_frame);
        //Widen the picker slightly
        ViewGroup.LayoutParams params = timeFramePicker.getLayoutParams();
        // Adds 10 to the picker's layout width, which is in pixels, and reapplies the params so
        // the change takes effect.
        params.width =params.width+10;
        timeFramePicker.setLayoutParams(params);
        timeFramePicker.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryThemeColor", R.attr.primaryThemeColor));
        timeFramePicker.setOnClickListener(v -> onGraphPickerClicked(v));
        if(this.displayMode==1){
            timeFramePicker.setVisibility(View.VISIBLE);
        }else{
            timeFramePicker.setVisibility(View.GONE);
        }
        this.controller.OnViewLoaded();
        applyZoomedTextSizes();
    }

    /**
     * Requires a model. The picker starts on the first entry of durationPickerList, so that list
     * must not be empty.
     */
    private void populateHeader(){
        previousDoseLabel.setText(model.previousDose);
        previousDoseValueView.setText(model.previousDoseValue);
        dateView.setText(model.homeGraphChartDetailsModel.goalDurationForTimeFrame);
        timeFramePicker.setText(model.homeGraphChartDetailsModel.durationPickerList.GetItem(0));
    }


    @Override
    public String GetClassName() {
        // This view reports an empty class name and no presenter.
        return "";
    }

    @Override
    public Presenter GetPresenter() {
        return null;
    }

    @Override
    public void HideMonthFilter() {
        // INVISIBLE keeps the picker's layout space, unlike the GONE used in bindViews. Turning
        // off clicks also stops the picker from opening.
        timeFramePicker.setVisibility(View.INVISIBLE);
        timeFramePicker.setClickable(false);
    }

    @Override
    public void OnDestroy() {

    }

    @Override
    public void ReloadGraph() {
        this.populateHeader();
        this.buildChart();
    }

    @Override
    public void SetPickerSelectionContent(int index, String goalDuration) {
        // The index must be a valid position in durationPickerList; the date text comes from the
        // caller, not from the model.
        timeFramePicker.setText(this.model.homeGraphChartDetailsModel.durationPickerList.GetItem(index));
        this.dateView.setText(goalDuration);

    }

    @Override
    public void ShowMedDosageDetails(HomeMedDosageTrackingModel medDosageTrackingModel) {
        this.model = medDosageTrackingModel;
        this.populateHeader();
        buildChart();
    }

    @Override
    public void ShowMonthFilter() {
        timeFramePicker.setVisibility(View.VISIBLE);
        timeFramePicker.setClickable(true);
    }

    @Override
    public void ShowPickerList(IStringList items) {
        // Copies the strings into an array for ArrayAdapter. A new adapter and item listener are
        // set on every call, and the dropdown opens at once.
        String[] dataList= new String[items.Count()];

        for(int index=0;index<items.Count();index++){
            String listItem=items.GetItem(index);
            dataList[index]=listItem;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.dropdown_view_autocomplete_item_v221, dataList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        timeFramePicker.setAdapter(adapter);
        timeFramePicker.setDropDownVerticalOffset(7);
        timeFramePicker.setCursorVisible(false);
        timeFramePicker.showDropDown();
        timeFramePicker.setOnItemClickListener((parent, view, position, id) -> this.onPickerItemSelected(parent,view,position,id));
    }
}
