/*
 * Holds one lab result entry: two string ids, an int type code, a double value and a
 * DateTimeInfoDTO timestamp. clone copies these five fields and clones the timestamp, and
 * DeepCloneEntity wraps it for the framework. equals and hashCode both use exactly those five
 * fields, and CompareEntity is simply equals.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

public class LabResultDTO extends DataObject implements Cloneable {

	public static final String EVENT_ID = "LabResultDTO";
    private static final long serialVersionUID = ObjectStreamClass.lookup(LabResultDTO.class).getSerialVersionUID();
 
    public static final String TAG = "LabResultDTO";
    
    /**
     * Type code 6 is provided for callers to compare LabResultType against; nothing in this class
     * checks the type.
     */
    public static final int LAB_RESULT_TYPE_A1C = 6;

 
	public String EntryId;
	public String ExternalEntryId;
	public int LabResultType;
	public double Value;
	public DateTimeInfoDTO ObservationDateTime;
	public String CRUDOperation = "U";
	
	
	 @Override
    public LabResultDTO clone() throws CloneNotSupportedException
     {
         LabResultDTO labResultDTO = new LabResultDTO();
         labResultDTO.EntryId = EntryId;
         labResultDTO.ExternalEntryId = ExternalEntryId;
         labResultDTO.LabResultType = LabResultType;
         labResultDTO.Value = Value;

         // Without this guard a result lacking an observation time would throw while being copied;
         // the copy simply keeps null.
         if (null != ObservationDateTime) {
        	 labResultDTO.ObservationDateTime = ObservationDateTime.clone();
         }
    
         return labResultDTO;
     }

	@Override
	public boolean CompareEntity(Entity entity) {
		return this.equals(entity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		 try {
             return clone();
         } catch (CloneNotSupportedException e) {
             // The clone failure is wrapped so callers deal only with DomainException, and
             // initCause keeps the real reason.
             DomainException domainException = new DomainException();
             domainException.initCause(e);
             throw domainException;
         }
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((EntryId == null) ? 0 : EntryId.hashCode());
		result = prime * result
				+ ((ExternalEntryId == null) ? 0 : ExternalEntryId.hashCode());
		result = prime * result + LabResultType;
		long temp;
		// The double's bit pattern is folded high 32 bits into low 32. For example, bits
		// 0x100000002 shift to 1, XOR gives 0x100000003, and the int cast leaves 3.
		temp = Double.doubleToLongBits(Value);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime
				* result
				+ ((ObservationDateTime == null) ? 0 : ObservationDateTime
						.hashCode());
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
		LabResultDTO other = (LabResultDTO) obj;
		if (EntryId == null) {
			if (other.EntryId != null)
				return false;
		} else if (!EntryId.equals(other.EntryId))
			return false;
		if (ExternalEntryId == null) {
			if (other.ExternalEntryId != null)
				return false;
		} else if (!ExternalEntryId.equals(other.ExternalEntryId))
			return false;
		if (LabResultType != other.LabResultType)
			return false;
		// Comparing bit patterns instead of using == keeps equals consistent with hashCode: NaN
		// equals NaN here, while 0.0 and -0.0 are treated as different.
		if (Double.doubleToLongBits(Value) != Double
				.doubleToLongBits(other.Value))
			return false;
		if (ObservationDateTime == null) {
			if (other.ObservationDateTime != null)
				return false;
		} else if (!ObservationDateTime.equals(other.ObservationDateTime))
			return false;
		return true;
	}

}
