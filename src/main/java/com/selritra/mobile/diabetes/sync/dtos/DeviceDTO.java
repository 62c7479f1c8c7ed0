/*
 * Sync data object describing one device: integer device and peripheral IDs plus name, model,
 * description, image, pairing-instruction and reading-instruction strings. CRUDOperation defaults
 * to "U", and GetEventId returns TAG.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class DeviceDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(DeviceDTO.class).getSerialVersionUID();
	public static final String TAG = "DeviceDTO";
	public static final String EVENT_ID = TAG;

	public int DeviceID;
	public int PeriPheralID;
	public String Name;
	public String Model;
	public String Description;
	public String Image;
	public String PairingInstructions;
	public String ReadingInstructions;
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
