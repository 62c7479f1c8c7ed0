package com.selritra.platform.android.ui.cgmretrospective;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.highsoft.highcharts.common.HIColor;
import com.highsoft.highcharts.common.hichartsclasses.HIArearange;
import com.highsoft.highcharts.common.hichartsclasses.HICredits;
import com.highsoft.highcharts.common.hichartsclasses.HIExporting;
import com.highsoft.highcharts.common.hichartsclasses.HIHover;
import com.highsoft.highcharts.common.hichartsclasses.HILabels;
import com.highsoft.highcharts.common.hichartsclasses.HILegend;
import com.highsoft.highcharts.common.hichartsclasses.HIMarker;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIPlotBands;
import com.highsoft.highcharts.common.hichartsclasses.HIPlotLines;
import com.highsoft.highcharts.common.hichartsclasses.HIScatter;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HITooltip;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.core.HIChartView;
import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.HIChartHelper;
import com.selritra.android.core.utils.CountDownTimer;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.CGMPredictionController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.PredictedGlucoseDTO;
import com.selritra.mobile.diabetes.viewmodel.chart.ChartPointModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.CGMXAxisPredictionGraphModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.GlucosePredictionChartModel;
import com.selritra.mobile.diabetes.views.ICGMPredictionView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.CustomAnimationSeekBar;
import com.selritra.platform.android.ui.customcomponents.CustomInfoDialog;
import com.selritra.platform.android.ui.home.CGMHomeCard;
import com.selritra.platform.android.util.UIUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Shows the prediction chart and reports user and timer actions to the controller. Chart state is
 * shared across methods through chartView's options object, which every chart-changing method
 * edits in place before asking for a refresh.
 */
public class CGMPredictionActivity extends DsmActivity implements ICGMPredictionView {

    /**
     * Returned by GetClassName as this view's identifier.
     */
    public static final String TAG = "CGMPredictionActivity";
    private HIChartView chartView;
    private TextView dismissButton;
    /**
     * Measured CGM points as Pair(x, y), rebuilt on each buildChart and used as the data of the
     * measured-point series at index 1.
     */
    ArrayList chartPoints;
    /**
     * Set by PrepareGraphView; updateBlueLineTick reads its x-axis model, so the chart must be
     * prepared before that method runs.
     */
    private GlucosePredictionChartModel predictionModel;
    /**
     * With stepsPerCycle gives the startPredictionAnimation period: 10 / 24 = 0.41666 s, or 416 ms
     * after the cast, the same period StartTimer reposts with.
     */
    double durationSeconds = 10;
    int stepsPerCycle = 24;
    /**
     * Counts calls to updateBlueLineTick.
     */
    int tickCounter = 1;
    /**
     * Time of the moving tick in epoch milliseconds; updateBlueLineTick advances it by 300000 ms
     * (5 minutes) per call and compares it by exact equality with the model's current and end
     * times.
     */
    long nextTickMillis;
    long startTimeMillis = 1731513748394L;
    /**
     * True while updateBlueLineTick considers the moving line and its marker present; cleared when
     * series index 3 is removed, so the next tick adds them again.
     */
    boolean blueLineShown = false;
    /**
     * Created in loadController and set to null in OnDestroy; the click and timer callbacks call
     * it without a null check.
     */
    CGMPredictionController controller;
    private TextView glucoseValueText;
    private TextView lastPredictionTimeText;
    private ConstraintLayout pauseView;
    private TextView highEndText;
    private TextView lowEndText;
    private TextView glucoseTimeText;
    private ConstraintLayout playView;
    private ConstraintLayout glucosePlayLayout;  // play layout
    private Timer animationTimer;
    private CheckBox playPauseCheckBox;
    protected IMobilePlatformFactory mMobilePlatformFactory;
    protected IResourceProvider mResourceProvider;
    private CustomAnimationSeekBar seekBar;
    int sliderMaxRange = 90;
    private Runnable timerRunnable;
    /**
     * Main-looper handler created by StartTimer; StopTimer and OnDestroy use it to cancel
     * timerRunnable.
     */
    private Handler handler;
    private TimerTask timerTask;
    private boolean animating;
    private CountDownTimer countDownTimer;
    private ImageView iconView;
    private ImageView infoIcon;
    private TextView predictedValueText;
    /**
     * Index that the StartTimer runnable reports to the controller on each tick; set by
     * ShowTimeSlider, StartTimer and SetTimeSliderPosition.
     */
    private int sliderPosition;
    private Button closeButton;
    PopupWindow popupWindow;

    /**
     * Handles the click event for the info icon.
     *
     * @param view the view that was clicked.
     */
    private void handleInfoClick(View view) {
        controller.OnInfoIconClick();
    }

    /**
     * Handles the click event for the refresh button.
     *
     * @param view the view that was clicked.
     */
    private void handleRefreshClick(View view) {
        controller.OnRefreshButtonClick();
    }

    /**
     * Handles the click event for the close button.
     *
     * @param view the view that was clicked.
     */
    private void handleCloseClick(View view) {
        controller.OnCloseButtonClick();
    }

