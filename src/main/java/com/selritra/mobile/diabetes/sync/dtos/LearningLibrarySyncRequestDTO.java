/*
 * A request that carries only the time learning library data was last synced, with value
 * semantics. Equality, hashing and copying all depend only on LearningLibraryLastSyncDateTime.
 * CRUDOperation is ignored by equals and hashCode, and it resets to "U" on clone. DeepCloneEntity
 * and CompareEntity route through clone and equals.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class LearningLibrarySyncRequestDTO extends DataObject implements Cloneable
{
    public static final String                   TAG                                = "LearningLibrarySyncRequestDTO";
    
    public static final String                   EVENT_ID                           = TAG;
    
    private static final long                    serialVersionUID                   = ObjectStreamClass.lookup(LearningLibrarySyncRequestDTO.class).getSerialVersionUID();
    
    /**CRUD Operation (C - Added, U - Updated, D - Deleted)*/
    public String                                CRUDOperation                      = "U";
        
    /**Element to capture last date/time learning library data was synced*/
    public long LearningLibraryLastSyncDateTime;
    
    @Override
    public LearningLibrarySyncRequestDTO clone() throws CloneNotSupportedException  
    {
        LearningLibrarySyncRequestDTO entityClone = new LearningLibrarySyncRequestDTO();        
        // Only the timestamp is copied, and a clone's CRUDOperation is whatever the constructor
        // sets.
        entityClone.LearningLibraryLastSyncDateTime = this.LearningLibraryLastSyncDateTime;
        return entityClone;
    }
    
    @Override
    public boolean CompareEntity(Entity entity)
    {
        // Uses equals, so null or an entity of another runtime class gives false.
        return this.equals(entity);
    }
    
    @Override
    public Entity DeepCloneEntity() throws DomainException
    {
    
        Entity clonedEntity = null;
        
        try
        {
            // The try exists only because clone declares CloneNotSupportedException.
            clonedEntity = this.clone();
        }
        catch (CloneNotSupportedException e)
        {
            DomainException de = new DomainException();
            // Keeps the original exception as the cause of the DomainException.
            de.initCause(e);
            throw de;
        }
        
        return clonedEntity;
    }
    
    @Override
    public String GetClassName()
    {
        return this.getClass().getSimpleName();
    }
    
    @Override
    public String GetEventId()
    {
        return LearningLibrarySyncRequestDTO.EVENT_ID;
    }
    
   
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        // Requires the exact same runtime class, so subclasses never compare equal.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        LearningLibrarySyncRequestDTO other = (LearningLibrarySyncRequestDTO) obj;
        // Two requests are equal exactly when their timestamps match.
        if (LearningLibraryLastSyncDateTime != other.LearningLibraryLastSyncDateTime)
        {
            return false;
        }
       return true;
    }
    
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // XOR-folds the 64-bit timestamp into an int and adds it to 31. A timestamp of 0 hashes to
        // 31 and a timestamp of 1 hashes to 32.
        result = prime * result + (int) (LearningLibraryLastSyncDateTime ^ (LearningLibraryLastSyncDateTime >>> 32));
        return result;
    }
    
}
