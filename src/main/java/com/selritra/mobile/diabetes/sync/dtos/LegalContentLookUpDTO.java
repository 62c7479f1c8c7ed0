/*
 * A lookup record for one legal text: its title, its content and a numeric content type. The
 * CONTENTTYPE constants define the codes 1 to 5 used for ContentType.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class LegalContentLookUpDTO extends DataObject
{
    public static final String TAG = "LegalContentLookUpDTO";
    
    /**
     * Written as its own literal rather than as TAG, so changing TAG does not change the event ID.
     */
    public static final String EVENT_ID = "LegalContentLookUpDTO";
    
    private static final long  serialVersionUID = ObjectStreamClass.lookup(LegalContentLookUpDTO.class).getSerialVersionUID();
    
    public static final int    CONTENTTYPE_NOTICE_OF_PRIVACY_PRACTICES    = 1;
    
    public static final int    CONTENTTYPE_PRIVACY_POLICY                 = 2;
    
    public static final int    CONTENTTYPE_TERMS_OF_USE                   = 3;
    
    public static final int    CONTENTTYPE_WHITE_LABEL_PRIVACY_POLICY     = 4;
    
    public static final int    CONTENTTYPE_WHITE_LABEL_TERMS_OF_USE       = 5;
    
    public String              CRUDOperation                              = "U";
    
    public String              LegalContent;
    
    public String              Title;
    
    /**
     * Compared against the CONTENTTYPE constants declared above.
     */
    public int                 ContentType;
    
    
    @Override
    public String GetClassName()
    {
        // Uses the runtime class, so a subclass returns its own simple name.
        return this.getClass().getSimpleName();
    }

    @Override
    public String GetEventId()
    {
        return LegalContentLookUpDTO.EVENT_ID;
    }   
    
}
