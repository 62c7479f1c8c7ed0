/*
 * Shows a screen where the user picks one sub-goal from a fixed set of radio buttons. onCreate
 * reads the parent goal type from the intent, creates a SubGoalController for it and registers it
 * with the application, then inflates the layout, wires the Back and Next clicks to the controller
 * and calls OnViewLoaded. The ISubGoalView methods fill and update the screen: SetGoalList reveals
 * one button per tagged goal, SetGoalSelect swaps checked and unchecked icons, and the remaining
 * methods set texts, the Next button state and navigation. A checked button reports its position
 * in the goal list to the controller, and OnDestroy drops the view references and unregisters the
 * controller.
 */
package com.selritra.platform.android.ui.goal;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.SubGoalController;
import com.selritra.mobile.diabetes.util.ThemingUtil;
import com.selritra.mobile.diabetes.viewmodel.goal.GoalTypeModel;
import com.selritra.mobile.diabetes.views.ISubGoalView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.CustomRadioButton;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.util.UIUtils;

public class SubGoalActivity extends DsmActivity implements ISubGoalView {
    /**
     * Built in onCreate as a single-colour state list from ThemingUtil's colour for the
     * application context.
     */
    private ColorStateList mButtonTint;
    /**
     * Parent goal type from the "SUB_GOAL_TYPE" intent extra, or 0 when the extra is absent; it is
     * only handed to the controller's constructor.
     */
    private int mGoalType;
    private NavigationBar mNavigationBar;
    private Button mNextButton;
    private CustomRadioButton mStayWeightButton;
    private CustomRadioButton mLooseWeightButton;
    private CustomRadioButton mCaloriesMacroButton;
    private CustomRadioButton mLogFoodButton;
    private CustomRadioButton mMealPlanButton;
    private CustomRadioButton mMoodButton;
    private CustomRadioButton mAnxietyButton;
    private CustomRadioButton mWaistCircumferenceButton;
    private CustomRadioButton mHowMyPantsFitButton;
    private CustomRadioButton mBodyFatMuscleButton;
    private TextView questionTitle;
    /**
     * Created in loadController, which must run before loadView, because loadView calls
     * OnViewLoaded on it and its listeners call into it; OnDestroy sets it back to null.
     */
    private SubGoalController mController;

    /**
     * The "SubGoalController" key must match the one OnDestroy passes to removeController, or the
     * registration would outlive this screen.
     */
    private void loadController() {
        mController = new SubGoalController(this, mGoalType);
        mDsmApplication.registerController("SubGoalController", mController);
    }

    /**
     * setContentView must come first, since every findViewById below reads the inflated layout.
     * The click lambdas read mController only when clicked. OnViewLoaded runs last, after every
     * button field is assigned, so anything it triggers that reaches the view methods finds them
     * set.
     */
    private void loadView() {
        setContentView(R.layout.activity_subgoal);
        mNavigationBar = findViewById(R.id.global_app_header);
        mStayWeightButton = findViewById(R.id.stay_weight);
        mLooseWeightButton = findViewById(R.id.loose_weight);
        mCaloriesMacroButton = findViewById(R.id.calories_Macros);
        mLogFoodButton = findViewById(R.id.log_food_drinks);
        mMealPlanButton = findViewById(R.id.try_mealplan);
        mAnxietyButton = findViewById(R.id.manage_anxiety);
        mMoodButton = findViewById(R.id.better_mood);
        mNavigationBar.mBackButton.setVisibility(View.VISIBLE);
        // Back, like Next, goes through the controller; the controller may then call
        // NavigateToPreviousView.
        mNavigationBar.mBackButton.setOnClickListener(view -> mController.OnBackButtonClick());
        mNavigationBar.SetToolBarAndStatusBarColor(this);

        mNextButton = findViewById(R.id.choose_a_goal_next_button);
        mNextButton.setOnClickListener(v -> mController.OnNextButtonClick());
        questionTitle = findViewById(R.id.choose_a_goal_title);

        // These three are looked up after the Next button and title. SetGoalList has no tag for
        // mBodyFatMuscleButton, so on this screen only SetGoalSelect touches it, by resetting its
        // icon.
        mBodyFatMuscleButton = findViewById(R.id.btn_body_fat_muscle_mass_goal);
        mWaistCircumferenceButton = findViewById(R.id.btn_waist_circumference_goal);
        mHowMyPantsFitButton = findViewById(R.id.btn_how_my_pants_fit_goal);
        mController.OnViewLoaded();
    }

