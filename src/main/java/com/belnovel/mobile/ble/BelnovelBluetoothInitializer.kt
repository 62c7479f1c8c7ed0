/*
 * Runs as an androidx.startup initializer after BelnovelInitializer. It builds the Bluetooth
 * component, registers a BLE peripheral builder and returns the PassiveBluetoothManager instance
 * for the context.
 */
package com.belnovel.mobile.ble

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.startup.Initializer
import com.polidea.rxandroidble2.RxBleClient
import com.belnovel.mobile.Peripheral
import com.belnovel.mobile.PeripheralFactory
import com.belnovel.mobile.BelnovelInitializer
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * androidx.startup entry point. The dependencies method makes sure BelnovelInitializer runs before
 * this one.
 */
class BelnovelBluetoothInitializer : Initializer<PassiveBluetoothManager> {

    companion object {

        /**
         * The setter is internal, so code in this module, such as tests, can replace the
         * component.
         */
        lateinit var bluetoothComponent:BluetoothComponent
            internal set

        @VisibleForTesting
        @JvmOverloads
        @JvmStatic
        fun init(context: Context,client: RxBleClient = RxBleClient.create(context)){
            // The first call wins. Later calls, including the one from create, keep the existing
            // component and do not use the client passed to them.
            if (!this::bluetoothComponent.isInitialized) {
                bluetoothComponent = RxBluetoothModule(context, client)
            }
        }
    }

    override fun create(context: Context): PassiveBluetoothManager {
        appContext = context

        val rxBleClient = RxBleClient.create(context)

        init(context,rxBleClient)

        val bleFactory = BLEPeripheralBuilder()
        // The builder is registered under the enum's name string, not under the enum value.
        PeripheralFactory.addPeripheralBuilder(Peripheral.ConnectionType.BT.name, bleFactory)

        return PassiveBluetoothManager.getInstance(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(BelnovelInitializer::class.java)
    }
}
