/*
 * Wraps a Health Connect client to read steps, exercise sessions, sleep sessions and weight
 * records, check the matching read permissions, and get change tokens for incremental sync. The
 * client is created in init and created again on demand by the methods that find it null, because
 * a failed creation is swallowed and leaves it null. Each reader builds a TimeRangeFilter, limits
 * results to one data origin, and either follows page tokens or makes one large request, depending
 * on the Android version. Most failures are caught and become empty lists, false or an empty
 * token, so callers see no data instead of an exception. getChanges does not catch failures, so
 * its errors reach the caller.
 */
package com.selritra.platform.android.ui.externalactivitytracker

import android.content.Context
import android.os.Build
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.WeightRecord
import androidx.health.connect.client.records.metadata.DataOrigin
import androidx.health.connect.client.request.ChangesTokenRequest
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.response.ChangesResponse
import androidx.health.connect.client.time.TimeRangeFilter
import java.time.Instant
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Each instance keeps its own client, tied to the Context it was given; getOrCreate and
 * getSdkStatus both use that Context.
 */
class HealthConnectManager(private val context: Context) {

    /**
     * Every read request filters on this single origin, so records written by other apps in the
     * same time range never appear in any result.
     */
    private val dataOrigin = DataOrigin("com.google.android.apps.fitness")

    /**
     * Stays null until getOrCreate succeeds. Most methods that use the client try to create it
     * again first, so a provider that becomes available later is picked up on the next call.
     */
    private var client: HealthConnectClient? = null

    init {
        createClient()
    }

    private fun createClient() {
        try {
            // getOrCreate throws when Health Connect is unavailable on the device. The exception
            // is dropped, so construction does not fail from it and client simply stays null.
            client = HealthConnectClient.getOrCreate(context)
        } catch (e: Exception) {
        }
    }

    fun getAvailability(): Int {
        // Asks for the SDK status directly, without the client, so it still answers after creation
        // failed. The result is one of HealthConnectClient's SDK_* status constants, such as
        // SDK_AVAILABLE.
        return HealthConnectClient.getSdkStatus(context)
    }

    /**
     * Gets a token that marks the current point in the change log for one record type; getChanges
     * later returns what changed after that point. Any failure, including a client that is still
     * null after the retry, yields an empty string instead of an exception.
     */
    private suspend inline fun requestChangesToken(recordType: KClass<out Record>): String {
        if (client == null) createClient()

        return try {
            val token = client!!.getChangesToken(
                ChangesTokenRequest(
                    recordTypes = setOf(recordType)
                )
            )
            return token
        } catch (e: Exception) {
            ""
        }
    }

    suspend fun getChanges(changesToken: String): ChangesResponse {
        if (client == null) createClient()
        // There is no try/catch here, so a null client or any error from the provider reaches the
        // caller as an exception.
        return client!!.getChanges(changesToken)
    }

    /**
     * The four token getters differ only in the record type they pass. Each type gets its own
     * token, so changes are tracked separately per type.
     */
    suspend fun getStepsRecordChangeToken(): String {
        return requestChangesToken(StepsRecord::class)
    }

    suspend fun getExerciseRecordChangeToken(): String {
        return requestChangesToken(ExerciseSessionRecord::class)
    }

    suspend fun getSleepRecordChangeToken(): String {
        return requestChangesToken(SleepSessionRecord::class)
    }

    suspend fun getWeightRecordChangeToken(): String {
        return requestChangesToken(WeightRecord::class)
    }

    private fun getStepsReadPermission(): String {
        return HealthPermission.getReadPermission(StepsRecord::class)
    }

    private fun getExerciseReadPermission(): String {
        return HealthPermission.getReadPermission(ExerciseSessionRecord::class)
    }

    private fun getSleepReadPermission(): String {
        return HealthPermission.getReadPermission(SleepSessionRecord::class)
    }

    private fun getWeightReadPermission(): String {
        return HealthPermission.getReadPermission(WeightRecord::class)
    }

    /**
     * Returns the read-permission strings for all four record types. These are the same strings
     * that hasAllPermissions and checkGranted compare against the granted set.
     */
    fun getAppPermissionsName(): Set<String> {
        return setOf(
            getExerciseReadPermission(),
            getStepsReadPermission(),
            getSleepReadPermission(),
            getWeightReadPermission()

        )
    }

    fun removeAllPermissions() {
        CoroutineScope(Dispatchers.Default).launch {
        }
    }

