/*
 * Plays a list of learning videos for one content item and keeps their read, like and favorite
 * status in step with local records and the server. OnViewLoaded either builds the watch list from
 * the category map record when contentId is above -1, or uses the view model passed in and finds
 * targetVideoId in it. currentVideoIndex points into viewModel.WatchList, and the next and
 * previous handlers move it with wrap-around. Each move marks the video read, saves it through
 * saveVideoStatus, plays it, refreshes the navigation buttons and posts a resource-link
 * notification. The DAOs and string service are set in OnCreate, which the constructor calls, and
 * are cleared in OnDestroy.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.diabetes.eventsubscribers.MicroChallengeEventSubscriber;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.daos.LearnCategoryMapDAO;
import com.selritra.mobile.diabetes.sync.daos.LearningLibraryDAO;
import com.selritra.mobile.diabetes.sync.daos.VideoDAO;
import com.selritra.mobile.diabetes.sync.dtos.LearnCategoryMapDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.sync.dtos.VideoDTO;
import com.selritra.mobile.diabetes.viewmodel.learn.LearnDetailedViewModel;
import com.selritra.mobile.diabetes.views.ILearnVimeoPlayerView;

public class LearnVimeoPlayerController extends Presenter
{
    private ILearnVimeoPlayerView view;
    private LearnCategoryMapDAO categoryMapDAO;
    private IStringService stringService;
    private LearningLibraryDAO learningLibraryDAO;
    private VideoDAO videoDAO;
    private final String targetVideoId;
    /**
     * The model passed in is used only by the selectTargetVideo path, because loadWatchListAndPlay
     * replaces it with a new model.
     */
    private LearnDetailedViewModel viewModel;
    /**
     * A value above -1 selects loadWatchListAndPlay in OnViewLoaded, and any other value selects
     * selectTargetVideo.
     */
    private final int contentId;
    /**
     * Index into viewModel.WatchList; every handler reads the item at this index, so it must stay
     * between 0 and Count - 1.
     */
    private int currentVideoIndex = 0;
    public static final String TAG = "LearnVimeoPlayerController";

    public LearnVimeoPlayerController(final ILearnVimeoPlayerView player,
                                      final int contentId, final String targetVideoId, LearnDetailedViewModel viewModel)
    {
        super(player);
        this.view = player;
        this.contentId = contentId;
        this.targetVideoId = targetVideoId;
        this.viewModel = viewModel;
        // Runs OnCreate here so the DAOs and string service exist before OnViewLoaded or any click
        // handler uses them.
        this.OnCreate();
    }

    private void loadWatchListAndPlay()
    {
        // The record is dereferenced without a null check, so a category map record must exist for
        // contentId.
        LearnCategoryMapDTO categoryMapDTO =
                this.categoryMapDAO.GetRecordByContentIdQueryDTO(this.contentId);

        this.viewModel = new LearnDetailedViewModel();

        if (!this.stringService.IsNullOrEmpty(categoryMapDTO.LearnID))
        {
            // The counts are the number of comma-separated ids; for example, "4,7,9" gives a
            // learncount of 3.
            IStringList learnList = this.stringService.SplitString(categoryMapDTO.LearnID, ",");
            if (learnList != null)
            {
                this.viewModel.learncount = learnList.Count();
            }
        }

        if (!this.stringService.IsNullOrEmpty(categoryMapDTO.ReadID))
        {
            IStringList readList = this.stringService.SplitString(categoryMapDTO.ReadID, ",");
            if (readList != null)
            {
                this.viewModel.readcount = readList.Count();
            }
        }

        VideoDTO targetVideoDTO = null;

        if (!this.stringService.IsNullOrEmpty(categoryMapDTO.WatchID))
        {
            // creating array of watch list in viewModel
            IStringList watchDTOArray = this.stringService.SplitString(categoryMapDTO.WatchID, ",");
            this.viewModel.WatchList = this.mMobilePlatformFactory.CreateWDObjectList();

            // An id with no library record, or whose library record has no video record, is
            // skipped, so the watch list can be shorter than the id list.
            for (int index = 0; index < watchDTOArray.Count(); index++)
            {
                String videoId = watchDTOArray.GetItem(index);
                LearningLibraryDTO learningLibraryDTO = this.learningLibraryDAO.GetRecord(videoId);

                if (learningLibraryDTO != null)
                {
                    VideoDTO videoDTO = this.videoDAO.GetRecord(learningLibraryDTO.ContentId);
                    if (videoDTO != null)
                    {
                        // Copies the per-user status fields from the library record onto the video
                        // shown in the player.
                        videoDTO.LikeCount = learningLibraryDTO.LikeCount;
                        videoDTO.FavoriteStatus = learningLibraryDTO.FavoriteStatus;
                        videoDTO.LikeUnlikeStatus = learningLibraryDTO.LikeUnlikeStatus;
                        videoDTO.ReadUnreadStatus = learningLibraryDTO.ReadUnreadStatus;

                        // Matching ignores case, and if several entries match, the last one
                        // becomes the target.
                        if (0 == this.stringService.CompareToIgnoreCase(this.targetVideoId, videoId))
                        {
                            targetVideoDTO = videoDTO;
                        }

                        this.viewModel.WatchList.AddItem(videoDTO);
                    }
                }
            }
        }

        int targetIndex = this.viewModel.WatchList.IndexOfObject(targetVideoDTO);

        // Identify the target video based on a specific id and set as current video id
        this.currentVideoIndex = targetVideoDTO != null ? targetIndex : 0;
        // The view is updated before the empty check, so an empty watch list is still pushed to
        // the view before returning.
        this.view.UpdateDataSet(this.viewModel);

        if (this.viewModel.WatchList.Count() == 0)
        {
            return;
        }

        VideoDTO videoDTO = (VideoDTO) this.viewModel.WatchList.GetItem(this.currentVideoIndex);

        // Marks the video read in memory and then persists read status 1 with content type 3.
        videoDTO.ReadUnreadStatus = 1;

        this.saveVideoStatus(videoDTO.VideoId, 3, 1, videoDTO.LikeUnlikeStatus, videoDTO.FavoriteStatus, videoDTO.LikeCount);
        this.view.PlayVideo(AppSupportResource.GetVimeoPlayerId(videoDTO.Url));
        this.view.OnVideoChange(videoDTO);
        this.updateNavigationButtons();
        postResourceLinkNotification(videoDTO.VideoId);
    }


    /**
     * Looks up the library record for content type 3 using the id as both lookup arguments, and
     * posts notification 451 with its LibraryItemId as the resource link; nothing is posted when
     * no record is found.
     */
    private void postResourceLinkNotification( String contentId){
        LearningLibraryDTO dto =
                this.learningLibraryDAO.GetRecordByContentAndContentTypeQueryDTO(contentId, contentId, 3);
        if(dto != null){
            INotificationCenter notificationCenter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().
                    GetNotificationCenter();
            MicroChallengeEventSubscriber.TaskDetails taskDetails = new MicroChallengeEventSubscriber.TaskDetails();
            taskDetails.ResourcesLink =dto.LibraryItemId;
            notificationCenter.PostNotification(451, taskDetails);
        }

    }


    // shows or hides the next and previous buttons depending on the current position in the watch list
    private void updateNavigationButtons()
    {
        // With 3 videos, index 0 hides previous and shows next, index 2 hides next and shows
        // previous, and index 1 shows both; a single video hides both.
        if (this.viewModel.WatchList.Count() == 1)
        {
            this.view.hideNextButton();
            this.view.hidePreviousButton();
            return;
        }

        if (this.currentVideoIndex == 0)
        {
            this.view.hidePreviousButton();
            this.view.showNextButton();
        }
        else if (this.currentVideoIndex == this.viewModel.WatchList.Count() - 1)
        {
            this.view.hideNextButton();
            this.view.showPreviousButton();
        }
        else
        {
            this.view.showPreviousButton();
            this.view.showNextButton();
        }
    }

    /**
     * Uses the watch list already in the passed view model. The id is compared as a string, with
     * the last match winning and index 0 kept when none match, and the list must not be empty
     * because the current item is read without a check.
     */
    private void selectTargetVideo()
    {
        for(int index = 0; index < this.viewModel.WatchList.Count(); index++)
        {
            VideoDTO videoDTO = (VideoDTO) this.viewModel.WatchList.GetItem(index);
            if(0 == this.stringService.CompareToIgnoreCase(this.targetVideoId, "" + videoDTO.VideoId))
            {
                this.currentVideoIndex = index;

            }
        }

        if(this.viewModel.ReadList != null)
        {
            this.viewModel.readcount = this.viewModel.ReadList.Count();
        }

        if(this.viewModel.LearnList != null)
        {
            this.viewModel.learncount = this.viewModel.LearnList.Count();
        }

        this.view.UpdateDataSet(this.viewModel);

        VideoDTO videoDTO = (VideoDTO) this.viewModel.WatchList.GetItem(this.currentVideoIndex);

        videoDTO.ReadUnreadStatus = 1;

        this.saveVideoStatus(videoDTO.VideoId, 3, 1, videoDTO.LikeUnlikeStatus, videoDTO.FavoriteStatus, videoDTO.LikeCount);

        this.view.PlayVideo(AppSupportResource.GetVimeoPlayerId(videoDTO.Url));
        this.view.OnVideoChange(videoDTO);
    }

    /**
     * Updates the library record and the video record when each is found, then always passes the
     * values to the query enricher to store and send to the server. The contentType argument
     * reaches only the enricher, since the library lookup always uses 3.
     */
    private void saveVideoStatus(String videoId,int contentType,int readStatus,int likeStatus,int favoriteStatus, long likeCount)
    {
        VideoDTO videoDTO = this.videoDAO.GetRecord(videoId);

        LearningLibraryDTO learningLibraryDTO =
                this.learningLibraryDAO.GetRecordByContentAndContentTypeQueryDTO(videoId, videoId, 3);
        if(learningLibraryDTO!= null)
        {
            learningLibraryDTO.FavoriteStatus = favoriteStatus;
            learningLibraryDTO.LikeUnlikeStatus = likeStatus;
            learningLibraryDTO.LikeCount = likeCount;
            learningLibraryDTO.ReadUnreadStatus = readStatus;
            this.learningLibraryDAO.UpdateRecord(learningLibraryDTO);
        }

        // update the video data transfer object with current video status
        if (videoDTO != null)
        {
            videoDTO.FavoriteStatus = favoriteStatus;
            videoDTO.LikeUnlikeStatus = likeStatus;
            videoDTO.LikeCount = likeCount;
            videoDTO.ReadUnreadStatus = readStatus;

            this.videoDAO.UpdateRecord(videoDTO);
        }

        DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().
                GetDiabetesQueryEnricher().
                StoreAndSendReadStatusToServer(videoId, contentType, readStatus, likeStatus, favoriteStatus, likeCount);

    }

    @Override
    public String GetClassName()
    {
        return "LearnVimeoPlayerController";
    }

    public void OnArticleClick()
    {


        RemoteLogger.i(TAG,"User has clicked On Article");
        // Passes the content id of this player, not the current video, to the article view.
        this.view.NavigateToArticleView(this.contentId);
    }


    @Override
    public void OnCreate()
    {
        super.OnCreate();

        DataAccessObjectFactory dataAccess =
                DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        this.categoryMapDAO = dataAccess.getLearnCategoryMapDAO();
        this.stringService = this.mMobilePlatformFactory.CreateStringService();
        this.learningLibraryDAO = dataAccess.getLearningLibraryDAO();
        this.videoDAO = dataAccess.getVideoDAO();
    }

    public void OnCurriculumClick()
    {


        RemoteLogger.i(TAG,"User has clicked On Curriculum");
        // Passes the content id of this player, not the current video, to the curriculum view.
        this.view.NavigateToCoursersView(this.contentId);
    }


    @Override
    public void OnDestroy()
    {
        // Clears every reference before the base class teardown, so a click handler called after
        // this fails on the null view or model.
        this.view = null;
        this.categoryMapDAO = null;
        this.stringService = null;
        this.learningLibraryDAO = null;
        this.videoDAO = null;
        this.viewModel = null;
        super.OnDestroy();
    }


    /**
     * Posts notification 373 with the updated video before saving; the save also records the video
     * as read.
     */
    public void OnFavoriteIconClick(final int updateValue)
    {
        VideoDTO videoDTO = (VideoDTO) this.viewModel.WatchList.GetItem(this.currentVideoIndex);

        videoDTO.FavoriteStatus = updateValue;

        this.mMobilePlatformFactory.GetNotificationCenter().
                PostNotification(373, videoDTO);

        saveVideoStatus(videoDTO.VideoId,3, 1, videoDTO.LikeUnlikeStatus, updateValue, videoDTO.LikeCount);
    }

    public void OnLikeButtonClick(final int updateValue)
    {
        VideoDTO videoDTO = (VideoDTO) this.viewModel.WatchList.GetItem(this.currentVideoIndex);

        videoDTO.LikeUnlikeStatus = updateValue;

        // An update value of 2 adds a like and any other value removes one; for example, LikeCount
        // 10 with value 2 becomes 11, and with value 1 becomes 9.
        if(2 == updateValue)
        {
            ++videoDTO.LikeCount;
        }
        else
        {
            --videoDTO.LikeCount;
        }

        this.mMobilePlatformFactory.GetNotificationCenter().
                PostNotification(373, videoDTO);

        saveVideoStatus(videoDTO.VideoId, 3, 1,updateValue,videoDTO.FavoriteStatus,videoDTO.LikeCount);

    }


    public void OnNextButtonClick()
    {



        RemoteLogger.i(TAG,"User has clicked Next button to see video");
        // advance to the next video, wrapping around to the first one
        this.currentVideoIndex = (++this.currentVideoIndex) % this.viewModel.WatchList.Count();

        VideoDTO videoDTO = (VideoDTO) this.viewModel.WatchList.GetItem(this.currentVideoIndex);

        videoDTO.ReadUnreadStatus = 1;

        this.saveVideoStatus(videoDTO.VideoId, 3, 1, videoDTO.LikeUnlikeStatus, videoDTO.FavoriteStatus, videoDTO.LikeCount);
        this.view.PlayVideo(AppSupportResource.GetVimeoPlayerId(videoDTO.Url));
        this.view.OnVideoChange(videoDTO);
        this.updateNavigationButtons();

        postResourceLinkNotification(videoDTO.VideoId);

    }

    public void OnPreviousButtonClick()
    {



        RemoteLogger.i(TAG,"User has clicked Previous button to see video");
        // go back to the previous video, wrapping around to the last one
        --this.currentVideoIndex;
        // For example, at index 0 the index drops to -1 and is reset to Count - 1, which is 2 for
        // 3 videos.
        this.currentVideoIndex = this.currentVideoIndex < 0 ? this.viewModel.WatchList.Count() - 1 : this.currentVideoIndex;

        VideoDTO videoDTO = (VideoDTO) this.viewModel.WatchList.GetItem(this.currentVideoIndex);

        videoDTO.ReadUnreadStatus = 1;

        this.saveVideoStatus(videoDTO.VideoId, 3, 1, videoDTO.LikeUnlikeStatus, videoDTO.FavoriteStatus, videoDTO.LikeCount);

        this.view.PlayVideo(AppSupportResource.GetVimeoPlayerId(videoDTO.Url));
        this.view.OnVideoChange(videoDTO);
        this.updateNavigationButtons();


        postResourceLinkNotification(videoDTO.VideoId);


    }


    @Override
    public void OnViewLoaded()
    {
        super.OnViewLoaded();

        // contentId at -1 or below selects the target in the passed view model instead of loading
        // the watch list from the category map.
        if (this.contentId > -1)
        {
            this.loadWatchListAndPlay();
        }
        else
        {
            this.selectTargetVideo();
        }
        this.updateNavigationButtons();

    }

    public void ShowNoNetworkPopupDialog()
    {
        // Builds a dialog with no title, the no-network message and a single OK button, with text
        // alignment 2, and hands it to the view.
        String messageBody = GetString("global_message_NO_NETWORK");
        final IStringList buttonLabelList = this.mMobilePlatformFactory.CreateStringList();
        buttonLabelList.AddItem(GetString("global_label_OK"));
        IDialogAttributes dialogAttributes =
                this.mMobilePlatformFactory.CreateDialogAttributes("", messageBody, buttonLabelList);
        dialogAttributes.setTextAlignment(2);

        this.view.ShowNoNetworkPopup(dialogAttributes);
    }

}
