/*
 * Holds an access token and an ID token as a value object for sync. Copying, equality and hashing
 * are built from those two strings. DeepCloneEntity and CompareEntity forward to clone and equals,
 * so framework copies and comparisons use the same two-field logic.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * <p>class name - TokenValidationRequestDTO</p>
 */
public class TokenValidationRequestDTO extends DataObject implements Cloneable{

    @Override
    public TokenValidationRequestDTO clone() throws
            CloneNotSupportedException {
        // Builds the copy with new instead of Object.clone, so only the two tokens carry over, and
        // the copy's CRUDOperation keeps its initial value "U". The token strings are shared by
        // reference, not copied.
        TokenValidationRequestDTO tokenValidationRequestDTO = new TokenValidationRequestDTO();
        tokenValidationRequestDTO.AccessToken = (this.AccessToken);
        tokenValidationRequestDTO.IDToken = (this.IDToken);
        return tokenValidationRequestDTO;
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
            // Wraps the checked CloneNotSupportedException as the cause of a DomainException, so
            // callers handle only the framework exception type.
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
        // Matches the exact class, not instanceof, so a subclass instance never equals this one
        // even with the same tokens.
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final TokenValidationRequestDTO other = (TokenValidationRequestDTO) obj;
        // Two null tokens count as equal, and CRUDOperation is never compared.
        if (this.AccessToken == null) {
            if (other.AccessToken != null) {
                return false;
            }
        } else if (!this.AccessToken.equals(other.AccessToken)) {
            return false;
        }
        if (this.IDToken == null) {
            if (other.IDToken != null) {
                return false;
            }
        } else if (!this.IDToken.equals(other.IDToken)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The hash uses the same fields as equals, so equal objects hash alike; with both tokens
        // null the result is 31 * (31 * 1 + 0) + 0 = 961.
        result = prime * result + ((this.AccessToken == null) ? 0 : this.AccessToken.hashCode());
        result = prime * result + ((this.IDToken == null) ? 0 : this.IDToken.hashCode());
        return result;
    }
    
    public static final String EVENT_ID = "TokenValidationRequestDTO";
    public static final String TAG = "TokenValidationRequestDTO";
    private static final long serialVersionUID = ObjectStreamClass.lookup(TokenValidationRequestDTO.class)
            .getSerialVersionUID();
    public String CRUDOperation = "U";
    public String AccessToken;
    public String IDToken;
}
