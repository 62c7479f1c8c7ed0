/*
 * Holds three string lists of chart y-axis labels and converts each to and from one delimited
 * string, so a list can be stored as a single text value. The get...CSV methods join a list with a
 * delimiter, and the set...CSV methods split such a string into a fresh StringList that replaces
 * the field. clone builds a new object with new list instances. equals, hashCode and CompareEntity
 * look only at the three lists.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.StringList;
import com.selritra.framework.Entity;
import com.selritra.framework.IStringList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;
import java.util.StringTokenizer;

public class YAxisLabelLookUpDTO extends DataObject implements Cloneable
{

	public IStringList CGMInTargetList;
	public IStringList CGMLabels;
	public IStringList NonCGMLabels;
	
	/**
	 * clone does not copy this field, and equals and hashCode ignore it. A clone always starts at
	 * "U", and two objects that differ only here compare equal.
	 */
	public String CRUDOperation = "U";
	private static final long serialVersionUID = ObjectStreamClass.lookup(YAxisLabelLookUpDTO.class).getSerialVersionUID();

	public static final String TAG = "YAxisLabelLookUpDTO";

	public static final String EVENT_ID = "YAxisLabelLookUpDTO";

	public YAxisLabelLookUpDTO()
	{
	}

	/**
	 * Delegates to equals, so two entities match when all three lists match, whatever their
	 * CRUDOperation.
	 */
	public boolean CompareEntity(Entity aEntity)
	{
		return this.equals(aEntity);
	}

	/**
	 * Wraps a CloneNotSupportedException from clone in a DomainException and keeps it as the
	 * cause, so callers handle a single domain exception type.
	 */
	public Entity DeepCloneEntity() throws DomainException
	{
		try
		{
			return (Entity) this.clone();
		}
		catch (CloneNotSupportedException exception)
		{
			DomainException domainException = new DomainException();
            domainException.initCause(exception);
            throw domainException;
		}
	}

	public YAxisLabelLookUpDTO clone() throws CloneNotSupportedException
	{
		// Each non-null list is copied item by item into a new StringList, so adding to or
		// removing from the clone's lists leaves this object's lists unchanged; the string items
		// themselves are shared. A null list stays null in the clone.
		YAxisLabelLookUpDTO dto = new YAxisLabelLookUpDTO();
		if (CGMLabels != null)
		{
			StringList list = new StringList();
			for (int i = 0; i < CGMLabels.Count(); i++)
			{
				list.AddItem(CGMLabels.GetItem(i));
			}
			dto.CGMLabels = (IStringList) list;
		}
		if (NonCGMLabels != null)
		{
			StringList list = new StringList();
			for (int i = 0; i < NonCGMLabels.Count(); i++)
			{
				list.AddItem(NonCGMLabels.GetItem(i));
			}
			dto.NonCGMLabels = (IStringList) list;
		}
		if (CGMInTargetList != null)
		{
			StringList list = new StringList();
			for (int i = 0; i < CGMInTargetList.Count(); i++)
			{
				list.AddItem(CGMInTargetList.GetItem(i));
			}
			dto.CGMInTargetList = (IStringList) list;
		}
		return dto;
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
	 * This DTO implementation compares everything.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		YAxisLabelLookUpDTO other = (YAxisLabelLookUpDTO) obj;
		// Compares each list null-safely: both null counts as equal and one null as unequal;
		// otherwise the list's own equals decides.
		if (CGMLabels == null)
		{
			if (other.CGMLabels != null)
				return false;
		}
		else if (!CGMLabels.equals(other.CGMLabels))
			return false;
		if (NonCGMLabels == null)
		{
			if (other.NonCGMLabels != null)
				return false;
		}
		else if (!NonCGMLabels.equals(other.NonCGMLabels))
			return false;
		if (CGMInTargetList == null)
		{
			if (other.CGMInTargetList != null)
				return false;
		}
		else if (!CGMInTargetList.equals(other.CGMInTargetList))
			return false;
		return true;
	}

	public String getCSVRepresentationOfCGMInTargetList(String iDelimiter)
	{
		StringBuilder builder = new StringBuilder();
		if (CGMInTargetList != null && CGMInTargetList.Count() > 0)
		{
			for (int i = 0; i < CGMInTargetList.Count(); i++)
			{
				builder.append(CGMInTargetList.GetItem(i)).append(iDelimiter);
			}
			// Every item is followed by the delimiter, so the trailing one is cut off here. For
			// items "A" and "B" with ",", the builder holds "A,B," (4 chars) and substring(0, 3)
			// gives "A,B". A null or empty list returns null, not "".
			return builder.toString().substring(0, builder.length() - iDelimiter.length());
		}
		else
		{
			return null;
		}
	}

	public String getCSVRepresentationOfCGMLabels(String iDelimiter)
	{
		StringBuilder builder = new StringBuilder();
		if (CGMLabels != null && CGMLabels.Count() > 0)
		{
			for (int i = 0; i < CGMLabels.Count(); i++)
			{
				builder.append(CGMLabels.GetItem(i)).append(iDelimiter);
			}
			return builder.toString().substring(0, builder.length() - iDelimiter.length());
		}
		else
		{
			return null;
		}
	}

	public String getCSVRepresentationOfNonCGMLabels(String iDelimiter)
	{
		StringBuilder builder = new StringBuilder();
		if (NonCGMLabels != null && NonCGMLabels.Count() > 0)
		{
			for (int i = 0; i < NonCGMLabels.Count(); i++)
			{
				builder.append(NonCGMLabels.GetItem(i)).append(iDelimiter);
			}
			return builder.toString().substring(0, builder.length() - iDelimiter.length());
		}
		else
		{
			return null;
		}
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Mixes the same three fields that equals compares, with null counted as 0, so equal
		// objects get equal hash codes.
		result = prime * result + ((CGMLabels == null) ? 0 : CGMLabels.hashCode());
		result = prime * result + ((NonCGMLabels == null) ? 0 : NonCGMLabels.hashCode());
		result = prime * result + ((CGMInTargetList == null) ? 0 : CGMInTargetList.hashCode());
		return result;
	}

	public void setCSVRepresentationOfCGMInTargetList(String iCSVData, String iDelimiter)
	{
		if (iCSVData != null)
		{
			// StringTokenizer treats each character of iDelimiter as a separator and drops empty
			// tokens, so "A,,B" with "," gives [A, B], and an item that contained a delimiter
			// character comes back split. An empty string yields an empty list, while null input
			// leaves the field unchanged.
			StringTokenizer tokens = new StringTokenizer(iCSVData, iDelimiter);
			StringList CGMInTargetList_dbList = new StringList();
			while (tokens.hasMoreTokens())
			{
				CGMInTargetList_dbList.AddItem(tokens.nextToken());
			}
			this.CGMInTargetList = CGMInTargetList_dbList;
		}
	}

	public void setCSVRepresentationOfCGMLabels(String iCSVData, String iDelimiter)
	{
		if (iCSVData != null)
		{
			StringTokenizer tokens = new StringTokenizer(iCSVData, iDelimiter);
			StringList CGMLabels_dbList = new StringList();
			while (tokens.hasMoreTokens())
			{
				CGMLabels_dbList.AddItem(tokens.nextToken());
			}
			this.CGMLabels = CGMLabels_dbList;
		}
	}

	public void setCSVRepresentationOfNonCGMLabels(String iCSVData, String iDelimiter)
	{
		if (iCSVData != null)
		{
			StringTokenizer tokens = new StringTokenizer(iCSVData, iDelimiter);
			StringList NonCGMLabels_dbList = new StringList();
			while (tokens.hasMoreTokens())
			{
				NonCGMLabels_dbList.AddItem(tokens.nextToken());
			}
			this.NonCGMLabels = NonCGMLabels_dbList;
		}
	}
}
