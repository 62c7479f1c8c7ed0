/*
 * Drives a resources screen that lists learning library content as a tree: a top-level menu of
 * feature-gated entries built in memory, then topic levels and leaf items read from the local
 * LearningLibraryDAO by parent id. The field items is the list the view shows. previousItems holds
 * a one-level snapshot for back navigation, and recentlyAddedItems and favoriteItems are refilled
 * whenever a root topic is opened. mCurrentParentId selects the level: null means the menu.
 * Clicks, like, unlike and favorite toggles, searches and notifications all change items, pass it
 * through applyItemStatuses, then hand it to the view. The constructor runs OnCreate to cache
 * services and lists. Search results, errors and action plan counts arrive through
 * OnNotificationEvent only after RegisterForNotifications, and OnViewUpdate must run before any
 * path that uses navigationBarController.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IIntList;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.services.UsageTracker;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.daos.HomeScreenTaskDAO;
import com.selritra.mobile.diabetes.sync.daos.LearningLibraryDAO;
import com.selritra.mobile.diabetes.sync.daos.LearningLibraryResourcesDAO;
import com.selritra.mobile.diabetes.sync.dtos.CompletedActionPlanEntityDTO;
import com.selritra.mobile.diabetes.sync.dtos.CompletedActionPlanResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskDTO;
import com.selritra.mobile.diabetes.sync.dtos.JourneyDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryResourcesDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibrarySearchRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibrarySearchResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientAccountLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PregnancyDetailsDTO;
import com.selritra.mobile.diabetes.sync.dtos.VideoDTO;
import com.selritra.mobile.diabetes.views.ILearningLibraryView;

/**
 * Controller Class for LearningLibrary View that processes activities of the view, builds the Resources
 * (LearningLibrary) items, triggers search requests to the server and populates the items on to the view.
 */
public class LearningLibraryController extends Presenter implements INotificationListener {

    private DataAccessObjectFactory dataAccessObjectFactory;
    /**
     * Library item ids are kept as strings and compared with stringService.IsEqual against
     * LibraryItemId or ParentID values from the DAO, so they must match the stored ids exactly.
     */
    public static final String LEARNING_LIBRARY_ID_TOPIC_1 = "393";
    public static final String LIBRARY_RECIPES_ID = "1";
    /**
     * Given to the meal inspiration menu entry as its LibraryItemId; OnLearningLibraryItemClick
     * matches it to open the meal inspiration view.
     */
    public static final String LIBRARY_Meal_Inspiration_ID = "30500";
    public static final String LIBRARY_LUNCH_RECIPES_ID = "13";
    public static final String LIBRARY_BREAKFAST_RECIPES_ID = "2";
    public static final String LIBRARY_DINNER_RECIPES_ID = "24";
    public static final String LIBRARY_LIVING_DIABETES_EXERCISE_ROUTINE_ID = "185";
    public static final String LIBRARY_CARB_ARTICLE_ID = "37";
    public static final String LIBRARY_CARB_VIDEO_ID = "274";
    public static final String LIBRARY_BLOOD_PRESSURE_VIDEO_ID = "91";
    /**
     * The curriculum entry carries this id; the click handler opens the curriculum view for it,
     * and search maps it to category 8.
     */
    public static final String LIBRARY_CURRICULUM_ID = "392";
    /**
     * The videos topic id: search maps it to category 3, and back, access and search analytics
     * compare mCurrentParentId with it.
     */
    public static final String LIBRARY_VIDEOS_ID = "61";

    /**
     * "-1" is not a stored topic but the marker buildSpecialItems gives the Favorites entry; the
     * click handler and replaceChildItems recognise favorites by it. Several video ids share
     * values with the constants above, for example "274" and "91", so one comparison covers both
     * names.
     */
    public static final String LIBRARY_LIBRARY_ID_Videos_Favorites = "-1";
    public static final String LIBRARY_LIBRARY_ID_Videos_AboutDM = "62";
    public static final String LIBRARY_LIBRARY_ID_Videos_ManageyourDM = "64";
    public static final String LIBRARY_LIBRARY_ID_Videos_HealthEating = "73";
    public static final String LIBRARY_LIBRARY_ID_Videos_CarbCount = "274";
    public static final String LIBRARY_LIBRARY_ID_Videos_AvoidComp = "91";
    public static final String LIBRARY_LIBRARY_ID_Videos_TakingMeds = "100";
    public static final String LIBRARY_LIBRARY_ID_Videos_MonitorBG = "103";
    public static final String LIBRARY_LIBRARY_ID_Videos_BeingActive = "107";
    public static final String LIBRARY_LIBRARY_ID_Videos_Coping = "111";
    public static final String LIBRARY_LIBRARY_ID_Videos_SolveProb = "117";

    /**
     * Same "-1" marker as the videos favorites id, so tapping Favorites under the articles topic
     * logs the article favorites event.
     */
    public static final String LIBRARY_LIBRARY_ID_Articles_Favorites = "-1";
    public static final String LIBRARY_LIBRARY_ID_Articles_ABCs = "188";
    public static final String LIBRARY_LIBRARY_ID_Articles_Carbohydrates = "37";
    public static final String LIBRARY_LIBRARY_ID_Articles_EatingWell = "52";
    public static final String LIBRARY_LIBRARY_ID_Articles_EatingOut = "42";
    public static final String LIBRARY_LIBRARY_ID_Articles_Exerise = "185";
    public static final String LIBRARY_LIBRARY_ID_Articles_StayHealthy = "181";
    public static final String LIBRARY_LIBRARY_ID_Articles_Nutrition = "350";
    public static final String LIBRARY_LIBRARY_ID_Articles_General = "351";
    public static final String LIBRARY_LIBRARY_ID_Articles_MealPlans = "331";
    /**
     * The articles topic id; search maps it to category 2, and clicks on its children log article
     * analytics.
     */
    public static final String LIBRARY_LIVING_DIABETES_ID = "36";

    /**
     * Returned by GetClassName and used as the RemoteLogger tag for click logs.
     */
    public static final String TAG = "LearningLibraryController";
    /**
     * Narrowed view type, replaced by SetView and cleared in OnDestroy.
     */
    private ILearningLibraryView view;
    /**
     * Set only in OnViewUpdate; the back button, Challenges and Journeys paths call it, so
     * OnViewUpdate has to run before them.
     */
    private NavigationBarController navigationBarController;
    private LearningLibraryDAO learningLibraryDao;
    private LearningLibraryResourcesDAO learningLibraryResourcesDao;
    private IStringService stringService;
    private INotificationCenter notificationCenter;
    /**
     * Topic id most recently loaded by refreshItems; onSearchButtonClicked reopens that topic from
     * it.
     */
    private String pendingItemId;
    /**
     * The list currently shown. Some paths mutate it in place with ClearAndAdd and others reassign
     * it from applyItemStatuses, which returns the same list it was given.
     */
    private IWDObjectList items;
    /**
     * Filled by buildSpecialItems when a root topic loads, and shown when the user taps the
     * Recently Added entry.
     */
    private IWDObjectList recentlyAddedItems;
    private IWDObjectList favoriteItems;
    /**
     * Snapshot of the level shown before the current one, restored by OnBackButtonClick and
     * emptied afterwards.
     */
    private IWDObjectList previousItems;
    /**
     * Parent id of the level on screen; null means the top-level menu built by loadMenuItems.
     */
    public String mCurrentParentId;
    /**
     * When set before refreshItems, it is promoted into mCurrentParentId and marks the screen as
     * opened directly at an inner node.
     */
    public String mSelectedParentId;
    private String currentTitle;
    public LearningLibraryDTO mTaggedLearningLibraryDTO;
    /**
     * When true, back navigation is delegated wholly to view.ShowPreviousView instead of walking
     * the levels here.
     */
    public boolean mIsInnerNodeLaunched;
    private IDiabetesNetRequestQueuer netRequestQueuer;
    /**
     * Completed action plans not yet reviewed, computed in the 396 notification case and rendered
     * as the Mental Wellbeing badge text.
     */
    private int completedActionPlanCount;
    IWDObjectList searchResults;
    /**
     * Makes only the first search result of a search session snapshot items into previousItems;
     * reset when back is pressed.
     */
    private boolean searchResultsCached;
    /**
     * Cached in OnCreate; values 1 and 7 suppress several menu entries, and 7 adds the goals,
     * journeys and mindset entries.
     */
    int applicationType;
    private DiabetesQueryEnricher queryEnricher;
    private PatientLookUpDTO patient;

    /**
     * Read once in OnCreate, so a flag change after creation is not seen until a new controller is
     * made.
     */
    private FlagManagerLookUpDTO flagManagerLookUp;
    /**
     * ContentType given to section header rows by getformattedData, outside the 1 to 7 range that
     * DisplayListBasedonContentType routes.
     */
    public static final int LEARNING_LIBRARY_CONTENT_TYPE_HEADER=101;

    /**
     * OnCreate runs here, before any view callback, so services, DAOs and lists exist by the time
     * OnViewLoaded or a click arrives.
     */
    public LearningLibraryController(ILearningLibraryView iView) {
        super(iView);
        this.view = iView;
        OnCreate();
    }

    /**
     * Setter method to set the LearningLibraryView
     *
     * @param iView The ILearningLibraryView instance
     */
    @Override
    public void SetView(IView iView) {
        // The base presenter gets the view first; the narrowed reference kept here is what every
        // view call in this class uses.
        super.SetView(iView);
        view = (ILearningLibraryView) iView;
    }

