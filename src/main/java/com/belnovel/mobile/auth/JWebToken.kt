/*
 * Parses a three-part JWT and decodes its payload JSON at construction, then checks an RSA SHA-256
 * signature over the header and payload text with the given public key. getPayload throws when the
 * signature fails, while isValid returns false and also rejects a token whose exp has passed.
 */
package com.belnovel.mobile.auth

import android.util.Base64
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.util.Calendar
import org.json.JSONObject

/**
 * A Basic JWT parser for use by the SDK.
 */
class JWebToken(token: String, private val publicKey: PublicKey) {
    private val encodedHeader: String
    private val payloadString: String
    private val payloadObject: JSONObject
    private val signature: String

    init {
        // Trailing empty parts are dropped before counting, so "a.b.c." still has three parts
        // while "a.b." has two and is rejected.
        val components = token.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (components.size != 3) {
            throw IllegalArgumentException("Invalid Token format")
        }
        encodedHeader = components[0]
        payloadString = components[1]
        // Decoding is eager, so malformed Base64 or JSON in the payload makes the constructor
        // throw.
        payloadObject = JSONObject(Base64.decode(payloadString, Base64.URL_SAFE).decodeToString())
        signature = components[2]
        if (signature.isEmpty()) {
            throw IllegalArgumentException("Token does not contain required signature")
        }
    }

    @Throws(NoSuchAlgorithmException::class, InvalidKeyException::class, SignatureException::class)
    fun getPayload(): JSONObject {
        if (!verifySignatureFor(publicKey, encodedHeader, payloadString, Base64.decode(signature, Base64.URL_SAFE))) {
            throw SignatureException("Token signature is invalid")
        }
        return payloadObject
    }

    fun isValid(): Boolean {
        return try {
            // exp is in seconds, so the current time in milliseconds is divided by 1000, e.g. 5000
            // ms becomes 5; a token without exp counts as unexpired.
            verifySignatureFor(publicKey, encodedHeader, payloadString, Base64.decode(signature, Base64.URL_SAFE)) &&
                (!payloadObject.has("exp") || payloadObject.getLong("exp") > Calendar.getInstance().timeInMillis / 1000)
        } catch (e: Exception) {
            // Any exception, such as bad Base64 in the signature or a non-numeric exp, yields
            // false instead of propagating.
            false
        }
    }

    override fun toString(): String {
        return "$encodedHeader.$payloadString.$signature"
    }

    companion object {
        @Throws(NoSuchAlgorithmException::class, InvalidKeyException::class, SignatureException::class)
        private fun verifySignatureFor(key: PublicKey, header: String, payload: String, signature: ByteArray): Boolean {
            // Signed data is the header and payload exactly as received, joined by a dot and
            // encoded as UTF-8.
            val data = "$header.$payload".toByteArray()
            return verifySignatureFor(key, data, signature)
        }

        @Throws(NoSuchAlgorithmException::class, InvalidKeyException::class, SignatureException::class)
        private fun verifySignatureFor(key: PublicKey, data: ByteArray, signature: ByteArray): Boolean {
            val rsa = Signature.getInstance("SHA256withRSA")
            rsa.initVerify(key)
            rsa.update(data)
            return rsa.verify(signature)
        }
    }
}
