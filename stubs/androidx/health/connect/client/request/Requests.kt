// Stand-in for Health Connect's requests (androidx.health.connect:connect-client, not served by the
// registry): a changes-token request for some record types, and a paged read of one record type.
package androidx.health.connect.client.request

import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.metadata.DataOrigin
import androidx.health.connect.client.time.TimeRangeFilter
import kotlin.reflect.KClass

class ChangesTokenRequest(val recordTypes: Set<KClass<out Record>>)

class ReadRecordsRequest<T : Record>(
    val recordType: KClass<T>,
    val timeRangeFilter: TimeRangeFilter,
    val dataOriginFilter: Set<DataOrigin> = emptySet(),
    val pageSize: Int = 1000,
    val pageToken: String? = null
)
