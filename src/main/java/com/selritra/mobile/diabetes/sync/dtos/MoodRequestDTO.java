/*
 * Carries a mood-related request record for sync: an entry ID, a mood category code and a CRUD
 * operation marker that starts as "U". The event ID and class name it reports are both the simple
 * class name.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class MoodRequestDTO extends DataObject
{
    private static final long serialVersionUID = ObjectStreamClass.lookup(MoodRequestDTO.class).getSerialVersionUID();
    public static final String TAG = MoodRequestDTO.class.getSimpleName();
    @Override
    public String GetEventId() {
        return EVENT_ID;
    }
    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }
    public static final String EVENT_ID =MoodRequestDTO.class.getSimpleName();
    
    public String CRUDOperation = "U";
    public String EntryID;
    public int MoodType;
    
    /**
     * These are the codes MoodType takes. JOURNAL is 0, the int default, so an object whose
     * MoodType was never set reads as a journal request.
     */
    public static final int MOOD_TYPE_JOURNAL=0;
    public static final int MOOD_TYPE_MOOD=1;
    public static final int MOOD_TYPE_ANXIETY=2;
    public static final int MOOD_TYPE_SLEEP=3;
 
}
