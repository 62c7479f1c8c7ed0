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
 * This holds the response of an elog save.
 */
public class ElogSaveResponseDTO extends DataObject implements Cloneable
{
	public static final String EVENT_ID= "ElogSaveResponseDTO";
	public static final String TAG = EVENT_ID;
	
    /**
     *serialVersionUID
     */
    private static final long serialVersionUID = ObjectStreamClass.lookup(ElogSaveResponseDTO.class).getSerialVersionUID();

    /**
     *CRUD operation of this entry
     */
    public String CRUDOperation;

    /**
     *public Constructor 
     */
    public ElogSaveResponseDTO()
    {
		// New instances start as "U". clone() builds a fresh object, so the copy holds "U"
		// whatever this one holds, and equals ignores the field.
		this.CRUDOperation = "U";
    }
    /**
     * IStringList DeletedBGElogIds holds the deleted bgelogids.
     */
    public IStringList DeletedBGElogIds;
    
    /**
     *Clone wrapper for this class.
     *@see java.lang.Object#clone()
     * @return ElogSaveResponseDTO
     * 
     */
    public ElogSaveResponseDTO clone() throws CloneNotSupportedException
	{
        ElogSaveResponseDTO obj = new ElogSaveResponseDTO();
        if (null != this.DeletedBGElogIds)
        {
            // This is a fresh list, so adding to or removing from the copy's list leaves this one
            // unchanged; the id strings themselves are shared.
            obj.DeletedBGElogIds = new StringList();
        	for(int i = 0; i < this.DeletedBGElogIds.Count(); i++)
        	{
        		obj.DeletedBGElogIds.AddItem(this.DeletedBGElogIds.GetItem(i));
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
	    ElogSaveResponseDTO other = (ElogSaveResponseDTO) obj;
	    if (this.DeletedBGElogIds == null) 
	    {
	        if (other.DeletedBGElogIds != null) {
	            return false;
	        }
	    }
	    else if (!this.DeletedBGElogIds.equals(other.DeletedBGElogIds)) {
	        return false;
	    }
	    return true;
	}
	
	/**
	 * Converts the DeletedBGElogIds list to a string in the CSV format.
	 * @param elementDelimiter Delimiter to be used for separating elements in the list  
	 * @return String in CSV format, or null if the list is null or empty
	 * 
	 */
	public String getCSVRepresentationOfDeletedBGElogIds(String elementDelimiter)
	{
		StringBuilder str = new StringBuilder();
		
		// A null or empty list gives null, not an empty string.
		if(null != this.DeletedBGElogIds && this.DeletedBGElogIds.Count() > 0)
		{
			for (int i = 0; i < this.DeletedBGElogIds.Count(); i++)
			{
				str.append(this.DeletedBGElogIds.GetItem(i));
				str.append(elementDelimiter);
			}
			// Each id is followed by the delimiter and the last delimiter is cut off. With ids a
			// and b and ",", this builds "a,b," and returns "a,b". For a non-empty list,
			// elementDelimiter must not be null, or length() throws.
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
	    result = prime * result + ((this.DeletedBGElogIds == null) ? 0 : this.DeletedBGElogIds.hashCode());
	    
	    return result;
	}
    
	/**
	 * The DeletedElogIds is a list, with each element being a elog type string. So in order to convert this  
	 * to a list again, we use the delimiter being passed as a parameter.
	 * @param DeletedBGELog CSV string which holds objects separated by the delimiter passed.
	 * @param elementDelimiter Delimiter used to separate elements in the string  
	 * 
	 */
	public void setCSVRepresentationOfDeletedBGElogIds(String DeletedBGELog, String elementDelimiter)
	{
		
		if (null != DeletedBGELog) 
        {
            // Each character of elementDelimiter splits on its own and empty tokens are dropped.
            // So "a,,b" gives a and b, and an id that holds the delimiter splits in two.
            StringTokenizer tokenText = new StringTokenizer(DeletedBGELog, elementDelimiter);
            IStringList tempList = new StringList();
            while (tokenText.hasMoreTokens()) 
            {
                // Store each element of the string that has been tokenised.
                tempList.AddItem(tokenText.nextToken());
            }
            // The list is replaced only after the whole string is parsed. An empty string sets an
            // empty list, while a null argument leaves the current list untouched.
            this.DeletedBGElogIds = tempList;
        } 
	}
}
