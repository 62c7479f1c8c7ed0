// Stand-in for the portal server's settings services: the users' refill decisions (kept with what
// each user posted), the duration of insulin action they set for a prescription, and account
// deletion checked against the account's own user name and password. Part of the PortalServer
// stand-in.
package portal;

import com.google.gson.JsonObject;

import java.util.Map;

final class PortalSettings {

	private static final String REFILL = "meshservice/api/productautorefill/update";
	private static final String IOB = "meshservice/api/patientdmsettings/updateiobvalues";
	private static final String DELETE_ACCOUNT = "service/api/patientdmsettings/deleteaccount";

	private PortalSettings() {
	}

	/** Whether the path is one of these services. */
	static boolean serves(String path) {
		return REFILL.equals(path) || IOB.equals(path) || DELETE_ACCOUNT.equals(path);
	}

	/**
	 * The reply to the request; null when it is refused (a deletion whose user name or password
	 * is not the account's). A deleted account is gone: it can no longer sign in.
	 */
	static JsonObject reply(PortalUser user, String path, JsonObject body, Map<String, PortalUser> users) {
		if (IOB.equals(path)) {
			return user.prescriptions.updateDia(body);
		}
		if (DELETE_ACCOUNT.equals(path)) {
			if (!user.userName.equalsIgnoreCase(PortalServer.stringOf(body, "UserName"))
					|| !user.password.equals(PortalServer.stringOf(body, "Password"))) {
				return null;
			}
			users.values().remove(user);
		}
		return new JsonObject();
	}
}
