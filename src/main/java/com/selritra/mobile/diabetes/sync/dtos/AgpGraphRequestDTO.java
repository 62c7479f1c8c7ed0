/*
 * Holds a start and an end observation time as two longs, and gives them field-wise copying and
 * value equality for the framework's DeepCloneEntity and CompareEntity calls. equals and hashCode
 * use exactly these two longs, so requests with the same range compare and hash alike whatever
 * their CRUDOperation holds.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class AgpGraphRequestDTO extends DataObject implements Cloneable {
	
	private static final long serialVersionUID = ObjectStreamClass.lookup(AgpGraphRequestDTO.class).getSerialVersionUID();
	
	public static final String TAG = "AgpGraphRequestDTO";
    public static final String EVENT_ID = "AgpGraphRequestDTO";
	 
    public long startObservationDateTime;
    public long endObservationDateTime;
	public String CRUDOperation = "U";
	
	/**
	 * Copies both times into a new instance. CRUDOperation is not copied and stays at "U".
	 */
	public AgpGraphRequestDTO clone()
	        throws CloneNotSupportedException
	    {
		AgpGraphRequestDTO agpgraphrequestdto = new AgpGraphRequestDTO();
						
			agpgraphrequestdto.startObservationDateTime=  this.startObservationDateTime;
			agpgraphrequestdto.endObservationDateTime=  this.endObservationDateTime;
			
	        return agpgraphrequestdto;
	    }
	    
	    public boolean CompareEntity(Entity entity)
	        
	    {
	    	return this.equals(entity);
	    }
	    
	    public Entity DeepCloneEntity()
	        throws DomainException
	    {
	        try
	        {
	            return (Entity)clone();
	        }
	        catch(CloneNotSupportedException clonenotsupportedexception)
	        {
	            DomainException domainexception = new DomainException();
	            domainexception.initCause(clonenotsupportedexception);
	            throw domainexception;
	        }
	    }
	    
	    public String GetClassName()
	    {
	        return getClass().getSimpleName();
	    }
	    
	    public String GetEventId()
	    {
	        return EVENT_ID;
	    }
	    
	    public boolean equals(Object obj)
	    {
	        if(this == obj)
	            return true;
	        if(obj == null)
	            return false;
	        // Requires the exact same class, so a subclass instance never compares equal to this
	        // one.
	        if(getClass() != obj.getClass())
	            return false;
	        AgpGraphRequestDTO agpGraphRequestDTO = (AgpGraphRequestDTO)obj;
	        if(startObservationDateTime != agpGraphRequestDTO.startObservationDateTime)
	            return false;
	        if(endObservationDateTime != agpGraphRequestDTO.endObservationDateTime)
	            return false;
	        return true;
	    }
	    
	    public int hashCode()
	    {
	        // Each long is folded to an int by XORing its two 32-bit halves. The second term lists
	        // the operands in the other order, which gives the same value because XOR is
	        // commutative. With both times 0 the result is (31+0)*31+0 = 961.
	        int result = (31 + (int) (startObservationDateTime ^ startObservationDateTime >>> 32))*31 + (int) (endObservationDateTime >>> 32 ^ endObservationDateTime);
	        
	        return result;
	    }
}
