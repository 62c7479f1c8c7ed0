/*
 * Holds three string fields and a CRUDOperation code, and gives them the field-by-field copying
 * and value equality that the framework reaches through DeepCloneEntity and CompareEntity.
 * DeepCloneEntity goes through clone and CompareEntity goes through equals, so changing what clone
 * copies or what equals compares changes both entry points. equals and hashCode read the same
 * three strings, so equal objects get equal hash codes, and CRUDOperation takes part in neither.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ActivityGoalDetailsDTO extends DataObject implements Cloneable {
	
	 private static final long serialVersionUID = ObjectStreamClass.lookup(ActivityGoalDetailsDTO.class).getSerialVersionUID();
	 
	 public static final String TAG = "ActivityGoalDetailsDTO";
	 public static final String EVENT_ID = "ActivityGoalDetailsDTO";
	 
	 public String HashSeparatedHabitList;
	 public String HashSeparatedHabitAnswerOptionId;
	 public String GoalGuid;
	 /**
	  * Every new instance starts at "U". clone does not copy this field, so a copy always holds
	  * "U" whatever the source held.
	  */
	 public String CRUDOperation = "U";
	 
	 /**
	  * Builds a fresh instance field by field instead of calling Object.clone. Strings are
	  * immutable, so copying their references is enough for an independent copy.
	  */
	 public ActivityGoalDetailsDTO clone()
	        throws CloneNotSupportedException
	    {
	    	ActivityGoalDetailsDTO activityGoalDetailsDTO =new ActivityGoalDetailsDTO();

			activityGoalDetailsDTO.HashSeparatedHabitList = this.HashSeparatedHabitList; 
			activityGoalDetailsDTO.HashSeparatedHabitAnswerOptionId = this.HashSeparatedHabitAnswerOptionId; 
			activityGoalDetailsDTO.GoalGuid = this.GoalGuid; 
			
	        return activityGoalDetailsDTO;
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
	            // Wraps the checked clone failure in DomainException and keeps it as the cause, so
	            // callers see only the framework exception but the original trace survives.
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
	        // Requires the exact runtime class, so a subclass instance never compares equal to
	        // this one, which keeps equals symmetric.
	        if(getClass() != obj.getClass())
	            return false;
	        ActivityGoalDetailsDTO activityGoalDetailsDTO = (ActivityGoalDetailsDTO)obj;
	        if(HashSeparatedHabitList == null)
	        {
	            if(activityGoalDetailsDTO.HashSeparatedHabitList != null)
	                return false;
	        } else
	        if(!HashSeparatedHabitList.equals(activityGoalDetailsDTO.HashSeparatedHabitList))
	            return false;
	        if(HashSeparatedHabitAnswerOptionId == null)
	        {
	            if(activityGoalDetailsDTO.HashSeparatedHabitAnswerOptionId != null)
	                return false;
	        } else
	        if(!HashSeparatedHabitAnswerOptionId.equals(activityGoalDetailsDTO.HashSeparatedHabitAnswerOptionId))
	            return false;
	        if(GoalGuid == null)
	        {
	            if(activityGoalDetailsDTO.GoalGuid != null)
	                return false;
	        } else
	        if(!GoalGuid.equals(activityGoalDetailsDTO.GoalGuid))
	            return false;
	        return true;
	    }
	    
	    public int hashCode()
	    {
	        // Folds the three string hashes with multiplier 31, counting a null as 0. With all
	        // three null the result is ((31+0)*31+0)*31+0 = 29791.
	        int result = ((31 + (HashSeparatedHabitList == null ? 0 : HashSeparatedHabitList.hashCode()))*31 + (HashSeparatedHabitAnswerOptionId == null ? 0 : HashSeparatedHabitAnswerOptionId.hashCode()))*31 + (GoalGuid == null ? 0 : GoalGuid.hashCode());
	        
	        return result;
	    }
}
