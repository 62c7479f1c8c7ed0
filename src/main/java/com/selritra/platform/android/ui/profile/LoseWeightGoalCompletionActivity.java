/*
 * Shows a screen with a Highcharts line-and-area chart built from fixed data points, a two-tab
 * pager, and two buttons: one opens a month-selection bottom sheet, the other opens a confirmation
 * dialog. onCreate runs loadUi once, unless the base class reports the SQL environment lost, in
 * which case the activity finishes instead. loadUi finds every view, wires the listeners, builds
 * the chart through setupChart and attaches the tab adapter. onResume then selects the first tab
 * and resets the tab text colors, so it depends on loadUi having run. The tabs and pager stay in
 * sync both ways: swipes update the tab through TabLayoutOnPageChangeListener, and tab taps move
 * the pager through the static accessors.
 */
package com.selritra.platform.android.ui.profile;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.highsoft.highcharts.common.HIColor;
import com.highsoft.highcharts.common.HIGradient;
import com.highsoft.highcharts.common.HIStop;
import com.highsoft.highcharts.common.hichartsclasses.HIArea;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HICredits;
import com.highsoft.highcharts.common.hichartsclasses.HIEvents;
import com.highsoft.highcharts.common.hichartsclasses.HIExporting;
import com.highsoft.highcharts.common.hichartsclasses.HILabels;
import com.highsoft.highcharts.common.hichartsclasses.HILegend;
import com.highsoft.highcharts.common.hichartsclasses.HILine;
import com.highsoft.highcharts.common.hichartsclasses.HIMarker;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIPlotLines;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HISubtitle;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.core.HIChartView;
import com.highsoft.highcharts.core.HIFunction;
import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.HIChartHelper;
import com.selritra.framework.IResourceProvider;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.cgmretrospective.ImmutableListPair;
import com.selritra.platform.android.ui.learninglibrary.LoseWeightGoalSelectMonthsBottomSheet;
import com.selritra.platform.android.ui.logbook.LoseWeightDetailsScreenTabLayoutAdapter;
import com.selritra.platform.android.util.UIUtils;

import java.util.ArrayList;
import java.util.LinkedList;

public class LoseWeightGoalCompletionActivity extends DsmActivity {

    /**
     * The view fields below are assigned only in loadUi and stay null until it has run.
     */
    private Button continueButton;
    private Button stopGoalButton;
    private HIChartView detailsGraph;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Handed to the month-selection bottom sheet each time it opens.
     */
    private int goalMonths;

