/*
 * Runs a multi-step goal set-up flow for one goal ID and ends by queuing a save request for that
 * goal. On creation it loads the goal's step list from the query enricher, drops hidden steps and
 * registers for network notifications. Each step is drawn by a child presenter that the view
 * creates; the step type decides which one. Next and Back move mCurrentStepIndex, storing or
 * dropping that step's questionnaire answers in answerDictionary, while latestWeight, targetWeight
 * and the height fields collect values from validation, radio choices and server reads. On the
 * last step a goal-specific request is built from that shared state, and notification callbacks
 * then show success, error dialogs or further sync.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.weight.elog.datareader.WeightDataReaderFactoryLocator;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntList;
import com.selritra.framework.IIntWDObjectListDictionary;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.ITimeZoneProvider;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.collections.ILongList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.dataproviders.goal.QuestionnaireDataProvider;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.ActivityGoalSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.AnswerUserInputDTO;
import com.selritra.mobile.diabetes.sync.dtos.BgGoalSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.BodyCompositionGoalMyProgressRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.BodyCompositionGoalSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.BpGoalSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.FoodAndDrinksGoalSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.GoalDetailsLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.GoalStepDTO;
import com.selritra.mobile.diabetes.sync.dtos.HealthInfoSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.HeightDTO;
import com.selritra.mobile.diabetes.sync.dtos.HeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.HeightWeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanGoalSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.MentalWellBeingGoalSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PAPDeviceGoalSaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.QuestionAnswerDTO;
import com.selritra.mobile.diabetes.sync.dtos.QuestionAnswerUserInputDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepGoalRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightGoalEntryLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightGoalSaveRequestDTO;
import com.selritra.mobile.diabetes.util.MealPlanGoalUtil;
import com.selritra.mobile.diabetes.viewmodel.ValidationResult;
import com.selritra.mobile.diabetes.viewmodel.goal.GoalReminderFrequencyModel;
import com.selritra.mobile.diabetes.viewmodel.goal.MealPlanTypeGoalModel;
import com.selritra.mobile.diabetes.viewmodel.goal.QuestionAnswerViewModel;
import com.selritra.mobile.diabetes.views.IGoalSetUpView;
import com.selritra.mobile.goal.BodyCompositionValidationRange;
import com.selritra.mobile.goal.GoalUtil;

/**
 * Registers itself as listener, validation handler and slider handler on every questionnaire
 * presenter it creates, so answer edits, completion and value checks all come back here.
 */
