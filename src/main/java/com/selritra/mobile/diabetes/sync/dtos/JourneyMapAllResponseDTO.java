/*
 * Carries one list field, JourneyMapResponseList, as a DataObject tagged with a fixed event id. It
 * defines no cloning, equality or hashing of its own.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class JourneyMapAllResponseDTO extends DataObject {

    public static final String TAG = "JourneyMapAllResponseDTO";
    private static final long serialVersionUID = ObjectStreamClass.lookup(JourneyMapAllResponseDTO.class).getSerialVersionUID();

    public static final String EVENT_ID = "JourneyMapAllResponseDTO";

    public IWDObjectList JourneyMapResponseList;

    /**
     * Every new instance starts at "U", as in the other DTOs here.
     */
    public String CRUDOperation = "U";


    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public String GetEventId() {

        return EVENT_ID;
    }

}
