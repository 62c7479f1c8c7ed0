/*
 * Helpers for the meal-plan goal that turn stored recipes into food-log entries, count which
 * planned recipes were logged, and build localized labels and highlight text. getMealPlanDateList
 * picks one date per plan day, and getMealPlanListForADay picks the items stored at an exact
 * millisecond date. isFoodEnteredForTheDay queries the food log for a calendar day and matches
 * entries by activity type and by the title of either language variant of a recipe. The two count
 * methods chain these three, and prepareGoalHighlightsContent builds its text from the plan-wide
 * count plus resource strings. Recipe ids switch between variants by adding or removing the
 * "_us_es" suffix, and every member is static, reaching data only through the platform and DAO
 * factory locators.
 */
package com.selritra.mobile.diabetes.util;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.collections.ILongList;
import com.selritra.mobile.diabetes.controllers.LanguageSelectionController;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanGoalItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.RecipeDTO;
import com.selritra.mobile.diabetes.viewmodel.goal.MealPlanGoalDayItemModel;
import com.selritra.mobile.diabetes.viewmodel.goal.MealPlanModel;
import com.selritra.mobile.diabetes.viewmodel.goal.PatientGoalDetailsModel;
import com.selritra.mobile.diabetes.viewmodel.goal.calendar.CalendarDateViewModel;

public class MealPlanGoalUtil
{
    /**
     * Maps a stored recipe onto a food-log item for one serving: title and id are copied, and each
     * nutrient string that is present is parsed with parseNumericValue, while absent nutrients
     * keep the DTO's default except AddedSugars.
     */
    private static ElogFoodItemDTO convertRecipeToElogFoodItem(RecipeDTO aRecipeDTO)
    {
        IPlatformFactory factory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IResourceProvider resourceProvider = factory.GetResourceProvider();

        ElogFoodItemDTO elogFoodItemDTO = new ElogFoodItemDTO();
        // ExternalSourceID is the same fixed value for every recipe converted here.
        elogFoodItemDTO.ExternalSourceID = 26;
        elogFoodItemDTO.FoodName = aRecipeDTO.Title;
        elogFoodItemDTO.FoodId = aRecipeDTO.ItemId;

        String Calories = aRecipeDTO.Calories;
        if (Calories != null)
        {
            elogFoodItemDTO.Calories = parseNumericValue(Calories);
        }

        String Fat = aRecipeDTO.Fat;
        if (Fat != null)
        {
            elogFoodItemDTO.Fat = parseNumericValue(Fat);
        }

        if (aRecipeDTO.SaturatedFat != null)
        {
            elogFoodItemDTO.SaturatedFat = parseNumericValue(aRecipeDTO.SaturatedFat);
        }

        String Chlstrl = aRecipeDTO.Cholesterol;
        if (Chlstrl != null)
        {
            elogFoodItemDTO.Cholestrol = parseNumericValue(Chlstrl);
        }

        String Sodium = aRecipeDTO.Sodium;
        if (Sodium != null)
        {
            elogFoodItemDTO.Sodium = parseNumericValue(Sodium);
        }

        String Pottassium = aRecipeDTO.Pottassium;
        if (Pottassium != null)
        {
            elogFoodItemDTO.Potassium = parseNumericValue(Pottassium);
        }

        String CarboHydrates = aRecipeDTO.Carbohydrate;
        if (CarboHydrates != null)
        {
            elogFoodItemDTO.Carbs = parseNumericValue(CarboHydrates);
        }

        String DietaryFiber = aRecipeDTO.DietaryFiber;
        if (DietaryFiber != null)
        {
            elogFoodItemDTO.Fiber = parseNumericValue(DietaryFiber);
        }

        String Sugar = aRecipeDTO.Sugar;
        if (Sugar != null)
        {
            elogFoodItemDTO.Sugar = parseNumericValue(Sugar);
        }

        String AddedSugar = aRecipeDTO.AddedSugars;
        if (AddedSugar != null)
        {
            elogFoodItemDTO.AddedSugars = parseNumericValue(AddedSugar);
        }
        else
        {
            // A missing added-sugar value becomes -1, which keeps it apart from 0, the value
            // parseNumericValue returns for text it cannot read.
            elogFoodItemDTO.AddedSugars = -1;
        }

        String Protein = aRecipeDTO.Protein;
        if (Protein != null)
        {
            elogFoodItemDTO.Protein = parseNumericValue(Protein);
        }

        // The item is recorded as a single serving, labelled with the localized
        // "FoodDiaryView_Lbl_Serving" string.
        elogFoodItemDTO.DefaultServingSize = 1;
        elogFoodItemDTO.ServingType = resourceProvider.GetString("FoodDiaryView_Lbl_Serving");

        return elogFoodItemDTO;
    }

