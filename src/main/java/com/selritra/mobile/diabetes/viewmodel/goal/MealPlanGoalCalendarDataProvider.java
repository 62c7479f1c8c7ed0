/*
 * Supplies the meal plan goal calendar with a status for each date and with the entry rows shown
 * under a chosen date. Date status and the completed count are handed to GoalCalendarDataProvider
 * with the goal details model. Entry rows are built from the patient goal DTO through
 * MealPlanGoalUtil: the plan day matching the requested date is found, and each of its activity
 * items becomes a MealPlanCalendarDateViewModel carrying a food-entered flag, the activity name
 * and a recipe title. Both inputs are fixed in the constructor and used by every later call.
 */
package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.collections.ILongList;
import com.selritra.mobile.diabetes.controllers.CalendarWithDataController;
import com.selritra.mobile.diabetes.controllers.LanguageSelectionController;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanGoalItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.RecipeDTO;
import com.selritra.mobile.diabetes.util.MealPlanGoalUtil;
import com.selritra.mobile.diabetes.viewmodel.goal.calendar.CalendarDataHeaderViewModel;
import com.selritra.mobile.diabetes.viewmodel.goal.calendar.MealPlanCalendarDateViewModel;

/**
 * The Class MealPlanGoalCalendarDataProvider.
 */
public class MealPlanGoalCalendarDataProvider implements CalendarWithDataController.ICalendarWithDataDataProvider {

    /** The platform factory. */
    private final IMobilePlatformFactory    platformFactory;

    /** The goal details. */
    private final PatientGoalDetailsModel   goalDetails;

    /**
     * Instantiates a new meal plan goal calendar data provider.
     * 
     * @param goalDetails
     *            the goal details
     * @param patientGoalDetailDTO
     *            the patient goal detail dto
     */
    public MealPlanGoalCalendarDataProvider(PatientGoalDetailsModel goalDetails, PatientGoalDetailDTO patientGoalDetailDTO) {
        // Both models are kept for the provider's lifetime: goalDetails serves the status and
        // count lookups, and the DTO serves the entry-row lookups.
        this.goalDetails = goalDetails;
        this.patientGoalDetailDTO = patientGoalDetailDTO;
        this.platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
    }

    /** The patient goal detail dto. */
    private final PatientGoalDetailDTO patientGoalDetailDTO;

    /**
     * Gets the recipe title, using the Spanish recipe id when the current language is Spanish.
     * 
     * @param contentId
     *            the content id
     * @return the recipe title
     */
    private String getRecipeTitle(String contentId) {
        IStringService stringService = platformFactory.CreateStringService();
        // With language code "es", the "_us_es" suffix is appended only when absent, so "abc" and
        // "abc_us_es" both look up "abc_us_es". For any other language the suffix is removed, so
        // "abc_us_es" looks up "abc". This makes the recipe record match the current language.
        if (stringService.IsEqual(LanguageSelectionController.getCurrentLanguage().LanguageCode, "es")) {
            if (!stringService.IsContains(contentId, "_us_es")) {
                contentId = contentId + "_us_es";
            }
        } else {
            if (stringService.IsContains(contentId, "_us_es")) {
                contentId = stringService.ReplaceAll(contentId, "_us_es", "");
            }
        }
        RecipeDTO recipeDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRecipeDAO()
                .GetRecord(contentId);
        // A missing recipe record gives an empty title rather than null.
        if (recipeDTO != null) {
            return recipeDTO.Title;
        }
        return "";
    }

    @Override
    public CalendarDataHeaderViewModel GetCalendarDataHeaderViewModel(IDateTime date) {
        // The calendar gets no header model from this provider; null is returned for every date.
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.selritra.mobile.diabetes.controllers.CalendarWithDataController.ICalendarWithDataDataProvider#
     * GetDateStatus(com.selritra.framework.IDateTime)
     */
    @Override
    public int GetDateStatus(IDateTime date) {
        return GoalCalendarDataProvider.GetMealPlanGoalDateStatus(date, goalDetails);
    }

    @Override
    public IWDObjectList GetCalendarDataEntryViewModelList(IDateTime date) {
        IWDObjectList calendarDataEntryViewModelList = null;
        // Dates are matched by day: each stored meal plan timestamp is cut to midnight with
        // GetDateWithOutTime and compared by exact milliseconds with the requested date. The
        // requested date therefore has to carry no time part, or nothing matches.
        ILongList mealPlanDateList = MealPlanGoalUtil.getMealPlanDateList(patientGoalDetailDTO);
        for (int i = 0; i < mealPlanDateList.Count(); i++) {
            long mealPlanDate = mealPlanDateList.GetItem(i);
            IDateTime dateTime = platformFactory.CreateDateTime(mealPlanDate);
            IDateTime dateOnly = platformFactory.CreateCalendarAdapter(dateTime, null, 0).GetDateWithOutTime();
            if (date.GetTimeInMilliseconds() == dateOnly.GetTimeInMilliseconds()) {
                calendarDataEntryViewModelList = platformFactory.CreateWDObjectList();
                // The day's items are fetched with the full stored timestamp, not the date-only
                // value used for the comparison.
                IWDObjectList mealPlanActivityTypeList = MealPlanGoalUtil.getMealPlanListForADay(
                        patientGoalDetailDTO, dateTime);
                for (int j = 0; j < mealPlanActivityTypeList.Count(); j++) {
                    MealPlanGoalItemDTO mealPlanGoalItemDTO = (MealPlanGoalItemDTO) mealPlanActivityTypeList
                            .GetItem(j);
                    // Each row's completed flag comes from whether food was logged for that item's
                    // day, content id and activity type.
                    boolean isFoodEntered = MealPlanGoalUtil.isFoodEnteredForTheDay(
                            mealPlanGoalItemDTO.MealPlanDayDateTimeInMillis,
                            mealPlanGoalItemDTO.LearningLibraryContentId, mealPlanGoalItemDTO.ActivityType);
                    String mealPlanType = MealPlanGoalUtil.getActivityTypeName(mealPlanGoalItemDTO.ActivityType);
                    calendarDataEntryViewModelList.AddItem(new MealPlanCalendarDateViewModel(isFoodEntered,
                            mealPlanType, mealPlanGoalItemDTO.ActivityType,
                            mealPlanGoalItemDTO.LearningLibraryContentId,
                            getRecipeTitle(mealPlanGoalItemDTO.LearningLibraryContentId),
                            mealPlanGoalItemDTO.MealPlanDayDateTimeInMillis));
                }
                // Only the first matching plan date is used; a later duplicate of the same day
                // adds no rows.
                break;
            }
        }
        // When no plan date matches, an empty list is returned, so callers never get null.
        return calendarDataEntryViewModelList == null ? platformFactory.CreateWDObjectList()
                : calendarDataEntryViewModelList;
    }

	/**
	 * Gets the count of completed meal plan entries.
	 * 
	 * @return the completed entries count
	 */
	public int GetCompletedEntriesCount() {
		// The count is read from goalDetails, not from the DTO used to build the entry rows.
		return GoalCalendarDataProvider.GetMealPlanCompletedEntriesCount(goalDetails);
	}

}
