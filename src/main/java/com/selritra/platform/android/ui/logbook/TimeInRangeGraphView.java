/*
 * Shows time-in-range results as single stacked Highcharts columns, plus native label rows, a
 * data-source logo and a no-entries message. LoadTimeInRangesGraph and LoadTimeInRangesCGMGraph
 * build similar HIOptions: axes, tooltip and hover are hidden, and each list item becomes a
 * one-point column series stacked as percentages, so all items together form one bar of shares.
 * LoadTimeInRangesGraph draws each item's name as a chart data label. LoadTimeInRangesCGMGraph
 * writes the names into the native rows gathered in textLayouts instead, matching item i to row i.
 * The rows in that list depend on the patient's A1CTargetSettingsFlag at construction.
 */
package com.selritra.platform.android.ui.logbook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.highsoft.highcharts.common.HIColor;
import com.highsoft.highcharts.common.hichartsclasses.HIColumn;
import com.highsoft.highcharts.common.hichartsclasses.HIDataLabels;
import com.highsoft.highcharts.common.hichartsclasses.HIHover;
import com.highsoft.highcharts.common.hichartsclasses.HILabels;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIPlotOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIStates;
import com.highsoft.highcharts.common.hichartsclasses.HIStyle;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HITooltip;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.core.HIChartView;
import com.highsoft.highcharts.core.HIFunction;
import com.selritra.android.core.HIChartHelper;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.viewmodel.summaryreport.dailyreport.CGMTargetRangeDetailDataObject;
import com.selritra.mobile.diabetes.views.IPieChartView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.AccessibilityHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TimeInRangeGraphView extends RelativeLayout implements IPieChartView{
	private TextView titleView;
	private HIChartView chartView, cgmChartView;
	private TextView noEntriesText;
	private TextView subtitleView;
	private ImageView dataSourceLogo;
	private TextView disclaimerText;
	private View bgmGraphLayout;
	public ImageView mInfoImageView;
	/**
	 * Order is fixed by initViews: very high, high, in target, low, then very low when the flag
	 * adds it. LoadTimeInRangesCGMGraph maps list items to rows by this index.
	 */
	private final List<LinearLayout> textLayouts = new ArrayList<>();

	public TimeInRangeGraphView(Context context) {
		super(context);
		initViews(context);
	}

	/**
	 * Reads the patient through AppSupportResource once, so a later change to
	 * A1CTargetSettingsFlag does not change the row list of an existing view.
	 */
	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view;
        view = inflater.inflate(R.layout.time_in_range_graph_view, this);

		titleView = view.findViewById(R.id.time_in_range_graph_view_title);
		subtitleView = view.findViewById(R.id.time_in_range_graph_view_subtitle);
		chartView = view.findViewById(R.id.time_in_range_graph_view);
		cgmChartView = view.findViewById(R.id.time_in_range_cgm_graph_view);
		noEntriesText = view.findViewById(R.id.text_view_for_no_bg_entries);
		dataSourceLogo = view.findViewById(R.id.data_source_logo);
		disclaimerText = view.findViewById(R.id.desclaimer_tv);
		mInfoImageView = view.findViewById(R.id.img_info);
		bgmGraphLayout = view.findViewById(R.id.bgm_time_in_range_graph_layout);

		textLayouts.add(view.findViewById(R.id.very_high_text_layout));
		textLayouts.add(view.findViewById(R.id.high_text_layout));
		textLayouts.add(view.findViewById(R.id.intarget_text_layout));
		textLayouts.add(view.findViewById(R.id.low_text_layout));

		if (AppSupportResource.GetPatient().A1CTargetSettingsFlag == 1){
			view.findViewById(R.id.very_low_text_layout).setVisibility(VISIBLE);
			textLayouts.add(view.findViewById(R.id.very_low_text_layout));
		}
		// Flag 3 shows and appends the very-low row and hides the very-high row, but that row
		// stays at index 0, so the first item's text still goes into it.
		if (AppSupportResource.GetPatient().A1CTargetSettingsFlag == 3){
			this.findViewById(R.id.very_low_text_layout).setVisibility(VISIBLE);
			textLayouts.add(this.findViewById(R.id.very_low_text_layout));

			view.findViewById(R.id.very_high_text_layout).setVisibility(GONE);
		}

		AccessibilityHandler.setAccessibilityTextForView(mInfoImageView, context.getString(R.string.ACD_for_next_step));
		titleView.setLabelFor(mInfoImageView.getId());
	}

	@Override
	public String GetClassName() {
		return null;
	}

	@Override
	public void HideBelowRangeGlucose() {

	}

	@Override
	public void HideContentAndShowMessage(String message) {
		// Only the non-CGM chart is hidden; cgmChartView and bgmGraphLayout keep their current
		// visibility.
		chartView.setVisibility(GONE);
		noEntriesText.setVisibility(VISIBLE);
		noEntriesText.setText(message);
	}

	@Override
	public void HideInfoIcon() {
		mInfoImageView.setVisibility(View.GONE);
	}

	@Override
	public void LoadChartData(String monthlyChartDataInJson) {
	}

	@Override
	public void LoadTimeInRangesCGMGraph(IWDObjectList targetRangeDetailDataObjects) {
		bgmGraphLayout.setVisibility(VISIBLE);
		HIOptions options = new HIOptions();
		cgmChartView.setOptions(options);
		options.setTitle(HIChartHelper.GetHITitle(""));

		final HIXAxis xAxis = new HIXAxis();
		xAxis.setLabels(new HILabels());
		// Returning an empty string for every tick removes the axis labels; with zero line width
		// and tick length, the axis is not drawn.
		xAxis.getLabels().setFormatter(new HIFunction("function () {" + "return ''" + "}"));
		xAxis.setLineWidth(0);
		xAxis.setTickLength(0);
		options.setXAxis(new ArrayList<HIXAxis>() {{
			add(xAxis);
		}});

		final HIYAxis yAxis = new HIYAxis();
		yAxis.setTitle(new HITitle());
		yAxis.getTitle().setText("");
		yAxis.setLabels(new HILabels());
		yAxis.getLabels().setFormatter(new HIFunction("function () {" + "return ''" + "}"));
		yAxis.setLineWidth(0);
		yAxis.setGridLineWidth(0);

		options.setYAxis(new ArrayList<HIYAxis>() {{
			add(yAxis);
		}});

		final HITooltip tooltip = new HITooltip();
		tooltip.setEnabled(false);
		options.setTooltip(tooltip);

		HIPlotOptions plotOptions = new HIPlotOptions();

		HIColumn column = new HIColumn();
		column.setPointWidth(50);
		// Percent stacking scales the stack to 100 percent. Example: values 5, 35 and 10 sum to 50
		// and are drawn as 10, 70 and 20 percent of the bar.
		column.setStacking("percent");

		plotOptions.setColumn(column);
		HIChartHelper.DisableHIHoverAndInactiveStateForTimeRangeGraph(plotOptions);
		options.setPlotOptions(plotOptions);
		// One slot per item, so an empty list gives an empty series list and no bar.
		HIColumn[] columnArrayList = new HIColumn[targetRangeDetailDataObjects.Count()];

		// Every item becomes a series. A label row is filled only when there is a row for the
		// item's index.
		if (textLayouts != null) {
			for (int i = 0; i < columnArrayList.length; i++) {
				CGMTargetRangeDetailDataObject targetRangeDetailDataObject = (CGMTargetRangeDetailDataObject) targetRangeDetailDataObjects.GetItem(i);
				HIColumn columnSeries = new HIColumn();
				if (i < textLayouts.size()) {
				LinearLayout labelLayout = textLayouts.get(i);
				TextView targetDetailsText = labelLayout.findViewById(R.id.target_details_text);
				TextView targetRangeText = labelLayout.findViewById(R.id.target_range_text);

				// TargetName must contain "##", or name[1] throws ArrayIndexOutOfBoundsException.
				// Example: "In target##70-180" puts "In target" in the details text and "70-180"
				// in the range text.
				String[] name = targetRangeDetailDataObject.TargetName.split("##");
                targetDetailsText.setText(name[0]);
				targetRangeText.setText(name[1]);
				}

				// Each series holds a single point at the same x position, which is what makes the
				// series stack into one column.
				columnSeries.setData(new ArrayList<Number>(Collections.singletonList(targetRangeDetailDataObject.TargetRangePerncentage)));
				columnSeries.setColor(HIColor.initWithName(targetRangeDetailDataObject.TargetColor));

				columnArrayList[i] = columnSeries;
			}
		}
		options.setSeries(new ArrayList<>(Arrays.asList(columnArrayList)));

		// The chart ends with the options returned by the helper, which removes legends, credits
		// and exporting, replacing the empty options set at the start.
		HIOptions hiOptions = HIChartHelper.RemoveHIOptionsLegendsCreditsAndExporting(options);
		cgmChartView.setOptions(hiOptions);
	}

	@Override
	public void LoadTimeInRangesGraph(IWDObjectList targetRangeDetailDataObjects) {

		chartView.setVisibility(VISIBLE);
		HIOptions hiOptions = new HIOptions();
		chartView.setOptions(hiOptions);
		hiOptions.setTitle(HIChartHelper.GetHITitle(""));

		final HIXAxis xAxis = new HIXAxis();
		xAxis.setLabels(new HILabels());
		xAxis.getLabels().setFormatter(new HIFunction("function () {" + "return ''" + "}"));
		xAxis.setLineWidth(0);
		xAxis.setTickLength(0);
		hiOptions.setXAxis(new ArrayList<HIXAxis>() {{
			add(xAxis);
		}});

		final HIYAxis yAxis = new HIYAxis();
		yAxis.setTitle(new HITitle());
		yAxis.getTitle().setText("");
		yAxis.setLabels(new HILabels());
		yAxis.getLabels().setFormatter(new HIFunction("function () {" + "return ''" + "}"));
		yAxis.setLineWidth(0);
		yAxis.setGridLineWidth(0);

		hiOptions.setYAxis(new ArrayList<HIYAxis>() {{
			add(yAxis);
		}});

		final HITooltip tooltip = new HITooltip();
		tooltip.setEnabled(false);
		hiOptions.setTooltip(tooltip);

		HIPlotOptions plotOptions = new HIPlotOptions();

		HIColumn column = new HIColumn();
		column.setPointWidth(50);
		column.setStacking("percent");

		plotOptions.setColumn(column);
		HIChartHelper.DisableHIHoverAndInactiveStateForTimeRangeGraph(plotOptions);
		hiOptions.setPlotOptions(plotOptions);

		HIColumn[] columnArrayList = new HIColumn[targetRangeDetailDataObjects.Count()];
		for (int i = 0; i < columnArrayList.length; i++) {
			CGMTargetRangeDetailDataObject targetRangeDetailDataObject = (CGMTargetRangeDetailDataObject) targetRangeDetailDataObjects.GetItem(i);
			HIColumn columnSeries = new HIColumn();

            // Hover is turned off on each series as well as through the plot-option helper, and
            // series are kept out of the legend and cannot be selected.
            HIStates states = new HIStates();
             columnSeries.setStates(states);
			columnSeries.setShowInLegend(false);
			columnSeries.setAllowPointSelect(false);
			states.setHover(new HIHover());
			states.getHover().setEnabled(false);

			ArrayList<HIDataLabels> labelArrayList = new ArrayList();

			//add label to the series
			HIDataLabels label = new HIDataLabels();
			label.setEnabled(true);
			label.setAlign("left");
			// Left-aligned and moved 55 px, more than the 50 px column width, so the text sits
			// beside the bar; allowOverlap keeps labels drawn even when thin segments put them on
			// top of each other.
			label.setX(55);
			label.setAllowOverlap(true);
			HIStyle labelFontStyle = new HIStyle();
			labelFontStyle.setFontSize(14);
			labelFontStyle.setFontWeight("700");
			// Text color comes from the platform resource provider's hex value named
			// "primary_text_color".
			labelFontStyle.setColor(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetColorHexValue("primary_text_color"));
			label.setStyle(labelFontStyle);
			// TargetName is passed as a Highcharts format string, so any brace-delimited
			// placeholders in it are treated as format expressions, not literal text.
			label.setFormat(targetRangeDetailDataObject.TargetName);

			labelArrayList.add(label);
			columnSeries.setDataLabels(labelArrayList);

			columnSeries.setData(new ArrayList<Number>(Collections.singletonList(targetRangeDetailDataObject.TargetRangePerncentage)));
			columnSeries.setColor(HIColor.initWithName(targetRangeDetailDataObject.TargetColor));
			columnArrayList[i] = columnSeries;
		}
		hiOptions.setSeries(new ArrayList<>(Arrays.asList(columnArrayList)));

		HIOptions hiOptions1 = HIChartHelper.RemoveHIOptionsLegendsCreditsAndExporting(hiOptions);
		chartView.setOptions(hiOptions1);
	}

	@Override
	public void SetBgLegends(IWDObjectList list, boolean showPercentage) {

	}

	@Override
	public void SetSubTitle(String subTitle) {
		// Setting a subtitle also makes it visible; ShowOrHideSubTitle has no effect on this view.
		subtitleView.setVisibility(VISIBLE);
		subtitleView.setText(subTitle);
	}

	@Override
	public void SetTitle(String title) {
		titleView.setText(title);
	}

	@Override
	public void ShowBelowRangeGlucose(String belowTarget, String glucoseImpact) {
	}

	@Override
	public void ShowBpInfoIcon() {
		mInfoImageView.setVisibility(View.VISIBLE);
	}

	@Override
	public void ShowCGMLogo(String cgmDeviceType) {
		dataSourceLogo.setVisibility(VISIBLE);
		disclaimerText.setVisibility(VISIBLE);

		// The device type string is used as a drawable resource name; getIdentifier returns 0 when
		// no drawable has that name.
		int id = getResources().getIdentifier(cgmDeviceType, "drawable", getContext().getPackageName());
		dataSourceLogo.setImageResource(id);
	}

	@Override
	public void ShowInfoIcon(boolean show) {
		// INVISIBLE keeps the icon's space, while HideInfoIcon removes it with GONE.
		if (show)
			mInfoImageView.setVisibility(View.VISIBLE);
		else
			mInfoImageView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void ShowNumberOfDaysText(String text) {
	}

	@Override
	public void ShowOrHideSubTitle(boolean show) {

	}
}
