/*
 * Shows the community forum in a web view once the patient has given consent. OnCreate, run by the
 * constructor, gets the notification center, the string service and the access details, then
 * registers for notifications 354 and 355. OnViewLoaded reads the patient: with no recorded
 * consent time it shows a consent popup, otherwise it loads the page. Proceed sends a consent
 * request, and its reply loads the page on 354 or shows a network error dialog on 355. The page
 * uses the URL from the access details and the stored access token.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.AccessDetailsLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientConsentRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.views.ICommunityView;

public class CommunityForumController extends Presenter implements INotificationListener {
	public static final String TAG = "CommunityForumController";
	private static final String COMMUNITY_FORUM_URL = "https://dev-portal.example/Portal/Common/TribeCommunity.html";

	private INotificationCenter notificationCenter;

	private final ICommunityView view;
	/**
	 * Read once in OnCreate; its CommunityForumURL is the page that loadForumPage opens.
	 */
	private AccessDetailsLookUpDTO accessDetails;
	private IStringService stringService;

    public CommunityForumController(ICommunityView view) {
        super(view);
        this.view = view;
        OnCreate();
    }

	/**
	 * Builds a dialog with a single OK button, HTML content and dialog type 2, using the network
	 * error text.
	 */
	private void ShowErrorDialog() {
		String Ok = mResourceProvider.GetString("global_label_OK");
		String error = mResourceProvider.GetString("global_label_ERROR");
		String message = mResourceProvider.GetString("hybrid_label_NETWORK_ERROR");
		IStringList buttons = PlatformFactoryLocator.GetPlatformFactory().CreateStringList();
		buttons.AddItem(Ok);
		IDialogAttributes attributes = mMobilePlatformFactory.CreateDialogAttributes(error,
				message, buttons);
		attributes.setContentTypeToHtml(true);
		attributes.SetDialogType(2);
		view.ShowWebViewErrorDialog(attributes);
	}

	private void loadForumPage() {
		String accessToken = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
				.getSecurityInformationLookUpDAO().ReadAccessToken();

		// The URL and the loading overlay are used only when the URL is non-empty; OnWebPageLoaded
		// removes the overlay.
		if (!stringService.IsNullOrEmpty(accessDetails.CommunityForumURL)) {
			view.LoadWebViewWithUrl(accessDetails.CommunityForumURL, accessToken);
			view.ShowProgressOverLay(mResourceProvider.GetString("global_label_LOADING"));
		} else {
			ShowErrorDialog();
		}
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

    public void OnCloseButtonCLicked() {
	view.NavigateToPreviousScreen();
    }

	public void OnCommunityGuidelinesChecked(boolean enable) {
		view.EnableOrDisableProceedButton(enable);
	}

	public void OnCommunityGuidelinesLinkClicked() {
	}

	public void OnConsentProceedButtonClicked() {
		// Hides the popup and shows the overlay; the reply to the consent request comes back as
		// notification 354 or 355.
		view.ShowOrHideConsentPopup(false);
		view.ShowProgressOverLay(mResourceProvider
				.GetString("global_label_LOADING"));
		IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory
				.GetNetworkTaskHandler().GetNetRequestQueuer();
		netRequestQueuer.FirePatientConsentRequest(new PatientConsentRequestDTO());
	}

    @Override
    public void OnCreate() {
        super.OnCreate();
		notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
		stringService = mMobilePlatformFactory.CreateStringService();
		accessDetails = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
				.GetDiabetesQueryEnricher().GetAccessDetails();
		RegisterForNotifications();
    }

    @Override
    public void OnDestroy() {
        super.OnDestroy();
		// Unregisters only after the base teardown, while notificationCenter is still set.
		UnRegisterForNotifications();
    }

	@Override
	public void OnNotificationEvent(int notificationType, IWDObject data) {
		switch (notificationType) {
		case 354:
			loadForumPage();
			break;
		case 355:
			ShowErrorDialog();
			break;
		}
	}

	public void OnUnrecoverableError(int httpStatusCode, String errorCode, String errorMessage) {
		ShowErrorDialog();
	}

	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		view.SetTitle(mResourceProvider.GetString("LBL_COMMUNITY_FORUM"));

		PatientLookUpDTO patient = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
				.getPatientLookUpDAO()
				.Read(null, false);
		// A consent time of 0 means no consent is recorded, so the popup is shown instead of the
		// page.
		if (patient.CommunityConsetDateTimeInMillis == 0) {

			view.ShowOrHideConsentPopup(true);
			String guidelineString = GetString("Community_Consent_Guidelines");
			// Marks the link span between "$" and "#" and removes both markers. Example: in "Read
			// $the guidelines# now", "$" is at 5; after it is removed, "#" is at 19, so the final
			// "Read the guidelines now" spans 5 to 19.
			int guideStartId = stringService.IndexOf(guidelineString, "$");
			guidelineString = stringService.ReplaceAll(guidelineString, "$", "");
			int guideEndId = stringService.IndexOf(guidelineString, "#");
			guidelineString = stringService.ReplaceAll(guidelineString, "#", "");
			// Proceed stays disabled until OnCommunityGuidelinesChecked enables it.
			view.EnableOrDisableProceedButton(false);
			view.SetCommunityGuidelinesLabel(guidelineString, guideStartId, guideEndId);
		} else {
			loadForumPage();
		}

	}

	/**
	 * Removes the overlay shown by loadForumPage once the page has finished loading.
	 */
	public void OnWebPageLoaded() {
		view.HideProgressOverLay();
	}

	public void RegisterForNotifications() {
		notificationCenter.RegisterNotificationListener(
				354, this);
		notificationCenter.RegisterNotificationListener(
				355, this);
	}

	public void UnRegisterForNotifications() {
		notificationCenter.UnRegisterNotificationListener(
				354, this);
		notificationCenter.UnRegisterNotificationListener(
				355, this);
	}
}
