/*
 * Holds one food item's name, identifiers, serving amounts and nutrient values as a public-field
 * record carried as a DataObject. Copying, comparison and hashing all walk the same fifteen data
 * fields and leave CRUDOperation out. clone copies those fields into a fresh instance,
 * DeepCloneEntity returns that copy as an Entity, and CompareEntity defers to equals. equals and
 * hashCode read the same fields in the same way, so two items that compare equal also hash alike.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class MealItemDTO extends DataObject implements Cloneable {

	/**
	 * Both identifiers equal the simple class name; GetEventId returns this constant, so it stays
	 * fixed even for a subclass.
	 */
	public static final String EVENT_ID = "MealItemDTO";
	public static final String TAG = "MealItemDTO";
	/**
	 * Taken at class load from the class's own serialization descriptor, not written as a literal
	 * number.
	 */
	private static final long serialVersionUID = ObjectStreamClass.lookup(MealItemDTO.class).getSerialVersionUID();
	// Fields...
	
	public String CRUDOperation="U";
	
	public String  FoodName;
	public String  FoodId;
	public double  DefaultServingSize;
	public double  ServingsConsumed;
	public String  ServingType;
	public double  Carbs;
	public double  Fiber;
	public double  Fat;
	public double  Calories;
	public double  Protein;
	public double  Sodium;
	public int  ExternalSourceID;
	public String  FoodItemImageID;
	public double  SaturatedFat;
	public String MealId;

	/**
	 * Clone method.
	 * @return a cloned copy of this object.
	 * @see java.lang.Object#clone()
	 */
	@Override
	public MealItemDTO clone()
			throws CloneNotSupportedException {

		// Builds the copy with the constructor and never calls super.clone(), so this method never
		// throws CloneNotSupportedException itself. CRUDOperation is not copied, so every clone
		// starts with the default "U" whatever the source holds.
		MealItemDTO clonedDataObject = new MealItemDTO();

		// String fields are copied by reference; this is enough for a separate copy because String
		// values cannot be changed in place.
		clonedDataObject.FoodName = this.FoodName;
		clonedDataObject.FoodId = this.FoodId;
		clonedDataObject.DefaultServingSize = this.DefaultServingSize;
		clonedDataObject.ServingsConsumed = this.ServingsConsumed;
		clonedDataObject.ServingType = this.ServingType;
		clonedDataObject.Carbs = this.Carbs;
		clonedDataObject.Fiber = this.Fiber;
		clonedDataObject.Fat = this.Fat;
		clonedDataObject.Calories = this.Calories;
		clonedDataObject.Protein = this.Protein;
		clonedDataObject.Sodium = this.Sodium;
		clonedDataObject.ExternalSourceID = this.ExternalSourceID;
		clonedDataObject.FoodItemImageID = this.FoodItemImageID;
		clonedDataObject.SaturatedFat = this.SaturatedFat;
		clonedDataObject.MealId = this.MealId;
		return clonedDataObject;
	}

	/**
	 * Equality here is field equality as defined by equals below, not identity, so two separately
	 * built items with the same values match.
	 */
	@Override
	public boolean CompareEntity(Entity other)	{
		return this.equals(other);
	}

	@Override
	public Entity DeepCloneEntity()
			throws DomainException	{
		// The cast hands the copy back through the framework's Entity type so callers need not
		// know the concrete DTO class.
		try	{
			return (Entity)this.clone();
		}
		catch (CloneNotSupportedException cne)	{
			// Turns the checked clone exception into the framework's DomainException and keeps the
			// original as its cause for stack traces.
			DomainException de = new DomainException();
			de.initCause(cne);
			throw( de );
		}
	}
	
	/**
	 * Uses the runtime class, so a subclass reports its own simple name here while GetEventId
	 * still returns this class's constant.
	 */
	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}
	
	@Override
	public String GetEventId()	{
		return EVENT_ID;	
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match rather than instanceof: an instance of a subclass is never equal to a
		// plain MealItemDTO, which keeps equals symmetric.
		if (getClass() != obj.getClass())
			return false;
		MealItemDTO other = (MealItemDTO) obj;
		// Null-tolerant string check: two null names match, and a null against a non-null name
		// does not.
		if (FoodName == null) {
			if (other.FoodName != null)
				return false;
		} else if (!FoodName.equals(other.FoodName))
			return false;
		if (FoodId == null) {
			if (other.FoodId != null)
				return false;
		} else if (!FoodId.equals(other.FoodId))
			return false;
		// Doubles are compared by their bit patterns, so NaN equals NaN, while 0.0 and -0.0 count
		// as different. This matches how hashCode folds the same bits.
		if (Double.doubleToLongBits(DefaultServingSize) != Double.doubleToLongBits(other.DefaultServingSize))
			return false;
		if (Double.doubleToLongBits(ServingsConsumed) != Double.doubleToLongBits(other.ServingsConsumed))
			return false;
		if (ServingType == null) {
			if (other.ServingType != null)
				return false;
		} else if (!ServingType.equals(other.ServingType))
			return false;
		if (Double.doubleToLongBits(Carbs) != Double.doubleToLongBits(other.Carbs))
			return false;
		if (Double.doubleToLongBits(Fiber) != Double.doubleToLongBits(other.Fiber))
			return false;
		if (Double.doubleToLongBits(Fat) != Double.doubleToLongBits(other.Fat))
			return false;
		if (Double.doubleToLongBits(Calories) != Double.doubleToLongBits(other.Calories))
			return false;
		if (Double.doubleToLongBits(Protein) != Double.doubleToLongBits(other.Protein))
			return false;
		if (Double.doubleToLongBits(Sodium) != Double.doubleToLongBits(other.Sodium))
			return false;
		if (ExternalSourceID != other.ExternalSourceID)
			return false;
		if (FoodItemImageID == null) {
			if (other.FoodItemImageID != null)
				return false;
		} else if (!FoodItemImageID.equals(other.FoodItemImageID))
			return false;
		if (Double.doubleToLongBits(SaturatedFat) != Double
				.doubleToLongBits(other.SaturatedFat))
			return false;
		if (MealId == null) {
			if (other.MealId != null)
				return false;
		} else if (!MealId.equals(other.MealId))
			return false;
		// Reached only when every one of the fifteen fields matched; CRUDOperation is never
		// consulted.
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// Each field is folded in as result = 31 * result + fieldHash, so the order of fields
		// changes the result. int overflow simply wraps.
		int result = 1;
		result = prime * result + ((FoodName == null) ? 0 : FoodName.hashCode());
		result = prime * result
				+ ((FoodId == null) ? 0 : FoodId.hashCode());
		long temp;
		temp = Double.doubleToLongBits(DefaultServingSize);
		// A double is hashed from its 64 bits by XORing the high half into the low half and
		// keeping the low 32 bits. Example: 1.0 has bits 0x3FF0000000000000, the XOR gives
		// 0x3FF000003FF00000, and the int cast leaves 0x3FF00000, which is 1072693248.
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(ServingsConsumed);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result
				+ ((ServingType == null) ? 0 : ServingType.hashCode());
		temp = Double.doubleToLongBits(Carbs);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(Fiber);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(Fat);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(Calories);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(Protein);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(Sodium);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		// The int ID is added as is, with no folding needed.
		result = prime * result + ExternalSourceID;
		result = prime * result
				+ ((FoodItemImageID == null) ? 0 : FoodItemImageID.hashCode());
		temp = Double.doubleToLongBits(SaturatedFat);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result
				+ ((MealId == null) ? 0 : MealId.hashCode());
		return result;
	}
	
}
