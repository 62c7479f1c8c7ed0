/*
 * Runs a multi-step goal set-up flow: it reads a goal type and launch mode from the launching
 * intent, builds a GoalSetUpController and registers it with the application, then acts as the
 * IGoalSetUpView that the controller drives. The controller chooses each step and calls the
 * CreateAndShow methods, which stack fragments in one container on the fragment back stack;
 * ShowPreviousStep pops them and finishes the activity on the last one. User input from the next
 * and back buttons, the weight-percentage radio buttons, the meal-plan list, the not-right-now
 * label and the dialog buttons is forwarded to the controller. loadController must run before
 * loadView, because the view set-up reads goalType and calls the controller, and OnDestroy
 * unregisters the controller under the same key it was registered with.
 */
package com.selritra.platform.android.ui.goal;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.collections.ILongList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.GoalSetUpController;
import com.selritra.mobile.diabetes.dataproviders.goal.IQuestionnaireDataProvider;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.GoalStepDTO;
import com.selritra.mobile.diabetes.viewmodel.goal.GoalReminderFrequencyModel;
import com.selritra.mobile.diabetes.views.IGoalRemindersView;
import com.selritra.mobile.diabetes.views.IGoalSetUpView;
import com.selritra.mobile.diabetes.views.IMealPlanGoalRemindersView;
import com.selritra.mobile.diabetes.views.IMealPlanPreviewAndEditView;
import com.selritra.mobile.diabetes.views.IQuestionnaireView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.baselinedata.QuestionnaireViewFragment;
import com.selritra.platform.android.ui.customcomponents.CustomInfoDialog;
import com.selritra.platform.android.ui.customcomponents.CustomProgressBar;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.ui.goal.reminders.GoalRemindersFragment;
import com.selritra.platform.android.ui.goal.reminders.MealPlanGoalRemindersFragment;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.UIUtils;

public class GoalSetUpActivity extends DsmActivity implements IGoalSetUpView
{
    /**
     * Intent extra key for the goal type; loadController reads it with a default of -1 when it is
     * absent.
     */
    public static String INT_EXTRA_GOAL_TYPE = "INT_EXTRA_GOAL_TYPE";

    /**
     * Intent extra key for the launch mode, also read with a default of -1.
     */
    public static String INT_EXTRA_LAUNCH_MODE = "INT_EXTRA_LAUNCH_MODE";
    /**
     * Created in loadController, registered with the application under "GoalSetUpController" and
     * returned by GetPresenter.
     */
    private GoalSetUpController controller;
    /**
     * Used by loadView to choose the container layout rule and by onResume to pick the analytics
     * screen name.
     */
    private int goalType;
    /**
     * Passed to the controller and to each questionnaire fragment; a value of 1 changes the
     * fractions sent by the second and third weight options.
     */
    private int launchMode;

    private NavigationBar navigationBar;
    private Button nextButton;

    /**
     * Each of these four fields holds the fragment most recently made by its CreateAndShow method;
     * only the meal-plan preview one is read again, in SetMealPlanPreviewOrEditViewVisibility.
     */
    private QuestionnaireViewFragment questionnaireFragment;
    private GoalRemindersFragment goalRemindersFragment;
    private MealPlanGoalRemindersFragment mealPlanGoalRemindersFragment;
    private MealPlanPreviewAndEditFragment mealPlanPreviewAndEditFragment;

    FrameLayout fragmentContainer;

    private TextView notRightNowLabel;
    private View lineViewSeparator;
    private CustomProgressBar progressBar;
    /**
     * Replaced on every ShowSelectMealPlanView call; radio clicks refresh whichever adapter is
     * current.
     */
    private MealPlanGoalRadioButtonAdapter mealPlanRadioButtonAdapter;

    /**
     * Must run before loadView, since loadView reads goalType and calls into controller.
     */
    private void loadController()
    {
        goalType = getIntent().getIntExtra(INT_EXTRA_GOAL_TYPE, -1);
        launchMode = getIntent().getIntExtra(INT_EXTRA_LAUNCH_MODE, -1);
        controller = new GoalSetUpController(this, goalType, launchMode);
        // The key must match the one passed to removeController in OnDestroy.
        mDsmApplication.registerController("GoalSetUpController", controller);
    }

