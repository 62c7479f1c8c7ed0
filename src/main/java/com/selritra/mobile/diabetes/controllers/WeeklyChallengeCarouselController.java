/*
 * Drives a five-page weekly challenge carousel and starts the challenge on the server when the
 * user commits. OnCreate, called from the constructor, fetches the notification center and loads
 * home screen task "63" into a static field. OnViewLoaded builds the pages and gives them to the
 * view. Commit shows a loading view, registers this controller for notifications 161, 162 and 10,
 * and then queues the start request. The first of those notifications unregisters all three and
 * hides the loading view. It then either shows a network error dialog, whose retry repeats the
 * commit, or advances onboarding or shows a success dialog.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskDTO;
import com.selritra.mobile.diabetes.views.IWeeklyChallengeCarouselView;
import com.selritra.mobile.diabetes.views.IWelcomeMessageItemView;

/**
 * The notification center calls OnNotificationEvent on this listener once it has been registered
 * in RegisterNotifications.
 */
public class WeeklyChallengeCarouselController extends Presenter implements INotificationListener {
    private IWeeklyChallengeCarouselView carouselView;
    private IWDObjectList carouselItems;
    private INotificationCenter notificationCenter;
    public static final String TAG = "WeeklyChallengeCarouselController";
    /**
     * This field is static, so it can be read without an instance and is replaced each time a
     * controller is created.
     */
    public static HomeScreenTaskDTO sWeeklyChallengeStartTask;
    public WeeklyChallengeCarouselController(IWeeklyChallengeCarouselView view) {
        super(view);
        this.carouselView = view;
        OnCreate();
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        // home screen task "63" starts the weekly challenge
        sWeeklyChallengeStartTask = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getHomeScreenTaskDAO().GetRecord("63");

    }

    @Override
    public void OnViewLoaded() {
        carouselView.SetCarouselContent(createCarouselItems());
    }

