/*
 * Carries a single medication class id from a lookup table plus a CRUDOperation flag that starts
 * as "U". Only GetClassName, which reports the runtime simple name, and GetEventId, which returns
 * the fixed EVENT_ID, are overridden.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class PremixType1ExcludeMedClassResponseLookUpDTO extends DataObject
{

	public static final String TAG = "PremixType1ExcludeMedClassResponseLookUpDTO";
	public static final String EVENT_ID = "PremixType1ExcludeMedClassResponseLookUpDTO";
	private static final long serialVersionUID = ObjectStreamClass.lookup(PremixType1ExcludeMedClassResponseLookUpDTO.class).getSerialVersionUID();
	public int MedClassID;
	public String CRUDOperation = "U";

	@Override
	public String GetClassName()
	{
		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId()
	{
		return PremixType1ExcludeMedClassResponseLookUpDTO.EVENT_ID;
	}

}
