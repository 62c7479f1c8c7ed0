/*
 * Presents the logbook chart screen: it loads blood glucose, CGM, blood pressure, weight and
 * medication entries for a chosen date range and turns them into pie, stacked, line and AGP chart
 * views that it hands to an ILogbookChartListView. The constructor runs OnCreate, which reads
 * patient flags and, in carousel launch mode, loads a seven-day window at once. OnViewLoaded then
 * either shows the single carousel chart for chartType, or applies a range filter through
 * OnDaysRangeItemSelect, applyDateRangeFilter, refreshCharts and reloadData before the list is
 * shown. Overview mode adds time-in-range, medication, weight and BP pie charts, while trends mode
 * adds the AGP and BP line charts. The AGP chart is filled later, when a network result arrives
 * through OnNotificationEvent, and the daily line charts page through the range in seven-day
 * windows kept in per-chart index and start/end fields. Info dialogs draw example charts from
 * hard-coded sample entries rather than from the patient's readings.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IDoubleList;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntList;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.bloodpressure.sync.BPQueuryEnricherFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.daos.FlagManagerLookUpDAO;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.AgpDataPointDTO;
import com.selritra.mobile.diabetes.sync.dtos.AgpGraphDTO;
import com.selritra.mobile.diabetes.sync.dtos.AgpGraphRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.AgpPercentileLineDTO;
import com.selritra.mobile.diabetes.sync.dtos.BPEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.BgEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightEntryDTO;
import com.selritra.mobile.diabetes.viewmodel.graphs.AGPAreaModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.AGPChartModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.LogbookBgLineChartModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.LogbookBpLineChartModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.LogbookBpPieChartModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.LogbookChartModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.LogbookPieChartModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.LogbookStackedChartModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.LogbookWeightLineChartModel;
import com.selritra.mobile.diabetes.views.ILineChartView;
import com.selritra.mobile.diabetes.views.ILogbookChartListView;
import com.selritra.mobile.diabetes.views.IPieChartView;
import com.selritra.mobile.weight.sync.WeightQueuryEnricherFactoryLocator;

/**
 * Listens for notifications 212, 213 and 10 while registered; OnDestroy unregisters it and drops
 * the view and data references, so calls made after OnDestroy find those fields null.
 */
public class LogbookChartListController extends Presenter implements INotificationListener {

    /**
     * Returned by GetClassName and used as the tag of every RemoteLogger line written here.
     */
    public static final String TAG = "LogbookChartListController";
    /**
     * Launch modes passed as launchMode: logbook shows a filterable list of charts, carousel shows
     * one chart for a fixed seven-day window.
     */
    public static final int LAUNCH_MODE_LOGBOOK = 1;
    public static final int LAUNCH_MODE_CAROUSEL = 2;

    /**
     * Chart type ids passed to the view's factory methods and read back through GetChartType; they
     * also pick the dialog in OnInfoIconClick and the list in GetEntriesFromPieChart. The values
     * are not declared in numeric order, so refer to them by name.
     */
    public static final int TYPE_NONE = -1;
    public static final int TYPE_PIE_CHART = 0;
    public static final int TYPE_PIE_CHART_BEFORE_MEAL = 1;
    public static final int TYPE_PIE_CHART_AFTER_MEAL = 2;
    public static final int TYPE_PIE_CHART_BP = 7;
    public static final int TYPE_AGP_CHART = 12;
    public static final int TYPE_LINE_CHART_DAY = 3;
    public static final int TYPE_LINE_CHART_DAY_OF_WEEK = 5;
    public static final int TYPE_LINE_CHART_DAILY = 6;
    public static final int TYPE_LINE_CHART_ACTIVITY = 4;
    public static final int TYPE_LINE_CHART_MED_DOSE = 17;
    public static final int TYPE_LINE_CHART_DAY_BP = 8;
    public static final int TYPE_LINE_CHART_DAY_OF_WEEK_BP = 9;
    public static final int TYPE_LINE_CHART_DAILY_BP = 10;
    public static final int TYPE_LINE_CHART_WEIGHT = 11;
    public static final int TYPE_AGP_OVERVIEW_CHART = 13;

    //view mode flag
    public static final int VIEW_MODE_OVERVIEW = 1;
    /**
     * Trends mode is the only mode that registers for the AGP notifications and builds the AGP and
     * BP line charts; overview builds the time-in-range, medication, weight and BP pie charts.
     */
    public static final int VIEW_MODE_TRENDS = 2;

    /**
     * Holds the launchMode constructor argument and is compared with LAUNCH_MODE_LOGBOOK and
     * LAUNCH_MODE_CAROUSEL throughout.
     */
    private final int layoutMode;
    private final int viewMode;
    private final int chartType;
    /**
     * Picker position of the last applied range filter, or -1 when none is applied.
     * OnDaysRangeItemSelect ignores a selection equal to it, and it keeps the position before
     * applyDateRangeFilter adds 4 in isMounjaroMode().
     */
    private int selectedFilterIndex = -1;
    private static final int LINE_CHART_ACTIVITY_CODE = 4;
    private static final int LINE_CHART_DAY_OF_WEEK_CODE = 5;
    private static final int LINE_CHART_DAILY_CODE = 6;
    private static final int PIE_CHART_BP_CODE = 7;

    private static final int PIE_CHART_ALL_CODE = 0;
    private static final int PIE_CHART_BEFORE_MEAL_CODE = 1;
    private static final int PIE_CHART_AFTER_MEAL_CODE = 2;

    private static final int LINE_CHART_DAY_CODE = 3;
    private static final int DEFAULT_ACTIVITY_CODE = 4;


    private static final int LOGBOOK_LAUNCH_CODE = 1;
    private static final int CAROUSEL_LAUNCH_CODE = 2;
    /**
     * Width in days of one paging window of the daily line charts, and the day count written into
     * carousel titles and subtitles.
     */
    public static final int DAYS_COUNT_FOR_CAROUSEL = 7;
    /**
     * 3 × 60 × 60 × 1000 = 10,800,000 ms, the spacing of the AGP x-axis ticks set in
     * configureAgpXAxis.
     */
    private static final int THREE_HOURS_MILLIS = 1000 * 60 * 60 * 3;

    private ILogbookChartListView view;
    private IDateTime startDate;
    private IDateTime endDate;
    private IStringService stringService;
    private DiabetesQueryEnricher queryEnricher;
    private INotificationCenter notificationCenter;

    /**
     * Entries for the whole selected range, replaced on every reloadData; the page methods load
     * their own narrower lists instead of filtering these.
     */
    private IWDObjectList bgReadings;
    /**
     * Views in display order; refreshCharts empties and refills it, and the view receives it
     * through ShowChartViewList.
     */
    private IWDObjectList chartViewList;


    /**
     * Set only by the non-CGM branch of addTimeInRangeCharts; GetEntriesFromPieChart casts it back
     * to LogbookPieChartModel for the before- and after-meal lists.
     */
    private LogbookChartModel pieChartModel;
    private LogbookBpLineChartModel bpLineChartModel;

    private ILineChartView bgLineChartView;
    /**
     * bgEntries, bpEntries and weightEntries hold the hard-coded sample entries built in OnCreate
     * for the info dialogs, never patient data.
     */
    private IWDObjectList bgEntries;
    private ILineChartView bpLineChartView;
    private IWDObjectList bpEntries;
    private IWDObjectList bpReadings;
    /**
     * Chart type to scroll to or to read entries for, with -1 meaning none; set by the constructor
     * and by header icon clicks in logbook mode.
     */
    private int selectedChartType;
    /**
     * Span of the BG sample timestamps, set in buildBgSampleList and used by the daily example
     * charts of the info dialogs.
     */
    private IDateTime dailyRangeStart;
    private IDateTime dailyRangeEnd;
    private ILineChartView agpChartView;
    private AGPChartModel agpChartModel;
    private ILineChartView weightLineChartView, medDoseChartView;
    private IWDObjectList weightEntries;
    private IWDObjectList weightReadings;
    /**
     * Current page of each paged chart, counted from 1 up to pageCount; computePageCounts starts
     * every one on the last, most recent page.
     */
    private int weightPageIndex;
    private int bpPageIndex;
    private int bgPageIndex;
    /**
     * Start and end of the page each paged chart is showing; set only by the matching page-data
     * method and shown through formatDateRange.
     */
    private IDateTime weightRangeStart;
    private IDateTime weightRangeEnd;
    private IDateTime bpRangeStart;
    private IDateTime bpRangeEnd;
    private IDateTime bgRangeStart;
    private IDateTime bgRangeEnd;
    /**
     * Number of seven-day pages derived from rangeStartOffset in computePageCounts; paging
     * controls appear only when it is above 1.
     */
    private int pageCount;
    private int medPageIndex;
    private IDateTime medRangeStart;
    private IDateTime medRangeEnd;
    private IWDObjectList medEntries;
    /**
     * Range picker labels, built on the first refresh and kept for the controller's life.
     */
    private IStringList rangeLabelList;
    private int diseaseCombinationId;
    /**
     * rangeStartOffset is the day shift applied to the end date to find the range start in logbook
     * mode; rangeEndOffset is passed unchanged to ShowChartViewList.
     */
    private int rangeStartOffset, rangeEndOffset;
    /**
     * Application language code read from the flag store in OnCreate; the value "es" selects the
     * Spanish logo images.
     */
    private String languageCode;
    /**
     * Set to 2 in OnCreate when AppSupportResource.IsMounjaroUser() is true and read only through
     * isMounjaroMode(); otherwise it stays 0.
     */
    private int mounjaroFlag;
    /**
     * True when the patient's IsCGMConnected is 1 and IsMounjaroUser() holds; it switches the data
     * check and time-in-range chart to CGM entries and is the only way addAgpChart adds anything.
     */
    private boolean cgmAndMounjaro;

    /**
     * Stores the view and the three modes before calling OnCreate, because OnCreate reads
     * layoutMode and viewMode; construction therefore does all service lookup and, in carousel
     * mode, the first data load.
     */
    public LogbookChartListController(ILogbookChartListView view, int chartType, int launchMode, int viewMode, int selectedChartType) {
        super(view);
        this.view = view;
        this.chartType = chartType;
        this.layoutMode = launchMode;
        this.viewMode = viewMode;
        this.selectedChartType = selectedChartType;
        OnCreate();
    }

    /**
     * Resolves services first, since reloadData, the sample builders and the notification
     * registration below all depend on mMobilePlatformFactory products and the notification
     * center.
     */
    @Override
    public void OnCreate() {
        super.OnCreate();

        // queryEnricher supplies the patient record for cgmAndMounjaro below; other methods fetch
        // the enricher again through the factory locator.
        queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        stringService = mMobilePlatformFactory.CreateStringService();
        // chartViewList exists from construction so both the carousel path and refreshCharts can
        // add to it.
        chartViewList = mMobilePlatformFactory.CreateWDObjectList();

        // The flag is decided once here; a later change in IsMounjaroUser() does not affect this
        // controller instance.
        if (AppSupportResource.IsMounjaroUser()) {
            mounjaroFlag = 2;
        }
        diseaseCombinationId = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().DiseaseCombinationID;
        FlagManagerLookUpDAO flagManagerLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO();
        // A missing language key gives the null default passed here, and no Spanish image is
        // chosen later.
        languageCode = flagManagerLookUpDAO.Read(null, false).GetString("Flag_APPICATION_LANGUAGE_CODE", null);

        // Carousel mode loads its window now because OnViewLoaded's carousel branch builds its
        // chart without refreshCharts, and IsDataAvailableForCarouselChart reads the same lists.
        // rangeStartOffset is still 0 here, so computePageCounts yields 0 pages and initDateRange
        // uses its fixed -6 day shift.
        if (layoutMode == LAUNCH_MODE_CAROUSEL) {
            //reload bgReadings
            reloadData();
        }

        // Both conditions must hold; the ternary yields the same boolean as the && expression
        // alone.
        cgmAndMounjaro = queryEnricher.GetPatient().IsCGMConnected == 1 && AppSupportResource.IsMounjaroUser() ? true : false;
        // Sample lists are built in every mode; buildBgSampleList also sets dailyRangeStart and
        // dailyRangeEnd.
        bgEntries = buildBgSampleList();
        bpEntries = buildBpSampleList();
        weightEntries = buildWeightSampleList();

        // Only the trends view listens for AGP results and request errors
        if (viewMode == VIEW_MODE_TRENDS) {
            RegisterForNotifications();
        } else {
            // Other modes make sure this listener is not registered for any of the three ids.
            UnRegisterForNotifications();
        }
    }

    /**
     * Returns fixed weight readings with epoch-millisecond timestamps for the weight info dialog;
     * the list is not ordered by time.
     */
    private IWDObjectList buildWeightSampleList() {
        IWDObjectList weightEntries = mMobilePlatformFactory.CreateWDObjectList();

        weightEntries.AddItem(createWeightSample(230, 1521617418000L));
        weightEntries.AddItem(createWeightSample(225, 1521714618000L));
        weightEntries.AddItem(createWeightSample(228, 1521811818000L));
        weightEntries.AddItem(createWeightSample(230, 1521909018000L));
        weightEntries.AddItem(createWeightSample(232, 1522006218000L));
        weightEntries.AddItem(createWeightSample(236, 1522099818000L));
        weightEntries.AddItem(createWeightSample(230, 1522114218000L));
        weightEntries.AddItem(createWeightSample(240, 1521714618000L));

        return weightEntries;
    }

