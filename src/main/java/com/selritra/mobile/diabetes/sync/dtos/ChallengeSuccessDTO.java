/*
 * Records challenge results with the same four integer challenge fields as ChallengeDTO plus a
 * list of BGChallengeDTO entries, and no description text. clone copies the integers and fills a
 * new list with clones of each BGChallengeDTO, so the copy can be changed without touching the
 * source. equals and hashCode cover the same five fields, leaving out only CRUDOperation, which
 * keeps them consistent. DeepCloneEntity and CompareEntity connect these to the framework, with
 * clone failures surfacing as DomainException.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
    DTO Name : ChallengeSuccessDTO
**/
public class ChallengeSuccessDTO extends DataObject implements Cloneable {

    private static final long serialVersionUID = ObjectStreamClass.lookup(ChallengeSuccessDTO.class).getSerialVersionUID();
    public String CRUDOperation = "U";
    public int CarbChallenge;
    public int MedChallenge;
    public int ExerciseChallenge;
    public int SleepChallenge;
    /**
     * Holds BGChallengeDTO entries only; clone relies on that cast.
     */
    public IWDObjectList BGChallengeList;
    
    public ChallengeSuccessDTO() {
        
    }

	public ChallengeSuccessDTO clone() throws CloneNotSupportedException {
        
        // CRUDOperation is not copied, so the clone always starts at "U".
        ChallengeSuccessDTO newClone = new ChallengeSuccessDTO();
        
		newClone.CarbChallenge =  this.CarbChallenge;
		newClone.MedChallenge =  this.MedChallenge;
		newClone.ExerciseChallenge =  this.ExerciseChallenge;
		newClone.SleepChallenge =  this.SleepChallenge;

        // Null stays null in the copy, while an empty list is replaced by a new empty
        // WDObjectList.
        if(this.BGChallengeList != null){
            
            WDObjectList bgChallengeList = new WDObjectList();
            for(int i=0; i< this.BGChallengeList.Count(); i++){
                // Each entry goes through BGChallengeDTO.clone; a null entry or one of another
                // type aborts the clone with an exception.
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
            
            // Wraps the clone failure in DomainException and keeps the original as its cause for
            // diagnosis.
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
    
    public static final String EVENT_ID = "ChallengeSuccessDTO";
    public static final String TAG = "ChallengeSuccessDTO";

    @Override
    public String GetClassName() {
        
        return this.getClass().getSimpleName();
    }

 	@Override
	public int hashCode() {
		// With all ints 0 and a null list the hash is 31^5 = 28629151, since every step only
		// multiplies by 31.
		final int prime = 31;
		int result = 1;
		result = prime * result + CarbChallenge;
		result = prime * result + MedChallenge;
		result = prime * result + ExerciseChallenge;
		result = prime * result + SleepChallenge;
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
		// Integers are compared directly, and the list comparison is left to WDObjectList.equals.
		ChallengeSuccessDTO other = (ChallengeSuccessDTO) obj;
		if(CarbChallenge != other.CarbChallenge)
			return false;
		if(MedChallenge != other.MedChallenge)
			return false;
		if(ExerciseChallenge != other.ExerciseChallenge)
			return false;
		if(SleepChallenge != other.SleepChallenge)
			return false;
		// Both lists null count as equal; null against non-null makes the objects unequal.
		if (BGChallengeList == null) {
			if (other.BGChallengeList != null)
				return false;
		} else if(!BGChallengeList.equals(other.BGChallengeList))
			return false;
		return true;
	}
}
