/*
 * Holds one selectable option of a feedback message: a key, a value and the key of the message it
 * belongs to. clone copies the three strings into a new instance, and DeepCloneEntity wraps that
 * for the Entity API. CompareEntity, equals and hashCode all work on those three strings with
 * null-safe comparison. BPFeedbackMessageMetaInfoResponseUnitDTO casts its list elements to this
 * type when it clones its options.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class BPFeedbackMessageOptionsResponseUnitDTO extends DataObject  implements Cloneable
{
	/**
	 * This Unique ID is used for Serialization
	 */
	private static final long serialVersionUID = ObjectStreamClass.lookup(BPFeedbackMessageOptionsResponseUnitDTO.class).getSerialVersionUID();

	/**
	 * This represents the string that to be used for logging purpose
	 */
	public static final String TAG = "BPFeedbackMessageOptionsResponseUnitDTO";
	
	public static final String EVENT_ID = "BPFeedbackMessageOptionsResponseUnitDTO";
	
	/**
	 * This member variable is of type String
	 */
	public String Key;
	public String Value;
	public String MessageKey;
	/**
	 * clone does not copy this field, and equals and hashCode ignore it, so two options that
	 * differ only here compare equal.
	 */
	public String CRUDOperation = "U";
	
	
	/**
	 * Creates a clone of the current object and returns the copy of teh same as the return value
	 */
	@Override
	public BPFeedbackMessageOptionsResponseUnitDTO clone() throws CloneNotSupportedException
	{
		// Using new means this body never throws CloneNotSupportedException; the throws clause
		// keeps the override signature.
		BPFeedbackMessageOptionsResponseUnitDTO bpFeedbackMessageOptionsResponseUnitDTO = new BPFeedbackMessageOptionsResponseUnitDTO();
		bpFeedbackMessageOptionsResponseUnitDTO.Key = Key;
		bpFeedbackMessageOptionsResponseUnitDTO.Value = Value;
		bpFeedbackMessageOptionsResponseUnitDTO.MessageKey = MessageKey;
		
		
		return bpFeedbackMessageOptionsResponseUnitDTO;
	}

	@Override
	public boolean CompareEntity(Entity entity) {
		return equals(entity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException 
	{
		Entity addressDTO;
		
		try 
		{
			addressDTO = (Entity) clone();
		} 
		catch (CloneNotSupportedException e) 
		{
			DomainException exception = new DomainException();
			exception.initCause(e);
			throw exception;
		}
		
		return  addressDTO;
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}
	
	@Override
	public boolean equals(Object obj) {
	    if (this == obj)
	        return true;
	    if (obj == null)
	        return false;
	    if (getClass() != obj.getClass())
	        return false;
		BPFeedbackMessageOptionsResponseUnitDTO bpFeedbackMessageOptionsResponseUnitDTO = (BPFeedbackMessageOptionsResponseUnitDTO) obj;
		// Each field is compared null-safely: two nulls match, a null against a non-null does not,
		// and otherwise String.equals decides. For example, a Key of null against "A" returns
		// false at once, and the later fields are not checked.
		if (Key == null) {
			if (bpFeedbackMessageOptionsResponseUnitDTO.Key != null)
				return false;
		} else if (!Key.equals(bpFeedbackMessageOptionsResponseUnitDTO.Key))
			return false;
		
		if (Value == null) {
			if (bpFeedbackMessageOptionsResponseUnitDTO.Value != null)
				return false;
		} else if (!Value.equals(bpFeedbackMessageOptionsResponseUnitDTO.Value))
			return false;
		
		if (MessageKey == null) {
			if (bpFeedbackMessageOptionsResponseUnitDTO.MessageKey != null)
				return false;
		} else if (!MessageKey.equals(bpFeedbackMessageOptionsResponseUnitDTO.MessageKey))
			return false;
		
		
		return true;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With Key, Value and MessageKey all null, result goes 1 → 31 → 961 → 29791.
		result = prime * result + ((Key == null) ? 0 : Key.hashCode());
		result = prime * result + ((Value == null) ? 0 : Value.hashCode());
		result = prime * result + ((MessageKey == null) ? 0 : MessageKey.hashCode());
		return result;
	}

	
}
