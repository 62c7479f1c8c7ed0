/*
 * Displays a home-screen card that tracks a mental-wellbeing goal for one PatientGoalDetailDTO and
 * hands every user action to a HomeMentalWellbeingGoalTrackingController. The constructor creates
 * and registers the controller with the application, inflates one of two card layouts based on the
 * goal type, binds the views, and then tells the controller the view is loaded. The controller
 * then drives the card through the IHomeMentalWellbeingGoalTrackingView callbacks: week label,
 * date range, day grid, average rating, chart model, arrow state, completion state and navigation.
 * OnDestroy unregisters the controller under the same fixed key that initController used.
 */
package com.selritra.platform.android.ui.goal.home_cards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highsoft.highcharts.common.HIColor;
import com.highsoft.highcharts.common.HIGradient;
import com.highsoft.highcharts.common.HIStop;
import com.highsoft.highcharts.common.hichartsclasses.HIArea;
import com.highsoft.highcharts.common.hichartsclasses.HICredits;
import com.highsoft.highcharts.common.hichartsclasses.HIEvents;
import com.highsoft.highcharts.common.hichartsclasses.HIExporting;
import com.highsoft.highcharts.common.hichartsclasses.HILabels;
import com.highsoft.highcharts.common.hichartsclasses.HILegend;
import com.highsoft.highcharts.common.hichartsclasses.HIMarker;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HISubtitle;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.core.HIChartView;
import com.highsoft.highcharts.core.HIFunction;
import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.HomeMentalWellbeingGoalTrackingController;
import com.selritra.mobile.diabetes.sync.dtos.FeelingEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.util.ThemingUtil;
import com.selritra.mobile.diabetes.viewmodel.goal.MentalWellbeingGoalDataPointModel;
import com.selritra.mobile.diabetes.viewmodel.goal.RatingChartDetailsModel;
import com.selritra.mobile.diabetes.views.IHomeMentalWellbeingGoalTrackingView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.behavioralhealth.ratingscale.BHMoodRatingScaleActivity;
import com.selritra.platform.android.ui.cgmretrospective.ImmutableListPair;
import com.selritra.platform.android.ui.customcomponents.CustomImageView;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.goal.LoseWeightGoalDetailsActivity;
import com.selritra.platform.android.ui.goal.MentalWellbeingGoalHomeCardAdapter;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.DateUtils;
import com.selritra.platform.android.util.UIUtils;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * The RelativeLayout is only a host: the real card is inflated separately and added as its single
 * child in the constructor.
 */
