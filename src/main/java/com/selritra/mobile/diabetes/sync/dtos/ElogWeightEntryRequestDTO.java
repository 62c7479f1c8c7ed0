package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * 
 * This holds Weight Entry Request DTO information.
 */
public class ElogWeightEntryRequestDTO extends DataObject implements Cloneable
{
	public static final String EVENT_ID= "ElogWeightEntryRequestDTO";
	public static final String TAG = EVENT_ID;
	
    /**
     *serialVersionUID
     */
    private static final long serialVersionUID = ObjectStreamClass.lookup(ElogWeightEntryRequestDTO.class).getSerialVersionUID();
    /**
     *CRUD operation of this entry
     */
    public String CRUDOperation;
    /**
     *public Constructor 
     */
    public ElogWeightEntryRequestDTO()
    {
		// Starts as "U". clone() does not carry it over, and equals and hashCode ignore it.
		this.CRUDOperation = "U";
    }
	
    /**
     * IWDObjectList WeightEntryRequest holds the information about the weightentryrequest;
     */
    public IWDObjectList WeightEntryRequest;   
   
    /**
     *Clone wrapper for this class.
     *@see java.lang.Object#clone()
     * @return ElogWeightEntryRequestDTO
     * 
     */
    public ElogWeightEntryRequestDTO clone() throws CloneNotSupportedException
	{
        ElogWeightEntryRequestDTO obj = new ElogWeightEntryRequestDTO();
        if (null != this.WeightEntryRequest)
        {
            // This is a fresh list of cloned entries, so the copy shares no entry objects with
            // this request. A null list stays null.
            WDObjectList list = new WDObjectList();
        	for(int i = 0; i < this.WeightEntryRequest.Count(); i++)
        	{
        		// Every item must be an ELogWeightEntryDTO, or the cast throws ClassCastException;
        		// a null item throws NullPointerException.
        		list.AddItem(((ELogWeightEntryDTO)this.WeightEntryRequest.GetItem(i)).clone());
        	}
            obj.WeightEntryRequest = list;
        }
		return obj;
	}
	
	/**
	 * @param entity entity to compare with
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
			// A CloneNotSupportedException from an entry's clone surfaces here as a
			// DomainException with the original as its cause.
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
	    if (getClass() != obj.getClass()) 
	    {
	        return false;
	    }
	    ElogWeightEntryRequestDTO other = (ElogWeightEntryRequestDTO) obj;
	    // Equality and the hash both rest on the list's own equals and hashCode.
	    if (this.WeightEntryRequest == null) 
	    {
	        if (other.WeightEntryRequest != null) {
	            return false;
	        }
	    }
	    else if (!this.WeightEntryRequest.equals(other.WeightEntryRequest)) {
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
	    result = prime * result + ((this.WeightEntryRequest == null) ? 0 : this.WeightEntryRequest.hashCode());
	    return result;
	}
	
	
	
}
