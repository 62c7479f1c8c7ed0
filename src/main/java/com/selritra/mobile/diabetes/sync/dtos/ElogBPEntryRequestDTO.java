/*
 * Holds a list of blood-pressure entries to send as one request. clone deep-copies the list entry
 * by entry, and equals and hashCode use only that list.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ElogBPEntryRequestDTO extends DataObject implements Cloneable
{

	private static final long	serialVersionUID	= ObjectStreamClass.lookup(ElogBPEntryRequestDTO.class)
															.getSerialVersionUID();
	/**
	 * CRUDOperation is not part of clone, equals or hashCode.
	 */
	public static final String	TAG					= "ElogBPEntryRequestDTO";
	/**
	 * <code>List<ELogBPEntryDTO></code>
	 */
	public IWDObjectList	BPEntryRequest;
	public String				CRUDOperation		= "U";

	public static final String	EVENT_ID			= "ElogBPEntryRequestDTO";

	/**
	 * Only the list is carried over; CRUDOperation stays at its default "U" on the copy. A null
	 * list stays null, while an empty list becomes a new empty list.
	 */
	public ElogBPEntryRequestDTO clone() throws CloneNotSupportedException
	{
		ElogBPEntryRequestDTO dto = new ElogBPEntryRequestDTO();
		if (this.BPEntryRequest != null)
		{
			IWDObjectList temp = new WDObjectList();
			for (int i = 0; i < this.BPEntryRequest.Count(); i++)
			{
				// Each item is cast to ELogBPEntryDTO, so any other item type throws
				// ClassCastException during cloning.
				temp.AddItem(((ELogBPEntryDTO) this.BPEntryRequest.GetItem(i)).clone());
			}
			dto.BPEntryRequest = temp;
		}
		return dto;
	}

	public boolean CompareEntity(Entity arg0)
	{
		return this.equals(arg0);
	}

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
	 * List equality is delegated to the list's own equals, so the result depends on how that list
	 * compares its elements.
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
		ElogBPEntryRequestDTO other = (ElogBPEntryRequestDTO) obj;
		if (this.BPEntryRequest == null)
		{
			if (other.BPEntryRequest != null)
			{
				return false;
			}
		}
		else if (!this.BPEntryRequest.equals(other.BPEntryRequest))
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
		// With a null list the result is 31 * 1 + 0 = 31.
		result = prime * result + ((this.BPEntryRequest == null) ? 0 : this.BPEntryRequest.hashCode());
		return result;
	}

}
