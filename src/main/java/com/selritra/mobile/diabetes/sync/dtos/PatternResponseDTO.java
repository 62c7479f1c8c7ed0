/*
 * Holds a single PatternList under the PatternResponseDTO event id. It defines no clone, equals or
 * hashCode of its own, only the class name and event id lookups.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class PatternResponseDTO extends DataObject {
	public static final String	TAG					= "PatternResponseDTO";
	public static final String	EVENT_ID			= "PatternResponseDTO";

	private static final long	serialVersionUID	= ObjectStreamClass.lookup(PatternResponseDTO.class).getSerialVersionUID();

	public String		CRUDOperation		= "U";

	public IWDObjectList PatternList;

	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	public String GetEventId() {
		return EVENT_ID;
	}
}
