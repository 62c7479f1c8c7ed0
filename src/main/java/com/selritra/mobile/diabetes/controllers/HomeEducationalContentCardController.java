/*
 * Drives the home screen's educational card. OnCreate loads the first stored card. Based on its
 * content type, it also loads either the matching video or the matching library item. OnViewLoaded
 * refreshes like and favorite state from the library row or from the course's first lesson, then
 * asks the view to show the learn, watch or read section. Section clicks sync the card to the
 * server and navigate, while like and favorite clicks write to local records and queue a server
 * update. The card, the loaded video or library item and most DAOs are shared fields set in
 * OnCreate and nulled in OnDestroy.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringService;
import com.selritra.framework.ITimeZoneProvider;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.daos.FlagManagerLookUpDAO;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.EducationalCardDAO;
import com.selritra.mobile.diabetes.sync.daos.LearningLibraryDAO;
import com.selritra.mobile.diabetes.sync.daos.LessonDAO;
import com.selritra.mobile.diabetes.sync.daos.VideoDAO;
import com.selritra.mobile.diabetes.sync.dtos.EducationalCardDTO;
import com.selritra.mobile.diabetes.sync.dtos.EducationalCardRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryLikeFavoriteRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.LessonDTO;
import com.selritra.mobile.diabetes.sync.dtos.VideoDTO;
import com.selritra.mobile.diabetes.viewmodel.learn.LearnDetailedViewModel;
import com.selritra.mobile.diabetes.views.IHomeEducationalContentCardView;

/**
 * Registers for notifications 455, 456 and 457, and OnNotificationEvent acts only on 455.
 */
public class HomeEducationalContentCardController extends Presenter implements INotificationListener {

    public static final String TAG = "HomeEducationalContentCardController";


    private VideoDTO _video;
    private LearningLibraryDTO _libraryItem;
    private EducationalCardDTO _educationalCard;
    private LearnDetailedViewModel _learnDetailedViewModel;
    private IDateTime _dateTime;
    private LearningLibraryDAO _learningLibraryDao;
    private EducationalCardDAO _educationalCardDao;
    private LessonDAO _lessonDao;
    private VideoDAO _videoDao;
    private IStringService _stringService;
    private IDiabetesNetRequestQueuer _netRequestQueuer;
    private FlagManagerLookUpDAO _flagManagerLookUpDao;
    private INotificationCenter _notificationCenter;

    /**
     * Compared with the card's CategoryId in OnLearnSectionClick to choose the last argument of
     * NavigateToLearnView.
     */
    public static final int DPP_SLEEP_VIEW = 103;

    /**
     * Values of ContentType on both the card and library items. Watch (3) resolves to a VideoDTO,
     * and types 1, 2 and 7 resolve to a LearningLibraryDTO. OnViewLoaded treats 0 as nothing to
     * show.
     */
    public static final int CONTENT_TYPE_LEARN = 1;
    public static final int CONTENT_TYPE_LIVING_WITH_DIABETES = 2;
    public static final int CONTENT_TYPE_WATCH = 3;
    public static final int CONTENT_TYPE_ARTICLE = 7;


    /**
     * Runs OnCreate itself, so a new controller already has its DAOs, services and card loaded.
     */
    public HomeEducationalContentCardController(
            IHomeEducationalContentCardView
                    homeEducationalContentCardView) {
        super(homeEducationalContentCardView);
        mEducationalContentCardView = homeEducationalContentCardView;
        OnCreate();
    }

    /**
     * Set in the constructor and nulled in OnDestroy; every Show and Navigate call goes through
     * it.
     */
    public IHomeEducationalContentCardView mEducationalContentCardView;


    @Override
    public String GetClassName() {
        return TAG;
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        _flagManagerLookUpDao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO();
        _dateTime = mMobilePlatformFactory.CreateDateTime();
        _educationalCardDao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getEducationalCardDAO();
        _stringService = mMobilePlatformFactory.CreateStringService();
        _netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
                .GetNetworkTaskHandler()
                .GetNetRequestQueuer();
        _notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        // Only item 0 of this list is ever used as the card.
        IWDObjectList records = _educationalCardDao.GetAllRecords();
        _lessonDao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLessonDAO();
        _videoDao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getVideoDAO();
        _learningLibraryDao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLearningLibraryDAO();
        // Needs _notificationCenter, which is assigned a few lines above.
        RegisterNotifications();

        // With no list or no first item, _educationalCard stays null, and OnViewLoaded then
        // returns without showing anything.
        if (records != null && records.GetItem(0) != null) {
            _educationalCard = (EducationalCardDTO) records.GetItem(0);
            // Watch cards look up the video by ContentId. Every other type, including unknown
            // ones, looks up the library item by LibraryItemId converted to a string.
            if (_educationalCard.ContentType == CONTENT_TYPE_WATCH) {
                _video = _videoDao.GetRecord(_educationalCard.ContentId);
            } else {
                _libraryItem = _learningLibraryDao.GetRecord(_stringService.GetStringValueOfLong(_educationalCard.LibraryItemId));
            }
        }
    }

