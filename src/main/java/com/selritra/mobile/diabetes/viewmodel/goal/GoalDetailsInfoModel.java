/*
 * Turns a PatientGoalDetailDTO into the display strings for a goal details screen: a header chosen
 * by whether the goal is complete, a summary chosen by a numeric goal type code, a habits or meal
 * plan title, and habits text. The constructor computes every string once and stores it in public
 * fields. Each string starts from a localized template fetched through LogbookUtils.GetString or
 * the platform resource provider, and the platform string service fills its placeholders. The meal
 * plan summary reads the completion flag from the instance, so the constructor must store that
 * flag before it builds the summary.
 */
package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.GoalFrequencyDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.util.BgAndBpGoalUtil;
import com.selritra.mobile.diabetes.util.LogbookUtils;
import com.selritra.mobile.diabetes.util.MealPlanGoalUtil;

import java.io.Serializable;

public class GoalDetailsInfoModel implements IWDObject, Serializable {
    private static final String CLASS_NAME = "GoalDetailsInfoModel";
    public int GoalType;
    public String goalDetails;
    public String goalDetailsHeader;
    public String habitsHtml;
    public String habitsTitle;
    /**
     * Also read by getMealPlanDetailsInfo to choose between the completed and the set-up meal plan
     * text.
     */
    public boolean toShowGoalCompleteIcon;
    private int goalType;
    /**
     * Compared against GoalFrequency.WeeklyFrequency in getBodyCompositionInfo; 1 and 2 pick their
     * own labels, and any other value falls through to the once-a-month label.
     */
    private static int FREQUENCY_ONCE_A_WEEK = 1;
    private static int FREQUENCY_EVERY_OTHER_WEEK = 2;

    public GoalDetailsInfoModel()
    {
    }

    public GoalDetailsInfoModel(int goalType, PatientGoalDetailDTO origModel, boolean toShowGoalCompleteIcon)
    {
        // Must be assigned before prepareGoalDetails runs, because for goal type 11 that call
        // reaches getMealPlanDetailsInfo, which reads this field.
        this.toShowGoalCompleteIcon = toShowGoalCompleteIcon;
        this.goalDetailsHeader = getGoalDetailsHeader(toShowGoalCompleteIcon);
        // The summary is chosen by the goalType argument, while the GoalType field below is copied
        // from the DTO.
        this.goalDetails = prepareGoalDetails(goalType,origModel.GoalFrequency, origModel);
        this.habitsTitle = prepareHabitsTitle(origModel);
        this.habitsHtml = prepareHabitsHtml(origModel);
        this.GoalType=origModel.GoalType;

    }

    /**
     * Builds the summary for goal types 15 and 16 from the GoalFrequency of the DTO passed as
     * toShowGoalCompleteIcon, which must be non-null. Frequency and duration each map to one of
     * three labels, and both labels go into the template for the type. For example,
     * WeeklyFrequency 2 and DurationInWeeks 8 give the every-other-week label and the two-month
     * label.
     */
    public String getBodyCompositionInfo(PatientGoalDetailDTO toShowGoalCompleteIcon, int goalType)
    {
        IMobilePlatformFactory mobilePlatformFactory= MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IStringService stringService=mobilePlatformFactory.CreateStringService();
        String weeklyFrequency = "";
        String weeklyFrequencyString = "";
        String noOfWeeksString= "";
        GoalFrequencyDTO goalFrequency=toShowGoalCompleteIcon.GoalFrequency;
        weeklyFrequency=stringService.GetStringValueOfInt(goalFrequency.WeeklyFrequency);
        if(goalFrequency.WeeklyFrequency==GoalDetailsInfoModel.FREQUENCY_ONCE_A_WEEK)
        {
            weeklyFrequencyString=LogbookUtils.GetString("reminders_goal_one_day_a_week");
        }
        else if(goalFrequency.WeeklyFrequency==GoalDetailsInfoModel.FREQUENCY_EVERY_OTHER_WEEK)
        {
            weeklyFrequencyString=LogbookUtils.GetString("Evey_Other_week_label");
        }
        else
        {
            weeklyFrequencyString=LogbookUtils.GetString("Once_Month_label");
        }

        // Only 4 and 8 weeks have their own labels; every other duration, including 12, 0 or 6,
        // shows the three-month label.
        int weeks=goalFrequency.DurationInWeeks;
        if(weeks == 4) {
            noOfWeeksString=LogbookUtils.GetString("graph_pickerList_item_1month");
        }else if(weeks == 8){
            noOfWeeksString=LogbookUtils.GetString("graph_pickerList_item_2months");
        }else {
            noOfWeeksString=LogbookUtils.GetString("graph_pickerList_item_3months");
        }

        // 15: waist circumference goal, otherwise the pants fit goal
        if(goalType == 15) {
            String template=LogbookUtils.GetString("waist_circumference_goal_setup_success_summary");
            // Both templates fill the $frequency and $duration markers the same way; only the
            // template key differs.
            template=stringService.ReplaceAll(template,"$frequency",weeklyFrequencyString);
            template=stringService.ReplaceAll(template,"$duration",noOfWeeksString);

            return template;
        }else {
            String template=LogbookUtils.GetString("how_my_pant_fits_goal_setup_success_summary");
            template=stringService.ReplaceAll(template,"$frequency",weeklyFrequencyString);
            template=stringService.ReplaceAll(template,"$duration",noOfWeeksString);

            return template;
        }
    }

