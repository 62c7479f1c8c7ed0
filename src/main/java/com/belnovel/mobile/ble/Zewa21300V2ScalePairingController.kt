/*
 * Pairs a scale by sending a fixed command sequence over the ack and control notification
 * channels, which zip sets up together before any step is built. The byte at index 24 of the scan
 * record picks the sequence: zero adds device registration and default control setup, while any
 * other value skips registration and uses quick setup.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.NotificationSetupMode
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.Observable

class Zewa21300V2ScalePairingController(
    device: RxBleDevice,
    peripheral: BluetoothPeripheral,
    private val scanRecord: CompatScanRecord
) : RxBluetoothSIGPairingController<Measurement>(device, peripheral) {

    /**
     * The caller sees only completion or an error, never a Measurement. take(1) stops after the
     * first Unit, which arrives once binding finishes, and ignoreElements with the empty tail
     * drops that Unit.
     */
    override fun handleConnection(connection: RxBleConnection): Observable<Measurement> =
        when (scanRecord.bytes[24]) {
            (0.toByte()) ->
                Observable.zip(
                    connection.setupNotification(ACK_UUID),
                    connection.setupNotification(CONTROL_NOTIFICATION_UUID)
                ) { ack, control ->
                    val common = byteArrayOf(1, 2, 3, 4, 5, 6)
                    val registerDevice = registerDevice(connection, ack, control, common)
                    val login = handleLogin(connection, ack, control, 0)
                    val initialize = handleInitialization(connection, ack, control)
                    val bind = bindUser(connection, ack, control, 1)

                    // Registration, login and initialization are merged, so they are subscribed
                    // together rather than one after another; binding starts only once all of them
                    // complete.
                    registerDevice.mergeWith(login)
                        .mergeWith(initialize)
                        .andThen(bind)
                        .andThen(Observable.just(Unit))
                }
            else ->
                Observable.zip(
                    connection.setupNotification(ACK_UUID),
                    connection.setupNotification(
                        CONTROL_NOTIFICATION_UUID,
                        NotificationSetupMode.QUICK_SETUP
                    )
                ) { ack, control ->
                    val login = handleLogin(connection, ack, control, 0)
                    val initialize = handleInitialization(connection, ack, control)
                    val bind = bindUser(connection, ack, control, 1)

                    login.mergeWith(initialize)
                        .andThen(bind)
                        .andThen(Observable.just(Unit))
                }
        }.flatMap { it }.take(1).ignoreElements().andThen(Observable.empty())
}
