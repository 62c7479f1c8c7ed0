// Stand-in for Health Connect's responses (androidx.health.connect:connect-client, not served by
// the registry): one page of records read, and the changes since a changes token.
package androidx.health.connect.client.response

import androidx.health.connect.client.changes.Change
import androidx.health.connect.client.records.Record

/** pageToken is null on the last page. */
class ReadRecordsResponse<T : Record>(val records: List<T>, val pageToken: String?)

class ChangesResponse(
    val changes: List<Change>,
    val nextChangesToken: String,
    val hasMore: Boolean,
    val changesTokenExpired: Boolean
)
