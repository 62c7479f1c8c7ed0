package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.weight.elog.Weight;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IIntList;
import com.selritra.framework.IIntWDObjectListDictionary;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.ITimeZoneProvider;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.dataproviders.goal.CalorieQuestionnaireDataProvider;
import com.selritra.mobile.diabetes.dataproviders.goal.IQuestionnaireDataProvider;
import com.selritra.mobile.diabetes.dataproviders.goal.QuestionnaireDataProvider;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.CaloiesMacrosGoalSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.CaloriesAndMacrosGoalDetailsDTO;
import com.selritra.mobile.diabetes.sync.dtos.GoalDetailsLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.GoalStepDTO;
import com.selritra.mobile.diabetes.util.CaloriesAndMacrosGoalUtil;
import com.selritra.mobile.diabetes.validators.GoalQuestionnaireValidator;
import com.selritra.mobile.diabetes.viewmodel.goal.CaloriesAndMacrosModel;
import com.selritra.mobile.diabetes.viewmodel.goal.EatingPatternModel;
import com.selritra.mobile.diabetes.viewmodel.goal.GoalReminderFrequencyModel;
import com.selritra.mobile.diabetes.views.ICaloriesAndMacrosGoalCreationView;

/**
 * A controller class that is used for calories and macros calculations and goal creation
 *
 */
public class CaloriesAndMacrosGoalCreationController extends Presenter implements INotificationListener, QuestionnaireController.IQuestionnaireListener {


	public static final String TAG = "CaloriesAndMacrosGoalCreationController";

	private ICaloriesAndMacrosGoalCreationView		view;
	private QuestionnaireController					questionnaireController;
	private GoalRemindersController					goalRemindersController;
	private GoalDetailsLookUpDTO					goalDetails;
	private IWDObjectList             				goalSteps;
    private IStringService							stringService;
	private INotificationCenter 					notificationCenter;
	/**
	 * progressCount drives the progress bar only. stepIndex is the index into goalSteps.
	 */
	private int 									progressCount;
	private int 									totalSteps;
	private int 									stepIndex;
	/**
	 * Maps GoalStepID to the answers saved for that step.
	 */
	private IIntWDObjectListDictionary 				questionAnswers;
	private GoalReminderFrequencyModel				reminderFrequency;

    private double  bodyMassIndex;
    private int     calorieTarget;
    private double  proteinTarget;
    private double  weightInLbs;
    private int 	suggestedCalories;
    private int 	selectedCalorieIndex;


    private CaloriesAndMacrosModel	        macrosModel;
	private IStringList 						calorieSuggestions;

    /**
     * Holds an own calorie from 1200 to 3000 that has not been applied yet. Zero means none.
     */
    private int 							pendingCalorieInput;
	private boolean 						calorieEntryPending;
	/**
	 * These one-shot flags let step types 11 and 10 show once after a choose-my-own click. Without
	 * them those steps are skipped.
	 */
	private boolean 						chooseOwnCaloriePending;
	private boolean 						chooseOwnMacrosPending;
	private CaloriesAndMacrosGoalDetailsDTO	goalDetailsDto;


	public CaloriesAndMacrosGoalCreationController(ICaloriesAndMacrosGoalCreationView p_View) {
		super(p_View);
		this.stepIndex = 0;
		this.progressCount = 0;
		this.totalSteps = 0;
        this.bodyMassIndex = 0;
		this.chooseOwnCaloriePending 	= false;
		this.chooseOwnMacrosPending		= false;
		this.view = p_View;
		// OnCreate runs from the constructor, so the fields above are set before it.
		OnCreate();
	}

	/**
	 * Build the goalSteps which is to be used for the goal creation
	 * Used when the calorie target is below the suggested calorie or the lose weight goal is active
	 */
	private void buildBasicSteps() {
		if(this.goalSteps != null)
        {
			this.goalSteps.RemoveAll();
		}
		// This filters the server step list. It does not copy it, so repeated calls rebuild the
		// list from the same source.
		for(int i=0; i < this.goalDetails.GoalStepList.Count(); i++) {
            GoalStepDTO goalStepDTO = (GoalStepDTO) this.goalDetails.GoalStepList.GetItem(i);
            switch(goalStepDTO.StepType)
            {
                case 1:
                    break;
                case 4:
                    break;
                case 14:
                    break;
                default:
                this.goalSteps.AddItem(goalStepDTO);
                    break;
            }
		}

		this.totalSteps = this.goalSteps.Count() - 1;
	}

	/**
	 * Select the required list to be used for goal creation depending upon certain conditions
	 */
	private void chooseStepList() {
		//If calorie target is greater than or equal to suggested calorie and lose weight goal is inactive, continue with normal steps
		if(this.calorieTarget >= this.suggestedCalories && !CaloriesAndMacrosGoalUtil.isLooseWeightGoalActive()) {
			// The full list comes from setGoalSteps. It drops step types 1, 9, 10 and 14 and goal
			// step id 6. The basic list keeps types 9 and 10 and step id 6, but drops types 1, 4
			// and 14.
			setGoalSteps(this.goalDetails.GoalStepList);
		}
		else {
			buildBasicSteps();
		}
	}

	/**
	 * Get the suggested protein based on user's entered weight in kilograms
	 */
	private void updateSuggestedProtein(double weight) {
		this.proteinTarget = Weight.GetConvertedWeightFromLbsToKg(weight);
		// Protein is 1.2 g per kg of body weight. If the conversion gives 70 kg, the target is 84
		// g.
		this.proteinTarget = 1.2 * this.proteinTarget;
		this.macrosModel.setSuggestedProtein(this.proteinTarget);
	}

	/**
	 * Un register notifications
	 */
	private void UnRegisterForNotifications() {
		this.notificationCenter.UnRegisterNotificationListener(435, this);
		this.notificationCenter.UnRegisterNotificationListener(436, this);
	}

