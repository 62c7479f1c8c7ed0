package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

/**
 * 
 * This DTO holds the information about ElogWaterDTO
 */
public class ElogWaterDTO extends DataObject implements Cloneable
{
	/**
	 * The event id and TAG are both the simple class name, the same value GetClassName returns for
	 * this exact class.
	 */
	public static final String EVENT_ID= "ElogWaterDTO";
	public static final String TAG = EVENT_ID;
	
    /**
     *serialVersionUID
     */
    private static final long serialVersionUID = ObjectStreamClass.lookup(ElogWaterDTO.class).getSerialVersionUID();
	
    /**
     *CRUD operation of this entry
     */
    public String CRUDOperation;

    /**
     *public Constructor 
     */
    public ElogWaterDTO()
    {
		// Starts as "U". clone() leaves it at this default and equals and hashCode skip it, so
		// entries differing only in CRUDOperation are equal.
		this.CRUDOperation = "U";
    }
    
    /** holds the information about created by */
    public String CreatedBy;
    /** holds the information about Updatesourceid */
    public int UpdateSourceId; 
    /** holds the information about patientid */
	public long PatientId; 
    /** holds the information about observationstatus */
    public int ObservationStatus; 
    /** holds the information about water quantity */
    public int WaterQuantity; 
    /** holds the information about entry date time */
    public long EntryDateTime; 
    /** holds the information about observation date time */
    public DateTimeInfoDTO ObservationDateTime; 
    /** holds the information about entry id */
    public String EntryId;
    
    
    /**
     *Clone wrapper for this class.
     *@see java.lang.Object#clone()
     * @return ElogWaterDTO
     * 
     */
    public ElogWaterDTO clone() throws CloneNotSupportedException
	{
	    // Built with the constructor rather than super.clone(), so only the fields set below are
	    // copied. A new field must also go into equals and hashCode.
	    ElogWaterDTO obj = new ElogWaterDTO();
	    obj.CreatedBy = this.CreatedBy;
        obj.UpdateSourceId = this.UpdateSourceId;
        obj.PatientId = this.PatientId;
        obj.ObservationStatus = this.ObservationStatus;
        obj.WaterQuantity = this.WaterQuantity;
        obj.EntryDateTime = this.EntryDateTime;
        if (null != this.ObservationDateTime){
        	// This is a deep copy of the time object; a null time stays null in the copy.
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
	 * @return String class name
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
	 * @param obj object
	 * @return boolean 
	 * @see java.lang.Object#equals(java.lang.Object)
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
	    // This compares exact classes, so a subclass is never equal even with matching fields.
	    if (getClass() != obj.getClass()) 
	    {
	        return false;
	    }
	    ElogWaterDTO other = (ElogWaterDTO) obj;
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
	    if (this.WaterQuantity != other.WaterQuantity) {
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
	    // A PatientId of 4294967297 has high and low halves 1 and 1, so it adds 0, like an id of
	    // 0.
	    result = prime * result + (int) (this.PatientId ^ (this.PatientId >>> 32));
	    result = prime * result + this.ObservationStatus;
	    result = prime * result + this.WaterQuantity;
	    result = prime * result + (int) (this.EntryDateTime ^ (this.EntryDateTime >>> 32));
	    result = prime * result + ((this.ObservationDateTime == null) ? 0 : this.ObservationDateTime.hashCode());
	    result = prime * result + ((this.EntryId == null) ? 0 : this.EntryId.hashCode());
	    return result;
	}
	
}
