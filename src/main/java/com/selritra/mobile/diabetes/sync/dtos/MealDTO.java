/*
 * Sync payload for a named meal with an edit time and a list of meal items, plus three transient
 * display fields that Java serialization skips. clone deep-copies the item list by cloning each
 * entry. DeepCloneEntity wraps clone for the Entity contract, and CompareEntity uses equals, which
 * looks only at MealId, Name, EditedDateTime and the list.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;
import java.util.Objects;

public class MealDTO extends DataObject implements Cloneable
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(MealDTO.class).getSerialVersionUID();
	public static final String TAG = "MealDTO";
	public static final String EVENT_ID = TAG;

	public String MealId;
	public String Name;
	public long EditedDateTime;
	/** <code>List<MealItemDTO></code> */
	public IWDObjectList MealItemList;
	/**
	 * Being transient, these three fields are not written by Java serialization and are left out
	 * of equals and hashCode, though clone does copy them.
	 */
	public transient String DisplayCarbValue;
	public transient String InRangeStatus;
	public transient boolean IsChecked;
	public String CRUDOperation = "U";

	/**
	 * Builds a new instance, so CRUDOperation starts at "U". Nested DTOs and list items are cloned;
	 * null stays null.
	 */
	@Override
	public MealDTO clone() throws CloneNotSupportedException
	{
		MealDTO copy = new MealDTO();
		copy.MealId = this.MealId;
		copy.Name = this.Name;
		copy.EditedDateTime = this.EditedDateTime;
		// A null list stays null, and an empty one becomes a new empty WDObjectList.
		if (this.MealItemList != null)
		{
			copy.MealItemList = new WDObjectList();
			// Items are copied in index order, so the copy keeps their order. Each item must be a
			// non-null MealItemDTO, or the cast or the clone call throws.
			for (int i = 0; i < this.MealItemList.Count(); i++)
			{
				copy.MealItemList.AddItem(((MealItemDTO) this.MealItemList.GetItem(i)).clone());
			}
		}
		copy.DisplayCarbValue = this.DisplayCarbValue;
		copy.InRangeStatus = this.InRangeStatus;
		copy.IsChecked = this.IsChecked;
		return copy;
	}

	@Override
	public boolean CompareEntity(Entity anotherEntity)
	{
		// CRUDOperation and the transient fields are ignored, so two meals that differ only in
		// IsChecked compare equal.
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
	 * Compares every field except CRUDOperation and the transient ones; hashCode uses the same fields.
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
		MealDTO other = (MealDTO) obj;
		// MealItemList is compared with its own equals, after the three scalar fields.
		return Objects.equals(MealId, other.MealId)
				&& Objects.equals(Name, other.Name)
				&& EditedDateTime == other.EditedDateTime
				&& Objects.equals(MealItemList, other.MealItemList);
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// With all four fields null or zero the steps give 31, 961, 29791 and finally 923521.
		result = prime * result + Objects.hashCode(MealId);
		result = prime * result + Objects.hashCode(Name);
		result = prime * result + Long.hashCode(EditedDateTime);
		result = prime * result + Objects.hashCode(MealItemList);
		return result;
	}
}
