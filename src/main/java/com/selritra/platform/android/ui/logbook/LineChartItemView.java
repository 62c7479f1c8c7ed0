/*
 * Shows one chart inside a card, in one of two ways. Most chart types load an asset HTML page into
 * a WebView and then drive it with injected JavaScript. The AGPChartModel path instead builds a
 * native Highcharts chart of percentile bands and a median line. The constructors store chartType,
 * layoutVariant and position before initViews runs, because initViews uses them to pick the layout
 * and the info icon. On the WebView path, LoadHTML loads the page, LoadChartData stores the data
 * string, and every finished page load re-injects that data and calls the page's loader, so the
 * order of those two calls does not matter.
 */
package com.selritra.platform.android.ui.logbook;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.highsoft.highcharts.common.HIColor;
import com.highsoft.highcharts.common.hichartsclasses.HIAreasplinerange;
import com.highsoft.highcharts.common.hichartsclasses.HICSSObject;
import com.highsoft.highcharts.common.hichartsclasses.HIHover;
import com.highsoft.highcharts.common.hichartsclasses.HILabel;
import com.highsoft.highcharts.common.hichartsclasses.HILabels;
import com.highsoft.highcharts.common.hichartsclasses.HILine;
import com.highsoft.highcharts.common.hichartsclasses.HIMarker;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIPlotBands;
import com.highsoft.highcharts.common.hichartsclasses.HIPlotLines;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HIStates;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HITooltip;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIZones;
import com.highsoft.highcharts.core.HIChartView;
import com.highsoft.highcharts.core.HIFunction;
import com.selritra.android.core.HIChartHelper;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.viewmodel.graphs.AGPAreaModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.AGPChartModel;
import com.selritra.mobile.diabetes.views.ILineChartView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.vimeo.Utils;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

/**
 * Implements ILineChartView so a view model can drive the card through the interface methods. The
 * lint suppression covers turning on JavaScript in the WebView, which the chart pages need before
 * loadChartScript can call their loader functions.
 */
@SuppressLint("SetJavaScriptEnabled")
public class LineChartItemView extends RelativeLayout implements ILineChartView {

    private Context context;
    private TextView noBgEntriesText;

    public RelativeLayout mHeaderLayout;
    private RelativeLayout bgLegendsLayout;
    private RelativeLayout bpLegendsLayout;
    private RelativeLayout dateViewLayout;
    public ImageView mLeftArrow;
    public ImageView mRightArrow;
    private TextView dateText;
    /**
     * Holds the last string passed to LoadChartData. It is pasted verbatim after "chartData=" in a
     * javascript: URL, so it must be a valid JavaScript expression such as a JSON literal. Before
     * the first call it is null, and string concatenation then injects the text null.
     */
    private String chartData;
    private TextView titleLabel;
    private TextView subTitleLabel;
    private WebView webView;
    private ProgressBar progressBar;
    private ImageView chartLegendImage;
    private HIChartView agpChartView;
    private View otherLegendView;
    public ImageView mInfoImageView;
    private ImageView agpLogoImage;
    private ImageView dexcomLogoImage;
    private TextView agpNoteText;

    /**
     * Chooses the HTML page in LoadHTML and the loader function in loadChartScript, and also
     * affects the info icon in initViews. The AttributeSet constructors leave it at 0, which
     * matches no case in either switch.
     */
    private int chartType;
    /**
     * The value 1 inflates line_chart_card_view. Any other value, including the default 0,
     * inflates the carousel layout.
     */
    private int layoutVariant;
    private TextView disclaimerText;
    /**
     * Read in initViews, where position 1 with chart type 11 turns the info icon into a next-step
     * arrow. Also read in ShowHideNextPreviousArrowLayout, where position 2 keeps the info icon
     * when the arrows are hidden.
     */
    private int position;

    public LineChartItemView(Context context, int chartType) {
        super(context);
        this.context = context;
        this.chartType = chartType;
        initViews(context);
    }

