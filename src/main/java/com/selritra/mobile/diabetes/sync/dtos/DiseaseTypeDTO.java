/*
 * Sync data object holding an integer disease type and an integer IsSelected value, with
 * value-based copying and equality. clone copies both ints into a new instance, and
 * DeepCloneEntity wraps clone for the framework's Entity contract. CompareEntity defers to equals,
 * which compares the same two ints that hashCode mixes.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class DiseaseTypeDTO extends DataObject implements Cloneable
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(DiseaseTypeDTO.class).getSerialVersionUID();
	public static final String TAG = "DiseaseTypeDTO";
	public static final String EVENT_ID = TAG;

	public int DiseaseType;
	public int IsSelected;
	public String CRUDOperation = "U";

	/**
	 * Builds a new instance, so CRUDOperation starts at "U". Nested DTOs and list items are cloned;
	 * null stays null.
	 */
	@Override
	public DiseaseTypeDTO clone() throws CloneNotSupportedException
	{
		// Uses the constructor rather than super.clone(), so this method itself never raises
		// CloneNotSupportedException.
		DiseaseTypeDTO copy = new DiseaseTypeDTO();
		copy.DiseaseType = this.DiseaseType;
		copy.IsSelected = this.IsSelected;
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
			return this.clone();
		}
		catch (CloneNotSupportedException except)
		{
			// Turns the checked exception into a DomainException and keeps the original as its
			// cause.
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
		DiseaseTypeDTO other = (DiseaseTypeDTO) obj;
		return DiseaseType == other.DiseaseType
				&& IsSelected == other.IsSelected;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// For DiseaseType 2 and IsSelected 1, the first step gives 31 * 1 + 2 = 33, then 31 * 33 +
		// 1 = 1024.
		result = prime * result + DiseaseType;
		result = prime * result + IsSelected;
		return result;
	}
}
