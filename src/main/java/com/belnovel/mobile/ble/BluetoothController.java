/*
 * Static helpers around RxAndroidBle connections. They cover connecting with errors mapped to
 * BelnovelBluetoothException, subscribing to a characteristic by whichever of notify, indicate or
 * read it supports, and compat setups that write the CCC descriptor themselves. They also check
 * and write the SIG time characteristics and read device information strings. The other helpers
 * work on the RxBleConnection that connectRxGatt emits. removeBond works on the underlying
 * BluetoothDevice through reflection.
 */
package com.belnovel.mobile.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.polidea.rxandroidble2.NotificationSetupMode;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.RxBleDeviceServices;
import com.polidea.rxandroidble2.Timeout;
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException;
import com.polidea.rxandroidble2.exceptions.BleGattCallbackTimeoutException;
import com.belnovel.common.ByteUtil;
import com.belnovel.common.BelnovelLog;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

final class BluetoothController {

    /**
     * The method is found by reflection. Any failure, such as a missing method or an invocation
     * error, is logged and returns false. A true result only means the call did not throw, since
     * the boolean returned by removeBond is ignored.
     */
    static boolean removeBond(RxBleDevice rxBleDevice) {
        try {
            BluetoothDevice device = rxBleDevice.getBluetoothDevice();
            Method m = Class
                    .forName(BluetoothDevice.class.getCanonicalName())
                    .getMethod("removeBond", (Class[]) null);
            m.invoke(device, (Object[]) null);
            BelnovelLog.i("Cleared Pairing for " + rxBleDevice.getMacAddress());
            return true;
        } catch (Throwable e) {
            BelnovelLog.e("Error un-pairing", e);
            BelnovelLog.i("Unpair: no peripheral found for " + rxBleDevice.getMacAddress());
            return false;
        }
    }

    static Observable<RxBleConnection> connectRxGatt(RxBleDevice rxBleDevice, boolean autoConnect) {
        // The default timeout is 30 seconds.
        return connectRxGatt(rxBleDevice, autoConnect, 30);
    }

    static Observable<RxBleConnection> connectRxGatt(RxBleDevice rxBleDevice, boolean autoConnect, int timeout) {
        // Every connection error is rewrapped as a BelnovelBluetoothException, except the
        // disconnect states handled below.
        return rxBleDevice.establishConnection(autoConnect, new Timeout(timeout, TimeUnit.SECONDS)).onErrorResumeNext(throwable -> {
            if (throwable instanceof BleDisconnectedException) {
                BleDisconnectedException disconnectException = ((BleDisconnectedException) throwable);
                if (disconnectException.state == 133) {
                    return Observable.error(new BelnovelBluetoothException(BluetoothError.ConnectionFailure, BluetoothError.ConnectionFailure.getMessage(), throwable));
                } else if (disconnectException.state == -1) {
                    return Observable.error(new BelnovelBluetoothException(BluetoothError.BluetoothTurnedOff, BluetoothError.BluetoothTurnedOff.getMessage(), disconnectException));
                }
                // Any other disconnect state completes the stream silently, so subscribers see
                // completion rather than an error.
                return Observable.empty();
            }
            // GATT callback timeouts become ConnectionTimeout, and every remaining error becomes
            // ConnectionFailure.
            if (throwable instanceof BleGattCallbackTimeoutException) {
                return Observable.error(new BelnovelBluetoothException(BluetoothError.ConnectionTimeout, BluetoothError.ConnectionTimeout.getMessage(), throwable));
            }
            return Observable.error(new BelnovelBluetoothException(BluetoothError.ConnectionFailure, BluetoothError.ConnectionFailure.getMessage(), throwable));
        });
    }