    /**
     * Leaves chartType, layoutVariant and position at 0, so this view always gets the carousel
     * layout and no chart page or loader. The name argument is not used.
     */
    public LineChartItemView(Context context, AttributeSet attrs, String name) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    /**
     * Behaves the same as the two-argument AttributeSet constructor, with the style passed on to
     * RelativeLayout.
     */
    public LineChartItemView(Context context, AttributeSet attrs, int defStyle, String name) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews(context);
    }

    public LineChartItemView(Context context, int layoutVariant, int chartType) {
        super(context);
        this.context = context;
        this.layoutVariant = layoutVariant;
        this.chartType = chartType;
        initViews(context);
    }

    /**
     * Assigns all three fields before initViews, because inflation and the info-icon setup read
     * them.
     */
    public LineChartItemView(Context context, int layoutVariant, int chartType, int position) {
        super(context);
        this.context = context;
        this.layoutVariant = layoutVariant;
        this.chartType = chartType;
        this.position = position;
        initViews(context);
    }

    /**
     * Inflates with this view as the root, so inflate returns this same view and the children
     * attach straight to it; that is why findViewById on view and on this find the same widgets.
     * Every later method assumes these cached fields are non-null, so each id must exist in both
     * layout variants.
     */
    private void initViews(Context context) {
        View view;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (layoutVariant == 1) {
            view = layoutInflater.inflate(R.layout.line_chart_card_view, this);
        } else {
            view = layoutInflater.inflate(R.layout.line_chart_card_view_for_carousel, this);
        }

        noBgEntriesText = view.findViewById(R.id.text_view_for_no_bg_entries);
        RelativeLayout relativeLayout = view.findViewById(R.id.line_chart_layout);
        mHeaderLayout = findViewById(R.id.relative_layout_for_header_label);

        titleLabel = view.findViewById(R.id.chart_card_view_item_label);
        subTitleLabel = view.findViewById(R.id.sub_title);
        mInfoImageView = view.findViewById(R.id.img_info);
        bgLegendsLayout = view.findViewById(R.id.line_chart_bg_legends);
        bpLegendsLayout = view.findViewById(R.id.line_chart_bp_legends_layout);
        progressBar = view.findViewById(R.id.line_chart_progressBar);
        otherLegendView = view.findViewById(R.id.legend_view_for_other);
        dateViewLayout = view.findViewById(R.id.line_chart_date_view);
        mLeftArrow = view.findViewById(R.id.line_chart_date_view_left_icon);
        mRightArrow = view.findViewById(R.id.line_chart_date_view_right_icon);
        dateText = view.findViewById(R.id.line_chart_date_textview);
        webView = view.findViewById(R.id.line_chart_web_view);
        agpChartView = view.findViewById(R.id.line_chart_item_agp_chart_view);
        chartLegendImage = view.findViewById(R.id.line_chart_item_agp_chart_legend);
        agpLogoImage = view.findViewById(R.id.agp_logo_iv);
        dexcomLogoImage = view.findViewById(R.id.dexom_logo_iv);
        agpNoteText = view.findViewById(R.id.agp_note_tv);
        disclaimerText = view.findViewById(R.id.disclaimer_tv);

        webView.setBackgroundColor(this.context.getColor(R.color.white));
        webView.setHorizontalScrollBarEnabled(false);

        // When Utils.isDisplayZoomed reports true, fixing the WebView text zoom at 100 keeps the
        // chart page's text at its page-defined size instead of scaling it with the system
        // setting.
        if (Utils.isDisplayZoomed(getContext())) {
            webView.getSettings().setTextZoom(100);
        }

        // Disable scroll on touch
        webView.setOnTouchListener((v, event) -> (event.getAction() == MotionEvent.ACTION_MOVE));

        webView.getSettings().setJavaScriptEnabled(true);
        // onPageFinished runs after each page load. This means data stored by LoadChartData before
        // the page was ready gets injected here. It also hides the progress bar, which stays
        // visible until the first page finishes loading.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                getWebView().setOverScrollMode(OVER_SCROLL_NEVER);
                getWebView().setHorizontalScrollBarEnabled(false);
                reloadChart();
                getProgressBar().setVisibility(GONE);
            }
        });

        agpChartView.setVisibility(GONE);
        chartLegendImage.setVisibility(GONE);

        if (chartType == 12) {
            mInfoImageView.setVisibility(GONE);
        }

        // For chart type 11 at position 1, the info icon becomes a right arrow with a next-step
        // accessibility text. In every other case the icon is hidden and given the tinted info
        // drawable and the info description, which ShowHideNextPreviousArrowLayout can show again
        // at position 2.
        if (chartType == 11 && position == 1) {
            mInfoImageView.setImageDrawable(AppCompatResources.getDrawable(this.context, R.drawable.right_arrow_icon));
            AccessibilityHandler.setAccessibilityTextForView(mInfoImageView, context.getString(R.string.ACD_for_next_step));
        } else {
            mInfoImageView.setVisibility(View.GONE);
            mInfoImageView.setImageDrawable(UIUtils.applyThemedTint("secondaryThemeColor", ContextCompat.getDrawable(this.context, R.drawable.icon_info)));
            AccessibilityHandler.setAccessibilityTextForView(mInfoImageView, context.getString(R.string.ACD_for_info_icon));
        }

        AccessibilityHandler.setAccessibilityTextForView(mLeftArrow, context.getString(R.string.ACD_for_previous_date_button));
        AccessibilityHandler.setAccessibilityTextForView(mRightArrow, context.getString(R.string.ACD_for_next_date_button));
        // Links the title label to the info icon, so accessibility services read them as a pair.
        titleLabel.setLabelFor(mInfoImageView.getId());
        // When the display is zoomed, the other-legend view loses its start margin and sits flush
        // with the start edge of its parent.
        if (Utils.isDisplayZoomed(getContext())) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) otherLegendView.getLayoutParams();
            marginParams.setMarginStart(0);
            otherLegendView.setLayoutParams(marginParams);
        }
    }

    @Override
    public void DisableNextButton() {
        // Disabling stops clicks, and the half alpha is the only visual cue. EnableNextButton
        // restores both.
        mRightArrow.setEnabled(false);
        mRightArrow.setAlpha(.5F);
    }

    @Override
    public void DisablePreviousButton() {
        // Mirrors DisableNextButton for the left arrow. EnablePreviousButton undoes both changes.
        mLeftArrow.setEnabled(false);
        mLeftArrow.setAlpha(.5F);
    }

    @Override
    public void EnableNextButton() {
        mRightArrow.setEnabled(true);
        mRightArrow.setAlpha(1F);
    }

    @Override
    public void EnablePreviousButton() {
        mLeftArrow.setEnabled(true);
        mLeftArrow.setAlpha(1F);
    }

    @Override
    public int GetChartType() {
        return chartType;
    }

    @Override
    public String GetClassName() {
        return null;
    }

    @Override
    public void HideContentAndShowMessage(String noBgDataMsg) {
        // Hides every chart surface and the progress bar so only the message remains. The BP
        // legends, header and date bar keep whatever visibility they had.
        bgLegendsLayout.setVisibility(GONE);
        agpChartView.setVisibility(GONE);
        webView.setVisibility(GONE);
        progressBar.setVisibility(GONE);
        noBgEntriesText.setVisibility(VISIBLE);
        noBgEntriesText.setText(noBgDataMsg);

    }

    @Override
    public void HideLegends() {
        // Hides both legend groups. ShowBgHideBpLegends and ShowBpHideBgLegends each bring back
        // exactly one of them.
        bgLegendsLayout.setVisibility(GONE);
        bpLegendsLayout.setVisibility(GONE);
    }

    @Override
    public void LoadAGPChartViewData(AGPChartModel agpChartModel) {

        // Switches the card to the native chart. It shows the chart view, logos and note, and
        // hides the WebView, legend image, info icon and progress bar. The margins are raw pixels:
        // 32 px at the top and -12 px at the start, which pulls the chart toward the start edge.
        agpChartView.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) agpChartView.getLayoutParams();
        layoutParams.topMargin = 32;
        layoutParams.setMarginStart(-12);
        agpChartView.setLayoutParams(layoutParams);
        agpLogoImage.setVisibility(View.VISIBLE);
        dexcomLogoImage.setVisibility(View.VISIBLE);
        agpNoteText.setVisibility(View.VISIBLE);
        chartLegendImage.setVisibility(GONE);
        webView.setVisibility(View.GONE);
        mInfoImageView.setVisibility(View.GONE);
        getProgressBar().setVisibility(View.GONE);

        //Here we are configuring chart view options and setting all series to configuration
        HIOptions chartViewOptions = new HIOptions();
        // Attaches the empty options object first. The final setOptions call at the end replaces
        // it with the completed options returned by HIChartHelper.
        agpChartView.setOptions(chartViewOptions);

        //Setting title at the top of chart if required//
        HITitle title = HIChartHelper.GetHITitle("");
        chartViewOptions.setTitle(title);

        // Used only for the labels of the target plot lines built in the loop below.
        HICSSObject fontStyle = new HICSSObject();
        fontStyle.setFontWeight("500");
        fontStyle.setColor("#000000");

        //Customization for X axis and configuring data
        HIXAxis xAxisObject = new HIXAxis();
        xAxisObject.setGridLineColor(HIColor.initWithName(agpChartModel.mGraphAxisColor));
        xAxisObject.setMinorGridLineWidth(1);
        xAxisObject.setTickLength(5);
        xAxisObject.setLineColor(HIColor.initWithName("transparent"));
        xAxisObject.setType("datetime");
        // The axis spans the model's start and end instants in epoch milliseconds. Zero padding
        // keeps the plot from extending past them.
        xAxisObject.setMin(agpChartModel.mXAxisStartDateTimeInMillis);
        xAxisObject.setMax(agpChartModel.mXAxisEndDateTimeInMillis);
        xAxisObject.setTickInterval(agpChartModel.mXAxisInterval);
        xAxisObject.setMinorTicks(true);
        xAxisObject.setMinorTickLength(0);
        // Places minor grid lines every two major intervals. Because the minor tick length is 0,
        // only the grid lines show. For example, a major interval of 10,800,000 ms (3 h) gives a
        // minor grid line every 21,600,000 ms (6 h). The 2L makes the product a long, so large
        // intervals cannot overflow int arithmetic.
        xAxisObject.setMinorTickInterval(agpChartModel.mXAxisInterval * 2L);
        xAxisObject.setMinorTickWidth(1);
        xAxisObject.setMinorGridLineColor(HIColor.initWithName(agpChartModel.mGraphAxisColor));
        xAxisObject.setMinorTickColor(HIColor.initWithName(agpChartModel.mGraphAxisColor));
        xAxisObject.setMinorTickPosition("inside");
        xAxisObject.setTickColor(HIColor.initWithName("#E8E8E7"));

        HICSSObject xAxisTextStyle = new HICSSObject();
        xAxisTextStyle.setFontWeight("300");
        xAxisTextStyle.setColor(agpChartModel.mGraphAxisColor);
        xAxisTextStyle.setFontSize("12px");

        HILabels xAxislabelsObject = new HILabels();
        // The formatter is JavaScript source taken from the model. Highcharts runs it when it
        // draws the labels, so it must be a valid JS function.
        HIFunction function = new HIFunction(agpChartModel.mXAxisLabelFormatter);
        xAxislabelsObject.setFormatter(function);
        xAxislabelsObject.setRotation(0);
        xAxisObject.setLabels(xAxislabelsObject);

        xAxisObject.setShowLastLabel(true);
        xAxisObject.setMinPadding(0);
        xAxisObject.setMaxPadding(0);
        xAxisObject.setEndOnTick(true);
        xAxisObject.setMinorTicks(true);
        // This light axis style is reused for the primary y labels, the secondary y labels and the
        // label of the top-value band.
        xAxisObject.getLabels().setStyle(xAxisTextStyle);
        chartViewOptions.setXAxis(new ArrayList<HIXAxis>() {
            {
                add(xAxisObject);
            }
        });

        //Plotting data and rendering chart in above configured chart view
        //Below code is used for customization of the chart
        HIYAxis primaryyAxis = new HIYAxis();
        HITitle titleObject = new HITitle();
        // The title carries the BG unit, but its transparent color means nothing is visible. The
        // unit is drawn instead by the top-value band label.
        titleObject.setText(AppSupportResource.GetBgUnit());

        HICSSObject titleTextStyle = new HICSSObject();
        titleTextStyle.setColor("transparent");
        titleObject.setStyle(titleTextStyle);
        primaryyAxis.setTitle(titleObject);
        primaryyAxis.setLabels(new HILabels());

        HICSSObject yAxisTextStyle = new HICSSObject();
        yAxisTextStyle.setFontWeight("700");
        primaryyAxis.getLabels().setStyle(yAxisTextStyle);
        // Min and max are the first and last labels, so mYAxisLabels must be non-empty and
        // ascending. For example, labels 40, 100, 200, 300 give an axis from 40 to 300, with ticks
        // exactly at those four values.
        primaryyAxis.setMin(agpChartModel.mYAxisLabels.GetItem(0));
        primaryyAxis.setMax(agpChartModel.mYAxisLabels.GetItem(agpChartModel.mYAxisLabels.Count() - 1));

        ArrayList<Number> primaryyAxislabelsValues = new ArrayList<>();

        for (int i = 0; i < agpChartModel.mYAxisLabels.Count(); i++)
            primaryyAxislabelsValues.add((agpChartModel.mYAxisLabels.GetItem(i)));

        // With endOnTick false, the axis stops at the last label and is not stretched. With
        // showLastLabel false, the top tick text is hidden, because yaxisUpperCategoryBand draws
        // that value together with the unit.
        primaryyAxis.setEndOnTick(false);
        primaryyAxis.setShowLastLabel(false);
        primaryyAxis.setTickPositions(primaryyAxislabelsValues);
        primaryyAxis.setGridZIndex(5);
        // Replaces the bold style set a few lines above, so the y labels end up with the light
        // x-axis style.
        primaryyAxis.getLabels().setStyle(xAxisTextStyle);

        // Each target band has from equal to to, so it has no height. Only its 1 px border is
        // drawn, which gives a horizontal line at the target value. The code reads index 1 as the
        // lower target and index 0 as the upper one, so mYAxisTargets needs at least two entries.
        HIPlotBands targetBandLower = new HIPlotBands();
        targetBandLower.setColor(HIColor.initWithName("transparent"));
        targetBandLower.setFrom(agpChartModel.mYAxisTargets.GetItem(1));
        targetBandLower.setTo(agpChartModel.mYAxisTargets.GetItem(1));
        targetBandLower.setBorderColor(HIColor.initWithName(agpChartModel.mTargetLineColor));
        targetBandLower.setBorderWidth(1);
        targetBandLower.setZIndex(5);
        HILabel lowerTargetLabel = new HILabel();
        // useHTML lets the br tag split the text into two lines. An x of -25 and a y of 35 then
        // move the label left of the plot area and below the lower target line.
        lowerTargetLabel.setText("Target<br>Range");
        lowerTargetLabel.setUseHTML(true);
        HICSSObject hiCSSObject = new HICSSObject();
        hiCSSObject.setColor("#000000");
        hiCSSObject.setFontWeight("bold");
        lowerTargetLabel.setStyle(hiCSSObject);
        targetBandLower.setLabel(lowerTargetLabel);
        targetBandLower.getLabel().setAlign("left"); // Set horizontal position to left
        targetBandLower.getLabel().setX(-25);
        targetBandLower.getLabel().setY(35);
        targetBandLower.getLabel().setTextAlign("center");

        // Draws the upper target line the same way, with no label. The lower band's label serves
        // for both lines.
        HIPlotBands targetBandUpper = new HIPlotBands();
        targetBandUpper.setColor(HIColor.initWithName("transparent"));
        targetBandUpper.setFrom(agpChartModel.mYAxisTargets.GetItem(0));
        targetBandUpper.setTo(agpChartModel.mYAxisTargets.GetItem(0));
        targetBandUpper.setBorderColor(HIColor.initWithName(agpChartModel.mTargetLineColor));
        targetBandUpper.setBorderWidth(1);
        targetBandUpper.setZIndex(5);

        HIPlotBands yaxisUpperCategoryBand = new HIPlotBands();
        yaxisUpperCategoryBand.setColor(HIColor.initWithName("transparent"));
        // Zero-height band at the top y label. Its label shows that value and the bg unit.
        yaxisUpperCategoryBand.setFrom(agpChartModel.mYAxisLabels.GetItem(agpChartModel.mYAxisLabels.Count() - 1));
        yaxisUpperCategoryBand.setTo(agpChartModel.mYAxisLabels.GetItem(agpChartModel.mYAxisLabels.Count() - 1));
        yaxisUpperCategoryBand.setBorderWidth(1);
        yaxisUpperCategoryBand.setZIndex(5);
        HILabel highLabel = new HILabel();
        double topValue = agpChartModel.mYAxisLabels.GetItem(agpChartModel.mYAxisLabels.Count() - 1);
        // Formats the top value by unit. With unit id 1, 300.0 shows as "300". Any other unit
        // keeps the decimal, so 16.7 shows as "16.7". The result is followed by a line break and
        // the unit name.
        String topValueText = AppSupportResource.GetBgUnitId() == 1 ? String.valueOf((int) topValue) : String.valueOf(topValue);
        highLabel.setText(topValueText + "<br>" + AppSupportResource.GetBgUnit());
        highLabel.setUseHTML(true);
        highLabel.setStyle(xAxisTextStyle);
        yaxisUpperCategoryBand.setLabel(highLabel);
        yaxisUpperCategoryBand.getLabel().setAlign("left"); // Set horizontal position to left
        yaxisUpperCategoryBand.getLabel().setX(-20);
        yaxisUpperCategoryBand.getLabel().setY(2);
        yaxisUpperCategoryBand.getLabel().setTextAlign("center");

        // Collects the two target lines and the top-value label band. All three have zIndex 5 so
        // they draw above the grid.
        HIPlotBands[] primaryyAxisPlotBandsArray = new HIPlotBands[3];
        primaryyAxisPlotBandsArray[0] = targetBandLower;
        primaryyAxisPlotBandsArray[1] = targetBandUpper;
        primaryyAxisPlotBandsArray[2] = yaxisUpperCategoryBand;
        primaryyAxis.setPlotBands(new ArrayList<>(Arrays.asList(primaryyAxisPlotBandsArray)));

        // Allocates one plot line per target entry, so the array length follows
        // mYAxisTargets.Count().
        HIPlotLines[] primaryyAxisPlotLinesArray = new HIPlotLines[agpChartModel.mYAxisTargets.Count()];

        for (int i = 0; i < agpChartModel.mYAxisTargets.Count(); i++) {

            HIPlotLines plotLines;
            // Uses the same integer-or-decimal rule as the top label, but the cast truncates both
            // the text and the position. For example, a target of 70.9 is labelled "70" and drawn
            // at 70. With other units, 3.9 stays 3.9.
            if (AppSupportResource.GetBgUnitId() == 1) {
                int value = (int) agpChartModel.mYAxisTargets.GetItem(i);
                plotLines = HIChartHelper.GetHIPlotLines(String.valueOf(value), value, agpChartModel.mYAxisTargetLineColor);
            } else {
                double value = agpChartModel.mYAxisTargets.GetItem(i);
                plotLines = HIChartHelper.GetHIPlotLines(String.valueOf(value), value, agpChartModel.mYAxisTargetLineColor);
            }
            // These label calls assume GetHIPlotLines returns plot lines that already have a label
            // object. The labels are right-aligned just left of the plot, the first target sits 3
            // px further out than the rest, and a y of 4 nudges the text down to centre it on the
            // line.
            plotLines.getLabel().setAlign("left");
            plotLines.getLabel().setTextAlign("right");
            if (i == 0)
                plotLines.getLabel().setX(-15);
            else
                plotLines.getLabel().setX(-12);
            plotLines.getLabel().setY(4);
            plotLines.setWidth(1);
            plotLines.setZIndex(5);
            plotLines.getLabel().setStyle(fontStyle);
            primaryyAxisPlotLinesArray[i] = plotLines;
        }

        primaryyAxis.setPlotLines(new ArrayList<>(Arrays.asList(primaryyAxisPlotLinesArray)));

        //Right y-axis
        HIYAxis secondaryyAxis = new HIYAxis();
        secondaryyAxis.setGridLineWidth(0);
        secondaryyAxis.setOpposite(true);
        secondaryyAxis.setLinkedTo(0);
        secondaryyAxis.setReversed(false);

        HITitle secondYAxisTitleObject = new HITitle();
        secondYAxisTitleObject.setText("");
        secondaryyAxis.setTitle(secondYAxisTitleObject);
        HILabels secondYAxisLabelsObject = new HILabels();
        secondYAxisLabelsObject.setX(2);

        ArrayList<Number> secondaryYaxisValues = new ArrayList<>();

        for (int i = 0; i < agpChartModel.m2ndYAxisLabels.Count(); i++) {
            secondaryYaxisValues.add(agpChartModel.m2ndYAxisLabels.GetItem(i));
        }

        secondYAxisLabelsObject.setPadding(5);
        HIFunction secondYtoolTipFormatter = new HIFunction(agpChartModel.m2ndYAxisFormatter);
        secondYAxisLabelsObject.setFormatter(secondYtoolTipFormatter);
        secondaryyAxis.setLabels(secondYAxisLabelsObject);
        secondaryyAxis.getLabels().setStyle(xAxisTextStyle);
        secondaryyAxis.setTickPositions(secondaryYaxisValues);
        // Replaces the x offset of 2 set when the labels object was built.
        secondaryyAxis.getLabels().setX(5);

        // The primary axis must stay at index 0, because the secondary axis links to index 0.
        HIYAxis[] yAxisArray = new HIYAxis[2];
        yAxisArray[0] = primaryyAxis;
        yAxisArray[1] = secondaryyAxis;
        chartViewOptions.setYAxis(new ArrayList<>(Arrays.asList(yAxisArray)));

        //Rendering range color areas of series in below range format
        HITooltip hiTooltip = new HITooltip();
        // Tooltips are turned off chart-wide, and the same disabled tooltip object is given to the
        // median series.
        hiTooltip.setEnabled(false);
        chartViewOptions.setTooltip(hiTooltip);

        // One marker object and one states object are shared by all four series, so any change to
        // either affects every series.
        HIMarker marker = new HIMarker();
        marker.setEnabled(false);


        HIStates hiStates = new HIStates();
        HIHover hiHover = new HIHover();
        hiHover.setEnabled(false);

        hiStates.setHover(hiHover);
        // Hover is disabled, and the states object is passed to
        // HIChartHelper.DisableInActiveStateForHIStates before the series use it.
        HIChartHelper.DisableInActiveStateForHIStates(hiStates);

        //5 to 25%
        HISeries series5To25AreaSplineRange = new HIAreasplinerange();
        series5To25AreaSplineRange.setStates(hiStates);
        series5To25AreaSplineRange.setZones(build5To25Zones(agpChartModel));

        series5To25AreaSplineRange.setMarker(marker);
        series5To25AreaSplineRange.setLineWidth(0);

        Number[][] seriesData5To25 = buildAreaData(agpChartModel.m5To25PercentAreaList);
        series5To25AreaSplineRange.setData(new ArrayList<>(Arrays.asList(seriesData5To25)));


        //25 to 75%
        HISeries series25To75AreaSplineRange = new HIAreasplinerange();
        series25To75AreaSplineRange.setStates(hiStates);
        series25To75AreaSplineRange.setZones(build25To75Zones(agpChartModel));

        series25To75AreaSplineRange.setMarker(marker);
        series25To75AreaSplineRange.setLineWidth(0);

        Number[][] seriesData25To75 = buildAreaData(agpChartModel.m25To75PercentAreaList);
        series25To75AreaSplineRange.setData(new ArrayList<>(Arrays.asList(seriesData25To75)));


        //75 to 95%
        HISeries series75To95AreaSplineRange = new HIAreasplinerange();
        series75To95AreaSplineRange.setStates(hiStates);
        series75To95AreaSplineRange.setMarker(marker);
        series75To95AreaSplineRange.setLineWidth(0);
        series75To95AreaSplineRange.setZones(build75To95Zones(agpChartModel));

        Number[][] seriesData75To95 = buildAreaData(agpChartModel.m75To95PercentAreaList);
        series75To95AreaSplineRange.setData(new ArrayList<>(Arrays.asList(seriesData75To95)));


        //Median line
        HISeries seriesForLine = new HILine();
        seriesForLine.setAllowPointSelect(false);
        seriesForLine.setLineWidth(2);
        seriesForLine.setName(" ");

        seriesForLine.setTooltip(hiTooltip);
        seriesForLine.setMarker(marker);
        seriesForLine.setZones(buildMedianZones(agpChartModel));

        seriesForLine.setStates(hiStates);
        HashMap<String, Object>[] medianLineDataPoints = new HashMap[agpChartModel.m50PercentLineList.Count()];

        for (int i = 0; i < agpChartModel.m50PercentLineList.Count(); i++) {

            HashMap<String, Object> dataDict = new HashMap<>();
            AGPAreaModel areaData = (AGPAreaModel) agpChartModel.m50PercentLineList.GetItem(i);
            dataDict.put("x", areaData.x);
            dataDict.put("y", areaData.mAreaStartPoint);
            medianLineDataPoints[i] = dataDict;
        }

        seriesForLine.setData(new ArrayList<>(Arrays.asList(medianLineDataPoints)));

        // Series order sets the drawing order, because later series paint over earlier ones. The
        // 25–75 band therefore covers the outer bands where they meet, and the median line is
        // drawn on top of everything.
        HISeries[] seriesArray = new HISeries[4];
        seriesArray[0] = series5To25AreaSplineRange;
        seriesArray[1] = series75To95AreaSplineRange;
        seriesArray[2] = series25To75AreaSplineRange;
        seriesArray[3] = seriesForLine;
        chartViewOptions.setSeries(new ArrayList<>(Arrays.asList(seriesArray)));
        // The options returned by the helper are the ones finally shown, replacing the empty
        // options set at the start.
        HIOptions hiOptions = HIChartHelper.RemoveHIOptionsLegendsCreditsAndExporting(chartViewOptions);
        agpChartView.setOptions(hiOptions);
    }

    @NonNull
    private Number[][] buildAreaData(IWDObjectList areaListFor) {
        Number[][] seriesData = new Number[areaListFor.Count()][3];

        for (int i = 0; i < areaListFor.Count(); i++) {
            AGPAreaModel percentData = (AGPAreaModel) areaListFor.GetItem(i);
            seriesData[i][0] = percentData.x;
            seriesData[i][1] = percentData.mAreaStartPoint;
            seriesData[i][2] = percentData.mAreaEndPoint;
        }
        return seriesData;
    }

    /**
     * A zone applies to values below its threshold, so thresholds must be listed in ascending
     * order: 54, 70, 180, 250, 350 mg/dl, converted to the user's bg unit like the values. For
     * example, a median of 200 falls in the 250 zone and gets the high colour. Values above 350
     * match no zone and use the series' own colour.
     */
    private ArrayList<HIZones> buildMedianZones(AGPChartModel agpChartModel) {

        HIZones zone1 = new HIZones();
        zone1.setValue(AppSupportResource.GetConvertedBloodGlucose(350));
        zone1.setClassName("250 - 350 zone");
        zone1.setColor(HIColor.initWithName(agpChartModel.mMedianLineVeryHighBgColor));


        HIZones zone2 = new HIZones();
        zone2.setValue(AppSupportResource.GetConvertedBloodGlucose(250));
        zone2.setClassName("180 - 250 zone");
        zone2.setColor(HIColor.initWithName(agpChartModel.mMedianLineHighBgColor));

        HIZones zone3 = new HIZones();
        zone3.setValue(AppSupportResource.GetConvertedBloodGlucose(180));
        zone3.setClassName("70 - 180 zone");
        zone3.setColor(HIColor.initWithName(agpChartModel.mMedianLineTargetBgColor));


        HIZones zones4 = new HIZones();
        zones4.setValue(AppSupportResource.GetConvertedBloodGlucose(70));
        zones4.setClassName("54 - 70 zone");
        zones4.setColor(HIColor.initWithName(agpChartModel.mMedianLineLowBgColor));


        HIZones zones5 = new HIZones();
        zones5.setValue(AppSupportResource.GetConvertedBloodGlucose(54));
        zones5.setClassName("0 - 54 zone");
        zones5.setColor(HIColor.initWithName(agpChartModel.mMedianLineVeryLowBgColor));

        ArrayList<HIZones> zoneArray = new ArrayList<>();
        zoneArray.add(0, zones5);
        zoneArray.add(1, zones4);
        zoneArray.add(2, zone3);
        zoneArray.add(3, zone2);
        zoneArray.add(4, zone1);
        return zoneArray;
    }

    /**
     * Uses the same converted thresholds, in the same ascending order, as buildMedianZones. It
     * sets the fill colour rather than the line colour, because these zones colour an area-range
     * band.
     */
    private ArrayList<HIZones> build25To75Zones(AGPChartModel agpChartModel) {
        HIZones zone1 = new HIZones();
        zone1.setValue(AppSupportResource.GetConvertedBloodGlucose(350));
        zone1.setClassName("250 - 350 zone");
        zone1.setFillColor(HIColor.initWithName(agpChartModel.m25To75AreaVeryHighBgColor));


        HIZones zone2 = new HIZones();
        zone2.setValue(AppSupportResource.GetConvertedBloodGlucose(250));
        zone2.setClassName("180 - 250 zone");
        zone2.setFillColor(HIColor.initWithName(agpChartModel.m25To75AreaHighBgColor));


        HIZones zone3 = new HIZones();
        zone3.setValue(AppSupportResource.GetConvertedBloodGlucose(180));
        zone3.setClassName("54 - 70 zone");
        zone3.setFillColor(HIColor.initWithName(agpChartModel.m25To75AreaTargetBgColor));

        HIZones zone4 = new HIZones();
        zone4.setValue(AppSupportResource.GetConvertedBloodGlucose(70));
        zone4.setClassName("54 - 70 zone");
        zone4.setFillColor(HIColor.initWithName(agpChartModel.m25To75AreaLowBgColor));

        HIZones zone5 = new HIZones();
        zone5.setValue(AppSupportResource.GetConvertedBloodGlucose(54));
        zone5.setClassName("0 - 54 zone");
        zone5.setFillColor(HIColor.initWithName(agpChartModel.m25To75AreaVeryLowBgColor));

        ArrayList<HIZones> zoneArray = new ArrayList<>();
        zoneArray.add(0, zone5);
        zoneArray.add(1, zone4);
        zoneArray.add(2, zone3);
        zoneArray.add(3, zone2);
        zoneArray.add(4, zone1);
        return zoneArray;
    }

    /**
     * Builds the same five ascending thresholds, with colours taken from the model's 5–25 area
     * fields.
     */
    private ArrayList<HIZones> build5To25Zones(AGPChartModel agpChartModel) {
        HIZones zone1 = new HIZones();
        zone1.setValue(AppSupportResource.GetConvertedBloodGlucose(350));
        zone1.setClassName("250 - 350 zone");
        zone1.setFillColor(HIColor.initWithName(agpChartModel.m5To25AreaVeryHighBgColor));


        HIZones zone2 = new HIZones();
        zone2.setValue(AppSupportResource.GetConvertedBloodGlucose(250));
        zone2.setClassName("180 - 250 zone");
        zone2.setFillColor(HIColor.initWithName(agpChartModel.m5To25AreaHighBgColor));


        HIZones zone3 = new HIZones();
        zone3.setValue(AppSupportResource.GetConvertedBloodGlucose(180));
        zone3.setClassName("54 - 70 zone");
        zone3.setFillColor(HIColor.initWithName(agpChartModel.m5To25AreaTargetBgColor));


        HIZones zone4 = new HIZones();
        zone4.setValue(AppSupportResource.GetConvertedBloodGlucose(70));
        zone4.setClassName("54 - 70 zone");
        zone4.setFillColor(HIColor.initWithName(agpChartModel.m5To25AreaLowBgColor));


        HIZones zone5 = new HIZones();
        zone5.setValue(AppSupportResource.GetConvertedBloodGlucose(54));
        zone5.setClassName("0 - 54 zone");
        zone5.setFillColor(HIColor.initWithName(agpChartModel.m5To25AreaVeryLowBgColor));

        ArrayList<HIZones> zoneArray = new ArrayList<>();
        zoneArray.add(0, zone5);
        zoneArray.add(1, zone4);
        zoneArray.add(2, zone3);
        zoneArray.add(3, zone2);
        zoneArray.add(4, zone1);
        return zoneArray;
    }

    /**
     * Builds the same five ascending thresholds, with colours taken from the model's 75–95 area
     * fields.
     */
    private ArrayList<HIZones> build75To95Zones(AGPChartModel agpChartModel) {
        HIZones zone1 = new HIZones();
        zone1.setValue(AppSupportResource.GetConvertedBloodGlucose(350));
        zone1.setClassName("250 - 350 zone");
        zone1.setFillColor(HIColor.initWithName(agpChartModel.m75To95AreaVeryHighBgColor));


        HIZones zone2 = new HIZones();
        zone2.setValue(AppSupportResource.GetConvertedBloodGlucose(250));
        zone2.setClassName("180 - 250 zone");
        zone2.setFillColor(HIColor.initWithName(agpChartModel.m75To95AreaHighBgColor));


        HIZones zone3 = new HIZones();
        zone3.setValue(AppSupportResource.GetConvertedBloodGlucose(180));
        zone3.setClassName("54 - 70 zone");
        zone3.setFillColor(HIColor.initWithName(agpChartModel.m75To95AreaTargetBgColor));


        HIZones zone4 = new HIZones();
        zone4.setValue(AppSupportResource.GetConvertedBloodGlucose(70));
        zone4.setClassName("54 - 70 zone");
        zone4.setFillColor(HIColor.initWithName(agpChartModel.m75To95AreaLowBgColor));


        HIZones zone5 = new HIZones();
        zone5.setValue(AppSupportResource.GetConvertedBloodGlucose(54));
        zone5.setClassName("0 - 54 zone");
        zone5.setFillColor(HIColor.initWithName(agpChartModel.m75To95AreaVeryLowBgColor));

        ArrayList<HIZones> zoneArray = new ArrayList<>();
        zoneArray.add(0, zone5);
        zoneArray.add(1, zone4);
        zoneArray.add(2, zone3);
        zoneArray.add(3, zone2);
        zoneArray.add(4, zone1);
        return zoneArray;
    }

    private static final String DAY_LINE_CHART_PAGE = "index_dayLineChart.html";
    private static final String ACTIVITY_LINE_CHART_PAGE = "index_activityLineChart.html";
    private static final String DAYS_OF_WEEK_LINE_CHART_PAGE = "index_daysOfWeekLineChart.html";
    private static final String DAILY_LINE_CHART_PAGE = "index_dailyLineChart.html";

    WebView getWebView() {
        return webView;
    }

    ProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * Called from onPageFinished, so every completed page load re-injects the stored data and
     * redraws the chart.
     */
    void reloadChart() {
        loadChartScript();
    }

    private void loadChartScript() {

        // Clears the cache and history, then assigns chartData before calling the loader. That
        // order is needed because the loader function reads the global chartData that was just
        // assigned.
        webView.clearCache(true);
        webView.clearHistory();
        webView.loadUrl("javascript:" + "chartData=" + chartData);

        // Pick the chart loader function for the current chart type
        switch (chartType) {
            // These type groups must match the groups in LoadHTML, or a page would receive a
            // loader call it does not define. Types 3 and 8, 5 and 9, and 6, 10 and 11 each share
            // a page. Any other type gets the data injected but no loader call.
            case 3:
            case 8:
                webView.loadUrl("javascript:" + "loadLineChartForDay();");
                break;
            case 4:
                webView.loadUrl("javascript:" + "loadLineChartForActivityType();");
                break;
            case 5:
            case 9:
                webView.loadUrl("javascript:" + "loadLineChartForDayOfWeek();");
                break;
            case 6:
            case 10:
            case 11:
                webView.loadUrl("javascript:" + "loadLineChartForDaily();");
                break;
            default:
                break;
        }
    }

    @Override
    public void LoadChartData(String chartData) {
        // Injects the data at once, which takes effect if the page is already loaded. If the page
        // is still loading, onPageFinished injects the stored value again once it is ready.
        this.chartData = chartData;
        loadChartScript();
    }

    /**
     * Loads the page chosen by chartType. The finished load then triggers onPageFinished, which
     * calls the page's loader with the current chartData.
     */
    public void LoadHTML() {
        String chartUrl = null;

        switch (chartType) {
            case 3:
            case 8:
                chartUrl = "file:///android_asset/charts/" + DAY_LINE_CHART_PAGE;
                break;
            case 4:
                chartUrl = "file:///android_asset/charts/" + ACTIVITY_LINE_CHART_PAGE;
                break;
            case 5:
            case 9:
                chartUrl = "file:///android_asset/charts/" + DAYS_OF_WEEK_LINE_CHART_PAGE;
                break;
            case 6:
            case 10:
            case 11:
                chartUrl = "file:///android_asset/charts/" + DAILY_LINE_CHART_PAGE;
                break;
            default:
                break;
        }
        webView.loadUrl(chartUrl);
    }


    @Override
    public void SetCGMSourceImage(String deviceName) {
        // getIdentifier looks up a drawable by deviceName in this app's package. A name with no
        // matching drawable gives id 0.
        int imageId = getResources().getIdentifier(deviceName, "drawable", context.getPackageName());
        dexcomLogoImage.setImageResource(imageId);

        // The disclaimer is shown only for these two device names. This method never hides it, so
        // once shown it stays visible through later calls with other names.
        if (Objects.equals(deviceName, "libre") || Objects.equals(deviceName, "cgm_fs_spanish")) {
            disclaimerText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void SetSubTitle(String subTitle) {
        // Setting a subtitle also makes it visible, even if it was hidden earlier.
        subTitleLabel.setText(subTitle);
        subTitleLabel.setVisibility(View.VISIBLE);
    }

    @Override
    public void SetTitle(String title) {
        titleLabel.setText(title);
    }

    @Override
    public void ShowBgHideBpLegends() {
        // Exactly one legend group ends up visible. ShowBpHideBgLegends is the mirror of this
        // method.
        bgLegendsLayout.setVisibility(VISIBLE);
        bpLegendsLayout.setVisibility(GONE);
    }

    @Override
    public void ShowBpHideBgLegends() {
        bgLegendsLayout.setVisibility(GONE);
        bpLegendsLayout.setVisibility(VISIBLE);
    }

    @Override
    public void ShowDailyTrendDates(String chartAsOfDate) {
        dateText.setText(chartAsOfDate);
    }

    @Override
    public void ShowHideNextPreviousArrowLayout(boolean isVisible) {
        try {

            // Showing brings back the date bar and the subtitle together. Hiding removes the date
            // bar and then decides about the info icon and the subtitle separately.
            if (isVisible) {
                dateViewLayout.setVisibility(VISIBLE);
                subTitleLabel.setVisibility(VISIBLE);
            } else {
                dateViewLayout.setVisibility(GONE);
                // At position 2 the tinted info drawable is applied again, and its visibility is
                // left unchanged. At any other position the icon is hidden.
                if (position == 2)
                    mInfoImageView.setImageDrawable(UIUtils.applyThemedTint("secondaryThemeColor", ContextCompat.getDrawable(this.context, R.drawable.icon_info)));
                else
                    mInfoImageView.setVisibility(GONE);
                // When the arrows are hidden, the subtitle stays visible only if one of these two
                // AppSupportResource disease checks is true.
                if (AppSupportResource.IsDiseaseDIPOrCombination() || AppSupportResource.IsDiseaseDIP_IPOrCombination())
                    subTitleLabel.setVisibility(View.VISIBLE);
                else
                    subTitleLabel.setVisibility(GONE);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void ShowNextPreviousButtons() {
        // Shows only the date bar. Unlike ShowHideNextPreviousArrowLayout(true), it leaves the
        // subtitle as it is.
        dateViewLayout.setVisibility(VISIBLE);
    }

}
