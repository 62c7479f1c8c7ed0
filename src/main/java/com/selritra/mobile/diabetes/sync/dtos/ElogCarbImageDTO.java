/*
 * Describes one carb image entry by its timestamp, image string, observation status and entry ID.
 * clone copies all four fields, and equals and hashCode both compare those same four fields.
 * CRUDOperation is left out of all three methods.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ElogCarbImageDTO extends DataObject implements Cloneable
{

	private static final long	serialVersionUID	= ObjectStreamClass.lookup(ElogCarbImageDTO.class)
															.getSerialVersionUID();
	public static final String	TAG					= "ElogCarbImageDTO";
	public long					EntryDateTime;
	public String				CarbImage;
	public int					ObservationStatus;
	public String				EntryId;
	public String				CRUDOperation		= "U";

	public static final String	EVENT_ID			= "ElogCarbImageDTO";

	/**
	 * All copied fields are primitives or Strings, which are immutable, so a field-by-field copy
	 * gives the same result as a deep copy.
	 */
	public ElogCarbImageDTO clone() throws CloneNotSupportedException
	{
		ElogCarbImageDTO dto = new ElogCarbImageDTO();
		dto.EntryDateTime = this.EntryDateTime;
		dto.CarbImage = this.CarbImage;
		dto.ObservationStatus = this.ObservationStatus;
		dto.EntryId = this.EntryId;
		return dto;
	}

	public boolean CompareEntity(Entity arg0)
	{
		return this.equals(arg0);
	}

	/**
	 * A CloneNotSupportedException is rethrown as a DomainException with the original exception as
	 * its cause.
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
	 * The fields are checked in declaration order, and the method returns at the first difference.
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
		ElogCarbImageDTO other = (ElogCarbImageDTO) obj;
		if (this.EntryDateTime != other.EntryDateTime)
		{
			return false;
		}
		if (this.CarbImage == null)
		{
			if (other.CarbImage != null)
			{
				return false;
			}
		}
		else if (!this.CarbImage.equals(other.CarbImage))
		{
			return false;
		}
		if (this.ObservationStatus != other.ObservationStatus)
		{
			return false;
		}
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
		return true;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// The long timestamp is folded into an int by XOR-ing its upper and lower 32 bits before
		// it is mixed into the hash.
		result = prime * result + (int) (this.EntryDateTime ^ (this.EntryDateTime >>> 32));
		result = prime * result + ((this.CarbImage == null) ? 0 : this.CarbImage.hashCode());
		result = prime * result + this.ObservationStatus;
		result = prime * result + ((this.EntryId == null) ? 0 : this.EntryId.hashCode());
		return result;
	}

}
