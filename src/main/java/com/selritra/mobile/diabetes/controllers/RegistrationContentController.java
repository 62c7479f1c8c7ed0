/*
 * Presents the first registration screens as a step index from 0 to 2 over step records loaded
 * with lookup id 1. The next and back buttons move through the steps, update the title, progress
 * and button text, and record each agreement flag in the shared registration request model. Step 1
 * shows the terms and privacy text, and step 2 shows the adverse event text. In both, marker
 * characters are removed and their positions are passed on so the view can make links. Going next
 * from step 2 moves to the following page. Going back from step 0 asks the user to confirm logging
 * out.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.RegistrationStepLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationModelLocator;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationRequestModel;
import com.selritra.mobile.diabetes.views.IRegistrationContentView;

public class RegistrationContentController extends Presenter
{
	public static final String TAG = "RegistrationContentController";
	
	private IWDObjectList stepList;
	private RegistrationStepLookUpDTO currentStep;
	/**
	 * Position in stepList; it goes past 2 only after NavigateToNextPage.
	 */
	private int stepIndex;
	private RegistrationStepLookUpDTO pendingStep;
	private RegistrationRequestModel requestModel;
	private DiabetesQueryEnricher queryEnricher;
	private String screenTitle;
	private String screenContent;
	private String nextButtonTitle;
	private String previousButtonTitle;
	private IRegistrationContentView contentView;
	private IStringService stringService;
	/**
	 * Progress shown for each step: 10 at step 0, 20 at step 1, 30 at step 2.
	 */
	private int progressValue;
	private int entryPoint;

	public RegistrationContentController(IRegistrationContentView view, int entryPoint)
	{
		super(view);
		stepIndex = 0;
		progressValue = 0;
		contentView = view;
		this.entryPoint = entryPoint;
		
		// Calls OnCreate itself, so step data and services exist as soon as the controller is
		// built.
		OnCreate();
	}

	/**
	 * Shows a Confirmation DialogAlert for Log Out Confirmation
	 */	
	private void showLoggingOutConfirmationDialog() 
	{
		String title = GetString("global_label_ARE_YOU_SURE");
		String text = GetString("LOGGING_OUT_MST");
		IStringList buttonList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringList();
		buttonList.AddItem(GetString("GLOBAL_LABEL_CONTINUE"));
		buttonList.AddItem(GetString("global_label_cancel"));
		
		IDialogAttributes dialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDialogAttributes(title,text,buttonList);
		// Buttons are added in this order, continue and then cancel.
		dialogAttributes.setTextAlignment(2);
		contentView.ShowLoggingOutConfirmationDialog(dialogAttributes);
	}
	
	private void showTermsAndPrivacyText()
	{
		String textContent = GetString("terms_of_use_and_privacy_statement_view_content");
		// Each marker's first position is read before any marker is removed.
		int touIndex = stringService.IndexOf(textContent, "@");	
		int privacyIndex = stringService.IndexOf(textContent, "^");
		int chpnIndex = stringService.IndexOf(textContent, "#");	
		int copyrightIndex = stringService.IndexOf(textContent, "!");
		int telephoneNumberOneIndex = stringService.IndexOf(textContent, "$");	
		int telephoneNumberTwoIndex = stringService.IndexOf(textContent, "%");
		
		textContent = stringService.ReplaceAll(textContent, "@", "");
		textContent = stringService.ReplaceAll(textContent, "^", "");
		textContent = stringService.ReplaceAll(textContent, "#", "");
		textContent = stringService.ReplaceAll(textContent, "!", "");
		textContent = stringService.ReplaceAll(textContent, "$", "");
		textContent = stringService.ReplaceAll(textContent, "%", "");
		
		// Each index is shifted back by the number of markers removed before it.
		if(mMobilePlatformFactory.GetApplicationId() == 2)
			contentView.SetTermsAndPrivacyToProcessText(textContent, touIndex, privacyIndex-1, chpnIndex-2, copyrightIndex-3, telephoneNumberOneIndex-4, telephoneNumberTwoIndex-5);
		else
			contentView.SetTermsAndPrivacyToProcessText(textContent, touIndex, privacyIndex-1, chpnIndex-2, copyrightIndex-3, telephoneNumberOneIndex-4, telephoneNumberTwoIndex-5);
	}
	
	private void updateStepContent(int index, RegistrationStepLookUpDTO stepLookUpDTO)
	{
		screenContent = stepLookUpDTO.StepDescription;
		previousButtonTitle = stepLookUpDTO.PreviousStepButtonTitle;
		nextButtonTitle = stepLookUpDTO.NextStepButtonTitle;
		// The plain description is shown only for step 0, because steps 1 and 2 put their
		// processed texts in place of it.
		if(index == 0)
		{	
			contentView.SetScreenContent(screenContent);
		}
		
		contentView.SetBackAndNextBtnContent(previousButtonTitle,nextButtonTitle);
	}
	
	@Override
	public String GetClassName() {
		return TAG;
	}

	/**
	 * Handles back button click functionality.
	 */
	public void OnBackButtonClick()
	{
		if(stepIndex == 0)
		{
			showLoggingOutConfirmationDialog();
			AnalyticsUtil.logREGIntendedUseBackClick();
		}
		else
		{
			// From 2 the index drops to 1 and step 1 is shown again; from 1 it drops to 0 and the
			// else branch runs, which navigates to the previous page and does not redisplay step
			// 0.
			stepIndex --;
			
			if(stepIndex == 1)
			{
				currentStep = (RegistrationStepLookUpDTO)stepList.GetItem(stepIndex);
				screenTitle = currentStep.StepTitle;
				progressValue = 20;
				contentView.SetScreenTitle(screenTitle,stepIndex,progressValue);
				
				updateStepContent(stepIndex,currentStep);
				AnalyticsUtil.logREGTermsAndPrivacyIDoNotAgreeClick();
				showTermsAndPrivacyText();
			}
			else
			{
				AnalyticsUtil.logREGAdverseEventBackClick();
				contentView.NavigateToPreviousPage();
			}
		}
	}
	
	public void OnConsumerHealthPrivacyNoticeLinkItemClick()
	{
		AnalyticsUtil.logREGTermsAndPrivacyCHPNClick();
		contentView.LaunchBrowserWithUrl("https://www.policies.example/legal/consumer/chpn.html");
	}

	/* (non-Javadoc)
	 * @see com.selritra.mobile.core.mvp.Presenter#OnCreate()
	 */
	@Override
	public void OnCreate()
	{
		super.OnCreate();
		
		stepList = mMobilePlatformFactory.CreateWDObjectList();
		queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
		// Replaces the empty list created just before with the step records for lookup id 1.
		stepList = queryEnricher.GetRegistrationStepLookUpDTOList(1);
		// The request model is shared, so the agreement flags set here are visible to later
		// registration screens.
		requestModel = RegistrationModelLocator.getRegistrationRequestModel();
		stringService = mMobilePlatformFactory.CreateStringService();
	}
	
	@Override
	public void OnDestroy() {
		super.OnDestroy();
		contentView = null;
		currentStep = null;
		stepList = null;
		stringService = null;
		// Index and progress are reset so a reused instance starts at step 0 again.
		stepIndex = 0 ;
		progressValue = 0;
	}
		
	public void OnIndicationsAndSafetyWarningClick()
	{
		contentView.LaunchBrowserWithUrl("https://medication-info.example/");
	}
	
	public void OnMobileNumberButtonClick(String textString)
	{
		AnalyticsUtil.logREGAdverseEventCustomerCallClick();
		contentView.CallOnMobileNumber(textString);
	}
	
	/**
	 * Handles next button click functionality
	 */
	public void OnNextButtonClick()
	{
		stepIndex ++;
		
		// Steps 1 and 2 are shown inside this controller; going past step 2 leaves the page.
		if(stepIndex == 1 || stepIndex == 2)
		{
			currentStep = (RegistrationStepLookUpDTO)stepList.GetItem(stepIndex);
			screenTitle = currentStep.StepTitle;
			
			if(stepIndex == 1)
			{
				progressValue = 20;
				requestModel.IsAgreedForIntendedUse = 1;
				requestModel.Password = "PASSWORD_PLACEHOLDER";
				AnalyticsUtil.logREGIntendedUseAgreeAndContinueClick();
				showTermsAndPrivacyText();
			}
			else if(stepIndex == 2)
			{
				progressValue = 30;
				requestModel.IsAgreedForTermsAndPrivacy = 1;
				AnalyticsUtil.logREGTermsAndPrivacyIAgreeClick();
				ShowAdverseEventToProcessText();
			}
			contentView.SetScreenTitle(screenTitle, stepIndex,progressValue);
			AnalyticsUtil.logREGAdverseEventIUnderstandClick();
		}
		else 
		{
			// stepIndex is left at 3 here, so a later back click drops it to 2 and navigates to
			// the previous page.
			requestModel.IsAgreedForAdverseEvent = 1;
			// Kept for the following page and not shown here.
			pendingStep = queryEnricher.GetRegistrationStepLookUpDTO(2);
			contentView.NavigateToNextPage(30,40,screenTitle,"Your Medication");
			
			return;
		}
		
		updateStepContent(stepIndex,currentStep);
	}
	
	public void OnPrivacyStatementButtonClick()
	{
		AnalyticsUtil.logREGTermsAndPrivacyPrivacyStatementClick();
		contentView.LaunchBrowserWithUrl("https://www.policies.example/legal/health/privacy.html");
	}
	
	public void OnTermsOfUseButtonClick()
	{
		AnalyticsUtil.logREGTermsAndPrivacyTOUClick();
		contentView.LaunchBrowserWithUrl("https://www.policies.example/legal/health/termsofuse.html");
	}
	
	/* (non-Javadoc)
	 * @see com.selritra.mobile.core.mvp.Presenter#OnViewLoaded()
	 */
	@Override
	public void OnViewLoaded()
	{
		super.OnViewLoaded();
		// A null or empty step list leaves the view untouched.
		if(stepList != null && stepList.Count() > 0)
		{
			stepIndex = 0;
			// Entry point 3 opens straight at step 2 and needs at least three step records.
			if(entryPoint == 3)
			{
				stepIndex = 2;
				currentStep = (RegistrationStepLookUpDTO)stepList.GetItem(2);
				screenTitle = currentStep.StepTitle;
				progressValue = 30;
				contentView.SetScreenTitle(screenTitle, stepIndex,progressValue);
				updateStepContent(stepIndex,currentStep);
				ShowAdverseEventToProcessText();
			}
			else
			{
				// Step 0 sets content and buttons but no title.
				currentStep = (RegistrationStepLookUpDTO)stepList.GetItem(0);
				progressValue = 10;
				updateStepContent(stepIndex,currentStep);
			}
		}
	}
	
	public void ShowAdverseEventToProcessText()
	{
		String textContent = GetString("adverse_event_view_content");
		// Positions are taken before any marker is removed; the second drops by 1 for the marker
		// removed ahead of it. The bold tags are removed after the positions are read, so the
		// positions hold only when no tag comes before the markers.
		int tollfreeNumberIndex = stringService.IndexOf(textContent, "@");	
		int phoneNumIndex = stringService.IndexOf(textContent, "^");	
		
		textContent = stringService.ReplaceAll(textContent, "@", "");
		textContent = stringService.ReplaceAll(textContent, "^", "");
		textContent = stringService.ReplaceAll(textContent, "<b>", "");
		textContent = stringService.ReplaceAll(textContent, "</b>", "");
		
		contentView.SetAdverseEventText(textContent, tollfreeNumberIndex, phoneNumIndex-1);
	}
}
