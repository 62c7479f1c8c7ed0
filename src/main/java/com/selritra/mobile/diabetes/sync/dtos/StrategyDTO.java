/*
 * Carries one strategy entry as five public Strings: an ID, a title, a description and two image
 * names. clone copies those five into a new instance, and DeepCloneEntity exposes that copy to the
 * framework. equals, hashCode and CompareEntity all judge identity by the same five fields and
 * leave CRUDOperation out.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class StrategyDTO extends DataObject implements Cloneable {
    private static final long serialVersionUID = ObjectStreamClass.lookup(StrategyDTO.class).getSerialVersionUID();
    public static final String TAG = "StrategyDTO";
    public static final String EVENT_ID = "StrategyDTO";

    public String StrategyID;
    public String Title;
    public String Description;
    public String ImageName;
    public String ThumbnailImageName;
    public String CRUDOperation = "U";

    @Override
    public StrategyDTO clone() throws CloneNotSupportedException {
        // Every copied field is a String, and Strings cannot change in place, so copying
        // references gives an independent copy.
        StrategyDTO clone = new StrategyDTO();
        clone.StrategyID = StrategyID;
        clone.Title = Title;
        clone.Description = Description;
        clone.ImageName = ImageName;
        clone.ThumbnailImageName = ThumbnailImageName;
        return clone;
    }

    @Override
    public boolean CompareEntity(Entity other) {
        return equals(other);
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException {
        Entity cloneEntity = null;
        try {
            // Any CloneNotSupportedException becomes the cause of a new DomainException, so Entity
            // callers see only the framework's exception.
            cloneEntity = (Entity) clone();
        } catch (CloneNotSupportedException e) {
            DomainException domainException = new DomainException();
            domainException.initCause(e);
            throw domainException;
        }
        return cloneEntity;
    }

    @Override
    public String GetClassName() {
        // Returns the runtime class's simple name, so a subclass would report its own name while
        // GetEventId stays fixed.
        return this.getClass().getSimpleName();
    }

    @Override
    public String GetEventId() {
        return EVENT_ID;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        // A getClass comparison rather than instanceof keeps equals symmetric: a subclass instance
        // never equals a plain StrategyDTO.
        if (getClass() != object.getClass()) {
            return false;
        }
        StrategyDTO other = (StrategyDTO) object;

        // Each String pair matches when both are null or both hold equal text; one null against
        // one non-null means unequal.
        if (StrategyID == null) {
            if (other.StrategyID != null) {
                return false;
            }
        } else if (!StrategyID.equals(other.StrategyID)) {
            return false;
        }
        if (Title == null) {
            if (other.Title != null) {
                return false;
            }
        } else if (!Title.equals(other.Title)) {
            return false;
        }
        if (Description == null) {
            if (other.Description != null) {
                return false;
            }
        } else if (!Description.equals(other.Description)) {
            return false;
        }
        if (ImageName == null) {
            if (other.ImageName != null) {
                return false;
            }
        } else if (!ImageName.equals(other.ImageName)) {
            return false;
        }
        if (ThumbnailImageName == null) {
            if (other.ThumbnailImageName != null) {
                return false;
            }
        } else if (!ThumbnailImageName.equals(other.ThumbnailImageName)) {
            return false;
        }
        return true;
    }


    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Standard 31-multiplier hash with null counted as 0. With all five fields null the result
        // is 31^5 = 28629151, because each step only multiplies the running 1 by 31.
        result = prime * result + ((StrategyID == null) ? 0 : StrategyID.hashCode());
        result = prime * result + ((Title == null) ? 0 : Title.hashCode());
        result = prime * result + ((Description == null) ? 0 : Description.hashCode());
        result = prime * result + ((ImageName == null) ? 0 : ImageName.hashCode());
        result = prime * result + ((ThumbnailImageName == null) ? 0 : ThumbnailImageName.hashCode());
        return result;
    }
}
