/*
 * Holds one week entry of a journey map: id, title, image, status code and journey type. clone
 * copies the five fields into a new instance, and JourneyMapResponseDTO.clone calls it for each
 * entry of its week list. equals and hashCode use the same five fields. CRUDOperation is outside
 * both and is "U" in every copy.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class JourneyMapWeekDetailsDTO extends DataObject implements Cloneable {

    public static final String TAG = "JourneyMapWeekDetailsDTO";
    private static final long serialVersionUID = ObjectStreamClass.lookup(JourneyMapWeekDetailsDTO.class).getSerialVersionUID();

    public static final String EVENT_ID = "JourneyMapWeekDetailsDTO";

    /**
     * Status codes are plain ints, and nothing here checks that JourneyMapWeekStatus holds one of
     * them.
     */
    public static final int JOURNEY_MAP_WEEK_STATUS_NOTSTARTED = 1;
    public static final int JOURNEY_MAP_WEEK_STATUS_COMPLETED = 2;

    public String JourneyWeekID;

    public String JourneyMapWeekTitle;

    public String JourneyMapImage;

    public int JourneyMapWeekStatus;

    public int WeekJourneyType;

    /**
     * Starts at "U" and is neither copied nor compared.
     */
    public String CRUDOperation = "U";


    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public String GetEventId() {

        return EVENT_ID;
    }

    @Override public JourneyMapWeekDetailsDTO clone() throws CloneNotSupportedException {

        // Builds a new instance rather than calling super.clone(). A field added to the class must
        // be assigned here too, or the copy keeps its default.
        final JourneyMapWeekDetailsDTO clonedObject = new JourneyMapWeekDetailsDTO();

        clonedObject.JourneyWeekID = this.JourneyWeekID;

        clonedObject.JourneyMapWeekTitle = this.JourneyMapWeekTitle;

        clonedObject.JourneyMapImage = this.JourneyMapImage;

        clonedObject.JourneyMapWeekStatus = this.JourneyMapWeekStatus;

        clonedObject.WeekJourneyType = this.WeekJourneyType;

        // The strings are immutable and the rest are ints, so this field-by-field copy gives an
        // entry that shares nothing mutable with the source.
        return clonedObject;
    }

    @Override public boolean CompareEntity(Entity entity) {
        return (this.equals(entity));
    }

    @Override public Entity DeepCloneEntity() throws DomainException {
        try {

            return this.clone();

        } catch (CloneNotSupportedException e) {
            // Keeps the original exception as the cause, so Entity callers deal only with
            // DomainException.
            DomainException domainException = new DomainException();
            domainException.initCause(e);
            throw domainException;

        }
    }

    @Override public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing runtime classes rules out subclasses and guarantees that the cast below
        // succeeds.
        if (getClass() != obj.getClass())
            return false;
        JourneyMapWeekDetailsDTO other = (JourneyMapWeekDetailsDTO) obj;


        // Two nulls match, one null does not, and otherwise String.equals decides.
        if (this.JourneyWeekID == null) {
            if (other.JourneyWeekID != null)
                return false;
        } else if (!this.JourneyWeekID.equals(other.JourneyWeekID))
            return false;

        if (this.JourneyMapWeekTitle == null) {
            if (other.JourneyMapWeekTitle != null)
                return false;
        } else if (!this.JourneyMapWeekTitle.equals(other.JourneyMapWeekTitle))
            return false;

        if (this.JourneyMapImage == null) {
            if (other.JourneyMapImage != null)
                return false;
        } else if (!this.JourneyMapImage.equals(other.JourneyMapImage))
            return false;

        if (this.JourneyMapWeekStatus != other.JourneyMapWeekStatus)
            return false;

        if (this.WeekJourneyType != other.WeekJourneyType)
            return false;

        return true;
    }

    @Override public int hashCode() {
        final int prime = 31;
        // Worked example with all three strings null, status 1 and type 2: the result runs 1, 31,
        // 961, 29791, then 29791*31+1=923522, then 923522*31+2=28629184.
        int result = 1;
        result = prime * result + ((this.JourneyWeekID == null) ? 0 : this.JourneyWeekID.hashCode());

        result = prime * result + ((this.JourneyMapWeekTitle == null) ? 0 : this.JourneyMapWeekTitle.hashCode());

        result = prime * result + ((this.JourneyMapImage == null) ? 0 : this.JourneyMapImage.hashCode());

        result = prime * result + JourneyMapWeekStatus;

        result = prime * result + WeekJourneyType;

        return result;
    }

}
