/*
 * Builds a home-screen card that tracks a weight goal and draws its progress as a Highcharts
 * chart. The constructor creates and registers a WeighGoalHomeTrackingController, inflates the
 * card layout and binds its views; binding ends with controller.OnViewLoaded, and the controller
 * then calls back through the IWeightGoalHomeCardTrackingView methods. ShowTrackingProgressView
 * stores the model, fills the text fields and calls buildChart, which fills the shared
 * chartOptions, xAxis and seriesList fields. ShowAndHideTrackView then picks a prediction view and
 * may call showOnTrackProgress or showOffTrackProgress, which read the model and add to those same
 * fields. For that reason the progress view must be shown before an on-track or off-track status
 * arrives. ShowCompletionView swaps the data layout for a completion layout.
 */
package com.selritra.platform.android.ui.goal.home_cards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.highsoft.highcharts.common.HIColor;
import com.highsoft.highcharts.common.HIGradient;
import com.highsoft.highcharts.common.HIStop;
import com.highsoft.highcharts.common.hichartsclasses.HIArea;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HICredits;
import com.highsoft.highcharts.common.hichartsclasses.HIEvents;
import com.highsoft.highcharts.common.hichartsclasses.HIExporting;
import com.highsoft.highcharts.common.hichartsclasses.HIHover;
import com.highsoft.highcharts.common.hichartsclasses.HILabels;
import com.highsoft.highcharts.common.hichartsclasses.HILegend;
import com.highsoft.highcharts.common.hichartsclasses.HILine;
import com.highsoft.highcharts.common.hichartsclasses.HIMarker;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIPlotBands;
import com.highsoft.highcharts.common.hichartsclasses.HIPlotLines;
import com.highsoft.highcharts.common.hichartsclasses.HIScatter;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HIStates;
import com.highsoft.highcharts.common.hichartsclasses.HISubtitle;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HITooltip;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.core.HIChartView;
import com.highsoft.highcharts.core.HIFunction;
import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IIntList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.WeighGoalHomeTrackingController;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.viewmodel.goal.HomeWeightGoalTrackingModel;
import com.selritra.mobile.diabetes.viewmodel.goal.WeightGoalDataPointModel;
import com.selritra.mobile.diabetes.views.IWeightGoalHomeCardTrackingView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.cgmretrospective.ChartDataUtils;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.goal.ChooseAGoalActivity;
import com.selritra.platform.android.ui.goal.LoseWeightGoalDetailsActivity;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.DateUtils;

import java.util.ArrayList;
import java.util.LinkedList;

public class WeightGoalTrackingHomeCardView extends RelativeLayout implements IWeightGoalHomeCardTrackingView {


  /**
   * Cast from the constructor's context, so the card can only be built with an Activity; it is
   * used to start the navigation intents and to load strings, colors and drawables.
   */
  private final Activity activity;
  private View predictionViewLeft, predictionViewRight;
  private TextView daysLeftText, currentWeightText, dateText, goalWeightText;
  private HIChartView chartView;
  /**
   * One options object shared by buildChart and the two track-progress methods, which change it
   * and pass it to the chart view again.
   */
  private HIOptions chartOptions = new HIOptions();
  private HomeWeightGoalTrackingModel model;
  private View cardItemView;
  private DsmApplication application;
  private PatientGoalDetailDTO goalDetail;
  private WeighGoalHomeTrackingController controller;
  LatoTextView predictionLabelRight;
  LatoTextView predictionLabelLeft;
  /**
   * Holds the chart series in drawing order; buildChart appends four series and
   * showOnTrackProgress appends one more, and nothing here clears the list.
   */
  private ArrayList seriesList = new ArrayList();
  /**
   * Kept as a field so showOffTrackProgress can add a plot band and a plot line to the same axis
   * that buildChart set up.
   */
  private HIXAxis xAxis = new HIXAxis();
  private LinearLayout dataLayout;
  private View completionLayout;

  public WeightGoalTrackingHomeCardView(Context context, PatientGoalDetailDTO goalDetailDTO) {
    super(context);

    // Throws ClassCastException if the context passed in is not an Activity.
    this.activity = (Activity) context;
    this.application = DsmApplication.getInstance();
    this.goalDetail = goalDetailDTO;
    // Must run before bindViews, because bindViews ends by calling controller.OnViewLoaded.
    createController();
    cardItemView = View.inflate(context, R.layout.home_card_viewpager_item, null);
    bindViews(cardItemView);
    this.addView(cardItemView);
  }

