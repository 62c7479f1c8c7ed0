// Stand-in for the portal's height and weight service (HeightWeight/*): answers the latest weight
// and height each user has on the portal, keeps the ones the app saves (the weight in the user's
// weight log), starts and stops the user's weight goal from the app's request (start and recent
// weight: the latest weight held, with its date), and keeps the goal's reminder days. Part of the
// PortalServer stand-in.
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

final class PortalWeightGoal {

	private static final String PREFIX = "service/api/heightweight/";

	private final Map<PortalUser, JsonObject> heights = new HashMap<>();
	private final Map<PortalUser, JsonObject> goals = new HashMap<>();
	private final Map<PortalUser, JsonArray> reminders = new HashMap<>();

	/** The user's weight goal as the portal holds it (WeightGoalEntryLookUpDTO), or null. */
	synchronized JsonObject goal(PortalUser user) {
		return goals.get(user);
	}

	/** HeightWeight/{operation} → its reply; null for other paths. */
	synchronized JsonObject route(PortalUser user, String path, JsonObject request) {
		if (!path.startsWith(PREFIX)) {
			return null;
		}
		JsonObject reply = new JsonObject();
		switch (path.substring(PREFIX.length())) {
			case "getlatestheightandweight":
				JsonObject weight = latestWeight(user);
				if (weight != null) {
					reply.add("WeightEntryDTO", weight);
				}
				if (heights.containsKey(user)) {
					reply.add("HeightEntryDTO", heights.get(user).deepCopy());
				}
				break;
			case "saveheightandweight":
				if (request.has("WeightEntryDTO") && request.get("WeightEntryDTO").isJsonObject()) {
					user.weight.save(request.getAsJsonObject("WeightEntryDTO"), PortalServer.tick());
				}
				if (request.has("HeightEntryDTO") && request.get("HeightEntryDTO").isJsonObject()) {
					heights.put(user, request.getAsJsonObject("HeightEntryDTO").deepCopy());
				}
				break;
			case "startweightgoal":
				JsonObject goal = request.deepCopy();
				JsonObject latest = latestWeight(user);
				double start = latest == null ? 0 : latest.getAsJsonObject("WeightEntry").get("Weight").getAsDouble();
				goal.addProperty("StartWeight", start);
				goal.addProperty("RecentWeight", start);
				goal.addProperty("ClosestWeight", start);
				if (latest != null && latest.getAsJsonObject("WeightEntry").has("ObservationDateTime")) {
					goal.add("RecentWeightRecordedDate", latest.getAsJsonObject("WeightEntry").get("ObservationDateTime").deepCopy());
				} else {
					goal.add("RecentWeightRecordedDate", request.get("StartDate").deepCopy());
				}
				goal.addProperty("Status", 1);
				goal.addProperty("CRUDOperation", "U");
				goals.put(user, goal);
				return goal.deepCopy();
			case "stopweightgoal":
				if (goals.containsKey(user)) {
					goals.get(user).addProperty("Status", 2);
				}
				break;
			case "getweightgoalreminders":
				reply.add("WeightGoalReminderList", reminders.getOrDefault(user, new JsonArray()).deepCopy());
				break;
			case "updateweightgoalreminders":
				JsonElement list = request.get("WeightGoalReminderList");
				reminders.put(user, list != null && list.isJsonArray() ? list.getAsJsonArray().deepCopy() : new JsonArray());
				break;
			default:
				return null;
		}
		reply.addProperty("CRUDOperation", "U");
		return reply;
	}

	/** The newest weight entry of the user's weight log (ELogWeightEntryDTO), or null. */
	private static JsonObject latestWeight(PortalUser user) {
		JsonObject latest = null;
		for (String id : user.weight.ids()) {
			JsonObject entry = JsonParser.parseString(user.weight.get(id)).getAsJsonObject();
			if (latest == null || PortalServer.longOf(entry, "UnixTimeStampInMillis") > PortalServer.longOf(latest, "UnixTimeStampInMillis")) {
				latest = entry;
			}
		}
		if (latest != null) {
			latest.addProperty("CRUDOperation", "U");
		}
		return latest;
	}
}