    /**
     * Picks the completed or set-up text from this.toShowGoalCompleteIcon and inserts the meal
     * plan name derived from MealPlanGoalDetails.MealType, so MealPlanGoalDetails must be
     * non-null.
     */
    public String getMealPlanDetailsInfo(PatientGoalDetailDTO goalDetails)
    {
        String template="";
        IMobilePlatformFactory mobilePlatformFactory= MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IStringService stringService=mobilePlatformFactory.CreateStringService();
        if(this.toShowGoalCompleteIcon)
        {
            template= LogbookUtils.GetString("mealplan_goal_success_completed_text");
            template=stringService.ReplaceAll(template,"$mealPlan",MealPlanGoalUtil.getMealPlanName(goalDetails.MealPlanGoalDetails.MealType));

        }
        else
        {
            template= LogbookUtils.GetString("mealplan_goal_setup_success_you_will_view");
            template=stringService.ReplaceAll(template,"$mealPlan",MealPlanGoalUtil.getMealPlanName(goalDetails.MealPlanGoalDetails.MealType));
        }

        return template;
    }

    /**
     * Selects a delimited habit list by goal type and passes it, with the type, to
     * BgAndBpGoalUtil.prepareHabitsDescription. Types 2 and 3 carry pipe-separated lists, while 7,
     * 8, 10 and 12 carry hash-separated lists. Type 2 reads BgGoalDetails without a null check, so
     * that object must be present. For 3, 7, 8, 10 and 12, a missing detail object leaves the list
     * null and the method returns null. Any other type also returns null, except 11, which returns
     * early.
     */
    private static String prepareHabitsHtml(PatientGoalDetailDTO origModel)
    {
        String habitsList=null;
        String html=null;
        int goalType=origModel.GoalType;
        if(goalType==2)
        {
            habitsList=origModel.BgGoalDetails.PipeSeparatedHabitList;
        }
        else if(goalType==3)
        {
            if(origModel.BpGoalDetails!=null)
            {
                habitsList=origModel.BpGoalDetails.PipeSeparatedHabitList;
            }
        }
        else if(goalType==10)
        {
            if(origModel.FoodAndDrinksGoalDetails!=null)
            {
                habitsList=origModel.FoodAndDrinksGoalDetails.HashSeparatedHabitList;
            }
        }
        else if(goalType==8 ||goalType==7 )
        {
            if(origModel.MentalWellBeingGoalDetails!=null)
            {
                habitsList=origModel.MentalWellBeingGoalDetails.HashSeparatedHabitList;
            }
        }
        else if(goalType==12 )
        {
            if(origModel.SleepGoalDetails!=null)
            {
                habitsList=origModel.SleepGoalDetails.HashSeparatedHabitList;
            }
        }
        else if(goalType==11 )
        {
            // Type 11 has no habit list; it returns the meal plan template with $mealPlan replaced
            // and skips the habits description step.
            IStringService service = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
            html = LogbookUtils.GetString("mealplan");
            html=service.ReplaceAll(html,"$mealPlan", MealPlanGoalUtil.getMealPlanName(origModel.MealPlanGoalDetails.MealType));

            return html;
        }
        if(habitsList!=null)
        {
            html= BgAndBpGoalUtil.prepareHabitsDescription(habitsList,goalType);
        }

        return html;
    }

    /**
     * Returns the habits title for habit based goal types, or the meal plan title for the meal plan goal.
     */
    private static String prepareHabitsTitle(PatientGoalDetailDTO origModel) {
        // The title comes only from GoalStatus, so every habit-based type shares it; types 4, 6,
        // 15, 16 and any unlisted code get null.
        int goalType = origModel.GoalType;

        if (goalType == 2
                || goalType == 3
                || goalType == 10
                || goalType==12
                || goalType==7
                || goalType==8) {

            return BgAndBpGoalUtil.prepareHabitsTitle(origModel.GoalStatus);
        }
        else if(goalType == 11)
        {

            return LogbookUtils.GetString("mealplan_goal_setup_success_your_mealplan");
        }
        return null;
    }

