/*
 * Shows a home-screen card for one patient goal and passes its taps to a
 * HomeBgAndBpGoalTrackingController, which sets what the card shows through the
 * IHomeBgAndBpGoalTrackingView methods here. The constructor first creates and registers the
 * controller. It then inflates a layout picked by goal type, binds the views and finally calls
 * OnViewLoaded. The goal type also decides which optional views get bound: the progress bar for
 * types 2, 3, 6, 9 and 10, the minute fields for 9, the average fields for 12 and 13, and the
 * chart for 13. A setter that touches one of these views needs a goal type that binds it. For PAP
 * goals the card builds a Highcharts area chart from a HomePapGoalTrackingModel, and OnDestroy
 * unregisters the controller.
 */
package com.selritra.platform.android.ui.goal.home_cards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.highsoft.highcharts.common.hichartsclasses.HIPlotLines;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HISubtitle;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.core.HIChartView;
import com.highsoft.highcharts.core.HIFunction;
import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.HomeBgAndBpGoalTrackingController;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.util.ThemingUtil;
import com.selritra.mobile.diabetes.viewmodel.goal.HomePapGoalTrackingModel;
import com.selritra.mobile.diabetes.viewmodel.goal.PapGoalDataPointModel;
import com.selritra.mobile.diabetes.views.IHomeBgAndBpGoalTrackingView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.cgmretrospective.ImmutableListPair;
import com.selritra.platform.android.ui.customcomponents.CustomImageView;
import com.selritra.platform.android.ui.customcomponents.CustomProgressBar;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.goal.BGAndBPGoalHomeCardAdapter;
import com.selritra.platform.android.ui.goal.CaloriesAndMacrosGoalsDetailsActivity;
import com.selritra.platform.android.ui.goal.LoseWeightGoalDetailsActivity;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.DateUtils;
import com.selritra.platform.android.util.UIUtils;
import com.selritra.platform.android.util.WebUtils;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Card view that holds the inflated goal layout as its only child and acts as the view half of the
 * controller pair.
 */
public class BGAndBPGoalTrackingHomeCardView extends RelativeLayout implements IHomeBgAndBpGoalTrackingView {

    private final Activity mActivity;
    private final PatientGoalDetailDTO mPatientGoalDetailDTO;
    private TextView mWeekTv;
    private ImageView mPreviousArrow;
    private ImageView mNextArrow;
    /**
     * Bound only for goal type 13, so it stays null on every other card.
     */
    private HIChartView mGraphView;
    private TextView mGraphViewText;
    private TextView mTotalCheckTv;
    private TextView mAvgCheckValueTv;
    private TextView mGoalHomeCardTotalCheckTv;
    /**
     * Bound only in the activity (type 9) branch, together with mTotalDaysToGoValueTv and
     * mTotalMinutesText2.
     */
    private TextView mTotalMinutesValueTv;
    private TextView mTotalDaysToGoValueTv;
    /**
     * Bound for sleep (12) and PAP (13) goals, together with mAvgCheckValueTv and mPapAvgMinLabel.
     */
    private TextView mPapAvgMinValueTv;
    private TextView mPapAvgMinLabel;
    /**
     * Bound only for sleep goals (type 12), together with mSleepAvgRatingIv.
     */
    private TextView mSleepAvgRatingTv;
    private ImageView mSleepAvgRatingIv;
    private TextView mTotalMinutesText;
    private TextView mTotalMinutesText2;
    private TextView mRangeTv;
    private final DsmApplication mApp;
    private LinearLayout mGoalContainerView;
    private LinearLayout mGoalCompletedView;
    private LinearLayout mGoalCheckElogHomecardLayout;
    private TextView mDaysLeftTv;
    private RecyclerView mDateCardsRecyclerView;
    /**
     * Layout inflated for this goal type; it is assigned before BindViews runs because BindViews
     * attaches the card click listener to this field.
     */
    private final View mParentView;
    private LatoTextView mCheckBgButton;
    /**
     * Set by initProgressBar, which only the goal types 2, 3, 6, 9 and 10 call; types 12 and 13
     * leave it null.
     */
    private CustomProgressBar mProgressBar;
    private TextView mProgressBarValueTv;
    private TextView mCompletionTextTv;
    private TextView mSeeProgressTv;
    private ColorStateList colorStateList = null;

    /**
     * Created before the layout is inflated so the listeners and OnViewLoaded in BindViews have a
     * controller to call.
     */
    private HomeBgAndBpGoalTrackingController mController;

