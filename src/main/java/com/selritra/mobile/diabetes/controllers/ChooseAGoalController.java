/*
 * Builds the list of goals a user may pick next and sends the pick to the next screen. The
 * constructor runs OnCreate, which loads the patient and builds goalList in one of two ways. On
 * the home-screen card it builds the primary list; otherwise it builds the related-goals list for
 * relatedGoalType. A goal is offered only while it has no active saved record. OnViewLoaded hands
 * the list to the view with Next disabled, an item click stores the index and enables Next, and
 * Next opens a sub-goal or intro view. The static helpers read the patientLookUp stored by the
 * latest OnCreate.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IIntList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.goal.GoalTypeModel;
import com.selritra.mobile.diabetes.views.IChooseAGoalView;

public class ChooseAGoalController extends Presenter{

	public static final String TAG="ChooseAGoalController";

	private IChooseAGoalView view;
	/**
	 * Only LAUNCH_MODE_HOME_SCREEN_CARD selects the primary list and header; any other value gives
	 * the related-goals list, header and layout.
	 */
	private final int launchMode;
	/**
	 * Goal type whose related goals are offered; it also picks the content string in OnViewLoaded
	 * and is passed to the analytics calls.
	 */
	private final int relatedGoalType;
	private int sourceFlag;
	private IWDObjectList goalList;
	/**
	 * Position in goalList from the last OnGoalItemClick; it stays 0 until a click, but Next is
	 * disabled until then.
	 */
	private int selectedGoalIndex;
	/**
	 * Static so the static getRelatedGoalType can read it; each OnCreate overwrites it, and it is
	 * null until the first controller is created.
	 */
	private static PatientLookUpDTO patientLookUp;

	public static final  int LAUNCH_MODE_HOME_SCREEN_CARD=1;
	public static final  int LAUNCH_MODE_GOAL_SAVE_SUCCESS=2;
	DiabetesQueryEnricher diabetesQueryEnricher;

	public ChooseAGoalController(IChooseAGoalView view,int launchMode,int relatedGoalType, int sourceFlag) {
		super(view);
		this.view=view;
		this.launchMode=launchMode;
		this.relatedGoalType=relatedGoalType;
		this.sourceFlag=sourceFlag;
		// Called here so goalList exists before OnViewLoaded passes it to the view.
		OnCreate();
	}

	/**
	 * Each factory pairs a goal type id with a localized label and an icon resource name; only
	 * createBodyCompositionGoal passes true as the last argument.
	 */
	private GoalTypeModel createActivityGoal() {
		return new GoalTypeModel(9, GetString("Be_More_Active_And_Fit"),
				"goal_activity_icon_unselected", false);
	}

	private GoalTypeModel createAnxietyGoal() {
		return new GoalTypeModel(7, GetString("manage_anxiety"),
				"goal_anxiety_icon_unselected", false);
	}

	private GoalTypeModel createBloodGlucoseGoal() {
		return new GoalTypeModel(2, GetString("Goal_BG_level"),
				"goal_bg_level_icon_unselected", false);
	}

	private GoalTypeModel createBodyCompositionGoal() {
		return new GoalTypeModel(104, GetString("goal_body_composition"),
				"goal_body_composition_icon_unselected", true);
	}

	private GoalTypeModel createBloodPressureGoal() {
		return new GoalTypeModel(3, GetString("Goal_BP"),
				"goal_bp_icon_unselected", false);
	}

	private GoalTypeModel createCaloriesMacrosGoal() {
		return new GoalTypeModel(5, GetString("Goal_Calories_And_Macros"),
				"goal_calories_macros_icon_unselected", false);
	}


	/**
	 * Shares type 10 with createLogFoodGoal; this label is used in the primary list, the other in
	 * related lists.
	 */
	private GoalTypeModel createHealthyEatingGoal() {
		return new GoalTypeModel(10, GetString("Have_healthy_eating_habits"),
				"goal_food_icon_unselected", false);
	}

	/**
	 * Returns the type ids, not models, of related goals that are still inactive; an unlisted type
	 * gives an empty list. Example: for goal 2 with goal 9 active and goals 12 and 6 inactive, the
	 * result is [12, 6].
	 */
	public static IIntList getRelatedGoalType(int goalType)
	{
		IIntList relatedGoalsType=MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateIntList();

		switch(goalType)
		{
			case 2:
			case 3:
			case 5:
			{
				if (isGoalInactive(9))
					relatedGoalsType.AddItem(9);

				if (isGoalInactive(12))
					relatedGoalsType.AddItem(12);

				if (isGoalInactive(6))
					relatedGoalsType.AddItem(6);
			}
				break;

			case 6:
				if (isGoalInactive(9))
					relatedGoalsType.AddItem(9);

				if (isGoalInactive(10))
					relatedGoalsType.AddItem(10);
				break;

			case 12:
				if (isGoalInactive(9))
					relatedGoalsType.AddItem(9);

				// The null check covers calls made before any OnCreate has set patientLookUp; goal
				// 13 needs the patient's PAP flag to be exactly 1.
				if(patientLookUp != null && patientLookUp.IsPAPDeviceEnabled==1 && isGoalInactive(13))
					relatedGoalsType.AddItem(13);
				break;

			case 13:
				if (isGoalInactive(9))
					relatedGoalsType.AddItem(9);

				if(isGoalInactive(12))
					relatedGoalsType.AddItem(12);

				break;

			case 15:
				if (isGoalInactive(9))
					relatedGoalsType.AddItem(9);

				// Goal 4 is offered only when neither 4 nor 6 is active, so only one weight goal
				// can be running at a time.
				if (isGoalInactive(4) && isGoalInactive(6))
					relatedGoalsType.AddItem(4);
				break;

			case 16:
				if (isGoalInactive(9))
					relatedGoalsType.AddItem(9);
				break;
		}

		return relatedGoalsType;
	}

    private GoalTypeModel createLogFoodGoal() {
        return new GoalTypeModel(10, GetString("Log_my_food_and_drinks"),
                "goal_food_icon_unselected", false);
    }

    private GoalTypeModel createWeightLossGoal() {
		return new GoalTypeModel(4, GetString("Goal_Loose_Weight"),
				"weight_goal_unselected_icon", false);
	}

	/**
	 * Each call fetches the enricher again and runs a fresh lookup; a missing active record counts
	 * as inactive.
	 */
	public static boolean isGoalInactive(int goalType)
	{
		// 1 = active status
		return DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
				.GetDiabetesQueryEnricher().GetSavedGoalDetails(goalType, 1) == null;
	}

	/**
	 * Type 6 is also built by createHealthyBodyWeightGoal with another label; only related case 5
	 * uses this one.
	 */
	private GoalTypeModel createMaintainWeightGoal() {
		return new GoalTypeModel(6, GetString("Goal_Maintain_Weight"),
				"goal_maintain_weight_icon_unselected", false);
	}

	private GoalTypeModel createMealPlanGoal() {
		return new GoalTypeModel(11, GetString("try_a_meal_plan"),
				"try_mealplangoal_unselected_icon", false);
	}
	
	private GoalTypeModel createPapDeviceGoal() {
        return new GoalTypeModel(13, GetString("Goal_Wear_Pap_Usage_Device"),
                "goal_wear_pap_device_goal_icon_unselected", false);
    }
	
	/**
	 * Same type 13 as createPapDeviceGoal but with the short label, used in the related list after
	 * a sleep goal.
	 */
	private GoalTypeModel createPapDeviceShortGoal() {
        return new GoalTypeModel(13, GetString("Goal_Wear_Pap_Usage_Device_Short"),
                "goal_wear_pap_device_goal_icon_unselected", false);
    }

	private GoalTypeModel createSleepGoal() {
		return new GoalTypeModel(12, GetString("get_better_sleep"),
				"goal_get_sleep_icon_unselected", false);
	}
	private GoalTypeModel createHealthyBodyWeightGoal() {
		return new GoalTypeModel(6, GetString("Reach_Or_Stay_At_Healthy_Body_Weight"),
				"weight_goal_unselected_icon", false);
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

	/**
	 * Logs the analytics event before leaving the screen, so the event fires even if navigation
	 * ends this presenter.
	 */
	public void OnBackButtonClick() {
		AnalyticsUtil.logChooseAGoalBackButtonClickEvents(launchMode,relatedGoalType);
		view.NavigateToPreviousView();
	}

	@Override
	public void OnCreate() {
		super.OnCreate();
		diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
				.GetDiabetesQueryEnricher();
		patientLookUp = diabetesQueryEnricher.GetPatient();
		// The launch mode decides once, at creation, which list the screen shows.
		if(launchMode==LAUNCH_MODE_HOME_SCREEN_CARD)
			goalList=buildPrimaryGoalList();
		else
		goalList=buildRelatedGoalList();

	}

	@Override
	public void OnDestroy() {
		// After this, view and goalList are null, so no click handler may be called.
		view=null;
		goalList=null;
		super.OnDestroy(); 
	}

	public void OnGoalItemClick(int selectedPosition) {
		selectedGoalIndex=selectedPosition;
		// selectedPosition must be a valid index into the same goalList handed to SetGoalList.
		GoalTypeModel goalModel=(GoalTypeModel) goalList.GetItem(selectedPosition);
		// The view highlights by goal type id, not by list position.
		view.SetGoalSelect(goalModel.taggedGoalType);
		view.SetNextButtonEnabled(true);
	}

	public void OnNextButtonClick() {
		AnalyticsUtil.logGoalItemClicked();
		AnalyticsUtil.logChooseAGoalNextButtonClickEvents(launchMode,relatedGoalType);
		GoalTypeModel goalModel=(GoalTypeModel) goalList.GetItem(selectedGoalIndex);
		// A model with isPrimaryGoal true opens sub-goal selection; any other opens that goal's
		// intro view.
		if(goalModel.isPrimaryGoal==true) {
			view.NavigateToSubGoalView(goalModel.taggedGoalType);
		}
		else
		{
			view.NavigateToGoalIntroView(goalModel.taggedGoalType);
		}
	}


	public void OnNotRightNowLabelClick() {
		AnalyticsUtil.logChooseAGoalNotRightNowLabelClickEvents(relatedGoalType);
		
		// Returns to My Journey or Home, depending on which flow the view reports.
		if(view.IsMyJourneyFlow()==true)
			view.NavigateToMyjourneyView();
		else
			view.NavigateToHomeView();
	}
	

	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		if(launchMode==LAUNCH_MODE_HOME_SCREEN_CARD){
			view.SetTitle(GetString("Choose_a_Goal"));
			view.SetQuestionAndDescription(GetString("Goal_question"), GetString("Goal_Description"));
		}
		else
		{
			view.SetTitle(GetString("related_goals"));
			view.HideBackButton();
			// Picks the success message for the goal just saved; a type with no branch here, such
			// as 9, leaves the question and description unset.
			if(relatedGoalType==4)
				view.SetQuestionAndDescription(GetString("related_goals_content"),null);
            else if(relatedGoalType== 2)
                view.SetQuestionAndDescription(GetString("related_goals_content_bg_goal_success"),null);
            else if(relatedGoalType == 3)
                view.SetQuestionAndDescription(GetString("related_goals_content_bp_goal_success"),null);
            else if(relatedGoalType == 6)
                view.SetQuestionAndDescription(GetString("related_goals_content_maintain_weight_goal_success"),null);
            else if(relatedGoalType == 12)
                view.SetQuestionAndDescription(GetString("related_goals_content_sleep_goal_success"),null);
            else if(relatedGoalType == 5)
                view.SetQuestionAndDescription(GetString("related_goals_content_caloriesmacros_goal_success"),null);
            else if(relatedGoalType == 13)
                view.SetQuestionAndDescription(GetString("related_goals_content_pap_device_goal_success"),null);
            else if(relatedGoalType == 7)
                view.SetQuestionAndDescription(GetString("related_goals_content_anxiety_goal_success"),null);
            else if(relatedGoalType == 8)
                view.SetQuestionAndDescription(GetString("related_goals_content_mood_goal_success"),null);
            else if(relatedGoalType == 15)
                view.SetQuestionAndDescription(GetString("body_composition_related_goals_content"),null);
            else if(relatedGoalType == 16) {
				// This user check only swaps the content string for goal 16; the list is
				// unchanged.
				if (AppSupportResource.IsMounjaroUser())
				{
					view.SetQuestionAndDescription(GetString("body_composition_related_goals_content_pant_fit_mounjro"),null);
				}
				else {
					view.SetQuestionAndDescription(GetString("body_composition_related_goals_content"), null);
				}
			}
			// The not-right-now exit appears only in related mode, where the back button is
			// hidden.
			view.ShowNotRightNowLabel();
		}
		view.SetGoalList(goalList);
		// Next stays disabled until OnGoalItemClick, so OnNextButtonClick always reads a clicked
		// index.
		view.SetNextButtonEnabled(false);
	}
	/**
	 * The goal-details lookup is checked only for being non-empty; if it is null or empty, an
	 * empty list is returned even when every goal is inactive. The order of the checks below sets
	 * the display order.
	 */
	private IWDObjectList buildPrimaryGoalList() {
		IWDObjectList goalDetailsList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
				.getGoalDetailsListLookUpDAO().Read(null, false);
		IWDObjectList goalList=mMobilePlatformFactory.CreateWDObjectList();

		if(goalDetailsList!=null && goalDetailsList.Count()>0)
		{

			// The blood glucose goal depends on the disease type as well as on having no active
			// record.
			if(AppSupportResource.IsDiseaseType2DiabetesOrCombination() && isGoalInactive(2)){
				goalList.AddItem(createBloodGlucoseGoal());
			}
			if(isGoalInactive(9)) {
				goalList.AddItem(createActivityGoal());
			}
			if(isGoalInactive(12)) {
				goalList.AddItem(createSleepGoal());
			}
			// Here PAP eligibility comes from AppSupportResource, while the related lists use the
			// patient record's flag.
			if(AppSupportResource.IsPAPDeviceEnabled() && isGoalInactive(13))
			{
				goalList.AddItem(createPapDeviceGoal());
			}
			if(isGoalInactive(10))
				goalList.AddItem(createHealthyEatingGoal());

			if(isGoalInactive(6)) {
				goalList.AddItem(createHealthyBodyWeightGoal());
			}
			if (isGoalInactive(3)) {
				goalList.AddItem(createBloodPressureGoal());
			}
		}
	
		return goalList;
	
}


	/**
	 * Builds the follow-up suggestions for relatedGoalType; any type without a case gives an empty
	 * list.
	 */
	private IWDObjectList buildRelatedGoalList() {
		IWDObjectList relatedList=mMobilePlatformFactory.CreateWDObjectList();

		switch(relatedGoalType)
		{
		case 4:
            // Both food options need goals 10 and 5 inactive, so they appear together or not at
            // all.
            if(isGoalInactive(10) && isGoalInactive(5))
                relatedList.AddItem(createLogFoodGoal());
			if(isGoalInactive(5) && isGoalInactive(10))
				relatedList.AddItem(createCaloriesMacrosGoal()); 
			if(isGoalInactive(9))
				relatedList.AddItem(createActivityGoal());
			if(isGoalInactive(11))
		    {
				relatedList.AddItem(createMealPlanGoal());
				break;
			}
            break;

		case 6: {
            if (isGoalInactive(9))
                relatedList.AddItem(createActivityGoal());
            if (isGoalInactive(10)) {
                relatedList.AddItem(createLogFoodGoal());
                break;
            }
        }

        break;

        case 7:
        case 8:
            if (isGoalInactive(9))
                relatedList.AddItem(createActivityGoal());
            if (isGoalInactive(12)) {
                relatedList.AddItem(createSleepGoal());
                break;
            }
            break;

        case 2:
        case 3:
            if (isGoalInactive(9))
                relatedList.AddItem(createActivityGoal());
            if (isGoalInactive(12))
                relatedList.AddItem(createSleepGoal());
            if(isGoalInactive(6))
                relatedList.AddItem(createHealthyBodyWeightGoal());
            break;

        case 5:
            // Nothing is offered unless BMI is in target; the weight-loss option is also withheld
            // for the heart-failure disease group.
            if (AppSupportResource.IsBMIInTarget()) {
                if (isGoalInactive(6) && isGoalInactive(4)
                        && AppSupportResource.IsBMIInTarget()) {
                    relatedList.AddItem(createMaintainWeightGoal());
                }
                if (isGoalInactive(4) && isGoalInactive(6)
                        && !AppSupportResource.IsDiseaseHeartFailureOrCombination() && AppSupportResource.IsBMIInTarget()) {
                    relatedList.AddItem(createWeightLossGoal());
                    break;
                }
            }
            break;

            case 12:
            if (isGoalInactive(9))
                relatedList.AddItem(createActivityGoal());
            // Reads the static patientLookUp set by this instance's OnCreate.
            if(patientLookUp.IsPAPDeviceEnabled==1 && isGoalInactive(13))
            {
                relatedList.AddItem(createPapDeviceShortGoal());
                break;
            }
            break;
            
            case 13:
            	if (isGoalInactive(9))
                    relatedList.AddItem(createActivityGoal());
                if (isGoalInactive(12)) {
                    relatedList.AddItem(createSleepGoal());
                    break;
                }
            break;
            
                case 15:
                	if (isGoalInactive(9))
                		relatedList.AddItem(createActivityGoal());

                	// Weight loss is offered only when neither weight goal 4 nor 6 is active, the
                	// same rule as in getRelatedGoalType.
                	if (isGoalInactive(4) && isGoalInactive(6)) {
                        relatedList.AddItem(createWeightLossGoal());
                        break;
                	}
                break;
                case 16:
                	if (isGoalInactive(9)) {
						relatedList.AddItem(createActivityGoal());
						break;
                	}
					break;
                default:
                	break;
         }
		return relatedList;
	}
}
