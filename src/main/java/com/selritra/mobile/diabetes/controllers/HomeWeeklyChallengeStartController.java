/*
 * Drives the screen that asks the user to join the weekly challenge. It loads home-screen task
 * record "63" into a shared static, shows or hides a help-video thumbnail, and sends the start
 * request through the network queuer. A start click shows a loading view and registers for
 * notifications 161, 162 and 10 before the request fires. OnNotificationEvent then unregisters all
 * three, hides the loading view, and either lets the onboarding flow manager advance or shows a
 * success or network-error dialog. Skip and back actions go to the onboarding flow manager on
 * BaseController; other buttons go to view navigation.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IMutableString;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.HelpVideoLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskDTO;
import com.selritra.mobile.diabetes.views.IHomeWeeklyChallengeStartView;

/**
 * The responsibility matrix for this controller is as stated below Manage the screens required for the
 * weekly challenge start activity
 * <ul>
 * <li>Show Initial Weekly Challenge Start Screen</li>
 * <li>User intiates weekly challenge start service call.</li>
 * <li>Show the success or network error dialog for the start request</li>
 * </ul>
 */
public class HomeWeeklyChallengeStartController extends Presenter implements INotificationListener
{
    public static final String TAG = "HomeWeeklyChallengeStartController";

    public static final String IMAGE_NAME_VIDEO_THUMBNAIL = "/JoinTheBlueStarWeeklyChallenge.jpg";

    /**
     * Public static so other code can read the task loaded in OnCreate; each new controller
     * replaces it with a fresh lookup.
     */
    public static HomeScreenTaskDTO sWeeklyChallengeStartTask;

    /**
     * Stored in mViewMode. Only VIEW_MODE_WEEKLY_CHALLENGE_WELCOME changes behavior, by allowing
     * the network-error dialog in OnNotificationEvent.
     */
    public static final int VIEW_MODE_DEFAULT = 1;

    public static final int VIEW_MODE_WEEKLY_CHALLENGE_WELCOME = 2;

    private IHomeWeeklyChallengeStartView mView;

    private IStringService mStringService;
    private INotificationCenter mNotificationCenter;

    public int mViewMode;

    public HomeWeeklyChallengeStartController(IHomeWeeklyChallengeStartView view, int viewMode)
    {
        super(view);
        mViewMode = viewMode;
        mView = view;
        OnCreate();
    }

    @Override
    public String GetClassName()
    {
        return TAG;
    }

    @Override
    public void OnCreate()
    {
        super.OnCreate();
        mNotificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        mStringService = mMobilePlatformFactory.CreateStringService();

        sWeeklyChallengeStartTask = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getHomeScreenTaskDAO().GetRecord("63");

    }

    @Override
    public void OnDestroy()
    {
        // Unregistering before mView is cleared keeps a late notification from reaching a
        // controller whose view reference is null.
        unregisterNotifications();
        mView = null;
        mNotificationCenter = null;
        super.OnDestroy();
    }

    public void OnBackButtonPressed()
    {
        BaseController.sOnboardingFlowManager.IsOnboardingComplete();
    }

    /**
     * View calls this method when Input (complete weekly challenge) button is clicked
     */
    public void OnWeeklyChallengeStartButtonClick()
    {
        IDiabetesNetRequestQueuer requestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
                .GetNetworkTaskHandler().GetNetRequestQueuer();
        // Listeners are registered before the request fires so a quick reply is not missed. They
        // stay registered until the first of the three notifications arrives.
        mView.ShowLoadingView();

        // Register for all the required Notifications.
        RegisterNotifications();

        AnalyticsUtil.WeeklyChallengeCommitFromHome();

        requestQueuer.FireWeeklyChallengeStartRequest();
    }

    /**
     * View calls this method when Input (close tutorial) button is clicked
     */
    public void OnSkipOrCloseButtonClick()
    {
        {
            // The onboarding flow manager decides first: if it handles the skip, the flow
            // advances; otherwise the skip is logged and the user goes home.
            if (BaseController.sOnboardingFlowManager.skipWeeklyChallenge())
            {
                BaseController.sOnboardingFlowManager.NavigateToNextStep();
            }
            else
            {
                AnalyticsUtil.SkipWeeklyChallengeFromHome();
                mView.NavigateToHomeScreen();
            }
        }
    }

    /**
     * View calls this method when Input ( Add medication ) button is clicked
     */
    public void OnAddMedicationButtonClick()
    {
        mView.NavigateToMedPrescriptionListView();
    }

    /**
     * View calls this method when Input (Read more about weekly challenge) is clicked
     */
    public void OnLearnMoreButtonClick()
    {
        AnalyticsUtil.OnBoardingWeeklyChallengeKnowMore();
        mView.NavigateToWeeklyChallengeCarouselView();
    }

