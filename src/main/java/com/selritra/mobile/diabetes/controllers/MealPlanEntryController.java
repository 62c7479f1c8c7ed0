/*
 * Presents one week of a meal plan. It loads the week's stored plan entry, builds a seven-day date
 * strip and per-day meal lists for four activity types, and turns user actions into local changes
 * plus queued network requests. OnViewLoaded must run before OnViewUpdate, because formatting the
 * week range sets the week end and the cached entry list that the later query and view-model
 * building read. Edits go through mCurrentMealPlanEntry, the selected day and the stored
 * activityTypeId. Food-diary actions convert plan items into food-log entries that are sent to the
 * server and saved locally.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.FoodItem;
import com.selritra.domain.diabetes.elog.service.DiabetesElogEntryService;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IDoubleList;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringDictionary;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.InvalidDataException;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.collections.ILongList;
import com.selritra.mobile.core.collections.ILongWDObjectListDictionary;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.ElogFoodItemDAO;
import com.selritra.mobile.diabetes.sync.daos.MealPlanEntryDAO;
import com.selritra.mobile.diabetes.sync.daos.MealPlanFoodDAO;
import com.selritra.mobile.diabetes.sync.daos.RecipeDAO;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.FoodItemImageRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.FoodItemImageResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.LanguageLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanDayItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanEntryRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanFoodDTO;
import com.selritra.mobile.diabetes.sync.dtos.RecipeDTO;
import com.selritra.mobile.diabetes.viewmodel.FoodEntryModel;
import com.selritra.mobile.diabetes.viewmodel.LogBookModel;
import com.selritra.mobile.diabetes.viewmodel.LogBookModelCollection;
import com.selritra.mobile.diabetes.viewmodel.mealplanner.MealPlanDateItemViewModel;
import com.selritra.mobile.diabetes.viewmodel.mealplanner.MealPlanDateViewModel;
import com.selritra.mobile.diabetes.viewmodel.mealplanner.MealPlanDayItemViewModel;
import com.selritra.mobile.diabetes.viewmodel.mealplanner.MealPlanEntryViewModel;
import com.selritra.mobile.diabetes.viewmodel.mealplanner.MealPlanNutritionItemModel;
import com.selritra.mobile.diabetes.views.IMealPlanEntryView;

/**
 * Presenter for the week's meal plan screen. Its fields carry state between view callbacks: one
 * handler often stores the selected item, day or activity type, and a later handler reads it, so
 * the order in which the view calls these methods matters.
 */
public class MealPlanEntryController extends Presenter {

    public static final String TAG = "MealPlanEntryController";
    private final IMealPlanEntryView view;
    private IFormatDataType formatDataType;
    private IResourceProvider resourceProvider;
    private boolean isDiseaseTypeDiabetesAndHypertension;
    private DataAccessObjectFactory dataAccessObjectFactory;
    private RecipeDAO recipeDAO;
    private MealPlanEntryDAO mealPlanEntryDAO;
    /**
     * Day values of the displayed week, Monday first. buildDateSelectionModel appends seven per
     * call, and the entry view-model builders iterate the list and use each value as a dictionary
     * key.
     */
    private ILongList weekDateList;
    /**
     * The start arrives through the constructor and may be re-derived in buildDateSelectionModel.
     * The end is only set inside formatWeekRange, six days after the start, so it is zero until
     * OnViewLoaded has run.
     */
    private long weekStartDateInMillis, weekEndDateInMillis;
    /**
     * Maps each week day's millisecond value to a one-element list holding that day's
     * MealPlanEntryViewModel. The view-model builders fill it, date clicks read it, and the share
     * view receives it whole.
     */
    private ILongWDObjectListDictionary mealPlanEntryViewModelDictionary;
    String nutritionInfoTitle;

    private IWDObjectList dayItemViewModelList;
    private FlagManagerLookUpDTO flagManagerLookUp;
    /**
     * Last meal activity type chosen in the view; the analytics calls pair 1, 3, 5 and 12 with
     * breakfast, lunch, dinner and snacks. Several handlers set it, and later add, edit and delete
     * paths read it instead of taking a parameter.
     */
    private int activityTypeId;
    /**
     * Midnight of the selected day. Day items, date cells and dictionary keys are matched against
     * it with exact equality, so it must come from the same calendar arithmetic as the week dates.
     */
    public long mSelectedDateTimeInMillis;
    /**
     * Active plan entries for the week as last read from the DAO. Only the first entry is treated
     * as the current one, and several methods read its item 0 directly.
     */
    private IWDObjectList mealPlanEntryList;
    private IStringService stringService;
    private IStringDictionary ordinalSuffixDictionary;
    private boolean isRecipeSelectionMode;
    /**
     * Item picked by a long press, kept until the user confirms the delete dialog;
     * deleteSelectedItem does nothing when it is null.
     */
    private MealPlanDayItemViewModel longPressedItem;
    /**
     * Captured once in initialize from the user's time zone. getItemsForDayAndType compares it
     * with each stored item's offset to shift meal dates.
     */
    int timezoneOffsetInMinutes;
    String timezoneId;
    /**
     * Passed to date formatting, and used by parseNumber as the only decimal mark it accepts
     * inside a number.
     */
    private final String decimalSeparator = ".";
    /**
     * The entry that all edits apply to: the week's first stored entry, or a new unsaved one when
     * the week has none. It is rebuilt on each OnViewUpdate.
     */
    public MealPlanEntryDTO mCurrentMealPlanEntry;
    public boolean mIsNextButtonPressed = false;
    /**
     * Item whose servings are being edited. OnServingTextClick sets it and OnServingSelection
     * clears it after applying the choice, so a second selection without a new click changes
     * nothing.
     */
    private MealPlanDayItemViewModel servingEditItem;
    private LanguageLookUpDTO appLanguage;
    /**
     * Set when the stored country code is "CA" in any letter case. It switches date text to
     * English locale formatting and lets French also take ordinal suffixes.
     */
    private boolean isCanada = false;


    /**
     * initialize runs first and does not read the week start, so assigning weekStartDateInMillis
     * afterwards is enough. Nothing on screen is built until OnViewLoaded and OnViewUpdate are
     * called.
     */
    public MealPlanEntryController(IMealPlanEntryView mealPlanEntryView, long weekStartTime) {
        super(mealPlanEntryView);
        view = mealPlanEntryView;
        initialize();
        weekStartDateInMillis = weekStartTime;
        initOrdinalSuffixes();
    }

    /**
     * Returns the food-log entry for today and the given meal activity, creating one when none
     * exists. It works on the cached log book model of the local calendar date, loading that day
     * first when the model is absent or not ready, then looks the entry up in the food entry type
     * model.
     */
    private DiabetesElogEntry getOrCreateElogEntry(int aMealPlanId)
    {
        DiabetesElogEntry dMElogEntry = null;

        IDateTime currentFoodObservationDate = mMobilePlatformFactory.CreateDateTime();

        LogBookModelCollection logBokModelCollection = com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getElogCache().GetLogBookModelCollection();

        ICalendarAdapter calender = mMobilePlatformFactory.CreateCalendarAdapter(currentFoodObservationDate, null, 0);
        // The UTC calendar takes the local year, month and day, so fromDate is midnight UTC of the
        // user's local date. For a local date of March 3 it is March 3 00:00 UTC, whatever the
        // device offset.
        ICalendarAdapter utcCalender = mMobilePlatformFactory.CreateCalendarAdapter(null, "UTC", 0);

        utcCalender.SetMonth(calender.GetMonth());
        utcCalender.SetDayOfMonth(calender.GetDayOfMonth());
        utcCalender.SetYear(calender.GetYear());

        //compute for fromDate-toDate
        IDateTime fromDate = utcCalender.GetDateWithOutTime();
        // 86,400,000 ms is 24 hours, so the load range covers exactly that one day.
        IDateTime toDate = mMobilePlatformFactory.CreateDateTime(fromDate.GetTimeInMilliseconds() + 86400000L);

        // load the day's log book model when it is missing or not ready yet
        LogBookModel model =logBokModelCollection.GetLogBookModel(fromDate);
        if(model == null || !model.IsModelReady())
        {
            logBokModelCollection.LoadLogBookModel(fromDate, toDate);
        }

        // The model is fetched again after the load so a freshly loaded one is used. The cast
        // relies on entry type model 2 being a FoodEntryModel.
        FoodEntryModel foodEntryModel = (FoodEntryModel)logBokModelCollection.GetLogBookModel(fromDate).GetElogEntryTypeModel(2);

        //check for the previously added dmElogEntry
        dMElogEntry = foodEntryModel.GetElogEntryItem(0, aMealPlanId);

        // A new entry gets the current observation time, the patient id from the query enricher
        // and the activity id. An existing one keeps its data but has its source type set to 1.
        if(dMElogEntry == null)
        {
            dMElogEntry = DiabetesElogEntryService.CreateDMElogEntryForCurrentTimeZoneAndObservationDateTime(currentFoodObservationDate, DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().PatientId, 1);
            dMElogEntry.SetActivityTypeId(aMealPlanId);
        } else {
            dMElogEntry.SetSourceType(1);
        }

        return dMElogEntry;
    }

    /**
     * Resolves DAOs, formatters and flags once per controller. The Presenter's OnCreate runs
     * first, before any platform factory call here.
     */
    private void initialize() {
        super.OnCreate();
        dataAccessObjectFactory = com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        mealPlanEntryDAO = dataAccessObjectFactory.getMealPlanEntryDAO();
        recipeDAO = dataAccessObjectFactory.getRecipeDAO();
        formatDataType = mMobilePlatformFactory.CreateFormatDataType();
        resourceProvider = mMobilePlatformFactory.GetResourceProvider();
        // This flag record is kept and reused for the introduction-screen flags, so PutBoolean
        // calls on it change the same object that later reads see.
        flagManagerLookUp = com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);
        mealPlanEntryViewModelDictionary = mMobilePlatformFactory.CreateLongWDObjectListDictionary();
        weekDateList = mMobilePlatformFactory.CreateLongList();
        stringService = mMobilePlatformFactory.CreateStringService();
        if(AppSupportResource.IsDiseaseTypeDiabetesAndHypertension())
            isDiseaseTypeDiabetesAndHypertension = true;

        // Both lookups read the flag record again. A missing language id gives 0 and a missing
        // country code gives an empty string, which leaves isCanada false.
        int applicationLanguageId = dataAccessObjectFactory.getFlagManagerLookUpDAO().Read(null, false).GetInt("Flag_APPICATION_LANGUAGE_ID", 0);
        String copyRightCountryCode = dataAccessObjectFactory.getFlagManagerLookUpDAO().Read(null, false).GetString("Flag_SELECTED_COUNTRY_CODE", "");
        copyRightCountryCode = stringService.GetUpperCaseOfString(copyRightCountryCode);
        if(stringService.IsEqual(copyRightCountryCode, "CA"))
            isCanada = true;
        // The first language whose id matches wins. When none matches, appLanguage stays null and
        // formatDayWithOrdinal then shows dates with no ordinal suffix.
        IWDObjectList languageList = dataAccessObjectFactory.getLanguageListLookUpDAO().Read(null, false);
        for(int i=0; i< languageList.Count(); ++i){
            LanguageLookUpDTO language = (LanguageLookUpDTO) languageList.GetItem(i);
            if(language.LanguageID == applicationLanguageId){
                appLanguage = language;
                break;
            }
        }
        // Offset and zone id reflect the moment of construction; if the device zone changes while
        // the screen is open, these fields keep the earlier values.
        timezoneOffsetInMinutes = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(mMobilePlatformFactory.CreateDateTime());
        timezoneId = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    /**
     * Fixes the selected day and the title texts before any data is shown, and resets recipe
     * selection mode. It must run before OnViewUpdate, since formatWeekRange sets
     * weekEndDateInMillis and mealPlanEntryList.
     */
    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        isRecipeSelectionMode = false;

