// Stand-in for the portal's reminder service (Reminder/Get, Reminder/SaveReminders): the reminders the
// care team sets for each user or the user saves on the phone, the weekly reminders of the days
// picked in a goal set up and those of the medication doses reminded of, flagged on sync updates
// once they change and sent whole on reminder sync. Part of the PortalServer stand-in.
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PortalReminders {

	/** Each user's reminders (ReminderDTO JSON) by ReminderId, and the server time of the last change. */
	private final Map<PortalUser, Map<String, JsonObject>> reminders = new HashMap<>();
	private final Map<PortalUser, Long> changed = new HashMap<>();

	/**
	 * Sets a reminder for the user, as the care team does on the portal: a ReminderDTO in JSON
	 * (ReminderId, Type, Title, Description, Frequency, ReminderEventList, StartDate …); one with
	 * the same ReminderId is replaced.
	 */
	public synchronized void put(PortalUser user, String reminderJson) {
		JsonObject reminder = JsonParser.parseString(reminderJson).getAsJsonObject();
		reminders.computeIfAbsent(user, key -> new LinkedHashMap<>()).put(reminder.get("ReminderId").getAsString(), reminder);
		changed.put(user, PortalServer.tick());
	}

	/**
	 * Reminder/SaveReminders (ReminderRequestDTO): the reminders the user sets on the phone are
	 * kept as the user's own; one with Status 3 is deleted. The reminder sync then sends them back.
	 */
	synchronized JsonObject save(PortalUser user, JsonObject request) {
		Map<String, JsonObject> held = reminders.computeIfAbsent(user, key -> new LinkedHashMap<>());
		for (com.google.gson.JsonElement item : request.getAsJsonArray("ReminderList")) {
			JsonObject reminder = item.getAsJsonObject().deepCopy();
			String id = reminder.get("ReminderId").getAsString();
			if (reminder.has("Status") && reminder.get("Status").getAsInt() == 3) {
				held.remove(id);
			} else {
				held.put(id, reminder);
			}
		}
		changed.put(user, PortalServer.tick());
		JsonObject reply = new JsonObject();
		reply.addProperty("SyncDateTime", changed.get(user));
		return reply;
	}

	/** ReminderDTO.Type of each goal type's reminders (REMINDER_TYPE_GOAL_*). */
	private static final Map<Integer, Integer> GOAL_REMINDER_TYPES = Map.ofEntries(
			Map.entry(2, 11), Map.entry(3, 12), Map.entry(4, 9), Map.entry(5, 10), Map.entry(6, 13), Map.entry(7, 14),
			Map.entry(8, 15), Map.entry(9, 16), Map.entry(10, 17), Map.entry(12, 18), Map.entry(13, 19));

	/**
	 * A goal set up with reminders (PatientGoalDetail with its GoalReminderList): one weekly
	 * reminder of the goal's type per day picked, from that day's date at its time; those of the
	 * goal set up before are replaced.
	 */
	synchronized void putGoalReminders(PortalUser user, JsonObject goal) {
		Integer type = GOAL_REMINDER_TYPES.get(goal.get("GoalType").getAsInt());
		if (type == null || !goal.has("GoalReminderList")) {
			return;
		}
		Map<String, JsonObject> held = reminders.computeIfAbsent(user, key -> new LinkedHashMap<>());
		final int reminderType = type;
		held.values().removeIf(reminder -> reminder.get("Type").getAsInt() == reminderType);
		for (com.google.gson.JsonElement item : goal.getAsJsonArray("GoalReminderList")) {
			JsonObject day = item.getAsJsonObject();
			String id = goal.get("GoalGuid").getAsString() + "-" + day.get("dayOfWeek").getAsInt();
			// Weekly (ReminderFrequencyDTO.FrequencyId 2).
			JsonObject weekly = new JsonObject();
			weekly.addProperty("FrequencyId", 2);
			JsonObject reminder = reminder(id, reminderType, day.get("reminderTimeInMinutes").getAsInt(),
					day.get("StartDateInMilliSeconds").getAsLong(), weekly);
			reminder.addProperty("DayOfTheWeek", day.get("dayOfWeek").getAsInt());
			held.put(id, reminder);
		}
		changed.put(user, PortalServer.tick());
	}

	/**
	 * The medication schedules the user saved (the held prescriptions): a medication reminder
	 * (type 1, mapped to its prescription) for each dose whose reminder is on, at the dose's slot
	 * and time, as often as the medication is taken (its MedFrequency), from its start; those built
	 * before are replaced. True when they changed.
	 */
	synchronized boolean putMedReminders(PortalUser user) {
		Map<String, JsonObject> held = reminders.computeIfAbsent(user, key -> new LinkedHashMap<>());
		Map<String, JsonObject> before = new LinkedHashMap<>(held);
		held.values().removeIf(reminder -> reminder.get("Type").getAsInt() == 1 && reminder.has("ReminderMappingId"));
		JsonArray prescriptions = user.prescriptions.held().getAsJsonArray("MedicationPrescriptionList");
		for (com.google.gson.JsonElement item : prescriptions == null ? new JsonArray() : prescriptions) {
			JsonObject prescription = item.getAsJsonObject();
			for (com.google.gson.JsonElement doseItem : prescription.getAsJsonArray("DoseList")) {
				JsonObject dose = doseItem.getAsJsonObject();
				if (!dose.has("IsReminderOn") || dose.get("IsReminderOn").getAsInt() != 1) {
					continue;
				}
				String id = prescription.get("PrescriptionGuid").getAsString() + "-" + dose.get("ScheduledSlot").getAsInt();
				JsonObject frequency = new JsonObject();
				frequency.add("FrequencyId", prescription.getAsJsonObject("MedFrequency").get("FrequencyId"));
				frequency.add("Expression", prescription.getAsJsonObject("MedFrequency").get("Expression"));
				JsonObject reminder = reminder(id, 1, dose.get("PrescriptionAdminTimeInMins").getAsInt(),
						prescription.get("StartDate").getAsLong(), frequency);
				reminder.getAsJsonArray("ReminderEventList").get(0).getAsJsonObject().add("EventSlotId", dose.get("ScheduledSlot"));
				reminder.add("ReminderMappingId", prescription.get("PrescriptionGuid"));
				held.put(id, reminder);
			}
		}
		if (held.equals(before)) {
			return false;
		}
		changed.put(user, PortalServer.tick());
		return true;
	}

	/** A reminder (ReminderDTO JSON) of one event at its time, from its start with no end, at its frequency. */
	private static JsonObject reminder(String id, int type, int eventTimeInMinutes, long startDate, JsonObject frequency) {
		JsonObject event = new JsonObject();
		event.addProperty("EventTimeInMinutes", eventTimeInMinutes);
		event.addProperty("ReminderId", id);
		JsonArray events = new JsonArray();
		events.add(event);
		frequency.addProperty("ReminderId", id);
		JsonObject reminder = new JsonObject();
		reminder.addProperty("ReminderId", id);
		reminder.addProperty("Type", type);
		reminder.addProperty("StartDate", startDate);
		reminder.addProperty("EndDate", 0);
		reminder.add("ReminderEventList", events);
		reminder.add("Frequency", frequency);
		return reminder;
	}

	synchronized boolean changedSince(PortalUser user, long lastSync) {
		return changed.getOrDefault(user, 0L) > lastSync;
	}

	/** Reminder/Get → ReminderSyncSuccessDTO: all of the user's reminders, which replace the app's. */
	synchronized JsonObject list(PortalUser user) {
		JsonArray list = new JsonArray();
		for (JsonObject reminder : reminders.getOrDefault(user, new LinkedHashMap<>()).values()) {
			JsonObject copy = reminder.deepCopy();
			copy.addProperty("CRUDOperation", "C");
			list.add(copy);
		}
		JsonObject reply = new JsonObject();
		reply.addProperty("SyncDateTime", PortalServer.tick());
		reply.add("ReminderList", list);
		reply.addProperty("CRUDOperation", "U");
		return reply;
	}
}
