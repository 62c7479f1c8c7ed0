// Stand-in for the portal's medication services: the insulin calculator quiz an operator puts on
// the portal (IDC quiz questions) with the answers each user sends, a passed quiz marking the
// patient as having answered it, and the prescription changes a patient saves from the app
// (MedPrescription/Save, the dose times and reminders of SaveMedSchedules, the medical condition
// of UpdateMedCondition, the medication changed for another of UpdateMedication), applied to the
// prescriptions the care provider entered and the patient record. Part of the PortalServer
// stand-in.
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class PortalMedications {

	private final JsonArray quizQuestions = new JsonArray();

	/**
	 * The operator puts a question of the insulin calculator quiz (IDCQuizQuestionDTO: QuestionID,
	 * Question, AnswerList of AnswerID and Answer, CorrectAnswerID, DisplayOrder).
	 */
	public synchronized void putQuizQuestion(String questionJson) {
		quizQuestions.add(JsonParser.parseString(questionJson));
	}

	/** Answers the medication services' paths; null for any other path. */
	synchronized JsonObject route(PortalUser user, String path, JsonObject body) {
		switch (path) {
			case "meshservice/api/elogmesh/getidcquizlist":
				JsonObject questions = new JsonObject();
				questions.add("IDCQuizQuestionDTOList", quizQuestions.deepCopy());
				return questions;
			case "meshservice/api/elogmesh/saveidcquizanswers":
				// IDCQuizAnswersRequestDTO: IsIDCQuizCompleted is 1 when the app found the quiz passed.
				if (body != null && body.has("IsIDCQuizCompleted") && body.get("IsIDCQuizCompleted").getAsInt() == 1) {
					user.patient.addProperty("IsIDCQuizResponded", 1);
				}
				JsonObject answered = new JsonObject();
				answered.addProperty("SyncDateTime", PortalServer.tick());
				answered.add("Patient", user.patient.deepCopy());
				return answered;
			case "meshservice/api/medprescription/updatemedcondition": {
				// ChangeMedConditionRequestDTO: the reason (1 obesity, 2 sleep apnea with obesity) sets
				// the patient's disease combination (15, 29), with the PAP use and the dosage form.
				user.patient.addProperty("DiseaseCombinationID", body.get("ReasonForTakingMed").getAsInt() == 2 ? 29 : 15);
				user.patient.add("IsPAPDeviceEnabled", body.get("IsPapUsed"));
				user.prescriptions.dosageForm(body.get("PrescriptionId").getAsLong(), body.get("MedDosageFormId"));
				return conditionChanged(user);
			}
			case "meshservice/api/medprescription/updatemedication":
				// ChangeMedicationRequestDTO: the medication taken now goes with its disease
				// combination (1 for 888889; 15 or 29 for 888888) and its PAP use.
				user.patient.add("DiseaseCombinationID", body.get("diseaseCombinationId"));
				user.patient.add("UserSelectedDiseaseCombinationID", body.get("UserSelectedDiseaseCombinationId"));
				user.patient.add("IsPAPDeviceEnabled", body.getAsJsonObject("registrationPrescriptionDTO").get("IsPAPDeviceEnabled"));
				return conditionChanged(user);
			case "service/api/medprescription/save":
			case "service/api/elog/savemedschedules":
				if (path.endsWith("save")) {
					user.prescriptions.save(body);
				} else {
					user.prescriptions.schedule(body);
				}
				JsonObject saved = new JsonObject();
				saved.addProperty("SyncDateTime", PortalServer.tick());
				// Nothing else to fetch but the reminders when they changed (PortalServer sets that flag).
				JsonObject req = new JsonObject();
				req.addProperty("CRUDOperation", "U");
				saved.add("REQ", req);
				user.prescriptions.addTo(saved);
				return saved;
			default:
				return null;
		}
	}

	/** The SyncUpdatesResponseDTO after a change of the patient's condition or medication. */
	private static JsonObject conditionChanged(PortalUser user) {
		JsonObject changed = new JsonObject();
		changed.addProperty("SyncDateTime", PortalServer.tick());
		changed.add("Patient", user.patient.deepCopy());
		// The lookups follow the disease combination: the app fetches them again.
		JsonObject lookups = new JsonObject();
		lookups.addProperty("XMLLookupAvailabilityFlag", 1);
		lookups.addProperty("CRUDOperation", "U");
		changed.add("REQ", lookups);
		user.prescriptions.addTo(changed);
		return changed;
	}

	/** A weekly MedFrequency expression: every week ("1"), then the bits of the days (day d is 2^(d-1)). */
	static String weeklyExpression(JsonArray days) {
		long bits = 0;
		for (JsonElement day : days) {
			bits |= 1L << (day.getAsInt() - 1);
		}
		return "1," + bits;
	}
}
