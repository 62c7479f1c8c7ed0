/*
 * Sync payload for one food in a meal plan: an id, a name and a serving type, fifteen double
 * amounts and two int codes. clone copies every field into a new instance, DeepCloneEntity wraps
 * it for the Entity contract, and CompareEntity relies on equals. equals and hashCode cover the
 * same twenty fields and compare doubles by their bit pattern, which keeps the two consistent.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;
import java.util.Objects;

public class MealPlanFoodDTO extends DataObject implements Cloneable
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(MealPlanFoodDTO.class).getSerialVersionUID();
	public static final String TAG = "MealPlanFoodDTO";
	public static final String EVENT_ID = TAG;

	public String FoodId;
	public String FoodName;
	public String ServingType;
	/**
	 * The amounts are raw doubles with no unit or range check here, so negative or NaN values pass
	 * through clone and equals unchanged.
	 */
	public double Carbs;
	public double Fiber;
	public double Fat;
	public double Calories;
	public double Protein;
	public double Sodium;
	public double SaturatedFat;
	public double PolyUnSaturatedFat;
	public double MonoUnSaturatedFat;
	public double TransFat;
	public double Cholestrol;
	public double Potassium;
	public double Sugar;
	public int StatusId;
	public int EntrySourceId;
	public double ServingSize;
	public double AddedSugars;
	/**
	 * Starts at "U" on every new instance, including each clone, and takes no part in equals or
	 * hashCode.
	 */
	public String CRUDOperation = "U";

	/**
	 * Builds a new instance, so CRUDOperation starts at "U". Nested DTOs and list items are cloned;
	 * null stays null.
	 */
	@Override
	public MealPlanFoodDTO clone() throws CloneNotSupportedException
	{
		// Every field is a primitive or a String, so this field-by-field copy shares nothing
		// mutable with the original.
		MealPlanFoodDTO copy = new MealPlanFoodDTO();
		copy.FoodId = this.FoodId;
		copy.FoodName = this.FoodName;
		copy.ServingType = this.ServingType;
		copy.Carbs = this.Carbs;
		copy.Fiber = this.Fiber;
		copy.Fat = this.Fat;
		copy.Calories = this.Calories;
		copy.Protein = this.Protein;
		copy.Sodium = this.Sodium;
		copy.SaturatedFat = this.SaturatedFat;
		copy.PolyUnSaturatedFat = this.PolyUnSaturatedFat;
		copy.MonoUnSaturatedFat = this.MonoUnSaturatedFat;
		copy.TransFat = this.TransFat;
		copy.Cholestrol = this.Cholestrol;
		copy.Potassium = this.Potassium;
		copy.Sugar = this.Sugar;
		copy.StatusId = this.StatusId;
		copy.EntrySourceId = this.EntrySourceId;
		copy.ServingSize = this.ServingSize;
		copy.AddedSugars = this.AddedSugars;
		return copy;
	}

	@Override
	public boolean CompareEntity(Entity anotherEntity)
	{
		// Null or any other Entity class gives false through the exact class check in equals.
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
			// Keeps the original CloneNotSupportedException as the cause of the argument-less
			// DomainException.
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
		// Exact class match, so subclasses never compare equal to this type.
		if (obj == null || getClass() != obj.getClass())
		{
			return false;
		}
		MealPlanFoodDTO other = (MealPlanFoodDTO) obj;
		// Doubles go through Double.compare rather than ==, so NaN equals NaN and 0.0 differs from
		// -0.0. For example, a clone whose Carbs is NaN still equals its source, which == would
		// reject.
		return Objects.equals(FoodId, other.FoodId)
				&& Objects.equals(FoodName, other.FoodName)
				&& Objects.equals(ServingType, other.ServingType)
				&& Double.compare(Carbs, other.Carbs) == 0
				&& Double.compare(Fiber, other.Fiber) == 0
				&& Double.compare(Fat, other.Fat) == 0
				&& Double.compare(Calories, other.Calories) == 0
				&& Double.compare(Protein, other.Protein) == 0
				&& Double.compare(Sodium, other.Sodium) == 0
				&& Double.compare(SaturatedFat, other.SaturatedFat) == 0
				&& Double.compare(PolyUnSaturatedFat, other.PolyUnSaturatedFat) == 0
				&& Double.compare(MonoUnSaturatedFat, other.MonoUnSaturatedFat) == 0
				&& Double.compare(TransFat, other.TransFat) == 0
				&& Double.compare(Cholestrol, other.Cholestrol) == 0
				&& Double.compare(Potassium, other.Potassium) == 0
				&& Double.compare(Sugar, other.Sugar) == 0
				&& StatusId == other.StatusId
				&& EntrySourceId == other.EntrySourceId
				&& Double.compare(ServingSize, other.ServingSize) == 0
				&& Double.compare(AddedSugars, other.AddedSugars) == 0;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Each of the twenty steps is result = 31 * result + fieldHash, so with FoodId and
		// FoodName both null the first two steps give 31 and then 961.
		result = prime * result + Objects.hashCode(FoodId);
		result = prime * result + Objects.hashCode(FoodName);
		result = prime * result + Objects.hashCode(ServingType);
		// Double.hashCode folds the 64-bit pattern into an int, matching the bitwise view that
		// Double.compare takes in equals.
		result = prime * result + Double.hashCode(Carbs);
		result = prime * result + Double.hashCode(Fiber);
		result = prime * result + Double.hashCode(Fat);
		result = prime * result + Double.hashCode(Calories);
		result = prime * result + Double.hashCode(Protein);
		result = prime * result + Double.hashCode(Sodium);
		result = prime * result + Double.hashCode(SaturatedFat);
		result = prime * result + Double.hashCode(PolyUnSaturatedFat);
		result = prime * result + Double.hashCode(MonoUnSaturatedFat);
		result = prime * result + Double.hashCode(TransFat);
		result = prime * result + Double.hashCode(Cholestrol);
		result = prime * result + Double.hashCode(Potassium);
		result = prime * result + Double.hashCode(Sugar);
		// The int codes are added as they are, with no hashing step.
		result = prime * result + StatusId;
		result = prime * result + EntrySourceId;
		result = prime * result + Double.hashCode(ServingSize);
		result = prime * result + Double.hashCode(AddedSugars);
		return result;
	}
}
