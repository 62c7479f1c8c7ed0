package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * Response wrapper holding MoodEntryList. It declares no equality of its own, so comparisons fall
 * back to the inherited equals.
 */
public class MoodEntryResponseDTO extends DataObject
{

    /*
    TAG to identify logs in this class
     */
    public static final String TAG = "MoodEntryResponseDTO";

    /*
    Event ID to identify data structure associated with this object
     */
    public static final String EVENT_ID = "MoodEntryResponseDTO";

    /*
    Unique ID for serialization of an instance of this class. Needed when
    this class instance is serialized.
     */
    private static final long serialVersionUID = ObjectStreamClass.lookup(MoodEntryResponseDTO.class).getSerialVersionUID();

    /**
     * Create/Update/Delete operation indication. Should be the first data member in the class
     */
    public String CRUDOperation = "U";

    /**
     * List of mood entries
     */
    public IWDObjectList MoodEntryList;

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
