/*
 * Holds one insulin pump lookup record as a DataObject, with a pump id, a name, an image name and
 * a list of mode details, and reports the fixed event id.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class InsulinPumpLookUpDTO extends DataObject
{
	
	private static final long serialVersionUID = ObjectStreamClass
			.lookup(InsulinPumpLookUpDTO.class).getSerialVersionUID();

    public static final String EVENT_ID = "InsulinPumpLookUpDTO";
	public static final String TAG = "InsulinPumpLookUpDTO";

    @Override
    public String GetEventId() {
        return EVENT_ID;
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

	public String CRUDOperation;
	public int InsulinPumpID;

	public String InsulinPumpName;
	
	public String ImageName;
	
	public IWDObjectList ModeDetailsList;

	
	public InsulinPumpLookUpDTO()
	{
		// Every new instance starts with CRUDOperation set to "U" until a caller assigns another
		// value.
		this.CRUDOperation = "U";
		
	}
	
}
