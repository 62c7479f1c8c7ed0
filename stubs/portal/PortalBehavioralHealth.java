// Stand-in for the portal's behavioural health service (MeshService BehaviouralHealth): each
// user's mood, anxiety and sleep ratings and journal entries, and the feedback messages an
// operator puts on the portal for a rating; the patterns and action plans an operator puts on it,
// and each user's action plan progress and completed plans, worked out from the pages the app
// reports (or put on it as the user's past), each report read once the app opens it, with the
// journal answers the app saved during the plan; the audio resources an operator uploads,
// listed with the address it serves them at; the psychosocial surveys an operator puts on it,
// listed by survey type, and the answers sent.
// Part of the PortalServer stand-in.
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class PortalBehavioralHealth {

	/** The mood type of a journal text entry (a rating is 1 mood, 2 anxiety, 3 sleep). */
	private static final int JOURNAL = 0;

	/** Each user's entries (MoodAndJournalDTO as JSON) by EntryID, in the order saved. */
	private final Map<PortalUser, Map<String, JsonObject>> entries = new HashMap<>();
	/** The feedback messages: mood type, lowest and highest rating, title, message. */
	private final List<Object[]> feedback = new ArrayList<>();
	/** The patterns (PatternDTO with its StrategyList) and action plans (ActionPlanDTO) put on the portal. */
	private final JsonArray patterns = new JsonArray();
	private final Map<String, JsonObject> actionPlans = new LinkedHashMap<>();
	/** Each user's current action plan progress (ActionPlanProgressResponseLookUpDTO) and completed plans. */
	private final Map<PortalUser, JsonObject> progress = new HashMap<>();
	private final Map<PortalUser, JsonArray> completed = new HashMap<>();
	/** The audio categories (AudioCategoryDTO), the audio resources (AudioResourceDTO) and their files by ID. */
	private final JsonArray audioCategories = new JsonArray();
	private final JsonArray audioResources = new JsonArray();
	private final Map<String, byte[]> audioFiles = new HashMap<>();
	/** The psychosocial surveys (PsychoSocialSurveyDTO) put on the portal. */
	private final JsonArray surveys = new JsonArray();

	// ===========================================================
	// Operator calls
	// ===========================================================

	/** Puts the feedback the app shows after a rating of the type between the two ratings. */
	public synchronized void putFeedback(int moodType, int lowestRating, int highestRating, String title, String message) {
		feedback.add(new Object[] { moodType, lowestRating, highestRating, title, message });
	}

	/** Puts a pattern (a PatternDTO as JSON, with its StrategyList) on the portal. */
	public synchronized void putPattern(String json) {
		patterns.add(JsonParser.parseString(json));
	}

	/** Puts an action plan (an ActionPlanDTO as JSON: its ActionStepList, each with its PageList) on the portal. */
	public synchronized void putActionPlan(String json) {
		JsonObject plan = JsonParser.parseString(json).getAsJsonObject();
		actionPlans.put(plan.get("ActionPlanID").getAsString(), plan);
	}

	/**
	 * Puts a plan the user completed earlier (a CompletedActionPlanEntityDTO as JSON, its
	 * ShowNotification 1 while its report is unread, 2 once read).
	 */
	public synchronized void putCompletedActionPlan(PortalUser user, String json) {
		completed.computeIfAbsent(user, key -> new JsonArray()).add(JsonParser.parseString(json));
	}

	/** Puts an audio category (ID, Name) on the portal. */
	public synchronized void putAudioCategory(int id, String name) {
		JsonObject category = new JsonObject();
		category.addProperty("ID", id);
		category.addProperty("Name", name);
		audioCategories.add(category);
	}

	/**
	 * Uploads an audio resource (an AudioResourceDTO as JSON without its URL: ID, Name,
	 * CategoryList, DurationInSeconds) and its file; the portal serves the file under bhresources/.
	 */
	public synchronized void putAudio(String json, byte[] file) {
		JsonObject audio = JsonParser.parseString(json).getAsJsonObject();
		audioFiles.put(audio.get("ID").getAsString() + ".mp3", file);
		audioResources.add(audio);
	}

	/**
	 * Puts a psychosocial survey (a PsychoSocialSurveyDTO as JSON: SurveyID, SurveyType, its
	 * PsychoSocialSurveyResponseQuestionList, each question with its PsychoSocialSurveyResponseAnswerList).
	 */
	public synchronized void putSurvey(String json) {
		surveys.add(JsonParser.parseString(json));
	}

	/** The resources list (ResourcesResponseDTO), each audio with the address of its file on the portal at the base URL. */
	synchronized JsonObject resources(String baseUrl) {
		JsonArray audios = new JsonArray();
		for (JsonElement each : audioResources) {
			JsonObject audio = each.getAsJsonObject().deepCopy();
			audio.addProperty("URL", baseUrl + "bhresources/" + audio.get("ID").getAsString() + ".mp3");
			audios.add(audio);
		}
		JsonObject reply = new JsonObject();
		reply.add("AllCategories", audioCategories.deepCopy());
		reply.add("AudioDetails", audios);
		return reply;
	}

	/** Serves an uploaded audio file (GET bhresources/ID.mp3). */
	void serveAudio(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring("/bhresources/".length());
		byte[] file;
		synchronized (this) {
			file = audioFiles.get(name);
		}
		if (file == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", "audio/mpeg");
		exchange.sendResponseHeaders(200, file.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(file);
		}
	}

	// ===========================================================
	// The app's calls
	// ===========================================================

	synchronized JsonObject reply(String path, PortalUser user, JsonObject body, String text) {
		Map<String, JsonObject> own = entries.computeIfAbsent(user, key -> new LinkedHashMap<>());
		switch (path) {
			case "meshservice/api/behaviouralhealth/getpatternlist":
				JsonObject patternList = new JsonObject();
				patternList.add("PatternList", patterns.deepCopy());
				return patternList;
			case "meshservice/api/behaviouralhealth/getactionplanlist":
				JsonArray plans = new JsonArray();
				JsonObject plan = actionPlans.get(body.get("ActionPlanID").getAsString());
				if (plan != null) {
					plans.add(plan.deepCopy());
				}
				JsonObject planList = new JsonObject();
				planList.add("ActionPlanList", plans);
				return planList;
			case "meshservice/api/behaviouralhealth/saveactionplanprogress":
				user.keep(path, text);
				saveProgress(user, body);
				return null;
			case "meshservice/api/behaviouralhealth/getactionplanprogress":
				return progress.containsKey(user) ? progress.get(user).deepCopy() : new JsonObject();
			case "meshservice/api/behaviouralhealth/deleteactionplanprogress":
				user.keep(path, text);
				progress.remove(user);
				return null;
			case "meshservice/api/behaviouralhealth/getcompletedactionplans":
				JsonObject completedPlans = new JsonObject();
				completedPlans.add("CompletedActionPlans", completed.computeIfAbsent(user, key -> new JsonArray()).deepCopy());
				return completedPlans;
			case "meshservice/api/behaviouralhealth/getcompletedjournals":
				// CompletedJournalResponseDTO: the journal answers the app saved during the plan, each
				// with the question of the plan's pages it answers.
				JsonArray journals = new JsonArray();
				for (String saved : user.postedTo("meshservice/api/behaviouralhealth/savejournalquestionanswer")) {
					JsonObject answers = JsonParser.parseString(saved).getAsJsonObject();
					if (!answers.get("ActionPlanEntryID").equals(body.get("ActionPlanEntryID"))) {
						continue;
					}
					JsonArray pairs = new JsonArray();
					for (JsonElement answer : answers.getAsJsonArray("ActionJournalQuestionList")) {
						JsonObject pair = new JsonObject();
						pair.addProperty("QuestionText", question(answers.get("ActionPlanID").getAsString(), answer.getAsJsonObject().get("QuestionID").getAsString()));
						pair.add("AnswerText", answer.getAsJsonObject().get("AnswerText"));
						pairs.add(pair);
					}
					JsonObject journalEntry = new JsonObject();
					journalEntry.add("EntryID", answers.get("EntryID"));
					journalEntry.add("EntryDateTime", answers.get("EntryDateTime"));
					journalEntry.add("SummaryQuestionAnswerList", pairs);
					journalEntry.add("DetailQuestionAnswerList", pairs.deepCopy());
					journals.add(journalEntry);
				}
				JsonObject journalList = new JsonObject();
				journalList.add("CompletedJournals", journals);
				return journalList;
			case "meshservice/api/behaviouralhealth/savecompletedactionplannotificationstatus":
				// The app has opened the plan's report: it is read.
				user.keep(path, text);
				for (JsonElement each : completed.computeIfAbsent(user, key -> new JsonArray())) {
					if (each.getAsJsonObject().get("ActionPlanEntryID").equals(body.get("ActionPlanEntryID"))) {
						each.getAsJsonObject().addProperty("ShowNotification", 2);
					}
				}
				return null;
			case "meshservice/api/behaviouralhealth/savejournalquestionanswer":
			case "service/api/psychosocialsurvey/savesurveyanswers":
				user.keep(path, text);
				return null;
			case "service/api/psychosocialsurvey/getsurveyquestions":
				// PsychoSocialSurveyResponseDTO: the surveys of the type asked for.
				JsonArray ofType = new JsonArray();
				for (JsonElement survey : surveys) {
					if (survey.getAsJsonObject().get("SurveyType").getAsInt() == body.get("SurveyType").getAsInt()) {
						ofType.add(survey.deepCopy());
					}
				}
				JsonObject surveyList = new JsonObject();
				surveyList.add("PsychoSocialSurveysList", ofType);
				return surveyList;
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

	/**
	 * Keeps the progress the app reports: a new plan (no entry id) starts at its first step's first
	 * page; otherwise the page left leads on by its positive flow, a completed step to the next
	 * step, and the home page (999) past the last step completes the plan.
	 */
	private void saveProgress(PortalUser user, JsonObject body) {
		JsonObject plan = actionPlans.get(body.get("ActionPlanID").getAsString());
		JsonArray steps = plan.getAsJsonArray("ActionStepList");
		JsonObject current = progress.get(user);
		int step = 0;
		String page;
		if (current == null || !body.has("ActionPlanEntryID") || body.get("ActionPlanEntryID").isJsonNull()) {
			current = new JsonObject();
			current.addProperty("ActionPlanEntryID", UUID.randomUUID().toString());
			current.add("ActionPlanID", body.get("ActionPlanID"));
			current.add("PatternID", body.get("PatternID"));
			current.addProperty("ActionPlanTitle", plan.get("Title").getAsString());
			current.add("ImageName", plan.get("Image"));
			current.addProperty("CreatedDate", System.currentTimeMillis());
			page = pages(steps, 0).get(0).getAsJsonObject().get("PageNumber").getAsString();
		} else {
			while (!steps.get(step).getAsJsonObject().get("StepID").getAsString().equals(body.get("StepID").getAsString())) {
				step++;
			}
			page = body.get("PageNumber").getAsString();
			for (JsonElement each : pages(steps, step)) {
				if (each.getAsJsonObject().get("PageNumber").getAsString().equals(page)) {
					page = each.getAsJsonObject().getAsJsonObject("PositiveFlow").get("NextPageNumber").getAsString();
				}
			}
			if (body.get("IsStepCompleted").getAsInt() == 1 && step + 1 < steps.size()) {
				step++;
				page = pages(steps, step).get(0).getAsJsonObject().get("PageNumber").getAsString();
			}
		}
		JsonObject stepObject = steps.get(step).getAsJsonObject();
		current.add("NextStepID", stepObject.get("StepID"));
		current.add("StepID", stepObject.get("StepID"));
		current.addProperty("NextPageNumber", page);
		current.addProperty("CurrentStep", step + 1);
		current.addProperty("TotalStep", steps.size());
		current.add("ProgressTitle", stepObject.get("Title"));
		current.add("ButtonText", stepObject.get("ButtonText"));
		current.add("TimeZoneID", body.get("TimeZoneID"));
		current.add("TimeZoneOffset", body.get("TimeZoneOffset"));
		current.addProperty("ModifiedDate", System.currentTimeMillis());
		current.addProperty("HideActionPlan", 2);
		current.addProperty("CurrentStatus", "999".equals(page) ? 2 : 1);
		progress.put(user, current);
		if ("999".equals(page)) {
			JsonObject done = new JsonObject();
			done.add("ActionPlanID", current.get("ActionPlanID"));
			done.addProperty("PatternID", current.get("PatternID").getAsString());
			done.add("ActionPlanEntryID", current.get("ActionPlanEntryID"));
			done.add("Title", current.get("ActionPlanTitle"));
			done.add("Image", current.get("ImageName"));
			done.addProperty("CompletedDate", System.currentTimeMillis());
			done.addProperty("Status", 2);
			done.addProperty("ShowNotification", 1);
			completed.computeIfAbsent(user, key -> new JsonArray()).add(done);
		}
	}

	/** The text of the question (by QuestionID in a page's ActionQuestionList) of the plan put on the portal, or null. */
	private String question(String actionPlanId, String questionId) {
		JsonObject plan = actionPlans.get(actionPlanId);
		if (plan == null) {
			return null;
		}
		for (JsonElement step : plan.getAsJsonArray("ActionStepList")) {
			for (JsonElement page : step.getAsJsonObject().getAsJsonArray("PageList")) {
				JsonArray questions = page.getAsJsonObject().getAsJsonArray("ActionQuestionList");
				for (int i = 0; questions != null && i < questions.size(); i++) {
					if (questions.get(i).getAsJsonObject().get("QuestionID").getAsString().equals(questionId)) {
						return questions.get(i).getAsJsonObject().get("Question").getAsString();
					}
				}
			}
		}
		return null;
	}

	private static JsonArray pages(JsonArray steps, int step) {
		return steps.get(step).getAsJsonObject().getAsJsonArray("PageList");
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
