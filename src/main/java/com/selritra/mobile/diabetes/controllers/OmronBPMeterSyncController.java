/*
 * Drives a blood pressure meter sync session for a view. It checks the phone's Bluetooth, picks a
 * meter to connect, and turns the readings received from that meter into BP log entries. It then
 * saves those entries locally, queues them to the server and reports the result. Sync type 1001
 * uses the single meter passed to the constructor, while the other types walk the stored meter
 * list, dropping each meter that fails until one connects or the list runs out. Readings collect
 * in pendingEntries until SaveAndSendLastBPSyncDateTime sends and clears them. The static
 * HomeController.isOmronCuffSyncGoingOn flag is set while the list is walked, and is cleared on
 * destroy or when the list is empty at the start.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.bloodpressure.elog.BPElogEntry;
import com.selritra.domain.bloodpressure.elog.BloodPressure;
import com.selritra.domain.bloodpressure.elog.service.BPElogEntryService;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.InvalidDataException;
import com.selritra.mobile.bloodpressure.controller.BPEntryController;
import com.selritra.mobile.bloodpressure.sync.BPQueuryEnricherFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.BPMeterLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.OmronBPMeterModel;
import com.selritra.mobile.diabetes.views.IOmronBPMeterSyncView;

public class OmronBPMeterSyncController extends Presenter {
	public static final String TAG = "OmronBPMeterSyncController";
	/**
	 * Set by OnDataReceived only when the last reading of a batch is under two hours old, and
	 * never reset here, so it can keep a value from an earlier batch. OnOKButtonClick and the
	 * 1002/1003 path of SaveAndSendLastBPSyncDateTime open it.
	 */
	public BPElogEntry mLatestSyncedElogEntry;

	/**
	 * Holds entries inside the 90-day window that have a valid BloodPressure. createEntryFromModel
	 * fills it, sendEntriesToServer sends and saves it, and SaveAndSendLastBPSyncDateTime clears
	 * it afterwards.
	 */
	private IWDObjectList pendingEntries;
    private BPMeterLookUpDTO meterLookUp;
    private IOmronBPMeterSyncView view;
    private IDiabetesNetRequestQueuer netRequestQueuer;
    private String serialNumber;
    private INotificationCenter notificationCenter;
    private final int syncType;
    private String meterImage;
    private boolean isSyncing;

    /**
     * Only a non-null lookup sets serialNumber, and a null meterImage leaves the field null.
     * OnCreate runs here, so the lists, the queuer and the stored meters exist before any
     * callback. For type 1001 the lookup must be non-null, because OnMeterConnected writes its
     * Image.
     */
    public OmronBPMeterSyncController(IOmronBPMeterSyncView view, int syncType, BPMeterLookUpDTO meterLookUpDTO, String meterImage) {
        super(view);
        this.view = view;
        this.syncType = syncType;
        this.meterLookUp = meterLookUpDTO;
        if(meterLookUpDTO != null) {
        	this.serialNumber = meterLookUpDTO.SerialNumber;
        }
        if(meterImage != null) {
        	this.meterImage = meterImage;
        }
        
        OnCreate();
    }

    /**
     * Stored meters in order. The head is the meter being tried, and ShowErrorIfDeviceNotFound
     * removes it when it fails.
     */
    private IWDObjectList meterLookUps;
    
    @Override
    public String GetClassName() {
        return "OmronBPMeterSyncController";
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        pendingEntries = mMobilePlatformFactory.CreateWDObjectList();
        netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
        notificationCenter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter();
       
        // stored meters, tried one after another until one connects
		meterLookUps = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBPMeterListLookUpDAO().Read(null, false);
    }
    
    @Override
	public void OnViewLoaded() {
		super.OnViewLoaded();
		// Each view load begins with the Bluetooth check rather than connecting directly.
		checkPhoneBluetooth();
	}

    @Override
    public void OnDestroy() {
        // Clears the shared flag that OnBluetoothStatusUpdate sets for list-based syncs, so the
        // flag does not outlive this controller.
        HomeController.isOmronCuffSyncGoingOn = false;
        super.OnDestroy();
        view = null;
    }
    
    private void checkPhoneBluetooth() {
    	this.view.CheckForPhoneBluetoothStatus();
    }
    
    private boolean connectNextMeter() {
    	boolean didConnectNextMeter = false;
    	// Reads the head without removing it; an empty list returns false so the caller can report
    	// that no device was found. Removal happens only in ShowErrorIfDeviceNotFound, so the head
    	// stays the current meter while it is being tried.
    	if(meterLookUps.Count()>0) {
    		didConnectNextMeter = true;
			meterLookUp = (BPMeterLookUpDTO) meterLookUps.GetItem(0);
			serialNumber = ((BPMeterLookUpDTO) meterLookUps.GetItem(0)).SerialNumber;
			view.ConnectingMeter(serialNumber);
		}
		return didConnectNextMeter;
    }
    
    public void OnBluetoothStatusUpdate(boolean isOn) {
		// When Bluetooth is off, the view only offers to turn it on; nothing else starts until
		// this is called again with true.
		if (!isOn) {
			this.view.ShowPhoneBluetoothTurnOnOption();
		}
		else {
			String message = "";
			// Types 1002 and 1003 show the paired-devices text; every other type shows the plain
			// syncing label.
			if(syncType == 1003 || syncType == 1002) {
				message = mResourceProvider.GetString("syncing_with_paired_devices_text");
			}else {
				message = GetString("label_syncing_with_dots");
			}
            view.ShowInitiateSyncView(message);
			// Type 1001 connects to the meter given at construction and leaves the stored list
			// alone. Other types set the shared flag and start with the list head. With an empty
			// list the flag is cleared again and the failure path runs at once, showing the
			// not-found dialog.
			if(syncType == 1001) {
				this.view.ConnectingMeter(serialNumber);
			}else {
				HomeController.isOmronCuffSyncGoingOn = true;
				if(!connectNextMeter()) {
					HomeController.isOmronCuffSyncGoingOn = false;
					ShowErrorIfDeviceNotFound();
				}
			}
		}
	}

    public void OnMeterConnected() {
    	// Only type 1001 copies the image given at construction onto the meter record before it is
    	// persisted; other types keep the stored image.
    	if(syncType == 1001) {
			meterLookUp.Image = meterImage;
		}
        DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
                .updateBPMeterLookUpDTO(meterLookUp);

        // Posts notification 216 with a single argument: the integer 88 as a string.
        IStringList postNotificationArgs = mMobilePlatformFactory.CreateStringList();
        IStringService stringService = mMobilePlatformFactory.CreateStringService();
        postNotificationArgs.AddItem(stringService.GetStringValueOfInt(88));
        mMobilePlatformFactory.GetNotificationCenter().PostNotification(216, postNotificationArgs);
    }


    // readings older than 90 days are not imported
    private boolean isWithinSyncWindow(long elogEntryTimeInMillies) {
    	// The cutoff is midnight of the day 90 days back, not now minus 90×24 hours. If now is day
    	// 100 at 15:00, a reading after day 10 at 00:00 passes, and one at exactly that midnight
    	// fails because the test is strict.
    	ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(mMobilePlatformFactory.CreateDateTime(), null, 0);
		calendarAdapter.AddDaysOfYear(-90);
		long calendarDateInMillies = calendarAdapter.GetDateWithOutTime().GetTimeInMilliseconds();
		if (elogEntryTimeInMillies > calendarDateInMillies) {
			return true;
		}
		return false;
	}

    private BPElogEntry createEntryFromModel(OmronBPMeterModel entry) {
    	// The entry is always returned, but only readings inside the window get a BloodPressure
    	// and join pendingEntries. Older readings come back without SetBloodPressure being called.
    	BPElogEntry bpLogEntry = BPElogEntryService.CreateBPElogEntryForCurrentTimeZoneAndObservationDateTime(mMobilePlatformFactory.CreateDateTime(entry.mEntryTimeInMillies),0,1);
        BPElogEntryService.updateTimeZoneInfoForElog(bpLogEntry);
        bpLogEntry.SetObservationDateTime(mMobilePlatformFactory.CreateDateTime(entry.mEntryTimeInMillies));

        if (isWithinSyncWindow(entry.mEntryTimeInMillies)) {
	        PatientLookUpDTO patientLookUpDTO = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
	        String meterSerialNumber = this.meterLookUp.SerialNumber;
	        IStringService stringService = mMobilePlatformFactory.CreateStringService();
			// Values are parsed as doubles and then truncated, so "120.7" becomes 120.
			int systolic = (int) stringService.ParseDouble(entry.systolic);
			int diastolic = (int) stringService.ParseDouble(entry.diastolic);
			int pulse = (int) stringService.ParseDouble(entry.heartRate);
			BloodPressure bp = null;
			// If the constructor throws InvalidDataException, bp stays null. The entry then gets a
			// null blood pressure and is not queued, so it is neither saved nor sent.
			try {
				bp = new BloodPressure(patientLookUpDTO.PatientId, bpLogEntry.GetObservationDateTime(), meterSerialNumber, 1, bpLogEntry.GetTimeZoneOffsetInMinutes(), bpLogEntry.GetTimeZoneId(), 2, systolic, diastolic, pulse);
				bp.SetEntryDateTime(mMobilePlatformFactory.CreateDateTime());
				bp.SetMeterType(1);
			} catch (InvalidDataException e) {
			}

			bpLogEntry.SetBloodPressure(bp);

	        if(bp != null) {
	        	pendingEntries.AddItem(bpLogEntry);
	        }
		}
        
        return bpLogEntry;
    }
    
	public void OnDataReceived(IWDObjectList entryList) { //save to db
		for(int i =0;i < entryList.Count();i++) {
			OmronBPMeterModel entry = (OmronBPMeterModel)entryList.GetItem(i);
			BPElogEntry bpLogEntry = createEntryFromModel(entry);
			// Only the last item in list order is checked, whatever its time relative to the
			// others. 7,200,000 ms is two hours, so at 12:00 a last reading from 10:30 becomes the
			// latest entry and one from 09:59 does not.
			if(i ==entryList.Count()-1) { //the last entry becomes the current entry if it is from the last two hours
		        long calendarDateInMillies = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds() - 60*60*1000*2;
				if(entry.mEntryTimeInMillies> calendarDateInMillies){
				this.mLatestSyncedElogEntry = bpLogEntry;
				}
			}
		}
		
		// Runs once per received list, even an empty one, so the sync time is still stamped and
		// the no-data dialog is shown.
		SaveAndSendLastBPSyncDateTime();
	}
    
	public void OnSessionFailed() { //move to next meter
    	// Handles the failure of the current meter: list-based types move on to the next stored
    	// meter before any error is shown.
    	ShowErrorIfDeviceNotFound();
	}
    
	public void OnSessionSuccess() {
	}
    
    public void OnOKButtonClick() {
        AnalyticsUtil.OmronBPMonitorPairSuccessOKButtonClick();
        // With a recent reading, an existing BP entry controller is loaded with it and the meter
        // pull stops; with no controller, the view opens the BP log screen instead. With no recent
        // reading the view goes back.
        if (mLatestSyncedElogEntry != null) {
            BPEntryController bpEntryController = this.view.GetBpEntryController();
            if (bpEntryController != null) {
                bpEntryController.SetCurrentBPEntry(mLatestSyncedElogEntry, true, this.mLatestSyncedElogEntry.GetObservationDateTime());
                bpEntryController.OnViewLoaded();

                this.view.StopMeterDataPull();
            } else {
                this.view.ShowBPElogScreen(mLatestSyncedElogEntry);
            }

        } else {
            this.view.NavigateToPreviousView();
        }
    }

    // sends the entries in batches of up to 50 and saves each one locally
    private void sendEntriesToServer() {
        // The counter counts entries, not items actually added, so an entry whose delta is null or
        // throws still counts. For 120 entries this sends after entries 50 and 100, when the index
        // reaches 50, and then the last 20 at the final entry. An empty pendingEntries sends
        // nothing.
        int fragmentRequestIndex = 1;
        IWDObjectList listToServer = mMobilePlatformFactory.CreateWDObjectList();
        for (int i=0; i<pendingEntries.Count(); i++) {
        	BPElogEntry entry = (BPElogEntry) pendingEntries.GetItem(i);
            addDeltaEntryToList(entry, listToServer);
            // The final entry flushes whatever is left, so a partial batch smaller than 50 is
            // still sent.
            if (i == pendingEntries.Count()-1) {
                if (listToServer.Count() > 0) {
                    netRequestQueuer.SendBulkBPElogEntryToServer(listToServer);
                    listToServer.RemoveAll();
                }
                fragmentRequestIndex = 1;
            }

            if (fragmentRequestIndex < 50)
                fragmentRequestIndex++;
            else {
                if (listToServer.Count() > 0) {
                    netRequestQueuer.SendBulkBPElogEntryToServer(listToServer);
                    listToServer.RemoveAll();
                }
                fragmentRequestIndex = 1;
            }

            //local DB save
            BPQueuryEnricherFactoryLocator.GetBPQueryEnricherFactory().GetBPQueryEnricher()
                    .AddBPElogEntryToDB(entry, null);
        }
    }

    private void addDeltaEntryToList(BPElogEntry bpElogEntry, IWDObjectList listToServer) {
    	BPElogEntry deltaEntry = null;
        try {
            // A DomainException or a null delta skips only the server copy of this entry;
            // sendEntriesToServer still saves it locally.
            deltaEntry = BPElogEntryService.GetDeltaBPElogEntryWithUpdatedStatusForEntry(bpElogEntry);
            if(deltaEntry!=null) {
            	listToServer.AddItem(deltaEntry);
            }
        } catch (DomainException e) {
        }
        
    }
	public void ShowErrorIfDeviceNotFound() {
        boolean connected = false;
		// Except for type 1001, drops the meter that just failed, then tries the next stored one.
		// The failure dialog appears only when no meter is left to try.
		if(this.syncType != 1001 && meterLookUps!=null && meterLookUps.Count()>0) {
			meterLookUps.Remove(0);
			connected = connectNextMeter();
		}
		
		if(connected == false) {
			this.view.ShowDataSyncStatusDialog(GetString("Meter_Sync_DEVICE_NOT_FOUND"), GetString("Blood_Pressure_Meter_Data_Sync_View_Info_Label"), false);
			
			this.view.ShowFailureImage();
			// Types 1002 and 1003 stop the meter pull once no meter is left to try.
			if(this.syncType==1003 ||this.syncType==1002 ){
				if(this.view!=null){
					this.view.StopMeterDataPull();
				}
			}
			// Notification 173 follows one rule: type 1001 posts it only when HomeController
			// reports no paired meter, 1002 and 1004 never post it, and every other type always
			// does. SaveAndSendLastBPSyncDateTime repeats this rule.
			if(this.syncType==1001) {
        		if(!HomeController.isAnyMeterPaired) {
        			notificationCenter.PostNotification(173, null);
        		}
        	}else if (this.syncType==1004 ||this.syncType==1002) {
				
			}else{
				notificationCenter.PostNotification(173, null);
			}
		}
	}
	
	// stores the sync time, saves and sends the imported entries, then updates the view
	private void SaveAndSendLastBPSyncDateTime() {
		// Stamps the sync time on the current meter even when no readings arrived, and persists
		// the lookup before the entries are sent.
		this.meterLookUp.LastSyncDateTime = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
        DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
                .updateBPMeterLookUpDTO(this.meterLookUp);
		
        sendEntriesToServer();
        // The count is read after sending but before clearing, so the dialog reports the entries
        // queued in this round.
        int entryCount = pendingEntries.Count();
        pendingEntries.RemoveAll();
        
		String dataImportSuccessMessage = GetString("Meter_Sync_DATA_IMPORT_SUCCESS");
		IStringService stringService = mMobilePlatformFactory.CreateStringService();
		if(entryCount == 0) {
			this.view.ShowDataSyncStatusDialog(GetString("Meter_Sync_NO_DATA_FOUND"), GetString("Blood_Pressure_Meter_Data_Sync_View_Info_Label"), true);
			this.view.ShowSuccessImage();
		}else {
			// For 3 entries "$bgcount" becomes "3" and "$s" becomes "s". For 1 entry "$s" is
			// removed, which gives the singular wording.
			dataImportSuccessMessage = stringService.ReplaceAll(dataImportSuccessMessage, "$bgcount", stringService.GetStringValueOfInt(entryCount));
			dataImportSuccessMessage =  entryCount ==1? stringService.ReplaceAll(dataImportSuccessMessage, "$s", ""):stringService.ReplaceAll(dataImportSuccessMessage, "$s", "s");
			this.view.ShowDataSyncStatusDialog(dataImportSuccessMessage, GetString("Blood_Pressure_Meter_Data_Sync_View_Success_Info_Label"), true);
			this.view.ShowSuccessImage();
		}
		if(this.syncType==1001) {
        	if(!HomeController.isAnyMeterPaired) {
				notificationCenter.PostNotification(173, null);
			}
		}else if (this.syncType==1004 ||this.syncType==1002) {
			
		}else{
			notificationCenter.PostNotification(173, null);
		}
		// For types 1002 and 1003, the latest reading goes to an existing entry controller, which
		// is reloaded only if its view is loaded; otherwise the reading opens on the BP log
		// screen. With no recent reading the pull just stops.
		if(this.syncType==1003 ||this.syncType==1002){
			if(mLatestSyncedElogEntry!=null) {
				BPEntryController bpEntryController = this.view.GetBpEntryController();
				if(bpEntryController!= null) {
					bpEntryController.SetCurrentBPEntry(mLatestSyncedElogEntry, true, mLatestSyncedElogEntry.GetObservationDateTime());
					if(bpEntryController.IsViewLoaded()) {
						bpEntryController.OnViewLoaded();
					}
					this.view.StopMeterDataPull();
				}else{
					if(this.view!=null){
						this.view.ShowBPElogScreen(mLatestSyncedElogEntry);
					}
				}
			}else{
				if(this.view!=null){
					this.view.StopMeterDataPull();
				}
			}
		}
		
	}
}
