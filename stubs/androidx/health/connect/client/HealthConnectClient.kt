// Stand-in for Health Connect's client (androidx.health.connect:connect-client, not served by the
// registry). It answers as a device without Health Connect does: the SDK status is "unavailable",
// no client can be created, and the permission request grants nothing.
package androidx.health.connect.client

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.request.ChangesTokenRequest
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.response.ChangesResponse
import androidx.health.connect.client.response.ReadRecordsResponse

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
        fun getSdkStatus(context: Context): Int = SDK_UNAVAILABLE

        @JvmStatic
        fun getOrCreate(context: Context): HealthConnectClient =
            throw IllegalStateException("Health Connect is not available on this device")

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
 * nothing is granted.
 */
private class RequestPermissionsContract : ActivityResultContract<Set<String>, Set<String>>() {
    override fun getSynchronousResult(context: Context, input: Set<String>): SynchronousResult<Set<String>> =
        SynchronousResult(emptySet())

    override fun createIntent(context: Context, input: Set<String>): Intent =
        Intent(ACTION_REQUEST_PERMISSIONS).putExtra(EXTRA_PERMISSIONS, input.toTypedArray())

    override fun parseResult(resultCode: Int, intent: Intent?): Set<String> =
        intent?.getStringArrayExtra(EXTRA_PERMISSIONS)?.toSet() ?: emptySet()

    companion object {
        const val ACTION_REQUEST_PERMISSIONS = "androidx.health.ACTION_REQUEST_PERMISSIONS"
        const val EXTRA_PERMISSIONS = "androidx.health.EXTRA_PERMISSIONS"
    }
}
