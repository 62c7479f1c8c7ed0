/*
 * Wraps a list of sleep apnea check-in feedback image entries so it can be compared, hashed and
 * deep-copied as a DataObject. equals and hashCode both rest only on
 * SleepApneaCheckinImageAttributes, so they stay consistent with each other. DeepCloneEntity calls
 * clone, which builds a fresh list and fills it with clones of each
 * SleepApneaCheckinFeedbackImageResponseUnitDTO item, so the copy shares no list object with the
 * source.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * SleepApneaCheckinFeedbackImageResponseDTO class
 * 
 */
public class SleepApneaCheckinFeedbackImageResponseDTO extends DataObject implements Cloneable
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(SleepApneaCheckinFeedbackImageResponseDTO.class).getSerialVersionUID();
	public IWDObjectList SleepApneaCheckinImageAttributes;
	public String CRUDOperation = "U";
	
	public static final String EVENT_ID = "SleepApneaCheckinFeedbackImageResponseDTO";
	public static final String TAG = SleepApneaCheckinFeedbackImageResponseDTO.EVENT_ID;
	
	/**
	* SleepApneaCheckinFeedbackImageResponseDTO : Constuctor
	*/
	public SleepApneaCheckinFeedbackImageResponseDTO()
	{
		
	}
	
	@Override
	public String GetEventId()
	{
		return SleepApneaCheckinFeedbackImageResponseDTO.EVENT_ID;
	}
	
	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}
	
	@Override
	public boolean equals(Object obj)
	{
		// The flag starts true and only a failed check clears it; passing the same instance
		// returns true without looking at any field.
		boolean isEquals = true;
		if (this == obj)
		{
      isEquals = true;
		}
    else if (obj == null)
		{
      isEquals = false;
		}
    else if (this.getClass() != obj.getClass()) {
      isEquals = false;
    }
    else
		{
			SleepApneaCheckinFeedbackImageResponseDTO other = (SleepApneaCheckinFeedbackImageResponseDTO) obj;
			// Two null lists count as equal; otherwise the result comes from the list's own
			// equals. CRUDOperation is not compared.
			if (this.SleepApneaCheckinImageAttributes == null)
			{
				if (other.SleepApneaCheckinImageAttributes != null) {
          isEquals = false;
        }
      }
			else if (this.SleepApneaCheckinImageAttributes.equals(other.SleepApneaCheckinImageAttributes) == false) {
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
		// A null list hashes to 0, giving 31 * 1 + 0 = 31.
		result = prime * result + ((SleepApneaCheckinImageAttributes == null) ? 0 : SleepApneaCheckinImageAttributes.hashCode());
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
			// A CloneNotSupportedException from clone is rethrown as a DomainException, with the
			// original kept as its cause.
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
	public SleepApneaCheckinFeedbackImageResponseDTO clone() throws CloneNotSupportedException
	{
		// The copy is built through the constructor rather than Object.clone, so its CRUDOperation
		// is the default "U" instead of the source's value.
		SleepApneaCheckinFeedbackImageResponseDTO newDTO = new SleepApneaCheckinFeedbackImageResponseDTO();
		if(this.SleepApneaCheckinImageAttributes != null)
		{
			WDObjectList objectImage = new WDObjectList();
			SleepApneaCheckinFeedbackImageResponseUnitDTO imageUnitDTO = null;
			// A null source list leaves the copy's list null. Each item is cast to
			// SleepApneaCheckinFeedbackImageResponseUnitDTO, so a list holding any other type
			// fails here with ClassCastException.
			for (int iIterator = 0; iIterator < this.SleepApneaCheckinImageAttributes.Count(); iIterator++)
			{
				imageUnitDTO = (SleepApneaCheckinFeedbackImageResponseUnitDTO)this.SleepApneaCheckinImageAttributes.GetItem(iIterator);
				objectImage.AddItem(imageUnitDTO.clone());
			}
			newDTO.SleepApneaCheckinImageAttributes = objectImage;
		}
		return newDTO;
	}	
}
