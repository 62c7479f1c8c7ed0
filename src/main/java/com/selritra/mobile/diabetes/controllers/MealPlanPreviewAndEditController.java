/*
 * Runs a screen that previews and edits a three-day meal plan with three recipe slots per day,
 * activity types 1, 3 and 5. Construction ends in OnCreate. For an existing PatientGoalDetailDTO
 * it copies recipe ids, servings and dates from the goal. Otherwise it fills default ids by meal
 * type, sets the dates to the next three days and registers for two notifications. Accepted date
 * picks, recipe replacements and serving changes update the nine id fields, nine serving fields or
 * three date fields and then call OnViewLoaded. OnViewLoaded rebuilds dayItemList and
 * mealPlanItemList from those fields and hands the day list to the view.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.collections.ILongList;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.GoalStepDTO;
import com.selritra.mobile.diabetes.sync.dtos.LanguageLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanGoalItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.RecipeDTO;
import com.selritra.mobile.diabetes.util.MealPlanGoalUtil;
import com.selritra.mobile.diabetes.viewmodel.goal.MealPlanGoalDayItemModel;
import com.selritra.mobile.diabetes.viewmodel.goal.MealPlanModel;
import com.selritra.mobile.diabetes.viewmodel.goal.MealPlanRecipeItemModel;
import com.selritra.mobile.diabetes.viewmodel.goal.MealPlanUpdateModel;
import com.selritra.mobile.diabetes.views.IMealPlanPreviewAndEditView;

/**
 * This controller is being used to preview and edit a meal plan goal.
 * Attributes:
 * mealPlanItemList
 * = container (IWDObjectList) for DTO of type MealPlanGoalItemDTO, containing complete meal plan items.
 * dayItemList
 * = container (IWDObjectList) for MealPlanGoalDayItemModel, will help view to bind Day-wise list.
 * <p/>
 * Depends on Data Access Object
 */
public class MealPlanPreviewAndEditController extends Presenter implements INotificationListener
{
    /**
     * Returned from GetClassName; nothing else in this class reads it.
     */
    public static final String TAG = "MealPlanGoalSetUpController";

    /**
     * Day numbers 1 to 3 name the three plan days and double as offsets from today:
     * initDefaultDates adds 1, 2 and 3 days, and OnDateClick adds MEAL_PLAN_DAY_ONE to get the
     * earliest selectable date. A dayNumber outside 1 to 3 matches no branch in setRecipeId,
     * setServingSize, setDayDate or the date updates in OnDateTimePickerSetButtonClick, and
     * buildDayMealModels returns an empty list for it.
     */
    public static final int MEAL_PLAN_DAY_ONE = 1;
    public static final int MEAL_PLAN_DAY_TWO = 2;
    public static final int MEAL_PLAN_DAY_THREE = 3;

    /**
     * Set by both constructors and nulled in OnDestroy; every Show and Navigate call below goes
     * through it, so those calls belong between construction and destruction.
     */
    private IMealPlanPreviewAndEditView view;
    /**
     * A non-null patientGoal puts OnCreate into edit mode. OnViewLoaded then skips the title and
     * description, because goalStep is only set by the other constructor.
     */
    private PatientGoalDetailDTO patientGoal;  // used when an existing goal is edited
    /**
     * Only read in OnViewLoaded for StepHeaderContent and StepDescription, and only when
     * patientGoal is null.
     */
    private GoalStepDTO goalStep;  // used when user comes from Goal Create Step

    /**
     * Nine recipe ids, one per slot (1, 3, 5) and day (1 to 3). getContentIds and setRecipeId
     * write them, normalizeRecipeIds adds or strips the "_us_es" suffix, and buildDayMealModels
     * reads them on every rebuild. Example: slot 3 of day 2 lives in slot3Day2RecipeId.
     */
    private String slot1Day1RecipeId;
    private String slot3Day1RecipeId;
    private String slot5Day1RecipeId;
    private String slot1Day2RecipeId;
    private String slot3Day2RecipeId;
    private String slot5Day2RecipeId;
    private String slot1Day3RecipeId;
    private String slot3Day3RecipeId;
    private String slot5Day3RecipeId;

    /**
     * Servings start at 1 so a new plan shows each recipe's carbs and calories unscaled.
     * setServingSize replaces them and createRecipeItemModel multiplies by them, so 1.5 servings
     * of a recipe listed at 20g carbs and 300 calories shows 30 and 450.
     */
    private double slot1Day1Servings = 1;
    private double slot1Day2Servings = 1;
    private double slot1Day3Servings = 1;
    private double slot3Day1Servings = 1;
    private double slot3Day2Servings = 1;
    private double slot3Day3Servings = 1;
    private double slot5Day1Servings = 1;
    private double slot5Day2Servings = 1;
    private double slot5Day3Servings = 1;

    /**
     * Flat list of MealPlanGoalItemDTOs for all three days, replaced by a new list on each
     * buildMealPlanItems call; until OnViewLoaded has run once, GetMealPlanItemList returns null.
     */
    private IWDObjectList mealPlanItemList;
    /**
     * Three MealPlanGoalDayItemModels, one per day in day-number order, handed to the view by
     * OnViewLoaded and replaced on each rebuild.
     */
    private IWDObjectList dayItemList;
    /**
     * In create mode these start at tomorrow and the two days after, with the time removed by
     * GetDateWithOutTime; in edit mode they take each goal item's MealPlanDayDateTimeInMillis.
     * OnDateTimePickerSetButtonClick compares them by exact millisecond value to keep the three
     * days apart.
     */
    private IDateTime day1Date;
    private IDateTime day2Date;
    private IDateTime day3Date;
    /**
     * Set in OnCreate from whether patientGoal is null, and passed into every day model and meal
     * model that buildMealPlanItems and buildDayMealModels create.
     */
    private boolean isEditingExistingPlan;
    private IStringService stringService;
    /**
     * Worked out once in OnCreate from the language code. It decides which way normalizeRecipeIds
     * moves the "_us_es" suffix and which form of "367" createRecipeItemModel falls back to.
     */
    private boolean isSpanishLanguage;
    private INotificationCenter notificationCenter;
    /**
     * Only the create-mode constructor assigns it, so in edit mode it keeps Java's default 0 and
     * OnCreate reads the meal type from the goal's MealPlanGoalDetails instead.
     */
    private int mealType; // mealType used to pick the default recipes for this mealPlan
    /**
     * Fetched in OnCreate and nulled in OnDestroy; createRecipeItemModel reads every recipe
     * through its getRecipeDAO.
     */
    private DataAccessObjectFactory dataAccessFactory;

    /**
     * Constructor
     */
    public MealPlanPreviewAndEditController(IMealPlanPreviewAndEditView mealPlanPreviewAndEditView, int mealType, GoalStepDTO goalStep)
    {
        super(mealPlanPreviewAndEditView);
        this.view = mealPlanPreviewAndEditView;
        this.mealType = mealType;
        this.goalStep = goalStep;
        // OnCreate runs last because it branches on patientGoal, which stays null here, and loads
        // defaults from mealType, so both must be assigned first.
        OnCreate();
    }

    /**
     * Constructor
     * This constructor will be used, when Goal goes in Editing mode,
     * This will serve as an entry point for user, when he/she tries to Edit Existing MealPlan.
     */
    public MealPlanPreviewAndEditController(IMealPlanPreviewAndEditView mealPlanPreviewAndEditView, PatientGoalDetailDTO patientGoal)
    {
        super(mealPlanPreviewAndEditView);
        this.view = mealPlanPreviewAndEditView;
        this.patientGoal = patientGoal;
        // With patientGoal assigned before OnCreate, the edit branch copies the plan out of the
        // goal instead of loading defaults; mealType and goalStep are left unset by this
        // constructor.
        OnCreate();
    }

