/*
 * Drives the grocery-list screen. It builds a grocery request from one of three sources, chosen by
 * launch mode: a single recipe, an empty new list, or a stored meal plan entry. It queues that
 * request on the network request queuer, and results come back later through OnNotificationEvent.
 * That handler turns each response into two view models built in lockstep: one the user edits
 * through the click handlers, and a snapshot of what the server sent. Before the user leaves to
 * add an ingredient or shop online, the two are compared so that only changed quantities and
 * selections are sent. The finished status update then triggers the shop-online URL request,
 * unless an ingredient add is under way. Listeners are registered in OnCreate, which the
 * constructor calls, and dropped on back or destroy.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.daos.FlagManagerLookUpDAO;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.MealPlanEntryDAO;
import com.selritra.mobile.diabetes.sync.daos.MealPlanFoodDAO;
import com.selritra.mobile.diabetes.sync.daos.RecipeDAO;
import com.selritra.mobile.diabetes.sync.dtos.GroceryIngredientDTO;
import com.selritra.mobile.diabetes.sync.dtos.GroceryIngredientRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.GroceryIngredientResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.GroceryIngredientStatusDTO;
import com.selritra.mobile.diabetes.sync.dtos.GroceryIngredientStatusRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.GroceryItemCategoryDTO;
import com.selritra.mobile.diabetes.sync.dtos.LanguageLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanDayItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanFoodDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanGroceryShopOnlineRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanGroceryShopOnlineResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanShopOnlineIngredientItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.RecipeDTO;
import com.selritra.mobile.diabetes.viewmodel.mealplanner.MealPlanGroceryIngredientCategoryViewModel;
import com.selritra.mobile.diabetes.viewmodel.mealplanner.MealPlanGroceryIngredientViewModel;
import com.selritra.mobile.diabetes.viewmodel.mealplanner.MealPlanGroceryViewModel;
import com.selritra.mobile.diabetes.views.IMealPlanGroceryView;

/**
 * Extends Presenter for the view lifecycle and implements INotificationListener so network results
 * reach OnNotificationEvent.
 */
public class MealPlanGroceryController extends Presenter implements INotificationListener {

    /**
     * Returned by GetClassName.
     */
    public static final String TAG = "MealPlanGroceryController";
    /**
     * Recipe mode sends one recipe's ingredients, and resource mode starts an empty list. Any
     * other launchMode value falls through to the meal plan path in OnViewLoaded and OnViewUpdate.
     */
    public static final int RECIPE_GROCERY_LAUNCH_MODE = 1;
    public static final int RESOURCE_GROCERY_LAUNCH_MODE = 2;
    private final IMealPlanGroceryView view;
    /**
     * Used to read the meal plan entry and as the request id in meal plan mode. Recipe and
     * resource requests use a fresh random UUID instead.
     */
    private final String mealPlanEntryId;
    private final int launchMode;
    /**
     * Read only by getRecipeIngredients, so only recipe mode needs it.
     */
    private String recipeId;
    /**
     * Custom ingredient names last reported by the server. A custom-add request sends this value,
     * then a comma, then the new name.
     */
    private String existingCustomIngredients = "";
    /**
     * Set to 1 before loading in recipe and resource modes. Meal plan mode leaves it at its
     * default of 0.
     */
    private int mealCategoryId;
    private DataAccessObjectFactory dataAccessObjectFactory;
    private IStringService stringService;
    /**
     * When true, the next OnViewUpdate skips its reload.
     */
    private boolean isLeavingCancelled = false;
    private IFormatDataType formatDataType;
    /**
     * Filled by buildMealPlanIngredients. OnShareButtonClick takes the week range from it and
     * falls back to the current time while it is null.
     */
    private MealPlanEntryDTO mealPlanEntry;

    private MealPlanEntryDAO mealPlanEntryDAO;

    /**
     * Edited in place by the quantity and select handlers, and sent as-is by share and shop
     * online.
     */
    private MealPlanGroceryViewModel groceryViewModel;
    /**
     * Snapshot of the last server response, with the same category and ingredient order as
     * groceryViewModel. collectIngredientStatusChanges relies on that index-for-index match.
     */
    private MealPlanGroceryViewModel savedGroceryViewModel;
    /**
     * Rebuilt by each collectIngredientStatusChanges call. queueUpdateGroceryList sends whatever
     * it holds at that moment.
     */
    private GroceryIngredientStatusRequestDTO statusRequest;
    private String countryCode;
    private LanguageLookUpDTO language;
    private boolean isUsCountry = false;
    /**
     * Names of meal plan foods that are not recipes, gathered during a meal plan load. They are
     * copied into the next view model shown and then cleared.
     */
    private IStringList notRecognizedIngredientNames;
    /**
     * Set when the user goes to add an ingredient and cleared by OnViewUpdate. While set, the
     * status-update completion does not open the online shop.
     */
    private boolean isAddingIngredient;
    /**
     * Set from outside this class. A non-empty value turns the next load into a custom-ingredient
     * request, after which it is reset to "".
     */
    public String mUserEnteredIngredientName;

    /**
     * Calls OnCreate directly, so the DAOs, language, country and listeners are ready before the
     * view calls OnViewLoaded.
     */
    public MealPlanGroceryController(IMealPlanGroceryView view, int launchMode, String mealPlanEntryId, String recipeId) {
        super(view);
        this.view = view;
        this.launchMode = launchMode;
        this.mealPlanEntryId = mealPlanEntryId;
        this.recipeId = recipeId;
        OnCreate();
    }

    /**
     * Shows a single-button error dialog with the server-error message. It uses the same dialog
     * type as the no-network dialog.
     */
    private void showServerError() {
        String msg = mMobilePlatformFactory.GetResourceProvider().GetString(StringResource.MSG_SERVER_ERROR);
        IStringList listButtons = mMobilePlatformFactory.CreateStringList();
        listButtons.AddItem(mResourceProvider.GetString("global_label_OK"));

        IDialogAttributes alertDialog = MobilePlatformFactoryLocator.GetMobilePlatformFactory().
                CreateDialogAttributes(" ", msg,
                        listButtons);

        alertDialog.SetDialogType(2);
        view.ShowErrorDialog(alertDialog);
    }

