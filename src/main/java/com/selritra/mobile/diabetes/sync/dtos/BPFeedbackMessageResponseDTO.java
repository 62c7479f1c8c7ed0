/*
 * Wraps the list of feedback message entries carried in a response. clone builds a new
 * WDObjectList and adds a clone of each BPFeedbackMessageResponseUnitDTO. Each entry in turn
 * clones its meta info, and the meta info clones its options, so the whole tree is copied.
 * DeepCloneEntity exposes this copy through the Entity API, and equals and hashCode look only at
 * the list.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class BPFeedbackMessageResponseDTO extends DataObject  implements Cloneable
{
	/**
	 * This Unique ID is used for Serialization
	 */
	private static final long serialVersionUID = ObjectStreamClass.lookup(BPFeedbackMessageResponseDTO.class).getSerialVersionUID();

	/**
	 * This represents the string that to be used for logging purpose
	 */
	public static final String TAG = "BPFeedbackMessageResponseDTO";
	
	public static final String EVENT_ID = "BPFeedbackMessageResponseDTO";
	
	public String CRUDOperation = "U";
	/**
	 * Every element must be a BPFeedbackMessageResponseUnitDTO, because clone casts each one and
	 * fails on any other type or on a null element.
	 */
	public IWDObjectList  BPMessageContents;
	
	
	/**
	 * Creates a clone of the current object and returns the copy of teh same as the return value
	 */
	@Override
	public BPFeedbackMessageResponseDTO clone() throws CloneNotSupportedException
	{
		BPFeedbackMessageResponseDTO bpFeedbackMessageResponseDTO = new BPFeedbackMessageResponseDTO();
		// A null list stays null in the copy, while an empty one becomes a new empty list.
		if(BPMessageContents != null)
		{
			IWDObjectList bpFeedbackMessageResponseUnitDTOList =  new WDObjectList();
			for(int i=0; i< BPMessageContents.Count();i++)
			{
				BPFeedbackMessageResponseUnitDTO bpFeedbackMessageResponseUnitDTO = (BPFeedbackMessageResponseUnitDTO)BPMessageContents.GetItem(i);
				bpFeedbackMessageResponseUnitDTOList.AddItem(bpFeedbackMessageResponseUnitDTO.clone());
			}
			bpFeedbackMessageResponseDTO.BPMessageContents = bpFeedbackMessageResponseUnitDTOList;
		}
		
		
		return bpFeedbackMessageResponseDTO;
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
		BPFeedbackMessageResponseDTO bpFeedbackMessageResponseDTO = (BPFeedbackMessageResponseDTO) obj;
	
		// Two null lists make the objects equal. A null list against any list, even an empty one,
		// makes them unequal.
		if (BPMessageContents == null) {
			if (bpFeedbackMessageResponseDTO.BPMessageContents != null)
				return false;
		} else if (!BPMessageContents.equals(bpFeedbackMessageResponseDTO.BPMessageContents))
			return false;
		
		return true;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With a null list this returns 31*1+0 = 31.
		result = prime * result + ((BPMessageContents == null) ? 0 : BPMessageContents.hashCode());
		return result;
	}

}
