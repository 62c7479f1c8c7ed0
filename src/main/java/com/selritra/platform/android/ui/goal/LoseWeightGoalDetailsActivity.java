/*
 * Shows the details screen for one patient goal and acts as the view side of a presenter pair.
 * onCreate reads the goal type and id from the launching Intent, builds a GoalDetailsController
 * and registers it with the application, then binds the layout and calls the controller's
 * OnViewLoaded. The controller pushes data back through the IGoalDetailsView methods, mainly
 * ShowGoalDetailsView, which stores the GoalDetailsModel and, depending on the goal type, builds a
 * Highcharts weight chart, a rating scatter chart or the sleep section. The weight chart's x axis
 * and series list stay in fields so the on-track and off-track overlays can be appended and the
 * chart reloaded later. Taps on the picker, check-in options, stop button and back button all go
 * straight to the controller.
 */
package com.selritra.platform.android.ui.goal;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.highsoft.highcharts.common.HIColor;
import com.highsoft.highcharts.common.HIGradient;
import com.highsoft.highcharts.common.HIStop;
import com.highsoft.highcharts.common.hichartsclasses.HIAccessibility;
import com.highsoft.highcharts.common.hichartsclasses.HIArea;
import com.highsoft.highcharts.common.hichartsclasses.HIBorderRadiusOptionsObject;
import com.highsoft.highcharts.common.hichartsclasses.HICSSObject;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HIColumn;
import com.highsoft.highcharts.common.hichartsclasses.HICredits;
import com.highsoft.highcharts.common.hichartsclasses.HIExporting;
import com.highsoft.highcharts.common.hichartsclasses.HIHover;
import com.highsoft.highcharts.common.hichartsclasses.HILabel;
import com.highsoft.highcharts.common.hichartsclasses.HILabels;
import com.highsoft.highcharts.common.hichartsclasses.HILang;
import com.highsoft.highcharts.common.hichartsclasses.HILegend;
import com.highsoft.highcharts.common.hichartsclasses.HILine;
import com.highsoft.highcharts.common.hichartsclasses.HIMarker;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIPlotBands;
import com.highsoft.highcharts.common.hichartsclasses.HIPlotLines;
import com.highsoft.highcharts.common.hichartsclasses.HIPlotOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIScatter;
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
import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.HIChartHelper;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IIntList;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.GoalDetailsController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.util.GoalDetailsWrapContentViewPager;
import com.selritra.mobile.diabetes.viewmodel.goal.CaloriesAndMacroLineChartModel;
import com.selritra.mobile.diabetes.viewmodel.goal.GoalDetailsModel;
import com.selritra.mobile.diabetes.viewmodel.goal.MentalWellbeingGoalDataPointModel;
import com.selritra.mobile.diabetes.viewmodel.goal.RatingChartDetailsModel;
import com.selritra.mobile.diabetes.viewmodel.goal.SleepGoalDataPointModel;
import com.selritra.mobile.diabetes.viewmodel.goal.SleepRatingChartDetailsModel;
import com.selritra.mobile.diabetes.viewmodel.goal.WeightGoalChartDetailsModel;
import com.selritra.mobile.diabetes.viewmodel.goal.WeightGoalDataPointModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.HomeWeightTrackingModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.LogbookXAndYPointsModel;
import com.selritra.mobile.diabetes.views.ICalendarWithDataView;
import com.selritra.mobile.diabetes.views.IGoalDetailsView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.cgmretrospective.ImmutableListPair;
import com.selritra.platform.android.ui.customcomponents.CustomAutoCompleteTextView;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.logbook.LoseWeightDetailsScreenTabLayoutAdapter;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;

public class LoseWeightGoalDetailsActivity extends DsmActivity implements IGoalDetailsView {
    /**
     * Intent extra key that loadController reads for the goal type. A launch without this extra
     * yields 0, which matches none of the type checks in this class, so only the branches that
     * test for "not 2 and not 3" still run.
     */
    public static final String INTENT_EXTRA_INTEGER_GOAL_TYPE = "INTENT_EXTRA_INTEGER_GOAL_TYPE";
    /**
     * Intent extra key for the goal's id string, which loadController passes unchanged to the
     * GoalDetailsController constructor. When the extra is missing, getStringExtra returns null
     * and the controller receives null.
     */
    public static final String INTENT_GUID = "INTENT_GUID";
    private TextView previousDoseValueText;
    private TextView currentWeightLabel;
    private TextView currentWeightValueText;
    private HomeWeightTrackingModel weightTrackingModel;
    /**
     * Held in fields so enableTooltips and disableTooltips can switch them together. Each one is
     * replaced with a new object whenever its chart is rebuilt, so the toggles always act on the
     * tooltip of the latest build. One that is still null because its chart has not been built yet
     * is skipped by both toggles.
     */
    private HITooltip columnTooltip, scatterTooltip, weightTooltip, hiddenTooltip;
    TextView anxietyAvgValueText;
    private int goalType;
    private String goalGuid;
    private ScrollView scrollView;
    private HITooltip sleepTooltip;
    private LatoTextView titleText;
    private LinearLayout checkInLayout;
    private RelativeLayout checkInRow;
    private LinearLayout checkInFooter;
    private RelativeLayout noWayLayout;
    private RelativeLayout doubtfulLayout;
    private RelativeLayout neutralLayout;
    private RelativeLayout goodLayout;
    private RelativeLayout positiveLayout;
    private LatoTextView checkInTitleText;
    private LatoTextView checkInQuestionText;
    /**
     * X axis of the weight chart. reloadWeightChart creates it, showOffTrackChart later edits its
     * plot lines and bands in place, and addGoalMarker and addStartWeightMarker read its max and
     * min. Those methods therefore depend on reloadWeightChart having run first.
     */
    HIXAxis xAxis;
    /**
     * Series list of the weight chart. reloadWeightChart creates it with two series and hands it
     * to the chart options. The marker and overlay helpers append more series to this same list
     * object afterwards and then call reload.
     */
    ArrayList seriesList;
    private NavigationBar navigationBar;
    private LatoTextView footerMessageText;
    private HIChartView weightGraph;
    private TextView editResponseView;
    private HIChartView mentalWellbeingGraph;
    private ImageView noWayEmoji;
    private HIChartView sleepDurationGraph;
    private ImageView doubtfulEmoji;
    private HIChartView sleepRatingGraph;
    private ImageView neutralEmoji;
    private TabLayout tabLayout;
    private ImageView goodEmoji;
    private GoalDetailsWrapContentViewPager viewPager;
    private ImageView positiveEmoji;
    private CustomAutoCompleteTextView graphTimeFrameView, trackMessageView;
    private Button stopGoalButton;
    GoalDetailsController controller;
    private DsmApplication application;
    private GoalDetailsModel goalDetailsModel;
    /**
     * Holds only the last dashed tick line built. Each pass of the tick loops replaces it, so
     * after a loop it refers to the line for the final tick.
     */
    HIPlotLines tickPlotLine;
    private ConstraintLayout congratulationCard;
    ImageView offTrackDot;
    private ExtendedFloatingActionButton noDurationDataButton, noRatingDataButton;
    TextView goalStatusText;
    private CardView cardContainer;
    private TextView dateText, goalEndMessageText, avgSleepDurationValueText, avgMinValueText, papAvgMinText, avgSleepRatingValueText;
    private ImageView avgSleepRatingIcon;
    /**
     * Copied from the sleep rating model in ShowGraphForSleepAvgRating and read by both sleep
     * chart builders to decide whether to install Spanish month names. Until that method has run
     * it keeps the default false, so a duration chart built earlier uses the default names.
     */
    private boolean spanishUser;
    private TextView goalDurationText;
    private TextView previousDoseLabel;
    /**
     * Picker row most recently applied through SetPickerSelectionContent. Only index 0 makes
     * refreshChartsForPickerIndex redraw an overlay.
     */
    int pickerIndex = 0;
    /**
     * These two flags record the last ShowAndHideOnTrackChartView and ShowAndHideOffTrackChartView
     * calls, so refreshChartsForPickerIndex can redraw the same overlay after the picker changes.
     * When both are set, the on-track overlay takes priority.
     */
    boolean onTrackChartShown = false;
    boolean offTrackChartShown = false;

    /**
     * Builds the label style used on both weight chart axes. Each call returns a new object, so
     * the x and y axes never share one style instance.
     */
    private static HICSSObject createLabelStyle() {
        HICSSObject style = new HICSSObject();
        style.setFontFamily("Museosans-Bold");
        style.setFontSize("12");
        style.setFontWeight("500");
        return style;
    }

    /**
     * Copies the framework string list into a Java list, keeping the order, so it can be passed as
     * Highcharts category labels. The list must not be null; an empty list gives an empty result.
     */
    private ArrayList<String> toStringArrayList(IStringList list) {
        ArrayList<String> result = new ArrayList<>();
        for (int i = 0; i < list.Count(); i++) {
            result.add(list.GetItem(i));
        }
        return result;
    }
    /**
     * Click handler that ShowGoalDetailsView installs on the picker, replacing the one set in
     * loadUi. Both handlers call OnGraphPickerClick, so the replacement does not change what a tap
     * does.
     */
    private void onGraphPickerClicked(View view) {
        this.controller.OnGraphPickerClick();
    }

    /**
     * Item-click handler for the dropdown built in ShowPickerList. Only the tapped row's position
     * goes to the controller; the view and id are ignored.
     */
    private void onPickerItemSelected(AdapterView adapterView, View view, int position, long id) {
        this.controller.OnPickerItemClick(position);
    }

    /**
     * Negative button of the stop-goal dialog. It logs the cancel with the controller first and
     * then dismisses the dialog, so the event is recorded even though the dialog closes.
     */
    private void onStopGoalCancelClicked(DialogInterface dialog, int which) {
        this.controller.LogEventOnDialogCancelButtonClick();
        dialog.cancel();
    }

    /**
     * Positive button of the stop-goal dialog. No explicit dismiss is needed, because an
     * AlertDialog closes itself after a button listener returns.
     */
    private void onStopGoalConfirmClicked(DialogInterface dialog, int which) {

        this.controller.OnStopGoalDialogButtonClick();
    }

    private void onBackClicked(View view) {
        this.controller.OnBackButtonClick();
    }

    private void onStopGoalClicked(View view) {
        this.controller.OnStopGoalButtonClick();
    }

    /**
     * Tooltips come back when the finger lifts and are
     * switched off for every other action, such as down and move, so they stay off while the
     * finger is on the screen. Returning false lets the ScrollView handle the touch itself.
     */
    private boolean onScrollTouched(View view, MotionEvent event){
        if (event.getAction() == MotionEvent.ACTION_UP){this.enableTooltips();}
        else{this.disableTooltips();}
        return false;
    }

    private void onGraphTimeFrameClicked(View view) {
        this.controller.OnGraphPickerClick();
    }

    private void onEditResponseClicked(View view) {
        this.controller.OnEditResponseClick();
    }
    /**
     * Rebuilds the whole weight chart from goalDetailsModel.weightGoalChartDetailsModel and
     * reloads it. This also replaces xAxis, seriesList and weightTooltip, so any marker or overlay
     * added earlier is lost; the ShowAndHide methods or refreshChartsForPickerIndex must run again
     * afterwards. The model and weightGraph must already be set.
     */
    private void reloadWeightChart() {
        HIOptions options = new HIOptions();

        HITime time = new HITime();
        options.setTime(time);
        // Turning UTC off makes the library format the epoch-millisecond x values in device local
        // time, so axis labels and tooltip dates follow the phone's time zone.
        options.getTime().setUseUTC(false);


        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);

