/*
 * Describes the user's current set of challenges: four integer challenge values, a text
 * description for the blood-glucose challenge and a list of BGChallengeDTO entries. clone copies
 * the scalar fields and builds a new list holding a clone of each BGChallengeDTO, so editing the
 * copy's entries does not touch the source. equals and hashCode use the same six fields, excluding
 * only CRUDOperation, so they stay consistent with each other. ChallengeSuccessDTO has the same
 * shape minus the description and follows the same cloning and comparison pattern.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
    DTO Name : ChallengeDTO
**/
public class ChallengeDTO extends DataObject implements Cloneable {

    private static final long serialVersionUID = ObjectStreamClass.lookup(ChallengeDTO.class).getSerialVersionUID();
    public String CRUDOperation = "U";
    public int CarbChallenge;
    public int MedChallenge;
    public int ExerciseChallenge;
    public int SleepChallenge;
    public String BGChallengeDescription;
    /**
     * Elements must be BGChallengeDTO instances, since clone casts each one to that type.
     */
    public IWDObjectList BGChallengeList;
    
    public ChallengeDTO() {
        
    }

	public ChallengeDTO clone() throws CloneNotSupportedException {
        
        ChallengeDTO newClone = new ChallengeDTO();
        
		newClone.CarbChallenge =  this.CarbChallenge;
		newClone.MedChallenge =  this.MedChallenge;
		newClone.ExerciseChallenge =  this.ExerciseChallenge;
		newClone.SleepChallenge =  this.SleepChallenge;
		// The description String is shared rather than copied, which is enough because Strings
		// cannot change.
		newClone.BGChallengeDescription =  this.BGChallengeDescription;

        // A null list is left null in the clone; only a non-null list is rebuilt, even when empty.
        if(this.BGChallengeList != null){
            
            WDObjectList bgChallengeList = new WDObjectList();
            for(int i=0; i< this.BGChallengeList.Count(); i++){
                // Each entry is cloned individually; a null or differently typed entry stops the
                // whole clone with an exception.
                bgChallengeList.AddItem(((BGChallengeDTO)this.BGChallengeList.GetItem(i)).clone());
            }
            
            newClone.BGChallengeList = bgChallengeList;
        }
        
        return newClone;
        
    }
    
    @Override
    public Entity DeepCloneEntity() throws DomainException {
        
        try {
        
        return this.clone();
        } catch (CloneNotSupportedException e) {
            
            // Preserves the clone failure as the cause of the DomainException thrown to the
            // framework.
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
    
    public static final String EVENT_ID = "ChallengeDTO";
    public static final String TAG = "ChallengeDTO";

    @Override
    public String GetClassName() {
        
        return this.getClass().getSimpleName();
    }

 	@Override
	public int hashCode() {
		// With every int 0 and both references null, each of the six steps is 31 * result + 0, so
		// the hash is 31^6 = 887503681.
		final int prime = 31;
		int result = 1;
		result = prime * result + CarbChallenge;
		result = prime * result + MedChallenge;
		result = prime * result + ExerciseChallenge;
		result = prime * result + SleepChallenge;
		result = prime * result + ((BGChallengeDescription == null) ? 0 : BGChallengeDescription.hashCode());
		result = prime * result + ((BGChallengeList == null) ? 0 : BGChallengeList.hashCode());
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
		// Every field is compared before returning true, so any single difference makes the
		// objects unequal.
		ChallengeDTO other = (ChallengeDTO) obj;
		if(CarbChallenge != other.CarbChallenge)
			return false;
		if(MedChallenge != other.MedChallenge)
			return false;
		if(ExerciseChallenge != other.ExerciseChallenge)
			return false;
		if(SleepChallenge != other.SleepChallenge)
			return false;
		// The list is checked before the description, the reverse of hashCode's order; order does
		// not change the result, only which mismatch ends the check first.
		if (BGChallengeList == null) {
			if (other.BGChallengeList != null)
				return false;
		} else if(!BGChallengeList.equals(other.BGChallengeList))
			return false;
		if (BGChallengeDescription == null) {
			if (other.BGChallengeDescription != null)
				return false;
		} else if(!BGChallengeDescription.equals(other.BGChallengeDescription))
			return false;
		return true;
	}
}
