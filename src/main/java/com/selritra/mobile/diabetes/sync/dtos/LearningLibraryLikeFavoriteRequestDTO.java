/*
 * A sync data object that carries one course's like and favorite state, its like and favorite
 * counts, and a first lesson ID, and gives them value semantics. clone builds a fresh instance
 * field by field. DeepCloneEntity wraps clone and turns its checked exception into a
 * DomainException. CompareEntity delegates to equals, which checks the same six fields that
 * hashCode mixes, so equal objects hash alike. CRUDOperation is neither compared nor hashed.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class LearningLibraryLikeFavoriteRequestDTO extends DataObject implements Cloneable
{
    public static final String           TAG      = "LearningLibraryLikeFavoriteRequestDTO";
    public static final String           EVENT_ID = TAG;
    private static final long            serialVersionUID =  ObjectStreamClass.lookup(LearningLibraryLikeFavoriteRequestDTO.class).getSerialVersionUID();
            
    /**
     * Every new instance starts as "U", and that includes clones, because clone never copies this
     * field.
     */
    public String                        CRUDOperation = "U";
    
    public int                           CourceID;
    
    public int                           FavoriteStatus;
    
    public int                           LikeStatus;
    
    public long                          LikeCount;
    
    public int                           FavoriteCount;
    
    public String                        FirstLessonID;
    
    @Override
    public LearningLibraryLikeFavoriteRequestDTO clone() throws CloneNotSupportedException  
    {
        // Builds the copy with the constructor instead of Object.clone, so nothing here throws
        // CloneNotSupportedException. FirstLessonID is copied as the same String reference.
        LearningLibraryLikeFavoriteRequestDTO entityClone = new LearningLibraryLikeFavoriteRequestDTO();
        
        entityClone.CourceID = CourceID;
        entityClone.FavoriteStatus = FavoriteStatus;
        entityClone.LikeStatus = LikeStatus;
        entityClone.LikeCount = LikeCount;
        entityClone.FavoriteCount = FavoriteCount;
        entityClone.FirstLessonID = FirstLessonID;
        
        return entityClone;
    }
    
    @Override
    public boolean CompareEntity(Entity entity)
    {
        // Runs equals, so a null entity or one of any other runtime class gives false.
        return this.equals(entity);
    }
    
    @Override
    public Entity DeepCloneEntity() throws DomainException
    {
    
        Entity clonedEntity = null;
        
        try
        {
            // The try is needed only because clone declares the checked
            // CloneNotSupportedException.
            clonedEntity = this.clone();
        }
        catch (CloneNotSupportedException e)
        {
            DomainException de = new DomainException();
            // initCause keeps the original exception attached, so callers can still inspect it
            // through getCause.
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
        return LearningLibraryLikeFavoriteRequestDTO.EVENT_ID;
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
        // Compares exact runtime classes rather than using instanceof, so a subclass instance is
        // never equal to this class's instances.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        LearningLibraryLikeFavoriteRequestDTO other = (LearningLibraryLikeFavoriteRequestDTO) obj;
        if (CourceID != other.CourceID)
        {
            return false;
        }
        if (FavoriteStatus != other.FavoriteStatus)
        {
            return false;
        }
        if (LikeStatus != other.LikeStatus)
        {
            return false;
        }
        if (LikeCount != other.LikeCount)
        {
            return false;
        }
        if (FavoriteCount != other.FavoriteCount)
            
        {
            return false;
        }
        // A null FirstLessonID matches only another null, which avoids calling equals on null.
        if (FirstLessonID == null)
        {
            if (other.FirstLessonID != null)
            {
                return false;
            }
        }
        else if (!FirstLessonID.equals(other.FirstLessonID))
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
        // Uses the 31-multiplier scheme over the same fields that equals checks. With every number
        // at 0 and FirstLessonID null, the result goes 31, 961, 29791, 923521, 28629151,
        // 887503681.
        result = prime * result + CourceID;
        result = prime * result + FavoriteStatus;
        result = prime * result + LikeStatus;
        // Folds the 64-bit LikeCount into an int by XOR-ing its high and low 32 bits.
        result = prime * result + (int) (LikeCount ^ (LikeCount >>> 32));
        result = prime * result + FavoriteCount;
        result = prime * result + ((FirstLessonID == null) ? 0 : FirstLessonID.hashCode());
        return result;
    }
    
}
