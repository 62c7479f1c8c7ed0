// Stand-in for the portal's rewards, weekly challenge and micro challenge services (Rewards/Save,
// Rewards/Get, WeeklyChallenge/*, MicroChallenges/*): starts the weekly challenge the care team set
// for a user when the app asks for it (a new challenge id, started today, at 00:00 UTC) and keeps
// when the app asks the portal to stop its own (out-of-app) notifications of it; keeps the reward
// points each user earned (PatientRewardPointsDetail by ReferenceEntryID, with the server time each
// came in) and the user's reward summary, and answers a
// fetch with the summary and the points that came in since the app's last fetch, the total summed
// from the points it holds; keeps the micro challenges each user joins, their status and the tasks
// done, and answers the history from them with the tasks of the portal's challenge list; marks the
// micro challenge intro seen in the patient's data when the app says so. Part of the PortalServer
// stand-in.
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class PortalChallenges {

	/** One user's rewards: the points by ReferenceEntryID, the time each came in, the summary. */
	private static final class Rewards {
		final Map<String, JsonObject> points = new LinkedHashMap<>();
		final Map<String, Long> received = new HashMap<>();
		JsonObject summary = new JsonObject();
	}

	private final Map<PortalUser, Rewards> rewards = new HashMap<>();
	/** The weekly challenge (PatientChallenge) the care team set for each user. */
	private final Map<PortalUser, JsonObject> weeklyChallenges = new HashMap<>();
	/** The weekly challenges each user started (WeeklyChallenge as sent). */
	private final Map<PortalUser, List<JsonObject>> startedWeeklyChallenges = new HashMap<>();
	/** When each user's app last asked the portal to stop its out-of-app weekly challenge notifications. */
	private final Map<PortalUser, Long> outsideAppNotificationsCancelled = new HashMap<>();
	/** Each user's micro challenges (MicroChallengeHistory) by MicroChallengeEntryID. */
	private final Map<PortalUser, Map<String, JsonObject>> microChallenges = new HashMap<>();

	/**
	 * The rewards and micro challenge paths → their reply; null for other paths. challengeList is
	 * the portal's MicroChallengesDetailsList (lookup data), or null.
	 */
	synchronized JsonObject route(PortalUser user, String path, JsonObject request, JsonElement challengeList) {
		Map<String, JsonObject> joined = microChallenges.computeIfAbsent(user, key -> new LinkedHashMap<>());
		switch (path) {
			case "meshservice/api/rewards/save":
				return saveRewards(user, request);
			case "meshservice/api/rewards/get":
				return rewardsSince(user, PortalServer.longOf(request, "LastSyncDateTime"));
			case "meshservice/api/weeklychallenge/getweeklychallenge":
				return startWeeklyChallenge(user);
			case "meshservice/api/weeklychallenge/canceloutsideappnotification":
				outsideAppNotificationsCancelled.put(user, PortalServer.tick());
				return new JsonObject();
			case "meshservice/api/microchallenges/createchallenge":
			case "meshservice/api/microchallenges/updatechallenge":
				return saveChallenge(joined, request, path.endsWith("createchallenge"));
			case "meshservice/api/microchallenges/createtask":
				JsonObject challenge = joined.get(PortalServer.stringOf(request, "MicroChallengeEntryID"));
				if (challenge == null) {
					throw new IllegalArgumentException("No such micro challenge.");
				}
				JsonObject task = new JsonObject();
				task.addProperty("TaskID", PortalServer.longOf(request, "TaskID"));
				task.addProperty("Status", 2);
				task.addProperty("MicroChallengeEntryID", PortalServer.stringOf(request, "MicroChallengeEntryID"));
				challenge.getAsJsonObject("DoneTasks").add(String.valueOf(PortalServer.longOf(request, "TaskID")), task);
				return new JsonObject();
			case "meshservice/api/microchallenges/getmicrochallengehistorydetails":
				return history(joined, challengeList);
			case "meshservice/api/microchallenges/savemicrochallengeintrodatetime":
				// The intro was seen: the patient's intro state (2 shows it) goes down as 1 from now on.
				user.patient.addProperty("MicroChallengeIntroSlecetedDateTime", 1);
				return new JsonObject();
			default:
				return null;
		}
	}

	/** WeeklyChallengeResponseDTO: the care team's challenge for the user, its days counted from today's start. */
	private JsonObject startWeeklyChallenge(PortalUser user) {
		JsonObject challenge = weeklyChallenges.get(user);
		if (challenge == null) {
			throw new IllegalArgumentException("No weekly challenge is set for the user.");
		}
		long now = PortalServer.tick();
		JsonObject started = new JsonObject();
		started.addProperty("WeeklyChallengeId", UUID.randomUUID().toString());
		started.addProperty("ModifiedDateTimeInMillis", now);
		JsonObject startTime = new JsonObject();
		startTime.addProperty("UnixTimeStampInMillis", now - now % 86400000L);
		startTime.addProperty("TimeZoneOffsetInMins", 0);
		startTime.addProperty("OlsonId", "UTC");
		started.add("StartDateTime", startTime);
		started.addProperty("Status", 1);
		started.add("Challenge", challenge.deepCopy());
		started.addProperty("CRUDOperation", "C");
		startedWeeklyChallenges.computeIfAbsent(user, key -> new ArrayList<>()).add(started);
		JsonArray list = new JsonArray();
		list.add(started.deepCopy());
		JsonObject reply = new JsonObject();
		reply.add("WeeklyChallengeList", list);
		reply.addProperty("CRUDOperation", "U");
		return reply;
	}

	/** Sets the weekly challenge (PatientChallengeDTO) the user starts from the app. */
	synchronized void setWeeklyChallenge(PortalUser user, JsonObject challenge) {
		weeklyChallenges.put(user, challenge);
	}

	/** The weekly challenges the user started, oldest first. */
	synchronized List<JsonObject> startedWeeklyChallenges(PortalUser user) {
		return new ArrayList<>(startedWeeklyChallenges.getOrDefault(user, List.of()));
	}

	/** When the user's app asked to stop the out-of-app weekly challenge notifications; 0 if it never did. */
	synchronized long outsideAppNotificationsCancelled(PortalUser user) {
		return outsideAppNotificationsCancelled.getOrDefault(user, 0L);
	}

	/** MicroChallengeCreateRequestDTO / MicroChallengeUpdateRequestDTO: keeps the challenge and its status. */
	private static JsonObject saveChallenge(Map<String, JsonObject> joined, JsonObject request, boolean create) {
		String id = PortalServer.stringOf(request, "MicroChallengeEntryID");
		JsonObject challenge = joined.get(id);
		if (id == null || (challenge == null) != create) {
			throw new IllegalArgumentException(create ? "The micro challenge exists." : "No such micro challenge.");
		}
		if (create) {
			challenge = new JsonObject();
			for (String field : new String[] {"MicroChallengeEntryID", "ChallengeID", "CategoryID", "StartDate", "EndDate"}) {
				challenge.add(field, request.get(field));
			}
			challenge.addProperty("TimeZoneOffsetInMins",
					PortalServer.longOf(request.getAsJsonObject("EntryDateTime"), "TimeZoneOffsetInMins"));
			challenge.add("DoneTasks", new JsonObject());
			joined.put(id, challenge);
		}
		challenge.addProperty("ChallengeStatus", PortalServer.longOf(request, "ChallengeStatus"));
		challenge.addProperty("RowversionId", PortalServer.newToken());
		JsonObject reply = new JsonObject();
		reply.addProperty("MicroChallengeEntryID", id);
		reply.addProperty("ChallengeStatus", challenge.get("ChallengeStatus").getAsInt());
		reply.addProperty("RowversionId", challenge.get("RowversionId").getAsString());
		return reply;
	}

	/** MicroChallengeHistoryResponseDTO: each challenge held, with its tasks from the challenge list. */
	private static JsonObject history(Map<String, JsonObject> joined, JsonElement challengeList) {
		JsonArray list = new JsonArray();
		for (JsonObject held : joined.values()) {
			JsonObject challenge = held.deepCopy();
			JsonObject done = challenge.remove("DoneTasks").getAsJsonObject();
			JsonArray tasks = new JsonArray();
			for (JsonElement element : tasksOf(challengeList, held)) {
				JsonObject task = element.getAsJsonObject().deepCopy();
				task.addProperty("Status", done.has(task.get("TaskID").getAsString()) ? 2 : 0);
				task.addProperty("MicroChallengeEntryID", PortalServer.stringOf(held, "MicroChallengeEntryID"));
				tasks.add(task);
			}
			challenge.add("TasksList", tasks);
			challenge.addProperty("CRUDOperation", "U");
			list.add(challenge);
		}
		JsonObject reply = new JsonObject();
		reply.add("MicroChallengeHistoryList", list);
		reply.addProperty("CRUDOperation", "U");
		return reply;
	}

	/** The tasks (MicroChallengeTasksList) of the challenge in the portal's challenge list. */
	private static JsonArray tasksOf(JsonElement challengeList, JsonObject held) {
		if (challengeList != null && challengeList.isJsonArray()) {
			for (JsonElement category : challengeList.getAsJsonArray()) {
				JsonElement challenges = category.getAsJsonObject().get("ChallengesList");
				if (PortalServer.longOf(category.getAsJsonObject(), "ID") != PortalServer.longOf(held, "CategoryID")
						|| challenges == null) {
					continue;
				}
				for (JsonElement challenge : challenges.getAsJsonArray()) {
					JsonObject found = challenge.getAsJsonObject();
					if (PortalServer.longOf(found, "ChallengeID") == PortalServer.longOf(held, "ChallengeID")
							&& found.has("MicroChallengeTasksList")) {
						return found.getAsJsonArray("MicroChallengeTasksList");
					}
				}
			}
		}
		return new JsonArray();
	}

	/** The micro challenges the user joined (MicroChallengeHistory with the done tasks' ids), oldest first. */
	synchronized List<JsonObject> microChallenges(PortalUser user) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject challenge : microChallenges.getOrDefault(user, Map.of()).values()) {
			list.add(challenge.deepCopy());
		}
		return list;
	}

	/** RewardsRequestDTO: keeps the summary and each point detail; the reply has no body. */
	private JsonObject saveRewards(PortalUser user, JsonObject request) {
		Rewards held = rewards.computeIfAbsent(user, key -> new Rewards());
		long now = PortalServer.tick();
		if (request.has("RewardSummary") && request.get("RewardSummary").isJsonObject()) {
			held.summary = request.getAsJsonObject("RewardSummary").deepCopy();
		}
		JsonElement details = request.get("PatientRewardPointsDetailsList");
		if (details != null && details.isJsonArray()) {
			for (JsonElement element : details.getAsJsonArray()) {
				JsonObject detail = element.getAsJsonObject().deepCopy();
				String id = PortalServer.stringOf(detail, "ReferenceEntryID");
				if (id == null) {
					throw new IllegalArgumentException("ReferenceEntryID is missing.");
				}
				held.points.put(id, detail);
				held.received.put(id, now);
			}
		}
		return new JsonObject();
	}

	/** RewardsResponseDTO: the summary, its total from the points held, and the points since the time. */
	private JsonObject rewardsSince(PortalUser user, long since) {
		Rewards held = rewards.computeIfAbsent(user, key -> new Rewards());
		JsonObject summary = held.summary.deepCopy();
		long total = 0;
		JsonArray changed = new JsonArray();
		for (Map.Entry<String, JsonObject> point : held.points.entrySet()) {
			total += PortalServer.longOf(point.getValue(), "RewardPoints");
			if (held.received.get(point.getKey()) > since) {
				JsonObject detail = point.getValue().deepCopy();
				detail.addProperty("CRUDOperation", "C");
				changed.add(detail);
			}
		}
		summary.addProperty("TotalRewardPoints", total);
		summary.addProperty("LastMobileSyncDate", PortalServer.tick());
		summary.addProperty("CRUDOperation", "U");
		JsonObject reply = new JsonObject();
		reply.add("RewardSummary", summary);
		reply.add("PatientRewardPointsDetailsList", changed);
		reply.addProperty("CRUDOperation", "U");
		return reply;
	}

	/** The reward point details the user's app sent, in the order they came in. */
	synchronized List<JsonObject> rewardPoints(PortalUser user) {
		Rewards held = rewards.get(user);
		return held == null ? new ArrayList<>() : new ArrayList<>(held.points.values());
	}
}