    /**
     * Fixed systolic/diastolic pairs for the BP info dialogs; every pair is non-zero, so none
     * would be dropped by the filter loadBpEntries applies to real entries.
     */
    private IWDObjectList buildBpSampleList() {
        IWDObjectList bpEntries = mMobilePlatformFactory.CreateWDObjectList();

        bpEntries.AddItem(createBpSample(123, 87, 1521617418000L));
        bpEntries.AddItem(createBpSample(145, 111, 1521714618000L));
        bpEntries.AddItem(createBpSample(118, 75, 1521811818000L));
        bpEntries.AddItem(createBpSample(126, 90, 1521909018000L));
        bpEntries.AddItem(createBpSample(135, 81, 1522006218000L));
        bpEntries.AddItem(createBpSample(140, 90, 1522099818000L));
        bpEntries.AddItem(createBpSample(200, 100, 1522114218000L));
        bpEntries.AddItem(createBpSample(80, 70, 1521909018000L));

        return bpEntries;
    }

    /**
     * Fixed BG readings tagged with activity type ids for the BG info dialogs; the daily range
     * fields set here run from the earliest to the latest sample timestamp.
     */
    private IWDObjectList buildBgSampleList() {
        IWDObjectList bgSampleList = mMobilePlatformFactory.CreateWDObjectList();

        dailyRangeStart = mMobilePlatformFactory.CreateDateTime();
        dailyRangeStart.SetTimeInMilliseconds(1521617418000L);
        dailyRangeEnd = mMobilePlatformFactory.CreateDateTime();
        dailyRangeEnd.SetTimeInMilliseconds(1522114218000L);
        bgSampleList.AddItem(createBgSample(70, 2, 1522114218000L));
        bgSampleList.AddItem(createBgSample(109, 14, 1521714618000L));
        bgSampleList.AddItem(createBgSample(180, 2, 1522099818000L));
        bgSampleList.AddItem(createBgSample(50, 3, 1522006218000L));
        bgSampleList.AddItem(createBgSample(600, 3, 1521909018000L));
        bgSampleList.AddItem(createBgSample(90, 4, 1521811818000L));
        bgSampleList.AddItem(createBgSample(140, 4, 1521714618000L));
        bgSampleList.AddItem(createBgSample(209, 14, 1521617418000L));
        bgSampleList.AddItem(createBgSample(350, 4, 1522099818000L));
        bgSampleList.AddItem(createBgSample(126, 6, 1521909018000L));

        return bgSampleList;
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    /**
     * Decides whether refreshCharts shows any chart; it reads the lists filled by reloadData, so
     * it must run after it. Example: no BG readings but one weight entry gives true.
     */
    private boolean hasAnyData() {

        boolean hasData = false;

        boolean hasLMWData = false;

        // BP, weight and medication entries count in every mode.
        if (bpReadings.Count() >= 1 || weightReadings.Count() >= 1 || medEntries.Count() >= 1) {
            hasLMWData = true;
        }
        boolean hasBGData = false;
        if (bgReadings.Count() >= 1) {
            hasBGData = true;
        }

        /*
         * Mounjaro patients with a connected CGM count CGM readings instead of logged BG.
         * */
        if (cgmAndMounjaro) {
            boolean hasCGMData = false;

            /*
             * CGM BG Data Check.
             * */

            IWDObjectList cgmBgList = loadCgmBgEntries(startDate, endDate);
            // Loads the CGM entries for the whole range here; addTimeInRangeCharts loads them
            // again for its own chart.
            if (cgmBgList.Count() >= 1) {
                hasCGMData = true;
            }

            hasData = hasLMWData || hasCGMData;
            return hasData;
        }

        // Outside the CGM case, any logged BG reading is enough.
        hasData = hasBGData || hasLMWData;

        return hasData;
    }

    /**
     * Carousel mode shows one chart built from the data loaded in OnCreate, passing
     * rangeEndOffset, which is still 0 there; logbook mode picks the initial range filter and lets
     * OnDaysRangeItemSelect build the list.
     */
    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        if (layoutMode == LAUNCH_MODE_CAROUSEL) {
            // createCarouselChartView reads startDate, endDate and the readings set by the
            // reloadData call in OnCreate.
            IWDObject view = createCarouselChartView(chartType);
            chartViewList.AddItem(view);
            this.view.ShowChartViewList(chartViewList, rangeEndOffset);
        } else {
            int selectedIndex = 0;

            // The default picker position is 0, or 3 in isMounjaroMode(), matching the position
            // loadDaysRangeList marks as selected.
            if (isMounjaroMode()) {
                selectedIndex = 3; // 30 days is the default range for Mounjaro patients
            }

            // A filter applied earlier wins over the default. Resetting selectedFilterIndex to -1
            // first keeps OnDaysRangeItemSelect from returning early on an unchanged index, so the
            // charts are rebuilt, for example when the view loads again with filter 2 still
            // stored.
            if (selectedFilterIndex != -1) {
                selectedIndex = selectedFilterIndex;
                selectedFilterIndex = -1;
            }
            if (viewMode == VIEW_MODE_OVERVIEW) {
                // The title depends only on viewMode; any other mode leaves the title unset.
                view.SetGraphsTitle(GetString("LogBookChartsView_SHOW_OVERVIEW_FROM_LABEL"));
            } else if (viewMode == VIEW_MODE_TRENDS) {// 2- Trends Mode
                view.SetGraphsTitle(GetString("LogBookChartsView_SHOW_TRENDS_FROM_LABEL"));
            }

            // Scrolling comes after this call because scrollToSelectedChart searches
            // chartViewList, which refreshCharts fills; a selectedChartType of -1 skips it.
            OnDaysRangeItemSelect(selectedIndex);
            if (selectedChartType != -1 && viewMode == VIEW_MODE_TRENDS)
                scrollToSelectedChart();
        }
    }

    /**
     * Unregisters before dropping references so later notifications for ids 212, 213 and 10 no
     * longer reach this controller; the base class OnDestroy runs last.
     */
    @Override
    public void OnDestroy() {
        UnRegisterForNotifications();
        view = null;
        startDate = null;
        endDate = null;
        stringService = null;
        bgReadings = null;
        chartViewList = null;
        bgLineChartView = null;
        bgRangeStart = null;
        bgRangeEnd = null;
        bpRangeStart = null;
        bpRangeEnd = null;
        weightRangeStart = null;
        weightRangeEnd = null;

        super.OnDestroy();

    }

    /**
     * Ids 212, 213 and 10 are the three handled in OnNotificationEvent; register and unregister
     * must list the same ids.
     */
    private void UnRegisterForNotifications() {
        notificationCenter.UnRegisterNotificationListener(212, this);
        notificationCenter.UnRegisterNotificationListener(213, this);
        notificationCenter.UnRegisterNotificationListener(10, this);
    }

    private void RegisterForNotifications() {
        notificationCenter.RegisterNotificationListener(212, this);
        notificationCenter.RegisterNotificationListener(213, this);
        notificationCenter.RegisterNotificationListener(10, this);
    }

