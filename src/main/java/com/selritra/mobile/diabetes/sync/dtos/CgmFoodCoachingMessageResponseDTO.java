/*
 * Wraps the list of food coaching messages returned by a CGM sync and gives DataObject its clone,
 * compare, event-id and class-name hooks. clone rebuilds the list element by element through
 * CgmFoodCoachingMessageResponseUnitDTO.clone, so each message in the copy is a separate object.
 * Equality and hashing look only at that list, so two responses with equal lists match no matter
 * what their CRUDOperation holds. DeepCloneEntity is the entry point the framework uses, and it
 * turns clone failures into DomainException.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
    DTO Name : CgmFoodCoachingMessageResponseDTO
**/
public class CgmFoodCoachingMessageResponseDTO extends DataObject implements Cloneable {

    private static final long serialVersionUID = ObjectStreamClass.lookup(CgmFoodCoachingMessageResponseDTO.class).getSerialVersionUID();
    public String CRUDOperation = "U";
    /**
     * Every element must be a CgmFoodCoachingMessageResponseUnitDTO, or clone fails on its cast.
     */
    public IWDObjectList FoodCoachingMessageList;
    
    public CgmFoodCoachingMessageResponseDTO() {
        
    }

	public CgmFoodCoachingMessageResponseDTO clone() throws CloneNotSupportedException {
        
        // The fresh instance keeps the default CRUDOperation "U" whatever the source held.
        CgmFoodCoachingMessageResponseDTO newClone = new CgmFoodCoachingMessageResponseDTO();
        
        // Leaves the copy's list null when the source has none, so null and empty stay distinct
        // after cloning.
        if(this.FoodCoachingMessageList != null){
            
            WDObjectList foodCoachingMessageList = new WDObjectList();
            for(int i=0; i< this.FoodCoachingMessageList.Count(); i++){
                // Each message is copied by its own clone, which copies its fields into a new unit
                // object; a null element would fail here.
                foodCoachingMessageList.AddItem(((CgmFoodCoachingMessageResponseUnitDTO)this.FoodCoachingMessageList.GetItem(i)).clone());
            }
            
            newClone.FoodCoachingMessageList = foodCoachingMessageList;
        }
        
        return newClone;
        
    }
    
    @Override
    public Entity DeepCloneEntity() throws DomainException {
        
        try {
        
        return this.clone();
        } catch (CloneNotSupportedException e) {
            
            // The CloneNotSupportedException is kept as the cause so the stack trace still shows
            // where cloning failed.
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
    
    public static final String EVENT_ID = "CgmFoodCoachingMessageResponseDTO";
    public static final String TAG = "CgmFoodCoachingMessageResponseDTO";

    @Override
    public String GetClassName() {
        
        return this.getClass().getSimpleName();
    }

 	@Override
    public int hashCode() {
        
        final int prime = 31;
        int result = 1;
        // A null list contributes 0, giving a hash of 31.
        result = prime
                * result
                + ((FoodCoachingMessageList == null) ? 0
                        : FoodCoachingMessageList.hashCode());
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
        CgmFoodCoachingMessageResponseDTO other = (CgmFoodCoachingMessageResponseDTO) obj;
        // Equality is delegated to the list, so element order and element equals are decided by
        // WDObjectList.
        if (FoodCoachingMessageList == null) {
            if (other.FoodCoachingMessageList != null)
                return false;
        } else if (!FoodCoachingMessageList.equals(other.FoodCoachingMessageList))
            return false;
        return true;
    }
}