  /**
   * Returns x-axis positions from start to end inclusive, spaced interval weeks apart, all in
   * epoch milliseconds; interval must be positive or the loop never reaches the end.
   */
  private ArrayList<Number> buildTickPositions(long startDateTimeInMillis, long endDateTimeInMillis, int interval) {
    ArrayList<Number> xAxisTickPositions = new ArrayList<>();
    // Gives the step in milliseconds; for interval 1 it is 1 × 86400 × 7000 = 604,800,000 ms,
    // which is one week.
    long intervalInMillis = interval
        * 86400 // seconds in one day
        * 7000L; // days in a week times milliseconds per second
    // collect tick positions from start to end, one per interval
    while (startDateTimeInMillis <= endDateTimeInMillis) {
      // Because the test uses <=, an end that falls exactly on a step is included; start 0, end
      // four weeks and interval 1 give five ticks at weeks 0 to 4.
      xAxisTickPositions.add(startDateTimeInMillis);
      startDateTimeInMillis = startDateTimeInMillis + intervalInMillis;
    }
    return xAxisTickPositions;
  }


  /**
   * Clicking the completion layout sends the same OnCardClick event as clicking the card itself.
   */
  private void onCompletionClicked(View v) {
    controller.OnCardClick();
  }

  private void onCardClicked(View v) {
    controller.OnCardClick();
  }

  private void createController() {
    controller = new WeighGoalHomeTrackingController(this, goalDetail);
    // The registry key must match the one removed in OnDestroy.
    application.registerController("WeighGoalHomeTrackingController", controller);
  }


