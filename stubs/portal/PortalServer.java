// Stand-in for the app's portal server (AuthService, Service, MeshService), served over plain
// HTTP on 127.0.0.1. It keeps users, tokens and the log entries the app posts in memory and
// answers from them, following the reply rules of the app's HttpConnector: a success is HTTP 200
// with the header "Status: SUCCESS" and the reply DTO as JSON; a bad or expired access token, a
// wrong password or a rejected registration is 401 with {"Message": …}.
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PortalServer {

	/** The version of the lookup data a server starts with (XMLLookupData/Get). */
	public static final String LOOKUP_VERSION = "1";
	/** The static content version sent on pre-login and sync. */
	public static final String STATIC_CONTENT_VERSION = "1";

	private static final SecureRandom RANDOM = new SecureRandom();
	private static long lastTick;

	/** An access token with the CSRF token issued beside it. */
	private static final class Session {
		PortalUser user;
		String csrfToken;
		long expiresAt;
	}

	private final HttpServer server;
	private final Map<String, PortalUser> users = new HashMap<>();
	private final Map<String, Session> sessions = new HashMap<>();
	private final Map<String, PortalUser> signInTokens = new HashMap<>();
	private final JsonObject lookupData = new JsonObject();
	/** The version of the lookup data held: each change of it is a new version. */
	private String lookupVersion = LOOKUP_VERSION;
	private final JsonArray excludedFeatures = new JsonArray();
	/** The registration steps (RegistrationStepLookUpDTO) sent on pre-login. */
	private final JsonArray registrationSteps = new JsonArray();
	/** The languages the app offers (LanguageLookUpDTO), sent on pre-login: English and those put by putLanguage. */
	private final JsonArray languages = new JsonArray();
	/** The learning library content and what the users send about it. */
	private final PortalLearning learning = new PortalLearning();
	/** Each user's ratings and journal entries and the rating feedback messages. */
	private final PortalBehavioralHealth behavioralHealth = new PortalBehavioralHealth();
	private final PortalHealthInfo healthInfo = new PortalHealthInfo();
	private final PortalGoals goals = new PortalGoals();
	/** Each user's height, weight goal and its reminders. */
	private final PortalWeightGoal weightGoals = new PortalWeightGoal();
	private final PortalFeedback feedback = new PortalFeedback();
	private final PortalAccount accountServices = new PortalAccount();
	private final PortalDevices devices = new PortalDevices();
	/** The reminders the care team sets for each user. */
	private final PortalReminders reminders = new PortalReminders();
	/** The activity trackers the portal offers. */
	private final PortalTrackers trackers = new PortalTrackers();
	/** The Human API connect page and each user's connected health-data sources. */
	private final PortalHumanApi humanApi = new PortalHumanApi();
	/** The users' chart settings. */
	private final PortalCharts charts = new PortalCharts();
	/** Each user's CGM readings and the prediction from them. */
	private final PortalCgm cgm = new PortalCgm();
	/** Each user's reward points and challenges. */
	private final PortalChallenges challenges = new PortalChallenges();
	/** The meal services: the food database's tokens. */
	private final PortalMeals meals = new PortalMeals(learning);
	private final PortalCarbInsights carbInsights = new PortalCarbInsights();
	/** The grocery service: each user's grocery lists, sorted by the operator's ingredients. */
	private final PortalGrocery grocery = new PortalGrocery();
	/** The prescription requests each user sends to a provider. */
	private final PortalSupport support = new PortalSupport();
	/** The medication services: the insulin calculator quiz, prescription edits. */
	private final PortalMedications medications = new PortalMedications();
	/** Each user's journeys, their weeks and tasks, and the progress the app reports. */
	private final PortalJourneys journeys = new PortalJourneys();
	private static final long TOKEN_LIFETIME_MILLIS = 30 * 60 * 1000;
	private long nextPatientId = 1001;
	/** host:port of the sign-in service named in pre-login's SSO configuration. */
	private String signInDomain;

	private PortalServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.createContext("/bhresources/", behavioralHealth::serveAudio);
		// A body composition goal's progress is checked against the goal the goal service holds.
		healthInfo.bodyComposition.goals = goals::active;
		server.start();
		putLanguage(1, "en", "English");
	}

	/** Starts a server on 127.0.0.1 with a free port. */
	public static PortalServer start() throws IOException {
		return new PortalServer(0);
	}

	/** Starts a server on 127.0.0.1 at the given port (0: a free one). */
	public static PortalServer start(int port) throws IOException {
		return new PortalServer(port);
	}

	/** Usage: PortalServer [port]. Prints the URL to set as the app's portal_url. */
	public static void main(String[] args) throws Exception {
		PortalServer portal = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println(portal.url());
		Thread.currentThread().join();
	}

	/** The portal root, ending in "/": the app's portal_url and the ServerBaseUrl it is sent. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	// ===========================================================
	// Calls for tests and the other stand-ins
	// ===========================================================

	/**
	 * The sign-in service's sign-up: an account that is not registered yet (PatientStatus 3).
	 * Returns null when the name is taken.
	 */
	public synchronized PortalUser signUp(String userName, String password) {
		PortalUser user = createUser(userName, password);
		if (user != null) {
			user.patientStatus = 3;
		}
		return user;
	}

	/** Puts a language the app offers, sent on pre-login. */
	public synchronized void putLanguage(int languageId, String code, String displayName) {
		JsonObject language = new JsonObject();
		language.addProperty("LanguageID", languageId);
		language.addProperty("LanguageCode", code);
		language.addProperty("LanguageDisplayName", displayName);
		language.addProperty("DisplayOrder", languages.size() + 1);
		languages.add(language);
	}

	/** Puts a registration step (RegistrationStepLookUpDTO as JSON), sent on pre-login. */
	public synchronized void putRegistrationStep(String stepJson) {
		registrationSteps.add(JsonParser.parseString(stepJson));
	}

	/** Creates an account as registration does. Returns null when the name is taken. */
	public synchronized PortalUser createUser(String userName, String password) {
		String key = userName.toLowerCase();
		if (users.containsKey(key)) {
			return null;
		}
		PortalUser user = new PortalUser(userName, password, nextPatientId++);
		users.put(key, user);
		return user;
	}

	public synchronized PortalUser user(String userName) {
		return userName == null ? null : users.get(userName.toLowerCase());
	}

	/**
	 * The sign-in service's side: checks the password and returns a token the portal accepts on
	 * ValidateToken, ExchangeTempToken and IsUserValidByusertoken, or null for a wrong name or
	 * password.
	 */
	public synchronized String signIn(String userName, String password) {
		PortalUser user = user(userName);
		if (user == null || !user.password.equals(password)) {
			return null;
		}
		String token = newToken();
		signInTokens.put(token, user);
		return token;
	}

	/** Points pre-login's SSO configuration at the sign-in service (SignInServer). */
	public synchronized void setSignInDomain(String domain) {
		signInDomain = domain;
	}

	/** Ends every access token of the user; its next call gets 401. */
	public synchronized void expireTokens(String userName) {
		sessions.values().removeIf(session -> session.user.userName.equalsIgnoreCase(userName));
	}

	/** Turns a feature off for this deployment (pre-login's FeatureExclusion). */
	public synchronized void excludeFeature(int featureId) {
		excludedFeatures.add(featureId);
	}

	/**
	 * Puts a blood glucose feedback message (an HTML page) on the portal under its key, with the
	 * labels of its options as pairs of option key and label.
	 */
	public synchronized void putFeedbackMessage(String key, String title, String html, String... options) {
		feedback.put("", key, title, html, options);
	}

	/** The same for another kind of entry's feedback: "BP", "Weight", "Activity" or "Sleep" (the sleep apnea check-in). */
	public synchronized void putEntryFeedbackMessage(String kind, String key, String title, String html, String... options) {
		feedback.put(kind, key, title, html, options);
	}

	/** Puts the observation of a health information lifestyle list (WeightList, HeightList) on the portal. */
	public void putLifeStyleObservation(String list, int observationId, String displayName, String description) {
		healthInfo.putObservation(list, observationId, displayName, description);
	}

	/** The weight records (WeightDTO) the user keeps in health information, newest first. */
	public List<JsonObject> healthInfoWeights(String userName) {
		return healthInfo.weights(user(userName));
	}

	/** The height records (HeightDTO) the user keeps in health information, newest first. */
	public List<JsonObject> healthInfoHeights(String userName) {
		return healthInfo.heights(user(userName));
	}

	/**
	 * Puts an observation of health information's clinical results (MHIType 2) or preventive
	 * health (3) on the portal: ClinicalResultHistoryDTO or PreventiveHealthHistoryDTO as JSON,
	 * without records.
	 */
	public void putHealthInfoObservation(int mhiType, String observationJson) {
		healthInfo.putHistoryObservation(mhiType, JsonParser.parseString(observationJson).getAsJsonObject());
	}

	/** Puts the user's care provider on the portal: ProviderDTO as JSON (name, practice address, fax number). */
	public void putProvider(String userName, String providerJson) {
		healthInfo.putProvider(user(userName), JsonParser.parseString(providerJson).getAsJsonObject());
	}

	/** The records (ClinicalResultDTO, PreventiveHealthDTO) the user keeps of an observation, newest first. */
	public List<JsonObject> healthInfoHistory(String userName, int observationId) {
		return healthInfo.history(user(userName), observationId);
	}

	/** The reward points (PatientRewardPointsDetail) the user's app sent, oldest first. */
	public List<JsonObject> rewardPoints(String userName) {
		return challenges.rewardPoints(user(userName));
	}

	/** Sets the weekly challenge (PatientChallengeDTO as JSON) the care team chose for the user. */
	public void setWeeklyChallenge(String userName, String challengeJson) {
		challenges.setWeeklyChallenge(user(userName), JsonParser.parseString(challengeJson).getAsJsonObject());
	}

	/** The weekly challenges (WeeklyChallenge as sent) the user started, oldest first. */
	public List<JsonObject> weeklyChallenges(String userName) {
		return challenges.startedWeeklyChallenges(user(userName));
	}

	/** When the user's app asked the portal to stop its out-of-app weekly challenge notifications; 0 if never. */
	public long weeklyChallengeNotificationsCancelled(String userName) {
		return challenges.outsideAppNotificationsCancelled(user(userName));
	}

	/** The micro challenges the user joined, their status and the ids of the tasks done (DoneTasks). */
	public List<JsonObject> microChallenges(String userName) {
		return challenges.microChallenges(user(userName));
	}

	/** The user's weight goal (WeightGoalEntryLookUpDTO) as the app started it, or null. */
	public JsonObject weightGoal(String userName) {
		return weightGoals.goal(user(userName));
	}

	/** The goals the user set up (PatientGoalDetail as the portal answered each save), oldest first. */
	public List<JsonObject> goals(String userName) {
		return goals.goals(user(userName));
	}

	/** Puts the plan of a goal type on the portal: the weeks it runs, the entries a day it asks for, the habits it recommends. */
	public void putGoalPlan(int goalType, int durationInWeeks, int dailyFrequency, String... habits) {
		goals.putPlan(goalType, durationInWeeks, dailyFrequency, habits);
	}

	/** Puts a goal the care team set for the user on the portal (a PatientGoalDetail without its guid); returns it as held. */
	public JsonObject putGoal(String userName, String goal) {
		return goals.put(user(userName), JsonParser.parseString(goal).getAsJsonObject());
	}

	/** Puts the minutes a day on the plan of a goal type (the activity goal's); after putGoalPlan. */
	public void putGoalPlanMinutes(int goalType, int minutesADay) {
		goals.putPlanMinutes(goalType, minutesADay);
	}

	/** The reminders: tests set a user's reminders there (PortalReminders.put). */
	public PortalReminders reminders() {
		return reminders;
	}

	/** The body composition services: observations an operator puts on, records and pants fits users save. */
	public PortalBodyComposition bodyComposition() {
		return healthInfo.bodyComposition;
	}

	/** The activity trackers: tests offer them there (PortalTrackers.offer). */
	public PortalTrackers trackers() {
		return trackers;
	}

	/** Human API: tests offer health-data sources there (PortalHumanApi.offer). */
	public PortalHumanApi humanApi() {
		return humanApi;
	}

	/** The meal services: tests join the portal to a food database there (PortalMeals.useFoodDatabase). */
	public PortalMeals meals() {
		return meals;
	}

	/** The carb insight message the food diary's carbs insights show. */
	public PortalCarbInsights carbInsights() {
		return carbInsights;
	}

	/** The grocery service: tests put the ingredients of each grocery category there (PortalGrocery.putIngredient). */
	public PortalGrocery grocery() {
		return grocery;
	}

	/** The learning library: tests put lessons, articles and videos there (PortalLearning.put). */
	public PortalLearning learning() {
		return learning;
	}

	/** The medication services, for the content an operator puts on them (the calculator quiz). */
	public PortalMedications medications() {
		return medications;
	}

	/** The journeys: tests put a user's journey with its weeks and tasks there (PortalJourneys.put). */
	public PortalJourneys journeys() {
		return journeys;
	}

	/** Behavioural health: tests put the rating feedback messages there (PortalBehavioralHealth.putFeedback). */
	public PortalBehavioralHealth behavioralHealth() {
		return behavioralHealth;
	}

	/** Puts a CGM reading (mg/dL) observed at the given time, handed to the app on its next CGM sync. */
	public synchronized void putCgmReading(String userName, long observedMillis, int value) {
		cgm.addReading(user(userName), observedMillis, value);
	}

	/** Puts the feedback message of a CGM reading's message key, with its category (1 urgent, 2 caution, 3 on track). */
	public synchronized void putCgmFeedbackMessage(String key, int category, String html) {
		feedback.put("", key, "", html).addProperty("MessageCategory", category);
	}

	/**
	 * Puts a fragment of the CGM real-time feedback screen under its message key (fragment type 1
	 * greeting, 2 glucose summary, 3 clinical, 4 engagement "title|content"), handed to the app on
	 * its next CGM sync.
	 */
	public synchronized void putCgmFeedbackFragment(String key, int fragmentType, String content) {
		cgm.addFragment(key, fragmentType, content);
	}

	/** Puts a home screen task (HomeScreenTaskDTO as JSON) for the user, sent on the next sync. */
	public synchronized void putHomeTask(String userName, String taskJson) {
		accountServices.putHomeTask(user(userName), JsonParser.parseString(taskJson).getAsJsonObject());
	}

	/** Puts a survey for the user (dismiss option 1 later, 2 no thanks), offered on the next sync. */
	public synchronized void putSurvey(String userName, String surveyId, String description, int dismissOption) {
		accountServices.putSurvey(user(userName), surveyId, description, dismissOption);
	}

	/** The BP monitors the user paired (BPMeter/Save), as the app sent them. */
	public List<JsonObject> bpMeters(String userName) {
		return devices.bpMeters(user(userName));
	}

	/** Adds a lookup table (an XMLLookUpSyncSuccessResponseDTO property) sent on lookup sync. */
	public synchronized void putLookup(String property, String json) {
		lookupData.add(property, JsonParser.parseString(json));
		lookupVersion = LOOKUP_VERSION + "." + tick();
	}

	// ===========================================================
	// Dispatch
	// ===========================================================

	private static final class Reply {
		final int status;
		final String body;

		Reply(int status, String body) {
			this.status = status;
			this.body = body;
		}
	}

	private static Reply ok(JsonObject body) {
		return new Reply(200, body == null ? "" : body.toString());
	}

	private static Reply failure(int status, String message) {
		JsonObject body = new JsonObject();
		body.addProperty("Message", message);
		return new Reply(status, body.toString());
	}

	private void handle(HttpExchange exchange) throws IOException {
		Reply reply;
		try {
			// The app joins hosts and paths loosely ("…//StaticContent", mixed case) and adds
			// "?lang=…": compare the bare path.
			String path = exchange.getRequestURI().getPath().replaceAll("/+", "/").toLowerCase();
			path = path.startsWith("/") ? path.substring(1) : path;
			byte[] raw = exchange.getRequestBody().readAllBytes();
			String text = new String(raw, StandardCharsets.UTF_8);
			if (path.equals(PortalTrackers.CONNECT_PAGE)) {
				// A tracker partner's connect page, opened in a browser: it sends the browser back.
				String back = trackers.openConnectPage(exchange.getRequestURI().getRawQuery());
				if (back != null) {
					exchange.getResponseHeaders().set("Location", back);
				}
				exchange.sendResponseHeaders(back != null ? 302 : 404, -1);
				exchange.close();
				return;
			}
			if (exchange.getRequestURI().toString().replaceFirst("[?].*", "").replaceAll("/+", "/").toLowerCase()
					.equals("/" + PortalHumanApi.CONNECT_PAGE)) {
				// The Human API connect page, opened in a browser with the app's access token (the
				// app's address for it starts with "//", which the request URI reads as a host).
				String back = humanApi.openConnectPage(exchange.getRequestURI().getRawQuery(),
						token -> token == null || !sessions.containsKey(token) ? null : sessions.get(token).user);
				if (back != null) {
					exchange.getResponseHeaders().set("Location", back);
				}
				exchange.sendResponseHeaders(back != null ? 302 : 404, -1);
				exchange.close();
				return;
			}
			// The food database token is fetched with GET.
			if (!"POST".equals(exchange.getRequestMethod()) && !path.equals("meshservice/api/elogmesh/getfatsecretaccesstoken")) {
				reply = failure(404, "Not found");
			} else {
				JsonObject form = PortalForms.parts(exchange.getRequestHeaders().getFirst("Content-Type"), raw);
				JsonObject body = form != null ? form : text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
				synchronized (this) {
					reply = route(path, body, text, exchange);
				}
			}
		} catch (RuntimeException e) {
			reply = failure(400, "Bad request: " + e.getMessage());
		}
		byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		if (reply.status == 200) {
			exchange.getResponseHeaders().set("Status", "SUCCESS");
		}
		exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private Reply route(String path, JsonObject body, String text, HttpExchange exchange) {
		switch (path) {
			case "meshservice/api/mesh/preloginresponse":
				return preLogin();
			case "authservice/api/login/isuservalid":
				return login(user(stringOf(body, "UserName")), stringOf(body, "Password"));
			case "authservice/api/login/isuservalidbysecuritytoken":
				return refreshAccessToken(stringOf(body, "SecurityToken"));
			case "authservicev2/api/wdauth0/validatetoken":
				return signInWithToken(stringOf(body, "AccessToken"), stringOf(body, "IDToken"));
			case "authservice/api/login/exchangetemptoken":
				return signInWithToken(stringOf(body, "ExternalToken"), null);
			case "authservice/api/login/isuservalidbyusertoken":
				// An embedding host's user token (AccessTokenByUserTokenRequestDTO).
				return signInWithToken(stringOf(body, "UserToken"), null);
			case "service/api/mobileregistration/registeruser":
				return register(body, text);
			case "service/api/mobileregistration/isusernameexist":
				String name = stringOf(body, "Username");
				if (name == null) {
					return failure(400, "Username is missing.");
				}
				return user(name) != null ? failure(409, "User name already exists.") : ok(null);
			default:
				break;
		}

		Session session = sessionOf(exchange);
		if (session == null) {
			return failure(401, "Access token is invalid or expired.");
		}
		PortalUser user = session.user;
		switch (path) {
			case "meshservice/api/mesh/aresponse":
				return syncUpdates(user, body);
			case "meshservice/api/mesh/uack":
				user.lastAcknowledgedSync = tick();
				return ok(null);
			case "meshservice/api/xmllookupdata/get":
				JsonObject lookup = lookupData.deepCopy();
				lookup.addProperty("LatestXMLLookupVersion", lookupVersion);
				return ok(lookup);
			case "meshservice/api/elogmesh/createelog":
			case "meshservice/api/elogmesh/updateelog":
				return saveEntries(user.bloodGlucose, single(body), "DeletedBGElogIds");
			case "meshservice/api/elogmesh/createelogbulk":
				return saveEntries(user.bloodGlucose, body.getAsJsonArray("ElogEntryRequest"), "DeletedBGElogIds");
			case "meshservice/api/elogmesh/updatemedelog":
				return ok(user.prescriptions.saveMedEntry(user.bloodGlucose, body));
			case "meshservice/api/elogmesh/syncelog":
				return syncEntries(user.bloodGlucose, body, "EEntry");
			case "meshservice/api/elogbloodpressure/save":
				return saveEntries(user.bloodPressure, single(body), "DeletedBPElogIds");
			case "meshservice/api/elogbloodpressure/createbpbulk":
				return saveEntries(user.bloodPressure, body.getAsJsonArray("BPEntryRequest"), "DeletedBPElogIds");
			case "meshservice/api/elogbloodpressure/get":
				return syncEntries(user.bloodPressure, body, "ELogBPEntryList");
			case "meshservice/api/elogweight/save":
				return saveEntries(user.weight, single(body), "DeletedWeightElogIds");
			case "meshservice/api/elogweight/createweightbulk":
				return saveEntries(user.weight, body.getAsJsonArray("WeightEntryRequest"), "DeletedWeightElogIds");
			case "meshservice/api/elogweight/get":
				return syncEntries(user.weight, body, "ELogWeightEntryList");
			case "meshservice/api/reminder/get":
				return ok(reminders.list(user));
			case "service/api/reminder/savereminders":
				user.keep(path, text);
				return ok(reminders.save(user, body));
			case "service/api/belnovelapi/getallbelnoveldetails":
				return ok(trackers.list(user));
			case "meshservice/api/belnovelapi/connectdisconnectbelnovel":
				return ok(trackers.connectPage(user, body, url()));
			case "service/api/externalactivitytracker/syncshealth":
				user.keep(path, text);
				return ok(trackers.connect(user, body));
			case "meshservice/api/shealth/saveshealthinfo":
				healthInfo.saveImport(user, body);
				return ok(null);
			case "meshservice/api/shealth/updatelastsynceddevicedetails":
				trackers.updateLastSynced(user, body);
				return ok(null);
			case "meshservice/api/belnovelapi/getbelnovelcredentials":
				return ok(devices.credentials(user));
			case "meshservice/api/bpmeter/save":
				devices.saveBPMeter(user, body);
				return ok(null);
			case "meshservice/api/patientprofile/edit":
				// PatientDTO: the fields of the patient record take the values sent.
				for (String name : body.keySet()) {
					if (user.patient.has(name) && body.get(name).isJsonPrimitive()) {
						user.patient.add(name, body.get(name));
					}
				}
				user.keep(path, text);
				return ok(null);
			case "meshservice/api/patientprofile/updatepatientconfiguration":
				user.keep(path, text);
				return ok(charts.update(user, body));
			case PortalCgm.SYNC:
			case PortalCgm.PREDICTION:
				return ok(cgm.reply(user, path, body));
			case PortalCgm.AGP:
				return ok(cgm.agp(user, body));
			case "meshservice/api/homescreentask/gethomescreennotificationcontent":
				return ok(journeys.addHomeCard(user, accountServices.homeTasks(user)));
			case PortalJourneys.MAP:
			case PortalJourneys.WEEK:
			case PortalJourneys.STATUS:
				JsonObject journeyReply = journeys.reply(path, user, body, text);
				return journeyReply != null ? ok(journeyReply) : failure(404, "No such journey week.");
			case "meshservice/api/learninglibrary/get":
			case "service/api/portallearninglibrary/updateresourceattribute":
			case "meshservice/api/learninglibrary/updatelearninglibrarylikefavorite":
			case "service/api/portallearninglibrary/startcurriculumlesson":
			case "service/api/portallearninglibrary/completecurriculumlesson":
			case "service/api/portallearninglibrary/search":
				return ok(learning.reply(path, user, body, text));
			case "meshservice/api/behaviouralhealth/savemoodentry":
			case "meshservice/api/behaviouralhealth/savejournalentry":
			case "meshservice/api/behaviouralhealth/deletemoodentry":
			case "meshservice/api/behaviouralhealth/getmoodlist":
			case "meshservice/api/behaviouralhealth/getmoodandjournallist":
			case "meshservice/api/behaviouralhealth/getpatternlist":
			case "meshservice/api/behaviouralhealth/getactionplanlist":
			case "meshservice/api/behaviouralhealth/saveactionplanprogress":
			case "meshservice/api/behaviouralhealth/getactionplanprogress":
			case "meshservice/api/behaviouralhealth/deleteactionplanprogress":
			case "meshservice/api/behaviouralhealth/getcompletedactionplans":
			case "meshservice/api/behaviouralhealth/savecompletedactionplannotificationstatus":
			case "meshservice/api/behaviouralhealth/getcompletedjournals":
			case "meshservice/api/behaviouralhealth/savejournalquestionanswer":
			case "service/api/psychosocialsurvey/getsurveyquestions":
			case "service/api/psychosocialsurvey/savesurveyanswers":
				return ok(behavioralHealth.reply(path, user, body, text));
			case "meshservice/api/behaviouralhealth/getresources":
				return ok(behavioralHealth.resources(url()));
			case "meshservice/api/learninglibrary/syncresourceattributedetails":
				// Nor learning library resources: only the sync time.
				JsonObject attributes = new JsonObject();
				attributes.addProperty("SyncDateTime", tick());
				return ok(attributes);
			case "service/api/patientadditionalinfo/updatelanguage":
				user.patient.addProperty("LanguageId", body.get("LanguageID").getAsInt());
				user.keep(path, text);
				return ok(null);
			case "meshservice/api/pushnotification/registerdevice":
				user.keep(path, text);
				JsonObject registration = new JsonObject();
				registration.addProperty("DeviceRegistrationID", stringOf(body, "DeviceRegistrationID"));
				return ok(registration);
			case "meshservice/api/usagetracking/saveusagetracking":
				user.keep(path, text);
				JsonObject usage = new JsonObject();
				usage.addProperty("SyncDateTime", tick());
				return ok(usage);
			case "feedbackservice/api/feedback/getmessages":
				return ok(feedback.messages("", body));
			case "feedbackservice/api/feedback/getbpmessages":
				return ok(feedback.messages("BP", body));
			case "feedbackservice/api/feedback/getweightmessages":
			case "meshservice/api/feedback/getlifestyleweightmessages":
				return ok(feedback.messages("Weight", body));
			case "feedbackservice/api/feedback/getactivitymessages":
			case "meshservice/api/feedback/getlifestyleactivitymessages":
				return ok(feedback.messages("Activity", body));
			case "feedbackservice/api/feedback/getsleepapneacheckinmessages":
				return ok(feedback.messages("Sleep", body));
			case "meshservice/api/symptomtracker/savesleepapneacheckindetails":
				user.keep(path, text);
				return ok(null);
			case "service/api/mobilehealthinfo/gethealthinfo":
				return ok(healthInfo.read(user, body));
			case "service/api/mobilehealthinfo/savehealthinfo":
				user.keep(path, text);
				return ok(healthInfo.save(user, body));
			case "meshservice/api/patientprofile/acceptconsent":
				// The answer to changed terms (1 agreed, 2 declined) is the patient's consent status.
				user.patient.add("ConsentStatus", body.get("ConsentStatus"));
				user.keep(path, text);
				return ok(null);
			case "meshservice/api/crashlog/save":
			case "meshservice/api/datarecovery/saveerrorprotocol":
			case "service/api/patientprofile/createuserconsent":
			case "meshservice/api/productfeedback/send":
				user.keep(path, text);
				return ok(null);
			case "service/api/training/requesttrainer":
				// The request carries no body: it is kept, and the user's trainer card (task type
				// 42) is done.
				accountServices.finishHomeTasks(user, 42);
				user.keep(path, text);
				return ok(null);
			default:
				if (PortalSettings.serves(path)) {
					user.keep(path, text);
					JsonObject settingsReply = PortalSettings.reply(user, path, body, users);
					return settingsReply != null ? ok(settingsReply) : failure(403, "The user name or password is incorrect.");
				}
				JsonObject challengeReply = challenges.route(user, path, body, lookupData.get("MicroChallengesDetailsList"));
				if (challengeReply != null) {
					user.keep(path, text);
					return ok(challengeReply);
				}
				JsonObject supportReply = support.route(user, path, body);
				if (supportReply != null) {
					user.keep(path, text);
					return ok(supportReply);
				}
				JsonObject groceryReply = grocery.route(user, path, body);
				if (groceryReply != null) {
					return ok(groceryReply);
				}
				JsonObject carbInsightReply = carbInsights.route(user, path, body);
				if (carbInsightReply != null) {
					return ok(carbInsightReply);
				}
				JsonObject mealReply = meals.route(user, path, body);
				if (mealReply != null) {
					return ok(mealReply);
				}
				JsonObject medicationReply = medications.route(user, path, body);
				if (medicationReply != null) {
					user.keep(path, text);
					// The medication reminders follow the saved schedule; when they change, the REQ flag has the app fetch them.
					if (medicationReply.has("REQ") && reminders.putMedReminders(user)) {
						medicationReply.getAsJsonObject("REQ").addProperty("ReminderAvailabilityFlag", 1);
					}
					return ok(medicationReply);
				}
				JsonObject goalReply = goals.route(user, path, body);
				if (goalReply != null) {
					user.keep(path, text);
					if (goalReply.has("PatientGoalDetail")) {
						reminders.putGoalReminders(user, goalReply.getAsJsonObject("PatientGoalDetail"));
					}
					return ok(goalReply);
				}
				JsonObject bodyCompositionReply = healthInfo.bodyComposition.route(user, path, body);
				if (bodyCompositionReply != null) {
					user.keep(path, text);
					return ok(bodyCompositionReply);
				}
				JsonObject weightGoalReply = weightGoals.route(user, path, body);
				if (weightGoalReply != null) {
					return ok(weightGoalReply);
				}
				JsonObject accountReply = accountServices.route(user, path, body, text);
				return accountReply != null ? ok(accountReply) : failure(404, "No service at " + path);
		}
	}

	// ===========================================================
	// Sign-in
	// ===========================================================

	private Reply preLogin() {
		JsonObject reply = new JsonObject();
		JsonObject serverBaseUrl = new JsonObject();
		serverBaseUrl.addProperty("BaseUrl", url());
		reply.add("ServerBaseUrl", serverBaseUrl);
		reply.addProperty("StaticContentVersionNumber", STATIC_CONTENT_VERSION);
		reply.add("SupportedLanguageList", languages.deepCopy());
		JsonObject exclusion = new JsonObject();
		exclusion.add("FeatureIdList", excludedFeatures.deepCopy());
		reply.add("FeatureExclusion", exclusion);
		// The sign-in service's settings; that service is the SignInServer stand-in.
		JsonObject sso = new JsonObject();
		sso.addProperty("ClientId", "portal-stand-in");
		sso.addProperty("Domain", signInDomain != null ? signInDomain : "127.0.0.1:" + server.getAddress().getPort());
		sso.addProperty("Audience", "http://%s/api");
		reply.add("SSOConfiguration", sso);
		if (registrationSteps.size() > 0) {
			reply.add("RegistrationStepsList", registrationSteps.deepCopy());
		}
		return ok(reply);
	}

	private Reply login(PortalUser user, String password) {
		if (user == null || !user.password.equals(password)) {
			return failure(401, "Invalid user name or password.");
		}
		return ok(securityReply(user));
	}

	private Reply signInWithToken(String token, String otherToken) {
		PortalUser user = token == null ? null : signInTokens.get(token);
		if (user == null && otherToken != null) {
			user = signInTokens.get(otherToken);
		}
		if (user == null) {
			return failure(401, "Invalid user name or password.");
		}
		return ok(securityReply(user));
	}

	private Reply refreshAccessToken(String securityToken) {
		for (PortalUser user : users.values()) {
			if (user.securityToken.equals(securityToken)) {
				return ok(securityReply(user));
			}
		}
		return failure(401, "Security token is invalid.");
	}

	/** LASuccessResponseDTO with a new access token and CSRF token for the user. */
	private JsonObject securityReply(PortalUser user) {
		Session session = new Session();
		session.user = user;
		session.csrfToken = newToken();
		session.expiresAt = System.currentTimeMillis() + TOKEN_LIFETIME_MILLIS;
		String accessToken = newToken();
		sessions.put(accessToken, session);

		JsonObject security = new JsonObject();
		security.addProperty("AccessToken", accessToken);
		security.addProperty("CSRFToken", session.csrfToken);
		security.addProperty("SecurityToken", user.securityToken);
		security.addProperty("MobileSKey", user.mobileSKey);
		security.addProperty("MobileUserGUID", user.mobileUserGuid);
		security.addProperty("PatientStatus", user.patientStatus);
		if (user.patientStatus == 3) {
			// Signed up but not registered: the sign-up details and a token to register with.
			JsonObject userInfo = new JsonObject();
			userInfo.addProperty("FirstName", user.patient.has("FirstName") ? user.patient.get("FirstName").getAsString() : "null");
			userInfo.addProperty("LastName", user.patient.has("LastName") ? user.patient.get("LastName").getAsString() : "null");
			userInfo.addProperty("Email", user.userName);
			userInfo.addProperty("ExternalType", 1);
			security.addProperty("base64EncodedUserInfo", java.util.Base64.getEncoder().encodeToString(userInfo.toString().getBytes(StandardCharsets.UTF_8)));
			String registrationToken = newToken();
			signInTokens.put(registrationToken, user);
			security.addProperty("ttk", registrationToken);
		}
		security.addProperty("CRUDOperation", "U");
		JsonObject reply = new JsonObject();
		reply.add("SecurityInformation", security);
		reply.addProperty("IsRegistrationPending", 0);
		reply.addProperty("CRUDOperation", "U");
		return reply;
	}

	private Session sessionOf(HttpExchange exchange) {
		String accessToken = exchange.getRequestHeaders().getFirst("X-AccessToken");
		Session session = accessToken == null ? null : sessions.get(accessToken);
		if (session == null) {
			return null;
		}
		if (session.expiresAt < System.currentTimeMillis()) {
			sessions.remove(accessToken);
			return null;
		}
		return session.csrfToken.equals(exchange.getRequestHeaders().getFirst("X-CSRFToken")) ? session : null;
	}

	private Reply register(JsonObject request, String text) {
		String userName = stringOf(request, "Username");
		String password = stringOf(request, "Password");
		// A user who signed up on the sign-in service registers with the token sent at sign-in.
		PortalUser user = signInTokens.get(String.valueOf(stringOf(request, "ExternalToken")));
		if (user != null && user.patientStatus == 3) {
			user.patientStatus = 1;
		} else if (userName == null || userName.isBlank() || password == null || password.isEmpty()) {
			return failure(401, "User name and password are required.");
		} else if ((user = createUser(userName, password)) == null) {
			return failure(401, "User name already exists.");
		}
		copy(request, "FirstName", user.patient, "FirstName");
		copy(request, "LastName", user.patient, "LastName");
		copy(request, "EmailAddress", user.patient, "EmailId");
		copy(request, "DateOfBirthInMillis", user.patient, "DateOfBirth");
		copy(request, "PhoneNumber", user.patient, "MobileNumber");
		copy(request, "DiseaseType", user.patient, "DiseaseType");
		copy(request, "DiseaseCombinationID", user.patient, "DiseaseCombinationID");
		if (longOf(request, "LanguageId") != 0) {
			copy(request, "LanguageId", user.patient, "LanguageId");
		}
		// The answers and consents (RegistrationRequestDTO) are kept as sent.
		user.keep("service/api/mobileregistration/registeruser", text);
		return ok(null);
	}

	// ===========================================================
	// Sync
	// ===========================================================

	/** SyncUpdatesRequestDTO → SyncUpdatesResponseDTO, with the REQ flags of what changed. */
	private Reply syncUpdates(PortalUser user, JsonObject request) {
		long lastSync = request.has("SyncDateTime") && request.get("SyncDateTime").isJsonObject()
				? longOf(request.getAsJsonObject("SyncDateTime"), "UnixTimeStampInMillis") : 0;
		String deviceId = stringOf(request, "UserDeviceUniqueIdentifier");
		boolean newDevice = deviceId != null && !user.deviceIds.isEmpty() && !user.deviceIds.contains(deviceId);
		if (deviceId != null) {
			user.deviceIds.add(deviceId);
		}

		JsonObject req = new JsonObject();
		req.addProperty("ElogAvailabilityFlag", user.bloodGlucose.changedSince(lastSync) ? 1 : 0);
		req.addProperty("BPElogAvailabilityFlag", user.bloodPressure.changedSince(lastSync) ? 1 : 0);
		req.addProperty("WeightElogAvailabilityFlag", user.weight.changedSince(lastSync) ? 1 : 0);
		req.addProperty("LearningLibraryAvailabilityFlag", learning.changedSince(lastSync) ? 1 : 0);
		req.addProperty("ReminderAvailabilityFlag", reminders.changedSince(user, lastSync) ? 1 : 0);
		req.addProperty("XMLLookupAvailabilityFlag",
				lookupVersion.equals(stringOf(request, "LatestXMLLookupVersion")) ? 0 : 1);
		req.addProperty("CRUDOperation", "U");

		JsonObject account = new JsonObject();
		JsonArray features = new JsonArray();
		for (int value : user.allowedFeatureTypes) {
			JsonObject feature = new JsonObject();
			feature.addProperty("AllowedFeatureTypeValue", value);
			features.add(feature);
		}
		account.add("AllowedFeatureTypes", features);
		account.addProperty("CRUDOperation", "U");

		JsonObject reply = new JsonObject();
		reply.addProperty("SyncDateTime", tick());
		reply.addProperty("StaticContentVersionNumber", STATIC_CONTENT_VERSION);
		reply.addProperty("IsNewMobileForUser", newDevice ? 1 : 0);
		reply.add("Patient", user.patient.deepCopy());
		reply.add("Account", account);
		reply.add("REQ", req);
		user.prescriptions.addTo(reply);
		accountServices.addToSync(user, reply);
		trackers.addToSync(user, reply);
		goals.addToSync(user, reply, lastSync);
		humanApi.addToSync(user, reply);
		charts.addToSync(user, reply);
		meals.addToSync(user, reply);
		reply.addProperty("CRUDOperation", "U");
		return ok(reply);
	}

	private static JsonArray single(JsonObject entry) {
		JsonArray entries = new JsonArray();
		entries.add(entry);
		return entries;
	}

	/** Saves each entry; the reply lists those of them that are deleted on the server. */
	private Reply saveEntries(PortalEntryLog log, JsonArray entries, String deletedProperty) {
		JsonArray deleted = new JsonArray();
		long now = tick();
		for (JsonElement element : entries) {
			JsonObject entry = element.getAsJsonObject();
			if (stringOf(entry, "EntryId") == null) {
				return failure(400, "EntryId is missing.");
			}
			if (!log.save(entry, now)) {
				deleted.add(stringOf(entry, "EntryId"));
			}
		}
		JsonObject reply = new JsonObject();
		reply.add(deletedProperty, deleted);
		reply.addProperty("CRUDOperation", "U");
		return ok(reply);
	}

	/** SyncRequestDTO → the entries changed since LastSyncDateTime and the new sync time. */
	private Reply syncEntries(PortalEntryLog log, JsonObject request, String listProperty) {
		long now = tick();
		JsonArray deletedIds = new JsonArray();
		JsonArray changes = log.changesSince(longOf(request, "LastSyncDateTime"),
				(int) longOf(request, "RequestDataForDays"), now, deletedIds);
		JsonObject reply = new JsonObject();
		reply.addProperty("SyncDateTime", now);
		reply.add("EDelElogIds", deletedIds);
		reply.add(listProperty, changes);
		reply.addProperty("CRUDOperation", "U");
		return ok(reply);
	}

	// ===========================================================
	// Helpers
	// ===========================================================

	/** Server time in milliseconds, strictly increasing from call to call. */
	static synchronized long tick() {
		lastTick = Math.max(System.currentTimeMillis(), lastTick + 1);
		return lastTick;
	}

	static String newToken() {
		byte[] bytes = new byte[24];
		RANDOM.nextBytes(bytes);
		StringBuilder token = new StringBuilder();
		for (byte b : bytes) {
			token.append(String.format("%02x", b));
		}
		return token.toString();
	}

	static String stringOf(JsonObject object, String property) {
		JsonElement value = object.get(property);
		return value == null || value.isJsonNull() ? null : value.getAsString();
	}

	static long longOf(JsonObject object, String property) {
		JsonElement value = object.get(property);
		return value == null || value.isJsonNull() ? 0 : value.getAsLong();
	}

	static void copy(JsonObject from, String property, JsonObject to, String toProperty) {
		JsonElement value = from.get(property);
		if (value != null && !value.isJsonNull()) {
			to.add(toProperty, value.deepCopy());
		}
	}
}
