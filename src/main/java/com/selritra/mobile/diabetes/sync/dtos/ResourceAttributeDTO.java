/*
 * Holds attributes of one resource, identified by ResourceId and ResourceParentId: several int
 * status fields, a source id, an update time in milliseconds and a CRUDOperation tag.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ResourceAttributeDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(ResourceAttributeDTO.class).getSerialVersionUID();
	public static final String TAG = "ResourceAttributeDTO";
	public static final String EVENT_ID = TAG;

	public String ResourceId;
	public String ResourceParentId;
	public int ContentType;
	public int ReadUnreadStatus;
	public int LikeUnlikeStatus;
	public int IsFavorite;
	public int EntrySourceId;
	/**
	 * Kept as a long because millisecond timestamps do not fit in an int.
	 */
	public long UpdatedDateTimeInMillis;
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
