/*
 * Presents the contact-us screen: on view load it fills the title, three marked-up text blocks,
 * one of two product-specific footer sections and the app and device details, then handles calls,
 * link clicks and an outside-app disclaimer popup. The constructor calls OnCreate, which creates
 * the string service that every text-parsing step uses, so it exists before OnViewLoaded runs.
 * Text blocks mark a span with "#" and "!", and the side-effects text also marks a warning with
 * "%" and "*". Each Show method finds the markers, strips them and passes the clean text with span
 * offsets to the view. The two user checks in AppSupportResource choose which content appears.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.services.UsageTracker;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.views.IContactUsView;

///
/// A ContactUsController View class..
///
public class ContactUsController extends Presenter {
	// ContactUsController tag
	public static final String TAG = "ContactUsController";
	// Reference of string service
	private IStringService stringService;
	/**
	 * Typed copy of the view given to the base Presenter; it is kept in step by SetView and
	 * cleared in OnDestroy.
	 */
	private IContactUsView contactUsView;

	/**
	 * Instantiates a new contact us controller.
	 *
	 * @param view the view
	 */
	public ContactUsController(IContactUsView view){
		super(view);
		contactUsView = view;
		// Runs creation here so stringService is set before any view callback parses text.
		this.OnCreate();
	}

	/**
	 * Gets the customer care hours.
	 *
	 * @return the customer care hours
	 */
	private String getCustomerCareHours(String constantKey) {
		// Hands the key straight to the query enricher from the locator and returns its text
		// unchanged.
		return DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetCustomerCareHoursOfOperation(constantKey);
	}

	/**
	 * Show app version.
	 */
	private void showAppVersion() {
		String appVersion = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAppVersion();
		contactUsView.SetAppVersion(appVersion);
	}

	/**
	 * Show app version name.
	 */
	private void showAppVersionName() {
		// Fills the "$PRODUCT" placeholder in the version-name template with the application name.
		String appVersionName = stringService.ReplaceAll(GetString("contactUsView_App_Name"),"$PRODUCT", GetString("global_label_APPLICATION_NAME"));
		contactUsView.SetAppVersionName(appVersionName);
	}

	/**
	 * Show device model.
	 */
	private void showDeviceModel() {
		String deviceModel = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetDeviceModel();
		contactUsView.SetDeviceModel(deviceModel);
	}

	/**
	 * Show os version.
	 */
	private void showOsVersion() {
		String osVersion = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetOsVersion();
		contactUsView.SetOsVersion(osVersion);
	}

	/* (non-Javadoc)
	 * @see com.selritra.mobile.core.mvp.Presenter#GetClassName()
	 */
	@Override
	public String GetClassName() {
		return TAG;
	}

	/**
	 * Executes on back button click.
	 */
	public void OnBackButtonClick() {
		AnalyticsUtil.logMoreHelpContactUsBack();
		contactUsView.NavigateToPreviousView();
	}

	/* (non-Javadoc)
	 * @see com.selritra.mobile.core.mvp.Presenter#OnCreate()
	 */
	@Override
	public void OnCreate() {
		super.OnCreate();
		// Every marker-parsing method reads this field, so it must be set before OnViewLoaded.
		stringService=mMobilePlatformFactory.CreateStringService();
		
	
		UsageTracker.TrackUsageFor(67, 1);
	}

	/* (non-Javadoc)
	 * @see com.selritra.mobile.core.mvp.Presenter#OnDestroy()
	 */
	@Override
	public void OnDestroy() {
		// Drops the view reference before the base teardown runs.
		contactUsView = null;
		super.OnDestroy();
	}

	/**
	 * Executes on mobile number button click.
	 */
	public void OnMobileNumberButtonClick() {

		// The first user check is tested first, so it wins if both hold; with neither, the text is
		// empty.
		String contactText = AppSupportResource.IsZepboundUser()?GetString(StringResource.contactUsView_CONTENT_Zepbound):(AppSupportResource.IsMounjaroUser()?GetString(StringResource.contactUsView_CONTENT_Mounjaro):"");
		// Item 1 is the text after the first "#". The "!" that closes the number is then stripped
		// before dialing.
		IStringList list = mMobilePlatformFactory.CreateStringService().SplitString(contactText,"#");
		contactUsView.CallOnMobileNumber(stringService.ReplaceAll(list.GetItem(1),"!",""));
		AnalyticsUtil.logMoreHelpContactUsNumber();
	}

	/**
	 * Executes on mobile number button click.
	 */
	public void OnMobileNumberButtonClickOnSideEffects() {
		contactUsView.CallOnMobileNumber("1-800-332-1088");
	}

	/**
	 * Executes on phone number item click.
	 *
	 * @param phoneNumber the phone number
	 */
	public void OnPhoneNumberItemClick(String phoneNumber) {
		contactUsView.ShowDeviceCallView(phoneNumber);
	}

	/**
	 * Builds a two-button disclaimer dialog with Continue first and Go back second. Its content is
	 * rendered as HTML with the app logo shown.
	 */
	public void OnFDALinkClick() {

		String popupTitle = GetString("FDALink_popup_title");
		String description=GetString("FDALink_popup_description");

		IStringList buttonList = mMobilePlatformFactory.CreateStringList();
		buttonList.AddItem(GetString("LBL_CONTINUE"));
		buttonList.AddItem(GetString("global_label_goback"));
		IDialogAttributes feedbackAlertAttributes = mMobilePlatformFactory.CreateDialogAttributes(popupTitle,description, buttonList);
		feedbackAlertAttributes.setTitleAlignment(2);
		feedbackAlertAttributes.setTextAlignment(1);
		feedbackAlertAttributes.SetLogoToBeVisible(true);
		feedbackAlertAttributes.setContentTypeToHtml(true);
		feedbackAlertAttributes.SetLogoImageName(GetString("app_logo_marketing_screen"));
		contactUsView.ShowOutSideAppDisclaimerContentPopup(feedbackAlertAttributes);
	}

	/**
	 * Opens the fixed external reporting page in place of an in-app screen.
	 */
	public void OnContinueButtonPopupClick() {
		String fdaURL = "https://www.fda.gov/medwatch";
		contactUsView.NavigateToURL(fdaURL);
	}

	/* (non-Javadoc)
	 * @see com.selritra.mobile.core.mvp.Presenter#OnViewLoaded()
	 */
	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		contactUsView.SetTitle(GetString(StringResource.contactUsView_TITLE));
		// These three blocks are set before the footer sections and device details, each from its
		// own marked-up string.
		ShowContentWithContactNumber();
		
		ShowContentWithLink();
		
		ShowContentWithAvailabilityTime();

		// If neither user check holds, neither footer method is called, so both sections keep
		// whatever state the view starts with.
		if(AppSupportResource.IsZepboundUser())
		{
			ShowOrHideAdverseEvent(false);
			ShowOrHideSideEffects(true);
		}
		else if(AppSupportResource.IsMounjaroUser())
		{
			ShowOrHideAdverseEvent(true);
			ShowOrHideSideEffects(false);
		}
		showAppVersion();
		showDeviceModel();
		showOsVersion();
		showAppVersionName();
		AnalyticsUtil.logMoreHelpContactUS();
	}

	/* (non-Javadoc)
	 * @see com.selritra.mobile.core.mvp.Presenter#SetView(com.selritra.mobile.core.mvp.IView)
	 */
	@Override
	public void SetView(IView view) {
		super.SetView(view);
		// Re-casts the new view so this class's calls reach the replacement and not a stale view.
		contactUsView = (IContactUsView)view;
	}

	/**
	 * Executes on url click button click
	 */
	public void OnUrlClick() {

		// When neither user check holds, nothing is opened, but the website click is still logged.
		if(AppSupportResource.IsMounjaroUser())
			contactUsView.NavigateToURL("https://product-one.example/?chatbot=open");
		else if(AppSupportResource.IsZepboundUser())
			contactUsView.NavigateToURL("https://product-two.example/?chatbot=open");

		AnalyticsUtil.logMoreHelpContactUsWebsite();
	}

	public void ShowContentWithContactNumber()
	{
		
		String content =  AppSupportResource.IsZepboundUser()?GetString(StringResource.contactUsView_CONTENT_Zepbound):(AppSupportResource.IsMounjaroUser()?GetString(StringResource.contactUsView_CONTENT_Mounjaro):"");
		// The span runs from "#" to "!". Example: "Call #555-1234! now" gives "#" at 5 and "!" at
		// 14. After both markers are removed the text is "Call 555-1234 now", and 5 and 13 bound
		// the number with an exclusive end.
		int linkStartPosition = stringService.IndexOf(content,"#");
		int linkEndPosition =stringService.IndexOf(content,"!");
		content = stringService.ReplaceAll(content,"#","");
		content = stringService.ReplaceAll(content,"!","");
		// The end is the "!" index less one because removing the earlier "#" shifts it left by
		// one.
		contactUsView.SetContentWithContactNumber(content, linkStartPosition,linkEndPosition-1);
	}

	public void ShowContentWithAvailabilityTime()
	{

		String content =  GetString(StringResource.contactUsView_AVAILABLE_TIME_LABEL);
		int linkStartPosition = stringService.IndexOf(content,"#");
		int linkEndPosition =stringService.IndexOf(content,"!");
		content = stringService.ReplaceAll(content,"#","");
		content = stringService.ReplaceAll(content,"!","");
		// Same marker handling as the contact block, applied to the availability label.
		contactUsView.SetContentWithAvailabilityTime(content, linkStartPosition,linkEndPosition-1);
	}

	public void ShowContentWithLink()
	{

		String content =  AppSupportResource.IsZepboundUser()?GetString(StringResource.contactUsView_CONTENT2):(AppSupportResource.IsMounjaroUser()?GetString(StringResource.contactUsView_MounjaroCONTENT2):"");
		int linkStartPosition = stringService.IndexOf(content,"#");
		int linkEndPosition =stringService.IndexOf(content,"!");
		content = stringService.ReplaceAll(content,"#","");
		content = stringService.ReplaceAll(content,"!","");
		// The link text is chosen by the same user checks, and its span is derived the same way.
		contactUsView.SetContentWithLink(content, linkStartPosition,linkEndPosition-1);
	}


	public void ShowOrHideAdverseEvent(boolean setVisible)
	{
		if(setVisible)
		{
			// Showing the section also supplies its text, so the view needs no separate content
			// call.
			contactUsView.ShowAndSetAdverseEventContent(GetString(StringResource.contactUsView_FOOTER_CONTENT1));
		}
		else
		{
			contactUsView.HideAdverseEventContent();
		}
	}

	public void ShowOrHideSideEffects(boolean setVisible)
	{
		if(setVisible)
		{
			String Content = GetString(StringResource.contactUsView_Zepbound_SideEffects);
			int linkStartPosition = stringService.IndexOf(Content,"#");
			int linkEndPosition =stringService.IndexOf(Content,"!");
			Content = stringService.ReplaceAll(Content,"#","");
			Content = stringService.ReplaceAll(Content,"!","");

			// The warning markers are located only after "#" and "!" are removed, so their offsets
			// match the final text like the link offsets.
			int warningStartPosition = stringService.IndexOf(Content,"%");
			int warningEndPosition =stringService.IndexOf(Content,"*");
			Content = stringService.ReplaceAll(Content,"%","");
			Content = stringService.ReplaceAll(Content,"*","");

			// Like the link end, the warning end is passed as the index of "*" less one, its
			// exclusive end once "%" is removed.
			contactUsView.ShowAndSetSideEffectsContent(Content,linkStartPosition, linkEndPosition-1, warningStartPosition, warningEndPosition-1);

		}
		else
		{
			contactUsView.HideSideEffectContent();
		}
	}
}
