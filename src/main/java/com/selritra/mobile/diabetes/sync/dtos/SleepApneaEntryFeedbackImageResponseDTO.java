/*
 * Wraps a list of image unit DTOs. clone() rebuilds that list item by item, cloning each element,
 * and DeepCloneEntity exposes the copy through the Entity API, wrapping a
 * CloneNotSupportedException in a DomainException. equals and hashCode depend only on the list,
 * through its own equals and hashCode.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

public class SleepApneaEntryFeedbackImageResponseDTO extends DataObject implements Cloneable {

    /**
     * Not copied by clone() and not compared, so a copy always holds "U".
     */
    public String CRUDOperation = "U";
    public static final String TAG = SleepApneaEntryFeedbackImageResponseDTO.class
            .getSimpleName();

    public static final String EVENT_ID = SleepApneaEntryFeedbackImageResponseDTO.class
            .getSimpleName();

    /**
     * May be null. clone() and equals treat null apart from an empty list.
     */
    public IWDObjectList SleepApneaEntryImageAttributes;

    @Override
    public String GetEventId() {
        return SleepApneaEntryFeedbackImageResponseDTO.class.getSimpleName();
    }

    @Override
    public String GetClassName() {
        return (getClass().getSimpleName());
    }

    public SleepApneaEntryFeedbackImageResponseDTO clone()
            throws CloneNotSupportedException {
        SleepApneaEntryFeedbackImageResponseDTO ret = new SleepApneaEntryFeedbackImageResponseDTO();



        //Complex Data Types
        if (SleepApneaEntryImageAttributes != null ) {
            // A null list stays null in the copy. An empty list yields a new empty list, so null
            // and empty remain distinct after cloning.
            IWDObjectList tmpList = new WDObjectList();
            for (int i = 0; i < SleepApneaEntryImageAttributes.Count(); i++) {
                // Each item is cast to SleepApneaEntryFeedbackImageResponseUnitDTO, so an item of
                // any other type throws ClassCastException. The copy holds cloned items in the
                // source's index order, not the source's references.
                tmpList.AddItem( ( (SleepApneaEntryFeedbackImageResponseUnitDTO) ( this.SleepApneaEntryImageAttributes.GetItem( i ) ) ).clone() );
            }
            ret.SleepApneaEntryImageAttributes = tmpList;
        }

        return ret;
    }

    @Override
    public boolean CompareEntity(Entity entity) {

        return this.equals(entity);
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException {
        SleepApneaEntryFeedbackImageResponseDTO dtoCloneObj = null;

        try {

            dtoCloneObj = clone();
        } catch (CloneNotSupportedException e) {

            DomainException domainException = new DomainException();
            domainException.initCause(e);
            throw domainException;
        }

        return dtoCloneObj;
    }


    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if ( this == obj )
            return true;
        if ( obj == null )
            return false;
        if ( getClass() != obj.getClass() )
            return false;
        SleepApneaEntryFeedbackImageResponseDTO other = (SleepApneaEntryFeedbackImageResponseDTO) obj;
        // A null list equals only another null list; otherwise the result is whatever the list's
        // own equals decides.
        if ( SleepApneaEntryImageAttributes == null ) {
            if ( other.SleepApneaEntryImageAttributes != null )
                return false;
        } else if ( !SleepApneaEntryImageAttributes.equals( other.SleepApneaEntryImageAttributes ) )
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // With a null list this gives 31 * 1 + 0 = 31.
        result = prime
                * result
                + ( ( SleepApneaEntryImageAttributes == null ) ? 0
                : SleepApneaEntryImageAttributes.hashCode() );
        return result;
    }
}
