/*
 * Builds a home-screen card that shows the latest glucose reading, a filter row and two Highcharts
 * charts, driven by a CGMHomeCardController. The card implements ICGMHomeCardView, so the
 * controller pushes text, visibility states and chart models into it, and click handlers call back
 * into the controller. Chart models are turned into HIOptions by the builder methods in the lower
 * half, and each chart point becomes a HashMap whose keys feed the tooltip and data-label formats.
 * The constructor must create the controller before loading the UI, and OnDestroy releases the
 * controller. After that, nothing that reaches the controller may be called.
 */
package com.selritra.platform.android.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highsoft.highcharts.common.HIColor;
import com.highsoft.highcharts.common.hichartsclasses.HIBubble;
import com.highsoft.highcharts.common.hichartsclasses.HICSSObject;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HIDataLabels;
import com.highsoft.highcharts.common.hichartsclasses.HIHover;
import com.highsoft.highcharts.common.hichartsclasses.HILabels;
import com.highsoft.highcharts.common.hichartsclasses.HIMarker;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIPlotOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIScatter;
import com.highsoft.highcharts.common.hichartsclasses.HISelect;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HIShadowOptionsObject;
import com.highsoft.highcharts.common.hichartsclasses.HIStates;
import com.highsoft.highcharts.common.hichartsclasses.HIStyle;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HITooltip;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.core.HIChartView;
import com.highsoft.highcharts.core.HIFunction;
import com.selritra.android.core.HIChartHelper;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.CGMHomeCardController;
import com.selritra.mobile.diabetes.controllers.LanguageSelectionController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.LanguageLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.cgm.GlucoseFeedbackViewModel;
import com.selritra.mobile.diabetes.viewmodel.cgm.GlucoseTrendViewModel;
import com.selritra.mobile.diabetes.viewmodel.chart.ChartPlotBandModel;
import com.selritra.mobile.diabetes.viewmodel.chart.ChartPointModel;
import com.selritra.mobile.diabetes.viewmodel.chart.ChartPointStyleModel;
import com.selritra.mobile.diabetes.viewmodel.chart.ChartXAxisModel;
import com.selritra.mobile.diabetes.viewmodel.chart.ChartYAxisModel;
import com.selritra.mobile.diabetes.viewmodel.chart.cgm.CarbsInsulinAndExerciseChartModel;
import com.selritra.mobile.diabetes.viewmodel.chart.cgm.CgmTrendChartModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.CGMXAxisTrendGraphModel;
import com.selritra.mobile.diabetes.viewmodel.graphs.LogbookDayBgChartModel;
import com.selritra.mobile.diabetes.views.ICGMHomeCardView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.cgmretrospective.CGMPredictionActivity;
import com.selritra.platform.android.ui.customcomponents.CustomInfoDialog;
import com.selritra.platform.android.ui.customcomponents.CustomSnackBar;
import com.selritra.platform.android.ui.customcomponents.GlucoseTrendCompassView;
import com.selritra.platform.android.ui.customcomponents.LatoButton;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.customcomponents.RipplePulseLayout;
import com.selritra.platform.android.ui.logbook.LogbookFragment;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.DPPixelConversionUtil;
import com.selritra.platform.android.util.UIUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.logging.Logger;

/**
 * Every view field below is looked up by loadUI during construction, and the view methods assume
 * that has already happened.
 */
public class CGMHomeCard extends RelativeLayout implements ICGMHomeCardView {

    /**
     * Both charts start with empty options and have drawing turned off. updateBgChart and
     * updateCarbsInsulinExerciseChart turn drawing back on when the first model arrives.
     */
    private HIChartView cgmHighChartView, exerciseHighChartView;
    private LatoTextView titleLabel;
    private ConstraintLayout bgReadingsLayout,predictionView;
    private TextView disclaimerText;
    private RecyclerView timeListRecyclerView;
    private View backgroundView;
    private Group noDataAvailableGroup;
    private LatoTextView errorTitleLabel;
    private LatoTextView descriptionLabel;
    private LatoTextView bgReadingLabel;
    private ImageView dataSourceLogo, playButton;
    private LatoButton seeGlucoseImpactButton;
    private LinearLayout glucoseTrendView;
    private ImageView arrowImage, insulinIcon;
    private TextView bgValueText;
    private TextView bgUnitText;
    private LatoTextView dexcomDelayLabel;
    private TextView lastBgReadingText;

    private ProgressBar loadingProgressBar;
    /**
     * Default and alternate info-icon sets. Each icon is paired with its pulse layout on the next
     * line, and infoIconCGMType picks which pair is shown.
     */
    private AppCompatImageView rippleIcon, rippleIconLibre;
    private RipplePulseLayout ripplePulseLayout, ripplePulseLayoutLibre;
    private GlucoseTrendCompassView glucoseTrendCompassView;
    private TimeListRecyclerViewAdapter timeListAdapter;
    private PopupWindow feedbackPopup;
    /**
     * Created in the constructor and set to null by OnDestroy. The click handlers and GetPresenter
     * dereference it, so they must not be used after destruction.
     */
    private CGMHomeCardController controller;
    /**
     * The constructor context cast to Activity. It is used for inflation, resource lookups, the
     * status bar and starting activities.
     */
    private final Activity activity;
    protected IMobilePlatformFactory mMobilePlatformFactory;
    /**
     * Taken from the platform factory in initController. setNoDataTexts, the alternate trend arrow
     * lookup and the info dialog read strings and ids from it.
     */
    private IResourceProvider resourceProvider;
    /**
     * May be null, as it is for the shared instance from getInstance. In that case
     * NavigateToLogbookOverviewScreen does nothing.
     */
    private LogbookFragment logbookFragment;

    PopupWindow popupWindow;

    /**
     * Values the controller passes as infoIconCGMType. Type 1 selects the default icon pair, and
     * types 2 and 3 both select the alternate pair.
     */
    private static final int INFO_ICON_TYPE_DEFAULT = 1;
    private static final int INFO_ICON_TYPE_LIBRE = 2;
    private static final int INFO_ICON_TYPE_LIBRE_ALT = 3;


    /**
     * Lazily creates one card stored in HomeTaskViewHandler.cgmHomeCard and returns it on every
     * later call. It uses one selected day and no logbook fragment. The context is only used on
     * the first call, so later calls get a card bound to the first activity.
     */
    public static CGMHomeCard getInstance(final Context context) {
        if (HomeTaskViewHandler.cgmHomeCard == null) {
            HomeTaskViewHandler.cgmHomeCard = new CGMHomeCard(context, 1,null);
        }
        return HomeTaskViewHandler.cgmHomeCard;
    }