    @Override
    public String GetClassName()
    {
        return TAG;
    }

    /**
     * Returns the list of meal plan items for all days
     *
     * @return list of MealPlanGoalItemDTO for all days
     */
    public IWDObjectList GetMealPlanItemList()
    {
        // Returns the list from the last buildMealPlanItems call itself. A later rebuild swaps in
        // a new list, while callers keep whatever list they got before.
        return mealPlanItemList;
    }

    /**
     * Returns the list of selected date for meal plan
     *
     * @return list of selected date for meal plan
     */
    public ILongList GetSelectedMealPlanDateList()
    {
        // Builds a new list on each call from the three day dates in milliseconds. The dates must
        // already be set: OnCreate sets them in create mode, and in edit mode they come from the
        // goal items.
        ILongList selectedDateList = mMobilePlatformFactory.CreateLongList();
        selectedDateList.AddItem(day1Date.GetTimeInMilliseconds()); // add date for day 1
        selectedDateList.AddItem(day2Date.GetTimeInMilliseconds()); // add date for day 2
        selectedDateList.AddItem(day3Date.GetTimeInMilliseconds()); // add date for day 3
        // Sorting drops the link between position and day number: with day 1 on the 14th, day 2 on
        // the 12th and day 3 on the 13th, the list reads 12th, 13th, 14th.
        selectedDateList.SortInAscendingOrder();
        return selectedDateList;
    }

    /**
     * OnCreate
     */
    @Override
    public void OnCreate()
    {
        // Base setup runs before this class fetches its own services and branches on the goal.
        super.OnCreate();
        // Get Data Access Object
        dataAccessFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        // Kept for registerListeners and unregisterListeners.
        notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        // This field is shared by normalizeRecipeIds, formatDayLabel and createRecipeItemModel, so
        // it has to exist before normalizeRecipeIds runs below.
        stringService = mMobilePlatformFactory.CreateStringService();
        LanguageLookUpDTO currentLanguage = LanguageSelectionController.getCurrentLanguage();
        // Only an exact "es" code counts as Spanish, and the flag is not read again later, so a
        // language change while this presenter lives does not move it.
        isSpanishLanguage = stringService.IsEqual(currentLanguage.LanguageCode, "es");

        if (patientGoal != null)
        {
            isEditingExistingPlan = true; // user trying to edit plan

            // Each goal item fills one slot of one day: its recipe id, its serving size and the
            // date of its day. Items for the same day each write that day's date, so the last one
            // read wins.
            for (int index = 0; index < patientGoal.MealPlanGoalItemDTOList.Count(); index++)
            {
                MealPlanGoalItemDTO mealPlanGoalItemDTO = (MealPlanGoalItemDTO) patientGoal.MealPlanGoalItemDTOList
                        .GetItem(index);

                // The meal type comes from the goal details rather than the mealType field, which
                // is unset in edit mode; setRecipeId ignores meal types outside 1 to 5.
                setRecipeId(mealPlanGoalItemDTO.DayNumber, patientGoal.MealPlanGoalDetails.MealType,
                        mealPlanGoalItemDTO.ActivityType, mealPlanGoalItemDTO.LearningLibraryContentId);
                // Runs once per item. It checks for the suffix before adding or removing it, so
                // repeating it on ids already in the right form leaves them unchanged.
                normalizeRecipeIds();
                // Serving sizes are stored as the goal holds them; slots with no matching item
                // keep their starting value of 1.
                setServingSize(mealPlanGoalItemDTO.DayNumber, mealPlanGoalItemDTO.ActivityType,
                        mealPlanGoalItemDTO.MealServingSize);
                setDayDate(mealPlanGoalItemDTO.MealPlanDayDateTimeInMillis, mealPlanGoalItemDTO.DayNumber);
            }
        }
        else
        {
            isEditingExistingPlan = false; // user creating new plan

            // In create mode defaults come first so normalizeRecipeIds has plain ids to work on,
            // for example "173" becoming "173_us_es" in Spanish; dates follow, then the listeners.
            loadDefaultRecipeIds();
            normalizeRecipeIds();
            initDefaultDates();
            // Listeners are only registered on this branch, so recipe picks and serving changes
            // arrive through OnNotificationEvent only while a plan is being created.
            registerListeners();
        }
    }

    /**
     * This method is being called when user clicks on Date label for particular date
     *
     * @param dayNumber
     */
    public void OnDateClick(int dayNumber)
    {
        AnalyticsUtil.logGoalCreationClickEvents("GOA_MealPlan_Recipe_Date", "CREATE_TRY_A_MEAL_PLAN_GOAL");

        // The picker opens on the chosen day's stored date; an unknown dayNumber leaves it at the
        // current time.
        long currentDateMilliSecond = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
        if (dayNumber == MEAL_PLAN_DAY_ONE)
        {
            currentDateMilliSecond = day1Date.GetTimeInMilliseconds();
        }
        else if (dayNumber == MEAL_PLAN_DAY_TWO)
        {
            currentDateMilliSecond = day2Date.GetTimeInMilliseconds();
        }
        else if (dayNumber == MEAL_PLAN_DAY_THREE)
        {
            currentDateMilliSecond = day3Date.GetTimeInMilliseconds();
        }

        // restrict data selection
        IDateTime startDate = mMobilePlatformFactory.CreateDateTime();
        // The earliest date is tomorrow with the time removed: on the 10th at 15:00 the lower
        // bound is the 11th at the start of the day.
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(startDate, null, 0);
        calendarAdapter.AddDaysOfMonth(MEAL_PLAN_DAY_ONE); // user must select atleast tommorrow

        startDate = calendarAdapter.GetDateWithOutTime();
        long startDateMilliSecond = startDate.GetTimeInMilliseconds();
        // The latest date is 30 days from now, also without time, so on the 1st of January the
        // upper bound is the 31st of January.
        ICalendarAdapter maxCalendarAdapter = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(
                mMobilePlatformFactory.CreateDateTime(), null, 0);
        maxCalendarAdapter.AddDaysOfMonth(30); // user can't selected more 30 days in advance
        long endDateMilliSecond = maxCalendarAdapter.GetDateWithOutTime().GetTimeInMilliseconds();
        IDateTime selectedDate = mMobilePlatformFactory.CreateDateTime(currentDateMilliSecond);
        // The picker receives the chosen day's date, both bounds in milliseconds and dayNumber;
        // OnDateTimePickerSetButtonClick also takes a dayNumber and uses it to pick which day the
        // result replaces.
        view.ShowDateTimePicker(1, selectedDate, null, 0, startDateMilliSecond,
                endDateMilliSecond, dayNumber);
    }

