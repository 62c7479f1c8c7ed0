/*
 * A blood pressure feedback image response: a list of image unit DTOs plus a CRUD flag,
 * serializable and published under "BPFeedbackImageResponseDTO". clone rebuilds the list, putting
 * a clone of each unit into a fresh WDObjectList. equals and hashCode look only at that list.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class BPFeedbackImageResponseDTO extends DataObject implements Cloneable
{

    /**
     * Not a literal: the value is read from this class's ObjectStreamClass descriptor at class
     * initialisation.
     */
    private static final long serialVersionUID = ObjectStreamClass.lookup(BPFeedbackImageResponseDTO.class).getSerialVersionUID();
    public static final String TAG = "BPFeedbackImageResponseDTO";
    public static final String EVENT_ID = TAG;

    /**
     * Items are cast to BPFeedbackImageResponseUnitDTO in clone, so any other item type there
     * makes clone throw ClassCastException.
     */
    public IWDObjectList BPImageAttributes;

    /**
     * Not copied by clone, so a copy starts at "U". It also takes no part in equals or hashCode.
     */
    public String CRUDOperation = "U";

    /* (non-Javadoc)
     * @see java.lang.Object#clone()
     */
    @Override
    public BPFeedbackImageResponseDTO clone( ) throws CloneNotSupportedException
    {
        BPFeedbackImageResponseDTO clonedObj = new BPFeedbackImageResponseDTO();

        // A null list stays null in the copy. An empty list yields a new empty list, because the
        // loop then runs zero times.
        if (null != this.BPImageAttributes)
        {
            IWDObjectList bpFeedbackImageResponseUnitList = new WDObjectList();
            for (int indexCount = 0; indexCount < this.BPImageAttributes.Count(); indexCount++)
            {
                BPFeedbackImageResponseUnitDTO bpFeedbackImageResponseUnitDTO = (BPFeedbackImageResponseUnitDTO) this.BPImageAttributes
                        .GetItem(indexCount);
                // The new list holds each unit's clone result rather than the source's unit
                // objects. A CloneNotSupportedException from a unit leaves clone unfinished.
                bpFeedbackImageResponseUnitDTO = bpFeedbackImageResponseUnitDTO.clone();

                bpFeedbackImageResponseUnitList.AddItem(bpFeedbackImageResponseUnitDTO);
            }
            clonedObj.BPImageAttributes = bpFeedbackImageResponseUnitList;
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
            // A CloneNotSupportedException is rethrown as a message-less DomainException carrying
            // it as cause. A ClassCastException from the item cast is not caught here.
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
        BPFeedbackImageResponseDTO other = (BPFeedbackImageResponseDTO) obj;
        // Equality rests entirely on IWDObjectList's own equals, so whether lists with equal items
        // match depends on that list type.
        if (BPImageAttributes == null) {
            if (other.BPImageAttributes != null)
                return false;
        } else if (!BPImageAttributes.equals(other.BPImageAttributes))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // With a null list the hash is 31 * 1 + 0 = 31.
        result = prime * result
                + ((BPImageAttributes == null) ? 0 : BPImageAttributes.hashCode());
        return result;
    }


}
