/*
 * Holds the data behind a dialog's negative button: its text, the page to go to next, a
 * step-completed flag, a refresh flag and an action plan ID. clone copies those five fields into a
 * new instance, DeepCloneEntity offers that copy as an Entity, and CompareEntity defers to equals.
 * equals and hashCode agree on the same five fields and ignore CRUDOperation, so the operation
 * marker never affects comparison or hashing.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class NegativeButtonDTO extends DataObject implements Cloneable
{
    private static final long serialVersionUID = ObjectStreamClass.lookup(NegativeButtonDTO.class).getSerialVersionUID();
    public static final String TAG = NegativeButtonDTO.class.getSimpleName();
    @Override
    public String GetEventId() {
        return EVENT_ID;
    }
    /**
     * GetClassName reads the runtime class, while GetEventId returns the fixed EVENT_ID, so only a
     * subclass would report two different names.
     */
    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }
    public static final String EVENT_ID =NegativeButtonDTO.class.getSimpleName();
    
    public String CRUDOperation = "U";
    /**
     * NextPageNumber and IsStepCompleted are held as Strings, so equality compares their text
     * exactly; "1" and "01" are different values.
     */
    public String NextPageNumber;
    public String Text;
    public String IsStepCompleted;
    /**
     * Compared against REFRESH_DATA_TRUE. No constant is defined for any other value.
     */
    public int RefreshData;
    public String ActionPlanID;

    @Override
    public NegativeButtonDTO clone() throws CloneNotSupportedException
    {
        // The copy is built with new, and CRUDOperation is not copied, so the copy holds the
        // initializer value "U". All copied references are immutable Strings that both objects
        // share.
        NegativeButtonDTO evt=new NegativeButtonDTO();
        
        evt.NextPageNumber=this.NextPageNumber;
        evt.Text=this.Text;
        evt.IsStepCompleted=this.IsStepCompleted;
        evt.RefreshData=this.RefreshData;
        evt.ActionPlanID=this.ActionPlanID;
       
        return evt;
    }
    @Override
    public boolean CompareEntity(Entity arg0) {
        return this.equals(arg0);
    }
    /**
     * Wraps the checked clone exception in a DomainException, keeping it as the cause, to match
     * the Entity signature.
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
    public static final int REFRESH_DATA_TRUE=1;

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // The exact class check means a subclass instance never equals a NegativeButtonDTO.
        if (getClass() != obj.getClass())
            return false;
        NegativeButtonDTO other = (NegativeButtonDTO) obj;
        if (NextPageNumber == null)
        {
            if (other.NextPageNumber != null)
                return false;
        }
        else if (!NextPageNumber.equals(other.NextPageNumber))
            return false;
        if (Text == null)
        {
            if (other.Text != null)
                return false;
        }
        else if (!Text.equals(other.Text))
            return false;
        if (IsStepCompleted == null)
        {
            if (other.IsStepCompleted != null)
                return false;
        }
        else if (!IsStepCompleted.equals(other.IsStepCompleted))
            return false;
        if (RefreshData != other.RefreshData)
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
        // Example: with all Strings null and RefreshData 1, result passes through 31, 961, 29791
        // and 923522 and ends at 28629182.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((NextPageNumber == null) ? 0 : NextPageNumber.hashCode());
        result = prime * result + ((Text == null) ? 0 : Text.hashCode());
        result = prime * result + ((IsStepCompleted == null) ? 0 : IsStepCompleted.hashCode());
        result = prime * result + RefreshData;
        result = prime * result + ((ActionPlanID == null) ? 0 : ActionPlanID.hashCode());
        return result;
    }
}
