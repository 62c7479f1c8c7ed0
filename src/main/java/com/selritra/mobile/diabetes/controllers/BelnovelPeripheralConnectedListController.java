package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.BGMeterLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.BPMeterLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightMeterLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.ConnectedDeviceDetailModel;
import com.selritra.mobile.diabetes.views.IBelnovelPeripheralConnectedListView;

/**
 * Lists the stored devices of one type, chosen by deviceType: 1 glucose meters, 2 blood pressure
 * monitors, 3 weight scales.
 */
public class BelnovelPeripheralConnectedListController extends Presenter {

	/** The Constant TAG. */
	public static final String TAG = "BelnovelPeripheralConnectedListController";

	/** The view. */
	private IBelnovelPeripheralConnectedListView view;

	/** The device type. */
	private final int deviceType;

	/** The string service. */
	private IStringService stringService;

	/** The format data type. */
	private IFormatDataType formatDataType;

	/** The selected serial number. */
	private String selectedSerialNumber;

	/** The connected devices. */
	private IWDObjectList connectedDevices;

	/** The query enricher. */
	private DiabetesQueryEnricher queryEnricher;

	/**
	 * Assigned only in OnCreate and never refreshed. OnViewUpdate reads its InsulinPumpDetails
	 * without a null check, so GetPatient must return a patient.
	 */
	private PatientLookUpDTO patient;

	/**
	 * Instantiates a new belnovel peripheral connected list controller.
	 *
	 * @param view
	 *            the view
	 * @param deviceType
	 *            the device type
	 */
	public BelnovelPeripheralConnectedListController(IBelnovelPeripheralConnectedListView view, int deviceType) {

		super(view);

		this.view = view;
		this.deviceType = deviceType;

		// OnCreate runs only after view and deviceType are set, because it creates
		// connectedDevices and the helpers that every later call uses.
		OnCreate();
	}

	/**
	 * Builds the list of connected paired devices.
	 *
	 * @return the connected device list
	 */
	private IWDObjectList buildConnectedDeviceList() {

		// connectedDevices is one object reused on every refresh. Clearing it first stops devices
		// from an earlier build from piling up.
		connectedDevices.RemoveAll();

		if (deviceType == 1) {
			// get the stored blood glucose meters
			IWDObjectList bgMeterForBuildingList = DataAccessObjectFactoryLocator
					.getDataAccessObjectFactory().getBGMeterListLookUpDAO()
					.Read(null, false);
			
			final IWDObjectList pairedDevices = view
					.GetMCKPairedDevicesList();
			// For application type 3 with no paired devices, the view and the caller both get the
			// emptied connectedDevices, which OnViewUpdate replaces with the empty view.
			if ((mMobilePlatformFactory.GetApplicationType() == 3)
					&& (pairedDevices == null || pairedDevices
							.Count() <= 0)) {
				view.ShowConnectedPeripheralList(connectedDevices);
				return connectedDevices;
			}
			// Outside that case the view must return a non-null list. Each paired item is cast to
			// BGMeterLookUpDTO and its serial number collected.
			final IStringList macIds = mMobilePlatformFactory.CreateStringList();
			for (int i = 0; i < pairedDevices.Count(); i++) {
				macIds.AddItem(((BGMeterLookUpDTO)pairedDevices.GetItem(i)).SerialNumber);
			}
			final IWDObjectList bgMeterList = bgMeterForBuildingList;
			if (bgMeterList != null && bgMeterList.Count() > 0) {
				for (int i = 0; i < bgMeterList.Count(); i++) {

					// only add valid devices (status not equal to 3)
					final BGMeterLookUpDTO device = (BGMeterLookUpDTO) bgMeterList.GetItem(i);
					// A stored meter whose name lacks "OneTouch" adds its own serial, so it always
					// passes the check below. A OneTouch meter is listed only when its serial is
					// among the view's paired devices.
					if (!stringService.IsContains(device.Name, "OneTouch")) {
						macIds.AddItem(device.SerialNumber);
					}
					if (device.Status != 3 && macIds.IsHavingItem(device.SerialNumber)) {
						ConnectedDeviceDetailModel deviceDetailModel = new ConnectedDeviceDetailModel();

						deviceDetailModel.deviceObject = device;
						deviceDetailModel.elopsedTime = formatLastSyncTime(device.LastSyncDateTime);

						connectedDevices.AddItem(deviceDetailModel);

					}
				}
			}

		} else if (deviceType == 2) {
			// Blood pressure monitors and weight scales are filtered by status alone, with no
			// paired-device check.
			IWDObjectList bpMeterList = DataAccessObjectFactoryLocator
					.getDataAccessObjectFactory().getBPMeterListLookUpDAO()
					.Read(null, false);

			if (bpMeterList != null && bpMeterList.Count() > 0) {
				for (int i = 0; i < bpMeterList.Count(); i++) {

					// only add valid devices (status not equal to 3)
					final BPMeterLookUpDTO device = (BPMeterLookUpDTO) bpMeterList
							.GetItem(i);

					if (device.Status != 3) {
						ConnectedDeviceDetailModel deviceDetailModel = new ConnectedDeviceDetailModel();

						deviceDetailModel.deviceObject = device;
						deviceDetailModel.elopsedTime = formatLastSyncTime(device.LastSyncDateTime);

						connectedDevices.AddItem(deviceDetailModel);

					}
				}
			}

		} else if (deviceType == 3) {
			IWDObjectList weightMeterList = DataAccessObjectFactoryLocator
					.getDataAccessObjectFactory()
					.getWeightMeterListLookUpDAO().Read(null, false);

			if (weightMeterList != null && weightMeterList.Count() > 0) {
				for (int i = 0; i < weightMeterList.Count(); i++) {

					// only add valid devices (status not equal to 3)
					final WeightMeterLookUpDTO device = (WeightMeterLookUpDTO) weightMeterList
							.GetItem(i);

					if (device.Status != 3) {
						ConnectedDeviceDetailModel deviceDetailModel = new ConnectedDeviceDetailModel();

						deviceDetailModel.deviceObject = device;
						deviceDetailModel.elopsedTime = formatLastSyncTime(device.LastSyncDateTime);

						connectedDevices.AddItem(deviceDetailModel);

					}
				}
			}
		}

		// return the list in reversed order
		return sortList(connectedDevices);
	}

