/*
 * Wraps a list of feedback message content entries, each a
 * SleepApneaCheckinFeedbackMessageResponseUnitDTO, and gives it list-based equality, hashing and
 * deep copying. equals and hashCode look only at SleepMessageContents. DeepCloneEntity calls
 * clone, which rebuilds the list from clones of each entry. A CloneNotSupportedException from that
 * work is wrapped in a DomainException.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * SleepApneaCheckinFeedbackMessageResponseDTO class
 * 
 */
public class SleepApneaCheckinFeedbackMessageResponseDTO extends DataObject implements Cloneable {
	private static final long serialVersionUID = ObjectStreamClass.lookup(SleepApneaCheckinFeedbackMessageResponseDTO.class).getSerialVersionUID();
	public String CRUDOperation = "U";
	public IWDObjectList SleepMessageContents;

	public static final String EVENT_ID = "SleepApneaCheckinFeedbackMessageResponseDTO";
	public static final String TAG = SleepApneaCheckinFeedbackMessageResponseDTO.EVENT_ID;

	/**
	 * SleepApneaCheckinFeedbackMessageResponseDTO : Constructor
	 */
	public SleepApneaCheckinFeedbackMessageResponseDTO()
	{

	}

	@Override
	public String GetEventId()
	{
		return SleepApneaCheckinFeedbackMessageResponseDTO.EVENT_ID;
	}

	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}

	@Override
	public boolean equals(Object obj)
	{
		// The same instance is equal at once; null or a different runtime class, including a
		// subclass, is not.
		boolean isEquals = true;
		if (this == obj) {
      isEquals = true;
    }
    else if (obj == null) {
      isEquals = false;
		}
    else if (this.getClass() != obj.getClass()) {
      isEquals = false;
    }
    else
		{
			SleepApneaCheckinFeedbackMessageResponseDTO other = (SleepApneaCheckinFeedbackMessageResponseDTO) obj;
			// Two null lists match; otherwise the comparison is left to the list's own equals.
			// CRUDOperation plays no part.
			if (this.SleepMessageContents == null)
			{
				if (other.SleepMessageContents != null) {
          isEquals = false;
        }
      }
			else if (this.SleepMessageContents.equals(other.SleepMessageContents) == false) {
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
		// A null list hashes to 0, giving 31.
		result = prime * result + ((SleepMessageContents == null) ? 0 : SleepMessageContents.hashCode());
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
			// A CloneNotSupportedException raised by an entry's clone surfaces here as a
			// DomainException, with the original as its cause.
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
	public SleepApneaCheckinFeedbackMessageResponseDTO clone() throws CloneNotSupportedException
	{
		// The copy is created through the constructor, so its CRUDOperation is "U" rather than the
		// source's value.
		SleepApneaCheckinFeedbackMessageResponseDTO newDTO = new SleepApneaCheckinFeedbackMessageResponseDTO();
		if(this.SleepMessageContents != null)
		{
			WDObjectList objectList = new WDObjectList();
			SleepApneaCheckinFeedbackMessageResponseUnitDTO messageResponseUnitDTO = null;
			// A null source list leaves the copy's list null, and an empty one yields a new empty
			// WDObjectList. Each entry is cast to SleepApneaCheckinFeedbackMessageResponseUnitDTO,
			// so any other element type throws ClassCastException.
			for (int iIterator = 0; iIterator < this.SleepMessageContents.Count(); iIterator++)
			{
				messageResponseUnitDTO = (SleepApneaCheckinFeedbackMessageResponseUnitDTO)this.SleepMessageContents.GetItem(iIterator);
				objectList.AddItem(messageResponseUnitDTO.clone());
			}
			newDTO.SleepMessageContents = objectList;
		}
		return newDTO;
	}
}
