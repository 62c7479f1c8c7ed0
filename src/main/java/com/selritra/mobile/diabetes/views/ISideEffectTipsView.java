/*
 * Declares the contract for a screen of side-effect tips, extending IView. It sets the page title,
 * header, sub-header and disclaimer text, takes the tips as an IWDObjectList, and pairs
 * ShowLoadingView with HideLoadingView.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface ISideEffectTipsView extends IView {
    void SetPageTitle(String pageTitle);

    void SetHeader(String header);

    void SetSubHeader(String sh);

    void ShowLoadingView(String loadingTitle);

    void HideLoadingView();

    void ShowErrorDialog(IDialogAttributes feedbackDialogAttributes);

    void SetSideEffectTips(IWDObjectList sideEffectTips);

    void OnBackClick();

    void SetDisclaimer(String disclaimer);

    /**
     * The only query in this contract; every other method returns void.
     */
    boolean isNetworkAvailable();

    void ShowNotOnlinePopupDialog(IDialogAttributes dialogAttributes);

}
