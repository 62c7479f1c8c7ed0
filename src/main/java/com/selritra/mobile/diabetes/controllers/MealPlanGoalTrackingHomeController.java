/*
 * Builds the home-card summary of a patient's meal plan goal and routes the card's clicks to
 * analytics and navigation. The constructor runs OnCreate, which creates the string service and
 * data access factory and then calls loadMealPlan, so the model is complete before OnViewLoaded
 * shows it, or shows the completion view when GoalStatus is 2. loadMealPlan takes one date for
 * each of day numbers 1 to 3, derives the date range and the today-or-next-date label, then picks
 * today's goal items and turns them into day item models with language-adjusted content ids.
 * OnMealItemClick applies the same language rule to a content id before looking up its recipe.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.collections.ILongList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanGoalItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.RecipeDTO;
import com.selritra.mobile.diabetes.util.MealPlanGoalUtil;
import com.selritra.mobile.diabetes.viewmodel.goal.HomeMealPlanDayItemModel;
import com.selritra.mobile.diabetes.viewmodel.goal.HomeMealPlanModel;
import com.selritra.mobile.diabetes.views.IMealPlanGoalTrackingHomeCardView;

/**
 * Controller class for MealPlan goal tracking home view
 */
public class MealPlanGoalTrackingHomeController extends Presenter {
    /**
     * Dates formatted with this pattern carry only month and day, so the today checks below match
     * on month and day alone.
     */
    public static final String DATE_FORMAT_MM_SLASH_dd = "MM/dd";
    private static final String LOG_TAG = "MealPlanGoalTrackingHomeController";
    private final IMealPlanGoalTrackingHomeCardView cardView;
    private final PatientGoalDetailDTO goalDetail;
    /**
     * Filled by loadMealPlan during construction and handed to the view in OnViewLoaded.
     */
    private HomeMealPlanModel homeMealPlanModel;
    private DataAccessObjectFactory dataAccessObjectFactory;
    /**
     * Goal items whose date falls on today, or null when no captured plan date matches today.
     */
    private IWDObjectList mealPlanDayItems;
    /**
     * Set in OnCreate before loadMealPlan runs, because loadMealPlan and findItemsForToday call
     * it.
     */
    private IStringService stringService;

    /**
     * Constructor
     */
    public MealPlanGoalTrackingHomeController(final IMealPlanGoalTrackingHomeCardView homeCardView, final
    PatientGoalDetailDTO goalDetail) {
        super(homeCardView);
        cardView = homeCardView;
        this.goalDetail = goalDetail;
        // OnCreate runs last so that goalDetail is already assigned when loadMealPlan reads it.
        OnCreate();
    }

    /**
     * Matches on the exact millisecond value, so only items whose MealPlanDayDateTimeInMillis
     * equals d are returned; an item at another time on the same day is left out.
     */
    private IWDObjectList getItemsForDate(final long d) {

        IWDObjectList list = mMobilePlatformFactory.CreateWDObjectList();

        for (int i = 0; i < goalDetail.MealPlanGoalItemDTOList.Count(); i++) {
            MealPlanGoalItemDTO goalItemDTO = (MealPlanGoalItemDTO) goalDetail.MealPlanGoalItemDTOList.GetItem(i);
            // Check only the date if not then skip
            if (d == goalItemDTO.MealPlanDayDateTimeInMillis) {
                list.AddItem(goalItemDTO);
            }

        }

        return list;
    }

    /**
     * Turns each of today's goal items into a HomeMealPlanDayItemModel, and returns an empty list
     * when no items matched today.
     */
    private IWDObjectList buildDayItemModels() {
        IWDObjectList modelList = mMobilePlatformFactory.CreateWDObjectList();
        IStringService stringService = mMobilePlatformFactory.CreateStringService();

        if (mealPlanDayItems == null) {
            return mMobilePlatformFactory.CreateWDObjectList();
        }

        for (int i = 0; i < mealPlanDayItems.Count(); i++) {
            MealPlanGoalItemDTO dto = (MealPlanGoalItemDTO) mealPlanDayItems.GetItem(i);
            HomeMealPlanDayItemModel homeMealPlanDayItemModel = new HomeMealPlanDayItemModel();
            homeMealPlanDayItemModel.ActivityType = MealPlanGoalUtil.getActivityTypeName(dto.ActivityType);
            homeMealPlanDayItemModel.ActivityTypeId = dto.ActivityType;
            // For Spanish the "_us_es" suffix is appended once, so "abc" becomes "abc_us_es" and
            // "abc_us_es" stays as is; for any other language every "_us_es" is removed. The
            // item's own LearningLibraryContentId is rewritten, not just the model's copy.
            if (stringService.IsEqual(LanguageSelectionController.getCurrentLanguage().LanguageCode, "es")) {
                if (!stringService.IsContains(dto.LearningLibraryContentId, "_us_es")) {
                    dto.LearningLibraryContentId =
                            dto.LearningLibraryContentId + "_us_es";
                }
            } else {
                if (stringService.IsContains(dto.LearningLibraryContentId, "_us_es")) {
                    dto.LearningLibraryContentId = stringService.ReplaceAll(dto.LearningLibraryContentId,
                            "_us_es", "");
                }
            }
            homeMealPlanDayItemModel.ContentId = dto.LearningLibraryContentId;
            homeMealPlanDayItemModel.MealPlanGoalDateTimeInMillis = dto.MealPlanDayDateTimeInMillis;
            // Uses the adjusted content id, so the food check runs against the language-specific
            // content.
            homeMealPlanDayItemModel.IsDataEntered =
                    MealPlanGoalUtil.isFoodEnteredForTheDay(homeMealPlanDayItemModel.MealPlanGoalDateTimeInMillis,
                            homeMealPlanDayItemModel.ContentId, dto.ActivityType);
            modelList.AddItem(homeMealPlanDayItemModel);
        }
        return modelList;
    }