	/**
	 * Save answers for the current goal step
	 */
	private void saveCurrentAnswers() {
		GoalStepDTO goalStep = (GoalStepDTO) this.goalSteps.GetItem(this.stepIndex);
		switch (goalStep.StepType) {
            case 2:
            case 13:
                IWDObjectList questionAnswerList = this.questionnaireController.GetQuestionAnswerUserInputDTOList();
                this.questionAnswers.AddItem(goalStep.GoalStepID, questionAnswerList);
                break;
        }
	}


	/**
	 * Rebuild the steps without the weight loss steps when BMI is below 25 or the maintain weight goal is active,
	 * unless weight loss is blocked
	 */
	private void rebuildMaintainWeightSteps() {
		// Weight-loss steps are removed only when weight loss is not blocked and either BMI is
		// under 25 or a maintain-weight goal is active. In every other case the normal
		// calorie-based choice applies.
		if(isWeightLossBlocked() || !(this.bodyMassIndex < 25.0 || CaloriesAndMacrosGoalUtil.isMaintainWeightGoalActive())) {
			chooseStepList();
		}
		else {
			if(this.goalSteps != null) {
				this.goalSteps.RemoveAll();
			}
			for(int i=0; i < this.goalDetails.GoalStepList.Count(); i++) {
				GoalStepDTO goalStepDTO = (GoalStepDTO) this.goalDetails.GoalStepList.GetItem(i);
				switch(goalStepDTO.StepType)
				{
					case 1:
						break;
					case 8:
						break;
					case 9:
						break;
					case 10:
						break;
					default:
						// Goal step id 6 is the protein question step. It is left out here, as it
						// is in setGoalSteps.
						if (goalStepDTO.GoalStepID != 6) {
							this.goalSteps.AddItem(goalStepDTO);
						}
						break;
				}
			}
			this.totalSteps = this.goalSteps.Count();
		}
	}

	/**
	 * Displays Questionnaire view for step.
	 *
	 */
	private void showQuestionnaire(GoalStepDTO p_CurrentGoalStep, IQuestionnaireDataProvider p_QuestionnaireDataProvider) {
        questionnaireController = (QuestionnaireController) view.CreateAndShowQuestionnaireView(p_CurrentGoalStep, false, p_QuestionnaireDataProvider, 5).GetPresenter();
		AddToComponentControllerList(questionnaireController);
		questionnaireController.SetListener(this);
        questionnaireController.SetValidationHandler(new GoalQuestionnaireValidator(Weight.GetConvertedWeightFromLbsToKg(weightInLbs)));
	}

	/** Displays Goal reminder view*/
	private void showGoalReminders(GoalStepDTO p_CurrentGoalStep) {
		goalRemindersController = (GoalRemindersController) view.CreateAndShowGoalRemindersView(p_CurrentGoalStep, reminderFrequency, 5).GetPresenter();
		AddToComponentControllerList(goalRemindersController);
	}


	/**
	 * Create entry date time info object
	 */
	private DateTimeInfoDTO createEntryDateTime() {
		IDateTime dateTime = mMobilePlatformFactory.CreateDateTime();
		ITimeZoneProvider	timeZoneProvider = mMobilePlatformFactory.GetTimeZoneProvider();

		DateTimeInfoDTO	dateTimeInfoDTO = new DateTimeInfoDTO();
        dateTimeInfoDTO.UnixTimeStampInMillis 	= dateTime.GetTimeInMilliseconds();
        dateTimeInfoDTO.OlsonId					= timeZoneProvider.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
        // The offset is computed for the same instant as the timestamp. This keeps the two
        // consistent across a daylight-saving change.
        dateTimeInfoDTO.TimeZoneOffsetInMins	= timeZoneProvider.GetTimeZoneOffsetInMinutesForUserTimeZone(dateTime);
		return dateTimeInfoDTO;
	}

	/** Creates CaloiesMacrosGoalSaveRequestDTO object*/
	private CaloiesMacrosGoalSaveRequestDTO createSaveRequest() {
		CaloiesMacrosGoalSaveRequestDTO saveRequestDTO = new CaloiesMacrosGoalSaveRequestDTO();
		saveRequestDTO.SuggestedMacros = macrosModel.createMacrosDTO();
		saveRequestDTO.EntryDateTime = createEntryDateTime();
		// This relies on the reminders step having been shown, which is what sets
		// goalRemindersController.
		saveRequestDTO.GoalReminderList = goalRemindersController.GetGoalReminderDTOList();
		saveRequestDTO.QuestionAnswerUserInputList = collectQuestionAnswers();
		return saveRequestDTO;
	}


	/**
	 * Get the string for disclaimer content
	 */
	private String getDisclaimerContent(GoalStepDTO p_CurrentGoalStep)
	{
		// Step types not listed here return an empty string.
		String disclaimerContent = "";
		switch (p_CurrentGoalStep.StepType) {
			case 2:
				if(p_CurrentGoalStep.GoalStepID == 6)
				{
					disclaimerContent = GetString("calories_and_macros_protein_disclaimer_content");
				}
				else
				{
					disclaimerContent = GetString("calories_and_macros_disclaimer_content");
				}
				break;
			case 14:
				disclaimerContent = GetString("calories_and_macros_disclaimer_content");
				break;
			case 8:
				disclaimerContent = GetString("calories_and_macros_disclaimer_content");
				break;
			case 4:
			case 9:
				disclaimerContent = GetString("calories_and_macros_suggested_nutrient_disclaimer_content");
				break;
			case 12:
				disclaimerContent = GetString("calories_and_macros_eating_pattern_disclaimer_content");
				break;
		}
		return disclaimerContent;
	}


	/**
	 * Get the string for different eating patterns
	 */
	private String getPatternInfo(int p_PatternId)
	{
		String patternInfo = "";
		switch (p_PatternId) {
			case 1:
				patternInfo = GetString("balanced_nutrition_pattern_info");
				break;
			case 2:
				patternInfo = GetString("low_carb_pattern_info");
				break;
			case 3:
				patternInfo = GetString("low_fat_pattern_info");
				break;
			case 4:
				patternInfo = GetString("high_protein_pattern_info");
				break;
		}
		return patternInfo;
	}


