/*
 * Holds one prescription refill record: refills left and prescribed, two long time values for the
 * last refill and the expiry, and the Rx number. As a DataObject it reports a fixed event id and
 * its simple class name. It also fills the framework's Entity hooks: CompareEntity defers to
 * equals, and DeepCloneEntity calls clone, which copies the five refill fields into a freshly
 * constructed instance. equals and hashCode both use exactly those five fields, so equal records
 * always hash alike in hashed collections.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class RxRefillLookUpDTO extends DataObject implements Cloneable
{

	public static final String TAG = "RxRefillLookUpDTO";
	
	
	/**
	 * <DataObject> RxRefillLookUpDTO 
		<Info> 
		EventID RxRefillLookUpDTO 
		Tag RxRefillLookUpDTO 
		</Info> 
		<Variables>	 
		<Variable> TOTAL REFILL LEFT Integer int TotalRefillLeft </Variable>
		<Variable> TOTAL REFILL PRESCRIBED Integer int TotalRefillPrescribed </Variable>
		<Variable> LAST REFILL DATE LONG long LastRefillDateInMillis</Variable>
		<Variable> RX EXPIRATION DATE LONG long RxExpirationDateInMillis</Variable>
		<Variable> RX NUMBER String String RxNumber</Variable>
		</Variables> 
		</DataObject>
	 */

	@Override
	public RxRefillLookUpDTO clone() throws CloneNotSupportedException {
		// The copy is built with the constructor, not Object.clone, so it starts with
		// CRUDOperation "U" whatever this object holds; RxNumber is shared, which is harmless
		// because String is immutable.
		RxRefillLookUpDTO RxRefillLookUpDTO = new RxRefillLookUpDTO();
		RxRefillLookUpDTO.TotalRefillLeft = this.TotalRefillLeft;
		RxRefillLookUpDTO.TotalRefillPrescribed = this.TotalRefillPrescribed;
		RxRefillLookUpDTO.LastRefillDateInMillis = this.LastRefillDateInMillis;
		RxRefillLookUpDTO.RxExpirationDateInMillis = this.RxExpirationDateInMillis;
		RxRefillLookUpDTO.RxNumber = this.RxNumber;
		return RxRefillLookUpDTO;
	}
	public static final String EVENT_ID = "RxRefillLookUpDTO";
	/**
	 * SerialVersionID
	 */
	private static final long serialVersionUID = ObjectStreamClass.lookup(RxRefillLookUpDTO.class).getSerialVersionUID();

	
	public int TotalRefillLeft;
	public int TotalRefillPrescribed;
	public long LastRefillDateInMillis;
	public long RxExpirationDateInMillis;
	public String RxNumber;

	/**
	 * Left out of equals and hashCode, so two records that differ only here compare equal.
	 */
	public String CRUDOperation;
	
	public RxRefillLookUpDTO() {
		super();
		CRUDOperation = "U";
	}	
	
	@Override
	public boolean CompareEntity(Entity entity) {
		// Returns false for null or for any entity not exactly of this class, since equals checks
		// getClass.
		return this.equals(entity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		Entity clonedVar = null;
		// Any CloneNotSupportedException from clone is rethrown as the framework's
		// DomainException, with the original kept as its cause.
		try {
			clonedVar = this.clone();
		} catch (CloneNotSupportedException e) {
			DomainException de = new DomainException();
			de.initCause(e);
			throw de;
		}
		return clonedVar;
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return RxRefillLookUpDTO.EVENT_ID;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// An exact class match, not instanceof, so a subclass instance never equals a base
		// instance and equals stays symmetric.
		if (getClass() != obj.getClass())
			return false;
		RxRefillLookUpDTO other = (RxRefillLookUpDTO) obj;
		if (this.TotalRefillLeft != other.TotalRefillLeft)
			return false;
		
		if (this.TotalRefillPrescribed != other.TotalRefillPrescribed)
			return false;
		
		if (this.LastRefillDateInMillis != other.LastRefillDateInMillis)
			return false;
		
		if (this.RxExpirationDateInMillis != other.RxExpirationDateInMillis)
			return false;
		
		// Two null RxNumbers count as equal; null against a non-null value does not.
		if (this.RxNumber == null) {
			if (other.RxNumber != null)
				return false;
		} else if (!this.RxNumber.equals(other.RxNumber))
			return false;
		
		return true;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + TotalRefillLeft;
		result = prime * result + TotalRefillPrescribed;
		// Folds the 64-bit value into 32 bits by XORing its high and low halves: 4294967301 has
		// high word 1 and low word 5, giving low word 5 ^ 1 = 4, which the int cast keeps.
		result = prime * result + (int) (LastRefillDateInMillis ^ (LastRefillDateInMillis >>> 32));
		result = prime * result + (int) (RxExpirationDateInMillis ^ (RxExpirationDateInMillis >>> 32));
		result = prime * result + ((RxNumber == null) ? 0 : RxNumber.hashCode());
		return result;
	}	
	
}//End clas..............
