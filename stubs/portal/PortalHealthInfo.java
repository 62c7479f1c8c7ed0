// Stand-in for the portal's health information service (MobileHealthInfo GetHealthInfo and
// SaveHealthInfo): keeps the weight and height records each user saves and answers a read or a
// save with the user's lifestyle part built from them, newest first, each with the name and
// description of its observation as the operator put it on the portal. Part of the PortalServer
// stand-in.
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class PortalHealthInfo {

	/** HealthInfoResponseDTO.MHIType of the lifestyle part. */
	static final int LIFESTYLE = 4;

	/** One user's records. */
	private static final class Records {
		final List<JsonObject> weights = new ArrayList<>();
		final List<JsonObject> heights = new ArrayList<>();
	}

	private final Map<PortalUser, Records> records = new HashMap<>();
	/** The observations of the lifestyle lists (WeightList, HeightList) by list name. */
	private final Map<String, JsonObject> observations = new HashMap<>();
	private long nextRowId = 1;

	/** GetHealthInfo: HealthInfoTypeDTO → HealthInfoResponseDTO. */
	synchronized JsonObject read(PortalUser user, JsonObject request) {
		int type = (int) PortalServer.longOf(request, "HealthInfoTypeId");
		JsonObject reply = new JsonObject();
		reply.addProperty("MHIType", type);
		if (type == LIFESTYLE) {
			reply.add("LifeStyle", lifeStyle(user));
		}
		reply.addProperty("CRUDOperation", "U");
		return reply;
	}

	/** SaveHealthInfo: HealthInfoSaveRequestDTO → HealthInfoSaveResponseDTO. */
	synchronized JsonObject save(PortalUser user, JsonObject request) {
		int type = (int) PortalServer.longOf(request, "MHIType");
		Records kept = records.computeIfAbsent(user, key -> new Records());
		if (type == LIFESTYLE) {
			keep(kept.weights, request.get("WeightDTO"));
			keep(kept.heights, request.get("HeightDTO"));
		}
		JsonObject reply = new JsonObject();
		reply.addProperty("MHIType", type);
		if (type == LIFESTYLE) {
			reply.add("LifeStyle", lifeStyle(user));
		}
		reply.addProperty("CRUDOperation", "U");
		return reply;
	}

	/**
	 * Puts an observation of a lifestyle list (WeightList or HeightList) on the portal: its id,
	 * name and description go with each record of the list, and stand alone in a list without
	 * records.
	 */
	synchronized void putObservation(String list, int observationId, String displayName, String description) {
		JsonObject observation = new JsonObject();
		observation.addProperty("ObservationId", observationId);
		observation.addProperty("DisplayName", displayName);
		observation.addProperty("Description", description);
		observations.put(list, observation);
	}

	/** The weights the user saved, newest first. */
	synchronized List<JsonObject> weights(PortalUser user) {
		Records kept = records.get(user);
		return kept == null ? new ArrayList<>() : newestFirst(kept.weights);
	}

	/** The heights the user saved, newest first. */
	synchronized List<JsonObject> heights(PortalUser user) {
		Records kept = records.get(user);
		return kept == null ? new ArrayList<>() : newestFirst(kept.heights);
	}

	private void keep(List<JsonObject> list, JsonElement record) {
		if (record == null || !record.isJsonObject()) {
			return;
		}
		JsonObject saved = record.getAsJsonObject().deepCopy();
		saved.addProperty("RowId", String.valueOf(nextRowId++));
		saved.addProperty("RowversionId", PortalServer.newToken());
		saved.addProperty("CRUDOperation", "U");
		list.add(saved);
	}

	private JsonObject lifeStyle(PortalUser user) {
		JsonObject lifeStyle = new JsonObject();
		lifeStyle.add("WeightList", array(weights(user), observations.get("WeightList")));
		lifeStyle.add("HeightList", array(heights(user), observations.get("HeightList")));
		lifeStyle.add("BodyCompositionHistoryList", new JsonArray());
		lifeStyle.addProperty("CRUDOperation", "U");
		return lifeStyle;
	}

	private static List<JsonObject> newestFirst(List<JsonObject> list) {
		List<JsonObject> sorted = new ArrayList<>(list);
		// Saved order breaks ties: the later of two records of one moment comes first.
		Collections.reverse(sorted);
		sorted.sort(Comparator.comparingLong(PortalHealthInfo::recordedAt).reversed());
		return sorted;
	}

	private static long recordedAt(JsonObject record) {
		JsonElement date = record.get("RecordedDate");
		return date != null && date.isJsonObject() ? PortalServer.longOf(date.getAsJsonObject(), "UnixTimeStampInMillis") : 0;
	}

	private static JsonArray array(List<JsonObject> list, JsonObject observation) {
		JsonArray array = new JsonArray();
		for (JsonObject record : list) {
			JsonObject row = record.deepCopy();
			if (observation != null) {
				for (String property : observation.keySet()) {
					row.add(property, observation.get(property).deepCopy());
				}
			}
			array.add(row);
		}
		if (array.isEmpty() && observation != null) {
			array.add(observation.deepCopy());
		}
		return array;
	}
}