	/**
	 * Create eating pattern list view for meal plan
	 */
	private IWDObjectList createEatingPatternList() {
		EatingPatternModel balancedPatternModel = new EatingPatternModel(1,
				GetString("balanced_nutrition"));

		EatingPatternModel lowCarbPatternModel = new EatingPatternModel(2,
				GetString("low_carb"));

		EatingPatternModel lowFatPatternModel = new EatingPatternModel(3,
				GetString("low_fat"));

		EatingPatternModel highProteinPatternModel = new EatingPatternModel(4,
				GetString("high_protein"));


		IWDObjectList patternList = mMobilePlatformFactory.CreateWDObjectList();
		patternList.AddItem(balancedPatternModel);
		patternList.AddItem(lowCarbPatternModel);
		patternList.AddItem(lowFatPatternModel);
		patternList.AddItem(highProteinPatternModel);
		return patternList;
	}


    /**
     * Validates whether the total sum of Macros percents is 100 or not and enables/disables the next button based on the input
     */
    private void validateMacrosTotal() {
        //Get the sum of 3 macros in percent
        double totalMacrosInPercent = macrosModel.carbInPercent() + macrosModel.proteinInPercent() + macrosModel.fatInPercent();
        //If total not equal to 100%, the show error and disable next button
        if (totalMacrosInPercent != 100) {
            //Disable next button
            view.DisableNextButton();
            //Show error
            view.ShowErrorMessageForMacros(true);
        } else {
            //Enable next button
            view.EnableNextButton();
            //Hide error
            view.ShowErrorMessageForMacros(false);
        }
    }


	@Override
    public String GetClassName() {
        return CaloriesAndMacrosGoalCreationController.TAG;
    }

	/**
	 *Hides different steps in the views when required
	 */
	private void hideStepViews() {
		view.SetMacrosGraphViewVisibility(false);
		view.SetWeightAndCalorieTargetSuggestionVisibility(false);
        view.SetMacrosBreakdownViewVisibility(false);
		view.SetEditMacrosVisibility(false);
		showProteinSuggestion(false);
		view.SetSelectMealPlanTypeViewVisibility(false);
	}

	/**
	 * set goal steps for current controller
	 * @param p_DTOList
	 */
	private void setGoalSteps(IWDObjectList p_DTOList){
		// A fresh list is created instead of clearing the old one.
		this.goalSteps = mMobilePlatformFactory.CreateWDObjectList();

		for(int i=0; i < p_DTOList.Count(); i++) {
			GoalStepDTO goalStepDTO = (GoalStepDTO) p_DTOList.GetItem(i);
			switch(goalStepDTO.StepType)
			{
				case 1:
					break;
				case 9:
					break;
				case 10:
					break;
				case 14:
					break;
				default:
					if (goalStepDTO.GoalStepID != 6) {
						this.goalSteps.AddItem(goalStepDTO);
					}
					break;
			}
		}
		this.totalSteps = this.goalSteps.Count();

	}

	/**
	 * Check whether weight loss calories are blocked
	 */
	private boolean isWeightLossBlocked() {
		// Weight loss is blocked when an obesity medication is listed or a lose-weight goal is
		// active.
		return CaloriesAndMacrosGoalUtil.isObesityMedAddedInList() || CaloriesAndMacrosGoalUtil.isLooseWeightGoalActive();
	}

	public void LogInfoIconOkButtonClickEvents(int p_PatternId)
	{
		switch (p_PatternId) {
			case 1:
				//Log event for balanced pattern info OK
				AnalyticsUtil.logCaloriesAndMacrosEvents("GOA_DNT_EatingPattern_Nutrient_info_OK", "CREATE_CALORIES_MACROS_GOAL");
				break;
			case 2:
				//Log event for low carb pattern info OK
				AnalyticsUtil.logCaloriesAndMacrosEvents("GOA_DNT_EatingPattern_Carbs_info_OK", "CREATE_CALORIES_MACROS_GOAL");
				break;
			case 3:
				//Log event for low fat pattern info OK
				AnalyticsUtil.logCaloriesAndMacrosEvents("GOA_DNT_EatingPattern_Fat_info_OK", "CREATE_CALORIES_MACROS_GOAL");
				break;
			case 4:
				//Log event for high protein pattern info OK
				AnalyticsUtil.logCaloriesAndMacrosEvents("GOA_DNT_EatingPattern_Protein_info_OK", "CREATE_CALORIES_MACROS_GOAL");
				break;
		}
	}

	/**
	 * Log back button click analytics event
	 */
	private void logBackButtonClick(){

		GoalStepDTO goalStep = (GoalStepDTO) this.goalSteps.GetItem(this.stepIndex);

		if(goalStep == null)
        {
            return;
        }

		AnalyticsUtil.logGoalCreationBackButtonClickEvent(
				5, goalStep.GoalStepID,
				"CREATE_CALORIES_MACROS_GOAL");
	}

	/**
	 * Log next button click analytics event
	 */
	private void logNextButtonClick(){

		GoalStepDTO goalStep = (GoalStepDTO) this.goalSteps.GetItem(this.stepIndex);

		if(goalStep == null) {
			return;
		}

		AnalyticsUtil.logGoalCreationNextButtonClickEvent(
				5, goalStep.GoalStepID,
				"CREATE_CALORIES_MACROS_GOAL");
	}