    /**
     * Runs once from OnCreate and builds homeMealPlanModel and mealPlanDayItems; the day list
     * drives the range, the date label and today's items.
     */
    private void loadMealPlan() {
        ILongList list = mMobilePlatformFactory.CreateLongList();
        IFormatDataType formatDataType = mMobilePlatformFactory.CreateFormatDataType();

        homeMealPlanModel = new HomeMealPlanModel();
        homeMealPlanModel.MealPlanType = MealPlanGoalUtil.getMealPlanName(goalDetail.MealPlanGoalDetails.MealType);

        // Each flag keeps only the first item seen for its day number and ignores any other day
        // number; items with DayNumber 1, 1, 2, 3 yield three timestamps, the day 1 one taken from
        // the first day 1 item.
        boolean isDayOneCaptured = false;
        boolean isDayTwoCaptured = false;
        boolean isDayThreeCaptured = false;

        for (int i = 0; i < goalDetail.MealPlanGoalItemDTOList.Count(); i++) {
            MealPlanGoalItemDTO dto = (MealPlanGoalItemDTO) goalDetail.MealPlanGoalItemDTOList.GetItem(i);
            int sortingOrder = dto.DayNumber;

            if (sortingOrder == 1 && !isDayOneCaptured) {
                list.AddItem(dto.MealPlanDayDateTimeInMillis);
                isDayOneCaptured = true;
                continue;
            }

            if (sortingOrder == 2 && !isDayTwoCaptured) {
                list.AddItem(dto.MealPlanDayDateTimeInMillis);
                isDayTwoCaptured = true;
                continue;
            }

            if (sortingOrder == 3 && !isDayThreeCaptured) {
                list.AddItem(dto.MealPlanDayDateTimeInMillis);
                isDayThreeCaptured = true;
            }
        }

        //Sorting days
        list.SortInAscendingOrder();

        // Building the days range
        IDateTime fromDate = mMobilePlatformFactory.CreateDateTime(list.GetItem(0));
        // After the ascending sort the first and last entries are the earliest and latest dates;
        // with a single captured day both ends are that date, as in "03/05-03/05".
        IDateTime toDate = mMobilePlatformFactory.CreateDateTime(list.GetItem(list.Count() - 1));

        homeMealPlanModel.Duration = getDisplayableGoalDateRange(fromDate, toDate);

        // Ensures only the earliest future date sets the "next meal plan" label.
        boolean isNextMealCaptured = false;

        // Dates are visited in ascending order. A date whose month and day equal today's sets the
        // localized date, shows the date data view and ends the loop. Otherwise the first date
        // later than the current time sets the next-meal-plan text with toShowDateDataView false.
        // When every date is in the past and none is today, MealDate and toShowDateDataView keep
        // their default values.
        for (int i = 0; i < list.Count(); i++) {
            IDateTime mealDate = mMobilePlatformFactory.CreateDateTime(list.GetItem(i));
            String mealDateString = formatDataType.FormatDateTime(mealDate, DATE_FORMAT_MM_SLASH_dd, null, 0);
            IDateTime currentDate = mMobilePlatformFactory.CreateDateTime();
            String currentDateString =
                    formatDataType.FormatDateTime(mMobilePlatformFactory.CreateCalendarAdapter(currentDate, null, 0)
                            .GetDateTime(), DATE_FORMAT_MM_SLASH_dd, null, 0);

            if (stringService.IsEqual(mealDateString, currentDateString)) {
                String mealDateFormatted =
						formatDataType.FormatDateTime(mealDate, GetString("MMM_dd_Date"), null, 0);

                homeMealPlanModel.MealDate = mealDateFormatted;
                homeMealPlanModel.toShowDateDataView = true;
                break;
            }

            IDateTime currDate = mMobilePlatformFactory.CreateDateTime();

            // Compares raw milliseconds with the current time, so a date earlier than now never
            // becomes the next meal plan.
            if (list.GetItem(i) > currDate.GetTimeInMilliseconds() && !isNextMealCaptured) {
                String mealDateFormatted = formatDataType.FormatDateTime(mealDate, GetString("MMM_dd_Date"), null,
                        0);
                homeMealPlanModel.MealDate = GetString("your_next_mealplan_is_for") + " " + mealDateFormatted;
                homeMealPlanModel.toShowDateDataView = false;
                isNextMealCaptured = true;
            }
        }

        // Must be assigned before buildDayItemModels, which reads this field.
        mealPlanDayItems = findItemsForToday(list);
        homeMealPlanModel.HomeMealPlanDayModelList = buildDayItemModels();
    }

