/*
 * Wraps the shared OneTouch device manager so screens can scan for, pair with, configure and read
 * blood glucose meters, reporting results through one of two delegate interfaces chosen by the
 * constructor. Scanning registers the listener field with the static manager. Found devices are
 * appended to scannedDevices and reported as lookup DTOs in the same order, so pairDeviceAtIndex
 * can take the position shown in the UI. A successful pair is followed, 500 ms later, by a
 * device-info request whose unit of measure decides between pairingSuccess and pairingFailed.
 * Target range and record reads find a paired meter by serial number and move library callbacks
 * onto the activity's UI thread before calling a delegate.
 */
package com.selritra.platform.android.ui.onetouchbluetooth;

import android.app.Activity;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvevik.devicesync.enumeration.BloodGlucoseRecordError;
import com.fenvevik.devicesync.enumeration.BloodGlucoseTargetType;
import com.fenvevik.devicesync.enumeration.BloodGlucoseTestType;
import com.fenvevik.devicesync.enumeration.OneTouchDeviceManagerState;
import com.fenvevik.devicesync.enumeration.OneTouchError;
import com.fenvevik.devicesync.enumeration.UnitOfMeasure;
import com.fenvevik.devicesync.listener.OneTouchDeviceManagerListener;
import com.fenvevik.devicesync.model.BloodGlucoseRecord;
import com.fenvevik.devicesync.model.BloodGlucoseRecordResponse;
import com.fenvevik.devicesync.model.CompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;
import com.fenvevik.devicesync.model.OneTouchDeviceInfo;
import com.fenvevik.devicesync.model.OneTouchDeviceManager;
import com.selritra.android.core.DsmApplication;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.BGMeterLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.BGMeterModel;
import com.selritra.mobile.diabetes.viewmodel.BGMeterTargetModel;
import com.selritra.platform.android.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class OneTouchManagerUtil {

    /**
     * Set right after the first successful record read is posted, so later onSuccess calls are
     * ignored; only onDestory clears it, so an instance delivers records once until then.
     */
    private boolean recordsDelivered;

    // --------------------------------------------------------------------------------------------
    // Interface
    // --------------------------------------------------------------------------------------------
    public interface OneTouchScanDelegate {

        /**
         * bgUOM is 1 for a meter in mg/dL, 17 for mmol/L, or 0 when the unit list for observation
         * id 1 does not have exactly one entry.
         */
        public void pairingSuccess(BGMeterLookUpDTO bgMeterDto, int bgUOM);
        public void pairingFailed(String errorMsg);
        /**
         * Receives true only when the manager state is READY.
         */
        public void blueToothStatus(boolean enabled);
        /**
         * Called once per found device, in the same order the device is appended to
         * scannedDevices.
         */
        public void scannedDevice(BGMeterLookUpDTO bgMeterDto);
        public void scanError(String errorMsg);
        public void onScanCompleted();
    }

    public interface OneTouchBGDelegate {

        /**
         * lastAnchor is the response's anchor, which the caller can pass back to getBgRecords for
         * the next read.
         */
        public void bgRecords(IWDObjectList mWDObjectList, int lastAnchor);
        public void bgRecordsError(String errorMsg);
        public void bgTarget(BGMeterTargetModel bgMeterTargetModel);
        public void bgTargetError(String errorMsg);
        /**
         * Fires only after both the LOW and the HIGH target have been written.
         */
        public void setBGTargetSuccess();
    }

    // --------------------------------------------------------------------------------------------
    // Properties
    // --------------------------------------------------------------------------------------------
    Activity activity;
    OneTouchScanDelegate scanDelegate;
    OneTouchBGDelegate bgDelegate;
    ArrayList<OneTouchDevice> scannedDevices;
    /**
     * Shared by all instances and created once at class initialization with the application
     * context, so registered listeners and paired devices are not tied to any one activity.
     */
    static OneTouchDeviceManager deviceManager = OneTouchDeviceManager.getInstance(
            DsmApplication.getContext());
    // --------------------------------------------------------------------------------------------
    // Constructors
    // --------------------------------------------------------------------------------------------

    /* Constructor with an activity only*/
    public OneTouchManagerUtil(Activity inputActivity) {
        this.activity = inputActivity;
    }

    /* Constructor with an input for delegate scan and the activity */
    public OneTouchManagerUtil(OneTouchScanDelegate inputDelegate, Activity inputActivity) {
        // Only this constructor creates scannedDevices, which onDeviceFound, clearScanDeviceList
        // and pairDeviceAtIndex use; the other constructors leave it null.
        this.activity = inputActivity;
        this.scanDelegate = inputDelegate;
        scannedDevices = new ArrayList<>();
    }

    /* Constructor with input for bg delegate and activity*/
    public OneTouchManagerUtil(OneTouchBGDelegate inputDelegate, Activity inputActivity) {
        // scanDelegate stays null here, so scan and pairing callbacks that check it skip their
        // delegate calls.
        this.activity = inputActivity;
        this.bgDelegate = inputDelegate;

    }

    // --------------------------------------------------------------------------------------------
    // Bluetooth Scan Functions
    // --------------------------------------------------------------------------------------------
    // Onetouch device listener
    public OneTouchDeviceManagerListener oneTouchDeviceManagerListener = new OneTouchDeviceManagerListener() {

        // Called when bluetooth scan is completed
        @Override
        public void onScanComplete(List<OneTouchDevice> devices, @Nullable OneTouchError error) {
            // Removing the listener ends this scan session; a later startScan adds it again. A
            // non-null error is reported instead of completion, not alongside it.
            activity.runOnUiThread(() -> {
                        deviceManager.removeListener(oneTouchDeviceManagerListener);
                        if(scanDelegate != null) {
                            if(error != null) {
                                scanDelegate.scanError(error.toString());
                            } else {
                                scanDelegate.onScanCompleted();
                            }
                        }
                    }

            );
        }

        // Called when the device manager state changes
        @Override
        public void onStateChanged(OneTouchDeviceManagerState state) {
            activity.runOnUiThread(() -> {
                if(scanDelegate != null) {
                    // True if we are able to scan for devices
                    scanDelegate.blueToothStatus(state == OneTouchDeviceManagerState.READY);
                }
            });
        }

        // Called when a device is found
        @Override
        public void onDeviceFound(OneTouchDevice foundDevice) {
            // The append and the delegate call run together on the UI thread, so an index in
            // scannedDevices matches the position of the DTO the user sees.
            activity.runOnUiThread(() -> {
                // Add device to list that is shown on the UI
                scannedDevices.add(foundDevice);
                if(scanDelegate != null) {
                    scanDelegate.scannedDevice(getBgMeterDto(foundDevice));
                }
            });
        }

        //Device established connection
        @Override
        public void onDeviceConnected(OneTouchDevice connectedDevice) {
            // ignore this
        }
    };

    public void clearScanDeviceList(){
        scannedDevices.clear();
    }

    // starts scan
    void startScan() {
        deviceManager.addListener(oneTouchDeviceManagerListener);
        // 50 seconds converts to 50000 ms; results arrive only through the listener added on the
        // previous line, so it is registered before the scan starts.
        deviceManager.scanForDevices(DsmApplication.getContext(), TimeUnit.SECONDS.toMillis(50));
    }

    public void stopScanForDevices() {
        deviceManager.removeListener(oneTouchDeviceManagerListener);
        // onDestory calls this, so tearing down a screen also detaches the listener and cancels
        // any running scan.
        deviceManager.cancelScanForDevices(DsmApplication.getContext(), true);
    }

    // after clicking on one of the devices pair with it
    public void pairDeviceAtIndex(int position) {
        // position indexes scannedDevices, whose order matches the order scannedDevice reported
        // the DTOs.
        deviceManager.pair(activity, scannedDevices.get(position), new CompletionListener<Void>() {

            @Override
            public void onSuccess(@NonNull OneTouchDevice pairedDevice) {
                // Without a scan delegate the pair still happens on the meter, but no device info
                // is fetched afterwards.
                if(scanDelegate != null) {
                    // The Handler is created inside runOnUiThread so it posts to the main looper;
                    // the 500 ms delay comes before fetchDeviceInfo.
                    activity.runOnUiThread(() ->{
                        // Wait briefly before fetching the device info
                        new Handler().postDelayed(()-> onPaired(pairedDevice), 500);
                    });
                }
            }

            @Override
            public void onFailure(@NonNull OneTouchError error) {
                if(scanDelegate != null) {
                    activity.runOnUiThread(() ->{
                        onPairFailed();
                    });
                }
            }

            private void onPaired(OneTouchDevice pairedDevice) {
                fetchDeviceInfo(pairedDevice);
            }

            private void onPairFailed() {
                scanDelegate.pairingFailed(DsmApplication.getContext().getResources().getString(
                    R.string.LBL_PAIRING_UNSUCCESSFUL_MSSG));
            }
        });
    }

    public void unpairDevice(String deviceID) {
        OneTouchDevice deviceToUnpair = OneTouchManagerUtil.this.getOneTouchDeviceWithSerialNumber(
                deviceID);
        // The device is looked up among the manager's paired devices;
        // getOneTouchDeviceWithSerialNumber returns null when no serial matches.
        deviceManager.unpair(deviceToUnpair);

    }

    // --------------------------------------------------------------------------------------------
    // Pairing Functions
    // --------------------------------------------------------------------------------------------

    // Fetch meter info after pairing
    private void fetchDeviceInfo(OneTouchDevice pairedDevice) {
        // Failure paths schedule unpairing 500 ms later and report pairingFailed at once, so a
        // meter whose setup fails does not stay paired.
        CompletionListener<OneTouchDeviceInfo> listener = new CompletionListener<OneTouchDeviceInfo>() {

            @Override
            public void onSuccess(@NonNull OneTouchDevice pairedDevice,
                @Nullable OneTouchDeviceInfo oneTouchDeviceInfo) {
                if (scanDelegate != null) {
                    activity.runOnUiThread(() -> {
                        onDeviceInfoReceived(oneTouchDeviceInfo, pairedDevice);
                    });
                }
            }

            @Override
            public void onFailure(@NonNull OneTouchError error) {

                if (scanDelegate != null) {
                    activity.runOnUiThread(() -> {
                        onPairingFailed(pairedDevice, error);

                    });
                }
            }

            // display an error message if we fail to pair
            private void onPairingFailed(OneTouchDevice pairedDevice,
                OneTouchError error) {

                // Unpairing as we fail to pair
                new Handler().postDelayed(() -> deviceManager.unpair(pairedDevice), 500);
                // Matches the error's string form against FAILED_TO_CONNECT to pick the
                // connect-specific message; any other error gets the generic pairing message.
                if (error.toString().equals("FAILED_TO_CONNECT")) {
                    scanDelegate.pairingFailed(DsmApplication.getContext().getResources().getString(
                        R.string.LBL_FAILED_TO_CONNECT));
                } else {
                    scanDelegate.pairingFailed(DsmApplication.getContext().getResources().getString(
                        R.string.LBL_PAIRING_UNSUCCESSFUL_MSSG));
                }
            }

            // We have sucessfully made contact and have device info to use
            private void onDeviceInfoReceived(OneTouchDeviceInfo onetouchDeviceInfo,
                OneTouchDevice pairedDevice) {
                // Without device info the meter's unit cannot be checked, so the meter is unpaired
                // and pairing fails.
                if (onetouchDeviceInfo == null) {
                    //unpair meter and show error
                    new Handler().postDelayed(() -> deviceManager.unpair(pairedDevice), 500);
                    scanDelegate.pairingFailed(DsmApplication.getContext().getResources().getString(
                        R.string.LBL_PAIRING_UNSUCCESSFUL_MSSG));
                    return;
                }
                // Only the count of this list is used below; any count other than one accepts the
                // meter with unit 0.
                IWDObjectList mWDObjectList = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                    .GetDiabetesQueryEnricher().GetUOMForObservationId(1);
                int iBgUnitID = AppSupportResource.GetBgUnitId();
                // For country code DE the meter's own unit is accepted whatever the app's unit id
                // is: MGDL gives 1 and MMOLL gives 17.
                if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService().IsEqual(
                    AppSupportResource.GetCountryCode(), "DE")) {
                    if( onetouchDeviceInfo.getUnitOfMeasure()==UnitOfMeasure.MGDL){
                        //UOM mgdl
                        scanDelegate.pairingSuccess(getBgMeterDto(pairedDevice), 1);
                    }else if( onetouchDeviceInfo.getUnitOfMeasure()==UnitOfMeasure.MMOLL){
                        //UOM mmol
                        scanDelegate.pairingSuccess(getBgMeterDto(pairedDevice), 17);
                    }

                }else {
                    if (mWDObjectList.Count() != 1) {
                        scanDelegate.pairingSuccess(getBgMeterDto(pairedDevice), 0);
                    } else {
                        // Rejects unless meter and app units agree, that is MGDL with unit id 1 or
                        // MMOLL with 17. Example: meter MMOLL and iBgUnitID 1 makes the first test
                        // true (not MGDL) and the second true (unit id not 17), so the meter is
                        // unpaired and the message has $BGUOM replaced by the app's unit.
                        if ((onetouchDeviceInfo.getUnitOfMeasure() != UnitOfMeasure.MGDL)
                                || (iBgUnitID != 1)) {
                            if ((onetouchDeviceInfo.getUnitOfMeasure() != UnitOfMeasure.MMOLL)
                                    || (iBgUnitID != 17)) {
                                new Handler().postDelayed(
                                    () -> deviceManager.unpair(pairedDevice), 500);
                                scanDelegate.pairingFailed(DsmApplication.getContext().getResources().getString(
                                    R.string.LBL_UNSUPPORTED_UOM_METER_ERROR_MSG).replace("$BGUOM",
                                    AppSupportResource.GetBgUnit()));
                                return;
                            }
                        }

                        // Reached only when the units agree, so the reported 1 or 17 equals
                        // iBgUnitID.
                        if (onetouchDeviceInfo.getUnitOfMeasure() == UnitOfMeasure.MGDL) {
                            //UOM mgdl
                            scanDelegate.pairingSuccess(getBgMeterDto(pairedDevice), 1);
                        } else if (onetouchDeviceInfo.getUnitOfMeasure() == UnitOfMeasure.MMOLL) {
                            //UOM mmol
                            scanDelegate.pairingSuccess(getBgMeterDto(pairedDevice), 17);
                        }

                    }
                }
            }
        };

            // Runs on the UI thread after the pairing delay; the listener above handles both
            // outcomes.
            pairedDevice.operations().getDeviceInfo(activity, listener);
    }

    // -------------------------------------------------------------------------------------------
    // BG Target Range Functions
    // -------------------------------------------------------------------------------------------
    public void getBGTargetRange(String deviceID) {

        // The device comes from the manager's paired list by serial, not from scannedDevices, so
        // this works on instances built with the BG delegate constructor.
        OneTouchDevice activeDevice = getOneTouchDeviceWithSerialNumber(deviceID);
        activeDevice.operations().getDeviceInfo(activity, new CompletionListener<OneTouchDeviceInfo>() {

            @Override
            public void onSuccess(@NonNull OneTouchDevice pairedDevice,
                @Nullable OneTouchDeviceInfo oneTouchDeviceInfo) {

                // Both targets are unboxed from the map before switching threads, so only two ints
                // reach the UI thread.
                int lowRange = oneTouchDeviceInfo.getBloodGlucoseTargets().get(
                    BloodGlucoseTargetType.LOW);
                int highRange = oneTouchDeviceInfo.getBloodGlucoseTargets().get(
                    BloodGlucoseTargetType.HIGH);

                activity.runOnUiThread(()-> onTargetRangeReceived(lowRange, highRange));
            }

            @Override
            public void onFailure(@NonNull OneTouchError error) {
                activity.runOnUiThread(()-> onTargetRangeFailed());
            }


            private void onTargetRangeFailed() {
                bgDelegate.bgTargetError("Failed to get target range");
            }

            private void onTargetRangeReceived(int lowRange,int highRange) {
                BGMeterTargetModel bgMeterTargetModel
                        = new BGMeterTargetModel(lowRange, highRange);
                bgDelegate.bgTarget(bgMeterTargetModel);
            }
        });
    }

    public void setBGTargetRange(String deviceID, BGMeterTargetModel bgMeterTargetModel) {
        OneTouchDevice connectedDevice = getOneTouchDeviceWithSerialNumber(deviceID);
        // Writes LOW first; applyBgTarget chains to HIGH itself once LOW succeeds.
        applyBgTarget(connectedDevice, bgMeterTargetModel, BloodGlucoseTargetType.LOW);
    }


    private void applyBgTarget(OneTouchDevice connectedDevice, BGMeterTargetModel bgMeterTargetModel,
        BloodGlucoseTargetType targetType) {

        // Any target type other than HIGH takes the model's low value.
        int target = (targetType == BloodGlucoseTargetType.HIGH) ? bgMeterTargetModel.mBgHighTargetRange
                : bgMeterTargetModel.mBgLowTargetRange;

        connectedDevice.operations().setBloodGlucoseTarget(activity, targetType, target,
                new CompletionListener<Integer>() {
                    @Override
                    public void onSuccess(@NonNull OneTouchDevice pairedDevice) {
                        super.onSuccess(pairedDevice);

                        // onTargetSet runs on the UI thread, so the HIGH request is also issued
                        // from there.
                        activity.runOnUiThread(()-> onTargetSet(targetType,pairedDevice,bgMeterTargetModel));

                    }

                    @Override
                    public void onFailure(@NonNull OneTouchError error) {
                        super.onFailure(error);
                        activity.runOnUiThread(()-> onTargetFailed());
                    }

                    private void onTargetSet(BloodGlucoseTargetType targetType, OneTouchDevice pairedDevice,
                        BGMeterTargetModel bgMeterTargetModel) {
                        // Example: low 70 and high 180 write LOW 70, whose success writes HIGH
                        // 180, and only that second success calls setBGTargetSuccess; a LOW
                        // failure reports bgTargetError and HIGH is never tried.
                        if (targetType == BloodGlucoseTargetType.LOW) {
                            //Low range is set. Set HIGH value now.
                            applyBgTarget(pairedDevice, bgMeterTargetModel, BloodGlucoseTargetType.HIGH);
                        } else {
                            if(bgDelegate != null) {
                                bgDelegate.setBGTargetSuccess();
                            }
                        }
                    }

                    private void onTargetFailed() {
                        if(bgDelegate != null) {
                            bgDelegate.bgTargetError("Failed to set target range");
                        }
                    }
                });

    }

    // -------------------------------------------------------------------------------------------
    // BG Records
    // -------------------------------------------------------------------------------------------
    public void getBgRecords(String deviceID, int lastAnchor) {
        OneTouchDevice device = getOneTouchDeviceWithSerialNumber(deviceID);
        // A serial with no paired device is reported as Device not found and no request is sent.
        if(device == null) {
            bgDelegate.bgRecordsError("Device not found");
            return;
        }
        Integer anchor = null;
        // An anchor of 0 or below is sent as null instead of a number; for example lastAnchor 0
        // gives null and 42 gives 42.
        if ( lastAnchor > 0 ) { anchor = lastAnchor; }

        device.operations().getBloodGlucoseRecords(activity, anchor, BloodGlucoseTestType.BLOOD_TEST,
                new CompletionListener<BloodGlucoseRecordResponse>() {
            @Override
            public void onSuccess(@NonNull OneTouchDevice pairedDevice,
                @NonNull BloodGlucoseRecordResponse bloodGlucoseRecordResponse) {
                // The flag is set right after posting, so a second onSuccess is dropped even if
                // the first has not yet run on the UI thread.
                if(!recordsDelivered){
                    activity.runOnUiThread(()-> onRecordsReceived(bloodGlucoseRecordResponse));
                    recordsDelivered = true;
                }
            }

            @Override
            public void onFailure(@NonNull OneTouchError error) {
                if(bgDelegate != null) {
                    activity.runOnUiThread(()-> onRecordsFailed());
                }
            }

            private void onRecordsReceived(BloodGlucoseRecordResponse bloodGlucoseRecordResponse) {
                IWDObjectList mWDObjectList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();

                for (int i = 0; i < bloodGlucoseRecordResponse.getBloodGlucoseRecords().size(); i++) {
                    BloodGlucoseRecord record = bloodGlucoseRecordResponse.getBloodGlucoseRecords().get(i);

                    short error = 0;
                    int resultValue = 0;

                    // Meter-flagged results replace the value: HIGH_GLUCOSE gives error 2 and
                    // value 601, any other error gives error 1 and value 19.
                    if (record.getError() != BloodGlucoseRecordError.NO_ERROR) {
                        error = record.getError() == BloodGlucoseRecordError.HIGH_GLUCOSE ? (short) 2 : 1;
                        //Mark the BG value as High | Low if the meter reported it
                        resultValue = record.getError() == BloodGlucoseRecordError.HIGH_GLUCOSE ? 601 : 19; // 19 is used for Low
                    } else {
                        resultValue = record.getValue();
                        // The corrupted check applies only to error-free readings; those are
                        // dropped, while records flagged high or low are always kept.
                        if(record.isCorrupted()){
                            continue;
                        }
                    }
                    // Example: an error-free, uncorrupted reading of 120 adds value 120 with error
                    // 0; a HIGH_GLUCOSE record adds 601 with error 2.
                    mWDObjectList.AddItem(new BGMeterModel(resultValue,record.getDate(),error));
                }
                if(bgDelegate != null) {
                    // Passes the response's anchor back so the caller can resume from it on the
                    // next getBgRecords call.
                    bgDelegate.bgRecords(mWDObjectList, bloodGlucoseRecordResponse.getLastAnchor());
                }

            }

            private void onRecordsFailed() {
                bgDelegate.bgRecordsError("Device not found");
            }
        });
    }

    // --------------------------------------------------------------------------------------------
    // Other - Midsize Functions
    // --------------------------------------------------------------------------------------------

    // get one touch device
    public OneTouchDevice getOneTouchDeviceWithSerialNumber(String serialNumber) {
        // Linear search over the manager's paired devices; returns the first serial match, or null
        // when none matches.
        for (OneTouchDevice device : deviceManager.getPairedDevices()) {
            if (device.getSerialNumber().equals(serialNumber)) {
                return device;
            }
        }
        return null;
    }

    // return list of paired devices
    public IStringList getPairedMeterSerialNumberList() {
        DiabetesQueryEnricher queryEnricher;
        BGMeterLookUpDTO bgMeterDTO;
        IStringList stringList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringList();
        queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                .GetDiabetesQueryEnricher();

        // Only paired devices that also have a lookup record in the query enricher are listed;
        // others are skipped.
        for (OneTouchDevice device : deviceManager.getPairedDevices()) {
            bgMeterDTO = queryEnricher.getBGMeterLookUpDTO(device.getSerialNumber());
            if(bgMeterDTO!= null) {
                stringList.AddItem(bgMeterDTO.SerialNumber);
            }
        }
        return stringList;
    }

    public void onDestory(){
        // Stops scanning, re-arms record delivery and drops both delegates; callbacks that check
        // for a null delegate then skip it.
        stopScanForDevices();
        recordsDelivered =false;
        scanDelegate = null;
        bgDelegate = null;
    }


    public boolean isAutoSyncTimeOn() {
        return deviceManager.getAutoClockSync();
    }

    public void setAutoSyncTime(boolean isAutoSync) {
        deviceManager.setAutoClockSync(isAutoSync);
    }

    public boolean isBluetoothOn() {
        // Uses the same READY test as onStateChanged.
        return (deviceManager.getManagerState() == OneTouchDeviceManagerState.READY);
    }

    public static boolean isAnyMeterPaired() {
        IWDObjectList mWDObjectList = getPairedDeviceList();
        // Counts only paired meters that have a lookup record, so a library pairing without one
        // counts as no meter.
        return (mWDObjectList.Count()>0);
    }

    public static boolean isGetActiveMeterPaired() {
        IWDObjectList mWDObjectList = getActivePairedDeviceList();
        return (mWDObjectList.Count()>0);
    }

    // returns all the paired devices
    public static IWDObjectList getPairedDeviceList(){
        // Static like deviceManager, so callers need no instance; devices with no lookup record
        // are left out.
        IWDObjectList mWDObjectList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        BGMeterLookUpDTO bgMeter;
        DiabetesQueryEnricher queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                .GetDiabetesQueryEnricher();
        for (OneTouchDevice device : deviceManager.getPairedDevices()) {
            bgMeter = queryEnricher.getBGMeterLookUpDTO(device.getSerialNumber());
            if(bgMeter != null){
                mWDObjectList.AddItem(bgMeter);
            }

        }
        return mWDObjectList;
    }

    public static IWDObjectList getActivePairedDeviceList(){
        IWDObjectList mWDObjectList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
        BGMeterLookUpDTO bgMeter;
        DiabetesQueryEnricher queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                .GetDiabetesQueryEnricher();
        for (OneTouchDevice device : deviceManager.getPairedDevices()) {
            bgMeter = queryEnricher.getBGMeterLookUpDTO(device.getSerialNumber());
            if(bgMeter != null) {
                // Only lookup records with Status 1 or 2 are counted as active here.
                if((bgMeter.Status == 1) || (bgMeter.Status == 2)) {
                    mWDObjectList.AddItem(bgMeter);
                }
            }
        }
        return mWDObjectList;
    }

    public static void unpairAllPairedDevices() {
        for (OneTouchDevice device : deviceManager.getPairedDevices()) {
             // Unpairs in the library only; lookup records in the query enricher are not changed
             // here.
             deviceManager.unpair(device);
        }
    }

    // builds a meter lookup DTO from a OneTouch device
    public BGMeterLookUpDTO getBgMeterDto(OneTouchDevice onetouchDevice) {
        BGMeterLookUpDTO bgMeterLookUpDTO = new BGMeterLookUpDTO();
        // The serial number fills both MeterId and SerialNumber, so the two fields always hold the
        // same value.
        bgMeterLookUpDTO.MeterId = onetouchDevice.getSerialNumber();
        bgMeterLookUpDTO.SerialNumber = onetouchDevice.getSerialNumber();
        bgMeterLookUpDTO.Name = onetouchDevice.getName();
        bgMeterLookUpDTO.MakeId = onetouchDevice.getManufacturer();
        bgMeterLookUpDTO.ModelId = onetouchDevice.getModelNumber();
        // Compares the type's enum name, so only that one type has its ModelId replaced; all
        // others keep getModelNumber.
        if (onetouchDevice.getType().name().equals("ULTRA_PLUS_FLEX")){
            bgMeterLookUpDTO.ModelId = "Ultra Plus Flex"; //OneTouch library returns meter model as "ULTRA_PLUS_FLEX" while
            // searching for meter. However, the model name should be "Ultra Plus Flex".
        }
        return bgMeterLookUpDTO;
    }

}
