/*
 * Holds a lookup form of a CGM feedback message fragment: key, fragment type, text and image ids,
 * with no viewed time. clone, equals and hashCode all work on those four fields and ignore
 * CRUDOperation. DeepCloneEntity and CompareEntity forward to clone and equals.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class CgmFeedbackMessageFragmentLookUpDTO extends DataObject implements
		Cloneable {
	private static final long serialVersionUID = ObjectStreamClass
			.lookup(CgmFeedbackMessageFragmentLookUpDTO.class)
			.getSerialVersionUID();
	public static final String EVENT_ID = "CgmFeedbackMessageFragmentLookUpDTO";
	public static final String TAG = "CgmFeedbackMessageFragmentLookUpDTO";
	/**
	 * These have the same values as the constants in CgmFeedbackMessageFragmentDTO but are
	 * declared separately, so a change to one set does not carry over to the other.
	 */
	public static final int FRAGMENT_TYPE_GREETING = 1;
	public static final int FRAGMENT_TYPE_GLUCOSE_SUMMARY = 2;
	public static final int FRAGMENT_TYPE_CLINICAL = 3;
	public static final int FRAGMENT_TYPE_ENGAGEMENT = 4;

	public String MessageKey;
	public int FragmentType;
	public String MessageContent;
	public String AssociatedImageIds;
	public String CRUDOperation = "U";

	/**
	 * A copy of four immutable or primitive fields gives an independent object. CRUDOperation
	 * resets to "U".
	 */
	public CgmFeedbackMessageFragmentLookUpDTO clone()
			throws CloneNotSupportedException {

		CgmFeedbackMessageFragmentLookUpDTO newObject = new CgmFeedbackMessageFragmentLookUpDTO();
		newObject.FragmentType = this.FragmentType;
		newObject.MessageKey = this.MessageKey;
		newObject.MessageContent = this.MessageContent;
		newObject.AssociatedImageIds = this.AssociatedImageIds;
		return newObject;
	}

	public boolean CompareEntity(Entity entity) {
		return equals(entity);
	}

	public Entity DeepCloneEntity() throws DomainException {
		try {
			return clone();
		} catch (CloneNotSupportedException e) {
			throw (DomainException) new DomainException().initCause(e);
		}
	}

	public String GetClassName() {
		Class<? extends Object> thisClass = getClass();
		return thisClass.getSimpleName();
	}

	public String GetEventId() {
		return CgmFeedbackMessageFragmentLookUpDTO.EVENT_ID;
	}

	/**
	 * Compares FragmentType first, then the three strings null-safely. Only an instance of exactly
	 * this class can be equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CgmFeedbackMessageFragmentLookUpDTO other = (CgmFeedbackMessageFragmentLookUpDTO) obj;
		if (FragmentType != other.FragmentType)
			return false;
		if (MessageKey == null) {
			if (other.MessageKey != null)
				return false;
		} else if (!MessageKey.equals(other.MessageKey))
			return false;
		if (MessageContent == null) {
			if (other.MessageContent != null)
				return false;
		} else if (!MessageContent.equals(other.MessageContent))
			return false;
		if (AssociatedImageIds == null) {
			if (other.AssociatedImageIds != null)
				return false;
		} else if (!AssociatedImageIds.equals(other.AssociatedImageIds))
			return false;
		return true;
	}

	/**
	 * Example with FragmentType = 2 and all strings null: 31 + 2 = 33, then 33 * 31 = 1023, 1023 *
	 * 31 = 31713, and 31713 * 31 = 983103.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + FragmentType;
		result = prime * result
				+ ((MessageKey == null) ? 0 : MessageKey.hashCode());
		result = prime * result
				+ ((MessageContent == null) ? 0 : MessageContent.hashCode());
		result = prime
				* result
				+ ((AssociatedImageIds == null) ? 0 : AssociatedImageIds
						.hashCode());
		return result;
	}

}
