// Stand-in for the portal's activity-tracker services: BelnovelAPI/GetAllBelnovelDetails lists the
// trackers the portal offers through its partner platform, which tests put there
// (portal.trackers().offer); BelnovelAPI/ConnectDisconnectBelnovel hands out the partner's connect
// page for one of them (a page of this stand-in: opening it connects the tracker, as the user
// allowing it on the partner's site, and sends the browser back to the app's address) or
// disconnects it. ExternalActivityTracker/SyncSHealth
// connects a tracker on the phone (Health Connect, S Health) as the user's one tracker;
// SHealth/UpdateLastSyncedDeviceDetails keeps when the phone last read each kind of data from it,
// which sync updates hand back (LastSyncedDeviceDetail). Part of the PortalServer stand-in.
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PortalTrackers {

	/** The offered trackers (BelnovelAPIDevicesResponse without Connection_Status), in the order offered. */
	private final List<JsonObject> offered = new ArrayList<>();
	/** Each user's LastSyncedDeviceDetailsLookUpDTO, as the phone last sent it. */
	private final Map<PortalUser, JsonObject> lastSynced = new HashMap<>();
	/** The partner trackers each user has connected (TypeID). */
	private final Map<PortalUser, Set<Integer>> connected = new HashMap<>();
	/** The connect pages handed out and not opened yet: code → user, tracker and the app's address. */
	private final Map<String, Object[]> pending = new HashMap<>();
	private final SecureRandom random = new SecureRandom();

	/** The path of the partner's connect page, as PortalServer compares paths. */
	static final String CONNECT_PAGE = "belnovelapi/connectpage";

	/** Offers a tracker on the portal, as an operator does: its partner type id, names and logo file. */
	public synchronized void offer(int typeId, String typeName, String displayName, String logo) {
		JsonObject tracker = new JsonObject();
		tracker.addProperty("TypeID", typeId);
		tracker.addProperty("Type_Name", typeName);
		tracker.addProperty("Display_Name", displayName);
		tracker.addProperty("Logo_URL", logo);
		tracker.addProperty("IS_Belnovel", 2);
		offered.add(tracker);
	}

	/** BelnovelAPI/GetAllBelnovelDetails → BelnovelAPIDevicesResponseDTO: every offered tracker, connected or not for the user. */
	synchronized JsonObject list(PortalUser user) {
		JsonArray list = new JsonArray();
		for (JsonObject tracker : offered) {
			JsonObject copy = tracker.deepCopy();
			boolean on = connected.getOrDefault(user, Set.of()).contains(tracker.get("TypeID").getAsInt());
			copy.addProperty("Connection_Status", on ? 1 : 0);
			list.add(copy);
		}
		JsonObject reply = new JsonObject();
		reply.add("BelnovelAPISourceList", list);
		reply.addProperty("CRUDOperation", "U");
		return reply;
	}

	/**
	 * ExternalActivityTracker/SyncSHealth (ActivitiyTrackerRequestDTO) → SHealthSyncResponseDTO:
	 * the provider becomes the user's tracker; IsPreviousProviderPresent tells whether it replaced another.
	 */
	synchronized JsonObject connect(PortalUser user, JsonObject request) {
		int provider = request.get("Provider").getAsInt();
		int previous = user.patient.get("ExternalActivityTrackerType").getAsInt();
		user.patient.addProperty("ExternalActivityTrackerType", provider);
		JsonObject reply = new JsonObject();
		reply.addProperty("IsPreviousProviderPresent", previous != 5 && previous != provider ? 1 : 0);
		reply.addProperty("CRUDOperation", "U");
		return reply;
	}

	/**
	 * BelnovelAPI/ConnectDisconnectBelnovel (BelnovelRequestDTO) → BelnovelResponseDTO: with
	 * ConnectionStatus 1 the address of the connect page for the Provider, which goes back to the
	 * RedirectUrl; with 0 the tracker is disconnected.
	 */
	synchronized JsonObject connectPage(PortalUser user, JsonObject request, String portalUrl) {
		int provider = request.get("Provider").getAsInt();
		JsonObject reply = new JsonObject();
		reply.addProperty("CRUDOperation", "U");
		if (request.get("ConnectionStatus").getAsInt() != 1) {
			connected.getOrDefault(user, new HashSet<>()).remove(provider);
			return reply;
		}
		String code = Long.toHexString(random.nextLong());
		pending.put(code, new Object[] {user, provider, request.get("RedirectUrl").getAsString()});
		reply.addProperty("BelnovelUrl", portalUrl + "BelnovelAPI/ConnectPage?code=" + code);
		return reply;
	}

	/**
	 * The connect page opened in a browser (query "code=…"): the tracker becomes the user's, and the
	 * page answers with the app's address and connected_status true; null for an unknown code.
	 */
	synchronized String openConnectPage(String query) {
		String code = query == null ? "" : URLDecoder.decode(query.replaceFirst("^code=", ""), StandardCharsets.UTF_8);
		Object[] request = pending.remove(code);
		if (request == null) {
			return null;
		}
		PortalUser user = (PortalUser) request[0];
		connected.computeIfAbsent(user, u -> new HashSet<>()).add((Integer) request[1]);
		user.patient.addProperty("ExternalActivityTrackerType", (Integer) request[1]);
		return request[2] + "?connected_status=true";
	}

	/** SHealth/UpdateLastSyncedDeviceDetails: keeps the phone's last read times. */
	synchronized void updateLastSynced(PortalUser user, JsonObject details) {
		lastSynced.put(user, details.deepCopy());
	}

	/** Sync updates carry the user's last read times; none yet for a user whose phone read nothing. */
	synchronized void addToSync(PortalUser user, JsonObject reply) {
		JsonObject details = lastSynced.get(user);
		if (details == null) {
			details = new JsonObject();
			details.addProperty("RecentlyConnectedTracker", user.patient.get("ExternalActivityTrackerType").getAsInt());
			details.addProperty("CRUDOperation", "U");
		}
		reply.add("LastSyncedDeviceDetail", details.deepCopy());
	}
}
