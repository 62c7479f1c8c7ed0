/*
 * Carries a single refill-lookup answer in RemindMeLaterFlag, and clone, equality and hash all
 * rest on that one int alone.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ProductRefillLookUpDTO extends DataObject implements Cloneable {

	public static final String EVENT_ID = "ProductRefillLookUpDTO";

	/**
	 * These are answer codes, but RemindMeLaterFlag is copied and compared as a plain int, so
	 * values outside 1 to 3 pass through unchanged.
	 */
	public static final int USER_ANSWER_YES = 1;

	public static final int USER_ANSWER_NO = 2;

	public static final int USER_ANSWER_REMIND_ME_LATER = 3;

	private static final long serialVersionUID = (ObjectStreamClass
			.lookup(ProductRefillLookUpDTO.class)).getSerialVersionUID();

	public String CRUDOperation;

	public int RemindMeLaterFlag;

	public static final String TAG = "ProductRefillLookUpDTO";

	public ProductRefillLookUpDTO() {
		CRUDOperation = "U";
	}

	/**
	 * The copy takes CRUDOperation "U" from the constructor, not the source's value.
	 */
	public ProductRefillLookUpDTO clone() throws CloneNotSupportedException {
		ProductRefillLookUpDTO productrefilllookupdto = new ProductRefillLookUpDTO();
		productrefilllookupdto.RemindMeLaterFlag = RemindMeLaterFlag;
		return productrefilllookupdto;
	}

	public boolean CompareEntity(Entity entity) {
		return equals(entity);
	}

	/**
	 * Any CloneNotSupportedException is wrapped in a DomainException that keeps it as the cause.
	 */
	public Entity DeepCloneEntity() throws DomainException {
		try {
			return clone();
		} catch(CloneNotSupportedException _ex) {
			DomainException ex = new DomainException();
			ex.initCause(_ex);
			throw ex;
		}
		
	}

	public String GetClassName() {
		return getClass().getSimpleName();
	}

	public String GetEventId() {
		return "ProductRefillLookUpDTO";
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;
		ProductRefillLookUpDTO productrefilllookupdto = (ProductRefillLookUpDTO) obj;
		if (RemindMeLaterFlag != productrefilllookupdto.RemindMeLaterFlag) return false;
		return true;
	}

	public int hashCode() {
		// This equals 31 * 1 + flag, as in the other DTOs here, so a flag of 3 hashes to 34.
		return 31 + RemindMeLaterFlag;
	}

}
