// Stand-in for Health Connect's records (androidx.health.connect:connect-client, not served by the
// registry): the four record types the app reads, with the values it uses.
package androidx.health.connect.client.records

import androidx.health.connect.client.records.metadata.Metadata
import androidx.health.connect.client.units.Mass
import java.time.Instant

interface Record {
    val metadata: Metadata
}

class StepsRecord(
    val startTime: Instant,
    val endTime: Instant,
    val count: Long,
    override val metadata: Metadata
) : Record

class ExerciseSessionRecord(
    val startTime: Instant,
    val endTime: Instant,
    val exerciseType: Int,
    override val metadata: Metadata
) : Record

class SleepSessionRecord(
    val startTime: Instant,
    val endTime: Instant,
    override val metadata: Metadata
) : Record

class WeightRecord(
    val time: Instant,
    val weight: Mass,
    override val metadata: Metadata
) : Record
