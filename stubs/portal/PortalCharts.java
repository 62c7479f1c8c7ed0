// Stand-in for the portal's chart settings: PatientProfile/UpdatePatientConfiguration keeps the
// filters the user last picked on the weight, dosage and CGM graphs, and sync updates hand them
// back (PatientGraphFilterConfig), the first filter of each until the user picks one. Part of the
// PortalServer stand-in.
package portal;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public final class PortalCharts {

	/** Each user's PatientConfigUpdateLookUpDTO, as the phone last sent it. */
	private final Map<PortalUser, JsonObject> filters = new HashMap<>();

	/** PatientConfigUpdateRequestDTO → SyncUpdatesResponseDTO holding the kept filters. */
	synchronized JsonObject update(PortalUser user, JsonObject request) {
		JsonObject config = filterConfig(user);
		for (String name : new String[] {"WeightGraphSelectedFilterIndex", "DosageGraphSelectedFilterIndex", "CGMGraphSelectedFilter"}) {
			if (request.has(name)) {
				config.add(name, request.get(name));
			}
		}
		JsonObject reply = new JsonObject();
		addToSync(user, reply);
		reply.addProperty("CRUDOperation", "U");
		return reply;
	}

	/** Adds the user's graph filters to a SyncUpdatesResponseDTO. */
	synchronized void addToSync(PortalUser user, JsonObject reply) {
		reply.add("PatientGraphFilterConfig", filterConfig(user).deepCopy());
	}

	private JsonObject filterConfig(PortalUser user) {
		return filters.computeIfAbsent(user, u -> {
			JsonObject config = new JsonObject();
			config.addProperty("WeightGraphSelectedFilterIndex", 0);
			config.addProperty("DosageGraphSelectedFilterIndex", 0);
			config.addProperty("CGMGraphSelectedFilter", 0);
			config.addProperty("CRUDOperation", "U");
			return config;
		});
	}
}