    /**
     * Extracts the first number from text and returns 0 when none can be read. A fully numeric
     * string is parsed directly; otherwise the method finds the first digit, extends over digits
     * and at most one '.', and parses that slice. For "abc12.5g", startIndex stops at 3 on '1',
     * and index scans '2', '.', '5' and stops at 7 on 'g'. The slice from 3 to 7 is "12.5", giving
     * 12.5.
     */
    private static double parseNumericValue(String nutritionValue)
    {

        IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IStringService stringService = platformFactory.CreateStringService();
        double retVal = 0;

        // trim the string value to remove any extra spaces
        nutritionValue = stringService.TrimString(nutritionValue);

        // return parsed value if it is fully numeric
        if (stringService.IsNumber(nutritionValue))
        {
            return stringService.ParseDouble(nutritionValue);
        }

        int nutritionValueLength = stringService.GetStringLength(nutritionValue);

        int startIndex = 0;

        // iterate through each character of the string
        for (; startIndex < nutritionValueLength; startIndex++)
        {
            // check if each character is a number
            IMutableString mutableString = platformFactory.CreateMutableString();
            // Each character is tested on its own by wrapping it in a one-character string for
            // IsNumber.
            mutableString.AppendChar(stringService.GetCharAt(nutritionValue, startIndex));

            if (stringService.IsNumber(mutableString.ReturnString()))
            {
                // if any character is a number then break the loop.
                break;
            }
        }

        // start from the beginning if no number was found
        if (startIndex >= nutritionValueLength)
        {
            // With no digit anywhere, the slice starts at the first character, which is not a
            // digit, and the result is left to the IsNumber check below.
            startIndex = 0;
        }

        // When a digit was found, the character at startIndex is already known to be one, so the
        // scan continues from the next character.
        int index = startIndex + 1;
        boolean isDecimalPointFound = false;

        // iterate through each character of the string
        for (; index < nutritionValueLength; index++)
        {

            // check for all numbers and '.' in the given value
            IMutableString mutableString = platformFactory.CreateMutableString();
            mutableString.AppendChar(stringService.GetCharAt(nutritionValue, index));

            String currentStringVal = mutableString.ReturnString();
            boolean isNumber = stringService.IsNumber(currentStringVal);

            // break if current string value is not a number or a '.' or is
            // the '.' is found before.
            if (!isNumber)
            {
                if (!isDecimalPointFound)
                {
                    // Only the first '.' is accepted as the decimal point; a second '.' or any
                    // other non-digit ends the number, so "1.2.3" yields the slice "1.2".
                    isDecimalPointFound = stringService.IsEqual(currentStringVal, ".");
                    if (!isDecimalPointFound) break;
                }
                else
                {
                    break;
                }

            }
        }

        // the number ends at the first character that is not part of it, or at the end of the string
        int endIndex = index < nutritionValueLength ? index : nutritionValueLength;

        // collect the number sub-string from original string
        String newNutritionValue = stringService.SubString(nutritionValue, startIndex, endIndex);

        // parse the number value if it is fully numeric.
        if (stringService.IsNumber(newNutritionValue))
        {
            // endIndex is capped at the string length, so a number that runs to the end of the
            // text is still taken in full.
            retVal = stringService.ParseDouble(newNutritionValue);
        }
        else
        {
            // if cant be parsed return 0 by default
            retVal = 0;
        }

        return retVal;
    }

    /**
     * Looks up a recipe by the exact id given; no other language variant is tried here.
     */
    private static RecipeDTO loadRecipe(String recipeId)
    {
        DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        return dataAccessObjectFactory.getRecipeDAO().GetRecord(recipeId);

    }

