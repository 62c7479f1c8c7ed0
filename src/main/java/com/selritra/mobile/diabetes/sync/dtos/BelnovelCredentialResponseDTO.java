/*
 * Holds the organization id, user id and access token returned for a credential request, plus a
 * CRUDOperation marker that starts as "U". equals and hashCode compare those three strings and
 * treat null as a value of its own. clone copies them into a new instance, and DeepCloneEntity and
 * CompareEntity expose clone and equals through the framework Entity contract.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class BelnovelCredentialResponseDTO extends DataObject implements Cloneable
{
    private static final long serialVersionUID = ObjectStreamClass
            .lookup(BelnovelCredentialResponseDTO.class).getSerialVersionUID();
    public static final String EVENT_ID = "BelnovelCredentialResponseDTO";
    public static final String TAG = "BelnovelCredentialResponseDTO";

    public String organizationId;
    public String userId;
    public String accessToken;

    /**
     * Left out of clone, equals and hashCode, so a copy starts at "U" again.
     */
    public String CRUDOperation = "U";

    @Override
    public BelnovelCredentialResponseDTO clone() throws CloneNotSupportedException {
        BelnovelCredentialResponseDTO newBelnovelCredentialResponseDTO = new BelnovelCredentialResponseDTO();

        newBelnovelCredentialResponseDTO.organizationId = organizationId;
        newBelnovelCredentialResponseDTO.userId = userId;
        newBelnovelCredentialResponseDTO.accessToken = accessToken;

        return newBelnovelCredentialResponseDTO;
    }

    public boolean CompareEntity(Entity entity) {
        return this.equals(entity);
    }

    /**
     * Wraps a CloneNotSupportedException in a DomainException and keeps it as the cause.
     */
    public Entity DeepCloneEntity() throws DomainException {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            DomainException exception = new DomainException();
            exception.initCause(e);
            throw exception;
        }
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public String GetEventId() {
        return EVENT_ID;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        BelnovelCredentialResponseDTO other = (BelnovelCredentialResponseDTO) obj;

        // Two null ids count as equal, while a null on only one side makes the objects unequal.
        if (organizationId == null) {
            if (other.organizationId != null) {
                return false;
            }
        } else if (!organizationId.equals(other.organizationId)) {
            return false;
        }

        if (userId == null) {
            if (other.userId != null) {
                return false;
            }
        } else if (!userId.equals(other.userId)) {
            return false;
        }

        if (accessToken == null) {
            if (other.accessToken != null) {
                return false;
            }
        } else if (!accessToken.equals(other.accessToken)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((organizationId == null) ? 0 : organizationId.hashCode());
        result = prime * result + ((userId == null) ? 0 : userId.hashCode());
        result = prime * result + ((accessToken == null) ? 0 : accessToken.hashCode());
        return result;
    }
}
