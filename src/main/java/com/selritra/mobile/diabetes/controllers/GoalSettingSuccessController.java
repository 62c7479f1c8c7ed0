/*
 * Drives the screen shown after a goal has been saved. When the view loads, it reads the latest
 * saved goal detail for its goal type. By goal type it then builds the description, the "you will"
 * summary and a type-specific summary panel, mostly by filling placeholders in resource strings
 * through the string service. The OK button first lets an onboarding flow manager take over;
 * otherwise it clears a related-goal flag, logs an analytics event by goal type and navigates to
 * related goals, the journey view or home. The meal plan preview passes on the detail loaded at
 * view load, so OnViewLoaded must run before it.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IIntList;
import com.selritra.framework.IStringService;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.GoalFrequencyDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.util.BgAndBpGoalUtil;
import com.selritra.mobile.diabetes.util.MealPlanGoalUtil;
import com.selritra.mobile.diabetes.views.IGoalSettingSuccessView;

/**
 * This is for controlling business logic of Goal Setting success view
 * 
 */
public class GoalSettingSuccessController extends Presenter
{
    public static final String TAG = "GoalSettingSuccessController";
    private IGoalSettingSuccessView view;
    private IStringService stringService;
    /**
     * Set in OnViewLoaded and cleared in OnDestroy; every summary helper and the meal plan preview
     * read it.
     */
    private PatientGoalDetailDTO goalDetails;
    private final int goalType;
    /**
     * Weekly frequency codes used by the body composition summary: 1 and 2 each pick their own
     * label, and any other value falls to the monthly label.
     */
    private static int ONE_DAY_A_WEEK = 1;
    private static int EVERY_OTHER_WEEK = 2;

    @Override
    public String GetClassName()
    {
        return TAG;
    }

    /**
     * @param goalSettingSuccessView
     * @param goalType
     */
    public GoalSettingSuccessController(IGoalSettingSuccessView goalSettingSuccessView, int goalType)
    {
        super(goalSettingSuccessView);
        this.view = goalSettingSuccessView;
        this.goalType = goalType;
        // Calling OnCreate from the constructor creates stringService before any view callback can
        // use it.
        OnCreate();
    }

    @Override
    public void OnCreate()
    {
        super.OnCreate();
        stringService = mMobilePlatformFactory.CreateStringService();
    }

    /**
     * Releases the view, string service and goal details before the base
     * presenter is destroyed
     */
    @Override
    public void OnDestroy()
    {
        view = null;
        stringService = null;
        goalDetails = null;
        super.OnDestroy();
    }

