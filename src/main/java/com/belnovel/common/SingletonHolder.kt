/*
 * Builds one value lazily with double-checked locking, so the creator runs at most once; the first
 * call's argument is used and later arguments are ignored.
 */
package com.belnovel.common

open class SingletonHolder<out T, in A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    @Volatile private var cachedValue: T? = null

    fun getInstance(arg: A): T {
        val value = cachedValue
        if (value != null) {
            return value
        }
        synchronized(this) {
            val value2 = cachedValue
            if (value2 != null) {
                return value2
            }
            val newValue = creator!!(arg)
            cachedValue = newValue
            // Drops the creator and whatever it captured, since it is never called again.
            creator = null
            return newValue
        }
    }
}