    /**
     * Each of the nine goal handlers acts only when isChecked is true, so an uncheck does not
     * reach the controller. position is the item's index in the list given to SetGoalList, not its
     * goal type tag, and it is fixed when the listener is attached.
     */
    private void onPantsFitGoalChecked(int position, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mController.OnGoalItemClick(position);
        }

    }

    /**
     * Tagged 4 in SetGoalList; same pattern as the other handlers.
     */
    private void onLooseWeightGoalChecked(int position, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mController.OnGoalItemClick(position);
        }
    }

    private void onStayWeightGoalChecked(int position, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mController.OnGoalItemClick(position);
        }
    }


    private void onCaloriesMacrosGoalChecked(int position, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mController.OnGoalItemClick(position);
        }
    }

    private void onLogFoodGoalChecked(int position, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mController.OnGoalItemClick(position);
        }
    }

    private void onMealPlanGoalChecked(int position, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mController.OnGoalItemClick(position);
        }
    }

    private void onMoodGoalChecked(int position, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mController.OnGoalItemClick(position);
        }
    }

    private void onAnxietyGoalChecked(int position, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mController.OnGoalItemClick(position);
        }
    }

    private void onWaistGoalChecked(int position, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mController.OnGoalItemClick(position);
        }
    }

    /**
     * getClass() returns the runtime class, so a subclass would report its own simple name.
     */
    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Returns null once OnDestroy has cleared mController.
     */
    @Override
    public Presenter GetPresenter() {
        return mController;
    }

    /**
     * The goal type travels under the "INTENT_EXTRA_INTEGER_GOAL_TYPE" key. This activity is not
     * finished here, so Back from the intro screen returns to it and onResume runs again.
     */
    @Override
    public void NavigateToGoalIntroView(int goalType) {
        Intent intent = new Intent(this, GoalIntroActivity.class);
        intent.putExtra("INTENT_EXTRA_INTEGER_GOAL_TYPE", goalType);
        startActivity(intent);
    }

    @Override
    public void NavigateToPreviousView() {
        finish();
    }

    /**
     * mDsmApplication is still null when onCreate finished early because the SQL environment was
     * lost; the early return skips removeController in that case.
     */
    @Override
    public void OnDestroy() {
        if (mDsmApplication == null) {
            return;
        }
        mStayWeightButton = null;
        mLooseWeightButton = null;
        mAnxietyButton = null;
        mMoodButton = null;
        questionTitle = null;
        mCaloriesMacroButton = null;
        mMealPlanButton = null;
        mLogFoodButton = null;
        mNavigationBar = null;
        mNextButton = null;
        // Unregisters under the same key that loadController used.
        mDsmApplication.removeController("SubGoalController");
        mController = null;
    }

    /**
     * Maps each item's taggedGoalType to one button: 4 loose weight, 6 stay weight, 5
     * calories/macros, 10 log food, 11 meal plan, 8 mood, 7 anxiety, 15 waist, 16 pants fit. Items
     * with other tags are skipped, and buttons with no matching item keep their layout visibility.
     * For example, a list [tag 6, tag 4] makes the stay-weight button report position 0 and the
     * loose-weight button position 1. If two items share a tag, the later one overwrites the
     * button's text, icon and listener.
     */
    @Override
    public void SetGoalList(IWDObjectList subGoalList) {

        // each tagged goal type shows and wires its own radio button
        for (int subGoalListIndex = 0; subGoalListIndex < subGoalList.Count(); subGoalListIndex++) {
            // The cast throws ClassCastException if an item is not a GoalTypeModel.
            final GoalTypeModel subGoal = (GoalTypeModel) subGoalList.GetItem(subGoalListIndex);
            if (subGoal.taggedGoalType == 4) {
                mLooseWeightButton.setVisibility(View.VISIBLE);
                mLooseWeightButton.setTypeface(TypefaceCache.get(getAssets(), 6));
                // Resolves the drawable by its name string. getIdentifier returns 0 when no
                // drawable has that name, and passing 0 as the left drawable shows no icon.
                int res = getResources().getIdentifier(subGoal.imageResourceId, "drawable", getPackageName());
                mLooseWeightButton.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
                mLooseWeightButton.setText(subGoal.title);
                // The loop counter changes on every pass, so the lambda captures this effectively
                // final copy.
                int finalSubGoalListIndex = subGoalListIndex;
                mLooseWeightButton.setOnCheckedChangeListener(
                        (buttonView, isChecked) -> onLooseWeightGoalChecked(finalSubGoalListIndex, buttonView, isChecked));
            }

            if (subGoal.taggedGoalType == 6) {
                mStayWeightButton.setVisibility(View.VISIBLE);
                mStayWeightButton.setTypeface(TypefaceCache.get(getAssets(), 6));
                int res = getResources().getIdentifier(subGoal.imageResourceId, "drawable", getPackageName());
                mStayWeightButton.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
                mStayWeightButton.setText(subGoal.title);
                int finalSubGoalListIndex1 = subGoalListIndex;
                mStayWeightButton.setOnCheckedChangeListener(
                        (buttonView, isChecked) -> onStayWeightGoalChecked(finalSubGoalListIndex1, buttonView, isChecked));
            }
            if (subGoal.taggedGoalType == 5) {
                mCaloriesMacroButton.setVisibility(View.VISIBLE);
                mCaloriesMacroButton.setTypeface(TypefaceCache.get(getAssets(), 6));
                int res = getResources().getIdentifier(subGoal.imageResourceId, "drawable", getPackageName());
                mCaloriesMacroButton.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
                mCaloriesMacroButton.setText(subGoal.title);
                int finalSubGoalListIndex2 = subGoalListIndex;
                mCaloriesMacroButton.setOnCheckedChangeListener(
                        (buttonView, isChecked) -> onCaloriesMacrosGoalChecked(finalSubGoalListIndex2, buttonView, isChecked));
            }
            if (subGoal.taggedGoalType == 10) {
                mLogFoodButton.setVisibility(View.VISIBLE);
                mLogFoodButton.setTypeface(TypefaceCache.get(getAssets(), 6));
                int res = getResources().getIdentifier(subGoal.imageResourceId, "drawable", getPackageName());
                mLogFoodButton.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
                mLogFoodButton.setText(subGoal.title);
                int finalSubGoalListIndex3 = subGoalListIndex;
                mLogFoodButton.setOnCheckedChangeListener(
                        (buttonView, isChecked) -> onLogFoodGoalChecked(finalSubGoalListIndex3, buttonView, isChecked));
            }
            if (subGoal.taggedGoalType == 11) {
                mMealPlanButton.setVisibility(View.VISIBLE);
                mMealPlanButton.setTypeface(TypefaceCache.get(getAssets(), 6));
                int res = getResources().getIdentifier(subGoal.imageResourceId, "drawable", getPackageName());
                mMealPlanButton.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
                mMealPlanButton.setText(subGoal.title);
                int finalSubGoalListIndex4 = subGoalListIndex;
                mMealPlanButton.setOnCheckedChangeListener(
                        (buttonView, isChecked) -> onMealPlanGoalChecked(finalSubGoalListIndex4, buttonView, isChecked));
            }
            if (subGoal.taggedGoalType == 8) {
                mMoodButton.setVisibility(View.VISIBLE);
                mMoodButton.setTypeface(TypefaceCache.get(getAssets(), 6));
                int res = getResources().getIdentifier(subGoal.imageResourceId, "drawable", getPackageName());
                mMoodButton.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
                mMoodButton.setText(subGoal.title);
                int finalSubGoalListIndex5 = subGoalListIndex;
                mMoodButton.setOnCheckedChangeListener(
                        (buttonView, isChecked) -> onMoodGoalChecked(finalSubGoalListIndex5, buttonView, isChecked));

            }
            if (subGoal.taggedGoalType == 7) {
                mAnxietyButton.setVisibility(View.VISIBLE);
                mAnxietyButton.setTypeface(TypefaceCache.get(getAssets(), 6));
                int res = getResources().getIdentifier(subGoal.imageResourceId, "drawable", getPackageName());
                mAnxietyButton.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
                mAnxietyButton.setText(subGoal.title);
                int finalSubGoalListIndex6 = subGoalListIndex;
                mAnxietyButton.setOnCheckedChangeListener(
                        (buttonView, isChecked) -> onAnxietyGoalChecked(finalSubGoalListIndex6, buttonView, isChecked));
            }

            if (subGoal.taggedGoalType == 15) {
                mWaistCircumferenceButton.setVisibility(View.VISIBLE);
                mWaistCircumferenceButton.setTypeface(TypefaceCache.get(getAssets(), 6));
                int res = getResources().getIdentifier(subGoal.imageResourceId, "drawable", getPackageName());
                mWaistCircumferenceButton.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
                mWaistCircumferenceButton.setText(subGoal.title);
                int finalSubGoalListIndex7 = subGoalListIndex;
                mWaistCircumferenceButton.setOnCheckedChangeListener(
                        (buttonView, isChecked) -> onWaistGoalChecked(finalSubGoalListIndex7, buttonView, isChecked));
            }
            if (subGoal.taggedGoalType == 16) {
                mHowMyPantsFitButton.setVisibility(View.VISIBLE);
                mHowMyPantsFitButton.setTypeface(TypefaceCache.get(getAssets(), 6));
                int res = getResources().getIdentifier(subGoal.imageResourceId, "drawable", getPackageName());
                mHowMyPantsFitButton.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
                mHowMyPantsFitButton.setText(subGoal.title);
                int finalSubGoalListIndex8 = subGoalListIndex;
                mHowMyPantsFitButton.setOnCheckedChangeListener(
                        (buttonView, isChecked) -> onPantsFitGoalChecked(finalSubGoalListIndex8, buttonView, isChecked));
            }

        }
    }

    /**
     * goalType uses the same tags as SetGoalList. The matching button is marked selected and
     * enabled. If it is checked, it gets its selected icon and the other buttons in its group get
     * unselected icons; otherwise only its own icon is reset to unselected. Tags outside the nine
     * listed change nothing.
     */
    @Override
    public void SetGoalSelect(int goalType) {



        // Weight pair: tags 4 and 6 reset each other's icons.
        if(goalType == 4){
            mLooseWeightButton.setSelected(true);
            mLooseWeightButton.setEnabled(true);
            if(mLooseWeightButton.isChecked()){
                mStayWeightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_maintain_weight_icon_unselected,0,0,0,false);
                mLooseWeightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_loose_weight_icon_selected,0,0,0);
            }else{
                mLooseWeightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon,0,0,0,false);
            }
        }else if(goalType == 6){
            mStayWeightButton.setSelected(true);
            mStayWeightButton.setEnabled(true);
            if(mStayWeightButton.isChecked()){
                mLooseWeightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.weight_goal_unselected_icon,0,0,0,false);
                mStayWeightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_maintain_weight_icon_selected,0,0,0);
            }else{
                mStayWeightButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_maintain_weight_icon_unselected,0,0,0,false);
            }

        }else if(goalType == 5){
            // Food group: tags 5, 10 and 11 each reset the other two. For example, goalType 10
            // with log food checked gives log food its selected icon and gives meal plan and
            // calories/macros their unselected icons.
            mCaloriesMacroButton.setSelected(true);
            mCaloriesMacroButton.setEnabled(true);
            if(mCaloriesMacroButton.isChecked()){
                mCaloriesMacroButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_calories_macros_icon_selected,0,0,0);
                mLogFoodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_log_food_drink_icon_unselected,0,0,0,false);
                mMealPlanButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.try_mealplangoal_unselected_icon,0,0,0,false);
            }else{
                mCaloriesMacroButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_calories_macros_icon_unselected,0,0,0,false);
            }

        }else if(goalType == 10){
            mLogFoodButton.setSelected(true);
            mLogFoodButton.setEnabled(true);
            if(mLogFoodButton.isChecked()){
                mLogFoodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_log_food_drink_icon_selected,0,0,0);
                mMealPlanButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.try_mealplangoal_unselected_icon,0,0,0,false);
                mCaloriesMacroButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_calories_macros_icon_unselected,0,0,0,false);
            }else{
                mLogFoodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_log_food_drink_icon_unselected,0,0,0,false);
            }

        }else if(goalType == 11){
            mMealPlanButton.setSelected(true);
            mMealPlanButton.setEnabled(true);
            if(mMealPlanButton.isChecked()){
                mMealPlanButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.try_mealplangoal_selected_icon,0,0,0);
                mLogFoodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_log_food_drink_icon_unselected,0,0,0,false);
                mCaloriesMacroButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_calories_macros_icon_unselected,0,0,0,false);
            }else{
                mMealPlanButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.try_mealplangoal_unselected_icon,0,0,0,false);
            }

        }else if(goalType == 8){
            // Tags 8 and 7 form a pair and reset each other's icons.
            mMoodButton.setSelected(true);
            mMoodButton.setEnabled(true);
            if(mMoodButton.isChecked()){
                mMoodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_mood_icon_selected,0,0,0);
                mAnxietyButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_anxiety_icon_unselected,0,0,0,false);

            }else{
                mMoodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_mood_icon_unselected,0,0,0,false);
            }
        }else if(goalType == 7){
            mAnxietyButton.setSelected(true);
            mAnxietyButton.setEnabled(true);
            if(mAnxietyButton.isChecked()){
                mAnxietyButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_anxiety_icon_selected,0,0,0);
                mMoodButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_mood_icon_unselected,0,0,0,false);

            }else{
                mAnxietyButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_anxiety_icon_unselected,0,0,0,false);
            }
        }else if(goalType == 15){
            // Tags 15 and 16 also reset the body-fat/muscle icon, although that button has no tag
            // here.
            mWaistCircumferenceButton.setSelected(true);
            mWaistCircumferenceButton.setEnabled(true);
            if(mWaistCircumferenceButton.isChecked()){
                mBodyFatMuscleButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_body_fat_muscle_mass_icon_unselected,0,0,0);
                mHowMyPantsFitButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_how_pants_fit_icon_unselected,0,0,0);
                mWaistCircumferenceButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_measure_waist_circumference_icon_selected,0,0,0,false);
            }else{
                mWaistCircumferenceButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_measure_waist_circumference_icon_unselected,0,0,0,false);
            }
        }else if(goalType == 16){
            mHowMyPantsFitButton.setSelected(true);
            mHowMyPantsFitButton.setEnabled(true);
            if(mHowMyPantsFitButton.isChecked()){
                mWaistCircumferenceButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_measure_waist_circumference_icon_unselected,0,0,0,false);
                mBodyFatMuscleButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_body_fat_muscle_mass_icon_unselected,0,0,0);
                mHowMyPantsFitButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_how_pants_fit_icon_selected,0,0,0);
            }else{
                mHowMyPantsFitButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goal_how_pants_fit_icon_unselected,0,0,0,false);
            }
        }
    }

    /**
     * sets if the next button is enabled
     */
    @Override
    public void SetNextButtonEnabled(boolean enabled) {
        // Enabled, selected and clickable all follow the same flag. The text colour is then read
        // from the theme, using the enabled or the disabled button attribute to match.
        mNextButton.setEnabled(enabled);
        mNextButton.setSelected(enabled);
        mNextButton.setClickable(enabled);
        if (enabled) {
            mNextButton.setTextColor(UIUtils.getThemeColorInInt(this, "primaryButtonTextColor", R.attr.primaryButtonTextColor));
        } else {
            mNextButton.setTextColor(UIUtils.getThemeColorInInt(this, "primaryDisabledButtonTextColor", R.attr.primaryDisabledButtonTextColor));
        }
    }

    @Override
    public void SetQuestionAndDescription(String question) {
        // Only the single title view is set; the question string is shown as given.
        questionTitle.setText(question);
    }

    /**
     * sets title of the activity
     */
    @Override
    public void SetTitle(String title) {
        // The title is drawn by the custom NavigationBar header rather than set on the activity
        // window.
        mNavigationBar.setTitle(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This flag is read after super.onCreate, and the screen closes before any field is set.
        // That is why OnDestroy guards against a null mDsmApplication.
        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        }
        mGoalType = getIntent().getIntExtra("SUB_GOAL_TYPE", 0);
        mDsmApplication = DsmApplication.getInstance();
        // The application context is enough here because only a colour value is read.
        mButtonTint = ColorStateList.valueOf(ThemingUtil.GetColor(getApplicationContext()));
        // The controller must exist before loadView, which calls OnViewLoaded on it.
        loadController();
        loadView();
    }

    @Override
    protected void onDestroy() {
        // The view references are cleared and the controller unregistered before the framework's
        // own teardown in super.onDestroy.
        OnDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from GoalIntroActivity, so "SUB_GOAL" is
        // reported as the current screen again each time.
        setCurrentScreen("SUB_GOAL");
    }
}