    /**
     * Opens the explanation for a chart type; most cases draw an example chart from the sample
     * entries built in OnCreate, not from the patient's readings. Types without a case, such as
     * TYPE_AGP_CHART, do nothing.
     */
    private void OnInfoIconClick(int index) {
        switch (index) {
            case TYPE_LINE_CHART_DAY: {
                String title = GetString("LogBookChartsView_INFO_LINE_CHART_DAY_TITLE");
                String subTitle = GetString("LogBookChartsView_INFO_LINE_CHART_DAY_SUBTITLE");

                // The example combines the current filter range with sample entries, so its time
                // span follows the selected filter.
                LogbookBgLineChartModel logbookBgLineChartModel = new LogbookBgLineChartModel(startDate, endDate, bgEntries, cgmAndMounjaro);
                String json = logbookBgLineChartModel.CreateJsonDataForDayChart();

                ILineChartView lineChartView = createSampleBgLineChartView(json, TYPE_LINE_CHART_DAY, false);

                String info = GetString("LogBookChartsView_INFO_MSG_LINE_CHART_DAY");

                view.ShowInfoView(title, subTitle, lineChartView, info);
                break;
            }
            case TYPE_LINE_CHART_ACTIVITY: {
                String title = GetString("LogBookChartsView_INFO_LINE_CHART_ACTIVITY_TITLE");
                String subTitle = GetString("LogBookChartsView_INFO_LINE_CHART_ACTIVITY_SUBTITLE");

                LogbookBgLineChartModel logbookBgLineChartModel = new LogbookBgLineChartModel(startDate, endDate, bgEntries, cgmAndMounjaro);
                String json = logbookBgLineChartModel.CreateJsonDataForActivityChart();

                ILineChartView lineChartView = createSampleBgLineChartView(json, TYPE_LINE_CHART_ACTIVITY, true);

                String info = GetString("LogBookChartsView_INFO_MSG_LINE_CHART_ACTIVITY");

                view.ShowInfoView(title, subTitle, lineChartView, info);
                break;
            }
            case TYPE_LINE_CHART_DAY_OF_WEEK: {
                String title = GetString("LogBookChartsView_INFO_LINE_CHART_DAY_OF_WEEK_TITLE");
                String subTitle = GetString("LogBookChartsView_INFO_LINE_CHART_DAY_OF_WEEK_SUBTITLE");

                LogbookBgLineChartModel logbookBgLineChartModel = new LogbookBgLineChartModel(startDate, endDate, bgEntries, cgmAndMounjaro);
                String json = logbookBgLineChartModel.CreateJsonDataForDayOfWeekChart();

                ILineChartView lineChartView = createSampleBgLineChartView(json, TYPE_LINE_CHART_DAY_OF_WEEK, false);

                String info = GetString("LogBookChartsView_INFO_MSG_LINE_CHART_DAY_OF_WEEK");
                // Application type 7 swaps in a different info text for this chart only.
                if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7) {
                    info = GetString("LogBookChartsView_INFO_MSG_LINE_CHART_DAY_OF_WEEK_ALLSTAR_Content");
                }

                view.ShowInfoView(title, subTitle, lineChartView, info);

                break;
            }
            case TYPE_LINE_CHART_DAILY: {
                String title = GetString("LogBookChartsView_INFO_LINE_CHART_DAILY_TITLE");
                String subTitle = GetString("LogBookChartsView_INFO_LINE_CHART_DAILY_SUBTITLE");
                // Daily examples use dailyRangeStart and dailyRangeEnd, the span of the sample
                // timestamps, instead of the filter range.
                LogbookBgLineChartModel logbookBgLineChartModel = new LogbookBgLineChartModel(dailyRangeStart, dailyRangeEnd, bgEntries, cgmAndMounjaro);
                String json = logbookBgLineChartModel.CreateJsonDataForDailyChart();

                ILineChartView lineChartView = createSampleBgLineChartView(json, TYPE_LINE_CHART_DAILY, false);

                String info = GetString("LogBookChartsView_INFO_MSG_LINE_CHART_DAILY");

                view.ShowInfoView(title, subTitle, lineChartView, info);
                break;
            }
            // The BP pie chart has no info dialog; its icon opens the trends view on the BP
            // time-of-day chart.
            case TYPE_PIE_CHART_BP: {
                view.NavigateTrendsChartView(TYPE_LINE_CHART_DAY_BP);

                break;
            }
            case TYPE_LINE_CHART_DAY_BP: {
                String title = GetString("LogBookChartsView_INFO_LINE_CHART_DAY_BP_TITLE");
                String subTitle = GetString("LogBookChartsView_INFO_LINE_CHART_DAY_BP_SUBTITLE");

                String info = GetString("LogBookChartsView_INFO_MSG_LINE_CHART_DAY_BP");

                String json = new LogbookBpLineChartModel(startDate, endDate, bpEntries).CreateJsonDataForDayChart();

                // This local name shadows the view field, which is why the next call goes through
                // this.view.
                ILineChartView view = createSampleBpLineChartView(json, TYPE_LINE_CHART_DAY_BP);

                this.view.ShowInfoView(title, subTitle, view, info);

                break;
            }
            case TYPE_LINE_CHART_DAY_OF_WEEK_BP: {
                String title = GetString("LogBookChartsView_INFO_LINE_CHART_DAY_OF_WEEK_BP_TITLE");
                String subTitle = GetString("LogBookChartsView_INFO_LINE_CHART_DAY_OF_WEEK_BP_SUBTITLE");

                String info = GetString("LogBookChartsView_INFO_MSG_LINE_CHART_DAY_OF_WEEK_BP");

                String json = new LogbookBpLineChartModel(startDate, endDate, bpEntries).CreateJsonDataForDayOfWeekChart();
                ILineChartView view = createSampleBpLineChartView(json, TYPE_LINE_CHART_DAY_OF_WEEK_BP);

                this.view.ShowInfoView(title, subTitle, view, info);

                break;
            }
            case TYPE_LINE_CHART_DAILY_BP: {
                String title = GetString("LogBookChartsView_INFO_LINE_CHART_DAILY_BP_TITLE");
                String subTitle = GetString("LogBookChartsView_INFO_LINE_CHART_DAILY_BP_SUBTITLE");

                String info = GetString("LogBookChartsView_INFO_MSG_LINE_CHART_DAILY_BP");

                String json = new LogbookBpLineChartModel(dailyRangeStart, dailyRangeEnd, bpEntries).CreateJsonDataForDailyChart();
                ILineChartView view = createSampleBpLineChartView(json, TYPE_LINE_CHART_DAILY_BP);

                this.view.ShowInfoView(title, subTitle, view, info);

                break;
            }
            case TYPE_LINE_CHART_WEIGHT: {
                String title = GetString("LogBookChartsView_INFO_LINE_CHART_WEIGHT");
                String subTitle = GetString("LogBookChartsView_INFO_LINE_CHART_WEIGHT_SUBTITLE");


                String info = GetString("LogBookChartsView_INFO_MSG_LINE_CHART_WEIGHT");

                // The weight example uses the BG sample span and the BG sample view builder with
                // legends hidden.
                String json = new LogbookWeightLineChartModel(dailyRangeStart, dailyRangeEnd, weightEntries).CreateJsonDataForWeightChart();

                ILineChartView view = createSampleBgLineChartView(json, TYPE_LINE_CHART_WEIGHT, true);

                this.view.ShowInfoView(title, subTitle, view, info);

                break;
            }

            // Passes the chart type to the view, which shows the averages screen.
            case TYPE_PIE_CHART: {
                view.ShowLogbookAverageView(index);
                break;
            }
        }
    }

    /**
     * Analytics are logged only in trends mode and only for the line chart types listed; the click
     * is then handled according to the launch mode.
     */
    public void OnHeaderRightIconClick(int index) {

        if (viewMode == VIEW_MODE_TRENDS) {
            if (index == TYPE_LINE_CHART_DAY) {
                AnalyticsUtil.logLogbookTrendsBGByTimeOfDayInfoClick();
                RemoteLogger.i(TAG, "User clicked on right icon of TYPE_LINE_CHART_DAY");
            } else if (index == TYPE_LINE_CHART_ACTIVITY) {
                RemoteLogger.i(TAG, "User clicked on right icon of TYPE_LINE_CHART_ACTIVITY");
                AnalyticsUtil.logLogbookTrendsBGByMealInfoClick();
            } else if (index == TYPE_LINE_CHART_DAILY) {
                RemoteLogger.i(TAG, "User clicked on right icon of TYPE_LINE_CHART_DAILY");
                AnalyticsUtil.logLogbookTrendsBGByDayToDayInfoClick();
            } else if (index == TYPE_LINE_CHART_DAY_OF_WEEK) {
                RemoteLogger.i(TAG, "User clicked on right icon of TYPE_LINE_CHART_DAY_OF_WEEK");
                AnalyticsUtil.logLogbookTrendsBGByDayOfTheWeekInfoClick();
            } else if (index == TYPE_LINE_CHART_DAY_BP) {
                RemoteLogger.i(TAG, "User clicked on right icon of TYPE_LINE_CHART_DAY_BP");
                AnalyticsUtil.logLogbookTrendsBPByTimeOfDayInfoClick();
            } else if (index == TYPE_LINE_CHART_DAILY_BP) {
                RemoteLogger.i(TAG, "User clicked on right icon of TYPE_LINE_CHART_DAILY_BP");
                AnalyticsUtil.logLogbookTrendsBPByDayToDayInfoClick();
            } else if (index == TYPE_LINE_CHART_DAY_OF_WEEK_BP) {
                RemoteLogger.i(TAG, "User clicked on right icon of TYPE_LINE_CHART_DAY_OF_WEEK_BP");
                AnalyticsUtil.logLogbookTrendsBPByDayOfTheWeekInfoClick();
            } else if (index == TYPE_LINE_CHART_WEIGHT) {
                RemoteLogger.i(TAG, "User clicked on right icon of TYPE_LINE_CHART_WEIGHT");
                AnalyticsUtil.logLogbookTrendsWeightTrackingInfoClick();
            }
        }

        if (layoutMode == LAUNCH_MODE_LOGBOOK) {
            // Storing the type after the dialog call records it for GetEntriesFromPieChart and
            // scrollToSelectedChart.
            OnInfoIconClick(index);
            selectedChartType = index;
        } else {
            // In carousel mode the icon opens the full chart screen in the current view mode
            // instead of a dialog.
            this.view.NavigateToChartView(viewMode);
        }
    }


    /**
     * Applies a picker position and rebuilds every chart; the steps run in this order because
     * refreshCharts reads the offsets applyDateRangeFilter sets. Choosing the position already
     * applied returns at once without reloading.
     */
    public void OnDaysRangeItemSelect(int filterIndex) {
        //day --0= 1 week,1=1 month,2=3 months,3=6 months
        if (filterIndex == selectedFilterIndex) {
            return;
        }

        selectedFilterIndex = filterIndex;

        view.SetDaysRange(selectedFilterIndex);

        applyDateRangeFilter(selectedFilterIndex);

        refreshCharts();
    }

    /**
     * Maps a picker position to rangeStartOffset and rangeEndOffset and logs the click; a position
     * with no case leaves both offsets as they were but is still logged.
     */
    private void applyDateRangeFilter(int filterIndex) {
        // In isMounjaroMode() positions 0–3 become cases 4–7, so position 1 selects case 5 with
        // rangeStartOffset -13, a 14-day span counting the end day.
        if (isMounjaroMode()) filterIndex = filterIndex + 4; //item from 4to 7 for mounjaro

        switch (filterIndex) {
            case 0: //1Week
                // With -6, initDateRange starts the range 6 days before the end date, giving 7
                // calendar days including the end day.
                rangeStartOffset = -6;
                rangeEndOffset = -7;
                // Overview clicks are logged as dose and weight events, trends clicks as BG and BP
                // events.
                if (viewMode == LogbookChartListController.VIEW_MODE_OVERVIEW) {
                    AnalyticsUtil.LogLogbookOverviewDose1weekOnClick();
                    AnalyticsUtil.LogLogbookOverviewWeight1WeekOnClick();
                } else {
                    AnalyticsUtil.LogLogbookTrendsBG1WeekOnClick();
                    AnalyticsUtil.LogLogbookTrendsBP1WeekOnClick();

                }
                break;

            case 1: //1Month
                // -29 gives 30 calendar days counting the end day.
                rangeStartOffset = -29;
                rangeEndOffset = -28;
                if (viewMode == LogbookChartListController.VIEW_MODE_OVERVIEW) {
                    AnalyticsUtil.LogLogbookOverviewDose1MonthOnClick();
                    AnalyticsUtil.LogLogbookOverviewWeight1MonthOnClick();
                } else {
                    AnalyticsUtil.LogLogbookTrendsBG1MonthOnClick();
                    AnalyticsUtil.LogLogbookTrendsBP1MonthOnClick();
                }
                break;

            case 2: //3 Months
                // -89 gives 90 calendar days counting the end day.
                rangeStartOffset = -89;
                rangeEndOffset = -84;
                if (viewMode == LogbookChartListController.VIEW_MODE_OVERVIEW) {
                    AnalyticsUtil.LogLogbookOverviewDose3MonthOnClick();
                    AnalyticsUtil.LogLogbookOverviewWeight3MonthOnClick();
                } else {
                    AnalyticsUtil.LogLogbookTrendsBG3MonthOnClick();
                    AnalyticsUtil.LogLogbookTrendsBP3MonthOnClick();

                }
                break;

            case 3: //6 Months
                // -179 gives 180 calendar days counting the end day.
                rangeStartOffset = -179;
                rangeEndOffset = -196;
                if (viewMode == LogbookChartListController.VIEW_MODE_OVERVIEW) {
                    AnalyticsUtil.LogLogbookOverviewDose6MonthOnClick();
                    AnalyticsUtil.LogLogbookOverviewWeight6MonthOnClick();
                } else {
                    AnalyticsUtil.LogLogbookTrendsBG6MonthOnClick();
                    AnalyticsUtil.LogLogbookTrendsBP6MonthOnClick();

                }
                break;

            case 4: //Added case for Mounjaro
                rangeStartOffset = -6;
                rangeEndOffset = -7;
                if (viewMode == LogbookChartListController.VIEW_MODE_OVERVIEW) {
                    AnalyticsUtil.LogLogbookOverviewDose1weekOnClick();
                    AnalyticsUtil.LogLogbookOverviewWeight1WeekOnClick();
                } else {
                    AnalyticsUtil.LogLogbookTrendsBG1WeekOnClick();
                    AnalyticsUtil.LogLogbookTrendsBP1WeekOnClick();
                }
                break;

            case 5: //Added case for Mounjaro
                rangeStartOffset = -13;
                rangeEndOffset = -14;
                if (viewMode == LogbookChartListController.VIEW_MODE_OVERVIEW) {
                    AnalyticsUtil.LogLogbookOverviewDose2weekOnClick();
                    AnalyticsUtil.LogLogbookOverviewWeight2WeekOnClick();
                } else {
                    AnalyticsUtil.LogLogbookTrendsBG2WeekOnClick();
                    AnalyticsUtil.LogLogbookTrendsBP2WeekOnClick();
                }
                break;

            case 6: //Added case for Mounjaro
                // -20 gives 21 calendar days counting the end day.
                rangeStartOffset = -20;
                rangeEndOffset = -21;
                if (viewMode == LogbookChartListController.VIEW_MODE_OVERVIEW) {
                    AnalyticsUtil.LogLogbookOverviewDose3weekOnClick();
                    AnalyticsUtil.LogLogbookOverviewWeight3WeekOnClick();
                } else {
                    AnalyticsUtil.LogLogbookTrendsBG3WeekOnClick();
                    AnalyticsUtil.LogLogbookTrendsBP3WeekOnClick();

                }
                break;

            case 7: //Added case for Mounjaro
                rangeStartOffset = -29;
                rangeEndOffset = -28;
                if (viewMode == LogbookChartListController.VIEW_MODE_OVERVIEW) {
                    AnalyticsUtil.LogLogbookOverviewDose1MonthOnClick();
                    AnalyticsUtil.LogLogbookOverviewWeight1MonthOnClick();
                } else {
                    AnalyticsUtil.LogLogbookTrendsBG1MonthOnClick();
                    AnalyticsUtil.LogLogbookTrendsBP1MonthOnClick();
                }
                break;
        }
        // Logs the shifted index, so a position-0 click in isMounjaroMode() is logged as 4.
        RemoteLogger.i(TAG, "User clicked date range filter Index: " + filterIndex);
    }

    /**
     * Rebuilds chartViewList from scratch for the current offsets and view mode. The data check
     * runs after reloadData so it sees the new range; when it fails, the view gets a message and
     * ShowChartViewList is not called, leaving the list empty. Charts are added in display order:
     * overview puts time-in-range first, then medication, weight and BP pie, and trends puts AGP
     * before the BP line charts.
     */
    private void refreshCharts() {
        chartViewList.RemoveAll();

        reloadData();

        // Labels are built on the first refresh, and on that pass loadDaysRangeList also sets the
        // picker's selected position after OnDaysRangeItemSelect has set it.
        if (rangeLabelList == null) {
            loadDaysRangeList();
        }
        if (!hasAnyData()) {
            String message = GetString("LogBookChartsView_NO_DATA_AVAILABLE");
            view.ShowMessage(message);
            return;
        }
        if (viewMode == VIEW_MODE_OVERVIEW) {

            // "Time in Ranges" charts
            if (mMobilePlatformFactory.GetApplicationType() == 7) {
                // For application type 7 the time-in-range charts need feature 1028, a disease
                // that is neither at-risk nor a combination, and no insulin pump; failing those,
                // cgmAndMounjaro alone is enough.
                if (!AppSupportResource.IsDiseaseAtRiskOfDiabetesOrCombination() && AppSupportResource.isFeatureEnabled(1028) &&
                        AppSupportResource.GetPatient().IsInsulinPumpEnabled != 1) {
                    addTimeInRangeCharts();
                } else if (cgmAndMounjaro) {

                    addTimeInRangeCharts();
                }
            } else {
                // Other application types need only feature 1028.
                if (AppSupportResource.isFeatureEnabled(1028)) {
                    addTimeInRangeCharts();
                }
            }

            // The medication dose chart is added for application type 7 when either user check
            // holds; it is created with no chart JSON.
            if (mMobilePlatformFactory.GetApplicationType() == 7) {
                if (AppSupportResource.IsZepboundDieaseCombination() || AppSupportResource.IsMounjaroUser()) {
                    medDoseChartView = createMedDoseChartView(GetString("LogBookChartsView_INFO_LINE_CHART_WEIGHT"), null, TYPE_LINE_CHART_MED_DOSE);
                    chartViewList.AddItem(medDoseChartView);
                }
            }

            // Weight needs application type 7 and feature 1002, then either user check or a
            // disease that is not only at-risk with lifestyle disabled.
            if (mMobilePlatformFactory.GetApplicationType() == 7 && AppSupportResource.isFeatureEnabled(1002)) {
                if (AppSupportResource.IsZepboundDieaseCombination()
                        || AppSupportResource.IsMounjaroUser()
                        || (!AppSupportResource.IsDiseaseOnlyAtRiskOfDiabetes() && !AppSupportResource.IsLifeStyleEnabled())) {
                    //add weight line chart
                    addWeightLineChart();
                }
            }

            // The BP pie chart depends on feature 1001 and the same disease test, for every
            // application type.
            if (AppSupportResource.isFeatureEnabled(1001)) {
                if (AppSupportResource.IsZepboundDieaseCombination() || (!AppSupportResource.IsDiseaseOnlyAtRiskOfDiabetes() && !AppSupportResource.IsLifeStyleEnabled())) {
                    addBpPieChart();
                }
            }

        } else if (viewMode == VIEW_MODE_TRENDS) {
            // AGP (Ambulatory Glucose Profile) chart
            if (mMobilePlatformFactory.GetApplicationType() == 7) {
                // The gating mirrors the time-in-range gating above, but addAgpChart itself adds
                // nothing unless cgmAndMounjaro is true.
                if (!AppSupportResource.IsDiseaseAtRiskOfDiabetesOrCombination() && AppSupportResource.isFeatureEnabled(1028) && AppSupportResource.GetPatient().IsInsulinPumpEnabled != 1) {
                    addAgpChart();
                } else if (cgmAndMounjaro) {
                    addAgpChart();
                }
            } else {
                if (AppSupportResource.isFeatureEnabled(1028)) {
                    addAgpChart();
                }
            }

            if (AppSupportResource.isFeatureEnabled(1001)) {
                if (AppSupportResource.IsZepboundDieaseCombination() || (!AppSupportResource.IsDiseaseOnlyAtRiskOfDiabetes() && !AppSupportResource.IsLifeStyleEnabled())) {
                    addBpCharts();
                }
            }
        }

        // rangeEndOffset goes to the view unchanged along with the rebuilt list.
        view.ShowChartViewList(chartViewList, rangeEndOffset);
    }

    /**
     * Returns true on the first medication entry whose time lies inside the current medication
     * page, both bounds included; medRangeStart and medRangeEnd must already be set.
     */
    private boolean hasMedEntriesInRange() {
        IDateTime startDate = medRangeStart;
        IDateTime endDate = medRangeEnd;

        for (int index = 0; index < medEntries.Count(); index++) {
            MedEntryDTO medEntryDTO = (MedEntryDTO) medEntries.GetItem(index);
            long observationTime = medEntryDTO.ObservationDateTime.UnixTimeStampInMillis;

            if (startDate.GetTimeInMilliseconds() <= observationTime && observationTime <= endDate.GetTimeInMilliseconds()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scans the whole-range weightReadings for one entry inside the current weight page, both
     * bounds included. Example: a page from day 10 00:00 to day 16 14:00 matches an entry at day
     * 16 09:00. weightRangeStart and weightRangeEnd must be set by weightPageData first.
     */
    private boolean hasWeightEntriesInRange() {
        IDateTime startDate = weightRangeStart;
        IDateTime endDate = weightRangeEnd;

        for (int index = 0; index < weightReadings.Count(); index++) {
            WeightEntryDTO weightEntryDTO = (WeightEntryDTO) weightReadings.GetItem(index);
            long observationTime = weightEntryDTO.ObservationDateTime.UnixTimeStampInMillis;

            if (startDate.GetTimeInMilliseconds() <= observationTime && observationTime <= endDate.GetTimeInMilliseconds()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the four picker labels: isMounjaroMode() uses day-count labels from the string table
     * and selects position 3, other users get week and month labels from the resource provider and
     * position 0. The positions map to cases 0–3 or 4–7 in applyDateRangeFilter.
     */
    private void loadDaysRangeList() {
        rangeLabelList = mMobilePlatformFactory.CreateStringList();
        IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();

        if (isMounjaroMode()) {
            rangeLabelList.AddItem(GetString("Logbook_Overview_Trends_LBL_SEVEN_DAYS"));
            rangeLabelList.AddItem(GetString("Logbook_Overview_Trends_LBL_FOURTEEN_DAYS"));
            rangeLabelList.AddItem(GetString("Logbook_Overview_Trends_LBL_TWENTYONE_DAYS"));
            rangeLabelList.AddItem(GetString("Logbook_Overview_Trends_LBL_THIRTY_DAYS"));
            view.SetDaysRangeList(rangeLabelList);
            view.SetDaysRange(3);
        } else {
            rangeLabelList.AddItem(resourceProvider.GetString("graph_pickerList_item_1week"));
            rangeLabelList.AddItem(resourceProvider.GetString("graph_pickerList_item_1month"));
            rangeLabelList.AddItem(resourceProvider.GetString("graph_pickerList_item_3months"));
            rangeLabelList.AddItem(resourceProvider.GetString("graph_pickerList_item_6months"));
            view.SetDaysRangeList(rangeLabelList);
            view.SetDaysRange(0);
        }
    }

    /**
     * Sets startDate and endDate for loading: the start is the end date shifted by
     * rangeStartOffset days in logbook mode, or by -6 days in carousel mode, with its time of day
     * dropped. Example: -6 starts the range six days before the end date, seven days counting the
     * end day. Both values are then moved by the local time zone offset.
     */
    private void initDateRange() {
        endDate = mMobilePlatformFactory.CreateDateTime();
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(endDate, null, 0);
        if (layoutMode == LAUNCH_MODE_LOGBOOK) {
            calendarAdapter.AddDaysOfMonth(rangeStartOffset);
        } else {
            calendarAdapter.AddDaysOfMonth(-6);
        }
        startDate = calendarAdapter.GetDateWithOutTime();
        startDate = toLocalDateTime(startDate);
        endDate = toLocalDateTime(endDate);
    }

    /**
     * Adds the time zone offset of the date's own calendar to its milliseconds; the 60000L literal
     * keeps the multiply in long. Example: an offset of -300 minutes moves the value back by
     * 18,000,000 ms.
     */
    private IDateTime toLocalDateTime(IDateTime dateTime) {
        int offsetForLocal = mMobilePlatformFactory.CreateCalendarAdapter(dateTime, null, 0).GetTimeZoneOffsetInMins();
        long millis = dateTime.GetTimeInMilliseconds();
        long localMillis = millis + (offsetForLocal * 60000L);
        IDateTime localDateTime = mMobilePlatformFactory.CreateDateTime(localMillis);
        return localDateTime;
    }

    /**
     * Order matters: computePageCounts reads rangeStartOffset, initDateRange sets the dates, and
     * every loader reads those dates. Each loader returns an empty list rather than null, so
     * callers may call Count() directly.
     */
    private void reloadData() {
        computePageCounts();
        initDateRange();
        bgReadings = loadBgEntries(startDate, endDate);
        bpReadings = loadBpEntries(startDate, endDate);
        medEntries = loadMedEntries(startDate, endDate);
        weightReadings = loadWeightEntries(startDate, endDate);
    }

    /**
     * Divides the offset's day count by 7 and adds one page when the quotient modulo 7 is
     * non-zero. Traced: -29 gives 29 / 7 = 4 and 4 % 7 = 4, so 5 pages; -6 gives 0; -13 gives 1,
     * then 2; -89 gives 12, then 13. Every paged chart then starts on that last page.
     */
    private void computePageCounts() {
        pageCount = -rangeStartOffset / DAYS_COUNT_FOR_CAROUSEL;
        if (pageCount % 7 > 0) {
            pageCount++;
        }
        bgPageIndex = pageCount;
        bpPageIndex = pageCount;
        weightPageIndex = pageCount;
        medPageIndex = pageCount;
    }

    //add AGP chart
    private void addAgpChart() {
        // Adds nothing unless cgmAndMounjaro. The request is fired first, then the model and view
        // are created; onAgpGraphReceived writes into agpChartModel and agpChartView, so both must
        // exist by the time notification 212 is handled.
        if (cgmAndMounjaro) {
            requestAgpGraphData();
            agpChartModel = new AGPChartModel();
            chartViewList.AddItem(createAgpChartView());
        }
    }

    /**
     * CGM users get one stacked time-in-range chart from CGM entries; everyone else gets three pie
     * charts for all, before-meal and after-meal readings, each showing a message instead of data
     * when its count is zero.
     */
    private void addTimeInRangeCharts() {

        DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
        IPieChartView view1;
        if (cgmAndMounjaro) {

            PatientLookUpDTO patient = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();

            // The title joins the localized time-in-ranges label, a space and the BG unit in
            // brackets.
            view1 = view.CreateTimeInRangeGraphView();

            IMutableString timeInRangeGraphTitleStr = mMobilePlatformFactory.CreateMutableString();

            timeInRangeGraphTitleStr.AppendString(GetString("LogBookChartsView_TIME_IN_RANGES"));
            timeInRangeGraphTitleStr.AppendString(" ");
            timeInRangeGraphTitleStr.AppendString("(" + AppSupportResource.GetBgUnit() + ")");

            view1.SetTitle(timeInRangeGraphTitleStr.ReturnString());


            // CGM entries are loaded again for the current range, separately from the check in
            // hasAnyData.
            IWDObjectList cgmBgList = loadCgmBgEntries(startDate, endDate);
            LogbookStackedChartModel logbookStackedChartModel = new LogbookStackedChartModel(startDate, endDate, cgmBgList);
            IWDObjectList timeInRangeList = logbookStackedChartModel.GetTimeInRangesGraphList();
            // The choice between graph and message counts the stacked graph entries, not the raw
            // CGM readings.
            int cgmCount = timeInRangeList.Count();
            if (cgmCount > 0) {
                view1.LoadTimeInRangesCGMGraph(timeInRangeList);

                // Device ids 2 and 3 get a logo, with a Spanish image when languageCode is "es";
                // other ids show none here.
                int cgmDeviceId = patient.CGMDeviceId;
                if (cgmDeviceId == 2 || cgmDeviceId == 3) {
                    if (stringService.IsEqual(languageCode, "es")) {
                        view1.ShowCGMLogo("cgm_fs_spanish");
                    } else {
                        view1.ShowCGMLogo("libre");
                    }
                }
            } else {
                view1.HideContentAndShowMessage(GetString("LogBookChartsView_NOT_ENOUGH_BGs"));
            }
            chartViewList.AddItem(view1);
        } else {
            LogbookPieChartModel logbookPieChartModel = new LogbookPieChartModel(startDate, endDate, bgReadings);
            // Kept in pieChartModel so GetEntriesFromPieChart can return the before- and
            // after-meal entries later.
            pieChartModel = logbookPieChartModel;

            IWDObjectList bgBucketList = logbookPieChartModel.CreateListBasedOnTargetForAllEntries();

            IPieChartView view = this.view.CreateTimeInRangeGraphView();

            IMutableString subTitle = mMobilePlatformFactory.CreateMutableString();
            // The subtitle reads as the summary label, the reading count and the readings label,
            // separated by single spaces.
            subTitle.AppendString(GetString("LogBookChartsView_SUMMARY")).AppendString(" ").AppendInt(this.bgReadings.Count()).AppendString(" ").AppendString(GetString("LogBookChartsView_BG_READINGS"));

            view.SetSubTitle(subTitle.ReturnString());

            String title = GetString("LogBookChartsView_TITLE_PIE_CHART");

            view.SetTitle(title);

            if (bgReadings.Count() > 0) {
                view.LoadTimeInRangesGraph(bgBucketList);
                view.ShowInfoIcon(false);
            } else {
                view.HideContentAndShowMessage(GetString("LogBookChartsView_NOT_ENOUGH_BGs"));
            }
            chartViewList.AddItem(view);

            IWDObjectList beforeMealBgBucketList = logbookPieChartModel.CreateListBasedOnTargetForBeforeMeal();

            view = this.view.CreateTimeInRangeGraphView();

            // One IMutableString serves all three subtitles, so it is emptied before each rebuild;
            // without this the counts would pile up in one string.
            subTitle.SetMutableString("");

            subTitle.AppendString(GetString("LogBookChartsView_SUMMARY")).AppendString(" ").AppendInt(logbookPieChartModel.GetBeforeMealBgEntriesCount()).AppendString(" ").AppendString(GetString("LogBookChartsView_BG_READINGS"));

            view.SetSubTitle(subTitle.ReturnString());


            title = GetString("LogBookChartsView_TITLE_PIE_CHART_BEFORE_MEAL");
            view.SetTitle(title);

            if (logbookPieChartModel.GetBeforeMealBgEntriesCount() > 0) {
                view.LoadTimeInRangesGraph(beforeMealBgBucketList);
            } else {
                view.HideContentAndShowMessage(GetString("LogBookChartsView_NOT_ENOUGH_BGs"));
            }
            chartViewList.AddItem(view);

            IWDObjectList afterMealBgBucketList = logbookPieChartModel.CreateListBasedOnTargetForAfterMeal();

            view = this.view.CreateTimeInRangeGraphView();

            subTitle.SetMutableString("");

            subTitle.AppendString(GetString("LogBookChartsView_SUMMARY")).AppendString(" ").AppendInt(logbookPieChartModel.GetAfterMealBgEntriesCount()).AppendString(" ").AppendString(GetString("LogBookChartsView_BG_READINGS"));

            view.SetSubTitle(subTitle.ReturnString());

            title = GetString("LogBookChartsView_TITLE_PIE_CHART_AFTER_MEAL");
            view.SetTitle(title);

            if (logbookPieChartModel.GetAfterMealBgEntriesCount() > 0) {
                view.LoadTimeInRangesGraph(afterMealBgBucketList);
            } else {
                view.HideContentAndShowMessage(GetString("LogBookChartsView_NOT_ENOUGH_BGs"));
            }
            chartViewList.AddItem(view);
        }
    }

    /**
     * Queues an AGP request for the current filter range in epoch milliseconds, casting the
     * network task handler's queuer to IDiabetesNetRequestQueuer; the result comes back through
     * notification 212.
     */
    private void requestAgpGraphData() {
        IDiabetesNetRequestQueuer workQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
        AgpGraphRequestDTO agpGraphRequestDTO = new AgpGraphRequestDTO();
        agpGraphRequestDTO.startObservationDateTime = startDate.GetTimeInMilliseconds();
        agpGraphRequestDTO.endObservationDateTime = endDate.GetTimeInMilliseconds();
        workQueuer.FireReadAGPGraphDataRequest(agpGraphRequestDTO);
    }

    /**
     * 212 carries the AGP graph; 213 and 10 replace the AGP chart content with the no-network or
     * server-error message. Any other id is ignored.
     */
    @Override
    public void OnNotificationEvent(int notificationId, IWDObject object) {
        switch (notificationId) {
            case 212:
                onAgpGraphReceived(object);
                break;
            case 213:
                agpChartView.HideContentAndShowMessage(GetString("global_message_NO_NETWORK"));
                break;
            case 10:
                agpChartView.HideContentAndShowMessage(GetString(StringResource.MSG_SERVER_ERROR));
                break;
            default:
                break;
        }
    }

    /**
     * Turns the AGP response into chart data: it configures both axes, converts the five
     * percentile lines to the user's BG unit and fills the model only when all five lines have
     * points; otherwise the chart shows the not-enough-readings message.
     */
    private void onAgpGraphReceived(IWDObject object) {
        AgpGraphDTO agpGraphDTO = (AgpGraphDTO) object;
        IWDObjectList agpPercentileLineDTOList = agpGraphDTO.agpPercentileLineList;
        configureAgpXAxis();
        configureAgpYAxis();

        // Empty defaults make the completeness check below fail when a percentile type is missing
        // from the response.
        IWDObjectList percentileLine5 = mMobilePlatformFactory.CreateWDObjectList();
        IWDObjectList percentileLine25 = mMobilePlatformFactory.CreateWDObjectList();
        IWDObjectList percentileLine50 = mMobilePlatformFactory.CreateWDObjectList();
        IWDObjectList percentileLine75 = mMobilePlatformFactory.CreateWDObjectList();
        IWDObjectList percentileLine95 = mMobilePlatformFactory.CreateWDObjectList();
        IStringList percentileLabelList = mMobilePlatformFactory.CreateStringList();

        for (int j = 0; j < agpPercentileLineDTOList.Count(); j++) {
            AgpPercentileLineDTO agpPercentileLineDTO = (AgpPercentileLineDTO) agpPercentileLineDTOList.GetItem(j);
            // Labels keep response order, while the percentile values below are added 95th first;
            // the formatter pairs them by position, so the response must list its lines in that
            // same order for the labels to match.
            percentileLabelList.AddItem(agpPercentileLineDTO.percentileLabel);
            // percentile types run from 1 (95th) down to 5 (5th)
            switch (agpPercentileLineDTO.percentileType) {
                case 5:
                    percentileLine5 = convertBloodGlucose(agpPercentileLineDTO.agpDataPointList);
                    break;
                case 4:
                    percentileLine25 = convertBloodGlucose(agpPercentileLineDTO.agpDataPointList);
                    break;
                case 3:
                    percentileLine50 = convertBloodGlucose(agpPercentileLineDTO.agpDataPointList);
                    break;
                case 2:
                    percentileLine75 = convertBloodGlucose(agpPercentileLineDTO.agpDataPointList);
                    break;
                case 1:
                    percentileLine95 = convertBloodGlucose(agpPercentileLineDTO.agpDataPointList);
            }
        }
        if (percentileLine5.Count() > 0 && percentileLine25.Count() > 0 && percentileLine50.Count() > 0 &&
                percentileLine75.Count() > 0 && percentileLine95.Count() > 0) {
            // The last point of each line supplies that percentile's position on the second
            // y-axis.
            double fifthPercentile = ((AgpDataPointDTO) percentileLine5.GetItem(percentileLine5.Count() - 1)).value;
            double twentyFifthPercentile = ((AgpDataPointDTO) percentileLine25.GetItem(percentileLine25.Count() - 1)).value;
            double fiftyPercentile = ((AgpDataPointDTO) percentileLine50.GetItem(percentileLine50.Count() - 1)).value;
            double seventyFifthPercentile = ((AgpDataPointDTO) percentileLine75.GetItem(percentileLine75.Count() - 1)).value;
            double ninetyFifthPercentile = ((AgpDataPointDTO) percentileLine95.GetItem(percentileLine95.Count() - 1)).value;
            // These replace the x-axis bounds set by configureAgpXAxis with the first and last
            // hour of the 5th-percentile line.
            long hourStartTime = ((AgpDataPointDTO) percentileLine5.GetItem(0)).hour;
            long hourEndTime = ((AgpDataPointDTO) percentileLine5.GetItem(percentileLine5.Count() - 1)).hour;

            agpChartModel.mXAxisStartDateTimeInMillis = hourStartTime;
            agpChartModel.mXAxisEndDateTimeInMillis = hourEndTime;

            IDoubleList percentiles = mMobilePlatformFactory.CreateDoubleList();
            percentiles.AddItem(ninetyFifthPercentile);
            percentiles.AddItem(seventyFifthPercentile);
            percentiles.AddItem(fiftyPercentile);
            percentiles.AddItem(twentyFifthPercentile);
            percentiles.AddItem(fifthPercentile);

            // Areas pair a lower line with an upper one, 5–25, 75–95 and 25–75, and the median is
            // drawn as a single line.
            applySecondYAxisLabels(percentiles, percentileLabelList);
            applyPercentile5To25Areas(percentileLine5, percentileLine25);
            applyPercentile75To95Areas(percentileLine75, percentileLine95);
            applyPercentile25To75Areas(percentileLine25, percentileLine75);
            applyMedianLine(percentileLine50);

            // Colors are read from the resource provider by key, one set per band and BG zone.
            agpChartModel.mMedianLineVeryHighBgColor = mResourceProvider.GetColorHexValue("agp_chart_median_line_very_high_bg_color");
            agpChartModel.mMedianLineHighBgColor = mResourceProvider.GetColorHexValue("agp_chart_median_line_high_color_bg_color");
            agpChartModel.mMedianLineTargetBgColor = mResourceProvider.GetColorHexValue("agp_chart_median_line_target_bg_color");
            agpChartModel.mMedianLineLowBgColor = mResourceProvider.GetColorHexValue("agp_chart_median_line_low_bg_color");
            agpChartModel.mMedianLineVeryLowBgColor = mResourceProvider.GetColorHexValue("agp_chart_median_line_very_low_bg_color");

            agpChartModel.m5To25AreaVeryHighBgColor = mResourceProvider.GetColorHexValue("agp_chart_5_To_25_area_very_high_bg_color");
            agpChartModel.m5To25AreaHighBgColor = mResourceProvider.GetColorHexValue("agp_chart_5_To_25_area_high_color_bg_color");
            agpChartModel.m5To25AreaTargetBgColor = mResourceProvider.GetColorHexValue("agp_chart_5_To_25_area_target_bg_color");
            agpChartModel.m5To25AreaLowBgColor = mResourceProvider.GetColorHexValue("agp_chart_5_To_25_area_low_bg_color");
            agpChartModel.m5To25AreaVeryLowBgColor = mResourceProvider.GetColorHexValue("agp_chart_5_To_25_area_very_low_bg_color");

            agpChartModel.m25To75AreaVeryHighBgColor = mResourceProvider.GetColorHexValue("agp_chart_25_To_75_area_very_high_bg_color");
            agpChartModel.m25To75AreaHighBgColor = mResourceProvider.GetColorHexValue("agp_chart_25_To_75_area_high_color_bg_color");
            agpChartModel.m25To75AreaTargetBgColor = mResourceProvider.GetColorHexValue("agp_chart_25_To_75_area_target_bg_color");
            agpChartModel.m25To75AreaLowBgColor = mResourceProvider.GetColorHexValue("agp_chart_25_To_75_area_low_bg_color");
            agpChartModel.m25To75AreaVeryLowBgColor = mResourceProvider.GetColorHexValue("agp_chart_25_To_75_area_very_low_bg_color");

            agpChartModel.m75To95AreaVeryHighBgColor = mResourceProvider.GetColorHexValue("agp_chart_75_To_95_area_very_high_bg_color");
            agpChartModel.m75To95AreaHighBgColor = mResourceProvider.GetColorHexValue("agp_chart_75_To_95_area_high_color_bg_color");
            agpChartModel.m75To95AreaTargetBgColor = mResourceProvider.GetColorHexValue("agp_chart_75_To_95_area_target_bg_color");
            agpChartModel.m75To95AreaLowBgColor = mResourceProvider.GetColorHexValue("agp_chart_75_To_95_area_low_bg_color");
            agpChartModel.m75To95AreaVeryLowBgColor = mResourceProvider.GetColorHexValue("agp_chart_75_To_95_area_very_low_bg_color");
            // The view is loaded only after every model field is set; the source image is applied
            // afterwards.
            agpChartView.LoadAGPChartViewData(agpChartModel);
            applyCgmSourceImage();

        } else {
            agpChartView.HideContentAndShowMessage(GetString("LogBookChartsView_NOT_ENOUGH_BGs"));
        }
    }

    /**
     * Chooses the AGP chart's source image by the patient's CGM device id: id 1 gets one image,
     * ids 2 and 3 share another, each with a Spanish variant when languageCode is "es"; other ids
     * leave the image unset.
     */
    private void applyCgmSourceImage() {
        int cgmDeviceId = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().CGMDeviceId;
        switch (cgmDeviceId) {
            case 1:
                if (stringService.IsEqual(languageCode, "es")) {
                    agpChartView.SetCGMSourceImage("dexcom_logo_spanish");
                } else {
                    agpChartView.SetCGMSourceImage("dexcom_logo");
                }
                break;

            case 3:
            case 2:
                if (stringService.IsEqual(languageCode, "es")) {
                    agpChartView.SetCGMSourceImage("cgm_fs_spanish");
                } else {
                    agpChartView.SetCGMSourceImage("libre");
                }
                break;
        }
    }

    /**
     * Builds one area per point of the lower line, pairing index i of both lists: x is the lower
     * point's hour and the area runs from the lower value to the upper value. The upper list must
     * have at least as many points as the lower one.
     */
    private IWDObjectList buildPercentileAreas(IWDObjectList startingPercentileList, IWDObjectList endingPercentileList) {
        IWDObjectList agpAreaList = mMobilePlatformFactory.CreateWDObjectList();
        for (int i = 0; i < startingPercentileList.Count(); i++) {
            AgpDataPointDTO startPoint = (AgpDataPointDTO) startingPercentileList.GetItem(i);
            AgpDataPointDTO endPoint = (AgpDataPointDTO) endingPercentileList.GetItem(i);
            AGPAreaModel agpAreaModel = new AGPAreaModel();
            agpAreaModel.x = startPoint.hour;
            agpAreaModel.mAreaStartPoint = startPoint.value;
            agpAreaModel.mAreaEndPoint = endPoint.value;
            agpAreaList.AddItem(agpAreaModel);
        }
        return agpAreaList;
    }

    private void applyPercentile75To95Areas(IWDObjectList startingPercentileList, IWDObjectList endingPercentileList) {
        agpChartModel.m75To95PercentAreaList = buildPercentileAreas(startingPercentileList, endingPercentileList);
    }

    private void applyPercentile25To75Areas(IWDObjectList startingPercentileList, IWDObjectList endingPercentileList) {
        agpChartModel.m25To75PercentAreaList = buildPercentileAreas(startingPercentileList, endingPercentileList);
    }

    private void applyPercentile5To25Areas(IWDObjectList startingPercentileList, IWDObjectList endingPercentileList) {
        agpChartModel.m5To25PercentAreaList = buildPercentileAreas(startingPercentileList, endingPercentileList);
    }

    /**
     * Median points reuse AGPAreaModel with only x and the start value set.
     */
    private void applyMedianLine(IWDObjectList agpDataPointList) {
        IWDObjectList medianList = mMobilePlatformFactory.CreateWDObjectList();
        for (int i = 0; i < agpDataPointList.Count(); i++) {
            AgpDataPointDTO startPoint = (AgpDataPointDTO) agpDataPointList.GetItem(i);
            AGPAreaModel agpAreaModel = new AGPAreaModel();
            agpAreaModel.x = startPoint.hour;
            agpAreaModel.mAreaStartPoint = startPoint.value;
            medianList.AddItem(agpAreaModel);
        }
        agpChartModel.m50PercentLineList = medianList;
    }

    /**
     * Stores the percentile values and a JavaScript formatter for the second y-axis. The formatter
     * finds the tick value in wdLabelList and prints the label at the same index with a percent
     * sign, bold for index 2. Example: values 250.0, 180.0, 130.0, 100.0, 70.0 with labels 95, 75,
     * 50, 25, 5 make the 130.0 tick read 50% in bold.
     */
    private void applySecondYAxisLabels(IDoubleList yAxisLabel, IStringList percentileLabels) {
        agpChartModel.m2ndYAxisLabels = yAxisLabel;
        String yAxisLabelScript = buildYAxisLabelScript(yAxisLabel);
        String percentLabelScript = buildPercentLabelScript(percentileLabels);
        agpChartModel.m2ndYAxisFormatter = "function(){" + yAxisLabelScript + percentLabelScript +
                "var index = wdLabelList.indexOf(this.value);var returnLabel = wdLabelPercentList[index]+'%';return (index == 2) ? '<b>'+ returnLabel+'</b>' : '<p font-weight: normal;>'+ returnLabel; +'</p>' }";
    }

    // Builds the JavaScript array of second y-axis label values
    private String buildYAxisLabelScript(IDoubleList yAxisLabels) {
        // Each value uses Java's double text form; two values 250.0 and 70.0 give var wdLabelList
        // = [];wdLabelList[0] = 250.0;wdLabelList[1] = 70.0;
        IMutableString script = mMobilePlatformFactory.CreateMutableString();
        script.AppendString("var wdLabelList = [];");
        for (int i = 0; i < yAxisLabels.Count(); i++) {
            script.AppendString("wdLabelList[");
            script.AppendInt(i);
            script.AppendString("] = ");
            script.AppendString(yAxisLabels.GetItem(i) + ";");
        }
        return script.ReturnString();
    }

    // Builds the JavaScript array of percentile labels
    private String buildPercentLabelScript(IStringList percentileLabels) {
        // Labels are written without quotes, so each must already be a valid JavaScript literal
        // such as a number.
        IMutableString script = mMobilePlatformFactory.CreateMutableString();
        script.AppendString("var wdLabelPercentList = [];");
        for (int i = 0; i < percentileLabels.Count(); i++) {
            script.AppendString("wdLabelPercentList[");
            script.AppendInt(i);
            script.AppendString("] = ");
            script.AppendString(percentileLabels.GetItem(i) + ";");
        }
        return script.ReturnString();
    }

    /**
     * Converts every point's value in place through AppSupportResource.GetConvertedBloodGlucose
     * and returns the same list; a null list comes back as null.
     */
    private IWDObjectList convertBloodGlucose(IWDObjectList agpDataPointDTO) {
        if (agpDataPointDTO != null) {
            for (int i = 0; i < agpDataPointDTO.Count(); i++) {
                AgpDataPointDTO dataPointDTO = (AgpDataPointDTO) agpDataPointDTO.GetItem(i);
                dataPointDTO.value = AppSupportResource.GetConvertedBloodGlucose(dataPointDTO.value);
            }
        }
        return agpDataPointDTO;
    }

    /**
     * Sets a one-day axis from startDate, 86,400,000 ms wide, with ticks every three hours, giving
     * eight intervals. The Highcharts formatter prints hours as '%l%P' and bolds any label
     * containing 12, which are the noon and midnight ticks.
     */
    private void configureAgpXAxis() {
        agpChartModel.mTargetLineColor = mResourceProvider.GetColorHexValue("agp_chart_target_line_color");
        agpChartModel.mXAxisStartDateTimeInMillis = startDate.GetTimeInMilliseconds();
        agpChartModel.mXAxisEndDateTimeInMillis = startDate.GetTimeInMilliseconds() + 86400000L; // one day
        agpChartModel.mXAxisInterval = THREE_HOURS_MILLIS;
        agpChartModel.mXAxisHourFormat = "%l%P";
        agpChartModel.mXAxisLabelFormatter = "function () {var date= Highcharts.dateFormat('%l%P',this.value);" +
                "if(date.includes(12)) { return '<span style=\"font-weight: Bold\">'+ date +'</span>' } else { return '<span>'+date+'</span>'}}";

    }

    /**
     * Takes the y-axis labels and target values from the query enricher and drops every label
     * equal to a target. Indexes are gathered first and removed from the last gathered to the
     * first. Example: labels 40, 54, 70, 180, 250 with targets 70 and 180 collect indexes 2 and 3,
     * remove 3 then 2, and leave 40, 54, 250.
     */
    private void configureAgpYAxis() {
        DiabetesQueryEnricher diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        agpChartModel.mYAxisLabels = diabetesQueryEnricher.GetAGPYAxisLabels();
        agpChartModel.mYAxisTargets = diabetesQueryEnricher.GetAGAPYAxisInTargetList();
        IIntList indexesTobeRemoved = mMobilePlatformFactory.CreateIntList();
        for (int i = 0; i < agpChartModel.mYAxisTargets.Count(); i++) {
            for (int j = 0; j < agpChartModel.mYAxisLabels.Count(); j++) {
                if (agpChartModel.mYAxisLabels.GetItem(j) == agpChartModel.mYAxisTargets.GetItem(i)) {
                    indexesTobeRemoved.AddItem(j);
                }
            }
        }
        for (int k = indexesTobeRemoved.Count() - 1; k > -1; k--) {
            agpChartModel.mYAxisLabels.Remove(indexesTobeRemoved.GetItem(k));
        }
        agpChartModel.mYAxisTargetLineColor = mResourceProvider.GetColorHexValue("agp_chart_target_line_color");
    }

    /**
     * Keeps the view in agpChartView, where the notification handlers reach it.
     */
    private ILineChartView createAgpChartView() {
        agpChartView = this.view.CreateLineChartView(TYPE_AGP_CHART);
        agpChartView.SetTitle(GetString("LogBookChartsView_AMBULATORY_GLUCOSE_PROFILE"));
        return agpChartView;
    }

    //add weight Line Chart
    private void addWeightLineChart() {
        // Builds the weight chart on its last page; chartJson stays null when the range has no
        // weight readings, and the view then shows a message. Paging controls appear only with
        // more than one page and an entry in the current page, with next disabled because the
        // chart starts on the last page.
        String chartJson = null;
        if (weightReadings.Count() > 0) {
            // Passing endDate going backwards makes the page end at endDate and start six days
            // earlier.
            chartJson = weightPageData(endDate, false);
        }
        weightLineChartView = createWeightLineChartView(GetString("LogBookChartsView_INFO_LINE_CHART_WEIGHT"), chartJson, TYPE_LINE_CHART_WEIGHT);
        chartViewList.AddItem(weightLineChartView);
        if (pageCount > 1 && chartJson != null) {
            String dateRange = formatDateRange(weightRangeStart, weightRangeEnd);
            weightLineChartView.ShowDailyTrendDates(dateRange);

            boolean hasPageWithData = hasWeightEntriesInRange();

            if (hasPageWithData) {
                weightLineChartView.ShowNextPreviousButtons();
                weightLineChartView.DisableNextButton();
            }
        }
    }

    //add med dose Line Chart
    private void addMedDoseChart() {
        String chartJson = null;
        if (medEntries.Count() > 0) {
            chartJson = medPageData(endDate, false);
        }
        medDoseChartView = createMedDoseChartView(GetString("LogBookChartsView_INFO_LINE_CHART_WEIGHT"), chartJson, TYPE_LINE_CHART_MED_DOSE);
        chartViewList.AddItem(medDoseChartView);
        if (pageCount > 1 && chartJson != null) {
            String dateRange = formatDateRange(medRangeStart, medRangeEnd);
            medDoseChartView.ShowDailyTrendDates(dateRange);

            if (hasMedEntriesInRange()) {
                medDoseChartView.ShowNextPreviousButtons();
                medDoseChartView.DisableNextButton();
            }
        }
    }

    /**
     * Adds three BP line charts: time of day and day of week over the whole range, then a paged
     * daily chart. The daily chart needs at least three readings, so with two the view shows the
     * not-enough message and no paging controls.
     */
    private void addBpCharts() {

        // For users passing IsZepboundUser(), the injection layout is shown only when the range
        // has BP readings.
        if (AppSupportResource.IsZepboundUser()) {
            if (bpReadings.Count() > 0) {
                view.ShowOrHideInjectionLayout(true);
            } else {
                view.ShowOrHideInjectionLayout(false);
            }
        }
        //day chart
        LogbookBpLineChartModel iLogbookBpLineChartModel = new LogbookBpLineChartModel(startDate, endDate, bpReadings);
        String json = iLogbookBpLineChartModel.CreateJsonDataForDayChart();
        chartViewList.AddItem(createBpLineChartView(GetString("LogBookChartsView_INFO_LINE_CHART_DAY_BP_TITLE"), json, TYPE_LINE_CHART_DAY_BP));

        //day of week chart
        json = iLogbookBpLineChartModel.CreateJsonDataForDayOfWeekChart();
        chartViewList.AddItem(createBpLineChartView(GetString("LogBookChartsView_INFO_LINE_CHART_DAY_OF_WEEK_BP_TITLE"), json, TYPE_LINE_CHART_DAY_OF_WEEK_BP));

        //daily chart
        String dailyJson = null;
        if (bpReadings.Count() >= 3) {
            dailyJson = bpPageData(endDate, false);
        }
        bpLineChartView = createBpLineChartView(GetString("LogBookChartsView_INFO_LINE_CHART_DAILY_BP_TITLE"), dailyJson, TYPE_LINE_CHART_DAILY_BP);
        chartViewList.AddItem(bpLineChartView);
        // Unlike the weight chart, the BP paging controls do not check the current page for
        // entries.
        if (pageCount > 1 && dailyJson != null) {

            String dateRange = formatDateRange(bpRangeStart, bpRangeEnd);
            bpLineChartView.ShowDailyTrendDates(dateRange);

            bpLineChartView.ShowNextPreviousButtons();
            bpLineChartView.DisableNextButton();
        }
    }

    /**
     * Sets the subtitle with $Count replaced by the number of weight readings in the whole range.
     * Data loads only when json is present and the current page has an entry; the arrow flag is
     * then true only when the patient has no PregnancyDetails, and it is false whenever the
     * message is shown.
     */
    private ILineChartView createWeightLineChartView(String title, String json, int type) {

        ILineChartView chartView = view.CreateLineChartView(type);

        boolean hasActiveFetalProfile = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
                .GetPatient().PregnancyDetails == null;

        chartView.SetTitle(title);

        if (weightReadings.Count() > 0) {
            String subTitle = GetString("LogBookChartsView_TREND_LINE_CHART_WEIGHT_SUBTITLE");
            subTitle = stringService.ReplaceAll(subTitle, "$Count", stringService.GetStringValueOfInt(weightReadings.Count()));
            chartView.SetSubTitle(subTitle);
        }
        chartView.HideLegends();

        if (json != null && hasWeightEntriesInRange()) {
            chartView.LoadChartData(json);
            chartView.ShowHideNextPreviousArrowLayout(hasActiveFetalProfile);
        } else {
            chartView.HideContentAndShowMessage(GetString("LogBookChartsView_NOT_ENOUGH_Weights"));
            chartView.ShowHideNextPreviousArrowLayout(false);
        }
        return chartView;
    }

    /**
     * Same flow as createWeightLineChartView, counting and checking medication entries instead of
     * weight readings.
     */
    private ILineChartView createMedDoseChartView(String title, String json, int type) {

        ILineChartView chartView = view.CreateLineChartView(type);

        boolean hasActiveFetalProfile = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
                .GetPatient().PregnancyDetails == null;

        chartView.SetTitle(title);

        if (medEntries.Count() > 0) {
            String subTitle = GetString("LogBookChartsView_TREND_LINE_CHART_WEIGHT_SUBTITLE");
            subTitle = stringService.ReplaceAll(subTitle, "$Count", stringService.GetStringValueOfInt(medEntries.Count()));
            chartView.SetSubTitle(subTitle);
        }
        chartView.HideLegends();

        if (json != null && hasMedEntriesInRange()) {
            chartView.LoadChartData(json);
            chartView.ShowHideNextPreviousArrowLayout(hasActiveFetalProfile);
        } else {
            chartView.HideContentAndShowMessage(GetString("LogBookChartsView_NOT_ENOUGH_Weights"));
            chartView.ShowHideNextPreviousArrowLayout(false);
        }
        return chartView;
    }

    /**
     * A null json means too few readings, so the view shows the BP message; otherwise it loads the
     * data and shows the BP legends.
     */
    private ILineChartView createBpLineChartView(String title, String json, int type) {

        ILineChartView chartView = view.CreateLineChartView(type);

        chartView.SetTitle(title);

        if (json == null) {
            chartView.HideContentAndShowMessage(GetString("LogBookChartsView_NOT_ENOUGH_BPs"));
        } else {
            chartView.LoadChartData(json);
            chartView.ShowBpHideBgLegends();
        }
        return chartView;
    }

    /**
     * Reverses the model's bucket list before building the view, so the legends set in
     * createBpPieChartView list the buckets in reverse of the model's order.
     */
    private void addBpPieChart() {

        LogbookBpPieChartModel logbookBpPieChartModel = new LogbookBpPieChartModel(startDate, endDate, bpReadings);
        logbookBpPieChartModel.mBpBucketList = reverseBpBuckets(logbookBpPieChartModel);

        String json = logbookBpPieChartModel.CreateBpJsonBasedOnTargetForAllEntries();

        this.chartViewList.AddItem(createBpPieChartView(logbookBpPieChartModel, GetString("BP_ENTRY_TITLE_LABEL"), bpReadings.Count(), json, TYPE_PIE_CHART_BP));
    }

    // Same as addBpPieChart but keeps the model's bucket order
    private void addBpPieChartInOriginalOrder() {

        LogbookBpPieChartModel logbookBpPieChartModel = new LogbookBpPieChartModel(startDate, endDate, bpReadings);

        String json = logbookBpPieChartModel.CreateBpJsonBasedOnTargetForAllEntries();

        this.chartViewList.AddItem(createBpPieChartView(logbookBpPieChartModel, GetString("BP_ENTRY_TITLE_LABEL"), bpReadings.Count(), json, TYPE_PIE_CHART_BP));
    }

    /**
     * The info icon needs readings in bpReadings and a non-carousel launch, and the subtitle is
     * hidden in carousel mode; the count written in the subtitle comes from bpReadingsCount.
     */
    private IPieChartView createBpPieChartView(LogbookBpPieChartModel logbookBpPieChartModel, String title, int bpReadingsCount, String json, int type) {

        IPieChartView chartView = view.CreatePieChartView(type);

        if (bpReadings.Count() > 0 && layoutMode != LAUNCH_MODE_CAROUSEL) {
            chartView.ShowBpInfoIcon();
        } else {
            chartView.HideInfoIcon();
        }

        // The same injection toggle as in addBpCharts; overview mode reaches it only through this
        // view builder.
        if (AppSupportResource.IsZepboundUser()) {
            if (bpReadings.Count() > 0) {
                view.ShowOrHideInjectionLayout(true);
            } else {
                view.ShowOrHideInjectionLayout(false);
            }
        }

        IMutableString subTitle = mMobilePlatformFactory.CreateMutableString();
        subTitle.AppendString(GetString("LogBookChartsView_SUMMARY")).AppendString(" ").AppendInt(bpReadingsCount).AppendString(" ").AppendString(GetString("LogBookChartsView_BP_READINGS"));

        chartView.SetTitle(title);
        chartView.SetSubTitle(subTitle.ReturnString());
        chartView.ShowOrHideSubTitle(layoutMode != LAUNCH_MODE_CAROUSEL);

        chartView.HideBelowRangeGlucose();

        if (json == null) {
            chartView.HideContentAndShowMessage(GetString("LogBookChartsView_NOT_ENOUGH_BPs"));
        } else {
            chartView.SetBgLegends(logbookBpPieChartModel.mBpBucketList, false);
            chartView.LoadChartData(json);

        }

        return chartView;
    }

    /**
     * Copies the buckets into a new list from last to first and leaves the model's list as it was.
     * Example: A, B, C becomes C, B, A.
     */
    private IWDObjectList reverseBpBuckets(LogbookBpPieChartModel logbookBpPieChartModel) {
        IWDObjectList reversed = mMobilePlatformFactory.CreateWDObjectList();

        for (int index = logbookBpPieChartModel.mBpBucketList.Count() - 1; index >= 0; index--) {
            reversed.AddItem(logbookBpPieChartModel.mBpBucketList.GetItem(index));
        }
        return reversed;
    }

    /**
     * True only for disease combination ids 5, 7 and 9, as read from the patient in OnCreate.
     */
    public boolean IsDPPAndCombination() {

        if (diseaseCombinationId == 5 || diseaseCombinationId == 7 || diseaseCombinationId == 9) {
            return true;
        }

        return false;
    }

    // In carousel mode the chart type is a home card id
    private IWDObject createCarouselChartView(int type) {
        String subTitle = "";

        String dailySubheadLabel = GetString("LogBookChartsView_SUB_TITLE_CAROUSEL");

        // Replaces the lowercase $count placeholder with 7, the carousel day count.
        subTitle = stringService.ReplaceAll(dailySubheadLabel, "$count", stringService.GetStringValueOfInt(DAYS_COUNT_FOR_CAROUSEL));

        // Ids 127 and 44 share the all-readings BG pie; an id with no case makes the method return
        // null.
        switch (type) {
            case 127:
            case 44: {

                LogbookPieChartModel logbookPieChartModel = new LogbookPieChartModel(startDate, endDate, bgReadings);

                String json = logbookPieChartModel.CreateJsonBasedOnTargetForAllEntries();
                String title = GetString("LogBookChartsView_HOME_CARD_TITLE_PIE_CHART");
                // The title's $BGReadingCount placeholder gets the model's total entry count.
                title = stringService.ReplaceAll(title, "$BGReadingCount", stringService.GetStringValueOfInt(logbookPieChartModel.mTotalEntriesCount));

                IPieChartView view = createBgPieChartView(logbookPieChartModel, title, bgReadings.Count(), json, TYPE_PIE_CHART);

                view.SetSubTitle(subTitle);
                // This method runs only from the carousel branch of OnViewLoaded, so the subtitle
                // flag passed here is false.
                view.ShowOrHideSubTitle(layoutMode != LAUNCH_MODE_CAROUSEL);

                String numberOfDaysStr = GetString("home_screen_pie_chart_number_of_days_text");
                numberOfDaysStr = stringService.ReplaceAll(numberOfDaysStr, "$NumberOfDays", stringService.GetStringValueOfInt(DAYS_COUNT_FOR_CAROUSEL));
                view.ShowNumberOfDaysText(numberOfDaysStr);

                return view;

            }
            case 45: {
                LogbookPieChartModel logbookPieChartModel = new LogbookPieChartModel(startDate, endDate, bgReadings);
                String json = logbookPieChartModel.CreateJsonBasedOnTargetForBeforeMeal();
                String title = GetString("LogBookChartsView_TITLE_PIE_CHART_BEFORE_MEAL");
                IPieChartView view = createBgPieChartView(logbookPieChartModel, title, logbookPieChartModel.GetBeforeMealBgEntriesCount(), json, TYPE_PIE_CHART_BEFORE_MEAL);
                view.SetSubTitle(subTitle);
                view.ShowOrHideSubTitle(layoutMode != LAUNCH_MODE_CAROUSEL);
                return view;
            }
            case 46: {
                LogbookPieChartModel logbookPieChartModel = new LogbookPieChartModel(startDate, endDate, bgReadings);
                String json = logbookPieChartModel.CreateJsonBasedOnTargetForAfterMeal();
                String title = GetString("LogBookChartsView_TITLE_PIE_CHART_AFTER_MEAL");
                IPieChartView view = createBgPieChartView(logbookPieChartModel, title, logbookPieChartModel.GetAfterMealBgEntriesCount(), json, TYPE_PIE_CHART_AFTER_MEAL);
                view.SetSubTitle(subTitle);
                view.ShowOrHideSubTitle(layoutMode != LAUNCH_MODE_CAROUSEL);
                return view;
            }
            case 49: {
                // Carousel line charts use the range's real readings, not the sample lists used by
                // the info dialogs.
                LogbookBgLineChartModel logbookBgLineChartModel = new LogbookBgLineChartModel(startDate, endDate, bgReadings, cgmAndMounjaro);
                String json = logbookBgLineChartModel.CreateJsonDataForDayChart();
                ILineChartView view = createBgLineChartView(GetString("LogBookChartsView_INFO_LINE_CHART_DAY_TITLE"), json, TYPE_LINE_CHART_DAY, false);
                view.SetSubTitle(subTitle);
                return view;
            }
            case 48: {
                LogbookBgLineChartModel logbookBgLineChartModel = new LogbookBgLineChartModel(startDate, endDate, bgReadings, cgmAndMounjaro);
                String json = logbookBgLineChartModel.CreateJsonDataForActivityChart();
                ILineChartView view = createBgLineChartView(GetString("LogBookChartsView_INFO_LINE_CHART_ACTIVITY_TITLE"), json, TYPE_LINE_CHART_ACTIVITY, true);
                view.SetSubTitle(subTitle);
                return view;
            }
            case 47: {
                LogbookBgLineChartModel logbookBgLineChartModel = new LogbookBgLineChartModel(startDate, endDate, bgReadings, cgmAndMounjaro);
                String json = logbookBgLineChartModel.CreateJsonDataForDayOfWeekChart();
                ILineChartView view = createBgLineChartView(GetString("LogBookChartsView_INFO_LINE_CHART_DAY_OF_WEEK_TITLE"), json, TYPE_LINE_CHART_DAY_OF_WEEK, false);
                view.SetSubTitle(subTitle);
                return view;
            }

            case 80: {
                LogbookBpLineChartModel logbookBpLineChartModel = new LogbookBpLineChartModel(startDate, endDate, bpReadings);
                String chartJson = logbookBpLineChartModel.CreateJsonDataForDayChart();

                ILineChartView view = createBpLineChartView(GetString("LogBookChartsView_INFO_LINE_CHART_DAY_BP_TITLE"), chartJson, TYPE_LINE_CHART_DAY_BP);
                view.SetSubTitle(subTitle);

                return view;
            }
            case 79: {

                LogbookBpLineChartModel logbookBpLineChartModel = new LogbookBpLineChartModel(startDate, endDate, bpReadings);
                String chartJson = logbookBpLineChartModel.CreateJsonDataForDayOfWeekChart();
                ILineChartView view = createBpLineChartView(GetString("LogBookChartsView_INFO_LINE_CHART_DAY_OF_WEEK_BP_TITLE"), chartJson, TYPE_LINE_CHART_DAY_OF_WEEK_BP);

                view.SetSubTitle(subTitle);
                return view;
            }
            // The carousel BP pie keeps the model's bucket order; only addBpPieChart reverses it.
            case 78: {

                LogbookBpPieChartModel logbookBpPieChartModel = new LogbookBpPieChartModel(startDate, endDate, bpReadings);

                String json = logbookBpPieChartModel.CreateBpJsonBasedOnTargetForAllEntries();
                String bpTitle = GetString("BP_ENTRY_TITLE_LABEL");
                IPieChartView view = createBpPieChartView(logbookBpPieChartModel, bpTitle, bpReadings.Count(), json, TYPE_PIE_CHART_BP);
                view.SetSubTitle(subTitle);
                view.ShowOrHideSubTitle(layoutMode != LAUNCH_MODE_CAROUSEL);
                return view;
            }
        }
        return null;
    }


    /**
     * Moves the BG daily chart one page later: previous is enabled first, nothing else happens on
     * the last page, and reaching the last page disables next. The new page starts the day after
     * the current page end. Example: with pageCount 5, going from page 4 to 5 disables next and
     * ends the page at endDate.
     */
    public void OnNextButtonOfLineChartClick() {
        bgLineChartView.EnablePreviousButton();
        if (bgPageIndex == pageCount) {
            return;
        }
        bgPageIndex = bgPageIndex + 1;
        if (bgPageIndex == pageCount) {
            bgLineChartView.DisableNextButton();
        }
        IDateTime start = bgRangeEnd;
        IDateTime nextDate = shiftDate(start, 1);
        String json = bgPageData(nextDate, true);

        String dateRange = formatDateRange(bgRangeStart, bgRangeEnd);
        bgLineChartView.ShowDailyTrendDates(dateRange);

        bgLineChartView.LoadChartData(json);
    }

    /**
     * Moves one page earlier: the new page ends the day before the current start and spans six
     * days back, and reaching page 1 disables previous. Example: a page starting day 17 10:00
     * gives a new page from day 10 10:00 to day 16 10:00.
     */
    public void OnPreviousButtonOfLineChartClick() {
        bgLineChartView.EnableNextButton();
        if (bgPageIndex == 1) {
            return;
        }
        bgPageIndex = bgPageIndex - 1;
        if (bgPageIndex == 1) {
            bgLineChartView.DisablePreviousButton();
        }
        IDateTime start = bgRangeStart;
        IDateTime previousDate = shiftDate(start, -1);
        String json = bgPageData(previousDate, false);

        String dateRange = formatDateRange(bgRangeStart, bgRangeEnd);
        bgLineChartView.ShowDailyTrendDates(dateRange);

        bgLineChartView.LoadChartData(json);
    }

    /**
     * The same paging as the BG chart, using the weight index, range fields and view.
     */
    public void OnNextButtonOfWeightLineChartClick() {
        weightLineChartView.EnablePreviousButton();
        if (weightPageIndex == pageCount) {
            return;
        }
        weightPageIndex = weightPageIndex + 1;
        if (weightPageIndex == pageCount) {
            weightLineChartView.DisableNextButton();
        }
        IDateTime start = weightRangeEnd;
        IDateTime nextDate = shiftDate(start, 1);
        String json = weightPageData(nextDate, true);

        String dateRange = formatDateRange(weightRangeStart, weightRangeEnd);
        weightLineChartView.ShowDailyTrendDates(dateRange);

        weightLineChartView.LoadChartData(json);
    }

    /**
     * The same backward paging as OnPreviousButtonOfLineChartClick, for the weight chart.
     */
    public void OnPreviousButtonOfWeightLineChartClick() {
        weightLineChartView.EnableNextButton();
        if (weightPageIndex == 1) {
            return;
        }
        weightPageIndex = weightPageIndex - 1;
        if (weightPageIndex == 1) {
            weightLineChartView.DisablePreviousButton();
        }
        IDateTime start = weightRangeStart;
        IDateTime previousDate = shiftDate(start, -1);
        String json = weightPageData(previousDate, false);

        String dateRange = formatDateRange(weightRangeStart, weightRangeEnd);
        weightLineChartView.ShowDailyTrendDates(dateRange);

        weightLineChartView.LoadChartData(json);
    }

    /**
     * BP version of the forward paging; bpLineChartModel is cleared here and set again by
     * bpPageData for the new page.
     */
    public void OnNextButtonOfBPLineChartClick() {
        bpLineChartView.EnablePreviousButton();
        if (bpPageIndex == pageCount) {
            return;
        }
        bpPageIndex = bpPageIndex + 1;
        if (bpPageIndex == pageCount) {
            bpLineChartView.DisableNextButton();
        }
        bpLineChartModel = null;
        IDateTime start = bpRangeEnd;
        IDateTime nextDate = shiftDate(start, 1);

        String json = bpPageData(nextDate, true);
        String dateRange = formatDateRange(bpRangeStart, bpRangeEnd);
        bpLineChartView.ShowDailyTrendDates(dateRange);
        bpLineChartView.LoadChartData(json);
    }

    /**
     * BP version of the backward paging, clearing bpLineChartModel the same way before bpPageData
     * sets it.
     */
    public void OnPreviousButtonOfBPLineChartClick() {
        bpLineChartView.EnableNextButton();
        if (bpPageIndex == 1) {
            return;
        }
        bpPageIndex = bpPageIndex - 1;
        if (bpPageIndex == 1) {
            bpLineChartView.DisablePreviousButton();
        }
        bpLineChartModel = null;
        IDateTime start = bpRangeStart;
        IDateTime previousDate = shiftDate(start, -1);

        String json = bpPageData(previousDate, false);
        String dateRange = formatDateRange(bpRangeStart, bpRangeEnd);
        bpLineChartView.ShowDailyTrendDates(dateRange);
        bpLineChartView.LoadChartData(json);
    }

    private String medPageData(IDateTime date, boolean isNext) {

        if (isNext) {
            medRangeStart = date;
            medRangeEnd = medPageIndex == pageCount ? endDate : shiftDate(date, DAYS_COUNT_FOR_CAROUSEL - 1);
        } else {
            medRangeStart = shiftDate(date, (DAYS_COUNT_FOR_CAROUSEL - 1) * -1);
            medRangeEnd = date;
            if (medPageIndex == pageCount) {
                medRangeStart = mMobilePlatformFactory.CreateCalendarAdapter(medRangeStart, "UTC", 0).GetDateWithOutTime();
            }
        }
        loadMedEntries(medRangeStart, medRangeEnd);

        return "";
    }

    /**
     * Sets the weight page bounds and returns that page's chart JSON. Going forward, the page
     * starts at date and ends six days later, or at endDate on the last page. Going back, it ends
     * at date and starts six days earlier, and on the last page that start is cut to the start of
     * its UTC day. Example: day 30 15:00 on the last page gives day 24 00:00 to day 30 15:00.
     */
    private String weightPageData(IDateTime date, boolean isNext) {

        if (isNext) {
            weightRangeStart = date;
            weightRangeEnd = weightPageIndex == pageCount ? endDate : shiftDate(date, DAYS_COUNT_FOR_CAROUSEL - 1);
        } else {
            weightRangeStart = shiftDate(date, (DAYS_COUNT_FOR_CAROUSEL - 1) * -1);
            weightRangeEnd = date;
            if (weightPageIndex == pageCount) {
                weightRangeStart = mMobilePlatformFactory.CreateCalendarAdapter(weightRangeStart, "UTC", 0).GetDateWithOutTime();
            }
        }
        IWDObjectList tempWeightEntries = loadWeightEntries(weightRangeStart, weightRangeEnd);
        LogbookWeightLineChartModel tempLogbookChartModel = new LogbookWeightLineChartModel(weightRangeStart, weightRangeEnd, tempWeightEntries);
        String json = tempLogbookChartModel.CreateJsonDataForWeightChart();
        return json;
    }

    /**
     * Same bounds rules as weightPageData; it also keeps the page model in bpLineChartModel and
     * returns the daily BP JSON.
     */
    private String bpPageData(IDateTime date, boolean isNext) {

        if (isNext) {
            bpRangeStart = date;
            bpRangeEnd = bpPageIndex == pageCount ? endDate : shiftDate(date, DAYS_COUNT_FOR_CAROUSEL - 1);
        } else {
            bpRangeStart = shiftDate(date, (DAYS_COUNT_FOR_CAROUSEL - 1) * -1);
            bpRangeEnd = date;
            if (bpPageIndex == pageCount) {
                bpRangeStart = mMobilePlatformFactory.CreateCalendarAdapter(bpRangeStart, "UTC", 0).GetDateWithOutTime();
            }
        }
        IWDObjectList tempBpEntries = loadBpEntries(bpRangeStart, bpRangeEnd);
        LogbookBpLineChartModel tempLogbookChartModel = new LogbookBpLineChartModel(bpRangeStart, bpRangeEnd, tempBpEntries);
        bpLineChartModel = tempLogbookChartModel;
        String json = tempLogbookChartModel.CreateJsonDataForDailyChart();
        return json;
    }

    /**
     * Same bounds rules again for BG, building the daily chart with the cgmAndMounjaro flag.
     */
    private String bgPageData(IDateTime date, boolean isNext) {

        if (isNext) {
            bgRangeStart = date;
            bgRangeEnd = bgPageIndex == pageCount ? endDate : shiftDate(date, DAYS_COUNT_FOR_CAROUSEL - 1);
        } else {
            bgRangeStart = shiftDate(date, (DAYS_COUNT_FOR_CAROUSEL - 1) * -1);
            bgRangeEnd = date;
            if (bgPageIndex == pageCount) {
                bgRangeStart = mMobilePlatformFactory.CreateCalendarAdapter(bgRangeStart, "UTC", 0).GetDateWithOutTime();
            }
        }
        IWDObjectList tempBgEntries = loadBgEntries(bgRangeStart, bgRangeEnd);
        LogbookBgLineChartModel tempLogbookChartModel = new LogbookBgLineChartModel(bgRangeStart, bgRangeEnd, tempBgEntries, cgmAndMounjaro);
        String json = tempLogbookChartModel.CreateJsonDataForDailyChart();
        return json;
    }

    /**
     * Formats both bounds with the Date_MMM_d_ pattern in UTC and joins them with " - ".
     */
    private String formatDateRange(IDateTime rangeStart, IDateTime rangeEnd) {

        StringBuilder builder = new StringBuilder();

        IFormatDataType iFormatDataType = mMobilePlatformFactory.CreateFormatDataType();
        String startdate = iFormatDataType.FormatDateTime(rangeStart, mResourceProvider.GetString("Date_MMM_d_"), "UTC", 0);
        String endDate = iFormatDataType.FormatDateTime(rangeEnd, mResourceProvider.GetString("Date_MMM_d_"), "UTC", 0);

        builder.append(startdate).append(" - ").append(endDate);
        return builder.toString();

    }

    /**
     * Adds whole days in a UTC calendar and keeps the time of day; negative counts move back.
     */
    private IDateTime shiftDate(IDateTime date, int numOfDays) {

        ICalendarAdapter icalendar = mMobilePlatformFactory.CreateCalendarAdapter(date, "UTC", 0);
        icalendar.AddDaysOfMonth(numOfDays);

        return icalendar.GetDateTime();

    }

    /**
     * Returns the start of the following UTC day, so day 30 14:00 gives day 31 00:00. The loaders
     * use it as their end bound, which then lies after every time on the end day.
     */
    private IDateTime nextDay(IDateTime dateTime) {
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(dateTime, "UTC", 0);
        calendarAdapter.SetDateTime(calendarAdapter.GetDateWithOutTime());
        calendarAdapter.AddDaysOfMonth(1);
        return calendarAdapter.GetDateTime();
    }

    /**
     * Loads BG entries from start up to the start of the day after end; a null result from the
     * enricher becomes an empty list.
     */
    private IWDObjectList loadBgEntries(IDateTime start, IDateTime end) {
        end = nextDay(end);
        IWDObjectList filteredList = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().LoadBGEntriesForCharts(start, end);
        if (filteredList == null) {
            return mMobilePlatformFactory.CreateWDObjectList();
        }
        return filteredList;
    }

    /**
     * Builds one sample BG entry with a UTC timestamp; only the sample lists use it.
     */
    private BgEntryDTO createBgSample(double bgValue, int activityTypeID, long unixTimestamp) {
        BgEntryDTO bgEntryDTO = new BgEntryDTO();
        bgEntryDTO.ActivityTypeId = activityTypeID;
        bgEntryDTO.BGValue = bgValue;
        bgEntryDTO.ObservationDateTime = createDateTimeInfo(unixTimestamp);
        return bgEntryDTO;
    }

    /**
     * Sample timestamps are tagged with the UTC Olson id.
     */
    private DateTimeInfoDTO createDateTimeInfo(long unixTimestamp) {
        DateTimeInfoDTO dateTimeInfoDTO = new DateTimeInfoDTO();
        dateTimeInfoDTO.OlsonId = "UTC";
        dateTimeInfoDTO.UnixTimeStampInMillis = unixTimestamp;
        return dateTimeInfoDTO;
    }

    /**
     * Keeps only entries whose systolic and diastolic values are both non-zero. Example: 120/0 is
     * dropped, 120/80 kept.
     */
    private IWDObjectList loadBpEntries(IDateTime start, IDateTime end) {
        end = nextDay(end);
        IWDObjectList filteredList = BPQueuryEnricherFactoryLocator.GetBPQueryEnricherFactory().GetBPQueryEnricher().LoadBPEntriesForCharts(start, end);

        if (filteredList == null) {
            filteredList = mMobilePlatformFactory.CreateWDObjectList();
        }
        IWDObjectList tempBpList = mMobilePlatformFactory.CreateWDObjectList();
        for (int i = 0; i < filteredList.Count(); i++) {
            BPEntryDTO bpEntryDTO = (BPEntryDTO) filteredList.GetItem(i);
            if (bpEntryDTO.DiastolicValue != 0 && bpEntryDTO.SystolicValue != 0) {
                tempBpList.AddItem(filteredList.GetItem(i));
            }
        }

        return tempBpList;
    }

    /**
     * CGM readings for the range, with the same end bound and null handling as loadBgEntries.
     */
    private IWDObjectList loadCgmBgEntries(IDateTime start, IDateTime end) {
        end = nextDay(end);
        IWDObjectList filteredList = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().LoadCGMBGEntries(start, end);
        if (filteredList == null) {
            return mMobilePlatformFactory.CreateWDObjectList();
        }
        return filteredList;
    }

    private BPEntryDTO createBpSample(int systolic, int diastolic, long unixTimestamp) {
        BPEntryDTO bpEntryDTO = new BPEntryDTO();
        bpEntryDTO.SystolicValue = systolic;
        bpEntryDTO.DiastolicValue = diastolic;
        bpEntryDTO.ObservationDateTime = createDateTimeInfo(unixTimestamp);
        return bpEntryDTO;
    }

    /**
     * Reads medication administrations straight from the DAO, with the same end bound and null
     * handling as the other loaders.
     */
    private IWDObjectList loadMedEntries(IDateTime start, IDateTime end) {
        end = nextDay(end);

        IWDObjectList medAdministrationList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMedEntryDAO()
                .RetrieveMedAdministrationListBetweenQueryDTO(start, end);

        if (medAdministrationList == null) {
            return mMobilePlatformFactory.CreateWDObjectList();
        }

        return medAdministrationList;
    }

    /**
     * Weight entries for the range, with the same end bound and null handling as the other
     * loaders.
     */
    private IWDObjectList loadWeightEntries(IDateTime start, IDateTime end) {
        end = nextDay(end);

        IWDObjectList filteredList = WeightQueuryEnricherFactoryLocator.GetWeightQueryEnricherFactory().GetWeightQueryEnricher()
                .LoadWeightEntriesForCharts(start, end);
        if (filteredList == null) {
            return mMobilePlatformFactory.CreateWDObjectList();
        }

        return filteredList;
    }

    private WeightEntryDTO createWeightSample(double weightValue, long unixTimestamp) {
        WeightEntryDTO weightEntryDTO = new WeightEntryDTO();
        weightEntryDTO.Weight = weightValue;
        weightEntryDTO.ObservationDateTime = createDateTimeInfo(unixTimestamp);
        return weightEntryDTO;
    }

    /**
     * The info icon appears only for the all-readings title, with readings present and outside
     * carousel mode, and ShowInfoIcon then gets true only when PregnancyDetails is null. Legends
     * are set before the data and are told whether the chart is in carousel mode.
     */
    private IPieChartView createBgPieChartView(LogbookPieChartModel chartModel, String title, int total, String json, int type) {
        PatientLookUpDTO patient = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();

        IPieChartView view = this.view.CreatePieChartView(type);

        boolean hasActiveFetalProfile = patient.PregnancyDetails == null;

        if (stringService.IsEqual(title, GetString("LogBookChartsView_TITLE_PIE_CHART")) && bgReadings.Count() > 0 && layoutMode != LAUNCH_MODE_CAROUSEL) {
            view.ShowInfoIcon(hasActiveFetalProfile);
        } else {
            view.HideInfoIcon();
        }

        IMutableString subTitle = mMobilePlatformFactory.CreateMutableString();

        subTitle.AppendString(GetString("LogBookChartsView_SUMMARY")).AppendString(" ").AppendInt(total).AppendString(" ").AppendString(GetString("LogBookChartsView_BG_READINGS"));

        view.SetTitle(title);
        view.SetSubTitle(subTitle.ReturnString());
        view.ShowOrHideSubTitle(layoutMode != LAUNCH_MODE_CAROUSEL);

        view.HideBelowRangeGlucose();

        if (json == null) {
            view.HideContentAndShowMessage(GetString("LogBookChartsView_NOT_ENOUGH_BGs"));
        } else {
            view.SetBgLegends(chartModel.mBgBucketList, layoutMode == LAUNCH_MODE_CAROUSEL);
            view.LoadChartData(json);
        }

        return view;
    }

    /**
     * The arrow layout is shown for every type except time of day and day of week; with a null
     * json the view shows the not-enough-readings message instead.
     */
    private ILineChartView createBgLineChartView(String title, String json, int type, boolean hideOrange) {

        ILineChartView view = this.view.CreateLineChartView(type);

        view.SetTitle(title);

        view.ShowBgHideBpLegends();
        if (hideOrange) {
            view.HideLegends();
        }
        if (json == null) {
            view.HideContentAndShowMessage(GetString("LogBookChartsView_NOT_ENOUGH_BGs"));
        } else {
            view.LoadChartData(json);
            view.ShowHideNextPreviousArrowLayout(type != TYPE_LINE_CHART_DAY && type != TYPE_LINE_CHART_DAY_OF_WEEK);
        }
        return view;
    }

    /**
     * Example views for the info dialogs; unlike createBgLineChartView there is no title and no
     * null check on json.
     */
    private ILineChartView createSampleBgLineChartView(String json, int type, boolean hideOrange) {
        ILineChartView view = this.view.CreateSampleLineChartView(type);
        view.ShowBgHideBpLegends();
        if (hideOrange) {
            view.HideLegends();
        }
        view.LoadChartData(json);
        return view;
    }

    private ILineChartView createSampleBpLineChartView(String json, int type) {
        ILineChartView view = this.view.CreateSampleLineChartView(type);
        view.LoadChartData(json);
        view.ShowBpHideBgLegends();
        return view;
    }

    /**
     * Returns the picker position, not the shifted case used in isMounjaroMode(); it is -1 before
     * any filter is applied.
     */
    public int GetSeletedFilterIndex() {
        return selectedFilterIndex;
    }

    /**
     * Scrolls to the first chart whose type equals selectedChartType; each item is cast to
     * ILineChartView, and every view trends mode adds is a line chart view.
     */
    private void scrollToSelectedChart() {
        for (int index = 0; index < chartViewList.Count(); index++) {
            ILineChartView view = (ILineChartView) chartViewList.GetItem(index);
            if (view.GetChartType() == selectedChartType) {
                this.view.ScrollToChartView(index);
                break;
            }
        }
    }

    /**
     * True when OnCreate set mounjaroFlag to 2.
     */
    private boolean isMounjaroMode() {
        return 2 == mounjaroFlag;
    }

    /**
     * Returns the entries behind the pie chart in selectedChartType: all BG or BP readings of the
     * range, or the before- and after-meal lists from pieChartModel; other types give null. The
     * meal cases need pieChartModel from the non-CGM time-in-range branch.
     */
    public IWDObjectList GetEntriesFromPieChart() {
        LogbookPieChartModel logbookPieChartModel = (LogbookPieChartModel) pieChartModel;
        switch (selectedChartType) {
            case TYPE_PIE_CHART:
                return bgReadings;
            case TYPE_PIE_CHART_BEFORE_MEAL:
                return logbookPieChartModel.GetBeforeMealBgEntries();
            case TYPE_PIE_CHART_AFTER_MEAL:
                return logbookPieChartModel.GetAfterMealBgEntries();
            case TYPE_PIE_CHART_BP:
                return bpReadings;
        }
        return null;
    }

    /**
     * Checks the data loaded in OnCreate for the carousel chart id: pie charts need one matching
     * reading, BG and BP line charts need ten, and unknown ids give false. Example: nine BG
     * readings fail id 49 but pass id 44.
     */
    public boolean IsDataAvailableForCarouselChart() {

        switch (chartType) {
            case 127:
            case 44: {

                if (bgReadings.Count() >= 1) {
                    return true;
                } else {
                    return false;
                }
            }
            case 45: {
                LogbookPieChartModel logbookPieChartModel = new LogbookPieChartModel(startDate, endDate, bgReadings);

                if (logbookPieChartModel.GetBeforeMealBgEntriesCount() >= 1) {
                    return true;
                } else {
                    return false;
                }
            }
            case 46: {
                LogbookPieChartModel logbookPieChartModel = new LogbookPieChartModel(startDate, endDate, bgReadings);

                if (logbookPieChartModel.GetAfterMealBgEntriesCount() >= 1) {
                    return true;
                } else {
                    return false;
                }
            }
            case 49:
            case 48:
            case 47: {
                if (bgReadings.Count() >= 10) {
                    return true;
                } else {
                    return false;
                }
            }
            case 80:
            case 79: {
                if (bpReadings.Count() >= 10) {
                    return true;
                } else {
                    return false;
                }
            }
            case 78: {
                if (bpReadings.Count() >= 1) {
                    return true;
                } else {
                    return false;
                }
            }
            default: {
                return false;
            }
        }
    }


}