	private void logPatternInfoEvent(int p_PatternTypeId)
	{
		switch (p_PatternTypeId)	{
			case 1:
				AnalyticsUtil.logCaloriesAndMacrosEvents("GOA_DNT_EatingPattern_Nutrient_info","CREATE_CALORIES_MACROS_GOAL");
                break;
            case 2:
                AnalyticsUtil.logCaloriesAndMacrosEvents("GOA_DNT_EatingPattern_Carbs_info","CREATE_CALORIES_MACROS_GOAL");
                break;
            case 3:
                AnalyticsUtil.logCaloriesAndMacrosEvents("GOA_DNT_EatingPattern_Fat_info","CREATE_CALORIES_MACROS_GOAL");
                break;
            case 4:
                AnalyticsUtil.logCaloriesAndMacrosEvents("GOA_DNT_EatingPattern_Protein_info","CREATE_CALORIES_MACROS_GOAL");
                break;
		}
	}
	/**
	 * Sets up the next step Goal Creation view.
	 */
	private void showCurrentStep() {

		// A value typed on the own-calorie step is stored by OnAnswerTextEditComplete and takes
		// effect only here, on the next step shown. Zero means nothing is pending.
		if(pendingCalorieInput != 0) {
			this.calorieTarget = pendingCalorieInput;
			pendingCalorieInput = 0;
			// The pending value is applied before the current step is fetched, because
			// chooseStepList can swap goalSteps and change which step sits at stepIndex.
			chooseStepList(); // this may change this.goalSteps based on calorie input.
			this.macrosModel.setSuggestedCalorie(this.calorieTarget);
		}

		GoalStepDTO goalStep = (GoalStepDTO) this.goalSteps.GetItem(this.stepIndex);

		view.SetNavigationBarTitle(goalStep.StepTitle);

		// Every step starts with all optional panels hidden, so only the panels of the new step
		// show.
		hideStepViews();

		view.ShowOrHideDisclaimerView(goalStep.IsDisclaimerApplicable == 1, getDisclaimerContent(goalStep));

		view.DisableNextButton();

        switch (goalStep.StepType) {
            case 2:
                if(goalStep.GoalStepID == 6)
                {
                    showQuestionnaire(goalStep,new CalorieQuestionnaireDataProvider(macrosModel.getSuggestedProtein()));
                    showProteinSuggestion(true);
                }
                else
                {
                    showQuestionnaire(goalStep,new CalorieQuestionnaireDataProvider(macrosModel.getSuggestedProtein()));
                }
				break;
			case 3:
				showGoalReminders(goalStep);
				view.EnableNextButton();
				break;
			case 4:
				macrosModel.setSuggestedCalorie(macrosModel.suggestedCalorie());
				showQuestionnaire(goalStep, null);
				view.SetMacrosBreakdownViewVisibility(true);
				goalDetailsDto = macrosModel.createCaloriesAndMacrosGoalDetailsDTO();
				view.SetMacrosBreakdown(goalDetailsDto, macrosModel.carbInPercent(), macrosModel.proteinInPercent(), macrosModel.fatInPercent());
				validateMacrosTotal();
				view.EnableNextButton();
				break;
			case 9:
				macrosModel.setSuggestedCalorie(this.calorieTarget);
				macrosModel.setSuggestedProtein(this.proteinTarget);
				showQuestionnaire(goalStep, null);
				view.SetMacrosGraphViewVisibility(true);
				goalDetailsDto = macrosModel.createCaloriesAndMacrosGoalDetailsDTO();
				view.SetMacrosGraphBreakdown(goalDetailsDto, macrosModel);
				view.EnableNextButton();
				break;
			case 10:
				if (chooseOwnMacrosPending) {
					showQuestionnaire(goalStep, null);
					view.SetEditMacrosVisibility(true);
					goalDetailsDto = macrosModel.createCaloriesAndMacrosGoalDetailsDTO();
					view.ShowEditMacrosView(goalDetailsDto, macrosModel);
					chooseOwnMacrosPending = false;
				} else {
					// This step is only used if user clicks on Choose my own. Continue with next step when Save is pressed.
					this.stepIndex += 1;
					showCurrentStep();
				}
				break;
			case 11:
				if (chooseOwnCaloriePending) {
					showQuestionnaire(goalStep,new QuestionnaireDataProvider());
					chooseOwnCaloriePending = false;
				} else {
					// This step is only used if user clicks on Choose my own. Continue with next step when Save is pressed.
					this.stepIndex += 1;
					showCurrentStep();
				}
				break;
			case 8:
				showQuestionnaire(goalStep, null);
				showCalorieSuggestion(false);
				view.EnableNextButton();
				break;
			case 14:
				showQuestionnaire(goalStep, new CalorieQuestionnaireDataProvider(macrosModel.suggestedCalorie()));
				break;
			case 12:
				// This must run before showQuestionnaire below, because it reads height, weight
				// and activity answers from the questionnaire of the step just left;
				// showQuestionnaire replaces questionnaireController with the new step's
				// presenter.
				updateSuggestedCalorie(goalStep.GoalStepID);
				showQuestionnaire(goalStep, null);
				view.SetSelectMealPlanTypeViewVisibility(true);
				view.ShowSelectMealPlanView(createEatingPatternList());
				// This runs after updateSuggestedCalorie so it sees the fresh body mass index. It
				// may replace goalSteps while stepIndex stays the same, so later steps are looked
				// up in the rebuilt list.
				rebuildMaintainWeightSteps();
				view.EnableNextButton();
				break;
			case 13:
				showQuestionnaire(goalStep, new CalorieQuestionnaireDataProvider(macrosModel.getSuggestedFocusOptionList()));
				view.EnableNextButton();
				break;
		}
	}


	/**
	 * Show suggested calorie selection view
	 */
	private void showCalorieSuggestion(boolean isBackButtonClicked)
	{
		view.SetWeightAndCalorieTargetSuggestionVisibility(true);
		if(!isBackButtonClicked) {
			calorieSuggestions = CaloriesAndMacrosGoalUtil.prepareSuggestedCaloriesList(macrosModel.suggestedCalorie());
			view.SetWeightAndCalorieTargetSuggestion(calorieSuggestions, CaloriesAndMacrosGoalUtil.prepareCalorieLoseSuggestedContentList(calorieSuggestions.Count()));
			initCalorieSelection();
		}
	}

