package com.selritra.domain.diabetes.medication;

import com.selritra.domain.core.medication.Dose;
import com.selritra.domain.core.medication.MedPrescription;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

/**
 * Prescription whose doses are read as DiabetesDose items.
 */
public class DiabetesMedPrescription extends MedPrescription
{
	/**
	 * @return The maximum daily dose
	 * <pre>The max. daily dose is computed by adding together the maximum Dose value of each dose of type 1
	 * in the prescription.</pre>
	 * Returns zero if there are no such doses in the prescription
	 */
	public float GetDailyDose() {

		int count = GetDoseItemCount();
		float dailyDose = 0.0f;
		Dose d;

		for (int i = 0; i < count; i++) {

			d = GetDoseItem(i);

			if (d.GetDoseType() == 1) {
				dailyDose += ((DiabetesDose) d).GetMaxDoseValue();
			}
		}

		return dailyDose;
	}


	/**
	 * @param slotIndex
	 * @param reqBg
	 * @param reqCarbs
	 * @return The string that shows the details of the calculated dose for
	 *         doses. In case the dose is a fixed dose - returns a string showing
	 *         the fixed dose
	 * @throws DomainObjectNotFoundException
	 */
	public String GetPrescribedDoseMessage(int slotIndex, int reqBg, int reqCarbs)
			throws DomainObjectNotFoundException {
		String msg = null;

		// An empty slot throws DomainObjectNotFoundException instead of returning a null message.
		DiabetesDose d = (DiabetesDose) doseList.GetItem(slotIndex);
		if (d == null) {
			throw new DomainObjectNotFoundException();
		}

		// The dosage unit comes from the prescription's medication.
		msg = d.GetPrescribedDoseMessage(reqBg, reqCarbs, medication.GetDosageUOM());

		return msg;
	}

	/**
	 * @param slotIndex
	 * @param reqBg
	 * @param context
	 * @param reqCarbs
	 * @return The prescription calculation message for the dose
	 * @throws DomainObjectNotFoundException
	 */
	public String GetPrescriptionCalculationMessage(int slotIndex, int reqBg, int context,
													int reqCarbs) throws DomainObjectNotFoundException {
		String msg = null;

		// An empty slot throws DomainObjectNotFoundException instead of returning a null message.
		DiabetesDose d = (DiabetesDose) doseList.GetItem(slotIndex);
		if (d == null) {
			throw new DomainObjectNotFoundException();
		}

		msg = d.GetPrescriptionCalculationMessage(reqBg, context, reqCarbs, medication.GetDosageUOM());

		return msg;
	}

}