    private void RegisterNotifications() {
        _notificationCenter.RegisterNotificationListener(455, this);
        _notificationCenter.RegisterNotificationListener(456, this);
        _notificationCenter.RegisterNotificationListener(457, this);
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        // Returns early when there is no card, when ContentType is 0, or when the record a type
        // needs is missing. Types 1, 2 and 7 need a library item, and 3 needs a video. Any other
        // non-zero type passes the guard.
        if (_educationalCard == null || _educationalCard.ContentType == 0
                || ((_libraryItem == null)
                && ((_educationalCard.ContentType == CONTENT_TYPE_LEARN
                || _educationalCard.ContentType == CONTENT_TYPE_LIVING_WITH_DIABETES
                || _educationalCard.ContentType == CONTENT_TYPE_ARTICLE)))
                ||
                ((_video == null)
                        && ((_educationalCard.ContentType == CONTENT_TYPE_WATCH)))) {
            return;
        }

        // Learn and watch cards refresh their like and favorite fields before showing. Read cards
        // show the library item exactly as loaded.
        if (_educationalCard.ContentType == CONTENT_TYPE_LEARN) {
            refreshLearnStatus();
            ShowLearnSection(_libraryItem);
        } else if (_educationalCard.ContentType == CONTENT_TYPE_WATCH) {
            refreshVideoStatus();
            ShowWatchSection(_video);
        } else if ((_educationalCard.ContentType == CONTENT_TYPE_LIVING_WITH_DIABETES)
                || (_educationalCard.ContentType == CONTENT_TYPE_ARTICLE)) {
            ShowReadSection(_libraryItem);
        }

        // Runs for every card that passed the guard, including a type that none of the branches
        // displays.
        syncIfDateChanged();

    }

    public LearnDetailedViewModel GetLearnDetailedViewModel() {
        return _learnDetailedViewModel;
    }

    @Override
    public void OnNotificationEvent(int notificationId, IWDObject notificationObject) {
        // Case 455 deletes all stored cards and saves the incoming one, so the table holds that
        // single card. _educationalCard in memory is left unchanged, so the shown card stays until
        // OnCreate runs again.
        switch (notificationId) {
            case 455: {
                EducationalCardDTO educationalCardDTO = (EducationalCardDTO) notificationObject;
                _educationalCardDao.DeleteAll();
                _educationalCardDao.CreateRecord(educationalCardDTO);
                break;
            }
        }
    }


    @Override
    public void OnDestroy() {
        // Unregistering must come before _notificationCenter is nulled below, or these calls would
        // dereference null.
        UnRegisterNotifications();
        mEducationalContentCardView = null;
        _learningLibraryDao = null;
        _educationalCard = null;
        _lessonDao = null;
        _stringService = null;
        _libraryItem = null;
        _video = null;
        _videoDao = null;
        _learnDetailedViewModel = null;
        _educationalCardDao = null;
        _netRequestQueuer = null;
        _notificationCenter = null;
        super.OnDestroy();
    }

    private void UnRegisterNotifications() {
        _notificationCenter.UnRegisterNotificationListener(455, this);
        _notificationCenter.UnRegisterNotificationListener(456, this);
        _notificationCenter.UnRegisterNotificationListener(457, this);
    }

    public void OnVideoFavoriteButtonClick(int favoriteStatus) {
        // The video's library row is found by passing VideoId as both content keys with type 3. If
        // no row exists, only the in-memory video and the server call get the new status.
        LearningLibraryDTO videoContent = _learningLibraryDao.GetRecordByContentAndContentTypeQueryDTO(_video.VideoId, _video.VideoId, CONTENT_TYPE_WATCH);
        if (videoContent != null) {
            videoContent.FavoriteStatus = favoriteStatus;
            _learningLibraryDao.UpdateRecord(videoContent);
        }
        _video.FavoriteStatus = favoriteStatus;
        // Read status, like status and like count come from the in-memory video, which
        // refreshVideoStatus filled from the library row.
        storeAndSendReadStatus(_video.VideoId, CONTENT_TYPE_WATCH, _video.ReadUnreadStatus, _video.LikeUnlikeStatus, favoriteStatus, _video.LikeCount);
    }

