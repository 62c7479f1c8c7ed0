/*
 * Holds one integer consent flag, AskAnExpert, as a value object whose clone, equals and hashCode
 * use only that field. DeepCloneEntity and CompareEntity forward to clone and equals.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class UserConsentLookUpDTO extends DataObject implements Cloneable {

    //region Public Constants
	public static final int ASK_AN_EXPERT_TRUE = 1;
    
    /**
     * Together with ASK_AN_EXPERT_TRUE (1), this forms a two-value integer code rather than a
     * boolean. A new instance has AskAnExpert 0, which is neither value.
     */
    public static final int ASK_AN_EXPERT_FALSE = 2;
	//endregion



    //region Public Methods

    //region Overriding Methods
    @Override
    public UserConsentLookUpDTO clone() throws CloneNotSupportedException {
        // Only AskAnExpert is copied, so CRUDOperation keeps "U".
        UserConsentLookUpDTO userConsentLookUpDTO = new UserConsentLookUpDTO();
        userConsentLookUpDTO.AskAnExpert = this.AskAnExpert;
        return userConsentLookUpDTO;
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
            // The CloneNotSupportedException stays attached as the cause of the thrown
            // DomainException.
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
        // A subclass instance never equals this class, because the runtime classes must match
        // exactly.
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final UserConsentLookUpDTO other = (UserConsentLookUpDTO) obj;
        if (this.AskAnExpert != other.AskAnExpert) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // AskAnExpert 1 hashes to 31 * 1 + 1 = 32, and 2 hashes to 33.
        result = prime * result + this.AskAnExpert;
        return result;
    }
	//endregion

    //endregion

    //region Public Fields
    public static final String EVENT_ID = "UserConsentLookUpDTO";
    public static final String TAG = "UserConsentLookUpDTO";
    private static final long serialVersionUID = ObjectStreamClass.lookup(UserConsentLookUpDTO.class).getSerialVersionUID();

    /**
     * Starts as "U" and is ignored by clone, equals and hashCode.
     */
    public String CRUDOperation = "U";

    public int AskAnExpert;
    //endregion




}
