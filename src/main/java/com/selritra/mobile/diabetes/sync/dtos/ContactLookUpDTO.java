/*
 * Sync data object describing one contact number with its contact type and its hours of operation.
 * The hours are given as from and to weekday IDs, from and to times in minutes, and a short time
 * zone ID. CRUDOperation defaults to "U", and the event ID is TAG.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ContactLookUpDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(ContactLookUpDTO.class).getSerialVersionUID();
	public static final String TAG = "ContactLookUpDTO";
	public static final String EVENT_ID = TAG;

	public int ContactTypeId;
	public String ContactNumber;
	public int HoursOfOperationFromWeekDayId;
	public int HoursOfOperationToWeekDayId;
	public int HoursOfOperationFromTimeInMinutes;
	public int HoursOfOperationToTimeInMinutes;
	public String HoursOfOperationShortTimezoneId;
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
