// Stand-in for Health Connect's client (androidx.health.connect:connect-client, not served by the
// registry). It answers as a device without Health Connect does (the SDK status is "unavailable",
// no client can be created, the permission request grants nothing) until a test installs Health
// Connect on the device (HealthConnectDevice): then it reads the records put there by time range,
// type and origin, pages them, keeps changes tokens and the permissions the user granted.
package androidx.health.connect.client

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.health.connect.client.changes.Change
import androidx.health.connect.client.changes.UpsertionChange
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.request.ChangesTokenRequest
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.response.ChangesResponse
import androidx.health.connect.client.response.ReadRecordsResponse
import java.time.Instant

interface HealthConnectClient {
    val permissionController: PermissionController

    suspend fun getChangesToken(request: ChangesTokenRequest): String

    suspend fun getChanges(changesToken: String): ChangesResponse

    suspend fun <T : Record> readRecords(request: ReadRecordsRequest<T>): ReadRecordsResponse<T>

    companion object {
        const val SDK_UNAVAILABLE = 1
        const val SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED = 2
        const val SDK_AVAILABLE = 3

        @JvmStatic
        fun getSdkStatus(context: Context): Int =
            if (HealthConnectDevice.installed) SDK_AVAILABLE else SDK_UNAVAILABLE

        @JvmStatic
        fun getOrCreate(context: Context): HealthConnectClient =
            if (HealthConnectDevice.installed) HealthConnectDevice.Client
            else throw IllegalStateException("Health Connect is not available on this device")

        @JvmStatic
        fun getHealthConnectSettingsAction(): String = "androidx.health.ACTION_HEALTH_CONNECT_SETTINGS"
    }
}

interface PermissionController {
    suspend fun getGrantedPermissions(): Set<String>

    companion object {
        /** Asks for a set of permissions and gives back the set granted. */
        @JvmStatic
        fun createRequestPermissionResultContract(): ActivityResultContract<Set<String>, Set<String>> =
            RequestPermissionsContract()
    }
}

/**
 * Without Health Connect there is no permission screen to show, so the request is answered at once:
 * nothing is granted. With it, the request opens Health Connect's permission screen, whose result
 * lists the permissions the user granted.
 */
private class RequestPermissionsContract : ActivityResultContract<Set<String>, Set<String>>() {
    override fun getSynchronousResult(context: Context, input: Set<String>): SynchronousResult<Set<String>>? =
        if (HealthConnectDevice.installed) null else SynchronousResult(emptySet())

    override fun createIntent(context: Context, input: Set<String>): Intent =
        Intent(ACTION_REQUEST_PERMISSIONS).putExtra(EXTRA_PERMISSIONS, input.toTypedArray())

    override fun parseResult(resultCode: Int, intent: Intent?): Set<String> =
        intent?.getStringArrayExtra(EXTRA_PERMISSIONS)?.toSet() ?: emptySet()

    companion object {
        const val ACTION_REQUEST_PERMISSIONS = "androidx.health.ACTION_REQUEST_PERMISSIONS"
        const val EXTRA_PERMISSIONS = "androidx.health.EXTRA_PERMISSIONS"
    }
}

/**
 * The device's Health Connect: tests install it, put in the records other apps wrote and, playing
 * its permission screen, grant permissions to the app.
 */
object HealthConnectDevice {
    @JvmStatic
    var installed = false
        private set
    /** Every record written, in order: the change log that changes tokens point into. */
    private val records = mutableListOf<Record>()
    private val granted = mutableSetOf<String>()

    @JvmStatic
    fun install() {
        installed = true
    }

    @JvmStatic
    fun insert(record: Record) = synchronized(this) { records += record }

    @JvmStatic
    fun grant(permissions: Collection<String>) = synchronized(this) { granted += permissions }

    /** Back to a device without Health Connect. */
    @JvmStatic
    fun remove() = synchronized(this) {
        installed = false
        records.clear()
        granted.clear()
    }

    private fun Record.time(): Instant = when (this) {
        is StepsRecord -> startTime
        is ExerciseSessionRecord -> startTime
        is SleepSessionRecord -> startTime
        is WeightRecord -> time
        else -> throw IllegalArgumentException(javaClass.name)
    }

    internal object Client : HealthConnectClient {
        override val permissionController = object : PermissionController {
            override suspend fun getGrantedPermissions(): Set<String> = synchronized(HealthConnectDevice) { granted.toSet() }
        }

        /** A changes token: the record types it follows and the change log's length when it was made. */
        override suspend fun getChangesToken(request: ChangesTokenRequest): String = synchronized(HealthConnectDevice) {
            request.recordTypes.joinToString(",") { it.java.name } + "@" + records.size
        }

        override suspend fun getChanges(changesToken: String): ChangesResponse = synchronized(HealthConnectDevice) {
            val types = changesToken.substringBefore("@").split(",")
            val since = changesToken.substringAfter("@").toInt()
            val changes: List<Change> = records.drop(since).filter { it.javaClass.name in types }.map { UpsertionChange(it) }
            ChangesResponse(changes, types.joinToString(",") + "@" + records.size, false, false)
        }

        @Suppress("UNCHECKED_CAST")
        override suspend fun <T : Record> readRecords(request: ReadRecordsRequest<T>): ReadRecordsResponse<T> =
            synchronized(HealthConnectDevice) {
                val range = request.timeRangeFilter
                val matches = records.filter {
                    request.recordType.isInstance(it) && !it.time().isBefore(range.startTime) && it.time().isBefore(range.endTime)
                        && (request.dataOriginFilter.isEmpty() || it.metadata.dataOrigin in request.dataOriginFilter)
                }.sortedBy { it.time() } as List<T>
                val from = request.pageToken?.toInt() ?: 0
                val to = minOf(matches.size, from + request.pageSize)
                ReadRecordsResponse(matches.subList(from, to), if (to < matches.size) to.toString() else null)
            }
    }
}
