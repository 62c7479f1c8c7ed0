// Stand-in for Health Connect's permission names (androidx.health.connect:connect-client, not
// served by the registry): the read permission of a record type, as the manifest declares it
// (StepsRecord -> android.permission.health.READ_STEPS, ExerciseSessionRecord -> READ_EXERCISE).
package androidx.health.connect.client.permission

import androidx.health.connect.client.records.Record
import kotlin.reflect.KClass

class HealthPermission private constructor() {
    companion object {
        @JvmStatic
        fun getReadPermission(recordType: KClass<out Record>): String =
            "android.permission.health.READ_" +
                recordType.simpleName!!.removeSuffix("Record").removeSuffix("Session").uppercase()
    }
}
