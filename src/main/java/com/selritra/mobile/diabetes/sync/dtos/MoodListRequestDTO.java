package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * Request that selects a mood type by the int MoodType. No type constants are declared here, and
 * the default 0 matches none of the MOOD_TYPE values declared elsewhere.
 */
public class MoodListRequestDTO extends DataObject
{
    /*
	TAG to identify logs in this class
	 */
    public static final String TAG = "MoodListRequestDTO";

    /*
    Event ID to identify data structure associated with this object
     */
    public static final String EVENT_ID = "MoodListRequestDTO";

    /*
    Unique ID for serialization of an instance of this class. Needed when
    this class instance is serialized.
     */
    private static final long serialVersionUID = ObjectStreamClass.lookup(MoodListRequestDTO.class).getSerialVersionUID();

    /**
     * Create/Update/Delete operation indication. Should be the first data member in the class
     */
    public String CRUDOperation = "U";

    /**
     * Type of mood to list
     */
    public int MoodType;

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
