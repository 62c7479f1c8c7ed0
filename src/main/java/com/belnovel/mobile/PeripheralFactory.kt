package com.belnovel.mobile

/**
 * Builders of peripherals, registered by connection type name (see [Peripheral.ConnectionType]).
 */
object PeripheralFactory {

    interface PeripheralBuilder {
        fun build(peripheralID: Int): Peripheral?
    }

    private val builders = mutableMapOf<String, PeripheralBuilder>()

    /**
     * A second builder for the same type replaces the first.
     */
    @JvmStatic
    fun addPeripheralBuilder(type: String, builder: PeripheralBuilder) {
        synchronized(builders) { builders[type] = builder }
    }
}