    /**
     * Handles progress changes from the seek bar.
     *
     * @param progress the current progress of the seek bar.
     */
    private void handleSeekProgress(int progress) {
        // true marks this change as coming from the user's drag, unlike the StartTimer runnable,
        // which passes false.
        controller.OnSliderProgressChanged(progress, true);
    }

    /**
     * Builds a datetime x-axis from the model. Major gridlines are drawn only at the model's label
     * positions, minor dashed gridlines at its minor interval, and the visible range is clamped to
     * the model's start and end times.
     */
    public static HIXAxis createHIXAxis(CGMXAxisPredictionGraphModel cgmxAxisGraphModel) {
        HIXAxis hiXAxis = new HIXAxis();
        hiXAxis.setType("datetime");
        hiXAxis.setGridLineWidth(1);
        hiXAxis.setGridLineDashStyle("dash");
        hiXAxis.setGridLineColor(HIColor.initWithHexValue("c4c3c3"));
        hiXAxis.setMinorTickInterval(cgmxAxisGraphModel.getMinorTicksInterval());

        hiXAxis.setMinorGridLineWidth(1);
        hiXAxis.setMinorGridLineDashStyle("dash");
        // The minor gridlines copy the major colour set just above, so both gridline kinds look
        // the same.
        hiXAxis.setMinorGridLineColor(hiXAxis.getGridLineColor());

        HILabels labels = CGMHomeCard.createHILabels(cgmxAxisGraphModel.getLabelFormatter());
        labels.setY(17);
        hiXAxis.setLabels(labels);

        ArrayList tickPositions = new ArrayList<Number>();
        // Each label is an epoch-millisecond string turned into a long; a label that is not a
        // whole number makes Long.valueOf throw NumberFormatException.
        for (int i = 0; i < cgmxAxisGraphModel.getLabelList().Count(); i++) {
            long item = Long.valueOf(cgmxAxisGraphModel.getLabelList().GetItem(i));
            tickPositions.add(item);
        }

        // Zero tick length hides the tick marks while the gridlines at tickPositions are still
        // drawn.
        hiXAxis.setTickLength(0);
        hiXAxis.setTickPositions(tickPositions);
        hiXAxis.setMin(cgmxAxisGraphModel.getStartDateTimeInMillis());
        hiXAxis.setMax(cgmxAxisGraphModel.getEndDateTimeInMillis());
        hiXAxis.setMinPadding(5);
        hiXAxis.setLineWidth(0);
        // The axis line colour comes from the resource provider by key, although the width of 0
        // keeps the line hidden.
        hiXAxis.setLineColor(HIColor.initWithName(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetColorHexValue("global_default_text_color")));

        return hiXAxis;
    }

