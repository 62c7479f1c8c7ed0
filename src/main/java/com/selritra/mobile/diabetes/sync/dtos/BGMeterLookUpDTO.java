/*
 * A blood glucose meter record that can be copied and compared by value. DeepCloneEntity goes
 * through clone and CompareEntity through equals. Equals and hashCode read the same eleven fields,
 * so a copy made by clone compares equal to its source and hashes alike even when the two
 * CRUDOperation values differ.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;
import java.util.Objects;

public class BGMeterLookUpDTO extends DataObject implements Cloneable
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(BGMeterLookUpDTO.class).getSerialVersionUID();
	public static final String TAG = "BGMeterLookUpDTO";
	public static final String EVENT_ID = TAG;

	public String SerialNumber;
	public String MeterId;
	public int PeriPheralID;
	public String Image;
	public String ModelId;
	public String MakeId;
	public String Name;
	public long LastSyncDateTime;
	public int Status;
	public int MeterType;
	public int BgIndex;
	public String CRUDOperation = "U";

	/**
	 * Builds a new instance, so CRUDOperation starts at "U". Nested DTOs and list items are cloned;
	 * null stays null.
	 */
	@Override
	public BGMeterLookUpDTO clone() throws CloneNotSupportedException
	{
		// Every field here is a String or a primitive, so copying the references is enough,
		// because strings cannot change in place.
		BGMeterLookUpDTO copy = new BGMeterLookUpDTO();
		copy.SerialNumber = this.SerialNumber;
		copy.MeterId = this.MeterId;
		copy.PeriPheralID = this.PeriPheralID;
		copy.Image = this.Image;
		copy.ModelId = this.ModelId;
		copy.MakeId = this.MakeId;
		copy.Name = this.Name;
		copy.LastSyncDateTime = this.LastSyncDateTime;
		copy.Status = this.Status;
		copy.MeterType = this.MeterType;
		copy.BgIndex = this.BgIndex;
		return copy;
	}

	@Override
	public boolean CompareEntity(Entity anotherEntity)
	{
		// Any entity that is not a BGMeterLookUpDTO, and null, yields false.
		return this.equals(anotherEntity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException
	{
		try
		{
			return this.clone();
		}
		catch (CloneNotSupportedException except)
		{
			// The CloneNotSupportedException is kept as the cause, so its stack trace survives the
			// rethrow as DomainException.
			DomainException domainException = new DomainException();
			domainException.initCause(except);
			throw domainException;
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

	/**
	 * Compares every field except CRUDOperation; hashCode uses the same fields.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		// Needs the exact runtime class, so a subclass instance never equals a BGMeterLookUpDTO
		// and the relation stays symmetric.
		if (obj == null || getClass() != obj.getClass())
		{
			return false;
		}
		BGMeterLookUpDTO other = (BGMeterLookUpDTO) obj;
		// Objects.equals treats two null strings as equal and avoids a NullPointerException when
		// only one side is null.
		return Objects.equals(SerialNumber, other.SerialNumber)
				&& Objects.equals(MeterId, other.MeterId)
				&& PeriPheralID == other.PeriPheralID
				&& Objects.equals(Image, other.Image)
				&& Objects.equals(ModelId, other.ModelId)
				&& Objects.equals(MakeId, other.MakeId)
				&& Objects.equals(Name, other.Name)
				&& LastSyncDateTime == other.LastSyncDateTime
				&& Status == other.Status
				&& MeterType == other.MeterType
				&& BgIndex == other.BgIndex;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + Objects.hashCode(SerialNumber);
		result = prime * result + Objects.hashCode(MeterId);
		result = prime * result + PeriPheralID;
		result = prime * result + Objects.hashCode(Image);
		result = prime * result + Objects.hashCode(ModelId);
		result = prime * result + Objects.hashCode(MakeId);
		result = prime * result + Objects.hashCode(Name);
		// Long.hashCode xors the two 32-bit halves; for example LastSyncDateTime -1 gives
		// 0xFFFFFFFFFFFFFFFF ^ 0x00000000FFFFFFFF, whose low half is 0, so it hashes as 0.
		result = prime * result + Long.hashCode(LastSyncDateTime);
		result = prime * result + Status;
		result = prime * result + MeterType;
		result = prime * result + BgIndex;
		// Each step wraps on int overflow, which is allowed; the result only has to agree with
		// equals.
		return result;
	}
}
