/*
 * Shows a registration help page whose step record depends on the medication chosen earlier. When
 * it is created, the controller loads step 10 if the shared request model's MedicationId is 888888
 * and step 18 otherwise. When the view loads, the step description is cut into parts at a fixed
 * series of marker characters and handed to the view, along with the button titles. Button
 * handlers log analytics and pass navigation to the view, some with values from the step's Info
 * record.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.RegistrationStepLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationModelLocator;
import com.selritra.mobile.diabetes.viewmodel.registration.RegistrationRequestModel;
import com.selritra.mobile.diabetes.views.IRegistrationMedPrescriptionHelp;

public class RegistrationMedPrescriptionHelpController extends Presenter
{
	public static final String TAG = "RegistrationMedPrescriptionHelpController";
	
	private IRegistrationMedPrescriptionHelp helpView;
	private RegistrationStepLookUpDTO currentStep;
	private IStringList contentList;
	private IStringService stringService;
	
	public RegistrationMedPrescriptionHelpController(IRegistrationMedPrescriptionHelp view)
	{
		super(view);
		helpView = view;
		OnCreate();
	}
	
	/**
	 * Splits the step description at the marker symbols and passes the parts to the view.
	 */
	private void buildContent()
	{
		// Markers are looked for in the fixed order $, @, ^, * and %, and any that are missing are
		// skipped. Example: "A$B@C" becomes "A", "B" and "C".
		String textContent = currentStep.StepDescription;
		IStringList symbolList = mMobilePlatformFactory.CreateStringList();
		symbolList.AddItem("$");
		symbolList.AddItem("@");
		symbolList.AddItem("^");
		symbolList.AddItem("*");
		symbolList.AddItem("%");
		
		int startIndex = 0;
		for(int i = 0; i < symbolList.Count(); i++)
		{
			String symbolItem = symbolList.GetItem(i);
			// Finds a marker's first occurrence in the whole text, so the cuts line up only when
			// the markers appear in the listed order.
			int symbolIndex = stringService.IndexOf(textContent, symbolItem);
			if(symbolIndex == -1)
			{
				continue;
			}
			contentList.AddItem(stringService.SubString(textContent, startIndex, symbolIndex));
			// The next part starts just past the marker, so the marker characters never reach the
			// view.
			startIndex = symbolIndex + symbolItem.length();
		}
		int end = textContent.length();
		// The text after the last marker found, or the whole text if none is found, is always
		// added as the final part.
		contentList.AddItem(stringService.SubString(textContent, startIndex, end));
		
		helpView.SetContent(contentList);
	}
	
	@Override
	public String GetClassName() {
		return TAG;
	}

	public void OnBackButtonClick()
	{	
		AnalyticsUtil.logREGNextStepsBackClick();
		helpView.NavigateToPreviousView();
	}

	public void OnChatNowClick()
	{
		AnalyticsUtil.logREGNextStepsChatNowClick();
		helpView.NavigateToChatbotPage(currentStep.Info.InfoContent);
	}

	public void OnCloseButtonClick()
	{
		AnalyticsUtil.logREGNextStepsCloseClick();
		helpView.NavigateToWelcomeScreen();
	}
	
	/* (non-Javadoc)
	 * @see com.selritra.mobile.core.mvp.Presenter#OnCreate()
	 */
	@Override
	public void OnCreate()
	{
		super.OnCreate();
		
		contentList = mMobilePlatformFactory.CreateStringList();
		stringService = mMobilePlatformFactory.CreateStringService();
		
		DiabetesQueryEnricher diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
		
		RegistrationRequestModel requestModel = RegistrationModelLocator.getRegistrationRequestModel();
		// With no request model, currentStep stays null, and the view handlers that read it would
		// fail.
		if(requestModel != null)
		{
			if(requestModel.MedicationId == 888888)
			{
				currentStep = diabetesQueryEnricher.GetRegistrationStepLookUpDTO(10);
			}
			else
			{
				currentStep = diabetesQueryEnricher.GetRegistrationStepLookUpDTO(18);
			}
		}
	}
	
	public void OnLillyDirectImageClick()
	{
		AnalyticsUtil.logREGNextStepsLillyDirectLinkClick();
		helpView.NavigateToLillyDirectPage(currentStep.Info.InfoTitle);
	}
	
	/* (non-Javadoc)
	 * @see com.selritra.mobile.core.mvp.Presenter#OnViewLoaded()
	 */
	@Override
	public void OnViewLoaded()
	{
		super.OnViewLoaded();
		buildContent();
		setCloseAndBackButtonText();
	}
	
	/**
	 * Sets button text.
	 */
	public void setCloseAndBackButtonText()
	{
		// The next-step title goes to the close button and the previous-step title to the back
		// button.
		helpView.SetCloseAndBackButtonTitle(currentStep.NextStepButtonTitle,currentStep.PreviousStepButtonTitle);
	}
}