    /**
     * View calls this method when Video Thumbanil is clicked. This enables user to open Video View
     */
    public void OnVideoThumbnailClick()
    {
        // The first help video of category 2 is shown
        HelpVideoLookUpDTO helpVideoDTO = (HelpVideoLookUpDTO) DiabetesQueuryEnricherFactoryLocator
                .GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
                .GetHelpVideoListForCategoryId(2).GetItem(0);

        // Example: a VideoURL ending in "/videos/intro.mp4" splits on "/" to the last segment
        // "intro.mp4", then on the dot to "intro". Only the first piece is kept, so "a.b.mp4"
        // gives "a".
        IStringList stringList = mStringService.SplitString(helpVideoDTO.VideoURL, "/");
        String filePathString = stringList.GetItem(stringList.Count() - 1);
        IStringList splitFileNameStrings = mStringService.SplitString(filePathString, "\\.");

        // file name without extension
        String videoFileName = splitFileNameStrings.GetItem(0);

        mView.ShowVideo(videoFileName);
    }

    /**
     * View calls this method on network error dialog retry button click
     */
    public void OnNetworkErrorDialogRetryButtonClick()
    {
        // Retrying repeats the whole start sequence: it shows the loading view again, re-registers
        // the listeners and fires a new request.
        OnWeeklyChallengeStartButtonClick();
    }

    @Override
    public void OnNotificationEvent(int notificationId, IWDObject inputObject)
    {
        // Any of the three notifications ends the wait. All listeners are removed and loading is
        // hidden before the ID is acted on, so only one reply is handled per request.
        unregisterNotifications();
        mView.HideLoadingView();

        switch (notificationId)
        {
            case 161:
                // On 161 the onboarding flow manager may take over and advance the flow; otherwise
                // the success dialog is shown.
                if (BaseController.sOnboardingFlowManager.completeWeeklyChallenge())
                {
                    BaseController.sOnboardingFlowManager.NavigateToNextStep();
                }
                else
                {
                    showChallengeStartSuccessDialog();
                }
                break;

            case 10:
            // For 10 and 162 outside welcome mode, the loading view is hidden and nothing else is
            // shown.
            case 162:
                // show the network error only in the weekly challenge welcome view mode
                if (mViewMode == VIEW_MODE_WEEKLY_CHALLENGE_WELCOME)
                {
                    ShowNetworkErrorDialog();
                }
                break;
        }
    }

    private void RegisterNotifications()
    {
        mNotificationCenter.RegisterNotificationListener(161,
                this);
        mNotificationCenter.RegisterNotificationListener(
                162, this);
        mNotificationCenter.RegisterNotificationListener(
                10, this);
    }

    private void unregisterNotifications()
    {
        mNotificationCenter.UnRegisterNotificationListener(
                161, this);
        mNotificationCenter.UnRegisterNotificationListener(
                162, this);
        mNotificationCenter.UnRegisterNotificationListener(
                10, this);
    }

    private void ShowNetworkErrorDialog()
    {
        // The dialog has an empty title, with Retry first and Cancel second in the button list.
        String message = GetString("global_message_NO_NETWORK");
        IStringList buttonTitles = mMobilePlatformFactory.CreateStringList();
        buttonTitles.AddItem(GetString("global_label_RETRY"));
        buttonTitles.AddItem(GetString("LBL_CANCEL"));
        IDialogAttributes attributes = mMobilePlatformFactory.CreateDialogAttributes("", message,
                buttonTitles);
        mView.ShowNetworkErrorDialog(attributes);
    }

    @Override
    public void OnViewLoaded()
    {
        super.OnViewLoaded();
        HelpVideoLookUpDTO helpVideoDTO = (HelpVideoLookUpDTO) DiabetesQueuryEnricherFactoryLocator
                .GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
                .GetHelpVideoListForCategoryId(2).GetItem(0);

        // The thumbnail is shown only when category 2 has a first help video. The URL itself does
        // not depend on that video.
        if (helpVideoDTO != null)
        {
            mView.SetVideoThumbnail(buildVideoThumbnailUrl());
        }
        else
        {
            mView.HideVideoThumbnail();
        }
    }

    private String buildVideoThumbnailUrl()
    {
        IMutableString formatString = mMobilePlatformFactory.CreateMutableString();
        // Concatenates the download base URL, the localized platform label and the fixed image
        // path, which already begins with "/".
        formatString.AppendString(NetRequestTypes.LEARNING_LIBRARY_IMAGE_FILE_DOWNLOAD_URL)
                .AppendString(GetString("global_label_PLATFORM_LABEL"))
                .AppendString(IMAGE_NAME_VIDEO_THUMBNAIL);

        return formatString.ReturnString();
    }

    private void showChallengeStartSuccessDialog()
    {
        String message = mResourceProvider.GetString("WEEKLY_CHALLENGE_DIALOG_TITLE");
        IStringList buttonTitles = mMobilePlatformFactory.CreateStringList();
        buttonTitles.AddItem(mResourceProvider.GetString("global_label_CLOSE"));
        IDialogAttributes attributes = mMobilePlatformFactory.CreateDialogAttributes("", message,
                buttonTitles);
        // The success dialog uses an empty title, a single close button, text alignment 2 and a
        // visible logo.
        attributes.setTextAlignment(2);
        attributes.SetLogoToBeVisible(true);
        mView.ShowChallengeStartSuccessDialog(attributes);
    }
}
