/*
 * Holds a last-sync time in milliseconds and an entry-source id as public fields of a DataObject;
 * both default to 0. It is not Cloneable and overrides neither equals nor hashCode, so it inherits
 * whatever DataObject provides.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

public class AppleHealthBGDateRequestDTO extends DataObject 
{

	private static final long serialVersionUID = java.io.ObjectStreamClass
			.lookup(AppleHealthBGDateRequestDTO.class).getSerialVersionUID();
	
	public static final String TAG = AppleHealthBGDateRequestDTO.class.getSimpleName();

	public static final String EVENT_ID = "AppleHealthBGDateRequestDTO";
	
	public String CRUDOperation = "U";
	public long AppleHealthBGLastSyncDateTimeInMillis;
	public int EntrySourceID;
	
	public AppleHealthBGDateRequestDTO()
	{
		
	}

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