    /**
     * Linear scan using stringService.IsEqual. A null or empty list returns false.
     */
    private boolean containsString(IStringList lstString, String selectedcontact) {
        if (lstString != null && lstString.Count() > 0) {
            for (int iIndex = 0; iIndex < lstString.Count(); iIndex++) {
                String strContact = lstString.GetItem(iIndex);
                if (stringService.IsEqual(strContact, selectedcontact))
                    return true;
            }
        }
        return false;
    }

    /**
     * Rebuilds statusRequest with one entry for each ingredient whose Quantity or IsSelected
     * differs from the snapshot at the same category and ingredient index. For example, if the
     * user raises an ingredient from 2 to 3, one entry with Quantity 3 is added. When
     * groceryViewModel has no categories, as in the locally built unrecognized-only model, the
     * loop never reads savedGroceryViewModel.
     */
    private boolean collectIngredientStatusChanges() {
        statusRequest = new GroceryIngredientStatusRequestDTO();
        statusRequest.GroceryIngredientStatusList = mMobilePlatformFactory.CreateWDObjectList();
        for (int iIndex = 0; iIndex < groceryViewModel.IngredientCategoryList.Count(); iIndex++) {
            MealPlanGroceryIngredientCategoryViewModel mealPlanGroceryIngredientCategoryViewModel = (MealPlanGroceryIngredientCategoryViewModel) groceryViewModel.IngredientCategoryList.GetItem(iIndex);
            MealPlanGroceryIngredientCategoryViewModel mealPlanGroceryIngredientCategorySavedState = (MealPlanGroceryIngredientCategoryViewModel) savedGroceryViewModel.IngredientCategoryList.GetItem(iIndex);

            for (int jIndex = 0; jIndex < mealPlanGroceryIngredientCategoryViewModel.IngredientList.Count(); jIndex++) {
                MealPlanGroceryIngredientViewModel mealPlanGroceryIngredientViewModel = (MealPlanGroceryIngredientViewModel) mealPlanGroceryIngredientCategoryViewModel.IngredientList.GetItem(jIndex);
                MealPlanGroceryIngredientViewModel mealPlanGroceryIngredientViewModelSavedState = (MealPlanGroceryIngredientViewModel) mealPlanGroceryIngredientCategorySavedState.IngredientList.GetItem(jIndex);

                if (mealPlanGroceryIngredientViewModel.Quantity != mealPlanGroceryIngredientViewModelSavedState.Quantity ||
                        mealPlanGroceryIngredientViewModel.IsSelected != mealPlanGroceryIngredientViewModelSavedState.IsSelected) {
                    GroceryIngredientStatusDTO groceryIngredientStatusDTO = new GroceryIngredientStatusDTO();
                    groceryIngredientStatusDTO.ItemId = mealPlanGroceryIngredientViewModel.ItemId;
                    groceryIngredientStatusDTO.Quantity = mealPlanGroceryIngredientViewModel.Quantity;
                    groceryIngredientStatusDTO.GroceryId = mealPlanGroceryIngredientCategoryViewModel.GroceryId;
                    groceryIngredientStatusDTO.CategoryName = mealPlanGroceryIngredientCategoryViewModel.CategoryName;
                    // Same EntrySourceId value as every request built in this class.
                    groceryIngredientStatusDTO.EntrySourceId = 1;

                    // The request carries the selection as 1 or 0 rather than a boolean.
                    if (mealPlanGroceryIngredientViewModel.IsSelected)
                        groceryIngredientStatusDTO.IsSelected = 1;
                    else
                        groceryIngredientStatusDTO.IsSelected = 0;

                    // Entries are added to the statusRequest created at the start of this call,
                    // so the result below reports only the changes found by this call.
                    statusRequest.GroceryIngredientStatusList.AddItem(groceryIngredientStatusDTO);
                }
            }
        }

        // True as soon as at least one ingredient changed, which tells callers whether an update
        // request is worth sending.
        return (statusRequest.GroceryIngredientStatusList.Count() > 0)? true: false;
    }

    /**
     * Resource-mode load. There is no recipe or meal plan input, so it sends either a
     * custom-ingredient request with an empty ingredient string or a request for an empty new
     * list.
     */
    private void loadRecipeGroceryList() {
        view.ShowLoadingView(GetString("global_label_LOADING_PLEASE_WAIT"));
        if (mUserEnteredIngredientName != null && !stringService.IsEqual(mUserEnteredIngredientName, "")) {
            queueAddCustomIngredientForNewList("", mUserEnteredIngredientName);
        } else {
            queueNewGroceryList();
        }
    }

    /**
     * Recipe-mode load, with three outcomes. A custom-ingredient request is sent when the user
     * typed a name. A grocery request is sent when the recipe has ingredients. Otherwise the view
     * is built locally from any pending unrecognized names, or the empty view is shown.
     */
    private void loadRecipeGroceries() {
        view.ShowLoadingView(GetString("global_label_LOADING_PLEASE_WAIT"));
        String formattedIngredient = getRecipeIngredients();
        if (mUserEnteredIngredientName != null && !stringService.IsEqual(mUserEnteredIngredientName, "")) {
            queueAddCustomIngredientForNewList(formattedIngredient, mUserEnteredIngredientName);
        } else {
            if (!stringService.IsEqual(formattedIngredient, ""))
                queueRecipeGroceryList(formattedIngredient);
            else if (notRecognizedIngredientNames.Count() > 0) {
                view.HideLoadingView();
                MealPlanGroceryViewModel mealPlanGroceryViewModel = new MealPlanGroceryViewModel();
                mealPlanGroceryViewModel.IngredientCategoryList = mMobilePlatformFactory.CreateWDObjectList();
                mealPlanGroceryViewModel.NotRecognizedIngredientNameList = mMobilePlatformFactory.CreateStringList();
                for (int index = 0; index < notRecognizedIngredientNames.Count(); index++)
                    mealPlanGroceryViewModel.NotRecognizedIngredientNameList.AddItem(notRecognizedIngredientNames.GetItem(index));

                // Cleared so these names are not added again on the next load.
                notRecognizedIngredientNames.RemoveAll();
                groceryViewModel = mealPlanGroceryViewModel;

                // The language list is enabled for every language code except "en", compared
                // without regard to case.
                boolean enableLanguageList = (stringService.CompareToIgnoreCase(language.LanguageCode, "en") != 0);

                view.ShowGroceryIngredientView(mealPlanGroceryViewModel, enableLanguageList, isUsCountry);
            } else {
                view.HideLoadingView();
                view.DisableShareIcon();
                view.ShowEmptyListView();
            }
        }
    }

