/*
 * Sync request that wraps a list of e-log entries. clone copies the list entry by entry through
 * each entry's own clone, and DeepCloneEntity turns the checked clone exception into a
 * DomainException. CompareEntity, equals and hashCode all look only at that list.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * Request wrapper whose only compared and hashed field is ElogEntryRequest.
 */
public class ElogEntryRequestDTO extends DataObject implements Cloneable
{

	private static final long	serialVersionUID	= ObjectStreamClass.lookup(ElogEntryRequestDTO.class)
															.getSerialVersionUID();
	public static final String	TAG					= "ElogEntryRequestDTO";
	/**
	 * <code>List<ELOGEntryDTO></code>
	 */
	public IWDObjectList	ElogEntryRequest;
	public String				CRUDOperation		= "U";

	public static final String	EVENT_ID			= "ElogEntryRequestDTO";

	/**
	 * Builds a new instance, so CRUDOperation is reset to "U". A null list stays null.
	 */
	public ElogEntryRequestDTO clone() throws CloneNotSupportedException
	{
		ElogEntryRequestDTO dto = new ElogEntryRequestDTO();
		if (this.ElogEntryRequest != null)
		{
			// An empty list yields a new empty WDObjectList, not null, and the copy never shares
			// the list object with this request.
			IWDObjectList temp = new WDObjectList();
			for (int i = 0; i < this.ElogEntryRequest.Count(); i++)
			{
				// Deep-copies each entry. An item that is not an ELOGEntryDTO throws
				// ClassCastException.
				temp.AddItem(((ELOGEntryDTO) this.ElogEntryRequest.GetItem(i)).clone());
			}
			dto.ElogEntryRequest = temp;
		}
		return dto;
	}

	/**
	 * True exactly when equals is true, so CRUDOperation never affects the result.
	 */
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
			// Keeps the CloneNotSupportedException as the cause, so callers can still reach it.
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
		// Requires an exact class match, so a subclass instance is never equal even when it holds
		// the same list.
		if (this.getClass() != obj.getClass())
		{
			return false;
		}
		ElogEntryRequestDTO other = (ElogEntryRequestDTO) obj;
		// Two null lists count as equal, but a null list never equals a non-null one, even an
		// empty one.
		if (this.ElogEntryRequest == null)
		{
			if (other.ElogEntryRequest != null)
			{
				return false;
			}
		}
		else if (!this.ElogEntryRequest.equals(other.ElogEntryRequest))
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
		// With a null list the hash is 31 * 1 + 0 = 31.
		result = prime * result + ((this.ElogEntryRequest == null) ? 0 : this.ElogEntryRequest.hashCode());
		return result;
	}

}
