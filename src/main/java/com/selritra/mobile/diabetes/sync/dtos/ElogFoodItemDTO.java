/*
 * Sync data object for one logged food item. It holds IDs for the carb entry, food, image and
 * owning entry, source and status codes, serving data, many nutrient amounts as doubles, an entry
 * time as a long and an optional DateTimeInfoDTO for the observation time. clone builds a
 * field-by-field copy that DeepCloneEntity hands to the framework. CompareEntity rests on equals,
 * which, like hashCode, checks the same 34 fields in the same order.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;
import java.util.Objects;

public class ElogFoodItemDTO extends DataObject implements Cloneable
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(ElogFoodItemDTO.class).getSerialVersionUID();
	public static final String TAG = "ElogFoodItemDTO";
	public static final String EVENT_ID = TAG;

	public String CarbEntryId;
	public int ActivityTypeId;
	public String CreatedBy;
	public int EntrySourceId;
	public long PatientId;
	public int ObservationStatus;
	public String FoodName;
	public String FoodId;
	public double DefaultServingSize;
	public double ServingsConsumed;
	public String ServingType;
	public double Carbs;
	public double Fiber;
	public double Fat;
	public double Calories;
	public double Protein;
	public double Sodium;
	/**
	 * The entry time as a plain long, kept alongside the structured ObservationDateTime. clone,
	 * equals and hashCode treat the two independently.
	 */
	public long EntryDateTime;
	public double SaturatedFat;
	public double PolyUnSaturatedFat;
	public double MonoUnSaturatedFat;
	public double TransFat;
	public double Cholestrol;
	public double Potassium;
	public double Sugar;
	public int ExternalSourceID;
	public String FoodImageId;
	public String Base64EncodedFoodItemImage;
	/**
	 * Compared and hashed as plain ints, like IsFoodScanned, so two different nonzero values count
	 * as unequal.
	 */
	public int IsFoodImageOnly;
	public double ServingUnitConstant;
	public double AddedSugars;
	public int IsFoodScanned;
	public DateTimeInfoDTO ObservationDateTime;
	public String EntryId;
	public String CRUDOperation = "U";

	/**
	 * Builds a new instance, so CRUDOperation starts at "U". Nested DTOs and list items are cloned;
	 * null stays null.
	 */
	@Override
	public ElogFoodItemDTO clone() throws CloneNotSupportedException
	{
		// A fresh instance means CRUDOperation keeps its default instead of this object's value.
		// Any CloneNotSupportedException can come only from the ObservationDateTime clone call.
		ElogFoodItemDTO copy = new ElogFoodItemDTO();
		// Strings are immutable, so sharing their references gives a full copy; only the nested
		// DateTimeInfoDTO needs its own clone.
		copy.CarbEntryId = this.CarbEntryId;
		copy.ActivityTypeId = this.ActivityTypeId;
		copy.CreatedBy = this.CreatedBy;
		copy.EntrySourceId = this.EntrySourceId;
		copy.PatientId = this.PatientId;
		copy.ObservationStatus = this.ObservationStatus;
		copy.FoodName = this.FoodName;
		copy.FoodId = this.FoodId;
		copy.DefaultServingSize = this.DefaultServingSize;
		copy.ServingsConsumed = this.ServingsConsumed;
		copy.ServingType = this.ServingType;
		copy.Carbs = this.Carbs;
		copy.Fiber = this.Fiber;
		copy.Fat = this.Fat;
		copy.Calories = this.Calories;
		copy.Protein = this.Protein;
		copy.Sodium = this.Sodium;
		copy.EntryDateTime = this.EntryDateTime;
		copy.SaturatedFat = this.SaturatedFat;
		copy.PolyUnSaturatedFat = this.PolyUnSaturatedFat;
		copy.MonoUnSaturatedFat = this.MonoUnSaturatedFat;
		copy.TransFat = this.TransFat;
		copy.Cholestrol = this.Cholestrol;
		copy.Potassium = this.Potassium;
		copy.Sugar = this.Sugar;
		copy.ExternalSourceID = this.ExternalSourceID;
		copy.FoodImageId = this.FoodImageId;
		// The Base64 image text is shared by reference, so even a large image costs no copying
		// here.
		copy.Base64EncodedFoodItemImage = this.Base64EncodedFoodItemImage;
		copy.IsFoodImageOnly = this.IsFoodImageOnly;
		copy.ServingUnitConstant = this.ServingUnitConstant;
		copy.AddedSugars = this.AddedSugars;
		copy.IsFoodScanned = this.IsFoodScanned;
		// Without this clone, the copy and the original would share one DateTimeInfoDTO, and a
		// change to either one's observation time would show in both.
		if (this.ObservationDateTime != null)
		{
			copy.ObservationDateTime = this.ObservationDateTime.clone();
		}
		copy.EntryId = this.EntryId;
		return copy;
	}

	@Override
	public boolean CompareEntity(Entity anotherEntity)
	{
		// Delegates to equals, so framework comparisons and Java equality never disagree.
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
			// Keeps the CloneNotSupportedException as the cause while meeting DeepCloneEntity's
			// DomainException signature.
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
		ElogFoodItemDTO other = (ElogFoodItemDTO) obj;
		// Doubles go through Double.compare, so NaN equals NaN and 0.0 differs from -0.0, which
		// matches Double.hashCode. Strings and the nested date DTO use Objects.equals, so two
		// nulls match. ObservationDateTime equality depends on DateTimeInfoDTO's own equals; if
		// that class uses identity equality, a clone would not equal its original.
		return Objects.equals(CarbEntryId, other.CarbEntryId)
				&& ActivityTypeId == other.ActivityTypeId
				&& Objects.equals(CreatedBy, other.CreatedBy)
				&& EntrySourceId == other.EntrySourceId
				&& PatientId == other.PatientId
				&& ObservationStatus == other.ObservationStatus
				&& Objects.equals(FoodName, other.FoodName)
				&& Objects.equals(FoodId, other.FoodId)
				&& Double.compare(DefaultServingSize, other.DefaultServingSize) == 0
				&& Double.compare(ServingsConsumed, other.ServingsConsumed) == 0
				&& Objects.equals(ServingType, other.ServingType)
				&& Double.compare(Carbs, other.Carbs) == 0
				&& Double.compare(Fiber, other.Fiber) == 0
				&& Double.compare(Fat, other.Fat) == 0
				&& Double.compare(Calories, other.Calories) == 0
				&& Double.compare(Protein, other.Protein) == 0
				&& Double.compare(Sodium, other.Sodium) == 0
				&& EntryDateTime == other.EntryDateTime
				&& Double.compare(SaturatedFat, other.SaturatedFat) == 0
				&& Double.compare(PolyUnSaturatedFat, other.PolyUnSaturatedFat) == 0
				&& Double.compare(MonoUnSaturatedFat, other.MonoUnSaturatedFat) == 0
				&& Double.compare(TransFat, other.TransFat) == 0
				&& Double.compare(Cholestrol, other.Cholestrol) == 0
				&& Double.compare(Potassium, other.Potassium) == 0
				&& Double.compare(Sugar, other.Sugar) == 0
				&& ExternalSourceID == other.ExternalSourceID
				&& Objects.equals(FoodImageId, other.FoodImageId)
				&& Objects.equals(Base64EncodedFoodItemImage, other.Base64EncodedFoodItemImage)
				&& IsFoodImageOnly == other.IsFoodImageOnly
				&& Double.compare(ServingUnitConstant, other.ServingUnitConstant) == 0
				&& Double.compare(AddedSugars, other.AddedSugars) == 0
				&& IsFoodScanned == other.IsFoodScanned
				&& Objects.equals(ObservationDateTime, other.ObservationDateTime)
				&& Objects.equals(EntryId, other.EntryId);
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Hash steps follow the order used in equals. Each step multiplies the running value by 31
		// and adds the field's hash, and Objects.hashCode gives 0 for null.
		result = prime * result + Objects.hashCode(CarbEntryId);
		result = prime * result + ActivityTypeId;
		result = prime * result + Objects.hashCode(CreatedBy);
		result = prime * result + EntrySourceId;
		// Long.hashCode folds the value as (int)(v ^ (v >>> 32)), so 0x100000001 hashes to 1 ^ 1 =
		// 0.
		result = prime * result + Long.hashCode(PatientId);
		result = prime * result + ObservationStatus;
		result = prime * result + Objects.hashCode(FoodName);
		result = prime * result + Objects.hashCode(FoodId);
		// Double.hashCode hashes the raw bit pattern, so 0.0 and -0.0 hash differently, consistent
		// with Double.compare in equals.
		result = prime * result + Double.hashCode(DefaultServingSize);
		result = prime * result + Double.hashCode(ServingsConsumed);
		result = prime * result + Objects.hashCode(ServingType);
		result = prime * result + Double.hashCode(Carbs);
		result = prime * result + Double.hashCode(Fiber);
		result = prime * result + Double.hashCode(Fat);
		result = prime * result + Double.hashCode(Calories);
		result = prime * result + Double.hashCode(Protein);
		result = prime * result + Double.hashCode(Sodium);
		// EntryDateTime is a long, so it is folded the same way as PatientId.
		result = prime * result + Long.hashCode(EntryDateTime);
		result = prime * result + Double.hashCode(SaturatedFat);
		result = prime * result + Double.hashCode(PolyUnSaturatedFat);
		result = prime * result + Double.hashCode(MonoUnSaturatedFat);
		result = prime * result + Double.hashCode(TransFat);
		result = prime * result + Double.hashCode(Cholestrol);
		result = prime * result + Double.hashCode(Potassium);
		result = prime * result + Double.hashCode(Sugar);
		result = prime * result + ExternalSourceID;
		result = prime * result + Objects.hashCode(FoodImageId);
		result = prime * result + Objects.hashCode(Base64EncodedFoodItemImage);
		result = prime * result + IsFoodImageOnly;
		result = prime * result + Double.hashCode(ServingUnitConstant);
		result = prime * result + Double.hashCode(AddedSugars);
		result = prime * result + IsFoodScanned;
		// This hash stays consistent with equals only if DateTimeInfoDTO.hashCode agrees with its
		// own equals.
		result = prime * result + Objects.hashCode(ObservationDateTime);
		result = prime * result + Objects.hashCode(EntryId);
		return result;
	}
}
