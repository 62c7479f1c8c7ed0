/*
 * Holds one option as a Key and Value pair tagged with the MessageKey of the message it belongs
 * to. clone copies the three Strings into a fresh instance, and the message DTO relies on it when
 * copying its option list. equals and hashCode cover exactly those three Strings and leave
 * CRUDOperation out, and CompareEntity and DeepCloneEntity route through them for the Entity
 * contract.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class FeedbackMessageOptionsResponseUnitDTO extends DataObject implements
		Cloneable {

	private static final long serialVersionUID = ObjectStreamClass.lookup(
			FeedbackMessageOptionsResponseUnitDTO.class).getSerialVersionUID();

	public static final String TAG = "FeedbackMessageOptionsResponseUnitDTO";

	public String Key;
	public String Value;
	/**
	 * Repeats the owning message's key on each option; equals compares it, so the same Key and
	 * Value under different messages are not equal.
	 */
	public String MessageKey;

	public String CRUDOperation = "U";

	public static final String EVENT_ID = "FeedbackMessageOptionsResponseUnitDTO";

	public FeedbackMessageOptionsResponseUnitDTO() {
	}

	/**
	 * Strings are immutable, so copying the references makes the copy independent of the original.
	 */
	public FeedbackMessageOptionsResponseUnitDTO clone()
			throws CloneNotSupportedException {

		FeedbackMessageOptionsResponseUnitDTO returnDTO = new FeedbackMessageOptionsResponseUnitDTO();
		returnDTO.Key = Key;
		returnDTO.Value = Value;
		returnDTO.MessageKey = MessageKey;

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
	 * Any CloneNotSupportedException is rethrown as a DomainException, with the original kept as
	 * its cause.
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
		// Exact class match, so subclasses never compare equal to this class.
		if (getClass() != obj.getClass())
			return false;
		FeedbackMessageOptionsResponseUnitDTO other = (FeedbackMessageOptionsResponseUnitDTO) obj;
		if (Key == null) {
			if (other.Key != null)
				return false;
		} else if (!Key.equals(other.Key))
			return false;
		if (Value == null) {
			if (other.Value != null)
				return false;
		} else if (!Value.equals(other.Value))
			return false;
		if (MessageKey == null) {
			if (other.MessageKey != null)
				return false;
		} else if (!MessageKey.equals(other.MessageKey))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// For Key "a" (hash 97) with the other two null: 31 + 97 = 128, then 128 * 31 = 3968, then
		// 3968 * 31 = 123008.
		result = prime * result + ((Key == null) ? 0 : Key.hashCode());
		result = prime * result + ((Value == null) ? 0 : Value.hashCode());
		result = prime * result
				+ ((MessageKey == null) ? 0 : MessageKey.hashCode());
		return result;
	}

}
