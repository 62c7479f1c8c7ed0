package com.belnovel.mobile

/**
 * Base of every peripheral the SDK can read. Screens hand a peripheral to the next screen in an
 * Intent, so it is Serializable.
 */
abstract class Peripheral : java.io.Serializable {

    abstract val peripheralID: Int

    enum class ConnectionType { BT }

    enum class PeripheralType { Thermometer, BloodPressure, GlucoseMeter, WeightScale, PulseOximeter, HeartRate }
}
