/*
 * Holds one feedback message's title, message key and a list of option entries, with value-based
 * equality, hashing and deep copying. equals and hashCode both use Title, MessageKey and
 * SleepApneaCheckinMessageOptions and ignore CRUDOperation. clone copies the two Strings and
 * rebuilds the options list from clones of each
 * SleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO. DeepCloneEntity returns that copy as an
 * Entity and turns a CloneNotSupportedException into a DomainException.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class SleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO extends DataObject implements Cloneable{
	
	private static final long serialVersionUID = ObjectStreamClass.lookup(SleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO.class).getSerialVersionUID();
	public String CRUDOperation = "U";
	public String Title;
	public String MessageKey;
	public IWDObjectList SleepApneaCheckinMessageOptions;
	public static final String EVENT_ID = "SleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO";
	public static final String TAG = SleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO.EVENT_ID;
	
/**
 * Constructor SleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO
 */
	public SleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO()
	{
		
	}
	
	
	
	@Override
	public String GetEventId()
	{
		return SleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO.EVENT_ID;
	}
	
	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}

	@Override
	public boolean equals(Object obj)
	{
		// Every field check below can only clear the flag, so a mismatch in any one of the three
		// fields makes the result false.
		boolean isEquals = true;
		if (this == obj) {
      isEquals = true;
    }
    else if (obj == null){
      isEquals = false;
		}
    else if (this.getClass() != obj.getClass()) {
      isEquals = false;
    }
    else
		{
			SleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO other = (SleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO) obj;
			// A null field matches only another null; a non-null String is compared with
			// String.equals.
			if (this.Title == null)
			{
				if (other.Title != null) {
          isEquals = false;
        }
      }
			else if (this.Title.equals(other.Title) == false){
        isEquals = false;
      }
      if (this.MessageKey == null)
			{
				if (other.MessageKey != null) {
          isEquals = false;
        }
      }
			else if (this.MessageKey.equals(other.MessageKey) == false) {
        isEquals = false;
      }
			// The options list is compared through the list's own equals, with the same null rule
			// as the Strings.
			if (this.SleepApneaCheckinMessageOptions == null)
			{
				if (other.SleepApneaCheckinMessageOptions != null) {
          isEquals = false;
        }
      }
			else if (this.SleepApneaCheckinMessageOptions.equals(other.SleepApneaCheckinMessageOptions) == false) {
        isEquals = false;
      }
			
		}
		
		return isEquals;
	}	
		
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((Title == null) ? 0 : Title.hashCode());
		result = prime * result + ((MessageKey == null) ? 0 : MessageKey.hashCode());
		// With all three fields null, the result runs 1, 31, 961, 29791.
		result = prime * result + ((SleepApneaCheckinMessageOptions == null) ? 0 : SleepApneaCheckinMessageOptions.hashCode());
		return result;
	}
	
	@Override
	public boolean CompareEntity(Entity entity)
	{
		return this.equals(entity);
	}
	
	/**
	 * DeepCloneEntity
	 *
	 * @return Entity
	 */
	public Entity DeepCloneEntity() throws DomainException {
		final Entity myClone;
		
		try {
			myClone = this.clone();			
		} catch (final CloneNotSupportedException e) {
			// The DomainException carries the CloneNotSupportedException as its cause, so callers
			// can still see the original failure.
			final DomainException domainException = new DomainException();
			domainException.initCause(e);
			throw domainException;
		}		
		
		return myClone;		
	}
	
	/**
	* clone
	 * @throws CloneNotSupportedException 
	*/
	@Override
	public SleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO clone() throws CloneNotSupportedException
	{
		// The fresh instance keeps the default CRUDOperation "U" because that field is not copied.
		SleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO newDTO = new SleepApneaCheckinFeedbackMessageMetaInfoResponseUnitDTO();
		newDTO.Title = this.Title;
		newDTO.MessageKey = this.MessageKey;
		// A null options list stays null in the copy. A non-null one, even an empty one, becomes a
		// new WDObjectList, so the copy and the source never share a list object.
		if(this.SleepApneaCheckinMessageOptions != null)
		{
			WDObjectList sleepMessageOptionsList = new WDObjectList();
			SleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO checkinFeedbackMessageOptionsResponseUnitDTO = null;
			for(int iIterator = 0; iIterator < this.SleepApneaCheckinMessageOptions.Count(); iIterator++)
			{
				// Each item is cast to SleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO, so
				// a list holding any other type fails here with ClassCastException.
				checkinFeedbackMessageOptionsResponseUnitDTO = (SleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO)this.SleepApneaCheckinMessageOptions.GetItem(iIterator);
				sleepMessageOptionsList.AddItem(checkinFeedbackMessageOptionsResponseUnitDTO.clone());
			}
			newDTO.SleepApneaCheckinMessageOptions = sleepMessageOptionsList;
		}
		return newDTO;
	}
}
