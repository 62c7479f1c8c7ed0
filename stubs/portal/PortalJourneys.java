// Stand-in for the portal's journey services (MeshService MedCheckIn: GetJourneyMapDetails,
// GetJourneyWeekTaskDetails, UpdateJourneyStatus): the journeys an operator puts for a user, with
// their weeks and each week's tasks, and the task progress the user's app reports. The home card of
// the user's active journey (task 166) is made from the week it stands in. Part of the PortalServer
// stand-in.
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PortalJourneys {

	static final String MAP = "meshservice/api/medcheckin/getjourneymapdetails";
	static final String WEEK = "meshservice/api/medcheckin/getjourneyweektaskdetails";
	static final String STATUS = "meshservice/api/medcheckin/updatejourneystatus";
	private static final long WEEK_MILLIS = 7L * 24 * 60 * 60 * 1000;
	/** TaskStatus of a task the user has done. */
	private static final int DONE = 2;

	/** Each user's journeys (JourneyMapResponseDTO with "Weeks"), in the order put. */
	private final Map<PortalUser, List<JsonObject>> journeys = new HashMap<>();

	// ===========================================================
	// Operator calls
	// ===========================================================

	/**
	 * Puts a journey for the user: a JourneyMapResponseDTO as JSON (JourneyMapTitle,
	 * JourneyMapDescription, JourneyType, JourneyWeekStartDate, JourneyCardColor,
	 * JourneyCardTextColor, JourneyImage) with "Weeks", its weeks in order, each a
	 * JourneyWeekDetailsResponseDTO (JourneyWeekID, JourneyTitle, JourneyDescription,
	 * JourneyThumbnail, JourneyWeeklyWorkouts, JourneyTaskDetailsDTOList). Week n starts n - 1
	 * weeks after JourneyWeekStartDate.
	 */
	public synchronized void put(PortalUser user, String json) {
		journeys.computeIfAbsent(user, key -> new ArrayList<>()).add(JsonParser.parseString(json).getAsJsonObject());
	}

	// ===========================================================
	// The app's calls
	// ===========================================================

	/** The reply to a journey path, or null when the path is not one of them. */
	synchronized JsonObject reply(String path, PortalUser user, JsonObject body, String text) {
		switch (path) {
			case MAP:
				return map(user, (int) PortalServer.longOf(body, "JourneyType"));
			case WEEK:
				return week(user, (int) PortalServer.longOf(body, "JourneyType"), PortalServer.stringOf(body, "JourneyWeekID"));
			case STATUS:
				user.keep(path, text);
				updateStatus(user, body);
				return new JsonObject();
			default:
				return null;
		}
	}

	/**
	 * Adds the home card of the user's active journey to a HomeScreenTaskResponseDTO: task 166 with
	 * one JourneyDetail, the week the journey stands in.
	 */
	synchronized JsonObject addHomeCard(PortalUser user, JsonObject reply) {
		long now = System.currentTimeMillis();
		for (JsonObject journey : journeys.getOrDefault(user, new ArrayList<>())) {
			if (status(journey) != 1) {
				continue;
			}
			JsonArray weeks = journey.getAsJsonArray("Weeks");
			int current = 0;
			while (current + 1 < weeks.size() && weekStart(journey, current + 1) <= now) {
				current++;
			}
			JsonObject detail = new JsonObject();
			detail.add("JourneyWeekID", weeks.get(current).getAsJsonObject().get("JourneyWeekID"));
			detail.add("JourneyType", journey.get("JourneyType"));
			detail.add("JourneyTitle", journey.get("JourneyMapTitle"));
			PortalServer.copy(journey, "JourneyCardColor", detail, "JourneyColor");
			PortalServer.copy(journey, "JourneyCardTextColor", detail, "JourneyTextColor");
			PortalServer.copy(journey, "JourneyImage", detail, "JourneyImagePath");
			detail.addProperty("JourneyCardType", 1);
			detail.addProperty("JourneyStatus", 1);
			detail.add("JourneyDetailsDateTimeInfo", dateTime(weekStart(journey, current)));
			JsonArray details = new JsonArray();
			details.add(detail);
			JsonObject task = new JsonObject();
			task.addProperty("TaskID", "166");
			task.addProperty("TaskType", 166);
			task.addProperty("SubTaskType", 0);
			task.add("Title", journey.get("JourneyMapTitle"));
			task.addProperty("Priority", 1);
			task.add("JourneyDetailsList", details);
			task.addProperty("CRUDOperation", "C");
			task.add("GeneratedDateTime", dateTime(PortalServer.tick()));
			reply.getAsJsonArray("HomeScreenNotificationList").add(task);
			break;
		}
		return reply;
	}

	/** JourneyMapAllResponseDTO: the user's journeys of the type, each with its weeks (those not begun locked) and its status. */
	private JsonObject map(PortalUser user, int journeyType) {
		long now = System.currentTimeMillis();
		JsonArray list = new JsonArray();
		for (JsonObject journey : journeys.getOrDefault(user, new ArrayList<>())) {
			// Type 0 asks for the journeys of every type (the Resources tabs).
			if (journeyType != 0 && PortalServer.longOf(journey, "JourneyType") != journeyType) {
				continue;
			}
			JsonObject item = journey.deepCopy();
			item.remove("Weeks");
			JsonArray weeks = journey.getAsJsonArray("Weeks");
			JsonArray weekList = new JsonArray();
			for (int i = 0; i < weeks.size(); i++) {
				JsonObject week = weeks.get(i).getAsJsonObject();
				JsonObject mapWeek = new JsonObject();
				mapWeek.add("JourneyWeekID", week.get("JourneyWeekID"));
				mapWeek.add("JourneyMapWeekTitle", week.get("JourneyTitle"));
				PortalServer.copy(week, "JourneyThumbnail", mapWeek, "JourneyMapImage");
				mapWeek.addProperty("JourneyMapWeekStatus", weekStart(journey, i) <= now ? 1 : 2);
				mapWeek.add("WeekJourneyType", journey.get("JourneyType"));
				weekList.add(mapWeek);
			}
			item.add("JourneyMapWeekDetailsList", weekList);
			item.addProperty("JourneyStatus", status(journey));
			item.addProperty("JourneyLastWeekStartDate", weekStart(journey, weeks.size() - 1));
			list.add(item);
		}
		JsonObject reply = new JsonObject();
		reply.add("JourneyMapResponseList", list);
		return reply;
	}

	/** JourneyWeekDetailsResponseDTO: the week of that id with its start and its tasks as they stand. */
	private JsonObject week(PortalUser user, int journeyType, String weekId) {
		for (JsonObject journey : journeys.getOrDefault(user, new ArrayList<>())) {
			JsonArray weeks = journey.getAsJsonArray("Weeks");
			for (int i = 0; i < weeks.size(); i++) {
				JsonObject week = weeks.get(i).getAsJsonObject();
				if (PortalServer.longOf(journey, "JourneyType") != journeyType || !week.get("JourneyWeekID").getAsString().equals(weekId)) {
					continue;
				}
				JsonObject reply = week.deepCopy();
				reply.add("JourneyType", journey.get("JourneyType"));
				reply.addProperty("JourneyWeekNumber", i + 1);
				reply.add("JourneyWeekStartDateTimeInfo", dateTime(weekStart(journey, i)));
				reply.addProperty("JourneyWeekEndDate", weekStart(journey, i) + WEEK_MILLIS);
				for (JsonElement task : reply.getAsJsonArray("JourneyTaskDetailsDTOList")) {
					task.getAsJsonObject().addProperty("CRUDOperation", "U");
				}
				reply.addProperty("CRUDOperation", "U");
				return reply;
			}
		}
		return null;
	}

	/**
	 * JourneyStatusUpdateRequestDTO: the task of that id in the week takes the status, or, without
	 * a task id, the week's tasks of that category.
	 */
	private void updateStatus(PortalUser user, JsonObject request) {
		String weekId = PortalServer.stringOf(request, "JourneyWeekID");
		long taskId = PortalServer.longOf(request, "JourneyTaskID");
		for (JsonObject journey : journeys.getOrDefault(user, new ArrayList<>())) {
			for (JsonElement week : journey.getAsJsonArray("Weeks")) {
				if (!week.getAsJsonObject().get("JourneyWeekID").getAsString().equals(weekId)) {
					continue;
				}
				for (JsonElement element : week.getAsJsonObject().getAsJsonArray("JourneyTaskDetailsDTOList")) {
					JsonObject task = element.getAsJsonObject();
					if (taskId != 0 ? PortalServer.longOf(task, "JourneyTaskID") == taskId
							: PortalServer.longOf(task, "TaskCategoryType") == PortalServer.longOf(request, "TaskCategoryType")) {
						task.add("TaskStatus", request.get("StatusId"));
					}
				}
			}
		}
	}

	/** 1 while a task of the journey is not done, 2 (completed) once all are. */
	private static int status(JsonObject journey) {
		for (JsonElement week : journey.getAsJsonArray("Weeks")) {
			for (JsonElement task : week.getAsJsonObject().getAsJsonArray("JourneyTaskDetailsDTOList")) {
				if (PortalServer.longOf(task.getAsJsonObject(), "TaskStatus") != DONE) {
					return 1;
				}
			}
		}
		return 2;
	}

	private static long weekStart(JsonObject journey, int index) {
		return PortalServer.longOf(journey, "JourneyWeekStartDate") + index * WEEK_MILLIS;
	}

	private static JsonObject dateTime(long millis) {
		JsonObject dateTime = new JsonObject();
		dateTime.addProperty("UnixTimeStampInMillis", millis);
		dateTime.addProperty("OlsonId", "UTC");
		dateTime.addProperty("TimeZoneOffsetInMins", 0);
		return dateTime;
	}
}