    /**
     * Method used to add items of Type - Mental Wellbeing to the Learning Library.
     */
    private void addMentalWellBeingItem() {

        // No LibraryItemId is set, so a click reaches the Mental Wellbeing branch through the null
        // id and title match. ContentType 1 groups it with the other menu topics in
        // getformattedData.
        LearningLibraryDTO mwbItem = new LearningLibraryDTO();
        mwbItem.ContentType=1;
        mwbItem.Title = GetString(StringResource.Mental_WellBeing);
        mwbItem.ImageUrl = "resources_menu_mental_well_being_icon";
        // Badge text is the pending count as a string, for example "0" until a completed action
        // plan response arrives.
        mwbItem.BadgeCount = getBadgeCountText();
        items.AddItem(mwbItem);
    }

    /**
     * Matched on click by its title alone; getformattedData files it under the exercise header.
     */
    private void addMovementResourcesItem() {
        LearningLibraryDTO movementResourcesItem = new LearningLibraryDTO();
        movementResourcesItem.ContentType = 1;
        movementResourcesItem.Title = GetString("movement_resources");
        movementResourcesItem.ImageUrl = "menu_movement_resources_icon";
        items.AddItem(movementResourcesItem);

    }

    /**
     * Plays the video whose name is the file name (without extension) of the given url.
     *
     * @param videoUrl
     */
    private void playVideo(String videoUrl) {
        // Takes the last path segment, then the part before its first dot. For "videos/intro.mp4"
        // that gives "intro.mp4", then "intro". A URL without "/" is treated as the file name as a
        // whole.
        IStringList urlSplitList = stringService.SplitString(videoUrl, "/");

        String fileName = urlSplitList.GetItem(urlSplitList.Count() - 1);

        IStringList videoNameList = stringService.SplitString(fileName, "\\.");

        view.ShowVideo(videoNameList.GetItem(0), 0);

    }

    /**
     * Method that does the Sync layer call to update the read status for a Learning Library item (Article,Recipe or
     * Video).
     *
     * @param learningLibDTO
     */
    private void sendReadStatusToServer(LearningLibraryDTO learningLibDTO) {
        // Sends the item's read, like and favorite status and like count together, so callers set
        // those fields and refresh the count before calling.
        DiabetesQueryEnricher diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator.
                GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        diabetesQueryEnricher
                .StoreAndSendReadStatusToServer(learningLibDTO.ContentId, learningLibDTO.ContentType,
                        learningLibDTO.ReadUnreadStatus, learningLibDTO.LikeUnlikeStatus,
                        learningLibDTO.FavoriteStatus, learningLibDTO.LikeCount);

    }

    /**
     * Updates each item in place and returns the same list, which is why callers can write items =
     * applyItemStatuses(items) without changing what the view holds.
     */
    private IWDObjectList applyItemStatuses(IWDObjectList wdObjectList) {
        for (int index = 0; index < wdObjectList.Count(); index++) {
            applyItemStatus((LearningLibraryDTO) wdObjectList.GetItem(index));
        }
        return wdObjectList;
    }

    /**
     * Applies the icon, like count and viewed/new status description to the given item.
     *
     * @param learningLibraryDto
     */
    private void applyItemStatus(LearningLibraryDTO learningLibraryDto) {
        // The icon name from the resource provider replaces ImageUrl only when the dictionary has
        // an entry for this LibraryItemId; otherwise the existing image name stays.
        String resourceIconName = mResourceProvider.GetLearingLibraryItemIdAndImageNameDictionary()
                .GetItem(learningLibraryDto.LibraryItemId);
        if (resourceIconName != null) {
            learningLibraryDto.ImageUrl = resourceIconName;
        }
        // The like count comes from the local resources record, which updateLikeCount keeps
        // current; with no record the DTO keeps its own count.
        LearningLibraryResourcesDTO learningLibraryResourcesDTO = learningLibraryResourcesDao
                .GetRecordByContentAndContentTypeQueryDTO(learningLibraryDto.ContentId, learningLibraryDto.ContentId,
                        learningLibraryDto.ContentType);

        if (learningLibraryResourcesDTO != null) {
            learningLibraryDto.LikeCount = learningLibraryResourcesDTO.LikeCount;
        }

        // ReadUnreadStatus 1 shows the viewed label. For an unread item, NEW is set when its age
        // is under 259,200,000 ms, which is three days. An item created two days ago has an age of
        // 172,800,000 and is NEW. An older unread item keeps whatever StatusDescription it already
        // had, since nothing clears it here.
        if (learningLibraryDto.ReadUnreadStatus == 1) {
            learningLibraryDto.StatusDescription = GetString("global_label_VIEWED");
        } else {
            long nowInMilliseconds = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime()
                    .GetTimeInMilliseconds();
            // items created within the last three days are marked as new
            if ((nowInMilliseconds - learningLibraryDto.CreatedDateTimeInMillis) < 259200000L) {
                learningLibraryDto.StatusDescription = GetString("global_label_NEW");
            }
        }

    }

    /**
     * Used for updating the like count on a learning library item in the local database.
     *
     * @param libraryDto
     */
    private void updateLikeCount(LearningLibraryDTO libraryDto) {
        // Status 2 adds one to the stored count. Any other status subtracts one when the DTO's
        // count is positive, otherwise it writes 0. For example, status 3 with DTO count 4 turns a
        // stored 10 into 9. The record is written back so the next applyItemStatus shows the new
        // count.
        LearningLibraryResourcesDTO learningLibraryResourcesDTO = learningLibraryResourcesDao
                .GetRecordByContentAndContentTypeQueryDTO(libraryDto.ContentId, libraryDto.ContentId,
                        libraryDto.ContentType);
        if (learningLibraryResourcesDTO != null) {
            if (libraryDto.LikeUnlikeStatus == 2) {
                ++learningLibraryResourcesDTO.LikeCount;
            } else {
                if (libraryDto.LikeCount > 0) {
                    --learningLibraryResourcesDTO.LikeCount;
                } else {
                    learningLibraryResourcesDTO.LikeCount = 0;
                }
            }
            learningLibraryResourcesDao.UpdateRecord(learningLibraryResourcesDTO);
        }

    }

    /**
     * Method to build the badge text displayed for the Mental Wellbeing item in the resources list.
     *
     * @return String that contains the count of completed action plans that are yet to be reviewed
     */
    private String getBadgeCountText() {
        // Converts the cached count set by the 396 notification; it is read each time the menu is
        // rebuilt.
        String badgeText = stringService.GetStringValueOfInt(completedActionPlanCount);
        return badgeText;
    }

    /**
     * Static, so it builds its own resource provider and string service instead of using the
     * instance fields. The "$ELOGBGUOMID" token is replaced by the value of
     * AppSupportResource.GetBgUnitId(). The result is the download base, the platform label, "/"
     * and the name: with an id of 2, "chart_$ELOGBGUOMID.png" ends in "/chart_2.png".
     */
    public static String getImageUrl(String itemName) {
        IResourceProvider resourceProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
        IMutableString imageUrlString = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
        IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
        if (stringService.IsContains(itemName, "$ELOGBGUOMID")) {
            itemName = stringService
                    .ReplaceAll(itemName, "$ELOGBGUOMID", stringService.GetStringValueOfInt(AppSupportResource.GetBgUnitId()));
        }
        imageUrlString.AppendString(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL).
                AppendString(resourceProvider.GetString("global_label_PLATFORM_LABEL")).AppendChar('/').
                AppendString(itemName);
        return imageUrlString.ReturnString();
    }

    /**
     * Method called in order to send a request to server to fetch action plan completion status.
     */
    private void sendCompletedActionPlansRequest() {
        // Only queues the request; OnNotificationEvent's 396 case is where a
        // CompletedActionPlanResponseDTO is consumed.
        netRequestQueuer.BHFetchCompletedActionPlans();
    }

    /**
     * A pending mSelectedParentId is promoted and the method calls itself once; the second pass
     * sees null and takes the else branch. The search bar and icon are hidden first, so only root
     * topics show the bar again below.
     */
    private void refreshItems() {
        if (mSelectedParentId != null) {
            mIsInnerNodeLaunched = true;
            mCurrentParentId = mSelectedParentId;
            mSelectedParentId = null;
            refreshItems();
        }else {
            view.HideSearchBarView();
            view.HideSearchIconInNavigationBar();
            if (mCurrentParentId == null) {
                // At the top level the menu is rebuilt from scratch each time, which also picks up
                // the latest badge count.
                this.items = loadMenuItems();
                view.SetLearningLibraryItemsList(items);
            }
            else {
                // The snapshot is taken before items is emptied on the next lines, so back can
                // restore the level being left.
                previousItems.ClearAndAdd(items);
                if (items != null) {
                    items.RemoveAll();
                }
                // Children come from the DAO in its order; the pseudo-entries are placed in front
                // of them below.
                IWDObjectList subItems = learningLibraryDao.GetRecordListByParentIdQueryDTO(mCurrentParentId);
                items.ClearAndAdd(subItems);
                LearningLibraryDTO libraryDto = learningLibraryDao.GetRecord(mCurrentParentId);
                pendingItemId = mCurrentParentId;
                // A null ParentID marks a root topic. Only root topics get Recently Added and
                // Favorites entries, inserted at indexes 0 and 1 in that order, plus the search
                // bar.
                if (libraryDto.ParentID == null) {
                    IWDObjectList specialItems = buildSpecialItems(mCurrentParentId);
                    for (int i = 0; i < specialItems.Count(); i++) {
                        LearningLibraryDTO item = (LearningLibraryDTO) specialItems.GetItem(i);
                        // Giving the pseudo-entries this ParentID lets getCurrentTitle, which
                        // reads the first row, resolve the topic title even when a pseudo-entry
                        // sits at index 0.
                        item.ParentID = mCurrentParentId;
                        items.InsertItemAtIndex(item, i);
                    }
                    view.ShowSearchBarView();
                }
                subItems = applyItemStatuses(items);
                view.SetLearningLibraryItemsList(subItems);
                currentTitle = getCurrentTitle();
                view.SetTitle(currentTitle);
            }
        }
    }

