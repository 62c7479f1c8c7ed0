/*
 * Describes a single food entry with serving size, nutrients, timestamps, an image reference and
 * category placement. It supports value equality and copying for the framework's Entity contract.
 * clone copies all eighteen data fields into a fresh instance. equals and hashCode both cover
 * those same fields, so two items with matching data hash alike even if their operation codes
 * differ. CompareEntity and DeepCloneEntity are thin wrappers over equals and clone. The nutrient
 * fields are doubles, so equality follows Double.compare semantics rather than the == operator.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;
import java.util.Objects;

public class FoodItemDTO extends DataObject implements Cloneable
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(FoodItemDTO.class).getSerialVersionUID();
	public static final String TAG = "FoodItemDTO";
	public static final String EVENT_ID = TAG;

	public String FoodId;
	public int EntrySourceId;
	public int ObservationStatus;
	public String FoodName;
	public double DefaultServingSize;
	public String ServingType;
	public double Carbs;
	public double Fiber;
	public double Fat;
	public double Calories;
	public double Protein;
	public double Sodium;
	/**
	 * Stored as a long and compared and hashed exactly, so any difference in its value makes two
	 * items unequal.
	 */
	public long EntryDateTime;
	public String FoodImageId;
	/**
	 * An int flag, not a boolean; equality compares the exact number, so 1 and 2 count as
	 * different even if both mean true to a caller.
	 */
	public int IsFoodImageOnly;
	public String CategoryId;
	public int DisplayOrder;
	public long EditedDateTime;
	/**
	 * Every new instance starts with "U", including every copy made by clone.
	 */
	public String CRUDOperation = "U";

	/**
	 * Builds a new instance, so CRUDOperation starts at "U". Nested DTOs and list items are cloned;
	 * null stays null.
	 */
	@Override
	public FoodItemDTO clone() throws CloneNotSupportedException
	{
		// All fields are strings, primitives or longs, so assigning them one by one is a full
		// independent copy; strings are shared, which is harmless since Java strings are
		// immutable.
		FoodItemDTO copy = new FoodItemDTO();
		copy.FoodId = this.FoodId;
		copy.EntrySourceId = this.EntrySourceId;
		copy.ObservationStatus = this.ObservationStatus;
		copy.FoodName = this.FoodName;
		copy.DefaultServingSize = this.DefaultServingSize;
		copy.ServingType = this.ServingType;
		copy.Carbs = this.Carbs;
		copy.Fiber = this.Fiber;
		copy.Fat = this.Fat;
		copy.Calories = this.Calories;
		copy.Protein = this.Protein;
		copy.Sodium = this.Sodium;
		copy.EntryDateTime = this.EntryDateTime;
		copy.FoodImageId = this.FoodImageId;
		copy.IsFoodImageOnly = this.IsFoodImageOnly;
		copy.CategoryId = this.CategoryId;
		copy.DisplayOrder = this.DisplayOrder;
		copy.EditedDateTime = this.EditedDateTime;
		return copy;
	}

	@Override
	public boolean CompareEntity(Entity anotherEntity)
	{
		// Delegates to equals, so a null or non-FoodItemDTO Entity gives false.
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
			// A clone failure reaches callers as a DomainException whose cause is the original
			// exception.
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
		// The exact-class check means a subclass instance is never equal to a plain FoodItemDTO.
		if (obj == null || getClass() != obj.getClass())
		{
			return false;
		}
		FoodItemDTO other = (FoodItemDTO) obj;
		// The doubles are compared with Double.compare, so NaN equals NaN, while 0.0 and -0.0
		// count as different. For example, two items with Carbs 0.0 and -0.0 are unequal.
		return Objects.equals(FoodId, other.FoodId)
				&& EntrySourceId == other.EntrySourceId
				&& ObservationStatus == other.ObservationStatus
				&& Objects.equals(FoodName, other.FoodName)
				&& Double.compare(DefaultServingSize, other.DefaultServingSize) == 0
				&& Objects.equals(ServingType, other.ServingType)
				&& Double.compare(Carbs, other.Carbs) == 0
				&& Double.compare(Fiber, other.Fiber) == 0
				&& Double.compare(Fat, other.Fat) == 0
				&& Double.compare(Calories, other.Calories) == 0
				&& Double.compare(Protein, other.Protein) == 0
				&& Double.compare(Sodium, other.Sodium) == 0
				&& EntryDateTime == other.EntryDateTime
				&& Objects.equals(FoodImageId, other.FoodImageId)
				&& IsFoodImageOnly == other.IsFoodImageOnly
				&& Objects.equals(CategoryId, other.CategoryId)
				&& DisplayOrder == other.DisplayOrder
				&& EditedDateTime == other.EditedDateTime;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + Objects.hashCode(FoodId);
		result = prime * result + EntrySourceId;
		result = prime * result + ObservationStatus;
		result = prime * result + Objects.hashCode(FoodName);
		// Double.hashCode follows the same rules as Double.compare, so items that are equal also
		// produce equal hashes, including in the NaN and signed-zero cases.
		result = prime * result + Double.hashCode(DefaultServingSize);
		result = prime * result + Objects.hashCode(ServingType);
		result = prime * result + Double.hashCode(Carbs);
		result = prime * result + Double.hashCode(Fiber);
		result = prime * result + Double.hashCode(Fat);
		result = prime * result + Double.hashCode(Calories);
		result = prime * result + Double.hashCode(Protein);
		result = prime * result + Double.hashCode(Sodium);
		// Long.hashCode folds the high 32 bits into the low 32, so timestamps that differ only in
		// their upper bits still change the hash.
		result = prime * result + Long.hashCode(EntryDateTime);
		result = prime * result + Objects.hashCode(FoodImageId);
		result = prime * result + IsFoodImageOnly;
		result = prime * result + Objects.hashCode(CategoryId);
		result = prime * result + DisplayOrder;
		result = prime * result + Long.hashCode(EditedDateTime);
		return result;
	}
}
