/*
 * Wraps one weight log entry with its entry ID, timestamp and nested WeightEntryDTO, and supports
 * deep cloning and value equality. equals and hashCode use EntryId, UnixTimeStampInMillis and
 * WeightEntry, and leave out SyncDateTime and CRUDOperation.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ELogWeightEntryDTO extends DataObject implements Cloneable
{

	private static final long	serialVersionUID	= ObjectStreamClass.lookup(ELogWeightEntryDTO.class)
															.getSerialVersionUID();
	public static final String	TAG					= "ELogWeightEntryDTO";
	public String				EntryId;
	public String				CRUDOperation		= "U";
	public long					UnixTimeStampInMillis;
	/**
	 * Because the field is transient, Java serialization skips it and it reads back as 0. clone
	 * copies it, but equals and hashCode ignore it.
	 */
	public transient long		SyncDateTime;
	public WeightEntryDTO		WeightEntry;
	public static final String	EVENT_ID			= "ELogWeightEntryDTO";

	/**
	 * The nested WeightEntry is copied through its own clone, not shared. CRUDOperation is not
	 * copied and keeps its default "U".
	 */
	public ELogWeightEntryDTO clone() throws CloneNotSupportedException
	{
		ELogWeightEntryDTO dto = new ELogWeightEntryDTO();
		dto.EntryId = this.EntryId;
		dto.UnixTimeStampInMillis = this.UnixTimeStampInMillis;
		dto.SyncDateTime = this.SyncDateTime;
		if (this.WeightEntry != null)
		{
			dto.WeightEntry = this.WeightEntry.clone();
		}
		return dto;
	}

	public boolean CompareEntity(Entity arg0)
	{
		return this.equals(arg0);
	}

	/**
	 * Any CloneNotSupportedException is rethrown as a DomainException that keeps the original
	 * exception as its cause.
	 */
	public Entity DeepCloneEntity() throws DomainException
	{
		try
		{
			return this.clone();
		}
		catch (CloneNotSupportedException e)
		{
			DomainException dex = new DomainException();
			dex.initCause(e);
			throw dex;
		}
	}

	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}

	public String GetEventId()
	{
		return EVENT_ID;
	}

	/**
	 * Object fields are equal when both are null or their equals agrees. The order of the checks
	 * matches the fields that hashCode uses.
	 */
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
		if (this.getClass() != obj.getClass())
		{
			return false;
		}
		ELogWeightEntryDTO other = (ELogWeightEntryDTO) obj;
		if (this.EntryId == null)
		{
			if (other.EntryId != null)
			{
				return false;
			}
		}
		else if (!this.EntryId.equals(other.EntryId))
		{
			return false;
		}
		if (this.UnixTimeStampInMillis != other.UnixTimeStampInMillis)
		{
			return false;
		}
		if (this.WeightEntry == null)
		{
			if (other.WeightEntry != null)
			{
				return false;
			}
		}
		else if (!this.WeightEntry.equals(other.WeightEntry))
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
		result = prime * result + ((this.EntryId == null) ? 0 : this.EntryId.hashCode());
		result = prime * result + (int) (this.UnixTimeStampInMillis ^ (this.UnixTimeStampInMillis >>> 32));
		result = prime * result + ((this.WeightEntry == null) ? 0 : this.WeightEntry.hashCode());
		return result;
	}

}