  /**
   * Fills chartOptions from the model's chart details and the view texts from the model; it reads
   * model, so it is only called after ShowTrackingProgressView has stored one.
   */
  private void buildChart() {
    // The options are set on the view here and set again once every part is filled in, at the end
    // of this method.
    chartView.setOptions(chartOptions);

    HIExporting exporting = new HIExporting();
    exporting.setEnabled(false);
    chartOptions.setExporting(exporting);

    HICredits credits = new HICredits();
    credits.setEnabled(false);
    chartOptions.setCredits(credits);

    HITitle title = new HITitle();
    title.setText("");
    chartOptions.setTitle(title);

    HISubtitle subTitle = new HISubtitle();
    subTitle.setText("");
    chartOptions.setSubtitle(subTitle);

    ArrayList areaSeries = new ArrayList();
    ArrayList scatterSeries = new ArrayList();
    // Each data point gives one point of the blue area series; only the first point also goes into
    // the scatter series, where it is drawn as a circle marker.
    IWDObjectList dataPoints = model.weightGoalChartDetailsModel.mDataPoints;
    if (dataPoints != null) {
      for (int index = 0; index < dataPoints.Count(); index++) {
        WeightGoalDataPointModel weightGoalDataPointModel =
            (WeightGoalDataPointModel) dataPoints.GetItem(index);
        areaSeries.add(
            ChartDataUtils.createDataPoint(
                weightGoalDataPointModel.ObservationDateTimeInMillis,
                weightGoalDataPointModel.WeightValue
            )
        );
        if (index == 0) {
          scatterSeries.add(
              ChartDataUtils.createDataPoint(
                  weightGoalDataPointModel.ObservationDateTimeInMillis,
                  weightGoalDataPointModel.WeightValue));

        }

      }
    }


    // The scatter series draws one blue filled circle with a light outline on the first recorded
    // weight and does not react to touch.
    HISeries scatter = new HIScatter();
    scatter.setData(scatterSeries);

    HIMarker hiMarker = new HIMarker();
    hiMarker.setEnabled(true);
    hiMarker.setSymbol("circle");
    hiMarker.setFillColor(HIColor.initWithRGBA(11,
        120,
        227,
        1));
    hiMarker.setLineColor(HIColor.initWithRGBA(255,
        255,
        225,
        1));
    hiMarker.setLineWidth(2);
    scatter.setMarker(hiMarker);
    scatter.setEnableMouseTracking(false);
    scatter.setName("");

    HIYAxis yAxis = new HIYAxis();
    HITitle hiyAxisTitle = new HITitle();
    hiyAxisTitle.setText("");
    yAxis.setTitle(hiyAxisTitle);
    // The y range and tick positions come straight from the chart details; the tick list is copied
    // into a Number list because the axis takes a Java list.
    yAxis.setMin(model.weightGoalChartDetailsModel.mYAxisMinValue);
    yAxis.setMax(model.weightGoalChartDetailsModel.mYAxisMaxValue);

    IIntList tickList = model.weightGoalChartDetailsModel.mYAxisTickList;
    ArrayList<Number> tickPositions = new ArrayList<>();
    for (int index = 0; index < tickList.Count(); index++) {
      tickPositions.add(tickList.GetItem(index));
    }
    yAxis.setTickPositions(tickPositions);
    HILabels labels = new HILabels();
    // For a tick equal to the axis minimum it returns an empty label, for minimum + 10 it wraps
    // the value in a green span, and otherwise it returns the value; it only shows once y labels
    // are enabled.
    HIFunction formatter = new HIFunction("function() { if(this.value == this.axis.getExtremes().min) return ''; else if(this.value == this.axis.getExtremes().min + 10) return '<span style=\"color:#00aa13\">' + this.value + '</span>'; else " +
        "return this.value; }");

    labels.setFormatter(formatter);
    yAxis.setLabels(labels);
    yAxis.getLabels().setEnabled(false);
    // White grid lines blend into the card; the visible horizontal guide is the grey plot line
    // drawn at the y maximum.
    yAxis.setGridLineColor(HIColor.initWithHexValue("#FFFFFF"));
    yAxis.setPlotLines(new ArrayList<HIPlotLines>());

    HITooltip tooltip = new HITooltip();
    tooltip.setEnabled(false);
    chartOptions.setTooltip(tooltip);

    HIMarker marker = new HIMarker();
    marker.setEnabled(false);

    HIStates hiStates = new HIStates();
    HIHover hiHover = new HIHover();
    hiHover.setEnabled(false);
    hiStates.setHover(hiHover);

    marker = new HIMarker();
    marker.setEnabled(false);
    hiStates = new HIStates();
    hiHover = new HIHover();
    hiHover.setEnabled(false);
    hiStates.setHover(hiHover);

    HIPlotLines plotLines = new HIPlotLines();
    plotLines.setDashStyle("solid");
    Integer width = 2;
    plotLines.setWidth(width);
    plotLines.setColor(HIColor.initWithRGBA(151,
        151,
        151,
        1));

    // A 2 px grey solid line across the top of the chart at mYAxisMaxValue.
    plotLines.setValue(model.weightGoalChartDetailsModel.mYAxisMaxValue);
    yAxis.getPlotLines().add(plotLines);

    HISeries hiSeries = new HILine();
    hiSeries.setDashStyle("solid");
    hiSeries.setColor(HIColor.initWithRGBA(0,
        170,
        19,
        1));

    xAxis.setType("datetime");
    xAxis.setMin(model.weightGoalChartDetailsModel.goalStartDateTimeInMillisForXAxis);
    xAxis.setMax(model.weightGoalChartDetailsModel.goalEndDateTimeInMillisForXAxis);
    HILabels xAxisLabel = new HILabels();
    xAxisLabel.setFormat("{value:%b %e}");
    xAxis.setLabels(xAxisLabel);
    xAxis.setLineColor(HIColor.initWithHexValue("979797"));
    xAxis.setLineWidth(1);
    // Same weeks-to-milliseconds sum as buildTickPositions; an interval of 2 gives 1,209,600,000
    // ms.
    xAxis.setTickInterval(model.weightGoalChartDetailsModel.mXAxisTickInterval *
        86400 // seconds in one day
        * 7000L); // days in a week times milliseconds per second
    // A new list is given on each build, so the plot lines added below replace those from any
    // earlier build.
    xAxis.setPlotLines(new ArrayList<HIPlotLines>());
    xAxis.setGridLineColor(HIColor.initWithHexValue("#FFFFFF"));


    ArrayList<Number> xAxisTickPositions = buildTickPositions(
        model.weightGoalChartDetailsModel.goalStartDateTimeInMillisForXAxis,
        model.weightGoalChartDetailsModel.goalEndDateTimeInMillisForXAxis,
        model.weightGoalChartDetailsModel.mXAxisTickInterval);
    xAxis.setTickPositions(xAxisTickPositions);

    // A light grey vertical line is drawn at each tick and the tick marks are hidden at width 0,
    // so these lines act as the weekly grid.
    for (Number tickPosition : xAxisTickPositions) {
      HIPlotLines plotLines1 = new HIPlotLines();
      plotLines1.setDashStyle("solid");
      plotLines1.setWidth(2);
      plotLines1.setColor(HIColor.initWithRGBA(213,
          213,
          213,
          1));
      plotLines1.setValue(tickPosition);
      xAxis.getPlotLines().add(plotLines1);
    }

    xAxis.setTickWidth(0);

    // Adds a closing grey line at the goal end date; when the end falls on a tick it lies over the
    // last grid line.
    HIPlotLines endPlotLines = new HIPlotLines();
    endPlotLines.setDashStyle("solid");
    endPlotLines.setWidth(2);
    endPlotLines.setColor(
        HIColor.initWithRGBA(213,
            213,
            213,
            1));
    endPlotLines.setValue(model.weightGoalChartDetailsModel.goalEndDateTimeInMillisForXAxis);
    xAxis.getPlotLines().add(endPlotLines);

    // A blue vertical line marks today's position on the goal timeline.
    HIPlotLines currentDatePlotLines = new HIPlotLines();
    currentDatePlotLines.setDashStyle("solid");
    currentDatePlotLines.setWidth(2);
    currentDatePlotLines.setColor(HIColor.initWithRGBA(11,
        120,
        227,
        1));
    currentDatePlotLines.setValue(model.weightGoalChartDetailsModel.currentDateTimeInMillis);
    xAxis.getPlotLines().add(currentDatePlotLines);

    xAxis.getLabels().setEnabled(false);
    ArrayList xValues = new ArrayList();
    xValues.add(xAxis);
    chartOptions.setXAxis(xValues);

    ArrayList yValues = new ArrayList();
    yValues.add(yAxis);
    chartOptions.setYAxis(yValues);

    HILegend legend = new HILegend();
    chartOptions.setLegend(legend);
    legend.setEnabled(false);

    HIChart chart1 = new HIChart();
    chart1.setType("line");
    chartOptions.setChart(chart1);

    // Reflow is turned off, so the chart does not resize itself to follow its container.
    chartOptions.getChart().setReflow(false);
    // Dashed half-transparent green line from the start weight at the goal start date to the goal
    // weight at the goal end date, showing the planned path.
    HISeries series1 = new HILine();

    series1.setDashStyle("dash");

    series1.setColor(HIColor.initWithRGBA(0,
        170,
        19,
        0.5));

    series1.setName("");

    ArrayList line = new ArrayList();

    line.add(ChartDataUtils.createDataPoint(model.weightGoalChartDetailsModel.goalStartDateTimeInMillisForXAxis,
        model.weightGoalChartDetailsModel.startWeightValue));

    line.add(ChartDataUtils.createDataPoint(model.weightGoalChartDetailsModel.goalEndDateTimeInMillisForXAxis,
        model.weightGoalChartDetailsModel.goalWeightValue));

    series1.setData(line);

    HIMarker hiMarker1 = new HIMarker();

    hiMarker1.setEnabled(false);
    series1.setMarker(hiMarker1);
    series1.setEnableMouseTracking(false);

    HIArea series = new HIArea();

    series.setData(areaSeries);
    series.setName("");

    // With x1 equal to x2 the gradient is vertical, running from the top to 90% of the height:
    // blue at 0.39 alpha fading to fully clear.
    HIGradient gradient2 = new HIGradient((float) 0.9,
        (float) 0.0,
        (float) 0.9,
        (float) 0.9);

    LinkedList<HIStop> gradientArray2 = new LinkedList<HIStop>();
    gradientArray2.add(
        new HIStop((float) 0.0,
            HIColor.initWithRGBA(11,
                117,
                222,
                0.39)));
    gradientArray2.add(
        new HIStop(( float ) 1.0,
            HIColor.initWithRGBA(11,
                117,
                222,
                0.)));
    series.setFillColor(HIColor.initWithLinearGradient(gradient2, gradientArray2));
    series.setLineWidth(0.5);
    series.setAllowPointSelect(false);
    series1.setEnableMouseTracking(false);
    series.setEnableMouseTracking(false);
    series.setStickyTracking(false);

    HIMarker hiMarker2 = new HIMarker();
    hiMarker2.setEnabled(false);
    Integer val = 0;
    hiMarker2.setWidth(val);
    hiMarker2.setRadius(val);
    hiMarker2.setHeight(val);
    series.setMarker(hiMarker2);
    series.setAllowPointSelect(false);
    HITooltip hiToolTip = new HITooltip();
    hiToolTip.setEnabled(false);
    hiToolTip.setBorderWidth(val);
    hiToolTip.setAnimation(false);
    series.setTooltip(hiToolTip);
    series.setLineColor(HIColor.initWithHexValue("0b75de"));
    HIEvents hiEvent = new HIEvents();
    series.setEvents(hiEvent);
    // The legend click handler looks up a series with id 'line' and hides it; the legend is
    // disabled above.
    HIFunction change = new HIFunction("function () {" +
        "var series = this.chart.get('line');" +
        "series.hide();" +
        "}");
    series.getEvents().setLegendItemClick(change);
    HISeries series2 = new HISeries();

    series2.setData(areaSeries);
    series2.setName("");
    series2.setMarker(hiMarker2);
    series2.setEnableMouseTracking(false);
    // Series are added in this order: the generic series over the same area data, the dashed
    // planned line, the gradient area and the first-point scatter marker.
    seriesList.add(series2);
    seriesList.add(series1);
    seriesList.add(series);
    seriesList.add(scatter);

    chartOptions.setSeries(seriesList);
    HIMarker hiMarker3 = new HIMarker();
    hiMarker3.setEnabled(false);
    series1.setEnableMouseTracking(false);
    HIStates hiStates1 = new HIStates();
    HIHover hiHover1  = new HIHover();
    hiHover.setEnabled(false);
    hiStates1.setHover(hiHover1);
    chartView.setOptions(chartOptions);
    // These texts were already set in ShowTrackingProgressView and are set again from the same
    // model fields.
    dateText.setText(model.GoalDuration);
    currentWeightText.setText(model.LatestWeightValue);
    goalWeightText.setText(model.WeightGoalValue);
  }


