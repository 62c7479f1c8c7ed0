/*
 * Sends the user's consent to the server as a pair of codes: which consent is meant and what state
 * it is in. Both are plain int fields that the caller fills from the constants declared here.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * Used to send consent to Server
 *
 */
public class ConsentRequestDTO extends DataObject
{
    private static final long serialVersionUID = 
    		ObjectStreamClass.lookup(ConsentRequestDTO.class).getSerialVersionUID();
    
    public static final String EVENT_ID = "ConsentRequestDTO";
    public static final String TAG = EVENT_ID;
    
    /**
     * Codes for ConsentStatus; the int default 0 is not among them, so an unset status is distinct
     * from NONE.
     */
    public static final int CONSENT_STATUS_ACCEPTED = 1;
    public static final int CONSENT_STATUS_PENDING = 2;
    public static final int CONSENT_STATUS_NONE = 3;
    
    /**
     * Codes for ConsentType; the field is a plain int, so nothing in this class rejects other
     * values.
     */
    public static final int CONSENT_TYPE_ADDITIONAL_CONSENT = 1;
    public static final int CONSENT_TYPE_ZEPBOUND_CBS_CONSENT = 2;
    public static final int CONSENT_TYPE_MOUNJARO_CBS_CONSENT = 3;
    
    public int ConsentType;
    
    public int ConsentStatus;

    /**
     * CRUD operation: Create, Update, or Delete
     */
    public String CRUDOperation = "U";

    @Override
    public String GetClassName()
    {
        return this.getClass().getSimpleName();
    }

    @Override
    public String GetEventId() 
    {
	    return EVENT_ID;
    }
    
}
