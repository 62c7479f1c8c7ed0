package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * Request for one mood entry. It declares no equals or hashCode, so comparisons use the inherited
 * ones. The MOOD_STATUS constants have no matching field in this class.
 */
public class MoodEntryRequestDTO extends DataObject
{
    /*
	TAG to identify logs in this class
	 */
    public static final String TAG = "MoodEntryRequestDTO";

    /*
    Event ID to identify data structure associated with this object
     */
    public static final String EVENT_ID = "MoodEntryRequestDTO";

    /*
    Unique ID for serialization of an instance of this class. Needed when
    this class instance is serialized.
     */
    private static final long serialVersionUID = ObjectStreamClass.lookup(MoodEntryRequestDTO.class).getSerialVersionUID();

    /**
     * Create/Update/Delete operation indication. Should be the first data member in the class
     */
    public String CRUDOperation = "U";

    /**
     * Id of the mood entry
     */

    public String EntryID;

    public String Notes;

    public int Rating;

    /**
     * The MOOD_TYPE constants below define values 1 to 3. The default 0 matches none of them.
     */
    public int MoodType;

    public long EntryDateTime;

    public String TimeZoneID;

    public int TimeZoneOffset;

    /*
    Type of mood
     */
    public static final int MOOD_TYPE_MOOD = 1;

    /*
    Type of mood-anxiety
     */
    public static final int MOOD_TYPE_ANXIETY = 2;

    /*
    Type of mood-sleep
     */
    public static final int MOOD_TYPE_SLEEP = 3;

    /*
     * Value indicating RTFB is applicable
     */
    public static final int RTFB_APPLICABLE = 1;

    /*
     * Indicates whether RTFB is applicable for this entry
     */
    public int IsRTFBApplicable;

    /*
     * A Value indicates mood entry is in active status
     */
    public static final int MOOD_STATUS_ACTIVE = 1;

    /*
     * A Value indicates mood entry is in deleted status
     */
    public static final int MOOD_STATUS_DELETED = 2;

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