    /**
     * Builds one MealPlanGoalItemDTO per MealPlanModel of the day, in list order. Serving size,
     * activity type and content id come from each meal, while DayNumber and
     * MealPlanDayDateTimeInMillis come from the day. Every item of a day therefore shares the same
     * date value, which is what getMealPlanListForADay matches on.
     */
    public static IWDObjectList createDtoList(MealPlanGoalDayItemModel mealPlanGoalDayItemModel)
    {
        IWDObjectList goalItemList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();

        for (int i = 0; i < mealPlanGoalDayItemModel.MealPlanModelList.Count(); i++)
        {
            MealPlanGoalItemDTO mealPlanWeeklySummaryItemDTO = new MealPlanGoalItemDTO();
            MealPlanModel mealPlanModel = (MealPlanModel) mealPlanGoalDayItemModel.MealPlanModelList.GetItem(i);

            mealPlanWeeklySummaryItemDTO.MealServingSize = mealPlanModel.ServingSize;
            mealPlanWeeklySummaryItemDTO.ActivityType = mealPlanModel.ActivityType;
            mealPlanWeeklySummaryItemDTO.LearningLibraryContentId = mealPlanModel.ContentId;
            mealPlanWeeklySummaryItemDTO.DayNumber = mealPlanGoalDayItemModel.DayNumber;
            mealPlanWeeklySummaryItemDTO.MealPlanDayDateTimeInMillis = mealPlanGoalDayItemModel.MealPlanDayDateTimeInMillis;

            goalItemList.AddItem(mealPlanWeeklySummaryItemDTO);
        }

        return goalItemList;
    }

    /**
     * Only codes 1, 3 and 5 have a localized name; any other code yields an empty string.
     */
    public static String getActivityTypeName(int activityType)
    {
        IPlatformFactory factory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IResourceProvider resourceProvider = factory.GetResourceProvider();

        String activityTypeName = "";
        switch (activityType)
        {
            case 1:
                activityTypeName = resourceProvider.GetString("BREAKFAST");
                break;
            case 3:
                activityTypeName = resourceProvider.GetString("LUNCH");
                break;
            case 5:
                activityTypeName = resourceProvider.GetString("DINNER");
                break;
        }

        return activityTypeName;
    }

    /**
     * Resolves the recipe for the current language. With code "es" the id gets the "_us_es" suffix
     * if it lacks one; with any other code the suffix is removed. For example, "r42" becomes
     * "r42_us_es" under "es", and "r42_us_es" becomes "r42" otherwise.
     */
    public static ElogFoodItemDTO getElogFoodItemDTO(String recipeContentID)
    {
        IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
        String currentLanguageCode = LanguageSelectionController.getCurrentLanguage().LanguageCode;
        if (stringService.IsEqual(currentLanguageCode, "es"))
        {
            // prepare recipe id for spanish language
            if (!stringService.IsContains(recipeContentID, "_us_es"))
            {
                recipeContentID = recipeContentID + "_us_es";
            }

        }
        else
        {
            // prepare recipe id for english language
            if (stringService.IsContains(recipeContentID, "_us_es"))
            {
                recipeContentID = stringService.ReplaceAll(recipeContentID, "_us_es", "");
            }
        }

        RecipeDTO recipe = loadRecipe(recipeContentID);

        return convertRecipeToElogFoodItem(recipe);
    }

