/*
 * Holds a medication id, a dose list and a CRUD operation code that defaults to "U". It overrides
 * GetClassName and GetEventId from DataObject. It defines no clone, equality or hashing of its
 * own.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class MedDoseDetailsLookUpDTO extends DataObject  {

    public static final String EVENT_ID = "MedDoseDetailsLookUpDTO";
    public static final String TAG = "MedDoseDetailsLookUpDTO";

private static final long serialVersionUID = ObjectStreamClass.lookup(MedDoseDetailsLookUpDTO.class).getSerialVersionUID();


    /**
    * MedicationId
    */ 
    public int MedicationId;
/**
    * MedDoseList
    */ 
    public IWDObjectList MedDoseList;
/**
    *  CRUDOperation
    */ 
    public String CRUDOperation = "U";

    /**
     * get class name.
     */
    @Override
    public String GetClassName() {
        // Uses the runtime class, so a subclass instance reports the subclass's simple name, not
        // this one.
        return this.getClass().getSimpleName();
    }

   
    /**
     * returns event id.
     */
    @Override
    public String GetEventId() {
        return EVENT_ID;
    }

}
