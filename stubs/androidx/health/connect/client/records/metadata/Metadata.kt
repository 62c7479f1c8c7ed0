// Stand-in for Health Connect's record metadata (androidx.health.connect:connect-client, not
// served by the registry): a record's id, and the app a record comes from.
package androidx.health.connect.client.records.metadata

class Metadata(val id: String, val dataOrigin: DataOrigin = DataOrigin(""))

data class DataOrigin(val packageName: String)
