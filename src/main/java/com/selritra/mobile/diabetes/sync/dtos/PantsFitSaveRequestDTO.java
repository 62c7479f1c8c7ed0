/*
 * Holds a PantsFitLength string and a RecordedDate long for a save request, and returns the class
 * name and EVENT_ID through its two overrides.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

@SuppressWarnings("serial")
public class PantsFitSaveRequestDTO extends DataObject {


    @SuppressWarnings("unused")
	private static final long	serialVersionUID = ObjectStreamClass.lookup(PantsFitSaveRequestDTO.class).getSerialVersionUID();
	public static final String	TAG				= "PantsFitSaveRequestDTO";
    public static final String	EVENT_ID		= "PantsFitSaveRequestDTO";

    /**
     * equals, hashCode and clone are not overridden here, so comparing and copying come from the
     * superclass chain.
     */
    public String PantsFitLength;
    public long RecordedDate;
    public String               CRUDOperation = "U";
	
    @Override
	public String GetClassName() {

		return getClass().getSimpleName();
	}

    @Override
	public String GetEventId() {

		return EVENT_ID;
	}
       
}
