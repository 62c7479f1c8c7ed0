/*
 * Shows a user's progress on a body composition goal: the goal's date range, a Details and a
 * Highlights tab, a Highcharts trend chart and a list of check-in entries. onCreate reads a goal
 * identifier and a goal type from the launching intent, builds a
 * BodyCompositionGoalMyProgressController with this activity as its view, binds the layout, and
 * then tells the controller the view is ready. From then on the controller drives the screen
 * through the IBodyCompositionGoalMyProgressView methods, and button, dialog and list-row taps are
 * forwarded back to it. The model given to ShowGoalDetailsView is kept in a field that
 * ShowHighChartGraphView and both chart builders read, so it must arrive before any chart is
 * drawn. When the measurement entry screen returns RESULT_OK, the controller is asked to reload
 * the check-in data.
 */
package com.selritra.platform.android.ui.goal;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.highsoft.highcharts.common.HIColor;
import com.highsoft.highcharts.common.HIGradient;
import com.highsoft.highcharts.common.HIStop;
import com.highsoft.highcharts.common.hichartsclasses.HIArea;
import com.highsoft.highcharts.common.hichartsclasses.HICSSObject;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HICredits;
import com.highsoft.highcharts.common.hichartsclasses.HIExporting;
import com.highsoft.highcharts.common.hichartsclasses.HILabel;
import com.highsoft.highcharts.common.hichartsclasses.HILabels;
import com.highsoft.highcharts.common.hichartsclasses.HILang;
import com.highsoft.highcharts.common.hichartsclasses.HILegend;
import com.highsoft.highcharts.common.hichartsclasses.HILine;
import com.highsoft.highcharts.common.hichartsclasses.HIMarker;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIPlotLines;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HISubtitle;
import com.highsoft.highcharts.common.hichartsclasses.HITime;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HITooltip;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.core.HIChartView;
import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.HIChartHelper;
import com.selritra.framework.IIntList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BodyCompositionGoalMyProgressController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.util.GoalDetailsWrapContentViewPager;
import com.selritra.mobile.diabetes.viewmodel.goal.BodyCompositionGoalChartDetailModel;
import com.selritra.mobile.diabetes.viewmodel.goal.BodyCompositionGoalCheckInModel;
import com.selritra.mobile.diabetes.viewmodel.goal.BodyCompositionGoalProgressModel;
import com.selritra.mobile.diabetes.viewmodel.goal.BodyCompositionMuscleMassDataPointModel;
import com.selritra.mobile.diabetes.viewmodel.goal.BodyCompositionWaistCircumferenceDataPointModel;
import com.selritra.mobile.diabetes.viewmodel.goal.GoalDetailsModel;
import com.selritra.mobile.diabetes.viewmodel.goal.GoalHighlightsInfoModel;
import com.selritra.mobile.diabetes.views.IBodyCompositionGoalMyProgressView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.cgmretrospective.ImmutableListPair;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Serves as the controller's view and as the progress list adapter's add-result listener. Screen
 * logic stays in the controller; the methods here only bind views, build charts and pass user
 * actions on.
 */
