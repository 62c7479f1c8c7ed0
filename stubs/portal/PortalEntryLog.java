// Stand-in for the portal server's store of one kind of log entry (blood glucose, blood pressure
// or weight) of one user. Part of the PortalServer stand-in; kept in memory.
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PortalEntryLog {

	private static final long DAY_IN_MILLIS = 24L * 60 * 60 * 1000;

	/** One entry as the app last sent it, with the server time of that save. */
	private static final class StoredEntry {
		JsonObject json;
		long modified;
		boolean deleted;
	}

	private final Map<String, StoredEntry> entries = new LinkedHashMap<>();

	/**
	 * Saves one entry DTO (ELOGEntryDTO, ELogBPEntryDTO or ELogWeightEntryDTO) keyed by its
	 * EntryId. CRUDOperation "D" deletes it. An entry already deleted here stays deleted. Returns
	 * false when the entry is (now) deleted on the server, true when it is live.
	 */
	synchronized boolean save(JsonObject entry, long now) {
		String entryId = PortalServer.stringOf(entry, "EntryId");
		StoredEntry stored = entries.get(entryId);
		if (stored != null && stored.deleted) {
			return false;
		}
		if (stored == null) {
			stored = new StoredEntry();
			entries.put(entryId, stored);
		}
		stored.json = entry.deepCopy();
		stored.modified = now;
		stored.deleted = "D".equalsIgnoreCase(PortalServer.stringOf(entry, "CRUDOperation"));
		return !stored.deleted;
	}

	/**
	 * The changes after lastSync: live entries as "U" (the app's update replaces by EntryId, so a
	 * repeat is harmless) and deleted ones as "D". The first sync (lastSync 0) gets only the live
	 * entries observed within the last days.
	 */
	synchronized JsonArray changesSince(long lastSync, int days, long now, JsonArray deletedIds) {
		JsonArray changes = new JsonArray();
		for (Map.Entry<String, StoredEntry> item : entries.entrySet()) {
			StoredEntry stored = item.getValue();
			if (lastSync == 0) {
				long observed = PortalServer.longOf(stored.json, "UnixTimeStampInMillis");
				if (stored.deleted || (days > 0 && observed < now - days * DAY_IN_MILLIS)) {
					continue;
				}
			} else if (stored.modified <= lastSync) {
				continue;
			}
			JsonObject change = stored.json.deepCopy();
			change.addProperty("CRUDOperation", stored.deleted ? "D" : "U");
			changes.add(change);
			if (stored.deleted) {
				deletedIds.add(item.getKey());
			}
		}
		return changes;
	}

	synchronized boolean changedSince(long lastSync) {
		for (StoredEntry stored : entries.values()) {
			if (stored.modified > lastSync && !(lastSync == 0 && stored.deleted)) {
				return true;
			}
		}
		return false;
	}

	/** The EntryIds of the live entries, in the order first saved. */
	public synchronized List<String> ids() {
		List<String> ids = new ArrayList<>();
		for (Map.Entry<String, StoredEntry> item : entries.entrySet()) {
			if (!item.getValue().deleted) {
				ids.add(item.getKey());
			}
		}
		return ids;
	}

	/** The JSON of a live entry as the app last sent it, or null. */
	public synchronized String get(String entryId) {
		StoredEntry stored = entries.get(entryId);
		return stored == null || stored.deleted ? null : stored.json.toString();
	}

	/** Adds or replaces an entry as if another device of the user had sent it. */
	public void put(String entryJson) {
		JsonElement entry = JsonParser.parseString(entryJson);
		save(entry.getAsJsonObject(), PortalServer.tick());
	}
}
