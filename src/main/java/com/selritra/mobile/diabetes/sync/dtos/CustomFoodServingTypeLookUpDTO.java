/*
 * Describes one serving type with an internal name, a display name and a display order, plus a
 * CRUDOperation flag that defaults to "U". All three values feed equals, hashCode and clone, while
 * CompareEntity routes through equals and DeepCloneEntity routes through clone.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

public class CustomFoodServingTypeLookUpDTO extends DataObject implements Cloneable {
	
	private static final long serialVersionUID =  java.io.ObjectStreamClass.lookup(CustomFoodServingTypeLookUpDTO.class).getSerialVersionUID();
	public static final String TAG="CustomFoodServingTypeLookUpDTO";
	public static final String EVENT_ID="CustomFoodServingTypeLookUpDTO";

	public String ServingTypeName;
	public String ServingTypeDisplayName;
	/**
	 * Part of equality, so two entries with the same names but different positions compare
	 * unequal.
	 */
	public int DisplayOrder;
	public String CRUDOperation="U";
	
	@Override
	public boolean CompareEntity(com.selritra.framework.Entity input) {
		return this.equals(input);
		
	}
	
	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}
	
	@Override
	public CustomFoodServingTypeLookUpDTO clone() throws CloneNotSupportedException {
		CustomFoodServingTypeLookUpDTO clone = new CustomFoodServingTypeLookUpDTO();
		clone.ServingTypeName = this.ServingTypeName;
		clone.ServingTypeDisplayName = this.ServingTypeDisplayName;
		clone.DisplayOrder = this.DisplayOrder;
		return clone;
	}
	
	/**
	 * A CloneNotSupportedException from clone is rewrapped as a DomainException, with the original
	 * attached as its cause through initCause.
	 */
	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			return (Entity) this.clone();
		} catch (CloneNotSupportedException e) {
			DomainException de = new DomainException();
			de.initCause(e);
			throw de;

		}
	}
	@Override
	public String GetEventId() {
		return "CustomFoodServingTypeLookUpDTO";
	}

	/**
	 * With both names null and DisplayOrder 3, the running result goes 31, 961, 29794.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((ServingTypeName == null) ? 0 : ServingTypeName.hashCode());
		result = prime
				* result
				+ ((ServingTypeDisplayName == null) ? 0
						: ServingTypeDisplayName.hashCode());
		result = prime * result + DisplayOrder;
		return result;
	}

	/**
	 * Rejects any object whose runtime class differs, so an instance of a subclass never equals an
	 * instance of this class.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CustomFoodServingTypeLookUpDTO other = (CustomFoodServingTypeLookUpDTO) obj;
		if (ServingTypeName == null) {
			if (other.ServingTypeName != null)
				return false;
		} else if (!ServingTypeName.equals(other.ServingTypeName))
			return false;
		if (ServingTypeDisplayName == null) {
			if (other.ServingTypeDisplayName != null)
				return false;
		} else if (!ServingTypeDisplayName.equals(other.ServingTypeDisplayName))
			return false;
		if (DisplayOrder != other.DisplayOrder)
			return false;
		return true;
	}

	
}