    // Constructors
    public BGAndBPGoalTrackingHomeCardView(Context context, PatientGoalDetailDTO patientGoalDetailDTO) {
        super(context);
        // The context must be an Activity, since it later starts the details screens; any other
        // Context makes this cast throw ClassCastException.
        mActivity = (Activity) context;
        mApp = DsmApplication.getInstance();
        mPatientGoalDetailDTO = patientGoalDetailDTO;
        colorStateList = ColorStateList.valueOf(ThemingUtil.GetColor(context));

        // Must run before BindViews, which wires listeners to mController and calls its
        // OnViewLoaded.
        InitController();

        // Types 9, 13 and 12 each have their own layout; every other goal type, such as 2, 3, 6 or
        // 10, shares the blood glucose / blood pressure layout.
        if (patientGoalDetailDTO.GoalType == 9) { // activity
            mParentView = View.inflate(context, R.layout.activity_goal_tracking_home_card, null);
        } else if (patientGoalDetailDTO.GoalType == 13) { // wear PAP device
            mParentView = View.inflate(context, R.layout.wear_pap_device_goal_tracking_home_card, null);
        } else if (patientGoalDetailDTO.GoalType == 12) { // sleep
            mParentView = View.inflate(context, R.layout.sleep_goal_tracking_home_card, null);
        } else {
            mParentView = View.inflate(context, R.layout.bg_bp_goal_tracking_home_card, null);
        }

        // Fills the parent's width and wraps its content's height.
        mParentView.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));

        BindViews(mParentView);

        this.addView(mParentView);

    }

    /**
     * Looks up the shared views, hooks the click listeners to controller calls, then applies the
     * per-type title, icon, log-button text and extra bindings.
     */
    private void BindViews(View view) {

        // Bind  parent View
        mGoalContainerView = view.findViewById(R.id.bg_goal_container_layout);
        // The progress container starts visible and the completion layout starts hidden;
        // HideProgressAndShowCompletedView later swaps them.
        mGoalContainerView.setVisibility(View.VISIBLE);

        // Bind Completed layout
        mGoalCompletedView = view.findViewById(R.id.bg_goal_completion_layout);
        mGoalCheckElogHomecardLayout = view.findViewById(R.id.check_bg_goal_linerLayout);
        CustomImageView iv = view.findViewById(R.id.home_card_goal_type_image_iv);
        mCheckBgButton = view.findViewById(R.id.check_bg_bp_tv);
        mCompletionTextTv = view.findViewById(R.id.tv_goal_completion_message);
        mSeeProgressTv = view.findViewById(R.id.tv_see_progress);
        mGoalCompletedView.setVisibility(View.GONE);


        // Bind The GoalContainerView...
        mDaysLeftTv = view.findViewById(R.id.goal_homecard_days_left_tv);
        mTotalCheckTv = view.findViewById(R.id.goal_homecard_total_check_value_tv);
        mTotalMinutesText = view.findViewById(R.id.goal_homecard_total_minutes_text);
        mDateCardsRecyclerView = view.findViewById(R.id.goal_homecard_recyclerview);
        mRangeTv = view.findViewById(R.id.goal_homecard_range_tv);
        TextView titleTv = view.findViewById(R.id.homecard_goal_type_tv);
        mGoalHomeCardTotalCheckTv = view.findViewById(R.id.goal_homecard_total_check_title_tv);
        mWeekTv = view.findViewById(R.id.goal_homecard_week_tv);
        mNextArrow = view.findViewById(R.id.next_arrow_iv);
        mPreviousArrow = view.findViewById(R.id.previous_arrow_iv);

        // Click Listeners
        mParentView.setOnClickListener(view1 -> onCardClicked(view1));
        mPreviousArrow.setOnClickListener(view12 -> onPreviousWeekClicked(view12));
        mNextArrow.setOnClickListener(view13 -> onNextWeekClicked(view13));
        mCheckBgButton.setOnClickListener(view14 -> onCheckElogClicked(view14));

        // Render the card UI for the goal type
        if (mPatientGoalDetailDTO.GoalType == 2) { // blood glucose
            initProgressBar(view);
            mCheckBgButton.setText(getResources().getString(R.string.bg_goal_homecard_log));
            mCheckBgButton.setPaintFlags(mCheckBgButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            titleTv.setText(getResources().getString(R.string.bg_goal_homecard_title));
            iv.setBackground(UIUtils.applyThemedTint("primaryThemeColor",
                    ContextCompat.getDrawable(getContext(), R.drawable.bg_goal_homecard_icon)));

        } else if (mPatientGoalDetailDTO.GoalType == 3) { // blood pressure
            initProgressBar(view);
            mCheckBgButton.setText(getResources().getString(R.string.bp_goal_homecard_log));
            mCheckBgButton.setPaintFlags(mCheckBgButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            titleTv.setText(getResources().getString(R.string.bp_goal_homecard_title));
            iv.setBackground(UIUtils.applyThemedTint("primaryThemeColor",
                    ContextCompat.getDrawable(getContext(), R.drawable.bp_goal_homecard_icon)));

        } else if (mPatientGoalDetailDTO.GoalType == 6) { // lose weight
            initProgressBar(view);
            // The weight goal gets its underline from the HTML in the string resource rather than
            // from the paint flag used by the other types.
            mCheckBgButton.setText(WebUtils.fromHtml(getResources().getString(R.string.log_weight_underline)));
            titleTv.setText(getResources().getString(R.string.Goal_Loose_Weight));
            iv.setBackground(UIUtils.applyThemedTint("primaryThemeColor",
                    ContextCompat.getDrawable(getContext(), R.drawable.track_your_weight_goal_home_card_icon)));

        } else if (mPatientGoalDetailDTO.GoalType == 9) { // activity
            initProgressBar(view);
            mCheckBgButton.setText(getResources().getString(R.string.activity_goal_homecard_log_underline_text));
            mCheckBgButton.setPaintFlags(mCheckBgButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            titleTv.setText(getResources().getString(R.string.activity_goal_homecard_title));
            iv.setBackground(UIUtils.applyThemedTint("primaryThemeColor",
                    ContextCompat.getDrawable(getContext(), R.drawable.goal_activity_icon_unselected)));
            // The activity layout holds extra minute and days-to-go fields, which
            // SetTextForActivityGoal fills.
            mTotalMinutesValueTv = view.findViewById(R.id.goal_homecard_total_minutes_value_tv);
            mTotalDaysToGoValueTv = view.findViewById(R.id.goal_homecard_total_minutes_to_go_tv);
            mTotalMinutesText2 = view.findViewById(R.id.goal_homecard_total_minutes_text2);

        } else if (mPatientGoalDetailDTO.GoalType == 10) { // food and drinks
            initProgressBar(view);
            titleTv.setText(getResources().getString(R.string.food_drinks_goal_homecard_title));
            mCheckBgButton.setText(getResources().getString(R.string.food_drinks_goal_homecard_log_food_txt));
            mCheckBgButton.setPaintFlags(mCheckBgButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // Food and drinks replaces the total-check title with its own log label.
            mGoalHomeCardTotalCheckTv.setText(getResources().getString(R.string.food_drinks_goal_homecard_log));
            iv.setBackground(UIUtils.applyThemedTint("primaryThemeColor",
                    ContextCompat.getDrawable(getContext(), R.drawable.goal_log_food_drink_icon_unselected)));

        } else if (mPatientGoalDetailDTO.GoalType == 12) { // sleep

            mAvgCheckValueTv = view.findViewById(R.id.goal_homecard_avg_check_value_tv);
            mPapAvgMinValueTv = view.findViewById(R.id.pap_avg_min_value_tv);
            mPapAvgMinLabel = view.findViewById(R.id.pap_avg_min_tv);
            mSleepAvgRatingTv = view.findViewById(R.id.sleep_avg_rating_tv);
            mSleepAvgRatingIv = view.findViewById(R.id.sleep_avg_rating_iv);
            titleTv.setText(getResources().getString(R.string.sleep_goal_home_card_title));
            // Moves the sleep card's log button down by 83 density-independent units converted to
            // pixels; at density 2.0 that is 166 px, and at 2.625 the int cast truncates 217.875
            // to 217.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mCheckBgButton.getLayoutParams();
            int marginPx = (int) (83 * (mCheckBgButton.getResources().getDisplayMetrics().density));
            params.topMargin = marginPx;
            mCheckBgButton.setLayoutParams(params);
            mCheckBgButton.setText(getResources().getString(R.string.sleep_goal_home_card_text));
            mCheckBgButton.setPaintFlags(mCheckBgButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            iv.setBackground(UIUtils.applyThemedTint("primaryThemeColor",
                    ContextCompat.getDrawable(getContext(), R.drawable.goal_get_sleep_icon_unselected)));

        } else if (mPatientGoalDetailDTO.GoalType == 13) { // wear PAP device

            titleTv.setText(getResources().getString((R.string.Goal_Wear_Pap_Usage_Device_homecard_title)));
            mCheckBgButton.setText(getResources().getString(R.string.Goal_Wear_Pap_Usage_Device_homecard_log));
            mCheckBgButton.setPaintFlags(mCheckBgButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            mGoalHomeCardTotalCheckTv.setText(getResources().getString(R.string.Goal_Wear_Pap_Usage_Device_homecard_avg_daily_usage_text));
            iv.setBackground(UIUtils.applyThemedTint("primaryThemeColor",
                    ContextCompat.getDrawable(getContext(), R.drawable.icon_menu_cpap)));
            mAvgCheckValueTv = view.findViewById(R.id.goal_homecard_avg_check_value_tv);
            mPapAvgMinValueTv = view.findViewById(R.id.pap_avg_min_value_tv);
            mPapAvgMinLabel = view.findViewById(R.id.pap_avg_min_tv);
            // The chart view and its caption exist only in the PAP layout; tapping the caption
            // acts like tapping the card.
            mGraphView = view.findViewById(R.id.graph_view);
            mGraphViewText = view.findViewById(R.id.graph_view_text);
            mGraphViewText.setOnClickListener(view15 -> onGraphViewClicked(view15));
        }

        // Tell Controller that View is Loaded
        mController.OnViewLoaded();
    }

    /**
     * Returns tick timestamps from start up to end, stepping by interval days in milliseconds.
     * With interval 1 the step is 86,400,000 ms, so a start of 0 and an end of 259,200,000 give 4
     * ticks: 0, 86.4M, 172.8M and 259.2M. The end is included only when it falls exactly on a
     * step.
     */
    private ArrayList<Number> buildTickPositions(long start, long end,int interval) {
        ArrayList<Number> arrayList = new ArrayList<>();

        // interval in days, converted to milliseconds
        long ONE_DAY_IN_SECOND_INTERVAL = interval * 24 * 60 * 60 * 1000L;

        long first = start;
        for (long val = first; val <= end; val += ONE_DAY_IN_SECOND_INTERVAL) {
            arrayList.add(val);
        }
        return arrayList;
    }

    /**
     * Binds the progress bar and its value label, which is looked up inside the bar view.
     */
    private void initProgressBar(View view) {
        mProgressBar = view.findViewById(R.id.goal_homecard_custom_progBar);
        mProgressBarValueTv = mProgressBar.findViewById(R.id.progress_bar_value);
    }

    /**
     * The click handlers below only forward to the controller; the graph caption reuses the
     * card-click call.
     */
    private void onCardClicked(View view) {
        mController.OnCardViewClick();
    }

    private void onPreviousWeekClicked(View view) {
        mController.OnPreviousWeekButtonClick();
    }

    private void onNextWeekClicked(View view) {
        mController.OnNextWeekButtonClick();
    }

    private void onCheckElogClicked(View view) {
        mController.OnCheckElogViewClick();
    }

    private void onGraphViewClicked(View view) {
        mController.OnCardViewClick();
    }

    /**
     * Registers the controller with the application under the controller class's simple name, the
     * same key OnDestroy removes.
     */
    private void InitController() {
        mController = new HomeBgAndBpGoalTrackingController(this, mPatientGoalDetailDTO.GoalType);
        mApp.registerController(HomeBgAndBpGoalTrackingController.class.getSimpleName(), mController);
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public INavigationBar GetNavigationBar() {
        // Fetches the controller registered as "NavigationBarController" and casts its view to the
        // navigation bar interface.
        return (INavigationBar) mApp.getController("NavigationBarController").GetView();
    }

    @Override
    public Presenter GetPresenter() {
        return mController;
    }

    /**
     * Replaces the progress container with the completion layout and picks the message by goal
     * type; an unlisted type shows the layout with its text unchanged.
     */
    @Override
    public void HideProgressAndShowCompletedView() {
        mGoalContainerView.setVisibility(View.GONE);
        mGoalCompletedView.setVisibility(View.VISIBLE);
        if (mPatientGoalDetailDTO.GoalType == 2) {
            mCompletionTextTv.setText(getResources().getString(R.string.home_card_bg_goal_completion_text));
        } else if (mPatientGoalDetailDTO.GoalType == 3) {
            mCompletionTextTv.setText(getResources().getString(R.string.home_card_bp_goal_completion_text));
        } else if (mPatientGoalDetailDTO.GoalType == 6) {
            mCompletionTextTv.setText(getResources().getString(R.string.home_card_weight_goal_completion_text));
        } else if (mPatientGoalDetailDTO.GoalType == 9) {
            mCompletionTextTv.setText(getResources().getString(R.string.home_card_activity_goal_completion_text));
        } else if (mPatientGoalDetailDTO.GoalType == 10) {
            mCompletionTextTv.setText(getResources().getString(R.string.home_card_food_drinks_goal_completion_text));
        } else if (mPatientGoalDetailDTO.GoalType == 12) {
            mCompletionTextTv.setText(getResources().getString(R.string.home_card_sleep_goal_completion_text));
        } else if (mPatientGoalDetailDTO.GoalType == 13) {
            mCompletionTextTv.setText(getResources().getString(R.string.Goal_Wear_Pap_Device_completion_text));
        }
    }

    @Override
    public void HideWeekViewAndShowCheckElogView() {
        // INVISIBLE keeps the week label's and check layout's space in the layout, so the visible
        // log button does not shift the rest of the card.
        mWeekTv.setVisibility(View.INVISIBLE);
        mGoalCheckElogHomecardLayout.setVisibility(View.INVISIBLE);
        mCheckBgButton.setVisibility(View.VISIBLE);
        // The graph is only bound for PAP goals, so only that type hides it.
        if (mPatientGoalDetailDTO.GoalType == 13) {
            mGraphView.setVisibility(View.GONE);
        }
    }

    @Override
    public void NavigateToGoalDetailsView(int goalType) {
        // Activity (9) and PAP (13) goals open CaloriesAndMacrosGoalsDetailsActivity and all other
        // types open LoseWeightGoalDetailsActivity. Both receive the goal type under the same
        // extra key.
        if (goalType == 9 || goalType == 13) {
            Intent intent = new Intent(mActivity, CaloriesAndMacrosGoalsDetailsActivity.class);
            intent.putExtra("INTENT_EXTRA_INTEGER_GOAL_TYPE", goalType);
            mActivity.startActivity(intent);
        } else {
            Intent intent = new Intent(mActivity, LoseWeightGoalDetailsActivity.class);
            intent.putExtra("INTENT_EXTRA_INTEGER_GOAL_TYPE", goalType);
            mActivity.startActivity(intent);
        }
    }

    @Override
    public void OnDestroy() {
        // Unregister the controller from the application
        if (mApp == null) return;
        mController = null;
        mApp.removeController(HomeBgAndBpGoalTrackingController.class.getSimpleName());
    }

    @Override
    public void SetAvgTextForSleepGoal(int totalUsage, int totalOAI, int rate, String name) {
        // Resolves the rating icon's drawable id from its resource name through the platform
        // resource provider.
        int res = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider()
                .GetResourceIdentifier(name, "drawable", this.mActivity.getPackageName());
        mGoalHomeCardTotalCheckTv.setText(getResources().getString(R.string.avg_sleep_gaol_duration_and_rating));
        mAvgCheckValueTv.setText(String.valueOf(totalUsage));
        mPapAvgMinValueTv.setText(String.valueOf(totalOAI));
        // Chooses the plural minutes label for values above 1 and the singular one for 0 and 1;
        // this only sets the accessibility text of the label.
        if (totalOAI > 1){
            AccessibilityHandler.setAccessibilityTextForTextView(mPapAvgMinLabel,getContext().getString(R.string.WEEKLY_REPORT_MINUTES_LBL));
        }else {
            AccessibilityHandler.setAccessibilityTextForTextView(mPapAvgMinLabel,getContext().getString(R.string.global_label_MINUTE));
        }
        // A rating of 0 or less hides the value and icon. A positive rating shows them again.
        if (rate > 0) {
            mSleepAvgRatingTv.setVisibility(View.VISIBLE);
            mSleepAvgRatingIv.setVisibility(View.VISIBLE);
            mSleepAvgRatingTv.setText(String.valueOf(rate));
            mSleepAvgRatingIv.setImageResource(res);
        } else {
            mSleepAvgRatingTv.setVisibility(View.INVISIBLE);
            mSleepAvgRatingIv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void SetCurrentWeek(String weekText) {
        mWeekTv.setText(weekText);
    }

    @Override
    public void SetDateViewModelList(IWDObjectList list, int selectedIndex) {
        // Uses one column per date item, so a list of 7 fills a single row of 7 cards; the list
        // needs at least one item, since GridLayoutManager rejects a span count below 1.
        mDateCardsRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, list.Count()));
        // A new adapter is built on each call and gets the controller so date-card taps can reach
        // it; selectedIndex marks the highlighted card.
        BGAndBPGoalHomeCardAdapter adapter = new BGAndBPGoalHomeCardAdapter(mActivity, list, mController, selectedIndex);
        mDateCardsRecyclerView.setAdapter(adapter);
    }

    @Override
    public void SetFoodAndDrinksDaysLeft(String s) {
        // The days-left label is made visible on the first call, since the layout does not show it
        // unless this setter runs.
        mDaysLeftTv.setVisibility(View.VISIBLE);
        mDaysLeftTv.setText(s);
    }

    @Override
    public void SetGoalDateRange(String dateRange) {
        mRangeTv.setText(dateRange);
        // An empty range clears the visible text but keeps the previous accessibility description.
        if (!TextUtils.isEmpty(dateRange))
            AccessibilityHandler.setAccessibilityTextForTextView(mRangeTv, DateUtils.convertDateRange(dateRange));
    }

    @Override
    public void SetGoalProgress(String text, float percentage) {
        mTotalCheckTv.setText(text);
        // The maximum is fixed at 100, so percentage is read on a 0–100 scale and the cast
        // truncates it: 66.7 becomes 66.
        mProgressBar.setProgressMax(100);
        mProgressBar.setProgressValue((int) percentage);
        // The numeric label inside the bar is always hidden; the progress text goes to
        // mTotalCheckTv instead.
        mProgressBarValueTv.setVisibility(View.GONE);
    }

    @Override
    public void SetNextButtonEnabled(boolean enabled) {
        mNextArrow.setEnabled(enabled);
        // Enabled arrows take the theme's primary text color and disabled ones turn gray; the
        // accessibility description is set in both cases.
        if (enabled) {
            mNextArrow.setColorFilter(UIUtils.getThemeColorInInt(mActivity, "primaryTextColor", R.attr.primaryTextColor));

        } else {
            mNextArrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.gray));
        }
        AccessibilityHandler.setAccessibilityTextForImageView(mNextArrow, getContext().getString(R.string.ACD_for_Next_Week));
    }

    @Override
    public void SetPreviousAndNextButtonVisibility(boolean visible) {
        // Both arrows share one visibility, and INVISIBLE keeps their space when hidden.
        int visibility = View.INVISIBLE;
        if (visible) {
            visibility = View.VISIBLE;
        }
        mPreviousArrow.setVisibility(visibility);
        mNextArrow.setVisibility(visibility);
    }

    @Override
    public void SetPreviousButtonEnabled(boolean enabled) {
        mPreviousArrow.setEnabled(enabled);
        if (enabled) {
            mPreviousArrow.setColorFilter(UIUtils.getThemeColorInInt(mActivity, "primaryTextColor", R.attr.primaryTextColor));

        } else {
            mPreviousArrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.gray));
        }
        AccessibilityHandler.setAccessibilityTextForImageView(mPreviousArrow, getContext().getString(R.string.ACD_for_Previous_Week));
    }

    @Override
    public void SetTextForActivityGoal(String checksCompleted, String durationCompleted, String daysToGo) {

        mTotalCheckTv.setText(checksCompleted);
        mTotalMinutesValueTv.setText(durationCompleted);
        mTotalDaysToGoValueTv.setText(daysToGo);

        // Parses the numbers back from the labels to choose singular or plural accessibility
        // wording. The first minutes label follows the checks-completed number and the second
        // follows the duration number. So "1" gives the singular label and "25" the plural.
        try {
            int totalCheckValueInt = Integer.parseInt(mTotalCheckTv.getText().toString());
            int totalMinutesValueInt = Integer.parseInt(mTotalMinutesValueTv.getText().toString());
            if (totalCheckValueInt > 1)
                AccessibilityHandler.setAccessibilityTextForTextView(mTotalMinutesText, getContext().getString(R.string.WEEKLY_REPORT_MINUTES_LBL));
            else
                AccessibilityHandler.setAccessibilityTextForTextView(mTotalMinutesText, getContext().getString(R.string.global_label_MINUTE));

            if (totalMinutesValueInt > 1)
                AccessibilityHandler.setAccessibilityTextForTextView(mTotalMinutesText2, getContext().getString(R.string.WEEKLY_REPORT_MINUTES_LBL));
            else
                AccessibilityHandler.setAccessibilityTextForTextView(mTotalMinutesText2, getContext().getString(R.string.global_label_MINUTE));
        } catch (NumberFormatException e) {
            // Text that is not a whole number, such as "1.5" or an empty string, lands here, and
            // both labels keep their earlier accessibility text.
            System.out.println("Could not parse " + e);
        }
    }

    @Override
    public void setAverageEventHours(int totalUsage, int totalOAI) {

        mAvgCheckValueTv.setText(String.valueOf(totalUsage));
        mPapAvgMinValueTv.setText(String.valueOf(totalOAI));
        if (totalOAI > 1){
            AccessibilityHandler.setAccessibilityTextForTextView(mPapAvgMinLabel,getContext().getString(R.string.WEEKLY_REPORT_MINUTES_LBL));
        }else {
            AccessibilityHandler.setAccessibilityTextForTextView(mPapAvgMinLabel,getContext().getString(R.string.global_label_MINUTE));
        }
    }

    @Override
    public void ShowPapTrackingGraphView(HomePapGoalTrackingModel homePapGoalTrackingModel) {

        // One options object collects the exporting, credits, title, axis, legend and series
        // settings; the chart picks them up through setOptions.
        HIOptions options = new HIOptions();

        mGraphView.setOptions(options);

        // Disables the export menu and credits label, and blanks the title and subtitle, so only
        // the plot shows on the small card.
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

        ArrayList<Object> arraList = new ArrayList<>();

        // Each data point becomes a (timestamp in ms, value) pair for the area series; a null list
        // leaves the series empty.
        IWDObjectList wdObjectList = homePapGoalTrackingModel.mDataPoints;
        if (wdObjectList != null) {
            for (int i = 0; i < wdObjectList.Count(); i++) {
                PapGoalDataPointModel pap = (PapGoalDataPointModel) wdObjectList.GetItem(i);
                arraList.add(ImmutableListPair.of(Long.valueOf(pap.ObservationDateTimeInMillis), Double.valueOf(pap.pointValue)));
            }
        }

        // Y Axis Setup
        HIYAxis yAxis = new HIYAxis();
        HITitle t= new HITitle();
        t.setText("");
        yAxis.setTitle(t);
        // These fixed bounds are overridden a few lines below by the model's Y range.
        yAxis.setMin(0);
        yAxis.setMax(10);
        yAxis.setTickInterval(0);
        HILabels labels= new HILabels();

        // The formatter blanks the axis minimum and colors the label at minimum plus 10, but
        // labels are then disabled for this axis.
        labels.setFormatter(new HIFunction( "function() { if(this.value == this.axis.getExtremes().min) return ''; else if(this.value == this.axis.getExtremes().min + 10) return '<span style=\"color:#00aa13\">' + this.value + '</span>'; else return this.value; }" ));

        yAxis. setLabels(labels);
        yAxis.getLabels().setEnabled(false);

        // White grid lines do not stand out on a white background; the model's Y range sets the
        // vertical scale.
        yAxis.setGridLineColor(HIColor.initWithHexValue("#FFFFFF"));
        yAxis.setMin(homePapGoalTrackingModel.mYAxisMinValue);
        yAxis.setMax(homePapGoalTrackingModel.mYAxisMaxValue);

        //YAxis Plot Lines

        HIPlotLines line = new HIPlotLines();
        line.setValue(homePapGoalTrackingModel.mYAxisMaxValue);
        line.setWidth(1f);
        line.setColor(HIColor.initWithRGBA(148,148,148,1.0));
        line.setDashStyle("line");
        ArrayList<HIPlotLines> plotLines = new ArrayList<>();
        plotLines.add(line);
        yAxis.setPlotLines(plotLines);


        HIXAxis xAxis = new HIXAxis();
        // Datetime axis covering exactly the goal's start and end timestamps, with its own labels
        // and tick marks turned off.
        xAxis.setType("datetime");

        xAxis.setMin(homePapGoalTrackingModel.goalStartDateTimeInMillisForXAxis);
        xAxis.setMax(homePapGoalTrackingModel.goalEndDateTimeInMillisForXAxis);

        HILabels labels1 = new HILabels();
        labels1.setFormat("{value:%b %e}");
        xAxis.setLabels(labels1);
        // mXAxisTickInterval is passed as days to buildTickPositions.
        ArrayList<Number> values = buildTickPositions(homePapGoalTrackingModel.goalStartDateTimeInMillisForXAxis,homePapGoalTrackingModel.goalEndDateTimeInMillisForXAxis, homePapGoalTrackingModel.mXAxisTickInterval);
        xAxis.setTickPositions(values);
        xAxis.setTickColor(HIColor.initWithRGBA(213,213,213,1.0));
        xAxis.setLineWidth(1);
        xAxis.setTickWidth(0);
        xAxis.setLineColor(HIColor.initWithRGBA(148,148,148,1.0));
        xAxis.setTickLength(0);
        xAxis.getLabels().setEnabled(false);

        // Draws a light vertical line at each tick in place of the axis ticks; the plot-line list
        // is created when the first tick is added.
        for (Number value : values) {
            HIPlotLines ticks = new HIPlotLines();
            ticks.setDashStyle("line");
            ticks.setWidth(1);
            ticks.setColor(HIColor.initWithRGBA(213,213,213,1.0));
            ticks.setValue(value);
            if (xAxis.getPlotLines()==null){
                xAxis.setPlotLines(new ArrayList<HIPlotLines>());
            }
            xAxis.getPlotLines().add(ticks);
        }

        // Adds a closing line at the goal end because the ticks may skip it. For example, an end
        // 10 days after start with a 3-day interval gives ticks at days 0, 3, 6 and 9, so this
        // line draws day 10. A zIndex of 7 stacks it above the series.
        HIPlotLines endLine = new HIPlotLines();
        endLine.setDashStyle("line");
        endLine.setWidth(1);
        endLine.setColor(HIColor.initWithRGBA(213,213,213,1.0));
        endLine.setValue(homePapGoalTrackingModel.goalEndDateTimeInMillisForXAxis);
        endLine.setZIndex(7);
        // The list exists here only if the loop added at least one tick; buildTickPositions
        // returns at least one value whenever start is not after end.
        xAxis.getPlotLines().add(endLine);

        ArrayList<HIXAxis> xaxisList = new ArrayList<>();
        xaxisList.add(xAxis);
        options.setXAxis(xaxisList);

        ArrayList<HIYAxis> yaxisList = new ArrayList<>();
        yaxisList.add(yAxis);
        options.setYAxis(yaxisList);

        // The legend is disabled, so the legend-click handler set on the series below has no
        // legend item to fire from.
        HILegend legend = new HILegend();
        options.setLegend(legend);
        legend.setEnabled(false);

        HIArea h = new HIArea();
        h.setData(arraList);
        h.setName("");

        // Vertical gradient: the fill starts at 0.39 opacity of the series color at the top and
        // fades to transparent at the bottom.
        HIGradient gradient = new HIGradient(0.9f,0,0.9f,0.9f);
        LinkedList<HIStop> stops = new LinkedList<HIStop>();
        stops.add(new HIStop(0,HIColor.initWithRGBA(0,58,108,0.39)));
        stops.add(new HIStop(1,HIColor.initWithRGBA(0,58,108,0)));
        h.setFillColor(HIColor.initWithLinearGradient(gradient, stops));
        h.setLineWidth(1.5);
        // Point selection, mouse tracking and markers are turned off so the series is drawn only
        // as a filled line.
        h.setAllowPointSelect(false);
        h.setEnableMouseTracking(false);
        h.setStickyTracking(false);

        // marker
        HIMarker marker = new HIMarker();
        marker.setEnabled(false);
        marker.setWidth(0);
        marker.setRadius(0);
        marker.setHeight(0);
        h.setMarker(marker);
        h.setAllowPointSelect(false);
        h.setLineColor(HIColor.initWithHexValue("003A6C"));
        h.setEvents(new HIEvents());
        h.getEvents().setLegendItemClick(new HIFunction("function () {var series = this.chart.get('line');series.hide();}"));

        // Standalone marker, not attached to any series
        HIMarker marker2 = new HIMarker();
        marker2.setEnabled(false);


        ArrayList<HISeries> seriesList = new ArrayList<>();

        seriesList.add(h);
        options.setSeries(seriesList);

        // Applies the finished options to the chart view; the earlier setOptions call was made
        // before any settings were added.
        mGraphView.setOptions(options);

    }
}
