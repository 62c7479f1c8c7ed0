package com.selritra.platform.android.ui.externalactivitytracker

import android.content.Context
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.WeightRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HealthConnectHelper(private val context: Context) {
    companion object {
        const val PERMISSION_KEY_FOR_ALL = "permission_key_for_all"
        const val PERMISSION_KEY_EXERCISE = "permission_key_exercise"
        const val PERMISSION_KEY_SLEEP = "permission_key_sleep"
        const val PERMISSION_KEY_STEP = "permission_key_step"
        const val PERMISSION_KEY_WEIGHT = "permission_key_weight"
        const val TAG = "HealthConnectHelper"
    }

    private val healthConnectManager = HealthConnectManager(context)
    private var permissionStateListener: HealthConnectPermissionStateListener? = null

    /**
     * Check if all permissions granted
     * if not all permissions granted request permissions
     * if permission granted then call the "onPermissionGranted" callback
     */
    fun checkHealthConnectPermissions(listener: HealthConnectPermissionStateListener) {
        // Kept so a later checkPermissionsResult call reports to the same listener.
        this.permissionStateListener = listener
        CoroutineScope(Dispatchers.IO).launch {
            // check permission from health connect
            val isAllPermissionGranted = healthConnectManager.isAllPermissionAllowed()
            // The permission query runs on IO; listener callbacks are always delivered on Main.
            withContext(Dispatchers.Main) {
                if (isAllPermissionGranted) {
                    listener.onPermissionGranted()
                } else {
                    listener.requestPermissions()
                }
            }
        }
    }

    /**
     *
     * Check if any of the permissions granted
     * if any permission granted then call the "onPermissionGranted" callback
     * if no permission granted then call the "onCancelRequest" callback
     *
     */
    fun checkPermissionsResult() {
        CoroutineScope(Dispatchers.IO).launch {
            // check permission from health connect
            val isAnyPermissionGranted = healthConnectManager.isAnyPermissionAllowed()
            withContext(Dispatchers.Main) {
                if (isAnyPermissionGranted) {
                    // With no listener set yet, the result is dropped silently.
                    permissionStateListener?.onPermissionGranted()
                } else {
                    permissionStateListener?.onCancelRequest()
                }
            }
        }
    }

    /**
     * If any permission is granted then start the health connect service or its delta updates,
     * else request permissions.
     * For the granted permissions (exercise, sleep, steps, weight):
     *          - if a granted one has no key then start the HC service
     *          - else start delta updates.
     */
    fun performHealthConnectActions(
        exerciseKey: String?, stepsKey: String?, sleepKey: String?, weightKey: String?,
        actions: HealthConnectServiceActions
    ) {
        // Unlike the other checks, these permission queries run in a Main-dispatcher coroutine.
        CoroutineScope(Dispatchers.Main).launch {
            // check permission from health connect
            val isExercisePermissionGranted =
                healthConnectManager.isPermissionGranted(ExerciseSessionRecord::class)
            val isSleepPermissionGranted =
                healthConnectManager.isPermissionGranted(SleepSessionRecord::class)
            val isStepsPermissionGranted =
                healthConnectManager.isPermissionGranted(StepsRecord::class)
            val isWeightPermissionGranted =
                healthConnectManager.isPermissionGranted(WeightRecord::class)
            // True when at least one permission is granted, not all of them.
            val isAllPermissionGranted = healthConnectManager.isAnyPermissionAllowed()

            // The first granted type whose key is null or empty starts the full service; types
            // without permission are ignored.
            if (isAllPermissionGranted) {
                //  if permission for exercise granted and no key then start the HC service
                if (isExercisePermissionGranted && exerciseKey.isNullOrEmpty()) {
                    actions.startHealthConnectService()
                } else if (isSleepPermissionGranted && sleepKey.isNullOrEmpty()) {
                    actions.startHealthConnectService()
                } else if (isStepsPermissionGranted && stepsKey.isNullOrEmpty()) {
                    actions.startHealthConnectService()
                }else if (isWeightPermissionGranted) {
                    if (weightKey.isNullOrEmpty()) actions.startHealthConnectService()
                    else {
                        actions.startHealthConnectDeltaUpdates()
                    }
                } else {
                    // Every granted type among exercise, sleep and steps has a key, and weight is
                    // not granted.
                    actions.startHealthConnectDeltaUpdates()
                }

            } else {
                //If no permission is granted request the permissions again
                actions.requestHealthConnectPermissions()
            }

        }
    }


    /**
     * Replaces any listener stored by checkHealthConnectPermissions.
     */
    fun setHealthConnectPermissionStateListener(listener: HealthConnectPermissionStateListener) {
        this.permissionStateListener = listener
    }

}
