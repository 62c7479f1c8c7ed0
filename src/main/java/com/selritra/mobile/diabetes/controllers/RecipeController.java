/*
 * Shows one recipe's detail screen. It loads the recipe and its per-item status from local
 * storage, feeds ingredients, directions, nutrition facts and like or favorite state to an
 * IRecipeView, and turns user taps into local writes and queued server requests. The constructor
 * looks up the recipe, marks it read and sends that status, and OnViewLoaded then fills the view.
 * Like and favorite toggles change recipeDTO, resourcesDTO and learningLibraryDTO together and
 * resend them through storeReadStatus. Adding the recipe either opens a serving picker or edits
 * the MealPlanEntryController's current meal plan, saves and queues it, and logs the recipe as
 * food in the day's elog entry.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.FoodItem;
import com.selritra.domain.diabetes.elog.service.DiabetesElogEntryService;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.InvalidDataException;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.diabetes.eventsubscribers.MicroChallengeEventSubscriber;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.LearningLibraryDAO;
import com.selritra.mobile.diabetes.sync.daos.LearningLibraryResourcesDAO;
import com.selritra.mobile.diabetes.sync.daos.RecipeDAO;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryResourcesDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanDayItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanEntryRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.RecipeDTO;
import com.selritra.mobile.diabetes.viewmodel.FoodEntryModel;
import com.selritra.mobile.diabetes.viewmodel.LogBookModel;
import com.selritra.mobile.diabetes.viewmodel.LogBookModelCollection;
import com.selritra.mobile.diabetes.viewmodel.mealplanner.NutritionalFactsModel;
import com.selritra.mobile.diabetes.views.IRecipeView;

public class RecipeController extends Presenter {

	private IRecipeView view;
	private LearningLibraryDTO learningLibraryDTO;
	private RecipeDTO recipeDTO;
	private LearningLibraryResourcesDTO resourcesDTO;
	private IResourceProvider resourceProvider;
	private IStringService stringService;
	private DataAccessObjectFactory dataAccessObjectFactory;
	/**
	 * Shown like total, kept apart from recipeDTO.LikeCount. It comes from resourcesDTO when that
	 * record exists and is sent to the server by storeReadStatus.
	 */
	private long likeCount;
	private INotificationCenter notificationCenter;
	private final RecipeDAO recipeDAO;
	/**
	 * Picks the add behavior. 2 and 4 add to the meal planner, 5 shows the three-option add list
	 * in OnViewLoaded, and any other value opens the food-diary serving picker.
	 */
	private final int entryType;
	private final int activityTypeId;
	private final boolean allowMealPlanAdd;
	private final MealPlanEntryController mealPlanEntryController;
	/**
	 * Read, never assigned, in this class. They bound OnCreate's meal plan query and are copied
	 * into a meal plan entry that resolveMealPlanEntry builds.
	 */
	private long weekStartDateInMillis;
	private long weekEndDateInMillis;
	final public static String TAG = "RecipeController";
	/**
	 * Guard so one screen adds the recipe to the meal plan at most once. It also picks the "added"
	 * or "add" label in setupFoodDiaryText.
	 */
	private boolean mealPlanAdded;
	/**
	 * Passed to PopulateViewWithData. OnCreate clears it for entry type 2 when the disease type is
	 * not diabetes-and-hypertension.
	 */
	private boolean showFullDetails = true;

	private IWDObjectList mealPlanEntries;
	/**
	 * Set in OnCreate to the first active meal plan in the query window, or to a new unsaved
	 * entry. Its EntryId is handed to the grocery list view.
	 */
	public MealPlanEntryDTO mCurrentMealPlanEntry;
	private long selectedDateInMillis;
	/**
	 * Labels in a fixed order that OnAddItemViewClick relies on: index 0 grocery, 1 meal planner,
	 * 2 food diary.
	 */
	private IStringList addItemList;
	private boolean groceryClick = false;
	private boolean mealPlannerClick = false;
	private boolean foodDiaryClick = false;
	/**
	 * Id used for the recipe record lookups and for the MealTypeItemId of meal plan items created
	 * here.
	 */
	private final String recipeItemId;
	
	
	public RecipeController(IRecipeView recipeView, MealPlanEntryController mealPlanEntryController, LearningLibraryDTO learningLibraryDTO, String recipeItemId,
			int entryType, boolean mealPlanAdded, int activityTypeId, boolean allowMealPlanAdd, long selectedDateInMillis) {
		super(recipeView);
		this.view = recipeView;
		this.learningLibraryDTO = learningLibraryDTO;
		this.entryType = entryType;
		this.mealPlanAdded = mealPlanAdded;
		this.activityTypeId = activityTypeId;
		this.mealPlanEntryController = mealPlanEntryController;
		this.allowMealPlanAdd = allowMealPlanAdd;
		this.recipeItemId = recipeItemId;
		this.selectedDateInMillis = selectedDateInMillis;
		// Runs before recipeDAO and recipeDTO are assigned, so OnCreate must not touch them. It
		// sets up stringService, notificationCenter and the meal plan fields that later methods
		// need.
		OnCreate();

		this.recipeDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRecipeDAO();

		// May return null. The status setup below is then skipped, and OnViewLoaded returns before
		// touching the view.
		this.recipeDTO = recipeDAO.GetRecord(recipeItemId);
		LearningLibraryResourcesDAO resourcesDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLearningLibraryResourcesDAO();

		if (recipeDTO != null) {
			likeCount = recipeDTO.LikeCount;

			String recipeItemGUID = recipeDTO.ItemId;
			// The same item id is passed as both lookup keys, with content type 4. The same
			// constant is used in storeReadStatus and in the library lookup in OnViewLoaded.
			resourcesDTO = resourcesDAO.GetRecordByContentAndContentTypeQueryDTO(recipeItemGUID, recipeItemGUID, 4);
			if (resourcesDTO != null) {
				recipeDTO.LikeUnlikeStatus = resourcesDTO.LikeUnlikeStatus;
				recipeDTO.FavoriteStatus = resourcesDTO.FavoriteStatus;
				recipeDTO.ReadUnreadStatus = resourcesDTO.ReadUnreadStatus;
				// The resource record's count replaces the recipe's own LikeCount when both exist.
				likeCount = resourcesDTO.LikeCount;

			}
			// Opening the screen marks the recipe read (1) whatever the stored value was, on both
			// records.
			recipeDTO.ReadUnreadStatus = 1;
			if (resourcesDTO != null) {
				resourcesDTO.ReadUnreadStatus = 1;
			}
			// Persists and sends the read mark at once. It also copies the status into
			// learningLibraryDTO when one was passed in.
			storeReadStatus();
		}
	}

	private void populateView() {
		RecipeDTO dataTransferObj = recipeDTO;

		// Copies the statuses again because OnViewLoaded may have swapped recipeDTO for a freshly
		// loaded record that lacks them.
		if (resourcesDTO != null) {
			dataTransferObj.LikeUnlikeStatus = resourcesDTO.LikeUnlikeStatus;
			dataTransferObj.FavoriteStatus = resourcesDTO.FavoriteStatus;
			dataTransferObj.ReadUnreadStatus = resourcesDTO.ReadUnreadStatus;
			this.likeCount = resourcesDTO.LikeCount;
		}

		view.PopulateViewWithData(dataTransferObj,showFullDetails);

		// Favorite is on only at 1. Like is on only at 2, matching the values OnLikeIconClick
		// writes.
		if (recipeDTO.FavoriteStatus == 1) {
			view.ShowFavoriteSelectedIcon();
		} else {
			view.ShowFavoriteUnSelectedIcon();
		}

		if (recipeDTO.LikeUnlikeStatus == 2) {
			view.ShowLikeSelectedIcon();
		} else {
			view.ShowLikeUnSelectedIcon();
		}
		
		view.SetDisclaimerMessage(recipeDTO.Disclaimer);

		// Opens the ingredients tab by default. This also logs that handler's analytics event.
		OnIngredientsButtonClicked();

		view.RefreshView();
	}

	/**
	 * A null or empty value is shown as "-". The row itself is still added, so the list keeps the
	 * same length and order.
	 */
	private void addNutritionalFact(IWDObjectList nutritionList, String lable, String value, boolean isPrimary) {
		if (!stringService.IsNullOrEmpty(value)) {
			nutritionList.AddItem(new NutritionalFactsModel(lable, value, isPrimary));
		} else {
			nutritionList.AddItem(new NutritionalFactsModel(lable, "-", isPrimary));
		}
	}

	private IWDObjectList buildNutritionFacts(RecipeDTO recipeDTO) {

		// Sets the inherited factory field again from the locator before it is used to create the
		// list.
		mMobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		IWDObjectList list = mMobilePlatformFactory.CreateWDObjectList();

		// Eleven rows in fixed display order. Saturated fat, dietary fiber and total sugar are the
		// only non-primary rows.
		addNutritionalFact(list, GetString("LearningLibrary_recipe_nutrition_facts_ServingSize"), recipeDTO.ServingSize, true);
		addNutritionalFact(list, GetString("LearningLibrary_recipe_nutrition_facts_Calories"), recipeDTO.Calories, true);
		addNutritionalFact(list, GetString("LearningLibrary_recipe_nutrition_facts_Fat"), recipeDTO.Fat, true);
		addNutritionalFact(list, GetString("LearningLibrary_recipe_nutrition_facts_Saturated_Fat"), recipeDTO.SaturatedFat, false);
		addNutritionalFact(list, GetString("LearningLibrary_recipe_nutrition_facts_Cholesterol"), recipeDTO.Cholesterol, true);
		addNutritionalFact(list, GetString("LearningLibrary_recipe_nutrition_facts_Sodium"), recipeDTO.Sodium, true);
		addNutritionalFact(list, GetString("LearningLibrary_recipe_nutrition_facts_Carbohydrate"), recipeDTO.Carbohydrate, true);
		addNutritionalFact(list, GetString("LearningLibrary_recipe_nutrition_facts_DietaryFiber"), recipeDTO.DietaryFiber, false);
		addNutritionalFact(list, GetString("LearningLibrary_recipe_nutrition_facts_Total_Sugar"), recipeDTO.TotalSugar, false);
		addNutritionalFact(list, GetString("LearningLibrary_recipe_nutrition_facts_Protein"), recipeDTO.Protein, true);
		addNutritionalFact(list, GetString("LearningLibrary_recipe_nutrition_facts_Potassium"), recipeDTO.Pottassium, true);

		return list;
	}

	public void OnIngredientsButtonClicked() {
		AnalyticsUtil.logRESO_MLINSPO_Themecard_REDT_AllAcess();
		RemoteLogger.i(TAG, "User has clicked Ingredients Button");
		this.view.SetIngredientsContent(recipeDTO.Ingredients);
	}

	public void OnDirectionsButtonClicked() {
		AnalyticsUtil.logRESO_MLINSPO_Themecard_REDT_AllAcess();
		RemoteLogger.i(TAG, "User has clicked Directions Button");
		this.view.SetDirectionsContent(recipeDTO.Instructions);
	}

	public void OnNutritionFactsButtonClicked() {
		AnalyticsUtil.logRESO_MLINSPO_Themecard_REDT_AllAcess();
		RemoteLogger.i(TAG, "User has clicked NutritionFacts Button");
		// Builds a new list on every tap from the current recipeDTO.
		this.view.SetNutritionFactsContent(buildNutritionFacts(recipeDTO));
	}

	private void updateLikeCountView() {
		IMutableString mutableString = mMobilePlatformFactory.CreateMutableString();
		// The count is formatted by the platform's pretty-count helper, then followed by a space
		// and the localized likes label.
		String prettyCount = mMobilePlatformFactory.CreateFormatDataType().GetPrettyCount(likeCount);
		if (resourcesDTO != null) {
			// Written back so that a later populateView, which copies resourcesDTO.LikeCount into
			// likeCount, does not bring back an older count.
			resourcesDTO.LikeCount = likeCount;
		}
		mutableString.SetMutableString(prettyCount).AppendString(" ").AppendString(resourceProvider.GetString("likes_LBL"));
		view.ShowLikeCount(mutableString.ReturnString());
	}

	public void OnFavoriteIconClick() {
		// Toggles between 1 and 0. Any value other than 1 becomes 1.
		recipeDTO.FavoriteStatus = recipeDTO.FavoriteStatus == 1 ? 0 : 1;
		if (recipeDTO.FavoriteStatus == 1) {
			if (resourcesDTO != null) {
				resourcesDTO.FavoriteStatus = 1;
			}

			view.ShowFavoriteSelectedIcon();
			RemoteLogger.i(TAG, "User has mark as favourites recipe");
		} else {
			if (resourcesDTO != null) {
				resourcesDTO.FavoriteStatus = 0;
			}

			view.ShowFavoriteUnSelectedIcon();
			RemoteLogger.i(TAG, "User has un mark as favourites recipe");
		}
		// Sends the new favorite state together with the current read and like state.
		storeReadStatus();
		// Entry type 2 logs a different analytics event from all other entry types.
		if(entryType == 2){
			AnalyticsUtil.logAllRecipesFavorite();
		}else{
			AnalyticsUtil.logRESORecipesFavorite();
		}
	}

	public void OnLikeIconClick() {
		// Toggles like status. Example: status 2 with count 5 becomes 3 with count 4, and status 0
		// or 3 with count 5 becomes 2 with count 6.
		if (recipeDTO.LikeUnlikeStatus == 2) {
			recipeDTO.LikeUnlikeStatus = 3;
			if (resourcesDTO != null) {
				resourcesDTO.LikeUnlikeStatus = 3;
			}
		} else {
			recipeDTO.LikeUnlikeStatus = 2;
			if (resourcesDTO != null) {
				resourcesDTO.LikeUnlikeStatus = 2;
			}
		}

		if (recipeDTO.LikeUnlikeStatus == 2) {
			likeCount = likeCount + 1;
			view.ShowLikeSelectedIcon();
			RemoteLogger.i(TAG, "User has clicked like recipe");
		} else {
			// Stops the count at 0, so unliking at 0 leaves 0.
			likeCount = likeCount > 0 ? likeCount - 1 : 0;
			view.ShowLikeUnSelectedIcon();
			RemoteLogger.i(TAG, "User has clicked unlike recipe");
		}
		// Refreshes the label before storing, so the view and the stored count agree.
		updateLikeCountView();
		storeReadStatus();
	}

	private void storeReadStatus() {
		// learningLibraryDTO is optional. When present, its fields are overwritten so the caller's
		// object matches this screen.
		if (learningLibraryDTO != null) {
			learningLibraryDTO.ReadUnreadStatus = recipeDTO.ReadUnreadStatus;
			learningLibraryDTO.LikeUnlikeStatus = recipeDTO.LikeUnlikeStatus;
			learningLibraryDTO.FavoriteStatus = recipeDTO.FavoriteStatus;
			learningLibraryDTO.LikeCount = likeCount;
		}
		DiabetesQueryEnricher enricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
		// Sends read, like and favorite status plus the like count under content type 4 for the
		// recipe's item id.
		enricher.StoreAndSendReadStatusToServer(recipeDTO.ItemId, 4, recipeDTO.ReadUnreadStatus,
				recipeDTO.LikeUnlikeStatus, recipeDTO.FavoriteStatus, likeCount);
	}

	public void OnAddToFoodDiaryButtonClick() {
		// Entry types 2 and 4 add to the meal plan here. Every other type converts the recipe and
		// opens the serving picker for the selected date.
		if (entryType != 2 && entryType != 4) {
			AnalyticsUtil.logRESO_Recipes_AddFoodDiary();
			RemoteLogger.i(TAG, "User has clicked Add To Food Diary Button screen launching from resource");
			ElogFoodItemDTO foodItem = toElogFoodItem(recipeDTO);
			// The food item takes this screen's activity type, not a value stored with the recipe.
			foodItem.ActivityTypeId = activityTypeId;
			view.NavigateToFoodServingSelectionView(foodItem, selectedDateInMillis);
		} else {
			if(entryType == 4){
				AnalyticsUtil.logGoalCreationClickEvents("Home_MealPlan_Recipe_Add", "TRY_A_MEAL_PLAN_GOAL_DETAILS");
			}else{
				AnalyticsUtil.logRESO_Recipes_AddMealPlanner();
			}
			// Adds only on the first tap and only when the caller allowed meal plan adds. Later
			// taps log analytics but change nothing.
			if (!mealPlanAdded && allowMealPlanAdd) {
				mealPlanAdded = true;
				view.SetTextForMelaplanner(true, GetString("ADDED_TO_MEAL_PLAN"));
				addToMealPlanner();
				RemoteLogger.i(TAG, "User has clicked Add To Food Diary Button screen launching from meal planer");
			}
		}
		// Set in both branches, even when the meal plan guard skipped the add.
		setFoodDiaryClick(true);
	}

	

	public void addElogToDB(DiabetesElogEntry elogEntry) {
		// Stores the entry locally with a null second argument, then posts notification 408 so
		// listeners can refresh.
		DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().AddElogToDB(elogEntry,
				null);
		notificationCenter.PostNotification(408, null);
	}

	public void setFoodDiaryClick(boolean foodDiaryClick) {
		this.foodDiaryClick = foodDiaryClick;
	}

	public void saverecentData(ElogFoodItemDTO foodItem) {
		try {
			// Order: remove any stored food item with the same EntryId, attach the item to the
			// day's entry, send the changes, then save locally and notify. Any exception is
			// swallowed, so a failed step silently skips the steps after it.
			deleteElogFoodItem(foodItem);
			DiabetesElogEntry elogEntry = getOrCreateElogEntry(activityTypeId);
			elogEntry.AddFoodItemToCarbs(toFoodItem(foodItem));
			sendElogEntryToServer(elogEntry);
			addElogToDB(elogEntry);
		} catch (Exception e) {
		}
	}

	/**
	 * Finds the epoch day's food elog entry for this activity type or builds a new one. The
	 * device-local year, month and day are copied into a UTC calendar, so the logbook is keyed by
	 * midnight UTC of the local date. The window ends 24 * 60 * 60 * 1000 = 86,400,000 ms later.
	 */
	private DiabetesElogEntry getOrCreateElogEntry(int activityTypeId) {
		IDateTime currentDateTime = mMobilePlatformFactory.CreateDateTime(1L);
		LogBookModelCollection logBookModelCollection = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getElogCache()
				.GetLogBookModelCollection();
		ICalendarAdapter currentCalAdapter = mMobilePlatformFactory.CreateCalendarAdapter(currentDateTime, null, 0);
		ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(null, "UTC", 0);

		calendarAdapter.SetMonth(currentCalAdapter.GetMonth());
		calendarAdapter.SetDayOfMonth(currentCalAdapter.GetDayOfMonth());
		calendarAdapter.SetYear(currentCalAdapter.GetYear());

		IDateTime mostUpdatedDate = calendarAdapter.GetDateWithOutTime();

		IDateTime toDate = mMobilePlatformFactory.CreateDateTime(mostUpdatedDate.GetTimeInMilliseconds() + 24L * 60 * 60 * 1000);

		LogBookModel logBookModel = logBookModelCollection.GetLogBookModel(mostUpdatedDate);
		// Loads the day's logbook model when it is missing or not ready, then fetches it again so
		// the model used below is the loaded one.
		if (logBookModel == null || !logBookModel.IsModelReady()) {
			logBookModelCollection.LoadLogBookModel(mostUpdatedDate, toDate);
		}
		logBookModel = logBookModelCollection.GetLogBookModel(mostUpdatedDate);
		// 2 is the food entry type model
		FoodEntryModel foodEntryModel = (FoodEntryModel) logBookModel.GetElogEntryTypeModel(2);
		DiabetesElogEntry currentElogEntry = foodEntryModel.GetElogEntryItem(0, activityTypeId);
		// No entry yet for this activity type, so one is built for the current time and patient
		// with source type 1. An existing entry has its source type set to 1.
		if (currentElogEntry == null) {
			currentElogEntry = DiabetesElogEntryService.CreateDMElogEntryForCurrentTimeZoneAndObservationDateTime(currentDateTime,
					DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().PatientId, 1);
			currentElogEntry.SetActivityTypeId(activityTypeId);
		} else {
			currentElogEntry.SetSourceType(1);
		}

		return currentElogEntry;
	}

	public void sendElogEntryToServer(DiabetesElogEntry elogEntry) {
		DiabetesElogEntry deltaEntry = null;
		try {
			// Only the changes since the last sync are sent. A DomainException leaves deltaEntry
			// null, so nothing is queued.
			deltaEntry = DiabetesElogEntryService.GetDeltaDiabetesElogEntryWithUpdatedStatusForEntry(elogEntry);
			if (deltaEntry != null && deltaEntry.GetCarbs() != null) {
				deltaEntry.GetCarbs().SetSourceType(1);
			}
		} catch (DomainException exception) {
		}
		if (deltaEntry == null) {// There is no delta to send
			return;
		}
		// Queues the request through the platform's network handler rather than sending it inline.
		IDiabetesNetRequestQueuer requestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
		requestQueuer.SendElogEntryToServer(deltaEntry);
	}

	/**
	 * Pulls the first number out of a free-text nutrient value. Example "120mg": not a number as a
	 * whole, the first digit is at index 0, and the scan stops at 'm' (index 3), giving 120.0. If
	 * there is no digit, start stays 0 and the result is 0.0.
	 */
	private double parseNutrientValue(String value) {
		String result = stringService.TrimString(value);
		if (stringService.IsNumber(result))
			return stringService.ParseDouble(result);

		int stringLength = stringService.GetStringLength(result);
		int start = 0;
		// Finds the index of the first single character that counts as a number.
		for (int i = 0; i < stringLength; i++) {
			IMutableString mutableString = mMobilePlatformFactory.CreateMutableString();
			mutableString.AppendChar(stringService.GetCharAt(result, i));
			String numStr = mutableString.ReturnString();
			if (stringService.IsNumber(numStr)) {
				start = i;
				break;
			}
		}
		int end = -1;
		boolean hasDoted = false;
		// Allows one decimal point. Example "12.5 g": '.' sets hasDoted, '5' is a digit and the
		// space stops the scan at index 4, giving "12.5". In "1.2.3" the second '.' stops it at
		// index 3, giving "1.2".
		for (int i = start + 1; i < stringLength; i++) {
			IMutableString mutableString = mMobilePlatformFactory.CreateMutableString();
			mutableString.AppendChar(stringService.GetCharAt(result, i));
			String numStr = mutableString.ReturnString();
			boolean isNumber = stringService.IsNumber(numStr);
			if (!isNumber && hasDoted) {
				end = i;
				break;
			} else if (!isNumber) {
				hasDoted = stringService.IsEqual(numStr, ".");

				if (!hasDoted) {
					end = i;
					break;
				}
			}
		}
		// scanned to the end of the string without a stop
		if (end < 0)
			end = stringLength;

		// Takes the characters from start up to the stop index. If that text still does not parse
		// as a number, 0.0 is returned.
		String subString = stringService.SubString(result, start, end);
		if (stringService.IsNumber(subString))
			return stringService.ParseDouble(subString);
		else
			return 0.0;
	}

	private ElogFoodItemDTO toElogFoodItem(RecipeDTO recipeDTO) {
		ElogFoodItemDTO foodItem = new ElogFoodItemDTO();
		foodItem.AddedSugars = -1.0;
		foodItem.ExternalSourceID = 26;
		foodItem.FoodName = recipeDTO.Title;
		foodItem.FoodId = recipeDTO.ItemId;

		String calories = recipeDTO.Calories;
		// A null nutrient string leaves that field at the DTO's default instead of 0.0.
		if (calories != null) {
			foodItem.Calories = parseNutrientValue(calories);
		}

		String fat = recipeDTO.Fat;
		if (fat != null) {
			foodItem.Fat = parseNutrientValue(fat);
		}

		if (recipeDTO.SaturatedFat != null) {
			foodItem.SaturatedFat = parseNutrientValue(recipeDTO.SaturatedFat);
		}

		String cholesterol = recipeDTO.Cholesterol;
		if (cholesterol != null) {
			foodItem.Cholestrol = parseNutrientValue(cholesterol);
		}

		String sodium = recipeDTO.Sodium;
		if (sodium != null) {
			foodItem.Sodium = parseNutrientValue(sodium);
		}

		String potassium = recipeDTO.Pottassium;
		if (potassium != null) {
			foodItem.Potassium = parseNutrientValue(potassium);
		}

		String carb = recipeDTO.Carbohydrate;
		if (carb != null) {
			foodItem.Carbs = parseNutrientValue(carb);
		}

		String diatary = recipeDTO.DietaryFiber;
		if (diatary != null) {
			foodItem.Fiber = parseNutrientValue(diatary);
		}

		// Prefers Sugar and falls back to TotalSugar only when Sugar is null or empty.
		if (!stringService.IsNullOrEmpty(recipeDTO.Sugar)) {
			foodItem.Sugar = parseNutrientValue(recipeDTO.Sugar);
		} else if (!stringService.IsNullOrEmpty(recipeDTO.TotalSugar)) {
			foodItem.Sugar = parseNutrientValue(recipeDTO.TotalSugar);
		}

		String Protien = recipeDTO.Protein;
		if (Protien != null) {
			foodItem.Protein = parseNutrientValue(Protien);
		}

		// One serving with the localized serving label, so the whole recipe counts as one portion.
		foodItem.DefaultServingSize = 1.0;
		foodItem.ServingType = GetString("FoodDiaryView_Lbl_Serving");

		return foodItem;
	}

	private FoodItem toFoodItem(ElogFoodItemDTO elogFoodItemDTO) throws InvalidDataException {
		// Negative carbs become 0. Example: -1.0 gives 0.0, and 12.5 stays 12.5.
		double carb = elogFoodItemDTO.Carbs < 0 ? 0 : elogFoodItemDTO.Carbs;
		FoodItem foodItem = new FoodItem(elogFoodItemDTO.FoodId, elogFoodItemDTO.FoodName, carb, elogFoodItemDTO.ExternalSourceID);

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
		// Fixed at one serving consumed, not taken from the DTO.
		foodItem.SetServingsConsumed(1.0);
		foodItem.SetServingType(elogFoodItemDTO.ServingType);

		foodItem.SetFoodItemImageId(elogFoodItemDTO.FoodImageId);

		return foodItem;
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

	@Override
	public void OnCreate() {
		// The factory fields below depend on the platform factory that the superclass OnCreate
		// makes available, so the super call comes first.
		super.OnCreate();

		resourceProvider = mMobilePlatformFactory.GetResourceProvider();
		stringService = mMobilePlatformFactory.CreateStringService();
		dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
		notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
		addItemList = mMobilePlatformFactory.CreateStringList();
		// The query window starts one day (86,400,000 ms) before the week start and ends at the
		// week end.
		mealPlanEntries = dataAccessObjectFactory.getMealPlanEntryDAO()
				.GetActiveMealPlanBetweenWeekStartDateTimesListQueryDTO(mMobilePlatformFactory.CreateDateTime(weekStartDateInMillis - 86400000L), mMobilePlatformFactory.CreateDateTime(weekEndDateInMillis));
		mCurrentMealPlanEntry = resolveMealPlanEntry(mealPlanEntries);
		addItemList = createAddItemList();
		// Hides the full details only for entry type 2 outside the diabetes-and-hypertension
		// disease type.
		if(!AppSupportResource.IsDiseaseTypeDiabetesAndHypertension() && entryType == 2){
			showFullDetails = false;
		}
	}

	
	
	private IStringList createAddItemList() {
		IStringList addItemListingData = mMobilePlatformFactory.CreateStringList();
		addItemListingData.AddItem(GetString("Add_Grocey_Text"));
		addItemListingData.AddItem(GetString("Add_to_Meal_Planner"));
		addItemListingData.AddItem(GetString("LearningLibrary_recipe_add_to_food_diary_text"));
		return addItemListingData;
	}

	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		// Nothing is shown when the constructor found no recipe. This also keeps the later
		// dereferences of recipeDTO from running.
		if(recipeDTO == null){
			return;
		}
		// Only entry type 5 shows the add-item list. Every other type shows the single add button
		// instead.
		if (entryType == 5) {
			view.HideAddFoodItem(false);
			view.ShowAddItemView(true);
			view.ShowAddItemList(addItemList);
		} else {
			view.HideAddFoodItem(true);
			view.ShowAddItemView(false);
		}
		if (!stringService.IsNullOrEmpty(recipeItemId)) { 
			// Reloads the record and replaces recipeDTO only when it differs. populateView then
			// copies the statuses back from resourcesDTO.
			RecipeDTO recipeDto = recipeDAO.GetRecord(recipeItemId);
			if (recipeDTO != null && !recipeDTO.CompareEntity(recipeDto)) {
				recipeDTO = recipeDto;
			}
		}
		
		// With no library record passed in, one is looked up by the recipe's item id and content
		// type 4. It may still be null.
		if (learningLibraryDTO == null) {
			LearningLibraryDAO libraryDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLearningLibraryDAO();
			String recipeItemId = recipeDTO.ItemId;
			learningLibraryDTO = libraryDAO.GetRecordByContentAndContentTypeQueryDTO(recipeItemId, recipeItemId, 4);
		}
		// When the library record has a parent, the parent's title becomes the screen title and
		// notification 451 is posted, even if the parent record is not found.
		if (learningLibraryDTO != null && !stringService.IsNullOrEmpty(learningLibraryDTO.ParentID)) {
			LearningLibraryDTO librDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLearningLibraryDAO().GetRecord(learningLibraryDTO.ParentID);
			if (librDTO != null) {
				view.SetTitle(librDTO.Title);
			}
			postRecipeNotification();
		}
		// populateView runs before updateLikeCountView because it may reload likeCount from
		// resourcesDTO.
		populateView();
		setupFoodDiaryText();
		updateLikeCountView();
	}

	private void setupFoodDiaryText() {
		 view.SetTextForFoodDiary(GetString("LABEL_ADD_TO_FOOD_DAIRY"));
		 view.ShowHideAddToFoodDiaryText(true);
		 // Entry type 2 shows the meal plan label as added or not from mealPlanAdded. Entry type 4
		 // hides the food diary text.
		 if(entryType == 2){
		 if(mealPlanAdded){
		 view.SetTextForMelaplanner(true,GetString("ADDED_TO_MEAL_PLAN"));
		 } else{
		 view.SetTextForMelaplanner(false,GetString("ADD_TO_MEAL_PLAN"));
		 }
		 } else if(entryType == 4){
		 view.ShowHideAddToFoodDiaryText(false);
		 }
	}

	@Override
	public void OnDestroy() {
		// Clears the references before the base teardown. The click handlers and populateView must
		// not run after this, since they use view and recipeDTO.
		view = null;
		resourceProvider = null;
		stringService = null;
		learningLibraryDTO = null;
		recipeDTO = null;
		super.OnDestroy();
	}

	private void postRecipeNotification() {
		INotificationCenter notificationCenter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter();
		MicroChallengeEventSubscriber.TaskDetails params = new MicroChallengeEventSubscriber.TaskDetails();
		// The notification carries the library item id as the resource link.
		params.ResourcesLink = learningLibraryDTO.LibraryItemId;
		notificationCenter.PostNotification(451, params);
	}

	public void OnBackButtonClicked() {
		
		// Entry type 5 logs an extra back event. Every back press logs the home-recipes event and
		// returns to the library view.
		if(entryType == 5){
			AnalyticsUtil.logRESO_MLINSPO_Themecard_REDT_BackAcess();
		}
		AnalyticsUtil.logHomeRecipesBack();
		view.ShowLearningLibraryView();
	}

	private void deleteRecipe() {
		recipeDAO.DeleteRecipeById(recipeItemId);
		DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
		dataAccessObjectFactory.getLearningLibraryDAO().DeleteLearningLibraryById(recipeDTO.ItemId);
		dataAccessObjectFactory.getRecipeDAO().DeleteRecipeById(recipeDTO.ItemId);
	}

	private void queueMealPlanUpdate(MealPlanEntryRequestDTO mealPlanEntryRequestDTO) {
		// Uses the locator's factory instead of the inherited field to reach the network request
		// queuer.
		IDiabetesNetRequestQueuer requestQueuer = (IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator.GetMobilePlatformFactory()
				.GetNetworkTaskHandler().GetNetRequestQueuer();
		requestQueuer.QueueUpdateMealPlanRequest(mealPlanEntryRequestDTO);
	}

	private IWDObjectList getMealPlanItemsByActivity(int activityId) {
		IWDObjectList mealPlanItemListByActivity = mMobilePlatformFactory.CreateWDObjectList();
		// Filters the MealPlanEntryController's current plan, not this class's
		// mCurrentMealPlanEntry, by activity type.
		for (int i = 0; i < mealPlanEntryController.mCurrentMealPlanEntry.MealPlanDayItemList.Count(); i++) {
			MealPlanDayItemDTO mealPlanDayItemDTO = (MealPlanDayItemDTO) mealPlanEntryController.mCurrentMealPlanEntry.MealPlanDayItemList.GetItem(i);
			if (mealPlanDayItemDTO.ActivityTypeId == activityId) {
				mealPlanItemListByActivity.AddItem(mealPlanDayItemDTO);
			}
		}
		return mealPlanItemListByActivity;
	}

	public void OnAddItemViewClick(int itemIndex) {
		// Indices match the order of createAddItemList. Any other index is ignored.
		switch (itemIndex) {
		case 0:
			AnalyticsUtil.logRESOMLINSPOThemecardREDTGRLAcess();
			view.NavigateToGroceryListView(mCurrentMealPlanEntry.EntryId,entryType,recipeItemId);
			break;
		case 1:
			AnalyticsUtil.logRESOMLINSPOThemecardREDTMPAcess();
			view.NavigateToMealPannerView();
			break;
		case 2:
			AnalyticsUtil.logRESOMLINSPOThemecardREDTFODIAcess();
			OnAddToFoodDiaryButtonClick();
			break;
		default:
			break;
		}
		
	}

	public void OnAddMealPlannerButtonClick() {
		view.NavigateToMealPannerView();

	}

	public void OnAddGroceryListButtonClick() {
		
	}

	private MealPlanEntryDTO resolveMealPlanEntry(IWDObjectList mealPlanEntries) {
		// With no active plan, builds an unsaved entry with a random UUID, an empty item list,
		// status and source 1, and the user's time zone id and offset in minutes.
		if (mealPlanEntries == null || mealPlanEntries.Count() == 0) {
			IDateTime dateTime = mMobilePlatformFactory.CreateDateTime();
			int timeZoneOffest = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(dateTime);
			String findtimeZone = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
			MealPlanEntryDTO mealPlanEntryDTO = new MealPlanEntryDTO();
			mealPlanEntryDTO.EntryId = PlatformFactoryLocator.GetPlatformFactory().GetUUIDGenerator().GetRandomUUID();
			mealPlanEntryDTO.MealPlanDayItemList = mMobilePlatformFactory.CreateWDObjectList();
			mealPlanEntryDTO.WeekEndDateInMillis = weekEndDateInMillis;
			mealPlanEntryDTO.SyncDateTime = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
			mealPlanEntryDTO.EntrySourceId = 1;
			mealPlanEntryDTO.StatusId = 1;
			mealPlanEntryDTO.Timezone = findtimeZone;
			mealPlanEntryDTO.TimezoneOffset = timeZoneOffest;
			mealPlanEntryDTO.WeekStartDateInMillis = weekStartDateInMillis;
			mealPlanEntryDTO.EntryDateTimeInMillis = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
			return mealPlanEntryDTO;
		} else {
			// With several active plans, the first one returned by the query is used.
			MealPlanEntryDTO mealPlanEntryDTO = (MealPlanEntryDTO) mealPlanEntries.GetItem(0);
			return mealPlanEntryDTO;
		}
	}

	private MealPlanEntryDTO getOrUpdateMealPlanEntry() {
		// Edits the shared MealPlanEntryController's entry in place, so the change is visible to
		// that controller too.
		if (mealPlanEntryController.mCurrentMealPlanEntry.MealPlanDayItemList != null && getMealPlanItemsByActivity(activityTypeId) != null) {
			int entryIndex = 0;
			MealPlanDayItemDTO mealPlanDayItem = null;
			String itemID = recipeItemId;
			for (int i = 0; i < mealPlanEntryController.mCurrentMealPlanEntry.MealPlanDayItemList.Count(); i++) {
				MealPlanDayItemDTO mealPlanDayItemDTO = (MealPlanDayItemDTO) mealPlanEntryController.mCurrentMealPlanEntry.MealPlanDayItemList.GetItem(i);
				// A match needs the same recipe id, the same activity type and the controller's
				// selected date. Only the first match is taken.
				if (stringService.IsEqual(itemID, mealPlanDayItemDTO.MealTypeItemId) && mealPlanDayItemDTO.ActivityTypeId == activityTypeId) {
					if (mealPlanEntryController.mSelectedDateTimeInMillis == mealPlanDayItemDTO.MealDateInMillis) {
						mealPlanDayItem = mealPlanDayItemDTO;
						entryIndex = i;
						break;
					}
				}

			}
			if (mealPlanDayItem != null) {
				// Removing the match and appending a new item replaces a repeated add instead of
				// duplicating it.
				mealPlanEntryController.mCurrentMealPlanEntry.MealPlanDayItemList.Remove(entryIndex);
			}

			// The new item has status 2, meal entry type 1 and one serving, and takes its entry id
			// and time zone from the current plan.
			mealPlanDayItem = new MealPlanDayItemDTO();
			mealPlanDayItem.ActivityTypeId = activityTypeId;
			mealPlanDayItem.StatusId = 2;
			mealPlanDayItem.MealTypeItemId = recipeItemId;
			mealPlanDayItem.MealEntryType = 1;
			mealPlanDayItem.MealDateInMillis = mealPlanEntryController.mSelectedDateTimeInMillis;
			mealPlanDayItem.EntryId = mealPlanEntryController.mCurrentMealPlanEntry.EntryId;
			mealPlanDayItem.EntrySourceId = 1;
			mealPlanDayItem.Timezone = mealPlanEntryController.mCurrentMealPlanEntry.Timezone;
			mealPlanDayItem.TimezoneOffset = mealPlanEntryController.mCurrentMealPlanEntry.TimezoneOffset;
			mealPlanDayItem.ServingSize = 1.0;
			mealPlanDayItem.ServingType = "";
			mealPlanEntryController.mCurrentMealPlanEntry.MealPlanDayItemList.AddItem(mealPlanDayItem);
		}
		return mealPlanEntryController.mCurrentMealPlanEntry;
	}

	private void addToMealPlanner() {
		// Order: update the plan in memory, stamp it with the current time, save it locally, queue
		// the server update, then log the recipe as food.
		MealPlanEntryDTO mealPlanEntryDTO = getOrUpdateMealPlanEntry();
		IDateTime dateTime = mMobilePlatformFactory.CreateDateTime();
		long currentTimeInLong = dateTime.GetTimeInMilliseconds();
		mealPlanEntryDTO.EntryDateTimeInMillis = currentTimeInLong;
		DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMealPlanEntryDAO().UpdateRecord(mealPlanEntryDTO);
		MealPlanEntryRequestDTO mealPlanEntryRequestDTO = new MealPlanEntryRequestDTO();
		mealPlanEntryRequestDTO.MealPlanEntry = mealPlanEntryDTO;
		queueMealPlanUpdate(mealPlanEntryRequestDTO); 
		// The recipe is also logged in the day's food entry, so adding to the meal plan records it
		// as eaten as well.
		saverecentData(toElogFoodItem(recipeDTO));
	}
	
	private void deleteElogFoodItem(ElogFoodItemDTO elogFoodItemDTO) {
		// Deletes by the DTO's EntryId, which toElogFoodItem does not set.
		DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getElogFoodItemDAO().DeleteElogFoodItemById(elogFoodItemDTO.EntryId);
	}

	/**
	 * Plain flags read by the screen's host. This class sets only foodDiaryClick itself.
	 */
	public boolean isGroceryClick() {
		return groceryClick;
	}

	public void setGroceryClick(boolean groceryClick) {
		this.groceryClick = groceryClick;
	}

	public boolean isMealPlannerClick() {
		return mealPlannerClick;
	}

	public void setMealPlannerClick(boolean mealPlannerClick) {
		this.mealPlannerClick = mealPlannerClick;
	}

	public boolean isFoodDiaryClick() {
		return foodDiaryClick;
	}

	private void updateAddItemMessage(int itemIndex) {
		switch (itemIndex) {
		case 0:
			addItemList.RemoveItem(itemIndex);
			addItemList.AddItemAtIndex(GetString("added_to_grocery_list"), itemIndex);
			view.UpdateRecipeAddItemList(addItemList);
			break;
		case 1:
			addItemList.RemoveItem(itemIndex);
			addItemList.AddItemAtIndex(GetString("added_to_meal_planner"), itemIndex);
			view.UpdateRecipeAddItemList(addItemList);
			break;
		case 2:
			addItemList.RemoveItem(itemIndex);
			addItemList.AddItemAtIndex(GetString("added_to_food_dairy"), itemIndex);
			view.UpdateRecipeAddItemList(addItemList);
			break;

		default:
			break;
		}

	}

}
