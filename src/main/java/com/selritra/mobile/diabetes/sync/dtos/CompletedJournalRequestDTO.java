/*
 * Asks for the completed journals of one action plan entry, named by its plan, pattern and entry
 * ids.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * Request for the completed journals of an action plan entry.
 *
 */
public class CompletedJournalRequestDTO extends DataObject
{
    private static final long serialVersionUID = 
    		ObjectStreamClass.lookup(CompletedJournalRequestDTO.class).
    		getSerialVersionUID();
    
    public static final String EVENT_ID = "CompletedJournalRequestDTO";
    public static final String TAG = EVENT_ID;

    /**
     * The three ids together pick the entry whose journals are wanted.
     */
    public String ActionPlanID;
    public String PatternID;
    public String ActionPlanEntryID;

    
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
