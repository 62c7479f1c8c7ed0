/*
 * Wraps a list of image attribute entries, each expected to be a FeedbackImageResponseUnitDTO, in
 * a DataObject the framework can copy and compare. clone builds a fresh instance and fills a new
 * WDObjectList with a clone of each entry, and DeepCloneEntity hands that copy out through the
 * Entity contract. equals, hashCode and CompareEntity look only at ImageAttributes, so two
 * instances holding equal lists compare equal whatever their CRUDOperation says.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class FeedbackImageResponseDTO extends DataObject implements
		Cloneable {

	/**
	 * The value comes from ObjectStreamClass.lookup when the class is initialized, not from a
	 * fixed literal.
	 */
	private static final long serialVersionUID = ObjectStreamClass.lookup(
			FeedbackImageResponseDTO.class).getSerialVersionUID();

	public static final String TAG = "FeedbackImageResponseDTO";

	public IWDObjectList ImageAttributes;

	/**
	 * Not copied by clone and not part of equals or hashCode, so a copy carries the initializer's
	 * value.
	 */
	public String CRUDOperation = "U";

	public static final String EVENT_ID = "FeedbackImageResponseDTO";

	public FeedbackImageResponseDTO() {
	}

	public FeedbackImageResponseDTO clone() throws CloneNotSupportedException {

		FeedbackImageResponseDTO returnDTO = new FeedbackImageResponseDTO();
		// A null list stays null in the copy, not an empty list, which keeps equals between
		// original and copy true.
		if (ImageAttributes != null) {
			WDObjectList tempImageAttributes = new WDObjectList();
			for (int i = 0; i < ImageAttributes.Count(); i++) {
				// Any entry that is not a FeedbackImageResponseUnitDTO makes this cast throw
				// ClassCastException, so the list must hold only that type.
				tempImageAttributes.AddItem(((FeedbackImageResponseUnitDTO) ImageAttributes
						.GetItem(i)).clone());
			}
			returnDTO.ImageAttributes = tempImageAttributes;
		}

		return returnDTO;

	}

	public String GetClassName() {
		return getClass().getSimpleName();
	}

	public String GetEventId() {
		return EVENT_ID;
	}

	public boolean CompareEntity(Entity entity) {
		return equals(entity);
	}

	/**
	 * Turns the checked CloneNotSupportedException into a DomainException and keeps the original
	 * as its cause.
	 */
	public Entity DeepCloneEntity() throws DomainException {
		try {
			return clone();
		} catch (CloneNotSupportedException e) {
			DomainException ex = new DomainException();
			ex.initCause(e);
			throw ex;
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same runtime class, so a subclass instance never equals a base
		// instance.
		if (getClass() != obj.getClass())
			return false;
		FeedbackImageResponseDTO other = (FeedbackImageResponseDTO) obj;
		if (ImageAttributes == null) {
			if (other.ImageAttributes != null)
				return false;
		} else if (!ImageAttributes.equals(other.ImageAttributes))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With a null list the result is 31 * 1 + 0 = 31.
		result = prime
				* result
				+ ((ImageAttributes == null) ? 0 : ImageAttributes.hashCode());
		return result;
	}

}
