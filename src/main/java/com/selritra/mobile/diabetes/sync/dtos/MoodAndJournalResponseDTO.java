package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * Response wrapper around the list of entries. Its CATEGORY_MOOD (1) and CATEGORY_JOURNAL (2)
 * repeat the values declared in MoodAndJournalDTO, so changing one set without the other makes
 * them disagree.
 */
public class MoodAndJournalResponseDTO extends DataObject
{
    /*
	TAG to identify logs in this class
	 */
    public static final String TAG = "MoodAndJournalResponseDTO";

    /*
    Event ID to identify data structure associated with this object
     */
    public static final String EVENT_ID = "MoodAndJournalResponseDTO";

    /*
    Unique ID for serialization of an instance of this class. Needed when
    this class instance is serialized.
     */
    private static final long serialVersionUID = ObjectStreamClass.lookup(MoodAndJournalResponseDTO.class).getSerialVersionUID();

    /**
     * Create/Update/Delete operation indication. Should be the first data member in the class
     */
    public String CRUDOperation = "U";

    /**
     * List of mood and journal entries
     */
    public IWDObjectList MoodAndJournalResponseList;

    /*
   * To get entry category for mood or journal
    */
    public static final int CATEGORY_MOOD = 1;

    /*
    Mood or journal entry category
     */
    public static final int CATEGORY_JOURNAL = 2;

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
