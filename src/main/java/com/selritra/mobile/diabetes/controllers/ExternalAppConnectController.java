/*
 * Drives the connect screen for an external app, CGM or Human API provider, based on the connect
 * type and entry point passed in, and routes each button to navigation and analytics. The
 * constructor runs OnCreate, which reads the pre-selected provider id from the shared
 * AppsAndDevicesController. OnViewLoaded then chooses the provider image and terms-of-use text
 * from the connect type and the selected provider id. OnConnectBtnClick either navigates to a
 * provider or, for app providers, builds a yes/no disconnect dialog, after which the Yes and No
 * handlers disconnect or return to the list. OnDestroy nulls the view, controller and string
 * service, so every handler that dereferences them needs to run before it.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.views.IExternalAppConnectView;

public class ExternalAppConnectController extends Presenter 

{
	public static final String TAG = "ExternalAppConnectController";
	public static final int TYPE_GOOGLE_AUTH = 1;

	private IExternalAppConnectView view;
	private AppsAndDevicesController appsAndDevicesController;
	/**
	 * Read once in OnCreate. In OnConnectBtnClick the value 5 sends an app connect straight to the
	 * selected provider, and any other value shows the disconnect dialog. It is also the id that
	 * OnConfirmationYesBtnClick disconnects.
	 */
	private int preSelectedProviderId;
	// 1: app provider, 2: CGM provider, 3: Human API
	private final int connectType;
	/**
	 * When this is 1, cancel goes home without logging, a CGM connect calls NavigateToCGMProvider,
	 * and the CGM screen takes the dexcom_logo branch whatever the provider id.
	 */
	private final int entryPoint;
	/**
	 * Created in OnCreate, nulled in OnDestroy, and created again on demand in OnConnectBtnClick.
	 */
	private IStringService stringService;

	/**
	 * This method just construct the ExternalAppConnect object and sets the
	 * initial values.
	 * 
	 * @param view
	 * @param connectType
	 *            - CGM, APP or Human api usually
	 */
	public ExternalAppConnectController(IExternalAppConnectView view,
										AppsAndDevicesController appsAndDevicesController, int connectType, int entryPoint) {
		super(view);
		this.view = view;
		this.appsAndDevicesController = appsAndDevicesController;
		this.connectType = connectType;
		this.entryPoint = entryPoint;
		// OnCreate runs last because it reads the pre-selected provider through
		// appsAndDevicesController, which must already be assigned and non-null.
		this.OnCreate();

	}

	private void showDisconnectValidationDialog(String confirmationMessage) {
		// Yes is added before No, so the view's first button means Yes and its second means No.
		IStringList buttons = mMobilePlatformFactory.CreateStringList();
		buttons.AddItem(GetString("global_label_YES"));
		buttons.AddItem(GetString("global_label_NO"));
		IDialogAttributes dialog = mMobilePlatformFactory.CreateDialogAttributes(
				GetString("Apps_And_Devices_VALIDATION_MESSAGE"),
				confirmationMessage, buttons);
		dialog.setTextAlignment(2);

		this.view.ShowDisconnectConfirmationDialog(dialog);
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

	/**
	 * The two checks are independent. When neither matches, this back press does nothing here.
	 */
	public void OnBackPress() {
		if (connectType == 3) {
			AnalyticsUtil.logCDIMLConnectCancel();
			view.NavigateToAppAndDevicesListView();
		}
		if ((mMobilePlatformFactory.GetApplicationId() == 2) && (entryPoint == 1)) {
			view.NavigateToHomeView();
		}
	}

	/**
	 * Outside entry point 1, logs a cancel event keyed by the selected provider id and then
	 * returns to the list. Ids not in the switch, or a null controller, skip logging but still
	 * navigate.
	 */
	public void OnCancelBtnClick() {
		if (entryPoint == 1) {
			view.NavigateToHomeView();
			return;
		}
		if (appsAndDevicesController != null) {
			switch (appsAndDevicesController.GetSelectedProviderId()) {
				case 1:
					AnalyticsUtil.logCDCGMDexcomCancel();
					break;
				case 2:
					AnalyticsUtil.logCDCGMLibre2Cancel();
					break;
				case 3:
					AnalyticsUtil.logCDCGMLibre3Cancel();
					break;
				case 6:
					AnalyticsUtil.logCDHFTSHealthCancel1();
					break;
				case 11:
					AnalyticsUtil.logCDHFTMisfitCancel1();
					break;
				case 20:
					AnalyticsUtil.logCDHFTAppleCancel1();
					break;
				case 37:
					AnalyticsUtil.logCDHFTGoogleCancel1();
					break;
				case 23:
					AnalyticsUtil.logCDHFTFitbitCancel1();
					break;
				case 25:
					AnalyticsUtil.logCDHFTGarminCancel1();
					break;
				case 35:
					AnalyticsUtil.logCDHFTPolarCancel1();
					break;
				case 36:
					AnalyticsUtil.logCDHFTStravaCancel1();
					break;
				case 34:
					AnalyticsUtil.logCDHFTwithingsCancel1();
					break;
				case 40:
					AnalyticsUtil.logCDHFTHealthConnectCancel1();
					break;
			}
		}
		view.NavigateToAppAndDevicesListView();
	}

	public void OnConfirmationNoBtnClick() {
		view.NavigateToAppAndDevicesListView();
	}

	/**
	 * Disconnects the pre-selected provider, not the one now selected, and then logs a Yes event
	 * for the listed ids. Ids outside the switch are disconnected without any event.
	 */
	public void OnConfirmationYesBtnClick() {
		this.appsAndDevicesController
				.DisconnectProvider(this.preSelectedProviderId);
		RemoteLogger.i(TAG, "On Click of Yes button click Checking which provider is getting disconnected based on ProviderType"+this.preSelectedProviderId);
		switch (this.preSelectedProviderId) {
			case 6:
				AnalyticsUtil.logCDHFTSHealthYes();
				break;
			case 11:
				AnalyticsUtil.logCDHFTMisfitYes();
				break;
			case 20:
				AnalyticsUtil.logCDHFTAppleYes();
				break;
			case 37:
				AnalyticsUtil.logCDHFTGoogleYes();
				break;
			case 23:
				AnalyticsUtil.logCDHFTFitbitYes();
				break;
			case 25:
				AnalyticsUtil.logCDHFTGarminYes();
				break;
			case 35:
				AnalyticsUtil.logCDHFTPolarYes();
				break;
			case 36:
				AnalyticsUtil.logCDHFTStravaYes();
				break;
			case 34:
				AnalyticsUtil.logCDHFTwithingsYes();
				break;
			case 40:
				AnalyticsUtil.logCDHFTHealthConnectYes();
				break;
		}
		view.NavigateToAppAndDevicesListView();
	}

	/**
	 * For example, with connect type 1, a pre-selected id of 5 and a selected id of 23, it logs
	 * the connect event for 23 and navigates to provider 23. With a pre-selected id of 6, it shows
	 * the disconnect dialog instead.
	 */
	public void OnConnectBtnClick() {
		if (connectType == 1) {
			if (this.preSelectedProviderId == 5) {
				int selectedProviderId = this.appsAndDevicesController
						.GetSelectedProviderId();

				switch (selectedProviderId) {
					case 6:
						AnalyticsUtil.logCDHFTSHealthConnect();
						break;
					case 11:
						AnalyticsUtil.logCDHFTMisfitConnect();
						break;
					case 20:
						AnalyticsUtil.logCDHFTAppleConnect();
						break;
					case 37:
						AnalyticsUtil.logCDHFTGoogleConnect();
						break;
					case 23:
						AnalyticsUtil.logCDHFTFitbitConnect();
						break;
					case 25:
						AnalyticsUtil.logCDHFTGarminConnect();
						break;
					case 35:
						AnalyticsUtil.logCDHFTPolarConnect();
						break;
					case 36:
						AnalyticsUtil.logCDHFTStravaConnect();
						break;
					case 34:
						AnalyticsUtil.logCDHFTwithingsConnect();
						break;
					case 40:
						AnalyticsUtil.logCDHFTHealthConnectConnect();
						break;
				}
				
				view.NavigateToExternalProvider(selectedProviderId);
				RemoteLogger.i(TAG, "Checking navigating to which provider by ID of selected provider"+selectedProviderId);
			} else {
				// The service is null only after OnDestroy, so it is recreated before the two
				// replacements below.
				if (this.stringService == null) {
					this.stringService = mMobilePlatformFactory
							.CreateStringService();
				}
				// The placeholder tokens are themselves looked up as strings. The first is
				// replaced by the name of the provider already connected, and the second by the
				// name of the newly selected provider.
				String labelValue = GetString("Apps_And_Devices_CONFIRMATION_MESSAGE");
				labelValue = this.stringService.ReplaceAll(labelValue,
						GetString("$PRE_SELECTED_PROVIDER"),
						this.appsAndDevicesController
								.GetAlreadyConnectedProviderName());
				labelValue = this.stringService.ReplaceAll(labelValue,
						GetString("$SELECTED_PROVIDER"),
						this.appsAndDevicesController.GetSelectedProviderName());
				showDisconnectValidationDialog(labelValue);
			}
		} else if (connectType == 2) {
			// CGM connects from entry point 1 always pass provider 1 along with the entry point.
			// Other entry points log and navigate using the selected provider id.
			if(entryPoint == 1) {
				view.NavigateToCGMProvider(1, entryPoint);
			} else {
				AnalyticsUtil.logCDCGMConnect(this.appsAndDevicesController.GetSelectedProviderId());
				view.NavigateToExternalProvider(this.appsAndDevicesController
						.GetSelectedProviderId());
			}
		} else if (connectType == 3) {
			// Human API connects navigate without logging any analytics event.
			view.NavigateToHumanApiConnectView();
		}

	}

	@Override
	public void OnCreate() {
		super.OnCreate();
		this.stringService = mMobilePlatformFactory.CreateStringService();
		this.preSelectedProviderId = this.appsAndDevicesController
				.GetPreSelectedProvider();
	}

	@Override
	public void OnDestroy() {
		this.view = null;
		this.appsAndDevicesController = null;
		this.stringService = null;

		super.OnDestroy();
	}

	@Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		// Shared by the app and Human API branches. It is blanked only for provider 37, so that
		// provider shows no interstitial text.
		String connect_interstitial_msg = GetString("external_app_connect_interstitial_message");

		if (connectType == 1) 
		{
			this.view.ShowProviderImage(this.appsAndDevicesController
					.GetSelectedProviderImageName());

			String externalAppTermsOfUseMsg = GetString("Apps_And_Devices_TERMS_OF_USE_INFO_LBL");
			
			// Any selected id not tested below keeps the default terms label. Ids 11 and 24 share
			// a single message.
			if (this.appsAndDevicesController.GetSelectedProviderId() == 6) 
			{
				externalAppTermsOfUseMsg = GetString("Apps_And_Devices_TERMS_OF_USE_INFO_LBL_FOR_SHEALTH");
			} 
			else if (this.appsAndDevicesController.GetSelectedProviderId() == 11 ||
					 this.appsAndDevicesController.GetSelectedProviderId() == 24) 
			{
				externalAppTermsOfUseMsg = GetString("Apps_And_Devices_TERMS_OF_USE_INFO_LBL_FOR_MISFIT");
			} 
			else if (this.appsAndDevicesController.GetSelectedProviderId() == 20) 
			{
				externalAppTermsOfUseMsg = GetString("Apps_And_Devices_TERMS_OF_USE_INFO_LBL_FOR_APPLE_HEALTHKIT");
			} 
			else if (this.appsAndDevicesController.GetSelectedProviderId() == 37) 
			{
				externalAppTermsOfUseMsg = GetString("Apps_And_Devices_TERMS_OF_USE_INFO_LBL_FOR_GOOGLE_FIT");
				connect_interstitial_msg ="";
			}
			else if (this.appsAndDevicesController.GetSelectedProviderId() == 40) 
			{
				// Replaces the image already shown above with a logo name that is itself looked up
				// as a string.
				this.view.ShowProviderImage(GetString("ic_health_connect_logo"));
				externalAppTermsOfUseMsg = GetString("Apps_And_Devices_TERMS_OF_USE_INFO_LBL_FOR_HEALTH_CONNECT");	
			}

			// Whichever message was chosen has its selected-provider placeholder replaced by the
			// selected provider's name.
			externalAppTermsOfUseMsg = this.stringService.ReplaceAll(externalAppTermsOfUseMsg,
					GetString("$SELECTED_PROVIDER"),this.appsAndDevicesController.GetSelectedProviderName());


			this.view.ShowTermsOfUseInfoLabel(externalAppTermsOfUseMsg,connect_interstitial_msg);
		} 
		else if (connectType == 2) 
		{
			String cgmTermsOfUseInfoTxt = GetString("Apps_And_Devices_CGM_TERMS_OF_USE_INFO_TXT");
			String cgmTermsOfUseMsg = "";
			// Entry point 1 takes this branch for any provider id. All three branches load the
			// same terms key. An id other than 1, 2 or 3 shows no image and leaves the message
			// empty.
			if(this.appsAndDevicesController.GetSelectedProviderId() == 1 || entryPoint == 1)
			{
				this.view.ShowProviderImage(this.appsAndDevicesController.GetSelectedCGMProviderImageName("dexcom_logo"));
				cgmTermsOfUseMsg = GetString("Apps_And_Devices_TERMS_OF_USE_INFO_LBL_FOR_LIBRE");
			}
			else if (this.appsAndDevicesController.GetSelectedProviderId() == 3) 
			{
				this.view.ShowProviderImage(this.appsAndDevicesController.GetSelectedCGMProviderImageName("libre_3"));
				cgmTermsOfUseMsg = GetString("Apps_And_Devices_TERMS_OF_USE_INFO_LBL_FOR_LIBRE");
			} 
			else if (this.appsAndDevicesController.GetSelectedProviderId() == 2) 
			{
				this.view.ShowProviderImage(this.appsAndDevicesController.GetSelectedCGMProviderImageName("libre_2"));
				cgmTermsOfUseMsg = GetString("Apps_And_Devices_TERMS_OF_USE_INFO_LBL_FOR_LIBRE");
			}
			
			
			// When this disease check fails, it overrides whatever provider text was chosen above,
			// including the empty case.
			if( !AppSupportResource.IsDiseaseType2DiabetesOrCombination())
			{
				cgmTermsOfUseMsg = GetString("Apps_And_Devices_TERMS_OF_USE_INFO_LBL_FOR_NON_DM");
			}
            // The middle argument is always a single space.
            this.view.ShowTermsOfUseInfoLabelForCGM(cgmTermsOfUseMsg, (" " + ""), cgmTermsOfUseInfoTxt);
		}
		else if (connectType == 3)
		{
			this.view.ShowProviderImage("human_api");
			
			String	labelTermsOfUseForHumanApi = GetString("terms_of_use_info_lbl_for_human_api");
			this.view.ShowTermsOfUseInfoLabel(labelTermsOfUseForHumanApi ,connect_interstitial_msg);
		}
	}

	/**
	 * Delegates to the shared controller, so calling it after OnDestroy fails.
	 */
	public int getSelectedProviderId() {
		return this.appsAndDevicesController.GetSelectedProviderId();
	}
	
}
