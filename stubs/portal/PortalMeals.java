// Stand-in for the portal's meal services: the food database access token it hands the app
// (ElogMesh/GetFatSecretAccessToken, issued by the food database the portal is joined to) and the
// carb targets of each meal that the care team sets for a patient (sent on sync, changed by the
// app's carb range saves), the patient's meal times (the meal schedule, sent on sync), the daily
// calorie goal the app saves (sent back on sync), the meals' photos the app uploads, and the
// healthy recipes an operator
// puts in the learning library (its recipe groups under item 1). Part of the PortalServer stand-in.
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

public final class PortalMeals {

	/** The learning library item the app's recipe groups hang under (LearningLibraryController.LIBRARY_RECIPES_ID). */
	private static final String RECIPES_ROOT = "1";

	/** The learning library the recipes are put in. */
	private final PortalLearning learning;
	/** Recipe group ids already put there. */
	private final Set<String> libraryItems = new HashSet<>();

	PortalMeals(PortalLearning learning) {
		this.learning = learning;
	}

	/** The users' meal plans. */
	public final PortalMealPlans plans = new PortalMealPlans();
	/** The users' saved meals and custom foods. */
	public final PortalMyMeals myMeals = new PortalMyMeals();

	/** The food database's token service, once the portal is joined to one. */
	private Supplier<JsonObject> foodDatabaseTokens;
	/** Each user's carb targets (PatientCarbTargetLookUpDTO), by meal activity type. */
	private final Map<PortalUser, Map<Integer, JsonObject>> carbTargets = new HashMap<>();
	/** Each user's meal schedule (MealScheduleLookUpDTO), by reading type. */
	private final Map<PortalUser, Map<Integer, JsonObject>> mealSchedules = new HashMap<>();
	/** Each user's daily calorie goal (CalorieGoalLookUpDTO), as the app last saved it. */
	private final Map<PortalUser, JsonObject> calorieGoals = new HashMap<>();

	/** The meals' photos the app uploads (base64 JPEG), by the id each was given. */
	public final Map<String, String> foodImages = new HashMap<>();

	/** Joins the portal to a food database: the app's token requests get its tokens. */
	public synchronized void useFoodDatabase(Supplier<JsonObject> tokens) {
		foodDatabaseTokens = tokens;
	}

	/** The care team sets the carb range of a meal (its activity type) for the user, in grams. */
	public synchronized void putCarbTarget(PortalUser user, int activityTypeId, int lowerLimit, int upperLimit) {
		JsonObject target = new JsonObject();
		target.addProperty("ActivityTypeId", activityTypeId);
		target.addProperty("LowerLimit", lowerLimit);
		target.addProperty("UpperLimit", upperLimit);
		target.addProperty("StatusId", 1);
		target.addProperty("EditedDateTime", System.currentTimeMillis());
		target.addProperty("CRUDOperation", "U");
		carbTargets.computeIfAbsent(user, key -> new HashMap<>()).put(activityTypeId, target);
	}

	/** The care team sets the user's time of a meal (its before-meal reading type), in minutes after midnight. */
	public synchronized void putMealSchedule(PortalUser user, int readingTypeId, int lowerLimit, int upperLimit) {
		JsonObject schedule = new JsonObject();
		schedule.addProperty("ReadingTypeId", readingTypeId);
		schedule.addProperty("LowerLimit", lowerLimit);
		schedule.addProperty("UpperLimit", upperLimit);
		schedule.addProperty("SkipMeal", 0);
		schedule.addProperty("EditedDateTime", System.currentTimeMillis());
		schedule.addProperty("CRUDOperation", "U");
		mealSchedules.computeIfAbsent(user, key -> new HashMap<>()).put(readingTypeId, schedule);
	}

	/**
	 * The operator puts a recipe (a RecipeDTO as JSON, its ItemId set) into a recipe group of the
	 * learning library (e.g. "2", "Breakfast"): the group is put under the recipes root the first
	 * time, the recipe's library item under the group, and the recipe itself in the RecipeList.
	 */
	public synchronized void putRecipe(String groupId, String groupTitle, String recipeJson) {
		if (libraryItems.add(groupId)) {
			learning.put("LearningLibraryList", libraryItem(groupId, RECIPES_ROOT, null, groupTitle, 1));
		}
		JsonObject recipe = JsonParser.parseString(recipeJson).getAsJsonObject();
		String recipeId = recipe.get("ItemId").getAsString();
		learning.put("LearningLibraryList", libraryItem(groupId + "-" + recipeId, groupId, recipeId, recipe.get("Title").getAsString(), 4));
		learning.put("RecipeList", recipe.toString());
	}

