/*
 * Holds a title and a message key plus a list of option DTOs. clone() copies the two strings and
 * rebuilds the option list by cloning each element, and DeepCloneEntity exposes that through the
 * Entity API. equals and hashCode both use the title, the key and the list, so they agree.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

public class SleepApneaEntryFeedbackMessageMetaInfoResponseUnitDTO extends DataObject implements Cloneable{


    /**
     * Never copied by clone() or compared, so every copy holds "U".
     */
    public String                CRUDOperation = "U";
    public static final String   TAG           = SleepApneaEntryFeedbackMessageMetaInfoResponseUnitDTO.class.getSimpleName();

    public static final String   EVENT_ID     = SleepApneaEntryFeedbackMessageMetaInfoResponseUnitDTO.class.getSimpleName();


    public String Title;

    public String  MessageKey;

    /**
     * May be null; clone() and equals both keep null distinct from an empty list.
     */
    public IWDObjectList SleepApneaEntryMessageOptions;

    @Override
    public String GetEventId()
    {
        return SleepApneaEntryFeedbackMessageMetaInfoResponseUnitDTO.class.getSimpleName();
    }

    @Override
    public String GetClassName()
    {
        return (getClass().getSimpleName());
    }



    @Override
    public SleepApneaEntryFeedbackMessageMetaInfoResponseUnitDTO clone() throws CloneNotSupportedException {
        // Uses the constructor instead of super.clone(), so only the fields set below are carried
        // into the copy.
        SleepApneaEntryFeedbackMessageMetaInfoResponseUnitDTO ret = new SleepApneaEntryFeedbackMessageMetaInfoResponseUnitDTO();



        ret.Title = Title;
        ret.MessageKey = MessageKey;



        //Complex Data Types
        if (SleepApneaEntryMessageOptions != null ) {
            // Reached only for a non-null list, so a null list stays null in the copy and an empty
            // one becomes a new empty list.
            IWDObjectList tmpList = new WDObjectList();
            for (int i = 0; i < SleepApneaEntryMessageOptions.Count(); i++) {
                // Items must be SleepApneaEntryFeedbackMessageOptionsResponseUnitDTO or the cast
                // throws ClassCastException. Each clone is added in index order.
                tmpList.AddItem( ( (SleepApneaEntryFeedbackMessageOptionsResponseUnitDTO) ( this.SleepApneaEntryMessageOptions.GetItem( i ) ) ).clone() );
            }
            ret.SleepApneaEntryMessageOptions = tmpList;
        }

        return ret;
    }



    @Override
    public boolean CompareEntity(Entity entity) {

        return this.equals(entity);
    }

    /**
     * A CloneNotSupportedException from any element's clone() surfaces as a DomainException
     * carrying it as the cause.
     */
    @Override
    public Entity DeepCloneEntity() throws DomainException {
        SleepApneaEntryFeedbackMessageMetaInfoResponseUnitDTO dtoCloneObj = null;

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
		SleepApneaEntryFeedbackMessageMetaInfoResponseUnitDTO other = (SleepApneaEntryFeedbackMessageMetaInfoResponseUnitDTO) obj;
		if ( Title == null ) {
			if ( other.Title != null )
				return false;
		} else if ( !Title.equals( other.Title ) )
			return false;
		if ( MessageKey == null ) {
			if ( other.MessageKey != null )
				return false;
		} else if ( !MessageKey.equals( other.MessageKey ) )
			return false;

		// Two null lists are equal. Null against non-null is unequal; otherwise the list's own
		// equals decides.
		if ( SleepApneaEntryMessageOptions == null )
		{
			if ( other.SleepApneaEntryMessageOptions != null )
				return false;
		} else if ( !SleepApneaEntryMessageOptions.equals( other.SleepApneaEntryMessageOptions ) )
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// If all three fields are null the result is 1 → 31 → 961 → 29791.
		result = prime * result + ( ( Title == null ) ? 0 : Title.hashCode() );
		result = prime * result + ( ( MessageKey == null ) ? 0 : MessageKey.hashCode() );
		result = prime * result + ( ( SleepApneaEntryMessageOptions == null ) ? 0 : SleepApneaEntryMessageOptions.hashCode() );
		return result;
	}


}
