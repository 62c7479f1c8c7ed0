/*
 * Shows the details screen for one goal in one of three layouts, chosen by an integer goal type
 * from the launching intent: calories and macros (5), activity (9) or PAP device use (13).
 * onCreate builds a controller for the goal's GUID, registers it with the application, inflates
 * the layout for the type and then tells the controller the view is loaded. The controller then
 * drives the screen through the Show callbacks of the view interface, and user actions are sent
 * back to it. Column charts are built as Highcharts options, while the average macros pie chart is
 * an HTML asset page in a WebView that receives its data through injected JavaScript. Views looked
 * up in loadUi are assigned only for the matching goal type, so each callback works only for the
 * type whose views it touches.
 */
package com.selritra.platform.android.ui.goal;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.highsoft.highcharts.common.HIColor;
import com.highsoft.highcharts.common.hichartsclasses.HICSSObject;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HIColumn;
import com.highsoft.highcharts.common.hichartsclasses.HICredits;
import com.highsoft.highcharts.common.hichartsclasses.HIExporting;
import com.highsoft.highcharts.common.hichartsclasses.HILabels;
import com.highsoft.highcharts.common.hichartsclasses.HILang;
import com.highsoft.highcharts.common.hichartsclasses.HILegend;
import com.highsoft.highcharts.common.hichartsclasses.HILine;
import com.highsoft.highcharts.common.hichartsclasses.HIMarker;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIPlotBands;
import com.highsoft.highcharts.common.hichartsclasses.HIPlotLines;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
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
import com.selritra.framework.IIntList;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDJsonArray;
import com.selritra.framework.IWDJsonObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.CaloriesAndMacrosGoalsDetailsController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.util.GoalDetailsWrapContentViewPager;
import com.selritra.mobile.diabetes.viewmodel.goal.ActivityGoalProgressModel;
import com.selritra.mobile.diabetes.viewmodel.goal.CaloriesAndMacroLineChartModel;
import com.selritra.mobile.diabetes.viewmodel.goal.CaloriesAndMacrosGoalDetailsInfoModel;
import com.selritra.mobile.diabetes.viewmodel.goal.CaloriesAndMacrosPieChartModel;
import com.selritra.mobile.diabetes.viewmodel.goal.GoalDetailsModel;
import com.selritra.mobile.diabetes.viewmodel.goal.GoalHighlightsInfoModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.LogbookXAndYPointsModel;
import com.selritra.mobile.diabetes.views.ICaloriesAndMacrosGoalDetailsView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.CustomTabLayout;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.logging.Logger;

/**
 * Activity side of the goal details view. The controller receives this activity in its constructor
 * and calls the Show, Hide and Navigate methods below. Back, stop goal, dialog buttons and
 * dropdown picks are forwarded to the controller.
 */
public class CaloriesAndMacrosGoalsDetailsActivity extends DsmActivity implements ICaloriesAndMacrosGoalDetailsView {

    private static final String logTag = "CaloriesAndMacrosGoalsDetailsActivity";
    /**
     * Intent extra key for the goal GUID. loadController reads it with getStringExtra, so a
     * missing extra gives the controller a null guid.
     */
    public static final String INTENT_GUID = "INTENT_GUID";
    /**
     * Intent extra key for the goal type. onCreate reads it with a default of 0, which matches
     * none of the types 5, 9 or 13 that loadUi handles, so no type-specific card is shown.
     */
    public static final String INTENT_EXTRA_INTEGER_GOAL_TYPE = "INTENT_EXTRA_INTEGER_GOAL_TYPE";
    /**
     * HTML page in the app assets' charts folder, loaded into the pie chart WebView.
     * onPageFinished assigns its chartData global and calls loadAverageMacrosPieChartForTargets.
     */
    private static final String pieChartPageFile = "index_averageMacros_pieCharts.html";
    /**
     * Set in loadController and cleared in OnDestroy. Every user action on this screen is
     * forwarded to it.
     */
    private CaloriesAndMacrosGoalsDetailsController controller;
    private GoalDetailsModel goalDetailsModel;
    private TextView weeklyProgressGoalTextView;
    private TextView weeklyProgressAverageTextView;
    private TextView dailyGoalTextView;
    private TextView dailyAverageTextView;
    private CardView averageCaloriesCard;
    private CardView carbProteinFatCard;
    private CardView pieChartCard;
    private CardView activityGoalCard;
    TextView dailyAverageCaloriesTextView;
    TextView dailyGoalCaloriesTextView;
    HIChartView caloriesChartView;
    private HIChartView activityChartView;
    private HIChartView papUsageChartView;
    private HIChartView avgEventChartView;
    private HIChartView carbChartView;
    private HIChartView proteinChartView;
    private HIChartView fatChartView;
    private WebView pieChartWebView;
    private TextView carbsTextView;
    private TextView proteinTextView;
    private TextView fatTextView;
    private TextView papUsageHrsValueTextView;
    private TextView papUsageMinValueTextView;
    private TextView avgEventMinValueTextView;
    private Button stopGoalButton;
    /**
     * JSON text of the pie slices. loadPieChartData rebuilds it right before each injection into
     * the WebView in onPageFinished.
     */
    private String chartDataJson;
    private TextView durationTextView;
    /**
     * Read once in onCreate, before the controller and layout are built. It picks which views
     * loadUi looks up, and in buildMacrosChart it adds the current-day line (9) or the per-point
     * tooltip data (13).
     */
    private int goalType;
    private CustomTabLayout tabLayout;
    private GoalDetailsWrapContentViewPager viewPager;
    private MaterialAutoCompleteTextView gramPercentageDropdown;
    /**
     * Labels for the gram/percent dropdown. Only ShowPieGraphForMacros fills it, and setupDropdown
     * reads it.
     */
    private ArrayList<String> pickerItems;
    private LinearLayout progressBarContainer;
    private TextView weeklyAverageProgressMinTextView;
    private TextView weeklyGoalProgressMinTextView;
    private TextView goalMinTextView;
    private TextView dailyAverageMinTextView;
    private LatoTextView noCaloriesDataView;
    private LatoTextView noDurationDataView;
    TextView completionMessageTextView;
    private LinearLayout completionView;
    private CardView dateSummaryCard;
    /**
     * Copied from the latest line chart model in ShowLineGraphForMacrosByType, before
     * buildMacrosChart reads it to decide whether to set Spanish month and weekday names.
     */
    private boolean spanishUser;
    private String guid;
    /**
     * Assigned in onCreate only after the lost-SQL-environment check, so it stays null when
     * onCreate ends early. OnDestroy uses that null to skip unregistering.
     */
    private DsmApplication app;
    /**
     * Creates the JSON array and objects that loadPieChartData fills.
     */
    protected IMobilePlatformFactory mMobilePlatformFactory;

    private void loadController() {
        guid =  getIntent().getStringExtra(INTENT_GUID) ;

        // goalType must already be read from the intent, because the controller is built with it;
        // onCreate reads it before calling this method.
        controller = new CaloriesAndMacrosGoalsDetailsController(this, guid, goalType);

        // This registration name must match the one OnDestroy passes to removeController.
        app.registerController("CaloriesAndMacrosGoalsDetailsController", controller);
    }


