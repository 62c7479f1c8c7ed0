/*
 * Declares the more menu contract: the menu is built from one cell list, the title and logout
 * label are set, and help, settings, health information, medication or discover screens are
 * opened. Logout support includes a confirmation dialog, a call to clear stored credentials and
 * navigation to login.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

/**
 * Specifies methods for Managing and returning a settings specific more menu view
 *
 */
public interface IMoreMenuView extends INavigatableView {

    void SetTitle(String title);

    /**
     * Despite the Get prefix this takes the user name and returns nothing, so it acts as a setter
     * for the logout label.
     */
    void GetLogoutLabel(String logoutUserName);

    /**
     * cellMappedSegueID is an int passed along with the tapped cell's title and URL.
     */
    void OnNavigateToAbout(String cellTitle, String url, int cellMappedSegueID);

    void CreateMoreMenuList(IWDObjectList moreMenuCellList);

    void ShowLogOut(boolean show);

    void NavigateToLoginView();

    void ShowConnectionAndSettingsView();

    void ShowLogoutConfirmationDialog(IDialogAttributes logoutConfirmationDialogAttributes);

    void ShowHelpView();

    void NavigateToDPPStarLoginView();

    void ShowHealthInformationView();

    void ShowMedicationView();

    void ClearAuth0Creds();

    void OnNavigateToDiscover();

    /**
     * The reward value is passed as a long.
     */
    void UpdateRewardPoint(long rewardMessage);
}
