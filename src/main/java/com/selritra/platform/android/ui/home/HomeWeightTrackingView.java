/*
 * Shows a weight-history card made of a duration picker, summary labels and a Highcharts area
 * chart of weight against time. The constructor builds the controller with the display mode and
 * initial selection, then tells it the view is loaded. ShowWeightTrackingDetails stores a model,
 * fills the labels and rebuilds the chart, and ReloadGraph redraws from that stored model. Picker
 * taps go to the controller, while ShowPickerList and SetPickerSelectionContent fill and label the
 * picker. Every chart setting, axis and series is rebuilt from scratch on each render.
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
import com.selritra.framework.IIntList;
import com.selritra.framework.IStringList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.HomeWeightTrackingController;
import com.selritra.mobile.diabetes.viewmodel.goal.WeightGoalDataPointModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.HomeWeightTrackingModel;
import com.selritra.mobile.diabetes.views.IHomeMedWeightTrackingView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.cgmretrospective.ImmutableListPair;
import com.selritra.platform.android.ui.customcomponents.CustomAutoCompleteTextView;
import com.selritra.platform.android.ui.vimeo.Utils;
import com.selritra.platform.android.util.UIUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Objects;

public class HomeWeightTrackingView extends RelativeLayout implements IHomeMedWeightTrackingView {

	private static final String TAG = "HomeWeightTrackingView";

	private final Activity activity;
	private int displayMode = 1;

	private HomeWeightTrackingController controller;
	private HomeWeightTrackingModel model;
	private CustomAutoCompleteTextView durationPicker;
	private HIChartView chartView;
	private TextView previousDoseLabel;
	private TextView previousDoseValue;
	private TextView currentWeightLabel;
	private TextView currentWeightValue;
	private TextView dateView;
	private final DsmApplication app;
	/**
	 * Passed unchanged to the controller; the -1 default is always overwritten by the constructor.
	 */
	private int initialSelection = -1;


	/**
	 * These three fields are reassigned on every renderChart call and hold only the most recent
	 * chart's pieces.
	 */
	HIXAxis xAxis;
	HIPlotLines currentPlotLine;
	ArrayList series;

	public HomeWeightTrackingView(Context context, int mode, int initialSelection)
	{
		super(context);
		this.activity 			= (Activity) context;
		this.displayMode		= mode;
		this.initialSelection 	= initialSelection;
		this.app				= DsmApplication.getInstance();

		View convertView 		= inflate(activity, R.layout.home_screen_carousel_weight_graph, null);
		// initController runs first because bindViews calls controller.OnViewLoaded.
		initController();
		bindViews(convertView);
		this.addView(convertView);
	}
	/**
	 * Forwards only the tapped row index to the controller; the other arguments are ignored.
	 */
	private void onPickerItemSelected(AdapterView<?> view, View arg1, int selectedItemPosition, long arg3) {
		controller.OnPickerItemClick(selectedItemPosition);
	}
	private void onPickerClicked(View v) {
		controller.OnGraphPickerClick();
	}
	private void initController()
	{
		controller = new HomeWeightTrackingController(this, displayMode, initialSelection);
	}

	/**
	 * Binds all the views to the ui elements.
	 * @param rootView_i Root view for the custom view
	 */
	private void bindViews(View rootView_i)
	{
		chartView = rootView_i.findViewById(R.id.weight_goal_details_graph);
		dateView = rootView_i.findViewById(R.id.tv_date_view);
		previousDoseLabel= rootView_i.findViewById(R.id.previous_dose_tv);
		previousDoseValue= rootView_i.findViewById(R.id.previous_dose_value_tv);
		currentWeightLabel = rootView_i.findViewById(R.id.current_weight_tv);
		currentWeightValue = rootView_i.findViewById(R.id.current_weight_value_tv);
		durationPicker = rootView_i.findViewById(R.id.graph_time_frame);
		ViewGroup.LayoutParams params = durationPicker.getLayoutParams();
		params.width += 10;
		durationPicker.setLayoutParams(params);
		durationPicker.setTextColor(UIUtils.getThemeColorInInt(activity, "primaryThemeColor", R.attr.primaryThemeColor));
		durationPicker.setOnClickListener(v -> onPickerClicked(v));
		// Only display mode 1 shows the duration picker; any other mode removes it from layout
		// with GONE.
		if(displayMode == 1){
			durationPicker.setVisibility(View.VISIBLE);
		}else{
			durationPicker.setVisibility(View.GONE);
		}
		// Called once every view field is assigned; the zoomed text sizes are applied only after
		// it returns.
		controller.OnViewLoaded();
		applyZoomedTextSizes();
	}

	private void applyZoomedTextSizes() {
		// When the display is zoomed, fixed smaller sizes replace the layout's sizes for the two
		// labels, the date and the picker, while the value text views keep theirs.
		if (Utils.isDisplayZoomed(getContext())) {
			currentWeightLabel.setTextSize(14f);
			previousDoseLabel.setTextSize(14f);
			dateView.setTextSize(10f);
			durationPicker.setTextSize(12f);
		}
	}

	/**
	 * Requires model to be set, since almost every step reads model.homeGraphChartDetailsModel;
	 * calling it before ShowWeightTrackingDetails throws a NullPointerException.
	 */
	private void renderChart()
	{
		HIOptions options = new HIOptions();

		HITime time = new HITime();
		// Timestamps are shown in the device's local time zone rather than UTC.
		time.setUseUTC(false);
		options.setTime(time);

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


		ArrayList areaValues = new ArrayList();

		// Each data point becomes an (observation time in milliseconds, weight) pair; a null list
		// leaves the chart with no points.
		if (model.homeGraphChartDetailsModel.weightDataPoints != null){
			for (int i = 0; i < model.homeGraphChartDetailsModel.weightDataPoints.Count(); i++) {
				WeightGoalDataPointModel dataModel = (WeightGoalDataPointModel) model.homeGraphChartDetailsModel.weightDataPoints.GetItem(i);
				Object dataPoint = ImmutableListPair.of(Long.valueOf(dataModel.ObservationDateTimeInMillis), Double.valueOf(dataModel.WeightValue));
				areaValues.add(dataPoint);
				areaValues.size();
			}
		}
		HIYAxis yAxis = new HIYAxis();
		HITitle yAxisTitle = new HITitle();
		yAxisTitle.setText("");
		yAxis.setTitle(yAxisTitle);
		yAxis.setMin(model.homeGraphChartDetailsModel.yAxisMinValue);
		yAxis.setMax(model.homeGraphChartDetailsModel.yAxisMaxValue);
		IIntList idList = model.homeGraphChartDetailsModel.yAxisWeightTickList;
		ArrayList<Number> yList = new ArrayList<Number>();
		// Tick positions are copied straight from the model's integer list, so yAxisWeightTickList
		// must be non-null.
		for (int i = 0; i < idList.Count(); i++)
		{
			Number no = idList.GetItem(i);
			yList.add(no);
		}
		yAxis.setTickPositions(yList);
		HILabels yAxisLabel = new HILabels();
		yAxisLabel.setStyle(createLabelStyle());
		// Labels at the axis extremes get a marker: with max 250 and min 150 the top label reads
		// >250 and the bottom <150, while other ticks print their plain value.
		yAxisLabel.setFormatter(new HIFunction("function() { if(this.value == this.axis.getExtremes().max) return '>' + this.value;"
				+ "if(this.value == this.axis.getExtremes().min) return '<' + this.value;"
				+ "  else return this.value}"));
		yAxis.setLabels(yAxisLabel);

		HISeries goalYAxisSeries = new HILine();
		goalYAxisSeries.setDashStyle("dot");
		goalYAxisSeries.setColor(HIColor.initWithRGBA(0, 170, 19, 1));
		ArrayList<Number> values = new ArrayList<Number>();
		values.add(model.homeGraphChartDetailsModel.yAxisMaxValue);
		values.add(model.homeGraphChartDetailsModel.yAxisMinValue);

		goalYAxisSeries.setData(values);

		xAxis = new HIXAxis();

		xAxis.setType("datetime");
		// The axis minimum comes from the end-named field and the maximum from the start-named
		// field; buildTimestamps gets them in the same order, so ticks run upward from the
		// minimum.
		xAxis.setMin(model.homeGraphChartDetailsModel.endDateTimeInMillisForXAxis);
		xAxis.setMax(model.homeGraphChartDetailsModel.startDateTimeInMillisForXAxis);
		xAxis.setLineColor(HIColor.initWithRGBA(213, 213, 213, 1));
		xAxis.setGridLineDashStyle("dash");
		xAxis.setLineWidth(1);

		HILabels xAxisLabel = new HILabels();
		xAxisLabel.setStyle(createLabelStyle());
		// Interval 0, which means daily ticks, labels by abbreviated weekday; any other interval
		// labels by abbreviated month and day.
		if(model.homeGraphChartDetailsModel.xAxisTickInterval == 0){
			xAxisLabel.setFormat("{value:%a}");
		}else{
			xAxisLabel.setFormat("{value:%b %e}");
		}


		xAxis.setLabels(xAxisLabel);
		xAxis.getLabels().setAlign("left");
		xAxis.setPlotLines(new ArrayList<HIPlotLines>());

		ArrayList<Number> xList = buildTimestamps(model.homeGraphChartDetailsModel.endDateTimeInMillisForXAxis, model.homeGraphChartDetailsModel.startDateTimeInMillisForXAxis, model.homeGraphChartDetailsModel.xAxisTickInterval);
		xAxis.setTickPositions(xList);
		// A tick list of exactly 5 or 8 entries drops its last position; lists of any other length
		// are kept whole.
		if(xAxis.getTickPositions().size() == 5 || xAxis.getTickPositions().size() == 8){
			xAxis.getTickPositions().remove(xAxis.getTickPositions().size()-1);
		}
		xAxis.setTickColor(HIColor.initWithRGBA(213, 213, 213, 1));

		// A dashed grey grid line is added at each timestamp that xList holds at this point.
		for (Number num:xList) {
			currentPlotLine = new HIPlotLines();
			currentPlotLine.setDashStyle("dash");
			currentPlotLine.setWidth(1);
			currentPlotLine.setColor(HIColor.initWithRGBA(213, 213, 213, 1));
			currentPlotLine.setValue(num);
			xAxis.getPlotLines().add(currentPlotLine);
		}

		// One more dashed line marks the axis maximum, and its zIndex of -1 draws it behind the
		// series.
		currentPlotLine = new HIPlotLines();
		currentPlotLine.setDashStyle("dash");
		currentPlotLine.setWidth(1);
		currentPlotLine.setColor(HIColor.initWithRGBA(213, 213, 213, 1));
		currentPlotLine.setValue(model.homeGraphChartDetailsModel.startDateTimeInMillisForXAxis);
		currentPlotLine.setZIndex(-1);
		xAxis.getPlotLines().add(currentPlotLine);



		ArrayList xAxisList = new ArrayList();
		xAxisList.add(xAxis);
		options.setXAxis(xAxisList);


		ArrayList yAxisList = new ArrayList();
		yAxisList.add(yAxis);

		options.setYAxis(yAxisList);

		HILegend legend = new HILegend();
		legend.setEnabled(false);
		options.setLegend(legend);

		HIChart chart = new HIChart();
		chart.setType("line");
		chart.setMarginTop(30);
		options.setChart(chart);

		// The top margin of 30 set above is overridden to 7; reflow is off, so the chart does not
		// resize itself with its container.
		options.getChart().setMarginTop(7);
		options.getChart().setReflow(false);

		HIArea areaSeries = new HIArea();

		areaSeries.setData(areaValues);
		areaSeries.setName("");
		// The gradient runs vertically, fading the fill from 0.39 opacity of the line colour at
		// the top to fully transparent at 90% of the height.
		HIGradient linearGradient = new HIGradient(0.9f, 0f, 0.9f, 0.9f);
		LinkedList<HIStop> stops = new LinkedList<HIStop>();
		stops.add(new HIStop(0, HIColor.initWithRGBA(0,58,108, 0.39)));
		stops.add(new HIStop(1, HIColor.initWithRGBA(0,58,108, 0)));

		areaSeries.setFillColor(HIColor.initWithLinearGradient(linearGradient, stops));
		areaSeries.setLineWidth(1);
		areaSeries.setLineColor(HIColor.initWithHexValue("003A6C"));
		areaSeries.setStickyTracking(false);
		areaSeries.setFindNearestPointBy("xy");
		HIMarker marketAreaSeries = new HIMarker();
		marketAreaSeries.setEnabled(true);
		marketAreaSeries.setStates(new HIStates());
		marketAreaSeries.getStates().setHover(new HIHover());
		// Point markers are always drawn, but their hover-state change is turned off.
		marketAreaSeries.getStates().getHover().setEnabled(false);
		areaSeries.setMarker(marketAreaSeries);
		areaSeries.getMarker().setFillColor(HIColor.initWithHexValue("003A6C"));
		areaSeries.getMarker().setLineColor(HIColor.initWithName("white"));
		areaSeries.getMarker().setLineWidth(2);
		areaSeries.getMarker().setSymbol("circle");

		HITooltip tooltip = new HITooltip();
		// The tooltip shows the point's date as month and day and its weight followed by lbs; the
		// empty header removes the series name line.
		tooltip.setPointFormat("<span style='color:{point.color}'></span> {point.x: %b %d} <br> <b>{point.y} </b>lbs");
		tooltip.setHeaderFormat("");
		tooltip.setBorderColor(HIColor.initWithRGBA(148, 148, 148, 1));
		tooltip.setBorderWidth(1);
		HICSSObject cssla = new HICSSObject();
		cssla.setOpacity(1);
		tooltip.setStyle(cssla);
		options.setTooltip(tooltip);


		// A second series over the same points with mouse tracking off, so tooltips and hover come
		// only from the area series.
		HISeries lineSeries = new HISeries();

		lineSeries.setData(areaValues);
		lineSeries.setColor(HIColor.initWithRGBA(0,58,108, 0.39));
		lineSeries.setName("");
		lineSeries.setEnableMouseTracking(false);
		lineSeries.setFindNearestPointBy("xy");
		lineSeries.setStickyTracking(false);

		series = new ArrayList<>();
		series.add(lineSeries);
		series.add(areaSeries);

		options.setSeries(series);

		series.size();
		areaValues.toString();
		Objects.toString(xAxis.getMin());
		Objects.toString(xAxis.getMax());
		Objects.toString(yAxis.getMin());
		Objects.toString(yAxis.getMax());

		// reload makes the chart view redraw with the newly set options.
		chartView.setOptions(options);
		chartView.reload();

	}
	/**
	 * Builds tick timestamps from min up to but excluding max. Interval 0 steps one day, 4 or 6
	 * step that many days, and any other value steps that many weeks; for example interval 2 gives
	 * a 14-day step, so a 56-day span yields 4 ticks. If min is not below max the list is empty.
	 */
	private ArrayList<Number> buildTimestamps(long min, long max, int xAxisTickInterval){
		ArrayList<Number> xList = new ArrayList<Number>();
		// Milliseconds in one day; as a long, the week multiplication below is done in long
		// arithmetic rather than int.
		long oneDay = 86400000;
		long increment;
		if(xAxisTickInterval == 0){
			increment = oneDay;
		}else if(xAxisTickInterval == 4 || xAxisTickInterval == 6){
			increment = oneDay * xAxisTickInterval;
		}else{
			increment = oneDay * 7 * xAxisTickInterval;
		}

		for (long ms = min; ms < max; ms += increment) {
			xList.add(ms);
		}
		return xList;
	}
	/**
	 * Returns a new style object on each call; each axis calls it separately, so the two axes do
	 * not share one instance.
	 */
	private static HICSSObject createLabelStyle() {
		HICSSObject fbLabelsStyle = new HICSSObject();

		fbLabelsStyle.setFontFamily("Museosans-Bold");
		fbLabelsStyle.setFontSize("12");
		fbLabelsStyle.setFontWeight("500");

		return fbLabelsStyle;
	}

	/**
	 * Fills the summary texts from the stored model; the picker starts on the first duration
	 * entry, so durationPickerList must hold at least one item.
	 */
	private void bindSummary(){
		previousDoseLabel.setText(model.startingWeight);
		currentWeightLabel.setText(model.currentWeight);
		previousDoseValue.setText(model.startingWeightValue);
		currentWeightValue.setText(model.currentWeightValue);
		dateView.setText(model.homeGraphChartDetailsModel.goalDurationForTimeFrame);
		durationPicker.setText(model.homeGraphChartDetailsModel.durationPickerList.GetItem(0));
	}

	/**
	 * Entry point for new data: the model is kept for later ReloadGraph and
	 * SetPickerSelectionContent calls before the labels and chart are drawn.
	 */
	public void ShowWeightTrackingDetails(HomeWeightTrackingModel model_i)
	{
		this.model = model_i;
		bindSummary();
		renderChart();
	}

	public void HideMonthFilter() {
		// INVISIBLE keeps the picker's space in the layout, unlike the GONE used for display modes
		// other than 1.
		durationPicker.setVisibility(View.INVISIBLE);
		durationPicker.setClickable(false);
	}

	public void ShowMonthFilter() {
		durationPicker.setVisibility(View.VISIBLE);
		durationPicker.setClickable(true);
	}

	@Override
	public String GetClassName() {
		return getClass().getSimpleName();
	}

	@Override
	public Presenter GetPresenter() {
		return null;
	}

	@Override
	public void OnDestroy() {

	}


	@Override
	public void ReloadGraph() {
		bindSummary();
		renderChart();
	}

	@Override
	public void SetPickerSelectionContent(int timeFrame, String date) {
		// timeFrame is an index into the model's durationPickerList, the same list bindSummary
		// reads at index 0.
		durationPicker.setText(model.homeGraphChartDetailsModel.durationPickerList.GetItem(timeFrame));
		dateView.setText(date);
	}

	@Override
	public void ShowPickerList(IStringList Items) {
		// The framework list is copied into a plain array for ArrayAdapter; the dropdown opens at
		// once, and a row tap reports its position to the controller through onPickerItemSelected.
		String[] pickerItems = new String[Items.Count()];
		for(int i=0;i<Items.Count();i++)
			pickerItems[i] = Items.GetItem(i);
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(activity,
				R.layout.dropdown_view_autocomplete_item_v221, pickerItems);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		durationPicker.setAdapter(dataAdapter);
		durationPicker.setDropDownVerticalOffset(7);
		durationPicker.setCursorVisible(false);
		durationPicker.showDropDown();
		durationPicker.setOnItemClickListener((parent, view, position, id) -> onPickerItemSelected(parent, view, position, id));
	}
}
