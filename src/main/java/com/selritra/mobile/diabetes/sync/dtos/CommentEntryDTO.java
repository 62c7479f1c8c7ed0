/*
 * Holds one comment observation for a patient as a public-field record that can be copied and
 * compared. clone builds a fresh instance field by field and deep-copies only ObservationDateTime;
 * DeepCloneEntity exposes that copy through the Entity contract. equals and hashCode cover the
 * same nine fields, and CompareEntity reuses equals, so two entries match only when every one of
 * those fields matches.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

/**
 * Comment entry observation.
 */
public class CommentEntryDTO extends DataObject implements Cloneable 
{
	  /**
	   * Takes the UID the serialization runtime computes from the class structure, which gives the
	   * same value as declaring none, so adding, removing or changing members changes it and older
	   * serialized instances no longer deserialize.
	   */
	  private static final long serialVersionUID = 
			  ObjectStreamClass.lookup(CommentEntryDTO.class)
			  .getSerialVersionUID();
	  
	  public static final String EVENT_ID = "CommentEntryDTO";
	  /**
	   * The same string as EVENT_ID.
	   */
	  public static final String TAG = EVENT_ID;
	  
	 public int ActivityTypeId;
     public String CreatedBy;
     public int EntrySourceId;
     public long PatientId;
     public int ObservationStatus;
     public int CommentId;
     public long EntryDateTime;
     public String EntryId;
     public DateTimeInfoDTO ObservationDateTime;
     
 	 /**
 	  * CRUD operation: Create, Update, or Delete
 	  */
 	 public String CRUDOperation = "U";
	    	    
	/**
	 * Builds the copy with new and plain assignments rather than Object.clone. Strings are
	 * immutable, so sharing CreatedBy and EntryId does not link the two objects;
	 * ObservationDateTime is cloned so the copy can change its time without touching the original,
	 * and it stays null when the source is null.
	 */
	@Override
	public CommentEntryDTO clone() throws CloneNotSupportedException
	{
	    CommentEntryDTO that = new CommentEntryDTO();
	    
	    that.ActivityTypeId = this.ActivityTypeId;
	    that.CreatedBy = this.CreatedBy;
	    that.EntrySourceId = this.EntrySourceId;
	    that.PatientId = this.PatientId;
	    that.ObservationStatus = this.ObservationStatus;
	    that.CommentId = this.CommentId;
	    that.EntryDateTime = this.EntryDateTime;

	    if (this.ObservationDateTime != null)
	        that.ObservationDateTime = this.ObservationDateTime.clone();

	    that.EntryId = this.EntryId;
	    
	    return that;
	}
	
	@Override
	public boolean CompareEntity(Entity entity)
	{
	   return this.equals(entity);
	}

	/**
	 * Any CloneNotSupportedException from clone is rethrown as the cause of a DomainException, so
	 * callers deal with only the domain exception type.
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
	    // Requires an exact class match rather than instanceof, so a subclass instance never
	    // equals a CommentEntryDTO and equals stays symmetric.
	    if (getClass() != obj.getClass())
	        return false;
	    
	    final CommentEntryDTO that = (CommentEntryDTO)obj;
	    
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
	    if (this.CommentId != that.CommentId)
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
		final int prime = 31;
		int result = 1;
		result = prime * result + ActivityTypeId;
		result = prime * result + ((CreatedBy == null) ? 0 : CreatedBy.hashCode());
		result = prime * result + EntrySourceId;
		// Folds the 64-bit id into an int by XORing its high half into its low half; for PatientId
		// 0x100000002 the high half is 1, and 2 XOR 1 gives 3.
		result = prime * result + (int)(PatientId ^ (PatientId >>> 32));
		result = prime * result + ObservationStatus;
		result = prime * result + CommentId;
		result = prime * result + (int)(EntryDateTime ^ (EntryDateTime >>> 32));
		result = prime * result + ((ObservationDateTime == null) ? 0 : ObservationDateTime.hashCode());
		result = prime * result + ((EntryId == null) ? 0 : EntryId.hashCode());
		
		return result;
	}
}
