/*
 * Pairs a question's text with its answer's text for sync. clone, equals and hashCode work on
 * those two Strings alone and leave CRUDOperation out. CompareEntity and DeepCloneEntity pass the
 * framework's Entity calls to equals and clone.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class SummaryQuestionAnswerDTO extends DataObject implements Cloneable
{
    private static final long serialVersionUID = ObjectStreamClass.lookup(SummaryQuestionAnswerDTO.class).getSerialVersionUID();
    public static final String TAG = "SummaryQuestionAnswerDTO";
    public static final String EVENT_ID = "SummaryQuestionAnswerDTO";

    public String QuestionText;
    public String AnswerText;
    public String CRUDOperation = "U";

    @Override
    public SummaryQuestionAnswerDTO clone() throws CloneNotSupportedException
    {
        // Both fields are Strings, which cannot change in place, so copying references yields an
        // independent copy.
        SummaryQuestionAnswerDTO clone = new SummaryQuestionAnswerDTO();
        clone.QuestionText = QuestionText;
        clone.AnswerText = AnswerText;
        return clone;
    }

    @Override
    public boolean CompareEntity(Entity other)
    {
        return equals(other);
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException
    {
        Entity cloneEntity = null;
        try
        {
            // A CloneNotSupportedException is rethrown as a DomainException with the original
            // attached as cause.
            cloneEntity = (Entity) clone();
        }
        catch (CloneNotSupportedException e)
        {
            DomainException domainException = new DomainException();
            domainException.initCause(e);
            throw domainException;
        }
        return cloneEntity;
    }

    @Override
    public String GetClassName()
    {
        // Returns the runtime simple name, so a subclass reports its own name while GetEventId
        // stays fixed.
        return this.getClass().getSimpleName();
    }

    @Override
    public String GetEventId()
    {
        return EVENT_ID;
    }

    @Override
    public boolean equals(Object object)
    {
        if (this == object)
        {
            return true;
        }
        if (object == null)
        {
            return false;
        }
        // Exact class match keeps equals symmetric: a subclass instance never equals this class.
        if (getClass() != object.getClass())
        {
            return false;
        }
        SummaryQuestionAnswerDTO other = (SummaryQuestionAnswerDTO) object;
        // Null-safe check: two null question texts match, while a null against a non-null text
        // does not.
        if (this.QuestionText == null)
        {
            if (other.QuestionText != null)
            {
                return false;
            }
        }
        else
        {
            if (!this.QuestionText.equals(other.QuestionText))
            {
                return false;
            }
        }

        if (this.AnswerText == null)
        {
            if (other.AnswerText != null)
            {
                return false;
            }
        }
        else
        {
            if (!this.AnswerText.equals(other.AnswerText))
            {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // With both texts null the hash is 31*31 = 961; each non-null String adds its own hashCode
        // at its step.
        result = prime * result + ((this.QuestionText == null) ? 0 : this.QuestionText.hashCode());
        result = prime * result + ((this.AnswerText == null) ? 0 : this.AnswerText.hashCode());
        return result;
    }
}