public class GoalSetUpController
		extends Presenter
		implements INotificationListener,
		QuestionnaireController.IQuestionnaireListener,
		QuestionnaireController.IQuestionnaireValidationHandler,
		QuestionnaireController.IQuestionnaireSliderHandler
{

	/**
	 * Set to null in OnDestroy, so calls made after destruction would fail.
	 */
	private IGoalSetUpView view;

	//Questionnaire step
	private QuestionnaireController questionnaireController;

	//Goal display/entry
	private GoalRemindersController      goalRemindersController;
	private MealPlanGoalRemindersController mealPlanGoalRemindersController;
	private MealPlanPreviewAndEditController mealPlanPreviewController;
	/**
	 * Loaded in OnCreate from the query enricher; its GoalStepList is the raw source for stepList.
	 */
	private GoalDetailsLookUpDTO goalDetails;

	private IStringService   stringService;
	/**
	 * Visible steps only: type 1 steps are filtered out, and on the DPP onboarding path the first
	 * remaining step is moved into firstStep. mCurrentStepIndex indexes this list.
	 */
	private IWDObjectList    stepList;
	/**
	 * Pounds. It is filled from stored entries, from the height/weight read response, or from the
	 * weight question in ValidateAnswer. A value of 0 is treated as "not loaded yet" and refetched
	 * from storage.
	 */
	private double           latestWeight;
	/**
	 * Set only by OnRadioButtonOptionClick and sent as the target of the weight-loss goal; it
	 * stays 0 until an option is picked.
	 */
	private double           targetWeight;
	/**
	 * Taken from the stored height, or from the height question in ValidateAnswer; each is -1 when
	 * no height is stored.
	 */
	private int              heightFeet, heightInches;
	private int              launchSource;
	/**
	 * Maps a step's GoalStepID to the answer inputs collected for that step; saveHeightAnswers
	 * also writes a fixed key of 2. collectQuestionAnswerInputs flattens all entries into the save
	 * request.
	 */
	private IIntWDObjectListDictionary answerDictionary;
	public static final int LAUNCHED_FROM_DPP_ONBOARDING = 1;

	public static final int LAUNCHED_FROM_MED_CHECK_IN_HOME_CARD = 2;

	/**
	 * Only set on the DPP onboarding path; buildHeightQuestionAnswerList reads its first question.
	 */
	private GoalStepDTO firstStep;
	/**
	 * Built in OnQuestionnaireCompleteWithValidation and passed to the reminders view when the
	 * reminder step is shown; it may still be null if no frequency answer was selected.
	 */
	private GoalReminderFrequencyModel frequencyModel;
	/**
	 * Meal plan type ID from 1 to 5 chosen by radio button; it is passed to the preview view and
	 * sent in the meal plan save request.
	 */
	private int mealPlanType;
	public static final String TAG = "GoalSetUpController";
	/**
	 * Zero-based position in stepList. Next increments it, Back decrements it, and the "not right
	 * now" link skips ahead without saving answers.
	 */
	public int mCurrentStepIndex = 0;
	private int goalId;
	private PatientGoalDetailDTO patientGoalDetail;

	/**
	 * OnCreate is called from here, so the goal details, step list and notification registration
	 * are ready before the view reports it has loaded.
	 */
	public GoalSetUpController(IGoalSetUpView view, int goalId, int launchSource)
	{
		super(view);
		this.view = view;
		this.goalId = goalId;
		this.launchSource = launchSource;
		OnCreate();
	}

	/**
	 * Like the BG, BP, activity, food, sleep, mental well-being and body composition builders,
	 * this bundles the current time, every stored answer and the reminders. It needs
	 * goalRemindersController, which is only set once a reminder step has been shown.
	 */
	private PAPDeviceGoalSaveRequestDTO buildPapDeviceGoalSaveRequest()
	{
		PAPDeviceGoalSaveRequestDTO request = new PAPDeviceGoalSaveRequestDTO();
		request.EntryDateTime = buildDateTimeInfo();
		request.QuestionAnswerUserInputList = collectQuestionAnswerInputs();
		request.GoalReminderList = goalRemindersController.GetGoalReminderDTOList();
		return request;
	}

	/**
	 * Returns null when the entered weight matches the latest stored entry, so saveHealthInfo
	 * sends a weight only when it changed.
	 */
	private WeightDTO buildWeightDto()
	{
		if (latestWeight == getLatestWeightEntry())
		{
			return null;
		}

		WeightDTO weightDto = new WeightDTO();
		weightDto.ObservationId = 32;
		weightDto.WeightInLbs = latestWeight;
		weightDto.ObservationStatus = 1;
		weightDto.OrderEnrtyId = mMobilePlatformFactory.GetUUIDGenerator().GetRandomUUID();
		weightDto.EntrySourceId = 20;
		weightDto.RecordedDate = buildDateTimeInfo();
		return weightDto;
	}


	/**
	 * Weight-loss goal, sent for goalId 4. The onboarding flag is set only when launched from DPP
	 * onboarding; the target comes from the option the user selected.
	 */
	private WeightGoalSaveRequestDTO buildWeightGoalSaveRequest()
	{
		WeightGoalSaveRequestDTO request = new WeightGoalSaveRequestDTO();
		request.GoalType = 4;
		request.EntryDateTime = buildDateTimeInfo();
		if (launchSource == LAUNCHED_FROM_DPP_ONBOARDING)
		{
			request.IsMaintainWeightAfterLooseWeightForDPP = 1;
		}
		request.QuestionAnswerUserInputList = collectQuestionAnswerInputs();
		request.GoalReminderList = goalRemindersController.GetGoalReminderDTOList();
		request.WeightGoalInPounds = targetWeight;
		return request;
	}

	/**
	 * Reads the latest active height from local storage; it may be null when no height has been
	 * recorded.
	 */
	private HeightEntryDTO getLatestHeightEntry()
	{
		return DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getHeightEntryDAO()
				.GetLatestActiveHeightQueryDTO();
	}

	/**
	 * IDs 1 to 5 must stay aligned with the switches in logMealPlanInfoIconClick,
	 * LogInfoIconOkButtonClickEvents and getInfoByMealPlanType, which key analytics names and info
	 * text on the same values.
	 */
	private IWDObjectList buildMealPlanTypeList()
	{
		MealPlanTypeGoalModel mealPlanTypeGoalModel1 = new MealPlanTypeGoalModel(1, GetString("mediterranean"));
		MealPlanTypeGoalModel mealPlanTypeGoalModel2 = new MealPlanTypeGoalModel(2, GetString("vegetarian"));
		MealPlanTypeGoalModel mealPlanTypeGoalModel3 = new MealPlanTypeGoalModel(3, GetString("DASH"));
		MealPlanTypeGoalModel mealPlanTypeGoalModel4 = new MealPlanTypeGoalModel(4, GetString("low_carb"));
		MealPlanTypeGoalModel mealPlanTypeGoalModel5 = new MealPlanTypeGoalModel(5, GetString("healthy_eating"));

		IWDObjectList mealPlanList = mMobilePlatformFactory.CreateWDObjectList();
		mealPlanList.AddItem(mealPlanTypeGoalModel1);
		mealPlanList.AddItem(mealPlanTypeGoalModel2);
		mealPlanList.AddItem(mealPlanTypeGoalModel3);
		mealPlanList.AddItem(mealPlanTypeGoalModel4);
		mealPlanList.AddItem(mealPlanTypeGoalModel5);

		return mealPlanList;
	}

	/**
	 * Whole feet of the stored height, e.g. 70 inches gives 70 / 12 = 5; -1 means no stored
	 * height.
	 */
	private int getHeightFeet()
	{
		HeightEntryDTO heightEntryDTO = getLatestHeightEntry();

		if (heightEntryDTO == null)
		{
			return -1;
		}

		else
		{
			return heightEntryDTO.HeightInInches / 12;
		}
	}

	/**
	 * Inches left over after whole feet, e.g. 70 % 12 = 10; -1 means no stored height.
	 */
	private int getHeightInchesRemainder()
	{
		HeightEntryDTO heightEntryDTO = getLatestHeightEntry();

		if (heightEntryDTO == null)
		{
			return -1;
		}

		else
		{
			return heightEntryDTO.HeightInInches % 12;
		}
	}

	/**
	 * Builds one answer entry for the first question of firstStep. The answer value is the latest
	 * stored weight rather than anything typed, because buildQuestionAnswerUserInput uses only the
	 * question ID.
	 */
	private IWDObjectList buildHeightQuestionAnswerList()
	{
		IWDObjectList heightQuestionAnswerList = mMobilePlatformFactory
				.CreateWDObjectList();
		QuestionAnswerDTO heightQuestionAnswerDTO = (QuestionAnswerDTO) firstStep.QuestionAnswerList
				.GetItem(0);
		QuestionAnswerUserInputDTO heightQuestionAnswerUserInputDTO = buildQuestionAnswerUserInput(
				new QuestionAnswerViewModel(heightQuestionAnswerDTO));
		heightQuestionAnswerList.AddItem(heightQuestionAnswerUserInputDTO);

		return heightQuestionAnswerList;
	}

	/**
	 * Builds the 5%, 7% and 10% weight-loss option labels. Each amount is rounded, e.g. weight 200
	 * gives 10, 14 and 20 pounds. Options whose resulting BMI would be under 18.5 are dropped, so
	 * the list may hold fewer than three entries or none.
	 */
	private IStringList buildWeightLossOptionsForBmi(double weight, int heightFeet, int heightInches)
	{
		IStringList stringList;

		IStringService stringService = mMobilePlatformFactory.CreateStringService();
		IFormatDataType formatDataType = this.mMobilePlatformFactory
				.CreateFormatDataType();
		int weight5Percentage = formatDataType
				.RoundOffToNearestInt(0.05 * weight);
		int weight7Percentage = formatDataType
				.RoundOffToNearestInt(0.07 * weight);
		int weight10Percentage = formatDataType
				.RoundOffToNearestInt(0.1 * weight);

		// The BMIs use calculateTargetWeight, which reads the latestWeight field rather than the
		// weight parameter; the two match only when the caller passes latestWeight, as
		// showCurrentStep does.
		double bmi5 = AppSupportResource.GetBMI(heightFeet, heightInches,
		                                        calculateTargetWeight(0.05));
		double bmi7 = AppSupportResource.GetBMI(heightFeet, heightInches,
		                                        calculateTargetWeight(0.07));
		double bmi10 = AppSupportResource.GetBMI(heightFeet, heightInches,
		                                         calculateTargetWeight(0.1));

		stringList = mMobilePlatformFactory.CreateStringList();

		// "$" is replaced by the weight to lose, "@" by the percentage
		String strContentLoose5 = GetString("loose_weightgoal_radiobutton_content");
		strContentLoose5 = stringService
				.ReplaceAll(
						strContentLoose5,
						"$",
						stringService.GetStringValueOfInt(weight5Percentage));
		strContentLoose5 = stringService
				.ReplaceAll(
						strContentLoose5,
						"@",
						"5");

		String strContentLoose7 = GetString("loose_weightgoal_radiobutton_content");
		strContentLoose7 = stringService
				.ReplaceAll(
						strContentLoose7,
						"$",
						stringService.GetStringValueOfInt(weight7Percentage));
		strContentLoose7 = stringService
				.ReplaceAll(
						strContentLoose7,
						"@",
						"7");

		String strContentLoose10 = GetString("loose_weightgoal_radiobutton_content");
		strContentLoose10 = stringService
				.ReplaceAll(
						strContentLoose10,
						"$",
						stringService.GetStringValueOfInt(weight10Percentage));
		strContentLoose10 = stringService
				.ReplaceAll(
						strContentLoose10,
						"@",
						"10");

		// Options whose target weight gives a BMI below 18.5 are not offered
		if (!(bmi5 < 18.5))
		{
			stringList.AddItem(strContentLoose5);
		}
		if (!(bmi7 < 18.5))
		{
			stringList.AddItem(strContentLoose7);
		}
		// At 240 pounds or more, the 10% option is never offered, whatever the BMI.
		if (!(weight >= 240.0)
				&& !(bmi10 < 18.5))
		{
			stringList.AddItem(strContentLoose10);
		}

		return stringList;
	}

	/**
	 * Offers fixed 5%, 6% and 7% options without any BMI filter. The amounts are truncated by the
	 * int cast rather than rounded, e.g. 195 pounds gives 9, 11 and 13 (11.7 truncates to 11).
	 */
	private IStringList buildWeightLossOptionsByPercent(double weight2)
	{
		IStringList stringList;
		IStringService stringService = mMobilePlatformFactory.CreateStringService();

		stringList = mMobilePlatformFactory.CreateStringList();

		String strContentLoose5 = GetString("loose_weightgoal_radiobutton_content");
		strContentLoose5 = stringService
				.ReplaceAll(
						strContentLoose5,
						"$",
						stringService.GetStringValueOfInt((int) (0.05 * weight2)));
		strContentLoose5 = stringService.ReplaceAll(strContentLoose5,
		                                            "@", "5");

		String strContentLoose6 = GetString("loose_weightgoal_radiobutton_content");
		strContentLoose6 = stringService
				.ReplaceAll(
						strContentLoose6,
						"$",
						stringService.GetStringValueOfInt((int) (0.06 * weight2)));
		strContentLoose6 = stringService.ReplaceAll(strContentLoose6,
		                                            "@", "6");

		String strContentLoose7 = GetString("loose_weightgoal_radiobutton_content");
		strContentLoose7 = stringService
				.ReplaceAll(
						strContentLoose7,
						"$",
						stringService.GetStringValueOfInt((int) (0.07 * weight2)));
		strContentLoose7 = stringService.ReplaceAll(strContentLoose7,
		                                            "@", "7");

		stringList.AddItem(strContentLoose5);
		stringList.AddItem(strContentLoose6);
		stringList.AddItem(strContentLoose7);

		return stringList;
	}

	/**
	 * Rounds latestWeight first, then rounds the reduced value, e.g. 200 at 0.05 gives 200 - 10 =
	 * 190. This matches the target computed in OnRadioButtonOptionClick.
	 */
	private double calculateTargetWeight(double percentSelected)
	{
		IFormatDataType formatDataType = this.mMobilePlatformFactory
				.CreateFormatDataType();
		double val = formatDataType.RoundOffToNearestInt(latestWeight);
		double lossInLbs = val * percentSelected;

		return formatDataType.RoundOffToNearestInt(val - lossInLbs);
	}

	/**
	 * Copies the steps into a new list, skipping type 1 steps. The DPP onboarding branch needs at
	 * least one remaining step, because it takes item 0 as firstStep and removes it from the
	 * visible list.
	 */
	private void setUpStepList(IWDObjectList stepList)
	{
		this.stepList = mMobilePlatformFactory.CreateWDObjectList();

		for (int i = 0; i < stepList.Count(); i++)
		{
			GoalStepDTO goalStepDTO = (GoalStepDTO) stepList.GetItem(i);

			// Steps of type 1 are not shown
			if (goalStepDTO.StepType != 1)
			{
				this.stepList.AddItem(goalStepDTO);
			}
		}

		// Sets a stored flag when launched from DPP onboarding; the flag's name ties it to hiding
		// a related goal after onboarding.
		if (launchSource == LAUNCHED_FROM_DPP_ONBOARDING)
		{
			DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false)
					.PutInt("Flag_Hide_RelatedGoal_After_Dpp_OnBoarding", 1);

			firstStep = (GoalStepDTO) this.stepList.GetItem(0);
			this.stepList.Remove(0);
		}
	}

	/**
	 * Must run before mCurrentStepIndex changes so the event records the step the user is leaving.
	 */
	private void logBackButtonClick()
	{
		String screenName = getScreenName(goalId);
		GoalStepDTO stepDTO = (GoalStepDTO) stepList.GetItem(mCurrentStepIndex);
		if (stepDTO == null)
		{
			return;
		}
		int stepId = stepDTO.GoalStepID;
		AnalyticsUtil.logGoalCreationBackButtonClickEvent(goalId, stepId, screenName);
	}

	private void logNextButtonClick()
	{
		String screenName = getScreenName(goalId);
		GoalStepDTO stepDTO = (GoalStepDTO) stepList.GetItem(mCurrentStepIndex);
		if (stepDTO == null)
		{
			return;
		}
		int stepId = stepDTO.GoalStepID;
		AnalyticsUtil.logGoalCreationNextButtonClickEvent(goalId, stepId, screenName);
	}

	/**
	 * Draws the step at mCurrentStepIndex. It first hides every goal-specific panel and disables
	 * Next; each case then shows its own panel and enables Next where the step needs no further
	 * input.
	 */
	private void showCurrentStep()
	{

		boolean fromWeightOrPants = mCurrentStepIndex == 0 && (goalId == 15 || goalId == 16);

		view.SetNotRightNowLabelViewVisibility(fromWeightOrPants);

		// For goals 4 and 6, stored height and weight are reloaded at the first step, so the
		// weight options and later change checks start from the stored values.
		if (mCurrentStepIndex == 0 && (goalId == 4 || goalId == 6))
		{
			loadCurrentHeightAndWeight();
		}

		GoalStepDTO stepDTO = (GoalStepDTO) stepList.GetItem(mCurrentStepIndex);
		view.SetNavigationBarTitle(stepDTO.StepTitle);

		if (launchSource == LAUNCHED_FROM_DPP_ONBOARDING)
		{
			view.SetBackButtonVisibility((mCurrentStepIndex == 0) ? false : true);
		}
		else
		{
			view.SetBackButtonVisibility(true);
		}
		// The total is one more than the visible step count, e.g. the first of three steps shows
		// 1/4.
		SetProgress(mCurrentStepIndex + 1, stepList.Count() + 1);

		view.SetWeightGoalEntryViewVisibility(false);
		view.SetSelectMealPlanTypeViewVisibility(false);
		view.SetMealPlanPreviewOrEditViewVisibility(false);
		view.DisableNextButton();

		int stepType = stepDTO.StepType;

		switch (stepType)
		{
			// Questionnaire
			case 2:
				showQuestionnaire(stepDTO, true);
				break;

			// Weight goal entry
			case 5:
				showQuestionnaire(stepDTO, false);
				// Percent-based options are used for onboarding and for that disease type;
				// otherwise BMI-filtered options are used, which need latestWeight to be non-zero,
				// hence the fallback load.
				if (launchSource == LAUNCHED_FROM_DPP_ONBOARDING || AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure())
				{
					view.SetWeightGoalOptionList(buildWeightLossOptionsByPercent(latestWeight));
				}
				else
				{
					if (latestWeight == 0)
					{
						latestWeight = getLatestWeightEntry();
					}
					view.SetWeightGoalOptionList(buildWeightLossOptionsForBmi(latestWeight, heightFeet, heightInches));
				}
				// The target shows a placeholder until an option is picked, and Next stays
				// disabled until OnRadioButtonOptionClick enables it.
				view.SetTargetWeight("- -", true);
				view.SetWeightGoalEntryViewVisibility(true);
				break;

			// Goal reminders
			case 3:
				// For goalId 11, the reminder step needs the dates selected in the meal plan
				// preview, so the preview step must have been shown earlier or
				// mealPlanPreviewController is null.
				if (goalId == 11)
				{
					showMealPlanGoalReminders(stepDTO, mealPlanPreviewController.GetSelectedMealPlanDateList());
				}
				else
				{
					showGoalReminders(stepDTO);
				}
				view.EnableNextButton();
				break;

			// Meal plan type selection
			case 6:
				showQuestionnaire(stepDTO, false);
				view.SetSelectMealPlanTypeViewVisibility(true);
				view.SetMealPlanPreviewOrEditViewVisibility(false);
				IWDObjectList mealPlanList = buildMealPlanTypeList();
				view.ShowSelectMealPlanView(mealPlanList);
				break;

			// Meal plan preview and edit
			case 7:
				// The preview step calls the questionnaire completion callback directly. For
				// goalId 11 this sets a frequency model with a weekly value of 0 before the
				// reminders are shown.
				if (mMobilePlatformFactory.GetApplicationId() == 1)
				{
					showQuestionnaire(stepDTO, false);
				}
				OnQuestionnaireCompleteWithValidation();
				showMealPlanPreview(stepDTO);
				view.SetSelectMealPlanTypeViewVisibility(false);
				view.SetMealPlanPreviewOrEditViewVisibility(true);
				view.EnableNextButton();
				break;
		}
	}

	/**
	 * Redraws after going back without rebuilding child views: the view pops its last step and the
	 * matching presenter is removed from the component list, so both stacks must stay in step
	 * order.
	 */
	private void showPreviousStepView()
	{
		GoalStepDTO stepDTO = (GoalStepDTO) stepList.GetItem(mCurrentStepIndex);
		view.SetNavigationBarTitle(stepDTO.StepTitle);
		if (launchSource == LAUNCHED_FROM_DPP_ONBOARDING)
		{
			view.SetBackButtonVisibility((mCurrentStepIndex == 0) ? false : true);
		}
		else
		{
			view.SetBackButtonVisibility(true);
		}
		SetProgress(mCurrentStepIndex + 1, stepList.Count() + 1);
		view.ShowPreviousStep();
		RemoveLastFromComponentControllerList();

		view.SetWeightGoalEntryViewVisibility(false);
		view.SetSelectMealPlanTypeViewVisibility(false);
		view.SetMealPlanPreviewOrEditViewVisibility(false);

		int stepType = stepDTO.StepType;

		switch (stepType)
		{
			case 2:
				// After the pop, the last component controller is taken to be the questionnaire
				// for this step, so later completion and answer reads go to the right presenter.
				int index = GetComponentControllerList().Count() - 1;
				questionnaireController = (QuestionnaireController) GetComponentControllerList().GetItem(index);
				break;

			case 5:
				view.SetWeightGoalEntryViewVisibility(true);
				break;

			case 6:
				view.SetSelectMealPlanTypeViewVisibility(true);
				view.SetMealPlanPreviewOrEditViewVisibility(false);
				break;

			case 7:
				view.SetMealPlanPreviewOrEditViewVisibility(true);
				view.SetSelectMealPlanTypeViewVisibility(false);
				break;
		}

		// For goals 15 and 16, Next depends on whether the restored questionnaire is complete;
		// every other goal re-enables it, because its answers were already accepted.
		if (goalId == 15
				|| goalId == 16)
		{
			if (questionnaireController.checkForQuestionnaireCompletion())
			{
				view.EnableNextButton();
			}
			else
			{
				view.DisableNextButton();
			}
		}
		else
		{
			view.EnableNextButton();
		}
	}

	/**
	 * Flattens every step's answer list into one list, in the key order the dictionary returns; an
	 * empty dictionary yields an empty list.
	 */
	private IWDObjectList collectQuestionAnswerInputs()
	{
		IWDObjectList inputList = null;

		inputList = mMobilePlatformFactory.CreateWDObjectList();

		IIntList keys = this.answerDictionary.GetKeys();
		IWDObjectList stepAnswerList = null;

		int key;
		for (int i = 0; i < keys.Count(); i++)
		{
			key = keys.GetItem(i);
			stepAnswerList = answerDictionary.GetItem(key);
			for (int j = 0; j < stepAnswerList.Count(); j++)
			{
				inputList.AddItem(stepAnswerList.GetItem(j));
			}
		}
		return inputList;
	}

	/**
	 * Asks the queuer for a general sync after a goal save succeeds, so local data picks up the
	 * new goal.
	 */
	private void queueSyncUpdates()
	{
		IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
				.GetNetworkTaskHandler().GetNetRequestQueuer();
		netRequestQueuer.QueueSyncUpdatesRequest();
	}

	/**
	 * The IDs here must match unregisterNotificationListeners one for one, or callbacks keep
	 * arriving after OnDestroy.
	 */
	private void registerNotificationListeners()
	{
		// Request callbacks
		mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(435, this);
		mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(436, this);
		mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(181, this);
		mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(182, this);
		mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(177, this);
		mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(178, this);
		mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(187, this);
		mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(114, this);
		mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(552, this);
		mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(553, this);
		mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(554, this);
		mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(438, this);
		mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(439, this);
	}

	/**
	 * Computes progress * 100 / numSteps in integer math, e.g. 1 of 4 gives 10000 / 400 = 25 with
	 * the label "1/4".
	 */
	private void SetProgress(int progress, int numSteps)
	{
		int percentage = 0;
		view.SetProgressMax(100);

		percentage = (progress * 10000) / (numSteps * 100);
		view.SetProgressBarProgress(percentage, stringService
				.GetStringValueOfInt(progress)
				+ "/"
				+ stringService.GetStringValueOfInt(numSteps));
	}

	/**
	 * Only questionnaire steps (type 2) keep answers in the dictionary, so other step types have
	 * nothing to drop.
	 */
	private void removeCurrentStepAnswers()
	{
		int stepID;
		GoalStepDTO stepDTO = (GoalStepDTO) stepList.GetItem(mCurrentStepIndex);
		int stepType = stepDTO.StepType;

		switch (stepType)
		{
			case 2:
				stepID = stepDTO.GoalStepID;
				answerDictionary.RemoveItem(stepID);
				break;
		}
	}

	/**
	 * Sends a health-info request that carries height or weight only when they differ from stored
	 * values; a loading view stays up until a notification callback hides it.
	 */
	private void saveHealthInfo()
	{
		view.ShowLoadingView(GetString("please_wait"));
		HealthInfoSaveRequestDTO request = new HealthInfoSaveRequestDTO();
		request.MHIType = 4;
		if (buildHeightDto() != null)
		{
			request.HeightDTO = buildHeightDto();
		}
		if (buildWeightDto() != null)
		{
			request.WeightDTO = buildWeightDto();
		}
		IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().GetNetworkTaskHandler()
				.GetNetRequestQueuer();
		netRequestQueuer.FireCreateHealthInfoRequest(request);
	}

	/**
	 * Writes the entry into local storage through the DAO rather than sending it to the server.
	 */
	private void UpdateWeightGoalEntryRecord(WeightGoalEntryLookUpDTO entry)
	{

		DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getWeightGoalEntryLookUpDAO()
				.Write(entry, null, false);
	}

	/**
	 * Chooses the request builder by goalId. Goals 4 and 6 share one queue call with different
	 * goal types, and 7/8 and 15/16 pass the goal ID as their goal type. Any other ID queues
	 * nothing, leaving the loading view that OnNextButtonClick showed.
	 */
	private void queueGoalSave()
	{
		IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
				.GetNetworkTaskHandler().GetNetRequestQueuer();

		switch (goalId)
		{
			case 2:
				netRequestQueuer.QueueBgGoalSaveRequest(buildBgGoalSaveRequest());
				break;

			case 3:
				netRequestQueuer.QueueBpGoalSaveRequest(buildBpGoalSaveRequest());
				break;

			case 4:
				netRequestQueuer
						.QueueWeightGoalSaveRequest(buildWeightGoalSaveRequest());
				break;

			case 6:
				netRequestQueuer
						.QueueWeightGoalSaveRequest(buildWeightMaintenanceGoalSaveRequest());
				break;

			case 7:
			case 8:
				netRequestQueuer
						.QueueMentalWellBeingGoalSaveRequest(buildMentalWellBeingGoalSaveRequest(goalId));
				break;

			case 9:
				netRequestQueuer
						.QueueActivityGoalSaveRequest(buildActivityGoalSaveRequest());
				break;


			case 10:
				netRequestQueuer
						.QueueFoodAndDrinksGoalSaveRequest(buildFoodAndDrinksGoalSaveRequest());
				break;

			case 11:
				netRequestQueuer
						.QueueMealPlanGoalSaveRequest(buildMealPlanGoalSaveRequest());
				break;

			case 12:
				netRequestQueuer
						.QueueSleepGoalSaveRequest(buildSleepGoalSaveRequest());
				break;

			case 13:
				netRequestQueuer
						.QueueWearPAPDeviceGoalSaveRequest(buildPapDeviceGoalSaveRequest());
				break;

			case 15:
			case 16:
				netRequestQueuer
						.QueueBodyCompositionGoalSaveRequest(buildBodyCompositionGoalSaveRequest(goalId));
				break;
		}
	}


	/**
	 * Dialog with a single OK button and an empty title, shown after any of the server error
	 * notifications.
	 */
	private void showServerErrorDialog()
	{
		String title = "";
		String message = GetString(StringResource.MSG_SERVER_ERROR);

		IStringList btnLabels = mMobilePlatformFactory.CreateStringList();

		btnLabels.AddItem(mResourceProvider.GetString("global_label_OK"));
		IDialogAttributes dialogAttributes = mMobilePlatformFactory
				.CreateDialogAttributes(title, message, btnLabels);
		dialogAttributes.SetDialogType(2);

		view.ShowDialog(dialogAttributes);
	}

	/**
	 * Shown on the no-network notification; its Retry button leads to OnRetryButtonClick, which
	 * reads height and weight again.
	 */
	private void showNoNetworkDialog()
	{
		String title = "";
		String message = GetString("global_message_NO_NETWORK");

		IStringList btnLabels = mMobilePlatformFactory.CreateStringList();

		btnLabels.AddItem(GetString("global_label_RETRY"));
		IDialogAttributes dialogAttributes = mMobilePlatformFactory
				.CreateDialogAttributes(title, message, btnLabels);

		view.ShowNetworkErrorPopup(dialogAttributes);
	}

	/**
	 * Does not cover 462, which is registered separately while a weight sync is pending; OnDestroy
	 * removes that one itself.
	 */
	private void unregisterNotificationListeners()
	{
		// Request callbacks
		mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(435, this);
		mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(436, this);
		mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(181, this);
		mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(182, this);
		mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(177, this);
		mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(178, this);
		mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(187, this);
		mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(114, this);
		mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(552, this);
		mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(553, this);
		mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(554, this);
		mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(438, this);
		mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(439, this);
	}

	/**
	 * Sent for goals 15 and 16 after the goal-save notification instead of showing success right
	 * away; the loading view stays until a later callback hides it.
	 */
	private void requestBodyCompositionProgress(int goalType)
	{
		BodyCompositionGoalMyProgressRequestDTO requestDTO = new BodyCompositionGoalMyProgressRequestDTO();
		requestDTO.GoalType = goalType;
		((IDiabetesNetRequestQueuer) mMobilePlatformFactory
				.GetNetworkTaskHandler().GetNetRequestQueuer())
				.FireBodyCompositionMyProgressReadRequest(requestDTO);
	}

	private void createWeightGoalEntry(int goalType)
	{
		/*
		 * if patient did not select the weight loss option then weight
		 * goal's target weight will be set to patient's latest weight
		 * 
		 * weight maintenance goal 
		 * goal Id = 6  
		 * GoalEntryType = 2
		 * 
		 * weight lost goal
		 * goal Id = 4  
		 * GoalEntryType = 1
		 */

		double targetWeightValue;
		int goalEntryTypeValue;

		if (goalType == 4)
		{
			targetWeightValue = targetWeight;
			goalEntryTypeValue = 1;
		}
		else
		{
			targetWeightValue = latestWeight;
			goalEntryTypeValue = 2;

		}

		WeightGoalEntryLookUpDTO weightGoalEntryLookUpDTO = new WeightGoalEntryLookUpDTO();

		weightGoalEntryLookUpDTO.EntryID = mMobilePlatformFactory.GetUUIDGenerator().GetRandomUUID();
		weightGoalEntryLookUpDTO.EntrySourceID = 1;
		weightGoalEntryLookUpDTO.TargetWeight = targetWeightValue;
		weightGoalEntryLookUpDTO.Type = goalEntryTypeValue;

		// Same time stamp, offset and zone ID as buildDateTimeInfo, built inline here.
		DateTimeInfoDTO dateTimeInfoDTO = new DateTimeInfoDTO();
		IDateTime dateTime = mMobilePlatformFactory.CreateDateTime();
		dateTimeInfoDTO.UnixTimeStampInMillis = dateTime.GetTimeInMilliseconds();
		ITimeZoneProvider timeZoneProvider = mMobilePlatformFactory.GetTimeZoneProvider();
		dateTimeInfoDTO.TimeZoneOffsetInMins = timeZoneProvider.GetTimeZoneOffsetInMinutesForUserTimeZone(dateTime);
		dateTimeInfoDTO.OlsonId = timeZoneProvider.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();

		weightGoalEntryLookUpDTO.StartDate = dateTimeInfoDTO;

		IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
				.GetNetworkTaskHandler().GetNetRequestQueuer();

		netRequestQueuer.FireCreateWeightGoalEntryRequest(weightGoalEntryLookUpDTO);
	}

	/**
	 * Unknown meal plan types log nothing.
	 */
	private void logMealPlanInfoIconClick(int mealPlanType)
	{
		String screenName = getScreenName(goalId);
		String item = "";
		switch (mealPlanType)
		{
			case 1:
				item = "GOA_MealPlan_Mediterranean_Info";
				break;

			case 2:
				item = "GOA_MealPlan_Vegetarian_Info";
				break;

			case 3:
				item = "GOA_MealPlan_DASH_Info";
				break;

			case 4:
				item = "GOA_MealPlan_LowCarb_Info";
				break;

			case 5:
				item = "GOA_MealPlan_Healthy_Info";
				break;
			default:
				return;
		}
		AnalyticsUtil.logItemInfoIconClick(item, screenName);
	}

	/**
	 * Two-button HTML dialog; pressing OK routes to OnPopupOKButtonClick, which saves health info.
	 */
	private void showGoalNotRecommendedDialog()
	{
		String title = GetString("goal_not_recommended");
		String message = GetString("goal_not_recommended_popup_description");

		IStringList btnLabels = mMobilePlatformFactory.CreateStringList();

		btnLabels.AddItem(mResourceProvider.GetString("global_label_OK"));
		btnLabels.AddItem(mResourceProvider.GetString("global_label_cancel"));
		IDialogAttributes dialogAttributes = mMobilePlatformFactory
				.CreateDialogAttributes(title, message, btnLabels);
		dialogAttributes.SetLogoImageName(mResourceProvider.GetString("icon_get_started_info"));
		dialogAttributes.SetDialogType(3);
		dialogAttributes.setContentTypeToHtml(true);

		view.ShowGoalNotRecommendedDialog(dialogAttributes);
	}

	/**
	 * Stores the height-question answer under key 2 so it goes into the save request with the
	 * other answers; it is called from the height/weight read response.
	 */
	private void saveHeightAnswers()
	{
		IWDObjectList questionAnswerUserInputList = buildHeightQuestionAnswerList();
		answerDictionary.AddItem(2, questionAnswerUserInputList);
	}

	/**
	 * Stores the questionnaire's current inputs under the step ID, replacing what Back removed if
	 * the user returned to this step.
	 */
	private void saveCurrentStepAnswers()
	{
		GoalStepDTO stepDTO = (GoalStepDTO) stepList.GetItem(mCurrentStepIndex);
		int stepID, stepType = stepDTO.StepType;

		switch (stepType)
		{
			case 2:
				stepID = stepDTO.GoalStepID;
				IWDObjectList questionAnswerUserInputList = questionnaireController.GetQuestionAnswerUserInputDTOList();
				answerDictionary.AddItem(stepID, questionAnswerUserInputList);
				break;
		}
	}

	/**
	 * Resets all three values from local storage, dropping any height or weight entered earlier in
	 * this flow.
	 */
	private void loadCurrentHeightAndWeight()
	{
		heightFeet = getHeightFeet();
		heightInches = getHeightInchesRemainder();
		latestWeight = getLatestWeightEntry();
	}

	/**
	 * Returns 0.0 both when no entry exists and when the entry's weight is 0, so callers cannot
	 * tell the two apart.
	 */
	public static double getLatestWeightEntry()
	{
		WeightEntryDTO weightEntryDTO = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getWeightEntryDAO()
				.GetWeightEntryWithLatestObservationDateTimeQueryDTO();

		if (weightEntryDTO != null)
		{
			double weightInLbs = weightEntryDTO.Weight;
			if (weightInLbs != 0)
			{
				return weightInLbs;
			}
		}

		return 0.0;
	}

	/**
	 * Shows a loading view and starts the server read; notification 177 or an error notification
	 * ends the wait.
	 */
	private void fetchHeightWeight()
	{
		view.ShowLoadingView(GetString("global_label_PLEASE_WAIT"));
		IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
				.GetNetworkTaskHandler().GetNetRequestQueuer();
		netRequestQueuer.FireReadHeightWeightRequest();
	}

	private ActivityGoalSaveRequestDTO buildActivityGoalSaveRequest()
	{
		ActivityGoalSaveRequestDTO request = new ActivityGoalSaveRequestDTO();
		request.EntryDateTime = buildDateTimeInfo();
		request.QuestionAnswerUserInputList = collectQuestionAnswerInputs();
		request.GoalReminderList = goalRemindersController.GetGoalReminderDTOList();
		return request;
	}

	/**
	 * Keeps the presenter for building the meal plan save request and adds it to the component
	 * list so Back can pop it.
	 */
	private void showMealPlanGoalReminders(GoalStepDTO stepDTO, ILongList mealPlanDateList)
	{
		mealPlanGoalRemindersController = (MealPlanGoalRemindersController) view
				.CreateAndShowMealPlanGoalRemindersView(stepDTO, mealPlanDateList).GetPresenter();
		AddToComponentControllerList(mealPlanGoalRemindersController);
	}

	private void showMealPlanPreview(GoalStepDTO stepDTO)
	{
		mealPlanPreviewController = (MealPlanPreviewAndEditController) view
				.CreateAndShowMealPlanPreviewAndEditView(mealPlanType, stepDTO).GetPresenter();
		AddToComponentControllerList(mealPlanPreviewController);
	}

	/**
	 * Only questionnaire steps (type 2) pass a data provider; other step types reuse the
	 * questionnaire view with a null provider. Listener and handler hookup must follow creation so
	 * callbacks from this questionnaire reach this controller.
	 */
	private void showQuestionnaire(GoalStepDTO stepDTO, boolean requireAPICall)
	{
		QuestionnaireDataProvider questionnaireDataProvider = null;
		if (requireAPICall)
		{
			questionnaireDataProvider = new QuestionnaireDataProvider();
		}
		questionnaireController = (QuestionnaireController) view
				.CreateAndShowQuestionnaireView(stepDTO, questionnaireDataProvider, goalId).GetPresenter();
		AddToComponentControllerList(questionnaireController);
		questionnaireController.SetListener(this);
		questionnaireController.SetValidationHandler(this);
		questionnaireController.SetSliderValidationHandler(this);
	}

	private void showGoalReminders(GoalStepDTO stepDTO)
	{
		goalRemindersController = (GoalRemindersController) view
				.CreateAndShowGoalRemindersView(stepDTO, frequencyModel, goalId).GetPresenter();
		AddToComponentControllerList(goalRemindersController);
	}

	/**
	 * Always answer ID 1, holding the latest stored weight as text.
	 */
	private AnswerUserInputDTO buildLatestWeightAnswer()
	{
		AnswerUserInputDTO answerUserInputDTO = new AnswerUserInputDTO();
		answerUserInputDTO.AnswerID = 1;
		answerUserInputDTO.answerValue = stringService
				.GetStringValueOfDouble(getLatestWeightEntry());
		return answerUserInputDTO;
	}

	private BgGoalSaveRequestDTO buildBgGoalSaveRequest()
	{
		BgGoalSaveRequestDTO request = new BgGoalSaveRequestDTO();
		request.EntryDateTime = buildDateTimeInfo();
		request.QuestionAnswerUserInputList = collectQuestionAnswerInputs();
		request.GoalReminderList = goalRemindersController.GetGoalReminderDTOList();
		return request;
	}

	private BodyCompositionGoalSaveRequestDTO buildBodyCompositionGoalSaveRequest(int goalType)
	{
		BodyCompositionGoalSaveRequestDTO request = new BodyCompositionGoalSaveRequestDTO();
		request.EntryDateTime = buildDateTimeInfo();
		request.QuestionAnswerUserInputList = collectQuestionAnswerInputs();
		request.GoalReminderList = goalRemindersController.GetGoalReminderDTOList();
		request.GoalType = goalType;
		return request;
	}

	private BpGoalSaveRequestDTO buildBpGoalSaveRequest()
	{
		BpGoalSaveRequestDTO request = new BpGoalSaveRequestDTO();
		request.EntryDateTime = buildDateTimeInfo();
		request.QuestionAnswerUserInputList = collectQuestionAnswerInputs();
		request.GoalReminderList = goalRemindersController.GetGoalReminderDTOList();
		return request;
	}

	/**
	 * Current time with the user's time-zone offset and zone ID; used as the entry time of every
	 * save request.
	 */
	private DateTimeInfoDTO buildDateTimeInfo()
	{
		IDateTime date = mMobilePlatformFactory.CreateDateTime();
		ITimeZoneProvider timeZoneProvider = mMobilePlatformFactory.GetTimeZoneProvider();

		DateTimeInfoDTO dateTimeInfoDTO = new DateTimeInfoDTO();
		dateTimeInfoDTO.UnixTimeStampInMillis = date.GetTimeInMilliseconds();
		dateTimeInfoDTO.OlsonId = timeZoneProvider
				.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
		dateTimeInfoDTO.TimeZoneOffsetInMins = timeZoneProvider
				.GetTimeZoneOffsetInMinutesForUserTimeZone(date);

		return dateTimeInfoDTO;
	}

	private FoodAndDrinksGoalSaveRequestDTO buildFoodAndDrinksGoalSaveRequest()
	{
		FoodAndDrinksGoalSaveRequestDTO request = new FoodAndDrinksGoalSaveRequestDTO();
		request.EntryDateTime = buildDateTimeInfo();
		request.QuestionAnswerUserInputList = collectQuestionAnswerInputs();
		request.GoalReminderList = goalRemindersController.GetGoalReminderDTOList();
		return request;
	}

	/**
	 * Returns null only when both parts match stored values. With no stored height, the stored
	 * parts are -1, so any entered height produces a DTO.
	 */
	private HeightDTO buildHeightDto()
	{
		if (heightFeet == getHeightFeet()
				&& heightInches == getHeightInchesRemainder())
		{
			return null;
		}

		HeightDTO heightDTO = new HeightDTO();
		heightDTO.ObservationId = 20;
		// E.g. 5 feet 10 inches gives 5 * 12 + 10 = 70.
		heightDTO.HeightInInches = heightFeet * 12 + heightInches;
		heightDTO.ObservationStatus = 1;
		heightDTO.OrderEnrtyId = mMobilePlatformFactory.GetUUIDGenerator().GetRandomUUID();
		heightDTO.EntrySourceId = 20;
		heightDTO.RecordedDate = buildUtcDateTimeInfo();
		return heightDTO;
	}

	/**
	 * Same instant as buildDateTimeInfo, but tagged as UTC with a zero offset; used for the height
	 * record date.
	 */
	private DateTimeInfoDTO buildUtcDateTimeInfo()
	{
		DateTimeInfoDTO dateTimeInfoDTO = new DateTimeInfoDTO();
		IDateTime date = mMobilePlatformFactory.CreateDateTime();
		dateTimeInfoDTO.UnixTimeStampInMillis = date.GetTimeInMilliseconds();
		dateTimeInfoDTO.TimeZoneOffsetInMins = 0;
		dateTimeInfoDTO.OlsonId = "UTC";

		return dateTimeInfoDTO;
	}


	/**
	 * Goal type 6 targets the current weight: latestWeight is loaded from storage if still 0 and
	 * then rounded, e.g. 180.4 becomes 180.
	 */
	private WeightGoalSaveRequestDTO buildWeightMaintenanceGoalSaveRequest()
	{
		WeightGoalSaveRequestDTO request = new WeightGoalSaveRequestDTO();
		request.GoalType = 6;
		request.EntryDateTime = buildDateTimeInfo();
		request.QuestionAnswerUserInputList = collectQuestionAnswerInputs();
		request.GoalReminderList = goalRemindersController.GetGoalReminderDTOList();
		if (latestWeight == 0)
		{
			latestWeight = getLatestWeightEntry();
		}
		IFormatDataType formatDataType = this.mMobilePlatformFactory
				.CreateFormatDataType();
		double weightGoalInPounds = formatDataType.RoundOffToNearestInt(latestWeight);
		request.WeightGoalInPounds = weightGoalInPounds;
		return request;
	}


	/**
	 * Sends no questionnaire answers; items and reminders come from the preview and meal plan
	 * reminder presenters, so both steps must have been shown.
	 */
	private MealPlanGoalSaveRequestDTO buildMealPlanGoalSaveRequest()
	{
		MealPlanGoalSaveRequestDTO mealPlanGoalSaveRequestDTO = new MealPlanGoalSaveRequestDTO();
		mealPlanGoalSaveRequestDTO.MealPlanType = mealPlanType;
		mealPlanGoalSaveRequestDTO.EntryDateTime = buildDateTimeInfo();
		mealPlanGoalSaveRequestDTO.MealPlanGoalItemList = mealPlanPreviewController.GetMealPlanItemList();
		mealPlanGoalSaveRequestDTO.GoalReminderList = mealPlanGoalRemindersController.GetGoalReminderDtoList();
		return mealPlanGoalSaveRequestDTO;
	}

	private MentalWellBeingGoalSaveRequestDTO buildMentalWellBeingGoalSaveRequest(int goalType)
	{
		MentalWellBeingGoalSaveRequestDTO request = new MentalWellBeingGoalSaveRequestDTO();
		request.EntryDateTime = buildDateTimeInfo();
		request.QuestionAnswerUserInputList = collectQuestionAnswerInputs();
		request.GoalReminderList = goalRemindersController.GetGoalReminderDTOList();
		request.GoalType = goalType;
		return request;
	}

	/**
	 * Only the question ID is taken from the view model; the single answer is the latest stored
	 * weight, flagged with CreateElogEntry 2.
	 */
	private QuestionAnswerUserInputDTO buildQuestionAnswerUserInput(
			QuestionAnswerViewModel questionAnswerViewModel)
	{
		QuestionAnswerUserInputDTO questionAnswerUserInputDTO = new QuestionAnswerUserInputDTO();
		questionAnswerUserInputDTO.QuestionID = questionAnswerViewModel.taggedQuestionAnswerDTO.QuestionID;
		questionAnswerUserInputDTO.AnswerUserInputList = mMobilePlatformFactory
				.CreateWDObjectList();

		AnswerUserInputDTO answerUserInputDTO = null;
		answerUserInputDTO = buildLatestWeightAnswer();
		questionAnswerUserInputDTO.CreateElogEntry = 2;

		questionAnswerUserInputDTO.AnswerUserInputList
				.AddItem(answerUserInputDTO);

		return questionAnswerUserInputDTO;
	}

	private SleepGoalRequestDTO buildSleepGoalSaveRequest()
	{
		SleepGoalRequestDTO request = new SleepGoalRequestDTO();
		request.EntryDateTime = buildDateTimeInfo();
		request.QuestionAnswerUserInputList = collectQuestionAnswerInputs();
		request.GoalReminderList = goalRemindersController.GetGoalReminderDTOList();
		return request;
	}

	@Override
	public void DisableNextButton()
	{
		view.DisableNextButton();
	}

	@Override
	public String GetClassName()
	{
		return TAG;
	}

	/**
	 * Mirrors logMealPlanInfoIconClick for the dialog's OK button; unknown types log nothing.
	 */
	public void LogInfoIconOkButtonClickEvents(int mealPlanType)
	{
		String screenName = getScreenName(goalId);
		String item = "";
		switch (mealPlanType)
		{
			case 1:
				item = "GOA_MealPlan_Mediterranean_OK";
				break;

			case 2:
				item = "GOA_MealPlan_Vegetarian_OK";
				break;

			case 3:
				item = "GOA_MealPlan_DASH_OK";
				break;

			case 4:
				item = "GOA_MealPlan_LowCarb_OK";
				break;

			case 5:
				item = "GOA_MealPlan_Healthy_OK";
				break;
			default:
				return;
		}
		AnalyticsUtil.logItemInfoIconClick(item, screenName);
	}

	/**
	 * Next stays disabled while an answer is being edited, until the questionnaire reports it is
	 * complete.
	 */
	@Override
	public void OnAnswerEditStart(int questionId, int answerId)
	{
		view.DisableNextButton();
	}

	/**
	 * Next is disabled only when the flag is false; otherwise its state is left unchanged.
	 */
	@Override
	public void OnAnswerOptionLinkedAnswerEditComplete(int questionId,
	                                                   int answerId, int answerOptionId, String answerText,
	                                                   boolean isDentalHabitAllowed)
	{
		if (!isDentalHabitAllowed)
		{
			view.DisableNextButton();
		}
	}

	/**
	 * Same rule as the edit callbacks: a false flag disables Next and a true flag leaves it as is.
	 */
	@Override
	public void OnAnswerOptionSelect(int questionId, int answerId,
	                                 int answerOptionId, boolean isConsecutiveLoosingWeight)
	{
		if (!isConsecutiveLoosingWeight)
		{
			view.DisableNextButton();
		}
	}

	@Override
	public void OnAnswerTextEditComplete(int questionId, int answerId,
	                                     String validatedAnswerText, boolean isDentalHabitAllowed)
	{
		if (!isDentalHabitAllowed)
		{
			view.DisableNextButton();
		}
	}

	/**
	 * At the first step the index stays at 0. The view steps back only for application ID 2, but
	 * the step's stored answers are cleared either way.
	 */
	public void OnBackButtonClick()
	{
		logBackButtonClick();
		if (mCurrentStepIndex == 0)
		{
			if (mMobilePlatformFactory.GetApplicationId() == 2)
			{
				view.ShowPreviousStep();
			}

			removeCurrentStepAnswers();
		}
		else
		{
			// The index moves first, so the answers removed belong to the step being returned to;
			// they are saved again when Next is pressed.
			mCurrentStepIndex--;

			removeCurrentStepAnswers();
			showPreviousStepView();
			boolean fromWeightOrPants = mCurrentStepIndex == 0 && (goalId == 15 || goalId == 16);
			view.SetNotRightNowLabelViewVisibility(fromWeightOrPants);
		}
	}

	/**
	 * Runs from the constructor. Answers, string service and the step list must exist before any
	 * step is shown or any notification arrives.
	 */
	@Override
	public void OnCreate()
	{
		super.OnCreate();
		goalDetails = DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
				.GetGoalDetails(goalId);
		stringService = mMobilePlatformFactory.CreateStringService();

		answerDictionary = mMobilePlatformFactory.CreateIntWDObjectListDictionary();

		setUpStepList(goalDetails.GoalStepList);
		registerNotificationListeners();
		// On this path OnViewLoaded skips drawing the step; the step is drawn when the
		// height/weight response (177) arrives.
		if (launchSource == LAUNCHED_FROM_DPP_ONBOARDING
				&& AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure())
		{
			fetchHeightWeight();
		}
	}

	/**
	 * Releases every listener, including 462, then clears the view and presenter references before
	 * the base teardown.
	 */
	@Override
	public void OnDestroy()
	{
		unregisterNotificationListeners();
		mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(462, this);
		view = null;
		questionnaireController = null;
		goalDetails = null;

		super.OnDestroy();
	}

	/**
	 * Logs the click, then shows a one-button info dialog; the meal plan type is passed on so the
	 * OK handler can log LogInfoIconOkButtonClickEvents for it.
	 */
	public void OnMealPlanTypeInfoIconClick(int mealPlanType)
	{
		logMealPlanInfoIconClick(mealPlanType);
		String title = MealPlanGoalUtil.getMealPlanName(mealPlanType);
		String message = getInfoByMealPlanType(mealPlanType);

		IStringList btnLabels = mMobilePlatformFactory.CreateStringList();

		btnLabels.AddItem(mResourceProvider.GetString("global_label_OK"));
		IDialogAttributes dialogAttributes = mMobilePlatformFactory
				.CreateDialogAttributes(title, message, btnLabels);
		dialogAttributes.SetLogoImageName(mResourceProvider.GetString("icon_get_started_info"));
		dialogAttributes.SetDialogType(3);

		view.ShowMealPlanInfoDialog(dialogAttributes, mealPlanType);
	}

	/**
	 * Picking any type is enough to continue.
	 */
	public void OnMealPlanTypeRadioButtonClick(int mealPlanType)
	{
		this.mealPlanType = mealPlanType;
		view.EnableNextButton();
	}

	/**
	 * Answers are saved before the index changes. On the last step the goal is queued instead of
	 * moving on, and the flow then waits for a notification.
	 */
	public void OnNextButtonClick()
	{
		logNextButtonClick();
		saveCurrentStepAnswers();
		// With an empty step list this compares against -1, so the save branch is not taken.
		if (mCurrentStepIndex == stepList.Count() - 1)
		{
			view.ShowLoadingView(GetString("global_label_PLEASE_WAIT"));
			queueGoalSave();
		}
		else
		{
			mCurrentStepIndex++;
			if (mCurrentStepIndex == 0 && (goalId == 15 || goalId == 16))
			{
				view.SetNotRightNowLabelViewVisibility(false);
			}
			else
			{
				showCurrentStep();
			}
		}
	}

	/**
	 * Skips the current step without saving its answers, then logs a goal-specific event for goals
	 * 15 and 16 or a general one otherwise.
	 */
	public void OnNotRightNowLabelClick()
	{
		mCurrentStepIndex++;
		showCurrentStep();
		if (goalId == 15)
		{
			AnalyticsUtil.logGoalCreationClickEvents("GOA_WC_Baseline_NotRightNow", "BASELINE");
		}
		else if (goalId == 16)
		{
			AnalyticsUtil.logGoalCreationClickEvents("GOA_Pants_Baseline_NotRightNow", "BASELINE");
		}
		else
		{
			AnalyticsUtil.logChooseAGoalNotRightNowLabelClickEvents(goalId);
		}
	}

	/**
	 * Handles both responses and errors for the requests this controller fires. Most cases hide
	 * the loading view before showing the next screen or dialog.
	 */
	@Override
	public void OnNotificationEvent(int notificationID,
	                                IWDObject objectPayLoad)
	{
		switch (notificationID)
		{
			// Listens for 462 only while the weight sync queued here is pending; the 462 case
			// removes the listener once it fires.
			case 114:
				mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(
						462,
						this);
				IDiabetesNetRequestQueuer diabetesNetRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
						.GetNetworkTaskHandler().GetNetRequestQueuer();
				diabetesNetRequestQueuer.QueueWeightElogSyncRequest();

				break;

			case 187:
				view.HideLoadingView();
				showNoNetworkDialog();
				break;

			// Ends the flow by returning to the choose-a-goal screen.
			case 462:
				mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(
						462,
						this);
				view.HideLoadingView();
				view.NavigateToChooseAGoalScreen(1);
				break;

			// Height and weight read response
			case 177:
				// A step is drawn only when the payload holds a weight entry; otherwise the
				// loading view is hidden and nothing else is shown.
				HeightWeightEntryDTO heightWeightEntryDTO = (HeightWeightEntryDTO) objectPayLoad;
				view.HideLoadingView();
				if (heightWeightEntryDTO != null
						&& heightWeightEntryDTO.WeightEntryDTO != null)
				{
					if (heightWeightEntryDTO.WeightEntryDTO != null
							&& heightWeightEntryDTO.WeightEntryDTO.WeightEntry != null)
					{
						latestWeight = heightWeightEntryDTO.WeightEntryDTO.WeightEntry.Weight;
						saveHeightAnswers();
						showCurrentStep();
					}
				}
				break;

			// These notifications all share the same generic server error dialog.
			case 178:
			case 182:
			case 436:
			case 553:
				view.HideLoadingView();
				showServerErrorDialog();
				break;

			// Posts notification 136 with the strings "24" and "16" before showing success.
			case 181:
				IStringList notificationList = mMobilePlatformFactory.CreateStringList();
				IStringService notificationStringService = mMobilePlatformFactory.CreateStringService();
				notificationList.AddItem(notificationStringService.GetStringValueOfInt(24));
				notificationList.AddItem(notificationStringService.GetStringValueOfInt(16));
				mMobilePlatformFactory.GetNotificationCenter().PostNotification(136, notificationList);
				view.HideLoadingView();
				view.ShowSuccessView(goalId);
				break;

			// Goals 15 and 16 need a progress read before success, so the loading view stays up
			// for them; every other goal syncs and shows success at once.
			case 435:
			{
				if (goalId == 15
						|| goalId == 16)
				{
					requestBodyCompositionProgress(goalId);
				}
				else
				{
					view.HideLoadingView();
					queueSyncUpdates();
					view.ShowSuccessView(goalId);
				}

			}
			break;

			// Completes the same steps as the non-body-composition branch of 435: hide loading,
			// queue sync, show success.
			case 552:
				view.HideLoadingView();
				queueSyncUpdates();
				view.ShowSuccessView(goalId);
				break;

		}
	}

	/**
	 * Logs the OK choice from the not-recommended dialog, then saves health info.
	 */
	public void OnPopupOKButtonClick()
	{
		AnalyticsUtil.logWeightGoalNotRecommendedPopupButtonEvents("GOA_StayWt_NotRecomend_OK", getScreenName(goalId));
		saveHealthInfo();
	}

	/**
	 * Sets the reminder frequency before the reminder step is shown: fixed at 7 for goalId 13 and
	 * 0 for goalId 11, otherwise from the selected option. Next is enabled in every case.
	 */
	@Override
	public void OnQuestionnaireCompleteWithValidation()
	{
		if (goalId == 13)
		{
			frequencyModel = new GoalReminderFrequencyModel();
			frequencyModel.weeklyFrequencyValue = 7;
		}
		else if (goalId == 11)
		{
			frequencyModel = new GoalReminderFrequencyModel();
			frequencyModel.weeklyFrequencyValue = 0;    // 0 times per week
		}
		else if (goalId == 15 ||
				goalId == 16)
		{
			frequencyModel = new GoalReminderFrequencyModel();
			// Goals 15 and 16 always get a model; it is empty unless answer 1 of question 20 has a
			// selection.
			int selectedListIndex = questionnaireController.GetSelectedAnswerOptionIndex(20, 1);
			if (selectedListIndex >= 0)
			{
				frequencyModel = new GoalReminderFrequencyModel();
				frequencyModel.weeklyFrequency = questionnaireController.GetAnswerText(20, 1);
				frequencyModel.weeklyFrequencyValue = selectedListIndex + 1;
			}
		}
		else
		{
			// Selected index is zero-based, so the third option (index 2) gives a weekly value of
			// 3. With no selection (-1) frequencyModel keeps its previous value.
			int	selectedListIndex = questionnaireController.GetSelectedAnswerOptionIndex(8, 1);
			if (selectedListIndex >= 0)
			{
				frequencyModel = new GoalReminderFrequencyModel();
				frequencyModel.weeklyFrequency = questionnaireController.GetAnswerText(8, 1);
				frequencyModel.weeklyFrequencyValue = selectedListIndex + 1;
			}
		}

		view.EnableNextButton();
	}

	/**
	 * Same rounding as calculateTargetWeight, e.g. 200 pounds at 0.07 gives 200 - 14 = 186. The
	 * result is stored in targetWeight for the weight goal save request.
	 */
	public void OnRadioButtonOptionClick(double percentage)
	{
		String strTargetWeight;
		int roundTargetWeightValue;
		IFormatDataType formatDataType = mMobilePlatformFactory.CreateFormatDataType();
		double val = formatDataType
				.RoundOffToNearestInt(latestWeight);
		double lossInLbs = val * percentage;

		targetWeight = formatDataType
				.RoundOffToNearestInt(val - lossInLbs);

		// targetWeight is already whole, so this second rounding only converts it to int for
		// display.
		roundTargetWeightValue = formatDataType.RoundOffToNearestInt(targetWeight);
		strTargetWeight = stringService.GetStringValueOfInt(roundTargetWeightValue);

		view.SetTargetWeight(strTargetWeight, false);
		view.EnableNextButton();
	}

	public void OnRetryButtonClick()
	{
		fetchHeightWeight();
	}

	/**
	 * Draws the first step unless launched from DPP onboarding, where the height/weight response
	 * does it. The "not right now" link is shown only at the first step of goals 15 and 16.
	 */
	@Override
	public void OnViewLoaded()
	{
		super.OnViewLoaded();
		if (launchSource != LAUNCHED_FROM_DPP_ONBOARDING)
		{
			showCurrentStep();
		}
		boolean fromWeightOrPants = mCurrentStepIndex == 0 && (goalId == 15 || goalId == 16);

		view.SetNotRightNowLabelViewVisibility(fromWeightOrPants);
	}

	/**
	 * Besides validating, this records answers as they arrive: question 2 updates latestWeight,
	 * and question 1 updates height feet or inches.
	 */
	@Override
	public ValidationResult ValidateAnswer(int questionId, int answerId, String value)
	{
		IStringService stringService = this.mMobilePlatformFactory.CreateStringService();
		// A missing or non-numeric value stays -1 and is range-checked as such.
		float floatValue = -1;
		if (!stringService.IsNullOrEmpty(value) && stringService.IsNumber(value))
		{
			floatValue = stringService.ParseFloat(value);
		}

		// Weight question
		if (questionId == 2)
		{
			if (!stringService.IsNullOrEmpty(value))
			{
				// latestWeight is updated before the range check, so an out-of-range value is
				// stored even though an error is returned.
				latestWeight = stringService.ParseDouble(value);
			}

			double lowerLimit, upperLimit;
			// Both limits are read from the validation range for the key 0L; the error text has
			// $LOW and $HIGH replaced with formatted limits.
			lowerLimit = WeightDataReaderFactoryLocator.GetWeightDataReaderFactory()
			                                           .GetWeightValidationRangeDataReader()
			                                           .GetWeightValidationRange(0L)
			                                           .GetWeightLowerLimit();

			upperLimit = WeightDataReaderFactoryLocator.GetWeightDataReaderFactory()
			                                           .GetWeightValidationRangeDataReader()
			                                           .GetWeightValidationRange(0L)
			                                           .GetWeightUpperLimit();
			String errorMsg = GetString("MSG_ERROR_INVALID_WEIGHT");
			if (floatValue < lowerLimit || floatValue > upperLimit)
			{
				errorMsg = stringService.ReplaceAll(errorMsg, "$LOW",
				                                    AppSupportResource.GetWeight(lowerLimit));
				errorMsg = stringService.ReplaceAll(errorMsg, "$HIGH",
				                                    AppSupportResource.GetWeight(upperLimit));
				return new ValidationResult(ValidationResult.RESULT_TYPE_ERROR, value, errorMsg);
			}
		}
		else if (goalId == 15)
		{
			// For goalId 15, any question other than 2 is checked against the body composition
			// range; if no range is returned, the value passes.
			double bodyCompositionValue = -1;
			if (!stringService.IsNullOrEmpty(value) && stringService.IsNumber(value))
			{
				bodyCompositionValue = stringService.ParseDouble(value);
			}
			BodyCompositionValidationRange validationRange = GoalUtil.GeBodyCompositionValidationRange(goalId);
			if (validationRange != null)
			{
				double lowerLimit = validationRange.getLowerLimit();
				double upperLimit = validationRange.getUpperLimit();
				if (bodyCompositionValue < lowerLimit || bodyCompositionValue > upperLimit)
				{
					// Question 16 gets the inches message; every other question gets the
					// percentage message.
					String message = questionId == 16 ?
							GetString("MhiLifeStyleView_BODY_COMPOSITION_INCHES_VALIDATION") :
							GetString("MhiLifeStyleView_BODY_COMPOSITION_PERCENTAGE_VALIDATION");
					return new ValidationResult(ValidationResult.RESULT_TYPE_ERROR, value, message);
				}

			}
		}

		// Height question: answer 1 is feet, answer 2 is inches
		if (questionId == 1)
		{
			// Reached only when no earlier check returned an error; ParseInt runs on the raw
			// value.
			if (answerId == 1)
			{
				heightFeet = stringService.ParseInt(value);
			}

			if (answerId == 2)
			{
				heightInches = stringService.ParseInt(value);
			}
		}
		return new ValidationResult(ValidationResult.RESULT_TYPE_VALID, "", null);
	}

	/**
	 * Always reports no BP error.
	 */
	@Override
	public int checkBpError()
	{
		return 0;
	}

	/**
	 * Returns an empty string for types outside 1 to 5.
	 */
	public String getInfoByMealPlanType(int mealPlanType)
	{
		String info = "";
		switch (mealPlanType)
		{
			case 1:
				info = GetString("mediterranean_meal_type_info");
				break;

			case 2:
				info = GetString("vegetarian_meal_type_info");
				break;

			case 3:
				info = GetString("DASH_meal_type_info");
				break;

			case 4:
				info = GetString("low_carb_meal_type_info");
				break;

			case 5:
				info = GetString("healthy_eating_meal_type_info");
				break;
		}
		return info;
	}

	/**
	 * Returns an empty string for goal IDs not listed; goals 4 and 6 share one screen name.
	 */
	public String getScreenName(int goalId)
	{
		String screenName = "";
		switch (goalId)
		{

			case 3:
				screenName = "CREATE_BP_GOAL";
				break;

			case 2:
				screenName = "CREATE_BG_LEVEL_GOAL";
				break;

			case 4:
			case 6:
				screenName = "CREATE_WEIGHT_GOAL";
				break;

			case 12:
				screenName = "CREATE_SLEEP_BETTER_GOAL";
				break;

			case 11:
				screenName = "CREATE_TRY_A_MEAL_PLAN_GOAL";
				break;

			case 10:
				screenName = "CREATE_FOOD_AND_DRINKS_GOAL";
				break;

			case 9:
				screenName = "CREATE_BeMoewActive_GOAL";
				break;


			case 8:
				screenName = "CREATE_MOOD_GOAL";
				break;

			case 7:
				screenName = "CREATE_ANXIETY_GOAL";
				break;

			case 13:
				screenName = "CREATE_WearAPapDevice_GOAL";
				break;

			case 15:
				screenName = "CREATE_WC_GOAL";
				break;

			case 16:
				screenName = "CREATE_PANTS_GOAL";
				break;
		}
		return screenName;
	}
}
