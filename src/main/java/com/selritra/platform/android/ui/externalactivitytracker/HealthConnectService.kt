/*
 * Runs a foreground Android service that reads steps, exercise, sleep and weight records from
 * Health Connect and hands each one to a HealthConnectServiceController as plain numbers.
 * onStartCommand puts the service in the foreground and checks permissions on the IO-backed scope.
 * refreshPermissionFlags sets one flag per record type, then either runs initialize or stops the
 * service. initialize creates the platform factory, item list and controller, caches change tokens
 * and calls OnViewLoaded. The Read*Data and token methods depend on that state, which OnDestroy
 * clears again.
 */
package com.selritra.platform.android.ui.externalactivitytracker

import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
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
import com.selritra.mobile.diabetes.controllers.HealthConnectServiceController
import com.selritra.mobile.diabetes.viewmodel.ExerciseModel
import com.selritra.mobile.diabetes.views.IHealthConnectView
import com.selritra.platform.android.notification.NotificationHelper
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HealthConnectService : Service(), IHealthConnectView {
   /**
    * Set in initialize and nulled in OnDestroy; while it is null, every Read*Data call skips its
    * fetch and only reports completion.
    */
   private var platformFactory: IMobilePlatformFactory? = null
   internal var controller: HealthConnectServiceController? = null
   /**
    * Holds ExerciseModel items built by addExerciseRecord; fetchExerciseData reads back every item
    * it currently holds.
    */
   private var itemList: IWDObjectList? = null
   private lateinit var healthConnectManager: HealthConnectManager
   /**
    * Each of the four tokens stays null unless refreshChangeTokens fetched it;
    * ReadNextChangesToken returns them by type number.
    */
   private var stepsChangeToken: String? = null
   private var sleepChangeToken: String? = null
   private var exerciseChangeToken: String? = null
   private var weightChangeToken: String? = null
   /**
    * Set only by refreshPermissionFlags; when true, the four per-type flags are forced to true
    * without asking about each type.
    */
   var hasAllPermissions: Boolean = false
   internal var hasStepsPermission = false
   internal var hasExercisePermission = false
   internal var hasSleepPermission = false
   var hasWeightPermission: Boolean = false
   /**
    * A SupervisorJob means one failed fetch coroutine does not cancel the others; OnDestroy
    * cancels the whole scope.
    */
   private val scope =
      CoroutineScope(SupervisorJob() + Dispatchers.IO) // Service-scoped coroutine scope

   companion object {
      const val TAG = "HealthConnectService"
      // Set to true in onStartCommand and back to false in OnDestroy, so it reflects the started
      // state and not merely whether the object exists.
      @JvmField
      var isServiceRunning: Boolean = false
   }

   /**
    * Read access for all four record types; hasAllPermissions is checked against exactly this set.
    */
   private val requiredPermissions = setOf(
      HealthPermission.getReadPermission(ExerciseSessionRecord::class),
      HealthPermission.getReadPermission(StepsRecord::class),
      HealthPermission.getReadPermission(WeightRecord::class),
      HealthPermission.getReadPermission(SleepSessionRecord::class)
   )

   override fun onBind(intent: Intent): IBinder? = null

   override fun onCreate() {
      super.onCreate()
      // Created before any start command arrives, because refreshPermissionFlags and every fetch
      // use it.
      healthConnectManager = HealthConnectManager(this)
   }

   override fun onDestroy() {
      super.onDestroy()
      OnDestroy()
   }

   override fun OnDestroy() {
      // Uses the same constant as the notification ID passed to startForeground in onStartCommand.
      stopForeground(Integer.MAX_VALUE - 2)

      // Cancel all coroutines launched from this scope
      scope.cancel()
      // The scope is cancelled before the controller is destroyed, so any pending fetch stops and
      // sends no further callbacks to it.
      controller?.OnDestroy()

      // After these are cleared, GetPresenter throws and the Read*Data methods only report
      // completion.
      platformFactory = null
      itemList = null
      controller = null
      isServiceRunning = false
   }

   override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
      isServiceRunning = true
      // On API 34 and above the data-sync foreground type is passed explicitly; older versions use
      // the two-argument overload with no type.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
         // For Android 14 (API level 34) and above
         startForeground(
            Integer.MAX_VALUE - 2, // Unique ID
            NotificationHelper(this).getNotification(),
            ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
         )
      } else {
         // For Android versions below 14
         startForeground(
            Integer.MAX_VALUE - 2, // Unique ID
            NotificationHelper(this).getNotification()
         )
      }

      // Runs asynchronously, so the method returns before the permission flags, controller or
      // tokens exist.
      CheckPermissions()

      //restart semantics if the service is killed due to system reason, keep the service running
      return START_REDELIVER_INTENT
   }

   override fun CheckPermissions() {
      // Runs on the IO dispatcher because refreshPermissionFlags suspends on Health Connect calls.
      scope.launch {
         refreshPermissionFlags()
      }
   }

   override fun GetClassName(): String {
      return TAG
   }

   override fun GetPresenter(): Presenter {
      // The non-null assertion throws if this is called before initialize has run or after
      // OnDestroy has cleared the controller.
      return controller!!
   }

   override fun NotifyLogbook() {
      scope.launch {
         // The IO scope is only used to get onto the main dispatcher, where the controller's UI
         // refresh runs.
         withContext(Dispatchers.Main) {
            controller?.RefreshLogbookUI()
         }
      }
   }

   /**
    * Each Read*Data method follows the same contract: exactly one completion callback, reached
    * either directly here or at the end of the launched fetch.
    */
   override fun ReadExerciseData(startTime: Long) {

      if (hasExercisePermission) {
         val now = platformFactory?.CreateDateTime()
         val currentTimeOfCalling = now?.GetTimeInMilliseconds()

         // Fetches only when startTime is not in the future; with now at 5000 ms, a start of 1000
         // fetches and a start of 6000 completes at once.
         if (now != null && currentTimeOfCalling != null && startTime <= currentTimeOfCalling) {
            scope.launch {
               fetchExerciseData(startTime)
            }
         } else {
            // start time is later than the current time, so finish without fetching
            controller?.OnExerciseFetchComplete()
         }
      } else {
         // Without permission, completion is still reported so the caller is not left waiting.
         controller?.OnExerciseFetchComplete()
      }
   }

   /**
    * Any type outside 1 to 4 returns null, as does a known type whose token was never fetched.
    */
   override fun ReadNextChangesToken(type: Int): String? {
      // type is 1 for steps, 2 for exercise, 3 for sleep or 4 for weight
      if (type == 1) {
         return stepsChangeToken
      } else if (type == 2) {
         return exerciseChangeToken
      } else if (type == 3) {
         return sleepChangeToken
      } else if (type == 4) {
         return weightChangeToken
      }

      return null
   }

   override fun ReadSleepData(startTime: Long) {
      if (hasSleepPermission) {
         val now = platformFactory?.CreateDateTime()
         val currentTimeOfCalling = now?.GetTimeInMilliseconds()

         if (now != null && currentTimeOfCalling != null && startTime <= currentTimeOfCalling) {
            scope.launch {
               fetchSleepData(startTime)
            }
         } else {
            // start time is later than the current time, so finish without fetching
            controller?.OnSleepFetchComplete()
         }
      } else {
         controller?.OnSleepFetchComplete()
      }
   }

   override fun ReadStepData(startTime: Long) {
      if (hasStepsPermission) {
         val now = platformFactory?.CreateDateTime()
         val currentTimeOfCalling = now?.GetTimeInMilliseconds()

         if (now != null && currentTimeOfCalling != null && startTime <= currentTimeOfCalling) {
            scope.launch {
               fetchStepsData(startTime)
            }
         } else {
            // start time is later than the current time, so finish without fetching
            controller?.OnStepsFetchComplete()
         }
      } else {
         controller?.OnStepsFetchComplete()
      }
   }

   override fun ReadWeightData(startTime: Long) {
      if (hasWeightPermission) {
         val now = platformFactory?.CreateDateTime()
         val currentTimeOfCalling = now?.GetTimeInMilliseconds()

         if (now != null && currentTimeOfCalling != null && startTime <= currentTimeOfCalling) {
            scope.launch {
               fetchWeightData(startTime)
            }
         } else {
            // start time is later than the current time, so finish without fetching
            controller?.OnWeightFetchComplete()
         }
      } else {
         controller?.OnWeightFetchComplete()
      }
   }

   override fun StartHealthConnectDeltaChangeService() {
      // The static flag stops a second start while the delta service reports that it is running.
      if (!HealthConnectDeltaChangeService.isServiceRunning) {
         // Launch a background coroutine
         scope.launch {
            // The intent is built and the service started on the main dispatcher; the permission
            // flags are read when this block runs, not when the method was called.
            withContext(Dispatchers.Main) { // Switch to main thread
               val serviceIntent = Intent(
                  this@HealthConnectService,
                  HealthConnectDeltaChangeService::class.java
               )

               // Pass the boolean values as extras
               serviceIntent.putExtra("permission_key_for_all", hasAllPermissions)
               serviceIntent.putExtra("permission_key_step", hasStepsPermission)
               serviceIntent.putExtra("permission_key_exercise", hasExercisePermission)
               serviceIntent.putExtra("permission_key_sleep", hasSleepPermission)
               serviceIntent.putExtra("permission_key_weight", hasWeightPermission)

               // The five boolean extras carry the permission state, so the delta service starts
               // without checking permissions itself.
               startForegroundService(serviceIntent)
            }
         }
      }
   }

   override fun StopService() {
      stopSelf()
   }

   /**
    * Fetch Exercise data for Current User from HealthConnect application
    *
    * @param startTime represents the start time from which to fetch exercise data
    */
   private suspend fun fetchExerciseData(startTime: Long) {
      // The range always ends at the current instant, so records ending after startTime up to now
      // are the ones requested.
      val startOfDay = java.time.Instant.ofEpochMilli(startTime)
      val now = java.time.Instant.now()

      // If this read throws, the coroutine ends before OnExerciseFetchComplete, so no completion
      // is sent for that request.
      val exercises = healthConnectManager.readExerciseSessions(startOfDay, now)
      if (exercises.isNotEmpty()) {
         for (record in exercises) {
            addExerciseRecord(record)
         }
         // Goes over every item in itemList, not only the records just read, and reports each one
         // with a nonzero duration.
         val itemCount = itemList?.Count() ?: 0
         for (i in 0..<itemCount) {
            val item = itemList!!.GetItem(i) as ExerciseModel
            // Sessions shorter than a minute truncate to a duration of 0 and are never reported.
            if (item.duration != 0) {
               controller?.OnExerciseFetch(
                  item.duration,
                  item.distanceInMeter,
                  -1.0f,
                  item.activity,
                  item.startDateInMillis,
                  item.timeZoneOffSetInMins,
                  item.healthConnectMetaDataId
               )
            }
         }
      }
      // Called whether or not any records came back, so an empty range still completes.
      controller?.OnExerciseFetchComplete()
   }

   /**
    * Fetch Sleep data for Current User from HealthConnect application
    *
    * @param startTime represents the start time from which to fetch sleep data
    */
   private suspend fun fetchSleepData(startTime: Long) {
      val startOfDay = java.time.Instant.ofEpochMilli(startTime)
      val now = java.time.Instant.now()

      // Unlike exercise, each sleep record is passed straight to the controller without being
      // stored in itemList.
      val sleepRecords = healthConnectManager.readSleepSessions(startOfDay, now)
      if (sleepRecords.isNotEmpty()) {
         for (record in sleepRecords) {
            addSleepRecord(record)
         }
      }
      controller?.OnSleepFetchComplete()
   }

   /**
    * Fetch Steps data for Current User from HealthConnect application
    *
    * @param startTime represents the start time from which to fetch step data
    */
   private suspend fun fetchStepsData(startTime: Long) {
      val startOfDay = java.time.Instant.ofEpochMilli(startTime)
      val now = java.time.Instant.now()

      // Each steps record in the range is forwarded one by one; no totals are computed here.
      val steps = healthConnectManager.readStepsByTimeRange(startOfDay, now)
      if (steps.isNotEmpty()) {
         for (record in steps) {
            addStepsRecord(record)

         }
      }
      controller?.OnStepsFetchComplete()
   }

   /**
    * Fetch Weight data for Current User from HealthConnect application
    *
    * @param startTime represents the start time from which to fetch weight data
    */
   private suspend fun fetchWeightData(startTime: Long) {
      val startOfDay = java.time.Instant.ofEpochMilli(startTime)
      val now = java.time.Instant.now()

      // Weight records are also forwarded one by one as they are read.
      val weights = healthConnectManager.readWeightInputs(startOfDay, now)
      if (weights.isNotEmpty()) {
         for (record in weights) {
            addWeightRecord(record)

         }
      }

      controller?.OnWeightFetchComplete()
   }

   private fun addExerciseRecord(record: ExerciseSessionRecord) {
      val metaDataId = record.metadata.id
      // The offset depends on the current date-time, not the record's own time, so every record in
      // one fetch gets the same offset; the assertion requires initialize to have run.
      val tzOffsetMs =
         PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider()
            .GetTimeZoneOffsetInMinutesForUserTimeZone(platformFactory!!.CreateDateTime())

      val exercise = ExerciseModel()
      exercise.activity = record.exerciseType
      exercise.startDateInMillis = record.startTime.toEpochMilli()
      exercise.timeStampInMillis = record.endTime.toEpochMilli()
      exercise.timeZoneOffSetInMins = tzOffsetMs
      // Whole minutes, rounded down: a session from 0 to 125000 ms gives 2, and one under 60000 ms
      // gives 0.
      exercise.duration =
         TimeUnit.MILLISECONDS.toMinutes(exercise.timeStampInMillis - exercise.startDateInMillis)
            .toInt()
      exercise.healthConnectMetaDataId = metaDataId

      itemList?.AddItem(exercise)
   }

   private fun addSleepRecord(record: SleepSessionRecord) {
      val metaDataId = record.metadata.id
      // A null platform factory is passed through here as a null date-time rather than throwing.
      val tzOffsetMs =
         PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider()
            .GetTimeZoneOffsetInMinutesForUserTimeZone(platformFactory?.CreateDateTime())

      controller?.OnSleepFetch(
         record.startTime.toEpochMilli(),
         record.endTime.toEpochMilli(),
         tzOffsetMs,
         metaDataId
      )
   }

   private fun addStepsRecord(record: StepsRecord) {
      val metaDataId = record.metadata.id

      // count is a Long that is narrowed to Int; the record's end time is passed in two argument
      // slots.
      controller?.OnStepsFetch(
         record.count.toInt(),
         -1.0f,
         -1.0f,
         record.startTime.toEpochMilli(),
         record.endTime.toEpochMilli(),
         record.endTime.toEpochMilli(),
         metaDataId
      )
   }

   private fun addWeightRecord(record: WeightRecord) {
      val metaDataId = record.metadata.id

      // Converted to pounds before handing off, so the controller receives pounds whatever unit
      // the record was written in.
      val weightInLbs = record.weight.inPounds

      controller?.OnWeightFetch(weightInLbs, record.time.toEpochMilli(), metaDataId)
   }

   /**
    * Updates internal permission flags (`hasStepsPermission`, `hasExercisePermission`, etc.).
    * Stops the Health Connect service if no permissions are granted, otherwise initializes it.
    */
   private suspend fun refreshPermissionFlags() {
      // A single check against the full set; the per-type checks below run only when it fails.
      hasAllPermissions =
         healthConnectManager.hasAllPermissions(requiredPermissions)
      if (hasAllPermissions) {
         hasStepsPermission = true
         hasExercisePermission = true
         hasSleepPermission = true
         hasWeightPermission = true
      } else {
         hasStepsPermission =
            healthConnectManager.isPermissionGranted(StepsRecord::class)
         hasExercisePermission =
            healthConnectManager.isPermissionGranted(ExerciseSessionRecord::class)
         hasSleepPermission =
            healthConnectManager.isPermissionGranted(SleepSessionRecord::class)
         hasWeightPermission =
            healthConnectManager.isPermissionGranted(WeightRecord::class)
      }

      val landingPageRequiredClass = hasStepsPermission
      // Any single granted type is enough to initialize; the service stops only when all four
      // flags are false.
      if (landingPageRequiredClass || hasAllPermissions || hasExercisePermission || hasSleepPermission || hasWeightPermission) {
         initialize()
      } else {
         // stopSelf leads to onDestroy and then OnDestroy, so the flags stay set but the scope is
         // cancelled.
         StopService()
      }
   }

   /**
    * Sets up the platform factory, item list and controller, caches change tokens
    * and notifies the controller that the view is loaded.
    */
   private suspend fun initialize() {
      platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory()
      // itemList is null if the factory lookup returned null; addExerciseRecord then adds nothing,
      // and the item count reads as 0.
      itemList = platformFactory?.CreateWDObjectList()

      // The controller must exist before refreshChangeTokens, which asks it whether each token has
      // already been generated.
      controller = HealthConnectServiceController(this)

      // cache changes token if not there
      refreshChangeTokens()

      // Called last, so the controller sees the tokens already cached when it is told the view is
      // loaded.
      controller?.OnViewLoaded()
   }

   /**
    * Refreshes change tokens for Health Connect data streams if they are not already cached.
    */
   private suspend fun refreshChangeTokens() {
      // A null controller makes the elvis yield true, so no token is fetched; a token is fetched
      // only with permission and a controller that reports none generated for type 1.
      if (hasStepsPermission && !(controller?.IsChangesTokenGenerated(1) ?: true)) {
         stepsChangeToken = healthConnectManager.getStepsRecordChangeToken()
      }

      // Type 2 is exercise, matching the numbering in ReadNextChangesToken.
      if (hasExercisePermission && !(controller?.IsChangesTokenGenerated(2) ?: true)) {
         exerciseChangeToken = healthConnectManager.getExerciseRecordChangeToken()
      }

      // Type 3 is sleep; the token stays null without sleep permission.
      if (hasSleepPermission && !(controller?.IsChangesTokenGenerated(3) ?: true)) {
         sleepChangeToken = healthConnectManager.getSleepRecordChangeToken()
      }

      // Type 4 is weight; all four checks run in sequence, so one slow call delays the tokens
      // after it and OnViewLoaded.
      if (hasWeightPermission && !(controller?.IsChangesTokenGenerated(4) ?: true)) {
         weightChangeToken = healthConnectManager.getWeightRecordChangeToken()
      }
   }

}