    /**
     * Method that contains logic for loading library items for the default view.
     *
     * @return list of LearningLibraryItem entities
     */
    private IWDObjectList loadMenuItems() {
        // Empties items and appends entries in display order; getformattedData later regroups them
        // under headers. Most entries are skipped when applicationType is 1 or 7.
        items.RemoveAll();
        PatientAccountLookUpDTO accountLookUpDTO = DiabetesQueuryEnricherFactoryLocator.
                GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatientAccountLookUpDTO();

        // Ask an Expert needs its feature flag and IsTwoWayChatEnabled equal to 2 on the account
        // record, and it is inserted at index 0.
        if (AppSupportResource
                .isFeatureEnabled(1007) && accountLookUpDTO.IsTwoWayChatEnabled == 2) {

            if (!(applicationType == 1 || applicationType == 7)) {
                addAskExpertItem();
            }
        }

        // The curriculum entry needs its feature flag and the patient's IsCGMConnected equal to 2.
        if (AppSupportResource.isFeatureEnabled(1025) &&
                DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                .GetDiabetesQueryEnricher().GetPatient()
                .IsCGMConnected == 2) {
            if (!(applicationType == 1 || applicationType == 7)) {
                addCurriculumItem();
            }
        }

        addMedicationItem();
        addMovementResourcesItem();

        if (mMobilePlatformFactory.GetApplicationType() != 7) {
            addMealInspirationItem();
            addMealPlanItem();
        }
        // Journeys appear for type 7 only. hasJourneyEnrollment and its DAO lookups run only when
        // the stored flag is not 1, because || stops at the first true operand.
        if (applicationType == 7) {
            addGoalsItem();
            if (flagManagerLookUp.GetInt("Flag_Is_Journey_Enrolled", 0) == 1 || hasJourneyEnrollment()) {
                addJourneysItem();
            }
        }

        // The two blocks share a condition, and each logs its analytics event every time the menu
        // is rebuilt, including rebuilds caused by the 396 notification.
        if (applicationType == 7 && !AppSupportResource.IsDiseaseTypeMentalWellBeing()
                && AppSupportResource.IsMentalWellBeingEnabledAtAccountLevel()) {
            AnalyticsUtil.logMentalWellbeingViewFromResources();
            addMentalWellBeingItem();
        }
        if (applicationType == 7 && !AppSupportResource.IsDiseaseTypeMentalWellBeing()
                && AppSupportResource.IsMentalWellBeingEnabledAtAccountLevel()) {
            AnalyticsUtil.logMeditationViewFromResources();
            addMeditationItem();
        }

        if (AppSupportResource.isFeatureEnabled(60)) {
            addRecipesItem();
        }
        if (AppSupportResource.isFeatureEnabled(1094) && mMobilePlatformFactory.GetApplicationType() != 7) {
            addGroceryListItem();
        }

        if (AppSupportResource.isFeatureEnabled(1080)) {
            if (!(applicationType == 1 || applicationType == 7)) {
                addVideosItem();
            }
        }
        if (AppSupportResource.isFeatureEnabled(62)) {
            if (!(applicationType == 1 || applicationType == 7)) {
                addLivingWithDiabetesItem();
            }
        }

        if (AppSupportResource.isFeatureEnabled(1087)) {
            if (!(applicationType == 1 || applicationType == 7)) {
                addInspirationItem();
            }
        }

        if (AppSupportResource.isFeatureEnabled(1003)) {
            if (!(applicationType == 1 || applicationType == 7)) {
                addDiabetesEducatorItem();
            }
        }
        return items;
    }
/**
 * Method used to add items of Type - Meditation to the Learning Library.
 */
    private void addMeditationItem() {
        // Like Mental Wellbeing, it has no LibraryItemId, so clicks reach it by the null id and
        // title match.
        LearningLibraryDTO meditationItem = new LearningLibraryDTO();
        meditationItem.ContentType = 1;
        meditationItem.Title = GetString(StringResource.Meditation);
        meditationItem.ImageUrl="resources_menu_meditation_icon_unselected";
        items.AddItem(meditationItem);
    }


    /**
     * The entries from here on that have no LibraryItemId are routed on click by title alone, so
     * their click checks must use the same string keys.
     */
    private void addDiabetesEducatorItem() {
        LearningLibraryDTO diabetesEducatorItem = new LearningLibraryDTO();
        diabetesEducatorItem.ContentType = 1;
        diabetesEducatorItem.Title = GetString("LBL_FIND_A_DIABETES_EDUCATOR");
        diabetesEducatorItem.ImageUrl = "resources_menu_diabetes_educator_icon";
        items.AddItem(diabetesEducatorItem);
    }

    private void addInspirationItem() {
        LearningLibraryDTO inspirationItem = new LearningLibraryDTO();
        inspirationItem.ContentType = 1;
        inspirationItem.Title = GetString("global_label_INSPIRATION_RESOURCE");
        inspirationItem.ImageUrl = "resources_menu_inspiration_icon";
        items.AddItem(inspirationItem);
    }

    /**
     * Subtitle choice: with feature 1028 on and type not 7, type 6 gets the DPP text and others
     * the generic one. With the flag off, type 4 gets BP and type 6 DPP. Type 7 always gets
     * ALLSTAR, because the first branch excludes it. Any other case gets HF.
     */
    private void addCurriculumItem() {
        LearningLibraryDTO curriculumItem = new LearningLibraryDTO();
        curriculumItem.LibraryItemId = LIBRARY_CURRICULUM_ID;
        curriculumItem.ContentType = 1;
        curriculumItem.Title = GetString("CURRICULUM_TITLE");
        boolean isFeatureEnabled=AppSupportResource.isFeatureEnabled(1028);

        if(isFeatureEnabled&&mMobilePlatformFactory.GetApplicationType()!=7){
            if(mMobilePlatformFactory.GetApplicationType() == 6){
            curriculumItem.ShortDescription = GetString("LearningLibrary_CURRICULUM_SUBTITLE_FOR_DPP");
        }else
            curriculumItem.ShortDescription = GetString("LearningLibrary_CURRICULUM_SUBTITLE");
        }else if(mMobilePlatformFactory.GetApplicationType()==4){
            curriculumItem.ShortDescription = GetString("LearningLibrary_CURRICULUM_SUBTITLE_FOR_BP");
        }
        else if(mMobilePlatformFactory.GetApplicationType()==6){
            curriculumItem.ShortDescription = GetString("LearningLibrary_CURRICULUM_SUBTITLE_FOR_DPP");
        }
        else if(mMobilePlatformFactory.GetApplicationType()==7){
            curriculumItem.ShortDescription = GetString("LearningLibrary_CURRICULUM_SUBTITLE_FOR_ALLSTAR");
        }
        else
            curriculumItem.ShortDescription = GetString("LearningLibrary_CURRICULUM_SUBTITLE_FOR_HF");



        curriculumItem.ImageUrl = "resources_menu_product_u_icon";
        items.AddItem(curriculumItem);
    }

    private void addGroceryListItem() {
        LearningLibraryDTO groceryListItem = new LearningLibraryDTO();
        groceryListItem.ContentType = 1;
        groceryListItem.Title = GetString("HOME_TASK_Grocery_list_TITLE");
        groceryListItem.ImageUrl = "resources_grocery_list";
        items.AddItem(groceryListItem);
    }

    private void addVideosItem() {
        LearningLibraryDTO videosItem = new LearningLibraryDTO();
        // Carries the videos topic id, so a click either opens the common list view or descends
        // into the videos topic.
        videosItem.LibraryItemId = LIBRARY_VIDEOS_ID;
        videosItem.ContentType = 1;
        videosItem.Title = GetString("LearningLibrary_search_Videos_Title");
        videosItem.ImageUrl = "resources_menu_videos_icon";
        items.AddItem(videosItem);
    }

    private void addGoalsItem() {
        LearningLibraryDTO goalsItem = new LearningLibraryDTO();
        // The goals entry carries the recipes id, but the click handler tests the Goals title
        // before the recipes id, so it still opens the goals view. The same holds for the
        // challenges and journeys entries.
        goalsItem.LibraryItemId = LIBRARY_RECIPES_ID;
        goalsItem.ContentType = 1;
        goalsItem.Title = GetString("GLOBAL_LABEL_GOALS");
        goalsItem.ImageUrl = "resources_menu_goals_icon";
        items.AddItem(goalsItem);
    }

    private void addRecipesItem() {
        LearningLibraryDTO recipesItem = new LearningLibraryDTO();
        recipesItem.LibraryItemId = LIBRARY_RECIPES_ID;
        recipesItem.ContentType = 1;
        recipesItem.Title = GetString("LearningLibrary_search_Healthy_Recipes_Title");
        recipesItem.ImageUrl = "resources_menu_recipes_icon";
        items.AddItem(recipesItem);
    }

    private void addAskExpertItem() {
        LearningLibraryDTO askAnExpertItem = new LearningLibraryDTO();
        askAnExpertItem.ContentType = 1;
        askAnExpertItem.Title = GetString("global_label_ASK_AN_EXPERT");
        askAnExpertItem.ShortDescription = GetString("LearningLibrary_ASK_AN_EXPERT_SUBTITLE");
        askAnExpertItem.ImageUrl = "resources_menu_ask_an_expert_icon";
        // Inserted at index 0 rather than appended, so it leads the menu whatever was added before
        // it.
        items.InsertItemAtIndex(askAnExpertItem, 0);
    }

    private void addLivingWithDiabetesItem() {
        LearningLibraryDTO livingDiabetesItem = new LearningLibraryDTO();
        livingDiabetesItem.LibraryItemId = LIBRARY_LIVING_DIABETES_ID;
        livingDiabetesItem.ContentType = 1;
        livingDiabetesItem.Title = GetString("LearningLibrary_search_Article_TITLE");
        livingDiabetesItem.ImageUrl = "resources_menu_living_with_diabetes_icon";
        items.AddItem(livingDiabetesItem);
    }

