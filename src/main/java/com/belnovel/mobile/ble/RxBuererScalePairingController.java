/*
 * Pairs with a scale over BLE in steps: it runs the base SIG handling, writes the current time,
 * registers a new user with a random consent code, then validates that user and code through a
 * write and an indication on the 2A9F characteristic. Each request subscribes to indications
 * before its write so the reply is caught, and takes the first matching reply as a Single. On
 * success the user index and consent code are stored in the peripheral's session data under this
 * device's MAC address. The returned Observable emits no measurements; it only completes or
 * errors.
 */
package com.belnovel.mobile.ble;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleDevice;
import com.belnovel.common.BelnovelLog;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

final class RxBuererScalePairingController extends RxBluetoothSIGPairingController<BodyWeightMeasurement> {

    RxBuererScalePairingController(@NonNull RxBleDevice device, @NonNull BluetoothPeripheral bluetoothPeripheral) {
        super(device, bluetoothPeripheral);
    }

    private static final int MIN_SESSION_ID = 1;
    private static final int MAX_SESSION_ID = 9999;

    private static final String RACP_UUID = "2A9F";

    private static int generateConsent() {

        Random random = new SecureRandom();
        // nextInt(9999) yields 0 to 9998, so the code is 1 to 9999 and fits the two-byte field it
        // is written into.
        return random.nextInt(MAX_SESSION_ID) + MIN_SESSION_ID;
    }

    private static void saveConsentCode(BluetoothPeripheral peripheral, String macAddress, Pair<Integer, Integer> consentSession) {

        BelnovelLog.i("Saving Consent Code");
        ConcurrentHashMap<Object, Object> sessionMap = peripheral.getSessionData(macAddress);

        // With no earlier session data for this address, a fresh map is started.
        if (sessionMap == null) {
            sessionMap = new ConcurrentHashMap<>();
        }

        // consentCodes is replaced by a one-entry map, so only the latest paired user's code is
        // kept.
        Map<Integer, Integer> consentMap = new HashMap<>();
        consentMap.put(consentSession.first, consentSession.second);

        sessionMap.put("consentCodes", consentMap);

        sessionMap.put("pairedUserIndex", consentSession.first);

        peripheral.setSessionData(macAddress, sessionMap);
    }

    private static Single<Pair<Integer, Integer>> validateUserCode(RxBleConnection connection, final int user, final int consentCode) {

        Observable<byte[]> indicationObservable = connection.setupIndication(CompatBluetoothUuid.getUUIDfrom16BitCode(RACP_UUID)) // (descriptor write)
                .flatMap(notificationObservable -> notificationObservable);
        // Little-endian: user 3 with consent 300 gives the bytes 02 03 2C 01.
        final byte[] request = ByteBuffer
                .allocate(4)
                .order(ByteOrder.LITTLE_ENDIAN) // << enable the ByteBuffer to operate in Little-endian mode
                .put((byte) 2) // Op Code
                .put((byte) user) // User index
                .putShort((short) consentCode) // Consent code
                .array();

        // Only indications whose second byte is 2, the op code sent in this request, count as the
        // reply.
        return indicationObservable
                .filter(bytes -> bytes[1] == 2)
                .mergeWith(connection.writeCharacteristic(CompatBluetoothUuid.getUUIDfrom16BitCode("2A9f"), request).ignoreElement())
                .flatMapSingle(bytes -> {
                    // Any reply other than this exact three-byte array fails the validation.
                    if (Arrays.equals(bytes, new byte[]{0x20, 0x02, 0x01})) {
                        return Single.just(new Pair<>(user, consentCode));
                    } else {
                        return Single.error(new RuntimeException("Invalid Consent Code"));
                    }
                }).firstOrError();
    }

    private static Single<Pair<Integer, Integer>> writeNewUser(RxBleConnection connection) {

        final int consent = generateConsent();

        Observable<byte[]> indicationObservable = connection.setupIndication(CompatBluetoothUuid.getUUIDfrom16BitCode(RACP_UUID)) // (descriptor write)
                .flatMap(notificationObservable -> notificationObservable);

        // Consent 300 gives the bytes 01 2C 01.
        byte[] pairingRequest = ByteBuffer.allocate(3)
                .order(ByteOrder.LITTLE_ENDIAN)
                .put((byte) 1) // op code
                .putShort((short) consent) // Consent
                .array();

        return indicationObservable
                .filter(bytes -> {

                    return bytes[1] == 0x01;
                })
                .mergeWith(
                        connection
                                .writeCharacteristic(CompatBluetoothUuid.getUUIDfrom16BitCode(RACP_UUID), pairingRequest) // (characteristic write)
                                .ignoreElement()
                ).flatMapSingle(bytes -> {
                    // Byte 2 holds the result, and any value but 1 fails; on success byte 3 is
                    // taken as the new user index.
                    if (bytes[2] != 0x01) {
                        return Single.error(new RuntimeException("User registration failed, result code " + bytes[2]));
                    }
                    return Single.just(new Pair<>((int) bytes[3], consent));
                }).firstOrError();
    }

    @Override
    public @NonNull Observable<BodyWeightMeasurement> handleConnection(@NonNull RxBleConnection connection) {

        // The result of writeSIGCurrentTime is discarded; only its completion lets user
        // registration start.
        return super.handleConnection(connection).ignoreElements()
                .andThen(BluetoothController.writeSIGCurrentTime(connection)).ignoreElement()
                .andThen(writeNewUser(connection)).flatMapCompletable(session -> {

                    // Validates the index and code just returned by registration, and saves them
                    // only when validation succeeds.
                    return validateUserCode(connection, session.first, session.second)
                            .doOnSuccess(consentSession -> saveConsentCode(getBluetoothPeripheral(), getBluetoothDevice().getMacAddress(), consentSession))
                            .ignoreElement();
                })
                .andThen(Observable.empty());
    }
}
