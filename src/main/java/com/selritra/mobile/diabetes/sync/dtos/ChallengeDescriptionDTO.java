/*
 * Pairs a numeric challenge ID with its description text and defines five named ID constants.
 * clone copies both fields into a fresh instance, leaving CRUDOperation at its default. equals and
 * hashCode both use exactly ID and ChallengeDescription, so two descriptions with the same ID but
 * different text are unequal. DeepCloneEntity and CompareEntity route the framework's clone and
 * compare calls onto clone and equals.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
    DTO Name : ChallengeDescriptionDTO
**/
public class ChallengeDescriptionDTO extends DataObject implements Cloneable {

    private static final long serialVersionUID = ObjectStreamClass.lookup(ChallengeDescriptionDTO.class).getSerialVersionUID();
    public String CRUDOperation = "U";
    /**
     * Nothing in this class checks ID against the CHALLENGE_ID_ constants below; any int is
     * accepted.
     */
    public int ID;
    public String ChallengeDescription;
    
    public ChallengeDescriptionDTO() {
        
    }

	public ChallengeDescriptionDTO clone() throws CloneNotSupportedException {
        
        ChallengeDescriptionDTO newClone = new ChallengeDescriptionDTO();
        
		newClone.ID =  this.ID;
		// Sharing the String reference is enough for an independent copy, because Strings are
		// immutable.
		newClone.ChallengeDescription =  this.ChallengeDescription;
        return newClone;
        
    }
    
    @Override
    public Entity DeepCloneEntity() throws DomainException {
        
        try {
        
        return this.clone();
        } catch (CloneNotSupportedException e) {
            
            // Converts the checked clone exception into the DomainException the entity API
            // declares, keeping it as the cause.
            DomainException domainException= new DomainException();
            domainException.initCause(e);
            
            throw domainException;
            
        }
    
    }

    @Override
    public boolean CompareEntity(Entity clone) {
        
        return this.equals(clone);
        
    }

    @Override
    public String GetEventId() {
        
         return EVENT_ID;
    }
    
    public static final String EVENT_ID = "ChallengeDescriptionDTO";
    public static final String TAG = "ChallengeDescriptionDTO";

    @Override
    public String GetClassName() {
        
        return this.getClass().getSimpleName();
    }

 	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// For ID = 3 and a null description the hash is 31 * (31 * 1 + 3) + 0 = 31 * 34 = 1054.
		result = prime * result + ID;
		result = prime * result + ((ChallengeDescription == null) ? 0 : ChallengeDescription.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ChallengeDescriptionDTO other = (ChallengeDescriptionDTO) obj;
		// IDs are compared first, so objects with different IDs are rejected before the text is
		// examined.
		if(ID != other.ID)
			return false;
		if (ChallengeDescription == null) {
			if (other.ChallengeDescription != null)
				return false;
		} else if(!ChallengeDescription.equals(other.ChallengeDescription))
			return false;
		return true;
	}
	
	/**
	 * Five fixed identifiers running from BG = 1 to MED = 5, in the order BG, CARB, ACTIVITY,
	 * SLEEP, MED.
	 */
	public static final int CHALLENGE_ID_BG = 1;
	public static final int CHALLENGE_ID_CARB = 2;
	public static final int CHALLENGE_ID_ACTIVITY = 3;
	public static final int CHALLENGE_ID_SLEEP = 4;
	public static final int CHALLENGE_ID_MED = 5;
}
