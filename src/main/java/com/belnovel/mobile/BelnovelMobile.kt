package com.belnovel.mobile

import android.content.Context

/**
 * The SDK's entry point for a host app. The first call keeps the application context and opens
 * the stored [Session].
 */
class BelnovelMobile private constructor(context: Context) {

    val context: Context = context.applicationContext ?: context

    val session: Session = Session.getInstance(this.context)

    companion object {
        @Volatile
        private var instance: BelnovelMobile? = null

        @JvmStatic
        fun getInstance(context: Context): BelnovelMobile =
            instance ?: synchronized(this) { instance ?: BelnovelMobile(context).also { instance = it } }
    }
}
