/*
 * Carries the same three graph-filter selections as the lookup DTO, plus named codes for the
 * values each filter can take. clone copies the three ints into a new instance. DeepCloneEntity
 * wraps that in a DomainException on failure, and CompareEntity delegates to equals. equals and
 * hashCode use only the three filter fields and leave out CRUDOperation. Nothing here checks the
 * fields against the constants, so out-of-range values are stored and compared as they are.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class PatientConfigUpdateRequestDTO extends DataObject implements Cloneable {

	private static final long serialVersionUID = ObjectStreamClass.lookup(PatientConfigUpdateRequestDTO.class).getSerialVersionUID();
	public static final String TAG = PatientConfigUpdateRequestDTO.class.getSimpleName();
	public static final String EVENT_ID = PatientConfigUpdateRequestDTO.class.getSimpleName();
	
	public int WeightGraphSelectedFilterIndex;
	public int DosageGraphSelectedFilterIndex;
	public int CGMGraphSelectedFilter;
	public String CRUDOperation= "U";
	
	/**
	 * The weight codes run from 0 to 3, so a new instance's default of 0 means the one-week
	 * filter.
	 */
	public static final int WEIGHT_ONE_WEEK_FILTER = 0;
	public static final int WEIGHT_ONE_MONTH_FILTER = 1;
	public static final int WEIGHT_THREE_MONTHS_FILTER = 2;
	public static final int WEIGHT_SIX_MONTHS_FILTER = 3;
	
	/**
	 * The dosage codes run from 0 to 2, so the default of 0 means the one-month filter.
	 */
	public static final int DOSAGE_ONE_MONTH_FILTER = 0;
	public static final int DOSAGE_THREE_MONTHS_FILTER = 1;
	public static final int DOSAGE_SIX_MONTHS_FILTER = 2;
	
	/**
	 * The CGM codes start at 1, so the field's default of 0 matches none of them until it is set.
	 */
	public static final int CGM_THREE_HOURS_FILTER = 1;
	public static final int CGM_SIX_HOURS_FILTER = 2;
	public static final int CGM_TWELVE_HOURS_FILTER = 3;
	public static final int CGM_TWENTYFOUR_HOURS_FILTER = 4;
			
	
	public PatientConfigUpdateRequestDTO()
	{
		
	}
	
	
	@Override
	public PatientConfigUpdateRequestDTO clone() throws CloneNotSupportedException{
		
		// A new instance is built and given the three filter values; CRUDOperation stays at its
		// default "U".
		PatientConfigUpdateRequestDTO cloneObj = new PatientConfigUpdateRequestDTO();
		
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
			PatientConfigUpdateRequestDTO cloneObj = this.clone();
			return cloneObj;
		} catch (CloneNotSupportedException c) {
			DomainException domainException = new DomainException();
			// initCause attaches the original CloneNotSupportedException to the argument-less
			// DomainException so the cause is kept.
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
		// For the three-month weight filter (2), the six-month dosage filter (2) and the
		// twelve-hour CGM filter (3), this gives 33, then 1025, then 31778.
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
		PatientConfigUpdateRequestDTO other = (PatientConfigUpdateRequestDTO) obj;
		if (CGMGraphSelectedFilter != other.CGMGraphSelectedFilter)
			return false;
		if (DosageGraphSelectedFilterIndex != other.DosageGraphSelectedFilterIndex)
			return false;
		if (WeightGraphSelectedFilterIndex != other.WeightGraphSelectedFilterIndex)
			return false;
		return true;
	}
	

}
