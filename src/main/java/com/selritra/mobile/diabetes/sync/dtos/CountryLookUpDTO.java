/*
 * Describes one country entry with an integer ID, a display name, a country code and two int flags
 * for default and applicable, plus a CRUDOperation flag that defaults to "U". The flag constants
 * use 1 for yes and 2 for no. Equality and hashing cover the ID, both strings and both flags, and
 * DeepCloneEntity produces its copy through clone.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

public class CountryLookUpDTO extends DataObject implements Cloneable {
	
	private static final long serialVersionUID =  java.io.ObjectStreamClass.lookup(CountryLookUpDTO.class).getSerialVersionUID();
	public static final String TAG="CountryLookUpDTO";
	public static final String EVENT_ID="CountryLookUpDTO";

	/** The ID for the Type, of type int */
	public int ID;

	/** The DisplayName for the Type, of type String */
	public String DisplayName;

	/** The CountryCode for the Type, of type String */
	public String CountryCode;
	/**
	 * A new instance holds 0 here and in IsApplicable, which is neither the yes value nor the no
	 * value, so an unset flag can be told apart from an explicit no.
	 */
	public int IsDefault;
	public int IsApplicable;
	public static final int IS_DEFAULT_YES =1;
	public static final int IS_DEFAULT_NO = 2;
	public static final int IS_APPLICABLE_YES =1;
	public static final int IS_APPLICABLE_NO = 2;
	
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
	public CountryLookUpDTO clone() throws CloneNotSupportedException {
		CountryLookUpDTO clone = new CountryLookUpDTO();
		clone.ID = this.ID;
		clone.DisplayName = this.DisplayName;
		clone.CountryCode = this.CountryCode;
		clone.IsDefault = this.IsDefault;
		clone.IsApplicable = this.IsApplicable;
		return clone;
	}
	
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
		return "CountryLookUpDTO";
	}
	/**
	 * The ID and the two flags are added as raw ints; with ID 1, both strings null and both flags
	 * 0 the running result goes 32, 992, 30752, 953312, 29552672.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ID;
		result = prime * result
				+ ((DisplayName == null) ? 0 : DisplayName.hashCode());
		result = prime * result
				+ ((CountryCode == null) ? 0 : CountryCode.hashCode());
		result = prime * result + IsDefault;
		result = prime * result + IsApplicable;
		return result;
	}

	/**
	 * The getClass test means an instance never equals a subclass instance, even with matching
	 * fields, and CompareEntity inherits that rule.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CountryLookUpDTO other = (CountryLookUpDTO) obj;
		if (ID != other.ID)
			return false;
		if (DisplayName == null) {
			if (other.DisplayName != null)
				return false;
		} else if (!DisplayName.equals(other.DisplayName))
			return false;
		if (CountryCode == null) {
			if (other.CountryCode != null)
				return false;
		} else if (!CountryCode.equals(other.CountryCode))
			return false;
		if (IsDefault != other.IsDefault)
			return false;
		if (IsApplicable != other.IsApplicable)
			return false;
		return true;
	}
	
	
}
