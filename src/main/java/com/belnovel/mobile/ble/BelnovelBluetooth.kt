/*
 * Wraps a BluetoothRequest as a CompletableFuture, a ListenableFuture or an Rx Single, each of
 * which ends in enqueue. enqueue checks the Session first and only then hands the request to the
 * request executor of BelnovelBluetoothInitializer.bluetoothComponent, so that initializer must
 * have run before any request is sent. A small per-address store keeps serializable session data,
 * limited to a fixed set of keys.
 */
package com.belnovel.mobile.ble

import com.belnovel.mobile.InvalidUserException
import com.belnovel.mobile.Session
import com.belnovel.mobile.User
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.future.asCompletableFuture
import kotlinx.coroutines.guava.asListenableFuture
import kotlinx.coroutines.rx2.rxSingle
import java.io.Serializable
import java.util.Locale
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import com.google.common.util.concurrent.ListenableFuture
import kotlin.jvm.Throws

@Throws(BelnovelBluetoothException::class)
fun <T : BluetoothResult> BluetoothRequest<T>.asCompletableFuture(): CompletableFuture<T> =
    CoroutineScope(BluetoothDispatchers.bluetooth).async { enqueue() }.asCompletableFuture()

@Throws(BelnovelBluetoothException::class)
fun <T : BluetoothResult> BluetoothRequest<T>.asListenableFuture(): ListenableFuture<T> =
    CoroutineScope(BluetoothDispatchers.bluetooth).async { enqueue() }.asListenableFuture()

@Throws(BelnovelBluetoothException::class)
fun <T : BluetoothResult> BluetoothRequest<T>.asSingle(): Single<T> =
    rxSingle { enqueue() }

@Throws(BelnovelBluetoothException::class)
suspend fun <T : BluetoothResult> BluetoothRequest<T>.enqueue(): T = when {
    // With no valid session the executor is never reached. The organization and user IDs are
    // formatted as null when there is no user.
    !Session.isValid() -> throw BelnovelBluetoothException(
        BluetoothError.NoUser,
        "Current User cannot perform this action",
        InvalidUserException(
            String.format(
                Locale.getDefault(),
                "Invalid User: organization:%s user:%s",
                Session.getInstance().user?.organizationID,
                Session.getInstance().user?.belnovelUserID
            ),
            Session.getInstance().user
        )
    )
    else -> BelnovelBluetoothInitializer.bluetoothComponent.requestExecutor.enqueue(this)
}


private val supportedStorageKeys: Set<String> = setOf(KEY_ENCRYPTION_KEY)
fun getSupportedStorageKeys(): Set<String> = supportedStorageKeys

const val KEY_ENCRYPTION_KEY = "UserDefinedEncryptionKey"

/**
 * Keys outside supportedStorageKeys are ignored silently. Null data deletes the key instead of
 * storing null.
 */
internal fun BluetoothPeripheral.storePeripheralDataForDevice(address: String, key: String, data: Serializable?) {
    if (!supportedStorageKeys.contains(key)) return

    // Changes the map already stored for this address, or starts a new concurrent map.
    val storedData = this.getSessionData(address) ?: ConcurrentHashMap()
    when {
        data == null -> storedData.remove(key)
        else -> {
            storedData[key] = data
        }
    }

    // Written back every time so that a newly created map is kept. If there was no map and data is
    // null, an empty map is stored.
    this.setSessionData(address, storedData)
}
