/*
 * Declares what a settings screen must offer: notification and reminder switches, cards for
 * marketing, IOB, glucose prediction, insulin pump, devices and community consent that can be
 * shown, hidden, enabled or disabled, unit pickers for blood glucose, weight and height, A1C and
 * blood-pressure target pickers, language and disease-type choices, and loading and error dialogs.
 * GetIBaseView is the only member that returns something; every other call is one-way. Visibility
 * arrives in two styles: booleans for the ShowOrHide and visibility-setter methods, and raw int
 * values for the pump card and the A1C and BP target status methods.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface INotificationSettingView extends IView {
    IBaseView GetIBaseView();

    void SetEmailRemainderForMessageNotificationStatus(boolean status);

    void SetWeeklyChallengeReminderNotificationStatus(boolean status);

    void DisableMarketingCardButton();

    void EnableMarketingCardButton();

    void EnableA1CSettingsCardButton();

    void DisableIOBSettingsCardButton();

    void EnableIOBSettingsCardButton();

    void ShowMarketingCard();

    void HideMarketingCard();

    void ShowOrHideGlucosePredictionNotificationCard(boolean isShow);

    void SetValue(String value);

    void SetLanguage(String title);

    /**
     * startIndex and endIndex arrive as two ints after the title, in that order.
     */
    void SetCommunityGuidelinesLabel(String title, int startIndex, int endIndex);

    void NavigateToCommunityGuidelinesView();

    void HideEmailReminderOption();

    void SetProductEmailsContentText(String text);

    void HideLanguageItemView();

    void SetIOBSettingsCardContent(String text);

    void ShowCustomerCareSupportText(String text);

    void SetIOBEnabledStatusSwitch(boolean IsChecked);

    void SetIOBSettingsLinkVisibility(boolean isShow);

    void EnableOrDisableGlucosePredictionNotificationCardButton(boolean isEnabled);

    void NavigateToSettingsListView();

    void NavigateToLanguageSelectionView(int languageCode);

    void ShowLoadingView(String title);

    void HideLoadingView();

    void ReloadStrings();

    void SetSelectedDiseaseType(String selectedDiseaseType);

    void NavigateToConfigureIOBSettingsView();

    void ShowDisableIOBConfirmationDialog(IDialogAttributes attributes);

    void HideIOBSettingsCard();

    void HideBgUomItemView();

    void HideWeightUomItemView();

    void HideHeightUomItemView();

    void ShowIOBSettingsCard(boolean isShow);

    /**
     * Each unit setter pairs a list with an int selection; the weight and height setters below
     * repeat the same shape.
     */
    void SetBgUom(IWDObjectList bgUomList, int selectedBgUom);

    void SetWeightUom(IWDObjectList weightUomList, int selectedWeightUom);

    void SetHeightUom(IWDObjectList heightUomList, int selectedHeightUom);

    void ShowInsulinPumpCardView(int visibility, String selectedPump);

    void HideWeeklyChallengeReminderView();

    void ShowChangeDiseaseOption(String selectedDiseaseType);

    void ShowChangeDiseaseErrorDialog(IDialogAttributes attributes);

    void SetBPTargetContent(String content);

    void ShoworHideZepboundPlaceHolder(boolean isShow);

    void ShowOrHideCommunityConsentCard(boolean isShow);

    void HideA1CItemView();

    void ShowA1cItemView();

    void SetA1CTargetStatus(int visibility);

    void SetA1cTarget(IWDObjectList a1cTargetList);

    void SetA1cTargetMessageText(String text, boolean isShow);

    void HideBpTargetItemView();

    void ShowBPTargetItemViewForDIP();

    void SetBpTarget(IWDObjectList bpTargetList);

    void ShowDueDateView();

    void HideDueDateView();

    void HideInsulinPumpCardView();

    /**
     * The pump type is passed alongside the dialog attributes rather than inside them.
     */
    void ShowPumpChangeAlertPopUp(IDialogAttributes attributes, int selectedPumpType);

    void SetBpTargetStatus(int visibility);

    void ShowPAPDeviceCardView(int papType);

    void SetPAPDeviceSettingsCardContent(String papDeviceText, String subtitle);

    void ShowNetworkErrorDialog(IDialogAttributes attributes);

    void HidePAPDeviceTargetItemView();
}
