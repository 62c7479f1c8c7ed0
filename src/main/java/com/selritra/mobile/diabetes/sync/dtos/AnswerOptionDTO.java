/*
 * Holds one answer option as an int ID plus three strings: the answer text, a description and an
 * action plan ID. clone copies those four fields into a fresh instance, DeepCloneEntity wraps the
 * checked clone exception in a DomainException, and equals, hashCode and CompareEntity all compare
 * the same four fields while ignoring CRUDOperation.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * The Class AnswerOptionDTO.
 */
public class AnswerOptionDTO extends DataObject implements Cloneable
{
    /**
     * The logging tag for this class and its subclasses.
     */
    public static final String TAG = "AnswerOptionDTO";

    /**
     * The serial version UID for serializing and de-serializing instances.
     */
    private static final long serialVersionUID = ObjectStreamClass.lookup(AnswerOptionDTO.class)
            .getSerialVersionUID();

    /**
     * The name of this class for eventing.
     */
    public static final String EVENT_ID = "AnswerOptionDTO";

    /**
     * Returns the event id of this DTO.
     */
    @Override
    public String GetEventId() {
        return EVENT_ID;
    }

    /**
     * The CRUDOperation for this DTO.
     */
    public String CRUDOperation = "U";

    /**
     * The data mapping members for the answer option object.
     */
    public int ID;
    public String Answer;
    public String Description;
    public String ActionPlanID;

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public boolean CompareEntity(Entity entity) {
        // Delegates to equals, so a null entity or any other class, including AnswerOptionsDTO,
        // returns false.
        return this.equals(entity);
    }

    @Override
    public AnswerOptionDTO clone() throws CloneNotSupportedException
    {
        // Built with the constructor, so the copy's CRUDOperation is the initial "U" whatever this
        // instance holds; the strings are shared, which is harmless because they are immutable.
        AnswerOptionDTO answerOptionDTO = new AnswerOptionDTO();
        answerOptionDTO.ID = this.ID;
        answerOptionDTO.Answer = this.Answer;
        answerOptionDTO.Description = this.Description;
        answerOptionDTO.ActionPlanID = this.ActionPlanID;
        return answerOptionDTO;
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException{
        try {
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
        // With ID 2 and all three strings null the steps give 31 + 2 = 33, then 1023, 31713 and
        // 983103, since each null string adds 0.
        final int prime = 31;
        int result = 1;
        result = prime * result + ID;
        result = prime * result + ((Answer == null) ? 0 : Answer.hashCode());
        result = prime * result + ((Description == null) ? 0 : Description.hashCode());
        result = prime * result + ((ActionPlanID == null) ? 0 : ActionPlanID.hashCode());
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
        // Exact class comparison, so a subclass instance never equals a plain AnswerOptionDTO.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        AnswerOptionDTO other = (AnswerOptionDTO) obj;
        if (this.ID != other.ID)
        { return false; }
        // Each string follows the same pattern: null equals only null, otherwise String.equals
        // decides, so a null value and an empty string are unequal.
        if (this.Answer == null)
        {
            if (other.Answer != null)
            { return false; }
        }
        else if (!this.Answer.equals(other.Answer))
        { return false; }
        if (this.Description == null)
        {
            if (other.Description != null)
            { return false; }
        }
        else if (!this.Description.equals(other.Description))
        { return false; }
        if (this.ActionPlanID == null)
        {
            if (other.ActionPlanID != null)
            { return false; }
        }
        else if (!this.ActionPlanID.equals(other.ActionPlanID))
        { return false; }
        return true;
    }
}
