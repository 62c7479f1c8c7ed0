package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.CategoryLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.DeviceDTO;
import com.selritra.mobile.diabetes.sync.dtos.BelnovelCredentialResponseDTO;
import com.selritra.mobile.diabetes.views.IBelnovelPeripheralsListView;

/**
 * Controller class which handles the GUI events in Belnovel Peripheral List View
 */
public class BelnovelPeripheralListController extends Presenter implements
		INotificationListener {

	public static final String TAG = "BelnovelPeripheralListController";

	/** The view. */
	private IBelnovelPeripheralsListView view;

	/** The DataAccessObjectFactory. */
	private DataAccessObjectFactory daoFactory;

	/** The notification center. */
	private INotificationCenter notificationCenter;

	/** The device type. */
	private final int deviceType;

	/** The Belnovel peripheralId. */
	private int peripheralId;

	/** The selected device. */
	private DeviceDTO selectedDevice;

	/** The device list. */
	private IWDObjectList deviceList;

	/** The available peripherals. */
	private IWDObjectList availablePeripherals;

	/** The selected index. */
	private int selectedIndex;

	/** The string service. */
	private IStringService stringService;

	/** The last selection. */
	private String lastSelection;

	/**
	 * May be null. Before a credential request, its listener for event 375 is removed and never
	 * registered again here, so the result reaches only this controller. On success it is told the
	 * session has started.
	 */
	private BaseController parentController;

	/**
	 * Instantiates a new belnovel peripheral list controller.
	 *
	 * @param view
	 *            the view
	 * @param parentController
	 *            the parent controller
	 * @param deviceType
	 *            the device type
	 */
	public BelnovelPeripheralListController(IBelnovelPeripheralsListView view,
			BaseController parentController,  int deviceType) {

		super(view);

		this.view = view;
		this.deviceType = deviceType;
		this.parentController = parentController;

		// OnCreate runs only after the fields are set, because it creates the list, the helpers
		// and the notification center reference that every handler uses.
		OnCreate();
	}

	/**
	 * Log an analytics item if a particular device was selected for connection.
	 * This is for analytics and doesn't have anything to do with the actual
	 * flow
	 *
	 * @param selectedDevice
	 *            the selected device
	 */
	private void logPeripheralSelection(DeviceDTO selectedDevice) {

		// weight scale
		if (deviceType == 3) {

			if (stringService.IsContains(selectedDevice.Model,
					"iChoice S1")) {

				RemoteLogger.i(TAG, "PeripheralSelected for connect: WEIGHT_METER_I_CHOICE_S_1");
				AnalyticsUtil.AllWTSiChoiceConnect();
			} else if (stringService.IsContains(selectedDevice.Model,
					"PHLSCBT4")) {

				RemoteLogger.i(TAG, "PeripheralSelected for connect: WEIGHT_METER_PHLSCBT_4");
				AnalyticsUtil.AllWTSPHLSCBT4Connect();
			} else if (stringService.IsContains(selectedDevice.Model,
					"S200")) {

				RemoteLogger.i(TAG, "PeripheralSelected for connect: WEIGHT_METER_S_200");
				AnalyticsUtil.AllWTSS200Connect();
			} else if (stringService.IsContains(selectedDevice.Model,
					"UC-352BLE")) {

				RemoteLogger.i(TAG, "PeripheralSelected for connect: WEIGHT_METER_UC_352_BLE");
				AnalyticsUtil.AllWTSUC352BLEConnect();
			} else if (stringService.IsContains(selectedDevice.Model,
					"RPM-Scale100")) {

				RemoteLogger.i(TAG, "PeripheralSelected for connect: WEIGHT_METER_RPM_SCALE_100");
				AnalyticsUtil.AllWTSRPMScale100Connect();
			}

		} else if (deviceType == 2) {

			// Checks run in order and only the first match logs. RPM-BP100 is compared exactly, so
			// the model "RPM-BP100/H-BP100SBP" falls through to its own event further down.
			if (stringService.IsContains(selectedDevice.Model,
					"PHBPB20")) {
				RemoteLogger.i(TAG, "PeripheralSelected for connect: PHBPB20");
				AnalyticsUtil.AllBPMPHBPB20Connect();

			} else if (stringService.IsContains(selectedDevice.Model,
					"HEM-9200T")) {
				RemoteLogger.i(TAG, "PeripheralSelected for connect: HEM-9200T");
				AnalyticsUtil.AllBPMHEM9200TConnect();

			}else if (stringService.IsEqual(selectedDevice.Model,
					"RPM-BP100")) {
				RemoteLogger.i(TAG, "PeripheralSelected for connect: RPM-BP100");
				AnalyticsUtil.AllBPMRPMBP100Connect();

			} else if (stringService.IsContains(selectedDevice.Model,
					"UA-651BLE")) {
				RemoteLogger.i(TAG, "PeripheralSelected for connect: UA-651BLE");
				AnalyticsUtil.AllBPMUA651BLEConnect();

			} else if (stringService.IsContains(selectedDevice.Model,
					"Evolv\u00ae BP7000")) {

				AnalyticsUtil.logBPMeterEvents("All_BPM_EVOL7000_Connect");

			} else if (stringService.IsContains(selectedDevice.Model,
					"BP7250")) {

				AnalyticsUtil.logBPMeterEvents("All_BPM_BP7250_Connect");

			} else if (stringService.IsContains(selectedDevice.Model,
					"Series 800 Blood Pressure Monitor")) {

				AnalyticsUtil.logBPMeterEvents("All_BPM_CVS800_Connect");

			} else if (stringService.IsContains(selectedDevice.Model,
					"RPM-BP100/H-BP100SBP")) {

				AnalyticsUtil.logBPMeterEvents("All_BPM_HBP100SBP_Connect");

			} else if (stringService.IsContains(selectedDevice.Model,
					"BP7350")) {

				AnalyticsUtil.logBPMeterEvents("All_BPM_BP7350_Connect");

			}

		}
	}

	/**
	 * Check with server if the Blood pressure monitor or Weight scale have
	 * valid belnovel credentials.
	 */
	private void checkBelnovelCredentials() {
		IWDObjectList credentialList = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory()
				.getBelnovelCredentialResponseDAO().GetAllRecords();
		// Any stored credential record is enough to go straight on; the record's contents are not
		// examined here.
		if (credentialList != null && credentialList.Count() > 0) {
			navigateToConnectPeripheralView();
		} else {
			/* The user may not have current token */
			registerCredentialListener();
			// The listener is registered before the request is fired, so the result event is
			// caught even if it comes back at once.
			requestBelnovelCredential();
		}
	}

	/**
	 * Register belnovel credential listener.
	 */
	private void registerCredentialListener() {
		notificationCenter.RegisterNotificationListener(375, this);
	}

	/**
	 * Request belnovel credential.
	 */
	private void requestBelnovelCredential() {
		if (parentController != null) {
			notificationCenter.UnRegisterNotificationListener(375,
					parentController);
		}
		// OnNotificationEvent hides this again for every event it receives.
		view.ShowLoadingView(GetString("loading_text"));
		/*
		 * There is no existing token. Send a new request to fetch the credential
		 * from server
		 */
		IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator
				.GetMobilePlatformFactory().GetNetworkTaskHandler()
				.GetNetRequestQueuer();
		netRequestQueuer.FireGetBelnovelCredentialRequest();
	}

	/**
	 * Load the available peripherals list.
	 */
	private void loadAvailablePeripherals() {
		// get the device list
		final IWDObjectList categoryLookUpList = daoFactory
				.getCategoryListLookUpDAO().Read(null, false);

		// categoryLookUpList must not be null, and a category whose CategoryType equals deviceType
		// must exist. The first one found supplies deviceList, which is read below without a null
		// check.
		for (int i = 0; i < categoryLookUpList.Count(); i++) {

			// get the device list for a device type
			final CategoryLookUpDTO categoryObject = (CategoryLookUpDTO) categoryLookUpList
					.GetItem(i);

			if (deviceType == categoryObject.CategoryType) {

				// setting title for the device screen
				String PairedDeviceTitle = null;

				// setup view based on device type
				if (deviceType == 1) {
					RemoteLogger.i(TAG, "Show AvailablePeripheral List: BLOOD_GLUCOSE_METER");
					AnalyticsUtil.logGMAccess();
					PairedDeviceTitle = GetString("settings_label_BLOOD_GLUCOSE_METER_SETTINGS");
				} else if (deviceType == 2) {
					RemoteLogger.i(TAG, "Show AvailablePeripheral List: BLOOD_PRESSURE_MONITOR");
					AnalyticsUtil.CDBPMConnectBPMonitor();
					PairedDeviceTitle = GetString("Blood_Pressure_Moniter_LBL");

				} else {
					RemoteLogger.i(TAG, "Show AvailablePeripheral List: WEIGHT SCALE");
					AnalyticsUtil.CDwTSConnectWeightScale();
					PairedDeviceTitle = GetString("Weight_Scale_LBL");
				}

				// update view
				view.SetNavigationBarTitle(PairedDeviceTitle);

				deviceList = categoryObject.DeviceList;
				break;
			}
		}

		// build the list to display to the user
		for (int i = 0; i < deviceList.Count(); i++) {
			final DeviceDTO device = (DeviceDTO) deviceList.GetItem(i);
			// OnBluetoothStatusUpdate later looks up the index given to OnPeripheralSelected in
			// this list, so its order must match what is shown.
			availablePeripherals.AddItem(device);
		}

		// show the available devices list
		view.ShowAvailablePeripheralList(availablePeripherals);
	}

	/**
	 * Unregister notification listener.
	 */
	private void unregisterNotificationListener() {

		if (notificationCenter != null) {
			notificationCenter
					.UnRegisterNotificationListener(375,
							this);
		}
	}

	/**
	 * Navigate to connect peripheral view.
	 */
	private void navigateToConnectPeripheralView() {
		view.NavigateToConnectPeripheralView(peripheralId, selectedDevice);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.selritra.mobile.core.mvp.Presenter#GetClassName()
	 */
	@Override
	public String GetClassName() {

		return TAG;
	}

	/**
	 * Returns the selectedDevice details if a particular TransmitterDevice is
	 * selected.
	 *
	 * @return DeviceDTO, the selected device full details
	 */
	public DeviceDTO GetSelectedDeviceDTO() {

		return selectedDevice;
	}

	public void OnBluetoothStatusUpdate(final boolean isBluetoothEnabled) {

		// if bluetooth not enabled, prompt the user to enable it
		if (!isBluetoothEnabled) {
			view.ShowPhoneBluetoothTurnOnOption();
		} else {
			// The device is re-read by the stored index, because the argument of
			// OnPeripheralSelected only shadows this field. OneTouch names go to their own view,
			// and a model exactly equal to "Evolv® BP7000" goes to the Omron view. Everything
			// else, including a model that merely contains that text, goes through Belnovel
			// credentials.
			selectedDevice = (DeviceDTO) availablePeripherals
					.GetItem(selectedIndex);

			// if its onetouch
			if (stringService.IsContains(selectedDevice.Name,
					"OneTouch")) {
				if (stringService.IsContains(selectedDevice.Model,
						"Verio Flex")) {
					
					AnalyticsUtil.logOTVFAccess();
				} else if (stringService.IsContains(selectedDevice.Model,
						"Verio Reflect")) {
					
					AnalyticsUtil.logOTVRAccess();
				}

				RemoteLogger.i(TAG, "Navigate To Connect To OneTouchView");

				view.NavigateToConnectToOneTouchView(selectedDevice.Name,
						selectedDevice.Model, selectedDevice.Image);
			} else if (stringService.IsEqual(selectedDevice.Model,
					"Evolv\u00ae BP7000")) {
				RemoteLogger.i(TAG, "Navigate To Connect To OmronBPMeterView ");
				view.NavigateToConnectToOmronBPMeterView(
						1001,
						selectedDevice.Image);
			}

			else {
				
				RemoteLogger.i(TAG, "Navigate To Connect To PeripheralView");
				// belnovel
				checkBelnovelCredentials();
			}
		}
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.selritra.mobile.core.mvp.Presenter#OnCreate()
	 */
	@Override
	public void OnCreate() {

		super.OnCreate();

		// creating data access object factory
		daoFactory = DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory();

		// initializing the available peripherals
		availablePeripherals = mMobilePlatformFactory.CreateWDObjectList();

		// creating helper
		stringService = mMobilePlatformFactory.CreateStringService();

		// get notification center reference
		notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.selritra.mobile.core.mvp.Presenter#OnDestroy()
	 */
	@Override
	public void OnDestroy() {

		// notificationCenter is left set so that the unregister below can still reach it.
		super.OnDestroy();

		// remove listeners
		unregisterNotificationListener();

		availablePeripherals = null;
		view = null;
		daoFactory = null;
		deviceList = null;
		lastSelection = null;
		stringService = null;
		selectedDevice = null;

	}

	@Override
	public void OnNotificationEvent(int eventID, IWDObject paramObject) {

		// The loading view is hidden for every event. When event 375 arrives with no stored
		// credential, nothing further happens and the user stays on this screen.
		view.HideLoadingView();
		switch (eventID) {

		// belnovel credential result
		case 375: {

			/*
			 * Start the session only if a credential is present
			 */

			IWDObjectList credentialList = DataAccessObjectFactoryLocator
					.getDataAccessObjectFactory()
					.getBelnovelCredentialResponseDAO().GetAllRecords();
			// Only the first stored record is used, and the parent is marked as having a session
			// before navigation.
			if (credentialList != null && credentialList.Count() > 0) {
				BelnovelCredentialResponseDTO credential = (BelnovelCredentialResponseDTO) credentialList
						.GetItem(0);
				/*
				 * Update native SDK
				 */
				view.StartBelnovelSession(credential.organizationId,
						credential.userId, credential.accessToken);

				if (parentController != null) {
					parentController.SetBelnovelSessionStarted(true);
				}
				navigateToConnectPeripheralView();
			}
			break;
		}
		}
	}

	/**
	 * Called when a transmitter device is selected by the user from List.
	 *
	 * @param selectedDevice
	 *            the selected device
	 * @param index
	 *            the selected index in the list
	 */
	public void OnPeripheralSelected(DeviceDTO selectedDevice, int index) {

		// peripheralId comes from the argument, but the device used later comes from the index.
		// Callers must pass the DTO found at that index in availablePeripherals.
		peripheralId = selectedDevice.PeriPheralID;

		// log the selected item
		logPeripheralSelection(selectedDevice);

		// get the tapped index
		selectedIndex = index;

		// check for bluetooth status
		view.CheckForPhoneBluetoothStatus();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.selritra.mobile.core.mvp.Presenter#OnViewLoaded()
	 */
	@Override
	public void OnViewLoaded() {

		// availablePeripherals is never cleared, so each extra call here appends the category's
		// devices again.
		super.OnViewLoaded();

		// load view
		OnViewUpdate();

		// load paired device list
		loadAvailablePeripherals();
	}

	public void OnViewUpdate() {

	}

}
