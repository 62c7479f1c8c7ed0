/*
 * Holds the patient's three chosen graph filters (weight, dosage and CGM) plus a CRUDOperation
 * marker. clone copies the three ints into a new instance. DeepCloneEntity returns that clone and
 * wraps any CloneNotSupportedException in a DomainException. CompareEntity delegates to equals,
 * which, like hashCode, uses only the three filter fields.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class PatientConfigUpdateLookUpDTO extends DataObject implements Cloneable {

	private static final long serialVersionUID = ObjectStreamClass.lookup(PatientConfigUpdateLookUpDTO.class).getSerialVersionUID();
	public static final String TAG = PatientConfigUpdateLookUpDTO.class.getSimpleName();
	public static final String EVENT_ID = PatientConfigUpdateLookUpDTO.class.getSimpleName();
	
	public int WeightGraphSelectedFilterIndex;
	public int DosageGraphSelectedFilterIndex;
	public int CGMGraphSelectedFilter;
	public String CRUDOperation= "U";
	
	/**
	 * clone calls this no-argument constructor, so a new instance has all three filters at 0 and
	 * CRUDOperation at "U".
	 */
	public PatientConfigUpdateLookUpDTO()
	{
		
	}
	
	
	@Override
	public PatientConfigUpdateLookUpDTO clone() throws CloneNotSupportedException{
		
		// Only the three filter ints are copied; the clone's CRUDOperation is the constructor
		// default "U".
		PatientConfigUpdateLookUpDTO cloneObj = new PatientConfigUpdateLookUpDTO();
		
		cloneObj.WeightGraphSelectedFilterIndex = this.WeightGraphSelectedFilterIndex;
		cloneObj.DosageGraphSelectedFilterIndex = this.DosageGraphSelectedFilterIndex;
		cloneObj.CGMGraphSelectedFilter = this.CGMGraphSelectedFilter;
		return cloneObj;
	}
	
	@Override
	public String GetClassName() {
		
		return this.getClass().getSimpleName();
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {

		try{
			PatientConfigUpdateLookUpDTO cloneObj = this.clone();
			return cloneObj;
		} catch (CloneNotSupportedException c) {
			DomainException domainException = new DomainException();
			domainException.initCause(c);
			throw domainException;
		}
	}

	@Override
	public boolean CompareEntity(Entity argEntity) {
		
		if (this.equals(argEntity)) {
			return true;
		}
		return false;
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With weight 1, dosage 2 and CGM 3 this gives 31+1 = 32, then 32*31+2 = 994, then
		// 994*31+3 = 30817.
		result = prime * result + WeightGraphSelectedFilterIndex;
		result = prime * result + DosageGraphSelectedFilterIndex;
		result = prime * result + CGMGraphSelectedFilter;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PatientConfigUpdateLookUpDTO other = (PatientConfigUpdateLookUpDTO) obj;
		// The three fields are checked in the reverse of their declaration order; because every
		// check must pass, the order does not change the result.
		if (CGMGraphSelectedFilter != other.CGMGraphSelectedFilter)
			return false;
		if (DosageGraphSelectedFilterIndex != other.DosageGraphSelectedFilterIndex)
			return false;
		if (WeightGraphSelectedFilterIndex != other.WeightGraphSelectedFilterIndex)
			return false;
		return true;
	}
	

}
