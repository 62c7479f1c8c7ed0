/*
 * Carries named severity score codes and a default CRUD operation value, and overrides only the
 * framework's class name and event id lookups. It declares no instance field besides
 * CRUDOperation, and no equals, hashCode or clone.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class SymptomTrackerLookUpDTO extends DataObject
{
    private static final long serialVersionUID = ObjectStreamClass.lookup(SymptomTrackerLookUpDTO.class).getSerialVersionUID();

    public static final String TAG = "SymptomTrackerLookUpDTO";
    public static final String EVENT_ID = "SymptomTrackerLookUpDTO";
    public static final int SEVERITY_SCORE_GOOD = 1;
    public static final int SEVERITY_SCORE_CAUTIOUS = 2;
    public static final int SEVERITY_SCORE_SERIOUS = 3;
    public static final int SEVERITY_SCORE_NO_DATA = 4;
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