    /**
     * Meal-plan-mode load. buildMealPlanIngredients must run first, because it also fills
     * notRecognizedIngredientNames, which the branches below check.
     */
    private void loadMealPlanGroceries() {
        view.ShowLoadingView(GetString("global_label_LOADING_PLEASE_WAIT"));
        String formattedIngredient = buildMealPlanIngredients(mealPlanEntryId);
        if (mUserEnteredIngredientName != null && !stringService.IsEqual(mUserEnteredIngredientName, "")) {
            // Unlike the recipe and resource paths, the custom-ingredient request here keeps the
            // real meal plan entry id.
            queueAddCustomIngredient(formattedIngredient, mUserEnteredIngredientName);
        } else {
            if (!stringService.IsEqual(formattedIngredient, ""))
                queueMealPlanGroceryList(formattedIngredient);
            else if (notRecognizedIngredientNames.Count() > 0) {
                view.HideLoadingView();
                MealPlanGroceryViewModel mealPlanGroceryViewModel = new MealPlanGroceryViewModel();
                mealPlanGroceryViewModel.IngredientCategoryList = mMobilePlatformFactory.CreateWDObjectList();
                mealPlanGroceryViewModel.NotRecognizedIngredientNameList = mMobilePlatformFactory.CreateStringList();
                for (int index = 0; index < notRecognizedIngredientNames.Count(); index++)
                    mealPlanGroceryViewModel.NotRecognizedIngredientNameList.AddItem(notRecognizedIngredientNames.GetItem(index));

                notRecognizedIngredientNames.RemoveAll();
                groceryViewModel = mealPlanGroceryViewModel;

                boolean enableLanguageList = (stringService.CompareToIgnoreCase(language.LanguageCode, "en") != 0);

                view.ShowGroceryIngredientView(mealPlanGroceryViewModel, enableLanguageList, isUsCountry);
            } else {
                view.HideLoadingView();
                view.DisableShareIcon();
                view.ShowEmptyListView();
            }
        }
    }

