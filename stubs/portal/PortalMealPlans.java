// Stand-in for the portal's meal plan service (MeshService/api/MealPlan/CreateMealPlan and
// UpdateMealPlan): it keeps each user's weekly meal plans and the foods planned in them as the app
// sends them. Part of the PortalServer stand-in; kept in memory.
package portal;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PortalMealPlans {

	/** Each user's meal plans (MealPlanEntryDTO), by EntryId. */
	private final Map<PortalUser, Map<String, JsonObject>> entries = new HashMap<>();
	/** Each user's planned foods (MealPlanFoodDTO), by FoodId. */
	private final Map<PortalUser, Map<String, JsonObject>> foods = new HashMap<>();

	/** The user's meal plans as the app last sent them, oldest first. */
	public synchronized List<JsonObject> entries(PortalUser user) {
		return new ArrayList<>(entries.getOrDefault(user, new LinkedHashMap<>()).values());
	}

	/** A food the user planned, by its FoodId, or null. */
	public synchronized JsonObject food(PortalUser user, String foodId) {
		return foods.getOrDefault(user, new HashMap<>()).get(foodId);
	}

	/** Saves a MealPlanEntryRequestDTO (its MealPlanEntry and MealPlanFoodList); null for other paths. */
	synchronized JsonObject route(PortalUser user, String path, JsonObject body) {
		if (!path.equals("meshservice/api/mealplan/createmealplan") && !path.equals("meshservice/api/mealplan/updatemealplan")) {
			return null;
		}
		JsonObject entry = body.getAsJsonObject("MealPlanEntry");
		entries.computeIfAbsent(user, key -> new LinkedHashMap<>()).put(PortalServer.stringOf(entry, "EntryId"), entry);
		if (body.has("MealPlanFoodList") && body.get("MealPlanFoodList").isJsonArray()) {
			for (JsonElement food : body.getAsJsonArray("MealPlanFoodList")) {
				foods.computeIfAbsent(user, key -> new HashMap<>()).put(PortalServer.stringOf(food.getAsJsonObject(), "FoodId"), food.getAsJsonObject());
			}
		}
		return new JsonObject();
	}
}