    private suspend fun checkGranted(permission: String): Boolean {
        if (client == null) createClient()
        return try {
            // Fetches the whole granted set on every call. With a null client the ?. chain yields
            // null, which maps to false.
            val granted = client?.permissionController?.getGrantedPermissions()
            granted?.contains(permission) ?: false
        } catch (e: Exception) {
            false
        }
    }

    suspend fun hasAllPermissions(permissions: Set<String>): Boolean {
        if (client == null) createClient()
        return try {
            val granted = client?.permissionController?.getGrantedPermissions()
            // containsAll on an empty permissions set returns true whenever the granted set could
            // be fetched, even if nothing is granted.
            granted?.containsAll(permissions) ?: false
        } catch (e: Exception) {
            false
        }
    }

    suspend fun isPermissionGranted(permission: KClass<out Record>): Boolean {
        return checkGranted(HealthPermission.getReadPermission(permission))
    }

    suspend fun isAllPermissionAllowed(): Boolean {

        // && stops at the first missing permission, so with steps denied only one granted-set
        // lookup is made. With all four granted it makes four separate lookups.
        return (isPermissionGranted(StepsRecord::class)
                && isPermissionGranted(ExerciseSessionRecord::class)
                && isPermissionGranted(SleepSessionRecord::class)
                && isPermissionGranted(WeightRecord::class))
    }

    suspend fun isAnyPermissionAllowed(): Boolean {

        // || stops at the first granted type. If only sleep is granted, steps and exercise are
        // checked first and return false, sleep then returns true, and weight is never queried.
        return (isPermissionGranted(StepsRecord::class)
                || isPermissionGranted(ExerciseSessionRecord::class)
                || isPermissionGranted(SleepSessionRecord::class)
                || isPermissionGranted(WeightRecord::class))
    }

