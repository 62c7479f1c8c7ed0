/*
 * A response holding the list of learning library search items. It identifies itself by its class
 * name and a fixed event ID.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class LearningLibrarySearchResponseDTO extends DataObject
{
    public static final String  TAG                         = "LearningLibrarySearchResponseDTO";
    
    public static final String  EVENT_ID                    = TAG;
    
    private static final long   serialVersionUID            = ObjectStreamClass.lookup(LearningLibrarySearchResponseDTO.class).getSerialVersionUID();
        
    /**
     * CRUD Operation (C - Added, U - Updated, D - N/A, as always an update.)
     */
    public String       CRUDOperation = "U";

    /**
     * List of the LearningLibrarySearchItem.
     */
    public IWDObjectList LearningLibrarySearchItemList;

    
    // Constructor
    public LearningLibrarySearchResponseDTO()
    {
        
    }
    
    @Override
    public String GetClassName()
    {
        // Uses the runtime class, so a subclass reports its own name here.
        return this.getClass().getSimpleName();
    }
    @Override
    public String GetEventId()
    {
        // EVENT_ID is static, so accessing it through this still resolves to this class's
        // constant, even for a subclass.
        return this.EVENT_ID;
    }
}
