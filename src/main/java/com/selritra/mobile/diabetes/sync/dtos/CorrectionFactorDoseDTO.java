/*
 * Carries six values: a medication dose, correction, threshold and target numbers, a scheduled
 * slot number and a prescription GUID, plus a CRUDOperation flag that defaults to "U".
 * CompareEntity, equals and hashCode all read the same six value fields, so the three agree with
 * one another, and DeepCloneEntity copies those fields through clone.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

public class CorrectionFactorDoseDTO extends DataObject implements Cloneable {
	
	private static final long serialVersionUID =  java.io.ObjectStreamClass.lookup(CorrectionFactorDoseDTO.class).getSerialVersionUID();
	public static final String TAG="CorrectionFactorDoseDTO";
	public static final String EVENT_ID="CorrectionFactorDoseDTO";
	public double MedDose;
	public double BGCorrection;
	public double BGThreshold;
	public double BGTarget;
	public int ScheduledSlot;
	public String PrescriptionGuid;
	public String CRUDOperation="U";

	@Override
	public boolean CompareEntity(com.selritra.framework.Entity input) {
		return this.equals(input);
		
	}
	
	
	
	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}
		
	/**
	 * Copies the four doubles, the slot and the GUID reference into a fresh instance; the String
	 * is shared, which is enough because String is immutable.
	 */
	@Override
	public CorrectionFactorDoseDTO clone() throws CloneNotSupportedException {
		CorrectionFactorDoseDTO clone = new CorrectionFactorDoseDTO();
		clone.MedDose = this.MedDose;
		clone.BGCorrection = this.BGCorrection;
		clone.BGThreshold = this.BGThreshold;
		clone.BGTarget= this.BGTarget ;
		clone.ScheduledSlot = this.ScheduledSlot;
		clone.PrescriptionGuid = this.PrescriptionGuid;
		return clone;
	}
	
	/**
	 * Any CloneNotSupportedException is rethrown as a DomainException with the original set as its
	 * cause, so callers only handle the framework's exception type.
	 */
	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			return (Entity) this.clone();
		} catch (CloneNotSupportedException e) {
			DomainException de = new DomainException();
			de.initCause(e);
			throw de;

		}
	}
	@Override
	public String GetEventId() {
		return "CorrectionFactorDoseDTO";
	}



	/**
	 * Each double is reduced from its 64 IEEE bits to an int by XOR of the high and low halves;
	 * with every number 0 and a null GUID the running result goes 31, 961, 29791, 923521,
	 * 28629151, 887503681.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		long temp;
		temp = Double.doubleToLongBits(MedDose);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(BGCorrection);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(BGThreshold);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(BGTarget);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + ScheduledSlot;
		result = prime * result
				+ ((PrescriptionGuid == null) ? 0 : PrescriptionGuid.hashCode());
		return result;
	}



	/**
	 * Doubles are compared by bit pattern to match hashCode, so NaN equals NaN while 0.0 and -0.0
	 * count as different.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CorrectionFactorDoseDTO other = (CorrectionFactorDoseDTO) obj;
		if (Double.doubleToLongBits(MedDose) != Double
				.doubleToLongBits(other.MedDose))
			return false;
		if (Double.doubleToLongBits(BGCorrection) != Double
				.doubleToLongBits(other.BGCorrection))
			return false;
		if (Double.doubleToLongBits(BGThreshold) != Double
				.doubleToLongBits(other.BGThreshold))
			return false;
		if (Double.doubleToLongBits(BGTarget) != Double
				.doubleToLongBits(other.BGTarget))
			return false;
		if (ScheduledSlot != other.ScheduledSlot)
			return false;
		if (PrescriptionGuid == null) {
			if (other.PrescriptionGuid != null)
				return false;
		} else if (!PrescriptionGuid.equals(other.PrescriptionGuid))
			return false;
		return true;
	}
}
