package com.belnovel.mobile.auth

import android.content.Context
import org.json.JSONObject

/**
 * The [LicenseManager] of the bundled licence token. The token's signature is checked on every
 * call; nothing is cached as trusted.
 */
class BelnovelLicenseManager(context: Context, private val token: JWebToken) : LicenseManager {

    private val context: Context = context.applicationContext ?: context

    override fun getHasValidToken(): Boolean = token.isValid()

    override val tokenPayload: JSONObject
        get() = token.getPayload()
}
