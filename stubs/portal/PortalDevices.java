// Stand-in for the portal's device services: BelnovelAPI hands each user the account the BLE
// peripherals SDK signs in with (the portal's organisation, the user's id and a token it issues
// once and keeps); BPMeter/Save keeps the BP monitors a user pairs, by serial number. Part of the
// PortalServer stand-in.
package portal;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PortalDevices {

	/** The portal's organisation on the peripherals platform. */
	private final String organizationId = PortalServer.newToken().substring(0, 12);
	private final Map<PortalUser, String> accessTokens = new HashMap<>();
	private final Map<PortalUser, Map<String, JsonObject>> bpMeters = new HashMap<>();

	/** BelnovelCredentialResponseDTO for the user. */
	synchronized JsonObject credentials(PortalUser user) {
		JsonObject reply = new JsonObject();
		reply.addProperty("organizationId", organizationId);
		reply.addProperty("userId", user.patient.get("PatientId").getAsString());
		reply.addProperty("accessToken", accessTokens.computeIfAbsent(user, key -> PortalServer.newToken()));
		reply.addProperty("CRUDOperation", "U");
		return reply;
	}

	/** BPMeter/Save: the monitor (BPMeterLookUpDTO) replaces the one of the same serial number. */
	synchronized void saveBPMeter(PortalUser user, JsonObject meter) {
		String serial = PortalServer.stringOf(meter, "SerialNumber");
		if (serial == null) {
			throw new IllegalArgumentException("SerialNumber is missing.");
		}
		bpMeters.computeIfAbsent(user, key -> new LinkedHashMap<>()).put(serial, meter);
	}

	/** The user's BP monitors, as the app sent them. */
	synchronized List<JsonObject> bpMeters(PortalUser user) {
		Map<String, JsonObject> meters = bpMeters.get(user);
		return meters == null ? new ArrayList<>() : new ArrayList<>(meters.values());
	}
}
