/*
 * Holds one part of a CGM feedback message: its key, fragment type, text, associated image ids and
 * viewed time. clone copies all five of those fields into a new instance, and equals and hashCode
 * use exactly those five. CRUDOperation is excluded from all three. DeepCloneEntity and
 * CompareEntity wrap clone and equals for the Entity API.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class CgmFeedbackMessageFragmentDTO extends DataObject implements
		Cloneable {
	private static final long serialVersionUID = ObjectStreamClass
			.lookup(CgmFeedbackMessageFragmentDTO.class).getSerialVersionUID();
	public static final String EVENT_ID = "CgmFeedbackMessageFragmentDTO";
	public static final String TAG = "CgmFeedbackMessageFragmentDTO";
	/**
	 * The four fragment kinds are 1 to 4. FragmentType is a plain int and is never checked against
	 * these values.
	 */
	public static final int FRAGMENT_TYPE_GREETING = 1;
	public static final int FRAGMENT_TYPE_GLUCOSE_SUMMARY = 2;
	public static final int FRAGMENT_TYPE_CLINICAL = 3;
	public static final int FRAGMENT_TYPE_ENGAGEMENT = 4;

	public String MessageKey;
	public int FragmentType;
	public String MessageContent;
	/**
	 * Kept as a single string. equals and hashCode compare it whole, without splitting or parsing.
	 */
	public String AssociatedImageIds;
	public long ViewedDateTime;
	public String CRUDOperation = "U";

	/**
	 * All fields are immutable strings or primitives, so copying each field gives a fully
	 * independent object. CRUDOperation stays at "U".
	 */
	public CgmFeedbackMessageFragmentDTO clone()
			throws CloneNotSupportedException {

		CgmFeedbackMessageFragmentDTO newObject = new CgmFeedbackMessageFragmentDTO();
		newObject.MessageKey = this.MessageKey;
		newObject.FragmentType = this.FragmentType;
		newObject.MessageContent = this.MessageContent;
		newObject.AssociatedImageIds = this.AssociatedImageIds;
		newObject.ViewedDateTime = this.ViewedDateTime;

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
		return CgmFeedbackMessageFragmentDTO.EVENT_ID;
	}

	/**
	 * An exact runtime class match is required, and string fields compare null-safely. Two
	 * fragments with the same content but different ViewedDateTime are not equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		CgmFeedbackMessageFragmentDTO other = (CgmFeedbackMessageFragmentDTO) obj;
		if (MessageKey == null) {
			if (other.MessageKey != null)
				return false;
		} else if (!MessageKey.equals(other.MessageKey))
			return false;
		if (FragmentType != other.FragmentType)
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
		if (ViewedDateTime != other.ViewedDateTime)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((MessageKey == null) ? 0 : MessageKey.hashCode());
		result = prime * result + FragmentType;
		result = prime * result
				+ ((MessageContent == null) ? 0 : MessageContent.hashCode());
		result = prime
				* result
				+ ((AssociatedImageIds == null) ? 0 : AssociatedImageIds
						.hashCode());
		// The time in millis is folded to an int by XORing its high and low halves, the same as
		// Long.hashCode.
		result = prime * result
				+ (int) (ViewedDateTime ^ (ViewedDateTime >>> 32));
		return result;
	}

}
