/*
 * Declares the consent management screen. Four consent switches, one covering all consents and
 * three for specific kinds, are each set by a boolean, and each has a content setter for its text.
 * It also shows a progress overlay and no-network or error dialogs.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface IManageConsentView extends IView {
    void ShowProgressOverLay(String message);
    void HideProgressOverLay();
    void ShowNoNetworkDialog(IDialogAttributes dialogAttributes);
    void ShowErrorDialog(IDialogAttributes dialogAttributes);
    void SetManageConsentHeaderContent(String headerContent);
    /**
     * status true enables the switch and false disables it; there is one method per switch.
     */
    void EnableOrDisableConsentToAllStatus(boolean status);
    void EnableOrDisableMedicalResearchStatus(boolean status);
    void EnableOrDisableMarketResearchStatus(boolean status);
    void EnableOrDisableMarketingEmailStatus(boolean status);
    void SetConsentToAllContent(String consentToAllContent);
    void SetMedicalResearchContent(String medicalResearchContent, String medicalResearchContentDescription);
    void SetMarketResearchContent(String medicalResearchContent, String medicalResearchContentDescription);
    void SetMarketingEmailsContent(String medicalResearchContent, String medicalResearchContentDescription);
    void ReloadStrings();
}
