package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.INetworkTaskHandler;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.NetResponseEventsRouter;
import com.selritra.mobile.diabetes.sync.dtos.AcceptConsentRequestDTO;
import com.selritra.mobile.diabetes.views.IReConsentTermsAndPrivacyPolicyView;

/**
 * Re-consent terms of use and privacy view controller class.  
 * Sends the user's re-consent decision to the server.
 */
public class ReConsentTermsAndPrivacyPolicyController extends Presenter implements INotificationListener
{
	public static final String TAG = "ReConsentTermsAndPrivacyPolicyController";
	
	//Views instances
	private IReConsentTermsAndPrivacyPolicyView view;
		
	//Service
	private IStringService stringService;
	private INetworkTaskHandler networkTaskHandler;
	private IDiabetesNetRequestQueuer netRequestQueuer;
	private INotificationCenter notificationCenter;
	private DataAccessObjectFactory daoFactory;
	/**
	 * Set to true by OnIAgreeButtonClick and reset by OnLogoutButtonClick. It decides where
	 * event 535 navigates.
	 */
	private boolean consentAccepted;
	private DiabetesQueryEnricher queryEnricher;
	
	public ReConsentTermsAndPrivacyPolicyController(IReConsentTermsAndPrivacyPolicyView view)
	{
		super(view);
		this.view = view;
		
		// OnCreate registers this object for events 535 to 537, and OnDestroy removes those
		// registrations.
		OnCreate();
	}

	/**
	 * Show a dialog box with a network error message
	 */
	private void ShowNetworkErrorDialog()
	{
		String noNetworkMessage = GetString("global_message_NO_NETWORK");
		// The buttons are Retry and then Cancel, and the dialog has an empty title. This dialog is
		// shown for event 536.
		IStringList buttonListNetworkError = mMobilePlatformFactory.CreateStringList();
		buttonListNetworkError.AddItem(GetString("global_label_RETRY"));
		buttonListNetworkError.AddItem(GetString("LBL_CANCEL"));
		IDialogAttributes serverErrorDialogAttributes = mMobilePlatformFactory.CreateDialogAttributes("", noNetworkMessage, buttonListNetworkError); 
		view.ShowDialog(serverErrorDialogAttributes);
	}

	/**
	 * Show a dialog box with a no network error message
	 */
	private void ShowNoNetworkDialog()
	{
		String strNoNetworkMessageTitle = GetString("NO_Network_Message_Title");
		String strNoNetowrkMessageDesc = GetString("NO_Network_Message_Description");
		IStringList buttonList = mMobilePlatformFactory.CreateStringList();
		
		buttonList.AddItem(GetString("global_label_OK"));		
		
		IDialogAttributes noNetworkDialogAttributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDialogAttributes(strNoNetworkMessageTitle, strNoNetowrkMessageDesc, buttonList);
		view.ShowNoNetworkDialog(noNetworkDialogAttributes);
	}
	
	/**
	 * Clean up the related data base tables on logout
	 */
	private void cleanUpOnLogout()
	{
		//Un-subscribe to the Net-Response events.
		DiabetesNetRequestQueuer netRequestQueuer = (DiabetesNetRequestQueuer)MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
		NetResponseEventsRouter netResponseEventRouter = netRequestQueuer.getNetResponseEventRouter();			

		//Unregister the net response event handlers only when its already been registrated.
		if(netResponseEventRouter.IsSubscribedToNetResponseEvents())
		{
			netResponseEventRouter.UnsubscribeToNetResponseEvents();
		}

		//Clean all the repositories.
		DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRepositoriesCleaner().CleanRepositoriesOnLogout();

	}

	/**
	 * Register all the notification listeners
	 */
	private void registerNotificationListeners()
	{
		// The switch in OnNotificationEvent handles 535 as success, 536 as a network error and 537
		// as a server error. Keep these ids in step with unregisterNotificationListeners.
		notificationCenter.RegisterNotificationListener(535, this);
		notificationCenter.RegisterNotificationListener(536, this);
		notificationCenter.RegisterNotificationListener(537, this);
	}
	
