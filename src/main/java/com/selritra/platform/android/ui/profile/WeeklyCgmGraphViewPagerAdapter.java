/*
 * A ViewPager adapter that builds one page per entry in the summary model's CGM line-graph list.
 * Each page has a Highcharts spline of glucose readings over one day and a percent-stacked column
 * showing time spent in each glucose range. instantiateItem inflates the page and binds its views
 * into shared fields. It then sets currentPosition and calls the two option builders, which read
 * the model at that index and also update title, no-data and visibility views. Each page's tooltip
 * options are kept by position so HideToolTip and ShowToolTip can toggle all of them later.
 */
package com.selritra.platform.android.ui.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.highsoft.highcharts.common.HIColor;
import com.highsoft.highcharts.common.hichartsclasses.HICSSObject;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HIColumn;
import com.highsoft.highcharts.common.hichartsclasses.HICredits;
import com.highsoft.highcharts.common.hichartsclasses.HIDateTimeLabelFormats;
import com.highsoft.highcharts.common.hichartsclasses.HIExporting;
import com.highsoft.highcharts.common.hichartsclasses.HIHour;
import com.highsoft.highcharts.common.hichartsclasses.HILabels;
import com.highsoft.highcharts.common.hichartsclasses.HILegend;
import com.highsoft.highcharts.common.hichartsclasses.HIMarker;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIPlotBands;
import com.highsoft.highcharts.common.hichartsclasses.HIPlotLines;
import com.highsoft.highcharts.common.hichartsclasses.HIPlotOptions;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HIShadowOptionsObject;
import com.highsoft.highcharts.common.hichartsclasses.HISpline;
import com.highsoft.highcharts.common.hichartsclasses.HISubtitle;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HITooltip;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIZones;
import com.highsoft.highcharts.core.HIChartView;
import com.highsoft.highcharts.core.HIFunction;
import com.selritra.android.core.HIChartHelper;
import com.selritra.framework.IIntList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.controllers.LanguageSelectionController;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.viewmodel.graphs.LogbookXAndYPointsModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.cgmgraph.BGBarGraphModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.cgmgraph.BGColorModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.cgmgraph.LineGraphDetailModel;
import com.selritra.mobile.diabetes.viewmodel.summaryreport.bg.BGSummaryModel;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.cgmretrospective.ImmutableListPair;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class WeeklyCgmGraphViewPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * The view and option fields are shared by every page and overwritten on each instantiateItem
     * call, so after a call they refer to the most recently built page rather than the one on
     * screen.
     */
    BGSummaryModel summaryModel;
    private int currentPosition;
    private HIChartView weeklyHighChartView;
    private HIChartView timeInRangeChartView;
    private LinearLayout container;
    private LatoTextView valueText;
    private LatoTextView unitText;
    private LatoTextView legendText;
    private LatoTextView statusText;
    private LatoTextView footerText;
    private LatoTextView weekTitle;
    private LatoTextView bestDayTitle;
    /**
     * Indexed by page position; an entry stays null until that page has been instantiated.
     */
    HITooltip[] tooltips;
    HIOptions options;
    HISpline splineSeries;
    private ExtendedFloatingActionButton noDataButton;
    /**
     * Read once at construction; it picks the target band, the series-to-range mapping in the bar
     * graph, and how many range columns are filled.
     */
    private boolean isDipOrCombination;

    private HISeries[] series;
    private HIZones[] zones;
    /**
     * The tooltip array is sized once from the page count here, so getCount and this array agree
     * only while the line-graph list keeps that size.
     */
    public WeeklyCgmGraphViewPagerAdapter(Context context, BGSummaryModel summaryModel){
        this.context =context;
        this.summaryModel =summaryModel;
        tooltips = new HITooltip[summaryModel.mCGMLineGraphDetailList.Count()];
        isDipOrCombination = AppSupportResource.IsDiseaseDIPOrCombination();


    }
    /**
     * Reads the line-graph entry at currentPosition, so currentPosition and the bound views must
     * be set first, as instantiateItem does. Besides returning options, it writes the day title
     * and the best-day label, and in the no-data case it shows the faded button and hides the
     * time-in-range chart.
     */
    private HIOptions buildHighChartOptions() {
        LineGraphDetailModel lineGraphDetailModel = (LineGraphDetailModel) summaryModel.mCGMLineGraphDetailList.GetItem(currentPosition);
        weekTitle.setText(lineGraphDetailModel.mCurrentDayName);
        if (lineGraphDetailModel.isBestDay) {
            bestDayTitle.setText(context.getResources().getString(R.string.best_day));
            bestDayTitle.setVisibility(View.VISIBLE);
        } else {
            bestDayTitle.setVisibility(View.GONE);
        }

        options = new HIOptions();
        series = new HISeries[4];

        options.setTitle(HIChartHelper.GetHITitle(""));
        HIChart chart = new HIChart();
        options.setChart(chart);
        chart.setMarginTop(3);
        chart.setMarginLeft(40);
        chart.setMarginRight(0);

        HICSSObject labelStyle = new HICSSObject();
        labelStyle.setFontWeight("500");
        labelStyle.setColor("#000000");
        labelStyle.setFontSize("10");

        HIXAxis xAxis = new HIXAxis();
        xAxis.setGridLineColor(HIColor.initWithName("#FFFF00"));
        xAxis.setMinorGridLineWidth(0);
        xAxis.setTickLength(5);
        xAxis.setType("datetime");
        // The x-axis spans the model's millisecond bounds, and the same bounds drive the dashed
        // grid lines generated below.
        xAxis.setMin(lineGraphDetailModel.mXAxisMinDateTimeInMillis);
        xAxis.setMax(lineGraphDetailModel.mXAxisMaxDateTimeInMillis);
        xAxis.setTickInterval(lineGraphDetailModel.mXAxisTickInterval);
        xAxis.setMinorTicks(false);
        xAxis.setTickColor(HIColor.initWithName("#FFFFFF"));

        // The shaded target band is attached to the y-axis, so it spans the full width of the day.
        HIPlotBands hiPlotBands = createPlotBands();

        IIntList yAxis = lineGraphDetailModel.yAxis;
        HIYAxis yAxis1 = new HIYAxis();
        yAxis1.setTitle(new HITitle());
        yAxis1.getTitle().setText("");
        yAxis1.setLabels(new HILabels());
        // Min and max come from the first and last entries, so the list needs at least one value
        // and is expected in ascending order; the same values become the explicit tick positions
        // below.
        yAxis1.setMin(yAxis.GetItem(0));
        yAxis1.setMax(yAxis.GetItem(yAxis.Count() - 1));
        yAxis1.setShowFirstLabel(false);


        yAxis1.getLabels().setStyle(labelStyle);
        ArrayList<Number> tickPositions = new ArrayList<>();
        for(int tickPostionsIndex =0; tickPostionsIndex<lineGraphDetailModel.yAxis.Count(); tickPostionsIndex++) {
            tickPositions.add((Integer)lineGraphDetailModel.yAxis.GetItem(tickPostionsIndex));
        }
        // The limit value is written into the formatter's JavaScript source as a number, so only a
        // label whose value equals it exactly gets the prefix, e.g. a limit of 400 renders as bold
        // ">400".
        int xAxisLimit = lineGraphDetailModel.MAX_X_AXIS_LIMIT;
        yAxis1.setTickPositions(tickPositions);
        // The label at the axis limit is shown with a '>' prefix
        yAxis1.getLabels().setFormatter(new HIFunction("function () { var prefix = ''; var suffix = ''; if (this.value == "+xAxisLimit+") { prefix = '>'}; return '<b>' + prefix + this.value + suffix+  '</b>' ;}"));
        yAxis1.setPlotBands(new ArrayList<HIPlotBands>(Collections.singletonList(hiPlotBands)));
        options.setYAxis(new ArrayList<HIYAxis>() {{
            add(yAxis1);
        }});


        xAxis.setPlotLines(new ArrayList<HIPlotLines>());
        // With an argument of 1, generateTimestamps steps two hours, so the chart gets a dashed
        // vertical line every two hours from min to max inclusive.
        ArrayList<Number> timeAxis = generateTimestamps(lineGraphDetailModel.mXAxisMinDateTimeInMillis,lineGraphDetailModel.mXAxisMaxDateTimeInMillis,1);
        for(Number axisTime :timeAxis ) {
            HIPlotLines line = new HIPlotLines();
            line.setDashStyle("dash");
            line.setWidth(1);
            line.setColor(HIColor.initWithRGBA(213,213,213,1.0));
            line.setValue(axisTime);
            // At z-index 4 the grid lines sit under the spline, which uses 5.
            line.setZIndex(4);
            xAxis.getPlotLines().add(line);
            xAxis.setTickPixelInterval(2);
        }

        HILabels label = new HILabels();
        // The label formatter and hour format strings come from the model, so the x-axis label
        // text is controlled there.
        label.setFormatter(new HIFunction(lineGraphDetailModel.mXAxisLabelFormatter));
        xAxis.setLabels(label);
        xAxis.getLabels().setStyle(labelStyle);
        HIDateTimeLabelFormats dateTimeLabelFormats = new HIDateTimeLabelFormats();
        HIHour hour = new HIHour();
        hour.setMain(lineGraphDetailModel.mXAxisHourFormat);
        dateTimeLabelFormats.setHour(hour);
        xAxis.setDateTimeLabelFormats(dateTimeLabelFormats);
        xAxis.setShowLastLabel(true);


        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xAxis);
        }});

        HILegend legend = new HILegend();
        legend.setEnabled(false);
        options.setLegend(legend);

        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);

        HISubtitle subtitle = new HISubtitle();
        subtitle.setText("");
        options.setSubtitle(subtitle);
        HICredits hiCredits = new HICredits();
        hiCredits.setEnabled(false);
        options.setCredits(hiCredits);


        splineSeries = new HISpline();
        ArrayList<Object> cgmLineGraphData = new ArrayList<>();
        splineSeries.setName("high");
        IWDObjectList dataPoints = lineGraphDetailModel.dataPoints;

        // Each data point becomes an [x, value] pair appended to the list passed to setData. A
        // null or empty list leaves the spline without points and switches the page to its no-data
        // look instead.
        if(dataPoints != null && dataPoints.Count()>0) {
            for (int dataPointIndex = 0; dataPointIndex < dataPoints.Count(); dataPointIndex++) {
                LogbookXAndYPointsModel largePointModel = (LogbookXAndYPointsModel) dataPoints.GetItem(dataPointIndex);
                splineSeries.setData(cgmLineGraphData);
                splineSeries.setZIndex(5);
                cgmLineGraphData.add(ImmutableListPair.of(largePointModel.x, largePointModel.mPointValue));
            }
        }else{
            // The no-data button is only made visible here; this method never hides it again.
            noDataButton.setVisibility(View.VISIBLE);
            noDataButton.setAlpha(0.3f);
            noDataButton.setBackgroundResource(R.drawable.graph_button_background);
            noDataButton.setTextColor(context.getColor(R.color.charcoal));
            timeInRangeChartView.setVisibility(View.INVISIBLE);
        }

        // Each colour entry becomes a zone, and Highcharts colours the line up to each zone's
        // value. The order of mChartColorList therefore decides which colour covers which glucose
        // span.
        zones = new HIZones[summaryModel.mChartColorList.Count()];
        for(int ZonesIndex = 0; ZonesIndex< summaryModel.mChartColorList.Count(); ZonesIndex++ ) {
            BGColorModel bgColorModel = (BGColorModel)summaryModel.mChartColorList.GetItem(ZonesIndex);
            HIZones zones1 = new HIZones();
            zones1.setValue(bgColorModel.Range);
            zones1.setColor(HIColor.initWithName(bgColorModel.BGColorCode));
            zones[ZonesIndex] = zones1;
        }

        HIMarker marker = new HIMarker();
        marker.setEnabled(false);
        splineSeries.setMarker(marker);

        splineSeries.setZones(new ArrayList<HIZones>(Arrays.asList(zones)));
        ArrayList<HISeries> data = new ArrayList<>();
        data.add(splineSeries);

        HITooltip toolTip = new HITooltip();
        // For Spanish the time is formatted as 12-hour without an AM/PM marker, then 'a.m.' or
        // 'p.m.' is appended by testing the 24-hour value, e.g. 15:05 shows "03:05 p.m.". Other
        // languages use Highcharts' %p marker. The glucose unit is inserted into the JavaScript
        // string literal in both branches.
        if (LanguageSelectionController.getCurrentLanguage().LanguageCode.equals("es")) {
            toolTip.setFormatter(new HIFunction("function() {" + "  var timeString = Highcharts.dateFormat('%I:%M ',this.x);" + "  timeString += Highcharts.dateFormat('%H',this.x) < 12 ? 'a.m.' : 'p.m.';" + " var valueString  =  '<br> <b>' + this.y + '</b>' + ' " + AppSupportResource.GetBgUnit() + "';" + " return timeString + valueString;" + "}"));
        } else {
            toolTip.setFormatter(new HIFunction("function() {  var timeString = Highcharts.dateFormat('%I:%M %p ',this.x); var valueString  =  '<br> <b>' + this.y + '</b>' + ' " + AppSupportResource.GetBgUnit() + "'; return timeString + valueString;" + "}"));
        }
        toolTip.setBorderRadius(8);
        toolTip.setEnabled(true);
        toolTip.setShadow(new HIShadowOptionsObject());
        toolTip.setBackgroundColor(HIColor.initWithName("#FFFFFF"));
        toolTip.setBorderColor(HIColor.initWithName("#FFFFFF"));
        toolTip.setStyle(createCGMBGTooltipHIStyle());
        options.setTooltip(toolTip);

        // Only the spline is added as a series; the four-slot series field is not used in the
        // returned options.
        options.setSeries(data);
        return options;
    }

    /**
     * Reads the bar-graph list with the same page index as the line graph, so both lists are read
     * in step. A null entry hides the time-in-range chart and yields empty options.
     */
    private HIOptions buildBarGraphOptions() {
        BGBarGraphModel bgBarGraphModel = (BGBarGraphModel) summaryModel.mCGMBarGraphDetailList.GetItem(currentPosition);
        if(bgBarGraphModel == null){
            timeInRangeChartView.setVisibility(View.INVISIBLE);
            return new HIOptions();
        }

        HIOptions hiOptions = new HIOptions();
        HIChart chart = new HIChart();
        // Zero margins on every side let the single column fill the whole view.
        chart.setType("column");
        hiOptions.setChart(chart);
        chart.setMarginTop(0);
        chart.setMarginLeft(0);
        chart.setMarginRight(0);
        chart.setMarginBottom(0);
        chart.setSpacingRight(0);

        HITitle title = new HITitle();
        title.setText(" ");
        hiOptions.setTitle(title);

        HIXAxis xAxis = new HIXAxis();
        xAxis.setLabels(new HILabels());
        // Both axes return empty labels and draw no lines, so only the coloured segments are
        // visible.
        xAxis.getLabels().setFormatter(new HIFunction("function () {return ''}"));
        xAxis.setLineWidth(0);
        xAxis.setTickLength(0);
        hiOptions.setXAxis(new ArrayList<HIXAxis>() {{
            add(xAxis);
        }});

        HIYAxis hiyAxis = new HIYAxis();
        hiyAxis.setTitle(new HITitle());
        hiyAxis.getTitle().setText("");
        hiyAxis.setLabels(new HILabels());
        hiyAxis.getLabels().setFormatter(new HIFunction("function () {return ''}"));
        hiyAxis.setLineWidth(0);
        hiyAxis.setGridLineWidth(0);
        hiOptions.setYAxis(new ArrayList<HIYAxis>() {{
            add(hiyAxis);
        }});

        HILegend legend = new HILegend();
        legend.setEnabled(false);
        hiOptions.setLegend(legend);

        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        hiOptions.setExporting(exporting);

        HISubtitle subtitle = new HISubtitle();
        subtitle.setText("");
        hiOptions.setSubtitle(subtitle);
        HICredits hiCredits = new HICredits();
        hiCredits.setEnabled(false);
        hiOptions.setCredits(hiCredits);

        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setColumn(new HIColumn());
        // Percent stacking draws each range series as its share of one full-height column, so the
        // absolute range values only matter relative to each other.
        plotOptions.getColumn().setStacking("percent");

        // The helper receives the plot options before they are attached, and its hover/inactive
        // settings go out with them.
        HIChartHelper.DisableHIHoverAndInactiveStateForTimeRangeGraph(plotOptions);


        hiOptions.setPlotOptions(plotOptions);
        ArrayList<HISeries> hiSeries = new ArrayList<>();

        // One series per entry in the colour list. Names and colours come from mChartLegendList at
        // the same index, so that list must be at least as long.
        for (int bgIndex = 0; bgIndex < summaryModel.mChartColorList.Count(); bgIndex++) {
            HIColumn column = new HIColumn();
            BGColorModel bgColorModel = (BGColorModel) summaryModel.mChartLegendList.GetItem(bgIndex);
            column.setName(bgColorModel.RangeName);
            column.setColor(HIColor.initWithName(bgColorModel.BGColorCode));
            column.setGroupPadding(0);
            // This default array of nulls is what indices 5 and above keep; indices 0 to 4 replace
            // it with a single value.
            Number[] data = new Number[summaryModel.mChartColorList.Count()];
            // DIP or combination maps indices 0 to 3 to high, in-target, low and very-low, and
            // leaves no value for index 4. Otherwise indices 0 to 4 map from very-high down to
            // very-low. The legend order must match the branch in use.
            if (bgIndex == 0) {
                data = new Number[]{isDipOrCombination ? bgBarGraphModel.HighRange : bgBarGraphModel.VeryHighRange};
            } else if (bgIndex == 1) {
                data = new Number[]{isDipOrCombination ? bgBarGraphModel.InTargetRange : bgBarGraphModel.HighRange};
            } else if (bgIndex == 2) {
                data = new Number[]{isDipOrCombination ? bgBarGraphModel.LowRange : bgBarGraphModel.InTargetRange};
            } else if (bgIndex == 3) {
                data = new Number[]{isDipOrCombination ? bgBarGraphModel.VeryLowRange : bgBarGraphModel.LowRange};
            } else if (bgIndex == 4) {
                data = new Number[]{bgBarGraphModel.VeryLowRange};
            }
            column.setData(new ArrayList<>(Arrays.asList(data)));
            hiSeries.add(column);


        }
        hiOptions.setSeries(hiSeries);
        HITooltip toolTip = new HITooltip();
        // Tooltips are disabled for this chart, so HideToolTip and ShowToolTip affect only the
        // spline tooltips.
        toolTip.setEnabled(false);
        hiOptions.setTooltip(toolTip);

        return hiOptions;
    }

    /**
     * A public static method, so other chart code can reuse the same tooltip text style.
     */
    public static HICSSObject createCGMBGTooltipHIStyle() {
        HICSSObject hicssObject = new HICSSObject();
        hicssObject.setFontSize("12");
        hicssObject.setFontWeight("400");
        hicssObject.setColor("#000000");
        return hicssObject;
    }

    @Override
    public int getCount() {
        // The page count comes only from the line-graph list; the bar-graph and tooltip lookups
        // rely on it for their range.
        return summaryModel.mCGMLineGraphDetailList.Count();
    }
    /**
     * Returns timestamps from startTime up to and including endTime, e.g. start 0 and end 6 hours
     * with hourInterval 1 give 0, 2, 4 and 6 hours in milliseconds. If startTime is greater than
     * endTime, the list is empty.
     */
    private ArrayList<Number> generateTimestamps(long startTime, long endTime, int hourInterval) {
        ArrayList<Number> timestamps = new ArrayList<>();
        // The step is hourInterval times two hours. The 2L literal makes the product a long, so
        // large intervals don't overflow int arithmetic.
        long intervalMillis = hourInterval * 2L * 60 * 60 * 1000;
        long currentTime = startTime;
        while (currentTime <= endTime) {
            timestamps.add(currentTime);
            currentTime += intervalMillis;
        }
        return timestamps;
    }
    /**
     * Chooses the target band by disease type: 63 to 140 for DIP or combination, else 70 to 180
     * for type 2 or combination, else 70 to 140, all shaded with the same light fill.
     */
    private HIPlotBands createPlotBands(){
        if (isDipOrCombination) {
            return HIChartHelper.GetHIPlotBands(63,140,"#E8F8EA");
        } else {
            if (AppSupportResource.IsDiseaseType2DiabetesOrCombination()) {
                return HIChartHelper.GetHIPlotBands(70,180,"#E8F8EA");
            }
            else {
                return HIChartHelper.GetHIPlotBands(70,140,"#E8F8EA");
            }
        }
    }

    /**
     * Changes the enabled flag on every stored tooltip option object and skips pages never
     * instantiated; pages already rendered are not reloaded here.
     */
    public void HideToolTip()
    {
        for(int toolTipCount =0; toolTipCount < tooltips.length; toolTipCount++){
            if(tooltips[toolTipCount] != null) {
                tooltips[toolTipCount].setEnabled(false);
            }
        }
    }
    /**
     * Mirrors HideToolTip, setting every stored tooltip option back to enabled.
     */
    public void ShowToolTip() {
        for (int toolTipCount = 0; toolTipCount < tooltips.length; toolTipCount++) {
            if (tooltips[toolTipCount] != null) {
                tooltips[toolTipCount].setEnabled(true);
            }
        }


    }
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object handed back by instantiateItem is the page view itself, so it can be removed
        // directly.
        View viewToBeRemoved = (View) object;
        container.removeView(viewToBeRemoved);
    }
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the view is attached by the addView call below.
        View itemView = inflater.inflate(R.layout.weekly_cgm_graph_view, null);
        // Must be set before the builders run, because both read the model at this index.
        currentPosition = position;

        // Views are bound before the options are built, because the builders write titles and
        // visibility into them.
        weeklyHighChartView = itemView.findViewById(R.id.weekly_report_cgm_high_chart_view);
        timeInRangeChartView = itemView.findViewById(R.id.time_in_range_cgm_graph_view);
        weekTitle = itemView.findViewById(R.id.week_title);
        bestDayTitle = itemView.findViewById(R.id.best_day_title);
        noDataButton = (ExtendedFloatingActionButton) itemView.findViewById(R.id.no_data_view);

        HIOptions highChartoptions = buildHighChartOptions();
        // Stores the tooltip by position, so the show/hide methods can reach this page later.
        tooltips[position] = highChartoptions.getTooltip();
        weeklyHighChartView.setOptions(highChartoptions);

        HIOptions timeInRangeCgmOptions = buildBarGraphOptions();
        timeInRangeChartView.setOptions(timeInRangeCgmOptions);


        // Only the spline chart is reloaded explicitly after its options are set.
        weeklyHighChartView.reload();

        // Adding at index 0 puts the new page first among the container's children.
        container.addView(itemView, 0);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are keyed by their own view, matching what instantiateItem returns.
        return view == object;
    }
}
