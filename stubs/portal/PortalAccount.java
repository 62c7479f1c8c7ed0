// Stand-in for the portal server's account services (onboarding status, profile edits, home
// tasks): keeps each user's onboarding step and home screen tasks and applies the profile changes
// the app posts to the patient record that sync sends down. Part of the PortalServer stand-in.
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class PortalAccount {

	/**
	 * The last step of the onboarding flow (the app's built-in flow runs 1 … 5): the app runs no
	 * onboarding (OnboardingFlowManager.IsOnboardingComplete), so an account stands where it ends.
	 */
	private static final int ONBOARDING_COMPLETE_STEP = 5;

	private final Map<PortalUser, JsonObject> onboarding = new HashMap<>();
	/** The home screen tasks (HomeScreenTaskDTO) the operator put for each user. */
	private final Map<PortalUser, JsonArray> homeTasks = new HashMap<>();
	/** The survey (SurveyLookUpDTO) the operator put for each user, offered on the next sync. */
	private final Map<PortalUser, JsonObject> surveys = new HashMap<>();

	/** Puts a survey for the user: its id, the text the prompt shows and the dismiss option (1 later, 2 no thanks). */
	void putSurvey(PortalUser user, String surveyId, String description, int dismissOption) {
		JsonObject survey = new JsonObject();
		survey.addProperty("SurveyId", surveyId);
		survey.addProperty("SurveyDescription", description);
		survey.addProperty("SurveyDismissOption", dismissOption);
		survey.addProperty("CRUDOperation", "U");
		surveys.put(user, survey);
	}

	/** Puts a home screen task (a card such as a refill or an assistance invitation) for the user. */
	void putHomeTask(PortalUser user, JsonObject task) {
		task.addProperty("CRUDOperation", "C");
		JsonObject generated = new JsonObject();
		generated.addProperty("UnixTimeStampInMillis", PortalServer.tick());
		generated.addProperty("OlsonId", "UTC");
		generated.addProperty("TimeZoneOffsetInMins", 0);
		task.add("GeneratedDateTime", generated);
		homeTasks.computeIfAbsent(user, key -> new JsonArray()).add(task);
	}

	/**
	 * HomeScreenTaskResponseDTO: the user's tasks, which the app stores in place of its own, less
	 * those it dismissed or finished (a StatusId).
	 */
	JsonObject homeTasks(PortalUser user) {
		JsonArray open = new JsonArray();
		for (JsonElement task : homeTasks.getOrDefault(user, new JsonArray())) {
			if (!task.getAsJsonObject().has("StatusId")) {
				open.add(task.deepCopy());
			}
		}
		JsonObject reply = new JsonObject();
		reply.add("HomeScreenNotificationList", open);
		return reply;
	}

	/**
	 * HomeScreenTaskRequestDTO (dismissed, done or viewed): copies StatusId and
	 * UserViewedDateTimeInMillis onto the task of that TaskID, or of that TaskType (and SubTaskType
	 * when sent) when the TaskID is empty.
	 */
	private void updateHomeTasks(PortalUser user, JsonObject request) {
		for (JsonElement element : request.getAsJsonArray("HomeScreenNotificationList")) {
			JsonObject change = element.getAsJsonObject();
			String taskId = PortalServer.stringOf(change, "TaskID");
			for (JsonElement held : homeTasks.getOrDefault(user, new JsonArray())) {
				JsonObject task = held.getAsJsonObject();
				boolean same = taskId != null && !taskId.isEmpty()
						? taskId.equals(PortalServer.stringOf(task, "TaskID"))
						: PortalServer.longOf(task, "TaskType") == PortalServer.longOf(change, "TaskType")
								&& (!change.has("SubTaskType")
										|| PortalServer.longOf(task, "SubTaskType") == PortalServer.longOf(change, "SubTaskType"));
				for (String property : new String[] {"StatusId", "UserViewedDateTimeInMillis"}) {
					if (same && PortalServer.longOf(change, property) != 0) {
						task.add(property, change.get(property));
					}
				}
			}
		}
	}

	/** Marks the user's open tasks of the type done (StatusId 3): their request has reached the portal. */
	void finishHomeTasks(PortalUser user, int taskType) {
		for (JsonElement held : homeTasks.getOrDefault(user, new JsonArray())) {
			JsonObject task = held.getAsJsonObject();
			if (PortalServer.longOf(task, "TaskType") == taskType && !task.has("StatusId")) {
				task.addProperty("StatusId", 3);
			}
		}
	}

	/** The user's OnboardingStatusLookUpDTO; a new account stands at the flow's last step. */
	JsonObject onboardingStatus(PortalUser user) {
		return onboarding.computeIfAbsent(user, key -> {
			JsonObject status = new JsonObject();
			status.addProperty("CurrentStepId", ONBOARDING_COMPLETE_STEP);
			status.addProperty("CRUDOperation", "U");
			return status;
		});
	}

	/** Adds what sync sends of the account to a SyncUpdatesResponseDTO. */
	void addToSync(PortalUser user, JsonObject reply) {
		reply.add("OnboardingStatus", onboardingStatus(user).deepCopy());
		// A survey is offered once: the app keeps it until the user takes or dismisses it.
		JsonObject survey = surveys.remove(user);
		if (survey != null) {
			reply.add("SurveyDetails", survey);
		}
	}

	/**
	 * Answers the account calls of a signed-in user: the reply body, or null when the path is none
	 * of them.
	 */
	JsonObject route(PortalUser user, String path, JsonObject body, String text) {
		switch (path) {
			case "meshservice/api/patientprofile/updateonboardingstatus":
				// OnboardingStatusRequestDTO: the step the user is on now.
				onboardingStatus(user).addProperty("CurrentStepId", body.get("CurrentStepId").getAsInt());
				user.keep(path, text);
				return new JsonObject();
			case "service/api/accesscredential/savepatientprofile": {
				// MobilePatientProfileRequestDTO: the fields sent (not null) change the patient
				// record; the reply is a SyncUpdatesResponseDTO with the record as it now is.
				PortalServer.copy(body, "ContactNumber", user.patient, "MobileNumber");
				PortalServer.copy(body, "EmailId", user.patient, "EmailId");
				PortalServer.copy(body, "ExternalPatientCode", user.patient, "ExternalPatientCode");
				PortalServer.copy(body, "IsTextMessagesTermsAndConditionsAgreedDateTime", user.patient,
						"IsTextMessagesTermsAndConditionsAgreedDateTime");
				user.keep(path, text);
				JsonObject reply = new JsonObject();
				reply.add("Patient", user.patient.deepCopy());
				reply.addProperty("CRUDOperation", "U");
				return reply;
			}
			case "service/api/accesscredential/uploadprofileimage":
				// The picture as a form's file part: the patient record's picture, which sync and the
				// profile update's reply send down.
				PortalServer.copy(body, "picture", user.patient, "Base64EncodedProfilePicture");
				user.keep(path, body.toString());
				return new JsonObject();
			case "meshservice/api/homescreentask/updatehomescreennotificationcontent":
			case "meshservice/api/homescreentask/updatehomescreentaskviewedstatus":
				updateHomeTasks(user, body);
				user.keep(path, text);
				return new JsonObject();
			case "meshservice/api/medprescription/updateprescreptioninfo": {
				// UpdatePrescreptionTypeDTO (registration completed later): the user now takes the
				// medication sent; the reply is a SyncUpdatesResponseDTO with the patient record.
				user.patient.addProperty("IsRegisteredWithTakingMedication", PortalServer.longOf(body, "MedPrescreptionType") == 1 ? 1 : 0);
				user.keep(path, text);
				JsonObject reply = new JsonObject();
				reply.add("Patient", user.patient.deepCopy());
				reply.addProperty("CRUDOperation", "U");
				return reply;
			}
			case "service/api/patientassistanceprogram/save":
				// PAPRequestDTO: the application is kept for the program's staff.
				user.keep(path, text);
				return new JsonObject();
			default:
				return null;
		}
	}
}
