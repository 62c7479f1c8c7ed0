/*
 * Holds a first name, a last name and an email as a DataObject that can be compared and
 * deep-cloned. CompareEntity delegates to equals and DeepCloneEntity delegates to clone. clone,
 * equals and hashCode all cover exactly those three strings. CRUDOperation starts as "U" in every
 * instance, is not copied by clone and plays no part in equality or hashing.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

public class AppleUserNameDTO extends DataObject implements Cloneable {

    private static final long serialVersionUID = java.io.ObjectStreamClass
            .lookup(AppleUserNameDTO.class).getSerialVersionUID();

    public static final String TAG = AppleUserNameDTO.class.getSimpleName();

    public static final String EVENT_ID = "AppleUserNameDTO";

    public String CRUDOperation = "U";
    /**
     * All three start null; nothing here checks their content, so equals compares them as exact
     * text.
     */
    public String firstName, lastName, email;


    public AppleUserNameDTO() {

    }

    @Override
    public boolean CompareEntity(Entity entity) {
        return this.equals(entity);
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException {
        try {
            return this.clone();
        } catch (CloneNotSupportedException e) {
            DomainException exception = new DomainException();
            exception.initCause(e);
            throw exception;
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
    public AppleUserNameDTO clone() throws CloneNotSupportedException {
        AppleUserNameDTO cloned = new AppleUserNameDTO();
        cloned.firstName = firstName;
        cloned.lastName = lastName;
        cloned.email = email;
        return cloned;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        AppleUserNameDTO other = (AppleUserNameDTO) obj;
        if (this.firstName == null) {
            if (other.firstName != null) {
                return false;
            }
        } else if (!this.firstName.equals(other.firstName)) {
            return false;
        }
        if (this.lastName == null) {
            if (other.lastName != null) {
                return false;
            }
        } else if (!this.lastName.equals(other.lastName)) {
            return false;
        }
        if (this.email == null) {
            if (other.email != null) {
                return false;
            }
        } else if (!this.email.equals(other.email)) {
            return false;
        }
        return true;

    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((firstName == null) ? 0 : firstName.hashCode());
        result = prime * result + ((lastName == null) ? 0 : lastName.hashCode());
        result = prime * result + ((email == null) ? 0 : email.hashCode());
        return result;
    }


}
