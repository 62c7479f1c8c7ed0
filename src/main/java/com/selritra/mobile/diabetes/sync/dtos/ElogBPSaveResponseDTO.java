/*
 * Holds the IDs of blood-pressure log entries that the save response reports as deleted. clone
 * copies the ID list into a new StringList, and equals and hashCode use only that list. The two
 * CSV helpers turn the list into one delimited string and rebuild it from one, so the IDs can be
 * stored as plain text.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.StringList;
import com.selritra.framework.Entity;
import com.selritra.framework.IStringList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;
import java.util.StringTokenizer;

public class ElogBPSaveResponseDTO extends DataObject implements Cloneable
{
	private static final long	serialVersionUID	= ObjectStreamClass.lookup(ElogBPSaveResponseDTO.class)
															.getSerialVersionUID();
	public static final String	TAG					= "ElogBPSaveResponseDTO";
	public String				CRUDOperation		= "U";
	public IStringList	DeletedBPElogIds;

	public static final String	EVENT_ID			= "ElogBPSaveResponseDTO";

	/**
	 * The IDs are copied into a new list, and the ID values are reused because they come from
	 * GetItem. CRUDOperation is not copied.
	 */
	public ElogBPSaveResponseDTO clone() throws CloneNotSupportedException
	{
		ElogBPSaveResponseDTO dto = new ElogBPSaveResponseDTO();
		if (this.DeletedBPElogIds != null)
		{
			IStringList temp = new StringList();
			for (int i = 0; i < this.DeletedBPElogIds.Count(); i++)
			{
				temp.AddItem(this.DeletedBPElogIds.GetItem(i));
			}
			dto.DeletedBPElogIds = temp;
		}
		return dto;
	}

	public boolean CompareEntity(Entity arg0)
	{
		return this.equals(arg0);
	}

	/**
	 * The checked clone failure is rethrown as a DomainException, with the original exception as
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
	 * CRUDOperation is ignored, so only the deleted-ID list decides equality.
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
		ElogBPSaveResponseDTO other = (ElogBPSaveResponseDTO) obj;
		if (this.DeletedBPElogIds == null)
		{
			if (other.DeletedBPElogIds != null)
			{
				return false;
			}
		}
		else if (!this.DeletedBPElogIds.equals(other.DeletedBPElogIds))
		{
			return false;
		}
		return true;
	}

	/**
	 * Returns the IDs in DeletedBPElogIds joined by the given delimiter, or null when there are none.
	 */
	public String getCSVRepresentationOfDeletedBPElogIds(String delim)
	{
		StringBuilder sb = new StringBuilder();
		// Both a null list and an empty list return null, not an empty string.
		if (this.DeletedBPElogIds != null && this.DeletedBPElogIds.Count() > 0)
		{
			for (int i = 0; i < this.DeletedBPElogIds.Count(); i++)
			{
				sb.append(this.DeletedBPElogIds.GetItem(i));
				sb.append(delim);
			}
			// This removes the trailing delimiter. For example, IDs "a" and "b" with "; " build
			// "a; b; ", which has length 6; cutting to 6 - 2 gives "a; b".
			String result = sb.toString().substring(0, sb.length() - delim.length());
			return result;
		}
		return null;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.DeletedBPElogIds == null) ? 0 : this.DeletedBPElogIds.hashCode());
		return result;
	}

	/**
	 * Set the IDs which were deleted through a CSV representation.
	 */
	public void setCSVRepresentationOfDeletedBPElogIds(String csv, String delim)
	{
		// A null csv leaves the list as it is.
		if (csv != null)
		{
			// Each character of delim is a separate separator and empty tokens are dropped, so
			// "a;;b" with ";" gives two IDs.
			StringTokenizer st = new StringTokenizer(csv, delim);
			IStringList result = new StringList();
			while (st.hasMoreTokens())
			{
				String id = st.nextToken();
				result.AddItem(id);
			}
			this.DeletedBPElogIds = result;
		}
	}

}
