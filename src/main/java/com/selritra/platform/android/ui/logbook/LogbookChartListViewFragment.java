/*
 * Serves as the screen that LogbookChartListController drives through the ILogbookChartListView
 * callbacks. Four int arguments from newInstance are read in onCreateView, the controller is built
 * in onViewCreated, and widgets are bound before controller.OnViewLoaded runs. The controller then
 * asks this fragment to create line, pie and time-in-range chart views and hands back the list to
 * lay out, the day-range choices, messages and info-panel content. Launch mode 2 uses an empty
 * RelativeLayout root that holds only the first chart of the list. Launch mode 1 also binds the
 * filter bar and info panel and registers the controller with the application. Taps on charts,
 * arrows and the spinner go back to the controller, and several of them also send analytics
 * events.
 */
package com.selritra.platform.android.ui.logbook;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.LogbookChartListController;
import com.selritra.mobile.diabetes.views.ILineChartView;
import com.selritra.mobile.diabetes.views.ILogbookChartListView;
import com.selritra.mobile.diabetes.views.IPieChartView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.firebase.analytics.DsmAnalyticsUtils;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.home.HomeMedDoseTrackingView;
import com.selritra.platform.android.ui.home.HomeWeightTrackingView;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.PreferenceUtils;
import com.selritra.platform.android.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class LogbookChartListViewFragment extends Fragment implements ILogbookChartListView
{
    /**
     * Tag used by the RemoteLogger lines in ShowInfoView and onInfoViewClose.
     */
    private static final String TAG = "LogbookChartListViewFragment";

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreateView, which reads them
     * back.
     */
    public static final String LAUNCH_MODE = "LAUNCH_MODE";
    public static final String CHART_TYPE_CAROUSEL = "CHART_TYPE_CAROUSEL";
    public static final String VIEW_MODE = "VIEW_MODE";
    public static final String CHART_TYPE_TO_SCROLL = "CHART_TYPE_TO_SCROLL";

    /**
     * A new controller is created each time the view is created, and OnDestroy sets it back to
     * null.
     */
    private LogbookChartListController controller;
    private DsmApplication app;


    private LinearLayout chartsContainer;
    private ScrollView scrollView;
    /**
     * Holds the latest list given to ShowChartViewList. ScrollToChartView indexes into it by chart
     * type, so it must be set before that call.
     */
    private IWDObjectList chartList;
    private TextView messageTextView;
    private RelativeLayout weekLayout;
    private RelativeLayout rootLayout;
    private Spinner filterSpinner;
    /**
     * These four fields are copied from the arguments in onCreateView and passed unchanged to the
     * controller and to each chart view built here.
     */
    private int launchMode;
    private int chartTypeCarousel;
    private int viewMode;
    private int chartTypeToScroll;
    /**
     * Shown or hidden only through ShowOrHideInjectionLayout.
     */
    private View injectionLayout;

    /**
     * These fields are bound only in launch mode 1 and are used by ShowInfoView, onInfoViewClose
     * and SetGraphsTitle.
     */
    public NestedScrollView mRelativeLayoutForInfo;
    public LinearLayout mSampleLineChart;
    public WebView mHtmlTextView;
    public TextView mTitleTextView, mChartTypeTextview;
    /**
     * Set to true in ShowInfoView and back to false in onInfoViewClose, so it tracks whether the
     * info panel is open.
     */
    public boolean mIsInfoViewVisible;

    /**
     * Stores the values in the argument Bundle rather than in fields, because Android restores a
     * fragment's arguments when it recreates the fragment.
     */
    public static LogbookChartListViewFragment newInstance(int launchMode, int chartTypeCarousel, int viewMode, int chartTypeToScroll)
    {
        LogbookChartListViewFragment fragment = new LogbookChartListViewFragment();
        Bundle args = new Bundle();
        args.putInt(LAUNCH_MODE, launchMode);
        args.putInt(CHART_TYPE_CAROUSEL, chartTypeCarousel);
        args.putInt(VIEW_MODE, viewMode);
        args.putInt(CHART_TYPE_TO_SCROLL, chartTypeToScroll);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The Bundle is read with no null check, so the fragment must be created through
        // newInstance.
        Bundle bundle = getArguments();
        launchMode = bundle.getInt(LAUNCH_MODE, 0);
        chartTypeCarousel = bundle.getInt(CHART_TYPE_CAROUSEL, 0);
        viewMode = bundle.getInt(VIEW_MODE, 0);
        // A missing scroll target defaults to -1, while the other three values default to 0.
        chartTypeToScroll = bundle.getInt(CHART_TYPE_TO_SCROLL, -1);


        // In mode 2 nothing is inflated. The empty full-size RelativeLayout is later filled by
        // ShowChartViewList, and every findViewById in bindViews returns null against it.
        if (launchMode == 2) {
            RelativeLayout rootView = new RelativeLayout(getActivity());
            rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return rootView;
        }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.chart_scroll_view, container, false);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Clears this fragment's references after the framework has finished its own teardown.
        OnDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // app must be set before loadController, because mode 1 registers the controller with it.
        // OnDestroy also uses a null app to skip its work.
        app = DsmApplication.getInstance();
        // The controller must exist before bindViews, which ends by calling
        // controller.OnViewLoaded and installs a spinner listener that calls the controller.
        loadController();
        bindViews(view);
    }

    private void loadController()
    {
        // The constructor takes the values in a different order from newInstance: carousel type,
        // launch mode, view mode, then scroll target.
        controller = new LogbookChartListController(this, chartTypeCarousel, launchMode, viewMode, chartTypeToScroll);

        // The controller is registered under a fixed key only in launch mode 1.
        if (launchMode == 1) {
            String controllerKey = "LogbookChartListController";

            app.registerController(controllerKey, controller);
        }
    }

    private void bindViews(View view)
    {
        // In launch mode 2 these lookups return null, because the root has no children.
        scrollView = (ScrollView) view.findViewById(R.id.scroll_view_for_charts);
        chartsContainer = (LinearLayout) view.findViewById(R.id.logbook_all_charts_view);
        messageTextView = (TextView) view.findViewById(R.id.message_text_view);
        injectionLayout = view.findViewById(R.id.zepbound_injection_layout);

        // Only mode 1 binds the filter bar, spinner, chart title and info panel. SetDaysRangeList,
        // SetDaysRange, ShowMessage, ShowInfoView and SetGraphsTitle rely on these bindings.
        if (launchMode == 1) {
            weekLayout = view.findViewById(R.id.logbook_chart_week_relative_layout);
            // Kept as an effectively final local so the anonymous listener below can capture it.
            TextView filterValueView = weekLayout.findViewById(R.id.logbook_chart_filter_value);
            mChartTypeTextview = view.findViewById(R.id.logbook_chart_textview_for_week);
            filterSpinner = weekLayout.findViewById(R.id.logbook_chart_filter_spinner);
            // Android also reports the spinner's initial selection after an adapter is set, so
            // this path can run without a user tap.
            filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
            {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
                {
                    // The spinner's text is copied into the separate label view first, then the
                    // event is logged, and then the row position is passed to the controller.
                    String sItem = filterSpinner.getSelectedItem().toString();
                    filterValueView.setText(sItem);
                    logDayFilterEvent();
                    controller.OnDaysRangeItemSelect(position);

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView)
                {

                }
            });
            mRelativeLayoutForInfo = view.findViewById(R.id.info_icon_view);
            mSampleLineChart = mRelativeLayoutForInfo.findViewById(R.id.sample_line_chart_placeholder);
            mTitleTextView = mRelativeLayoutForInfo.findViewById(R.id.info_breakdown_of_bg_values_label);
            mHtmlTextView = mRelativeLayoutForInfo.findViewById(R.id.chart_description);
        }

        // Called last so that any callbacks the controller makes in response find all views
        // already bound.
        controller.OnViewLoaded();
    }

    /**
     * Sends a fixed click event labeled "Logbook_Overview:Day_Filter" under the event name
     * Logbook_Overview_DayFilter_View.
     */
    private void logDayFilterEvent() {
        String eventLabel = "Logbook_Overview" + ":Day_Filter";

        Bundle selectContentParams = new Bundle();
        selectContentParams.putString("action", "click");
        selectContentParams.putString("label",eventLabel);

        DsmAnalyticsUtils utils = DsmAnalyticsUtils.getInstance(getContext());
        // The user property is set when at least one external id is present, and both values are
        // passed even if one of them is null.
        if(PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null) {
            utils.setUserProperty(PreferenceUtils.getExternalAccountid(),PreferenceUtils.getExternalUserid());
        }
        utils.logEvent("Logbook_Overview_DayFilter_View", selectContentParams);


    }

    /**
     * Works in two steps: the first switch picks the label prefix from the chart group, and the
     * second picks the event name and label suffix. For example, type 8 gives the prefix
     * "Logbook_Trends", the label "Logbook_Trends:BP_By_Time_of_Day" and the event
     * Logbook_Trends_BPByTimeOfDay_View.
     */
    private void logChartViewEvent(int chartType) {
        String eventLabel = null;
        // Chart types 0-2 and 7 belong to the overview, the others to the trends
        switch (chartType) {
            case 0:
            case 1:
            case 2:
            case 7:
                eventLabel = "Logbook_Overview";
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                eventLabel = "Logbook_Trends";
                break;
        }

        Bundle selectContentParams = new Bundle();
        selectContentParams.putString("action", "click");

        // Each case repeats the same user-property step before logging. Chart types with no case
        // here send no event.
        switch (chartType) {

            // Types 0 to 2 all log the same BG summary event.
            case 0:
            case 1:
            case 2:
                selectContentParams.putString("label", eventLabel + ":BG_Summary");
                DsmAnalyticsUtils instance1 = DsmAnalyticsUtils.getInstance(getContext());
                if(PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null) {
                    instance1.setUserProperty(PreferenceUtils.getExternalAccountid(),PreferenceUtils.getExternalUserid());
                }
                instance1.logEvent("Logbook_Overview_BGSummary_View", selectContentParams);
                break;

            case 3:
                selectContentParams.putString("label", eventLabel + ":BG_By_Time_of_Day");
                DsmAnalyticsUtils instance2 = DsmAnalyticsUtils.getInstance(getContext());
                if(PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null) {
                    instance2.setUserProperty(PreferenceUtils.getExternalAccountid(),PreferenceUtils.getExternalUserid());
                }
                instance2.logEvent("Logbook_Trends_BGByTimeOfDay_View", selectContentParams);
                break;

            case 4:
                selectContentParams.putString("label", eventLabel + ":BG_By_Meal");
                DsmAnalyticsUtils instance3 = DsmAnalyticsUtils.getInstance(getContext());
                if(PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null) {
                    instance3.setUserProperty(PreferenceUtils.getExternalAccountid(),PreferenceUtils.getExternalUserid());
                }
                instance3.logEvent("Logbook_Trends_BGByMeal_View", selectContentParams);
                break;

            case 5:
                selectContentParams.putString("label", eventLabel + ":BG_By_Day_of_The_Week");
                DsmAnalyticsUtils instance4 = DsmAnalyticsUtils.getInstance(getContext());
                if(PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null) {
                    instance4.setUserProperty(PreferenceUtils.getExternalAccountid(),PreferenceUtils.getExternalUserid());
                }
                instance4.logEvent("Logbook_Trends_BGByDayOfTheWeek_View", selectContentParams);
                break;
            case 6:
                selectContentParams.putString("label", eventLabel + ":BG_By_Day_to_Day");
                DsmAnalyticsUtils instance5 = DsmAnalyticsUtils.getInstance(getContext());
                if(PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null) {
                    instance5.setUserProperty(PreferenceUtils.getExternalAccountid(),PreferenceUtils.getExternalUserid());
                }
                instance5.logEvent("Logbook_Trends_BGByDayToDay_View", selectContentParams);
                break;
            case 7:
                selectContentParams.putString("label", eventLabel + ":BP_Summary");
                DsmAnalyticsUtils instance6 = DsmAnalyticsUtils.getInstance(getContext());
                if(PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null) {
                    instance6.setUserProperty(PreferenceUtils.getExternalAccountid(),PreferenceUtils.getExternalUserid());
                }
                instance6.logEvent("Logbook_Overview_BPSummary_View", selectContentParams);
                break;
            case 8:
                selectContentParams.putString("label", eventLabel + ":BP_By_Time_of_Day");
                DsmAnalyticsUtils instance7 = DsmAnalyticsUtils.getInstance(getContext());
                if(PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null) {
                    instance7.setUserProperty(PreferenceUtils.getExternalAccountid(),PreferenceUtils.getExternalUserid());
                }
                instance7.logEvent("Logbook_Trends_BPByTimeOfDay_View", selectContentParams);
                break;

            case 9:
                selectContentParams.putString("label", eventLabel + ":BP_By_Day_of_The_Week");
                DsmAnalyticsUtils instance8 = DsmAnalyticsUtils.getInstance(getContext());
                if(PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null) {
                    instance8.setUserProperty(PreferenceUtils.getExternalAccountid(),PreferenceUtils.getExternalUserid());
                }
                instance8.logEvent("Logbook_Trends_BpByDayOfTheWeek_View", selectContentParams);
                break;

            case 10:
                selectContentParams.putString("label", eventLabel + ":BP_By_Day_to_Day");
                DsmAnalyticsUtils instance9 = DsmAnalyticsUtils.getInstance(getContext());
                if(PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null) {
                    instance9.setUserProperty(PreferenceUtils.getExternalAccountid(),PreferenceUtils.getExternalUserid());
                }
                instance9.logEvent("Logbook_Trends_BPByDayToDay_View", selectContentParams);
                break;
            case 11:
                selectContentParams.putString("label", eventLabel + ":Weight_Tracking");
                DsmAnalyticsUtils instance10 = DsmAnalyticsUtils.getInstance(getContext());
                if(PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null) {
                    instance10.setUserProperty(PreferenceUtils.getExternalAccountid(), PreferenceUtils.getExternalUserid());
                }
                instance10.logEvent("Logbook_Trends_WeightTracking_View", selectContentParams);
                break;
        }
    }

    @Override
    public String GetClassName()
    {
        // Returns "LogbookChartListViewFragment" for this class, or the simple name of a subclass.
        return this.getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter()
    {
        // Returns null before onViewCreated and after OnDestroy.
        return controller;
    }


    @Override
    public void ShowLogbookAverageView(int averageType)
    {
        // averageType is not used; the same activity opens for every value.
        startActivity(new Intent(getActivity(), LogbookBgAverageActivity.class));
    }

    @Override
    public void ScrollToChartView(int chartType)
    {
        // chartType is used as the index into chartList. The item is cast through ILineChartView
        // to View, so the entry at that index must be a line chart view.
        final View chartView = (View) (ILineChartView) chartList.GetItem(chartType);
        if (scrollView != null) {
            // The 50 ms delay gives layout a chance to run, so getTop is read when run executes
            // rather than now.
            scrollView.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    scrollToView(chartView);
                }
            }, 50);
        }
    }

    @Override
    public void NavigateToChartView(int chartType)
    {
        // The hosting activity must be a HomeActivity, and this fragment's own launch mode is
        // passed along with the chart type.
        HomeActivity homeActivity = (HomeActivity) getActivity();
        homeActivity.launchLogbook(launchMode, chartType);
    }

    @Override
    public void NavigateTrendsChartView(int chartType)
    {
        // The parent fragment must be a LogbookFragment, and the call goes straight to its
        // logbookController field.
        LogbookFragment parent = (LogbookFragment) getParentFragment();
        parent.logbookController.OnTrendsButtonClick(chartType);
    }

    @Override
    public void SetDaysRangeList(IStringList daysRangeList)
    {
        // Copies the IStringList into a Java list because ArrayAdapter needs an array or List.
        List<String> listValues = new ArrayList<>();
        for (int i = 0; i < daysRangeList.Count(); i++) {
            listValues.add(daysRangeList.GetItem(i));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
            R.layout.carb_estimator_view_spinner_item_v221,
            listValues.toArray(new String[listValues.size()]));
        // Closed rows use the app's own item layout, while the open dropdown uses the platform's
        // default row.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        filterSpinner.setAdapter(adapter);
        filterSpinner.setVisibility(View.VISIBLE);
    }

    @Override
    public void SetDaysRange(int daysRangeIndex)
    {
        // setSelection fires the listener only when the position changes, and that listener then
        // reports the change back to the controller.
        filterSpinner.setSelection(daysRangeIndex);
        // Scrolls to the top after 100 ms so the new range's content has a chance to lay out
        // first.
        scrollToTopDelayed();

    }

    @Override
    public void ShowChartViewList(IWDObjectList viewList, int chartType)
    {
        // The list is kept for ScrollToChartView in both branches.
        this.chartList = viewList;
        if (launchMode == 2) {
            // Only item 0 is shown in mode 2. It is added straight into the bare root created in
            // onCreateView.
            ViewGroup child = (ViewGroup) viewList.GetItem(0);
            ((RelativeLayout) getView()).addView(child);
        } else {
            // Reverses ShowMessage: the charts become visible again and the message is hidden.
            chartsContainer.setVisibility(View.VISIBLE);
            messageTextView.setVisibility(View.GONE);
            weekLayout.setVisibility(View.VISIBLE);
            addChartViews(chartsContainer, viewList, chartType);
        }
    }

    @Override
    public void ShowMessage(String message)
    {
        // Hides the charts but keeps the filter bar visible, so the user can still change the
        // range.
        chartsContainer.setVisibility(View.GONE);
        weekLayout.setVisibility(View.VISIBLE);
        messageTextView.setVisibility(View.VISIBLE);
        // LinkMovementMethod lets clickable spans in the text react to taps.
        messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
        messageTextView.setText(message);
    }

    private void addChartViews(LinearLayout parent, IWDObjectList viewList, int chartType)
    {
        parent.removeAllViews();
        for (int i = 0; i < viewList.Count(); i++) {
            View child = (View) viewList.GetItem(i);
            if (child instanceof LineChartItemView) {
                LineChartItemView lineChartItemView = (LineChartItemView) child;
                if (lineChartItemView.GetChartType() == 11) {
                    // The chartType given to ShowChartViewList is passed on here, not the item's
                    // own chart type. The loop index is passed as well.
                    addWeightChart(parent, chartType, i);
                } else if (lineChartItemView.GetChartType() == 17) {
                    addMedChart(parent, chartType, i);
                } else {
                    parent.addView(child);
                }
            } else {
                parent.addView(child);
            }
        }
    }

    /**
     * Appends a new dose-tracking view and then sets 16-pixel side margins on the child at the
     * given index. That index is the entry's position in viewList.
     */
    private void addMedChart(LinearLayout parent, int chartType, int index)
    {
        if (viewMode == 1) {
            HomeMedDoseTrackingView medView = getMedChart(chartType);
            parent.addView(medView);
            View view = parent.getChildAt(index);
            // The cast works because children of a LinearLayout get LinearLayout.LayoutParams,
            // which extend MarginLayoutParams.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.setMargins(16, 0, 16, 0);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Works the same way as addMedChart, but appends a weight-tracking view instead.
     */
    private void addWeightChart(LinearLayout parent, int chartType, int index)
    {
        if (viewMode == 1) {
            HomeWeightTrackingView weightView = getWeightChart(chartType);
            parent.addView(weightView);
            View view = parent.getChildAt(index);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.setMargins(16, 0, 16, 0);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Builds a new view on every call. The parameter called index receives the chart type from
     * addMedChart.
     */
    public HomeMedDoseTrackingView getMedChart(int index)
    {
        return new HomeMedDoseTrackingView(getContext(), 0, index);
    }

    /**
     * Builds a new view on every call. The parameter called index receives the chart type from
     * addWeightChart.
     */
    public HomeWeightTrackingView getWeightChart(int index)
    {
        return new HomeWeightTrackingView(getContext(), 0, index);
    }

    @Override
    public void OnDestroy()
    {
        // app is null if the view was never created or if this method already ran, so a second
        // call does nothing.
        if (app == null) {
            return;
        }

        controller = null;
        chartsContainer = null;
        scrollView = null;
        chartList = null;
        messageTextView = null;
        weekLayout = null;
        filterSpinner = null;
        mRelativeLayoutForInfo = null;
        mSampleLineChart = null;
        mTitleTextView = null;
        mHtmlTextView = null;
        mChartTypeTextview = null;

        // Lets ViewUtils release the views under rootLayout before the field is cleared.
        ViewUtils.UnbindReferences(rootLayout);
        rootLayout = null;
        app = null;
    }

    @Override
    public ILineChartView CreateSampleLineChartView(int chartType)
    {
        // Builds the same line chart as CreateLineChartView, but with its header hidden and no
        // click listeners attached.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LineChartItemView holder = new LineChartItemView(getActivity(), launchMode, chartType, viewMode);
        holder.setLayoutParams(layoutParams);
        holder.mHeaderLayout.setVisibility(View.GONE);
        holder.LoadHTML();
        return holder;
    }

    @Override
    public ILineChartView CreateLineChartView(int chartType)
    {
        // Each chart fills its parent, and the layout params are set before the view is returned.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LineChartItemView holder = new LineChartItemView(getActivity(), launchMode, chartType, viewMode);
        holder.setLayoutParams(layoutParams);
        // Type 12 gets no listeners and no LoadHTML call. Each lambda captures chartType, so a tap
        // reports the type the view was built for.
        if (chartType != 12) {
            holder.mInfoImageView.setOnClickListener(view -> onLineChartInfoClick(chartType, view));
            holder.LoadHTML();

            // Types 6, 10 and 11 each wire their arrows to their own pair of controller paging
            // calls. Other types leave the arrows without listeners.
            if (chartType == 6) {
                holder.mLeftArrow.setOnClickListener(view -> onPreviousLineChartClick(view));
                holder.mRightArrow.setOnClickListener(view -> onNextLineChartClick(view));
            }

            if (chartType == 10) {
                holder.mLeftArrow.setOnClickListener(view -> onPreviousBPLineChartClick(view));
                holder.mRightArrow.setOnClickListener(view -> onNextBPLineChartClick(view));
            }

            if (chartType == 11) {
                holder.mLeftArrow.setOnClickListener(view -> onPreviousWeightLineChartClick(view));
                holder.mRightArrow.setOnClickListener(view -> onNextWeightLineChartClick(view));
            }
        }
        return holder;
    }

    @Override
    public IPieChartView CreatePieChartView(int chartType)
    {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        PieChartItemView holder = new PieChartItemView(getActivity(), launchMode, chartType);
        holder.setLayoutParams(layoutParams);
        // In launch mode 2 the info icon gets no listener.
        if (launchMode != 2) {
            holder.mInfoImageView.setOnClickListener(view -> onPieChartInfoClick(chartType, view));
        }
        return holder;
    }

    @Override
    public IPieChartView CreateTimeInRangeGraphView()
    {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TimeInRangeGraphView holder = new TimeInRangeGraphView(getActivity());
        holder.setLayoutParams(layoutParams);
        // The info icon reports itself as chart type 0.
        holder.mInfoImageView.setOnClickListener(view -> onTimeInRangeInfoClick(view));
        return holder;
    }

    @Override
    public void ShowInfoView(String headerText, String infoText, ILineChartView titleChartItemView,
                             String htmlData)
    {

        RemoteLogger.i(TAG, "User clicked show trend info details of: " + headerText);

        LogbookFragment parentFragment = ((LogbookFragment) getParentFragment());
        NavigationBar navigationBar = (NavigationBar) parentFragment.GetNavigationBar();
        navigationBar.mLogbookButtonGroup.setVisibility(View.GONE);
        navigationBar.HideDrawerIcon();
        navigationBar.HideBadgeCount();
        mIsInfoViewVisible = true;

        navigationBar.mRightButtonImage.setVisibility(View.VISIBLE);
        // The close icon is tinted with the theme color looked up by key before it is shown.
        navigationBar.mRightButtonImage.setImageDrawable(UIUtils.applyThemedTint("primaryThemeColor", ContextCompat.getDrawable(getContext(), R.drawable.close_icon_white)));
        navigationBar.mRightButtonImage.setOnClickListener(view -> onInfoViewClose(headerText, navigationBar, parentFragment, view));
        navigationBar.setTitle(headerText);
        mRelativeLayoutForInfo.setVisibility(View.VISIBLE);
        // The old chart is removed first so the panel shows only the current one. A view that
        // already has a parent cannot be added again.
        mSampleLineChart.removeAllViews();
        mSampleLineChart.addView((View) titleChartItemView);
        mTitleTextView.setText(infoText);
        mHtmlTextView.setBackgroundColor(((View) titleChartItemView).getContext().getColor(R.color.white));
        // The supplied HTML is wrapped in a font tag that points to the bundled font file and sets
        // the text color.
        String htmlStyle = "<font face= {family:'Museosans-Regular';" +
            "src: url(\"file:///android_asset/Font/Museosans-Regular.otf\") " +
            "color='#3d4456'>";
        String htmlStringData = htmlStyle + htmlData + "</font>";
        ViewUtils.loadLocalUrl(mHtmlTextView, null,htmlStringData, false);

        // Gives the close icon a spoken label and moves accessibility focus to the new title.
        AccessibilityHandler.setAccessibilityTextForImageView(navigationBar.mRightButtonImage, getString(R.string.ACD_for_close_icon));
        AccessibilityHandler.requestAccessibilityFocus(navigationBar.mGnbTitle);

    }

    private void onInfoViewClose(String headerText, NavigationBar navigationBar, LogbookFragment
        parentFragment, View view)
    {
        RemoteLogger.i(TAG, "User clicked to close details of " + headerText + " show info view");

        mIsInfoViewVisible = false;
        // Loading about:blank clears the previous HTML from the WebView.
        mHtmlTextView.loadUrl("about:blank");
        mRelativeLayoutForInfo.setVisibility(View.GONE);
        navigationBar.mRightButtonImage.setVisibility(View.GONE);
        // The title is hidden rather than restored, and the logbook buttons come back.
        navigationBar.mGnbTitle.setVisibility(View.GONE);
        navigationBar.mLogbookButtonGroup.setVisibility(View.VISIBLE);

        // Only when the application type is 1 does the parent fragment also hide its title.
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 1) {
            parentFragment.HideTitle();
        }
    }

    /**
     * Calls the controller first and then logs; the pie chart handler does the same two steps in
     * the opposite order.
     */
    private void onLineChartInfoClick(int chartType, View view)
    {
        controller.OnHeaderRightIconClick(chartType);
        logChartViewEvent(chartType);
    }

    private void onPieChartInfoClick(int chartType, View view)
    {
        logChartViewEvent(chartType);
        controller.OnHeaderRightIconClick(chartType);
    }

    /**
     * Chart type 0 is used, so the event logged is Logbook_Overview_BGSummary_View with the label
     * "Logbook_Overview:BG_Summary".
     */
    private void onTimeInRangeInfoClick(View view)
    {
        logChartViewEvent(0);
        controller.OnHeaderRightIconClick(0);
    }

    private void onPreviousLineChartClick(View view)
    {
        // Each arrow handler ignores the tapped view and only forwards the tap to the matching
        // controller method.
        controller.OnPreviousButtonOfLineChartClick();
    }

    private void onNextLineChartClick(View view)
    {
        controller.OnNextButtonOfLineChartClick();
    }


    private void onPreviousBPLineChartClick(View view)
    {
        controller.OnPreviousButtonOfBPLineChartClick();
    }

    private void onNextBPLineChartClick(View view)
    {
        controller.OnNextButtonOfBPLineChartClick();
    }

    private void onPreviousWeightLineChartClick(View view)
    {
        controller.OnPreviousButtonOfWeightLineChartClick();
    }

    private void onNextWeightLineChartClick(View view)
    {
        controller.OnNextButtonOfWeightLineChartClick();
    }

    private void scrollToTop()
    {
        if (scrollView != null) {
            // Checks for null because the scroll view is missing in launch mode 2 and cleared by
            // OnDestroy.
            scrollView.smoothScrollTo(0, 0);
        }
    }

    private void scrollToTopDelayed()
    {
        if (scrollView != null) {
            // The runnable checks scrollView again when it runs, since OnDestroy may have cleared
            // it in the meantime.
            scrollView.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    scrollToTop();
                }
            }, 100);
        }
    }


    private void scrollToView(final View view)
    {
        if (scrollView != null) {
            // getTop is measured from the view's parent, which is the charts container that
            // addChartViews fills.
            scrollView.smoothScrollTo(0, view.getTop());
        }
    }


    @Override
    public void ShowOrHideInjectionLayout(boolean display)
    {
        // GONE, unlike INVISIBLE, also frees the layout space the view takes up.
        if (display) {
            injectionLayout.setVisibility(View.VISIBLE);
        } else {
            injectionLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void SetGraphsTitle(String title)
    {
        // mChartTypeTextview is bound only in launch mode 1.
        mChartTypeTextview.setText(title);
    }
}
