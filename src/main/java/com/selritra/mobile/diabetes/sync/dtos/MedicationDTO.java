/*
 * Holds one medication's catalogue data as a syncable record: identifiers, name and strength,
 * classification ids, dose limits, route, dosage form and insulin timing values. The constructor
 * sets CRUDOperation to "U". clone copies every other field into a new instance, DeepCloneEntity
 * wraps clone for the Entity contract, and CompareEntity defers to equals. equals and hashCode
 * cover every field except CRUDOperation, and they compare doubles by their bit patterns.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class MedicationDTO extends DataObject implements Cloneable {
	// ---------------------------------------------------------------------------
	// SECTION :- PUBLIC VARIABLES
	// ---------------------------------------------------------------------------

	/**
	 * An ID to specify the medication entity
	 */
	public int MedId;

	/**
	 * This column represents the number of tabs of a medication
	 */
	public int MedNameCount;

	/**
	 * This column further defines MedName and strength
	 */
	public int MedNameID;

	/**
	 * Name of the medication
	 */
	public String MedName;

	/**
	 * Medication strength
	 */
	public String MedStrength;

	/**
	 * UOM information of the medication
	 */
	public String MedStrengthUOM;

	/**
	 * Compared and hashed as a plain int; nothing here gives particular values a meaning.
	 */
	public int IsMetabolic;

	/**
	 * ID associated with the medication classification
	 */
	public int MedClassId;

	/**
	 * ID associated with the medication category
	 */
	public int MedCategoryId;

	/**
	 * equals compares this by bit pattern rather than ==, so NaN equals NaN while 0.0 and -0.0 are
	 * unequal. The same holds for MaxDailyDose, DIA and DIAOffset.
	 */
	public double MaxSingleDose;

	public double MaxDailyDose;

	/**
	 * Dose UOM information of the medication
	 */
	public String DoseUOM;

	/**
	 * Prescription route information of the medication
	 */
	public String MedPrescriptionRoute;

	public String MedPrescriptionRouteLayman;

	/**
	 * The dosage form of the medication
	 */
	public String MedDosageForm;

	/**
	 * Insulin type
	 */
	public String InsulinType;

	/**
	 * Duration of Insulin
	 */
	public double DIA;

	/**
	 * DIA Offset of Insulin
	 */
	public double DIAOffset;

	/**
	 * Set to "U" by the constructor and left out of clone, equals and hashCode.
	 */
	public String CRUDOperation;

	// ---------------------------------------------------------------------------
	// SECTION :- CONSTRUCTOR AND OVERRIDING METHODS
	// ---------------------------------------------------------------------------

	private static final long serialVersionUID = ObjectStreamClass.lookup(
			MedicationDTO.class).getSerialVersionUID();

	public static final String EVENT_ID = "MedicationDTO";
	public static final String TAG = EVENT_ID;

	public MedicationDTO() {
		this.CRUDOperation = "U";
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	@Override
	public MedicationDTO clone() throws CloneNotSupportedException {
		// The copy comes from the constructor, so its CRUDOperation is "U" whatever this object
		// holds. Every other field is assigned directly, and since all are primitives or strings,
		// the two objects share nothing mutable. super.clone is not called, so no
		// CloneNotSupportedException arises here.
		MedicationDTO clonedDTO = new MedicationDTO();
		clonedDTO.MedId = this.MedId;
		clonedDTO.MedNameCount = this.MedNameCount;
		clonedDTO.MedNameID = this.MedNameID;
		clonedDTO.MedName = this.MedName;
		clonedDTO.MedStrength = this.MedStrength;
		clonedDTO.MedStrengthUOM = this.MedStrengthUOM;
		clonedDTO.IsMetabolic = this.IsMetabolic;
		clonedDTO.MedClassId = this.MedClassId;
		clonedDTO.MedCategoryId = this.MedCategoryId;
		clonedDTO.MaxSingleDose = this.MaxSingleDose;
		clonedDTO.MaxDailyDose = this.MaxDailyDose;
		clonedDTO.DoseUOM = this.DoseUOM;
		clonedDTO.MedPrescriptionRoute = this.MedPrescriptionRoute;
		clonedDTO.MedPrescriptionRouteLayman = this.MedPrescriptionRouteLayman;
		clonedDTO.MedDosageForm = this.MedDosageForm;
		clonedDTO.InsulinType = this.InsulinType;
		clonedDTO.DIA=this.DIA;
		clonedDTO.DIAOffset=this.DIAOffset;
		return clonedDTO;
	}

	@Override
	public boolean CompareEntity(Entity objToBeCompared) {
		return this.equals(objToBeCompared);
	}

	/**
	 * Rewraps the checked exception from clone as a DomainException with the original as its
	 * cause, so callers only deal with the framework exception.
	 */
	@Override
	public Entity DeepCloneEntity() throws DomainException {
		Entity clonedMedicationDTO = null;
		try {
			clonedMedicationDTO = clone();
		} catch (CloneNotSupportedException e) {
			DomainException ex = new DomainException();
			ex.initCause(e);
			throw ex;
		}
		return clonedMedicationDTO;
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		// Requires an exact class match, so subclass instances never compare equal. Ints use !=,
		// and strings are compared null-safely, where two nulls match.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MedicationDTO other = (MedicationDTO) obj;
		if (MedId!=other.MedId)
			return false;
		if (MedNameCount!=other.MedNameCount)
			return false;
		if (MedNameID!=other.MedNameID)
			return false;
		if (MedName == null) {
			if (other.MedName != null)
				return false;
		} else if (!MedName.equals(other.MedName))
			return false;
		if (MedStrength == null) {
			if (other.MedStrength != null)
				return false;
		} else if (!MedStrength.equals(other.MedStrength))
			return false;
		if (MedStrengthUOM == null) {
			if (other.MedStrengthUOM != null)
				return false;
		} else if (!MedStrengthUOM.equals(other.MedStrengthUOM))
			return false;
		if (IsMetabolic!=other.IsMetabolic)
			return false;
		if (MedClassId!=other.MedClassId)
			return false;
		if (MedCategoryId!=other.MedCategoryId)
			return false;
		if (Double.doubleToLongBits(MaxSingleDose) != Double.doubleToLongBits(other.MaxSingleDose))
			return false;
		if (Double.doubleToLongBits(MaxDailyDose) != Double.doubleToLongBits(other.MaxDailyDose))
			return false;
		if (DoseUOM == null) {
			if (other.DoseUOM != null)
				return false;
		} else if (!DoseUOM.equals(other.DoseUOM))
			return false;
		if (MedPrescriptionRoute == null) {
			if (other.MedPrescriptionRoute != null)
				return false;
		} else if (!MedPrescriptionRoute.equals(other.MedPrescriptionRoute))
			return false;
		if (MedPrescriptionRouteLayman == null) {
			if (other.MedPrescriptionRouteLayman != null)
				return false;
		} else if (!MedPrescriptionRouteLayman.equals(other.MedPrescriptionRouteLayman))
			return false;
		if (MedDosageForm == null) {
			if (other.MedDosageForm != null)
				return false;
		} else if (!MedDosageForm.equals(other.MedDosageForm))
			return false;
		if (InsulinType == null) {
			if (other.InsulinType != null)
				return false;
		} else if (!InsulinType.equals(other.InsulinType))
			return false;
		if (Double.doubleToLongBits(DIA) != Double.doubleToLongBits(other.DIA))
			return false;
		if (Double.doubleToLongBits(DIAOffset) != Double.doubleToLongBits(other.DIAOffset))
			return false;
		return true;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + MedId;
		result = prime * result + MedNameCount;
		result = prime * result + MedNameID;
		result = prime * result + ((MedName == null) ? 0 : MedName.hashCode());
		result = prime * result + ((MedStrength == null) ? 0 : MedStrength.hashCode());
		result = prime * result + ((MedStrengthUOM == null) ? 0 : MedStrengthUOM.hashCode());
		result = prime * result + IsMetabolic;
		result = prime * result + MedClassId;
		result = prime * result + MedCategoryId;
		// Each double is folded to an int by XOR-ing the high and low halves of its 64-bit
		// pattern. This matches the bit comparison in equals, so equal objects hash alike.
		long bits = Double.doubleToLongBits(MaxSingleDose);
		result = prime * result + (int) (bits ^ (bits >>> 32));
		bits = Double.doubleToLongBits(MaxDailyDose);
		result = prime * result + (int) (bits ^ (bits >>> 32));
		result = prime * result + ((DoseUOM == null) ? 0 : DoseUOM.hashCode());
		result = prime * result + ((MedPrescriptionRoute == null) ? 0 : MedPrescriptionRoute.hashCode());
		result = prime * result + ((MedPrescriptionRouteLayman == null) ? 0 : MedPrescriptionRouteLayman.hashCode());
		result = prime * result + ((MedDosageForm == null) ? 0 : MedDosageForm.hashCode());
		result = prime * result + ((InsulinType == null) ? 0 : InsulinType.hashCode());
		bits = Double.doubleToLongBits(DIA);
		result = prime * result + (int) (bits ^ (bits >>> 32));
		bits = Double.doubleToLongBits(DIAOffset);
		// The operands are in a different order from the lines above, but XOR is commutative, so
		// the fold is the same.
		result = prime * result + (int) ((bits >>> 32) ^ bits);
		return result;
	}

}
