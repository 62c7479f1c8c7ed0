/*
 * Carries the identifier of a food item image as a DataObject, with clone, equals and hashCode all
 * keyed on FoodItemImageId alone. DeepCloneEntity goes through clone and CompareEntity through
 * equals, which ties the framework's Entity contract to the standard Java one. RequestId is
 * transient, so serialization skips it; it stays outside equality, but clone copies it.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class FoodItemImageSaveResponseDTO extends DataObject implements Cloneable
{
    public static final String TAG = "FoodItemImageSaveResponseDTO";
    public static final String EVENT_ID = "FoodItemImageSaveResponseDTO";
    /**
     * The value is computed from the class's structure when the class loads. Any change to its
     * members changes the value, and older serialized forms stop matching.
     */
    private static final long serialVersionUID = ObjectStreamClass.lookup(FoodItemImageSaveResponseDTO.class)
            .getSerialVersionUID();

    public String CRUDOperation		= "U";

    public String FoodItemImageId;

    public transient String RequestId;

    @Override
    public FoodItemImageSaveResponseDTO clone()throws CloneNotSupportedException{
        // Constructs the copy directly and assigns FoodItemImageId and RequestId. Both are
        // Strings, so sharing the references still leaves the two objects independent.
        FoodItemImageSaveResponseDTO clonedObj = null;
        clonedObj = new com.selritra.mobile.diabetes.sync.dtos.FoodItemImageSaveResponseDTO();
        clonedObj.FoodItemImageId = FoodItemImageId;
        clonedObj.RequestId = RequestId;
        return clonedObj;
    }// public FoodItemImageSaveResponseDTO clone() throws CloneNotSupportedException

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
            // Rethrown as a DomainException with the clone failure attached as its cause, which
            // matches the exception DeepCloneEntity declares.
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
        // An exact class match is required, so a subclass instance is never equal to this class
        // even when its id is the same.
        if (getClass() != obj.getClass())
            return false;
        FoodItemImageSaveResponseDTO other = (FoodItemImageSaveResponseDTO) obj;
        if (FoodItemImageId == null) {
            if (other.FoodItemImageId != null)
                return false;
        } else if (!FoodItemImageId.equals(other.FoodItemImageId))
            return false;
        return true;
    }
    
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // With FoodItemImageId null the hash is 31*1+0 = 31; otherwise it is 31 plus the string's
        // hash. This matches equals, which also looks only at this field.
        result = prime * result + ((FoodItemImageId == null) ? 0 : FoodItemImageId.hashCode());
        return result;
    }

}
