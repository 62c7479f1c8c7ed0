// Stand-in for the portal's body composition services: the waist circumference, body fat and
// muscle mass records each user saves through health information (SaveHealthInfo's
// BodyCompositionHistoryDTO), answered in the lifestyle part under each observation, newest first;
// the pants fit ratings (Goal SavePantsFitDetails); and a goal type's progress (Goal
// GetBodyCompositionGoalMyProgress), the weekly checks of the user's body composition goal that the
// goal service holds, each with the last waist circumference or pants fit the user saved in its
// week. Part of the PortalServer stand-in.
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PortalBodyComposition {

	/** BodyCompositionHistoryDTO's observation ids of waist circumference, muscle mass and body fat. */
	static final int WAIST = 75, MUSCLE = 78, FAT = 79;
	/** Each user's records (BodyCompositionDTO) by observation id, in the order saved. */
	private final Map<PortalUser, Map<Integer, List<JsonObject>>> records = new HashMap<>();
	/** Each user's pants fit ratings (PantsFitSaveRequestDTO), in the order saved. */
	private final Map<PortalUser, List<JsonObject>> pantsFits = new HashMap<>();
	/** The goal service's goal of a user and goal type in progress (PatientGoalDetail), or null. */
	java.util.function.BiFunction<PortalUser, Integer, JsonObject> goals = (user, goalType) -> null;

	/** The records the user saved of an observation, newest first. */
	public synchronized List<JsonObject> records(PortalUser user, int observationId) {
		List<JsonObject> list = new ArrayList<>(records.getOrDefault(user, Map.of()).getOrDefault(observationId, List.of()));
		java.util.Collections.reverse(list);
		list.sort(Comparator.comparingLong(PortalBodyComposition::recordedAt).reversed());
		return list;
	}

	/** The pants fit ratings the user saved, in the order saved. */
	public synchronized List<JsonObject> pantsFits(PortalUser user) {
		return new ArrayList<>(pantsFits.getOrDefault(user, List.of()));
	}

	/** Keeps the records of a SaveHealthInfo request's BodyCompositionHistoryDTO. */
	synchronized void save(PortalUser user, JsonElement history) {
		if (history == null || !history.isJsonObject() || !(history.getAsJsonObject().get("BodyCompositionList") instanceof JsonArray)) {
			return;
		}
		int observationId = (int) PortalServer.longOf(history.getAsJsonObject(), "ObservationId");
		List<JsonObject> list = records.computeIfAbsent(user, key -> new HashMap<>()).computeIfAbsent(observationId, key -> new ArrayList<>());
		for (JsonElement record : history.getAsJsonObject().getAsJsonArray("BodyCompositionList")) {
			JsonObject saved = record.getAsJsonObject().deepCopy();
			saved.addProperty("ObservationID", observationId);
			saved.addProperty("RowVersionID", PortalServer.newToken());
			saved.addProperty("CRUDOperation", "U");
			list.add(saved);
		}
	}

	/** LifeStyle.BodyCompositionHistoryList: each observation the user has records of, with them. */
	synchronized JsonArray lifeStyleList(PortalUser user) {
		JsonArray list = new JsonArray();
		for (int observationId : records.getOrDefault(user, Map.of()).keySet()) {
			JsonObject row = new JsonObject();
			row.addProperty("ObservationId", observationId);
			JsonArray rows = new JsonArray();
			records(user, observationId).forEach(rows::add);
			row.add("BodyCompositionList", rows);
			row.addProperty("CRUDOperation", "U");
			list.add(row);
		}
		return list;
	}

	/** The Goal services of body composition, or null for another path. */
	synchronized JsonObject route(PortalUser user, String path, JsonObject body) {
		switch (path) {
			case "meshservice/api/goal/savepantsfitdetails":
				pantsFits.computeIfAbsent(user, key -> new ArrayList<>()).add(body.deepCopy());
				return new JsonObject();
			case "meshservice/api/goal/getbodycompositiongoalmyprogress":
				return progress(user, (int) PortalServer.longOf(body, "GoalType"));
			default:
				return null;
		}
	}

	/**
	 * BodyCompositionGoalMyProgressResponseLookUpDTO: a check (BodyCompositionGoalDTO) for each week
	 * of the user's goal of the type, from its start for its weeks, with the last waist
	 * circumference (goal 15) or pants fit (goal 16) saved in that week; none without a goal.
	 */
	private JsonObject progress(PortalUser user, int goalType) {
		JsonArray checks = new JsonArray();
		JsonObject goal = goals.apply(user, goalType);
		if (goal != null) {
			long day = 24L * 60 * 60 * 1000, week = 7 * day;
			// The weeks run from the start day's midnight (UTC).
			long start = PortalServer.longOf(goal, "StartDateTimeInMillis") / day * day;
			long weeks = PortalServer.longOf(goal.getAsJsonObject("GoalFrequency"), "DurationInWeeks");
			// Newest first: the first record of a week is its last.
			List<JsonObject> saved = goalType == 16 ? pantsFits(user) : records(user, WAIST);
			if (goalType == 16) {
				java.util.Collections.reverse(saved);
			}
			for (int i = 0; i < weeks; i++) {
				long from = start + i * week, to = from + week - 1;
				JsonObject check = new JsonObject();
				check.addProperty("FromDateInMilliSeconds", from);
				check.addProperty("ToDateInMilliSeconds", to);
				JsonObject last = null;
				for (JsonObject record : saved) {
					long at = goalType == 16 ? PortalServer.longOf(record, "RecordedDate") : recordedAt(record);
					if (at >= from && at <= to) {
						last = record;
						break;
					}
				}
				if (last != null && goalType == 16) {
					check.addProperty("PantsFitLength", PortalServer.stringOf(last, "PantsFitLength"));
				} else if (last != null) {
					check.addProperty("WaistCircumference", PortalServer.stringOf(last, "Value"));
					check.addProperty("SelectedWaistCircumferenceDateInMilliSeconds", recordedAt(last));
				}
				check.addProperty("TotalCount", weeks);
				checks.add(check);
			}
		}
		JsonObject reply = new JsonObject();
		reply.add("BodyCompositionGoals", checks);
		reply.addProperty("CRUDOperation", "U");
		return reply;
	}

	private static long recordedAt(JsonObject record) {
		JsonElement date = record.get("RecordedDate");
		return date != null && date.isJsonObject() ? PortalServer.longOf(date.getAsJsonObject(), "UnixTimeStampInMillis") : 0;
	}
}
