/*
 * Holds five values for a button: NextPageNumber, Text, IsStepCompleted, an int RefreshData and
 * ActionPlanID. clone makes a field-by-field copy, and DeepCloneEntity and CompareEntity adapt
 * clone and equals to the framework Entity calls. equals and hashCode use the same five fields and
 * leave CRUDOperation out.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class PositiveButtonDTO extends DataObject implements Cloneable {

	public static final String	TAG					= "PositiveButtonDTO";
	public static final String	EVENT_ID			= "PositiveButtonDTO";

	private static final long	serialVersionUID	= ObjectStreamClass.lookup(PositiveButtonDTO.class).getSerialVersionUID();

	public String				CRUDOperation		= "U";
	public String NextPageNumber;
	public String Text;
	/**
	 * Kept as a String rather than a boolean, so equals compares it by its text.
	 */
	public String IsStepCompleted;
	/**
	 * REFRESH_DATA_TRUE at the end of the class names the value 1 for this field; an unset field
	 * reads 0.
	 */
	public int RefreshData;
	public String ActionPlanID;

	public PositiveButtonDTO clone() throws CloneNotSupportedException {
		PositiveButtonDTO clone = new PositiveButtonDTO();
		clone.NextPageNumber = this.NextPageNumber;
		clone.Text = this.Text;
		clone.IsStepCompleted = this.IsStepCompleted;
		clone.RefreshData = this.RefreshData;
		clone.ActionPlanID = this.ActionPlanID;
		return clone;
	}

	public boolean CompareEntity(Entity entity) {
		if (equals(entity)) {
			return true;
		}
		return false;
	}

	public Entity DeepCloneEntity() throws DomainException {
		try {
			return clone();
		} catch (CloneNotSupportedException e) {
			DomainException exception = new DomainException();
			exception.initCause(e);
			throw exception;
		}
	}

	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	public String GetEventId() {
		return EVENT_ID;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The exact class check keeps equals symmetric, because a subclass instance never equals
		// this class.
		if (getClass() != obj.getClass())
			return false;
		PositiveButtonDTO other = (PositiveButtonDTO) obj;
		if (NextPageNumber == null) {
			if (other.NextPageNumber != null)
				return false;
		} else if (!NextPageNumber.equals(other.NextPageNumber))
			return false;
		if (Text == null) {
			if (other.Text != null)
				return false;
		} else if (!Text.equals(other.Text))
			return false;
		if (IsStepCompleted == null) {
			if (other.IsStepCompleted != null)
				return false;
		} else if (!IsStepCompleted.equals(other.IsStepCompleted))
			return false;
		if (RefreshData != other.RefreshData)
			return false;
		if (ActionPlanID == null) {
			if (other.ActionPlanID != null)
				return false;
		} else if (!ActionPlanID.equals(other.ActionPlanID))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((NextPageNumber == null) ? 0 : NextPageNumber.hashCode());
		result = prime * result + ((Text == null) ? 0 : Text.hashCode());
		result = prime * result + ((IsStepCompleted == null) ? 0 : IsStepCompleted.hashCode());
		// RefreshData enters as its raw int. With every string null and RefreshData 1, the steps
		// give 31, 961, 29791, then 923522, and 28629182 after ActionPlanID.
		result = prime * result + RefreshData;
		result = prime * result + ((ActionPlanID == null) ? 0 : ActionPlanID.hashCode());
		return result;
	}

	public static final int REFRESH_DATA_TRUE = 1;
}
