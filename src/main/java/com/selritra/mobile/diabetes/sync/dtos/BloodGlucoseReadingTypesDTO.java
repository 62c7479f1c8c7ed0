package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * Reading-type entry that owns a list of BloodGlucoseSlabsDTO items. clone, equals and hashCode
 * all descend into that list.
 */
public class BloodGlucoseReadingTypesDTO extends DataObject implements Cloneable
{
	/**
	 * {@value #EVENT_ID} is the event id of this entity.
	 */
	public static final String EVENT_ID = "BloodGlucoseReadingTypesDTO";

	/**
	 * {@value #TAG} is the tag of this class.
	 */
	public static final String TAG = "BloodGlucoseReadingTypesDTO";

	/**
	 * serialVersionUID is the unique id assigned to object when it is
	 * going to transferred from one VM to another
	 */
	private static final long serialVersionUID = ObjectStreamClass.lookup(BloodGlucoseReadingTypesDTO.class)
	        .getSerialVersionUID();

	/**
	 * ReadingTypeId is public field
	 */
	public int ReadingTypeId;
	/**
	 * BGSlabs is public field
	 */
	public IWDObjectList BGSlabs;

	/**
	 * Every new instance starts at "U", and clones do too, because clone() does not copy this
	 * field. equals and hashCode leave it out.
	 */
	public String CRUDOperation = "U";

	/**
	 * Creates a clone version of this object.
	 * 
	 * @return clone version of this object.
	 */
	@Override
	public BloodGlucoseReadingTypesDTO clone() throws CloneNotSupportedException
	{
		// The copy is built with the constructor rather than super.clone(), so each field has to
		// be copied here by hand. A field that is not listed keeps its default in the copy.
		BloodGlucoseReadingTypesDTO bloodGlucoseReadingTypesDTO = new BloodGlucoseReadingTypesDTO();
		bloodGlucoseReadingTypesDTO.ReadingTypeId = this.ReadingTypeId;
		// A null list stays null in the copy. An empty list becomes a new, empty WDObjectList.
		if (this.BGSlabs != null)
		{
			WDObjectList clonedBGSlabs = new WDObjectList();
			for (int i = 0; i < this.BGSlabs.Count(); i++)
			{
				// Every item must be a BloodGlucoseSlabsDTO or the cast throws ClassCastException.
				// A null item throws NullPointerException at clone().
				BloodGlucoseSlabsDTO bt = (BloodGlucoseSlabsDTO) this.BGSlabs.GetItem(i);
				clonedBGSlabs.AddItem(bt.clone());
			}
			bloodGlucoseReadingTypesDTO.BGSlabs = clonedBGSlabs;
		}
		return bloodGlucoseReadingTypesDTO;
	}

	/**
	 * Compares two objects
	 * 
	 * @param entity
	 * @return boolean specifies wether two objects are same or not
	 */
	@Override
	public boolean CompareEntity(Entity entity)
	{
		return this.equals(entity);
	}

	/**
	 * Deep clone
	 * 
	 * @return cloned object
	 */
	@Override
	public Entity DeepCloneEntity() throws DomainException
	{
		try
		{
			return this.clone();
		}

		catch (CloneNotSupportedException cnse)
		{
			DomainException domainException = new DomainException();
			domainException.initCause(cnse);
			throw domainException;
		}

	}

	/**
	 * GetClassName is used for getting class name.
	 */
	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}

	/**
	 * GetEventId is used for getting event id.
	 */
	@Override
	public String GetEventId()
	{
		return EVENT_ID;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The classes must match exactly, so a subclass instance never equals this one.
		if (getClass() != obj.getClass())
			return false;
		BloodGlucoseReadingTypesDTO other = (BloodGlucoseReadingTypesDTO) obj;
		if (ReadingTypeId != other.ReadingTypeId)
			return false;
		// Two null lists count as equal. Otherwise the comparison is left to the list's own
		// equals.
		if (BGSlabs == null)
		{
			if (other.BGSlabs != null)
				return false;
		}
		else if (!BGSlabs.equals(other.BGSlabs))
			return false;
		return true;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ReadingTypeId;
		// A null list adds 0, which keeps the hash in line with equals treating two null lists as
		// equal.
		result = prime * result + ((BGSlabs == null) ? 0 : BGSlabs.hashCode());
		return result;
	}

}
