/*
 * Runs one Bluetooth request to completion inside a suspending call and returns its typed result.
 * Scan requests turn an Rx scan stream into a single suspended value. Pair and read requests pick
 * a device-specific controller by peripheral ID, suspend on it, turn its measurements into sorted
 * records and store the device as known. Monitor requests are passed to the module's background
 * delegate. Every branch reaches shared module state through `outer`: its scanner, BLE client,
 * context, session and background delegate. Pair and read wrap their work in delegate start and
 * complete notices, and report the outcome to the request's onCompleted callback before they
 * return or throw.
 */
package com.belnovel.mobile.ble

import com.belnovel.common.BelnovelLog
import com.belnovel.mobile.InvalidUserException
import com.belnovel.mobile.Peripheral
import com.belnovel.mobile.User
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.TimeoutException

/**
 * A [RequestExecutor] for [RxBleClient]-based systems.
 */
internal class RxBluetoothRequestExecutor(
        private val outer: RxBluetoothModule
) : RequestExecutor {

    /**
     * Picks a branch by the runtime type of request, and each branch casts its concrete result to
     * T without a check. Because T is erased, a caller whose T does not match the request kind
     * gets no error here; the ClassCastException appears later, where the caller uses the value. A
     * request of any type outside the four handled kinds ends in NoWhenBranchMatchedException.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun <T:BluetoothResult> enqueue(
            request: BluetoothRequest<T>
    ) : T {

        // The request kinds are tested in order. The whole if/else-if chain and the final when
        // form one returned expression, but the pair and read branches return early from inside
        // their try blocks.
        return if(request is ScanRequest) {
            // Suspends until the scan ends. `it` is the continuation; the success and error
            // handlers given to subscribe receive it.
            suspendCancellableCoroutine {
                // Each advertisement is mapped through scanRecordMapper and kept only if
                // requestFilter accepts it. firstOrError turns the stream into a single value: the
                // first match, or a NoSuchElementException if the scan finishes with no match. The
                // doOnSubscribe hooks fire on subscription in the order written, logging and then
                // starting the module. moduleFinisher sits before onErrorResumeNext and so wraps
                // only the raw scan. requestFinisher sits after it and so also covers any stream
                // that errorResumer substitutes.
                val scanDisposable = outer.peripheralScanner.scanInForeground(request.peripheral)
                        .map(scanRecordMapper)
                        .filter(requestFilter(request))
                        .firstOrError()
                        .doOnSubscribe(startLogger(request))
                        .doOnSubscribe(requestLogger(request))
                        .doOnSubscribe(moduleStarter(outer))
                        .doOnEvent(eventLogger(request))
                        .doFinally(moduleFinisher(outer))
                        .onErrorResumeNext(errorResumer)
                        .doFinally(requestFinisher(request))
                        .subscribe(successHandler(it), errorHandler(it))
                // The Disposable from subscribe goes to cancellationHandler, which links the
                // running scan to the cancellation of the caller's coroutine.
                it.invokeOnCancellation(cancellationHandler(scanDisposable))
            }
        } else if(request is PairRequest) {
            // Every step up to the return shares one try. Any failure, including one from a
            // controller or a missing scan record, is therefore normalised and reported below, and
            // the finally block notifies the delegate on every path.
            try {
                BelnovelLog.d("PairRequest started with peripheral ${request.peripheral.peripheralID} and device ${request.device.address}")
                // The request's own onStart runs before the background delegate hears about the
                // request.
                request.onStart?.onStart()

                // Inform the delegate we are communicating
                outer.backgroundDelegate.onRequestStart(request.device.address)

                // OS-level pairing runs before any controller is built, and only for peripherals
                // that set requiresOSPairing.
                if(request.peripheral.requiresOSPairing) {
                    request.device.pairWithOS(outer.context)
                }

                // Execute the appropriate type of request
                val result = when(request.peripheral.peripheralID) {
                    // Each branch looks up the BLE device by the request's address and builds the
                    // controller listed for those peripheral IDs. An ID named in no branch, say
                    // 19, falls through to the else controller.
                    15, 38 -> {
                        TrueMetrixPairingController(
                                outer.bluetoothClient.getBleDevice(request.device.address),
                                request.peripheral
                        )
                    }
                    // These five IDs share one pairing controller class. Some of them also appear
                    // in other groupings in the read branch below, so the pair and read tables do
                    // not line up.
                    21, 22, 36, 37, 40 -> {
                        RxBleWelchAllynPairingController(
                            outer.bluetoothClient.getBleDevice(request.device.address),
                            request.peripheral
                        )
                    }
                    23, 29, 30, 48 -> {
                        RocheRxAccuCheckScanningController(
                            outer.bluetoothClient.getBleDevice(request.device.address),
                            request.peripheral
                        )
                    }
                    24, 34, 42, 47 -> {
                        RxBleOmronBPController(
                                outer.bluetoothClient.getBleDevice(request.device.address),
                                request.peripheral
                        )
                    }
                    // ID 44 is the only pairing branch that needs the scan record. The !! means a
                    // PairRequest for 44 without one throws NullPointerException, and the catch
                    // below turns that into PairingFailure.
                    44 -> {
                        Zewa21300V2ScalePairingController(
                                outer.bluetoothClient.getBleDevice(request.device.address),
                                request.peripheral,
                                request.scanRecord!!
                        )
                    }
                    43, 46 -> {
                        RxReliOnGlucosePairingController(
                                outer.bluetoothClient.getBleDevice(request.device.address),
                                request.peripheral
                        )
                    }
                    2, 14, 31, 50 -> {
                        ADPairingController(
                                outer.bluetoothClient.getBleDevice(request.device.address),
                                request.peripheral
                        )
                    }
                    27 -> {
                        RxBleOmronScaleController(
                                outer.bluetoothClient.getBleDevice(request.device.address),
                                request.peripheral
                        )
                    }
                    // IDs 32 and 33 build the same controller class with the Android context. Only
                    // 33 passes the extra license asset name.
                    32 -> {
                        RxBleAgamatrixPairingController(
                                outer.context,
                                outer.bluetoothClient.getBleDevice(request.device.address),
                                request.peripheral
                        )
                    }
                    33 -> {
                        RxBleAgamatrixPairingController(
                                outer.context,
                                outer.bluetoothClient.getBleDevice(request.device.address),
                                request.peripheral,
                                "cvs_advanced.license"
                        )
                    }
                    39, 41 -> {
                        RxBuererScalePairingController(
                                outer.bluetoothClient.getBleDevice(request.device.address),
                                request.peripheral
                        )
                    }
                    // ID 35 pairs through the same controller class that the read branch uses for
                    // it.
                    35-> {
                        RxBleMicrolifeBPReadingController(
                                outer.bluetoothClient.getBleDevice(request.device.address),
                                request.peripheral
                        )
                    }
                    else -> {
                        // This is the default for unlisted IDs. Whatever controller is chosen, its
                        // suspend() result is cast to BluetoothControllerResult. Any other return
                        // type fails with ClassCastException, which is reported as PairingFailure.
                        RxBluetoothSIGPairingController(
                            outer.bluetoothClient.getBleDevice(request.device.address),
                            request.peripheral
                        )
                    }
                }.suspend() as BluetoothControllerResult

                // Map the records
                val pairResult = PairResult(
                        request.device,
                        request.peripheral,
                        result.measurements.map {
                            // Records take the device, peripheral and metadata from the
                            // controller's result rather than from the request.
                            // pairRecordComparator fixes their order in the PairResult.
                            it.toRecord(result.bluetoothDevice, result.bluetoothPeripheral, result.metadata)
                        }.sortedWith(pairRecordComparator)
                )

                // Store configuration information related to the device.
                BLESharedPrefsManager.addKnownDevice(pairResult.device.address, pairResult.peripheral)

                // Success is signalled with a null argument, and only after the device has been
                // stored as known. If that storage call throws, the request is reported as a
                // failure instead.
                request.onCompleted?.onComplete(null)
                return pairResult as T
            } catch(throwable: Throwable) {
                // Errors are normalised to BelnovelBluetoothException. Existing ones pass through
                // unchanged, a TimeoutException becomes ConnectionTimeout, and anything else
                // becomes PairingFailure.
                val exception = when(throwable) {
                    is BelnovelBluetoothException -> throwable
                    is TimeoutException -> BelnovelBluetoothException(BluetoothError.ConnectionTimeout, cause = throwable)
                    else -> BelnovelBluetoothException(BluetoothError.PairingFailure, cause = throwable)
                }
                // The callback receives the same normalised exception that is rethrown, so the
                // caller and the callback see one error. For example, a NullPointerException from
                // a missing scan record reaches both as PairingFailure.
                request.onCompleted?.onComplete(exception)
                throw exception
            } finally {
                // Inform the delegate we are no longer communicating
                outer.backgroundDelegate.onRequestComplete(request.device.address)
                // This runs on success and failure alike, after the delegate is told communication
                // has ended.
                BelnovelLog.d("PairRequest completed with peripheral ${request.peripheral.peripheralID} and device ${request.device.address}")
            }
        } else if(request is ReadRequest) {
            // Reading follows the pairing flow but adds no OS pairing, requires at least one
            // measurement, and uses CommunicationFailure as its fallback error.
            try {
                BelnovelLog.d("ReadRequest started with peripheral ${request.peripheral.peripheralID} and device ${request.device.address}")
                request.onStart?.onStart()

                // Inform the delegate we are communicating
                outer.backgroundDelegate.onRequestStart(request.device.address)

                val result = when(request.peripheral.peripheralID) {
                    51 -> {
                        // ID 51 needs a key in the peripheral's session data for this address.
                        // Missing session data, a missing entry or an empty string all raise
                        // InvalidUserStoredData, which the catch passes through unchanged. A value
                        // that is not a String fails the cast and becomes CommunicationFailure.
                        val encryptionKey = request.peripheral.getSessionData(request.device.address)
                                ?.get("UserDefinedEncryptionKey") as String?
                        // The key must be present and not empty
                        val validatedKey = encryptionKey?.takeIf { it.getOrNull(0) != null } ?: throw BelnovelBluetoothException(
                                BluetoothError.InvalidUserStoredData,
                                detailedError = "No Encryption Key available for device"
                        )
                        // The validated key is handed to the controller together with the device
                        // and the peripheral.
                        CoaguChekReadingController(
                                outer.bluetoothClient.getBleDevice(request.device.address),
                                request.peripheral,
                                validatedKey
                        )
                    }
                    3 -> {
                        PyleBPReadingController(
                                outer.bluetoothClient.getBleDevice(request.device.address),
                                request.peripheral
                        )
                    }
                    11 -> {
                        PyleScaleReadingController(
                                outer.bluetoothClient.getBleDevice(request.device.address),
                                request.peripheral
                        )
                    }
                    // These four IDs use the same controller class for reading as for pairing.
                    24, 34, 42, 47 -> {
                        RxBleOmronBPController(
                                outer.bluetoothClient.getBleDevice(request.device.address),
                                request.peripheral
                        )
                    }
                    52 -> {
                        RxZewaThermometerReadingController(
                                outer.bluetoothClient.getBleDevice(request.device.address),
                                request.peripheral
                        )
                    }
                    13 -> {
                        RxNoninReadingController(
                                outer.context,
                                outer.bluetoothClient.getBleDevice(request.device.address),
                                request.peripheral
                        )
                    }
                    // ID 14 pairs through the shared controller listed with 2, 31 and 50, but
                    // reads through its own class.
                    14-> {
                        ADScaleReadingController(
                                outer.bluetoothClient.getBleDevice(request.device.address),
                                request.peripheral
                        )
                    }
                    15, 38 -> {
                        TrueMetrixReadingController(
                                outer.bluetoothClient.getBleDevice(request.device.address),
                                request.peripheral
                        )
                    }
                    // IDs 16 and 17 are the only branch given the peripheral scanner, plus a
                    // config looked up from RxScaleAdvertisedConfigFactory by the peripheral ID.
                    16, 17 -> {
                        RxScaleAdvertisedController(
                                outer.peripheralScanner,
                                outer.bluetoothClient.getBleDevice(request.device.address),
                                request.peripheral,
                                RxScaleAdvertisedConfigFactory.getScaleConfig(request.peripheral.peripheralID)
                        )
                    }
                    18 -> {
                        RxForacareThermometerReadingController(
                                outer.bluetoothClient.getBleDevice(request.device.address),
                                request.peripheral
                        )
                    }
                    21 -> {
                        RxBleWelchAllynScaleReadingController(
                                outer.bluetoothClient.getBleDevice(request.device.address),
                                request.peripheral
                        )
                    }
                    // ID 21 reads with a separate class, while 22 and 40 share this one; all three
                    // used one class for pairing.
                    22, 40 -> {
                        RxBleWelchAllynBPReadingController(
                                outer.bluetoothClient.getBleDevice(request.device.address),
                                request.peripheral
                        )
                    }
                    25 -> {
                        ChoiceMmedSPO2ReadingController(
                                outer.bluetoothClient.getBleDevice(request.device.address),
                                request.peripheral
                        )
                    }
                    26 -> {
                        ChoiceMMedScaleReadingController(
                                outer.bluetoothClient.getBleDevice(request.device.address),
                                request.peripheral
                        )
                    }
                    27 -> {
                        RxBleOmronScaleController(
                                outer.bluetoothClient.getBleDevice(request.device.address),
                                request.peripheral
                        )
                    }
                    32 -> {
                        RxBleAgamatrixReadingController(
                                outer.context,
                                outer.bluetoothClient.getBleDevice(request.device.address),
                                request.peripheral
                        )
                    }
                    // As in pairing, 33 differs from 32 only by the license asset name passed
                    // along.
                    33 -> {
                        RxBleAgamatrixReadingController(
                                outer.context,
                                outer.bluetoothClient.getBleDevice(request.device.address),
                                request.peripheral,
                                "cvs_advanced.license"
                        )
                    }
                    44 -> {
                        Zewa21300V2ScaleReadingController(
                                outer.bluetoothClient.getBleDevice(request.device.address),
                                request.peripheral
                        )
                    }
                    36 -> {
                        ZewaScaleReadingController(
                                outer.bluetoothClient.getBleDevice(request.device.address),
                                request.peripheral
                        )
                    }
                    37 -> {
                        RxZewaPulseOxReadingController(
                                outer.bluetoothClient.getBleDevice(request.device.address),
                                request.peripheral
                        )
                    }
                    39, 41 -> {
                        RxBuererScaleReadingController(
                                outer.bluetoothClient.getBleDevice(request.device.address),
                                request.peripheral
                        )
                    }
                    43 -> {
                        RxReliOnGlucoseReadingController(
                                outer.bluetoothClient.getBleDevice(request.device.address),
                                request.peripheral
                        )
                    }
                    35-> {
                        RxBleMicrolifeBPReadingController(
                                outer.bluetoothClient.getBleDevice(request.device.address),
                                request.peripheral
                        )
                    }
                    else -> {
                        // Unlisted IDs fall back on the peripheral type. A type outside the six
                        // handled here throws UnsupportedOperationException, which the catch turns
                        // into CommunicationFailure.
                        when(request.peripheral.type) {
                            Peripheral.PeripheralType.Thermometer -> RxBluetoothSIGThermometerController(
                                    outer.bluetoothClient.getBleDevice(request.device.address),
                                    request.peripheral
                            )
                            Peripheral.PeripheralType.BloodPressure -> RxBluetoothSIGBloodPressureController(
                                    outer.bluetoothClient.getBleDevice(request.device.address),
                                    request.peripheral
                            )
                            Peripheral.PeripheralType.GlucoseMeter -> RxBluetoothSIGBloodGlucoseController(
                                    outer.bluetoothClient.getBleDevice(request.device.address),
                                    request.peripheral
                            )
                            Peripheral.PeripheralType.WeightScale -> RxBluetoothSIGWeightScaleController(
                                    outer.bluetoothClient.getBleDevice(request.device.address),
                                    request.peripheral
                            )
                            Peripheral.PeripheralType.PulseOximeter -> RxBluetoothSIGPulseOxController(
                                    outer.bluetoothClient.getBleDevice(request.device.address),
                                    request.peripheral
                            )
                            // HeartRate uses its own controller class, unlike the other five type
                            // fallbacks.
                            Peripheral.PeripheralType.HeartRate -> RxHeartRateReadingController(
                                    outer.bluetoothClient.getBleDevice(request.device.address),
                                    request.peripheral
                            )
                            else -> throw UnsupportedOperationException()
                        }
                    }
                }.suspend() as BluetoothControllerResult

                // Ensure a valid reading exists
                if(result.measurements.isEmpty()) throw BelnovelBluetoothException(BluetoothError.NoReading)

                // Map the records
                val readResult = ReadResult(
                        request.device,
                        request.peripheral,
                        result.measurements.map {
                            // Unlike pairing, each record here is built from a fresh device lookup
                            // by the request's address and from the request's peripheral. Only the
                            // metadata comes from the controller result. readRecordComparator sets
                            // the order.
                            it.toRecord(outer.bluetoothClient.getBleDevice(request.device.address), request.peripheral
                                    , result.metadata)
                        }.sortedWith(readRecordComparator)
                )

                // Store configuration information related to the device.
                BLESharedPrefsManager.addKnownDevice(readResult.device.address, readResult.peripheral)

                // This point is reached only when the controller returned at least one
                // measurement. An empty list raised NoReading, which the catch passes through
                // unchanged.
                request.onCompleted?.onComplete(null)
                return readResult as T
            } catch(throwable: Throwable) {
                // The normalisation matches pairing except for the fallback. TimeoutException
                // becomes ConnectionTimeout, NoReading and InvalidUserStoredData stay as they are,
                // and anything else, such as UnsupportedOperationException, becomes
                // CommunicationFailure.
                val exception = when(throwable) {
                    is BelnovelBluetoothException -> throwable
                    is TimeoutException -> BelnovelBluetoothException(BluetoothError.ConnectionTimeout, cause = throwable)
                    else -> BelnovelBluetoothException(BluetoothError.CommunicationFailure, cause = throwable)
                }
                // The callback sees the normalised error before it is rethrown to the caller.
                request.onCompleted?.onComplete(exception)
                throw exception
            } finally {
                // Inform the delegate we are no longer communicating
                outer.backgroundDelegate.onRequestComplete(request.device.address)
                // This runs after the delegate's completion notice on every path out of the try.
                BelnovelLog.d("ReadRequest completed with peripheral ${request.peripheral.peripheralID} and device ${request.device.address}")
            }
        } else when(request) {
            is MonitorDeviceRequest -> {
                // Monitor requests send no onRequestStart or onRequestComplete notices, and their
                // completion log line appears only on success.
                BelnovelLog.d("MonitorDeviceRequest started with device ${request.device.address}")
                // Only BelnovelBluetoothException reaches onCompleted here. Any other throwable
                // propagates without the callback being invoked.
                try {
                    request.onStart?.onStart()

                    // Verify that a user exists
                    if(request.enable && outer.session.user == User.DEFAULT_USER) {
                        // Only enabling is refused for the default user. A request with enable set
                        // to false goes through even when no real user is in the session.
                        throw BelnovelBluetoothException(
                                BluetoothError.NoUser,
                                cause = InvalidUserException("Default user cannot perform this action")
                        )
                    }

                    // Delegate the monitoring request
                    outer.backgroundDelegate.onBackgroundMonitorRequest(request)
                    // The result just echoes the device and the enable flag. It is built only
                    // after the delegate call returns, so a throw from the delegate leaves no
                    // result.
                    val response = MonitorDeviceResult(request.device, request.enable)

                    // Complete the request
                    request.onCompleted?.onComplete(null)
                    BelnovelLog.d("MonitorDeviceRequest completed with device ${request.device.address}")
                    // This is the last expression of the branch, so it becomes the value of the
                    // when and therefore the method's return value.
                    response as T
                } catch(exception: BelnovelBluetoothException) {
                    // The callback gets the exception first, then the same instance is rethrown to
                    // the caller.
                    request.onCompleted?.onComplete(exception)
                    throw exception
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
