/*
 * Represents one key/value option tied to a feedback message key, as a DataObject with value
 * equality and copying. equals and hashCode both rely on Key, Value and MessageKey and skip
 * CRUDOperation. clone assigns those three Strings to a new instance, and DeepCloneEntity returns
 * that copy as an Entity.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class SleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO extends DataObject implements Cloneable{
	
	private static final long serialVersionUID = ObjectStreamClass.lookup(SleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO.class).getSerialVersionUID();
	public String CRUDOperation = "U";
	public String Key;
	public String Value;
	public String MessageKey;
	public static final String EVENT_ID = "SleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO";
	public static final String TAG = SleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO.EVENT_ID;
	
	/**
	 * Constructor SleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO
	*/
	public SleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO()
	{
		
	}
	
	@Override
	public String GetEventId()
	{
		return SleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO.EVENT_ID;
	}
	
	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}

	@Override
	public boolean equals(Object obj)
	{
		// The flag starts true and is only ever set false, so all three field checks must pass for
		// a true result. The same instance is true at once; null or a different runtime class is
		// false.
		boolean isEquals = true;	
		if (this == obj)
		{
      isEquals = true;
		}
    else if (obj == null){
      isEquals = false;
		}
    else if (this.getClass() != obj.getClass()){
      isEquals = false;
		}
    else
		{
			SleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO other = (SleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO) obj;
			// The comparison is null-safe: both null counts as a match, but exactly one null does
			// not.
			if (this.Key == null)
			{
				if (other.Key != null){
          isEquals = false;
        }
      }
			else if (this.Key.equals(other.Key) == false){
        isEquals = false;
      }
			
			if (this.Value == null)
			{
				if (other.Value != null){
          isEquals = false;
        }
      }
			else if (this.Value.equals(other.Value) == false){
        isEquals = false;
      }
			
			if (this.MessageKey == null)
			{
				if (other.MessageKey != null){
          isEquals = false;
        }
      }
			else if (this.MessageKey.equals(other.MessageKey) == false){
        isEquals = false;
      }
			
		}
		return isEquals;
	}
	
	@Override
	public int hashCode()
	{
		// Uses the same three fields as equals, so equal objects hash alike. With all fields null,
		// the result runs 1, 31, 961, 29791.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((Key == null) ? 0 : Key.hashCode());
		result = prime * result + ((Value == null) ? 0 : Value.hashCode());
		result = prime * result + ((MessageKey == null) ? 0 : MessageKey.hashCode());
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
			// The clone below only assigns fields, so it does not reach this branch. Any such
			// exception would come back as a DomainException with the original as its cause.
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
	public SleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO clone() throws CloneNotSupportedException
	{
		// Copying the String references is enough for an independent copy because Strings are
		// immutable. CRUDOperation keeps its default "U".
		SleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO newDTO = new SleepApneaCheckinFeedbackMessageOptionsResponseUnitDTO();
		newDTO.Key = this.Key;
		newDTO.Value = this.Value;
		newDTO.MessageKey = this.MessageKey;
		return newDTO;
	}
}
