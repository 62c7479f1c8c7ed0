/*
 * Shows a pie-chart card whose chart is drawn by a local HTML page in a WebView, with native
 * title, legend, day-count and below-range views around it. The layout and page depend on
 * chartType: 1 inflates the full card layout, any other value the carousel layout, and 2 also uses
 * the home-screen page and container. The presenter passes JSON through LoadChartData, which only
 * stores it. Each time the page finishes loading, the WebViewClient assigns that JSON to a
 * JavaScript global and calls the page's draw function. A reload scheduled 800 ms after
 * construction runs that step again, so data supplied after construction still reaches the chart.
 */
package com.selritra.platform.android.ui.logbook;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.viewmodel.graphs.LogbookChartBucketModel;
import com.selritra.mobile.diabetes.views.IPieChartView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.vimeo.Utils;
import com.selritra.platform.android.util.AccessibilityHandler;

import java.util.logging.Logger;

@SuppressLint("SetJavaScriptEnabled")
public class PieChartItemView extends RelativeLayout implements IPieChartView {
	private final DsmApplication app;
	private final Context context;
	private TextView titleView;
	private TextView subTitleView;
	private ProgressBar progressBar;
	private WebView chartWebView;
	/**
	 * Null until LoadChartData runs; string concatenation then injects the literal
	 * "chartData=null".
	 */
	private String chartData;
	/**
	 * Null when chartType is 2, because initViews looks up the info icon only in the other branch.
	 */
	public View mRelativeLayoutForCard;
	public ImageView mInfoImageView;
	private TextView numberOfDaysText;
	/**
	 * Five fixed slots, filled in order in initViews; SetBgLegends indexes them by list position.
	 */
	private final View[] legendColorViews = new View[5];
	private final TextView[] legendTextViews = new TextView[5];
	private RelativeLayout belowRangeLayout;
	private LatoTextView glucoseImpactNumbers;
	private LatoTextView glucoseImpactText;
	private TextView noEntriesText;
	private RelativeLayout webAndNativeRelativeLayout;
	private LinearLayout webAndNativeLayout;
	private int chartType;
	private int variant;


	private static final String PIE_CHART_PAGE = "index_pieCharts.html";
	private static final String PIE_CHART_NEW_PAGE = "index_pieChartsNew.html";
	private static final String HOME_SCREEN_PIE_CHART_PAGE = "index_home_screen_pieCharts.html";

	/**
	 * chartType keeps its default of 0 here, so this view gets the carousel layout, the
	 * LinearLayout container and the info icon.
	 */
	public PieChartItemView(Context context,int variant) {
		super(context);
		this.context = context;
		app = DsmApplication.getInstance();
		initViews(context);
	}

	public PieChartItemView(Context context, int chartType, int variant) {
		super(context);

		this.context = context;
		app = DsmApplication.getInstance();
		this.chartType =chartType;
		this.variant=variant;
		initViews(context);
	}

	/**
	 * Every branch here reads chartType, so both constructors assign it before calling this
	 * method.
	 */
	@SuppressLint("ClickableViewAccessibility")
	private void initViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view;
        if(chartType == 1) {
            view = inflater.inflate(R.layout.pie_chart_card_view, this);
        }else {
            view = inflater.inflate(R.layout.pie_chart_card_view_for_carousel, this);
        }

        belowRangeLayout = view.findViewById(R.id.below_range_layout);
        glucoseImpactNumbers = view.findViewById(R.id.glucose_impact_numbers);
        glucoseImpactText = view.findViewById(R.id.glucose_impact_text);
        noEntriesText = view.findViewById(R.id.text_view_for_no_bg_entries);
        mRelativeLayoutForCard = view.findViewById(R.id.pie_chart_view_for_card_info);
        RelativeLayout mRelativeLayoutForHeaderLabel = findViewById(R.id.relative_layout_for_header_label);

