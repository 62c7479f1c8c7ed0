package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * Response holding the RTFB image, message and title together with the SleepAlreadyPresent flag.
 */
public class MoodRTFBResponseDTO extends DataObject
{
    /*
   Image of the RTFB
    */
    public String RTFBImage;

    /*
    * Message of the RTFB
     */
    public String RTFBMessage;

    /*
    Title of the RTFB
     */
    public String RTFBTitle;

    /*
    * Indicates whether a sleep entry is already present or not.
    */
    public int SleepAlreadyPresent;


    /*
	TAG to identify logs in this class
	 */
    public static final String TAG = "MoodRTFBResponseDTO";

    /*
    Event ID to identify data structure associated with this object
     */
    public static final String EVENT_ID = "MoodRTFBResponseDTO";

    /*
   Unique ID for serialization of an instance of this class. Needed when
   this class instance is serialized.
    */
    private static final long serialVersionUID = ObjectStreamClass.lookup(MoodRTFBResponseDTO.class).getSerialVersionUID();

    /**
     * Create/Update/Delete operation indication.
     */
    public String CRUDOperation = "U";

    /**
     * SleepAlreadyPresent uses 1 for present and 2 for absent, so the default 0 means neither was
     * set. Test against these constants rather than treating the field as a boolean.
     */
    public static final int SLEEP_ALREADY_PRESENT_TRUE = 1;

    public static final int SLEEP_ALREADY_PRESENT_FALSE = 2;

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
