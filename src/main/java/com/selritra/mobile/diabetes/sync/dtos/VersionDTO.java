/*
 * Holds a numeric version, its content text and an int visibility flag; copying, equality and
 * hashing cover those three fields.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;
import java.util.Objects;

public class VersionDTO extends DataObject implements Cloneable
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(VersionDTO.class).getSerialVersionUID();
	public static final String TAG = "VersionDTO";
	public static final String EVENT_ID = TAG;

	/**
	 * A double, so written values such as 1.10 and 1.1 are the same number and compare equal.
	 */
	public double Version;
	public String Content;
	public int IsVisible;
	public String CRUDOperation = "U";

	/**
	 * Builds a new instance, so CRUDOperation starts at "U". Nested DTOs and list items are cloned;
	 * null stays null.
	 */
	@Override
	public VersionDTO clone() throws CloneNotSupportedException
	{
		VersionDTO copy = new VersionDTO();
		// Every field is a primitive or a String, so copying the values gives a fully independent
		// object.
		copy.Version = this.Version;
		copy.Content = this.Content;
		copy.IsVisible = this.IsVisible;
		return copy;
	}

	@Override
	public boolean CompareEntity(Entity anotherEntity)
	{
		return this.equals(anotherEntity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException
	{
		try
		{
			// clone throws nothing here, so the DomainException path is not reached from this
			// class.
			return this.clone();
		}
		catch (CloneNotSupportedException except)
		{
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
		if (obj == null || getClass() != obj.getClass())
		{
			return false;
		}
		VersionDTO other = (VersionDTO) obj;
		// Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
		// matches Double.hashCode below.
		return Double.compare(Version, other.Version) == 0
				&& Objects.equals(Content, other.Content)
				&& IsVisible == other.IsVisible;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Example: Version 0.0, null Content and IsVisible 0 give 31, then 961, then 29791.
		result = prime * result + Double.hashCode(Version);
		result = prime * result + Objects.hashCode(Content);
		result = prime * result + IsVisible;
		return result;
	}
}