    private void ShowWatchSection(IWDObject video) {
        mEducationalContentCardView.ShowWatchSection(video);
    }

    public void OnWatchSectionClick() {
        // Syncing also stamps the last-sync flag, so syncIfDateChanged does not fire again while
        // the formatted date stays the same.
        syncEducationalCard();
        AnalyticsUtil.logHomeEducationalWatchSectionClickEvents("Home_EDU_WATCH", "Home");
        // Builds a one-item watch list holding the current video, exposed through
        // GetLearnDetailedViewModel.
        _learnDetailedViewModel = new LearnDetailedViewModel();
        _learnDetailedViewModel.WatchList = mMobilePlatformFactory.CreateWDObjectList();
        _learnDetailedViewModel.WatchList.AddItem(_video);
        mEducationalContentCardView.NavigateToVideoView(-1, _video.VideoId);
    }

    public void OnVideoLikeButtonClick(int likeStatus) {
        LearningLibraryDTO videoContent = _learningLibraryDao.GetRecordByContentAndContentTypeQueryDTO(_video.VideoId, _video.VideoId, CONTENT_TYPE_WATCH);
        if (videoContent != null) {
            videoContent.LikeUnlikeStatus = likeStatus;
            // LikeCount is copied unchanged from the video. Unlike the learn path, no count is
            // added or removed here.
            videoContent.LikeCount = _video.LikeCount;
            _learningLibraryDao.UpdateRecord(videoContent);
        }
        _video.LikeUnlikeStatus = likeStatus;
        storeAndSendReadStatus(_video.VideoId, CONTENT_TYPE_WATCH, _video.ReadUnreadStatus, likeStatus, _video.FavoriteStatus, _video.LikeCount);
    }


    private void ShowReadSection(IWDObject libraryItem) {
        mEducationalContentCardView.ShowReadSection(libraryItem);
    }

    public void OnReadSectionClick() {
        syncEducationalCard();
        AnalyticsUtil.logHomeEducationalReadSectionClickEvents("Home_EDU_READ", "Home");
        // Type 2 opens the living-with-diabetes view; any other card reaching this method opens
        // the article view by the same ContentId.
        if (_educationalCard.ContentType == CONTENT_TYPE_LIVING_WITH_DIABETES) {
            mEducationalContentCardView.NavigateToLivingWithDiabetesView(_libraryItem.ContentId);
        } else {
            mEducationalContentCardView.NavigateToArticleView(_libraryItem.ContentId);
        }
    }

    private void ShowLearnSection(IWDObject libraryItem) {
        mEducationalContentCardView.ShowLearnSection(libraryItem);
    }

    public void OnLearnSectionClick() {

        syncEducationalCard();

        AnalyticsUtil.logHomeEducationalLearnSectionClickEvents("Home_EDU_LEARN", "Home");
        // Loads the course's parent row by ParentID. Both display orders are passed minus one,
        // e.g. parent DisplayOrder 3 and item DisplayOrder 2 give 2 and 1.
        LearningLibraryDTO libraryItem = _learningLibraryDao.GetRecord(_libraryItem.ParentID);
        mEducationalContentCardView.NavigateToLearnView(libraryItem.DisplayOrder - 1, _libraryItem.DisplayOrder - 1, (_educationalCard.CategoryId == DPP_SLEEP_VIEW));
    }