public class BodyCompositionGaolMyProgressActivity extends DsmActivity implements IBodyCompositionGoalMyProgressView, BodyCompositionMyProgressAdapter.AddResultListener {
    /**
     * Intent extra key for the goal identifier string that loadController hands to the controller.
     */
    public static final String INTENT_GUID = "INTENT_GUID";
    /**
     * Intent extra key for the int goal type; onCreate reads a missing extra as 0.
     */
    public static final String INTENT_GOAL_TYPE = "INTENT_GOAL_TYPE";
    private TextView durationText;
    private Button stopGoalButton;
    private CardView trendGraphView;
    /**
     * Goal type from the intent, not from goalDetails; ShowHighChartGraphView hides the trend card
     * when it equals 16, whatever type the details model carries.
     */
    private int goalType;
    private NavigationBar navigationBar;
    private BodyCompositionGoalMyProgressController controller;
    private HIChartView chartView;
    private GoalDetailsWrapContentViewPager viewPager;
    private TabLayout tabLayout;
    private LinearLayout completionView;
    /**
     * Set by ShowGoalDetailsView and dereferenced without a null check by ShowHighChartGraphView,
     * renderGoalChart and loadWaistCircumferenceGraph, so those must run after it.
     */
    private GoalDetailsModel goalDetails;
    private LatoTextView fatLabel;
    private LatoTextView muscleLabel;
    private View bodyFatLegend;
    private ImageView muscleMassLegend;
    private LatoTextView graphSubTitle;
    private LatoTextView dateRangeText;
    private RecyclerView progressList;
    /**
     * Created by the first ShowCheckInView call and reused only when later calls pass isUpdating
     * as true.
     */
    private BodyCompositionMyProgressAdapter adapter;
    /**
     * Replaced by each chart build, so it always holds the axis of the most recent chart.
     */
    private HIXAxis xAxis;
    /**
     * Reassigned for every tick plot line in a build, so afterwards it refers to the last tick
     * line added.
     */
    private HIPlotLines plotLine ;
    /**
     * A new list is made on each chart build and handed to the chart options.
     */
    private java.util.ArrayList<HISeries> series;
    private ExtendedFloatingActionButton noDataView;
    /**
     * Registered as a field initializer because the activity result API needs registration before
     * the activity reaches STARTED. The callback reloads check-in data only when the entry screen
     * ends with RESULT_OK, so a cancelled entry leaves the list untouched. controller is assigned
     * in onCreate, before any launch can happen.
     */
    ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        controller.ReloadCheckInViewData();
                    }
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the environment check, so the activity has a content view even
        // when it finishes at once.
        setContentView(R.layout.activity_body_composition_gaol_my_progress_parent_layout);
        // With the SQL environment lost, the activity closes, and the early return keeps the
        // controller and views from being created.
        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        }
        // Assigned before loadController, which registers the new controller with this application
        // object.
        mDsmApplication = DsmApplication.getInstance();
        Intent intent = getIntent();
        // Read before loadController because the controller constructor takes the goal type.
        goalType = intent.getIntExtra(INTENT_GOAL_TYPE, 0);
        // The controller must exist before loadUi, which wires click handlers that call it and
        // ends with controller.OnViewLoaded.
        loadController();
        loadUi();
    }

    private void onBackButtonClick(View view) {
        controller.OnBackButtonClick();
    }

    private void onStopGoalButtonClick(View view) {
        controller.OnStopGoalButtonClick();
    }

    /**
     * Logs the cancel before closing the dialog. The dialog is built non-cancelable, so this
     * button and the confirm button are the only ways to close it.
     */
    private void onStopGoalDialogCancel(DialogInterface dialog, int which) {
        controller.LogEventOnStopGoalDialogCancelButtonClick();
        dialog.cancel();
    }

    /**
     * Only forwards to the controller; AlertDialog dismisses itself after a button click, so no
     * explicit dismiss is needed.
     */
    private void onStopGoalDialogConfirm(DialogInterface dialog, int which) {
        controller.OnStopGoalDialogButtonClick();
    }

    private void loadUi() {
        navigationBar = findViewById(R.id.global_app_header);
        // The back button is shown and routed to the controller instead of being left to the
        // default back handling.
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        navigationBar.mGnbTitle.setTextColor(getColor(R.color.primary_text_color));
        navigationBar.mBackButton.setOnClickListener((view) -> onBackButtonClick(view));
        CardView durationCardView = findViewById(R.id.goal_my_progress_duration_view);
        durationText = durationCardView.findViewById(R.id.iv_duration);
        // The completion card's "see progress" text is set here, then the card is hidden until
        // ShowCompletionCardView reveals it.
        completionView = findViewById(R.id.calories_and_macros_completion_view);
        ((LatoTextView) completionView.findViewById(R.id.tv_see_progress)).setText(getString(R.string.body_composition_home_card_see_your_progress_text));
        trendGraphView = findViewById(R.id.activity_goal_trend_graph_view);
        completionView.setVisibility(View.GONE);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        fatLabel = findViewById(R.id.fat_tv);
        muscleLabel = findViewById(R.id.muslcetv);
        bodyFatLegend = findViewById(R.id.body_fat_legend);
        muscleMassLegend = findViewById(R.id.muscle_mass_legend);
        chartView = findViewById(R.id.highChar_graph);
        graphSubTitle = findViewById(R.id.tvGraphSubTitle);
        dateRangeText = findViewById(R.id.tvGraphDateRange);
        stopGoalButton = findViewById(R.id.bt_stop_goal);
        progressList = findViewById(R.id.rvMyProgress);
        noDataView = findViewById(R.id.no_data_view);
        // The no-data button is drawn at 0.1 alpha, so it stays faint.
        noDataView.setAlpha(0.1f);
        noDataView.setTextColor(getColor(R.color.charcoal));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The chart view is marked not important for accessibility, so accessibility services skip
        // it.
        AccessibilityHandler.SetImportantForAccessibility(chartView, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        progressList.setLayoutManager(linearLayoutManager);
        // Called last because the controller holds this activity as its view, and the view methods
        // it may call dereference the fields bound above.
        controller.OnViewLoaded();
    }

    @Override
    public INavigationBar GetNavigationBar() {
        return null;
    }

    @Override
    public Presenter GetPresenter() {
        return null;
    }

    @Override
    public String GetClassName() {
        return null;
    }

    private void loadController() {
        // A missing extra gives a null guid, which is passed to the controller as it is.
        String guid = getIntent().getStringExtra(INTENT_GUID);
        controller = new BodyCompositionGoalMyProgressController(this, guid, goalType);
        // Registered under a fixed string key, so each new instance of this screen replaces the
        // entry under the same name.
        mDsmApplication.registerController("BodyCompositionGoalMyProgressController", controller);
    }

    @Override
    public void HideCheckInView() {

    }

    @Override
    public void HideLoadingView() {
        // Closes the progress dialog that ShowLoadingView opens through the DsmActivity helpers.
        dismissProgressDialog();
    }

    @Override
    public void NavigateToBodyMeasurementEntryView(BodyCompositionGoalCheckInModel checkInData, boolean byDateData) {
        // Launched through resultLauncher rather than startActivity, so the entry screen's result
        // reaches the reload callback.
        Intent intent = createEntryIntent(checkInData, byDateData);
        resultLauncher.launch(intent);
    }

    @NonNull
    private Intent createEntryIntent(BodyCompositionGoalCheckInModel checkInData, boolean byDateData) {
        Intent intent = new Intent(this, BodyCompositionEntryActivity.class);
        intent.putExtra("goalType", checkInData.goalType);
        if (byDateData) {
            intent.putExtra("timeStamp", checkInData.ToDateInMilliSeconds);
        }
        return intent;
    }


    @Override
    public void NavigateToHomeView() {
        // Finishing this activity returns to whatever screen lies below it in the back stack.
        finish();
    }

    @Override
    public void OnDestroy() {

    }

    @Override
    public void ReloadGraph() {

    }

    @Override
    public void SetGoalDurationDateRange(String dateRange) {
       durationText.setText(dateRange);
    }

    @Override
    public void SetTitle(String title) {
        navigationBar.setTitle(title);
    }

    @Override
    public void ShowCheckInView(BodyCompositionGoalProgressModel progressModel, boolean isUpdating) {
      // Rebuilds the adapter on the first call (adapter null) or whenever isUpdating is false;
      // only a call with isUpdating true and an existing adapter keeps the adapter and swaps its
      // data through updateDataSet.
      if (adapter == null || !isUpdating) {
          setupProgressAdapter(progressModel);
      } else {
          adapter.updateDataSet(progressModel);
      }
    }

    @Override
    public void ShowCompletionCardView(String message, String congratulationString) {
        // Reveals the card hidden in loadUi and fills only the message text view.
        completionView.setVisibility(View.VISIBLE);
        ((TextView)completionView.findViewById(R.id.tv_goal_completion_message)).setText(message);
    }

    @Override
    public void ShowErrorDialog(IDialogAttributes dialogAttributes) {
        Intent intent = new Intent(this, PopUpDialog.class);
        // The attributes are cast to Parcelable to travel as an extra, so the object passed in
        // must implement Parcelable or this cast throws ClassCastException.
        intent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        startActivity(intent);
    }

    @Override
    public void ShowGoalDetailsView(GoalDetailsModel goalDetailsModel) {
       // Stored for the chart builders, which read the chart detail model and goal type from it.
       goalDetails = goalDetailsModel;
        TabLayout.Tab tabRemoved = tabLayout.newTab();
        tabRemoved.setCustomView(null);
        TextView detailsTab = createDetailsTabText();
        TextView highlightsTab = createHighlightsTabText();
        detailsTab.setText(getResources().getString(R.string.details_text));
        highlightsTab.setText(getResources().getString(R.string.highlights_text));
        // The graph's date range label shows the goal duration from the details model.
        dateRangeText.setText(goalDetailsModel.GoalDuration);
        // Two tabs are added, Details then Highlights; their count at this point becomes the page
        // count given to the pager adapter below.
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.details_text)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.highlights_text)));
        // setTabTextColors takes the unselected color first and the selected color second; the
        // selected color is resolved from the theme attribute primaryTextColor.
        tabLayout.setTabTextColors(
                ContextCompat.getColor(this, R.color.global_color_for_negitivebutton_pressedstate),
                UIUtils.getThemeColorInInt(this,
                        "primaryTextColor",
                        R.attr.primaryTextColor));
        final BodyCompositionMyProgressTabLayoutAdapter adapter = new BodyCompositionMyProgressTabLayoutAdapter(getSupportFragmentManager(),
                tabLayout.getTabCount(), goalDetailsModel);
        // The page change listener moves the tab indicator when the user swipes, and the tab
        // listener below moves the page when a tab is tapped, keeping the two in step in both
        // directions.
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // After any selection, the unselected text color switches to a different color
                // resource from the one set at first, while the selected color stays the theme
                // color.
                tabLayout.setTabTextColors(
                        ContextCompat.getColor(
                                BodyCompositionGaolMyProgressActivity.this,
                                R.color.food_search_layout_text_inactive_color),
                        UIUtils.getThemeColorInInt(
                                BodyCompositionGaolMyProgressActivity.this,
                                "primaryTextColor",
                                R.attr.primaryTextColor));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @NonNull
    private TextView createDetailsTabText() {
        return new TextView(this);
    }

    @NonNull
    private TextView createHighlightsTabText() {
        return new TextView(this);
    }

    @Override
    public void ShowGoalHighlightView(GoalHighlightsInfoModel goalHighlightsInfoModel) {

    }

    @Override
    public void ShowHighChartGraphView(BodyCompositionGoalChartDetailModel chartDetailModel) {
        // Card visibility follows the intent's goal type, while the chart choice below follows the
        // details model's type. Only type 15 in the details model sets the waist subtitle and
        // builds the waist chart; for any other type the chart view is left as it was.
        if (goalType == 16) {
            trendGraphView.setVisibility(View.GONE);
        } else {
            trendGraphView.setVisibility(View.VISIBLE);
        }
        if (goalDetails.goalDetailsInfoModel.GoalType == 15) {
            graphSubTitle.setText(getString(R.string.waist_circumference_trend_title));
            loadWaistCircumferenceGraph();
        }
    }

    @Override
    public void ShowLoadingView(String loadingText) {
        // Opens a progress dialog with the given text; HideLoadingView closes it.
        createProgressDialog(loadingText);
    }

    @Override
    public void ShowStopGoalButtonVisibility(boolean goalCompleted) {
        // The button is visible only when goalCompleted is true. The click listener is set again
        // on every call and replaces the earlier one.
        if (goalCompleted) {
            stopGoalButton.setVisibility(View.VISIBLE);
        } else {
            stopGoalButton.setVisibility(View.GONE);
        }
        stopGoalButton.setOnClickListener((view) -> onStopGoalButtonClick(view));
    }

    @Override
    public void ShowStopGoalDialog(IDialogAttributes stopGoalDialogAttributes) {
        // Builds the stop-goal confirmation from the controller's attributes: title, message and
        // two option titles.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(stopGoalDialogAttributes.getMessage());
        builder.setTitle(stopGoalDialogAttributes.getTitle());
        // Non-cancelable, so neither the back key nor a tap outside closes it; only the two
        // buttons do.
        builder.setCancelable(false);
        // Option title 1 labels the negative button and title 0 the positive one, so the list must
        // hold at least two items.
        builder.setNegativeButton(stopGoalDialogAttributes.getOptionButtonTitles().GetItem(1), (dialog, which) -> onStopGoalDialogCancel(dialog, which));
        builder.setPositiveButton(stopGoalDialogAttributes.getOptionButtonTitles().GetItem(0), (dialog, which) -> onStopGoalDialogConfirm(dialog, which));
        AlertDialog dialog = builder.create();
        dialog.show();
        // AlertDialog.getButton returns null until the dialog is shown, so the buttons are colored
        // only after show(), both with the theme's primaryThemeColor.
        TextView positiveButton = (TextView) dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        TextView negativeButton = (TextView) dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        int color = UIUtils.getThemeColorInInt(this, "primaryThemeColor", R.attr.primaryThemeColor);
        positiveButton.setTextColor(color);
        negativeButton.setTextColor(color);
    }

    @Override
    public void ShowThreeMonthChart() {

    }

    // Interval 0 means daily ticks, otherwise ticks every given number of weeks.
    private ArrayList<Number> buildTickPositions(long observationDateMinInMillisForXAxis, long observationDateMaxInMillisForXAxis, int mXAxisTickInterval) {
        ArrayList<Number> tickList = new ArrayList<>();
        long dateDiff = 0;
        if (mXAxisTickInterval == 0) {
            dateDiff = DateUtils.DAY_IN_MILLIS;
        } else {
            // An int interval times a long week length is computed in long, so large intervals do
            // not overflow int.
            dateDiff = mXAxisTickInterval * DateUtils.WEEK_IN_MILLIS;
        }
        // Ticks step up from the start while strictly below the end, so the end itself is never a
        // tick and a start at or after the end gives an empty list. Example: start 0, end 3 days,
        // interval 0 gives ticks at 0, 1 day and 2 days; interval 2 steps 14 days, so a 5-week
        // range gives ticks at 0, 14 and 28 days.
        while (observationDateMinInMillisForXAxis < observationDateMaxInMillisForXAxis) {
            tickList.add(observationDateMinInMillisForXAxis);
            observationDateMinInMillisForXAxis += dateDiff;
        }

        return tickList;
    }

    /**
     * Font style shared by the axis labels of both charts; each call returns a new object, so each
     * axis owns its own style.
     */
    private static HICSSObject createLabelStyle() {
        HICSSObject lableStyle = new HICSSObject();
        lableStyle.setFontFamily("MuseoSans-300");
        lableStyle.setFontSize("12");
        lableStyle.setFontWeight("400");
        return lableStyle;
    }

    /**
     * Builds a body fat and muscle mass chart from
     * goalDetails.bodyCompositionGoalChartDetailModel: axes with explicit ticks, dashed plot
     * lines, a today marker, styled series and a tooltip. It then replaces the chart view's
     * options and reloads it.
     */
    private void renderGoalChart() {
        HIOptions options = new HIOptions();
        HITime time = new HITime();
        options.setTime(time);
        // With useUTC off, Highcharts shows the millisecond timestamps in the device's local time
        // zone.
        options.getTime().setUseUTC(false);
        HIExporting exporting = new HIExporting();
        // The export menu and credits are turned off, and the title and subtitle are left empty.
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
        ArrayList<Object> muscleMassDataPoints = new ArrayList<>();
        ArrayList<Object> bodyFatDataPoints = new ArrayList<>();
        IWDObjectList mMuscleMassPointsList = goalDetails.bodyCompositionGoalChartDetailModel.mMuscleMassDataPoints;
        IWDObjectList mBodyFatPointsList = goalDetails.bodyCompositionGoalChartDetailModel.mBodyFatDataPoints;
        // Each model list becomes a list of [time, value] pairs through ImmutableListPair. A null
        // list is skipped, so its series is drawn empty. Body fat items are cast to the muscle
        // mass data point model and read ObservationDateTimeInMillis with bodyFatValue.
        if (mBodyFatPointsList != null) {
            for (int index = 0; index < mBodyFatPointsList.Count(); index++) {
                BodyCompositionMuscleMassDataPointModel bodyCompositionMuscleMassDataPointModel = (BodyCompositionMuscleMassDataPointModel) mBodyFatPointsList.GetItem(index);
                bodyFatDataPoints.add(ImmutableListPair.of(bodyCompositionMuscleMassDataPointModel.ObservationDateTimeInMillis, bodyCompositionMuscleMassDataPointModel.bodyFatValue));
            }
        }
        if (mMuscleMassPointsList != null) {
            for (int index = 0; index < mMuscleMassPointsList.Count(); index++) {
                BodyCompositionMuscleMassDataPointModel bodyCompositionMuscleMassDataPointModel = (BodyCompositionMuscleMassDataPointModel) mMuscleMassPointsList.GetItem(index);
                // Muscle mass points use their own timestamp field,
                // MuscleMassObservationDateTimeInMillis, so the two series may fall on different
                // dates.
                muscleMassDataPoints.add(ImmutableListPair.of(bodyCompositionMuscleMassDataPointModel.MuscleMassObservationDateTimeInMillis, bodyCompositionMuscleMassDataPointModel.muscleMassValue));
            }
        }


        HIYAxis ya = new HIYAxis();
        HITitle ytitle = new HITitle();
        ytitle.setText("");
        ya.setTitle(ytitle);
        // The y range and tick positions come straight from the model. The tick list is read
        // without a null check, so the model must supply one for this chart.
        ya.setMin(goalDetails.bodyCompositionGoalChartDetailModel.mYAxisMinValue);
        ya.setMax(goalDetails.bodyCompositionGoalChartDetailModel.mYAxisMaxValue);
        IIntList yTickList = goalDetails.bodyCompositionGoalChartDetailModel.mYAxisTickList;
        ArrayList<Number> yAxisTickArrayList = new ArrayList<>();
        for (int i = 0; i < yTickList.Count(); i++) {
            yAxisTickArrayList.add(yTickList.GetItem(i));
        }
        ya.setTickPositions(yAxisTickArrayList);
        HILabels ylabels = new HILabels();
        HICSSObject ylableStyle = createLabelStyle();
        ylabels.setStyle(ylableStyle);
        ya.setLabels(ylabels);
        HILine targetSeries = new HILine();
        targetSeries.setDashStyle("dot");
        targetSeries.setColor(HIColor.initWithRGBA(0, 170, 19, 1.0));
        ArrayList<Integer> targetSeriesData = new ArrayList<>();
        targetSeriesData.add(goalDetails.bodyCompositionGoalChartDetailModel.mYAxisMaxValue);
        targetSeriesData.add(goalDetails.bodyCompositionGoalChartDetailModel.mYAxisMinValue);
        targetSeries.setData(targetSeriesData);
        // Datetime x axis fixed from the goal start to the goal end in milliseconds, so the whole
        // goal period shows even when few points exist.
        xAxis = new HIXAxis();
        xAxis.setType("datetime");
        xAxis.setLineColor(HIColor.initWithHexValue("D5D5D5"));
        xAxis.setMin(goalDetails.bodyCompositionGoalChartDetailModel.goalStartDateTimeInMillisForXAxis);
        xAxis.setMax(goalDetails.bodyCompositionGoalChartDetailModel.goalEndDateTimeInMillisForXAxis);
        HILabels xlabels = new HILabels();
        xlabels.setStyle(createLabelStyle());
        // Highcharts date formats: %a gives a short weekday for daily ticks, and %b %e gives month
        // and day for weekly ticks. The Spanish flag then overrides either one with day "de"
        // month.
        if (goalDetails.bodyCompositionGoalChartDetailModel.mXAxisTickInterval == 0) {
            xlabels.setFormat("{value:%a}");
        } else {
            xlabels.setFormat("{value:%b %e}");
        }
        if (goalDetails.bodyCompositionGoalChartDetailModel.isSpanishUser) {
            xlabels.setFormat("{value:%e de %b}");
        }
        xAxis.setLabels(xlabels);
        xAxis.getLabels().setAlign("left");
        // The plot line list starts empty on each build. It then gets one dashed line per tick, a
        // dashed goal-end line with z-index 7, and a labelled solid today line.
        xAxis.setPlotLines(new ArrayList<>());
        BodyCompositionGoalChartDetailModel bodyCompositionGoalChartDetailModel = goalDetails.bodyCompositionGoalChartDetailModel;
        ArrayList<Number> xTickList = buildTickPositions(bodyCompositionGoalChartDetailModel.goalStartDateTimeInMillisForXAxis, bodyCompositionGoalChartDetailModel.goalEndDateTimeInMillisForXAxis, bodyCompositionGoalChartDetailModel.mXAxisTickInterval);
        xAxis.setTickPositions(xTickList);
        xAxis.setTickColor(HIColor.initWithRGBA(213, 213, 213, 1.0));
        for (Number anXTickList : xTickList) {
            plotLine = new HIPlotLines();
            plotLine.setDashStyle("dash");
            plotLine.setWidth(1);
            plotLine.setColor(HIColor.initWithRGBA(213, 213, 213, 1.0));

            plotLine.setValue(anXTickList);
            xAxis.getPlotLines().add(plotLine);
        }
        HIPlotLines endGoalLine = new HIPlotLines();
        endGoalLine.setDashStyle("dash");
        endGoalLine.setWidth(1);
        endGoalLine.setColor(HIColor.initWithRGBA(213, 213, 213, 1.0));
        endGoalLine.setValue(goalDetails.bodyCompositionGoalChartDetailModel.goalEndDateTimeInMillisForXAxis);
        endGoalLine.setZIndex(7);
        xAxis.getPlotLines().add(endGoalLine);
        HIPlotLines todayLine = new HIPlotLines();
        todayLine.setDashStyle("solid");
        todayLine.setWidth(2);
        todayLine.setColor(HIColor.initWithRGBA(11, 120, 227, 0.39));
        // The today line sits at currentDateTimeInMillis; its label is centered, unrotated and
        // offset 10 pixels upward.
        todayLine.setValue(goalDetails.bodyCompositionGoalChartDetailModel.currentDateTimeInMillis);
        HICSSObject todayLableStyle = new HICSSObject();
        todayLableStyle.setColor("#0b75de");
        todayLableStyle.setFontWeight("bold");
        HILabel todayLable = new HILabel();
        todayLable.setAlign("center");
        todayLable.setRotation(0);
        todayLable.setY(-10);
        todayLable.setX(0);
        todayLable.setStyle(todayLableStyle);
        todayLine.setLabel(todayLable);
        xAxis.getPlotLines().add(todayLine);
        ArrayList<HIXAxis> xlist = new ArrayList<HIXAxis>();
        xlist.add(xAxis);
        options.setXAxis(xlist);
        ArrayList<HIYAxis> ylist = new ArrayList<HIYAxis>();
        ylist.add(ya);
        options.setYAxis(ylist);
        HILegend legend = new HILegend();
        // The chart legend is off; instead, the on-screen labels get the series names at the
        // muscle and fat steps below.
        legend.setEnabled(false);
        options.setLegend(legend);
        HIChart chart = new HIChart();
        chart.setType("line");
        chart.setMarginTop(30);
        options.setChart(chart);
        // Reflow is turned off, so Highcharts does not resize the chart on its own when the
        // container changes.
        options.getChart().setReflow(false);
        // A dashed helper line spanning the goal start and end, with markers and mouse tracking
        // off, so it shows no tooltip and does not react to touch.
        HILine mainSeries = new HILine();
        mainSeries.setDashStyle("dash");
        mainSeries.setColor(HIColor.initWithRGBA(0, 170, 19, 0.5));
        mainSeries.setName("");
        HIChartHelper.DisableInActiveStateForHILine(mainSeries);
        ArrayList<Object> mainSeriesData = new ArrayList<>();
        // Its two points are built from the goal start and end times through SingletonListUtil.
        mainSeriesData.add(SingletonListUtil.asSingletonList(goalDetails.bodyCompositionGoalChartDetailModel.goalStartDateTimeInMillisForXAxis));
        mainSeriesData.add(SingletonListUtil.asSingletonList(goalDetails.bodyCompositionGoalChartDetailModel.goalEndDateTimeInMillisForXAxis));
        mainSeries.setData(mainSeriesData);
        HIMarker mainMarker = new HIMarker();
        mainMarker.setEnabled(false);
        mainSeries.setMarker(mainMarker);
        mainSeries.setEnableMouseTracking(false);
        // Muscle mass line with diamond markers; its legend-style name also goes to muscleLabel.
        HILine muscleMassSeries = new HILine();
        muscleMassSeries.setData(muscleMassDataPoints);
        muscleMassSeries.setName(getString(R.string.body_muscle_text));
        muscleLabel.setText(getString(R.string.body_muscle_text));
        muscleMassSeries.setLineWidth(1);
        muscleMassSeries.setColor(HIColor.initWithHexValue("C717DE"));
        muscleMassSeries.setLineWidth(2);
        HIMarker muscleMarker = new HIMarker();
        muscleMarker.setEnabled(true);
        muscleMassSeries.setMarker(muscleMarker);
        muscleMassSeries.getMarker().setLineColor(HIColor.initWithHexValue("C717DE"));
        muscleMassSeries.getMarker().setLineWidth(3);
        muscleMassSeries.getMarker().setSymbol("diamond");
        HITooltip tooltip = new HITooltip();
        // The tooltip header is cleared. The point format shows the series name, the date as %b
        // %d, %Y and the value followed by a percent sign.
        tooltip.setPointFormat("<span style='color:{point.color}'></span> {series.name}<br>{point.x:%b %d, %Y}<br><b>{point.y}</b> %");
        tooltip.setHeaderFormat("");
        tooltip.setBorderColor(HIColor.initWithRGBA(151, 151, 151, 1.0));
        tooltip.setBorderWidth(1);
        HICSSObject tooltipStyle = new HICSSObject();
        tooltipStyle.setOpacity(0.8);
        tooltip.setStyle(tooltipStyle);
        options.setTooltip(tooltip);
        // For Spanish users, short month names come from the string resources, lowercased with
        // periods removed, so a label like "Abc." becomes "abc". Weekday names are listed from
        // domingo, matching Highcharts' Sunday-first weekdays order.
        if (goalDetails.bodyCompositionGoalChartDetailModel.isSpanishUser) {
            HILang lang = new HILang();
            ArrayList<String> shortMonths = new ArrayList<>();
            shortMonths.add(getString(R.string.LBL_JANUARY).toLowerCase().replace(".", ""));
            shortMonths.add(getString(R.string.LBL_FEBRUARY).toLowerCase().replace(".", ""));
            shortMonths.add(getString(R.string.LBL_MARCH).toLowerCase().replace(".", ""));
            shortMonths.add(getString(R.string.LBL_APRIL).toLowerCase().replace(".", ""));
            shortMonths.add(getString(R.string.LBL_MAY).toLowerCase().replace(".", ""));
            shortMonths.add(getString(R.string.LBL_JUNE).toLowerCase().replace(".", ""));
            shortMonths.add(getString(R.string.LBL_JULY).toLowerCase().replace(".", ""));
            shortMonths.add(getString(R.string.LBL_AUGUST).toLowerCase().replace(".", ""));
            shortMonths.add(getString(R.string.LBL_SEPTEMBER).toLowerCase().replace(".", ""));
            shortMonths.add(getString(R.string.LBL_OCTOBER).toLowerCase().replace(".", ""));
            shortMonths.add(getString(R.string.LBL_NOVEMBER).toLowerCase().replace(".", ""));
            shortMonths.add(getString(R.string.LBL_DECEMBER).toLowerCase().replace(".", ""));
            lang.setShortMonths(shortMonths);
            ArrayList<String> weakDay = new ArrayList<>();
            weakDay.add("domingo");
            weakDay.add("lunes");
            weakDay.add("martes");
            weakDay.add("miércoles");
            weakDay.add("jueves");
            weakDay.add("viernes");
            weakDay.add("sábado");
            lang.setWeekdays(weakDay);
            // The language options are set on the chart view itself, not inside the options
            // object.
            chartView.lang = lang;
            // Spanish tooltips put the day before the month, as "%d de %b, %Y".
            tooltip.setPointFormat("<span style='color:{point.color}'></span> {series.name}<br>{point.x: %d de %b, %Y}<br><b>{point.y}</b> %");
        }
        HILine bodyFatTarget = new HILine();
        bodyFatTarget.setDashStyle("dash");
        bodyFatTarget.setColor(HIColor.initWithRGBA(0, 170, 19, 0.5));
        bodyFatTarget.setName("");
        HIChartHelper.DisableInActiveStateForHILine(bodyFatTarget);
        ArrayList<Object> bodyFatTargetSeriesData = new ArrayList<>();
        bodyFatTargetSeriesData.add(SingletonListUtil.asSingletonList(goalDetails.bodyCompositionGoalChartDetailModel.goalStartDateTimeInMillisForXAxis));
        bodyFatTargetSeriesData.add(SingletonListUtil.asSingletonList(goalDetails.bodyCompositionGoalChartDetailModel.goalEndDateTimeInMillisForXAxis));
        mainSeries.setData(bodyFatTargetSeriesData);
        HIMarker bodyFatTargetMarker = new HIMarker();
        bodyFatTargetMarker.setEnabled(false);
        mainSeries.setMarker(bodyFatTargetMarker);
        mainSeries.setEnableMouseTracking(false);
        // Body fat line with circle markers; its name also goes to fatLabel.
        HILine bodyFatSeries = new HILine();
        bodyFatSeries.setData(bodyFatDataPoints);
        bodyFatSeries.setName(getString(R.string.body_fat_text));
        fatLabel.setText(getString(R.string.body_fat_text));
        bodyFatSeries.setLineWidth(2);
        bodyFatSeries.setColor(HIColor.initWithHexValue("FFB92C"));
        HIMarker bodyFatMarker = new HIMarker();
        bodyFatMarker.setEnabled(true);
        bodyFatSeries.setMarker(bodyFatMarker);
        bodyFatSeries.getMarker().setLineColor(HIColor.initWithHexValue("FFB92C"));
        bodyFatSeries.getMarker().setLineWidth(2);
        bodyFatSeries.getMarker().setSymbol("circle");
        // Plain series that reuse the same point lists as the styled lines, with fixed names and a
        // shared translucent color.
        HISeries arsBodyTarget = new HISeries();
        arsBodyTarget.setData(bodyFatDataPoints);
        arsBodyTarget.setColor(HIColor.initWithRGBA(11, 117, 222, 0.39));
        arsBodyTarget.setName("Body Fat");
        HISeries arsMuscleTarget = new HISeries();
        arsMuscleTarget.setData(muscleMassDataPoints);
        arsMuscleTarget.setColor(HIColor.initWithRGBA(11, 117, 222, 0.39));
        arsMuscleTarget.setName("Muscle Mass");
        // Six series are handed to the chart in this order, and Highcharts draws them in that
        // order.
        series = new java.util.ArrayList<HISeries>();
        series.add(arsMuscleTarget);
        series.add(mainSeries);
        series.add(muscleMassSeries);
        series.add(arsBodyTarget);
        series.add(bodyFatTarget);
        series.add(bodyFatSeries);
        options.setSeries(series);
        // New options are set and then reload is called so the view redraws with them.
        chartView.setOptions(options);
        chartView.reload();
    }

    private void setupProgressAdapter(BodyCompositionGoalProgressModel progressModel) {
        // A new adapter replaces any earlier one. This activity is registered as its listener, so
        // row add taps arrive at onAddIconClick.
        adapter = new BodyCompositionMyProgressAdapter(this, progressModel);
        adapter.setAddResultListener(this);
        progressList.setAdapter(adapter);
    }

    /**
     * Builds the waist circumference chart from the same chart detail model: the same axis, plot
     * line and tooltip setup as renderGoalChart, but a single gradient-filled area series of waist
     * readings.
     */
    public void loadWaistCircumferenceGraph() {


        HIOptions options = new HIOptions();
        HITime time = new HITime();
        options.setTime(time);
        options.getTime().setUseUTC(false);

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

        ArrayList<Object> waistCircumferenceDataPoints = new ArrayList<>();
        IWDObjectList waistPointsList = goalDetails.bodyCompositionGoalChartDetailModel.mWaistCircumferenceDataPoints;
        if (waistPointsList != null) {
            for (int index = 0; index < waistPointsList.Count(); index++) {
                // The details model's goal type is checked for each point; for any type other than
                // 15 every point is skipped and the area series is empty.
                if (goalDetails.goalDetailsInfoModel.GoalType == 15) {
                    BodyCompositionWaistCircumferenceDataPointModel waistCircumferenceDataPointModel = (BodyCompositionWaistCircumferenceDataPointModel) waistPointsList.GetItem(index);
                    waistCircumferenceDataPoints.add(ImmutableListPair.of(waistCircumferenceDataPointModel.ObservationDateTimeInMillis, waistCircumferenceDataPointModel.waistCircumferenceValue));
                }
            }
        }


        HIYAxis ya = new HIYAxis();
        HITitle ytitle = new HITitle();
        ytitle.setText("");
        ya.setTitle(ytitle);
        ya.setMin(goalDetails.bodyCompositionGoalChartDetailModel.mYAxisMinValue);
        ya.setMax(goalDetails.bodyCompositionGoalChartDetailModel.mYAxisMaxValue);
        IIntList yTickList;
        ArrayList<Number> yAxisTickArrayList = new ArrayList<>();
        // Y ticks are taken from the model only when the details goal type is not 16 and the list
        // is non-null; otherwise an empty tick list is passed.
        if (goalDetails.goalDetailsInfoModel.GoalType != 16) {
            yTickList = goalDetails.bodyCompositionGoalChartDetailModel.mYAxisTickList;
            if (yTickList != null) {
                for (int i = 0; i < yTickList.Count(); i++) {
                    yAxisTickArrayList.add(yTickList.GetItem(i));
                }
            }

        }
        ya.setTickPositions(yAxisTickArrayList);
        HILabels ylabels = new HILabels();
        HICSSObject ylableStyle = createLabelStyle();
        ylabels.setStyle(ylableStyle);
        ya.setLabels(ylabels);

        HILine targetSeries = new HILine();
        targetSeries.setDashStyle("dot");
        targetSeries.setColor(HIColor.initWithRGBA(0, 170, 19, 1.0));
        ArrayList<Integer> targetSeriesData = new ArrayList<>();
        targetSeriesData.add(goalDetails.bodyCompositionGoalChartDetailModel.mYAxisMaxValue);
        targetSeriesData.add(goalDetails.bodyCompositionGoalChartDetailModel.mYAxisMinValue);
        targetSeries.setData(targetSeriesData);

        xAxis = new HIXAxis();
        xAxis.setType("datetime");
        xAxis.setLineColor(HIColor.initWithHexValue("D5D5D5"));
        xAxis.setMin(goalDetails.bodyCompositionGoalChartDetailModel.goalStartDateTimeInMillisForXAxis);
        xAxis.setMax(goalDetails.bodyCompositionGoalChartDetailModel.goalEndDateTimeInMillisForXAxis);
        HILabels xlabels = new HILabels();
        xlabels.setStyle(createLabelStyle());
        // Same label rule as the other chart: a short weekday for daily ticks, month and day for
        // weekly ticks, and day "de" month when the Spanish flag is set.
        if (goalDetails.bodyCompositionGoalChartDetailModel.mXAxisTickInterval == 0) {
            xlabels.setFormat("{value:%a}");
        } else {
            xlabels.setFormat("{value:%b %e}");
        }

        if (goalDetails.bodyCompositionGoalChartDetailModel.isSpanishUser) {
            xlabels.setFormat("{value:%e de %b}");
        }

        xAxis.setLabels(xlabels);
        xAxis.getLabels().setAlign("left");

        // The plot lines start empty, then get a dashed line per tick from buildTickPositions and
        // a dashed goal-end line at z-index 7.
        xAxis.setPlotLines(new ArrayList<>());
        BodyCompositionGoalChartDetailModel bodyCompositionGoalChartDetailModel = goalDetails.bodyCompositionGoalChartDetailModel;
        ArrayList<Number> xTickList = buildTickPositions(bodyCompositionGoalChartDetailModel.goalStartDateTimeInMillisForXAxis, bodyCompositionGoalChartDetailModel.goalEndDateTimeInMillisForXAxis, bodyCompositionGoalChartDetailModel.mXAxisTickInterval);
        xAxis.setTickPositions(xTickList);
        xAxis.setTickColor(HIColor.initWithRGBA(213, 213, 213, 1.0));

        for (Number anXTickList : xTickList) {
            plotLine = new HIPlotLines();
            plotLine.setDashStyle("dash");
            plotLine.setWidth(1);
            plotLine.setColor(HIColor.initWithRGBA(213, 213, 213, 1.0));

            plotLine.setValue(anXTickList);
            xAxis.getPlotLines().add(plotLine);
        }
        HIPlotLines endGoalLine = new HIPlotLines();
        endGoalLine.setDashStyle("dash");
        endGoalLine.setWidth(1);
        endGoalLine.setColor(HIColor.initWithRGBA(213, 213, 213, 1.0));
        endGoalLine.setValue(goalDetails.bodyCompositionGoalChartDetailModel.goalEndDateTimeInMillisForXAxis);
        endGoalLine.setZIndex(7);
        xAxis.getPlotLines().add(endGoalLine);

        HIPlotLines todayLine = new HIPlotLines();
        // Only the position and label are set for this today line; dash style, width and color are
        // left to the library defaults.
        todayLine.setValue(goalDetails.bodyCompositionGoalChartDetailModel.currentDateTimeInMillis);
        HICSSObject todayLableStyle = new HICSSObject();
        todayLableStyle.setColor("#0b75de");
        todayLableStyle.setFontWeight("bold");
        HILabel todayLable = new HILabel();
        todayLable.setAlign("center");
        todayLable.setRotation(0);
        todayLable.setY(-10);
        todayLable.setX(0);
        todayLable.setStyle(todayLableStyle);
        todayLine.setLabel(todayLable);
        xAxis.getPlotLines().add(todayLine);

        ArrayList<HIXAxis> xlist = new ArrayList<HIXAxis>();
        xlist.add(xAxis);
        options.setXAxis(xlist);

        ArrayList<HIYAxis> ylist = new ArrayList<HIYAxis>();
        ylist.add(ya);
        options.setYAxis(ylist);
        HILegend legend = new HILegend();
        legend.setEnabled(false);
        options.setLegend(legend);

        HIChart chart = new HIChart();
        chart.setType("line");
        chart.setMarginTop(30);
        options.setChart(chart);
        options.getChart().setReflow(false);

        // A helper series over the goal start and end with markers and mouse tracking off, so it
        // shows no tooltip.
        HILine mainSeries = new HILine();
        ArrayList<Object> mainSeriesData = new ArrayList<>();
        mainSeriesData.add(SingletonListUtil.asSingletonList(goalDetails.bodyCompositionGoalChartDetailModel.goalStartDateTimeInMillisForXAxis));
        mainSeriesData.add(SingletonListUtil.asSingletonList(goalDetails.bodyCompositionGoalChartDetailModel.goalEndDateTimeInMillisForXAxis));
        mainSeries.setData(mainSeriesData);
        HIMarker mainMarker = new HIMarker();
        mainMarker.setEnabled(false);
        mainSeries.setMarker(mainMarker);
        mainSeries.setEnableMouseTracking(false);


        // Area series of waist readings, outlined by a 1-pixel line and marked with circles that
        // have a white border.
        HIArea waistCircumferenceSeries = new HIArea();
        waistCircumferenceSeries.setData(waistCircumferenceDataPoints);
        waistCircumferenceSeries.setName("");
        // HIGradient takes x1, y1, x2, y2; equal x values with y running from 0 to 0.9 make a
        // vertical fill. The stops fade the fill from 0.39 alpha at the top to fully transparent.
        HIGradient gradient = new HIGradient(0.9f, 0f, 0.9f, 0.9f);

        LinkedList<HIStop> stops = new LinkedList<>();
        HIStop stop = new HIStop(0f, HIColor.initWithRGBA(11, 117, 222, 0.39));
        stops.add(stop);

        HIStop stop1 = new HIStop(1f, HIColor.initWithRGBA(11, 117, 222, 0.0));
        stops.add(stop1);

        waistCircumferenceSeries.setFillColor(HIColor.initWithLinearGradient(gradient, stops));
        waistCircumferenceSeries.setLineWidth(1);
        waistCircumferenceSeries.setLineColor(HIColor.initWithHexValue("0b75de"));
        HIMarker waistCircumferenceMarker = new HIMarker();
        waistCircumferenceMarker.setEnabled(true);
        waistCircumferenceSeries.setMarker(waistCircumferenceMarker);
        waistCircumferenceSeries.getMarker().setFillColor(HIColor.initWithHexValue("0b75de"));
        waistCircumferenceSeries.getMarker().setLineColor(HIColor.initWithName("white"));
        waistCircumferenceSeries.getMarker().setLineWidth(2);
        waistCircumferenceSeries.getMarker().setSymbol("circle");
        // The tooltip stays at the point rather than following the pointer or touch moves, is not
        // shared across series, and shows the date and the value with an inch unit. The Spanish
        // branch below swaps in day-first dates and the word "pulgadas".
        HITooltip tooltip = new HITooltip();
        tooltip.setPointFormat("<span style='color:{point.color}'></span>{point.x: %b %d, %Y}<br><b>{point.y}</b> in");
        tooltip.setEnabled(true);
        tooltip.setFollowPointer(false);
        tooltip.setFollowTouchMove(false);
        tooltip.setHeaderFormat("");
        tooltip.setShared(false);
        tooltip.setBorderColor(HIColor.initWithRGBA(151, 151, 151, 1.0));
        tooltip.setBorderWidth(1);
        HICSSObject tooltipStyle = new HICSSObject();
        tooltipStyle.setOpacity(0.8);
        tooltip.setStyle(tooltipStyle);
        options.setTooltip(tooltip);
        if (goalDetails.bodyCompositionGoalChartDetailModel.isSpanishUser) {
            HILang lang = new HILang();
            ArrayList<String> shortMonths = new ArrayList<>();
            shortMonths.add(getString(R.string.LBL_JANUARY).toLowerCase().replace(".", ""));
            shortMonths.add(getString(R.string.LBL_FEBRUARY).toLowerCase().replace(".", ""));
            shortMonths.add(getString(R.string.LBL_MARCH).toLowerCase().replace(".", ""));
            shortMonths.add(getString(R.string.LBL_APRIL).toLowerCase().replace(".", ""));
            shortMonths.add(getString(R.string.LBL_MAY).toLowerCase().replace(".", ""));
            shortMonths.add(getString(R.string.LBL_JUNE).toLowerCase().replace(".", ""));
            shortMonths.add(getString(R.string.LBL_JULY).toLowerCase().replace(".", ""));
            shortMonths.add(getString(R.string.LBL_AUGUST).toLowerCase().replace(".", ""));
            shortMonths.add(getString(R.string.LBL_SEPTEMBER).toLowerCase().replace(".", ""));
            shortMonths.add(getString(R.string.LBL_OCTOBER).toLowerCase().replace(".", ""));
            shortMonths.add(getString(R.string.LBL_NOVEMBER).toLowerCase().replace(".", ""));
            shortMonths.add(getString(R.string.LBL_DECEMBER).toLowerCase().replace(".", ""));
            lang.setShortMonths(shortMonths);
            ArrayList<String> weakDay = new ArrayList<>();
            weakDay.add("domingo");
            weakDay.add("lunes");
            weakDay.add("martes");
            weakDay.add("miércoles");
            weakDay.add("jueves");
            weakDay.add("viernes");
            weakDay.add("sábado");
            lang.setWeekdays(weakDay);
            chartView.lang = lang;
            tooltip.setPointFormat("<span style='color:{point.color}'></span>{point.x: %d de %b, %Y}<br><b>{point.y}</b> pulgadas");
        }

        // A plain series sharing the waist point list, with an empty name and a translucent color.
        HISeries arsWaistCircumferenceTarget = new HISeries();
        arsWaistCircumferenceTarget.setData(waistCircumferenceDataPoints);
        arsWaistCircumferenceTarget.setColor(HIColor.initWithRGBA(11, 117, 222, 0.39));
        arsWaistCircumferenceTarget.setName("");

        // Three series are handed to the chart in this order: the plain copy, the helper line,
        // then the area series.
        series = new java.util.ArrayList<HISeries>();
        series.add(arsWaistCircumferenceTarget);
        series.add(mainSeries);
        series.add(waistCircumferenceSeries);

        options.setSeries(series);
        chartView.setOptions(options);
        chartView.reload();

    }

    @Override
    public void onAddIconClick(BodyCompositionGoalCheckInModel checkInModel, boolean addIconSelected) {
        controller.OnProgressCheckClick(checkInModel,addIconSelected);
    }
}