    /**
     * Event called when user has selected certain date and set button is clicked on date time picker
     *
     * @param selectedMillis selected date in millis from date time picker
     */
    public void OnDateTimePickerSetButtonClick(long selectedMillis, int dayNumber)
    {
        // user can't select a date that is already used for another day
        if (dayNumber == MEAL_PLAN_DAY_ONE)
        {
            // Equality is on exact milliseconds, so a pick clashes only when it matches another
            // day's stored value to the millisecond. On a clash no date changes and no rebuild
            // happens; only the dialog shows.
            if (selectedMillis == day2Date.GetTimeInMilliseconds()
                    || selectedMillis == day3Date.GetTimeInMilliseconds())
            {
                // The same title and description keys are used for all three days, so the dialog
                // does not say which day holds the date.
                String title = GetString("mealplan_goal_date_selected_title");
                String description = GetString("mealplan_goal_date_selected_description");
                IStringList buttonsList = mMobilePlatformFactory.CreateStringList();
                // The dialog has a single button, the OK label, read straight from the resource
                // provider rather than through GetString.
                buttonsList.AddItem(mResourceProvider.GetString("global_label_OK"));
                IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(title, description,
                        buttonsList);
                view.ShowChooseAnotherDateDialog(dialogAttributes);
            }
            else
            {
                // The accepted pick is stored as given, and OnViewLoaded rebuilds both lists so
                // the new date reaches the day labels and the MealPlanGoalItemDTOs.
                day1Date = mMobilePlatformFactory.CreateDateTime(selectedMillis);
                OnViewLoaded();
            }
        }
        else if (dayNumber == MEAL_PLAN_DAY_TWO)
        {
            // Day 2 is checked against days 1 and 3, with the same dialog and rebuild as day 1.
            if (selectedMillis == day1Date.GetTimeInMilliseconds()
                    || selectedMillis == day3Date.GetTimeInMilliseconds())
            {
                String title = GetString("mealplan_goal_date_selected_title");
                String description = GetString("mealplan_goal_date_selected_description");
                IStringList buttonsList = mMobilePlatformFactory.CreateStringList();
                buttonsList.AddItem(mResourceProvider.GetString("global_label_OK"));
                IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(title, description,
                        buttonsList);
                view.ShowChooseAnotherDateDialog(dialogAttributes);
            }
            else
            {
                day2Date = mMobilePlatformFactory.CreateDateTime(selectedMillis);
                OnViewLoaded();
            }
        }
        else if (dayNumber == MEAL_PLAN_DAY_THREE)
        {
            // Day 3 is checked against days 1 and 2.
            if (selectedMillis == day1Date.GetTimeInMilliseconds()
                    || selectedMillis == day2Date.GetTimeInMilliseconds())
            {
                String title = GetString("mealplan_goal_date_selected_title");
                String description = GetString("mealplan_goal_date_selected_description");
                IStringList buttonsList = mMobilePlatformFactory.CreateStringList();
                buttonsList.AddItem(mResourceProvider.GetString("global_label_OK"));
                IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(title, description,
                        buttonsList);
                view.ShowChooseAnotherDateDialog(dialogAttributes);
            }
            else
            {
                day3Date = mMobilePlatformFactory.CreateDateTime(selectedMillis);
                OnViewLoaded();
            }
        }
        else
        {
            // An unknown dayNumber changes no date but still rebuilds the lists.
            OnViewLoaded();
        }
    }

    @Override
    public void OnDestroy()
    {
        // Teardown clears the nine recipe ids, the view and the data factory, then unregisters
        // both notification types whichever constructor was used, before the base class finishes.
        // Servings and dates are left as they are.
        slot1Day1RecipeId = null;
        slot3Day1RecipeId = null;
        slot5Day1RecipeId = null;
        slot1Day2RecipeId = null;
        slot3Day2RecipeId = null;
        slot5Day2RecipeId = null;
        slot1Day3RecipeId = null;
        slot3Day3RecipeId = null;
        slot5Day3RecipeId = null;
        view = null;
        dataAccessFactory = null;
        unregisterListeners();
        super.OnDestroy();
    }

    /**
     * Handles the two notification types that registerListeners subscribes to; any other type is
     * ignored.
     */
    @Override
    public void OnNotificationEvent(int notificationType, IWDObject notificationObject)
    {
        // user has selected a recipe from recipe list
        if (notificationType == 467)
        {
            // The updated model carries day, slot and content id. The id goes to setRecipeId with
            // the mealType field, exactly as received, without passing through normalizeRecipeIds.
            // If that form is not found during the rebuild, createRecipeItemModel retries with the
            // suffix toggled.
            MealPlanUpdateModel updatedModel = (MealPlanUpdateModel) notificationObject;
            setRecipeId(updatedModel.DayNumber, mealType, updatedModel.ActivityTypeId, updatedModel.ContentId);
            OnViewLoaded();
        }
        // user has updated serving size for recipe
        else if (notificationType == 468)
        {
            MealPlanUpdateModel updatedModel = (MealPlanUpdateModel) notificationObject;
            // The new serving size is stored for that day and slot, and the rebuild then rescales
            // that recipe's carbs and calories.
            setServingSize(updatedModel.DayNumber, updatedModel.ActivityTypeId, updatedModel.ServingSize);
            OnViewLoaded();
        }
    }

    /**
     * Called when user requests to replace selected meal item from recipe list
     *
     * @param mealType      mealType of selected item
     * @param dayNumber     dayNumber of the selected item
     * @param activityType type of activity selected
     */
    public void OnReplaceMealItemClicked(int mealType, int dayNumber, int activityType)
    {
        // Logs the tap, then asks the view to confirm with a two-button dialog; nothing in the
        // plan changes here.
        AnalyticsUtil.logGoalCreationClickEvents("GOA_MealPlan_Preview_Delete", "CREATE_TRY_A_MEAL_PLAN_GOAL");
        // This local service shadows the field of the same name for the rest of the method.
        IStringService stringService = mMobilePlatformFactory.CreateStringService();
        String title = GetString("replace_this_recipe");
        // Every "$mealPlan" in the description text is replaced with the plan name that
        // MealPlanGoalUtil gives for the meal type passed in, not for the mealType field.
        String description = stringService.ReplaceAll(GetString("replace_this_recipe_description"), "$mealPlan",
                MealPlanGoalUtil.getMealPlanName(mealType));
        IStringList buttonsList = mMobilePlatformFactory.CreateStringList();
        // Button order is Replace first, then Cancel.
        buttonsList.AddItem(mResourceProvider.GetString("replace"));
        buttonsList.AddItem(mResourceProvider.GetString("global_label_cancel"));
        IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(title, description,
                buttonsList);
        dialogAttributes.SetLogoImageName(mResourceProvider.GetString("icon_get_started_info"));
        // The meal type, day and slot go along with the dialog;
        // OnReplaceRecipeConfirmationDialogReplaceButtonClick takes the same three values.
        view.ShowReplaceRecipeConfirmationDialog(dialogAttributes, mealType, dayNumber, activityType);
    }

    /**
     * Called when user clicks on Replace button in Replace recipe confirmation dialog
     *
     * @param mealType      mealType of selected item
     * @param dayNumber     dayNumber of the selected item
     * @param activityType type of activity for which recipe needs to be replaced
     */
    public void OnReplaceRecipeConfirmationDialogReplaceButtonClick(int mealType, int dayNumber, int activityType)
    {
        AnalyticsUtil.logGoalCreationClickEvents("GOA_MealPlan_Preview_Replace", "CREATE_TRY_A_MEAL_PLAN_GOAL");
        // The meal type becomes a diet key, for example 3 gives "low_sodium", and the view opens
        // the recipe list for that diet with the day and slot whose recipe is to be replaced.
        String diet = resolveDietKey(mealType);
        view.NavigateToRecipeListView(diet, dayNumber, activityType);
    }

    /**
     * Called when user clicks on the serving size of a meal item
     *
     * @param dayNumber     dayNumber of the selected item
     * @param mealSlot      meal slot type selected
     * @param recipeId      recipeId of the selected item
     * @param servingSize   serving size for selected recipe
     */
    public void OnServingSizeClick(int dayNumber, int mealSlot, String recipeId, double servingSize)
    {
        AnalyticsUtil.logGoalCreationClickEvents("GOA_MealPlan_Recipe_ServingSize", "CREATE_TRY_A_MEAL_PLAN_GOAL");
        // Builds a food-log item for the recipe and sets its ServingsConsumed to the current
        // serving size before the serving-size view opens with the day and slot.
        ElogFoodItemDTO eLogFoodItemDTO = MealPlanGoalUtil.getElogFoodItemDTO(recipeId);
        eLogFoodItemDTO.ServingsConsumed = servingSize;
        view.NavigateToSelectServingSizeView(true, eLogFoodItemDTO, dayNumber, mealSlot);
    }

