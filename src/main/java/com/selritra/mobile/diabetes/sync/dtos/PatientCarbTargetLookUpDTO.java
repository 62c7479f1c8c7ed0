/*
 * Carries the carb target range for one activity type, with its update source, status, edit time
 * and a CRUDOperation marker. clone builds a new instance and copies every numeric field into it.
 * DeepCloneEntity returns that clone and wraps any CloneNotSupportedException in a
 * DomainException. CompareEntity relies on equals. equals and hashCode use the same six numeric
 * fields, so CRUDOperation has no effect on identity.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class PatientCarbTargetLookUpDTO extends DataObject implements Cloneable {
	private static final long serialVersionUID = ObjectStreamClass.lookup(PatientCarbTargetLookUpDTO.class).getSerialVersionUID();

	public static final String TAG = PatientCarbTargetLookUpDTO.class.getSimpleName();
	/**
	 * TAG and EVENT_ID both hold the simple class name; GetEventId hands EVENT_ID back as this
	 * object's event key.
	 */
	public static final String EVENT_ID = PatientCarbTargetLookUpDTO.class.getSimpleName();

	public int ActivityTypeId;
	public int UpperLimit;
	public int LowerLimit;
	public int UpdateSourceId;
	public int StatusId;
	public long EditedDateTime;
	
	/**
	 * Every new instance starts as "U", and so does every clone, because clone does not copy this
	 * field.
	 */
	public String CRUDOperation = "U";

	/**
	 * These are codes for add, update and delete, but nothing in this class checks StatusId
	 * against them, so any int is accepted.
	 */
	public static final int CARB_TARGET_STATUS_ADD = 1;
	public static final int CARB_TARGET_STATUS_UPDATE = 2;
	public static final int CARB_TARGET_STATUS_DELETE = 3;
	


	@Override
	public PatientCarbTargetLookUpDTO clone() throws CloneNotSupportedException {

		// The copy is made with the constructor rather than super.clone(), so this method never
		// throws the exception it declares.
		PatientCarbTargetLookUpDTO cloneObj = new PatientCarbTargetLookUpDTO();
		
		cloneObj.EditedDateTime = this.EditedDateTime;
		cloneObj.ActivityTypeId = this.ActivityTypeId;
		cloneObj.LowerLimit = this.LowerLimit;
		cloneObj.UpperLimit = this.UpperLimit;
		cloneObj.UpdateSourceId = this.UpdateSourceId;
		cloneObj.StatusId = this.StatusId;
		
		return cloneObj;
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

	
	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			
			PatientCarbTargetLookUpDTO cloneObj = this.clone();
			return cloneObj;
			
		} catch (CloneNotSupportedException cnse) {
			
			// Wrap the CloneNotSupportedException into a DomainException
			DomainException ce = new DomainException();
			// DomainException is created with no arguments, so initCause is what keeps the
			// original exception reachable as the cause.
			ce.initCause(cnse);
			
			throw (ce);
			
		}
	}
	
	@Override
	public boolean CompareEntity(Entity argEntity) {
		
		// equals rejects null and any other class, so an Entity of a different type always
		// compares false here.
		if (this.equals(argEntity)) {
			return true;
		}
		return false;
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ActivityTypeId;
		result = prime * result + UpperLimit;
		result = prime * result + LowerLimit;
		result = prime * result + UpdateSourceId;
		result = prime * result + StatusId;
		// The 64-bit time is folded into an int by XORing its high and low halves; for
		// EditedDateTime = 2^32 + 5 this adds 1 ^ 5 = 4.
		result = prime * result + (int) (EditedDateTime ^ (EditedDateTime >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// This compares exact classes, so a subclass instance is never equal to an instance of
		// this class.
		if (getClass() != obj.getClass())
			return false;
		PatientCarbTargetLookUpDTO other = (PatientCarbTargetLookUpDTO) obj;
		if (ActivityTypeId != other.ActivityTypeId)
			return false;
		if (UpperLimit != other.UpperLimit)
			return false;
		if (LowerLimit != other.LowerLimit)
			return false;
		if (UpdateSourceId != other.UpdateSourceId)
			return false;
		if (StatusId != other.StatusId)
			return false;
		if (EditedDateTime != other.EditedDateTime)
			return false;
		return true;
	}

	
	
}
