/*
 * Carries the numeric targets of one body-composition goal: three double measurements and an int
 * pants fit length, linked to a goal by GoalGuid. CompareEntity uses equals and DeepCloneEntity
 * uses clone. equals and hashCode cover the same five fields and ignore CRUDOperation.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class BodyCompositionGoalDetailsDTO extends DataObject implements Cloneable  {

	private static final long serialVersionUID = ObjectStreamClass.lookup(BodyCompositionGoalDetailsDTO.class).getSerialVersionUID();

	public static final String EVENT_ID = "BodyCompositionGoalDetailsDTO";

	public static final String TAG = EVENT_ID;

	/**
	 * clone does not copy this field and equals ignores it, so a clone always starts at "U".
	 */
	public String CRUDOperation="U";

	public double WaistCircumference;

	public double BodyFatPercentage;

	public double MuscleMassPercentage;

	public int PantsFitLength;

	public String GoalGuid;

	/**
	 * Builds a new instance and copies the five value fields, so no CloneNotSupportedException can
	 * arise from this body.
	 */
	public BodyCompositionGoalDetailsDTO clone() throws CloneNotSupportedException
	{
		BodyCompositionGoalDetailsDTO v_clonned=new BodyCompositionGoalDetailsDTO();
		v_clonned.WaistCircumference=this.WaistCircumference;
		v_clonned.BodyFatPercentage=this.BodyFatPercentage;
		v_clonned.MuscleMassPercentage=this.MuscleMassPercentage;
		v_clonned.PantsFitLength=this.PantsFitLength;
		v_clonned.GoalGuid=this.GoalGuid;

		return v_clonned;
	}

	@Override
	public boolean CompareEntity(Entity p_Entity) {
		return this.equals(p_Entity);
	}

	/**
	 * Rethrows any CloneNotSupportedException as a DomainException with it set as the cause.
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

	@Override
	public String GetClassName() {

		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {

		return BodyCompositionGoalDetailsDTO.EVENT_ID;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (this.getClass() != obj.getClass())
			return false;
		BodyCompositionGoalDetailsDTO other = (BodyCompositionGoalDetailsDTO) obj;
		// Doubles are compared by bit pattern, not by ==. Two NaN values count as equal, while 0.0
		// and -0.0 differ because their bits differ.
		if (Double.doubleToLongBits(this.WaistCircumference) != Double.doubleToLongBits(other.WaistCircumference))
			return false;
		if (Double.doubleToLongBits(this.BodyFatPercentage) != Double.doubleToLongBits(other.BodyFatPercentage))
			return false;
		if (Double.doubleToLongBits(this.MuscleMassPercentage) != Double.doubleToLongBits(other.MuscleMassPercentage))
			return false;
		if (this.PantsFitLength != other.PantsFitLength)
			return false;
		if (this.GoalGuid == null) {
			if (other.GoalGuid != null)
				return false;
		} else if (!this.GoalGuid.equals(other.GoalGuid))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		long temp;
		// Hashes each double's bit pattern, matching equals, so 0.0 and -0.0 hash differently just
		// as they compare unequal.
		temp = Double.doubleToLongBits(this.WaistCircumference);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(this.BodyFatPercentage);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(this.MuscleMassPercentage);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + this.PantsFitLength;
		result = prime * result + ((this.GoalGuid == null) ? 0 : this.GoalGuid.hashCode());
		return result;
	}

}