    static Observable<byte[]> setupCharacteristic(RxBleConnection rxBleConnection, BluetoothGattCharacteristic characteristic) {
        // When a characteristic has several properties, notify is chosen over indicate and
        // indicate over read. A read emits one value and completes. A characteristic with none of
        // the three gets an error.
        int properties = characteristic.getProperties();
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            // flatMap flattens the Observable of notification streams into one byte stream.
            return ObservablesKt.completeOnChildCompletion(rxBleConnection.setupNotification(characteristic, NotificationSetupMode.QUICK_SETUP)).flatMap(restart -> restart);
        } else if ((properties & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
            return ObservablesKt.completeOnChildCompletion(rxBleConnection.setupIndication(characteristic, NotificationSetupMode.QUICK_SETUP)).flatMap(restart -> restart);
        } else if ((properties & BluetoothGattCharacteristic.PROPERTY_READ) != 0) {
            return rxBleConnection.readCharacteristic(characteristic).toObservable();
        }
        return Observable.error(new Throwable("Characteristic does not have valid properties"));
    }

    static Observable<byte[]> setupCharacteristic(RxBleConnection rxBleConnection, UUID uuid) {
        return rxBleConnection.getCharacteristic(uuid).flatMapObservable(characteristic -> setupCharacteristic(rxBleConnection, characteristic));
    }

    /**
     * COMPAT mode does not write the descriptor, so this writes ENABLE_INDICATION_VALUE to the
     * 2902 descriptor itself. The write starts 500 ms after subscription and is merged into the
     * value stream, so it runs while that stream is subscribed.
     */
    static Observable<Observable<byte[]>> setupRxIndicationCompat(RxBleConnection rxBleConnection, BluetoothGattCharacteristic tx) {
        return ObservablesKt.completeOnChildCompletion(rxBleConnection.setupIndication(tx, NotificationSetupMode.COMPAT)
                .map(observable -> observable.mergeWith(writeRxDescriptor(rxBleConnection,
                        tx.getDescriptor(CompatBluetoothUuid.getUUIDfromString("2902")),
                        BluetoothGattDescriptor.ENABLE_INDICATION_VALUE).delaySubscription(500, TimeUnit.MILLISECONDS)))
        );
    }

    /**
     * Looks up the characteristic by UUID first, then applies the compat indication setup to it.
     */
    static Observable<Observable<byte[]>> setupRxIndicationCompat(RxBleConnection rxBleConnection, UUID uuid) {
        return findRxCharacteristic(rxBleConnection, uuid)
                .flatMapObservable(tx -> setupRxIndicationCompat(rxBleConnection, tx));
    }

    /**
     * Same as the indication variant, but writes ENABLE_NOTIFICATION_VALUE, and
     * completeOnChildCompletion also wraps the characteristic lookup.
     */
    static Observable<Observable<byte[]>> setupRxNotificationCompat(RxBleConnection rxBleConnection, UUID uuid) {
        return ObservablesKt.completeOnChildCompletion(findRxCharacteristic(rxBleConnection, uuid)
                .flatMapObservable(tx -> rxBleConnection.setupNotification(tx, NotificationSetupMode.COMPAT)
                        .map(observable -> observable.mergeWith(writeRxDescriptor(rxBleConnection, tx.getDescriptor(CompatBluetoothUuid.getUUIDfromString("2902")),
                                BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE).delaySubscription(500, TimeUnit.MILLISECONDS)))));
    }