	/**
	 * Sets up the previous step Goal Creation view.
	 */
	private void showPreviousStep() {
		GoalStepDTO goalStep;
		goalStep = (GoalStepDTO) this.goalSteps.GetItem(this.stepIndex);

		view.SetNavigationBarTitle(goalStep.StepTitle);

		hideStepViews();

		view.ShowOrHideDisclaimerView(goalStep.IsDisclaimerApplicable == 1, getDisclaimerContent(goalStep));

		switch (goalStep.StepType) {
			case 2:
				if(goalStep.GoalStepID == 6)
				{
					showProteinSuggestion(true);
				}
				break;
			case 12:
				// The model goes back to the computed suggestion, which discards any calorie
				// chosen on later steps.
				macrosModel.setSuggestedCalorie(this.suggestedCalories);
				view.SetSelectMealPlanTypeViewVisibility(true);
				break;
			case 4:
				view.SetMacrosBreakdownViewVisibility(true);
				break;
			case 9:
				AnalyticsUtil.logCaloriesAndMacrosEvents("GOA_DNT_MacGoal_ChooseOwn_Back", "CREATE_CALORIES_MACROS_GOAL");
				view.SetMacrosGraphViewVisibility(true);
				goalDetailsDto = macrosModel.createCaloriesAndMacrosGoalDetailsDTO();
				view.SetMacrosGraphBreakdown(goalDetailsDto, macrosModel);
				break;
			case 10:
				// The macros edit step is always skipped when going back.
				this.stepIndex -= 1;
				showPreviousStep();
				break;
			case 11:
				// While own-calorie entry is in progress the entry step stays on screen. Otherwise
				// it was skipped on the way forward, so it is skipped again on the way back.
				if(!calorieEntryPending)
				{
					this.stepIndex -= 1;
					showPreviousStep();
				}
				break;
			case 8:
				// The own-calorie entry step was entered without raising progressCount, while
				// going back lowered it. Adding one here keeps the counter balanced. An entered
				// calorie that was not applied yet is also dropped.
				if(calorieEntryPending) {
					this.progressCount++;
					SetProgress(this.progressCount, this.totalSteps);
					calorieEntryPending = false;
					pendingCalorieInput = 0;
				}
				// The target is restored from the suggestion the user last picked, and the step
				// list is re-chosen for it. showCalorieSuggestion(true) then keeps the existing
				// suggestion list and selection instead of rebuilding it.
				this.calorieTarget = stringService.ParseInt( calorieSuggestions.GetItem(this.selectedCalorieIndex) );
				chooseStepList();
				macrosModel.setSuggestedCalorie(this.calorieTarget);
				showCalorieSuggestion(true);
				break;
		}
		view.EnableNextButton();
	}

	/**
	 * Helper method to retrieve the Questionnaire answer objects.
	 */
	private IWDObjectList collectQuestionAnswers() {

		IWDObjectList answersList = mMobilePlatformFactory.CreateWDObjectList();

		// Answers are flattened in the order the dictionary returns its keys. Null entries are
		// skipped.
		IIntList keys = this.questionAnswers.GetKeys();
		for (int i = 0; i < keys.Count(); i++)
		{
			int key = keys.GetItem(i);
			IWDObjectList answersForStep = this.questionAnswers.GetItem(key);

			//Its a question step.
			if (answersForStep != null)
			{
				for (int j = 0; j < answersForStep.Count(); j++)
				{
					answersList.AddItem(answersForStep.GetItem(j));
				}
			}
		}

		return answersList;
	}

	/**
	 * update sync server about completed goal
	 */
	private void queueSyncUpdates() {
		IDiabetesNetRequestQueuer diaNetRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
		diaNetRequestQueuer.QueueSyncUpdatesRequest();
	}

	/**
	 * Remove answers of current step
	 */
	private void removeCurrentAnswers() {
		GoalStepDTO goalStep = (GoalStepDTO) this.goalSteps.GetItem(this.stepIndex);
		switch (goalStep.StepType) {
            case 2:
                this.questionAnswers.RemoveItem(goalStep.GoalStepID);
			break;
		}
	}

	/**
	 * Save goal.
	 */
	private void saveGoal() {
		this.view.ShowLoadingView(GetString("global_label_PLEASE_WAIT"));
		IDiabetesNetRequestQueuer diaNetRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
		diaNetRequestQueuer.QueueCalorieMacroGoalSaveRequest(createSaveRequest());
	}

	/**
	 * Initialize the suggested calorie selection
	 */
	private void initCalorieSelection() {
		// With five suggestions the default is index 2, the third last, or index 3 when a
		// lose-weight goal is active. With two suggestions both rules give index 0.
		if(calorieSuggestions.Count() != 1 ) {
			// If lose weight goal is active, select the second last suggestion
			if (CaloriesAndMacrosGoalUtil.isLooseWeightGoalActive()) {
				selectedCalorieIndex = calorieSuggestions.Count() - 2;
            } else {
                // Otherwise select the third last suggestion if there are more than two, else the second last
                if(calorieSuggestions.Count() > 2 ) {
                    selectedCalorieIndex = calorieSuggestions.Count() - 3;
                } else {
                    selectedCalorieIndex = calorieSuggestions.Count() - 2;
                }
            }

			view.SetDefaultSelection(selectedCalorieIndex);
			calorieTarget = stringService.ParseInt( calorieSuggestions.GetItem(selectedCalorieIndex) );
			chooseStepList();
		} else {
			// With a single suggestion the full step list is used regardless of the calorie
			// comparison in chooseStepList.
			setGoalSteps(this.goalDetails.GoalStepList);
			// Only one suggestion is available, so use it without showing the calorie choices to the user
			calorieTarget = stringService.ParseInt( calorieSuggestions.GetItem(0) );
		}
	}

	private void showProteinSuggestion(boolean p_ShowSuggestion) {
		String proteinSuggestionText = "";
		if(p_ShowSuggestion) {
			proteinSuggestionText = CaloriesAndMacrosGoalUtil.prepareProteinSuggestion(weightInLbs);
			view.ShowHideProteinSuggestionView(true, proteinSuggestionText);
		} else {
			view.ShowHideProteinSuggestionView(false, proteinSuggestionText);
		}
	}

	private void showServerError()
	{
		String errorMessage = GetString(StringResource.MSG_SERVER_ERROR);
		//OK Button
		IStringList buttons = mMobilePlatformFactory.CreateStringList();
		buttons.AddItem(mResourceProvider.GetString("global_label_OK"));
		IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(" ", errorMessage, buttons);
		dialogAttributes.SetDialogType(2);
		this.view.ShowDialog(dialogAttributes);
	}

