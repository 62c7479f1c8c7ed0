/*
 * Carries one vegetable log entry as a DataObject with public fields. clone builds a new instance
 * through the constructor and copies the eight data fields, cloning ObservationDateTime and
 * sharing the strings. DeepCloneEntity exposes that copy through the Entity contract.
 * CompareEntity, equals and hashCode all work over those same eight fields and ignore
 * CRUDOperation.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

public class ElogVegetableDTO extends DataObject implements Cloneable
{
	
	public static final String EVENT_ID= "ElogVegetableDTO";
	public static final String TAG = EVENT_ID;
	
    /**
     *serialVersionUID
     */
    private static final long serialVersionUID = ObjectStreamClass.lookup(ElogVegetableDTO.class).getSerialVersionUID();
	
    /**
     *CRUD operation of this entry
     */
    public String CRUDOperation;

    /**
     *public Constructor 
     */
    public ElogVegetableDTO()
    {
		// Every new instance starts with operation "U", and that includes each copy made by clone.
		this.CRUDOperation = "U";
    }
    
    /**
     * These eight fields are the only state that clone, equals and hashCode read.
     */
    public String CreatedBy;
    public int UpdateSourceId; 
	public long PatientId; 
    public int ObservationStatus; 
    public int ServingSize; 
    public long EntryDateTime; 
    public DateTimeInfoDTO ObservationDateTime; 
    public String EntryId; 
    
    
    /**
     *Clone wrapper for this class.
     *@see java.lang.Object#clone()
     * @return ElogVegetableDTO
     * 
     */
    public ElogVegetableDTO clone() throws CloneNotSupportedException
	{
	    // Building the copy through the constructor means CRUDOperation is reset to "U" instead of
	    // being copied from this object.
	    ElogVegetableDTO obj = new ElogVegetableDTO();
	    obj.CreatedBy = this.CreatedBy;
        obj.UpdateSourceId = this.UpdateSourceId;
        obj.PatientId = this.PatientId;
        obj.ObservationStatus = this.ObservationStatus;
        obj.ServingSize = this.ServingSize;
        obj.EntryDateTime = this.EntryDateTime;
        // A null observation time stays null in the copy. Otherwise the copy gets the result of
        // the value's own clone instead of sharing the reference.
        if (null != this.ObservationDateTime){
        	obj.ObservationDateTime = this.ObservationDateTime.clone();
        }
        obj.EntryId = this.EntryId;
		return obj;
	}
	
	/**
	 * 
	 * @return boolean 
	 * @see com.selritra.framework.Entity#CompareEntity(Entity entity)
	 */
	public boolean CompareEntity(Entity entity)
	{
		// Delegates to equals, so a null entity or one of another class yields false.
		return equals(entity);
	}
	
	/**
	 * @return Entity object
	 * @throws DomainException
	 * @see com.selritra.framework.Entity#DeepCloneEntity()
	 */
	public Entity DeepCloneEntity() throws DomainException
	{
		try 
		{
			return this.clone();
		} 
		catch (CloneNotSupportedException e) 
		{
			// Turns the checked CloneNotSupportedException into the DomainException that this
			// method declares, keeping the original as its cause.
			DomainException domainExp = new DomainException();
			domainExp.initCause(e);
			throw domainExp;
		}		
	}

	/**
	 * @return String object
	 * @see com.selritra.framework.Entity#GetClassName()
	 */
	public String GetClassName()
	{
		  return this.getClass().getSimpleName();
	}
	
	/**
	 * Gets the Event Id for this object.
	 * @return Event Id as String
	 */
	public String GetEventId()
	{
		return EVENT_ID;
	}
	
	/**
	 * Check whether two objects are equal or not.
	 * 
	 */
	public boolean equals(Object obj)
	{
	    if (this == obj)
	    {
	        return true;
	    }
	    if (obj == null) 
	    {
	        return false;
	    }
	    // This is an exact class match, not instanceof, so an instance of a subclass never equals
	    // an ElogVegetableDTO.
	    if (getClass() != obj.getClass()) 
	    {
	        return false;
	    }
	    ElogVegetableDTO other = (ElogVegetableDTO) obj;
	    // The comparison is null-safe: two null CreatedBy values count as equal, and one null
	    // against a non-null value does not.
	    if (this.CreatedBy == null) 
	    {
	        if (other.CreatedBy != null) {
	            return false;
	        }
	    }
	    else if (!this.CreatedBy.equals(other.CreatedBy)) {
	        return false;
	    }
	    if (this.UpdateSourceId != other.UpdateSourceId) {
	        return false;
	    }
	    if (this.PatientId != other.PatientId) {
	        return false;
	    }        
	    if (this.ObservationStatus != other.ObservationStatus) {
	        return false;
	    }        
	    if (this.ServingSize != other.ServingSize) {
	        return false;
	    }        
	    if (this.EntryDateTime != other.EntryDateTime) {
	        return false;
	    }        
	    if (this.ObservationDateTime == null) {
	        if (other.ObservationDateTime != null) {
	            return false;
	        }
	    }
	    else if (!this.ObservationDateTime.equals(other.ObservationDateTime)) {
	        return false;
	    }
	    if (this.EntryId == null) 
	    {
	        if (other.EntryId != null) {
	            return false;
	        }
	    }
	    else if (!this.EntryId.equals(other.EntryId)) {
	        return false;
	    }
	    return true;
	}

	/**
	 * @return int object
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
    {
	    final int prime = 31;
	    int result = 1;
	    // Hashes the same fields as equals, so equal objects hash alike. Null fields add 0, and
	    // each step multiplies the running result by 31.
	    result = prime * result + ((this.CreatedBy == null) ? 0 : this.CreatedBy.hashCode());
	    result = prime * result + this.UpdateSourceId;
	    // Folds the 64-bit id into 32 bits by XORing its high and low halves. For example,
	    // PatientId 1L<<32 becomes 0x100000001, which casts to 1.
	    result = prime * result + (int) (this.PatientId ^ (this.PatientId >>> 32));
	    result = prime * result + this.ObservationStatus;
	    result = prime * result + this.ServingSize;
	    result = prime * result + (int) (this.EntryDateTime ^ (this.EntryDateTime >>> 32));
	    result = prime * result + ((this.ObservationDateTime == null) ? 0 : this.ObservationDateTime.hashCode());
	    result = prime * result + ((this.EntryId == null) ? 0 : this.EntryId.hashCode());
	    return result;
	}
	
}