    /**
     * When user clicked on ok button of goal setting success view then this
     * method will execute. This action navigates to the related goal, my
     * journey or home screen
     */
    public void OnOkButtonClick()
    {
        // The flow manager is static and may be null, in which case the onboarding step is
        // skipped. Advancing it returns, so the navigation below does not run.
        OnboardingFlowManager onboardingFlowManager = BaseController.sOnboardingFlowManager;
        if (onboardingFlowManager != null) {
            // The flow manager takes over only when completeWeightGoal returns true; a false
            // result falls through to the normal navigation below.
            if (onboardingFlowManager.completeWeightGoal()) {
                onboardingFlowManager.NavigateToNextStep();
                return;
            }
        }
        // The related goal types decide the branch: a non-empty list sends the user to related
        // goals, while a null or empty list falls through to the journey or home navigation.
        IIntList goalTypes = ChooseAGoalController.getRelatedGoalType(goalType);
        // The flag is written as 0 before any navigation, whichever branch follows.
        DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false)
                .PutInt("Flag_Hide_RelatedGoal_After_Dpp_OnBoarding", 0);
        if (goalTypes != null && goalTypes.Count() > 0) {
            // Each goal type listed here logs its own event before leaving. Type 4 picks between
            // two events by disease-type flag, and a type not listed still navigates to related
            // goals without logging.
            if (goalType == 4) {
                //for data point
                if (AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure()) {
                    AnalyticsUtil.logGoalSuccessScreenEvents("ONB_PDM_WLG_Success_Ok");
                }
                else {
                    AnalyticsUtil.logGoalSuccessScreenEvents("GOA_ReachWT_Success_Ok");
                }
            }
            else if (goalType == 6) {
                AnalyticsUtil.logGoalSuccessScreenEvents("GOA_Weight_Success_Ok");
            }
            else if (goalType == 5) {
                AnalyticsUtil.logGoalSuccessScreenEvents("GOA_DNT_Success_OK");
            }
            else if (goalType == 2) {
                AnalyticsUtil.logGoalSuccessScreenEvents("GOA_BGL_Success_Ok");
            }
            else if (goalType == 3) {
                AnalyticsUtil.logGoalSuccessScreenEvents("GOA_BP_Success_Ok");
            }
            else if (goalType == 12) {
                AnalyticsUtil.logGoalSuccessScreenEvents("GOA_Sleep_Success_Ok");
            }
            else if (goalType == 13) {
                AnalyticsUtil.logGoalSuccessScreenEvents("GOA_PAP_Success_Ok");
            }
            else if (goalType == 7) {
                AnalyticsUtil.logGoalSuccessScreenEvents("GOA_Anxiety_Success_Ok");
            }
            else if (goalType == 8) {
                AnalyticsUtil.logGoalSuccessScreenEvents("GOA_Mood_Success_Ok");
            }
            else if (goalType == 14) {
                AnalyticsUtil.logGoalSuccessScreenEvents("GOA_BFMM_Success_Ok");
            }
            else if (goalType == 15) {
                AnalyticsUtil.logGoalSuccessScreenEvents("GOA_WC_Success_Ok");
            }
            else if (goalType == 16) {
                AnalyticsUtil.logGoalSuccessScreenEvents("GOA_Pants_Success_Ok");
            }
            // Returning here means the events for goal types 10, 11 and 9 below are logged only
            // when there are no related goal types.
            this.view.NavigateToRelatedGoalView(this.goalType, 0);
            return;
        }
        else if (view.IsMyJourneyFlow()) {
            view.NavigateToMyjourneyView();
        }
        else {
            view.NavigateToHome();
        }
        // These events are logged after the navigation call, and only for goal types that reach
        // this point without related goal types.
        if (goalType == 10) {
            AnalyticsUtil.logGoalSuccessScreenEvents("GOA_Log_Food_Success_Ok");
        }
        else if (goalType == 11) {
            AnalyticsUtil.logGoalSuccessScreenEvents("GOA_MealPlan_Success_Ok");
        }
        else if (goalType == 9) {
            AnalyticsUtil.logGoalSuccessScreenEvents("GOA_Activity_Success_Ok");
        }
    }

    /**
     * Opens the meal plan preview for the saved goal
     */
    public void OnMealPlanPreviewClick()
    {
        AnalyticsUtil.logGoalCreationClickEvents("GOA_MealPlan_Success_Preview",
                "CREATE_TRY_A_MEAL_PLAN_GOAL");
        // goalDetails is null until OnViewLoaded has run and again after OnDestroy.
        view.NavigateToPreviewMealView(goalDetails);

    }

    @Override
    public void OnViewLoaded()
    {
        super.OnViewLoaded();
        // The helpers below dereference this result and its per-type detail object without checks,
        // so they rely on the lookup returning a record for the goal type.
        goalDetails = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientGoalDetailDAO()
                .GetLatestGoalDetailsQueryDTO(goalType, 1);
        // Goal types 4 and 6 share the weight summary, and 14, 15 and 16 share the body
        // composition summary; any other type leaves the view without summary content.
        switch (goalType) {
            case 4:
            case 6:
                showWeightSuccess();
                break;
            case 2:
                showBgSuccess();
                break;
            case 3:
                showBpSuccess();
                break;
            case 5:
                showCaloriesMacrosSuccess();
                break;
            case 10:
                showFoodAndDrinksSuccess();
                break;
            case 11:
                showMealPlanSuccess();
                break;
            case 9:
                showActivitySuccess();
                break;
            case 13:
                showPapSuccess();
                break;
            case 12:
                showSleepSuccess();
                break;
            case 7:
                showAnxietySuccess();
                break;
            case 8:
                showMoodSuccess();
                break;
            case 14:
            case 15:
            case 16:
                showBodyCompositionSuccess();
                break;

            default:
                break;
        }
    }

    private void showBodyCompositionSuccess()
    {
        view.ShowSuccessDescriptionContent(GetString("body_composition_goal_setup_success_description"));

        GoalFrequencyDTO goalFrequency = goalDetails.GoalFrequency;

        String goalFrequencyStr = "";
        String goalFrequencyDuration = "";

        int frequency = goalFrequency.WeeklyFrequency;
        String weeklyFrequencyStr = stringService.GetStringValueOfInt(frequency);
        goalFrequencyStr = weeklyFrequencyStr;
        // Frequency 1 maps to the one-day label and 2 to the every-other label; any other value,
        // such as 3, gets the once-a-month label.
        if (frequency == ONE_DAY_A_WEEK)
            goalFrequencyStr = GetString("reminders_goal_one_day_a_week");
        else if (frequency == EVERY_OTHER_WEEK)
            goalFrequencyStr = GetString("Evey_Other_week_label");
        else
            goalFrequencyStr = GetString("Once_Month_label");

        int durationInWeeks = goalFrequency.DurationInWeeks;
        // Durations of 4 and 8 weeks map to the one-month and two-month labels; any other value,
        // such as 6 or 12, shows the three-month label.
        if (durationInWeeks == 4)
            goalFrequencyDuration = mResourceProvider.GetString("graph_pickerList_item_1month");
        else if (durationInWeeks == 8)
            goalFrequencyDuration = mResourceProvider.GetString("graph_pickerList_item_2months");
        else
            goalFrequencyDuration = mResourceProvider.GetString("graph_pickerList_item_3months");

        String summary = null;
        String message = null;
        String oldStr = "";
        String newStr = "";
        // The three goal types differ only in their template; each fills $frequency first, then
        // fills $duration in the intermediate message.
        if (goalType == 14) {
            summary = GetString("body_fat_muscle_mass_goal_setup_success_summary");

            oldStr = "$frequency";
            newStr = goalFrequencyStr;
            message = this.stringService.ReplaceAll(summary, oldStr, newStr);
            oldStr = "$duration";
            newStr = goalFrequencyDuration;
            summary = this.stringService.ReplaceAll(message, oldStr, newStr);
        }
        else if (goalType == 15) {
            summary = GetString("waist_circumference_goal_setup_success_summary");

            oldStr = "$frequency";
            newStr = goalFrequencyStr;
            message = this.stringService.ReplaceAll(summary, oldStr, newStr);
            oldStr = "$duration";
            newStr = goalFrequencyDuration;
            summary = this.stringService.ReplaceAll(message, oldStr, newStr);
        }
        else {
            summary = GetString("how_my_pant_fits_goal_setup_success_summary");

            oldStr = "$frequency";
            newStr = goalFrequencyStr;
            message = this.stringService.ReplaceAll(summary, oldStr, newStr);
            oldStr = "$duration";
            newStr = goalFrequencyDuration;
            summary = this.stringService.ReplaceAll(message, oldStr, newStr);

        }

        // The same filled summary goes to both the you-will area and the body composition panel.
        view.ShowYouWillView(summary);
        // show goal setup success view
        view.ShowBodyCompositionSummaryView(summary);

    }

    private void showActivitySuccess()
    {

        String habitSummary = null;
        view.ShowSuccessDescriptionContent(GetString("activity_goal_setup_success_description"));
        GoalFrequencyDTO goalFrequency = goalDetails.GoalFrequency;
        // The you-will text is built from the frequency alone, while the habit text comes from the
        // activity details' hash-separated habit list, formatted together with goalType.
        String youWill = BgAndBpGoalUtil.prepareActivitySummary(goalFrequency);
        view.ShowYouWillView(youWill);
        String recommendedHabbit = goalDetails.ActivityGoalDetails.HashSeparatedHabitList;
        habitSummary = BgAndBpGoalUtil.prepareHabitsDescription(recommendedHabbit, goalType);
        // The panel title uses an activity-specific resource key rather than the habit title
        // shared by most other goal types.
        view.ShowBGOrBPSummaryView(habitSummary, GetString("activity_goal_setup_success_habbit_title"));
    }

    private void showMoodSuccess()
    {
        view.ShowSuccessDescriptionContent(GetString("mood_goal_success_description"));

        GoalFrequencyDTO goalFrequency = goalDetails.GoalFrequency;
        String youWill = BgAndBpGoalUtil.prepareBetterMoodSummary(goalFrequency);
        view.ShowYouWillView(youWill);

        // Mood reads the mental well-being details, the same object that the anxiety summary
        // reads.
        String recommendedHabbit = goalDetails.MentalWellBeingGoalDetails.HashSeparatedHabitList;
        String habitsSummary = BgAndBpGoalUtil.prepareHabitsDescription(recommendedHabbit, goalType);
        view.ShowBGOrBPSummaryView(habitsSummary, GetString("bp_goal_setup_success_habit_title"));
    }

    private void showSleepSuccess()
    {
        String habitSummary = null;
        view.ShowSuccessDescriptionContent(GetString("sleep_goal_success_description"));
        GoalFrequencyDTO goalFrequency = goalDetails.GoalFrequency;
        // The sleep summary follows the same pattern as activity: the frequency builds the
        // you-will text and the sleep details supply the habit list.
        String youWill = BgAndBpGoalUtil.prepareSleepSummary(goalFrequency);
        view.ShowYouWillView(youWill);
        String recommendedHabbit = goalDetails.SleepGoalDetails.HashSeparatedHabitList;
        habitSummary = BgAndBpGoalUtil.prepareHabitsDescription(recommendedHabbit, goalType);
        view.ShowBGOrBPSummaryView(habitSummary, GetString("bp_goal_setup_success_habit_title"));
    }

    private void showBgSuccess()
    {
        String habitSummary = null;
        view.ShowSuccessDescriptionContent(GetString("bg_goal_setup_success_description"));
        GoalFrequencyDTO goalFrequency = goalDetails.GoalFrequency;

        String youWill = BgAndBpGoalUtil.prepareBgGoalSummary(goalFrequency);
        view.ShowYouWillView(youWill);
        // BgGoalDetails keeps its habits in a pipe-separated list, unlike the hash-separated lists
        // of the other goal types; the same formatter receives it together with goalType.
        String recommendedHabbit = goalDetails.BgGoalDetails.PipeSeparatedHabitList;
        habitSummary = BgAndBpGoalUtil.prepareHabitsDescription(recommendedHabbit, goalType);
        view.ShowBGOrBPSummaryView(habitSummary, GetString("bp_goal_setup_success_habit_title"));
    }

    private void showBpSuccess()
    {
        String habitSummary = null;
        view.ShowSuccessDescriptionContent(GetString("bp_goal_setup_success_description"));
        GoalFrequencyDTO goalFrequency = goalDetails.GoalFrequency;
        String youWill = BgAndBpGoalUtil.prepareBpGoalSummary(goalFrequency);
        view.ShowYouWillView(youWill);
        // As with BgGoalDetails, this habit list is pipe-separated.
        String recommendedHabbit = goalDetails.BpGoalDetails.PipeSeparatedHabitList;
        habitSummary = BgAndBpGoalUtil.prepareHabitsDescription(recommendedHabbit, goalType);
        view.ShowBGOrBPSummaryView(habitSummary, GetString("bp_goal_setup_success_habit_title"));
    }

    private void showCaloriesMacrosSuccess()
    {
        GoalFrequencyDTO goalFrequency = goalDetails.GoalFrequency;
        String weeklyFrequency = stringService.GetStringValueOfInt(goalFrequency.WeeklyFrequency);
        String durationInWeek = stringService.GetStringValueOfInt(goalFrequency.DurationInWeeks);
        // The singular unit is used for a weekly frequency of 1 or less, the plural above 1: 1
        // pairs with the "day" string and 4 with the "days" string.
        String days = weeklyFrequency + " " + GetString("day");
        if (goalFrequency.WeeklyFrequency > 1)
            days = weeklyFrequency + " " + GetString("days");
        String weeks = null;
        // The week count is followed by its length in days: 4 weeks gives the plural weeks label
        // and 28 days, and 1 week gives the singular label and 7 days.
        if (goalFrequency.DurationInWeeks > 1)
            weeks = durationInWeek + " " + GetString("weeks_label") + " (" + goalFrequency.DurationInWeeks * 7 + " "
                    + GetString("days") + ")";
        else
            weeks = durationInWeek + " " + GetString("week_label") + " (" + goalFrequency.DurationInWeeks * 7 + " "
                    + GetString("days") + ")";
        String oldString = "";
        String newString = "";

        String caloriesValue = stringService.GetStringValueOfInt(mMobilePlatformFactory.CreateFormatDataType()
                .RoundOffToNearestInt(goalDetails.CaloriesAndMacrosGoalDetails.Calories));
        // For application id 1 the calories value is cast to int instead, which truncates toward
        // zero: 1850.7 becomes 1850.
        if (mMobilePlatformFactory.GetApplicationId() == 1)
            caloriesValue = stringService.GetStringValueOfInt((int) goalDetails.CaloriesAndMacrosGoalDetails.Calories);

        // The calorie template uses a bare $ as its placeholder.
        oldString = "$";
        newString = caloriesValue;
        String goalMessageCalories = GetString("calories_goal_set_summary");
        String caloriesSummary = stringService.ReplaceAll(goalMessageCalories, oldString, newString);

        String carbGrams = stringService.GetStringValueOfInt(mMobilePlatformFactory.CreateFormatDataType()
                .RoundOffToNearestInt(goalDetails.CaloriesAndMacrosGoalDetails.SuggestedCarbohydratesInGrams));
        // Each macro template is filled in two passes: first $carb with the grams, then $percent
        // in that result with the percentage.
        oldString = "$carb";
        newString = carbGrams;
        String goalMessageGrams = GetString("carb_goal_set_summary");
        String carbMessageInGrams = stringService.ReplaceAll(goalMessageGrams, oldString, newString);

        oldString = "$percent";
        String carbPercent = stringService.GetStringValueOfInt(mMobilePlatformFactory.CreateFormatDataType()
                .RoundOffToNearestInt(goalDetails.CaloriesAndMacrosGoalDetails.SuggestedCarbohydratesInPercentage));
        newString = carbPercent;
        String cabSummary = stringService.ReplaceAll(carbMessageInGrams, oldString, newString);

        String proteinGrams = stringService.GetStringValueOfInt(mMobilePlatformFactory.CreateFormatDataType()
                .RoundOffToNearestInt(goalDetails.CaloriesAndMacrosGoalDetails.SuggestedProteinInGrams));
        // The protein template also uses $carb for its gram value, so the same two-pass fill
        // applies.
        oldString = "$carb";
        newString = proteinGrams;
        String goalMessageProteinGrams = GetString("protein_goal_set_summary");
        String proteinMessageInGrams = stringService.ReplaceAll(goalMessageProteinGrams, oldString, newString);

        oldString = "$percent";
        String proteinPercent = stringService.GetStringValueOfInt(mMobilePlatformFactory.CreateFormatDataType()
                .RoundOffToNearestInt(goalDetails.CaloriesAndMacrosGoalDetails.SuggestedProteinInPercentage));
        newString = proteinPercent;
        String proteinSummary = stringService.ReplaceAll(proteinMessageInGrams, oldString, newString);

        String fatGrams = stringService.GetStringValueOfInt(mMobilePlatformFactory.CreateFormatDataType()
                .RoundOffToNearestInt(goalDetails.CaloriesAndMacrosGoalDetails.SuggestedFatInGrams));
        // The fat template follows the same $carb then $percent pattern.
        oldString = "$carb";
        newString = fatGrams;
        String goalMessageFatGrams = GetString("fat_goal_set_summary");
        String fatMessageInGrams = stringService.ReplaceAll(goalMessageFatGrams, oldString, newString);

        oldString = "$percent";
        String fatPercent = stringService.GetStringValueOfInt(mMobilePlatformFactory.CreateFormatDataType()
                .RoundOffToNearestInt(goalDetails.CaloriesAndMacrosGoalDetails.SuggestedFatInPercentage));
        newString = fatPercent;
        String fatSummary = stringService.ReplaceAll(fatMessageInGrams, oldString, newString);

        String goalMessage = GetString("calorie_and_macro_you_will_summary");
        // $day and $week are replaced by the day and week strings built at the top of this method.
        String message = stringService.ReplaceAll(goalMessage, "$day", days);
        String youWillSummary = stringService.ReplaceAll(message, "$week", weeks);
        view.ShowYouWillView(youWillSummary);
        // This goal type sets its description after the you-will text, while the other helpers set
        // the description first.
        view.ShowSuccessDescriptionContent(GetString("calorie_and_macro_success_desc"));
        view.ShowCaloriesMacrosSummaryView(caloriesSummary, cabSummary, proteinSummary, fatSummary);
    }

    private void showFoodAndDrinksSuccess()
    {
        String habitSummary = null;
        view.ShowSuccessDescriptionContent(GetString("food_and_drinks_goal_setup_success_description"));

        // This summary is built from the whole goal detail rather than from the frequency alone.
        String youWill = BgAndBpGoalUtil.prepareFoodAndDrinksSummary(goalDetails);
        view.ShowYouWillView(youWill);
        // The habit panel is shown only for application id 1; other applications show just the
        // description and the you-will text.
        if (mMobilePlatformFactory.GetApplicationId() == 1) {
            String goalDetailString = goalDetails.FoodAndDrinksGoalDetails.HashSeparatedHabitList;
            habitSummary = BgAndBpGoalUtil.prepareHabitsDescription(goalDetailString, goalType);
            view.ShowBGOrBPSummaryView(habitSummary, GetString("bp_goal_setup_success_habit_title"));
        }

    }

    private void showAnxietySuccess()
    {
        view.ShowSuccessDescriptionContent(GetString("anxiety_goal_success_description"));
        GoalFrequencyDTO goalFrequency = goalDetails.GoalFrequency;
        String youWill = BgAndBpGoalUtil.prepareManageAnxietySummary(goalFrequency);
        view.ShowYouWillView(youWill);
        String recommendedHabbit = goalDetails.MentalWellBeingGoalDetails.HashSeparatedHabitList;
        String habitSummary = BgAndBpGoalUtil.prepareHabitsDescription(recommendedHabbit, goalType);
        view.ShowBGOrBPSummaryView(habitSummary, GetString("bp_goal_setup_success_habit_title"));
    }

    private void showMealPlanSuccess()
    {
        view.ShowSuccessDescriptionContent(GetString("mealplan_goal_setup_success_description"));
        String summary = GetString("mealplan_goal_setup_success_you_will_view");
        // MealPlanGoalUtil turns the meal type into a name, which replaces $mealPlan in two
        // templates: the you-will text and the panel text.
        String mealType = MealPlanGoalUtil.getMealPlanName(goalDetails.MealPlanGoalDetails.MealType);
        String message = stringService.ReplaceAll(summary, "$mealPlan", mealType);
        view.ShowYouWillView(message);
        String selectedMealPlan = GetString("mealplan");
        String summary2 = stringService.ReplaceAll(selectedMealPlan, "$mealPlan",
                MealPlanGoalUtil.getMealPlanName(goalDetails.MealPlanGoalDetails.MealType));
        view.ShowBGOrBPSummaryView(summary2, GetString("mealplan_goal_setup_success_your_mealplan"));
    }

    private void showPapSuccess()
    {
        String habitSummary = null;
        view.ShowSuccessDescriptionContent(GetString("pap_goal_setup_success_description"));
        GoalFrequencyDTO goalFrequency = goalDetails.GoalFrequency;
        String youWill = BgAndBpGoalUtil.preparePAPSummary(goalFrequency);
        view.ShowYouWillView(youWill);
        // Habits come from PAPDeviceGoalDetails, and the panel title uses its own resource key
        // rather than the shared habit title.
        String recommendedHabit = goalDetails.PAPDeviceGoalDetails.HashSeparatedHabitList;
        habitSummary = BgAndBpGoalUtil.prepareHabitsDescription(recommendedHabit, goalType);
        view.ShowBGOrBPSummaryView(habitSummary, GetString("pap_goal_setup_success_habbit_title"));
    }

    private void showWeightSuccess()
    {
        String goalMessage = null;
        // In the weight templates, a bare $ is the placeholder for the days string.
        String oldString = "$";
        // The target weight is rounded to an int through the platform format helper and shown as
        // the weight panel value.
        String daysWeeksNewString = stringService.GetStringValueOfInt(mMobilePlatformFactory.CreateFormatDataType()
                .RoundOffToNearestInt(goalDetails.WeightGoalDetails.TargetGoalWeightInPounds));
        String targetWeight = daysWeeksNewString;
        GoalFrequencyDTO goalFrequency = goalDetails.GoalFrequency;
        String weeklyFrequency = stringService.GetStringValueOfInt(goalFrequency.WeeklyFrequency);
        // The template is chosen from the saved detail's GoalType rather than this controller's
        // goalType field. Type 4 has two variants chosen by the disease-type flag, and any other
        // type (6 here) uses the maintain template.
        if (goalDetails.GoalType == 4) {
            if (AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure()) {
                goalMessage = GetString("Goal_Save_Success_Summary_dpp");
            }
            else {
                goalMessage = GetString("Goal_Save_Success_Summary");
            }
        }
        else {
            goalMessage = GetString("maintain_weight_save_success_summary");
        }
        String message = null;
        String durationInDays = null;
        // The plural rule matches the calories summary: 3 pairs with the "days" string, while 1 or
        // 0 pairs with the "day" string.
        if (goalFrequency.WeeklyFrequency > 1)
            durationInDays = weeklyFrequency + " " + GetString("days");
        else
            durationInDays = weeklyFrequency + " " + GetString("day");
        String weeklyNewString = stringService.GetStringValueOfInt(goalFrequency.DurationInWeeks);
        // Three placeholders are filled in order: $ with the days string, @ with the week count,
        // and # with the week count divided by 4 using integer division. So 12 weeks fills 12 and
        // 3, and 10 weeks fills 10 and 2.
        message = stringService.ReplaceAll(goalMessage, oldString, durationInDays);
        String temp = stringService.ReplaceAll(message, "@", weeklyNewString);
        temp = stringService.ReplaceAll(temp, "#", stringService.GetStringValueOfInt(goalFrequency.DurationInWeeks
                / 4));
        view.ShowYouWillView(temp);
        // show weight goal data
        view.ShowWeightGoalSummaryView(targetWeight);
        String summaryPtint = GetString("goal_setting_success_desc");
        // The description is set last here, after the weight panel.
        view.ShowSuccessDescriptionContent(summaryPtint);
    }

}