    @Override
    public void OnDestroy() {
        // This must run before notificationCenter is nulled, because unregisterNotifications uses
        // it.
        unregisterNotifications();
        carouselView = null;
        carouselItems = null;
        notificationCenter = null;
        super.OnDestroy();
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    public void OnAddMedicationButtonClick() {
        RemoteLogger.i(TAG, "User clicked AddMedication button,NavigateToMedPrescriptionListView");
        carouselView.NavigateToMedPrescriptionListView();
    }

    public void OnCommitButtonClick() {
        // The queuer is cast to the diabetes-specific interface to reach
        // FireWeeklyChallengeStartRequest.
        IDiabetesNetRequestQueuer requestQueuer = (IDiabetesNetRequestQueuer)mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
        carouselView.ShowLoadingView();
        // Listeners are registered before the request is fired, so they are in place before any
        // reply can be posted.
        RegisterNotifications();
        RemoteLogger.i(TAG, "USer clicked WeeklyChallenge Commit button,FireWeeklyChallengeStartRequest");
        AnalyticsUtil.OnBoardingWeeklyChallengeCommit();
        requestQueuer.FireWeeklyChallengeStartRequest();
    }

    public void OnCarouselSrolledTo(int position) {
        // carouselItems is built in OnViewLoaded; with its five pages, scrolling to position 4
        // shows the skip button.
        if(position == carouselItems.Count() -1){
            carouselView.ShowSkipButton();
        }
    }

    public void OnBackButtonClick() {
        carouselView.NavigateToHomeView();
    }

    public void OnSkipOrCloseButtonClick() {
        OnboardingFlowManager onboardingFlowManager = BaseController.sOnboardingFlowManager;

        // When onboarding allows skipping, the flow moves to its next step without skip analytics;
        // otherwise skip analytics are recorded and the view goes home.
        if(onboardingFlowManager.skipWeeklyChallenge()) {
            RemoteLogger.i(TAG, "User clicked Weekly Challenge skip button,NavigateToNextStep");
            onboardingFlowManager.NavigateToNextStep();
            return;
        }
        RemoteLogger.i(TAG, "User clicked Weekly Challenge skip or close button,NavigateToHomeView");
        AnalyticsUtil.OnBoardingWeeklyChallengeSkip();
        carouselView.NavigateToHomeView();
    }

    public void OnNetworkErrorDialogRetryButtonClick() {
        // Retry repeats the whole commit path, including re-registering the listeners that
        // OnNotificationEvent removed.
        OnCommitButtonClick();
    }

    // interface method
    @Override
    public void OnNotificationEvent(int notificationId, IWDObject argument) {
        // Unregistering first means only one reply per commit is handled; further notifications
        // are ignored until the next commit registers again.
        unregisterNotifications();
        carouselView.HideLoadingView();

        // Both 162 and 10 lead to the network error dialog, while 161 is the start reply; for any
        // other id only the loading view is hidden.
        switch (notificationId) {
            case 162 :
            case 10 :
                RemoteLogger.i(TAG, "OnNotificationEvent: NOTIFICATION_SHOW_SERVER_ERROR_V25_or_NETWORK_OFF ,ShowNetworkErrorDialog");
                ShowNetworkErrorDialog();
                break;

            case 161:
                OnboardingFlowManager onboardingFlowManager = BaseController.sOnboardingFlowManager;
                // If completeWeeklyChallenge returns true, onboarding moves to its next step;
                // otherwise the success dialog is shown.
                if(onboardingFlowManager.completeWeeklyChallenge()) {
                    RemoteLogger.i(TAG,"OnNotificationEvent: NOTIFICATION_WEEKLY_CHALLENGE_STARTED ,NavigateToNextStep");
                    onboardingFlowManager.NavigateToNextStep();
                    break;
                }
                RemoteLogger.i(TAG,"OnNotificationEvent: NOTIFICATION_WEEKLY_CHALLENGE_STARTED, ShowChallengeStartSuccessDialog");
                showChallengeStartSuccessDialog();
                break;
        }
    }

    /**
     * Each call rebuilds and replaces carouselItems, so the last-index check in
     * OnCarouselSrolledTo follows the latest build. Page n uses the heading, image and description
     * keys numbered n, from 1 to 5.
     */
    private IWDObjectList createCarouselItems() {
        carouselItems = mMobilePlatformFactory.CreateWDObjectList();

        final IWelcomeMessageItemView item1 = carouselView.CreateWeeklyChallengeCarouslItem(GetString("WEEKLY_CHALLENGE_CAROUSEL_HEADING1"),
                 "weekly_challenge_carousel_img1", GetString("WEEKLY_CHALLENGE_CAROUSEL_DESCRIPTION1"));
        carouselItems.AddItem(item1);

        final IWelcomeMessageItemView item2 = carouselView.CreateWeeklyChallengeCarouslItem(GetString("WEEKLY_CHALLENGE_CAROUSEL_HEADING2"),
                 "weekly_challenge_carousel_img2", GetString("WEEKLY_CHALLENGE_CAROUSEL_DESCRIPTION2"));
        carouselItems.AddItem(item2);

        final IWelcomeMessageItemView item3 = carouselView.CreateWeeklyChallengeCarouslItem(GetString("WEEKLY_CHALLENGE_CAROUSEL_HEADING3"),
                 "weekly_challenge_carousel_img3", GetString("WEEKLY_CHALLENGE_CAROUSEL_DESCRIPTION3"));
        carouselItems.AddItem(item3);

        // Page 4 fills a placeholder: a description "Try $CURRICULUM_FEATURE_NAME" with a
        // CURRICULUM_TITLE of "Lessons" becomes "Try Lessons".
        String description4 = mMobilePlatformFactory.CreateStringService().ReplaceAll(GetString("WEEKLY_CHALLENGE_CAROUSEL_DESCRIPTION4"),
                                      "$CURRICULUM_FEATURE_NAME", GetString("CURRICULUM_TITLE"));
        final IWelcomeMessageItemView item4 = carouselView.CreateWeeklyChallengeCarouslItem(GetString("WEEKLY_CHALLENGE_CAROUSEL_HEADING4"),
                 "weekly_challenge_carousel_img4", description4);
        carouselItems.AddItem(item4);

        final IWelcomeMessageItemView item5 = carouselView.CreateWeeklyChallengeCarouslItem(GetString("WEEKLY_CHALLENGE_CAROUSEL_HEADING5"),
                 "weekly_challenge_carousel_img5", GetString("WEEKLY_CHALLENGE_CAROUSEL_DESCRIPTION5"));
        carouselItems.AddItem(item5);

        return carouselItems;
    }

    private void ShowNetworkErrorDialog() {
        String message = GetString("global_message_NO_NETWORK");
        IStringList dialogButtons = mMobilePlatformFactory.CreateStringList();
        // The buttons are listed with retry first and cancel second.
        dialogButtons.AddItem(GetString("global_label_RETRY"));
        dialogButtons.AddItem(GetString("LBL_CANCEL"));

        IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes("", message, dialogButtons);
        carouselView.ShowNetworkErrorDialog(dialogAttributes);
    }

    private void showChallengeStartSuccessDialog() {
        // The message uses the dialog title key, read through mResourceProvider, and the dialog
        // has a single close button.
        String message = mResourceProvider.GetString("WEEKLY_CHALLENGE_DIALOG_TITLE");
        IStringList buttons = mMobilePlatformFactory.CreateStringList();
        buttons.AddItem(mResourceProvider.GetString("global_label_CLOSE"));

        IDialogAttributes attributes = mMobilePlatformFactory.CreateDialogAttributes("", message, buttons);
        attributes.setTextAlignment(2);
        attributes.SetLogoToBeVisible(true);
        carouselView.ShowChallengeStartSuccessDialog(attributes);
    }

    /**
     * These three ids must match those removed in unregisterNotifications, or a listener would
     * stay registered after a reply.
     */
    private void RegisterNotifications() {
        notificationCenter.RegisterNotificationListener(161, this);
        notificationCenter.RegisterNotificationListener(162, this);
        notificationCenter.RegisterNotificationListener(10, this);
    }

    private void unregisterNotifications() {
        notificationCenter.UnRegisterNotificationListener(161, this);
        notificationCenter.UnRegisterNotificationListener(162, this);
        notificationCenter.UnRegisterNotificationListener(10, this);
    }
}
