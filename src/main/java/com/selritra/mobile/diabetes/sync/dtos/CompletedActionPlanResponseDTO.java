/*
 * Carries the list of completed action plans returned for a request, as a single DataObject
 * identified by its event id.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * Used for Completed Action Plan Details Response
 *
 */
public class CompletedActionPlanResponseDTO extends DataObject
{
    private static final long serialVersionUID = 
    		ObjectStreamClass.lookup(CompletedActionPlanResponseDTO.class).
    		getSerialVersionUID();
    
    public static final String EVENT_ID = "CompletedActionPlanResponseDTO";
    public static final String TAG = EVENT_ID;

    /**
     * Its item type is not fixed by this class.
     */
    public IWDObjectList CompletedActionPlans;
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
