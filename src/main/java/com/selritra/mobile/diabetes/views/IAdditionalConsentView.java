/*
 * Declares the additional-consent screen's operations: setting header, title and button text;
 * filling the medical research, market research, marketing email and consent-to-all sections;
 * enabling or disabling each status; and navigating home, back or forward.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface IAdditionalConsentView extends IView {

	void SetAdditionalConsentHeaderText(String additionalConsentHeader);

	void SetAdditionalConsentTitle(String additionalConsentTitle);

	void SetBackAndNextBtnContent(String backButton, String nextButton);
	
	void SetMedicalResearchContent(String consentHeader, String consentContent);
	
	void SetMarketResearchContent(String consentHeader, String consentContent);
	
	void SetMarketingEmailsContent(String consentHeader, String consentContent);

	void SetConsentToAllContent(String content);
	
	void NavigateToHomeView();

	/**
	 * Forward navigation carries the task and flow type ids, plus the consent-to-all and action
	 * plan consent statuses as strings.
	 */
	void NavigateToNextPage(int task, int flowType, String consentToAllStatus, String actionPlanConsentStatus);

	void NavigateToPreviousPage();
	
	void EnableOrDisableMedicalResearchStatus(boolean enable);
	
	void EnableOrDisableMarketResearchStatus(boolean enable);

	void EnableOrDisableMarketingEmailStatus(boolean enable);
	
	void EnableOrDisableConsentToAllStatus(boolean enable);

	void ShowNoNetworkDialog(IDialogAttributes dialogAttributes);
	
	/**
	 * The only member that returns a value, handing the screen's BaseController to the caller.
	 */
	BaseController GetBaseController();
	
	void ShowContinueBtn();

}
