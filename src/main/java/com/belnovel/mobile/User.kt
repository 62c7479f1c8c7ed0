package com.belnovel.mobile

/**
 * The person whose readings the SDK gathers. Two users are equal when all their fields are.
 */
data class User(
    val accessToken: String?,
    val organizationID: String?,
    val belnovelUserID: String?
) {
    companion object {
        /**
         * A placeholder user: it may read, but it may not turn on background monitoring.
         */
        @JvmField
        val DEFAULT_USER = User("", "", "")
    }
}
