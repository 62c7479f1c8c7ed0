/*
 * A request DataObject that carries a list of reminders along with a CRUDOperation tag that starts
 * as "U".
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ReminderRequestDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(ReminderRequestDTO.class).getSerialVersionUID();
	public static final String TAG = "ReminderRequestDTO";
	/**
	 * GetEventId returns this fixed string, while GetClassName reads the runtime class, so the two
	 * differ only for a subclass.
	 */
	public static final String EVENT_ID = TAG;

	/** <code>List<ReminderDTO></code> */
	public IWDObjectList ReminderList;
	public String CRUDOperation = "U";

	@Override
	public String GetClassName()
	{
		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId()
	{
		return EVENT_ID;
	}
}
