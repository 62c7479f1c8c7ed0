// Stand-in for the portal's grocery service (MeshService/api/GroceryDetails/CreateGroceryDetail,
// AddGroceryItem and UpdateGroceryDetail): it builds each user's grocery list of a meal plan (or of
// a recipe) from the ingredient text the app sends, sorting the ingredients into the grocery
// categories an operator puts on it (putIngredient), keeps the items the user adds, checks and
// changes as the app sends them, and answers from what it holds. Part of the PortalServer
// stand-in; kept in memory.
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class PortalGrocery {

	/** The operator's ingredient names (lower case), each with its grocery category, in the order put. */
	private final Map<String, String> categories = new LinkedHashMap<>();
	/** Each user's grocery lists, by the meal plan entry (or request) id the app sends. */
	private final Map<PortalUser, Map<String, Grocery>> groceries = new HashMap<>();

	/** One grocery list: its id, its items by name, the custom names the user added. */
	public static final class Grocery {
		public final String groceryId = UUID.randomUUID().toString();
		/** GroceryIngredientDTO plus its CategoryName, by lower-case name. */
		public final Map<String, JsonObject> items = new LinkedHashMap<>();
		public final List<String> customNames = new ArrayList<>();
	}

	/** The operator puts an ingredient in a grocery category (e.g. "Dairy", "milk"). */
	public synchronized void putIngredient(String category, String name) {
		categories.put(name.toLowerCase(Locale.ROOT), category);
	}

	/** The user's grocery lists, oldest first. */
	public synchronized List<Grocery> groceries(PortalUser user) {
		return new ArrayList<>(groceries.getOrDefault(user, new LinkedHashMap<>()).values());
	}

	/** The reply to a grocery service path, or null when the path is not one of them. */
	synchronized JsonObject route(PortalUser user, String path, JsonObject body) {
		switch (path) {
			case "meshservice/api/grocerydetails/creategrocerydetail":
			case "meshservice/api/grocerydetails/addgroceryitem":
				return build(user, body);
			case "meshservice/api/grocerydetails/updategrocerydetail":
				return update(user, body);
			default:
				return null;
		}
	}

	/** A GroceryIngredientRequestDTO: the list of its entry from the ingredient text and the custom names. */
	private JsonObject build(PortalUser user, JsonObject body) {
		String entryId = PortalServer.stringOf(body, "MealPlanEntryId");
		Grocery grocery = groceries.computeIfAbsent(user, key -> new LinkedHashMap<>()).computeIfAbsent(entryId, key -> new Grocery());
		List<String> notRecognized = new ArrayList<>();
		Map<String, JsonObject> listed = new LinkedHashMap<>();
		String ingredients = PortalServer.stringOf(body, "GroceryIngredientNamesInString");
		for (String text : (ingredients == null ? "" : ingredients).split("[,;\n]")) {
			add(grocery, listed, text.trim(), notRecognized);
		}
		String custom = PortalServer.stringOf(body, "GroceryCustomIngredientNamesInString");
		if (custom != null) {
			for (String name : custom.split(",")) {
				if (!name.isBlank() && !grocery.customNames.contains(name.trim())) {
					grocery.customNames.add(name.trim());
				}
			}
		}
		for (String name : grocery.customNames) {
			add(grocery, listed, name, notRecognized);
		}
		JsonObject reply = new JsonObject();
		reply.addProperty("GroceryId", grocery.groceryId);
		reply.addProperty("GroceryName", PortalServer.stringOf(body, "ShoppingCartName"));
		reply.addProperty("MealPlanEntryId", entryId);
		reply.addProperty("ExistingCustomIngredients", String.join(",", grocery.customNames));
		reply.addProperty("EntryDateTimeInMillis", System.currentTimeMillis());
		Map<String, JsonArray> byCategory = new LinkedHashMap<>();
		for (JsonObject item : listed.values()) {
			JsonObject sent = item.deepCopy();
			sent.remove("CategoryName");
			byCategory.computeIfAbsent(item.get("CategoryName").getAsString(), key -> new JsonArray()).add(sent);
		}
		JsonArray categoryList = new JsonArray();
		byCategory.forEach((name, list) -> {
			JsonObject category = new JsonObject();
			category.addProperty("CategoryName", name);
			category.add("GroceryIngredientList", list);
			categoryList.add(category);
		});
		reply.add("GroceryItemCategoryList", categoryList);
		JsonArray names = new JsonArray();
		notRecognized.forEach(names::add);
		reply.add("NotRecognizedIngredientNameList", names);
		return reply;
	}

	/**
	 * Puts one ingredient ("2 cup milk", "eggs") on the list: the first operator name it holds
	 * gives its category, a leading number its quantity and the words before the name its unit.
	 * An item already held keeps its id, mark and quantity; one listed twice in a request adds up.
	 */
	private void add(Grocery grocery, Map<String, JsonObject> listed, String text, List<String> notRecognized) {
		if (text.isEmpty()) {
			return;
		}
		String lower = text.toLowerCase(Locale.ROOT);
		String name = null;
		for (String known : categories.keySet()) {
			if ((" " + lower + " ").contains(" " + known + " ")) {
				name = known;
				break;
			}
		}
		if (name == null) {
			notRecognized.add(text);
			return;
		}
		String[] words = lower.substring(0, lower.indexOf(name)).trim().split("\\s+");
		int quantity = 1;
		String unit = "";
		if (words.length > 0 && words[0].matches("\\d+")) {
			quantity = Integer.parseInt(words[0]);
			unit = String.join(" ", java.util.Arrays.copyOfRange(words, 1, words.length));
		}
		JsonObject item = grocery.items.get(name);
		if (item == null) {
			item = new JsonObject();
			item.addProperty("ItemId", UUID.randomUUID().toString());
			item.addProperty("Name", name);
			item.addProperty("CanonicalName", name);
			item.addProperty("CategoryName", categories.get(name));
			item.addProperty("IsSelected", 0);
			item.addProperty("Quantity", quantity);
			item.addProperty("Unit", unit);
			item.addProperty("EntrySourceId", 1);
			grocery.items.put(name, item);
		} else if (listed.containsKey(name)) {
			item.addProperty("Quantity", item.get("Quantity").getAsInt() + quantity);
		}
		listed.put(name, item);
	}

	/** A GroceryIngredientStatusRequestDTO: each status's mark and quantity put on the user's item. */
	private JsonObject update(PortalUser user, JsonObject body) {
		for (com.google.gson.JsonElement element : body.getAsJsonArray("GroceryIngredientStatusList")) {
			JsonObject status = element.getAsJsonObject();
			for (Grocery grocery : groceries.getOrDefault(user, new HashMap<>()).values()) {
				if (!grocery.groceryId.equals(PortalServer.stringOf(status, "GroceryId"))) {
					continue;
				}
				for (JsonObject item : grocery.items.values()) {
					if (item.get("ItemId").getAsString().equals(PortalServer.stringOf(status, "ItemId"))) {
						item.addProperty("IsSelected", status.get("IsSelected").getAsInt());
						item.addProperty("Quantity", status.get("Quantity").getAsInt());
					}
				}
			}
		}
		return new JsonObject();
	}
}
