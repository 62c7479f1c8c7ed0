/*
 * Declares the license interface and a companion that lazily builds one shared
 * BelnovelLicenseManager from a JWT in the app's assets, checked against publicKey. Creation is
 * double-checked under the companion's lock, so the first caller's context is the one used. Any
 * failure while reading or parsing the token becomes a PackageAccessException.
 */
package com.belnovel.mobile.auth

import android.content.Context
import org.json.JSONException
import org.json.JSONObject
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SignatureException

/**
 * An interface that encapsulates license management for the belnovel mobile package.
 */
interface LicenseManager {
    fun getHasValidToken(): Boolean

    @get:Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        SignatureException::class,
        JSONException::class
    )
    val tokenPayload: JSONObject

    companion object {
        @Volatile
        private var instance: BelnovelLicenseManager? = null

        private fun createManager(context: Context): BelnovelLicenseManager {
            return try {
                val stream = context.assets.open("belnovel.license", Context.MODE_PRIVATE)
                val token = JWebToken(stream.readBytes().decodeToString(), publicKey)
                BelnovelLicenseManager(context, token)
            } catch (e: Throwable) {
                throw PackageAccessException("Failed to load license", e)
            }
        }

        @JvmStatic
        fun getInstance(context: Context): LicenseManager {
            // A failed creation leaves instance null, so the next call tries again.
            return instance ?: synchronized(this) {
                instance ?: createManager(context).also { instance = it }
            }
        }
    }
}
