/*
 * Holds one selectable answer option (title, subtitle, option id, task id) along with a
 * CRUDOperation marker. MedCheckInDetailsDTO casts its side-effect list items to this type and
 * copies them with this clone. CompareEntity and DeepCloneEntity route to equals and clone, and
 * those, together with hashCode, work on the four strings and ignore CRUDOperation.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class MedCheckInOptionDTO extends DataObject implements Cloneable
{
    private static final long serialVersionUID = ObjectStreamClass.lookup(MedCheckInOptionDTO.class).getSerialVersionUID();
    public static final String TAG = "MedCheckInOptionDTO";
    public static final String EVENT_ID = "MedCheckInOptionDTO";
    public String CRUDOperation;
    public String Title;
    public String SubTitle;
    public String OptionId;
    public String TaskID;

    public MedCheckInOptionDTO()
    {
        super();
        this.CRUDOperation = "U";
    }

    /**
     * Copies the four strings into a fresh instance; they are shared, which is harmless because
     * String is immutable. The copy gets CRUDOperation "U" from the constructor, and this method
     * never throws CloneNotSupportedException itself.
     */
    public MedCheckInOptionDTO clone() throws CloneNotSupportedException {
        MedCheckInOptionDTO clone = new MedCheckInOptionDTO();
        clone.Title = this.Title;
        clone.SubTitle = this.SubTitle;
        clone.OptionId = this.OptionId;
        clone.TaskID = this.TaskID;
        return clone;
    }

    public boolean CompareEntity(final Entity entity) {
        return this.equals(entity);
    }

    public Entity DeepCloneEntity() throws DomainException {
        try {
            return this.clone();
        }
        catch (CloneNotSupportedException e) {
            final DomainException de = new DomainException();
            de.initCause(e);
            throw de;
        }
    }

    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Same text as EVENT_ID, written as a separate literal.
     */
    public String GetEventId() {
        return "MedCheckInOptionDTO";
    }

    /**
     * Equal only when the runtime class is the same and all four strings match, with null matching
     * only null. A subclass instance therefore never equals a base instance.
     */
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final MedCheckInOptionDTO other = (MedCheckInOptionDTO)obj;
        if (this.Title == null) {
            if (other.Title != null) {
                return false;
            }
        }
        else if (!this.Title.equals(other.Title)) {
            return false;
        }
        if (this.SubTitle == null) {
            if (other.SubTitle != null) {
                return false;
            }
        }
        else if (!this.SubTitle.equals(other.SubTitle)) {
            return false;
        }
        if (this.OptionId == null) {
            if (other.OptionId != null) {
                return false;
            }
        }
        else if (!this.OptionId.equals(other.OptionId)) {
            return false;
        }
        if (this.TaskID == null) {
            if (other.TaskID != null) {
                return false;
            }
        }
        else if (!this.TaskID.equals(other.TaskID)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = 1;
        // Folds Title, SubTitle, OptionId and TaskID in that order with multiplier 31. Swapping
        // the Title and SubTitle values therefore usually changes the hash, even though the same
        // two strings are present.
        result = 31 * result + ((this.Title == null) ? 0 : this.Title.hashCode());
        result = 31 * result + ((this.SubTitle == null) ? 0 : this.SubTitle.hashCode());
        result = 31 * result + ((this.OptionId == null) ? 0 : this.OptionId.hashCode());
        result = 31 * result + ((this.TaskID == null) ? 0 : this.TaskID.hashCode());
        return result;
    }
}