    /*
     * returns the date status eg: Previous Date, Current Date, Future Date or Inactive Date
     */
    public static int getMealPlanActiveDateStatus(IDateTime selectedDateTime, PatientGoalDetailsModel mealPlanGoalModel)
    {
        IDateTime currentDate = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime();
        IPlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();

        ICalendarAdapter calendar = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateCalendarAdapter(currentDate, null, 0);

        // currentDateTime is today with the time removed, and the calendar is then advanced one
        // day, so nextDate marks the end of today's window.
        IDateTime currentDateTime = calendar.GetDateWithOutTime();

        calendar.SetDateTime(currentDateTime);
        calendar.AddDaysOfMonth(1);

        IDateTime nextDate = calendar.GetDateTime();

        PatientGoalDetailDTO patientGoalDetailDTO = mealPlanGoalModel.patientGoalDetailDto;

        // Only a goal with GoalType 11 and a non-null item list is checked; anything else, or a
        // selected day that matches no plan date, is reported as inactive.
        if ((patientGoalDetailDTO != null) && ((patientGoalDetailDTO.GoalType == 11))
                && patientGoalDetailDTO.MealPlanGoalItemDTOList != null)
        {
            // get the list of dates for a given goal
            ILongList mealPlanDateList = getMealPlanDateList(patientGoalDetailDTO);
            for (int i = 0; i < mealPlanDateList.Count(); i++)
            {
                long mealPlanDateValue = mealPlanDateList.GetItem(i);
                IDateTime date = platformFactory.CreateDateTime(mealPlanDateValue);
                // Both the plan date and the selected date are reduced to their day with the time
                // removed, so the match is by calendar day rather than by exact millisecond.
                IDateTime mealPlanLocalDatefrom = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateCalendarAdapter(date, null, 0).GetDateWithOutTime();
                IDateTime mealPlanLocalDateto = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateCalendarAdapter(selectedDateTime, null, 0).GetDateWithOutTime();

                if (mealPlanLocalDatefrom.GetTimeInMilliseconds() == mealPlanLocalDateto.GetTimeInMilliseconds())
                {
                    // The status compares the unreduced selectedDateTime with today's window.
                    // Before today's start is previous, at or after the next day's start is
                    // future, and anything between is current; a selection today at 15:00 falls in
                    // the window and is current.
                    if ((selectedDateTime.GetTimeInMilliseconds() < currentDateTime.GetTimeInMilliseconds()))
                    {
                        return CalendarDateViewModel.DATE_STATUS_PREVIOUS_DATE;
                    }
                    else if ((selectedDateTime.GetTimeInMilliseconds() >= nextDate.GetTimeInMilliseconds()))
                    {
                        return CalendarDateViewModel.DATE_STATUS_FUTURE_DATE;
                    }
                    else
                    {
                        return CalendarDateViewModel.DATE_STATUS_CURRENT_DATE;
                    }
                }
            }
        }

        return CalendarDateViewModel.DATE_STATUS_INACTIVE_DATE;
    }

    /**
     * Totals logged recipes over the whole plan. For each date from getMealPlanDateList it takes
     * the items stored at exactly that date and counts those for which isFoodEnteredForTheDay
     * finds a matching log entry. Each check queries the DAOs, so the cost grows with the number
     * of planned items.
     */
    public static int getMealPlanCompletedEntriesCount(PatientGoalDetailsModel mealPlanGoalDetailsModel)
    {
        IPlatformFactory factory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();

        int completedEntries;
        completedEntries = 0;
        long entry;
        String contendID;
        int activityType;

        // retrieve mealPlanDateList based on Goal details.
        ILongList mealPlanDateList = getMealPlanDateList(mealPlanGoalDetailsModel.patientGoalDetailDto);

        for (int j = 0; j < mealPlanDateList.Count(); j++)
        {
            long date = mealPlanDateList.GetItem(j);
            IDateTime DefaultSelectedDate = factory.CreateDateTime(date);

            IWDObjectList MealPlanList = getMealPlanListForADay(mealPlanGoalDetailsModel.patientGoalDetailDto, DefaultSelectedDate);

            for (int i = 0; i < MealPlanList.Count(); i++)
            {
                MealPlanGoalItemDTO mealPlanItem = (MealPlanGoalItemDTO) MealPlanList.GetItem(i);
                entry = mealPlanItem.MealPlanDayDateTimeInMillis;
                contendID = mealPlanItem.LearningLibraryContentId;
                activityType = mealPlanItem.ActivityType;
                if (isFoodEnteredForTheDay(entry, contendID, activityType))
                {
                    completedEntries++;
                }
            }
        }
        return completedEntries;
    }

    /**
     * Counts logged recipes for a single day. dateTime must be a day start with the time removed,
     * because it is compared for equality with each plan date reduced the same way; a value
     * carrying a time of day matches nothing and gives 0.
     */
    public static int getMealPlanDailyCompleteEntriesCount(IDateTime dateTime, PatientGoalDetailsModel mealPlanGoalDetailsModel)
    {
        int completedEntries = 0;
        long entry;
        String contendID;
        int activityType;

        IPlatformFactory factory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        ILongList mealPlanDateList = getMealPlanDateList(mealPlanGoalDetailsModel.patientGoalDetailDto);
        long mealPlanDatefrom = 0;
        for (int j = 0; j < mealPlanDateList.Count(); j++)
        {
            long date = mealPlanDateList.GetItem(j);
            IDateTime DefaultSelectedDate = factory.CreateDateTime(date);

            IDateTime mealPlanLocalDatefrom = factory.CreateCalendarAdapter(DefaultSelectedDate, null, 0).GetDateWithOutTime();

            mealPlanDatefrom = mealPlanLocalDatefrom.GetTimeInMilliseconds();
            if (dateTime.GetTimeInMilliseconds() == mealPlanDatefrom)
            {
                // Items are fetched with the unreduced plan date, because items store that exact
                // millisecond value.
                IWDObjectList MealPlanList = getMealPlanListForADay(mealPlanGoalDetailsModel.patientGoalDetailDto, DefaultSelectedDate);

                for (int i = 0; i < MealPlanList.Count(); i++)
                {
                    MealPlanGoalItemDTO mealPlanItem = (MealPlanGoalItemDTO) MealPlanList.GetItem(i);
                    entry = mealPlanItem.MealPlanDayDateTimeInMillis;
                    contendID = mealPlanItem.LearningLibraryContentId;
                    activityType = mealPlanItem.ActivityType;
                    if (isFoodEnteredForTheDay(entry, contendID, activityType))
                    {
                        completedEntries++;
                    }
                }
                // Only the first plan date that falls on the requested day is counted; later dates
                // that reduce to the same day are not visited.
                break;
            }
        }

        return completedEntries;
    }

