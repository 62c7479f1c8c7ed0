package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * Dto to validate the app instance
 */
public class ValidateAppInstanceRequestDTO extends DataObject {
    //region Public Methods
    
    //region Overriding Methods
    @Override public String GetEventId() { return EVENT_ID; }

    @Override public String GetClassName() { return this.getClass().getSimpleName(); }
    //endregion

    //endregion

    //region Public Fields
    public static final String EVENT_ID = "ValidateAppInstanceRequestDTO";
    public static final String TAG = "ValidateAppInstanceRequestDTO";
    private static final long serialVersionUID = ObjectStreamClass
            .lookup(ValidateAppInstanceRequestDTO.class).getSerialVersionUID();

    public String CRUDOperation = "U";

    /**
     * Primitive long defaulting to 0, while the two strings default to null. Nothing in this class
     * fills or checks any of them.
     */
    public long TimestampInMillis;
    public String AppInstanceToken;
    public String RequestPackageName;
    //endregion

}
