/*
 * Groups a side effect's title, description and disclaimer text with an IWDObjectList of tip
 * details, plus a CRUDOperation flag, as a DataObject that reports a fixed event id and its simple
 * class name.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class SideEffectTipsDetailsDTO extends DataObject
{

	public String SideEffectTitle;
	public String SideEffectDescription;
	public String SideEffectDisClaimer;
	/**
	 * The constructor does not create this list, so it stays null until assigned.
	 */
	public IWDObjectList TipsDetailsList;

	public String CRUDOperation;

	public static final String EVENT_ID = "SideEffectTipsDetailsDTO";
	public static final String TAG = "SideEffectTipsDetailsDTO";

	private static final long serialVersionUID = ObjectStreamClass.lookup(SideEffectTipsDetailsDTO.class).getSerialVersionUID();

	public SideEffectTipsDetailsDTO()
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
		return SideEffectTipsDetailsDTO.EVENT_ID;
	}
}
