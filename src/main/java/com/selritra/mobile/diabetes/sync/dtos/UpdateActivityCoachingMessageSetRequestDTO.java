/*
 * Wraps one string, MessageKey, as a value object. clone, equals and hashCode use only that key,
 * and DeepCloneEntity and CompareEntity forward to clone and equals. CRUDOperation defaults to "U"
 * and takes part in none of them.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class UpdateActivityCoachingMessageSetRequestDTO extends DataObject implements Cloneable {


    @Override
    public UpdateActivityCoachingMessageSetRequestDTO clone() throws
            CloneNotSupportedException {
        // Creates a fresh instance with new; the key string is shared by reference, and
        // CRUDOperation keeps its initial value.
        UpdateActivityCoachingMessageSetRequestDTO clone = new UpdateActivityCoachingMessageSetRequestDTO();
        clone.MessageKey = (this.MessageKey);
        return clone;
    }

    @Override
    public boolean CompareEntity(Entity arg0) {
        return this.equals(arg0);
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException {
        try {
            return this.clone();
        } catch (CloneNotSupportedException e) {
            // initCause keeps the CloneNotSupportedException reachable through getCause on the
            // thrown DomainException.
            DomainException domainException = new DomainException();
            domainException.initCause(e);
            throw domainException;
        }
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public String GetEventId() {
        return EVENT_ID;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The getClass comparison rejects subclasses even when they have the same key.
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final UpdateActivityCoachingMessageSetRequestDTO other = (UpdateActivityCoachingMessageSetRequestDTO) obj;
        // Both keys null count as equal; otherwise String.equals compares content, including case.
        if (this.MessageKey == null) {
            if (other.MessageKey != null) {
                return false;
            }
        } else if (!this.MessageKey.equals(other.MessageKey)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // With MessageKey null the hash is 31 * 1 + 0 = 31; otherwise it is 31 plus the string's
        // hash, wrapping on overflow.
        result = prime * result + ((this.MessageKey == null) ? 0 : this.MessageKey.hashCode());
        return result;
    }



    public static final String EVENT_ID = "UpdateActivityCoachingMessageSetRequestDTO";
    public static final String TAG = "UpdateActivityCoachingMessageSetRequestDTO";
    private static final long serialVersionUID = ObjectStreamClass.lookup(UpdateActivityCoachingMessageSetRequestDTO.class)
            .getSerialVersionUID();

    public String MessageKey;
    public String CRUDOperation = "U";
}