    /**
     * Completed goals read the Your_Goal_Was_To key and others the You_Will key, through the
     * resource provider rather than LogbookUtils.
     */
    private static String getGoalDetailsHeader(boolean isCompleted)
    {
        String key=isCompleted ? "Your_Goal_Was_To" : "You_Will";
        IMobilePlatformFactory mobilePlatformFactory= MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IResourceProvider res=mobilePlatformFactory.GetResourceProvider();
        return res.GetString(key);
    }

    /**
     * Dispatches on goalType and groups codes that share a builder: 4 and 6, then 7, 8 and 12,
     * then 15 and 16. Types 2, 3, 4, 6, 7, 8 and 12 need only the frequency, while 10, 11, 15 and
     * 16 read the whole DTO. Any code not listed, such as 5 or 9, yields null.
     */
    public String prepareGoalDetails(int goalType, GoalFrequencyDTO goalFrequency, PatientGoalDetailDTO origModel)
    {
        switch (goalType)
        {
            case 3:
                return BgAndBpGoalUtil.prepareBpGoalSummary(goalFrequency);

            case 2:
                return BgAndBpGoalUtil.prepareBgGoalSummary(goalFrequency);

            case 4:
            case 6:
                return prepareSaveSuccessSummary(goalFrequency, goalType);

            case 8:
            case 7:
            case 12:
                return prepareMentalWellBeingSummary(goalFrequency, goalType);
            case 10:
                return BgAndBpGoalUtil.prepareFoodAndDrinksSummary(origModel);

            case 11:
                return getMealPlanDetailsInfo(origModel);
            case 15:
            case 16:
                return getBodyCompositionInfo(origModel,goalType);

        }

        return null;
    }

    /**
     * Prepares save success summary. The summary is different for the at risk of diabetes and high blood pressure disease type.
     */
    private static String prepareSaveSuccessSummary(GoalFrequencyDTO goalFrequency, int goalType) {
        IPlatformFactory mobilePlatformFactory= MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IResourceProvider res= mobilePlatformFactory.GetResourceProvider();
        IStringService stringService= mobilePlatformFactory.CreateStringService();

        String template = "";
        String weeklyFrequency = "";
        String weeklyFrequencyString = "-";
        String noOfWeeksString = "-";

        // Type 4 picks one of two templates by disease type; type 6, the only other value that
        // reaches this method, uses the maintain-weight template.
        if (goalType == 4)
        {
            if (AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure())
            {
                template = res.GetString("Goal_Save_Success_Summary_dpp");
            }
            else
            {
                template = res.GetString("Goal_Save_Success_Summary");
            }
        }
        else
        {
            template = res.GetString("maintain_weight_save_success_summary");
        }

        weeklyFrequency=stringService.GetStringValueOfInt(goalFrequency.WeeklyFrequency);

        // The singular day word is used only when the frequency text equals "1"; any other text
        // gets the plural days word.
        weeklyFrequencyString = !weeklyFrequency.equals("1") ? weeklyFrequency + " " + res.GetString("days") : weeklyFrequency + " " + res.GetString("day");
       noOfWeeksString=stringService.GetStringValueOfInt(goalFrequency.DurationInWeeks);

        // Fills $ with the frequency phrase, @ with the duration in weeks and # with whole months
        // from integer division by 4. For example, WeeklyFrequency 3 and DurationInWeeks 12 give 3
        // plus the days word, 12 and 3, while a duration of 10 weeks gives 2 for #.
        template = stringService.ReplaceAll(template,"$",weeklyFrequencyString);
        template = stringService.ReplaceAll(template,"@",noOfWeeksString);
        template = stringService.ReplaceAll(template,"#",stringService.GetStringValueOfInt(goalFrequency.DurationInWeeks/4));

        return template;

    }

    /**
     * Prepares Mental well being summary.
     */
    private static String prepareMentalWellBeingSummary(GoalFrequencyDTO goalFrequency, int goalType) {
        IPlatformFactory mobilePlatformFactory= MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IResourceProvider res= mobilePlatformFactory.GetResourceProvider();
        String template = null;
        // Only reached from prepareGoalDetails with 7, 8 or 12, so one of the three keys is always
        // chosen and template is set before the dollar variables are replaced.
        switch (goalType) {
            case 12:
                template = res.GetString("sleep_goal_details_description");
                break;
            case 7:
                template = res.GetString("anxiety_goal_details_description");
                break;
            case 8:
                template = res.GetString("mood_goal_details_description");
                break;
        }
        template = BgAndBpGoalUtil.replaceDollarVariablesInSummary(goalFrequency, template);
        return template;
    }

    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }
}
