package com.belnovel.mobile

import android.content.Context
import com.belnovel.common.GsonUtil
import com.belnovel.common.SingletonHolder
import com.belnovel.mobile.record.Record
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The signed-in user of the SDK. The user is kept in the app's shared preferences, so a session
 * outlives a restart of the app.
 */
class Session private constructor(context: Context) {

    interface SessionConnectionListener {
        fun onSessionStarted(user: User)
        fun onSessionStopped(user: User, queued: List<Record>?)
    }

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val listeners = CopyOnWriteArrayList<SessionConnectionListener>()

    @Volatile
    var user: User? = preferences.getString(KEY_USER, null)?.let { GsonUtil.getInstance().fromJson(it, User::class.java) }
        private set

    fun addSessionConnectionListener(listener: SessionConnectionListener) {
        listeners.addIfAbsent(listener)
    }

    /**
     * Starting with another user first stops the current session, so its listeners clear what
     * belongs to the previous user.
     */
    fun startSessionWithUser(user: User) {
        val previous = this.user
        if (previous != null && previous != user) {
            listeners.forEach { it.onSessionStopped(previous, null) }
        }
        this.user = user
        preferences.edit().putString(KEY_USER, GsonUtil.getInstance().toJson(user)).apply()
        listeners.forEach { it.onSessionStarted(user) }
    }

    companion object {
        private const val PREFERENCES = "com.belnovel.mobile.session"
        private const val KEY_USER = "user"

        private val holder = SingletonHolder<Session, Context> { Session(it.applicationContext ?: it) }

        @Volatile
        private var instance: Session? = null

        @JvmStatic
        fun getInstance(context: Context): Session = holder.getInstance(context).also { instance = it }

        /**
         * Throws IllegalStateException until getInstance(Context) has been called once.
         */
        @JvmStatic
        fun getInstance(): Session = instance ?: throw IllegalStateException("Session.getInstance(Context) has not been called")

        /**
         * True when a session exists and has a user.
         */
        @JvmStatic
        fun isValid(): Boolean = instance?.user != null
    }
}