	@Override
	public void OnAnswerEditStart(int p_QuestionId, int p_AnswerId) {
		//Disable Next button of view  whenever the selected text field is modified.
		view.DisableNextButton();
	}

	@Override
	public void OnAnswerOptionLinkedAnswerEditComplete(int p_QuestionId, int p_AnswerId, int p_OptionId, String p_Text, boolean p_IsValid) {
		//Disable Next button of view if the answer is not valid
		if ( ! p_IsValid) {
			view.DisableNextButton();
		}
	}

	@Override
	public void OnAnswerOptionSelect(int p_QuestionId, int p_AnswerId, int p_OptionId, boolean p_IsValid) {
		//Disable Next button of view if the answer is not valid
		if ( ! p_IsValid) {
			view.DisableNextButton();
		}
	}

	@Override
	public void OnAnswerTextEditComplete(int p_QuestionId, int p_AnswerId, String p_Text, boolean p_IsValid) {
		if(p_QuestionId == 6 && p_AnswerId == 1){
			if(!stringService.IsNullOrEmpty(p_Text)){
				int parsedCalorie = stringService.ParseInt(p_Text);
				//Accept the calorie count only if it is between 1200 and 3000
				if(parsedCalorie >= 1200 && parsedCalorie <= 3000)
				{
					// Question 6 is the own-calorie entry. The value is held until the next step
					// is shown. Question 7 below updates the model at once, using the same range.
					pendingCalorieInput = parsedCalorie;
				}
			}
		}
		else if (p_QuestionId == 7 && p_AnswerId == 1){
			if(!stringService.IsNullOrEmpty(p_Text)) {
				int parsedCalorie = stringService.ParseInt(p_Text);
				if(parsedCalorie >= 1200 && parsedCalorie <= 3000) {
					macrosModel.setSuggestedCalorie(parsedCalorie);
				}
			}
		}
		else if (p_QuestionId == 14){
			if(!stringService.IsNullOrEmpty(p_Text)) {
				proteinTarget = (double) stringService.ParseInt(p_Text);
				// Accept protein only between 0.8 and 2.0 times the weight in kilograms
				if( proteinTarget >= (Weight.GetConvertedWeightFromLbsToKg(weightInLbs) * 0.8) && proteinTarget <= (Weight.GetConvertedWeightFromLbsToKg(weightInLbs) * 2.0) ){
					macrosModel.setSuggestedProtein(proteinTarget);
				}
			}
		}

		//Disable Next button of view if the answer is not valid
		if ( ! p_IsValid) {
			view.DisableNextButton();
		}
	}

	/** Event Handler for Back button */
	public void OnBackButtonClick() {

		logBackButtonClick();

        if (stepIndex == 0) {
	        if (mMobilePlatformFactory.GetApplicationId() == 2) {
		        this.view.ShowPreviousStep();
	        }
			removeCurrentAnswers();
        } else {
			this.stepIndex = this.stepIndex - 1;
			// removeCurrentAnswers runs after stepIndex is lowered, so it drops the saved answers
			// of the step being returned to. They are saved again when Next is pressed. For
			// question steps this keeps questionAnswers holding only steps before the current one.
			removeCurrentAnswers();
			//Update step counter in progress bar
	        this.progressCount--;
			//Update progress bar
	        SetProgress(this.progressCount, this.totalSteps);

			//remove some backend data models when moving back
			this.view.ShowPreviousStep();
			// Each shown step adds its presenter to the component list. Dropping the last one and
			// reading the new last gives back the presenter of the step being returned to.
			RemoveLastFromComponentControllerList();
			this.questionnaireController = (QuestionnaireController) this.GetComponentControllerList().GetItem(this.GetComponentControllerList().Count() - 1);
			showPreviousStep();
		}

    }


	/**
	 * click event of Choose own calorie link.
	 */
	public void OnChooseMyOwnCalorieClick() {
		AnalyticsUtil.logCaloriesAndMacrosEvents("GOA_DNT_CalGoal_ChooseOwn", "CREATE_CALORIES_MACROS_GOAL");
		chooseOwnCaloriePending = true;
		// This flag keeps the entry step on screen on the way back. It is cleared when step type 8
		// is shown again.
		calorieEntryPending = true;
		this.stepIndex += 1;
		showCurrentStep();
	}

	/**
	 * click event of Choose own macros link.
	 */
	public void OnChooseMyOwnMacrosClick() {
		AnalyticsUtil.logCaloriesAndMacrosEvents("GOA_DNT_MacGoal_ChooseOwn", "CREATE_CALORIES_MACROS_GOAL");
		chooseOwnMacrosPending = true;
		this.stepIndex += 1;
		// The macros path counts the extra step in progress, while the calorie path does not. That
		// path is balanced instead in showPreviousStep.
		this.progressCount++;
		showCurrentStep();
	}




	/** Initializes the controller */
	@Override
    public void OnCreate() {

		super.OnCreate();

		// Goal details must be loaded before setGoalSteps reads GoalStepList.
		this.goalDetails = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetGoalDetails(
                5);

		this.mMobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		this.stringService = mMobilePlatformFactory.CreateStringService();
		this.questionAnswers = mMobilePlatformFactory.CreateIntWDObjectListDictionary();
		this.notificationCenter = mMobilePlatformFactory.GetNotificationCenter();

		//get the goal steps for current presenter
		setGoalSteps(goalDetails.GoalStepList);

		macrosModel	= new CaloriesAndMacrosModel();

		// Listeners are removed again in OnDestroy.
		RegisterForNotifications();
    }


	/** Releases the view memory and set its reference to null */
	@Override
    public void OnDestroy() {
		this.UnRegisterForNotifications();
		this.view = null;
		this.stringService = null;
		this.notificationCenter = null;
		this.mMobilePlatformFactory = null;
        super.OnDestroy();
    }

