/*
 * Shows the recipe part of the learning library as grouped lists, lets the user search and filter
 * them through a server request, mark favorites, and add a recipe to a meal plan day and to the
 * food e-log. The view calls the public On... handlers. These change shared state (the built group
 * list, the open group index, the search result model and three index-aligned filter lists) and
 * push results back through IRecipeListView. Search answers arrive later as notifications 130, 131
 * or 132, registered in OnCreate and dropped in OnDestroy. OnResume rebuilds the groups because
 * favorites and meal plan items can change while another screen is shown.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.FoodItem;
import com.selritra.domain.diabetes.elog.service.DiabetesElogEntryService;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IIntList;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.InvalidDataException;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.eventsubscribers.MicroChallengeEventSubscriber;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.LearningLibraryDAO;
import com.selritra.mobile.diabetes.sync.daos.RecipeDAO;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.FilterCategoryForRecipesDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibrarySearchRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibrarySearchResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanDayItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanEntryRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.RecipeDTO;
import com.selritra.mobile.diabetes.sync.dtos.RecipeFilterCategoryLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.RecipeFilterTypeDTO;
import com.selritra.mobile.diabetes.viewmodel.FoodEntryModel;
import com.selritra.mobile.diabetes.viewmodel.LogBookModel;
import com.selritra.mobile.diabetes.viewmodel.LogBookModelCollection;
import com.selritra.mobile.diabetes.viewmodel.goal.MealPlanUpdateModel;
import com.selritra.mobile.diabetes.viewmodel.learningLibrary.RecipeGroupModel;
import com.selritra.mobile.diabetes.viewmodel.learningLibrary.RecipeItemModel;
import com.selritra.mobile.diabetes.views.IRecipeListView;

public class RecipeListController extends  Presenter implements INotificationListener{

    /**
     * Used as the tag on every RemoteLogger call in this controller.
     */
    public static final String TAG = "RecipeListController";
    /**
     * This Launcher Type helps the controller whether Recipe List View is launched from a common source or from/related to the Meal Plan Goal
     */
    public static final int LAUNCHER_TYPE_DEFAULT = 1,
            LAUNCHER_TYPE_MEALPLANNER = 2,
            LAUNCHER_TYPE_MICRO_CHALLENGE = 3,
            LAUNCHER_TYPE_MEAL_PLAN_GOAL=4,
            LAUNCHER_TYPE_GLP_JOURNEY_GAME = 13;
    /**
     * getMealTypeFilterIndex compares these values with activityType to choose the meal word used
     * to find a filter type; any other activity type keeps its initial value there.
     */
    public static final int MEALTYPE_BREAKFAST = 1,
            MEALTYPE_LUNCH = 3,
            MEALTYPE_DINNER = 5,
            MEALTYPE_SNACK = 12;

    private final  IRecipeListView view;

    /**
     * Non-null while search or filter results are on screen. In that state back navigation, item
     * clicks and favorite clicks read from it instead of recipeGroupList. It holds one group whose
     * recipeLearningLibraryDtoList is the whole result list.
     */
    public RecipeGroupModel mSearchedAndFilteredRecipeGroupModel;
    /**
     * -1 means the overview of all groups is shown; otherwise it is the index into recipeGroupList
     * of the group opened with See All. A favorites group is put at index 0 whenever it has items,
     * so this index has to shift when that group appears or disappears.
     */
    public int mSelectedGroupIndex;
    /**
     * Set by ResetFilterAndList when any category had selections cleared; public for other code to
     * read, and nothing in this class sets it back to false.
     */
    public boolean needToNotifyForReset;
    /**
     * Holds one of the LAUNCHER_TYPE_ values. It chooses the analytics events, the filters
     * preselected in OnViewLoaded, the filter screen variant, and whether true or isBelowMealLimit
     * is passed to the view.
     */
    int launcherType;
    private RecipeDAO recipeDao;
    /**
     * Last trimmed text from OnSearchTextEntering, or empty after a clear. It stays null until the
     * user types, and searchRecipes sends null as an empty search string.
     */
    private String searchText;
    /**
     * filterNames, selectedFilterTypes and selectedFilterCategories are rebuilt together and kept
     * index-aligned: entry k of each describes the same selected filter type, which
     * OnFilterItemRemove relies on to drop one filter from all three.
     */
    private IStringList filterNames;
    private IWDObjectList selectedFilterTypes;
    private IWDObjectList selectedFilterCategories;
    /**
     * Filter lookup read from the DAO. The IsSelected flags on its filter type DTOs hold the
     * pending selection, which OnFilterDoneClick turns into the three aligned lists.
     */
    private IWDObjectList filterCategories;
    /**
     * Meal plan day items already chosen for this activity type on the selected date; used to flag
     * recipes as added in groups and in search results.
     */
    private IWDObjectList addedMealPlanItems;
    private LearningLibraryDAO learningLibraryDao;
    /**
     * The overview groups built by buildRecipeGroups, with the favorites group first when it has
     * items.
     */
    private IWDObjectList recipeGroupList;
    /**
     * Rebuilt empty by resetFavoriteGroup and filled as a side effect of buildRecipeGroup with
     * every child item whose FavoriteStatus is 1.
     */
    private RecipeGroupModel favoriteGroup;
    private boolean favoriteGroupChanged;
    /**
     * True after construction and after a favorite click; while true, buildRecipeGroups leaves
     * mSelectedGroupIndex alone. OnResume sets it to false.
     */
    private boolean isInitialLoad;
    /**
     * Whether the favorites group had items before the latest rebuild; read by buildRecipeGroups
     * to decide whether the open group index shifts.
     */
    private boolean hadFavoriteItems;
    private IStringService stringService;
    /**
     * True when fewer than three items exist for this activity type on the selected date; false
     * when there is no meal plan controller.
     */
    private boolean isBelowMealLimit;
    private boolean errorMsgShown;
    /**
     * Read in OnCreate and consulted by shouldShowFavoriteIntro.
     */
    private FlagManagerLookUpDTO flagManagerLookUp;
    /**
     * Display name of the last filter type whose value contains searchKeyword; OnViewLoaded passes
     * it to the view.
     */
    private String matchedFilterName;

    private final boolean isSelectionMode;
    /**
     * May be null. It supplies the current meal plan entry and the selected date.
     * loadMealPlanItems, OnCreate and OnNextButtonClick check for null, while the add-recipe path
     * and countMealPlanItems use it directly.
     */
    private final MealPlanEntryController mealPlanEntryController;


    //type of meal " breakFast, lunch, dinner, snack"
    private final int activityType;
    /**
     * For the meal plan goal and journey game launchers, this names the filter type to preselect
     * in OnViewLoaded.
     */
    private  String searchKeyword;
    /**
     * Only forwarded inside the MealPlanUpdateModel posted for the meal plan goal launcher.
     */
    private int dayIndex;

    /**
     * Creates the controller and runs OnCreate.
     * @param view
     * @param launchType one of the LAUNCHER_TYPE_ values
     * @param isSelectionMode
     * @param mealPlanEntryController
     */
    public RecipeListController(IRecipeListView view, int launchType, boolean isSelectionMode, MealPlanEntryController mealPlanEntryController, int activityType, String searchKeyword, int dayIndex){
        super(view);
        this.launcherType = launchType;
        this.view = view;
        this.mSelectedGroupIndex = -1;
        this.isSelectionMode = isSelectionMode;
        this.mealPlanEntryController = mealPlanEntryController;
        this.isInitialLoad = true;
        this.activityType = activityType;
        this.searchKeyword = searchKeyword;
        this.dayIndex = dayIndex;
        // OnCreate runs last because it reads mealPlanEntryController and activityType and relies
        // on mSelectedGroupIndex being -1, all set above; calling it earlier would build the
        // groups without them.
        OnCreate();

    }

    /**
     * Communicate DB and Server to search for recipes in Learning Library
     * @param searchText text to search for, or null for an empty search string
     */
    private void searchRecipes(String searchText){
        // The overlay stays up until OnNotificationEvent hides it when the server's answer
        // arrives, whatever notification ID that answer carries.
        view.ShowLoadingOverlay(GetString("global_label_PLEASE_WAIT"));


        LearningLibrarySearchRequestDTO learningLibrarySearchRequestDTO = new LearningLibrarySearchRequestDTO();
        // A null search text, as when a filter is applied before anything is typed, is sent as an
        // empty string and is not logged as a user search.
        if (searchText == null){
            learningLibrarySearchRequestDTO.SearchString = "";
        }else{
            AnalyticsUtil.logSearchForRecipesEvent();
            RemoteLogger.i(TAG, "User has send search and filter parameters to server");
            learningLibrarySearchRequestDTO.SearchString = searchText;
        }

        learningLibrarySearchRequestDTO.CategoryIdList = mMobilePlatformFactory.CreateIntList();
        learningLibrarySearchRequestDTO.CategoryIdList.AddItem(4);   //recipes category id
        // The request holds a reference to the selectedFilterCategories list itself, so only the
        // filters applied by the last buildSelectedFilters restrict the search beyond the text.
        learningLibrarySearchRequestDTO.FilterCategoryList = selectedFilterCategories;

        // The request is fired and the method returns at once; the answer reaches
        // OnNotificationEvent as notification 130, 131 or 132.
        IDiabetesNetRequestQueuer diabetesNetRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
        diabetesNetRequestQueuer.FireLearningLibrarySearchRequest(learningLibrarySearchRequestDTO);

    }

    /**
     * Communicate With Server to update the meal plan status for user.
     */
    private void queueMealPlanUpdate(MealPlanEntryRequestDTO mealPlanEntryRequestDTO){
        // Only queues the server update; AddRecipeToMealPlanner has already saved the entry
        // through the meal plan DAO before calling this.
        IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();

        netRequestQueuer.QueueUpdateMealPlanRequest(mealPlanEntryRequestDTO);
    }
    private void updateCheckBackSoonText(){
        // Chooses between two label keys by the user type that AppSupportResource reports.
        // OnViewLoaded calls this and then overrides the text for the meal plan goal launcher.
        if (AppSupportResource.IsZepboundUser()) {
            view.SetCheckBackSoonText(GetString("LABEL_CHECK_BACK_SOON"));
        }else {
            view.SetCheckBackSoonText(GetString("LABEL_CHECK_BACK_SOON_WITH_EXCLAMATION"));
        }
    }
    /**
     * Delete all eLog food items which have "Entry Id" same as of the "item Id" of eLog "food item" we want to create
     * @param elogFoodItemDTO
     */
    private void deleteElogFoodItem(ElogFoodItemDTO elogFoodItemDTO){
        // saverecentData calls this first, before the e-log entry is fetched or built and the food
        // item is added.
        DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getElogFoodItemDAO().DeleteElogFoodItemById(elogFoodItemDTO.EntryId);
    }

    /**
     * Get Selected filters from filter Categories
     */
    private void buildSelectedFilters()
    {
        //Getting selected filter list from filter Categories
        filterNames = mMobilePlatformFactory.CreateStringList();
        // All three lists are new, so any earlier selection is dropped and rebuilt only from the
        // IsSelected flags in filterCategories.
        selectedFilterTypes = mMobilePlatformFactory.CreateWDObjectList();
        selectedFilterCategories = mMobilePlatformFactory.CreateWDObjectList();


        for (int i = 0; i < filterCategories.Count(); i++)
        {
            RecipeFilterCategoryLookUpDTO recipeFilterCategoryLookUpDTO = (RecipeFilterCategoryLookUpDTO) filterCategories.GetItem(i);
            for (int j = 0; j < recipeFilterCategoryLookUpDTO.FilterTypeList.Count(); j++)
            {
                RecipeFilterTypeDTO recipeFilterTypeDTO = (RecipeFilterTypeDTO)recipeFilterCategoryLookUpDTO.FilterTypeList.GetItem(j);
                if (recipeFilterTypeDTO.IsSelected)
                {
                    FilterCategoryForRecipesDTO filterCategoriesForRecipeDTO = new FilterCategoryForRecipesDTO();
                    // The category type is the category position plus one: a selected type in the
                    // second category (i = 1) is sent with FilterCategoryType 2. The request gets
                    // the type's Value, while filterNames keeps its DisplayName for the chips
                    // shown in the view.
                    filterCategoriesForRecipeDTO.FilterCategoryType = i+1;
                    filterCategoriesForRecipeDTO.FilterCategoryValue = recipeFilterTypeDTO.Value;
                    selectedFilterCategories.AddItem(filterCategoriesForRecipeDTO);
                    filterNames.AddItem(recipeFilterTypeDTO.DisplayName);
                    selectedFilterTypes.AddItem(recipeFilterTypeDTO);
                }
            }
        }
    }
    private void loadMealPlanItems(){
        // Reset first, so without a meal plan controller the limit flag is false and
        // addedMealPlanItems keeps whatever it held before.
        isBelowMealLimit =false;
        if (mealPlanEntryController != null) {
            addedMealPlanItems = mMobilePlatformFactory.CreateWDObjectList();
            MealPlanEntryDTO mealPlanEntry = mealPlanEntryController.mCurrentMealPlanEntry;
            int count = 0;
            for (int j = 0; j < mealPlanEntry.MealPlanDayItemList.Count(); j++) {
                MealPlanDayItemDTO mealPlanDayItemDTO = (MealPlanDayItemDTO) mealPlanEntry.MealPlanDayItemList.GetItem(j);

                // Both the activity type and the exact millisecond date must match, so items of
                // other meals or other days are not counted.
                if (activityType == mealPlanDayItemDTO.ActivityTypeId && mealPlanEntryController.mSelectedDateTimeInMillis == mealPlanDayItemDTO.MealDateInMillis) {
                    count++;
                    addedMealPlanItems.AddItem(mealPlanDayItemDTO);
                }
            }
            // The limit is three per meal and day: with 2 matching items the flag becomes true,
            // with 3 it stays false.
            if(count < 3)
                isBelowMealLimit =true;
        }
    }


    /**
     * Returns the number of applied filter chips; a null or empty list gives 0.
     */
    private int getSelectedFilterCount(){
        IStringList temp = filterNames;
        if(temp!= null && temp.Count()>0)
            return filterNames.Count();

        else return 0;
    }

    /** Collects the category and type indices of the filter types whose value contains the search keyword
     */
    private IIntList findMatchingFilterTypes(){
        // Returns flat pairs, the category index then the type index for each match: matches at
        // (0,2) and (1,4) give [0,2,1,4]. OnViewLoaded uses only the first pair, and
        // matchedFilterName ends as the display name of the last match. Only the type Value is
        // lower-cased before the comparison.
        IIntList matchingIndices = mMobilePlatformFactory.CreateIntList();
        for (int i = 0; i< filterCategories.Count(); i++){
            RecipeFilterCategoryLookUpDTO filterCategory = (RecipeFilterCategoryLookUpDTO) filterCategories.GetItem(i);
            for (int j = 0; j< filterCategory.FilterTypeList.Count(); j++){
                RecipeFilterTypeDTO filterType = (RecipeFilterTypeDTO) filterCategory.FilterTypeList.GetItem(j);
                if(stringService.IsContains(stringService.GetLowerCaseOfString(filterType.Value), searchKeyword)) {
                    matchingIndices.AddItem(i);
                    matchingIndices.AddItem(j);
                    matchedFilterName = filterType.DisplayName;
                }
            }
        }
        return matchingIndices;
    }

    private IWDObjectList getFavoriteRecipes(){
        // Reads every local recipe record and keeps those whose FavoriteStatus is 1; the result is
        // used to mark favorites in search results.
        IWDObjectList temp = recipeDao.GetAllRecords();
        IWDObjectList favoriteRecipeList = mMobilePlatformFactory.CreateWDObjectList();
        for(int i=0;i<temp.Count(); i++){
            RecipeDTO recipeDTO = (RecipeDTO)temp.GetItem(i);
            if(recipeDTO.FavoriteStatus == 1){
                favoriteRecipeList.AddItem(recipeDTO);
            }
        }
        return favoriteRecipeList;
    }

    private int getMealTypeFilterIndex(){
        String mealType="";
        // For the meal plan goal and journey game launchers the caller's keyword names the meal;
        // every other launcher derives the meal word from activityType.
        if (launcherType == LAUNCHER_TYPE_MEAL_PLAN_GOAL||launcherType == LAUNCHER_TYPE_GLP_JOURNEY_GAME) {
            mealType = searchKeyword;
        }else {
            switch (activityType) {
                case MEALTYPE_BREAKFAST:
                    mealType = "breakfast";
                    break;
                case MEALTYPE_LUNCH:
                    mealType = "lunch";
                    break;
                case MEALTYPE_DINNER:
                    mealType = "dinner";
                    break;
                case MEALTYPE_SNACK:
                    mealType = "snack";
                    break;

            }
        }
        // Only the type index within a category is returned; each caller pairs it with a category
        // index of its own.
        return findFilterTypeIndex(mealType);
    }

    private IStringList findVegetarianFilters(){
        // Returns "i,j" strings, such as "1,3" for the fourth type of the second category, for
        // every type whose lower-cased Value contains "vegetarian". OnViewLoaded splits each
        // string at the comma and toggles that type.
        IStringList vegetarianIndices = mMobilePlatformFactory.CreateStringList();
        for (int i = 0; i< filterCategories.Count(); i++){
            RecipeFilterCategoryLookUpDTO filterCategory = (RecipeFilterCategoryLookUpDTO) filterCategories.GetItem(i);
            for (int j = 0; j< filterCategory.FilterTypeList.Count(); j++){
                RecipeFilterTypeDTO filterType = (RecipeFilterTypeDTO) filterCategory.FilterTypeList.GetItem(j);
                if(stringService.IsContains(stringService.GetLowerCaseOfString(filterType.Value), "vegetarian")) {
                    vegetarianIndices.AddItem(i+","+j);
                }
            }
        }
        return vegetarianIndices;
    }

    private void postVegetarianNotification(){
        // notify the micro challenge subscriber
        INotificationCenter notificationCenter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter();
        MicroChallengeEventSubscriber.TaskDetails taskDetails = new MicroChallengeEventSubscriber.TaskDetails();
        // The NavigationID is set on the TaskDetails before it is posted with ID 451, so listeners
        // receive it as the payload.
        taskDetails.NavigationID = 5;
        notificationCenter.PostNotification(451, taskDetails);
    }


    private void refreshFilterView(){

        // Clears the three selection lists without touching filterCategories, whose flags
        // ResetFilterAndList has already cleared. If search text is still present, the current
        // results stay on screen and no new search is fired.
        filterNames = mMobilePlatformFactory.CreateStringList();
        selectedFilterTypes = mMobilePlatformFactory.CreateWDObjectList();
        selectedFilterCategories = mMobilePlatformFactory.CreateWDObjectList();

        view.SetFilterList(filterNames);
        view.SetRightNavigationTitle(GetFilterString());
        if(isFilterAndSearchEmpty()) {
            // nothing to search or filter: drop the search results and show all groups
            mSearchedAndFilteredRecipeGroupModel = null;
            if (launcherType == LAUNCHER_TYPE_MEAL_PLAN_GOAL)
                view.ShowRecipeGroupList(recipeGroupList,true);
            else
                view.ShowRecipeGroupList(recipeGroupList, isBelowMealLimit);
        }
    }

     /**
      * Sets FavoriteStatus to 1 only where a result's ContentId equals a local favorite's ItemId,
      * stopping at the first match; other results keep the status the server sent. A null response
      * returns null, and empty results or an empty favorites list return the response unchanged.
      */
     private LearningLibrarySearchResponseDTO markFavoriteSearchResults(LearningLibrarySearchResponseDTO learningLibrarySearchResponseDTO, IWDObjectList favList){
        if(learningLibrarySearchResponseDTO == null)
            return null;
        if(learningLibrarySearchResponseDTO.LearningLibrarySearchItemList!= null && learningLibrarySearchResponseDTO.LearningLibrarySearchItemList.Count() > 0){
            if(favList!= null && favList.Count() > 0){
                for (int i=0;i<learningLibrarySearchResponseDTO.LearningLibrarySearchItemList.Count();i++){
                    LearningLibraryDTO learningLibraryDTO = (LearningLibraryDTO) learningLibrarySearchResponseDTO.LearningLibrarySearchItemList.GetItem(i);
                    for (int j=0;j<favList.Count();j++){
                        RecipeDTO recipeDTO = (RecipeDTO)favList.GetItem(j);
                        if(stringService.IsEqual(learningLibraryDTO.ContentId, recipeDTO.ItemId)){
                            learningLibraryDTO.FavoriteStatus = 1;
                            break;
                        }
                    }
                }

            }
        }
        return learningLibrarySearchResponseDTO;
    }

    private void sendReadStatusToServer(RecipeDTO recipeDTO){
        //store read, like and favorite status and send them to the server
        DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().StoreAndSendReadStatusToServer(recipeDTO.ItemId, 4,recipeDTO.ReadUnreadStatus,recipeDTO.LikeUnlikeStatus,recipeDTO.FavoriteStatus,recipeDTO.LikeCount);
    }

    private boolean isFilterAndSearchEmpty()
    {
        // Empty only when there are no filter names, the search text is null or empty, and no
        // filter categories are selected; any one of these being present means a search is needed.
        boolean isEmpty=false;

        if(((filterNames== null || filterNames.Count()==0) && stringService.IsNullOrEmpty(searchText))
                && (selectedFilterCategories == null||selectedFilterCategories.Count()==0))
            isEmpty =true;
        return isEmpty;
    }
    private boolean shouldShowFavoriteIntro(){
        // A missing flag reads as false, so the intro counts as not yet shown and this returns
        // true until the flag is stored as true.
        boolean flagValue = flagManagerLookUp.GetBoolean("FLAG_IS_FAVORITE_RECIPE_INTRODUCTION_SCREEN_SHOWN_FIRST_TIME",false);
        if(!flagValue)
            return true;
        return false;
    }
    private ElogFoodItemDTO buildElogFoodItem(RecipeDTO recipeDTO, int activityType){
        // Copies title, id and activity type, and parses each nutrient text present with
        // parseNutrientValue. Nutrients that are null on the recipe keep the DTO's defaults,
        // except AddedSugars, which is set to -1 when the recipe has none. The serving is one unit
        // with the localized serving label.
        ElogFoodItemDTO elogFoodItemDTO = new ElogFoodItemDTO();
        elogFoodItemDTO.ExternalSourceID = 26;
        elogFoodItemDTO.FoodName = recipeDTO.Title;
        elogFoodItemDTO.ActivityTypeId = activityType;
        elogFoodItemDTO.FoodId = recipeDTO.ItemId;

        if(recipeDTO.Calories!= null)
            elogFoodItemDTO.Calories = parseNutrientValue(recipeDTO.Calories);
        if(recipeDTO.Fat!= null)
            elogFoodItemDTO.Fat = parseNutrientValue(recipeDTO.Fat);
        if(recipeDTO.SaturatedFat!= null)
            elogFoodItemDTO.SaturatedFat = parseNutrientValue(recipeDTO.SaturatedFat);
        if(recipeDTO.Cholesterol != null)
            elogFoodItemDTO.Cholestrol = parseNutrientValue(recipeDTO.Cholesterol);
        if(recipeDTO.Sodium != null)
            elogFoodItemDTO.Sodium = parseNutrientValue(recipeDTO.Sodium);
        if(recipeDTO.Pottassium != null)
            elogFoodItemDTO.Potassium = parseNutrientValue(recipeDTO.Pottassium);
        if(recipeDTO.Carbohydrate != null)
            elogFoodItemDTO.Carbs = parseNutrientValue(recipeDTO.Carbohydrate);
        if(recipeDTO.DietaryFiber != null)
            elogFoodItemDTO.Fiber = parseNutrientValue(recipeDTO.DietaryFiber);
        if(recipeDTO.Sugar != null)
            elogFoodItemDTO.Sugar = parseNutrientValue(recipeDTO.Sugar);
        if(recipeDTO.Protein != null)
            elogFoodItemDTO.Protein = parseNutrientValue(recipeDTO.Protein);

        elogFoodItemDTO.DefaultServingSize = 1;

        if(recipeDTO.AddedSugars != null)
            elogFoodItemDTO.AddedSugars = parseNutrientValue(recipeDTO.AddedSugars);
        else elogFoodItemDTO.AddedSugars = -1D;

        elogFoodItemDTO.ServingType = GetString("FoodDiaryView_Lbl_Serving");

        return elogFoodItemDTO;
    }

    private FoodItem buildFoodItem(ElogFoodItemDTO elogFoodItemDTO) throws InvalidDataException {
        // Negative carbs are passed to the FoodItem constructor as 0 (-1 becomes 0), while the
        // other nutrients go through unchanged. An InvalidDataException from FoodItem propagates
        // to saverecentData, which catches it.
        double foodItemCarbsCount = elogFoodItemDTO.Carbs < 0 ? 0 : elogFoodItemDTO.Carbs;
        FoodItem foodItem = new FoodItem(elogFoodItemDTO.FoodId, elogFoodItemDTO.FoodName, foodItemCarbsCount, elogFoodItemDTO.ExternalSourceID);
        foodItem.SetCalories(elogFoodItemDTO.Calories);
        foodItem.SetProtien(elogFoodItemDTO.Protein);
        foodItem.SetFat(elogFoodItemDTO.Fat);
        foodItem.SetSodium(elogFoodItemDTO.Sodium);
        foodItem.SetFiber(elogFoodItemDTO.Fiber);
        foodItem.SetSaturatedFat(elogFoodItemDTO.SaturatedFat);
        foodItem.SetMonoUnSaturatedFat(elogFoodItemDTO.MonoUnSaturatedFat);
        foodItem.SetPolyUnSaturatedFat(elogFoodItemDTO.PolyUnSaturatedFat);
        foodItem.SetPotassium(elogFoodItemDTO.Potassium);
        foodItem.SetSugar(elogFoodItemDTO.Sugar);
        foodItem.SetTransFat(elogFoodItemDTO.TransFat);
        foodItem.SetCholestrol(elogFoodItemDTO.Cholestrol);
        foodItem.SetDefaultServingSize(elogFoodItemDTO.DefaultServingSize);
        foodItem.SetServingsConsumed(1);
        foodItem.SetServingType(elogFoodItemDTO.ServingType);
        foodItem.SetFoodItemImageId(elogFoodItemDTO.FoodImageId);

        return foodItem;
    }
    private MealPlanEntryDTO addRecipeToMealPlanDay(LearningLibraryDTO learningLibraryDTO) {
        // Replaces any existing day item for the same recipe, activity type and selected date with
        // a fresh one, so adding a recipe twice does not duplicate it. The controller's current
        // entry is changed in place and then returned.
        if(mealPlanEntryController.mCurrentMealPlanEntry.MealPlanDayItemList != null) {
            IWDObjectList mealPlanDayITemList = getMealPlanItemsForActivity(activityType);
            if(mealPlanDayITemList!= null)  {
                int position = 0;
                MealPlanDayItemDTO mealPlanDayItemDTO = null;
                for ( int index = 0; index < mealPlanEntryController.mCurrentMealPlanEntry.MealPlanDayItemList.Count(); index++) {
                    mealPlanDayItemDTO = (MealPlanDayItemDTO) mealPlanEntryController.mCurrentMealPlanEntry.MealPlanDayItemList.GetItem(index);
                    if (stringService.IsEqual(learningLibraryDTO.ContentId, mealPlanDayItemDTO.MealTypeItemId)&&
                            mealPlanDayItemDTO.ActivityTypeId == activityType &&
                            mealPlanEntryController.mSelectedDateTimeInMillis == mealPlanDayItemDTO.MealDateInMillis) {
                        position = index;
                        break;
                    }
                    // Reset on each non-matching pass, so after the loop the variable is non-null
                    // only when the loop broke on a match, and position is then the index to
                    // remove.
                    mealPlanDayItemDTO = null;
                }

                if (mealPlanDayItemDTO!= null)
                    mealPlanEntryController.mCurrentMealPlanEntry.MealPlanDayItemList.Remove(position);
                // The new item takes the entry's id, timezone and offset, the selected date and
                // one serving, and is appended at the end of the day item list.
                mealPlanDayItemDTO = new MealPlanDayItemDTO();
                mealPlanDayItemDTO.ActivityTypeId = activityType;
                mealPlanDayItemDTO.StatusId = 2;
                mealPlanDayItemDTO.MealTypeItemId = learningLibraryDTO.ContentId;
                mealPlanDayItemDTO.MealEntryType = 1;
                mealPlanDayItemDTO.MealDateInMillis = mealPlanEntryController.mSelectedDateTimeInMillis;
                mealPlanDayItemDTO.EntryId = mealPlanEntryController.mCurrentMealPlanEntry.EntryId;
                mealPlanDayItemDTO.EntrySourceId = 1;
                mealPlanDayItemDTO.Timezone = mealPlanEntryController.mCurrentMealPlanEntry.Timezone;
                mealPlanDayItemDTO.TimezoneOffset = mealPlanEntryController.mCurrentMealPlanEntry.TimezoneOffset;
                mealPlanDayItemDTO.ServingSize = 1;
                mealPlanDayItemDTO.ServingType = "";
                mealPlanEntryController.mCurrentMealPlanEntry.MealPlanDayItemList.AddItem(mealPlanDayItemDTO);
            }
        }
        return mealPlanEntryController.mCurrentMealPlanEntry;
    }

    /**
     * Builds one group for a top-level library item. Its children are loaded by LibraryItemId,
     * wrapped as RecipeItemModels, flagged when found in addedMealPlanItems, and copied into
     * favoriteGroup when favorite. The group keeps every child in taggedLearningLibraryDtoList and
     * the first two as its preview list.
     */
    private RecipeGroupModel buildRecipeGroup(LearningLibraryDTO learningLibraryDTO)
    {
        RecipeGroupModel recipeGroupModel = new RecipeGroupModel();
        RecipeItemModel recipeItemModel = new RecipeItemModel();
        recipeItemModel.learningLibraryDTO = learningLibraryDTO;
        recipeGroupModel.taggedLearningLibraryDto = recipeItemModel;
        IWDObjectList itemList = learningLibraryDao.GetRecordListByParentIdQueryDTO(learningLibraryDTO.LibraryItemId);

        IWDObjectList recipeItemModelList = mMobilePlatformFactory.CreateWDObjectList();

        if (itemList != null && itemList.Count() > 0) {
            for (int i = 0; i < itemList.Count(); i++) {
                LearningLibraryDTO tempLearningLibraryDTO = (LearningLibraryDTO) itemList.GetItem(i);


                // For application type 7 the child's Description is rewritten from the local
                // recipe record's nutrients. The first disease condition that holds, checked in
                // this order, decides which two nutrients fill the template placeholders.
                if(mMobilePlatformFactory.GetApplicationType() == 7){
                    String meal;
                    RecipeDTO recipeDTO = recipeDao.GetRecord(tempLearningLibraryDTO.ContentId);
                    // A child without a local recipe record ends the loop, so that child and every
                    // child after it are left out of the group.
                    if(recipeDTO == null)
                        break;
                    if(AppSupportResource.IsDiseaseHighBloodPressureOrCombination() && !AppSupportResource.IsDiseaseAtRiskOfDiabetesOrCombination() && !AppSupportResource.IsDiseaseType2DiabetesOrCombination() && !AppSupportResource.IsDiseaseHeartFailureOrCombination()){
                        meal= GetString("LearningLibrary_recipe_Nutrition_Description");
                        meal = stringService.ReplaceAll(meal,"$nutrition1", GetString("LearningLibrary_recipe_Calories"));
                        meal = stringService.ReplaceAll(meal, "$amount1", recipeDTO.Calories);
                        meal = stringService.ReplaceAll(meal, "$nutrition2", GetString("RestaurantMenuListView_LBL_SODIUM"));
                        meal = stringService.ReplaceAll(meal, "$amount2",recipeDTO.Sodium );
                    }else if(AppSupportResource.IsDiseaseHeartFailureOrCombination() && !AppSupportResource.IsDiseaseType2DiabetesOrCombination() ){
                        meal = GetString("LearningLibrary_recipe_Nutrition_Description");
                        meal = stringService.ReplaceAll(meal,"$nutrition1", GetString("RestaurantMenuListView_LBL_SODIUM"));
                        meal = stringService.ReplaceAll(meal, "$amount1", recipeDTO.Sodium);
                        meal = stringService.ReplaceAll(meal, "$nutrition2", GetString("LearningLibrary_recipe_Calories"));
                        meal = stringService.ReplaceAll(meal, "$amount2",recipeDTO.Calories );
                    }else if((AppSupportResource.IsDiseaseAtRiskOfDiabetesOrCombination() && !AppSupportResource.IsDiseaseHeartFailureOrCombination() ) || AppSupportResource.IsLifeStyleEnabled()){
                        meal = GetString("LearningLibrary_recipe_Nutrition_Description");
                        meal= stringService.ReplaceAll(meal, "$nutrition1", GetString("LearningLibrary_recipe_Calories"));
                        // This is the only branch that appends a space after the first amount.
                        meal= stringService.ReplaceAll(meal, "$amount1", recipeDTO.Calories)+" ";
                        meal = stringService.ReplaceAll(meal, "$nutrition2", GetString("RestaurantMenuListView_LBL_FAT"));
                        meal = stringService.ReplaceAll(meal,"$amount2", recipeDTO.Fat);
                    }else if(( !AppSupportResource.IsDiseaseTypeDiabetesAndHypertension() && LAUNCHER_TYPE_MEALPLANNER == launcherType)){
                        // The single template has only the second placeholders; this branch is
                        // used for the meal planner launcher when the combined disease type is not
                        // set.
                        meal = GetString("LearningLibrary_recipe_Nutrition_Description_single");
                        meal = stringService.ReplaceAll(meal, "$nutrition2", GetString("LearningLibrary_recipe_Calories"));
                        meal = stringService.ReplaceAll(meal, "$amount2", recipeDTO.Calories);

                    }else{
                        meal = GetString("LearningLibrary_recipe_Nutrition_Description");
                        // The carbs amount is replaced with an empty string when the recipe has no
                        // carbohydrate value.
                        meal = stringService.ReplaceAll(meal, "$nutrition1", (GetString("global_label_CARBS")+":"));
                        meal = stringService.ReplaceAll(meal, "$amount1",(recipeDTO.Carbohydrate== null)?"":recipeDTO.Carbohydrate);
                        meal = stringService.ReplaceAll(meal, "$nutrition2", GetString("LearningLibrary_recipe_Calories"));
                        meal = stringService.ReplaceAll(meal, "$amount2", recipeDTO.Calories);

                    }
                    tempLearningLibraryDTO.Description = meal;
                }


                RecipeItemModel tempRecipeItemModel = new RecipeItemModel();
                tempRecipeItemModel.learningLibraryDTO = tempLearningLibraryDTO;

                // Uses exact ContentId equality; any matching meal plan item sets IsItemAdded.
                if(addedMealPlanItems != null)
                for(int j =0; j < addedMealPlanItems.Count(); j++){
                    MealPlanDayItemDTO mealPlanDayItemDTO = (MealPlanDayItemDTO) addedMealPlanItems.GetItem(j);
                    if(stringService.IsEqual(mealPlanDayItemDTO.MealTypeItemId, tempLearningLibraryDTO.ContentId))
                        tempRecipeItemModel.IsItemAdded = true;

                }
                recipeItemModelList.AddItem(tempRecipeItemModel);
                // Favorites are appended to the shared favoriteGroup here, so resetFavoriteGroup
                // must run before a rebuild, as buildRecipeGroups does, or favorites from the
                // previous build would be kept.
                if (tempLearningLibraryDTO.FavoriteStatus == 1) {
                    favoriteGroup.taggedLearningLibraryDtoList.AddItem(tempRecipeItemModel);
                }
            }
        }
        recipeGroupModel.taggedLearningLibraryDtoList = recipeItemModelList;
        recipeGroupModel.title = learningLibraryDTO.Title;
        recipeGroupModel.recipeLearningLibraryDtoList = limitPreviewItems(recipeItemModelList);

        return recipeGroupModel;
    }

    private IWDObjectList buildRecipeGroups()
    {
        // Records whether the old favorites group had items and starts an empty one for
        // buildRecipeGroup to fill.
        resetFavoriteGroup();
        IWDObjectList recipeGroups = mMobilePlatformFactory.CreateWDObjectList();
        // Library items whose parent id is "1" become the groups, in the order the DAO returns
        // them.
        IWDObjectList itemList = learningLibraryDao.GetRecordListByParentIdQueryDTO("1");
        if (itemList != null)
        {
            for (int i = 0; i < itemList.Count(); i++)
            {
                LearningLibraryDTO tempLearningLibraryDTO =(LearningLibraryDTO) itemList.GetItem(i);
                RecipeGroupModel recipeGroupModel = buildRecipeGroup(tempLearningLibraryDTO);
                recipeGroups.AddItem(recipeGroupModel);
            }

            // Index shifts happen only after OnResume has set isInitialLoad to false. When
            // favorites now hold exactly one item, had none before, and a group is open, the new
            // favorites group at index 0 pushes the open group down (2 becomes 3). When favorites
            // become empty after having items, the open group moves up (3 becomes 2).
            if(favoriteGroup.taggedLearningLibraryDtoList.Count()==1 && !isInitialLoad&&(mSelectedGroupIndex!= -1)){
                if(!hadFavoriteItems) {
                    mSelectedGroupIndex++;
                }
                favoriteGroupChanged = false;
            } else if (favoriteGroup.taggedLearningLibraryDtoList.Count() == 0 && !isInitialLoad) {
                favoriteGroupChanged =true;
                if(hadFavoriteItems)
                    mSelectedGroupIndex--;
            }
            // The favorites group is inserted only when it has items, always at index 0, with a
            // preview of its first two items.
            if(favoriteGroup.taggedLearningLibraryDtoList.Count() >0) {
                favoriteGroup.recipeLearningLibraryDtoList = limitPreviewItems(favoriteGroup.taggedLearningLibraryDtoList);
                recipeGroups.AddItemAtIndex(favoriteGroup, 0);
            }
        }
        return recipeGroups;
    }

    /**
     * Returns a new list holding at most the first two items: 5 items give 2, 1 gives 1, and none
     * gives an empty list. Collapsed groups show this as their preview.
     */
    private IWDObjectList limitPreviewItems(IWDObjectList inputList){
        IWDObjectList filteredRecipeList = mMobilePlatformFactory.CreateWDObjectList();
        if(inputList.Count() > 0)
            filteredRecipeList.AddItem((RecipeItemModel) inputList.GetItem(0));

        if(inputList.Count() > 1)
            filteredRecipeList.AddItem((RecipeItemModel) inputList.GetItem(1));

        return filteredRecipeList;
    }

    private void resetFavoriteGroup(){
        // hadFavoriteItems describes the group being replaced; buildRecipeGroups reads it after
        // the rebuild to decide whether the open group index moves.
        if(favoriteGroup != null){
            IWDObjectList items = favoriteGroup.taggedLearningLibraryDtoList;
            if(items != null && items.Count()>0)
                hadFavoriteItems=true;
            else hadFavoriteItems = false;

        }
        favoriteGroup = new RecipeGroupModel();
        favoriteGroup.title = mResourceProvider.GetString("Favorite_Recipe_title");
        favoriteGroup.taggedLearningLibraryDtoList = mMobilePlatformFactory.CreateWDObjectList();
        favoriteGroup.recipeLearningLibraryDtoList = mMobilePlatformFactory.CreateWDObjectList();
    }

    /**
     * Maps the listed ids to upper-cased meal labels, with "13" and "24" both giving the lunch
     * label; any other id falls back to the snack label.
     */
    private String getMealTypeLabel(String oldMealTypeId){
        if(stringService.IsEqual(oldMealTypeId, "2"))
            return stringService.GetUpperCaseOfString(GetString("LBL_BREAKFAST"));
        else if(stringService.IsEqual(oldMealTypeId, "13"))
            return stringService.GetUpperCaseOfString(GetString("LBL_LUNCH"));
        else if(stringService.IsEqual(oldMealTypeId, "24"))
            return stringService.GetUpperCaseOfString(GetString("LBL_LUNCH"));
        return stringService.GetUpperCaseOfString(GetString("LBL_RT_SNACK"));
    }

    /**
     * Counts items of the given activity type across all dates of the current entry;
     * loadMealPlanItems also requires the selected date.
     */
    private int countMealPlanItems(int activityType){
        IWDObjectList items = mMobilePlatformFactory.CreateWDObjectList();
        MealPlanEntryDTO mealPlanEntry = mealPlanEntryController.mCurrentMealPlanEntry;
        if (mealPlanEntryController != null) {
            for (int j = 0; j < mealPlanEntry.MealPlanDayItemList.Count(); j++) {
                MealPlanDayItemDTO mealPlanDayItemDTO = (MealPlanDayItemDTO) mealPlanEntry.MealPlanDayItemList.GetItem(j);
                if(mealPlanDayItemDTO.ActivityTypeId == activityType){
                    items.AddItem(mealPlanDayItemDTO);
                }
            }
        }
        return items.Count();
     }

    /**
     * Collects day items of the activity type for any date; addRecipeToMealPlanDay runs the
     * replacement only when this returns a list.
     */
    private IWDObjectList getMealPlanItemsForActivity(int activityType) {
        IWDObjectList mealPlanDayITemList= mMobilePlatformFactory.CreateWDObjectList();

        MealPlanDayItemDTO mealPlanDayItemDTO = null;
        for (int index = 0; index < mealPlanEntryController.mCurrentMealPlanEntry.MealPlanDayItemList.Count(); index++) {
            mealPlanDayItemDTO = (MealPlanDayItemDTO) mealPlanEntryController.mCurrentMealPlanEntry.MealPlanDayItemList.GetItem(index);
            if (mealPlanDayItemDTO.ActivityTypeId == activityType) {
                mealPlanDayITemList.AddItem(mealPlanDayItemDTO);
            }
            mealPlanDayItemDTO = null;
        }
        return mealPlanDayITemList;
    }

    private double parseNutrientValue(String nutrientValue){
        // Plain numbers are parsed directly. Otherwise the first number in the text is cut out: it
        // starts at the first digit, runs through digits and at most one ".", and stops at the
        // next other character. Tracing "12.5 g": the first digit is at 0, the cut ends at 4, and
        // "12.5" gives 12.5. If the cut piece is not a number, the result is 0.
        nutrientValue = stringService.TrimString(nutrientValue);
        if(stringService.IsNumber(nutrientValue)){
            return stringService.ParseDouble(nutrientValue);
        }else{
            int length = stringService.GetStringLength(nutrientValue);
            String charAtCurrentIndex;
            IMutableString s;
            boolean isFirstDigitFound =false;
            int firstDigit =0;
            int lastDigit= length;
            boolean isCharDecimal =false;
            for(int i =0; i< length; i++){
                s = mMobilePlatformFactory.CreateMutableString();
                s.AppendChar(stringService.GetCharAt(nutrientValue,i));
                charAtCurrentIndex = s.ReturnString();
                // The first loop only finds the start; the break stops at the first digit.
                if(stringService.IsNumber(charAtCurrentIndex) && !isFirstDigitFound){
                    firstDigit = i;
                    isFirstDigitFound = true;
                    break;
                }
            }
            // The second loop starts after the first digit; a second "." or any other non-digit
            // ends the cut at its index.
            for(int j = firstDigit+1; j< length; j++){
                s = mMobilePlatformFactory.CreateMutableString();
                s.AppendChar(stringService.GetCharAt(nutrientValue,j));
                charAtCurrentIndex = s.ReturnString();
                if (!stringService.IsNumber(charAtCurrentIndex)) {
                    if(isCharDecimal){
                        lastDigit = j;
                        break;
                    }else {
                        if(stringService.IsEqual(charAtCurrentIndex, ".")){
                            isCharDecimal = true;
                        }else {
                            lastDigit = j;
                            break;
                        }

                    }
                }
                // lastDigit stays one past the last index visited, so it is the cut point when the
                // loop runs to the end; a break on a non-digit cuts at that index.
                lastDigit = j + 1;
            }
            // The cut keeps characters from firstDigit up to, but not including, lastDigit.
            nutrientValue = stringService.SubString(nutrientValue, firstDigit, lastDigit);

            if(stringService.IsNumber(nutrientValue)){
                return stringService.ParseDouble(nutrientValue);
            }else {
                return 0;
            }
        }
    }


    /**
     * Appends each selected filter Value after a space: text "soup" with values "vegan" and
     * "quick" gives "soup vegan quick". Null text yields only the values, each preceded by a
     * space.
     */
    private String buildFilterSearchText(String text)
    {
        IMutableString searchText = mMobilePlatformFactory.CreateMutableString();
        if (text != null)
            searchText.AppendString(text);

        for (int i = 0; i < selectedFilterTypes.Count(); i++)
        {
            RecipeFilterTypeDTO selectedFilterTypeDTO = (RecipeFilterTypeDTO)selectedFilterTypes.GetItem(i);
            searchText.AppendString(" ");
            searchText.AppendString(selectedFilterTypeDTO.Value);
        }
        return searchText.ReturnString();
    }
    /**
     * Returns the type index of a match within its category; no match gives 0. The break leaves
     * only the inner loop, so later categories are still scanned and a later match replaces the
     * index. Both the Value and the keyword are lower-cased before the comparison.
     */
    private int findFilterTypeIndex(String searchKeyword) {
        int typePosition =0;
        for (int i = 0; i< filterCategories.Count(); i++){
            RecipeFilterCategoryLookUpDTO recipeFilterCategoryLookUpDTO =(RecipeFilterCategoryLookUpDTO) filterCategories.GetItem(i);
            for (int j = 0; j< recipeFilterCategoryLookUpDTO.FilterTypeList.Count(); j++){
                RecipeFilterTypeDTO recipeFilterTypeDTO =(RecipeFilterTypeDTO)recipeFilterCategoryLookUpDTO.FilterTypeList.GetItem(j);
                if(stringService.IsContains(stringService.GetLowerCaseOfString(recipeFilterTypeDTO.Value), stringService.GetLowerCaseOfString(searchKeyword))) {
                    typePosition = j;
                    break;
                }
            }
        }
        return typePosition;
    }


    private DiabetesElogEntry getOrCreateElogEntry(int activityType){
        // Today's local month, day and year are copied into a UTC calendar, so the start is UTC
        // midnight of the local day, and the end adds 86,400,000 ms, which is one day.
        IDateTime currentDateTime = mMobilePlatformFactory.CreateDateTime(1L);
        LogBookModelCollection logBookModelCollection = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getElogCache().GetLogBookModelCollection();
        ICalendarAdapter calFactory = mMobilePlatformFactory.CreateCalendarAdapter(currentDateTime, null, 0);
        ICalendarAdapter utcCalendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(null, "UTC", 0);
        utcCalendarAdapter.SetMonth(calFactory.GetMonth());
        utcCalendarAdapter.SetDayOfMonth(calFactory.GetDayOfMonth());
        utcCalendarAdapter.SetYear(calFactory.GetYear());

        IDateTime startDateTime = utcCalendarAdapter.GetDateWithOutTime();
        IDateTime endDateTime = mMobilePlatformFactory.CreateDateTime((startDateTime.GetTimeInMilliseconds()+86400000L));
        LogBookModel logBookModel = logBookModelCollection.GetLogBookModel(startDateTime);
        // The day is loaded into the e-log cache when it is missing or not ready, so the second
        // GetLogBookModel call below finds a model.
        if(logBookModel==null ||!logBookModel.IsModelReady())
            logBookModelCollection.LoadLogBookModel(startDateTime, endDateTime);

        DiabetesElogEntry diabetesElogEntry = null;
        // The entry type model with ID 2 is cast to FoodEntryModel and asked for item 0 of this
        // activity type. If there is none, a new entry is created for the current patient with
        // this activity type; an existing entry gets source type 1 instead.
        diabetesElogEntry = ((FoodEntryModel)logBookModelCollection.GetLogBookModel(startDateTime).GetElogEntryTypeModel(2)).GetElogEntryItem(0,activityType);
        if (diabetesElogEntry== null){
            diabetesElogEntry = DiabetesElogEntryService.CreateDMElogEntryForCurrentTimeZoneAndObservationDateTime(currentDateTime, DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().PatientId, 1);
            diabetesElogEntry.SetActivityTypeId(activityType);
        }
        else{
            diabetesElogEntry.SetSourceType(1);
        }
        return diabetesElogEntry;
    }


    /* Functions which handles events */
    public void AddRecipeToMealPlanner(LearningLibraryDTO learningLibraryDTO){

        RemoteLogger.i(TAG, "User adding Meal Breakfast Recipe");
        AnalyticsUtil.logMEALBreakfastRecipeAdd();
        // The recipe must exist in the local recipe DAO; otherwise the method returns without
        // saving anything or navigating back.
        RecipeDTO recipeDTO = recipeDao.GetRecord(learningLibraryDTO.ContentId);
        if(recipeDTO == null)
            return;

        // For the meal plan goal launcher nothing is saved here; notification 467 carries a
        // MealPlanUpdateModel with the activity type, day index, recipe id and a serving of 1.0
        // for the goal flow to collect.
        if(launcherType == LAUNCHER_TYPE_MEAL_PLAN_GOAL) {
            AnalyticsUtil.logGoalCreationClickEvents("GOA_MealPlan_Recipe_Add", "CREATE_TRY_A_MEAL_PLAN_GOAL");
            mMobilePlatformFactory.GetNotificationCenter().PostNotification(467, new MealPlanUpdateModel(this.activityType, dayIndex, learningLibraryDTO.ContentId, 1.0));
        }else{
            // Other launchers update the entry in memory, stamp it with the current time, save it
            // locally, queue the server update, and then log the recipe as food in today's e-log
            // through saverecentData.
            MealPlanEntryDTO mealPlanEntryDTO = addRecipeToMealPlanDay(learningLibraryDTO);
            mealPlanEntryDTO.EntryDateTimeInMillis= mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();

            DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMealPlanEntryDAO().UpdateRecord(mealPlanEntryDTO);

            MealPlanEntryRequestDTO mealPlanEntryRequestDTO = new MealPlanEntryRequestDTO();
            mealPlanEntryRequestDTO.MealPlanEntry = mealPlanEntryDTO;

            queueMealPlanUpdate(mealPlanEntryRequestDTO);

            ElogFoodItemDTO elogFoodItemDTO = buildElogFoodItem(recipeDTO, activityType);
            saverecentData(elogFoodItemDTO);
        }
        // Both paths return to the previous screen once the recipe has been handled.
        view.NavigateToPreviousView();
    }

    @Override
    public String GetClassName() {
        return "RecipeListController";
    }


    public IWDObjectList GetFilter()
    {
        return filterCategories;
    }
    /**
     * Builds the filter button title from the chip count: 0 gives the plain label, 1 gives "(1) "
     * plus the singular label, and 3 gives "(3) " plus the plural label.
     */
    public String GetFilterString(){

        int count = getSelectedFilterCount();
        String filterString = GetString("LBL_RECIPE_FILTER");

         if(count == 0){
            filterString = GetString("LBL_RECIPE_FILTER");
        }else if(count == 1){
            filterString = "("+stringService.GetStringValueOfInt(count)+") " + GetString("LBL_RECIPE_FILTER");

        }else if(count >1){
            filterString = "("+stringService.GetStringValueOfInt(count)+") " +GetString("LBL_RECIPE_FILTERS");
        }
        return filterString;
    }

    public boolean IsErrorMsgShown(){

        return errorMsgShown;
    }

    /**
     * Back steps out one level: from search results it leaves the screen, from an open group it
     * returns to the overview, and from the overview it logs the event and leaves.
     */
    public void OnBackButtonClick(){
        if (mSearchedAndFilteredRecipeGroupModel != null)
        {
            if (launcherType == LAUNCHER_TYPE_MEAL_PLAN_GOAL)
                AnalyticsUtil.logGoalCreationClickEvents("GOA_MealPlan_Recipe_Back", "CREATE_TRY_A_MEAL_PLAN_GOAL");

            view.NavigateToPreviousView();
            return;

        }else if( mSelectedGroupIndex >= 0 )
        {
            // The open group is cut back to its two-item preview before the overview is redrawn,
            // and the index returns to -1.
            RecipeGroupModel recipeGroupModel = (RecipeGroupModel) recipeGroupList.GetItem(mSelectedGroupIndex);
            recipeGroupModel.recipeLearningLibraryDtoList = limitPreviewItems(recipeGroupModel.taggedLearningLibraryDtoList);
            view.ShowRecipeGroupList(recipeGroupList, isBelowMealLimit);
            mSelectedGroupIndex = -1;
            return;
        }
        if(launcherType == LAUNCHER_TYPE_MEALPLANNER) {
            AnalyticsUtil.logAllRecipesBack();
            RemoteLogger.i(TAG, "User has clicked recipes back button, screen launcher form meal planner");
        }else {
            AnalyticsUtil.logRESORecipesBack();
            RemoteLogger.i(TAG, "User has clicked recipes back button, screen from launcher form resource");
        }

        view.NavigateToPreviousView();

    }
    @Override
    public void OnCreate() {
        // Meal plan items are loaded before the groups are built so that added recipes get
        // flagged. The string service and both DAOs are created before buildRecipeGroups because
        // it uses all three. Filter categories are read only after the groups are built.
        super.OnCreate();
        if(mealPlanEntryController!= null) {
            // The next-button flag is reset each time the screen is created; OnNextButtonClick
            // sets it.
            mealPlanEntryController.mIsNextButtonPressed = false;
            loadMealPlanItems();
        }
        stringService = mMobilePlatformFactory.CreateStringService();

        recipeGroupList = mMobilePlatformFactory.CreateWDObjectList();
        learningLibraryDao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLearningLibraryDAO();
        recipeDao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRecipeDAO();
        recipeGroupList = buildRecipeGroups();

        flagManagerLookUp = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null,false);
        selectedFilterTypes = mMobilePlatformFactory.CreateWDObjectList();

        // get filter categories
        filterCategories = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRecipeFilterCategoryListLookUpDAO().Read(null, false);

        // Listeners are registered last; OnDestroy removes the same three IDs.
        RegisterForNotifications();
    }

    @Override
    public void OnDestroy() {
        // Listeners are removed before the fields are set to null, so no search answer is handled
        // by this controller after its state has been cleared.
        UnRegisterForNotifications();
        recipeGroupList =null;
        mSearchedAndFilteredRecipeGroupModel = null;
        filterCategories =null;
        learningLibraryDao = null;
        stringService = null;

        super.OnDestroy();

    }

    /**
     * The indexes refer to the list on screen; when a group is open, the group index is replaced
     * by mSelectedGroupIndex. A status of 1 marks the recipe as a favorite, and any other value
     * unmarks it.
     */
    public void OnFavoriteIconClick(int currentRecipeGroupIndex, int currentRecipeItemIndex,int status)
    {

        if(mSelectedGroupIndex >= 0)
            currentRecipeGroupIndex = mSelectedGroupIndex;

        favoriteGroupChanged = false;
        // Setting isInitialLoad to true keeps buildRecipeGroups from shifting mSelectedGroupIndex,
        // since this handler shifts it below; it stays true until OnResume.
        isInitialLoad =true;

        // In search mode only the result item and the local recipe record change, the status is
        // sent, and the result list is refreshed; the groups are not rebuilt.
        if(mSearchedAndFilteredRecipeGroupModel != null)
        {
            if (status==1)
            {
                ((RecipeItemModel)mSearchedAndFilteredRecipeGroupModel.recipeLearningLibraryDtoList.GetItem(currentRecipeItemIndex)).learningLibraryDTO.FavoriteStatus = 1;
                RecipeDAO recipeDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRecipeDAO();

                String recipeID = ((RecipeItemModel)mSearchedAndFilteredRecipeGroupModel.recipeLearningLibraryDtoList.GetItem(currentRecipeItemIndex)).learningLibraryDTO.ContentId;
                RecipeDTO recipeDTO = recipeDAO.GetRecord(recipeID);
                recipeDTO.FavoriteStatus=1;
                sendReadStatusToServer(recipeDTO);
                view.UpdateRecipeModel(mSearchedAndFilteredRecipeGroupModel.recipeLearningLibraryDtoList);
            }
            else
            {
                ((RecipeItemModel)mSearchedAndFilteredRecipeGroupModel.recipeLearningLibraryDtoList.GetItem(currentRecipeItemIndex)).learningLibraryDTO.FavoriteStatus = 0;
                RecipeDAO recipeDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRecipeDAO();

                String recipeID = ((RecipeItemModel)mSearchedAndFilteredRecipeGroupModel.recipeLearningLibraryDtoList.GetItem(currentRecipeItemIndex)).learningLibraryDTO.ContentId;
                RecipeDTO recipeDTO = recipeDAO.GetRecord(recipeID);
                recipeDTO.FavoriteStatus=0;
                sendReadStatusToServer(recipeDTO);
                view.UpdateRecipeModel(mSearchedAndFilteredRecipeGroupModel.recipeLearningLibraryDtoList);
            }
            return;
        }

        if (status == 1) {
            // get the selected recipe group and update the favorite status to 1
            RecipeGroupModel currentRecipeGroupModel =(RecipeGroupModel) recipeGroupList.GetItem(currentRecipeGroupIndex);
            ((RecipeItemModel) currentRecipeGroupModel.recipeLearningLibraryDtoList.GetItem(currentRecipeItemIndex)).learningLibraryDTO.FavoriteStatus = 1;
            RecipeDAO recipeDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRecipeDAO();

            String recipeID = ((RecipeItemModel) currentRecipeGroupModel.recipeLearningLibraryDtoList.GetItem(currentRecipeItemIndex)).learningLibraryDTO.ContentId;
            RecipeDTO recipeDTO = recipeDAO.GetRecord(recipeID);
            recipeDTO.FavoriteStatus = 1;
            sendReadStatusToServer(recipeDTO);

            // Compares the favorites preview size, which is at most two, before and after the
            // rebuild to see whether the favorites group changed on screen.
            int prevFavListLength = favoriteGroup.recipeLearningLibraryDtoList.Count();
            recipeGroupList = buildRecipeGroups();
            int currentFavListLength = favoriteGroup.recipeLearningLibraryDtoList.Count();
            if (mSelectedGroupIndex > -1) {
                // When the preview size changed and the open group is at index 0, the index moves
                // up by one and nothing is redrawn here. Otherwise the group at the index is shown
                // with all of its items.
                if(prevFavListLength != currentFavListLength && (mSelectedGroupIndex == 0)){
                    mSelectedGroupIndex=mSelectedGroupIndex+1;

                }else {
                    currentRecipeGroupModel = (RecipeGroupModel) recipeGroupList.GetItem(mSelectedGroupIndex);
                    currentRecipeGroupModel.recipeLearningLibraryDtoList = currentRecipeGroupModel.taggedLearningLibraryDtoList;
                    IWDObjectList recipeGroups = mMobilePlatformFactory.CreateWDObjectList();
                    recipeGroups.AddItem(currentRecipeGroupModel);
                    view.UpdateRecipeGroupList(recipeGroups, isBelowMealLimit);
                }
            }
            else{
                view.UpdateRecipeGroupList(recipeGroupList, isBelowMealLimit);
            }
        }

        else {

            RecipeGroupModel currentRecipeGroupModel = (RecipeGroupModel) recipeGroupList.GetItem(currentRecipeGroupIndex);
            ((RecipeItemModel) currentRecipeGroupModel.recipeLearningLibraryDtoList.GetItem(currentRecipeItemIndex)).learningLibraryDTO.FavoriteStatus = 0;
            RecipeDAO recipeDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRecipeDAO();

            String recipeID = ((RecipeItemModel) currentRecipeGroupModel.recipeLearningLibraryDtoList.GetItem(currentRecipeItemIndex)).learningLibraryDTO.ContentId;
            RecipeDTO recipeDTO = recipeDAO.GetRecord(recipeID);
            recipeDTO.FavoriteStatus = 0;
            sendReadStatusToServer(recipeDTO);


            int prevFavListLength = favoriteGroup.recipeLearningLibraryDtoList.Count();
            recipeGroupList = buildRecipeGroups();
            int currentFavListLength = favoriteGroup.recipeLearningLibraryDtoList.Count();
            if (mSelectedGroupIndex > -1) {
                // If the favorites preview dropped to zero, the whole overview is passed to the
                // view and the method returns, leaving mSelectedGroupIndex as it is.
                if(prevFavListLength != currentFavListLength && currentFavListLength ==0 ) {
                    view.UpdateRecipeGroupList(recipeGroupList, isBelowMealLimit);
                    return;
                }
                currentRecipeGroupModel = (RecipeGroupModel) recipeGroupList.GetItem(mSelectedGroupIndex);
                currentRecipeGroupModel.recipeLearningLibraryDtoList = currentRecipeGroupModel.taggedLearningLibraryDtoList;
                IWDObjectList recipeGroups = mMobilePlatformFactory.CreateWDObjectList();
                recipeGroups.AddItem(currentRecipeGroupModel);
                view.UpdateRecipeGroupList(recipeGroups, isBelowMealLimit);
            }
            else
                view.UpdateRecipeGroupList(recipeGroupList, isBelowMealLimit);
        }
    }

    public void OnFavoriteNextItemClick(){
        view.showRecipeSelectionView();
    }

    public void OnFilterDoneClick()
    {
        // Turns the pending IsSelected flags into the aligned selection lists and updates the
        // chips and title. With nothing left to search it shows the overview; otherwise it
        // searches with the current text. The meal plan goal launcher passes true as the limit
        // flag.
        AnalyticsUtil.logRecipesFilterApplyClick();
        if (launcherType == LAUNCHER_TYPE_MEALPLANNER)
        {
            RemoteLogger.i(TAG, "User has clicked filter done, screen launching from meal planner");
            AnalyticsUtil.logAllRecipesFilterDone();
        }

        else {
            RemoteLogger.i(TAG, "User has clicked filter done, screen launching from resource");
            AnalyticsUtil.logRESORecipesFilterDone();
        }
        buildSelectedFilters();
        view.SetFilterList(filterNames);
        view.SetRightNavigationTitle(GetFilterString());
        if(isFilterAndSearchEmpty()) {
            // nothing to search or filter: drop the search results and show all groups
            mSearchedAndFilteredRecipeGroupModel = null;
            if (launcherType == LAUNCHER_TYPE_MEAL_PLAN_GOAL)
                view.ShowRecipeGroupList(recipeGroupList,true);
            else
                view.ShowRecipeGroupList(recipeGroupList, isBelowMealLimit);
            return;
        }
        searchRecipes(searchText);
    }

    public void OnFilterIconClick()
    {
        if (launcherType == LAUNCHER_TYPE_MEALPLANNER) {
            RemoteLogger.i(TAG, "User has clicked recipes filter, screen launching form meal planner");
            AnalyticsUtil.logAllRecipesFilter();
        }
        else {
            RemoteLogger.i(TAG, "User has clicked recipes filter, screen launching form resource");
            AnalyticsUtil.logRESORecipesFilter();
        }
        AnalyticsUtil.logRecipeFileterIconClick();

        // The lookup is read again, and the selection is restored from filterNames by DisplayName.
        // Every type with a remembered name is marked selected and counted in its category's
        // selectedFilterCount.
        filterCategories = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRecipeFilterCategoryListLookUpDAO().Read(null, false);

        IStringList list = filterNames;
        if(list != null && list.Count()>0){

            for(int l=0; l<filterNames.Count(); l++){

                String displayName = filterNames.GetItem(l);
                for (int idx1=0; idx1<filterCategories.Count();idx1++){
                    RecipeFilterCategoryLookUpDTO recipeFilterCategoryLookUpDTO = (RecipeFilterCategoryLookUpDTO) filterCategories.GetItem(idx1);
                    for (int idx2 = 0; idx2< recipeFilterCategoryLookUpDTO.FilterTypeList.Count(); idx2++){
                        RecipeFilterTypeDTO recipeFilterTypeDTO = (RecipeFilterTypeDTO) recipeFilterCategoryLookUpDTO.FilterTypeList.GetItem(idx2);
                        if(stringService.IsEqual(recipeFilterTypeDTO.DisplayName, displayName)) {
                            recipeFilterTypeDTO.IsSelected = true;
                            recipeFilterCategoryLookUpDTO.selectedFilterCount = recipeFilterCategoryLookUpDTO.selectedFilterCount+1;
                        }
                    }
                }

            }
        }
        // The meal planner and meal plan goal launchers get the meal planner variant of the filter
        // screen.
        if(launcherType ==LAUNCHER_TYPE_MEALPLANNER ||launcherType ==LAUNCHER_TYPE_MEAL_PLAN_GOAL )
        view.ShowMealPlannerFilterList(filterCategories);
        else view.ShowFilterList(filterCategories);

    }

    public void OnFilterItemClick(int idx1,int idx2)
    {
        RemoteLogger.i(TAG, "User has clicked Filter Item");
        RecipeFilterCategoryLookUpDTO recipeFilterCategoryLookUpDTO =(RecipeFilterCategoryLookUpDTO) filterCategories.GetItem(idx1);
        RecipeFilterTypeDTO recipeFilterTypeDTO = (RecipeFilterTypeDTO)recipeFilterCategoryLookUpDTO.FilterTypeList.GetItem(idx2);
        // Only toggles the pending flag; nothing is applied until OnFilterDoneClick. OnViewLoaded
        // also uses this to preselect filters.
        recipeFilterTypeDTO.IsSelected= !recipeFilterTypeDTO.IsSelected;


    }
    public void OnFilterItemRemove(int index)
    {
        // The same index is removed from all three aligned lists, and IsSelected is cleared on the
        // type DTO recorded when the filter was applied. The view then either returns to the
        // overview or runs a new search.
        filterNames.RemoveItem(index);
        RecipeFilterTypeDTO selectedFilterTypeDTO = (RecipeFilterTypeDTO)selectedFilterTypes.GetItem(index);
        selectedFilterTypeDTO.IsSelected = false;
        selectedFilterCategories.Remove(index);
        selectedFilterTypes.Remove(index);
        view.SetFilterList(filterNames);
        view.SetRightNavigationTitle(GetFilterString());

        if(isFilterAndSearchEmpty() ) {
            // nothing to search or filter: drop the search results and show all groups
            mSearchedAndFilteredRecipeGroupModel = null;
            view.ShowRecipeGroupList(recipeGroupList, isBelowMealLimit);
        }
        else
            searchRecipes(searchText);
    }

    public void OnNextButtonClick()
    {
        RemoteLogger.i(TAG, "User has clicked Next Button");

        // The flag lives on the meal plan controller for the previous screen to read after
        // navigation; OnCreate resets it.
        if(mealPlanEntryController!= null)
            mealPlanEntryController.mIsNextButtonPressed = true;

        view.NavigateToPreviousView();


    }




    /* Handle notifications */
    @Override
    public void OnNotificationEvent(int notificationID, IWDObject object) {
        // The overlay is hidden for every notification, including IDs that the switch does not
        // handle.
        view.HideLoadingOverlay();
        LearningLibrarySearchResponseDTO learningLibrarySearchResponseDTO ;

        switch (notificationID)
        {
            case 130:
                learningLibrarySearchResponseDTO =(LearningLibrarySearchResponseDTO) object;
                // The new results model replaces the old one before the emptiness check, so even
                // an empty answer leaves it non-null and keeps back and item clicks in search
                // mode.
                mSearchedAndFilteredRecipeGroupModel =  new RecipeGroupModel();

                learningLibrarySearchResponseDTO = markFavoriteSearchResults(learningLibrarySearchResponseDTO, getFavoriteRecipes());

                mSearchedAndFilteredRecipeGroupModel.recipeLearningLibraryDtoList = mMobilePlatformFactory.CreateWDObjectList();
                IWDObjectList searchedItemList = learningLibrarySearchResponseDTO.LearningLibrarySearchItemList;

                if ((searchedItemList == null) || (searchedItemList.Count() == 0))
                {
                    // An empty answer shows the no-result text when no filters are applied and the
                    // check-back text when filters are active; errorMsgShown stays true until the
                    // next non-empty answer or OnViewLoaded.
                    if ((filterNames == null) || (filterNames.Count() == 0))
                    {
                        view.ShowResultMessage(GetString("RecipeListView_NO_RESULT_MESSAGE"));
                    }
                    else
                    {
                        view.ShowResultMessage(GetString("RecipeListView_CHECK_BACK_MESSAGE"));
                    }
                    errorMsgShown=true;
                    return;

                }
                else
                {
                    errorMsgShown=false;
                    // This local list shadows the recipeGroupList field, so the overview groups
                    // stay intact for back navigation.
                    IWDObjectList recipeGroupList = mMobilePlatformFactory.CreateWDObjectList();
                    LearningLibraryDTO recipeDTO;
                    String mDescription = null;


                    for (int i = 0; i < searchedItemList.Count(); i++)
                    {

                        recipeDTO = (LearningLibraryDTO)searchedItemList.GetItem(i);

                        // Descriptions containing "." are reshaped: the text before ":" is kept,
                        // then ":" up to the first ".", then a space, then everything from the
                        // first "g". With "Carbs: 30.5g" the parts are "Carbs", ": 30", " " and
                        // "g", giving "Carbs: 30 g".
                        if (recipeDTO.Description!=null && stringService.IsContains(recipeDTO.Description,"."))
                        {
                            mDescription = recipeDTO.Description;

                            IMutableString recipedesc = mMobilePlatformFactory.CreateMutableString();
                            recipedesc.AppendString(stringService.SubString(mDescription, 0, stringService.IndexOf(mDescription, ":")));
                            recipedesc.AppendString(stringService.SubString(mDescription, stringService.IndexOf(mDescription, ":"), stringService.IndexOf(mDescription, ".")));
                            recipedesc.AppendString(" ");
                            recipedesc.AppendString(stringService.SubString(mDescription, stringService.IndexOf(mDescription, "g"), stringService.GetStringLength(mDescription)));
                            recipeDTO.Description = recipedesc.ReturnString();
                        }

                        RecipeItemModel recipeItemModel = new RecipeItemModel();
                        recipeItemModel.learningLibraryDTO =recipeDTO;

                        if(addedMealPlanItems!= null)
                        for(int j=0; j< addedMealPlanItems.Count(); j++){

                            MealPlanDayItemDTO mealPlanDayItemDTO = (MealPlanDayItemDTO)addedMealPlanItems.GetItem(j);

                            // Here a recipe counts as added when either id starts with the other;
                            // buildRecipeGroup instead requires the ids to be equal.
                            if( (stringService.IsStringStartsWith(recipeDTO.ContentId, mealPlanDayItemDTO.MealTypeItemId)) || (stringService.IsStringStartsWith(mealPlanDayItemDTO.MealTypeItemId, recipeDTO.ContentId)))
                                recipeItemModel.IsItemAdded = true;

                        }
                        mSearchedAndFilteredRecipeGroupModel.recipeLearningLibraryDtoList.AddItem(recipeItemModel);

                    }
                    recipeGroupList.AddItem(mSearchedAndFilteredRecipeGroupModel);

                    if (launcherType == LAUNCHER_TYPE_MEAL_PLAN_GOAL) {
                        view.ShowRecipeGroupList(recipeGroupList, true);
                    } else view.ShowRecipeGroupList(recipeGroupList, isBelowMealLimit);
                    return;
                }

            // 132 shows the no-network message and 131 the server-error message. The overlay is
            // already hidden, and errorMsgShown is left unchanged.
            case 132:
                view.ShowResultMessage(GetString("global_message_NO_NETWORK"));
                return;


            case 131:
                view.ShowResultMessage(GetString("LBL_SERVER_ERROR"));
                return;

            default:
                break;


        }

    }

    public void OnRecipeInfoIconClickEvent(String recipeInfoText){

        // Maps the localized info label to its analytics event; text matching none of the labels
        // logs nothing.
        if(stringService.IsEqual(recipeInfoText, GetString("HIGH_FIBER"))){
            AnalyticsUtil.recipesPfHighFiberClick();
        }else if(stringService.IsEqual(recipeInfoText, GetString("HIGH_PROTEIN"))){
            AnalyticsUtil.recipesPfHighProteinClick();
        }else if(stringService.IsEqual(recipeInfoText, GetString("LOW_CALORIE"))){
            AnalyticsUtil.recipesPfLowCaloriesClick();
        }else if(stringService.IsEqual(recipeInfoText, GetString("LOW_CARB"))){
            AnalyticsUtil.recipesPfLowCabseClick();
        }else if(stringService.IsEqual(recipeInfoText, GetString("LOW_SAT_FAT"))){
            AnalyticsUtil.recipesPfLowSaturatedFatClick();
        }else if(stringService.IsEqual(recipeInfoText, GetString("LOW_SODIUM"))){
            AnalyticsUtil.recipesPfLowSodiumClick();
        }

    }

    /**
     * The item index refers to recipeLearningLibraryDtoList of the shown group: the two-item
     * preview in the overview, or every item once the group is open or search results are shown.
     */
    public void OnRecipeItemClick(int recipeGroupIndex, int recipeItemIndex, boolean isPreview)
    {
        if(mSelectedGroupIndex >= 0)
            recipeGroupIndex = mSelectedGroupIndex;

        RecipeItemModel recipeItemModel = null;
        LearningLibraryDTO recipeGroupLearningLibraryDTO = null;
        if(mSearchedAndFilteredRecipeGroupModel == null)
        {
            RecipeGroupModel currentRecipeGroupModel;
            // get the selected recipe group and the recipe item
            currentRecipeGroupModel =(RecipeGroupModel) recipeGroupList.GetItem(recipeGroupIndex);
            recipeItemModel = (RecipeItemModel)currentRecipeGroupModel.recipeLearningLibraryDtoList.GetItem(recipeItemIndex);
            recipeGroupLearningLibraryDTO = recipeItemModel.learningLibraryDTO;
        }
        else
        {
            // get the selected recipe item form search result
            recipeItemModel = (RecipeItemModel)mSearchedAndFilteredRecipeGroupModel.recipeLearningLibraryDtoList.GetItem(recipeItemIndex);
            recipeGroupLearningLibraryDTO = recipeItemModel.learningLibraryDTO;
        }

        // The recipe screen receives the launcher, the activity type and the limit flag along with
        // the id.
        view.NavigateToRecipeView(recipeGroupLearningLibraryDTO.ContentId,isPreview,launcherType,activityType,isBelowMealLimit);
        if (launcherType == LAUNCHER_TYPE_MEALPLANNER) {
            RemoteLogger.i(TAG, "User has clicked On RecipeItem screen launching from meal planner");
            AnalyticsUtil.logAllRecipesView();
        } else {
            AnalyticsUtil.logRESORecipesView("_RCP_" +AnalyticsUtil.cleanString(recipeGroupLearningLibraryDTO.Title));
            RemoteLogger.i(TAG, "User has clicked On RecipeItem screen launching from resource");
        }
        // After navigation, a recipe whose isVegRecipe is 1 also triggers the notification from
        // postVegetarianNotification.
        if(recipeGroupLearningLibraryDTO.isVegRecipe == 1)
            postVegetarianNotification();

    }

    public void OnRecipeOkClickEvent(String recipeInfoPopup){

        // Same label-to-event mapping as OnRecipeInfoIconClickEvent, for the OK button of the info
        // popup.
        if(stringService.IsEqual(recipeInfoPopup, GetString("HIGH_FIBER"))){
            AnalyticsUtil.recipesPfHighFiberOKClick();
        }else if(stringService.IsEqual(recipeInfoPopup, GetString("HIGH_PROTEIN"))){
            AnalyticsUtil.recipesPfHighProteinOKClick();
        }else if(stringService.IsEqual(recipeInfoPopup, GetString("LOW_CALORIE"))){
            AnalyticsUtil.recipesPfLowCaloriesOKClick();
        }else if(stringService.IsEqual(recipeInfoPopup, GetString("LOW_CARB"))){
            AnalyticsUtil.recipesPfLowCabsOKClick();
        }else if(stringService.IsEqual(recipeInfoPopup, GetString("LOW_SAT_FAT"))){
            AnalyticsUtil.recipesPfLowSaturatedFatOKClick();
        }else if(stringService.IsEqual(recipeInfoPopup, GetString("LOW_SODIUM"))){
            AnalyticsUtil.recipesPfLowSodiumOKClick();
        }

    }

    public void OnResume()
    {
        // Clearing isInitialLoad lets buildRecipeGroups shift the open group index when the
        // favorites group appears or disappears. Meal plan items are reloaded first, so
        // IsItemAdded flags and the limit flag reflect recipes added on the recipe screen.
        isInitialLoad = false;
        loadMealPlanItems();
        recipeGroupList = buildRecipeGroups();
        if (launcherType == LAUNCHER_TYPE_MEALPLANNER)
        {

            // An open group is shown in full; otherwise search results are fetched again so their
            // added flags update, or the overview is shown.
            if (mSelectedGroupIndex >= 0 )
            {
                RecipeGroupModel currentRecipeGroupModel =(RecipeGroupModel) recipeGroupList.GetItem(mSelectedGroupIndex);
                currentRecipeGroupModel.recipeLearningLibraryDtoList = currentRecipeGroupModel.taggedLearningLibraryDtoList;
                IWDObjectList recipeGroups = mMobilePlatformFactory.CreateWDObjectList();
                recipeGroups.AddItem(currentRecipeGroupModel);
                view.ShowRecipeGroupList(recipeGroups, isBelowMealLimit);
            }
            else if(mSearchedAndFilteredRecipeGroupModel != null)
                searchRecipes(searchText);
            else
                view.ShowRecipeGroupList(recipeGroupList, isBelowMealLimit);
        }
        else if (launcherType == LAUNCHER_TYPE_MEAL_PLAN_GOAL)
        {
            if (mSelectedGroupIndex >= 0 )
            {
                RecipeGroupModel currentRecipeGroupModel =(RecipeGroupModel) recipeGroupList.GetItem(mSelectedGroupIndex);
                currentRecipeGroupModel.recipeLearningLibraryDtoList = currentRecipeGroupModel.taggedLearningLibraryDtoList;
                IWDObjectList recipeGroups = mMobilePlatformFactory.CreateWDObjectList();
                recipeGroups.AddItem(currentRecipeGroupModel);
                view.ShowRecipeGroupList(recipeGroups, true);
            }
            else if(mSearchedAndFilteredRecipeGroupModel != null)
                searchRecipes(searchText);
            else
                view.ShowRecipeGroupList(recipeGroupList, true);

        }
        else
        {
            if (mSelectedGroupIndex >= 0 )
            {
                RecipeGroupModel currentRecipeGroupModel =(RecipeGroupModel) recipeGroupList.GetItem(mSelectedGroupIndex);
                currentRecipeGroupModel.recipeLearningLibraryDtoList = currentRecipeGroupModel.taggedLearningLibraryDtoList;
                IWDObjectList recipeGroups = mMobilePlatformFactory.CreateWDObjectList();
                recipeGroups.AddItem(currentRecipeGroupModel);
                view.ShowRecipeGroupList(recipeGroups, isBelowMealLimit);
                return;
            }
            else if(mSearchedAndFilteredRecipeGroupModel != null){
            //do nothing
            }
            else
                view.ShowRecipeGroupList(recipeGroupList, isBelowMealLimit);
        }


    }

    public void OnSearchClearButtonClick()
    {
        // Clears the text. The overview returns only when no filter types are applied; otherwise
        // the current results stay on screen and no new search is fired.
        searchText = "";
        IWDObjectList temp = selectedFilterTypes;
        if(temp==null||temp.Count()==0){
            mSearchedAndFilteredRecipeGroupModel = null;
            view.ShowRecipeGroupList(recipeGroupList, isBelowMealLimit);
        }
    }

    public void OnSearchTextEntering(String searchString)
    {
        if (launcherType == LAUNCHER_TYPE_MEALPLANNER) {
            RemoteLogger.i(TAG, "User has recipes search, screen launching from meal planer");
            AnalyticsUtil.logAllRecipesSearch();
        }else {
            RemoteLogger.i(TAG, "User has recipes search, screen launching from resource");
            AnalyticsUtil.logRESORecipesSearch();
        }

        // A search runs only when the trimmed text is longer than two characters or filter
        // categories are selected: "ab" alone does nothing, "abc" searches. Empty text with no
        // filters returns to the overview.
        searchText= stringService.TrimString(searchString);

        if(isFilterAndSearchEmpty())
        {
            mSearchedAndFilteredRecipeGroupModel = null;
            view.ShowRecipeGroupList(recipeGroupList, isBelowMealLimit);

        }
        else  if ((stringService.GetStringLength(searchText) > 2)||(selectedFilterCategories!=null&&selectedFilterCategories.Count()>0))
            searchRecipes(searchText);

    }

    /**
     *
     * @param recipeGroupIndex index of the selected recipe type
     */
    public void OnSeeAllButtonClick(int recipeGroupIndex)
    {
        // The opened group shows its full list in place of its preview, and its index is
        // remembered for back, item and favorite clicks.
        mSelectedGroupIndex = recipeGroupIndex;
        RecipeGroupModel recipeGroup = (RecipeGroupModel)recipeGroupList.GetItem(recipeGroupIndex);
        recipeGroup.recipeLearningLibraryDtoList = recipeGroup.taggedLearningLibraryDtoList;
        AnalyticsUtil.logResourcesHealthyRecipesTypeEvent(recipeGroup.title);

        RemoteLogger.i(TAG, "User has clicked to see all "+recipeGroup.title);
        IWDObjectList recipesToSend = mMobilePlatformFactory.CreateWDObjectList();
        recipesToSend.AddItem(recipeGroup);
        view.ShowRecipeGroupList(recipesToSend, isBelowMealLimit);
    }
    @Override
    public void OnViewLoaded()
    {
        super.OnViewLoaded();
        errorMsgShown =false;

        view.SetRightNavigationTitle(GetString("LBL_RECIPE_FILTER"));
        // The overview is drawn first; then the type for this meal in the first category is
        // preselected and applied, which starts a search.
        if (launcherType == LAUNCHER_TYPE_MEALPLANNER) {
            view.ShowRecipeGroupList(recipeGroupList, isBelowMealLimit);
            int typeIndex = getMealTypeFilterIndex();

            OnFilterItemClick(0, typeIndex);
            OnFilterDoneClick();

        }else if(launcherType == LAUNCHER_TYPE_MEAL_PLAN_GOAL){
            IIntList filterIndices = findMatchingFilterTypes();
            // Expects at least one matching type, and applies the first pair found.
            OnFilterItemClick(filterIndices.GetItem(0), filterIndices.GetItem(1));
            OnFilterDoneClick();
        }else if (launcherType == LAUNCHER_TYPE_MICRO_CHALLENGE){
            // Every vegetarian type is toggled first, and the selection is then applied once.
            IStringList filterIndices = findVegetarianFilters();
            if(filterIndices!= null){
                for(int i=0; i<filterIndices.Count(); i++){
                    String category = filterIndices.GetItem(i);
                    IStringList indices = stringService.SplitString(category, ",");
                    OnFilterItemClick(stringService.ParseInt(indices.GetItem(0)), stringService.ParseInt(indices.GetItem(1)));


                }
                OnFilterDoneClick();
            }
        } else if(launcherType == LAUNCHER_TYPE_GLP_JOURNEY_GAME){
            // The category index is activityType minus one: activityType 3 selects the category at
            // index 2.
            OnFilterItemClick(activityType-1, getMealTypeFilterIndex());
            OnFilterDoneClick();
        }else {
            view.ShowRecipeGroupList(recipeGroupList, isBelowMealLimit);
        }
        // The nav bar flag is true only for the meal plan goal launcher. The check-back text is
        // then set by user type, and the goal launcher overrides it, so the override must come
        // after updateCheckBackSoonText.
        view.ShowOrHideNavBarOrSearchRecipeView(launcherType == LAUNCHER_TYPE_MEAL_PLAN_GOAL?true:false, matchedFilterName);
        updateCheckBackSoonText();
        if (launcherType == LAUNCHER_TYPE_MEAL_PLAN_GOAL){
            view.SetCheckBackSoonText(GetString("LABEL_CHECK_BACK_SOON"));
        }

    }

    public void RegisterForNotifications()
    {
        INotificationCenter notificationCenter = mMobilePlatformFactory.GetNotificationCenter();

        // These are the three IDs that OnNotificationEvent handles.
        notificationCenter.RegisterNotificationListener(130, this);
        notificationCenter.RegisterNotificationListener(131, this);
        notificationCenter.RegisterNotificationListener(132, this);
    }


    /**
     * Takes the category list from the filter screen as the new lookup. Only categories with
     * selectedFilterCount above zero are cleared, collapsed and have every type unselected.
     */
    public void ResetFilterAndList(IWDObjectList filterCategoryList)
    {
        AnalyticsUtil.logRecipesFilterResetClick();

        filterCategories = filterCategoryList;

        for (int i = 0; i < filterCategories.Count(); i++)
        {
            if (((RecipeFilterCategoryLookUpDTO)filterCategories.GetItem(i)).selectedFilterCount > 0)
            {
                needToNotifyForReset= true;
                ((RecipeFilterCategoryLookUpDTO)filterCategories.GetItem(i)).selectedFilterCount = 0;
                RecipeFilterCategoryLookUpDTO temp = (RecipeFilterCategoryLookUpDTO)filterCategories.GetItem(i);
                temp.IsExpanded = 0;
                for (int j = 0; j < temp.FilterTypeList.Count(); j++)
                {
                    RecipeFilterTypeDTO temp2 = (RecipeFilterTypeDTO)temp.FilterTypeList.GetItem(j);
                    temp2.IsSelected = false;

                }
            }
        }
        // refreshFilterView clears the aligned lists and, when no search text remains, shows the
        // overview.
        refreshFilterView();
    }

    public void UnRegisterForNotifications()
    {

        INotificationCenter notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        notificationCenter.UnRegisterNotificationListener(130, this);
        notificationCenter.UnRegisterNotificationListener(131, this);
        notificationCenter.UnRegisterNotificationListener(132, this);
    }

    /**
     * The entry is stored through the query enricher, and notification 408 is then posted with no
     * payload so that listeners can refresh.
     */
    public void addElogToDB(DiabetesElogEntry eLogEntryPostForNetwork) {
        DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().AddElogToDB(eLogEntryPostForNetwork, null);

        INotificationCenter npNotifcationCenter = mMobilePlatformFactory.GetNotificationCenter();
        npNotifcationCenter.PostNotification(408, null);
    }
    /**
     * True only when more than three items of this activity type exist across all dates: 4 gives
     * true, 3 gives false.
     */
    public boolean checkIsReachedToMaxCount(){

        return countMealPlanItems(activityType)>3;
    }

    //Analytics
    public void onFilterCancelClick(){
        if (launcherType == LAUNCHER_TYPE_MEALPLANNER) {
            AnalyticsUtil.logAllRecipesFilterCancel();
            RemoteLogger.i(TAG, "User has clicked filter cancel, screen launching from meal planer");
        }else {
            AnalyticsUtil.logRESORecipesFilterCancel();
            RemoteLogger.i(TAG, "User has clicked filter cancel, screen launching from resource");
        }
    }
    /**
     * The steps run in order: delete older rows with this entry id, fetch or create today's entry,
     * add the food item to its carbs, send the delta to the server, and store it locally. Any
     * exception ends the method quietly and skips the remaining steps.
     */
    public void saverecentData(ElogFoodItemDTO elogFoodItemDTO) {
        try{
            deleteElogFoodItem(elogFoodItemDTO);

            FoodItem foodItem = null;

            DiabetesElogEntry elogEntry =  getOrCreateElogEntry(activityType);

            foodItem = buildFoodItem(elogFoodItemDTO);
            elogEntry.AddFoodItemToCarbs(foodItem);

            sendElogEntryToServer(elogEntry);
            addElogToDB(elogEntry);

        }catch(Exception e){

        }
    }
    /**
     * The delta is computed from the entry, and its carbs are marked with source type 1. A
     * DomainException or a null delta means nothing is queued.
     */
    public void sendElogEntryToServer( DiabetesElogEntry diabetesElogEntry){
        DiabetesElogEntry diabetesElogEntryPostForNetwork = null;
        try {
            diabetesElogEntryPostForNetwork = DiabetesElogEntryService.GetDeltaDiabetesElogEntryWithUpdatedStatusForEntry(diabetesElogEntry);
            if(diabetesElogEntryPostForNetwork!= null && diabetesElogEntryPostForNetwork.GetCarbs()!= null)
                diabetesElogEntryPostForNetwork.GetCarbs().SetSourceType(1);
        }catch(DomainException domExp)
        {
        }

        //Send request if we have a domain object that can be sent
        if(diabetesElogEntryPostForNetwork == null){
            return;
        }
        IDiabetesNetRequestQueuer diabetesNetRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
        diabetesNetRequestQueuer.SendElogEntryToServer(diabetesElogEntryPostForNetwork);
    }
}
