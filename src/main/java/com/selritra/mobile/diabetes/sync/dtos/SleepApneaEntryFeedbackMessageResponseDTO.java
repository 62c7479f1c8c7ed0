/*
 * Wraps a list of message unit DTOs. clone() builds a new list of per-item clones, and
 * DeepCloneEntity exposes that copy through the Entity API, wrapping a CloneNotSupportedException
 * in a DomainException. equals and hashCode depend only on the list and delegate to its own equals
 * and hashCode.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

public class SleepApneaEntryFeedbackMessageResponseDTO extends DataObject implements Cloneable {


    /**
     * Not copied by clone() and ignored by equals, so a copy always starts as "U".
     */
    public String                CRUDOperation = "U";
    public static final String   TAG           = SleepApneaEntryFeedbackMessageResponseDTO.class.getSimpleName();

    public static final String   EVENT_ID     = SleepApneaEntryFeedbackMessageResponseDTO.class.getSimpleName();

    /**
     * May be null; clone() and equals keep null apart from an empty list.
     */
    public IWDObjectList SleepApneaEntryMessageContents;

    @Override
    public String GetEventId()
    {
        return SleepApneaEntryFeedbackMessageResponseDTO.class.getSimpleName();
    }

    @Override
    public String GetClassName()
    {
        return (getClass().getSimpleName());
    }



    @Override
    public SleepApneaEntryFeedbackMessageResponseDTO clone() throws CloneNotSupportedException {
        SleepApneaEntryFeedbackMessageResponseDTO ret = new SleepApneaEntryFeedbackMessageResponseDTO();



        //Complex Data Types
        if (SleepApneaEntryMessageContents != null ) {
            // Reached only for a non-null list, so a null list stays null in the copy and an empty
            // one becomes a new empty list.
            IWDObjectList tmpList = new WDObjectList();
            for (int i = 0; i < SleepApneaEntryMessageContents.Count(); i++) {
                // Every item must be a SleepApneaEntryFeedbackMessageResponseUnitDTO, or the cast
                // throws ClassCastException. Clones are added in the source's index order.
                tmpList.AddItem( ( (SleepApneaEntryFeedbackMessageResponseUnitDTO) ( this.SleepApneaEntryMessageContents.GetItem( i ) ) ).clone() );
            }
            ret.SleepApneaEntryMessageContents = tmpList;
        }

        return ret;
    }

    @Override
    public boolean CompareEntity(Entity entity) {

        return this.equals(entity);
    }

    /**
     * A CloneNotSupportedException from any item's clone() is rethrown as a DomainException with
     * the original as its cause.
     */
    @Override
    public Entity DeepCloneEntity() throws DomainException {
        SleepApneaEntryFeedbackMessageResponseDTO dtoCloneObj = null;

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
        SleepApneaEntryFeedbackMessageResponseDTO other = (SleepApneaEntryFeedbackMessageResponseDTO) obj;
        // A null list equals only another null list; otherwise the list's equals decides.
        if ( SleepApneaEntryMessageContents == null ) {
            if ( other.SleepApneaEntryMessageContents != null )
                return false;
        } else if ( !SleepApneaEntryMessageContents.equals( other.SleepApneaEntryMessageContents ) )
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // With a null list this yields 31 * 1 + 0 = 31.
        result = prime
                * result
                + ( ( SleepApneaEntryMessageContents == null ) ? 0 : SleepApneaEntryMessageContents
                .hashCode() );
        return result;
    }


}
