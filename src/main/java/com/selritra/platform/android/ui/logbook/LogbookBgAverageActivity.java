/*
 * Shows day-of-week BG averages as a line chart in a WebView, a five-slot colour legend and a
 * table of average rows, all filled in by a LogbookBGAverageController acting as presenter.
 * onCreate first builds and registers the controller, linked to the already registered
 * LogbookChartListController. initViews then builds the views and ends by calling
 * controller.OnViewLoaded, so the controller must exist before views are set up. The controller
 * pushes data back through the ILogbookBgAverageView callbacks; chart data is only stored, and is
 * injected into the page when it finishes loading. Back presses are routed to the controller.
 */
package com.selritra.platform.android.ui.logbook;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selritra.android.core.DsmActivity;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.LogbookBGAverageController;
import com.selritra.mobile.diabetes.controllers.LogbookChartListController;
import com.selritra.mobile.diabetes.viewmodel.LogbookBGAverageModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.LogbookChartBucketModel;
import com.selritra.mobile.diabetes.views.ILogbookBgAverageView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.util.AccessibilityHandler;

import java.util.ArrayList;

/**
 * Activity in which we see the list of day of week average
 */
@SuppressLint("SetJavaScriptEnabled")
public class LogbookBgAverageActivity extends DsmActivity implements ILogbookBgAverageView
{
    /**
     * Created in loadController and set to null in OnDestroy; after that, back presses fall
     * through to the default behaviour.
     */
    private LogbookBGAverageController controller;
    private TextView chartHeader;
    private TextView chartSubtitle;
    private LinearLayout listContainer;
    /**
     * There are five fixed slots, so legend lists passed to SetLegends must have at most five
     * entries.
     */
    private View[] legendColorViews = new View[5];
    private TextView[] legendTextViews = new TextView[5];
    /**
     * Bundled asset page; it has to define loadLineChartForDayOfWeek and read a global chartData,
     * which the page-finished handler assigns.
     */
    private static final String CHART_URL = "file:///android_asset/charts/index_daysOfWeekBasedOnTargetsLineChart.html";
    private NavigationBar navigationBar;

    private WebView chartWebView;
    private ProgressBar chartProgressBar;
    /**
     * Set by LoadChartData and read only when the page finishes loading; if it is still null then,
     * the chart is not drawn and the progress bar stays visible.
     */
    private String chartData;
    private IResourceProvider resourceProvider;

    /**
     * init views
     */
    private void initViews()
    {

        setContentView(R.layout.activity_logbook_bg_average);
        navigationBar = findViewById(R.id.global_app_header);
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        navigationBar.mBackButton.setTextColor(getColor(R.color.primary_text_color));
        navigationBar.mBackButton.setOnClickListener(view -> LogbookBgAverageActivity.this.onBackButtonClicked(view));


        chartWebView = (WebView)findViewById(R.id.line_chart_web_view);
        chartProgressBar = (ProgressBar)findViewById(R.id.line_chart_progressBar);
        // Enable javascript
        WebSettings webSettings = chartWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        chartWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        chartWebView.setHorizontalScrollBarEnabled(false);

        // The client and the page load are posted with a 100 ms delay, so they run after initViews
        // has returned and controller.OnViewLoaded has had its chance to call LoadChartData.
        chartWebView.postDelayed(new Runnable() {
            @Override
            public void run() {
                chartWebView.setWebViewClient(new WebViewClient()
                {
                    @Override
                    public void onPageFinished(WebView view, String url)
                    {
                        if (url != null && chartData != null)
                        {
                            super.onPageFinished(view, url);
                            try
                            {
                                // The global must be assigned before loadLineChartForDayOfWeek
                                // runs, since that function reads chartData. chartData is pasted
                                // in as raw script text, so it must already be a valid JavaScript
                                // expression.
                                String script = "javascript:chartData=" + chartData;
                                chartWebView.loadUrl(script);
                                chartWebView.loadUrl("javascript:loadLineChartForDayOfWeek();");
                                // The progress bar is hidden only on this path, so it stays up
                                // whenever the page finishes without data.
                                chartProgressBar.setVisibility (View.GONE);
                            }
                            catch (Exception e)
                            {

                            }
                        }
                    }
                });
                chartWebView.loadUrl(CHART_URL);
            }
        }, 100);

        chartHeader = (TextView) findViewById(R.id.logbook_bgaverage_textview_for_header);
        chartSubtitle = (TextView) findViewById(R.id.logbook_bgaverage_textview_for_header_subtitle);

        // colors for 5 chart legends
        legendColorViews[0] = findViewById(R.id.logbook_bg_avg_legend1_color);
        legendColorViews[1] = findViewById(R.id.logbook_bg_avg_legend2_color);
        legendColorViews[2] = findViewById(R.id.logbook_bg_avg_legend3_color);
        legendColorViews[3] = findViewById(R.id.logbook_bg_avg_legend4_color);
        legendColorViews[4] = findViewById(R.id.logbook_bg_avg_legend5_color);

        // text for 5 chart legends
        legendTextViews[0] = (TextView) findViewById(R.id.logbook_bg_avg_legend1_text);
        legendTextViews[1] = (TextView) findViewById(R.id.logbook_bg_avg_legend2_text);
        legendTextViews[2] = (TextView) findViewById(R.id.logbook_bg_avg_legend3_text);
        legendTextViews[3] = (TextView) findViewById(R.id.logbook_bg_avg_legend4_text);
        legendTextViews[4] = (TextView) findViewById(R.id.logbook_bg_avg_legend5_text);

        listContainer = (LinearLayout) findViewById(R.id.logbook_bgaverage_listview_for_bgaveragelist);

        resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        // inform controller that view has loaded
        controller.OnViewLoaded();
    }