    private void loadView()
    {
        setContentView(R.layout.activity_set_weightgoal);
        navigationBar = findViewById(R.id.global_app_header);
        // The back button is shown and routed through onBackPressed, so the toolbar back and the
        // system back both reach the controller through the same visibility check.
        navigationBar.attachToController();
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        navigationBar.mGnbTitle.setVisibility(View.INVISIBLE);
        navigationBar.mLogoButton.setVisibility(View.INVISIBLE);
        navigationBar.mBackButton.setOnClickListener(view -> onBackPressed());
        navigationBar.SetToolBarAndStatusBarColor(this);

        nextButton = findViewById(R.id.set_weightGoal_nextButton);
        nextButton.setOnClickListener(view -> controller.OnNextButtonClick());
        notRightNowLabel = findViewById(R.id.btn_not_rightNow_button);
        // OR-ing the underline flag into the existing paint flags keeps any flags already set.
        notRightNowLabel.setPaintFlags(notRightNowLabel.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);
        notRightNowLabel.setOnClickListener(view -> onNotRightNowClicked(view));
        lineViewSeparator = findViewById(R.id.line_view_separator);
        progressBar = findViewById(R.id.custom_progBar);
        progressBar.setProgressColor(R.color.course_completed_progress);

        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);

        //For goal types 2 and 3 the fragment container is placed above the next button.
        if (goalType == 2 || goalType == 3) {

            // The cast requires the container to be a child of a RelativeLayout; placing it above
            // the next button stops the fragments from covering that button.
            RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams) this.fragmentContainer.getLayoutParams();
            localLayoutParams.addRule(RelativeLayout.ABOVE, R.id.set_weightGoal_nextButton);
            this.fragmentContainer.setLayoutParams(localLayoutParams);
        }
        // Called last so that controller callbacks such as EnableNextButton or SetProgressMax find
        // every view already bound.
        controller.OnViewLoaded();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Finishes before the controller is created, so no controller callbacks reach this
        // instance.
        if (mIsSqlEnvironmentLost)
        {
            finish();
            return;
        }

        mDsmApplication = DsmApplication.getInstance();
        loadController();
        loadView();

        //Focus to Fragment view component if Android accessibility mode(TalkBack) is enabled.
        AccessibilityHandler.setupAccessibilityForFragmentView(getSupportFragmentManager());
    }

    @Override
    public void onBackPressed()
    {
        // When the controller has hidden the back button through SetBackButtonVisibility(false),
        // both toolbar and system back presses are ignored.
        if (navigationBar.mBackButton.getVisibility() == View.VISIBLE)
        {
            controller.OnBackButtonClick();
        }
    }

    //IGoalSetUpView Methods implementation
    @Override
    public void ShowPreviousStep()
    {
        // With more than one entry the top fragment is popped asynchronously; with exactly one, it
        // is popped at once and the activity finishes. For example, three entries go to two, but
        // one entry goes to zero and the screen closes. With zero entries popBackStack has nothing
        // to pop.
        if (getSupportFragmentManager().getBackStackEntryCount() != 1)
        {
            getSupportFragmentManager().popBackStack();
        }
        else
        {
            getSupportFragmentManager().popBackStackImmediate();
            finish();
        }
    }

    @Override
    public void ShowSuccessView(int goalType)
    {
        // The goal type reaches the success screen under the "GoalType" extra, and finish keeps
        // this flow out of the task's history.
        Intent intent = new Intent(this, GoalSettingSuccessActivity.class);
        intent.putExtra("GoalType", goalType);
        startActivity(intent);
        finish();
    }

    @Override
    public void NavigateToChooseAGoalScreen(int source)
    {
        // Opens HomeActivity with the "BMI_INELIGIBLE" extra set to 100 and closes this flow.
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("BMI_INELIGIBLE", 100);
        startActivity(intent);
        finish();
    }

    @Override
    public void ShowDialog(IDialogAttributes dialogAttributes)
    {
        // Only the first option title is used, and its button just dismisses the dialog;
        // setCanceledOnTouchOutside(false) means an outside tap does not close it.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(dialogAttributes.getTitle());
        dialogBuilder.setMessage(dialogAttributes.getMessage());
        dialogBuilder.setPositiveButton(dialogAttributes.getOptionButtonTitles().GetItem(0), (dialog, which) -> dialog.dismiss());

        AlertDialog alert = dialogBuilder.create();
        alert.setCanceledOnTouchOutside(false);
        alert.show();

        //The visual color of the Dialog box button should be changed based on the organization theme color
        TextView okText = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        int themeColor = UIUtils.getThemeColorInInt(this, "primaryThemeColor", R.attr.primaryThemeColor);
        // getButton is read after show() because AlertDialog builds its buttons when it is shown;
        // the null check covers a dialog with no positive button.
        if(okText != null) {
            okText.setTextColor(themeColor);
        }
    }

    @Override
    public void ShowLoadingView(String message)
    {
        // Delegates to the progress dialog helper inherited from DsmActivity.
        createProgressDialog(message);
    }

    @Override
    public void HideLoadingView()
    {
        dismissProgressDialog();
    }

    @Override
    public void SetProgressMax(int maxValue)
    {
        // Sets the step count that SetProgressBarProgress values are measured against.
        progressBar.setProgressMax(maxValue);
    }

    @Override
    public void SetProgressBarProgress(int progress, String progressLabel)
    {
        progressBar.setProgressValue(progress);
        progressBar.setProgressTextValue(progressLabel);
    }

    @Override
    public void SetNavigationBarTitle(String title)
    {
        // Also makes the navigation bar visible, in case it was hidden.
        navigationBar.setVisibility(View.VISIBLE);
        navigationBar.setTitle(title);
    }

    @Override
    public void SetBackButtonVisibility(boolean isEnabled)
    {
        // GONE both hides the button and makes onBackPressed ignore back presses.
        navigationBar.mBackButton.setVisibility(isEnabled ? View.VISIBLE : View.GONE);

        if(isEnabled) {
            // Moves TalkBack focus to the back button after it reappears, using the helper's 100
            // interval.
            AccessibilityHandler.setForceFocusViewWithInterval(navigationBar.mBackButton, 100);
        }
    }

    @Override
    public void EnableNextButton()
    {
        // Clickable, enabled and selected are all set so that the selector drawable and touch
        // handling agree; DisableNextButton reverses the same three flags and applies the disabled
        // text color.
        nextButton.setClickable(true);
        nextButton.setEnabled(true);
        nextButton.setSelected(true);
        nextButton.setTextColor(UIUtils.getThemeColorInInt(this, "primaryButtonTextColor", R.attr.primaryButtonTextColor));
    }

    @Override
    public void DisableNextButton()
    {
        nextButton.setEnabled(false);
        nextButton.setSelected(false);
        nextButton.setClickable(false);
        nextButton.setTextColor(UIUtils.getThemeColorInInt(this, "primaryDisabledButtonTextColor", R.attr.primaryDisabledButtonTextColor));
    }

    @Override
    public void SetSelectMealPlanTypeViewVisibility(boolean isVisible)
    {
        // The layout is looked up on every call rather than cached in a field.
        RelativeLayout mealGoalTypeLayout = findViewById(R.id.mealplan_radiobutton_layout);
        mealGoalTypeLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void SetNotRightNowLabelViewVisibility(boolean isVisible)
    {
        // The label and its separator line are always shown or hidden together.
        if (isVisible)
        {
            notRightNowLabel.setVisibility(View.VISIBLE);
            lineViewSeparator.setVisibility(View.VISIBLE);
        }
        else
        {
            notRightNowLabel.setVisibility(View.GONE);
            lineViewSeparator.setVisibility(View.GONE);
        }
    }

    @Override
    public void SetMealPlanPreviewOrEditViewVisibility(boolean isVisible)
    {
        // Before the fragment exists or has created its view, the call does nothing, so the
        // controller should only call it after CreateAndShowMealPlanPreviewAndEditView has taken
        // effect.
        if (mealPlanPreviewAndEditFragment != null && mealPlanPreviewAndEditFragment.getView() != null)
            mealPlanPreviewAndEditFragment.getView().setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void ShowSelectMealPlanView(IWDObjectList mealPlanList)
    {
        // Shows the meal-plan list and binds a new adapter to it on each call; clicks are reported
        // to the controller by item index.
        RelativeLayout mealGoalTypeLayout = findViewById(R.id.mealplan_radiobutton_layout);
        mealGoalTypeLayout.setVisibility(View.VISIBLE);
        RecyclerView recyclerView = mealGoalTypeLayout.findViewById(R.id.mealplan_radiobutton_items);

        ItemClickListener radioButtonItemClickListener = new ItemClickListener()
        {
            @Override
            public void onInfoIconClick(int itemIndex)
            {
                controller.OnMealPlanTypeInfoIconClick(itemIndex);
            }
            @Override
            public void onRadioButtonClick(int itemIndex)
            {
                // Posting defers the adapter refresh and the controller notification until after
                // the current click is handled, and the adapter is refreshed before the controller
                // reacts.
                recyclerView.post(new Runnable() {
                    public void run() {
                        mealPlanRadioButtonAdapter.notifyDataSetChanged();
                        controller.OnMealPlanTypeRadioButtonClick(itemIndex);
                    }
                });
            }
        };
        // The adapter receives the list and the listener, and reports info-icon and radio clicks
        // by index.
        mealPlanRadioButtonAdapter = new MealPlanGoalRadioButtonAdapter(mealPlanList, radioButtonItemClickListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mealPlanRadioButtonAdapter);
    }

    @Override
    public void SetWeightGoalEntryViewVisibility(boolean isVisible)
    {
        // Visibility toggle for the weight-goal block that SetWeightGoalOptionList and
        // SetTargetWeight fill in.
        RelativeLayout mWeightGoalEntryContainer = findViewById(R.id.your_weight_goal_layout);
        mWeightGoalEntryContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void SetWeightGoalOptionList(IStringList percentOptions)
    {
        // Each option row includes a radio button with the same id, so each button is looked up
        // inside its own row. All three buttons are given TypefaceCache entry 4, unchecked, and
        // wired to the select helpers, which keep only one button checked.
        RelativeLayout mWeightGoalEntryContainer = findViewById(R.id.your_weight_goal_layout);
        RelativeLayout mWeightGoalResponseContainer = mWeightGoalEntryContainer.findViewById(R.id.relativelayout_for_radio_button);

        View fiveWeightGoal = mWeightGoalResponseContainer.findViewById(R.id.weight_goal_5percent);
        View sevenWeightGoal = mWeightGoalResponseContainer.findViewById(R.id.weight_goal_7percent);
        View TenWeightGoal = mWeightGoalResponseContainer.findViewById(R.id.weight_goal_10percent);

        RadioButton fiveWeightGoalRadioButton = fiveWeightGoal.findViewById(R.id.custon_radio_button);
        RadioButton sevenWeightGoalRadioButton = sevenWeightGoal.findViewById(R.id.custon_radio_button);
        RadioButton TenWeightGoalRadioButton = TenWeightGoal.findViewById(R.id.custon_radio_button);

        fiveWeightGoalRadioButton.setTypeface(TypefaceCache.get(getAssets(), 4));
        sevenWeightGoalRadioButton.setTypeface(TypefaceCache.get(getAssets(), 4));
        TenWeightGoalRadioButton.setTypeface(TypefaceCache.get(getAssets(), 4));

        fiveWeightGoalRadioButton.setChecked(false);
        sevenWeightGoalRadioButton.setChecked(false);
        TenWeightGoalRadioButton.setChecked(false);

        fiveWeightGoalRadioButton.setOnClickListener(view ->
        {
            selectFivePercentOption(fiveWeightGoalRadioButton, sevenWeightGoalRadioButton, TenWeightGoalRadioButton, view);
        });

        sevenWeightGoalRadioButton.setOnClickListener(view ->
        {
            selectSevenPercentOption(fiveWeightGoalRadioButton, sevenWeightGoalRadioButton, TenWeightGoalRadioButton, view);
        });

        TenWeightGoalRadioButton.setOnClickListener(view ->
        {
            selectTenPercentOption(fiveWeightGoalRadioButton, sevenWeightGoalRadioButton, TenWeightGoalRadioButton, view);
        });

        // Each option string shows the row whose percentage it contains, but the row's text comes
        // from a fixed index (0, 1 or 2), not from the matched string. With ["5%…", "7%…", "10%…"]
        // in the default disease mode, i=0 shows the first row with item 0, i=1 the second with
        // item 1, and i=2 the third with item 2. In the
        // at-risk-of-diabetes-and-high-blood-pressure mode, "6%" selects the second row and "7%"
        // the third. Rows that no string matches keep their current visibility.
        for (int i = 0; i < percentOptions.Count(); i++)
        {
            String percentOptionStr = percentOptions.GetItem(i);
            if (percentOptionStr.contains("5%"))
            {
                fiveWeightGoal.setVisibility(View.VISIBLE);
                fiveWeightGoalRadioButton.setText(percentOptions.GetItem(0));
            }
            if (AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure())
            {
                if (percentOptionStr.contains("6%"))
                {
                    sevenWeightGoal.setVisibility(View.VISIBLE);
                    sevenWeightGoalRadioButton.setText(percentOptions.GetItem(1));
                }
            } else
            {
                if (percentOptionStr.contains("7%"))
                {
                    sevenWeightGoal.setVisibility(View.VISIBLE);
                    sevenWeightGoalRadioButton.setText(percentOptions.GetItem(1));
                }
            }

            if (AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure())
            {
                if (percentOptionStr.contains("7%"))
                {
                    TenWeightGoal.setVisibility(View.VISIBLE);
                    TenWeightGoalRadioButton.setText(percentOptions.GetItem(2));
                }
            }
            else
            {
                if (percentOptionStr.contains("10%"))
                {
                    TenWeightGoal.setVisibility(View.VISIBLE);
                    TenWeightGoalRadioButton.setText(percentOptions.GetItem(2));
                }
            }
        }
    }

    @Override
    public void SetTargetWeight(String targetValue,boolean isError)
    {
        // An error value shows unselected in the error color; a valid value shows selected in the
        // theme color.
        RelativeLayout mWeightGoalEntryContainer = findViewById(R.id.your_weight_goal_layout);
        TextView targetLBS = mWeightGoalEntryContainer.findViewById(R.id.set_goal_weight_value);
        targetLBS.setText(targetValue);
        if (isError)
        {
            targetLBS.setSelected(false);
            targetLBS.setTextColor(getColor(R.color.nonbh_star_step_journal_answer_color));
        }
        else
        {
            targetLBS.setSelected(true);
            targetLBS.setTextColor(UIUtils.getThemeColorInInt(this, "primaryThemeColor",R.attr.primaryThemeColor));
        }
    }

    @Override
    public IGoalRemindersView CreateAndShowGoalRemindersView(GoalStepDTO goalStepDTO, GoalReminderFrequencyModel reminderFrequencyModel, int currentStep)
    {
        // The fragment is added on top of the earlier ones rather than replacing them, so popping
        // the back stack shows the previous step again. Because commit is asynchronous, the
        // returned view's fragment has not yet created its layout.
        goalRemindersFragment = new GoalRemindersFragment(goalStepDTO, reminderFrequencyModel, currentStep);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fragment_container, goalRemindersFragment);
        ft.addToBackStack("QuestionnaireViewFragment");
        ft.commit();

        return goalRemindersFragment;
    }

    @Override
    public IMealPlanGoalRemindersView CreateAndShowMealPlanGoalRemindersView(GoalStepDTO goalStepDTO, ILongList daysOfTheWeekList)
    {
        // Only the days-of-week list goes to this fragment; goalStepDTO is not passed to it.
        mealPlanGoalRemindersFragment = new MealPlanGoalRemindersFragment(daysOfTheWeekList);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fragment_container, mealPlanGoalRemindersFragment);
        ft.addToBackStack("QuestionnaireViewFragment");
        ft.commit();

        return mealPlanGoalRemindersFragment;
    }

    @Override
    public IMealPlanPreviewAndEditView CreateAndShowMealPlanPreviewAndEditView(int mealPlanGoalPreviewType, GoalStepDTO goalStepDTO)
    {
        // Unlike the other steps, this one is recorded under its own back stack name; its
        // reference is kept so its view can be shown or hidden later.
        mealPlanPreviewAndEditFragment = new MealPlanPreviewAndEditFragment(mealPlanGoalPreviewType, goalStepDTO);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, mealPlanPreviewAndEditFragment);
        fragmentTransaction.addToBackStack("MealPlanPreviewAndEditFragment");
        fragmentTransaction.commit();

        return mealPlanPreviewAndEditFragment;
    }

    @Override
    public IQuestionnaireView CreateAndShowQuestionnaireView(GoalStepDTO goalStepDTO, IQuestionnaireDataProvider questionnaireDataProvider, int currentStep)
    {
        // launchMode is forwarded to the questionnaire fragment in addition to the step data.
        questionnaireFragment = new QuestionnaireViewFragment(goalStepDTO, questionnaireDataProvider, currentStep, launchMode);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, questionnaireFragment);
        fragmentTransaction.addToBackStack("QuestionnaireViewFragment");
        fragmentTransaction.commit();

        return questionnaireFragment;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Maps the goal type to an analytics screen name: 4 and 6 share the weight-goal name, and
        // any unlisted value, including the -1 default, falls through to "CREATE_BP_GOAL". For
        // example, goalType 10 gives "CREATE_FOOD_AND_DRINKS_GOAL".
        String goalScreenGAName = (goalType == 4 || goalType == 6) ? "CREATE_WEIGHT_GOAL" :
                goalType == 2 ? "CREATE_BG_LEVEL_GOAL" :
                        goalType == 9 ? "CREATE_BeMoewActive_GOAL" :
                                goalType == 13 ? "CREATE_WearAPapDevice_GOAL" :
                                        goalType == 12 ? "CREATE_SLEEP_BETTER_GOAL" :
                                                goalType == 10 ? "CREATE_FOOD_AND_DRINKS_GOAL" :
                                                        goalType == 11 ? "CREATE_TRY_A_MEAL_PLAN_GOAL" : "CREATE_BP_GOAL";
        setCurrentScreen(goalScreenGAName);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Routes the lifecycle destroy to the view-interface cleanup method.
        OnDestroy();
    }

    @Override
    public void OnDestroy()
    {
        // Skips cleanup when no application reference was ever set.
        if (mDsmApplication == null)
        {
            return;
        }
        if (navigationBar != null)
        {
            navigationBar.OnDestroy();
        }
        // Dropping the reference after its own OnDestroy keeps later callbacks from using a
        // torn-down navigation bar.
        navigationBar = null;
        mDsmApplication.removeController("GoalSetUpController");
    }

    @Override
    public Presenter GetPresenter()
    {
        return controller;
    }

    @Override
    public String GetClassName()
    {
        return getClass().getSimpleName();
    }

    private void selectFivePercentOption(RadioButton fiveWeightGoalRadioButton, RadioButton sevenWeightGoalRadioButton, RadioButton TenWeightGoalRadioButton, View view)
    {
        // The controller receives the goal as a fraction, so 5% is sent as 0.05.
        controller.OnRadioButtonOptionClick(0.05);
        fiveWeightGoalRadioButton.setChecked(true);
        sevenWeightGoalRadioButton.setChecked(false);
        TenWeightGoalRadioButton.setChecked(false);
    }


    private void selectSevenPercentOption(RadioButton fiveWeightGoalRadioButton, RadioButton sevenWeightGoalRadioButton, RadioButton TenWeightGoalRadioButton, View view)
    {
        // The value sent depends on launchMode: 1 sends 0.06, while any other value sends 0.07.
        // The labels, in contrast, come from the disease-type check in SetWeightGoalOptionList.
        if (launchMode == 1) {
            controller.OnRadioButtonOptionClick(0.06);
        } else {
            controller.OnRadioButtonOptionClick(0.07);
        }
        fiveWeightGoalRadioButton.setChecked(false);
        sevenWeightGoalRadioButton.setChecked(true);
        TenWeightGoalRadioButton.setChecked(false);

    }

    private void selectTenPercentOption(RadioButton fiveWeightGoalRadioButton, RadioButton sevenWeightGoalRadioButton, RadioButton TenWeightGoalRadioButton, View view)
    {
        // launchMode 1 sends 0.07 for this row; any other value sends 0.1.
        if (launchMode == 1) {
            controller.OnRadioButtonOptionClick(0.07);
        } else {
            controller.OnRadioButtonOptionClick(0.1);
        }

        fiveWeightGoalRadioButton.setChecked(false);
        sevenWeightGoalRadioButton.setChecked(false);
        TenWeightGoalRadioButton.setChecked(true);
    }

    private void onGoalNotRecommendedCancelClicked()
    {
        // The cancel button only logs an analytics event with the screen name for this goal type;
        // the controller is not otherwise told.
        AnalyticsUtil.logWeightGoalNotRecommendedPopupButtonEvents("GOA_StayWt_NotRecomend_Cancel",
                controller.getScreenName(goalType));
    }

    private void onGoalNotRecommendedOkClicked()
    {
        // Restores the status bar color before the controller handles the OK press;
        // onMealPlanInfoOkClicked does the same before logging.
        UIUtils.setWindowStatusBgColor(GoalSetUpActivity.this, R.color.global_navigation_bar_background_color);
        controller.OnPopupOKButtonClick();
    }

    private void onMealPlanInfoOkClicked(int mealPlanIndex)
    {
        UIUtils.setWindowStatusBgColor(GoalSetUpActivity.this, R.color.global_navigation_bar_background_color);
        controller.LogInfoIconOkButtonClickEvents(mealPlanIndex);
    }

    private void onNetworkErrorRetryClicked(DialogInterface dialog, int id)
    {
        // The controller is asked to retry before the popup is dismissed.
        controller.OnRetryButtonClick();
        dialog.dismiss();
    }

    private void onNotRightNowClicked(View view)
    {
        controller.OnNotRightNowLabelClick();
    }

    @Override
    public void ShowGoalNotRecommendedDialog(IDialogAttributes dialogAttributes)
    {
        // The first option title labels the OK button and the second the cancel button; each
        // button's callback goes to the matching handler.
        CustomInfoDialog customInfoDialog = new CustomInfoDialog(GoalSetUpActivity.this);
        customInfoDialog.showInfoDialogWithTwoButtons(dialogAttributes.getTitle(), dialogAttributes.getMessage(),
                dialogAttributes.getLogoImageName(), dialogAttributes.getOptionButtonTitles().GetItem(0),
                dialogAttributes.getOptionButtonTitles().GetItem(1));
        customInfoDialog.setOkButtonClickCallback(() -> onGoalNotRecommendedOkClicked());
        customInfoDialog.setCancelButtonClickCallback(() -> onGoalNotRecommendedCancelClicked());
    }

    @Override
    public void ShowMealPlanInfoDialog(IDialogAttributes dialogAttributes, int mealPlanIndex)
    {
        CustomInfoDialog customInfoDialog = new CustomInfoDialog(GoalSetUpActivity.this);
        // A single OK button; its callback carries mealPlanIndex so the controller can log which
        // plan's info was viewed.
        customInfoDialog.showInfoDialogWithoutWebView(dialogAttributes.getTitle(), dialogAttributes.getMessage(),
                dialogAttributes.getLogoImageName(), dialogAttributes.getOptionButtonTitles().GetItem(0));
        customInfoDialog.setOkButtonClickCallback(() -> onMealPlanInfoOkClicked(mealPlanIndex));
    }

    @Override
    public void ShowNetworkErrorPopup(IDialogAttributes dialogAttributes)
    {
        // Built like ShowDialog, except the positive button calls the controller's retry before
        // dismissing; outside taps cannot close it, so retry is the only button that does.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(dialogAttributes.getTitle());
        dialogBuilder.setMessage(dialogAttributes.getMessage());
        dialogBuilder.setPositiveButton(dialogAttributes.getOptionButtonTitles().GetItem(0), (dialog, id) -> onNetworkErrorRetryClicked(dialog, id));

        AlertDialog alert = dialogBuilder.create();
        alert.setCanceledOnTouchOutside(false);
        alert.show();

        //The visual color of the Dialog box button should be changed based on the organization theme color
        TextView retryText = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        int themeColor = UIUtils.getThemeColorInInt(this, "primaryThemeColor", R.attr.primaryThemeColor);
        if(retryText != null) {
            retryText.setTextColor(themeColor);
        }
    }

}
