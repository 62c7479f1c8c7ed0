/*
 * A foreground Android service that reads incremental changes for steps, exercise, sleep and
 * weight from Health Connect and passes each upsert or deletion to
 * HealthConnectDeltaChangeServiceController. On start it works out which record types are
 * permitted, either from intent extras or by asking HealthConnectManager. Only when at least one
 * type is allowed does it build the controller and call OnViewLoaded; otherwise it stops itself.
 * Each Read*Data override reads a stored changes token for its type and pages through getChanges
 * on an IO coroutine, routing records to the handlers. It then saves the last token reached and
 * reports completion for that type.
 */
package com.selritra.platform.android.ui.externalactivitytracker

import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.health.connect.client.changes.DeletionChange
import androidx.health.connect.client.changes.UpsertionChange
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.WeightRecord
import com.selritra.framework.IWDObjectList
import com.selritra.framework.PlatformFactoryLocator
import com.selritra.mobile.core.IMobilePlatformFactory
import com.selritra.mobile.core.MobilePlatformFactoryLocator
import com.selritra.mobile.core.mvp.Presenter
import com.selritra.mobile.diabetes.controllers.HealthConnectDeltaChangeServiceController
import com.selritra.mobile.diabetes.viewmodel.ExerciseModel
import com.selritra.mobile.diabetes.views.IHealthConnectDeltaChangeView
import com.selritra.platform.android.notification.NotificationHelper
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HealthConnectDeltaChangeService : Service(), IHealthConnectDeltaChangeView {

    /**
     * Assigned in onCreate, so any use before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var healthConnectManager: HealthConnectManager
    /**
     * SupervisorJob keeps one failed fetch from cancelling the others launched here; the scope is
     * cancelled in OnDestroy.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private var platformFactory: IMobilePlatformFactory? = null
    private var wdObjectList: IWDObjectList? = null
    var controller: HealthConnectDeltaChangeServiceController? = null

    /**
     * Set from the "permission_key_for_all" extra; when true, all four flags are forced true
     * without asking Health Connect.
     */
    private var allPermissionsRequested = false
    private var stepsPermitted = false
    private var exercisePermitted = false
    private var sleepPermitted = false
    private var weightPermitted = false

    private val requiredPermissions: Set<String> = setOf(
        HealthPermission.getReadPermission(ExerciseSessionRecord::class),
        HealthPermission.getReadPermission(StepsRecord::class),
        HealthPermission.getReadPermission(WeightRecord::class),
        HealthPermission.getReadPermission(SleepSessionRecord::class)
    )

    // ---- Record handlers --------------------------------------------------------

    private fun handleExerciseRecord(record: ExerciseSessionRecord) {
        // Sessions shorter than one minute get a duration of 0 and are dropped here, e.g. a
        // 30-second session gives 30,000 ms, which is 0 minutes.
        val exerciseModel = record.toExerciseModel()
        if (exerciseModel.duration != 0) {
            controller!!.OnAddExerciseEntry(
                exerciseModel.duration,
                exerciseModel.distanceInMeter,
                -1.0f,
                exerciseModel.activity,
                exerciseModel.startDateInMillis,
                exerciseModel.timeZoneOffSetInMins,
                exerciseModel.healthConnectMetaDataId
            )
        }
    }

    /**
     * The offset comes from the user's current time zone at the moment of handling, not from the
     * record itself.
     */
    private fun handleSleepRecord(record: SleepSessionRecord) {
        val timeZoneOffsetMins =
            PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider()
                .GetTimeZoneOffsetInMinutesForUserTimeZone(platformFactory?.CreateDateTime())
        controller?.OnAddSleepEntry(
            record.startTime.toEpochMilli(),
            record.endTime.toEpochMilli(),
            timeZoneOffsetMins,
            record.metadata.id
        )
    }

    /**
     * The Long count is narrowed to Int; endTime is sent in two argument positions and -1f fills
     * both float arguments.
     */
    private fun handleStepsRecord(record: StepsRecord) {
        controller?.OnAddStepsEntry(
            record.count.toInt(),
            -1f,
            -1f,
            record.startTime.toEpochMilli(),
            record.endTime.toEpochMilli(),
            record.endTime.toEpochMilli(),
            record.metadata.id
        )
    }

    /**
     * The weight is converted to pounds through the Mass value's inPounds.
     */
    private fun handleWeightRecord(record: WeightRecord) {
        controller?.OnAddWeightEntry(
            record.weight.inPounds,
            record.time.toEpochMilli(),
            record.metadata.id
        )
    }

    /**
     * A DeletionChange carries only the record id, so the delete handlers forward just that id.
     */
    private fun handleExerciseDelete(id: String?) {
        controller?.OnExerciseDelete(id)
    }

    private fun handleSleepDelete(id: String?) {
        controller?.OnSleepDataDelete(id)
    }

    private fun handleStepsDelete(id: String?) {
        controller?.OnStepsDelete(id)
    }

    private fun handleWeightDelete(id: String?) {
        controller?.OnWeightEntryDelete(id)
    }

    // ---- Delta change fetching --------------------------------------------------

    private suspend fun fetchExerciseChanges(token: String) {
        // Starts at the stored token and advances page by page; it is compared with the original
        // at the end to decide whether anything needs saving.
        var latestToken = token
        try {
            do {
                var response = healthConnectManager.getChanges(latestToken)
                // On expiry a fresh token is requested and queried once. If the fresh token is
                // empty or blank, the expired response is kept and its changes are still walked.
                if (response.changesTokenExpired) {
                    val refreshedToken = healthConnectManager.getExerciseRecordChangeToken()
                    if (refreshedToken.isNotEmpty() && refreshedToken.isNotBlank()) {
                        response = healthConnectManager.getChanges(refreshedToken)
                    }
                }

                for (change in response.changes) {
                    when (change) {
                        is UpsertionChange -> handleExerciseRecord(change.record as ExerciseSessionRecord)
                        is DeletionChange -> handleExerciseDelete(change.recordId)
                        else -> {}
                    }
                }
                // Example: token A returns next token B with hasMore true, then B returns C with
                // hasMore false, so C is saved. If the second page throws, B is saved instead.
                latestToken = response.nextChangesToken
            } while (response.hasMore)
        } catch (e: Throwable) {
            // Failure ends the fetch; the last token reached is still saved below.
        }

        // The token is saved only if it moved. The completion callback runs on every path,
        // including after an exception, so each fetch ends with exactly one completion call.
        controller?.apply {
            if (token != latestToken) {
                // The 2 pairs with GetChangesToken(2) in ReadExerciseData, so the next exercise
                // read resumes from here.
                SaveNextChangeToken(latestToken, 2)
            }
            OnExerciseFetchComplete()
        }
    }

    /**
     * Same paging and token handling as the exercise fetch, using the sleep token refresh and key
     * 3.
     */
    private suspend fun fetchSleepChanges(token: String) {
        var latestToken = token
        try {
            do {
                var response = healthConnectManager.getChanges(latestToken)
                if (response.changesTokenExpired) {
                    val refreshedToken = healthConnectManager.getSleepRecordChangeToken()
                    if (refreshedToken.isNotEmpty() && refreshedToken.isNotBlank()) {
                        response = healthConnectManager.getChanges(refreshedToken)
                    }
                }

                for (change in response.changes) {
                    when (change) {
                        is UpsertionChange -> handleSleepRecord(change.record as SleepSessionRecord)
                        is DeletionChange -> handleSleepDelete(change.recordId)
                        else -> {}
                    }
                }
                latestToken = response.nextChangesToken
            } while (response.hasMore)
        } catch (e: Throwable) {
            // Failure ends the fetch; the last token reached is still saved below.
        }

        controller?.apply {
            if (token != latestToken) {
                SaveNextChangeToken(latestToken, 3)
            }
            OnSleepFetchComplete()
        }
    }

    /**
     * Same paging as the other fetches, with key 1. The refreshed token here only has to be
     * non-empty.
     */
    private suspend fun fetchStepsChanges(token: String) {
        var latestToken = token
        try {
            do {
                var response = healthConnectManager.getChanges(latestToken)
                if (response.changesTokenExpired) {
                    val refreshedToken = healthConnectManager.getStepsRecordChangeToken()
                    if (refreshedToken.isNotEmpty()) {
                        response = healthConnectManager.getChanges(refreshedToken)
                    }
                }

                for (change in response.changes) {
                    when (change) {
                        is UpsertionChange -> {
                            val record = change.record
                            // Upserted records that are not StepsRecord are skipped with a type
                            // check rather than cast.
                            if (record is StepsRecord) handleStepsRecord(record)
                        }
                        is DeletionChange -> handleStepsDelete(change.recordId)
                        else -> {}
                    }
                }
                latestToken = response.nextChangesToken
            } while (response.hasMore)
        } catch (e: Throwable) {
            // Failure ends the fetch; the last token reached is still saved below.
        }

        controller?.apply {
            if (token != latestToken) {
                SaveNextChangeToken(latestToken, 1)
            }
            OnStepsFetchComplete()
        }
    }

    /**
     * Same paging as the other fetches, using the weight token refresh and key 4.
     */
    private suspend fun fetchWeightChanges(token: String) {
        var latestToken = token
        try {
            do {
                var response = healthConnectManager.getChanges(latestToken)
                if (response.changesTokenExpired) {
                    val refreshedToken = healthConnectManager.getWeightRecordChangeToken()
                    if (refreshedToken.isNotEmpty() && refreshedToken.isNotBlank()) {
                        response = healthConnectManager.getChanges(refreshedToken)
                    }
                }

                for (change in response.changes) {
                    when (change) {
                        is UpsertionChange -> handleWeightRecord(change.record as WeightRecord)
                        is DeletionChange -> handleWeightDelete(change.recordId)
                        else -> {}
                    }
                }
                latestToken = response.nextChangesToken
            } while (response.hasMore)
        } catch (e: Throwable) {
            // Failure ends the fetch; the last token reached is still saved below.
        }

        controller?.apply {
            if (token != latestToken) {
                SaveNextChangeToken(latestToken, 4)
            }
            OnWeightFetchComplete()
        }
    }

    /**
     * Suspends because each isPermissionGranted call queries Health Connect.
     */
    private suspend fun checkPermissionStates() {
        if (allPermissionsRequested) {
            stepsPermitted = true
            exercisePermitted = true
            sleepPermitted = true
            weightPermitted = true
            stopIfNoPermissions()
            return
        }
        // Each type is checked on its own, so a partial grant keeps the service running and reads
        // only the granted types.
        stepsPermitted = healthConnectManager.isPermissionGranted(StepsRecord::class)
        exercisePermitted = healthConnectManager.isPermissionGranted(ExerciseSessionRecord::class)
        sleepPermitted = healthConnectManager.isPermissionGranted(SleepSessionRecord::class)
        weightPermitted = healthConnectManager.isPermissionGranted(WeightRecord::class)
        stopIfNoPermissions()
    }

    /**
     * Must run after the permission flags are set, because the Read methods read those flags once
     * the controller is live.
     */
    private fun initController() {
        platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
        wdObjectList = platformFactory?.CreateWDObjectList()

        // OnViewLoaded is called only after the field is assigned, so callbacks into this view
        // find a non-null controller.
        controller = HealthConnectDeltaChangeServiceController(this)
        controller?.OnViewLoaded()
    }

    /**
     * Starts the controller when any flag is true; only when every flag is false does the service
     * stop.
     */
    private fun stopIfNoPermissions() {
        if (allPermissionsRequested || stepsPermitted || exercisePermitted || sleepPermitted || weightPermitted) {
            initController()
        } else {
            StopService()
        }
    }

    /**
     * Requires platformFactory to be set by initController, because of the !! below.
     */
    private fun ExerciseSessionRecord.toExerciseModel(): ExerciseModel {
        val timeZoneOffsetMins =
            PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider()
                .GetTimeZoneOffsetInMinutesForUserTimeZone(platformFactory!!.CreateDateTime())

        return ExerciseModel().apply {
            activity = exerciseType
            startDateInMillis = startTime.toEpochMilli()
            endTime.toEpochMilli().also {
                timeStampInMillis = it
                timeZoneOffSetInMins = timeZoneOffsetMins
                // Minutes are truncated: a 10:00 start and 10:45:50 end give 2,750,000 ms, which
                // is 45 minutes.
                duration = TimeUnit.MILLISECONDS.toMinutes(it - startDateInMillis).toInt()
            }
            healthConnectMetaDataId = metadata.id
        }
    }

    // ---- IHealthConnectDeltaChangeView implementation ---------------------------

    override fun CheckPermissions() {
        // Launched on the IO scope because checkPermissionStates suspends; initController then
        // also runs on that IO thread.
        coroutineScope.launch {
            checkPermissionStates()
        }
    }

    override fun GetClassName(): String = "HealthConnectDeltaChangeService"

    override fun GetPresenter(): Presenter = controller!!

    /**
     * Hops to the Main dispatcher so the logbook refresh runs on the UI thread.
     */
    override fun NotifyLogbook() {
        coroutineScope.launch {
            withContext(Dispatchers.Main) {
                controller?.RefreshLogbookUI()
            }
        }
    }

    /**
     * Cancelling the scope stops in-flight fetches at their next suspension point. Nulling the
     * fields makes later controller?. calls no-ops, and the companion flag is reset.
     */
    override fun OnDestroy() {
        super.onDestroy()
        stopForeground(2147483645)
        coroutineScope.cancel()
        controller?.OnDestroy()
        platformFactory = null
        wdObjectList = null
        controller = null
        isServiceRunning = false
    }

    /**
     * All four Read methods share this pattern. Without permission or a stored token they report
     * completion at once, so the controller still gets its callback. The timestamp argument plays
     * no part.
     */
    override fun ReadExerciseData(timeSinceLastEntryTimeStampInMillis: Long) {
        if (exercisePermitted) {
            val token = controller?.GetChangesToken(2)
            // A null token covers both a missing controller and no saved token, and either case
            // skips the fetch.
            if (token.isNullOrEmpty()) {
                controller?.OnExerciseFetchComplete()
            } else {
                coroutineScope.launch {
                    fetchExerciseChanges(token)
                }
            }
        } else {
            controller?.OnExerciseFetchComplete()
        }
    }

    override fun ReadSleepData(timeSinceLastEntryTimeStampInMillis: Long) {
        if (sleepPermitted) {
            val token = controller?.GetChangesToken(3)
            if (token.isNullOrEmpty()) {
                controller?.OnSleepFetchComplete()
            } else {
                coroutineScope.launch {
                    fetchSleepChanges(token)
                }
            }
        } else {
            controller?.OnSleepFetchComplete()
        }
    }

    override fun ReadStepData(timeSinceLastEntryTimeStampInMillis: Long) {
        if (stepsPermitted) {
            val token = controller?.GetChangesToken(1)
            if (token.isNullOrEmpty()) {
                controller?.OnStepsFetchComplete()
            } else {
                coroutineScope.launch {
                    fetchStepsChanges(token)
                }
            }
        } else {
            controller?.OnStepsFetchComplete()
        }
    }

    override fun ReadWeightData(timeSinceLastEntryTimeStampInMillis: Long) {
        if (weightPermitted) {
            val token = controller?.GetChangesToken(4)
            if (token.isNullOrEmpty()) {
                controller?.OnWeightFetchComplete()
            } else {
                coroutineScope.launch {
                    fetchWeightChanges(token)
                }
            }
        } else {
            controller?.OnWeightFetchComplete()
        }
    }

    /**
     * Only requests the stop; the cleanup itself happens in onDestroy.
     */
    override fun StopService() {
        this@HealthConnectDeltaChangeService.stopSelf()
    }

    // ---- Android Service lifecycle ----------------------------------------------

    override fun onBind(intent: Intent): IBinder? = null

    /**
     * Creating the manager here means it exists before onStartCommand or any permission check uses
     * it.
     */
    override fun onCreate() {
        super.onCreate()
        healthConnectManager = HealthConnectManager(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        OnDestroy()
    }

    /**
     * Enters the foreground before any permission work, so the notification is shown even if the
     * service then stops itself.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        isServiceRunning = true

        val notification = NotificationHelper(this).notification
        // From API 34, startForeground takes a service type; data sync is declared here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(
                2147483645,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            startForeground(2147483645, notification)
        }

        // With extras present, the flags are taken as given. With no extras, Health Connect is
        // asked asynchronously through CheckPermissions.
        val keys = intent.extras?.keySet() ?: emptySet()
        if (keys.isNotEmpty()) {
            // Any extra that is absent reads as false, so an intent carrying only one key enables
            // only that type.
            allPermissionsRequested = intent.getBooleanExtra("permission_key_for_all", false)
            if (allPermissionsRequested) {
                stepsPermitted = true
                exercisePermitted = true
                sleepPermitted = true
                weightPermitted = true
            } else {
                stepsPermitted = intent.getBooleanExtra("permission_key_step", false)
                exercisePermitted = intent.getBooleanExtra("permission_key_exercise", false)
                sleepPermitted = intent.getBooleanExtra("permission_key_sleep", false)
                weightPermitted = intent.getBooleanExtra("permission_key_weight", false)
            }
            // Decides, from the flags just set, between starting the controller and stopping.
            stopIfNoPermissions()
        } else {
            CheckPermissions()
        }

        // If the process is killed, the system restarts the service with the last intent, so the
        // permission extras arrive again.
        return START_REDELIVER_INTENT
    }

    companion object {
        const val TAG = "HealthConnectDeltaChangeService"

        /**
         * Exposed as a plain static field for Java callers; it is true from onStartCommand until
         * OnDestroy.
         */
        @JvmField
        var isServiceRunning: Boolean = false
    }
}