    @Override
    public void OnViewLoaded()
    {
        // Each load rebuilds both lists from the slot, serving and date fields, so every edit path
        // ends here.
        super.OnViewLoaded();
        buildMealPlanItems();
        // Title and description come from goalStep, which only the create-mode constructor sets,
        // so they are shown only when no existing goal is being edited.
        if (patientGoal == null)
        {
            view.ShowMealPlanTitleAndDescription(goalStep.StepHeaderContent, goalStep.StepDescription);
        }
        view.ShowMealPlanGoalList(dayItemList);
    }

    /**
     * Set default RecipeIds for the given day and the following days of the meal plan for the given activity slot,
     * based on mealType.
     *
     * @param mealType
     */
    public void getContentIds(int dayNumber, int mealType, int activityType)
    {
        // Only slots 1, 3 and 5 have defaults; any other activityType sets nothing. Within a slot,
        // a call for day D sets day D and every later day, so a day-one call fills all three days.
        // For mealType 4, slot 1 and day 2, slot1Day2RecipeId becomes "369", slot1Day3RecipeId
        // becomes "238" and day 1 is left alone. Ids are stored without the "_us_es" suffix.
        switch (activityType)
        {
            // set recipeIds for slot 1
            case 1:
                if (mealType == 1) // mediterranean
                {
                    switch (dayNumber)
                    {
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE:
                            slot1Day1RecipeId = "173"; // recipeId for day 1
                            slot1Day2RecipeId = "238"; // recipeId for day 2
                            slot1Day3RecipeId = "444"; // recipeId for day 3
                            break;
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO:
                            slot1Day2RecipeId = "238"; // recipeId for day 2
                            slot1Day3RecipeId = "444"; // recipeId for day 3
                            break;
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE:
                            slot1Day3RecipeId = "444"; // recipeId for day 3
                            break;
                    }
                }
                // The meal-type checks are separate ifs, but a mealType matches at most one of
                // them, so only one block runs; a meal type outside 1 to 5 leaves the slot
                // unchanged.
                if (mealType == 2) // vegetarian
                {
                    switch (dayNumber)
                    {
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE:
                            slot1Day1RecipeId = "254"; // recipeId for day 1
                            slot1Day2RecipeId = "10"; // recipeId for day 2
                            slot1Day3RecipeId = "109"; // recipeId for day 3
                            break;
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO:
                            slot1Day2RecipeId = "10"; // recipeId for day 2
                            slot1Day3RecipeId = "109"; // recipeId for day 3
                            break;
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE:
                            slot1Day3RecipeId = "109"; // recipeId for day 3
                            break;
                    }
                }
                if (mealType == 3) // low sodium
                {
                    switch (dayNumber)
                    {
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE:
                            slot1Day1RecipeId = "234"; // recipeId for day 1
                            slot1Day2RecipeId = "365"; // recipeId for day 2
                            slot1Day3RecipeId = "124"; // recipeId for day 3
                            break;
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO:
                            slot1Day2RecipeId = "365"; // recipeId for day 2
                            slot1Day3RecipeId = "124"; // recipeId for day 3
                            break;
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE:
                            slot1Day3RecipeId = "124"; // recipeId for day 3
                            break;
                    }
                }
                if (mealType == 4) // low carb
                {
                    switch (dayNumber)
                    {
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE:
                            slot1Day1RecipeId = "357"; // recipeId for day 1
                            slot1Day2RecipeId = "369"; // recipeId for day 2
                            slot1Day3RecipeId = "238"; // recipeId for day 3
                            break;
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO:
                            slot1Day2RecipeId = "369"; // recipeId for day 2
                            slot1Day3RecipeId = "238"; // recipeId for day 3
                            break;
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE:
                            slot1Day3RecipeId = "238"; // recipeId for day 3
                            break;
                    }
                }
                if (mealType == 5) // low calorie
                {
                    switch (dayNumber)
                    {
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE:
                            slot1Day1RecipeId = "7"; // recipeId for day 1
                            slot1Day2RecipeId = "3"; // recipeId for day 2
                            slot1Day3RecipeId = "4"; // recipeId for day 3
                            break;
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO:
                            slot1Day2RecipeId = "3"; // recipeId for day 2
                            slot1Day3RecipeId = "4"; // recipeId for day 3
                            break;
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE:
                            slot1Day3RecipeId = "4"; // recipeId for day 3
                            break;
                    }
                }
                // Each slot's case ends with a break, so one call fills only one slot.
                break;
            // set recipeIds for slot 3
            case 3:
                // Slot 3 follows the same day cascade as slot 1, with its own ids for each meal
                // type.
                if (mealType == 1) // mediterranean
                {
                    switch (dayNumber)
                    {
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE:
                            slot3Day1RecipeId = "348"; // recipeId for day 1
                            slot3Day2RecipeId = "249"; // recipeId for day 2
                            slot3Day3RecipeId = "155"; // recipeId for day 3
                            break;
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO:
                            slot3Day2RecipeId = "249"; // recipeId for day 2
                            slot3Day3RecipeId = "155"; // recipeId for day 3
                            break;
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE:
                            slot3Day3RecipeId = "155"; // recipeId for day 3
                            break;
                    }
                }
                if (mealType == 2) // vegetarian
                {
                    switch (dayNumber)
                    {
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE:
                            slot3Day1RecipeId = "143"; // recipeId for day 1
                            slot3Day2RecipeId = "366"; // recipeId for day 2
                            slot3Day3RecipeId = "154"; // recipeId for day 3
                            break;
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO:
                            slot3Day2RecipeId = "366"; // recipeId for day 2
                            slot3Day3RecipeId = "154"; // recipeId for day 3
                            break;
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE:
                            slot3Day3RecipeId = "154"; // recipeId for day 3
                            break;
                    }
                }
                if (mealType == 3) // low sodium
                {
                    switch (dayNumber)
                    {
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE:
                            slot3Day1RecipeId = "421"; // recipeId for day 1
                            slot3Day2RecipeId = "422"; // recipeId for day 2
                            slot3Day3RecipeId = "247"; // recipeId for day 3
                            break;
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO:
                            slot3Day2RecipeId = "422"; // recipeId for day 2
                            slot3Day3RecipeId = "247"; // recipeId for day 3
                            break;
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE:
                            slot3Day3RecipeId = "247"; // recipeId for day 3
                            break;
                    }
                }
                if (mealType == 4) // low carb
                {
                    switch (dayNumber)
                    {
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE:
                            slot3Day1RecipeId = "145"; // recipeId for day 1
                            slot3Day2RecipeId = "203"; // recipeId for day 2
                            slot3Day3RecipeId = "434"; // recipeId for day 3
                            break;
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO:
                            slot3Day2RecipeId = "203"; // recipeId for day 2
                            slot3Day3RecipeId = "434"; // recipeId for day 3
                            break;
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE:
                            slot3Day3RecipeId = "434"; // recipeId for day 3
                            break;
                    }
                }
                if (mealType == 5) // low calorie
                {
                    switch (dayNumber)
                    {
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE:
                            slot3Day1RecipeId = "31"; // recipeId for day 1
                            slot3Day2RecipeId = "33"; // recipeId for day 2
                            slot3Day3RecipeId = "22"; // recipeId for day 3
                            break;
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO:
                            slot3Day2RecipeId = "33"; // recipeId for day 2
                            slot3Day3RecipeId = "22"; // recipeId for day 3
                            break;
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE:
                            slot3Day3RecipeId = "22"; // recipeId for day 3
                            break;
                    }
                }
                break;
            // set recipeIds for slot 5
            case 5:
                // Slot 5 follows the same cascade.
                if (mealType == 1) // mediterranean
                {
                    switch (dayNumber)
                    {
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE:
                            slot5Day1RecipeId = "230"; // recipeId for day 1
                            slot5Day2RecipeId = "402"; // recipeId for day 2
                            slot5Day3RecipeId = "310"; // recipeId for day 3
                            break;
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO:
                            slot5Day2RecipeId = "402"; // recipeId for day 2
                            slot5Day3RecipeId = "310"; // recipeId for day 3
                            break;
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE:
                            slot5Day3RecipeId = "310"; // recipeId for day 3
                            break;
                    }
                }
                if (mealType == 2) // vegetarian
                {
                    switch (dayNumber)
                    {
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE:
                            slot5Day1RecipeId = "228"; // recipeId for day 1
                            slot5Day2RecipeId = "288"; // recipeId for day 2
                            slot5Day3RecipeId = "26"; // recipeId for day 3
                            break;
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO:
                            slot5Day2RecipeId = "288"; // recipeId for day 2
                            slot5Day3RecipeId = "26"; // recipeId for day 3
                            break;
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE:
                            slot5Day3RecipeId = "26"; // recipeId for day 3
                            break;
                    }
                }
                if (mealType == 3) // low sodium
                {
                    switch (dayNumber)
                    {
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE:
                            slot5Day1RecipeId = "252"; // recipeId for day 1
                            slot5Day2RecipeId = "260"; // recipeId for day 2
                            slot5Day3RecipeId = "256"; // recipeId for day 3
                            break;
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO:
                            slot5Day2RecipeId = "260"; // recipeId for day 2
                            slot5Day3RecipeId = "256"; // recipeId for day 3
                            break;
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE:
                            slot5Day3RecipeId = "256"; // recipeId for day 3
                            break;
                    }
                }
                if (mealType == 4) // low carb
                {
                    switch (dayNumber)
                    {
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE:
                            slot5Day1RecipeId = "99"; // recipeId for day 1
                            slot5Day2RecipeId = "367"; // recipeId for day 2
                            slot5Day3RecipeId = "264"; // recipeId for day 3
                            break;
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO:
                            slot5Day2RecipeId = "367"; // recipeId for day 2
                            slot5Day3RecipeId = "264"; // recipeId for day 3
                            break;
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE:
                            slot5Day3RecipeId = "264"; // recipeId for day 3
                            break;
                    }
                }
                if (mealType == 5) // low calorie
                {
                    switch (dayNumber)
                    {
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE:
                            slot5Day1RecipeId = "27"; // recipeId for day 1
                            // The day-two default here is "96", the one id that
                            // createRecipeItemModel replaces with a form of "367" when neither
                            // "96" nor "96_us_es" is found.
                            slot5Day2RecipeId = "96"; // recipeId for day 2
                            slot5Day3RecipeId = "37"; // recipeId for day 3
                            break;
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO:
                            slot5Day2RecipeId = "96"; // recipeId for day 2
                            slot5Day3RecipeId = "37"; // recipeId for day 3
                            break;
                        case MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE:
                            slot5Day3RecipeId = "37"; // recipeId for day 3
                            break;
                    }
                }
                break;
        }
    }