        HIAccessibility accessibility = new HIAccessibility();
        accessibility.setEnabled(false);
        options.setAccessibility(accessibility);

        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);

        HITitle title = new HITitle();
        title.setText("");
        options.setTitle(title);

        HISubtitle subtitle = new HISubtitle();
        subtitle.setText("");
        options.setSubtitle(subtitle);

        // Each data point becomes an (observation millis, weight) pair. A null data list leaves
        // the series empty, so the chart still draws with axes and no line.
        ArrayList xandyPoints = new ArrayList();
        IWDObjectList dataPoints = goalDetailsModel.weightGoalChartDetailsModel.mDataPoints;
        if (dataPoints != null) {
            for (int i = 0; i < dataPoints.Count(); i++) {
                WeightGoalDataPointModel weightGoalDataPointModel = (WeightGoalDataPointModel) dataPoints.GetItem(i);
                xandyPoints.add(ImmutableListPair.of(weightGoalDataPointModel.ObservationDateTimeInMillis, weightGoalDataPointModel.WeightValue));
            }
        }

        HIYAxis yAxis = new HIYAxis();
        HITitle yTitle = new HITitle();
        yTitle.setText("");
        yAxis.setTitle(yTitle);
        yAxis.setMin(goalDetailsModel.weightGoalChartDetailsModel.mYAxisMinValue);
        yAxis.setMax(goalDetailsModel.weightGoalChartDetailsModel.mYAxisMaxValue);

        // The tick list, unlike the data points, is not checked for null and must always be
        // present in the model.
        IIntList tickListData = goalDetailsModel.weightGoalChartDetailsModel.mYAxisTickList;
        ArrayList tickList = new ArrayList();
        for (int i = 0; i < tickListData.Count(); i++) {
            tickList.add(tickListData.GetItem(i));
        }
        yAxis.setTickPositions(tickList);

        HILabels label = new HILabels();
        label.setStyle(LoseWeightGoalDetailsActivity.createLabelStyle());
        // The JavaScript formatter marks the axis ends. With a range of 150 to 200 the labels read
        // "<150", the middle ticks plain, and ">200" at the top, showing that values can lie
        // outside the drawn range.
        label.setFormatter(new HIFunction("function() { if(this.value == this.axis.getExtremes().max) return '>' + this.value;" +
                "if(this.value == this.axis.getExtremes().min) return '<' + this.value;  else return this.value}"));
        yAxis.setLabels(label);

        HILine goalSeries = new HILine();
        goalSeries.setDashStyle("dot");
        goalSeries.setColor(HIColor.initWithRGBA(0, 170, 19, 1));

        ArrayList goalValues = new ArrayList<Number>();
        goalValues.add(goalDetailsModel.weightGoalChartDetailsModel.mYAxisMaxValue);
        goalValues.add(goalDetailsModel.weightGoalChartDetailsModel.mYAxisMinValue);
        goalSeries.setData(goalValues);


        xAxis = new HIXAxis();
        xAxis.setType("datetime");
        xAxis.setMin(goalDetailsModel.weightGoalChartDetailsModel.goalStartDateTimeInMillisForXAxis);
        xAxis.setMax(goalDetailsModel.weightGoalChartDetailsModel.goalEndDateTimeInMillisForXAxis);
        xAxis.setLineColor(HIColor.initWithRGBA(213,213,213,1));
        xAxis.setGridLineDashStyle("dash");
        xAxis.setLineWidth(1);
        HILabels xlabel = new HILabels();
        xlabel.setStyle(LoseWeightGoalDetailsActivity.createLabelStyle());

        // A tick interval of 0 means daily ticks (see buildTickPositions), so the labels show the
        // weekday abbreviation. Otherwise they show month and day, for example "Mar 5".
        if (goalDetailsModel.weightGoalChartDetailsModel.mXAxisTickInterval == 0)
        {
            xlabel.setFormat("{value:%a}");
        } else{
            xlabel.setFormat("{value:%b %e}");

        }
        xAxis.setLabels(xlabel);
        xAxis.getLabels().setAlign("left");
        xAxis.setPlotLines(new ArrayList());

        WeightGoalChartDetailsModel modelData = goalDetailsModel.weightGoalChartDetailsModel;
        // Ticks run from the goal start up to but not including the goal end. When exactly 5 or 8
        // positions come back, the last one is taken off the axis ticks; for example, a span of
        // just over 7 days with daily ticks gives 8 positions, and the eighth is dropped.
        ArrayList<Number> date = this.buildTickPositions(modelData.goalStartDateTimeInMillisForXAxis,modelData.goalEndDateTimeInMillisForXAxis,modelData.mXAxisTickInterval);
        xAxis.setTickPositions(date);
        if (xAxis.getTickPositions().size() == 5 || xAxis.getTickPositions().size() == 8) {
            xAxis.getTickPositions().remove(xAxis.getTickPositions().size()-1);
        }
        xAxis.setTickColor(HIColor.initWithRGBA(213,213,213,1));

        // One grey dashed vertical line per tick, so the gridlines fall exactly on the computed
        // tick positions instead of the library's defaults.
        for (Number itr : date) {
            tickPlotLine = new HIPlotLines();
            tickPlotLine.setDashStyle("dash");
            tickPlotLine.setWidth(1);
            tickPlotLine.setColor(HIColor.initWithRGBA(213,213,213,1));
            tickPlotLine.setValue(itr);
            xAxis.getPlotLines().add(tickPlotLine);

        }

        // buildTickPositions stops before the goal end, so the end of the goal window gets its own
        // dashed line here. zIndex 7 draws it above the lower-layered elements used on this axis.
        HIPlotLines plotLines = new HIPlotLines();
        plotLines.setDashStyle("dash");
        plotLines.setWidth(1);
        plotLines.setColor(HIColor.initWithRGBA(213,213,213,1));
        plotLines.setValue(goalDetailsModel.weightGoalChartDetailsModel.goalEndDateTimeInMillisForXAxis);
        plotLines.setZIndex(7);
        xAxis.getPlotLines().add(plotLines);


        ArrayList xAxisList = new ArrayList();
        xAxisList.add(xAxis);
        options.setXAxis(xAxisList);

        ArrayList yAxisList = new ArrayList();
        yAxisList.add(yAxis);
        options.setYAxis(yAxisList);

        HILegend legend = new HILegend();
        legend.setEnabled(false);
        options.setLegend(legend);

        // The chart type is line, but the top margin of 30 is replaced by 7 right after. Reflow is
        // off, so the chart keeps its first size instead of resizing with its container.
        HIChart loseChart = new HIChart();
        loseChart.setType("line");
        loseChart.setMarginTop(30);
        options.setChart(loseChart);
        options.getChart().setMarginTop(7);
        options.getChart().setReflow(false);

        // The weight series is drawn as an area with a navy gradient. The gradient runs from 39%
        // opacity at the top to transparent about 90% of the way down. Markers are on, but their
        // hover state is off, so touching a point does not enlarge it.
        HIArea indicatorSeries = new HIArea();
        indicatorSeries.setData(xandyPoints);
        indicatorSeries.setName("");
        HIGradient gradient = new HIGradient(0.9f, 0f, 0.90f, 0.9f);
        LinkedList<HIStop> stops = new LinkedList<>();
        stops.add(new HIStop(0f,HIColor.initWithRGBA(0, 58, 108, 0.39)));
        stops.add(new HIStop(1f,HIColor.initWithRGBA(0, 58, 108, 0.0)));
        indicatorSeries.setFillColor(HIColor.initWithLinearGradient(gradient, stops));
        indicatorSeries.setLineWidth(1);
        indicatorSeries.setLineColor(HIColor.initWithHexValue("003A6C"));
        // Sticky tracking off together with nearest-point search on both axes makes a touch select
        // the point closest in x and y, not just the one nearest in time.
        indicatorSeries.setStickyTracking(false);
        indicatorSeries.setFindNearestPointBy("xy");
        HIMarker marker = new HIMarker();
        marker.setEnabled(true);
        marker.setStates(new HIStates());
        marker.getStates().setHover(new HIHover());
        marker.getStates().getHover().setEnabled(false);
        indicatorSeries.setMarker(marker);
        indicatorSeries.getMarker().setFillColor(HIColor.initWithHexValue("003A6C"));
        indicatorSeries.getMarker().setLineColor(HIColor.initWithName("white"));
        indicatorSeries.getMarker().setLineWidth(2);
        indicatorSeries.getMarker().setSymbol("circle");
        // The header format is empty, so the tooltip shows only the point line: the date as month
        // and day, then the weight in bold with "lbs". The same object is reused by
        // addStartWeightMarker so the start marker's tooltip looks the same.
        weightTooltip = new HITooltip();
        weightTooltip.setPointFormat("<span style='color:{point.color}'></span> {point.x: %b %d} <br> <b>{point.y} </b>lbs");
        weightTooltip.setHeaderFormat("");
        weightTooltip.setBorderColor(HIColor.initWithRGBA(148, 148, 148, 1));
        weightTooltip.setBorderWidth(1);
        HICSSObject style = new HICSSObject();
        style.setOpacity(1);
        weightTooltip.setStyle(style);
        options.setTooltip(weightTooltip);

        // A second series with the same points, mouse tracking off, so only the area series
        // answers touches. It is listed first, so it comes before the area in the series order.
        HISeries pointSeries = new HISeries();
        pointSeries.setData(xandyPoints);
        pointSeries.setColor(HIColor.initWithRGBA(0, 58, 108, 0.39));
        pointSeries.setName("");
        pointSeries.setEnableMouseTracking(false);
        pointSeries.setFindNearestPointBy("xy");
        pointSeries.setStickyTracking(false);

        // A fresh list on every rebuild. The two base series come first, and any marker or overlay
        // series appended later follow them.
        seriesList = new ArrayList();
        seriesList.add(pointSeries);
        seriesList.add(indicatorSeries);
        options.setSeries(seriesList);
        weightGraph.setOptions(options);
        weightGraph.reload();

    }

    /**
     * Builds the rating scatter chart in mentalWellbeingGraph from ratingChartDetailsModel and
     * sets the legend and heading texts for goal types 7 and 8. It only sets options and does not
     * call reload. Each rating from 1 to 10 is sorted into one of four coloured series.
     */
    private void updateRatingChart(int goalType) {


        HIOptions options = new HIOptions();
        HIChart chart = new HIChart();

        chart.setType("scatter");
        options.setChart(chart);
        HITitle title = new HITitle();
        title.setText("");
        options.setTitle(title);
        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);
        HISubtitle subtitle = new HISubtitle();
        subtitle.setText("");
        options.setSubtitle(subtitle);
        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);

        HIXAxis xAxis = new HIXAxis();
        xAxis.setMin(goalDetailsModel.ratingChartDetailsModel.goalStartDateTimeInMillisForXAxis);
        xAxis.setMax(goalDetailsModel.ratingChartDetailsModel.goalEndDateTimeInMillisForXAxis);
        xAxis.setTitle(new HITitle());
        // 7 * 24 * 3600 * 1000 = 604,800,000 ms, one week, which still fits in an int, so the int
        // product does not overflow.
        xAxis.setTickInterval(7 * 24 * 3600 * 1000);
        xAxis.getTitle().setText("");
        xAxis.setShowLastLabel(true);
        xAxis.setPlotLines(new ArrayList());
        RatingChartDetailsModel model = goalDetailsModel.ratingChartDetailsModel;
        // Weekly ticks from the goal start up to but not including the end. Each one also gets a
        // grey dotted vertical line.
        ArrayList<Number> tickPositions = this.buildTickPositions(model.goalStartDateTimeInMillisForXAxis, model.goalEndDateTimeInMillisForXAxis, 1);
        xAxis.setTickPositions(tickPositions);
        for (Number itr : tickPositions) {
            HIPlotLines plotLines = new HIPlotLines();
            plotLines.setDashStyle("dot");
            plotLines.setWidth(2);
            plotLines.setColor(HIColor.initWithRGBA(213,213,213,1));
            plotLines.setValue(itr);
            xAxis.getPlotLines().add(plotLines);

        }
        // A solid blue line marks the current time. A dotted line is then placed at the goal end,
        // because the tick list never includes the end value.
        HIPlotLines plotLines = new HIPlotLines();
        plotLines.setDashStyle("solid");
        plotLines.setWidth(1.7);
        plotLines.setColor(HIColor.initWithRGBA(11,120,227,0.9));
        plotLines.setValue(goalDetailsModel.ratingChartDetailsModel.currentDateTimeInMillis);
        xAxis.getPlotLines().add(plotLines);
        plotLines = new HIPlotLines();
        plotLines.setDashStyle("dot");
        plotLines.setWidth(2);
        plotLines.setColor(HIColor.initWithRGBA(213,213,213,1));
        plotLines.setValue(goalDetailsModel.ratingChartDetailsModel.goalEndDateTimeInMillisForXAxis);
        xAxis.getPlotLines().add(plotLines);

        HILabels labels = new HILabels();
        labels.setFormat("{value:%b %e}");
        labels.setStyle(new HICSSObject());
        labels.getStyle().setFontFamily("exljbris - MuseoSans-500");
        labels.getStyle().setFontSize("12");
        labels.getStyle().setColor("#000000");
        xAxis.setLabels(labels);

        xAxis.getLabels().setAlign("left");

        ArrayList xAxisList = new ArrayList();
        xAxisList.add(xAxis);
        options.setXAxis(xAxisList);

        HIYAxis yAxis = new HIYAxis();
        yAxis.setMax(goalDetailsModel.ratingChartDetailsModel.mYAxisMaxValue);
        yAxis.setMin(goalDetailsModel.ratingChartDetailsModel.mYAxisMinValue);
        yAxis.setTickInterval(goalDetailsModel.ratingChartDetailsModel.mYAxisTickInterval);
        yAxis.setTitle(new HITitle());
        yAxis.getTitle().setText("");
        HILabels label = new HILabels();
        // Leaves the label at the axis minimum blank and shows every other tick value as it is, so
        // the bottom of the rating scale is not labelled.
        label.setFormatter(new HIFunction("function() { if(this.value == this.axis.getExtremes().min) return ''; else return this.value}"));
        yAxis.setLabels(label);
        ArrayList yAxisList = new ArrayList();
        yAxisList.add(yAxis);
        options.setYAxis(yAxisList);


        HILegend legend = new HILegend();
        legend.setEnabled(false);
        options.setLegend(legend);

        // Scatter defaults for this chart: radius 5 markers with a white outline on hover, and a
        // tooltip whose header is the date ("Mar 5") and whose body is the rating followed by the
        // series name in brackets.
        HIPlotOptions plotOptions = new HIPlotOptions();
        HIScatter scatter = new HIScatter();
        plotOptions.setScatter(scatter);
        plotOptions.getScatter().setMarker(new HIMarker());
        plotOptions.getScatter().getMarker().setRadius(5);
        plotOptions.getScatter().getMarker().setStates(new HIStates());
        plotOptions.getScatter().getMarker().getStates().setHover(new HIHover());
        plotOptions.getScatter().getMarker().getStates().getHover().setEnabled(true);
        plotOptions.getScatter().getMarker().getStates().getHover().setLineColor(HIColor.initWithName("white"));
        plotOptions.getScatter().setStates(new HIStates());
        plotOptions.getScatter().getStates().setHover(new HIHover());
        plotOptions.getScatter().getMarker().setLineWidth(8);
        plotOptions.getScatter().getMarker().setLineColor(HIColor.initWithName("black"));
        // scatterTooltip becomes the chart-wide tooltip and is stored in the field so the scroll
        // toggles can reach it. Its 0.8-opacity style object is also shared with each bucket's own
        // tooltip below.
        scatterTooltip = new HITooltip();
        plotOptions.getScatter().setTooltip(new HITooltip());
        plotOptions.getScatter().getTooltip().setHeaderFormat("{point.x:%b %e}<br>");
        plotOptions.getScatter().getTooltip().setPointFormat("<b>{point.y} ({series.name})</b><br> ");
        options.setPlotOptions(plotOptions);
        HICSSObject style = new HICSSObject();
        style.setOpacity(0.8);
        this.scatterTooltip.setBorderWidth(1);
        this.scatterTooltip.setStyle(style);
        options.setTooltip(this.scatterTooltip);

        HIChartHelper.DisableHIInActiveStateForScatterPlotLines(plotOptions);
        // One marker object shared by all four buckets, so they differ only by colour.
        HIMarker symbol = new HIMarker();
        symbol.setSymbol("circle");
        symbol.setRadius(5);
        symbol.setLineWidth(1);
        symbol.setLineColor(HIColor.initWithName("black"));

        // For Spanish users, month short names from string resources are put on the graph's lang
        // before the options are set, so the "%b" date formats use them.
        if (this.goalDetailsModel.ratingChartDetailsModel.isSpanishUser) {
            HILang hiLang = new HILang();
            ArrayList<String> shortMonths = new ArrayList<>();
            shortMonths.add(getString(R.string.LBL_JANUARY));
            shortMonths.add(getString(R.string.LBL_FEBRUARY));
            shortMonths.add(getString(R.string.LBL_MARCH));
            shortMonths.add(getString(R.string.LBL_APRIL));
            shortMonths.add(getString(R.string.LBL_MAY));
            shortMonths.add(getString(R.string.LBL_JUNE));
            shortMonths.add(getString(R.string.LBL_JULY));
            shortMonths.add(getString(R.string.LBL_AUGUST));
            shortMonths.add(getString(R.string.LBL_SEPTEMBER));
            shortMonths.add(getString(R.string.LBL_OCTOBER));
            shortMonths.add(getString(R.string.LBL_NOVEMBER));
            shortMonths.add(getString(R.string.LBL_DECEMBER));
            hiLang.setShortMonths(shortMonths);
            this.mentalWellbeingGraph.lang = hiLang;
        }

        // Ratings are sorted into four series: 1–3, 4–6, 7–9 and exactly 10. For example, 5 goes
        // to moderatePositive, 9 to mild and 10 to positive. Ratings of 0 or less, or above 10,
        // are dropped. A series with no matching point stays empty and unnamed.
        HISeries positive = new HIScatter();
        HISeries moderatePositive = new HIScatter();
        HISeries mild = new HIScatter();
        HISeries none = new HIScatter();

        ArrayList data = new ArrayList();
        ArrayList moderatePositiveData = new ArrayList();
        ArrayList mildData = new ArrayList();
        ArrayList positiveData = new ArrayList();

        IWDObjectList dataPoints = goalDetailsModel.ratingChartDetailsModel.mDataPoints;
        if (dataPoints != null){
            for (int i=0 ; i<dataPoints.Count();i++){
                MentalWellbeingGoalDataPointModel dataPointModel = (MentalWellbeingGoalDataPointModel)dataPoints.GetItem(i);
               int rating = dataPointModel.rating;

                if (rating>0 && rating <=3){
                    // Name, marker, colour and tooltip are set again for each matching point. The
                    // series name therefore comes from the last rating placed in this band.
                    none.setName(goalDetailsModel.ratingChartDetailsModel.getRatingText(rating, goalType));
                    none.setMarker(symbol);
                    none.setColor(HIColor.initWithRGBA(128,112,210,1));

                    HITooltip noneTooltip = new HITooltip();
                    noneTooltip.setStyle(style);
                    noneTooltip.setBorderColor(HIColor.initWithRGBA(128, 112, 210, 1));
                    noneTooltip.setBorderWidth(1);
                    none.setTooltip(noneTooltip);
                    // The growing band list is set on the series after every addition, so the
                    // final call carries every point in the band.
                    data.add(ImmutableListPair.of(dataPointModel.ObservationDateTimeInMillis, dataPointModel.rating));
                    none.setData(data);
                }
                else if(rating>3 && rating < 7){
                    moderatePositive.setName(goalDetailsModel.ratingChartDetailsModel.getRatingText(rating, goalType));
                    moderatePositive.setMarker(symbol);
                    moderatePositive.setColor(HIColor.initWithRGBA(148,209,252,1));

                    HITooltip moderatePositiveTooltip = new HITooltip();
                    moderatePositiveTooltip.setStyle(style);
                    moderatePositiveTooltip.setBorderColor(HIColor.initWithRGBA(148, 209, 252, 1));
                    moderatePositiveTooltip.setBorderWidth(1);
                    moderatePositive.setTooltip(moderatePositiveTooltip);
                    moderatePositiveData.add(ImmutableListPair.of(dataPointModel.ObservationDateTimeInMillis, dataPointModel.rating));
                    moderatePositive.setData(moderatePositiveData);
                }
                else if(rating >6 && rating < 10){
                    mild.setName(goalDetailsModel.ratingChartDetailsModel.getRatingText(rating, goalType));
                    mild.setMarker(symbol);
                    mild.setColor(HIColor.initWithRGBA(123,206,116,1));

                    HITooltip mildTooltip = new HITooltip();
                    mildTooltip.setStyle(style);
                    mildTooltip.setBorderColor(HIColor.initWithRGBA(123, 206, 116, 1));
                    mildTooltip.setBorderWidth(1);
                    mild.setTooltip(mildTooltip);
                    mildData.add(ImmutableListPair.of(dataPointModel.ObservationDateTimeInMillis, dataPointModel.rating));
                    mild.setData(mildData);
                }

                else if(rating == 10){
                    positive.setName(goalDetailsModel.ratingChartDetailsModel.getRatingText(rating, goalType));
                    positive.setMarker(symbol);
                    positive.setColor(HIColor.initWithRGBA(243,212,104,1.0));

                    HITooltip positiveTooltip = new HITooltip();
                    positiveTooltip.setStyle(style);
                    positiveTooltip.setBorderColor(HIColor.initWithRGBA(243,212,104,1.0));
                    positiveTooltip.setBorderWidth(1);
                    positive.setTooltip(positiveTooltip);
                    positiveData.add(ImmutableListPair.of(dataPointModel.ObservationDateTimeInMillis, dataPointModel.rating));
                    positive.setData(positiveData);
                }

            }
        }


        // The series go in the order 4–6, 7–9, 1–3, 10. The series index decides the order in
        // which the series are drawn.
        ArrayList dataSeries = new ArrayList();
        dataSeries.add(moderatePositive);
        dataSeries.add(mild);
        dataSeries.add(none);
        dataSeries.add(positive);
        options.setSeries(dataSeries);
        this.mentalWellbeingGraph.setOptions(options);

        // Legend and heading views are looked up on every call. Goal type 7 fills them with the
        // anxiety range strings and type 8 with the mood strings; any other type leaves the layout
        // text as it is.
        TextView highAnxiety = findViewById(R.id.high_anxiety_text);
        TextView moderateAnxiety = findViewById(R.id.moderate_anxiety_text);
        TextView mildAnxiety = findViewById(R.id.mild_anxiety_text);
        TextView noAnxiety = findViewById(R.id.no_anxiety_text);
        TextView anxietyRating = findViewById(R.id.Anxiety_Rating_text);
        TextView avgAxiety = findViewById(R.id.Avg_Axiety_title_tv);
        if (goalType == 7) {
            highAnxiety.setText(getString(R.string.high_anxiety_range));
            moderateAnxiety.setText(getString(R.string.moderate_anxiety_range));
            mildAnxiety.setText(getString(R.string.mild_anxiety_range));
            noAnxiety.setText(getString(R.string.no_anxiety_range));
            anxietyRating.setText(getString(R.string.anxiety_rating));
            avgAxiety.setText(getString(R.string.Avg_anxiety));
        }
        if (goalType == 8) {
            highAnxiety.setText(getString(R.string.very_sad_range));
            moderateAnxiety.setText(getString(R.string.slightly_sad_range));
            mildAnxiety.setText(getString(R.string.feeling_good_range));
            noAnxiety.setText(getString(R.string.feeling_very_good_range));
            anxietyRating.setText(getString(R.string.mood_rating));
            avgAxiety.setText(getString(R.string.Avg_mood));
        }
    }

    /**
     * Redraws the off-track overlay on the existing weight chart. It needs reloadWeightChart to
     * have set xAxis and seriesList. It adds a blue "Today" line, an orange band from just after
     * now to the goal end, and the start and goal markers, then reloads.
     */
    private void showOffTrackChart() {
        HIPlotLines todayLine = new HIPlotLines();
        todayLine.setDashStyle("solid");
        todayLine.setWidth(2);
        todayLine.setColor(HIColor.initWithRGBA(11,120,227,1));
        todayLine.setValue((goalDetailsModel.weightGoalChartDetailsModel.currentDateTimeInMillis));

        HICSSObject labelStyle = new HICSSObject();
        labelStyle.setColor("#0b75de");
        labelStyle.setFontWeight("bold");
        HILabel label = new HILabel();
        label.setText("Today");
        label.setAlign("center");
        label.setRotation(0);
        // The label sits 10 px above the line's top end, centred and unrotated.
        label.setY(-10);
        label.setX(0);
        label.setStyle(labelStyle);
        todayLine.setLabel(label);
        todayLine.setZIndex(5);

        HIPlotBands plotBands = new HIPlotBands();
        // The band starts 1440 ms after the current-time value, so it begins just to the right of
        // today's line and reaches the goal end.
        plotBands.setFrom((goalDetailsModel.weightGoalChartDetailsModel.currentDateTimeInMillis) + 1440);
        plotBands.setTo(goalDetailsModel.weightGoalChartDetailsModel.goalEndDateTimeInMillisForXAxis);
        plotBands.setColor(HIColor.initWithRGBA(255,171,0,0.24));
        plotBands.setZIndex(1);

        // The band goes into the x-axis plot-band list. zIndex 1 keeps it beneath today's line at
        // zIndex 5.
        ArrayList plots = new ArrayList();
        plots.add(plotBands);
        this.xAxis.setPlotBands(plots);
        // The plot-line list is replaced rather than appended to, so repeated calls do not stack
        // lines. Today's line goes in first, then one dashed line per tick rebuilt from the same
        // start, end and interval as the axis.
        this.xAxis.setPlotLines(new ArrayList());

        this.xAxis.getPlotLines().add(todayLine);
        WeightGoalChartDetailsModel data = goalDetailsModel.weightGoalChartDetailsModel;
        ArrayList date = this.buildTickPositions(data.goalStartDateTimeInMillisForXAxis, data.goalEndDateTimeInMillisForXAxis, data.mXAxisTickInterval);
        this.xAxis.setTickPositions(date);
        for (Object itr : date) {
            tickPlotLine = new HIPlotLines();
            tickPlotLine.setDashStyle("dash");
            tickPlotLine.setWidth(1);
            tickPlotLine.setColor(HIColor.initWithRGBA(213,213,213,1));
            tickPlotLine.setValue((Number)itr);
            this.xAxis.getPlotLines().add(tickPlotLine);
        }

        // The markers are added to seriesList after the axis edits, since both read xAxis's min
        // and max, and the reload draws everything at once.
        this.addStartWeightMarker();
        this.addGoalMarker();
        this.weightGraph.reload();
    }

    /**
     * Draws the on-track projection on the existing weight chart: the start marker, a scatter
     * series carrying the goal tooltip, and a green shaded area running from today's expected
     * weight to the goal weight at the end date. It then reloads. It depends on reloadWeightChart
     * having run first.
     */
    private void  showOnTrackChart() {
        HIArea finalValue = new HIArea();

        ArrayList data = new ArrayList();
        // Two points define the projection. For example, (now, 182) and (goal end, 175) shade a
        // wedge sloping from 182 down to 175 across the rest of the goal window.
        data.add(ImmutableListPair.of(goalDetailsModel.weightGoalChartDetailsModel.currentDateTimeInMillis, goalDetailsModel.weightGoalChartDetailsModel.currentDayGoalWeightValue));
        data.add(ImmutableListPair.of(goalDetailsModel.weightGoalChartDetailsModel.goalEndDateTimeInMillisForXAxis, goalDetailsModel.weightGoalChartDetailsModel.goalWeightValue));

        finalValue.setData(data);
        finalValue.setName("");
        HIGradient gradient = new HIGradient(0.9f, 0f, 0.90f, 0.9f);

        LinkedList<HIStop> stops = new LinkedList<>();
        stops.add(new HIStop(0f,HIColor.initWithRGBA(81,212,104,0.4)));
        stops.add(new HIStop(1f,HIColor.initWithRGBA(255,255,255,0.4)));
        finalValue.setFillColor(HIColor.initWithLinearGradient(gradient, stops));
        // Line width 0 and a disabled zero-size marker leave only the gradient fill visible. Mouse
        // tracking is also off, so the area never shows a tooltip.
        finalValue.setLineWidth(0);
        finalValue.setAllowPointSelect(false);
        finalValue.setStickyTracking(false);
        HIMarker marker = new HIMarker();
        marker.setEnabled(false);
        marker.setWidth(0);
        marker.setRadius(0);
        marker.setHeight(0);
        finalValue.setMarker(marker);
        finalValue.setEnableMouseTracking(false);
        this.addStartWeightMarker();
        this.addOnTrackSeries();
        this.seriesList.add(finalValue);
        this.weightGraph.reload();
    }

    /**
     * Only picker index 0 redraws an overlay, with on-track taking priority when both flags are
     * set. Any other index leaves the chart unchanged here.
     */
    private void refreshChartsForPickerIndex(int pickerIndex){


        if (this.onTrackChartShown && pickerIndex == 0){
            this.showOnTrackChart();

        }else if (this.offTrackChartShown && pickerIndex == 0){
            this.showOffTrackChart();
        }
    }

    /**
     * Builds the sleep duration column chart on category indexes rather than timestamps. The
     * categories come from xAxisPoints, one column per data point, with dashed separators every 7
     * columns. The y axis shows unit-suffixed labels and a dashed goal line. Options are set
     * without a reload.
     */
    private void populateSleepDurationChart(HIChartView sleepDurationGraph, int maxValue, int minValue, int tickInterval, String goalStatus, int goal, String color, ArrayList<String>xAxisPoints, int noofWeeks, String unit,  IWDObjectList mPapDataPoints ){

        HIOptions options = new HIOptions();
        HIChart chart = new HIChart();
        HITime time = new HITime();
        options.setTime(time);
        options.getTime().setUseUTC(false);
        chart.setType("column");
        options.setChart(chart);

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
        // The subtitle shows the goal status text right-aligned in bold green.
        subtitle.setText(goalStatus);
        subtitle.setAlign("right");

        HICSSObject style = new HICSSObject();
        style.setColor("#00aa13");
        style.setFontSize("12");
        style.setFontWeight("700");
        style.setFontFamily("Museosans-Bold");
        subtitle.setStyle(style);
        options.setSubtitle(subtitle);

        HILine lineSeries = new HILine();
        lineSeries.setDashStyle("dash");
        lineSeries.setColor(HIColor.initWithRGBA(0,170,19,1));
        lineSeries.setName("");
        HIMarker marker = new HIMarker();
        marker.setEnabled(false);
        lineSeries.setEnableMouseTracking(false);

        HIYAxis y = new HIYAxis();
        y.setMin(minValue);
        y.setMax(maxValue);
        y.setTickInterval(tickInterval);
        HILabels yLabel = new HILabels();

        // The unit is inserted between single quotes inside JavaScript source, so it must not
        // contain a single quote. With min 0, max 10, interval 2 and unit U the labels read "", "2
        // U", … "8 U", ">10 U".
        yLabel.setFormatter(new HIFunction(
                "function() { if(this.value == this.axis.getExtremes().min) return ''; else if(this.value == this.axis.getExtremes().max) return '>'+this.value +' "+unit+"'; else return this.value +' "+unit+"'; }"));
        y.setLabels(yLabel);

        HITitle yTitle = new HITitle();
        yTitle.setText("");
        y.setTitle(yTitle);
        options.setYAxis(new ArrayList<HIYAxis>(){{add(y);}});

        // The daily goal appears as a dashed green horizontal line at that y value.
        HIPlotLines goalLine = new HIPlotLines();
        goalLine.setWidth(1);
        goalLine.setColor(HIColor.initWithRGBA(0,170,19,1));
        goalLine.setValue(goal);
        goalLine.setDashStyle("dash");
        ArrayList goalValue = new ArrayList();
        goalValue.add(goalLine);
        y.setPlotLines(goalValue);

        HIXAxis xaxis = new HIXAxis();
        ArrayList tickLabels = new ArrayList();
        ArrayList tickValue = new ArrayList();
        HILabels xLabel = new HILabels();
        xaxis.setLabels(xLabel);
        xaxis.getLabels().setAlign("left");

        xaxis.setTickInterval(7);
        xaxis.setTickLength(0);
        xaxis.setGridLineColor(HIColor.initWithHexValue("#e6ffffff"));
        // For 3 weeks the ticks fall at 0, 7 and 14 and the dashed lines at -0.5, 6.5 and 13.5.
        // Shifting by half a category puts each separator between two columns instead of through
        // one.
        double x  = 0;
        for (int i=0;i<noofWeeks;i++){
            HIPlotLines plotLines = new HIPlotLines();
            plotLines.setDashStyle("dash");
            plotLines.setWidth(1);
            plotLines.setColor(HIColor.initWithRGBA(213, 213, 213, 1));
            plotLines.setValue(x-0.5);
            tickLabels.add(plotLines);
            tickValue.add(x);
            x+=7;
        }

        xaxis.setTickPositions(tickValue);
        xaxis.setPlotLines(tickLabels);
        xaxis.setCategories(xAxisPoints);
        xaxis.setLineColor(HIColor.initWithRGBA(213,213,213,1));

        ArrayList xaxisArray = new ArrayList();
        xaxisArray.add(xaxis);
        options.setXAxis(xaxisArray);

        // The formatter returns false for columnrange series, which hides their tooltip. For any
        // other series it shows the category label, then the value and unit in bold. The border
        // takes the column colour by name.
        this.columnTooltip = new HITooltip();
        this.columnTooltip.setFormatter(new HIFunction("function(){if(this.series.type == 'columnrange'){return false ;}else {return this.x +'<br/><b>'+ this.y + ' "+unit+"' +'<b>';}}"));        HICSSObject s1style = new HICSSObject();
        s1style.setOpacity(0.8);
        this.columnTooltip.setStyle(s1style);
        this.columnTooltip.setBorderWidth(1);
        this.columnTooltip.setBorderColor(HIColor.initWithName(color));

        if (this.spanishUser) {
            HILang hiLang = new HILang();
            ArrayList<String> shortMonths = new ArrayList<>();
            shortMonths.add(getString(R.string.LBL_JANUARY));
            shortMonths.add(getString(R.string.LBL_FEBRUARY));
            shortMonths.add(getString(R.string.LBL_MARCH));
            shortMonths.add(getString(R.string.LBL_APRIL));
            shortMonths.add(getString(R.string.LBL_MAY));
            shortMonths.add(getString(R.string.LBL_JUNE));
            shortMonths.add(getString(R.string.LBL_JULY));
            shortMonths.add(getString(R.string.LBL_AUGUST));
            shortMonths.add(getString(R.string.LBL_SEPTEMBER));
            shortMonths.add(getString(R.string.LBL_OCTOBER));
            shortMonths.add(getString(R.string.LBL_NOVEMBER));
            shortMonths.add(getString(R.string.LBL_DECEMBER));
            hiLang.setShortMonths(shortMonths);

            // Weekday names start with Sunday, the order the library's weekdays array uses.
            ArrayList<String> weekDays = new ArrayList<>();
            weekDays.add("domingo");
            weekDays.add("lunes");
            weekDays.add("martes");
            weekDays.add("mi\u00e9rcoles");
            weekDays.add("jueves");
            weekDays.add("viernes");
            weekDays.add("s\u00e1bado");
            hiLang.setWeekdays(weekDays);

            sleepDurationGraph.lang = hiLang;
            HITooltip tooltip = new HITooltip();
            tooltip.setHeaderFormat("<span style='color:{point.color}'></span>  <b>{point.y} lb</b><br>{point.x: %d de %b, %Y}" );
            tooltip.setPointFormat("");
            tooltip.setStyle(s1style);
            tooltip.setBorderWidth(1);
            tooltip.setBorderColor(HIColor.initWithName(color));
            options.setTooltip(tooltip);
        }
        // columnTooltip is the tooltip when no data points exist. As soon as one point is added in
        // the loop, the plain tooltip replaces it. The plain tooltip shows each point's own
        // "tooltip" string.
        options.setTooltip(this.columnTooltip);
        HILegend legend = new HILegend();
        legend.setEnabled(false);
        options.setLegend(legend);
        HIColumn column = new HIColumn();
        HITooltip plain = new HITooltip();

        plain.setPointFormat("{point.tooltip}");
        plain.setStyle(s1style);
        plain.setBorderWidth(1);
        plain.setBorderColor(HIColor.initWithName(color));
        // mPapDataPoints must not be null. Each point becomes a map with "y" and a custom
        // "tooltip" key, which {point.tooltip} reads. Data is set on every pass with unfilled
        // slots still null, and the final pass holds every point.
        HashMap [] temp = new HashMap[mPapDataPoints.Count()];
        for (int k = 0; k < mPapDataPoints.Count(); k++)
        {
            LogbookXAndYPointsModel yPointsModel = (LogbookXAndYPointsModel)mPapDataPoints.GetItem(k);
            HashMap data = new HashMap();
            data.put("y" , yPointsModel.y);
            data.put("tooltip", yPointsModel.mTooltipString);
            temp[k] = data;
            column.setData(new ArrayList<>(Arrays.asList(temp)));
            options.setTooltip(plain);
        }

        column.setColor(HIColor.initWithName(color));
        HIBorderRadiusOptionsObject radius = new HIBorderRadiusOptionsObject();
        radius.setRadius(2.5);
        column.setBorderRadius(radius);
        ArrayList series1 = new ArrayList();
        series1.add(column);
        options.setSeries(series1);
        this.sleepDurationGraph.setOptions(options);
    }

    /**
     * Builds the sleep rating scatter chart in sleepRatingGraph from the given model. It uses the
     * same four rating bands as the rating chart, weekly dashed gridlines and no current-time or
     * end lines. It stores its tooltip in sleepTooltip for the scroll toggles and sets the options
     * without a reload.
     */
    private void populateSleepRatingChart(SleepRatingChartDetailsModel model) {


        HIOptions options = new HIOptions();

        HITime time = new HITime();
        options.setTime(time);
        options.getTime().setUseUTC(false);
        HIChart chart = new HIChart();

        chart.setType("scatter");
        options.setChart(chart);
        HITitle title = new HITitle();
        title.setText("");
        options.setTitle(title);
        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);
        HISubtitle subtitle = new HISubtitle();
        subtitle.setText("");
        options.setSubtitle(subtitle);
        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);

        HIXAxis xAxis = new HIXAxis();
        xAxis.setMin(model.goalStartDateTimeInMillisForXAxis);
        xAxis.setMax(model.goalEndDateTimeInMillisForXAxis);
        xAxis.setTitle(new HITitle());
        xAxis.setTickInterval(7 * 24 * 3600 * 1000);
        xAxis.getTitle().setText("");
        xAxis.setShowLastLabel(true);
        xAxis.setLineColor(HIColor.initWithRGBA(213,213,213,1));
        xAxis.setPlotLines(new ArrayList());
        // spanishUser is set by ShowGraphForSleepAvgRating just before it calls this method, so
        // the month names match the current model.
        if (this.spanishUser) {
            HILang hiLang = new HILang();
            ArrayList<String> shortMonths = new ArrayList<>();
            shortMonths.add(getString(R.string.LBL_JANUARY));
            shortMonths.add(getString(R.string.LBL_FEBRUARY));
            shortMonths.add(getString(R.string.LBL_MARCH));
            shortMonths.add(getString(R.string.LBL_APRIL));
            shortMonths.add(getString(R.string.LBL_MAY));
            shortMonths.add(getString(R.string.LBL_JUNE));
            shortMonths.add(getString(R.string.LBL_JULY));
            shortMonths.add(getString(R.string.LBL_AUGUST));
            shortMonths.add(getString(R.string.LBL_SEPTEMBER));
            shortMonths.add(getString(R.string.LBL_OCTOBER));
            shortMonths.add(getString(R.string.LBL_NOVEMBER));
            shortMonths.add(getString(R.string.LBL_DECEMBER));
            hiLang.setShortMonths(shortMonths);
            this.sleepRatingGraph.lang = hiLang;
        }
        ArrayList<Number> tickPositions = this.buildTickPositions(model.goalStartDateTimeInMillisForXAxis, model.goalEndDateTimeInMillisForXAxis, 1);
        xAxis.setTickPositions(tickPositions);
        xAxis.setTickColor(HIColor.initWithRGBA(213,213,213,1));
        for (Number itr : tickPositions) {
            HIPlotLines plotLines = new HIPlotLines();
            plotLines.setDashStyle("dash");
            plotLines.setWidth(1);
            plotLines.setColor(HIColor.initWithRGBA(213,213,213,1));
            plotLines.setValue(itr);
            xAxis.getPlotLines().add(plotLines);

        }
        HILabels labels = new HILabels();
        labels.setFormat("{value: %b %e }");
        labels.setStyle(new HICSSObject());
        labels.getStyle().setFontFamily("exljbris - MuseoSans-500");
        labels.getStyle().setFontSize("12");
        labels.getStyle().setColor("#000000");
        xAxis.setLabels(labels);


        xAxis.getLabels().setAlign("left");

        ArrayList xAxisList = new ArrayList();
        xAxisList.add(xAxis);
        options.setXAxis(xAxisList);

        HIYAxis yAxis = new HIYAxis();
        yAxis.setMin(model.mYAxisMinValue);
        yAxis.setMax(model.mYAxisMaxValue);
        yAxis.setTickInterval(model.mYAxisTickInterval);
        yAxis.setTitle(new HITitle());
        yAxis.getTitle().setText("");
        HILabels label = new HILabels();
        label.setFormatter(new HIFunction("function() { if(this.value == this.axis.getExtremes().min) return ''; else return this.value}"));
        yAxis.setLabels(label);
        ArrayList yAxisList = new ArrayList();
        yAxisList.add(yAxis);
        options.setYAxis(yAxisList);


        HILegend legend = new HILegend();
        legend.setEnabled(false);
        options.setLegend(legend);

        HIPlotOptions plotOptions = new HIPlotOptions();
        HIScatter scatter = new HIScatter();
        plotOptions.setScatter(scatter);
        plotOptions.getScatter().setMarker(new HIMarker());
        plotOptions.getScatter().getMarker().setRadius(5);
        plotOptions.getScatter().getMarker().setStates(new HIStates());
        plotOptions.getScatter().getMarker().getStates().setHover(new HIHover());
        plotOptions.getScatter().getMarker().getStates().getHover().setEnabled(true);
        plotOptions.getScatter().getMarker().getStates().getHover().setLineColor(HIColor.initWithName("white"));
        plotOptions.getScatter().setStates(new HIStates());
        plotOptions.getScatter().getStates().setHover(new HIHover());
        plotOptions.getScatter().getMarker().setLineWidth(8);
        plotOptions.getScatter().getMarker().setLineColor(HIColor.initWithName("black"));
        plotOptions.getScatter().setTooltip(new HITooltip());
        plotOptions.getScatter().getTooltip().setHeaderFormat("{point.x:%b %e}<br>");
        plotOptions.getScatter().getTooltip().setPointFormat("<b>{point.y} ({series.name})</b><br> ");


        plotOptions.getScatter().setStates(new HIStates());
        HIChartHelper.DisableHIInActiveStateForScatterPlotLines(plotOptions);
        HICSSObject s1style = new HICSSObject();
        s1style.setOpacity(0.8);
        this.sleepTooltip = new HITooltip();
        this.sleepTooltip.setStyle(s1style);
        this.sleepTooltip.setBorderWidth(1);
        options.setPlotOptions(plotOptions);
        options.setTooltip(sleepTooltip);
        HIMarker symbol = new HIMarker();
        symbol.setSymbol("circle");
        symbol.setRadius(5);
        symbol.setLineWidth(1);
        symbol.setLineColor(HIColor.initWithName("black"));

        // Bands are 1–3, 4–6, 7–9 and exactly 10, added in that order. Ratings outside 1–10 are
        // dropped. Here the series name comes from the model's getRatingText for the last rating
        // in the band.
        HISeries positive = new HIScatter();
        HISeries moderatePositive = new HIScatter();
        HISeries mild = new HIScatter();
        HISeries none = new HIScatter();

        ArrayList data = new ArrayList();
        ArrayList moderatePositiveData = new ArrayList();
        ArrayList mildData = new ArrayList();
        ArrayList positiveData = new ArrayList();

        IWDObjectList dataPoints = model.mDataPoints;
        if (dataPoints != null){
            for (int i=0 ; i<dataPoints.Count();i++){
                SleepGoalDataPointModel dataPointModel = (SleepGoalDataPointModel)dataPoints.GetItem(i);
                int rating = dataPointModel.sleepRating;

                if (rating>0 && rating <=3){
                    none.setName(model.getRatingText(rating));
                    none.setMarker(symbol);
                    none.setColor(HIColor.initWithRGBA(128,112,210,1));

                    HITooltip noneTooltip = new HITooltip();
                    noneTooltip.setStyle(s1style);
                    noneTooltip.setBorderColor(HIColor.initWithRGBA(128, 112, 210, 1));
                    noneTooltip.setBorderWidth(1);
                    none.setTooltip(noneTooltip);
                    data.add(ImmutableListPair.of(dataPointModel.ObservationDateTimeInMillis, dataPointModel.sleepRating));
                    none.setData(data);
                }
                else if(rating>3 && rating < 7){
                    moderatePositive.setName(model.getRatingText(rating));
                    moderatePositive.setMarker(symbol);
                    moderatePositive.setColor(HIColor.initWithRGBA(148,209,252,1));

                    HITooltip moderatePositiveTooltip = new HITooltip();
                    moderatePositiveTooltip.setBorderColor(HIColor.initWithRGBA(148, 209, 252, 1));
                    moderatePositiveTooltip.setBorderWidth(1);
                    moderatePositiveTooltip.setStyle(s1style);
                    moderatePositive.setTooltip(moderatePositiveTooltip);
                    moderatePositiveData.add(ImmutableListPair.of(dataPointModel.ObservationDateTimeInMillis, dataPointModel.sleepRating));
                    moderatePositive.setData(moderatePositiveData);
                }
                else if(rating >6 && rating < 10){
                    mild.setName(model.getRatingText(rating));
                    mild.setMarker(symbol);
                    mild.setColor(HIColor.initWithRGBA(123,206,116,1));

                    HITooltip mildTooltip = new HITooltip();
                    mildTooltip.setBorderColor(HIColor.initWithRGBA(123, 206, 116, 1));
                    mildTooltip.setBorderWidth(1);
                    mildTooltip.setStyle(s1style);
                    mild.setTooltip(mildTooltip);
                    mildData.add(ImmutableListPair.of(dataPointModel.ObservationDateTimeInMillis, dataPointModel.sleepRating));
                    mild.setData(mildData);
                }

                else if(rating == 10){
                    positive.setName(model.getRatingText(rating));
                    positive.setMarker(symbol);
                    positive.setColor(HIColor.initWithRGBA(243,212,104,1.0));

                    HITooltip positiveTooltip = new HITooltip();
                    positiveTooltip.setBorderColor(HIColor.initWithRGBA(243,212,104,1.0));
                    positiveTooltip.setBorderWidth(1);
                    positiveTooltip.setStyle(s1style);
                    positive.setTooltip(positiveTooltip);
                    positiveData.add(ImmutableListPair.of(dataPointModel.ObservationDateTimeInMillis, dataPointModel.sleepRating));
                    positive.setData(positiveData);
                }

            }
        }


        ArrayList dataSeries = new ArrayList();
        dataSeries.add(none);
        dataSeries.add(moderatePositive);
        dataSeries.add(mild);
        dataSeries.add(positive);
        options.setSeries(dataSeries);
        this.sleepRatingGraph.setOptions(options);
    }

   /**
    * Fills the summary row. A start weight of 0 shows "---"; any other value is formatted by the
    * platform string service. The picker shows the first graphPickerList entry, so that list must
    * hold at least one item.
    */
   private void updateWeightSummary(){
       IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
       int previousWeight = goalDetailsModel.weightGoalChartDetailsModel.startWeightValue;
       if(previousWeight == 0){
           previousDoseValueText.setText("---");
       }else {
           previousDoseValueText.setText(stringService.GetStringValueOfInt(previousWeight));
       }

       currentWeightValueText.setText(goalDetailsModel.weightGoalChartDetailsModel.currentWeight);
       goalDurationText.setText(goalDetailsModel.weightGoalChartDetailsModel.goalDurationForTimeFrame);
       graphTimeFrameView.setText(goalDetailsModel.weightGoalChartDetailsModel.graphPickerList.GetItem(0));
   }

    private void addCurrentGoalMarker() {
        HISeries nonFinalValue = new HIScatter();
        ArrayList data = new ArrayList();
        data.add(ImmutableListPair.of(goalDetailsModel.weightGoalChartDetailsModel.currentDateTimeInMillis, goalDetailsModel.weightGoalChartDetailsModel.currentDayGoalWeightValue));
        nonFinalValue.setData(data);
        HIMarker marker = new HIMarker();
        marker.setEnabled(true);
        marker.setSymbol("circle");
        marker.setFillColor(HIColor.initWithRGBA(11,117,222,1));
        marker.setLineColor(HIColor.initWithRGBA(255,255,255,1));
        marker.setLineWidth(2);
        nonFinalValue.setMarker(marker);

        nonFinalValue.setEnableMouseTracking(true);
        nonFinalValue.setTooltip(this.weightTooltip);
        this.seriesList.add(nonFinalValue);
    }

    /**
     * Appends the goal marker at the x-axis maximum (the goal end) and the goal weight. It is
     * white with an orange ring and drawn at zIndex 5. Its tooltip shows only the header: the
     * weight with "lb" for Spanish users or "lbs" otherwise, then "Goal".
     */
    private void addGoalMarker() {
        HISeries seravalue = new HIScatter();
        ArrayList finalValueData = new ArrayList();
        finalValueData.add(ImmutableListPair.of(xAxis.getMax(), goalDetailsModel.weightGoalChartDetailsModel.goalWeightValue));

        seravalue.setData(finalValueData);
        HIMarker finalMarker = new HIMarker();
        finalMarker.setEnabled(true);
        finalMarker.setSymbol("circle");
        finalMarker.setFillColor(HIColor.initWithRGBA(255,255,255,1));
        finalMarker.setLineColor(HIColor.initWithRGBA(219,121,0,1));
        finalMarker.setLineWidth(2);
        seravalue.setMarker(finalMarker);
        seravalue.setZIndex(5);

        seravalue.setEnableMouseTracking(true);
        HITooltip finalTooltip = new HITooltip();
        if(goalDetailsModel.weightGoalChartDetailsModel.isSpanishUser) {
            finalTooltip.setHeaderFormat("<span style='color:{point.color}'></span> <b>{point.y} lb</b><br>Goal");
        } else  {
            finalTooltip.setHeaderFormat("<span style='color:{point.color}'></span> <b>{point.y} lbs</b><br>Goal");
        }
        finalTooltip.setPointFormat("");
        seravalue.setTooltip(finalTooltip);
        this.seriesList.add(seravalue);
    }
    /**
     * Appends a scatter series with no data points, carrying the same "Goal" tooltip header as
     * addGoalMarker, with "lb" or "lbs" by language.
     */
    private void addOnTrackSeries()
    {
        HISeries series = new HIScatter();
        HITooltip Tooltip = new HITooltip();
        if(goalDetailsModel.weightGoalChartDetailsModel.isSpanishUser) {
            Tooltip.setHeaderFormat("<span style='color:{point.color}'></span> <b>{point.y} lb</b><br>Goal");
        } else {
            Tooltip.setHeaderFormat("<span style='color:{point.color}'></span> <b>{point.y} lbs</b><br>Goal");
        }
        Tooltip.setPointFormat("");
        series.setTooltip(Tooltip);
        this.seriesList.add(series);
    }
    /**
     * Appends the start marker at the x-axis minimum (the goal start) and the start weight, black
     * with a white ring. It shares weightTooltip, so it shows date and weight like the weight
     * line's own points.
     */
    private void addStartWeightMarker() {
        HISeries seravalue = new HIScatter();
        ArrayList finalValueData = new ArrayList();
        finalValueData.add(ImmutableListPair.of(xAxis.getMin(), goalDetailsModel.weightGoalChartDetailsModel.startWeightValue));

        seravalue.setData(finalValueData);
        HIMarker finalMarker = new HIMarker();
        finalMarker.setEnabled(true);
        finalMarker.setSymbol("circle");
        finalMarker.setFillColor(HIColor.initWithRGBA(0,0,0,1));
        finalMarker.setLineColor(HIColor.initWithRGBA(255,255,255,1));
        finalMarker.setLineWidth(2);
        seravalue.setMarker(finalMarker);
        seravalue.setEnableMouseTracking(true);
        seravalue.setTooltip(this.weightTooltip);
        this.seriesList.add(seravalue);
    }

    /**
     * These static getters return private view fields of the given activity. The anonymous
     * listeners in loadUi use them. Each returns null until loadUi has bound the view.
     */
    static RelativeLayout getDoubtfulLayout(LoseWeightGoalDetailsActivity weightGoalDetailsActivity)
    {
        return weightGoalDetailsActivity.doubtfulLayout;
    }

    static ImageView getGoodEmoji(LoseWeightGoalDetailsActivity weightGoalDetailsActivity)
    {
        return weightGoalDetailsActivity.goodEmoji;
    }

    static RelativeLayout getGoodLayout(LoseWeightGoalDetailsActivity weightGoalDetailsActivity)
    {
        return weightGoalDetailsActivity.goodLayout;
    }

    static ImageView getDoubtfulEmoji(LoseWeightGoalDetailsActivity weightGoalDetailsActivity)
    {
        return weightGoalDetailsActivity.doubtfulEmoji;
    }

    static ImageView getNeutralEmoji(LoseWeightGoalDetailsActivity weightGoalDetailsActivity)
    {
        return weightGoalDetailsActivity.neutralEmoji;
    }

    static RelativeLayout getNeutralLayout(LoseWeightGoalDetailsActivity weightGoalDetailsActivity)
    {
        return weightGoalDetailsActivity.neutralLayout;
    }
    static ImageView getNoWayEmoji(LoseWeightGoalDetailsActivity weightGoalDetailsActivity)
    {
        return weightGoalDetailsActivity.noWayEmoji;
    }

    static RelativeLayout getNoWayLayout(LoseWeightGoalDetailsActivity weightGoalDetailsActivity)
    {
        return weightGoalDetailsActivity.noWayLayout;
    }

    static ImageView getPositiveEmoji(LoseWeightGoalDetailsActivity weightGoalDetailsActivity)
    {
        return weightGoalDetailsActivity.positiveEmoji;
    }

    static RelativeLayout getPositiveLayout(LoseWeightGoalDetailsActivity weightGoalDetailsActivity)
    {
        return weightGoalDetailsActivity.positiveLayout;
    }

    static TabLayout getTabLayout(LoseWeightGoalDetailsActivity weightGoalDetailsActivity)
    {
        return weightGoalDetailsActivity.tabLayout;
    }

    static GoalDetailsWrapContentViewPager getViewPager(LoseWeightGoalDetailsActivity weightGoalDetailsActivity)
    {
        return weightGoalDetailsActivity.viewPager;
    }

    /**
     * Must run before loadUi, because loadUi's listeners and its OnViewLoaded call use the
     * controller. The controller is registered under the key "GoalDetailsController", which
     * OnDestroy removes.
     */
    private void loadController() {
        this.goalType = this.getIntent().getIntExtra(INTENT_EXTRA_INTEGER_GOAL_TYPE, 0);
        this.goalGuid = this.getIntent().getStringExtra(INTENT_GUID);
        this.controller = new GoalDetailsController(this, this.goalType, this.goalGuid);
        this.application.registerController("GoalDetailsController", this.controller);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void loadUi() {
        this.setContentView(R.layout.lose_goal_weight_details_activity);
        this.navigationBar = (NavigationBar) findViewById(R.id.global_app_header);
        this.navigationBar.mBackButton.setVisibility(View.VISIBLE);
        this.navigationBar.mBackButton.setOnClickListener(view -> this.onBackClicked(view));
        this.navigationBar.SetToolBarAndStatusBarColor(this);
        this.cardContainer = findViewById(R.id.lear_container);
        // The card stays hidden until ShowGoalDetailsView shows it, and only for weight goals.
        this.cardContainer.setVisibility(View.GONE);

        weightGraph = findViewById(R.id.lose_weight_goal_details_graph);
        this.congratulationCard = findViewById(R.id.lose_weight_congratulation_card);


        this.mentalWellbeingGraph = (HIChartView) findViewById(R.id.mentalwellbeing_goal_details_graph);
        this.anxietyAvgValueText = findViewById(R.id.anxiety_avg_value_tv);
        this.tabLayout = findViewById(R.id.tabLayout);
        this.viewPager = findViewById(R.id.viewPager);
        this.titleText = findViewById(R.id.latoTextView2);


        this.graphTimeFrameView = findViewById(R.id.graph_time_frame);
        this.graphTimeFrameView.setVisibility(View.VISIBLE);

        // Goal types 6 and 4 get a themed 1.5-width border background on the time-frame picker.
        // Other types keep the layout's background.
        if (this.goalType == 6 || this.goalType == 4) {

                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.graph_button_background);

                this.graphTimeFrameView.setBackground(UIUtils.getThemedBorder("primaryThemeColor","", drawable, 1.5f));

        }

        // Widens the picker by 10 px. This relies on an explicit width in the layout: WRAP_CONTENT
        // (-2) would become 8 and MATCH_PARENT (-1) would become 9.
        ViewGroup.LayoutParams params = this.graphTimeFrameView.getLayoutParams();
        params.width = params.width + 10;
        this.graphTimeFrameView.setLayoutParams(params);

        this.stopGoalButton = findViewById(R.id.bt_stop_goal);
        this.dateText = findViewById(R.id.tv_date_view);
        this.goalEndMessageText = findViewById(R.id.tv_goal_end_message);
        this.stopGoalButton.setOnClickListener(view -> this.onStopGoalClicked(view));

        // Two tabs, details then highlights. The pager adapter built in ShowGoalDetailsView
        // receives this tab count.
        this.tabLayout.addTab(this.tabLayout.newTab().setText(getResources().getString(R.string.details_text)));
        this.tabLayout.addTab(this.tabLayout.newTab().setText(getResources().getString(R.string.highlights_text)));

        tabLayout.setSelectedTabIndicator(UIUtils.applyThemedTint("primaryThemeColor", ContextCompat.getDrawable(this, R.drawable.tab_indicator)));
        tabLayout.setTabTextColors(R.color.global_color_for_negitivebutton_pressedstate, UIUtils.getThemeColorInInt(this,"primaryTextColor",R.attr.primaryTextColor));

        // The pager moves the tab indicator through this listener, and the tab listener below
        // moves the pager, so the two stay in step both ways.
        this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabSelected(TabLayout.Tab tab) {
                getViewPager(LoseWeightGoalDetailsActivity.this).setCurrentItem(tab.getPosition());
                getTabLayout(LoseWeightGoalDetailsActivity.this).setTabTextColors(ContextCompat.getColor(LoseWeightGoalDetailsActivity.this, R.color.food_search_layout_text_inactive_color), UIUtils.getThemeColorInInt(LoseWeightGoalDetailsActivity.this,"primaryTextColor",R.attr.primaryTextColor));
            }

            public void onTabUnselected(TabLayout.Tab tab) {
            }

            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        this.scrollView = (ScrollView) findViewById(R.id.scrollView);
        this.scrollView.setOnTouchListener((v,event)->this.onScrollTouched(v,event));
        // goalDurationText and dateText are bound to the same view, so whichever writes to it last
        // decides its text.
        this.goalDurationText = findViewById(R.id.tv_date_view);
        this.previousDoseLabel = findViewById(R.id.previous_dose_tv);
        this.previousDoseValueText = findViewById(R.id.previous_dose_value_tv);
        this.currentWeightLabel = findViewById(R.id.current_weight_tv);
        this.currentWeightValueText = findViewById(R.id.current_weight_value_tv);
        this.trackMessageView = findViewById(R.id.track_message_view);
        this.goalStatusText = findViewById(R.id.goal_status_text);
        this.offTrackDot = findViewById(R.id.off_track_dot_view);

        // The picker is looked up again and given the widened params a second time. Its click
        // listener here is later replaced in ShowGoalDetailsView by one that makes the same
        // controller call.
        this.graphTimeFrameView = findViewById(R.id.graph_time_frame);
        this.graphTimeFrameView.setLayoutParams(params);
        this.graphTimeFrameView.setTextColor(UIUtils.getThemeColorInInt(this, "primaryThemeColor", R.attr.primaryThemeColor));
        this.graphTimeFrameView.setOnClickListener(view1 -> this.onGraphTimeFrameClicked(view1));

        // Check-in views are looked up inside their own sub-layouts, so ids that might repeat
        // elsewhere in the screen resolve to the check-in card.
        this.checkInLayout = (LinearLayout) findViewById(R.id.goal_confidence_checkin);
        this.checkInTitleText = (LatoTextView) this.checkInLayout.findViewById(R.id.goal_title);
        this.checkInQuestionText = (LatoTextView) this.checkInLayout.findViewById(R.id.goal_question);
        this.checkInRow = (RelativeLayout) this.checkInLayout.findViewById(R.id.goal_confidence_checkin_row);
        this.checkInFooter = (LinearLayout) this.checkInLayout.findViewById(R.id.goal_confidence_checkin_footer);
        this.footerMessageText = (LatoTextView) this.checkInFooter.findViewById(R.id.footer_msg);
        this.editResponseView = (TextView) this.checkInFooter.findViewById(R.id.edit_response);
        this.noWayLayout = (RelativeLayout)this.checkInRow.findViewById(R.id.layout_no_way);
        this.doubtfulLayout = (RelativeLayout) this.checkInRow.findViewById(R.id.layout_doubtful);
        this.neutralLayout = (RelativeLayout) this.checkInRow.findViewById(R.id.layout_neutral);
        this.goodLayout = (RelativeLayout) this.checkInRow.findViewById(R.id.layout_good);
        this.positiveLayout = (RelativeLayout) this.checkInRow.findViewById(R.id.layout_positive);
        this.noWayEmoji = findViewById(R.id.img_emoji_no_way);
        this.doubtfulEmoji = findViewById(R.id.img_emoji_doubtful);
        this.neutralEmoji = findViewById(R.id.img_emoji_netural);
        this.goodEmoji = findViewById(R.id.img_emoji_good);
        this.positiveEmoji = findViewById(R.id.img_emoji_positive);
        // Each option marks its row selected, shows the selected emoji and reports its number to
        // the controller: 1 no way, 2 doubtful, 3 neutral, 4 good, 5 positive. These are the same
        // numbers ShowCheckInFeedbackView takes.
        this.noWayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNoWayLayout(LoseWeightGoalDetailsActivity.this).setSelected(true);
                getNoWayEmoji(LoseWeightGoalDetailsActivity.this).setImageResource(R.drawable.no_way_selected);
                LoseWeightGoalDetailsActivity.this.controller.OnCheckInOptionSelected(1);
            }
        });

        this.doubtfulLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDoubtfulLayout(LoseWeightGoalDetailsActivity.this).setSelected(true);
                getDoubtfulEmoji(LoseWeightGoalDetailsActivity.this).setImageResource(R.drawable.doubtful_selected);
                LoseWeightGoalDetailsActivity.this.controller.OnCheckInOptionSelected(2);
            }
        });

        this.neutralLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNeutralLayout(LoseWeightGoalDetailsActivity.this).setSelected(true);
                getNeutralEmoji(LoseWeightGoalDetailsActivity.this).setImageResource(R.drawable.neutral_selected);
                LoseWeightGoalDetailsActivity.this.controller.OnCheckInOptionSelected(3);
            }
        });

        this.goodLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getGoodLayout(LoseWeightGoalDetailsActivity.this).setSelected(true);
                getGoodEmoji(LoseWeightGoalDetailsActivity.this).setImageResource(R.drawable.good_selected);
                LoseWeightGoalDetailsActivity.this.controller.OnCheckInOptionSelected(4);
            }
        });
        this.positiveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPositiveLayout(LoseWeightGoalDetailsActivity.this).setSelected(true);
                getPositiveEmoji(LoseWeightGoalDetailsActivity.this).setImageResource(R.drawable.positive_selected);
                LoseWeightGoalDetailsActivity.this.controller.OnCheckInOptionSelected(5);
            }
        });
        // Called once the check-in views, charts, picker and tabs are bound, so view methods the
        // controller calls back can reach them.
        this.controller.OnViewLoaded();
        this.editResponseView.setOnClickListener(view11 -> this.onEditResponseClicked(view11));
        // Both chart views are left out of accessibility navigation.
        AccessibilityHandler.SetImportantForAccessibility(weightGraph, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        AccessibilityHandler.SetImportantForAccessibility(mentalWellbeingGraph, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    // One tick per day when tickInterval is 0, otherwise one tick every tickInterval weeks.
    private ArrayList<Number> buildTickPositions(long start, long end, int tickInterval){
        ArrayList<Number> positions = new ArrayList<>();
        // Interval 0 gives 86,400,000 ms (one day); interval n gives 604,800,000 × n ms. Start 0,
        // end 3 weeks and interval 1 give [0, 1 week, 2 weeks], with the end excluded. Start ≥ end
        // gives an empty list. tickInterval must not be negative, or start never reaches end.
        long interval = tickInterval == 0 ? 24 * 3600 * 1000L : 7 * 24 * 3600 * 1000L * tickInterval;
        while (start < end) {
            positions.add(start);
            start+=interval;
        }

        return positions;
    }

    @Override
    public ICalendarWithDataView CreateAndShowCalendarWithDataView(IDateTime selectedDate, int firstDayOfWeek) {
        // Hides the goal card and shows the calendar container. The calendar view is built with
        // the controller's goal DTO and returned to the caller.
        this.cardContainer.setVisibility(View.GONE);
        LinearLayout container = (LinearLayout) this.findViewById(R.id.calendar_cantainer_view_linear_layout);
        container.setVisibility(View.VISIBLE);
        GoalCalendarView view = new GoalCalendarView(this, container, selectedDate,
                firstDayOfWeek, this.controller.GetPatientGoalDetailsDto());
        return view;
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public INavigationBar GetNavigationBar() {
        return this.navigationBar;
    }

    @Override
    public Presenter GetPresenter() {
        return this.controller;
    }

    @Override
    public void HideCheckInView() {
        this.checkInLayout.setVisibility(View.GONE);
    }

    @Override
    public void HideLoadingView() {
        this.dismissProgressDialog();
    }

    @Override
    public void HideTrackMessageView() {
    }

    @Override
    public void NavigateToHomeView() {
        // Closing this activity returns to whichever screen sits below it in the task.
        this.finish();
    }

    @Override
    public void NavigateToPreviewMealView(PatientGoalDetailDTO goalData) {
        // The goal DTO goes into the bundle under "GoalDto" with putSerializable, so
        // PatientGoalDetailDTO must be Serializable.
        Intent intent = new Intent(this, MealPlanGoalPreviewMealsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("GoalDto", goalData);
        intent.putExtras(bundle);
        this.startActivity(intent);
    }

    @Override
    public void OnDestroy() {
        // application is null when onCreate finished early because the SQL environment was lost.
        // In that case no controller was registered and there is nothing to release.
        if (this.application == null) {
            return;
        }

        if (this.navigationBar != null)
        {
            this.navigationBar.OnDestroy();
        }

        ViewUtils.UnbindReferences(this.navigationBar);
        this.navigationBar = null;
        this.application.removeController("GoalDetailsController");
    }

    @Override
    public void ReloadGraph() {
        // Rebuilds the weight chart from scratch, which drops any on-track or off-track overlay
        // until one is shown again.
        this.reloadWeightChart();
    }

    @Override
    public void SetCalendarHeader(String headerText) {
        TextView calendarHeaderView = (TextView) this.findViewById(R.id.total_entries_textview);
        calendarHeaderView.setText(headerText);
    }

    @Override
    public void SetCheckInTitleAndQuestion(String title, String question) {

        // The title and question views are looked up again on each call before the text is set.
        this.checkInTitleText = (LatoTextView) this.checkInLayout.findViewById(R.id.goal_title);
        this.checkInQuestionText = (LatoTextView) this.checkInLayout.findViewById(R.id.goal_question);
        this.checkInTitleText.setText(title);
        this.checkInQuestionText.setText(question);
    }

    @Override
    public void SetGoalDurationDateRange(String dateRangeText) {
        TextView durationHeaderView = (TextView) this.findViewById(R.id.duration_header);
        durationHeaderView.setText(dateRangeText);
    }

    @Override
    public void SetPickerSelectionContent(int selectedIndex, String  selectionContent){
        // The picker text comes from the model's picker list at selectedIndex, not from
        // selectionContent; selectionContent goes to the date view. goalDetailsModel must already
        // be set. The overlay refresh follows.
        this.graphTimeFrameView.setText(this.goalDetailsModel.weightGoalChartDetailsModel.graphPickerList.GetItem(selectedIndex));
        this.pickerIndex = selectedIndex;
        this.dateText.setText(selectionContent);
        this.refreshChartsForPickerIndex(pickerIndex);

    }

    @Override
    public void SetTitle(String title) {
        this.navigationBar.setTitle(title);
    }

    @Override
    public void SetTrackMessage(String title, String subtitle, int type) {

        this.trackMessageView.setVisibility(View.VISIBLE);

        // Type 1 applies the on-track background, text and green status colour. Type 2 applies the
        // off-track background and text, clears the compound drawables and shows the off-track
        // dot. Any other type only makes the view visible.
        if (type == 1)
        {

            this.trackMessageView.setBackground(ContextCompat.getDrawable(this, R.drawable.lose_weight_on_track_bg));
            this.trackMessageView.setText(R.string.on_track);
            this.goalStatusText.setTextColor(this.getColor(R.color.bg_in_target_color));
        } else if (type == 2) {

            this.trackMessageView.setBackground(ContextCompat.getDrawable(this, R.drawable.lose_weight_off_track_bg));
            this.trackMessageView.setText(R.string.check_progress);
            this.trackMessageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            this.offTrackDot.setImageResource(R.drawable.off_track_dot);
            this.goalStatusText.setTextColor(this.getColor(R.color.off_track_goal_color));
        }
    }

    @Override
    public void ShowAndHideOffTrackChartView(boolean toShow) {
        // The flag is stored even for false, so later picker changes stop redrawing this overlay.
        // Passing false does not remove an overlay already drawn; that only happens when the chart
        // is rebuilt.
        this.offTrackChartShown = toShow;
        if (toShow){
            this.showOffTrackChart();
        }

    }

    @Override
    public void ShowAndHideOnTrackChartView(boolean toShow) {
        this.onTrackChartShown = toShow;
        if (toShow) {
            this.showOnTrackChart();
        }
    }

    @Override
    public void ShowCheckInFeedbackView(int selected, String message) {
        // Shows the footer and leaves only the chosen option visible, selected, not clickable and
        // with its selected emoji. Values outside 1–5 show the footer and leave the option rows as
        // they were.
        this.checkInFooter.setVisibility(View.VISIBLE);
        this.footerMessageText.setText(message);
        if (selected == 1)
        {
            this.noWayLayout.setVisibility(View.VISIBLE);
            this.noWayLayout.setSelected(true);
            this.noWayLayout.setClickable(false);
            this.noWayEmoji.setImageResource(R.drawable.no_way_selected);
            this.doubtfulLayout.setVisibility(View.GONE);
            this.neutralLayout.setVisibility(View.GONE);
            this.goodLayout.setVisibility(View.GONE);
            this.positiveLayout.setVisibility(View.GONE);
        }else if (selected == 2){
            this.noWayLayout.setVisibility(View.GONE);
            this.doubtfulLayout.setSelected(true);
            this.doubtfulLayout.setClickable(false);
            this.doubtfulEmoji.setImageResource(R.drawable.doubtful_selected);
            this.doubtfulLayout.setVisibility(View.VISIBLE);
            this.neutralLayout.setVisibility(View.GONE);
            this.goodLayout.setVisibility(View.GONE);
            this.positiveLayout.setVisibility(View.GONE);
        }else if (selected == 3){
            this.doubtfulLayout.setVisibility(View.GONE);
            this.neutralLayout.setVisibility(View.VISIBLE);
            this.neutralEmoji.setImageResource(R.drawable.neutral_selected);
            this.neutralLayout.setSelected(true);
            this.neutralLayout.setClickable(false);
            this.noWayLayout.setVisibility(View.GONE);
            this.goodLayout.setVisibility(View.GONE);
            this.positiveLayout.setVisibility(View.GONE);
        }else if (selected == 4){
            this.doubtfulLayout.setVisibility(View.GONE);
            this.neutralLayout.setVisibility(View.GONE);
            this.goodLayout.setVisibility(View.VISIBLE);
            this.goodLayout.setSelected(true);
            this.goodLayout.setClickable(false);
            this.goodEmoji.setImageResource(R.drawable.good_selected);
            this.noWayLayout.setVisibility(View.GONE);
            this.positiveLayout.setVisibility(View.GONE);
        }else if (selected == 5){
            this.doubtfulLayout.setVisibility(View.GONE);
            this.neutralLayout.setVisibility(View.GONE);
            this.goodLayout.setVisibility(View.GONE);
            this.noWayLayout.setVisibility(View.GONE);
            this.positiveLayout.setSelected(true);
            this.positiveLayout.setClickable(false);
            this.positiveEmoji.setImageResource(R.drawable.positive_selected);
            this.positiveLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void ShowCheckInView(IStringList checkInOptions) {
        // Resets the check-in card: footer hidden and all five options visible and unselected. The
        // list needs at least five entries, each split on a newline into title and description; an
        // entry "A\nB" gives title A and description B. An entry without a newline throws
        // ArrayIndexOutOfBoundsException.
        this.checkInFooter.setVisibility(View.GONE);
        this.noWayLayout.setVisibility(View.VISIBLE);
        this.neutralLayout.setVisibility(View.VISIBLE);
        this.goodLayout.setVisibility(View.VISIBLE);
        this.doubtfulLayout.setVisibility(View.VISIBLE);
        this.positiveLayout.setVisibility(View.VISIBLE);

        LatoTextView noWayText = this.noWayLayout.findViewById(R.id.no_way_text);
        LatoTextView noWayDesc = this.noWayLayout.findViewById(R.id.no_way_desc);
        String[] options = checkInOptions.GetItem(0).split("\n");
        noWayText.setText(options[0]);
        noWayDesc.setText(options[1]);
        this.noWayLayout.setSelected(false);
        this.noWayEmoji.setImageResource(R.drawable.no_way_unselected);
        LatoTextView doubtText = this.doubtfulLayout.findViewById(R.id.txt_doubtful);
        LatoTextView doubtDesc = this.doubtfulLayout.findViewById(R.id.txt_doubtful_desc);
        options = checkInOptions.GetItem(1).split("\n");
        doubtText.setText(options[0]);
        doubtDesc.setText(options[1]);
        this.doubtfulLayout.setSelected(false);
        this.doubtfulEmoji.setImageResource(R.drawable.doubtful_unselected);
        LatoTextView neutralText = this.neutralLayout.findViewById(R.id.txt_netural);
        LatoTextView neutralDesc = this.neutralLayout.findViewById(R.id.txt_neutral_desc);
        options = checkInOptions.GetItem(2).split("\n");
        neutralText.setText(options[0]);
        neutralDesc.setText(options[1]);
        this.neutralLayout.setSelected(false);
        this.neutralEmoji.setImageResource(R.drawable.neutral_unselected);
        LatoTextView goodText = this.goodLayout.findViewById(R.id.txt_good);
        LatoTextView goodDesc = this.goodLayout.findViewById(R.id.txt_good_desc);
        options = checkInOptions.GetItem(3).split("\n");
        goodText.setText(options[0]);
        goodDesc.setText(options[1]);
        this.goodLayout.setSelected(false);
        this.goodEmoji.setImageResource(R.drawable.good_unselected);
        LatoTextView positiveText = this.positiveLayout.findViewById(R.id.txt_positive);
        LatoTextView positiveDesc = this.positiveLayout.findViewById(R.id.txt_positive_desc);
        options = checkInOptions.GetItem(4).split("\n");
        positiveText.setText(options[0]);
        positiveDesc.setText(options[1]);
        this.positiveLayout.setSelected(false);
        this.positiveEmoji.setImageResource(R.drawable.positive_unselected);
    }

    @Override
    public void ShowCompletionCardView(String title, String message) {
        // Types 7 and 8 use the mental wellbeing card found by id; every other type uses the
        // weight card bound in loadUi. Both show only the title.
        if (this.goalType == 7 || this.goalType == 8)
        {
            ConstraintLayout congratulationCard = findViewById(R.id.mental_wellbeing_congratulation_card);
            congratulationCard.setVisibility(View.VISIBLE);
            TextView msg = findViewById(R.id.goal_end_message);
            msg.setText(title);
        }else{
            this.congratulationCard.setVisibility(View.VISIBLE);
            this.goalEndMessageText.setText(title);
        }
    }

    @Override
    public void ShowErrorDialog(IDialogAttributes dialogAttributes) {
        // Starts PopUpDialog as an activity. The attributes are cast to Parcelable, so the
        // implementation passed in must be Parcelable, or a ClassCastException is thrown.
        Intent comIntent = new Intent(this, PopUpDialog.class);
        comIntent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        this.startActivity(comIntent);
    }

    @Override
    public void ShowGoalDetailsView(GoalDetailsModel goalDetailsModel) {
       // The model is stored first, because the chart and picker methods read it from the field.
       // The weight section is built for any type except 2 and 3, as long as a weight model is
       // present.
       this.goalDetailsModel = goalDetailsModel;
       if (goalType != 2 && goalType != 3 && goalDetailsModel.weightGoalChartDetailsModel != null) {
           this.updateWeightSummary();
           this.reloadWeightChart();
           this.cardContainer.setVisibility(View.VISIBLE);
           // Sets the picker text to the first entry again and replaces its click listener with
           // the picker handler.
           this.graphTimeFrameView.setText(this.goalDetailsModel.weightGoalChartDetailsModel.graphPickerList.GetItem(0));
           this.graphTimeFrameView.setTextColor(UIUtils.getThemeColorInInt(this, "primaryThemeColor", R.attr.primaryThemeColor));
           this.graphTimeFrameView.setOnClickListener(view -> this.onGraphPickerClicked(view));
       }
        // Type 7 enters this block whatever the rating model is, but type 8 enters only when the
        // rating model is non-null. The no-data view and chart are then filled from the rating
        // model.
        if (goalType == 7 || (goalType == 8 && goalDetailsModel.ratingChartDetailsModel != null)) {

            TextView textView = findViewById(R.id.no_data_view1);
            textView.setAlpha(0.4f);
            textView.setBackground(ContextCompat.getDrawable(this, R.drawable.graph_button_background));
            ImageView averageImageView = findViewById(R.id.Rating_anxiety_image_view);
            if (this.goalDetailsModel.ratingChartDetailsModel.toShowNoDataView) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(getString(R.string.LBL_no_data_bold));
            } else textView.setVisibility(View.GONE);
            this.updateRatingChart(this.goalType);

            this.mentalWellbeingGraph.setVisibility(View.VISIBLE);
            // The average is shown as text. A non-zero average shows an icon found by drawable
            // name; an average of 0 hides the icon.
            this.anxietyAvgValueText.setText(String.valueOf(this.goalDetailsModel.ratingChartDetailsModel.mAverageRating));
            if (this.goalDetailsModel.ratingChartDetailsModel.mAverageRating != 0) {
                int imageResourceId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider()
                        .GetResourceIdentifier(this.goalDetailsModel.ratingChartDetailsModel.mAvgImageResource, "drawable", this.getPackageName());

                averageImageView.setImageResource(imageResourceId);
            } else averageImageView.setVisibility(View.GONE);
        }

        // The sleep section fields are bound only for type 12. ShowGraphForSleepAvgDuration and
        // ShowGraphForSleepAvgRating use them, so they need this method to have run first with
        // type 12.
        int i = this.goalType;
        if (i == 12) {
                RelativeLayout lsectionrelativeLayout = findViewById(R.id.average_sleep_graph_view);
                lsectionrelativeLayout.setVisibility(View.VISIBLE);
                this.avgSleepDurationValueText = (TextView) lsectionrelativeLayout.findViewById(R.id.avg_sleep_duration_value_tv);
                this.avgMinValueText = (TextView) lsectionrelativeLayout.findViewById(R.id.avg_min_value_tv);
                this.papAvgMinText = (TextView) lsectionrelativeLayout.findViewById(R.id.pap_avg_min_tv);
                this.avgSleepRatingValueText = (TextView) lsectionrelativeLayout.findViewById(R.id.avg_sleep_rating_value_tv);
                this.avgSleepRatingIcon = (ImageView) lsectionrelativeLayout.findViewById(R.id.avg_sleep_rating_iv);
                this.sleepDurationGraph = (HIChartView) lsectionrelativeLayout.findViewById(R.id.avg_sleep_duration_graph);
                this.sleepRatingGraph = (HIChartView) lsectionrelativeLayout.findViewById(R.id.avg_sleep_rating_graph_view);

                this.noDurationDataButton = lsectionrelativeLayout.findViewById(R.id.no_duration_data_view);
                this.noRatingDataButton = lsectionrelativeLayout.findViewById(R.id.no_rating_data_view);

            AccessibilityHandler.SetImportantForAccessibility(this.sleepDurationGraph, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            AccessibilityHandler.SetImportantForAccessibility(this.sleepRatingGraph, View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        }
        // Writes the goal duration into the shared date view, overwriting whatever
        // updateWeightSummary put there. A new pager adapter is then built on each call.
        this.dateText.setText(this.goalDetailsModel.GoalDuration);
        LoseWeightDetailsScreenTabLayoutAdapter adapter = new LoseWeightDetailsScreenTabLayoutAdapter(this, this.getSupportFragmentManager(),
                this.tabLayout.getTabCount(), this.goalDetailsModel.goalDetailsInfoModel, this.goalDetailsModel.goalHighlightsInfoModel, this.controller.GetGoalType(),this.controller);
        this.viewPager.setAdapter(adapter);

    }

    @Override
    public void ShowGraphForSleepAvgDuration( CaloriesAndMacroLineChartModel sleepDurationModel) {
            int hr,avgMin;
            // Splits average minutes into hours and minutes, dropping fractions. For example,
            // 455.5 gives 455.5 / 60 = 7 hours and 455.5 % 60 = 35.5, so 35 minutes. Only more
            // than one minute gets the plural label, so 0 and 1 use the singular.
            double avgMinutesInDouble = sleepDurationModel.dailyAverageInDouble;
            avgMin = (int) ((avgMinutesInDouble) % 60);
            hr = (int)(avgMinutesInDouble / 60);
            this.avgSleepDurationValueText.setText(String.valueOf(hr));

            this.avgMinValueText.setText(String.valueOf(avgMin));

            if (avgMin > 1) {
                AccessibilityHandler.setAccessibilityTextForTextView(this.papAvgMinText, getString(R.string.WEEKLY_REPORT_MINUTES_LBL));
            } else {
                AccessibilityHandler.setAccessibilityTextForTextView(this.papAvgMinText, getString(R.string.global_label_MINUTE));
            }
            if (sleepDurationModel.toShowNoDataView) {
                this.noDurationDataButton.setVisibility(View.VISIBLE);
                this.noDurationDataButton.setText(getString(R.string.LBL_no_data_bold));
                this.noDurationDataButton.setAlpha((float) 0.09);

            } else this.noDurationDataButton.setVisibility(View.GONE);

            // Builds the column chart with the model's axis range, goal status, colour, category
            // labels and week count, using the short hours string as the unit.
            this.populateSleepDurationChart(this.sleepDurationGraph, sleepDurationModel.mYAxisMaxValue, sleepDurationModel.mYAxisMinValue, sleepDurationModel.mYAxisTickInterval, sleepDurationModel.targetContent,
                sleepDurationModel.dailyGoal, sleepDurationModel.columnHexColor, toStringArrayList(sleepDurationModel.xAxisPoints), sleepDurationModel.noOfWeeks, getString(R.string.global_label_Hrs_SHORT), sleepDurationModel.mPapDataPoints);


	}

    @Override
    public void ShowGraphForSleepAvgRating(SleepRatingChartDetailsModel sleepRatingModel){
        // Stored for the sleep chart builders. The icon resource is looked up by drawable name; an
        // average of 0 or less clears the icon with resource 0 instead.
        this.spanishUser = sleepRatingModel.isSpanishUser;
        int imageResourceId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider()
                .GetResourceIdentifier(sleepRatingModel.mAvgImageResource, "drawable", this.getPackageName());
        this.avgSleepRatingValueText.setText(String.valueOf(sleepRatingModel.mAverageRating));
        if (sleepRatingModel.mAverageRating <= 0)
            this.avgSleepRatingIcon.setImageResource(0);
        else this.avgSleepRatingIcon.setImageResource(imageResourceId);
        this.populateSleepRatingChart(sleepRatingModel);
        if (sleepRatingModel.toShowNoDataView) {
            this.noRatingDataButton.setVisibility(View.VISIBLE);
            this.noRatingDataButton.setText(getString(R.string.LBL_no_data_bold));
            this.noRatingDataButton.setAlpha((float) 0.1);

        } else this.noRatingDataButton.setVisibility(View.GONE);
    }
    @Override
    public void ShowLoadingView(String loadingMessage) {
        this.createProgressDialog(loadingMessage);
    }

    @Override
    public void ShowPickerList(IStringList pickerList) {
        // The items are copied into an array for ArrayAdapter. The dropdown opens right away, and
        // selecting a row sends its position to the controller.
        String[] dataList = new String[pickerList.Count()];
        for (int i = 0; i < pickerList.Count(); i++) {
            dataList[i] = pickerList.GetItem(i);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.dropdown_view_autocomplete_item_v221, dataList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.graphTimeFrameView.setAdapter(adapter);
        this.graphTimeFrameView.setDropDownVerticalOffset(7);
        this.graphTimeFrameView.setCursorVisible(false);
        this.graphTimeFrameView.showDropDown();
        this.graphTimeFrameView.setOnItemClickListener((adapterView, view, position, id) -> this.onPickerItemSelected(adapterView, view, position, id));
    }

    @Override
    public void ShowStopGoalButtonVisibility(boolean enableButton) {
       if (enableButton){
           this.stopGoalButton.setVisibility(View.VISIBLE);
       }else  this.stopGoalButton.setVisibility(View.GONE);
    }

    @Override
    public void ShowStopGoalDialog(IDialogAttributes dialogAttributes) {
        // Not cancelable, so only the buttons close the dialog. Button title 0 is the confirm
        // (positive) button and title 1 is the cancel (negative) button.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(dialogAttributes.getMessage());
        dialog.setTitle(dialogAttributes.getTitle());
        dialog.setCancelable(false);
        dialog.setNegativeButton(dialogAttributes.getOptionButtonTitles().GetItem(1), (dialog1, which) -> this.onStopGoalCancelClicked(dialog1, which));
        dialog.setPositiveButton(dialogAttributes.getOptionButtonTitles().GetItem(0), (dialog12, which) -> this.onStopGoalConfirmClicked(dialog12, which));
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();

        // getButton returns null until an AlertDialog has been shown, so the buttons are themed
        // only after show().
        Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);

        int ThemeColor = UIUtils.getThemeColorInInt(this,"primaryThemeColor",R.attr.primaryThemeColor);
        positiveButton.setTextColor(ThemeColor);
        negativeButton.setTextColor(ThemeColor);
    }

    @Override
    public void ShowThreeMonthChart() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishing inside onCreate makes Android go straight to onDestroy without onStart or
        // onResume. Those methods would otherwise use the controller and views that were never set
        // up.
        if (this.mIsSqlEnvironmentLost) {
            this.finish();
        } else {
            this.application = DsmApplication.getInstance();
            this.loadController();
            this.loadUi();
        }
    }

    @Override
    protected void onDestroy() {
        // Controller and navigation bar cleanup runs before the framework's own destroy steps.
        this.OnDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // getIntent is not updated and the extras are not read again, so goal type and id stay as
        // they were at onCreate.
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume the first tab is selected again and the tab text colours are reapplied.
        this.setCurrentScreen(this.controller.GetScreenName(this.controller.GetGoalType()));
        this.tabLayout.getTabAt(0).select();
        this.tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.food_search_layout_text_inactive_color), UIUtils.getThemeColorInInt(this,"primaryTextColor",R.attr.primaryTextColor));
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.navigationBar.attachToController();
    }

    /**
     * Sets every tooltip built so far to disabled; ones still null because their chart has not
     * been built are skipped.
     */
    void disableTooltips() {
        if (sleepTooltip != null) {
            sleepTooltip.setEnabled(Boolean.FALSE);
        }
        if (scatterTooltip != null) {
            scatterTooltip.setEnabled(Boolean.FALSE);
        }
        if (weightTooltip != null) {
            weightTooltip.setEnabled(Boolean.FALSE);
        }
        if (hiddenTooltip != null) {
            hiddenTooltip.setEnabled(Boolean.FALSE);
         }
        if (columnTooltip !=null) {
            columnTooltip.setEnabled(Boolean.FALSE);
        }

    }

    /**
     * The mirror of disableTooltips: sets each tooltip built so far back to enabled, skipping null
     * ones.
     */
    void enableTooltips() {
        if (sleepTooltip != null) {
            sleepTooltip.setEnabled(Boolean.TRUE);
        }
        if (scatterTooltip != null) {
            scatterTooltip.setEnabled(Boolean.TRUE);
        }
        if (weightTooltip != null) {
            weightTooltip.setEnabled(Boolean.TRUE);
        }
        if (hiddenTooltip != null) {
            hiddenTooltip.setEnabled(Boolean.TRUE);
        }
        if (columnTooltip !=null) {
            columnTooltip.setEnabled(Boolean.TRUE);
        }
    }
}
