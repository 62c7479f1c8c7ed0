// Stand-in for the portal's feedback message service (FeedbackService): keeps the feedback
// messages an operator puts on the portal (blood glucose, BP, weight, activity, sleep apnea
// check-in) and sends them to the app as it asks for them. Part of the PortalServer stand-in.
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

final class PortalFeedback {

	/**
	 * The messages of each kind ("" for blood glucose, "BP", "Weight", "Activity": the prefix of
	 * the DTOs' list fields) by key, each as a FeedbackMessageResponseUnitDTO without CRUDOperation.
	 */
	private final Map<String, Map<String, JsonObject>> kinds = new LinkedHashMap<>();

	/** options: pairs of an option key of the app's rules and the label its button shows. */
	JsonObject put(String kind, String key, String title, String html, String... options) {
		JsonArray optionList = new JsonArray();
		for (int i = 0; i + 1 < options.length; i += 2) {
			JsonObject option = new JsonObject();
			option.addProperty("Key", options[i]);
			option.addProperty("Value", options[i + 1]);
			option.addProperty("MessageKey", key);
			optionList.add(option);
		}
		JsonObject info = new JsonObject();
		info.addProperty("MessageKey", key);
		info.addProperty("Title", title);
		info.add(kind + "MessageOptions", optionList);
		JsonObject message = new JsonObject();
		message.addProperty("MessageKey", key);
		message.addProperty("MessageContentText", html);
		message.addProperty("MessageTrackingId", PortalServer.newToken());
		message.add(kind + "MessageContentInfo", info);
		kinds.computeIfAbsent(kind, k -> new LinkedHashMap<>()).put(key, message);
		return message;
	}

	/**
	 * FeedbackMessageRequestDTO → FeedbackMessageResponseDTO: every message, new to the app ("C")
	 * unless the request names its key among those the app has viewed ("U").
	 */
	JsonObject messages(String kind, JsonObject request) {
		Set<String> known = new HashSet<>();
		JsonArray keys = request.getAsJsonArray("MessageKeys");
		if (keys != null) {
			for (JsonElement key : keys) {
				known.add(PortalServer.stringOf(key.getAsJsonObject(), "Key"));
			}
		}
		JsonArray contents = new JsonArray();
		for (JsonObject message : kinds.getOrDefault(kind, Map.of()).values()) {
			JsonObject unit = message.deepCopy();
			unit.addProperty("CRUDOperation", known.contains(PortalServer.stringOf(message, "MessageKey")) ? "U" : "C");
			contents.add(unit);
		}
		JsonObject reply = new JsonObject();
		reply.add(kind + "MessageContents", contents);
		reply.addProperty("CRUDOperation", "U");
		return reply;
	}
}
