package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * Carries a single BelnovelUrl. No equals, hashCode or clone is defined in this class, and
 * CRUDOperation starts as "U".
 */
public class BelnovelResponseDTO extends DataObject
{

	private static final long serialVersionUID = ObjectStreamClass.lookup(BelnovelResponseDTO.class).getSerialVersionUID();
	public static final String EVENT_ID = "BelnovelResponseDTO";
	public static final String TAG = "BelnovelResponseDTO";
	public String BelnovelUrl;
	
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