    /**
     * Generic form of the per-type readers below. It uses the reified type argument as recordType
     * and follows the same paging and failure rules.
     */
    private suspend inline fun <reified T : Record> readAllRecords(range: TimeRangeFilter): List<T> {
        val all = mutableListOf<T>()
        if (client == null) createClient()
        try {
            // On Android 14 (API 34) and later, records are requested 1000 at a time, and the loop
            // follows pageToken until the provider returns none.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {

                var pageToken: String? = null

                do {

                    val response =
                        client!!.readRecords<T>(
                            ReadRecordsRequest<T>(
                                timeRangeFilter = range,
                                recordType = T::class,
                                dataOriginFilter = setOf(dataOrigin),
                                pageToken = pageToken,
                                pageSize = 1000
                            )
                        )

                    all += response.records

                    // A null token means the last page has been read. For example, 2500 matching
                    // records take three requests, returning 1000, 1000 and 500.
                    pageToken = response.pageToken
                } while (pageToken != null)
            } else {

                // Below API 34 a single request is made without a page token, so only the first
                // page is kept, holding at most 6000 records.
                val response =
                    client!!.readRecords<T>(
                        ReadRecordsRequest<T>(
                            timeRangeFilter = range,
                            recordType = T::class,
                            dataOriginFilter = setOf(dataOrigin),
                            pageSize = 6000
                        )
                    )

                all += response.records
            }

            return all
        } catch (_: Exception) {
            // Any exception, even on a later page, discards the pages already collected and
            // returns an empty list, so callers cannot tell a failure from an empty range.
            return emptyList()
        }
    }



    /**
     * Reads sleep sessions between start and end from the filtered origin. On API 34+ it pages
     * 1000 at a time until no token remains; otherwise it makes one request for up to 6000
     * records.
     */
    suspend fun readSleepSessions(start: Instant, end: Instant): List<SleepSessionRecord> {
        val range = TimeRangeFilter.between(start, end)
        if (client == null) createClient()
        val records = mutableListOf<SleepSessionRecord>()
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                var pageToken: String? = null
                do {

                    val response =
                        client!!.readRecords(
                            ReadRecordsRequest(
                                timeRangeFilter = range,
                                recordType = SleepSessionRecord::class,
                                dataOriginFilter = setOf(dataOrigin),
                                pageToken = pageToken,
                                pageSize = 1000
                            )
                        )

                    records += response.records

                    pageToken = response.pageToken
                } while (pageToken != null)


            } else {
                val response =
                    client!!.readRecords(
                        ReadRecordsRequest(
                            timeRangeFilter = range,
                            recordType = SleepSessionRecord::class,
                            dataOriginFilter = setOf(dataOrigin),
                            pageSize = 6000
                        )
                    )

                records += response.records
            }

            return records
        } catch (_: Exception) {
            // If the third page fails after 2000 sessions were added, those 2000 are dropped and
            // the result is empty.
            return emptyList()
        }
    }

    /**
     * Mirrors readSleepSessions for exercise sessions, with the same version split, page sizes and
     * all-or-nothing failure handling.
     */
    suspend fun readExerciseSessions(start: Instant, end: Instant): List<ExerciseSessionRecord> {
        val range = TimeRangeFilter.between(start, end)
        if (client == null) createClient()
        val records = mutableListOf<ExerciseSessionRecord>()
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                var pageToken: String? = null
                do {

                    val response =
                        client!!.readRecords(
                            ReadRecordsRequest(
                                timeRangeFilter = range,
                                recordType = ExerciseSessionRecord::class,
                                dataOriginFilter = setOf(dataOrigin),
                                pageToken = pageToken,
                                pageSize = 1000
                            )
                        )

                    records += response.records


                    pageToken = response.pageToken
                } while (pageToken != null)

            } else {
                val response = client!!.readRecords(
                    ReadRecordsRequest(
                        timeRangeFilter = range,
                        recordType = ExerciseSessionRecord::class,
                        dataOriginFilter = setOf(dataOrigin),
                        pageSize = 6000
                    )
                )

                records += response.records

            }

            return records
        } catch (_: Exception) {
            return emptyList()
        }
    }

    /**
     * Same failure rules as readSleepSessions, applied to steps records; pages are followed on
     * every API level.
     */
    suspend fun readStepsByTimeRange(start: Instant, end: Instant): List<StepsRecord> {
        val range = TimeRangeFilter.between(start, end)
        if (client == null) createClient()
        val records = mutableListOf<StepsRecord>()
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
               var pageToken: String? = null
               do {

                   val response = client!!.readRecords(
                       ReadRecordsRequest(
                           timeRangeFilter = range,
                           recordType = StepsRecord::class,
                           dataOriginFilter = setOf(dataOrigin),
                           pageToken = pageToken,
                           pageSize = 1000
                       )
                   )

                   records += response.records
                   pageToken = response.pageToken

               } while (pageToken != null)

            } else {
                // With 6000-record pages, 13000 matching records take three requests, returning
                // 6000, 6000 and 1000.
                var pageToken: String? = null
                do {
                    val response =
                        client!!.readRecords(
                            ReadRecordsRequest(
                                timeRangeFilter = range,
                                recordType = StepsRecord::class,
                                dataOriginFilter = setOf(dataOrigin),
                                pageToken = pageToken,
                                pageSize = 6000
                            )
                        )

                    records += response.records
                    pageToken = response.pageToken
                } while (pageToken != null)
            }
            // The list holds every page in the order the provider returned them; an exception on
            // any page replaces it with an empty list.
            return records
        } catch (_: Exception) {
            return emptyList()
        }
    }

    /**
     * Weight readings follow the sleep-session pattern: the pre-API-34 branch makes one request,
     * so only its first page of up to 6000 records is kept.
     */
    suspend fun readWeightInputs(start: Instant, end: Instant): List<WeightRecord> {
        val range = TimeRangeFilter.between(start, end)
        if (client == null) createClient()
        val records = mutableListOf<WeightRecord>()
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
               var pageToken: String? = null
               do {

                   val response = client!!.readRecords(
                       ReadRecordsRequest(
                           timeRangeFilter = range,
                           recordType = WeightRecord::class,
                           dataOriginFilter = setOf(dataOrigin),
                           pageToken = pageToken,
                           pageSize = 1000
                       )
                   )

                   // Pages are appended in arrival order, so the result keeps whatever ordering
                   // the provider applies across pages.
                   records += response.records
                   pageToken = response.pageToken

               } while (pageToken != null)

            } else {
                val response =
                    client!!.readRecords(
                        ReadRecordsRequest(
                            timeRangeFilter = range,
                            recordType = WeightRecord::class,
                            dataOriginFilter = setOf(dataOrigin),
                            pageSize = 6000
                        )
                    )

                records += response.records
            }
            return records
        } catch (_: Exception) {
            return emptyList()
        }
    }


    companion object {
        const val TAG = "HealthConnectManager"
    }

}
