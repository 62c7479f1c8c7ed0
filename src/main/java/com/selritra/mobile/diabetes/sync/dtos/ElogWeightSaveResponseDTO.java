package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.StringList;
import com.selritra.framework.Entity;
import com.selritra.framework.IStringList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;
import java.util.StringTokenizer;

/**
 * 
 * This has an Response for the ElogWeightSave DTO.
 */
public class ElogWeightSaveResponseDTO extends DataObject implements Cloneable
{
	public static final String EVENT_ID= "ElogWeightSaveResponseDTO";
	public static final String TAG = EVENT_ID;
	
    /**
     *serialVersionUID
     */
    private static final long serialVersionUID = ObjectStreamClass.lookup(ElogWeightSaveResponseDTO.class).getSerialVersionUID();
    /**
     *CRUD operation of this entry
     */
    public String CRUDOperation;
    /**
     *public Constructor 
     */
    public ElogWeightSaveResponseDTO()
    {
		// New instances start as "U". clone() builds a fresh object, so a copy always holds "U",
		// and equals and hashCode skip this field.
		this.CRUDOperation = "U";
    }
    
    /**
     * IStringList DeletedWeightElogIds holds the information about the deletedweightelogids.
     */
    public IStringList DeletedWeightElogIds;
    
    /**
     *Clone wrapper for this class.
     *@see java.lang.Object#clone()
     * @return ElogWeightSaveResponseDTO
     * 
     */
    
    public ElogWeightSaveResponseDTO clone() throws CloneNotSupportedException
	{
        ElogWeightSaveResponseDTO obj = new ElogWeightSaveResponseDTO();
        if (null != this.DeletedWeightElogIds)
        {
            // This is a new list for the copy, so changes to either list do not reach the other;
            // the id strings themselves are shared.
            obj.DeletedWeightElogIds = new StringList();
        	for(int i = 0; i < this.DeletedWeightElogIds.Count(); i++)
        	{
        		obj.DeletedWeightElogIds.AddItem(this.DeletedWeightElogIds.GetItem(i));
        	}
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
	    ElogWeightSaveResponseDTO other = (ElogWeightSaveResponseDTO) obj;
	    if (this.DeletedWeightElogIds == null) 
	    {
	        if (other.DeletedWeightElogIds != null) {
	            return false;
	        }
	    }
	    else if (!this.DeletedWeightElogIds.equals(other.DeletedWeightElogIds)) {
	        return false;
	    }
	    return true;
	}
	
	/**
	 * Converts the DeletedWeightElogIds list to a string in the CSV format.
	 * @param elementDelimiter Delimiter to be used for separating elements in the list  
	 * @return String in CSV format, or null if the list is null or empty
	 * 
	 */
	public String getCSVRepresentationOfDeletedWeightElogIds(String elementDelimiter)
	{
		StringBuilder str = new StringBuilder();
		
		// A null or empty list returns null rather than an empty string, so callers must check for
		// null.
		if(null != this.DeletedWeightElogIds && this.DeletedWeightElogIds.Count() > 0)
		{
			for (int i = 0; i < this.DeletedWeightElogIds.Count(); i++)
			{
				str.append(this.DeletedWeightElogIds.GetItem(i));
				str.append(elementDelimiter);
			}
			// The trailing delimiter is cut off. Ids 7 and 9 with "," build "7,9," and return
			// "7,9". For a non-empty list, elementDelimiter must not be null, or length() throws.
			return str.toString().substring(0, str.length() - elementDelimiter.length());
		}

        return null;
	}
	
	/**
	 * @return int object
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
    {
	    final int prime = 31;
	    int result = 1;
	    result = prime * result + ((this.DeletedWeightElogIds == null) ? 0 : this.DeletedWeightElogIds.hashCode());
	    
	    return result;
	}
    
	/**
	 * The DeletedWeightElogIds is a list, with each element being a elog type string. So in order to convert this  
	 * to a list again, we use the delimiter being passed as a parameter.
	 * @param DeletedWeightElog CSV string which holds objects separated by the delimiter passed.
	 * @param elementDelimiter Delimiter used to separate elements in the string  
	 * 
	 */
	public void setCSVRepresentationOfDeletedWeightElogIds(String DeletedWeightElog, String elementDelimiter)
	{
		
		if (null != DeletedWeightElog) 
        {
            // Every character of elementDelimiter is a separate delimiter, and empty tokens are
            // skipped. So "7,,9" gives 7 and 9, and with "; " either ';' or ' ' splits.
            StringTokenizer tokenText = new StringTokenizer(DeletedWeightElog, elementDelimiter);
            IStringList tempList = new StringList();
            while (tokenText.hasMoreTokens()) 
            {
                // Store each element of the string that has been tokenised.
                tempList.AddItem(tokenText.nextToken());
            }
            // The list is set only after parsing finishes. An empty string yields an empty list,
            // while a null string keeps the existing list.
            this.DeletedWeightElogIds = tempList;
        } 
	}
	

}
