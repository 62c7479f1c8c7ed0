package com.belnovel.mobile

/**
 * Thrown when the current user may not perform an action.
 */
class InvalidUserException @JvmOverloads constructor(message: String, val user: User? = null) : Exception(message)
