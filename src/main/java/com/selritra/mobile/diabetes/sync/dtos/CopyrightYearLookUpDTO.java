/*
 * Holds a pair of year strings, FromYear and ToYear, as a syncable DataObject with a CRUDOperation
 * flag that defaults to "U". Equality, hashing and cloning all work from the two year strings, and
 * DeepCloneEntity reaches its copy through clone.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

public class CopyrightYearLookUpDTO extends DataObject implements Cloneable {
	
	/**
	 * Read from the ObjectStreamClass descriptor when the class initializes rather than written as
	 * a literal; lookup returns null for a class that is not serializable, so this initializer
	 * relies on the class being Serializable.
	 */
	private static final long serialVersionUID = java.io.ObjectStreamClass.lookup(CopyrightYearLookUpDTO.class).getSerialVersionUID();
	public static final String TAG="CopyrightYearLookUpDTO";
	public static final String EVENT_ID="CopyrightYearLookUpDTO";
	/** The FromYear for the Type, of type String */
	public String FromYear;
	
	
	/** The ToYear for the Type, of type String */
	public String ToYear;
	
	
	public String CRUDOperation="U";
	
	@Override
	public boolean CompareEntity(com.selritra.framework.Entity input) {
		return this.equals(input);
		
	}
	
	
	
	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}
		
	/**
	 * Builds a new instance and copies the two year references; sharing them is enough because
	 * String is immutable.
	 */
	@Override
	public CopyrightYearLookUpDTO clone() throws CloneNotSupportedException {
		CopyrightYearLookUpDTO clone = new CopyrightYearLookUpDTO();
		
		clone.FromYear = this.FromYear;
		clone.ToYear = this.ToYear;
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
		return "CopyrightYearLookUpDTO";
	}



	/**
	 * With both fields null the result is 31 * (31 * 1 + 0) + 0 = 961; the fields are the same
	 * ones compared in equals, so equal objects hash alike.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((FromYear == null) ? 0 : FromYear.hashCode());
		result = prime * result + ((ToYear == null) ? 0 : ToYear.hashCode());
		return result;
	}



	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CopyrightYearLookUpDTO other = (CopyrightYearLookUpDTO) obj;
		if (FromYear == null) {
			if (other.FromYear != null)
				return false;
		} else if (!FromYear.equals(other.FromYear))
			return false;
		if (ToYear == null) {
			if (other.ToYear != null)
				return false;
		} else if (!ToYear.equals(other.ToYear))
			return false;
		return true;
	}
}
