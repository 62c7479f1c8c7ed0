/*
 * Carries the completed journals returned for a request, as one DataObject identified by its event
 * id.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * Response holding the completed journals.
 *
 */
public class CompletedJournalResponseDTO extends DataObject
{
    private static final long serialVersionUID = 
    		ObjectStreamClass.lookup(CompletedJournalResponseDTO.class).
    		getSerialVersionUID();
    
    public static final String EVENT_ID = "CompletedJournalResponseDTO";
    public static final String TAG = EVENT_ID;

    /**
     * Its item type is not fixed by this class.
     */
    public IWDObjectList CompletedJournals;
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
