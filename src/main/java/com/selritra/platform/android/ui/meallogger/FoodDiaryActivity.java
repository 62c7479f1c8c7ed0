/*
 * Shows one day of a food diary and acts as the view that a FoodDiaryController drives. onCreate
 * builds the controller from whichever screen opened the activity, then inflates the layout. From
 * then on the controller calls back into the IFoodDiaryView methods here to fill in dates,
 * nutrients, calories, fruit and vegetable counts and navigation, and user taps are passed
 * straight back to it. The controller is stored in the application's registry under its simple
 * class name. onCreate uses that registry to refuse a second diary, onResume re-registers the
 * controller, and OnDestroy removes it only while it is still this activity's own. loadController
 * must run before loadUI, because the adapter and OnViewLoaded both use the controller.
 */
package com.selritra.platform.android.ui.meallogger;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ViewUtils;
import com.selritra.android.core.wrappers.DateTimeAdapter;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.framework.IDateTime;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.AddMealController;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.CarbRangeController;
import com.selritra.mobile.diabetes.controllers.DPPWeeklyGoalController;
import com.selritra.mobile.diabetes.controllers.ElogEntryController;
import com.selritra.mobile.diabetes.controllers.FoodDiaryController;
import com.selritra.mobile.diabetes.controllers.HomeBpWeeklyGoalController;
import com.selritra.mobile.diabetes.controllers.HomeController;
import com.selritra.mobile.diabetes.controllers.HomeWeeklyChallengeController;
import com.selritra.mobile.diabetes.controllers.LogbookController;
import com.selritra.mobile.diabetes.controllers.MealDetailsController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.util.ElogUtil;
import com.selritra.mobile.diabetes.viewmodel.fooddiary.FoodDiaryModel;
import com.selritra.mobile.diabetes.viewmodel.fooddiary.NutritionItem;
import com.selritra.mobile.diabetes.views.IFoodDiaryView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.elog.CalculatorActivity;
import com.selritra.platform.android.ui.elog.DateTimePicker;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.home.WeeklyChallengeActivity;
import com.selritra.platform.android.ui.logbook.LogbookFragment;
import com.selritra.platform.android.ui.weeklyChallenge.DPPWeeklyGoalActivity;
import com.selritra.platform.android.util.UIUtils;

/**
 * Passive half of a presenter pair. The only diary data kept here is the last FoodDiaryModel
 * received. Every action goes to the controller, which answers through the Show, Update and
 * Navigate methods below.
 */
@SuppressWarnings("ALL")
public class FoodDiaryActivity extends DsmActivity implements IFoodDiaryView, View.OnClickListener {

