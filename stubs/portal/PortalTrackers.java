// Stand-in for the portal's activity-tracker services: BelnovelAPI/GetAllBelnovelDetails lists the
// trackers the portal offers through its partner platform, which tests put there
// (portal.trackers().offer); connecting one of those goes through the partner's own sign-in in a
// browser, which no stand-in serves, so none is connected. ExternalActivityTracker/SyncSHealth
// connects a tracker on the phone (Health Connect, S Health) as the user's one tracker;
// SHealth/UpdateLastSyncedDeviceDetails keeps when the phone last read each kind of data from it,
// which sync updates hand back (LastSyncedDeviceDetail). Part of the PortalServer stand-in.
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PortalTrackers {

	/** The offered trackers (BelnovelAPIDevicesResponse without Connection_Status), in the order offered. */
	private final List<JsonObject> offered = new ArrayList<>();
	/** Each user's LastSyncedDeviceDetailsLookUpDTO, as the phone last sent it. */
	private final Map<PortalUser, JsonObject> lastSynced = new HashMap<>();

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

	/** BelnovelAPI/GetAllBelnovelDetails → BelnovelAPIDevicesResponseDTO: every offered tracker, not connected. */
	synchronized JsonObject list() {
		JsonArray list = new JsonArray();
		for (JsonObject tracker : offered) {
			JsonObject copy = tracker.deepCopy();
			copy.addProperty("Connection_Status", 0);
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
