/*
 * Carries one journal entry request as a DataObject with a fixed event id: entry id, time, text,
 * guided-journey flag, week number, and time zone offset and id. It has no clone or equality logic
 * of its own.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class JournalEntryRequestDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(JournalEntryRequestDTO.class)
			.getSerialVersionUID();

	public static final String EVENT_ID = "JournalEntryRequestDTO";
	public static final String TAG = "JournalEntryRequestDTO";

    @Override
    public String GetEventId() {
        return EVENT_ID;
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

	public String CRUDOperation;
	public String EntryID;
	public long EntryDateTime;
	public String JournalText;
	public int IsFromGuidedJourney;
	public String JourneyWeekNumber;
	public int TimeZoneOffset;
	public String TimeZoneID;
	
	/**
	 * The status values are 1 and 2; no field of this class holds them.
	 */
	public static final int JOURNAL_STATUS_ACTIVE = 1;
	public static final int JOURNAL_STATUS_DELETED = 2;
	
	public JournalEntryRequestDTO()
	{
		this.CRUDOperation = "U";
		
	}
	
}