    /**
     * Inflates the layout, wires the back button to the controller and looks up views. Only the
     * cards for the current goalType are made visible and only their fields are assigned; all
     * other view fields stay null. durationTextView and stopGoalButton are looked up for every
     * type.
     */
    private void loadUi() {
        setContentView(R.layout.calories_and_macros_goal_detail_activity);
        NavigationBar navigationBar = findViewById(R.id.global_app_header);
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        navigationBar.mBackButton.setOnClickListener(v -> onBackClicked(v));
        navigationBar.SetToolBarAndStatusBarColor(this);

        dateSummaryCard = findViewById(R.id.calories_and_macro_date_summary_layout);
        completionView = findViewById(R.id.calories_and_macros_completion_view);

        tabLayout = findViewById(R.id.tabLayout);
        // Tints the tab indicator drawable with the theme's primary color before setting it on the
        // tab layout.
        tabLayout.setSelectedTabIndicator(UIUtils.applyThemedTint ("primaryThemeColor", ContextCompat.getDrawable(this,R.drawable.tab_indicator)));
        completionMessageTextView = findViewById(R.id.tv_goal_completion_message);
        viewPager = findViewById(R.id.viewPager);

        // 5: calories and macros goal, 9: activity goal, 13: PAP device goal
        if(goalType == 5) {
            // Calories and macros: keeps the text and chart views of the average calories,
            // carb/protein/fat and pie chart cards for the line chart and pie chart callbacks,
            // then makes the three cards visible.
            navigationBar.setTitle(getResources().getString(R.string.calories_and_macros_title_text));
            averageCaloriesCard = findViewById(R.id.average_calories_graph_view);
            pieChartCard = findViewById(R.id.pie_char_layout);
            carbProteinFatCard = findViewById(R.id.carb_protein_fat_graph_view);

            // Defining both cards using the view
            dailyAverageCaloriesTextView = averageCaloriesCard.findViewById(R.id.tv_daily_average_calories);
            dailyGoalCaloriesTextView = averageCaloriesCard.findViewById(R.id.tv_daily_goal_calories);
            caloriesChartView = averageCaloriesCard.findViewById(R.id.calories_graph);
            carbsTextView = carbProteinFatCard.findViewById(R.id.tv_carbs);
            carbChartView = carbProteinFatCard.findViewById(R.id.carb_high_chart_view);
            proteinTextView = carbProteinFatCard.findViewById(R.id.tv_protein);
            proteinChartView = carbProteinFatCard.findViewById(R.id.protein_high_chart_view);
            fatTextView = carbProteinFatCard.findViewById(R.id.tv_fat);
            fatChartView = carbProteinFatCard.findViewById(R.id.fat_high_chart_view);
            // The gram/percent dropdown sits inside the pie chart card. Its text takes the primary
            // theme color.
            gramPercentageDropdown = (MaterialAutoCompleteTextView) pieChartCard.findViewById(R.id.iv_gram_percentage);
            gramPercentageDropdown.setTextColor(UIUtils.getThemeColorInInt(this,"primaryThemeColor",R.attr.primaryThemeColor));

            averageCaloriesCard.setVisibility(View.VISIBLE);
            carbProteinFatCard.setVisibility(View.VISIBLE);
            pieChartCard.setVisibility(View.VISIBLE);
            completionMessageTextView.setText(getResources().getString(R.string.calories_and_macros_completion_details_screen_status_text));

        } else if (goalType == 9) {
            // Activity goal: title and completion text, then the chart card and the weekly and
            // daily value views used by ShowActivityProgressData.
            navigationBar.setTitle(getResources().getString(R.string.activity_title_text));
            completionMessageTextView.setText(getResources().getString(R.string.activity_completion_details_screen_status_text));

            activityGoalCard = findViewById(R.id.activity_goal_graph_view);
            // ShowActivityProgressData adds one inflated row per week to this container.
            progressBarContainer = findViewById(R.id.progress_bar_view_ll);
            activityChartView = activityGoalCard.findViewById(R.id.activity_graph);
            weeklyProgressGoalTextView = findViewById(R.id.weekly_progress_goal_tv);
            weeklyGoalProgressMinTextView = findViewById(R.id.weekly_goal_progress_min_tv);
            weeklyProgressAverageTextView = findViewById(R.id.weekly_progress_average_tv);
            weeklyAverageProgressMinTextView = findViewById(R.id.weekly_average_progress_min_tv);
            dailyGoalTextView = findViewById(R.id.activity_daily_goal_tv_value);
            goalMinTextView = findViewById(R.id.tv_goal_min);
            dailyAverageTextView = findViewById(R.id.activity_daily_average_tv);
            dailyAverageMinTextView = findViewById(R.id.tv_daily_avg_min);
            activityGoalCard.setVisibility(View.VISIBLE);
            View progressBarView = findViewById(R.id.activity_goal_progress_view);
            progressBarView.setVisibility(View.VISIBLE);
        }else if (goalType == 13) {
            navigationBar.setTitle(getResources().getString(R.string.Goal_Wear_Pap_Device_title_text));
            completionMessageTextView.setText(getResources().getString(R.string.Goal_Wear_Pap_device_completion_text));
            // PAP goal: both cards use one shared layout, so the same view IDs are looked up
            // inside each card to get separate views.
            CardView papDeviceUsageView = findViewById(R.id.total_pap_usage_per_day_view);
            CardView averageEventView = findViewById(R.id.avg_events_per_hr_view);
            papDeviceUsageView.setVisibility(View.VISIBLE);
            averageEventView.setVisibility(View.VISIBLE);
            TextView usagePerDay = papDeviceUsageView.findViewById(R.id.avg_usage_per_day_tv);
            TextView avgUsagePerDay = averageEventView.findViewById(R.id.avg_usage_per_day_tv);
            // The events card shows a single value. Its hours value and hours label are hidden,
            // and only the minutes slot is used, relabelled with the event text.
            View avgEventHrsValueView = averageEventView.findViewById(R.id.tv_pap_usage_hrs_value);
            avgEventHrsValueView.setVisibility(View.GONE);
            View papUsageHrsView = averageEventView.findViewById(R.id.tv_pap_usage_hrs);
            papUsageHrsView.setVisibility(View.GONE);
            TextView papUsageMinTextView = averageEventView.findViewById(R.id.tv_pap_usage_min);
            TextView totalUsageLabelView = papDeviceUsageView.findViewById(R.id.latoTextView4);
            TextView avgUsageLabelView = averageEventView.findViewById(R.id.latoTextView4);
            totalUsageLabelView.setText(getResources().getString(R.string.Goal_Wear_Pap_Device_total_usage_per_day_text));
            avgUsageLabelView.setText(getResources().getString(R.string.Goal_Wear_Pap_Device_average_usage_per_hour_text));
            usagePerDay.setText(getResources().getString(R.string.Goal_Wear_Pap_Device_avg_usage_per_day_text));
            avgUsagePerDay.setText(getResources().getString(R.string.Goal_Wear_Pap_Device_avg_event_per_hour_text));
            papUsageMinTextView.setText(getResources().getString(R.string.Goal_Wear_Pap_Device_event_text));
            papUsageHrsValueTextView = papDeviceUsageView.findViewById(R.id.tv_pap_usage_hrs_value);
            papUsageMinValueTextView = papDeviceUsageView.findViewById(R.id.tv_pap_usage_min_value);
            avgEventMinValueTextView = averageEventView.findViewById(R.id.tv_pap_usage_min_value);
            // The usage chart reuses the calories_graph ID from the shared card layout.
            papUsageChartView = papDeviceUsageView.findViewById(R.id.calories_graph);
            noCaloriesDataView = papDeviceUsageView.findViewById(R.id.no_calories_data_view);
            avgEventChartView = averageEventView.findViewById(R.id.avg_event_graph);
            noDurationDataView = averageEventView.findViewById(R.id.no_duration_data_view);
        }
        // Looked up for every goal type: the date summary's duration text and the stop goal
        // button.
        durationTextView = dateSummaryCard.findViewById(R.id.iv_duration);
        stopGoalButton = findViewById(R.id.bt_stop_goal);
    }

