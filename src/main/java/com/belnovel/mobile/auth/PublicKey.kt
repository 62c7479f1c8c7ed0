package com.belnovel.mobile.auth

import java.security.KeyPairGenerator
import java.security.PublicKey

/**
 * The RSA key that licence tokens are verified against. The maker's key is not part of this code,
 * so an RSA key whose private half is never kept stands in: no token verifies against it, and
 * every licence is refused.
 */
val publicKey: PublicKey by lazy {
    KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair().public
}