	/**
	 * setup Terms of use content text with different colored text
	 */
	private void setupTermsText()
	{
		String termsText = GetString("terms_of_use_and_privacy_statement_view_content");
		
		// Marker positions are taken in the raw text, before any marker is stripped.
		int index1Pos = stringService.IndexOf(termsText, "@");
		int index2Pos = stringService.IndexOf(termsText, "^");
		int index3Pos = stringService.IndexOf(termsText, "#");
		int index4Pos = stringService.IndexOf(termsText, "!");
		int index5Pos = stringService.IndexOf(termsText, "$");
		int index6Pos = stringService.IndexOf(termsText, "%");
		
		String processText = stringService.ReplaceAll(termsText, "@", ""); 
		processText = stringService.ReplaceAll(processText, "^", ""); 
		processText = stringService.ReplaceAll(processText, "#", ""); 
		processText = stringService.ReplaceAll(processText, "!", ""); 
		processText = stringService.ReplaceAll(processText, "$", ""); 
		processText = stringService.ReplaceAll(processText, "%", ""); 
		
		// Each position is shifted left by the number of markers before it. This assumes each
		// marker occurs once and in the order @ ^ # ! $ %. For example, in "A@B^C" the ^ is at 3;
		// after stripping, "ABC" puts that spot at 3-1=2.
		if(mMobilePlatformFactory.GetApplicationId() == 2)
		{				
			view.SetReConsentTermsAndPrivacyToProcessText(processText, index1Pos, (index2Pos-1), (index3Pos-2), (index4Pos-3), (index5Pos-4), (index6Pos-5));				
		}
		else
		{				
		
			view.SetReConsentTermsAndPrivacyToProcessText(processText, index1Pos, (index2Pos-1), (index3Pos-2), (index4Pos-3), (index5Pos-4), (index6Pos-5));			
		}

	}
	
	/**
	 * Show server error dialog
	 */
	private void showServerErrorDialog()
	{
		String message = GetString(StringResource.MSG_SERVER_ERROR);

		IStringList buttonList = mMobilePlatformFactory.CreateStringList();

		buttonList.AddItem(mResourceProvider.GetString("global_label_OK"));

		IDialogAttributes attributes = mMobilePlatformFactory.CreateDialogAttributes(" ", message, buttonList);

		attributes.SetDialogType(2);

		view.ShowDialog(attributes);
	}

	/**
	 * Un-Register all the notification listeners
	 */
	private void unregisterNotificationListeners()
	{
		notificationCenter.UnRegisterNotificationListener(535, this);
		notificationCenter.UnRegisterNotificationListener(536, this);
		notificationCenter.UnRegisterNotificationListener(537, this);		
	}
	
	/**
	 * Gets the class name
	 */
	@Override
	public String GetClassName()
	{
		return TAG;
	}

	public void OnConsumerHealthPrivacyNoticeLinkItemClick()
	{
		AnalyticsUtil.logReConsentCHPNClick();
		
		view.LaunchBrowserWithUrl("https://legal-docs.example/legal/usa/chpn.html");
		
	}

	/**
	 * Standard on create 
	 */
	@Override
	public void OnCreate()
	{
		super.OnCreate();

		//Initialize the platform APIs
		stringService = mMobilePlatformFactory.CreateStringService();

		//initialize the networkTaskHandler
		networkTaskHandler = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler();
		netRequestQueuer = (IDiabetesNetRequestQueuer) networkTaskHandler.GetNetRequestQueuer();
		notificationCenter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter();
		queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
		registerNotificationListeners();
	}

	/**
	 * Standard on destroy
	 */
	@Override
	public void OnDestroy()
	{
		unregisterNotificationListeners();
		super.OnDestroy();
	}

