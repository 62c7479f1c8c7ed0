package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * Request that carries only CurrentDateTimeInMilliseconds and the CRUDOperation flag. It declares
 * no clone, equals or hashCode, so those are inherited.
 */
public class MoodAndJournalByDateRequestDTO extends DataObject
{

    /*
	TAG to identify logs in this class
	 */
    public static final String TAG = "MoodAndJournalByDateRequestDTO";

    /*
    Event ID to identify data structure associated with this object
     */
    public static final String EVENT_ID = "MoodAndJournalByDateRequestDTO";

    /*
    Unique ID for serialization of an instance of this class. Needed when
    this class instance is serialized.
     */
    private static final long serialVersionUID = ObjectStreamClass.lookup(MoodAndJournalByDateRequestDTO.class).getSerialVersionUID();

    /**
     * Create/Update/Delete operation indication. Should be the first data member in the class
     */
    public String CRUDOperation = "U";

    /**
     * Current date time in milliseconds
     */

    public long CurrentDateTimeInMilliseconds;


    /**
     * Uses the runtime class, so a subclass reports its own simple name.
     */
    @Override
    public String GetClassName()
    {
        return (getClass().getSimpleName());
    }

    @Override
    public String GetEventId()
    {
        return EVENT_ID;
    }
}