	/**
	 * Formats the last sync time.
	 *
	 * @param lastSyncTime
	 *            the last sync time (long)
	 * @return the formatted string (String)
	 */
	private String formatLastSyncTime(long lastSyncTime) {

		IDateTime startTime = mMobilePlatformFactory.CreateDateTime(lastSyncTime);
				
		final IDateTime today = mMobilePlatformFactory.CreateDateTime();
		final long timeDifference = today.GetTimeInMilliseconds() - startTime.GetTimeInMilliseconds();
		// The elapsed milliseconds are wrapped as a date-time so they can be formatted as h:mm.
		// Formatting in UTC keeps the hour and minute fields equal to the elapsed time.
		final IDateTime timeDiff = mMobilePlatformFactory
				.CreateDateTime(timeDifference);
		// finding the number of seconds between last sync time and current
		// time
		final long timeDiffInSecs = timeDifference / 1000;

		// The ranges do not overlap, so at most one branch sets the text. A future sync time gives
		// a negative difference, which only the first branch accepts, so it shows the
		// under-a-minute text.
		String formattedTime = null;
		// if timeDiffInSecs is < 60 seconds, then time should be displayed as
		// "<1min ago"
		if (timeDiffInSecs < 60) {
			formattedTime = GetString("LBL_LESSTHAN_A_MIN_AGO");
		}
		// finding the number of minutes between last sync time & current time
		final long timeDiffInMins = timeDiffInSecs / 60;

		// if timeDiffInMins is >= 1 min, and less than 60 mins, then time
		// should be
		// displayed as "time ago"
		if (timeDiffInMins >= 1 && timeDiffInMins < 60) {
			formattedTime = timeDiffInMins + " "
					+ GetString("LBL_MINUTES_AGO");
		}
		// finding the number of hours between last sync time & current time
		final long timeDiffInHours = timeDiffInMins / 60;
		// if timeDiffInHours is >= 1 hr, and <= 4 hours, then time should be
		// displayed as "time ago"
		if (timeDiffInHours >= 1 && timeDiffInHours <= 4) {
			// Hours 1 to 4 cover 60 minutes up to 4 h 59 min. For example, 2 h 5 min formats as
			// "2:05", and the replace turns it into "2h 05" plus the short minutes label. From 5
			// hours on, the absolute sync time is shown instead, also in UTC.
			final String timeDiffString = formatDataType.FormatDateTime(
					timeDiff, "h:mm", "UTC", 0);
			formattedTime = mMobilePlatformFactory.CreateStringService()
					.ReplaceAll(timeDiffString , ":", "h ")
					+ " " + GetString("global_label_MINS_SHORT");
		}

		// if timeDiffInHours is > 4 hr, then time should be displayed in the
		// format "MMM dd yyyy, kk:mm"
		if (timeDiffInHours > 4) {
			formattedTime = formatDataType.FormatDateTime(startTime,
					 "MMM dd yyyy, kk:mm", "UTC", 0);
		}

		// display the entire text in a label
		return GetString("last_sync_date_time") + " " + formattedTime;
	}

