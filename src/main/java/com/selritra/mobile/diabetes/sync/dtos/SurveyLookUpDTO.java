/*
 * Holds one survey entry: an id, a description and an int dismiss option, with named int codes for
 * that option. clone, equals and hashCode use those three fields. CompareEntity and
 * DeepCloneEntity send the framework's Entity calls to equals and clone.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class SurveyLookUpDTO extends DataObject implements Cloneable {
    private static final long serialVersionUID = ObjectStreamClass.lookup(SurveyLookUpDTO.class).getSerialVersionUID();

    public static final String TAG = "SurveyLookUpDTO";
    public static final String EVENT_ID = "SurveyLookUpDTO";

    /**
     * Named codes for the dismiss option. Nothing in this class checks SurveyDismissOption against
     * them, so any int is stored, copied and compared as is.
     */
    public static final int SURVEY_DISMISS_OPTION_LATER = 1;
    public static final int SURVEY_DISMISS_OPTION_NO_THANKS = 2;

    public String SurveyId;
    public int SurveyDismissOption;
    public String SurveyDescription;
    public String CRUDOperation = "U";

    @Override
    public SurveyLookUpDTO clone() throws CloneNotSupportedException {
        // Copies the id, dismiss option and description into a new instance; the Strings are
        // immutable and the int is copied by value, so the copy is independent.
        SurveyLookUpDTO clone = new SurveyLookUpDTO();
        clone.SurveyId = SurveyId;
        clone.SurveyDismissOption = SurveyDismissOption;
        clone.SurveyDescription = SurveyDescription;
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
            // Turns a CloneNotSupportedException into a DomainException carrying the original as
            // cause.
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
        // Exact class match, so subclass instances never compare equal, which keeps equals
        // symmetric.
        if (getClass() != object.getClass())
        {
            return false;
        }
        SurveyLookUpDTO other = (SurveyLookUpDTO) object;
        if (SurveyId == null)
        {
            if (other.SurveyId != null)
            {
                return false;
            }
        }
        else if (!SurveyId.equals(other.SurveyId))
        {
            return false;
        }

        // Entries with the same id and description but different dismiss options, say 1 against 2,
        // are unequal.
        if (SurveyDismissOption != other.SurveyDismissOption)
        {
            return false;
        }

        if (SurveyDescription == null)
        {
            if (other.SurveyDescription != null)
            {
                return false;
            }
        }
        else if (!SurveyDescription.equals(other.SurveyDescription))
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // 31-based hash over the same three fields, with the dismiss option added directly. With
        // both Strings null and option 2, the result is (31*31+2)*31 = 29853.
        result = (prime * result) + ((SurveyId == null) ? 0 : SurveyId.hashCode());
        result = (prime * result) + SurveyDismissOption;
        result = (prime * result) + ((SurveyDescription == null) ? 0 : SurveyDescription.hashCode());
        return result;
    }
}
