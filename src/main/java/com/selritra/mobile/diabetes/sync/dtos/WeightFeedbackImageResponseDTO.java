/*
 * Holds a list of WeightFeedbackImageResponseUnitDTO items in WeightImageAttributes. clone
 * rebuilds that list item by item and clones each unit, so the copy's list and its elements are
 * separate objects from the original's. DeepCloneEntity exposes the copy through the Entity
 * interface. equals and hashCode rest only on the list, so they follow how IWDObjectList compares
 * and hashes its contents.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class WeightFeedbackImageResponseDTO extends DataObject implements Cloneable
{

    private static final long serialVersionUID = ObjectStreamClass.lookup(WeightFeedbackImageResponseDTO.class).getSerialVersionUID();
    public static final String TAG = "WeightFeedbackImageResponseDTO";
    public static final String EVENT_ID = TAG;

    /**
     * Typed as the general list interface, but clone casts every element to
     * WeightFeedbackImageResponseUnitDTO. Any other element type fails with ClassCastException
     * during copying.
     */
    public IWDObjectList WeightImageAttributes;

    /**
     * Not copied by clone and ignored by equals and hashCode, so a copy always holds "U".
     */
    public String CRUDOperation = "U";

    /* (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    @Override
    public WeightFeedbackImageResponseDTO clone( ) throws CloneNotSupportedException
    {
        WeightFeedbackImageResponseDTO clonedObj = new WeightFeedbackImageResponseDTO();

        // A null list stays null in the copy, while an empty list becomes a new empty
        // WDObjectList.
        if (null != this.WeightImageAttributes)
        {
            IWDObjectList weightFeedbackImageResponseUnitList = new WDObjectList();
            // Walking indexes from 0 to Count with GetItem and AddItem keeps the elements in their
            // original order in the new list.
            for (int indexCount = 0; indexCount < this.WeightImageAttributes.Count(); indexCount++)
            {
                WeightFeedbackImageResponseUnitDTO weightFeedbackImageResponseUnitDTO = (WeightFeedbackImageResponseUnitDTO) this.WeightImageAttributes
                        .GetItem(indexCount);
                weightFeedbackImageResponseUnitDTO = weightFeedbackImageResponseUnitDTO.clone();

                weightFeedbackImageResponseUnitList.AddItem(weightFeedbackImageResponseUnitDTO);
            }
            clonedObj.WeightImageAttributes = weightFeedbackImageResponseUnitList;
        }

        return clonedObj;
    }

    /*
     * (non-Javadoc)
     * @see com.selritra.framework.Entity#DeepCloneEntity()
     */
    @Override
    public Entity DeepCloneEntity( ) throws DomainException
    {
        try
        {
            // Any CloneNotSupportedException raised while cloning the units surfaces as a
            // DomainException with that exception as its cause.
            return (clone());
        }
        catch (CloneNotSupportedException exception)
        {
            DomainException domainException = new DomainException();
            domainException.initCause(exception);
            throw domainException;
        }
    }

    /*
     * (non-Javadoc)
     * @see com.selritra.framework.Entity#CompareEntity(com.selritra.framework.Entity)
     */
    @Override
    public boolean CompareEntity( Entity anotherEntity )
    {
        // Delegates to equals, so only another WeightFeedbackImageResponseDTO whose lists match
        // compares equal.
        return this.equals(anotherEntity);
    }

    /* (non-Javadoc)
     * @see com.selritra.framework.Entity#GetClassName()
     */
    @Override
    public String GetClassName( )
    {
        return (getClass().getSimpleName());
    }

    /* (non-Javadoc)
     * @see com.selritra.framework.Entity#GetEventId()
     */
    @Override
    public String GetEventId( )
    {
        return (EVENT_ID);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        WeightFeedbackImageResponseDTO other = (WeightFeedbackImageResponseDTO) obj;
        // Two null lists count as equal. Otherwise the result is whatever IWDObjectList.equals
        // decides for the two lists.
        if (WeightImageAttributes == null) {
            if (other.WeightImageAttributes != null)
                return false;
        } else if (!WeightImageAttributes.equals(other.WeightImageAttributes))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // With a null list the hash is 31*1+0 = 31.
        result = prime * result
                + ((WeightImageAttributes == null) ? 0 : WeightImageAttributes.hashCode());
        return result;
    }


}
