/*
 * Holds one percentile line of a graph: a type code, a label and a list of AgpDataPointDTO points.
 * clone rebuilds the list by cloning each point, so DeepCloneEntity returns a line whose point
 * objects are new instances rather than the source's. equals and hashCode leave the list part to
 * the list's own equals and hashCode, and both ignore CRUDOperation.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class AgpPercentileLineDTO extends DataObject implements Cloneable  {
	
	private static final long serialVersionUID = ObjectStreamClass.lookup(AgpPercentileLineDTO.class).getSerialVersionUID();
	
	public static final String TAG = "AgpPercentileLineDTO";
    public static final String EVENT_ID = "AgpPercentileLineDTO";
	/**
	 * These are the codes for percentileType, numbered 1 through 5. A new instance holds 0, which
	 * matches none of them.
	 */
	public static final int PERCENTILE_TYPE_95 = 0x1;
	public static final int PERCENTILE_TYPE_75 = 0x2;
	public static final int PERCENTILE_TYPE_50 = 0x3;
	public static final int PERCENTILE_TYPE_25 = 0x4;
	public static final int PERCENTILE_TYPE_5  = 0x5;
	 
    public int percentileType;
    public String percentileLabel;
    public IWDObjectList agpDataPointList;
	public String CRUDOperation = "U";
	
	public AgpPercentileLineDTO clone()
	        throws CloneNotSupportedException
	    {
		AgpPercentileLineDTO agppercentilelinedto = new AgpPercentileLineDTO();
						
			agppercentilelinedto.percentileType =  this.percentileType;
			agppercentilelinedto.percentileLabel =  this.percentileLabel;
			// A null list stays null in the copy, and an empty list becomes a new empty
			// WDObjectList.
			if(agpDataPointList != null)
	        {
	        	WDObjectList list = new WDObjectList();

                for(int i = 0; i < agpDataPointList.Count(); i++)
                {	            	
                	// Every item is cast to AgpDataPointDTO, so the list must hold only that type
                	// or the cast throws ClassCastException. Items keep their order in the copy.
                	list.AddItem(((AgpDataPointDTO)agpDataPointList.GetItem(i)).clone());
                }

                agppercentilelinedto.agpDataPointList = list;
	        } 
			
	        return agppercentilelinedto;
	    }
	    
	    /**
	     * Delegates to equals, so two lines match only when type, label and list all match.
	     */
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
	        AgpPercentileLineDTO agpPercentileLineDTO = (AgpPercentileLineDTO)obj;
	        if(percentileType != agpPercentileLineDTO.percentileType)
	            return false;
	        if(percentileLabel == null)
	        {
	            if(agpPercentileLineDTO.percentileLabel != null)
	                return false;
	        } else
	        if(!percentileLabel.equals(agpPercentileLineDTO.percentileLabel))
	            return false;
	        if(agpDataPointList == null)
	        {
	            if(agpPercentileLineDTO.agpDataPointList != null)
	                return false;
	        } else
	        if(!agpDataPointList.equals(agpPercentileLineDTO.agpDataPointList))
	            return false;
	        return true;
	    }
	    
	    public int hashCode()
	    {
	        // For example, type 3 with a null label and a null list gives ((31+3)*31+0)*31+0 =
	        // 32674.
	        int result = ((31 + percentileType)*31 + (percentileLabel == null ? 0 : percentileLabel.hashCode()))*31 + (agpDataPointList == null ? 0 : agpDataPointList.hashCode());
	        return result;
	    }
}