    /**
     * Starts loading the asset page. The WebViewClient set in ShowPieGraphForMacros injects the
     * data when loading finishes, so that client is installed before this runs.
     */
    private void loadPieChartPage() {
        pieChartWebView.loadUrl("file:///android_asset/charts/" + pieChartPageFile);
    }

    /**
     * Copies an IIntList into an ArrayList by index. A null list gives an empty list, so the chart
     * gets an empty column series.
     */
    private ArrayList<Integer> toIntegerList(IIntList xAxisPointsIList)
    {
        ArrayList<Integer> xAxisPointsList = new ArrayList<>();
        if(xAxisPointsIList !=null)
        {
            for (int i = 0; i < xAxisPointsIList.Count(); i++) {
                xAxisPointsList.add(xAxisPointsIList.GetItem(i));
            }
        }

        return xAxisPointsList;
    }

    /**
     * Copies an IStringList into an ArrayList by index. Unlike toIntegerList it has no null check,
     * so callers must pass a list.
     */
    private ArrayList<String> toStringList(IStringList yAxisPointsIList){

        ArrayList<String> yAxisPointsList = new ArrayList<>();

        for (int i = 0; i < yAxisPointsIList.Count(); i++)
        {
            yAxisPointsList.add(yAxisPointsIList.GetItem(i));
        }
        return yAxisPointsList;
    }

    /**
     * Logs the cancel through the controller and closes the dialog. The controller's stop-goal
     * action is not called on this path.
     */
    private void onStopGoalDialogCancel(DialogInterface dialog, int id) {
        controller.LogEventOnStopGoalDialogCancelButtonClick();
        dialog.cancel();
    }

    /**
     * Only notifies the controller. AlertDialog dismisses itself after a button click, so no
     * dismiss call is needed here.
     */
    private void onStopGoalDialogConfirm(DialogInterface dialog, int id) {

        controller.OnStopGoalDialogButtonClick();
    }

    private void onBackClicked(View v) {
        controller.OnBackButtonClick();
    }

    /**
     * A reload fires onPageFinished again, which rebuilds and re-injects the chart data.
     */
    private void reloadPieChart() {
        pieChartWebView.reload();
    }

