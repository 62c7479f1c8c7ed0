/*
 * Wraps the list of weight-feedback messages returned in a response. Equality and hashing depend
 * only on that list. clone rebuilds the list and clones each WeightFeedbackMessageResponseUnitDTO
 * in it, which in turn clones its metadata and options, so the whole tree is copied.
 * DeepCloneEntity exposes this copy to the framework.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class WeightFeedbackMessageResponseDTO extends DataObject implements
		Cloneable
{

	private static final long serialVersionUID = ObjectStreamClass.lookup(
			WeightFeedbackMessageResponseDTO.class).getSerialVersionUID();
	public static final String TAG = "WeightFeedbackMessageResponseDTO";
	public static final String EVENT_ID = "WeightFeedbackMessageResponseDTO";
	/**
	 * Each item is expected to be a WeightFeedbackMessageResponseUnitDTO, because clone casts
	 * items to that type.
	 */
	public IWDObjectList WeightMessageContents;

	@Override
	public String GetClassName()
	{
		return getClass().getSimpleName();
	}

	public String CRUDOperation = "U";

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
		WeightFeedbackMessageResponseDTO other = (WeightFeedbackMessageResponseDTO) obj;
		// Only the message list takes part in equality; a null list equals only another null list.
		if (WeightMessageContents == null)
		{
			if (other.WeightMessageContents != null)
				return false;
		}
		else if (!WeightMessageContents.equals(other.WeightMessageContents))
			return false;
		return true;
	}

	@Override
	public boolean CompareEntity(Entity entity)
	{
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
			DomainException domainEx = new DomainException();
			domainEx.initCause(ex);
			throw domainEx;
		}
		return returnVal;
	}

	@Override
	public int hashCode()
	{
		// With a null list the result is 31*1+0 = 31.
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((WeightMessageContents == null) ? 0 : WeightMessageContents
						.hashCode());
		return result;
	}

	@Override
	public WeightFeedbackMessageResponseDTO clone()
			throws CloneNotSupportedException
	{
		WeightFeedbackMessageResponseDTO feedbackMessages = new WeightFeedbackMessageResponseDTO();

		// A null list stays null in the copy instead of being replaced by an empty one.
		if (this.WeightMessageContents != null)
		{
			WDObjectList weightMessageContents = new WDObjectList();
			for (int i = 0; i < this.WeightMessageContents.Count(); i++)
			{
				// Each message is cloned in index order, so the copy keeps the source's order; any
				// item of another type throws ClassCastException.
				weightMessageContents
						.AddItem(((WeightFeedbackMessageResponseUnitDTO) this.WeightMessageContents
								.GetItem(i)).clone());
			}
			feedbackMessages.WeightMessageContents = weightMessageContents;
		}

		return feedbackMessages;

	}
}
