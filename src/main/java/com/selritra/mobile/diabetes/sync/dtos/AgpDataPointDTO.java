/*
 * Holds one point of a graph series, made of an hour, a double value and a device id, with copying
 * and value equality that the framework reaches through DeepCloneEntity and CompareEntity. equals
 * and hashCode both treat the double by its bit pattern, so the two stay consistent for every
 * value, including NaN.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class AgpDataPointDTO extends DataObject implements Cloneable {
	
	private static final long serialVersionUID = ObjectStreamClass.lookup(AgpDataPointDTO.class).getSerialVersionUID();
	
	public static final String TAG = "AgpDataPointDTO";
    public static final String EVENT_ID = "AgpDataPointDTO";
	 
	public long hour;
	public double value;
	public int cgmDeviceId;
	public String CRUDOperation = "U";
	
	/**
	 * Copies the three data fields into a new instance. CRUDOperation is not copied and stays at
	 * its initial "U".
	 */
	public AgpDataPointDTO clone()
	        throws CloneNotSupportedException
	    {
		AgpDataPointDTO agpdatapointdto = new AgpDataPointDTO();
						
			agpdatapointdto.hour =  this.hour;
			agpdatapointdto.value =  this.value;
			agpdatapointdto.cgmDeviceId =  this.cgmDeviceId;
			
	        return agpdatapointdto;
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
	        if(getClass() != obj.getClass())
	            return false;
	        AgpDataPointDTO agpDatapointDTO = (AgpDataPointDTO)obj;
	        if(hour != agpDatapointDTO.hour)
	            return false;
	        // Comparing bit patterns makes NaN equal to NaN and makes 0.0 differ from -0.0, which
	        // == would not do.
	        if(java.lang.Double.doubleToLongBits(value) != java.lang.Double.doubleToLongBits(agpDatapointDTO.value))
	            return false;
	        if(cgmDeviceId != agpDatapointDTO.cgmDeviceId)
	            return false;
	        
	        return true;
	    }
	    
	    public int hashCode()
	    {
	        // -0.0 has bits 0x8000000000000000 and folds to the int 0x80000000, while 0.0 folds to
	        // 0, matching the distinction equals draws.
	        long l = java.lang.Double.doubleToLongBits(value);
	        // With hour 0, value 0.0 and device 0 the result is ((31+0)*31+0)*31+0 = 29791.
	        int result = ((31 + (int) (hour ^ hour >>> 32))*31 + (int) (l ^ l >>> 32))*31 + cgmDeviceId;
	        
	        return result;
	    }
}