	public void OnEditMacrosPickerClick(int p_MacroId) {
		IStringList carbList = mMobilePlatformFactory.CreateStringList();

		// max value of carbs is 100 - protein
		for(int i = 0; i < 101.0 - macrosModel.proteinInPercent(); i++)
		{
			carbList.AddItem(stringService.GetStringValueOfInt(i) + " %");
		}
		view.ShowEditMacrosPicker(p_MacroId, carbList);
	}

	/**
	 * Event Handler for Macros selected from the Macros EditMacros picker presented by the View.
	 * @param p_MacroValue
	 * @param p_MacroId
	 */
	public void OnEditMacrosSelected(int p_MacroValue, int p_MacroId) {
		// Adjust index of percent value as we start counting from zero but percentage values start from 1
		if(mMobilePlatformFactory.GetApplicationId() == 2) {
			p_MacroValue = p_MacroValue - 1;
		}

		int carb 		= 0;
		int fat 		= 0;
		int carbInGrams = 0;
		int fatInGrams 	= 0;

		// If carbs was edited then, update fat in view. Fat percent = 100 - (carb + protein).
		if (p_MacroId == 1) {
			// Round protein % to the nearest int before doing the math.
			int roundedProtein = mMobilePlatformFactory.CreateFormatDataType().RoundOffToNearestInt(macrosModel.proteinInPercent());

			// In the edit picker, macro id 1 is carbs and 2 is fat, while getMacrosInGramByPercent
			// takes 1 for carbs and 3 for fat. Protein is fixed. For example, protein 29.6% rounds
			// to 30, and a carb value of 45 gives fat 100 - (30 + 45) = 25.
			fat = 100 - (roundedProtein + p_MacroValue);

			// set carb, fat %s
			macrosModel.setCarbInPercent(p_MacroValue);
			macrosModel.setFatInPercent(fat);

			carb = p_MacroValue;

			// get gram values for carb and fat.
			carbInGrams = CaloriesAndMacrosGoalUtil.getMacrosInGramByPercent(macrosModel.suggestedCalorie(),
					1, carb);
			fatInGrams  = CaloriesAndMacrosGoalUtil.getMacrosInGramByPercent(macrosModel.suggestedCalorie(),
					3, fat);

			// set carb, fat grams.
			macrosModel.carbInGrams(carbInGrams);
			macrosModel.fatInGrams(fatInGrams);
		}
		// If fat was edited then, update carb in view. Carb percent = 100 - (fat + protein).
		else if (p_MacroId == 2) {
			// Round protein % to the nearest int before doing the math.
			int roundedProtein = mMobilePlatformFactory.CreateFormatDataType().RoundOffToNearestInt(macrosModel.proteinInPercent());

			carb = 100 - (roundedProtein + p_MacroValue);

			// set carb, fat %s
			macrosModel.setFatInPercent(p_MacroValue);
			macrosModel.setCarbInPercent(carb);

			fat = p_MacroValue;

			// get gram values for carb and fat.
			carbInGrams = CaloriesAndMacrosGoalUtil.getMacrosInGramByPercent(macrosModel.suggestedCalorie(),
					1, carb);
			fatInGrams = CaloriesAndMacrosGoalUtil.getMacrosInGramByPercent(macrosModel.suggestedCalorie(),
					3, fat);

			// set carb, fat grams.
			macrosModel.carbInGrams(carbInGrams);
			macrosModel.fatInGrams(fatInGrams);
		}

		// append gram units to grams value
		String carbTextInput = carb + "%, " + stringService.GetStringValueOfInt(carbInGrams) + "g";
		String fatTextInput = fat + "%, " + stringService.GetStringValueOfInt(fatInGrams) + "g";

		view.UpdateEditMacros(carbTextInput, fatTextInput);
	}


	/**
	 * Event Handler for Macros "Change values" picker clicked.
	 * @param p_MacroId
	 */
	public void OnMacrosPickerClick(int p_MacroId) {
		IStringList percentList = mMobilePlatformFactory.CreateStringList();

		// This builds 101 entries, from 0 to 100, so that the list index equals the percentage.
		for(int i = 0; i < 101; i++)
		{
			percentList.AddItem( stringService.GetStringValueOfInt(i));
		}
		view.ShowPicker(p_MacroId, percentList);
	}

	/**
	 * Event Handler for Macros selected from the Macros picker presented by the View.
	 * @param p_MacroValue
	 * @param p_MacroId
	 */
	public void OnMacrosSelected(int p_MacroValue, int p_MacroId) {
		// Adjust index of percent value as we start counting from zero but percentage values start from 1
		if(mMobilePlatformFactory.GetApplicationId() == 2) {
			// This shift applies only when the application id is 2. Other platforms pass the value
			// unchanged.
			p_MacroValue = p_MacroValue - 1;
		}

		// Update the Models with the value for the macro picked by user.
		double grams = 0;
		if (p_MacroId == 1) {
			macrosModel.setCarbInPercent(p_MacroValue);
			grams = CaloriesAndMacrosGoalUtil.getMacrosInGramByPercent(macrosModel.suggestedCalorie(), p_MacroId, p_MacroValue);
			macrosModel.carbInGrams(grams);
		}
		else if (p_MacroId == 2) {
			macrosModel.setProteinInPercent(p_MacroValue);
			grams = CaloriesAndMacrosGoalUtil.getMacrosInGramByPercent(macrosModel.suggestedCalorie(), p_MacroId, p_MacroValue);
			macrosModel.proteinInGrams(grams);
		} else if (p_MacroId == 3) {
			macrosModel.setFatInPercent(p_MacroValue);
			grams = CaloriesAndMacrosGoalUtil.getMacrosInGramByPercent(macrosModel.suggestedCalorie(), p_MacroId, p_MacroValue);
			macrosModel.fatInGrams(grams);
		}

		// Tell the view to update the Macros view.
		view.UpdateMacros(p_MacroId, mMobilePlatformFactory.CreateFormatDataType().RoundOffToNearestInt(grams), stringService.GetStringValueOfInt(p_MacroValue));

		// Validate sum of macros == 100% and enable / disable next button.
		validateMacrosTotal();
	}