		titleView = view.findViewById(R.id.chart_card_view_item_label);
        subTitleView = view.findViewById(R.id.sub_title);

        // Only one of the two containers is looked up and the other stays null;
        // HideContentAndShowMessage repeats the same chartType == 2 test to pick the non-null one.
        if(chartType == 2) {
			webAndNativeRelativeLayout = view.findViewById(R.id.relative_layout_for_web_view_and_native_view);
		}
        else{
            webAndNativeLayout = view.findViewById(R.id.linear_layout_for_web_view_and_native_view);
            mInfoImageView = view.findViewById(R.id.img_info);
		}
		numberOfDaysText = view.findViewById(R.id.number_of_days);
		legendColorViews[0] = view.findViewById(R.id.pie_chart_view_legend1_color);
		legendColorViews[1] = view.findViewById(R.id.pie_chart_view_legend2_color);
		legendColorViews[2] = view.findViewById(R.id.pie_chart_view_legend3_color);
		legendColorViews[3] = view.findViewById(R.id.pie_chart_view_legend4_color);
		legendColorViews[4] = view.findViewById(R.id.pie_chart_view_legend5_color);
		legendTextViews[0] = view.findViewById(R.id.pie_chart_view_legend1_text);
		legendTextViews[1] = view.findViewById(R.id.pie_chart_view_legend2_text);
		legendTextViews[2] = view.findViewById(R.id.pie_chart_view_legend3_text);
		legendTextViews[3] = view.findViewById(R.id.pie_chart_view_legend4_text);
		legendTextViews[4] = view.findViewById(R.id.pie_chart_view_legend5_text);
		chartWebView = view.findViewById(R.id.pie_chart_web_view);
		// The callback is empty, so the result of starting safe browsing is not acted on.
		WebView.startSafeBrowsing(context, success -> {

		});
		chartWebView.getSettings().setSafeBrowsingEnabled(true);
		chartWebView.setBackgroundColor(getContext().getColor(R.color.white));
		progressBar = view.findViewById(R.id.pie_chart_progressBar);
		// Returning true only for ACTION_MOVE consumes drags so the page does not scroll, while
		// taps and other events still reach the WebView.
		chartWebView.setOnTouchListener((v, event) -> event.getAction() == MotionEvent.ACTION_MOVE);
		chartWebView.getSettings().setJavaScriptEnabled(true);
		chartWebView.setWebViewClient(new WebViewClient(){

            // Runs after the first load and again after every reload; the data is assigned before
            // the draw call so the page script finds chartData set.
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                chartWebView.loadUrl("javascript:chartData=" + chartData);
                if(chartType == 2){
					chartWebView.loadUrl("javascript:loadHomeScreenPieChartForTargets();");
				}else {
                	chartWebView.loadUrl("javascript:loadPieChartForTargets();");
				}

                progressBar.setVisibility(View.GONE);
            }
        });

		// Posted before the first load; the reload 800 ms later fires onPageFinished again with
		// whatever chartData holds by then.
		scheduleReload();

		loadChartPage();

		// the home screen layout has no info icon
		if (mInfoImageView != null) {
			AccessibilityHandler.setAccessibilityTextForView(mInfoImageView, context.getString(R.string.ACD_for_next_step));
			titleView.setLabelFor(mInfoImageView.getId());
		}
	}

	/**
	 * Example: a zoomed display with chartType 1 loads index_pieChartsNew.html, but chartType 2
	 * always gets the home-screen page regardless of zoom.
	 */
	private void loadChartPage() {

        String pieChartLoadPage = PieChartItemView.PIE_CHART_PAGE;
        if(Utils.isDisplayZoomed(this.getContext())) {
            pieChartLoadPage = PieChartItemView.PIE_CHART_NEW_PAGE;
        }

        String url = "file:///android_asset/charts/" + pieChartLoadPage;

		if(chartType == 2){
			url = "file:///android_asset/charts/" + PieChartItemView.HOME_SCREEN_PIE_CHART_PAGE;
		}

		chartWebView.loadUrl(url);
	}

	private void reloadWebView() {
		chartWebView.reload();
	}

	/**
	 * new Handler() binds to the calling thread's Looper, so the constructor must run on a thread
	 * that has one, such as the UI thread.
	 */
	private void scheduleReload() {
		try {
			new Handler().postDelayed(() ->{
				reloadWebView();
			}, 800);
		}
		catch (Exception e) {
			Logger.getLogger(e.getLocalizedMessage());
		}
	}

	@Override
	public String GetClassName() {
		return null;
	}

	@Override
	public void HideBelowRangeGlucose() {
		if(belowRangeLayout != null){
			belowRangeLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void HideContentAndShowMessage(String message) {
		if(chartType==2){
			webAndNativeRelativeLayout.setVisibility(View.GONE);
		}else {
			webAndNativeLayout.setVisibility(View.GONE);
		}
		progressBar.setVisibility(View.GONE);
		noEntriesText.setVisibility(VISIBLE);
		noEntriesText.setText(message);
	}

	@Override
	public void HideInfoIcon() {
		if (mInfoImageView != null)
			mInfoImageView.setVisibility(View.GONE);
	}

	@Override
	public void LoadChartData(String monthlyChartDataInJson) {

		chartData = monthlyChartDataInJson;
	}

	@Override
	public void LoadTimeInRangesCGMGraph(IWDObjectList cgmTargetRangeDetailDataObjects) {

	}

	@Override
	public void LoadTimeInRangesGraph(IWDObjectList cgmTargetRangeDetailDataObjects) {

	}

	@Override
	public void SetBgLegends(IWDObjectList list, boolean showPercentage) {
		int i;
		for (i = 0; i < list.Count(); i++) {
			LogbookChartBucketModel logbookChartBucketModel;
			logbookChartBucketModel = (LogbookChartBucketModel) list.GetItem(i);
			legendColorViews[i].setBackgroundColor(Color.parseColor(logbookChartBucketModel.mHexColorCode));
			legendColorViews[i].setVisibility(VISIBLE);
			String display = logbookChartBucketModel.mDisplayName+ " " + logbookChartBucketModel.mDisplayEntryCount;
			if(showPercentage) {
				display = logbookChartBucketModel.mDisplayName+ " " + logbookChartBucketModel.mDisplayEntryPercentage;
			}

			legendTextViews[i].setText(display);
			legendTextViews[i].setVisibility(VISIBLE);
		}
	}

	@Override
	public void SetSubTitle(String subTitle) {
		subTitleView.setText(subTitle);
	}

	@Override
	public void SetTitle(String title) {
		titleView.setText(title);
	}

	@Override
	public void ShowBelowRangeGlucose(String belowTarget, String glucoseImpact) {
		if(belowRangeLayout != null){
			belowRangeLayout.setVisibility(View.VISIBLE);
			glucoseImpactNumbers.setText(belowTarget);
			glucoseImpactText.setText(glucoseImpact);
		}
	}

	@Override
	public void ShowBpInfoIcon() {
		// Uses mInfoImageView directly, which is set only when chartType is not 2.
		mInfoImageView.setVisibility(View.VISIBLE);
	}

	@Override
	public void ShowCGMLogo(String cgmDeviceType) {

	}

	@Override
	public void ShowInfoIcon(boolean show) {
		if (show)
			mInfoImageView.setVisibility(View.VISIBLE);
		else
			mInfoImageView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void ShowNumberOfDaysText(String text) {
		numberOfDaysText.setText(text);
	}

	@Override
	public void ShowOrHideSubTitle(boolean show) {
		if(show) {
			subTitleView.setVisibility(View.VISIBLE);
		}else{
			subTitleView.setVisibility(View.GONE);
		}
	}
}
