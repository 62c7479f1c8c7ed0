/*
 * Presents an article as a slide show, with its read, favourite and like state kept in sync with
 * local storage and the server. The constructor loads the article, merges saved statuses and the
 * like count from its learning library resource record, marks it read and stores that.
 * OnViewLoaded loads the slides, fills the view and posts a micro-challenge notification. Slide
 * changes update the title and navigation buttons. Favourite and like taps flip the article's
 * state, refresh the view, store it through storeReadStatus and post a notification.
 * OnSlideChanged and updateTitle read slideShowItems, so ShowArticleItem must run first, and
 * OnDestroy clears every reference.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IMutableString;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.diabetes.eventsubscribers.MicroChallengeEventSubscriber;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.daos.ArticleDAO;
import com.selritra.mobile.diabetes.sync.daos.LearningLibraryDAO;
import com.selritra.mobile.diabetes.sync.daos.LearningLibraryResourcesDAO;
import com.selritra.mobile.diabetes.sync.dtos.ArticleDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryResourcesDTO;
import com.selritra.mobile.diabetes.views.ISlideShowArticleView;

public class SlideShowArticleController extends Presenter {

    public static final String TAG = "SlideShowArticleController";
    /**
     * Starts at 0 unless a resource record supplies it; the like handler never lets it go below 0.
     */
    private long likeCount;
    /**
     * Null until ShowArticleItem loads the slides.
     */
    IWDObjectList slideShowItems;
    private ISlideShowArticleView view;
    private ArticleDAO articleDAO;
    /**
     * The caller's list DTO; storeReadStatus copies each status into it when it is not null.
     */
    private LearningLibraryDTO learningLibraryDTO;
    private ArticleDTO article;


    /**
     * Required Constructor
     *
     * @param slideShowArticleActivity : View for this controller
     * @param learningLibraryDTO       : DTO LearningLibraryDTO
     * @param articleItemId            : ItemId Article
     */

    public SlideShowArticleController(ISlideShowArticleView slideShowArticleActivity, LearningLibraryDTO learningLibraryDTO, String articleItemId) {
        super(slideShowArticleActivity);
        this.view = slideShowArticleActivity;
        this.learningLibraryDTO = learningLibraryDTO;
        // OnCreate must run before GetRecord because it is what assigns articleDAO.
        OnCreate();

        article = articleDAO.GetRecord(articleItemId);
        LearningLibraryResourcesDAO learningLibraryResourcesDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLearningLibraryResourcesDAO();
        // The article item id fills both content arguments, with the same type code 7 used for the
        // server update below.
        LearningLibraryResourcesDTO learningLibraryResourcesDTO = learningLibraryResourcesDAO.GetRecordByContentAndContentTypeQueryDTO(
                article.ItemId, article.ItemId, 7);
        if (learningLibraryResourcesDTO != null) {
            article.FavoriteStatus = learningLibraryResourcesDTO.FavoriteStatus;
            article.LikeUnlikeStatus = learningLibraryResourcesDTO.LikeUnlikeStatus;
            article.ReadUnreadStatus = learningLibraryResourcesDTO.ReadUnreadStatus;
            likeCount = learningLibraryResourcesDTO.LikeCount;
        }
        // Read status is forced to 1 after the merge, overriding the stored value, and then stored
        // and sent.
        article.ReadUnreadStatus = 1;
        storeReadStatus();
    }


    @Override
    public String GetClassName() {
        return TAG;
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        articleDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getArticleDAO();
    }


    @Override
    public void OnDestroy() {
        view = null;
        learningLibraryDTO = null;
        articleDAO = null;
        article = null;
        slideShowItems = null;
        super.OnDestroy();
    }


    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();

        //Populate Article View
        ShowArticleItem();
        //Hide Previous Navigation Button
        view.HidePreviousButton();
        // Posted after the view is populated, and only when a learning library record exists for
        // the article.
        postMicroChallengeNotification();
    }


    /**
     * slidePosition is zero-based and the title is one-based: position 2 of 5 shows "3 of 5". The
     * first and last slides each hide one button and show the other.
     */
    public void OnSlideChanged(int slidePosition) {

        updateTitle(slidePosition + 1);

        // With a single slide, position 0 takes this first branch.
        if (slidePosition == 0) {
            view.HidePreviousButton();
            view.ShowNextButton();
        } else if (slidePosition + 1 == slideShowItems.Count()) {
            view.ShowPreviousButton();
            view.HideNextButton();
        } else {
            view.ShowPreviousButton();
            view.ShowNextButton();
        }
    }

    public void OnFavoriteIconClick() {

        // XOR flips the lowest bit, so 0 becomes 1 and 1 becomes 0; only a value of 1 shows as
        // selected.
        article.FavoriteStatus ^= 0x01;
        view.ShowFavoriteSelected(article.FavoriteStatus == 1);
        storeReadStatus();
        // Posted after the new state is stored, with the article as the payload.
        mMobilePlatformFactory.GetNotificationCenter().PostNotification(372, article);
    }

    public void OnLikeIconClick() {

        // Toggles between 2 (liked) and 3. Any other starting value, such as 0, becomes 2 and
        // counts as a new like.
        if (article.LikeUnlikeStatus == 2) {
            article.LikeUnlikeStatus = 3;
        } else {
            article.LikeUnlikeStatus = 2;
        }

        // With a count of 5, a like gives 6 and a later unlike gives 5 again. An unlike at 0 keeps
        // the count at 0.
        if (article.LikeUnlikeStatus == 2) {
            likeCount++;
            view.ShowLikeSelected(true);
        } else {
            if (likeCount > 0) {
                likeCount--;
            } else {
                likeCount = 0;
            }
            view.ShowLikeSelected(false);

        }
        updateLikeCountDisplay();
        storeReadStatus();
        // Uses a different notification code from the favourite toggle, again with the article as
        // the payload.
        mMobilePlatformFactory.GetNotificationCenter().PostNotification(371, article);

    }


    public void OnBackButtonClicked() {
        view.ShowLearningLibraryView();
    }


    public void ShowArticleItem() {

        // Slides are the child records whose parent is this article's item id.
        slideShowItems = articleDAO.GetSlideShowListForParentIdQueryDTO(article.ItemId);
        //Attach the parent's disclaimer to every slide, as only the parent holds it

        for (int loopindex = 0; loopindex < slideShowItems.Count(); loopindex++) {
            // A null parent disclaimer leaves the slides' own disclaimer values untouched.
            if (article.Disclaimer != null) {
                ArticleDTO articleItem = (ArticleDTO) slideShowItems.GetItem(loopindex);
                articleItem.Disclaimer = article.Disclaimer;
            }
        }

        view.ShowArticleSlideShowView(slideShowItems);
        //Show Favorite Icon Selected or UnSelected
        view.ShowFavoriteSelected(article.FavoriteStatus == 1);
        //Display Like Icon on basis of LikeUnlikeStatus

        view.ShowLikeSelected(article.LikeUnlikeStatus == 2);
        //Display the LikeCount With Text Like----337 Likes
        updateLikeCountDisplay();
        //Display Disclaimer
        view.SetDisclaimerMessage(article.Disclaimer);
        // The title starts at "1 of N" to match the first slide.
        updateTitle(1);
    }


    private void updateLikeCountDisplay() {
        IMutableString likeCountText = mMobilePlatformFactory.CreateMutableString();
        // Builds the pretty-printed count, a space and the localised likes label.
        likeCountText.SetMutableString(mMobilePlatformFactory.CreateFormatDataType().GetPrettyCount(likeCount)).AppendString(" ").AppendString(
                mResourceProvider.GetString("likes_LBL"));
        view.ShowLikeCount(likeCountText.ReturnString());

    }


    /**
     * Runs at construction and after each favourite or like toggle. It mirrors the four values
     * into the caller's DTO, if any, so the list screen matches, then has the enricher store them
     * and send them to the server under the item id and type 7.
     */
    private void storeReadStatus() {

        if (learningLibraryDTO != null) {
            this.learningLibraryDTO.ReadUnreadStatus = article.ReadUnreadStatus;
            this.learningLibraryDTO.LikeUnlikeStatus = article.LikeUnlikeStatus;
            this.learningLibraryDTO.FavoriteStatus = article.FavoriteStatus;
            this.learningLibraryDTO.LikeCount = likeCount;
        }
        DiabetesQueryEnricher enricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        enricher.StoreAndSendReadStatusToServer(article.ItemId, 7, article.ReadUnreadStatus, article.LikeUnlikeStatus, article.FavoriteStatus, likeCount);
    }

    /**
     * Shows "current of total", for example "3 of 5"; the total is read from slideShowItems.
     */
    private void updateTitle(int currentSlide) {
        IMutableString sb = mMobilePlatformFactory.CreateMutableString();
        sb.AppendInt(currentSlide);
        sb.AppendString(" of ");
        sb.AppendInt(slideShowItems.Count());

        view.SetTitle(sb.ReturnString());

    }

    private void postMicroChallengeNotification() {
        LearningLibraryDAO learningLibraryDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getLearningLibraryDAO();
        // This is a local record looked up separately, not the learning library field passed to
        // the constructor.
        LearningLibraryDTO learningLibraryDTO = learningLibraryDAO.GetRecordByContentAndContentTypeQueryDTO(article.ItemId, article.ItemId, 7);
        if (learningLibraryDTO != null) {
            INotificationCenter notificationCenter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter();
            MicroChallengeEventSubscriber.TaskDetails taskDetails = new MicroChallengeEventSubscriber.TaskDetails();
            // The notification payload carries the library item id as its resources link.
            taskDetails.ResourcesLink = learningLibraryDTO.LibraryItemId;
            notificationCenter.PostNotification(451, taskDetails);
        }
    }
}