    /**
     * Key for an IDateTime parcelable extra. When present, it replaces whatever observation time
     * loadController worked out from the launching screen.
     */
    public static final String INTENT_EXTRA_DATE_TIME_OBSERVATION = "INTENT_EXTRA_DATE_TIME_OBSERVATION";
    /**
     * Request code sent with the data-not-available popup; no result handling for it is shown in
     * this class.
     */
    static public final int RESULT_CODE_CONFIGURINGE = 5;
    /**
     * Boolean extra. When true, the entry comes from ElogUtil.sCachedElogEntry, which
     * loadController reads once and then clears.
     */
    public static final String INTENT_EXTRA_BOOLEAN_IS_ELOG_ENTRY_AVAILABLE = "INTENT_EXTRA_BOOLEAN_IS_ELOG_ENTRY_AVAILABLE";
    /**
     * The view references below are looked up in loadUI and set to null in OnDestroy; anything the
     * controller calls after OnDestroy would find them null.
     */
    private TextView caloriesValueInInfoText;
    private LinearLayout nutritionLayout;
    private RelativeLayout calorieProgressAndInfoLayout;
    private LatoTextView mealPlannerEntryView;
    /**
     * Application singleton, set in onCreate; it is also the controller registry used for launch
     * checks and navigation guards.
     */
    private DsmApplication application;
    private NavigationBar navigationBar;
    private NestedScrollView foodDiaryDayViewLayout;
    /**
     * The controller created in loadController. It is shared with the adapter and stays registered
     * in the application while this activity lives.
     */
    private FoodDiaryController controller;
    private FoodDiaryViewAdapter adapter;
    /**
     * Last model passed to SetFoodDiaryDay; nothing here reads it again besides passing it to the
     * nutrition rows and the adapter.
     */
    private FoodDiaryModel model;
    private RecyclerView foodDiaryList;
    private ImageView nextDateIcon;
    private ImageView previousDateIcon;
    private TextView dateTextView;
    private LatoTextView carbInsightsView;
    private FrameLayout fruitsLayout;
    private FrameLayout vegetablesLayout;
    /**
     * Holds whichever serving-size popup was opened last. The fruits and vegetables popups share
     * this field, so opening one replaces the reference to the other.
     */
    public PopupWindow mFruitsAndVegetablesServingSizeInfoDialog;
    private TextView fruitsConsumedLabel;
    private TextView vegetablesConsumedLabel;
    private RelativeLayout otherFoodDiaryHeaderLayout;
    private RelativeLayout fruitsAndVegetablesHeaderLayout;
    private RelativeLayout carbRangeView;
    private CardView calorieGoalItem;
    private TextView calorieGoalText;
    private LatoTextView carbRangeEditText;
    private LatoTextView caloriesValueText;
    private TextView remainingCaloriesText;
    private ProgressBar caloriesGoalProgress;
    private LinearLayout calorieGoalProgressLayout;
    private LinearLayout caloriesInfoLayout;
    /**
     * Registered as a field initializer, so it exists before the activity starts, as the result
     * API requires. A cancelled pick (any result other than RESULT_OK) is ignored and the date
     * shown stays unchanged.
     */
    ActivityResultLauncher<Intent> dateTimePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK){
                            Intent data = result.getData();
                            // The picker is expected to return the chosen date as a
                            // DateTimeAdapter under this key; the controller then moves the diary
                            // to that date.
                            DateTimeAdapter selectedDate = (DateTimeAdapter) data.getParcelableExtra("SelectedDateTimeInPicker");
                            controller.OnDateTimeSetButtonClick(selectedDate);
                        }
                }
            });

    //region Controller or UI method.

    private void loadController() {

        // Decides the entry, observation time and launch mode used to build the controller. A
        // registered ElogEntryController takes precedence and supplies its carb entry. Otherwise
        // the front fragment or the previous activity picks the source. After that, the
        // cached-entry flag and the date-time extra can still override the result, in that order.
        ElogEntryController bloodGlucoseElogEntryController = (ElogEntryController) application.getController(ElogEntryController.class.getSimpleName());
        LogbookController logbookController = (LogbookController) application.getController(LogbookController.class.getSimpleName());
        BaseController baseController = (BaseController) application.getController(BaseController.class.getSimpleName());
        // When no branch below sets these, they reach the controller as null; a launch from a
        // screen not listed here is one such case.
        IDateTime observationDatetime = null;
        // Both extras default to 0 when absent. The logbook and home-widget branches can overwrite
        // launchMode.
        int elogTypeId = getIntent().getIntExtra("ElogType", 0);
        int launchMode = getIntent().getIntExtra("launch_mode", 0);
        DiabetesElogEntry diabetesElogEntry = null;


        if (bloodGlucoseElogEntryController == null) {

            final Activity previousActivity = application.getPreviousActivity();

            if (previousActivity instanceof DPPWeeklyGoalActivity) {

                // This local shadows the controller field; the field itself is only assigned at
                // the end of this method.
                DPPWeeklyGoalController controller = (DPPWeeklyGoalController) application.getController(DPPWeeklyGoalController.class.getSimpleName());
                if (controller != null) {
                    observationDatetime = controller.GetNewEntryObservationDateTimeForSelectedDateTime();
                }

            } else {

                // Checked before any previous-activity test, so a front LogbookFragment wins even
                // if the previous activity also matches one of the cases below. launchMode is
                // forced to 1 whatever the intent said.
                if (application.getCurrentFragment() instanceof LogbookFragment && logbookController != null) {
                    launchMode = 1;
                    diabetesElogEntry = logbookController.mSelectedElogEntry;
                    // Example: elogTypeId 10 or 11 takes the logbook's selected date and time,
                    // while a type such as 3 gets 12 AM of the selected date.
                    if (elogTypeId == 10 || elogTypeId == 11) {    // These elog types use the selected date-time.
                        observationDatetime = logbookController.GetNewEntryObservationDateTimeForSelectedDateTime();
                    } else {                  // else get Observation time 12am for selected date.
                        observationDatetime = logbookController.GetSelected12AMObservationDateTime();
                    }
                } else if (previousActivity instanceof CalculatorActivity) {
                    // A launch from the calculator reuses the entry held by BaseController. The
                    // observation time stays null unless the intent extra sets it later.
                    diabetesElogEntry = baseController.GetDiabetesElogEntry();
                }
                else if (previousActivity instanceof WeeklyChallengeActivity) {
                    // Either of these feature flags switches to the BP weekly goal controller.
                    // Both paths take that controller's selected entry and use the entry's own
                    // observation time, if there is an entry.
                    if (AppSupportResource.isFeatureEnabled(1029) || AppSupportResource.isFeatureEnabled(1042)) {
                        HomeBpWeeklyGoalController controller = (HomeBpWeeklyGoalController) application.getController(HomeBpWeeklyGoalController.class.getSimpleName());
                        if (controller != null) {
                            diabetesElogEntry = controller.mSelectedElogEntry;
                            if (diabetesElogEntry != null) {
                                observationDatetime = diabetesElogEntry.GetObservationDateTime();
                            }
                        }
                    } else {

                        HomeWeeklyChallengeController controller = (HomeWeeklyChallengeController) application.getController(HomeWeeklyChallengeController.class.getSimpleName());
                        if (controller != null) {
                            diabetesElogEntry = controller.mSelectedElogEntry;
                            if (diabetesElogEntry != null) {
                                observationDatetime = diabetesElogEntry.GetObservationDateTime();
                            }
                        }
                    }
                } else if (previousActivity instanceof HomeActivity) {
                    // The widget flag is used once: it is reset to false so that a later ordinary
                    // launch from home is not treated as a widget launch. launchMode 2 marks this
                    // case.
                    if (baseController != null && baseController.mIsFoodDiaryLaunchedFromWidget) {
                        diabetesElogEntry = baseController.GetDiabetesElogEntry();
                        baseController.mIsFoodDiaryLaunchedFromWidget = false;
                        launchMode = 2;
                    }
                }
            }

        } else {
            // With an ElogEntryController registered, only its carb entry is taken; the
            // observation time is left to the intent extra below.
            diabetesElogEntry = bloodGlucoseElogEntryController.mCarbDMElogEntry;
        }

        final Activity previousActivity = application.getPreviousActivity();
        // Computed apart from the branches above, so it is true after the calculator even when the
        // ElogEntryController path was taken.
        boolean launchedFromCalculator = previousActivity instanceof CalculatorActivity;
        // Defaults to -1 when the launching intent carries no activity_type_id.
        int formId = getIntent().getIntExtra("activity_type_id", -1);

        // Overrides any entry chosen above. Clearing the static field right after reading it hands
        // the cached entry to one diary launch only.
        if (getIntent().getBooleanExtra(INTENT_EXTRA_BOOLEAN_IS_ELOG_ENTRY_AVAILABLE, false)) {
            diabetesElogEntry = (DiabetesElogEntry) ElogUtil.sCachedElogEntry;
            ElogUtil.sCachedElogEntry = null;
        }

        // An explicit observation time from the intent beats every value derived above; without
        // the extra, the earlier value stays.
        IDateTime observationIDatetime = (IDateTime) getIntent().getParcelableExtra(INTENT_EXTRA_DATE_TIME_OBSERVATION);

        if (observationIDatetime != null) {

            observationDatetime = observationIDatetime;
        }

        // This activity is passed in as the view. Registering by simple name lets onCreate,
        // onResume, OnDestroy and other screens find this same instance.
        controller = new FoodDiaryController(this, diabetesElogEntry, observationDatetime, launchMode, launchedFromCalculator, formId);
        application.registerController(FoodDiaryController.class.getSimpleName(), controller);
    }


    private void loadUI() {

        // Must run after loadController: the adapter below and the final OnViewLoaded call both
        // use the controller field.
        setContentView(R.layout.activity_food_diary);

        foodDiaryDayViewLayout = (NestedScrollView) findViewById(R.id.food_diary_day_view_layout);

        navigationBar = findViewById(R.id.global_app_header);
        // The header separator is hidden for this screen regardless of application type.
        navigationBar.mNavigationBarViewSeperator.setVisibility(View.GONE);
        View lineView = findViewById(R.id.line_view);
        View backgroundView = findViewById(R.id.view_background);
        int vectorStateListColor = ContextCompat.getColor(getApplicationContext(), R.color.food_diary_navigation_bar_back_button_color);
        navigationBar.mBackButton.setTextColor(vectorStateListColor);
        navigationBar.mToolbar.setBackground(AppCompatResources.getDrawable(this, R.drawable.foodiary_navigationbar_background));

        // Header and status bar styling depends on the application type. Types 1 and 7 get a white
        // bar and the global status bar color with fullscreen cleared. Types 4 and 5 use the
        // accent color. Type 6 lays out behind the status bar with the theme color. Type 2 uses
        // the theme color plus the lite header background. Any other type keeps the layout's own
        // styling.
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 1 ||MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7) {
            navigationBar.mAppBarLayout.setBackgroundColor(getColor(R.color.white));
            navigationBar.mToolbar.setBackgroundColor(getColor(R.color.white));
            Window window = getWindow();
            // setStatusBarColor only takes effect while the window draws its own system bar
            // backgrounds, so the flag is added first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getColor(R.color.global_navigation_bar_background_color));
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 4 || MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 5 || MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7) {
            navigationBar.mAppBarLayout.setBackgroundColor(getColor(R.color.colorAccent));
            navigationBar.mToolbar.setBackgroundColor(getColor(R.color.colorAccent));
            getWindow().setStatusBarColor(getColor(R.color.colorAccent));
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        }
        else if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 6) {
            // LAYOUT_FULLSCREEN lets content extend under the status bar, which is then tinted
            // with the theme color.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(UIUtils.getThemeColorInInt(this, "primaryThemeColor", R.attr.primaryThemeColor));
        }
        else if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 2){
            navigationBar.mAppBarLayout.setBackgroundColor(UIUtils.getThemeColorInInt(this, "primaryThemeColor", R.attr.primaryThemeColor));
            navigationBar.mToolbar.setBackgroundColor(UIUtils.getThemeColorInInt(this, "primaryThemeColor", R.attr.primaryThemeColor));
            getWindow().setStatusBarColor(UIUtils.getThemeColorInInt(this, "primaryThemeColor", R.attr.primaryThemeColor));
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            lineView.setBackgroundColor(UIUtils.getThemeColorInInt(this, "primaryThemeColor", R.attr.primaryThemeColor));
            backgroundView.setBackgroundResource(R.drawable.ic_food_diary_header_background_lite);
        }
        // Title color is chosen separately from the background: types 3, 1 and 7 use the default
        // text color, and all others use the color meant for dark backgrounds.
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3 || MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 1|| MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7) {
            navigationBar.mGnbTitle.setTextColor(getColor(R.color.global_default_text_color));
        } else {
            navigationBar.mGnbTitle.setTextColor(getColor(R.color.global_dark_background_text_color));
        }
        navigationBar.setTitle(getResources().getString(R.string.FoodDiaryView_label_FOODDIARY));
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        // The back arrow goes through onBackPressed, so the onboarding logging and the
        // controller's cancel handling run exactly as for the system back key.
        navigationBar.mBackButton.setOnClickListener(view -> onBackButtonClick(view));

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.food_diary_day_view_header_relative_layout);

        dateTextView = (TextView) layout.findViewById(R.id.food_diary_main_view_date_textview);
        dateTextView.setOnClickListener(view -> onEditDateClick(view));

        previousDateIcon = (ImageView) layout.findViewById(R.id.food_diary_main_view_left_icon);
        previousDateIcon.setOnClickListener(view -> onPreviousDateClick(view));

        nextDateIcon = (ImageView) layout.findViewById(R.id.food_diary_main_view_right_icon);
        nextDateIcon.setOnClickListener(view -> onNextDateClick(view));

        nutritionLayout = (LinearLayout) findViewById(R.id.food_diary_day_view_nutrition_linearlayout);

        foodDiaryList    = (RecyclerView) findViewById(R.id.food_diary_day_view_list);
        // The adapter shares the controller, and it gets its data later, when the controller calls
        // SetFoodDiaryDay.
        adapter          = new FoodDiaryViewAdapter(this, controller, 2);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        foodDiaryList.setLayoutManager(layoutManager);
        foodDiaryList.setAdapter(adapter);
        // Nested scrolling is turned off so the outer NestedScrollView does the scrolling for the
        // whole day view.
        foodDiaryList.setNestedScrollingEnabled(false);
        foodDiaryList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Every scroll callback rebinds all rows, so adapter output refreshes while the
                // list moves.
                adapter.notifyDataSetChanged();
            }
        });

        fruitsLayout = (FrameLayout) findViewById(R.id.fruits_layout);
        // Only type 7 replaces the fruit and vegetable icons set in the layout.
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7) {
              ImageView fruitIcon=(ImageView) findViewById(R.id.fruit_icon);
              fruitIcon.setImageResource(R.drawable.fooddiary_fruit_icon);
              ImageView vegetableIcon=(ImageView) findViewById(R.id.vegitables_icon);
              vegetableIcon.setImageResource(R.drawable.fooddiary_vegetables_icon);

        }
        vegetablesLayout = (FrameLayout) findViewById(R.id.vegitables_layout);

        ImageView fruitsAddRemoveMinusImageView = (ImageView) findViewById(R.id.food_diary_add_a_meal_item_view_fruits_view_relative_layout_minus);
        ImageView fruitsAddRemovePlusImageView  = (ImageView) findViewById(R.id.food_diary_add_a_meal_item_view_fruits_view_relative_layout_plus);
        ImageView vegetablesAddRemoveMinusImageView = (ImageView) findViewById(R.id.food_diary_add_a_meal_item_view_vegitables_view_relative_layout_minus);
        ImageView vegetablesAddRemovePlusImageView  = (ImageView) findViewById(R.id.food_diary_add_a_meal_item_view_vegitables_view_relative_layout_plus);
        fruitsConsumedLabel         = (TextView) findViewById(R.id.food_diary_add_a_meal_item_view_fruits_view_relative_layout_button);
        vegetablesConsumedLabel     = (TextView) findViewById(R.id.food_diary_add_a_meal_item_view_vegitables_view_relative_layout_button);
        TextView fruitsServingSizeTextView = (TextView) findViewById(R.id.food_diary_add_fruits_item_view_serving_size_textview);
        TextView vegetableServingSizeTextView = (TextView) findViewById(R.id.food_diary_add_vegitables_item_view_serving_size_textview);

        // All six controls share this activity's onClick, which tells them apart by view id.
        fruitsAddRemoveMinusImageView.setOnClickListener(this);
        fruitsAddRemovePlusImageView.setOnClickListener(this);
        vegetablesAddRemoveMinusImageView.setOnClickListener(this);
        vegetablesAddRemovePlusImageView.setOnClickListener(this);
        fruitsServingSizeTextView.setOnClickListener(this);
        vegetableServingSizeTextView.setOnClickListener(this);
        otherFoodDiaryHeaderLayout           = (RelativeLayout) findViewById(R.id.other_food_diary_items_header_layout);
        fruitsAndVegetablesHeaderLayout      = (RelativeLayout) findViewById(R.id.fruits_and_vegetables_header_layout);
        carbRangeView                        = (RelativeLayout) findViewById(R.id.food_diary_carb_range_view);
        calorieGoalItem                      = (CardView) findViewById(R.id.calorie_goal_item);
        calorieGoalItem.setOnClickListener(view -> onCalorieGoalItemClick(view));
        calorieGoalText                      = (TextView) findViewById(R.id.calorie_goal_text);
        carbRangeEditText                    = (LatoTextView) findViewById(R.id.set_ot_edit_carb_range_text);
        mealPlannerEntryView                 = (LatoTextView) findViewById(R.id.meal_planner_entry);
        mealPlannerEntryView.setText(R.string.MEAL_PLAN_ENTRY_VIEW_TITLE);
        // The meal planner link and the carb range section start hidden; ShowMealPlanner and
        // ShowFooterLinkLabel reveal them when the controller calls.
        mealPlannerEntryView.setVisibility(View.GONE);
        carbRangeEditText.setVisibility(View.GONE);
        carbRangeView.setVisibility(View.GONE);
        carbRangeEditText.setOnClickListener(view -> onCarbRangeEditClick(view));
        // The carb insights and meal planner taps are wired only for types 1 and 7. For other
        // types carbInsightsView stays unassigned here.
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType()==1 || MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7) {
            carbInsightsView = (LatoTextView) findViewById(R.id.tvCarbInsights);
            carbInsightsView.setOnClickListener(view -> onCarbInsightsClick(view));
            mealPlannerEntryView.setOnClickListener(view -> onMealPlannerTextClick(view));
        }

        calorieProgressAndInfoLayout         = (RelativeLayout) findViewById(R.id.calorie_progress_and_info_layout);
        caloriesValueText                    = (LatoTextView) findViewById(R.id.calories_value_info_text);
        remainingCaloriesText                = (TextView) findViewById(R.id.remaining_calories_goal_info_text);
        caloriesGoalProgress                 = (ProgressBar) findViewById(R.id.calories_goal_progress);
        calorieGoalProgressLayout            = (LinearLayout) findViewById(R.id.calorie_goal_progress_layout);
        caloriesInfoLayout                   = (LinearLayout) findViewById(R.id.calories_info_layout);
        caloriesValueInInfoText              = (TextView) findViewById(R.id.calories_value_in_calories_info_layout);

        // The calorie section stays hidden until the controller calls ShowCalorieGoalHeaderView
        // with non-null text.
        calorieProgressAndInfoLayout.setVisibility(View.GONE);
        calorieGoalProgressLayout.setVisibility(View.GONE);
        caloriesInfoLayout.setVisibility(View.GONE);
        // Called last so that every view the controller may touch during its first refresh already
        // exists.
        controller.OnViewLoaded();

    }

    //endregion

    //region Interface Methods.

    @Override
    public void DisableDateNextButton() {

        // A disabled arrow is also dimmed to half opacity; the Enable methods restore full
        // opacity.
        nextDateIcon.setEnabled(false);
        nextDateIcon.setAlpha(.5f);

    }

    @Override
    public void DisableDatePreviousButton() {

        previousDateIcon.setEnabled(false);
        previousDateIcon.setAlpha(.5f);

    }

    @Override
    public void EnableDateNextButton() {

        nextDateIcon.setEnabled(true);
        nextDateIcon.setAlpha(1.0f);

    }

    @Override
    public void EnableDatePreviousButton() {

        previousDateIcon.setEnabled(true);
        previousDateIcon.setAlpha(1.0f);

    }

    @Override
    public String GetClassName() {

        // Returns the runtime simple name, "FoodDiaryActivity" unless a subclass is running.
        return getClass().getSimpleName();

    }

    @Override
    public HomeController GetHomeController() {

        // Read from the shared registry on each call rather than held as a field.
        return (HomeController) application.getController(HomeController.class.getSimpleName());

    }

    @Override
    public Presenter GetPresenter() {

        // The presenter and the controller are the same object.
        return controller;

    }

    @Override
    public void NavigateToAddMealView() {

        // The add-meal screen is started only while no AddMealController is registered, so a
        // second tap does not stack another launch on a live one.
        AddMealController addMealController = (AddMealController) application.getController(AddMealController.class.getSimpleName());
        if (addMealController == null) {

            startActivity(new Intent(FoodDiaryActivity.this, AddMealActivity.class));

        }

    }

    @Override
    public void NavigateToCalorieGoalView() {
        // Unlike the other navigations here, this one starts the calorie goal screen with no
        // registry check.
        startActivity(new Intent(FoodDiaryActivity.this, CalorieGoalActivity.class));
    }

    @Override
    public void NavigateToCarbRangeView() {

        CarbRangeController carbRangeController = (CarbRangeController) application.getController(CarbRangeController.class.getSimpleName());
        if (carbRangeController == null) {
            startActivity(new Intent(FoodDiaryActivity.this, CarbRangeActivity.class));
        }

    }

    @Override
    public void NavigateToFoodDetailView() {

        // As with add-meal, a registered MealDetailsController blocks starting another details
        // screen.
        MealDetailsController detailsController = (MealDetailsController) application.getController(MealDetailsController.class.getSimpleName());
        if (detailsController == null) {
            startActivity(new Intent(FoodDiaryActivity.this, MealDetailsActivity.class));
        }

    }

    @Override
    public void NavigateToMealPlanner() {
        navigationBar.NavigateToMealPlanWeeklyDetailsView();
    }

    @Override
    public void NavigateToPreviousView() {
        // Finishing runs onDestroy, which unregisters the controller through OnDestroy.
        finish();
    }

    @Override
    public void OnDestroy() {

        // application is still null when onCreate finished early because the SQL environment was
        // lost. A second call also stops here, since application is cleared at the end.
        if (application == null) {
            return;
        }

        // Removes the registration only if it holds this activity's controller. An instance that
        // onCreate finished because another diary was already open has a null controller, so it
        // leaves the live diary registered.
        if (application.getController(FoodDiaryController.class.getSimpleName()) == controller) {
            application.removeController(FoodDiaryController.class.getSimpleName());
        }
        if (navigationBar != null) {
            navigationBar.OnDestroy();
        }

        navigationBar = null;
        if (mFruitsAndVegetablesServingSizeInfoDialog!=null&&mFruitsAndVegetablesServingSizeInfoDialog.isShowing()) {
            mFruitsAndVegetablesServingSizeInfoDialog.dismiss();
        }

        mFruitsAndVegetablesServingSizeInfoDialog = null;
        controller = null;
        adapter = null;
        model = null;
        foodDiaryList = null;
        navigationBar = null;
        nextDateIcon = null;
        previousDateIcon = null;
        dateTextView = null;
        carbInsightsView = null;
        fruitsLayout = null;
        vegetablesLayout = null;
        fruitsConsumedLabel = null;
        vegetablesConsumedLabel = null;
        otherFoodDiaryHeaderLayout = null;
        fruitsAndVegetablesHeaderLayout = null;
        carbRangeView = null;
        carbRangeEditText = null;
        caloriesValueText = null;
        remainingCaloriesText = null;
        caloriesGoalProgress = null;
        calorieGoalProgressLayout = null;
        caloriesInfoLayout = null;
        caloriesValueInInfoText = null;
        nutritionLayout = null;
        calorieProgressAndInfoLayout = null;
        mealPlannerEntryView = null;
        // Must run before the field is set to null, because it works on the root scroll view's
        // children.
        ViewUtils.UnbindReferences(foodDiaryDayViewLayout);
        foodDiaryDayViewLayout = null;
        application = null;

    }

    @Override
    public void SetDate(String currentSystemTimeToDate) {

        dateTextView.setText(currentSystemTimeToDate);

    }

    @Override
    public void SetFoodDiaryDay(FoodDiaryModel model) {

        // Stores the model, rebuilds the nutrition rows from it, then hands it to the list
        // adapter.
        this.model = model;
        displayNutritionItems(this.model);
        adapter.UpdateDataModel(this.model);

    }

    @Override
    public void ShowCalorieGoalHeaderView(String remainingCalories, String caloriesInfoText, float progressVal, boolean isCaloriesInfoLayoutNeedJump) {


        // A null info text hides just the progress strip; the outer calorie layout keeps whatever
        // visibility it had.
        if (caloriesInfoText == null) {
            calorieGoalProgressLayout.setVisibility(View.GONE);
            return;
        }
        calorieProgressAndInfoLayout.setVisibility(View.VISIBLE);
        calorieGoalProgressLayout.setVisibility(View.VISIBLE);
        caloriesInfoLayout.setVisibility(View.GONE);
        remainingCaloriesText.setText(caloriesInfoText);
        caloriesValueText.setText(remainingCalories);
        caloriesGoalProgress.setMax(100);
        // progressVal is a fraction of the goal. Example: 0.456 gives 45. Example: 0.004 truncates
        // to 0 and is raised to 1, so a small nonzero intake still shows. ProgressBar clamps
        // values above its max of 100.
        int progress = (int) (progressVal * 100);
        if(progress == 0 && progressVal != 0) {
            progress =1;
        }

        caloriesGoalProgress.setProgress(progress); // progress is in %

    }

    @Override
    public void ShowCalorieGoalSetOrEditItem(String calorieGoalViewLabel) {

        calorieGoalItem.setVisibility(View.VISIBLE);
        calorieGoalText.setText(calorieGoalViewLabel);

    }

    @Override
    public void ShowDataNotAvailableDialog(IDialogAttributes dialogAttributes) {
        // The attributes must be the concrete DialogAttributes type for the cast and parcel to
        // work. false is passed for DsmActivity's SQL-check extra.
        Intent intent = new Intent(this, PopUpDialog.class);
        intent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        intent.putExtra("DialogAttributes", (DialogAttributes) dialogAttributes);
        startActivityForResult(intent, RESULT_CODE_CONFIGURINGE);
    }

    @Override
    public void ShowDateTimePicker(int calendarType, IDateTime iDateTime, final String timezoneid, final int timezoneoffsetinmins, long lowerLimit, long upperLimit) {

        // The picker gets its mode, starting date-time, timezone and lower and upper limits; its
        // result comes back through dateTimePickerLauncher.
        Intent intent = new Intent(this, DateTimePicker.class);
        intent.putExtra("INTENT_EXTRA_PICKERMODE", calendarType);
        intent.putExtra("INTENT_EXTRA_DATETIME", (Parcelable) iDateTime);
        intent.putExtra("INTENT_EXTRA_TIMEZONE_ID", timezoneid);
        intent.putExtra("INTENT_EXTRA_TIMEZONE_OFFSET_IN_MINS", timezoneoffsetinmins);

        intent.putExtra("INTENT_EXTRA_LOWERLIMIT", lowerLimit);
        intent.putExtra("INTENT_EXTRA_UPPERLIMIT", upperLimit);

        dateTimePickerLauncher.launch(intent);

    }

    @Override
    public void ShowFooterLinkLabel(String footerLinkLabel) {

        carbRangeEditText.setVisibility(View.VISIBLE);
        carbRangeView.setVisibility(View.VISIBLE);
        // The same label field is used for the carb range link text; the controller decides the
        // wording.
        carbRangeEditText.setText(footerLinkLabel);

    }

    @Override
    public void ShowFruitsAndVegitablesView(boolean isFruitsAndVegitablesViewItemVisible, FoodDiaryModel model, boolean isOtherFoodDiaryItemsVisible) {

        // This only reveals views; passing false leaves the current visibility unchanged.
        // isOtherFoodDiaryItemsVisible is not read.
        if (isFruitsAndVegitablesViewItemVisible) {

            fruitsLayout.setVisibility(View.VISIBLE);
            vegetablesLayout.setVisibility(View.VISIBLE);
            fruitsConsumedLabel.setText(String.valueOf(model.mTotalFruitsConsumed));
            vegetablesConsumedLabel.setText(String.valueOf(model.mTotalVegetabelsConsumed));
            otherFoodDiaryHeaderLayout.setVisibility(View.VISIBLE);
            fruitsAndVegetablesHeaderLayout.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void ShowFruitsInfoPopup() {
        // The status bar is switched to the popup color while the popup is up; the dismiss
        // listener calls changeStatusBarColor to put the screen's color back.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.global_pop_up_statusbar_color));
        View layout = View.inflate(this, R.layout.fruits_and_vegitables_popup_view, null);
        ImageView headerIcon = (ImageView) layout.findViewById(R.id.header_icon);
        TextView titleText = (TextView) layout.findViewById(R.id.title_text);
        TextView subTitle = (TextView) layout.findViewById(R.id.sub_title_text);
        TextView description1 = (TextView) layout.findViewById(R.id.description_text1);
        TextView description2 = (TextView) layout.findViewById(R.id.description_text2);
        TextView description3=(TextView) layout.findViewById(R.id.description_text3);
        Button okButton = (Button) layout.findViewById(R.id.ok_button);
        headerIcon.setImageResource(R.drawable.info_fruit_servings);
        titleText.setText(getResources().getString(R.string.global_lable_fruit));
        subTitle.setText(getResources().getString(R.string.One_serving_equals_label_for_fruits));
        description1.setText(getResources().getString(R.string.FoodDiaryView_fruit_and_veg_info_screen_fruit_desciption1));
        description2.setText(getResources().getString(R.string.FoodDiaryView_fruit_and_veg_info_screen_fruit_desciption));
        description3.setText(getResources().getString(R.string.FoodDiaryView_fruit_and_veg_info_screen_fruit_desciption2));
        okButton.setOnClickListener(view -> onFruitServingInfoOkClick(view));
        // Full-screen, focusable and touchable outside. The background drawable is set so that
        // outside touches and back can dismiss the popup, which then runs the status bar restore.
        mFruitsAndVegetablesServingSizeInfoDialog = new PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, false);
        mFruitsAndVegetablesServingSizeInfoDialog.setOutsideTouchable(true);
        mFruitsAndVegetablesServingSizeInfoDialog.setFocusable(true);
        mFruitsAndVegetablesServingSizeInfoDialog.setBackgroundDrawable(new BitmapDrawable());
        mFruitsAndVegetablesServingSizeInfoDialog.showAtLocation(layout, Gravity.CENTER_VERTICAL, 0, 0);
        mFruitsAndVegetablesServingSizeInfoDialog.setOnDismissListener(this::changeStatusBarColor);
    }

    @Override
    public void ShowInvalidCarbsError(IDialogAttributes attributes) {

        Intent intent = new Intent(getApplicationContext(), PopUpDialog.class);
        // Unlike ShowDataNotAvailableDialog, this popup is started without a request code and
        // without the SQL-check extra.
        intent.putExtra("DialogAttributes", (Parcelable) attributes);
        startActivity(intent);

    }

    @Override
    public void ShowMealPlanner() {
        carbRangeView.setVisibility(View.VISIBLE);
        mealPlannerEntryView.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowOrHideCarbsInsights(final boolean isCarbsCardEnabled) {
        carbInsightsView.setVisibility(isCarbsCardEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * The protein item has no view here, so the call does nothing.
     */
    @Override
    public void ShowProtienitemView(boolean isProteinViewItemVisible) {

    }

    @Override
    public void ShowVegitablesInfoPopup() {
        // Same popup setup as the fruits version, but with vegetable text and only two description
        // lines filled.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.global_pop_up_statusbar_color));
        View layout = View.inflate(this, R.layout.fruits_and_vegitables_popup_view, null);
        ImageView headerIcon = (ImageView) layout.findViewById(R.id.header_icon);
        TextView titleText = (TextView) layout.findViewById(R.id.title_text);
        TextView subTitle = (TextView) layout.findViewById(R.id.sub_title_text);
        TextView description1 = (TextView) layout.findViewById(R.id.description_text1);
        TextView description2 = (TextView) layout.findViewById(R.id.description_text2);
        Button okButton = (Button) layout.findViewById(R.id.ok_button);
        headerIcon.setImageResource(R.drawable.info_vegetables_servings);
        titleText.setText(getResources().getString(R.string.global_lable_vegetables));
        subTitle.setText(getResources().getString(R.string.One_serving_equals_label_for_vegitables));
        description1.setText(getResources().getString(R.string.FoodDiaryView_fruit_and_veg_info_screen_vegitable_desciption1));
        description2.setText(getResources().getString(R.string.FoodDiaryView_fruit_and_veg_info_screen_vegitable_desciption));
        okButton.setOnClickListener(view -> onVegetableServingInfoOkClick(view));
        mFruitsAndVegetablesServingSizeInfoDialog = new PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, false);
        mFruitsAndVegetablesServingSizeInfoDialog.setOutsideTouchable(true);
        mFruitsAndVegetablesServingSizeInfoDialog.setFocusable(true);
        mFruitsAndVegetablesServingSizeInfoDialog.setBackgroundDrawable(new BitmapDrawable());
        mFruitsAndVegetablesServingSizeInfoDialog.showAtLocation(layout, Gravity.CENTER_VERTICAL, 0, 0);
        mFruitsAndVegetablesServingSizeInfoDialog.setOnDismissListener(this::changeStatusBarColor);
    }


    @Override
    public void UpdateFruitsConsumedLabel(String fruitsConsumedLabel) {
        this.fruitsConsumedLabel.setText(fruitsConsumedLabel);
    }

    @Override
    public void UpdateVegitablesConsumedLabel(String vegitablesConsumedLabel) {
        this.vegetablesConsumedLabel.setText(vegitablesConsumedLabel);
    }

    @Override
    public void UpdateWaterConsumedLabel(String waterConsumedLabel) {
        // The water count is drawn inside the adapter's rows, so the label is forwarded to the
        // adapter instead of a view here.
        this.adapter.SetWaterConsumptionLabel(waterConsumedLabel);
    }

    //endregion

    //region Other methods.

    public void changeStatusBarColor() {

        // Restores the status bar after a popup, following loadUI's per-type choices: types 4 and
        // 5 get accent, type 6 gets the theme color with fullscreen layout, type 2 gets the theme
        // color. All other types fall through to a white bar with dark icons.
        Window window  = getWindow();
        View decorView = window.getDecorView();
        int applicationType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType();
        if (applicationType == 4 || applicationType == 5) {
            window.setStatusBarColor(getColor(R.color.colorAccent));
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            return;
        } else if (applicationType == 6) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(UIUtils.getThemeColorInInt(this, "primaryThemeColor", R.attr.primaryThemeColor));
            return;
        } else if (applicationType == 2) {
            window.setStatusBarColor(UIUtils.getThemeColorInInt(this, "primaryThemeColor", R.attr.primaryThemeColor));
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            return;
        }
        // SYSTEM_UI_FLAG_VISIBLE is zero, so this clears earlier flags before the light-status-bar
        // flag is added.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.global_navigation_bar_background_color));
        int systemUiVisibilityFlags = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(systemUiVisibilityFlags);
        // White replaces the global color set three lines above, so the global color never stays
        // visible for this path.
        getWindow().setStatusBarColor(Color.WHITE);

    }

    private void onFruitServingInfoOkClick(View view) {
        // The tap is logged before the popup closes; dismissing triggers the status bar restore.
        AnalyticsUtil.logFruitServingInfoOkClick("All_Food_Fruit_SERInfo_Ok", "FOOD_DIARY");
        mFruitsAndVegetablesServingSizeInfoDialog.dismiss();
    }

    private void onVegetableServingInfoOkClick(View view) {
        AnalyticsUtil.logVegetableServingInfoOkClick("All_Food_Vegs_SERInfo_Ok", "FOOD_DIARY");
        mFruitsAndVegetablesServingSizeInfoDialog.dismiss();
    }

    private void onBackButtonClick(View view) {

        this.onBackPressed();

    }

    private void onEditDateClick(View view) {

        // The controller decides the picker bounds and calls back into ShowDateTimePicker.
        controller.OnEditDateClick();

    }

    private void onPreviousDateClick(View view) {

        controller.OnPreviousDateClick();

    }

    private void onNextDateClick(View view) {
        controller.OnNextDateClick();

    }

    private void onCalorieGoalItemClick(View view) {
        // The calorie goal card and the carb range link both go to OnFooterLinkClick; the
        // controller chooses the destination, such as NavigateToCalorieGoalView or
        // NavigateToCarbRangeView.
        controller.OnFooterLinkClick();

    }

    private void onCarbRangeEditClick(View view) {

        controller.OnFooterLinkClick();

    }
    //endregion
    private void onCarbInsightsClick(View view) { controller.OnClickOfCarbInsights(); }

    private void onMealPlannerTextClick(View view) {
        // Only reachable for types 1 and 7, the only ones that wire this listener.
        controller.onMealPlannerTextClick();
    }

    @Override
    public void navigateToCarbInsights() { startActivity(new Intent(FoodDiaryActivity.this, CarbsInsightsActivity.class)); }

    private void logAddNewEntrySkipped() {
        // The label is built as "On_Boarding:Add_New_Entry_Skip" and sent with a fixed click
        // action.
        String gaCategory = "On_Boarding";
        String gaAction = "Add_New_Entry_Skip";
        String eventLabel = gaCategory + ":" + gaAction;
        Bundle bundle = new Bundle();
        bundle.putString("action", "click");
        bundle.putString("label", eventLabel);
        getAnalyticsInstance().logEvent("OnBoarding_AddNewEntry_Skipped", bundle);
    }

    private void displayNutritionItems(final FoodDiaryModel model) {
        // Old rows are removed first so that each refresh replaces the list instead of adding to
        // it. A null item list leaves the section empty.
        nutritionLayout.removeAllViews();

        if (model.mNutritionItemList != null) {

            for (int index = 0; index < model.mNutritionItemList.Count(); index++) {

                NutritionItem nutritionItem = (NutritionItem) model.mNutritionItemList.GetItem(index);

                View nutritionDetailsView;
                // Type 2 uses its own row layout and also swaps which text view shows the nutrient
                // name and which shows its value.
                if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 2){
                    nutritionDetailsView = View.inflate(FoodDiaryActivity.this, R.layout.food_diary_nutrition_info_bl, null);
                }
                else{
                    nutritionDetailsView = View.inflate(FoodDiaryActivity.this, R.layout.food_diary_nutrition_info, null);
                }
                // RelativeLayout params on a child of a LinearLayout; both use wrap_content
                // sizing.
                nutritionDetailsView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                TextView foodDiaryNutritionInfoNameTextView = (TextView) nutritionDetailsView.findViewById(R.id.food_diary_nutrition_info_name_textview);
                TextView foodDiaryNutritionInfoSizeTextView = (TextView) nutritionDetailsView.findViewById(R.id.food_diary_nutrition_info_size_textview);
                if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType()== 2 ) {
                    foodDiaryNutritionInfoNameTextView.setText(nutritionItem.mNutrientValue);
                    foodDiaryNutritionInfoSizeTextView.setText(nutritionItem.mNutrientName);
                }else{
                    foodDiaryNutritionInfoNameTextView.setText(nutritionItem.mNutrientName);
                    foodDiaryNutritionInfoSizeTextView.setText(nutritionItem.mNutrientValue);
                }
                nutritionLayout.addView(nutritionDetailsView);
            }
        }
    }

    @Override
    public void onBackPressed() {

        // With no controller, or one already tearing down, the default back behavior runs and the
        // activity finishes directly.
        if (controller == null || controller.IsDestroying()) {
            super.onBackPressed();
            return;
        }

        // The skip event is logged only while onboarding is unfinished and its current step id is
        // 2. The controller then decides whether to leave, for example by calling
        // NavigateToPreviousView.
        if (!BaseController.sOnboardingFlowManager.IsOnboardingComplete() && BaseController.sOnboardingFlowManager.GetOnboardingStatusLookUpDTO().CurrentStepId == 2) {
            logAddNewEntrySkipped();
        }
        controller.OnCancelButtonClick();

    }

    @Override
    public void onClick(View view) {

        // Dispatches by view id to the matching controller action; any other id is ignored.
        if (view.getId() == R.id.food_diary_add_a_meal_item_view_fruits_view_relative_layout_minus) {

            controller.OnFruitsRemoveClick();

        } else if (view.getId() == R.id.food_diary_add_a_meal_item_view_fruits_view_relative_layout_plus) {

            controller.OnFruitsAddClick();

        } else if (view.getId() == R.id.food_diary_add_a_meal_item_view_vegitables_view_relative_layout_minus) {

            controller.OnVegitablesRemoveClick();

        } else if (view.getId() == R.id.food_diary_add_a_meal_item_view_vegitables_view_relative_layout_plus) {

            controller.OnVegitablesAddClick();

        } else if (view.getId() == R.id.food_diary_add_fruits_item_view_serving_size_textview) {

            controller.OnFruitsServingSizeLabelClick();

        } else if (view.getId() == R.id.food_diary_add_vegitables_item_view_serving_size_textview) {

            controller.OnVegitablesServingSizeLabelClick();

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // When DsmActivity reports a lost SQL environment, the activity finishes before
        // application is set, so OnDestroy returns at its first guard.
        if (mIsSqlEnvironmentLost) {

            finish();
            return;

        }

        application = DsmApplication.getInstance();
        FoodDiaryController foodDiaryController = (FoodDiaryController) application.getController(FoodDiaryController.class.getSimpleName());
        // Only one diary may hold the registry entry. If a controller is already registered, this
        // launch finishes before creating its own, and its OnDestroy leaves the existing one in
        // place.
        if (foodDiaryController != null) {
            finish();
            return;
        }
        loadController();
        loadUI();

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // The platform teardown runs first, then this class's own cleanup through the
        // IFoodDiaryView OnDestroy.
        OnDestroy();

    }

    @Override
    protected void onResume() {

        super.onResume();
        // If another screen replaced or removed the registry entry while this activity was in the
        // background, it is registered again. The controller is then asked to refresh the view.
        // The local variable shadows the field.
        FoodDiaryController controller = (FoodDiaryController) application.getController(FoodDiaryController.class.getSimpleName());
        if (controller != this.controller) {
            application.registerController(FoodDiaryController.class.getSimpleName(), this.controller);
        }
        this.controller.OnViewUpdate();

    }

}
