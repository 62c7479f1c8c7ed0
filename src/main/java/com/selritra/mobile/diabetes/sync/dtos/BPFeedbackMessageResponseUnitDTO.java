/*
 * Holds one feedback message as received: its key, text, tracking id, download frequency, a viewed
 * flag and viewed time, plus its meta info object. clone copies the scalar fields and deep-copies
 * the meta info through that object's own clone, which also copies its options. DeepCloneEntity
 * wraps clone to give the Entity-facing copy. equals, reached through CompareEntity, and hashCode
 * both use the key, text, frequency, tracking id, IsViewed, ViewedDateTime and meta info, so equal
 * objects hash alike. CRUDOperation and the transient AbsoluteCSSPath are left out of both.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class BPFeedbackMessageResponseUnitDTO extends DataObject  implements Cloneable
{
	/**
	 * This Unique ID is used for Serialization
	 */
	private static final long serialVersionUID = ObjectStreamClass.lookup(BPFeedbackMessageResponseUnitDTO.class).getSerialVersionUID();

	/**
	 * This represents the string that to be used for logging purpose
	 */
	public static final String TAG = "BPFeedbackMessageResponseUnitDTO";
	
	public static final String EVENT_ID = "BPFeedbackMessageResponseUnitDTO";
	
	
	/**
	 * This member variable is of type String
	 */
	public String MessageKey;
	public String MessageContentText;
	/**
	 * clone does not copy this field, so the copy keeps its initial "U".
	 */
	public String CRUDOperation = "U";
	public int NextDownloadFrequency;
	public String MessageTrackingId;
	public int IsViewed;
	public BPFeedbackMessageMetaInfoResponseUnitDTO BPMessageContentInfo;
	
	/**
	 * Transient, so Java serialization skips it and it reads back as null. clone copies it, but
	 * equals and hashCode ignore it.
	 */
	public transient String AbsoluteCSSPath;
	
	/**
	 * Creates a clone of the current object and returns the copy of teh same as the return value
	 */
	@Override
	public BPFeedbackMessageResponseUnitDTO clone() throws CloneNotSupportedException
	{
		BPFeedbackMessageResponseUnitDTO bpFeedbackMessageResponseUnitDTO = new BPFeedbackMessageResponseUnitDTO();
		
		bpFeedbackMessageResponseUnitDTO.MessageKey = MessageKey;
		bpFeedbackMessageResponseUnitDTO.MessageContentText = MessageContentText;
		bpFeedbackMessageResponseUnitDTO.NextDownloadFrequency = NextDownloadFrequency;
		bpFeedbackMessageResponseUnitDTO.MessageTrackingId = MessageTrackingId;
		bpFeedbackMessageResponseUnitDTO.IsViewed = IsViewed;
		bpFeedbackMessageResponseUnitDTO.AbsoluteCSSPath = AbsoluteCSSPath;
		bpFeedbackMessageResponseUnitDTO.ViewedDateTime = ViewedDateTime;
		
		// A null meta info stays null in the copy. Otherwise the copy gets its own meta info, so
		// changing the copy's options leaves the source's options untouched.
		if(BPMessageContentInfo != null)
		{
			bpFeedbackMessageResponseUnitDTO.BPMessageContentInfo = BPMessageContentInfo.clone();
		}
		
		return bpFeedbackMessageResponseUnitDTO;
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
	    
		BPFeedbackMessageResponseUnitDTO bpFeedbackMessageResponseUnitDTO = (BPFeedbackMessageResponseUnitDTO) obj;
		
		if (MessageKey == null) 
		{
			if (bpFeedbackMessageResponseUnitDTO.MessageKey != null)
			{	
				return false;
			}	
		} 
		else if (!MessageKey.equals(bpFeedbackMessageResponseUnitDTO.MessageKey))
		{
			return false;
		}	
		
		if (MessageContentText == null) 
		{
			if (bpFeedbackMessageResponseUnitDTO.MessageContentText != null)
			{	
				return false;
			}	
		} 
		else if (!MessageContentText.equals(bpFeedbackMessageResponseUnitDTO.MessageContentText))
		{
			return false;
		}	
		
		if(NextDownloadFrequency != bpFeedbackMessageResponseUnitDTO.NextDownloadFrequency)
		{
			return false;
		}
		
		if (MessageTrackingId == null) 
		{
			if (bpFeedbackMessageResponseUnitDTO.MessageTrackingId != null)
			{	
				return false;
			}	
		} 
		else if (!MessageTrackingId.equals(bpFeedbackMessageResponseUnitDTO.MessageTrackingId))
		{
			return false;
		}	
		
		if(IsViewed != bpFeedbackMessageResponseUnitDTO.IsViewed)
		{
			return false;
		}
		
		// A plain != comparison works here because ViewedDateTime is a primitive long, not a boxed
		// Long.
		if(ViewedDateTime != bpFeedbackMessageResponseUnitDTO.ViewedDateTime)
		{
			return false;
		}
		
		if (BPMessageContentInfo == null) 
		{
			if (bpFeedbackMessageResponseUnitDTO.BPMessageContentInfo != null)
			{	
				return false;
			}	
		} 
		else if (!BPMessageContentInfo.equals(bpFeedbackMessageResponseUnitDTO.BPMessageContentInfo))
		{
			return false;
		}	
		
		return true;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((MessageKey == null) ? 0 : MessageKey.hashCode());
		result = prime * result + ((MessageContentText == null) ? 0 : MessageContentText.hashCode());
		result = prime * result + NextDownloadFrequency;
		result = prime * result + ((MessageTrackingId == null) ? 0 : MessageTrackingId.hashCode());
		result = prime * result + IsViewed;
		// Folds the 64-bit time into an int by XOR of its high and low halves, the same rule
		// Long.hashCode uses. For example, 0x100000002 has a high half of 1 and a low half of 2,
		// so it folds to 3.
		result = prime * result + (int) (ViewedDateTime ^ (ViewedDateTime >>> 32));
		result = prime * result + ((BPMessageContentInfo == null) ? 0 : BPMessageContentInfo.hashCode());
		return result;
	}
	/**
	 * Declared after the methods, but it is an ordinary instance field that clone copies and
	 * equals and hashCode use. As a long it defaults to 0.
	 */
	public long ViewedDateTime;

}
