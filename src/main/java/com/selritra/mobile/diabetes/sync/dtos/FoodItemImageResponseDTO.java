/*
 * Carries one food item image record: an identifier string and an image string, held as a
 * DataObject. Its clone, equals and hashCode all work over those same two string fields.
 * DeepCloneEntity goes through clone and CompareEntity goes through equals, so the framework's
 * Entity methods and the plain Java methods give matching answers. RequestId is transient, so Java
 * serialization skips it, and equality ignores it, but clone still copies it.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class FoodItemImageResponseDTO extends DataObject implements Cloneable
{
    public static final String TAG = "FoodItemImageResponseDTO";
    public static final String EVENT_ID = "FoodItemImageResponseDTO";
    /**
     * ObjectStreamClass.lookup yields the UID Java would compute from the class's structure.
     * Adding, removing or retyping members therefore changes the value, and serialized instances
     * written before the change stop matching.
     */
    private static final long serialVersionUID = ObjectStreamClass.lookup(FoodItemImageResponseDTO.class)
            .getSerialVersionUID();

    public String CRUDOperation		= "U";

    public String FoodItemImageId;
    public String Base64EncodedFoodItemImage;

    public transient String RequestId;

    @Override
    public FoodItemImageResponseDTO clone()throws CloneNotSupportedException{
        FoodItemImageResponseDTO clonedObj = null;
        clonedObj = new com.selritra.mobile.diabetes.sync.dtos.FoodItemImageResponseDTO();
        clonedObj.FoodItemImageId = FoodItemImageId;
        clonedObj.Base64EncodedFoodItemImage = Base64EncodedFoodItemImage;
        clonedObj.RequestId = RequestId;
        return clonedObj;
    }// public FoodItemImageResponseDTO clone() throws CloneNotSupportedException

    @Override
    public boolean CompareEntity(Entity ent)
    {
        return equals(ent);
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException
    {
        try
        {
            return clone();
        }
        catch (CloneNotSupportedException ex)
        {
            // Wraps the clone failure so callers of the Entity API only handle DomainException,
            // while initCause keeps the original exception in the stack trace.
            DomainException exception = new DomainException();
            exception.initCause(ex);
            throw exception;
        }
    }

    @Override
    public String GetClassName()
    {
        return getClass().getSimpleName();
    }

    @Override
    public String GetEventId()
    {
        return EVENT_ID;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing getClass rather than using instanceof means a subclass instance never equals
        // this class, even with identical fields, which keeps equals symmetric.
        if (getClass() != obj.getClass())
            return false;
        FoodItemImageResponseDTO other = (FoodItemImageResponseDTO) obj;
        if (FoodItemImageId == null) {
            if (other.FoodItemImageId != null)
                return false;
        } else if (!FoodItemImageId.equals(other.FoodItemImageId))
            return false;
        if (Base64EncodedFoodItemImage == null) {
            if (other.Base64EncodedFoodItemImage != null)
                return false;
        } else if (!Base64EncodedFoodItemImage.equals(other.Base64EncodedFoodItemImage))
            return false;
        return true;
    }
    
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Hashes exactly the fields equals compares, so equal objects share a hash. With both
        // fields null the result is 31*(31*1+0)+0 = 961.
        result = prime * result + ((FoodItemImageId == null) ? 0 : FoodItemImageId.hashCode());
        result = prime * result + ((Base64EncodedFoodItemImage == null) ? 0 : Base64EncodedFoodItemImage.hashCode());
        return result;
    }

}