    /**
     * Asks for a list with no recognized ingredients under a freshly generated UUID. The result
     * arrives later as a notification.
     */
    private void queueNewGroceryList() {
        GroceryIngredientRequestDTO groceryIngredientRequestDTO = new GroceryIngredientRequestDTO();
        groceryIngredientRequestDTO.MealPlanEntryId = PlatformFactoryLocator.GetPlatformFactory().GetUUIDGenerator().GetRandomUUID();
        groceryIngredientRequestDTO.EntrySourceId = 1;
        groceryIngredientRequestDTO.GroceryIngredientNamesInString = "";
        groceryIngredientRequestDTO.ShoppingCartName = "Shopping List";
        groceryIngredientRequestDTO.Language = language.LanguageID;
        groceryIngredientRequestDTO.Country = countryCode;
        groceryIngredientRequestDTO.MealCategoryID = mealCategoryId;

        IDiabetesNetRequestQueuer queuer = ((IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer());
        queuer.QueueGetMealPlanGroceryListRequest(groceryIngredientRequestDTO);
    }

    /**
     * Sends the combined meal plan ingredient string under the stored meal plan entry id.
     */
    private void queueMealPlanGroceryList(String recipeIngredients) {
        GroceryIngredientRequestDTO groceryIngredientRequestDTO = new GroceryIngredientRequestDTO();
        groceryIngredientRequestDTO.MealPlanEntryId = mealPlanEntryId;
        groceryIngredientRequestDTO.EntrySourceId = 1;
        groceryIngredientRequestDTO.GroceryIngredientNamesInString = recipeIngredients;
        groceryIngredientRequestDTO.ShoppingCartName = "Shopping List";
        groceryIngredientRequestDTO.Language = language.LanguageID;
        groceryIngredientRequestDTO.Country = countryCode;
        groceryIngredientRequestDTO.MealCategoryID = mealCategoryId;

        IDiabetesNetRequestQueuer queuer = ((IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer());
        queuer.QueueGetMealPlanGroceryListRequest(groceryIngredientRequestDTO);
    }

    /**
     * The second argument is the user's new ingredient. It is added to the server-reported custom
     * names, so existingCustomIngredients "eggs" and "kale" give "eggs,kale". Clearing
     * mUserEnteredIngredientName stops the next reload from adding the name again.
     */
    private void queueAddCustomIngredient(String recipeIngredients, String formattedIngredient) {
        GroceryIngredientRequestDTO groceryIngredientRequestDTO = new GroceryIngredientRequestDTO();
        groceryIngredientRequestDTO.MealPlanEntryId = mealPlanEntryId;
        groceryIngredientRequestDTO.EntrySourceId = 1;
        groceryIngredientRequestDTO.GroceryIngredientNamesInString = recipeIngredients;
        groceryIngredientRequestDTO.ShoppingCartName = "Shopping List";
        groceryIngredientRequestDTO.Language = language.LanguageID;
        groceryIngredientRequestDTO.Country = countryCode;
        groceryIngredientRequestDTO.MealCategoryID = mealCategoryId;
        groceryIngredientRequestDTO.GroceryCustomIngredientNamesInString = existingCustomIngredients + "," + formattedIngredient;
        mUserEnteredIngredientName = "";
        IDiabetesNetRequestQueuer queuer = ((IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer());
        queuer.QueueAddGroceryIngredientRequest(groceryIngredientRequestDTO);
    }

    /**
     * Each call generates a new UUID, so every recipe reload asks for a new list instead of
     * reusing an earlier id.
     */
    private void queueRecipeGroceryList(String recipeIngredients) {
        GroceryIngredientRequestDTO groceryIngredientRequestDTO = new GroceryIngredientRequestDTO();
        groceryIngredientRequestDTO.MealPlanEntryId = PlatformFactoryLocator.GetPlatformFactory().GetUUIDGenerator().GetRandomUUID();
        groceryIngredientRequestDTO.EntrySourceId = 1;
        groceryIngredientRequestDTO.GroceryIngredientNamesInString = recipeIngredients;
        groceryIngredientRequestDTO.ShoppingCartName = "Shopping List";
        groceryIngredientRequestDTO.Language = language.LanguageID;
        groceryIngredientRequestDTO.Country = countryCode;
        groceryIngredientRequestDTO.MealCategoryID = mealCategoryId;

        IDiabetesNetRequestQueuer queuer = ((IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer());
        queuer.QueueGetMealPlanGroceryListRequest(groceryIngredientRequestDTO);
    }

    /**
     * The first argument fills GroceryIngredientNamesInString; callers pass either recipe
     * ingredients or "". The entry id is a new random UUID, and the custom-name handling matches
     * queueAddCustomIngredient.
     */
    private void queueAddCustomIngredientForNewList(String mealPlanEntryId, String customIngredient) {
        GroceryIngredientRequestDTO groceryIngredientRequestDTO = new GroceryIngredientRequestDTO();
        groceryIngredientRequestDTO.MealPlanEntryId = PlatformFactoryLocator.GetPlatformFactory().GetUUIDGenerator().GetRandomUUID();
        groceryIngredientRequestDTO.EntrySourceId = 1;
        groceryIngredientRequestDTO.GroceryIngredientNamesInString = mealPlanEntryId;
        groceryIngredientRequestDTO.ShoppingCartName = "Shopping List";
        groceryIngredientRequestDTO.MealCategoryID = mealCategoryId;
        groceryIngredientRequestDTO.Language = language.LanguageID;
        groceryIngredientRequestDTO.Country = countryCode;
        groceryIngredientRequestDTO.GroceryCustomIngredientNamesInString = existingCustomIngredients + "," + customIngredient;
        mUserEnteredIngredientName = "";
        IDiabetesNetRequestQueuer queuer = ((IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer());
        queuer.QueueAddGroceryIngredientRequest(groceryIngredientRequestDTO);
    }

    /**
     * Reads the meal plan entry and stores it in mealPlanEntry for sharing. Recipe items add their
     * formatted ingredients to the returned string, and every other item adds its food name to
     * notRecognizedIngredientNames. Missing recipes, or recipes with null ingredients, add
     * nothing.
     */
    private String buildMealPlanIngredients(String mealPlanEntryId) {
        String formattedIngredient = "";

        RecipeDAO recipeDAO = dataAccessObjectFactory.getRecipeDAO();
        MealPlanFoodDAO mealPlanFoodDAO = dataAccessObjectFactory.getMealPlanFoodDAO();

        mealPlanEntry = mealPlanEntryDAO.GetRecord(mealPlanEntryId);

        for (int iIndex = 0; iIndex < mealPlanEntry.MealPlanDayItemList.Count(); iIndex++) {
            MealPlanDayItemDTO mealPlanDayItemDTO = (MealPlanDayItemDTO) mealPlanEntry.MealPlanDayItemList.GetItem(iIndex);
            // Entry type 1 is a recipe; anything else is a plain food
            if (mealPlanDayItemDTO.MealEntryType == 1) {

                RecipeDTO recipeDTO = recipeDAO.GetRecord(mealPlanDayItemDTO.MealTypeItemId);

                if (recipeDTO != null) {
                    // Each recipe's string is appended exactly as stored, with nothing inserted
                    // between recipes.
                    if (recipeDTO.FormattedIngredient != null)
                        formattedIngredient += recipeDTO.FormattedIngredient;
                }
            } else {
                MealPlanFoodDTO mealPlanFoodDTO = mealPlanFoodDAO.GetRecord(mealPlanDayItemDTO.MealTypeItemId);
                notRecognizedIngredientNames.AddItem(mealPlanFoodDTO.FoodName);
            }
        }

        return formattedIngredient;
    }

    /**
     * Returns the stored FormattedIngredient of the recipe identified by recipeId.
     */
    private String getRecipeIngredients() {
        RecipeDAO recipeDAO = dataAccessObjectFactory.getRecipeDAO();
        RecipeDTO recipeDTO = recipeDAO.GetRecord(recipeId);
        return recipeDTO.FormattedIngredient;
    }

    /**
     * Subscribes to the notification types this controller handles. unregisterNotifications lists
     * the same types.
     */
    private void registerNotifications() {
        INotificationCenter notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        notificationCenter.RegisterNotificationListener(317, this);
        notificationCenter.RegisterNotificationListener(320, this);
        notificationCenter.RegisterNotificationListener(318, this);
        notificationCenter.RegisterNotificationListener(321, this);
        notificationCenter.RegisterNotificationListener(323, this);
        notificationCenter.RegisterNotificationListener(324, this);
        notificationCenter.RegisterNotificationListener(325, this);
        notificationCenter.RegisterNotificationListener(326, this);
        notificationCenter.RegisterNotificationListener(327, this);
    }

    /**
     * Returns a new list with each string's first occurrence in its original order. For example,
     * [a, b, a] gives [a, b]. A null or empty input gives an empty list.
     */
    private IStringList removeDuplicates(IStringList stringList) {
        IStringList list = mMobilePlatformFactory.CreateStringList();
        if (stringList != null && stringList.Count() > 0) {
            for (int iIndex = 0; iIndex < stringList.Count(); iIndex++) {
                String strVal = stringList.GetItem(iIndex);
                if (!containsString(list, strVal)) {
                    list.AddItem(strVal);
                }
            }
        }
        return list;
    }

    /**
     * Sends every ingredient in the edited model, selected or not, as name, quantity and unit. The
     * URL comes back as notification 325.
     */
    private void queueShopOnlineLaunch() {
        MealPlanGroceryShopOnlineRequestDTO mealPlanGroceryShopOnlineRequestDTO = new MealPlanGroceryShopOnlineRequestDTO();
        mealPlanGroceryShopOnlineRequestDTO.IngredientItemList = mMobilePlatformFactory.CreateWDObjectList();

        for (int iIndex = 0; iIndex < groceryViewModel.IngredientCategoryList.Count(); iIndex++) {
            MealPlanGroceryIngredientCategoryViewModel mealPlanGroceryIngredientCategoryViewModel = (MealPlanGroceryIngredientCategoryViewModel) groceryViewModel.IngredientCategoryList.GetItem(iIndex);
            for (int jIndex = 0; jIndex < mealPlanGroceryIngredientCategoryViewModel.IngredientList.Count(); jIndex++) {
                MealPlanShopOnlineIngredientItemDTO ingredientItemDTO = new MealPlanShopOnlineIngredientItemDTO();
                MealPlanGroceryIngredientViewModel mealPlanGroceryIngredientViewModel = (MealPlanGroceryIngredientViewModel) mealPlanGroceryIngredientCategoryViewModel.IngredientList.GetItem(jIndex);
                ingredientItemDTO.Name = mealPlanGroceryIngredientViewModel.Name;
                // Quantity is sent as text, so 2 becomes "2".
                ingredientItemDTO.Quantity = "" + mealPlanGroceryIngredientViewModel.Quantity;
                ingredientItemDTO.Unit = mealPlanGroceryIngredientViewModel.Unit;

                mealPlanGroceryShopOnlineRequestDTO.IngredientItemList.AddItem(ingredientItemDTO);
            }
        }

        IDiabetesNetRequestQueuer queuer = ((IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer());
        queuer.QueueGetShopOnlineLaunchUrl(mealPlanGroceryShopOnlineRequestDTO);
    }

    /**
     * Sends the statusRequest built by the last collectIngredientStatusChanges call. Its
     * completion arrives as notification 320.
     */
    private void queueUpdateGroceryList() {
        IDiabetesNetRequestQueuer queuer = ((IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer());
        queuer.QueueUpdateGroceryIngredientListRequest(statusRequest);
    }

    /**
     * Single-button dialog for network failures. It uses the same dialog type as showServerError.
     */
    private void showNoNetworkDialog() {
        String message = mResourceProvider.GetString("global_message_NO_NETWORK");
        IStringList listButtons = mMobilePlatformFactory.CreateStringList();
        listButtons.AddItem(mResourceProvider.GetString("global_label_OK"));

        IDialogAttributes alertDialog = mMobilePlatformFactory.CreateDialogAttributes(" ", message, listButtons);
        alertDialog.SetDialogType(2);

        view.ShowErrorDialog(alertDialog);
    }

    /**
     * Called from both OnBackButtonClick and OnDestroy, so it can run twice for one screen.
     */
    private void unregisterNotifications() {
        INotificationCenter notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        notificationCenter.UnRegisterNotificationListener(317, this);
        notificationCenter.UnRegisterNotificationListener(320, this);
        notificationCenter.UnRegisterNotificationListener(318, this);
        notificationCenter.UnRegisterNotificationListener(321, this);
        notificationCenter.UnRegisterNotificationListener(323, this);
        notificationCenter.UnRegisterNotificationListener(324, this);
        notificationCenter.UnRegisterNotificationListener(325, this);
        notificationCenter.UnRegisterNotificationListener(326, this);
        notificationCenter.UnRegisterNotificationListener(325, this);
        notificationCenter.UnRegisterNotificationListener(326, this);
        notificationCenter.UnRegisterNotificationListener(327, this);
    }

    /**
     * Sends an update only when the edited model differs from the snapshot.
     */
    public void CheckForUpdate() {
        boolean isStatusUpdated = collectIngredientStatusChanges();
        if (isStatusUpdated)
            queueUpdateGroceryList();
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    /**
     * Saves pending edits first, so the list reloaded on return includes them. isAddingIngredient
     * stops that update's completion from opening the shop. Resetting isLeavingCancelled lets
     * OnViewUpdate reload.
     */
    public void OnAddNewIngredientOptionClick() {
        CheckForUpdate();
        isAddingIngredient = true;
        isLeavingCancelled = false;
        view.NavigateToAddIngredientView();

        // The analytics event depends on the launch mode.
        if (launchMode == RECIPE_GROCERY_LAUNCH_MODE)
            AnalyticsUtil.logRESOMLINSPOThemecardREDTGRLV2Acess();
        else
            AnalyticsUtil.logMEALGroceryAddIngredient();
    }

    /**
     * Unregisters before navigating, so responses that arrive later are not handled by this
     * screen.
     */
    public void OnBackButtonClick() {
        unregisterNotifications();
        view.NavigateToPreviousView();

        if (launchMode == RECIPE_GROCERY_LAUNCH_MODE)
            AnalyticsUtil.logRESOMLINSPOThemecardREDTGRLBackAcess();
        else
            AnalyticsUtil.logMEALGroceryBack();
    }

    /**
     * Called when the user declines to leave for the online shop.
     */
    public void OnBlueStarLeavingCancelButtonClick() {
        // Makes the next OnViewUpdate skip its reload. It is reset there and when adding an
        // ingredient starts.
        isLeavingCancelled = true;
        view.HideLeavingBlueStarAppOverLay();

        AnalyticsUtil.logAllMEALShopOnlineCancel();
    }

    /**
     * With pending edits, it updates first, and notification 320 then starts the shop launch.
     * Without edits, it asks for the shop URL at once. The loading view is shown only on the
     * update path.
     */
    public void OnBluesStarLeavingProceedButtonClick() {
        if (collectIngredientStatusChanges()) {
            view.ShowLoadingView(GetString("please_wait"));
            queueUpdateGroceryList();
        }
        else
            queueShopOnlineLaunch();

        AnalyticsUtil.logAllMEALShopOnlineProceed();
    }

    /**
     * Runs from the constructor. The string service and the unrecognized-name list must exist
     * before any load, and listeners are registered last, after the state they use is set.
     */
    @Override
    public void OnCreate() {
        super.OnCreate();
        dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        mealPlanEntryDAO = dataAccessObjectFactory.getMealPlanEntryDAO();
        stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
        statusRequest = new GroceryIngredientStatusRequestDTO();
        statusRequest.GroceryIngredientStatusList = mMobilePlatformFactory.CreateWDObjectList();
        formatDataType = mMobilePlatformFactory.CreateFormatDataType();
        notRecognizedIngredientNames = mMobilePlatformFactory.CreateStringList();

        FlagManagerLookUpDAO flagManagerLookUpDAO = dataAccessObjectFactory.getFlagManagerLookUpDAO();
        // Reads the stored app flags. The language id defaults to 0 when the flag is missing.
        FlagManagerLookUpDTO flagManagerLookUpDTO = flagManagerLookUpDAO.Read(null, false);
        int appLanguage = flagManagerLookUpDTO.GetInt("Flag_APPICATION_LANGUAGE_ID", 0);

        IWDObjectList languageList = dataAccessObjectFactory.getLanguageListLookUpDAO().Read(null, false);

        // The first language entry whose id matches the app language is used.
        for (int iIndex = 0; iIndex < languageList.Count(); iIndex++) {
            LanguageLookUpDTO languageLookUpDTO = (LanguageLookUpDTO) languageList.GetItem(iIndex);
            if (languageLookUpDTO.LanguageID == appLanguage) {
                language = languageLookUpDTO;
                break;
            }
        }

        // A missing flag defaults to "us", which counts as the US. Any value other than "us" under
        // IsEqual leaves isUsCountry false.
        countryCode = flagManagerLookUpDTO.GetString("Flag_SELECTED_COUNTRY_CODE", "us");
        if (!stringService.IsNullOrEmpty(countryCode) && stringService.IsEqual(countryCode, "us"))
            isUsCountry = true;

        registerNotifications();
    }

    /**
     * Drops the listeners before the base class tears down.
     */
    @Override
    public void OnDestroy() {
        unregisterNotifications();
        super.OnDestroy();
    }

    /**
     * Changes only groceryViewModel, so the snapshot keeps the old value and the next diff picks
     * up the change. Indices outside the lists change nothing.
     */
    public void OnGroceryIngredientItemQuantityChangeButtonClick(int categoryIndex, int ingredientIndex, int quantity) {
        for (int iIndex = 0; iIndex < groceryViewModel.IngredientCategoryList.Count(); iIndex++) {
            MealPlanGroceryIngredientCategoryViewModel mealPlanGroceryIngredientCategoryViewModel = (MealPlanGroceryIngredientCategoryViewModel) groceryViewModel.IngredientCategoryList.GetItem(iIndex);
            if (iIndex == categoryIndex) {
                for (int jIndex = 0; jIndex < mealPlanGroceryIngredientCategoryViewModel.IngredientList.Count(); jIndex++) {
                    MealPlanGroceryIngredientViewModel mealPlanGroceryIngredientViewModel = (MealPlanGroceryIngredientViewModel) mealPlanGroceryIngredientCategoryViewModel.IngredientList.GetItem(jIndex);
                    if (jIndex == ingredientIndex) {
                        mealPlanGroceryIngredientViewModel.Quantity = quantity;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Same index lookup as the quantity handler, but it sets the selection flag. The snapshot
     * again stays unchanged for the later diff.
     */
    public void OnGroceryIngredientItemSelectButtonClick(int categoryIndex, int ingredientIndex, boolean isChecked) {
        for (int iIndex = 0; iIndex < groceryViewModel.IngredientCategoryList.Count(); iIndex++) {
            MealPlanGroceryIngredientCategoryViewModel mealPlanGroceryIngredientCategoryViewModel = (MealPlanGroceryIngredientCategoryViewModel) groceryViewModel.IngredientCategoryList.GetItem(iIndex);
            if (iIndex == categoryIndex) {
                for (int jIndex = 0; jIndex < mealPlanGroceryIngredientCategoryViewModel.IngredientList.Count(); jIndex++) {
                    MealPlanGroceryIngredientViewModel mealPlanGroceryIngredientViewModel = (MealPlanGroceryIngredientViewModel) mealPlanGroceryIngredientCategoryViewModel.IngredientList.GetItem(jIndex);
                    if (jIndex == ingredientIndex) {
                        mealPlanGroceryIngredientViewModel.IsSelected = isChecked;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Leaves the screen after the user acknowledges the no-network dialog.
     */
    public void OnNoNetworkDialogOkButtonClick() {
        view.NavigateToPreviousView();
    }

    @Override
    public void OnNotificationEvent(int notificationType, IWDObject notificationMessage) {
        switch (notificationType) {
            // Grocery list received
            case 317:
            case 328:
                // A null message skips the whole rebuild and leaves the current models in place.
                GroceryIngredientResponseDTO groceryIngredientResponseDTO = (GroceryIngredientResponseDTO) notificationMessage;
                if (groceryIngredientResponseDTO != null) {
                    MealPlanGroceryViewModel mealPlanGroceryViewModel = new MealPlanGroceryViewModel();
                    mealPlanGroceryViewModel.IngredientCategoryList = mMobilePlatformFactory.CreateWDObjectList();
                    mealPlanGroceryViewModel.NotRecognizedIngredientNameList = mMobilePlatformFactory.CreateStringList();
                    // Kept so the next custom-ingredient request can add to the custom names the
                    // server already has.
                    existingCustomIngredients = groceryIngredientResponseDTO.ExistingCustomIngredients;

                    // The snapshot is built in the same loops as the editable model, which keeps
                    // both at the same indices for collectIngredientStatusChanges.
                    MealPlanGroceryViewModel mealPlanGroceryViewModelSavedState = new MealPlanGroceryViewModel();
                    mealPlanGroceryViewModelSavedState.IngredientCategoryList = mMobilePlatformFactory.CreateWDObjectList();
                    mealPlanGroceryViewModelSavedState.NotRecognizedIngredientNameList = mMobilePlatformFactory.CreateStringList();

                    if (groceryIngredientResponseDTO.GroceryItemCategoryList != null) {
                        for (int iIndex = 0; iIndex < groceryIngredientResponseDTO.GroceryItemCategoryList.Count(); iIndex++) {
                            GroceryItemCategoryDTO mealPlanGroceryItemCategoryDTO = (GroceryItemCategoryDTO) groceryIngredientResponseDTO.GroceryItemCategoryList.GetItem(iIndex);
                            MealPlanGroceryIngredientCategoryViewModel mealPlanGroceryIngredientCategoryViewModel = new MealPlanGroceryIngredientCategoryViewModel();
                            mealPlanGroceryIngredientCategoryViewModel.IngredientList = mMobilePlatformFactory.CreateWDObjectList();
                            mealPlanGroceryIngredientCategoryViewModel.CategoryName = mealPlanGroceryItemCategoryDTO.CategoryName;
                            // The response's single GroceryId is copied onto every category, and
                            // status entries take it from there.
                            mealPlanGroceryIngredientCategoryViewModel.GroceryId = groceryIngredientResponseDTO.GroceryId;

                            MealPlanGroceryIngredientCategoryViewModel mealPlanGroceryIngredientCategoryViewModelSavedState = new MealPlanGroceryIngredientCategoryViewModel();
                            mealPlanGroceryIngredientCategoryViewModelSavedState.IngredientList = mMobilePlatformFactory.CreateWDObjectList();
                            mealPlanGroceryIngredientCategoryViewModelSavedState.CategoryName = mealPlanGroceryItemCategoryDTO.CategoryName;
                            mealPlanGroceryIngredientCategoryViewModelSavedState.GroceryId = groceryIngredientResponseDTO.GroceryId;

                            if (mealPlanGroceryItemCategoryDTO.GroceryIngredientList != null) {
                                for (int jIndex = 0; jIndex < mealPlanGroceryItemCategoryDTO.GroceryIngredientList.Count(); jIndex++) {
                                    GroceryIngredientDTO mealPlanGroceryIngredientDTO = (GroceryIngredientDTO) mealPlanGroceryItemCategoryDTO.GroceryIngredientList.GetItem(jIndex);

                                    MealPlanGroceryIngredientViewModel mealPlanGroceryIngredientViewModel = new MealPlanGroceryIngredientViewModel();
                                    // Any nonzero IsSelected value from the server means selected.
                                    mealPlanGroceryIngredientViewModel.IsSelected = (mealPlanGroceryIngredientDTO.IsSelected == 0) ? false : true;
                                    mealPlanGroceryIngredientViewModel.Name = mealPlanGroceryIngredientDTO.Name;
                                    mealPlanGroceryIngredientViewModel.Quantity = mealPlanGroceryIngredientDTO.Quantity;
                                    mealPlanGroceryIngredientViewModel.Unit = mealPlanGroceryIngredientDTO.Unit;
                                    mealPlanGroceryIngredientViewModel.ItemId = mealPlanGroceryIngredientDTO.ItemId;
                                    mealPlanGroceryIngredientCategoryViewModel.IngredientList.AddItem(mealPlanGroceryIngredientViewModel);

                                    MealPlanGroceryIngredientViewModel mealPlanGroceryIngredientViewModelSavedState = new MealPlanGroceryIngredientViewModel();
                                    mealPlanGroceryIngredientViewModelSavedState.IsSelected = (mealPlanGroceryIngredientDTO.IsSelected == 0) ? false : true;
                                    // The snapshot takes CanonicalName rather than Name. The diff
                                    // compares only Quantity and IsSelected, so this difference
                                    // never counts as a change.
                                    mealPlanGroceryIngredientViewModelSavedState.Name = mealPlanGroceryIngredientDTO.CanonicalName;
                                    mealPlanGroceryIngredientViewModelSavedState.Quantity = mealPlanGroceryIngredientDTO.Quantity;
                                    mealPlanGroceryIngredientViewModelSavedState.Unit = mealPlanGroceryIngredientDTO.Unit;
                                    mealPlanGroceryIngredientViewModelSavedState.ItemId = mealPlanGroceryIngredientDTO.ItemId;
                                    mealPlanGroceryIngredientCategoryViewModelSavedState.IngredientList.AddItem(mealPlanGroceryIngredientViewModelSavedState);
                                }
                            }

                            mealPlanGroceryViewModel.IngredientCategoryList.AddItem(mealPlanGroceryIngredientCategoryViewModel);
                            mealPlanGroceryViewModelSavedState.IngredientCategoryList.AddItem(mealPlanGroceryIngredientCategoryViewModelSavedState);
                        }
                    }

                    // Server names equal to "null" or "(null)", ignoring case, are skipped. Every
                    // other name is added.
                    IStringList responseNotRecognizedNames = groceryIngredientResponseDTO.NotRecognizedIngredientNameList;
                    if (responseNotRecognizedNames != null) {
                        if (responseNotRecognizedNames.Count() > 0) {
                            String notRecognizedIngredientList = "";
                            for (int iIndex = 0; iIndex < groceryIngredientResponseDTO.NotRecognizedIngredientNameList.Count(); iIndex++) {
                                if (stringService.CompareToIgnoreCase(groceryIngredientResponseDTO.NotRecognizedIngredientNameList.GetItem(iIndex), "null") == 0 ||
                                        stringService.CompareToIgnoreCase(groceryIngredientResponseDTO.NotRecognizedIngredientNameList.GetItem(iIndex), "(null)") == 0)
                                    continue;
                                mealPlanGroceryViewModel.NotRecognizedIngredientNameList.AddItem(groceryIngredientResponseDTO.NotRecognizedIngredientNameList.GetItem(iIndex));
                                notRecognizedIngredientList += "<li>" + groceryIngredientResponseDTO.NotRecognizedIngredientNameList.GetItem(iIndex) + "</li>";
                            }
                        }
                    }

                    // Duplicates among the server's names are removed before the local food names
                    // are added. The local names are therefore not checked against the server's
                    // names.
                    mealPlanGroceryViewModel.NotRecognizedIngredientNameList = removeDuplicates(mealPlanGroceryViewModel.NotRecognizedIngredientNameList);
                    if (notRecognizedIngredientNames.Count() > 0) {
                        for (int iIndex = 0; iIndex < notRecognizedIngredientNames.Count(); iIndex++)
                            mealPlanGroceryViewModel.NotRecognizedIngredientNameList.AddItem(notRecognizedIngredientNames.GetItem(iIndex));
                        // Emptied so these food names appear only in this response's model.
                        notRecognizedIngredientNames.RemoveAll();
                    }
                    // Both models are replaced together, so any edits not yet sent are dropped.
                    groceryViewModel = mealPlanGroceryViewModel;
                    savedGroceryViewModel = mealPlanGroceryViewModelSavedState;
                    view.HideLoadingView();

                    // Same rule as in the load methods: every language code except "en" enables
                    // the language list.
                    boolean enableLanguageList = true;
                    if (stringService.CompareToIgnoreCase(language.LanguageCode, "en") == 0)
                        enableLanguageList = false;

                    // The empty view is shown only when there are no categories and no
                    // unrecognized names.
                    if (mealPlanGroceryViewModel.NotRecognizedIngredientNameList.Count() == 0 &&
                            mealPlanGroceryViewModel.IngredientCategoryList.Count() == 0) {
                        view.DisableShareIcon();
                        view.ShowEmptyListView();
                    } else {
                        view.EnableShareIcon();
                        view.ShowGroceryIngredientView(mealPlanGroceryViewModel, enableLanguageList, isUsCountry);
                    }

                }
                break;

            // Server errors
            case 323:
            case 324:
            case 326:
            case 329:
                showServerError();
                break;

            // Ingredient status update done
            case 320:
                // Notification 320 means the status update finished. It goes on to the shop unless
                // the update was sent because the user is adding an ingredient.
                if(!isAddingIngredient)
                    queueShopOnlineLaunch();
                break;

            // Network errors
            case 318:
            case 321:
            case 327:
            case 330:
                showNoNetworkDialog();
                break;

            // Shop online URL received
            case 325:
                MealPlanGroceryShopOnlineResponseDTO mealPlanGroceryShopOnlineResponseDTO = (MealPlanGroceryShopOnlineResponseDTO) notificationMessage;
                if(mealPlanGroceryShopOnlineResponseDTO != null) {
                    // The browser opens only when the response and its URL are both non-null.
                    String shopOnlineUrl = mealPlanGroceryShopOnlineResponseDTO.LaunchUrl;
                    if(shopOnlineUrl != null)
                        view.LaunchBrowser(shopOnlineUrl);
                }
                break;

            default:
                break;
        }
    }

    public void OnShareButtonClick() {
        ICalendarAdapter cal;

        if (mealPlanEntry != null)
            cal = mMobilePlatformFactory.CreateCalendarAdapter(mMobilePlatformFactory.CreateDateTime(mealPlanEntry.WeekStartDateInMillis), null, 0);
        else
            cal = mMobilePlatformFactory.CreateCalendarAdapter(mMobilePlatformFactory.CreateDateTime(), null, 0);

        // The text is formatted in the language reported by LanguageSelectionController, not in
        // this controller's language field.
        String _currentLanguage = LanguageSelectionController.getCurrentLanguage().LanguageCode;

        // The date pattern comes from the string resource with key "MMMM_d_E", so it can vary by
        // locale.
        String startDate = formatDataType.FormatDateTimeLocale(cal.GetDateTime(), GetString("MMMM_d_E"), null, 0, _currentLanguage);

        if (mealPlanEntry != null)
            cal = mMobilePlatformFactory.CreateCalendarAdapter(mMobilePlatformFactory.CreateDateTime(mealPlanEntry.WeekEndDateInMillis), null, 0);
        else
            cal = mMobilePlatformFactory.CreateCalendarAdapter(mMobilePlatformFactory.CreateDateTime(), null, 0);

        String endDate = formatDataType.FormatDateTimeLocale(cal.GetDateTime(), GetString("MMMM_d_E"), null, 0, _currentLanguage);

        DiabetesQueryEnricher diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        FlagManagerLookUpDAO flagManagerLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO();
        FlagManagerLookUpDTO flagManagerLookUpDTO = flagManagerLookUpDAO.Read(null, false);

        // Read again here with an empty default and converted to upper case, unlike the
        // countryCode field, which defaults to "us".
        String countryCode = flagManagerLookUpDTO.GetString("Flag_SELECTED_COUNTRY_CODE","");
        countryCode = stringService.GetUpperCaseOfString(countryCode);

        String copyRightText;

        // For application type 3, "CA" gets the CA label and every other country the US label. Any
        // other application type gets a third label.
        if ((mMobilePlatformFactory.GetApplicationType()) == 3) {
            if (stringService.IsEqual(countryCode, "CA"))
                copyRightText = diabetesQueryEnricher.GetCopyRightText(mResourceProvider.GetString("global_copy_right_label_CA_ONLY_EN"));
            else
                copyRightText = diabetesQueryEnricher.GetCopyRightText(mResourceProvider.GetString("global_copy_right_label_US_ONLY_EN"));
        } else
            copyRightText = diabetesQueryEnricher.GetCopyRightText(mResourceProvider.GetString("global_copy_right_label_BlueStar_US_ONLY_EN"));

        // Shares groceryViewModel, so edits not yet sent are included.
        view.ShareGroceryIngredients(groceryViewModel, startDate + " - " + endDate, copyRightText);
        AnalyticsUtil.logMEALGroceryExport();
    }

    /**
     * Shows a two-button overlay before leaving for an external shop, with $appName replaced by
     * the app name in both texts. The two leaving-button handlers respond to the user's choice.
     */
    public void OnShopOnlineButtonClick() {
        String warningMsg = mResourceProvider.GetString("You_are_leaving_Warning");
        String msg1 = stringService.ReplaceAll(warningMsg, "$appName", GetString("global_label_APPLICATION_NAME"));

        String disclaimerMsg = mResourceProvider.GetString("External_Website_Shopping_Disclaimer");
        String msg2 = stringService.ReplaceAll(disclaimerMsg, "$appName", GetString("global_label_APPLICATION_NAME"));

        IStringList listButtons = mMobilePlatformFactory.CreateStringList();
        listButtons.AddItem(GetString("LBL_CONTINUE"));
        listButtons.AddItem(GetString("global_label_goback"));

        IDialogAttributes alertDialog = mMobilePlatformFactory.CreateDialogAttributes(msg1, msg2, listButtons);
        // Sets the text alignment of the overlay dialog.
        alertDialog.setTextAlignment(2);

        view.ShowLeavingBlueStarAppOverLay(alertDialog);

        AnalyticsUtil.logAllMEALShopOnline();
    }

    /**
     * Shows the add button and enables sharing. It then starts the load that matches the launch
     * mode, and its result arrives through OnNotificationEvent.
     */
    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        view.ShowAddButton();
        view.EnableShareIcon();

        if (launchMode == RECIPE_GROCERY_LAUNCH_MODE) {
            // Recipe and resource loads set mealCategoryId to 1, while meal plan loads keep
            // whatever it already holds.
            mealCategoryId = 1;
            loadRecipeGroceries();
        } else if (launchMode == RESOURCE_GROCERY_LAUNCH_MODE) {
            mealCategoryId = 1;
            loadRecipeGroceryList();
        } else {
            loadMealPlanGroceries();
            // This view event is logged only in meal plan mode.
            AnalyticsUtil.logMEALGroceryView();
        }
    }

    /**
     * Does something only when returning from the add-ingredient screen. It reloads the list
     * unless a leave was cancelled, then resets both flags, so a later update without an add does
     * nothing.
     */
    public void OnViewUpdate() {
       if(isAddingIngredient){
           if(!isLeavingCancelled) {
               if (launchMode == RECIPE_GROCERY_LAUNCH_MODE) {
                   mealCategoryId = 1;
                   loadRecipeGroceries();
               } else if (launchMode == RESOURCE_GROCERY_LAUNCH_MODE) {
                   mealCategoryId = 1;
                   loadRecipeGroceryList();
               } else {
                   loadMealPlanGroceries();
               }
           }

           // Reset in both cases, so a cancel affects only one return.
           isLeavingCancelled = false;
           isAddingIngredient = false;
       }
    }
}