  /**
   * Looks up every child view of the card, sets the icon and title from the goal type, shows the
   * data layout and hides the completion layout, then tells the controller the view is ready.
   */
  private void bindViews(View parentLL) {
    dataLayout = parentLL.findViewById(R.id.weight_goal_data_layout);
    ImageView goalTypeIcon = parentLL.findViewById(R.id.weight_goal_icon);
    TextView goalTitleText = parentLL.findViewById(R.id.tv_loseWeight);

    // The goal icon is only decoration, so screen readers skip it and read the title text instead.
    AccessibilityHandler.SetImportantForAccessibility(goalTypeIcon, View.IMPORTANT_FOR_ACCESSIBILITY_NO);

    // goal type 6 is the maintain weight goal
    if (goalDetail.GoalType == 6) {
      goalTypeIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_menu_maintain_weight));
      goalTitleText.setText(R.string.maintain_weight);
    } else  {
      goalTypeIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_menu_reach_healthy_weight));
      goalTitleText.setText(R.string.lose_weight);
    }

    chartView = parentLL.findViewById(R.id.graph_view);

    predictionViewLeft = parentLL.findViewById(R.id.lose_weight_predication_view_left);
    predictionViewRight = parentLL.findViewById(R.id.lose_weight_predication_view_right);
    // Both prediction views include the same layout, so each label is found inside its own parent
    // view instead of through the card root.
    predictionLabelLeft = predictionViewLeft.findViewById(R.id.weight_prediction_label);
    predictionLabelRight = predictionViewRight.findViewById(R.id.weight_prediction_label);


    // This local object hides the field of the same name; the chart view starts with empty options
    // until buildChart sets the shared ones.
    HIOptions chartOptions = new HIOptions();
    chartView.setOptions(chartOptions);
    daysLeftText = parentLL.findViewById(R.id.tv_days_left);
    dateText = parentLL.findViewById(R.id.tv_date);
    currentWeightText = parentLL.findViewById(R.id.tv_current_weight);
    goalWeightText = parentLL.findViewById(R.id.tv_goal_weight);
    completionLayout = parentLL.findViewById(R.id.weight_goal_completion_layout);
    dataLayout.setVisibility(View.VISIBLE);
    completionLayout.setVisibility(View.GONE);
    // Called last, because the controller's callbacks write to the views bound above.
    controller.OnViewLoaded();
  }

  @Override
  public String GetClassName() {
    return getClass().getSimpleName();
  }

  @Override
  public Presenter GetPresenter() {
    return controller;
  }

  @Override
  public void NavigateToChooseGoalView(int launchMode) {
    Intent intent = new Intent(activity, ChooseAGoalActivity.class);
    // The chosen launch mode is passed to ChooseAGoalActivity under the key LAUNCH_MODE.
    intent.putExtra("LAUNCH_MODE", launchMode);
    activity.startActivity(intent);
  }

  @Override
  public void NavigateToGoalDetailsView(int goalType) {
    Intent i = new Intent(activity, LoseWeightGoalDetailsActivity.class);
    i.putExtra("INTENT_EXTRA_INTEGER_GOAL_TYPE", goalType);
    activity.startActivity(i);
  }

  @Override
  public void OnDestroy() {
    // With no application there is nothing to unregister, so the controller reference is left as
    // it is.
    if (this.application == null) {
      return;
    }

    this.controller = null;
    // Uses the same key as createController, so this view's controller is the one removed.
    this.application.removeController("WeighGoalHomeTrackingController");
  }

  @Override
  public void ShowAndHideTrackView(int onTrackStatus, int goalType) {

    // Goal type 3 shows the left prediction view and every other type shows the right one; the
    // status switch below may hide both again.
    if (goalType == 3) {
      predictionViewLeft.setVisibility(VISIBLE);
    } else {
      predictionViewRight.setVisibility(VISIBLE);
    }

    // 0 hides the prediction views, 1 is on track, 2 is off track
    switch (onTrackStatus) {
      // Status 0 hides both views whatever the goal type; for example goal type 3 with status 0
      // ends with neither view shown.
      case 0:
        predictionViewLeft.setVisibility(GONE);
        predictionViewRight.setVisibility(GONE);
        break;

      case 1:
        // Statuses 1 and 2 read model and change the chart, so they need ShowTrackingProgressView
        // to have run first; any other status leaves the chosen view shown as it is.
        showOnTrackProgress();
        break;

      case 2:
        showOffTrackProgress();
        break;

    }

  }

  @Override
  public void ShowCompletionView() {
    dataLayout.setVisibility(View.GONE);
    completionLayout.setVisibility(VISIBLE);
    // Only the completion layout gets a click listener here; the card-level listener comes from
    // ShowTrackingProgressView.
    completionLayout.setOnClickListener(v1 -> onCompletionClicked(v1));

  }

  @Override
  public void ShowTrackingProgressView(HomeWeightGoalTrackingModel model) {
    this.model = model;
    // Builds text such as "12 days left…" from the model count and the localized suffix.
    daysLeftText.setText(this.model.DaysLeftToCompleteGoal + " " +
        activity.getString(R.string.days_left_to_complete_goal));
    currentWeightText.setText(this.model.LatestWeightValue);
    goalWeightText.setText(this.model.WeightGoalValue);
    dateText.setText(this.model.GoalDuration);
    // A spoken description of the date range is set only when GoalDuration is not empty, so an
    // empty duration is never passed to DateUtils.convertDateRange.
    if (!TextUtils.isEmpty(this.model.GoalDuration)) {
      AccessibilityHandler.setAccessibilityTextForTextView(dateText, DateUtils.convertDateRange(this.model.GoalDuration));
    }
    // Card clicks go to controller.OnCardClick.
    cardItemView.setOnClickListener(v -> onCardClicked(v));

    buildChart();


  }

  /**
   * Changes both prediction views and labels, though only one of them is shown, then draws an
   * orange band on the chart from just after today to the goal end.
   */
  private void showOffTrackProgress() {
    predictionViewRight.setBackground(ContextCompat.getDrawable(activity, R.drawable.lose_weight_off_track_bg));
    predictionViewLeft.setBackground(ContextCompat.getDrawable(activity, R.drawable.lose_weight_off_track_bg));
    predictionLabelRight.setText(R.string.check_progress);
    // Passing 0 for all four sides removes any icon from the label, leaving only the
    // check-progress text.
    predictionLabelRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    predictionLabelLeft.setText(R.string.check_progress);
    predictionLabelLeft.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    goalWeightText.setTextColor(activity.getColor(R.color.off_track_goal_color));
    HIPlotLines currentDatePlotLines = new HIPlotLines();
    currentDatePlotLines.setDashStyle("solid");
    currentDatePlotLines.setWidth(2);
    currentDatePlotLines.setColor(HIColor.initWithRGBA(11,
        120,
        227,
        1));
    // This second current-date line has z-index 5, so it draws over the band at z-index 1, unlike
    // the line added in buildChart.
    currentDatePlotLines.setValue(model.weightGoalChartDetailsModel.currentDateTimeInMillis);
    currentDatePlotLines.setZIndex(5);


    HIPlotBands offTrackBand = new HIPlotBands();
    // The band starts 1440 ms after currentDateTimeInMillis and ends at the goal end date.
    offTrackBand.setFrom(model.weightGoalChartDetailsModel.currentDateTimeInMillis+1440l);
    offTrackBand.setTo(model.weightGoalChartDetailsModel.goalEndDateTimeInMillisForXAxis);
    offTrackBand.setColor(HIColor.initWithRGBA(255, 171, 0, 0.24));
    offTrackBand.setZIndex(1);
    ArrayList plotBands = new ArrayList();
    plotBands.add(offTrackBand);
    // A new band list replaces any earlier bands on the shared axis, while the plot line is added
    // to the list that buildChart created.
    this.xAxis.setPlotBands(plotBands);
    xAxis.getPlotLines().add(currentDatePlotLines);
    chartOptions.setSeries(seriesList);
    // Options are set again so the chart view picks up the band and line added to the shared axis.
    chartView.setOptions(chartOptions);


  }

  /**
   * Sets both labels to on track and adds a green gradient area under the planned path from
   * today's target weight to the goal weight at the end date.
   */
  private void showOnTrackProgress() {
    predictionLabelRight.setText(R.string.on_track);
    predictionLabelLeft.setText(R.string.on_track);
    HIArea area = new HIArea();

    ArrayList line = new ArrayList();
    // The area starts at currentDayGoalWeightValue on today's date, not at the start weight.
    line.add(ChartDataUtils.createDataPoint(model.weightGoalChartDetailsModel.currentDateTimeInMillis, model.weightGoalChartDetailsModel.currentDayGoalWeightValue));
    line.add(ChartDataUtils.createDataPoint(model.weightGoalChartDetailsModel.goalEndDateTimeInMillisForXAxis, model.weightGoalChartDetailsModel.goalWeightValue));

    area.setData(line);
    area.setName("");

    // Same vertical gradient layout as the blue area: green at 0.4 alpha at the top fading to
    // white at 0.4 alpha.
    HIGradient gradient = new HIGradient((float) 0.9, (float) 0.0, (float) 0.9, (float) 0.9);

    LinkedList<HIStop> stops = new LinkedList<>();
    stops.add(new HIStop(0f, HIColor.initWithRGBA(81, 212, 104, 0.4)));
    stops.add(new HIStop(1f, HIColor.initWithRGBA(255, 255, 255, 0.4)));

    area.setFillColor(HIColor.initWithLinearGradient(gradient, stops));
    Integer val = 0;
    // A line width of 0 and a disabled, zero-size marker leave only the fill visible.
    area.setLineWidth(val);
    area.setAllowPointSelect(false);
    area.setStickyTracking(false);
    HIMarker hiMarker2 = new HIMarker();
    hiMarker2.setEnabled(false);
    hiMarker2.setWidth(val);
    hiMarker2.setRadius(val);
    hiMarker2.setHeight(val);
    area.setMarker(hiMarker2);
    area.setEnableMouseTracking(false);
    // Appended after the four series from buildChart, so it comes last in the series list.
    seriesList.add(area);
    chartOptions.setSeries(seriesList);
    chartView.setOptions(chartOptions);

  }

}
