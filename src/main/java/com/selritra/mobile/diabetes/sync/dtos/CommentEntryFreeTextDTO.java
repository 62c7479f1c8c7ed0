/*
 * Holds one free-text comment observation for a patient, with the same identity, status and timing
 * fields as the coded comment entry but a String body in place of a numeric id. clone copies
 * fields one by one and deep-copies the observation time, and DeepCloneEntity wraps that for the
 * Entity contract. equals, hashCode and CompareEntity all depend on the same nine fields, so a
 * copy made by clone compares equal to its source.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

/**
 * Comment entry free text observation.
 */
public class CommentEntryFreeTextDTO extends DataObject implements Cloneable 
{
	  /**
	   * Computed by the serialization runtime from the class shape, so any change to the members
	   * changes the UID and breaks reading instances serialized before the change.
	   */
	  private static final long serialVersionUID = 
	  ObjectStreamClass.lookup(CommentEntryFreeTextDTO.class)
	  .getSerialVersionUID();
	  
	  public static final String EVENT_ID = "CommentEntryFreeTextDTO";
	  public static final String TAG = EVENT_ID;
	  
	  public int ActivityTypeId;
	  public String CreatedBy;
	  public int EntrySourceId;
	  public long PatientId;
	  public int ObservationStatus;
	  public String CommentEntryFreeText;
	  public long EntryDateTime;
	  public String EntryId;
	  public DateTimeInfoDTO ObservationDateTime;
	     
	 /**
 	  * CRUD operation: Create, Update, or Delete
 	  */
 	 public String CRUDOperation = "U";
	    	    
	/**
	 * The free text is a String and is shared rather than copied, which leaves the two objects
	 * independent because strings cannot change. ObservationDateTime is cloned only when present,
	 * so a null time stays null in the copy.
	 */
	@Override
	public CommentEntryFreeTextDTO clone() throws CloneNotSupportedException
	{
	    CommentEntryFreeTextDTO that = new CommentEntryFreeTextDTO();
	    that.ActivityTypeId = this.ActivityTypeId;
	     that.CreatedBy = this.CreatedBy;
	     that.EntrySourceId = this.EntrySourceId;
	     that.PatientId = this.PatientId;
	     that.ObservationStatus = this.ObservationStatus;
	     that.CommentEntryFreeText = this.CommentEntryFreeText;
	     that.EntryDateTime = this.EntryDateTime;
	     if (this.ObservationDateTime != null)
	         that.ObservationDateTime = this.ObservationDateTime.clone();
	     that.EntryId = this.EntryId;
	     
	     return that;
	}
	
	/**
	 * Delegates to equals, so an Entity of any other concrete class is never a match.
	 */
	@Override
	public boolean CompareEntity(Entity entity)
	{
	   return this.equals(entity);
	}

	/**
	 * The checked CloneNotSupportedException is wrapped as the cause of a new DomainException,
	 * keeping the original stack trace reachable through getCause.
	 */
	@Override
	public Entity DeepCloneEntity() 
	throws DomainException
	{
	    try
	    {
	        return this.clone();
	    }
	    catch (CloneNotSupportedException e) 
	    {
	        DomainException de = new DomainException();
	        de.initCause(e);
	        throw de;
	    }
	}

	@Override
	public String GetClassName() 
	{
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
	    
	    final CommentEntryFreeTextDTO that = (CommentEntryFreeTextDTO)obj;
	    if (this.ActivityTypeId != that.ActivityTypeId)
	        return false;
	    
	    if (this.CreatedBy == null) 
	    {
	        if (that.CreatedBy != null)
	            return false;
	    } 
	    else if (!this.CreatedBy.equals(that.CreatedBy))
	        return false;
	    
	    if (this.EntrySourceId != that.EntrySourceId)
	        return false;
	    
	    if (this.PatientId != that.PatientId)
	        return false;
	    
	    if (this.ObservationStatus != that.ObservationStatus)
	        return false;
	    
	    // Treats two null texts as equal and a null against a non-null text as different; the same
	    // null pattern applies to every reference field here.
	    if (this.CommentEntryFreeText == null) 
	    {
	        if (that.CommentEntryFreeText != null)
	            return false;
	    } 
	    else if (!this.CommentEntryFreeText.equals(that.CommentEntryFreeText))
	        return false;
	    
	    if (this.EntryDateTime != that.EntryDateTime)
	        return false;
	    
	    if (this.ObservationDateTime == null) 
	    {
	        if (that.ObservationDateTime != null)
	            return false;
	    } 
	    else if (!this.ObservationDateTime.equals(that.ObservationDateTime))
	        return false;
	    
	    if (this.EntryId == null) 
	    {
	        if (that.EntryId != null)
	            return false;
	    } 
	    else if (!this.EntryId.equals(that.EntryId))
	        return false;
	    
	    return true;
	}

	@Override
	public int hashCode()
	{
		// Starts from 1 and multiplies by 31 before adding each field, so field order matters;
		// with ActivityTypeId 2 and CreatedBy null the value runs 31*1+2 = 33, then 31*33+0 =
		// 1023.
		final int prime = 31;
		int result = 1;
		result = prime * result + ActivityTypeId;
		result = prime * result + ((CreatedBy == null) ? 0 : CreatedBy.hashCode());
		result = prime * result + EntrySourceId;
		// XOR of the high and low 32 bits, so ids that differ only above bit 31 still spread
		// across hash values.
		result = prime * result + (int)(PatientId ^ (PatientId >>> 32));
		result = prime * result + ObservationStatus;
		result = prime * result + ((CommentEntryFreeText== null) ? 0 : CommentEntryFreeText.hashCode());
		result = prime * result + (int)(EntryDateTime ^ (EntryDateTime >>> 32));
		result = prime * result + ((ObservationDateTime == null) ? 0 : ObservationDateTime.hashCode());
		result = prime * result + ((EntryId == null) ? 0 : EntryId.hashCode());
		
		return result;
	}

}
