/*
 * Builds the carousel of home-screen support cards for a medication check-in task, shows it
 * through the view, and turns taps on the cards into navigation, analytics events and like or
 * favorite updates. The constructor creates the shared card list and then runs OnCreate, which
 * fetches the task record, derives the taken-reason id and the medication name, and fills the
 * list. OnViewLoaded then shows the carousel, or hides it when the list is empty. The card list,
 * task record, medication name and current learning-library record are shared state: the card
 * builders write them and the click, like, favorite and info handlers read them. OnDestroy drops
 * these references, so no handler should run after it.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.core.medication.MedPrescription;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.ITimeZoneProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.theme.WDColor;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.daos.LearningLibraryDAO;
import com.selritra.mobile.diabetes.sync.daos.VideoDAO;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskDTO;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.JourneyDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedCheckInDetailsDTO;
import com.selritra.mobile.diabetes.sync.dtos.PrescriptionDTO;
import com.selritra.mobile.diabetes.sync.dtos.VideoDTO;
import com.selritra.mobile.diabetes.viewmodel.MedCheckInHomeCardDataModel;
import com.selritra.mobile.diabetes.viewmodel.learn.LearnDetailedViewModel;
import com.selritra.mobile.diabetes.views.IHomeMedCheckInView;

public class HomeMedCheckInController extends Presenter {

    /**
     * Receives the card list, titles, dialogs and navigation requests; it is cleared in OnDestroy.
     */
    public IHomeMedCheckInView mHomeObesityMedCheckInCardView;
    /**
     * Built only when a video card is opened from onCardClick, holding that one video as its watch
     * list; it is null before that and after OnDestroy.
     */
    public LearnDetailedViewModel mLearnDetailedViewModel;
    /**
     * Returned by GetClassName as this presenter's name.
     */
    public static final String TAG = "HomeObesityMedCheckInCardController";
    /**
     * Inserted before ".jpg" to form portrait image names, so "cover.jpg" becomes
     * "cover_portrait.jpg".
     */
    public static final String LEARNING_LIBRARY_IMAGE_NAME_SUFFIX = "_portrait";
    /**
     * Cards in display order. It is created in the constructor before OnCreate because
     * buildCardList appends to it, and the like and favorite handlers rewrite entries in place by
     * adapter position.
     */
    private IWDObjectList cardList;

    private IStringService stringService;
    /**
     * Learning-library record set by addLearningLibraryCard. onCardClick, onLikeClick,
     * onFavoriteClick and the analytics mapping read it, so it stays null when no library card was
     * built.
     */
    private LearningLibraryDTO learningLibraryDTO;
    private VideoDTO videoDTO;
    private VideoDAO videoDAO;
    private LearningLibraryDAO learningLibraryDAO;
    private DataAccessObjectFactory dataAccessObjectFactory;
    /**
     * Task record for the check-in home card, read once in OnCreate; the card builders, loaders
     * and click handlers all read from it.
     */
    private HomeScreenTaskDTO homeScreenTaskDTO;
    /**
     * Starts as a single space so that replacing "$ObesityMed" still yields readable text when no
     * prescription is found; loadMedicationName overwrites it with the prescribed medication's
     * name.
     */
    private String medicationName = " ";
    /**
     * Taken-reason id of the latest active prescription, or 0 when there is none; onInfoClick
     * picks the dialog message from it.
     */
    private int takenReasonId;
    private IDiabetesNetRequestQueuer netRequestQueuer;
    private IFormatDataType formatDataType;
    /**
     * Tips journey card (card type 3), which addJourneyCards sets aside so that buildCardList can
     * place it after the other journey cards.
     */
    private MedCheckInHomeCardDataModel tipsCard;
    /**
     * Appended by addMedCheckInCard only when it is non-null.
     */
    private MedCheckInHomeCardDataModel medCheckInCard;
    private ITimeZoneProvider timeZoneProvider;
    /**
     * Passed to NavigateToMedCheckInView to tell the target screen that it was opened from this
     * card.
     */
    public static final int LAUNCH_FROM_HOME_MED_CHECK_IN_CARD = 1;
    /**
     * Set to true when any journey entry has card type 1 or 2. Nothing in this class resets it.
     */
    private boolean hasJourneyGuidance;

    /**
     * Creates the card list first and then calls OnCreate directly, so all cards are built by the
     * time the constructor returns.
     */
    public HomeMedCheckInController(IHomeMedCheckInView mHomeObesityMedCheckInCardView) {
        super(mHomeObesityMedCheckInCardView);
        this.mHomeObesityMedCheckInCardView = mHomeObesityMedCheckInCardView;
        // Must exist before OnCreate runs, since every add method writes into it without creating
        // it.
        cardList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        OnCreate();
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    public LearnDetailedViewModel GetLearnDetailedViewModel() {
        return mLearnDetailedViewModel;
    }

    /**
     * Order matters here. Services and DAOs come first, and the task record must be loaded before
     * loadTakenReasonId and loadMedicationName read it. The medication name must be known before
     * buildCardList, because "$ObesityMed" in journey card text is replaced while the cards are
     * built.
     */
    @Override
    public void OnCreate() {
        super.OnCreate();
        stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
        videoDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getVideoDAO();
        learningLibraryDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLearningLibraryDAO();
        dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        // The queuer is cast to the diabetes-specific interface, so the platform's queuer must
        // implement IDiabetesNetRequestQueuer or a ClassCastException is thrown here.
        netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();

        formatDataType = mMobilePlatformFactory.CreateFormatDataType();
        timeZoneProvider = mMobilePlatformFactory.GetTimeZoneProvider();
        // loadTakenReasonId, loadMedicationName and the card builders called from buildCardList
        // each check this record for null and then add nothing.
        homeScreenTaskDTO = MedCheckInMessageHelper.getHomeScreenTaskDTOForMedCheckIn();
        takenReasonId = loadTakenReasonId();
        loadMedicationName();
        buildCardList();

    }

    /**
     * Drops the view, DAOs, records and card list so the presenter holds no references once the
     * screen goes away. Handlers that touch these fields would throw NullPointerException
     * afterwards, so calls to them must stop before this point.
     */
    @Override
    public void OnDestroy() {
        mHomeObesityMedCheckInCardView = null;
        learningLibraryDAO = null;
        stringService = null;
        learningLibraryDTO = null;
        videoDTO = null;
        videoDAO = null;
        mLearnDetailedViewModel = null;
        cardList = null;
        dataAccessObjectFactory = null;
        homeScreenTaskDTO = null;
        medicationName = null;
        super.OnDestroy();
    }

    /**
     * Formats a seven-day range that starts at the given instant, in the user's time zone. The end
     * is found by adding 604,800,000 ms (7 × 24 × 60 × 60 × 1000), taking midnight of that day and
     * subtracting 1 ms. A start anywhere on day D therefore yields a range that ends on day D+6.
     * Both halves use the "MMM_dd_Date" resource pattern and are joined by "-".
     */
    private String formatWeekDateRange(long dateTimeInMillis) {

        IDateTime startDate = mMobilePlatformFactory.CreateDateTime(dateTimeInMillis);
        IDateTime endDate = mMobilePlatformFactory.CreateDateTime(dateTimeInMillis + 7 * 24 * 60 * 60 * 1000L);

        String timeZoneId = timeZoneProvider.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
        // The offset is taken at the start instant and reused for the end date, so both ends are
        // formatted with that one offset.
        int offSetInMinutes = timeZoneProvider.GetTimeZoneOffsetInMinutesForUserTimeZone(startDate);

        String weekDateRange = formatDataType.FormatDateTime(startDate, GetString("MMM_dd_Date"), timeZoneId, offSetInMinutes) + "-";

        // Midnight of the day seven days later, in the user's zone; stepping back 1 ms from it
        // lands on the last instant of the sixth day after the start.
        startDate = mMobilePlatformFactory.CreateCalendarAdapter(endDate, timeZoneId, offSetInMinutes).GetDateWithOutTime();
        endDate = mMobilePlatformFactory.CreateDateTime(startDate.GetTimeInMilliseconds() - 1);

        weekDateRange = weekDateRange + formatDataType.FormatDateTime(endDate, GetString("MMM_dd_Date"), timeZoneId, offSetInMinutes);

        return weekDateRange;
    }

    /**
     * Joins the download base URL, a platform segment and the path. Application id 2 gives
     * "android" and any other id gives "iphone", so "card.png" becomes the base followed by
     * "android/card.png".
     */
    private String buildImageUrl(String imagePath) {
        IMobilePlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IMutableString imageUrlBuilder = mobilePlatformFactory.CreateMutableString();
        imageUrlBuilder.AppendString(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL);
        String platform = mobilePlatformFactory.GetApplicationId() == 2 ? "android" : "iphone";
        imageUrlBuilder.AppendString(platform);
        imageUrlBuilder.AppendChar('/');
        imageUrlBuilder.AppendString(imagePath);
        return imageUrlBuilder.ReturnString();
    }

    /**
     * Builds the same URL shape as buildImageUrl, but first turns the file name into its small
     * variant: split-based for application id 2 and replace-based for any other id.
     */
    private String buildThumbnailUrl(String imagePath) {
        IMobilePlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IMutableString imageUrlBuilder = mobilePlatformFactory.CreateMutableString();
        imageUrlBuilder.AppendString(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL);
        String platform = mobilePlatformFactory.GetApplicationId() == 2 ? "android" : "iphone";
        imageUrlBuilder.AppendString(platform);
        imageUrlBuilder.AppendChar('/');
        if (mobilePlatformFactory.GetApplicationId() == 2) {
            imagePath = toSmallImageNameSplit(imagePath);
        } else {
            imagePath = toSmallImageNameReplace(imagePath);
        }
        imageUrlBuilder.AppendString(imagePath);
        return imageUrlBuilder.ReturnString();
    }

    /**
     * Builds a fresh task record whose TaskID is the task type as text. It copies the sub-type and
     * notified time from the given record and stamps the viewed time from the current clock. The
     * record is then wrapped as the only entry of a request list and queued as a persistable
     * home-task update; the given record itself is not modified.
     */
    private void queueTaskViewedUpdate(HomeScreenTaskDTO homeScreenTaskDTO, int taskType) {
        HomeScreenTaskDTO homeScreenTaskDTOToSave;
        homeScreenTaskDTOToSave = new HomeScreenTaskDTO();
        homeScreenTaskDTOToSave.TaskID = "" + taskType;
        homeScreenTaskDTOToSave.SubTaskType = homeScreenTaskDTO.SubTaskType;
        homeScreenTaskDTOToSave.TaskType = taskType;
        homeScreenTaskDTOToSave.NotifiedDateInMillis = homeScreenTaskDTO.NotifiedDateInMillis;
        // The viewed time is the current instant in milliseconds, taken from a newly created
        // date-time.
        homeScreenTaskDTOToSave.UserViewedDateTimeInMillis = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();

        HomeScreenTaskRequestDTO homeScreenTaskRequestDTO = new HomeScreenTaskRequestDTO();
        IWDObjectList homeScreenObjectList = mMobilePlatformFactory.CreateWDObjectList();
        homeScreenObjectList.AddItem(homeScreenTaskDTOToSave);
        homeScreenTaskRequestDTO.HomeScreenNotificationList = homeScreenObjectList;
        netRequestQueuer.QueueHomeTaskUpdatePersistableRequest(homeScreenTaskRequestDTO);
    }

    /**
     * Splits on a literal dot, since the pattern is escaped. When there are at least two pieces,
     * it rebuilds the name from the first two, with the "-small" resource string between them:
     * "cover.png" becomes "cover" plus that string plus ".png". A name without a dot comes back
     * unchanged. Only the first two pieces are kept, so "a.b.png" yields "a", the suffix and ".b".
     */
    private String toSmallImageNameSplit(String imageName) {
        String smallImageName = imageName;
        IStringList stringList = stringService.SplitString(imageName, "\\.");
        if (stringList.Count() > 1) {
            smallImageName = stringList.GetItem(0) + GetString("-small");
            smallImageName = smallImageName + "." + stringList.GetItem(1);
        }

        return smallImageName;
    }

    /**
     * Puts "-small" before each "." through ReplaceAll, so "cover.png" becomes "cover-small.png"
     * when the dot is matched as plain text.
     */
    private String toSmallImageNameReplace(String imageName) {
        return stringService.ReplaceAll(imageName, ".", "-small.");
    }

    /**
     * Passes the item's id, content type, read, like and favorite states and like count to the
     * query enricher in one call. The like and favorite handlers call it after each local update.
     */
    private void storeAndSendReadStatus(String contentId, int contentType, int readUnreadStatus, int likeUnlikeStatus, int favoriteStatus, long likeCount) {
        DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().StoreAndSendReadStatusToServer(contentId, contentType, readUnreadStatus, likeUnlikeStatus, favoriteStatus, likeCount);
    }

    /**
     * Re-reads the task record and walks its journey entries. At the first entry with card type 3
     * whose status is not 2, it sets that status to 2, saves the re-read record through the home
     * screen task DAO and stops. When there are no entries or none match, nothing is saved.
     */
    private void completeTipsJourneyStatus() {
        HomeScreenTaskDTO homeScreenTaskForMedCheckIn = MedCheckInMessageHelper.getHomeScreenTaskDTOForMedCheckIn();
        if (homeScreenTaskForMedCheckIn.JourneyDetailsList.Count() > 0) {
            for (int index = 0; index < homeScreenTaskForMedCheckIn.JourneyDetailsList.Count(); index++) {
                JourneyDetailDTO journeyDetailDTO = (JourneyDetailDTO) homeScreenTaskDTO.JourneyDetailsList.GetItem(index);
                if (journeyDetailDTO.JourneyCardType == 3 && journeyDetailDTO.JourneyStatus != 2) {
                    journeyDetailDTO.JourneyStatus = 2;
                    DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getHomeScreenTaskDAO().UpdateRecord(homeScreenTaskForMedCheckIn);
                    return;
                }
            }
        }
    }

    /**
     * Adds the card only if something has assigned medCheckInCard; otherwise the list is left as
     * it is.
     */
    private void addMedCheckInCard() {
        if (medCheckInCard != null) {
            cardList.AddItem(medCheckInCard);
        }
    }

    /**
     * Goal cards are added only once the list already holds at least one card and the patient's
     * baseline flag is 1. Each goal card shows the completed label when getGoalStatus finds a
     * matching detail, and no status otherwise.
     */
    private void addGoalCards() {
        if (cardList == null || cardList.Count() == 0 || !isBaseLineDataEntered()) {
            return;
        }

        // The calorie and macro card needs both goal types 5 and 10 to be unsaved; its status,
        // though, is read for type 5 alone.
        if (isGoalMissing(5) && isGoalMissing(10)) {
            MedCheckInHomeCardDataModel goalCard = new MedCheckInHomeCardDataModel();
            goalCard.backgroundColor = new WDColor("26503c");
            goalCard.textColor = new WDColor("ffffff");
            goalCard.setTitle(GetString("Goal"));
            goalCard.setContent(GetString("home_med_check_in_card_cm_goal_content"));
            goalCard.setViewType(MedCheckInHomeCardDataModel.VIEW_TYPE_CM_GOAL);
            goalCard.setTitleImageName("home_med_check_in_carousel_goal_icon");
            goalCard.thumbnailImageName = "home_med_check_in_carousel_goal_calories_and_macros";
            goalCard.setStatus(getGoalStatus(5));
            cardList.AddItem(goalCard);
        }

        // The activity card depends only on goal type 9 and is checked independently, so both goal
        // cards can appear together.
        if (isGoalMissing(9)) {
            MedCheckInHomeCardDataModel goalCard = new MedCheckInHomeCardDataModel();
            goalCard.backgroundColor = new WDColor("26503c");
            goalCard.textColor = new WDColor("ffffff");
            goalCard.setTitle(GetString("Goal"));
            goalCard.setContent(GetString("home_med_check_in_card_activity_goal_content"));
            goalCard.setViewType(MedCheckInHomeCardDataModel.VIEW_TYPE_ACTIVITY_GOAL);
            goalCard.setTitleImageName("home_med_check_in_carousel_goal_icon");
            goalCard.thumbnailImageName = "home_med_check_in_carousel_goal_activity";
            goalCard.setStatus(getGoalStatus(9));
            cardList.AddItem(goalCard);
        }
    }

    /**
     * Builds one card per journey entry. The title and view type come from the card type, and
     * "$ObesityMed" in the text is replaced by the medication name. Type 3 is set aside as
     * tipsCard, types 4 to 6 are appended with a small thumbnail, and every other type is inserted
     * at index 0 with a full-size image. Because of that front insertion, entries of type 1 and
     * then type 2 end up as [type 2, type 1, …], ahead of the check-in detail card added earlier.
     */
    private void addJourneyCards() {
        if (homeScreenTaskDTO == null || homeScreenTaskDTO.JourneyDetailsList == null || !(homeScreenTaskDTO.JourneyDetailsList.Count() > 0)) {
            return;
        }

        MedCheckInHomeCardDataModel medCheckInHomeCardDataModel;
        for (int index = 0; index < homeScreenTaskDTO.JourneyDetailsList.Count(); index++) {
            JourneyDetailDTO journeyDetailDTO = (JourneyDetailDTO) homeScreenTaskDTO.JourneyDetailsList.GetItem(index);
            medCheckInHomeCardDataModel = new MedCheckInHomeCardDataModel();

            if (journeyDetailDTO.JourneyCardType == 1 || journeyDetailDTO.JourneyCardType == 2) {
                hasJourneyGuidance = true;
            }
            // The timestamp matters only for card type 2, whose title is the formatted week range.
            medCheckInHomeCardDataModel.setTitle(getJourneyCardTitle(journeyDetailDTO.JourneyCardType, journeyDetailDTO.JourneyDetailsDateTimeInfo.UnixTimeStampInMillis));
            medCheckInHomeCardDataModel.setViewType(getJourneyViewType(journeyDetailDTO.JourneyCardType));

            String content = journeyDetailDTO.JourneyTitle;
            // Week cards read as the "week" resource text, the week id and the title: week id 3
            // gives "<week> 3: <title>".
            if (journeyDetailDTO.JourneyCardType == 2) {
                content = GetString("week") + " " + journeyDetailDTO.JourneyWeekID + ": " + journeyDetailDTO.JourneyTitle;
            }

            // With the default single-space name, or with a null or empty one, the placeholder is
            // still replaced, so "$ObesityMed" is never left in the card text.
            if (!stringService.IsNullOrEmpty(medicationName)) {
                medCheckInHomeCardDataModel.setContent(stringService.ReplaceAll(content, "$ObesityMed", medicationName));
            } else {
                medCheckInHomeCardDataModel.setContent(stringService.ReplaceAll(content, "$ObesityMed", " "));
            }

            // For type 1, the entry's image path and colors are overwritten on the journey record
            // itself before the colors are read below. The image depends on AppSupportResource's
            // user check, and the text becomes near-black on white.
            if (journeyDetailDTO.JourneyCardType == 1) {
                if (AppSupportResource.IsZepboundUser()) {
                    journeyDetailDTO.JourneyImagePath = "Journey_Home_Card_Guidance_For_The_Road_Ahead.png";
                } else {
                    journeyDetailDTO.JourneyImagePath = "Journey-MJO-Home-Screen-Keep-track-of-your-movement.png";
                }
                journeyDetailDTO.JourneyTextColor = "#191919";
                journeyDetailDTO.JourneyColor = "#ffffff";
            }

            medCheckInHomeCardDataModel.backgroundColor = new WDColor(journeyDetailDTO.JourneyColor);
            medCheckInHomeCardDataModel.textColor = new WDColor(journeyDetailDTO.JourneyTextColor);
            medCheckInHomeCardDataModel.setResourceId(journeyDetailDTO.JourneyWeekID);
            // For journey cards, the like-count slot carries the journey status rather than a like
            // count.
            medCheckInHomeCardDataModel.setLikeCount(journeyDetailDTO.JourneyStatus);
            medCheckInHomeCardDataModel.setExternalLink(journeyDetailDTO.ExternalLink);
            medCheckInHomeCardDataModel.setWeekTaskId(journeyDetailDTO.WeekTaskId);
            medCheckInHomeCardDataModel.setJourneyType(journeyDetailDTO.JourneyType);
            medCheckInHomeCardDataModel.setMedNameId(journeyDetailDTO.MedNameId);

            // tipsCard is replaced on each type 3 entry, so only the last one survives.
            if (journeyDetailDTO.JourneyCardType == 3) {
                tipsCard = medCheckInHomeCardDataModel;
            } else {
                if (journeyDetailDTO.JourneyCardType == 4 || journeyDetailDTO.JourneyCardType == 5 || journeyDetailDTO.JourneyCardType == 6) {
                    medCheckInHomeCardDataModel.thumbnailImageUrl = buildThumbnailUrl(journeyDetailDTO.JourneyImagePath);
                    cardList.AddItem(medCheckInHomeCardDataModel);
                } else {
                    // Front insertion puts this card ahead of everything added so far, so later
                    // entries of these types end up first.
                    medCheckInHomeCardDataModel.thumbnailImageUrl = buildImageUrl(journeyDetailDTO.JourneyImagePath);
                    cardList.AddItemAtIndex(medCheckInHomeCardDataModel, 0);
                }
            }

        }
    }

    /**
     * Adds at most one learning-library card, and returns early when the task has no library item
     * id or the DAO has no record for it. Content type 3 gets the watch styling and a play icon.
     * Type 8 gets the learn styling, with an in-progress or completed status for curriculum status
     * 3 or 4. Types 7 and 2 get the read styling, with a viewed status when the read status is 1.
     * Any other type keeps the default colors and title.
     */
    private void addLearningLibraryCard() {
        if (homeScreenTaskDTO == null || homeScreenTaskDTO.ObesityResourceDetail == null || stringService.IsNullOrEmpty(homeScreenTaskDTO.ObesityResourceDetail.LibraryItemId)) {
            return;
        }

        if (homeScreenTaskDTO == null || homeScreenTaskDTO.ObesityResourceDetail == null) {
            return;
        }
        // Kept in the field as well as on the card, because onLikeClick and onFavoriteClick write
        // through the field.
        learningLibraryDTO = learningLibraryDAO.GetRecord(homeScreenTaskDTO.ObesityResourceDetail.LibraryItemId);
        if (learningLibraryDTO == null) {
            return;
        }
        MedCheckInHomeCardDataModel learningLibraryCard = new MedCheckInHomeCardDataModel();
        learningLibraryCard.setViewType(MedCheckInHomeCardDataModel.VIEW_TYPE_LEARN_LIBRARY);
        learningLibraryCard.setContent(learningLibraryDTO.Title);
        learningLibraryCard.setLikeCount(learningLibraryDTO.LikeCount);
        learningLibraryCard.setFavoriteClicked(learningLibraryDTO.FavoriteStatus == 1);
        if (learningLibraryDTO.ContentType == 3) {
            learningLibraryCard.backgroundColor = new WDColor("a20067");
            learningLibraryCard.textColor = new WDColor("ffffff");
            learningLibraryCard.setTitle(GetString("global_label_WATCH"));
            learningLibraryCard.setTitleImageName("home_med_check_in_carousel_video_icon");
            learningLibraryCard.setPlayIconVisible(true);
        } else if (learningLibraryDTO.ContentType == 8) {
            learningLibraryCard.backgroundColor = new WDColor("072d7e");
            learningLibraryCard.textColor = new WDColor("ffffff");
            learningLibraryCard.setTitle(GetString("global_label_LEARN"));
            learningLibraryCard.setTitleImageName("home_med_check_in_carousel_courses_icon");
            if (learningLibraryDTO.CurriculumStatus == 3) {
                learningLibraryCard.setStatus(GetString("global_label_IN_PROGRESS"));
            } else if (learningLibraryDTO.CurriculumStatus == 4) {
                learningLibraryCard.setStatus(GetString("global_label_COMPLETED"));
            }
        } else if (learningLibraryDTO.ContentType == 7 || learningLibraryDTO.ContentType == 2) {
            learningLibraryCard.backgroundColor = new WDColor("027095");
            learningLibraryCard.textColor = new WDColor("ffffff");
            learningLibraryCard.setTitle(GetString("global_label_READ"));
            learningLibraryCard.setTitleImageName("home_med_check_in_carousel_article_icon");
            if (learningLibraryDTO.ReadUnreadStatus == 1) {
                learningLibraryCard.setStatus(GetString("global_label_Camelcase_VIEWED"));
            }
        }
        // The name first gets the portrait suffix and then the small suffix, so "cover.jpg"
        // becomes "cover_portrait.jpg" before it is turned into its small variant.
        learningLibraryCard.thumbnailImageUrl = buildThumbnailUrl(prepareLearningLibraryPortraitImageName(learningLibraryDTO.ImageUrl));
        // Like status 2 marks the card as liked; it is the same value onLikeClick writes for a
        // like.
        learningLibraryCard.setLikeClicked(learningLibraryDTO.LikeUnlikeStatus == 2);
        learningLibraryCard.setLearningLibraryDTO(learningLibraryDTO);
        cardList.AddItem(learningLibraryCard);

    }

    /**
     * Adds the check-in card only when the task carries check-in details. Its title and message
     * come straight from those details, and check-in type 3 selects the side-effect view type
     * instead of the plain check-in one.
     */
    private void addMedCheckInDetailCard() {
        if (homeScreenTaskDTO == null || homeScreenTaskDTO.MedCheckInDetails == null) {
            return;
        }

        MedCheckInHomeCardDataModel medCheckInDetailCard = new MedCheckInHomeCardDataModel();
        medCheckInDetailCard.backgroundColor = new WDColor("2f4f62");
        medCheckInDetailCard.textColor = new WDColor("ffffff");
        medCheckInDetailCard.setTitle(homeScreenTaskDTO.MedCheckInDetails.HomeCarouselCheckInTitle);
        medCheckInDetailCard.setContent(homeScreenTaskDTO.MedCheckInDetails.HomeCarouselCheckInMessageContent);

        if (homeScreenTaskDTO.MedCheckInDetails.MedCheckInType == 3) {
            medCheckInDetailCard.setViewType(MedCheckInHomeCardDataModel.VIEW_TYPE_MED_SIDE_EFFECT);
        } else {
            medCheckInDetailCard.setViewType(MedCheckInHomeCardDataModel.VIEW_TYPE_MED_CHECK_IN);
        }

        medCheckInDetailCard.setTitleImageName("home_med_check_in_carousel_check_in_icon");

        medCheckInDetailCard.thumbnailImageName = "home_med_check_in_carousel_check_in";
        cardList.AddItem(medCheckInDetailCard);
    }

    /**
     * Adds nothing when addJourneyCards saw no type 3 entry.
     */
    private void addTipsCard() {
        if (tipsCard != null) {
            cardList.AddItem(tipsCard);
        }
    }

    /**
     * A goal counts as missing when the enricher returns no saved details for the type with 1 as
     * the second argument.
     */
    private boolean isGoalMissing(int goalType) {
        return DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetSavedGoalDetails(goalType, 1) == null;
    }

    /**
     * Returns the task record loaded in OnCreate, which is null after OnDestroy.
     */
    public HomeScreenTaskDTO getMedCheckHomeDTO() {
        return homeScreenTaskDTO;
    }

    /**
     * True only when the patient's baseline flag is exactly 1.
     */
    public boolean isBaseLineDataEntered() {
        return DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().IsGoalBaselineDataAvialable == 1;
    }

    /**
     * Takes the medication id from the resource detail when it is present, and otherwise from the
     * first journey entry. The latest active prescription wins, with the latest discontinued one
     * as a fallback. When neither exists, or when the record is null, the name keeps its current
     * value, which is a single space on first load.
     */
    private void loadMedicationName() {
        if (homeScreenTaskDTO == null || homeScreenTaskDTO.ObesityResourceDetail == null) {
            if (homeScreenTaskDTO != null && homeScreenTaskDTO.JourneyDetailsList != null && homeScreenTaskDTO.JourneyDetailsList.Count() > 0) {
                JourneyDetailDTO journeyDetailDTO = (JourneyDetailDTO) homeScreenTaskDTO.JourneyDetailsList.GetItem(0);
                if (journeyDetailDTO != null) {
                    MedPrescription medPrescription = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetLatestActiveMedPrescription(journeyDetailDTO.MedNameId);
                    if (medPrescription == null) {
                        medPrescription = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetLatestDiscontinuedMedPrescription(journeyDetailDTO.MedNameId);
                    }
                    if (medPrescription != null) {
                        medicationName = medPrescription.GetMedication().GetName();
                    }
                }
            }

            return;
        }

        // The resource detail path uses MedNameID, while the journey path above uses the entry's
        // MedNameId.
        MedPrescription objMedPrescription = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetLatestActiveMedPrescription(homeScreenTaskDTO.ObesityResourceDetail.MedNameID);
        if (objMedPrescription == null) {
            objMedPrescription = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetLatestDiscontinuedMedPrescription(homeScreenTaskDTO.ObesityResourceDetail.MedNameID);
        }

        if (objMedPrescription != null) {
            medicationName = objMedPrescription.GetMedication().GetName();
        }
    }

    /**
     * Only type 2 uses the timestamp. Types 3 and 6 share the tips title, and any type outside 1
     * to 6 gets an empty title.
     */
    private String getJourneyCardTitle(int type, long timeInMilliseconds) {
        String title = "";
        switch (type) {
            case 1:
                title = GetString("my_journey");
                break;
            case 2:
                title = formatWeekDateRange(timeInMilliseconds);
                break;
            case 3:
            case 6:
                title = GetString("tips");
                break;
            case 4:
                title = GetString("global_label_READ");
                break;
            case 5:
                title = GetString("more_support");
                break;
        }
        return title;
    }

    /**
     * Adds the portrait suffix to an image name. A name containing ".jpg" gets the suffix before
     * that extension. A name with a dot but no ".jpg" comes back unchanged when ReplaceAll matches
     * plain text. A name with no dot gets the suffix appended, so "cover" becomes
     * "cover_portrait".
     */
    private String prepareLearningLibraryPortraitImageName(String url) {
        String imageName = null;
        if (stringService.IsContains(url, ".")) {
            imageName = stringService.ReplaceAll(url, ".jpg", LEARNING_LIBRARY_IMAGE_NAME_SUFFIX + ".jpg");
        } else {
            IMutableString mutableString = mMobilePlatformFactory.CreateMutableString();
            if (stringService.IsContains(url, ".")) {
                IStringList stringList = stringService.SplitString(url, ".");
                mutableString.AppendString(stringList.GetItem(0));
                mutableString.AppendString(LEARNING_LIBRARY_IMAGE_NAME_SUFFIX);
                mutableString.AppendString(stringList.GetItem(1));
                imageName = mutableString.ReturnString();
            } else {
                mutableString.AppendString(url).AppendString(LEARNING_LIBRARY_IMAGE_NAME_SUFFIX);
                imageName = mutableString.ReturnString();
            }
        }

        return imageName;
    }

    /**
     * Returns the completed label when the goal detail DAO has a latest entry for the type with 2
     * as the second argument. Otherwise it returns null, which leaves the card without a status.
     */
    private String getGoalStatus(int goalType) {
        String status = null;
        if (DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientGoalDetailDAO().GetLatestGoalDetailsQueryDTO(goalType, 2) != null) {
            status = GetString("completed_label");
        }
        return status;
    }

    /**
     * Looks up the latest active prescription for the same medication id that loadMedicationName
     * uses: the resource detail first, otherwise the first journey entry. It returns that
     * prescription's taken-reason id. Discontinued prescriptions are not consulted, so the result
     * is 0 when no active one exists or when the record is null.
     */
    private int loadTakenReasonId() {
        PrescriptionDTO latestActivePrescription;
        if ((homeScreenTaskDTO != null && homeScreenTaskDTO.ObesityResourceDetail != null)) {
            latestActivePrescription = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPrescriptionDAO().RetrieveLatestActivePrescriptionByMedNameIdQueryDTO(homeScreenTaskDTO.ObesityResourceDetail.MedNameID);
            if (latestActivePrescription != null) {
                return latestActivePrescription.TakenReasonID;
            }
        } else if (homeScreenTaskDTO != null && homeScreenTaskDTO.JourneyDetailsList != null && homeScreenTaskDTO.JourneyDetailsList.Count() > 0) {
            JourneyDetailDTO journeyDetailDTO = (JourneyDetailDTO) homeScreenTaskDTO.JourneyDetailsList.GetItem(0);
            latestActivePrescription = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPrescriptionDAO().RetrieveLatestActivePrescriptionByMedNameIdQueryDTO(journeyDetailDTO.MedNameId);
            if (latestActivePrescription != null) {
                return latestActivePrescription.TakenReasonID;
            }
        }
        return 0;
    }

    //get journey card view type
    private int getJourneyViewType(int cardType) {
        // Types 3 and 6 share the tips view type, so both open their external link in a web view
        // when clicked; unknown types map to 0.
        int viewType;
        switch (cardType) {
            case 1:
                viewType = MedCheckInHomeCardDataModel.VIEW_TYPE_MY_JOURNEY;
                break;
            case 2:
                viewType = MedCheckInHomeCardDataModel.VIEW_TYPE_MY_JOURNEY_WEEK_CARD;
                break;
            case 3:
            case 6:
                viewType = MedCheckInHomeCardDataModel.VIEW_TYPE_MY_JOURNEY_TIPS;
                break;
            case 4:
                viewType = MedCheckInHomeCardDataModel.VIEW_TYPE_EXTERNAL_LINK;
                break;
            case 5:
                viewType = MedCheckInHomeCardDataModel.VIEW_TYPE_MY_JOURNEY_MORE_SUPPORT;
                break;
            default:
                viewType = 0;
        }
        return viewType;
    }

    /**
     * Logs one home-screen event for a tapped card. For check-in cards it looks at the details:
     * type 2 logs the delete event, message key "A2" logs the feeling event, and any other key
     * logs the side-effect event. View types not listed fall through to the stored library record,
     * where content type 3, 7 or 8 picks the event. Library type 2 logs nothing.
     */
    private void logCardViewAnalytics(int viewType) {

        if (viewType == MedCheckInHomeCardDataModel.VIEW_TYPE_ACTIVITY_GOAL) {
            AnalyticsUtil.logGLP1HomeScreenEvent("Home_GLP1_Supp_BeActiveGoal");
        } else if (viewType == MedCheckInHomeCardDataModel.VIEW_TYPE_CM_GOAL) {
            AnalyticsUtil.logGLP1HomeScreenEvent("Home_GLP1_Supp_CLMAGoal");
        } else if (viewType == MedCheckInHomeCardDataModel.VIEW_TYPE_MED_CHECK_IN) {
            MedCheckInDetailsDTO detailsDTO = homeScreenTaskDTO.MedCheckInDetails;
            if (detailsDTO != null) {
                if (detailsDTO.MedCheckInType == 2) {
                    AnalyticsUtil.logGLP1HomeScreenEvent("Home_GLP1_Supp_CheckIn_Delete");
                } else if (stringService.IsEqual(detailsDTO.MessageKey, "A2")) {
                    if (stringService.IsEqual(homeScreenTaskDTO.MedCheckInDetails.MessageKey, "A2")) {
                        AnalyticsUtil.logGLP1HomeScreenEvent("Home_GLP1_Supp_CheckIn_Feeling");
                    }
                } else {
                    AnalyticsUtil.logGLP1HomeScreenEvent("Home_GLP1_Supp_CheckIn_SE");
                }
            }
        } else if (viewType == MedCheckInHomeCardDataModel.VIEW_TYPE_MED_SIDE_EFFECT) {
            AnalyticsUtil.logGLP1HomeScreenEvent("Home_GLP1_Supp_CheckIn_SE_Updates");
        } else if (learningLibraryDTO != null && learningLibraryDTO.ContentType == 3) {
            AnalyticsUtil.logGLP1HomeScreenEvent("Home_GLP1_Supp_Video");
        } else if (learningLibraryDTO != null && learningLibraryDTO.ContentType == 7) {
            AnalyticsUtil.logGLP1HomeScreenEvent("Home_GLP1_Supp_Article");
        } else if (learningLibraryDTO != null && learningLibraryDTO.ContentType == 8) {
            AnalyticsUtil.logGLP1HomeScreenEvent("Home_GLP1_Supp_Lesson");
        }
    }

    /**
     * Sets the section heading from the "home_card_journey_title" resource.
     */
    private void showHomeCardTitle() {
        mHomeObesityMedCheckInCardView.SetHomeCardTitle(GetString("home_card_journey_title"));
    }

    /**
     * decides which card type to show first and second
     * decides whether to show only medcheck in card or with Tips card
     */
    private void buildCardList() {

        // Resulting order: front-inserted journey cards, then the check-in detail card, then the
        // appended journey cards, then the tips card, then medCheckInCard.
        addMedCheckInDetailCard();
        addJourneyCards();
        if (!hasJourneyGuidance) {
            addTipsCard();
            addMedCheckInCard();
        } else {
            addTipsCard();
            addMedCheckInCard();
        }
    }

    /**
     * Makes the carousel container visible, passes the whole list to the view, then sets the
     * section title.
     */
    private void showCardList() {
        mHomeObesityMedCheckInCardView.ShowOrHideMedCheckInObesityCard(true);
        mHomeObesityMedCheckInCardView.ShowMedCheckInCard(cardList);
        showHomeCardTitle();
    }

    /**
     * A null or empty list hides the carousel container instead of showing an empty one.
     */
    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        if (cardList != null && cardList.Count() > 0) {
            showCardList();
        } else {
            mHomeObesityMedCheckInCardView.ShowOrHideMedCheckInObesityCard(false);
        }
    }

    /**
     * Logs analytics first and then routes by view type. Goal cards start goal 9 or 5, and
     * check-in cards open the check-in flow or the detail view. Journey cards open the journey
     * screens or a web view at the card's external link. Any other card is treated as the
     * learning-library card.
     */
    public void onCardClick(MedCheckInHomeCardDataModel cardDataModel) {
        int cardType = cardDataModel.getViewType();
        logCardViewAnalytics(cardType);
        if (cardType == MedCheckInHomeCardDataModel.VIEW_TYPE_ACTIVITY_GOAL) {
            mHomeObesityMedCheckInCardView.StartGoal(9);
            return;
        } else if (cardType == MedCheckInHomeCardDataModel.VIEW_TYPE_CM_GOAL) {
            mHomeObesityMedCheckInCardView.StartGoal(5);
            return;
        } else if (cardType == MedCheckInHomeCardDataModel.VIEW_TYPE_MED_CHECK_IN || cardType == MedCheckInHomeCardDataModel.VIEW_TYPE_MED_SIDE_EFFECT) {
            HomeScreenTaskDTO homeScreenTaskDTO = this.homeScreenTaskDTO;
            // MedCheckInDetails is read without a null check; check-in cards are built only when
            // details exist, which is what makes this hold. Check-in type 2 opens the check-in
            // flow and any other type opens the detail view.
            if (homeScreenTaskDTO.MedCheckInDetails.MedCheckInType == 2) {
                mHomeObesityMedCheckInCardView.NavigateToMedCheckInView(LAUNCH_FROM_HOME_MED_CHECK_IN_CARD, homeScreenTaskDTO);
            } else {
                mHomeObesityMedCheckInCardView.NavigateToMedCheckInDetailView(homeScreenTaskDTO);
            }
        } else if (cardType == MedCheckInHomeCardDataModel.VIEW_TYPE_MY_JOURNEY) {
            AnalyticsUtil.logHomeMedSupportJourneyGuidedCardClick();
            // The resource id carries the journey week id copied in addJourneyCards.
            mHomeObesityMedCheckInCardView.NavigateToMyJourneyView(cardDataModel.getResourceId(), cardDataModel.getJourneyType());
        } else if (cardType == MedCheckInHomeCardDataModel.VIEW_TYPE_MY_JOURNEY_WEEK_CARD) {
            AnalyticsUtil.logHomeHome_Journey_MedSupportClick();
            mHomeObesityMedCheckInCardView.NavigateToJourneyWeekDetail(cardDataModel.getResourceId(), cardDataModel.getJourneyType());
        } else if (cardType == MedCheckInHomeCardDataModel.VIEW_TYPE_MY_JOURNEY_TIPS) {
            AnalyticsUtil.logHomeHome_Journey_MedSupportClick();
            //Change to webview
            mHomeObesityMedCheckInCardView.GetNavigationBar().NavigateToWebView(cardDataModel.getExternalLink());
        } else if (cardType == MedCheckInHomeCardDataModel.VIEW_TYPE_EXTERNAL_LINK) {
            AnalyticsUtil.logHomeHome_Journey_MedSupportClick();
            mHomeObesityMedCheckInCardView.GetNavigationBar().NavigateToWebView(cardDataModel.getExternalLink());
        } else if (cardType == MedCheckInHomeCardDataModel.VIEW_TYPE_MY_JOURNEY_MORE_SUPPORT) {
            AnalyticsUtil.logHomeHome_Journey_MedSupportClick();
            mHomeObesityMedCheckInCardView.GetNavigationBar().NavigateToWebView(cardDataModel.getExternalLink());
        } else {
            // The content type selects the screen; types other than 3, 2, 8 and 7 do nothing.
            if (learningLibraryDTO == null) {
                return;
            }
            switch (learningLibraryDTO.ContentType) {
                case 3:
                    // The video record is re-read and wrapped as the one-item watch list of a new
                    // detail view model, which the video screen can fetch through
                    // GetLearnDetailedViewModel.
                    videoDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getVideoDAO();
                    videoDTO = videoDAO.GetRecord(learningLibraryDTO.ContentId);
                    mLearnDetailedViewModel = new LearnDetailedViewModel();
                    mLearnDetailedViewModel.WatchList = mMobilePlatformFactory.CreateWDObjectList();
                    mLearnDetailedViewModel.WatchList.AddItem(videoDTO);
                    mHomeObesityMedCheckInCardView.NavigateToVideoView(-1, videoDTO.VideoId);
                    break;
                case 2:
                    mHomeObesityMedCheckInCardView.NavigateToLivingWithDiabetesView(learningLibraryDTO.ContentId);
                    break;
                case 8:
                    mHomeObesityMedCheckInCardView.NavigateToLessonView(learningLibraryDTO.LibraryItemId, 3);
                    break;
                case 7:
                    mHomeObesityMedCheckInCardView.NavigateToArticleView(learningLibraryDTO.ContentId);
                    break;
            }
        }
    }

    /**
     * Builds a one-button dialog whose title and message have "$ObesityMed" replaced by the
     * medication name. Taken-reason id 1 selects the "dm" message key. Any other value, including
     * 0 when no active prescription was found, selects the weight-loss key. The dialog type and
     * info icon are set before the dialog is handed to the view.
     */
    public void onInfoClick() {
        AnalyticsUtil.logGLP1HomeScreenEvent("Home_GLP1_Supp_Info");
        String dialogMessage = null;
        String dialogTitle = null;
        dialogTitle = stringService.ReplaceAll(GetString("med_check_in_info_title"), "$ObesityMed", medicationName);
        if (takenReasonId == 1) {
            dialogMessage = stringService.ReplaceAll(GetString("med_check_in_info_message_dm"), "$ObesityMed", medicationName);
        } else {
            dialogMessage = stringService.ReplaceAll(GetString("med_check_in_info_message_weight_loss"), "$ObesityMed", medicationName);
        }
        IStringList buttonsList = mMobilePlatformFactory.CreateStringList();
        buttonsList.AddItem(mResourceProvider.GetString("global_label_OK"));
        IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(dialogTitle, dialogMessage, buttonsList);
        dialogAttributes.SetLogoImageName(mResourceProvider.GetString("icon_get_started_info"));
        dialogAttributes.SetDialogType(3);
        mHomeObesityMedCheckInCardView.ShowInfoView(dialogAttributes);
    }

    /**
     * Only records the analytics event; dismissing the dialog is left to the view.
     */
    public void OnInfoIconOkButtonClick() {
        AnalyticsUtil.logGLP1HomeScreenEvent("Home_GLP1_Supp_Info_OK");
    }

    /**
     * Toggles the like on the card at the adapter position. Status 3 or 1 becomes 2 with the
     * card's count plus one. Any other status becomes 3 with the count minus one, or 0 when the
     * stored count is already 0. Video cards (content type 3) apply this to the re-read video
     * record and sync the matching library record. Other cards apply it to the library record,
     * where status 0 also counts as not liked. For example, count 4 with status 1 becomes status 2
     * and count 5, and a second tap gives status 3 and count 4.
     */
    public void onLikeClick(int position) {
        MedCheckInHomeCardDataModel cardDataModel = (MedCheckInHomeCardDataModel) cardList.GetItem(position);
        if (cardDataModel.getLearningLibraryDTO().ContentType == 3) {
            videoDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getVideoDAO();
            videoDTO = videoDAO.GetRecord(learningLibraryDTO.ContentId);

            if (videoDTO.LikeUnlikeStatus == 3 || videoDTO.LikeUnlikeStatus == 1) {
                videoDTO.LikeUnlikeStatus = 2;
                videoDTO.LikeCount = cardDataModel.getLikeCount() + 1;
                cardDataModel.setLikeCount(videoDTO.LikeCount);
                cardDataModel.setLikeClicked(true);
            } else {
                videoDTO.LikeUnlikeStatus = 3;

                videoDTO.LikeCount = videoDTO.LikeCount > 0 ? cardDataModel.getLikeCount() - 1 : 0;
                cardDataModel.setLikeCount(videoDTO.LikeCount);
                cardDataModel.setLikeClicked(false);
            }

            // The library record for the video receives the same like status and count, so the
            // library and video stores agree.
            LearningLibraryDTO learningLibraryDTO = learningLibraryDAO.GetRecordByContentAndContentTypeQueryDTO(videoDTO.VideoId, videoDTO.VideoId, 3);
            if (learningLibraryDTO != null) {
                learningLibraryDTO.LikeUnlikeStatus = videoDTO.LikeUnlikeStatus;
                learningLibraryDTO.LikeCount = videoDTO.LikeCount;
                learningLibraryDAO.UpdateRecord(learningLibraryDTO);
            }

            // Sent with content type 3 and the video id, after both local stores are updated.
            storeAndSendReadStatus(videoDTO.VideoId, 3, videoDTO.ReadUnreadStatus, videoDTO.LikeUnlikeStatus, videoDTO.FavoriteStatus, videoDTO.LikeCount);
        } else {
            if (cardDataModel.getLearningLibraryDTO().LikeUnlikeStatus == 3 || cardDataModel.getLearningLibraryDTO().LikeUnlikeStatus == 1 || cardDataModel.getLearningLibraryDTO().LikeUnlikeStatus == 0) {
                learningLibraryDTO.LikeCount = cardDataModel.getLikeCount() + 1;
                learningLibraryDTO.LikeUnlikeStatus = 2;
                cardDataModel.setLikeCount(learningLibraryDTO.LikeCount);
                cardDataModel.setLikeClicked(true);
            } else {
                learningLibraryDTO.LikeCount = learningLibraryDTO.LikeCount > 0 ? cardDataModel.getLikeCount() - 1 : 0;
                learningLibraryDTO.LikeUnlikeStatus = 3;
                cardDataModel.setLikeCount(learningLibraryDTO.LikeCount);
                cardDataModel.setLikeClicked(false);
            }
            learningLibraryDAO.UpdateRecord(learningLibraryDTO);

            storeAndSendReadStatus(learningLibraryDTO.ContentId, learningLibraryDTO.ContentType, learningLibraryDTO.ReadUnreadStatus, learningLibraryDTO.LikeUnlikeStatus, learningLibraryDTO.FavoriteStatus, learningLibraryDTO.LikeCount);
        }

        // The changed card is written back at its position and the whole list is passed to the
        // view, so the carousel redraws the new like state.
        cardList.ReplaceItemAtIndex(cardDataModel, position);
        mHomeObesityMedCheckInCardView.UpdateDataSet(cardList);
    }

    /**
     * Flips the favorite: a card whose library record has status 1 becomes 0 and unmarked, and any
     * other status becomes 1 and marked. The new value is saved through the DAO and sent along
     * with the rest of the item's state. The card is then written back at its position before the
     * view refreshes.
     */
    public void onFavoriteClick(int position) {
        MedCheckInHomeCardDataModel tempCardModel = (MedCheckInHomeCardDataModel) cardList.GetItem(position);
        if (tempCardModel.getLearningLibraryDTO().FavoriteStatus == 1) {
            learningLibraryDTO.FavoriteStatus = 0;
            tempCardModel.setFavoriteClicked(false);
        } else {
            learningLibraryDTO.FavoriteStatus = 1;
            tempCardModel.setFavoriteClicked(true);
        }
        learningLibraryDAO.UpdateRecord(learningLibraryDTO);
        storeAndSendReadStatus(learningLibraryDTO.ContentId, learningLibraryDTO.ContentType, learningLibraryDTO.ReadUnreadStatus, learningLibraryDTO.LikeUnlikeStatus, learningLibraryDTO.FavoriteStatus, learningLibraryDTO.LikeCount);
        cardList.ReplaceItemAtIndex(tempCardModel, position);
        mHomeObesityMedCheckInCardView.UpdateDataSet(cardList);
    }

}
