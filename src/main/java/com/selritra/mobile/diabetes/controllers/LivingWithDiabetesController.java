/*
 * Drives the living-with-diabetes detail screen. The constructor loads the item for contentId,
 * overlays read, like and favorite state and like count from the resources row, marks the item
 * read and sends that state to the server. When a matching library record exists, it also posts
 * notification 451. Like and favorite clicks update the item and icons, send the state again and
 * post 371 or 372 with the item, which LearningLibraryItemController listens for.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IMutableString;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.diabetes.eventsubscribers.MicroChallengeEventSubscriber;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.daos.LearningLibraryDAO;
import com.selritra.mobile.diabetes.sync.daos.LearningLibraryResourcesDAO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryResourcesDTO;
import com.selritra.mobile.diabetes.sync.dtos.LivingWithDiabetesDTO;
import com.selritra.mobile.diabetes.views.ILivingWithDiabetesView;

public class LivingWithDiabetesController extends Presenter {

    public static final String TAG = "LivingWithDiabetesController";

    private ILivingWithDiabetesView view;
    /**
     * When mLaunchMode equals this, a back click also logs the glucagon learn-more analytics
     * event.
     */
    public static final int LAUNCH_MODE_GLUCAGON_CARD = 1;
    public int mLaunchMode;

    /**
     * Optional record supplied by the caller. When present, sendReadStatusToServer copies the
     * read, like and favorite fields into this same object.
     */
    private LearningLibraryDTO learningLibraryItem;
    private LivingWithDiabetesDTO livingWithDiabetesItem;

    /**
     * Held apart from the DTO; stays 0 when no resources row exists.
     */
    private long likeCount;

    public LivingWithDiabetesController(ILivingWithDiabetesView view, LearningLibraryDTO learningLibraryItem, String contentId, int launchMode) {
        super(view);
        this.view = view;
        this.learningLibraryItem = learningLibraryItem;
        // OnCreate only calls the base class, so running it before the data load does not depend
        // on the fields set below.
        OnCreate();
        DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        // The loaded item is dereferenced unconditionally below, so contentId must name an
        // existing record.
        livingWithDiabetesItem = dataAccessObjectFactory.getLivingWithDiabetesDAO().GetRecord(contentId);


        LearningLibraryResourcesDAO learningLibraryResourcesDAO = dataAccessObjectFactory.getLearningLibraryResourcesDAO();
        LearningLibraryResourcesDTO learningLibraryResources = learningLibraryResourcesDAO.GetRecordByContentAndContentTypeQueryDTO(contentId, contentId, 2);

        if (learningLibraryResources != null) {
            livingWithDiabetesItem.ReadUnreadStatus = learningLibraryResources.ReadUnreadStatus;
            livingWithDiabetesItem.LikeUnlikeStatus = learningLibraryResources.LikeUnlikeStatus;
            livingWithDiabetesItem.FavoriteStatus = learningLibraryResources.FavoriteStatus;
            likeCount = learningLibraryResources.LikeCount;
        }

        // Opening the screen always marks the item read, overriding the stored value, and that
        // state is sent straight away.
        livingWithDiabetesItem.ReadUnreadStatus = 1;
        sendReadStatusToServer();

        postMicroChallengeTask(contentId);

        mLaunchMode = launchMode;
    }

    /**
     * Posts 451 with the library record's LibraryItemId as ResourcesLink. Nothing is posted when
     * no type 2 library record matches contentId.
     */
    private void postMicroChallengeTask(String contentId) {
        LearningLibraryDAO learningLibraryDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLearningLibraryDAO();
        LearningLibraryDTO learningLibraryDTO = learningLibraryDAO.GetRecordByContentAndContentTypeQueryDTO(contentId, contentId, 2);
        if(learningLibraryDTO != null) {
            INotificationCenter notificationCenter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter();
            MicroChallengeEventSubscriber.TaskDetails taskDetails = new MicroChallengeEventSubscriber.TaskDetails();
            taskDetails.ResourcesLink = learningLibraryDTO.LibraryItemId;
            notificationCenter.PostNotification(451, taskDetails);
        }
    }

    /**
     * Formats the count with GetPrettyCount, then a space and the localized likes label; the raw
     * count is also passed to the view.
     */
    private void showLikeCount() {
        IMutableString likeCountStr = mMobilePlatformFactory.CreateMutableString();
        String prettyCount = mMobilePlatformFactory.CreateFormatDataType().GetPrettyCount(likeCount);
        likeCountStr.SetMutableString(prettyCount).AppendString(" ").AppendString(mResourceProvider.GetString("likes_LBL"));
        view.ShowLikeCount(likeCountStr.ReturnString(), likeCount);
    }

    private void populateView() {
        view.PopulateViewWithData(livingWithDiabetesItem);
        showLikeCount();
        if (livingWithDiabetesItem.FavoriteStatus == 1) {
            view.ShowFavoriteSelectedIcon();
        } else {
            view.ShowFavoriteUnSelectedIcon();
        }
        if (livingWithDiabetesItem.LikeUnlikeStatus == 2) {
            view.ShowLikeSelectedIcon();
        } else {
            view.ShowLikeUnSelectedIcon();
        }
        view.RefreshView();
    }

    /**
     * The like count sent is the controller's likeCount, and the content type is always 2.
     */
    private void sendReadStatusToServer() {
        if (learningLibraryItem != null) {

            learningLibraryItem.ReadUnreadStatus = livingWithDiabetesItem.ReadUnreadStatus;
            learningLibraryItem.LikeUnlikeStatus = livingWithDiabetesItem.LikeUnlikeStatus;
            learningLibraryItem.FavoriteStatus = livingWithDiabetesItem.FavoriteStatus;

        }
        DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().StoreAndSendReadStatusToServer(
                livingWithDiabetesItem.LivingWithDiabetesId,
                2,
                livingWithDiabetesItem.ReadUnreadStatus,
                livingWithDiabetesItem.LikeUnlikeStatus,
                livingWithDiabetesItem.FavoriteStatus,
                likeCount);
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    public void OnBackButtonClicked() {
        if(mLaunchMode == LAUNCH_MODE_GLUCAGON_CARD) {
            AnalyticsUtil.homeGlucagonLearnmoreBackClick();
        }
        view.ShowLearningLibraryView();
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
    }

    @Override
    public void OnDestroy() {

        view = null;
        learningLibraryItem = null;
        livingWithDiabetesItem = null;
        super.OnDestroy();
    }

    public void OnFavoriteIconClick() {
        // XOR with 1 swaps 0 and 1.
        livingWithDiabetesItem.FavoriteStatus = livingWithDiabetesItem.FavoriteStatus ^ 1;
        if (livingWithDiabetesItem.FavoriteStatus == 1) {
            RemoteLogger.i(TAG, "User has mark Favorite Diabetes");
            view.ShowFavoriteSelectedIcon();
        } else {
            view.ShowFavoriteUnSelectedIcon();
            RemoteLogger.i(TAG, "User has mark UnFavorite Diabetes");
        }
        sendReadStatusToServer();
        mMobilePlatformFactory.GetNotificationCenter().PostNotification(372, livingWithDiabetesItem);
    }

    /**
     * Alternates LikeUnlikeStatus between 2 and 3, and any other starting value becomes 2. Liking
     * adds one; unliking subtracts one but never goes below 0, so a count of 0 stays 0.
     */
    public void OnLikeIconClick() {
        if (livingWithDiabetesItem.LikeUnlikeStatus == 2) {
            livingWithDiabetesItem.LikeUnlikeStatus = 3;
            RemoteLogger.i(TAG, "User has clicked Dislike Diabetes");
        } else {
            livingWithDiabetesItem.LikeUnlikeStatus = 2;
            RemoteLogger.i(TAG, "User has clicked like Diabetes");
        }

        if (livingWithDiabetesItem.LikeUnlikeStatus == 2) {
            likeCount++;
            view.ShowLikeSelectedIcon();
        } else {
            likeCount = likeCount > 0 ? likeCount-1 : 0;
            view.ShowLikeUnSelectedIcon();
        }
        showLikeCount();
        sendReadStatusToServer();
        // Listeners receive the DTO itself; LearningLibraryItemController matches it by
        // LivingWithDiabetesId.
        mMobilePlatformFactory.GetNotificationCenter().PostNotification(371, livingWithDiabetesItem);
    }

    @Override
    public void OnViewLoaded() {
        // All data was loaded in the constructor, so the view is filled at once with no loading
        // state.
        super.OnViewLoaded();
        populateView();
    }
}
