/*
 * Declares the safety summary warnings screen: title, text and warning list, two checkboxes,
 * next-button state, paging, dialogs, and an external web page with a disclaimer popup.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IStringList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface ISafetySummaryWarningsView extends IView {
    void LoadSafetySummaryWarningsView(String warningTitle, String safetySummaryText, IStringList safetySummaryWarnings);

    void SetIndicationCheckBoxStatus(boolean applicable);

    void ScrollToScreenBottom();

    void SetSafetySummaryCheckBoxStatus(boolean applicable);

    void NavigateToHomeView();

    void EnableNextButton();

    void DisableNextButton();

    void NavigateToNextPage();

    void SetBackAndNextBtnContent(String back, String finish);

    void NavigateToPreviousPage();

    /**
     * Unlike the other members, it returns a BaseController from the view, giving callers access
     * to a controller through the view.
     */
    BaseController GetBaseController();

    void ShowDialog(IDialogAttributes msgDialog);

    void SetSafetySummaryWarningTitle(String safetyWarningMessage);

    void ShowNoNetworkDialog(IDialogAttributes noNetwork);

    void ShowFDAWebpage(String fdaUrl);

    void ShowOutSideAppDisclaimerContentPopup(IDialogAttributes outsideAppDisclaimerDialog);
}
