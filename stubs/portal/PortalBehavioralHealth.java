// Stand-in for the portal's behavioural health service (MeshService BehaviouralHealth): each
// user's mood, anxiety and sleep ratings and journal entries, and the feedback messages an
// operator puts on the portal for a rating. Part of the PortalServer stand-in.
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PortalBehavioralHealth {

	/** The mood type of a journal text entry (a rating is 1 mood, 2 anxiety, 3 sleep). */
	private static final int JOURNAL = 0;

	/** Each user's entries (MoodAndJournalDTO as JSON) by EntryID, in the order saved. */
	private final Map<PortalUser, Map<String, JsonObject>> entries = new HashMap<>();
	/** The feedback messages: mood type, lowest and highest rating, title, message. */
	private final List<Object[]> feedback = new ArrayList<>();

	// ===========================================================
	// Operator calls
	// ===========================================================

	/** Puts the feedback the app shows after a rating of the type between the two ratings. */
	public synchronized void putFeedback(int moodType, int lowestRating, int highestRating, String title, String message) {
		feedback.add(new Object[] { moodType, lowestRating, highestRating, title, message });
	}

	// ===========================================================
	// The app's calls
	// ===========================================================

	synchronized JsonObject reply(String path, PortalUser user, JsonObject body, String text) {
		Map<String, JsonObject> own = entries.computeIfAbsent(user, key -> new LinkedHashMap<>());
		switch (path) {
			case "meshservice/api/behaviouralhealth/savemoodentry":
				user.keep(path, text);
				JsonObject rating = entry(body, body.get("Notes"), body.get("MoodType").getAsInt());
				rating.add("Rating", body.get("Rating"));
				boolean sleepThatDay = rating.get("MoodType").getAsInt() == 3 && own.values().stream().anyMatch(
						old -> old.get("MoodType").getAsInt() == 3 && !old.get("EntryID").equals(rating.get("EntryID"))
								&& day(old) == day(rating));
				JsonObject rtfb = new JsonObject();
				rtfb.addProperty("SleepAlreadyPresent", sleepThatDay ? 1 : 2);
				if (sleepThatDay) {
					return rtfb;
				}
				own.put(rating.get("EntryID").getAsString(), rating);
				for (Object[] message : feedback) {
					int value = rating.get("Rating").getAsInt();
					if ((int) message[0] == rating.get("MoodType").getAsInt() && (int) message[1] <= value && value <= (int) message[2]) {
						rtfb.addProperty("RTFBTitle", (String) message[3]);
						rtfb.addProperty("RTFBMessage", (String) message[4]);
						break;
					}
				}
				return rtfb;
			case "meshservice/api/behaviouralhealth/savejournalentry":
				user.keep(path, text);
				JsonObject journal = entry(body, body.get("JournalText"), JOURNAL);
				journal.add("IsFromGuidedJourney", body.get("IsFromGuidedJourney"));
				journal.add("JourneyWeekNumber", body.get("JourneyWeekNumber"));
				own.put(journal.get("EntryID").getAsString(), journal);
				return null;
			case "meshservice/api/behaviouralhealth/deletemoodentry":
				user.keep(path, text);
				own.remove(body.get("EntryID").getAsString());
				return null;
			case "meshservice/api/behaviouralhealth/getmoodlist":
				JsonObject moods = new JsonObject();
				moods.add("MoodEntryList", newestFirst(own, body.get("MoodType").getAsInt()));
				return moods;
			default:
				// GetMoodAndJournalList: every entry, newest first.
				JsonObject all = new JsonObject();
				all.add("MoodAndJournalResponseList", newestFirst(own, -1));
				return all;
		}
	}

	/** A MoodAndJournalDTO for a saved entry (a MoodEntryDTO reads EntryId and TimeZoneId as well). */
	private static JsonObject entry(JsonObject body, com.google.gson.JsonElement notes, int moodType) {
		JsonObject entry = new JsonObject();
		entry.add("EntryID", body.get("EntryID"));
		entry.add("EntryId", body.get("EntryID"));
		entry.add("Notes", notes);
		entry.addProperty("MoodType", moodType);
		entry.add("EntryDateTime", body.get("EntryDateTime"));
		entry.add("TimeZoneID", body.get("TimeZoneID"));
		entry.add("TimeZoneId", body.get("TimeZoneID"));
		entry.add("TimeZoneOffset", body.get("TimeZoneOffset"));
		long now = System.currentTimeMillis();
		entry.addProperty("CreatedDate", now);
		entry.addProperty("ModifiedDate", now);
		return entry;
	}

	/** The entry's day in its own time zone. */
	private static long day(JsonObject entry) {
		return (entry.get("EntryDateTime").getAsLong() + entry.get("TimeZoneOffset").getAsLong() * 60000) / 86400000;
	}

	/** The entries of the mood type (all for -1), newest first. */
	private static JsonArray newestFirst(Map<String, JsonObject> own, int moodType) {
		List<JsonObject> chosen = new ArrayList<>();
		for (JsonObject entry : own.values()) {
			if (moodType == -1 || entry.get("MoodType").getAsInt() == moodType) {
				chosen.add(entry.deepCopy());
			}
		}
		chosen.sort((a, b) -> Long.compare(b.get("EntryDateTime").getAsLong(), a.get("EntryDateTime").getAsLong()));
		JsonArray list = new JsonArray();
		chosen.forEach(list::add);
		return list;
	}
}
