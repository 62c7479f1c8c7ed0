/*
 * Lists the goal types the user has not yet activated and routes the chosen one onward.
 * loadAvailableGoals builds GoalTypeModel entries, filtered by saved goal details and two
 * app-level checks. The list is built in OnCreate and rebuilt on each view load. OnGoalItemClick
 * stores the tapped index and enables Next. OnNextButtonClick reads that index back and opens
 * either the sub-goal view or the goal intro view, depending on the entry's primary flag.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.viewmodel.goal.GoalTypeModel;
import com.selritra.mobile.diabetes.views.listeners.IResourcesExploreGoalsIView;

public class ResourcesExploreGoalsController extends Presenter {
	public static final String TAG = "ResourcesExploreGoalsController";

	/**
	 * The view's item positions index into this list, so it must match what ShowGoalsList last
	 * displayed.
	 */
	private IWDObjectList goalList;
	/**
	 * Stays 0 until OnGoalItemClick sets it, and OnNextButtonClick reads it.
	 */
	private int selectedPosition;

	private IResourcesExploreGoalsIView view;

	public ResourcesExploreGoalsController(IResourcesExploreGoalsIView view) {
		super(view);
		this.view = view;
		this.OnCreate();
	}
	
	private void updateIntroTitleView(){
		// A null or empty list shows the no-active-goal content instead of the intro title.
		if((this.goalList!=null)&&(this.goalList.Count()>0)){
			this.view.ShowExploreGoalsIntroTitleView();
		}else{
			this.view.ShowNoActiveGoalContentAndHideExploreGoalsIntroTitleView();
		}
	}

	private GoalTypeModel createActivityGoal() {
		// Each factory passes a type id, a localized title, an icon name and a primary flag. A
		// false flag sends Next to the intro view, and true sends it to the sub-goal view.
		return new GoalTypeModel(9,this.GetString("Be_More_Active_And_Fit"), "goal_activity_icon_unselected", false);
	}

	private GoalTypeModel createBgGoal() {
		return new GoalTypeModel(2,this.GetString("Goal_BG_level"), "goal_bg_level_icon_unselected", false);
	}
	
	private GoalTypeModel createBodyCompositionGoal() {
		return new GoalTypeModel(104,this.GetString("goal_body_composition"), "goal_body_composition_icon_unselected", true);
	}

	private GoalTypeModel createBpGoal() {
		return new GoalTypeModel(3,this.GetString("Goal_BP"), "goal_bp_icon_unselected", false);
	}

	private GoalTypeModel createFoodGoal()
	{
		return new GoalTypeModel(10,this.GetString("Have_healthy_eating_habits"), "goal_food_icon_unselected", false);
	}

	private GoalTypeModel createPapGoal() {
		return new GoalTypeModel(13,this.GetString("Goal_Wear_Pap_Usage_Device"), "goal_wear_pap_device_goal_icon_unselected", false);
	}

	private GoalTypeModel createSleepGoal()
	{
		return new GoalTypeModel(12,this.GetString("get_better_sleep"), "goal_get_sleep_icon_unselected", false);
	}

	private GoalTypeModel createWeightGoal()
	{
		return new GoalTypeModel(6,this.GetString("Reach_Or_Stay_At_Healthy_Body_Weight"), "weight_goal_unselected_icon", false);
	}

	public static boolean isGoalInactive(int goalType) {
		// A type counts as inactive when GetSavedGoalDetails for that type, with second argument
		// 1, returns null.
		return (DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetSavedGoalDetails(goalType, 1) == null);
	}

	private IWDObjectList loadAvailableGoals() {
		IWDObjectList totalGoalList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getGoalDetailsListLookUpDAO().Read(null, false);
		IWDObjectList goalList = this.mMobilePlatformFactory.CreateWDObjectList();
		// The lookup read only acts as a gate. If it is null or empty the result stays empty;
		// otherwise its contents are not used, and each entry depends on isGoalInactive.
		if ((totalGoalList != null) && (totalGoalList.Count() > 0)) {
			// The add order fixes the positions: activity, food, weight, BG, BP, PAP, sleep. For
			// example, if only weight and sleep are inactive, the list is [weight, sleep] and
			// position 1 is sleep.
			if (isGoalInactive(9)) {
				goalList.AddItem(createActivityGoal());
			}

			if (isGoalInactive(10)) {
				goalList.AddItem(createFoodGoal());
			}

			if (isGoalInactive(6)) {
				goalList.AddItem(createWeightGoal());
			}

			// BG also needs the type-2-diabetes-or-combination check, and PAP needs the device
			// flag.
			if (AppSupportResource.IsDiseaseType2DiabetesOrCombination() && (isGoalInactive(2))) {
				goalList.AddItem(createBgGoal());
			}

			if (isGoalInactive(3)) {
				goalList.AddItem(createBpGoal());
			}

			if(AppSupportResource.IsPAPDeviceEnabled() && isGoalInactive(13)) {
				goalList.AddItem(createPapGoal());
			}

			if (isGoalInactive(12)) {
				goalList.AddItem(createSleepGoal());
			}
		}

		return goalList;
	}

	public void GetBaseLineDataInfo() {
		
		// Rebuilding here drops goals activated since OnCreate.
		this.goalList = this.loadAvailableGoals();

		this.view.HideBaseLineDataCollectionView();
		// false is passed because the list is built locally, not from server goal details.
		this.displayGoalsList(false);
	}

	@Override
	public String GetClassName() {
		return ResourcesExploreGoalsController.TAG;
	}

	private void displayGoalsList(boolean isGoalDetailsFromServer){
		this.view.ShowGoalsList(this.goalList, isGoalDetailsFromServer);
	}

	public void OnBaselineCardClick() {
		AnalyticsUtil.logExploreGoalsBaseLineDataCardItemSelected();
		this.view.NavigateToBaselineDataCollectionView();
	}

	@Override
	public void OnCreate() {
		super.OnCreate();
		//loading the goal types that are not active yet
		this.goalList = this.loadAvailableGoals();
	}

	public void OnGoalItemClick(int position) {
		this.selectedPosition = position;
		// The position must lie inside goalList, and every item is a GoalTypeModel because
		// loadAvailableGoals only adds those.
		GoalTypeModel goalType = (GoalTypeModel) this.goalList.GetItem(position);
		this.view.SetGoalSelect(goalType.taggedGoalType);
		if (goalType.taggedGoalType == 2) {
			AnalyticsUtil.logExploreBgGoalSelected();
		}
		if (goalType.taggedGoalType == 3) {
			AnalyticsUtil.logExploreBpGoalSelected();
		}
		if (goalType.taggedGoalType == 9) {
			AnalyticsUtil.logExploreActivityGoalSelected();
		}
		// Type 103 logs the same food event as 10, and type 101 logs the same weight event as 6.
		if ((goalType.taggedGoalType == 10) || (goalType.taggedGoalType == 103)) {
			AnalyticsUtil.logExploreFoodAndDrinkGoalSelected();
		}
		if (goalType.taggedGoalType == 12) {
			AnalyticsUtil.logExploreSleepGoalSelected();
		}
		if (goalType.taggedGoalType == 13) {
			AnalyticsUtil.logExplorePAPGoalSelected();
		}
		if (goalType.taggedGoalType == 6
				|| goalType.taggedGoalType == 101) {
			AnalyticsUtil.logExploreWeightGoalSelected();
		}
		
		this.view.SetNextButtonEnabled(true);
	}

	public void OnNextButtonClick() {
		AnalyticsUtil.logExploreGoalScreenNextButtonClick();
		GoalTypeModel goalObject = (GoalTypeModel) this.goalList.GetItem(this.selectedPosition);
		if (goalObject.isPrimaryGoal) {
			this.view.NavigateToSubGoalView(goalObject.taggedGoalType);
		} else {
			this.view.NavigateToGoalIntroView(goalObject.taggedGoalType);
		}
		// BG and BP log their selection event on Next as well as on item click.
		if(goalObject.taggedGoalType == 2){
			AnalyticsUtil.logExploreBgGoalSelected();
		}
		if(goalObject.taggedGoalType == 3){
			AnalyticsUtil.logExploreBpGoalSelected();
		}
	}

	public void OnNotRightNowLabelClick() {
		this.view.NavigateToResourcesView();
	}
	
	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		// The list is reloaded and shown before updateIntroTitleView reads it, so the title
		// matches the fresh list.
		this.GetBaseLineDataInfo();
		this.updateIntroTitleView();
	}

}
