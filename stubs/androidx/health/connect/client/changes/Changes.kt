// Stand-in for Health Connect's changes (androidx.health.connect:connect-client, not served by the
// registry): a record written or updated, or the id of a record deleted.
package androidx.health.connect.client.changes

import androidx.health.connect.client.records.Record

interface Change

class UpsertionChange(val record: Record) : Change

class DeletionChange(val recordId: String) : Change
