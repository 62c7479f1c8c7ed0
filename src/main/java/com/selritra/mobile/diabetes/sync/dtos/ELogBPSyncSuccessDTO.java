/*
 * Holds the result of a blood-pressure log sync: a sync timestamp, a type code, a message, the IDs
 * deleted on the other side and the entries that were returned. clone builds a deep copy, and
 * DeepCloneEntity exposes that copy through the framework's Entity contract. equals and hashCode
 * both use the same five fields, so two results with equal fields count as equal. The two CSV
 * helpers convert EDelElogIds to and from one delimited string, so the ID list can be kept as a
 * single text value.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.StringList;
import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;
import java.util.StringTokenizer;

public class ELogBPSyncSuccessDTO extends DataObject implements Cloneable
{
	/**
	 * The lookup computes the default serial ID from the class's current structure, so the value
	 * changes whenever fields or methods change.
	 */
	private static final long	serialVersionUID	= ObjectStreamClass.lookup(ELogBPSyncSuccessDTO.class)
															.getSerialVersionUID();
	public static final String	TAG					= "ELogBPSyncSuccessDTO";
	public String				CRUDOperation		= "U";

	public long					SyncDateTime;
	public IStringList	EDelElogIds;

	public int					Type;

	public String				Message;

	public IWDObjectList	ELogBPEntryList;

	/**
	 * The clone is built field by field on a fresh instance, so CRUDOperation is not copied and
	 * comes back as its default "U". Both lists are rebuilt, so adding to or removing from the
	 * copy's lists leaves this object's lists untouched.
	 */
	public ELogBPSyncSuccessDTO clone() throws CloneNotSupportedException
	{
		ELogBPSyncSuccessDTO dto = new ELogBPSyncSuccessDTO();
		dto.SyncDateTime = this.SyncDateTime;
		if (this.EDelElogIds != null)
		{
			IStringList temp = new StringList();
			for (int i = 0; i < this.EDelElogIds.Count(); i++)
			{
				temp.AddItem(this.EDelElogIds.GetItem(i));
			}
			dto.EDelElogIds = temp;
		}
		dto.Type = this.Type;
		dto.Message = this.Message;
		if (this.ELogBPEntryList != null)
		{
			IWDObjectList temp = new WDObjectList();
			for (int i = 0; i < this.ELogBPEntryList.Count(); i++)
			{
				// Each entry must be an ELogBPEntryDTO, or the cast throws ClassCastException;
				// every entry is cloned rather than shared.
				temp.AddItem(((ELogBPEntryDTO) this.ELogBPEntryList.GetItem(i)).clone());
			}
			dto.ELogBPEntryList = temp;
		}
		return dto;
	}

	public boolean CompareEntity(Entity arg0)
	{
		return this.equals(arg0);
	}

	/**
	 * Turns the checked CloneNotSupportedException into a DomainException and keeps the original
	 * as its cause.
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
	 * The comparison leaves out CRUDOperation, so two results that differ only in that field are
	 * equal. Each object field is treated as equal when both sides are null.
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
		ELogBPSyncSuccessDTO other = (ELogBPSyncSuccessDTO) obj;
		if (this.SyncDateTime != other.SyncDateTime)
		{
			return false;
		}
		if (this.EDelElogIds == null)
		{
			if (other.EDelElogIds != null)
			{
				return false;
			}
		}
		else if (!this.EDelElogIds.equals(other.EDelElogIds))
		{
			return false;
		}
		if (this.Type != other.Type)
		{
			return false;
		}
		if (this.Message == null)
		{
			if (other.Message != null)
			{
				return false;
			}
		}
		else if (!this.Message.equals(other.Message))
		{
			return false;
		}
		if (this.ELogBPEntryList == null)
		{
			if (other.ELogBPEntryList != null)
			{
				return false;
			}
		}
		else if (!this.ELogBPEntryList.equals(other.ELogBPEntryList))
		{
			return false;
		}
		return true;
	}

	/**
	 * Returns the IDs in EDelElogIds joined by the given delimiter, or null when there are none.
	 */
	public String getCSVRepresentationOfEDelElogIds(String delim)
	{
		StringBuilder sb = new StringBuilder();
		if (this.EDelElogIds != null && this.EDelElogIds.Count() > 0)
		{
			for (int i = 0; i < this.EDelElogIds.Count(); i++)
			{
				sb.append(this.EDelElogIds.GetItem(i));
				sb.append(delim);
			}
			// This cuts off the delimiter added after the last ID. For example, IDs "7" and "9"
			// with "," build "7,9,", which has length 4; cutting to 4 - 1 gives "7,9".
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
		// Folds the 64-bit long into 32 bits by XOR-ing its high half onto its low half, in the
		// same way as Long.hashCode.
		result = prime * result + (int) (this.SyncDateTime ^ (this.SyncDateTime >>> 32));
		result = prime * result + ((this.EDelElogIds == null) ? 0 : this.EDelElogIds.hashCode());
		result = prime * result + this.Type;
		result = prime * result + ((this.Message == null) ? 0 : this.Message.hashCode());
		result = prime * result + ((this.ELogBPEntryList == null) ? 0 : this.ELogBPEntryList.hashCode());
		return result;
	}

	/**
	 * Set the IDs which were deleted through a CSV representation.
	 */
	public void setCSVRepresentationOfEDelElogIds(String csvOfEDelIds, String delim)
	{
		// A null input leaves the current list as it is. An empty string replaces the list with an
		// empty one.
		if (csvOfEDelIds != null)
		{
			// StringTokenizer treats each character of delim as a separator and skips empty
			// tokens, so "7,,9" yields just "7" and "9".
			StringTokenizer st = new StringTokenizer(csvOfEDelIds, delim);
			IStringList result = new StringList();
			while (st.hasMoreTokens())
			{
				String id = st.nextToken();
				result.AddItem(id);
			}
			this.EDelElogIds = result;
		}
	}

	public static final String	EVENT_ID	= "ELogBPSyncSuccessDTO";
}
