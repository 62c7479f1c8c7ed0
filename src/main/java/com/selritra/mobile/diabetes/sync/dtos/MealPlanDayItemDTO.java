/*
 * Describes one planned meal entry for a day: its entry type, meal time in milliseconds, linked
 * item id, status, source, time zone and serving. Like the other DTOs here, clone copies every
 * data field into a new instance and DeepCloneEntity wraps that copy as an Entity. CompareEntity
 * and equals compare the same eleven fields that hashCode folds, so equal entries hash alike.
 * CRUDOperation takes no part in copying, comparing or hashing.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class MealPlanDayItemDTO extends DataObject implements Cloneable {

	/**
	 * Equal to the simple class name; GetEventId returns it even for a subclass.
	 */
	public static final String EVENT_ID = "MealPlanDayItemDTO";
	public static final String TAG = "MealPlanDayItemDTO";
	private static final long serialVersionUID = ObjectStreamClass.lookup(MealPlanDayItemDTO.class)
			.getSerialVersionUID();
	// Fields...
	
	public String CRUDOperation="U";
	
	public int MealEntryType;
	public long MealDateInMillis;
	public String MealTypeItemId;
	public int ActivityTypeId;
	public int EntrySourceId;
	public int StatusId;
	public int TimezoneOffset;
	public String Timezone;
	public double ServingSize;
	public String ServingType;
	public String EntryId;

	/**
	 * Clone method.
	 * @return a cloned copy of this object.
	 * @see java.lang.Object#clone()
	 */
	@Override
	public MealPlanDayItemDTO clone()
			throws CloneNotSupportedException {

		// The copy is made with the constructor, so this method cannot raise
		// CloneNotSupportedException, and the copy's CRUDOperation is the default "U".
		MealPlanDayItemDTO clonedDataObject = new MealPlanDayItemDTO();

		clonedDataObject.MealEntryType = this.MealEntryType;
		clonedDataObject.MealDateInMillis = this.MealDateInMillis;
		clonedDataObject.MealTypeItemId = this.MealTypeItemId;
		clonedDataObject.ActivityTypeId = this.ActivityTypeId;
		clonedDataObject.EntrySourceId = this.EntrySourceId;
		clonedDataObject.StatusId = this.StatusId;
		clonedDataObject.TimezoneOffset = this.TimezoneOffset;
		clonedDataObject.Timezone = this.Timezone;
		clonedDataObject.ServingSize = this.ServingSize;
		clonedDataObject.ServingType = this.ServingType;
		clonedDataObject.EntryId = this.EntryId;
		return clonedDataObject;
	}

	@Override
	public boolean CompareEntity(Entity other)	{
		return this.equals(other);
	}

	@Override
	public Entity DeepCloneEntity()
			throws DomainException	{
		try	{
			// The copy is returned as an Entity.
			return (Entity)this.clone();
		}
		catch (CloneNotSupportedException cne)	{
			// Wraps the checked clone exception in DomainException, keeping it as the cause.
			DomainException de = new DomainException();
			de.initCause(cne);
			throw( de );
		}
	}
	
	@Override
	public String GetClassName() {
		// Uses the runtime class, so a subclass reports its own name here.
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
		// Requires the exact same class, so a subclass instance never compares equal to this one.
		if (getClass() != obj.getClass())
			return false;
		MealPlanDayItemDTO other = (MealPlanDayItemDTO) obj;
		if (MealEntryType != other.MealEntryType)
			return false;
		// The meal time is compared as a raw millisecond count, so the same instant matches
		// whatever Timezone or TimezoneOffset holds.
		if (MealDateInMillis != other.MealDateInMillis)
			return false;
		if (MealTypeItemId == null) {
			if (other.MealTypeItemId != null)
				return false;
		} else if (!MealTypeItemId.equals(other.MealTypeItemId))
			return false;
		if (ActivityTypeId != other.ActivityTypeId)
			return false;
		if (EntrySourceId != other.EntrySourceId)
			return false;
		if (StatusId != other.StatusId)
			return false;
		if (TimezoneOffset != other.TimezoneOffset)
			return false;
		if (Timezone == null) {
			if (other.Timezone != null)
				return false;
		} else if (!Timezone.equals(other.Timezone))
			return false;
		// Bitwise double comparison: NaN matches NaN, while 0.0 and -0.0 differ, in line with
		// hashCode.
		if (Double.doubleToLongBits(ServingSize) != Double.doubleToLongBits(other.ServingSize))
			return false;
		if (ServingType == null) {
			if (other.ServingType != null)
				return false;
		} else if (!ServingType.equals(other.ServingType))
			return false;
		if (EntryId == null) {
			if (other.EntryId != null)
				return false;
		} else if (!EntryId.equals(other.EntryId))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Fields are combined as 31 * result + fieldHash in declaration order. For example,
		// MealEntryType 3 gives 31 * 1 + 3 = 34 before the next field is added.
		result = prime * result + MealEntryType;
		// The long is folded to an int by XORing its high 32 bits into its low 32 bits and then
		// truncating.
		result = prime * result
				+ (int) (MealDateInMillis ^ (MealDateInMillis >>> 32));
		result = prime * result
				+ ((MealTypeItemId == null) ? 0 : MealTypeItemId.hashCode());
		result = prime * result + ActivityTypeId;
		result = prime * result + EntrySourceId;
		result = prime * result + StatusId;
		result = prime * result + TimezoneOffset;
		result = prime * result
				+ ((Timezone == null) ? 0 : Timezone .hashCode());
		long temp;
		// The double's bit pattern is folded the same way as the long above, which is why equals
		// compares these same bits.
		temp = Double.doubleToLongBits(ServingSize);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result
				+ ((ServingType == null) ? 0 : ServingType .hashCode());
		result = prime * result
				+ ((EntryId == null) ? 0 : EntryId.hashCode());
		return result;
	}
	
}
