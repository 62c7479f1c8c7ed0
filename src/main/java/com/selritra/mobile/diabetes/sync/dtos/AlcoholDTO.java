/*
 * Holds an observation id, a display name and a description together with a nested
 * AssessmentAnswerDTO, and gives them field-wise copying and value equality for the framework's
 * DeepCloneEntity and CompareEntity calls. clone copies the nested answer through its own clone
 * method. equals and hashCode delegate to the nested object's equals and hashCode, so that type's
 * definitions shape this class's results. CRUDOperation is left out of copying and comparison.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class AlcoholDTO extends DataObject implements Cloneable {
	
	 private static final long serialVersionUID = ObjectStreamClass.lookup(AlcoholDTO.class).getSerialVersionUID();
	 
	 public static final String TAG = "AlcoholDTO";
	 public static final String EVENT_ID = "AlcoholDTO";
	 
	 public int ObservationId;
	 public String DisplayName;
	 public String Description;
	 public AssessmentAnswerDTO assmentAnswerDTO;
	 public String CRUDOperation = "U";
	 
	 /**
	  * Copies the int and the two string references directly. CRUDOperation stays at its initial
	  * "U" in the copy.
	  */
	 public AlcoholDTO clone()
	        throws CloneNotSupportedException
	    {
		 AlcoholDTO  alcoholDTO = new AlcoholDTO();

			alcoholDTO.ObservationId = this.ObservationId; 
			alcoholDTO.DisplayName = this.DisplayName; 
			alcoholDTO.Description = this.Description; 
			
			// A null answer is skipped, so the copy's field stays null like the source's, and
			// clone is never called on null.
			if(assmentAnswerDTO != null){
				alcoholDTO.assmentAnswerDTO = assmentAnswerDTO.clone();
			}
			
	        return  alcoholDTO;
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
	        AlcoholDTO alcoholDTO = (AlcoholDTO) obj;
	        if(ObservationId != alcoholDTO.ObservationId)
	            return false;
	        if(DisplayName == null)
	        {
	            if(alcoholDTO.DisplayName != null)
	                return false;
	        } else
	        if(!DisplayName.equals(alcoholDTO.DisplayName))
	            return false;
	        if(Description == null)
	        {
	            if(alcoholDTO.Description != null)
	                return false;
	        } else
	        if(!Description.equals(alcoholDTO.Description))
	            return false;
	        // A null answer equals only a null answer; otherwise AssessmentAnswerDTO.equals
	        // decides.
	        if(assmentAnswerDTO == null)
	        {
	            if(alcoholDTO.assmentAnswerDTO != null)
	                return false;
	        } else
	        if(!assmentAnswerDTO.equals(alcoholDTO.assmentAnswerDTO))
	            return false;
	        return true;
	    }
	    
	    public int hashCode()
	    {
	        // For example, id 2 with every reference field null gives ((31+2)*31*31)*31 = 33*29791
	        // = 983103.
	        int result = (((31 + ObservationId)*31 + (DisplayName == null ? 0 : DisplayName.hashCode()))*31 + (Description == null ? 0 : Description.hashCode()))*31 + (assmentAnswerDTO == null ? 0 : assmentAnswerDTO.hashCode());
	        return result;
	    }
	 }
