package com.belnovel.mobile.ble

/**
 * Advertisement layouts of the scales that broadcast their readings (ids 16 and 17): the
 * manufacturer id of their data, the XOR key of the weight bytes, the unit values of byte 6
 * (bits 1-2) and the settled bit value (bit 0).
 */
internal object RxScaleAdvertisedConfigFactory {

    @JvmStatic
    fun getScaleConfig(peripheralID: Int): RxAdvertisedReadingController.ScaleConfig = when (peripheralID) {
        16 -> RxAdvertisedReadingController.ScaleConfig(0x00A0, 0x5A, 0, 2, 4, 1)
        17 -> RxAdvertisedReadingController.ScaleConfig(0x00A1, 0x3C, 0, 2, 4, 1)
        else -> throw IllegalArgumentException("Peripheral $peripheralID does not advertise readings")
    }
}
