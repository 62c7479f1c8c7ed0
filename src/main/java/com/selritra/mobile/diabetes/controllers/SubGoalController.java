/*
 * Lets the user pick one goal within a goal category. The list is built once in OnCreate, which
 * the constructor calls, so it reflects which goals were inactive at construction. OnViewLoaded
 * sets a title and header for the category, shows the list and disables Next. An item click
 * records its position and enables Next, and Next navigates with that goal's type and logs an
 * analytics event.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.viewmodel.goal.GoalTypeModel;
import com.selritra.mobile.diabetes.views.ISubGoalView;

public class SubGoalController extends Presenter {

    private ISubGoalView subGoalView;
    private IWDObjectList goalList;
    /**
     * Category codes used here are 101 (weight), 102 (mental well-being) and 103 (food and drink).
     */
    private int goalCategory;
    /**
     * Starts at 0, but Next stays disabled until an item click sets it.
     */
    private int selectedPosition;

    public static final String TAG = "SubGoalController";

    public SubGoalController(ISubGoalView view, int goalCategory) {
        super(view);
        subGoalView = view;
        this.goalCategory = goalCategory;
        OnCreate();
    }

    /**
     * Each factory pairs a fixed goal type number with a localized label key and an unselected
     * icon name, and always starts unselected.
     */
    private GoalTypeModel createMaintainWeightGoal() {
        int type = 6;
        String goalLabel = GetString("Goal_Maintain_Weight");
        String iconName = "goal_maintain_weight_icon_unselected";
        boolean isSelected = false;
        return new GoalTypeModel(type, goalLabel, iconName, isSelected);
    }

    private GoalTypeModel createFoodLogGoal() {
        int type = 10;
        String goalLabel = GetString("Log_my_food_and_drinks");
        String iconName = "goal_log_food_drink_icon_unselected";
        boolean isSelected = false;
        return new GoalTypeModel(type, goalLabel, iconName, isSelected);
    }

    private GoalTypeModel createPantsFitGoal() {
        int type = 16;
        String goalLabel = GetString("goal_type_how_pants_fit");
        String iconName = "goal_how_pants_fit_icon_unselected";
        boolean isSelected = false;
        return new GoalTypeModel(type, goalLabel, iconName, isSelected);
    }

    private GoalTypeModel createWaistGoal() {
        int type = 15;
        String goalLabel = GetString("goal_type_measure_waist_circumference");
        String iconName = "goal_measure_waist_circumference_icon_unselected";
        boolean isSelected = false;
        return new GoalTypeModel(type, goalLabel, iconName, isSelected);
    }

    /**
     * Category 101 adds the maintain-weight goal only when type 6 is inactive, and 103 adds food
     * logging only when type 10 is inactive. Any other category, including 102, returns an empty
     * list, and either of these can be empty too.
     */
    private IWDObjectList buildGoalList(int category) {
        IWDObjectList list = mMobilePlatformFactory.CreateWDObjectList();

        // 101: weight goals, 103: food and drink goals
        if (category == 101) {
            if (ChooseAGoalController.isGoalInactive(6)) {
                list.AddItem(createMaintainWeightGoal());
            }
        } else if (category == 103) {
            if (ChooseAGoalController.isGoalInactive(10)) {
                list.AddItem(createFoodLogGoal());
            }
        }

        return list;
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    public void OnBackButtonClick() {
        subGoalView.NavigateToPreviousView();
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        goalList = buildGoalList(goalCategory);
    }

    @Override
    public void OnDestroy() {
        subGoalView = null;
        goalList = null;
        super.OnDestroy();
    }

    /**
     * The position must be a valid index into goalList; the view is told the goal type, not the
     * position.
     */
    public void OnGoalItemClick(int position) {
        selectedPosition = position;
        GoalTypeModel goalTypeObj = (GoalTypeModel) goalList.GetItem(position);
        subGoalView.SetGoalSelect(goalTypeObj.taggedGoalType);
        subGoalView.SetNextButtonEnabled(true);
    }

    public void OnNextButtonClick() {
        // Uses the last clicked position, which is valid because Next is enabled only by
        // OnGoalItemClick.
        GoalTypeModel goalTypeObj = (GoalTypeModel) goalList.GetItem(selectedPosition);
        subGoalView.NavigateToGoalIntroView(goalTypeObj.taggedGoalType);

        String previousScreenName = "CHOOSE_GOAL";
        AnalyticsUtil.logSubGoalSelectionNextButtonClickEvent(goalTypeObj.taggedGoalType, previousScreenName);
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        // An unknown category leaves the title and header unset but still shows the, then empty,
        // list.
        if (goalCategory == 101) {
            subGoalView.SetTitle(GetString("weight_goal_nav_title"));
            subGoalView.SetQuestionAndDescription(GetString("weight_goal_header"));
        } else if (goalCategory == 102) {
            subGoalView.SetTitle(GetString("mental_well_being_goal_title"));
            subGoalView.SetQuestionAndDescription(GetString("choose_a_mental_well_being_goal_header"));
        } else if (goalCategory == 103) {
            subGoalView.SetTitle(GetString("food_and_drinks_goal_nav_title"));
            subGoalView.SetQuestionAndDescription(GetString("food_and_drinks_goal_header"));
        }
        subGoalView.SetGoalList(goalList);
        subGoalView.SetNextButtonEnabled(false);
    }
}
