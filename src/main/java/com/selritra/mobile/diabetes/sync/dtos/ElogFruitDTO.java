package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

/**
 * 
 *This DTO holds the information about an ElogFruitdTO.
 */
public class ElogFruitDTO extends DataObject implements Cloneable
{
	/**
	 * The event id is the simple class name; GetEventId returns it and TAG shares the same value.
	 */
	public static final String EVENT_ID= "ElogFruitDTO";
	public static final String TAG = EVENT_ID;
	
    /**
     *serialVersionUID
     */
    private static final long serialVersionUID = ObjectStreamClass.lookup(ElogFruitDTO.class).getSerialVersionUID();
    /**
     *CRUD operation of this entry
     */
    public String CRUDOperation;
    /**
     *public Constructor 
     */
    public ElogFruitDTO()
    {
		// Every new instance starts as "U". clone() does not copy CRUDOperation, and equals and
		// hashCode ignore it. A clone therefore always holds "U", and two entries that differ only
		// here compare equal.
		this.CRUDOperation = "U";
    }
    /**
     *Holds the information about the created by
     */
    public String CreatedBy;
    /**
     *Holds the information about the update source ID
     */
    public int UpdateSourceId; 
    /**
     *Holds the information about the patient ID
     */
	public long PatientId; 
    /**
     *Holds the information about the observation status
     */
    public int ObservationStatus; 
    /**
     *Holds the information about the serving size
     */
    public int ServingSize; 
    /**
     *Holds the information about the entry date time
     */
    public long EntryDateTime; 
    /**
     *Holds the information about the observation date time
     */
    public DateTimeInfoDTO ObservationDateTime; 
    /**
     * Holds the information about elogfruitdto entry id;
     */
    public String EntryId;
    
    /**
     *Clone wrapper for this class.
     *@see java.lang.Object#clone()
     * @return ElogFruitDTO
     * 
     */
    public ElogFruitDTO clone() throws CloneNotSupportedException
	{
	    // Built through the constructor rather than super.clone(), so only the fields assigned
	    // below reach the copy. A new field must be added here, in equals and in hashCode.
	    ElogFruitDTO obj = new ElogFruitDTO();
	    obj.CreatedBy = this.CreatedBy;
        obj.UpdateSourceId = this.UpdateSourceId;
        obj.PatientId = this.PatientId;
        obj.ObservationStatus = this.ObservationStatus;
        obj.ServingSize = this.ServingSize;
        obj.EntryDateTime = this.EntryDateTime;
        if (null != this.ObservationDateTime){
        	// The time object is cloned so that edits to the copy leave this entry's time alone,
        	// and a null time stays null. Strings and primitives are shared or copied as they are.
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
			DomainException domainExp = new DomainException();
			domainExp.initCause(e);
			throw domainExp;
		}		
	}

	/**
	 * Gets the class name for this class
	 * @return String
	 * 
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
	    // This is an exact class match, not instanceof, so a subclass instance never equals this
	    // one.
	    if (getClass() != obj.getClass()) 
	    {
	        return false;
	    }
	    ElogFruitDTO other = (ElogFruitDTO) obj;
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
	    result = prime * result + ((this.CreatedBy == null) ? 0 : this.CreatedBy.hashCode());
	    result = prime * result + this.UpdateSourceId;
	    // This folds the 64-bit id into 32 bits. A PatientId of 4294967297 has halves 1 and 1, so
	    // it adds 0, the same as an id of 0.
	    result = prime * result + (int) (this.PatientId ^ (this.PatientId >>> 32));
	    result = prime * result + this.ObservationStatus;
	    result = prime * result + this.ServingSize;
	    result = prime * result + (int) (this.EntryDateTime ^ (this.EntryDateTime >>> 32));
	    result = prime * result + ((this.ObservationDateTime == null) ? 0 : this.ObservationDateTime.hashCode());
	    result = prime * result + ((this.EntryId == null) ? 0 : this.EntryId.hashCode());
	    return result;
	}
    
}