	/**
	 * Reverses the order of the list in place.
	 *
	 * @param deviceList
	 *            the device list
	 * @return the same list, reversed
	 */
	private IWDObjectList sortList(final IWDObjectList deviceList) {

		// Each pass of the outer loop swaps position i with each following item in turn, which
		// brings the last item to i, so [a, b, c, d] becomes [d, c, b, a]. Empty and one-item
		// lists are unchanged, and the list is modified in place.
		for (int i = 0, j; i < deviceList.Count(); i++) {
			// swap the item at i with each following item
			for (j = i + 1; j < deviceList.Count(); j++) {
				final IWDObject temp = deviceList.GetItem(i);
				deviceList.ReplaceItemAtIndex(deviceList.GetItem(j), i);
				deviceList.ReplaceItemAtIndex(temp, j);
			}

		}

		return deviceList;
	}

	/**
	 * Navigates to the available devices screen to choose a device for pairing.
	 */
	private void navigateToAvailablePeripherals() {

		if (deviceType == 2) {

			AnalyticsUtil.logBPMeterEvents("CD_BPM_ConnectNewMonitor");

		} else if (deviceType == 3) {

			AnalyticsUtil.logWeightScaleEvents("CD_WTS_ConnectNewScale");

		} else if (deviceType == 1) {

			AnalyticsUtil.logConnectionAndDevicesConnectNewBGMeterButtonClick();
		}

		view.NavigateToAvailablePeripheralListView(deviceType);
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
	 * Called when connect new meter button is tapped.
	 */
	public void OnConnectNewMeterButtonClick() {

		// navigate to the available devices screen
		RemoteLogger.i(TAG, "User clicked on connect new meter button, Navigate To Available Peripheral ListView");
		navigateToAvailablePeripherals();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.selritra.mobile.core.mvp.Presenter#OnCreate()
	 */
	@Override
	public void OnCreate() {

		super.OnCreate();

		// storing connected devices list
		connectedDevices = mMobilePlatformFactory.CreateWDObjectList();

		// creating the helpers
		stringService = mMobilePlatformFactory.CreateStringService();
		formatDataType = mMobilePlatformFactory.CreateFormatDataType();

		queryEnricher = DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
		patient = queryEnricher.GetPatient();
	}

	/**
	 * Asks for delete confirmation.
	 *
	 * @param serialNumber
	 *            the serial number
	 */
	public void OnDeleteButtonClick(final String serialNumber) {

		AnalyticsUtil.AllBPMonitorConnectedDeleteButtonClick();
		// show confirmation
		selectedSerialNumber = serialNumber;

		// The OK handler deletes selectedSerialNumber, set above, so another delete tap before
		// confirming replaces the target.
		final String title = GetString("LBL_CONFIRM");
		String content = "";
		if (deviceType == 1) {
			content = GetString("DELETE_GLUCOSE_METER_CONNECTED_CONTENT");
		} else if (deviceType == 2) {
			content = GetString("DELETE_BP_MONITOR_CONNECTED_CONTENT");
		} else {
			content = GetString("DELETE_WEIGHT_SCALE_CONNECTED_CONTENT");
		}

		if (deviceType == 3) {
			AnalyticsUtil.AllWTSConnected_Delete();
		}

		final IStringList actionList = mMobilePlatformFactory.CreateStringList();
		actionList.AddItem(GetString("LBL_CONFIRM"));
		actionList.AddItem(GetString("LBL_CANCEL"));

		final IDialogAttributes dialogAttributes = mMobilePlatformFactory
				.CreateDialogAttributes(title, content, actionList);

		dialogAttributes.setTextAlignment(2);

		RemoteLogger.i(TAG, content + " User clicked on Delete Button, Show Delete Confirmation Dialog");
		// show confirmation
		view.ShowDeleteConfirmationDialog(dialogAttributes);
	}

	/**
	 * Called when delete confirmation button is tapped.
	 */
	public void OnDeleteConfirmationDialogOKButtonClick() {

		RemoteLogger.i(TAG, "User clicked on Confirmation Dialog OK Button");
		// delete record
		if (deviceType == 1) {
			final IStringService str = mMobilePlatformFactory.CreateStringService();
			final BGMeterLookUpDTO bgMeter = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().getBGMeterLookUpDTO(selectedSerialNumber);
			// getBGMeterLookUpDTO must find the selected serial, since its Name is read directly.
			// A OneTouch meter is also handed to the view before its lookup record is deleted
			// below.
			if (str.IsContains(bgMeter.Name, "OneTouch")) {
				RemoteLogger.i(TAG, "Delete OTR Meter");
				view.DeleteOTRMeter(bgMeter);
			}
			DiabetesQueuryEnricherFactoryLocator
					.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
					.deleteBGMeterLookUpDTO(selectedSerialNumber);

		} else if (deviceType == 2) {
			DiabetesQueuryEnricherFactoryLocator
					.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
					.deleteBPMeterLookUpDTO(selectedSerialNumber);
		} else if (deviceType == 3) {
			DiabetesQueuryEnricherFactoryLocator
					.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
					.deleteWeightMeterLookUpDTO(selectedSerialNumber);
		}

		// refresh view
		OnViewUpdate();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.selritra.mobile.core.mvp.Presenter#OnDestroy()
	 */
	@Override
	public void OnDestroy() {

		super.OnDestroy();

		connectedDevices = null;
		view = null;
		selectedSerialNumber = null;
		stringService = null;
		formatDataType = null;

	}

	public void OnMyPreferenceClick() {
		view.ShowNotificationsView();		
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.selritra.mobile.core.mvp.Presenter#OnViewLoaded()
	 */
	@Override
	public void OnViewLoaded() {

		super.OnViewLoaded();
		// verify the permission status
		view.VerifyThePermission();
		OnViewUpdate();
	}

	/**
	 * Refreshes the titles and the connected device list.
	 */
	public void OnViewUpdate() {

		String appName = GetString("CONNECT_NEW_MONITOR");
		String noDevicesString = "";
		String PairedDeviceTitle = "";

		// setup view based on device type
		if (deviceType == 1) {

			appName = GetString("CONNECT_NEW_METER");
			PairedDeviceTitle = GetString("settings_label_BLOOD_GLUCOSE_METER_SETTINGS");
			noDevicesString = GetString("NO_GLUCOSE_METER_CONNECTED_CONTENT");

		} else if (deviceType == 2) {
			appName = GetString("CONNECT_NEW_MONITOR");
			PairedDeviceTitle = GetString("Blood_Pressure_Moniter_LBL");
			noDevicesString = GetString("NO_BP_MONITOR_CONNECTED_CONTENT");

		} else if (deviceType == 3) {
			appName = GetString("CONNECT_WEIGHT_SCALE");
			PairedDeviceTitle = GetString("Weight_Scale_LBL");
			noDevicesString = GetString("NO_WEIGHT_SCALE_CONNECTED_CONTENT");
		}

		// update view
		view.setButtonTitle(appName);
		view.SetNavigationBarTitle(PairedDeviceTitle);
		IWDObjectList myPairedList = buildConnectedDeviceList();
		
		String deviceName = mResourceProvider.GetString("Glucose_Meter_pump_user");
		String cmplnts="";
		
		IStringService strService = mMobilePlatformFactory.CreateStringService();
		// Both indices come from the marked text, and removing "$" shifts everything after it one
		// place left, hence indexHash - 1. For example, "Use $Pump# now" gives 4 and 9, and in
		// "Use Pump now" the word "Pump" runs from 4 up to 8.
		int indexDollar = strService.IndexOf(deviceName,"$");
		int indexHash = strService.IndexOf(deviceName,"#");
		cmplnts = strService.ReplaceAll(deviceName, "$", "");
		cmplnts = strService.ReplaceAll(cmplnts, "#", "");
		
		// Pump users viewing glucose meters get the pump screen instead of the list. Every other
		// case shows the list, or the empty view when it has no items.
		if (patient.InsulinPumpDetails != null) {
			if (deviceType == 1) {
				view.ShowPumpUserGlucoseMeterScreen(cmplnts,indexDollar,(indexHash - 1));
			} else {
				if (myPairedList.Count() > 0) {
					view.ShowConnectedPeripheralList(myPairedList);
				} else {
					view.ShowEmptyListView(noDevicesString);
				}
			}
		} else {
			if (myPairedList.Count() > 0) {
				view.ShowConnectedPeripheralList(myPairedList);
			} else {
				view.ShowEmptyListView(noDevicesString);
			}
		}
	}
}
