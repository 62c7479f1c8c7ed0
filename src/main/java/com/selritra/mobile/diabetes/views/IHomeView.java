/*
 * Declares the contract between the home screen and its presenter. Most members are void calls
 * that render data, show dialogs built from IDialogAttributes, toggle loading indicators and
 * overlays, or navigate to other screens. Four members return a value instead: the base
 * controller, the base view, whether the network is available, and whether the home view is in the
 * foreground. With these the presenter can read view state before it acts.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.PatternDTO;

public interface IHomeView extends INavigatableView {

    BaseController GetBaseController();

    void ShowPatternDetails(PatternDTO initPatternDTO);
    void UpdateCollapsingToolbarHeaderImage(String path, String identifier);
    void ShowTaskList(IWDObjectList taskList);
    void SetHeaderLogo(String headerLogo);

    void LaunchEditProfileView();

    void LaunchRewardsSummaryView();

    void ShowLoadingIndicator();

    void HideLoadingIndicator();

    void ShowDialog(IDialogAttributes dialogAttributes);

    void DispatchRefreshElogCacheEvent();

    void ShowPapInfoView();

    void ShowChoosePatternView();

    void NavigateToHomeScreen();

    void ShowDataNotAvailableDialog(IDialogAttributes dialogAttributes);

    void ShowNoNetworkDialog(IDialogAttributes dialogAttributes);

    boolean isNetworkAvailable();

    void ShowRequestTrainerView();

    void ShowVideoView(String videoUrl);

    void NavigateToBHResourceScreen();

    void ShowHideRewardsSection(boolean status);

    void ShowPopupDialog(IDialogAttributes dialogAttributes, int popupId);

    void ShowProductRefillDialog();

    /**
     * Points come with a display colour as text and a start and end time as longs, the same pair
     * of longs that ShowRewardsAnimation takes.
     */
    void UpdateRewardPoints(long points, String color, long startTime, long endTime);

    /**
     * Receives both the total rewardPoints and the pointsEarned, along with the level id, the time
     * window and HTML content for the animation.
     */
    void ShowRewardsAnimation(long levelId, long startTime, long endTime, String htmlContent, long rewardPoints, long pointsEarned);

    void ShowMhiMedicalHistoryScreen();

    /**
     * The count and the visibility are separate arguments, so a caller can pass a count while
     * hiding the badge. The chat badge below works the same way.
     */
    void ShowHideMessageIconBadgeCount(int count, boolean isVisible);

    void ShowHideChatIconBadgeCount(int count, boolean isVisible);

    void NavigateToAppropiateMeterList(int deviceType);

    void ShowMedicationScreen();

    void ShowProgressOverLay(String msg);

    void HideProgressOverLay();

    void OnMedicationChangeRemoveExistingBGReminder();

    void SetTitle(String title);

    void ShowToDetectNewDeviceAlertDialog(String positiveButtonText, String negativeButtonText, String contentText, String title);

    void SetFooter(String footer);

    void ShowConnectToOTRAccountScreen();

    void ShowDetailView(String title, String body, String footer);

    void ShowDiseaseTrackerBrowser(String url);

    void ShowInsulinCalculatorDialog(IDialogAttributes dialogAttributes);

    void ShowChangeDiseaseErrorDialog(IDialogAttributes dialogAttributes);

    /**
     * The profile image arrives as raw bytes, whereas the toolbar header image is given as a path
     * and an identifier.
     */
    void SetProfilePicture(byte[] imageData);

    void ShowShealthConnectionFailureDialog(String sDKErrorCode, Object errorMessage);

    IBaseView GetBaseView();

    void NavigateToPsychosocialSurveyView(int getSurveyId);

    boolean IsHomeViewInForeground();
}
