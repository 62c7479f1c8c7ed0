// Stand-in for the portal's goal service (Goal/Save*GoalDetails): keeps the goals each user sets up
// and answers a save with the PatientGoalDetail it made from the request (a new goal guid, in
// progress from the request's entry time, with the reminders and answers the app sent, the
// calories and macros goal's details made of the macros it sent, the meal plan goal's type and meals, and a
// frequency made of the days a week the user chose and the goal's plan as the operator put it on
// the portal), and goals the care team sets (putGoal); the goals changed since the app's last sync
// go out on sync. Part of the PortalServer stand-in.
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class PortalGoals {

	/** GoalDetailsLookUpDTO.GoalType by the goal's name in the save path. */
	private static final Map<String, Integer> TYPES = Map.of(
			"bg", 2, "bp", 3, "weight", 4, "caloriesandmacros", 5, "mentalwellbeing", 7,
			"activity", 9, "foodanddrinks", 10, "mealplan", 11, "sleep", 12, "papdevice", 13);

	/** The PatientGoalDetail member that holds the details of each other goal type. */
	private static final Map<Integer, String> DETAILS = Map.of(
			7, "MentalWellBeingGoalDetails", 8, "MentalWellBeingGoalDetails", 9, "ActivityGoalDetails",
			10, "FoodAndDrinksGoalDetails", 12, "SleepGoalDetails", 13, "PAPDeviceGoalDetails");

	/** QuestionnaireDataProvider.QUESTION_ID_WEEKLY_FREQUENCY: the days a week the user chose. */
	private static final int WEEKLY_FREQUENCY_QUESTION = 8;

	private final Map<PortalUser, List<JsonObject>> goals = new HashMap<>();
	/** The plan of each goal type: {DurationInWeeks, DailyFrequency}. */
	private final Map<Integer, int[]> plans = new HashMap<>();
	/** The habits the portal recommends with each goal type. */
	private final Map<Integer, String[]> habits = new HashMap<>();

	synchronized void putPlan(int goalType, int durationInWeeks, int dailyFrequency, String... recommendedHabits) {
		plans.put(goalType, new int[] {durationInWeeks, dailyFrequency});
		habits.put(goalType, recommendedHabits);
	}

	/** The minutes a day the plan of a goal type asks for (the activity goal's). */
	synchronized void putPlanMinutes(int goalType, int minutesADay) {
		int[] plan = plans.getOrDefault(goalType, new int[2]);
		plans.put(goalType, new int[] {plan[0], plan[1], minutesADay});
	}

	/** Goal/Save{Name}GoalDetails → GoalSaveResponseDTO; null for other paths. */
	synchronized JsonObject route(PortalUser user, String path, JsonObject request) {
		if (path.equals("meshservice/api/goal/discontinuegoal")) {
			// Goal/DiscontinueGoal: the user's active goal of the type is stopped (status 3).
			for (JsonObject goal : goals.getOrDefault(user, List.of())) {
				if (goal.get("GoalType").getAsInt() == PortalServer.longOf(request, "GoalType") && goal.get("GoalStatus").getAsInt() == 1) {
					goal.addProperty("GoalStatus", 3);
					goal.addProperty("ModifiedDateTimeInMillis", PortalServer.tick());
				}
			}
			return new JsonObject();
		}
		String prefix = "meshservice/api/goal/save";
		if (!path.startsWith(prefix) || !path.endsWith("goaldetails")) {
			return null;
		}
		Integer type = TYPES.get(path.substring(prefix.length(), path.length() - "goaldetails".length()));
		if (type == null) {
			return null;
		}
		long now = PortalServer.tick();
		JsonElement entered = request.get("EntryDateTime");
		long start = entered != null && entered.isJsonObject()
				? PortalServer.longOf(entered.getAsJsonObject(), "UnixTimeStampInMillis") : now;
		JsonObject goal = new JsonObject();
		goal.addProperty("GoalGuid", UUID.randomUUID().toString());
		goal.addProperty("GoalType", type);
		goal.addProperty("GoalStatus", 1);
		goal.addProperty("StartDateTimeInMillis", start);
		goal.addProperty("StartDateTimeOlsonId", "UTC");
		goal.addProperty("ModifiedDateTimeInMillis", now);
		int[] plan = plans.getOrDefault(type, new int[2]);
		JsonObject frequency = new JsonObject();
		frequency.addProperty("DurationInWeeks", plan[0]);
		frequency.addProperty("DailyFrequency", plan[1]);
		frequency.addProperty("DailyFrequencyInMinutes", plan.length > 2 ? plan[2] : 0);
		frequency.addProperty("WeeklyFrequency", weeklyFrequency(request));
		frequency.addProperty("GoalGuid", goal.get("GoalGuid").getAsString());
		goal.add("GoalFrequency", frequency);
		if (type == 2 || type == 3) {
			// BgGoalDetails / BpGoalDetails: the BG and BP goals keep their habits pipe-separated.
			JsonObject details = new JsonObject();
			details.addProperty("PipeSeparatedHabitList", String.join("|", habits.getOrDefault(type, new String[0])));
			details.addProperty("GoalGuid", goal.get("GoalGuid").getAsString());
			goal.add(type == 2 ? "BgGoalDetails" : "BpGoalDetails", details);
		} else if (DETAILS.containsKey(type)) {
			// The other goals keep their habits hash-separated in their own details.
			JsonObject details = new JsonObject();
			// The activity and food goals separate them with '#', the others with '|' (BgAndBpGoalUtil.prepareHabitsDescription).
			String separator = type == 9 || type == 10 ? "#" : "|";
			details.addProperty("HashSeparatedHabitList", String.join(separator, habits.getOrDefault(type, new String[0])));
			details.addProperty("GoalGuid", goal.get("GoalGuid").getAsString());
			goal.add(DETAILS.get(type), details);
		}
		if (type == 5 && request.has("SuggestedMacros")) {
			// CaloriesAndMacrosGoalDetails: the calories and macros the user chose, each available when set.
			JsonObject details = request.getAsJsonObject("SuggestedMacros").deepCopy();
			details.remove("CRUDOperation");
			details.addProperty("IsCaloriesAvailable", PortalServer.longOf(details, "Calories") > 0 ? 1 : 0);
			details.addProperty("IsCarbohydratesAvailable", PortalServer.longOf(details, "SuggestedCarbohydratesInGrams") > 0 ? 1 : 0);
			details.addProperty("IsProtiensAvailable", PortalServer.longOf(details, "SuggestedProteinInGrams") > 0 ? 1 : 0);
			details.addProperty("IsFatAvailable", PortalServer.longOf(details, "SuggestedFatInGrams") > 0 ? 1 : 0);
			details.addProperty("GoalGuid", goal.get("GoalGuid").getAsString());
			goal.add("CaloriesAndMacrosGoalDetails", details);
		}
		if (type == 11 && request.has("MealPlanGoalItemList")) {
			// MealPlanGoalDetails and MealPlanGoalItemDTOList: the meal plan type and the meals the user planned.
			JsonObject details = new JsonObject();
			details.addProperty("MealType", PortalServer.longOf(request, "MealPlanType"));
			details.addProperty("GoalGuid", goal.get("GoalGuid").getAsString());
			goal.add("MealPlanGoalDetails", details);
			JsonArray meals = request.getAsJsonArray("MealPlanGoalItemList").deepCopy();
			for (JsonElement meal : meals) {
				meal.getAsJsonObject().remove("CRUDOperation");
				meal.getAsJsonObject().addProperty("GoalGuid", goal.get("GoalGuid").getAsString());
			}
			goal.add("MealPlanGoalItemDTOList", meals);
		}
		if (request.has("GoalReminderList")) {
			goal.add("GoalReminderList", request.get("GoalReminderList").deepCopy());
		}
		if (request.has("QuestionAnswerUserInputList")) {
			goal.add("QuestionAnswerUserList", request.get("QuestionAnswerUserInputList").deepCopy());
		}
		goal.addProperty("CRUDOperation", "C");
		goals.computeIfAbsent(user, key -> new ArrayList<>()).add(goal);
		JsonObject reply = new JsonObject();
		reply.add("PatientGoalDetail", goal.deepCopy());
		reply.addProperty("CRUDOperation", "U");
		return reply;
	}

	/** The value of the option the user chose for the days a week, 0 when there is none. */
	private static int weeklyFrequency(JsonObject request) {
		JsonElement answers = request.get("QuestionAnswerUserInputList");
		if (answers == null || !answers.isJsonArray()) {
			return 0;
		}
		for (JsonElement question : answers.getAsJsonArray()) {
			if (PortalServer.longOf(question.getAsJsonObject(), "QuestionID") != WEEKLY_FREQUENCY_QUESTION) {
				continue;
			}
			for (JsonElement answer : question.getAsJsonObject().getAsJsonArray("AnswerUserInputList")) {
				JsonElement options = answer.getAsJsonObject().get("selectedOptionUserInputList");
				if (options != null && options.isJsonArray() && options.getAsJsonArray().size() > 0) {
					return Integer.parseInt(options.getAsJsonArray().get(0).getAsJsonObject().get("AnswerOptionValue").getAsString());
				}
			}
		}
		return 0;
	}

	/**
	 * A goal the care team set for the user on the portal (PatientGoalDetail): a new goal guid, in
	 * progress from now unless it says otherwise, its details and frequency under that guid.
	 */
	synchronized JsonObject put(PortalUser user, JsonObject goal) {
		String guid = UUID.randomUUID().toString();
		goal.addProperty("GoalGuid", guid);
		if (!goal.has("GoalStatus")) {
			goal.addProperty("GoalStatus", 1);
		}
		if (!goal.has("StartDateTimeInMillis")) {
			goal.addProperty("StartDateTimeInMillis", PortalServer.tick());
			goal.addProperty("StartDateTimeOlsonId", "UTC");
		}
		goal.addProperty("ModifiedDateTimeInMillis", PortalServer.tick());
		for (Map.Entry<String, JsonElement> part : goal.entrySet()) {
			if (part.getValue().isJsonObject()) {
				part.getValue().getAsJsonObject().addProperty("GoalGuid", guid);
			}
		}
		goals.computeIfAbsent(user, key -> new ArrayList<>()).add(goal);
		return goal;
	}

	/**
	 * SyncUpdates' PatientGoalDetailList: the user's goals changed since the app's last sync, with
	 * the REQ flag of body composition progress when a body composition goal is among them.
	 */
	synchronized void addToSync(PortalUser user, JsonObject reply, long lastSync) {
		JsonArray changed = new JsonArray();
		for (JsonObject goal : goals.getOrDefault(user, List.of())) {
			if (PortalServer.longOf(goal, "ModifiedDateTimeInMillis") > lastSync) {
				changed.add(goal.deepCopy());
				if (goal.get("GoalType").getAsInt() == 15 || goal.get("GoalType").getAsInt() == 16) {
					// A body composition goal changed: the app reads its progress again.
					reply.getAsJsonObject("REQ").addProperty("BodyCompositionGoalsAvailabilityFlag", 1);
				}
			}
		}
		reply.add("PatientGoalDetailList", changed);
	}

	/** The user's goal of the type in progress (status 1), or null. */
	synchronized JsonObject active(PortalUser user, int goalType) {
		for (JsonObject goal : goals.getOrDefault(user, List.of())) {
			if (goal.get("GoalType").getAsInt() == goalType && goal.get("GoalStatus").getAsInt() == 1) {
				return goal.deepCopy();
			}
		}
		return null;
	}

	/** The goals the user set up, in the order they were saved. */
	synchronized List<JsonObject> goals(PortalUser user) {
		return new ArrayList<>(goals.getOrDefault(user, List.of()));
	}
}