    public void OnFavoriteButtonClick(int favoriteStatus) {
        // Learn courses keep favorite state on the step-0 lesson of the course's first child item
        // rather than on the library row. Other types update the library row and go through
        // storeAndSendReadStatus.
        if (_libraryItem.ContentType == CONTENT_TYPE_LEARN) {
            IWDObjectList lessonList = _learningLibraryDao.GetRecordListByParentIdQueryDTO(_libraryItem.LibraryItemId);
            if (lessonList != null && lessonList.Count() > 0) {
                LearningLibraryDTO lessonLibrary = (LearningLibraryDTO) lessonList.GetItem(0);
                LessonDTO lesson = _lessonDao.GetRecordByitemIdAndStepNumberQueryDTO(lessonLibrary.ContentId, 0);
                if (lesson == null) {
                    return;
                }
                lesson.FavoriteStatus = favoriteStatus;
                _libraryItem.FavoriteStatus = favoriteStatus;
                // Delta sent to the server: status 1 gives +1 and any other status gives -1. The
                // like delta in this call is 0.
                int favoriteCount = favoriteStatus == 1 ? 1 : -1;
                _lessonDao.UpdateRecord(lesson);
                // The course id and the first lesson's id identify the curriculum entry for the
                // server request.
                fireCurriculumAttributesUpdate(_libraryItem.LibraryItemId, favoriteStatus, _libraryItem.LikeUnlikeStatus, 0, favoriteCount, lesson.LessonItemId);
            }
        } else {
            _libraryItem.FavoriteStatus = favoriteStatus;
            _learningLibraryDao.UpdateRecord(_libraryItem);
            storeAndSendReadStatus(_libraryItem.ContentId, _libraryItem.ContentType, _libraryItem.ReadUnreadStatus, _libraryItem.LikeUnlikeStatus, favoriteStatus, _libraryItem.LikeCount);
        }
    }

    public void OnLikeButtonClick(int likeStatus) {
        if (_libraryItem.ContentType == CONTENT_TYPE_LEARN) {
            // Only the learn path checks the DAO for null; the other path dereferences it
            // directly.
            if (_learningLibraryDao != null) {
                IWDObjectList lessonList = _learningLibraryDao.GetRecordListByParentIdQueryDTO(_libraryItem.LibraryItemId);
                if (lessonList != null && lessonList.Count() > 0) {
                    LearningLibraryDTO lessonLibrary = (LearningLibraryDTO) lessonList.GetItem(0);
                    LessonDTO lesson = _lessonDao.GetRecordByitemIdAndStepNumberQueryDTO(lessonLibrary.ContentId, 0);
                    if (lesson == null) {
                        return;
                    }
                    lesson.LikeUnlikeStatus = likeStatus;
                    _libraryItem.LikeUnlikeStatus = likeStatus;
                    int likeCount;
                    // Status 2 counts as liked. E.g. a lesson LikeCount of 5 becomes 6 and the
                    // delta sent is +1, while any other status makes it 4 and sends -1.
                    if (likeStatus == 2) {
                        lesson.LikeCount = lesson.LikeCount + 1;
                        likeCount = 1;
                    } else {
                        lesson.LikeCount = lesson.LikeCount - 1;
                        likeCount = -1;
                    }
                    _lessonDao.UpdateRecord(lesson);
                    // The favorite delta is 0, so only the like change is counted.
                    fireCurriculumAttributesUpdate(_libraryItem.LibraryItemId, _libraryItem.FavoriteStatus, likeStatus, likeCount, 0, lesson.LessonItemId);
                }
            }
        } else {
            _libraryItem.LikeUnlikeStatus = likeStatus;
            _learningLibraryDao.UpdateRecord(_libraryItem);
            storeAndSendReadStatus(_libraryItem.ContentId, _libraryItem.ContentType, _libraryItem.ReadUnreadStatus, likeStatus, _libraryItem.FavoriteStatus, _libraryItem.LikeCount);
        }
    }

    /**
     * Copies the step-0 lesson's like count, like status and favorite status onto the course item
     * so ShowLearnSection displays the lesson's state. Nothing changes when the course has no
     * children or no step-0 lesson.
     */
    private void refreshLearnStatus() {
        IWDObjectList lessonList = _learningLibraryDao.GetRecordListByParentIdQueryDTO(_libraryItem.LibraryItemId);
        if (lessonList != null && lessonList.Count() > 0) {
            LearningLibraryDTO lessonLibrary = (LearningLibraryDTO) lessonList.GetItem(0);
            LessonDTO lesson = _lessonDao.GetRecordByitemIdAndStepNumberQueryDTO(lessonLibrary.ContentId, 0);
            if (lesson != null) {
                _libraryItem.LikeCount = lesson.LikeCount;
                _libraryItem.LikeUnlikeStatus = lesson.LikeUnlikeStatus;
                _libraryItem.FavoriteStatus = lesson.FavoriteStatus;
            }
        }
    }

