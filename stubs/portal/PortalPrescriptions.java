// Stand-in for the portal's medication records of one account: the medications and prescriptions
// a care provider enters for the patient (MedicationDTO and PrescriptionDTO shapes), sent down on
// sync updates. Part of the PortalServer stand-in.
package portal;

import com.google.gson.JsonArray;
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

	/** Adds the medication and prescription lists to a SyncUpdatesResponseDTO, when there are any. */
	synchronized void addTo(JsonObject syncReply) {
		if (prescriptions.size() > 0) {
			syncReply.add("MedicationList", medications.deepCopy());
			syncReply.add("MedicationPrescriptionList", prescriptions.deepCopy());
		}
	}
}
