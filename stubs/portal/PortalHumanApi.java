// Stand-in for the portal's Human API connect page (Portal/Common/HumanConnect.aspx) and the
// outside health-data aggregator behind it: the page, opened in a browser with the app's access
// token (bluestarauthcode), connects the user to the health-data sources the aggregator offers
// (which tests put there, portal.humanApi().offer), as the user allowing each on the aggregator's
// widget, and sends the browser back to the app's redirecturl with status true; sync updates hand
// back each user's connected sources (HumanSourceList). Part of the PortalServer stand-in.
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class PortalHumanApi {

	/** The path of the connect page, as PortalServer compares paths. */
	static final String CONNECT_PAGE = "portal/common/humanconnect.aspx";

	/** The health-data sources (a clinic's or lab's records) the aggregator offers, in the order offered. */
	private final List<String> offered = new ArrayList<>();
	/** The sources each user connected, with when. */
	private final Map<PortalUser, Map<String, Long>> connected = new HashMap<>();

	/** Offers a health-data source on the aggregator, as its operator does. */
	public synchronized void offer(String sourceName) {
		offered.add(sourceName);
	}

	/** The names of the sources the user connected, in the order connected. */
	public synchronized List<String> connectedSources(PortalUser user) {
		return new ArrayList<>(connected.getOrDefault(user, Map.of()).keySet());
	}

	/**
	 * The connect page opened in a browser (query "redirecturl=…&bluestarauthcode=TOKEN"): the user
	 * of the access token connects every offered source and the page answers with the redirect
	 * address and status true (false when nothing is offered); null for an unknown token.
	 */
	synchronized String openConnectPage(String query, Function<String, PortalUser> userOfToken) {
		Map<String, String> parameters = new HashMap<>();
		for (String pair : (query == null ? "" : query).split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				parameters.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
			}
		}
		PortalUser user = userOfToken.apply(parameters.get("bluestarauthcode"));
		String redirect = parameters.get("redirecturl");
		if (user == null || redirect == null) {
			return null;
		}
		Map<String, Long> sources = connected.computeIfAbsent(user, u -> new LinkedHashMap<>());
		for (String source : offered) {
			sources.putIfAbsent(source, System.currentTimeMillis());
		}
		return redirect + "?status=" + !sources.isEmpty();
	}

	/** Sync updates carry the user's connected sources (HumanSourcesLookUpDTO), once there are any. */
	synchronized void addToSync(PortalUser user, JsonObject reply) {
		Map<String, Long> sources = connected.get(user);
		if (sources == null || sources.isEmpty()) {
			return;
		}
		JsonArray list = new JsonArray();
		for (String name : sources.keySet()) {
			JsonObject source = new JsonObject();
			source.addProperty("SourceName", name);
			source.addProperty("Status", "Connected");
			source.addProperty("CRUDOperation", "U");
			list.add(source);
		}
		reply.add("HumanSourceList", list);
	}
}