    /**
     * daysSelected is handed to the controller as its initial filter. logbookFragment is kept only
     * for NavigateToLogbookOverviewScreen.
     */
    public CGMHomeCard(final Context context, int daysSelected, LogbookFragment logbookFragment) {
        super(context);
        // Any context that is not an Activity makes this cast throw ClassCastException.
        activity = (Activity) context;
        this.logbookFragment = logbookFragment;
        // The layout is inflated without a parent, so no layout params come from XML. Full-width
        // params are set by hand before addView.
        View root = inflate(activity, R.layout.cgm_home_card_view, null);
        // display: full width, auto height
        root.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Must run before loadUI, because loadUI ends with controller.OnViewLoaded() and
        // setNoDataTexts reads resourceProvider, which is also set here.
        initController(daysSelected);
        loadUI(root);
        // Needs both the labels found by loadUI and resourceProvider, so it can only come after
        // the two calls above.
        setNoDataTexts();
        addView(root);
    }

    /**
     * Called by the filter adapter with the tapped position. The true flag is passed through to
     * the controller unchanged.
     */
    private void onChartFilterItemSelect(int arrayIndex) {
        controller.OnChartFilterListItemSelect(arrayIndex, true);
    }

    /**
     * Both the default and the alternate ripple icons end up in the same controller call, so the
     * controller decides what the tap means.
     */
    private void onRippleIconClick(View view) {
        controller.OnInfoIconClick();
    }

    private void onLibreRippleIconClick(View view) {
        controller.OnInfoIconClick();
    }

    private void onSeeGlucoseImpactClick(View view) {
        controller.OnSeeGlucoseImpactButtonClick();
    }

    private void onNoDataInfoIconClick(View view) {controller.OnNoDataInfoIconClick();}

    /**
     * Re-renders the glucose chart with whatever options were last set on it.
     */
    private void reloadChart() {
        cgmHighChartView.reload();
    }

