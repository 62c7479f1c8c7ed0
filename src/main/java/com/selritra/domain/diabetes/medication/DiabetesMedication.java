package com.selritra.domain.diabetes.medication;

import com.selritra.domain.core.medication.Medication;
import com.selritra.framework.IIntList;
import com.selritra.framework.PlatformFactoryLocator;

/**
 * Diabetes medication with per-medication single and daily dose limits.
 */
public class DiabetesMedication extends Medication
{
	// Medication IDs
	public static final int MEDICATION_ID_AFREZZA = 583483;

	/**
	 * Class ids kept in the prescribed-with-food list.
	 */
	public static final int CLASS_ANTIHYPERGLYCEMIC_SULFONYLUREA = 2578;
	public static final int CLASS_ANTIHYPERGLYCEMIC_MEGLITINIDE_ANALOG = 157;

	public static final int CLASS_ANTIHYPERGLYCEMIC__GLP_1_AGONIST_COMBINATION = 6535;

	public static final int CLASS_ANTIHYPERGLYCEMIC_THIAZOLIDINEDIONE_AND_SULFONYLUREA_COMBINATION = 5906;

	public static final int CLASS_ANTIHYPERGLYCEMIC_SULFONYLUREA_AND_BIGUANIDE_COMBINATION = 2581;

	public static final int CLASS_ANTIHYPERGLYCEMIC_MEGLITINIDE_ANALOG_AND_BIGUANIDE_COMBINATION = 6191;

	/**
	 * Filled once when the class loads. Lookups then test membership against the class ids added
	 * in initPrescribedWithFoodIds.
	 */
	private static IIntList prescribedWithFoodIds;
	/**
	 * Limits default to zero until set.
	 */
	protected float maxSingleDose=0.0f;
	protected float maxDailyDose=0.0f;

	public static final int CLASS_ASPART_LISPRO_GLULISINE = 6089;

	static {
		// Medications to be prescribed with food
		initPrescribedWithFoodIds();
	}



	public static boolean IsMedPrescribedWithFood(int classId, int medicationId) {

		return prescribedWithFoodIds.Contains(classId);
	}

	public static boolean IsMedPrescribedWithFood(int medicationId) {

		return prescribedWithFoodIds.Contains(medicationId);
	}
	
	/**
	 * Builds a temporary Medication only to reuse its insulin-type classification.
	 */
	public static boolean IsHumanInsulinShortActingOrAnalogRapidActing(String insulinType) {

		Medication medication = new Medication();
		medication.setInsulinType(insulinType);
		return medication.IsShortActingMedication();
	}
	
	/**
	 * True for short-acting or combination insulin types, so this set is wider than
	 * IsHumanInsulinShortActingOrAnalogRapidActing.
	 */
	public static boolean IsMedPrescribedWithMeal(String insulinType) {
		Medication medication = new Medication();
		medication.setInsulinType(insulinType);
		return medication.IsShortActingMedication() || medication.IsCombinationalMedication();
	}

	private static void initPrescribedWithFoodIds() {

		// Holds class ids only. The other constants, such as the Afrezza id and the
		// aspart/lispro/glulisine class, are not added.
		prescribedWithFoodIds = PlatformFactoryLocator.GetPlatformFactory().CreateIntList();

		prescribedWithFoodIds.AddItem(DiabetesMedication.CLASS_ANTIHYPERGLYCEMIC_SULFONYLUREA);
		prescribedWithFoodIds.AddItem(DiabetesMedication.CLASS_ANTIHYPERGLYCEMIC_MEGLITINIDE_ANALOG);
		prescribedWithFoodIds.AddItem(DiabetesMedication.CLASS_ANTIHYPERGLYCEMIC_MEGLITINIDE_ANALOG_AND_BIGUANIDE_COMBINATION);
		prescribedWithFoodIds.AddItem(DiabetesMedication.CLASS_ANTIHYPERGLYCEMIC_THIAZOLIDINEDIONE_AND_SULFONYLUREA_COMBINATION);
		prescribedWithFoodIds.AddItem(DiabetesMedication.CLASS_ANTIHYPERGLYCEMIC_SULFONYLUREA_AND_BIGUANIDE_COMBINATION);
	}

	/**
	 * Returns the maximum single dose for the medication.
	 * @return maxSingleDose as a float value.
	 */
	public float GetMaxSingleDose() {
		return maxSingleDose;
	}

	/**
	 * Returns the maximum daily dose for the medication.
	 * @return maxDailyDose as a float value.
	 */
	public float GetMaxDailyDose() {
		return maxDailyDose;
	}
	
	/**
	 * Sets the maximum daily dose for the medication.
	 * @param maxDailyDose the maxDailyDose to set
	 */
	public void SetMaxDailyDose(float maxDailyDose) {
		this.maxDailyDose = maxDailyDose;
	}
	
	/**
	 * Sets the maximum single dose for the medication.
	 * @param maxSingleDose the maxSingleDose to set
	 */
	public void SetMaxSingleDose(float maxSingleDose) {
		this.maxSingleDose = maxSingleDose;
	}

}
