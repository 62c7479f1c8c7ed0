/*
 * Holds one feedback message's meta information: a title, a message key and a list of option
 * entries. clone makes a new instance and, when the option list is present, fills a new
 * WDObjectList with a clone of each option, so the copy and the source share no option objects.
 * DeepCloneEntity wraps clone and turns CloneNotSupportedException into DomainException. equals,
 * reached through CompareEntity, and hashCode both cover Title, MessageKey and BPMessageOptions,
 * and leave CRUDOperation out.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class BPFeedbackMessageMetaInfoResponseUnitDTO extends DataObject  implements Cloneable
{
	/**
	 * This Unique ID is used for Serialization
	 */
	private static final long serialVersionUID = ObjectStreamClass.lookup(BPFeedbackMessageMetaInfoResponseUnitDTO.class).getSerialVersionUID();

	/**
	 * This represents the string that to be used for logging purpose
	 */
	public static final String TAG = "BPFeedbackMessageMetaInfoResponseUnitDTO";
	
	public static final String EVENT_ID = "BPFeedbackMessageMetaInfoResponseUnitDTO";
	
	/**
	 * This member variable is of type String
	 */
	public String Title;
	public String MessageKey;
	public String CRUDOperation = "U";
	/**
	 * clone casts each element to BPFeedbackMessageOptionsResponseUnitDTO, so any other element
	 * type gives a ClassCastException and a null element gives a NullPointerException.
	 */
	public IWDObjectList  BPMessageOptions;
	
	/**
	 * Creates a clone of the current object and returns the copy of teh same as the return value
	 */
	@Override
	public BPFeedbackMessageMetaInfoResponseUnitDTO clone() throws CloneNotSupportedException
	{
		BPFeedbackMessageMetaInfoResponseUnitDTO bpFeedbackMessageMetaInfoResponseUnitDTO = new BPFeedbackMessageMetaInfoResponseUnitDTO();
		bpFeedbackMessageMetaInfoResponseUnitDTO.Title = Title;
		bpFeedbackMessageMetaInfoResponseUnitDTO.MessageKey = MessageKey;
		// A null list stays null in the copy rather than becoming an empty list. This keeps equals
		// treating the source and the copy alike.
		if(BPMessageOptions != null)
		{
			IWDObjectList bpGlobalMessageOptionsList = new WDObjectList();
			// Indexes run from 0 to Count()-1, so an empty source list yields an empty, non-null
			// list in the copy.
			for(int i=0; i < BPMessageOptions.Count();i++)
			{
				BPFeedbackMessageOptionsResponseUnitDTO bpObj=(BPFeedbackMessageOptionsResponseUnitDTO)BPMessageOptions.GetItem(i);
				bpGlobalMessageOptionsList.AddItem(bpObj.clone());
			}
			bpFeedbackMessageMetaInfoResponseUnitDTO.BPMessageOptions = bpGlobalMessageOptionsList;
		}
		
		
		return bpFeedbackMessageMetaInfoResponseUnitDTO;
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
		BPFeedbackMessageMetaInfoResponseUnitDTO bpFeedbackMessageMetaInfoResponseUnitDTO = (BPFeedbackMessageMetaInfoResponseUnitDTO) obj;
		if (Title == null) {
			if (bpFeedbackMessageMetaInfoResponseUnitDTO.Title != null)
				return false;
		} else if (!Title.equals(bpFeedbackMessageMetaInfoResponseUnitDTO.Title))
			return false;
		
		if (MessageKey == null) {
			if (bpFeedbackMessageMetaInfoResponseUnitDTO.MessageKey != null)
				return false;
		} else if (!MessageKey.equals(bpFeedbackMessageMetaInfoResponseUnitDTO.MessageKey))
			return false;
		
		// Equality and hashing of the option list are delegated to the IWDObjectList
		// implementation's own equals and hashCode.
		if (BPMessageOptions == null) {
			if (bpFeedbackMessageMetaInfoResponseUnitDTO.BPMessageOptions != null)
				return false;
		} else if (!BPMessageOptions.equals(bpFeedbackMessageMetaInfoResponseUnitDTO.BPMessageOptions))
			return false;
			
		return true;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((Title == null) ? 0 : Title.hashCode());
		result = prime * result + ((MessageKey == null) ? 0 : MessageKey.hashCode());
		result = prime * result + ((BPMessageOptions == null) ? 0 : BPMessageOptions.hashCode());
		return result;
	}
}