    /**
     * Rounds dp times screen density; for example 10 dp at density 2.75 is 27.5 px, which rounds
     * to 28.
     */
    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return Math.round(dp * displayMetrics.density);
    }


    /**
     * Must run before loadUi, because loadUi ends with controller.OnViewLoaded and its listeners
     * call the controller.
     */
    private void loadController() {
        controller = new CGMPredictionController(this);
        // Registered under the same key that OnDestroy removes.
        mDsmApplication.registerController("CGMPredictionController", controller);
    }

    private void loadUi() {

        // The resource provider is fetched before any view callback runs, because SetHeading and
        // SetGlucoseValue turn colour keys into hex values through it.
        mMobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        mResourceProvider = mMobilePlatformFactory.GetResourceProvider();

        setContentView(R.layout.cgm_pop_view);
        seekBar = findViewById(R.id.seekbar_);
        glucoseTimeText = findViewById(R.id.glucose_time);
        glucoseValueText = findViewById(R.id.glucose_value);
        predictedValueText = findViewById(R.id.predicted_value);

        playView = (ConstraintLayout) findViewById(R.id.play_view);
        glucosePlayLayout = (ConstraintLayout) findViewById(R.id.glucose_play_layout);

        pauseView = (ConstraintLayout) findViewById(R.id.pause_view);
        lastPredictionTimeText = findViewById(R.id.last_glucose_prediction_time);

        highEndText = findViewById(R.id.high_end_value);
        lowEndText = findViewById(R.id.low_end_value);

        chartView = findViewById(R.id.lose_weight_goal_details_graph);
        playPauseCheckBox = findViewById(R.id.play_pause_checkbox);

        dismissButton = findViewById(R.id.dismiss);
        // The view held in dismissButton acts as the refresh control; EnableRefreshButton and
        // DisableRefreshButton switch whether it is clickable.
        dismissButton.setOnClickListener(this::handleRefreshClick);
        infoIcon = findViewById(R.id.info_icon);
        infoIcon.setOnClickListener(this::handleInfoClick);
        closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(this::handleCloseClick);

        // A checked box means paused: checking it calls OnPauseButtonClick and unchecking it calls
        // OnPlayButtonClick.
        playPauseCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    controller.OnPauseButtonClick();

                } else {
                    controller.OnPlayButtonClick();

                }
            }
        });

        seekBar.setSeekBarChangeListener(this::handleSeekProgress);


        // Called last, so every view and listener exists before the controller starts calling back
        // into this activity.
        controller.OnViewLoaded();

    }


    @Override
    public void PrepareGraphView(GlucosePredictionChartModel glucosePredictionChartModel) {
        // Stored before building so that updateBlueLineTick can read the same model the chart was
        // built from.
        this.predictionModel = glucosePredictionChartModel;
        buildChart(glucosePredictionChartModel);
    }

    /**
     * Turns prediction DTOs into arearange rows of [time, low, high]; for example a DTO at time t
     * with low 90 and high 140 becomes {t, 90, 140}. An empty list gives zero rows, and an item
     * that is not a PredictedGlucoseDTO causes a ClassCastException.
     */
    private static Number[][] createPredictedRangeData(IWDObjectList glucosePredictedRangePoints) {
        Number data[][] = new Number[glucosePredictedRangePoints.Count()][3];
        for (int i = 0; i < data.length; i++) {
            PredictedGlucoseDTO glucoseDTO = (PredictedGlucoseDTO) glucosePredictedRangePoints.GetItem(i);
            data[i][0] = glucoseDTO.ObservationDateTimeInMillis;
            data[i][1] = glucoseDTO.LowPredictedGlucoseValue;
            data[i][2] = glucoseDTO.HighPredictedGlucoseValue;
        }
        return data;
    }

    /**
     * Creates a normal range band for the chart with specified min and max values and a light green color.
     *
     * @return The created HIPlotBands object representing the normal range band.
     */
    private HIPlotBands createNormalRangeBand() {
        // A y-axis band from 70 to 180 in the given light colour, drawn behind the series.
        return HIChartHelper.GetHIPlotBands(70, 180, "#E8F8EA");
    }

    /**
     * Sets up the activity to display in full-screen mode with immersive sticky behavior.
     */
    private void setupFullscreenWindow() {
        // Hide the status bar and navigation bar, enable immersive mode
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | // Keeps the UI hidden even after user interaction
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN);

        // Full-screen window with a transparent background
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The transparent background lets whatever is behind the popup layout show through outside
        // its content.
        getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    /**
     * Re-applies the same options object after other methods have changed it in place. Failures
     * are printed rather than thrown, so a refresh posted from a timer cannot crash the activity.
     */
    private void refreshChartView() {
        try {
            if (chartView != null && chartView.getOptions() != null) {
                this.chartView.update(this.chartView.getOptions());
            } else {
                System.out.println("Chart view or options are null.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Error updating the chart: " + e.getMessage());
        }
    }

    /**
     * Builds the chart options from the prediction model.
     */
    private void buildChart(GlucosePredictionChartModel predictedChartModel) {
        // Makes the chart view run its own onDraw.
        chartView.setWillNotDraw(false);
        HIOptions options;
        HITooltip hiTooltip;
        options = new HIOptions();
        HITitle hiMainTitle = HIChartHelper.GetHITitle("");
        options.setTitle(hiMainTitle);
        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);
        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);
        HITitle title = new HITitle();
        title.setText("");
        options.setTitle(title);

        HILegend legend = new HILegend();
        legend.setEnabled(false);
        options.setLegend(legend);

        // The axis is created first so the current-time plot line below can be attached to the
        // same object that the options hold.
        HIXAxis xAxis = createHIXAxis(predictedChartModel.mCGMXAxisPredictionGraphModel);
        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xAxis);
        }});

        HIPlotLines line = new HIPlotLines();
        line.setColor(HIColor.initWithRGBA(11, 117, 222, 1));
        line.setValue(predictedChartModel.mCGMXAxisPredictionGraphModel.getCurrentTimeInMillis());
        line.setWidth(2);
        line.setZIndex(7);

        // Wrapped in an ArrayList because the blue-line methods add and remove entries, and an
        // Arrays.asList list alone has a fixed size.
        xAxis.setPlotLines(new ArrayList<>(Arrays.asList(line)));

        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xAxis);
        }});

        // The y-axis comes from the home card's helper, so its scale matches that card; the
        // normal-range band is added to it further down.
        HIYAxis yAxis = CGMHomeCard.createBgHIYAxis(predictedChartModel.yAxisModel);

        options.setYAxis(new ArrayList<HIYAxis>() {{
            add(yAxis);
        }});

        // Rebuilt from mCGMDataPoints on each build; with no points the measured series is simply
        // empty.
        chartPoints = new ArrayList<Pair<Double, Double>>();
        if (predictedChartModel.mCGMDataPoints.Count() > 0) {
            for (int i = 0; i < predictedChartModel.mCGMDataPoints.Count(); i++) {
                ChartPointModel cgmPoint = (ChartPointModel) predictedChartModel.mCGMDataPoints.GetItem(i);
                chartPoints.add(Pair.of(cgmPoint.x, cgmPoint.y));
            }
        }
        // Black-filled circles with a white border for the measured CGM points in series index 1.
        HIMarker marker = new HIMarker();
        marker.setEnabled(true);
        marker.setSymbol("circle");
        marker.setFillColor(HIColor.initWithRGBA(0, 0, 0, 1));
        marker.setLineColor(HIColor.initWithRGBA(255, 255, 255, 1));
        marker.setLineWidth(2);
        HIMarker marker1 = new HIMarker();
        marker1.setEnabled(false);


        // Shaded band between the low and high predictions, at zIndex 0 so it sits under the point
        // markers, with mouse tracking and markers turned off.
        HIArearange rangeSeries = new HIArearange();
        rangeSeries.setType("arearange");
        rangeSeries.setName("Range");
        rangeSeries.setLineWidth(0);
        rangeSeries.setLinkedTo(":previous");
        rangeSeries.setColor(HIColor.initWithRGBA(231, 188, 255, 1));
        rangeSeries.setFillOpacity(0.3);
        rangeSeries.setZIndex(0);
        rangeSeries.setEnableMouseTracking(false);

        rangeSeries.setMarker(marker1);

        Number[][] cgmData = createPredictedRangeData(predictedChartModel.mGlucosePredictedRangePoints);
        rangeSeries.setData(new ArrayList<>(Arrays.asList(cgmData)));

        HIPlotBands normalRangeBand = createNormalRangeBand();
        // Wrapped in an ArrayList so the band list stays mutable, as with the plot lines.
        yAxis.setPlotBands(new ArrayList<>(Collections.singletonList(normalRangeBand)));

        // Small white circles with a black border for the central predicted values in series index
        // 2.
        HIMarker marker3 = new HIMarker();
        marker3.setEnabled(true);
        marker3.setSymbol("circle");
        marker3.setFillColor(HIColor.initWithRGBA(255, 255, 255, 1));  // White fill
        marker3.setLineColor(HIColor.initWithRGBA(0, 0, 0, 1));  // Black border
        marker3.setLineWidth(1);
        marker3.setRadius(2);

        ArrayList chartPoints_line = new ArrayList<Pair<Double, Double>>();

        // Pairs each prediction's time with its PredictedGlucoseValue; an empty prediction list
        // gives an empty series.
        if (predictedChartModel.mGlucosePredictedRangePoints.Count() > 0) {
            for (int i = 0; i < predictedChartModel.mGlucosePredictedRangePoints.Count(); i++) {
                PredictedGlucoseDTO cgmPoint = (PredictedGlucoseDTO) predictedChartModel.mGlucosePredictedRangePoints.GetItem(i);
                chartPoints_line.add(Pair.of(cgmPoint.ObservationDateTimeInMillis, cgmPoint.PredictedGlucoseValue));
            }
        }

        HISeries series_for_line = new HIScatter();
        series_for_line.setMarker(marker3);
        series_for_line.setTooltip(new HITooltip());
        series_for_line.getTooltip().setEnabled(false);
        series_for_line.setEnableMouseTracking(false);

        series_for_line.setData(chartPoints_line);

        ArrayList data2 = new ArrayList<ArrayList<?>>();

        // Measured points with tooltips and mouse tracking disabled, so touching the chart shows
        // nothing.
        HISeries series2 = new HIScatter();
        series2.setMarker(marker);
        series2.setTooltip(new HITooltip());
        series2.getTooltip().setEnabled(false);
        series2.setEnableMouseTracking(false);
        series2.setData(chartPoints);
        data2.add(series2);


        HISeries column = new HISeries();
        column.setName("");
        column.setData(chartPoints);

        // An empty scatter that fills series index 3, the slot the blue-line methods rewrite,
        // replace or remove.
        HISeries dummydata = new HIScatter();
        dummydata.setName("");

        // The series order is fixed: 0 is the predicted range, 1 the measured points, 2 the
        // predicted values, 3 the empty scatter; later index-based edits depend on this order.
        options.setSeries(new ArrayList<HISeries>(Arrays.asList(rangeSeries, series2, series_for_line, dummydata)));

        hiTooltip = new HITooltip();
        hiTooltip.setEnabled(false);
        options.setTooltip(hiTooltip);
        HIHover hover = new HIHover();
        hover.setEnabled(false);

        chartView.setOptions(options);
        // Posted to the UI thread so the options are applied there after they have been set.
        this.runOnUiThread(this::refreshChartView);
    }

    /**
     * Starts a timer that advances the blue line tick.
     */
    public void startPredictionAnimation() {
        // 10 / 24 s gives a period of 416 ms after truncation. The TimerTask runs on the Timer's
        // own background thread, with the first run at once.
        double intervalSeconds = durationSeconds / stepsPerCycle;
        Timer timer = new Timer();
        // Schedule with no initial delay
        timer.schedule(new TimerTask() {
            /**
             * Updates the position of the blue line tick.
             */
            @Override
            public void run() {
                updateBlueLineTick();
            }
        }, 0, (long) (intervalSeconds * 1000));
    }

    /**
     * Advances the blue line tick by five minutes and updates the chart.
     */
    private void updateBlueLineTick() {
        // Three cases: at the current time the line is recoloured and a moving line and marker are
        // added; at the end time they are removed; otherwise the tick is added or moved.
        // nextTickMillis grows by 300000 ms in every case.
        if (nextTickMillis == predictionModel.mCGMXAxisPredictionGraphModel.getCurrentTimeInMillis()) {
            nextTickMillis = nextTickMillis + (5 * 60 * 1000);  // Increment by 5 minutes

            // The x-axis and its plot lines are checked before use because the options may have no
            // axis or an empty plot-line list.
            if ((this.chartView.getOptions().getXAxis() != null) && (!this.chartView.getOptions().getXAxis().isEmpty())) {
                HIXAxis xAxis = this.chartView.getOptions().getXAxis().get(0);
                if ((xAxis.getPlotLines() != null)
                        && (!xAxis.getPlotLines().isEmpty())) {
                    List plotLines = xAxis.getPlotLines();
                    if (plotLines != null && !plotLines.isEmpty()) {
                        HIPlotLines preLine = ((HIPlotLines) plotLines.get(0));
                        // Once the moving tick starts, the current-time line turns black, leaving
                        // blue for the moving line at index 1.
                        preLine.setColor(HIColor.initWithRGBA(0, 0, 0, 1));
                    }

                    HIPlotLines line = new HIPlotLines();
                    line.setColor(HIColor.initWithRGBA(11, 117, 222, 1));
                    line.setValue(nextTickMillis);
                    line.setWidth(2);
                    line.setZIndex(5);

                    xAxis.getPlotLines().add(line);
                }

            }
            blueLineShown = true;
            HIMarker marker2 = new HIMarker();
            marker2.setEnabled(true);
            marker2.setSymbol("circle");
            marker2.setFillColor(HIColor.initWithRGBA(255, 255, 255, 1));  // White fill
            marker2.setLineColor(HIColor.initWithRGBA(0, 0, 0, 1));  // Black border
            marker2.setLineWidth(2);


            HISeries series1 = new HIScatter();
            series1.setName("");  // No label for the series
            series1.setMarker(marker2);
            series1.setZIndex(6);


            List dataList = new ArrayList<Pair<Long, Integer>>();
            // The marker is placed at y 190 on the new tick time.
            dataList.add(Pair.of(nextTickMillis, 190));  // X = nextTickMillis, Y = 190

            // Set the data for the series
            series1.setData((ArrayList<Pair<Long, Integer>>) dataList);

            // Add the series to the chartView's options
            if (this.chartView.getOptions().getSeries() != null) {
                // Appended only, so the marker lands at index 3 only when exactly three series are
                // present.
                this.chartView.getOptions().getSeries().add(series1);
            }

        } else {
            // At the end time the moving line at index 1 and the series at index 3 are removed,
            // returning the chart to one plot line and three series.
            if (nextTickMillis == predictionModel.mCGMXAxisPredictionGraphModel.getEndDateTimeInMillis()) {
                if ((this.chartView.getOptions().getXAxis() != null) && (!this.chartView.getOptions().getXAxis().isEmpty())) { // Check if the XAxis list is not null and not empty
                    HIXAxis xAxis = this.chartView.getOptions().getXAxis().get(0);
                    if ((xAxis.getPlotLines() != null) && (xAxis.getPlotLines().size() > 1)) {
                        xAxis.getPlotLines().remove(1);
                    }
                }

                nextTickMillis = nextTickMillis + (5 * 60 * 1000);  // Increment by 5 minutes
                // Check if the chart options contain the series at index 3, and if so, remove it
                if (this.chartView.getOptions().getSeries() != null && this.chartView.getOptions().getSeries().size() > 3) {  // Ensure that there are at least 4 series
                    this.chartView.getOptions().getSeries().remove(3);  // Remove the series at index 3
                    // Reset only when a series was actually removed, so the next tick takes the
                    // add path again.
                    blueLineShown = false;
                }
            } else {
                nextTickMillis = nextTickMillis + (5 * 60 * 1000);  // Increment by 5 minutes

                // The first tick after a reset adds the moving line at zIndex 3 and a marker at y
                // 300; later ticks move them.
                if (!blueLineShown) {
                    blueLineShown = true;
                    if ((this.chartView.getOptions().getXAxis() != null) && (!this.chartView.getOptions().getXAxis().isEmpty())) {
                        HIXAxis xAxis = this.chartView.getOptions().getXAxis().get(0);
                        if ((xAxis.getPlotLines() != null) && (!xAxis.getPlotLines().isEmpty())) {
                            HIPlotLines preLine = ((HIPlotLines) xAxis.getPlotLines().get(0));
                            preLine.setColor(HIColor.initWithRGBA(0, 0, 0, 1));

                            HIPlotLines line = new HIPlotLines();
                            line.setColor(HIColor.initWithRGBA(11, 117, 222, 1));  // Blue
                            line.setValue(nextTickMillis);
                            line.setWidth(2);
                            line.setZIndex(3);

                            xAxis.getPlotLines().add(line);
                        }
                    }
                    HISeries series1 = new HIScatter();
                    series1.setName("");

                    Number[] points1 = {nextTickMillis, 300};
                    ArrayList chartPoints1 = new ArrayList(Arrays.asList(points1));
                    series1.setData(chartPoints1);


                    HIMarker marker2 = new HIMarker();
                    marker2.setEnabled(true);
                    marker2.setSymbol("circle");
                    marker2.setFillColor(HIColor.initWithRGBA(255, 255, 255, 1));  // White fill
                    marker2.setLineColor(HIColor.initWithRGBA(0, 0, 0, 1));  // Black border
                    marker2.setLineWidth(2);
                    series1.setMarker(marker2);
                    series1.setZIndex(6);
                    if (this.chartView.getOptions().getSeries() != null) {
                        this.chartView.getOptions().getSeries().add(series1);
                    }
                } else {
                    if ((this.chartView.getOptions().getXAxis() != null) && (!this.chartView.getOptions().getXAxis().isEmpty())) {
                        HIXAxis xAxis = this.chartView.getOptions().getXAxis().get(0);
                        if ((xAxis.getPlotLines() != null) && (xAxis.getPlotLines().size() > 1)) {
                            // Moves the existing line in place instead of adding a new one, so the
                            // plot-line count stays at two.
                            HIPlotLines line = ((HIPlotLines) xAxis.getPlotLines().get(1));  // Assuming the second plot line is the tick
                            line.setValue(nextTickMillis);  // Update the value of the plot line to shift the tick
                        }
                    }
                    if (this.chartView.getOptions().getSeries() != null && this.chartView.getOptions().getSeries().size() > 3) {
                        HISeries series1 = ((HISeries) this.chartView.getOptions().getSeries().get(3));
                        List dataList = new ArrayList<Pair<Long, Integer>>();
                        // The series at index 3 gets a single point at the new tick time with y
                        // 350.
                        dataList.add(Pair.of(nextTickMillis, 350));  // X = nextTickMillis, Y = 350


                        series1.setData((ArrayList<Pair<Long, Integer>>) dataList);
                        // Of the three cases, only this moving path posts a refresh; the other
                        // paths' changes appear at the next refresh from any method.
                        this.runOnUiThread(this::refreshChartView);
                    }
                }
            }
        }

        // Counts every call, whichever case ran.
        tickCounter++;
        predictionModel.mCGMXAxisPredictionGraphModel.getEndDateTimeInMillis();

    }

    @Override
    public void SetHeading(String param, String value) {
        // Switches from the paused layout to the playing layout. param is a colour resource key
        // for the background tint and the 2-wide border; value is the displayed time text.
        pauseView.setVisibility(View.GONE);
        glucosePlayLayout.setVisibility(View.VISIBLE);
        glucoseTimeText.setText(value);
        glucoseTimeText.setBackground(UIUtils.updateBackgroundColor(mResourceProvider.GetColorHexValue(param), ContextCompat.getDrawable(this, R.drawable.cgm_background)));

        playView.setBackground(UIUtils.updateBorderColor(mResourceProvider.GetColorHexValue(param), ContextCompat.getDrawable(this, R.drawable.cgm_card_border), 2));

    }

    @Override
    public void SetGlucoseValue(String param, String value) {
        pauseView.setVisibility(View.GONE);
        // param is the displayed text and value is a colour resource key; Color.parseColor throws
        // IllegalArgumentException if the looked-up hex value cannot be parsed.
        glucoseValueText.setText(param);

        String colorValue = mResourceProvider.GetColorHexValue(value);
        glucoseValueText.setTextColor(Color.parseColor(colorValue));

    }

    @Override
    public void SetLastGlucosePredictionTime(String value) {
        lastPredictionTimeText.setText(value);
    }

    @Override
    public void SetOnPauseGlucoseValue(String highEnd, String predictedValue, String lowEnd) {
        // The reverse of SetHeading: shows the paused layout with the high, predicted and low
        // values, and hides the playing layout.
        pauseView.setVisibility(View.VISIBLE);
        glucosePlayLayout.setVisibility(View.GONE);

        predictedValueText.setText(predictedValue);
        highEndText.setText(highEnd);
        lowEndText.setText(lowEnd);

    }

    @Override
    public void UpdateBlueLineOnGraph(long timeInMillis, int yAxis) {

        // Turns the current-time line black, then moves the blue line at index 1 if there is one,
        // or adds it at zIndex 5 if only the current-time line exists.
        if ((this.chartView.getOptions().getXAxis() != null) && (!this.chartView.getOptions().getXAxis().isEmpty())) {
            HIXAxis xAxis = this.chartView.getOptions().getXAxis().get(0);
            if ((xAxis.getPlotLines() != null)
                    && (!xAxis.getPlotLines().isEmpty())) {
                List plotLines = xAxis.getPlotLines();
                if (plotLines != null && !plotLines.isEmpty()) {
                    HIPlotLines preLine = ((HIPlotLines) plotLines.get(0));
                    preLine.setColor(HIColor.initWithRGBA(0, 0, 0, 1));
                }

                if (xAxis.getPlotLines().size() > 1) {
                    if (plotLines != null && !plotLines.isEmpty()) {
                        HIPlotLines line = (HIPlotLines) plotLines.get(1);

                        line.setColor(HIColor.initWithRGBA(11, 117, 222, 1));
                        line.setValue(timeInMillis);
                    }
                } else {
                    HIPlotLines line = new HIPlotLines();
                    line.setColor(HIColor.initWithRGBA(11, 117, 222, 1));
                    line.setValue(timeInMillis);
                    line.setWidth(2);
                    line.setZIndex(5);

                    xAxis.getPlotLines().add(line);
                }
            }

            // With more than three series, the point of the series at index 3 is set to
            // (timeInMillis, yAxis) and a refresh is posted before that slot is replaced below.
            if (this.chartView.getOptions().getSeries() != null && this.chartView.getOptions().getSeries().size() > 3) {

                HISeries pointMarkerSeries = ((HISeries) this.chartView.getOptions().getSeries().get(3));

                ArrayList pointsList = new ArrayList<Pair<Long, Integer>>();
                pointsList.add(Pair.of(timeInMillis, yAxis));


                pointMarkerSeries.setData(pointsList);


                runOnUiThread(this::refreshChartView);
            }

        }

        HIMarker marker2 = new HIMarker();
        marker2.setEnabled(true);
        marker2.setSymbol("circle");
        marker2.setFillColor(HIColor.initWithRGBA(255, 255, 255, 1));  // White fill
        marker2.setLineColor(HIColor.initWithRGBA(0, 0, 0, 1));  // Black border
        marker2.setLineWidth(2);


        // The styled marker series then takes slot 3, or is appended there when the list holds
        // only three series, so the series list does not grow per call.
        HISeries series1 = new HIScatter();
        series1.setName("");  // No label for the series
        series1.setMarker(marker2);
        series1.setZIndex(6);


        List dataList = new ArrayList<Pair<Long, Integer>>();
        dataList.add(Pair.of(timeInMillis, yAxis));

        series1.setData((ArrayList<Pair<Long, Integer>>) dataList);

        // With four or more series slot 3 is overwritten; with exactly three the new marker is
        // appended and becomes index 3.
        if (this.chartView.getOptions().getSeries() != null) {
            if (this.chartView.getOptions().getSeries().size() > 3) {
                this.chartView.getOptions().getSeries().set(3, series1);
            } else {
                this.chartView.getOptions().getSeries().add(series1);
            }
        }

        // A second refresh picks up the replaced or appended marker series.
        runOnUiThread(this::refreshChartView);

    }

    @Override
    public void EnableRefreshButton() {
        // OR-ing in UNDERLINE_TEXT_FLAG keeps the view's other paint flags while adding the
        // underline.
        dismissButton.setClickable(true);
        dismissButton.setTextColor(Color.parseColor("#0b75de"));
        dismissButton.setPaintFlags(dismissButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void DisableRefreshButton() {
        // Sets the grey colour and resets the label text from R.string.refresh_prediction while
        // the control is not clickable.
        dismissButton.setClickable(false);
        dismissButton.setTextColor(Color.parseColor("#757575"));
        dismissButton.setText(R.string.refresh_prediction);
    }

    @Override
    public void RemoveBlueLineOnGraph() {
        if ((this.chartView.getOptions().getXAxis() != null)
                && (!this.chartView.getOptions().getXAxis().isEmpty())) { // Check if the XAxis list is not null and not empty
            // Only the first x-axis is used, matching the single axis built in buildChart.
            HIXAxis xAxis = this.chartView.getOptions().getXAxis().get(0);

            if ((xAxis.getPlotLines() != null)
                    && (xAxis.getPlotLines().size() > 1)) {
                // Remove the plot line (blue line) at index 1, which represents the current time (bluish line on the chart).
                xAxis.getPlotLines().remove(1);
            }
        }

        // Check if the chart options contain the series at index 3, and if so, remove it.
        // This index refers to the point where the scatter marker (representing the intersection of the blue line and the Y-axis value) is located.
        if ((this.chartView.getOptions().getSeries() != null)
                // Ensure that there are at least 4 series in the array before attempting to remove one
                && (this.chartView.getOptions().getSeries().size() > 3)) {
            // Removing index 3 shifts any series appended after it down into slot 3, so a marker
            // added later by SetBlueLineOnGraph or updateBlueLineTick can become the series
            // rewritten or removed here next time.
            this.chartView.getOptions().getSeries().remove(3);  // Remove the series (scatter marker) at index 3.
            // Cleared so the next updateBlueLineTick in the moving case adds a new line and
            // marker.
            blueLineShown = false;
        }

        // Posted even when nothing was removed, so the chart always re-applies its current
        // options.
        this.runOnUiThread(this::refreshChartView);


    }

    @Override
    public void SetBlueLineOnGraph(long timeInMillis, int yAxis) {

        // Unlike UpdateBlueLineOnGraph, this recolours the current-time line blue and adds no line
        // at index 1.
        if ((this.chartView.getOptions().getXAxis() != null)
                && (!this.chartView.getOptions().getXAxis().isEmpty())) {
            HIXAxis xAxis = this.chartView.getOptions().getXAxis().get(0);
            if ((xAxis.getPlotLines() != null)
                    && (!xAxis.getPlotLines().isEmpty())) {

                List plotLines = xAxis.getPlotLines();
                if (plotLines != null && !plotLines.isEmpty()) {
                    HIPlotLines preLine = ((HIPlotLines) plotLines.get(0));
                    preLine.setColor(HIColor.initWithRGBA(11, 117, 222, 1));
                }


            }
        }

        HIMarker marker2 = new HIMarker();
        marker2.setEnabled(true);
        marker2.setSymbol("circle");
        marker2.setFillColor(HIColor.initWithRGBA(255, 255,
                255, 1));  // White fill
        // Blue border, where the other marker series use a black one.
        marker2.setLineColor(HIColor.initWithRGBA(11, 117, 222, 1));  // Blue border
        marker2.setLineWidth(2);


        HISeries series1 = new HIScatter();
        series1.setName("");  // No label for the series
        series1.setMarker(marker2);
        series1.setZIndex(6);


        List dataList = new ArrayList<Pair<Long, Integer>>();
        dataList.add(Pair.of(timeInMillis, yAxis));

        series1.setData((ArrayList<Pair<Long, Integer>>) dataList);

        if (this.chartView.getOptions().getSeries() != null) {
            // Always appended instead of filling slot 3, so each call adds one series; after
            // buildChart's four series, the first call places its marker at index 4.
            this.chartView.getOptions().getSeries().add(series1);
        }

        this.runOnUiThread(this::refreshChartView);


    }

    @Override
    public void PlayPauseGraphAnimation(boolean play) {
        // Setting the checkbox also runs the listener from loadUi when the state changes, so true
        // leads to OnPauseButtonClick and false to OnPlayButtonClick.
        playPauseCheckBox.setChecked(play);
    }

    @Override
    public void ShowInfoIconPopup(IDialogAttributes dialogAttributes) {
        CustomInfoDialog infoDialog = new CustomInfoDialog(this);
        String yellowBellLogo = dialogAttributes.getLogoImageName();
        // The first option-button title becomes the dialog's confirm button label.
        String okayCTA = dialogAttributes.getOptionButtonTitles().GetItem(0);
        infoDialog.showInfoDialog(dialogAttributes.getTitle(), dialogAttributes.getMessage(), yellowBellLogo, okayCTA);
    }

    @Override
    public void OnCloseButtonClicked() {
        // Closes the activity; onDestroy then stops the timer and unregisters the controller.
        this.finish();
    }

    @Override
    public void ShowTimeSlider(IWDObjectList glucosePredictedRangePoints, IStringList graphTimeValueLabels, int graphSelectedIndex, int graphLastIndex) {
        // Tick views come from the prediction points and labels, and the selected label becomes
        // the thumb text.
        seekBar.addTimeTickView(glucosePredictedRangePoints, graphTimeValueLabels);

        seekBar.setMaxRange(graphLastIndex);
        seekBar.setCurrentPosition(graphSelectedIndex, graphTimeValueLabels.GetItem(graphSelectedIndex));

        // The timer runnable starts reporting from the selected index.
        sliderPosition = graphSelectedIndex;
    }

    @Override
    public void SetTimeSliderPosition(int currentSliderIndex, String tickText) {
        seekBar.setCurrentPosition(currentSliderIndex, tickText);
        // Stores the next index, so the following timer tick reports the position after the one
        // just shown; for example, position 5 makes the next tick send OnSliderProgressChanged(6,
        // false).
        sliderPosition = currentSliderIndex + 1;

    }


    @Override
    public String GetClassName() {
        return TAG;
    }

    @Override
    public Presenter GetPresenter() {
        // The controller serves as this view's presenter; after OnDestroy this returns null.
        return controller;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The controller must exist before loadUi calls it, and the window flags are set before
        // setContentView inflates the layout.
        loadController();
        setupFullscreenWindow();
        loadUi();

    }

    @Override
    protected void onDestroy() {
        // Runs the view's own teardown before the platform's onDestroy.
        OnDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // finish is requested before the default back handling runs.
        this.finish();
        super.onBackPressed();
    }

    @Override
    public void StartTimer(double durationInSeconds, int startingIndex) {
        // The runnable reads sliderPosition on each tick, so SetTimeSliderPosition calls made in
        // between change what it reports next.
        sliderPosition = startingIndex;

        handler = new Handler(Looper.getMainLooper());
        // Posts itself again 416 ms after each run on the main looper, so it keeps reporting until
        // its callbacks are removed.
        timerRunnable = new Runnable() {
            @Override
            public void run() {

                controller.OnSliderProgressChanged(sliderPosition, false);
                handler.postDelayed(this, 416);
            }
        };

        // post runs the first report at once, without the 416 ms delay.
        handler.post(timerRunnable);

    }

    @Override
    public void StopTimer() {
        if (handler != null) {

            // Removes only the runnable from the latest StartTimer on the latest handler, so each
            // StartTimer should be paired with a StopTimer before another start.
            handler.removeCallbacks(timerRunnable);
        }
    }



    @Override
    public void OnDestroy() {
        if (handler != null) {
            // Stops the repeating runnable so it cannot call the controller after it is set to
            // null below.
            handler.removeCallbacks(timerRunnable);  // Stop the Handler timer
        }
        // Uses the same key as loadController, then drops the reference.
        mDsmApplication.removeController("CGMPredictionController");
        controller = null;
    }

    /**
     * Refreshes the chart on the UI thread.
     */
    public void runOnUiThread() {
        // A no-argument overload, separate from Activity.runOnUiThread(Runnable), that posts
        // refreshChartView.
        runOnUiThread(this::refreshChartView);
    }
}