    /**
     * Returns one date per plan day, sorted ascending, taking the MealPlanDayDateTimeInMillis of
     * the first item seen for day 1, 2 and 3. Items with any other DayNumber are ignored. For
     * example, items for days 2, 1, 2, 3 with dates D2, D1, D2b, D3 give D1, D2, D3 in time order,
     * and D2b is never used.
     */
    public static ILongList getMealPlanDateList(PatientGoalDetailDTO patientGoalDetailDTO)
    {
        com.selritra.mobile.core.IMobilePlatformFactory factory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        ILongList mealPlanDateList = factory.CreateLongList();

        // tracks whether the date of day 1, 2 and 3 has already been added

        boolean isAtIndexAlreadyAdded = false;
        boolean isAtIndexAlreadyAdded1 = false;
        boolean isAtIndexAlreadyAdded2 = false;

        for (int i = 0; i < patientGoalDetailDTO.MealPlanGoalItemDTOList.Count(); i++)
        {
            MealPlanGoalItemDTO mealPlanWeeklySummaryItemDTO = (MealPlanGoalItemDTO) patientGoalDetailDTO.MealPlanGoalItemDTOList.GetItem(i);

            int dayNumber = mealPlanWeeklySummaryItemDTO.DayNumber;
            if (dayNumber == 1)
            {
                if (!isAtIndexAlreadyAdded)
                {
                    mealPlanDateList.AddItem(mealPlanWeeklySummaryItemDTO.MealPlanDayDateTimeInMillis);
                    isAtIndexAlreadyAdded = true;
                }
            }
            else if (dayNumber == 2)
            {
                if (!isAtIndexAlreadyAdded1)
                {
                    mealPlanDateList.AddItem(mealPlanWeeklySummaryItemDTO.MealPlanDayDateTimeInMillis);
                    isAtIndexAlreadyAdded1 = true;
                }
            }
            else if (dayNumber == 3)
            {
                if (!isAtIndexAlreadyAdded2)
                {
                    mealPlanDateList.AddItem(mealPlanWeeklySummaryItemDTO.MealPlanDayDateTimeInMillis);
                    isAtIndexAlreadyAdded2 = true;
                }
            }
        }
        // Sorting puts the dates in time order whatever the order of items in the stored list.
        mealPlanDateList.SortInAscendingOrder();
        return mealPlanDateList;
    }

    /**
     * Items are matched by exact millisecond equality with MealPlanDayDateTimeInMillis, not by
     * calendar day, so dateTime must carry the same value the items were stored with.
     */
    public static IWDObjectList getMealPlanListForADay(PatientGoalDetailDTO patientGoalDetailDTO, IDateTime dateTime)
    {
        IPlatformFactory factory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();

        IWDObjectList mealPlanList = factory.CreateWDObjectList();

        for (int j = 0; j < patientGoalDetailDTO.MealPlanGoalItemDTOList.Count(); j++)
        {
            MealPlanGoalItemDTO mealPlanItem = (MealPlanGoalItemDTO) patientGoalDetailDTO.MealPlanGoalItemDTOList.GetItem(j);
            if (dateTime.GetTimeInMilliseconds() == mealPlanItem.MealPlanDayDateTimeInMillis)
            {
                mealPlanList.AddItem(mealPlanItem);
            }
        }

        return mealPlanList;
    }

