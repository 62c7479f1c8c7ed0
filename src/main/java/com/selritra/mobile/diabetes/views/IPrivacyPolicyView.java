/*
 * Declares the privacy policy screen: title, checkbox state, content, description, Next button
 * enablement, loading overlay and a network error dialog.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface IPrivacyPolicyView extends IView {
    void SetTitle(String content);

    void SetCheckBoxState(boolean isCheckBoxChecked);

    void HideBackButton();

    void UpdatePrivacyPolicyContentTermsAndCondition(String text);

    /**
     * Visibility arrives as an int alongside the content rather than through separate show and
     * hide methods.
     */
    void SetDescription(String content, int visibility);

    void DisableNextButton();

    void EnableNextButton();

    void OnBackButtonClick();

    void OnNextButtonClick();

    void ShowLoadingOverlay(String pleaseWaitText);

    void HideLoadingOverlay();

    void ShowNetworkErrorDialog(IDialogAttributes networkError);
}