    private void addMealPlanItem() {
        LearningLibraryDTO mealPlannerItem = new LearningLibraryDTO();
        mealPlannerItem.ContentType = 1;
        mealPlannerItem.Title = GetString("MEAL_PLAN_ENTRY_VIEW_TITLE");

        // The meal plan subtitle is omitted for application types 1 and 7.
        if(applicationType!=1 && applicationType!=7) {
            mealPlannerItem.ShortDescription = GetString("PLAN_MEALS_AND_CREATE_GROCERY_LIST");
        }

        mealPlannerItem.ImageUrl = "menu_meal_planner_icon";
        items.AddItem(mealPlannerItem);
    }

    private void addMedicationItem() {
        LearningLibraryDTO medicationResourcesItem = new LearningLibraryDTO();
        medicationResourcesItem.ContentType = 1;
        medicationResourcesItem.Title = GetString("medication_resources");
        medicationResourcesItem.ImageUrl = "menu_medication_resources_icon";
        items.AddItem(medicationResourcesItem);
    }

    private void addChallengesItem() {
        LearningLibraryDTO challengesItem = new LearningLibraryDTO();
        challengesItem.LibraryItemId = LIBRARY_RECIPES_ID;
        challengesItem.ContentType = 1;
        challengesItem.Title = GetString("Challenges");
        challengesItem.ImageUrl = "resources_menu_challenges_icon";
        items.AddItem(challengesItem);
    }
    private void addJourneysItem() {
        LearningLibraryDTO journeysItem = new LearningLibraryDTO();
        journeysItem.LibraryItemId = LIBRARY_RECIPES_ID;
        journeysItem.ContentType = 1;
        journeysItem.Title = GetString("Journeys_label");
        journeysItem.ImageUrl = "resources_menu_journey_icon";
        items.AddItem(journeysItem);
    }

    private void addMealInspirationItem() {
        LearningLibraryDTO mealInspirationItem = new LearningLibraryDTO();
        mealInspirationItem.LibraryItemId = LIBRARY_Meal_Inspiration_ID;
        mealInspirationItem.ContentType = 1;
        mealInspirationItem.Title = GetString("HOME_TASK_Meal_Inspiration_TITLE");
        mealInspirationItem.ImageUrl = "resources_inspiration";
        items.AddItem(mealInspirationItem);
    }

    /**
     * Builds a list of special items i.e(Recently Added and Favorites) to be added to the learning library menu view
     *
     * @param parentId the parent library id for which the search has to be done
     * @return items list of special learning library items
     */
    private IWDObjectList buildSpecialItems(String parentId) {
        // Refreshes recentlyAddedItems and favoriteItems as a side effect; the click handler later
        // shows them. The Recently Added entry gets an empty id and Favorites gets "-1", the two
        // values OnLearningLibraryItemClick tests. Each entry is added only when its list is not
        // empty.
        IWDObjectList list = PlatformFactoryLocator.GetPlatformFactory().CreateWDObjectList();
        recentlyAddedItems = filterItems(parentId, true);
        if (recentlyAddedItems.Count() > 0) {
            LearningLibraryDTO recentlyAdded = new LearningLibraryDTO();
            recentlyAdded.Title = GetString("global_label_RECENTLY_ADDED");
            recentlyAdded.ContentType = 1;
            recentlyAdded.LibraryItemId = "";
            list.AddItem(recentlyAdded);
        }
        favoriteItems = filterItems(parentId, false);
        if (favoriteItems.Count() > 0) {
            LearningLibraryDTO favorites = new LearningLibraryDTO();
            favorites.Title = GetString("global_label_FAVORITES");
            favorites.ContentType = 1;
            favorites
                    .ImageUrl = "resources_menu_favorites_icon";
            favorites.LibraryItemId = LIBRARY_LIBRARY_ID_Videos_Favorites;
            list.AddItem(favorites);
        }
        return list;
    }

    /**
     * Depth-first walk: ContentType 1 rows are topics whose children are gathered by recursion,
     * and other rows are leaves kept when recently added or when FavoriteStatus is 1. For topic A
     * holding favourite leaf x and subtopic B with favourite leaf y, in that order, the result is
     * [x, y]. The recursion ends only if parent links contain no cycle.
     */
    private IWDObjectList filterItems(String itemId, boolean recentlyAdded) {
        IWDObjectList list = mMobilePlatformFactory.CreateWDObjectList();
        IWDObjectList resultItems = learningLibraryDao.GetRecordListByParentIdQueryDTO(itemId);
        int len = resultItems.Count();
        for (int index = 0; index < len; index++) {
            LearningLibraryDTO entity = (LearningLibraryDTO) resultItems.GetItem(index);
            if (entity.ContentType == 1) {
                //Call Itself recursively for the sub topics
                IWDObjectList entities = filterItems(entity.LibraryItemId, recentlyAdded);
                for (int i = 0; i < entities.Count(); i++) {
                    list.AddItem(entities.GetItem(i));
                }
            } else {
                if ((recentlyAdded && (isRecentlyAdded(entity))) || (!recentlyAdded && entity.FavoriteStatus == 1)) {
                    list.AddItem(entity);
                }
            }
        }
        return list;
    }

    /**
     * Get the current title based on the parent of the first item in the list
     */
    private String getCurrentTitle() {
        // The first row's ParentID names the level: null gives the resources title, otherwise the
        // parent record's title is used.
        String parentId = (((LearningLibraryDTO) items.GetItem(0)).ParentID);

        if (parentId == null) {
            return GetString("LBL_RESOURCES");
        } else {
            return learningLibraryDao.GetRecord(parentId).Title;
        }

    }

    /**
     * @param results the search results to keep
     */
    private void setSearchResults(IWDObjectList results) {
        // Stores the reference it is given; OnFavoriteIconClick passes the same list that items
        // refers to.
        this.searchResults = results;
    }

