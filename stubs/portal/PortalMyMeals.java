// Stand-in for the portal's "my meals" and custom food services (MeshService/api/Meal/Create,
// Update and Delete, MeshService/api/Food/SaveCustomFood): it keeps each user's saved meals and the
// foods the user made up as the app sends them. Part of the PortalServer stand-in; kept in memory.
package portal;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PortalMyMeals {

	/** Each user's saved meals (MealDTO), by MealId. */
	private final Map<PortalUser, Map<String, JsonObject>> meals = new HashMap<>();
	/** Each user's custom foods (FoodRequestDTO.CustomFoodDTO), by FoodId. */
	private final Map<PortalUser, Map<String, JsonObject>> customFoods = new HashMap<>();

	/** The user's saved meals as the app last sent them, oldest first. */
	public synchronized List<JsonObject> meals(PortalUser user) {
		return new ArrayList<>(meals.getOrDefault(user, new LinkedHashMap<>()).values());
	}

	/** The user's custom foods as the app sent them, oldest first. */
	public synchronized List<JsonObject> customFoods(PortalUser user) {
		return new ArrayList<>(customFoods.getOrDefault(user, new LinkedHashMap<>()).values());
	}

	/** Saves or deletes a meal, or saves a custom food; null for other paths. */
	synchronized JsonObject route(PortalUser user, String path, JsonObject body) {
		switch (path) {
			case "meshservice/api/meal/create":
			case "meshservice/api/meal/update":
				meals.computeIfAbsent(user, key -> new LinkedHashMap<>()).put(PortalServer.stringOf(body, "MealId"), body);
				return new JsonObject();
			case "meshservice/api/meal/delete":
				meals.getOrDefault(user, new LinkedHashMap<>()).remove(PortalServer.stringOf(body, "MealId"));
				return new JsonObject();
			case "meshservice/api/food/savecustomfood":
				JsonObject food = body.getAsJsonObject("CustomFoodDTO");
				customFoods.computeIfAbsent(user, key -> new LinkedHashMap<>()).put(PortalServer.stringOf(food, "FoodId"), food);
				return new JsonObject();
			default:
				return null;
		}
	}
}
