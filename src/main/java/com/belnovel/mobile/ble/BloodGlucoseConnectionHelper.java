/*
 * Reads stored readings from a glucose meter over an RxAndroidBle connection through the Record
 * Access Control Point (RACP). Commands are written to RACP while setupReadings collects
 * measurement (2A18) and optional measurement context (2A34) notifications. That collection stops
 * at the first RACP indication, and the two streams are joined by sequence number into sorted
 * GlucoseReading lists. getLast20Readings chains latestRecord and recordsGreaterThan to fetch the
 * newest records. sendCommand subscribes to setupReadings first, so the notifications are in place
 * before the command is written.
 */
package com.belnovel.mobile.ble;

import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.exceptions.BleCharacteristicNotFoundException;
import com.belnovel.common.BelnovelLog;
import com.belnovel.mobile.ble.BLEStandard.Glucose;
import com.belnovel.mobile.ble.BLEStandard.Glucose.Measurement;
import com.belnovel.mobile.ble.BLEStandard.Glucose.MeasurementContext;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class BloodGlucoseConnectionHelper {

    /**
     * getNumberOfRecords also uses this characteristic and reads its indications directly.
     */
    static final UUID RACP_UUID = CompatBluetoothUuid.getUUIDfrom16BitCode("2A52");

    /**
     * Maps the response code of an RACP indication. Unknown covers any code outside 1 to 9.
     */
    private enum RACPResponse {
        Unknown("Unknown Response code"),
        Success("Success"),
        OpCodeNotSupported("Op Code is not supported"),
        InvalidOperator("Invalid Operator"),
        OperatorNotSupported("Operator not supported"),
        InvalidOperand("Invalid Operand"),
        NoReadings("No readings"),
        AbortUnsuccessful("Abort unsuccessful"),
        ProcedureNotCompleted("Procedure did not complete"),
        OperandNotSupported("Operand is not supported");

        private final String message;

        RACPResponse(String message) {
            this.message = message;
        }

        String getMessage() {
            return message;
        }

    }

    /**
     * Each measurement is paired with the context that has the same sequence number, or with null
     * if none arrived. Contexts without a matching measurement are dropped. The list follows map
     * order, and sendCommand sorts it afterwards.
     */
    @NonNull
    private static List<Glucose.GlucoseReading> generateGlucoseReadings(Map<Integer, Measurement> measurements, Map<Integer, MeasurementContext> contexts) {
        List<Glucose.GlucoseReading> readings = new ArrayList<>();
        for (Measurement m : measurements.values()) {
            readings.add(new Glucose.GlucoseReading(m, contexts.get(m.sequenceNumber)));
        }
        return readings;
    }

    static Observable<Glucose.GlucoseReading> getLast20Readings(RxBleConnection rxBleConnection) {
        return latestRecord(rxBleConnection)
                .flatMap(reading -> {
                    // Example: a latest sequence of 57 gives 38, so records 38 to 57 (20 records)
                    // are requested. A latest sequence of 5 is clamped to 0.
                    int readingId = Math.max(reading.sequenceNumber - 19, 0);
                    // If that range comes back empty, it asks again for every record from 1.
                    return recordsGreaterThan(rxBleConnection, readingId)
                            .flatMap(readings -> (readings.size() > 0) ? Single.just(readings)
                                    : recordsGreaterThan(rxBleConnection, 1)).toMaybe();
                }).switchIfEmpty(Single.just(Collections.emptyList())).flatMapObservable(Observable::fromIterable);
    }

    private static Observable<Measurement> getMeasurement(Observable<byte[]> in) {
        return in.map(Measurement::new);
    }

    private static Observable<MeasurementContext> getMeasurementContext(Observable<byte[]> in) {
        return in.map(bytes -> {
            MeasurementContext context = new MeasurementContext();
            MeasurementContext.parse(bytes, context);
            return context;
        });
    }

    static Single<Integer> getNumberOfRecords(RxBleConnection rxBleConnection) {

        // The command write is merged into the indication stream, so it is sent only after
        // indications are set up. Only responses whose first byte is 0x05 pass through. The first
        // one is converted to an int, and if the stream ends first, the Single errors.
        return rxBleConnection.setupIndication(RACP_UUID).flatMap(notifications -> {
            Completable send = writeCommand(rxBleConnection, BLEStandard.Glucose.RecordAccessControlPoint.getNumberOfStoredRecords()).ignoreElement();
            return notifications.mergeWith(send).filter(bytes -> bytes[0] == 0x05);
        }).map(ResponseOperandBytes -> BLEStandard.Util.readBigDecimalFromCharacteristic(ResponseOperandBytes, 18, 2).intValue()).take(1).firstOrError();

    }

    static Maybe<Glucose.GlucoseReading> latestRecord(RxBleConnection rxBleConnection) {
        // Empty when the latest-record command returns no readings; otherwise the first reading of
        // the sorted list.
        return sendCommand(rxBleConnection, BLEStandard.Glucose.RecordAccessControlPoint.getLatestRecordCommand()).flatMapMaybe(readings -> Observable.fromIterable(readings).firstElement());
    }

    static Single<List<Glucose.GlucoseReading>> recordsGreaterThan(RxBleConnection rxBleConnection, int id) {
        return sendCommand(rxBleConnection, BLEStandard.Glucose.RecordAccessControlPoint.getRecordsGreaterThanOrEqualCommand(id));
    }

    private static Single<List<Glucose.GlucoseReading>> sendCommand(RxBleConnection rxBleConnection, byte[] command) {
        // zip waits for both the collected readings and the write result, then sorts the readings
        // with GlucoseReadingComparator. firstOrError uses only the first Single from
        // setupReadings and fails if none is emitted.
        return setupReadings(rxBleConnection).flatMapSingle(in -> Single.zip(in, writeCommand(rxBleConnection, command), (i, v) -> {
            Collections.sort(i, new Glucose.GlucoseReadingComparator());
            return i;
        })).firstOrError();
    }

    private static Observable<Observable<MeasurementContext>> setupContext(final RxBleConnection rxBleConnection) {
        // A meter without the context characteristic gets an empty context stream, so the read
        // does not fail. Any other error is passed on.
        return rxBleConnection.setupNotification(CompatBluetoothUuid.getUUIDfrom16BitCode("2A34")).onErrorResumeNext(throwable -> {
            if (throwable instanceof BleCharacteristicNotFoundException) {
                BelnovelLog.i("Device does not contain Measurement Context characteristic");
                return Observable.just(Observable.empty());
            } else
                return Observable.error(throwable);
        }).map(BloodGlucoseConnectionHelper::getMeasurementContext);
    }

    private static Observable<Observable<Measurement>> setupMeasurement(final RxBleConnection rxBleConnection) {
        return rxBleConnection.setupNotification(CompatBluetoothUuid.getUUIDfrom16BitCode("2A18")).map(BloodGlucoseConnectionHelper::getMeasurement);
    }

    private static Observable<Observable<RACPResponse>> setupRacpIndication(final RxBleConnection rxBleConnection) {
        return rxBleConnection.setupIndication(RACP_UUID)
                .map(tObservable -> tObservable
                        .map(bytes -> {
                            // Takes the response code from byte index 3. Any value not listed maps
                            // to Unknown.
                            switch (bytes[3]) {
                                case 0x01:
                                    return RACPResponse.Success;
                                case 0x02:
                                    return RACPResponse.OpCodeNotSupported;
                                case 0x03:
                                    return RACPResponse.InvalidOperator;
                                case 0x04:
                                    return RACPResponse.OperatorNotSupported;
                                case 0x05:
                                    return RACPResponse.InvalidOperand;
                                case 0x06:
                                    return RACPResponse.NoReadings;
                                case 0x07:
                                    return RACPResponse.AbortUnsuccessful;
                                case 0x08:
                                    return RACPResponse.ProcedureNotCompleted;
                                case 0x09:
                                    return RACPResponse.OperandNotSupported;
                                default:
                                    return RACPResponse.Unknown;
                            }
                        }).doOnNext(response -> {
                            // NoReadings counts as a normal outcome and is not logged.
                            if (response != RACPResponse.Success && response != RACPResponse.NoReadings) {
                                BelnovelLog.w("Non Success RACP response received: %s", response.getMessage());
                            }
                        }));
    }

    static Observable<Single<List<Glucose.GlucoseReading>>> setupReadings(RxBleConnection rxBleConnection) {

        // combineLatest emits once both notification setups are ready. toMap keys by sequence
        // number, so for a repeated sequence number the later value wins. takeUntil ends the
        // stream at the first RACP indication, whatever its response code.
        return Observable.combineLatest(setupMeasurement(rxBleConnection), setupContext(rxBleConnection),
                (m, c) -> Single.zip(m.toMap(input -> input.sequenceNumber), c.toMap(input -> input.sequenceNumber),
                        (t1, t2) -> generateGlucoseReadings(t1, t2)
                ))
                .takeUntil(setupRacpIndication(rxBleConnection)
                        .flatMap(tObservable -> tObservable).take(1));
    }

    /**
     * sendCommand and getNumberOfRecords both issue their RACP writes through this.
     */
    private static Single<byte[]> writeCommand(RxBleConnection rxBleConnection, byte[] command) {
        return rxBleConnection.writeCharacteristic(RACP_UUID, command);
    }

}
