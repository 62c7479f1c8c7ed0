/*
 * Holds a user's answer to a question, with its value, a goal identifier and an optional list of
 * chosen option entries, as a data object for sync. clone builds a new instance field by field and
 * clones each option entry, so the copy shares no list with the original. DeepCloneEntity wraps
 * clone for the framework, and CompareEntity uses equals. equals and hashCode cover the same four
 * fields, so equal objects get equal hashes.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class AnswerUserInputDTO extends DataObject  implements Cloneable{
	/**
	 * Computed once at class load from the class's own structure, so the stream version changes
	 * whenever the fields change.
	 */
	private static final long serialVersionUID = ObjectStreamClass.
    lookup(AnswerUserInputDTO.class).getSerialVersionUID();
	
	public static final String TAG = "AnswerUserInputDTO";	
	public int AnswerID; 
	public String answerValue;
	public String GoalGuid;
	
	/**
	 * Not copied by clone and left out of equals and hashCode, so a clone always starts at "U" and
	 * two DTOs differing only here compare equal.
	 */
	public String CRUDOperation = "U";
	public static final String EVENT_ID = TAG;
	/**
	 * Every element must be an AnswerOptionsUserInputDTO, because clone casts each item and would
	 * throw ClassCastException otherwise.
	 */
	public IWDObjectList selectedOptionUserInputList;
	
	 public AnswerUserInputDTO clone() throws CloneNotSupportedException {
	        AnswerUserInputDTO group;

	        group = new AnswerUserInputDTO();
	        group.AnswerID = this.AnswerID;
	        group.answerValue = this.answerValue;
	        group.GoalGuid = this.GoalGuid;
	        // A null list stays null in the copy, while an empty list becomes a new empty list.
	        if ( this.selectedOptionUserInputList != null ) {
	            group.selectedOptionUserInputList = new WDObjectList();
	            for(int index = 0; index < this.selectedOptionUserInputList.Count();index++){
	            	// Cloning each entry gives a deep copy, so changing an option in the copy
	            	// leaves the original untouched.
	            	group.selectedOptionUserInputList.AddItem(((AnswerOptionsUserInputDTO)this.selectedOptionUserInputList.GetItem(index)).clone());
	            }
	        }
	        return group;
	    }
	    @Override
	    public boolean CompareEntity(Entity entity) {
	        return this.equals(entity);
	    }
	    @Override
	    public Entity DeepCloneEntity() throws DomainException {
	        try {
				// clone builds the copy with new rather than super.clone, so any
				// CloneNotSupportedException here comes only from an option entry's clone.
				return this.clone();
			} catch (CloneNotSupportedException e) {
				DomainException ex = new DomainException();
				ex.initCause(e);
				throw ex;
			}
	    }

	    @Override
	    public String GetClassName() {
	   
	        return this.getClass().getSimpleName();
	    }

	    @Override
	    public String GetEventId() {
	     
	        return EVENT_ID;
	    }
	    public int hashCode() {
	        final int prime = 31;
	        int result = 1;
	        // Example with AnswerID 5 and the other three fields null: 31*1+5 = 36, then 1116,
	        // 34596, and finally 1072476.
	        result = prime * result + AnswerID;
	        result = prime * result + ((answerValue == null) ? 0 : answerValue.hashCode());
	        result = prime * result + ((GoalGuid == null) ? 0 : GoalGuid.hashCode());
	        result = prime * result + ((selectedOptionUserInputList == null) ? 0 : selectedOptionUserInputList.hashCode());
	        return result;
	    }

	    public boolean equals(Object obj) {
	        if (this == obj)
	            return true;
	        if (obj == null)
	            return false;
	        if (getClass() != obj.getClass())
	            return false;
	        AnswerUserInputDTO other = (AnswerUserInputDTO) obj;
	        if (AnswerID!= other.AnswerID)
	            return false;	       
	        
		    	if (answerValue == null) {
		            if (other.answerValue != null)
		                return false;
		        } else if (!answerValue.equals(other.answerValue))
		            return false;
		    
	        
		    	if (GoalGuid == null) {
			    if (other.GoalGuid != null)
		             return false;
		        } else if (!GoalGuid.equals(other.GoalGuid))
		            return false;			  
	    
	    	// List equality depends on IWDObjectList's own equals, so element order and contents
	    	// count only as far as that implementation checks them.
	    	if (selectedOptionUserInputList == null) {
	            if (other.selectedOptionUserInputList != null)
	                return false;
	        } else if (!selectedOptionUserInputList.equals(other.selectedOptionUserInputList))
	            return false;
	        
	      return true;
	    }
	}
