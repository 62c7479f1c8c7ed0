/*
 * Presents one learning-library card. The constructor runs OnCreate, which loads the record for
 * contentId. OnViewLoaded then shows a loading state or calls populateView, which picks colours,
 * icon, title, status, subtitle and thumbnail by ContentType and overlays like, favorite and read
 * state from the resources table through applyResourceStatus. Clicks either navigate to the
 * matching screen or toggle like or favorite, writing the shared libraryItem back through
 * LearningLibraryDAO and sending its state to the server. Notification 374 reloads and
 * repopulates, while 371 and 372 refresh the like or favorite display when the payload refers to
 * this item.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IMutableString;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.theme.WDColor;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.daos.LearningLibraryDAO;
import com.selritra.mobile.diabetes.sync.daos.LearningLibraryResourcesDAO;
import com.selritra.mobile.diabetes.sync.daos.VideoDAO;
import com.selritra.mobile.diabetes.sync.dtos.ArticleDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryResourcesDTO;
import com.selritra.mobile.diabetes.sync.dtos.LivingWithDiabetesDTO;
import com.selritra.mobile.diabetes.sync.dtos.VideoDTO;
import com.selritra.mobile.diabetes.viewmodel.learn.LearnDetailedViewModel;
import com.selritra.mobile.diabetes.views.ILearningLibraryItemView;
import com.selritra.mobile.diabetes.views.INavigationBar;

public class LearningLibraryItemController extends Presenter implements INotificationListener {

    public static final String TAG = "LearningLibraryItemController";

    public static final String LEARNING_LIBRARY_IMAGE_NAME_SUFFIX = "_portrait";
    /**
     * Three days in milliseconds: 1000 × 60 × 60 × 24 × 3 = 259,200,000. An unread item created
     * less than this long ago is labelled NEW by applyResourceStatus.
     */
    private static final long NEW_ITEM_WINDOW_MILLIS = 1000L * 60 * 60 * 24 * 3;

    /**
     * Key passed to LearningLibraryDAO.GetRecord, both in OnCreate and when notification 374
     * arrives.
     */
    private String contentId;
    private ILearningLibraryItemView view;
    /**
     * Current record, mutated in place by clicks and by applyResourceStatus. It is null until
     * loaded, or when GetRecord finds nothing, and then the view keeps its loading state.
     */
    private LearningLibraryDTO libraryItem;
    /**
     * Built only when a video card is clicked and handed to the video screen; null otherwise and
     * cleared in OnDestroy.
     */
    private LearnDetailedViewModel learnDetailedViewModel;

    public LearningLibraryItemController(ILearningLibraryItemView view, String contentId) {
        super(view);
        this.view = view;
        this.contentId = contentId;
        // OnCreate reads contentId, so it must run after the field is assigned.
        OnCreate();
    }

    /**
     * Concatenates the download base URL, a platform segment, a '/' and imageUrl. Application id 2
     * selects "android" and any other id selects "iphone", so "a.jpg" on application 2 yields the
     * base URL followed by "android/a.jpg".
     */
    public static String PrepareImageUrl(String imageUrl) {
        IMobilePlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IMutableString imageUrlText = platformFactory.CreateMutableString();
        imageUrlText.AppendString(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL);
        if (platformFactory.GetApplicationId() == 2) {
            imageUrlText.AppendString("android");
        } else {
            imageUrlText.AppendString("iphone");
        }
        imageUrlText.AppendChar('/');
        imageUrlText.AppendString(imageUrl);

        return imageUrlText.ReturnString();
    }

    /**
     * Prefixes the localized course header subtitle and a single space to arg; used for
     * ContentType 8 items.
     */
    public static String PrepareSubtitleForLesson(String arg) {
        IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        IMutableString str = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
        str.AppendString(resourceProvider.GetString("CurriculumListView_course_header_sub_title"));
        str.AppendString(" ");
        str.AppendString(arg);
        return str.ReturnString();
    }

    /**
     * Passes the single-like key, the count key with its "$count" placeholder and the count
     * narrowed to int; StringResource produces the final text.
     */
    private String getLikeCountText(long count) {
        return StringResource.getString("global_1_like",
                "global_dollar_count_likes",
                "$count",
                (int) count);
    }

    /**
     * Type 8 items get the lesson subtitle prefix, while other types show ShortDescription as is.
     * For those other types a null ShortDescription means no subtitle is shown.
     */
    private String getSubtitle() {
        String subtitle = null;

        if (libraryItem.ContentType == 8) {
            subtitle = PrepareSubtitleForLesson(libraryItem.ShortDescription);
        } else {
            subtitle = libraryItem.ShortDescription;
        }
        return subtitle;
    }

    /**
     * Must stay in step with unregisterNotificationListeners: the same three codes, each handled
     * in OnNotificationEvent.
     */
    private void registerNotificationListeners() {
        mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(374, this);
        mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(371, this);
        mMobilePlatformFactory.GetNotificationCenter().RegisterNotificationListener(372, this);
    }

    /**
     * Expects libraryItem to be non-null; both callers check before calling. A content type not in
     * the switch leaves colours, icon and title null, and those nulls are still passed to the
     * view.
     */
    private void populateView() {
        view.SetLoadingViewVisibility(false);
        String titleText = null;
        String statusText = null;
        String prefixIconName = null;
        boolean isShowPlayIcon = false;
        WDColor bgColor = null;
        WDColor primaryTextColor = null;

        // Type 8 reflects curriculum progress (3 in progress, 4 completed). Types 2 and 7 share
        // the read style and show VIEWED when ReadUnreadStatus is 1, and type 3 also turns on the
        // play icon.
        switch (libraryItem.ContentType)
        {
            case 8:
                bgColor = new WDColor("072d7e");
                primaryTextColor = new WDColor("ffffff");
                titleText = GetString("global_label_LEARN");
                if (libraryItem.CurriculumStatus == 3) {
                    statusText = GetString("global_label_IN_PROGRESS");
                } else if (libraryItem.CurriculumStatus == 4) {
                    statusText = GetString("global_label_COMPLETED");
                }
                prefixIconName = "home_med_check_in_carousel_courses_icon";
                break;
            case 2:
            case 7:
                bgColor = new WDColor("027095");
                primaryTextColor = new WDColor("ffffff");
                titleText = GetString("global_label_READ");
                if (libraryItem.ReadUnreadStatus == 1) {
                    statusText = GetString("global_label_Camelcase_VIEWED");
                }
                prefixIconName = "home_med_check_in_carousel_article_icon";
                break;
            case 3:
                bgColor = new WDColor("a20067");
                primaryTextColor = new WDColor("ffffff");
                titleText = GetString("global_label_WATCH");
                prefixIconName = "home_med_check_in_carousel_video_icon";
                isShowPlayIcon = true;
                break;
            default:
                break;
        }

        view.SetBackgroundColor(bgColor);
        view.SetTextColor(primaryTextColor);
        view.SetTitleImageName(prefixIconName);
        view.SetTitle(titleText);
        view.SetContent(libraryItem.Title);
        // For type 8 the thumbnail comes from the parent record; see getPortraitImageUrl.
        view.LoadThumbnailImage(getPortraitImageUrl(libraryItem));
        view.SetPlayIconVisibility(isShowPlayIcon);

        if (statusText != null) {
            view.ShowStatus(statusText);
        }

        String subtitle = getSubtitle();
        if (subtitle != null) {
            view.ShowSubtitle(subtitle);
        }

        // Runs after the type-based status, so for types 2, 7 and 3 its StatusDescription (VIEWED
        // or NEW) is shown after it. It also refreshes the like, favorite and read fields used
        // just below.
        applyResourceStatus(libraryItem);

        if (libraryItem.ContentType == 2
                || libraryItem.ContentType == 7
                || libraryItem.ContentType == 3) {

            if (libraryItem.StatusDescription != null) {
                view.ShowStatus(libraryItem.StatusDescription);
            }

            updateLikeStatus();
            view.ShowFavouriteStatus(libraryItem.FavoriteStatus == 1);
        }
    }


    /**
     * LikeUnlikeStatus 2 is passed as the selected state, with the label built from the current
     * LikeCount.
     */
    private void updateLikeStatus() {
        String likeText = getLikeCountText(libraryItem.LikeCount);
        view.ShowLikeStatus(libraryItem.LikeUnlikeStatus == 2, likeText);
    }

    private void unregisterNotificationListeners() {
        mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(374, this);
        mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(371, this);
        mMobilePlatformFactory.GetNotificationCenter().UnRegisterNotificationListener(372, this);
    }

    /**
     * When a resources row matches, copies its like count and favorite, like and read state onto
     * the item. StatusDescription then becomes VIEWED if read, otherwise NEW when the item is
     * younger than NEW_ITEM_WINDOW_MILLIS. Example: unread and created 2 days ago gives
     * 172,800,000 < 259,200,000, so NEW; at 4 days neither branch runs and the previous
     * StatusDescription stays.
     */
    private void applyResourceStatus(LearningLibraryDTO libraryItem) {
        LearningLibraryResourcesDAO resourcesDao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLearningLibraryResourcesDAO();
        LearningLibraryResourcesDTO resources = resourcesDao.GetRecordByContentAndContentTypeQueryDTO(libraryItem.ContentId, libraryItem.ContentId, libraryItem.ContentType);

        if (resources != null) {
            libraryItem.LikeCount = resources.LikeCount;
            libraryItem.FavoriteStatus = resources.FavoriteStatus;
            libraryItem.LikeUnlikeStatus = resources.LikeUnlikeStatus;
            libraryItem.ReadUnreadStatus = resources.ReadUnreadStatus;
        }

        if (libraryItem.ReadUnreadStatus == 1) {
            libraryItem.StatusDescription = GetString("global_label_Camelcase_VIEWED");
        } else if (PlatformFactoryLocator.GetPlatformFactory().CreateDateTime().GetTimeInMilliseconds() - libraryItem.CreatedDateTimeInMillis < NEW_ITEM_WINDOW_MILLIS) {
            libraryItem.StatusDescription = GetString("global_label_NEW");
        }
    }

    /**
     * For type 8 the image belongs to the parent record, fetched by ParentID; other types use
     * their own ImageUrl. Only the local variable is reassigned, so the caller's object is not
     * replaced.
     */
    public static String getImageUrl(LearningLibraryDTO learningLibraryItem) {
        LearningLibraryDAO dao = null;
        if (learningLibraryItem.ContentType == 8) {
            dao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLearningLibraryDAO();
            learningLibraryItem = dao.GetRecord(learningLibraryItem.ParentID);
        }

        String imageUrl = PrepareImageUrl(learningLibraryItem.ImageUrl);
        return imageUrl;
    }
    /**
     * Same parent lookup as getImageUrl, but the image name first gets the portrait suffix and is
     * then turned into a URL.
     */
    public static String getPortraitImageUrl(LearningLibraryDTO learningLibraryItem) {
        LearningLibraryDAO dao = null;
        if (learningLibraryItem.ContentType == 8) {
            dao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLearningLibraryDAO();
            learningLibraryItem = dao.GetRecord(learningLibraryItem.ParentID);
        }
        String imageName = prepareLearningLibraryPortraitImageName(learningLibraryItem.ImageUrl);
        String imageUrl = PrepareImageUrl(imageName);
        return imageUrl;
    }

    /**
     * Sends the item's current read, like and favorite state and its like count through the query
     * enricher. Each toggle calls it right after the DAO update.
     */
    private void sendReadStatusToServer(LearningLibraryDTO learningLibraryItem) {
        DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().StoreAndSendReadStatusToServer(
                learningLibraryItem.ContentId, learningLibraryItem.ContentType, learningLibraryItem.ReadUnreadStatus, learningLibraryItem.LikeUnlikeStatus, learningLibraryItem.FavoriteStatus, learningLibraryItem.LikeCount);
    }

    /**
     * When the name contains a dot, ReplaceAll inserts "_portrait" before ".jpg", so "cover.jpg"
     * becomes "cover_portrait.jpg"; a dotted name without ".jpg" is not changed by that
     * replacement. When there is no dot, the suffix is appended, so "cover" becomes
     * "cover_portrait".
     */
    public static String prepareLearningLibraryPortraitImageName(String imageName) {
        IPlatformFactory factory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IStringService stringService = factory.CreateStringService();
        if (stringService.IsContains(imageName, ".")) {
            imageName = stringService.ReplaceAll(imageName, ".jpg", LEARNING_LIBRARY_IMAGE_NAME_SUFFIX + ".jpg");
        } else {
            IMutableString nameStr = factory.CreateMutableString();
            if (stringService.IsContains(imageName, ".")) {
                IStringList strings = stringService.SplitString(imageName, ".");
                nameStr.AppendString(strings.GetItem(0));
                nameStr.AppendString(LEARNING_LIBRARY_IMAGE_NAME_SUFFIX);
                nameStr.AppendString(strings.GetItem(1));
                imageName = nameStr.ReturnString();
            } else {
                imageName = nameStr.AppendString(imageName).AppendString(LEARNING_LIBRARY_IMAGE_NAME_SUFFIX).ReturnString();
            }

        }
        return imageName;
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    /**
     * Null until a video card has been clicked.
     */
    public LearnDetailedViewModel GetLearnDetailedViewModel() {
        return learnDetailedViewModel;
    }


    /**
     * Navigates by ContentType: 2 to the living-with-diabetes view by ContentId, 8 to the lesson
     * by LibraryItemId, 7 to articles by ContentId, and 3 to the video view. Any other type only
     * logs the analytics event. For types 2, 7 and 3 the card is then marked read in memory and
     * shows VIEWED.
     */
    public void OnCardClick() {
        AnalyticsUtil.AddGLP1MedLearnMoreClickEvent();

        INavigationBar navigationBar = view.GetNavigationBar();

        if (libraryItem.ContentType == 2) {
            navigationBar.NavigateToLivingWithDiabetesView(libraryItem.ContentId);
        }
        else if (libraryItem.ContentType == 8){
            navigationBar.NavigateToLessonView(libraryItem.LibraryItemId, 3);
        } else if (libraryItem.ContentType == 7) {
            navigationBar.NavigateToArticlesView(libraryItem.ContentId);
        }
        else if (libraryItem.ContentType == 3){
            // The video is looked up by ContentId and placed in a new view model whose WatchList
            // holds only this video.
            VideoDAO videoDao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getVideoDAO();
            VideoDTO video = videoDao.GetRecord(libraryItem.ContentId);
            learnDetailedViewModel = new LearnDetailedViewModel();
            learnDetailedViewModel.WatchList = mMobilePlatformFactory.CreateWDObjectList();
            learnDetailedViewModel.WatchList.AddItem(video);
            navigationBar.NavigateToVideoView(-1, video.VideoId, learnDetailedViewModel);
        }
        if (libraryItem.ContentType == 2 || libraryItem.ContentType == 7 || libraryItem.ContentType == 3) {
            libraryItem.ReadUnreadStatus = 1;
            libraryItem.StatusDescription = GetString("global_label_Camelcase_VIEWED");
            view.ShowStatus(libraryItem.StatusDescription);
        }
    }

    /**
     * Loads the record synchronously. A null result leaves the view loading until notification 374
     * triggers a successful reload.
     */
    @Override
    public void OnCreate() {
        super.OnCreate();
        LearningLibraryDAO dao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLearningLibraryDAO();
        libraryItem = dao.GetRecord(contentId);

        registerNotificationListeners();
    }

    @Override
    public void OnDestroy() {
        // Unregistering comes first so no notification reaches the controller while its fields are
        // being cleared.
        unregisterNotificationListeners();
        view = null;
        contentId = null;
        libraryItem = null;
        learnDetailedViewModel = null;
        super.OnDestroy();
    }

    /**
     * Sets 0 when the status is 1 and 1 for any other value. The item is then stored, sent to the
     * server, and the icon is updated.
     */
    public void OnFavoriteButtonClick() {
        libraryItem.FavoriteStatus = (libraryItem.FavoriteStatus == 1) ? 0 : 1;
        LearningLibraryDAO dao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLearningLibraryDAO();
        dao.UpdateRecord(libraryItem);
        sendReadStatusToServer(libraryItem);
        view.ShowFavouriteStatus(libraryItem.FavoriteStatus == 1);
    }

    /**
     * Toggles LikeUnlikeStatus between 2 and 1 and moves LikeCount by one in the same direction.
     * Example: status 1 with count 5 becomes status 2 with 6, and clicking again gives 1 with 5.
     */
    public void OnLikeButtonClick() {
        libraryItem.LikeUnlikeStatus = (libraryItem.LikeUnlikeStatus == 2) ? 1 : 2;
        libraryItem.LikeCount += libraryItem.LikeUnlikeStatus == 2 ? 1 : -1;
        LearningLibraryDAO dao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLearningLibraryDAO();
        dao.UpdateRecord(libraryItem);
        sendReadStatusToServer(libraryItem);
        updateLikeStatus();
    }

    /**
     * Code 374 reloads and repopulates whatever the payload is. Codes 371 and 372 act only when
     * libraryItem is loaded and the payload's id equals its ContentId; they then refresh just the
     * like display (371) or the favorite display (372). LivingWithDiabetesController posts 371 and
     * 372 with its LivingWithDiabetesDTO.
     */
    @Override
    public void OnNotificationEvent(int notificationCode, IWDObject object) {
        if (notificationCode == 374) {
            LearningLibraryDAO dao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLearningLibraryDAO();
            // The reload can return null; libraryItem then stays null and later 371 and 372 events
            // are ignored.
            libraryItem = dao.GetRecord(contentId);
            if (libraryItem != null) {
                populateView();
            }
        } else if (libraryItem != null) {
            IStringService stringService = mMobilePlatformFactory.CreateStringService();
            String refId = null;
            // The payload type follows the current item's content type. For types other than 2 and
            // 7, or a payload of another type, refId stays null and the event is ignored.
            if (libraryItem.ContentType == 2 && object instanceof LivingWithDiabetesDTO) {
                refId = ((LivingWithDiabetesDTO) object).LivingWithDiabetesId;
            } else if (libraryItem.ContentType == 7 && object instanceof ArticleDTO) {
                refId = ((ArticleDTO) object).ItemId;
            }
            if (refId != null && stringService.IsEqual(libraryItem.ContentId, refId)) {
                // The new state is read from the resources row, not from the fields of the payload
                // object.
                applyResourceStatus(libraryItem);
                switch (notificationCode) {
                    case 372:
                        view.ShowFavouriteStatus(libraryItem.FavoriteStatus == 1);
                        break;
                    case 371:
                        updateLikeStatus();
                        break;
                }
            }
        }
    }

    /**
     * If OnCreate found no record, only the loading view is shown; populateView hides it once data
     * is present.
     */
    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        if (libraryItem == null) {
            view.SetLoadingViewVisibility(true);
        } else {
            populateView();
        }
    }
}
