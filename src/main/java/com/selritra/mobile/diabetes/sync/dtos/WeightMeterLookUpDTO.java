/*
 * Describes one weight meter with string identifiers, a peripheral number, a last-sync time stored
 * as a long, a status code and the transient IsPaired flag. clone copies every field except
 * CRUDOperation into a fresh instance, and DeepCloneEntity wraps it for the Entity API, mapping
 * CloneNotSupportedException to DomainException. equals and hashCode use the same nine fields and
 * leave out CRUDOperation and IsPaired, so two meters that differ only in pairing compare equal
 * and hash alike.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class WeightMeterLookUpDTO extends DataObject implements Cloneable 
{
	public static final String TAG = "WeightMeterLookUpDTO";
	public static final String EVENT_ID = TAG;
	private static final long serialVersionUID = ObjectStreamClass.lookup(WeightMeterLookUpDTO.class).getSerialVersionUID();
	/**
	 * Values for Status; a new instance starts at 0, which matches none of them.
	 */
	public static final int WEIGHTMETER_STATUS_CREATE = 1;
	public static final int WEIGHTMETER_STATUS_UPDATE = 2;
	public static final int WEIGHTMETER_STATUS_DELETE = 3;
	
	public String CRUDOperation = "U";
	
	public String SerialNumber;
	public String MeterId;
	public int PeriPheralID;
	public String Image;
	public String ModelId;
	public String MakeId;
	public String Name;
	public long LastSyncDateTime;
	public int Status;
	/**
	 * transient keeps this flag out of Java serialization, so a deserialized object has it false;
	 * clone still copies it.
	 */
	transient public boolean IsPaired;
	
	@Override
	public WeightMeterLookUpDTO clone() throws CloneNotSupportedException
	{
		// Every field is a String or a primitive, so the copy shares no mutable state, and its
		// CRUDOperation keeps the default "U".
		WeightMeterLookUpDTO clonedObject = new WeightMeterLookUpDTO();
		clonedObject.SerialNumber = SerialNumber;
		clonedObject.MeterId = MeterId;
		clonedObject.PeriPheralID = PeriPheralID;
		clonedObject.Image = Image;
		clonedObject.ModelId = ModelId;
		clonedObject.MakeId = MakeId;
		clonedObject.Name = Name;
		clonedObject.LastSyncDateTime = LastSyncDateTime;
		clonedObject.Status = Status;
		clonedObject.IsPaired = IsPaired;
		return clonedObject;
	}
	
	@Override
	public boolean CompareEntity(Entity arg0) 
	{
		return this.equals(arg0);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException 
	{
		try
		{
			Entity clonedObject = this.clone();
			return clonedObject;
		}
		catch(CloneNotSupportedException ex)
		{
			DomainException domainException = new DomainException();
			domainException.initCause(ex);
			throw domainException; 
		}
	}

	@Override
	public String GetClassName() 
	{
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() 
	{
		return EVENT_ID;
	}
	
	@Override
	public boolean equals(Object obj) 
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		// Requires the exact same runtime class, not just a subtype of WeightMeterLookUpDTO.
		if (getClass() != obj.getClass())
		{
			return false;
		}
		WeightMeterLookUpDTO other = (WeightMeterLookUpDTO) obj;
		// Each string field treats two nulls as equal and a null against a non-null as different.
		if (SerialNumber == null) 
		{
			if (other.SerialNumber != null)
			{
				return false;
			}
		}
		else if (!SerialNumber.equals(other.SerialNumber))
		{
			return false;
		}
		if (MeterId == null) 
		{
			if (other.MeterId != null)
			{
				return false;
			}
		}
		else if (!MeterId.equals(other.MeterId))
		{
			return false;
		}
		if (PeriPheralID != other.PeriPheralID)
		{
			return false;
		}
		if (Image == null) 
		{
			if (other.Image != null)
			{
				return false;
			}
		}
		else if (!Image.equals(other.Image))
		{
			return false;
		}
		if (ModelId == null) 
		{
			if (other.ModelId != null)
			{
				return false;
			}
		}
		else if (!ModelId.equals(other.ModelId))
		{
			return false;
		}
		if (MakeId == null) 
		{
			if (other.MakeId != null)
			{
				return false;
			}
		}
		else if (!MakeId.equals(other.MakeId))
		{
			return false;
		}
		if (Name == null) 
		{
			if (other.Name != null)
			{
				return false;
			}
		}
		else if (!Name.equals(other.Name))
		{
			return false;
		}
		// IsPaired is not checked here, which matches its absence from hashCode.
		if (LastSyncDateTime != other.LastSyncDateTime)
		{
			return false;
		}
		if (Status != other.Status)
		{
			return false;
		}
		return true;
	}


	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((SerialNumber == null) ? 0 : SerialNumber.hashCode());
		result = prime * result + ((MeterId == null) ? 0 : MeterId.hashCode());
		result = prime * result + PeriPheralID;
		result = prime * result + ((Image == null) ? 0 : Image.hashCode());
		result = prime * result + ((ModelId == null) ? 0 : ModelId.hashCode());
		result = prime * result + ((MakeId == null) ? 0 : MakeId.hashCode());
		result = prime * result + ((Name == null) ? 0 : Name.hashCode());
		// Folds the 64-bit sync time into 32 bits; for example, 0x0000000200000003 yields 3 XOR 2
		// in the low half, so it contributes 1.
		result = prime * result + (int) (LastSyncDateTime ^ (LastSyncDateTime >>> 32));
		result = prime * result + Status;
		return result;
	}
}