    /**
     * method for button click
     */
    private void onBackButtonClicked(View v)
    {
        onBackPressed();
    }

    /**
     * load the controller
     */
    private void loadController()
    {
        // get instance of already registered controller
        LogbookChartListController logbookChartListController = (LogbookChartListController)mDsmApplication.getController("LogbookChartListController");
        // create a controller
        controller = new LogbookBGAverageController(this, logbookChartListController);

        // register controller
        mDsmApplication.registerController("LogbookBGAverageController", controller);
    }

    @Override
    public String GetClassName()
    {
        return this.getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter()
    {
        return controller;
    }

    @Override
    public void LoadChartData(String chartData)
    {
        // Only stores the data; drawing happens in the page-finished handler, so this must be
        // called before the chart page finishes loading to have any effect.
        this.chartData = chartData;
    }

    /**
     * On destroy
     */
    @Override
    public void OnDestroy()
    {
        // Returns early when the application reference is missing, leaving every field as it was.
        if(mDsmApplication == null)
        {
            return;
        }

        if (navigationBar != null)
        {
            navigationBar.OnDestroy();
        }

        // Clearing these references lets the views and controller be collected even if something
        // still holds this activity, and sends onBackPressed down the default path.
        controller=null;
        listContainer=null;
        navigationBar=null;
        chartData=null;
        chartSubtitle=null;
        chartWebView=null;
        chartProgressBar=null;
        legendColorViews=null;
        legendTextViews=null;
    }

    @Override
    public void SetChartHeader(String title)
    {
        chartHeader.setText(title);
    }

    @Override
    public void SetChartSubTitle(String yearRange)
    {
        chartSubtitle.setText(yearRange);
    }

    @Override
    public void SetLegends(IWDObjectList legendList)
    {
        // set all 5 legends
        int count = 0;
        // Fills slots in order from zero; slots past the list length keep whatever visibility the
        // layout gives them. For example, two buckets fill slots 0 and 1, and slot 1 would read
        // "High 4" for mDisplayName "High" and mDisplayEntryCount 4.
        while (count < legendList.Count()) {
            LogbookChartBucketModel chartBucketModel = (LogbookChartBucketModel)legendList.GetItem(count);
            // create a color cube and add to legend
            GradientDrawable drawable = (GradientDrawable)legendColorViews[count].getBackground();
            // Color.parseColor throws IllegalArgumentException if mHexColorCode is not a valid
            // colour string.
            drawable.setColor(Color.parseColor(chartBucketModel.mHexColorCode));
            legendColorViews[count].setBackground(drawable);
            legendColorViews[count].setVisibility(View.VISIBLE);
            // show the color name
            String legendText = chartBucketModel.mDisplayName + " " + chartBucketModel.mDisplayEntryCount;
            legendTextViews[count].setText(legendText);
            legendTextViews[count].setVisibility(View.VISIBLE);
            count++;
        }
    }

    @Override
    public void SetWeekTitle(String label)
    {
        // The week label goes to the navigation bar title, not to the chart header.
        navigationBar.setTitle(label);
    }

    /**
     * show the avg filter list
     */
    @Override
    public void ShowAverageFilterList(IStringList filterList)
    {
        ArrayList<String> listIndex = new ArrayList<>();
        int count = 0;
        while (count < filterList.Count()) {
            listIndex.add(filterList.GetItem(count));
            count++;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.carb_estimator_view_spinner_item_v221, listIndex.toArray(new String[listIndex.size()]));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }



    /**
     * show the average list
     */
    @Override
    public void ShowAverageList(IWDObjectList averageList)
    {
        // Clearing first makes repeated calls replace the table instead of appending another
        // header and another copy of the rows.
        listContainer.removeAllViews();
        // The header reuses the item layout, so its columns line up with the data rows below it.
        View headerRowView = View.inflate(this, R.layout.logbook_bgaverage_list_item, null);
        TextView readingTypeView = (TextView) headerRowView.findViewById(R.id.logbook_averagelist_item_textview_for_readingtype);
        LatoTextView bgTargetView = (LatoTextView) headerRowView.findViewById(R.id.logbook_averagelist_item_textview_for_bgtarget);
        LatoTextView bgAverageView = (LatoTextView) headerRowView.findViewById(R.id.logbook_averagelist_item_textview_for_bgaverage);
        LatoTextView totalBgsView = (LatoTextView) headerRowView.findViewById(R.id.logbook_averagelist_item_textview_for_total_bgs);
        readingTypeView.setText("");
        bgTargetView.UpdateStyle(5);
        bgTargetView.setText(getResources().getString(R.string.LogbookBgAverageView_LBL_TARGET));
        bgAverageView.UpdateStyle(5);
        bgAverageView.setText(getResources().getString(R.string.LogbookBgAverageView_LBL_BG_AVERAGE));
        totalBgsView.UpdateStyle(5);
        totalBgsView.setText(getResources().getString(R.string.LogbookBgAverageView_LBL_TOTAL_BG));
        listContainer.addView(headerRowView);
        // One view is inflated per model and added directly, without recycling, so every row
        // exists at once.
        int counter = 0;
        while(counter < averageList.Count())
        {
            View view = View.inflate(this, R.layout.logbook_bgaverage_list_item, null);
            TextView readingType = (TextView)view.findViewById(R.id.logbook_averagelist_item_textview_for_readingtype);
            TextView bgTarget = (TextView) view.findViewById(R.id.logbook_averagelist_item_textview_for_bgtarget);
            TextView bgAverage = (TextView) view.findViewById(R.id.logbook_averagelist_item_textview_for_bgaverage);
            TextView totalBgs = (TextView) view.findViewById(R.id.logbook_averagelist_item_textview_for_total_bgs);
            LogbookBGAverageModel item = (LogbookBGAverageModel)averageList.GetItem(counter);
            readingType.setText(item.getReadingType());
            bgTarget.setText(item.getBGTarget());
            bgAverage.setText(item.getBGAverage());
            totalBgs.setText(item.getTotalBgs());
            listContainer.addView(view);


            // Each spoken description joins the label, the value already shown and the unit string
            // directly, in that order.
            AccessibilityHandler.setAccessibilityTextForView(bgTarget, getString(R.string.LogbookBgAverageView_LBL_TARGET)+bgTarget.getText()+getString(R.string.LBL_BG_UNIT));
            AccessibilityHandler.setAccessibilityTextForView(bgAverage, getString(R.string.LogbookBgAverageView_LBL_BG_AVERAGE)+bgAverage.getText()+getString(R.string.LBL_BG_UNIT));
            AccessibilityHandler.setAccessibilityTextForView(totalBgs, getString(R.string.LogbookBgAverageView_LBL_TOTAL_BG)+totalBgs.getText()+getString(R.string.LogBookChartsView_BG_READINGS));

            // A displayed average of "---" is announced as zero instead of being read as dashes;
            // this replaces the description set just above, and getBGAverage must not return null
            // here.
            if (item.getBGAverage().equals("---"))
            {
                AccessibilityHandler.setAccessibilityTextForView(bgAverage, getString(R.string.LogbookBgAverageView_LBL_BG_AVERAGE)+"0"+getString(R.string.LBL_BG_UNIT));
            }
            counter++;
        }
    }

    /**
     * The key must match the one used in loadController, so the same controller that was
     * registered is removed before the activity finishes.
     */
    @Override
    public void ShowLogbookView()
    {
        // remove and destroy the controller
        mDsmApplication.removeController("LogbookBGAverageController");
        // finish the activity
        finish();
    }

    /**
     * Tap on back press.
     */
    @Override
    public void onBackPressed()
    {

        // While the controller exists and is not already tearing down, it decides what back does;
        // otherwise the default back handling runs.
        if(controller!=null && !controller.IsDestroying())
        {
            controller.OnBackButtonClick();

        }
        else
        {
            super.onBackPressed();
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // SQL error
        if(mIsSqlEnvironmentLost)
        {
            // Finishing here skips building the controller and views; Android then goes straight
            // to onDestroy without calling onStart, which would otherwise use the unset
            // navigationBar.
            finish();
            return;
        }
        // load the controller for this screen
        loadController();
        // init all views
        initViews();

    }

    /**
     * Called when the activity is being destroyed.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // OnDestroy runs after the framework's onDestroy and copes with fields that were never set
        // when onCreate returned early.
        OnDestroy();
    }

    /**
     * When the application resumes, update the current activity instance
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        // Records this instance as the application's current activity each time it returns to the
        // foreground.
        mDsmApplication.setCurrentActivity(this);


    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Relies on initViews having set navigationBar during onCreate.
        navigationBar.attachToController();
    }

}
