/*
 * Describes one button: a target page, a label, a completion flag, a refresh flag and an action
 * plan id. clone makes a field-by-field copy, and DeepCloneEntity rewraps its checked exception as
 * DomainException. equals, CompareEntity and hashCode all cover the same five fields, which lets
 * DescriptionPageDTO compare and hash its nested button by value.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class DescriptionButtonDTO extends DataObject implements Cloneable {

    private static final long serialVersionUID = ObjectStreamClass.lookup(DescriptionButtonDTO.class).getSerialVersionUID();

    /**
     * NextPageNumber and IsStepCompleted are held as strings and compared as text, so "2" and
     * "02", or "true" and "True", count as different.
     */
    public String NextPageNumber;
    public String Text;
    public String IsStepCompleted;
    /**
     * Plain int flag, compared with == and added to the hash directly; nothing here limits it to 0
     * or 1.
     */
    public int RefreshData;
    public String ActionPlanID;
    public String CRUDOperation = "U";
    public static final String EVENT_ID = "DescriptionButtonDTO";
    public static final String TAG = "DescriptionButtonDTO";


    public DescriptionButtonDTO()
    {
    }


    /**
     * The RefreshData value named as signalling a refresh; the class only declares it and never
     * reads it.
     */
    public static final int REFRESH_DATA_TRUE = 1;


    /**
     * The strings are shared with the source, and because they are immutable, later edits to
     * either object's fields cannot reach the other.
     */
    public DescriptionButtonDTO clone() throws CloneNotSupportedException
    {
        DescriptionButtonDTO object = new DescriptionButtonDTO();
        object.NextPageNumber = this.NextPageNumber;
        object.Text = this.Text;
        object.IsStepCompleted = this.IsStepCompleted;
        object.RefreshData = this.RefreshData;
        object.ActionPlanID = this.ActionPlanID;
        return object;
    }

    @Override
    public boolean CompareEntity(Entity item) {
        return equals(item);
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException {

        try
        {
            return clone();
        }
        catch (CloneNotSupportedException e)
        {
            // initCause keeps the original exception available to callers that handle only
            // DomainException.
            DomainException newex = new DomainException();
            newex.initCause(e);
            throw newex;
        }
    }

    @Override
    public String GetClassName() {

        return getClass().getSimpleName();
    }

    @Override
    public String GetEventId() {

        return DescriptionButtonDTO.EVENT_ID;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null) return false;
        // Requiring the exact class means a subclass button never equals a base button.
        if (getClass() != o.getClass()) return false;

        DescriptionButtonDTO target = (DescriptionButtonDTO) o;

        if (NextPageNumber == null)
        {
            if (target.NextPageNumber != null) return false;
        }
        else if(!NextPageNumber.equals(target.NextPageNumber)) return false;
        if (Text == null)
        {
            if (target.Text != null) return false;
        }
        else if(!Text.equals(target.Text)) return false;
        if (IsStepCompleted == null)
        {
            if (target.IsStepCompleted != null) return false;
        }
        else if(!IsStepCompleted.equals(target.IsStepCompleted)) return false;
        if (RefreshData != target.RefreshData) return false;
        if (ActionPlanID == null)
        {
            if (target.ActionPlanID != null) return false;
        }
        else if(!ActionPlanID.equals(target.ActionPlanID)) return false;
        return true;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Example with all strings null and RefreshData 1: the steps give 31, 961, 29791, then 31
        // * 29791 + 1 = 923522, then 31 * 923522 = 28629182.
        result = prime * result + ((NextPageNumber == null) ? 0 : NextPageNumber.hashCode());
        result = prime * result + ((Text == null) ? 0 : Text.hashCode());
        result = prime * result + ((IsStepCompleted == null) ? 0 : IsStepCompleted.hashCode());
        result = prime * result + RefreshData;
        result = prime * result + ((ActionPlanID == null) ? 0 : ActionPlanID.hashCode());
        return result;
    }

}
