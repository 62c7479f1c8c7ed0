/*
 * Carries one educational card's library item ID, category, content type and content ID, with the
 * same class-name and event-ID accessors as the other sync DTOs.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class EducationalCardDTO extends DataObject
{

	private static final long	serialVersionUID	= ObjectStreamClass.lookup(EducationalCardDTO.class)
															.getSerialVersionUID();
	public static final String	TAG					= "EducationalCardDTO";
	public long					LibraryItemId;
	public int					CategoryId;
	public int					ContentType;
	public String				ContentId;
	public String				CRUDOperation		= "U";

	public static final String	EVENT_ID			= "EducationalCardDTO";

	/**
	 * getSimpleName reads the runtime class, so a subclass would report its own name, while
	 * GetEventId always returns the fixed EVENT_ID.
	 */
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}

	public String GetEventId()
	{
		return EVENT_ID;
	}
}
