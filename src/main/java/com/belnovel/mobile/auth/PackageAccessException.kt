package com.belnovel.mobile.auth

/**
 * The SDK's licence does not allow the requested access.
 */
class PackageAccessException(message: String, cause: Throwable? = null) : Exception(message, cause)
