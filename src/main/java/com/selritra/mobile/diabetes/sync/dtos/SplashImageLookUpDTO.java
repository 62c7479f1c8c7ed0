/*
 * Holds an Android image URL and an iOS image URL as plain strings; copying, equality and hashing
 * cover just those two fields.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;
import java.util.Objects;

public class SplashImageLookUpDTO extends DataObject implements Cloneable
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(SplashImageLookUpDTO.class).getSerialVersionUID();
	public static final String TAG = "SplashImageLookUpDTO";
	public static final String EVENT_ID = TAG;

	public String AndroidImageUrl;
	public String IOSImageUrl;
	public String CRUDOperation = "U";

	/**
	 * Builds a new instance, so CRUDOperation starts at "U". Nested DTOs and list items are cloned;
	 * null stays null.
	 */
	@Override
	public SplashImageLookUpDTO clone() throws CloneNotSupportedException
	{
		SplashImageLookUpDTO copy = new SplashImageLookUpDTO();
		copy.AndroidImageUrl = this.AndroidImageUrl;
		// Strings are immutable, so sharing the references already gives a full copy.
		copy.IOSImageUrl = this.IOSImageUrl;
		return copy;
	}

	@Override
	public boolean CompareEntity(Entity anotherEntity)
	{
		// Delegates to equals, so the URLs are compared as exact strings, case included, and null
		// matches only null.
		return this.equals(anotherEntity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException
	{
		try
		{
			// clone here throws nothing, so in practice this returns a new SplashImageLookUpDTO on
			// every call.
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
		SplashImageLookUpDTO other = (SplashImageLookUpDTO) obj;
		// Two objects are equal only when each URL matches its counterpart; the same two URLs in
		// swapped fields are not equal.
		return Objects.equals(AndroidImageUrl, other.AndroidImageUrl)
				&& Objects.equals(IOSImageUrl, other.IOSImageUrl);
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Example: with both URLs null, the first step gives 31*1+0 = 31 and the second gives
		// 31*31+0 = 961.
		result = prime * result + Objects.hashCode(AndroidImageUrl);
		result = prime * result + Objects.hashCode(IOSImageUrl);
		return result;
	}
}
