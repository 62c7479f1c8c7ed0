/*
 * Holds one gender lookup row, made of an id, a display order and a display name, as a DataObject.
 * It defines no clone, equals or hashCode of its own and overrides only the name and event-id
 * accessors.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class GenderInfoLookUpDTO extends DataObject {
    private static final long serialVersionUID = ObjectStreamClass.lookup(GenderInfoLookUpDTO.class)
            .getSerialVersionUID();
    public static final String TAG = "GenderInfoLookUpDTO";
    public static final String EVENT_ID = "GenderInfoLookUpDTO";

    public String CRUDOperation = "U";

    public int GenderID;
    public int DisplayOrder;
    public String GenderDisplayName;
  

    
    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public String GetEventId() {
        return EVENT_ID;
    }
}
