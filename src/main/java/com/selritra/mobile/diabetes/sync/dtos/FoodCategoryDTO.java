/*
 * Describes a food category and owns a list of FoodItemDTO entries. It supports value equality and
 * deep copying for the framework's Entity contract. clone builds a fresh object field by field and
 * clones each list item, so changing the copy's list leaves the source untouched. CompareEntity
 * and DeepCloneEntity route to equals and clone, and equals and hashCode cover the same five
 * fields.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;
import java.util.Objects;

public class FoodCategoryDTO extends DataObject implements Cloneable
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(FoodCategoryDTO.class).getSerialVersionUID();
	public static final String TAG = "FoodCategoryDTO";
	public static final String EVENT_ID = TAG;

	public String CategoryId;
	public int CarbValue;
	public String DisplayName;
	public int DisplayOrder;
	/** <code>List<FoodItemDTO></code> */
	public IWDObjectList FoodItemList;
	public String CRUDOperation = "U";

	/**
	 * Builds a new instance, so CRUDOperation starts at "U". Nested DTOs and list items are cloned;
	 * null stays null.
	 */
	@Override
	public FoodCategoryDTO clone() throws CloneNotSupportedException
	{
		// Built with new rather than Object.clone, so the copy's CRUDOperation is the default "U"
		// whatever the source held.
		FoodCategoryDTO copy = new FoodCategoryDTO();
		copy.CategoryId = this.CategoryId;
		copy.CarbValue = this.CarbValue;
		copy.DisplayName = this.DisplayName;
		copy.DisplayOrder = this.DisplayOrder;
		if (this.FoodItemList != null)
		{
			// A new list for the copy, filled in source order by index from 0 to Count() - 1; an
			// empty source list gives an empty copy, not null.
			copy.FoodItemList = new WDObjectList();
			for (int i = 0; i < this.FoodItemList.Count(); i++)
			{
				copy.FoodItemList.AddItem(((FoodItemDTO) this.FoodItemList.GetItem(i)).clone());
			}
		}
		return copy;
	}

	@Override
	public boolean CompareEntity(Entity anotherEntity)
	{
		// Relies on equals, which checks the exact runtime class, so null or any other Entity type
		// gives false.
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
			// Turns the checked clone failure into the framework's DomainException, keeping the
			// original exception as its cause.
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
		// Uses getClass instead of instanceof, so a subclass instance never equals a
		// FoodCategoryDTO, which keeps equals symmetric.
		if (obj == null || getClass() != obj.getClass())
		{
			return false;
		}
		FoodCategoryDTO other = (FoodCategoryDTO) obj;
		// The list comparison goes to the list object's own equals.
		return Objects.equals(CategoryId, other.CategoryId)
				&& CarbValue == other.CarbValue
				&& Objects.equals(DisplayName, other.DisplayName)
				&& DisplayOrder == other.DisplayOrder
				&& Objects.equals(FoodItemList, other.FoodItemList);
	}

	@Override
	public int hashCode()
	{
		// Example: with null strings and list, CarbValue 15 and DisplayOrder 2, the result goes 1,
		// 31, 976, 30256, 937938, and ends at 29076078. Sums wrap silently on int overflow.
		final int prime = 31;
		int result = 1;
		result = prime * result + Objects.hashCode(CategoryId);
		result = prime * result + CarbValue;
		result = prime * result + Objects.hashCode(DisplayName);
		result = prime * result + DisplayOrder;
		result = prime * result + Objects.hashCode(FoodItemList);
		return result;
	}
}
