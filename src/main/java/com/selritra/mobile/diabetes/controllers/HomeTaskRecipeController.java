/*
 * Feeds the home screen's recipe carousel. On view load it picks the current meal from the meal
 * schedule's upper limits and the time of day. It then fetches that meal's learning-library items
 * and randomly draws distinct recipes into a list of at most three, labelling each Viewed or New.
 * The list lives from OnCreate to OnDestroy and is topped up on each load, not rebuilt. Scrolling
 * sets the selected index and shows two nutrition values chosen by application type and disease
 * flags, and clicking opens that recipe with the current meal type. Notification 157 is registered
 * in OnCreate, triggers a reload on every event, and is unregistered in OnDestroy.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IIntWDObjectDictionary;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.daos.RecipeDAO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealScheduleLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.RecipeDTO;
import com.selritra.mobile.diabetes.views.IHomeTaskRecipeView;

public class HomeTaskRecipeController extends Presenter implements INotificationListener {
    public static final String TAG = "HomeTaskRecipeController";

    /**
     * Upper limit on cards in the carousel.
     */
    private final static int recipeCount = 3;

    private IHomeTaskRecipeView view;

    private IStringService stringService;
    /**
     * The carousel contents. It survives reloads, so recipes already shown stay while OnViewLoaded
     * adds new ones up to recipeCount.
     */
    private IWDObjectList recipeList;

    private INotificationCenter notificationCenter;
    /**
     * Index into recipeList of the card on screen, set by OnRecipeScrolledTo and used by the click
     * and status-refresh handlers.
     */
    private int selectedIndex;
    private int selectedMealType;

    // region Private Methods

    private void RegisterForNotifications() {
        notificationCenter.RegisterNotificationListener(157, this);
    }

    private void ShowDataNotAvailableDialog(String message) {
        IStringList buttonMsgs = mMobilePlatformFactory.CreateStringList();
        buttonMsgs.AddItem(GetString("global_label_OK"));
        IDialogAttributes dialogAttributes =
                MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDialogAttributes("", message, buttonMsgs);
        // Alignment and dialog type values are passed to the navigation bar's data-not-available
        // dialog.
        dialogAttributes.setTextAlignment(1);

        dialogAttributes.SetDialogType(2);

        view.GetNavigationBar().ShowDataNotAvailableDialog(dialogAttributes);
    }

    private void UnRegisterForNotifications() {
        notificationCenter.UnRegisterNotificationListener(157, this);
    }

    /**
     * Sets the card title and selectedMealType as side effects and returns the parent id for the
     * learning-library query. Schedule entries are keyed by ReadingTypeId, and ids 1, 3 and 5 are
     * read as breakfast, lunch and dinner. Example: at minute 600 with a breakfast limit of 540
     * and a lunch limit of 840, the result is lunch, meal 3, separator "13".
     */
    private String resolveCurrentMeal() {
        final IWDObjectList lookUpList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getMealScheduleListLookUpDAO().Read(null, false);
        final String mealSeperator;
        String challengeTitle = GetString("HOME_TASK_RECIPE_VIEW_new_ideas_for_meal");
        int currentMeal;
        if (lookUpList != null) {
            final IIntWDObjectDictionary mealMap = mMobilePlatformFactory.CreateIntWDObjectDictionary();
            for (int i = 0; i < lookUpList.Count(); i++) {
                MealScheduleLookUpDTO mealSchedule = (MealScheduleLookUpDTO) lookUpList.GetItem(i);
                mealMap.AddItem(mealSchedule.ReadingTypeId, mealSchedule);
            }
            final MealScheduleLookUpDTO breakfast = (MealScheduleLookUpDTO) mealMap.GetItem(1);
            final MealScheduleLookUpDTO lunch = (MealScheduleLookUpDTO) mealMap.GetItem(3);
            final MealScheduleLookUpDTO dinner = (MealScheduleLookUpDTO) mealMap.GetItem(5);

            final IDateTime now = mMobilePlatformFactory.CreateDateTime();
            // Minutes since midnight, compared with each meal's UpperLimit in order; the first
            // limit not yet reached picks the meal.
            final int nowTimeInMins = mMobilePlatformFactory.CreateCalendarAdapter(now, null, 0).GetMinsOfTheDay();
            if (nowTimeInMins < breakfast.UpperLimit) {
                challengeTitle = stringService.ReplaceAll(challengeTitle, "$MEAL", GetString("LBL_BREAKFAST"));
                currentMeal = 1;
                mealSeperator = "2";

            } else if (nowTimeInMins < lunch.UpperLimit) {
                challengeTitle = stringService.ReplaceAll(challengeTitle, "$MEAL", GetString("LBL_LUNCH"));
                currentMeal = 3;
                mealSeperator = "13";

            } else if (nowTimeInMins < dinner.UpperLimit) {
                challengeTitle = stringService.ReplaceAll(challengeTitle, "$MEAL", GetString("LBL_DINNER"));
                currentMeal = 5;
                mealSeperator = "24";

            } else {
                challengeTitle = stringService.ReplaceAll(challengeTitle, "$MEAL", GetString("LBL_BREAKFAST"));
                currentMeal = 1;
                mealSeperator = "2";
            }

        } else {
            // Without a schedule, breakfast is the default.
            challengeTitle = stringService.ReplaceAll(challengeTitle, "$MEAL", GetString("LBL_BREAKFAST"));
            currentMeal = 1;
            mealSeperator = "2";
        }
        view.SetTitle(challengeTitle);
        selectedMealType = currentMeal;
        return mealSeperator;
    }

    /**
     * Returns Viewed when ReadUnreadStatus is 1. Otherwise it returns New if the item was created
     * less than 3 days (259,200,000 ms) ago, and null if not.
     */
    private String getRecipeStatusLabel(LearningLibraryDTO learningLibrary) {
        if (learningLibrary.ReadUnreadStatus == 1) {
            return GetString("global_label_VIEWED");
        } else {
            final IDateTime now = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
            final long currentTimeInMillis = now.GetTimeInMilliseconds();
            if ((currentTimeInMillis - learningLibrary.CreatedDateTimeInMillis) < (3 * 24 * 60 * 60 * 1000)) {
                return GetString("global_label_NEW");
            }
        }

        return null;
    }

    /**
     * Linear scan of the carousel by ItemId.
     */
    private boolean containsRecipe(String recipeItemId) {
        for (int i = 0; i < recipeList.Count(); i++) {
            RecipeDTO recipe = (RecipeDTO) recipeList.GetItem(i);
            if (stringService.IsEqual(recipe.ItemId, recipeItemId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts distinct content ids that are not yet in the carousel and have a recipe record.
     * Earlier indices are checked so repeats count once. Example: ids A, B, A, C with A already
     * shown and no record for C gives 1.
     */
    private int countAddableRecipes(IWDObjectList learningList, RecipeDAO recipeDAO) {
        int count = 0;
        for (int i = 0; i < learningList.Count(); i++) {
            final String contentId = ((LearningLibraryDTO) learningList.GetItem(i)).ContentId;
            boolean seen = containsRecipe(contentId);
            for (int j = 0; j < i && !seen; j++) {
                seen = stringService.IsEqual(((LearningLibraryDTO) learningList.GetItem(j)).ContentId, contentId);
            }
            if (!seen && recipeDAO.GetRecord(contentId) != null) {
                count++;
            }
        }
        return count;
    }

    private IWDObjectList getLearningLibraryForMeal() {
        String mealSeperator = resolveCurrentMeal();
        return DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLearningLibraryDAO()
                .GetLearningListByParentIdWithoutCustomRecipesQueryDTO(mealSeperator);
    }

    // endregion

    public HomeTaskRecipeController(IHomeTaskRecipeView view) {
        super(view);
        this.view = view;
        OnCreate();
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    /**
     * Rereads the selected recipe from the DAO to pick up its read status. The label is cleared
     * and set back only to Viewed, so a New label is dropped. The entry is replaced in place and
     * the list is sent to the view again.
     */
    public void GetRecipeItemViewdStatus() {
        final RecipeDTO shownRecipeDTO = (RecipeDTO) recipeList.GetItem(selectedIndex);
        RecipeDTO recipe = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRecipeDAO()
                .GetRecord(shownRecipeDTO.ItemId);
        recipe.Description = null;
        if (recipe.ReadUnreadStatus == 1) {
            recipe.Description = GetString("global_label_VIEWED");
        }

        recipeList.ReplaceItemAtIndex(recipe, selectedIndex);
        view.SetRecipeList(recipeList);
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        recipeList = mMobilePlatformFactory.CreateWDObjectList();
        stringService = mMobilePlatformFactory.CreateStringService();
        notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        // The constructor calls OnCreate, so each instance registers once, and OnDestroy
        // unregisters the same id.
        RegisterForNotifications();
    }

    @Override
    public void OnDestroy() {
        UnRegisterForNotifications();
        view = null;
        recipeList = null;
        stringService = null;
        notificationCenter = null;
        super.OnDestroy();
    }

    @Override
    public void OnNotificationEvent(int notificationID, IWDObject data) {
        // Any event reloads the card; the id and data are not read.
        OnViewLoaded();
    }

    public void OnRecipeItemClick() {

        final RecipeDAO recipeDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRecipeDAO();
        // This local list shadows the field. It checks whether any recipe exists at all, and shows
        // the configuring message instead of navigating when none does.
        IWDObjectList recipeList = recipeDAO.GetAllRecords();
        if (recipeList == null || recipeList.Count() <= 0) {
            ShowDataNotAvailableDialog(GetString("MSG_APP_CONFIGURING"));
        }else {
            RecipeDTO shownRecipeDTO = (RecipeDTO) this.recipeList.GetItem(this.selectedIndex);
            if (shownRecipeDTO != null) {
                view.GetNavigationBar().NavigateToRecipeView(shownRecipeDTO.ItemId, selectedMealType);
            }
        }

    }

    /**
     * The position must be a valid index into recipeList.
     */
    public void OnRecipeScrolledTo(int position) {
        selectedIndex = position;
        final RecipeDTO shownRecipeDTO = (RecipeDTO) recipeList.GetItem(position);
        view.SetRecipeName(shownRecipeDTO.Title);

        // The first matching branch wins, so the order decides overlapping cases. The setters
        // receive, in order: calories and sodium; sodium and calories; calories and fat; and by
        // default carbohydrate and calories.
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 4
                || (AppSupportResource.IsDiseaseHighBloodPressureOrCombination()
                && (!AppSupportResource.IsDiseaseAtRiskOfDiabetesOrCombination() && !AppSupportResource.IsDiseaseType2DiabetesOrCombination()
                && !AppSupportResource.IsDiseaseHeartFailureOrCombination()))) {
            view.SetCarbs(shownRecipeDTO.Calories);
            view.SetCalories(shownRecipeDTO.Sodium);
        }else if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 5 || (AppSupportResource.IsDiseaseHeartFailureOrCombination() && !AppSupportResource.IsDiseaseType2DiabetesOrCombination())){
            view.SetCarbs(shownRecipeDTO.Sodium);
            view.SetCalories(shownRecipeDTO.Calories);
        }else if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 6
                || (AppSupportResource.IsDiseaseAtRiskOfDiabetesOrCombination() && !AppSupportResource.IsDiseaseHeartFailureOrCombination())
                || AppSupportResource.IsLifeStyleEnabled()) {
            view.SetCarbs(shownRecipeDTO.Calories);
            view.SetCalories(shownRecipeDTO.Fat);
        } else {
            view.SetCarbs(shownRecipeDTO.Carbohydrate);
            view.SetCalories(shownRecipeDTO.Calories);
        }
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        final RecipeDAO recipeDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRecipeDAO();
        final IWDObjectList learningList = getLearningLibraryForMeal();

        // An empty learning list leaves the carousel and the view unchanged.
        if (learningList != null && learningList.Count() > 0) {
            // Random draws repeat until the list holds recipeCount entries, or every available
            // recipe. A draw that hits a listed recipe, or a content id with no recipe record,
            // adds nothing.
            final int targetCount = Math.min(recipeCount,
                    recipeList.Count() + countAddableRecipes(learningList, recipeDAO));
            while (recipeList.Count() < targetCount) {
                final int index = view.GenerateRandomNumber(0, learningList.Count() - 1);
                final LearningLibraryDTO learningLibrary = (LearningLibraryDTO) learningList.GetItem(index);
                if (!containsRecipe(learningLibrary.ContentId)) {
                    RecipeDTO recipe = recipeDAO.GetRecord(learningLibrary.ContentId);
                    if (null != recipe) {
                        // A null label becomes an empty string, so every recipe in the list has a
                        // Description.
                        if (getRecipeStatusLabel(learningLibrary) != null) {
                            recipe.Description = getRecipeStatusLabel(learningLibrary);
                        } else {
                            recipe.Description = "";
                        }
                        recipeList.AddItem(recipe);
                    }
                }
            }

            view.SetRecipeList(recipeList);
            // Each load resets the selection to the first card.
            if (recipeList.Count() > 0) {
                OnRecipeScrolledTo(0);
            }
        }
    }

}