    /**
     * Builds a new bottom sheet on every call and shows it under its class name as the fragment
     * tag, so the fragment manager can find it by that tag.
     */
    private void showSelectMonthsSheet(){
        LoseWeightGoalSelectMonthsBottomSheet loseWeightGoalSelectMonthsBottomSheet = new LoseWeightGoalSelectMonthsBottomSheet(goalMonths);
        loseWeightGoalSelectMonthsBottomSheet.show(getSupportFragmentManager(), LoseWeightGoalSelectMonthsBottomSheet.class.getName());
    }
    /**
     * Returns startTime and then each later multiple of two weeks after it that is still at or
     * below endTime, so endTime is only included when the span divides evenly; startTime greater
     * than endTime gives an empty list.
     */
    private ArrayList<Number> buildTwoWeekTicks(long startTime, long endTime, int startDay) {
        // The product is 1,209,600,000, which still fits in an int, so the int multiplication does
        // not overflow before it is widened to long.
        final long twoWeeks = 14 * 24 * 60 * 60 * 1000; // 14 days to milliseconds

        ArrayList<Number> ticks = new ArrayList<>();

        // Worked example with the values from setupChart: the span is 4,651,200,000 ms, about 3.85
        // steps, so ticks land at offsets 0, 1.2096e9, 2.4192e9 and 3.6288e9; the next one,
        // 4.8384e9, is past endTime and stops the loop.
        for (long tick = startTime; tick <= endTime; tick += twoWeeks) {
            ticks.add(tick);
        }
        return ticks;
    }
    /**
     * Assembles all chart options in memory and only hands them to detailsGraph in the last step,
     * so nothing is drawn until every option has been set.
     */
    private void setupChart(){
        HIOptions options = new HIOptions();

        // Exporting and credits are switched off and the title and subtitle are set to empty
        // strings, so the chart shows no menu, no credit text and no heading.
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

        // Each pair is an x value in epoch milliseconds, read that way because the x axis is
        // datetime, and a y value. The same list feeds both the plain series and the area series.
        ArrayList area = new ArrayList<>();
        area.add(ImmutableListPair.of(1673433600000L, 190));
        area.add(ImmutableListPair.of(1673433600000L, 195));
        area.add(ImmutableListPair.of(1673433600001L, 185));
        area.add(ImmutableListPair.of(1674547200000L, 207));
        area.add(ImmutableListPair.of(1674547600000L, 203));
        area.add(ImmutableListPair.of(1674547800000L, 205));
        area.add(ImmutableListPair.of(1675248000000L, 200));
        area.add(ImmutableListPair.of(1675891200000L, 198));

        HIYAxis yAxis = new HIYAxis();

        HITitle yAxisTitle = new HITitle();
        yAxisTitle.setText("");
        yAxis.setTitle(yAxisTitle);

        // With min 185, max 210 and step 5, the axis gets the labels 185, 190, 195, 200, 205 and
        // 210.
        yAxis.setMin(185);
        yAxis.setMax(210);
        yAxis.setTickInterval(5);

        HILabels yAxisLabel = new HILabels();
        // The label formatter returns an empty string at the axis minimum and a green span at
        // minimum + 5; every other label is returned unchanged. With min 185, the 185 label is
        // hidden and the 190 label is green.
        HIFunction formatter = new HIFunction("function() { if(this.value == this.axis.getExtremes().min) return ''; else if(this.value == this.axis.getExtremes().min + 5) return '<span style=\"color:#00aa13\">' + this.value + '</span>'; else return this.value; }");
        yAxisLabel.setFormatter(formatter);

        yAxis.setLabels(yAxisLabel);

        HISeries dataLine = new HILine();
        dataLine.setDashStyle("dot");
        HIColor color = HIColor.initWithRGBA(0, 170, 19, 1.0);
        dataLine.setColor(color);

        ArrayList<Number> lineData = new ArrayList<>();
        lineData.add(210);
        lineData.add(190);
        dataLine.setData(lineData);

        ArrayList<HIXAxis> xAxisList = new ArrayList<>();
        HIXAxis xAxis = new HIXAxis();
        xAxis.setType("datetime");
        xAxis.setMin(1673433600000L);
        xAxis.setMax(1678084800000L);

        HILabels xAxisLabel = new HILabels();
        // The datetime format prints each label as an abbreviated month name followed by the day
        // of the month.
        xAxisLabel.setFormat("{value:%b %e}");
        xAxis.setLabels(xAxisLabel);
        xAxis.getLabels().setAlign("left");

        // Equals twoWeeks in buildTwoWeekTicks, but the explicit tick positions set below take
        // over from this interval.
        long twoweeksticks = 1209600000L;
        xAxis.setTickInterval(twoweeksticks);
        long startTime = 1673433600000L;
        long endTime = 1678084800000L;
        int startDay = 7;

        // Starts from an empty list so that the getPlotLines().add calls below have a list to add
        // to.
        xAxis.setPlotLines(new ArrayList<>());

        // Each of the four computed ticks gets a dotted grey plot line, which draws a vertical
        // grid line every two weeks.
        ArrayList<Number> twoWeekTicks = buildTwoWeekTicks(startTime, endTime, startDay);
        xAxis.setTickPositions(twoWeekTicks);
        for (Number en : twoWeekTicks) {
            HIPlotLines plotLine = new HIPlotLines();
            plotLine.setDashStyle("dot");
            plotLine.setWidth(2);
            plotLine.setColor(HIColor.initWithRGBA(213, 213, 213, 1.0));
            plotLine.setValue(en);
            xAxis.getPlotLines().add(plotLine);
        }
        // endTime is not one of the ticks, because the span is not a whole number of two-week
        // steps, so this extra line marks the right edge of the axis.
        HIPlotLines nextPlotLine = new HIPlotLines();
        nextPlotLine.setDashStyle("dot");
        nextPlotLine.setWidth(2);
        nextPlotLine.setColor(HIColor.initWithRGBA(213, 213, 213, 1.0));
        nextPlotLine.setValue(1678084800000L);
        xAxis.getPlotLines().add(nextPlotLine);

        // A solid blue line at a value inside the axis range. It is added after the grey lines.
        HIPlotLines newPlotLine = new HIPlotLines();
        newPlotLine.setDashStyle("solid");
        newPlotLine.setWidth(2);
        newPlotLine.setColor(HIColor.initWithRGBA(11, 120, 227, 1.0));
        newPlotLine.setValue(1676084800000L);
        xAxis.getPlotLines().add(newPlotLine);

        xAxisList.add(xAxis);

        options.setXAxis(xAxisList);

        ArrayList<HIYAxis> yAxisList = new ArrayList<>();
        yAxisList.add(yAxis);

        options.setYAxis(yAxisList);

        HILegend legend = new HILegend();
        legend.setEnabled(false);

        options.setLegend(legend);

        HIChart chart = new HIChart();
        chart.setType("line");
        options.setChart(chart);
        // Reflow is off, so the chart keeps the size it had when it was first drawn and does not
        // resize with its container.
        options.getChart().setReflow(false);

        ArrayList<HISeries> seriesList = new ArrayList<>();

        // A dashed straight line between two points, from 204 at the axis minimum to 190 at the
        // axis maximum. Markers and mouse tracking are off, so it draws no dots and does not react
        // to touch.
        HISeries series2 = new HILine();
        series2.setDashStyle("dash");
        HIColor color2 = HIColor.initWithRGBA(0, 170, 19, 0.5);
        series2.setColor(color2);
        series2.setName("");

        ArrayList line3 = new ArrayList<>();
        line3.add(ImmutableListPair.of(1673433600000L, 204));
        line3.add(ImmutableListPair.of(1678084800000L, 190));
        series2.setData(line3);

        HIMarker marker2 = new HIMarker();
        marker2.setEnabled(false);
        series2.setMarker(marker2);
        series2.setEnableMouseTracking(false);

        // The area series fills below the same points. The gradient runs from opaque blue at stop
        // 0 to fully transparent at stop 1, so the fill fades away from the line.
        HIArea series1 = new HIArea();
        series1.setData(area);
        series1.setName("");
        HIChartHelper.DisableInActiveStateForHIArea(series1);
        HIGradient gradient = new HIGradient(0.8f, 0, 0.5f, 0.8f);

        LinkedList<HIStop> stops = new LinkedList<>();
        stops.add(new HIStop(0f, HIColor.initWithRGBA(11,117,222,1.0)));
        stops.add(new HIStop(1f, HIColor.initWithRGBA(11,117,222,0.0)));
        series1.setFillColor(HIColor.initWithLinearGradient(gradient, stops));
        series1.setLineWidth(1);
        HIColor color1 = HIColor.initWithHexValue("0b75de");
        series1.setLineColor(color1);
        // A marker object is set first, because the getMarker() setter calls that follow need one
        // to exist; the same holds for the events object below.
        series1.setMarker(new HIMarker());
        HIColor color3 = HIColor.initWithHexValue("0b75de");
        series1.getMarker().setFillColor(color3);
        HIColor color4 = HIColor.initWithName("white");
        series1.getMarker().setLineColor(color4);
        series1.getMarker().setLineWidth(2);
        series1.getMarker().setSymbol("circle");
        series1.setEvents(new HIEvents());
        series1.getEvents().setLegendItemClick(new HIFunction("function () {var series = this.chart.get('linee');series.show();}"));

        // A plain series over the same points, in the same blue, so the points show as a line as
        // well as under the area fill.
        HISeries series = new HISeries();
        series.setData(area);
        HIColor color5 = HIColor.initWithRGBA(11,117,222,1.0);
        series.setColor(color5);
        series.setName("");

        // Series are drawn in list order, so the area series, added last, is drawn over the other
        // two.
        seriesList.add(series);
        seriesList.add(series2);
        seriesList.add(series1);

        options.setSeries(seriesList);

        detailsGraph.setOptions(options);
    }

