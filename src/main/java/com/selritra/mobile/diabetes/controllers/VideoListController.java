/*
 * Presents a list of help videos whose content and buttons depend on the launch mode given at
 * construction. The constructor runs OnCreate, which builds the string service, an empty video
 * list and the query enricher. OnViewLoaded then fills that list through setupForLaunchMode and
 * hands it to the view, so the list stays empty until the view has loaded. Clicking an item posts
 * two notifications, asks the view to play a name cut from the video URL, and marks the video
 * read. The back button and action button may route through the shared onboarding flow manager
 * instead of plain navigation.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IIntList;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.eventsubscribers.MicroChallengeEventSubscriber;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.HelpVideoLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.VideoDTO;
import com.selritra.mobile.diabetes.views.IVideoListView;

public class VideoListController extends Presenter {
    public static final String TAG = "VideoListController";

    /**
     * Besides these named modes, the literal value 5 is handled by OnViewLoaded,
     * OnActionButtonClicked, OnBackButtonClicked and setupForLaunchMode.
     */
    public static final int LAUNCH_MODE_DEFAULT      = -1;
    public static final int LAUNCH_MODE_MED_SCHEDULE = 1;
    public static final int LAUNCH_MODE_MED_PRESCRIPTION = 2;
    public static final int LAUNCH_MODE_HOME_TASK = 3;
    public static final int LAUNCH_MODE_WEEKLY_REPORT= 4;

    private       IVideoListView      videoListView;
    private       IWDObjectList       videoList;
    private final int                 launchMode;
    private       DiabetesQueryEnricher queryEnricher;
    private       IStringService stringService;



    public VideoListController(IVideoListView view, int launchMode) {
        super(view);
        this.videoListView = view;
        this.launchMode = launchMode;
        // OnCreate is called here so the fields that OnViewLoaded and the click handlers use exist
        // before the view loads.
        OnCreate();
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        stringService = mMobilePlatformFactory.CreateStringService();
        videoList = mMobilePlatformFactory.CreateWDObjectList();
        queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
    }

    @Override
    public void OnViewLoaded() {
        // This must come first, so the list handed to the view already holds the video for the
        // mode.
        setupForLaunchMode();
        videoListView.SetVideoList(videoList);

        if(launchMode == 5)
            videoListView.ShowAddMenuButton();
    }

    @Override
    public void OnDestroy() {
        // References are dropped here, so the controller must receive no view callbacks after
        // destruction.
        videoListView = null;
        videoList = null;
        super.OnDestroy();
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    public void OnVideoItemClicked(int position) {
        // Position indexes the same list that was given to the view, so item positions in the view
        // and here match.
        VideoDTO videoItem = (VideoDTO) videoList.GetItem(position);

        // Example: a Url of a/b/intro.mp4 splits into [a, b, intro.mp4], the last piece splits on
        // the dot pattern into [intro, mp4], and intro is passed to ShowVideoView.
        IStringList urlStrings = stringService.SplitString(videoItem.Url, "/");
        String videoNameWithExt = urlStrings.GetItem(urlStrings.Count() - 1);

        IStringList nameParts = stringService.SplitString(videoNameWithExt, "\\.");
        String videoName = nameParts.GetItem(0);

        // Both notifications are posted before the view switches to the video.
        postRulesListNotification();
        postMicroChallengeNotification();
        videoListView.ShowVideoView(videoName);
        // This runs after the video view is shown; videos that are already read are left
        // unchanged.
        markVideoAsRead(videoItem);
    }

    public void OnActionButtonClicked() {
        // Prescription, home task and weekly report modes open the add-prescription view, mode 5
        // goes home, and every other mode ignores the click.
        switch (launchMode) {
            case LAUNCH_MODE_MED_PRESCRIPTION:
            case LAUNCH_MODE_HOME_TASK:
            case LAUNCH_MODE_WEEKLY_REPORT:
                videoListView.ShowAddMedPrescriptionView();
                break;
            case 5:
                videoListView.NavigateToHomeView();
                break;
            default:
                break;
        }
    }

    public void OnAddButtonClick() {
        videoListView.ShowAddMedPrescriptionView();
    }

    public void OnBackButtonClicked() {
        // Onboarding is consulted only in prescription mode and mode 5 while onboarding is
        // incomplete. For DiseaseType 1 the current step is re-entered with false. Otherwise, if
        // skipMedEntry is true, the flow moves to the next step. Every other case falls through to
        // the previous view.
        if(launchMode == LAUNCH_MODE_MED_PRESCRIPTION || launchMode == 5) {
            OnboardingFlowManager onboardingFlowManager = BaseController.sOnboardingFlowManager;

            if(!onboardingFlowManager.IsOnboardingComplete()) {

                if(queryEnricher.GetPatient().DiseaseType == 1)
                {
                    onboardingFlowManager.navigateCurrentStep(false);
                    return ;
                }else if(onboardingFlowManager.skipMedEntry()){
                    onboardingFlowManager.NavigateToNextStep();
                    return;
                }
            }
        }

        videoListView.NavigateToPreviousView();
    }

    private void setupForLaunchMode() {

        switch (launchMode) {
            case LAUNCH_MODE_MED_PRESCRIPTION:
            case LAUNCH_MODE_HOME_TASK:
            case LAUNCH_MODE_WEEKLY_REPORT:
            case 5:

                videoListView.ShowInfo(GetString("VideoListView_PRESCRIPTION_MODE_INFO"));
                // Mode 5 labels the button with the Done text; the other modes use the
                // prescription button label.
                videoListView.ShowButton(GetString(launchMode == 5?
                                                           "global_label_DONE":"VideoListView_PRESCRIPTION_MODE_BUTTON_LBL"));
                // first help video of category 3
                String videoIdToShow = ((HelpVideoLookUpDTO) queryEnricher.GetHelpVideoListForCategoryId(3).GetItem(0)).VideoID;
                // If no VideoDTO exists for this id, nothing is added and the view gets an empty
                // list.
                addVideoById(videoIdToShow);

                break;
            case LAUNCH_MODE_MED_SCHEDULE:
                videoListView.SetTitle(GetString("VideoListView_MED_SCHEDULE_MODE_TITLE"));
                videoListView.ShowInfo(GetString("VideoListView_MED_SCHEDULE_MODE_INFO"));
                videoListView.HideButton();
                // Schedule mode uses a fixed video id and hides the action button.
                addVideoById("HELP_VIDEO_G_SETUP_MED_SCHEDULE");
                break;
            case LAUNCH_MODE_DEFAULT:
                break;
            default:
                break;
        }
    }

    /**
     * A lookup that returns null is skipped, so the list never holds a null item.
     */
    private void addVideoById(String videoID) {
        VideoDTO videoDTO = queryEnricher.getVideoDTOForId(videoID);
        if(videoDTO != null) {
            videoList.AddItem(videoDTO);
        }
    }

    private void postMicroChallengeNotification() {
        MicroChallengeEventSubscriber.TaskDetails taskDetails = new MicroChallengeEventSubscriber.TaskDetails();
        taskDetails.ResourcesLink = "89";
        MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter().PostNotification(451,
                                                                                                         taskDetails);
    }

    private void postRulesListNotification() {
        IIntList rulesEite = mMobilePlatformFactory.CreateIntList();
        rulesEite.AddItem(6);

        IStringWDObjectDictionary notificationData = mMobilePlatformFactory.CreateStringWDObjectDictionary();
        notificationData.AddItem("Rules_List", rulesEite);
        mMobilePlatformFactory.GetNotificationCenter().PostNotification(334, notificationData);
    }

    private void markVideoAsRead(VideoDTO video) {
        // The guard means only the first click on an unread video sends its status to the server.
        // That click also re-sets the list on the view so it can redraw the read state.
        if(video.ReadUnreadStatus != 1) {
            video.ReadUnreadStatus = 1;
            queryEnricher.UpdateAndSendVideoStatusToServer(video);
            videoListView.SetVideoList(videoList);
        }
    }
}
