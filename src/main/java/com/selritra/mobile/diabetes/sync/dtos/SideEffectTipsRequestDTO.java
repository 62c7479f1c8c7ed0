/*
 * Carries one int MedNameId with a CRUDOperation flag as a DataObject, identified by a fixed event
 * id and its simple class name.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class SideEffectTipsRequestDTO extends DataObject
{

	/**
	 * Defaults to 0 until a caller sets it.
	 */
	public int MedNameId;
	public String CRUDOperation;
	
	public static final String EVENT_ID = "SideEffectTipsRequestDTO";
	public static final String TAG = "SideEffectTipsRequestDTO";
	
	private static final long serialVersionUID = ObjectStreamClass.lookup(SideEffectTipsRequestDTO.class).getSerialVersionUID();

	public SideEffectTipsRequestDTO()
	{
		super();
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
		return SideEffectTipsRequestDTO.EVENT_ID;
	}

}
