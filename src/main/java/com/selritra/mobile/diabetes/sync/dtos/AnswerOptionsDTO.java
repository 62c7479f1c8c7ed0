/*
 * Holds one selectable option of an answer: its ID, display order, value, selected flag, linked
 * answer ID and content text, together with constants for the selected flag and the option type.
 * AnswerDTO keeps these in its options list and clones each one when it is itself cloned. clone,
 * equals and hashCode all cover the same six fields and leave CRUDOperation out.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * The Class AnswerOptionsDTO.
 */
public class AnswerOptionsDTO extends DataObject implements Cloneable
{
    /**
     * The logging tag for this class and its subclasses.
     */
    public static final String TAG = "AnswerOptionsDTO";

    /**
     * The serial version UID for serializing and de-serializing instances.
     */
    private static final long serialVersionUID = ObjectStreamClass.lookup(AnswerOptionsDTO.class)
            .getSerialVersionUID();

    /**
     * Whether the option is selected.
     */
    public static final int IS_OPTION_SELECTED_YES = 1;
    public static final int IS_OPTION_SELECTED_NO = 2;

    /**
     * how the answer option is used.
     * must be one of the two items below.
     */
    public static final int ANSWER_OPTION_TYPE_DEFAULT = 1;
    public static final int ANSWER_OPTION_TYPE_LINKED_ANSWER = 2;  //choose another linked or described answer as the final result.

    /**
     * The name of this class for eventing.
     */
    public static final String EVENT_ID = "AnswerOptionsDTO";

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
    public int DisplayOrder;
    public String AnswerOptionValue;
    /**
     * Selection uses 1 and 2 rather than a boolean, so the 0 that a new instance starts with is
     * neither yes nor no.
     */
    public int IsOptionSelected;
    public int linkedAnswerID;
    public String AnswerOptionContent;

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public boolean CompareEntity(Entity entity) {
        return this.equals(entity);
    }

    @Override
    public AnswerOptionsDTO clone() throws CloneNotSupportedException
    {
        // Built with the constructor, so CRUDOperation is not copied and the copy starts with "U";
        // string fields share their immutable references.
        AnswerOptionsDTO clonedDto = new AnswerOptionsDTO();
        clonedDto.AnswerOptionsID = this.AnswerOptionsID;
        clonedDto.DisplayOrder = this.DisplayOrder;
        clonedDto.AnswerOptionValue = this.AnswerOptionValue;
        clonedDto.IsOptionSelected = this.IsOptionSelected;
        clonedDto.linkedAnswerID = this.linkedAnswerID;
        clonedDto.AnswerOptionContent = this.AnswerOptionContent;
        return clonedDto;
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException{
        try {
            // Wraps the checked clone exception as the cause of a DomainException so Entity
            // callers see only the framework's type.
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
        // For AnswerOptionsID 1, DisplayOrder 2 and every other field 0 or null, the result goes
        // 32, then 994, 30814, 955234, 29612254 and finally 917979874.
        final int prime = 31;
        int result = 1;
        result = prime * result + AnswerOptionsID;
        result = prime * result + DisplayOrder;
        result = prime * result + ((AnswerOptionValue == null) ? 0 : AnswerOptionValue.hashCode());
        result = prime * result + IsOptionSelected;
        result = prime * result + linkedAnswerID;
        result = prime * result + ((AnswerOptionContent == null)? 0 : AnswerOptionContent.hashCode());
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
        // Exact class comparison, so a subclass instance never equals a plain AnswerOptionsDTO.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        AnswerOptionsDTO other = (AnswerOptionsDTO) obj;
        if (this.AnswerOptionsID != other.AnswerOptionsID)
        { return false; }
        if (this.DisplayOrder != other.DisplayOrder)
        { return false; }
        if (this.AnswerOptionValue == null)
        {
            if (other.AnswerOptionValue != null)
            { return false; }
        }
        else if (!this.AnswerOptionValue.equals(other.AnswerOptionValue))
        { return false; }
        // Because the selected flag takes part in equality and hashing, the same option before and
        // after being selected compares unequal and hashes differently, which matters when options
        // sit in hashed collections.
        if (this.IsOptionSelected != other.IsOptionSelected)
        { return false; }
        if (this.linkedAnswerID != other.linkedAnswerID)
        { return false; }
        if (this.AnswerOptionContent == null)
        {
            if (other.AnswerOptionContent != null)
            { return false; }
        }
        else if (!this.AnswerOptionContent.equals(other.AnswerOptionContent))
        { return false; }
        return true;
    }
}
