/*
 * Holds a title and a content string for sync. clone, equals and hashCode use only these two
 * fields. CRUDOperation begins as "U" from the constructor and is neither copied nor compared.
 * DeepCloneEntity turns a CloneNotSupportedException from clone into a DomainException.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class InfoDTO extends DataObject implements Cloneable {


    public static final String EVENT_ID = "InfoDTO";
    public static final String TAG = InfoDTO.EVENT_ID;
    private static final long serialVersionUID = ObjectStreamClass.lookup(InfoDTO.class).getSerialVersionUID();

    public String InfoTitle;
    public String InfoContent;
    public String CRUDOperation;

    public InfoDTO() {
        // Initialize to U
        this.CRUDOperation = "U";
    }


    /**
     * The copy is built through the constructor, so it has CRUDOperation "U" even if this instance
     * held another value. Both Strings are shared, which is harmless because Strings cannot
     * change.
     */
    @Override
    public InfoDTO clone() throws CloneNotSupportedException {
        final InfoDTO objCopy = new InfoDTO();
        objCopy.InfoTitle = this.InfoTitle;
        objCopy.InfoContent = this.InfoContent;
        return objCopy;

    }

    @Override
    public boolean CompareEntity(final Entity entObj) {
        return (this.equals(entObj));
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException {
        try {
            return (this.clone());
        } catch (final CloneNotSupportedException e) {
            final DomainException domainEx = new DomainException();
            domainEx.initCause(e);
            throw domainEx;
        }
    }


    @Override
    public String GetClassName() {
        return (this.getClass().getSimpleName());
    }

    @Override
    public String GetEventId() {
        return (InfoDTO.EVENT_ID);
    }


    /**
     * Two instances match when both titles and both contents match, with null matching only null.
     * A subclass instance never matches.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final InfoDTO other = (InfoDTO) obj;
        if (InfoTitle == null) {
            if (other.InfoTitle != null) {
                return false;
            }
        } else if (!InfoTitle.equals(other.InfoTitle)) {
            return false;
        }
        if (InfoContent == null) {
            if (other.InfoContent != null) {
                return false;
            }
        } else if (!InfoContent.equals(other.InfoContent)) {
            return false;
        }

        return true;
    }

    /**
     * Uses the same two fields as equals, so equal instances give equal hashes; with both fields
     * null the result is 31 * (31 * 1 + 0) + 0 = 961.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((InfoTitle == null) ? 0 : InfoTitle.hashCode());
        result = prime * result + ((InfoContent == null) ? 0 : InfoContent.hashCode());
        return result;
    }
}
