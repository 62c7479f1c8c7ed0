/*
 * Broad host-screen contract that joins navigation with app-upgrade and authentication-failure
 * dialog hosting, and adds dialogs, reminders, device and permission queries, sync triggers for
 * meters, monitors and health platforms, onboarding navigation, banners and timers. Most members
 * are one-way commands with no result. A few return booleans, a push registry service or a reset
 * token, so the presenter can read platform state from the view before it picks the next command.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface IBaseView
		extends INavigatableView, IAppUpgradeDialogHostView, IAuthenticationFailureDialogHostView
	{
		void ShowDialog(IDialogAttributes details);
		void StopRefreshTableView();
		
		void InvalidateTimers();
		/**
		 * SetReminder and CancelReminder address a reminder by the same int id, so a reminder can
		 * only be cancelled with the id it was set with. The time is a long.
		 */
		void SetReminder(int id, long time);
		void CancelReminder(int id);
		void CloseApplication();
		void CloseRecheckElogEntryViewIfAlreadyDisplayed();
	    /**
	     * syncMode is a plain int. This contract attaches no set of allowed values to it, and the
	     * other sync methods take it the same way.
	     */
	    void InitiateOmronBpMonitorDataSync(int syncMode);
		/**
		 * These queries return Bluetooth and location state synchronously as booleans, so a caller
		 * can check them before calling RequestToTurnOnBluetooth or a device sync.
		 */
		boolean IsBluetoothOn();
		void RequestToTurnOnBluetooth();
		boolean IsLocationOn();
        /**
         * Onboarding navigation targets. Several take only an int goalType or mode, which the view
         * gets straight from the caller.
         */
        void NavigateToWelcomeView();
        void NavigateToShowTermsAndView();
        void NavigateToBaselineDataView(int goalType);
        void NavigateToChoosePreferredBGUomView();
        void NavigateToSafetyAndSummeryView(int mode);
        void NavigateToAdditionalConsentView(int goalType);
        void NavigateToConnectToOneTouchView(int goalType);
        boolean GetPushRegistryServiceStatus();
        boolean IsAtHomeScreen();
        /**
         * Returns an IPushRegistryService to the caller. Whether that instance is new or reused
         * depends on the implementation.
         */
        IPushRegistryService CreateOrGetPushRegistryService();
        boolean GetActiveOTRMeterPaired();
        boolean IsOTRMeterPaired();
        /**
         * Both meterSource and syncMode are ints, so swapping them compiles without error.
         */
        void InitiateMeterDataSync(int meterSource, int syncMode);
        boolean IsLocationPermissionGranted();
        void InitiateBelnovelDataSync(int syncMode);
        /**
         * Takes the user's first name, last name and email address as strings, plus an
         * isNewSession flag.
         */
        void StartBelnovelSession(String firstName, String lastName, String emailAddress, boolean isNewSession);
        void UpdateBadgeCount(int count);
        void NavigateToGoalIntroView();
        void NavigateToCompletedChallengePreviewScreen(String goalChallengeId);
        void NavigateToWeeklyChallengeReminderScheduleView();
        void NavigateToWeeklyChallengeReminderScheduleViewStep();
        void NavigateToWeeklyChallengeStartViewStep();
        /**
         * stepType and templateId are both ints, so the compiler cannot catch a swapped argument
         * order.
         */
        void NavigateToWeightGoalViewStep(int stepType, int templateId);
        void StartTimer();
        void ShowBHStarOnboardingFlow();
        void ShowCGMOrientationView();
        void StartSHealthService();
        void SyncGoogleFitData();
        void SyncHealthKitData();
		void SyncHealthConnectData();
        void ShowGoogleAuthPopUp();
        /**
         * The message, both button labels and the URL arrive as separate strings, unlike the
         * dialogs that take an IDialogAttributes.
         */
        void ShowTermsAndPrivacyDialog(String message, String btn1, String btn2, String url);
        /**
         * Habit and question arrive as ints, alongside the message and an iosSurveytype string.
         */
        void ShowHybridSurveyView(String message, int habit, int question, String iosSurveytype);
        void ShowSurveyNotificationDialog(IDialogAttributes details);
        void ShowNoNetworkDialog(IDialogAttributes details);
        void ShowRateApplicatonDialog(IDialogAttributes details);
        void ShowDataNotAvailableDialog(IDialogAttributes details);
        void ShowExitApplicationDialog(IDialogAttributes details);
        void ShowTimezoneChangedPopup();
        void ShowInAppNotificationBanner(String title, String message);
        void ShowCBSUpdateConsentDialog(String url, String message, String yesOptionText);
        void ShowAdditionalConsentDialog(String url, String message, String yesOptionText);
        void DownloadSplashImage(String url);
        void ShowCGMNotificationBanner(String title, String message);
        void ShowNotificationsDisabledAlertDialog(String title, String message, String positiveButton, String negativeButton);
        /**
         * This is the only member here that returns a String; it lets the presenter read the reset
         * token from the view.
         */
        String GetResetToken();
        void ShowMedEntryOptionsDialogStep(IDialogAttributes details);
        void ShowElogMenuHelpOverlayStep();
        void RemoveAddEntryViewOnBoarding();
        void ShowLoadingIndicator();
        void ShowImportHealthDataViewStep();
        void ShowHelpOverlay();
        /**
         * secondTime is the only timing argument, and CancelTimerForCGMPrediction is the matching
         * stop call.
         */
        void StartTimerForCGMPredictionRequest(int secondTime);
        void CancelTimerForCGMPrediction();
        /**
         * A title is shown together with the int questionnaireId it relates to.
         */
        void ShowLoadingViewForSync(String title, int questionnaireId);
        void ShowConnectToHealthConnectPopup(IDialogAttributes healthConnectConfigurationDetails);
        void ShowHumanAPIReviewMedsNotificationDialog(IDialogAttributes humanApiDialogDetails);
        void ShowMicroChallengeCompletedDialog(IDialogAttributes details);
		void ShowDisconnectSHealthConfirmationDialog(IDialogAttributes details);
    }