    @Override
    public void CallAPIWithASecondDelay() {

    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    /**
     * Builds the presenter with this card as its view, then caches the resource provider used for
     * strings and drawable ids.
     */
    private void initController(int daysSelected) {
        controller = new CGMHomeCardController(this, daysSelected);
        IMobilePlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        resourceProvider = mobilePlatformFactory.GetResourceProvider();

    }

    /**
     * Builds dialog attributes with a single OK button. The title comes from the resource provider
     * and the message from the Android string resource. ShowInfoIconPopup later reads item 0 of
     * the button list, which is why exactly one title is added.
     */
    private void showPapInfoDialog() {
        IStringList okString = mMobilePlatformFactory.CreateStringList();
        okString.AddItem(resourceProvider.GetString("global_label_OK"));
        IDialogAttributes papInfoDialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(this.resourceProvider.GetString("pap_result_info_title"), getResources().getString(R.string.pap_result_info_title), okString);
        papInfoDialogAttributes.SetLogoImageName(resourceProvider.GetString("icon_get_started_info"));
        // Dialog type 3 and HTML content are flags read by whatever consumes the attributes.
        papInfoDialogAttributes.SetDialogType(3);
        papInfoDialogAttributes.setContentTypeToHtml(true);
        ShowInfoIconPopup(papInfoDialogAttributes);
    }

    /**
     * Defers the glucose chart reload by 200 ms through a Handler bound to the calling thread's
     * Looper. If that thread has no Looper, the Handler constructor throws, the catch block
     * swallows it and no reload happens.
     */
    private void scheduleChartReload() {
        try {
            new Handler().postDelayed(() -> reloadChart(), 200);
        } catch (Exception e) {
            Logger.getLogger(e.getLocalizedMessage());
        }
    }

    @Override
    public void ShowTitle(String title) {
        titleLabel.setText(title);
        titleLabel.setVisibility(VISIBLE);
    }

    /**
     * Splits the combined trend model and redraws both charts from it.
     */
    @Override
    public void ShowChartView(CgmTrendChartModel model) {
        updateBgChart(model.logbookDayBgChartModel);
        updateCarbsInsulinExerciseChart(model.carbsInsulinAndExerciseChartModel);
    }

    @Override
    public void LoadBgChartView(LogbookDayBgChartModel model) {
        updateBgChart(model);
    }

    @Override
    public void LoadCarbsInsulinAndExerciseChartView(CarbsInsulinAndExerciseChartModel model) {
        updateCarbsInsulinExerciseChart(model);
    }

    /**
     * Resolves every view from the inflated root, wires listeners and installs empty chart
     * options. Only then does it tell the controller the view is loaded, so controller callbacks
     * triggered from OnViewLoaded find all fields set.
     */
    public void loadUI(View view) {
        titleLabel = view.findViewById(R.id.title_label);
        backgroundView = view.findViewById(R.id.background_view);
        glucoseTrendCompassView = view.findViewById(R.id.glucose_trend_compass_view);
        noDataAvailableGroup = view.findViewById(R.id.no_data_available_group);
        errorTitleLabel = view.findViewById(R.id.tv_error_title);
        descriptionLabel = view.findViewById(R.id.tv_description);
        bgReadingsLayout = view.findViewById(R.id.layout_bg_readings);
        bgReadingLabel = view.findViewById(R.id.text_bg_reading);
        timeListRecyclerView = view.findViewById(R.id.time_list_recylerview);
        dexcomDelayLabel = view.findViewById(R.id.text_dexcom_delay);
        glucoseTrendView = view.findViewById(R.id.glucose_trend_view);
        // The value, unit, last-reading and arrow views are looked up inside glucoseTrendView, not
        // the root. Their ids only need to be unique within that subtree.
        bgValueText = glucoseTrendView.findViewById(R.id.tv_bg_value);
        lastBgReadingText = glucoseTrendView.findViewById(R.id.tv_last_bg_reading);

        bgUnitText = glucoseTrendView.findViewById(R.id.tv_bg_unit);
        arrowImage = glucoseTrendView.findViewById(R.id.arrow_image);
        // Needs timeListRecyclerView from the line above, because the adapter is attached to it
        // here.
        initTimeListAdapter();

        cgmHighChartView = view.findViewById(R.id.cgm_high_chart_view);
        // Empty options with an empty series list let the chart view exist before any data.
        final HIOptions cgmHIOptions = new HIOptions();
        cgmHIOptions.setSeries(new ArrayList<HISeries>());
        cgmHighChartView.setOptions(cgmHIOptions);
        // Drawing stays off until updateBgChart sets willNotDraw back to false.
        cgmHighChartView.setWillNotDraw(true);

        exerciseHighChartView = view.findViewById(R.id.exercise_high_chart_view);
        final HIOptions carbsHIOptions = new HIOptions();
        carbsHIOptions.setSeries(new ArrayList<HISeries>());
        exerciseHighChartView.setOptions(carbsHIOptions);
        exerciseHighChartView.setWillNotDraw(true);

        insulinIcon = view.findViewById(R.id.insulin_icon);

        rippleIcon = view.findViewById(R.id.ic_ripple_icon);
        rippleIconLibre = view.findViewById(R.id.ic_ripple_icon_libre);
        rippleIcon.setOnClickListener(this::onRippleIconClick);
        rippleIconLibre.setOnClickListener(this::onLibreRippleIconClick);
        ripplePulseLayout = view.findViewById(R.id.layout_ripple_pulse);
        ripplePulseLayoutLibre = view.findViewById(R.id.layout_ripple_pulse_libre);

        dataSourceLogo = view.findViewById(R.id.data_source_logo);
        predictionView = view.findViewById(R.id.prediction_view);
        playButton = view.findViewById(R.id.play_button);


        // Clearing the system UI visibility flags and recoloring the status bar happens each time
        // a card loads its UI. onPapInfoOkClicked later switches the status bar to a different
        // color.
        Window window = activity.getWindow();
        final View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(0);
        window.setStatusBarColor(ContextCompat.getColor(activity, R.color.global_default_text_color));
        // The play button in the prediction view hands the tap to the controller, which may call
        // NavigateToCGMPredictionView.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                controller.OnCGMPredictionPlayButtonClick();
            }

        });

        seeGlucoseImpactButton = view.findViewById(R.id.button_see_glucose_impact);
        seeGlucoseImpactButton.setOnClickListener(this::onSeeGlucoseImpactClick);
        loadingProgressBar = view.findViewById(R.id.cgm_sync_progress_bar);

        disclaimerText = view.findViewById(R.id.desclaimer_tv);

        // The no-data info icon is only needed here, so it is kept in a local. Its tint comes from
        // the theme color resource.
        AppCompatImageView noDataInfoIcon = view.findViewById(R.id.ic_no_data_info_icon);
        // Color of no data info icon
        noDataInfoIcon.setBackgroundTintList((ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.primary_theme_color))));

        noDataInfoIcon.setOnClickListener(this::onNoDataInfoIconClick);

        // All three info icons share the same accessibility description string.
        AccessibilityHandler.setAccessibilityTextForImageView(noDataInfoIcon, getContext().getString(R.string.ACD_for_info_icon));
        AccessibilityHandler.setAccessibilityTextForImageView(rippleIcon, getContext().getString(R.string.ACD_for_info_icon));
        AccessibilityHandler.setAccessibilityTextForImageView(rippleIconLibre, getContext().getString(R.string.ACD_for_info_icon));

        // Last step on purpose, because the controller may immediately call back into any view
        // method.
        controller.OnViewLoaded();
    }

    @Override
    public void ShowChartFilterList(IStringList stringList, int selectedItemIndex) {
        timeListRecyclerView.setVisibility(VISIBLE);
        timeListRecyclerView.setLayoutManager(new GridLayoutManager(activity, stringList.Count()));
        timeListAdapter.UpdateDataSet(stringList, selectedItemIndex);
    }

    @Override
    public void ShowEstimatedGlucoseTrend(String glucoseValue, String uom, GlucoseTrendViewModel viewModel) {
        backgroundView.setVisibility(VISIBLE);
        glucoseTrendCompassView.setVisibility(VISIBLE);
        noDataAvailableGroup.setVisibility(GONE);
        glucoseTrendCompassView.SetArrowDirection(viewModel.numberOfArrows, viewModel.fromDegrees, viewModel.toDegrees);
        glucoseTrendCompassView.SetGlucoseValue(glucoseValue);
        glucoseTrendCompassView.SetUOM(uom);
    }

    @Override
    public void ShowEstimatedGlucoseTrendForLibre(String glucoseValue, String uom, GlucoseTrendViewModel model, String bgreading) {
        noDataAvailableGroup.setVisibility(GONE);
        backgroundView.setVisibility(VISIBLE);
        glucoseTrendView.setVisibility(VISIBLE);

        // The arrow drawable is found by name through the resource provider from the model's
        // trendArrowTypeImage.
        int imageId = resourceProvider.GetResourceIdentifier(model.trendArrowTypeImage, "drawable", activity.getPackageName());
        arrowImage.setImageResource(imageId);
        bgValueText.setText(glucoseValue);
        bgUnitText.setText(uom);
        lastBgReadingText.setVisibility(VISIBLE);
        lastBgReadingText.setText(bgreading);
    }

    @Override
    public void ShowNoDataAvailableView() {
        ripplePulseLayoutLibre.setVisibility(GONE);
        rippleIconLibre.setVisibility(GONE);

        backgroundView.setVisibility(VISIBLE);
        glucoseTrendCompassView.setVisibility(GONE);
        noDataAvailableGroup.setVisibility(VISIBLE);
        glucoseTrendView.setVisibility(GONE);
    }

    @Override
    public void ShowLoadingView() {
        ripplePulseLayoutLibre.setVisibility(GONE);
        rippleIconLibre.setVisibility(GONE);

        backgroundView.setVisibility(VISIBLE);
        loadingProgressBar.setVisibility(VISIBLE);
    }

    @Override
    public void ShowDexcomDelayLegend() {
        dexcomDelayLabel.setVisibility(VISIBLE);
        dexcomDelayLabel.setText(R.string.LogbookDayChartView_Footer_Label);
    }

    @Override
    public void SetCGMSourceImage(String resourcePath) {
        final int imageResource = getResources().getIdentifier(resourcePath, "drawable", activity.getPackageName());
        dataSourceLogo.setImageResource(imageResource);
    }

    @Override
    public void SetCGMDisclaimerContent(String disclaimer) {
        disclaimerText.setVisibility(VISIBLE);
        disclaimerText.setText(disclaimer);
    }

    /**
     * Rebuilds the whole glucose chart from the model each call. The axes come from the trend
     * x-axis model and the y-axis model. The series are the CGM scatter points, an optional ring
     * on a selected first point and optional manual entries.
     */
    private void updateBgChart(final LogbookDayBgChartModel logbookDayBgChartModel) {
        cgmHighChartView.setWillNotDraw(false);

        HIOptions bgChartOptions = new HIOptions();

        bgChartOptions.setChart(new HIChart());
        // Fixed chart margins. The left margin of 36 leaves room for the right-aligned y labels
        // that createBgHIYAxis shifts 5 px left.
        bgChartOptions.getChart().setMarginTop(9);
        bgChartOptions.getChart().setMarginLeft(36);
        bgChartOptions.getChart().setMarginRight(12);
        bgChartOptions.getChart().setMarginBottom(18);
        bgChartOptions.getChart().setSpacingBottom(1);

        bgChartOptions.setTitle(HIChartHelper.GetHITitle(""));

        final HIXAxis xAxis = createHIXAxis(logbookDayBgChartModel.mCGMXAxisTrendGraphModel);
        // Double-brace initialization creates an anonymous ArrayList subclass holding the one
        // axis.
        final ArrayList<HIXAxis> xAxisList = new ArrayList<HIXAxis>() {
            {
                add(xAxis);
            }
        };
        bgChartOptions.setXAxis(xAxisList);

        final HIYAxis yAxis = createBgHIYAxis(logbookDayBgChartModel.yAxisModel);
        final ArrayList<HIYAxis> yAxisList = new ArrayList<HIYAxis>() {
            {
                add(yAxis);
            }
        };
        bgChartOptions.setYAxis(yAxisList);

        bgChartOptions.setTooltip(createHITooltip());

        final ArrayList<HISeries> seriesList = new ArrayList<>();
        // CGM points get both a normal and a selected style, so hover and select states are
        // enabled on this series.
        HISeries cgmDataSeries = createScatterSeries(logbookDayBgChartModel.mCGMDataPoints, logbookDayBgChartModel.mCgmPointStyleModel, logbookDayBgChartModel.mCgmSelectedPointStyleModel);
        seriesList.add(cgmDataSeries);
        // Only item 0 is checked for isSelected. When it is set, a second one-point series draws
        // the black-ringed marker on top of it.
        if (logbookDayBgChartModel.mCGMDataPoints.Count() > 0) {
            ChartPointModel pointModel = (ChartPointModel) logbookDayBgChartModel.mCGMDataPoints.GetItem(0);
            if (pointModel.isSelected) {
                HISeries highlightCgmPointSeries = createSelectedPointSeries(pointModel);
                seriesList.add(highlightCgmPointSeries);
            }
        }
        // Manual entries are added only when present, with no selected style, so their hover state
        // is disabled.
        if (logbookDayBgChartModel.mManualEntryDataPoints.Count() > 0) {
            HISeries manualDataSeries = createScatterSeries(logbookDayBgChartModel.mManualEntryDataPoints, logbookDayBgChartModel.mManualEntryPointStyleModel, null);
            seriesList.add(manualDataSeries);
        }
        bgChartOptions.setSeries(seriesList);

        // The helper's return value replaces the local options, so any further changes to the
        // options must come after this line.
        bgChartOptions = HIChartHelper.RemoveHIOptionsLegendsCreditsAndExporting(bgChartOptions);
        cgmHighChartView.setOptions(bgChartOptions);
        // This chart is reloaded after a delay, while the bubble chart below reloads at once.
        scheduleChartReload();
    }

    /**
     * Draws the carbs, insulin and exercise rows as bubbles in that series order. The bubble type
     * number 1, 2 or 3 picks the unit in createDataLabels. The insulin row and a taller chart are
     * only used when the model asks for insulin.
     */
    private void updateCarbsInsulinExerciseChart(final CarbsInsulinAndExerciseChartModel model) {
        exerciseHighChartView.setWillNotDraw(false);

        // These options carry axes, tooltip and bubble sizes but no series yet. They are set once
        // here and set again with series further down.
        HIOptions carbsChartOptions = createCarbsChartOptions(model.xAxisModel, model.yAxisModel);
        exerciseHighChartView.setOptions(carbsChartOptions);

        final ArrayList<HISeries> seriesList = new ArrayList<>();
        // Plain points use a white marker with black text. The empty label format is ignored
        // because createDataLabels only uses it for merged data.
        HISeries carbsDataSeries = createBubbleSeries(model.carbsDataPoints, "", null, "000000", 1, false);
        seriesList.add(carbsDataSeries);
        if (model.mergedCarbsDataPoints.Count() > 0) {
            // Merged points get a filled dark bubble with white text, labelled with each point's
            // valueDescription key from createPointHashMap.
            final HISeries carbsMergedDataSeries = createBubbleSeries(model.mergedCarbsDataPoints, "{point.valueDescription}", "003A6C", "FFFFFF", 1, true);
            seriesList.add(carbsMergedDataSeries);
        }

        // With insulin the chart grows to 96 dp and shows the insulin icon. Without it, the chart
        // is 74 dp and the icon is hidden. Each height is converted to pixels for the current
        // density.
        if (model.shouldInsulinBeShown) {
            HISeries insulinDataSeries = createBubbleSeries(model.insulinDataPoints, "", null, "000000", 2, false);
            seriesList.add(insulinDataSeries);
            if (model.mergedInsulinDataPoints.Count() > 0) {
                final HISeries insulinMergedDataSeries = createBubbleSeries(model.mergedInsulinDataPoints, "{point.valueDescription}", "003A6C", "FFFFFF", 2, true);
                seriesList.add(insulinMergedDataSeries);
            }
            exerciseHighChartView.getLayoutParams().height = DPPixelConversionUtil.GetPixelValue(activity, 96);
            insulinIcon.setVisibility(VISIBLE);
        } else {
            exerciseHighChartView.getLayoutParams().height = DPPixelConversionUtil.GetPixelValue(activity, 74);
            insulinIcon.setVisibility(GONE);
        }

        // Exercise is always added, even with no points, and its merged series only when it has
        // items.
        HISeries exerciseDataSeries = createBubbleSeries(model.exerciseDataPoints, "", null, "000000", 3, false);
        seriesList.add(exerciseDataSeries);
        if (model.mergedExerciseDataPoints.Count() > 0) {
            final HISeries exerciseMergedDataSeries = createBubbleSeries(model.mergedExerciseDataPoints, "{point.valueDescription}", "003A6C", "FFFFFF", 3, true);
            seriesList.add(exerciseMergedDataSeries);
        }

        carbsChartOptions.setSeries(seriesList);
        exerciseHighChartView.setOptions(carbsChartOptions);
        exerciseHighChartView.reload();
    }

    // -------- Chart related methods ---------
    static HIXAxis createXAxisFor(final CGMHomeCard view, final ChartXAxisModel model) {
        return view.createXAxis(model);
    }

    /**
     * These static helpers and createXAxisFor take the card explicitly. Inside the double-brace
     * ArrayList initializers in createCarbsChartOptions, this refers to the list, so the card is
     * passed as CGMHomeCard.this.
     */
    static HIYAxis createYAxisFor(final CGMHomeCard view, final ChartYAxisModel model) {
        return view.createYAxis(model);
    }

    /**
     * Shared tooltip for both charts. The card's scatter series turn theirs off, so it shows for
     * bubbles and the selected-point series.
     */
    public static HITooltip createHITooltip() {
        final HITooltip tooltip = new HITooltip();
        tooltip.setUseHTML(true);

        tooltip.setPadding(7);
        // A single space replaces the default header, so only the point line is shown.
        tooltip.setHeaderFormat(" ");
        // Reads the tooltip key that createPointHashMap fills from tooltipDescription. Points
        // without it show an empty tooltip.
        tooltip.setPointFormat("{point.tooltip}");
        tooltip.setBorderRadius(6);
        final HIShadowOptionsObject shadowOptionsObject = new HIShadowOptionsObject();
        shadowOptionsObject.setColor("transparent");
        tooltip.setShadow(shadowOptionsObject);
        tooltip.setBackgroundColor(HIColor.initWithHexValue("FFFFFF"));
        tooltip.setBorderColor(HIColor.initWithHexValue("979797"));
        tooltip.setBorderWidth(1);
        tooltip.setEnabled(true);
        return tooltip;
    }

    /**
     * Scatter series for one point list. When styleWhenSelected is null, the marker gets no hover
     * or select styling.
     */
    private static HIScatter createScatterSeries(final IWDObjectList points, final ChartPointStyleModel style, final ChartPointStyleModel styleWhenSelected) {
        final HIScatter scatterSeries = new HIScatter();
        scatterSeries.setMarker(createScatterMarker(style, styleWhenSelected));
        // Each scatter series disables the chart-level tooltip for its own points.
        scatterSeries.setTooltip(new HITooltip());
        scatterSeries.getTooltip().setEnabled(false);
        // Highcharts expects plain number arrays, not point objects like these maps, once a series
        // exceeds this count. Up to 2000 map points are accepted here.
        scatterSeries.setTurboThreshold(2000);
        scatterSeries.setData(toPointMaps(points));
        return scatterSeries;
    }

    /**
     * Datetime x axis for the glucose chart, with dashed major and minor grid lines in the same
     * grey. Explicit tick positions are parsed from the model's label strings.
     */
    public static HIXAxis createHIXAxis(final CGMXAxisTrendGraphModel model) {

        final HIXAxis xAxis = new HIXAxis();
        xAxis.setType("datetime");
        xAxis.setGridLineWidth(1);
        xAxis.setGridLineDashStyle("dash");
        xAxis.setGridLineColor(HIColor.initWithHexValue("c4c3c3"));
        // The minor interval is in the same millisecond units as the axis.
        xAxis.setMinorTickInterval(model.getMinorTicksInterval());
        xAxis.setMinorGridLineWidth(1);
        xAxis.setMinorGridLineDashStyle("dash");
        xAxis.setMinorGridLineColor(xAxis.getGridLineColor());
        xAxis.setLabels(createHILabels(model.getLabelFormatter()));
        // Pushes the labels 17 px down from the axis position.
        xAxis.getLabels().setY(17);

        final ArrayList<Number> xAxisTickPositionList = new ArrayList<>();
        // Each label string must parse as a long. For example, "3600000" becomes a tick at 3600000
        // ms, and a non-numeric label throws NumberFormatException.
        for (int index = 0; index < model.getLabelList().Count(); index++) {
            xAxisTickPositionList.add(Long.valueOf(model.getLabelList().GetItem(index)));
        }
        xAxis.setTickLength(0);
        xAxis.setTickPositions(xAxisTickPositionList);
        // min and max pin the visible window to the model's start and end instants regardless of
        // where the points fall.
        xAxis.setMin(model.getStartDateTimeInMillis());
        xAxis.setMax(model.getEndDateTimeInMillis());
        xAxis.setMinPadding(5);
        xAxis.setLineWidth(0);
        // The line color is looked up by name from the resource provider at call time.
        xAxis.setLineColor(HIColor.initWithName(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetColorHexValue("global_default_text_color")));
        return xAxis;
    }

    /**
     * labelFormatter is JavaScript source that Highcharts runs for each label. Overlap is
     * disabled, so colliding labels are dropped instead of drawn on top of each other.
     */
    public static HILabels createHILabels(final String labelFormatter) {
        final HILabels hiLabels = new HILabels();
        hiLabels.setFormatter(new HIFunction(labelFormatter));
        hiLabels.setAllowOverlap(false);
        hiLabels.setStyle(createLabelCssObject());
        return hiLabels;
    }

    /**
     * Axis label style: size 12 and weight 500 as CSS strings, plus a font family.
     */
    private static HICSSObject createLabelCssObject() {
        final HICSSObject label = new HICSSObject();
        label.setFontFamily("Museo Sans Rounded");
        label.setFontSize("12");
        label.setFontWeight("500");
        return label;
    }

    /**
     * The same size and weight as an HIStyle, used for the bubble data labels.
     */
    private static HIStyle createLabelStyle() {
        final HIStyle style = new HIStyle();
        style.setFontSize(12);
        style.setFontWeight("500");
        return style;
    }

    /**
     * Builds a circle marker from style. When a selected style is given, the hover and select
     * states switch to it.
     */
    private static HIMarker createScatterMarker(final ChartPointStyleModel style, final ChartPointStyleModel styleWhenSelected) {
        final HIMarker marker = new HIMarker();
        marker.setSymbol("circle");
        marker.setRadius(style.radius);
        marker.setLineWidth(style.borderWidth);
        marker.setFillColor(HIColor.initWithHexValue(style.hexColor));
        marker.setLineColor(HIColor.initWithHexValue(style.borderHexColor));

        marker.setStates(new HIStates());
        marker.getStates().setHover(new HIHover());

        if (styleWhenSelected == null) {
            marker.getStates().getHover().setEnabled(false);
        } else {
            marker.getStates().getHover().setEnabled(true);
            marker.getStates().getHover().setLineWidth(styleWhenSelected.borderWidth);
            // The Plus values are the growth over the normal marker. For example, a normal radius
            // 3 and selected radius 5 give radiusPlus 2, and border widths 1 and 2 give
            // lineWidthPlus 1.
            marker.getStates().getHover().setLineWidthPlus(styleWhenSelected.borderWidth - style.borderWidth);
            marker.getStates().getHover().setRadius(styleWhenSelected.radius);
            marker.getStates().getHover().setRadiusPlus(styleWhenSelected.radius - style.radius);
            marker.getStates().getHover().setFillColor(HIColor.initWithHexValue(styleWhenSelected.hexColor));
            marker.getStates().getHover().setLineColor(HIColor.initWithHexValue(styleWhenSelected.borderHexColor));
            marker.getStates().getHover().setBorderColor(styleWhenSelected.borderHexColor);
            marker.getStates().getHover().setShadow(false);

            // The select state applies to points whose map has selected=true, which
            // createPointHashMap sets from isSelected.
            marker.getStates().setSelect(new HISelect());
            marker.getStates().getSelect().setEnabled(true);
            marker.getStates().getSelect().setRadius(styleWhenSelected.radius);
            marker.getStates().getSelect().setLineWidth(styleWhenSelected.borderWidth);
            marker.getStates().getSelect().setFillColor(HIColor.initWithHexValue(styleWhenSelected.hexColor));
            marker.getStates().getSelect().setBorderColor(HIColor.initWithHexValue(styleWhenSelected.borderHexColor));
        }

        return marker;
    }

    /**
     * Every item must be a ChartPointModel, or the cast throws ClassCastException. The list is
     * presized to the item count.
     */
    private static ArrayList<HashMap<String, Object>> toPointMaps(final IWDObjectList points) {
        final ArrayList<HashMap<String, Object>> pointMaps = new ArrayList<>(points.Count());

        for (int index = 0; index < points.Count(); index++) {
            final ChartPointModel point = (ChartPointModel) points.GetItem(index);
            pointMaps.add(createPointHashMap(point));
        }
        return pointMaps;
    }

    /**
     * x, y and z are always present. valueDescription, tooltip and selected are added only when
     * set, so labels and tooltips that read a missing key get nothing for that point.
     */
    public static HashMap<String, Object> createPointHashMap(final ChartPointModel point) {
        final HashMap<String, Object> pointMap = new HashMap<>();
        pointMap.put("x", point.x);
        pointMap.put("y", point.y);
        pointMap.put("z", point.z);
        if (point.valueDescription != null) {
            pointMap.put("valueDescription", point.valueDescription);
        }
        if (point.tooltipDescription != null) {
            pointMap.put("tooltip", point.tooltipDescription);
        }
        if (point.isSelected) {
            pointMap.put("selected", true);
        }
        return pointMap;
    }

    /**
     * X axis for the bubble chart. It is hidden, so only its datetime min and max matter, keeping
     * the bubbles aligned with the glucose chart's time window.
     */
    private HIXAxis createXAxis(final ChartXAxisModel model) {
        final HIXAxis xAxis = new HIXAxis();
        xAxis.setVisible(false);
        xAxis.setLineColor(HIColor.initWithHexValue("d5d5d5"));
        xAxis.setTickLength(model.tickLength);
        xAxis.setType("datetime");
        xAxis.setMin(model.start);
        xAxis.setMax(model.end);

        // A formatter is attached only when the label list exists and is non-empty. Otherwise the
        // axis keeps the default labels.
        if (model.labelList != null && model.labelList.Count() > 0) {
            final HILabels labels = new HILabels();
            labels.setFormatter(new HIFunction(model.labelFormatter));
            xAxis.setLabels(labels);
        }

        return xAxis;
    }

    /**
     * Y axis for the bubble chart. Labels are set only when a formatter exists, and tick positions
     * and grid color only when a label list exists.
     */
    private HIYAxis createYAxis(final ChartYAxisModel model) {
        final HIYAxis yAxis = new HIYAxis();
        yAxis.setTitle(new HITitle());
        yAxis.getTitle().setText(model.title);
        yAxis.setGridLineWidth(1);
        yAxis.setMin(model.start);
        yAxis.setMax(model.end);

        if (model.labelFormatter != null) {
            yAxis.setLabels(createHILabels(model.labelFormatter));
        }

        if (model.labelList != null) {
            final ArrayList<Number> yAxisTickPositions = new ArrayList<>();
            for (int index = 0; index < model.labelList.Count(); index++) {
                // Each label string must parse as a double. For example, "1" becomes a tick at
                // 1.0.
                yAxisTickPositions.add(Double.valueOf(model.labelList.GetItem(index)));
            }
            yAxis.setTickPositions(yAxisTickPositions);
            yAxis.setGridLineColor(HIColor.initWithHexValue("c4c3c3"));
        }

        return yAxis;
    }

    /**
     * One bubble series. bubbleDataType and isMergedData choose the label text in
     * createDataLabels. A null background gives a white marker, and a color fills the bubble fully
     * with that color.
     */
    private HIBubble createBubbleSeries(final IWDObjectList points, final String pointDataLabelFormat, final String bubbleBackgroundHexColor, final String bubbleTextHexColor, final int bubbleDataType, boolean isMergedData) {
        final HIStates states = new HIStates();
        final HIHover hover = new HIHover();
        // Hover is disabled so bubbles do not change on touch.
        hover.setEnabled(false);
        states.setHover(hover);

        final HIBubble bubble = new HIBubble();
        // The blank name keeps the series unnamed in any display that shows series names.
        bubble.setName(" ");
        bubble.setStates(states);
        bubble.setData(toPointMaps(points));
        // Bubble size would follow the absolute z, but createCarbsChartOptions fixes min and max
        // size at 17, so every bubble is the same size.
        bubble.setSizeByAbsoluteValue(true);
        bubble.setMarker(new HIMarker());
        if (bubbleBackgroundHexColor == null) {
            bubble.getMarker().setFillColor(HIColor.initWithHexValue("FFFFFF"));
            bubble.getMarker().setColor(HIColor.initWithHexValue("FFFFFF"));
            bubble.getMarker().setLineColor(HIColor.initWithHexValue("FFFFFF"));
        } else {
            bubble.getMarker().setFillOpacity(1.0);
            bubble.getMarker().setFillColor(HIColor.initWithHexValue(bubbleBackgroundHexColor));
            bubble.getMarker().setColor(HIColor.initWithHexValue(bubbleBackgroundHexColor));
            bubble.getMarker().setLineColor(HIColor.initWithHexValue(bubbleBackgroundHexColor));
        }
        // The single label configuration is wrapped in a mutable list because the series takes a
        // list of data labels.
        bubble.setDataLabels(new ArrayList<>(Arrays.asList(createDataLabels(pointDataLabelFormat, bubbleTextHexColor, bubbleDataType, isMergedData))));
        return bubble;
    }

    /**
     * Picks the bubble label text. Merged bubbles use the given format. Plain bubbles show z with
     * a unit chosen by data type, with Spanish wording for insulin and exercise.
     */
    private HIDataLabels createDataLabels(final String labelFormat, final String textHexColor, final int bubbleDataType, boolean isMergedData) {
        final HIDataLabels dataLabels = new HIDataLabels();
        dataLabels.setEnabled(true);
        dataLabels.setAllowOverlap(true);
        dataLabels.setColor(HIColor.initWithHexValue(textHexColor));
        dataLabels.setBorderColor(HIColor.initWithHexValue(textHexColor));
        // The current language and string service are looked up on every call, so a language
        // change affects the next chart build.
        LanguageLookUpDTO currentLanguage = LanguageSelectionController.getCurrentLanguage();
        IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
        if (!isMergedData) {
            // Spanish insulin uses a JavaScript formatter so the unit can depend on z: z of 1
            // gives "1 ud" and z of 3 gives "3 uds.".
            if (stringService.CompareToIgnoreCase(currentLanguage.LanguageCode, "es") == 0 && bubbleDataType == 2) {
                dataLabels.setFormatter(new HIFunction("function() { if(this.point.z <= 1)  return this.point.z + ' ud'; else return this.point.z + ' uds.'}"));
            } else if (stringService.CompareToIgnoreCase(currentLanguage.LanguageCode, "es") == 0 && bubbleDataType == 3) {
                // Spanish exercise spells out "min"; Spanish carbs fall through to the default "g"
                // below.
                dataLabels.setFormat("<span style=\"font-weight: 700;\">{point.z}</span><span style=\"font-weight: 500;\"> min</span>");
            } else {
                // Default units: type 1 gives grams, type 2 units and type 3 minutes, each with a
                // bold number and a regular-weight suffix.
                final String carbTypeFormat = "<span style=\"font-weight: 700;\">{point.z}</span><span style=\"font-weight: 500;\">g</span>";
                final String insulinTypeFormat = "<span style=\"font-weight: 700;\">{point.z}</span><span style=\"font-weight: 500;\">u</span>";
                final String exerciseTypeFormat = "<span style=\"font-weight: 700;\">{point.z}</span><span style=\"font-weight: 500;\">m</span>";
                // Any type other than 1 to 3 leaves the format empty, so the label shows nothing.
                String datalabelFormat = "";
                if (bubbleDataType == 1) {
                    datalabelFormat = carbTypeFormat;
                } else if (bubbleDataType == 2) {
                    datalabelFormat = insulinTypeFormat;
                } else if (bubbleDataType == 3) {
                    datalabelFormat = exerciseTypeFormat;
                }
                dataLabels.setFormat(datalabelFormat);
            }
        } else {
            // Merged bubbles use the caller's format, here "{point.valueDescription}".
            dataLabels.setFormat(labelFormat);
        }
        dataLabels.setAlign("center");

        dataLabels.setStyle(createLabelStyle());
        return dataLabels;
    }

    /**
     * Y axis for the glucose chart. It requires a non-null formatter, label list and plot band
     * list, because none of them is checked for null.
     */
    public static HIYAxis createBgHIYAxis(final ChartYAxisModel model) {
        final HIYAxis yAxis = new HIYAxis();
        yAxis.setTitle(new HITitle());
        yAxis.getTitle().setText(model.title);

        yAxis.setMin(model.start);
        yAxis.setMax(model.end);
        // Hides the lowest label so it does not collide with the x-axis labels.
        yAxis.setShowFirstLabel(false);
        yAxis.setLabels(createHILabels(model.labelFormatter));
        yAxis.getLabels().setAlign("right");
        // Right-aligned labels shifted 5 px left to sit inside the 36 px left margin.
        yAxis.getLabels().setX(-5);

        final ArrayList<Number> yAxisTickPositions = new ArrayList<>();
        for (int index = 0; index < model.labelList.Count(); index++) {
            yAxisTickPositions.add(Double.valueOf(model.labelList.GetItem(index)));
        }
        yAxis.setTickPositions(yAxisTickPositions);

        yAxis.setGridLineColor(HIColor.initWithHexValue("c4c3c3"));

        // A raw list because the helper's return type is not tied to the element type that
        // setPlotBands declares.
        final ArrayList plotBandList = new ArrayList<>();
        for (int i = 0; i < model.plotBandList.Count(); i++) {
            ChartPlotBandModel chartPlotBandModel = (ChartPlotBandModel) model.plotBandList.GetItem(i);
            // Each band spans its start and end values on the y axis in the band's hex color,
            // converted with Long.valueOf.
            plotBandList.add(HIChartHelper.GetHIPlotBands(Long.valueOf(chartPlotBandModel.start), Long.valueOf(chartPlotBandModel.end), chartPlotBandModel.hexColor));
        }
        yAxis.setPlotBands(plotBandList);

        return yAxis;
    }

    /**
     * A one-point scatter series drawn over the CGM series to ring the selected reading.
     */
    private static HISeries createSelectedPointSeries(final ChartPointModel cgmDataPointModel) {
        final HISeries selectedPointSeries = new HIScatter();
        // Radius 4 with a 2 px black outline.
        selectedPointSeries.setMarker(createLastPointMarker(4, 2));

        final HashMap<String, Object> pointHashMap = createPointHashMap(cgmDataPointModel);
        selectedPointSeries.setData(new ArrayList<>(Arrays.asList(pointHashMap)));
        return selectedPointSeries;
    }

    /**
     * Circle with a black outline and no fill set for the normal state. Hover and select switch
     * the fill to white, and radiusPlus and lineWidthPlus are 0, so the marker does not grow.
     */
    private static HIMarker createLastPointMarker(final Number radius, final Number lineWidth) {
        HIMarker marker = new HIMarker();
        marker.setSymbol("circle");
        marker.setRadius(radius);
        marker.setLineWidth(lineWidth);
        marker.setLineColor(HIColor.initWithHexValue("000000"));

        marker.setStates(new HIStates());
        marker.getStates().setHover(new HIHover());
        marker.getStates().getHover().setEnabled(true);
        marker.getStates().getHover().setLineWidthPlus(0);

        marker.getStates().getHover().setRadiusPlus(0);
        marker.getStates().getHover().setFillColor(HIColor.initWithHexValue("ffffff"));
        marker.getStates().getHover().setBorderColor("000000");
        marker.getStates().getHover().setShadow(false);

        marker.getStates().setSelect(new HISelect());
        marker.getStates().getSelect().setEnabled(true);
        marker.getStates().getSelect().setFillColor(HIColor.initWithHexValue("ffffff"));
        marker.getStates().getSelect().setBorderColor(HIColor.initWithHexValue("000000"));
        return marker;
    }

    /**
     * Options shell for the bubble chart: fixed bubble size, spacing, the hidden x axis, the y
     * axis and the shared tooltip. Series are added by the caller.
     */
    private HIOptions createCarbsChartOptions(final ChartXAxisModel xAxisModel, final ChartYAxisModel yAxisModel) {
        HIOptions options = new HIOptions();
        options.setPlotOptions(new HIPlotOptions());
        options.getPlotOptions().setBubble(new HIBubble());
        // Equal min and max sizes make every bubble 17 px wide whatever its z.
        options.getPlotOptions().getBubble().setMinSize(17);
        options.getPlotOptions().getBubble().setMaxSize(17);

        options.setChart(new HIChart());
        // No left spacing, so the chart lines up with the glucose chart's left edge.
        options.getChart().setSpacingTop(10);
        options.getChart().setSpacingLeft(0);
        options.getChart().setSpacingRight(12);
        options.getChart().setSpacingBottom(10);

        options.setTitle(HIChartHelper.GetHITitle(""));

        // Double-brace list. CGMHomeCard.this reaches the card because plain this here is the
        // anonymous list.
        options.setXAxis(new ArrayList<HIXAxis>() {
            {
                add(createXAxisFor(CGMHomeCard.this, xAxisModel));
            }
        });

        options.setYAxis(new ArrayList<HIYAxis>() {
            {
                add(createYAxisFor(CGMHomeCard.this, yAxisModel));
            }
        });

        options.setTooltip(createHITooltip());

        options = HIChartHelper.RemoveHIOptionsLegendsCreditsAndExporting(options);
        return options;
    }

    /**
     * The adapter reports taps to onChartFilterItemSelect. ShowChartFilterList later feeds it the
     * items and the selected index.
     */
    private void initTimeListAdapter() {
        timeListAdapter = new TimeListRecyclerViewAdapter(activity, this::onChartFilterItemSelect);
        timeListRecyclerView.setAdapter(timeListAdapter);
    }

    /**
     * Tints the chosen icon and its pulse layout with color and may start the pulse. Type 1
     * targets the default pair, types 2 and 3 the alternate pair, and any other value changes
     * nothing.
     */
    private void updateRippleState(int color, boolean isRipplePulseAnimationNeeded, int infoIconCGMType) {
        if (infoIconCGMType == INFO_ICON_TYPE_DEFAULT) {
            // SRC_IN keeps the icon's shape and replaces its pixels with the given color.
            rippleIcon.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN);
            ripplePulseLayout.setRippleColor(color);
        } else if (infoIconCGMType == INFO_ICON_TYPE_LIBRE || infoIconCGMType == INFO_ICON_TYPE_LIBRE_ALT) {
            rippleIconLibre.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN);
            ripplePulseLayoutLibre.setRippleColor(color);
        }

        // The pulse is only started here and never stopped in this class.
        if (isRipplePulseAnimationNeeded) {
            if (infoIconCGMType == INFO_ICON_TYPE_DEFAULT) {
                ripplePulseLayout.startRippleAnimation();
            } else if (infoIconCGMType == INFO_ICON_TYPE_LIBRE || infoIconCGMType == INFO_ICON_TYPE_LIBRE_ALT) {
                ripplePulseLayoutLibre.startRippleAnimation();
            }
        }
    }

    /**
     * Fills the no-data and reading labels from the resource provider once, at construction.
     */
    private void setNoDataTexts() {
        errorTitleLabel.setText(resourceProvider.GetString("no_data_home_card_title"));
        descriptionLabel.setText(resourceProvider.GetString("no_data_home_card_description"));
        bgReadingLabel.setText(resourceProvider.GetString("bg_reading"));
    }

    @Override
    public void ShowInfoIcon(String color, boolean isRipplePulseAnimationNeeded, int infoIconCGMType) {
        if (infoIconCGMType == INFO_ICON_TYPE_DEFAULT) {
            rippleIcon.setVisibility(VISIBLE);
            ripplePulseLayout.setVisibility(VISIBLE);
        } else if (infoIconCGMType == INFO_ICON_TYPE_LIBRE || infoIconCGMType == INFO_ICON_TYPE_LIBRE_ALT) {
            rippleIconLibre.setVisibility(VISIBLE);
            ripplePulseLayoutLibre.setVisibility(VISIBLE);
        }
        // Color.parseColor accepts forms like "#RRGGBB" and throws IllegalArgumentException for
        // strings it cannot parse.
        int infoIconColor = Color.parseColor(color);
        updateRippleState(infoIconColor, isRipplePulseAnimationNeeded, infoIconCGMType);
    }

    @Override
    public void HideInfoIcon() {
        rippleIcon.setVisibility(GONE);
        rippleIconLibre.setVisibility(GONE);
        ripplePulseLayout.setVisibility(GONE);
        ripplePulseLayoutLibre.setVisibility(GONE);
    }

    @Override
    public void HideLoadingView() {
        if (loadingProgressBar != null) {
            loadingProgressBar.setVisibility(GONE);
        }
    }

    @Override
    public void ShowFeedbackDialog(GlucoseFeedbackViewModel cgmFeedbackModel) {

    }
    /**
     * Shows the title, message and logo from the attributes. Item 0 of the option button titles
     * becomes the OK label, so the list needs at least one title.
     */
    private void ShowInfoIconPopup(IDialogAttributes dialogAttributes) {
        CustomInfoDialog customInfoDialog = new CustomInfoDialog(activity);
        customInfoDialog.showInfoDialogWithoutWebView(dialogAttributes.getTitle(), dialogAttributes.getMessage(), dialogAttributes.getLogoImageName(), dialogAttributes.getOptionButtonTitles().GetItem(0));
        // Tapping OK logs the analytics event and resets the status bar color.
        customInfoDialog.setOkButtonClickCallback(this::onPapInfoOkClicked);
    }

    /**
     * Resets the status bar to the navigation bar background color after the dialog closes.
     */
    private void onPapInfoOkClicked() {
        AnalyticsUtil.logPAPInfoOkClick();
        UIUtils.setWindowStatusBgColor(activity, R.color.global_navigation_bar_background_color);
    }

    private void setWindowStatusBgColor(int colorResId) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorResId));
    }

    @Override
    public void NavigateToCGMPredictionView() {
        Intent intent = new Intent(activity, CGMPredictionActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void NavigateToRealTimeFeedbackView(int cgmMessageUrgencyId) {
        Intent intent = new Intent(getContext(), CGMRealTimeFeedbackActivity.class);
        intent.putExtra("cgmMessageUrgencyId", cgmMessageUrgencyId);
        activity.startActivity(intent);
    }

    @Override
    public void ShowCGMPredictionViewAndHideFilters() {
        predictionView.setVisibility(VISIBLE);
        timeListRecyclerView.setVisibility(INVISIBLE);
        dataSourceLogo.setVisibility(INVISIBLE);
        disclaimerText.setVisibility(GONE);
    }

    @Override
    public void ShowSeeGlucoseImpactButton() {
        seeGlucoseImpactButton.setVisibility(VISIBLE);
    }

    @Override
    public void HideSeeGlucoseImpactButton() {
        seeGlucoseImpactButton.setVisibility(GONE);
    }

    @Override
    public void NavigateToLogbookOverviewScreen() {
        if (logbookFragment != null)
            logbookFragment.ShowOverviewScreen();
    }

    @Override
    public void ShowNoDataAlertDialog(IDialogAttributes dialogAttributes) {
        final Intent intent = new Intent(activity, PopUpDialog.class);
        intent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        activity.startActivityForResult(intent, 101);
    }

    @Override
    public void OnDestroy() {
        controller.OnDestroy();
        controller = null;
    }

    @Override
    public void AnimatePlayIcon(int duration) {
        Animation animation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
        animation.setDuration(500); // duration - half a second
        animation.setInterpolator(new LinearInterpolator()); // use linear interpolation
        animation.setRepeatCount(5); // Repeat animation five times
        animation.setRepeatMode(Animation.REVERSE); // each time reverse (radiate)
        playButton.startAnimation(animation); // Set animation to the play button

        // Only the snackbar uses the duration argument.
        new CustomSnackBar.SnackBarBuilder(activity)
                .setTitle("title")
                .setSubtitle("subtitle")
                .setDuration(duration)
                .setIcon(R.drawable.cgm_notification_circle_icon)
                .show();
        // The image swap happens at once, while the blink animation is still running.
        playButton.setImageResource(R.drawable.play_purple);

    }


    @Override
    public void HideFeedbackDialogIfVisible() {
        if(feedbackPopup != null && feedbackPopup.isShowing()) {
            feedbackPopup.dismiss();
        }
    }
}
