/*
 * Holds one selectable option of a weight-feedback message as a key/value pair, plus the key of
 * the message it belongs to. Equality and hashing cover Key, Value and MessageKey, so two options
 * with the same three strings count as the same entity. clone, which DeepCloneEntity calls, copies
 * these strings into a new instance. CRUDOperation is neither compared nor copied.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class WeightFeedbackMessageOptionsResponseUnitDTO extends DataObject
      implements Cloneable
{

	private static final long serialVersionUID = ObjectStreamClass.lookup(
			WeightFeedbackMessageOptionsResponseUnitDTO.class)
			.getSerialVersionUID();
	public static final String TAG = "WeightFeedbackMessageOptionsResponseUnitDTO";
	public static final String EVENT_ID = "WeightFeedbackMessageOptionsResponseUnitDTO";

	@Override
	public String GetClassName()
	{
		return getClass().getSimpleName();
	}

	public String CRUDOperation = "U";
	public String Key;
	public String Value;
	public String MessageKey;

	@Override
	public String GetEventId()
	{
		return EVENT_ID;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		WeightFeedbackMessageOptionsResponseUnitDTO other = (WeightFeedbackMessageOptionsResponseUnitDTO) obj;
		// Key, Value and MessageKey are compared in turn, and the first mismatch returns false;
		// two nulls count as equal.
		if (Key == null)
		{
			if (other.Key != null)
				return false;
		}
		else if (!Key.equals(other.Key))
			return false;
		if (Value == null)
		{
			if (other.Value != null)
				return false;
		}
		else if (!Value.equals(other.Value))
			return false;
		if (MessageKey == null)
		{
			if (other.MessageKey != null)
				return false;
		}
		else if (!MessageKey.equals(other.MessageKey))
			return false;
		return true;
	}

	@Override
	public boolean CompareEntity(Entity entity)
	{
		// CompareEntity gives the framework the same value equality as equals, so it returns false
		// for any other entity class.
		return this.equals(entity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException
	{
		Entity returnVal = null;
		try
		{
			returnVal = this.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			// The CloneNotSupportedException is wrapped in a DomainException with the original set
			// as its cause.
			DomainException domainEx = new DomainException();
			domainEx.initCause(ex);
			throw domainEx;
		}
		return returnVal;
	}

	@Override
	public int hashCode()
	{
		// For example, if Key and Value are null and MessageKey hashes to h, the result is
		// 31*(31*(31*1+0)+0)+h = 29791+h.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((Key == null) ? 0 : Key.hashCode());
		result = prime * result + ((Value == null) ? 0 : Value.hashCode());
		result = prime * result
				+ ((MessageKey == null) ? 0 : MessageKey.hashCode());
		return result;
	}

	@Override
	public WeightFeedbackMessageOptionsResponseUnitDTO clone()
			throws CloneNotSupportedException
	{
		// A shallow copy is enough here because every copied field is an immutable String.
		WeightFeedbackMessageOptionsResponseUnitDTO feedbackMessages = new WeightFeedbackMessageOptionsResponseUnitDTO();
		feedbackMessages.Key = this.Key;
		feedbackMessages.Value = this.Value;
		feedbackMessages.MessageKey = this.MessageKey;
		return feedbackMessages;

	}

}
