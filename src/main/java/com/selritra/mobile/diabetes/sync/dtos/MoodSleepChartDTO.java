/*
 * Holds one entry's mood and sleep chart values plus an action plan ID and its liked or disliked
 * status, as a DataObject the framework can copy and compare. clone builds a new instance field by
 * field, DeepCloneEntity exposes that copy through the Entity contract, and CompareEntity
 * delegates to equals. equals and hashCode cover the same six value fields and leave CRUDOperation
 * out. Two records that differ only in their operation marker therefore count as equal and hash
 * alike.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class MoodSleepChartDTO extends DataObject implements Cloneable
{
    private static final long serialVersionUID = ObjectStreamClass.lookup(MoodSleepChartDTO.class).getSerialVersionUID();
    public static final String TAG = MoodSleepChartDTO.class.getSimpleName();
    @Override
    public String GetEventId() {
        return EVENT_ID;
    }
    /**
     * GetEventId always returns this class's simple name, while GetClassName reads the runtime
     * class, so the two differ only for a subclass.
     */
    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }
    public static final String EVENT_ID =MoodSleepChartDTO.class.getSimpleName();
    
    public String CRUDOperation = "U";
    public long EntryDate;
    public int MoodRating;
    public int SleepRating;
    public int SleepDuration;
    public int ActionPlanStatus;
    public String ActionPlanID;

    /**
     * The copy is made with new rather than super.clone(). The only reference copied is the
     * immutable ActionPlanID String, which both objects then share. CRUDOperation is not copied,
     * so the copy keeps its initializer value "U" whatever the source held.
     */
    @Override
    public MoodSleepChartDTO clone() throws CloneNotSupportedException
    {
        MoodSleepChartDTO evt=new MoodSleepChartDTO();
        
        evt.EntryDate=this.EntryDate;
        evt.MoodRating=this.MoodRating;
        evt.SleepRating=this.SleepRating;
        evt.SleepDuration=this.SleepDuration;
        evt.ActionPlanStatus=this.ActionPlanStatus;
        evt.ActionPlanID=this.ActionPlanID;
       
        return evt;
    }
    @Override
    public boolean CompareEntity(Entity arg0) {
        return this.equals(arg0);
    }
    /**
     * Turns the checked CloneNotSupportedException into a DomainException whose cause is the
     * original exception, to fit the Entity method signature.
     */
    @Override
    public Entity DeepCloneEntity() throws DomainException {
        try
        {
            return clone();
        }
        catch (CloneNotSupportedException ex)
        {
            DomainException domainException = new DomainException();
            domainException.initCause(ex);
            throw domainException;
        }
    }
    /**
     * Codes for ActionPlanStatus; the int default 0 matches neither of them.
     */
    public static final int ACTION_PLAN_STATUS_LIKED=1;
    public static final int ACTION_PLAN_STATUS_DISLIKED=2;

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // The exact class match means an instance of a subclass is never equal to a
        // MoodSleepChartDTO, even when every field is the same.
        if (getClass() != obj.getClass())
            return false;
        MoodSleepChartDTO other = (MoodSleepChartDTO) obj;
        if (EntryDate != other.EntryDate)
            return false;
        if (MoodRating != other.MoodRating)
            return false;
        if (SleepRating != other.SleepRating)
            return false;
        if (SleepDuration != other.SleepDuration)
            return false;
        if (ActionPlanStatus != other.ActionPlanStatus)
            return false;
        if (ActionPlanID == null)
        {
            if (other.ActionPlanID != null)
                return false;
        }
        else if (!ActionPlanID.equals(other.ActionPlanID))
            return false;
        return true;
    }
	@Override
	public int hashCode() {
	    // Example: for EntryDate 0, MoodRating 2, SleepRating 3, SleepDuration 0, ActionPlanStatus
	    // 1 and a null ActionPlanID, result passes through 31, 963, 29856, 925536, 28691617 and
	    // ends at 889440127.
	    final int prime = 31;
	    int result = 1;
	    // Folds the 64-bit EntryDate into 32 bits by XORing its high half onto its low half before
	    // mixing it in.
	    result = prime * result + (int) (EntryDate ^ (EntryDate >>> 32));
	    result = prime * result + MoodRating;
	    result = prime * result + SleepRating;
	    result = prime * result + SleepDuration;
	    result = prime * result + ActionPlanStatus;
	    result = prime * result + ((ActionPlanID == null) ? 0 : ActionPlanID.hashCode());
	    return result;
	} 
}
