package com.belnovel.mobile

/**
 * Base of every peripheral the SDK can read.
 */
abstract class Peripheral {

    enum class ConnectionType { BT }

    enum class PeripheralType { Thermometer, BloodPressure, GlucoseMeter, WeightScale, PulseOximeter, HeartRate }
}
