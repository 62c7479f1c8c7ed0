/*
 * Request body for a CGM sync: the last sync time, how many days of data to ask for, a language
 * preference number and an optional viewed-status update. clone copies the three primitives and
 * deep-clones the nested update through its own clone, so the fragment list is rebuilt as well.
 * equals and hashCode combine all four fields, delegating the nested part to
 * CgmFeedbackViewedStatusUpdateDTO, whose comparison looks only at its fragment list.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
    DTO Name : CgmSyncRequestDTO
**/
public class CgmSyncRequestDTO extends DataObject implements Cloneable {

    private static final long serialVersionUID = ObjectStreamClass.lookup(CgmSyncRequestDTO.class).getSerialVersionUID();
    public String CRUDOperation = "U";
    public long LastSyncDateTime;
    public int RequestDataForDays;
    public int UserLanguagePreference;
    /**
     * May be null when there is nothing to report; clone, equals and hashCode each handle the null
     * case.
     */
    public CgmFeedbackViewedStatusUpdateDTO CgmFeedbackViewed;
    
    public CgmSyncRequestDTO() {
        
    }

	public CgmSyncRequestDTO clone() throws CloneNotSupportedException {
        
        CgmSyncRequestDTO newClone = new CgmSyncRequestDTO();
        
		newClone.LastSyncDateTime =  this.LastSyncDateTime;
		newClone.RequestDataForDays =  this.RequestDataForDays;
		newClone.UserLanguagePreference =  this.UserLanguagePreference;

        // The nested clone can throw CloneNotSupportedException, which propagates out of this
        // method and is turned into DomainException by DeepCloneEntity.
        if(this.CgmFeedbackViewed != null)
            newClone.CgmFeedbackViewed = this.CgmFeedbackViewed.clone();
        
        return newClone;
        
    }
    
    @Override
    public Entity DeepCloneEntity() throws DomainException {
        
        try {
        
        return this.clone();
        } catch (CloneNotSupportedException e) {
            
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
    
    public static final String EVENT_ID = "CgmSyncRequestDTO";
    public static final String TAG = "CgmSyncRequestDTO";

    @Override
    public String GetClassName() {
        
        return this.getClass().getSimpleName();
    }

 	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Same long-folding idiom as Long.hashCode: a time of 5 hashes to 5, since its high half
		// is zero.
		result = prime * result + (int) (LastSyncDateTime ^(LastSyncDateTime >>> 32));
		result = prime * result + RequestDataForDays;
		result = prime * result + UserLanguagePreference;
		// The nested DTO's hash depends only on its fragment list, so two requests differing only
		// in fragment order hash as the list decides.
		result = prime * result + ((CgmFeedbackViewed == null) ? 0 : CgmFeedbackViewed.hashCode());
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
		CgmSyncRequestDTO other = (CgmSyncRequestDTO) obj;
		if(LastSyncDateTime != other.LastSyncDateTime)
			return false;
		if(RequestDataForDays != other.RequestDataForDays)
			return false;
		if(UserLanguagePreference != other.UserLanguagePreference)
			return false;
		// Null on both sides counts as equal; null on one side only makes the requests differ.
		if (CgmFeedbackViewed == null) {
			if (other.CgmFeedbackViewed != null)
				return false;
		} else if(!CgmFeedbackViewed.equals(other.CgmFeedbackViewed))
			return false;
		return true;
	}
}
