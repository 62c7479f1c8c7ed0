/*
 * Holds one feedback message's text fields (key, title, header, content, image name and resource
 * path) plus a CRUD marker that starts as "U". It reports its simple class name and fixed event ID
 * to DataObject.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class SleepFeedbackMessageDTO extends DataObject {

	private static final long serialVersionUID = ObjectStreamClass.lookup(SleepFeedbackMessageDTO.class).getSerialVersionUID();
	public static final String EVENT_ID = "SleepFeedbackMessageDTO";
	public static final String TAG = "SleepFeedbackMessageDTO";
	
	public String MessageKey;
	public String Title;
	public String Header;
	public String Content;
	public String ImageName;
	public String ResourcePath;

	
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
