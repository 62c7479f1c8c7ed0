/*
 * Holds one option as three strings. clone() copies them field by field into a new instance, and
 * DeepCloneEntity wraps that for the Entity API. equals and hashCode both use Key, Value and
 * MessageKey and nothing else.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

public class SleepApneaEntryFeedbackMessageOptionsResponseUnitDTO extends DataObject implements Cloneable {


    /**
     * Not copied by clone() and not compared, so a copy always holds "U".
     */
    public String                CRUDOperation = "U";
    public static final String   TAG           = SleepApneaEntryFeedbackMessageOptionsResponseUnitDTO.class.getSimpleName();

    public static final String   EVENT_ID     = SleepApneaEntryFeedbackMessageOptionsResponseUnitDTO.class.getSimpleName();

    public String  Key;

    public String  Value;

    public String MessageKey;

    /**
     * Always this class's simple name, whereas GetClassName reports the runtime class.
     */
    @Override
    public String GetEventId()
    {
        return SleepApneaEntryFeedbackMessageOptionsResponseUnitDTO.class.getSimpleName();
    }

    @Override
    public String GetClassName()
    {
        return (getClass().getSimpleName());
    }



    @Override
    public SleepApneaEntryFeedbackMessageOptionsResponseUnitDTO clone() throws CloneNotSupportedException {
        // Built with the constructor; the strings are shared by reference, which cannot expose the
        // source to changes because strings are immutable.
        SleepApneaEntryFeedbackMessageOptionsResponseUnitDTO ret = new SleepApneaEntryFeedbackMessageOptionsResponseUnitDTO();



        ret.Key = Key;
        ret.Value = Value;
        ret.MessageKey = MessageKey;


        return ret;
    }

    @Override
    public boolean CompareEntity(Entity entity) {

        return this.equals(entity);
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException {
        SleepApneaEntryFeedbackMessageOptionsResponseUnitDTO dtoCloneObj = null;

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
		// Exact class match, so subclass instances are never equal, and CompareEntity returns
		// false for any other Entity type.
		if ( getClass() != obj.getClass() )
			return false;
		SleepApneaEntryFeedbackMessageOptionsResponseUnitDTO other = (SleepApneaEntryFeedbackMessageOptionsResponseUnitDTO) obj;
		if ( Key == null ) {
			if ( other.Key != null )
				return false;
		} else if ( !Key.equals( other.Key ) )
			return false;
		if ( Value == null ) {
			if ( other.Value != null )
				return false;
		} else if ( !Value.equals( other.Value ) )
			return false;
		if ( MessageKey == null ) {
			if ( other.MessageKey != null )
				return false;
		} else if ( !MessageKey.equals( other.MessageKey ) )
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// With Key, Value and MessageKey all null the result is 1 → 31 → 961 → 29791.
		final int prime = 31;
		int result = 1;
		result = prime * result + ( ( Key == null ) ? 0 : Key.hashCode() );
		result = prime * result + ( ( Value == null ) ? 0 : Value.hashCode() );
		result = prime * result + ( ( MessageKey == null ) ? 0 : MessageKey.hashCode() );
		return result;
	}


}