    /**
     * Returns the goal items for the first plan date whose month and day equal today's, or null
     * when none does.
     */
    private IWDObjectList findItemsForToday(ILongList list) {
        IFormatDataType formatDataType = mMobilePlatformFactory.CreateFormatDataType();

        for (int i = 0; i < list.Count(); i++) {
            long d = list.GetItem(i);
            IDateTime date = mMobilePlatformFactory.CreateDateTime(d);
            String dateString = formatDataType.FormatDateTime(date, DATE_FORMAT_MM_SLASH_dd, null, 0);
            String currentDate = formatDataType.FormatDateTime(mMobilePlatformFactory.CreateDateTime(),
                    DATE_FORMAT_MM_SLASH_dd, null, 0);

            if (stringService.IsEqual(dateString, currentDate)) {
                return getItemsForDate(d);
            }
        }

        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String GetClassName() {
        return LOG_TAG;
    }

    /**
     * on Card view click
     */
    public void OnCardClick() {
        // Status 2 is the same value OnViewLoaded uses to show the completion view, so the
        // analytics event names the card state the user saw.
        if (goalDetail.GoalStatus == 2) {
            AnalyticsUtil.logGoalCardClick("Home_MealPlan_Complete_Progress");
        } else {
            AnalyticsUtil.logGoalCardClick("Home_MealPlan_Data");
        }

        cardView.NavigateToGoalDetailsView(11);
    }

    /**
     * On create method.
     */
    @Override
    public void OnCreate() {
        // The services must exist before loadMealPlan, which uses stringService and the factory
        // created here.
        super.OnCreate();
        stringService = mMobilePlatformFactory.CreateStringService();
        dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        loadMealPlan();
    }

    /**
     * On meal item click
     */
    public void OnMealItemClick(long goalStartDateInMillis, int dayNumber, String contentId) {
        AnalyticsUtil.logGoalCreationClickEvents("Home_MealPlan_Recipe",
                "TRY_A_MEAL_PLAN_GOAL_DETAILS");

        // Applies the same Spanish suffix rule as buildDayItemModels to the parameter, so the
        // recipe record looked up matches the current language.
        IStringService stringService = mMobilePlatformFactory.CreateStringService();
        if (stringService.IsEqual(LanguageSelectionController.getCurrentLanguage().LanguageCode, "es")) {
            if (!stringService.IsContains(contentId, "_us_es")) {
                contentId = contentId + "_us_es";
            }
        } else {
            if (stringService.IsContains(contentId, "_us_es")) {
                contentId = stringService.ReplaceAll(contentId, "_us_es", "");
            }
        }
        // The recipe's ItemId, not the content id, is what the recipe view receives.
        RecipeDTO dto = dataAccessObjectFactory.getRecipeDAO().GetRecord(contentId);
        cardView.NavigateToRecipeView(goalStartDateInMillis, dayNumber, dto.ItemId, 8);
    }

    /**
     * On preview meals click
     */
    public void OnPreviewMealsClick() {
        AnalyticsUtil.logGoalCardClick("Home_MealPlan_PreviewMeals");
        cardView.NavigateToPreviewMealsView(goalDetail);
    }

    /**
     * On view loaded method
     */
    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();

        // A completed goal shows only the completion view and skips the meal plan model.
        if (goalDetail.GoalStatus == 2) {
            cardView.ShowCompletionView();
            return;
        }

        cardView.ShowMealPlanDataView(homeMealPlanModel);
    }

    /**
     * Formats both ends with the month/day pattern and joins them with a hyphen, for example
     * "03/05-03/07".
     */
    public static String getDisplayableGoalDateRange(final IDateTime fromDate, final IDateTime toDate) {
        IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();

        String startDate = formatDataType.FormatDateTime(fromDate, DATE_FORMAT_MM_SLASH_dd, null, 0);
        String endDate = formatDataType.FormatDateTime(toDate, DATE_FORMAT_MM_SLASH_dd, null, 0);

        return startDate + "-" + endDate;
    }
}
