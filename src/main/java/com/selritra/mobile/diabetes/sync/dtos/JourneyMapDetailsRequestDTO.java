/*
 * Request payload holding two int fields, MedNameID and JourneyType, sent under a fixed event id.
 * Both fields are 0 until set, and the class adds no cloning or equality.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class JourneyMapDetailsRequestDTO extends DataObject {

    public static final String TAG = "JourneyMapDetailsRequestDTO";
    private static final long serialVersionUID = ObjectStreamClass.lookup(JourneyMapDetailsRequestDTO.class).getSerialVersionUID();

    public static final String EVENT_ID = "JourneyMapDetailsRequestDTO";

    /**
     * An unset value stays 0, which is not one of the journey type codes defined in the other
     * DTOs.
     */
    public int MedNameID;

    public int JourneyType;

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
