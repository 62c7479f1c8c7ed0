/*
 * Pairs a reminder time in minutes with a goal identifier and supplies the copy, equality and
 * hashing that DataObject and Entity expect. clone copies both fields into a new instance, and
 * DeepCloneEntity rewraps its checked exception as DomainException. equals, which CompareEntity
 * uses, and hashCode cover the same two fields, so equal reminders hash alike.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class DefaultReminderDTO extends DataObject implements Cloneable {

    private static final long serialVersionUID = ObjectStreamClass.lookup(DefaultReminderDTO.class).getSerialVersionUID();

    /**
     * Compared with == and added to the hash unchanged; the class does not restrict it to any
     * range.
     */
    public int reminderTimeInMinutes;
    public String GoalGuid;
    public String CRUDOperation = "U";
    public static final String EVENT_ID = "DefaultReminderDTO";
    public static final String TAG = "DefaultReminderDTO";


    public DefaultReminderDTO()
    {
    }


    /**
     * Builds the copy with new, and the shared GoalGuid string is immutable, so the copy and the
     * source cannot affect each other.
     */
    public DefaultReminderDTO clone() throws CloneNotSupportedException
    {
        DefaultReminderDTO object = new DefaultReminderDTO();
        object.reminderTimeInMinutes = this.reminderTimeInMinutes;
        object.GoalGuid = this.GoalGuid;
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
            // The original CloneNotSupportedException is kept as the cause of the DomainException.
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

        return DefaultReminderDTO.EVENT_ID;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null) return false;
        // Requiring the exact class means subclasses never compare equal to this type.
        if (getClass() != o.getClass()) return false;

        DefaultReminderDTO target = (DefaultReminderDTO) o;

        if (reminderTimeInMinutes != target.reminderTimeInMinutes) return false;
        if (GoalGuid == null)
        {
            if (target.GoalGuid != null) return false;
        }
        else if(!GoalGuid.equals(target.GoalGuid)) return false;
        return true;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Example: 30 minutes and a null GoalGuid give 31 * 1 + 30 = 61, then 31 * 61 + 0 = 1891.
        result = prime * result + reminderTimeInMinutes;
        result = prime * result + ((GoalGuid == null) ? 0 : GoalGuid.hashCode());
        return result;
    }

}