    private void refreshVideoStatus() {
        try {
            // Reads the library row by the card's LibraryItemId, the same key OnCreate uses for
            // non-watch cards, and copies its four status fields onto the video. Any exception is
            // swallowed, leaving the video's stored values in place.
            LearningLibraryDTO videoLearningLibinfo = _learningLibraryDao.GetRecord(_stringService.GetStringValueOfLong(_educationalCard.LibraryItemId));
            if (videoLearningLibinfo != null) {
                _video.LikeUnlikeStatus = videoLearningLibinfo.LikeUnlikeStatus;
                _video.FavoriteStatus = videoLearningLibinfo.FavoriteStatus;
                _video.LikeCount = videoLearningLibinfo.LikeCount;
                _video.ReadUnreadStatus = videoLearningLibinfo.ReadUnreadStatus;
            }
        } catch (Exception e) {
        }
    }

    private void syncIfDateChanged() {
        // Both times are formatted with the same pattern fetched through GetString("MMM_d_Date"),
        // so the sync runs only when the two formatted strings differ.
        String currentDate = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType().FormatDateTime(
                mMobilePlatformFactory.CreateDateTime(),
                GetString("MMM_d_Date"),
                null, 0);

        // A missing flag defaults to 0L, and that value is formatted like any other timestamp.
        long lastSyncTime = _flagManagerLookUpDao.Read(null, false).GetLong("Flag_Educational_Card_Last_Sync_Date_Time", 0L);
        String lastSyncDate = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType()
                .FormatDateTime(mMobilePlatformFactory.CreateDateTime(lastSyncTime),
                        GetString("MMM_d_Date"), null, 0);

        if (!_stringService.IsEqual(currentDate, lastSyncDate)) {
            syncEducationalCard();
        }
    }

    private void syncEducationalCard() {
        // The flag is written before the request is queued, so the check in syncIfDateChanged
        // treats the date as synced regardless of what happens to the request.
        _flagManagerLookUpDao.Read(null, false).PutLong("Flag_Educational_Card_Last_Sync_Date_Time", _dateTime.GetTimeInMilliseconds());

        EducationalCardRequestDTO educationalCardRequestDTO = new EducationalCardRequestDTO();
        // Sends the card as loaded in OnCreate, together with the current time in milliseconds,
        // the user's time-zone offset in minutes and its Olson id or GMT-offset id.
        educationalCardRequestDTO.EducationalCard = _educationalCard;
        DateTimeInfoDTO dateTimeInfoDTO = new DateTimeInfoDTO();
        dateTimeInfoDTO.UnixTimeStampInMillis = _dateTime.GetTimeInMilliseconds();
        ITimeZoneProvider timeZoneProvider = mMobilePlatformFactory.GetTimeZoneProvider();
        dateTimeInfoDTO.TimeZoneOffsetInMins = timeZoneProvider.GetTimeZoneOffsetInMinutesForUserTimeZone(_dateTime);
        dateTimeInfoDTO.OlsonId = timeZoneProvider.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
        educationalCardRequestDTO.DateTimeInfo = dateTimeInfoDTO;
        _netRequestQueuer.FireUpdateEducationalCardDetailsRequest(educationalCardRequestDTO);
    }

    /**
     * courseItemId is parsed to an int for CourceID, and the first lesson id stays a string.
     * Callers pass counts as deltas of +1, -1 or 0.
     */
    private void fireCurriculumAttributesUpdate(String courseItemId, int favoriteStatus, int likeUnlikeStatus, int likeCount, int favoriteCount, String firstLessonId) {
        LearningLibraryLikeFavoriteRequestDTO dto = new LearningLibraryLikeFavoriteRequestDTO();
        dto.CourceID = _stringService.ParseInt(courseItemId);
        dto.LikeStatus = likeUnlikeStatus;
        dto.FavoriteStatus = favoriteStatus;
        dto.FavoriteCount = favoriteCount;
        dto.LikeCount = likeCount;
        dto.FirstLessonID = firstLessonId;

        ((IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer())
                .FireUpdateCurriculumResourceAttributesRequest(dto);
    }

    /**
     * Hands all six values to the diabetes query enricher's StoreAndSendReadStatusToServer, with
     * the read status passed through unchanged from the caller.
     */
    private void storeAndSendReadStatus(String itemID, int contentType, int readStatus,
                                        int likeStatus, int favoriteStatus, long likeCount) {
        DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                .GetDiabetesQueryEnricher().StoreAndSendReadStatusToServer(itemID, contentType, readStatus, likeStatus, favoriteStatus, likeCount);
    }
}
