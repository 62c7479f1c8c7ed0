/*
 * Carries three strings named ClientId, Domain and Audience with a CRUDOperation flag, and
 * identifies itself to the DataObject layer by a fixed event id and its simple class name.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class SSOConfigurationLookUpDTO extends DataObject
{
	
	public String ClientId;
	public String Domain;
	public String Audience;

	public String CRUDOperation;

	public static final String EVENT_ID = "SSOConfigurationLookUpDTO";
	public static final String TAG = "SSOConfigurationLookUpDTO";

	private static final long serialVersionUID = ObjectStreamClass.lookup(SSOConfigurationLookUpDTO.class).getSerialVersionUID();

	public SSOConfigurationLookUpDTO()
	{
		super();
		// Every new instance starts with CRUDOperation set to "U".
		CRUDOperation = "U";
	}

	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId()
	{
		return SSOConfigurationLookUpDTO.EVENT_ID;
	}
	
	

}
