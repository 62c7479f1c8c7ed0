/*
 * Holds one sliding-scale row (a dose, lower and upper BG bounds, a scheduled slot and a
 * prescription GUID) with the clone, compare and hash hooks DataObject calls. DeepCloneEntity uses
 * clone and CompareEntity uses equals. equals and hashCode both cover exactly those five fields
 * and leave CRUDOperation out.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class SlidingScaleDoseDTO extends DataObject implements Cloneable
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(SlidingScaleDoseDTO.class).getSerialVersionUID();
	public static final String EVENT_ID = "SlidingScaleDoseDTO";
	public static final String TAG = "SlidingScaleDoseDTO";

	
	public double MedDose;
	public double LowerBG;
	public double UpperBG;
	public int ScheduledSlot;
	public String PrescriptionGuid;
	public String CRUDOperation = "U";

	@Override
	public SlidingScaleDoseDTO clone()throws CloneNotSupportedException
	{
		// Copied field by field into a fresh instance. CRUDOperation is not copied, so the copy
		// holds "U".
		SlidingScaleDoseDTO copy = new SlidingScaleDoseDTO();
	    copy.MedDose = MedDose;
	    copy.LowerBG = LowerBG;
	    copy.UpperBG = UpperBG;
	    copy.ScheduledSlot = ScheduledSlot;
	    copy.PrescriptionGuid = PrescriptionGuid;
	   return copy;
	}

	@Override
	public boolean CompareEntity(Entity entity)
	{
		return equals(entity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException
	{
		 try
		    {
		        return (Entity)clone();
		    }
		    catch (CloneNotSupportedException ex)
		    {
		        // Wraps the checked clone failure so callers see only the declared
		        // DomainException, with the original kept as the cause.
		        DomainException e = new DomainException();
		        e.initCause(ex);
		        throw e;
		    }
	}

	@Override
	public String GetClassName()
	{
		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId()
	{
		return EVENT_ID;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SlidingScaleDoseDTO other = (SlidingScaleDoseDTO) obj;
		// Doubles are compared by bit pattern: a dose of 0.0 and one of -0.0 are unequal, while
		// two NaN values match, in step with hashCode.
		if (Double.doubleToLongBits(MedDose) != Double
				.doubleToLongBits(other.MedDose))
			return false;
		if (Double.doubleToLongBits(LowerBG) != Double
				.doubleToLongBits(other.LowerBG))
			return false;
		if (Double.doubleToLongBits(UpperBG) != Double
				.doubleToLongBits(other.UpperBG))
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

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		long temp;
		temp = Double.doubleToLongBits(MedDose);
		// Each double is hashed from the same bits that equals compares, with its high 32 bits
		// XORed into the low 32 before mixing in.
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(LowerBG);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(UpperBG);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + ScheduledSlot;
		result = prime
				* result
				+ ((PrescriptionGuid == null) ? 0 : PrescriptionGuid.hashCode());
		return result;
	}
}
