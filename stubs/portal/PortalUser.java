// Stand-in for one account of the portal server: credentials, keys, the patient record sent down
// on sync, and what the app posted for this user. Part of the PortalServer stand-in.
package portal;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PortalUser {

	public final String userName;
	final String password;
	/** The key the app stores its secrets under; fixed for the account. */
	final String mobileSKey;
	/** The account's identity; the app compares it with the stored one to spot a changed profile. */
	final String mobileUserGuid;
	/** The long-lived token the app trades for a new access token. */
	final String securityToken;

	/** PatientLookUpDTO fields sent down on every sync; tests may add to it. */
	public final JsonObject patient = new JsonObject();
	/** Values of Account.AllowedFeatureTypes sent down on sync. */
	public final List<Integer> allowedFeatureTypes = new ArrayList<>();
	/** 1 active, 2 inactive, 3 signed up, not registered yet (SecurityInformation.PatientStatus). */
	public int patientStatus = 1;

	public final PortalEntryLog bloodGlucose = new PortalEntryLog();
	public final PortalEntryLog bloodPressure = new PortalEntryLog();
	public final PortalEntryLog weight = new PortalEntryLog();
	/** The medications and prescriptions the care provider entered for the user. */
	public final PortalPrescriptions prescriptions = new PortalPrescriptions();

	final Set<String> deviceIds = new HashSet<>();
	/** Server time of the last acknowledged sync updates reply; 0 when none. */
	long lastAcknowledgedSync;
	final Map<String, List<String>> posted = new LinkedHashMap<>();

	PortalUser(String userName, String password, long patientId) {
		this.userName = userName;
		this.password = password;
		this.mobileSKey = PortalServer.newToken();
		this.mobileUserGuid = java.util.UUID.randomUUID().toString();
		this.securityToken = PortalServer.newToken();
		patient.addProperty("PatientId", patientId);
		patient.addProperty("UserName", userName);
		patient.addProperty("LanguageId", 1);
		patient.addProperty("DiseaseType", 2);
		// 5: no activity tracker connected (the app sets it back to 5 on a disconnect).
		patient.addProperty("ExternalActivityTrackerType", 5);
		patient.addProperty("CRUDOperation", "U");
	}

	/** The bodies the app posted to a report path (usage, crash log, consent …), oldest first. */
	public synchronized List<String> postedTo(String path) {
		List<String> bodies = posted.get(path.toLowerCase());
		return bodies == null ? new ArrayList<>() : new ArrayList<>(bodies);
	}

	public synchronized long lastAcknowledgedSync() {
		return lastAcknowledgedSync;
	}

	synchronized void keep(String path, String body) {
		posted.computeIfAbsent(path, key -> new ArrayList<>()).add(body);
	}
}
