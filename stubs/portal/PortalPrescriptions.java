// Stand-in for the portal's medication records of one account: the medications and prescriptions
// a care provider enters for the patient (MedicationDTO and PrescriptionDTO shapes), sent down on
// sync updates, with the changes the patient saves from the app. Part of the PortalServer stand-in.
package portal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class PortalPrescriptions {

	private final JsonArray medications = new JsonArray();
	private final JsonArray prescriptions = new JsonArray();

	/**
	 * The operator prescribes a medication: the medication record (MedicationDTO) and the
	 * prescription of it (PrescriptionDTO with its DoseList and MedFrequency).
	 */
	public synchronized void prescribe(String medicationJson, String prescriptionJson) {
		JsonObject medication = JsonParser.parseString(medicationJson).getAsJsonObject();
		JsonObject prescription = JsonParser.parseString(prescriptionJson).getAsJsonObject();
		prescription.addProperty("MedId", medication.get("MedId").getAsInt());
		medications.add(medication);
		prescriptions.add(prescription);
	}

	/**
	 * UpdateMedElog (MedElogEntryRequestDTO): keeps the day's entry with its med administrations
	 * in the user's log; the reply is a SyncUpdatesResponseDTO with the prescriptions held.
	 */
	synchronized JsonObject saveMedEntry(PortalEntryLog log, JsonObject request) {
		long now = PortalServer.tick();
		log.save(request.getAsJsonObject("ELOGEntry"), now);
		JsonObject reply = new JsonObject();
		reply.addProperty("SyncDateTime", now);
		addTo(reply);
		reply.addProperty("CRUDOperation", "U");
		return reply;
	}

	/**
	 * MedPrescription/Save (MedPrescriptionDTO): the patient's change of a held prescription, its
	 * dose times (MedPrescriptionDosageList) and how often it is taken, kept in the PrescriptionDTO
	 * shape sent down on sync.
	 */
	synchronized void save(JsonObject request) {
		String guid = request.get("PrescriptionGUID").getAsString();
		for (JsonElement element : prescriptions) {
			JsonObject prescription = element.getAsJsonObject();
			if (!guid.equalsIgnoreCase(prescription.get("PrescriptionGuid").getAsString())) {
				continue;
			}
			JsonArray doses = new JsonArray();
			for (JsonElement dosage : request.getAsJsonArray("MedPrescriptionDosageList")) {
				JsonObject from = dosage.getAsJsonObject();
				JsonObject dose = new JsonObject();
				dose.addProperty("PrescriptionGuid", guid);
				dose.add("ScheduledSlot", from.get("ScheduledSlot"));
				dose.add("LabelId", from.get("ScheduledSlot"));
				dose.add("FixedAmount", from.get("FixedAmount"));
				dose.add("PrescriptionAdminTimeInMins", from.get("MedAdministrationTime"));
				dose.add("IsReminderOn", from.get("IsReminderOn"));
				doses.add(dose);
			}
			prescription.add("DoseList", doses);
			JsonObject frequency = new JsonObject();
			int frequencyId = request.get("MedPrescriptionFrequencyTypeID").getAsInt();
			frequency.addProperty("FrequencyId", frequencyId);
			frequency.addProperty("Expression", frequencyId == 2
					? PortalMedications.weeklyExpression(request.getAsJsonArray("WeeklyAdminDayList")) : "1");
			frequency.addProperty("PrescriptionGuid", guid);
			prescription.add("MedFrequency", frequency);
			prescription.add("MedDosageFormId", request.get("MedDosageFormId"));
			prescription.addProperty("RowVersionID", PortalServer.newToken());
		}
	}

	/**
	 * SaveMedSchedules (MedScheduleDTO): each changed occurrence moves a prescription's dose from
	 * one slot to another with its time and whether it is reminded of.
	 */
	synchronized void schedule(JsonObject request) {
		for (JsonElement element : request.getAsJsonArray("MedOccurrenceList")) {
			JsonObject occurrence = element.getAsJsonObject();
			for (JsonElement held : prescriptions) {
				JsonObject prescription = held.getAsJsonObject();
				if (!occurrence.get("PrescriptionGUID").getAsString().equalsIgnoreCase(prescription.get("PrescriptionGuid").getAsString())) {
					continue;
				}
				for (JsonElement doseElement : prescription.getAsJsonArray("DoseList")) {
					JsonObject dose = doseElement.getAsJsonObject();
					if (dose.get("ScheduledSlot").getAsInt() == occurrence.get("FromSlotID").getAsInt()) {
						dose.add("ScheduledSlot", occurrence.get("ToSlotID"));
						dose.add("LabelId", occurrence.get("ToSlotID"));
						dose.add("IsReminderOn", occurrence.get("IsReminderOn"));
						dose.add("PrescriptionAdminTimeInMins", occurrence.get("PrescriptionAdminTimeInMins"));
					}
				}
				prescription.addProperty("RowVersionID", PortalServer.newToken());
			}
		}
	}

	/** UpdateMedCondition: the dosage form (1 pen, 2 vial) of the held prescription with this id. */
	synchronized void dosageForm(long prescriptionId, JsonElement form) {
		for (JsonElement prescription : prescriptions) {
			if (prescription.getAsJsonObject().get("PrescriptionId").getAsLong() == prescriptionId) {
				prescription.getAsJsonObject().add("MedDosageFormId", form);
				prescription.getAsJsonObject().addProperty("RowVersionID", PortalServer.newToken());
			}
		}
	}

	/** The medication and prescription lists as held now (MedicationList, MedicationPrescriptionList). */
	public synchronized JsonObject held() {
		JsonObject lists = new JsonObject();
		addTo(lists);
		return lists;
	}

	/** Adds the medication and prescription lists to a SyncUpdatesResponseDTO, when there are any. */
	/**
	 * UpdateIOBValues (MobileMedPrescriptionIOBValuesUpdateRequestDTO): the patient's duration of
	 * insulin action for held prescriptions; the reply is a SyncUpdatesResponseDTO with the
	 * prescriptions held.
	 */
	synchronized JsonObject updateDia(JsonObject request) {
		for (JsonElement update : request.getAsJsonArray("IOBValuesUpdateList")) {
			for (JsonElement prescription : prescriptions) {
				if (prescription.getAsJsonObject().get("PrescriptionId").getAsLong() == update.getAsJsonObject().get("MedPrescriptionID").getAsLong()) {
					prescription.getAsJsonObject().add("DIA", update.getAsJsonObject().get("DIA"));
				}
			}
		}
		JsonObject reply = new JsonObject();
		addTo(reply);
		return reply;
	}

	synchronized void addTo(JsonObject syncReply) {
		if (prescriptions.size() > 0) {
			syncReply.add("MedicationList", medications.deepCopy());
			syncReply.add("MedicationPrescriptionList", prescriptions.deepCopy());
		}
	}
}
