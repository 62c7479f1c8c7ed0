/*
 * Holds one body-composition goal as plain public fields: each measurement and its selected date
 * is kept as text, each date also as a millisecond long, and there is a TotalCount. The
 * framework-facing methods rest on value equality: CompareEntity defers to equals and
 * DeepCloneEntity to clone. equals and hashCode read the same sixteen fields, so equal objects
 * always hash alike. CRUDOperation is outside that set, so it neither affects comparison nor
 * survives cloning.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class BodyCompositionGoalDTO extends DataObject implements Cloneable  {

	private static final long serialVersionUID = ObjectStreamClass.lookup(BodyCompositionGoalDTO.class).getSerialVersionUID();

	/**
	 * GetEventId returns this string, and TAG reuses it.
	 */
	public static final String EVENT_ID = "BodyCompositionGoalDTO";

	public static final String TAG = EVENT_ID;

	/**
	 * Every new instance starts at "U". clone does not copy this field, so a copy always carries
	 * "U" whatever the source held.
	 */
	public String CRUDOperation="U";

	public String FromDate;

	public String ToDate;

	public String WaistCircumference;

	public String SelectedWaistCircumferenceDate;

	public String BodyFatPercentage;

	public String SelectedBodyFatPercentageDate;

	public String MuscleMassPercentage;

	public String SelectedMuscleMassPercentageDate;

	public String PantsFitLength;

	public String PantsFitDescription;

	/**
	 * These millisecond values are compared apart from the date strings, so two objects with the
	 * same date text but different milliseconds are unequal.
	 */
	public long FromDateInMilliSeconds;

	public long ToDateInMilliSeconds;

	public long SelectedWaistCircumferenceDateInMilliSeconds;

	public long SelectedBodyFatPercentageDateInMilliSeconds;

	public long SelectedMuscleMassPercentageDateInMilliSeconds;

	public int TotalCount;

	/**
	 * Copies field by field into a fresh instance instead of calling Object.clone, so the declared
	 * CloneNotSupportedException is never thrown from this body. Strings are shared rather than
	 * duplicated, which is enough because String is immutable. Only fields declared in this class
	 * are copied.
	 */
	public BodyCompositionGoalDTO clone() throws CloneNotSupportedException
	{
		BodyCompositionGoalDTO v_clonned=new BodyCompositionGoalDTO();
		v_clonned.FromDate=this.FromDate;
		v_clonned.ToDate=this.ToDate;
		v_clonned.WaistCircumference=this.WaistCircumference;
		v_clonned.SelectedWaistCircumferenceDate=this.SelectedWaistCircumferenceDate;
		v_clonned.BodyFatPercentage=this.BodyFatPercentage;
		v_clonned.SelectedBodyFatPercentageDate=this.SelectedBodyFatPercentageDate;
		v_clonned.MuscleMassPercentage=this.MuscleMassPercentage;
		v_clonned.SelectedMuscleMassPercentageDate=this.SelectedMuscleMassPercentageDate;
		v_clonned.PantsFitLength=this.PantsFitLength;
		v_clonned.PantsFitDescription=this.PantsFitDescription;
		v_clonned.FromDateInMilliSeconds=this.FromDateInMilliSeconds;
		v_clonned.ToDateInMilliSeconds=this.ToDateInMilliSeconds;
		v_clonned.SelectedWaistCircumferenceDateInMilliSeconds=this.SelectedWaistCircumferenceDateInMilliSeconds;
		v_clonned.SelectedBodyFatPercentageDateInMilliSeconds=this.SelectedBodyFatPercentageDateInMilliSeconds;
		v_clonned.SelectedMuscleMassPercentageDateInMilliSeconds=this.SelectedMuscleMassPercentageDateInMilliSeconds;
		v_clonned.TotalCount=this.TotalCount;

		return v_clonned;
	}

	/**
	 * Compares by value through equals, so null or an object of another runtime class yields
	 * false.
	 */
	@Override
	public boolean CompareEntity(Entity p_Entity) {
		return this.equals(p_Entity);
	}

	/**
	 * Rethrows a CloneNotSupportedException as a DomainException with the original set as its
	 * cause, so callers see only the framework exception type. With the current clone, this catch
	 * is not reached.
	 */
	@Override
	public Entity DeepCloneEntity() throws DomainException {

		try
		{
			return this.clone();
		}
		catch(java.lang.CloneNotSupportedException v_DomainError){
			DomainException v_DomainException= new DomainException();
			v_DomainException.initCause(v_DomainError);
			throw v_DomainException;
		}
	}

	/**
	 * Uses the runtime class, so a subclass would report its own simple name while GetEventId
	 * still returns this class's constant.
	 */
	@Override
	public String GetClassName() {

		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {

		return BodyCompositionGoalDTO.EVENT_ID;
	}

	/**
	 * Requires an exact class match rather than instanceof, so a subclass instance never equals a
	 * BodyCompositionGoalDTO and the relation stays symmetric.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (this.getClass() != obj.getClass())
			return false;
		BodyCompositionGoalDTO other = (BodyCompositionGoalDTO) obj;
		// Each string comparison treats two nulls as equal and null against any value as unequal.
		if (this.FromDate == null) {
			if (other.FromDate != null)
				return false;
		} else if (!this.FromDate.equals(other.FromDate))
			return false;
		if (this.ToDate == null) {
			if (other.ToDate != null)
				return false;
		} else if (!this.ToDate.equals(other.ToDate))
			return false;
		if (this.WaistCircumference == null) {
			if (other.WaistCircumference != null)
				return false;
		} else if (!this.WaistCircumference.equals(other.WaistCircumference))
			return false;
		if (this.SelectedWaistCircumferenceDate == null) {
			if (other.SelectedWaistCircumferenceDate != null)
				return false;
		} else if (!this.SelectedWaistCircumferenceDate.equals(other.SelectedWaistCircumferenceDate))
			return false;
		if (this.BodyFatPercentage == null) {
			if (other.BodyFatPercentage != null)
				return false;
		} else if (!this.BodyFatPercentage.equals(other.BodyFatPercentage))
			return false;
		if (this.SelectedBodyFatPercentageDate == null) {
			if (other.SelectedBodyFatPercentageDate != null)
				return false;
		} else if (!this.SelectedBodyFatPercentageDate.equals(other.SelectedBodyFatPercentageDate))
			return false;
		if (this.MuscleMassPercentage == null) {
			if (other.MuscleMassPercentage != null)
				return false;
		} else if (!this.MuscleMassPercentage.equals(other.MuscleMassPercentage))
			return false;
		if (this.SelectedMuscleMassPercentageDate == null) {
			if (other.SelectedMuscleMassPercentageDate != null)
				return false;
		} else if (!this.SelectedMuscleMassPercentageDate.equals(other.SelectedMuscleMassPercentageDate))
			return false;
		if (this.PantsFitLength == null) {
			if (other.PantsFitLength != null)
				return false;
		} else if (!this.PantsFitLength.equals(other.PantsFitLength))
			return false;
		if (this.PantsFitDescription == null) {
			if (other.PantsFitDescription != null)
				return false;
		} else if (!this.PantsFitDescription.equals(other.PantsFitDescription))
			return false;
		// The primitive fields are compared with != only after all ten strings match.
		if (this.FromDateInMilliSeconds != other.FromDateInMilliSeconds)
			return false;
		if (this.ToDateInMilliSeconds != other.ToDateInMilliSeconds)
			return false;
		if (this.SelectedWaistCircumferenceDateInMilliSeconds != other.SelectedWaistCircumferenceDateInMilliSeconds)
			return false;
		if (this.SelectedBodyFatPercentageDateInMilliSeconds != other.SelectedBodyFatPercentageDateInMilliSeconds)
			return false;
		if (this.SelectedMuscleMassPercentageDateInMilliSeconds != other.SelectedMuscleMassPercentageDateInMilliSeconds)
			return false;
		if (this.TotalCount != other.TotalCount)
			return false;
		return true;
	}

	/**
	 * Combines the same sixteen fields as equals in the 31-multiplier pattern, with a null string
	 * adding 0, so objects that are equal always share a hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.FromDate == null) ? 0 : this.FromDate.hashCode());
		result = prime * result + ((this.ToDate == null) ? 0 : this.ToDate.hashCode());
		result = prime * result + ((this.WaistCircumference == null) ? 0 : this.WaistCircumference.hashCode());
		result = prime * result + ((this.SelectedWaistCircumferenceDate == null) ? 0 : this.SelectedWaistCircumferenceDate.hashCode());
		result = prime * result + ((this.BodyFatPercentage == null) ? 0 : this.BodyFatPercentage.hashCode());
		result = prime * result + ((this.SelectedBodyFatPercentageDate == null) ? 0 : this.SelectedBodyFatPercentageDate.hashCode());
		result = prime * result + ((this.MuscleMassPercentage == null) ? 0 : this.MuscleMassPercentage.hashCode());
		result = prime * result + ((this.SelectedMuscleMassPercentageDate == null) ? 0 : this.SelectedMuscleMassPercentageDate.hashCode());
		result = prime * result + ((this.PantsFitLength == null) ? 0 : this.PantsFitLength.hashCode());
		result = prime * result + ((this.PantsFitDescription == null) ? 0 : this.PantsFitDescription.hashCode());
		// Folds each long to an int by XOR of its upper and lower 32 bits. For 0x100000005, the
		// shift gives 1, the XOR gives 0x100000004, and the int cast keeps 4.
		result = prime * result + (int) (this.FromDateInMilliSeconds ^ (this.FromDateInMilliSeconds >>> 32));
		result = prime * result + (int) (this.ToDateInMilliSeconds ^ (this.ToDateInMilliSeconds >>> 32));
		result = prime * result + (int) (this.SelectedWaistCircumferenceDateInMilliSeconds ^ (this.SelectedWaistCircumferenceDateInMilliSeconds >>> 32));
		result = prime * result + (int) (this.SelectedBodyFatPercentageDateInMilliSeconds ^ (this.SelectedBodyFatPercentageDateInMilliSeconds >>> 32));
		result = prime * result + (int) (this.SelectedMuscleMassPercentageDateInMilliSeconds ^ (this.SelectedMuscleMassPercentageDateInMilliSeconds >>> 32));
		// The int TotalCount is added directly; any overflow wraps as Java int arithmetic does.
		result = prime * result + this.TotalCount;
		return result;
	}

}
