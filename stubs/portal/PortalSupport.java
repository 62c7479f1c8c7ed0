// Stand-in for the portal's prescription request service (MeshService/api/OTCToRx/AddProvider and
// GetProviderRequestDetails): it keeps each provider request a user sends (the provider's name and
// fax number) as pending, its fax not sent yet, and lists the user's requests from what it holds.
// Part of the PortalServer stand-in; kept in memory.
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class PortalSupport {

	/** A request the portal holds and has not faxed yet (the app's statuses 2 to 5 come later). */
	private static final int STATUS_PENDING = 1;

	/** Each user's provider requests (OTCToRxProviderRequestDetailDTO), oldest first. */
	private final Map<PortalUser, JsonArray> providerRequests = new HashMap<>();

	/** The reply to a request of these services; null for any other path. */
	synchronized JsonObject route(PortalUser user, String path, JsonObject body) {
		switch (path) {
			case "meshservice/api/otctorx/addprovider": {
				JsonObject request = new JsonObject();
				for (String field : new String[] {"ProviderFirstName", "ProviderLastName", "FaxNumber"}) {
					request.addProperty(field, PortalServer.stringOf(body, field));
				}
				request.addProperty("Status", STATUS_PENDING);
				request.addProperty("FaxSentUnixTimestampInMillis", -1);
				request.addProperty("CRUDOperation", "U");
				providerRequests.computeIfAbsent(user, key -> new JsonArray()).add(request);
				return request.deepCopy();
			}
			case "meshservice/api/otctorx/getproviderrequestdetails": {
				JsonObject reply = new JsonObject();
				reply.add("OTCToRxProviderRequestDetailList", providerRequests.getOrDefault(user, new JsonArray()).deepCopy());
				reply.addProperty("CRUDOperation", "U");
				return reply;
			}
			default:
				return null;
		}
	}
}
