// Stand-in for the portal's carb insight service (MeshService/api/Food/GetFoodCarbInsightMessage and
// SaveFoodCarbInsightLikeStatus): it answers with the carb insight message the operator put last
// (putMessage), with the number of users who liked it and the asking user's own like status, and
// keeps each user's like. Part of the PortalServer stand-in; kept in memory.
package portal;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public final class PortalCarbInsights {

	/** The app's FoodCarbInsightMessageLookUpDTO.LikeStatus of a message the user has not liked. */
	private static final int NOT_LIKED = 2;

	private int messageId;
	private String message;
	/** Each user's like status (1 liked, 2 not) of the current message. */
	private final Map<PortalUser, Integer> likes = new HashMap<>();

	/** Operator call: the carb insight message the app shows from now on ($highcarbfood names the user's top carb food). */
	public synchronized void putMessage(int id, String text) {
		messageId = id;
		message = text;
		likes.clear();
	}

	/** The reply to a request of this service; null for any other path. */
	synchronized JsonObject route(PortalUser user, String path, JsonObject body) {
		if (message == null) {
			return null;
		}
		JsonObject reply = new JsonObject();
		reply.addProperty("CarbInsightMessageID", messageId);
		if (path.equals("meshservice/api/food/savefoodcarbinsightlikestatus")
				&& String.valueOf(messageId).equals(PortalServer.stringOf(body, "CarbInsightMessageID"))) {
			likes.put(user, Integer.valueOf(PortalServer.stringOf(body, "LikeStatus")));
		} else if (path.equals("meshservice/api/food/getfoodcarbinsightmessage")) {
			reply.addProperty("CarbInsightMessage", message);
		} else {
			return null;
		}
		reply.addProperty("LikeCount", likes.values().stream().filter(status -> status != NOT_LIKED).count());
		reply.addProperty("LikeStatus", likes.getOrDefault(user, NOT_LIKED));
		reply.addProperty("CRUDOperation", "U");
		return reply;
	}
}
