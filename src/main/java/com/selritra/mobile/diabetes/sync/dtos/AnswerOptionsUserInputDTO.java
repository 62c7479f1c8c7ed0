/*
 * Carries a user's input for one answer option: the option's int ID, the entered value as a string
 * and a GoalGuid string. clone copies those three fields into a new instance and DeepCloneEntity
 * wraps its checked exception in a DomainException. equals, hashCode and CompareEntity all use the
 * same three fields and ignore CRUDOperation.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * The Class AnswerOptionsUserInputDTO holds the user's input for an answer option.
 */
public class AnswerOptionsUserInputDTO extends DataObject implements Cloneable
{
    /**
     * The logging tag for this class and its subclasses.
     */
    public static final String TAG = "AnswerOptionsUserInputDTO";

    /**
     * The serial version UID for serializing and de-serializing instances.
     */
    private static final long serialVersionUID = ObjectStreamClass.lookup(AnswerOptionsUserInputDTO.class)
            .getSerialVersionUID();

    /**
     * The name of this class for eventing.
     */
    public static final String EVENT_ID = "AnswerOptionsUserInputDTO";

    /**
     * Returns the event id of this DTO.
     */
    @Override
    public String GetEventId()
    {
        return EVENT_ID;
    }

    /**
     * The CRUDOperation for this DTO.
     */
    public String CRUDOperation = "U";

    /**
     * The data mapping members for answer options object.
     */
    public int AnswerOptionsID;
    public String AnswerOptionValue;
    public String GoalGuid;

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public boolean CompareEntity(Entity entity) {
        // Delegates to equals, so null or an entity of another class returns false.
        return this.equals(entity);
    }

    @Override
    public AnswerOptionsUserInputDTO clone() throws CloneNotSupportedException
    {
        // Built with the constructor, so the copy's CRUDOperation is the initial "U" rather than
        // this instance's value; the two strings are shared, which is harmless since strings are
        // immutable.
        AnswerOptionsUserInputDTO clonedDto = new AnswerOptionsUserInputDTO();
        clonedDto.AnswerOptionsID = this.AnswerOptionsID;
        clonedDto.AnswerOptionValue = this.AnswerOptionValue;
        clonedDto.GoalGuid = this.GoalGuid;
        return clonedDto;
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException{
        try {
            // The checked clone exception becomes the cause of a DomainException.
            return this.clone();
        } catch (CloneNotSupportedException e) {
            DomainException de = new DomainException();
            de.initCause(e);
            throw de;
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        // With AnswerOptionsID 5 and both strings null the steps give 31 + 5 = 36, then 1116, then
        // 34596.
        final int prime = 31;
        int result = 1;
        result = prime * result + AnswerOptionsID;
        result = prime * result + ((AnswerOptionValue == null) ? 0 : AnswerOptionValue.hashCode());
        result = prime * result + ((GoalGuid == null) ? 0 : GoalGuid.hashCode());
        return result;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        // Exact class comparison, so a subclass instance never equals a plain
        // AnswerOptionsUserInputDTO.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        AnswerOptionsUserInputDTO other = (AnswerOptionsUserInputDTO) obj;
        if (this.AnswerOptionsID != other.AnswerOptionsID)
        { return false; }
        // Null equals only null, otherwise String.equals decides, so a value entered as an empty
        // string does not equal one left null; GoalGuid follows the same rule.
        if (this.AnswerOptionValue == null)
        {
            if (other.AnswerOptionValue != null)
            { return false; }
        }
        else if (!this.AnswerOptionValue.equals(other.AnswerOptionValue))
        { return false; }
        if (this.GoalGuid == null)
        {
            if (other.GoalGuid != null)
            { return false; }
        }
        else if (!this.GoalGuid.equals(other.GoalGuid))
        { return false; }
        return true;
    }
}