    /**
     * Returns true if any service has a 2A2B characteristic with PROPERTY_WRITE. break leaves only
     * the inner loop, but once canWrite is true it stays true.
     */
    static Boolean canWriteSIGCurrentTime(RxBleDeviceServices services) {
        boolean canWrite = false;
        for (BluetoothGattService service : services.getBluetoothGattServices()) {
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                if (CompatBluetoothUuid.getUUIDfrom16BitCode("2A2B").equals(characteristic.getUuid())) {
                    int properties = characteristic.getProperties();
                    if ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0) {
                        canWrite = true;
                        break;
                    }
                }
            }
        }
        return canWrite;
    }

    /**
     * Same check as canWriteSIGCurrentTime, for 2A08.
     */
    static Boolean canWriteSIGDateTime(RxBleDeviceServices services) {
        boolean canWrite = false;
        for (BluetoothGattService service : services.getBluetoothGattServices()) {
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                if (CompatBluetoothUuid.getUUIDfrom16BitCode("2A08").equals(characteristic.getUuid())) {
                    int properties = characteristic.getProperties();
                    if ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0) {
                        canWrite = true;
                        break;
                    }
                }
            }
        }
        return canWrite;
    }

    static Single<BluetoothGattCharacteristic> findRxCharacteristic(RxBleConnection rxBleConnection, UUID uuid) {
        return rxBleConnection.getCharacteristic(uuid);
    }

    /**
     * Reads eight characteristics and replaces each failure with an empty string, so one missing
     * characteristic does not fail the whole read. Results are keyed by the same code string, so a
     * device without 2A2A gets "" under "2A2A".
     */
    static Single<Map<String, String>> readDeviceInfo(RxBleConnection rxBleConnection) {
        return Single.zip(
                readStringFromRxCharacteristic(rxBleConnection, "2A25").onErrorReturnItem(""),
                readStringFromRxCharacteristic(rxBleConnection, "2A29").onErrorReturnItem(""),
                readStringFromRxCharacteristic(rxBleConnection, "2A24").onErrorReturnItem(""),
                readStringFromRxCharacteristic(rxBleConnection, "2A26").onErrorReturnItem(""),
                readStringFromRxCharacteristic(rxBleConnection, "2A27").onErrorReturnItem(""),
                readStringFromRxCharacteristic(rxBleConnection, "2A28").onErrorReturnItem(""),
                readStringFromRxCharacteristic(rxBleConnection, "2A23").onErrorReturnItem(""),
                readStringFromRxCharacteristic(rxBleConnection, "2A2A").onErrorReturnItem(""),
                (t1, t2, t3, t4, t5, t6, t7, t8) -> {
                    Map<String, String> map = new HashMap<>();
                    map.put("2A25", t1);
                    map.put("2A29", t2);
                    map.put("2A24", t3);
                    map.put("2A26", t4);
                    map.put("2A27", t5);
                    map.put("2A28", t6);
                    map.put("2A23", t7);
                    map.put("2A2A", t8);
                    return map;
                });
    }

    /**
     * The uuid string goes through getUUIDfromString, and the raw bytes are converted by
     * ByteUtil.bytesToString.
     */
    static Single<String> readStringFromRxCharacteristic(RxBleConnection rxBleConnection, String uuid) {
        return rxBleConnection.readCharacteristic(CompatBluetoothUuid.getUUIDfromString(uuid)).map(ByteUtil::bytesToString);
    }

    static Completable writeRxDescriptor(RxBleConnection rxBleConnection, BluetoothGattDescriptor descriptor, final byte[] bytes) {
        return rxBleConnection.writeDescriptor(descriptor, bytes)
                .doOnComplete(() -> {
                    BelnovelLog.i("On Descriptor Write " + descriptor.getUuid().toString());
                    BelnovelLog.d(bytes);
                });
    }

    static Single<byte[]> writeSIGCurrentTime(RxBleConnection rxBleConnection) {
        // The value comes from BLEStandard.CurrentTimeService.getCurrentTime.
        // canWriteSIGCurrentTime tells whether the characteristic accepts writes.
        return rxBleConnection.writeCharacteristic(CompatBluetoothUuid.getUUIDfrom16BitCode("2A2B"), BLEStandard.CurrentTimeService.getCurrentTime());
    }

    static Single<byte[]> writeSIGDateTime(RxBleConnection rxBleConnection, Date date) {
        // The date is encoded by BLEStandard.DateTime.get. canWriteSIGDateTime tells whether 2A08
        // accepts writes.
        return rxBleConnection.writeCharacteristic(CompatBluetoothUuid.getUUIDfrom16BitCode("2A08"), BLEStandard.DateTime.get(date));
    }


}