    /**
     * Checks whether the item was created within the last three days.
     *
     * @param libraryDto
     * @return
     */
    private boolean isRecentlyAdded(LearningLibraryDTO libraryDto) {
        // The window is closed at both ends: created no earlier than three days ago and not after
        // now. With now at 1,000,000,000 ms, an item at 800,000,000 is recent and one at
        // 1,000,000,001 is not. applyItemStatus, by contrast, labels a future creation time NEW.
        long timeInterval = 259200000L;
        long currentTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        long itemTime = libraryDto.CreatedDateTimeInMillis;
        if (itemTime <= currentTime && itemTime >= (currentTime - timeInterval)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    @Override
    public void OnCreate() {
        // The base OnCreate runs first so mMobilePlatformFactory is available to the lines below.
        // All lists are created here, so refreshItems and loadMenuItems can mutate them
        // immediately.
        super.OnCreate();
        //Get and cache the notification center instance
        notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        //cache the string service instance
        stringService = mMobilePlatformFactory.CreateStringService();

        applicationType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType();
        //cache the LearningLibraryDAO instance
        learningLibraryDao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLearningLibraryDAO();
        learningLibraryResourcesDao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getLearningLibraryResourcesDAO();
        // create Lists
        previousItems = mMobilePlatformFactory.CreateWDObjectList();
        items = mMobilePlatformFactory.CreateWDObjectList();
        recentlyAddedItems = mMobilePlatformFactory.CreateWDObjectList();
        //get the net request queuer instance
        netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler()
                .GetNetRequestQueuer();
        favoriteItems = mMobilePlatformFactory.CreateWDObjectList();

        dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        patient = queryEnricher.GetPatient();

        // The flag record is read once with a null key; loadMenuItems reads the journey enrollment
        // flag from it.
        this.flagManagerLookUp = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO()
                .Read(null, false);


    }

    @Override
    public void OnDestroy() {
        // Unregistering comes before notificationCenter is cleared, since
        // UnRegisterForNotifications needs that reference and does nothing once it is null.
        UnRegisterForNotifications();
        view = null;
        navigationBarController = null;
        learningLibraryDao = null;
        mTaggedLearningLibraryDTO = null;
        items = null;
        previousItems = null;
        recentlyAddedItems = null;
        favoriteItems = null;
        mCurrentParentId = null;
        pendingItemId = null;
        stringService = null;
        notificationCenter = null;
        super.OnDestroy();
    }

    @Override
    public void OnViewLoaded() {
        // Builds the list only at the top level; a screen opened on an inner node gets its list
        // through refreshItems after mSelectedParentId is set.
        view.HideSearchIconInNavigationBar();
        if (mCurrentParentId == null) {
            currentTitle = GetString("LBL_RESOURCES");
            view.SetTitle(currentTitle);
            refreshItems();
        }
    }

    public void OnViewUpdate() {
        // The navigation bar presenter is cached here for the back, challenges and journeys paths.
        // Inside a topic the drawer icon and badge are hidden.
        this.navigationBarController = (NavigationBarController) view.GetNavigationBar().GetPresenter();
        if (mCurrentParentId != null) {
            this.navigationBarController.OnDrawerIconAndBadgeForceHideRequest();
        }
    }

    public void OnBackButtonClick() {
        // Screens opened directly on an inner node hand back navigation to the view instead of
        // walking the levels.
        if (mIsInnerNodeLaunched) {
            this.view.ShowPreviousView();
        } else {
            // Any search session ends here, so the next search result snapshots items again.
            searchResultsCached = false;
            view.ClearSearchField();
            view.HideSearchBarView();
            view.HideSearchIconInNavigationBar();
            LearningLibraryDTO previousLearningLibraryDTO = null;
            if (items.Count() > 0) {
                // The parent record of the last row's ParentID is the level one up from what is
                // shown; it stays null when items is empty.
                previousLearningLibraryDTO =
                        learningLibraryDao.GetRecord(
                                ((LearningLibraryDTO) items.GetItem(items.Count() - 1)).ParentID);
            }
            String itemId = ((LearningLibraryDTO) items.GetItem(0)).LibraryItemId;
            // An empty id on the first row means the Recently Added pseudo-entry leads the list,
            // so a root topic is showing. The snapshot is dropped so the else branch below returns
            // to the menu.
            if (PlatformFactoryLocator.GetPlatformFactory().
                    CreateStringService().IsNullOrEmpty(itemId)) {

                previousItems.RemoveAll();

            }
            if (previousItems != null) {
                if (previousItems.Count() > 0) {
                    // When the level being restored has its own parent, its snapshot is rebuilt
                    // with fresh pseudo-entries and mCurrentParentId moves up to that parent.
                    if (previousLearningLibraryDTO != null) {
                        String itemParentId = previousLearningLibraryDTO.ParentID;
                        if (itemParentId != null) {
                            replaceChildItems(itemParentId);
                            this.mCurrentParentId = previousLearningLibraryDTO.ParentID;
                            view.ShowSearchBarView();
                        }
                    }
                    // Restores the snapshot and recomputes statuses, so likes and favourites
                    // changed on the deeper level show. The snapshot is then emptied, which allows
                    // only one step back through it.
                    items.ClearAndAdd(previousItems);
                    items = applyItemStatuses(items);
                    view.SetLearningLibraryItemsList(items);
                    currentTitle = getCurrentTitle();
                    view.SetTitle(currentTitle);
                    previousItems.RemoveAll();
                    if (stringService.IsEqual(mCurrentParentId, LIBRARY_VIDEOS_ID)) {
                        AnalyticsUtil.logRESOVideosBack();
                    } else if (stringService.IsEqual(mCurrentParentId,LIBRARY_LIVING_DIABETES_ID)) {
                        AnalyticsUtil.logRESOArticlesBack();
                    }
                } else {
                    // With no snapshot there are three cases: the parent is a root, so the menu is
                    // rebuilt and passed back to the view; the first row has no parent, so the
                    // menu itself is showing and back goes to the navigation bar; otherwise the
                    // level is reloaded from the grandparent.
                    if (previousLearningLibraryDTO != null && previousLearningLibraryDTO.ParentID == null) {
                        IWDObjectList menuItems = loadMenuItems();
                        String title = getCurrentTitle();
                        view.ShowPreviousView(menuItems, title);
                    } else if (((LearningLibraryDTO) items.GetItem(0)).ParentID == null) {
                        navigationBarController.OnBackButtonClick();
                    } else {
                        LearningLibraryDAO learningLibraryDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLearningLibraryDAO();
                        mCurrentParentId = learningLibraryDAO.GetRecord(mCurrentParentId).ParentID;
                        refreshItems();
                        // Re-derives the current parent from the first row of the list
                        // refreshItems just built.
                        mCurrentParentId = ((LearningLibraryDTO) items.GetItem(0)).ParentID;
                    }
                }
            }
        }
    }

    public void RegisterForNotifications() {
        // Ids 130, 131, 132 and 396 are the four cases OnNotificationEvent handles. The
        // constructor does not call this, so the owner must, and OnDestroy removes them again.
        this.notificationCenter.RegisterNotificationListener(130, this);
        this.notificationCenter.RegisterNotificationListener(131, this);
        this.notificationCenter.RegisterNotificationListener(132, this);
        this.notificationCenter.RegisterNotificationListener(396, this);


    }

    public void UnRegisterForNotifications() {

        // Returns without action once OnDestroy has cleared notificationCenter.
        if (this.notificationCenter == null) {
            return;
        }

        this.notificationCenter
                .UnRegisterNotificationListener(130, this);
        this.notificationCenter
                .UnRegisterNotificationListener(131, this);
        this.notificationCenter
                .UnRegisterNotificationListener(132, this);

        this.notificationCenter
                .UnRegisterNotificationListener(396,this);
    }

    @Override
    public void OnNotificationEvent(int notificationId, IWDObject iwdObject) {
        // Hidden for every notification, including unhandled ids, since the search path shows the
        // overlay before firing its request.
        view.HideSaveProgressOverLay();//Hiding the  progressBar.
        switch (notificationId) {
            case 130: {
                LearningLibrarySearchResponseDTO responseDto = (LearningLibrarySearchResponseDTO) iwdObject;
                IWDObjectList iwdObjectList = responseDto.LearningLibrarySearchItemList;
                // A null or empty result list shows the no-items dialog and leaves items
                // unchanged.
                if (iwdObjectList == null || iwdObjectList.Count() == 0) {
                    showNoItemsAvailableDialog();
                } else {
                    // Only the first result of a search session snapshots the browsing list. Later
                    // searches replace items without a new snapshot, so back returns to the level
                    // shown before searching.
                    if (!searchResultsCached) {
                        searchResultsCached = true;
                        if (items.Count() > 0) {
                            previousItems.ClearAndAdd(items);
                        }
                    }
                    items.ClearAndAdd(responseDto.LearningLibrarySearchItemList);
                    items = applyItemStatuses(items);
                    view.SetLearningLibraryItemsList(items);
                }
                break;
            }
            case 131: {
                showServerErrorDialog();
                break;
            }
            case 132: {
                ShowNoNetworkDialog();
                break;
            }
            case 396:
            {
               /*
                * Update the counter of completed action plans that are not reviewed yet
                */
                CompletedActionPlanResponseDTO completedActionPlanResponseDTO=(CompletedActionPlanResponseDTO)iwdObject;
                // Pending equals total minus those with ReviewedStatus 1; five plans with two
                // reviewed leave 3. The refresh then rebuilds the menu so the badge shows it.
                int pendingActionPlansCount=completedActionPlanResponseDTO.CompletedActionPlans.Count();
                for(int index=0;index<completedActionPlanResponseDTO.CompletedActionPlans.Count();index++)
                {
                    CompletedActionPlanEntityDTO completedActionPlanEntityDTO=(CompletedActionPlanEntityDTO)completedActionPlanResponseDTO.CompletedActionPlans.GetItem(index);
                    if(completedActionPlanEntityDTO.ReviewedStatus== 1) {
                        pendingActionPlansCount=pendingActionPlansCount-1;
                    }
                }
                completedActionPlanCount=pendingActionPlansCount;

                refreshItems();//Refresh the list of items with updated badge counts
                break;
            }
            default:
                break;
        }
    }

    /**
     * The no-network dialog has an empty title and a single OK button; the view shows it through
     * its network error dialog.
     */
    private void ShowNoNetworkDialog() {
        String noConnectionMessage = GetString("global_message_NO_NETWORK");
        IStringList buttonTitleList = mMobilePlatformFactory.CreateStringList();
        buttonTitleList.AddItem(GetString("global_label_OK"));
        IDialogAttributes attr = mMobilePlatformFactory.CreateDialogAttributes("",
                noConnectionMessage, buttonTitleList);
        view.ShowNetworkErrorDialog(attr);
    }

    private void showServerErrorDialog() {
        String serverErrorMessage = GetString(StringResource.MSG_SERVER_ERROR);
        IStringList buttonTitleList = mMobilePlatformFactory.CreateStringList();
        buttonTitleList.AddItem(GetString("global_label_OK"));
        IDialogAttributes attr = mMobilePlatformFactory.CreateDialogAttributes("",
                serverErrorMessage, buttonTitleList);
        view.ShowNetworkErrorDialog(attr);
    }

    private void showNoItemsAvailableDialog() {
        String message = GetString("LearningLibrary_search_No_Items_Available_Message");
        IStringList buttonTitleList = mMobilePlatformFactory.CreateStringList();
        buttonTitleList.AddItem(GetString("global_label_SEARCH_AGAIN"));
        IDialogAttributes attr = mMobilePlatformFactory.CreateDialogAttributes("",
                message, buttonTitleList);
        // Dialog type 2 with a search-again button, used when a search returns nothing.
        attr.SetDialogType(2);
        view.ShowNoItemsAvailableDialog(attr);
    }

    /**
     * Routes by ContentType: 1 descends into a topic. Types 2 and 3 post notification 334 with
     * rules list 5 or 6 before opening content. Types 3, 4 and 7 send the read status to the
     * server, while type 2 only marks it locally. Any other type does nothing.
     */
    public void DisplayListBasedonContentType(LearningLibraryDTO libraryItem) {

        IIntList rulesList = mMobilePlatformFactory.CreateIntList();
        IStringWDObjectDictionary dictionary = mMobilePlatformFactory.CreateStringWDObjectDictionary();

        switch (libraryItem.ContentType) {

            case 1:
                mCurrentParentId = libraryItem.LibraryItemId;
                // refreshItems snapshots the current level into previousItems before loading the
                // topic's children, which back navigation depends on.
                refreshItems();

                if (stringService.IsEqual(mCurrentParentId,LIBRARY_VIDEOS_ID))
                    AnalyticsUtil.logRESOVideosAccess();
                else if (stringService.IsEqual(mCurrentParentId,LIBRARY_LIVING_DIABETES_ID))
                    AnalyticsUtil.logRESOArticlesAccess();
                break;

            case 2:
                rulesList.AddItem(5);
                dictionary.AddItem("Rules_List", rulesList);
                mMobilePlatformFactory.GetNotificationCenter().PostNotification(334, dictionary);
                // Marking the item read before reapplying statuses switches its label to viewed in
                // the list shown underneath.
                libraryItem.ReadUnreadStatus = 1;
                view.ShowLivingWithDiabetesView();
                UsageTracker.TrackUsageWithAdditionalInfo(55, 1, libraryItem.LibraryItemId);
                items = applyItemStatuses(items);
                view.SetLearningLibraryItemsList(items);
                break;

            case 3:
                rulesList.AddItem(6);
                dictionary.AddItem("Rules_List", rulesList);
                mMobilePlatformFactory.GetNotificationCenter().PostNotification(334, dictionary);
                libraryItem.ReadUnreadStatus = 1;
                sendReadStatusToServer(libraryItem);
                VideoDTO videoDTO = DiabetesQueuryEnricherFactoryLocator.
                        GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().
                        getVideoDTOForId(libraryItem.ContentId);
                // Playback, usage tracking and the list refresh happen only when a video record
                // exists for the ContentId; the read status has already been sent either way.
                if (videoDTO != null) {
                    playVideo(videoDTO.Url);
                    UsageTracker.TrackUsageWithAdditionalInfo(56, 1, libraryItem.LibraryItemId);
                    items = applyItemStatuses(items);
                    view.SetLearningLibraryItemsList(items);
                }
                break;

            case 4: {//display the individual items
                libraryItem.ReadUnreadStatus = 1;
                sendReadStatusToServer(libraryItem);
                // Recipe and article cases move mCurrentParentId to the item itself, while items
                // still holds the level the item was tapped from.
                mCurrentParentId = libraryItem.LibraryItemId;
                view.ShowRecipeViewWithTitle(currentTitle);

                UsageTracker.TrackUsageWithAdditionalInfo(54, 1, libraryItem.LibraryItemId);
                items = applyItemStatuses(items);
                view.SetLearningLibraryItemsList(items);
                break;
            }
            case 7:
                libraryItem.ReadUnreadStatus = 1;
                sendReadStatusToServer(libraryItem);
                // display the individual items
                mCurrentParentId = libraryItem.LibraryItemId;
                view.ShowArticle();
                items = applyItemStatuses(items);
                view.SetLearningLibraryItemsList(items);
                break;
            default:
                break;
        }

    }

    /**
     * Provides access to the current list.
     *
     * @return the items list
     */
    public IWDObjectList GetCurrentLearningLibraryList() {
        return items;
    }

    /**
     * Handles click out of the library items to load the next level items corresponding to the current Library item
     * node.
     *
     * @param adapterPosition Adapter position.
     */
    public void OnLearningLibraryItemClick(int adapterPosition) {
        // mTaggedLearningLibraryDTO is set before the null check, so a null row also clears it.
        // Branches are tried in order, and many menu entries are told apart only by comparing
        // their title with the localized string, so the keys here must match those used when the
        // entries are built.
        LearningLibraryDTO dto = (LearningLibraryDTO) items.GetItem(adapterPosition);
        mTaggedLearningLibraryDTO = dto;
        if (dto == null) {
            return;
        }

        // log analytics for the article and video sub topics
        if (stringService.IsEqual(dto.ParentID,LIBRARY_LIVING_DIABETES_ID)) {
            logArticleAnalytics(dto.LibraryItemId);
        } else if (stringService.IsEqual(dto.ParentID,LIBRARY_VIDEOS_ID)) {
            logVideoAnalytics(dto.LibraryItemId);

        }
        // Mental Wellbeing and Meditation open only with a network connection; otherwise a type 2
        // no-network dialog with an OK button is shown.
        if (dto.LibraryItemId == null&&dto.Title.equals(GetString(StringResource.Mental_WellBeing))) {

            if (mMobilePlatformFactory.isNetworkConnected()) {
                RemoteLogger.i(TAG,"User has clicked navigate to view Mental WellBeing details");
                AnalyticsUtil.logViewActionPlanFromMWBResources();
                view.ShowActionPlanView();
            }
            else{
                IStringList buttonTitleList = mMobilePlatformFactory.CreateStringList();
                buttonTitleList.AddItem(GetString("global_label_OK"));
                IDialogAttributes attributes = mMobilePlatformFactory.
                        CreateDialogAttributes("", GetString("global_message_NO_NETWORK"), buttonTitleList);
                attributes.SetDialogType(2);
                view.ShowNetworkErrorDialog(attributes);
            }
        } else if (dto.LibraryItemId == null&&dto.Title.equals(GetString(StringResource.Meditation))) {

            if (mMobilePlatformFactory.isNetworkConnected()) {
                RemoteLogger.i(TAG,"User has clicked navigate to medication details");
                AnalyticsUtil.logMeditationViewFromResources();
                view.ShowMeditationView();
            }
            else{
                IStringList buttonTitleList = mMobilePlatformFactory.CreateStringList();
                buttonTitleList.AddItem(GetString("global_label_OK"));
                IDialogAttributes attributes = mMobilePlatformFactory.
                        CreateDialogAttributes("", GetString("global_message_NO_NETWORK"), buttonTitleList);
                attributes.SetDialogType(2);
                view.ShowNetworkErrorDialog(attributes);
            }
        }
        else if (dto.Title.equals(GetString("GLOBAL_LABEL_GOALS"))) {
            RemoteLogger.i(TAG,"User has clicked navigate to medication details");
            AnalyticsUtil.logResourcesGoalClickEvents("RESO_Goals_Access", "Resources");
            view.ShowGoalSView();
        }
        else if (dto.Title.equals(GetString("medication_resources"))) {
            AnalyticsUtil.logRESOMedResourcesAccessClick();
            RemoteLogger.i(TAG,"User has clicked navigate to medication resources");
            view.ShowMedicationResourcesView();
        }
        else if (dto.Title.equals(GetString("movement_resources"))) {
            RemoteLogger.i(TAG,"User has clicked navigate to movement resources");
            AnalyticsUtil.logRESOMovementRESOLillyLinkClick();
            // The AppSupportResource user check picks which of two condition values the movement
            // resources page is opened with.
            if(AppSupportResource.IsMounjaroUser()) {
                view.ShowMovementResourcesView("https://wellbeing-partner.example/well-being/pillar/movement?condition=diabetes");
            } else {
                view.ShowMovementResourcesView("https://wellbeing-partner.example/well-being/pillar/movement?condition=obesity");
            }
        }
        else if (dto.Title.equals(GetString("Challenges"))) {
            RemoteLogger.i(TAG,"User has clicked navigate to medication details");
            AnalyticsUtil.logResourcesChallengesClickEvents("RESO_Challenges_Access", "Resources");
            navigationBarController.ShowMicroChallengesView(2);
        }
        else if (dto.Title.equals(GetString("Journeys_label"))) {
            RemoteLogger.i(TAG,"User has clicked navigate to journeys details");
            navigationBarController.ShowJourneys(2);
        }

        else if (dto.LibraryItemId == null  && dto.Title.equals(GetString("MEAL_PLAN_ENTRY_VIEW_TITLE"))) {
            RemoteLogger.i(TAG,"User has clicked navigate to Meal Plan Entry Screen");
            view.NavigateToMealPlanner();
            AnalyticsUtil.logRESOMEALAccess();
        }
        else if (stringService.IsEqual(dto.LibraryItemId, LIBRARY_CURRICULUM_ID)) {
            RemoteLogger.i(TAG,"User has clicked navigate to library curriculum list");
            AnalyticsUtil.logResourcesCurriculumAccess();
            view.ShowCurriculumView(dto.LibraryItemId);
        }

        else if (stringService.IsEqual(dto.LibraryItemId, LIBRARY_RECIPES_ID)) {
            RemoteLogger.i(TAG,"User has clicked navigate to library recipes list");
            view.NavigateToRecipeListView();

            AnalyticsUtil.logRESORecipesAccess();
        } else if (stringService.IsEqual(dto.LibraryItemId, LIBRARY_Meal_Inspiration_ID)) {
            view.NavigateToMealInspirationView();
            AnalyticsUtil.logRESOMLINSPOAccess();
        } else if (dto.LibraryItemId == null  && dto.Title.equals(GetString("HOME_TASK_Grocery_list_TITLE"))) {
            view.NavigateToGroceryListView();
            AnalyticsUtil.logRESO_GRL_Access();
        } else if (dto.LibraryItemId == null  && dto.Title.equals(GetString("LBL_FIND_A_DIABETES_EDUCATOR"))) {
            RemoteLogger.i(TAG,"User has clicked navigate to diabetes educator Activity");
            view.ShowDiabetesEducatorView();
        }
        else if (dto.LibraryItemId == null  && dto.Title.equals(GetString("global_label_INSPIRATION_RESOURCE"))) {
            RemoteLogger.i(TAG,"User has clicked navigate to Inspiration List Activity");
            view.NavigateToInspirationView();
        }
        else if (mMobilePlatformFactory.GetApplicationId()==2 && (
                stringService.IsEqual(dto.LibraryItemId, LIBRARY_LIVING_DIABETES_ID)||
                        stringService.IsEqual(dto.LibraryItemId, LIBRARY_VIDEOS_ID)
        )) {
            RemoteLogger.i(TAG,"User has clicked navigate to Learning Library List Activity");
            view.NavigateToLearningLibraryCommonListView(dto);
        }else {
            // Fallback: an empty id is the Recently Added entry, "-1" is Favorites, and any other
            // id is routed by content type. Both pseudo-lists come from the last buildSpecialItems
            // run.
            mCurrentParentId = dto.LibraryItemId;
            String itemId = mCurrentParentId;
            if (stringService.IsNullOrEmpty(itemId)) {
                if (items.Count() > 0) {
                    // The current level is snapshotted before items is replaced, and the search
                    // bar is hidden because the pseudo-lists are flat.
                    previousItems.ClearAndAdd(items);
                }
                view.HideSearchBarView();
                items.ClearAndAdd(recentlyAddedItems);
                if (recentlyAddedItems != null) {
                    items = applyItemStatuses(items);
                    view.SetLearningLibraryItemsList(items);
                }
                currentTitle = GetString("global_label_RECENTLY_ADDED");
                view.SetTitle(currentTitle);
            } else if (stringService.IsEqual(itemId, LIBRARY_LIBRARY_ID_Videos_Favorites)) {
                if (items.Count() > 0) {
                    previousItems.ClearAndAdd(items);
                }
                view.HideSearchBarView();
                items.ClearAndAdd(favoriteItems);
                if (recentlyAddedItems != null) {
                    items = applyItemStatuses(items);
                    view.SetLearningLibraryItemsList(items);
                }
                currentTitle = GetString("global_label_FAVORITES");
                view.SetTitle(currentTitle);
            } else {
                DisplayListBasedonContentType(dto);
            }
        }
    }

    private void logVideoAnalytics(String libraryItemId) {
        // The first matching id wins. Ids shared with other constants, such as "274", also log the
        // event named here. It is called only for rows whose parent is the videos topic.
        if (stringService.IsEqual(libraryItemId,LIBRARY_LIBRARY_ID_Videos_Favorites))
            AnalyticsUtil.logRESOVideosFavorite();
        else if (stringService.IsEqual(libraryItemId,LIBRARY_LIBRARY_ID_Videos_AboutDM))
            AnalyticsUtil.logRESOVideosAboutDM();
        else if (stringService.IsEqual(libraryItemId,LIBRARY_LIBRARY_ID_Videos_ManageyourDM))
            AnalyticsUtil.logRESOVideosManageyourDM();
        else if (stringService.IsEqual(libraryItemId,LIBRARY_LIBRARY_ID_Videos_HealthEating))
            AnalyticsUtil.logRESOVideosHealthEating();
        else if (stringService.IsEqual(libraryItemId,LIBRARY_LIBRARY_ID_Videos_CarbCount))
            AnalyticsUtil.logRESOVideosCarbCount();
        else if (stringService.IsEqual(libraryItemId,LIBRARY_LIBRARY_ID_Videos_AvoidComp))
            AnalyticsUtil.logRESOVideosAvoidComp();
        else if (stringService.IsEqual(libraryItemId,LIBRARY_LIBRARY_ID_Videos_TakingMeds))
            AnalyticsUtil.logRESOVideosTakingMeds();
        else if (stringService.IsEqual(libraryItemId,LIBRARY_LIBRARY_ID_Videos_MonitorBG))
            AnalyticsUtil.logRESOVideosMonitorBG();
        else if (stringService.IsEqual(libraryItemId,LIBRARY_LIBRARY_ID_Videos_BeingActive))
            AnalyticsUtil.logRESOVideosBeingActive();
        else if (stringService.IsEqual(libraryItemId,LIBRARY_LIBRARY_ID_Videos_Coping))
            AnalyticsUtil.logRESOVideosCoping();
        else if (stringService.IsEqual(libraryItemId,LIBRARY_LIBRARY_ID_Videos_SolveProb))
            AnalyticsUtil.logRESOVideosSolveProb();
    }

    private void logArticleAnalytics(String libraryItemId) {
        // Same first-match chain for rows under the articles topic; "-1" here is the Favorites
        // pseudo-entry.
        if (stringService.IsEqual(libraryItemId,LIBRARY_LIBRARY_ID_Articles_Favorites))
            AnalyticsUtil.logRESOArticlesFavorite();
        else if (stringService.IsEqual(libraryItemId,LIBRARY_LIBRARY_ID_Articles_ABCs))
            AnalyticsUtil.logRESOArticlesABCs();
        else if (stringService.IsEqual(libraryItemId,LIBRARY_LIBRARY_ID_Articles_Carbohydrates))
            AnalyticsUtil.logRESOArticlesCarbohydrates();
        else if (stringService.IsEqual(libraryItemId,LIBRARY_LIBRARY_ID_Articles_EatingWell))
            AnalyticsUtil.logRESOArticlesEatingWell();
        else if (stringService.IsEqual(libraryItemId,LIBRARY_LIBRARY_ID_Articles_EatingOut))
            AnalyticsUtil.logRESOArticlesEatingOut();
        else if (stringService.IsEqual(libraryItemId,LIBRARY_LIBRARY_ID_Articles_Exerise))
            AnalyticsUtil.logRESOArticlesExerise();
        else if (stringService.IsEqual(libraryItemId,LIBRARY_LIBRARY_ID_Articles_StayHealthy))
            AnalyticsUtil.logRESOArticlesStayHealthy();
        else if (stringService.IsEqual(libraryItemId,LIBRARY_LIBRARY_ID_Articles_Nutrition))
            AnalyticsUtil.logRESOArticlesNutrition();
        else if (stringService.IsEqual(libraryItemId,LIBRARY_LIBRARY_ID_Articles_General))
            AnalyticsUtil.logRESOArticlesGeneral();
        else if (stringService.IsEqual(libraryItemId,LIBRARY_LIBRARY_ID_Articles_MealPlans))
            AnalyticsUtil.logRESOArticlesMealPlans();
    }

    /**
     * Handles click of the Like icon on the like Ribbon for each item.
     *
     * @param viewHolderAdapterPosition the position of the current ribbon that is clicked in the list.
     */
    public void OnLikeIconClick(int viewHolderAdapterPosition) {
        LearningLibraryDTO clickdItemDto = (LearningLibraryDTO) items.GetItem(viewHolderAdapterPosition);
        // Toggles between 2 and 3: a liked item becomes 3, and any other status becomes 2.
        // updateLikeCount runs after the change, so it increments for 2 and decrements for 3. A
        // liked item with a stored count of 10 ends with status 3 and count 9.
        if (clickdItemDto.LikeUnlikeStatus == 2) {
            clickdItemDto.LikeUnlikeStatus = 3;
            updateLikeCount(clickdItemDto);

        } else {

            clickdItemDto.LikeUnlikeStatus = 2;
            updateLikeCount(clickdItemDto);

        }

        // Statuses are reapplied before the server call so the refreshed like count from the local
        // record is what gets sent.
        items = applyItemStatuses(items);
        view.SetLearningLibraryItemsList(items);
        sendReadStatusToServer(clickdItemDto);

    }

    /**
     * Handles click of the UnLike icon on the like Ribbon for each item.
     *
     * @param viewHolderAdapterPosition the position of the current ribbon that is clicked in the list.
     */
    public void OnUnLikeIconClick(int viewHolderAdapterPosition) {
        LearningLibraryDTO clickedItemDto = (LearningLibraryDTO) items
                .GetItem(viewHolderAdapterPosition);

        // Status 3 returns to 1 and any other becomes 3. The like count is left alone here, and
        // the item is marked read.
        if (clickedItemDto.LikeUnlikeStatus == 3) {
            clickedItemDto.LikeUnlikeStatus = 1;
        } else {
            clickedItemDto.LikeUnlikeStatus = 3;
        }

        clickedItemDto.ReadUnreadStatus = 1;
        items = applyItemStatuses(items);
        view.SetLearningLibraryItemsList(items);
        sendReadStatusToServer(clickedItemDto);
    }

    /**
     * Handles click of the favorite icon.
     *
     * @param viewHolderAdapterPosition
     */

    public void OnFavoriteIconClick(int viewHolderAdapterPosition) {

        LearningLibraryDTO clickedItemDto = (LearningLibraryDTO) items.GetItem(viewHolderAdapterPosition);

        // XOR with 1 flips the lowest bit, so 0 becomes 1 and 1 becomes 0. The same list is then
        // stored as the search results.
        clickedItemDto.FavoriteStatus ^= 1;
        items = applyItemStatuses(items);
        view.SetLearningLibraryItemsList(items);
        setSearchResults(applyItemStatuses(items));
        sendReadStatusToServer(clickedItemDto);
    }

    /**
     * When user performs search action from the search view , then this method would be called.
     *
     * @param searchString
     */
    public void OnSearchButtonClicked(String searchString) {
        // The trimmed length must exceed 2: "ab " trims to 2 characters and is ignored without
        // feedback, while "abc" fires. The request carries the untrimmed string.
        int len = stringService.GetStringLength(stringService.TrimString(searchString));
        if (len > 2) {

            if (stringService.IsEqual(mCurrentParentId,LIBRARY_VIDEOS_ID)) {
                AnalyticsUtil.logRESOVideosSearch();
            }else if (stringService.IsEqual(mCurrentParentId,LIBRARY_LIVING_DIABETES_ID)) {
                AnalyticsUtil.logRESOArticlesSearch();
            }
            // The overlay stays up until OnNotificationEvent hides it on any notification.
            view.ShowSaveProgressOverLay(GetString("global_label_PLEASE_WAIT"));

            LearningLibrarySearchRequestDTO searchRequestDto =
                    new LearningLibrarySearchRequestDTO();

            searchRequestDto.SearchString = searchString;
            searchRequestDto.CategoryIdList = buildCategoryIdList();

            IDiabetesNetRequestQueuer diabetesNetRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
                    .GetNetworkTaskHandler().GetNetRequestQueuer();
            diabetesNetRequestQueuer.FireLearningLibrarySearchRequest(searchRequestDto);


        }

    }

    /**
     * Sets up the category id's for the library items and appends it to the search request dto
     *
     * @return the list of category ids
     */

    private IIntList buildCategoryIdList() {
        // The request always carries exactly one category id, derived from the current parent.
        IIntList intList = PlatformFactoryLocator.GetPlatformFactory().CreateIntList();
        int parentId = getCategoryIdForParent();
        intList.AddItem(parentId);
        return intList;
    }

    private int getCategoryIdForParent() {
        // A null or empty parent and any unmatched id both give 0. Inside the videos topic, "61"
        // gives 3.
        if (stringService.IsNullOrEmpty(mCurrentParentId)) {
            return 0;
        }

        if (stringService.IsEqual(mCurrentParentId,LIBRARY_RECIPES_ID)) {
            return 4; // recipes
        } else if (stringService.IsEqual(mCurrentParentId,LIBRARY_LIVING_DIABETES_ID)) {
            return 2; // articles
        } else if (stringService.IsEqual(mCurrentParentId,LIBRARY_VIDEOS_ID)) {
            return 3; // videos
        }else if(stringService.IsEqual(mCurrentParentId, LIBRARY_CURRICULUM_ID)) {
            return 8; // curriculum
        }

        return 0;
    }

    /**
     * Rebuilds the snapshot for a level being restored. Old pseudo-entries, with an empty id or
     * "-1", are dropped and fresh ones for parentId are placed at the top, so their presence
     * reflects favourite changes made since. previousItems then points to the new list.
     */
    private void replaceChildItems(String parentId) {
        IWDObjectList list = mMobilePlatformFactory.CreateWDObjectList();
        for (int i = 0; i < this.previousItems.Count(); i++) {
            LearningLibraryDTO item
                    = (LearningLibraryDTO) this.previousItems.GetItem(i);
            if (!stringService.IsNullOrEmpty(item.LibraryItemId) &&
                    !(stringService.IsEqual(item.LibraryItemId,LIBRARY_LIBRARY_ID_Videos_Favorites))) {
                list.AddItem(item);
            }
        }

        IWDObjectList specialItems = buildSpecialItems(parentId);
        for (int i = 0; i < specialItems.Count(); i++) {
            LearningLibraryDTO item = (LearningLibraryDTO) specialItems.GetItem(i);
            item.ParentID = parentId;
            list.InsertItemAtIndex(item, i);
        }

        this.previousItems = list;
    }

    /**
     * Groups the first level resource items under section headers and hands the grouped list to the view.
     *
     * @param libraryList the resource items
     * @return the grouped list, or the given list when its first item is not a topic
     */
    public IWDObjectList getformattedData(IWDObjectList libraryList) {
        int index = 0;
        LearningLibraryDTO firstItem = (LearningLibraryDTO) libraryList.GetItem(0);
        // Grouping applies only when the first row is a topic; any other list is returned
        // unchanged and the view is not called.
        if (firstItem.ContentType == 1) {
            IWDObjectList nutritionItems = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
            IWDObjectList habitItems = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
            IWDObjectList mindsetItems = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
            IWDObjectList exerciseItems = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
            IWDObjectList medicationItems = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
            for (int i = 0; libraryList.Count() > i; i++) {
                LearningLibraryDTO item = (LearningLibraryDTO) libraryList.GetItem(i);
                // Inside this block firstItem.ContentType is always 1, so each condition reduces
                // to its title matches even though && binds tighter than ||. Items whose titles
                // match no group, such as curriculum or videos, are left out of the grouped list.
                if (firstItem.ContentType == 1 && item.Title.equals(GetString("MEAL_PLAN_ENTRY_VIEW_TITLE"))
                        || item.Title.equals(GetString("LearningLibrary_search_Healthy_Recipes_Title"))
                        || item.Title.equals(GetString("HOME_TASK_Meal_Inspiration_TITLE"))
                        || item.Title.equals(GetString("HOME_TASK_Grocery_list_TITLE"))) {
                    nutritionItems.AddItem(item);
                } else if (firstItem.ContentType == 1 && item.Title.equals(GetString("GLOBAL_LABEL_GOALS"))
                        || item.Title.equals(GetString("Challenges")) || item.Title.equals(GetString("Journeys_label"))) {
                    habitItems.AddItem(item);
                } else if (firstItem.ContentType == 1 && item.Title.equals(GetString(StringResource.Mental_WellBeing))
                        || item.Title.equals(GetString(StringResource.Meditation))) {
                    mindsetItems.AddItem(item);
                }
                // A separate if from the chain above, so the exercise and medication checks run
                // for every item whatever group it already joined.
                if (firstItem.ContentType == 1 && item.Title.equals(GetString("movement_resources"))) {
                    exerciseItems.AddItem(item);
                } else if (firstItem.ContentType == 1 && item.Title.equals(GetString("medication_resources"))) {
                    medicationItems.AddItem(item);
                }
            }
            // A header row is placed at the front of a group only when that group has items.
            // Groups are emitted in this order: medication, nutrition, exercise, habit, mindset.
            // [Medication resources, Movement, Meal plan] becomes [Medication header, Medication
            // resources, Nutrition header, Meal plan, Exercise header, Movement].
            LearningLibraryDTO medicationHeader = new LearningLibraryDTO();
            medicationHeader.Title = GetString("global_label_MEDICATION");
            medicationHeader.ContentType = LEARNING_LIBRARY_CONTENT_TYPE_HEADER;
            if (medicationItems.Count() > 0) {
                medicationItems.AddItemAtIndex(medicationHeader, 0);
            }
            String nutritionTitle = GetString("nutrition");
            LearningLibraryDTO nutritionHeader = new LearningLibraryDTO();
            nutritionHeader.Title = nutritionTitle;
            nutritionHeader.ContentType = LEARNING_LIBRARY_CONTENT_TYPE_HEADER;
            if (nutritionItems.Count() > 0) {
                nutritionItems.AddItemAtIndex(nutritionHeader, 0);
            }
            LearningLibraryDTO exerciseHeader = new LearningLibraryDTO();
            exerciseHeader.Title = GetString("exercise_library");
            exerciseHeader.ContentType = LEARNING_LIBRARY_CONTENT_TYPE_HEADER;
            if (exerciseItems.Count() > 0) {
                exerciseItems.AddItemAtIndex(exerciseHeader, 0);
            }
            LearningLibraryDTO habitHeader = new LearningLibraryDTO();
            habitHeader.Title = GetString("habit_building");
            habitHeader.ContentType = LEARNING_LIBRARY_CONTENT_TYPE_HEADER;
            if (habitItems.Count() > 0) {
                habitItems.AddItemAtIndex(habitHeader, 0);
            }
            libraryList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
            for (int i = 0; medicationItems.Count() > i; i++) {
                libraryList.AddItem((LearningLibraryDTO) medicationItems.GetItem(i));
            }
            for (int i = 0; nutritionItems.Count() > i; i++) {
                libraryList.AddItem((LearningLibraryDTO) nutritionItems.GetItem(i));
            }
            for (int i = 0; exerciseItems.Count() > i; i++) {
                libraryList.AddItem((LearningLibraryDTO) exerciseItems.GetItem(i));
            }
            for (int i = 0; habitItems.Count() > i; i++) {
                libraryList.AddItem((LearningLibraryDTO) habitItems.GetItem(i));
            }
            LearningLibraryDTO mindsetHeader = new LearningLibraryDTO();
            mindsetHeader.Title = GetString("mindset");
            mindsetHeader.ContentType = LEARNING_LIBRARY_CONTENT_TYPE_HEADER;
            if (mindsetItems.Count() > 0) {
                mindsetItems.AddItemAtIndex(mindsetHeader, 0);
            }
            for (; mindsetItems.Count() > index; index++) {
                libraryList.AddItem((LearningLibraryDTO) mindsetItems.GetItem(index));
            }
            // The grouped list goes to the view and is also returned; the caller's list is not
            // modified.
            view.ReturnHeaderListAndSubList(libraryList);
        }
        return libraryList;
    }

    public void onSearchButtonClicked() {
        // Acts only when a parent is current, and reopens the topic level refreshItems last built,
        // named by pendingItemId.
        if (mCurrentParentId != null) {
            LearningLibraryDTO previousselectedLearningLibraryDTO =
                    DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLearningLibraryDAO()
                            .GetRecord(pendingItemId);
            // For a topic record (ContentType 1), this re-runs refreshItems on it, replacing
            // whatever search results items held.
            DisplayListBasedonContentType(previousselectedLearningLibraryDTO);
        }

    }

    public boolean isInternetAvailable() {
        return this.mMobilePlatformFactory.isNetworkConnected();
    }

    /**
     * Checks whether the user has an active or completed journey, or a journey made for the user.
     */
    private boolean hasJourneyEnrollment() {
        HomeScreenTaskDAO homeScreenTaskDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getHomeScreenTaskDAO();
        // The first record found returns true, so later lookups are skipped. Record "157" counts
        // only when its journey list holds a card of type 1 or 2.
        HomeScreenTaskDTO homeScreenTaskDTO = homeScreenTaskDAO.GetRecord("167");
        if (homeScreenTaskDTO != null) {
            return true;
        }
        homeScreenTaskDTO = homeScreenTaskDAO.GetRecord("166");
        if (homeScreenTaskDTO != null) {
            return true;
        }
        homeScreenTaskDTO = homeScreenTaskDAO.GetRecord("157");
        if (homeScreenTaskDTO != null && homeScreenTaskDTO.JourneyDetailsList != null && homeScreenTaskDTO.JourneyDetailsList.Count() > 0) {
            for (int i = 0; i < homeScreenTaskDTO.JourneyDetailsList.Count(); i++) {
                JourneyDetailDTO dto = (JourneyDetailDTO) homeScreenTaskDTO.JourneyDetailsList.GetItem(i);
                if (dto.JourneyCardType == 1 || dto.JourneyCardType == 2) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Appends videos, articles and inspiration without the applicationType checks that
     * loadMenuItems applies. Curriculum needs IsCGMConnected equal to 2 and a non-null pregnancy
     * details object.
     */
    private void addFeatureItems(final PregnancyDetailsDTO pregnancyDetailsDTO) {
        if (AppSupportResource.isFeatureEnabled(1025)) {
            boolean isCGmConnected=(DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                    .GetDiabetesQueryEnricher().GetPatient().
                    IsCGMConnected == 2);
            if (isCGmConnected && pregnancyDetailsDTO != null) {
                addCurriculumItem();
            }
        }
        if (AppSupportResource.isFeatureEnabled(1080)) {
            addVideosItem();
        }
        if (AppSupportResource.isFeatureEnabled(62)) {
            addLivingWithDiabetesItem();
        }
        if (AppSupportResource.isFeatureEnabled(1087)) {

            addInspirationItem();
        }
    }
}