	/** Event Handler for Next button */
	public void OnNextButtonClick() {
		logNextButtonClick();
		// Answers are saved for the step being left, before stepIndex moves on.
		this.saveCurrentAnswers();

		if(this.stepIndex == (this.goalSteps.Count() - 1))
		{
			// The save is only queued here. The loading view stays up until notification 435 or
			// 436 arrives in OnNotificationEvent.
			this.saveGoal();
		}
        else
        {
            //Update step counter in progress bar
            this.stepIndex = this.stepIndex + 1;
			this.progressCount++;
			//Progress bar update
			this.SetProgress(this.progressCount, this.totalSteps);
			showCurrentStep();
        }
	}


	/**
	 * Handles goal save notification events
	 */
	@Override
	public void OnNotificationEvent(int p_Id, IWDObject p_Data) {
		// This hides the loading view shown by saveGoal, whichever result arrives.
		this.view.HideLoadingView();

		switch (p_Id) {
            case 435:
                // Code 435 means the save succeeded and 436 means it failed. These are the two
                // codes registered in RegisterForNotifications.
                this.queueSyncUpdates();
                view.ShowSuccessView(5);
                break;
            case 436:
                this.showServerError();
                break;
        }
	}

	/**
	 * Event Handler for Pattern click 'i' icons
	 * @param p_PatternTypeId
	 */

	public void OnPatternTypeInfoIconClick(int p_PatternTypeId) {
		// Log patterns popup open events
		logPatternInfoEvent(p_PatternTypeId);

		String patternName = CaloriesAndMacrosGoalUtil.getPatternName(p_PatternTypeId);
		String patternInfo = getPatternInfo(p_PatternTypeId);

		IStringList buttons = mMobilePlatformFactory.CreateStringList();
		buttons.AddItem(mResourceProvider.GetString("global_label_OK"));

		IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(patternName, patternInfo, buttons);
		String backgroundImage = mResourceProvider.GetString("icon_get_started_info");
		dialogAttributes.SetLogoImageName(backgroundImage);
		dialogAttributes.SetDialogType(3);
		this.view.ShowPatternInfoDialog(dialogAttributes, p_PatternTypeId);
	}

	/**
	 * Event Handler for Pattern type radio button click
	 * @param p_PatternTypeId
	 */
	public void OnPatternTypeRadioButtonClick(int p_PatternTypeId) {
		macrosModel.setEatingPatternType(p_PatternTypeId);
	}

	@Override
	public void OnQuestionnaireCompleteWithValidation() {
		int answerIdWeeklyFrequency = 1;


		int indexOfSelection = questionnaireController.GetSelectedAnswerOptionIndex(8, answerIdWeeklyFrequency);
		if(indexOfSelection >= 0) {
			// A new frequency model is created only when an option is selected. Otherwise the
			// previous reminderFrequency is kept.
			this.reminderFrequency 					= new GoalReminderFrequencyModel();
			this.reminderFrequency.weeklyFrequency  = questionnaireController.GetAnswerText(8, answerIdWeeklyFrequency);
			this.reminderFrequency.weeklyFrequencyValue  = indexOfSelection + 1;	// selection index is zero based, frequency values start from 1
		}
		view.EnableNextButton();
	}

	public void OnSaveButtonClick() {

		AnalyticsUtil.logCaloriesAndMacrosEvents("GOA_DNT_MacGoal_ChooseOwn_Save", "CREATE_CALORIES_MACROS_GOAL");
		// Save returns through the back path, which moves the user off the choose-my-own step.
		OnBackButtonClick();
	}

    /** Utility method to be called whenever view loads */
    @Override
    public void OnViewLoaded() {
		super.OnViewLoaded();
		showCurrentStep();
		//Update step counter in progress bar
		this.progressCount++;
		//Progress bar update
		SetProgress(this.progressCount, this.totalSteps);
    }

	/** Register for notifications */
	public void RegisterForNotifications() {
		this.notificationCenter.RegisterNotificationListener(435, this);
		this.notificationCenter.RegisterNotificationListener(436, this);
	}

	/**
	 * Set default and active progress of Top progress bar.
	 * @param p_ProgressCount
	 * @param p_TotalSteps
	 */
	public void SetProgress(int p_ProgressCount, int p_TotalSteps) {
		view.SetProgressMax(100);

		// we are scaling the progress by 100 times to incorparate float value ...
		int activeProgress  = p_ProgressCount * 10000 / ( p_TotalSteps * 100);

		//only show active progress for this controller.
		this.view.SetProgressBarProgress( activeProgress, stringService.GetStringValueOfInt(p_ProgressCount) + "/" + stringService.GetStringValueOfInt(p_TotalSteps));
	}

	public void UpdateSelectedCalorie(int p_Position) {
		selectedCalorieIndex = p_Position;
		// Picking a suggestion below suggestedCalories switches to the basic step list.
		this.calorieTarget = stringService.ParseInt( calorieSuggestions.GetItem(p_Position) );
		macrosModel.setSuggestedCalorie(this.calorieTarget);
		chooseStepList();
	}

	public void updateSuggestedCalorie(int p_GoalId)
	{
		switch(p_GoalId) {
			// Only goal step id 3 triggers the calculation. Other ids leave the suggestion
			// unchanged.
			case 3:
				int feet = stringService.ParseInt(questionnaireController.GetAnswerText(1, 1));
				int inches = stringService.ParseInt(questionnaireController.GetAnswerText(1, 2));
				weightInLbs = stringService.ParseDouble(questionnaireController.GetAnswerText(2, 1));
				bodyMassIndex = CaloriesAndMacrosGoalUtil.getBodyMassIndex(feet, inches, weightInLbs);
				int indexOfSelection = questionnaireController.GetSelectedAnswerOptionIndex(3, 1);
				// Activity levels start at 1 while the selection index starts at 0. Index 0 means
				// level 1.
				int activityLevel = indexOfSelection + 1;
				this.suggestedCalories = CaloriesAndMacrosGoalUtil.calculateSuggestedCalorie(feet, inches, weightInLbs, activityLevel);
				macrosModel.setSuggestedCalorie(this.suggestedCalories);
				this.updateSuggestedProtein(weightInLbs);
		}
	}



}
