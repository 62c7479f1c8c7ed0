package com.belnovel.mobile

import android.content.Context
import androidx.startup.Initializer

/**
 * androidx.startup entry point of the SDK core; the Bluetooth initializer depends on it.
 */
class BelnovelInitializer : Initializer<BelnovelMobile> {

    override fun create(context: Context): BelnovelMobile = BelnovelMobile.getInstance(context)

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
