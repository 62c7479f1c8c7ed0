package com.belnovel.common

import com.google.gson.Gson

/**
 * The one Gson instance the SDK parses its JSON with.
 */
object GsonUtil {
    private val gson: Gson by lazy { Gson() }

    @JvmStatic
    fun getInstance(): Gson = gson
}