    /**
     * position is the index of the picked item in pickerItems, as given to the adapter. It goes to
     * the controller unchanged.
     */
    private void onMacroItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        controller.onMacroDataSelectionTap(position);
    }

    /**
     * Builds the full Highcharts options for one column chart and sets them on chartView.
     * detailsScreenCardType changes the y-axis labels and goal line style (6), the shaded band (7)
     * and the tooltip order (5). goalType adds a current-day line (9) or switches the column data
     * to per-point tooltip maps (13). weeksCount sets how many week ticks and separators the
     * x-axis gets.
     */
    private void buildMacrosChart(int detailsScreenCardType, HIChartView chartView, ArrayList<Integer> dataPoints, int yAxisMaxValue, int yAxisMinValue
            , int yAxisTickInterval, String targetValue, int goalValue, String color, ArrayList<String> xAxisPoints, ArrayList<String> yAxisPoints
            , int weeksCount, String tooltipText, String symbol, IWDObjectList papDataPoints, int currentDayNumber) {

        HIOptions options = new HIOptions();
        HIChart chart = new HIChart();
        HITime time = new HITime();
        options.setTime(time);
        // Dates in the chart are shown in the device's local time zone rather than UTC.
        options.getTime().setUseUTC(false);
        chart.setType("column");

        options.setChart(chart);

        HIExporting exporting = new HIExporting();
        // Turns off the export menu and the credits label.
        exporting.setEnabled(false);
        options.setExporting(exporting);

        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);

        HITitle title = new HITitle();
        title.setText("");
        options.setTitle(title);

        HISubtitle subtitle = new HISubtitle();
        // targetValue appears as a bold green subtitle aligned right. The activity card passes an
        // empty string, so that chart has no subtitle text.
        subtitle.setText(targetValue);
        subtitle.setAlign("right");
        HICSSObject cssObject = new HICSSObject();
        cssObject.setColor("#00aa13");
        cssObject.setFontSize("13");
        cssObject.setFontWeight("bold");
        subtitle.setStyle(cssObject);
        options.setSubtitle(subtitle);

        HILine goalLine = new HILine();
        goalLine.setDashStyle("dash");
        goalLine.setColor(HIColor.initWithRGBA(0x00,0xaa,0x13,0.5));
        goalLine.setName("");

        HIMarker marker = new HIMarker();
        marker.setEnabled(false);

        goalLine.setEnableMouseTracking(false);

        HIYAxis yAxis = new HIYAxis();
        // The axis range and tick spacing come straight from the model. The label formatters below
        // compare each label with the axis extremes.
        yAxis.setMin(yAxisMinValue);
        yAxis.setMax(yAxisMaxValue);
        yAxis.setTickInterval(yAxisTickInterval);
        HILabels labels = new HILabels();
        // Card type 6 is the daily PAP usage chart, labelled in hours
        if(detailsScreenCardType == 6) {
            // The lowest label is blank, the highest gets a '>' prefix, and every label gets the
            // localized short hours string. For example, min 0, max 12 and interval 4 give '', '4
            // h', '8 h' and '>12 h', where h stands for that string.
            labels.setFormatter(new HIFunction("function() { if(this.value == this.axis.getExtremes().min) return ''; else " +
                    "if(this.value == this.axis.getExtremes().max) return '>'+this.value +' '+'" + getString(R.string.global_label_Hrs_SHORT) + "'; " +
                    "else return this.value +' '+'" + getString(R.string.global_label_Hrs_SHORT) + "'; }"));
        } else {
            // Same rule without a unit. For example, min 0, max 300 and interval 100 give '',
            // '100', '200' and '>300'.
            labels.setFormatter(new HIFunction("function() { if(this.value == this.axis.getExtremes().min) return ''; else " +
                    "if(this.value == this.axis.getExtremes().max) return '>'+this.value; else return this.value ; }"));
        }
        yAxis.setLabels(labels);
        // Card type 7 is the average events chart
        if(detailsScreenCardType == 7) {
            // The average events chart gets one shaded band, built by the helper with bounds 0 and
            // 4.
            HIPlotBands plotBands = HIChartHelper.GetHIPlotBands(0, 4, "#dbf4de");
            ArrayList<HIPlotBands> plotBandsList = new ArrayList<>();
            plotBandsList.add(plotBands);
            yAxis.setPlotBands(plotBandsList);
        }
        yAxis.setTitle(new HITitle());
        yAxis.getTitle().setText("");
        options.setYAxis(new ArrayList<HIYAxis>(){{add(yAxis);}});

        // Horizontal goal line at goalValue, drawn above the columns because of zIndex 5. It is
        // dashed only for card type 6 and solid otherwise.
        HIPlotLines plotLine = new HIPlotLines();
        plotLine.setWidth (1);
        plotLine.setColor (HIColor.initWithRGBA(0x00,0xaa,0x13,1.0));
        plotLine.setValue (goalValue);
        plotLine.setZIndex(5);
        if(detailsScreenCardType == 6)
        {
            plotLine.setDashStyle("dash");
        }
        ArrayList<HIPlotLines> plotLinesList = new ArrayList<>();
        plotLinesList.add(plotLine);
        yAxis.setPlotLines (plotLinesList);

        HIXAxis xAxis =  new HIXAxis();

        // Vertical week separators and the matching tick positions are collected here and set on
        // the x-axis after the loop.
        ArrayList<HIPlotLines> plotLineslist =  new ArrayList<>();
        ArrayList<Number> tickPositions = new ArrayList<>();
        double value = 0.00 ;

        xAxis.setLabels(new HILabels());
        xAxis.getLabels().setAlign("left");
        xAxis.setTickInterval(7);
        xAxis.setTickLength(0);
        xAxis.setGridLineColor(HIColor.initWithHexValue("#e6ffffff"));
        // One dashed separator and one tick per week. With weeksCount 3, ticks fall at 0, 7 and 14
        // and separators at -0.5, 6.5 and 13.5, so each separator sits half a category before a
        // week's first column. A weeksCount of 0 leaves both lists empty.
        for(int i = 0; i<weeksCount;i++)
        {
            HIPlotLines plotLinesVertical = new HIPlotLines();

            plotLinesVertical.setDashStyle("dash");
            plotLinesVertical.setWidth(1);
            plotLinesVertical.setColor(HIColor.initWithRGBA(0xd5,0xd5,0xd5,1.0));
            plotLinesVertical.setValue(value-0.5);

            plotLineslist.add(plotLinesVertical);
            tickPositions.add(value);
            value = value+7;
        }
        xAxis.setTickPositions(tickPositions);
        xAxis.setPlotLines(plotLineslist);

        // One category label per column index. The left-aligned labels show only at the weekly
        // tick positions set above.
        xAxis.setCategories(xAxisPoints);

        ArrayList<HIXAxis> xAxisList = new ArrayList<>();
        xAxisList.add(xAxis);
        options.setXAxis(xAxisList);

        if (goalType == 9){
            // Activity goal only: a solid dark line at currentDayNumber is added to the x-axis
            // plot lines next to the week separators. With zIndex 3 it is drawn below the goal
            // line. Other cards pass -1, but this branch checks goalType, not that value.
            HIPlotLines plotLinePerticular = new HIPlotLines();
            plotLinePerticular.setDashStyle("solid");
            plotLinePerticular.setWidth(2);
            plotLinePerticular.setColor(HIColor.initWithRGBA(0x00,0x3a,0x6c,1.0));
            plotLinePerticular.setValue(currentDayNumber);
            plotLinePerticular.setZIndex(3);

            ArrayList<HIPlotLines> plotLineList = xAxis.getPlotLines();
            plotLineList.add(plotLinePerticular);
        }

        HITooltip tooltip = new HITooltip();
        HICSSObject style = new HICSSObject();
        style.setOpacity(0.80);
        tooltip.setStyle(style);
        tooltip.setBorderWidth(1);
        // color is read with HIColor.initWithName for both the tooltip border and the column fill
        // below.
        tooltip.setBorderColor(HIColor.initWithName(color));
        // Both formatters return false for columnrange series, which hides their tooltip. Card 5
        // shows the bold value and symbol before tooltipText; other cards show tooltipText first.
        // symbol and tooltipText are placed inside single-quoted JavaScript string literals.
        if(detailsScreenCardType == 5){
            tooltip.setFormatter(new HIFunction("function(){if(this.series.type == 'columnrange'){return false ;}else {return  this.x +'<br/>'+ '' +'<b>'+ this.y + '" + symbol + "'+ ' ' +'</b>'+ '" + tooltipText + "';}}"));
        } else {
            tooltip.setFormatter(new HIFunction("function(){if(this.series.type == 'columnrange'){return false ;}else {return this.x +'<br/>'+ '" + tooltipText + "'+ ' ' +'<b>'+ this.y + '" + symbol + "' +'<b>';}}"));
        }

        if(spanishUser) {
            // For Spanish users, the chart view's language gets month labels from string resources
            // and fixed Spanish weekday names in Sunday-first order.
            HILang lang = new HILang();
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



            lang.setShortMonths(shortMonths);

            ArrayList<String> weekDays = new ArrayList<>();
            weekDays.add("domingo");
            weekDays.add("lunes");
            weekDays.add("martes");
            weekDays.add("miércoles");
            weekDays.add("jueves");
            weekDays.add("viernes");
            weekDays.add("sábado");

            lang.setWeekdays(weekDays);
            chartView.lang = lang;

            HITooltip tool = new HITooltip();
            tool.setHeaderFormat("<span style='color:{point.color}'></span>  <b>{point.y} lb</b><br>{point.x: %d de %b, %Y}");
            tool.setPointFormat("");

            options.setTooltip(tool);
        }
        options.setTooltip(tooltip);


        HILegend legend = new HILegend();
        legend.setEnabled(false);
        options.setLegend(legend);

        HIColumn column = new HIColumn();
        ArrayList<Object> objectList = new ArrayList<>();
        // PAP goal: each LogbookXAndYPointsModel becomes a map with y and tooltip keys, and the
        // point format {point.tooltip} prints that custom field. dataPoints is not read on this
        // path. The array is wrapped into the column on every pass, so after the last pass the
        // column holds one map per point. With zero points, setData is never called.
        if (goalType == 13) {
            HITooltip tool = new HITooltip();
            tool.setPointFormat("{point.tooltip}");
            HashMap[] list = new HashMap[papDataPoints.Count()];
            for (int i = 0; i < papDataPoints.Count(); i++) {
                LogbookXAndYPointsModel item = (LogbookXAndYPointsModel)papDataPoints.GetItem(i);
                HashMap headerTextMap = new HashMap();
                headerTextMap.put("y", item.y);
                headerTextMap.put("tooltip", item.mTooltipString);
                list[i] = headerTextMap;
                column.setData(new ArrayList<>(Arrays.asList(list)));
                options.setTooltip(tool);
            }
        } else {
            // Other goals: the integer values become plain column data, in category order.
            objectList.addAll(dataPoints);
            column.setData(objectList);
        }
        column.setColor(HIColor.initWithName(color));
        ArrayList<HISeries> seriesList = new ArrayList<>();
        seriesList.add(column);
        options.setSeries(seriesList);
        // The view draws from these options, so every setting above must be complete before this
        // call.
        chartView.setOptions(options);
    }

    private void scheduleWebViewReload() {
        try {
            // Posts a pie chart reload 800 ms later on the current thread's looper.
            // ShowPieGraphForMacros calls this just before the first load, so the page loads and
            // then reloads, and each finished load re-injects the data.
            new Handler().postDelayed(() -> reloadPieChart(), 800);
        } catch (Exception e) {
            Logger.getLogger(e.getLocalizedMessage());
        }
    }

    /**
     * Fills the dropdown from pickerItems and forwards the picked index to the controller.
     * pickerItems must already be set by ShowPieGraphForMacros; onCreate calls this after
     * OnViewLoaded for that reason.
     */
    private void setupDropdown() {

        gramPercentageDropdown.setDropDownVerticalOffset(8);
        ArrayAdapter<Object> arrayAdapter = new ArrayAdapter<Object>(this, R.layout.macros_dropdown_view_autocomplete_item, pickerItems.toArray());
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        gramPercentageDropdown.setAdapter(arrayAdapter);
        gramPercentageDropdown.setOnItemClickListener((adapterView, view, i, l) -> {
            onMacroItemSelected(adapterView, view, i, l);
        });
    }

    @Override
    public String GetClassName() {
        // Returns the runtime class's simple name, so a subclass reports its own name.
        return getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        // Null once OnDestroy has run.
        return controller;
    }

    @Override
    public void HideLoadingView() {
        // Closes the progress dialog that ShowLoadingView opened.
        dismissProgressDialog();
    }

    @Override
    public void NavigateToHomeView() {

        // Only finishes this activity, so the screen below it in the task shows again.
        finish();
    }

    @Override
    public void OnDestroy() {

        // app is null when onCreate ended early on a lost SQL environment. In that case no
        // controller was registered.
        if (app == null) {
            return;
        }

        controller = null;

        // Uses the same name that loadController registered.
        app.removeController("CaloriesAndMacrosGoalsDetailsController");

    }


    /**
     * Fills the weekly and daily activity values and sets singular or plural minute labels for
     * accessibility. It then inflates one progress row per week model into progressBarContainer.
     * Rows are appended, so a second call adds a second set without removing the first.
     */
    @Override
    public void ShowActivityProgressData(IWDObjectList activityProgressList, String weeklyProgressAverageText, String weeklyProgressGoal, String activityDailyAverageText, String activityDailyGoal) {
        weeklyProgressGoalTextView.setText(weeklyProgressGoal);
        weeklyProgressAverageTextView.setText(weeklyProgressAverageText);
        dailyGoalTextView.setText(activityDailyGoal);
        dailyAverageTextView.setText(activityDailyAverageText);

        try {
            // The values are read back from the views just set. Text that is not a plain integer
            // throws, and the remaining label choices in this block are skipped.
            int dailyGoal = Integer.parseInt(dailyGoalTextView.getText().toString());
            int completedActivity = Integer.parseInt(dailyAverageTextView.getText().toString());
            int weeklyProgressAverage = Integer.parseInt(weeklyProgressAverageTextView.getText().toString());
            int weeklyProgressGoal1 = Integer.parseInt(weeklyProgressGoalTextView.getText().toString());

            // Values above 1 get the plural label, and 1 or less get the singular: 30 gives
            // minutes, while 1 and 0 both give minute.
            if (dailyGoal > 1) {
                AccessibilityHandler.setAccessibilityTextForTextView(goalMinTextView, getString(R.string.WEEKLY_REPORT_MINUTES_LBL));
            } else {
                AccessibilityHandler.setAccessibilityTextForTextView(goalMinTextView, getString(R.string.global_label_MINUTE));
            }

            if (completedActivity > 1) {
                AccessibilityHandler.setAccessibilityTextForTextView(dailyAverageMinTextView, getString(R.string.WEEKLY_REPORT_MINUTES_LBL));
            } else {
                AccessibilityHandler.setAccessibilityTextForTextView(dailyAverageMinTextView, getString(R.string.global_label_MINUTE));
            }

            if (weeklyProgressGoal1 > 1) {
                AccessibilityHandler.setAccessibilityTextForTextView(weeklyGoalProgressMinTextView, getString(R.string.WEEKLY_REPORT_MINUTES_LBL));
            } else {
                AccessibilityHandler.setAccessibilityTextForTextView(weeklyGoalProgressMinTextView, getString(R.string.global_label_MINUTE));
            }

            if (weeklyProgressAverage > 1) {
                AccessibilityHandler.setAccessibilityTextForTextView(weeklyAverageProgressMinTextView, getString(R.string.WEEKLY_REPORT_MINUTES_LBL));
            } else {
                AccessibilityHandler.setAccessibilityTextForTextView(weeklyAverageProgressMinTextView, getString(R.string.global_label_MINUTE));
            }

        } catch (NumberFormatException nfe) {
            System.out.println("Could not parse " + nfe);
        }

        for (int i = 0; i < activityProgressList.Count(); i++) {
            ActivityGoalProgressModel activityGoalProgressModel = (ActivityGoalProgressModel)activityProgressList.GetItem(i);

            // Each row is inflated without a parent and then added to the container.
            LinearLayout singleProgressBarViewLinearLayout = (LinearLayout) View.inflate(this, R.layout.activity_goal_progress_view_details, null);

            ProgressBar progressBar = singleProgressBarViewLinearLayout.findViewById(R.id.progress_bar);
            LatoTextView minuteToGo = singleProgressBarViewLinearLayout.findViewById(R.id.tv_minutes_to_go);
            LatoTextView progressCountTextView = singleProgressBarViewLinearLayout.findViewById(R.id.total_progress_within_a_week_tv);
            LatoTextView progressAverage = singleProgressBarViewLinearLayout.findViewById(R.id.tv_daily_average);
            LatoTextView weekNo = singleProgressBarViewLinearLayout.findViewById(R.id.tv_week_number);

            // progress is cast to int, which drops the fraction: 62.9 becomes 62.
            progressBar.setProgress((int) activityGoalProgressModel.progress);
            minuteToGo.setText(activityGoalProgressModel.minutesToGoText);
            progressCountTextView.setText(activityGoalProgressModel.currentlyAchievedGoal);
            weekNo.setText(activityGoalProgressModel.week);

            progressBarContainer.addView(singleProgressBarViewLinearLayout);

            // The same plural rule is applied to the row's achieved count, and the label goes on
            // the row's daily average view.
            try {
                int completedActivity = Integer.parseInt(progressCountTextView.getText().toString());
                if (completedActivity > 1) {
                    AccessibilityHandler.setAccessibilityTextForTextView(progressAverage, getString(R.string.WEEKLY_REPORT_MINUTES_LBL));
                } else {
                    AccessibilityHandler.setAccessibilityTextForTextView(progressAverage, getString(R.string.global_label_MINUTE));
                }

            } catch (NumberFormatException nfe) {
                System.out.println("Could not parse " + nfe);
            }
        }
    }

    @Override
    public void ShowCompletionCardView() {
        // Reveals the completion card, which shows the message set in loadUi for this goal type.
        completionView.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowDetailsAndHighlightsView(CaloriesAndMacrosGoalDetailsInfoModel caloriesAndMacrosGoalDetailsInfoModel, GoalHighlightsInfoModel goalHighlightsInfoModel) {

        // The adapter receives the current tab count, which is 2 only after ShowGoalDetailsView
        // has added its tabs.
        CaloriesAndMacrosDetailsScreenTabLayoutAdapter caloriesAndMacrosDetailsScreenTabLayoutAdapter = new CaloriesAndMacrosDetailsScreenTabLayoutAdapter(this,
                getSupportFragmentManager(),
                tabLayout.getTabCount(),
                caloriesAndMacrosGoalDetailsInfoModel,
                goalHighlightsInfoModel,
                goalType);

        viewPager.setAdapter(caloriesAndMacrosDetailsScreenTabLayoutAdapter);
    }

    @Override
    public void ShowErrorDialog(IDialogAttributes dialogAttributes) {
        // Show the error in the pop-up dialog activity
        Intent intent = new Intent(this, PopUpDialog.class);
        // dialogAttributes must also implement Parcelable, or this cast throws ClassCastException.
        intent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        startActivity(intent);
    }

    @Override
    public void ShowGoalDetailsView(GoalDetailsModel goalDetailsModel) {

        // Shows the goal duration and routes the stop goal button to the controller, which then
        // decides whether to show the confirmation dialog.
        durationTextView.setText(goalDetailsModel.GoalDuration);
        stopGoalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                controller.OnStopGoalButtonClick();
            }
        });

        // The dropdown exists only for goal type 5, so the click listener is set only then. A tap
        // opens the list rather than waiting for typed text.
        if(goalType == 5) {
            gramPercentageDropdown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gramPercentageDropdown.showDropDown();
                }
            });
        }

        ResourcesCompat.getFont(this, R.font.museosans_700);
        ResourcesCompat.getFont(this, R.font.museosans_regular);

        // Details is added selected at position 0 and Highlights at position 1. onTabSelected uses
        // these positions as pager page indexes.
        tabLayout.addTab(tabLayout.newTab().setText("Details"),true);
        tabLayout.addTab(tabLayout.newTab().setText("Highlights"),false);
        // The first color is for unselected tab text and the second for the selected tab.
        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.global_color_for_negitivebutton_pressedstate), UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
        // Swiping the pager selects the matching tab, and the tab listener below moves the pager,
        // so the two stay in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // Reapplies the tab text colors, with a different unselected color from the one
                // set when the tabs were added.
                tabLayout.setTabTextColors(ContextCompat.getColor(CaloriesAndMacrosGoalsDetailsActivity.this,R.color.food_search_layout_text_inactive_color), UIUtils.getThemeColorInInt(CaloriesAndMacrosGoalsDetailsActivity.this, "primaryTextColor", R.attr.primaryTextColor));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void ShowLineGraphForMacrosByType(CaloriesAndMacroLineChartModel caloriesAndMacroLineChartModel, int detailsCardType) {
        // Set first because buildMacrosChart reads it. A card type outside 1 to 7 only updates
        // this flag.
        spanishUser= caloriesAndMacroLineChartModel.isSpanishUser;
        // 4: calories, 1: carbs, 2: protein, 3: fat, 5: activity, 7: average events, 6: daily PAP usage
        if(detailsCardType == 4) {
            // Calories: shows the daily average and goal as plain numbers, then builds the chart
            // with no unit symbol. Every card except activity passes -1 as the current day.
            dailyAverageCaloriesTextView.setText(String.valueOf(caloriesAndMacroLineChartModel.dailyAverage));
            dailyGoalCaloriesTextView.setText(String.valueOf(caloriesAndMacroLineChartModel.dailyGoal));
            buildMacrosChart(detailsCardType, caloriesChartView, toIntegerList(caloriesAndMacroLineChartModel.mDataPoints),
                    caloriesAndMacroLineChartModel.mYAxisMaxValue, caloriesAndMacroLineChartModel.mYAxisMinValue,
                    caloriesAndMacroLineChartModel.mYAxisTickInterval, caloriesAndMacroLineChartModel.targetContent,
                    caloriesAndMacroLineChartModel.dailyGoal, caloriesAndMacroLineChartModel.columnHexColor, toStringList(caloriesAndMacroLineChartModel.xAxisPoints),
                    toStringList(caloriesAndMacroLineChartModel.yAxisPoints), caloriesAndMacroLineChartModel.noOfWeeks, getString(R.string.calories_and_macros_calorie_chart_tooltip_text),
                    "", caloriesAndMacroLineChartModel.mPapDataPoints, -1);

        } else if(detailsCardType == 1){
            // Carbs, protein and fat share one pattern: the model's graph title goes above the
            // chart, and the values use the unit g.
            carbsTextView.setText(caloriesAndMacroLineChartModel.graphTitle);
            buildMacrosChart(detailsCardType, carbChartView, toIntegerList(caloriesAndMacroLineChartModel.mDataPoints),
                    caloriesAndMacroLineChartModel.mYAxisMaxValue, caloriesAndMacroLineChartModel.mYAxisMinValue,
                    caloriesAndMacroLineChartModel.mYAxisTickInterval, caloriesAndMacroLineChartModel.targetContent,
                    caloriesAndMacroLineChartModel.dailyGoal, caloriesAndMacroLineChartModel.columnHexColor, toStringList(caloriesAndMacroLineChartModel.xAxisPoints),
                    toStringList(caloriesAndMacroLineChartModel.yAxisPoints), caloriesAndMacroLineChartModel.noOfWeeks, getString(R.string.calories_and_macros_carb_chart_tooltip_text),
                    "g", caloriesAndMacroLineChartModel.mPapDataPoints, -1);

        }
        else if(detailsCardType == 2){
            proteinTextView.setText(caloriesAndMacroLineChartModel.graphTitle);
            buildMacrosChart(detailsCardType, proteinChartView, toIntegerList(caloriesAndMacroLineChartModel.mDataPoints),
                    caloriesAndMacroLineChartModel.mYAxisMaxValue, caloriesAndMacroLineChartModel.mYAxisMinValue,
                    caloriesAndMacroLineChartModel.mYAxisTickInterval, caloriesAndMacroLineChartModel.targetContent,
                    caloriesAndMacroLineChartModel.dailyGoal, caloriesAndMacroLineChartModel.columnHexColor, toStringList(caloriesAndMacroLineChartModel.xAxisPoints),
                    toStringList(caloriesAndMacroLineChartModel.yAxisPoints), caloriesAndMacroLineChartModel.noOfWeeks, getString(R.string.calories_and_macros_protein_chart_tooltip_text),
                    "g", caloriesAndMacroLineChartModel.mPapDataPoints, -1);

        }
        else if(detailsCardType == 3){
            fatTextView.setText(caloriesAndMacroLineChartModel.graphTitle);
            buildMacrosChart(detailsCardType, fatChartView, toIntegerList(caloriesAndMacroLineChartModel.mDataPoints),
                    caloriesAndMacroLineChartModel.mYAxisMaxValue, caloriesAndMacroLineChartModel.mYAxisMinValue,
                    caloriesAndMacroLineChartModel.mYAxisTickInterval, caloriesAndMacroLineChartModel.targetContent,
                    caloriesAndMacroLineChartModel.dailyGoal, caloriesAndMacroLineChartModel.columnHexColor, toStringList(caloriesAndMacroLineChartModel.xAxisPoints),
                    toStringList(caloriesAndMacroLineChartModel.yAxisPoints), caloriesAndMacroLineChartModel.noOfWeeks, getString(R.string.calories_and_macros_fat_chart_tooltip_text),
                    "g", caloriesAndMacroLineChartModel.mPapDataPoints, -1);

        }
        else if(detailsCardType == 5){
            // Activity: no subtitle. The model's currentDayNumber positions the day line.
            buildMacrosChart(detailsCardType, activityChartView, toIntegerList(caloriesAndMacroLineChartModel.mDataPoints),
                    caloriesAndMacroLineChartModel.mYAxisMaxValue, caloriesAndMacroLineChartModel.mYAxisMinValue,
                    caloriesAndMacroLineChartModel.mYAxisTickInterval, "", caloriesAndMacroLineChartModel.dailyGoal,
                    caloriesAndMacroLineChartModel.columnHexColor, toStringList(caloriesAndMacroLineChartModel.xAxisPoints),
                    toStringList(caloriesAndMacroLineChartModel.yAxisPoints), caloriesAndMacroLineChartModel.noOfWeeks, getString(R.string.activity_chart_tooltip_text_minutes),
                    "", caloriesAndMacroLineChartModel.mPapDataPoints, caloriesAndMacroLineChartModel.currentDayNumber);
        } else if(detailsCardType == 7) {
            // Average events: shows the value as given. The chart stays visible, and the no-data
            // view is shown or hidden on top of it.
            avgEventMinValueTextView.setText(String.valueOf(caloriesAndMacroLineChartModel.dailyAverageInDouble));
            avgEventChartView.setVisibility(View.VISIBLE);
            if (caloriesAndMacroLineChartModel.toShowNoDataView) {
                noDurationDataView.setVisibility(View.VISIBLE);
            } else {
                noDurationDataView.setVisibility(View.GONE);
            }
            buildMacrosChart(detailsCardType, avgEventChartView, toIntegerList(caloriesAndMacroLineChartModel.mDataPoints),
                    caloriesAndMacroLineChartModel.mYAxisMaxValue, caloriesAndMacroLineChartModel.mYAxisMinValue,
                    caloriesAndMacroLineChartModel.mYAxisTickInterval, caloriesAndMacroLineChartModel.targetContent,
                    caloriesAndMacroLineChartModel.dailyGoal, caloriesAndMacroLineChartModel.columnHexColor, toStringList(caloriesAndMacroLineChartModel.xAxisPoints),
                    toStringList(caloriesAndMacroLineChartModel.yAxisPoints), caloriesAndMacroLineChartModel.noOfWeeks, "",
                    "", caloriesAndMacroLineChartModel.mPapDataPoints, -1);

        } else if(detailsCardType == 6){
            // The average is treated as minutes and split into whole hours and leftover minutes,
            // both truncated: 135.9 gives 2 and 15.
            double dailyAverageInDouble = caloriesAndMacroLineChartModel.dailyAverageInDouble;
            papUsageHrsValueTextView.setText(String.valueOf((int) (dailyAverageInDouble / 60.0)));
            papUsageMinValueTextView.setText(String.valueOf((int) (dailyAverageInDouble % 60.0)));
            papUsageChartView.setVisibility(View.VISIBLE);

            // When the model has no data, the no-data view is shown with its text set here.
            // Otherwise it is hidden.
            if (caloriesAndMacroLineChartModel.toShowNoDataView) {
                noCaloriesDataView.setVisibility(View.VISIBLE);
                noCaloriesDataView.setText(getString(R.string.LBL_no_data_available));
            } else {
                noCaloriesDataView.setVisibility(View.GONE);
            }
            buildMacrosChart(detailsCardType, papUsageChartView, toIntegerList(caloriesAndMacroLineChartModel.mDataPoints),
                    caloriesAndMacroLineChartModel.mYAxisMaxValue, caloriesAndMacroLineChartModel.mYAxisMinValue,
                    caloriesAndMacroLineChartModel.mYAxisTickInterval, caloriesAndMacroLineChartModel.targetContent,
                    caloriesAndMacroLineChartModel.dailyGoal, caloriesAndMacroLineChartModel.columnHexColor, toStringList(caloriesAndMacroLineChartModel.xAxisPoints),
                    toStringList(caloriesAndMacroLineChartModel.yAxisPoints), caloriesAndMacroLineChartModel.noOfWeeks, "",
                    "", caloriesAndMacroLineChartModel.mPapDataPoints, -1);
        }
    }

    @Override
    public void ShowLoadingView(String text) {
        // Opens the progress dialog with the given text. HideLoadingView closes it.
        createProgressDialog (text);
    }

    /**
     * Fills the three macro totals, stores the dropdown labels, then configures the WebView and
     * loads the chart page. JavaScript is enabled because the data reach the page through
     * javascript: URLs. The WebViewClient keeps this call's model, so every later page finish
     * rebuilds the data from it.
     */
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void ShowPieGraphForMacros(CaloriesAndMacrosPieChartModel caloriesAndMacrosPieChartModel) {
        TextView carbs = findViewById(R.id.pie_chart_view_carb_text);
        TextView proteins = findViewById(R.id.pie_chart_view_protein_text);
        TextView fats = findViewById(R.id.pie_chart_view_fat_text);
        TextView carbPriority = findViewById(R.id.pie_chart_view_carb_gram_text);
        TextView proteinPriority = findViewById(R.id.pie_chart_view_protein_gram_text);
        TextView fatPriority = findViewById(R.id.pie_chart_view_fat_gram_text);

        // Selection type 0 shows grams, otherwise percentages
        if (caloriesAndMacrosPieChartModel.macrosSelectionType == 0) {
            // Grams are shown as numbers with a g unit. The percent branch shows the model's
            // ready-made strings with a % unit.
            carbs.setText(String.valueOf(caloriesAndMacrosPieChartModel.averageCarbInGram));
            proteins.setText(String.valueOf(caloriesAndMacrosPieChartModel.averageProteinInGram));
            fats.setText(String.valueOf(caloriesAndMacrosPieChartModel.averageFatInGram));
            carbPriority.setText("g");
            proteinPriority.setText("g");
            fatPriority.setText("g");
        } else {
            carbs.setText(caloriesAndMacrosPieChartModel.averageCarbInPercent);
            proteins.setText(caloriesAndMacrosPieChartModel.averageProteinInPercent);
            fats.setText(caloriesAndMacrosPieChartModel.averageFatInPercent);
            carbPriority.setText("%");
            proteinPriority.setText("%");
            fatPriority.setText("%");
        }

        // Stored for setupDropdown, which onCreate calls after the controller has loaded the view.
        pickerItems = toStringList(caloriesAndMacrosPieChartModel.graphPickerList);

        pieChartWebView = findViewById(R.id.pie_chart_web_view);
        AccessibilityHandler.setAccessibilityTextForView(pieChartWebView, getString(R.string.ACD_for_web_view));
        // Turns on Safe Browsing for this WebView. The view gets a white background.
        pieChartWebView.getSettings().setSafeBrowsingEnabled(true);
        pieChartWebView.setBackgroundColor(getColor(R.color.white));
        pieChartWebView.getSettings().setJavaScriptEnabled(true);
        pieChartWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Order matters: the JSON is built first, then assigned to the page's chartData
                // global, and only then is the drawing function called.
                loadPieChartData(caloriesAndMacrosPieChartModel);
                pieChartWebView.loadUrl("javascript:chartData=" + chartDataJson);
                pieChartWebView.loadUrl("javascript:loadAverageMacrosPieChartForTargets();");
            }
        });
        // The delayed reload is posted before the first load. 800 ms later the page reloads and
        // this client runs again.
        scheduleWebViewReload();
        loadPieChartPage();
    }

    @Override
    public void ShowStopGoalButtonVisibility(boolean isToShow) {
        if (isToShow) {
            // GONE also removes the button's space from the layout.
            stopGoalButton.setVisibility(View.VISIBLE);
        } else {
            stopGoalButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void ShowStopGoalDialog(IDialogAttributes dialogAttributes) {

        // Index 0 of the option titles labels the confirm button and index 1 the cancel button, so
        // the attributes must hold at least two titles.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(dialogAttributes.getMessage());

        alertDialogBuilder.setTitle(dialogAttributes.getTitle());
        // Not cancelable: back presses and taps outside the dialog do not close it, so one of the
        // two buttons must be chosen.
        alertDialogBuilder.setCancelable(false);

        //Negative button text
        String cancelButtonText = dialogAttributes.getOptionButtonTitles().GetItem(1);
        alertDialogBuilder.setNegativeButton(cancelButtonText, (dialog, id) -> onStopGoalDialogCancel(dialog, id));

        //Positive button text
        String stopGoalButtonText = dialogAttributes.getOptionButtonTitles().GetItem(0);
        alertDialogBuilder.setPositiveButton(stopGoalButtonText, (dialog, id) -> onStopGoalDialogConfirm(dialog, id));

        //Show the dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
        //Dialog buttons whose text color is changed
        TextView parentPositiveButton = (TextView) alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // The buttons are fetched after show() because AlertDialog creates them only once it is
        // shown. The null checks cover a missing button.
        TextView parentNegativeButton = (TextView) alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);

        //Assigning the color
        int colorInt = UIUtils.getThemeColorInInt(this, "primaryThemeColor", R.attr.primaryThemeColor );
        if (parentPositiveButton != null) {
            parentPositiveButton.setTextColor(colorInt);
        }
        if (parentNegativeButton != null) {
            parentNegativeButton.setTextColor(colorInt);
        }
    }

    /**
     * Builds the pie chart data as a JSON string for the chart web page.
     *
     * @param caloriesAndMacrosPieChartModel the pie chart model to convert.
     */
    public void loadPieChartData(CaloriesAndMacrosPieChartModel caloriesAndMacrosPieChartModel) {

        // The emptiness test uses the gram averages even when percentages are shown, so all-zero
        // grams always give the placeholder slice.
        IWDJsonArray chartDataArray = mMobilePlatformFactory.CreateJsonArray();
        IWDJsonObject carbObject = mMobilePlatformFactory.CreateJsonObject();
        IWDJsonObject proteinObject = mMobilePlatformFactory.CreateJsonObject();
        IWDJsonObject fatObject = mMobilePlatformFactory.CreateJsonObject();

        if (caloriesAndMacrosPieChartModel.averageCarbInGram != 0
                || caloriesAndMacrosPieChartModel.averageProteinInGram != 0
                || caloriesAndMacrosPieChartModel.averageFatInGram != 0) {

            // Each slice's entriesCount is stored as a string, from the gram numbers or the
            // percent strings, matching the selection type.
            if (caloriesAndMacrosPieChartModel.macrosSelectionType == 0) {
                carbObject.Put("entriesCount", String.valueOf(caloriesAndMacrosPieChartModel.averageCarbInGram));
                proteinObject.Put("entriesCount", String.valueOf(caloriesAndMacrosPieChartModel.averageProteinInGram));
                fatObject.Put("entriesCount", String.valueOf(caloriesAndMacrosPieChartModel.averageFatInGram));
            } else {
                carbObject.Put("entriesCount", caloriesAndMacrosPieChartModel.averageCarbInPercent);
                proteinObject.Put("entriesCount", caloriesAndMacrosPieChartModel.averageProteinInPercent);
                fatObject.Put("entriesCount", caloriesAndMacrosPieChartModel.averageFatInPercent);

            }

            carbObject.Put("segmentColor", caloriesAndMacrosPieChartModel.carbColor);
            proteinObject.Put("segmentColor", caloriesAndMacrosPieChartModel.proteinColor);
            fatObject.Put("segmentColor", caloriesAndMacrosPieChartModel.fatColor);

            //Getting the array ready.
            chartDataArray.Put(carbObject);
            // Slices are added in carb, protein, fat order, each with its model color.
            chartDataArray.Put(proteinObject);
            chartDataArray.Put(fatObject);
            chartDataJson = chartDataArray.ToJsonString();

        } else {
            // No macro data: one grey slice with entriesCount "100" fills the whole pie, giving
            // [{"entriesCount":"100","segmentColor":"#e3e3e3"}].
            carbObject.Put("entriesCount", "100");
            carbObject.Put("segmentColor", "#e3e3e3");
            chartDataArray.Put(carbObject);
            chartDataJson = chartDataArray.ToJsonString();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the base class flags the SQL environment as lost, the activity closes before
        // anything else is set up. OnDestroy then returns early because app is still null.
        if (mIsSqlEnvironmentLost)
        {
            finish();
            return;
        }
        mMobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        app = DsmApplication.getInstance();
        // Defaults to 0 when the extra is missing, which loadUi treats as no known goal type.
        goalType = getIntent().getIntExtra(INTENT_EXTRA_INTEGER_GOAL_TYPE, 0);
        loadController();
        // The layout is built before OnViewLoaded because the Show callbacks use the views looked
        // up in loadUi.
        loadUi();
        controller.OnViewLoaded();
        // The dropdown is filled after OnViewLoaded because pickerItems is set only by
        // ShowPieGraphForMacros.
        if (goalType == 5) {
            setupDropdown();
        }
    }

    @Override
    public void showMacroPickerList(IStringList graphPickerList) {

    }

    @Override
    protected void onDestroy() {
        // The base destroy runs first, then the controller is released and unregistered.
        super.onDestroy();

        OnDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only the base call runs. getIntent still returns the launching intent, so a GUID or goal
        // type delivered here is not applied.
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records this screen under a fixed name on every resume.
        setCurrentScreen("CALORIES_MACROS_GOAL_DETAILS");

        // Each resume reselects the Details tab, which also moves the pager through the tab
        // listener. getTabAt returns null while no tabs exist, so ShowGoalDetailsView must have
        // added the tabs before the first resume.
        TabLayout.Tab firstTab = tabLayout.getTabAt(0);
        firstTab.select();

        // Same tab text colors as in onTabSelected: an inactive gray for unselected tabs and the
        // theme text color for the selected one.
        tabLayout.setTabTextColors(ContextCompat.getColor(CaloriesAndMacrosGoalsDetailsActivity.this,R.color.food_search_layout_text_inactive_color), UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