	/** A LearningLibraryDTO as JSON. */
	private static String libraryItem(String libraryItemId, String parentId, String contentId, String title, int contentType) {
		JsonObject item = new JsonObject();
		item.addProperty("LibraryItemId", libraryItemId);
		item.addProperty("ParentID", parentId);
		item.addProperty("ContentId", contentId);
		item.addProperty("Title", title);
		item.addProperty("ContentType", contentType);
		return item.toString();
	}

	/** The carb ranges the user changes in the app: a cleared one (StatusId 3) is dropped. */
	private void saveCarbTargets(PortalUser user, JsonArray changed) {
		Map<Integer, JsonObject> targets = carbTargets.computeIfAbsent(user, key -> new HashMap<>());
		for (int i = 0; i < changed.size(); i++) {
			JsonObject target = changed.get(i).getAsJsonObject();
			if (target.get("StatusId").getAsInt() == 3) {
				targets.remove(target.get("ActivityTypeId").getAsInt());
			} else {
				targets.put(target.get("ActivityTypeId").getAsInt(), target.deepCopy());
			}
		}
	}

	/** The user's carb range for a meal (its activity type), or null. */
	public synchronized JsonObject carbTarget(PortalUser user, int activityTypeId) {
		Map<Integer, JsonObject> targets = carbTargets.get(user);
		return targets == null ? null : targets.get(activityTypeId);
	}

	/** The user's daily calorie goal as the app saved it, or null. */
	public synchronized JsonObject calorieGoal(PortalUser user) {
		return calorieGoals.get(user);
	}

	/** Adds the user's meal schedule and carb targets to a sync reply (SyncUpdatesResponseDTO.MealScheduleList, CarbTargetList). */
	synchronized void addToSync(PortalUser user, JsonObject reply) {
		Map<Integer, JsonObject> schedules = mealSchedules.get(user);
		if (schedules != null) {
			JsonArray list = new JsonArray();
			schedules.values().forEach(schedule -> list.add(schedule.deepCopy()));
			reply.add("MealScheduleList", list);
		}
		Map<Integer, JsonObject> targets = carbTargets.get(user);
		if (targets != null) {
			JsonArray list = new JsonArray();
			targets.values().forEach(target -> list.add(target.deepCopy()));
			reply.add("CarbTargetList", list);
		}
		if (calorieGoals.containsKey(user)) {
			reply.add("CalorieGoal", calorieGoals.get(user).deepCopy());
		}
	}

	/** The reply to a meal service path, or null when the path is not one of them. */
	synchronized JsonObject route(PortalUser user, String path, JsonObject body) {
		switch (path) {
			case "meshservice/api/elogmesh/getfatsecretaccesstoken":
				if (foodDatabaseTokens == null) {
					throw new IllegalStateException("The portal is joined to no food database");
				}
				return foodDatabaseTokens.get();
			case "meshservice/api/foodimage/savefoodimage":
				// A meal's photo (an upload form's file part): kept under a new id.
				String imageId = java.util.UUID.randomUUID().toString();
				foodImages.put(imageId, body.get("picture").getAsString());
				JsonObject saved = new JsonObject();
				saved.addProperty("FoodItemImageId", imageId);
				saved.addProperty("CRUDOperation", "C");
				return saved;
			case "meshservice/api/mealschedule/savecarbtarget":
				saveCarbTargets(user, body.getAsJsonArray("CarbTargetList"));
				return new JsonObject();
			case "meshservice/api/caloriegoalentry/savecaloriegoalentry":
				calorieGoals.put(user, body.deepCopy());
				return new JsonObject();
			default:
				JsonObject myMealsReply = myMeals.route(user, path, body);
				return myMealsReply != null ? myMealsReply : plans.route(user, path, body);
		}
	}
}
