// Stand-in for the portal's health information service (MobileHealthInfo GetHealthInfo and
// SaveHealthInfo, and SHealth SaveSHealthInfo): keeps the weight and height records each user saves or imports and answers a read or a
// save with the user's lifestyle part built from them, newest first, each with the name and
// description of its observation as the operator put it on the portal; keeps the clinical results
// of each observation the operator put on the portal, and the preventive health records likewise,
// and answers with each observation and its records, newest first (a record saved with status 3
// is removed); answers the provider part with the user's care provider as the operator put it;
// body composition records go to
// PortalBodyComposition. Part of the PortalServer stand-in.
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
	/** HealthInfoResponseDTO.MHIType of the provider part. */
	static final int PROVIDER = 5;
	/** Per MHIType of a part of observations with records: the request's history, the reply's list, the records. */
	private static final Map<Integer, String[]> HISTORY_PARTS = Map.of(
			2, new String[] {"ClinicalResultHistoryDTO", "ClinicalResultHistoryDTOList", "ClinicalResultList"},
			3, new String[] {"PreventiveHealthHistoryDTO", "PreventiveHealthHistoryDTOList", "HistoryList"});
	/** ClinicalResultDTO.ObservationStatus of a record the user deletes. */
	private static final int DELETED = 3;

	/** One user's records. */
	private static final class Records {
		final List<JsonObject> weights = new ArrayList<>();
		final List<JsonObject> heights = new ArrayList<>();
		/** Records of the clinical result observations, by ObservationId. */
		final Map<Integer, List<JsonObject>> history = new HashMap<>();
	}

	private final Map<PortalUser, Records> records = new HashMap<>();
	/** Each user's care provider (ProviderDTO) as the operator put it on the portal. */
	private final Map<PortalUser, JsonObject> providers = new HashMap<>();
	/** The body composition records of the lifestyle part. */
	final PortalBodyComposition bodyComposition = new PortalBodyComposition();
	/** The observations of the lifestyle lists (WeightList, HeightList) by list name. */
	private final Map<String, JsonObject> observations = new HashMap<>();
	/** The observations of the clinical results part by MHIType, in the operator's order. */
	private final Map<Integer, List<JsonObject>> historyObservations = new HashMap<>();
	private long nextRowId = 1;

	/** GetHealthInfo: HealthInfoTypeDTO → HealthInfoResponseDTO. */
	synchronized JsonObject read(PortalUser user, JsonObject request) {
		int type = (int) PortalServer.longOf(request, "HealthInfoTypeId");
		JsonObject reply = new JsonObject();
		reply.addProperty("MHIType", type);
		if (type == LIFESTYLE) {
			reply.add("LifeStyle", lifeStyle(user));
		}
		if (type == PROVIDER) {
			reply.add("ProviderDetails", providers.getOrDefault(user, new JsonObject()).deepCopy());
		}
		addHistory(user, type, reply);
		reply.addProperty("CRUDOperation", "U");
		return reply;
	}

	/** Puts the user's care provider (ProviderDTO as JSON) on the portal. */
	synchronized void putProvider(PortalUser user, JsonObject provider) {
		providers.put(user, provider);
	}

	/** SaveHealthInfo: HealthInfoSaveRequestDTO → HealthInfoSaveResponseDTO. */
	synchronized JsonObject save(PortalUser user, JsonObject request) {
		int type = (int) PortalServer.longOf(request, "MHIType");
		Records kept = records.computeIfAbsent(user, key -> new Records());
		if (type == LIFESTYLE) {
			keep(kept.weights, request.get("WeightDTO"));
			keep(kept.heights, request.get("HeightDTO"));
			bodyComposition.save(user, request.get("BodyCompositionHistoryDTO"));
		}
		String[] part = HISTORY_PARTS.get(type);
		JsonElement history = part == null ? null : request.get(part[0]);
		if (history != null && history.isJsonObject() && history.getAsJsonObject().get(part[2]) instanceof JsonArray) {
			List<JsonObject> list = kept.history.computeIfAbsent(
					(int) PortalServer.longOf(history.getAsJsonObject(), "ObservationId"), key -> new ArrayList<>());
			for (JsonElement record : history.getAsJsonObject().getAsJsonArray(part[2])) {
				if (PortalServer.longOf(record.getAsJsonObject(), "ObservationStatus") == DELETED) {
					String rowId = PortalServer.stringOf(record.getAsJsonObject(), "RowId");
					list.removeIf(row -> row.get("RowId").getAsString().equals(rowId));
				} else {
					keep(list, record);
					// ClinicalResultDTO.RowId is a number (PreventiveHealthDTO's a string).
					JsonObject row = list.get(list.size() - 1);
					if (type == 2) {
						row.addProperty("RowId", row.get("RowId").getAsLong());
					}
				}
			}
		}
		JsonObject reply = new JsonObject();
		reply.addProperty("MHIType", type);
		if (type == LIFESTYLE) {
			reply.add("LifeStyle", lifeStyle(user));
		}
		addHistory(user, type, reply);
		reply.addProperty("CRUDOperation", "U");
		return reply;
	}

	/** SHealth SaveSHealthInfo (SHealthRequestDTO): keeps the weights and heights a health app's import sends. */
	synchronized void saveImport(PortalUser user, JsonObject request) {
		Records kept = records.computeIfAbsent(user, key -> new Records());
		for (String list : new String[] {"WeightList", "HeightList"}) {
			if (request.get(list) instanceof JsonArray) {
				for (JsonElement record : request.getAsJsonArray(list)) {
					keep(list.equals("WeightList") ? kept.weights : kept.heights, record);
				}
			}
		}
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

	/**
	 * Puts an observation (ClinicalResultHistoryDTO without its records) of the part of the
	 * MHIType on the portal, after the ones put before.
	 */
	synchronized void putHistoryObservation(int mhiType, JsonObject observation) {
		historyObservations.computeIfAbsent(mhiType, key -> new ArrayList<>()).add(observation);
	}

	/** The records the user keeps of an observation, newest first. */
	synchronized List<JsonObject> history(PortalUser user, int observationId) {
		Records kept = records.get(user);
		return kept == null ? new ArrayList<>() : newestFirst(kept.history.getOrDefault(observationId, List.of()));
	}

	/** Adds the part's observations, each with the user's records, to a reply of that MHIType. */
	private void addHistory(PortalUser user, int type, JsonObject reply) {
		String[] part = HISTORY_PARTS.get(type);
		if (part == null) {
			return;
		}
		JsonArray list = new JsonArray();
		for (JsonObject observation : historyObservations.getOrDefault(type, List.of())) {
			JsonObject row = observation.deepCopy();
			JsonArray rows = new JsonArray();
			history(user, (int) PortalServer.longOf(observation, "ObservationId")).forEach(rows::add);
			row.add(part[2], rows);
			list.add(row);
		}
		reply.add(part[1], list);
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
		lifeStyle.add("BodyCompositionHistoryList", bodyComposition.lifeStyleList(user));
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
