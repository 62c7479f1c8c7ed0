/*
 * Carries a list of CGM feedback message fragments for a sync upload and supplies the entity hooks
 * DataObject expects: deep clone, comparison, event id and class name. Cloning builds a new list
 * and clones each fragment into it, so the copy shares no fragment objects with the source.
 * CompareEntity, equals and hashCode all rest on the fragment list alone, and CRUDOperation plays
 * no part in them. CgmSyncRequestDTO holds one of these and clones and compares it through these
 * same methods.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
    DTO Name : CgmFeedbackViewedStatusUpdateDTO
**/
public class CgmFeedbackViewedStatusUpdateDTO extends DataObject implements Cloneable {

    /**
     * Taken from ObjectStreamClass when the class initializes rather than written as a literal.
     */
    private static final long serialVersionUID = ObjectStreamClass.lookup(CgmFeedbackViewedStatusUpdateDTO.class).getSerialVersionUID();
    public String CRUDOperation = "U";
    /**
     * Expected to hold only CgmFeedbackMessageFragmentDTO items, because clone casts every element
     * to that type.
     */
    public IWDObjectList CgmFeedbackMessageFragmentList;
    
    public CgmFeedbackViewedStatusUpdateDTO() {
        
    }

	public CgmFeedbackViewedStatusUpdateDTO clone() throws CloneNotSupportedException {
        
        // CRUDOperation is not copied; the new instance starts with its own default of "U".
        CgmFeedbackViewedStatusUpdateDTO newClone = new CgmFeedbackViewedStatusUpdateDTO();
        
        // A null list stays null in the copy, while an empty list becomes a new, empty
        // WDObjectList.
        if(this.CgmFeedbackMessageFragmentList != null){
            
            WDObjectList cgmFeedbackMessageFragmentList = new WDObjectList();
            for(int i=0; i< this.CgmFeedbackMessageFragmentList.Count(); i++){
                // An element of any other type throws ClassCastException here, and a null element
                // fails on the clone call.
                cgmFeedbackMessageFragmentList.AddItem(((CgmFeedbackMessageFragmentDTO)this.CgmFeedbackMessageFragmentList.GetItem(i)).clone());
            }
            
            newClone.CgmFeedbackMessageFragmentList = cgmFeedbackMessageFragmentList;
        }
        
        return newClone;
        
    }
    
    @Override
    public Entity DeepCloneEntity() throws DomainException {
        
        try {
        
        return this.clone();
        } catch (CloneNotSupportedException e) {
            
            // Wraps the checked clone failure so callers of the entity API only see
            // DomainException, with the original exception kept as its cause.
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
    
    public static final String EVENT_ID = "CgmFeedbackViewedStatusUpdateDTO";
    public static final String TAG = "CgmFeedbackViewedStatusUpdateDTO";

    @Override
    public String GetClassName() {
        
        return this.getClass().getSimpleName();
    }

 	@Override
    public int hashCode() {
        
        final int prime = 31;
        int result = 1;
        // With a null list the result is 31 * 1 + 0 = 31; otherwise it depends on the list's own
        // hashCode.
        result = prime
                * result
                + ((CgmFeedbackMessageFragmentList == null) ? 0
                        : CgmFeedbackMessageFragmentList.hashCode());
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
        CgmFeedbackViewedStatusUpdateDTO other = (CgmFeedbackViewedStatusUpdateDTO) obj;
        // Two instances whose lists are both null are equal; otherwise the result is whatever the
        // list's equals decides.
        if (CgmFeedbackMessageFragmentList == null) {
            if (other.CgmFeedbackMessageFragmentList != null)
                return false;
        } else if (!CgmFeedbackMessageFragmentList.equals(other.CgmFeedbackMessageFragmentList))
            return false;
        return true;
    }
}