    /**
     * Codes 1 to 5 map to localized plan names, and any other code yields an empty string;
     * prepareMealPlanGoalTypeHighlightsInfoContent uses the same codes.
     */
    public static String getMealPlanName(int planType)
    {
        IPlatformFactory factory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IResourceProvider resourceProvider = factory.GetResourceProvider();

        String mealPlanName = "";
        switch (planType)
        {
            case 1:
                mealPlanName = resourceProvider.GetString("mediterranean");
                break;
            case 2:
                mealPlanName = resourceProvider.GetString("vegetarian");
                break;
            case 3:
                mealPlanName = resourceProvider.GetString("DASH");
                break;
            case 4:
                mealPlanName = resourceProvider.GetString("low_carb");
                break;
            case 5:
                mealPlanName = resourceProvider.GetString("healthy_eating");
                break;
        }

        return mealPlanName;
    }

    /**
     * Checks the food log for the calendar day that holds date. It reads all entries from that
     * day's start to the next day's start and keeps those whose ActivityTypeId equals
     * activityType. It returns true as soon as one FoodName equals the title of either recipe
     * variant, and false when nothing matches or neither variant is found.
     */
    public static boolean isFoodEnteredForTheDay(long date, String contentID, int activityType)
    {
        IPlatformFactory factory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        IStringService stringService = factory.CreateStringService();

        ICalendarAdapter calendar = factory.CreateCalendarAdapter(factory.CreateDateTime(date), null, 0);
        IDateTime dateTimeFrom = calendar.GetDateWithOutTime();

        calendar.AddDaysOfMonth(1);
        // The calendar is advanced one day and the result is stripped of its time, giving the next
        // day's start as the upper bound of the query.
        IDateTime dateTimeTo = factory.CreateCalendarAdapter(factory.CreateDateTime(calendar.GetDateTime().GetTimeInMilliseconds()), null, 0).GetDateWithOutTime();

        RecipeDTO recipeDTO = null;
        RecipeDTO recipeDTO1 = null;
        // Both variants are loaded, the plain id and the id with "_us_es", so a recipe logged in
        // either language counts; "r42" and "r42_us_es" both lead to lookups of "r42" and
        // "r42_us_es".
        if (stringService.IsContains(contentID, "_us_es"))
        {
            String enContentID = stringService.ReplaceAll(contentID, "_us_es", "");
            recipeDTO = dataAccessObjectFactory.getRecipeDAO().GetRecord(enContentID);
            recipeDTO1 = dataAccessObjectFactory.getRecipeDAO().GetRecord(contentID);
        }
        else
        {
            String esContentID = contentID + "_us_es";
            recipeDTO = dataAccessObjectFactory.getRecipeDAO().GetRecord(contentID);
            recipeDTO1 = dataAccessObjectFactory.getRecipeDAO().GetRecord(esContentID);
        }

        IWDObjectList recipeDtoList = dataAccessObjectFactory.getElogFoodItemDAO().GetFoodListBetweenDateTimesQueryDTO(dateTimeFrom, dateTimeTo);

        ElogFoodItemDTO elogFoodItemDTO;

        IWDObjectList loggedRecipeList = factory.CreateWDObjectList();
        // A null result from the food-log query is treated as no entries.
        if (recipeDtoList != null)
        {
            for (int i = 0; i < recipeDtoList.Count(); i++)
            {
                elogFoodItemDTO = (ElogFoodItemDTO) recipeDtoList.GetItem(i);
                if (activityType == elogFoodItemDTO.ActivityTypeId)
                {
                    loggedRecipeList.AddItem(elogFoodItemDTO);
                }
            }
        }

        if (loggedRecipeList != null)
        {
            for (int i = 0; i < loggedRecipeList.Count(); i++)
            {
                elogFoodItemDTO = (ElogFoodItemDTO) loggedRecipeList.GetItem(i);

                if (recipeDTO != null && elogFoodItemDTO != null)
                {
                    // A logged food counts only when its FoodName equals the recipe title as
                    // IsEqual compares them.
                    if (stringService.IsEqual(recipeDTO.Title, elogFoodItemDTO.FoodName))
                    {
                        return true;
                    }
                }

                if (elogFoodItemDTO != null && recipeDTO1 != null)
                {
                    if (stringService.IsEqual(recipeDTO1.Title, elogFoodItemDTO.FoodName))
                    {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Builds the highlight text from the plan-wide count. With GoalStatus 2 the "tried" text is
     * used even when the count is 0; otherwise a count of 0 gives the no-data text alone, and any
     * other count gives the same "tried" text. The "tried" text has $no replaced by the count and
     * $mealPlan by the plan name, then gets the meal-type paragraph and the encouragement string
     * appended. With 4 recipes and MealType 3, $no becomes "4" and $mealPlan becomes the "DASH"
     * resource string.
     */
    public static String prepareGoalHighlightsContent(PatientGoalDetailsModel goalModel)
    {
        IPlatformFactory factory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IStringService stringService = factory.CreateStringService();

        int numberofRecipesTried = 0;
        String mealPlanName = "";

        String goalHighlightsContent = "";

        // The count is computed before branching because every branch relies on it, and it runs
        // one log query per planned item.
        numberofRecipesTried = MealPlanGoalUtil.getMealPlanCompletedEntriesCount(goalModel);

        if (goalModel.patientGoalDetailDto.GoalStatus == 2)
        {
            goalHighlightsContent = LogbookUtils.GetString("mealplan_highlights_goal_tried_content");
            /* Replace $no with recipes Count */
            goalHighlightsContent = stringService.ReplaceAll(goalHighlightsContent, "$no", stringService.GetStringValueOfInt(numberofRecipesTried));
            /* Replace $mealPlan with mealPlan name */
            mealPlanName = MealPlanGoalUtil.getMealPlanName(goalModel.patientGoalDetailDto.MealPlanGoalDetails.MealType);
            goalHighlightsContent = stringService.ReplaceAll(goalHighlightsContent, "$mealPlan", mealPlanName);

            IMutableString mutableString = factory.CreateMutableString();

            mutableString.AppendString(goalHighlightsContent);
            mutableString.AppendString(prepareMealPlanGoalTypeHighlightsInfoContent(goalModel.patientGoalDetailDto));
            mutableString.AppendString(LogbookUtils.GetString("mealplan_goal_highlights_encourage"));

            goalHighlightsContent = mutableString.ReturnString();
        }
        else
        {
            if (numberofRecipesTried == 0)
            {
                goalHighlightsContent = LogbookUtils.GetString("mealplan_highlights_goal_no_data_content");
            }
            else
            {
                goalHighlightsContent = LogbookUtils.GetString("mealplan_highlights_goal_tried_content");
                /* Replace $no with recipes Count */
                goalHighlightsContent = stringService.ReplaceAll(goalHighlightsContent, "$no", stringService.GetStringValueOfInt(numberofRecipesTried));
                /* Replace $mealPlan with mealPlan name */
                mealPlanName = MealPlanGoalUtil.getMealPlanName(goalModel.patientGoalDetailDto.MealPlanGoalDetails.MealType);
                goalHighlightsContent = stringService.ReplaceAll(goalHighlightsContent, "$mealPlan", mealPlanName);

                IMutableString mutableString = factory.CreateMutableString();

                mutableString.AppendString(goalHighlightsContent);
                mutableString.AppendString(prepareMealPlanGoalTypeHighlightsInfoContent(goalModel.patientGoalDetailDto));
                mutableString.AppendString(LogbookUtils.GetString("mealplan_goal_highlights_encourage"));

                goalHighlightsContent = mutableString.ReturnString();
            }
        }

        return goalHighlightsContent;
    }

    /**
     * Picks the meal-type paragraph from MealPlanGoalDetails.MealType, using the same codes 1 to 5
     * as getMealPlanName; other codes give an empty string, so nothing extra is appended to the
     * highlights.
     */
    public static String prepareMealPlanGoalTypeHighlightsInfoContent(PatientGoalDetailDTO aPatientGoalDetailDTO)
    {
        String goalTypeInfoString = "";
        int mealPlanGoalType = aPatientGoalDetailDTO.MealPlanGoalDetails.MealType;
        switch (mealPlanGoalType)
        {
            case 1:
                goalTypeInfoString = LogbookUtils.GetString("mealplan_goal_highlights_mediterranean");
                break;
            case 2:
                goalTypeInfoString = LogbookUtils.GetString("mealplan_goal_highlights_vegetarian");
                break;
            case 3:
                goalTypeInfoString = LogbookUtils.GetString("mealplan_goal_highlights_dash");
                break;
            case 4:
                goalTypeInfoString = LogbookUtils.GetString("mealplan_goal_highlights_lowcarb");
                break;
            case 5:
                goalTypeInfoString = LogbookUtils.GetString("mealplan_goal_highlights_healthy_eating");
                break;
        }
        return goalTypeInfoString;
    }
}
