/*
 * Carries one insulin-to-carb ratio row (dose, carb value, scheduled slot and prescription guid)
 * as a DataObject that can be copied and compared. clone builds a new instance field by field, and
 * DeepCloneEntity returns that copy as an Entity. CompareEntity, equals and hashCode all work from
 * the same four fields, so a copy compares equal to its source.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class InsulinToCarbRatioDTO extends DataObject implements Cloneable
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(InsulinToCarbRatioDTO.class)
			.getSerialVersionUID();

	public static final String EVENT_ID = "InsulinToCarbRatioDTO";
	public static final String TAG = "InsulinToCarbRatioDTO";

    @Override
    public String GetEventId() {
        return EVENT_ID;
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

	public String CRUDOperation;

	public double MedDose;
	
	public int CarbValue;
	
	public int ScheduledSlot;
	
	public String PrescriptionGuid;

	
	public InsulinToCarbRatioDTO()
	{
		this.CRUDOperation = "U";
		
	}
	
	@Override
	public InsulinToCarbRatioDTO clone() throws CloneNotSupportedException
	{
		// The copy is made with new rather than super.clone, so CRUDOperation is not carried over
		// and the copy keeps the constructor's "U".
		InsulinToCarbRatioDTO clonedVoiceOption = new InsulinToCarbRatioDTO();

		clonedVoiceOption.MedDose = MedDose;
		clonedVoiceOption.CarbValue = CarbValue;
		clonedVoiceOption.ScheduledSlot = ScheduledSlot;
		clonedVoiceOption.PrescriptionGuid = PrescriptionGuid;
		
		return clonedVoiceOption;
	}

	@Override
	public boolean CompareEntity(Entity entity)
	{	
		return this.equals(entity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException
	{
		
		try
		{
			// Any CloneNotSupportedException is rethrown as a DomainException with the original
			// kept as its cause.
			return this.clone();
		}
		catch (CloneNotSupportedException e)
		{
			DomainException domainEx = new DomainException();
			domainEx.initCause(e);
			throw domainEx;
		}
	}

	@Override
	public int hashCode() 
	{
		final int prime = 31;
		int result = 1;
		long temp;
		// doubleToLongBits keeps the hash in step with equals. For example, 1.0 has bits
		// 0x3FF0000000000000, and folding its high and low halves gives 0x3FF00000.
		temp = Double.doubleToLongBits(MedDose);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + CarbValue;
		result = prime * result + ScheduledSlot;
		result = prime * result
		+ ((PrescriptionGuid == null) ? 0 : PrescriptionGuid.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		InsulinToCarbRatioDTO other = (InsulinToCarbRatioDTO) obj;
		// Comparing bits instead of using == makes NaN equal to NaN and tells 0.0 apart from -0.0,
		// which matches hashCode.
		if (Double.doubleToLongBits(MedDose) != Double
				.doubleToLongBits(other.MedDose))
			return false;
		if (CarbValue != other.CarbValue)
			return false;
		if (ScheduledSlot != other.ScheduledSlot)
			return false;	
		if (PrescriptionGuid == null) 
		{
			if (other.PrescriptionGuid != null)
				return false;
		} 
		else if (!PrescriptionGuid.equals(other.PrescriptionGuid))
			return false;
		return true;
	}

	
	
}