	/*
	 * Called only when user click on the "Do not Agree" Button on the ReConsent screen
	 */
	public void OnDoNotAgreeButtonClick()
	{
		AnalyticsUtil.logReConsentIDoNotAgreeClick();
		// The dialog offers Logout and Continue. Logout is handled by OnLogoutButtonClick.
		view.ShowTermsAndPrivacyChangedDialog(GetString("terms_of_use_and_privacy_statement_dialog_title"), 
				GetString("terms_of_use_and_privacy_statement_dialog_description"),
				GetString("LBL_LOGOUT"), GetString("LBL_CONTINUE"));
	}

	/*
	 * Called when the user click on the "I Agree" button on the ReConsent screen.
	 */
	public void OnIAgreeButtonClick()
	{
		// Without a network the request is not sent and consentAccepted keeps its old value.
		if(mMobilePlatformFactory.isNetworkConnected())
		{
			//Show Loading view.
			consentAccepted = true;
			view.ShowLoadingView(GetString("global_message_wait_while_process_request"));
			AcceptConsentRequestDTO consentAcceptRequestDTO =  new AcceptConsentRequestDTO();
			
			// Status 1 is sent for agreement; OnLogoutButtonClick sends 2 through the same
			// request.
			consentAcceptRequestDTO.ConsentStatus = 1;
			
			//Fire update reconsent request
			netRequestQueuer.FireUpdateReConsentRequest(consentAcceptRequestDTO);
			AnalyticsUtil.logReConsentAgreeClick();
		}
		else
		{
			ShowNoNetworkDialog();
		}
	}

	/*
	 * Called when the user clicks the "Logout" button on the "No in recent Terms and Privacy policy version has changed" Dialog.
	 */
	public void OnLogoutButtonClick()
	{
		// This path clears consentAccepted, so success leads to cleanup and the login view.
		if(mMobilePlatformFactory.isNetworkConnected())
		{
			consentAccepted = false;
			AnalyticsUtil.logReConsentTermsAndPrivacyLogoutClick();
			//Show Loading view.
			view.ShowLoadingView(GetString("global_message_wait_while_process_request"));
			AcceptConsentRequestDTO consentAcceptRequestDTO =  new AcceptConsentRequestDTO();
			
			consentAcceptRequestDTO.ConsentStatus = 2;
			
			//Fire update reconsent request
			netRequestQueuer.FireUpdateReConsentRequest(consentAcceptRequestDTO);
		}
		else
		{
			ShowNoNetworkDialog();
		}
	}
	
	/**
	 * Handles notification events
	 */
	@Override
	public void OnNotificationEvent(int notificationEvent, IWDObject data)
	{
		// The loading view is hidden for every event, whatever the outcome.
		view.HideLoadingView();
		switch(notificationEvent)
		{
			case 536:
				ShowNetworkErrorDialog();
				break;				
		
		case 537:
			showServerErrorDialog();
			break;		
				
				
			case 535:
				// This flag is set on every success, for both agreement and logout, before
				// navigating.
				DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false).PutBoolean("FLAG_IS_TERMS_AND_PRIVACY_CONSENT_REQUEST_IN_QUEUE", true);
				
				if(consentAccepted)
				{
					view.NavigatetToHomeView();
				}
				else
				{
					// Cleanup runs before navigating to the login view.
					this.cleanUpOnLogout();
					view.NavigateToLoginView();
				}
					
				break;
			}
	}

	/*
	 * Called when user clicks the "Privacy Statement" link item in the "ReConsent Terms and Privacy" screen
	 */
	public void OnPrivacyStatementButtonClick()
	{
		AnalyticsUtil.logReConsentPrivacyStatementClick();
		
		view.LaunchBrowserWithUrl("https://legal-docs.example/legal/health/privacy.html");
				
	}

	/*
	 * Called when user clicks the "Term of Use" link item in the "ReConsent Terms and Privacy" screen
	 */
	public void OnTermsOfUseButtonClick()
	{
		AnalyticsUtil.logReConsentTermsAndPrivacyTOUClick();
		
		view.LaunchBrowserWithUrl("https://legal-docs.example/legal/health/termsofuse.html");
	}

	/**
	 * Standard on view loaded
	 */
	@Override
	public void OnViewLoaded()
	{
		super.OnViewLoaded();
		setupTermsText();

	}

}