    private void onContinueClick(View v) {
        showSelectMonthsSheet();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void loadUi() {
        // The content view has to be set before any findViewById call; otherwise the lookups find
        // nothing.
        setContentView(R.layout.lose_weight_12wks_completed_activity);
        detailsGraph = findViewById(R.id.lose_weight_goal_completion_details_graph);
        tabLayout = (TabLayout)findViewById(R.id.tabLayout);
        viewPager = (ViewPager)findViewById(R.id.viewPager);
        continueButton = findViewById(R.id.continue_button);
        stopGoalButton = findViewById(R.id.bt_stop_goal);
        stopGoalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a dialog that cannot be cancelled, using strings from the platform
                // resource provider rather than Android resources.
                AlertDialog.Builder  builder = new AlertDialog.Builder(LoseWeightGoalCompletionActivity.this);
                IResourceProvider rs =  MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();

                builder.setMessage(rs.GetString("stop_goal_dialoge_description"));
                builder.setTitle(rs.GetString("stop_goal_dialoge_title"));
                builder.setCancelable(false);

                builder.setPositiveButton(rs.GetString("btn_stop_goal"), (dialog, which) -> {
                    dialog.cancel();
                });
                builder.setNegativeButton(rs.GetString("LBL_CANCEL"), (dialog, which) -> {
                    dialog.cancel();
                });

                AlertDialog logOutDialog = builder.create();

                // AlertDialog only creates its buttons once it is shown, so getButton and the
                // recoloring below must come after show().
                logOutDialog.show();

                TextView mPositiveBtn = (TextView) logOutDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                TextView mNegativeBtn = (TextView) logOutDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                int primaryThemeColor = UIUtils.getThemeColorInInt(getApplicationContext(), "primaryThemeColor", R.attr.primaryThemeColor);
                mPositiveBtn.setTextColor(primaryThemeColor);
                mNegativeBtn.setTextColor(primaryThemeColor);
            }
        });
        continueButton.setOnClickListener(this::onContinueClick);
        setupChart();
        // Exactly two tabs are added before the adapter is built, so the tab count passed to the
        // adapter is 2.
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.details_text)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.highlights_text)));
        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.global_color_for_negitivebutton_pressedstate), UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));

        LoseWeightDetailsScreenTabLayoutAdapter adapter = new LoseWeightDetailsScreenTabLayoutAdapter(this,
                getSupportFragmentManager(),
                tabLayout.getTabCount(),null,null,0,null);
        viewPager.setAdapter(adapter);
        // Swiping the pager selects the matching tab, and onTabSelected below moves the pager when
        // a tab is tapped; together they keep both in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                getViewPager(LoseWeightGoalCompletionActivity.this).setCurrentItem(tab.getPosition());
                // Each time a tab is selected, the tab text colors are reset, using the inactive
                // color from onResume rather than the color set in loadUi.
                getTabLayout(LoseWeightGoalCompletionActivity.this).setTabTextColors(ContextCompat.getColor(LoseWeightGoalCompletionActivity.this, R.color.food_search_layout_text_inactive_color), UIUtils.getThemeColorInInt(LoseWeightGoalCompletionActivity.this, "primaryTextColor", R.attr.primaryTextColor));
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Static accessors that let the anonymous tab listener read the activity's fields.
     */
    static TabLayout getTabLayout(LoseWeightGoalCompletionActivity context) {
        return context.tabLayout;
    }

    static ViewPager getViewPager(LoseWeightGoalCompletionActivity context) {
        return context.viewPager;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishing inside onCreate means onStart and onResume are never called, so onResume never
        // reaches the tabLayout that loadUi would have set.
        if (mIsSqlEnvironmentLost) {
            finish();
        } else {
            loadUi();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // select() moves the pager back to the first page only when another tab was selected; if
        // tab 0 is already selected, it triggers onTabReselected, which does nothing.
        tabLayout.getTabAt(0).select();
        tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.food_search_layout_text_inactive_color), UIUtils.getThemeColorInInt(this, "primaryTextColor", R.attr.primaryTextColor));
    }
}