        IDateTime weekStartDate = mMobilePlatformFactory.CreateDateTime(weekStartDateInMillis);
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(weekStartDate, "UTC", 0);
        // Adding six days to the UTC week start gives the seventh day; a start of Monday March 3
        // gives Sunday March 9.
        calendarAdapter.AddDaysOfMonth(6);
        long weekEndTimeInMillis = calendarAdapter.GetDateWithOutTime().GetTimeInMilliseconds();
        IDateTime currentDate = mMobilePlatformFactory.CreateDateTime();
        mSelectedDateTimeInMillis = mMobilePlatformFactory.CreateCalendarAdapter(currentDate, null, 0).GetDateWithOutTime().GetTimeInMilliseconds();
        // Today's local midnight is kept when it falls inside the week, otherwise the first day is
        // selected. With the week March 3 to 9 and today March 12, selection becomes March 3.
        if(mSelectedDateTimeInMillis < weekStartDateInMillis || mSelectedDateTimeInMillis > weekEndTimeInMillis){
            mSelectedDateTimeInMillis = weekStartDateInMillis;
        }
        // Besides building the text, this call sets weekEndDateInMillis and refreshes
        // mealPlanEntryList.
        String weekDateRange = formatWeekRange(weekStartDateInMillis);
        view.SetTitle(resourceProvider.GetString("MEAL_PLAN_ENTRY_VIEW_TITLE"));
        view.SetWeekRangeDisplayText(weekDateRange);
        AnalyticsUtil.logAllMEALHomeView();
    }

    /**
     * Rebuilds everything shown from storage. It reads the week, drops items whose recipe record
     * is gone, picks the current entry, then builds the date strip before the day lists. That
     * order matters because buildDateSelectionModel fills weekDateList, which
     * buildMealPlanEntryViewModel iterates.
     */
    public void OnViewUpdate() {
        // The lower bound is one day (1440 × 60 × 1000 = 86,400,000 ms) before the week start. The
        // upper bound is weekEndDateInMillis, which OnViewLoaded must already have set.
        mealPlanEntryList = dataAccessObjectFactory.getMealPlanEntryDAO().GetActiveMealPlanBetweenWeekStartDateTimesListQueryDTO(mMobilePlatformFactory.CreateDateTime(weekStartDateInMillis - 1440*60*1000), mMobilePlatformFactory.CreateDateTime(weekEndDateInMillis));
        // This call may reassign mealPlanEntryList after deleting items. The next lines read the
        // field again, so they see the refreshed list.
        removeMissingRecipeItems(mealPlanEntryList);
        mCurrentMealPlanEntry = getOrCreateMealPlanEntry(mealPlanEntryList);
        MealPlanDateViewModel dateViewModel = buildDateSelectionModel(mealPlanEntryList);
        view.ShowDateSelectionList(dateViewModel);
        MealPlanEntryViewModel mealPlanEntryViewModel = buildMealPlanEntryViewModel(mealPlanEntryList);
        // The second argument is true only when the first entry has at least one day item. The
        // flag for combined diabetes and hypertension is passed through unchanged.
        view.ShowMealPlanList(mealPlanEntryViewModel, (mealPlanEntryList != null) && ((MealPlanEntryDTO)mealPlanEntryList.GetItem(0)).MealPlanDayItemList != null && ((MealPlanEntryDTO)mealPlanEntryList.GetItem(0)).MealPlanDayItemList.Count() > 0, isDiseaseTypeDiabetesAndHypertension);
        // The introduction overlay appears only while the first-time flag is unset and the week
        // has no entries. Setting the flag right after showing it keeps the overlay from appearing
        // again.
        if(shouldShowMealPlanIntro(mealPlanEntryList)){
            view.ShowIntroductionOverlay(dateViewModel);
            flagManagerLookUp.PutBoolean("FLAG_IS_MEAL_PLAN_ENTRY_SCREEN_SHOWN_FIRST_TIME", true);
        }
    }

    /**
     * True until the recipe introduction flag has been stored as true.
     */
    private boolean shouldShowRecipeIntro() {
        return !flagManagerLookUp.GetBoolean("FLAG_IS_ADD_RECIPE_INTRODUCTION_SCREEN_SHOWN_FIRST_TIME", false);
    }

    private boolean shouldShowMealPlanIntro(IWDObjectList entries) {
        return !flagManagerLookUp.GetBoolean("FLAG_IS_MEAL_PLAN_ENTRY_SCREEN_SHOWN_FIRST_TIME", false)
                && (entries == null || entries.Count() <= 0);
    }

    /**
     * Shows the day already built for millis. The dictionary lookup needs an exact key from the
     * last OnViewUpdate, so dates must come from the same date strip.
     */
    public void OnDateTimeClick(long millis){
        MealPlanEntryViewModel viewModel = (MealPlanEntryViewModel) mealPlanEntryViewModelDictionary.GetItem(millis).GetItem(0);
        mSelectedDateTimeInMillis = millis;
        view.ShowMealPlanList(viewModel, (mealPlanEntryList != null) && ((MealPlanEntryDTO)mealPlanEntryList.GetItem(0)).MealPlanDayItemList != null && ((MealPlanEntryDTO)mealPlanEntryList.GetItem(0)).MealPlanDayItemList.Count() > 0 , isDiseaseTypeDiabetesAndHypertension);
    }

    /**
     * Only recipe items (entry type 1) open a detail view. It passes the activity type stored by
     * the last handler that set it, not one tied to this item.
     */
    public void onItemClick(MealPlanDayItemViewModel item){
        if(item.mealEntryType == 1){
            view.NavigateToRecipeView(item.mealTypeItemId, activityTypeId);
        }
    }

    /**
     * Stores the item and activity type for deleteSelectedItem and asks for confirmation with Yes
     * and No labels from resources.
     */
    public void onItemLongPressDelete(MealPlanDayItemViewModel item, int activityType){
        longPressedItem = item;
        activityTypeId = activityType;
        String message = GetString("Message_DELETE_FOOD");
        IStringList options = mMobilePlatformFactory.CreateStringList();
        options.AddItem(GetString("global_label_YES"));
        options.AddItem(GetString("global_label_NO"));

        IDialogAttributes attributes = mMobilePlatformFactory.CreateDialogAttributes("", message, options);
        attributes.setTextAlignment(2);
        view.ShowLongPressConfirmDailog(attributes);
        AnalyticsUtil.logAllMEALMealsDelete();
    }

    private static final String REQUEST_ID_PREFIX_FOR_GET_FOOD_IMAGE = "REQUEST_ID_PREFIX_FOR_GET_FOOD_IMAGE";

    /**
     * Casts the platform's request queuer to the diabetes queuer and queues a save of the given
     * entry.
     */
    private void queueSaveRequest(MealPlanEntryRequestDTO requestDTO)
    {
        IDiabetesNetRequestQueuer diabetesNetRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
        diabetesNetRequestQueuer.QueueSaveMealPlanRequest(requestDTO);
    }

    /**
     * Queues an update of the whole entry; each edit and delete path shown here calls it after
     * changing the entry.
     */
    private void queueUpdateRequest(MealPlanEntryRequestDTO requestDTO)
    {
        IDiabetesNetRequestQueuer diabetesNetRequestQueuer = (IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
        diabetesNetRequestQueuer.QueueUpdateMealPlanRequest(requestDTO);
    }

    /**
     * Every branch returns timeZoneOffset2 − timeZoneOffset1, since the final line, −(o1 − o2), is
     * the same value. With the user at +330 minutes and a stored item at −300, the result is −630.
     */
    private int timezoneOffsetDifference(int timeZoneOffset1, int timeZoneOffset2) {
        if (timeZoneOffset1 > 0 && timeZoneOffset2 > 0) {
            if (timeZoneOffset1 <= timeZoneOffset2) {
                return (timeZoneOffset2 - timeZoneOffset1);
            }
        } else if (timeZoneOffset1 <= 0 || timeZoneOffset2 >= 0) {
            if (timeZoneOffset1 < 0 && timeZoneOffset2 > 0) {
                return (timeZoneOffset2 - timeZoneOffset1);
            } else if (timeZoneOffset1 <= timeZoneOffset2) {
                return (timeZoneOffset2 - timeZoneOffset1);
            }
        }
        return -1 * (timeZoneOffset1 - timeZoneOffset2);
    }

    /**
     * Removes the stored food-log item by its EntryId; saverecentData calls it before adding the
     * same food again.
     */
    private void deleteElogFoodItem(ElogFoodItemDTO elogFoodItemDTO){
        ElogFoodItemDAO foodItemDAO = dataAccessObjectFactory.getElogFoodItemDAO();
        foodItemDAO.DeleteElogFoodItemById(elogFoodItemDTO.EntryId);
    }

    /**
     * Opens the food diary screen for an existing plan item with its current servings, and
     * remembers the item for OnServingSelection. Recipes are converted through their stored recipe
     * record, other items through buildElogFoodItem.
     */
    public void OnServingTextClick(MealPlanDayItemViewModel item, int activityTypeId){
        this.servingEditItem = item;
        this.activityTypeId = activityTypeId;
        IDateTime currentDate = mMobilePlatformFactory.CreateDateTime();
        // Seconds since local midnight, turned into milliseconds. Added to the selected day, this
        // stamps the entry at today's clock time on that day; at 14:30 the offset is 52,200 s, or
        // 52,200,000 ms.
        long timeDiff = currentDate.GetDifferenceInSeconds(mMobilePlatformFactory.CreateCalendarAdapter(currentDate, null, 0).GetDateWithOutTime()) * 1000L;
        ElogFoodItemDTO elogFoodItemDTO;
        if(item.mealEntryType == 1){
            elogFoodItemDTO = buildElogFoodItemFromRecipe(recipeDAO.GetRecord(item.mealTypeItemId), this.activityTypeId);
        }else{
            elogFoodItemDTO = buildElogFoodItem(item, activityTypeId);
        }

        // Overrides whatever servings the builders set, so the diary screen opens with the plan's
        // current amount.
        elogFoodItemDTO.ServingsConsumed = item.servingSize;
        view.NavigateToAddToFoodDairy(elogFoodItemDTO, mSelectedDateTimeInMillis+timeDiff, true);
    }

    /**
     * Applies the servings chosen on the diary screen to the remembered item, writes the whole
     * current entry to the DAO and queues an update. Nothing happens when no item is remembered.
     */
    public void OnServingSelection(double servings, String servingType){
        MealPlanDayItemViewModel item = servingEditItem;
        if(item != null){
            item.servingSize = servings;
            item.servingType = servingType;
            MealPlanEntryDTO updatedMealPlanEntry = applyServingToEntry(item, servingType);
            servingEditItem = null;
            // The entry time is stamped with the current time before saving, so the stored and
            // queued copies carry the edit time.
            updatedMealPlanEntry.EntryDateTimeInMillis = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
            mealPlanEntryDAO.UpdateRecord(updatedMealPlanEntry);
            MealPlanEntryRequestDTO requestDTO = new MealPlanEntryRequestDTO();
            requestDTO.MealPlanEntry = updatedMealPlanEntry;
            queueUpdateRequest(requestDTO);
        }
    }

    /**
     * Writes the new servings into every day item of the current entry that matches the item id,
     * the stored activity type and the selected day. Serving type is only copied for entry type 3,
     * and the entry is changed in place and returned.
     */
    private MealPlanEntryDTO applyServingToEntry(MealPlanDayItemViewModel item, String servingType) {
        IWDObjectList iWDObjectList = this.mCurrentMealPlanEntry.MealPlanDayItemList;
        if(iWDObjectList != null) {
            int size = iWDObjectList.Count();

            for (int i = 0; i < size; ++i) {
                MealPlanDayItemDTO dtoItem = (MealPlanDayItemDTO) iWDObjectList.GetItem(i);
                if (stringService.IsEqual(item.mealTypeItemId, dtoItem.MealTypeItemId) && dtoItem.ActivityTypeId == this.activityTypeId && this.mSelectedDateTimeInMillis == dtoItem.MealDateInMillis) {
                    dtoItem.ServingSize = item.servingSize;
                    if (dtoItem.MealEntryType == 3) {
                        dtoItem.ServingType = servingType;
                    }
                }
            }
        }

        return this.mCurrentMealPlanEntry;
    }

    /**
     * The parameter shadows the field, so the day passed in, not the stored selection, is sent to
     * the search view. Only activity types 1, 3, 5 and 12 log an analytics event.
     */
    public void OnSearchFoodItemClick(long mSelectedDateTimeInMillis){
        isRecipeSelectionMode = false;
        view.NavigateToFoodSearchView(this.activityTypeId, mSelectedDateTimeInMillis);
        if(activityTypeId == 1){
            AnalyticsUtil.logMEALBreakfastBuildDatabase();
        }else if(activityTypeId == 3){
            AnalyticsUtil.logMEALLunchBuildDatabase();
        }else if(activityTypeId == 5){
            AnalyticsUtil.logMEALDinnerBuildDatabase();
        }else if(activityTypeId == 12){
            AnalyticsUtil.logMEALSnackBuildDatabase();
        }
    }

    /**
     * The flag passed to the recipe filter view is true when the week has no stored entries.
     */
    public void OnRecipeItemClick(){
        isRecipeSelectionMode = true;
        view.NavigateToRecipeFilterView(!(mealPlanEntryList != null && mealPlanEntryList.Count() > 0), this.activityTypeId);
        if(activityTypeId == 1){
            AnalyticsUtil.logMEALBreakfastBuildRecipe();
        }else if(activityTypeId == 3){
            AnalyticsUtil.logMEALLunchBuildRecipe();
        }else if(activityTypeId == 5){
            AnalyticsUtil.logMEALDinnerBuildRecipe();
        }else if(activityTypeId == 12){
            AnalyticsUtil.logMEALSnackBuildRecipe();
        }
    }

    /**
     * Follows the same pattern as the food search: it passes the given day and the stored activity
     * type, then logs per activity type.
     */
    public void OnAddCustomFoodItemClick(long mSelectedDateTimeInMillis){
        isRecipeSelectionMode = false;
        view.NavigateToAddCustomFoodView(this.activityTypeId, mSelectedDateTimeInMillis);
        if(activityTypeId == 1){
            AnalyticsUtil.logMEALBreakfastBuildOwnFood();
        }else if(activityTypeId == 3){
            AnalyticsUtil.logMEALLunchBuildOwnFood();
        }else if(activityTypeId == 5){
            AnalyticsUtil.logMEALDinnerBuildOwnFood();
        }else if (activityTypeId == 12){
            AnalyticsUtil.logMEALSnackBuildOwnFood();
        }
    }

    /**
     * Sets activityTypeId for the add-option view. The search, recipe and custom-food handlers
     * reached from that view read this value.
     */
    public void OnAddMealItemButtonCLick(int activityTypeId){
        this.activityTypeId = activityTypeId;
        view.ShowAddMealItemOptionView();
    }

    /**
     * Takes the item at position from dayItemViewModelList and adds it as one serving for the
     * selected day and stored activity type. It saves and queues the entry, logs the recipe as a
     * recent food unless an equal item already exists, then rebuilds the view.
     */
    public void OnRecipeSelectIconClick(int position){
        MealPlanDayItemViewModel item = (MealPlanDayItemViewModel) dayItemViewModelList.GetItem(position);
        item.servingSize = 1;
        // addOrReplaceMealItem mutates mCurrentMealPlanEntry, so the DAO update writes the whole
        // entry, including items of other days.
        MealPlanEntryDTO updatedMealPlanEntry = addOrReplaceMealItem(item);
        updatedMealPlanEntry.EntryDateTimeInMillis = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
        mealPlanEntryDAO.UpdateRecord(updatedMealPlanEntry);
        MealPlanEntryRequestDTO requestDTO = new MealPlanEntryRequestDTO();
        requestDTO.MealPlanEntry = updatedMealPlanEntry;
        queueUpdateRequest(requestDTO);
        ElogFoodItemDTO elogFoodItemDTO = buildElogFoodItemFromRecipe(recipeDAO.GetRecord(item.mealTypeItemId), this.activityTypeId);
        // The check uses the DTO's equals against the recent food list, so a matching item is not
        // logged twice.
        if(!elogHasFoodItem(elogFoodItemDTO)){
            saverecentData(elogFoodItemDTO);
        }
        view.HideRecipeSelectionView();
        isRecipeSelectionMode = false;
        // Rebuilds from storage after recipe mode ends, so the new item appears through the normal
        // load path.
        OnViewUpdate();
    }

    /**
     * The grocery list works on the current entry's id. For a week with no entries this is the id
     * generated by getOrCreateMealPlanEntry.
     */
    public void OnViewGroceryListButtonClick(){
        view.NavigateToGroceryListView(mCurrentMealPlanEntry.EntryId);
        AnalyticsUtil.logMEALGroceryCreate();
    }

    public void OnShareButtonClick(){
        IDateTime startDate = mMobilePlatformFactory.CreateDateTime(weekStartDateInMillis);
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(startDate, null, 0);
        String languageCode = LanguageSelectionController.getCurrentLanguage().LanguageCode;
        String weekStartDate = formatDataType.FormatDateTimeLocale(calendarAdapter.GetDateTime(), GetString("MMMM_d_E"),null, 0,languageCode);

        IDateTime endDate = mMobilePlatformFactory.CreateDateTime(weekEndDateInMillis);
        calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(endDate, null, 0);
        String weekEndDate = formatDataType.FormatDateTimeLocale(calendarAdapter.GetDateTime(), GetString("MMMM_d_E"),null, 0, languageCode);

        DiabetesQueryEnricher diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        String countryCode = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false).GetString("Flag_SELECTED_COUNTRY_CODE", "");
        countryCode = stringService.GetUpperCaseOfString(countryCode);
        String copyRight = "";
        // Application type 3 chooses between the Canadian and US labels by the stored country
        // code. Any other type uses a single fixed label.
        if(mMobilePlatformFactory.GetApplicationType() == 3){
            if(stringService.IsEqual(countryCode, "CA"))
                copyRight = diabetesQueryEnricher.GetCopyRightText(resourceProvider.GetString("global_copy_right_label_CA_ONLY_EN"));
            else
                copyRight = diabetesQueryEnricher.GetCopyRightText(resourceProvider.GetString("global_copy_right_label_US_ONLY_EN"));
        } else {
            copyRight = diabetesQueryEnricher.GetCopyRightText(resourceProvider.GetString("global_copy_right_label_BlueStar_US_ONLY_EN"));
        }

        view.ShareMealPlanner(mealPlanEntryViewModelDictionary, weekStartDate+ " - "+weekEndDate, copyRight);
        AnalyticsUtil.logAllMEALPlanExport();
    }

    /**
     * Scans the DAO's recent food list in order and returns true on the first item that equals
     * aFoodItem.
     */
    public boolean elogHasFoodItem(ElogFoodItemDTO aFoodItem)
    {
        IWDObjectList aIwdObjectList = null;
        boolean doFoodItemExist = false;

        ElogFoodItemDAO elogFoodItemDAO = com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getElogFoodItemDAO();
        aIwdObjectList = elogFoodItemDAO.GetElogFoodItemListLimitQueryDTO();

        for(int i=0; i<aIwdObjectList.Count(); i++)
        {
            ElogFoodItemDTO item = (ElogFoodItemDTO)aIwdObjectList.GetItem(i);

            if(aFoodItem.equals(item))
            {
                doFoodItemExist = true;
                break;
            }
        }

        return doFoodItemExist;
    }

    /**
     * Replaces a recent food and logs it. The old stored copy is deleted by EntryId, and the food
     * is added to the carbs of the day's log entry for this.activityTypeId, which the caller must
     * have set. The delta is then sent, the entry saved and a notification posted. Any exception
     * ends the sequence silently, and steps already done stay done.
     */
    public void saverecentData(ElogFoodItemDTO elogFoodItemDTO){
        try {
            deleteElogFoodItem(elogFoodItemDTO);

            //get or Create DiabetesElogEntry to add the foodEntry and send to server
            DiabetesElogEntry dMElogEntry = getOrCreateElogEntry(this.activityTypeId);

            //add this food to carbsList in diabetes foodEntry
            FoodItem foodItem = toFoodItem(elogFoodItemDTO);
            dMElogEntry.AddFoodItemToCarbs(foodItem);

            //sending elog entry to server
            sendElogEntryToServer(dMElogEntry);

            addElogToDB(dMElogEntry);
        }catch(Exception ex){

        }
    }

    /**
     * Sends only the changes computed for the entry, with its carbs part marked with source type
     * 1. If computing the delta throws a DomainException or returns null, nothing is queued.
     */
    public void sendElogEntryToServer(DiabetesElogEntry aDiabetesElogEntry)
    {
        DiabetesElogEntry aDeltaDiabetesElogEntry = null;

        try
        {
            aDeltaDiabetesElogEntry = DiabetesElogEntryService.GetDeltaDiabetesElogEntryWithUpdatedStatusForEntry(aDiabetesElogEntry);

            if(aDeltaDiabetesElogEntry != null && aDeltaDiabetesElogEntry.GetCarbs() != null)
            {
                aDeltaDiabetesElogEntry.GetCarbs().SetSourceType(1);
            }
        }
        catch(DomainException ex)
        {
        }

        if(aDeltaDiabetesElogEntry == null)
        {
            return;
        }

        IDiabetesNetRequestQueuer iDMNetRequestQueuer = (IDiabetesNetRequestQueuer)mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();

        iDMNetRequestQueuer.SendElogEntryToServer(aDeltaDiabetesElogEntry);
    }

    /**
     * Saves the entry through the query enricher, then posts notification 408 with no payload.
     */
    public void addElogToDB(DiabetesElogEntry aDiabetesElogEntry)
    {
        DiabetesQueryEnricher diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();

        diabetesQueryEnricher.AddElogToDB(aDiabetesElogEntry, null);

        mMobilePlatformFactory.GetNotificationCenter().PostNotification(408, null);
    }

    /**
     * Copies the nutrients across one by one. Carbs below zero become 0 (−1 becomes 0), and
     * servings consumed is always 1 whatever the DTO's ServingsConsumed holds.
     */
    private FoodItem toFoodItem(ElogFoodItemDTO aElogFoodItemDTO) throws InvalidDataException {
        FoodItem item = null;
        double carbs = aElogFoodItemDTO.Carbs < 0 ? 0 : aElogFoodItemDTO.Carbs;
        item = new FoodItem(aElogFoodItemDTO.FoodId, aElogFoodItemDTO.FoodName, carbs, aElogFoodItemDTO.ExternalSourceID);

        item.SetCalories(aElogFoodItemDTO.Calories);
        item.SetProtien(aElogFoodItemDTO.Protein);
        item.SetFat(aElogFoodItemDTO.Fat);
        item.SetSodium(aElogFoodItemDTO.Sodium);
        item.SetFiber(aElogFoodItemDTO.Fiber);
        item.SetSaturatedFat(aElogFoodItemDTO.SaturatedFat);
        item.SetMonoUnSaturatedFat(aElogFoodItemDTO.MonoUnSaturatedFat);
        item.SetPolyUnSaturatedFat(aElogFoodItemDTO.PolyUnSaturatedFat);
        item.SetPotassium(aElogFoodItemDTO.Potassium);
        item.SetSugar(aElogFoodItemDTO.Sugar);
        item.SetTransFat(aElogFoodItemDTO.TransFat);
        item.SetCholestrol(aElogFoodItemDTO.Cholestrol);
        item.SetDefaultServingSize(aElogFoodItemDTO.DefaultServingSize);
        item.SetServingsConsumed(1);
        item.SetServingType(aElogFoodItemDTO.ServingType);
        item.SetFoodItemImageId(aElogFoodItemDTO.FoodImageId);
        item.SetAddedSugar(aElogFoodItemDTO.AddedSugars);

        return item;
    }

    /**
     * Converts a non-recipe plan item into a food-log item from its meal plan food record. Entry
     * type 4 and the default case copy the record with different ExternalSourceID values. Type 6
     * reuses an existing logged food with its cached image when one exists.
     */
    private ElogFoodItemDTO buildElogFoodItem(MealPlanDayItemViewModel currentItem, int activityTypeId) {
        ElogFoodItemDTO elogFoodItemDTO = new ElogFoodItemDTO();
        // AddedSugars starts at −1.0 and no branch here sets it, so it stays −1.0 unless type 6
        // swaps in an existing item.
        elogFoodItemDTO.AddedSugars= -1.0D;
        elogFoodItemDTO.FoodId = currentItem.mealTypeItemId;

        // Type 4 leaves ServingType unset, unlike the other branches.
        if(currentItem.mealEntryType == 4) {
            MealPlanFoodDTO mealPlanFoodDTO = com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMealPlanFoodDAO().GetRecord(currentItem.mealTypeItemId);
            elogFoodItemDTO.ExternalSourceID = 15;
            elogFoodItemDTO.Calories = mealPlanFoodDTO.Calories;
            elogFoodItemDTO.Carbs = mealPlanFoodDTO.Carbs;
            elogFoodItemDTO.Cholestrol = mealPlanFoodDTO.Cholestrol;
            elogFoodItemDTO.Fat = mealPlanFoodDTO.Fat;
            elogFoodItemDTO.Fiber = mealPlanFoodDTO.Fiber;
            elogFoodItemDTO.MonoUnSaturatedFat = mealPlanFoodDTO.MonoUnSaturatedFat;
            elogFoodItemDTO.PolyUnSaturatedFat = mealPlanFoodDTO.PolyUnSaturatedFat;
            elogFoodItemDTO.Potassium = mealPlanFoodDTO.Potassium;
            elogFoodItemDTO.Protein = mealPlanFoodDTO.Protein;
            elogFoodItemDTO.SaturatedFat = mealPlanFoodDTO.SaturatedFat;
            elogFoodItemDTO.Sodium = mealPlanFoodDTO.Sodium;
            elogFoodItemDTO.Sugar = mealPlanFoodDTO.Sugar;
            elogFoodItemDTO.TransFat = mealPlanFoodDTO.TransFat;
            elogFoodItemDTO.DefaultServingSize = 1;
        } else if (currentItem.mealEntryType == 6) {
            // Get ElogFoodItem which have same foodId as fooditem and provide image
            ElogFoodItemDAO elogFoodItemDAO = com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getElogFoodItemDAO();
            MealPlanFoodDTO mealPlanFoodDTO = com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMealPlanFoodDAO().GetRecord(currentItem.mealTypeItemId);

            // The existing logged food is looked up by the record's FoodId, and its image by that
            // item's FoodImageId. Both must exist for the reuse path.
            ElogFoodItemDTO alrestInCollection = elogFoodItemDAO.GetFoodEntryForFoodIdQueryDTO(mealPlanFoodDTO.FoodId);
            FoodItemImageResponseDTO foodItemImageResponseDTO = null;
            if(alrestInCollection != null) {
                foodItemImageResponseDTO = com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFoodItemImageResponseDAO().GetRecord(alrestInCollection.FoodImageId);
            }
            if(foodItemImageResponseDTO != null) {
                alrestInCollection.Base64EncodedFoodItemImage = foodItemImageResponseDTO.Base64EncodedFoodItemImage;
                // The existing DTO replaces the new one, so its stored nutrients and serving type
                // are used, and only the name and activity type are overwritten below.
                elogFoodItemDTO = alrestInCollection;
            } else {
                elogFoodItemDTO.ExternalSourceID = 33;
                elogFoodItemDTO.Calories = mealPlanFoodDTO.Calories;
                elogFoodItemDTO.Carbs = mealPlanFoodDTO.Carbs;
                elogFoodItemDTO.Cholestrol = mealPlanFoodDTO.Cholestrol;
                elogFoodItemDTO.Fat = mealPlanFoodDTO.Fat;
                elogFoodItemDTO.Fiber = mealPlanFoodDTO.Fiber;
                elogFoodItemDTO.MonoUnSaturatedFat = mealPlanFoodDTO.MonoUnSaturatedFat;
                elogFoodItemDTO.PolyUnSaturatedFat = mealPlanFoodDTO.PolyUnSaturatedFat;
                elogFoodItemDTO.Potassium = mealPlanFoodDTO.Potassium;
                elogFoodItemDTO.Protein = mealPlanFoodDTO.Protein;
                elogFoodItemDTO.SaturatedFat = mealPlanFoodDTO.SaturatedFat;
                elogFoodItemDTO.Sodium = mealPlanFoodDTO.Sodium;
                elogFoodItemDTO.Sugar = mealPlanFoodDTO.Sugar;
                elogFoodItemDTO.TransFat = mealPlanFoodDTO.TransFat;
                elogFoodItemDTO.DefaultServingSize = 1;

                // The serving type text "null", in any letter case, counts as missing and becomes
                // an empty string. copyDayItemList, addOrReplaceMealItem and getItemsForDayAndType
                // apply the same rule.
                if (mealPlanFoodDTO.ServingType != null && stringService.CompareToIgnoreCase(mealPlanFoodDTO.ServingType, "null") != 0) {
                    elogFoodItemDTO.ServingType = mealPlanFoodDTO.ServingType;
                } else {
                    elogFoodItemDTO.ServingType = "";
                }
            }
        } else {
            MealPlanFoodDTO mealPlanFoodDTO = com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMealPlanFoodDAO().GetRecord(currentItem.mealTypeItemId);
            elogFoodItemDTO.ExternalSourceID = 14;
            elogFoodItemDTO.Calories = mealPlanFoodDTO.Calories;
            elogFoodItemDTO.Carbs = mealPlanFoodDTO.Carbs;
            elogFoodItemDTO.Cholestrol = mealPlanFoodDTO.Cholestrol;
            elogFoodItemDTO.Fat = mealPlanFoodDTO.Fat;
            elogFoodItemDTO.Fiber = mealPlanFoodDTO.Fiber;
            elogFoodItemDTO.MonoUnSaturatedFat = mealPlanFoodDTO.MonoUnSaturatedFat;
            elogFoodItemDTO.PolyUnSaturatedFat = mealPlanFoodDTO.PolyUnSaturatedFat;
            elogFoodItemDTO.Potassium = mealPlanFoodDTO.Potassium;
            elogFoodItemDTO.Protein = mealPlanFoodDTO.Protein;
            elogFoodItemDTO.SaturatedFat = mealPlanFoodDTO.SaturatedFat;
            elogFoodItemDTO.Sodium = mealPlanFoodDTO.Sodium;
            elogFoodItemDTO.Sugar = mealPlanFoodDTO.Sugar;
            elogFoodItemDTO.TransFat = mealPlanFoodDTO.TransFat;
            elogFoodItemDTO.DefaultServingSize = 1;

            // Here the serving type comes from the view item, not the stored record, so a type
            // chosen in the plan wins.
            if(currentItem.servingType != null && stringService.CompareToIgnoreCase(currentItem.servingType, "null") != 0) {
                elogFoodItemDTO.ServingType = currentItem.servingType;
            } else {
                elogFoodItemDTO.ServingType = "";
            }
        }

        // Name and activity type are set on every path, including the reused type 6 item.
        elogFoodItemDTO.FoodName = currentItem.mealName;
        elogFoodItemDTO.ActivityTypeId = activityTypeId;

        return elogFoodItemDTO;
    }

    /**
     * Collects the selected day's items of the given activity type from the current entry and
     * offers only those not flagged as excluded. When none are left, no dialog appears.
     */
    public void OnAddToFoodDiaryOptionClick(int activityType){
        AnalyticsUtil.logMealPlanAddToFoodDairy();
        IWDObjectList dayItemVMs = getItemsForDayAndType(mCurrentMealPlanEntry.MealPlanDayItemList, mSelectedDateTimeInMillis, activityType);
        IWDObjectList selectableItems = mMobilePlatformFactory.CreateWDObjectList();
        for(int i=0; i< dayItemVMs.Count(); ++i){
            MealPlanDayItemViewModel item = (MealPlanDayItemViewModel) dayItemVMs.GetItem(i);
            if(!item.excludeAddingFoodDairy){
                selectableItems.AddItem(item);
            }
        }
        if(selectableItems.Count() > 0)
            view.ShowSelectFoodOptionDialog(selectableItems, activityType, isDiseaseTypeDiabetesAndHypertension);
    }

    /**
     * Routes the chosen item by entry type. Recipes and the default case open the diary or serving
     * screen with a built food-log item; entry type 2 opens custom food entry with just its name.
     * Each path stamps the selected day with the current clock time.
     */
    public void OnAddToFoodDairyNextButtonClick(MealPlanDayItemViewModel item, int activityType){
        AnalyticsUtil.logMealPlanMealAddToFoodDairyNextClick();
        if(item.mealEntryType == 1){
            ElogFoodItemDTO elogFoodItemDTO = buildElogFoodItemFromRecipe(recipeDAO.GetRecord(item.mealTypeItemId), activityType);
            IDateTime currentDate = mMobilePlatformFactory.CreateDateTime();
            long timeDiff = currentDate.GetDifferenceInSeconds(mMobilePlatformFactory.CreateCalendarAdapter(currentDate, null, 0).GetDateWithOutTime()) * 1000L;

            view.NavigateToAddToFoodDairy(elogFoodItemDTO, mSelectedDateTimeInMillis+timeDiff, false);
        } else if(item.mealEntryType == 2) {
            String mealName = item.mealName;
            IDateTime currentDate = mMobilePlatformFactory.CreateDateTime();
            long timeDiff = currentDate.GetDifferenceInSeconds(mMobilePlatformFactory.CreateCalendarAdapter(currentDate, null, 0).GetDateWithOutTime()) * 1000L;

            view.NavigateToCustomFoodEntry(mealName, activityType, mSelectedDateTimeInMillis+timeDiff);
        } else{
            AnalyticsUtil.logAllRecipeFoodDiaryAdd();
            ElogFoodItemDTO elogFoodItemDTO = buildElogFoodItem(item, activityType);
            IDateTime currentDate = mMobilePlatformFactory.CreateDateTime();
            long timeDiff = currentDate.GetDifferenceInSeconds(mMobilePlatformFactory.CreateCalendarAdapter(currentDate, null, 0).GetDateWithOutTime()) * 1000L;

            view.NavigateToServingSelectionViewWithCalorieMamaServing(item.mealName,elogFoodItemDTO, mSelectedDateTimeInMillis+timeDiff);
        }
    }

    /**
     * Builds a per-meal nutrient table for one day of the first entry and shows it under a title
     * made of the weekday and the month-day with ordinal and year. Without day items it shows an
     * empty table.
     */
    public void OnNutritionInfoOptionClick(long selectedDateInMillis){
        IDateTime date = mMobilePlatformFactory.CreateDateTime(selectedDateInMillis);
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(date, null, 0);
        int year = calendarAdapter.GetYear();
        String dateLabel;
        // For Canada, both the weekday and the month-day text are formatted with the English
        // locale, so the ordinal rule in formatDayWithOrdinal can match.
        if(isCanada) {
            dateLabel = formatDataType.FormatDateTimeLocale(calendarAdapter.GetDateTime(), GetString("EEEE"),null, 0, "en");
            nutritionInfoTitle = dateLabel + ", " + formatDayWithOrdinal(formatDataType.FormatDateTimeLocale(calendarAdapter.GetDateTime(), resourceProvider.GetString("MMM_d"),null, 0, "en"), year);
        } else {
            dateLabel = formatDataType.FormatDateTime(calendarAdapter.GetDateTime(), GetString("EEEE"),null, 0, ".");
            nutritionInfoTitle = dateLabel + ", " + formatDayWithOrdinal(formatDataType.FormatDateTime(calendarAdapter.GetDateTime(), resourceProvider.GetString("MMM_d"),null, 0, "."), year);
        }

        IWDObjectList nutritionDataRows = mMobilePlatformFactory.CreateWDObjectList();
        IStringList iStringList = mMobilePlatformFactory.CreateStringList();
        // Reads item 0 of mealPlanEntryList, so this requires a week with at least one entry.
        MealPlanEntryDTO entryDTO = (MealPlanEntryDTO) mealPlanEntryList.GetItem(0);
        IWDObjectList iWDObjectList = entryDTO.MealPlanDayItemList;

        // Five column labels are added here, while each row list below carries four meal values.
        if (iWDObjectList != null) {
            iStringList.AddItem(resourceProvider.GetString("BREAKFAST"));
            iStringList.AddItem(resourceProvider.GetString("LUNCH"));
            iStringList.AddItem(resourceProvider.GetString("DINNER"));
            iStringList.AddItem(resourceProvider.GetString("SNACKS_ONLY"));
            iStringList.AddItem(resourceProvider.GetString("TOTAL"));

            // one value per meal: breakfast, lunch, dinner, snacks
            IDoubleList caloriesList = mMobilePlatformFactory.CreateDoubleList();
            IDoubleList carbsList = mMobilePlatformFactory.CreateDoubleList();
            IDoubleList fiberList = mMobilePlatformFactory.CreateDoubleList();
            IDoubleList sugarList = mMobilePlatformFactory.CreateDoubleList();
            IDoubleList fatList = mMobilePlatformFactory.CreateDoubleList();
            IDoubleList satFatList = mMobilePlatformFactory.CreateDoubleList();
            IDoubleList proteinList = mMobilePlatformFactory.CreateDoubleList();
            IDoubleList sodiumList = mMobilePlatformFactory.CreateDoubleList();
            IDoubleList cholesterolList = mMobilePlatformFactory.CreateDoubleList();
            IDoubleList potassiumList = mMobilePlatformFactory.CreateDoubleList();

            // Every row starts at 0.0 per meal except sugar, which starts at −1.0; the summing
            // step below treats −1.0 as no value yet.
            for (int i = 0; i < 4; i++) {
                caloriesList.AddItem(0.0);
                carbsList.AddItem(0.0);
                fiberList.AddItem(0.0);
                sugarList.AddItem(-1.0);
                fatList.AddItem(0.0);
                satFatList.AddItem(0.0);
                proteinList.AddItem(0.0);
                sodiumList.AddItem(0.0);
                cholesterolList.AddItem(0.0);
                potassiumList.AddItem(0.0);
            }

            MealPlanNutritionItemModel caloriesMealPlanNutritionItemModel = new MealPlanNutritionItemModel();
            caloriesMealPlanNutritionItemModel.RowName = resourceProvider.GetString("global_label_CALORIES");
            caloriesMealPlanNutritionItemModel.NutritionInfo = caloriesList;
            nutritionDataRows.AddItem(caloriesMealPlanNutritionItemModel);

            MealPlanNutritionItemModel carbsMealPlanNutritionItemModel = new MealPlanNutritionItemModel();
            carbsMealPlanNutritionItemModel.RowName = resourceProvider.GetString("CARBS_IN_GRAMS");
            carbsMealPlanNutritionItemModel.NutritionInfo = carbsList;
            nutritionDataRows.AddItem(carbsMealPlanNutritionItemModel);

            MealPlanNutritionItemModel fiberMealPlanNutritionItemModel = new MealPlanNutritionItemModel();
            fiberMealPlanNutritionItemModel.RowName = resourceProvider.GetString("FIBER_IN_GRAMS");
            fiberMealPlanNutritionItemModel.NutritionInfo = fiberList;
            nutritionDataRows.AddItem(fiberMealPlanNutritionItemModel);

            MealPlanNutritionItemModel sugarMealPlanNutritionItemModel = new MealPlanNutritionItemModel();
            sugarMealPlanNutritionItemModel.RowName = resourceProvider.GetString("SUGAR_IN_GRAMS");
            sugarMealPlanNutritionItemModel.NutritionInfo = sugarList;
            nutritionDataRows.AddItem(sugarMealPlanNutritionItemModel);

            MealPlanNutritionItemModel fatMealPlanNutritionItemModel = new MealPlanNutritionItemModel();
            fatMealPlanNutritionItemModel.RowName = resourceProvider.GetString("FAT_IN_GRAMS");
            fatMealPlanNutritionItemModel.NutritionInfo = fatList;
            nutritionDataRows.AddItem(fatMealPlanNutritionItemModel);

            MealPlanNutritionItemModel satfatMealPlanNutritionItemModel = new MealPlanNutritionItemModel();
            satfatMealPlanNutritionItemModel.RowName = resourceProvider.GetString("SATFAT_IN_GRAMS");
            satfatMealPlanNutritionItemModel.NutritionInfo = satFatList;
            nutritionDataRows.AddItem(satfatMealPlanNutritionItemModel);

            MealPlanNutritionItemModel proteinMealPlanNutritionItemModel = new MealPlanNutritionItemModel();
            proteinMealPlanNutritionItemModel.RowName = resourceProvider.GetString("PROTEIN_IN_GRAMS");
            proteinMealPlanNutritionItemModel.NutritionInfo = proteinList;
            nutritionDataRows.AddItem(proteinMealPlanNutritionItemModel);

            MealPlanNutritionItemModel sodiumMealPlanNutritionItemModel = new MealPlanNutritionItemModel();
            sodiumMealPlanNutritionItemModel.RowName = resourceProvider.GetString("SODIUM_IN_mGRAMS");
            sodiumMealPlanNutritionItemModel.NutritionInfo = sodiumList;
            nutritionDataRows.AddItem(sodiumMealPlanNutritionItemModel);

            MealPlanNutritionItemModel cholestrolMealPlanNutritionItemModel = new MealPlanNutritionItemModel();
            cholestrolMealPlanNutritionItemModel.RowName = resourceProvider.GetString("CHOLESTEROL_IN_mGRAMS");
            cholestrolMealPlanNutritionItemModel.NutritionInfo = cholesterolList;
            // The cholesterol row is left out when the application type is 7, so the table has
            // nine rows instead of ten.
            if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 7){
                nutritionDataRows.AddItem(cholestrolMealPlanNutritionItemModel);
            }

            MealPlanNutritionItemModel potassiumMealPlanNutritionItemModel = new MealPlanNutritionItemModel();
            potassiumMealPlanNutritionItemModel.RowName = resourceProvider.GetString("POTASSIUM_IN_mGRAMS");
            potassiumMealPlanNutritionItemModel.NutritionInfo = potassiumList;
            nutritionDataRows.AddItem(potassiumMealPlanNutritionItemModel);

            MealPlanFoodDAO mealPlanFoodDAO = com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMealPlanFoodDAO();
            RecipeDAO recipeDAO = com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRecipeDAO();

            // Per-item values. They are overwritten for each matching item before being added into
            // the meal slot.
            double cal =0.0;
            double car = 0.0;
            double fib = 0.0;
            double sug = -1.0;
            double fat = 0.0;
            double satFat = 0.0;
            double pro = 0.0;
            double sod = 0.0;
            double cho = 0.0;
            double pot = 0.0;

            for (int i = 0; i < iWDObjectList.Count(); i++) {
                MealPlanDayItemDTO mealPlanDayItemDTO = (MealPlanDayItemDTO) iWDObjectList.GetItem(i);
                // Only items whose stored date equals the requested day exactly are counted.
                // Unlike getItemsForDayAndType, no time zone shift is applied here.
                if (selectedDateInMillis == mealPlanDayItemDTO.MealDateInMillis) {
                    MealPlanFoodDTO mealPlanFoodDTO;
                    RecipeDTO recipeDTO;
                    if(mealPlanDayItemDTO.MealEntryType != 1) {
                        mealPlanFoodDTO = mealPlanFoodDAO.GetRecord(mealPlanDayItemDTO.MealTypeItemId);
                        if (mealPlanFoodDTO != null) {
                            // Plan foods scale each nutrient by servings, so 40 g carbs at 1.5
                            // servings gives 60. A missing food record adds nothing, because both
                            // records are then null at the check below.
                            cal = mealPlanFoodDTO.Calories * mealPlanDayItemDTO.ServingSize;
                            car = mealPlanFoodDTO.Carbs *  mealPlanDayItemDTO.ServingSize;
                            fib = mealPlanFoodDTO.Fiber *  mealPlanDayItemDTO.ServingSize;
                            sug = mealPlanFoodDTO.Sugar *  mealPlanDayItemDTO.ServingSize;
                            fat = mealPlanFoodDTO.Fat *  mealPlanDayItemDTO.ServingSize;
                            satFat = mealPlanFoodDTO.SaturatedFat *  mealPlanDayItemDTO.ServingSize;
                            pro = mealPlanFoodDTO.Protein *  mealPlanDayItemDTO.ServingSize;
                            sod = mealPlanFoodDTO.Sodium *  mealPlanDayItemDTO.ServingSize;
                            cho = mealPlanFoodDTO.Cholestrol *  mealPlanDayItemDTO.ServingSize;
                            pot = mealPlanFoodDTO.Potassium *  mealPlanDayItemDTO.ServingSize;
                        }
                        recipeDTO = null;
                    } else {
                        recipeDTO = recipeDAO.GetRecord(mealPlanDayItemDTO.MealTypeItemId);
                        String objectValue;
                        double x;
                        // Recipe nutrients are text with a unit. The last "g" (or "mg" for sodium,
                        // cholesterol and potassium) is stripped before the number test, so "8g"
                        // counts as 8 and "420mg" as 420. A value that is not a number after
                        // stripping counts as 0 for this item.
                        cal = car = fib = sug = fat = satFat = pro = sod = cho = pot = 0.0;
                        objectValue = stringService.RemoveLastOccurence(recipeDTO.Calories, "g");
                        if (stringService.IsNumber(objectValue)) {
                            x = stringService.ParseDouble(objectValue);
                            cal = x * mealPlanDayItemDTO.ServingSize;
                        }
                        objectValue = stringService.RemoveLastOccurence(recipeDTO.Carbohydrate, "g");
                        if (stringService.IsNumber(objectValue)) {
                            x = stringService.ParseDouble(objectValue);
                            car = x * mealPlanDayItemDTO.ServingSize;
                        }
                        objectValue = stringService.RemoveLastOccurence(recipeDTO.DietaryFiber,"g");
                        if (stringService.IsNumber(objectValue)) {
                            x = stringService.ParseDouble(objectValue);
                            fib = x * mealPlanDayItemDTO.ServingSize;
                        }
                        // A recipe with no sugar text keeps sug at 0.0 from the reset above.
                        if(recipeDTO.Sugar != null) {
                            objectValue = stringService.RemoveLastOccurence(recipeDTO.Sugar, "g");
                            if (stringService.IsNumber(objectValue)) {
                                x = stringService.ParseDouble(objectValue);
                                sug = x * mealPlanDayItemDTO.ServingSize;
                            }
                        }
                        objectValue = stringService.RemoveLastOccurence(recipeDTO.Fat, "g");
                        if (stringService.IsNumber(objectValue)) {
                            x = stringService.ParseDouble(objectValue);
                            fat = x * mealPlanDayItemDTO.ServingSize;
                        }
                        objectValue = stringService.RemoveLastOccurence(recipeDTO.SaturatedFat, "g");
                        if (stringService.IsNumber(objectValue)) {
                            x = stringService.ParseDouble(objectValue);
                            satFat = x * mealPlanDayItemDTO.ServingSize;
                        }
                        objectValue = stringService.RemoveLastOccurence(recipeDTO.Protein, "g");
                        if (stringService.IsNumber(objectValue)) {
                            x = stringService.ParseDouble(objectValue);
                            pro = x * mealPlanDayItemDTO.ServingSize;
                        }
                        objectValue = stringService.RemoveLastOccurence(recipeDTO.Sodium, "mg");
                        if (stringService.IsNumber(objectValue)) {
                            x = stringService.ParseDouble(objectValue);
                            sod = x * mealPlanDayItemDTO.ServingSize;
                        }
                        objectValue = stringService.RemoveLastOccurence(recipeDTO.Cholesterol, "mg");
                        if (stringService.IsNumber(objectValue)) {
                            x = stringService.ParseDouble(objectValue);
                            cho = x * mealPlanDayItemDTO.ServingSize;
                        }
                        // A recipe without potassium contributes 0.0, as does one without
                        // sugar.
                        if(recipeDTO.Pottassium != null) {
                            objectValue = stringService.RemoveLastOccurence(recipeDTO.Pottassium, "mg");
                            if (stringService.IsNumber(objectValue)) {
                                x = stringService.ParseDouble(objectValue);
                                pot = x * mealPlanDayItemDTO.ServingSize;
                            }
                        } else {
                            pot = 0.0;
                        }
                        mealPlanFoodDTO = null;
                    }
                    // Activity types 1, 3, 5 and 12 go to columns 0 to 3, matching the BREAKFAST,
                    // LUNCH, DINNER and SNACKS labels. Any other type is added to column 0.
                    if (mealPlanFoodDTO != null || recipeDTO != null) {
                        int index = 0;
                        switch (mealPlanDayItemDTO.ActivityTypeId) {
                            case 1:
                                index = 0;
                                break;
                            case 3:
                                index = 1;
                                break;
                            case 5:
                                index = 2;
                                break;
                            case 12:
                                index = 3;
                                break;
                            default:
                                index = 0;
                        }

                        // Each add reads the slot, adds the item value and writes it back, so the
                        // slot holds the running sum for that meal.
                        cal += caloriesList.GetItem(index);
                        caloriesList.ReplaceItemAtIndex(cal, index);
                        car += carbsList.GetItem(index);
                        carbsList.ReplaceItemAtIndex(car, index);
                        fib += fiberList.GetItem(index);
                        fiberList.ReplaceItemAtIndex(fib, index);
                        // The −1.0 start counts as 0 for the first sugar value. A breakfast slot
                        // at −1.0 plus an item of 5 g becomes 5, and another 3 g makes 8; a slot
                        // stays −1.0 only while no item lands in it.
                        sug += sugarList.GetItem(index) > -1.0 ? sugarList.GetItem(index) : 0.0;
                        sugarList.ReplaceItemAtIndex(sug, index);
                        fat += fatList.GetItem(index);
                        fatList.ReplaceItemAtIndex(fat, index);
                        satFat += satFatList.GetItem(index);
                        satFatList.ReplaceItemAtIndex(satFat, index);
                        pro += proteinList.GetItem(index);
                        proteinList.ReplaceItemAtIndex(pro, index);
                        sod += sodiumList.GetItem(index);
                        sodiumList.ReplaceItemAtIndex(sod, index);
                        cho += cholesterolList.GetItem(index);
                        cholesterolList.ReplaceItemAtIndex(cho, index);
                        pot += potassiumList.GetItem(index);
                        potassiumList.ReplaceItemAtIndex(pot, index);
                    }
                }

            }
            AnalyticsUtil.logAllMEALNutritionInfo();
        }
        // Shown even when no day items exist; the rows and labels are then empty and no analytics
        // event is logged.
        view.ShowNutritionInfoDialog(nutritionDataRows, iStringList, nutritionInfoTitle);
    }

    /**
     * Deletion happens before the analytics call; the No handler only logs.
     */
    public void OnDeleteConfirmationYesButtonClick(){
        deleteSelectedItem();
        AnalyticsUtil.logAllMEALMealsDeleteYes();
    }

    public void OnDeleteConfirmationNoButtonClick(){
        AnalyticsUtil.logAllMEALMealsDeleteNo();
    }

    /**
     * Posts notification 138 with the values 24 and 22 as strings, and only when the week has
     * stored entries; otherwise back does nothing here.
     */
    public void OnBackButtonClicked() {
        if(mealPlanEntryList != null && mealPlanEntryList.Count() > 0)
        {
            INotificationCenter notificationCenter = mMobilePlatformFactory.GetNotificationCenter();

            IStringList iStringList = mMobilePlatformFactory.CreateStringList();

            IStringService service = mMobilePlatformFactory.CreateStringService();
            iStringList.AddItem(service.GetStringValueOfInt(24));
            iStringList.AddItem(service.GetStringValueOfInt(22));
            notificationCenter.PostNotification(138, iStringList);
            AnalyticsUtil.logAllMEALHomeCancel();
        }
    }

    /**
     * Deletes the long-pressed item. When the current entry has exactly one day item, the whole
     * entry is deleted locally, and an update with StatusId 3 on the entry and its first item is
     * queued. Otherwise only the matching item is removed. The view is rebuilt after either path.
     */
    private void deleteSelectedItem(){
        MealPlanDayItemViewModel item = longPressedItem;
        if(item != null){
            if(hasSingleItem(item)) {
                mCurrentMealPlanEntry.StatusId = 3;
                ((MealPlanDayItemDTO)mCurrentMealPlanEntry.MealPlanDayItemList.GetItem(0)).StatusId = 3;
                // The local record is removed before the update is queued. The request carries the
                // in-memory entry, already marked 3.
                com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMealPlanEntryDAO().DeleteMealPlanEntryById(mCurrentMealPlanEntry.EntryId);

                MealPlanEntryRequestDTO requestDTO = new MealPlanEntryRequestDTO();
                mCurrentMealPlanEntry.EntryDateTimeInMillis = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
                requestDTO.MealPlanEntry = mCurrentMealPlanEntry;
                queueUpdateRequest(requestDTO);
            } else {
                // The request carries the copy built by removeMealItem, stamped with the current
                // time; the view is then rebuilt from storage.
                MealPlanEntryDTO updatedMealPlanEntry = removeMealItem(item);
                MealPlanEntryRequestDTO requestDTO = new MealPlanEntryRequestDTO();
                updatedMealPlanEntry.EntryDateTimeInMillis = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
                requestDTO.MealPlanEntry = updatedMealPlanEntry;
                queueUpdateRequest(requestDTO);
            }
            OnViewUpdate();
        }
    }

    /**
     * Fills full weekday, full month and day-of-month texts in the given zone for screen readers.
     * The combined label joins them with two spaces, as in "Monday  March  3".
     */
    private MealPlanDateItemViewModel formatDateAccessibilityLabels(IDateTime iDateTime, String timezoneId, int timezoneOffsetInMinutes, MealPlanDateItemViewModel mealPlanDateItemViewModel) {
        mealPlanDateItemViewModel.weekDayLabelAccessibility = formatDataType.FormatDateTime(iDateTime, "EEEE", timezoneId, timezoneOffsetInMinutes);
        String monthLabelAccessibility = formatDataType.FormatDateTime(iDateTime, "MMMM", timezoneId, timezoneOffsetInMinutes);
        mealPlanDateItemViewModel.monthLabelAccessibility = monthLabelAccessibility;
        String dateLabelAccessibility = formatDataType.FormatDateTime(iDateTime, "d", timezoneId, timezoneOffsetInMinutes);
        mealPlanDateItemViewModel.dateLabelAccessibility = dateLabelAccessibility;
        mealPlanDateItemViewModel.DayDateMonthLabelAccessibility = mealPlanDateItemViewModel.weekDayLabelAccessibility + "  " + monthLabelAccessibility + "  " + dateLabelAccessibility;
        return mealPlanDateItemViewModel;
    }

    /**
     * Counts all day items of the current entry, across every day and activity type, and is true
     * only for exactly one.
     */
    private boolean hasSingleItem(MealPlanDayItemViewModel item) {
        if(mCurrentMealPlanEntry != null && mCurrentMealPlanEntry.MealPlanDayItemList != null && mCurrentMealPlanEntry.MealPlanDayItemList.Count() == 1){
            return true;
        }
        return false;
    }

    /**
     * Checks the first entry's recipe items against stored recipes. A recipe that no longer exists
     * is marked StatusId 3 and deleted locally, and when it is the entry's only item the entry
     * itself is deleted. Items stay in the in-memory list, so the loop's indexes remain valid.
     */
    private void removeMissingRecipeItems(IWDObjectList entries) {
        if(entries != null && entries.Count() > 0){
            MealPlanEntryDTO mealPlanEntryDTO = (MealPlanEntryDTO) entries.GetItem(0);
            boolean removal = false;
            IWDObjectList dayItems = mealPlanEntryDTO.MealPlanDayItemList;
            if(dayItems != null && dayItems.Count() > 0){
                for(int i=0; i< mealPlanEntryDTO.MealPlanDayItemList.Count(); ++i){
                    MealPlanDayItemDTO itemDTO = (MealPlanDayItemDTO) mealPlanEntryDTO.MealPlanDayItemList.GetItem(i);
                    if(itemDTO.MealEntryType == 1){
                        RecipeDTO recipeDTO = recipeDAO.GetRecord(itemDTO.MealTypeItemId);
                        if(recipeDTO == null){
                            removal = true;
                            //delete the item from entry
                            if(i == 0 && mealPlanEntryDTO.MealPlanDayItemList.Count() == 1){
                                // The entry-level delete only applies when the lone item sits at
                                // index 0 of a one-item list. Every other missing recipe is
                                // deleted by item id, activity type and meal date.
                                mealPlanEntryDTO.StatusId = 3;
                                ((MealPlanDayItemDTO) mealPlanEntryDTO.MealPlanDayItemList.GetItem(0)).StatusId = 3;
                                com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMealPlanEntryDAO().DeleteMealPlanEntryById(mealPlanEntryDTO.EntryId);
                            } else {
                                itemDTO.StatusId = 3;
                                com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMealPlanDayItemDAO().DeleteMealPlanDayItemByItemIdQueryDTO(itemDTO.MealTypeItemId, itemDTO.ActivityTypeId, itemDTO.MealDateInMillis);
                            }
                        }
                    }
                }
                // One update request carries the entry with all marked items. The week is then
                // read again, so callers see the list without the deleted rows.
                if(removal){
                    MealPlanEntryRequestDTO requestDTO = new MealPlanEntryRequestDTO();
                    requestDTO.MealPlanEntry = mealPlanEntryDTO;
                    queueUpdateRequest(requestDTO);
                    mealPlanEntryList = dataAccessObjectFactory.getMealPlanEntryDAO().GetActiveMealPlanBetweenWeekStartDateTimesListQueryDTO(mMobilePlatformFactory.CreateDateTime(weekStartDateInMillis - 1440*60*1000), mMobilePlatformFactory.CreateDateTime(weekEndDateInMillis));
                }
            }
        }
    }

    /**
     * Maps a recipe to a food-log item with source 26 and one default serving. Each nutrient text
     * is parsed only when present, so absent fields keep the DTO defaults, except AddedSugars,
     * which becomes −1.0.
     */
    private ElogFoodItemDTO buildElogFoodItemFromRecipe(RecipeDTO aRecipeDTO, int activityTypeId){
        ElogFoodItemDTO aElogFoodItemDTO = new ElogFoodItemDTO();

        aElogFoodItemDTO.ExternalSourceID = 26;
        aElogFoodItemDTO.FoodName = aRecipeDTO.Title;
        aElogFoodItemDTO.ActivityTypeId = activityTypeId;
        aElogFoodItemDTO.FoodId = aRecipeDTO.ItemId;

        if(aRecipeDTO.Calories != null)
            aElogFoodItemDTO.Calories = parseNumber(aRecipeDTO.Calories);
        if(aRecipeDTO.Fat != null)
            aElogFoodItemDTO.Fat = parseNumber(aRecipeDTO.Fat);
        if(aRecipeDTO.SaturatedFat != null)
            aElogFoodItemDTO.SaturatedFat = parseNumber(aRecipeDTO.SaturatedFat);
        if(aRecipeDTO.Cholesterol != null)
            aElogFoodItemDTO.Cholestrol = parseNumber(aRecipeDTO.Cholesterol);
        if(aRecipeDTO.Sodium != null)
            aElogFoodItemDTO.Sodium = parseNumber(aRecipeDTO.Sodium);
        if(aRecipeDTO.Pottassium != null)
            aElogFoodItemDTO.Potassium = parseNumber(aRecipeDTO.Pottassium);
        if(aRecipeDTO.Carbohydrate != null)
            aElogFoodItemDTO.Carbs = parseNumber(aRecipeDTO.Carbohydrate);
        if(aRecipeDTO.DietaryFiber != null)
            aElogFoodItemDTO.Fiber = parseNumber(aRecipeDTO.DietaryFiber);
        if(aRecipeDTO.Sugar != null)
            aElogFoodItemDTO.Sugar = parseNumber(aRecipeDTO.Sugar);
        if(aRecipeDTO.AddedSugars != null)
            aElogFoodItemDTO.AddedSugars = parseNumber(aRecipeDTO.AddedSugars);
        else
            aElogFoodItemDTO.AddedSugars= -1.0D;
        if(aRecipeDTO.Protein != null)
            aElogFoodItemDTO.Protein = parseNumber(aRecipeDTO.Protein);
        aElogFoodItemDTO.DefaultServingSize = 1;
        // The serving type is a localized resource label, not a value taken from the recipe.
        aElogFoodItemDTO.ServingType = GetString("FoodDiaryView_Lbl_Serving");

        return aElogFoodItemDTO;
    }

    /**
     * Builds seven date cells, Monday to Sunday, from the week start. It marks days that have
     * items and the selected day, and appends each day's value to weekDateList. When entries
     * exist, the first entry's zone and offset are used for formatting instead of the user's
     * current ones.
     */
    private MealPlanDateViewModel buildDateSelectionModel(IWDObjectList entries){
        MealPlanDateViewModel model = new MealPlanDateViewModel();
        model.mealPlanDayItemList = mMobilePlatformFactory.CreateWDObjectList();
        IDateTime iDateTime = mMobilePlatformFactory.CreateDateTime();
        int timezoneOffsetInMinutes = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(iDateTime);
        String timezoneId = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();

        if (entries != null && entries.Count() > 0) {
            MealPlanEntryDTO firstEntry = (MealPlanEntryDTO) entries.GetItem(0);
            timezoneOffsetInMinutes = firstEntry.TimezoneOffset;
            timezoneId = firstEntry.Timezone;
            // The week start is re-read through a calendar set to the first entry's zone. The
            // resulting millisecond value replaces the field and becomes the Monday key.
            weekStartDateInMillis = mMobilePlatformFactory.CreateCalendarAdapter(mMobilePlatformFactory.CreateDateTime(weekStartDateInMillis), firstEntry.Timezone, firstEntry.TimezoneOffset).GetDateTime().GetTimeInMilliseconds();
        }

        MealPlanDateItemViewModel mondayItemViewModel = new MealPlanDateItemViewModel();
        mondayItemViewModel.dayDisplayText = resourceProvider.GetString("LBL_MONDAY_FOR_GRAPH");
        mondayItemViewModel.dateDisplayText = formatDataType.FormatDateTime(mMobilePlatformFactory.CreateDateTime(weekStartDateInMillis), "d", timezoneId, timezoneOffsetInMinutes, decimalSeparator);
        mondayItemViewModel.isDataExists = false;
        mondayItemViewModel.isSelected = false;
        mondayItemViewModel.entryDateTimeInMillis = weekStartDateInMillis;
        mondayItemViewModel = formatDateAccessibilityLabels(mMobilePlatformFactory.CreateDateTime(mondayItemViewModel.entryDateTimeInMillis), timezoneId, timezoneOffsetInMinutes, mondayItemViewModel);
        model.mealPlanDayItemList.AddItem(mondayItemViewModel);
        weekDateList.AddItem(weekStartDateInMillis);

        // Later days step one calendar day at a time in UTC from the Monday value, so each cell
        // key is that value plus whole UTC days.
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(mMobilePlatformFactory.CreateDateTime(weekStartDateInMillis), "UTC", 0);
        calendarAdapter.AddDaysOfMonth(1);
        String displayText = formatDataType.FormatDateTime(calendarAdapter.GetDateTime(), "d", timezoneId, timezoneOffsetInMinutes, decimalSeparator);

        MealPlanDateItemViewModel tuesdayItemViewModel = new MealPlanDateItemViewModel();
        tuesdayItemViewModel.dayDisplayText = resourceProvider.GetString("LBL_TUESDAY_FOR_GRAPH");
        tuesdayItemViewModel.dateDisplayText = displayText;
        tuesdayItemViewModel.isDataExists = false;
        tuesdayItemViewModel.isSelected = false;
        tuesdayItemViewModel.entryDateTimeInMillis = calendarAdapter.GetDateTime().GetTimeInMilliseconds();
        tuesdayItemViewModel = formatDateAccessibilityLabels(calendarAdapter.GetDateTime(), timezoneId, timezoneOffsetInMinutes, tuesdayItemViewModel);
        weekDateList.AddItem(tuesdayItemViewModel.entryDateTimeInMillis);
        model.mealPlanDayItemList.AddItem(tuesdayItemViewModel);
        MealPlanDateItemViewModel wednesDayModel = new MealPlanDateItemViewModel();
        calendarAdapter.AddDaysOfMonth(1);
        displayText = formatDataType.FormatDateTime(calendarAdapter.GetDateTime(), "d", timezoneId, timezoneOffsetInMinutes, decimalSeparator);
        wednesDayModel.isDataExists = false;
        wednesDayModel.isSelected = false;
        wednesDayModel.dateDisplayText = displayText;
        wednesDayModel.dayDisplayText = resourceProvider.GetString("LBL_WEDNESDAY_FOR_GRAPH");
        wednesDayModel.entryDateTimeInMillis = calendarAdapter.GetDateTime().GetTimeInMilliseconds();
        wednesDayModel = formatDateAccessibilityLabels(calendarAdapter.GetDateTime(), timezoneId, timezoneOffsetInMinutes, wednesDayModel);
        model.mealPlanDayItemList.AddItem(wednesDayModel);
        weekDateList.AddItem(wednesDayModel.entryDateTimeInMillis);

        MealPlanDateItemViewModel thursdayItemViewModel = new MealPlanDateItemViewModel();
        calendarAdapter.AddDaysOfMonth(1);
        displayText = formatDataType.FormatDateTime(calendarAdapter.GetDateTime(), "d", timezoneId, timezoneOffsetInMinutes, decimalSeparator);
        thursdayItemViewModel.dateDisplayText = displayText;
        thursdayItemViewModel.isDataExists = false;
        thursdayItemViewModel.isSelected = false;
        thursdayItemViewModel.dayDisplayText = resourceProvider.GetString("LBL_THURSDAY_FOR_GRAPH");
        thursdayItemViewModel.entryDateTimeInMillis = calendarAdapter.GetDateTime().GetTimeInMilliseconds();
        thursdayItemViewModel = formatDateAccessibilityLabels(calendarAdapter.GetDateTime(), timezoneId, timezoneOffsetInMinutes, thursdayItemViewModel);
        model.mealPlanDayItemList.AddItem(thursdayItemViewModel);
        weekDateList.AddItem(thursdayItemViewModel.entryDateTimeInMillis);

        MealPlanDateItemViewModel fridayItemViewModel = new MealPlanDateItemViewModel();
        calendarAdapter.AddDaysOfMonth(1);
        displayText = formatDataType.FormatDateTime(calendarAdapter.GetDateTime(), "d", timezoneId, timezoneOffsetInMinutes, decimalSeparator);
        fridayItemViewModel.dateDisplayText = displayText;
        fridayItemViewModel.isDataExists = false;
        fridayItemViewModel.isSelected = false;
        fridayItemViewModel.dayDisplayText = resourceProvider.GetString("LBL_FRIDAY_FOR_GRAPH");
        fridayItemViewModel.entryDateTimeInMillis = calendarAdapter.GetDateTime().GetTimeInMilliseconds();
        fridayItemViewModel = formatDateAccessibilityLabels(calendarAdapter.GetDateTime(), timezoneId, timezoneOffsetInMinutes, fridayItemViewModel);
        model.mealPlanDayItemList.AddItem(fridayItemViewModel);
        weekDateList.AddItem(fridayItemViewModel.entryDateTimeInMillis);

        MealPlanDateItemViewModel saturdayViewModel = new MealPlanDateItemViewModel();
        calendarAdapter.AddDaysOfMonth(1);
        displayText = formatDataType.FormatDateTime(calendarAdapter.GetDateTime(), "d", timezoneId, timezoneOffsetInMinutes, decimalSeparator);
        saturdayViewModel.dateDisplayText = displayText;
        saturdayViewModel.isDataExists = false;
        saturdayViewModel.isSelected = false;
        saturdayViewModel.dayDisplayText = resourceProvider.GetString("LBL_SATURDAY_FOR_GRAPH");
        saturdayViewModel.entryDateTimeInMillis = calendarAdapter.GetDateTime().GetTimeInMilliseconds();
        saturdayViewModel = formatDateAccessibilityLabels(calendarAdapter.GetDateTime(), timezoneId, timezoneOffsetInMinutes, saturdayViewModel);
        model.mealPlanDayItemList.AddItem(saturdayViewModel);
        weekDateList.AddItem(saturdayViewModel.entryDateTimeInMillis);

        MealPlanDateItemViewModel sundayItemViewModel = new MealPlanDateItemViewModel();
        calendarAdapter.AddDaysOfMonth(1);
        displayText = formatDataType.FormatDateTime(calendarAdapter.GetDateTime(), "d", timezoneId, timezoneOffsetInMinutes, decimalSeparator);
        sundayItemViewModel.dateDisplayText = displayText;
        sundayItemViewModel.isDataExists = false;
        sundayItemViewModel.isSelected = false;
        sundayItemViewModel.dayDisplayText = resourceProvider.GetString("LBL_SUNDAY_FOR_GRAPH");
        sundayItemViewModel.entryDateTimeInMillis = calendarAdapter.GetDateTime().GetTimeInMilliseconds();
        sundayItemViewModel = formatDateAccessibilityLabels(calendarAdapter.GetDateTime(), timezoneId, timezoneOffsetInMinutes, sundayItemViewModel);
        model.mealPlanDayItemList.AddItem(sundayItemViewModel);
        weekDateList.AddItem(sundayItemViewModel.entryDateTimeInMillis);

        // A day is flagged when any item's MealDateInMillis equals its key exactly. The selected
        // day is marked inside the item loop, so when entries exist but hold no items, no cell is
        // marked selected.
        if(entries != null && entries.Count() > 0) {
            for (int i = 0; i < entries.Count(); ++i) {
                MealPlanEntryDTO dto = (MealPlanEntryDTO) entries.GetItem(i);
                IWDObjectList dayItemVMs = dto.MealPlanDayItemList;
                if (dayItemVMs != null) {
                    for (int j = 0; j < dto.MealPlanDayItemList.Count(); j++) {
                        MealPlanDayItemDTO dayItemDTO = (MealPlanDayItemDTO) dto.MealPlanDayItemList.GetItem(j);
                        for (int k = 0; k < model.mealPlanDayItemList.Count(); ++k) {
                            MealPlanDateItemViewModel mealPlanDateItemViewModel = (MealPlanDateItemViewModel) model.mealPlanDayItemList.GetItem(k);
                            if (dayItemDTO.MealDateInMillis == mealPlanDateItemViewModel.entryDateTimeInMillis) {
                                mealPlanDateItemViewModel.isDataExists = true;
                                break;
                            }
                        }

                        for (int k = 0; k < model.mealPlanDayItemList.Count(); ++k) {
                            MealPlanDateItemViewModel mealPlanDateItemViewModel = (MealPlanDateItemViewModel) model.mealPlanDayItemList.GetItem(k);
                            if (mSelectedDateTimeInMillis == mealPlanDateItemViewModel.entryDateTimeInMillis) {
                                mealPlanDateItemViewModel.isSelected = true;
                                break;
                            }
                        }
                    }
                }
            }
        } else {
            // With no entries, the cell whose key equals the selected day is marked; if none
            // matches, no cell is selected.
            for (int k = 0; k < model.mealPlanDayItemList.Count(); ++k) {
                MealPlanDateItemViewModel mealPlanDateItemViewModel = (MealPlanDateItemViewModel) model.mealPlanDayItemList.GetItem(k);
                if(mealPlanDateItemViewModel.entryDateTimeInMillis == mSelectedDateTimeInMillis){
                    mealPlanDateItemViewModel.isSelected = true;
                }
            }
        }
        return model;
    }

    /**
     * Turns recipe records into type 1 list items that show the title, the image and the carbs and
     * calorie texts exactly as stored on the recipe.
     */
    private IWDObjectList mapRecipesToItems(IWDObjectList recipeList) {
        IWDObjectList mealItems = mMobilePlatformFactory.CreateWDObjectList();
        for (int i = 0; i < recipeList.Count(); ++i) {
            RecipeDTO recipeDTO = (RecipeDTO) recipeList.GetItem(i);
            MealPlanDayItemViewModel viewModel = new MealPlanDayItemViewModel();
            viewModel.mealName = recipeDTO.Title;
            viewModel.mealImageUrl = recipeDTO.ImageURL;
            viewModel.carbsDisplayText = resourceProvider.GetString("CARBS_Short_small")+": "+recipeDTO.Carbohydrate;
            viewModel.calorieDisplayText = resourceProvider.GetString("global_label_CALORIES")+": "+recipeDTO.Calories;
            viewModel.mealTypeItemId = recipeDTO.ItemId;
            viewModel.mealEntryType = 1;
            mealItems.AddItem(viewModel);
        }
        return mealItems;
    }

    /**
     * Returns the recipes with FavoriteStatus 1, or all recipes when none is a favorite.
     */
    private IWDObjectList getFavoriteRecipes() {
        IWDObjectList recipeList = com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRecipeDAO().GetAllRecords();
        IWDObjectList favItems = mMobilePlatformFactory.CreateWDObjectList();
        for(int i=0; i< recipeList.Count(); ++i){
            RecipeDTO recipeDTO = (RecipeDTO) recipeList.GetItem(i);
            if(recipeDTO.FavoriteStatus == 1)
                favItems.AddItem(recipeDTO);
        }
        if(favItems != null && favItems.Count() > 0){
            return favItems;
        }
        return recipeList;
    }

    /**
     * Gives every week day an entry model with empty lists for activity types 1, 3, 5 and 12. It
     * returns the model of the first week date, not of the selected day.
     */
    private MealPlanEntryViewModel createEmptyEntryViewModel() {
        for(int i =0; i< weekDateList.Count(); ++i) {
            long millis = weekDateList.GetItem(i);
            MealPlanEntryViewModel mealPlanEntryViewModel = new MealPlanEntryViewModel();
            ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(mMobilePlatformFactory.CreateDateTime(millis), null, 0);
            String languageCode = LanguageSelectionController.getCurrentLanguage().LanguageCode;
            // The date text uses a pattern from resources and the current language code.
            mealPlanEntryViewModel.date = formatDataType.FormatDateTimeLocale(calendarAdapter.GetDateTime(), GetString("EEEE_MMMM_d"), null, 0, languageCode);
            mealPlanEntryViewModel.mealPlanDayTypeModelDictionary = mMobilePlatformFactory.CreateIntWDObjectListDictionary();
            IWDObjectList list1 = mMobilePlatformFactory.CreateWDObjectList();
            IWDObjectList list2 = mMobilePlatformFactory.CreateWDObjectList();
            IWDObjectList list3 = mMobilePlatformFactory.CreateWDObjectList();
            IWDObjectList list4 = mMobilePlatformFactory.CreateWDObjectList();
            mealPlanEntryViewModel.mealPlanDayTypeModelDictionary.AddItem(1, list1);
            mealPlanEntryViewModel.mealPlanDayTypeModelDictionary.AddItem(3, list2);
            mealPlanEntryViewModel.mealPlanDayTypeModelDictionary.AddItem(5, list3);
            mealPlanEntryViewModel.mealPlanDayTypeModelDictionary.AddItem(12, list4);
            IWDObjectList aList = mMobilePlatformFactory.CreateWDObjectList();
            aList.AddItem(mealPlanEntryViewModel);
            mealPlanEntryViewModelDictionary.AddItem(millis, aList);
        }
        MealPlanEntryViewModel model = (MealPlanEntryViewModel) mealPlanEntryViewModelDictionary.GetItem(weekDateList.GetItem(0)).GetItem(0);
        return model;
    }

    /**
     * Copies entry fields one by one and rebuilds the day item list with new DTOs, so status
     * changes on the copy's items do not touch the original's.
     */
    private MealPlanEntryDTO copyMealPlanEntry(MealPlanEntryDTO mealPlanEntryDTO) {
        MealPlanEntryDTO copy = new MealPlanEntryDTO();
        copy.StatusId = mealPlanEntryDTO.StatusId;
        copy.WeekEndDateInMillis = mealPlanEntryDTO.WeekEndDateInMillis;
        copy.WeekStartDateInMillis = mealPlanEntryDTO.WeekStartDateInMillis;
        copy.TimezoneOffset = mealPlanEntryDTO.TimezoneOffset;
        copy.Timezone = mealPlanEntryDTO.Timezone;
        copy.EntryDateTimeInMillis = mealPlanEntryDTO.EntryDateTimeInMillis;
        copy.EntryId = mealPlanEntryDTO.EntryId;
        copy.EntrySourceId = mealPlanEntryDTO.EntrySourceId;
        copy.SyncDateTime = mealPlanEntryDTO.SyncDateTime;
        copy.MealPlanDayItemList = copyDayItemList(mealPlanEntryDTO.MealPlanDayItemList);
        return copy;
    }

    /**
     * A null list yields an empty list. Each item gets the same fields, with ServingType
     * normalized from null or "null" to an empty string.
     */
    private IWDObjectList copyDayItemList(IWDObjectList dayItemList) {
        IWDObjectList copiedList = mMobilePlatformFactory.CreateWDObjectList();
        if(dayItemList != null) {
            for (int i = 0; i < dayItemList.Count(); ++i) {
                MealPlanDayItemDTO copyItem = new MealPlanDayItemDTO();
                MealPlanDayItemDTO dayItem = (MealPlanDayItemDTO) dayItemList.GetItem(i);
                copyItem.MealTypeItemId = dayItem.MealTypeItemId;
                copyItem.MealEntryType = dayItem.MealEntryType;
                copyItem.StatusId = dayItem.StatusId;
                copyItem.TimezoneOffset = dayItem.TimezoneOffset;
                copyItem.Timezone = dayItem.Timezone;
                copyItem.ActivityTypeId = dayItem.ActivityTypeId;
                copyItem.EntryId = dayItem.EntryId;
                copyItem.EntrySourceId = dayItem.EntrySourceId;
                copyItem.MealDateInMillis = dayItem.MealDateInMillis;
                copyItem.ServingSize = dayItem.ServingSize;
                if(dayItem.ServingType != null && stringService.CompareToIgnoreCase(dayItem.ServingType, "null") != 0) {
                    copyItem.ServingType = dayItem.ServingType;
                } else {
                    copyItem.ServingType = "";
                }
                copiedList.AddItem(copyItem);
            }
        }
        return copiedList;
    }

    /**
     * For each entry and each week day, builds that day's four meal lists from the entry's items
     * and stores the model under the day key. It returns the model of the selected day, so the
     * selected day must be one of the week keys.
     */
    private MealPlanEntryViewModel buildMealPlanEntryViewModel(IWDObjectList entries) {

        if(entries != null && entries.Count() > 0) {
            for (int i = 0; i < entries.Count(); ++i) {
                MealPlanEntryDTO entryDTO = (MealPlanEntryDTO) entries.GetItem(i);
                for (int j = 0; j < weekDateList.Count(); ++j) {
                    long millis = weekDateList.GetItem(j);
                    MealPlanEntryViewModel mealPlanEntryViewModel = new MealPlanEntryViewModel();
                    ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(mMobilePlatformFactory.CreateDateTime(millis), null, 0);
                    String languageCode = LanguageSelectionController.getCurrentLanguage().LanguageCode;
                    mealPlanEntryViewModel.date = formatDataType.FormatDateTimeLocale(calendarAdapter.GetDateTime(), GetString("EEEE_MMMM_d"), null, 0, languageCode);
                    mealPlanEntryViewModel.mealPlanDayTypeModelDictionary = mMobilePlatformFactory.CreateIntWDObjectListDictionary();
                    IWDObjectList list1 = getItemsForDayAndType(entryDTO.MealPlanDayItemList, millis, 1);
                    IWDObjectList list2 = getItemsForDayAndType(entryDTO.MealPlanDayItemList, millis, 3);
                    IWDObjectList list3 = getItemsForDayAndType(entryDTO.MealPlanDayItemList, millis, 5);
                    IWDObjectList list4 = getItemsForDayAndType(entryDTO.MealPlanDayItemList, millis, 12);
                    mealPlanEntryViewModel.mealPlanDayTypeModelDictionary.AddItem(1, list1);
                    mealPlanEntryViewModel.mealPlanDayTypeModelDictionary.AddItem(3, list2);
                    mealPlanEntryViewModel.mealPlanDayTypeModelDictionary.AddItem(5, list3);
                    mealPlanEntryViewModel.mealPlanDayTypeModelDictionary.AddItem(12, list4);
                    IWDObjectList aList = mMobilePlatformFactory.CreateWDObjectList();
                    aList.AddItem(mealPlanEntryViewModel);
                    mealPlanEntryViewModelDictionary.AddItem(millis, aList);
                }
            }
            // The lookup needs mSelectedDateTimeInMillis to equal one of the weekDateList values
            // exactly.
            MealPlanEntryViewModel model = (MealPlanEntryViewModel) mealPlanEntryViewModelDictionary.GetItem(mSelectedDateTimeInMillis).GetItem(0);
            return model;
        } else {
            return createEmptyEntryViewModel();
        }

    }

    /**
     * A week without entries gets a new in-memory entry with a random UUID, status 1 and source 1.
     * It also takes the user's zone, the week bounds, and the current time as both sync and entry
     * time. This method does not store it.
     */
    private MealPlanEntryDTO getOrCreateMealPlanEntry(IWDObjectList entries) {
        if(entries == null || entries.Count() == 0){
            IDateTime dateTime = mMobilePlatformFactory.CreateDateTime();
            int timezoneOffsetInMinutes = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(dateTime);
            String timezoneId = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
            MealPlanEntryDTO newEntry = new MealPlanEntryDTO();
            String entryId = PlatformFactoryLocator.GetPlatformFactory().GetUUIDGenerator().GetRandomUUID();
            newEntry.EntryId = entryId;
            newEntry.MealPlanDayItemList = mMobilePlatformFactory.CreateWDObjectList();
            newEntry.WeekEndDateInMillis = weekEndDateInMillis;
            newEntry.SyncDateTime = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
            newEntry.EntrySourceId = 1;
            newEntry.StatusId = 1;
            newEntry.Timezone = timezoneId;
            newEntry.TimezoneOffset = timezoneOffsetInMinutes;
            newEntry.WeekStartDateInMillis = weekStartDateInMillis;
            newEntry.EntryDateTimeInMillis = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
            return newEntry;
        }
        return (MealPlanEntryDTO) entries.GetItem(0);
    }

    /**
     * Puts the recipe item into the current entry for the selected day and stored activity type. A
     * previous item with the same id, activity type and day is removed first and the new one
     * appended, so a replaced item moves to the end of the list. With a null day item list nothing
     * changes.
     */
    private MealPlanEntryDTO addOrReplaceMealItem(MealPlanDayItemViewModel item) {
        if(mCurrentMealPlanEntry.MealPlanDayItemList != null) {
            IWDObjectList presets = getItemsByActivityType(activityTypeId);
            MealPlanDayItemDTO existingItem = null;
            int index = 0;
            if (presets != null) {
                // The match scans the full day item list for the same id, stored activity type and
                // selected day, and the first hit is the one replaced.
                for (int i = 0; i < mCurrentMealPlanEntry.MealPlanDayItemList.Count(); ++i) {
                    MealPlanDayItemDTO dayItem = (MealPlanDayItemDTO) mCurrentMealPlanEntry.MealPlanDayItemList.GetItem(i);
                    if (stringService.IsEqual(item.mealTypeItemId, dayItem.MealTypeItemId) && dayItem.ActivityTypeId == this.activityTypeId && mSelectedDateTimeInMillis == dayItem.MealDateInMillis) {
                        index = i;
                        existingItem = dayItem;
                        break;
                    }
                }
            }

            if (existingItem != null) {
                mCurrentMealPlanEntry.MealPlanDayItemList.Remove(index);
            }

            MealPlanDayItemDTO addedItem = new MealPlanDayItemDTO();
            addedItem.ActivityTypeId = this.activityTypeId;
            // New items get StatusId 2, entry type 1, and the entry's id, zone and offset.
            addedItem.StatusId = 2;
            addedItem.MealTypeItemId = item.mealTypeItemId;
            addedItem.MealEntryType = 1;
            addedItem.MealDateInMillis = mSelectedDateTimeInMillis;
            addedItem.EntryId = mCurrentMealPlanEntry.EntryId;
            addedItem.EntrySourceId = 1;
            addedItem.Timezone = mCurrentMealPlanEntry.Timezone;
            addedItem.TimezoneOffset = mCurrentMealPlanEntry.TimezoneOffset;
            addedItem.ServingSize = item.servingSize;
            if(item.servingType != null && stringService.CompareToIgnoreCase(item.servingType, "null") != 0) {
                addedItem.ServingType = item.servingType;
            } else {
                addedItem.ServingType = "";
            }
            mCurrentMealPlanEntry.MealPlanDayItemList.AddItem(addedItem);
        }
        return mCurrentMealPlanEntry;
    }

    /**
     * Deletes one plan item for the selected day and stored activity type. With no match, the
     * returned copy has the same items as the current entry and nothing is deleted.
     */
    private MealPlanEntryDTO removeMealItem(MealPlanDayItemViewModel item) {
        // the copy keeps the removed item, marked as deleted, for the update request
        MealPlanEntryDTO copy = copyMealPlanEntry(mCurrentMealPlanEntry);
        IWDObjectList mealPlanDayItemList = copy.MealPlanDayItemList;
        if(mealPlanDayItemList != null && mealPlanDayItemList.Count() > 0) {
            for(int i=0; i< copy.MealPlanDayItemList.Count(); ++i){
                MealPlanDayItemDTO dayItem = (MealPlanDayItemDTO) copy.MealPlanDayItemList.GetItem(i);
                if(stringService.IsEqual(dayItem.MealTypeItemId, item.mealTypeItemId) && dayItem.ActivityTypeId == this.activityTypeId && dayItem.MealDateInMillis == mSelectedDateTimeInMillis){
                    // The copy lists items in the same order as the current entry, so index i
                    // points to the same item in both. The match uses id, activity type and selected date,
                    // and the first match in list order is taken. The current entry loses the
                    // item, while the copy keeps it with StatusId 3 for the request.
                    mCurrentMealPlanEntry.MealPlanDayItemList.Remove(i);
                    dayItem.StatusId = 3;
                    // The stored row is deleted by item id, the stored activity type and the
                    // selected day, the same keys used for the match.
                    com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMealPlanDayItemDAO().DeleteMealPlanDayItemByItemIdQueryDTO(dayItem.MealTypeItemId, activityTypeId, mSelectedDateTimeInMillis);
                    break;
                }
            }
        }
        return copy;
    }

    /**
     * Builds view items for one day and one activity type from stored day items, resolving names,
     * calories, carbs and images from food or recipe records. Items whose recipe record is missing
     * are skipped. Food items without a record are still added, with only ids and servings filled.
     */
    private IWDObjectList getItemsForDayAndType(IWDObjectList summries, long time, int typeId) {
        IWDObjectList mealPlanDate = mMobilePlatformFactory.CreateWDObjectList();
        MealPlanFoodDTO mealPlanFoodDTO = null;
        MealPlanFoodDAO mealPlanFoodDAO = com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMealPlanFoodDAO();
        RecipeDTO recipeDTO = null;

        if(summries != null){
            for(int i=0; i< summries.Count(); ++i){
                MealPlanDayItemDTO dayItemDTO = (MealPlanDayItemDTO) summries.GetItem(i);
                // shift the stored meal date into the user's current time zone
                int timeZoneDiff = timezoneOffsetDifference(timezoneOffsetInMinutes, dayItemDTO.TimezoneOffset);
                // With the user at +330 and the item stored at 0, the shift is −330 minutes, or
                // −19,800,000 ms. The shifted value must then equal the day key exactly.
                long millis = dayItemDTO.MealDateInMillis + timeZoneDiff * 60 * 1000L;
                if(dayItemDTO.ActivityTypeId == typeId && time == millis) {
                    MealPlanDayItemViewModel mealPlanDayItemViewModel = new MealPlanDayItemViewModel();
                    mealPlanDayItemViewModel.statusId = dayItemDTO.StatusId;
                    mealPlanDayItemViewModel.mealEntryType = dayItemDTO.MealEntryType;
                    mealPlanDayItemViewModel.mealPlanEntryId = dayItemDTO.EntryId;
                    mealPlanDayItemViewModel.mealTypeItemId = dayItemDTO.MealTypeItemId;
                    mealPlanDayItemViewModel.servingSize = dayItemDTO.ServingSize;
                    if(dayItemDTO.ServingType != null && stringService.CompareToIgnoreCase(dayItemDTO.ServingType, "null") != 0) {
                        mealPlanDayItemViewModel.servingType = dayItemDTO.ServingType;
                    } else {
                        mealPlanDayItemViewModel.servingType = "";
                    }

                    boolean toAvoidAdd = false;
                    boolean isNumber = false;
                    if(dayItemDTO.MealEntryType != 1) {
                        mealPlanFoodDTO = mealPlanFoodDAO.GetRecord(dayItemDTO.MealTypeItemId);
                    } else {
                        recipeDTO = recipeDAO.GetRecord(dayItemDTO.MealTypeItemId);
                        if(recipeDTO == null){
                            toAvoidAdd = true;
                        }
                    }
                    if(dayItemDTO.MealEntryType != 1) {
                        if(mealPlanFoodDTO != null) {
                            ElogFoodItemDAO elogFoodItemDAO = com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getElogFoodItemDAO();
                            ElogFoodItemDTO alrestInCollection = elogFoodItemDAO.GetFoodEntryForFoodIdQueryDTO(mealPlanFoodDTO.FoodId);
                            // An image is shown only when the logged food and its cached image
                            // both exist. When the logged food exists without an image, an image
                            // request is queued and the item shows no image this time.
                            if(alrestInCollection != null) {
                                FoodItemImageResponseDTO foodItemImageResponseDTO = com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFoodItemImageResponseDAO().GetRecord(alrestInCollection.FoodImageId);
                                if(foodItemImageResponseDTO != null) {
                                    mealPlanDayItemViewModel.base64Image = foodItemImageResponseDTO.Base64EncodedFoodItemImage;
                                } else {
                                    queueFoodImageRequest(alrestInCollection);
                                }
                            }
                            // Both numbers are scaled by servings and rounded to the nearest whole
                            // number; carbs get a " g" unit.
                            mealPlanDayItemViewModel.calorieDisplayText = resourceProvider.GetString("global_label_CALORIES")+": "+formatDataType.RoundOffToNearestLong(mealPlanFoodDTO.Calories * dayItemDTO.ServingSize);
                            mealPlanDayItemViewModel.carbsDisplayText = resourceProvider.GetString("CARBS_Short_small")+": "+formatDataType.RoundOffToNearestLong(mealPlanFoodDTO.Carbs * dayItemDTO.ServingSize)+" g";
                            mealPlanDayItemViewModel.mealName = mealPlanFoodDTO.FoodName;
                        }
                    } else {
                        if(recipeDTO != null) {
                            // Recipe calories must be a bare number after trimming. "250" at 1.5
                            // servings shows 375, while "250 kcal" shows "---".
                            String value = stringService.TrimString(recipeDTO.Calories);
                            double calorie = 0.0;
                            isNumber = stringService.IsNumber(value);
                            if (isNumber) {
                                double a = stringService.ParseDouble(value);
                                calorie = a * dayItemDTO.ServingSize;
                                mealPlanDayItemViewModel.calorieDisplayText = resourceProvider.GetString("global_label_CALORIES") + ": " + (int) calorie;
                            } else {
                                mealPlanDayItemViewModel.calorieDisplayText = resourceProvider.GetString("global_label_CALORIES") + ": ---";
                            }
                            // Carbs text is cut at the first "." and then at the first "g", so
                            // "12.5g" at 2 servings keeps "12" and shows 24. If the cut text is
                            // not a number, no carbs text is set.
                            if (stringService.IsContains(recipeDTO.Carbohydrate, ".")) {
                                int index = stringService.IndexOf(recipeDTO.Carbohydrate, ".");
                                String tempValue = stringService.SubString(recipeDTO.Carbohydrate, 0, index);
                                int gIndex = stringService.IndexOf(tempValue, "g");
                                if (gIndex > -1) {
                                    tempValue = stringService.SubString(tempValue, 0, gIndex);
                                }
                                value = stringService.TrimString(tempValue);
                                isNumber = stringService.IsNumber(value);
                                if (isNumber) {
                                    double a = stringService.ParseDouble(value);
                                    calorie = a * dayItemDTO.ServingSize;
                                    mealPlanDayItemViewModel.carbsDisplayText = resourceProvider.GetString("CARBS_Short_small") + ": " + (int) calorie + " g";
                                }

                            } else {
                                // Without a ".", the text before the first "g" is used, so "30g"
                                // gives 30. A "g" that is missing or at the start shows "--- g".
                                int gIndex = stringService.IndexOf(recipeDTO.Carbohydrate, "g");
                                if (gIndex > 0) {
                                    value = stringService.SubString(recipeDTO.Carbohydrate, 0, gIndex);
                                    value = stringService.TrimString(value);
                                    isNumber = stringService.IsNumber(value);
                                    if (isNumber) {
                                        double a = stringService.ParseDouble(value);
                                        calorie = a * dayItemDTO.ServingSize;
                                        mealPlanDayItemViewModel.carbsDisplayText = resourceProvider.GetString("CARBS_Short_small") + ": " + (int) calorie + " g";
                                    }
                                } else {
                                    mealPlanDayItemViewModel.carbsDisplayText = resourceProvider.GetString("CARBS_Short_small") + ": --- g";
                                }
                            }
                            mealPlanDayItemViewModel.mealName = recipeDTO.Title;
                            mealPlanDayItemViewModel.mealImageUrl = recipeDTO.ImageURL;
                        }
                    }

                    // Equivalent to: add the item unless it is a recipe whose record was not
                    // found.
                    if((dayItemDTO.MealEntryType != 1) || (dayItemDTO.MealEntryType == 1 && toAvoidAdd == false)) {
                        mealPlanDate.AddItem(mealPlanDayItemViewModel);
                    }
                }
            }
        }
        return mealPlanDate;
    }

    /**
     * Skips foods with a null or empty FoodId or image id. The request id is the fixed prefix
     * followed by the FoodId.
     */
    private void queueFoodImageRequest(ElogFoodItemDTO elogFoodItemDTO) {
        if (stringService.IsNullOrEmpty(elogFoodItemDTO.FoodId) || stringService.IsNullOrEmpty(elogFoodItemDTO.FoodImageId)) {
            return;
        }

        FoodItemImageRequestDTO foodItemImageRequestDTO = new FoodItemImageRequestDTO();
        foodItemImageRequestDTO.RequestId = REQUEST_ID_PREFIX_FOR_GET_FOOD_IMAGE + elogFoodItemDTO.FoodId;
        foodItemImageRequestDTO.FoodItemImageID = elogFoodItemDTO.FoodImageId;
        IDiabetesNetRequestQueuer iDiabetesNetRequestQueuer = (IDiabetesNetRequestQueuer)mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
        iDiabetesNetRequestQueuer.QueueGetFoodImageRequest(foodItemImageRequestDTO);
    }

    /**
     * Returns the current entry's day items of one activity type across all days; the list holds
     * the original DTOs.
     */
    private IWDObjectList getItemsByActivityType(int activityTypeId) {
        IWDObjectList mealPlanDayItems = mMobilePlatformFactory.CreateWDObjectList();
        for(int i=0; i< mCurrentMealPlanEntry.MealPlanDayItemList.Count(); ++i) {
            MealPlanDayItemDTO item = (MealPlanDayItemDTO) mCurrentMealPlanEntry.MealPlanDayItemList.GetItem(i);
            if(item.ActivityTypeId == activityTypeId){
                mealPlanDayItems.AddItem(item);
            }
        }
        return mealPlanDayItems;
    }

    // reads the first number (with at most one decimal separator) out of a text such as "12.5 g"
    private double parseNumber(String aParsedString)
    {
        // A trimmed text that is already a number is returned directly, so "12.5" gives 12.5.
        aParsedString = stringService.TrimString(aParsedString);
        if(stringService.IsNumber(aParsedString))
        {
            return stringService.ParseDouble(aParsedString);
        }

        int parsedStringLength = stringService.GetStringLength(aParsedString);

        // index of the first digit, 0 when there is none
        int startIndex = 0;
        for(int i=0; i<parsedStringLength; i++)
        {
            IMutableString strBuilder = mMobilePlatformFactory.CreateMutableString();
            strBuilder.AppendChar(stringService.GetCharAt(aParsedString, i));
            String temp = strBuilder.ReturnString();
            if(stringService.IsNumber(temp))
            {
                startIndex = i;
                break;
            }
        }

        // Scanning from the first digit, digits continue the number and the first decimal
        // separator is accepted once; any other character, or a second separator, ends it. "about
        // 12.5 g" gives start 6 and end 10, so "12.5" is parsed.
        int endIndex = parsedStringLength;
        boolean flag = false;
        for(int i=startIndex+1; i<parsedStringLength; i++)
        {
            IMutableString strBuilder = mMobilePlatformFactory.CreateMutableString();
            strBuilder.AppendChar(stringService.GetCharAt(aParsedString, i));
            String temp = strBuilder.ReturnString();
            boolean isNum = stringService.IsNumber(temp);
            boolean stop = !isNum;

            if(!isNum && !flag)
            {
                flag = stringService.IsEqual(temp, decimalSeparator);
                stop = !flag;
            }
            if(stop)
            {
                endIndex = i;
                break;
            }
        }
        // The slice from start up to end is the number text. When no digit exists, start stays 0,
        // so "abc" stops at index 1, the slice "a" is not a number, and the result is 0.0.
        String tempFinalString = stringService.SubString(aParsedString, startIndex, endIndex);

        if(stringService.IsNumber(tempFinalString))
            return stringService.ParseDouble(tempFinalString);
        return 0.0;
    }

    /**
     * Day-of-month texts 1, 2, 3, 21, 22, 23 and 31 get their own suffix. Every other day,
     * including 11 to 13, has no key and falls back to "th" in formatDayWithOrdinal.
     */
    private void initOrdinalSuffixes() {
        IStringDictionary suffixesDictionary = mMobilePlatformFactory.CreateStringDictionary();
        suffixesDictionary.AddItem("1","st");
        suffixesDictionary.AddItem("2","nd");
        suffixesDictionary.AddItem("3","rd");
        suffixesDictionary.AddItem("21","st");
        suffixesDictionary.AddItem("22","nd");
        suffixesDictionary.AddItem("23","rd");
        suffixesDictionary.AddItem("31","st");
        ordinalSuffixDictionary = suffixesDictionary;
    }

    private String formatDayWithOrdinal(String weekRange, int year) {
        // The day is taken from character 4 on, which fits a three-letter month and a space, so
        // "Mar 21" gives "21" and the suffix "st".
        String parts = stringService.SubString(weekRange, 4, stringService.GetStringLength(weekRange));
        parts = stringService.TrimString(parts);
        String suffix = ordinalSuffixDictionary.GetItem(parts);
        // As in MealPlanWeeklyDetailsController, English, and French in Canada, take the day's
        // suffix ("th" when the table has none), e.g. "Mar 3" with year Y becomes "Mar 3rd, Y".
        // Other languages get ", " and the year only.
        if (appLanguage != null && (stringService.CompareToIgnoreCase(appLanguage.LanguageCode, "en") == 0
                || (isCanada && stringService.CompareToIgnoreCase(appLanguage.LanguageCode, "fr") == 0))) {
            return weekRange + (suffix != null ? suffix : "th") + ", " + year;
        }
        return weekRange + ", " + year;
    }

    /**
     * Builds the week's heading, in English for example "Mar 3rd, Y - Mar 9th, Y", and as side
     * effects sets weekEndDateInMillis and mealPlanEntryList. When the week has entries, the first
     * entry's zone and offset format both dates.
     */
    private String formatWeekRange(long weekStartDate) {

        IDateTime weekStart = mMobilePlatformFactory.CreateDateTime(weekStartDate);
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(weekStart, "UTC", 0);
        calendarAdapter.AddDaysOfMonth(6);
        // The end is six UTC days after the start and keeps its time part here, while
        // OnViewLoaded's own end value is cut to the date.
        weekEndDateInMillis = calendarAdapter.GetDateTime().GetTimeInMilliseconds();
        IDateTime weekEnd = mMobilePlatformFactory.CreateDateTime(weekEndDateInMillis);

        IDateTime currentDate = mMobilePlatformFactory.CreateDateTime();
        int timezoneOffsetInMinutes = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(currentDate);
        String timezoneId = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();

        // Uses the same one-day-earlier lower bound as OnViewUpdate, and the result becomes
        // mealPlanEntryList before OnViewUpdate runs.
        IWDObjectList entries = dataAccessObjectFactory.getMealPlanEntryDAO().GetActiveMealPlanBetweenWeekStartDateTimesListQueryDTO(mMobilePlatformFactory.CreateDateTime(weekStartDateInMillis - 1440*60*1000), mMobilePlatformFactory.CreateDateTime(weekEndDateInMillis));
        mealPlanEntryList = entries;
        if(entries != null && entries.Count() > 0) {
            MealPlanEntryDTO firstEntry = (MealPlanEntryDTO) entries.GetItem(0);
            timezoneOffsetInMinutes = firstEntry.TimezoneOffset;
            timezoneId = firstEntry.Timezone;
        }
        String weekStartDateDisplayText, weekEndDateDisplayText;
        // The end year comes from the calendar that has already been moved six days ahead, and
        // the start year from the week start, so each half shows its own year.
        int year = calendarAdapter.GetYear();
        // Across a new year, with a start of Dec 29, the start half shows the old year and the end
        // half, Jan 4, the next one.
        int startYear = mMobilePlatformFactory.CreateCalendarAdapter(weekStart, "UTC", 0).GetYear();
        // Canada formats both dates with the English locale; other countries use the default
        // formatter with the decimal separator.
        if(isCanada) {
            weekStartDateDisplayText = formatDataType.FormatDateTimeLocale(weekStart, resourceProvider.GetString("MMM_d"), timezoneId, timezoneOffsetInMinutes, "en");
            weekStartDateDisplayText = formatDayWithOrdinal(weekStartDateDisplayText, startYear);
            weekEndDateDisplayText = formatDataType.FormatDateTimeLocale(weekEnd, resourceProvider.GetString("MMM_d"), timezoneId, timezoneOffsetInMinutes, "en");
            weekEndDateDisplayText = formatDayWithOrdinal(weekEndDateDisplayText, year);
            return weekStartDateDisplayText + " - " + weekEndDateDisplayText;
        }
        weekStartDateDisplayText = formatDataType.FormatDateTime(weekStart, resourceProvider.GetString("MMM_d"), timezoneId, timezoneOffsetInMinutes, decimalSeparator);
        weekStartDateDisplayText = formatDayWithOrdinal(weekStartDateDisplayText, startYear);
        weekEndDateDisplayText = formatDataType.FormatDateTime(weekEnd, resourceProvider.GetString("MMM_d"), timezoneId, timezoneOffsetInMinutes, decimalSeparator);
        weekEndDateDisplayText = formatDayWithOrdinal(weekEndDateDisplayText, year);
        return weekStartDateDisplayText + " - " + weekEndDateDisplayText;
    }
}