    /**
     * set recipe id for the given day and activity slot.
     *
     * @param mealType  mealType selected; only mealTypes 1 to 5 are handled
     * @param dayNumber dayNumber of the recipe, day1, day2 or day3
     */
    private void setRecipeId(int dayNumber, int mealType, int activityType, String contentId)
    {
        // All five meal-type branches store contentId the same way. For mealType 1 to 5 the id
        // lands in the field for that slot and day; slot 3 and day 2, for example, write
        // slot3Day2RecipeId. Any other meal type, slot or day changes nothing, and the id is
        // stored exactly as passed.
        switch (activityType)
        {
            case 1: // slot 1
                if (mealType == 1)
                {
                    if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE)
                    {
                        slot1Day1RecipeId = contentId;
                    }
                    else if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO)
                    {
                        slot1Day2RecipeId = contentId;
                    }
                    else if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE)
                    {
                        slot1Day3RecipeId = contentId;
                    }
                }
                // Separate ifs again; only the branch that equals mealType runs.
                if (mealType == 2)
                {
                    if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE)
                    {
                        slot1Day1RecipeId = contentId;
                    }
                    else if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO)
                    {
                        slot1Day2RecipeId = contentId;
                    }
                    else if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE)
                    {
                        slot1Day3RecipeId = contentId;
                    }
                }
                if (mealType == 3)
                {
                    if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE)
                    {
                        slot1Day1RecipeId = contentId;
                    }
                    else if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO)
                    {
                        slot1Day2RecipeId = contentId;
                    }
                    else if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE)
                    {
                        slot1Day3RecipeId = contentId;
                    }
                }
                if (mealType == 4)
                {
                    if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE)
                    {
                        slot1Day1RecipeId = contentId;
                    }
                    else if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO)
                    {
                        slot1Day2RecipeId = contentId;
                    }
                    else if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE)
                    {
                        slot1Day3RecipeId = contentId;
                    }
                }
                if (mealType == 5)
                {
                    if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE)
                    {
                        slot1Day1RecipeId = contentId;
                    }
                    else if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO)
                    {
                        slot1Day2RecipeId = contentId;
                    }
                    else if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE)
                    {
                        slot1Day3RecipeId = contentId;
                    }
                }
                break;
            // Slot 3 repeats the same per-day assignment.
            case 3: // slot 3
                if (mealType == 1)
                {
                    if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE)
                    {
                        slot3Day1RecipeId = contentId;
                    }
                    else if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO)
                    {
                        slot3Day2RecipeId = contentId;
                    }
                    else if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE)
                    {
                        slot3Day3RecipeId = contentId;
                    }
                }
                if (mealType == 2)
                {
                    if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE)
                    {
                        slot3Day1RecipeId = contentId;
                    }
                    else if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO)
                    {
                        slot3Day2RecipeId = contentId;
                    }
                    else if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE)
                    {
                        slot3Day3RecipeId = contentId;
                    }
                }
                if (mealType == 3)
                {
                    if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE)
                    {
                        slot3Day1RecipeId = contentId;
                    }
                    else if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO)
                    {
                        slot3Day2RecipeId = contentId;
                    }
                    else if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE)
                    {
                        slot3Day3RecipeId = contentId;
                    }
                }
                if (mealType == 4)
                {
                    if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE)
                    {
                        slot3Day1RecipeId = contentId;
                    }
                    else if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO)
                    {
                        slot3Day2RecipeId = contentId;
                    }
                    else if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE)
                    {
                        slot3Day3RecipeId = contentId;
                    }
                }
                if (mealType == 5)
                {
                    if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE)
                    {
                        slot3Day1RecipeId = contentId;
                    }
                    else if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO)
                    {
                        slot3Day2RecipeId = contentId;
                    }
                    else if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE)
                    {
                        slot3Day3RecipeId = contentId;
                    }
                }
                break;
            // Slot 5 repeats it as well.
            case 5: // slot 5
                if (mealType == 1)
                {
                    if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE)
                    {
                        slot5Day1RecipeId = contentId;
                    }
                    else if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO)
                    {
                        slot5Day2RecipeId = contentId;
                    }
                    else if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE)
                    {
                        slot5Day3RecipeId = contentId;
                    }
                }
                if (mealType == 2)
                {
                    if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE)
                    {
                        slot5Day1RecipeId = contentId;
                    }
                    else if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO)
                    {
                        slot5Day2RecipeId = contentId;
                    }
                    else if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE)
                    {
                        slot5Day3RecipeId = contentId;
                    }
                }
                if (mealType == 3)
                {
                    if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE)
                    {
                        slot5Day1RecipeId = contentId;
                    }
                    else if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO)
                    {
                        slot5Day2RecipeId = contentId;
                    }
                    else if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE)
                    {
                        slot5Day3RecipeId = contentId;
                    }
                }
                if (mealType == 4)
                {
                    if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE)
                    {
                        slot5Day1RecipeId = contentId;
                    }
                    else if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO)
                    {
                        slot5Day2RecipeId = contentId;
                    }
                    else if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE)
                    {
                        slot5Day3RecipeId = contentId;
                    }
                }
                if (mealType == 5)
                {
                    if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE)
                    {
                        slot5Day1RecipeId = contentId;
                    }
                    else if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO)
                    {
                        slot5Day2RecipeId = contentId;
                    }
                    else if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE)
                    {
                        slot5Day3RecipeId = contentId;
                    }
                }
                break;
        }
    }

    /**
     * set servingSize for the given day and activity slot.
     *
     * @param activityType activity slot of the recipe
     * @param dayNumber    dayNumber of the recipe, day1, day2 or day3
     */
    private void setServingSize(int dayNumber, int activityType, double servingSize)
    {
        // Unlike setRecipeId, no meal type is checked. Slots other than 1, 3 and 5 and days
        // outside 1 to 3 are ignored, and the value is stored unchecked, so 0 servings later shows
        // 0 carbs and 0 calories.
        switch (activityType)
        {
            case 1: // slot 1
                if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE)
                {
                    slot1Day1Servings = servingSize;
                }
                else if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO)
                {
                    slot1Day2Servings = servingSize;
                }
                else if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE)
                {
                    slot1Day3Servings = servingSize;
                }
                break;
            case 3: // slot 3
                if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE)
                {
                    slot3Day1Servings = servingSize;
                }
                else if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO)
                {
                    slot3Day2Servings = servingSize;
                }
                else if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE)
                {
                    slot3Day3Servings = servingSize;
                }
                break;
            case 5: // slot 5
                if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE)
                {
                    slot5Day1Servings = servingSize;
                }
                else if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO)
                {
                    slot5Day2Servings = servingSize;
                }
                else if (dayNumber == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE)
                {
                    slot5Day3Servings = servingSize;
                }
                break;
        }
    }

    /**
     * normalizeRecipeIds : adds the "_us_es" suffix to all recipe ids for Spanish, removes it otherwise.
     */
    private void normalizeRecipeIds()
    {
        // The direction follows isSpanishLanguage from OnCreate. Each of the nine ids is checked
        // before it is changed, so calling this on ids already in the right form changes nothing.
        if (isSpanishLanguage)
        {
            if (!stringService.IsContains(slot1Day1RecipeId, "_us_es")) //if not contain _us_es then append it
            {
                // Example: "173" becomes "173_us_es".
                slot1Day1RecipeId = slot1Day1RecipeId + "_us_es";
            }
            if (!stringService.IsContains(slot3Day1RecipeId, "_us_es")) //if not contain _us_es then append it
            {
                slot3Day1RecipeId = slot3Day1RecipeId + "_us_es";
            }
            if (!stringService.IsContains(slot5Day1RecipeId, "_us_es")) //if not contain _us_es then append it
            {
                slot5Day1RecipeId = slot5Day1RecipeId + "_us_es";
            }
            if (!stringService.IsContains(slot1Day2RecipeId, "_us_es")) //if not contain _us_es then append it
            {
                slot1Day2RecipeId = slot1Day2RecipeId + "_us_es";
            }
            if (!stringService.IsContains(slot3Day2RecipeId, "_us_es")) //if not contain _us_es then append it
            {
                slot3Day2RecipeId = slot3Day2RecipeId + "_us_es";
            }
            if (!stringService.IsContains(slot5Day2RecipeId, "_us_es")) //if not contain _us_es then append it
            {
                slot5Day2RecipeId = slot5Day2RecipeId + "_us_es";
            }
            if (!stringService.IsContains(slot1Day3RecipeId, "_us_es")) //if not contain _us_es then append it
            {
                slot1Day3RecipeId = slot1Day3RecipeId + "_us_es";
            }
            if (!stringService.IsContains(slot3Day3RecipeId, "_us_es")) //if not contain _us_es then append it
            {
                slot3Day3RecipeId = slot3Day3RecipeId + "_us_es";
            }
            if (!stringService.IsContains(slot5Day3RecipeId, "_us_es")) //if not contain _us_es then append it
            {
                slot5Day3RecipeId = slot5Day3RecipeId + "_us_es";
            }
        }
        else
        {
            // ReplaceAll removes every occurrence, so "173_us_es" becomes "173".
            if (stringService.IsContains(slot1Day1RecipeId, "_us_es")) //if contains _us_es then remove it
            {
                slot1Day1RecipeId = stringService.ReplaceAll(slot1Day1RecipeId, "_us_es", "");
            }
            if (stringService.IsContains(slot3Day1RecipeId, "_us_es")) //if contains _us_es then remove it
            {
                slot3Day1RecipeId = stringService.ReplaceAll(slot3Day1RecipeId, "_us_es", "");
            }
            if (stringService.IsContains(slot5Day1RecipeId, "_us_es")) //if contains _us_es then remove it
            {
                slot5Day1RecipeId = stringService.ReplaceAll(slot5Day1RecipeId, "_us_es", "");
            }
            if (stringService.IsContains(slot1Day2RecipeId, "_us_es")) //if contains _us_es then remove it
            {
                slot1Day2RecipeId = stringService.ReplaceAll(slot1Day2RecipeId, "_us_es", "");
            }
            if (stringService.IsContains(slot3Day2RecipeId, "_us_es")) //if contains _us_es then remove it
            {
                slot3Day2RecipeId = stringService.ReplaceAll(slot3Day2RecipeId, "_us_es", "");
            }
            if (stringService.IsContains(slot5Day2RecipeId, "_us_es")) //if contains _us_es then remove it
            {
                slot5Day2RecipeId = stringService.ReplaceAll(slot5Day2RecipeId, "_us_es", "");
            }
            if (stringService.IsContains(slot1Day3RecipeId, "_us_es")) //if contains _us_es then remove it
            {
                slot1Day3RecipeId = stringService.ReplaceAll(slot1Day3RecipeId, "_us_es", "");
            }
            if (stringService.IsContains(slot3Day3RecipeId, "_us_es")) //if contains _us_es then remove it
            {
                slot3Day3RecipeId = stringService.ReplaceAll(slot3Day3RecipeId, "_us_es", "");
            }
            if (stringService.IsContains(slot5Day3RecipeId, "_us_es")) //if contains _us_es then remove it
            {
                slot5Day3RecipeId = stringService.ReplaceAll(slot5Day3RecipeId, "_us_es", "");
            }
        }
    }

    /**
     * resolveDietKey : method to resolve diet key based on diet type.
     *
     * @param mealType
     */
    private String resolveDietKey(int mealType)
    {
        // Maps meal types 1 to 5 to the diet keys passed to the recipe list view; any other value
        // yields the empty string.
        String diet = "";
        switch (mealType)
        {
            case 1:
                diet = "mediterranean";
                break;
            case 2:
                diet = "vegetarian";
                break;
            case 3:
                diet = "low_sodium";
                break;
            case 4:
                diet = "low_carb";
                break;
            case 5:
                diet = "low_calorie";
                break;
        }
        return diet;
    }

    /**
     * Stores the date for day 1, 2 or 3 from milliseconds as given, with no time removed; other
     * day numbers are ignored.
     */
    private void setDayDate(long dateTimeInMillis, int day)
    {
        if (day == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE)
        {
            day1Date = mMobilePlatformFactory.CreateDateTime(dateTimeInMillis);
        }
        else if (day == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO)
        {
            day2Date = mMobilePlatformFactory.CreateDateTime(dateTimeInMillis);
        }
        else if (day == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE)
        {
            day3Date = mMobilePlatformFactory.CreateDateTime(dateTimeInMillis);
        }
    }

    /**
     * Load default recipeIds for every day and activity slot based on the meal type.
     */
    private void loadDefaultRecipeIds()
    {
        // Nine calls, one per day and slot. The day-one calls already fill all three days of each
        // slot, and the day-two and day-three calls write the same ids again, so the result is one
        // full default set. For a meal type outside 1 to 5 every id stays null.
        getContentIds(MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE, mealType, 1);
        getContentIds(MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE, mealType, 3);
        getContentIds(MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE, mealType, 5);
        getContentIds(MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO, mealType, 1);
        getContentIds(MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO, mealType, 3);
        getContentIds(MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO, mealType, 5);
        getContentIds(MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE, mealType, 1);
        getContentIds(MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE, mealType, 3);
        getContentIds(MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE, mealType, 5);
    }

    /**
     * Initialize default meal plan dates
     */
    private void initDefaultDates()
    {
        // One reading of now feeds all three adapters, so the dates are consecutive: at 23:59 on
        // the 10th they become the 11th, 12th and 13th, each with its time removed.
        IDateTime today = mMobilePlatformFactory.CreateDateTime();

        ICalendarAdapter nextDayCalendarAdapterFirst = mMobilePlatformFactory.CreateCalendarAdapter(today, null, 0);
        nextDayCalendarAdapterFirst.AddDaysOfMonth(MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE);
        day1Date = nextDayCalendarAdapterFirst.GetDateWithOutTime();

        ICalendarAdapter nextDayCalendarAdapterSecond = mMobilePlatformFactory.CreateCalendarAdapter(today, null, 0);
        nextDayCalendarAdapterSecond.AddDaysOfMonth(MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO);
        day2Date = nextDayCalendarAdapterSecond.GetDateWithOutTime();

        ICalendarAdapter nextDayCalendarAdapterThird = mMobilePlatformFactory.CreateCalendarAdapter(today, null, 0);
        nextDayCalendarAdapterThird.AddDaysOfMonth(MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE);
        day3Date = nextDayCalendarAdapterThird.GetDateWithOutTime();
    }

    /**
     * Populate data for all meals in each day
     */
    private void buildMealPlanItems()
    {
        // Both lists are new objects on every call rather than cleared, so anyone holding the
        // previous lists keeps the old contents.
        dayItemList = mMobilePlatformFactory.CreateWDObjectList();
        mealPlanItemList = mMobilePlatformFactory.CreateWDObjectList();
        // Each day model gets its date, day number, its three meal models, the edit flag and the
        // formatted label; MealPlanGoalUtil.createDtoList then turns it into that day's
        // MealPlanGoalItemDTOs.
        MealPlanGoalDayItemModel mealPlanGoalDayItemModel1 = new MealPlanGoalDayItemModel(day1Date.GetTimeInMilliseconds(),
                MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE, buildDayMealModels(MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE), isEditingExistingPlan, formatDayLabel(day1Date.GetTimeInMilliseconds()));
        IWDObjectList itemModelList1 = MealPlanGoalUtil.createDtoList(mealPlanGoalDayItemModel1);

        MealPlanGoalDayItemModel mealPlanGoalDayItemModel2 = new MealPlanGoalDayItemModel(day2Date.GetTimeInMilliseconds(),
                MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO, buildDayMealModels(MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO), isEditingExistingPlan, formatDayLabel(day2Date.GetTimeInMilliseconds()));
        IWDObjectList itemModelList2 = MealPlanGoalUtil.createDtoList(mealPlanGoalDayItemModel2);

        MealPlanGoalDayItemModel mealPlanGoalDayItemModel3 = new MealPlanGoalDayItemModel(day3Date.GetTimeInMilliseconds(),
                MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE, buildDayMealModels(MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE), isEditingExistingPlan, formatDayLabel(day3Date.GetTimeInMilliseconds()));
        IWDObjectList itemModelList3 = MealPlanGoalUtil.createDtoList(mealPlanGoalDayItemModel3);

        // Days go in as 1, 2, 3 whatever the order of their dates.
        dayItemList.AddItem(mealPlanGoalDayItemModel1);
        dayItemList.AddItem(mealPlanGoalDayItemModel2);
        dayItemList.AddItem(mealPlanGoalDayItemModel3);

        // The per-day DTO lists are appended day 1, then 2, then 3, so mealPlanItemList is grouped
        // by day number, not sorted by date.
        for (int index = 0; index < itemModelList1.Count(); index++)
        {
            MealPlanGoalItemDTO mealPlanGoalItemDTO = (MealPlanGoalItemDTO) itemModelList1.GetItem(index);
            mealPlanItemList.AddItem(mealPlanGoalItemDTO);
        }
        for (int index = 0; index < itemModelList2.Count(); index++)
        {
            MealPlanGoalItemDTO mealPlanGoalItemDTO = (MealPlanGoalItemDTO) itemModelList2.GetItem(index);
            mealPlanItemList.AddItem(mealPlanGoalItemDTO);
        }
        for (int index = 0; index < itemModelList3.Count(); index++)
        {
            MealPlanGoalItemDTO mealPlanGoalItemDTO = (MealPlanGoalItemDTO) itemModelList3.GetItem(index);
            mealPlanItemList.AddItem(mealPlanGoalItemDTO);
        }
    }

    /**
     * formatted labels to display in meal plan goal for respective days.
     */
    private String formatDayLabel(long timeInMillis)
    {
        // Despite its name, today holds the date being labelled, built from the millis passed in.
        IDateTime today = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(timeInMillis);
        IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .CreateFormatDataType();
        IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
                .GetResourceProvider();
        LanguageLookUpDTO currentLanguage = LanguageSelectionController.getCurrentLanguage();
        // The pattern comes from the "EEE_MMM_DD" resource, so the label's layout is whatever that
        // resource holds for the current language.
        String dateStr = formatDataType.FormatDateTimeToString(today,
                resourceProvider.GetString("EEE_MMM_DD"), null, 0);
        String formattedDateStr = dateStr;
        // Handle Spanish, US check: capitalize the first letter and insert a comma after the day name.
        if (stringService.IsEqual(currentLanguage.LanguageCode, "es")
                && stringService.IsEqual(AppSupportResource.GetCountryCode(), "US"))
        {
            // The language is read again here and the country code must also be "US", so this test
            // is narrower than isSpanishLanguage. The label is rebuilt from its first character in
            // upper case, the SubString from 1 to 3, a comma, and the SubString from 4 to the end.
            IMutableString mutableString = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
            char firstCharUpperCase = stringService.GetCharAt(formattedDateStr, 0);
            String firstStrUpperCase = stringService.GetUpperCaseOfString(firstCharUpperCase + "");
            String lastStringLowerCase = stringService.SubString(formattedDateStr, 1, 3);
            String restString = stringService.SubString(formattedDateStr, 4,
                    stringService.GetStringLength(formattedDateStr));
            mutableString.AppendString(firstStrUpperCase).AppendString(lastStringLowerCase).AppendString(",").AppendString(restString);
            formattedDateStr = mutableString.ReturnString();
        }
        else
        {
            // Outside that language and country pair the formatted date is used as it is.
            formattedDateStr = dateStr;
        }
        return formattedDateStr;
    }

    /**
     * Get each item's information for each meal in a day
     */
    private IWDObjectList buildDayMealModels(int day)
    {
        // Each known day gets three MealPlanModels in slot order 1, 3, 5. Each carries its recipe
        // id, servings, day, a recipe item from createRecipeItemModel and the edit flag. Any other
        // day gets an empty list.
        IWDObjectList mealsModelList;
        if (day == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE)
        {
            mealsModelList = mMobilePlatformFactory.CreateWDObjectList();
            // Each createRecipeItemModel call reads the recipe DAO two or three times, so a full
            // rebuild of three days makes between 18 and 27 recipe lookups.
            MealPlanModel mealPlanSlot1Model = new MealPlanModel(1, slot1Day1RecipeId, slot1Day1Servings,
                    MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE, createRecipeItemModel(slot1Day1RecipeId, slot1Day1Servings),isEditingExistingPlan);
            MealPlanModel mealPlanSlot3Model = new MealPlanModel(3, slot3Day1RecipeId, slot3Day1Servings,
                    MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE, createRecipeItemModel(slot3Day1RecipeId, slot3Day1Servings),isEditingExistingPlan);
            MealPlanModel mealPlanSlot5Model = new MealPlanModel(5, slot5Day1RecipeId, slot5Day1Servings,
                    MealPlanPreviewAndEditController.MEAL_PLAN_DAY_ONE, createRecipeItemModel(slot5Day1RecipeId, slot5Day1Servings),isEditingExistingPlan);
            mealsModelList.AddItem(mealPlanSlot1Model);
            mealsModelList.AddItem(mealPlanSlot3Model);
            mealsModelList.AddItem(mealPlanSlot5Model);
        }
        else if (day == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO)
        {
            mealsModelList = mMobilePlatformFactory.CreateWDObjectList();
            MealPlanModel mealPlanSlot1Model = new MealPlanModel(1, slot1Day2RecipeId, slot1Day2Servings,
                    MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO, createRecipeItemModel(slot1Day2RecipeId, slot1Day2Servings),isEditingExistingPlan);
            MealPlanModel mealPlanSlot3Model = new MealPlanModel(3, slot3Day2RecipeId, slot3Day2Servings,
                    MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO, createRecipeItemModel(slot3Day2RecipeId, slot3Day2Servings),isEditingExistingPlan);
            MealPlanModel mealPlanSlot5Model = new MealPlanModel(5, slot5Day2RecipeId, slot5Day2Servings,
                    MealPlanPreviewAndEditController.MEAL_PLAN_DAY_TWO, createRecipeItemModel(slot5Day2RecipeId, slot5Day2Servings),isEditingExistingPlan);
            mealsModelList.AddItem(mealPlanSlot1Model);
            mealsModelList.AddItem(mealPlanSlot3Model);
            mealsModelList.AddItem(mealPlanSlot5Model);
        }
        else if (day == MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE)
        {
            mealsModelList = mMobilePlatformFactory.CreateWDObjectList();
            MealPlanModel mealPlanSlot1Model = new MealPlanModel(1, slot1Day3RecipeId, slot1Day3Servings,
                    MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE, createRecipeItemModel(slot1Day3RecipeId, slot1Day3Servings),isEditingExistingPlan);
            MealPlanModel mealPlanSlot3Model = new MealPlanModel(3, slot3Day3RecipeId, slot3Day3Servings,
                    MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE, createRecipeItemModel(slot3Day3RecipeId, slot3Day3Servings),isEditingExistingPlan);
            MealPlanModel mealPlanSlot5Model = new MealPlanModel(5, slot5Day3RecipeId, slot5Day3Servings,
                    MealPlanPreviewAndEditController.MEAL_PLAN_DAY_THREE, createRecipeItemModel(slot5Day3RecipeId, slot5Day3Servings),isEditingExistingPlan);
            mealsModelList.AddItem(mealPlanSlot1Model);
            mealsModelList.AddItem(mealPlanSlot3Model);
            mealsModelList.AddItem(mealPlanSlot5Model);
        }
        else
        {
            // default case
            mealsModelList = mMobilePlatformFactory.CreateWDObjectList();
        }
        // Never null: an unknown day still yields an empty list.
        return mealsModelList;
    }

    /**
     * Fetch recipe item along with its servings for each meal plan item
     *
     * @param recipeId    RecipeId of item for which data is needed
     * @param mult        required serving size for each recipe
     */
    private MealPlanRecipeItemModel createRecipeItemModel(String recipeId, double mult)
    {
        // This local service shadows the field. The suffix checks below use this.stringService,
        // while parsing and formatting use the local one.
        IStringService stringService = mMobilePlatformFactory.CreateStringService();
        RecipeDTO recipe = null;
        // The first lookup uses the id as stored in the slot field.
        recipe = dataAccessFactory.getRecipeDAO().GetRecord(recipeId);

        // On a miss the suffix is toggled once: "173_us_es" is retried as "173", and "173" as
        // "173_us_es".
        if (recipe == null)
        {
            // Recipe not found: try the id with the "_us_es" suffix toggled.
            if (this.stringService.IsContains(recipeId, "_us_es"))
            {
                recipeId = this.stringService.ReplaceAll(recipeId, "_us_es", "");
            }
            else
            {
                recipeId = recipeId + "_us_es";
            }
            recipe = dataAccessFactory.getRecipeDAO().GetRecord(recipeId);
            // If the toggled id also misses, only "96" and "96_us_es" have a substitute; any other
            // id is kept in its toggled form.
            if (recipe == null)
            {
                // recipe 96 missing: fall back to recipe 367 for the current language
                if (this.stringService.IsEqual(recipeId, "96"))
                {
                    // The substitute takes the suffix for Spanish and stays plain otherwise,
                    // whichever form of "96" was tried.
                    if (isSpanishLanguage)
                    {
                        recipeId = "367_us_es";
                    }
                    else
                    {
                        recipeId = "367";
                    }
                }
                else if (this.stringService.IsEqual(recipeId, "96_us_es"))
                {
                    if (isSpanishLanguage)
                    {
                        recipeId = "367_us_es";
                    }
                    else
                    {
                        recipeId = "367";
                    }
                }
            }
        }
        // This lookup always runs, also after a first-try hit, and uses whichever id the steps
        // above settled on.
        recipe = dataAccessFactory.getRecipeDAO().GetRecord(recipeId);
        MealPlanRecipeItemModel mealRecipeItem = new MealPlanRecipeItemModel();
        // The carbohydrate text loses its last "g" before parsing, while Calories is parsed as it
        // is; both are then scaled by mult. Example: "30g" with mult 2 gives 60, shown as the
        // formatted number plus " g", and calories "250" with mult 2 gives 500.
        String carbText = stringService.RemoveLastOccurence(recipe.Carbohydrate, "g");
        double carbs = stringService.ParseDouble(carbText);
        double calories = stringService.ParseDouble(recipe.Calories);
        double resultedCarbs = carbs * mult;
        String carbValue = stringService.GetStringValueOfDouble(resultedCarbs);
        double resultedCal = calories * mult;
        String calValue = stringService.GetStringValueOfDouble(resultedCal);
        // Title and image URL are copied unchanged; only carbs and calories reflect the serving
        // size.
        mealRecipeItem.Title = recipe.Title;
        mealRecipeItem.Carbs = carbValue + " g";
        mealRecipeItem.Calories = calValue;
        mealRecipeItem.ImageUrl = recipe.ImageURL;
        // A new item model is built for every call, so each rebuild holds fresh nutrition values.
        return mealRecipeItem;
    }

    /**
     * Subscribes this presenter to the two types that OnNotificationEvent handles as recipe
     * selection and serving-size update; the numbers must match those in OnNotificationEvent and
     * unregisterListeners.
     */
    private void registerListeners()
    {
        notificationCenter.RegisterNotificationListener(467, this);
        notificationCenter.RegisterNotificationListener(468, this);
    }

    /**
     * Removes both subscriptions; OnDestroy calls it before the base teardown.
     */
    private void unregisterListeners()
    {
        notificationCenter.UnRegisterNotificationListener(467, this);
        notificationCenter.UnRegisterNotificationListener(468, this);
    }
}