public class MentalWellbeingGoalTrackingHomeCardView
        extends RelativeLayout
        implements IHomeMentalWellbeingGoalTrackingView
{

    public static final String TAG = MentalWellbeingGoalTrackingHomeCardView.class.getSimpleName();
    /**
     * The next three constants are the intent extra keys used when opening the rating scale
     * screen. Code that reads the extras must use these exact strings, including the mixed case of
     * "MOOD_Entry".
     */
    public static final String LAUNCH_MODE = "LAUNCH_MODE";
    public static final String OBSERVATION_DATE_TIME = "OBSERVATION_DATE_TIME";
    public static final String MOOD_ENTRY = "MOOD_Entry";
    /**
     * The constructor casts the constructing Context to Activity, so building the card from a
     * non-Activity context throws ClassCastException.
     */
    private final Activity activity;
    private final DsmApplication app;
    private final PatientGoalDetailDTO goalDetail;
    private final View cardView;
    CustomImageView goalTypeImageView;
    /**
     * goalTitle is filled by bindViews for the current goal type and passed to the day-grid
     * adapter in SetDateViewModelList.
     */
    String goalTitle = "";
    private ColorStateList tintColors;
    private HomeMentalWellbeingGoalTrackingController goalTrackingController;
    private LinearLayout goalContainerLayout;
    private LinearLayout goalCompletionLayout;
    private HIChartView chartView;
    private ImageView previousArrowView;
    private ImageView nextArrowView;
    private LinearLayout checkGoalLayout;
    private LatoTextView logCheckTextView;
    private TextView completionMessageView;
    private TextView seeProgressView;
    private RecyclerView recyclerView;
    private TextView rangeTextView;
    private TextView avgCheckValueView;
    //for avg rating icon
    private ImageView avgRatingImageView;
    LatoTextView weekTextView;

    /**
     * The order matters: initController must run before bindViews, because bindViews calls
     * goalTrackingController.OnViewLoaded and sets click handlers that dereference it.
     */
    public MentalWellbeingGoalTrackingHomeCardView(Context context, PatientGoalDetailDTO goal)
    {
        super(context);
        activity = (Activity) context;
        app = DsmApplication.getInstance();
        this.goalDetail = goal;
        initController();
        tintColors = ColorStateList.valueOf(ThemingUtil.GetColor(context));
        // Goal type 13 gets its own layout and every other type uses the anxiety card layout.
        // bindViews looks up the same view ids in both, so each layout must define all of them or
        // findViewById returns null.
        if (goal.GoalType == 13) {
            cardView = inflate(context, R.layout.wear_pap_device_goal_tracking_home_card, null);
        } else {
            cardView = inflate(context, R.layout.anxiety_goal_tracking_home_card, null);
        }
        // The card fills the host's width and wraps its height. These are ConstraintLayout params
        // even though the parent is a RelativeLayout.
        cardView.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        bindViews(cardView);
        addView(cardView);
        goalTrackingController.OnViewLoaded();
    }

    /**
     * Looks up every child view, wires the clicks to the controller, and sets the texts, icon and
     * goalTitle according to goalDetail.GoalType. The progress container starts visible and the
     * completion layout starts hidden.
     */
    private void bindViews(View cardView) {

        goalContainerLayout = cardView.findViewById(R.id.bg_goal_container_layout);
        goalContainerLayout.setVisibility(VISIBLE);
        chartView = cardView.findViewById(R.id.graph_view);
        HIOptions options = new HIOptions();
        // The chart gets an empty HIOptions here; renderChart replaces it when the controller
        // supplies a graph model.
        chartView.setOptions(options);

        goalCompletionLayout = cardView.findViewById(R.id.bg_goal_completion_layout);

        checkGoalLayout = cardView.findViewById(R.id.check_bg_goal_linerLayout);
        goalTypeImageView = cardView.findViewById(R.id.home_card_goal_type_image_iv);

        logCheckTextView = cardView.findViewById(R.id.check_bg_bp_tv);
        completionMessageView = cardView.findViewById(R.id.tv_goal_completion_message);
        seeProgressView = cardView.findViewById(R.id.tv_see_progress);

        goalCompletionLayout.setVisibility(GONE);
        avgCheckValueView = cardView.findViewById(R.id.goal_homecard_avg_check_value_tv);

        avgRatingImageView = cardView.findViewById(R.id.avg_rating_image);

        recyclerView = cardView.findViewById(R.id.goal_homecard_recyclerview);
        rangeTextView = cardView.findViewById(R.id.goal_homecard_range_tv);
        TextView headerTextView = cardView.findViewById(R.id.homecard_goal_type_tv);
        TextView totalCheckTextView = cardView.findViewById(R.id.goal_homecard_total_check_title_tv);
        weekTextView = cardView.findViewById(R.id.goal_homecard_week_tv);
        nextArrowView = cardView.findViewById(R.id.next_arrow_iv);
        previousArrowView = cardView.findViewById(R.id.previous_arrow_iv);
        // Each listener only forwards to the controller, which decides what the click does.
        cardView.setOnClickListener(this::onCardClick);
        previousArrowView.setOnClickListener(this::onPreviousWeekClick);
        nextArrowView.setOnClickListener(this::onNextWeekClick);
        logCheckTextView.setOnClickListener(this::onCheckRatingIconClick);

        // Type 7 uses the anxiety strings and icon, type 13 uses the Wear_Pap_Usage_Device strings
        // and icon, and any other value falls back to the mood strings and icon. Only the 7 and
        // fallback branches set an accessibility label on the average title.
        if (goalDetail.GoalType == 7) {
            logCheckTextView.setText(getResources().getString(R.string.anxiety_goal_homecard_log));
            // The underline flag is OR'ed into the existing paint flags, so the flags already set
            // on the text view are kept.
            logCheckTextView.setPaintFlags(logCheckTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            headerTextView.setText(getResources().getString(R.string.anxiety_goal_homecard_title));
            totalCheckTextView.setText(getResources().getString(R.string.avg_anxiety_text));
            goalTypeImageView.setBackground(UIUtils.applyThemedTint("primaryThemeColor",
                    ContextCompat.getDrawable(getContext(), R.drawable.icon_anxiety)));
            goalTitle = getResources().getString(R.string.anxiety_goal_homecard_title);
            // The spoken label joins the generic average label and the goal word with a space.
            // This replaces the shorter visible title for screen readers.
            AccessibilityHandler.setAccessibilityTextForTextView(totalCheckTextView, getContext().getString(R.string.WEEKLY_REPORT_AVERAGE_LBL) + " " + getContext().getString(R.string.anxiety_label));
        } else if (goalDetail.GoalType == 13) {
            logCheckTextView.setText(getResources().getString(R.string.Goal_Wear_Pap_Usage_Device_homecard_log));
            logCheckTextView.setPaintFlags(logCheckTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            headerTextView.setText(getResources().getString(R.string.Goal_Wear_Pap_Usage_Device_homecard_title));
            totalCheckTextView.setText(getResources().getString(R.string.Goal_Wear_Pap_Usage_Device_homecard_avg_daily_usage_text));
            goalTypeImageView.setBackground(UIUtils.applyThemedTint("primaryThemeColor",
                    ContextCompat.getDrawable(getContext(), R.drawable.icon_menu_cpap)));
            goalTitle = getResources().getString(R.string.Goal_Wear_Pap_Usage_Device_homecard_title);
        } else {
            logCheckTextView.setText(getResources().getString(R.string.mood_goal_homecard_log));
            logCheckTextView.setPaintFlags(logCheckTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            headerTextView.setText(getResources().getString(R.string.mood_goal_homecard_title));
            goalTypeImageView.setBackground(UIUtils.applyThemedTint("primaryThemeColor",
                    ContextCompat.getDrawable(getContext(), R.drawable.icon_mood)));
            totalCheckTextView.setText(getResources().getString(R.string.avg_mood_text));
            goalTitle = getResources().getString(R.string.mood_goal_homecard_title);
            AccessibilityHandler.setAccessibilityTextForTextView(totalCheckTextView, getContext().getString(R.string.WEEKLY_REPORT_AVERAGE_LBL) + " " + getContext().getString(R.string.LBL_MOOD));
        }
        goalTrackingController.OnViewLoaded();
    }


    /**
     * Returns epoch-millisecond ticks from min up to and including max, one every daysInterval
     * days. For example, min = 0, max = 259200000 (3 days) and daysInterval = 1 give ticks at 0,
     * 86400000, 172800000 and 259200000. If max < min the list is empty. daysInterval must be
     * positive, otherwise t never advances.
     */
    private ArrayList<Number> buildTickPositions(long min, long max, int daysInterval) {
        ArrayList<Number> list = new ArrayList<>();
        long t = min;
        // The multiplication runs left to right, so daysInterval*24*60*60 is computed as an int
        // and only the final *1000L widens the result to long.
        long tickInterval = daysInterval * 24 * 60 * 60 * 1000L;
        while (t <= max) {
            list.add(t);
            t += tickInterval;
        }
        return list;
    }

    private void onCardClick(View v)
    {
        goalTrackingController.OnCardViewClick();
    }

    private void onPreviousWeekClick(View v)
    {
        goalTrackingController.OnPreviousWeekButtonClick();
    }

    private void onNextWeekClick(View v)
    {
        goalTrackingController.OnNextWeekButtonClick();
    }

    private void onCheckRatingIconClick(View v)
    {
        goalTrackingController.OnCheckRatingIconClick();
    }


    /**
     * The controller receives this view and the goal type. It is registered under a fixed string
     * key, and OnDestroy removes it by that same key.
     */
    private void initController()
    {
        goalTrackingController = new HomeMentalWellbeingGoalTrackingController(this, goalDetail.GoalType);
        app.registerController("HomeMentalWellbeingGoalTrackingController", goalTrackingController);
    }

    /**
     * Builds a fresh HIOptions for each model and applies it twice: once at the start and again at
     * the end once all axes and the series are filled in. If graphModel.mDataPoints is null, only
     * the first setOptions runs, so the chart keeps the options that have just exporting, credits
     * and empty titles.
     */
    private void renderChart(RatingChartDetailsModel graphModel) {


        HIOptions options = new HIOptions();
        chartView.setOptions(options);

        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);

        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);

        HITitle title = new HITitle();
        title.setText("");
        options.setTitle(title);

        HISubtitle subTitle = new HISubtitle();
        subTitle.setText("");
        options.setSubtitle(subTitle);

        // Each point is a (ObservationDateTimeInMillis, rating) pair, which matches the datetime x
        // axis below.
        ArrayList lineData = new ArrayList();
        IWDObjectList goalDataPoints = graphModel.mDataPoints;
        if (goalDataPoints != null) {

            int count = goalDataPoints.Count();
            for (int index = 0; index < count; index++) {
                // Every item in mDataPoints must be a MentalWellbeingGoalDataPointModel, or the
                // cast throws ClassCastException.
                MentalWellbeingGoalDataPointModel mentalWellbeingGoalDataPointModel =
                        (MentalWellbeingGoalDataPointModel) goalDataPoints.GetItem(index);

                lineData.add(ImmutableListPair.of(mentalWellbeingGoalDataPointModel.ObservationDateTimeInMillis,
                        mentalWellbeingGoalDataPointModel.rating));

            }

            HIYAxis yAxis = new HIYAxis();
            HITitle yaxisTitle = new HITitle();
            yaxisTitle.setText("");
            yAxis.setTitle(yaxisTitle);

            // The y range comes from the model rather than from the data, so ratings outside
            // mYAxisMinValue..mYAxisMaxValue are clipped.
            yAxis.setMin(graphModel.mYAxisMinValue);
            yAxis.setMax(graphModel.mYAxisMaxValue);
            yAxis.setTickInterval(0);
            HILabels yAxisLables = new HILabels();
            yAxisLables.setFormatter(new HIFunction("function() { if(this.value == this.axis.getExtremes().min) return '';" +
                    " else if(this.value == this.axis.getExtremes().min + 10) return '<span style=\"color:#00aa13\">' + this.value + '</span>';" +
                    " else return this.value; }"));
            yAxis.setLabels(yAxisLables);
            yAxis.getLabels().setEnabled(false);
            // Grid lines are drawn white and the plot-line list is empty, so no horizontal
            // reference lines stand out.
            yAxis.setGridLineColor(HIColor.initWithHexValue("#FFFFFF"));
            yAxis.setPlotLines(new ArrayList());


            HIXAxis xAxis = new HIXAxis();
            xAxis.setType("datetime");
            // The x axis spans the goal's start to end time in milliseconds, with one tick per day
            // from buildTickPositions. A goal that is seven days long therefore shows eight tick
            // marks when the end falls exactly on a day boundary.
            xAxis.setMin(graphModel.goalStartDateTimeInMillisForXAxis);
            xAxis.setMax(graphModel.goalEndDateTimeInMillisForXAxis);
            HILabels xAxisTitle = new HILabels();
            xAxisTitle.setFormat("{value:%b %e}");
            xAxis.setLabels(xAxisTitle);
            xAxis.setTickPositions(buildTickPositions(graphModel.goalStartDateTimeInMillisForXAxis, graphModel.goalEndDateTimeInMillisForXAxis, 1));
            xAxis.setLineWidth(0);
            xAxis.setTickWidth(1.5);
            xAxis.setTickLength(2);
            xAxis.setTickColor(HIColor.initWithRGBA(0, 0, 0, 0.3));
            xAxis.getLabels().setEnabled(false);
            ArrayList xAxisList = new ArrayList();
            xAxisList.add(xAxis);
            options.setXAxis(xAxisList);

            ArrayList yAxisList = new ArrayList();
            yAxisList.add(yAxis);

            options.setYAxis(yAxisList);

            HILegend legend = new HILegend();
            options.setLegend(legend);
            legend.setEnabled(false);

            HIArea line = new HIArea();

            line.setData(lineData);
            line.setName("");

            // The gradient fills the area under the line with the same blue, fading from 0.39
            // alpha at stop 0 to 0.1 alpha at stop 1.
            HIGradient gradient = new HIGradient(0.9f, 0.0f, 0.9f, 0.9f);
            LinkedList fillColor = new LinkedList();
            fillColor.add(new HIStop(0.0f, HIColor.initWithRGBA(11, 117, 222, 0.39)));
            fillColor.add(new HIStop(1.0f, HIColor.initWithRGBA(11, 117, 222, 0.1)));
            line.setFillColor(HIColor.initWithLinearGradient(gradient, fillColor));
            line.setLineWidth(1.5);
            line.setAllowPointSelect(false);
            // Mouse tracking, point selection and sticky tracking are all off, and markers have
            // zero size, so touching the chart shows no tooltip or highlighted point.
            line.setEnableMouseTracking(false);
            line.setStickyTracking(false);
            HIMarker marker = new HIMarker();

            marker.setEnabled(false);
            marker.setWidth(0);
            marker.setRadius(0);
            marker.setHeight(0);
            line.setMarker(marker);
            line.setAllowPointSelect(false);
            line.setLineColor(HIColor.initWithHexValue("0b75de"));
            line.setEvents(new HIEvents());
            line.getEvents().setLegendItemClick(new HIFunction("function () {var series = this.chart.get('line');series.hide();}"));
            ArrayList seriesList = new ArrayList();
            seriesList.add(line);

            options.setSeries(seriesList);

            HIMarker marker2 = new HIMarker();
            marker2.setEnabled(false);

            chartView.setOptions(options);
        }

    }

    /**
     * Returns the runtime simple class name, so a subclass would report its own name.
     */
    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public INavigationBar GetNavigationBar() {
        // The card has no navigation bar of its own, so null is returned to the framework.
        return null;
    }

    @Override
    public Presenter GetPresenter()
    {
        return goalTrackingController;
    }

    /**
     * Replaces the tracking content with the completion layout. Goal type 7 shows the anxiety
     * completion message and every other type shows the mood message.
     */
    @Override
    public void HideProgressAndShowCompletedView()
    {
        goalContainerLayout.setVisibility(GONE);
        goalCompletionLayout.setVisibility(VISIBLE);

        if (goalDetail.GoalType == 7) {
            completionMessageView.setText(getResources().getString(R.string.home_card_anxiety_goal_completion_text));
        } else {
            completionMessageView.setText(getResources().getString(R.string.home_card_mood_goal_completion_text));
        }

    }

    /**
     * INVISIBLE rather than GONE keeps the week label, check layout and chart taking up space, so
     * the card height does not change when only the log link is shown.
     */
    @Override
    public void HideWeekViewAndShowCheckElogView() {
        weekTextView.setVisibility(INVISIBLE);
        checkGoalLayout.setVisibility(INVISIBLE);
        logCheckTextView.setVisibility(VISIBLE);
        chartView.setVisibility(INVISIBLE);
    }

    /**
     * The goal type is passed as an integer extra so that the details screen can tell which goal
     * opened it.
     */
    @Override
    public void NavigateToGoalDetailsView(int goalType)
    {
        Intent intent = new Intent(activity, LoseWeightGoalDetailsActivity.class);
        intent.putExtra("INTENT_EXTRA_INTEGER_GOAL_TYPE", goalType);
        activity.startActivity(intent);
    }

    /**
     * treatment must be a FeelingEntryDTO or the cast throws. The launch mode marks the rating
     * screen as opened from the home goal card, together with the entry type, observation time,
     * entry and mood type.
     */
    @Override
    public void NavigateToRatingScaleScreen(IWDObject treatment, long timeInMilliSec, int ratingType, int type) {

        FeelingEntryDTO feelingEntryDTO = (FeelingEntryDTO) treatment;

        Intent ratingScaleIntent = new Intent(activity, BHMoodRatingScaleActivity.class);
        ratingScaleIntent.putExtra(LAUNCH_MODE, "HOME_GOAL_CARD");
        ratingScaleIntent.putExtra("ENTRY_TYPE", type);
        ratingScaleIntent.putExtra(OBSERVATION_DATE_TIME, timeInMilliSec);
        ratingScaleIntent.putExtra(MOOD_ENTRY, feelingEntryDTO);
        ratingScaleIntent.putExtra(BHMoodRatingScaleActivity.MOOD_TYPE, ratingType);
        activity.startActivity(ratingScaleIntent);
    }

    /**
     * Without an application instance there is nothing to unregister. After this runs,
     * goalTrackingController is null, so the click handlers and SetDateViewModelList must not be
     * called again.
     */
    @Override
    public void OnDestroy()
    {
        if (app == null) {
            return;
        }
        goalTrackingController = null;
        app.removeController("HomeMentalWellbeingGoalTrackingController");
    }

    @Override
    public void SetCurrentWeek(String currentWeek)
    {
        weekTextView.setText(currentWeek);
    }

    /**
     * The grid's span count equals the number of dates, so every date sits in one row. An empty
     * list gives a span count of 0, which GridLayoutManager rejects with IllegalArgumentException.
     * A new adapter is created on each call, which replaces the previous one.
     */
    @Override
    public void SetDateViewModelList(IWDObjectList dateViewModelList,int rating)
    {
        recyclerView.setLayoutManager(new GridLayoutManager(activity, dateViewModelList.Count()));
        MentalWellbeingGoalHomeCardAdapter adapter = new MentalWellbeingGoalHomeCardAdapter(activity, dateViewModelList, goalTrackingController, rating, goalTitle);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void SetGoalDateRange(String currentDateRange) {
        rangeTextView.setText(currentDateRange);
        // The visible range text is shown as is, while screen readers get the spoken form from
        // DateUtils.convertDateRange.
        AccessibilityHandler.setAccessibilityTextForTextView(rangeTextView, DateUtils.convertDateRange(currentDateRange));
    }

    /**
     * Enabled arrows take the theme's primary text colour and disabled arrows are tinted gray. The
     * accessibility label is set in both cases.
     */
    @Override
    public void SetNextButtonEnabled(boolean isEnabled)
    {
        nextArrowView.setEnabled(isEnabled);
        if (isEnabled) {
            nextArrowView.setColorFilter(UIUtils.getThemeColorInInt(getContext(),
                    "primaryTextColor", R.attr.primaryTextColor));
        } else {
            nextArrowView.setColorFilter(ContextCompat.getColor(getContext(),
                    R.color.gray));
        }
        AccessibilityHandler.setAccessibilityTextForImageView(nextArrowView, getContext().getString(R.string.ACD_for_Next_Week));
    }

    /**
     * Both arrows always share one visibility. Hiding them uses INVISIBLE, so the week label keeps
     * its position.
     */
    @Override
    public void SetPreviousAndNextButtonVisibility(boolean isVisible) {
        int visibility = View.INVISIBLE;
        if (isVisible) {
            visibility = View.VISIBLE;
        }
        previousArrowView.setVisibility(visibility);
        nextArrowView.setVisibility(visibility);
    }

    @Override
    public void SetPreviousButtonEnabled(boolean isEnabled)
    {
        previousArrowView.setEnabled(isEnabled);
        if (isEnabled) {
            previousArrowView.setColorFilter(UIUtils.getThemeColorInInt(getContext(),
                    "primaryTextColor", R.attr.primaryTextColor));
        } else
            previousArrowView.setColorFilter(ContextCompat.getColor(getContext(), R.color.gray));

        AccessibilityHandler.setAccessibilityTextForImageView(previousArrowView, getContext().getString(R.string.ACD_for_Previous_Week));
    }

    //to set avg rating for goal
    @Override
    public void setAverageRating(int rating, String imageName) {
        avgCheckValueView.setText(String.valueOf(rating));
        if(imageName !=null){
            int resource = getResources().getIdentifier(imageName, "drawable", activity.getPackageName());
            avgRatingImageView.setVisibility(VISIBLE);
            avgRatingImageView.setImageResource(resource);
        }
    }

    /**
     * Every new model redraws the whole chart through renderChart; no part of the previous chart
     * options is reused.
     */
    @Override
    public void setGraphModel(RatingChartDetailsModel graphModel)
    {
        renderChart(graphModel);
    }

}
