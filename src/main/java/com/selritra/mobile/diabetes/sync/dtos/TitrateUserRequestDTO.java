/*
 * Carries an ELOGEntryDTO and an int TimeZoneOffset for a titrate request. It declares no clone,
 * equals or hashCode, so those come from DataObject or Object.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class TitrateUserRequestDTO extends DataObject {

	//constants
	public static final String EVENT_ID = "TitrateUserRequestDTO";
	public static final String TAG = "TitrateUserRequestDTO";

	private static final long serialVersionUID = ObjectStreamClass.lookup(TitrateUserRequestDTO.class).getSerialVersionUID();

	//attributes
	public ELOGEntryDTO elogEntry;
	public int TimeZoneOffset;
	public String CRUDOperation = "U";

	//operations
	@Override
	public String GetClassName() {
		// Uses the runtime class's simple name, so a subclass reports its own name.
		String className = this.getClass().getSimpleName();
		return className;
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

}
